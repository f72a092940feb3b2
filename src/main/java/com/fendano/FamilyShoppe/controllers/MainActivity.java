/*
 * Hosts the app's screens in one frame container, next to a drawer and a toolbar with badge
 * counts. onCreate picks the first screen: a stored user goes straight home, a guest-login setting
 * of "0" shows login, and any other case logs in as guest through loader 0 before going home.
 * addFragment pushes screens by hiding the current one, and onBackStackChanged refreshes the
 * screen revealed by a pop. The executors write mServerResponseVOGuest and mServerResponseVOAbout,
 * which the matching onLoadFinished callbacks read; badges are updated from broadcasts and local
 * database counts.
 */
package com.fendano.FamilyShoppe.controllers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTaskWithoutProgressDialog;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderDetailsData;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchGuestUserInfoService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchLeftAboutPageService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.views.CartFragments;
import com.fendano.FamilyShoppe.views.FragmentBrand;
import com.fendano.FamilyShoppe.views.FragmentCart;
import com.fendano.FamilyShoppe.views.FragmentComingSoon;
import com.fendano.FamilyShoppe.views.FragmentCommonDescription;
import com.fendano.FamilyShoppe.views.FragmentFeedback;
import com.fendano.FamilyShoppe.views.FragmentCategoryList;
import com.fendano.FamilyShoppe.views.FragmentHome;
import com.fendano.FamilyShoppe.views.FragmentHomeNewTheme;
import com.fendano.FamilyShoppe.views.FragmentLoginScreen;
import com.fendano.FamilyShoppe.views.FragmentMenu;
import com.fendano.FamilyShoppe.views.FragmentNotification;
import com.fendano.FamilyShoppe.views.FragmentPaymentWebview;
import com.fendano.FamilyShoppe.views.FragmentProductDetailFullDescription;
import com.fendano.FamilyShoppe.views.FragmentSearchScreen;
import com.fendano.FamilyShoppe.views.FragmentWebviewGeneral;
import com.fendano.FamilyShoppe.views.FragmentWishList;
import com.fendano.FamilyShoppe.views.NonCartFragment;
import com.fendano.FamilyShoppe.vos.AboutPageVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The host activity: toolbar with search, notification, wishlist and cart, the drawer with the menu,
 * and the container every screen is added to.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, FragmentManager.OnBackStackChangedListener {

    public Toolbar toolbar;
    public RelativeLayout mRelativeLayoutOptions;
    public ImageView mImageViewSearch, mImageViewBack;
    public TextView mTextViewWishlistBadge, mTextViewTitleName;
    ImageView mImageViewMenu;
    TextView mTextViewCartBadge, mTextViewNotificationBadge;
    DrawerLayout mDrawerLayout;
    PostParseGet mPostParseGet;
    GetLanguageData.GetLanguage mGetLanguage;
    /**
     * Results passed from the executors to the loader callbacks; each fetch replaces the previous
     * value.
     */
    ServerResponseVO mServerResponseVOGuest, mServerResponseVOAbout;
    /**
     * The order set by changeOrderStatus and returned by getSelectedOrder.
     */
    GetOrderDetailsData.OrderDetails mSelectedOrder;
    BroadcastReceiver mBroadcastReceiverCount;
    Object msgObject;
    /**
     * mIntBackStackCount is the back-stack size seen at the last change, which lets
     * onBackStackChanged tell a pop from a push. mIntNotificationCount is the last count a
     * broadcast carried, 0 until one arrives.
     */
    int mIntNotificationCount = 0, mIntBackStackCount = 0;
    /**
     * Paired by index with mStringSocialKeys: view i shows the URL stored under key i, so both
     * arrays must keep the same order and length.
     */
    int[] mIntSocialIds = {R.id.activity_main_textview_facebook, R.id.activity_main_textview_google, R.id.activity_main_textview_twitter,
            R.id.activity_main_textview_youtube, R.id.activity_main_textview_linkedin, R.id.activity_main_textview_pinterest, R.id.activity_main_textview_instagram};
    String[] mStringSocialKeys = {Tags.FACEBOOK_URL, Tags.GOOGLE_URL, Tags.TWITTER_URL, Tags.YOUTUBE_URL, Tags.LINKEDIN_URL, Tags.PINTEREST_URL, Tags.INSTAGRAM_URL};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco must be initialised before setContentView inflates any Fresco view in the layout.
        Fresco.initialize(this);
        setContentView(R.layout.activity_main);
        // One PostParseGet instance serves the stored user and the language data for the whole
        // activity.
        mPostParseGet = new PostParseGet(this);
        mGetLanguage = mPostParseGet.getLangDataObj(this);
        // Saves the launch intent's deeplink. When the extra is absent the value is null, and
        // putString with null removes the stored entry.
        getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DEEPLINK, MODE_PRIVATE).edit().putString("deeplink", getIntent().getStringExtra("deeplink")).commit();

        toolbar = (Toolbar) findViewById(R.id.activity_main_toolbar);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.activity_main_drawer);
        mRelativeLayoutOptions = (RelativeLayout) findViewById(R.id.activity_main_relative_options);
        mImageViewSearch = (ImageView) findViewById(R.id.activity_main_imageview_search);
        mImageViewBack = (ImageView) findViewById(R.id.activity_main_imageview_back);
        mImageViewMenu = (ImageView) findViewById(R.id.activity_main_imageview_menu);
        mTextViewWishlistBadge = (TextView) findViewById(R.id.activity_main_textview_wishlist_badge);
        mTextViewCartBadge = (TextView) findViewById(R.id.activity_main_textview_cart_badge);
        mTextViewNotificationBadge = (TextView) findViewById(R.id.activity_main_textview_notification_badge);
        mTextViewTitleName = (TextView) findViewById(R.id.activity_main_textview_title_name);
        mImageViewSearch.setOnClickListener(this);
        mImageViewBack.setOnClickListener(this);
        mImageViewMenu.setOnClickListener(this);
        findViewById(R.id.activity_main_relative_notification).setOnClickListener(this);
        findViewById(R.id.activity_main_relative_wishlist).setOnClickListener(this);
        findViewById(R.id.activity_main_relative_cart).setOnClickListener(this);
        findViewById(R.id.activity_main_textview_contact_us).setOnClickListener(this);
        findViewById(R.id.activity_main_textview_coming_soon).setOnClickListener(this);
        findViewById(R.id.activity_main_textview_categories).setOnClickListener(this);
        findViewById(R.id.activity_main_textview_brands).setOnClickListener(this);
        // From here on, every push or pop runs onBackStackChanged.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        registerBroadcast();

        // For example, with no stored user and a guest flag of "0", login is shown without a
        // back-stack entry. With no stored user and the flag unset or any other value, the guest
        // login starts, and it shows home only if it succeeds.
        if (mPostParseGet.getUserDataObj(this).getData() != null) {
            setFirstScreen();
        } else if (getSharedPreferences("SHARED_PREFRENCE_GUESST_LOGIN", MODE_PRIVATE).getString(Tags.TAG_GUEST_LOGIN, "").equalsIgnoreCase("0")) {
            addFragment(new FragmentLoginScreen(), false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_LOGIN);
        } else {
            loginAsGuestUser();
        }
    }

    private void setFirstScreen() {
        // Theme "1" uses FragmentHome; every other value uses FragmentHomeNewTheme with these
        // default arguments.
        if (Tags.AppTheme.equalsIgnoreCase("1")) {
            addFragment(new FragmentHome(), false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME);
        } else {
            Fragment fragmentHome = new FragmentHomeNewTheme();
            Bundle bundle = new Bundle();
            bundle.putBoolean(getString(R.string.app_name), false);
            bundle.putBoolean("fromnewtheme", false);
            bundle.putString("fromhome", "");
            fragmentHome.setArguments(bundle);
            addFragment(fragmentHome, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME_NEW_THEME);
        }
    }

    /**
     * With addToBackStack, the current top screen is hidden rather than removed, so its view and
     * state return unchanged on back. Without it, the container's content is replaced and nothing
     * is recorded for back.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack, int transit, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // New screens fade in; 0 means no exit animation for the screen being hidden or replaced.
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, 0);
        fragmentTransaction.setTransition(transit);
        if (addToBackStack) {
            Fragment fragmentTop = fragmentManager.findFragmentById(R.id.activity_main_frame_container);
            if (fragmentTop != null) {
                fragmentTransaction.hide(fragmentTop);
            }
            fragmentTransaction.add(R.id.activity_main_frame_container, fragment, tag);
            fragmentTransaction.addToBackStack(tag);
        } else {
            fragmentTransaction.replace(R.id.activity_main_frame_container, fragment, tag);
        }
        // Lets the commit run after the activity state has been saved, for example from a loader
        // callback, instead of throwing; such a transaction can be lost if the activity is later
        // restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * A screen that comes back on top of the back stack refreshes itself and sets the drawer.
     */
    @Override
    public void onBackStackChanged() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // Only a drop in size counts as a return. For example, going from 3 entries to 2 refreshes
        // the screen now on top, while going from 2 to 3 only records the new size.
        if (count < mIntBackStackCount) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_container);
            // Screens of any other type get no refresh call.
            if (fragment instanceof NonCartFragment) {
                ((NonCartFragment) fragment).doWork();
                ((NonCartFragment) fragment).setDrawerStatus();
            } else if (fragment instanceof CartFragments) {
                ((CartFragments) fragment).doWork();
                ((CartFragments) fragment).setDrawerStatus();
            }
        }
        mIntBackStackCount = count;
    }

    public void clearBackStackZero() {
        // Pops every entry, leaving only the screen that was added without a back-stack entry,
        // such as the first screen.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_container);
        // Back closes an open drawer first. On the payment page it calls cancelOrder instead of
        // popping; only otherwise does the normal back handling run.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (fragment instanceof FragmentPaymentWebview) {
            ((FragmentPaymentWebview) fragment).cancelOrder();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_main_imageview_menu:
                mDrawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.activity_main_imageview_back:
                // The back arrow behaves exactly like the system back key.
                onBackPressed();
                break;
            case R.id.activity_main_imageview_search:
                addFragment(new FragmentSearchScreen(), true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentSearchScreen.class.getName());
                break;
            case R.id.activity_main_relative_notification:
                addFragment(FragmentNotification.newInstance(), true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentNotification.class.getName());
                break;
            case R.id.activity_main_relative_wishlist:
                FragmentWishList fragmentWishList = new FragmentWishList();
                addFragment(fragmentWishList, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentWishList.class.getName());
                // Runs the add immediately, so the wish list fragment is attached before doWork is
                // called on it.
                getSupportFragmentManager().executePendingTransactions();
                fragmentWishList.doWork();
                break;
            case R.id.activity_main_relative_cart:
                // The cart is tagged with Tags.TAG_FRAGMENT_CART, while most other screens here
                // use their class name as the tag.
                addFragment(new FragmentCart(), true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_CART);
                break;
            case R.id.activity_main_textview_categories:
                // Drawer entries close the drawer before pushing their screen.
                mDrawerLayout.closeDrawer(GravityCompat.START);
                addFragment(FragmentCategoryList.newInstance(), true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentCategoryList.class.getName());
                break;
            case R.id.activity_main_textview_brands:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                addFragment(FragmentBrand.newInstance(), true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentBrand.class.getName());
                break;
            case R.id.activity_main_textview_contact_us:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                addFragment(FragmentFeedback.newInstance(), true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentFeedback.class.getName());
                break;
            case R.id.activity_main_textview_coming_soon:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                addFragment(new FragmentComingSoon(), true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentComingSoon.class.getName());
                break;
            // Reached only by views not listed above. In this class those are the social links,
            // whose tag setSocialData sets to a URL string.
            default:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) v.getTag())));
        }
    }

    /**
     * enableDrawer and disableDrawer are opposites: an unlocked drawer with the menu icon, or a
     * drawer locked closed with the back arrow shown.
     */
    public void enableDrawer() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mImageViewMenu.setVisibility(View.VISIBLE);
        mImageViewBack.setVisibility(View.GONE);
    }

    public void disableDrawer() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mImageViewMenu.setVisibility(View.GONE);
        mImageViewBack.setVisibility(View.VISIBLE);
    }

    private void setBadge(TextView textView, int count) {
        textView.setText(String.valueOf(count));
        // A count of 0 or less hides the badge; a count of 5, for example, shows "5".
        textView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void updateCartCount(int count) {
        setBadge(mTextViewCartBadge, count);
    }

    public void checkCartCount() {
        // Needs a stored user because the user id is read from it; the count comes from the local
        // database for Tags.SUPPLIER_ID and that user.
        updateCartCount(new DBService().getTotalCartCount(this, Tags.SUPPLIER_ID, mPostParseGet.getUserDataObj(this).getData().getUser().getQes_app_user_id()));
    }

    public void updateWishListCount() {
        updateWishListCountNavigation();
    }

    public void updateWishListCountNavigation() {
        // The count is read from the local database on every call.
        setBadge(mTextViewWishlistBadge, new DBService().getWishListCount(this));
    }

    public int getNotificationCount() {
        return mIntNotificationCount;
    }

    /**
     * Listens for the cart count and notification count broadcasts of the screens and services.
     */
    public void registerBroadcast() {
        // The null check makes repeated calls register only one receiver, which onDestroy
        // unregisters.
        if (mBroadcastReceiverCount == null) {
            mBroadcastReceiverCount = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The cart broadcast's extras are ignored; the count is recomputed from the
                    // database.
                    if (intent.getAction().equalsIgnoreCase(getString(R.string.cart_count))) {
                        checkCartCount();
                    } else {
                        Object count = intent.getExtras().get(getString(R.string.notification_count));
                        // Any other action is treated as a notification update; a missing value or
                        // a non-Integer one, such as the String "3", counts as 0.
                        mIntNotificationCount = count instanceof Integer ? (Integer) count : 0;
                        setBadge(mTextViewNotificationBadge, mIntNotificationCount);
                    }
                }
            };
            // Both actions come from resource strings, so senders must use the same strings as
            // their action.
            IntentFilter intentFilter = new IntentFilter(getString(R.string.cart_count));
            intentFilter.addAction(getString(R.string.notification_action));
            registerReceiver(mBroadcastReceiverCount, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerBroadcast, which onCreate always calls, so the receiver exists here.
        unregisterReceiver(mBroadcastReceiverCount);
    }

    /**
     * Shows the current user (guest or logged in) in the drawer: the name on top and the menu for that user.
     */
    public void setGuestData() {
        // Reads the stored user's first name, so a guest shows Tags.GUEST_USER_NAME as set by
        // loginAsGuestUser.
        mTextViewTitleName.setText(mPostParseGet.getUserDataObj(this).getData().getUser().getApp_user_firstname());
        // Each call replaces the drawer frame's content with a new FragmentMenu.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_frame_menu, new FragmentMenu()).commitAllowingStateLoss();
    }

    /**
     * Shows a link in the drawer for each social page the shop has.
     */
    public void setSocialData() {
        SharedPreferences socialURLPreferences = getSharedPreferences("SHARED_PREFRENCE_SOCIAL_URL_DATA", MODE_PRIVATE);
        for (int i = 0; i < mIntSocialIds.length; i++) {
            // An empty or missing URL hides that link; its tag still receives the empty string.
            String url = socialURLPreferences.getString(mStringSocialKeys[i], "");
            View view = findViewById(mIntSocialIds[i]);
            view.setTag(url);
            view.setOnClickListener(this);
            view.setVisibility(url.equalsIgnoreCase("") ? View.GONE : View.VISIBLE);
        }
        // Loader 1 fetches the about pages through AboutPageExecutor; restartLoader discards any
        // earlier loader with the same id.
        getSupportLoaderManager().restartLoader(1, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTaskWithoutProgressDialog<TaskExecutor>(MainActivity.this, new AboutPageExecutor(MainActivity.this, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                // Destroying the loader once its result is used stops the manager from delivering
                // that result again, for example after a configuration change.
                getSupportLoaderManager().destroyLoader(1);
                setAboutPages();
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    /**
     * Lists the shop's about pages in the drawer: a page opens its web address when it has one, else its content,
     * as a web page when the shop's about_page flag is "1" and as plain text otherwise.
     */
    @SuppressWarnings("unchecked")
    private void setAboutPages() {
        LinearLayout mLinearLayoutAbout = (LinearLayout) findViewById(R.id.activity_main_linear_about);
        // The list is rebuilt from scratch on each call, so repeated calls do not duplicate
        // entries.
        mLinearLayoutAbout.removeAllViews();
        // Expects mServerResponseVOAbout to have been set by AboutPageExecutor; null data leaves
        // the list empty and hidden.
        if (mServerResponseVOAbout.getData() != null) {
            for (final AboutPageVO aboutPageVO : (ArrayList<AboutPageVO>) mServerResponseVOAbout.getData()) {
                TextView textView = new TextView(this);
                // 8 dp in pixels; at density 3, for example, that is 24 px on each side.
                int padding = (int) (8 * getResources().getDisplayMetrics().density);
                textView.setPadding(padding, padding, padding, padding);
                textView.setText(aboutPageVO.getPage_name());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDrawerLayout.closeDrawer(GravityCompat.START);
                        // For example, a page with a non-empty URL gets FragmentWebviewGeneral
                        // whatever the flag; with an empty URL, about_page "1" gives
                        // FragmentProductDetailFullDescription and any other value gives
                        // FragmentCommonDescription.
                        Fragment fragment = !aboutPageVO.getExternal_url().equalsIgnoreCase("") ? new FragmentWebviewGeneral()
                                : "1".equals(mServerResponseVOAbout.getAbout_page()) ? new FragmentProductDetailFullDescription() : new FragmentCommonDescription();
                        // All three fragment types receive the same arguments; the page content is
                        // stored with the app name string as its key.
                        Bundle bundle = new Bundle();
                        bundle.putString(Tags.URL_GENERAL, aboutPageVO.getExternal_url());
                        bundle.putString(getString(R.string.app_name), aboutPageVO.getPage_content());
                        bundle.putString(Tags.TITLE_INTENT, aboutPageVO.getPage_name());
                        bundle.putBoolean("fromabout", true);
                        bundle.putBoolean("frommain", true);
                        fragment.setArguments(bundle);
                        addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, fragment.getClass().getName());
                    }
                });
                mLinearLayoutAbout.addView(textView);
            }
        }
        // Hidden when no page was added.
        mLinearLayoutAbout.setVisibility(mLinearLayoutAbout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public void clearTagsSharedPrefData() {
        // Each file is emptied and written synchronously with commit.
        getSharedPreferences(Tags.TAG_SHARED_LOGIN_PREF, MODE_PRIVATE).edit().clear().commit();
        getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_LOGIN, MODE_PRIVATE).edit().clear().commit();
        getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SELECTED_ADDRESS, MODE_PRIVATE).edit().clear().commit();
    }

    public void setMsgObject(Object msgObject) {
        this.msgObject = msgObject;
    }

    public void changeOrderStatus(GetOrderDetailsData.OrderDetails order) {
        // Only stores the order for getSelectedOrder; no status is changed here.
        mSelectedOrder = order;
    }

    public GetOrderDetailsData.OrderDetails getSelectedOrder() {
        return mSelectedOrder;
    }

    /**
     * Logs in as a new guest user and stores the guest user object; shows the first screen if none is shown yet.
     */
    public void loginAsGuestUser() {
        // Loader 0 runs GuestLoginExecutor; restarting discards any earlier loader with this id.
        getSupportLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(MainActivity.this, new GuestLoginExecutor(MainActivity.this, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                getSupportLoaderManager().destroyLoader(0);
                // Success means a status of "1", in any letter case; a null response or null
                // status counts as failure and shows the server error.
                if (mServerResponseVOGuest != null && mServerResponseVOGuest.getStatus() != null && mServerResponseVOGuest.getStatus().equalsIgnoreCase("1")) {
                    try {
                        // Builds {"data":{"user":{...}}} from the guest's id, group and active
                        // flag, with the guest name and an empty email, and stores it as the
                        // current user.
                        JSONObject jsonObject = new JSONObject();
                        JSONObject dataJson = new JSONObject();
                        JSONObject userJson = new JSONObject();
                        userJson.put("qes_app_user_id", mServerResponseVOGuest.getQes_app_user_id());
                        userJson.put("app_user_firstname", Tags.GUEST_USER_NAME);
                        userJson.put("group_id", mServerResponseVOGuest.getGroup_id());
                        userJson.put("app_user_email", "");
                        userJson.put("is_active", mServerResponseVOGuest.getIs_active());
                        dataJson.put("user", userJson);
                        jsonObject.put("data", dataJson);
                        mPostParseGet.setUserDataObj(MainActivity.this, jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Stored separately from the user object, under Tags.GROUP_ID.
                    getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, MODE_PRIVATE).edit().putString(Tags.GROUP_ID, mServerResponseVOGuest.getGroup_id()).commit();
                    // A guest login started while a screen is already shown leaves that screen in
                    // place.
                    if (getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_container) == null) {
                        setFirstScreen();
                    }
                } else {
                    // On failure no screen is added, so on the startup path the container stays
                    // empty.
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getNotabletocommunicatewithserver()).show(MainActivity.this);
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    /**
     * Runs the about-page fetch and passes the result through mServerResponseVOAbout rather than
     * through its return value.
     */
    class AboutPageExecutor extends TaskExecutor {
        protected AboutPageExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object execute() {
            mServerResponseVOAbout = new FetchLeftAboutPageService().fetchAdminDynamicData(MainActivity.this, AllURL.NEW_CRM1_URL + Tags.SocialURLWebservice);
            return null;
        }
    }

    /**
     * Same pattern for the guest login: the response goes to mServerResponseVOGuest and execute
     * returns null.
     */
    class GuestLoginExecutor extends TaskExecutor {
        protected GuestLoginExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object execute() {
            mServerResponseVOGuest = new FetchGuestUserInfoService().fetchGuestUserInformation(MainActivity.this, AllURL.NEW_CRM1_URL + Tags.GuestUserWebservice,
                    Tags.GUEST_USER_NAME, "", Tags.mStringGCMID);
            Utility.debugger("Android guest login status..." + mServerResponseVOGuest.getStatus());
            return null;
        }
    }
}
