/*
 * Builds and refreshes the store's home screen. Lifecycle callbacks, pull-to-refresh, a broadcast
 * receiver and delayed tasks all start the nested DownloadService. On a worker thread it reads
 * user and preference state, then either fetches the home rows from the web service or parses the
 * JSON saved in the Homescreen file, and it posts a runnable that inflates one row per category on
 * the UI thread. Almost all state sits in static fields, so the service, the runnables and a
 * second fragment instance used as click listener share the same activity, views, preferences,
 * currency rate and category list. Generated banner and product tiles carry their category in the
 * view tag and the item index in the view id, and onClick turns these into a product detail or
 * product listing screen. onCreate and onCreateView must run before any download, because they set
 * mainActivity, the helpers and the views that the service uses.
 */
package com.fendano.FamilyShoppe.views;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTaskWithoutProgressDialog;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetCurrencyData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetPhoneCodeData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.StoreCategoryVO;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchAddressService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchCartDataIntentService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchNotificationData;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchWishlistDataIntentService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.services.webservice.StoreHomePageServiceNewTheme_copy;
import com.fendano.FamilyShoppe.comman.services.webservice.StoreHomePageServiceRecentlyViewed;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.CirclePageIndicator;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.CustomAdapterInfinite;
import com.fendano.FamilyShoppe.comman.utils.InfiniteViewPager;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.CenterLockHorizontalScrollview;
import com.fendano.FamilyShoppe.comman.utils.ui.FloatingViewService;
import com.fendano.FamilyShoppe.comman.utils.ui.HorizontalListAdapter;
import com.fendano.FamilyShoppe.comman.utils.ui.RateUs;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.ResponseVO;
import com.fendano.FamilyShoppe.vos.UserDetailsVO;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so an instance can be handed to the generated banner and product
 * tiles, whose tag and id carry everything onClick needs. doWork and setDrawerStatus override
 * members of the NonCartFragment hierarchy, and checkCart is inherited from it.
 */
public class FragmentHomeNewTheme extends NonCartFragment implements View.OnClickListener {
    /**
     * Sent as the page id of every home request and used as the first part of its response id. For
     * example, supplier id "12" and user id "77" give the response id "41277".
     */
    public static final String FRAGMENT_ID = "4";

    /**
     * Shared across threads: DownloadService fills it on its worker thread, and the UI runnable
     * reads it through a captured reference. onCreate and every download start it as a new empty
     * list, so a fetch that throws leaves no rows rather than the previous ones.
     */
    private static ArrayList<StoreCategoryVO> categoryList;

    /**
     * Holds the SIM country code that setCurrency reads when the SIM is ready. An empty code there
     * makes setCurrency fall back to the base currency.
     */
    public static String countryCode = "";
    /**
     * Set in onCreate. The static methods, the nested service, the posted runnables and the
     * separate click-listener instance have no activity reference of their own and all use this
     * one.
     */
    public static MainActivity mainActivity;
    public static CustomAdapterInfinite mCustomAdapterInfinite;
    /**
     * The pager and indicator fields point at the most recently built medium_banner row. With
     * several such rows, onPause stops and onResume restarts only the last one.
     */
    public static InfiniteViewPager viewpager_infinite;
    public static CirclePageIndicator indicator;
    /**
     * Large spinner found in onCreateView. The row builder hides it after adding each row, and the
     * data-reloading pull-to-refresh hides it before loading.
     */
    public static ProgressBar progressBar;
    /**
     * sdcardData holds the JSON text read from the Homescreen file; when it is non-empty,
     * DownloadService parses it instead of calling the web service. refreshHomeData and doWork
     * clear it to force a network fetch, and onCreateView and the broadcast receiver reload it.
     * groupId is read again from preferences at the start of each download and sent with the
     * request.
     */
    static String sdcardData = "", groupId = "";
    /**
     * isDoWorkCalled is set by doWork and only logged. isFromNewTheme comes from the arguments or
     * a pull-to-refresh. For login data that has a data object, the service consumes it by
     * resetting it to false and fetching from the network with the flag "1", ignoring any saved
     * file.
     */
    static boolean isDoWorkCalled, isFromNewTheme;
    /**
     * Number of images in the first line of a multiple_banner row: 2 when the row has at least two
     * items, otherwise 1.
     */
    static int bannerCount = -1;
    /**
     * Rate passed to every price formatter call. It stays 1.0 until a non-empty rate is read from
     * the SHARED_PREFRENCE_CURRENCY_RATE preferences or parsed by setCurrency after a SIM country
     * match.
     */
    static double currencyRate = 1.0;
    /**
     * A second, separately constructed fragment instance that is used only as the click handler
     * for generated tiles. Its onClick works because everything it touches is static.
     */
    static FragmentHomeNewTheme clickListener;
    /**
     * Adapter of the most recent product_vertical row; each new build of such a row replaces it.
     */
    static HorizontalListAdapter productVerticalAdapter;
    /**
     * Set to true just before a delayed or broadcast-driven download starts, and back to false in
     * onResume.
     */
    static boolean isDownloadPending;
    /**
     * Address rows the row builder reads from the local database. When they are empty, an active
     * logged-in user triggers FetchAddressService.
     */
    public static ArrayList<UserDetailsVO> mArrayListUserDetailVO;

    /**
     * Set from the fragment arguments. showRateAppDialog reads it, shows the rating prompt and
     * clears it.
     */
    public static boolean isFromConfirm;
    /**
     * An argument value of "Yes" makes doWork skip its delayed reload, and makes the logged-in
     * download path skip the cart, wishlist and notification services. onCreate turns a missing
     * value into an empty string, and the data-reloading pull-to-refresh clears it.
     */
    public static String fromhome = "";
    /**
     * Price mode read from preferences. "1" shows prices and starts the cart service. "3" shows
     * prices only for login data whose user is_active is not "2". Any other value hides prices.
     * Every value except "0" starts the wishlist service, including the default single space
     * returned when the value is unset.
     */
    public static String mStringWishlistPrice = "";
    /**
     * Image scale mode. "1" selects CENTER_CROP for multiple_banner images and FIT_CENTER for
     * multiple_product images. Any other non-empty value, including the default single space,
     * selects CENTER_INSIDE.
     */
    public static String mStringSize = "";
    /**
     * Category id of the latest row that has products and a non-null id. The row builder copies it
     * into the view-all tag, so a row whose id is null carries the value left by an earlier row.
     */
    public static String mStringCategoryId = "";
    private static CommonHelper mCommonHelper;
    public static ArrayList<GetPhoneCodeData.PhonecodeDetail> mGetPhonecodeDetails;
    public static ArrayList<String> mStringArrayList = null;
    public static ArrayList<String> mStringArrayListCurrency = null;
    public static ArrayList<GetCurrencyData.CurrencyDetail> mGetCurrencyDetails = null;
    public static GetLoginData mGetLoginData;
    public static DBService mDbService, mDbServiceGetCurrency;
    public static GetLanguageData.GetLanguage mGetLanguage;
    public static String mStringDeeplink = "";
    /**
     * Request code passed when onResumeData opens the overlay permission settings screen.
     */
    private static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;
    /**
     * Per-instance guard so the overlay permission screen opens at most once while this fragment
     * instance lives, even though onResumeData runs on every resume.
     */
    private boolean mOverlayPermissionAsked;
    /**
     * Pull-to-refresh mode read in onCreateView. "0" disables the gesture. Any other non-empty
     * value makes it reload the data. An empty value leaves a gesture that only sets the refresh
     * flag and stops the spinner.
     */
    public static String mStringPullToRefresh = "";
    public static SwipeRefreshLayout mSwipeRefreshLayout;
    public static SharedPreferences mSharedPreferencesDeeplink;
    public static SharedPreferences mSharedPreferencesPullToRefresh;
    /**
     * Re-read from preferences in onCreateView and onResumeData. The value "false" makes
     * initializeView stop FloatingViewService instead of starting it.
     */
    public String mStringZopimStop = "";
    public static LinearLayout mLinearLayoutLoader;
    public static SharedPreferences mSharedPreferences;
    public static SharedPreferences mSharedPreferencesSupplier;
    public static String mStringSupplierId = "";
    public static PostParseGet mPostParseGet;
    public static SharedPreferences mPreferencesImageSize;
    public static SharedPreferences mPreferencesWishlistPrice;
    public static SharedPreferences mSharedPreferencesCurrencyValue;
    /**
     * Image-size mode. "1" hides the product name under multiple_product tiles, any other
     * non-empty value shows it, and an empty value leaves the name out entirely.
     */
    public static String mStringScaleSize = "";
    public static SharedPreferences mPreferencesZopimStop;
    public static SharedPreferences mSharedPreferencesZopimKey;
    public static String mStringZopimKey = "";
    public static SharedPreferences mSharedPreferencesZopimGuest;
    public static String mStringZopimGuest = "";
    /**
     * When mStringSkuEnable is "1", an SKU line prefixed by mStringSkuName is added under each
     * multiple_product tile. Both values come from the same preferences file as mStringZopimKey.
     */
    public static String mStringSkuEnable = "";
    public static String mStringSkuName = "";
    public static String mStringCurrencySymbol = "";
    public static String mStringCurrencyName = "";
    public static LinearLayout fragment_home_relative_top;
    public static ScrollView fragment_home_scrlViewHome;
    public ImageView mImageViewCloseAd;
    public StoreHomePageServiceRecentlyViewed mStoreHomePageServiceRecentlyViewed;
    /**
     * Registered in onResume and unregistered in onStop. If unregistering fails, the reference is
     * dropped.
     */
    BroadcastVertical verticalReceiver;
    int screenWidth, screenHeight;

