/*
 * Drives one login form through three modes: login, sign-up and code verification. Two flags
 * select the mode, and setMode turns them into field visibility and button labels. onClick
 * validates each click and passes it to runTask, which runs one of the inner executor classes on a
 * background loader; the executor writes its server reply into the shared serverResponseVO field.
 * When the loader finishes, status checks choose between an error snackbar and onSuccess. By
 * executor type, onSuccess logs the user in, chains a login after an active sign-up, switches to
 * verification mode, or opens the forgot-password verification screen.
 */
package com.fendano.FamilyShoppe.views;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchForgotPasswordService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchLoginUserInfoService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchSignupUserInfoService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchSocialLoginInfoService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchUserVerifyService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchVerificationCodeService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.ClickGuard;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import org.json.JSONObject;

import social.SocialSignIn;

/**
 * Login screen: email/password login, social login, sign up (when the seller allows it) with the emailed code, and forgot password.
 */
public class FragmentLoginScreen extends NonCartFragment implements View.OnClickListener {

    private MainActivity mainActivity;
    private PostParseGet mPostParseGet;
    private CommonHelper mCommonHelper;
    private GetLanguageData.GetLanguage mGetLanguage;
    private GetLoginData mGetLoginData;
    /**
     * Written by whichever executor ran last on the loader thread and read on the main thread in
     * onLoadFinished and onSuccess; it starts as null, and onLoadFinished checks for that.
     */
    private ServerResponseVO serverResponseVO;
    private TextInputLayout mTextInputLayoutFirstName, mTextInputLayoutLastName, mTextInputLayoutEmail, mTextInputLayoutPassword, mTextInputLayoutCode;
    private EditText mEditTextFirstName, mEditTextLastName, mEditTextEmail, mEditTextPassword, mEditTextCode;
    private TextView mTextViewSubmit, mTextViewForgotPassword, mTextViewSignup, mTextViewSocial;
    /**
     * Copies of the form fields taken in onClick just before validation; the executors read these
     * copies, not the EditTexts, so they never touch views off the main thread.
     */
    private String mStringFirstName = "", mStringLastName = "", mStringEmail = "", mStringPassword = "", mStringLanguage = "", mStringCode = "";
    /**
     * The two flags are never both true: the sign-up toggle clears isVerify, and onSuccess clears
     * isSignup when it enters verification, which gives exactly three modes.
     */
    private boolean isSignup = false, isVerify = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mCommonHelper = new CommonHelper();
        // Placeholder only; onCreateView replaces it with the parsed language data before any
        // label or hint is set from it.
        mGetLanguage = new GetLanguageData.GetLanguage();
        // The language value sent with login and sign-up requests is read once here from its
        // preference file, defaulting to empty.
        mStringLanguage = mainActivity.getSharedPreferences("SHARED_PREFRENCE_LANGUAGE", Context.MODE_PRIVATE).getString("", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_login_screen, container, false);
        // Language and stored user data are reloaded each time the view is built;
        // mGetLoginData.getData() may be null, and VerifyCodeExecutor and onSuccess check for
        // that.
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);

        mTextInputLayoutFirstName = (TextInputLayout) fragmentView.findViewById(R.id.fragment_login_input_layout_first_name);
        mTextInputLayoutFirstName.setHint(mGetLanguage.getFirstnamemandatory());
        mTextInputLayoutLastName = (TextInputLayout) fragmentView.findViewById(R.id.fragment_login_input_layout_last_name);
        mTextInputLayoutLastName.setHint(mGetLanguage.getLastnamemandatory());
        mTextInputLayoutEmail = (TextInputLayout) fragmentView.findViewById(R.id.fragment_login_input_layout_email);
        mTextInputLayoutEmail.setHint(mGetLanguage.getEmail());
        mTextInputLayoutPassword = (TextInputLayout) fragmentView.findViewById(R.id.fragment_login_input_layout_password);
        mTextInputLayoutPassword.setHint(mGetLanguage.getEnterpassword());
        mTextInputLayoutCode = (TextInputLayout) fragmentView.findViewById(R.id.fragment_login_input_layout_code);
        mTextInputLayoutCode.setHint(mGetLanguage.getVerificationcode());
        mEditTextCode = (EditText) fragmentView.findViewById(R.id.fragment_login_edittext_code);
        mEditTextFirstName = (EditText) fragmentView.findViewById(R.id.fragment_login_edittext_first_name);
        mEditTextLastName = (EditText) fragmentView.findViewById(R.id.fragment_login_edittext_last_name);
        mEditTextEmail = (EditText) fragmentView.findViewById(R.id.fragment_login_edittext_email);
        mEditTextPassword = (EditText) fragmentView.findViewById(R.id.fragment_login_edittext_password);
        mTextViewSubmit = (TextView) fragmentView.findViewById(R.id.fragment_login_textview_submit);
        mTextViewForgotPassword = (TextView) fragmentView.findViewById(R.id.fragment_login_textview_forgot_password);
        mTextViewForgotPassword.setText("Forgot password?");
        mTextViewSignup = (TextView) fragmentView.findViewById(R.id.fragment_login_textview_signup);
        // The sign-up link is shown only when the stored signupflag equals "1" ignoring case; a
        // missing flag defaults to empty and hides it, which also makes the sign-up toggle in
        // onClick unreachable.
        mTextViewSignup.setVisibility(mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, 0)
                .getString("signupflag", "").equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
        mTextViewSocial = (TextView) fragmentView.findViewById(R.id.fragment_login_textview_social);
        mTextViewSocial.setText("Social login");
        // Must run after every view above is bound, because it touches all the layouts and labels;
        // with both flags false the screen opens in login mode.
        setMode();

        mTextViewSubmit.setOnClickListener(this);
        mTextViewForgotPassword.setOnClickListener(this);
        mTextViewSignup.setOnClickListener(this);
        mTextViewSocial.setOnClickListener(this);
        // Only submit and forgot-password are wrapped by ClickGuard; the sign-up and social links
        // use the plain listener set above.
        ClickGuard.guard(mTextViewSubmit);
        ClickGuard.guard(mTextViewForgotPassword);
        return fragmentView;
    }

    // login and sign up share the form; sign up adds the names, the new user's verification takes the code (resend in place of forgot)
    private void setMode() {
        mTextInputLayoutFirstName.setVisibility(isSignup ? View.VISIBLE : View.GONE);
        mTextInputLayoutLastName.setVisibility(isSignup ? View.VISIBLE : View.GONE);
        mTextInputLayoutPassword.setVisibility(isVerify ? View.GONE : View.VISIBLE);
        mTextInputLayoutCode.setVisibility(isVerify ? View.VISIBLE : View.GONE);
        // The forgot link is hidden in sign-up mode and shown in login and verify modes.
        mTextViewForgotPassword.setVisibility(isSignup ? View.GONE : View.VISIBLE);
        // In verify mode the forgot-password link becomes resend-code, and onClick sends that
        // click to VerifyUserExecutor.
        mTextViewForgotPassword.setText(isVerify ? mGetLanguage.getResendverificationcode() : "Forgot password?");
        mTextViewSubmit.setText(isSignup || isVerify ? mGetLanguage.getSubmit() : mGetLanguage.getLogin());
        mTextViewSignup.setText(isSignup || isVerify ? mGetLanguage.getLogin() : "Sign up");
    }

    @Override
    public void onClick(View v) {
        // The mode toggle needs no network, so it runs before the internet check. Example: login
        // (false,false) goes to sign-up (true,false); sign-up goes back to login; verify
        // (false,true) also goes to login, because !isVerify is false.
        if (v == mTextViewSignup) {
            isSignup = !isSignup && !isVerify;
            isVerify = false;
            setMode();
            return;
        }
        // Checked before any field is read, so an offline tap changes nothing but the snackbar.
        if (!mCommonHelper.check_Internet(getActivity())) {
            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
            return;
        }
        mCommonHelper.hideKeyboard(mainActivity);
        mStringFirstName = mEditTextFirstName.getText().toString().trim();
        mStringLastName = mEditTextLastName.getText().toString().trim();
        mStringEmail = mEditTextEmail.getText().toString().trim();
        mStringPassword = mEditTextPassword.getText().toString().trim();
        mStringCode = mEditTextCode.getText().toString().trim();
        // Order matters: the social and verify branches come before the email check, so social
        // login ignores the form, and resend and code submission skip email validation.
        if (v == mTextViewSocial) {
            runTask(new SocialLoginExecutor(mainActivity, null));
        } else if (isVerify && v == mTextViewForgotPassword) {
            runTask(new VerifyUserExecutor(mainActivity, null));
        } else if (isVerify && mStringCode.equalsIgnoreCase("")) {
            Snackbar.with(mainActivity).text(mGetLanguage.getEntervalidcode()).show(mainActivity);
        } else if (isVerify) {
            runTask(new VerifyCodeExecutor(mainActivity, null));
        } else if (mStringEmail.equalsIgnoreCase("") || !mCommonHelper.isValidEmail(mStringEmail)) {
            Snackbar.with(mainActivity).text(mGetLanguage.getEnteremail()).show(mainActivity);
        } else if (v == mTextViewForgotPassword) {
            runTask(new ForgotPasswordExecutor(mainActivity, null));
        } else if (isSignup && mStringFirstName.equalsIgnoreCase("")) {
            Snackbar.with(mainActivity).text(mGetLanguage.getEnterfirstname()).show(mainActivity);
        } else if (isSignup && mStringLastName.equalsIgnoreCase("")) {
            Snackbar.with(mainActivity).text(mGetLanguage.getEnterlastname()).show(mainActivity);
        } else if (mStringPassword.equalsIgnoreCase("")) {
            Snackbar.with(mainActivity).text(mGetLanguage.getPleaseenterpassword()).show(mainActivity);
        } else {
            runTask(isSignup ? new SignupExecutor(mainActivity, null) : new LoginExecutor(mainActivity, null));
        }
    }

    private void runTask(final TaskExecutor executor) {
        // Every task uses loader id 0, so restartLoader replaces any loader already there; the
        // anonymous callbacks capture this executor so onCreateLoader wraps it in a LoaderTask.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<>(mainActivity, executor);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, final TaskExecutor task) {
                // If the fragment was detached while the request ran, the result is dropped
                // without touching views, preferences or fragments.
                if (!isAdded()) {
                    return;
                }
                // Destroying the loader at once stops this finished result being delivered a
                // second time if the loader manager re-attaches.
                getLoaderManager().destroyLoader(0);
                // Error flags are read from the shared PostParseGet; a network error takes
                // priority, and a missing response or status counts as a failure to reach the
                // server.
                if (mPostParseGet.isNetError) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else if (mPostParseGet.isOtherError || serverResponseVO == null || serverResponseVO.getStatus() == null) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                } else if (!serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                    Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);
                } else {
                    // fragment transactions can't run inside onLoadFinished
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            onSuccess(task);
                        }
                    });
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    private void onSuccess(TaskExecutor task) {
        // Branches on the concrete executor type, so a new executor class must be added here or it
        // falls through to the last branch, the forgot-password path.
        if (task instanceof LoginExecutor || task instanceof SocialLoginExecutor || task instanceof VerifyCodeExecutor) {
            onLogin((JSONObject) serverResponseVO.getData());
        } else if (task instanceof SignupExecutor && "1".equalsIgnoreCase(serverResponseVO.getIs_active())) {
            runTask(new LoginExecutor(mainActivity, null));
        } else if (task instanceof SignupExecutor || task instanceof VerifyUserExecutor) {
            isSignup = false;
            isVerify = true;
            setMode();
            Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);
        } else {
            // Only ForgotPasswordExecutor reaches this branch; the next screen gets the email
            // under the app-name key, an empty phone code, and the server flags with null turned
            // into empty strings.
            Fragment fragment = new FragmentVerificationForgotPassword();
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.app_name), mStringEmail);
            bundle.putString(Tags.PHONE_CODE, "");
            bundle.putString("smscountryflag", serverResponseVO.getSmscountry() == null ? "" : serverResponseVO.getSmscountry());
            bundle.putString("pwdavailable", serverResponseVO.getPasswordavailable() == null ? "" : serverResponseVO.getPasswordavailable());
            // Passes the stored user's active flag, or empty when no user data is stored.
            bundle.putString(Tags.GUEST_ACTIVE, mGetLoginData.getData() == null ? "" : mGetLoginData.getData().getUser().getIs_active());
            fragment.setArguments(bundle);
            mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentVerificationForgotPassword.class.getName());
        }
    }

    // stores the login object, hands the guest's cart and wishlist to the user and goes home
    private void onLogin(JSONObject loginObject) {
        // The raw login object is stored and then parsed again, so mGetLoginData holds the new
        // user before its id is used for the cart and wishlist below.
        mPostParseGet.setUserDataObj(mainActivity, loginObject);
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
        mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, Context.MODE_PRIVATE).edit().putString(Tags.TAG_PASSWORD, mStringPassword).commit();
        // group_id is read straight from data.user in the raw JSON, not from the parsed object.
        mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, Context.MODE_PRIVATE).edit()
                .putString(Tags.GROUP_ID, loginObject.optJSONObject("data").optJSONObject("user").optString("group_id")).commit();
        mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, Context.MODE_PRIVATE).edit()
                .putString("passwordavailable", serverResponseVO.getPasswordavailable()).commit();
        new DBService().replaceCartAndWishlistItem(mainActivity, mGetLoginData.getData().getUser().getQes_app_user_id());
        Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);
        mainActivity.clearBackStackZero();
        // An AppTheme of "1" opens the classic home; any other value opens the new-theme home with
        // false stored under the app-name key.
        if (Tags.AppTheme.equalsIgnoreCase("1")) {
            mainActivity.addFragment(new FragmentHome(), false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME);
        } else {
            Fragment fragmentHome = new FragmentHomeNewTheme();
            Bundle bundle = new Bundle();
            bundle.putBoolean(getString(R.string.app_name), false);
            fragmentHome.setArguments(bundle);
            mainActivity.addFragment(fragmentHome, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME_NEW_THEME);
        }
    }

    /**
     * Shares onResumeData with onResume, so either entry point hides the toolbar.
     */
    @Override
    public void doWork() {
        onResumeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeData();
    }

    public void onResumeData() {
        // Hides the activity toolbar each time the screen resumes or doWork runs.
        mainActivity.toolbar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the keyboard when the fragment is destroyed, since an input field may still hold
        // focus.
        mCommonHelper.hideKeyboard(mainActivity);
    }

    /**
     * Runs in the loader's background thread; like every executor here, it returns null and passes
     * its result only through serverResponseVO, which onLoadFinished reads.
     */
    public class LoginExecutor extends TaskExecutor {

        protected LoginExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object execute() {
            // If the package lookup fails, the stack trace is printed and an empty version is
            // sent.
            String version = "";
            try {
                version = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Sends the email, password, device id, device type, app version, push id and language
            // to the sign-in service.
            serverResponseVO = new FetchLoginUserInfoService().fetchLoginUserInformation(mainActivity, AllURL.NEW_CRM1_URL + Tags.SigninWebservice,
                    mStringEmail, mStringPassword, Tags.ANDROID_ID, getString(R.string.device_type), version, Tags.mStringGCMID, mStringLanguage);
            Utility.debugger("Android login status..." + serverResponseVO.getStatus());
            return null;
        }
    }

    public class SignupExecutor extends TaskExecutor {

        protected SignupExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object execute() {
            // Only the names, email, device id, push id, password and language carry values; every
            // other sign-up argument is sent as an empty string.
            serverResponseVO = new FetchSignupUserInfoService().fetchSignupUserInformation(mainActivity, AllURL.NEW_CRM1_URL + Tags.SignupWebservice,
                    mStringFirstName, mStringLastName, mStringEmail, "", Tags.ANDROID_ID, Tags.mStringGCMID, "", "",
                    mStringPassword, "", "", "", "", "", mStringLanguage, "", "", "");
            return null;
        }
    }

    public class ForgotPasswordExecutor extends TaskExecutor {

        protected ForgotPasswordExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object execute() {
            // Sends the email and device details to the send-code service; on success, onSuccess
            // opens the verification screen that continues the reset.
            serverResponseVO = new FetchForgotPasswordService().forgotPassword(mainActivity, AllURL.NEW_CRM1_URL + Tags.SendCodePasswordWebservice,
                    mStringEmail, Tags.ANDROID_ID, Tags.mStringGCMID, getString(R.string.device_type), "");
            return null;
        }
    }

    public class SocialLoginExecutor extends TaskExecutor {

        protected SocialLoginExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object execute() {
            // SocialSignIn.signIn is called on the background thread; the first five entries of
            // its array fill the account fields of the social login request.
            String[] account = SocialSignIn.signIn();
            serverResponseVO = new FetchSocialLoginInfoService().fetchSocialLoginInformation(mainActivity, AllURL.NEW_CRM1_URL + Tags.SocialLoginWebservice,
                    account[0], account[1], account[2], "", Tags.ANDROID_ID, Tags.mStringGCMID, "", "", account[3], account[4], "", "", "");
            return null;
        }
    }

    public class VerifyUserExecutor extends TaskExecutor {

        protected VerifyUserExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object execute() {
            // Asks the server to resend the verification code for the typed email; on success,
            // onSuccess stays in verify mode and shows the server message.
            serverResponseVO = new FetchUserVerifyService().verifyUser(mainActivity, AllURL.NEW_CRM1_URL + Tags.RecentVerificationWebservice,
                    mStringEmail, "", Tags.ANDROID_ID, getString(R.string.device_type), Tags.mStringGCMID);
            return null;
        }
    }

    public class VerifyCodeExecutor extends TaskExecutor {

        protected VerifyCodeExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object execute() {
            // Sends the email and typed code; the user id comes from stored user data, or is empty
            // when none is stored. Success is handled like a login, so the response data must hold
            // the login object.
            serverResponseVO = new FetchVerificationCodeService().fetchVerificationCode(mainActivity, AllURL.NEW_CRM1_URL + Tags.VerifyEmailWebservice,
                    mStringEmail, mStringCode, Tags.mStringGCMID, getString(R.string.device_type), "", "",
                    mGetLoginData.getData() == null ? "" : mGetLoginData.getData().getUser().getQes_app_user_id());
            return null;
        }
    }
}
