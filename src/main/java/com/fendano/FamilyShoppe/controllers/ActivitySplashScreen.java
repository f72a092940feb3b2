/*
 * Runs the startup screen: it clears state left by an older app version or an earlier process,
 * loads the bundled English strings, then asks a chain of servers for version and configuration
 * data. callURL and loadVersionData try each entry of baseUrls in turn. The returned settings are
 * stored in several SharedPreferences files, and the screen then forces an update, offers one, or
 * continues. Continuing runs fetchHomeData on a worker thread, starts the currency load on the UI
 * thread, and finally runOnUIThread opens the main or introduction screen. All three loaders share
 * loader id 0 and pass their results through the versionResponse, currencyResponse and
 * languageResponse fields, not through the loader result.
 */
package com.fendano.FamilyShoppe.controllers;

import android.Manifest;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaredrummler.android.device.DeviceName;
import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.db.helpers.DataBaseHelper;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTaskAndroidWithoutProgressDialog;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.StoreCategoryVO;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchCountryData;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchCurrencyService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchSocialURLIntentService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchVersionInfoService;
import com.fendano.FamilyShoppe.comman.services.webservice.GetLanguageService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.CircularProgressBar;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.SweetAlertDialog;
import com.fendano.FamilyShoppe.comman.utils.SweetAlertDialogSingleButton;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.DownloadServiceLanguage;
import com.fendano.FamilyShoppe.vos.AppVersionVO;
import com.fendano.FamilyShoppe.vos.LanguageVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plain Activity that keeps its startup state in fields. The loader callbacks, the two runnables
 * and the inner executors all read and write these fields directly, so the order of the steps
 * described above decides which values are set when each one runs.
 */
public class ActivitySplashScreen extends Activity {

