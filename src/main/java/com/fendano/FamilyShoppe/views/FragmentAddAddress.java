/*
 * Shows an address form for the logged-in user and saves it through the add or edit address web
 * service. onCreateView fills the form from an address passed in the arguments, or from the
 * account's name and mobile. Countries come from the local database and are chosen in a searchable
 * dialog. Choosing one starts an AsyncTask that fetches that country's states and switches the
 * state field between a picker and free text. Save validates the form and snapshots it into fields
 * that AddAddressExecutor reads inside a loader; on status "1" the address is written locally and
 * the fragment navigates back.
 */
package com.fendano.FamilyShoppe.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetCountryData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetStateData;
import com.fendano.FamilyShoppe.comman.services.webservice.AddSingleAddressService;
import com.fendano.FamilyShoppe.comman.services.webservice.EditSingleAddressService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchStateService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.TransparentProgressDialog;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.FloatingViewService;
import com.fendano.FamilyShoppe.comman.utils.ui.KeyboardUtils;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.fendano.FamilyShoppe.vos.UserDetailsVO;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Form fragment for one address. It is its own TextWatcher, so the search field of whichever
 * picker dialog is open drives the country and state filters through onTextChanged.
 */
public class FragmentAddAddress extends CartFragments implements
        BundleInterface, TextWatcher {

    public static final String FRAGMENT_ID = "25";
    public View fragmentView = null;
    /**
     * Platform value read in onCreateView from the app-platform preferences, with "" as the
     * default when the key is absent.
     */
    public String mStringAppPlatform = "";
    public TextView mTextViewSave;
    /**
     * Views of the picker dialog built most recently. DialogCountry and DialogState both overwrite
     * these, and a row click dismisses whatever dialog is stored here at that moment.
     */
    ListView dialogListView;
    Dialog dialog;
    TextView dialogTitleView;
    EditText dialogSearchEditText;
    /**
     * Country rows loaded from the local database in onCreateView. Each country adapter filters
     * over this list.
     */
    ArrayList<GetCountryData.CountryDetail> countries;
    /**
     * Refilled in place by the state-fetch tasks (clear, then addAll), so the list object stays
     * the same while its contents follow the last fetch that returned details.
     */
    ArrayList<GetStateData.StateDetail> states;
    /**
     * Name lists built alongside countries and states, with one name per row in the same order.
     */
    ArrayList<String> countryNames;
    ArrayList<String> stateNames;
    /**
     * Preferences for the selected address. The editor is created once in onCreateView, and after
     * a successful add outside the edit and menu flows it records the new address id.
     */
    SharedPreferences selectedAddressPrefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Address being edited, taken from the arguments, or a blank object. After a successful save
     * it is overwritten with the form snapshot and inserted into the local database.
     */
    UserDetailsVO userDetails;
    GetStateData stateData;
    /**
     * Argument flags. fromEdit picks the edit service and pop-once navigation, and fromMenu picks
     * a back press after an add; both read false when absent.
     */
    boolean fromMenu = false;
    Switch defaultSwitch;
    LinearLayout switchLayout;
    TransparentProgressDialog progressDialog;
    Bundle arguments;
    boolean fromEdit;
    TextInputLayout firstNameLayout, lastNameLayout, mobileLayout, addressOneLayout, addressTwoLayout;
    TextInputLayout countryLayout, stateLayout, stateEditableLayout, cityLayout, zipcodeLayout, emailLayout, companyNameLayout, contactLayout;
    View lastDividerView;
    /**
     * Snapshot of the form taken when Save is tapped; the executor and the post-save handler read
     * these instead of the views. mStringCountryID and mStringStateID are set differently: they
     * come from the incoming address or from the picker rows.
     */
    private String mStringFirstName = "", mStringLastName = "",
            mStringCompanyName = "", mStringAddressOne = "",
            mStringAddressTwo = "", mStringZipcode = "", mStringMobile = "",
            mStringContact = "", mStringCountry = "", mStringState = "",
            mStringStateID = "", mStringCity = "", mStringCountryID = "",
            mStringSwitchValue = "";
    /**
     * mTextViewCountry is an EditText used as a tap target: a click opens the country dialog, and
     * Save reads its text as the country name.
     */
    private EditText mEditTextFirstName, mEditTextLastName,
            mEditTextCompanyName, mEditTextAddressOne, mEditTextAddressTwo,
            mEditTextZipcode, mEditTextMobile, mEditTextContact, mEditTextCity,
            mTextViewCountry, mEditTextState, mEditTextStateEditable;
    private CommonHelper mCommonHelper;
    private PostParseGet mPostParseGet;
    private GetLanguageData.GetLanguage mGetLanguage;
    SharedPreferences appPlatformPrefs;
    private GetLoginData mGetLoginData;
    private MainActivity mainActivity;
    /**
     * Written by AddAddressExecutor.execute and read in onLoadFinished. It is the only path by
     * which the server reply reaches the UI callback.
     */
    ServerResponseVO serverResponse;
    DBService dbService;
    /**
     * A new adapter is made each time a dialog opens. Once set, a field stays non-null, so
     * onTextChanged filters every adapter created so far.
     */
    MyBaseAdapter countryAdapter;
    StateAdapter stateAdapter;

    public FragmentAddAddress() {
        super();
    }

    /**
     * Returns null; this fragment supplies no bundle through BundleInterface.
     */
    @Override
    public Bundle getBundle(Object T) {
        return null;
    }

    /**
     * Builds and shows a new searchable country picker over the countries list. The search field
     * feeds this fragment's onTextChanged, which filters countryAdapter, and row taps are handled
     * in MyBaseAdapter.getView.
     */
    public void DialogCountry() {
        dialog = new Dialog(mainActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_country);
        // A ColorDrawable of 0 is fully transparent, so only the dialog layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogSearchEditText = (EditText) dialog
                .findViewById(R.id.dialog_country_autocomplettext);
        // Each dialog has its own fresh EditText, so exactly one listener is attached per dialog.
        dialogSearchEditText.addTextChangedListener(this);
        dialogListView = (ListView) dialog.findViewById(R.id.dialog_country_listview);
        dialogTitleView = (TextView) dialog.findViewById(R.id.dialog_country_title);
        dialogTitleView.setText(mGetLanguage.getChoosecountry());
        // A new adapter starts with the full list, because filtering replaced only the previous
        // adapter's search list.
        countryAdapter = new MyBaseAdapter(mainActivity, R.layout.row_title,
                countries);
        dialogListView.setAdapter(countryAdapter);
        dialog.show();
    }

    /**
     * Same dialog layout as DialogCountry, but titled for states and backed by states. It opens
     * only through the click listener that a state fetch attaches after a status of "1".
     */
    public void DialogState() {
        dialog = new Dialog(mainActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_country);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogSearchEditText = (EditText) dialog
                .findViewById(R.id.dialog_country_autocomplettext);
        dialogSearchEditText.addTextChangedListener(this);
        dialogListView = (ListView) dialog.findViewById(R.id.dialog_country_listview);
        dialogTitleView = (TextView) dialog.findViewById(R.id.dialog_country_title);
        dialogTitleView.setText(mGetLanguage.getChoosestate());
        // Rows come from states as last filled by a fetch that returned details.
        stateAdapter = new StateAdapter(mainActivity, R.layout.row_title,
                states);
        dialogListView.setAdapter(stateAdapter);
        dialog.show();
    }

    /**
     * Sends the form to the server through a loader with id 0, and on success saves the address
     * locally and navigates away. restartLoader drops any earlier loader with that id, so each
     * valid Save tap starts a fresh AddAddressExecutor run.
     */
    public void addSingleAddress() {
        getLoaderManager().restartLoader(0, null,
                new LoaderManager.LoaderCallbacks<TaskExecutor>() {

                    @Override
                    public Loader<TaskExecutor> onCreateLoader(int arg0,
                                                               Bundle arg1) {
                        // The executor gets no bundle. It reads the form snapshot, the fromEdit
                        // flag and the login data directly from this fragment's fields.
                        TaskExecutor taskExecutor = new AddAddressExecutor(
                                FragmentAddAddress.this.mainActivity, null);
                        return new LoaderTask<TaskExecutor>(
                                FragmentAddAddress.this.mainActivity,
                                taskExecutor);
                    }

                    @Override
                    public void onLoadFinished(Loader<TaskExecutor> arg0,
                                               TaskExecutor arg1) {
                        // The callback can arrive after the fragment has been detached. In that
                        // case the activity and the fragment manager are not touched.
                        if (FragmentAddAddress.this.isAdded()) {
                            // Destroying loader 0 here stops its finished result from being
                            // delivered again to these callbacks.
                            getLoaderManager().destroyLoader(0);
                            // The error flags live on the shared PostParseGet. A network error
                            // takes precedence over any other error, and serverResponse is
                            // examined only when neither flag is set.
                            if (FragmentAddAddress.this.mPostParseGet.isNetError) {
                                Snackbar.with(FragmentAddAddress.this.mainActivity)
                                        .text(mGetLanguage.getCheckinternet())
                                        .show(FragmentAddAddress.this.mainActivity);
                            } else if (FragmentAddAddress.this.mPostParseGet.isOtherError) {
                                Snackbar.with(FragmentAddAddress.this.mainActivity)
                                        .text(mGetLanguage.getNotabletocommunicatewithserver())
                                        .show(FragmentAddAddress.this.mainActivity);
                            } else {

                                // Only a status equal to "1", ignoring case, counts as success. A
                                // null response, a null status or any other status leaves the
                                // screen unchanged and shows no message.
                                if (serverResponse != null && serverResponse.getStatus() != null && serverResponse.getStatus().equalsIgnoreCase("1")) {

                                    // A Handler built with no arguments is bound to the looper of
                                    // the thread running onLoadFinished. sendEmptyMessage(1)
                                    // queues the work, so the database write and the back-stack
                                    // changes run in a later message, after this callback has
                                    // returned.
                                    new Handler() {
                                        @Override
                                        public void handleMessage(
                                                Message msg) {
                                            // Only message 1 is ever sent to this handler, so this
                                            // branch runs for it.
                                            if (msg.what == 1) {
                                                // Copies the trimmed form snapshot into userDetails
                                                // before the local insert. The user id comes from
                                                // the stored login data and the address id from the
                                                // server response.
                                                userDetails.setQes_app_user_id(mGetLoginData.getData().getUser().getQes_app_user_id());
                                                userDetails.setApp_user_firstname(mStringFirstName);
                                                userDetails.setApp_user_lastname(mStringLastName);
                                                userDetails.setApp_user_mobileno(mStringMobile);
                                                userDetails.setApp_user_company_name(mStringCompanyName);
                                                userDetails.setApp_user_contactno(mStringContact);
                                                userDetails.setApp_user_address1(mStringAddressOne);
                                                userDetails.setApp_user_address2(mStringAddressTwo);
                                                userDetails.setCountry_name(mStringCountry);
                                                userDetails.setApp_user_state_name(mStringState);
                                                userDetails.setApp_user_city_id(mStringCity);
                                                userDetails.setApp_user_zip_id(mStringZipcode);
                                                userDetails.setApp_user_country_id(mStringCountryID);
                                                userDetails.setCountry_code(mStringCountry);
                                                userDetails.setApp_user_state_id(mStringStateID);
                                                userDetails.setAddress_id(serverResponse.getAddress_id());
                                                userDetails.setIs_default(mStringSwitchValue);
                                                // insertAddress is also given the server's address
                                                // id, and its int result decides which id is kept
                                                // below.
                                                int mAddressID = dbService.insertAddress(mainActivity, userDetails, userDetails.getAddress_id());
                                                // A positive result is replaced by the server
                                                // address id parsed as an int. For example, a result
                                                // of 3 with a server id of "57" leaves 57, while a
                                                // result of 0 or less is kept unchanged.
                                                if (mAddressID > 0) {
                                                    mAddressID = Integer.parseInt(userDetails.getAddress_id());
                                                }
                                                // An edit pops one back-stack entry. An add started
                                                // from the menu behaves like the Back key. Any other
                                                // add stores the new id and returns to the review
                                                // screen.
                                                if (fromEdit) {
                                                    mainActivity
                                                            .getSupportFragmentManager().popBackStack();
                                                } else {
                                                    if (fromMenu) {
                                                        mainActivity
                                                                .onBackPressed();
                                                    } else {
                                                        // The id is stored under the key
                                                        // Tags.USER_FIRST_NAME in the selected-address
                                                        // preferences. commit writes it synchronously,
                                                        // before the navigation below.
                                                        prefsEditor.putInt(Tags.USER_FIRST_NAME, mAddressID);
                                                        prefsEditor.commit();

                                                        // Flags of 0 pop every entry above the one tagged
                                                        // TAG_FRAGMENT_REVIEW and keep that entry on the
                                                        // stack. If no entry carries the tag, nothing is
                                                        // popped.
                                                        mainActivity.getSupportFragmentManager().popBackStack(Tags.TAG_FRAGMENT_REVIEW, 0);
                                                    }
                                                }

                                            }

                                        }
                                    }.sendEmptyMessage(1);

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
     * Reapplies the screen settings from onResumeData without the other onResume steps.
     */
    @Override
    public void doWork() {
        onResumeData();
    }

    /**
     * Creates the helpers and empty lists that later callbacks rely on. mGetLanguage starts as a
     * new blank object and is replaced in onCreateView with the stored language data.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the fragment to be attached to a MainActivity. The reference is taken
        // once here and reused by all later callbacks, tasks and adapters.
        mainActivity = (MainActivity) FragmentAddAddress.this.getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mCommonHelper = new CommonHelper();
        countries = new ArrayList<GetCountryData.CountryDetail>();
        countryNames = new ArrayList<String>();
        dbService = new DBService();
        states = new ArrayList<GetStateData.StateDetail>();
        stateNames = new ArrayList<String>();
        stateData = new GetStateData();
        mGetLanguage = new GetLanguageData.GetLanguage();
    }

    /**
     * Inflates the form and labels each field from the language data. It fills the fields from the
     * passed address or the logged-in user, chooses the state field style, starts a state fetch
     * when a country is known, and wires the switch, country, Save and keyboard listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(
                R.layout.fragment_add_address_temp, container, false);

        // Language strings must be loaded before any of the setHint or setText calls below use
        // them.
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        mEditTextCompanyName = (EditText) fragmentView
                .findViewById(R.id.fragment_add_address_temp_edittext_company_name);
        mEditTextFirstName = (EditText) fragmentView
                .findViewById(R.id.fragment_add_address_temp_edittext_first_name);
        mEditTextLastName = (EditText) fragmentView
                .findViewById(R.id.fragment_add_address_temp_edittext_last_name);
        mEditTextAddressOne = (EditText) fragmentView
                .findViewById(R.id.fragment_add_address_temp_edittext_address_line_one);
        mEditTextAddressTwo = (EditText) fragmentView
                .findViewById(R.id.fragment_add_address_temp_edittext_address_line_two);
        mEditTextZipcode = (EditText) fragmentView
                .findViewById(R.id.fragment_add_address_temp_edittext_zipcode);
        mEditTextMobile = (EditText) fragmentView
                .findViewById(R.id.fragment_add_address_temp_edittext_mobile);
        mEditTextContact = (EditText) fragmentView
                .findViewById(R.id.fragment_add_address_temp_edittext_contact);
        mTextViewCountry = (EditText) fragmentView
                .findViewById(R.id.fragment_add_address_temp_textview_country);
        mEditTextState = (EditText) fragmentView
                .findViewById(R.id.fragment_add_address_temp_edittext_state);
        mEditTextStateEditable = (EditText) fragmentView
                .findViewById(R.id.fragment_add_address_temp_edittext_state_editable);
        mEditTextCity = (EditText) fragmentView
                .findViewById(R.id.fragment_add_address_temp_edittext_city);
        lastDividerView = (View) fragmentView.findViewById(R.id.fragment_add_address_temp_viewlast);
        mTextViewSave = (TextView) fragmentView
                .findViewById(R.id.fragment_add_address_temp_textview_save);
        mTextViewSave.setText(mGetLanguage.getSaveaddress());
        firstNameLayout = (TextInputLayout) fragmentView
                .findViewById(R.id.fragment_add_address_temp_input_layout_first_name);
        firstNameLayout.setHint(mGetLanguage.getFirstnamemandatory());
        lastNameLayout = (TextInputLayout) fragmentView
                .findViewById(R.id.fragment_add_address_temp_input_layout_last_name);
        lastNameLayout.setHint(mGetLanguage.getLastnamemandatory());
        mobileLayout = (TextInputLayout) fragmentView
                .findViewById(R.id.fragment_add_address_temp_input_layout_mobile);
        mobileLayout.setHint(mGetLanguage.getContactnumbermandatory());
        addressOneLayout = (TextInputLayout) fragmentView
                .findViewById(R.id.fragment_add_address_temp_input_layout_address_line_one);
        addressOneLayout.setHint(mGetLanguage.getAddress1());
        addressTwoLayout = (TextInputLayout) fragmentView
                .findViewById(R.id.fragment_add_address_temp_input_layout_address_line_two);
        addressTwoLayout.setHint(mGetLanguage.getAddress2());
        countryLayout = (TextInputLayout) fragmentView
                .findViewById(R.id.fragment_add_address_temp_input_layout_country);
        countryLayout.setHint(mGetLanguage.getCountry());
        stateLayout = (TextInputLayout) fragmentView
                .findViewById(R.id.fragment_add_address_temp_input_layout_state);
        stateEditableLayout = (TextInputLayout) fragmentView
                .findViewById(R.id.fragment_add_address_temp_input_layout_state_editable);
        stateLayout.setHint(mGetLanguage.getState());
        stateEditableLayout.setHint(mGetLanguage.getState());
        cityLayout = (TextInputLayout) fragmentView
                .findViewById(R.id.fragment_add_address_temp_input_layout_city);
        cityLayout.setHint(mGetLanguage.getCity());
        zipcodeLayout = (TextInputLayout) fragmentView
                .findViewById(R.id.fragment_add_address_temp_input_layout_zipcode);
        zipcodeLayout.setHint(mGetLanguage.getZipcode());
        emailLayout = (TextInputLayout) fragmentView
                .findViewById(R.id.fragment_add_address_temp_input_layout_email);
        // The email row is hidden. The services receive the login email instead of anything typed
        // on this form.
        emailLayout.setVisibility(View.GONE);
        companyNameLayout = (TextInputLayout) fragmentView
                .findViewById(R.id.fragment_add_address_temp_input_layout_company_name);
        companyNameLayout.setHint(mGetLanguage.getCompanyname());
        contactLayout = (TextInputLayout) fragmentView
                .findViewById(R.id.fragment_add_address_temp_input_layout_contact);
        // The contact row is hidden, but its text, filled from the address, is still copied into
        // mStringContact on Save.
        contactLayout.setVisibility(View.GONE);
        switchLayout = (LinearLayout) fragmentView
                .findViewById(R.id.fragment_add_address_temp_linear_switch);
        defaultSwitch = (Switch) fragmentView.findViewById(R.id.fragment_add_address_temp_switch);
        defaultSwitch.setText(mGetLanguage.getSetasdefault());
        // A mode of 0 is Context.MODE_PRIVATE.
        appPlatformPrefs = mainActivity.getSharedPreferences(
                Tags.TAG_SHARED_PREFERENCE_APP_PLATFORM, 0);
        mStringAppPlatform = appPlatformPrefs.getString(Tags.PLATFORMKEY, "");
        mGetLoginData = new GetLoginData();
        userDetails = new UserDetailsVO();
        // When arguments exist, the parcelled address under KEY_ADDRESS_DATA is used. A missing
        // address falls back to a blank UserDetailsVO, so userDetails is non-null from here on.
        arguments = getArguments();
        if (arguments != null) {
            userDetails = (UserDetailsVO) arguments
                    .getParcelable(Tags.KEY_ADDRESS_DATA);
            if (userDetails == null) {
                userDetails = new UserDetailsVO();
            }
            // Bundle.getBoolean returns false for a missing key, so an address passed without
            // isFromEdit is saved as a new one.
            fromEdit = arguments.getBoolean(Tags.isFromEdit);
            fromMenu = FragmentAddAddress.this.getArguments().getBoolean("fromMenu");
        }
        selectedAddressPrefs = mainActivity.getSharedPreferences(
                Tags.TAG_SHARED_PREFERENCE_SELECTED_ADDRESS, 0);
        // The editor is created once here and reused in the post-save handler.
        prefsEditor = selectedAddressPrefs.edit();
        // Replaces the list created in onCreate with the database rows. The name loop below skips
        // a null or empty result.
        countries = dbService.getCountries(FragmentAddAddress.this.mainActivity);
        mGetLoginData = mPostParseGet.getUserDataObj(FragmentAddAddress.this.mainActivity);
        if (!mStringAppPlatform.equalsIgnoreCase("Free")) {
            switchLayout.setVisibility(View.VISIBLE);
        } else {
            switchLayout.setVisibility(View.VISIBLE);
        }
        if (countries != null && countries.size() > 0) {
            for (int i = 0; i < countries.size(); i++) {
                countryNames.add(countries.get(i).getName());
            }
        }

        if (userDetails != null) {
            Utility.debugger("Android country id...."
                    + userDetails.getCountry_id());
            Utility.debugger("Android default getsss...."
                    + userDetails.getIs_default());
            Utility.debugger("Android default add id...."
                    + userDetails.getAddress_id());
            // The switch and mStringSwitchValue both start from the address's is_default value,
            // and only "1" (ignoring case) checks the switch.
            if (userDetails.getIs_default().equalsIgnoreCase("1")) {
                defaultSwitch.setChecked(true);
            } else {
                defaultSwitch.setChecked(false);
            }
            // Until the switch is toggled, the value sent is the incoming is_default text itself;
            // the listener below replaces it with "1" or "0".
            mStringSwitchValue = userDetails.getIs_default();
            // First name, last name and mobile fall back to the logged-in user's values when the
            // address has an empty one, so a blank address starts with the account's name and
            // number.
            if (!userDetails.getApp_user_firstname().equalsIgnoreCase("")) {
                mEditTextFirstName.setText(userDetails.getApp_user_firstname());
            } else {
                mEditTextFirstName.setText(mGetLoginData.getData().getUser()
                        .getApp_user_firstname());
            }
            if (!userDetails.getApp_user_lastname().equalsIgnoreCase("")) {
                mEditTextLastName.setText(userDetails.getApp_user_lastname());
            } else {
                mEditTextLastName.setText(mGetLoginData.getData().getUser()
                        .getApp_user_lastname());
            }
            if (!userDetails.getApp_user_mobileno().equalsIgnoreCase("")) {
                mEditTextMobile.setText(userDetails.getApp_user_mobileno());
            } else {
                mEditTextMobile.setText(mGetLoginData.getData().getUser()
                        .getApp_user_mobileno());
            }
            mEditTextAddressOne.setText(userDetails.getApp_user_address1());
            mEditTextAddressTwo.setText(userDetails.getApp_user_address2());
            mEditTextContact.setText(userDetails.getApp_user_contactno());
            mEditTextCompanyName.setText(userDetails.getApp_user_company_name());
            mTextViewCountry.setText(userDetails.getCountry_name());
            Utility.debugger("Android state name......"
                    + userDetails.getApp_user_state_name());

            // A non-empty state id means the state came from a picker list, so the picker field is
            // shown holding the name. Otherwise the free-text field is shown holding the state
            // name, and the picker field is cleared.
            if (!userDetails.getApp_user_state_id().equalsIgnoreCase("")) {
                stateLayout.setVisibility(View.VISIBLE);
                stateEditableLayout.setVisibility(View.GONE);
                mEditTextState.setText(userDetails.getApp_user_state_name());
                mEditTextState.setClickable(true);
                mEditTextState.setEnabled(true);
            } else {
                stateLayout.setVisibility(View.GONE);
                stateEditableLayout.setVisibility(View.VISIBLE);
                mEditTextStateEditable.setHint(mGetLanguage.getState());
                mEditTextStateEditable.setText(userDetails.getApp_user_state_name());
                mEditTextState.setText("");
            }
            mEditTextCity.setText(userDetails.getApp_user_city_id());
            mEditTextZipcode.setText(userDetails.getApp_user_zip_id());
            // The ids are seeded from the incoming address, so saving an edit without reopening
            // the pickers still sends the stored country and state ids.
            mStringCountryID = userDetails.getApp_user_country_id();
            mStringStateID = userDetails.getApp_user_state_id();
        } else {
            mEditTextFirstName.setText(mGetLoginData.getData().getUser()
                    .getApp_user_firstname());
            mEditTextLastName.setText(mGetLoginData.getData().getUser()
                    .getApp_user_lastname());
            mEditTextMobile.setText(mGetLoginData.getData().getUser()
                    .getApp_user_mobileno());
        }
        // When the address has a country id, states are fetched for mStringCountryID (seeded just
        // above), so the state field can open a picker without the country being chosen again.
        if (!userDetails.getCountry_id().equalsIgnoreCase("")) {
            new GetStateDataProcessEdit().execute();
        }
        Utility.debugger("Android default...." + userDetails.getIs_default());
        // When editing an address that is already the default, setClickable(false) stops taps on
        // the switch, so the address cannot be switched away from being the default here.
        if (fromEdit) {
            if (userDetails.getIs_default().equalsIgnoreCase("1")) {
                defaultSwitch.setClickable(false);
            } else {
                defaultSwitch.setClickable(true);
            }

        }
        // Keeps mStringSwitchValue in step with the switch, as "1" or "0".
        defaultSwitch
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            mStringSwitchValue = "1";
                        } else {
                            mStringSwitchValue = "0";
                        }
                    }
                });
        mTextViewCountry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogCountry();
            }
        });
        // Save handler: it checks connectivity, snapshots the fields into the mString fields, and
        // validates them in a fixed order, showing the message for the first failure. Only when
        // every check passes does it call addSingleAddress.
        mTextViewSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCommonHelper.check_Internet(FragmentAddAddress.this.getActivity())) {
                    Snackbar.with(FragmentAddAddress.this.mainActivity)
                            .text(mGetLanguage.getCheckinternet())
                            .show(FragmentAddAddress.this.mainActivity);
                } else {
                    mStringFirstName = mEditTextFirstName.getText().toString().trim();
                    mStringLastName = mEditTextLastName.getText().toString().trim();
                    mStringAddressOne = mEditTextAddressOne.getText().toString().trim();
                    mStringAddressTwo = mEditTextAddressTwo.getText().toString().trim();
                    mStringMobile = mEditTextMobile.getText().toString().trim();
                    mStringContact = mEditTextContact.getText().toString().trim();
                    mStringCompanyName = mEditTextCompanyName.getText().toString().trim();
                    mStringCountry = mTextViewCountry.getText().toString().trim();
                    // The visible state field decides the source. Picker mode requires a name and
                    // returns early, before any other check. Free-text mode allows an empty state
                    // and clears mStringStateID, so no picker id travels with a typed name.
                    if (stateLayout.getVisibility() == View.VISIBLE) {
                        mStringState = mEditTextState.getText().toString().trim();
                        if (mStringState.equalsIgnoreCase("")) {
                            Snackbar.with(FragmentAddAddress.this.mainActivity).text(mGetLanguage.getFillallmandatoryfields()).show(FragmentAddAddress.this.mainActivity);
                            return;
                        }
                    } else {
                        mStringState = mEditTextStateEditable.getText().toString().trim();
                        mStringStateID = "";
                    }
                    mStringCity = mEditTextCity.getText().toString().trim();
                    mStringZipcode = mEditTextZipcode.getText().toString().trim();
                    // Checks run in this order and stop at the first failure: first name, last
                    // name, mobile present, mobile length, mobile format, address line one,
                    // country, city, zip present and zip length. Address line two and company name
                    // are optional.
                    if (mStringFirstName.equalsIgnoreCase("")) {
                        Snackbar.with(FragmentAddAddress.this.mainActivity).text(mGetLanguage.getFillallmandatoryfields()).show(FragmentAddAddress.this.mainActivity);
                    } else if (mStringLastName.equalsIgnoreCase("")) {
                        Snackbar.with(FragmentAddAddress.this.mainActivity).text(mGetLanguage.getFillallmandatoryfields()).show(FragmentAddAddress.this.mainActivity);
                    } else if (mStringMobile.equalsIgnoreCase("")) {
                        Snackbar.with(FragmentAddAddress.this.mainActivity).text(mGetLanguage.getFillallmandatoryfields()).show(FragmentAddAddress.this.mainActivity);
                    } else if (mStringMobile.length() < 10) {
                        Snackbar.with(FragmentAddAddress.this.mainActivity).text(mGetLanguage.getEntervalidmobilenumber()).show(FragmentAddAddress.this.mainActivity);
                    } else if (!mCommonHelper.checkPhoneNumber(mStringMobile)) {
                        Snackbar.with(FragmentAddAddress.this.mainActivity).text(mGetLanguage.getEntervalidmobilenumber()).show(FragmentAddAddress.this.mainActivity);
                    } else if (mStringAddressOne.equalsIgnoreCase("")) {
                        Snackbar.with(FragmentAddAddress.this.mainActivity).text(mGetLanguage.getFillallmandatoryfields()).show(FragmentAddAddress.this.mainActivity);
                    } else if (mStringCountry.equalsIgnoreCase("")) {
                        Snackbar.with(FragmentAddAddress.this.mainActivity).text(mGetLanguage.getFillallmandatoryfields()).show(FragmentAddAddress.this.mainActivity);
                    } else if (mStringCity.equalsIgnoreCase("")) {
                        Snackbar.with(FragmentAddAddress.this.mainActivity).text(mGetLanguage.getFillallmandatoryfields()).show(FragmentAddAddress.this.mainActivity);
                    } else if (mStringZipcode.equalsIgnoreCase("")) {
                        Snackbar.with(FragmentAddAddress.this.mainActivity).text(mGetLanguage.getFillallmandatoryfields()).show(FragmentAddAddress.this.mainActivity);
                    } else if (mStringZipcode.length() < 3) {
                        Snackbar.with(FragmentAddAddress.this.mainActivity).text(mGetLanguage.getEntervalidzipcode()).show(FragmentAddAddress.this.mainActivity);
                    } else {
                        // Reached only when every check has passed, so all snapshot fields are
                        // filled when the executor reads them.
                        addSingleAddress();
                    }
                }
            }
        });

        // The last divider is shown only while the soft keyboard is visible.
        KeyboardUtils.addKeyboardToggleListener(mainActivity,
                new KeyboardUtils.SoftKeyboardToggleListener() {
                    @Override
                    public void onToggleSoftKeyboard(boolean isVisible) {
                        if (isVisible) {
                            lastDividerView.setVisibility(View.VISIBLE);
                        } else {
                            lastDividerView.setVisibility(View.GONE);
                        }
                    }
                });
        return fragmentView;
    }

    /**
     * Hides the soft keyboard when the form's views are destroyed, so the keyboard does not stay
     * over the next screen.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCommonHelper.hideKeyboard(mainActivity);
    }

    /**
     * On every return to this fragment, the floating view service is stopped and the activity's
     * options bar is hidden. onResumeData repeats both steps, then hides the keyboard and shows
     * the toolbar.
     */
    @Override
    public void onResume() {
        super.onResume();
        mainActivity.stopService(new Intent(mainActivity, FloatingViewService.class));
        mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
        onResumeData();
    }

    /**
     * Screen setup shared by onResume and doWork. Calling it again has the same effect as calling
     * it once.
     */
    public void onResumeData(){
        mainActivity.stopService(new Intent(mainActivity, FloatingViewService.class));
        mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
        mCommonHelper.hideKeyboard(mainActivity);

        if (mainActivity.mRelativeLayoutOptions != null) {
            mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
        }

        if (mainActivity.toolbar != null) {
            mainActivity.toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fires for the search field of the most recently built dialog. Each adapter created so far is
     * filtered with the same text. The filters run asynchronously and swap the adapter's search
     * list when they finish.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (countryAdapter != null) {
            countryAdapter.getFilter().filter(s.toString());
        }
        if (stateAdapter != null) {
            stateAdapter.getFilter().filter(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * Caches the name TextView of a recycled country row, so getView does not call findViewById
     * again.
     */
    static class ViewHolder {
        TextView nameView;
    }

    /**
     * State-row counterpart of ViewHolder, used by StateAdapter.
     */
    static class ViewHolderState {
        TextView nameView;
    }

    /**
     * Fetches the states for mStringCountryID after a country is picked, then switches the state
     * field between picker and free-text mode. The network call runs on AsyncTask's worker thread,
     * while the progress dialog and all view changes run on the main thread in onPreExecute and
     * onPostExecute.
     */
    public class GetStateDataProcess extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            FetchStateService fetchStateService = new FetchStateService();
            // mStringCountryID is read here on the worker thread. The country row click sets it
            // just before calling execute.
            stateData = fetchStateService.fetchStateData(mainActivity, mStringCountryID);
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Shown before the fetch. It is dismissed in both connectivity branches of
            // onPostExecute while the fragment is still attached.
            progressDialog = new TransparentProgressDialog(FragmentAddAddress.this.mainActivity, 0, false);
            progressDialog.show();
            super.onPreExecute();
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            if (FragmentAddAddress.this.isAdded()) {
                // Connectivity is checked again after the call. Without a connection, only the
                // message is shown and the fetched data is ignored.
                if (!FragmentAddAddress.this.mCommonHelper.check_Internet(FragmentAddAddress.this.mainActivity)) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Snackbar.with(FragmentAddAddress.this.mainActivity).text(mGetLanguage.getCheckinternet()).show(FragmentAddAddress.this.mainActivity);
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (mPostParseGet.isNetError) {
                        Snackbar.with(FragmentAddAddress.this.mainActivity).text(mGetLanguage.getCheckinternet()).show(FragmentAddAddress.this.mainActivity);
                    } else if (mPostParseGet.isOtherError) {
                        Snackbar.with(FragmentAddAddress.this.mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(FragmentAddAddress.this.mainActivity);
                    } else if (stateData != null && stateData.getData() != null) {
                        Utility.debugger("Android status...." + stateData.getData().getStatus());
                        // Status "1" turns on picker mode: the picker field becomes clickable and
                        // opens DialogState. The state text was cleared by the country row click,
                        // so a state has to be chosen again.
                        if (stateData.getData().getStatus().equalsIgnoreCase("1")) {
                            mEditTextState.setHint(mGetLanguage.getState());
                            stateLayout.setVisibility(View.VISIBLE);
                            stateEditableLayout.setVisibility(View.GONE);
                            mEditTextState.setClickable(true);
                            mEditTextState.setEnabled(true);
                            mEditTextState.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    DialogState();
                                }
                            });
                            // A null or empty detail list leaves states and stateNames as the
                            // previous fetch left them.
                            if (stateData.getData().getDetails() != null && stateData.getData().getDetails().size() > 0) {
                                states.clear();
                                states.addAll(stateData.getData().getDetails());
                                stateNames.clear();
                                for (int i = 0; i < stateData.getData().getDetails().size(); i++) {
                                    stateNames.add(stateData.getData().getDetails().get(i).getName());
                                }
                            }
                        } else {
                            // Any other status, or missing data, switches to free-text mode with
                            // the optional-state hint and clears both state fields.
                            mEditTextState.setText("");
                            mEditTextStateEditable.setText("");
                            mEditTextStateEditable.setHint(mGetLanguage.getStateoptional());
                            stateLayout.setVisibility(View.GONE);
                            stateEditableLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mEditTextState.setText("");
                        mEditTextStateEditable.setText("");
                        mEditTextStateEditable.setHint(mGetLanguage.getStateoptional());
                        stateLayout.setVisibility(View.GONE);
                        stateEditableLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Variant run when an existing address opens. It fetches states for the stored country but
     * keeps the state field style chosen from the address. On status "1" it only refreshes the
     * lists and makes the picker field open DialogState. Otherwise it falls back to free-text mode
     * and keeps any typed name already shown.
     */
    public class GetStateDataProcessEdit extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            FetchStateService fetchStateService = new FetchStateService();
            stateData = fetchStateService.fetchStateData(mainActivity, mStringCountryID);
            return null;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new TransparentProgressDialog(FragmentAddAddress.this.mainActivity, 0, false);
            progressDialog.show();
            super.onPreExecute();
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            // Same attachment, connectivity and error-flag handling as GetStateDataProcess. A null
            // stateData or null data changes nothing.
            if (FragmentAddAddress.this.isAdded()) {
                if (!FragmentAddAddress.this.mCommonHelper.check_Internet(FragmentAddAddress.this.mainActivity)) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Snackbar.with(FragmentAddAddress.this.mainActivity).text(mGetLanguage.getCheckinternet()).show(FragmentAddAddress.this.mainActivity);
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (mPostParseGet.isNetError) {
                        Snackbar.with(FragmentAddAddress.this.mainActivity).text(mGetLanguage.getCheckinternet()).show(FragmentAddAddress.this.mainActivity);
                    } else if (mPostParseGet.isOtherError) {
                        Snackbar.with(FragmentAddAddress.this.mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(FragmentAddAddress.this.mainActivity);
                    } else if (stateData != null) {
                        if (stateData.getData() != null) {
                            if (stateData.getData().getStatus().equalsIgnoreCase("1")) {
                                if (stateData.getData().getDetails() != null && stateData.getData().getDetails().size() > 0) {
                                    states.clear();
                                    states.addAll(stateData.getData().getDetails());
                                    stateNames.clear();
                                    for (int i = 0; i < stateData.getData().getDetails().size(); i++) {
                                        stateNames.add(stateData.getData().getDetails().get(i).getName());
                                    }
                                }
                                mEditTextState.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        DialogState();
                                    }
                                });
                            }else{
                                // Falls back to the free-text field with the optional-state hint
                                // and clears the picker text; the free-text value from the address
                                // stays.
                                stateLayout.setVisibility(View.GONE);
                                stateEditableLayout.setVisibility(View.VISIBLE);
                                mEditTextStateEditable.setHint(mGetLanguage.getStateoptional());
                                mEditTextState.setText("");
                            }
                        }
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Country adapter that keeps its own filtered view. originalDataSet is the full list passed
     * in, and searchDataSet is what getCount and getView show. Both start as the same list object;
     * each filter result replaces searchDataSet with a new copy, so filtering never changes
     * originalDataSet.
     */
    public class MyBaseAdapter extends ArrayAdapter<GetCountryData.CountryDetail> {
        ArrayList<GetCountryData.CountryDetail> originalDataSet, searchDataSet;
        private Filter filter;

        /**
         * Instantiates a new my base adapter.
         *
         * @param context the context
         * @param id      the id
         * @param objects the objects
         */
        @SuppressWarnings("unchecked")
        public MyBaseAdapter(Context context, int id, ArrayList<GetCountryData.CountryDetail> objects) {
            super(context, id, objects);
            this.originalDataSet = objects;
            this.searchDataSet = objects;
        }

        @Override
        public int getCount() {
            return searchDataSet.size();
        }

        @Override
        public Filter getFilter() {
            // One CustomFilter per adapter, created on first use and reused afterwards.
            if (filter == null)
                filter = new CustomFilter(this);
            return filter;
        }

        /**
         * Gets the original data set.
         *
         * @return the original data set
         */
        public ArrayList<GetCountryData.CountryDetail> getOriginalDataSet() {
            return originalDataSet;
        }

        /**
         * Gets the search data set.
         *
         * @return the search data set
         */
        public ArrayList<GetCountryData.CountryDetail> getSearchDataSet() {
            return searchDataSet;
        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.ArrayAdapter#getView(int, android.view.View,
         * android.view.ViewGroup)
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Holder pattern
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = mainActivity.getLayoutInflater().inflate(R.layout.row_title, parent, false);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.row_name_textview_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // position indexes searchDataSet, the filtered list, so a row always shows and selects
            // from what is currently displayed.
            holder.nameView.setText(searchDataSet.get(position).getName());
            // A new listener is set each time a row is bound. It captures the row's position in
            // searchDataSet as it was at bind time.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Choosing a country sets its id and name and clears the state text, which
                    // belonged to the previous country. It then closes the dialog, hides the
                    // keyboard and starts a state fetch for the new id.
                    mStringCountryID = searchDataSet.get(position).getCountry_id();
                    mStringCountry = searchDataSet.get(position).getName();
                    mTextViewCountry.setText(mStringCountry);
                    mEditTextState.setText("");
                    dialog.dismiss();
                    mCommonHelper.hideKeyboard(mainActivity);
                    // The fetch reads mStringCountryID, so the id must be assigned before execute
                    // is called.
                    new GetStateDataProcess().execute();
                }
            });
            return convertView;
        }

        /**
         * Sets the search data set.
         *
         * @param searchDataSet the new search data set
         */
        public void setSearchDataSet(ArrayList<GetCountryData.CountryDetail> searchDataSet) {
            // The result is copied, so a later filter pass always starts from originalDataSet and
            // never from the list shown on screen.
            this.searchDataSet = new ArrayList<GetCountryData.CountryDetail>(searchDataSet);
            this.notifyDataSetChanged();
        }
    }

    /**
     * State adapter with the same original/search split as MyBaseAdapter, filtered by
     * CustomFilterState.
     */
    public class StateAdapter extends ArrayAdapter<GetStateData.StateDetail> {
        ArrayList<GetStateData.StateDetail> originalDataSet, searchDataSet;
        private Filter filter;

        /**
         * Instantiates a new state adapter.
         *
         * @param context the context
         * @param id      the id
         * @param objects the objects
         */
        @SuppressWarnings("unchecked")
        public StateAdapter(Context context, int id,
                            ArrayList<GetStateData.StateDetail> objects) {
            super(context, id, objects);
            // Both fields start as the states list itself. Only setSearchDataSet swaps
            // searchDataSet for a copy.
            this.originalDataSet = objects;
            this.searchDataSet = objects;
        }

        @Override
        public int getCount() {
            return searchDataSet.size();
        }

        @Override
        public Filter getFilter() {
            if (filter == null)
                filter = new CustomFilterState(this);
            return filter;
        }

        /**
         * Gets the original data set.
         *
         * @return the original data set
         */
        public ArrayList<GetStateData.StateDetail> getOriginalDataSet() {
            return originalDataSet;
        }

        /**
         * Gets the search data set.
         *
         * @return the search data set
         */
        public ArrayList<GetStateData.StateDetail> getSearchDataSet() {
            return searchDataSet;
        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.ArrayAdapter#getView(int, android.view.View,
         * android.view.ViewGroup)
         */
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Holder pattern
            ViewHolderState holder = null;
            if (convertView == null) {
                convertView = mainActivity
                        .getLayoutInflater()
                        .inflate(R.layout.row_title, parent,
                                false);
                holder = new ViewHolderState();
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.row_name_textview_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderState) convertView.getTag();
            }
            holder.nameView.setText(searchDataSet.get(position).getName());
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Choosing a state stores its name and region id. The region id becomes
                    // mStringStateID, which Save sends along with the name.
                    mStringState = searchDataSet.get(position).getName();
                    mStringStateID = searchDataSet.get(position).getRegion_id();
                    mEditTextState.setText(mStringState);
                    dialog.dismiss();
                    mCommonHelper.hideKeyboard(mainActivity);
                }
            });
            return convertView;
        }

        /**
         * Sets the search data set.
         *
         * @param searchDataSet the new search data set
         */
        public void setSearchDataSet(
                ArrayList<GetStateData.StateDetail> searchDataSet) {
            // The copy keeps later filter passes working from the full originalDataSet.
            this.searchDataSet = new ArrayList<GetStateData.StateDetail>(
                    searchDataSet);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Filters countries by a case-insensitive substring match on the name. performFiltering runs
     * on the Filter's worker thread and builds a new list; publishResults runs on the main thread
     * and hands that list to the adapter.
     */
    private class CustomFilter extends Filter {
        MyBaseAdapter adapter;

        /**
         * Instantiates a new custom filter.
         *
         * @param adapter the adapter
         */
        public CustomFilter(MyBaseAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.Filter#performFiltering(java.lang.CharSequence)
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            Utility.debugger(" filter called ");
            FilterResults results = new FilterResults();
            // Both the typed text and each name are lower-cased with the default locale, and the
            // typed text is also trimmed, so matching ignores case and surrounding spaces.
            String prefix = constraint.toString().toLowerCase(Locale.getDefault()).trim();
            // Blank input restores a copy of the full list.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<GetCountryData.CountryDetail> list = new ArrayList<GetCountryData.CountryDetail>(
                        adapter.getOriginalDataSet());
                results.values = list;
                results.count = list.size();
            } else {
                final ArrayList<GetCountryData.CountryDetail> list = new ArrayList<GetCountryData.CountryDetail>(
                        adapter.getOriginalDataSet());
                final ArrayList<GetCountryData.CountryDetail> nlist = new ArrayList<GetCountryData.CountryDetail>();

                int count = list.size();
                for (int i = 0; i < count; i++) {
                    final GetCountryData.CountryDetail prod = list.get(i);

                    final String value = prod.getName()
                            .toLowerCase(Locale.getDefault());
                    Utility.debugger("value: " + value + " prefix: " + prefix
                            + " compare: " + value.contains(prefix));
                    // Matches anywhere in the name, not only at the start. For example, "an" keeps
                    // both "Canada" and "Japan".
                    if (value.contains(prefix)) {
                        nlist.add(prod);
                    }
                }
                results.values = nlist;
                results.count = nlist.size();
            }
            return results;
        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.Filter#publishResults(java.lang.CharSequence,
         * android.widget.Filter.FilterResults)
         */
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // The cast matches the ArrayList built in performFiltering. setSearchDataSet copies it
            // and refreshes the rows.
            adapter.setSearchDataSet((ArrayList<GetCountryData.CountryDetail>) results.values);
        }
    }

    /**
     * Same substring filter as CustomFilter, applied to state names for StateAdapter.
     */
    private class CustomFilterState extends Filter {
        StateAdapter adapter;

        /**
         * Instantiates a new custom filter.
         *
         * @param adapter the adapter
         */
        public CustomFilterState(StateAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.Filter#performFiltering(java.lang.CharSequence)
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            Utility.debugger(" filter called ");
            FilterResults results = new FilterResults();
            // Typed text is lower-cased and trimmed here, and each state name is lower-cased
            // below, so case never affects a match.
            String prefix = constraint.toString().toLowerCase(Locale.getDefault()).trim();
            if (prefix == null || prefix.length() == 0) {
                ArrayList<GetStateData.StateDetail> list = new ArrayList<GetStateData.StateDetail>(
                        adapter.getOriginalDataSet());
                results.values = list;
                results.count = list.size();
            } else {
                final ArrayList<GetStateData.StateDetail> list = new ArrayList<GetStateData.StateDetail>(
                        adapter.getOriginalDataSet());
                final ArrayList<GetStateData.StateDetail> nlist = new ArrayList<GetStateData.StateDetail>();

                int count = list.size();
                for (int i = 0; i < count; i++) {
                    final GetStateData.StateDetail prod = list.get(i);

                    final String value = prod.getName().toLowerCase(Locale.getDefault());
                    Utility.debugger("value: " + value + " prefix: " + prefix
                            + " compare: " + value.contains(prefix));
                    // For example, "new" matches "New York", because both sides were lower-cased
                    // before the contains check.
                    if (value.contains(prefix)) {
                        nlist.add(prod);
                    }
                }
                results.values = nlist;
                results.count = nlist.size();
            }
            return results;
        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.Filter#publishResults(java.lang.CharSequence,
         * android.widget.Filter.FilterResults)
         */
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Hands the new list to StateAdapter, which copies it and redraws its rows.
            adapter.setSearchDataSet((ArrayList<GetStateData.StateDetail>) results.values);
        }
    }

    /**
     * Background work for addSingleAddress. It calls the edit or the add service with the form
     * snapshot and stores the reply in serverResponse for onLoadFinished.
     */
    public class AddAddressExecutor extends TaskExecutor {
        String appNameKey = FragmentAddAddress.this.arguments != null
                ? FragmentAddAddress.this.arguments.getString(FragmentAddAddress.this.getString(R.string.app_name)) : null;

        protected AddAddressExecutor(Context context, Bundle data) {
            super(context, data);
        }

        @Override
        protected Object execute() {
            try {
                AddSingleAddressService addSingleAddressService = new AddSingleAddressService();
                EditSingleAddressService editSingleAddressService = new EditSingleAddressService();
                // An edit also sends the existing address id. Both services post to the same URL,
                // built from AllURL.NEW_CRM1_URL and Tags.AddAddressWebservice, and both send the
                // login email and user id.
                if (fromEdit) {
                    serverResponse = editSingleAddressService.editSingleAddress(
                            FragmentAddAddress.this.mainActivity,
                            AllURL.NEW_CRM1_URL + Tags.AddAddressWebservice,
                            userDetails.getAddress_id(),
                            mGetLoginData.getData().getUser().getApp_user_email(),
                            mGetLoginData.getData().getUser().getQes_app_user_id(),
                            mStringState,
                            mStringCity,
                            mStringAddressOne,
                            mStringAddressTwo,
                            mStringCompanyName,
                            mStringZipcode,
                            mStringFirstName,
                            mStringLastName,
                            mStringMobile,
                            mStringCountryID,
                            mStringStateID,
                            mStringSwitchValue);
                } else {
                    // For a new address, an unchecked switch forces "0", whatever is_default text
                    // mStringSwitchValue was seeded with. A checked switch already holds "1", so
                    // the value sent always matches the switch.
                    if (!defaultSwitch.isChecked()) {
                        mStringSwitchValue = "0";
                    }
                    serverResponse = addSingleAddressService.addSingleAddress(
                            FragmentAddAddress.this.mainActivity,
                            AllURL.NEW_CRM1_URL + Tags.AddAddressWebservice,
                            mGetLoginData.getData().getUser().getApp_user_email(),
                            mGetLoginData.getData().getUser().getQes_app_user_id(),
                            mStringState,
                            mStringCity,
                            mStringAddressOne,
                            mStringAddressTwo,
                            mStringCompanyName,
                            mStringZipcode,
                            mStringFirstName,
                            mStringLastName,
                            mStringMobile,
                            mStringCountryID,
                            mStringStateID,
                            mStringSwitchValue);

                }
            } catch (final Exception e) {
                // Any exception is only printed, and serverResponse keeps its previous value,
                // which onLoadFinished then reads.
                e.printStackTrace();
            }
            // onLoadFinished reads serverResponse and the PostParseGet error flags, not this
            // return value.
            return null;
        }

    }


}
