/*
 * Shows a supplier's product categories as an expandable tree. When the fragment's animation ends,
 * or when entering and no animation can be loaded, loadData restarts loader 0. The loader's task,
 * GetGategoryList, calls the categories web service for the supplier id and stores the reply in
 * serverResponse. onLoadFinished checks the error flags on mPostParseGet. On status "1" it copies
 * the data into categoryList, builds nodes with the recursive getCategoryView and adds an
 * AndroidTreeView to containerView. onCreate must run first, because it creates mainActivity,
 * mPostParseGet and the objects the task and the callback share.
 */
package com.fendano.FamilyShoppe.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTaskWithoutProgressDialog;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.webservice.GetCategoriesService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.HeaderHolder;
import com.fendano.FamilyShoppe.comman.utils.IconTreeItemHolder;
import com.fendano.FamilyShoppe.comman.utils.ProfileHolder;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.CategoryVO;
import com.fendano.FamilyShoppe.vos.ResponseVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;

@SuppressLint("DefaultLocale")
public class FragmentCategoryList extends NonCartFragment implements BundleInterface {

    /**
     * Used as the page id and as the prefix of the response id in GetGategoryList; for example,
     * supplier id "7" gives the response id "217".
     */
    public static final String FRAGMENT_ID = "21";
    View rootView = null;
    private MainActivity mainActivity;
    private PostParseGet mPostParseGet;
    ArrayList<CategoryVO> categoryList;
    private AndroidTreeView mainTreeView;
    private ViewGroup containerView;
    TreeNode rootNode;
    private ProgressBar pgbCategoryList;
    SharedPreferences timeStampPrefs, supplierPrefs;
    private String mStringTimeStamp = "";
    private String mStringSupplierId = "";
    /**
     * Written by GetGategoryList and read in onLoadFinished. onCreate sets it to an empty object,
     * so it is non-null before any reply arrives, and a call that throws leaves the earlier value
     * in place.
     */
    ServerResponseVO serverResponse;
    private GetLanguageData.GetLanguage mGetLanguage;

    public static FragmentCategoryList newInstance() {
        return new FragmentCategoryList();
    }

    @Override
    public Bundle getBundle(Object object) {
        return null;
    }

    @Override
    public void doWork() {
        // Shows the toolbar, options and search views again after the base class's work.
        super.doWork();
        onResumeData();
    }

    /**
     * Appends one node per category to root, in list order, and recurses into each child list so
     * the tree's depth follows the nesting of the CategoryVO lists. Categories with a non-empty
     * child list get a HeaderHolder and their children under them; the rest become ProfileHolder
     * leaves. The root passed in is returned.
     */
    public TreeNode getCategoryView(final ArrayList<CategoryVO> levelArray, TreeNode root) {
        for (int i = 0; i < levelArray.size(); i++) {
            // A category is skipped only when its flag is present and is not "1"
            // (case-insensitive). Flags "1", "0" and null add the first and third categories.
            if (levelArray.get(i).getStringIsActive() != null) {
                if (levelArray.get(i).getStringIsActive().equalsIgnoreCase("1")) {
                    CategoryVO categoryVO = levelArray.get(i);
                    TreeNode level1 = null;
                    if (categoryVO.getArrayListCategory() != null && categoryVO.getArrayListCategory().size() > 0) {
                        level1 = new TreeNode(new IconTreeItemHolder.IconTreeItem(categoryVO.getStringCategoryName())).setViewHolder(new HeaderHolder(getActivity(), categoryVO.getLevel(), categoryVO));
                        level1.getViewHolder().getNodeView().setTag(categoryVO);
                        // Children are attached to level1 before level1 itself is added to root.
                        getCategoryView(categoryVO.getArrayListCategory(), level1);
                    } else {
                        level1 = new TreeNode(new IconTreeItemHolder.IconTreeItem(categoryVO.getStringCategoryName())).setViewHolder(new ProfileHolder(getActivity(), categoryVO.getLevel(), categoryVO));
                        level1.getViewHolder().getNodeView().setTag(categoryVO);
                    }
                    root.addChild(level1);
                }
            } else {
                // A null active flag is treated the same as "1".
                CategoryVO categoryVO = levelArray.get(i);
                TreeNode level1 = null;
                if (categoryVO.getArrayListCategory() != null && categoryVO.getArrayListCategory().size() > 0) {
                    level1 = new TreeNode(new IconTreeItemHolder.IconTreeItem(categoryVO.getStringCategoryName())).setViewHolder(new HeaderHolder(getActivity(), categoryVO.getLevel(), categoryVO));
                    level1.getViewHolder().getNodeView().setTag(categoryVO);
                    getCategoryView(categoryVO.getArrayListCategory(), level1);
                } else {
                    level1 = new TreeNode(new IconTreeItemHolder.IconTreeItem(categoryVO.getStringCategoryName())).setViewHolder(new ProfileHolder(getActivity(), categoryVO.getLevel(), categoryVO));
                    level1.getViewHolder().getNodeView().setTag(categoryVO);
                }
                root.addChild(level1);
            }
        }
        return root;
    }


