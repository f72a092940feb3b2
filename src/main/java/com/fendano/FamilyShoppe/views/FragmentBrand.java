/*
 * Fragment that loads the brands for one category from a web service on a background loader and
 * shows them in a grid, or a no-data message when there are none. onCreate reads the brand type
 * and category id from the arguments and creates the shared state; onCreateView binds the views
 * and starts the load through getBrandData. The inner GetBrandData task writes the server response
 * into the mServerResponseVO field, and onLoadFinished reads that field on the main thread
 * together with the error flags of mPostParseGet. Both onResume and doWork call onResumeData to
 * show the host activity's toolbar, options bar and search icon.
 */
package com.fendano.FamilyShoppe.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTaskWithoutProgressDialog;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchBrandResult;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.ui.BrandAdapter;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.BrandVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.util.ArrayList;

@SuppressLint("DefaultLocale")
public class FragmentBrand extends NonCartFragment implements BundleInterface {
    public static final String FRAGMENT_ID = "30";

    /**
     * Runs the base class work, then shows the activity's toolbar controls again.
     */
    @Override
    public void doWork() {
        super.doWork();
        onResumeData();
    }

    TextView textViewNoData;

    public FragmentBrand() {

    }

    public static FragmentBrand newInstance() {
        return (new FragmentBrand());
    }

    /**
     * View holder references and variables.
     */
    public View fragmentView = null;
    private MainActivity mainActivity;
    private PostParseGet mPostParseGet;
    private ProgressBar pgbProductList;
    private GetLanguageData.GetLanguage mGetLanguage;
    private GridView mGridViewMain;
    private BrandAdapter mGridViewAdapter;

    private LinearLayout mRelativeLayoutGrid;
    private ServerResponseVO mServerResponseVO;
    private ArrayList<BrandVO> arrayListBrandDetails;
    private String mStringBrand = "";
    private String mStringCategoryId = "";

