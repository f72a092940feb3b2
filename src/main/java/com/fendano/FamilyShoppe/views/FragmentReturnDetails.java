/*
 * Displays one product return and lets the user cancel it or open its message thread. onCreate
 * reads the return, order and product ids from the arguments and creates the shared lists and
 * helpers. onCreateView binds the views and starts a loader-backed background fetch. That fetch
 * writes its result into mGetOrderData, and onLoadFinished reads it on the UI thread and hands it
 * to fillOrderData, so onCreate must run before onCreateView and the views must exist before any
 * load finishes. Cancelling works the same way: CancelReturnDataProcess stores the server reply in
 * cancelResponse and then updates the status and buttons in place, without reloading.
 */
package com.fendano.FamilyShoppe.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetReturnDetailsData;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchCancelReturnService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchReturnDetailService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.ClickGuard;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.SweetAlertDialog;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.TransparentProgressDialog;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.CenterLockHorizontalScrollviewImage;
import com.fendano.FamilyShoppe.comman.utils.ui.HorizontalImageAdapter;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.apache.commons.lang.StringEscapeUtils;

@SuppressLint("DefaultLocale")
public class FragmentReturnDetails extends NonCartFragment implements BundleInterface {
    public static final String FRAGMENT_ID = "23";
    /**
     * After a successful load this holds exactly one entry, the server's return detail, because it
     * is cleared before the single add; fillOrderData and both message buttons read index 0.
     */
    ArrayList<GetReturnDetailsData.ReturnDetail> returnDetails;
    /**
     * The same list instance is reused across loads and is wrapped directly by MyBaseAdapter, so
     * clearing and refilling it changes the rows the adapter reports.
     */
    ArrayList<GetReturnDetailsData.ItemList> productList;
    ArrayList<GetReturnDetailsData.Image> imageList;
    private MainActivity mainActivity;
    ListView listViewProducts;
    TextView textOrderNumber, textStatus, textPackageCondition, textResolutionType, textAdditionalInfo, textAdminConsignmentNo, textCreatedOn;
    TextView textOrderLabel, textStatusLabel, textPackageLabel, textResolutionLabel, textInfoLabel, textCreatedLabel, textAdminConsignmentLabel;
    TextView textProductsLabel, textImagesLabel, textSendMessageOne, textCancel;
    private PostParseGet mPostParseGet;
    private SharedPreferences mSharedPreferencesCurrencyBase;
    private RelativeLayout mRelativeLayoutMain;
    private LinearLayout mLinearLayoutConsignmentNo;
    private LinearLayout mLinearLayoutSendMessage;
    private LinearLayout mLinearLayoutSendMessageOne;
    private LinearLayout mLinearLayoutBoth;
    private LinearLayout mLinearLayoutCancel;
    private LinearLayout mLinearLayoutImageMain;
    private GetLoginData mGetLoginData;
    private CommonHelper mCommonHelper;
    private SharedPreferences mSharedPreferencesCurrencyValue;
    private GetLanguageData.GetLanguage mGetLanguage;
    private MyBaseAdapter mBaseAdapter;
    Bundle arguments;
    /**
     * Starts as an empty placeholder from onCreate and is overwritten from the loader's background
     * thread. If the fetch throws, the previous value is kept, so getData() can still be null when
     * the load finishes.
     */
    private GetReturnDetailsData mGetOrderData;
    private View fragmentView = null;
    private String mStringConsignment = "";
    private String mStringReturnId = "";
    private String mStringProductId = "";
    private String mStringOrderId = "";
    private String mStringCurrencyBase = "";
    private String mStringCurrencySymbolFinal = "";
    TransparentProgressDialog progressDialog;
    /**
     * Written by CancelReturnDataProcess.doInBackground and read in its onPostExecute; it stays
     * null if the service returns nothing.
     */
    ServerResponseVO cancelResponse;
    // @+id/fragment_return_form_edittext_reason
    EditText editReason;
    int count = 0;
    double currencyRate = 0;
    TextInputLayout layoutReason;