    public void loadData() {
        // getLoaderManager, getActivity and the views all need the fragment to be attached, so
        // nothing runs after removal.
        if (isAdded()) {
            // restartLoader with id 0 drops any load already running under that id and starts a
            // new one, so each call fetches again.
            getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {

                @Override
                public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                    return new LoaderTaskWithoutProgressDialog<>(mainActivity, new GetGategoryList(mainActivity, null));
                }

                @Override
                public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor TaskExecutor) {
                    if (isAdded()) {
                        // Destroying the loader once it delivers stops the same result from being
                        // delivered again when the fragment is shown later.
                        getLoaderManager().destroyLoader(0);
                        // A network error is checked before any other error, and both are checked
                        // before serverResponse, so an error shows only a snackbar and builds no
                        // tree.
                        if (mPostParseGet.isNetError) {
                            // ....................Alert for internet connectivity........
                            Snackbar.with(mainActivity)
                                    .text(mGetLanguage.getCheckinternet()).show(mainActivity);
                        } else if (mPostParseGet.isOtherError) {
                            // ....................Alert for not responding
                            // server........
                            Snackbar.with(mainActivity)
                                    .text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        } else {
                            if (serverResponse != null) {
                                if (serverResponse.getStatus() != null) {
                                    // Only status "1" builds the tree. Any other status, or a null
                                    // status, leaves the container without a tree, but the
                                    // progress bar is still hidden below.
                                    if (serverResponse.getStatus().equalsIgnoreCase("1")) {
                                        // Clearing first keeps a reload from doubling the list,
                                        // and rootNode is replaced with a fresh root for the same
                                        // reason.
                                        categoryList.clear();
                                        // This unchecked cast requires getData to hold an
                                        // ArrayList of CategoryVO; anything else throws
                                        // ClassCastException.
                                        categoryList.addAll((ArrayList<CategoryVO>) serverResponse.getData());
                                        rootNode = TreeNode.root();
                                        getCategoryView(categoryList, rootNode);
                                        mainTreeView = new AndroidTreeView(getActivity(), rootNode);
                                        mainTreeView.setDefaultAnimation(true);
                                        mainTreeView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided, true);
                                        containerView.addView(mainTreeView.getView());
                                        containerView.invalidate();
                                    }
                                }
                            }
                        }

                        // Runs for every outcome of a finished load while attached, so the spinner
                        // is replaced by the container whether or not a tree was built.
                        if (pgbCategoryList != null) {
                            pgbCategoryList.setVisibility(View.GONE);
                        }
                        containerView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoaderReset(Loader<TaskExecutor> arg0) {
                }
            });

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires the host activity to be MainActivity; the cast throws otherwise.
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        serverResponse = new ServerResponseVO();
        categoryList = new ArrayList<>();
        // The snackbar texts read this object; onCreateView replaces it with the one from
        // getLangDataObj.
        mGetLanguage = new GetLanguageData.GetLanguage();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = null;
        try {
            // The listener calls loadData at the end of both enter and exit animations; the
            // isAdded check in loadData stops the work once the fragment has been removed.
            animation = AnimationUtils.loadAnimation(mainActivity, nextAnim);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    loadData();
                }
            });
        } catch (Exception e) {
            // If loading the animation fails, for example when nextAnim is 0, data is loaded at
            // once, but only when entering; null is returned in that case.
            e.printStackTrace();
            if (enter)
                loadData();
        }

        return animation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, null);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        containerView = rootView.findViewById(R.id.group_item_container);
        pgbCategoryList = rootView.findViewById(R.id.pgbCategoryList);

        supplierPrefs = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, Context.MODE_PRIVATE);
        // Read here, before any load, because GetGategoryList sends mStringSupplierId.
        // Tags.SUPPLIER_ID is the default when nothing is stored.
        mStringSupplierId = supplierPrefs.getString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);

        timeStampPrefs = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_TIME_STAMP, Context.MODE_PRIVATE);
        // Defaults to an empty string when no stamp has been stored.
        mStringTimeStamp = timeStampPrefs.getString(Tags.TAG_DATE_STAMP, "");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeData();
    }

    public void onResumeData() {
        // Each MainActivity view is checked for null, since the activity may not have created it
        // yet.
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
     * Inner class so that it can read the fragment's supplier id and write serverResponse. execute
     * always returns null; the reply reaches onLoadFinished through the field, not through the
     * TaskExecutor.
     */
    public class GetGategoryList extends TaskExecutor {
        protected GetGategoryList(Context pContext, Bundle pBundle) {
            super(pContext, pBundle);
        }

        @Override
        protected Object execute() {
            GetCategoriesService service = new GetCategoriesService();
            ResponseVO responseVO = new ResponseVO();
            // The supplier id is both the request parameter and the suffix of the response id.
            responseVO.setRequestParams(mStringSupplierId);
            responseVO.setResponseId(FRAGMENT_ID + mStringSupplierId);
            responseVO.setPageId(FRAGMENT_ID);
            try {
                // The endpoint is the NEW_CRM1_URL base followed by the GetCategoryWebservice
                // path.
                serverResponse = service.getAllCategories(mainActivity, responseVO, AllURL.NEW_CRM1_URL + Tags.GetCategoryWebservice, true);
            } catch (Exception e) {
                // The failure is only printed; the error flags and serverResponse are left as they
                // are.
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public void setDrawerStatus() {
        // This screen keeps the navigation drawer enabled.
        mainActivity.enableDrawer();
    }
}
