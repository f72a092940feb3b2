/*
 * Shows the signed-in user's profile as an editable form, refreshes it from the server when the
 * view is built, and sends the edited values back when the user saves. onCreateView wires the
 * views, reads the field-enable flags and starts the profile loader. displayUserData then fills
 * the form, and onClick validates the input and starts the update loader. The mString fields are
 * the shared state that carries values between the form, the country and phone-code picker
 * dialogs, the executors and the success handler. Both executors write their reply into
 * serverResponseVO and share loader id 0, so starting one load replaces the other.
 */
package com.fendano.FamilyShoppe.views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetCountryData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetPhoneCodeData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetStateData;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchUpdateUserProfileService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchViewProfileService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.ClickGuard;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.KeyboardUtils;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.util.ArrayList;
import java.util.Locale;

/**
 * this fragment is responsible for updating user profile
 */
public class FragmentUpdateProfile extends NonCartFragment implements OnClickListener, TextWatcher{

    /**
     * Unique Fragment ID
     */
    public static final String FRAGMENT_ID = "15";
    /**
     * Reference of the Activity to which this Fragment  is attached
     */
    private MainActivity mainActivity;
    /**
     * Reference of the added fragment View
     */
    private View fragmentView = null;
    /**
     * EditText for first name
     */
    private EditText mEditTextFirstName;
    /**
     * EditText for company name
     */
    private EditText mEditTextCompanyName;
    /**
     * EditText for City
     */
    private EditText mEditTextCity;
    /**
     * EditText for Help us
     */
    private EditText mEditTextHelpUS;
    /**
     * EditText for Sales Rep
     */
    private EditText mEditTextSalesRep;
    /**
     * TextInputLayout for Sales Rep
     */
    TextInputLayout salesRepLayout;
    /**
     * TextInputLayout for Help us
     */
    TextInputLayout textInputHelpUs;
    /**
     * EditText for Resale ID
     */
    private EditText mEditTextResaleID;
    /**
     * TextInputLayout for company name
     */
    TextInputLayout companyNameLayout;
    /**
     * TextInputLayout for resaleID
     */
    TextInputLayout resaleIdLayout;
    /**
     * String variable for resale id enabled
     */
    private String mStringEnableresaleID = "";
    /**
     * String variable for sales representative enabled
     */
    private String mStringEnableSalesRep = "";
    /**
     * String variable for resale id certificate enabled
     */
    private String mStringEnableResaleCerti = "";
    /**
     * String variable for help us enabled
     */
    private String mStringEnableHelpUS = "";
    /**
     * String variable for company name enabled
     */
    private String mStringEnableCompanyName = "";

    /**
     * EditText for Last name
     */
    private EditText mEditTextLastName;
    /**
     * EditText for address line one
     */
    private EditText mEditTextAddressOne;
    /**
     * EditText for address line two
     */
    private EditText mEditTextAddressTwo;
    /**
     * EditText for zip code
     */
    private EditText mEditTextZipcode;
    /**
     * EditText for mobile
     */
    private EditText mEditTextMobile;
    /**
     * EditText for contact
     */
    private EditText mEditTextContact;
    /**
     * EditText for Country
     */
    private EditText mTextViewCountry;
    /**
     * EditText for Phone Code
     */
    private EditText mEditTextPhoneCode;
    /**
     * EditText for State
     */
    private EditText mEditTextState;
    /**
     * EditText for State
     */
    private EditText mEditTextStateEditable;
    /**
     * EditText for Email
     */
    private EditText mEditTextEmail;
    /**
     * TextView for Save
     */
    TextView saveTextView;
    /**
     * TextView for Certificate
     */
    TextView certificateTextView;
    /**
     * TextView for Certificate value
     */
    TextView certificateValueTextView;
    /**
     * LinearLayout for Certificate
     */
    LinearLayout certificateLayout;
    /**
     * String variable for Phone Code
     */
    private String mStringPhoneCode = "";
    /**
     * String variable for First Name
     */
    private String mStringFirstName = "";
    /**
     * String variable for Last Name
     */
    private String mStringLastName = "";
    /**
     * String variable for Company Name
     */
    private String mStringCompanyName = "";
    /**
     * String variable for Address Line One
     */
    private String mStringAddressOne = "";
    /**
     * String variable for Address Line two
     */
    private String mStringAddressTwo = "";
    /**
     * String variable for zipcode
     */
    private String mStringZipcode = "";
    /**
     * String variable for mobile
     */
    private String mStringMobile = "";
    /**
     * String variable for contact
     */
    private String mStringContact = "";
    /**
     * String variable for country
     */
    private String mStringCountry = "";
    /**
     * String variable for country ID
     */
    private String mStringCountryID = "";
    /**
     * String variable for state
     */
    private String mStringState = "";
    /**
     * String variable for state ID
     */
    private String mStringStateID = "";
    /**
     * String variable for city
     */
    private String mStringCity = "";
    /**
     * String variable for Country code2
     */
    private String mStringCountryCode2 = "";
    /**
     * String variable for Country code3
     */
    private String mStringCountryCode3 = "";
    /**
     * String variable for Country status
     */
    private String mStringCountryStatus = "";
    /**
     * Reference of the Adapter that will be used in showing names for Dialog
     */
    private MyBaseAdapter mBaseAdapter;
    /**
     * Reference of the Adapter that will be used in showing names for Dialog
     */
    private PhoneCodeAdapter mPhoneCodeAdapter;
    /**
     * Reference of the Helper class to check internet connectivity and to do some operations
     */
    private CommonHelper mCommonHelper;

    /**
     * TextInputLayout for editable state
     */
    TextInputLayout stateEditableLayout;
    /**
     * List of states
     */
    GetStateData stateData;
    /**
     * List of states
     */
    ArrayList<GetStateData.StateDetail> states;
    /**
     * List of State names
     */
    ArrayList<String> stateNames;
    /**
     * List of countries
     */
    ArrayList<GetCountryData.CountryDetail> countries;
    /**
     * List of country names
     */
    ArrayList<String> countryNames;
    /**
     * List of phone code names
     */
    ArrayList<String> phoneCodeNames;
    /**
     * List of phone codes
     */
    ArrayList<GetPhoneCodeData.PhonecodeDetail> phoneCodes;
    /**
     * Reference of VO that will be used for different operations
     */
    private ServerResponseVO serverResponseVO;
    /**
     * Reference of the Helper class that will be used for web service calling and parsing
     */
    private PostParseGet mPostParseGet;
    /**
     * Reference of the Helper class that will be used for getting data from preference
     */
    private GetLoginData mGetLoginData;
    /**
     * Reference of the Helper class that will be used for getting data from db
     */
    private DBService dbService;
    /**
     * Reference of the Dialog that will be used in showing names for Dialog
     */
    Dialog dialog;
    /**
     * Reference of the TextViewfor Title of Dialog
     */
    TextView dialogTitle;
    /**
     * Reference of the ListView of Dialog
     */
    ListView dialogListView;
    /**
     * Reference of the EditText of Dialog
     */
    EditText dialogSearchEditText;
    /**
     * Reference of the layout of Top
     */
    RelativeLayout topLayout;

