package com.fendano.FamilyShoppe.views;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;
import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.StoreCategoryVO;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.services.webservice.RelatedProductDetailService;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.TransparentProgressDialog;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.AttributeSelectionManagerTemp;
import com.fendano.FamilyShoppe.comman.utils.ui.CenterLockHorizontalScrollview;
import com.fendano.FamilyShoppe.comman.utils.ui.HorizontalListAdapter;
import com.fendano.FamilyShoppe.comman.utils.ui.ProductDetailBannerAdapter;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.AttributeVO;
import com.fendano.FamilyShoppe.vos.CustomOptionVO;
import com.fendano.FamilyShoppe.vos.OptionVO;
import com.fendano.FamilyShoppe.vos.PackageVO;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.ProductVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.fendano.FamilyShoppe.vos.SubAttributeVO;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Show product details.
 */
public class FragmentProductDetails extends NonCartFragment implements ViewPager.OnPageChangeListener, AttributeSelectionManagerTemp.OnAttributeChangeListener, View.OnClickListener {

    public static final String FRAGMENT_ID = "12";
    public static final String PARAM_PRODUCT_TYPE_CONFIGURABLE = "configurable";
    public static final String PARAM_PRODUCT_TYPE_SIMPLE = "simple";
    public EditText mEditTextTotalQty;
    public EditText mEdittextCustomTitle;
    public ArrayList<EditText> mEditTextArrayList;
    public SharedPreferences mSharedPreferencesZopimKey, mSharedPreferencesShare, mSharedPreferencesAndroidLink, mSharedPreferencesiOSLink, mSharedPreferencesSupplier;
    public SharedPreferences mSharedPreferencesCurrency, mSharedPreferencesCurrencyBase, mSharedPreferencesCurrencyValue, mSharedPreferencesGroupID, mSharedPreferencesInquiryForm;
    public View fragmentView = null;
    public Bundle mBundle;
    public CommonHelper mCommonHelper;
    public RelativeLayout mLinearLayoutRatingReviews, mRelativeLayoutMultipleMain, mRelativeLayoutRating;
    public RelativeLayout.LayoutParams mReLayoutParams;
    public RadioGroup.LayoutParams mRadioGroupLayoutParams;
    public TextView mTextViewViewPrice, mTextViewRequestPrice, mTextViewAttributeLable, mTextViewCustomeOptLable, mTextViewProductDetailLable, mTextViewOptionsTitle, mTextViewOptionsTitleSingle, mTextViewInStock;
    public ImageView mImageViewPlaceholder, mImageViewFavoriteCall;
    public TextView mTextViewSkuNumber, mTextViewMinimumQty, mTextViewFormLink, mTextViewMinimumQtyB2C, mTextViewMainPrice, mTextViewDiscountPrice, mTextViewDiscountPercentage, mTextViewCODButton, mTextViewCODAvailibity, mTextViewProductName, mTextViewMaxnimumQty, mTextViewProductType, mTextViewAlert;
    public RadioGroup mRadioGroup;
    public ServerResponseVO serverResponseVOLogout, mServerResponseVODelete;
    public Dialog mDialogZipcode;
    public SharedPreferences mPreferencesNotification, mPreferencesNumber, mPreferencesWishlistPrice, mPreferencesAppType, mPreferencesAppPlatform;
    public SharedPreferences.Editor mEditorSupplierId;
    public ProductDetailVO mProductDetailVO;
    public ImageView[] dots;
    public int dotsCount;
    public ImageView mImageViewAddToCart, mImageViewCOD, mImageViewFavorite, mImageViewShare, mImageViewArrow;
    public LinearLayout mLinearLayoutPriceWishlist, mLinearLayoutMainCustomMain;
    public LinearLayout mLinearLayoutSpecialPrice, mLinearLayoutUpdateQty, linearLayoutRelatedContainer;
    public LinearLayout mLinearLayoutAddToCart, mLinearLayoutWishlist, mLinearLayoutWishlistNew, mLinearLayoutForm, mLinearLayoutMainCustom, mLinearLayoutMainCustomViews, lnrAttributeContainer;
    public LinearLayout mLinearLayoutPriceSection, mLinearLayoutDiscount, mLinearLayoutCOD, mLinearLayoutPincode, mLinearLayoutCall, mTextViewMainDesc, mLinearLayoutAttributeMain, mRelativeLayoutReturn, mLinearMultipleMain, getmLinearLayoutWishlistPrice;
    public RelativeLayout mRelativeLayoutSize, mRelativeLayoutData, mRelativeLayoutRadio, mRelativeLayoutLink, mRelativeLayoutDetail, mRelativeLayoutShortDesc;
    public TextView mTextViewAttributeTitle, mTextViewTotalRating, mTextViewReturnDetail, mTextViewAvgRating, mTextViewTotalReviews, mTextViewWishlist, mTextViewWishlistNew;
    public TextView mTextViewDialogCancel, mTextViewDialogOK, mTextViewReturnLable, mTextViewQtylable, mTextViewQtyMinus, mTextViewQtyPlus, mTextViewFormSize;
    public CenterLockHorizontalScrollview horizontalSrollViewOtherItems;
    public ViewPager mViewPagerTop;
    public StickyScrollView mStickyScrollView;
    public ServerResponseVO serverResponseVO;
    public LinearLayout pager_indicator;
    public ProductDetailBannerAdapter mAdapter;
    public PostParseGet mPostParseGet;
    public RelatedProductDetailService mRelatedProductDetailService;
    public ServerResponseVO mServerResponseVOCOD;
    public ProgressBar mProgressBarMain, mProgressBarRelated;
    /*Variable of Custom Option*/
    public PackageVO tempPackageVO;
    public AttributeSelectionManagerTemp manager;
    public Dialog popupViewSingleSelection;
    public HorizontalListAdapter scrollAdapter;
    public LinearLayout mLinearLayoutBottomButtons, mLinearLayoutCartWishlist;
    public TextView txtBottomItemTitle, mTextViewAddToCart;
    public ServerResponseVO serverResponseVOCart;
    public ArrayList<OptionVO> optionVOArrayListSingleMain;
    public ServerResponseVO serverResponseVOWishlist;
    public String mStringSkuName = "", mStringSkuEnable = "", mStringSku = "";
    public String mStringJson = "", mStringZipcode = "";
    public int mIntQty = 1, mIntAvailableQty = 1, mIntMaxQty = 0, mIntTotalQty = 1;
    public DBService mDbService;
    public double totalPrice = 0.0, selectedPrice = 0.0, discountPrice = 0.0, discountTotalPrice = 0.0;
    double basePrice = 0.0, specialPrice = 0.0, firstOptionPrice = 0.0, secondOptionPrice = 0.0, firstOptionSpecialPrice = 0.0, secondOptionSpecialPrice = 0.0;
    double mainPrice = 0.0, mainSpecialPrice = 0.0, customOptionPrice = 0.0, customOptionTotal = 0.0, finalPrice = 0.0;
    public GetLoginData mGetLoginData;
    public String mStringAppPlatform = "", mStringCurrencySymbol = "";
    public String mStringSupplierId = "", mStringProductId = "", mStringAppType = "";
    public String mStringAndroidId = "", selectedPackageID = "", mStringCustomOptonID = "";
    public String mStringCurrencyBase = "", mStringAndroidLink = "", mStringiOSLink = "", optionString = "", newStringOption = "";
    public String mStringWishlistPrice = "";
    public String mStringCallNumber = "";
    public String mStringInquiryForm = "";
    public MainActivity mainActivity;
    public String mStringSingleName = "", mStringSingleID = "", mStringFinalName = "", mStringFinalID = "";
    public String mStringMultipleNameFirst = "", mStringMultipleNameSecond = "", mStringMultipleNameFirstID = "", mStringMultipleNameSecondID = "";
    public String mStringGroupID = "";
    public String mStringShareApp = "", mStringCurrency = "";
    public ArrayList<AttributeVO> attributeVOs = new ArrayList<AttributeVO>(0);
    public HashMap<String, ArrayList<SubAttributeVO>> stringSubAttributeVOHashMap = new HashMap<String, ArrayList<SubAttributeVO>>(
            0);
    public HashMap<String, PackageVO> stringPackageVOHashMap = new HashMap<String, PackageVO>(0);
    public HashMap<CustomOptionVO, ArrayList<OptionVO>> optionHashMap = new HashMap<CustomOptionVO, ArrayList<OptionVO>>(0);
    DecimalFormat decimalFormat;
    TransparentProgressDialog progressDialog;
    int selectedPosition = 0;
    EditText editText;
    ArrayList<ProductDetailVO> cartItems;
    ArrayList<ProductVO> productList;
    ArrayList<String> optionNames;
    WebView webViewDescription;
    List<String> optionList;
    static ArrayList<String> imageUrls;
    SharedPreferences.Editor editorGroupId;
    private GetLanguageData.GetLanguage mGetLanguage;

