/*
 * This fragment shows an inquiry form for first name, last name, email, phone, city and a message,
 * and sends it together with the product id, SKU and name taken from the fragment arguments.
 * onCreate reads those arguments and creates the helpers. onCreateView loads the localized
 * strings, fills in the user's details when the stored login is active, and wires the submit
 * click, which validates the fields and starts SubmitFormProcess. That task stores the server
 * reply in a shared field and, on success, navigates back. Both onResume and doWork make the host
 * activity's toolbar, options and search views visible.
 */
package com.fendano.FamilyShoppe.views;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchSubmitFormService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.TransparentProgressDialog;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.ActionEditText;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

public class FragmentSubmitForm extends NonCartFragment {

    /**
     * Holds the inflated layout, which every findViewById call in onCreateView searches and which
     * onCreateView returns.
     */
    private View fragmentView = null;
    MainActivity activity;
    /**
     * Written on the background thread in doInBackground and read on the UI thread in
     * onPostExecute, so each submission overwrites the previous reply.
     */
    ServerResponseVO mServerResponseVO;
    PostParseGet dataLoader;
    // For Progress Dialog...
    TransparentProgressDialog mDialog;
    CommonHelper helper;
    /**
     * Replaced in onCreateView with the stored user data; the async task reads it again to decide
     * which user id to send.
     */
    GetLoginData getLoginData;
    EditText mEditTextEmail;
    EditText mEditTextFirstName;
    EditText mEditTextLastName;
    EditText mEditTextCity;
    EditText mEditTextPhone;
    ActionEditText mEditTextMessage;
    TextInputLayout mTextInputLayoutFirstName;
    TextInputLayout mTextInputLayoutLastName;
    TextInputLayout mTextInputLayoutPhone;
    TextInputLayout mTextInputLayoutEmail;
    TextInputLayout mTextInputLayoutCity;
    TextInputLayout mTextInputLayoutMessage;
    private TextView mTextViewSubmit;
    /**
     * Source of every hint, label and snackbar text; the blank instance from onCreate is replaced
     * by the loaded language data in onCreateView.
     */
    private GetLanguageData.GetLanguage mGetLanguage;
    Bundle data;
    /**
     * Trimmed form values captured at click time; SubmitFormProcess reads these fields, so they
     * must be filled before execute is called.
     */
    String firstname = "";
    String lastname = "";
    String phone_number = "";
    String email_address = "";
    String city = "";
    String message = "";
    /**
     * Stay "" when there are no arguments; when a bundle exists but lacks a key, Bundle.getString
     * returns null and that null is what gets sent.
     */
    String productId = "";
    String productSku = "";
    String productName ="";
    /**
     * Sets no arguments, so a form created only this way sends empty product fields.
     */
    public static FragmentSubmitForm newInstance() {
        FragmentSubmitForm fragment = new FragmentSubmitForm();
        return fragment;
    }

