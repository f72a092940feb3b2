/*
 * Shows the signed-in or guest account menu and routes each row tap to another screen or account
 * action. onCreate builds the helpers, and onCreateView then labels every row from the stored
 * language object. It also picks which rows are visible from the stored login data and a few
 * preference flags, and attaches a click listener to each row. Most listeners check connectivity
 * first, then push a new fragment through mainActivity.addFragment. Logout uses a dialog and a
 * loader: LogoutExecutor stores the server reply in the shared field serverResponseVO, and
 * onLoadFinished reads it back to clear local data and either return to the login screen or switch
 * to a guest account. onResume and doWork only re-show the host activity's toolbar views.
 */
package com.fendano.FamilyShoppe.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchLogoutInfoService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.SweetAlertDialog;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.FloatingViewService;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.zopim.android.sdk.api.ChatApi;
import com.zopim.android.sdk.api.ZopimChatApi;

import java.io.File;

import org.json.JSONObject;

/**
 * Class FragmentMenu used to show all the menu items .
 *
 */
public class FragmentMenu extends NonCartFragment implements BundleInterface {
    public static final String FRAGMENT_ID = "6";
    CommonHelper commonHelper;
    /**
     * Handle on the "favoritelist" preferences file; its editor is used only by a successful
     * logout, to blank the "favoritecount" entry.
     */
    SharedPreferences favoriteListPreferences;
    SharedPreferences.Editor favoriteListEditor;
    DBService dbService;
    /**
     * Cast in onCreate, so the fragment must be hosted by MainActivity or the cast throws; every
     * listener and onResumeData go through it.
     */
    public MainActivity mainActivity;
    /**
     * Written by LogoutExecutor.execute and read by the logout onLoadFinished callback; a null
     * value there means nothing is cleared and no screen change happens.
     */
    public ServerResponseVO serverResponseVO;
    /**
     * Editor over the group-id preferences; only the guest branch of logout writes through it,
     * storing the group id the server returned.
     */
    public SharedPreferences.Editor mEditorGroupID;
    /**
     * Replaced from stored user data in onCreateView and again in onResumeData; only the copy read
     * in onCreateView decides row visibility.
     */
    public GetLoginData mGetLoginData;
    public LinearLayout mLinearLayoutMyOrders;
    public LinearLayout mLinearLayoutMyAddress;
    public LinearLayout mLinearLayoutReturns;
    public LinearLayout mLinearLayoutProfile;
    public LinearLayout mLinearLayoutLogin;
    public LinearLayout mLinearLayoutSettings;
    SharedPreferences sharePreferences;
    public LinearLayout mLinearLayoutLogout;
    public LinearLayout mLinearLayoutClearHistory;
    public TextView mTextViewMyOrders;
    public TextView mTextViewMyAddress;
    public TextView mTextViewReturns;
    public TextView mTextViewProfile;
    public TextView mTextViewLogin;
    public TextView mTextViewSettings;
    public TextView mTextViewLogout;
    public TextView mTextViewClearHistory;
    public PostParseGet mPostParseGet;
    /**
     * Preference handles opened in onCreateView; the wishlist-price and return-system values are
     * read once there, so later changes do not alter the visible rows until the view is rebuilt.
     */
    public SharedPreferences mSharedPreferencesGroupID, mPreferencesWishlistPrice, mPreferencesReturnSystem;
    public LinearLayout mLinearLayoutRateApp, mLinearLayoutShareApp;
    public TextView mTextViewRateApp, mTextViewShareApp;
    /**
     * The "" initial values are overwritten in onCreateView, where a missing preference key yields
     * a single space instead; mStringAndroidId is the device id sent with the logout request.
     */
    public String mStringAndroidId = "", mStringWishlistPrice = "", mStringReturnSystem = "", mStringShareApp = "";
    /**
     * A placeholder made in onCreate; onCreateView replaces it with the stored language object
     * before any label or message reads it.
     */
    private GetLanguageData.GetLanguage mGetLanguage;
    public View fragmentView = null;

    /**
     * Calls the parent's work first, then re-shows the activity's toolbar views the same way
     * onResume does.
     */
    @Override
    public void doWork() {
        super.doWork();

        onResumeData();
    }