    /**
     * A public no-argument constructor lets the framework re-create the fragment; ids arrive
     * through setArguments instead of constructor parameters.
     */
    public FragmentReturnDetails() {
    }

    public static FragmentReturnDetails newInstance() {
        return new FragmentReturnDetails();
    }

    /**
     * Makes a ListView as tall as all its rows so it can sit inside a scrolling parent and show
     * every row without scrolling itself. It asks the adapter for each row, measures it at its
     * natural height and sums the heights plus one divider between each pair of rows. Example:
     * three rows of 100px with a 2px divider give 300 + 2 × 2 = 304px. It must run after
     * setAdapter, because it reads the adapter currently set.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row is passed back as convertView, so the adapter can recycle one view;
            // each height is read right after measuring, before the view is reused.
            listItem = listAdapter.getView(i, listItem, listView);
            if (i == 0) {
                // Layout params are set only on the first row; a recycled view keeps them for the
                // later rows.
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // The UNSPECIFIED constant as the height spec lets each row report its full wrapped
            // height.
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Asks the user to confirm the cancellation with localized texts. Only the confirm button
     * starts a CancelReturnDataProcess, and each confirmation starts a new one; the other button
     * just closes the dialog.
     */
    public void dialogCancelReturn() {
        new SweetAlertDialog(getActivity())
                .setContentText(mGetLanguage.getWanttocancelreturn())
                .setConfirmText(mGetLanguage.getYes())
                .setCancelText(mGetLanguage.getNo())
                .showCancelButton(true)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        new CancelReturnDataProcess().execute();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    /**
     * Base-class hook that reloads the return and shows the activity's toolbar items again through
     * onResumeData.
     */
    @Override
    public void doWork() {
        super.doWork();
        onResumeData();
    }

    @Override
    public Bundle getBundle(Object o) {
        return null;
    }

    /**
     * Copies the first return detail into the views and builds the product list and image strip.
     * It does nothing when returnDetails is empty, so the main layout stays hidden until a
     * successful load fills it.
     */
    public void fillOrderData() {
        if (returnDetails != null && returnDetails.size() > 0) {
            // Header reads order then return id, e.g. order 105 and return 7 give "#105 - 7".
            textOrderNumber.setText("#"+returnDetails.get(0).getOrder_id()+" - "+returnDetails.get(0).getReturn_id());
            textStatus.setText(returnDetails.get(0).getStatus());
            Utility.debugger("Android statussss..." + returnDetails.get(0).getStatus());

            // The server status is compared, ignoring case, with the localized "solved" and
            // "cancelled" texts. A closed return gets only the single send-message button; an open
            // one gets the layout with both cancel and message buttons.
            if (returnDetails.get(0).getStatus().equalsIgnoreCase(mGetLanguage.getSolved()) || returnDetails.get(0).getStatus().equalsIgnoreCase(mGetLanguage.getCancelled())) {
                mLinearLayoutBoth.setVisibility(View.GONE);
                mLinearLayoutSendMessageOne.setVisibility(View.VISIBLE);
            }else{
                mLinearLayoutBoth.setVisibility(View.VISIBLE);
                mLinearLayoutSendMessageOne.setVisibility(View.GONE);
            }

            textPackageCondition.setText(returnDetails.get(0).getPackage_condition());
            textResolutionType.setText(returnDetails.get(0).getResolution_type());

            String intput_date = returnDetails.get(0).getRequest_date();

            // The request date is parsed with the server pattern and re-rendered in a readable
            // form. If parsing fails, the stack trace is printed and the created-on text keeps its
            // previous content.
            SimpleDateFormat time_formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM, d, yyyy  hh:mm:ss");

            String expiredate = "";

            try {
                expiredate = sdf.format(time_formatter.parse(intput_date));
                textCreatedOn.setText(expiredate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            textAdditionalInfo.setText(returnDetails.get(0).getAdditional_info());
            // An empty admin consignment number is shown as "-" so the row never looks blank.
            if (!returnDetails.get(0).getAdmin_consignment_number().equalsIgnoreCase("")) {
                textAdminConsignmentNo.setText(returnDetails.get(0).getAdmin_consignment_number());
            } else {
                textAdminConsignmentNo.setText("-");
            }

            // The consignment row is made visible in every branch; delivery status only matters
            // later, in the send-message checks, where "1" makes the consignment number mandatory.
            if (!returnDetails.get(0).getDelivery_status().equalsIgnoreCase("")) {
                if (returnDetails.get(0).getDelivery_status().equalsIgnoreCase("0")) {
                    mLinearLayoutConsignmentNo.setVisibility(View.VISIBLE);
                } else {
                    mLinearLayoutConsignmentNo.setVisibility(View.VISIBLE);
                }
            } else {
                mLinearLayoutConsignmentNo.setVisibility(View.VISIBLE);
            }

            // The edit box is prefilled with the customer's consignment number, and both message
            // buttons read it back from there.
            editReason.setText(returnDetails.get(0).getCustomer_consignment_number());

            // Products and images are replaced together from an entry that has products. An entry
            // without products leaves both lists untouched. Since returnDetails holds one entry,
            // this in effect takes the first detail's lists.
            for (int i = 0; i < returnDetails.size(); i++) {
                if (returnDetails.get(i).getProducts() != null && returnDetails.get(i).getProducts().size() > 0) {
                    productList.clear();
                    productList.addAll(returnDetails.get(i).getProducts());

                    imageList.clear();
                    imageList.addAll(returnDetails.get(i).getImages());
                }
            }

            Utility.debugger("Android item size..." + productList);
            // A new adapter is created over the shared productList on each fill, and only then is
            // the height recomputed, because the height helper measures rows through the adapter.
            mBaseAdapter = new MyBaseAdapter(mainActivity, R.layout.row_return_product, productList);
            listViewProducts.setAdapter(mBaseAdapter);
            setListViewHeightBasedOnChildren(listViewProducts);

            if (imageList != null && imageList.size() > 0) {
                mLinearLayoutImageMain.setVisibility(View.VISIBLE);
                // The horizontal image strip is looked up by its tag rather than by an id.
                CenterLockHorizontalScrollviewImage mListView = (CenterLockHorizontalScrollviewImage) fragmentView.findViewWithTag("horizontalViewScrlView");
                HorizontalImageAdapter mSchedule = new HorizontalImageAdapter(mainActivity, R.layout.row_gridview, imageList);
                mListView.setAdapter(mainActivity, mSchedule);
                mSchedule.notifyDataSetChanged();
            } else {
                mLinearLayoutImageMain.setVisibility(View.GONE);
            }

            // The whole detail layout becomes visible only once it has been filled.
            mRelativeLayoutMain.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fetches the return detail off the UI thread. restartLoader with id 0 discards any earlier
     * loader with that id and runs a fresh GetReturnDetail wrapped in a LoaderTask. The data does
     * not come back through the loader's result object: GetReturnDetail stores it in
     * mGetOrderData, which onLoadFinished reads.
     */
    public void getReturnDetailData() {
        LoaderManager.LoaderCallbacks<TaskExecutor> mLoader = new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                GetReturnDetail mReturnDetail = new GetReturnDetail(mainActivity, null);
                return new LoaderTask<TaskExecutor>(mainActivity, mReturnDetail);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor task) {
                // The fragment may have been detached while the request ran; touching views or
                // getLoaderManager then would fail.
                if (isAdded()) {
                    // The finished loader is destroyed so it does not deliver this same result
                    // again, and the next call to getReturnDetailData starts a real new request.
                    getLoaderManager().destroyLoader(0);
                    // PostParseGet error flags choose the message: a network failure shows the
                    // check-internet text, and any other server failure shows the
                    // cannot-communicate text.
                    if (mPostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (mPostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else {
                        if (isAdded()) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            if (mGetOrderData != null && mGetOrderData.getData() != null) {
                                // Status "1" means the server found the return; any other status
                                // shows the server's own message and leaves the current views
                                // unchanged.
                                if (mGetOrderData.getData().getStatus().equalsIgnoreCase("1")) {
                                    returnDetails.clear();
                                    returnDetails.add(mGetOrderData.getData().getDetail());
                                    if (returnDetails != null && returnDetails.size() > 0) {
                                        fillOrderData();
                                    }
                                } else {
                                    Snackbar.with(mainActivity).text(mGetOrderData.getData().getMsg()).show(mainActivity);
                                }
                            }
                        }
                    }
                }
            }

            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        };
        getLoaderManager().restartLoader(0, null, mLoader);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mCommonHelper = new CommonHelper();
        mPostParseGet = new PostParseGet(mainActivity);
        mGetLoginData = new GetLoginData();
        // A non-null placeholder lets onLoadFinished call getData() even if the first fetch throws
        // before assigning a result.
        mGetOrderData = new GetReturnDetailsData();
        returnDetails = new ArrayList<>();
        productList = new ArrayList<>();
        imageList = new ArrayList<>();
        // A temporary language object; onCreateView replaces it with the stored language data
        // before any label is set.
        mGetLanguage = new GetLanguageData.GetLanguage();
        arguments = getArguments();

        if (arguments != null) {
            mStringReturnId = arguments.getString("returnid");
            mStringOrderId = arguments.getString("orderid");
            mStringProductId = arguments.getString("productid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_return_detail, container, false);

        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        textOrderLabel = (TextView) fragmentView.findViewById(R.id.fragment_return_detail_textview_order_lable);
        textOrderLabel.setText(mGetLanguage.getOrderonly());

        textStatusLabel = (TextView) fragmentView.findViewById(R.id.fragment_return_detail_textview_status_lable);
        textStatusLabel.setText(mGetLanguage.getStatuonly());

        textPackageLabel = (TextView) fragmentView.findViewById(R.id.fragment_return_detail_textview_package_lable);
        textPackageLabel.setText(mGetLanguage.getPakagecondition());

        textResolutionLabel = (TextView) fragmentView.findViewById(R.id.fragment_return_detail_textview_resolution_lable);
        textResolutionLabel.setText(mGetLanguage.getResolutiontype());

        textInfoLabel = (TextView) fragmentView.findViewById(R.id.fragment_return_detail_textview_info_lable);
        textInfoLabel.setText(mGetLanguage.getAddadditionalinfo());

        textAdminConsignmentLabel = (TextView) fragmentView.findViewById(R.id.fragment_return_detail_textview_admin_consignment_no_lable);
        textAdminConsignmentLabel.setText(mGetLanguage.getAdminconsignment());

        textProductsLabel = (TextView) fragmentView.findViewById(R.id.fragment_return_detail_textview_products);
        textProductsLabel.setText(mGetLanguage.getItemsrequestedrma());

        textImagesLabel = (TextView) fragmentView.findViewById(R.id.fragment_return_detail_textview_images);
        textImagesLabel.setText(mGetLanguage.getAdditionalimages());

        textSendMessageOne = (TextView) fragmentView.findViewById(R.id.fragment_return_detail_textview_sendmessage_one);
        textSendMessageOne.setText(mGetLanguage.getSendmessage());

        textCancel = (TextView) fragmentView.findViewById(R.id.fragment_return_detail_textview_cancel);
        textCancel.setText(mGetLanguage.getReturncancel());

        textCreatedLabel = (TextView) fragmentView.findViewById(R.id.fragment_return_detail_textview_created_lable);
        textCreatedLabel.setText(mGetLanguage.getCreatedon());

        // The hint goes on the TextInputLayout wrapper, not the EditText, so it can float above
        // the typed consignment number.
        layoutReason = (TextInputLayout)fragmentView.findViewById(R.id.fragment_return_form_relative_reason);
        layoutReason.setHint(mGetLanguage.getConsignmentmandatory());

        editReason = (EditText) fragmentView.findViewById(R.id.fragment_return_form_edittext_reason);

        listViewProducts = (ListView) fragmentView.findViewById(R.id.fragment_return_detail_listview);
        mRelativeLayoutMain = (RelativeLayout) fragmentView.findViewById(R.id.fragment_return_detail_relative_top);
        textOrderNumber = (TextView) fragmentView.findViewById(R.id.fragment_return_detail_textview_order_number);
        textStatus = (TextView) fragmentView.findViewById(R.id.fragment_return_detail_textview_status);
        textPackageCondition = (TextView) fragmentView.findViewById(R.id.fragment_return_detail_textview_package_condition);
        textResolutionType = (TextView) fragmentView.findViewById(R.id.fragment_return_detail_textview_resolution_type);
        textCreatedOn = (TextView) fragmentView.findViewById(R.id.fragment_return_detail_textview_createdon);
        textAdditionalInfo = (TextView) fragmentView.findViewById(R.id.fragment_return_detail_textview_additional_info);
        textAdminConsignmentNo = (TextView) fragmentView.findViewById(R.id.fragment_return_detail_textview_admin_consignment_no);
        mLinearLayoutConsignmentNo = (LinearLayout) fragmentView.findViewById(R.id.fragment_return_detail_linear_consignment_no);
        mLinearLayoutSendMessage = (LinearLayout) fragmentView.findViewById(R.id.fragment_return_detail_linear_sendmessage);
        mLinearLayoutCancel = (LinearLayout) fragmentView.findViewById(R.id.fragment_return_detail_linear_cancel);
        mLinearLayoutSendMessageOne = (LinearLayout) fragmentView.findViewById(R.id.fragment_return_detail_linear_sendmessageone);
        mLinearLayoutBoth = (LinearLayout) fragmentView.findViewById(R.id.fragment_return_detail_linear_both_buttons);
        mLinearLayoutImageMain = (LinearLayout) fragmentView.findViewById(R.id.fragment_return_detail_linear_images);

        // The stored login data supplies the user email that both background requests send to the
        // server.
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
        // The currency rate defaults to 1.0 only when no base currency is stored, and is then
        // overridden by any stored rate; for example, an empty base with a stored "3.5" ends at
        // 3.5. A stored rate that is not numeric makes Double.parseDouble throw.
        mSharedPreferencesCurrencyBase = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_BASE", Context.MODE_PRIVATE);
        mStringCurrencyBase = mSharedPreferencesCurrencyBase.getString("", "");
        if (mStringCurrencyBase.equalsIgnoreCase("")) {
            currencyRate = 1.0;
        }
        mSharedPreferencesCurrencyValue = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", Context.MODE_PRIVATE);
        if (!mSharedPreferencesCurrencyValue.getString("", "").equalsIgnoreCase("")) {
            currencyRate = Double.parseDouble(mSharedPreferencesCurrencyValue.getString("", ""));
        }

        mLinearLayoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCancelReturn();
            }
        });

        // Used when the return is still open. It needs a connection, and when delivery status is
        // "1" it also needs a non-empty consignment number. Only then does it open the message
        // list with the parcelled return detail and the trimmed consignment text.
        mLinearLayoutSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCommonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    mStringConsignment = editReason.getText().toString().trim();
                    // This reads index 0 of returnDetails, which holds an entry only after a
                    // successful load.
                    if (returnDetails.get(0).getDelivery_status().equalsIgnoreCase("1") && mStringConsignment.equalsIgnoreCase("")) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getEnterconsignmentmandatory()).show(mainActivity);
                    }else {
                        Fragment mFragment = new FragmentReturnsMessageList();
                        Bundle mBundle = new Bundle();
                        mBundle.putParcelable("returndata", mGetOrderData.getData().getDetail());
                        mBundle.putString("consignment", mStringConsignment);
                        mFragment.setArguments(mBundle);
                        mainActivity.addFragment(mFragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentReturnsMessageList.class.getName());
                    }
                }
            }
        });

        // Used when the return is solved or cancelled. It runs the same connectivity and
        // consignment checks as the two-button layout and opens the same message list.
        mLinearLayoutSendMessageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCommonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    mStringConsignment = editReason.getText().toString().trim();
                    if (returnDetails.get(0).getDelivery_status().equalsIgnoreCase("1") && mStringConsignment.equalsIgnoreCase("")) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getEnterconsignmentmandatory()).show(mainActivity);
                    }else {
                        Fragment mFragment = new FragmentReturnsMessageList();
                        Bundle mBundle = new Bundle();
                        mBundle.putParcelable("returndata", mGetOrderData.getData().getDetail());
                        mFragment.setArguments(mBundle);
                        mBundle.putString("consignment", mStringConsignment);
                        mainActivity.addFragment(mFragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentReturnsMessageList.class.getName());
                    }
                }
            }
        });

        // Returning false lets the list handle the touch itself, and passing false keeps the
        // parent free to intercept; because the list is sized to all its rows, scrolling is done
        // by the parent.
        listViewProducts.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        ClickGuard.guard(mLinearLayoutCancel);
        ClickGuard.guard(mLinearLayoutSendMessage);
        ClickGuard.guard(mLinearLayoutSendMessageOne);
        // The first load is started here rather than in onCreate, because fillOrderData writes
        // into the views bound above.
        getReturnDetailData();
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        RelativeLayout mRelativeLayoutOptions = (RelativeLayout) mainActivity.mRelativeLayoutOptions;
        if (mRelativeLayoutOptions != null) {
            mRelativeLayoutOptions.setVisibility(View.VISIBLE);
        }

        ImageView mImageViewSearch = (ImageView) mainActivity.mImageViewSearch;
        if (mImageViewSearch != null) {
            mImageViewSearch.setVisibility(View.VISIBLE);
        }

        ViewGroup toolbar = (ViewGroup) mainActivity.toolbar;
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads the return and then, like onResume, shows the activity's options bar, search icon
     * and toolbar again.
     */
    public void onResumeData() {
        getReturnDetailData();
        RelativeLayout mRelativeLayoutOptions = (RelativeLayout) mainActivity.mRelativeLayoutOptions;
        if (mRelativeLayoutOptions != null) {
            mRelativeLayoutOptions.setVisibility(View.VISIBLE);
        }

        ImageView mImageViewSearch = (ImageView) mainActivity.mImageViewSearch;
        if (mImageViewSearch != null) {
            mImageViewSearch.setVisibility(View.VISIBLE);
        }

        ViewGroup toolbar = (ViewGroup) mainActivity.toolbar;
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds one product row's views so a recycled row does not repeat its findViewById lookups; it
     * is stored as the row view's tag.
     */
    public class ViewHolder {
        TextView textPrice, textQty, textReason, textName, textSkuLabel, textQtyLabel, textPriceLabel;
        ImageView imageMain;
    }

    /**
     * Binds return products to rows. items is the list the adapter was given, productList here, so
     * getCount follows that list's current size.
     */
    public class MyBaseAdapter extends ArrayAdapter<GetReturnDetailsData.ItemList> {
        ArrayList<GetReturnDetailsData.ItemList> items;

        public MyBaseAdapter(Context mContext, int layoutResourceId, ArrayList<GetReturnDetailsData.ItemList> item) {
            super(mContext, layoutResourceId, item);
            items = item;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mainActivity.getLayoutInflater().inflate(R.layout.row_return_product, parent, false);

                holder.textPrice = (TextView) convertView.findViewById(R.id.row_return_products_textview_price);
                holder.textQty = (TextView) convertView.findViewById(R.id.row_return_products_textview_qty);
                holder.textReason = (TextView) convertView.findViewById(R.id.row_return_products_textview_reason);
                holder.textName = (TextView) convertView.findViewById(R.id.row_return_products_textview_name);
                holder.textPriceLabel = (TextView) convertView.findViewById(R.id.row_return_products_textview_price_lable);
                holder.textSkuLabel = (TextView) convertView.findViewById(R.id.row_return_products_textview_sku_lable);
                holder.textQtyLabel = (TextView) convertView.findViewById(R.id.row_return_products_textview_qty_lable);
                holder.imageMain = (ImageView) convertView.findViewById(R.id.row_return_products_imageview_main);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textPriceLabel.setText(mGetLanguage.getPricevalue());
            holder.textSkuLabel.setText(mGetLanguage.getReason());
            holder.textQtyLabel.setText(mGetLanguage.getQty());
            try {
                Picasso.with(getActivity()).load(items.get(position).getProduct_image()).placeholder(R.drawable.bg_placeholder).into(holder.imageMain);
            } catch (Exception e) {
                e.printStackTrace();
            }

            double price = Double.parseDouble(items.get(position).getProduct_price());
            // the currency symbol belongs to the single return detail, not to each product row
            mStringCurrencySymbolFinal = StringEscapeUtils.unescapeHtml(returnDetails.get(0).getCurrency_symbol());
            // A null, empty or literal "null" symbol is treated as no symbol, so the price shows
            // without a prefix.
            if (mStringCurrencySymbolFinal == null || mStringCurrencySymbolFinal.equalsIgnoreCase("") || mStringCurrencySymbolFinal.equalsIgnoreCase("null")) {
                mStringCurrencySymbolFinal = "";
            }
            // The symbol is joined to the formatted number with no space between them.
            holder.textPrice.setText(mStringCurrencySymbolFinal + Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, price, 0.0, "##,###,##0.##"));
            holder.textQty.setText(items.get(position).getProduct_qty());
            holder.textReason.setText(items.get(position).getReason_name());
            // The product name is followed by its SKU, e.g. "Shirt" and "SH-1" give "Shirt #SH-1".
            holder.textName.setText(items.get(position).getProduct_name() + " #" + items.get(position).getProduct_sku());
            return convertView;
        }
    }

    /**
     * Runs inside the loader and sends the user email with the order, return and product ids. It
     * returns nothing: the response goes into mGetOrderData for onLoadFinished. An exception is
     * printed and leaves mGetOrderData as it was.
     */
    public class GetReturnDetail extends TaskExecutor {
        protected GetReturnDetail(Context mContext, Bundle b) {
            super(mContext, b);
        }

        @Override
        protected Object execute() {
            try {
                FetchReturnDetailService fetchReturnDetailService = new FetchReturnDetailService();
                mGetOrderData = fetchReturnDetailService.fetchReturnData(mainActivity, mGetLoginData.getData().getUser().getApp_user_email(), mStringOrderId, mStringReturnId, mStringProductId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Cancels the return on the server. onPreExecute shows a progress dialog on the UI thread
     * before doInBackground posts the return id and user email to the cancel URL, and
     * onPostExecute dismisses the dialog and reports the outcome.
     */
    public class CancelReturnDataProcess extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            FetchCancelReturnService fetchOrderDataService = new FetchCancelReturnService();
            cancelResponse = fetchOrderDataService.fetchCancelReturnInfo(mainActivity, AllURL.NEW_CRM1_URL + Tags.CancelReturnWebservice, mStringReturnId, mGetLoginData.getData().getUser().getApp_user_email());
            return null;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new TransparentProgressDialog(mainActivity, 0, false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {

            if (isAdded()) {
                // Connectivity is checked after the request has finished; when offline at that
                // point, only the check-internet message is shown and the reply is ignored.
                if (!mCommonHelper.check_Internet(mainActivity)) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // With no reply, only the dialog is dismissed and no message is shown.
                    if (cancelResponse != null) {
                        // On status "1" the screen is switched to the cancelled state in place:
                        // the status text changes and only the single message button remains,
                        // without a new fetch.
                        if(cancelResponse.getStatus().equalsIgnoreCase("1")){
                            Snackbar.with(mainActivity).text(cancelResponse.getMsg()).show(mainActivity);
                            textStatus.setText(mGetLanguage.getCancelled());
                            mLinearLayoutBoth.setVisibility(View.GONE);
                            mLinearLayoutSendMessageOne.setVisibility(View.VISIBLE);
                        }else {
                            Snackbar.with(mainActivity).text(cancelResponse.getMsg()).show(mainActivity);
                        }

                    }
                }
            }
            super.onPostExecute(result);
        }
    }
}
