/*
 * Shows the screen where a user types the code sent for a forgotten password, asks the server to
 * send that code again, and submits it for checking. onCreate reads the email, phone and flags
 * from the fragment arguments. onCreateView builds the views and fills the label through
 * setUserData. onClick starts a loader with id 0 whose background executor calls a web service and
 * stores the reply in the shared serverResponseVO field. onLoadFinished then reads that field on
 * the main thread and either shows a Snackbar or, when a submit returns status "1", opens
 * FragmentResetPassword with the same email.
 */
package com.fendano.FamilyShoppe.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchForgotPasswordService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchVerificationCodeForgotService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.ClickGuard;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

/**
 * View class used as Fragment to represent the forgot password verification code screen
 */
public class FragmentVerificationForgotPassword extends CartFragments implements View.OnClickListener,BundleInterface {

    public static final String FRAGMENT_ID = "16";
    Bundle arguments;
    private CommonHelper mCommonHelper;
    private TextInputLayout mTextInputLayoutVerification;
    private EditText mEditTextVerification;
    private TextView mTextViewResendCode, mTextViewSubmit, mTextViewEmailId;
    private View fragmentView = null;
    private MainActivity mainActivity;
    /**
     * Written by whichever executor ran last and read in onLoadFinished; both buttons share this
     * one field, so it only ever holds the latest reply.
     */
    private ServerResponseVO serverResponseVO;
    private PostParseGet mPostParseGet;
    /**
     * The executors read these values on the loader's background thread. Each starts as an empty
     * string, but onCreate can replace one with null, because Bundle.getString returns null for an
     * absent key.
     */
    private String mStringVerificationCode = "", mStringEmail = "", mStringPhone = "", mStringSmsCountry = "", mStringPhoneCode = "";
    private GetLoginData mGetLoginData;
    private GetLanguageData.GetLanguage mGetLanguage;
    /**
     * Read from the arguments and sent unchanged with the resend request.
     */
    String pwdAvailable = "";
    /**
     * Filled in onCreate from Settings.Secure and sent with the resend request.
     */
    String androidId = "";
    /**
     * Taken from the arguments and passed on to FragmentResetPassword under the same
     * Tags.GUEST_ACTIVE key.
     */
    String guestActive = "";

    @Override
    public void doWork() {
        // Lets the hosting code reapply the same toolbar state that onResume applies.
        onResumeData();
    }

    @Override
    public Bundle getBundle(Object o) {
        // No bundle is offered to callers of this interface method.
        return null;
    }