    /**
     * Runs before onCreateView, which depends on mPostParseGet and commonHelper being built here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mGetLoginData = new GetLoginData();
        dbService = new DBService();
        commonHelper = new CommonHelper();
        mGetLanguage = new GetLanguageData.GetLanguage();
    }

    /**
     * Builds the menu, decides row visibility once from the current login and preference state,
     * and attaches every row listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the returned view is attached to the container by the
        // framework.
        fragmentView = inflater.inflate(R.layout.fragment_menu, container, false);
        // Loaded before the labels below, since every setText call and every later dialog or
        // snackbar text reads from this object.
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        mLinearLayoutMyOrders = (LinearLayout) fragmentView.findViewById(R.id.fragment_menu_linear_my_orders);
        mLinearLayoutMyAddress = (LinearLayout) fragmentView.findViewById(R.id.fragment_menu_linear_my_address);
        mLinearLayoutReturns = (LinearLayout) fragmentView.findViewById(R.id.fragment_menu_linear_returns);
        mLinearLayoutProfile = (LinearLayout) fragmentView.findViewById(R.id.fragment_menu_linear_profile);
        mLinearLayoutLogin = (LinearLayout) fragmentView.findViewById(R.id.fragment_menu_linear_login);
        mLinearLayoutRateApp = (LinearLayout) fragmentView.findViewById(R.id.fragment_menu_linear_rate_app);
        mLinearLayoutShareApp = (LinearLayout) fragmentView.findViewById(R.id.fragment_menu_linear_share_app);
        mLinearLayoutSettings = (LinearLayout) fragmentView.findViewById(R.id.fragment_menu_linear_settings);
        mLinearLayoutLogout = (LinearLayout) fragmentView.findViewById(R.id.fragment_menu_linear_logout);
        mLinearLayoutClearHistory = (LinearLayout) fragmentView.findViewById(R.id.fragment_menu_linear_clear_history);
        mTextViewMyOrders = (TextView) fragmentView.findViewById(R.id.fragment_menu_textview_my_orders);
        mTextViewMyOrders.setText(mGetLanguage.getMyorders());
        mTextViewMyAddress = (TextView) fragmentView.findViewById(R.id.fragment_menu_textview_my_address);
        mTextViewMyAddress.setText(mGetLanguage.getMyaddresses());
        mTextViewReturns = (TextView) fragmentView.findViewById(R.id.fragment_menu_textview_returns);
        mTextViewReturns.setText(mGetLanguage.getReturns());
        mTextViewProfile = (TextView) fragmentView.findViewById(R.id.fragment_menu_textview_profile);
        mTextViewProfile.setText(mGetLanguage.getProfile());
        mTextViewLogin = (TextView) fragmentView.findViewById(R.id.fragment_menu_textview_login);
        mTextViewLogin.setText(mGetLanguage.getLogin());
        mTextViewSettings = (TextView) fragmentView.findViewById(R.id.fragment_menu_textview_settings);
        mTextViewSettings.setText(mGetLanguage.getSettings());
        mTextViewRateApp = (TextView) fragmentView.findViewById(R.id.fragment_menu_textview_rate_app);
        mTextViewRateApp.setText(mGetLanguage.getRateapp());
        mTextViewShareApp = (TextView) fragmentView.findViewById(R.id.fragment_menu_textview_share_app);
        mTextViewShareApp.setText(mGetLanguage.getShareapp());
        mTextViewLogout = (TextView) fragmentView.findViewById(R.id.fragment_menu_textview_logout);
        mTextViewLogout.setText(mGetLanguage.getLogout());

        mTextViewClearHistory = (TextView) fragmentView.findViewById(R.id.fragment_menu_textview_clear_history);
        mTextViewClearHistory.setText(mGetLanguage.getClearhistory());
        // This login snapshot drives the visibility block below and the qes_app_user_id passed by
        // the Login row.
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
        // Read once here; LogoutExecutor sends this value to the sign-out service.
        mStringAndroidId = Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

        favoriteListPreferences = mainActivity.getSharedPreferences("favoritelist", Context.MODE_PRIVATE);
        favoriteListEditor = favoriteListPreferences.edit();

        mPreferencesWishlistPrice = mainActivity.getSharedPreferences("SHARED_PREFRENCE_WISHLIST_PRICE", Context.MODE_PRIVATE);
        // Missing key gives " ", which never equals "0", so a missing value behaves like any
        // non-zero wishlist-price setting in the checks below.
        mStringWishlistPrice = mPreferencesWishlistPrice.getString(Tags.TAG_WISHLIST_PRICE, " ");
        Utility.debugger("Android mStringWishlistPrice adapter...." + mStringWishlistPrice);

        // savegroup id...
        mSharedPreferencesGroupID = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, 0);
        mEditorGroupID = mSharedPreferencesGroupID.edit();

        sharePreferences = mainActivity.getSharedPreferences("SHARE_APP", Context.MODE_PRIVATE);
        // Default " " is non-empty, so when the key is absent the share text uses it rather than
        // the store-listing fallback.
        mStringShareApp = sharePreferences.getString("SHARE_APP_VALUE", " ");

        mPreferencesReturnSystem = mainActivity.getSharedPreferences("SHARED_PREFRENCE_RETURN_SYSTEM", Context.MODE_PRIVATE);
        // Default " " never matches "Yes", so with no stored value the Returns row stays hidden in
        // the branch that checks it.
        mStringReturnSystem = mPreferencesReturnSystem.getString(Tags.TAG_RETURN_SYSTEM, " ");
        Utility.debugger("Android mStringReturnSystem..." + mStringReturnSystem);

        Utility.debugger("Android mStringReturnSystem..." + mStringReturnSystem);
        // With no stored login data nothing below runs, and every row keeps the visibility set in
        // the layout file.
        if (mGetLoginData != null && mGetLoginData.getData() != null) {
            Utility.debugger("Android user status ..." + mGetLoginData.getData().getUser().getIs_active());
            // The is_active value "2" selects the reduced menu: Login, Rate, Share and Settings
            // are visible; Orders, Addresses, Returns, Profile and Logout are hidden.
            if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                // Example: wishlist price "0" hides Clear history; a missing value (" ") or "1"
                // shows it.
                if (mStringWishlistPrice.equalsIgnoreCase("0")) {
                    mLinearLayoutClearHistory.setVisibility(View.GONE);

                } else {
                    mLinearLayoutClearHistory.setVisibility(View.VISIBLE);
                }
                mLinearLayoutLogin.setVisibility(View.VISIBLE);
                mLinearLayoutMyOrders.setVisibility(View.GONE);
                mLinearLayoutMyAddress.setVisibility(View.GONE);
                mLinearLayoutReturns.setVisibility(View.GONE);
                mLinearLayoutProfile.setVisibility(View.GONE);
                mLinearLayoutRateApp.setVisibility(View.VISIBLE);
                mLinearLayoutShareApp.setVisibility(View.VISIBLE);
                mLinearLayoutSettings.setVisibility(View.VISIBLE);
                mLinearLayoutLogout.setVisibility(View.GONE);
            } else {
                // Any other is_active value gets the full account menu. Wishlist price "0" shows
                // Returns regardless of the return-system flag. Otherwise Returns shows only for a
                // case-insensitive "Yes", so "yes" shows it and " " hides it.
                if (mStringWishlistPrice.equalsIgnoreCase("0")) {
                    Utility.debugger("Android in if.....");
                    mLinearLayoutMyOrders.setVisibility(View.VISIBLE);
                    mLinearLayoutReturns.setVisibility(View.VISIBLE);
                } else {
                    Utility.debugger("Android in else....." + mStringReturnSystem);
                    mLinearLayoutMyOrders.setVisibility(View.VISIBLE);
                    if (mStringReturnSystem.equalsIgnoreCase("Yes")) {
                        mLinearLayoutReturns.setVisibility(View.VISIBLE);
                    } else {
                        mLinearLayoutReturns.setVisibility(View.GONE);
                    }
                }
                // Set the same way in both sub-branches; Clear history is always hidden for this
                // kind of user.
                mLinearLayoutLogin.setVisibility(View.GONE);
                mLinearLayoutMyAddress.setVisibility(View.VISIBLE);
                mLinearLayoutProfile.setVisibility(View.VISIBLE);
                mLinearLayoutRateApp.setVisibility(View.VISIBLE);
                mLinearLayoutShareApp.setVisibility(View.VISIBLE);
                mLinearLayoutSettings.setVisibility(View.VISIBLE);
                mLinearLayoutLogout.setVisibility(View.VISIBLE);
                mLinearLayoutClearHistory.setVisibility(View.GONE);
            }
        }

        // Needs connectivity; otherwise shows a localized snackbar and stays on the menu.
        mLinearLayoutLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!commonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    Fragment fragmentLoginScreen = new FragmentLoginScreen();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(Tags.IS_FROM_MIDDLE, true);
                    // Keyed by the app_name string resource, so the login screen must read the id
                    // with that same key. mGetLoginData is read at tap time, so it may be the copy
                    // refreshed by onResumeData.
                    bundle.putString(getString(R.string.app_name), mGetLoginData.getData().getUser().getQes_app_user_id());
                    fragmentLoginScreen.setArguments(bundle);
                    mainActivity.addFragment(fragmentLoginScreen, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentLoginScreen.class.getName());
                }
            }
        });

        // Unlike most rows this needs no connectivity check; the work happens only after the user
        // confirms in the dialog.
        mLinearLayoutClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SweetAlertDialog(mainActivity)
                        .setContentText(mGetLanguage.getWanttoclearcartwishlistdata())
                        .setConfirmText(mGetLanguage.getYes())
                        .setCancelText(mGetLanguage.getNo())
                        .showCancelButton(true)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Switches to a guest session first. The local address, cart and
                                // wishlist rows are then deleted, and the cart and wishlist
                                // counters are refreshed from the emptied store.
                                mainActivity.loginAsGuestUser();
                                new DBService().deleteAllAdressCartAndWishlistItem(mainActivity);
                                mainActivity.checkCartCount();
                                mainActivity.updateWishListCountNavigation();
                                Intent intent = new Intent();
                                // The count goes out as the int 0 here, while logout sends an
                                // empty String under the same key, so a receiver of this action
                                // must accept both types.
                                intent.putExtra(getString(R.string.notification_count), 0);
                                intent.setAction(getString(R.string.notification_action));
                                mainActivity.sendBroadcast(intent);

                                // Dismissed only after all clearing steps, so the dialog stays up
                                // while they run.
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();

                            }
                        })
                        .show();

            }
        });

        // Opens the orders list when online; no arguments are passed.
        mLinearLayoutMyOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!commonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    Fragment fragmentMyCart = new FragmentMyOrders();
                    mainActivity.addFragment(fragmentMyCart, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentMyOrders.class.getName());
                }
            }
        });

        // fromMenu=true tells FragmentChangeAddress it was opened from this menu rather than from
        // a checkout-style flow that passes other arguments.
        mLinearLayoutMyAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!commonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    Fragment fragmentChangeAddress = new FragmentChangeAddress();
                    Bundle bundleMenu = new Bundle();
                    bundleMenu.putBoolean("fromMenu", true);
                    fragmentChangeAddress.setArguments(bundleMenu);
                    mainActivity.addFragment(fragmentChangeAddress, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentChangeAddress.class.getName());
                }
            }
        });

        // Opens the returns list when online; reachable only when the visibility rules above
        // showed the row.
        mLinearLayoutReturns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!commonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    Fragment fragmentReturnList = new FragmentReturnsList();
                    mainActivity.addFragment(fragmentReturnList, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentReturnsList.class.getName());
                }
            }
        });

        // Needs no connectivity check. The share text is re-read at tap time, so a value saved
        // after the view was built is still used.
        mLinearLayoutShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mStringShareApp = sharePreferences.getString("SHARE_APP_VALUE", " ");
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // Only a stored empty string falls back to the store link. A missing key gives
                    // " ", so the message then ends with a single space and no link.
                    if (!mStringShareApp.equalsIgnoreCase("")) {
                        String shareMessage = "\n" + mGetLanguage.getLetmerecommentapp() + "\n\n";
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage + mStringShareApp);
                    } else {
                        String shareMessage = "\n" + mGetLanguage.getLetmerecommentapp() + "\n\n";
                        // Fallback link built from Tags.PACKAGENAME, used only when the stored
                        // share text is exactly empty.
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage + "https://play.google.com/store/apps/details?id=" + Tags.PACKAGENAME);
                    }
                    // Shows a chooser titled with the localized "share via" text. Any exception,
                    // such as no app handling the intent, is caught and the tap does nothing.
                    startActivity(Intent.createChooser(sendIntent, mGetLanguage.getSharevia()));
                } catch (Exception e) {
                    e.toString();
                }
            }
        });

        // Opens profile editing when online.
        mLinearLayoutProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!commonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    Fragment fragmentUpdateProfile = new FragmentUpdateProfile();
                    mainActivity.addFragment(fragmentUpdateProfile, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentUpdateProfile.class.getName());
                }
            }
        });

        // Hands store launching to CommonHelper; only the connectivity check happens here.
        mLinearLayoutRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!commonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    commonHelper.launchPlaystore(mainActivity);
                }
            }
        });

        // Opens settings when online.
        mLinearLayoutSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!commonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    Fragment fragmentSettings = new FragmentSettings();
                    mainActivity.addFragment(fragmentSettings, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentSettings.class.getName());
                }
            }
        });

        // Checks connectivity before even showing the confirmation, so offline taps never reach
        // the server call.
        mLinearLayoutLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!commonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    new SweetAlertDialog(mainActivity)
                            .setContentText(mGetLanguage.getWanttologout())
                            .setConfirmText(mGetLanguage.getYes())
                            .setCancelText(mGetLanguage.getNo())
                            .showCancelButton(true)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(final SweetAlertDialog sDialog) {
                                    // Closed at once without animation, so the dialog is gone
                                    // before the logout request starts.
                                    sDialog.dismiss();

                                    // Loader id 0 is restarted rather than initialised, so each
                                    // confirmed logout discards any earlier loader with that id
                                    // and runs a fresh request.
                                    getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                                        @Override
                                        public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                                            // The executor gets no bundle; its only input is
                                            // mStringAndroidId, read in onCreateView.
                                            return new LoaderTask<TaskExecutor>(mainActivity, new LogoutExecutor(mainActivity, null));
                                        }

                                        @Override
                                        public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                                            // If the fragment was detached while the request ran,
                                            // the reply is ignored; getLoaderManager and getString
                                            // below need an attached fragment.
                                            if (isAdded()) {
                                                // Destroying the finished loader stops the
                                                // LoaderManager from delivering the same result
                                                // again on a later restart of the fragment, which
                                                // would repeat the logout steps.
                                                getLoaderManager().destroyLoader(0);
                                                // Only a reply whose status is "1", compared
                                                // case-insensitively, continues. A null reply, a
                                                // null status or any other value leaves local data
                                                // untouched and shows no message.
                                                if (serverResponseVO != null) {
                                                    if (serverResponseVO.getStatus() != null) {
                                                        if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                                                            // These clearing steps are shared by both
                                                            // guest_login outcomes: local address, cart and
                                                            // wishlist rows are deleted, and the wishlist badge
                                                            // is refreshed.
                                                            new DBService().deleteAllAdressCartAndWishlistItem(mainActivity);
                                                            mainActivity.updateWishListCountNavigation();

                                                            // commit writes synchronously, so the blank favorite
                                                            // count is stored before the broadcast below.
                                                            favoriteListEditor.putString("favoritecount", "");
                                                            favoriteListEditor.commit();

                                                            Intent intent = new Intent();
                                                            // Sends an empty String as the notification count,
                                                            // unlike the int 0 used by Clear history.
                                                            intent.putExtra(getString(R.string.notification_count), "");
                                                            intent.setAction(getString(R.string.notification_action));
                                                            mainActivity.sendBroadcast(intent);

                                                            // Wipes the selected phone code and stored seller id
                                                            // files completely, not just single keys.
                                                            mainActivity.getSharedPreferences("SHARED_PREFRENCE_PHONE_CODE_SLECTED", Context.MODE_PRIVATE).edit().clear().commit();
                                                            mainActivity.getSharedPreferences("savesellerid", Context.MODE_PRIVATE).edit().clear().commit();

                                                            // Stops the floating view service; this happens
                                                            // before the guest_login branch, so both outcomes
                                                            // stop it.
                                                            Intent intentStopService = new Intent(mainActivity, FloatingViewService.class);
                                                            mainActivity.stopService(intentStopService);

                                                            // A null guest_login still leaves local data cleared
                                                            // and the service stopped, but no navigation
                                                            // follows.
                                                            if (serverResponseVO.getGuest_login() != null) {
                                                                // guest_login "0" takes the full sign-out path to
                                                                // the login screen. Any other value switches the app
                                                                // to the guest account supplied in the reply.
                                                                if (serverResponseVO.getGuest_login().equalsIgnoreCase("0")) {
                                                                    // The Handler binds to the current thread's Looper,
                                                                    // the main thread where loader callbacks arrive. The
                                                                    // posted message therefore runs after onLoadFinished
                                                                    // returns, not inside it.
                                                                    Handler handlerSuccess = new Handler() {
                                                                        @Override
                                                                        public void handleMessage(Message msg) {
                                                                            if (msg.what == 1) {
                                                                                // Gets the chat API and ends a chat that is still
                                                                                // open, so the next user does not inherit it.
                                                                                ChatApi chatApi = ZopimChatApi.start(mainActivity);
                                                                                if (!chatApi.hasEnded()) {
                                                                                    chatApi.endChat();
                                                                                }

                                                                                // Clears stored tags plus the email, email-id and
                                                                                // password preference files, so nothing from the old
                                                                                // account can be reused to sign in again.
                                                                                mainActivity.clearTagsSharedPrefData();
                                                                                mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, Context.MODE_PRIVATE).edit().clear().commit();
                                                                                mainActivity.getSharedPreferences(Tags.TAG_EMAIL_ID, Context.MODE_PRIVATE).edit().clear().commit();
                                                                                mainActivity.getSharedPreferences(Tags.TAG_PASSWORD, Context.MODE_PRIVATE).edit().clear().commit();
                                                                                try {
                                                                                    // Removes the "Recentlyview" folder under external
                                                                                    // storage; any exception is printed and the
                                                                                    // remaining steps still run.
                                                                                    File file = Environment.getExternalStorageDirectory();
                                                                                    File dir = new File(file + Tags.FOLDERPATH + mainActivity.getString(R.string.app_name) + "/Recentlyview");
                                                                                    dir.delete();
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                                try {
                                                                                    // The MYID preference file is cleared only in this
                                                                                    // branch; the guest branch keeps it.
                                                                                    mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_MYID, Context.MODE_PRIVATE).edit().clear().commit();
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                                // The login screen gets IS_FROM_MIDDLE=true but no
                                                                                // user id. It is added with false and the
                                                                                // TAG_FRAGMENT_LOGIN tag, unlike the menu rows,
                                                                                // which pass true and the class name.
                                                                                Fragment fragmentLoginScreen = new FragmentLoginScreen();
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putBoolean(Tags.IS_FROM_MIDDLE, true);
                                                                                fragmentLoginScreen.setArguments(bundle);
                                                                                mainActivity.addFragment(fragmentLoginScreen, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_LOGIN);
                                                                            }
                                                                        }
                                                                    };
                                                                    handlerSuccess.sendEmptyMessage(1);
                                                                } else {
                                                                    try {
                                                                        // Builds {"data":{"user":{...}}} from the reply,
                                                                        // with the guest name and an empty email, and stores
                                                                        // it as the user data. Later getUserDataObj calls
                                                                        // then return this guest account.
                                                                        JSONObject jsonObject = new JSONObject();
                                                                        JSONObject dataJson = new JSONObject();
                                                                        JSONObject userJson = new JSONObject();
                                                                        userJson.put("qes_app_user_id", serverResponseVO.getQes_app_user_id());
                                                                        userJson.put("app_user_firstname", Tags.GUEST_USER_NAME);
                                                                        userJson.put("group_id", serverResponseVO.getGroup_id());
                                                                        userJson.put("app_user_email", "");
                                                                        userJson.put("is_active", serverResponseVO.getIs_active());

                                                                        dataJson.put("user", userJson);
                                                                        jsonObject.put("data", dataJson);
                                                                        mPostParseGet.setUserDataObj(mainActivity, jsonObject);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    // The returned group id is committed to the group
                                                                    // preferences, alongside the copy in the stored user
                                                                    // JSON.
                                                                    mEditorGroupID.putString(Tags.GROUP_ID, serverResponseVO.getGroup_id());
                                                                    mEditorGroupID.commit();

                                                                    // The same cleanup as the sign-out branch, except
                                                                    // that MYID is kept and the "Homescreen" folder is
                                                                    // also deleted. It ends on a home screen instead of
                                                                    // the login screen.
                                                                    Handler handlerSuccess = new Handler() {
                                                                        @Override
                                                                        public void handleMessage(Message msg) {
                                                                            if (msg.what == 1) {
                                                                                ChatApi chatApi = ZopimChatApi.start(mainActivity);

                                                                                if (!chatApi.hasEnded()) {
                                                                                    chatApi.endChat();
                                                                                }

                                                                                mainActivity.clearTagsSharedPrefData();
                                                                                mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, Context.MODE_PRIVATE).edit().clear().commit();
                                                                                mainActivity.getSharedPreferences(Tags.TAG_EMAIL_ID, Context.MODE_PRIVATE).edit().clear().commit();
                                                                                mainActivity.getSharedPreferences(Tags.TAG_PASSWORD, Context.MODE_PRIVATE).edit().clear().commit();
                                                                                try {
                                                                                    File file = Environment.getExternalStorageDirectory();
                                                                                    File dir = new File(file + Tags.FOLDERPATH + mainActivity.getString(R.string.app_name) + "/Recentlyview");
                                                                                    dir.delete();

                                                                                    File dirHome = new File(file + Tags.FOLDERPATH + mainActivity.getString(R.string.app_name) + "/Homescreen");
                                                                                    dirHome.delete();

                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }

                                                                                // An empty Tags.AppTheme leaves the user on the
                                                                                // current screen. "1" opens FragmentHome; any other
                                                                                // value opens FragmentHomeNewTheme with false under
                                                                                // the app_name key.
                                                                                if (!Tags.AppTheme.equalsIgnoreCase("")) {
                                                                                    if (Tags.AppTheme.equalsIgnoreCase("1")) {
                                                                                        FragmentHome fragmentHome = new FragmentHome();
                                                                                        mainActivity.addFragment(fragmentHome, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME);
                                                                                    } else {
                                                                                        Fragment fragmentHome = new FragmentHomeNewTheme();
                                                                                        Bundle bundle = new Bundle();
                                                                                        bundle.putBoolean(getString(R.string.app_name), false);
                                                                                        fragmentHome.setArguments(bundle);

                                                                                        mainActivity.addFragment(fragmentHome, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME_NEW_THEME);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    };
                                                                    handlerSuccess.sendEmptyMessage(1);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Nothing to release; the result is passed through
                                        // serverResponseVO, not through a held reference.
                                        @Override
                                        public void onLoaderReset(Loader<TaskExecutor> loader) {
                                        }
                                    });
                                }
                            })
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                }
            }
        });
        return fragmentView;
    }

    /**
     * Re-applies the toolbar state each time the fragment returns to the foreground, since another
     * screen may have hidden those views.
     */
    @Override
    public void onResume() {
        super.onResume();
        onResumeData();
    }

