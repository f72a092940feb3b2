/*
 * Collects a new password and its confirmation and validates them locally. It then runs the
 * request in a background loader. The worker writes the reply into the serverResponseVO field, and
 * onLoadFinished reads that field once the loader ends. The error flags on mPostParseGet pick
 * which failure message is shown. The guestActive argument chooses the service: "1" resets by the
 * stored user's id, and any other value sends the email from the arguments with the new password.
 * On status "1" the back stack is popped through the verification screen.
 */
package com.fendano.FamilyShoppe.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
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
import com.fendano.FamilyShoppe.comman.services.webservice.FetchResendVerificationPasswordService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchResetPasswordService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.ClickGuard;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

/**
 * Sets a new password once the forgot-password code is verified: by the user id for a logged-in user,
 * otherwise by the email the code went to.
 */
public class FragmentResetPassword extends NonCartFragment implements View.OnClickListener {

    private MainActivity mainActivity;
    private PostParseGet mPostParseGet;
    private CommonHelper mCommonHelper;
    private GetLanguageData.GetLanguage mGetLanguage;
    private GetLoginData mGetLoginData;
    /**
     * Filled by ResetPasswordExecutor on the loader's thread and read only in onLoadFinished. If
     * it is null or lacks a status, the user sees the server-communication message.
     */
    private ServerResponseVO serverResponseVO;
    private TextInputLayout mTextInputLayoutPassword, mTextInputLayoutConfirmPassword;
    private EditText mEditTextPassword, mEditTextConfirmPassword;
    private TextView mTextViewSubmit;
    /**
     * Defaults used when the fragment has no arguments bundle. With arguments, the email and
     * guestActive are replaced by whatever the bundle holds under their keys.
     */
    private String mStringEmail = "", mStringPassword = "", guestActive = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mCommonHelper = new CommonHelper();
        mGetLanguage = new GetLanguageData.GetLanguage();
        if (getArguments() != null) {
            // The email is stored under the app-name string resource as the key, not a fixed
            // literal, so the caller must use that same resource key.
            mStringEmail = getArguments().getString(getString(R.string.app_name));
            guestActive = getArguments().getString(Tags.GUEST_ACTIVE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_reset_password, container, false);
        // Replaces the empty GetLanguage created in onCreate with the stored language texts. Every
        // hint, label and message on this screen comes from this object.
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        // Only the guestActive "1" branch of the executor reads this, through getData().getUser(),
        // so that path needs a stored logged-in user.
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
        mTextInputLayoutPassword = (TextInputLayout) fragmentView.findViewById(R.id.fragment_reset_password_input_layout_password);
        mTextInputLayoutPassword.setHint(mGetLanguage.getEnterpassword());
        mTextInputLayoutConfirmPassword = (TextInputLayout) fragmentView.findViewById(R.id.fragment_reset_password_input_layout_confirm_password);
        mTextInputLayoutConfirmPassword.setHint("Confirm Password");
        mEditTextPassword = (EditText) fragmentView.findViewById(R.id.fragment_reset_password_edittext_password);
        mEditTextConfirmPassword = (EditText) fragmentView.findViewById(R.id.fragment_reset_password_edittext_confirm_password);
        mTextViewSubmit = (TextView) fragmentView.findViewById(R.id.fragment_reset_password_textview_submit);
        mTextViewSubmit.setText(mGetLanguage.getReset());
        mTextViewSubmit.setOnClickListener(this);
        ClickGuard.guard(mTextViewSubmit);
        return fragmentView;
    }

    @Override
    public void onClick(View v) {
        // Connectivity is checked before validation, so no field errors appear while offline and
        // the password fields are not read.
        if (!mCommonHelper.check_Internet(getActivity())) {
            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
            return;
        }
        mStringPassword = mEditTextPassword.getText().toString().trim();
        // Errors from the previous attempt are cleared first, so after this pass at most one field
        // shows an error.
        mTextInputLayoutPassword.setErrorEnabled(false);
        mTextInputLayoutConfirmPassword.setErrorEnabled(false);
        // The text is trimmed, so input made only of spaces counts as empty. Password and
        // confirmation are both trimmed, so " abc" and "abc " match.
        if (mStringPassword.equalsIgnoreCase("")) {
            mTextInputLayoutPassword.setError(mGetLanguage.getPleaseenterpassword());
            return;
        }
        // The confirmation is compared case-sensitively with equals: "Abc" and "abc" fail here
        // with the mismatch error.
        if (!mStringPassword.equals(mEditTextConfirmPassword.getText().toString().trim())) {
            mTextInputLayoutConfirmPassword.setError(mGetLanguage.getPasswordnotmatch());
            return;
        }
        mCommonHelper.hideKeyboard(mainActivity);
        // Loader id 0 is restarted on every valid tap, which replaces any earlier load under that
        // id. The executor reads mStringPassword, so it must be set before this call.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<>(mainActivity, new ResetPasswordExecutor(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor task) {
                // The result can arrive after the fragment is detached. In that case
                // getLoaderManager and the snackbars would have no valid host, so the result is
                // dropped.
                if (!isAdded()) {
                    return;
                }
                // The finished loader is destroyed so it is not kept and its result is not
                // delivered again to this fragment.
                getLoaderManager().destroyLoader(0);
                // isNetError takes priority over isOtherError. Both are read from the shared
                // PostParseGet instance the services were given.
                if (mPostParseGet.isNetError) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else if (mPostParseGet.isOtherError || serverResponseVO == null || serverResponseVO.getStatus() == null) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                } else {
                    // The server's own message is shown for any status, so a rejected reset also
                    // reports the server's reason.
                    Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);
                    if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                        // back to where the forgot-password flow began
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                // An inclusive pop removes the entry named after
                                // FragmentVerificationForgotPassword and every entry above it,
                                // including this screen. It is posted through a Handler, so it
                                // runs after onLoadFinished returns instead of inside the loader
                                // callback.
                                mainActivity.getSupportFragmentManager().popBackStack(FragmentVerificationForgotPassword.class.getName(),
                                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            }
                        });
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    @Override
    public void doWork() {
        onResumeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeData();
    }

    /**
     * Both onResume and doWork call this, so the toolbar stays hidden whichever way the screen
     * becomes active.
     */
    public void onResumeData() {
        mainActivity.toolbar.setVisibility(View.GONE);
    }

    /**
     * An inner, non-static class, so execute reads the fragment's fields directly. It passes its
     * result back through serverResponseVO, not through a return value.
     */
    public class ResetPasswordExecutor extends TaskExecutor {

        protected ResetPasswordExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object execute() {
            // Compared ignoring case, so "1" selects the user-id reset. The call sends the stored
            // user id, the password and an empty trailing argument.
            if (guestActive.equalsIgnoreCase("1")) {
                serverResponseVO = new FetchResetPasswordService().resetPassword(mainActivity, AllURL.NEW_CRM1_URL + Tags.ResetPasswordWebservice,
                        mGetLoginData.getData().getUser().getQes_app_user_id(), mStringPassword, "");
            } else {
                // Any other guestActive value goes to the forgot-password endpoint with the
                // supplier id, the email twice, two empty strings and the new password.
                serverResponseVO = new FetchResendVerificationPasswordService().forgotPassword(mainActivity, AllURL.NEW_CRM1_URL + Tags.ForgotPasswordWebservice,
                        Tags.SUPPLIER_ID, mStringEmail, mStringEmail, "", "", mStringPassword);
            }
            // The return value is unused; onLoadFinished ignores its task parameter and reads
            // serverResponseVO instead.
            return null;
        }
    }
}