    @Override
    public void doWork() {
        super.doWork();
        // Reapplies the same toolbar visibility as onResume after the superclass work.
        onResumedata();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MainActivity, or this cast throws ClassCastException; the field is
        // later used for dialogs, snackbars and window flags.
        activity = (MainActivity) getActivity();
        dataLoader = new PostParseGet(activity);
        helper = new CommonHelper();
        mServerResponseVO = new ServerResponseVO();
        getLoginData = new GetLoginData();
        data = getArguments();
        mGetLanguage = new GetLanguageData.GetLanguage();
        if(data!= null){
            productId = getArguments().getString("product_id");
            productSku = getArguments().getString("product_sku");
            productName = getArguments().getString("product_name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.fragment_submit_form, container, false);
        // Loaded here, before any setHint call, so the hints use the current language rather than
        // the blank object from onCreate.
        mGetLanguage = dataLoader.getLangDataObj(activity);
        mTextInputLayoutEmail = (TextInputLayout) fragmentView.findViewById(R.id.fragment_submit_form_input_layout_email);
        mTextInputLayoutEmail.setHint(mGetLanguage.getEmailmadatory());
        mTextInputLayoutFirstName = (TextInputLayout) fragmentView.findViewById(R.id.fragment_submit_form_input_layout_first_name);
        mTextInputLayoutFirstName.setHint(mGetLanguage.getFirstnamemandatory());
        mTextInputLayoutLastName = (TextInputLayout) fragmentView.findViewById(R.id.fragment_submit_form_input_layout_last_name);
        mTextInputLayoutLastName.setHint(mGetLanguage.getLastnamemandatory());
        mTextInputLayoutPhone = (TextInputLayout) fragmentView.findViewById(R.id.fragment_submit_form_input_layout_phone);
        mTextInputLayoutPhone.setHint(mGetLanguage.getMobilenumbermandatory());
        mTextInputLayoutCity = (TextInputLayout) fragmentView.findViewById(R.id.fragment_submit_form_input_layout_city);
        mTextInputLayoutCity.setHint(mGetLanguage.getCity());
        mTextInputLayoutMessage = (TextInputLayout) fragmentView.findViewById(R.id.fragment_submit_form_input_layout_message);
        mTextInputLayoutMessage.setHint(mGetLanguage.getWriteamessage());
        mEditTextFirstName = (EditText) fragmentView.findViewById(R.id.fragment_submit_form_edittext_user_first_name);
        mEditTextLastName = (EditText) fragmentView.findViewById(R.id.fragment_submit_form_edittext_user_last_name);
        mEditTextCity = (EditText) fragmentView.findViewById(R.id.fragment_submit_form_edittext_city);
        mEditTextPhone = (EditText) fragmentView.findViewById(R.id.fragment_submit_form_edittext_phone);
        mEditTextEmail = (EditText) fragmentView.findViewById(R.id.fragment_submit_form_edittext_email);
        mEditTextMessage = (ActionEditText) fragmentView.findViewById(R.id.fragment_submit_form_edittext_suggestion);
        mTextViewSubmit = (TextView) fragmentView.findViewById(R.id.fragment_submit_form_textview_submit);
        mTextViewSubmit.setText(mGetLanguage.getSubmit());
        getLoginData = dataLoader.getUserDataObj(activity);
        // Prefill rules: an active user ("1") fills the five text fields, an inactive or missing
        // user clears them, and a null login object or null data leaves the fields as the layout
        // created them.
        if (getLoginData != null) {
            if (getLoginData.getData() != null) {
                if (getLoginData.getData().getUser() != null) {
                    if (getLoginData.getData().getUser().getIs_active().equalsIgnoreCase("1")) {
                        mEditTextFirstName.setText(getLoginData.getData().getUser().getApp_user_firstname());
                        mEditTextLastName.setText(getLoginData.getData().getUser().getApp_user_lastname());
                        mEditTextEmail.setText(getLoginData.getData().getUser().getApp_user_email());
                        mEditTextPhone.setText(getLoginData.getData().getUser().getApp_user_mobileno());
                        mEditTextCity.setText(getLoginData.getData().getUser().getCity_name());
                    } else {
                        mEditTextFirstName.setText("");
                        mEditTextLastName.setText("");
                        mEditTextEmail.setText("");
                        mEditTextPhone.setText("");
                        mEditTextCity.setText("");
                    }
                } else {
                    mEditTextFirstName.setText("");
                    mEditTextLastName.setText("");
                    mEditTextEmail.setText("");
                    mEditTextPhone.setText("");
                    mEditTextCity.setText("");
                }
            }

        }


        mTextViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before anything is read, so no validation message
                // appears while offline.
                if (!helper.check_Internet(getActivity())) {
                    Snackbar.with(activity).text(mGetLanguage.getCheckinternet()).show(activity);
                } else {
                    // All six fields are trimmed, so input made only of spaces counts as empty
                    // below.
                    lastname = mEditTextLastName.getText().toString().trim();
                    city = mEditTextCity.getText().toString().trim();
                    phone_number = mEditTextPhone.getText().toString().trim();
                    email_address = mEditTextEmail.getText().toString().trim();
                    message = mEditTextMessage.getText().toString().trim();
                    firstname = mEditTextFirstName.getText().toString().trim();


                    // Checks run in a fixed order and only the first failure is reported; for
                    // example, an empty last name together with a bad email shows only the
                    // last-name message.
                    if (firstname.equalsIgnoreCase("")) {
                        Snackbar.with(activity).text(mGetLanguage.getEnterfirstname()).show(activity);
                    } else if (lastname.equalsIgnoreCase("")) {
                        Snackbar.with(activity).text(mGetLanguage.getEnterlastname()).show(activity);
                    } else if (email_address.equalsIgnoreCase("")) {
                        Snackbar.with(activity).text(mGetLanguage.getEnteremail()).show(activity);
                    } else if (!validateEmail()) {
                        return;
                    } else if (phone_number.equalsIgnoreCase("")) {
                        Snackbar.with(activity).text(mGetLanguage.getEnterphoneno()).show(activity);
                    } else if (!helper.checkPhoneNumber(phone_number)) {
                        Snackbar.with(activity).text(mGetLanguage.getEntervalidmobilenumber()).show(activity);
                    } else if (phone_number.length() < 10) {
                        Snackbar.with(activity).text(mGetLanguage.getEntervalidmobilenumber()).show(activity);
                    }  else if (city.equalsIgnoreCase("")) {
                        Snackbar.with(activity).text(mGetLanguage.getEntercityname()).show(activity);
                    } else if (message.equalsIgnoreCase("")) {
                        Snackbar.with(activity).text(mGetLanguage.getPleaseentermessage()).show(activity);
                    } else {
                        // A new task is created for each valid click, because an AsyncTask
                        // instance can be executed only once.
                        new SubmitFormProcess().execute();
                    }
                }
            }
        });
        return fragmentView;
    }

    /**
     * Runs the form submission off the UI thread and uses the fragment's fields both for its input
     * and for storing its result.
     */
    public class SubmitFormProcess extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            FetchSubmitFormService FetchSubmitFormService = new FetchSubmitFormService();
            // Only a logged-in user whose active flag is "1" sends their user id; an inactive user
            // or a missing login sends "" in that position.
            if (getLoginData != null && getLoginData.getData() != null && getLoginData.getData().getUser() != null) {
                if (getLoginData.getData().getUser().getIs_active().equalsIgnoreCase("1")) {
                    // The endpoint is the CRM base URL followed by the inquiry service path.
                    mServerResponseVO= FetchSubmitFormService.fetchSubmitForm(activity, AllURL.NEW_CRM1_URL + Tags.SubmitFormInquiryWebservice, firstname, lastname,
                            email_address, city, phone_number, message, getLoginData.getData().getUser().getQes_app_user_id(),productId,productSku,productName);
                } else {
                    mServerResponseVO= FetchSubmitFormService.fetchSubmitForm(activity, AllURL.NEW_CRM1_URL + Tags.SubmitFormInquiryWebservice, firstname, lastname,
                            email_address, city, phone_number, message,"",productId,productSku,productName);
                }
            } else {
                mServerResponseVO= FetchSubmitFormService.fetchSubmitForm(activity, AllURL.NEW_CRM1_URL + Tags.SubmitFormInquiryWebservice, firstname, lastname,
                        email_address, city, phone_number, message, "",productId,productSku,productName);
            }
            return null;
        }


        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before doInBackground starts and dismissed in onPostExecute.
            mDialog = new TransparentProgressDialog(activity, 0, false);
            mDialog.show();
            super.onPreExecute();
        }


        @Override
        protected void onPostExecute(Void result) {
            // When the fragment is no longer attached, all UI work here is skipped, including
            // dismissing the dialog and showing the snackbars.
            if (isAdded()) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                // Connectivity is checked again after the request, so a connection lost during the
                // call shows the offline message instead of the server reply.
                if (!helper.check_Internet(activity)) {
                    Snackbar.with(activity).text(mGetLanguage.getCheckinternet()).show(activity);
                } else {
                    // A null reply shows nothing to the user.
                    if(mServerResponseVO!=null){
                        Utility.debugger("Android mServerResponseVO status...."+mServerResponseVO.getStatus());
                        Utility.debugger("Android mServerResponseVO msgggg...."+mServerResponseVO.getMsg());
                        // Status "1" means success: the server message is shown and onBackPressed
                        // leaves the form; any other status shows the message and keeps the
                        // entered data for correction.
                        if (mServerResponseVO.getStatus().equalsIgnoreCase("1"))
                        {
                            Snackbar.with(activity).text(mServerResponseVO.getMsg()).show(activity);
                            activity.onBackPressed();


                        } else {
                            Snackbar.with(activity).text(mServerResponseVO.getMsg()).show(activity);
                        }
                    }
                }
            }
            super.onPostExecute(result);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the host window's keyboard state to hidden when this fragment is destroyed, so the
        // keyboard does not stay open on the next screen.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Sets the keyboard mode to always visible only when the view actually takes focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Re-reads the field instead of using email_address. An empty or invalid address sets the
     * error text, moves focus to the email field and then hides the keyboard, so the later
     * hideKeyboard call undoes the visible keyboard mode that requestFocus set. A valid address
     * clears any earlier error by disabling error display.
     */
    private boolean validateEmail() {
        String email = mEditTextEmail.getText().toString().trim();

        if (email.isEmpty() || !helper.isValidEmail(email)) {
            mTextInputLayoutEmail.setError(mGetLanguage.getEntervalidname());
            requestFocus(mEditTextEmail);
            helper.hideKeyboard(activity);
            return false;
        } else {
            mTextInputLayoutEmail.setErrorEnabled(false);
        }

        return true;
    }

    @Override
    public void onResume() {

        super.onResume();
        onResumedata();

    }



    public void onResumedata() {
        // Each view of the host activity is null-checked before use, since this runs both from
        // onResume and from doWork.
        if (activity.mRelativeLayoutOptions != null) {
            activity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
        }
        if (activity.mImageViewSearch != null) {
            activity.mImageViewSearch.setVisibility(View.VISIBLE);
        }
        if (activity.toolbar != null) {
            activity.toolbar.setVisibility(View.VISIBLE);
        }

    }


}
