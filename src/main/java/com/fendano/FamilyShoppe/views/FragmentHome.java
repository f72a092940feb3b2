/*
 * Home screen fragment that shows a top banner carousel and rows of horizontally scrolling product
 * lists built from store categories loaded in the background. onCreate reads the optional
 * arguments, onCreateView inflates the layout and reads several SharedPreferences, and loadData
 * runs when the enter animation ends. GetStoreData fills categoryList on the loader thread, then
 * loadData's onLoadFinished fills the banner and binds each category to the child view at the same
 * index of the category container before starting the wishlist, cart, notification and category
 * services. The worker classes pass their results back only through fields (categoryList,
 * recentlyViewList, serverResponse), and loadData, loadRecentlyViewed and loadCart all use loader
 * id 0, so restarting one replaces whichever is running.
 */
package com.fendano.FamilyShoppe.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTaskWithoutProgressDialog;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.StoreCategoryVO;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchCartDataIntentService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchCategoriesIntentService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchNotificationData;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchStoreURL;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchWishlistDataIntentService;
import com.fendano.FamilyShoppe.comman.services.webservice.GetAllCartService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.services.webservice.StoreHomePageService;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.MyPagerAdapterImageNew;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.CenterLockHorizontalScrollview;
import com.fendano.FamilyShoppe.comman.utils.ui.HorizontalListAdapter;
import com.fendano.FamilyShoppe.comman.utils.ui.RateUs;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.ResponseVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.fendano.FamilyShoppe.vos.StoreProduct;

import java.io.File;
import java.util.ArrayList;

import org.unbescape.html.HtmlEscape;

/**
 * Show data as per layout and date
 *
 */
public class FragmentHome extends NonCartFragment implements ViewPager.OnPageChangeListener {

    /**
     * Set in onCreate by casting getActivity(), so the host activity must be a MainActivity or
     * onCreate throws ClassCastException.
     */
    public MainActivity mainActivity;
    /* Layout relative */
    @SuppressLint("StaticFieldLeak")
    private static AutoScrollViewPager mViewPagerMain;
    /**
     * One indicator dot per pager page, built by setUiPageViewController and redrawn by
     * onPageSelected.
     */
    private ImageView[] dots;
    /**
     * Equals dots.length once setUiPageViewController has run, and bounds the reset loop in
     * onPageSelected.
     */
    private int dotsCount;
    private ScrollView mScrollViewHome;
    private LinearLayout pager_indicator;
    private View fragmentView = null;
    private RelativeLayout mRelativeLayoutTopBanner;
    private LinearLayout lnrCategoryContainer;
    private LinearLayout mLinearLayoutLoader;
    /**
     * Overwritten for each titled row bound in onLoadFinished, so afterwards it holds the last
     * row's id; the "view all" click reads the id from the view's tag instead.
     */
    private String mStringCategoryId = "";
    /**
     * Store URL from the fragment arguments, passed to FetchStoreURL in GetStoreData; stays empty
     * when there are no arguments.
     */
    private String mStringStoreUrl = "";
    /**
     * Only its size is read: it decides whether the banner is shown and whether auto-scroll
     * starts; the pager adapter is built from mStoreProductsList.
     */
    private ArrayList<String> mArrayListImageArray;
    /* Adapter */
    MyPagerAdapterImageNew pagerAdapter;
    private CommonHelper mCommonHelper;
    /**
     * Written on the loader thread by GetStoreData and read in loadData's onLoadFinished; entry i
     * is bound to child i of lnrCategoryContainer. Stays null if the fetch threw before assigning
     * it.
     */
    private ArrayList<StoreCategoryVO> categoryList;
    private Bundle mBundle;
    private String mStringSupplierId = "";
    /**
     * Written by refreshData on the loader thread and read in loadRecentlyViewed's onLoadFinished.
     */
    private ArrayList<StoreProduct> recentlyViewList;
    private SharedPreferences mSharedPreferencesSupplier;
    private String mStringAppPlatform = "";
    private SharedPreferences mPreferencesAppPlatform;
    /**
     * Defaults to a single space when the key is missing; sent to FetchCategoriesIntentService.
     */
    private String mStringTimeStampCategory = "";
    /**
     * Defaults to a single space when missing; only a stored empty value makes loadData take
     * banner images from the local folder.
     */
    private String mStringTimeStampBanner = "";
    /**
     * Stays empty unless the group-id preference holds a non-empty value; passed to getStoreData.
     */
    private String mStringGroupID = "";
    private SharedPreferences mPreferencesTimeStamp;
    private SharedPreferences mPreferencesTimeStampBanner;
    private SharedPreferences mSharedPreferencesGroupID;
    /**
     * Created in onCreate, replaced on every GetStoreData run, and also used by refreshData for
     * the recently viewed list.
     */
    private StoreHomePageService mStoreHomePageService;
    /**
     * Products of every category whose index is 1, used as the banner pager's data; recreated
     * empty in each onCreateView.
     */
    private ArrayList<StoreProduct> mStoreProductsList;