    /**
     * Uses loader id 0 with restartLoader, so any earlier loader with that id is dropped and each
     * call starts a fresh fetch. The result is not passed through the TaskExecutor data but read
     * from this fragment's fields.
     */
    public void getBrandData() {
        getLoaderManager().restartLoader(0, null,
                new LoaderManager.LoaderCallbacks<TaskExecutor>() {

                    @Override
                    public Loader<TaskExecutor> onCreateLoader(int id,
                                                               Bundle arg1) {
                        GetBrandData GetFilterData = new GetBrandData(
                                mainActivity, null);
                        return new LoaderTaskWithoutProgressDialog<TaskExecutor>(
                                mainActivity, GetFilterData);
                    }

                    @Override
                    public void onLoadFinished(Loader<TaskExecutor> loader,
                                               TaskExecutor data) {

                        // The fragment may have been detached while the request ran; without this
                        // check, calling getLoaderManager or touching the views could fail.
                        if (isAdded()) {
                            // Destroying the finished loader keeps its stored result from being
                            // delivered again when the loader manager restarts.
                            getLoaderManager().destroyLoader(0);
                            // Checked in order: network error, other error, then the response
                            // status. If the response or its status is null, no branch runs and
                            // the progress bar stays as it was.
                            if (mPostParseGet.isNetError) {
                                Snackbar.with(mainActivity)
                                        .text(mGetLanguage.getCheckinternet())
                                        .show(mainActivity);

                            } else if (mPostParseGet.isOtherError) {
                                Snackbar.with(mainActivity)
                                        .text(mGetLanguage.getNotabletocommunicatewithserver())
                                        .show(mainActivity);

                            } else if (mServerResponseVO != null
                                    && mServerResponseVO.getStatus() != null) {
                                // Only a status of "1", compared without regard to case, counts as
                                // success. Any other value shows the no-data views.
                                if (mServerResponseVO.getStatus()
                                        .equalsIgnoreCase("1")) {
                                    pgbProductList.setVisibility(View.GONE);
                                    mRelativeLayoutGrid
                                            .setVisibility(View.VISIBLE);
                                    // The old list is emptied before the field is pointed at the
                                    // new data from the response.
                                    if (arrayListBrandDetails != null) {
                                        arrayListBrandDetails.clear();
                                    }
                                    arrayListBrandDetails = (ArrayList<BrandVO>) mServerResponseVO
                                            .getData();
                                    // A null or empty list on a successful status falls through to
                                    // the same no-data display as a failed status.
                                    if (arrayListBrandDetails != null
                                            && arrayListBrandDetails.size() > 0) {
                                        // A new adapter is built on each successful load instead
                                        // of updating the existing one.
                                        mGridViewAdapter = new BrandAdapter(mainActivity,
                                                arrayListBrandDetails,
                                                R.layout.row_product_brand, true);
                                        mGridViewMain.setAdapter(mGridViewAdapter);

                                    } else {
                                        mRelativeLayoutGrid
                                                .setVisibility(View.GONE);
                                        pgbProductList.setVisibility(View.GONE);
                                        // The text view shows the server's own message, while the
                                        // snackbar shows the localized no-data text.
                                        textViewNoData.setText(mServerResponseVO
                                                .getMsg());
                                        textViewNoData
                                                .setVisibility(View.VISIBLE);
                                        Snackbar.with(
                                                mainActivity)
                                                .text(mGetLanguage.getNodatafound())
                                                .show(mainActivity);
                                    }
                                } else {
                                    mRelativeLayoutGrid.setVisibility(View.GONE);
                                    pgbProductList.setVisibility(View.GONE);
                                    textViewNoData.setText(mServerResponseVO
                                            .getMsg());
                                    textViewNoData.setVisibility(View.VISIBLE);
                                    Snackbar.with(
                                            mainActivity)
                                            .text(mGetLanguage.getNodatafound())
                                            .show(mainActivity);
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
     * Runs on the loader's background thread. It hands its result back only by setting
     * mServerResponseVO, not through its return value.
     */
    public class GetBrandData extends TaskExecutor {

        protected GetBrandData(Context context, Bundle data) {
            super(context, data);
        }

        @Override
        protected Object execute() {
            try {

                FetchBrandResult fetchFilterResult = new FetchBrandResult();
                // The endpoint is the base URL with the brands path appended. The category id and
                // brand type come from the fragment arguments read in onCreate.
                mServerResponseVO = fetchFilterResult.fetchBrandResult(mainActivity, AllURL.NEW_CRM1_URL
                                + Tags.GetBrandsWebservice, mStringCategoryId,
                        mStringBrand);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires the host activity to be a MainActivity; any other host makes this cast throw
        // ClassCastException.
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mGetLanguage = new GetLanguageData.GetLanguage();
        // A non-null starting response lets onLoadFinished reach its status check even when the
        // fetch throws before assigning a result.
        mServerResponseVO = new ServerResponseVO();
        arguments = getArguments();
        arrayListBrandDetails = new ArrayList<>();
        // Without arguments both filters stay empty strings. A missing key makes Bundle.getString
        // return null instead.
        if (arguments != null) {
            mStringBrand = arguments.getString(Tags.BRAND_TYPE);
            mStringCategoryId = arguments.getString(Tags.CATEGORY_KEY);
        }
    }

    /**
     * Kept as a field, but only used inside onCreate.
     */
    Bundle arguments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.fragment_brand, container,
                false);

        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);

        /**
         * Initializing UI controls
         */
        pgbProductList = (ProgressBar) fragmentView
                .findViewById(R.id.fragment_brand_pgbSearchProduct);
        mGridViewMain = (GridView) fragmentView
                .findViewById(R.id.fragment_brand_gridview);
        mRelativeLayoutGrid = (LinearLayout) fragmentView
                .findViewById(R.id.fragment_brand_viewFlipper);
        textViewNoData = (TextView) fragmentView
                .findViewById(R.id.fragment_brand_textview_no_data);
        textViewNoData.setText(mGetLanguage.getNodataavailable());
        // The load starts each time the view is created, so returning to this fragment fetches the
        // brands again.
        getBrandData();
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeData();

    }

    /**
     * Each activity view is null-checked because it may not exist yet when this runs from onResume
     * or doWork.
     */
    public void onResumeData() {
        if (mainActivity.mRelativeLayoutOptions != null) {
            mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
        }

        if (mainActivity.mImageViewSearch != null) {

            mainActivity.mImageViewSearch.setVisibility(View.VISIBLE);
        }

        if (mainActivity.toolbar != null) {
            mainActivity.toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Supplies no bundle to callers of BundleInterface.
     */
    @Override
    public Bundle getBundle(Object data) {
        return null;
    }
}