    /**
     * Reference of the SharedPreferences Editor
     */
    private SharedPreferences.Editor mEditorSlecetedItem;
    /**
     * Reference of the SharedPreferences holding which profile fields are enabled
     */
    public SharedPreferences mSharedPreferencesZopimKey;
    /**
     * Reference of the SharedPreferences used for storing the selected phone code position
     */
    SharedPreferences phoneCodePreferences;
    /**
     * Supplies every user-visible label, hint and message. onCreate sets an empty object, and
     * onCreateView replaces it with the stored language object before any text is set.
     */
    private GetLanguageData.GetLanguage mGetLanguage;

    /**
     * TextInputLayout for First Name
     */
    TextInputLayout firstNameLayout;
    /**
     * TextInputLayout for Last Name
     */
    TextInputLayout lastNameLayout;
    /**
     * TextInputLayout for Phone Number
     */
    TextInputLayout phoneNumberLayout;
    /**
     * TextInputLayout for Email
     */
    TextInputLayout emailLayout;
    /**
     * TextInputLayout for Country
     */
    TextInputLayout countryLayout;
    /**
     * TextInputLayout for State
     */
    TextInputLayout stateLayout;
    /**
     * TextInputLayout for Phone Code
     */
    TextInputLayout phoneCodeLayout;
    /**
     * Viewlast
     */
    View viewLast;
    /**
     * google docs viewer url
     */
    String googleDocsViewerUrl = "https://docs.google.com/viewer?url=";
    /**
     * Starts as the stored preference value, or -1 when nothing is stored, and is updated when a
     * phone code row is tapped. It holds the row position in the phone code list as it was shown,
     * which may have been filtered at the time.
     */
    int selectedPhoneCodeIndex = 0;
    /**
     * country iso code of the sim card
     */
    String simCountryIso = "";

