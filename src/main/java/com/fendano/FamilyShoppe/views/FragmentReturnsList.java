/*
 * Fetches the signed-in user's returns by email in a background loader and lists them, with a
 * no-data label when the list is empty. The worker stores the reply in mServerResponseVO.
 * onLoadFinished clears mReturnList, refills it only on status "1", then notifies the adapter,
 * which draws rows from that same list. The fetch runs when the view is created and again whenever
 * doWork is called. Tapping a row opens FragmentReturnDetails with that row's ids.
 */
package com.fendano.FamilyShoppe.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.webservice.GetReturnListService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.ReturnListVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.util.ArrayList;

/**
 * The user's returns; a row opens its {@link FragmentReturnDetails}.
 */
public class FragmentReturnsList extends NonCartFragment {
    private MainActivity mainActivity;
    private PostParseGet mPostParseGet;
    private CommonHelper mCommonHelper;
    private GetLanguageData.GetLanguage mGetLanguage;
    private GetLoginData mGetLoginData;
    /**
     * Written by GetReturnListData off the main thread and read in onLoadFinished after the loader
     * ends.
     */
    private ServerResponseVO mServerResponseVO;
    /**
     * The adapter wraps this list, and both getView and the item click index into it. Every change
     * must happen on the main thread and be followed by notifyDataSetChanged.
     */
    private ArrayList<ReturnListVO> mReturnList;
    private MyBaseAdapter mBaseAdapter;
    private TextView mTextViewNoData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mCommonHelper = new CommonHelper();
        // Created once per fragment instance. A recreated view builds a new adapter over this same
        // list, which is then refilled by the fetch in onCreateView.
        mReturnList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_returns_list, container, false);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
        mTextViewNoData = (TextView) fragmentView.findViewById(R.id.fragment_returns_list_textview_nodata);
        mTextViewNoData.setText(mGetLanguage.getNodatafound());
        ListView mListView = (ListView) fragmentView.findViewById(R.id.fragment_returns_list_listview);
        mBaseAdapter = new MyBaseAdapter(mainActivity, R.layout.row_returns_list, mReturnList);
        mListView.setAdapter(mBaseAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Fragment mFragment = new FragmentReturnDetails();
                Bundle mBundle = new Bundle();
                // The position indexes mReturnList directly, matching the adapter's row order. The
                // three ids travel as strings under the keys "returnid", "orderid" and
                // "productid".
                mBundle.putString("returnid", mReturnList.get(position).getReturn_id());
                mBundle.putString("orderid", mReturnList.get(position).getOrder_id());
                mBundle.putString("productid", mReturnList.get(position).getProduct_id());
                mFragment.setArguments(mBundle);
                // Opened with FragmentReturnDetails' class name as the transaction name.
                mainActivity.addFragment(mFragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentReturnDetails.class.getName());
            }
        });
        // Runs on every view creation, so coming back from the details screen reloads the list.
        getReturnListData();
        return fragmentView;
    }

    @Override
    public void doWork() {
        super.doWork();
        // The base doWork runs first, then the list is fetched again.
        getReturnListData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is null-checked because it belongs to the activity.
        if (mainActivity.toolbar != null) {
            mainActivity.toolbar.setVisibility(View.VISIBLE);
        }
    }

    public void getReturnListData() {
        // When offline, only a snackbar is shown; the current rows and the no-data label stay as
        // they were.
        if (!mCommonHelper.check_Internet(mainActivity)) {
            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
            return;
        }
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new GetReturnListData(mainActivity, null));
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor task) {
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);
                    // The list is cleared before the status check, so a null reply or a status
                    // other than "1" leaves it empty and shows the no-data label.
                    mReturnList.clear();
                    if (mServerResponseVO == null || mServerResponseVO.getStatus() == null) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else if (mServerResponseVO.getStatus().equalsIgnoreCase("1")) {
                        // The cast checks only that getData is an ArrayList. The element type is
                        // not checked until getView reads an item as ReturnListVO.
                        mReturnList.addAll((ArrayList<ReturnListVO>) mServerResponseVO.getData());
                    }
                    mBaseAdapter.notifyDataSetChanged();
                    // For example, status "1" with zero items hides no rows but shows the label,
                    // the same as a failed call.
                    mTextViewNoData.setVisibility(mReturnList.size() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    /**
     * getView reads rows from mReturnList rather than getItem; both refer to the list passed to
     * the constructor.
     */
    public class MyBaseAdapter extends ArrayAdapter<ReturnListVO> {
        int layoutResId;

        public MyBaseAdapter(Context mContext, int layoutResId, ArrayList<ReturnListVO> items) {
            super(mContext, layoutResId, items);
            this.layoutResId = layoutResId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused as-is; every text field is overwritten below, so no
            // stale values remain.
            if (convertView == null) {
                convertView = mainActivity.getLayoutInflater().inflate(layoutResId, parent, false);
            }
            // For example, order id "1001" and return id "7" produce the first line "<order label>
            // #1001 - 7", with the label taken from the language texts.
            ReturnListVO item = mReturnList.get(position);
            ((TextView) convertView.findViewById(R.id.row_returns_list_textview_order_number)).setText(mGetLanguage.getOrderonly() + " #" + item.getOrder_id() + " - " + item.getReturn_id());
            ((TextView) convertView.findViewById(R.id.row_returns_list_textview_status)).setText(mGetLanguage.getStatuonly() + ": " + item.getStatus());
            ((TextView) convertView.findViewById(R.id.row_returns_list_textview_date)).setText(mGetLanguage.getCreatedon() + ": " + item.getRequest_date());
            return convertView;
        }
    }

    public class GetReturnListData extends TaskExecutor {
        protected GetReturnListData(Context mContext, Bundle b) {
            super(mContext, b);
        }

        @Override
        protected Object execute() {
            GetReturnListService getReturnListService = new GetReturnListService();
            // Looks up returns by the email of the stored login, so mGetLoginData must hold a user
            // when a load runs.
            mServerResponseVO = getReturnListService.getAllReturnData(mainActivity, AllURL.NEW_CRM1_URL + Tags.ReturnListWebservice, mGetLoginData.getData().getUser().getApp_user_email());
            return null;
        }
    }
}