    boolean isConfigurable;
    boolean isDataLoaded, isRelatedLoaded;
    boolean hasSelectedOption = false;
    boolean isCustomOptionSelected = false;
    boolean isAddedToCart = false;
    boolean isInquiry = false;
    ArrayList<StoreCategoryVO> storeCategories;
    static JSONArray jsonArray;
    static List<String> attributeValues;
    static boolean noCustomOptions;
    static String firstAttributeId = "";
    static String firstOptionValue = "";
    static String defaultString = "";
    static String secondOptionValue = "";
    ArrayList<Integer> firstOptionPrices = new ArrayList<Integer>();
    ArrayList<Integer> optionIndexes = new ArrayList<Integer>();
    boolean isFavorite = false;

    public static String packageFirstImage() {
        String imgPath = "";
        if (imageUrls != null && imageUrls.size() > 0)
            imgPath = imageUrls.get(0);
        else
            imgPath = "";
        return imgPath;
    }


    private void setUiPageViewController() {

        pager_indicator.removeAllViews();
        dotsCount = mAdapter.getCount();
        Utility.debugger("Android dotsCount...." + dotsCount);
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(mainActivity);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselection));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            params.setMargins(3, 0, 3, 0);

            pager_indicator.addView(dots[i], params);
        }


        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selection));
    }


    public static JSONArray createCustomOptionJsonSingleNew() {
        JSONObject custom_options_attributes = new JSONObject();
        if (noCustomOptions) {
            try {
                jsonArray = new JSONArray();
                custom_options_attributes.put("custom_option", jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonArray = new JSONArray();
                if (!firstAttributeId.equalsIgnoreCase("")) {
                    Utility.debugger("Android newValue_newValue111...");
                    jsonObject.put("attribute_id", firstAttributeId);
                    jsonObject.put("value", firstOptionValue);
                    jsonArray.put(jsonObject);
                }
                JSONObject jsonObject1 = new JSONObject();
                if (!defaultString.equalsIgnoreCase("")) {
                    Utility.debugger("Android newValue_newValue222...");
                    jsonObject1.put("attribute_id", defaultString);
                    jsonObject1.put("value", secondOptionValue);
                    jsonArray.put(jsonObject1);
                }
                Utility.debugger("Android newValue_newValue..." + jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                custom_options_attributes.put("custom_option", jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Utility.debugger("Android 11 single array.." + jsonArray);
        return jsonArray;
    }

    public static JSONArray customOptionSingleSelection() {
        JSONObject custom_options_attributes = new JSONObject();
        try {
            if (jsonArray == null) {
                jsonArray = new JSONArray();
                custom_options_attributes.put("custom_option", jsonArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utility.debugger("Android finallll.." + jsonArray);
        return jsonArray;
    }
}
