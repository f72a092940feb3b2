/*
 * Shows a product catalogue for a category or a search term, one page at a time, in either a list
 * or a grid that share a single product list. Requests run through support-library loaders: each
 * loader's task fills mServerResponseVO or mIntelligentResponseVO from the web service, and the
 * matching onLoadFinished callback reads that field to update the views. The page counters, the
 * price strings, filterObject and the static Tags filter prices are shared by the load methods,
 * the request task, the filter hand-off and onResumeData, so their order matters. loadData and
 * loadSecondData rebuild from page 1, and loadDataNew appends the next page when a scroll reaches
 * the end. Typing at least three characters fetches type-ahead products, while an empty box shows
 * saved searches from the local database. Every product list that loads is marked against the
 * local cart and order tables for the current supplier.
 */
package com.fendano.FamilyShoppe.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTaskWithoutProgressDialog;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderData;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchIntelligentSearchResult;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchProductListIntentService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.services.webservice.ProductDetailServiceNew;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.CircularProgressBar;
import com.fendano.FamilyShoppe.comman.utils.ClickGuard;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.SingleCatlogProductAdapter;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.FilterSubTypeVO;
import com.fendano.FamilyShoppe.vos.FilterTypeVO;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.ResponseVO;
import com.fendano.FamilyShoppe.vos.SearchParamVO;
import com.fendano.FamilyShoppe.vos.SearchVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.fendano.FamilyShoppe.vos.SortTypeVO;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment keeps all screen state in instance fields that its loader callbacks, inner adapters
 * and request tasks read and write directly; getBundle from BundleInterface returns null.
 */
@SuppressLint("DefaultLocale")
public class FragmentProductListing extends NonCartFragment implements BundleInterface {
    /**
     * Sent as the page id of every request and used as the first part of each response id that
     * GetProductList builds.
     */
    public static final String FRAGMENT_ID = "22";
    /**
     * The one list behind both listAdapter and gridAdapter; loadData and loadSecondData clear and
     * refill it in place, loadDataNew appends to it, and the cart and order flags are set on its
     * items.
     */
    public ArrayList<ProductDetailVO> arrayListProductDetails;
    /**
     * Null until the first successful loadData, which replaces it with a fresh instance holding
     * the server's filter types; its two flags pick the request branch in GetProductList and the
     * path taken in onResumeData.
     */
    public FilterObject filterObject;
    public MyBaseAdapter mBaseAdapter;
    public DBService mDbService;
    public GetLanguageData.GetLanguage mGetLanguage;
    public GetLoginData mGetLoginData;
    public GridView mGridView;
    public ImageView mImageViewClear;
    public ImageView mImageViewType;
    public IntelligentSearchBaseAdapter mIntelligentSearchBaseAdapter;
    public LinearLayout mLinearLayoutFilter;
    public LinearLayout mLinearLayoutFilterTab;
    public LinearLayout mLinearLayoutProducts;
    public LinearLayout mLinearLayoutSort;
    public LinearLayout mLinearLayoutType;
    public ListView mListView;
    public ListView mListViewIntelligent;
    public ListView mListViewSort;
    public ListView mListViewSuggestion;
    public MainActivity mainActivity;
    public MyBaseAdapterSort myBaseAdapterSort;
    public PostParseGet mPostParseGet;
    public SharedPreferences mPreferencesNotification;
    public SharedPreferences mPreferencesWishlistPrice;
    public ProductDetailServiceNew mProductDetailService;
    /**
     * Type-ahead products shown by IntelligentSearchBaseAdapter; loadIntelligentData replaces the
     * reference with each successful response's data.
     */
    public ArrayList<GetOrderData.ProductList> mProductLists;
    public RelativeLayout mRelativeEdittext;
    /**
     * Written by GetProductList.execute and read afterwards by whichever loader callback started
     * that task, so only one product request should be in flight at a time.
     */
    public ServerResponseVO mServerResponseVO;
    /**
     * Result slot for GetIntelligentProduct, read by the loadIntelligentData callback.
     */
    ServerResponseVO mIntelligentResponseVO;
    public SharedPreferences mSharedPreferencesGroupID;
    public SharedPreferences mSharedPreferencesSupplier;
    public SharedPreferences mSharedPreferencesViewType;
    public TextView mTextViewFilter;
    public TextView mTextViewNoData;
    public TextView mTextViewSort;
    public TextView mTextViewTotalProducts;
    public View mViewFooterView;
    /**
     * Saved search entries for the current supplier, loaded by GetSearchItemFromDB and shown by
     * MyBaseAdapter.
     */
    public ArrayList<SearchParamVO> stringArrayList;
    /**
     * Row adapter for mListView over arrayListProductDetails; replaced on each page-1 load and
     * notified on appends.
     */
    SingleCatlogProductAdapter listAdapter;

    /**
     * Grid cell adapter for mGridView over the same arrayListProductDetails list.
     */
    SingleCatlogProductAdapter gridAdapter;

    /**
     * True while the list is the visible view; showListGrid flips it after swapping which view is
     * shown.
     */
    boolean isListView;
    /**
     * Holds the singular or plural label chosen from the total count and appended to the total in
     * mTextViewTotalProducts.
     */
    public String mStringTotalProduct;
    CommonHelper commonHelper;
    /**
     * Maximum price sent with product requests; an empty string means no upper bound is sent.
     */
    public String mStringMaxPrice;
    /**
     * Minimum price sent with product requests; an empty string means no lower bound is sent.
     */
    public String mStringMinPrice;
    /**
     * Sort type id sent with product requests; empty until a row in the sort dialog is tapped.
     */
    public String mStringSortType;
    Bundle arguments;
    SearchVO searchVO;
    /**
     * Category sent with every product request and passed to the filter page, taken from the
     * fragment arguments.
     */
    public String mStringCategoryId;
    public View fragmentView;
    /**
     * View mode read from preferences; "List" (any case) shows the list, and anything else,
     * including empty, shows the grid.
     */
    public String mStringViewType;
    RelativeLayout advertiseLayout;
    CircularProgressBar progressBar;
    ViewFlipper viewFlipper;
    AutoCompleteTextView searchEditText;
    /**
     * Current search text, kept trimmed by the TextWatcher and sent with product and type-ahead
     * requests.
     */
    public String mStringSearch;
    /**
     * Sort options from the latest page-1 load; the same list instance backs the sort dialog's
     * adapter, so selection flags set there persist.
     */
    public ArrayList<SortTypeVO> sortTypeVOArrayList;
    /**
     * Kept as a field so that MyBaseAdapterSort can dismiss the dialog after a choice.
     */
    Dialog sortDialog;

    View sortDivider;
    /**
     * Shown while loadDataNew fetches the next page and hidden when its callback finishes.
     */
    CircularProgressBar footerProgressBar;
    public String mStringCurrencySymbol;
    /**
     * Request descriptor rebuilt before each product call with page id, request params and a
     * response id.
     */
    ResponseVO responseVO;
    public String mStringGroupID;
    FragmentSearchScreen searchScreenFragment;
    DBService dbHelper;

    boolean isSearchHidden;
    /**
     * Page count from the latest successful response; together with mIntPageCount it decides
     * whether scrolling fetches another page.
     */
    public int mIntTotalPages;
    /**
     * Number of the next page to request: 1 before a load, then incremented after each success.
     * With three pages, page 1 leaves it at 2, the second fetch leaves 3, the third leaves 4, and
     * 4 <= 3 fails so scrolling stops fetching.
     */
    public int mIntPageCount;
    boolean isDataLoading;
    boolean isPriceFiltered;
    boolean isFirstPage;
    /**
     * Supplier used to query the local cart, order and saved-search tables; preferences fall back
     * to Tags.SUPPLIER_ID.
     */
    public String mStringSupplierId;
    /**
     * Setting read from preferences whose value ("0", "2", "3" or anything else) decides whether
     * the sort tab is shown and whether price bounds go to the filter page; it defaults to a
     * single space, which matches none of the checked values.
     */
    String wishlistPriceSetting;
    /**
     * Price bounds reported by the latest page-1 response.
     */
    double minPrice;
    double maxPrice;
    /**
     * Copies of the server bounds that are handed to the filter page and turned into price strings
     * by GetProductList; enterFilterPage can zero them, which then drops the price bounds from
     * later requests.
     */
    double finalMinPrice;
    double finalMaxPrice;
    /**
     * From the "FROM_SEARCH" argument; when true the screen opens on the search box and saved
     * suggestions instead of loading products at once.
     */
    boolean isFromSearch;

    /**
     * Empty-string defaults keep the later equalsIgnoreCase comparisons on non-null values and
     * start paging at page 1 of at least one page.
     */
    public FragmentProductListing() {
        mStringViewType = "";
        mStringCategoryId = "";
        mStringMinPrice = "";
        mStringMaxPrice = "";
        mStringTotalProduct = "";
        mStringSearch = "";
        mStringCurrencySymbol = "";
        mStringGroupID = "";
        fragmentView = null;
        mIntTotalPages= 1;
        mIntPageCount= 1;
        isDataLoading= false;
        isPriceFiltered= false ;
        isFirstPage =true ;
        mStringSupplierId= "";
        mStringSortType= "";
        wishlistPriceSetting= "";
        minPrice= 0.0;
        maxPrice= 0.0;
        finalMinPrice= 0.0;
        finalMaxPrice= 0.0;
        isFromSearch= false;

    }

