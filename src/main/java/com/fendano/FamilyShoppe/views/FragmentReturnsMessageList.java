/*
 * Shows the message thread of one return and lets the user add a message. One loader path serves
 * both actions. getMessageData stores its text in mStringMessage, and the worker passes that text
 * to the service: an empty string only fetches, a non-empty one posts it. On status "1" the
 * reply's data replaces mCommentList. If the reply's return status equals the localized solved or
 * cancelled text, the send bar is hidden. The first fetch runs when the view is created.
 */
package com.fendano.FamilyShoppe.views;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetReturnDetailsData;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchReturnMessageService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.ClickGuard;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.CommentVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.util.ArrayList;

/**
 * Messages of one return (args "returndata", "consignment"); sending a message returns the updated list.
 */
public class FragmentReturnsMessageList extends NonCartFragment {
    private MainActivity mainActivity;
    private PostParseGet mPostParseGet;
    private CommonHelper mCommonHelper;
    private GetLanguageData.GetLanguage mGetLanguage;
    private GetLoginData mGetLoginData;
    /**
     * Read from the "returndata" parcelable. The worker takes the order and return ids from it, so
     * it must be non-null whenever a load runs.
     */
    private GetReturnDetailsData.ReturnDetail mReturnDetail;
    private ServerResponseVO mServerResponseVO;
    private ArrayList<CommentVO> mCommentList;
    private MyBaseAdapter mBaseAdapter;
    private EditText mEditTextMessage;
    private TextView mTextViewNoData;
    private LinearLayout mLinearLayoutSend;
    /**
     * Defaults to "" when the arguments lack "consignment", and is sent unchanged with every
     * request.
     */
    private String mStringConsignment = "";
    /**
     * Set before each load and read by both the worker and onLoadFinished. It is how the callback
     * tells a send apart from a plain refresh.
     */
    private String mStringMessage = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mCommonHelper = new CommonHelper();
        mCommentList = new ArrayList<>();
        if (getArguments() != null) {
            mReturnDetail = getArguments().getParcelable("returndata");
            mStringConsignment = getArguments().getString("consignment", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_returns_message_list, container, false);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
        mTextViewNoData = (TextView) fragmentView.findViewById(R.id.fragment_returns_message_list_textview_nodata);
        mTextViewNoData.setText(mGetLanguage.getNodatafound());
        mLinearLayoutSend = (LinearLayout) fragmentView.findViewById(R.id.fragment_returns_message_list_linear_send);
        ((TextInputLayout) fragmentView.findViewById(R.id.fragment_returns_message_list_input_layout_message)).setHint(mGetLanguage.getWriteamessage());
        mEditTextMessage = (EditText) fragmentView.findViewById(R.id.fragment_returns_message_list_edittext_message);
        TextView mTextViewSend = (TextView) fragmentView.findViewById(R.id.fragment_returns_message_list_textview_send);
        mTextViewSend.setText(mGetLanguage.getSendmessage());
        ListView mListView = (ListView) fragmentView.findViewById(R.id.fragment_returns_message_list_listview);
        mBaseAdapter = new MyBaseAdapter(mainActivity, R.layout.row_returns_message, mCommentList);
        mListView.setAdapter(mBaseAdapter);

        mTextViewSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a whitespace-only message is rejected with the
                // please-enter-message snackbar.
                if (mEditTextMessage.getText().toString().trim().equalsIgnoreCase("")) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getPleaseentermessage()).show(mainActivity);
                } else {
                    mCommonHelper.hideKeyboard(mainActivity);
                    // The keyboard is hidden before the trimmed text is sent.
                    getMessageData(mEditTextMessage.getText().toString().trim());
                }
            }
        });
        ClickGuard.guard(mTextViewSend);
        // An empty message means fetch only, so no success snackbar appears on first load.
        getMessageData("");
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mainActivity.toolbar != null) {
            mainActivity.toolbar.setVisibility(View.VISIBLE);
        }
    }

    public void getMessageData(String message) {
        if (!mCommonHelper.check_Internet(mainActivity)) {
            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
            return;
        }
        // Must be assigned before restartLoader, because the new GetMessageData reads it in
        // execute.
        mStringMessage = message;
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new GetMessageData(mainActivity, null));
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor task) {
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);
                    // This early return leaves the list, the no-data label and the send bar
                    // exactly as they were.
                    if (mServerResponseVO == null || mServerResponseVO.getStatus() == null) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        return;
                    }
                    // The server message is shown only after a send, so a plain refresh stays
                    // silent.
                    if (!mStringMessage.equalsIgnoreCase("")) {
                        Snackbar.with(mainActivity).text(mServerResponseVO.getMsg()).show(mainActivity);
                    }
                    if (mServerResponseVO.getStatus().equalsIgnoreCase("1")) {
                        if (!mStringMessage.equalsIgnoreCase("")) {
                            // The input is cleared only after a successful send; on failure the
                            // text stays so the user can retry.
                            mEditTextMessage.setText("");
                        }
                        // The whole thread is replaced with the server's list, not appended to.
                        mCommentList.clear();
                        mCommentList.addAll((ArrayList<CommentVO>) mServerResponseVO.getData());
                        mBaseAdapter.notifyDataSetChanged();
                    }
                    // After a non-"1" reply the previous comments stay, and the label reflects
                    // their count.
                    mTextViewNoData.setVisibility(mCommentList.size() == 0 ? View.VISIBLE : View.GONE);
                    String mStringReturnStatus = mServerResponseVO.getRstatus();
                    // The comparison ignores case and uses the localized solved and cancelled
                    // texts. Nothing here sets the bar back to visible, so once hidden it stays
                    // hidden for this view.
                    if (mStringReturnStatus != null && (mStringReturnStatus.equalsIgnoreCase(mGetLanguage.getSolved()) || mStringReturnStatus.equalsIgnoreCase(mGetLanguage.getCancelled()))) {
                        mLinearLayoutSend.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    /**
     * getView indexes mCommentList, the same list handed to the constructor.
     */
    public class MyBaseAdapter extends ArrayAdapter<CommentVO> {
        int layoutResId;

        public MyBaseAdapter(Context mContext, int layoutResId, ArrayList<CommentVO> items) {
            super(mContext, layoutResId, items);
            this.layoutResId = layoutResId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; name, date and comment are overwritten for every position.
            if (convertView == null) {
                convertView = mainActivity.getLayoutInflater().inflate(layoutResId, parent, false);
            }
            CommentVO item = mCommentList.get(position);
            ((TextView) convertView.findViewById(R.id.row_returns_message_textview_name)).setText(item.getMsg_name());
            ((TextView) convertView.findViewById(R.id.row_returns_message_textview_date)).setText(item.getDate());
            ((TextView) convertView.findViewById(R.id.row_returns_message_textview_comment)).setText(item.getComment());
            return convertView;
        }
    }

    public class GetMessageData extends TaskExecutor {
        protected GetMessageData(Context mContext, Bundle b) {
            super(mContext, b);
        }

        @Override
        protected Object execute() {
            FetchReturnMessageService fetchReturnMessageService = new FetchReturnMessageService();
            // Arguments, in order: the stored user id, an empty string, the order id, the return
            // id, the message (possibly empty) and the consignment.
            mServerResponseVO = fetchReturnMessageService.getMessageData(mainActivity, AllURL.NEW_CRM1_URL + Tags.ReturnMessageWebservice,
                    mGetLoginData.getData().getUser().getQes_app_user_id(), "", mReturnDetail.getOrder_id(), mReturnDetail.getReturn_id(), mStringMessage, mStringConsignment);
            return null;
        }
    }
}