    /**
     * Refreshes mGetLoginData and re-shows the activity's options area, search icon and toolbar.
     * Each is null-checked because the activity may not have created it yet. Row visibility is not
     * recomputed here.
     */
    public void onResumeData() {
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);

        if (mainActivity.mRelativeLayoutOptions != null) {
            mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
        }
        if (mainActivity.mImageViewSearch != null) {
            mainActivity.mImageViewSearch.setVisibility(View.VISIBLE);
        }
        if (mainActivity.toolbar != null) {
            mainActivity.toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A non-static inner class, so execute() can write the enclosing fragment's serverResponseVO
     * and read mStringAndroidId and mainActivity directly.
     */
    public class LogoutExecutor extends TaskExecutor {
        protected LogoutExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object execute() {
            try {
                FetchLogoutInfoService fetchLogoutInfoService = new FetchLogoutInfoService();
                // The sign-out endpoint is AllURL.NEW_CRM1_URL joined with Tags.SignOutWebservice,
                // and the device id goes with the request. If the call throws, serverResponseVO is
                // left unchanged and the exception is only printed.
                serverResponseVO = fetchLogoutInfoService.fetchLogoutInformation(mainActivity, AllURL.NEW_CRM1_URL + Tags.SignOutWebservice, mStringAndroidId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Always returns null; onLoadFinished ignores its data argument and reads
            // serverResponseVO instead.
            return null;
        }
    }

    /**
     * Required by BundleInterface; this fragment supplies no bundle, whatever data is passed.
     */
    @Override
    public Bundle getBundle(Object data) {
        return null;
    }
}
