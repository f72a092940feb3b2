package com.fendano.FamilyShoppe.views;

import android.app.Dialog;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.StoreCategoryVO;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.services.webservice.RelatedProductDetailService;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.AttributeSelectionManagerTemp;
import com.fendano.FamilyShoppe.comman.utils.ui.ProductDetailBannerAdapter;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.CustomOptionVO;
import com.fendano.FamilyShoppe.vos.OptionVO;
import com.fendano.FamilyShoppe.vos.PackageVO;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.ProductVO;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;

public class FragmentProductDetails extends NonCartFragment
        implements ViewPager.OnPageChangeListener, View.OnClickListener, AttributeSelectionManagerTemp.OnAttributeChangeListener {

    public int dotsCount;
    public ProductDetailBannerAdapter mAdapter;
    public String mStringSku = "";
    public String mStringProductId = "";
    public String mStringJson = "";
    public ProductDetailVO mProductDetailVO;
    public GetLoginData mGetLoginData;
    public DBService mDbService;
    public TextView mTextViewInStock, mTextViewMainPrice, mTextViewDiscountPrice, mTextViewMinimumQty, mTextViewMinimumQtyB2C;
    public int mIntQty = 1;
    public int mIntTotalQty = 1;
    public String selectedPackageID = "";
    public double selectedPrice = 0.0;
    public double discountPrice = 0.0;
    public double discountTotalPrice = 0.0;

    public ImageView mImageViewPlaceholder;

    public MainActivity mainActivity;
    public ViewPager mViewPagerTop;
    public Bundle mBundle;
    public PostParseGet mPostParseGet;
    DecimalFormat decimalFormat;
    public CommonHelper mCommonHelper;
    public ArrayList<EditText> mEditTextArrayList;
    public ArrayList<OptionVO> optionVOArrayListSingleMain;
    public RelativeLayout mRelativeLayoutMultipleMain, mRelativeLayoutRadio;
    public Dialog popupViewSingleSelection;
    public HashMap<String, PackageVO> stringPackageVOHashMap = new HashMap<>(0);
    public double totalPrice = 0.0;
    public RelatedProductDetailService mRelatedProductDetailService;
    private GetLanguageData.GetLanguage mGetLanguage;
    ArrayList<ProductDetailVO> cartItems;
    ArrayList<ProductVO> productList;
    ArrayList<StoreCategoryVO> storeCategories;
    boolean inStock = false, isLoading, fromOrder;
    double currencyRate = 0.0;
    List<String> optionList;
    ArrayList<String> optionLabels;
    static ArrayList<String> imageUrls;
    static JSONArray jsonArray;
    static List<String> attributeValues;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        decimalFormat = new DecimalFormat("##,###,##0.##");
        mPostParseGet = new PostParseGet(mainActivity);
        mCommonHelper = new CommonHelper();
        mRelatedProductDetailService = new RelatedProductDetailService();
        optionLabels = new ArrayList<>();
        productList = new ArrayList<>();
        cartItems = new ArrayList<>();
        storeCategories = new ArrayList<>();
        mEditTextArrayList = new ArrayList<>();
        optionVOArrayListSingleMain = new ArrayList<>();
        mGetLoginData = new GetLoginData();
        mBundle = getArguments();
        mDbService = new DBService();
        jsonArray = new JSONArray();
        attributeValues = new ArrayList<>();
        optionList = new ArrayList<>();
        mGetLanguage = new GetLanguageData.GetLanguage();

        if (mBundle != null) {
            mStringSku = getArguments().getString(Tags.Sku_id);
            mStringProductId = getArguments().getString(Tags.Product_id);
            mStringJson = getArguments().getString(Tags.Product_json);
            fromOrder = getArguments().getBoolean(Tags.isFromOrder);
            isLoading = getArguments().getBoolean(Tags.isForSearchHide);
        }


        if (mStringSku == null) {
            mStringSku = "";
        }

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

    }


    @Override
    public void onAttributeChanged(String s) {
        Utility.debugger("Android onAttributeChanged called id..." + s);
        if (stringPackageVOHashMap.get(s) != null) {
            Utility.debugger("Android config stock status..." + stringPackageVOHashMap.get(s).getStockStatus());
            if (stringPackageVOHashMap.get(s).getStockStatus() == 1) {
                inStock = true;
                mTextViewInStock.setText(mGetLanguage.getInstock());
                mTextViewInStock.setTextColor(getResources().getColor(R.color.green_instock));
                mTextViewMinimumQty.setVisibility(View.VISIBLE);
                mTextViewMinimumQtyB2C.setVisibility(View.VISIBLE);
                mTextViewInStock.setVisibility(View.VISIBLE);
            } else {
                inStock = false;
                selectedPackageID = null;
                mTextViewInStock.setText(mGetLanguage.getOutofstock());
                mTextViewInStock.setTextColor(getResources().getColor(R.color.red_color));
                mTextViewMinimumQty.setVisibility(View.GONE);
                mTextViewMinimumQtyB2C.setVisibility(View.GONE);
                mTextViewInStock.setVisibility(View.VISIBLE);
            }

            //set image and price.
            selectedPackageID = s;
            Utility.debugger("Android selectedPackageID..." + selectedPackageID);
            mProductDetailVO.setMagentoId(stringPackageVOHashMap.get(s).getSubProductId());
            mProductDetailVO.setSelectedPakageId(selectedPackageID);
            mProductDetailVO.setMinimumQty(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getMinimumQuantity()));
            mProductDetailVO.setMaximumQty(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getMaximumQuantity()));

            if (stringPackageVOHashMap.get(selectedPackageID).getImageUrls() != null && stringPackageVOHashMap.get(selectedPackageID).getImageUrls().size() > 0) {
                imageUrls.clear();
                imageUrls.addAll(stringPackageVOHashMap.get(selectedPackageID).getImageUrls());

                mAdapter = new ProductDetailBannerAdapter(mainActivity, imageUrls);
                mViewPagerTop.setAdapter(mAdapter);
                dotsCount = 0;
                mAdapter.notifyDataSetChanged();
                mViewPagerTop.setOnPageChangeListener(this);
                setUiPageViewController();
                mViewPagerTop.setCurrentItem(0);
                mImageViewPlaceholder.setVisibility(View.GONE);
            } else if (mProductDetailVO.getImageUrls() != null && mProductDetailVO.getImageUrls().size() > 0) {
                imageUrls.clear();
                imageUrls.addAll(mProductDetailVO.getImageUrls());

                mAdapter = new ProductDetailBannerAdapter(mainActivity, imageUrls);
                mViewPagerTop.setAdapter(mAdapter);
                dotsCount = 0;
                mAdapter.notifyDataSetChanged();
                mViewPagerTop.setOnPageChangeListener(this);
                setUiPageViewController();
                mViewPagerTop.setCurrentItem(0);
                mImageViewPlaceholder.setVisibility(View.GONE);
            } else {
                mViewPagerTop.setVisibility(View.GONE);
                mImageViewPlaceholder.setVisibility(View.VISIBLE);
            }

            //do work with qty and addcart button for price change.
            try {
                mIntQty = Integer.parseInt(mProductDetailVO.getMinimumQty());
                mIntTotalQty = Integer.parseInt(mProductDetailVO.getMinimumQty());
            } catch (Exception e) {
                mIntQty = 1;
                mIntTotalQty = 1;
                e.printStackTrace();
            }

            selectedPrice = stringPackageVOHashMap.get(selectedPackageID).getPackagePrice();
            Utility.debugger("Android selectedPrice..." + selectedPrice);
            discountPrice = stringPackageVOHashMap.get(selectedPackageID).getSpecialPrice();

            totalPrice = selectedPrice;
            discountTotalPrice = discountPrice;
            Utility.debugger("Android totalPrice..." + totalPrice);
            mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, selectedPrice, currencyRate, "##,###,##0.##"));

            if (discountPrice != 0) {
                mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, discountPrice, currencyRate, "##,###,##0.##"));
            } else {
                mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, selectedPrice, currencyRate, "##,###,##0.##"));
            }

        } else {
            inStock = false;
            Utility.debugger("Android on attributechange in else...");
        }

        updateCartUI();
    }


    @Override
    public void onClick(View v) {

        CustomOptionVO customOptionVO = (CustomOptionVO) v.getTag();

        if (customOptionVO.getType().equalsIgnoreCase(Tags.CUSTOM_SINGLESELECTION_VIEW)) {
            mRelativeLayoutRadio.setVisibility(View.VISIBLE);
            mRelativeLayoutMultipleMain.setVisibility(View.GONE);
            singleOptionsView(customOptionVO, customOptionVO.getmOptionVOs(), (EditText) v, false);

            Window window = popupViewSingleSelection.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            wlp.height = 850;
            window.setAttributes(wlp);

            popupViewSingleSelection.show();

        } else if (customOptionVO.getType().equalsIgnoreCase(Tags.CUSTOM_MULTIPLESELECTION_VIEW)) {

            mRelativeLayoutRadio.setVisibility(View.GONE);
            mRelativeLayoutMultipleMain.setVisibility(View.VISIBLE);
            multipleOptionsView(customOptionVO, customOptionVO.getmOptionVOs(), (EditText) v, false);

            Window window = popupViewSingleSelection.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            wlp.height = 850;
            window.setAttributes(wlp);

            popupViewSingleSelection.show();
        }
    }

}