    /**
     * returns the mime type for the file extension of the given url
     */
    public static String getFileType(String url) {
        // The extension is taken from the URL and looked up in the platform MIME table. A URL
        // ending in "cert.pdf" gives "pdf" and then "application/pdf". A URL with no extension, or
        // one the table does not know, leaves the result null. getResaleCertificateClick relies on
        // this to choose between its two viewers.
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    private void requestFocus(View view) {
        // The soft input mode is forced to always-visible only when the view actually accepts
        // focus, so a view that refuses focus leaves the window's keyboard setting unchanged.
        if (view.requestFocus()) {
            mainActivity.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public void DialogCountry() {

        // A new Dialog is built on every call and stored in the shared dialog field. The adapters'
        // row click handlers dismiss whatever that field holds at the time of the click.
        dialog = new Dialog(mainActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_country);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogSearchEditText = (EditText) dialog.findViewById(R.id.dialog_country_autocomplettext);
        // The fragment itself is the text watcher, so typing in the search box reaches
        // onTextChanged. That method filters every adapter that has been created so far.
        dialogSearchEditText.addTextChangedListener(this);
        dialogTitle = (TextView) dialog.findViewById(R.id.dialog_country_title);
        dialogTitle.setText(mGetLanguage.getChoosecountry());
        dialogListView = (ListView) dialog.findViewById(R.id.dialog_country_listview);
        // The adapter wraps the countries list that onCreateView loaded from the database. It is
        // kept in mBaseAdapter, so onTextChanged keeps filtering it after this dialog closes.
        mBaseAdapter = new MyBaseAdapter(mainActivity, R.layout.row_title, countries);
        dialogListView.setAdapter(mBaseAdapter);
        dialog.show();

    }

    public void DialogPhoneCode() {

        // Uses the same layout and search box as the country picker, but binds a PhoneCodeAdapter
        // over phoneCodes. It also reassigns the shared dialog field that the phone code rows
        // dismiss.
        dialog = new Dialog(mainActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_country);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogSearchEditText = (EditText) dialog.findViewById(R.id.dialog_country_autocomplettext);
        dialogSearchEditText.addTextChangedListener(this);
        dialogListView = (ListView) dialog.findViewById(R.id.dialog_country_listview);
        dialogTitle = (TextView) dialog.findViewById(R.id.dialog_country_title);
        dialogTitle.setText(mGetLanguage.getChoosecountry());
        // The adapter is kept in mPhoneCodeAdapter. Once both pickers have been opened, a search
        // in either dialog filters both lists.
        mPhoneCodeAdapter = new PhoneCodeAdapter(mainActivity, R.layout.row_title, phoneCodes);
        dialogListView.setAdapter(mPhoneCodeAdapter);
        dialog.show();
    }

    public void DialogState() {

        /**
         * showing the state names in a single choice dialog
         */
        CharSequence[] items = stateNames.toArray(new CharSequence[stateNames.size()]);

        // The labels come from stateNames, but the tap handler indexes states. The two lists must
        // therefore have the same size and order, or a tap picks the wrong state or goes out of
        // range.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mainActivity);
        // A checked index of -1 shows the list with no row preselected.
        alertDialog.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int selectedIndex) {
                // The chosen state's name and region id are kept for the next save. The name also
                // goes into the non-editable state field.
                mStringState = states.get(selectedIndex).getName();
                mStringStateID = states.get(selectedIndex).getRegion_id();
                mEditTextState.setText(mStringState);
                dialog.dismiss();
            }
        });
        // This local dialog hides the dialog field, so the country and phone code row handlers
        // never dismiss this alert. The alert's own click handler closes it.
        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    public void displayUserData() {

        // Each optional block below uses the same rule. The flag read from preferences in
        // onCreateView shows the layout when it is neither empty nor "0". For example, "1" makes
        // the layout visible, while "" (key missing) or "0" hides it.
        topLayout.setVisibility(View.VISIBLE);

        /**
         * making company name layout visible or gone based on comming id status
         */
        if (!mStringEnableCompanyName.equalsIgnoreCase("") && !mStringEnableCompanyName.equalsIgnoreCase("0")) {
            companyNameLayout.setVisibility(View.VISIBLE);

        } else {
            companyNameLayout.setVisibility(View.GONE);
        }

        /**
         * making resale id layout visible or gone based on comming id status
         */
        if (!mStringEnableresaleID.equalsIgnoreCase("") && !mStringEnableresaleID.equalsIgnoreCase("0")) {
            resaleIdLayout.setVisibility(View.VISIBLE);

        } else {
            resaleIdLayout.setVisibility(View.GONE);
        }

        /**
         * making resale id certificates layout visible or gone based on comming id status
         */
        if (!mStringEnableResaleCerti.equalsIgnoreCase("") && !mStringEnableResaleCerti.equalsIgnoreCase("0")) {
            // The certificate link needs two things: the certificate flag must be enabled and the
            // refreshed user record must hold a non-empty certificate value. Otherwise the layout
            // is hidden, because getResaleCertificateClick would have nothing to open.
            if (!mGetLoginData.getData().getUser().getResale_certificate().equalsIgnoreCase("")) {
                certificateLayout.setVisibility(View.VISIBLE);
            } else {
                certificateLayout.setVisibility(View.GONE);
            }
        } else {
            certificateLayout.setVisibility(View.GONE);
        }



        /**
         * making help us layout visible or gone based on comming id status
         */
        if (!mStringEnableHelpUS.equalsIgnoreCase("") && !mStringEnableHelpUS.equalsIgnoreCase("0")) {
            textInputHelpUs.setVisibility(View.VISIBLE);

        } else {
            textInputHelpUs.setVisibility(View.GONE);
        }



        /**
         * making sales rep layout visible or gone based on comming id status
         */
        if (!mStringEnableSalesRep.equalsIgnoreCase("") && !mStringEnableSalesRep.equalsIgnoreCase("0")) {
            salesRepLayout.setVisibility(View.VISIBLE);

        } else {
            salesRepLayout.setVisibility(View.GONE);
        }

        /**
         * showing data in editeTexts
         */
        mEditTextFirstName.setText(mGetLoginData.getData().getUser().getApp_user_firstname());
        // All field values are read from mGetLoginData, which onLoadFinished has just replaced
        // with the server's copy. Running this earlier would show the older stored profile. The
        // same state name is written into both the picker field and the editable field, because
        // onClick later reads whichever of the two is visible.
        mEditTextLastName.setText(mGetLoginData.getData().getUser().getApp_user_lastname());
        mEditTextEmail.setText(mGetLoginData.getData().getUser().getApp_user_email());
        mEditTextAddressOne.setText(mGetLoginData.getData().getUser().getApp_user_address1());
        mEditTextAddressTwo.setText(mGetLoginData.getData().getUser().getApp_user_address2());
        mEditTextZipcode.setText(mGetLoginData.getData().getUser().getApp_user_zip_id());
        mEditTextMobile.setText(mGetLoginData.getData().getUser().getApp_user_mobileno());
        mEditTextContact.setText(mGetLoginData.getData().getUser().getApp_user_contactno());
        mEditTextCompanyName.setText(mGetLoginData.getData().getUser().getApp_user_company_name());
        mEditTextState.setText(mGetLoginData.getData().getUser().getApp_user_state_name());
        mEditTextStateEditable.setText(mGetLoginData.getData().getUser().getApp_user_state_name());
        mEditTextCity.setText(mGetLoginData.getData().getUser().getApp_user_city_id());

        mEditTextResaleID.setText(mGetLoginData.getData().getUser().getResale_id());
        mEditTextSalesRep.setText(mGetLoginData.getData().getUser().getSales_representative_title());
        mEditTextHelpUS.setText(mGetLoginData.getData().getUser().getHelp_us_title());



        mTextViewCountry.setText(mGetLoginData.getData().getUser().getCountry_name());

        // A stored phone code is shown with exactly one leading plus sign. For example, "44"
        // becomes "+44" and "+44" stays unchanged. Only an empty stored code falls through to the
        // SIM card lookup.
        if (!mGetLoginData.getData().getUser().getPhone_code().equalsIgnoreCase("")) {
            if (mGetLoginData.getData().getUser().getPhone_code().startsWith("+")) {
                mEditTextPhoneCode.setText(mGetLoginData.getData().getUser().getPhone_code());
            } else {
                mEditTextPhoneCode.setText("+" + mGetLoginData.getData().getUser().getPhone_code());
            }
        } else {

            /**
             * getting country code from sim card
             */

            TelephonyManager tMgr = (TelephonyManager)mainActivity.getSystemService(Context.TELEPHONY_SERVICE);
            // Every SIM state except READY only writes a debug line and leaves the phone code and
            // country fields as the profile set them.
            int simState = tMgr.getSimState();
            switch (simState) {
                case TelephonyManager.SIM_STATE_ABSENT:
                    Utility.debugger("Android SIM_STATE_ABSENT");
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

                    // The SIM's country ISO code is kept in simCountryIso. An empty value skips
                    // the phone code match below but still runs the country loop.
                    simCountryIso = tMgr.getSimCountryIso();
                    Utility.debugger("Android >>> country code..." + simCountryIso);

                    if (!simCountryIso.equalsIgnoreCase("")) {
                        // Every phone code entry whose code matches the SIM ISO code, ignoring
                        // case, overwrites the field. If several entries match, the last one in
                        // the list wins. For example, a SIM code "gb" matches an entry whose code
                        // is "GB" and shows "+" followed by that entry's phone code.
                        for (int i = 0; i < phoneCodes.size(); i++) {
                            Utility.debugger("Android >>> get codesss..." + phoneCodes.get(i).getCode());
                            if (phoneCodes.get(i).getCode().equalsIgnoreCase(simCountryIso)) {
                                mEditTextPhoneCode.setText("+" + phoneCodes.get(i).getPhone_code());
                            }

                        }
                    }
                    // A country is taken from the SIM only when the profile has no country name.
                    // The match fills the country name, id and both ISO codes, which the update
                    // request and the saved profile use later. This loop is only reached when the
                    // stored phone code is empty.
                    for (int i = 0; i < countries.size(); i++) {
                        if (mGetLoginData.getData().getUser().getCountry_name().equalsIgnoreCase("") && countries.get(i).getIso2_code().equalsIgnoreCase(simCountryIso)) {
                            mTextViewCountry.setText(countries.get(i).getName());
                            mStringCountryID = countries.get(i).getCountry_id();
                            mStringCountry = countries.get(i).getName();
                            mStringCountryCode2 = countries.get(i).getIso2_code();
                            mStringCountryCode3 = countries.get(i).getIso3_code();
                        }
                    }
                    break;
                case TelephonyManager.SIM_STATE_UNKNOWN:
                    Utility.debugger("Android SIM_STATE_UNKNOWN");
                    break;
            }
        }


        // A non-empty country id from the profile takes priority over one derived from the SIM.
        // The state id is always taken from the profile, even when it is empty.
        if (!mGetLoginData.getData().getUser().getApp_user_country_id().equalsIgnoreCase("")) {
            mStringCountryID = mGetLoginData.getData().getUser().getApp_user_country_id();
        }
        mStringStateID = mGetLoginData.getData().getUser().getApp_user_state_id();
        emailLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void doWork() {
        // After the base class work, the activity's options bar, search icon and toolbar are shown
        // again, the same as in onResume.
        super.doWork();
        onResumeData();
    }

    public void getResaleCertificateClick() {
        // Without a connection, only the internet message is shown and no viewer is opened.
        if (!mCommonHelper.check_Internet(getActivity())) {
            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
        } else {
            Utility.debugger("Android in clickkk....");
            if (!mGetLoginData.getData().getUser().getResale_certificate().equalsIgnoreCase("")) {
                Utility.debugger("Android in if....");
                String fileType = getFileType(mGetLoginData.getData().getUser().getResale_certificate());
                // Only a certificate URL that resolves to a PDF MIME type goes to
                // FragmentWebviewPDF. There the raw URL is appended to the document viewer prefix
                // in googleDocsViewerUrl. A null type, from a missing or unknown extension, falls
                // to the general web view.
                if (fileType != null && fileType.equalsIgnoreCase("application/pdf")) {
                    Fragment fragment = new FragmentWebviewPDF();
                    Bundle bundle = new Bundle();
                    bundle.putString(Tags.URL_GENERAL, (googleDocsViewerUrl + mGetLoginData.getData().getUser().getResale_certificate()));
                    fragment.setArguments(bundle);
                    mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentWebviewPDF.class.getName());
                } else {
                    Fragment fragment = new FragmentFormWebview();
                    Bundle bundle = new Bundle();
                    // FragmentFormWebview receives the URL under a key equal to the app_name
                    // string resource, so that fragment must read its argument with the same key.
                    bundle.putString(getString(R.string.app_name), mGetLoginData.getData().getUser().getResale_certificate());
                    fragment.setArguments(bundle);
                    mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentFormWebview.class.getName());
                }
            } else {
                // With an empty certificate value the click only writes a debug line.
                // displayUserData normally hides the link in that case.
                Utility.debugger("Android in else....");
            }
        }
    }