    /**
     * Builds the list's scroll listener, which fetches the next page when a scroll comes to rest
     * at the last row.
     */
    private AbsListView.OnScrollListener onScrollListener() {
        AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Determine whether we are already at the end of the list.
                final int lastItem = mListView.getCount() - 1;
                Utility.debugger("Android mIntPageCount onScrollListener..." + mIntPageCount);
                Utility.debugger("Android mIntTotalPages onScrollListener..." + mIntTotalPages);
                // A scroll state of 0 is AbsListView's idle state, so the check runs once per
                // finished scroll, not on every scrolled pixel.
                if (scrollState == 0) {
                    Utility.debugger("Android onScrollListener if...");
                    // With 20 rows, lastItem is 19, so a fetch starts only when row 19 is visible
                    // and pages remain. Nothing here blocks a second fetch while one is running,
                    // but loadDataNew restarts loader 1 each time.
                    if (mListView.getLastVisiblePosition() >= lastItem && mIntPageCount <= mIntTotalPages) {
                        Utility.debugger("Android loadDataNew from 1.....");
                        footerProgressBar.setVisibility(View.VISIBLE);
                        loadDataNew();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        };
        return mOnScrollListener;
    }

    /**
     * Grid twin of onScrollListener, using mGridView's count and last visible position.
     */
    private AbsListView.OnScrollListener onScrollListenerGrid() {
        AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Determine whether we are already at the end of the list.
                final int lastItem = mGridView.getCount() - 1;
                Utility.debugger("Android mGridView mIntPageCount onScrollListener....." + mIntPageCount);
                Utility.debugger("Android mGridView mIntTotalPages onScrollListener...." + mIntTotalPages);
                if (scrollState == 0) {
                    Utility.debugger("Android mGridView onScrollListener if...");
                    // Same end-of-data and remaining-page test as the list listener, applied to
                    // grid positions.
                    if (mGridView.getLastVisiblePosition() >= lastItem && mIntPageCount <= mIntTotalPages) {
                        Utility.debugger("Android mGridView loadDataNew from 1...");
                        footerProgressBar.setVisibility(View.VISIBLE);
                        loadDataNew();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        };
        return mOnScrollListener;
    }

    /**
     * Reuses the dialog_country layout as a sort chooser: its text field is hidden, the title
     * shows the localised "sort by" text, and the list gets a MyBaseAdapterSort over
     * sortTypeVOArrayList.
     */
    public void DialogSortBy() {
        sortDialog = new Dialog(mainActivity);
        sortDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sortDialog.setContentView(R.layout.dialog_country);
        sortDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        EditText editTextCountry = (EditText) sortDialog.findViewById(R.id.dialog_country_autocomplettext);
        editTextCountry.setVisibility(View.GONE);
        TextView textViewHeader = (TextView) sortDialog.findViewById(R.id.dialog_country_title);
        textViewHeader.setText(mGetLanguage.getSortby());
        mListViewSort = (ListView) sortDialog.findViewById(R.id.dialog_country_listview);
        Utility.debugger("Android sorting size...." + sortTypeVOArrayList.size());
        // The dialog is shown only when the last page-1 load returned at least one sort option;
        // otherwise a short "No data" toast appears.
        if (sortTypeVOArrayList != null && sortTypeVOArrayList.size() > 0) {
            myBaseAdapterSort = new MyBaseAdapterSort(mainActivity,
                    R.layout.row_title_image, sortTypeVOArrayList);
            mListViewSort.setAdapter(myBaseAdapterSort);
            sortDialog.show();
        } else {
            Toast.makeText(mainActivity, "No data", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Repeats the whole onResumeData routine after the superclass work, so a call here refreshes
     * filters, cart flags and toolbar state just as onResume does.
     */
    @Override
    public void doWork() {
        super.doWork();
        Utility.debugger("Android isForSearchHide.." + isSearchHidden);
        onResumeData();
    }

    /**
     * Opens the filter screen with the category, the price range bounds and any already chosen
     * filtered prices, sharing the live filterObject so selections made there are visible here on
     * return.
     */
    public void enterFilterPage() {

        FragmentFilterCategory fragmentFilterCategory = new FragmentFilterCategory();
        final Bundle bundle = new Bundle();
        bundle.putString("filter_category_id", mStringCategoryId);
        fragmentFilterCategory.setArguments(bundle);
        // Clearing the reset flag before hand-over means the filter screen starts from "not
        // reset"; filterObject is still null if no page-1 load has succeeded, and then null is
        // passed on.
        if (filterObject != null) {
            filterObject.setIsResetApplied(false);
        }
        fragmentFilterCategory.setFilterObject(filterObject);

        // For setting "3" and an is_active value of "2", both bounds are zeroed before being
        // stored; the block below writes the same keys again, and for "3" it takes its else branch
        // and rewrites the values already placed here.
        if (wishlistPriceSetting.equalsIgnoreCase("3")) {
            if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                finalMinPrice = 0.0;
                finalMaxPrice = 0.0;
                bundle.putDouble(getString(R.string.demo_min_label),
                        finalMinPrice);
                bundle.putDouble(getString(R.string.demo_max_label),
                        finalMaxPrice);
            } else {
                bundle.putDouble(getString(R.string.demo_min_label),
                        finalMinPrice);
                bundle.putDouble(getString(R.string.demo_max_label),
                        finalMaxPrice);

            }

        }

        // Settings "2" and "0" zero the bounds and keep them zeroed in the fields, so the next
        // GetProductList run turns them into empty price strings (finalMinPrice == 0.0 gives "").
        if (wishlistPriceSetting.equalsIgnoreCase("2")
                || wishlistPriceSetting.equalsIgnoreCase("0")) {
            finalMinPrice = 0.0;
            finalMaxPrice = 0.0;
            bundle.putDouble(getString(R.string.demo_min_label),
                    finalMinPrice);
            bundle.putDouble(getString(R.string.demo_max_label),
                    finalMaxPrice);
        } else {
            bundle.putDouble(getString(R.string.demo_min_label),
                    finalMinPrice);
            bundle.putDouble(getString(R.string.demo_max_label),
                    finalMaxPrice);
        }

        Utility.debugger("Android pass from new design mDoubleMinFinal..."
                + finalMinPrice);
        Utility.debugger("Android pass from new design mADoubleMaxFinal..."
                + finalMaxPrice);

        // Filtered prices come from the static Tags strings and are added only when non-empty; a
        // non-numeric value would make parseDouble throw NumberFormatException here.
        if (!Tags.FILTER_MIN_PRICE.equalsIgnoreCase(""))
            bundle.putDouble(
                    getString(R.string.demo_filtered_min_label),
                    Double.parseDouble(Tags.FILTER_MIN_PRICE));
        if (!Tags.FILTER_MAX_PRICE.equalsIgnoreCase(""))
            bundle.putDouble(
                    getString(R.string.demo_filtered_max_label),
                    Double.parseDouble(Tags.FILTER_MAX_PRICE));

        // The filter screen is pushed through MainActivity.addFragment with an open transition and
        // its class name as tag.
        mainActivity.addFragment(fragmentFilterCategory, true,
                FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                FragmentFilterCategory.class.getName());
    }

    /**
     * Full reload from page 1 for the current search, category and sort with all price limits
     * dropped; callers include the search key action and suggestion taps.
     */
    public void loadData() {
        // Starts the query

        InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard that the search box may have opened before the listing appears.
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

        // Clears both the static filter prices and the local ones so the new search is not
        // narrowed by prices from an earlier result.
        Tags.FILTER_MIN_PRICE = "";
        Tags.FILTER_MAX_PRICE = "";
        mStringMinPrice = "";
        mStringMaxPrice = "";

        minPrice = 0.0;
        maxPrice = 0.0;
        finalMinPrice = 0.0;
        finalMaxPrice = 0.0;

        // Loader id 0 is also used by loadSecondData, so starting one of them replaces a pending
        // load of the other.
        getLoaderManager().restartLoader(0, null,
                new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                    @Override
                    public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                        // Resetting the page here, when the loader is created, guarantees the task
                        // built just after requests page 1.
                        mIntPageCount = 1;
                        TaskExecutor loaderTask = null;
                        // Both branches run the same task; they differ only in the loader class
                        // that wraps it, LoaderTask on the search path and
                        // LoaderTaskWithoutProgressDialog otherwise.
                        if (isFromSearch) {
                            loaderTask = new GetProductList(mainActivity, null);
                            return new LoaderTask<>(mainActivity, loaderTask);
                        } else {
                            loaderTask = new GetProductList(mainActivity, null);
                            return new LoaderTaskWithoutProgressDialog<>(mainActivity, loaderTask);
                        }
                    }

                    @Override
                    public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                        // Check for any error
                        if (isAdded()) {
                            // Destroying the finished loader means the next restartLoader(0, ...)
                            // starts a new request instead of keeping this result around.
                            getLoaderManager().destroyLoader(0);
                            progressBar.setVisibility(View.GONE);
                            // Transport errors are read from the shared PostParseGet flags and are
                            // checked before the response object, so a failed call shows only a
                            // snackbar.
                            if (mPostParseGet.isNetError) {
                                Snackbar.with(mainActivity)
                                        .text(mGetLanguage.getCheckinternet()).show(mainActivity);
                            } else if (mPostParseGet.isOtherError) {
                                Snackbar.with(mainActivity)
                                        .text(mGetLanguage.getNotabletocommunicatewithserver())
                                        .show(mainActivity);
                            } else {
                                // Status "1" with data fills the screen, any other status shows
                                // the server's message, and a missing response or status shows the
                                // localised no-data text. Status "1" with null data changes
                                // nothing but the progress bar.
                                if (mServerResponseVO != null && mServerResponseVO.getStatus() != null) {
                                    if (mServerResponseVO.getStatus().equalsIgnoreCase("1")) {
                                        if (mServerResponseVO.getData() != null) {
                                            mImageViewClear.setVisibility(View.VISIBLE);
                                            mListViewSuggestion.setVisibility(View.GONE);
                                            mListViewIntelligent.setVisibility(View.GONE);
                                            // parseInt throws NumberFormatException if the
                                            // server's page count is not a plain integer.
                                            mIntTotalPages = Integer.parseInt(((SearchVO) mServerResponseVO
                                                    .getData()).getPageCount());

                                            Utility.debugger("Android mIntTotalPages load......" + mIntTotalPages);


                                            // A total count of exactly 1 picks the singular label
                                            // and every other count the plural one; the value is
                                            // turned into a String and parsed back to an int for
                                            // the comparison.
                                            mStringTotalProduct = Integer
                                                    .parseInt(String
                                                            .valueOf(((SearchVO) mServerResponseVO
                                                                    .getData()).getTotalCount())) == 1 ? mGetLanguage
                                                    .getProduct() : mGetLanguage
                                                    .getProducts();

                                            mTextViewNoData.setVisibility(View.GONE);
                                            viewFlipper.setVisibility(View.VISIBLE);
                                            // Page 1 has just arrived, so the next scroll fetch
                                            // asks for page 2.
                                            mIntPageCount = mIntPageCount + 1;
                                            searchVO = (SearchVO) mServerResponseVO.getData();

                                            // Refilling the existing list instance, rather than
                                            // assigning a new one, keeps arrayListProductDetails
                                            // the same object that both adapters and onResumeData
                                            // work on.
                                            arrayListProductDetails.clear();
                                            arrayListProductDetails.addAll(((SearchVO) mServerResponseVO.getData()).getProductDetailVOs());


                                            // filter
                                            sortTypeVOArrayList.clear();
                                            sortTypeVOArrayList.addAll(((SearchVO) mServerResponseVO.getData()).getSortTypeVOS());

                                            // A new FilterObject starts with both flags false, so
                                            // earlier filter selections are discarded when a fresh
                                            // search loads.
                                            filterObject = new FilterObject();
                                            if (searchVO.getFilterTypeVOs() != null
                                                    && searchVO.getFilterTypeVOs().size() > 0) {
                                                filterObject
                                                        .setFilterTypeVOs(searchVO.getFilterTypeVOs());
                                            }

                                            // The server's price range becomes the range later
                                            // offered to the filter page and, through
                                            // GetProductList, the default price strings.
                                            minPrice = searchVO.getMinPrice();
                                            maxPrice = searchVO.getMaxPrice();

                                            finalMinPrice = minPrice;
                                            finalMaxPrice = maxPrice;

                                            Utility.debugger("Android mADoubleMinPrice...." + minPrice);
                                            Utility.debugger("Android searchVO getMinPrice...." + searchVO.getMinPrice());
                                            Utility.debugger("Android mADoubleMinPriceFinal...." + finalMinPrice);

                                            // Cart and order state live in local tables keyed by
                                            // supplier; each product is looked up by product id in
                                            // the order items and by SKU in the cart.
                                            dbHelper = new DBService();
                                            ArrayList<String> orderedProductsList = dbHelper.getAllOrderItemProductId(mainActivity, mStringSupplierId);
                                            ArrayList<String> cartHashList = dbHelper.getAllCartProductSku(mainActivity, mStringSupplierId);
                                            //check order added

                                            for (int i = 0; i < arrayListProductDetails
                                                    .size(); i++) {
                                                if (orderedProductsList.contains(arrayListProductDetails.get(i).getProductId())) {
                                                    arrayListProductDetails.get(i).setIsInOrderList(true);
                                                } else {
                                                    arrayListProductDetails.get(i).setIsInOrderList(false);
                                                }

                                                if (cartHashList.contains(arrayListProductDetails.get(i).getSku())) {
                                                    arrayListProductDetails.get(i).setIsInCart(true);
                                                } else {
                                                    arrayListProductDetails.get(i).setIsInCart(false);
                                                }

                                            }

                                            // The list and the grid use different row layouts over
                                            // the same data; the last argument is false for list
                                            // rows and true for grid cells.
                                            listAdapter = new SingleCatlogProductAdapter(mainActivity, arrayListProductDetails,
                                                    R.layout.row_catlog_test, false);
                                            mListView.setAdapter(listAdapter);


                                            gridAdapter = new SingleCatlogProductAdapter(mainActivity, arrayListProductDetails,
                                                    R.layout.row_product_grid_new_test, true);
                                            mGridView.setAdapter(gridAdapter);
                                            // Scroll paging is attached only when there is more
                                            // than one page; a single-page result keeps whatever
                                            // listener was there before.
                                            if (mIntTotalPages > 1) {

                                                mListView.setOnScrollListener(onScrollListener());
                                                mGridView.setOnScrollListener(onScrollListenerGrid());

                                            }


                                            mLinearLayoutFilter.setVisibility(View.VISIBLE);

                                            // Shows the count followed by the label, for example
                                            // 25 with the plural label.
                                            mTextViewTotalProducts
                                                    .setText(Integer
                                                            .parseInt(String
                                                                    .valueOf(((SearchVO) mServerResponseVO
                                                                            .getData()).getTotalCount()))
                                                            + " " + mStringTotalProduct);


                                        }
                                    } else {
                                        // A status other than "1" hides the product views and
                                        // shows the server's message both inline and as a
                                        // snackbar.
                                        mLinearLayoutFilter.setVisibility(View.VISIBLE);
                                        mTextViewNoData.setVisibility(View.VISIBLE);
                                        viewFlipper.setVisibility(View.GONE);
                                        mListViewSuggestion.setVisibility(View.GONE);
                                        mListViewIntelligent.setVisibility(View.GONE);
                                        mTextViewTotalProducts.setText("");
                                        mTextViewNoData.setText(mServerResponseVO.getMsg());
                                        Snackbar.with(mainActivity)
                                                .text(mServerResponseVO.getMsg())
                                                .show(mainActivity);
                                    }
                                } else {
                                    // No response or no status is treated like an empty result and
                                    // shows the localised no-data text.
                                    mLinearLayoutFilter.setVisibility(View.VISIBLE);
                                    mTextViewNoData.setVisibility(View.VISIBLE);
                                    viewFlipper.setVisibility(View.GONE);
                                    mListViewSuggestion.setVisibility(View.GONE);
                                    mListViewIntelligent.setVisibility(View.GONE);
                                    mTextViewTotalProducts.setText("");
                                    mTextViewNoData.setText(mGetLanguage.getNodatafound());
                                    Snackbar.with(mainActivity)
                                            .text(mGetLanguage.getNodatafound()).show(mainActivity);
                                }
                                // Hides the main progress bar on every non-error path; on the two
                                // error paths it was already hidden above.
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onLoaderReset(Loader<TaskExecutor> arg0) {
                    }
                });
    }

    /**
     * Fetches the page numbered mIntPageCount with the current search, sort and price settings and
     * appends it; it runs on loader id 1, so it does not replace a page-1 load on id 0.
     */
    public void loadDataNew() {
        // Starts the query

        getLoaderManager().restartLoader(1, null,
                new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                    @Override
                    public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                        // The page number is not reset here; it comes from mIntPageCount as left
                        // by the previous successful load.
                        return new LoaderTaskWithoutProgressDialog<>(mainActivity,
                                new GetProductList(mainActivity, null));
                    }

                    @Override
                    public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                        // Check for any error
                        if (isAdded()) {
                            getLoaderManager().destroyLoader(1);
                            // The footer spinner was shown by the scroll listener just before this
                            // load started.
                            footerProgressBar.setVisibility(View.GONE);
                            if (mPostParseGet.isNetError) {
                                Snackbar.with(mainActivity)
                                        .text(mGetLanguage.getCheckinternet()).show(mainActivity);
                            } else if (mPostParseGet.isOtherError) {
                                Snackbar.with(mainActivity)
                                        .text(mGetLanguage.getNotabletocommunicatewithserver())
                                        .show(mainActivity);
                            } else {
                                if (mServerResponseVO != null
                                        && mServerResponseVO.getStatus() != null) {
                                    if (mServerResponseVO.getStatus().equalsIgnoreCase("1")) {
                                        if (mServerResponseVO.getData() != null) {
                                            mIntTotalPages = Integer
                                                    .parseInt(((SearchVO) mServerResponseVO
                                                            .getData()).getPageCount());
                                            Utility.debugger("Android total page count loadDataNew...." + mIntTotalPages);
                                            mStringTotalProduct = Integer
                                                    .parseInt(String
                                                            .valueOf(((SearchVO) mServerResponseVO
                                                                    .getData()).getTotalCount())) == 1 ? mGetLanguage
                                                    .getProduct() : mGetLanguage
                                                    .getProducts();
                                            mTextViewNoData.setVisibility(View.GONE);
                                            viewFlipper.setVisibility(View.VISIBLE);
                                            // Moves to the following page only after a successful
                                            // response, so a failed fetch is retried for the same
                                            // page on the next scroll to the end.
                                            mIntPageCount = mIntPageCount + 1;

                                            searchVO = (SearchVO) mServerResponseVO.getData();
                                            // New products are appended after the ones already
                                            // shown; nothing here checks for products that already
                                            // appear in the list.
                                            arrayListProductDetails.addAll(((SearchVO) mServerResponseVO.getData()).getProductDetailVOs());

                                            dbHelper = new DBService();
                                            ArrayList<String> orderedProductsList = dbHelper.getAllOrderItemProductId(mainActivity, mStringSupplierId);
                                            ArrayList<String> cartHashList = dbHelper.getAllCartProductSku(mainActivity, mStringSupplierId);
                                            //check order added
                                            for (int i = 0; i < arrayListProductDetails
                                                    .size(); i++) {

                                                if (orderedProductsList.contains(arrayListProductDetails.get(i).getProductId())) {
                                                    arrayListProductDetails.get(i).setIsInOrderList(true);
                                                } else {
                                                    arrayListProductDetails.get(i).setIsInOrderList(false);
                                                }

                                                if (cartHashList.contains(arrayListProductDetails.get(i).getSku())) {
                                                    arrayListProductDetails.get(i).setIsInCart(true);
                                                } else {
                                                    arrayListProductDetails.get(i).setIsInCart(false);
                                                }

                                            }

                                            // Notifying the existing adapters keeps both views on
                                            // their current scroll position, which creating new
                                            // adapters would reset.
                                            listAdapter.notifyDataSetChanged();
                                            gridAdapter.notifyDataSetChanged();

                                            mLinearLayoutFilter.setVisibility(View.VISIBLE);
                                            // Listeners are attached again only while pages
                                            // remain; after the last page the existing listeners
                                            // stay, but their own page check stops further
                                            // fetches.
                                            if (mIntTotalPages > 1 && mIntPageCount <= mIntTotalPages) {

                                                mListView.setOnScrollListener(onScrollListener());
                                                mGridView.setOnScrollListener(onScrollListenerGrid());

                                            }
                                            mTextViewTotalProducts
                                                    .setText(Integer
                                                            .parseInt(String
                                                                    .valueOf(((SearchVO) mServerResponseVO
                                                                            .getData()).getTotalCount()))
                                                            + " " + mStringTotalProduct);


                                        }
                                    } else {
                                        // A non-success status on a later page clears the whole
                                        // product view, not just the appended part.
                                        mLinearLayoutFilter.setVisibility(View.VISIBLE);
                                        mTextViewNoData.setVisibility(View.VISIBLE);
                                        viewFlipper.setVisibility(View.GONE);
                                        mTextViewTotalProducts.setText("");
                                        mTextViewNoData.setText(mServerResponseVO.getMsg());
                                        Snackbar.with(mainActivity)
                                                .text(mServerResponseVO.getMsg())
                                                .show(mainActivity);
                                    }
                                } else {
                                    mLinearLayoutFilter.setVisibility(View.VISIBLE);
                                    mTextViewNoData.setVisibility(View.VISIBLE);
                                    viewFlipper.setVisibility(View.GONE);
                                    mTextViewTotalProducts.setText("");
                                    mTextViewNoData.setText(mGetLanguage.getNodatafound());
                                    Snackbar.with(mainActivity)
                                            .text(mGetLanguage.getNodatafound())
                                            .show(mainActivity);
                                }
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onLoaderReset(Loader<TaskExecutor> arg0) {
                    }
                });
    }

    /**
     * Type-ahead lookup for the current search text on loader id 2; the TextWatcher calls it for
     * every change once the text has at least three characters.
     */
    public void loadIntelligentData() {
        // Starts the query
        getLoaderManager().restartLoader(2, null,
                new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                    @Override
                    public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                        // Each keystroke restarts loader 2, so a newer request supersedes an
                        // earlier one on the same id.
                        return new LoaderTaskWithoutProgressDialog<>(
                                mainActivity,
                                new GetIntelligentProduct(mainActivity,
                                        null));
                    }

                    @Override
                    public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                        // Check for any error
                        if (isAdded()) {
                            getLoaderManager().destroyLoader(2);
                            if (mPostParseGet.isNetError) {
                                Snackbar.with(mainActivity)
                                        .text(mGetLanguage.getCheckinternet()).show(mainActivity);
                            } else if (mPostParseGet.isOtherError) {
                                Snackbar.with(mainActivity)
                                        .text(mGetLanguage.getNotabletocommunicatewithserver())
                                        .show(mainActivity);
                            } else {
                                if (mIntelligentResponseVO != null
                                        && mIntelligentResponseVO.getStatus() != null) {
                                    Utility.debugger("Android status..."
                                            + mIntelligentResponseVO.getStatus());
                                    // Status "1" with a non-empty product list replaces the saved
                                    // suggestions with the type-ahead list; a non-success status
                                    // switches back to the saved suggestions.
                                    if (mIntelligentResponseVO.getStatus().equalsIgnoreCase("1")) {
                                        if (mIntelligentResponseVO.getData() != null) {

                                            mImageViewClear.setVisibility(View.VISIBLE);
                                            mTextViewNoData.setVisibility(View.GONE);
                                            mProductLists.clear();
                                            // The response data is cast to a list of order
                                            // products; it replaces the reference that
                                            // IntelligentSearchBaseAdapter is then built on.
                                            mProductLists = (ArrayList<GetOrderData.ProductList>) mIntelligentResponseVO.getData();
                                            if (mProductLists != null && mProductLists.size() > 0) {
                                                mListViewIntelligent.setVisibility(View.VISIBLE);
                                                mIntelligentSearchBaseAdapter = new IntelligentSearchBaseAdapter(mainActivity, R.layout.row_suggestion,
                                                        mProductLists);
                                                mListViewIntelligent.setAdapter(mIntelligentSearchBaseAdapter);
                                                mListViewSuggestion.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        mListViewIntelligent.setVisibility(View.GONE);
                                        mListViewSuggestion.setVisibility(View.VISIBLE);
                                    }
                                }
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onLoaderReset(Loader<TaskExecutor> arg0) {
                    }
                });
    }

    /**
     * Reloads page 1 after a filter or sort change, keeping filterObject and its selections; it
     * shares loader id 0 with loadData and wraps the task in LoaderTask.
     */
    public void loadSecondData() {
        // The null check lets this run even when the footer view was never bound.
        if (footerProgressBar != null) {
            footerProgressBar.setVisibility(View.GONE);
        }
        // Starts the query
        getLoaderManager().restartLoader(0, null,
                new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                    @Override
                    public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                        // This method does not reset the page; onResumeData and the sort adapter
                        // set mIntPageCount to 1 before calling it.
                        return new LoaderTask<>(mainActivity, new GetProductList(
                                mainActivity, null));
                    }

                    @Override
                    public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                        // Check for any error
                        if (isAdded()) {
                            getLoaderManager().destroyLoader(0);
                            if (mPostParseGet.isNetError) {
                                Snackbar.with(mainActivity)
                                        .text(mGetLanguage.getCheckinternet()).show(mainActivity);
                            } else if (mPostParseGet.isOtherError) {
                                Snackbar.with(mainActivity)
                                        .text(mGetLanguage.getNotabletocommunicatewithserver())
                                        .show(mainActivity);
                            } else {
                                if (mServerResponseVO != null && mServerResponseVO.getStatus() != null) {
                                    if (mServerResponseVO.getStatus().equalsIgnoreCase("1")) {
                                        if (mServerResponseVO.getData() != null) {
                                            mIntTotalPages = Integer
                                                    .parseInt(((SearchVO) mServerResponseVO
                                                            .getData()).getPageCount());
                                            Utility.debugger("Android mIntTotalPages load...." + mIntTotalPages);


                                            mStringTotalProduct = Integer
                                                    .parseInt(String
                                                            .valueOf(((SearchVO) mServerResponseVO
                                                                    .getData()).getTotalCount())) == 1 ? mGetLanguage
                                                    .getProduct() : mGetLanguage
                                                    .getProducts();

                                            mTextViewNoData.setVisibility(View.GONE);
                                            viewFlipper.setVisibility(View.VISIBLE);
                                            // Page 1 has just arrived, so the next scroll fetch
                                            // asks for page 2.
                                            mIntPageCount = mIntPageCount + 1;
                                            searchVO = (SearchVO) mServerResponseVO.getData();
                                            arrayListProductDetails.clear();
                                            arrayListProductDetails.addAll(((SearchVO) mServerResponseVO.getData()).getProductDetailVOs());

                                            // filter

                                            Utility.debugger("Android load second Tags.FILTER_MIN_PRICE..." + Tags.FILTER_MIN_PRICE);
                                            Utility.debugger("Android load second Tags.FILTER_MAX_PRICE..." + Tags.FILTER_MAX_PRICE);
                                            // Chosen filter prices are copied into searchVO so
                                            // that GetProductList's filter branch can fall back to
                                            // them when a price string is "0.0".
                                            if (!Tags.FILTER_MIN_PRICE.equalsIgnoreCase("")) {
                                                searchVO.setFilterMinPrice(Double.parseDouble(Tags.FILTER_MIN_PRICE));

                                            }
                                            if (!Tags.FILTER_MAX_PRICE.equalsIgnoreCase("")) {
                                                searchVO.setFilterMaxPrice(Double.parseDouble(Tags.FILTER_MAX_PRICE));

                                            }
                                            dbHelper = new DBService();
                                            ArrayList<String> orderedProductsList = dbHelper.getAllOrderItemProductId(mainActivity, mStringSupplierId);
                                            ArrayList<String> cartHashList = dbHelper.getAllCartProductSku(mainActivity, mStringSupplierId);
                                            //check order added

                                            for (int i = 0; i < arrayListProductDetails.size(); i++) {
                                                if (orderedProductsList.contains(arrayListProductDetails.get(i).getProductId())) {
                                                    arrayListProductDetails.get(i).setIsInOrderList(true);
                                                } else {
                                                    arrayListProductDetails.get(i).setIsInOrderList(false);
                                                }

                                                if (cartHashList.contains(arrayListProductDetails.get(i).getSku())) {
                                                    arrayListProductDetails.get(i).setIsInCart(true);
                                                } else {
                                                    arrayListProductDetails.get(i).setIsInCart(false);
                                                }

                                            }
                                            listAdapter = new SingleCatlogProductAdapter(mainActivity, arrayListProductDetails,
                                                    R.layout.row_catlog_test, false);
                                            mListView.setAdapter(listAdapter);

                                            gridAdapter = new SingleCatlogProductAdapter(mainActivity, arrayListProductDetails,
                                                    R.layout.row_product_grid_new_test, true);
                                            mGridView.setAdapter(gridAdapter);
                                            // Same paging hook-up as loadData, attached only when
                                            // the filtered result has more than one page.
                                            if (mIntTotalPages > 1) {

                                                mListView.setOnScrollListener(onScrollListener());
                                                mGridView.setOnScrollListener(onScrollListenerGrid());

                                            }
                                            mLinearLayoutFilter.setVisibility(View.VISIBLE);
                                            mTextViewTotalProducts
                                                    .setText(Integer
                                                            .parseInt(String
                                                                    .valueOf(((SearchVO) mServerResponseVO
                                                                            .getData()).getTotalCount()))
                                                            + " " + mStringTotalProduct);


                                        }
                                    } else {
                                        // A non-success status hides the product views and shows
                                        // the server's message inline and as a snackbar.
                                        mLinearLayoutFilter.setVisibility(View.VISIBLE);
                                        mTextViewNoData.setVisibility(View.VISIBLE);
                                        viewFlipper.setVisibility(View.GONE);
                                        mTextViewTotalProducts.setText("");
                                        mTextViewNoData.setText(mServerResponseVO.getMsg());
                                        Snackbar.with(mainActivity)
                                                .text(mServerResponseVO.getMsg())
                                                .show(mainActivity);
                                    }
                                } else {
                                    mLinearLayoutFilter.setVisibility(View.VISIBLE);
                                    mTextViewNoData.setVisibility(View.VISIBLE);
                                    viewFlipper.setVisibility(View.GONE);
                                    mTextViewTotalProducts.setText("");
                                    mTextViewNoData.setText(mGetLanguage.getNodatafound());
                                    Snackbar.with(mainActivity)
                                            .text(mGetLanguage.getNodatafound()).show(mainActivity);
                                }
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onLoaderReset(Loader<TaskExecutor> arg0) {
                    }
                });
    }

    /**
     * Loader task that performs the product request from the fragment's current fields, stores the
     * reply in mServerResponseVO, then starts FetchProductListIntentService with the same
     * parameters. Its return value is null; callbacks read the field instead.
     */
    public class GetProductList extends TaskExecutor {

        protected GetProductList(Context activity, Bundle data) {
            super(activity, data);
        }

        @Override
        protected Object execute() {
            try {
                // The soft keyboard is hidden before the call, as in loadData.
                InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

                // Without a filterObject (no page-1 load has succeeded yet), the plain request
                // below is sent with the price strings as they are.
                if (filterObject != null) {
                    Utility.debugger("Android in if applied......");
                    Utility.debugger("Android filterObject.isResetApplied...." + filterObject.isResetApplied());
                    Utility.debugger("Android filterObject.isFilterApplied...." + filterObject.isFilterApplied());
                    // Runs when no filter is active, either because neither flag is set or because
                    // both are. For example, finalMinPrice 12.5 with an empty mStringMinPrice
                    // gives "12.5", finalMinPrice 0.0 gives "", and a string of "0.0" becomes "".
                    if ((!filterObject.isFilterApplied() && !filterObject.isResetApplied()) || (filterObject.isFilterApplied() && filterObject.isResetApplied())) {

                        if (finalMinPrice == 0.0) {
                            mStringMinPrice = "";
                        } else if (mStringMinPrice.equalsIgnoreCase("0.0")) {
                            mStringMinPrice = "";
                        } else if (mStringMinPrice.equalsIgnoreCase("")) {
                            mStringMinPrice = String.valueOf(finalMinPrice);
                        }
                        if (finalMaxPrice == 0.0) {
                            mStringMaxPrice = "";
                        } else if (mStringMaxPrice.equalsIgnoreCase("0.0")) {
                            mStringMaxPrice = "";
                        } else if (mStringMaxPrice.equalsIgnoreCase("")) {
                            mStringMaxPrice = String.valueOf(finalMaxPrice);
                        }
                        Utility.debugger("Android mStringMinPrice....." + mStringMinPrice);
                        Utility.debugger("Android mStringMaxPrice....." + mStringMaxPrice);
                        Utility.debugger("Android mADoubleMinPrice....." + minPrice);
                        Utility.debugger("Android mADoubleMaxPrice....." + maxPrice);
                        Utility.debugger("Android mADoubleMinPriceFinal....." + String.valueOf(finalMinPrice));
                        Utility.debugger("Android mADoubleMaxPriceFinal....." + String.valueOf(finalMaxPrice));
                        // A price string of "0.00" is sent as "0".
                        if (mStringMinPrice.equalsIgnoreCase("0.00")) {
                            mStringMinPrice = "0";
                        }
                        if (mStringMaxPrice.equalsIgnoreCase("0.00")) {
                            mStringMaxPrice = "0";
                        }

                        // Unfiltered requests send an empty JSON object as the filter.
                        JSONObject filter = new JSONObject();
                        responseVO = new ResponseVO();
                        responseVO.setPageId(FRAGMENT_ID);
                        responseVO.setRequestParams(Tags.SUPPLIER_ID + mStringCategoryId);
                        // The response id joins every request parameter, for example page id,
                        // supplier, category, search, both prices, page, sort and group in that
                        // order, so two different requests never share an id.
                        responseVO.setResponseId(FRAGMENT_ID + Tags.SUPPLIER_ID + mStringCategoryId + mStringSearch + mStringMinPrice + mStringMaxPrice + String.valueOf(mIntPageCount) + mStringSortType + mStringGroupID);
                        mServerResponseVO = mProductDetailService.getCategoryProduct(
                                responseVO,
                                mainActivity,
                                AllURL.NEW_CRM1_URL
                                        + Tags.GetCategoryProductSearchWebservice,
                                mStringCategoryId, mStringSearch, mStringMinPrice,
                                mStringMaxPrice, filter, mGetLoginData.getData().getUser().getQes_app_user_id(), mGetLoginData.getData().getUser().getApp_user_email(),
                                String.valueOf(mIntPageCount), mStringSortType, mStringGroupID, true,
                                false);
                    }
                    // The filter branch is the only one that sends the selected options. When only
                    // the reset flag is set, neither branch runs and mServerResponseVO keeps its
                    // previous value.
                    if (filterObject.isFilterApplied() && !filterObject.isResetApplied()) {
                        // A price string of "0.0" is replaced by the filtered bound that
                        // loadSecondData stored on searchVO.
                        if (mStringMinPrice.equalsIgnoreCase("0.0")) {
                            mStringMinPrice = String.valueOf(searchVO.getFilterMinPrice());
                        }
                        if (mStringMaxPrice.equalsIgnoreCase("0.0")) {
                            mStringMaxPrice = String.valueOf(searchVO.getFilterMaxPrice());
                        }
                        responseVO = new ResponseVO();
                        responseVO.setPageId(FRAGMENT_ID);
                        responseVO.setRequestParams(Tags.SUPPLIER_ID + mStringCategoryId);
                        // The response id here also ends with the JSON text of the selected
                        // filters, so the same search with different selections gets a different
                        // id.
                        responseVO.setResponseId(FRAGMENT_ID + Tags.SUPPLIER_ID + mStringCategoryId + mStringSearch + mStringMinPrice + mStringMaxPrice + String.valueOf(mIntPageCount) + mStringSortType + mStringGroupID + filterObject.generateJSONObject());
                        mServerResponseVO = mProductDetailService
                                .getCategoryProduct(
                                        responseVO,
                                        mainActivity,
                                        AllURL.NEW_CRM1_URL
                                                + Tags.GetCategoryProductSearchWebservice,
                                        mStringCategoryId, mStringSearch, mStringMinPrice,
                                        mStringMaxPrice, filterObject.generateJSONObject(), mGetLoginData.getData().getUser().getQes_app_user_id(), mGetLoginData.getData().getUser().getApp_user_email(),
                                        String.valueOf(mIntPageCount), mStringSortType, mStringGroupID,
                                        true, false);
                    }

                } else {

                    JSONObject filter = new JSONObject();
                    responseVO = new ResponseVO();
                    responseVO.setPageId(FRAGMENT_ID);
                    responseVO.setRequestParams(Tags.SUPPLIER_ID + mStringCategoryId);
                    responseVO.setResponseId(FRAGMENT_ID + Tags.SUPPLIER_ID + mStringCategoryId + mStringSearch + mStringMinPrice + mStringMaxPrice + String.valueOf(mIntPageCount) + mStringSortType + mStringGroupID);

                    mServerResponseVO = mProductDetailService.getCategoryProduct(
                            responseVO,
                            mainActivity,
                            AllURL.NEW_CRM1_URL
                                    + Tags.GetCategoryProductSearchWebservice,
                            mStringCategoryId, mStringSearch, mStringMinPrice,
                            mStringMaxPrice, filter, mGetLoginData.getData().getUser().getQes_app_user_id(), mGetLoginData.getData().getUser().getApp_user_email(),
                            String.valueOf(mIntPageCount), mStringSortType, mStringGroupID, true,
                            false);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // start the intent service after the web service call
            Intent intent = new Intent(mainActivity, FetchProductListIntentService.class);

            intent.putExtra("mStringCategoryId", mStringCategoryId);
            intent.putExtra("mStringSearch", mStringSearch);
            intent.putExtra("mStringMinPrice", mStringMinPrice);
            intent.putExtra("mStringMaxPrice", mStringMaxPrice);
            intent.putExtra("mStringSortType", mStringSortType);
            intent.putExtra("mIntPageCount", String.valueOf(mIntPageCount));
            intent.putExtra("mStringUserID", mGetLoginData.getData().getUser().getQes_app_user_id());
            intent.putExtra("mStringUserEmail", mGetLoginData.getData().getUser().getApp_user_email());


            mainActivity.startService(intent);
            return null;
        }
    }

    /**
     * Loader task that sends the current search text and group to the type-ahead web service and
     * stores the reply in mIntelligentResponseVO; exceptions are printed and the field keeps its
     * old value.
     */
    public class GetIntelligentProduct extends TaskExecutor {

        protected GetIntelligentProduct(Context activity, Bundle data) {
            super(activity, data);
        }

        @Override
        protected Object execute() {
            try {
                FetchIntelligentSearchResult fetchIntelligentSearchResult = new FetchIntelligentSearchResult();
                mIntelligentResponseVO = fetchIntelligentSearchResult
                        .fetchIntelligentSearch(
                                mainActivity,
                                AllURL.NEW_CRM1_URL
                                        + Tags.IntelligentSearchWebservice,
                                mStringSearch, mGetLoginData.getData().getUser().getQes_app_user_id(), mGetLoginData.getData().getUser().getApp_user_email(), mStringGroupID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Creates the helpers, services and empty lists the rest of the fragment relies on, then reads
     * category, search word, the search-hide flag and the "FROM_SEARCH" flag from the arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mainActivity is assigned first because PostParseGet and every later call need the
        // activity.
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        commonHelper = new CommonHelper();
        mGetLoginData = new GetLoginData();
        mDbService = new DBService();
        searchScreenFragment = new FragmentSearchScreen();
        searchVO = new SearchVO();
        mProductDetailService = new ProductDetailServiceNew();
        mProductLists = new ArrayList<>();
        arrayListProductDetails = new ArrayList<ProductDetailVO>();
        sortTypeVOArrayList = new ArrayList<SortTypeVO>();
        mServerResponseVO = new ServerResponseVO();
        arguments = getArguments();
        mGetLanguage = new GetLanguageData.GetLanguage();

        // Without arguments, the empty-string defaults from the constructor remain.
        if (arguments != null) {
            mStringCategoryId = arguments.getString(Tags.CATEGORY_KEY);
            mStringSearch = arguments.getString(Tags.CATEGORY_SEARCH_WORD);
            isSearchHidden = getArguments().getBoolean(Tags.isForSearchHide);

            isFromSearch = arguments.getBoolean("FROM_SEARCH");
            Utility.debugger("Android get mStringSearch ......" + mStringSearch);
            Utility.debugger("Android get category......" + mStringCategoryId);

            // A missing search word is replaced by "" so that later string comparisons and
            // concatenations always have a value.
            if (mStringSearch == null) {
                mStringSearch = "";
            }
        }
    }

    /**
     * Inflates the layout, binds the views, reads preferences, sizes the tab bar for the price
     * setting, applies the saved view mode, wires the search and tab listeners, then either loads
     * products or shows saved suggestions.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_product_list_new,
                container, false);

        // The language object is loaded before any localised text is set on the views below.
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);

        progressBar = (CircularProgressBar) fragmentView.findViewById(R.id.pgbProductList);
        footerProgressBar = (CircularProgressBar) fragmentView.findViewById(R.id.fragment_product_list_footer_progressbar);
        LayoutInflater layoutInflater = (LayoutInflater) mainActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewFooterView = layoutInflater.inflate(R.layout.footer_progressdialog,
                null, false);
        mGridView = (GridView) fragmentView.findViewById(R.id.fragment_product_list_gridview);
        advertiseLayout = (RelativeLayout) fragmentView.findViewById(R.id.fragment_product_list_relative_advertise);
        mListViewSuggestion = (ListView) fragmentView.findViewById(R.id.fragment_product_list_listview_data);
        mListViewIntelligent = (ListView) fragmentView.findViewById(R.id.fragment_product_list_listview_data_intelligent);
        mListView = (ListView) fragmentView.findViewById(R.id.fragment_product_list_listview);
        mImageViewClear = (ImageView) fragmentView.findViewById(R.id.fragment_product_list_imageview_cancel);
        viewFlipper = (ViewFlipper) fragmentView.findViewById(R.id.fragment__product_list_viewFlipper);
        searchEditText = (AutoCompleteTextView) fragmentView.findViewById(R.id.fragment_product_list_edittext_search);
        searchEditText.setHint(mGetLanguage.getSearchproducts());
        mImageViewType = (ImageView) fragmentView.findViewById(R.id.fragment_product_list_imageview_type);
        mLinearLayoutFilter = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_list_linear_filter);
        mLinearLayoutFilter.setVisibility(View.GONE);
        mLinearLayoutFilterTab = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_list_linear_filtertab);
        mRelativeEdittext = (RelativeLayout) fragmentView.findViewById(R.id.fragment_product_list_relative_main);
        sortDivider = (View) fragmentView.findViewById(R.id.fragment_product_list_view_sort);
        mLinearLayoutSort = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_list_linear_sort);
        mTextViewSort = (TextView) fragmentView.findViewById(R.id.fragment_product_list_textview_sort);
        mTextViewFilter = (TextView) fragmentView.findViewById(R.id.fragment_product_list_textview_filter);

        mLinearLayoutProducts = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_list_linear_products);
        mLinearLayoutType = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_list_linear_type);
        mTextViewTotalProducts = (TextView) fragmentView.findViewById(R.id.fragment_product_list_textview_total_products);
        mTextViewNoData = (TextView) fragmentView.findViewById(R.id.fragment_product_list_textview_no_data);

        mTextViewNoData.setText(mGetLanguage.getNodatafound());

        mTextViewSort.setText(mGetLanguage.getSort());
        mTextViewFilter.setText(mGetLanguage.getFilter());


        mSharedPreferencesSupplier = mainActivity.getSharedPreferences(
                Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, Context.MODE_PRIVATE);
        // Falls back to Tags.SUPPLIER_ID when no supplier id has been saved.
        mStringSupplierId = mSharedPreferencesSupplier.getString(
                Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);


        mSharedPreferencesViewType = mainActivity.getSharedPreferences(
                Tags.TAG_SHARED_PREFERENCE_APP_VIEW, Context.MODE_PRIVATE);
        mStringViewType = mSharedPreferencesViewType.getString(Tags.VIEWTYPE, "");
        Utility.debugger("Android listing view type......" + mStringViewType);

        mSharedPreferencesGroupID = mainActivity.getSharedPreferences(
                Tags.TAG_SHARED_PREFERENCE_GROUP_ID, Context.MODE_PRIVATE);
        mStringGroupID = mSharedPreferencesGroupID.getString(
                Tags.GROUP_ID, "");

        mPreferencesNotification = mainActivity.getSharedPreferences(
                Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, 0);
        // Any saved push-notification data is wiped when the view is created; onResumeData repeats
        // this on every resume.
        mPreferencesNotification.edit().clear().commit();
        // /To clear push notification data

        mPreferencesWishlistPrice = mainActivity.getSharedPreferences(
                "SHARED_PREFRENCE_WISHLIST_PRICE", 0);
        // A missing setting yields " ", which matches none of the values checked below and so
        // takes the final else branch with the sort tab visible.
        wishlistPriceSetting = mPreferencesWishlistPrice.getString(Tags.TAG_WISHLIST_PRICE, " ");
        Utility.debugger("Android listing mStringWishlistPrice...."
                + wishlistPriceSetting);
        // /To Get Wishlist_Price_Setting

        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);

        // ////To Get Currency_Symbol
        SharedPreferences mSharedPreferencesSort = mainActivity
                .getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL",
                        Context.MODE_PRIVATE);
        mStringCurrencySymbol = mSharedPreferencesSort.getString("", "");
        Utility.debugger("Android splash currency..." + mStringCurrencySymbol);
        // An empty stored symbol leaves the global currency label unchanged; otherwise HTML
        // entities in it are unescaped before it is stored.
        if (!mStringCurrencySymbol.equalsIgnoreCase("")) {
            Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(mStringCurrencySymbol);
        }
        Utility.debugger("Android splash currency symb..."
                + Tags.LABEL_DOLLAR_SIGN);

        // Without the sort tab, the remaining tabs are weighted 60, 25 and 15, summing to 100;
        // with it they are 25, 35, 25 and 15, also 100.
        if (wishlistPriceSetting.equalsIgnoreCase("0")
                || wishlistPriceSetting.equalsIgnoreCase("2")) {
            Utility.debugger("Android listing mStringWishlistPrice in if...."
                    + wishlistPriceSetting);
            mLinearLayoutSort.setVisibility(View.GONE);
            sortDivider.setVisibility(View.GONE);

            android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 60);
            mLinearLayoutProducts.setLayoutParams(params);
            android.widget.LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 25);
            mLinearLayoutFilterTab.setLayoutParams(params1);
            android.widget.LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 15);
            mLinearLayoutType.setLayoutParams(params2);

        } else if (wishlistPriceSetting.equalsIgnoreCase("3")) {

            Utility.debugger("Android listing mStringWishlistPrice in else if...."
                    + wishlistPriceSetting);
            // For setting "3", an is_active value of "2" gives the same three-tab layout as
            // settings "0" and "2"; any other value shows the sort tab.
            if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {

                mLinearLayoutSort.setVisibility(View.GONE);
                sortDivider.setVisibility(View.GONE);

                android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 60);
                mLinearLayoutProducts.setLayoutParams(params);
                android.widget.LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 25);
                mLinearLayoutFilterTab.setLayoutParams(params1);
                android.widget.LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 15);
                mLinearLayoutType.setLayoutParams(params2);

            } else {
                Utility.debugger(
                        "Android listing mStringWishlistPrice in else...."
                                + wishlistPriceSetting);
                mLinearLayoutSort.setVisibility(View.VISIBLE);
                sortDivider.setVisibility(View.VISIBLE);

                android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 25);
                mLinearLayoutSort.setLayoutParams(params);

                android.widget.LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 35);
                mLinearLayoutProducts.setLayoutParams(params2);

                android.widget.LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 25);
                mLinearLayoutFilterTab.setLayoutParams(params3);

                android.widget.LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 15);
                mLinearLayoutType.setLayoutParams(params4);
            }

        } else {
            Utility.debugger(
                    "Android listing mStringWishlistPrice in else else...."
                            + wishlistPriceSetting);
            mLinearLayoutSort.setVisibility(View.VISIBLE);
            sortDivider.setVisibility(View.VISIBLE);

            android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 25);
            mLinearLayoutSort.setLayoutParams(params);

            android.widget.LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 35);
            mLinearLayoutProducts.setLayoutParams(params2);

            android.widget.LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 25);
            mLinearLayoutFilterTab.setLayoutParams(params3);

            android.widget.LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 15);
            mLinearLayoutType.setLayoutParams(params4);

        }

        // A missing or empty view type defaults to the grid, "List" shows the list, and the toggle
        // icon always shows the mode the user can switch to.
        if (mStringViewType == null || mStringViewType.equalsIgnoreCase("")) {
            isListView = false;
            mListView.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
            mImageViewType
                    .setImageResource(R.drawable.ic_type_list);


        } else {
            if (mStringViewType.equalsIgnoreCase("List")) {
                isListView = true;
                mListView.setVisibility(View.VISIBLE);
                mGridView.setVisibility(View.GONE);
                mImageViewType
                        .setImageResource(R.drawable.ic_type_grid);


            } else {
                isListView = false;
                mListView.setVisibility(View.GONE);
                mGridView.setVisibility(View.VISIBLE);
                mImageViewType
                        .setImageResource(R.drawable.ic_type_list);


            }
        }

        // Fade animations are set on the flipper that wraps the product views.
        viewFlipper.setInAnimation(mainActivity, android.R.anim.fade_in);
        viewFlipper.setOutAnimation(mainActivity, android.R.anim.fade_out);

        InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the soft keyboard on the search box without forcing it.
        imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);

        // Clearing the search empties the text and the search string, hides the results, filter
        // bar and no-data text, and reloads the saved suggestions from the database.
        mImageViewClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEditText.setText("");
                mStringSearch = "";
                mListViewSuggestion.setVisibility(View.VISIBLE);
                mListViewIntelligent.setVisibility(View.GONE);
                viewFlipper.setVisibility(View.GONE);
                mLinearLayoutFilter.setVisibility(View.GONE);
                mTextViewNoData.setVisibility(View.GONE);
                new GetSearchItemFromDB().execute();

            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int arg1, int arg2,
                                      int arg3) {
                // The trimmed text becomes the search string at once, so a later search key press
                // or loadData uses exactly what is typed.
                mStringSearch = charSequence.toString().trim();
                if (charSequence.length() == 0) {
                    mImageViewClear.setVisibility(View.GONE);
                } else {
                    mImageViewClear.setVisibility(View.VISIBLE);
                }
                // Three characters is the threshold for a type-ahead request: "sh" shows the saved
                // suggestions and "sho" calls loadIntelligentData.
                if (charSequence.length() >= 3) {
                    loadIntelligentData();
                } else {
                    mListViewSuggestion.setVisibility(View.VISIBLE);
                    mListViewIntelligent.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int arg1, int arg2,
                                          int arg3) {
                // beforeTextChanged sees the old text, so the clear button's visibility is set
                // from the previous contents before onTextChanged sets it from the new ones.
                if (charSequence.length() == 0) {
                    mImageViewClear.setVisibility(View.GONE);
                } else {
                    mImageViewClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        // Any touch on the search box switches back to the saved-suggestion view and reloads it
        // from the database.
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                mListViewSuggestion.setVisibility(View.VISIBLE);
                mListViewIntelligent.setVisibility(View.GONE);
                viewFlipper.setVisibility(View.GONE);
                mLinearLayoutFilter.setVisibility(View.GONE);
                mTextViewNoData.setVisibility(View.GONE);
                new GetSearchItemFromDB().execute();


                // Returning false lets the box handle the touch as usual, so focus and cursor
                // placement still work.
                return false;
            }
        });

        searchEditText
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {


                        // The keyboard's search action runs loadData only when the trimmed search
                        // text is non-empty; returning false lets the default action handling
                        // continue.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            if (!mStringSearch.equalsIgnoreCase("")) {
                                loadData();
                            }
                        }
                        return false;
                    }
                });

        mLinearLayoutSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogSortBy();
            }
        });
        // The filter screen opens only once at least one product has been loaded.
        mLinearLayoutFilterTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrayListProductDetails != null
                        && arrayListProductDetails.size() > 0) {
                    enterFilterPage();
                }
            }
        });
        mImageViewType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showListGrid();
            }
        });

        // Search entry shows the search box and saved suggestions without a request; category
        // entry hides the box and loads page 1 at once with the spinner showing.
        if (isFromSearch) {
            mRelativeEdittext.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            new GetSearchItemFromDB().execute();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            mRelativeEdittext.setVisibility(View.GONE);
            loadData();
        }

        ClickGuard.guard(mImageViewType);
        ClickGuard.guard(mLinearLayoutFilterTab);
        ClickGuard.guard(mLinearLayoutSort);


        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Utility.debugger("Android list destroy...");
        // Releases memory through the shared CommonHelper when the fragment is destroyed; onPause
        // makes the same call.
        commonHelper.freeMemory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Utility.debugger("Android list destroyview...");
    }

    @Override
    public void onPause() {

        super.onPause();
        Utility.debugger("Android listing pause...");
        commonHelper.freeMemory();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume runs the shared refresh routine, which also reloads page 1 when a filter is
        // applied.
        onResumeData();
    }

    /**
     * Runs on each resume and from doWork: clears notification data, shows the activity's toolbar
     * items, clears the activity's message object, reacts to the filter flags, then refreshes the
     * cart and order flags.
     */
    public void onResumeData() {
        mPreferencesNotification = mainActivity.getSharedPreferences(
                Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, 0);
        mPreferencesNotification.edit().clear().commit();
        // /To clear push notification data
        Utility.debugger("Android is from searcch new design...." + isFromSearch);
        Utility.debugger("Android in ListingNewDesign..");

        // Each activity view is touched only if it exists, so a missing toolbar or options bar is
        // skipped rather than causing a failure.
        if (mainActivity.mRelativeLayoutOptions != null) {
            mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
        }


        if (mainActivity.mImageViewSearch != null) {
            mainActivity.mImageViewSearch.setVisibility(View.VISIBLE);
        }
        if (mainActivity.toolbar != null) {
            mainActivity.toolbar.setVisibility(View.VISIBLE);
        }


        mainActivity.setMsgObject(null);
        // With both flags set, paging and price fields are reset first; because filterApplied is
        // also true, the next block then overwrites the prices with the Tags values and reloads
        // page 1.
        if (filterObject != null) {
            if (filterObject.isFilterApplied()
                    && filterObject.isResetApplied()) {
                Utility.debugger("Android filter reset applied.....");
                LayoutInflater layoutInflater = (LayoutInflater) mainActivity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                mViewFooterView = layoutInflater.inflate(
                        R.layout.footer_progressdialog, null, false);
                // The list and grid references are looked up again from fragmentView before the
                // reload.
                mListView = (ListView) fragmentView.findViewById(R.id.fragment_product_list_listview);
                mGridView = (GridView) fragmentView.findViewById(R.id.fragment_product_list_gridview);

                mIntTotalPages = 1;
                isPriceFiltered = false;
                isDataLoading = false;
                isFirstPage = true;
                mStringMinPrice = "";
                mStringMaxPrice = "";
                Utility.debugger("Android get min price on resume reset...." + mStringMinPrice);
                Utility.debugger("Android get max price on resume reset...." + mStringMaxPrice);

            }
            Utility.debugger("Android filter applied value....." + filterObject.isFilterApplied());
            // An applied filter takes its prices from the static Tags strings and reloads from
            // page 1, which GetProductList sends through its filter branch.
            if (filterObject.isFilterApplied()) {
                mStringMinPrice = Tags.FILTER_MIN_PRICE;
                mStringMaxPrice = Tags.FILTER_MAX_PRICE;
                Utility.debugger("Android get min price on resume filtered...." + mStringMinPrice);
                Utility.debugger("Android get max price on resume filtered...." + mStringMaxPrice);
                mIntPageCount = 1;
                loadSecondData();
            }

            // With neither flag set, only search-entry screens react, by showing the saved
            // suggestions again.
            if (!filterObject.isFilterApplied() && !filterObject.isResetApplied()) {
                if (isFromSearch) {
                    mRelativeEdittext.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    new GetSearchItemFromDB().execute();
                }
            }
        } else {
            // Without a filterObject, the static filter prices are cleared so a later price filter
            // starts empty.
            Utility.debugger("Android filter null...");
            if (isFromSearch) {
                mRelativeEdittext.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                new GetSearchItemFromDB().execute();
            }
            Tags.FILTER_MIN_PRICE = "";
            Tags.FILTER_MAX_PRICE = "";
        }


        // Flags are refreshed from the current cart and order tables on every resume, and both
        // adapters are told to redraw.
        dbHelper = new DBService();
        ArrayList<String> orderedProductsList = dbHelper.getAllOrderItemProductId(mainActivity, mStringSupplierId);
        ArrayList<String> cartHashList = dbHelper.getAllCartProductSku(mainActivity, mStringSupplierId);

        for (int i = 0; i < arrayListProductDetails
                .size(); i++) {
            if (orderedProductsList.contains(arrayListProductDetails.get(i).getProductId())) {
                arrayListProductDetails.get(i).setIsInOrderList(true);
            } else {
                arrayListProductDetails.get(i).setIsInOrderList(false);
            }

            if (cartHashList.contains(arrayListProductDetails.get(i).getSku())) {
                arrayListProductDetails.get(i).setIsInCart(true);
            } else {
                arrayListProductDetails.get(i).setIsInCart(false);
            }
        }
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }

        checkCart();


    }

    /**
     * Redraws both adapters, then shows the other view and sets the icon for the mode the user can
     * switch back to. If the list was showing, the grid appears with the list icon, and isListView
     * is flipped at the end.
     */
    public void showListGrid() {
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        if (isListView) {
            Utility.debugger("Android isListShowing in list..." + isListView);
            mGridView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            mImageViewType
                    .setImageResource(R.drawable.ic_type_list);

        } else {
            Utility.debugger("Android isListShowing in else...." + isListView);
            mGridView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mImageViewType
                    .setImageResource(R.drawable.ic_type_grid);

        }
        isListView = !isListView;
    }

    @Override
    public Bundle getBundle(Object object) {
        // Returns null for every object.
        return null;
    }

    /**
     * Filter state shared with the filter screen: the filter types from the server plus an applied
     * flag and a reset flag, whose combination picks the request branch in GetProductList and the
     * path in onResumeData.
     */
    public static class FilterObject {

        boolean filterApplied = false;
        boolean resetApplied = false;

        ArrayList<FilterTypeVO> filterTypeVOs;

        /**
         * Builds one JSON entry per filter type that has selected options, keyed by the type's
         * code and holding an array of option ids. Two selected options with ids 4 and 9 under
         * code "size" give {"size":[4,9]}.
         */
        public JSONObject generateJSONObject() {
            JSONObject finalObject = new JSONObject();

            try {
                // If filterTypeVOs is null, the exception is caught below and an empty object is
                // returned.
                for (int i = 0; i < filterTypeVOs.size(); i++) {
                    ArrayList<FilterSubTypeVO> filterSubTypeVOs = filterTypeVOs
                            .get(i).getFilterSubTypeVOs();
                    JSONArray jArray = new JSONArray();
                    for (int j = 0; j < filterSubTypeVOs.size(); j++) {
                        if (filterSubTypeVOs.get(j).isSelected()) {
                            // Finding any selected option sets filterApplied to true as a side
                            // effect; this method never sets it back to false.
                            filterApplied = true;
                            try {
                                jArray.put(filterSubTypeVOs.get(j)
                                        .getOptionID());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    // Types with no selected option are left out of the object altogether.
                    if (jArray.length() > 0) {
                        finalObject
                                .put(filterTypeVOs.get(i).getCode(), jArray);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return finalObject;

        }

        public ArrayList<FilterTypeVO> getFilterTypeVOs() {
            return filterTypeVOs;
        }

        public boolean isFilterApplied() {
            return filterApplied;
        }

        public boolean isResetApplied() {
            return resetApplied;
        }

        public void setFilterTypeVOs(ArrayList<FilterTypeVO> filterTypeVOs) {
            this.filterTypeVOs = filterTypeVOs;
        }

        public void setIsFilterApplied(boolean isApplied) {
            this.filterApplied = isApplied;
        }

        public void setIsResetApplied(boolean isApplied) {
            this.resetApplied = isApplied;
        }
    }

    /**
     * Loads saved search entries for the current supplier from the local database in the
     * background, then shows them in the suggestion list on the UI thread.
     */
    public class GetSearchItemFromDB extends
            AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            // doInBackground runs off the UI thread, so only the database read happens here and
            // all view changes wait for onPostExecute.
            stringArrayList = mDbService.getSearchItemNames(mainActivity, mStringSupplierId);

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            if (isAdded()) {
                Utility.debugger("Android stringArrayList size from db..." + stringArrayList.size());
                // Nothing changes when there are no saved entries; otherwise the product views and
                // filter bar are hidden and a new MyBaseAdapter is set on the suggestion list.
                if (stringArrayList != null && stringArrayList.size() > 0) {
                    mListViewSuggestion.setVisibility(View.VISIBLE);
                    mListViewIntelligent.setVisibility(View.GONE);
                    viewFlipper.setVisibility(View.GONE);
                    mLinearLayoutFilter.setVisibility(View.GONE);
                    mBaseAdapter = new MyBaseAdapter(mainActivity,
                            R.layout.row_suggestion, stringArrayList);
                    mListViewSuggestion.setAdapter(mBaseAdapter);
                    // The redraw is posted as a Runnable to the UI thread after the adapter has
                    // been set.
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mBaseAdapter != null) {
                                mBaseAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }

            }
            super.onPostExecute(result);

        }

    }

    /**
     * Filter for the saved-search adapter: it matches entries in the adapter's original data set
     * against the typed text and hands the result to setSearchDataSet.
     */
    private class CustomFilter extends Filter {

        MyBaseAdapter adapter;

        public CustomFilter(MyBaseAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            // The text is lower-cased with the default locale and trimmed, so " Shoe" and "shoe"
            // filter the same way.
            constraint = constraint.toString().toLowerCase(Locale.getDefault())
                    .trim();

            /* If Search Text is Zero Or Null */
            if ((constraint == null) || (constraint.length() == 0)) {
                // Empty text restores a copy of the full original data set.
                ArrayList<SearchParamVO> filterList = new ArrayList<SearchParamVO>(
                        adapter.getOriginalDataSet());
                results.values = filterList;
                results.count = filterList.size();

            } else {

				/* Filtering All Object With Search Text */
                ArrayList<SearchParamVO> s = new ArrayList<SearchParamVO>(
                        adapter.getOriginalDataSet());

                ArrayList<String> filterList = new ArrayList<String>();

                int sizeList = s.size();

                for (int i = 0; i < sizeList; i++) {
                    String tempString = s.get(i).getParam()
                            .toLowerCase(Locale.getDefault());

                    // A match is a case-insensitive substring test, so "oe" matches "Shoes".
                    if (tempString.contains(constraint)) {

                        filterList.add(tempString);
                    }

                }

                results.values = filterList;
                results.count = filterList.size();

            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            adapter.setSearchDataSet((ArrayList<SearchParamVO>) results.values);

        }

    }

    /**
     * Caches the name text and image of a suggestion row so recycled rows skip findViewById.
     */
    static class ViewHolder {

        TextView nameText;
        ImageView imageView;
    }

    /**
     * Caches the title and radio image of a sort-option row.
     */
    static class ViewHolderNew {
        TextView titleText;
        ImageView image;


    }

    /**
     * Adapter for type-ahead product rows; tapping a row records the search in the local database
     * and opens that product's details screen.
     */
    public class IntelligentSearchBaseAdapter extends
            ArrayAdapter<GetOrderData.ProductList> {

        ArrayList<GetOrderData.ProductList> productList;

        public IntelligentSearchBaseAdapter(Context context, int resource,
                                            ArrayList<GetOrderData.ProductList> stringArrayList) {
            super(context, resource, stringArrayList);
            this.productList = stringArrayList;
        }

        @Override
        public int getCount() {
            return productList.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            if (convertView == null) {
                view = mainActivity.getLayoutInflater().inflate(
                        R.layout.row_suggestion, parent, false);
                holder = new ViewHolder();
                holder.nameText = (TextView) view
                        .findViewById(R.id.row_suggestion_textview_name);
                holder.imageView = (ImageView) view
                        .findViewById(R.id.row_suggestion_imageview_main);
                // The row image is hidden here, because type-ahead rows only show the product
                // name.
                holder.imageView.setVisibility(View.GONE);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            Utility.debugger("Android namesss...." + productList.get(position).getName());
            holder.nameText.setText(productList.get(position).getName());
            // The click listener is set on every bind with the current position, so a recycled row
            // always opens the product it now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows with an empty name do nothing when tapped.
                    if (!productList.get(position).getName()
                            .equalsIgnoreCase("")) {

                        // Price limits are cleared so that coming back from the details screen
                        // does not reuse prices from an earlier result.
                        mStringMinPrice = "";
                        mStringMaxPrice = "";

                        minPrice = 0.0;
                        maxPrice = 0.0;
                        finalMinPrice = 0.0;
                        finalMaxPrice = 0.0;

                        // setText triggers the TextWatcher, which stores the trimmed name and, for
                        // three or more characters, starts another type-ahead request.
                        searchEditText
                                .setText(productList.get(position).getName());
                        mStringSearch = searchEditText.getText().toString()
                                .trim();

                        DBService dbHelper = new DBService();
                        // Apostrophes are stripped before saving the search term together with the
                        // product id and SKU.
                        dbHelper.insertSearchParams(mainActivity, mStringSearch.replaceAll("'", ""), Tags.SUPPLIER_ID, productList.get(position).getProduct_id(), productList.get(position).getSku());
                        commonHelper.hideKeyboard(mainActivity);

                        // The details screen gets the SKU, the product id and an isFromOrder flag
                        // set to true.
                        FragmentProductDetails fragmentProductDetails = new FragmentProductDetails();
                        Bundle bundle = new Bundle();
                        bundle.putString(Tags.Sku_id, productList.get(position).getSku());
                        bundle.putString(Tags.Product_id, productList.get(position).getProduct_id());
                        bundle.putBoolean(Tags.isFromOrder, true);
                        fragmentProductDetails.setArguments(bundle);
                        mainActivity.addFragment(fragmentProductDetails, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductDetails.class.getName());


                    }
                }
            });
            return view;
        }
    }

    /**
     * Adapter for saved searches that keeps the full list and the currently shown list apart. Both
     * start as the same list object, and setSearchDataSet later gives the shown list its own copy.
     */
    public class MyBaseAdapter extends ArrayAdapter<SearchParamVO> {

        ArrayList<SearchParamVO> originalDataSet;
        ArrayList<SearchParamVO> searchDataSet;
        private Filter filter;

        public MyBaseAdapter(Context context, int resource,
                             ArrayList<SearchParamVO> stringArrayList) {
            super(context, resource, stringArrayList);
            this.originalDataSet = stringArrayList;
            this.searchDataSet = stringArrayList;
        }

        @Override
        public int getCount() {
            // The row count follows the shown list, so filtering changes the number of rows.
            return searchDataSet.size();
        }

        @Override
        public Filter getFilter() {
            // The filter is created once per adapter and reused on later calls.
            if (filter == null)
                filter = new CustomFilter(this);
            return filter;
        }

        public ArrayList<SearchParamVO> getOriginalDataSet() {
            return originalDataSet;
        }

        public ArrayList<SearchParamVO> getSearchDataSet() {
            return searchDataSet;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            if (convertView == null) {
                view = mainActivity.getLayoutInflater().inflate(
                        R.layout.row_suggestion, parent, false);
                holder = new ViewHolder();
                holder.nameText = (TextView) view
                        .findViewById(R.id.row_suggestion_textview_name);
                holder.imageView = (ImageView) view
                        .findViewById(R.id.row_suggestion_imageview_main);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.nameText.setText(searchDataSet.get(position).getParam());
            // The row image carries the entry's text in its tag, which the delete click reads
            // back.
            holder.imageView.setTag(searchDataSet.get(position)
                    .getParam());
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int checkStatus;
                    String str = (String) v.getTag();
                    // The entry is deleted from the database by its text and removed from the
                    // shown list only when the call returns 1.
                    checkStatus = mDbService.deleteSingleSearchItem(
                            mainActivity, str
                    );
                    if (checkStatus == 1) {
                        // Until setSearchDataSet runs, both fields point to the same list, so this
                        // removal also removes the entry from originalDataSet.
                        searchDataSet.remove(position);
                        mBaseAdapter.notifyDataSetChanged();

                    }

                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An entry without a product id, null or empty, runs a text search through
                    // loadData; an entry with one opens that product's details screen instead.
                    if (searchDataSet.get(position).getProductId() != null) {
                        if (searchDataSet.get(position).getProductId().equalsIgnoreCase("")) {
                            // mStringSearch is not set here directly; the TextWatcher sets it from
                            // the new text before loadData runs.
                            searchEditText
                                    .setText(searchDataSet.get(position).getParam());
                            commonHelper.hideKeyboard(
                                    mainActivity);
                            mIntPageCount = 1;
                            loadData();
                        } else {
                            searchEditText
                                    .setText(searchDataSet.get(position).getParam());
                            mStringSearch = searchEditText.getText().toString()
                                    .trim();
                            commonHelper.hideKeyboard(
                                    mainActivity);


                            // The term is saved again with its product id and SKU, with
                            // apostrophes stripped as in the type-ahead adapter.
                            DBService dbHelper = new DBService();
                            dbHelper.insertSearchParams(mainActivity, mStringSearch.replaceAll("'", ""),
                                    Tags.SUPPLIER_ID, originalDataSet.get(position).getProductId(), originalDataSet.get(position).getSku());

                            Fragment fragmentProductDetails = new FragmentProductDetails();
                            Bundle bundle = new Bundle();
                            bundle.putString(Tags.Sku_id, originalDataSet.get(position).getSku());
                            bundle.putString(Tags.Product_id, originalDataSet.get(position).getProductId());
                            bundle.putBoolean(Tags.isFromOrder, true);
                            fragmentProductDetails.setArguments(bundle);
                            mainActivity.addFragment(fragmentProductDetails, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductDetails.class.getName());


                        }
                    } else {
                        searchEditText
                                .setText(searchDataSet.get(position).getParam());
                        commonHelper.hideKeyboard(
                                mainActivity);

                        mIntPageCount = 1;
                        loadData();
                    }
                }
            });

            return view;
        }

        /**
         * Copying the incoming list separates the shown list from the original, so later removals
         * from one no longer affect the other.
         */
        public void setSearchDataSet(
                ArrayList<SearchParamVO> stringArrayList) {
            searchDataSet = new ArrayList<SearchParamVO>(stringArrayList);
            notifyDataSetChanged();
        }
    }

    /**
     * Adapter for the sort dialog that draws a radio image per option and starts a sorted page-1
     * reload when an option is tapped.
     */
    public class MyBaseAdapterSort extends ArrayAdapter<SortTypeVO> {

        ArrayList<SortTypeVO> sortTypes;

        public MyBaseAdapterSort(Context context, int resource,
                                 ArrayList<SortTypeVO> sortTypes) {
            super(context, resource, sortTypes);
            this.sortTypes = sortTypes;
        }

        @Override
        public int getCount() {
            return sortTypes.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolderNew holder;
            if (convertView == null) {
                view = mainActivity.getLayoutInflater().inflate(R.layout.row_title_image, parent, false);
                holder = new ViewHolderNew();
                holder.titleText = (TextView) view.findViewById(R.id.row_titleimage_textview_name);
                holder.image = (ImageView) view.findViewById(R.id.row_titleimage_textview_image);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolderNew) view.getTag();
            }
            holder.titleText.setText(sortTypes.get(position).getType_name());
            // The checked or unchecked radio image mirrors each option's selected flag, so
            // reopening the dialog shows the last choice.
            if (sortTypes.get(position).isSelected()) {
                holder.image.setImageResource(R.drawable.checked_radio_button);
            } else {
                holder.image.setImageResource(R.drawable.unchecked_radio_button);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All options are cleared before one is set, so exactly one option is selected
                    // after any tap.
                    for (int i = 0; i < sortTypes.size(); i++) {
                        sortTypes.get(i).setSelected(false);
                    }
                    sortTypes.get(position).setSelected(true);
                    sortDialog.dismiss();
                    // The page is reset before loadSecondData because that method requests
                    // mIntPageCount as it is; the chosen option's type id becomes the sort sent
                    // with the request.
                    mIntPageCount = 1;
                    mStringSortType = sortTypes.get(position).getType_id();
                    loadSecondData();
                }
            });
            return view;
        }
    }
}