    /**
     * Starts or stops FloatingViewService according to mStringZopimKey, mStringZopimStop,
     * mStringZopimGuest and the logged-in user. onResumeData calls it only with a non-empty key
     * and, on Android 6.0 and later, only after drawing over other apps has been allowed.
     */
    private void initializeView() {

        if (!mStringZopimKey.equalsIgnoreCase("")) {
            // A stop value of "false" stops the service outright. Any other value, including
            // empty, goes on to the start logic.
            if (mStringZopimStop.equalsIgnoreCase("false")) {

                mainActivity.stopService(new Intent(mainActivity, FloatingViewService.class));
            } else {
                // Nothing starts unless user data has loaded. Without a user object the service is
                // left in whatever state it was.
                if (mGetLoginData != null && mGetLoginData.getData() != null && mGetLoginData.getData().getUser() != null) {

                    Utility.debugger("Android service call");

                        // The start mode goes in the startzopim extra. With guest value "1", a
                        // user whose is_active is "2" gets mode "2" with the key only, and other
                        // users get mode "1" plus name, email and phone. Any other guest value
                        // gives mode "3" with the key only.
                        if (mStringZopimGuest.equalsIgnoreCase("1")) {
                            if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                                Intent i = new Intent(mainActivity, FloatingViewService.class);
                                i.putExtra("startzopim", "2");
                                i.putExtra("startzopimkey", mStringZopimKey);
                                mainActivity.startService(i);

                            } else {
                                Intent i = new Intent(mainActivity, FloatingViewService.class);
                                i.putExtra("startzopim", "1");
                                i.putExtra("startzopimkey", mStringZopimKey);
                                // The name extra joins first and last name with a single space
                                // between them.
                                i.putExtra("startzopimname", mGetLoginData.getData().getUser().getApp_user_firstname() + " " + mGetLoginData.getData().getUser().getApp_user_lastname());
                                i.putExtra("startzopimemail", mGetLoginData.getData().getUser().getApp_user_email());
                                i.putExtra("startzopimphone", mGetLoginData.getData().getUser().getApp_user_mobileno());

                                mainActivity.startService(i);
                            }

                        } else {
                            Intent i = new Intent(mainActivity, FloatingViewService.class);
                            i.putExtra("startzopim", "3");
                            i.putExtra("startzopimkey", mStringZopimKey);
                            mainActivity.startService(i);
                        }

                }

            }
        }


    }


    /**
     * Restarts the home download one second later with sdcardData cleared, so DownloadService goes
     * to the network instead of the saved file. The row builder calls it once per app open,
     * guarded by Tags.APPOPEN.
     */
    public static void refreshHomeData() {

        // new Handler() binds to the calling thread's looper, so the caller must have one. The row
        // builder calls this on the main thread, so the runnable runs there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Utility.debugger("Android on home dowork fromhome not yes...");
                sdcardData = "";

                Intent intent = new Intent(mainActivity, DownloadService.class);
                mainActivity.startService(intent);

            }
        }, 1000);
    }

    /**
     * Picks the currency to show from the SIM country, falling back to the base currency.
     */
    public static void setCurrency() {
        TelephonyManager telePhonyManager = (TelephonyManager) mainActivity.getSystemService(Context.TELEPHONY_SERVICE);
        // The unknown and absent SIM states both use the base currency from the database. The
        // locked, PIN and PUK states change nothing and keep whatever symbol and labels were set
        // before. States not listed are ignored in the same way.
        switch (telePhonyManager.getSimState()) {
            case TelephonyManager.SIM_STATE_UNKNOWN:
                Utility.debugger("Android SIM_STATE_UNKNOWN");
                mStringCurrencySymbol = mDbServiceGetCurrency.getBaseCurrency(mainActivity);
                // unescapeHtml converts HTML entities in the stored symbol into characters before
                // it becomes the shared display label.
                Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(mStringCurrencySymbol);

                mStringCurrencyName = mDbServiceGetCurrency.getBaseCurrencyName(mainActivity);
                Tags.LABEL_DOLLAR_SIGN_NAME = mStringCurrencyName;
                break;
            case TelephonyManager.SIM_STATE_ABSENT:
                Utility.debugger("Android SIM_STATE_ABSENT");
                Utility.debugger("Android symbol..." + mStringCurrencySymbol);
                mStringCurrencySymbol = mDbServiceGetCurrency.getBaseCurrency(mainActivity);
                Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(mStringCurrencySymbol);

                mStringCurrencyName = mDbServiceGetCurrency.getBaseCurrencyName(mainActivity);
                Tags.LABEL_DOLLAR_SIGN_NAME = mStringCurrencyName;
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                Utility.debugger("Android SIM_STATE_NETWORK_LOCKED");
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                Utility.debugger("Android SIM_STATE_PIN_REQUIRED");
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                Utility.debugger("Android SIM_STATE_PUK_REQUIRED");
                break;
            case TelephonyManager.SIM_STATE_READY:
                Utility.debugger("Android SIM_STATE_READY");
                // getSimCountryIso gives a lower-case two-letter code, which is upper-cased below
                // before comparison. For example, "de" matches a currency whose iso2 code is "DE".
                countryCode = telePhonyManager.getSimCountryIso();
                Utility.debugger("Android >>> country code..." + countryCode);

                Utility.debugger("Android >>> mStringCurrencySymbol code..." + mStringCurrencySymbol);

                if (!countryCode.equalsIgnoreCase("")) {
                    // A symbol saved by an earlier match takes priority. The database scan below
                    // runs only while no symbol is saved.
                    mStringCurrencySymbol = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", Context.MODE_PRIVATE).getString("", "");

                    if (mStringCurrencySymbol.equalsIgnoreCase("")) {
                        // Scans every stored currency. Each entry whose iso2 code equals the SIM
                        // country is written to the five currency preference files, so if several
                        // entries match, the last one's values remain. A null or empty list leaves
                        // the symbol and labels unchanged.
                        mGetCurrencyDetails = mDbService.getCurrencies(mainActivity);
                        if (mGetCurrencyDetails != null && mGetCurrencyDetails.size() > 0) {
                            for (int intCount = 0; intCount < mGetCurrencyDetails.size(); intCount++) {
                                if (mGetCurrencyDetails.get(intCount).getIso2_code().equals(countryCode.toUpperCase())) {

                                    try {
                                        SharedPreferences mSharedPreferences = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", Context.MODE_PRIVATE);
                                        SharedPreferences mSharedPreferences1 = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY", Context.MODE_PRIVATE);
                                        SharedPreferences mSharedPreferences2 = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", Context.MODE_PRIVATE);
                                        SharedPreferences mSharedPreferences3 = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_BASE", Context.MODE_PRIVATE);
                                        SharedPreferences mSharedPreferences4 = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_NAME", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edt1 = mSharedPreferences.edit();
                                        SharedPreferences.Editor edt2 = mSharedPreferences1.edit();
                                        SharedPreferences.Editor edt3 = mSharedPreferences2.edit();
                                        SharedPreferences.Editor edt4 = mSharedPreferences3.edit();
                                        String strCurrencySymbol = mGetCurrencyDetails.get(intCount).getCurrency_symbol();
                                        SharedPreferences.Editor edt5 = mSharedPreferences4.edit();
                                        String strCurrency = mGetCurrencyDetails.get(intCount).getCurrency();
                                        String strCurrencyRate = mGetCurrencyDetails.get(intCount).getCurrency_rate();
                                        String strCurrencyBase = mGetCurrencyDetails.get(intCount).getBase_currency();
                                        String strCurrencyName = mGetCurrencyDetails.get(intCount).getCurrency_name();


                                        Utility.debugger("Android symbol currency..." + strCurrency);
                                        Utility.debugger("Android symbol..." + strCurrencySymbol);


                                        // Each value goes into its own preferences file under the
                                        // same key, which is how the rest of this class reads them
                                        // back. commit writes synchronously, so the rate read just
                                        // below sees the new value.
                                        edt1.putString("", strCurrencySymbol);
                                        edt2.putString("", strCurrency);
                                        edt3.putString("", strCurrencyRate);
                                        edt4.putString("", strCurrencyBase);
                                        edt5.putString("", strCurrencyName);

                                        edt4.commit();
                                        edt1.commit();
                                        edt2.commit();
                                        edt3.commit();
                                        edt5.commit();

                                        // Parses the rate that was just saved; for example, "0.85"
                                        // becomes 0.85. A missing or non-numeric rate throws, and
                                        // the empty catch keeps the previous currencyRate.
                                        currencyRate = Double.parseDouble(mSharedPreferences2.getString("", ""));
                                    } catch (Exception e) {

                                    }
                                }

                            }
                            // Reads back the saved symbol. If no currency matched, nothing was
                            // saved and the symbol is empty. The name label comes from
                            // getBaseCurrencyName in either case.
                            mStringCurrencySymbol = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", Context.MODE_PRIVATE)
                                    .getString("", "");

                            Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(mStringCurrencySymbol);

                            mStringCurrencyName = mDbServiceGetCurrency.getBaseCurrencyName(mainActivity);
                            Tags.LABEL_DOLLAR_SIGN_NAME = mStringCurrencyName;
                        }
                    } else {
                        // A symbol saved earlier is reused without touching the currency list or
                        // the rate.
                        mStringCurrencySymbol = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", Context.MODE_PRIVATE)
                                .getString("", "");

                        Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(mStringCurrencySymbol);

                        mStringCurrencyName = mDbServiceGetCurrency.getBaseCurrencyName(mainActivity);
                        Tags.LABEL_DOLLAR_SIGN_NAME = mStringCurrencyName;
                    }
                } else {
                    Utility.debugger("Android mStringCurrencySymbol else ..." + mStringCurrencySymbol);
                    // An empty SIM country code falls back to the base currency, the same as an
                    // absent SIM.
                    mStringCurrencySymbol = mDbServiceGetCurrency.getBaseCurrency(mainActivity);

                    Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(mStringCurrencySymbol);

                    mStringCurrencyName = mDbServiceGetCurrency.getBaseCurrencyName(mainActivity);
                    Tags.LABEL_DOLLAR_SIGN_NAME = mStringCurrencyName;
                }
                Utility.debugger("Android symbol tag else ..." + Tags.LABEL_DOLLAR_SIGN + ".." + Tags.LABEL_DOLLAR_SIGN_NAME);
                break;
        }
    }

    /**
     * Runs when the host activates this fragment. It refreshes the toolbar and cart state at once
     * and, unless the arguments said fromhome "Yes", schedules a network reload three seconds
     * later.
     */
    @Override
    public void doWork() {
        super.doWork();
        onResumeData();

        // Recorded only for the download log.
        isDoWorkCalled = true;

        Utility.debugger("Android on home dowork..." + fromhome);

        if (!fromhome.equalsIgnoreCase("Yes")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utility.debugger("Android on home dowork fromhome not yes...");
                    // isAdded is checked because the fragment may have been removed during the
                    // three seconds. Clearing sdcardData makes the service fetch from the web
                    // instead of the saved file.
                    if (isAdded()) {
                        isDownloadPending = true;

                        sdcardData = "";
                        Intent intent = new Intent(mainActivity, DownloadService.class);
                        mainActivity.startService(intent);
                    }
                }
            }, 3000);
        }


    }

    /**
     * Loads the home screen data (from the web service or the saved file) and builds the home rows.
     */
    public static class DownloadService extends IntentService {
        private static final String TAG = "DownloadService";


        /**
         * IntentService runs onHandleIntent on one worker thread named by this string and handles
         * queued start requests one after another, so two reloads never build categoryList at the
         * same time.
         */
        public DownloadService() {
            super("DownloadService");
        }

        @Override
        public void onCreate() {
            super.onCreate();

        }

        @Override
        protected void onHandleIntent(Intent intent) {
            Utility.debugger("Android intent service called...");

            // First phase, on the worker thread: choose between the web fetch and the saved JSON,
            // and fill categoryList. Any exception that escapes to the outer catch, such as a
            // failure reading the group id or the user data, ends the request without building
            // rows.
            try {
                groupId = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, Context.MODE_PRIVATE)
                        .getString(Tags.GROUP_ID, "");
                // Reloads the stored user on every run, so a login or logout since the last
                // download changes which user id and email are sent.
                mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
                ResponseVO responseVO = new ResponseVO();

                try {
                    // The request params and response id join the supplier id with the user id
                    // when one exists. For example, supplier "12" and user "77" give params "1277"
                    // and id "41277". A guest uses the supplier id alone. When login data exists
                    // but has no user object, neither value is set.
                    if (mGetLoginData != null && mGetLoginData.getData() != null) {
                        if (mGetLoginData.getData().getUser() != null) {
                            if (mGetLoginData.getData().getUser().getQes_app_user_id() != null && !mGetLoginData.getData().getUser().getQes_app_user_id().equalsIgnoreCase("")) {
                                responseVO.setRequestParams(mStringSupplierId + mGetLoginData.getData().getUser().getQes_app_user_id());
                                responseVO.setResponseId(FRAGMENT_ID + mStringSupplierId + mGetLoginData.getData().getUser().getQes_app_user_id());

                            } else {
                                responseVO.setRequestParams(mStringSupplierId + "");
                                responseVO.setResponseId(FRAGMENT_ID + mStringSupplierId);

                            }
                        }
                    } else {
                        responseVO.setRequestParams(mStringSupplierId + "");
                        responseVO.setResponseId(FRAGMENT_ID + mStringSupplierId);

                    }

                    // The page id is always FRAGMENT_ID, whatever branch set the other values.
                    responseVO.setPageId(FRAGMENT_ID);
                    Utility.debugger("isFromNewTheme1.." + isFromNewTheme);

                    // Starts from an empty list, so an exception thrown by the fetch below leaves
                    // no rows instead of stale ones.
                    categoryList = new ArrayList<>();

                    if (mGetLoginData != null) {
                        if (mGetLoginData.getData() != null) {
                            Utility.debugger("Android home download fromhome.." + fromhome);
                            Utility.debugger("Android home download isDoWorkCall.." + isDoWorkCalled);
                            // For login data with a data object, the refresh flag decides. When it
                            // is unset, saved JSON is used if present and the network otherwise.
                            // When it is set, the network is always used with the flag "1".
                            if (!isFromNewTheme) {

                                if (sdcardData.equalsIgnoreCase("")) {
                                    // With fromhome "Yes" the cart, wishlist and notification
                                    // services are skipped and only the home data is fetched.
                                    // Otherwise they are started before the blocking fetch, so
                                    // they run alongside it.
                                    if (fromhome.equalsIgnoreCase("Yes")) {
                                    } else {
                                        if (mStringWishlistPrice.equalsIgnoreCase("1")) {
                                            Intent intent_cart_list = new Intent(mainActivity, FetchCartDataIntentService.class);
                                            mainActivity.startService(intent_cart_list);
                                        } else if (mStringWishlistPrice.equalsIgnoreCase("3")) {
                                            if (mGetLoginData != null && mGetLoginData.getData() != null && mGetLoginData.getData().getUser() != null && !mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                                                Intent intent_cart_list = new Intent(mainActivity, FetchCartDataIntentService.class);
                                                mainActivity.startService(intent_cart_list);
                                            }
                                        }
                                        // The wishlist service starts for every price mode except
                                        // "0", including the single-space default.
                                        if (!mStringWishlistPrice.equalsIgnoreCase("0")) {
                                            Intent intent_cart_list = new Intent(mainActivity, FetchWishlistDataIntentService.class);
                                            mainActivity.startService(intent_cart_list);
                                        }


                                        Intent mIntent = new Intent(mainActivity, FetchNotificationData.class);
                                        //starting service to fetch notification data
                                        mainActivity.startService(mIntent);
                                        mainActivity.updateWishListCountNavigation();
                                    }

                                    Utility.debugger("isFromNewTheme12.." + isFromNewTheme);
                                    // Fetches the rows from the web service. The user id and email
                                    // are empty strings when the data holds no user object, and
                                    // "0" is sent where the refresh path sends "1".
                                    categoryList = StoreHomePageServiceNewTheme_copy.getInstance().getStoreData(mainActivity, AllURL.NEW_CRM1_URL + Tags.NewHomeScreenWebservice,
                                            mGetLoginData.getData().getUser() != null ? mGetLoginData.getData().getUser().getQes_app_user_id() : "",
                                            mGetLoginData.getData().getUser() != null ? mGetLoginData.getData().getUser().getApp_user_email() : "", "0", groupId, responseVO, true);
                                } else {
                                    Utility.debugger("isFromNewTheme13.." + isFromNewTheme);
                                    Utility.debugger("Android sdcard_responce " + sdcardData);
                                    // Parses the JSON read from the Homescreen file instead of
                                    // calling the web service. Nothing else is started on this
                                    // path.
                                    categoryList = StoreHomePageServiceNewTheme_copy.getInstance().getStoreDataFromSavedJasonFromString(mainActivity, sdcardData);

                                }

                            } else {
                                // Consumes the refresh flag so that later downloads go back to the
                                // normal path.
                                isFromNewTheme = false;
                                // On this path, mode "3" starts the cart service without looking
                                // at the user's is_active value.
                                if (mStringWishlistPrice.equalsIgnoreCase("1")) {
                                    Intent intent_cart_list = new Intent(mainActivity, FetchCartDataIntentService.class);
                                    mainActivity.startService(intent_cart_list);
                                } else if (mStringWishlistPrice.equalsIgnoreCase("3")) {
                                    Intent intent_cart_list = new Intent(mainActivity, FetchCartDataIntentService.class);
                                    mainActivity.startService(intent_cart_list);
                                }
                                if (!mStringWishlistPrice.equalsIgnoreCase("0")) {
                                    Intent intent_cart_list = new Intent(mainActivity, FetchWishlistDataIntentService.class);
                                    mainActivity.startService(intent_cart_list);
                                }
                                Utility.debugger("isFromNewTheme3.." + isFromNewTheme);
                                // Same fetch as the normal path, except for the flag "1". Any
                                // saved JSON in sdcardData is not consulted.
                                categoryList = StoreHomePageServiceNewTheme_copy.getInstance().getStoreData(mainActivity, AllURL.NEW_CRM1_URL + Tags.NewHomeScreenWebservice,
                                        mGetLoginData.getData().getUser() != null ? mGetLoginData.getData().getUser().getQes_app_user_id() : "",
                                        mGetLoginData.getData().getUser() != null ? mGetLoginData.getData().getUser().getApp_user_email() : "", "1", groupId, responseVO, true);

                                Intent mIntent = new Intent(mainActivity, FetchNotificationData.class);
                                //starting service to fetch notification data
                                mainActivity.startService(mIntent);
                                mainActivity.updateWishListCountNavigation();
                            }
                        } else {
                            // Login data without a data object is handled like a guest: empty user
                            // id and email are sent, and the saved JSON is used when present.
                            if (sdcardData.equalsIgnoreCase("")) {
                                if (mStringWishlistPrice.equalsIgnoreCase("1")) {
                                    Intent intent_cart_list = new Intent(mainActivity, FetchCartDataIntentService.class);
                                    mainActivity.startService(intent_cart_list);
                                } else if (mStringWishlistPrice.equalsIgnoreCase("3")) {
                                    if (mGetLoginData != null && mGetLoginData.getData() != null && !mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                                        Intent intent_cart_list = new Intent(mainActivity, FetchCartDataIntentService.class);
                                        mainActivity.startService(intent_cart_list);
                                    }
                                }
                                if (!mStringWishlistPrice.equalsIgnoreCase("0")) {
                                    Intent intent_cart_list = new Intent(mainActivity, FetchWishlistDataIntentService.class);
                                    mainActivity.startService(intent_cart_list);
                                }
                                // The guest fetch sends empty strings for the user id and email
                                // together with the flag "0".
                                categoryList = StoreHomePageServiceNewTheme_copy.getInstance().getStoreData(mainActivity, AllURL.NEW_CRM1_URL + Tags.NewHomeScreenWebservice, "", "", "0", groupId, responseVO,true);

                                Intent mIntent = new Intent(mainActivity, FetchNotificationData.class);
                                //starting service to fetch notification data
                                mainActivity.startService(mIntent);
                                mainActivity.updateWishListCountNavigation();
                            } else {
                                Utility.debugger("Android sdcard_responce2 " + sdcardData);
                                categoryList = StoreHomePageServiceNewTheme_copy.getInstance().getStoreDataFromSavedJasonFromString(mainActivity, sdcardData);
                                Utility.debugger("Android sdcard_categoryList2 " + categoryList);
                            }
                        }
                    } else {
                        // With no login data object at all, the same guest handling applies.
                        if (sdcardData.equalsIgnoreCase("")) {
                            if (mStringWishlistPrice.equalsIgnoreCase("1")) {
                                Intent intent_cart_list = new Intent(mainActivity, FetchCartDataIntentService.class);
                                mainActivity.startService(intent_cart_list);
                            } else if (mStringWishlistPrice.equalsIgnoreCase("3")) {
                                if (mGetLoginData != null && mGetLoginData.getData() != null && !mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                                    Intent intent_cart_list = new Intent(mainActivity, FetchCartDataIntentService.class);
                                    mainActivity.startService(intent_cart_list);
                                }
                            }
                            if (!mStringWishlistPrice.equalsIgnoreCase("0")) {
                                Intent intent_cart_list = new Intent(mainActivity, FetchWishlistDataIntentService.class);
                                mainActivity.startService(intent_cart_list);
                            }
                            categoryList = StoreHomePageServiceNewTheme_copy.getInstance().getStoreData(mainActivity, AllURL.NEW_CRM1_URL + Tags.NewHomeScreenWebservice, "", "", "0", groupId, responseVO, true);
                            Intent mIntent = new Intent(mainActivity, FetchNotificationData.class);
                            //starting service to fetch notification data
                            mainActivity.startService(mIntent);
                            mainActivity.updateWishListCountNavigation();
                        } else {
                            Utility.debugger("Android sdcard_responce2 " + sdcardData);
                            categoryList = StoreHomePageServiceNewTheme_copy.getInstance().getStoreDataFromSavedJasonFromString(mainActivity, sdcardData);
                            Utility.debugger("Android sdcard_categoryList2 " + categoryList);

                        }
                    }
                } catch (Exception e) {
                    // Errors from the fetch or the parse are logged, and the rows are still built
                    // from whatever categoryList holds. That is the fresh empty list if the fetch
                    // threw.
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }


            try {
                // Second phase: re-read the display preferences so the rows follow the latest
                // saved settings, even if these changed since onCreateView.
                mSharedPreferencesDeeplink = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DEEPLINK, Context.MODE_PRIVATE);
                mStringDeeplink = mSharedPreferencesDeeplink.getString("deeplink", "");

                mSharedPreferences = mainActivity.getSharedPreferences("SHARED_PREFRENCE_IMAGE_SIZE", Context.MODE_PRIVATE);
                mStringScaleSize = mSharedPreferences.getString(Tags.TAG_SHARED_IMAGE_SIZE, "");


                Utility.debugger("Android home theme StringScaleSize download..." + mStringScaleSize);

                mPreferencesImageSize = mainActivity.getSharedPreferences("SHARED_PREFRENCE_IMAGE_SCALE", Context.MODE_PRIVATE);
                mStringSize = mPreferencesImageSize.getString(Tags.TAG_SHARED_IMAGE_SCALE, " ");

                mPreferencesWishlistPrice = mainActivity.getSharedPreferences("SHARED_PREFRENCE_WISHLIST_PRICE", Context.MODE_PRIVATE);
                mStringWishlistPrice = mPreferencesWishlistPrice.getString(Tags.TAG_WISHLIST_PRICE, " ");

                mSharedPreferencesCurrencyValue = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", Context.MODE_PRIVATE);

                // The rate is parsed only when the stored string is non-empty. Otherwise the
                // current currencyRate stays, 1.0 by default.
                if (!mSharedPreferencesCurrencyValue.getString("", "").equalsIgnoreCase("")) {
                    currencyRate = Double.parseDouble(mSharedPreferencesCurrencyValue.getString("", ""));
                }

                // The key and guest values are refreshed here for the next initializeView call.
                // The SKU settings are not re-read here and keep their onCreateView values.
                mSharedPreferencesZopimKey = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, Context.MODE_PRIVATE);
                mStringZopimKey = mSharedPreferencesZopimKey.getString(Tags.ZOPIMKEY, "");

                mSharedPreferencesZopimGuest = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_GUEST, Context.MODE_PRIVATE);
                mStringZopimGuest = mSharedPreferencesZopimGuest.getString(Tags.ZOPIMGUEST, "");


                mSharedPreferencesPullToRefresh = mainActivity.getSharedPreferences("pulltorefresh", Context.MODE_PRIVATE);
                mStringPullToRefresh = mSharedPreferencesPullToRefresh.getString("pulltorefreshkey", "");

                // Views may only be changed on the main thread, so the loader is hidden through
                // runOnUiThread from this worker thread.
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //hide the loader once the data has been downloaded
                        mLinearLayoutLoader.setVisibility(View.GONE);
                    }
                });
                mStringCurrencySymbol = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", Context.MODE_PRIVATE).getString("", "");
                Utility.debugger("Android mStringCurrencySymbol in download service..." + mStringCurrencySymbol);
                // A saved symbol is only unescaped into the display label. Without one,
                // setCurrency works it out from the SIM country, running on this worker thread.
                if (!mStringCurrencySymbol.equalsIgnoreCase("")) {
                    Utility.debugger("Android mStringCurrencySymbol in download service in if...");
                    Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(mStringCurrencySymbol);
                } else {
                    Utility.debugger("Android mStringCurrencySymbol in download service in else...");
                    setCurrency();
                }

                Utility.debugger("Android Deeplink get id..." + mStringDeeplink);

                // A stored deep link opens the detail screen for that product id on every download
                // while the preference still holds it. This code reads the preference but does not
                // clear it.
                if (mStringDeeplink != null && !mStringDeeplink.equalsIgnoreCase("")) {

                    // The handler is bound to the main looper so the fragment transaction runs on
                    // the UI thread. It handles only message 1, which is sent right after it is
                    // created.
                    @SuppressLint("HandlerLeak") Handler handler = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            if (msg.what == 1) {
                                Utility.debugger("Android get mStringDeeplink..." + mStringDeeplink);
                                Fragment fragment = new FragmentProductDetails();
                                Bundle bundle = new Bundle();
                                bundle.putString(Tags.Sku_id, "");
                                bundle.putString(Tags.Product_id, mStringDeeplink);
                                bundle.putBoolean(Tags.isFromOrder, true);
                                bundle.putBoolean(Tags.isForSearchHide, false);
                                fragment.setArguments(bundle);
                                mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCT_DETAIL);
                            }
                        }
                    };
                    handler.sendEmptyMessage(1);

                }

                // Captures the current list reference for the UI runnable, because categoryList is
                // static and a later download may replace it before the runnable runs.
                final ArrayList<StoreCategoryVO> loadedCategoryList = categoryList;
                mainActivity.runOnUiThread(new Runnable() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void run() {
                        final ArrayList<StoreCategoryVO> categoryList = loadedCategoryList;

                        // Removes the rows of a previous build so a reload replaces them rather
                        // than appending a second copy.
                        if (fragment_home_relative_top.getChildAt(0) != null) {
                            fragment_home_relative_top.removeAllViews();
                            Utility.debugger("Android view removed...");
                        }
                        // Social data on the activity is refreshed before the rows are rebuilt,
                        // whether or not any category arrived.
                        mainActivity.setSocialData();
                        // A null or empty list adds no rows. The progress bar then stays as it
                        // was, and the refresh spinner keeps turning.
                        if (categoryList != null && categoryList.size() > 0) {

                            Utility.debugger("Android Category size..." + categoryList.size());
                            // catCount advances together with categ, one step per category, so it
                            // is the index of the row being built. The last row, where catCount +
                            // 1 equals the list size, gets a bottom margin of 10 instead of 0.
                            int catCount = 0;

                            //Below code is for row dynamic creation
                            for (int categ = 0; categ < categoryList.size(); categ++) {

                                LayoutInflater inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                // Each category inflates its own row layout without a parent. The
                                // row is attached to fragment_home_relative_top only at the end of
                                // the pass, whether it ends up visible or hidden.
                                View convertView = inflater.inflate(R.layout.fragment_home_new_theme_copy_item, null);

                                LinearLayout linearLayoutTop, linearLayoutView;
                                TextView textViewTitle, textViewViewall;
                                RelativeLayout relativeLayoutSlider;
                                RelativeLayout relativeLayoutTitle;
                                CenterLockHorizontalScrollview centerLockHorizontalScrollview;
                                linearLayoutTop = (LinearLayout) convertView.findViewById(R.id.fragment_home_new_theme_linear_top);
                                linearLayoutView = (LinearLayout) convertView.findViewById(R.id.fragment_home_new_theme_linear_view);
                                textViewTitle = (TextView) convertView.findViewById(R.id.fragment_home_new_theme_textview_title);
                                textViewViewall = (TextView) convertView.findViewById(R.id.fragment_home_new_theme_textview_viewall);
                                // The view-all label comes from the language data loaded in
                                // onCreateView.
                                textViewViewall.setText(mGetLanguage.getViewall());

                                relativeLayoutSlider = (RelativeLayout) convertView.findViewById(R.id.relative_viewpager);
                                relativeLayoutTitle = (RelativeLayout) convertView.findViewById(R.id.fragment_home_new_theme_relative_title);
                                centerLockHorizontalScrollview = (CenterLockHorizontalScrollview) convertView.findViewById(R.id.fragment_home_new_theme_horizontalscrollview);

                                // Weight 1 with full width. Margins are in pixels: with three
                                // rows, rows 0 and 1 get 10,10,10,0 and row 2 gets 10,10,10,10.
                                LinearLayout.LayoutParams lpLinear = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

                                if (catCount + 1 == categoryList.size()) {
                                    lpLinear.setMargins(10, 10, 10, 10);
                                } else {
                                    lpLinear.setMargins(10, 10, 10, 0);
                                }
                                linearLayoutTop.setLayoutParams(lpLinear);
                                // getResources, getString and getApplicationContext inside this
                                // runnable belong to the DownloadService instance, because the
                                // runnable is declared inside the service.
                                linearLayoutTop.setBackground(getResources().getDrawable(R.drawable.shape_white_detail_new_theme));
                                linearLayoutTop.requestLayout();
                                relativeLayoutTitle.setPadding(20, 0, 20, 0);
                                // Each row view is tagged with its row index.
                                convertView.setTag(catCount);


                                // Sorts the shared list with StoreCategoryVO.compareTo on every
                                // pass. Collections.sort is stable, so a list that is already
                                // sorted keeps its order, and get(catCount) below always reads
                                // position catCount in sorted order.
                                Collections.sort(categoryList, new Comparator<StoreCategoryVO>() {
                                    @Override
                                    public int compare(StoreCategoryVO storeDetails, StoreCategoryVO t1) {
                                        return storeDetails.compareTo(t1);
                                    }
                                });


                                if (categoryList.size() > 0) {
                                    // A row whose product list exists but is empty is hidden. A
                                    // null product list skips this block, and the view-type code
                                    // below decides what happens.
                                    if (categoryList.get(catCount).getProductList() != null) {

                                        if (categoryList.get(catCount).getProductList().size() > 0) {
                                            if (categoryList.get(catCount).getCategory_id() != null) {
                                                // Updates the shared category id only when this
                                                // category has one. The view-all tag below reads the
                                                // shared value.
                                                mStringCategoryId = categoryList.get(catCount).getCategory_id();
                                            }

                                            // An empty title keeps its space as INVISIBLE here.
                                            // The view-type check below may change it to GONE for
                                            // non-product rows.
                                            if (categoryList.get(catCount).getTitle().equalsIgnoreCase("")) {
                                                textViewTitle.setVisibility(View.INVISIBLE);
                                            } else {
                                                textViewTitle.setVisibility(View.VISIBLE);
                                                textViewTitle.setText(categoryList.get(catCount).getTitle());
                                            }


                                            if (textViewViewall != null) {
                                                textViewViewall.setTag(mStringCategoryId);
                                                if (categoryList.get(catCount).getProductList() != null && categoryList.get(catCount).getProductList().size() > 0) {
                                                    // View all is offered only for a real category id,
                                                    // not "0" or empty. A click opens the product
                                                    // listing for the id in the tag, or shows the
                                                    // no-internet snackbar when there is no connection.
                                                    if (!categoryList.get(catCount).getCategory_id().equalsIgnoreCase("0") && !categoryList.get(catCount).getCategory_id().equalsIgnoreCase("")) {

                                                        textViewViewall.setVisibility(View.VISIBLE);
                                                        textViewViewall.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // check_Internet receives the service's application
                                                                // context.
                                                                if (mCommonHelper.check_Internet(getApplicationContext())) {

                                                                    FragmentProductListing fragmentProductListing;
                                                                    Bundle mBundle;
                                                                    fragmentProductListing = new FragmentProductListing();
                                                                    mBundle = new Bundle();
                                                                    mBundle.putString(Tags.PRODUCT_KEY, "");
                                                                    Utility.debugger("Android category id in copy file..." + v.getTag());
                                                                    // The category id comes from the tag set on the
                                                                    // label, not from the loop variables, because the
                                                                    // click happens long after the loop has finished.
                                                                    mBundle.putString(Tags.CATEGORY_KEY, (String) v.getTag());
                                                                    mBundle.putBoolean("FROM_SEARCH", false);
                                                                    mBundle.putBoolean(Tags.isForSearchHide, false);
                                                                    fragmentProductListing.setArguments(mBundle);
                                                                    mainActivity.addFragment(fragmentProductListing, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCTLISTING_DESIGN);

                                                                } else {
                                                                    Snackbar.with(mainActivity).text(getString(R.string.error_internet)).show(mainActivity);
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        textViewViewall.setVisibility(View.GONE);
                                                    }
                                                }

                                            }

                                        } else {
                                            // setBackgroundColor(0) makes the row's card
                                            // transparent before the row is hidden.
                                            linearLayoutTop.setBackgroundColor(0);
                                            convertView.setVisibility(View.GONE);
                                        }
                                    }


                                    // Runs after the category-id check and takes precedence over
                                    // it. Only single_product, product_horizontal,
                                    // product_vertical and multiple_product rows show view all,
                                    // and the other types also remove an empty title from the
                                    // layout.
                                    if (!categoryList.get(catCount).getView_type().equalsIgnoreCase("single_product") && !categoryList.get(catCount).getView_type().equalsIgnoreCase("product_horizontal")
                                            && !categoryList.get(catCount).getView_type().equalsIgnoreCase("product_vertical") && !categoryList.get(catCount).getView_type().equalsIgnoreCase("multiple_product")) {
                                        textViewViewall.setVisibility(View.GONE);
                                        if (categoryList.get(catCount).getTitle().equalsIgnoreCase("")) {
                                            textViewTitle.setVisibility(View.GONE);
                                        }
                                    } else {
                                        textViewViewall.setVisibility(View.VISIBLE);
                                    }

                                    // Default frame params used by most view types: full width,
                                    // wrapped height, centered.
                                    FrameLayout.LayoutParams lpFrame = new FrameLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

                                    // Each view type below sets up linearLayoutView and then fills
                                    // the horizontal scroller through a HorizontalListAdapter,
                                    // builds child views by hand, or shows the pager. Most types
                                    // hide the slider and hide the row when the product list is
                                    // empty. An unrecognized type only gets the row shell.
                                    if (categoryList.get(catCount).getView_type().equalsIgnoreCase("single_product")) {
                                        linearLayoutView.setOrientation(LinearLayout.HORIZONTAL);
                                        linearLayoutView.setLayoutParams(lpFrame);
                                        if (categoryList.get(catCount).getProductList() != null && categoryList.get(catCount).getProductList().size() > 0) {
                                            relativeLayoutSlider.setVisibility(View.GONE);
                                            // single_product rows use the row_single_product
                                            // layout inside the horizontal scroller and are
                                            // explicitly made visible again.
                                            HorizontalListAdapter productAdapter = new HorizontalListAdapter(mainActivity, R.layout.row_single_product, categoryList.get(catCount).getProductList(), false, "singleproduct");
                                            centerLockHorizontalScrollview.setAdapter(mainActivity, productAdapter);
                                            convertView.setVisibility(View.VISIBLE);
                                        } else {
                                            linearLayoutTop.setBackgroundColor(0);
                                            convertView.setVisibility(View.GONE);
                                        }

                                    } else if (categoryList.get(catCount).getView_type().equalsIgnoreCase("multiple_banner")) {
                                        // multiple_banner builds up to two lines of images by
                                        // hand. The first line holds items 0 and 1, the second
                                        // holds every item from index 2 on, and each image is a
                                        // clickable tile whose id is its item index.
                                        relativeLayoutSlider.setVisibility(View.GONE);
                                        // padding_5 and the heights below come from integer
                                        // resources and are applied as pixels through the layout
                                        // params.
                                        lpFrame.setMargins(0, 0, getResources().getInteger(R.integer.padding_5), 0);
                                        linearLayoutView.setLayoutParams(lpFrame);
                                        linearLayoutView.getLayoutParams().height = getResources().getInteger(R.integer.multibaner_main_height);
                                        linearLayoutView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                                        linearLayoutView.setOrientation(LinearLayout.VERTICAL);
                                        linearLayoutView.setGravity(Gravity.CENTER_HORIZONTAL);
                                        linearLayoutView.setWeightSum(1f);

                                        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);

                                        LinearLayout horizontalLinearLayout1 = new LinearLayout(mainActivity);
                                        // Each line gets its width from multibaner_lin_height,
                                        // zero height and weight 0.5. Inside the vertical
                                        // container with weight sum 1, the two lines therefore
                                        // split the fixed height equally.
                                        horizontalLinearLayout1.setLayoutParams(new LinearLayout.LayoutParams(getResources().getInteger(R.integer.multibaner_lin_height), 0, 0.5f));
                                        horizontalLinearLayout1.setGravity(Gravity.CENTER);
                                        horizontalLinearLayout1.setWeightSum(1f);
                                        horizontalLinearLayout1.setOrientation(LinearLayout.HORIZONTAL);


                                        LinearLayout horizontalLinearLayout2 = new LinearLayout(mainActivity);
                                        horizontalLinearLayout2.setLayoutParams(new LinearLayout.LayoutParams(getResources().getInteger(R.integer.multibaner_lin_height), 0, 0.5f));
                                        horizontalLinearLayout2.setGravity(Gravity.CENTER);
                                        horizontalLinearLayout2.setWeightSum(1f);
                                        horizontalLinearLayout2.setOrientation(LinearLayout.HORIZONTAL);

                                        // For example, one item gives bannerCount 1 and five items
                                        // give 2.
                                        if (categoryList.get(catCount).getProductList().size() >= 2) {
                                            bannerCount = 2;
                                        } else {
                                            bannerCount = 1;
                                        }
                                        for (int imageCount = 0; imageCount < bannerCount; imageCount++) {

                                            LinearLayout linearLayout = new LinearLayout(mainActivity);

                                            // Each image cell has zero width and weight 0.5 so two
                                            // cells share a line. Only the left cell gets a right
                                            // margin and only the right cell a left margin, which
                                            // leaves a gap of twice padding_5 between them.
                                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                                    0,
                                                    ViewGroup.LayoutParams.MATCH_PARENT, 0.5f);
                                            lp.gravity = Gravity.CENTER;

                                            if (imageCount == 0) {
                                                lp.setMargins(0, 0, getResources().getInteger(R.integer.padding_5), 0);
                                            } else if (imageCount == 1) {
                                                lp.setMargins(getResources().getInteger(R.integer.padding_5), 0, 0, 0);
                                            }

                                            linearLayout.setLayoutParams(lp);
                                            linearLayout.setGravity(Gravity.CENTER);

                                            ImageView imageView = new ImageView(mainActivity);
                                            // The id is the item index and the tag is the whole
                                            // category. onClick needs both to find the tapped
                                            // product.
                                            imageView.setId(imageCount);
                                            imageView.setAdjustViewBounds(true);
                                            imageView.setBackgroundColor(Color.WHITE);

                                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                            imageView.setTag(categoryList.get(catCount));

                                            // Picasso loads the image asynchronously with a
                                            // placeholder. An exception thrown while setting up
                                            // the request, for example for an index the list does
                                            // not have, is logged and the cell stays empty.
                                            try {
                                                Picasso.with(mainActivity).load(categoryList.get(catCount).getProductList().get(imageCount).getImgUrl()).placeholder(R.drawable.bg_placeholder).into(imageView);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // The scale setting overrides the CENTER_INSIDE set
                                            // above: "1" gives CENTER_CROP, and any other
                                            // non-empty value keeps CENTER_INSIDE.
                                            if (mStringSize != null && !mStringSize.equalsIgnoreCase("")) {
                                                if (mStringSize.equalsIgnoreCase("1"))
                                                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                                else
                                                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                            }

                                            if (imageCount == 0) {
                                                imageView.setLayoutParams(para);
                                            } else if (imageCount == 1) {
                                                imageView.setLayoutParams(para);
                                            }
                                            // clickListener is the separate fragment instance
                                            // created in onCreateView. Its onClick routes
                                            // multiple_banner taps to performClickActionCategory.
                                            imageView.setOnClickListener(clickListener);
                                            linearLayout.addView(imageView);
                                            horizontalLinearLayout1.addView(linearLayout);
                                        }

                                        // Every item from index 2 on goes into the second line.
                                        // Only indexes 2 and 3 get side margins, so with five
                                        // items the cell for index 4 has none. These images do not
                                        // set adjustViewBounds.
                                        for (int imageCount = 2; imageCount < categoryList.get(catCount).getProductList().size(); imageCount++) {
                                            LinearLayout linearLayout = new LinearLayout(mainActivity);

                                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                                    0,
                                                    ViewGroup.LayoutParams.MATCH_PARENT, 0.5f);
                                            lp.gravity = Gravity.CENTER;
                                            if (imageCount == 2) {
                                                lp.setMargins(0, 0, getResources().getInteger(R.integer.padding_5), 0);
                                            } else if (imageCount == 3) {
                                                lp.setMargins(getResources().getInteger(R.integer.padding_5), 0, 0, 0);
                                            }
                                            linearLayout.setGravity(Gravity.CENTER);
                                            linearLayout.setLayoutParams(lp);

                                            ImageView imageView = new ImageView(mainActivity);
                                            imageView.setId(imageCount);


                                            imageView.setBackgroundColor(Color.WHITE);
                                            imageView.setTag(categoryList.get(catCount));
                                            try {
                                                Picasso.with(mainActivity).load(categoryList.get(catCount).getProductList().get(imageCount).getImgUrl()).placeholder(R.drawable.bg_placeholder).into(imageView);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (mStringSize != null && !mStringSize.equalsIgnoreCase("")) {
                                                if (mStringSize.equalsIgnoreCase("1"))
                                                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                                else
                                                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                            }

                                            if (imageCount == 2) {
                                                imageView.setLayoutParams(para);
                                            } else if (imageCount == 3) {
                                                imageView.setLayoutParams(para);
                                            }

                                            imageView.setOnClickListener(clickListener);
                                            linearLayout.addView(imageView);
                                            horizontalLinearLayout2.addView(linearLayout);
                                        }
                                        // With two or fewer items only the first line is added.
                                        // Otherwise both lines are added to the weighted
                                        // container.
                                        if (categoryList.get(catCount).getProductList().size() <= 2) {
                                            linearLayoutView.addView(horizontalLinearLayout1);
                                            horizontalLinearLayout2.setVisibility(View.GONE);
                                        } else {
                                            linearLayoutView.addView(horizontalLinearLayout1);
                                            linearLayoutView.addView(horizontalLinearLayout2);
                                        }

                                    } else if (categoryList.get(catCount).getView_type().equalsIgnoreCase("multiple_product")) {
                                        // multiple_product builds up to four product tiles by hand
                                        // in a two-by-two grid. Tile N shows item N-1 with its
                                        // image, a discount badge, optional name and SKU lines,
                                        // and a price line.
                                        relativeLayoutSlider.setVisibility(View.GONE);
                                        linearLayoutView.setOrientation(LinearLayout.VERTICAL);

                                        // Uses the shared full-width frame params with a small
                                        // left padding.
                                        linearLayoutView.setLayoutParams(lpFrame);
                                        linearLayoutView.setPadding(5, 0, 0, 0);

                                        LinearLayout horizontalLinearLayout1 = new LinearLayout(mainActivity);
                                        // These four lines hold each tile's current price and
                                        // struck-through price. Their size comes from the
                                        // width_image_test and dynamic_textview_height integer
                                        // resources.
                                        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_image_test), getResources().getInteger(R.integer.dynamic_textview_height));
                                        horizontalLinearLayout1.setBackgroundColor(Color.WHITE);
                                        para.setMargins(3, 0, 0, 3);
                                        horizontalLinearLayout1.setLayoutParams(para);

                                        LinearLayout horizontalLinearLayout2 = new LinearLayout(mainActivity);
                                        LinearLayout.LayoutParams para1 = new LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_image_test), getResources().getInteger(R.integer.dynamic_textview_height));
                                        horizontalLinearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                                        para1.setMargins(3, 0, 0, 3);
                                        horizontalLinearLayout2.setBackgroundColor(Color.WHITE);
                                        horizontalLinearLayout2.setLayoutParams(para1);

                                        LinearLayout horizontalLinearLayout3 = new LinearLayout(mainActivity);
                                        LinearLayout.LayoutParams para2 = new LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_image_test), getResources().getInteger(R.integer.dynamic_textview_height));
                                        para2.setMargins(3, 0, 0, 3);
                                        horizontalLinearLayout3.setOrientation(LinearLayout.HORIZONTAL);
                                        horizontalLinearLayout3.setBackgroundColor(Color.WHITE);
                                        horizontalLinearLayout3.setLayoutParams(para2);

                                        LinearLayout horizontalLinearLayout4 = new LinearLayout(mainActivity);
                                        LinearLayout.LayoutParams para3 = new LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_image_test), getResources().getInteger(R.integer.dynamic_textview_height));
                                        para3.setMargins(3, 0, 0, 3);


                                        horizontalLinearLayout4.setOrientation(LinearLayout.HORIZONTAL);
                                        horizontalLinearLayout4.setBackgroundColor(Color.WHITE);

                                        horizontalLinearLayout4.setLayoutParams(para3);

                                        // The four tile columns. Tiles 1 and 3 use para5 with no
                                        // margin, while tiles 2 and 4 use para4 with a left margin
                                        // of 10, which separates the second column from the first.
                                        // All four get the black shape background.
                                        LinearLayout.LayoutParams para5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        LinearLayout verticalLinerlayout1 = new LinearLayout(mainActivity);
                                        verticalLinerlayout1.setPadding(7, 7, 7, 7);
                                        verticalLinerlayout1.setOrientation(LinearLayout.VERTICAL);
                                        verticalLinerlayout1.setLayoutParams(para5);
                                        verticalLinerlayout1.setBackground(getResources().getDrawable(R.drawable.shape_black));

                                        LinearLayout.LayoutParams para4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        para4.setMargins(10, 0, 0, 0);

                                        LinearLayout verticalLinerlayout2 = new LinearLayout(mainActivity);
                                        verticalLinerlayout2.setPadding(7, 7, 7, 7);
                                        verticalLinerlayout2.setOrientation(LinearLayout.VERTICAL);
                                        verticalLinerlayout2.setLayoutParams(para4);
                                        verticalLinerlayout2.setBackground(getResources().getDrawable(R.drawable.shape_black));


                                        LinearLayout verticalLinerlayout3 = new LinearLayout(mainActivity);
                                        verticalLinerlayout3.setPadding(7, 7, 7, 7);
                                        verticalLinerlayout3.setOrientation(LinearLayout.VERTICAL);
                                        verticalLinerlayout3.setLayoutParams(para5);
                                        verticalLinerlayout3.setBackground(getResources().getDrawable(R.drawable.shape_black));

                                        LinearLayout verticalLinerlayout4 = new LinearLayout(mainActivity);
                                        verticalLinerlayout4.setPadding(7, 7, 7, 7);

                                        verticalLinerlayout4.setOrientation(LinearLayout.VERTICAL);
                                        verticalLinerlayout4.setLayoutParams(para4);

                                        verticalLinerlayout4.setBackground(getResources().getDrawable(R.drawable.shape_black));


                                        // Two grid lines: linearLayout1 takes tiles 1 and 2, and
                                        // linearLayout2 takes tiles 3 and 4. para8 to para11 size
                                        // the product images.
                                        LinearLayout linearLayout1 = new LinearLayout(mainActivity);
                                        LinearLayout.LayoutParams para8 = new LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_image_test), getResources().getInteger(R.integer.height_image_test));
                                        linearLayout1.setPadding(10, 10, 10, 5);
                                        para8.setMargins(3, 3, 3, 3);

                                        LinearLayout linearLayout2 = new LinearLayout(mainActivity);
                                        LinearLayout.LayoutParams para9 = new LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_image_test), getResources().getInteger(R.integer.height_image_test));
                                        linearLayout2.setPadding(10, 10, 10, 5);

                                        linearLayout2.setGravity(Gravity.CENTER);
                                        para9.setMargins(3, 3, 3, 3);

                                        LinearLayout linearLayout3 = new LinearLayout(mainActivity);
                                        LinearLayout.LayoutParams para10 = new LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_image_test), getResources().getInteger(R.integer.height_image_test));
                                        linearLayout3.setPadding(10, 0, 10, 10);
                                        para10.setMargins(3, 3, 0, 0);

                                        LinearLayout linearLayout4 = new LinearLayout(mainActivity);
                                        LinearLayout.LayoutParams para11 = new LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_image_test), getResources().getInteger(R.integer.height_image_test));
                                        linearLayout4.setPadding(10, 0, 10, 10);
                                        para11.setMargins(3, 3, 3, 3);

                                        // As with the banner images, the tile id is the item
                                        // index, so a tap on any view of tile 1 resolves to item
                                        // 0.
                                        ImageView img1 = new ImageView(mainActivity);
                                        img1.setId(0);
                                        img1.setTag(categoryList.get(catCount));

                                        // Tile 1 is built only when the list has at least one item
                                        // and the first item is not null.
                                        if (categoryList.get(catCount).getProductList() != null && categoryList.get(catCount).getProductList().size() > 0) {
                                            if (categoryList.get(catCount).getProductList().get(0) != null) {
                                                // A missing or empty URL loads only the placeholder
                                                // drawable.
                                                if (categoryList.get(catCount).getProductList().get(0).getImgUrl() != null && !categoryList.get(catCount).getProductList().get(0).getImgUrl().equalsIgnoreCase("")) {
                                                    try {
                                                        Picasso.with(mainActivity).load(categoryList.get(catCount).getProductList().get(0).getImgUrl()).placeholder(R.drawable.bg_placeholder).into(img1);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    try {
                                                        Picasso.with(mainActivity).load(R.drawable.bg_placeholder).into(img1);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                // For product tiles the scale setting "1" gives
                                                // FIT_CENTER instead of CENTER_CROP.
                                                if (mStringSize != null && !mStringSize.equalsIgnoreCase("")) {
                                                    if (mStringSize.equalsIgnoreCase("1"))
                                                        img1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                                    else
                                                        img1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                                }
                                                img1.setLayoutParams(para8);
                                                img1.setBackgroundColor(Color.WHITE);
                                                img1.setOnClickListener(clickListener);
                                                verticalLinerlayout1.addView(img1);

                                                TextView textViewBrand = new TextView(mainActivity);
                                                textViewBrand.setId(0);
                                                textViewBrand.setTag(categoryList.get(catCount));

                                                // Name and SKU lines share the image width and the
                                                // fixed text-line height, so long text is cut with
                                                // an ellipsis at the end.
                                                LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_image_test), getResources().getInteger(R.integer.dynamic_textview_height));
                                                lp5.setMargins(3, 0, 0, 0);
                                                textViewBrand.setLayoutParams(lp5);
                                                textViewBrand.setPadding(5, 0, 5, 0);
                                                textViewBrand.setTextColor(Color.BLACK);

                                                textViewBrand.setGravity(Gravity.LEFT);
                                                textViewBrand.setSingleLine(true);
                                                textViewBrand.setEllipsize(TextUtils.TruncateAt.END);

                                                textViewBrand.setBackgroundColor(Color.WHITE);
                                                textViewBrand.setTextSize(getResources().getDimension(R.dimen.category_textsize));
                                                if (categoryList.get(catCount).getProductList().get(0).getName() != null) {
                                                    textViewBrand.setText(categoryList.get(catCount).getProductList().get(0).getName());
                                                }
                                                textViewBrand.setOnClickListener(clickListener);


                                                TextView textViewSku = new TextView(mainActivity);
                                                textViewSku.setId(0);
                                                textViewSku.setTag(categoryList.get(catCount));
                                                LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_image_test), getResources().getInteger(R.integer.dynamic_textview_height));
                                                lp6.setMargins(3, 0, 0, 0);
                                                textViewSku.setLayoutParams(lp6);
                                                textViewSku.setPadding(5, 0, 5, 0);
                                                textViewSku.setGravity(Gravity.LEFT);
                                                textViewSku.setSingleLine(true);
                                                textViewSku.setTextColor(Color.BLACK);

                                                textViewSku.setEllipsize(TextUtils.TruncateAt.END);
                                                textViewSku.setBackgroundColor(Color.WHITE);

                                                textViewSku.setTextSize(getResources().getDimension(R.dimen.category_textsize));
                                                if (categoryList.get(catCount).getProductList().get(0).getSku() != null) {
                                                    // The SKU line starts with the configured label; for
                                                    // example, label "SKU: " and SKU "A-1" give "SKU:
                                                    // A-1".
                                                    textViewSku.setText(mStringSkuName + categoryList.get(catCount).getProductList().get(0).getSku());
                                                }
                                                textViewSku.setOnClickListener(clickListener);


                                                TextView textViewPrice = new TextView(mainActivity);
                                                textViewPrice.setId(0);
                                                textViewPrice.setTag(categoryList.get(catCount));
                                                // Price and struck price wrap their content so that
                                                // both fit side by side on the price line.
                                                LinearLayout.LayoutParams lp15 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                lp15.setMargins(10, 0, 20, 5);
                                                textViewPrice.setLayoutParams(lp15);
                                                textViewPrice.setGravity(Gravity.LEFT);
                                                textViewPrice.setTextColor(Color.BLACK);

                                                textViewPrice.setSingleLine(true);
                                                textViewPrice.setEllipsize(TextUtils.TruncateAt.END);
                                                textViewPrice.setBackgroundColor(Color.WHITE);
                                                textViewPrice.setTypeface(null, Typeface.BOLD);
                                                textViewPrice.setTextSize(getResources().getDimension(R.dimen.category_textsize));
                                                textViewPrice.setOnClickListener(clickListener);

                                                TextView strikePriceTxtView = new TextView(mainActivity);
                                                strikePriceTxtView.setId(0);
                                                strikePriceTxtView.setTag(categoryList.get(catCount));
                                                strikePriceTxtView.setGravity(Gravity.LEFT);
                                                strikePriceTxtView.setTextColor(Color.BLACK);

                                                strikePriceTxtView.setSingleLine(true);
                                                strikePriceTxtView.setEllipsize(TextUtils.TruncateAt.END);
                                                strikePriceTxtView.setTextSize(getResources().getDimension(R.dimen.category_textsize_small));
                                                LinearLayout.LayoutParams lp7_1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                lp7_1.setMargins(10, 0, 20, 5);
                                                strikePriceTxtView.setLayoutParams(lp7_1);
                                                // Adds the strike-through flag to the existing paint
                                                // flags, so the regular price is shown crossed out.
                                                strikePriceTxtView.setPaintFlags(strikePriceTxtView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                strikePriceTxtView.setOnClickListener(clickListener);

                                                TextView textViewSavings = new TextView(mainActivity);
                                                textViewSavings.setId(0);
                                                textViewSavings.setTag(categoryList.get(catCount));
                                                textViewSavings.setGravity(Gravity.LEFT);
                                                textViewSavings.setSingleLine(true);
                                                textViewSavings.setTextSize(getResources().getDimension(R.dimen.category_textsize));
                                                LinearLayout.LayoutParams lp8 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                // The negative top margin pulls the discount badge
                                                // up by 15 pixels, so it overlaps the bottom of the
                                                // image above it.
                                                lp8.setMargins(3, -15, 5, 5);
                                                textViewSavings.setPadding(5, 0, 5, 5);
                                                textViewSavings.setLayoutParams(lp8);
                                                textViewSavings.setEllipsize(TextUtils.TruncateAt.END);
                                                textViewSavings.setTextColor(Color.WHITE);

                                                textViewSavings.setOnClickListener(clickListener);

                                                // The current price always goes first on the price
                                                // line. The struck-through price is added after it
                                                // only when a special price applies.
                                                horizontalLinearLayout1.addView(textViewPrice);

                                                // A special price counts only when it is non-null,
                                                // non-empty and not "0". Then the bold price shows
                                                // the special price, the struck price shows the
                                                // regular price, and the badge shows the discount on
                                                // a red shape. Otherwise the bold price shows the
                                                // regular price and the badge gets a white shape
                                                // with no text.
                                                if (categoryList.get(catCount).getProductList().get(0).getSpecialprice() != null && !categoryList.get(catCount).getProductList().get(0).getSpecialprice().equalsIgnoreCase("") && !categoryList.get(catCount).getProductList().get(0).getSpecialprice().equalsIgnoreCase("0")) {
                                                    textViewPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, Double.parseDouble(categoryList.get(catCount).getProductList().get(0).getSpecialprice()), currencyRate, "##,###,##0.##"));
                                                    strikePriceTxtView.setText(Utility.getDecimalFormateForCheckout(mainActivity, categoryList.get(catCount).getProductList().get(0).getPrice(), currencyRate, "##,###,##0.##"));

                                                    // Tile 1 formats the discount with the pattern ##.##
                                                    // and a line break, so 12.5 gives "12.5%" over "OFF"
                                                    // and 20.0 gives "20%". The other tiles format it
                                                    // through Utility, with "% OFF" on one line.
                                                    String strDiscount = new DecimalFormat("##.##").format(Double.parseDouble(categoryList.get(catCount).getProductList().get(0).getDiscount()));
                                                    textViewSavings.setText(strDiscount + "%" + "\nOFF");
                                                    horizontalLinearLayout1.addView(strikePriceTxtView);
                                                    textViewSavings.setBackground(getResources().getDrawable(R.drawable.shape_red_rectangle));

                                                } else {
                                                    textViewSavings.setBackground(getResources().getDrawable(R.drawable.shape_white_rectangle));
                                                    textViewPrice.setGravity(Gravity.LEFT);
                                                    textViewPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, categoryList.get(catCount).getProductList().get(0).getPrice(), currencyRate, "##,###,##0.##"));
                                                }

                                                // Tile order from the top: image, discount badge,
                                                // optional name, optional SKU line, price line.
                                                verticalLinerlayout1.addView(textViewSavings);
                                                Utility.debugger("Android scale...." + mStringScaleSize);

                                                // Name line: hidden for "1", added for any other
                                                // non-empty value, and never added when the setting
                                                // is empty.
                                                if (mStringScaleSize != null && !mStringScaleSize.equalsIgnoreCase("")) {
                                                    if (mStringScaleSize.equalsIgnoreCase("1")) {
                                                        Utility.debugger("Android scale in if....");
                                                        textViewBrand.setVisibility(View.GONE);
                                                    } else {
                                                        Utility.debugger("Android scale in else....");
                                                        verticalLinerlayout1.addView(textViewBrand);
                                                    }
                                                }
                                                // The SKU line is added only when mStringSkuEnable
                                                // equals "1", ignoring case.
                                                if (!mStringSkuEnable.equalsIgnoreCase("") &&
                                                        mStringSkuEnable.equalsIgnoreCase("1")) {
                                                    verticalLinerlayout1.addView(textViewSku);
                                                }

                                                // The tile itself is also clickable. Its id keeps
                                                // the default, so onClick reads item at the view's
                                                // own id rather than this tile's index.
                                                verticalLinerlayout1.addView(horizontalLinearLayout1);
                                                verticalLinerlayout1.setOnClickListener(clickListener);
                                                // Price visibility follows the price mode. "1"
                                                // always shows; "3" shows only for login data whose
                                                // user is_active is not "2"; any other value hides
                                                // the price, the struck price and the badge.
                                                if (mStringWishlistPrice.equalsIgnoreCase("1")) {
                                                    textViewPrice.setVisibility(View.VISIBLE);
                                                    strikePriceTxtView.setVisibility(View.VISIBLE);
                                                    textViewSavings.setVisibility(View.VISIBLE);
                                                } else if (mStringWishlistPrice.equalsIgnoreCase("3")) {
                                                    if (mGetLoginData != null && mGetLoginData.getData() != null && !mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                                                        textViewPrice.setVisibility(View.VISIBLE);
                                                        strikePriceTxtView.setVisibility(View.VISIBLE);
                                                        textViewSavings.setVisibility(View.VISIBLE);
                                                    } else {
                                                        textViewPrice.setVisibility(View.GONE);
                                                        strikePriceTxtView.setVisibility(View.GONE);
                                                        textViewSavings.setVisibility(View.GONE);
                                                    }

                                                } else {
                                                    textViewPrice.setVisibility(View.GONE);
                                                    strikePriceTxtView.setVisibility(View.GONE);
                                                    textViewSavings.setVisibility(View.GONE);
                                                }
                                            }
                                            // Tile 2 is built only when a second item exists. It
                                            // repeats tile 1's steps with id 1 and writes into
                                            // verticalLinerlayout2 and horizontalLinearLayout2.
                                            if (categoryList.get(catCount).getProductList().size() > 1) {
                                                ImageView imgLL21 = new ImageView(mainActivity);
                                                imgLL21.setId(1);
                                                imgLL21.setTag(categoryList.get(catCount));

                                                if (categoryList.get(catCount).getProductList().get(1) != null) {
                                                    if (categoryList.get(catCount).getProductList().get(1).getImgUrl() != null && !categoryList.get(catCount).getProductList().get(1).getImgUrl().equalsIgnoreCase("")) {
                                                        try {
                                                            Picasso.with(mainActivity).load(categoryList.get(catCount).getProductList().get(1).getImgUrl()).placeholder(R.drawable.bg_placeholder).into(imgLL21);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        try {
                                                            // Without a usable URL the load is attempted without
                                                            // a placeholder, and any exception it throws is
                                                            // logged.
                                                            Picasso.with(mainActivity).load(categoryList.get(catCount).getProductList().get(1).getImgUrl()).into(imgLL21);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    if (mStringSize != null && !mStringSize.equalsIgnoreCase("")) {
                                                        if (mStringSize.equalsIgnoreCase("1"))
                                                            imgLL21.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                                        else
                                                            imgLL21.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                                    }
                                                    imgLL21.setLayoutParams(para9);
                                                    imgLL21.setBackgroundColor(Color.WHITE);
                                                    imgLL21.setOnClickListener(clickListener);
                                                    verticalLinerlayout2.addView(imgLL21);
                                                    TextView textViewBrand1 = new TextView(mainActivity);
                                                    textViewBrand1.setId(1);

                                                    textViewBrand1.setTag(categoryList.get(catCount));
                                                    LinearLayout.LayoutParams lp55 = new LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_image_test), getResources().getInteger(R.integer.dynamic_textview_height));
                                                    lp55.setMargins(3, 0, 0, 0);
                                                    textViewBrand1.setLayoutParams(lp55);
                                                    textViewBrand1.setGravity(Gravity.LEFT);
                                                    textViewBrand1.setPadding(5, 0, 5, 0);
                                                    textViewBrand1.setSingleLine(true);
                                                    textViewBrand1.setEllipsize(TextUtils.TruncateAt.END);
                                                    textViewBrand1.setTextColor(Color.BLACK);

                                                    textViewBrand1.setBackgroundColor(Color.WHITE);
                                                    textViewBrand1.setTextSize(getResources().getDimension(R.dimen.category_textsize));
                                                    if (categoryList.get(catCount).getProductList().get(1).getName() != null) {
                                                        textViewBrand1.setText(categoryList.get(catCount).getProductList().get(1).getName());
                                                    }
                                                    textViewBrand1.setOnClickListener(clickListener);


                                                    TextView textViewSku21 = new TextView(mainActivity);
                                                    textViewSku21.setId(1);
                                                    textViewSku21.setTag(categoryList.get(catCount));
                                                    LinearLayout.LayoutParams lp56 = new LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_image_test), getResources().getInteger(R.integer.dynamic_textview_height));
                                                    lp56.setMargins(3, 0, 0, 0);
                                                    textViewSku21.setLayoutParams(lp56);

                                                    textViewSku21.setPadding(5, 0, 5, 0);
                                                    textViewSku21.setGravity(Gravity.LEFT);
                                                    textViewSku21.setSingleLine(true);
                                                    textViewSku21.setEllipsize(TextUtils.TruncateAt.END);

                                                    textViewSku21.setTextColor(Color.BLACK);
                                                    textViewSku21.setBackgroundColor(Color.WHITE);
                                                    textViewSku21.setTextSize(getResources().getDimension(R.dimen.category_textsize));
                                                    if (categoryList.get(catCount).getProductList().get(1).getSku() != null) {
                                                        textViewSku21.setText(mStringSkuName + categoryList.get(catCount).getProductList().get(1).getSku());
                                                    }
                                                    textViewSku21.setOnClickListener(clickListener);


                                                    TextView textViewPrice1 = new TextView(mainActivity);
                                                    textViewPrice1.setId(1);
                                                    textViewPrice1.setTag(categoryList.get(catCount));

                                                    LinearLayout.LayoutParams lp13 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                    lp13.setMargins(10, 0, 20, 5);
                                                    textViewPrice1.setLayoutParams(lp13);

                                                    textViewPrice1.setTextColor(Color.BLACK);

                                                    textViewPrice1.setGravity(Gravity.LEFT);
                                                    textViewPrice1.setSingleLine(true);
                                                    textViewPrice1.setEllipsize(TextUtils.TruncateAt.END);
                                                    textViewPrice1.setBackgroundColor(Color.WHITE);
                                                    textViewPrice1.setTypeface(null, Typeface.BOLD);
                                                    textViewPrice1.setTextSize(getResources().getDimension(R.dimen.category_textsize));
                                                    // The regular price is set first and replaced below
                                                    // when a special price applies.
                                                    textViewPrice1.setText(Utility.getDecimalFormateForCheckout(mainActivity, categoryList.get(catCount).getProductList().get(1).getPrice(), currencyRate, "##,###,##0.##"));
                                                    textViewPrice1.setOnClickListener(clickListener);

                                                    TextView strikePriceTxtView1 = new TextView(mainActivity);
                                                    strikePriceTxtView1.setId(1);
                                                    strikePriceTxtView1.setTag(categoryList.get(catCount));
                                                    strikePriceTxtView1.setGravity(Gravity.LEFT);
                                                    strikePriceTxtView1.setSingleLine(true);
                                                    strikePriceTxtView1.setEllipsize(TextUtils.TruncateAt.END);
                                                    strikePriceTxtView1.setTextColor(Color.BLACK);
                                                    strikePriceTxtView1.setTextSize(getResources().getDimension(R.dimen.category_textsize_small));
                                                    LinearLayout.LayoutParams lp16 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                    lp16.setMargins(10, 0, 20, 5);
                                                    strikePriceTxtView1.setLayoutParams(lp16);
                                                    strikePriceTxtView1.setPaintFlags(strikePriceTxtView1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                    strikePriceTxtView1.setOnClickListener(clickListener);

                                                    TextView textViewSavings1 = new TextView(mainActivity);
                                                    textViewSavings1.setId(1);

                                                    textViewSavings1.setTag(categoryList.get(catCount));
                                                    textViewSavings1.setGravity(Gravity.LEFT);
                                                    textViewSavings1.setSingleLine(true);

                                                    textViewSavings1.setTextSize(getResources().getDimension(R.dimen.category_textsize));
                                                    LinearLayout.LayoutParams lp81 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                    lp81.setMargins(3, -15, 5, 5);

                                                    textViewSavings1.setPadding(5, 0, 5, 5);

                                                    textViewSavings1.setLayoutParams(lp81);
                                                    textViewSavings1.setEllipsize(TextUtils.TruncateAt.END);

                                                    textViewSavings1.setTextColor(Color.WHITE);
                                                    textViewSavings1.setOnClickListener(clickListener);

                                                    horizontalLinearLayout2.addView(textViewPrice1);
                                                    // Same special-price rule as tile 1: non-null,
                                                    // non-empty and not "0".
                                                    if (categoryList.get(catCount).getProductList().get(1).getSpecialprice() != null && !categoryList.get(catCount).getProductList().get(1).getSpecialprice().equalsIgnoreCase("") && !categoryList.get(catCount).getProductList().get(1).getSpecialprice().equalsIgnoreCase("0")) {
                                                        textViewPrice1.setText(Utility.getDecimalFormateForCheckout(mainActivity, Double.parseDouble(categoryList.get(catCount).getProductList().get(1).getSpecialprice()), currencyRate, "##,###,##0.##"));
                                                        strikePriceTxtView1.setText(Utility.getDecimalFormateForCheckout(mainActivity, categoryList.get(catCount).getProductList().get(1).getPrice(), currencyRate, "##,###,##0.##"));

                                                        // The discount text comes from Utility with rate
                                                        // 1.0, so the currency rate is not applied to a
                                                        // percentage, and it ends in "% OFF".
                                                        textViewSavings1.setText(Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, Double.valueOf(categoryList.get(catCount).getProductList().get(1).getDiscount()), 1.0, "##,###,##0.##") + "% OFF");
                                                        horizontalLinearLayout2.addView(strikePriceTxtView1);
                                                        textViewSavings1.setBackground(getResources().getDrawable(R.drawable.shape_red_rectangle));
                                                    } else {
                                                        textViewSavings1.setBackground(getResources().getDrawable(R.drawable.shape_white_rectangle));
                                                        textViewPrice1.setGravity(Gravity.LEFT);
                                                        textViewPrice1.setText(Utility.getDecimalFormateForCheckout(mainActivity, categoryList.get(catCount).getProductList().get(1).getPrice(), currencyRate, "##,###,##0.##"));
                                                    }
                                                    verticalLinerlayout2.addView(textViewSavings1);

                                                    // The same three-way name rule as tile 1 applies to
                                                    // tile 2.
                                                    if (mStringScaleSize != null && !mStringScaleSize.equalsIgnoreCase("")) {
                                                        if (mStringScaleSize.equalsIgnoreCase("1")) {
                                                            textViewBrand1.setVisibility(View.GONE);
                                                        } else {
                                                            verticalLinerlayout2.addView(textViewBrand1);
                                                        }
                                                    }
                                                    if (!mStringSkuEnable.equalsIgnoreCase("") &&
                                                            mStringSkuEnable.equalsIgnoreCase("1")) {
                                                        verticalLinerlayout2.addView(textViewSku21);
                                                    }
                                                    verticalLinerlayout2.addView(horizontalLinearLayout2);
                                                    verticalLinerlayout2.setOnClickListener(clickListener);


                                                    if (mStringWishlistPrice.equalsIgnoreCase("1")) {
                                                        textViewPrice1.setVisibility(View.VISIBLE);
                                                        strikePriceTxtView1.setVisibility(View.VISIBLE);

                                                        textViewSavings1.setVisibility(View.VISIBLE);

                                                    } else if (mStringWishlistPrice.equalsIgnoreCase("3")) {
                                                        if (mGetLoginData != null && mGetLoginData.getData() != null && !mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                                                            textViewPrice1.setVisibility(View.VISIBLE);
                                                            strikePriceTxtView1.setVisibility(View.VISIBLE);

                                                            textViewSavings1.setVisibility(View.VISIBLE);
                                                        } else {
                                                            textViewPrice1.setVisibility(View.GONE);
                                                            strikePriceTxtView1.setVisibility(View.GONE);

                                                            textViewSavings1.setVisibility(View.GONE);
                                                        }

                                                    } else {
                                                        textViewPrice1.setVisibility(View.GONE);
                                                        strikePriceTxtView1.setVisibility(View.GONE);

                                                        textViewSavings1.setVisibility(View.GONE);
                                                    }
                                                }

                                                Utility.debugger("Android product size..." + categoryList.get(catCount).getProductList().size());

                                                // Tiles 3 and 4 are built only when a third item
                                                // exists. Tile 3 mirrors tile 2 with id 2 and fills
                                                // the first column of the second grid line.
                                                if (categoryList.get(catCount).getProductList().size() > 2) {
                                                    ImageView imgLL1 = new ImageView(mainActivity);
                                                    imgLL1.setId(2);
                                                    imgLL1.setTag(categoryList.get(catCount));

                                                    if (categoryList.get(catCount).getProductList().get(2) != null) {
                                                        if (categoryList.get(catCount).getProductList().get(2).getImgUrl() != null && !categoryList.get(catCount).getProductList().get(2).getImgUrl().equalsIgnoreCase("")) {
                                                            try {
                                                                Picasso.with(mainActivity).load(categoryList.get(catCount).getProductList().get(2).getImgUrl()).placeholder(R.drawable.bg_placeholder).into(imgLL1);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            try {
                                                                Picasso.with(mainActivity).load(categoryList.get(catCount).getProductList().get(2).getImgUrl()).placeholder(R.drawable.bg_placeholder).into(imgLL1);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }

                                                        if (mStringSize != null && !mStringSize.equalsIgnoreCase("")) {
                                                            if (mStringSize.equalsIgnoreCase("1"))
                                                                imgLL1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                                            else
                                                                imgLL1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                                        }
                                                        imgLL1.setLayoutParams(para10);
                                                        imgLL1.setBackgroundColor(Color.WHITE);
                                                        imgLL1.setOnClickListener(clickListener);
                                                        verticalLinerlayout3.addView(imgLL1);
                                                        TextView textViewBrand2 = new TextView(mainActivity);
                                                        textViewBrand2.setId(2);
                                                        textViewBrand2.setTag(categoryList.get(catCount));

                                                        LinearLayout.LayoutParams lp51 = new LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_image_test), getResources().getInteger(R.integer.dynamic_textview_height));
                                                        lp51.setMargins(3, 0, 0, 0);

                                                        textViewBrand2.setLayoutParams(lp51);
                                                        textViewBrand2.setPadding(5, 0, 5, 0);
                                                        textViewBrand2.setGravity(Gravity.LEFT);
                                                        textViewBrand2.setSingleLine(true);

                                                        textViewBrand2.setTextColor(Color.BLACK);
                                                        textViewBrand2.setEllipsize(TextUtils.TruncateAt.END);
                                                        textViewBrand2.setBackgroundColor(Color.WHITE);
                                                        textViewBrand2.setTextSize(getResources().getDimension(R.dimen.category_textsize));
                                                        if (categoryList.get(catCount).getProductList().get(2).getName() != null) {
                                                            textViewBrand2.setText(categoryList.get(catCount).getProductList().get(2).getName());
                                                        }
                                                        textViewBrand2.setOnClickListener(clickListener);


                                                        TextView textViewSku22 = new TextView(mainActivity);
                                                        textViewSku22.setId(2);
                                                        textViewSku22.setTag(categoryList.get(catCount));
                                                        LinearLayout.LayoutParams lp57 = new LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_image_test), getResources().getInteger(R.integer.dynamic_textview_height));
                                                        lp57.setMargins(3, 0, 0, 0);
                                                        textViewSku22.setLayoutParams(lp57);


                                                        textViewSku22.setPadding(5, 0, 5, 0);
                                                        textViewSku22.setGravity(Gravity.LEFT);
                                                        textViewSku22.setSingleLine(true);
                                                        textViewSku22.setTextColor(Color.BLACK);
                                                        textViewSku22.setEllipsize(TextUtils.TruncateAt.END);
                                                        textViewSku22.setBackgroundColor(Color.WHITE);
                                                        textViewSku22.setTextSize(getResources().getDimension(R.dimen.category_textsize));
                                                        if (categoryList.get(catCount).getProductList().get(2).getSku() != null) {
                                                            textViewSku22.setText(mStringSkuName + categoryList.get(catCount).getProductList().get(2).getSku());
                                                        }
                                                        textViewSku22.setOnClickListener(clickListener);

                                                        TextView textViewPrice2 = new TextView(mainActivity);
                                                        textViewPrice2.setId(2);
                                                        textViewPrice2.setTag(categoryList.get(catCount));
                                                        LinearLayout.LayoutParams lp14 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                        lp14.setMargins(10, 0, 20, 5);
                                                        textViewPrice2.setLayoutParams(lp14);
                                                        textViewPrice2.setLayoutParams(lp14);
                                                        textViewPrice2.setGravity(Gravity.LEFT);
                                                        textViewPrice2.setSingleLine(true);
                                                        textViewPrice2.setEllipsize(TextUtils.TruncateAt.END);
                                                        textViewPrice2.setTextColor(Color.BLACK);

                                                        textViewPrice2.setBackgroundColor(Color.WHITE);
                                                        textViewPrice2.setTypeface(null, Typeface.BOLD);
                                                        textViewPrice2.setTextSize(getResources().getDimension(R.dimen.category_textsize));
                                                        // As for tile 2, the regular price goes in first and
                                                        // the special-price check below may replace it.
                                                        textViewPrice2.setText(Utility.getDecimalFormateForCheckout(mainActivity, categoryList.get(catCount).getProductList().get(2).getPrice(), currencyRate, "##,###,##0.##"));
                                                        textViewPrice2.setOnClickListener(clickListener);

                                                        TextView strikePriceTxtView2 = new TextView(mainActivity);
                                                        strikePriceTxtView2.setId(2);
                                                        strikePriceTxtView2.setTag(categoryList.get(catCount));
                                                        strikePriceTxtView2.setGravity(Gravity.LEFT);
                                                        strikePriceTxtView2.setSingleLine(true);
                                                        strikePriceTxtView2.setEllipsize(TextUtils.TruncateAt.END);
                                                        strikePriceTxtView2.setTextColor(Color.BLACK);
                                                        strikePriceTxtView2.setTextSize(getResources().getDimension(R.dimen.category_textsize_small));
                                                        LinearLayout.LayoutParams lp17 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                        lp17.setMargins(10, 0, 20, 5);
                                                        strikePriceTxtView2.setLayoutParams(lp17);
                                                        strikePriceTxtView2.setPaintFlags(strikePriceTxtView2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                        strikePriceTxtView2.setOnClickListener(clickListener);

                                                        TextView textViewSavings2 = new TextView(mainActivity);
                                                        textViewSavings2.setId(2);
                                                        textViewSavings2.setTag(categoryList.get(catCount));
                                                        textViewSavings2.setGravity(Gravity.LEFT);

                                                        textViewSavings2.setSingleLine(true);
                                                        textViewSavings2.setTextSize(getResources().getDimension(R.dimen.category_textsize));
                                                        LinearLayout.LayoutParams lp83 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                        lp83.setMargins(3, -15, 5, 5);
                                                        textViewSavings2.setPadding(5, 0, 5, 5);

                                                        textViewSavings2.setLayoutParams(lp83);
                                                        textViewSavings2.setEllipsize(TextUtils.TruncateAt.END);
                                                        textViewSavings2.setTextColor(Color.WHITE);
                                                        textViewSavings2.setOnClickListener(clickListener);


                                                        horizontalLinearLayout3.addView(textViewPrice2);

                                                        // A special price again swaps the bold and struck
                                                        // texts and adds the struck price after the bold
                                                        // one.
                                                        if (categoryList.get(catCount).getProductList().get(2).getSpecialprice() != null && !categoryList.get(catCount).getProductList().get(2).getSpecialprice().equalsIgnoreCase("") && !categoryList.get(catCount).getProductList().get(2).getSpecialprice().equalsIgnoreCase("0")) {
                                                            textViewPrice2.setText(Utility.getDecimalFormateForCheckout(mainActivity, Double.parseDouble(categoryList.get(catCount).getProductList().get(2).getSpecialprice()), currencyRate, "##,###,##0.##"));
                                                            strikePriceTxtView2.setText(Utility.getDecimalFormateForCheckout(mainActivity, categoryList.get(catCount).getProductList().get(2).getPrice(), currencyRate, "##,###,##0.##"));

                                                            textViewSavings2.setText(Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, Double.valueOf(categoryList.get(catCount).getProductList().get(2).getDiscount()), 1.0, "##,###,##0.##") + "% OFF");
                                                            horizontalLinearLayout3.addView(strikePriceTxtView2);
                                                            textViewSavings2.setBackground(getResources().getDrawable(R.drawable.shape_red_rectangle));
                                                        } else {
                                                            textViewSavings2.setBackground(getResources().getDrawable(R.drawable.shape_white_rectangle));
                                                            textViewPrice2.setGravity(Gravity.LEFT);
                                                            textViewPrice2.setText(Utility.getDecimalFormateForCheckout(mainActivity, categoryList.get(catCount).getProductList().get(2).getPrice(), currencyRate, "##,###,##0.##"));
                                                        }
                                                        verticalLinerlayout3.addView(textViewSavings2);
                                                        if (mStringScaleSize != null && !mStringScaleSize.equalsIgnoreCase("")) {
                                                            if (mStringScaleSize.equalsIgnoreCase("1")) {

                                                                textViewBrand2.setVisibility(View.GONE);
                                                            } else {
                                                                verticalLinerlayout3.addView(textViewBrand2);
                                                            }
                                                        }
                                                        if (!mStringSkuEnable.equalsIgnoreCase("") && mStringSkuEnable.equalsIgnoreCase("1")) {
                                                            verticalLinerlayout3.addView(textViewSku22);
                                                        }

                                                        verticalLinerlayout3.addView(horizontalLinearLayout3);
                                                        verticalLinerlayout3.setOnClickListener(clickListener);


                                                        // Tile 3's price views follow the same price-mode
                                                        // rule as the tiles above.
                                                        if (mStringWishlistPrice.equalsIgnoreCase("1")) {
                                                            textViewPrice2.setVisibility(View.VISIBLE);
                                                            strikePriceTxtView2.setVisibility(View.VISIBLE);
                                                            textViewSavings2.setVisibility(View.VISIBLE);

                                                        } else if (mStringWishlistPrice.equalsIgnoreCase("3")) {
                                                            if (mGetLoginData != null && mGetLoginData.getData() != null && !mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                                                                textViewPrice2.setVisibility(View.VISIBLE);
                                                                strikePriceTxtView2.setVisibility(View.VISIBLE);
                                                                textViewSavings2.setVisibility(View.VISIBLE);
                                                            } else {
                                                                textViewPrice2.setVisibility(View.GONE);
                                                                strikePriceTxtView2.setVisibility(View.GONE);
                                                                textViewSavings2.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            textViewPrice2.setVisibility(View.GONE);
                                                            strikePriceTxtView2.setVisibility(View.GONE);
                                                            textViewSavings2.setVisibility(View.GONE);
                                                        }
                                                    }
                                                    // Tile 4 is built inside a try. With exactly three
                                                    // items, get(3) throws, the catch logs it, and the
                                                    // fourth column stays empty and is hidden below.
                                                    try {
                                                        ImageView imgLL2 = new ImageView(mainActivity);
                                                        imgLL2.setId(3);
                                                        imgLL2.setTag(categoryList.get(catCount));
                                                        Utility.debugger("Android cat size" + "  0000>>>>>>>" + categoryList.size() + "");
                                                        if (categoryList.get(catCount).getProductList().get(3) != null) {
                                                            if (categoryList.get(catCount).getProductList().get(3).getImgUrl() != null && !categoryList.get(catCount).getProductList().get(3).getImgUrl().equalsIgnoreCase("")) {
                                                                try {
                                                                    Picasso.with(mainActivity).load(categoryList.get(catCount).getProductList().get(3).getImgUrl()).placeholder(R.drawable.bg_placeholder).into(imgLL2);
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            } else {
                                                                try {
                                                                    Picasso.with(mainActivity).load(categoryList.get(catCount).getProductList().get(3).getImgUrl()).placeholder(R.drawable.bg_placeholder).into(imgLL2);
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                            if (mStringSize != null && !mStringSize.equalsIgnoreCase("")) {
                                                                if (mStringSize.equalsIgnoreCase("1"))
                                                                    imgLL2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                                                else
                                                                    imgLL2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                                            }
                                                            imgLL2.setLayoutParams(para11);
                                                            imgLL2.setBackgroundColor(Color.WHITE);
                                                            imgLL2.setOnClickListener(clickListener);
                                                            verticalLinerlayout4.addView(imgLL2);
                                                            TextView textViewBrand3 = new TextView(mainActivity);
                                                            textViewBrand3.setId(3);

                                                            textViewBrand3.setTag(categoryList.get(catCount));
                                                            LinearLayout.LayoutParams lp52 = new LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_image_test), getResources().getInteger(R.integer.dynamic_textview_height));
                                                            lp52.setMargins(3, 0, 0, 0);
                                                            textViewBrand3.setLayoutParams(lp52);

                                                            textViewBrand3.setPadding(5, 0, 5, 0);
                                                            textViewBrand3.setGravity(Gravity.LEFT);
                                                            textViewBrand3.setSingleLine(true);
                                                            textViewBrand3.setEllipsize(TextUtils.TruncateAt.END);
                                                            textViewBrand3.setBackgroundColor(Color.WHITE);
                                                            textViewBrand3.setTextColor(Color.BLACK);

                                                            textViewBrand3.setTextSize(getResources().getDimension(R.dimen.category_textsize));
                                                            if (categoryList.get(catCount).getProductList().get(3).getName() != null) {
                                                                textViewBrand3.setText(categoryList.get(catCount).getProductList().get(3).getName());
                                                            }
                                                            textViewBrand3.setOnClickListener(clickListener);

                                                            TextView textViewSku23 = new TextView(mainActivity);
                                                            textViewSku23.setId(3);
                                                            textViewSku23.setTag(categoryList.get(catCount));
                                                            LinearLayout.LayoutParams lp58 = new LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_image_test), getResources().getInteger(R.integer.dynamic_textview_height));
                                                            lp58.setMargins(3, 0, 0, 0);
                                                            textViewSku23.setLayoutParams(lp58);

                                                            textViewSku23.setPadding(5, 0, 5, 0);
                                                            textViewSku23.setGravity(Gravity.LEFT);
                                                            textViewSku23.setSingleLine(true);
                                                            textViewSku23.setTextColor(Color.BLACK);
                                                            textViewSku23.setEllipsize(TextUtils.TruncateAt.END);
                                                            textViewSku23.setBackgroundColor(Color.WHITE);
                                                            textViewSku23.setTextSize(getResources().getDimension(R.dimen.category_textsize));
                                                            if (categoryList.get(catCount).getProductList().get(3).getSku() != null) {
                                                                textViewSku23.setText(mStringSkuName + categoryList.get(catCount).getProductList().get(3).getSku());
                                                            }
                                                            textViewSku23.setOnClickListener(clickListener);

                                                            TextView textViewPrice3 = new TextView(mainActivity);
                                                            textViewPrice3.setId(3);
                                                            textViewPrice3.setTag(categoryList.get(catCount));
                                                            LinearLayout.LayoutParams lp15 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                            lp15.setMargins(10, 0, 20, 5);
                                                            textViewPrice3.setLayoutParams(lp15);
                                                            textViewPrice3.setGravity(Gravity.LEFT);
                                                            textViewPrice3.setSingleLine(true);
                                                            textViewPrice3.setEllipsize(TextUtils.TruncateAt.END);
                                                            textViewPrice3.setBackgroundColor(Color.WHITE);
                                                            textViewPrice3.setTextColor(Color.BLACK);

                                                            textViewPrice3.setTextSize(getResources().getDimension(R.dimen.category_textsize));
                                                            textViewPrice3.setTypeface(null, Typeface.BOLD);
                                                            textViewPrice3.setText(Utility.getDecimalFormateForCheckout(mainActivity, categoryList.get(catCount).getProductList().get(3).getPrice(), currencyRate, "##,###,##0.##"));
                                                            textViewPrice3.setOnClickListener(clickListener);

                                                            TextView strikePriceTxtView3 = new TextView(mainActivity);
                                                            strikePriceTxtView3.setId(3);
                                                            strikePriceTxtView3.setTag(categoryList.get(catCount));
                                                            strikePriceTxtView3.setGravity(Gravity.LEFT);
                                                            strikePriceTxtView3.setSingleLine(true);
                                                            strikePriceTxtView3.setEllipsize(TextUtils.TruncateAt.END);
                                                            strikePriceTxtView3.setTextColor(Color.BLACK);
                                                            strikePriceTxtView3.setTextSize(getResources().getDimension(R.dimen.category_textsize_small));
                                                            LinearLayout.LayoutParams lp19 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                            lp19.setMargins(10, 0, 20, 5);
                                                            strikePriceTxtView3.setLayoutParams(lp19);
                                                            strikePriceTxtView3.setPaintFlags(strikePriceTxtView3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                            strikePriceTxtView3.setOnClickListener(clickListener);

                                                            TextView textViewSavings3 = new TextView(mainActivity);
                                                            textViewSavings3.setId(3);
                                                            textViewSavings3.setTag(categoryList.get(catCount));
                                                            textViewSavings3.setGravity(Gravity.LEFT);
                                                            textViewSavings3.setSingleLine(true);
                                                            LinearLayout.LayoutParams lp85 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                            lp85.setMargins(3, -15, 5, 5);

                                                            textViewSavings3.setLayoutParams(lp85);
                                                            textViewSavings3.setPadding(5, 0, 5, 5);

                                                            textViewSavings3.setEllipsize(TextUtils.TruncateAt.END);
                                                            textViewSavings3.setTextColor(Color.WHITE);
                                                            textViewSavings3.setTextSize(getResources().getDimension(R.dimen.category_textsize));
                                                            textViewSavings3.setOnClickListener(clickListener);

                                                            horizontalLinearLayout4.addView(textViewPrice3);


                                                            // Tile 4 sets the struck price before the bold
                                                            // price, but the result matches the other tiles:
                                                            // bold special price, struck regular price, red
                                                            // badge.
                                                            if (categoryList.get(catCount).getProductList().get(3).getSpecialprice() != null && !categoryList.get(catCount).getProductList().get(3).getSpecialprice().equalsIgnoreCase("") && !categoryList.get(catCount).getProductList().get(3).getSpecialprice().equalsIgnoreCase("0")) {
                                                                strikePriceTxtView3.setText(Utility.getDecimalFormateForCheckout(mainActivity, categoryList.get(catCount).getProductList().get(3).getPrice(), currencyRate, "##,###,##0.##"));
                                                                textViewPrice3.setText(Utility.getDecimalFormateForCheckout(mainActivity, Double.parseDouble(categoryList.get(catCount).getProductList().get(3).getSpecialprice()), currencyRate, "##,###,##0.##"));
                                                                textViewSavings3.setText(Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, Double.valueOf(categoryList.get(catCount).getProductList().get(3).getDiscount()), 1.0, "##,###,##0.##") + "% OFF");

                                                                textViewSavings3.setBackground(getResources().getDrawable(R.drawable.shape_red_rectangle));
                                                                horizontalLinearLayout4.addView(strikePriceTxtView3);
                                                            } else {
                                                                textViewSavings3.setBackground(getResources().getDrawable(R.drawable.shape_white_rectangle));
                                                                textViewPrice3.setGravity(Gravity.LEFT);
                                                                textViewPrice3.setText(Utility.getDecimalFormateForCheckout(mainActivity, categoryList.get(catCount).getProductList().get(3).getPrice(), currencyRate, "##,###,##0.##"));
                                                            }

                                                            verticalLinerlayout4.addView(textViewSavings3);
                                                            if (mStringScaleSize != null && !mStringScaleSize.equalsIgnoreCase("")) {
                                                                if (mStringScaleSize.equalsIgnoreCase("1")) {
                                                                    textViewBrand3.setVisibility(View.GONE);
                                                                } else {
                                                                    verticalLinerlayout4.addView(textViewBrand3);
                                                                }
                                                            }

                                                            if (!mStringSkuEnable.equalsIgnoreCase("") &&
                                                                    mStringSkuEnable.equalsIgnoreCase("1")) {
                                                                verticalLinerlayout4.addView(textViewSku23);
                                                            }
                                                            verticalLinerlayout4.addView(horizontalLinearLayout4);
                                                            verticalLinerlayout4.setOnClickListener(clickListener);


                                                            // Tile 4's price views follow the same price-mode
                                                            // rule as the other tiles.
                                                            if (mStringWishlistPrice.equalsIgnoreCase("1")) {
                                                                textViewPrice3.setVisibility(View.VISIBLE);
                                                                strikePriceTxtView3.setVisibility(View.VISIBLE);

                                                                textViewSavings3.setVisibility(View.VISIBLE);

                                                            } else if (mStringWishlistPrice.equalsIgnoreCase("3")) {
                                                                if (mGetLoginData != null && mGetLoginData.getData() != null && !mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                                                                    textViewPrice3.setVisibility(View.VISIBLE);
                                                                    strikePriceTxtView3.setVisibility(View.VISIBLE);
                                                                    textViewSavings3.setVisibility(View.VISIBLE);
                                                                } else {
                                                                    textViewPrice3.setVisibility(View.GONE);
                                                                    strikePriceTxtView3.setVisibility(View.GONE);
                                                                    textViewSavings3.setVisibility(View.GONE);
                                                                }
                                                            } else {
                                                                textViewPrice3.setVisibility(View.GONE);
                                                                strikePriceTxtView3.setVisibility(View.GONE);
                                                                textViewSavings3.setVisibility(View.GONE);
                                                            }
                                                        }


                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }

                                        // Columns are attached by item count. One item gives tile
                                        // 1 alone; two give tiles 1 and 2 on the first line; three
                                        // add tile 3 on a second line; four or more give the full
                                        // grid, so items beyond the fourth are not shown.
                                        if (categoryList.get(catCount).getProductList().size() == 1) {
                                            linearLayout1.addView(verticalLinerlayout1);
                                            verticalLinerlayout2.setVisibility(View.GONE);
                                            verticalLinerlayout3.setVisibility(View.GONE);
                                            verticalLinerlayout4.setVisibility(View.GONE);

                                            linearLayoutView.addView(linearLayout1);
                                        } else if (categoryList.get(catCount).getProductList().size() <= 2) {
                                            linearLayout1.addView(verticalLinerlayout1);
                                            linearLayout1.addView(verticalLinerlayout2);
                                            verticalLinerlayout3.setVisibility(View.GONE);
                                            verticalLinerlayout4.setVisibility(View.GONE);

                                            linearLayoutView.addView(linearLayout1);
                                        } else if (categoryList.get(catCount).getProductList().size() <= 3) {

                                            linearLayout1.addView(verticalLinerlayout1);
                                            linearLayout1.addView(verticalLinerlayout2);
                                            linearLayout2.addView(verticalLinerlayout3);
                                            verticalLinerlayout4.setVisibility(View.GONE);

                                            linearLayoutView.addView(linearLayout1);
                                            linearLayoutView.addView(linearLayout2);
                                        } else {
                                            linearLayout1.addView(verticalLinerlayout1);
                                            linearLayout1.addView(verticalLinerlayout2);
                                            linearLayout2.addView(verticalLinerlayout3);
                                            linearLayout2.addView(verticalLinerlayout4);


                                            linearLayoutView.addView(linearLayout1);
                                            linearLayoutView.addView(linearLayout2);
                                        }

                                    } else if (categoryList.get(catCount).getView_type().equalsIgnoreCase("small_banner")) {

                                        // small_banner replaces the shared frame params with
                                        // wrapped width, so the strip is centered at its content
                                        // width.
                                        linearLayoutView.setOrientation(LinearLayout.HORIZONTAL);
                                        lpFrame = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

                                        linearLayoutView.setLayoutParams(lpFrame);
                                        if (categoryList.get(catCount).getProductList() != null && categoryList.get(catCount).getProductList().size() > 0) {
                                            relativeLayoutSlider.setVisibility(View.GONE);
                                            // The last adapter argument names the row style, here
                                            // "small" with the row_small_banner layout.
                                            HorizontalListAdapter productAdapter = new HorizontalListAdapter(mainActivity, R.layout.row_small_banner, categoryList.get(catCount).getProductList(), false, "small");
                                            centerLockHorizontalScrollview.setAdapter(mainActivity, productAdapter);
                                        } else {
                                            linearLayoutTop.setBackgroundColor(0);
                                            convertView.setVisibility(View.GONE);
                                        }

                                    } else if (categoryList.get(catCount).getView_type().equalsIgnoreCase("large_banner")) {
                                        // large_banner uses the full-width params with the
                                        // row_large_banner layout.
                                        linearLayoutView.setOrientation(LinearLayout.HORIZONTAL);

                                        linearLayoutView.setLayoutParams(lpFrame);
                                        if (categoryList.get(catCount).getProductList() != null && categoryList.get(catCount).getProductList().size() > 0) {
                                            relativeLayoutSlider.setVisibility(View.GONE);
                                            HorizontalListAdapter productAdapter = new HorizontalListAdapter(mainActivity, R.layout.row_large_banner, categoryList.get(catCount).getProductList(), false, "large");
                                            centerLockHorizontalScrollview.setAdapter(mainActivity, productAdapter);
                                        } else {
                                            linearLayoutTop.setBackgroundColor(0);
                                            convertView.setVisibility(View.GONE);
                                        }

                                    } else if (categoryList.get(catCount).getView_type().equalsIgnoreCase("medium_banner")) {

                                        // medium_banner shows a pager instead of the scroller. A
                                        // single item is centered and several are left-aligned.
                                        if (categoryList.get(catCount).getProductList() != null && categoryList.get(catCount).getProductList().size() > 0) {
                                            if (categoryList.get(catCount).getProductList().size() == 1) {
                                                linearLayoutView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                                            } else {
                                                linearLayoutView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT));
                                            }
                                        }

                                        centerLockHorizontalScrollview.setVisibility(View.GONE);
                                        relativeLayoutSlider.setVisibility(View.VISIBLE);
                                        // The static pager and indicator fields are overwritten
                                        // for each medium_banner row, so onPause and onResume
                                        // reach only the last one.
                                        viewpager_infinite = (InfiniteViewPager) convertView.findViewById(R.id.viewpager_infinite);
                                        indicator = (CirclePageIndicator) convertView.findViewById(R.id.indicator);
                                        if (categoryList.get(catCount).getProductList() != null && categoryList.get(catCount).getProductList().size() > 0) {
                                            // A single item gets no indicator and no auto scroll.
                                            // Several items attach the indicator and scroll
                                            // automatically every 5000 ms.
                                            if (categoryList.get(catCount).getProductList().size() == 1) {
                                                mCustomAdapterInfinite = new CustomAdapterInfinite(mainActivity, categoryList.get(catCount).getProductList());
                                                viewpager_infinite.setAdapter(mCustomAdapterInfinite);
                                            } else {

                                                mCustomAdapterInfinite = new CustomAdapterInfinite(mainActivity, categoryList.get(catCount).getProductList());
                                                viewpager_infinite.setAdapter(mCustomAdapterInfinite);
                                                indicator.setViewPager(viewpager_infinite);
                                                if (viewpager_infinite != null) {
                                                    viewpager_infinite.startAutoScroll();
                                                    viewpager_infinite.setAutoScrollTime(5000);
                                                }
                                            }
                                        } else {
                                            linearLayoutTop.setBackgroundColor(0);
                                            convertView.setVisibility(View.GONE);
                                        }


                                    } else if (categoryList.get(catCount).getView_type().equalsIgnoreCase("medium_banner_small")) {

                                        // medium_banner_small left-aligns its strip, hides both
                                        // scrollbars and uses the row_medium_banner_small layout.
                                        linearLayoutView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT));

                                        centerLockHorizontalScrollview.setVerticalScrollBarEnabled(false);
                                        centerLockHorizontalScrollview.setHorizontalScrollBarEnabled(false);
                                        linearLayoutView.setOrientation(LinearLayout.HORIZONTAL);
                                        if (categoryList.get(catCount).getProductList() != null && categoryList.get(catCount).getProductList().size() > 0) {
                                            relativeLayoutSlider.setVisibility(View.GONE);
                                            HorizontalListAdapter productAdapter = new HorizontalListAdapter(mainActivity, R.layout.row_medium_banner_small, categoryList.get(catCount).getProductList(), false, "medium_small");
                                            centerLockHorizontalScrollview.setAdapter(mainActivity, productAdapter);
                                        } else {
                                            linearLayoutTop.setBackgroundColor(0);
                                            convertView.setVisibility(View.GONE);
                                        }

                                    } else if (categoryList.get(catCount).getView_type().equalsIgnoreCase("large_banner_horizontal_split")) {
                                        // The horizontal_split type uses a vertical container with
                                        // row_verticle_banner_split. The vertical_split type below
                                        // uses a horizontal container with
                                        // row_horizontal_banner_split.
                                        linearLayoutView.setOrientation(LinearLayout.VERTICAL);

                                        linearLayoutView.setLayoutParams(lpFrame);
                                        if (categoryList.get(catCount).getProductList() != null && categoryList.get(catCount).getProductList().size() > 0) {
                                            relativeLayoutSlider.setVisibility(View.GONE);
                                            HorizontalListAdapter productAdapter = new HorizontalListAdapter(mainActivity, R.layout.row_verticle_banner_split, categoryList.get(catCount).getProductList(), false, "vertical");
                                            centerLockHorizontalScrollview.setAdapter(mainActivity, productAdapter);
                                        } else {
                                            linearLayoutTop.setBackgroundColor(0);
                                            convertView.setVisibility(View.GONE);
                                        }

                                    } else if (categoryList.get(catCount).getView_type().equalsIgnoreCase("large_banner_vertical_split")) {
                                        linearLayoutView.setOrientation(LinearLayout.HORIZONTAL);

                                        linearLayoutView.setLayoutParams(lpFrame);
                                        if (categoryList.get(catCount).getProductList() != null && categoryList.get(catCount).getProductList().size() > 0) {
                                            relativeLayoutSlider.setVisibility(View.GONE);
                                            HorizontalListAdapter productAdapter = new HorizontalListAdapter(mainActivity, R.layout.row_horizontal_banner_split, categoryList.get(catCount).getProductList(), false, "horizontal");
                                            centerLockHorizontalScrollview.setAdapter(mainActivity, productAdapter);
                                        } else {
                                            linearLayoutTop.setBackgroundColor(0);
                                            convertView.setVisibility(View.GONE);
                                        }

                                    } else if (categoryList.get(catCount).getView_type().equalsIgnoreCase("product_horizontal")) {
                                        // product_horizontal keeps the horizontal scrollbar
                                        // visible and uses row_product cards with a 5-pixel
                                        // padding.
                                        linearLayoutView.setPadding(5, 5, 5, 5);
                                        centerLockHorizontalScrollview.setHorizontalScrollBarEnabled(true);
                                        linearLayoutView.setOrientation(LinearLayout.HORIZONTAL);

                                        if (categoryList.get(catCount).getProductList() != null && categoryList.get(catCount).getProductList().size() > 0) {
                                            relativeLayoutSlider.setVisibility(View.GONE);
                                            HorizontalListAdapter productAdapter = new HorizontalListAdapter(mainActivity, R.layout.row_product, categoryList.get(catCount).getProductList(), false, "products_horizontal");
                                            centerLockHorizontalScrollview.setAdapter(mainActivity, productAdapter);
                                        } else {
                                            linearLayoutTop.setBackgroundColor(0);
                                            convertView.setVisibility(View.GONE);
                                        }

                                    } else if (categoryList.get(catCount).getView_type().equalsIgnoreCase("product_vertical")) {
                                        linearLayoutView.setPadding(0, 0, 0, 0);
                                        linearLayoutView.setOrientation(LinearLayout.VERTICAL);
                                        if (categoryList.get(catCount).getProductList() != null && categoryList.get(catCount).getProductList().size() > 0) {
                                            relativeLayoutSlider.setVisibility(View.GONE);
                                            // product_vertical stores its adapter in the static
                                            // productVerticalAdapter, replacing any earlier one.
                                            productVerticalAdapter = new HorizontalListAdapter(mainActivity, R.layout.row_product_vertical, categoryList.get(catCount).getProductList(), false, "products_vertical");
                                            centerLockHorizontalScrollview.setAdapter(mainActivity, productVerticalAdapter);
                                        } else {
                                            linearLayoutTop.setBackgroundColor(0);
                                            convertView.setVisibility(View.GONE);
                                        }
                                    } else if (categoryList.get(catCount).getView_type().equalsIgnoreCase("recently_viewed")) {
                                        // recently_viewed sets its adapter without checking the
                                        // product list, so this type never hides its row here.
                                        linearLayoutView.setPadding(0, 0, 0, 0);

                                        linearLayoutView.setOrientation(LinearLayout.HORIZONTAL);
                                        relativeLayoutSlider.setVisibility(View.GONE);

                                        HorizontalListAdapter productAdapter = new HorizontalListAdapter(mainActivity, R.layout.row_product, categoryList.get(catCount).getProductList(), false, "products_horizontal_recently");
                                        centerLockHorizontalScrollview.setAdapter(mainActivity, productAdapter);

                                    }

                                    // Stops the pull-to-refresh spinner once a row has been built
                                    // from the new data.
                                    if (mSwipeRefreshLayout.isRefreshing())
                                        mSwipeRefreshLayout.setRefreshing(false);
                                }

                                // Reads the saved addresses for every row. When there are none and
                                // the user has an id and is_active "1", FetchAddressService is
                                // started from the service's context, once per row built.
                                mArrayListUserDetailVO = mDbService.getAddressData(mainActivity);

                                if (mArrayListUserDetailVO != null && mArrayListUserDetailVO.size() > 0) {

                                } else {
                                    if (mGetLoginData != null && mGetLoginData.getData() != null && mGetLoginData.getData().getUser() != null && mGetLoginData.getData().getUser().getQes_app_user_id() != null && mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("1")) {
                                        Intent intent_cart_list = new Intent(mainActivity, FetchAddressService.class);
                                        startService(intent_cart_list);
                                    }
                                }

                                Utility.debugger("Android view added...");
                                // The row is added even when it is hidden, so there is one child
                                // per category.
                                fragment_home_relative_top.addView(convertView);

                                progressBar.setVisibility(View.GONE);
                                // A non-empty Tags.APPOPEN triggers one delayed network reload
                                // through refreshHomeData and is then cleared, so only the first
                                // build after the app opens is followed by a fresh fetch.
                                if (!Tags.APPOPEN.equalsIgnoreCase("")) {
                                    refreshHomeData();
                                    Tags.APPOPEN = "";
                                }
                                // Keeps catCount equal to categ for the next pass.
                                catCount++;

                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Exceptions from the second phase are logged. Exceptions inside the UI runnable
                // are not caught here, because it runs later on the main thread.
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns the saved home JSON from the Homescreen file under external storage, re-serialized
     * through JSONObject. Returns an empty string when the file is missing or its text is not a
     * JSON object.
     */
    public String getdata_sdcard() {
        // The path is the external storage root, then Tags.FOLDERPATH, then the app name, then
        // /Homescreen.
        File myFile = new File(Environment.getExternalStorageDirectory() + Tags.FOLDERPATH + getString(R.string.app_name) + "/Homescreen");
        StringBuilder text = new StringBuilder();

        if (myFile.exists()) {
            try {
                BufferedReader br = new BufferedReader(new FileReader(myFile));
                String line;
                // Lines are joined with newline characters. An IOException while reading is
                // ignored, and whatever text was read goes on to the parse.
                while ((line = br.readLine()) != null) {
                    text.append(line);
                    text.append('\n');
                }
                br.close();

            } catch (IOException e) {
            }
        } else {

            // A missing file returns empty at once, which sends DownloadService to the network.
            return "";
        }

        try {
            // Parsing checks the text and re-serializes it without extra whitespace. A
            // JSONException is logged and the method returns empty.
            JSONObject obj = new JSONObject(text.toString());

            return obj.toString();

        } catch (JSONException e1) {

            e1.printStackTrace();
        }
        return "";

    }


    /**
     * Initializes the shared static helpers and lists before any view or download exists, then
     * reads the arguments. It must run before onCreateView and any DownloadService run, which use
     * mainActivity, mPostParseGet and mDbService.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();


        mPostParseGet = new PostParseGet(mainActivity);
        mCommonHelper = new CommonHelper();
        // A new fragment instance starts with an empty shared list, discarding rows held by an
        // earlier instance.
        categoryList = new ArrayList<>();

        mStoreHomePageServiceRecentlyViewed = new StoreHomePageServiceRecentlyViewed();
        // Empty placeholders until the real user and language data are loaded in onCreateView.
        mGetLoginData = new GetLoginData();
        mGetLanguage = new GetLanguageData.GetLanguage();
        mGetPhonecodeDetails = new ArrayList<>();
        mStringArrayList = new ArrayList<>();
        mGetCurrencyDetails = new ArrayList<>();
        mStringArrayListCurrency = new ArrayList<>();
        mDbService = new DBService();
        // Two separate DBService objects: one serves currency lookups, the other currencies,
        // addresses and list data.
        mDbServiceGetCurrency = new DBService();
        mArrayListUserDetailVO = new ArrayList<>();

        arguments = getArguments();
        if (arguments != null) {
            // isFromConfirm uses the app name string resource as its argument key.
            isFromConfirm = arguments.getBoolean(getString(R.string.app_name));
            isFromNewTheme = arguments.getBoolean("fromnewtheme");
            fromhome = arguments.getString("fromhome");
        }

        // A missing "fromhome" argument becomes empty, so later equalsIgnoreCase calls on it never
        // meet null.
        if (fromhome == null)
            fromhome = "";

        Utility.debugger("Android home from start...." + fromhome);

    }


    Bundle arguments;
    Animation animation = null;

    View rootView = null;

    /**
     * Starts the data load when the transition animation finishes. If loading the animation
     * throws, the catch logs it, the previous field value is returned (null on first use), and no
     * load is started from here.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        try {
            animation = AnimationUtils.loadAnimation(mainActivity, nextAnim);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mGetLoginData != null && mGetLoginData.getData() != null) {
                        if (mGetLoginData.getData().getUser() != null) {
                            // A logged-in user with a non-empty id and is_active "2" loads
                            // directly. Everyone else first runs loadRecentlyViewNewData, which
                            // calls loadData when its loader finishes.
                            if (mGetLoginData.getData().getUser().getQes_app_user_id() != null && !mGetLoginData.getData().getUser().getQes_app_user_id().equalsIgnoreCase("") && mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                                Utility.debugger("Android on resume in if....");
                                loadData();
                            } else {
                                Utility.debugger("Android on resume in else....");
                                loadRecentlyViewNewData();
                            }
                        } else {
                            Utility.debugger("Android on resume in else 1....");
                            loadRecentlyViewNewData();
                        }
                    } else {
                        Utility.debugger("Android on resume in else 2....");
                        loadRecentlyViewNewData();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return animation;
    }


    /**
     * Inflates the layout, stores views and settings in the shared statics, and wires
     * pull-to-refresh. It loads no data itself; onCreateAnimation, doWork and pull-to-refresh
     * start the loads.
     */
    @SuppressWarnings("unused")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_home_new_theme_copy1, container, false);
        // Loads the localized strings used for the view-all label and the rating dialog.
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);

        // The click listener is a new, unattached fragment instance that handles taps only through
        // static state.
        clickListener = new FragmentHomeNewTheme();
        // Reads the saved home JSON now, so the first download builds the rows from the file when
        // one exists.
        sdcardData = getdata_sdcard();
        fragment_home_scrlViewHome = (ScrollView) rootView.findViewById(R.id.fragment_home_scrlViewHome);
        fragment_home_relative_top = (LinearLayout) rootView.findViewById(R.id.fragment_home_new_theme_linear_top_main);
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.fragment_home_swipeToRefresh);
        progressBar = (ProgressBar) rootView.findViewById(R.id.indeterminate_progress_large_native);
        mLinearLayoutLoader = (LinearLayout) rootView.findViewById(R.id.fragment_home_new_theme_relative_loader);
        mImageViewCloseAd = (ImageView) rootView.findViewById(R.id.fragment_home_new_theme_imageview_close_ad);
        mSharedPreferences = mainActivity.getSharedPreferences("SHARED_PREFRENCE_IMAGE_SIZE", Context.MODE_PRIVATE);
        mStringScaleSize = mSharedPreferences.getString(Tags.TAG_SHARED_IMAGE_SIZE, "");
        Utility.debugger("Android home theme StringScaleSize..." + mStringScaleSize);

        mSharedPreferencesDeeplink = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DEEPLINK, Context.MODE_PRIVATE);
        mStringDeeplink = mSharedPreferencesDeeplink.getString("deeplink", "");

        mSharedPreferencesSupplier = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, Context.MODE_PRIVATE);
        // Falls back to Tags.SUPPLIER_ID when no supplier id is saved.
        mStringSupplierId = mSharedPreferencesSupplier.getString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);
        mPreferencesImageSize = mainActivity.getSharedPreferences("SHARED_PREFRENCE_IMAGE_SCALE", Context.MODE_PRIVATE);
        mStringSize = mPreferencesImageSize.getString(Tags.TAG_SHARED_IMAGE_SCALE, " ");

        mPreferencesWishlistPrice = mainActivity.getSharedPreferences("SHARED_PREFRENCE_WISHLIST_PRICE", Context.MODE_PRIVATE);
        // Like the scale setting above, this defaults to a single space, so an unset value is
        // non-empty and hides prices.
        mStringWishlistPrice = mPreferencesWishlistPrice.getString(Tags.TAG_WISHLIST_PRICE, " ");


        mSharedPreferencesCurrencyValue = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", Context.MODE_PRIVATE);

        // A saved non-empty rate replaces the 1.0 default; for example, "1.25" gives a
        // currencyRate of 1.25.
        if (!mSharedPreferencesCurrencyValue.getString("", "").equalsIgnoreCase(""))
            currencyRate = Double.parseDouble(mSharedPreferencesCurrencyValue.getString("", ""));


        mSharedPreferencesZopimKey = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, Context.MODE_PRIVATE);
        mStringZopimKey = mSharedPreferencesZopimKey.getString(Tags.ZOPIMKEY, "");
        // The SKU label and switch are read from the same preferences file as the key.
        mStringSkuName = mSharedPreferencesZopimKey.getString("skuname", "");
        mStringSkuEnable = mSharedPreferencesZopimKey.getString("skuenabled", "");

        mSharedPreferencesZopimGuest = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_GUEST, Context.MODE_PRIVATE);
        mStringZopimGuest = mSharedPreferencesZopimGuest.getString(Tags.ZOPIMGUEST, "");

        mSharedPreferencesPullToRefresh = mainActivity.getSharedPreferences("pulltorefresh", Context.MODE_PRIVATE);
        mStringPullToRefresh = mSharedPreferencesPullToRefresh.getString("pulltorefreshkey", "");

        mPreferencesZopimStop = mainActivity.getSharedPreferences("SHARED_PREFRENCE_ZOPIM_STOP", Context.MODE_PRIVATE);
        mStringZopimStop = mPreferencesZopimStop.getString("zopim", "");

        // Login data is loaded here so that onCreateAnimation can choose between loadData and
        // loadRecentlyViewNewData.
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);


        DisplayMetrics metrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;


        // All five spinner colors are the same blue resource.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue_color),
                getResources().getColor(R.color.blue_color),
                getResources().getColor(R.color.blue_color),
                getResources().getColor(R.color.blue_color),
                getResources().getColor(R.color.blue_color));


        // The pull distance that triggers a refresh is 100 pixels.
        mSwipeRefreshLayout.setDistanceToTriggerSync(100);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);


        if (mStringPullToRefresh == null)
            mStringPullToRefresh = "";

        if (!mStringPullToRefresh.equalsIgnoreCase("")) {
            Utility.debugger("Android isFromNewTheme 11...");
            // The value "0" switches the gesture off entirely, so no refresh listener is attached.
            if (mStringPullToRefresh.equalsIgnoreCase("0")) {
                mSwipeRefreshLayout.setEnabled(false);
            } else {
                mSwipeRefreshLayout.setEnabled(true);
                Utility.debugger("Android isFromNewTheme 22...");


                // This refresh empties the list-detail rows in the local database, clears
                // fromhome, sets the refresh flag so the service fetches from the network with
                // "1", hides the loaders, and then loads the same way onCreateAnimation does.
                mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        Utility.debugger("Android isFromNewTheme 33...");
                        System.gc();

                        mDbService.deleteDetails_ListData(mainActivity);
                        fromhome = "";
                        isFromNewTheme = true;
                        mCommonHelper.freeMemory();
                        mLinearLayoutLoader.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);

                        if (mGetLoginData != null && mGetLoginData.getData() != null) {
                            if (mGetLoginData.getData().getUser() != null) {
                                if (mGetLoginData.getData().getUser().getQes_app_user_id() != null && !mGetLoginData.getData().getUser().getQes_app_user_id().equalsIgnoreCase("") && mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                                    loadData();
                                } else {
                                    loadRecentlyViewNewData();
                                }
                            } else {
                                loadRecentlyViewNewData();
                            }
                        } else {
                            loadRecentlyViewNewData();
                        }

                    }
                });
            }
        } else {
            Utility.debugger("Android isFromNewTheme 44..." + isFromNewTheme);
            mSwipeRefreshLayout.setEnabled(true);
            // With no setting, pulling only sets the refresh flag for the next download and stops
            // the spinner at once. No download starts here.
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    System.gc();
                    isFromNewTheme = true;

                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }

        Utility.debugger("Android isFromNewTheme def..." + isFromNewTheme);
        return rootView;
    }


    /**
     * Starts DownloadService when attached and refreshes the cart state. It repeats onResumeData
     * only when this fragment's tag is on top of the back stack or the stack is empty, then
     * updates guest data and may show the rating prompt.
     */
    public void loadData() {
        Utility.debugger("Android call load Data .....");
        // isAdded guards getActivity, which is null once the fragment is detached.
        if (isAdded()) {
            getActivity().startService(new Intent(getActivity(), DownloadService.class));
        }
        checkCart();
        if (mainActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Reads the name of the top back-stack entry and compares it with the home fragment
            // tag.
            if (mainActivity.getSupportFragmentManager().getBackStackEntryAt(mainActivity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName().equalsIgnoreCase(Tags.TAG_FRAGMENT_HOME_NEW_THEME)) {
                onResumeData();
            }
        } else {
            onResumeData();
        }
        mainActivity.setGuestData();
        showRateAppDialog();
    }

    /**
     * Runs GetRecentlyViewData in loader 0 without a progress dialog, then destroys the loader and
     * calls loadData. restartLoader discards any earlier run, so only the newest request reports
     * back.
     */
    public void loadRecentlyViewNewData() {
        Utility.debugger("Android call loadRecentlyViewNewData.....");

        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                // The task receives the activity and a null bundle.
                TaskExecutor taskExecutor = new GetRecentlyViewData(mainActivity, null);
                return new LoaderTaskWithoutProgressDialog<>(mainActivity, taskExecutor);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                // isAdded guards against a result delivered after the fragment was detached.
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);
                    // The loader is destroyed before loading, so a later restart begins a fresh
                    // run.
                    loadData();
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Frees memory through the shared helper when the view hierarchy is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCommonHelper.freeMemory();
    }

    /**
     * Unregisters the receiver registered in onResume. If unregistering throws, for example
     * because it was already unregistered, the exception is logged and the reference dropped.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (verticalReceiver != null) {
                Utility.debugger("Android broadcast unregister stop....");
                mainActivity.unregisterReceiver(verticalReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
            verticalReceiver = null;
        }


    }

    /**
     * Stops the auto scroll of the last medium_banner pager while the fragment is paused. onResume
     * restarts it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (viewpager_infinite != null) {
            viewpager_infinite.stopAutoScroll();
        }
    }

    /**
     * Restarts auto scroll, refreshes toolbar and overlay state, re-registers the activity's
     * broadcast, clears the pending flag and registers a new receiver for the "verticalview"
     * action. onStop undoes the last step.
     */
    @SuppressLint("ResourceType")
    @Override
    public void onResume() {
        super.onResume();
        Utility.debugger("Android onresume call...");

        if (viewpager_infinite != null) {
            viewpager_infinite.startAutoScroll();
            viewpager_infinite.setAutoScrollTime(5000);
        }
        onResumeData();
        mainActivity.registerBroadcast();
        isDownloadPending = false;

        // A new receiver is created on each resume, matching the unregister in onStop.
        verticalReceiver = new BroadcastVertical();
        mainActivity.registerReceiver(verticalReceiver, new IntentFilter("verticalview"));

    }

    /**
     * Reloads the home data from the saved file when a "verticalview" broadcast arrives.
     */
    public class BroadcastVertical extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            Utility.debugger("Android on receive called.....");


            // The broadcast is ignored when the fragment is not attached. Otherwise the rows are
            // rebuilt from the saved file, unless the file is missing or the refresh flag sends
            // the service to the network.
            if (isAdded()) {
                isDownloadPending = true;

                sdcardData = getdata_sdcard();


                Intent intent1 = new Intent(mainActivity, DownloadService.class);
                mainActivity.startService(intent1);
            }
        }
    }

    /**
     * Refreshes user data and the activity's shared toolbar controls, then handles the overlay
     * permission and the floating service. doWork, loadData and onResume all call it.
     */
    public void onResumeData() {
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);

        // Each control is shown only if the activity has created it.
        if (mainActivity.mRelativeLayoutOptions != null) {
            mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
        }
        if (mainActivity.mImageViewSearch != null) {
            mainActivity.mImageViewSearch.setVisibility(View.VISIBLE);
        }
        if (mainActivity.toolbar != null) {
            mainActivity.toolbar.setVisibility(View.VISIBLE);
        }

        // The cart count, keyboard, back button and cart state are reset on every call.
        mainActivity.checkCartCount();
        mCommonHelper.hideKeyboard(mainActivity);
        mainActivity.mImageViewBack.setVisibility(View.GONE);
        checkCart();

        // The stop setting is re-read on every call, so a change takes effect at the next resume.
        mStringZopimStop = mainActivity.getSharedPreferences("SHARED_PREFRENCE_ZOPIM_STOP", Context.MODE_PRIVATE).getString("zopim", "");

        // From Android 6.0 on, drawing over other apps needs a user grant. With a non-empty key
        // and no grant, the settings screen opens once per fragment instance; with the grant,
        // initializeView runs. Earlier versions call initializeView directly when a key is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mainActivity)) {
                if (mStringZopimKey.equalsIgnoreCase("")) {

                } else if (!mOverlayPermissionAsked) {
                    mOverlayPermissionAsked = true;
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + mainActivity.getPackageName()));
                    // The grant is checked again through canDrawOverlays on the next call, which
                    // then reaches initializeView.
                    startActivityForResult(intent, CODE_DRAW_OVER_OTHER_APP_PERMISSION);
                }
            } else {
                if (mStringZopimKey.equalsIgnoreCase("")) {
                } else {
                    initializeView();
                }
            }
        } else {
            if (mStringZopimKey.equalsIgnoreCase("")) {

            } else {
                initializeView();
            }
        }

    }

    /**
     * Keeps the navigation drawer enabled while this fragment is shown.
     */
    @Override
    public void setDrawerStatus() {
        mainActivity.enableDrawer();
    }

    /**
     * Shows the rating prompt through RateUs with localized texts only when isFromConfirm is set,
     * then clears the flag, so it appears once each time the flag is set.
     */
    public void showRateAppDialog() {
        if (isFromConfirm) {
            RateUs.app_launched(mainActivity, mGetLanguage.getRateapp(), mGetLanguage.getEnjoyappgiverating(), mGetLanguage.getRatenow(), mGetLanguage.getLater());
            isFromConfirm = false;
        }
    }

    /**
     * Fetches the recently viewed data for the logged in user in the background.
     */
    public class GetRecentlyViewData extends TaskExecutor {

        /**
         * TaskExecutor subclass run by the loader in loadRecentlyViewNewData, with a null bundle.
         */
        protected GetRecentlyViewData(Context activity, Bundle bundle) {
            super(activity, bundle);
        }

        @Override
        protected Object execute() {
            // Sends the logged-in user's id and email to the count web service. When the login
            // data lacks a user, the getter chain throws and the catch logs it. The task returns
            // null either way, so loadData still runs.
            mStoreHomePageServiceRecentlyViewed = new StoreHomePageServiceRecentlyViewed();
            try {
                mStoreHomePageServiceRecentlyViewed.getRecentlyViewData(mainActivity, AllURL.NEW_CRM1_URL + Tags.GetHomeCountWebservice,
                        mGetLoginData.getData().getUser().getQes_app_user_id(),
                        mGetLoginData.getData().getUser().getApp_user_email());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Handles taps on generated tiles. The tag is the row's StoreCategoryVO and the view id is the
     * item index; for example, a tap on tile 2 of a multiple_product row has id 1 and opens item
     * 1. Views without a tag are ignored, and other view types do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {

            if (((StoreCategoryVO) v.getTag()).getView_type().equalsIgnoreCase("multiple_banner")) {
                Utility.debugger("Android click 1111....");

                // Banner taps pass the product id, category id and SKU, so a banner without a
                // product can open a category listing.
                performClickActionCategory(((StoreCategoryVO) v.getTag()).getProductList().get(v.getId()).getProduct_id(), ((StoreCategoryVO) v.getTag()).getProductList().get(v.getId()).getCategoryId(), ((StoreCategoryVO) v.getTag()).getProductList().get(v.getId()).getSku());
            }


            if (((StoreCategoryVO) v.getTag()).getView_type().equalsIgnoreCase("multiple_product")) {
                Utility.debugger("Android click 222....");

                // Product tiles pass only the product id and SKU.
                performClickAction(((StoreCategoryVO) v.getTag()).getProductList().get(v.getId()).getProduct_id(), ((StoreCategoryVO) v.getTag()).getProductList().get(v.getId()).getSku());
            }

        }
    }

    /**
     * Opens the product detail screen for a non-empty product id, together with its SKU. An empty
     * id does nothing.
     */
    public void performClickAction(String productId, String sku) {

        if (productId.equalsIgnoreCase("")) {

        } else {
            if (!productId.equalsIgnoreCase("")) {
                Fragment fragment = new FragmentProductDetails();
                Bundle bundle = new Bundle();
                bundle.putString(Tags.Sku_id, sku);
                bundle.putString(Tags.Product_id, productId);
                bundle.putBoolean(Tags.isFromOrder, true);
                bundle.putBoolean(Tags.isForSearchHide, false);
                fragment.setArguments(bundle);
                mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCT_DETAIL);
            }
        }
    }

    /**
     * Prefers the product: a non-empty product id opens its detail screen, and otherwise a
     * non-empty category id opens the product listing for that category. When both are empty,
     * nothing happens.
     */
    public void performClickActionCategory(String productId, String category_id, String sku) {
        if (productId.equalsIgnoreCase("") && category_id.equalsIgnoreCase("")) {

        } else {
            if (!productId.equalsIgnoreCase("")) {

                Bundle bundle = new Bundle();

                Fragment fragment = new FragmentProductDetails();
                bundle.putString(Tags.Sku_id, sku);
                bundle.putString(Tags.Product_id, productId);
                bundle.putBoolean(Tags.isFromOrder, true);
                bundle.putBoolean(Tags.isForSearchHide, false);
                fragment.setArguments(bundle);
                mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCT_DETAIL);

            } else {

                FragmentProductListing fragmentProductListing;
                Bundle mBundle;
                fragmentProductListing = new FragmentProductListing();
                mBundle = new Bundle();
                // Unlike the view-all path, this listing also receives an empty product name.
                mBundle.putString(Tags.PRODUCT_NAME, "");
                mBundle.putString(Tags.PRODUCT_KEY, "");
                Utility.debugger("Android category id in copy file perform click..." + category_id);
                mBundle.putString(Tags.CATEGORY_KEY, category_id);
                mBundle.putBoolean("FROM_SEARCH", false);
                mBundle.putBoolean(Tags.isForSearchHide, false);
                fragmentProductListing.setArguments(mBundle);
                mainActivity.addFragment(fragmentProductListing, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCTLISTING_DESIGN);

            }
        }
    }

}