    /* Fragment Identifier. */
    public static final String FRAGMENT_ID = "4";
    /**
     * Loads the stored user data, and loadCart reads its isNetError and isOtherError flags.
     */
    private PostParseGet mPostParseGet;
    /* Server Response. */
    ServerResponseVO serverResponse;
    /**
     * Cart items from the last successful loadCart response, written to the local cart database.
     */
    private ArrayList<ProductDetailVO> mProductLists;
    /* Social Login Data. */
    private GetLoginData mGetLoginData;
    /**
     * Hidden together with mLinearLayoutLoader once loadData has bound the data.
     */
    ProgressBar progressBar;

    /**
     * Assigned from getLayoutInflater in onCreateView.
     */
    private LayoutInflater viewInflater;
    /**
     * Read from the arguments; chooses the last flag passed to getStoreData and whether
     * showRateAppDialog shows the dialog.
     */
    boolean rateAppEnabled = false;

    /**
     * Setup the control point indicator at the bottom of view pager.
     */
    private void setUiPageViewController() {
        // The adapter must report at least one page, since dots[0] is highlighted after the loop.
        dotsCount = pagerAdapter.getCount();
        dots = new ImageView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(mainActivity);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselection));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            // setMargins takes pixels, so the 4 px gap on each side does not scale with screen
            // density.
            params.setMargins(4, 0, 4, 0);

            pager_indicator.addView(dots[i], params);
        }

        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selection));
    }

    @Override
    public void onPageSelected(int position) {
        // Resets every dot and then highlights the selected one; position must be below dotsCount.
        for (int i = 0; i < dotsCount; i++) {
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselection));
        }

        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selection));
    }

    /**
     * Static so other classes can stop the carousel without an instance; it acts on the pager from
     * the latest onCreateView and throws NullPointerException if no view has been created yet.
     */
    public static void stopAllScroll() {
        mViewPagerMain.stopAutoScroll();
    }

    @Override
    public void doWork() {
        // Runs the parent's work first, then restores auto-scroll, the toolbar controls and the
        // cart state through onResumeData.
        super.doWork();
        onResumeData();
    }

    @Override
    public void setDrawerStatus() {
        // Home is a top-level screen, so the navigation drawer stays enabled here.
        mainActivity.enableDrawer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); // Always call the superclass method first

        // Created here rather than in onCreateView so they exist before any loader callback or
        // worker uses them.
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mCommonHelper = new CommonHelper();
        mStoreHomePageService = new StoreHomePageService();
        mArrayListImageArray = new ArrayList<>();
        mProductLists = new ArrayList<ProductDetailVO>();
        mGetLoginData = new GetLoginData();
        // Setup bundle data if any
        mBundle = getArguments();
        // Without arguments the store URL stays empty and rateAppEnabled stays false.
        if (mBundle != null) {
            mStringStoreUrl = mBundle.getString(Tags.STORE_URL);
            // The boolean is stored under the app name string resource as its key.
            rateAppEnabled = mBundle.getBoolean(getString(R.string.app_name));
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater layoutInflater_, ViewGroup container,
                             Bundle savedInstanceState) {
        viewInflater = getLayoutInflater(savedInstanceState);
        fragmentView = layoutInflater_.inflate(R.layout.fragment_home, container, false);

        // A new list for each created view, so the banner products from an earlier view are not
        // reused.
        mStoreProductsList = new ArrayList<>(0);

        mScrollViewHome = (ScrollView) fragmentView.findViewById(R.id.scrlViewHome);
        // Assigning the static field here points stopAllScroll at this view's pager.
        mViewPagerMain = (AutoScrollViewPager) fragmentView.findViewById(R.id.fragment_home_viewpager_top);
        pager_indicator = (LinearLayout) fragmentView.findViewById(R.id.fragment_home_indicator);
        lnrCategoryContainer = (LinearLayout) fragmentView.findViewById(R.id.fragment_home_relative_best_seller);
        mRelativeLayoutTopBanner = (RelativeLayout) fragmentView.findViewById(R.id.fragment_home_relative_viewpager);
        progressBar = (ProgressBar) fragmentView.findViewById(R.id.indeterminate_progress_large_native);
        mLinearLayoutLoader = (LinearLayout) fragmentView.findViewById(R.id.fragment_home_relative_loader);

        mSharedPreferencesSupplier = mainActivity.getSharedPreferences(
                Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID,
                Context.MODE_PRIVATE
        );
        // Falls back to Tags.SUPPLIER_ID when no supplier id has been saved.
        mStringSupplierId = mSharedPreferencesSupplier.getString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);

        mPreferencesTimeStamp = mainActivity.getSharedPreferences(
                Tags.TAG_SHARED_PREFERENCE_TIME_STAMP,
                Context.MODE_PRIVATE
        );
        mStringTimeStampCategory = mPreferencesTimeStamp.getString(Tags.TAG_DATE_STAMP, " ");

        mPreferencesTimeStampBanner = mainActivity.getSharedPreferences(
                Tags.TAG_SHARED_PREFERENCE_TIME_STAMP_BANNER,
                Context.MODE_PRIVATE
        );
        mStringTimeStampBanner = mPreferencesTimeStampBanner.getString(Tags.TAG_DATE_STAMP_BANNER, " ");

        mPreferencesAppPlatform = mainActivity.getSharedPreferences(
                Tags.TAG_SHARED_PREFERENCE_APP_PLATFORM,
                Context.MODE_PRIVATE
        );
        mStringAppPlatform = mPreferencesAppPlatform.getString(Tags.PLATFORMKEY, "");

        mSharedPreferencesGroupID = mainActivity.getSharedPreferences(
                Tags.TAG_SHARED_PREFERENCE_GROUP_ID,
                Context.MODE_PRIVATE);
        // The presence check reads one key but the value comes from Tags.GROUP_ID; the group id
        // stays empty when the first key is blank.
        if (!mSharedPreferencesGroupID.getString(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, "").equalsIgnoreCase(""))
            mStringGroupID = mSharedPreferencesGroupID.getString(Tags.GROUP_ID, "");

        // User data is read once per view creation; later worker runs use this object.
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
        return fragmentView;
    }

    public void loadData() {
        // Loader id 0 is shared with loadRecentlyViewed and loadCart, so calling any of them
        // replaces a pending load of another.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                // The network call runs inside the loader's worker; the result arrives through
                // categoryList, not through the returned task.
                TaskExecutor task = new GetStoreData(mainActivity, null);
                return new LoaderTaskWithoutProgressDialog(mainActivity, task);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor arg1) {
                // The callback can arrive after the fragment is detached; getString,
                // getChildFragmentManager and the views need it attached.
                if (isAdded()) {
                    // Destroying the loader stops the same result from being delivered again, and
                    // the next restartLoader then runs a fresh task.
                    getLoaderManager().destroyLoader(0);
                    // The saved currency symbol may hold HTML entities; unescaping turns for
                    // example "&#36;" into "$" before it is stored in the shared Tags field.
                    Tags.LABEL_DOLLAR_SIGN = HtmlEscape.unescapeHtml(mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", Context.MODE_PRIVATE).getString("", ""));
                    // If the fetch failed and categoryList is null or empty, no rows are bound,
                    // but the services below still start and the loader is still hidden.
                    if (categoryList != null && categoryList.size() > 0) {
                        for (int i = 0; i < categoryList.size(); i++) {
                            // Index 1 marks banner categories; their products are joined in list
                            // order as the carousel's pages.
                            if (categoryList.get(i).getIndex() == 1) {
                                mStoreProductsList.addAll(categoryList.get(i).getProductList());
                            }
                        }

                        // With an empty banner timestamp, images come from the app folder on
                        // external storage if it exists; otherwise the product image URLs are
                        // used.
                        if (mStringTimeStampBanner.equalsIgnoreCase("")) {
                            File mFile = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.folder_name) + "/");
                            if (mFile.exists()) {
                                File f = new File(mFile.getAbsolutePath());
                                File file[] = f.listFiles();
                                if (file != null) {
                                    for (File aFile : file) {
                                        String name = aFile.getName();
                                        // Adding the folder to a string uses its path, so each
                                        // entry is the file's full path.
                                        mArrayListImageArray.add(mFile + "/" + name);
                                    }
                                }
                            } else {
                                for (int k = 0; k < mStoreProductsList.size(); k++) {
                                    mArrayListImageArray.add(mStoreProductsList.get(k).getImgUrl());
                                }
                            }
                        } else {
                            for (int k = 0; k < mStoreProductsList.size(); k++) {
                                mArrayListImageArray.add(mStoreProductsList.get(k).getImgUrl());
                            }
                        }

                        // The banner area is hidden when no image source was found, for example an
                        // empty local folder.
                        if (mArrayListImageArray != null && mArrayListImageArray.size() > 0) {
                            mRelativeLayoutTopBanner.setVisibility(View.VISIBLE);
                        } else {
                            mRelativeLayoutTopBanner.setVisibility(View.GONE);
                        }

                        // The pager is fed with the banner products, not with the image path list
                        // built above.
                        pagerAdapter = new MyPagerAdapterImageNew(getActivity(), getChildFragmentManager(), R.id.fragment_home_viewpager_top, mStoreProductsList);
                        mViewPagerMain.setAdapter(pagerAdapter);
                        // start auto scroll
                        if (mArrayListImageArray.size() >= 2) {
                            mViewPagerMain.startAutoScroll(3000);
                            mViewPagerMain.setInterval(3000);
                        }
                        // set current item
                        mViewPagerMain.setCurrentItem((pagerAdapter.FIRST_PAGE), true);
                        // pagerAdapter was assigned above, so this check always passes.
                        if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();

                        // Second pass: category i is bound to child i of the container, so the
                        // container must have at least as many children as there are categories,
                        // each with the tagged views used below.
                        for (int i = 0; i < categoryList.size(); i++) {

                            // Rows with an empty title use the bottom-banner row layout and get no
                            // header, no "view all" link and no visibility change.
                            if (categoryList.get(i).getTitle().equals("")) {
                                if (categoryList.get(i).getProductList() != null && categoryList.get(i).getProductList().size() > 0) {
                                    View view = lnrCategoryContainer.getChildAt(i);
                                    CenterLockHorizontalScrollview productsScrlView = (CenterLockHorizontalScrollview) view.findViewWithTag("horizontalViewScrlView");

                                    HorizontalListAdapter horizontalViewProductsAdapter = new HorizontalListAdapter(mainActivity,
                                            R.layout.row_product_bottom_banner,
                                            categoryList.get(i).getProductList(),
                                            true, "products_horizontal");
                                    productsScrlView.setAdapter(mainActivity, horizontalViewProductsAdapter);
                                    horizontalViewProductsAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Titled rows with products are bound here; index-1 categories are
                                // skipped because the carousel already shows them.
                                if(categoryList.get(i).getProductList() != null && categoryList.get(i).getProductList().size() > 0 && categoryList.get(i).getIndex()!=1){
                                    View view = lnrCategoryContainer.getChildAt(i);
                                    // The id is also stored as the "view all" view's tag so that
                                    // each click handler reads its own row's id.
                                    mStringCategoryId = categoryList.get(i).getCategory_id();

                                    TextView txtViewAll = (TextView) view.findViewWithTag("categoryViewAll");
                                    if (txtViewAll != null) {
                                        txtViewAll.setTag(mStringCategoryId);
                                        // A category id of "0" hides the "view all" link.
                                        if (!categoryList.get(i).getCategory_id().equalsIgnoreCase("0"))
                                            txtViewAll.setVisibility(View.VISIBLE);
                                        else
                                            txtViewAll.setVisibility(View.GONE);
                                    }
                                    // Captured so the click handler can read this row's title when
                                    // it runs later.
                                    final int finalI = i;
                                    if (txtViewAll != null) txtViewAll.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Navigation is refused with a snackbar when there is
                                            // no connection.
                                            if (!mCommonHelper.check_Internet(getActivity())) {
                                                Snackbar.with(mainActivity).text(getString(R.string.error_internet)).show(mainActivity);
                                                return;
                                            }

                                            // The listing screen gets the category title, an empty
                                            // product key and the category id, with both search
                                            // flags false.
                                            android.support.v4.app.Fragment mBasePage = new FragmentProductListing();
                                            Bundle mBundle = new Bundle();
                                            mBundle.putString(Tags.PRODUCT_NAME, categoryList.get(finalI).getTitle());
                                            mBundle.putString(Tags.PRODUCT_KEY, "");
                                            mBundle.putString(Tags.CATEGORY_KEY, (String) v.getTag());
                                            mBundle.putBoolean("FROM_SEARCH", false);
                                            mBundle.putBoolean(Tags.isForSearchHide, false);
                                            mBasePage.setArguments(mBundle);
                                            // The carousel is stopped because the home screen is
                                            // being covered by the listing.
                                            mainActivity.addFragment(mBasePage, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductListing.class.getName());
                                            stopAllScroll();
                                        }
                                    });

                                    // Unlike the "view all" link, the title view is not
                                    // null-checked, so every titled row must contain it.
                                    TextView textViewProductTitle = (TextView) view.findViewWithTag("horizontalViewTxt");
                                    textViewProductTitle.setText(categoryList.get(i).getTitle());
                                    textViewProductTitle.setVisibility(View.VISIBLE);

                                    CenterLockHorizontalScrollview productsScrlView = (CenterLockHorizontalScrollview) view.findViewWithTag("horizontalViewScrlView");
                                    HorizontalListAdapter horizontalViewProductsAdapter = new HorizontalListAdapter(mainActivity,
                                            R.layout.row_product,
                                            categoryList.get(i).getProductList(),
                                            false, "products_horizontal");
                                    productsScrlView.setAdapter(mainActivity, horizontalViewProductsAdapter);
                                    horizontalViewProductsAdapter.notifyDataSetChanged();
                                    // Titled rows are made visible only once they have products
                                    // bound.
                                    view.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    // Shown only when the fragment arguments enabled rating.
                    showRateAppDialog();

                    // The toolbar and auto-scroll are restored only when home is on top; for
                    // example with back stack [home, listing] the top name is the listing's, so
                    // onResumeData is skipped.
                    int backStackEntryCount = mainActivity.getSupportFragmentManager().getBackStackEntryCount();
                    if (backStackEntryCount>0) {
                        String tag = mainActivity.getSupportFragmentManager().getBackStackEntryAt(backStackEntryCount-1).getName();
                        if (tag.equalsIgnoreCase(Tags.TAG_FRAGMENT_HOME))
                            onResumeData();
                    } else {
                        onResumeData();
                    }

                    // After binding, the wishlist, cart, notification and category services are
                    // started on every finished load, whether or not data arrived.
                    mainActivity.setGuestData();
                    Utility.debugger("Android call from home...");
                    mainActivity.setSocialData();
                    Intent mIntent = new Intent(mainActivity, FetchWishlistDataIntentService.class);
                    mainActivity.startService(mIntent);
                    Intent cartIntent = new Intent(mainActivity, FetchCartDataIntentService.class);
                    mainActivity.startService(cartIntent);
                    Intent notificationIntent = new Intent(mainActivity, FetchNotificationData.class);
                    mainActivity.startService(notificationIntent);

                    Intent categoryIntent = new Intent(mainActivity, FetchCategoriesIntentService.class);
                    // The category timestamp is passed under the app name string resource as its
                    // extra key.
                    categoryIntent.putExtra(getString(R.string.app_name), mStringTimeStampCategory);
                    mainActivity.startService(categoryIntent);
                    // Swaps the loading layout for the content scroll view.
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                    mLinearLayoutLoader.setVisibility(View.GONE);
                    mScrollViewHome.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> arg0) {
            }
        });
    }

    /**
     * loadData is only triggered when an animation loads; with nextAnim 0 or an unknown id,
     * loadAnimation throws, the exception is caught and null is returned, so no load starts from
     * here.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation a = null;
        try {
            a = AnimationUtils.loadAnimation(mainActivity, nextAnim);
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Loading after the transition finishes keeps the network work and binding out
                    // of the animation.
                    loadData();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return a;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // Called when the Fragment is active to the screen.
    @Override
    public void onResume() {
        // Each return to the foreground restores auto-scroll and the toolbar controls.
        super.onResume();
        onResumeData();
    }

    public void onResumeData() {
        // Unlike loadData, this starts auto-scroll whatever the page count, every 3000 ms.
        mViewPagerMain.startAutoScroll(3000);
        mViewPagerMain.setInterval(3000);
        mainActivity.checkCartCount();
        mCommonHelper.hideKeyboard(mainActivity);
        // Each MainActivity view is null-checked before it is shown again.
        if (mainActivity.mRelativeLayoutOptions != null) mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
        if (mainActivity.mImageViewSearch != null) mainActivity.mImageViewSearch.setVisibility(View.VISIBLE);
        if (mainActivity.toolbar != null) mainActivity.toolbar.setVisibility(View.VISIBLE);
        // Inherited cart check, run after the cart count is refreshed.
        checkCart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll is stopped whenever the fragment leaves the foreground.
        stopAllScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopAllScroll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears Fresco's image pipeline caches when the view goes, releasing the banner and
        // product images it holds.
        Fresco.getImagePipeline().clearCaches();
        stopAllScroll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shares loader id 0 with loadData and loadCart.
     */
    public void loadRecentlyViewed() {
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                TaskExecutor task = new GetRecentlyViewed(mainActivity, null);
                return new LoaderTaskWithoutProgressDialog(mainActivity, task);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor arg1) {
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);

                    // The recently viewed list is placed into every row whose category title
                    // contains "Recently Viewed"; this is a case-sensitive match on English text.
                    if (recentlyViewList != null && recentlyViewList.size() > 0 && categoryList != null) {
                        for (int i = 0; i < categoryList.size(); i++) {
                            View view = lnrCategoryContainer.getChildAt(i);

                            if (categoryList != null && categoryList.size() > 0) {
                                if (categoryList.get(i).getTitle().contains("Recently Viewed")) {
                                    CenterLockHorizontalScrollview productsScrlView = (CenterLockHorizontalScrollview) view.findViewWithTag("horizontalViewScrlView");
                                    HorizontalListAdapter horizontalViewProductsAdapter = new HorizontalListAdapter(mainActivity,
                                            R.layout.row_product,
                                            recentlyViewList,
                                            false, "products_horizontal");
                                    productsScrlView.setAdapter(mainActivity, horizontalViewProductsAdapter);
                                    horizontalViewProductsAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> arg0) {
            }
        });
    }

    /**
     * Runs refreshData on the loader's worker; the result reaches the UI through recentlyViewList.
     */
    public class GetRecentlyViewed extends TaskExecutor {

        protected GetRecentlyViewed(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object execute() {
            refreshData();
            return null;
        }

    }

    /**
     * Get Data from the webservice.
     */
    public class GetStoreData extends TaskExecutor {

        /**
         * Fetches the home screen categories into categoryList; exceptions are printed and leave
         * the field as it was.
         */
        protected GetStoreData(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object execute() {
            // The store URL service is started separately before the home data request and does
            // not wait for it.
            Intent intent = new Intent(mainActivity, FetchStoreURL.class);
            intent.putExtra(Tags.CART_LOGIN_URL, mStringStoreUrl);
            mainActivity.startService(intent);

            mStoreHomePageService = new StoreHomePageService();
            try {
                ResponseVO mResponseVO = new ResponseVO();
                // A logged-in user is keyed as supplier id plus user id: supplier "12" and user
                // "77" give request params "1277" and response id "41277"; a guest gets "12" and
                // "412".
                if (mGetLoginData.getData().getUser().getQes_app_user_id() != null && !mGetLoginData.getData().getUser().getQes_app_user_id().equalsIgnoreCase("")) {
                    mResponseVO.setRequestParams(mStringSupplierId + mGetLoginData.getData().getUser().getQes_app_user_id());
                    mResponseVO.setResponseId(FRAGMENT_ID + mStringSupplierId + mGetLoginData.getData().getUser().getQes_app_user_id());
                } else {
                    mResponseVO.setRequestParams("" + mStringSupplierId);
                    mResponseVO.setResponseId(FRAGMENT_ID + mStringSupplierId);
                }
                mResponseVO.setPageId(FRAGMENT_ID);
                // Both branches make the same call and differ only in passing rateAppEnabled as
                // the last argument.
                if (rateAppEnabled) {
                    categoryList = mStoreHomePageService.getStoreData(
                            mainActivity,
                            (AllURL.NEW_CRM1_URL + Tags.HomeScreenWebservice),
                            mGetLoginData.getData().getUser().getQes_app_user_id(),
                            mGetLoginData.getData().getUser().getApp_user_email(),
                            mStringGroupID,
                            mResponseVO,
                            true);
                } else {
                    categoryList = mStoreHomePageService.getStoreData(
                            mainActivity,
                            (AllURL.NEW_CRM1_URL + Tags.HomeScreenWebservice),
                            mGetLoginData.getData().getUser().getQes_app_user_id(),
                            mGetLoginData.getData().getUser().getApp_user_email(),
                            mStringGroupID,
                            mResponseVO,
                            false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Fetches the full server cart into serverResponse for loadCart to apply.
     */
    public class GetCartData extends TaskExecutor {

        protected GetCartData(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object execute() {
            // A null user object throws inside the try, so serverResponse keeps its previous
            // value.
            GetAllCartService getAllCartData = new GetAllCartService();
            try {
                serverResponse = getAllCartData.getAllCart(mainActivity, (AllURL.NEW_CRM1_URL + Tags.GetAllCartWebservice),
                        mGetLoginData.getData().getUser().getQes_app_user_id(), mGetLoginData.getData().getUser().getApp_user_email());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

    }

    /**
     * Shares loader id 0 with loadData and loadRecentlyViewed.
     */
    public void loadCart() {
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                TaskExecutor task = new GetCartData(mainActivity, null);
                return new LoaderTaskWithoutProgressDialog(mainActivity, task);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor arg1) {
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);
                    // Network errors and other errors each get their own snackbar, and in both
                    // cases the local cart is left untouched.
                    if (mPostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(getString(R.string.error_internet)).show(mainActivity);
                    } else if (mPostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(getString(R.string.error_response)).show(mainActivity);
                    } else {
                        if (serverResponse != null) {
                            if (serverResponse.getStatus() != null) {
                                // Status "1" is success; any other status, or a missing response,
                                // changes nothing.
                                if (serverResponse.getStatus().equalsIgnoreCase("1")) {
                                    // The old list is emptied first, then replaced with the
                                    // server's list.
                                    mProductLists.clear();
                                    mProductLists = (ArrayList<ProductDetailVO>) serverResponse.getData();
                                    DBService dbCartService = new DBService();
                                    // All cart rows for this user and supplier are deleted before
                                    // the server items are inserted, so the local cart matches the
                                    // server.
                                    dbCartService.deleteAllCartItem(mainActivity, mGetLoginData.getData().getUser().getQes_app_user_id(), Tags.SUPPLIER_ID);
                                    dbCartService.addOrUpdateMultipleItemToCart(mainActivity, mProductLists);
                                    Intent homeIntent = new Intent();
                                    // The broadcast action comes from the cart_count string
                                    // resource; its receivers refresh the cart badge.
                                    homeIntent.setAction(getString(R.string.cart_count));
                                    mainActivity.sendBroadcast(homeIntent);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> arg0) {
            }
        });
    }

    /**
     * Builds the same request ids as GetStoreData and then loads the recently viewed list; it runs
     * on the loader's worker, not the UI thread.
     */
    public void refreshData() {
        ResponseVO mResponseVO = new ResponseVO();
        if (mGetLoginData.getData().getUser().getQes_app_user_id() != null
                && !mGetLoginData.getData().getUser().getQes_app_user_id().equalsIgnoreCase("")) {
            mResponseVO.setRequestParams(mStringSupplierId + mGetLoginData.getData().getUser().getQes_app_user_id());
            mResponseVO.setResponseId(FRAGMENT_ID + mStringSupplierId + mGetLoginData.getData().getUser().getQes_app_user_id());
        } else {
            mResponseVO.setRequestParams("" + mStringSupplierId);
            mResponseVO.setResponseId(FRAGMENT_ID + mStringSupplierId);
        }
        mResponseVO.setPageId(FRAGMENT_ID);
        recentlyViewList = mStoreHomePageService.fetchRecentlyViewed(mainActivity, mResponseVO);
    }

    /**
     * The rate dialog gets its title, message and button labels from string resources.
     */
    public void showRateAppDialog() {
        if (rateAppEnabled)
            RateUs.app_launched(mainActivity,
                    getString(R.string.menu_rate_app),
                    getString(R.string.rate_dialog_msg),
                    getString(R.string.rate_dialog_ok),
                    getString(R.string.rate_dialog_later));
    }
}