    public void loadUserProfileData() {
        // Uses loader id 0, the same id as updateUserProfile, so restarting here replaces any
        // update load still in progress. The executor returns null and leaves its reply in
        // serverResponseVO, so the callback reads that field instead of the loader result.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {

            @Override
            public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                ViewUserProfileExecutor mViewUserProfileExecutor = new ViewUserProfileExecutor(mainActivity, null);
                Loader<TaskExecutor> mLoader = new LoaderTask<TaskExecutor>(mainActivity, mViewUserProfileExecutor);
                return mLoader;
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor arg1) {
                // The result is ignored once the fragment is detached, so no views or activity are
                // touched. The loader is destroyed after delivery so that it does not hand the
                // same result back when the fragment is shown again.
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);

                    // Checks run in a fixed order: the network error flag, then the other-error
                    // flag, then the reply status. If neither flag is set and the reply or its
                    // status is null, nothing is shown.
                    if (mPostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (mPostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else if (serverResponseVO != null && serverResponseVO.getStatus() != null) {
                        if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {

                            // A status of "1" means success. The returned data is stored through
                            // mPostParseGet and read back, so mGetLoginData holds the server's
                            // version before displayUserData reads it. Any other status shows the
                            // server's message and leaves the form empty.
                            mPostParseGet.setUserDataObjs(mainActivity, serverResponseVO.getData());
                            mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);

                            displayUserData();

                        } else {
                            Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);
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
     * Carries out the view-profile request for loadUserProfileData. The fetched reply is written
     * into the fragment's shared serverResponseVO field.
     */
    public class ViewUserProfileExecutor extends TaskExecutor{

        /**
         * The bundle is passed straight to TaskExecutor; both loaders here pass null.
         */
        protected ViewUserProfileExecutor(Context context, Bundle bundle) {
            super(context, bundle);

        }

        @Override
        protected Object execute() {
            try {
                FetchViewProfileService mFetchViewProfileService = new FetchViewProfileService();
                // The request uses the user id from the stored login data, so mGetLoginData must
                // already be loaded. onCreateView assigns it just before starting this loader.
                serverResponseVO = mFetchViewProfileService.fetchViewProfileInfo(mainActivity, AllURL.NEW_CRM1_URL + Tags.ViewUserProfileWebservice, mGetLoginData.getData().getUser().getQes_app_user_id());
            } catch (Exception e) {

                // Any exception is printed and swallowed, so serverResponseVO keeps the value it
                // held before this call and execute still returns null.
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Carries out the profile update for updateUserProfile. It sends the mString values that
     * onClick captured, so it must only run after onClick has validated and copied the form.
     */
    public class UpdateUserProfileExecutor extends TaskExecutor{

        protected UpdateUserProfileExecutor(Context context, Bundle bundle) {
            super(context, bundle);

        }

        @Override
        protected Object execute() {
            try {


                FetchUpdateUserProfileService mFetchUpdateUserProfileService = new FetchUpdateUserProfileService();
                // The arguments are passed by position: user id, names, address lines, mobile,
                // country name and id, state name and id, city, zip, company, contact number and
                // phone code. Their order must match the parameter list of
                // fetchUpdateUserProfileInfo. The country and state ids are not read from the
                // form. They come from the pickers, the SIM match or the loaded profile.
                serverResponseVO = mFetchUpdateUserProfileService.fetchUpdateUserProfileInfo(mainActivity, AllURL.NEW_CRM1_URL + Tags.UpdateUserProfileWebserviceNew, mGetLoginData.getData().getUser().getQes_app_user_id(),
                        mStringFirstName, mStringLastName, mStringAddressOne, mStringAddressTwo, mStringMobile, mStringCountry, mStringCountryID, mStringState, mStringStateID, mStringCity,
                        mStringZipcode,mStringCompanyName,mStringContact,mStringPhoneCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * overriding the onclick method to execute some operation
     */
    @Override
    public void onClick(View v) {

        // The connection is checked before any field is read, so offline taps only show the
        // internet message. Only the save view's id is handled, even though the method is the
        // fragment's general click listener.
        if (mCommonHelper.check_Internet(mainActivity)) {

            if (v.getId() == R.id.fragment_add_address_profile_textview_save) {

                // Every value is trimmed before validation and before it is sent, so input made
                // only of spaces counts as empty.
                mStringFirstName = mEditTextFirstName.getText().toString().trim();
                mStringLastName = mEditTextLastName.getText().toString().trim();
                mStringCompanyName=mEditTextCompanyName.getText().toString().trim();
                mStringAddressOne = mEditTextAddressOne.getText().toString().trim();
                mStringAddressTwo = mEditTextAddressTwo.getText().toString().trim();
                mStringZipcode = mEditTextZipcode.getText().toString().trim();
                mStringMobile = mEditTextMobile.getText().toString().trim();
                mStringContact = mEditTextContact.getText().toString().trim();
                // The state comes from the editable field when its layout is visible, otherwise
                // from the picker field. Only the name is re-read here; the state id keeps the
                // value set by the picker or the profile.
                mStringState = stateEditableLayout.getVisibility() == View.VISIBLE ? mEditTextStateEditable.getText().toString().trim() : mEditTextState.getText().toString().trim();
                mStringCountry = mTextViewCountry.getText().toString().trim();
                mStringPhoneCode = mEditTextPhoneCode.getText().toString().trim();

                mStringCity = mEditTextCity.getText().toString().trim();
                // Validation stops at the first failing rule and shows one message. The rules are:
                // first name, last name, mobile (present and at least 10 characters) and country.
                // For example, a mobile value of "98765" has length 5 and shows the valid-mobile
                // message. Company, address lines, zip, city and contact number are not checked.
                if (mStringFirstName.equalsIgnoreCase("")) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getFillallmadatoryfields()).show(mainActivity);
                } else if (mStringLastName.equalsIgnoreCase("")) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getFillallmadatoryfields()).show(mainActivity);

                }

                else if (mStringMobile.equalsIgnoreCase("")) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getFillallmadatoryfields()).show(mainActivity);
                } else if (mStringMobile.length() < 10) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getValidmobilenumber()).show(mainActivity);
                }

                else if (mStringCountry.equalsIgnoreCase("")) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getFillallmadatoryfields()).show(mainActivity);
                } else {
                    // Reached only when every check passes. The mString fields now hold the values
                    // the update executor sends.
                    updateUserProfile();
                }
            }

        } else {
            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
        }

    }

    /**
     * overriding  method as we need to do some operation when the fragment is first created
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity reference is taken here and cast to MainActivity, so this fragment only
        // works when hosted by that activity. The lists start empty so they are never null.
        // onCreateView then replaces countries and phoneCodes with the database lists.
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mCommonHelper = new CommonHelper();
        mGetLoginData = new GetLoginData();
        dbService = new DBService();
        stateData = new GetStateData();
        states = new ArrayList<GetStateData.StateDetail>();
        stateNames = new ArrayList<String>();
        countries = new ArrayList<GetCountryData.CountryDetail>();
        countryNames = new ArrayList<String>();
        phoneCodeNames = new ArrayList<String>();
        phoneCodes = new ArrayList<GetPhoneCodeData.PhonecodeDetail>();
        mGetLanguage = new GetLanguageData.GetLanguage();
    }

    /**
     * overriding  method as we need to do some operation when the fragment is creating initial view
     */
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        fragmentView = inflater.inflate(R.layout.fragment_add_address_temp_profile, container, false);

        /**
         * getting language object data from preference
         */
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);




        // Every hint and label set below reads mGetLanguage, so the stored language object has to
        // be loaded first.
        topLayout = (RelativeLayout) fragmentView.findViewById(R.id.fragment_add_address_profile_linear_top);
        /**
         * initializing EditTexts
         */
        mEditTextStateEditable = (EditText) fragmentView.findViewById(R.id.fragment_add_address_profile_edittext_state_editable);
        mEditTextEmail = (EditText) fragmentView.findViewById(R.id.fragment_add_address_profile_edittext_email_id);

        /**
         * initializing TextInputLayouts and setting hints
         */
        emailLayout = (TextInputLayout)fragmentView.findViewById(R.id.fragment_add_address_profile_input_layout_email);
        emailLayout.setHint(mGetLanguage.getEmail());

        stateLayout = (TextInputLayout)fragmentView.findViewById(R.id.fragment_add_address_profile_input_layout_state);
        firstNameLayout = (TextInputLayout)fragmentView.findViewById(R.id.fragment_add_address_profile_input_layout_first_name);
        firstNameLayout.setHint(mGetLanguage.getFirstnamemandatory());

        lastNameLayout = (TextInputLayout)fragmentView.findViewById(R.id.fragment_add_address_profile_input_layout_last_name);
        lastNameLayout.setHint(mGetLanguage.getLastnamemandatory());

        phoneCodeLayout = (TextInputLayout)fragmentView.findViewById(R.id.fragment_add_address_profile_textinput_phone_code);
        phoneCodeLayout.setHint(mGetLanguage.getCode());

        phoneNumberLayout = (TextInputLayout)fragmentView.findViewById(R.id.fragment_signup_input_phone_number);
        phoneNumberLayout.setHint(mGetLanguage.getContactnumbermandatory());


        companyNameLayout = (TextInputLayout)fragmentView.findViewById(R.id.fragment_add_address_profile_input_layout_company_name);
        companyNameLayout.setHint(mGetLanguage.getCompanyname());
        countryLayout = (TextInputLayout)fragmentView.findViewById(R.id.fragment_add_address_profile_input_layout_country);
        countryLayout.setHint(mGetLanguage.getCountry());


        stateEditableLayout = (TextInputLayout)fragmentView.findViewById(R.id.fragment_add_address_profile_input_layout_state_editable);

        resaleIdLayout = (TextInputLayout)fragmentView.findViewById(R.id.fragment_add_address_profile_input_resaleid);
        resaleIdLayout.setHint(mGetLanguage.getResaleid());

        salesRepLayout = (TextInputLayout)fragmentView.findViewById(R.id.fragment_add_address_profile_sales_representative);
        salesRepLayout.setHint(mGetLanguage.getSalesrepresentative());

        textInputHelpUs = (TextInputLayout)fragmentView.findViewById(R.id.fragment_add_address_profile_input_helptoserve);
        textInputHelpUs.setHint(mGetLanguage.getHelpusserveyoubest());

        /**
        * initializing TextView
         */
        certificateTextView= (TextView) fragmentView.findViewById(R.id.fragment_add_address_profile_textview_certificate);
        // The certificate label is wrapped in underline markup so it looks like a link. Both this
        // text and its layout open the certificate.
        certificateTextView.setText(Html.fromHtml("<u>" + mGetLanguage.getViewresalecertificate() + "</u>"));




        /**
         * initializing EditTexts
         */
        mEditTextFirstName = (EditText) fragmentView.findViewById(R.id.fragment_add_address_profile_edittext_first_name);
        mEditTextLastName = (EditText) fragmentView.findViewById(R.id.fragment_add_address_profile_edittext_last_name);
        mEditTextCompanyName = (EditText) fragmentView.findViewById(R.id.fragment_add_address_profile_edittext_company_name);
        mEditTextAddressOne = (EditText) fragmentView.findViewById(R.id.fragment_add_address_profile_edittext_address_line_one);
        mEditTextAddressTwo = (EditText) fragmentView.findViewById(R.id.fragment_add_address_profile_edittext_address_line_two);
        mEditTextZipcode = (EditText) fragmentView.findViewById(R.id.fragment_add_address_profile_edittext_zipcode);
        mEditTextMobile = (EditText) fragmentView.findViewById(R.id.fragment_add_address_profile_edittext_mobile);
        mEditTextContact = (EditText) fragmentView.findViewById(R.id.fragment_add_address_profile_edittext_contact);
        mTextViewCountry = (EditText) fragmentView.findViewById(R.id.fragment_add_address_profile_textview_country);
        mEditTextState = (EditText) fragmentView.findViewById(R.id.fragment_add_address_profile_edittext_state);
        mEditTextCity = (EditText) fragmentView.findViewById(R.id.fragment_add_address_profile_edittext_city);
        mEditTextResaleID=(EditText)fragmentView.findViewById(R.id.fragment_add_address_profile_edittext_resaleid);
        mEditTextSalesRep=(EditText)fragmentView.findViewById(R.id.fragment_add_address_profile_edittext_sales_representative);
        mEditTextHelpUS=(EditText)fragmentView.findViewById(R.id.fragment_add_address_profile_edittext_helptoserve);




        /**
         * initializing Certificate layout
         */
        certificateLayout= (LinearLayout) fragmentView.findViewById(R.id.fragment_add_address_profile_linear_certificate);
        certificateValueTextView= (TextView) fragmentView.findViewById(R.id.fragment_add_address_profile_textview_certificate_value);


        /**
         * initializing Save
         */
        saveTextView = (TextView) fragmentView.findViewById(R.id.fragment_add_address_profile_textview_save);
        /**
         * initializing EditTexts
         */
        mEditTextPhoneCode = (EditText) fragmentView.findViewById(R.id.fragment_add_address_profile_edittext_phone_code);

        viewLast=(View)fragmentView.findViewById(R.id.fragment_add_address_profile_viewlast);




        // The save label is set as a hint, so it shows only while the view has no text of its own.
        saveTextView.setHint(mGetLanguage.getUpdate());
        saveTextView.setOnClickListener(this);


        // The field-enable flags are read once each time the view is built. displayUserData uses
        // them when the profile reply arrives.
        mSharedPreferencesZopimKey=mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, Context.MODE_PRIVATE);


        // A missing key yields "", which displayUserData treats the same as "0" and hides the
        // matching layout.
        mStringEnableCompanyName=mSharedPreferencesZopimKey.getString("enable_companyname", "");
        mStringEnableSalesRep=mSharedPreferencesZopimKey.getString("enable_salesrepresentative", "");
        mStringEnableHelpUS=mSharedPreferencesZopimKey.getString("enable_helpus", "");
        mStringEnableresaleID=mSharedPreferencesZopimKey.getString("enable_resaleid", "");
        mStringEnableResaleCerti=mSharedPreferencesZopimKey.getString("enable_resaleidcertificate", "");



        /**
         * get data from preference
         */
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
        // Replaces the empty list from onCreate with the database countries. The country picker
        // and the SIM fallback in displayUserData both read this list.
        countries = dbService.getCountries(mainActivity);
        // Starts the profile loader. The phone code list is filled later in this method, and
        // displayUserData reads that list for the SIM fallback, so the list has to be filled by
        // the time the loader result arrives.
        setUserData();

        phoneCodePreferences = mainActivity.getSharedPreferences("SHARED_PREFRENCE_PHONE_CODE_SLECTED", Context.MODE_PRIVATE);
        // Reads the previously stored phone code position, with -1 when nothing was saved yet.
        selectedPhoneCodeIndex = phoneCodePreferences.getInt("", -1);
        /**
         * An editor writes data to sharedPreference for selected phone code
         */
        mEditorSlecetedItem = phoneCodePreferences.edit();

        // The database list replaces the empty one from onCreate. A null or empty result adds no
        // names.
        phoneCodes = dbService.getPhonecodes(mainActivity);
        if (phoneCodes != null && phoneCodes.size() > 0) {
            for (int i = 0; i < phoneCodes.size(); i++) {
                phoneCodeNames.add(phoneCodes.get(i).getName());
            }
        }
        // Country names are collected in the same order as countries, so a name's index matches
        // its country entry.
        if (countries != null && countries.size() > 0) {
            for (int i = 0; i < countries.size(); i++) {
                countryNames.add(countries.get(i).getName());
            }
        }
        /**
         * OnClick listener are set
         */

        certificateTextView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getResaleCertificateClick();
            }
        });
        // The surrounding layout opens the certificate too, giving a larger touch area than the
        // underlined text alone.
        certificateLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getResaleCertificateClick();
            }
        });

        // The country picker only opens when a connection exists, even though the list comes from
        // the local database.
        mTextViewCountry.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!mCommonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    DialogCountry();
                }

            }
        });

        // The phone code picker follows the same online-only rule as the country picker.
        mEditTextPhoneCode.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!mCommonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    DialogPhoneCode();
                }

            }
        });
        // While the soft keyboard is visible, the viewLast spacer is shown, and it is hidden again
        // when the keyboard closes.
        KeyboardUtils.addKeyboardToggleListener(mainActivity, new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                if(isVisible){

                    viewLast.setVisibility(View.VISIBLE);
                }
                else{
                    viewLast.setVisibility(View.GONE);
                }
            }
        });

        // Both picker fields are wrapped with ClickGuard after their listeners are set.
        ClickGuard.guard(mTextViewCountry);
        ClickGuard.guard(mEditTextPhoneCode);
        return fragmentView;
    }

    /**
     * overriding  method as we need to do some operation when the fragment is resumed
     */
    @Override
    public void onResume() {
        super.onResume();
        // The activity's shared toolbar views are restored every time this screen resumes.
        onResumeData();

    }

    public void onResumeData() {
        // Each activity view is null-checked separately, so any view the activity has not created
        // is skipped without error.
        if (null != mainActivity.mRelativeLayoutOptions) {
            mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
        }


        if (null != mainActivity.mImageViewSearch) {
            mainActivity.mImageViewSearch.setVisibility(View.VISIBLE);
        }

        if (null != mainActivity.toolbar) {
            mainActivity.toolbar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * overriding all the three methods of TextWatcher
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Runs for every edit in the picker's search box. Each adapter created so far is filtered with
     * the full current text, so once both pickers have been used, one search narrows both lists.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        /**
         * filtering auto complettext
         */
        if (mBaseAdapter != null) {
            // Filter runs performFiltering off the main thread and then publishResults on it, so
            // the list updates after a short delay rather than inside this call.
            mBaseAdapter.getFilter().filter(s.toString());
        }

        if (mPhoneCodeAdapter != null) {
            mPhoneCodeAdapter.getFilter().filter(s.toString());
        }

    }

    /**
     * A country list adapter that keeps two lists. originalDataSet stays the full list, and
     * searchDataSet is what the rows show. Both start as the same list object. Filtering only ever
     * replaces searchDataSet with a new copy, so the original keeps every country.
     */
    public class MyBaseAdapter extends ArrayAdapter<GetCountryData.CountryDetail> {

        ArrayList<GetCountryData.CountryDetail> originalDataSet;
        ArrayList<GetCountryData.CountryDetail> searchDataSet;

        private Filter filter;



        public MyBaseAdapter(Context context, int resource, ArrayList<GetCountryData.CountryDetail> objects) {
            super(context, resource, objects);
            originalDataSet = objects;

            searchDataSet = objects;

        }




        @Override
        public int getCount() {
            // The count comes from searchDataSet rather than the ArrayAdapter's own list, so the
            // dialog shows only the filtered rows.
            return searchDataSet.size();
        }

        @Override
        public Filter getFilter() {
            // A single filter is created on first use and reused for every later search.
            if (filter == null) {
                filter = new CustomFilter(this);
            }
            return filter;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder ;
            // A new row is inflated only when no recycled view is passed in. Recycled rows reuse
            // the TextView stored in their tag.
            if (convertView == null) {
                convertView = mainActivity.getLayoutInflater().inflate(R.layout.row_title, parent, false);
                holder = new ViewHolder();

                holder.nameTextView = (TextView) convertView.findViewById(R.id.row_name_textview_name);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The position indexes searchDataSet, so the label and the tap handler both refer to
            // the currently filtered list.
            holder.nameTextView.setText(searchDataSet.get(position).getName());


            // The tap listener is set again on every bind and captures this bind's position. A
            // recycled row therefore always selects the country it currently shows.
            convertView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {


                    // Only the country fields are updated here. The state name and id keep their
                    // earlier values, even when the new country differs.
                    mStringCountryID = searchDataSet.get(position).getCountry_id();
                    mStringCountry = searchDataSet.get(position).getName();
                    mStringCountryCode2 = searchDataSet.get(position).getIso2_code();
                    mStringCountryCode3 = searchDataSet.get(position).getIso3_code();


                    mTextViewCountry.setText(mStringCountry);
                    // Closes whichever dialog the shared field holds, which is the country dialog
                    // opened by DialogCountry.
                    dialog.dismiss();
                    mCommonHelper.hideKeyboard(mainActivity);

                }
            });


            return convertView;
        }

        public ArrayList<GetCountryData.CountryDetail> getOriginalDataSet() {
            // Returned as the same list object, not a copy, so CustomFilter copies it before
            // reading.
            return originalDataSet;
        }

        public ArrayList<GetCountryData.CountryDetail> getSearchDataSet() {
            return searchDataSet;
        }

        /**
         * for setting the filtered data set
         */
        public void setSearchDataSet(ArrayList<GetCountryData.CountryDetail> searchDataSet) {
            // Stores a copy, so the filter's result list is not shared with the adapter
            // afterwards.
            this.searchDataSet = new ArrayList<GetCountryData.CountryDetail>(searchDataSet);
            notifyDataSetChanged();
        }

    }

    /**
     * ViewHolder class for keeping the references of some views that are used in getView()
     */
    static class ViewHolder {
        /**
         * Row holder shared by both adapters, since they use the same row layout with a single
         * name TextView.
         */
        TextView nameTextView;

    }

    /**
     * overriding custom filter which will be used filtering
     */
    private class CustomFilter extends Filter {

        /**
         * The adapter whose original list is searched and whose shown list receives the result.
         */
        MyBaseAdapter adapter;

        public CustomFilter(MyBaseAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            Utility.debugger(" filter called ");
            FilterResults results = new FilterResults();

            /**
             * we implement a here a case-insensitive search
             */
            String prefix = constraint.toString().toLowerCase(Locale.getDefault()).trim();
            // The typed text is lower-cased with the default locale and trimmed. Empty text
            // restores a full copy of the original list. For example, typing "LAND" becomes "land"
            // and keeps every country whose lower-cased name contains it, such as a "Finland" row.
            if (prefix == null || prefix.length() == 0) {

                ArrayList<GetCountryData.CountryDetail> list = new ArrayList<GetCountryData.CountryDetail>(adapter.getOriginalDataSet());
                results.values = list;
                results.count = list.size();

            } else {

                // Works on a copy of the original list, so changes to the adapter while the filter
                // runs do not affect this loop.
                ArrayList<GetCountryData.CountryDetail> originalDataSet = new ArrayList<GetCountryData.CountryDetail>(adapter.getOriginalDataSet());
                ArrayList<GetCountryData.CountryDetail> filterdDataSet = new ArrayList<GetCountryData.CountryDetail>();

                int size = originalDataSet.size();
                for (int i = 0; i < size; i++) {
                    GetCountryData.CountryDetail itemDetails = originalDataSet.get(i);

                    String value = itemDetails.getName().toLowerCase(Locale.getDefault());

                    Utility.debugger("value: " + value + " prefix: " + prefix + " compare: " + value.contains(prefix));

                    /*
                     * we use here a contains() method,BUT we can use also startsWith()
                     */
                    if (value.contains(prefix)) {

                        filterdDataSet.add(itemDetails);
                    }
                }

                results.values = filterdDataSet;
                results.count = filterdDataSet.size();
            }

            return results;
        }

        /**
         * here we are publishing the result
         */
        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {

            // performFiltering always puts an ArrayList of country entries in values, which makes
            // this cast hold.
            adapter.setSearchDataSet((ArrayList<GetCountryData.CountryDetail>) results.values);

        }
    }

    /**
     * Mirrors MyBaseAdapter for phone code entries. It has a full originalDataSet and a filtered
     * searchDataSet that the rows and the count use.
     */
    public class PhoneCodeAdapter extends ArrayAdapter<GetPhoneCodeData.PhonecodeDetail> {

        ArrayList<GetPhoneCodeData.PhonecodeDetail> originalDataSet;
        ArrayList<GetPhoneCodeData.PhonecodeDetail> searchDataSet;

        private Filter filter;


        public PhoneCodeAdapter(Context context, int resource, ArrayList<GetPhoneCodeData.PhonecodeDetail> objects) {
            super(context, resource, objects);
            originalDataSet = objects;
            searchDataSet = objects;
        }

        @Override
        public int getCount() {
            // Like the country adapter, the row count follows the filtered list.
            return searchDataSet.size();
        }

        @Override
        public Filter getFilter() {
            // Created once and reused; its matching is done on entry names.
            if (filter == null) {
                filter = new CustomFilterPhone(this);
            }
            return filter;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder ;
            if (convertView == null) {
                convertView = mainActivity.getLayoutInflater().inflate(R.layout.row_title, parent, false);
                holder = new ViewHolder();

                holder.nameTextView = (TextView) convertView.findViewById(R.id.row_name_textview_name);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Rows show the entry's name; the numeric phone code appears only in the form field
            // after a tap.
            holder.nameTextView.setText(searchDataSet.get(position).getName());


            convertView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {


                    // The phone code is kept without a plus sign for the update request, while the
                    // form field shows it with one.
                    mStringPhoneCode = searchDataSet.get(position).getPhone_code();
                    mEditTextPhoneCode.setText("+" + mStringPhoneCode);

                    // The saved position is the row's position in the filtered list shown at the
                    // time. commit writes the preference synchronously before the dialog closes.
                    selectedPhoneCodeIndex = position;
                    mEditorSlecetedItem.putInt("", selectedPhoneCodeIndex);
                    mEditorSlecetedItem.commit();

                    // Closes the phone code dialog held in the shared field and hides the keyboard
                    // that the search box opened.
                    dialog.dismiss();
                    mCommonHelper.hideKeyboard(mainActivity);


                }
            });


            return convertView;
        }

        public ArrayList<GetPhoneCodeData.PhonecodeDetail> getOriginalDataSet() {
            return originalDataSet;
        }

        public ArrayList<GetPhoneCodeData.PhonecodeDetail> getSearchDataSet() {
            return searchDataSet;
        }

        /**
         * for setting the filtered data set
         */
        public void setSearchDataSet(ArrayList<GetPhoneCodeData.PhonecodeDetail> searchDataSet) {
            // Stores a copy of the result and refreshes the rows, leaving originalDataSet
            // unchanged for later searches.
            this.searchDataSet = new ArrayList<GetPhoneCodeData.PhonecodeDetail>(searchDataSet);
            notifyDataSetChanged();
        }

    }

    /**
     * overriding custom filter which will be used filtering
     */
    private class CustomFilterPhone extends Filter {

        /**
         * The phone code adapter this filter reads from and updates.
         */
        PhoneCodeAdapter adapter;

        public CustomFilterPhone(PhoneCodeAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            Utility.debugger(" filter called ");
            FilterResults results = new FilterResults();

            /**
             * we implement a here a case-insensitive search
             */
            String prefix = constraint.toString().toLowerCase(Locale.getDefault()).trim();
            // The same rule as the country filter: empty trimmed text restores the full list.
            // Otherwise names are compared lower-cased with the default locale. Because only names
            // are compared, typing digits finds nothing unless a name contains them.
            if (prefix == null || prefix.length() == 0) {

                ArrayList<GetPhoneCodeData.PhonecodeDetail> list = new ArrayList<GetPhoneCodeData.PhonecodeDetail>(adapter.getOriginalDataSet());
                results.values = list;
                results.count = list.size();

            } else {

                ArrayList<GetPhoneCodeData.PhonecodeDetail> originalDataSet = new ArrayList<GetPhoneCodeData.PhonecodeDetail>(adapter.getOriginalDataSet());
                ArrayList<GetPhoneCodeData.PhonecodeDetail> filterdDataSet = new ArrayList<GetPhoneCodeData.PhonecodeDetail>();

                int size = originalDataSet.size();
                for (int i = 0; i < size; i++) {
                    GetPhoneCodeData.PhonecodeDetail itemDetails = originalDataSet.get(i);

                    String value = itemDetails.getName().toLowerCase(Locale.getDefault());

                    Utility.debugger("value: " + value + " prefix: " + prefix + " compare: " + value.contains(prefix));

                    /*
                     * we use here a contains() method,BUT we can use also startsWith()
                     */
                    if (value.contains(prefix)) {

                        // Matching entries keep the order of the original list.
                        filterdDataSet.add(itemDetails);
                    }
                }

                results.values = filterdDataSet;
                results.count = filterdDataSet.size();
            }

            return results;
        }

        /**
         * here we are publishing the result
         */
        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {

            // performFiltering always stores an ArrayList of phone code entries, which makes this
            // cast hold.
            adapter.setSearchDataSet((ArrayList<GetPhoneCodeData.PhonecodeDetail>) results.values);

        }
    }

    /**
     * this method is responsible for loading the user profile data
     */
    public void setUserData() {

        // Only starts the profile loader. The form is filled when the reply arrives, through
        // displayUserData.
        loadUserProfileData();

    }

    public void updateUserProfile() {
        // Shares loader id 0 with loadUserProfileData, so starting an update replaces a profile
        // load still in progress. The reply is again read from serverResponseVO.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {

            @Override
            public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                UpdateUserProfileExecutor mUpdateUserProfileExecutor = new UpdateUserProfileExecutor(mainActivity, null);
                Loader<TaskExecutor> mLoader = new LoaderTask<TaskExecutor>(mainActivity, mUpdateUserProfileExecutor);
                return mLoader;
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor arg1) {
                // The same guard and clean-up as the profile load: nothing runs once the fragment
                // is detached, and the finished loader is destroyed so its result is not delivered
                // again.
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);

                    if (mPostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (mPostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else if (serverResponseVO != null && serverResponseVO.getStatus() != null) {
                        // Only a status of "1" updates the stored profile. The work is posted as a
                        // message to the main thread's Handler, so it runs after onLoadFinished
                        // returns rather than inside the loader callback.
                        if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {

                            @SuppressLint("HandlerLeak") Handler mHandler = new Handler() {
                                public void handleMessage(Message msg) {
                                    if (msg.what == 1) {

                                        // The stored user record is updated from the values sent
                                        // in the request, not from the server reply, so the local
                                        // copy matches what the user submitted.
                                        mGetLoginData.getData().getUser().setApp_user_firstname(mStringFirstName);
                                        mGetLoginData.getData().getUser().setApp_user_lastname(mStringLastName);
                                        mGetLoginData.getData().getUser().setApp_user_address1(mStringAddressOne);
                                        mGetLoginData.getData().getUser().setApp_user_address2(mStringAddressTwo);
                                        mGetLoginData.getData().getUser().setApp_user_zip_id(mStringZipcode);
                                        mGetLoginData.getData().getUser().setApp_user_mobileno(mStringMobile);
                                        mGetLoginData.getData().getUser().setApp_user_contactno(mStringContact);
                                        mGetLoginData.getData().getUser().setApp_user_company_name(mStringCompanyName);
                                        mGetLoginData.getData().getUser().setCountry_name(mStringCountry);
                                        mGetLoginData.getData().getUser().setApp_user_state_name(mStringState);
                                        mGetLoginData.getData().getUser().setApp_user_city_id(mStringCity);
                                        mGetLoginData.getData().getUser().setApp_user_country_id(mStringCountryID);
                                        mGetLoginData.getData().getUser().setCountry_code_iso_2(mStringCountryCode2);
                                        mGetLoginData.getData().getUser().setCountry_code_iso_3(mStringCountryCode3);
                                        mGetLoginData.getData().getUser().setCountry_status(mStringCountryStatus);
                                        mGetLoginData.getData().getUser().setApp_user_state_id(mStringStateID);
                                        mGetLoginData.getData().getUser().setPhone_code(mStringPhoneCode);

                                        // The updated record is stored through mPostParseGet, and
                                        // the activity title is set to the new first name.
                                        mPostParseGet.setUserDataObj(mainActivity, mGetLoginData);
                                        mainActivity.mTextViewTitleName.setText(mGetLoginData.getData().getUser().getApp_user_firstname());


                                        // A second posted message defers the success message and
                                        // the back navigation by one more pass of the message
                                        // loop, after the save and the title update.
                                        @SuppressLint("HandlerLeak") Handler mHandler = new Handler() {
                                            public void handleMessage(Message msg) {
                                                if (msg.what == 1) {
                                                    Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);
                                                    // Pressing back leaves this screen once the profile
                                                    // has been saved locally.
                                                    mainActivity.onBackPressed();
                                                }
                                            }
                                        };
                                        mHandler.sendEmptyMessage(1);
                                    }
                                }
                            };
                            mHandler.sendEmptyMessage(1);
                        } else {
                            // For any status other than "1", the server's message is shown, the
                            // form stays open and the stored profile is left unchanged.
                            Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);
                        }
                    }
                }

            }

            // Nothing to release, because the loader's result is never kept; the reply lives in
            // serverResponseVO.
            @Override
            public void onLoaderReset(Loader<TaskExecutor> arg0) {
            }
        });
    }
}
