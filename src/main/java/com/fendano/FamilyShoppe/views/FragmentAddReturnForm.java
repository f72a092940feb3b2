/*
 * Builds a return-request form for one order item and posts it to the server. onCreate copies the
 * item, order id, return policy and reason list out of the fragment arguments. onCreateView shows
 * the item and adds one radio button per reason. On submit, the code checks connectivity and a
 * non-empty reason text, stores the chosen values in fields, and calls addReturn. addReturn runs
 * AddReturnData on a loader, which writes the server reply into mServerResponseVO for
 * onLoadFinished to read. When the reply status is "1", the screen goes back after showing the
 * server message.
 */
package com.fendano.FamilyShoppe.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderDetailsData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetReasonData;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchAddReturnInfoService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.ClickGuard;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.ImageVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Return request for one item of an order (args app_name = the order item, "orderid", "reason_data", "policy").
 */
public class FragmentAddReturnForm extends NonCartFragment {
    private MainActivity mainActivity;
    private PostParseGet mPostParseGet;
    private CommonHelper mCommonHelper;
    private GetLanguageData.GetLanguage mGetLanguage;
    private GetLoginData mGetLoginData;
    /**
     * Read by onCreateView and AddReturnData without a null check, so the arguments must supply
     * the item.
     */
    private GetOrderDetailsData.ItemList mItem;
    /**
     * Reasons in the order the server sent them; radio button id i + 1 maps back to index i.
     */
    private ArrayList<GetReasonData.ReasonDetail> mReasonList;
    /**
     * Written by AddReturnData on the loader thread and read in onLoadFinished; a null value, or a
     * null status, is reported as a communication failure.
     */
    private ServerResponseVO mServerResponseVO;
    private RadioGroup mRadioGroupReason;
    private EditText mEditTextReason;
    /**
     * Bundle.getString without a default returns null, so this becomes null when the "orderid"
     * argument is absent.
     */
    private String mStringOrderId = "";
    private String mStringPolicy = "";
    /**
     * Filled in the submit handler just before addReturn, because AddReturnData reads these two
     * fields rather than taking parameters.
     */
    private String mStringReturnType = "";
    private String mStringReason = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mCommonHelper = new CommonHelper();
        mReasonList = new ArrayList<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The key is the app_name string resource, matching how the caller stores the item.
            mItem = arguments.getParcelable(getString(R.string.app_name));
            mStringOrderId = arguments.getString("orderid");
            mStringPolicy = arguments.getString("policy", "");
            GetReasonData reasonData = arguments.getParcelable("reason_data");
            // Each level is checked, so a missing or partial reason payload leaves the list empty
            // instead of throwing.
            if (reasonData != null && reasonData.getData() != null && reasonData.getData().getReason() != null) {
                mReasonList.addAll(reasonData.getData().getReason());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_return_form, container, false);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        // Login data supplies the user id, email and mobile number that AddReturnData sends.
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);

        // An image load failure is only logged, so the rest of the form still renders.
        try {
            Picasso.with(mainActivity).load(mItem.getImage()).placeholder(R.drawable.bg_placeholder).into((ImageView) fragmentView.findViewById(R.id.fragment_return_form_imageview_product));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) fragmentView.findViewById(R.id.fragment_return_form_textview_name)).setText(mItem.getName());
        ((TextView) fragmentView.findViewById(R.id.fragment_return_form_textview_qty)).setText(mGetLanguage.getQty() + ": " + mItem.getQty());
        ((TextView) fragmentView.findViewById(R.id.fragment_return_form_textview_policy)).setText(mGetLanguage.getReturnpolicy() + ": " + mStringPolicy);
        ((TextInputLayout) fragmentView.findViewById(R.id.fragment_return_form_relative_reason)).setHint(mGetLanguage.getReason() + "*");
        mEditTextReason = (EditText) fragmentView.findViewById(R.id.fragment_return_form_edittext_reason);

        mRadioGroupReason = (RadioGroup) fragmentView.findViewById(R.id.fragment_return_form_radiogroup_reason);
        for (int i = 0; i < mReasonList.size(); i++) {
            RadioButton mRadioButton = new RadioButton(mainActivity);
            // Ids start at 1 because getCheckedRadioButtonId returns -1 when nothing is checked,
            // and the submit handler tests checked > 0. For example, the third reason gets id 3
            // and maps back to index 2.
            mRadioButton.setId(i + 1);
            mRadioButton.setText(mReasonList.get(i).getName());
            mRadioGroupReason.addView(mRadioButton);
        }
        // The first reason is preselected so a return type is sent by default; with no reasons
        // nothing is checked and the type stays empty.
        if (mReasonList.size() > 0) {
            mRadioGroupReason.check(1);
        }

        TextView mTextViewSubmit = (TextView) fragmentView.findViewById(R.id.fragment_return_form_textview_submit);
        mTextViewSubmit.setText(mGetLanguage.getSubmit());
        mTextViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCommonHelper.check_Internet(mainActivity)) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    mStringReason = mEditTextReason.getText().toString().trim();
                    // The free-text reason is mandatory, and whitespace-only input is trimmed to
                    // empty and rejected.
                    if (mStringReason.equalsIgnoreCase("")) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getFillallmandatoryfields()).show(mainActivity);
                    } else {
                        int checked = mRadioGroupReason.getCheckedRadioButtonId();
                        // For example, checked id 2 gives mReasonList index 1, and no selection
                        // (-1) gives an empty return type.
                        mStringReturnType = checked > 0 ? mReasonList.get(checked - 1).getId() : "";
                        mCommonHelper.hideKeyboard(mainActivity);
                        // Both fields above must be set before this call, since the loader task
                        // reads them when it runs.
                        addReturn();
                    }
                }
            }
        });
        ClickGuard.guard(mTextViewSubmit);
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mainActivity.toolbar != null) {
            mainActivity.toolbar.setVisibility(View.VISIBLE);
        }
    }

    public void addReturn() {
        // restartLoader with id 0 discards any earlier loader under that id, so each submit runs a
        // new AddReturnData task.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new AddReturnData(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor task) {
                // UI work is skipped if the fragment was detached while the request ran.
                if (isAdded()) {
                    // The loader is destroyed once its result is handled, so the same result is
                    // not delivered again later.
                    getLoaderManager().destroyLoader(0);
                    // The reply is read from the shared field, not from the task argument, which
                    // carries no result.
                    if (mServerResponseVO == null || mServerResponseVO.getStatus() == null) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else {
                        Snackbar.with(mainActivity).text(mServerResponseVO.getMsg()).show(mainActivity);
                        // Only status "1" counts as success; any other status shows the server
                        // message and keeps the form open.
                        if (mServerResponseVO.getStatus().equalsIgnoreCase("1")) {
                            // the back stack can't change inside onLoadFinished
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    mainActivity.onBackPressed();
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    public class AddReturnData extends TaskExecutor {
        protected AddReturnData(Context mContext, Bundle b) {
            super(mContext, b);
        }

        @Override
        protected Object execute() {
            FetchAddReturnInfoService fetchAddReturnInfoService = new FetchAddReturnInfoService();
            // User fields come from the stored login data, and item fields from mItem.
            GetLoginData.User user = mGetLoginData.getData().getUser();
            mServerResponseVO = fetchAddReturnInfoService.fetchAddReturnInfo(mainActivity, AllURL.NEW_CRM1_URL + Tags.AddReturnWebservice,
                    user.getQes_app_user_id(), mStringOrderId, mStringReturnType, mStringReason, mItem.getProduct_id(), mItem.getPrice(),
                    mItem.getImage(), mItem.getName(), user.getApp_user_email(), user.getApp_user_mobileno(), mItem.getQty(), new ArrayList<ImageVO>());
            // Returns null because the reply is passed back through mServerResponseVO.
            return null;
        }
    }
}