    /**
     * Each SharedPreferences field is opened in onCreate, except the supplier id file, which
     * fetchHomeData opens. Each is paired with an editor where this activity writes to it. Some
     * fields point at the same file, for example the two dialog fields.
     */
    public SharedPreferences mSharedPreferences;
    public SharedPreferences mSharedPreferenceRegId;
    public SharedPreferences mSharedPreferencesAppVersion;
    public SharedPreferences mSharedPreferencesAppTheme;
    public SharedPreferences mSharedPreferencesDialog;
    public SharedPreferences mSharedPreferencesDialogValue;
    public SharedPreferences mSharedPreferencesLoginFirst;
    public SharedPreferences mSharedPreferencesGroupID;
    SharedPreferences.Editor loginFirstEditor;
    public SharedPreferences.Editor mEditorDialogTheme, mEditorAppVersion, mEditorGroupID;
    public SharedPreferences.Editor mEditorDialog;
    public SharedPreferences mSharedPreferencesDeeplink;
    public SharedPreferences.Editor mEditorDeeplink;
    public SharedPreferences mSharedPreferencesZopimKey, mSharedPreferencesZopimGuest;
    public SharedPreferences.Editor mEditorZopimKey, mEditorZopimGuest;
    public SharedPreferences mSharedPreferencesLangDate;
    public SharedPreferences.Editor mEditorLangDate;
    public SharedPreferences sharedPreferencesLanguage;
    SharedPreferences.Editor processIdEditor;
    public SharedPreferences mSharedPreferencesProcessID;
    public SharedPreferences mSharedPreferencesSupplierId;
    public SharedPreferences.Editor mEditorSupplierId;
    public SharedPreferences mSharedPreferencesPullToRefresh;
    public SharedPreferences.Editor mEditorPullToRefresh;
    /**
     * mStringAppVersion is read back in onCreate right after the app_version resource is written
     * to the same key, so it holds the bundled version. mStringCurrentDate is today as zero-padded
     * year-month-day and is sent with the version request.
     */
    public String mStringAppVersion = "", mStringCurrentDate = "";
    /**
     * mSelectedLanguageFile names the language JSON that getresponse reads from the external
     * language folder. onCreate replaces an empty stored name with en.json, so it is never empty
     * after onCreate.
     */
    public String mSelectedLanguage = "", mSelectedLanguageFile = "en.json";
    /**
     * The date of the last language sync, taken from the changelangpref file. While it is empty,
     * GetLanguageExecutor sends the fixed mStringLangDateTemp instead.
     */
    public String mStringLangDate = "";
    public String mStringLangDateTemp = "2018-03-14 12:00:00";
    public String mStringCurrencySymbol = "";
    public String versionRelease = "",mStringLangCode="";
    /**
     * dialogShown mirrors the stored flag that records the optional update prompt as answered.
     * fromSplash chooses IntroductionScreen when true and MainActivity when false, and it reads as
     * true when the intro file has no value.
     */
    boolean dialogShown = false, fromSplash = true;
    GetLoginData loginData;
    GetLanguageData.GetLanguage languageStrings;
    /**
     * urlIndex is the position in baseUrls of the server now being tried. Each failed version
     * fetch increments it before calling callURL again, so retries walk the list in order.
     */
    int screenWidth = 0, urlIndex = 0;
    PostParseGet postParser;
    /**
     * Running total of the bytes written by copyAssets across all copied files. Code only adds to
     * it and never resets it.
     */
    long bytesCopied = 0;
    /**
     * langFolder is set in onCreate to a slash plus the folder_name_lang resource and is appended
     * to the external app folder path. deeplink is cleared once version data is stored and is
     * passed to MainActivity.
     */
    String screenResolution = "", deeplink = "", versionName = "", langFolder = "";
    ArrayList<StoreCategoryVO> storeCategories;
    DBService countryDbService, currencyDbService;
    DBService listDbService;
    ImageView logoImage;
    TextView poweredByText;
    /**
     * The external storage root, read when the activity object is constructed, before onCreate
     * runs. copyAssets, check_permission and getresponse all build the language folder path from
     * it.
     */
    String storageDir = Environment.getExternalStorageDirectory().toString();
    CircularProgressBar progressBar;
    AppVersionVO appVersion;
    /**
     * The executors fill these fields in execute, on the loader's worker, and the matching
     * onLoadFinished reads them. A null versionResponse, or one without a status, is how a failed
     * server is detected.
     */
    ServerResponseVO versionResponse, languageResponse, currencyResponse;
    ArrayList<LanguageVO> languages;
    /**
     * Ordered list of servers for the version request. callURL copies the chosen entry into
     * AllURL.BASE_URL, which GetVersionInfoExecutor then reads.
     */
    ArrayList<String> baseUrls;
    CommonHelper commonHelper;
    /**
     * Request codes: the first goes with the runtime permission request, the second with the app
     * settings screen opened from check_permission.
     */
    public static final int PERMISSION_CALLBACK_CONSTANT = 100;
    public static final int REQUEST_PERMISSION_SETTING = 101;
    /**
     * check_permission treats the pair as granted only when both entries are granted. The name of
     * the first entry is also the key of the asked-before flag in permissionStatus.
     */
    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public SharedPreferences permissionStatus;
    public boolean sentToSettings = false;
    /**
     * processId is this process's pid and previousProcessId is the pid stored on the last run.
     * onCreate compares them to tell a fresh process from this screen being reached again in the
     * same process.
     */
    int processId = 0, previousProcessId = 0;
    /**
     * Copies every asset whose name contains .json into the external language folder, creating the
     * folder first when it is missing. It then loads the selected language file from that folder.
     * Each file is copied in 1024-byte chunks. An IOException on one file is logged and the loop
     * continues with the next name.
     */
    private void copyAssets() {
        AssetManager assetManager = getAssets();
        String[] files = null;
        try {
            // list("") returns the names at the root of the assets. If listing fails, files stays
            // null, nothing is copied, and getresponse still runs below.
            files = assetManager.list("");
        } catch (IOException e) {
            Log.e("tag", "Failed to get asset file list.", e);
        }
        if (files != null) for (String filename : files) {
            try {
                Utility.debugger("Android filename..."+filename);
                if (filename.contains(".json")) {
                    InputStream in = assetManager.open(filename);
                    File file1 = new File(storageDir + Tags.FOLDERPATH + getString(R.string.app_name) + langFolder);
                    if (!file1.exists()) file1.mkdirs();
                    // The copy keeps the asset's own name, so a bundled en.json ends up at exactly
                    // the path getresponse builds for that file name.
                    FileOutputStream out = new FileOutputStream(file1.getAbsolutePath() + "/" + filename);
                    byte[] buf = new byte[1024];
                    int len;
                    // read returns -1 at the end of the stream. Only the len bytes actually read
                    // are written, so a short last chunk, say 300 of 1024, adds exactly 300 to the
                    // file and to bytesCopied.
                    while ((len = in.read(buf)) != -1) {
                        bytesCopied += len;
                        out.write(buf, 0, len);
                    }
                    out.flush();
                    out.close();
                    in.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Runs after the loop whatever happened to each file. If the selected file was not copied,
        // getresponse passes empty text on, and languageStrings keeps the values set by
        // viewenjson.
        getresponse(mSelectedLanguageFile);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_eselling);
        // The file that holds the asked-before flag read and written by check_permission.
        permissionStatus = getSharedPreferences("permissionStatus", MODE_PRIVATE);
        langFolder = "/" + getString(R.string.folder_name_lang);
        // Helpers and collections are created before deleteOldPreferences and the process check,
        // because the process check uses listDbService.
        postParser = new PostParseGet(this);
        countryDbService = new DBService();
        currencyDbService = new DBService();
        listDbService=new DBService();
        storeCategories = new ArrayList<>();
        languages = new ArrayList<>();
        commonHelper = new CommonHelper();
        baseUrls = new ArrayList<>();
        loginData = new GetLoginData();
        languageStrings = new GetLanguageData.GetLanguage();


        // Runs before any preference below is read. After an app update, the intro,
        // currency-symbol and other files it clears are therefore seen empty: FROM_SPLASH falls
        // back to true and the intro screen is shown.
        deleteOldPreferences();
        mSharedPreferencesProcessID = getSharedPreferences("APP_PROCESS_ID", MODE_PRIVATE);
        processIdEditor = mSharedPreferencesProcessID.edit();
        // The pid stored by the previous pass through onCreate, or 0 when none was ever stored.
        previousProcessId = mSharedPreferencesProcessID.getInt("androidprocessid",0);
        processId = android.os.Process.myPid();
        processIdEditor.putInt("androidprocessid", processId);
        // commit writes synchronously, so the new pid is on disk before the comparison below and
        // before any later launch reads it.
        processIdEditor.commit();
        Utility.debugger("Android ProceessID current...." + processId);
        Utility.debugger("Android ProceessID previous...." + previousProcessId);
        // A different pid means the app process restarted since the last pass here, so cached list
        // data in the database is deleted. The same pid means this screen was reached again within
        // one process, and the data is kept.
        if (processId!=previousProcessId){
            Utility.debugger("Android ProceessID in if....");
            listDbService.deleteDetails_ListData(getApplicationContext());
        } else {
            Utility.debugger("Android ProceessID in else....");
        }
        // Loads the stored login data. If it holds a user, GetVersionInfoExecutor sends that
        // user's email with the version request.
        loginData = postParser.getUserDataObj(this);

        versionRelease = Build.VERSION.RELEASE;


        // Resolves a readable device name asynchronously. Until onFinished sets
        // Tags.ANDROID_DEVICE_NAME, the version request uses whatever value that field already
        // held. On an error the field is left unchanged.
        DeviceName.with(this).setCodename(android.os.Build.DEVICE)
                .setModel(android.os.Build.MODEL)
                .request(new DeviceName.Callback() {
                    @Override
                    public void onFinished(DeviceName.DeviceInfo info, Exception error) {
                        if ((error != null)) {

                        } else {
                            Tags.ANDROID_DEVICE_NAME = info.getName();
                            Utility.debugger("Android device...." + info.getName());
                        }


                    }
                });


        // Restores the currency symbol saved in an earlier session. HTML entities in it are
        // unescaped into Tags.LABEL_DOLLAR_SIGN, and an empty stored value leaves the existing
        // label in place.
        SharedPreferences sharedPreferences = getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", MODE_PRIVATE);
        mStringCurrencySymbol = sharedPreferences.getString("", "");
        Utility.debugger("Android splash currency..." + mStringCurrencySymbol);
        if (!mStringCurrencySymbol.equalsIgnoreCase(""))
            Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(mStringCurrencySymbol);

        Utility.debugger("Android splash currency symb..." + Tags.LABEL_DOLLAR_SIGN);
        // The screen width in pixels is sent as a string with the version request, next to the
        // resolution text from CommonHelper.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        Utility.debugger("Android width...." + screenWidth);
        Tags.APPOPEN = "true";
        // The installed versionName feeds the versioned endpoint names built after the version
        // response. It stays empty if the package lookup fails.
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
            Utility.debugger("Android version..." + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        screenResolution = CommonHelper.getScreenResolution(getApplicationContext());
        appVersion = new AppVersionVO();

        progressBar = (CircularProgressBar) findViewById(R.id.progressbar_circular);
        logoImage = (ImageView) findViewById(R.id.quick_eselling_imageview_logo);
        poweredByText = (TextView) findViewById(R.id.quick_eselling_textview_powered_by);

        Tags.PACKAGENAME = getApplicationContext().getPackageName();

        // The device's ANDROID_ID identifies the device in both the version and the language
        // requests.
        Tags.ANDROID_ID = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Formatted with the device's default locale and time zone. The result, such as a
        // four-digit year, two-digit month and two-digit day joined by dashes, is sent with the
        // version request.
        Date present = Calendar.getInstance().getTime();
        mStringCurrentDate = new SimpleDateFormat("yyyy-MM-dd").format(present);

        mSharedPreferences = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_INTRO, MODE_PRIVATE);
        // Decides the final destination in runOnUIThread. It is true by default, so a missing
        // value leads to IntroductionScreen.
        fromSplash = mSharedPreferences.getBoolean("FROM_SPLASH", true);

        mSharedPreferenceRegId = PreferenceManager.getDefaultSharedPreferences(this);
        mSharedPreferencesAppTheme = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_THEME, MODE_PRIVATE);
        mEditorDialogTheme = mSharedPreferencesAppTheme.edit();

        mSharedPreferencesDeeplink = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DEEPLINK, MODE_PRIVATE);
        mEditorDeeplink = mSharedPreferencesDeeplink.edit();

        mSharedPreferencesAppVersion = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_App_VERSION, MODE_PRIVATE);
        mEditorAppVersion = mSharedPreferencesAppVersion.edit();
        // Stores the bundled app_version resource on each onCreate. mStringAppVersion below reads
        // this same value, and loadVersionData compares it with the server's device_version.
        mEditorAppVersion.putString(Tags.APP_VERSION_KEY, getString(R.string.app_version));
        mEditorAppVersion.commit();
        // Both dialog fields open the same file: this one reads the answered flag, and the one
        // below supplies the editor that writes it back from the optional update prompt.
        mSharedPreferencesDialogValue = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DIALOG, MODE_PRIVATE);
        if (mSharedPreferencesDialogValue != null) {
            dialogShown = mSharedPreferencesDialogValue.getBoolean(Tags.APP_DIALOG, false);
            Utility.debugger("Android isToshow in shared..." + dialogShown);

        }
        mSharedPreferencesDialog = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DIALOG, MODE_PRIVATE);
        mEditorDialog = mSharedPreferencesDialog.edit();

        mStringAppVersion = mSharedPreferencesAppVersion.getString(Tags.APP_VERSION_KEY, "");
        // Sets hasLoggedIn to true in MyPrefsFile on each onCreate. deleteOldPreferences may have
        // cleared that file just before.
        mSharedPreferencesLoginFirst = getSharedPreferences("MyPrefsFile", 0);
        loginFirstEditor = mSharedPreferencesLoginFirst.edit();
        loginFirstEditor.putBoolean("hasLoggedIn", true);
        loginFirstEditor.commit();
        mSharedPreferencesGroupID = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, MODE_PRIVATE);
        mEditorGroupID = mSharedPreferencesGroupID.edit();
        mSharedPreferencesZopimKey = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, MODE_PRIVATE);
        mEditorZopimKey = mSharedPreferencesZopimKey.edit();
        mSharedPreferencesZopimGuest = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_GUEST, MODE_PRIVATE);
        mEditorZopimGuest = mSharedPreferencesZopimGuest.edit();
        // The sync date stored by languageDataExecute; GetLanguageExecutor reads the copy held in
        // mStringLangDate.
        mSharedPreferencesLangDate= getSharedPreferences("changelangpref", MODE_PRIVATE);
        mEditorLangDate = mSharedPreferencesLangDate.edit();
        if(mSharedPreferencesLangDate!=null)
        mStringLangDate = mSharedPreferencesLangDate.getString("dateval","");
        // The selected language code and file name come from the language file. An absent or empty
        // file name is replaced by en.json just below.
        sharedPreferencesLanguage = getSharedPreferences("SHARED_PREFRENCE_LANGUAGE", MODE_PRIVATE);
        if (sharedPreferencesLanguage != null) {
            mSelectedLanguage = sharedPreferencesLanguage.getString("", "");
            mSelectedLanguageFile = sharedPreferencesLanguage.getString("langfile", "");
        }
        if(mSelectedLanguageFile.equalsIgnoreCase(""))
            mSelectedLanguageFile="en.json";
        mSharedPreferencesPullToRefresh= getSharedPreferences("pulltorefresh", MODE_PRIVATE);
        mEditorPullToRefresh = mSharedPreferencesPullToRefresh.edit();

        Utility.debugger("Android code....." + mSelectedLanguage);

        // Fallback order for callURL: the current AllURL.BASE_URL first, then the three fixed
        // hosts, four entries in all. Index 0 is whatever BASE_URL held when onCreate ran.
        baseUrls.add(AllURL.BASE_URL);

        baseUrls.add("http://api1.example/");
        baseUrls.add("http://api2.example/");
        baseUrls.add("http://api3.example/");
        // A stored registration id, when present, is copied into Tags.mStringGCMID. An empty one
        // leaves that field as it was.
        if (!mSharedPreferenceRegId.getString(Tags.REG_ID,"").equalsIgnoreCase(""))
            Tags.mStringGCMID = mSharedPreferenceRegId.getString(Tags.REG_ID,"");
        // Hashes each signing certificate with SHA and logs the result Base64-encoded. Any failure
        // here is only logged, and startup continues.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(Tags.PACKAGENAME, PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Utility.debugger("Android hash key.." + new String(Base64.encode(md.digest(), Base64.DEFAULT)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }

        // Loads the bundled English strings into languageStrings and then starts the server chain
        // at urlIndex 0.
        viewenjson();

    }


    /**
     * When both storage permissions are granted, loads the language file, copying the bundled JSON
     * assets first if the folder is absent, then starts the version chain, opens
     * IntroductionScreen and finishes. Otherwise it shows a rationale dialog, or sends the user to
     * app settings if a request happened before, or requests directly. In every case it then
     * records that a request happened.
     */
    public void check_permission() {
        if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            //Calling the next intent
            Utility.debugger("Android in splash0...");
            // check language folder exist or not
            if (new File(storageDir + Tags.FOLDERPATH + getString(R.string.app_name) + langFolder).exists()) {
                // An existing folder is taken to mean the assets were copied on an earlier run, so
                // only the selected file is read.
                getresponse(mSelectedLanguageFile);

            } else copyAssets();
            callURL(urlIndex);
            startActivity(new Intent(ActivitySplashScreen.this, IntroductionScreen.class));
            finish();
        } else {
            // The rationale check is true after a denial without "don't ask again". The user then
            // gets an explanation dialog whose Grant button re-requests both permissions.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1])) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySplashScreen.this);
                builder.setTitle("Need Multiple Permissions");
                builder.setMessage("This app needs Camera and Location permissions.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(ActivitySplashScreen.this, permissions, PERMISSION_CALLBACK_CONSTANT);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            } else if (permissionStatus.getBoolean(permissions[0], false)) {
                //Previously Permission Request was cancelled with 'Dont Ask Again',
                // Redirect to Settings after showing Information about why you need the permission
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySplashScreen.this);
                builder.setTitle("Need Multiple Permissions");
                builder.setMessage("This app needs Camera and Location permissions.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The flag is set before leaving for the settings screen, which opens
                        // under REQUEST_PERMISSION_SETTING. A toast tells the user what to change
                        // there.
                        sentToSettings = true;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                        Toast.makeText(getBaseContext(), "Go to Permissions to Grant Contacts and Storage", Toast.LENGTH_LONG).show();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                });
                builder.show();

            } else {
                //just request the permission
                Utility.debugger("Android in splash1...");
                // Set here as well as in the settings branch before the system request under
                // PERMISSION_CALLBACK_CONSTANT.
                sentToSettings = true;
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_CALLBACK_CONSTANT);
            }
            // Recorded after all three branches. A later call that finds no rationale and this
            // flag set takes the settings branch instead of requesting again.
            SharedPreferences.Editor editor = permissionStatus.edit();
            editor.putBoolean(permissions[0], true);
            editor.commit();
        }
    }

    /**
     * This method is used to navigate to home page after the splash screen
     */
    public Runnable fetchHomeData = new Runnable() {
        // Runs on a worker thread started with new Thread. It checks the bundled database, loads
        // phone codes from the phone.json asset, starts the social-URL and country services, and
        // saves the supplier id and name. It then hands the currency load to the UI thread, where
        // this activity's loaders are started.
        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public void run() {
            // Runs before savePhoneAssets, which inserts rows through DBService into the database
            // this helper checks.
            new DataBaseHelper(ActivitySplashScreen.this, "Qesdemo.sqlite", getPackageName()).checkAndModify();
            savePhoneAssets();
            Intent intent = new Intent(ActivitySplashScreen.this,
                    FetchSocialURLIntentService.class);
            startService(intent);
            Intent intent1 = new Intent(ActivitySplashScreen.this,
                    FetchCountryData.class);
            startService(intent1);

            mSharedPreferencesSupplierId = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, MODE_PRIVATE);
            mEditorSupplierId = mSharedPreferencesSupplierId.edit();
            // Writes Tags.SUPPLIER_ID and the app name into the supplier file on each pass. This
            // refills values that deleteOldPreferences clears after a version change.
            mEditorSupplierId.putString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);
            mEditorSupplierId.putString(Tags.TAG_SUP_NAME, getString(R.string.app_name));
            mEditorSupplierId.commit();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The currency loader ends in runOnUIThread, so this call is the step that
                    // finally leaves the screen.
                    currencyDataExecute();
                }
            });
        }
    };




    /**
     * This inner class is used to run the operation on UI thread
     */
    public Runnable runOnUIThread = new Runnable() {
        // Despite its name, this runs on whichever thread calls run(). currencyDataExecute calls
        // it from onLoadFinished. When fromSplash is false it opens MainActivity with the deeplink
        // extra, which loadVersionData has already cleared; otherwise it opens IntroductionScreen.
        // Both paths finish this screen, so Back does not return here.
        @Override
        public void run() {

            if (!fromSplash) {
                Intent intent = new Intent(ActivitySplashScreen.this, MainActivity.class);
                intent.putExtra("deeplink", deeplink);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(ActivitySplashScreen.this, IntroductionScreen.class);
                startActivity(intent);
                finish();
            }
        }
    };

    /**
     * This method is used to fetch version information
     */
    public void loadVersionData() {
        // Without a connection, a non-cancelable dialog using the bundled check-internet text
        // finishes the activity on OK, and no request is made. Otherwise loader 0 runs
        // GetVersionInfoExecutor off the UI thread, and onLoadFinished acts on versionResponse.
        if (!commonHelper.check_Internet(ActivitySplashScreen.this)) {

            SweetAlertDialogSingleButton sweetAlertDialog = new SweetAlertDialogSingleButton(ActivitySplashScreen.this).setContentText(languageStrings.getCheckinternet())
                    .setConfirmText(languageStrings.getOk())
                    .setConfirmClickListener(new SweetAlertDialogSingleButton.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialogSingleButton sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            finish();
                        }
                    });
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
        } else {
            // restartLoader replaces any loader with id 0, so a retry from callURL starts a fresh
            // request instead of delivering the earlier result again.
            getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                @Override
                public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle bundle) {

                    GetVersionInfoExecutor executor = new GetVersionInfoExecutor(ActivitySplashScreen.this, null);
                    return new LoaderTaskAndroidWithoutProgressDialog<TaskExecutor>(ActivitySplashScreen.this, executor);
                }

                @Override
                public void onLoadFinished(Loader<TaskExecutor> arg0,
                                           TaskExecutor result) {
                    try {
                        // Destroyed first, so id 0 is free for the currency loader started later
                        // in the chain.
                        getLoaderManager().destroyLoader(0);
                        // A missing response or status means this server failed. The outer else
                        // moves on to the next base URL instead of showing an error.
                        if (versionResponse != null && versionResponse.getStatus() != null) {
                            // Status "1" is success. Any other status shows the server's own
                            // message and closes the screen on OK.
                            if (versionResponse.getStatus().equalsIgnoreCase("1")) {
                                appVersion = (AppVersionVO) versionResponse.getData();
                                // A missing or empty base URL is treated as a failed handshake and
                                // ends in the exit dialog, with no retry on another server.
                                if (appVersion != null && appVersion.getBaseurl() != null && !appVersion.getBaseurl().equalsIgnoreCase("")) {
                                    // Drops the last character of baseurl, assumed to be a slash,
                                    // then appends an underscore, versionName with dots turned
                                    // into underscores, and a slash. For example, baseurl
                                    // "host/crm/" with versionName "a.b" gives "host/crm_a_b/".
                                    // The two method names get the same suffix before .php, so
                                    // "info.php" becomes "info_a_b.php".
                                    AllURL.NEW_CRM1_URL = appVersion.getBaseurl().substring(0, appVersion.getBaseurl().length() - 1) + "_" + versionName.replace(".", "_") + "/";
                                    AllURL.GET_INFO_METHOD_VERSION = AllURL.GET_INFO_METHOD.replace(".php", "_" + versionName.replace(".", "_") + ".php");
                                    AllURL.ORDER_METHOD_VERSION = AllURL.ORDER_METHOD.replace(".php", "_" + versionName.replace(".", "_") + ".php");
                                    // The theme and CRM URL go to the theme file. Tags.AppTheme is
                                    // read back from that file further down.
                                    mEditorDialogTheme.putString(Tags.THEME, appVersion.getApp_theme());
                                    mEditorDialogTheme.putString(Tags.CRMURL, AllURL.NEW_CRM1_URL);
                                    mEditorDialogTheme.commit();
                                    mEditorGroupID.putString(Tags.GROUP_ID, appVersion.getGroup_id());
                                    mEditorGroupID.commit();
                                    // For this flag and the next four, both null and empty server
                                    // values are stored as an empty string. The same editor is
                                    // committed after each key, so each value reaches disk
                                    // separately.
                                    if (appVersion.getShopify() != null) {
                                        if (!appVersion.getShopify().equalsIgnoreCase("")) {
                                            mEditorZopimKey.putString("shopify", appVersion.getShopify());
                                            mEditorZopimKey.commit();
                                        } else {
                                            mEditorZopimKey.putString("shopify", "");
                                            mEditorZopimKey.commit();
                                        }
                                    } else {
                                        mEditorZopimKey.putString("shopify", "");
                                        mEditorZopimKey.commit();
                                    }
                                    if (appVersion.getMultilanguage() != null) {
                                        if (!appVersion.getMultilanguage().equalsIgnoreCase("")) {
                                            mEditorZopimKey.putString("multilang", appVersion.getMultilanguage());
                                            mEditorZopimKey.commit();
                                        } else {
                                            mEditorZopimKey.putString("multilang", "");
                                            mEditorZopimKey.commit();
                                        }
                                    } else {
                                        mEditorZopimKey.putString("multilang", "");
                                        mEditorZopimKey.commit();
                                    }
                                    if (appVersion.getPoweredby() != null) {
                                        if (!appVersion.getPoweredby().equalsIgnoreCase("")) {
                                            mEditorZopimKey.putString("powerby", appVersion.getPoweredby());
                                            mEditorZopimKey.commit();
                                        } else {
                                            mEditorZopimKey.putString("powerby", "");
                                            mEditorZopimKey.commit();
                                        }
                                    } else {
                                        mEditorZopimKey.putString("powerby", "");
                                        mEditorZopimKey.commit();
                                    }
                                    if (appVersion.getSignupflag() != null) {
                                        if (!appVersion.getSignupflag().equalsIgnoreCase("")) {
                                            mEditorZopimKey.putString("signupflag", appVersion.getSignupflag());
                                            mEditorZopimKey.commit();
                                        } else {
                                            mEditorZopimKey.putString("signupflag", "");
                                            mEditorZopimKey.commit();
                                        }
                                    } else {
                                        mEditorZopimKey.putString("signupflag", "");
                                        mEditorZopimKey.commit();
                                    }
                                    if (appVersion.getZopimKey() != null) {
                                        if (!appVersion.getZopimKey().equalsIgnoreCase("")) {
                                            mEditorZopimKey.putString(Tags.ZOPIMKEY, appVersion.getZopimKey());
                                            mEditorZopimKey.commit();
                                        } else {
                                            mEditorZopimKey.putString(Tags.ZOPIMKEY, "");
                                            mEditorZopimKey.commit();
                                        }
                                    } else {
                                        mEditorZopimKey.putString(Tags.ZOPIMKEY, "");
                                        mEditorZopimKey.commit();
                                    }

                                    Utility.debugger("Android pull refresh splash..." + appVersion.getPull_to_refresh());
                                    // Unlike the other flags, a missing pull-to-refresh value
                                    // defaults to "1" instead of empty.
                                    if (appVersion.getPull_to_refresh() != null) {
                                        mEditorPullToRefresh.putString("pulltorefreshkey", appVersion.getPull_to_refresh());
                                        mEditorPullToRefresh.commit();
                                    } else {
                                        mEditorPullToRefresh.putString("pulltorefreshkey", "1");
                                        mEditorPullToRefresh.commit();
                                    }
                                    if (appVersion.getZopimGuest() != null) {
                                        if (!appVersion.getZopimGuest().equalsIgnoreCase("")) {
                                            mEditorZopimGuest.putString(Tags.ZOPIMGUEST, appVersion.getZopimGuest());
                                            mEditorZopimGuest.commit();
                                        } else {
                                            mEditorZopimGuest.putString(Tags.ZOPIMGUEST, "");
                                            mEditorZopimGuest.commit();
                                        }
                                    } else {
                                        mEditorZopimGuest.putString(Tags.ZOPIMGUEST, "");
                                        mEditorZopimGuest.commit();
                                    }
                                    // For these four flags and the SKU flag, an empty server value
                                    // is stored as sent, and only null becomes an empty string.
                                    if (appVersion.getCompanyname() != null) {
                                        mEditorZopimKey.putString("enable_companyname", appVersion.getCompanyname());
                                        mEditorZopimKey.commit();
                                    } else {
                                        mEditorZopimKey.putString("enable_companyname", "");
                                        mEditorZopimKey.commit();
                                    }
                                    if (appVersion.getSalesrepresentative() != null) {
                                        mEditorZopimKey.putString("enable_salesrepresentative", appVersion.getSalesrepresentative());
                                        mEditorZopimKey.commit();
                                    } else {
                                        mEditorZopimKey.putString("enable_salesrepresentative", "");
                                        mEditorZopimKey.commit();
                                    }
                                    if (appVersion.getHelpus() != null) {
                                        mEditorZopimKey.putString("enable_helpus", appVersion.getHelpus());
                                        mEditorZopimKey.commit();
                                    } else {
                                        mEditorZopimKey.putString("enable_helpus", "");
                                        mEditorZopimKey.commit();
                                    }
                                    if (appVersion.getResaleid() != null) {
                                        mEditorZopimKey.putString("enable_resaleid", appVersion.getResaleid());
                                        mEditorZopimKey.commit();
                                    } else {
                                        mEditorZopimKey.putString("enable_resaleid", "");
                                        mEditorZopimKey.commit();
                                    }
                                    if (appVersion.getResalecertificate() != null) {
                                        mEditorZopimKey.putString("enable_resaleidcertificate", appVersion.getResalecertificate());
                                        mEditorZopimKey.commit();
                                    } else {
                                        mEditorZopimKey.putString("enable_resaleidcertificate", "");
                                        mEditorZopimKey.commit();
                                    }
                                    if (appVersion.getSkuenable() != null) {
                                        mEditorZopimKey.putString("skuenabled", appVersion.getSkuenable());
                                        mEditorZopimKey.commit();
                                    } else {
                                        mEditorZopimKey.putString("skuenabled", "");
                                        mEditorZopimKey.commit();
                                    }
                                    // A missing SKU label is stored as "Item #" rather than left
                                    // empty.
                                    if (appVersion.getSkuname() != null) {
                                        mEditorZopimKey.putString("skuname", appVersion.getSkuname());
                                        mEditorZopimKey.commit();
                                    } else {
                                        mEditorZopimKey.putString("skuname", "Item #");
                                        mEditorZopimKey.commit();
                                    }
                                    Utility.debugger("Android analysis pull to refreshh...." + appVersion.getPull_to_refresh());
                                    // Read back from the file just committed, so it equals the
                                    // server theme, or "" when that theme was null, since
                                    // putString with null removes the key.
                                    Tags.AppTheme = mSharedPreferencesAppTheme.getString(Tags.THEME, "");
                                    Utility.debugger("Android appTheme...." + Tags.AppTheme);
                                    Utility.debugger("Android NEW_CRM1_URL...." + AllURL.NEW_CRM1_URL);
                                    // The deep link is reset before navigation, so MainActivity
                                    // receives an empty one whenever this path is taken.
                                    deeplink = "";
                                    mEditorDeeplink.putString("deeplink", deeplink);
                                    mEditorDeeplink.commit();
                                    Utility.debugger("Android String AppVersion...." + mStringAppVersion);
                                    // Compares the bundled app_version with the server's
                                    // device_version, and equal values skip all update prompts.
                                    // When they differ, update_status "1" forces an update, "3"
                                    // offers an optional one, and any other value continues
                                    // straight on.
                                    if (!mStringAppVersion.equalsIgnoreCase(appVersion.getDevice_version())) {
                                        if (appVersion.getUpdate_status().equalsIgnoreCase("1")) {
                                            try {
                                                // Clears the dialog file, so an earlier "answered"
                                                // flag cannot hide an optional prompt shown by a
                                                // later server response.
                                                getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DIALOG, 0).edit().clear().commit();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            SweetAlertDialogSingleButton sweetAlertDialog = new SweetAlertDialogSingleButton(ActivitySplashScreen.this).setContentText(appVersion.getUpdate_message())
                                                    .setConfirmText(languageStrings.getUpdate())
                                                    .setConfirmClickListener(new SweetAlertDialogSingleButton.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialogSingleButton sweetAlertDialog) {
                                                            sweetAlertDialog.dismissWithAnimation();
                                                            launchPlaystore();

                                                        }
                                                    });
                                            // Non-cancelable, and its only button opens the store
                                            // page, so startup stops here.
                                            sweetAlertDialog.setCancelable(false);
                                            sweetAlertDialog.show();
                                        } else if (appVersion.getUpdate_status().equalsIgnoreCase("3")) {
                                            // An optional prompt answered once before, by either
                                            // button, is not shown again while the stored flag
                                            // remains.
                                            if (dialogShown) {
                                                new Thread(fetchHomeData).start();
                                            } else {
                                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ActivitySplashScreen.this).setContentText(appVersion.getUpdate_message())
                                                        .setConfirmText(languageStrings.getUpdate())
                                                        .setCancelText(languageStrings.getCancel())
                                                        .showCancelButton(true)
                                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                            @Override
                                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                                sweetAlertDialog.dismissWithAnimation();
                                                                launchPlaystore();
                                                                dialogShown = true;
                                                                mEditorDialog.putBoolean(Tags.APP_DIALOG, dialogShown);
                                                                mEditorDialog.commit();


                                                            }
                                                        }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                            @Override
                                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                                // Cancel continues startup, while Update only opens
                                                                // the store. Both buttons record the prompt as
                                                                // answered.
                                                                sweetAlertDialog.dismissWithAnimation();
                                                                new Thread(fetchHomeData).start();
                                                                dialogShown = true;
                                                                mEditorDialog.putBoolean(Tags.APP_DIALOG, dialogShown);
                                                                mEditorDialog.commit();


                                                            }
                                                        });
                                                sweetAlertDialog.setCancelable(false);
                                                sweetAlertDialog.show();
                                            }
                                        } else {

                                            new Thread(fetchHomeData).start();
                                        }
                                    } else {
                                        // The versions match, so startup continues without any
                                        // prompt.
                                        new Thread(fetchHomeData).start();
                                    }
                                } else {
                                    callExitAppSweetAlertDialog();
                                }

                            } else {
                                progressBar.setVisibility(View.GONE);
                                SweetAlertDialogSingleButton sweetAlertDialog = new SweetAlertDialogSingleButton(ActivitySplashScreen.this).setContentText(versionResponse.getMsg())
                                        .setConfirmText(languageStrings.getOk())
                                        .setConfirmClickListener(new SweetAlertDialogSingleButton.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialogSingleButton sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                finish();
                                            }
                                        });
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.show();
                            }

                        } else {

                            // Failure path: try the next entry in baseUrls. With every server
                            // failing, urlIndex goes 1, 2, 3, then 4. Index 4 is past the
                            // four-entry list, so callURL shows the exit dialog.
                            urlIndex++;
                            callURL(urlIndex);
                            Utility.debugger("Android mIntURLindex..." + urlIndex);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


                @Override
                public void onLoaderReset(Loader<TaskExecutor> arg0) {
                }
            });


        }
    }

    /**
     * This inner class is used to initialize the fetching of version info
     */
    public class GetVersionInfoExecutor extends TaskExecutor {

        protected GetVersionInfoExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        /**
         * Fills versionResponse instead of returning a result. On an exception the field keeps its
         * previous value, which is null on the first attempt, and onLoadFinished treats that as a
         * failed server.
         */
        @Override
        protected Object execute() {
            // When a logged-in user exists, that user's email goes with the request. Otherwise an
            // empty email is sent, and all other parameters are the same.
            if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {
                try {
                    FetchVersionInfoService getLoginData = new FetchVersionInfoService();
                    versionResponse = getLoginData.fetchVersionInformation(
                            ActivitySplashScreen.this, AllURL.BASE_URL + AllURL.API_VERSION,
                            Tags.ANDROID_ID, mStringCurrentDate, String.valueOf(screenWidth), getString(R.string.device_type), loginData.getData().getUser().getApp_user_email(), Tags.ANDROID_DEVICE_NAME, versionRelease, screenResolution);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    FetchVersionInfoService getLoginData = new FetchVersionInfoService();
                    versionResponse = getLoginData.fetchVersionInformation(
                            ActivitySplashScreen.this, AllURL.BASE_URL + AllURL.API_VERSION,
                            Tags.ANDROID_ID, mStringCurrentDate, String.valueOf(screenWidth), getString(R.string.device_type), "", Tags.ANDROID_DEVICE_NAME, versionRelease, screenResolution);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            return null;
        }
    }

    /**
     * Shown when no server gives a usable handshake. Its only button finishes the activity; unlike
     * the other dialogs here, it is left cancelable.
     */
    public void callExitAppSweetAlertDialog() {
        SweetAlertDialogSingleButton sweetAlertDialog = new SweetAlertDialogSingleButton(ActivitySplashScreen.this).setContentText(languageStrings.getNotabletocommunicatewithserver())
                .setConfirmText(languageStrings.getOk())
                .setConfirmClickListener(new SweetAlertDialogSingleButton.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialogSingleButton sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        finish();
                    }
                });
        sweetAlertDialog.show();
    }

    public void currencyDataExecute() {
        // Runs CurrencyDataExecutor on loader 0. When it finishes, the parsed list is saved to the
        // currency table and startup moves on through runOnUIThread, whether or not the data was
        // usable.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle bundle) {

                CurrencyDataExecutor executor = new CurrencyDataExecutor(ActivitySplashScreen.this, null);
                return new LoaderTaskAndroidWithoutProgressDialog<TaskExecutor>(ActivitySplashScreen.this, executor);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> arg0,
                                       TaskExecutor result) {
                try {
                    // Frees id 0 before any parsing, as the version loader does.
                    getLoaderManager().destroyLoader(0);
                    if (currencyResponse != null && currencyResponse.getStatus() != null) {
                        if (currencyResponse.getStatus().equalsIgnoreCase("1")) {
                            JSONObject object = null;
                            try {
                                // getData is turned into text and parsed again, so it must print
                                // as JSON with a data.details array. Each entry needs currency,
                                // currency_name, currency_rate, currency_symbol and base_currency;
                                // iso2_code is optional and defaults to an empty string.
                                object = new JSONObject(String.valueOf(currencyResponse.getData()));
                                JSONObject object1 = object.getJSONObject("data");
                                JSONArray jsonArray1 = object1.getJSONArray("details");
                                ArrayList<HashMap<String, String>> currencyDataList = new ArrayList<>();
                                Utility.debugger("Android cur size..." + jsonArray1.length());
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    JSONObject currencyObj = jsonArray1.getJSONObject(i);
                                    String currency = currencyObj.getString("currency");
                                    String currency_name = currencyObj.getString("currency_name");
                                    String currency_rate = currencyObj.getString("currency_rate");
                                    String currency_symbol = currencyObj.getString("currency_symbol");
                                    String base_currency = currencyObj.getString("base_currency");
                                    String iso2_code = "";
                                    if (currencyObj.has("iso2_code"))
                                        iso2_code = currencyObj.getString("iso2_code");

                                    HashMap<String, String> currencyData = new HashMap<>();
                                    currencyData.put("currency", currency);
                                    currencyData.put("currency_name", currency_name);
                                    currencyData.put("currency_rate", currency_rate);
                                    currencyData.put("currency_symbol", currency_symbol);
                                    currencyData.put("base_currency", base_currency);
                                    currencyData.put("iso2_code", iso2_code);
                                    currencyDataList.add(currencyData);
                                }
                                // Inserted only after the whole array has parsed. An entry missing
                                // a required key throws before this call, so nothing from that
                                // response is saved.
                                currencyDbService.insertCurrencyNew(ActivitySplashScreen.this, currencyDataList);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sits outside both try blocks, so navigation happens even when the currency load
                // failed, returned no response, or returned a status other than "1".
                runOnUIThread.run();

            }


            @Override
            public void onLoaderReset(Loader<TaskExecutor> arg0) {
            }
        });
    }

    /**
     * This inner class is used to fetch the list of all currencies
     */
    public class CurrencyDataExecutor extends TaskExecutor {

        protected CurrencyDataExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        /**
         * Requests all currencies from the versioned CRM URL that loadVersionData built. The
         * result goes to currencyResponse; an exception is logged and leaves the field as it was.
         */
        @Override
        protected Object execute() {
            try {
                FetchCurrencyService postOrder = new FetchCurrencyService();
                currencyResponse = postOrder.fetchCurrencyInfo(ActivitySplashScreen.this, AllURL.NEW_CRM1_URL + Tags.GetAllCurrenicesWebservice, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;

        }
    }

    /**
     * This inner class is used to get the list of all languages
     */
    public class GetLanguageExecutor extends TaskExecutor {

        protected GetLanguageExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object execute() {
            // Sends the stored sync date, or the fixed fallback date while none is stored yet.
            // Both branches call the same endpoint with the device id, device type, app version
            // and language "en".
            if (mStringLangDate.equalsIgnoreCase("")) {
                try {
                    GetLanguageService postOrder = new GetLanguageService();
                    languageResponse = postOrder.getLanguageData(ActivitySplashScreen.this, "http://203.0.113.10/svncrm/myrepo/api_2_7_0/checkLanguage", mStringLangDateTemp, Tags.ANDROID_ID, getString(R.string.device_type)
                            , getString(R.string.app_version), "en");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    GetLanguageService postOrder = new GetLanguageService();
                    languageResponse = postOrder.getLanguageData(ActivitySplashScreen.this, "http://203.0.113.10/svncrm/myrepo/api_2_7_0/checkLanguage", mStringLangDate, Tags.ANDROID_ID, getString(R.string.device_type)
                            , getString(R.string.app_version), "en");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;

        }
    }

    public void languageDataExecute() {
        // On status "1", records the server's date for the next sync and starts one
        // DownloadServiceLanguage per listed language, passing its URL and file name. Any other
        // status, or no response, reloads the selected language file from the folder instead.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle bundle) {

                GetLanguageExecutor executor = new GetLanguageExecutor(ActivitySplashScreen.this, null);
                return new LoaderTaskAndroidWithoutProgressDialog<TaskExecutor>(ActivitySplashScreen.this, executor);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> arg0,
                                       TaskExecutor result) {
                try {
                    getLoaderManager().destroyLoader(0);
                    if (languageResponse != null && languageResponse.getStatus() != null) {
                        if (languageResponse.getStatus().equalsIgnoreCase("1")) {

                            try {
                                // An empty date leaves the stored sync date unchanged, so the next
                                // request repeats the earlier date.
                                if (!languageResponse.getDate().equalsIgnoreCase("")) {
                                    mEditorLangDate.putString("dateval", languageResponse.getDate());
                                    mEditorLangDate.commit();
                                }
                                languages=(ArrayList<LanguageVO>) languageResponse.getData();
                                if (languages!=null && languages.size()>0) {
                                    Utility.debugger("Android call in ifff....");


                                    // Each download is a separately started service. Nothing here
                                    // waits for the files or reloads languageStrings afterwards.
                                    for (int i = 0; i < languages.size(); i++) {
                                        Intent intent = new Intent(ActivitySplashScreen.this,
                                                DownloadServiceLanguage.class);
                                        intent.putExtra("urlpath", languages.get(i).getLangurl());
                                        intent.putExtra("filename", languages.get(i).getLangfilename());
                                        startService(intent);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {

                            getresponse(mSelectedLanguageFile);
                        }
                    } else {
                        getresponse(mSelectedLanguageFile);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onLoaderReset(Loader<TaskExecutor> arg0) {
            }
        });
    }

    /**
     * Expects JSON text with a data object. That object is stored through postParser, and
     * languageStrings is rebuilt from what postParser then returns. Malformed or empty text is
     * only logged, and languageStrings keeps its earlier value.
     */
    public void saveLanguage(String response) {
        Utility.debugger("Android save lang..." + response);

        try {
            JSONObject  jsonObject = new JSONObject(response);
            JSONObject object1 = jsonObject.getJSONObject("data");
            postParser.setLangDataObjs(ActivitySplashScreen.this, object1);
            languageStrings = postParser.getLangDataObj(ActivitySplashScreen.this);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("countrylist.json");

            int size = is.available();

            // The buffer is sized from available() and filled by a single read.
            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * Reads the named language file from the external language folder. Each line is trimmed and
     * the lines are joined with no separator, then the text goes to saveLanguage. A missing or
     * unreadable file is logged, and whatever was read so far, possibly nothing, is passed on.
     */
    public void getresponse(String filename) {
        File yourFile = new File(storageDir + Tags.FOLDERPATH + getString(R.string.app_name) + langFolder + "/" + filename);
        Utility.debugger("Android file name get response..." + filename);
        String st;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // FileReader decodes with the platform default charset, unlike the asset readers,
            // which name UTF-8.
            BufferedReader br = new BufferedReader(new FileReader(yourFile));
            while ((st = br.readLine()) != null)
                stringBuilder.append(st.trim());
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Utility.debugger("Android text..." + stringBuilder.toString());
        saveLanguage(stringBuilder.toString());


    }

     @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Parses data.detail from countrylist.json into maps keyed country_id, iso2_code, iso3_code
     * and name, then inserts them all in one call. A JSON error anywhere skips the insert
     * entirely.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void saveCountryFromAssets() {
        try {
            JSONObject jsonObject = new JSONObject(loadJSONFromAsset());
            JSONObject object = jsonObject.getJSONObject("data");
            JSONArray jsonArray = object.getJSONArray("detail");
            ArrayList<HashMap<String, String>> countryData = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jobject = jsonArray.getJSONObject(i);
                String country_id = jobject.getString("country_id");
                String iso2_code = jobject.getString("iso2_code");
                String iso3_code = jobject.getString("iso3_code");
                String name = jobject.getString("name");
                HashMap<String, String> country = new HashMap<>();
                country.put("country_id", country_id);
                country.put("iso2_code", iso2_code);
                country.put("iso3_code", iso3_code);
                country.put("name", name);
                countryData.add(country);
            }
            countryDbService.insertCountryNew(this, countryData);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    /**
     * Finishing on stop means that leaving for the store, the settings screen or the next activity
     * ends this screen, so it is never brought back to the front.
     */
    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }

    /**
     * Opens the store details page for Tags.PACKAGENAME with a view intent. If no installed app
     * can handle the intent, a Snackbar reports it and the screen stays.
     */
    private void launchPlaystore() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + Tags.PACKAGENAME);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Snackbar.with(ActivitySplashScreen.this).text("Sorry, Unable to find application").show(ActivitySplashScreen.this);
        }
    }

    /**
     * Points AllURL.BASE_URL at the entry at index and starts the version request. Once index
     * reaches the list size, four after onCreate, the spinner is hidden and the exit dialog shown.
     * For example, index 2 selects the second fixed host.
     */
    public void callURL(int index) {
        if (baseUrls.size() > index) {

            AllURL.BASE_URL = baseUrls.get(index);
            loadVersionData();
        } else {
            progressBar.setVisibility(View.GONE);
            callExitAppSweetAlertDialog();

        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    //reading json data from asset folder

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public String loadPhoneJSONFromAsset() {
        // Reads phone.json into one UTF-8 string the same way loadJSONFromAsset does, returning
        // null on failure.
        String json = null;
        try {
            InputStream is = getAssets().open("phone.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public String loadLanguageFromAsset() {
        // Reads the bundled en.json from the assets, not the copy in external storage. viewenjson
        // uses it, so the built-in English strings load even before any permission or download.
        String json = null;
        try {
            InputStream is = getAssets().open("en.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void savePhoneAssets() {
        try {
            JSONObject jsonObject = new JSONObject(loadPhoneJSONFromAsset());
            JSONObject object = jsonObject.getJSONObject("data");
            JSONArray jsonArray = object.getJSONArray("detail");
            ArrayList<HashMap<String, String>> countryData = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jobject = jsonArray.getJSONObject(i);
                String country_id = jobject.getString("id");
                String iso2_code = jobject.getString("code");
                String iso3_code = jobject.getString("code3");
                String name = jobject.getString("name");
                String phone_code = jobject.getString("phone_code");
                HashMap<String, String> country = new HashMap<>();
                country.put("id", country_id);
                country.put("code", iso2_code);
                country.put("code3", iso3_code);
                country.put("phone_code", phone_code);
                country.put("name", name);
                countryData.add(country);
            }
            DBService dbService = new DBService();
            dbService.insertPhoneCode(this, countryData);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    /**
     * Compares the VERSION_ID stored in the app-version file with the installed versionName. On a
     * mismatch, including a first run when nothing is stored, it clears the ID, email, login,
     * intro, push, supplier, app type, platform, URL, currency and several other preference files.
     * It then stores the new version, so the clear happens once per version change.
     */
    public void deleteOldPreferences() {
        PackageInfo pInfo = null;
        PackageManager manager = getPackageManager();

        try {
            pInfo = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Empty when the package lookup fails. In that case a stored empty VERSION_ID matches, and
        // nothing is cleared.
        String prefVersion = "";
        if (pInfo != null) {
            prefVersion = pInfo.versionName;
        }


        SharedPreferences preferences = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_App_VERSION, MODE_PRIVATE);
        if(preferences!=null){
            String prefVersionID = preferences.getString("VERSION_ID", "");
            if (!prefVersionID.equalsIgnoreCase(prefVersion)) {
                // Each clear is committed at once. An exception stops the remaining clears, but
                // the new version is still stored below, so they are not retried.
                try {
                    // clear data after version update
                    SharedPreferences preferenceMyID = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_MYID, MODE_PRIVATE);
                    preferenceMyID.edit().clear().commit();
                    SharedPreferences preferenceEmail = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, MODE_PRIVATE);
                    preferenceEmail.edit().clear().commit();
                    SharedPreferences preferenceLogin = getSharedPreferences(Tags.TAG_SHARED_LOGIN_PREF, MODE_PRIVATE);
                    preferenceLogin.edit().clear().commit();
                    SharedPreferences preferenceFirstLogin = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                    preferenceFirstLogin.edit().clear().commit();
                    SharedPreferences preferenceSelectedAddress = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SELECTED_ADDRESS, MODE_PRIVATE);
                    preferenceSelectedAddress.edit().clear().commit();
                    SharedPreferences preferenceIntro = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_INTRO, MODE_PRIVATE);
                    preferenceIntro.edit().clear().commit();
                    SharedPreferences preferenceLoginData = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_LOGIN, MODE_PRIVATE);
                    preferenceLoginData.edit().clear().commit();
                    SharedPreferences preferencePushNotification = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION, MODE_PRIVATE);
                    preferencePushNotification.edit().clear().commit();
                    SharedPreferences preferenceSuplierID = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, MODE_PRIVATE);
                    preferenceSuplierID.edit().clear().commit();
                    SharedPreferences preferenceAppType = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_TYPE, MODE_PRIVATE);
                    preferenceAppType.edit().clear().commit();
                    SharedPreferences preferenceAppPlatform = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_PLATFORM, MODE_PRIVATE);
                    preferenceAppPlatform.edit().clear().commit();
                    SharedPreferences preferencePushNotificationData = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, MODE_PRIVATE);
                    preferencePushNotificationData.edit().clear().commit();

                    getSharedPreferences("PREFRENCE_URLS", MODE_PRIVATE).edit().clear().commit();

                    SharedPreferences sharedPreferencesCurrency = getSharedPreferences("SHARED_PREFRENCE_CURRENCY", MODE_PRIVATE);
                    sharedPreferencesCurrency.edit().clear().commit();

                    SharedPreferences sharedPreferencesCurrencySymbol = getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", MODE_PRIVATE);
                    sharedPreferencesCurrencySymbol.edit().clear().commit();

                    SharedPreferences sharedPreferencesCcAvenue = getSharedPreferences("SHARED_PREFRENCE_CCAVENUE_DATA", MODE_PRIVATE);
                    sharedPreferencesCcAvenue.edit().clear().commit();

                    SharedPreferences sharedPreferencesCurrencyName = getSharedPreferences("SHARED_PREFRENCE_CURRENCY_NAME", MODE_PRIVATE);
                    sharedPreferencesCurrencyName.edit().clear().commit();

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Written after the clears, so the comparison above matches on the next launch of
                // the same version.
                SharedPreferences.Editor mVersionEditor = preferences.edit();
                mVersionEditor.putString("VERSION_ID", prefVersion);
                mVersionEditor.commit();

            }
        }else{

            // Used when no app-version preferences object is available: only the ID file is
            // cleared, and the current version is recorded.
            SharedPreferences mSharedPreferencesAppVersion = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_App_VERSION, MODE_PRIVATE);
            SharedPreferences preferenceMyID = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_MYID, MODE_PRIVATE);
            if(preferenceMyID!=null) {
                preferenceMyID.edit().clear().commit();
            }
            SharedPreferences.Editor mEditorAppVersion = mSharedPreferencesAppVersion.edit();
            mEditorAppVersion.putString("VERSION_ID", prefVersion);
            mEditorAppVersion.commit();

        }


    }


    /**
     * Parses the bundled en.json, stores its data object through postParser and sets
     * languageStrings, so each later dialog has text before callURL starts the first server
     * request. A JSON error is logged, and the server chain is then not started.
     */
    public void viewenjson() {
        JSONObject jsonObject1  = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            jsonObject1 = new JSONObject(loadLanguageFromAsset());

            JSONObject  object1 = jsonObject1.getJSONObject("data");
            postParser.setLangDataObjs(ActivitySplashScreen.this, object1);
            languageStrings = postParser.getLangDataObj(ActivitySplashScreen.this);
            callURL(urlIndex);
        }  catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Parses a response passed in directly, the same way saveLanguage does: the data object is
     * stored and languageStrings rebuilt, and malformed text is only logged.
     */
    public void saveresponseview(String response) {
        Utility.debugger("Android save lang=====..." + response);
        JSONObject jsonObject2  = null;
        try {
            jsonObject2 = new JSONObject(response);

            JSONObject  object1 = jsonObject2.getJSONObject("data");
            postParser.setLangDataObjs(ActivitySplashScreen.this, object1);
            languageStrings = postParser.getLangDataObj(ActivitySplashScreen.this);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