    @Override
    public void onClick(View v) {

        // To check Device having Internet connection or not
        if (mCommonHelper.check_Internet(getActivity())) {
            switch (v.getId()) {

                case R.id.fragment_verification_textview_resend_code:

                    // Submit uses the same loader id 0, so starting this request replaces any
                    // loader still running for the other button.
                    getLoaderManager().restartLoader(0, null,
                            new LoaderManager.LoaderCallbacks<TaskExecutor>() {

                                @Override
                                public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {

                                    // The executor gets no arguments; it reads the email, device
                                    // id and flag straight from the fragment's fields.
                                    ResendVerificationCodeExecutor executor = new ResendVerificationCodeExecutor(mainActivity, null);
                                    return new LoaderTask<TaskExecutor>(mainActivity, executor);
                                }

                                @Override
                                public void onLoaderReset(Loader<TaskExecutor> arg0) {
                                }

                                @Override
                                public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor task) {

                                    // The result can arrive after the fragment has been detached,
                                    // when getLoaderManager and getString can no longer be used,
                                    // so such a result is ignored.
                                    if (isAdded()) {

                                        // Destroying the loader stops its old result from being
                                        // delivered again, and the next click starts a fresh
                                        // request.
                                        getLoaderManager().destroyLoader(0);

                                        // Errors recorded on mPostParseGet are checked before the
                                        // reply, so a reply is only shown when neither error flag
                                        // is set.
                                        if (mPostParseGet.isNetError) {
                                            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);

                                        } else if (mPostParseGet.isOtherError) {
                                            Snackbar.with(mainActivity)
                                                    .text(mGetLanguage.getNotabletocommunicatewithserver())
                                                    .show(mainActivity);
                                        } else {

                                            // A null reply or a missing status shows nothing.
                                            if (serverResponseVO != null && serverResponseVO.getStatus() != null) {
                                                // Both status branches show the server's message, so
                                                // the user sees the same kind of feedback whether or
                                                // not the code was sent.
                                                if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {

                                                    Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);

                                                } else {
                                                    Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);
                                                }
                                            }

                                        }
                                    }
                                }

                            });

                    break;

                case R.id.fragment_verification_textview_submit:


                    // Trimmed so that surrounding spaces are neither counted in the length check
                    // nor sent to the server.
                    mStringVerificationCode = mEditTextVerification.getText().toString().trim();
                    // Clears an earlier error before the new checks, so only the current problem
                    // is shown.
                    mTextInputLayoutVerification.setErrorEnabled(false);

                    // Example: an empty field shows the "valid code" message; "123" has length 3
                    // and shows the 4-digit message; "12345" passes, because no upper limit or
                    // digit check is made here.
                    if (mStringVerificationCode.equalsIgnoreCase("")) {
                        mTextInputLayoutVerification.setError(mGetLanguage.getEntervalidcode());
                    } else if (mStringVerificationCode.length() < 4) {
                        mTextInputLayoutVerification.setError(mGetLanguage.getEnter4digitcode());
                    } else {

                        getLoaderManager().restartLoader(0, null,
                                new LoaderManager.LoaderCallbacks<TaskExecutor>() {

                                    @Override
                                    public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {

                                        // This executor sends the trimmed code held in
                                        // mStringVerificationCode, which is set just before the
                                        // loader starts.
                                        VerificationCodeExecutor executor = new VerificationCodeExecutor(mainActivity, null);
                                        return new LoaderTask<TaskExecutor>(mainActivity, executor);
                                    }

                                    @Override
                                    public void onLoaderReset(Loader<TaskExecutor> arg0) {
                                    }

                                    @Override
                                    public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor task) {

                                        if (isAdded()) {

                                            getLoaderManager().destroyLoader(0);

                                            if (mPostParseGet.isNetError) {
                                                Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);

                                            } else if (mPostParseGet.isOtherError) {
                                                Snackbar.with(mainActivity)
                                                        .text(mGetLanguage.getNotabletocommunicatewithserver())
                                                        .show(mainActivity);
                                            } else {

                                                if (serverResponseVO != null && serverResponseVO.getStatus() != null) {
                                                    if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {

                                                        // The Handler posts the navigation to the main
                                                        // thread's queue, so the fragment transaction runs
                                                        // after onLoadFinished has returned rather than
                                                        // inside the loader callback.
                                                        new Handler() {
                                                            @Override
                                                            public void handleMessage(Message msg) {

                                                                if (msg.what == 1) {

                                                                    Fragment fragment = new FragmentResetPassword();
                                                                    Bundle bundle = new Bundle();
                                                                    // The email is stored under the app_name string used
                                                                    // as a key, the same key onCreate reads, so the
                                                                    // reset screen can read it the same way.
                                                                    bundle.putString(getString(R.string.app_name), mStringEmail);
                                                                    bundle.putString(Tags.GUEST_ACTIVE, guestActive);
                                                                    fragment.setArguments(bundle);
                                                                    mainActivity.addFragment(fragment, true, 4097, FragmentResetPassword.class.getName());
                                                                }
                                                            }
                                                        }.sendEmptyMessage(1);

                                                    } else {
                                                        // On a rejected code the server message appears both
                                                        // in a Snackbar and as the field's inline error.
                                                        Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);
                                                        mTextInputLayoutVerification.setError(serverResponseVO.getMsg());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });

                    }

                    break;

            }
        } else {
            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);

        }

    }

    /**
     * Class will make one background thread to send resend verification code request to web server.
     */
    public class ResendVerificationCodeExecutor extends TaskExecutor {

        /**
         * Constructor will bundle up the arguments required to load background task.
         */
        protected ResendVerificationCodeExecutor(Context context, Bundle args) {
            super(context, args);
        }

        @Override
        protected Object execute() {
            try {
                FetchForgotPasswordService forgotPasswordService = new FetchForgotPasswordService();
                // The endpoint is the CRM base URL joined with the send-code path. The call sends
                // the email, device id, push id, device type and password flag, and its reply
                // replaces serverResponseVO.
                serverResponseVO = forgotPasswordService.forgotPassword(mainActivity,
                        AllURL.NEW_CRM1_URL + Tags.SendCodePasswordWebservice,
                        mStringEmail, androidId,
                        Tags.mStringGCMID, getString(R.string.device_type),
                        pwdAvailable);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result reaches onLoadFinished through serverResponseVO, not through this return
            // value.
            return null;
        }
    }



    /**
     * Class will make one background thread to send verify code request to web server
     */
    public class VerificationCodeExecutor extends TaskExecutor {

        /**
         * Constructor will bundle up the arguments required to load background task.
         */
        protected VerificationCodeExecutor(Context context, Bundle args) {
            super(context, args);
        }

        @Override
        protected Object execute() {
            try {
                FetchVerificationCodeForgotService verificationCodeService = new FetchVerificationCodeForgotService();
                // The third value sent is always an empty string; the email and the trimmed code
                // identify the request.
                serverResponseVO = verificationCodeService.fetchVerificationCodeForgot(mainActivity,
                        AllURL.NEW_CRM1_URL  + Tags.VerifyCodeWebservice,
                        mStringEmail, mStringVerificationCode, "");
            } catch (Exception e) {
                // Clearing the reply on failure means onLoadFinished shows nothing rather than the
                // message from an earlier request.
                serverResponseVO = null;
                e.printStackTrace();
            }
            return null;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment must be hosted by MainActivity; its toolbar and addFragment are used
        // throughout.
        mainActivity = (MainActivity) getActivity();

        mPostParseGet = new PostParseGet(mainActivity);

        mCommonHelper = new CommonHelper();

        arguments = getArguments();
        mGetLoginData = new GetLoginData();
        // This is an empty placeholder; onCreateView replaces it with the loaded language data
        // before any text is shown.
        mGetLanguage = new GetLanguageData.GetLanguage();

        androidId = Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

        if (arguments != null) {
            // Keys must match those used by the fragment that opened this screen; setUserData
            // later compares these values with equalsIgnoreCase.
            mStringEmail = arguments.getString(getString(R.string.app_name));
            mStringPhone = arguments.getString(Tags.PHONE_CODE);
            mStringSmsCountry = arguments.getString("smscountryflag");
            pwdAvailable = arguments.getString("pwdavailable");
            guestActive = getArguments().getString(Tags.GUEST_ACTIVE);
            Utility.debugger("Android forgot vrfctn phone....." + mStringPhone);
            Utility.debugger("Android forgot vrfctn mStringPwdAvailable....." + pwdAvailable);
            Utility.debugger("Android forgot vrfctn smscountry....." + mStringSmsCountry);
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.fragment_verification, container, false);

        // The labels, hints and messages used from here on all come from this language object.
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);

        mTextInputLayoutVerification = (TextInputLayout) fragmentView.findViewById(R.id.input_layout_verification);
        mTextInputLayoutVerification.setHint(mGetLanguage.getVerificationcode());
        mEditTextVerification = (EditText) fragmentView.findViewById(R.id.fragment_verification_edittext_verification_code);

        mTextViewSubmit = (TextView) fragmentView.findViewById(R.id.fragment_verification_textview_submit);
        mTextViewSubmit.setText(mGetLanguage.getSubmit());

        mTextViewEmailId = (TextView) fragmentView.findViewById(R.id.fragment_verification_textview_verification_lable);
        mTextViewResendCode = (TextView) fragmentView.findViewById(R.id.fragment_verification_textview_resend_code);
        mTextViewResendCode.setText(mGetLanguage.getResendverificationcode());

        // Set Click Listener
        mTextViewSubmit.setOnClickListener(this);
        mTextViewResendCode.setOnClickListener(this);


        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
        // The phone code is empty when there is no stored login data; otherwise it is taken from
        // the stored user.
        mStringPhoneCode = mGetLoginData.getData() == null ? "" : mGetLoginData.getData().getUser().getPhone_code();

        // Every branch below turns the error off, so any edit clears the message left by the last
        // submit.
        mEditTextVerification.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                if (charSequence.length() > 0) {

                    if (charSequence.length() == 4) {
                        mTextInputLayoutVerification.setErrorEnabled(false);
                    } else {
                        mTextInputLayoutVerification.setErrorEnabled(false);
                    }
                } else {
                    mTextInputLayoutVerification.setErrorEnabled(false);
                }

            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {


            }

            public void afterTextChanged(Editable editable) {
            }
        });


        // The detailed label needs the stored user, because it reads the mobile number from it;
        // without one, a generic email message is shown.
        if (mGetLoginData != null && mGetLoginData.getData() != null && mGetLoginData.getData().getUser() != null) {
            setUserData();
        } else {
            mTextViewEmailId.setText(mGetLanguage.getSentverificationcodeonemailid());
        }
        ClickGuard.guard(mTextViewResendCode);
        ClickGuard.guard(mTextViewSubmit);
        return fragmentView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard that may still be open from typing the code.
        mCommonHelper.hideKeyboard(mainActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeData();
    }

    public void onResumeData() {
        // GONE also removes the toolbar's space from the layout while this screen is shown.
        mainActivity.toolbar.setVisibility(View.GONE);
    }

    /**
     * Builds the label by replacing "%1$s" in the language template with the formatted email, then
     * optionally appending the word for "and" plus a phone number. A phone is only added when the
     * email is set and the SMS flag is "1".
     */
    public void setUserData() {
        Utility.debugger("Android email...." + mStringEmail);
        Utility.debugger("Android mStringMobile...." + mStringPhone);
        Utility.debugger("Android mStringPhoneCode...." + mStringPhoneCode);

        if (!mStringEmail.equalsIgnoreCase("")) {
            if (mStringSmsCountry.equalsIgnoreCase("1")) {
                if (!mStringPhoneCode.equalsIgnoreCase("")) {
                    // Example: code "91" with mobile 5551234 gives "+91-5551234", while "+91" is
                    // used as it is, so the plus sign never appears twice.
                    if (mStringPhoneCode.contains("+")) {
                        mTextViewEmailId.setText(mGetLanguage.getSentverificationcodeon().replace("%1$s", getString(R.string.dynamic_val, mStringEmail))
                                + " " + mGetLanguage.getAnd() + " " + mStringPhoneCode + "-" + mGetLoginData.getData().getUser().getApp_user_mobileno());
                    } else {
                        mTextViewEmailId.setText(mGetLanguage.getSentverificationcodeon().replace("%1$s", getString(R.string.dynamic_val, mStringEmail))
                                + " " + mGetLanguage.getAnd() + " " + "+" + mStringPhoneCode + "-" + mGetLoginData.getData().getUser().getApp_user_mobileno());
                    }
                } else if (!mStringPhone.equalsIgnoreCase("")) {
                    mTextViewEmailId.setText(mGetLanguage.getSentverificationcodeon().replace("%1$s", getString(R.string.dynamic_val, mStringEmail))
                            + " " + mGetLanguage.getAnd() + " " + mGetLoginData.getData().getUser().getApp_user_mobileno());
                } else {
                    mTextViewEmailId.setText(mGetLanguage.getSentverificationcodeon().replace("%1$s", getString(R.string.dynamic_val, mStringEmail)));
                }
            } else {
                // When the SMS flag is not "1", only the email is named.
                mTextViewEmailId.setText(mGetLanguage.getSentverificationcodeon().replace("%1$s", getString(R.string.dynamic_val, mStringEmail)));
            }

        } else {
            // An empty email falls back to the generic email message, the same text shown when
            // there is no stored user.
            mTextViewEmailId.setText(mGetLanguage.getSentverificationcodeonemailid());
        }
    }

}
