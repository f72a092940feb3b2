package com.fendano.FamilyShoppe.views;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.fendano.FamilyShoppe.comman.loaders.LoaderTaskWithoutProgressDialog;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.ClickGuard;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.CustomViewPager;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.AttributeSelectionManagerTemp;
import com.fendano.FamilyShoppe.comman.utils.ui.CenterLockHorizontalScrollviewAttribute;
import com.fendano.FamilyShoppe.comman.utils.ui.HorizontalListAdapterAttribute;
import com.fendano.FamilyShoppe.comman.utils.ui.ProductDetailBannerAdapter;
import com.fendano.FamilyShoppe.comman.utils.ui.ZeroChildException;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.CustomOptionVO;
import com.fendano.FamilyShoppe.vos.PackageVO;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.ProductVO;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;

public class FragmentProductDetails extends NonCartFragment implements OnClickListener, ViewPager.OnPageChangeListener, AttributeSelectionManagerTemp.OnAttributeChangeListener {

    static ArrayList<String> imageUrls;
    static JSONArray jsonArray;
    static String textValue = "";
    WebView webViewDescription;
    public ProgressBar mProgressBarRelated, mProgressBarMain;
    public CommonHelper mCommonHelper;
    public PostParseGet mPostParseGet;
    public ImageView mImageViewArrow, mImageViewShare, mImageViewCOD,
            mImageViewFavorite, mImageViewFavoriteCall, mImageViewAddToCart, mImageViewPlaceholder;
    public TextView mTextViewProductName, mTextViewAttributeTitle, mTextViewMainPrice,
            mTextViewDiscountPrice, mTextViewDiscountPercentage, mTextViewAvgRating,
            mTextViewMinimumQty, mTextViewAddToCart, mTextViewFormSize,
            mTextViewMinimumQtyB2C, mTextViewFormLink, mTextViewMaxnimumQty, mTextViewCODAvailibity, mTextViewInStock, mTextViewCODButton, mTextViewOptionsTitleSingle,
            mTextViewProductDetailLable, mTextViewProductType, mTextViewAttributeLable,
            mTextViewQtyMinus, mTextViewOptionsTitle, mTextViewDialogCancel, mTextViewDialogOK, mTextViewCustomeOptLable;
    public LinearLayout mLinearLayoutCall, mLinearLayoutDiscount, mLinearLayoutSpecialPrice, mLinearLayoutPriceWishlist, mLinearLayoutBottomButtons, lnrAttributeContainer, mLinearLayoutAddToCart, mLinearLayoutForm;
    public RelativeLayout mRelativeLayoutShortDesc, mRelativeLayoutLink, mRelativeLayoutSize, mRelativeLayoutDetail, mRelativeLayoutRating, mRelativeLayoutData, mRelativeLayoutMultipleMain, mRelativeLayoutRadio;
    public LinearLayout mLinearLayoutWishlist, mLinearLayoutWishlistNew, mLinearLayoutCartWishlist, getmLinearLayoutWishlistPrice, mLinearLayoutUpdateQty, mLinearLayoutCOD, mLinearLayoutPincode, mLinearLayoutAttributeMain, mTextViewMainDesc, mLinearLayoutMainCustomViews, mLinearMultipleMain, mLinearLayoutMainCustomMain, mLinearLayoutMainCustom, mRelativeLayoutReturn;
    public EditText mEditTextTotalQty, mEdittextCustomTitle;
    public RelativeLayout mLinearLayoutRatingReviews;
    public LinearLayout mLinearLayoutPriceSection, linearLayoutRelatedContainer;
    public ProductDetailVO mProductDetailVO;
    public StickyScrollView mStickyScrollView;
    public ProductDetailBannerAdapter mAdapter;
    public SharedPreferences mPreferencesNumber, mSharedPreferencesAndroidLink, mPreferencesNotification, mPreferencesWishlistPrice, mSharedPreferencesCurrencyValue,
            mPreferencesAppType, mPreferencesAppPlatform,
            mSharedPreferencesSupplier, mSharedPreferencesGroupID, mSharedPreferencesZopimKey, mSharedPreferencesInquiryForm, mSharedPreferencesiOSLink, mSharedPreferencesShare, mSharedPreferencesCurrencyBase, mSharedPreferencesCurrency;
    public GetLoginData mGetLoginData;
    public SharedPreferences.Editor mEditorSupplierId;
    public RadioGroup mRadioGroup;
    public MainActivity mainActivity;
    public ArrayList<EditText> mEditTextArrayList;
    private GetLanguageData.GetLanguage mGetLanguage;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = layoutInflater.inflate(R.layout.fragment_product_details_new_design, container, false);

        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);

        mTextViewProductType = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_product_type);
        mTextViewProductType.setText(mGetLanguage.getUpdateqty());
        mTextViewQtylable = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_qty_lable);
        mTextViewQtylable.setText(mGetLanguage.getQty());
        mTextViewAttributeLable = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_text_attributes_lable);
        mTextViewAttributeLable.setText(mGetLanguage.getAttribute());
        mTextViewCustomeOptLable = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_custom_options_title);
        mTextViewCustomeOptLable.setText(mGetLanguage.getCustomizeproduct());
        mTextViewReturnLable = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_return_lable);
        mTextViewReturnLable.setText(mGetLanguage.getReturnpolicy());
        mTextViewProductDetailLable = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_product_detail_lable);
        mTextViewProductDetailLable.setText(mGetLanguage.getProductdescription());
        mTextViewWishlist = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_wishlist);
        mTextViewWishlist.setText(mGetLanguage.getWishlist());
        mTextViewWishlistNew = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_wishlist_new);
        mTextViewWishlistNew.setText(mGetLanguage.getWishlist());
        mStickyScrollView = (StickyScrollView) fragmentView.findViewById(R.id.fragment_product_details_new_design_new_scrollview);
        mViewPagerTop = (CustomViewPager) fragmentView.findViewById(R.id.fragment_product_details_new_design_viewpager_top);
        pager_indicator = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_indicator);
        linearLayoutRelatedContainer = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_related_container);
        mImageViewShare = (ImageView) fragmentView.findViewById(R.id.fragment_product_details_new_design_imageview_share);
        mImageViewArrow = (ImageView) fragmentView.findViewById(R.id.fragment_product_details_new_design_imageview_right_arrow);
        mImageViewCOD = (ImageView) fragmentView.findViewById(R.id.fragment_product_details_new_design_imageview_cod_availibility);
        mTextViewProductName = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_product_name);
        mTextViewAttributeTitle = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_attribute_title);
        mTextViewMainPrice = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_main_price);
        mTextViewAvgRating = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_star);
        mTextViewTotalRating = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_total_ratings);
        mTextViewTotalReviews = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_total_reviews);
        mTextViewCODAvailibity = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_cod_availibility);
        mTextViewCODAvailibity.setText(mGetLanguage.getCheckcodavailability());
        mTextViewCODButton = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_check_cod);
        mTextViewCODButton.setText(mGetLanguage.getCheck());
        mTextViewMainDesc = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_relative_package_detail);
        mLinearLayoutDiscount = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_linear_discount);
        mLinearLayoutSpecialPrice = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_linear_special_price);
        mTextViewDiscountPrice = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_discount_price);
        mTextViewDiscountPercentage = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_discount_value);
        webViewDescription = (WebView) fragmentView.findViewById(R.id.fragment_full_description_webview);
        mTextViewSkuNumber = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_sku_code);
        mTextViewInStock = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_stock);

        mImageViewAddToCart = (ImageView) fragmentView.findViewById(R.id.fragment_product_details_new_design_imageview_cart);
        mTextViewAddToCart = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_cart);
        mTextViewAddToCart.setText(mGetLanguage.getAddtocart());

        mImageViewFavorite = (ImageView) fragmentView.findViewById(R.id.fragment_product_details_new_design_imageview_wishlist);
        mImageViewFavoriteCall = (ImageView) fragmentView.findViewById(R.id.fragment_product_details_new_design_imageview_wishlist_new);
        mImageViewPlaceholder = (ImageView) fragmentView.findViewById(R.id.fragment_product_details_new_design_imageview_placeholder);

        mProgressBarMain = (ProgressBar) fragmentView.findViewById(R.id.fragment_product_details_new_design_progressbar);
        mProgressBarRelated = (ProgressBar) fragmentView.findViewById(R.id.fragment_product_details_new_design_pgbProductDetailsRelated);

        mRelativeLayoutData = (RelativeLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_relative_data);
        mRelativeLayoutDetail = (RelativeLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_relative_product_detail_lable);
        mRelativeLayoutShortDesc = (RelativeLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_relative_product_detail_short);

        mRelativeLayoutRating = (RelativeLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_star);
        mRelativeLayoutReturn = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_relative_return);
        mLinearLayoutAddToCart = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_linear_add_to_cart);
        mLinearLayoutPriceWishlist = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_linear_price_wishlist);
        mLinearLayoutWishlist = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_linear_add_to_wishlist);
        mLinearLayoutWishlistNew = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_linear_add_to_wishlist_new);
        mLinearLayoutUpdateQty = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_linear_qty);
        mLinearLayoutPincode = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_linear_cod_check);
        mLinearLayoutBottomButtons = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_linear_bottom_menu);
        lnrAttributeContainer = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_linear_main_attributes);
        mLinearLayoutAttributeMain = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_linear_main_attributes_main);
        mLinearLayoutCOD = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_zipcode_check);
        mLinearLayoutCall = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_details_linear_buttons_call);
        mTextViewRequestPrice = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_call);
        mTextViewRequestPrice.setText(mGetLanguage.getRequestforprice());
        mLinearLayoutCartWishlist = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_details_linear_buttons);
        getmLinearLayoutWishlistPrice = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_details_linear_buttons_wishlist_price);
        mTextViewViewPrice = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_price_wishlist);
        mTextViewViewPrice.setText(mGetLanguage.getRequestforprice());
        mLinearLayoutPriceSection = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_linear_price_section);
        mLinearLayoutRatingReviews = (RelativeLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_relative_rating_review_average);

        mEditTextTotalQty = (EditText) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_total_qty);
        mTextViewQtyMinus = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_qty_minus);
        mTextViewQtyPlus = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_qty_plus);

        mTextViewMaxnimumQty = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_maximum_qty);
        mTextViewMinimumQty = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_minimum_qty);
        mTextViewMinimumQtyB2C = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_minimum_qty_b2c);
        mLinearLayoutForm = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_linear_form_link);
        mLinearLayoutMainCustomViews = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_linear_custom_view);
        mLinearLayoutMainCustom = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_linear_custom_view_main);
        mLinearLayoutMainCustomMain = (LinearLayout) fragmentView.findViewById(R.id.fragment_product_details_new_design_linear_custom_main);

        mTextViewReturnDetail = (TextView) fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_return_detail);

        DisplayMetrics displayMetrics = mainActivity.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        popupViewSingleSelection = new Dialog(mainActivity);
        popupViewSingleSelection.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupViewSingleSelection.setContentView(R.layout.dialog_singleselection);
        popupViewSingleSelection.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mRadioGroup = (RadioGroup) popupViewSingleSelection.findViewById(R.id.dialog_singleselection_radiogroup);
        mRelativeLayoutMultipleMain = (RelativeLayout) popupViewSingleSelection.findViewById(R.id.dialog_singleselection_relative_multiple);
        mRelativeLayoutRadio = (RelativeLayout) popupViewSingleSelection.findViewById(R.id.dialog_singleselection_relative_singleselection);
        mLinearMultipleMain = (LinearLayout) popupViewSingleSelection.findViewById(R.id.dialog_singleselection_linear_multiple);
        mTextViewDialogOK = (TextView) popupViewSingleSelection.findViewById(R.id.dialog_singleselection_textview_ok);
        mTextViewDialogCancel = (TextView) popupViewSingleSelection.findViewById(R.id.dialog_singleselection_textview_cancel);
        mTextViewOptionsTitle = (TextView) popupViewSingleSelection.findViewById(R.id.dialog_singleselection_textview_title);
        mTextViewOptionsTitleSingle = (TextView) popupViewSingleSelection.findViewById(R.id.dialog_singleselection_textview_title_single);

        mStringAndroidId = Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth - 150, screenHeight - 500);
        mRelativeLayoutMultipleMain.setLayoutParams(params);

        imageUrls = new ArrayList<>();
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
        mStringCurrencySymbol = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", Context.MODE_PRIVATE).getString("", "");
        Utility.debugger("Android splash currency..." + mStringCurrencySymbol);

        if (!mStringCurrencySymbol.equalsIgnoreCase("")) {
            Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(mStringCurrencySymbol);
        }

        mAdapter = new ProductDetailBannerAdapter(mainActivity, imageUrls);
        mViewPagerTop.setAdapter(mAdapter);
        mViewPagerTop.setOnPageChangeListener(this);

        mViewPagerTop.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return false;
            }
        });

        mSharedPreferencesGroupID = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, Context.MODE_PRIVATE);
        mStringGroupID = mSharedPreferencesGroupID.getString(Tags.GROUP_ID, "");
        editorGroupId = mSharedPreferencesGroupID.edit();

        mSharedPreferencesZopimKey = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, Context.MODE_PRIVATE);
        mStringSkuName = mSharedPreferencesZopimKey.getString("skuname", "");
        mStringSkuEnable = mSharedPreferencesZopimKey.getString("skuenabled", "");

        mSharedPreferencesCurrencyBase = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_BASE", Context.MODE_PRIVATE);
        mStringCurrencyBase = mSharedPreferencesCurrencyBase.getString("", "");

        mSharedPreferencesInquiryForm = mainActivity.getSharedPreferences("SHARED_PREFRENCE_INQUIRY_FORM", Context.MODE_PRIVATE);
        mStringInquiryForm = mSharedPreferencesInquiryForm.getString(Tags.TAG_INQUIRY_FORM, "");
        Utility.debugger("Android mStringInquiryForm value...." + mStringInquiryForm);

        mSharedPreferencesCurrencyValue = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", Context.MODE_PRIVATE);
        mPreferencesWishlistPrice = mainActivity.getSharedPreferences("SHARED_PREFRENCE_WISHLIST_PRICE", Context.MODE_PRIVATE);
        mStringWishlistPrice = mPreferencesWishlistPrice.getString(Tags.TAG_WISHLIST_PRICE, "");
        Utility.debugger("Android mStringWishlistPrice detail...." + mStringWishlistPrice);

        mSharedPreferencesShare = mainActivity.getSharedPreferences("SHARE_APP", Context.MODE_PRIVATE);
        mStringShareApp = mSharedPreferencesShare.getString("SHARE_APP_VALUE", " ");

        mSharedPreferencesCurrency = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY", Context.MODE_PRIVATE);
        mStringCurrency = mSharedPreferencesCurrency.getString("", "");
        Utility.debugger("Android mStringCurrency detail...." + mStringCurrency);

        mPreferencesNumber = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CALL_FOR_PRICE", Context.MODE_PRIVATE);
        mStringCallNumber = mPreferencesNumber.getString(Tags.TAG_CALL_FOR_PRICE, " ");
        Utility.debugger("Android mStringCallNumber detail...." + mStringCallNumber);


        if (mStringWishlistPrice.equalsIgnoreCase("0")) {

            if (mStringInquiryForm.equalsIgnoreCase("1")) {
                mTextViewRequestPrice.setText(mGetLanguage.getRequestforprice());
            } else {
                mTextViewRequestPrice.setText(mGetLanguage.getGetprice());
            }

            getmLinearLayoutWishlistPrice.setVisibility(View.GONE);
            mLinearLayoutCartWishlist.setVisibility(View.GONE);
            mLinearLayoutCall.setVisibility(View.VISIBLE);
            mLinearLayoutPriceSection.setVisibility(View.GONE);
        } else if (mStringWishlistPrice.equalsIgnoreCase("1")) {
            getmLinearLayoutWishlistPrice.setVisibility(View.GONE);
            mLinearLayoutCartWishlist.setVisibility(View.VISIBLE);
            mLinearLayoutCall.setVisibility(View.GONE);
            mLinearLayoutPriceSection.setVisibility(View.VISIBLE);
        } else if (mStringWishlistPrice.equalsIgnoreCase("2")) {
            mTextViewViewPrice.setText(mGetLanguage.getGetprice());

            if (mStringInquiryForm.equalsIgnoreCase("1")) {
                mTextViewViewPrice.setText(mGetLanguage.getRequestforprice());
            } else {
                mTextViewViewPrice.setText(mGetLanguage.getGetprice());
            }

            getmLinearLayoutWishlistPrice.setVisibility(View.VISIBLE);
            mLinearLayoutCartWishlist.setVisibility(View.GONE);
            mLinearLayoutCall.setVisibility(View.GONE);
            mLinearLayoutPriceSection.setVisibility(View.GONE);

        } else if (mStringWishlistPrice.equalsIgnoreCase("3")) {
            mTextViewViewPrice.setText(mGetLanguage.getViewprice());

            if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                getmLinearLayoutWishlistPrice.setVisibility(View.VISIBLE);
                mLinearLayoutCartWishlist.setVisibility(View.GONE);
                mLinearLayoutCall.setVisibility(View.GONE);
                mLinearLayoutPriceSection.setVisibility(View.GONE);
            } else {
                getmLinearLayoutWishlistPrice.setVisibility(View.GONE);
                mLinearLayoutCartWishlist.setVisibility(View.VISIBLE);
                mLinearLayoutCall.setVisibility(View.GONE);
                mLinearLayoutPriceSection.setVisibility(View.VISIBLE);
            }
        }

        if (mStringCurrencyBase.equalsIgnoreCase("")) {
            currencyRate = 1.000d;
        }

        if (!mSharedPreferencesCurrencyValue.getString("", "").equalsIgnoreCase("")) {
            currencyRate = Double.parseDouble(mSharedPreferencesCurrencyValue.getString("", ""));
        }

        mSharedPreferencesAndroidLink = mainActivity.getSharedPreferences("SHARED_PREFRENCE_ANDROID_APP", Context.MODE_PRIVATE);
        mStringAndroidLink = mSharedPreferencesAndroidLink.getString(Tags.TAG_ANDROID_APP, "");

        mSharedPreferencesiOSLink = mainActivity.getSharedPreferences("SHARED_PREFRENCE_IOS_APP", Context.MODE_PRIVATE);
        mStringiOSLink = mSharedPreferencesiOSLink.getString(Tags.TAG_IOS_APP, "");

        mPreferencesAppType = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_TYPE, Context.MODE_PRIVATE);
        mStringAppType = mPreferencesAppType.getString(Tags.APPKEY, "");

        mPreferencesNotification = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, Context.MODE_PRIVATE);
        mPreferencesNotification.edit().clear().commit();

        mSharedPreferencesSupplier = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, Context.MODE_PRIVATE);
        mStringSupplierId = mSharedPreferencesSupplier.getString(Tags.TAG_SUP_ID, "");
        mEditorSupplierId = mSharedPreferencesSupplier.edit();

        mPreferencesAppPlatform = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_PLATFORM, Context.MODE_PRIVATE);
        mStringAppPlatform = mPreferencesAppPlatform.getString(Tags.PLATFORMKEY, "");

        if (mStringAppType.equalsIgnoreCase("B2C"))
            mLinearLayoutUpdateQty.setVisibility(View.GONE);
        else
            mLinearLayoutUpdateQty.setVisibility(View.VISIBLE);

        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }

            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                GetProductDetails getProductDetails = new GetProductDetails(mainActivity, null);
                return new LoaderTaskWithoutProgressDialog<>(mainActivity, getProductDetails);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor loadedObject) {
                getLoaderManager().destroyLoader(0);

                mProgressBarMain.setVisibility(View.VISIBLE);

                if (mPostParseGet.isNetError) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else if (mPostParseGet.isOtherError) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                } else {
                    if (serverResponseVO != null) {
                        mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DEEPLINK, Context.MODE_PRIVATE).edit().clear().commit();
                        FragmentHomeNewTheme.mStringDeeplink = "";
                        FragmentHomeNewTheme.fromhome = "";

                        if (serverResponseVO.getStatus() != null && serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                            mProductDetailVO = (ProductDetailVO) serverResponseVO.getData();
                            if (mProductDetailVO != null) {
                                mCommonHelper.logViewedContentEvent(mainActivity, "Product", mProductDetailVO.getSku(), mStringCurrency, mProductDetailVO.getEachPrice());
                                DBService dbService = new DBService();
                                ProductVO productVO = dbService.getProductFromOrderList(mainActivity, mProductDetailVO.getSku());
                                isFavorite = (productVO != null);
                                if (mProductDetailVO.getProductdetailtype() != null) {
                                    if (mProductDetailVO.getFormURLList() != null) {
                                        Utility.debugger("Android form..." + mProductDetailVO.getFormURLList().size());
                                        if (mProductDetailVO.getFormURLList() != null && mProductDetailVO.getFormURLList().size() > 0) {
                                            mLinearLayoutForm.setVisibility(View.VISIBLE);

                                            View view = mainActivity.getLayoutInflater().inflate(R.layout.form_link, null);
                                            mTextViewFormLink = (TextView) view.findViewById(R.id.form_link_textview_measurement);
                                            mTextViewFormSize = (TextView) view.findViewById(R.id.form_link_textview_size);
                                            mRelativeLayoutLink = (RelativeLayout) view.findViewById(R.id.form_link_relative_measurement);
                                            mRelativeLayoutSize = (RelativeLayout) view.findViewById(R.id.form_link_relative_size);

                                            for (int i = 0; i < mProductDetailVO.getFormURLList().size(); i++) {
                                                if (mProductDetailVO.getFormURLList().size() == 1) {
                                                    mRelativeLayoutLink.setVisibility(View.VISIBLE);
                                                    mTextViewFormLink.setText(mProductDetailVO.getFormURLList().get(0).getName());
                                                } else if (mProductDetailVO.getFormURLList().size() == 2) {
                                                    mRelativeLayoutLink.setVisibility(View.VISIBLE);
                                                    mRelativeLayoutSize.setVisibility(View.VISIBLE);
                                                    mTextViewFormLink.setText(mProductDetailVO.getFormURLList().get(0).getName());
                                                    mTextViewFormSize.setText(mProductDetailVO.getFormURLList().get(1).getName());
                                                }
                                            }

                                            mTextViewFormLink.setOnClickListener(new OnClickListener() {
                                                public void onClick(View v) {
                                                    Fragment fragment = new FragmentFormWebview();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString(getString(R.string.app_name), mProductDetailVO.getFormURLList().get(0).getUrl());
                                                    fragment.setArguments(bundle);
                                                    mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentFormWebview.class.getName());
                                                }
                                            });
                                            mTextViewFormSize.setOnClickListener(new OnClickListener() {
                                                public void onClick(View v) {
                                                    Fragment fragment = new FragmentFormWebview();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString(getString(R.string.app_name), mProductDetailVO.getFormURLList().get(1).getUrl());
                                                    fragment.setArguments(bundle);
                                                    mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentFormWebview.class.getName());
                                                }
                                            });
                                            mLinearLayoutForm.addView(view);
                                        } else {
                                            mLinearLayoutForm.setVisibility(View.GONE);
                                        }
                                    } else {
                                        mLinearLayoutForm.setVisibility(View.GONE);
                                    }

                                    if (!mProductDetailVO.getProductdetailtype().equalsIgnoreCase(Tags.SIMPLE_CUSTOM_TYPE)) {
                                        mLinearLayoutMainCustomMain.setVisibility(View.GONE);
                                        mLinearLayoutMainCustom.setVisibility(View.GONE);
                                    }
                                }
                                if (mProductDetailVO.getCustomOptionList() != null && mProductDetailVO.getCustomOptionList().size() > 0) {
                                    mLinearLayoutMainCustomMain.setVisibility(View.VISIBLE);
                                    mLinearLayoutMainCustom.setVisibility(View.VISIBLE);

                                    for (int i = 0; i < mProductDetailVO.getCustomOptionList().size(); i++) {
                                        if (mProductDetailVO.getCustomOptionList().get(i).getType().equalsIgnoreCase(Tags.CUSTOM_TEXT_FIELD)) {
                                            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            TextInputLayout textInputLayout = new TextInputLayout(mainActivity);
                                            EditText editText = new EditText(mainActivity);

                                            editText.setLayoutParams(param);
                                            editText.setId(i);
                                            editText.setClickable(true);
                                            editText.setTextSize(getResources().getDimension(R.dimen.text_7));
                                            editText.setPadding(20, 0, 20, 0);
                                            editText.setSingleLine(true);
                                            editText.setLines(1);
                                            editText.setMaxLines(1);
                                            editText.setGravity(Gravity.TOP | Gravity.LEFT);

                                            int paddingValue = getResources().getDimensionPixelOffset(R.dimen.padding_5);
                                            textInputLayout.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
                                            editText.setHint(mProductDetailVO.getCustomOptionList().get(i).getName());

                                            allRequiredFilled = !(mProductDetailVO.getCustomOptionList().get(i).getIs_required().equalsIgnoreCase("1"));

                                            final int optionIndex = i;
                                            editText.addTextChangedListener(new TextWatcher() {

                                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                }

                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                }

                                                public void afterTextChanged(Editable s) {
                                                    if (s.length() > 0) {

                                                        if (mProductDetailVO.getCustomOptionList().get(optionIndex).getIs_required().equalsIgnoreCase("1"))
                                                            allRequiredFilled = true;

                                                        double price = mProductDetailVO.getCustomOptionList().get(optionIndex).getPrice() + mProductDetailVO.getEachPrice() - ((mProductDetailVO.getEachPrice() * mProductDetailVO.getDiscount()) / 100);
                                                        mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, price, currencyRate, "##,###,##0.##"));
                                                        createCustomOptionJsonSingleNew();
                                                    } else {
                                                        if (mProductDetailVO.getCustomOptionList().get(optionIndex).getIs_required().equalsIgnoreCase("1"))
                                                            allRequiredFilled = false;

                                                        double specialPrice = (mProductDetailVO.getEachPrice() * mProductDetailVO.getDiscount()) / 100;
                                                        mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice() - specialPrice, currencyRate, "##,###,##0.##"));
                                                        createCustomOptionJsonSingleNew();
                                                    }
                                                }
                                            });
                                            textInputLayout.addView(editText);
                                            mLinearLayoutMainCustomViews.addView(textInputLayout);

                                        } else if (mProductDetailVO.getCustomOptionList().get(i).getType().equalsIgnoreCase(Tags.CUSTOM_TEXT_AREA)) {
                                            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            TextInputLayout textInputLayout = new TextInputLayout(mainActivity);
                                            EditText editText = new EditText(mainActivity);

                                            editText.setLayoutParams(param);
                                            editText.setId(i);
                                            editText.setClickable(true);
                                            editText.setTextSize(getResources().getDimension(R.dimen.text_7));
                                            editText.setPadding(20, 0, 20, 0);
                                            editText.setSingleLine(false);
                                            editText.setLines(5);
                                            editText.setMaxLines(5);
                                            editText.setGravity(Gravity.TOP | Gravity.LEFT);

                                            int paddingValue = getResources().getDimensionPixelOffset(R.dimen.padding_5);
                                            textInputLayout.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);

                                            editText.setHint(mProductDetailVO.getCustomOptionList().get(i).getName());

                                            allRequiredFilled = !(mProductDetailVO.getCustomOptionList().get(i).getIs_required().equalsIgnoreCase("1"));

                                            final int optionIndex = i;
                                            editText.addTextChangedListener(new TextWatcher() {

                                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                }

                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                }

                                                public void afterTextChanged(Editable s) {
                                                    if (s.length() > 0) {

                                                        if (mProductDetailVO.getCustomOptionList().get(optionIndex).getIs_required().equalsIgnoreCase("1"))
                                                            allRequiredFilled = true;

                                                        double price = mProductDetailVO.getCustomOptionList().get(optionIndex).getPrice() + mProductDetailVO.getEachPrice() - ((mProductDetailVO.getEachPrice() * mProductDetailVO.getDiscount()) / 100);
                                                        mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, price, currencyRate, "##,###,##0.##"));
                                                        createCustomOptionJsonSingleNew();
                                                    } else {
                                                        if (mProductDetailVO.getCustomOptionList().get(optionIndex).getIs_required().equalsIgnoreCase("1"))
                                                            allRequiredFilled = false;

                                                        mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##"));
                                                        createCustomOptionJsonSingleNew();
                                                    }
                                                }
                                            });
                                            textInputLayout.addView(editText);
                                            mLinearLayoutMainCustomViews.addView(textInputLayout);
                                        } else {
                                            LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            LinearLayout linearLayout = new LinearLayout(mainActivity);
                                            linearLayout.setLayoutParams(linearParam);
                                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                                            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                                            linearLayout.setId(10 + i);

                                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_custom_option_detail), LinearLayout.LayoutParams.WRAP_CONTENT);
                                            TextInputLayout textInputLayout = new TextInputLayout(mainActivity);
                                            textInputLayout.setHintAnimationEnabled(true);

                                            Drawable img;
                                            if (Build.VERSION.SDK_INT >= 21) {
                                                img = getResources().getDrawable(R.drawable.ic_blank, mainActivity.getTheme());
                                            } else {
                                                img = getResources().getDrawable(R.drawable.ic_blank);
                                            }

                                            int height = img.getIntrinsicHeight();
                                            int width = img.getIntrinsicWidth();

                                            Utility.debugger("Android height..." + height);
                                            Utility.debugger("Android width..." + width);

                                            img.setBounds(0, 0, (int) (img.getIntrinsicWidth() * 0.40), (int) (img.getIntrinsicHeight() * 0.40));

                                            mEdittextCustomTitle = new EditText(mainActivity);
                                            mEdittextCustomTitle.setLayoutParams(param);
                                            mEdittextCustomTitle.setId(10 + i);
                                            mEdittextCustomTitle.setFocusableInTouchMode(false);
                                            mEdittextCustomTitle.setClickable(true);
                                            mEdittextCustomTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
                                            mEdittextCustomTitle.setTextSize(getResources().getDimension(R.dimen.text_7));

                                            mEdittextCustomTitle.setSingleLine(true);
                                            mEdittextCustomTitle.setEllipsize(TextUtils.TruncateAt.END);
                                            mEdittextCustomTitle.setHintTextColor(getResources().getColor(R.color.blue_color));

                                            final int optionIndex = i;

                                            // a tap on the trailing drawable opens the option picker
                                            mEdittextCustomTitle.setOnTouchListener(new OnTouchListener() {
                                                @Override
                                                public boolean onTouch(View v, MotionEvent event) {
                                                    if (event.getAction() == MotionEvent.ACTION_UP && event.getRawX() >= mEdittextCustomTitle.getRight() - mEdittextCustomTitle.getCompoundDrawables()[2].getBounds().width()) {
                                                        if (mProductDetailVO.getCustomOptionList().get(optionIndex).getType().equalsIgnoreCase(Tags.CUSTOM_SINGLESELECTION_VIEW)) {
                                                            CustomOptionVO customOptionVO = ((CustomOptionVO) (v.getTag()));
                                                            singleOptionsView(customOptionVO, customOptionVO.getmOptionVOs(), (EditText) v, true);
                                                        } else {
                                                            CustomOptionVO customOptionVO = ((CustomOptionVO) (v.getTag()));
                                                            multipleOptionsView(customOptionVO, customOptionVO.getmOptionVOs(), (EditText) v, true);
                                                        }

                                                        return true;
                                                    }
                                                    return false;
                                                }
                                            });

                                            mEdittextCustomTitle.setOnLongClickListener(new View.OnLongClickListener() {
                                                public boolean onLongClick(View v) {
                                                    return false;
                                                }
                                            });

                                            mEdittextCustomTitle.setLongClickable(false);
                                            int paddingValue = getResources().getDimensionPixelOffset(R.dimen.padding_5);
                                            textInputLayout.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
                                            mEdittextCustomTitle.setTag(mProductDetailVO.getCustomOptionList().get(i));
                                            mEditTextArrayList.add(mEdittextCustomTitle);

                                            if (mProductDetailVO.getCustomOptionList().get(i).getIs_required().equalsIgnoreCase("1"))
                                                mEdittextCustomTitle.setHint(mProductDetailVO.getCustomOptionList().get(i).getName() + " " + Html.fromHtml("<sup>*</sup>"));
                                            else
                                                mEdittextCustomTitle.setHint(mProductDetailVO.getCustomOptionList().get(i).getName());

                                            allRequiredFilled = !(mProductDetailVO.getCustomOptionList().get(i).getIs_required().equalsIgnoreCase("1"));

                                            mEdittextCustomTitle.addTextChangedListener(new TextWatcher() {

                                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                }

                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                    mEdittextCustomTitle.setHintTextColor(getResources().getColor(R.color.blue_color));
                                                }

                                                public void afterTextChanged(Editable s) {
                                                    if (s.toString().length() <= 0) {
                                                        mEdittextCustomTitle.setHintTextColor(getResources().getColor(R.color.blue_color));
                                                    }
                                                }
                                            });

                                            mEdittextCustomTitle.setOnClickListener(FragmentProductDetails.this);
                                            textInputLayout.addView(mEdittextCustomTitle);
                                            linearLayout.addView(textInputLayout);

                                            mLinearLayoutMainCustomViews.addView(linearLayout);
                                        }
                                    }
                                } else {
                                    mLinearLayoutMainCustomMain.setVisibility(View.GONE);
                                    mLinearLayoutMainCustom.setVisibility(View.GONE);
                                }

                                displayFavorite();
                                Utility.debugger("Android detail platform..." + mStringAppPlatform);

                                if (mStringAppPlatform.equalsIgnoreCase("Free") == false) {
                                    if (mProductDetailVO.getCashondelivery() != null) {
                                        if (mProductDetailVO.getCashondelivery().equalsIgnoreCase("0"))//cod not available
                                        {
                                            mTextViewCODAvailibity.setText(mGetLanguage.getCashondeliverynotavailalbe());
                                            mTextViewCODButton.setVisibility(View.GONE);
                                            mImageViewCOD.setImageResource(R.drawable.ic_sign_up_delete);
                                            mLinearLayoutCOD.setVisibility(View.VISIBLE);
                                        } else if (mProductDetailVO.getCashondelivery().equalsIgnoreCase("1"))//cod available with check
                                        {
                                            mTextViewCODAvailibity.setText(mGetLanguage.getCashondeliveryavialable());
                                            mTextViewCODButton.setVisibility(View.VISIBLE);
                                            mImageViewCOD.setImageResource(R.drawable.ic_delivery);
                                            mLinearLayoutCOD.setVisibility(View.VISIBLE);
                                        } else if (mProductDetailVO.getCashondelivery().equalsIgnoreCase("2"))//cod available without check
                                        {
                                            mTextViewCODAvailibity.setText(mGetLanguage.getCashondeliveryavialable());
                                            mTextViewCODButton.setVisibility(View.GONE);
                                            mLinearLayoutCOD.setVisibility(View.VISIBLE);
                                            mImageViewCOD.setImageResource(R.drawable.ic_delivery);
                                        } else if (mProductDetailVO.getCashondelivery().equalsIgnoreCase("3"))//cod section hidden
                                        {
                                            mLinearLayoutCOD.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    if (mProductDetailVO.getPickupCod() != null) {
                                        if (mProductDetailVO.getPickupCod().equalsIgnoreCase("0"))//pickup available with check
                                        {
                                            mTextViewCODAvailibity.setText(mGetLanguage.getPickupcodavailable());
                                            mTextViewCODButton.setVisibility(View.VISIBLE);
                                            mImageViewCOD.setImageResource(R.drawable.ic_pickupstore);
                                            mLinearLayoutCOD.setVisibility(View.VISIBLE);
                                        } else if (mProductDetailVO.getPickupCod().equalsIgnoreCase("1"))//cod available with check
                                        {
                                            mTextViewCODAvailibity.setText(mGetLanguage.getCashondeliveryavialable());
                                            mTextViewCODButton.setVisibility(View.VISIBLE);
                                            mImageViewCOD.setImageResource(R.drawable.ic_delivery);
                                            mLinearLayoutCOD.setVisibility(View.VISIBLE);
                                        } else if (mProductDetailVO.getPickupCod().equalsIgnoreCase("2"))//pickup available without check
                                        {
                                            mTextViewCODAvailibity.setText(mGetLanguage.getPickupvailable());
                                            mTextViewCODButton.setVisibility(View.GONE);
                                            mImageViewCOD.setImageResource(R.drawable.ic_pickupstore);
                                            mLinearLayoutCOD.setVisibility(View.VISIBLE);
                                        } else if (mProductDetailVO.getPickupCod().equalsIgnoreCase("3"))//pickup not available
                                        {
                                            mTextViewCODAvailibity.setText(mGetLanguage.getPickupcodnotavailable());
                                            mTextViewCODButton.setVisibility(View.GONE);
                                            mImageViewCOD.setImageResource(R.drawable.ic_sign_up_delete);
                                            mLinearLayoutCOD.setVisibility(View.VISIBLE);
                                        } else if (mProductDetailVO.getPickupCod().equalsIgnoreCase("4"))//pickup section hidden
                                        {
                                            mTextViewCODButton.setVisibility(View.GONE);
                                            mImageViewCOD.setImageResource(R.drawable.ic_sign_up_delete);
                                            mLinearLayoutCOD.setVisibility(View.GONE);
                                        }
                                    }
                                }

                                if (mProductDetailVO.getImageUrls() != null && mProductDetailVO.getImageUrls().size() > 0) {
                                    imageUrls.addAll(mProductDetailVO.getImageUrls());
                                    mAdapter.notifyDataSetChanged();
                                    setUiPageViewController();
                                    mViewPagerTop.setCurrentItem(0);
                                    mViewPagerTop.setOnPageChangeListener(FragmentProductDetails.this);
                                    mImageViewPlaceholder.setVisibility(View.GONE);
                                } else {
                                    mViewPagerTop.setVisibility(View.GONE);
                                    mImageViewPlaceholder.setVisibility(View.VISIBLE);
                                }

                                if (mProductDetailVO.getShortdescription() != null && !mProductDetailVO.getShortdescription().equalsIgnoreCase("")) {
                                    mRelativeLayoutShortDesc.setVisibility(View.VISIBLE);
                                    webViewDescription.getSettings().setJavaScriptEnabled(true);
                                    webViewDescription.getSettings().setAppCacheEnabled(false);
                                    webViewDescription.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                    webViewDescription.setWebViewClient(new AppWebViewClient());
                                    webViewDescription.setLongClickable(true);
                                    webViewDescription.setOnLongClickListener(new OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View v) {
                                            return true;
                                        }
                                    });
                                    webViewDescription.loadData(mProductDetailVO.getShortdescription(), "text/html", "UTF-8");
                                } else {
                                    mRelativeLayoutShortDesc.setVisibility(View.GONE);
                                }

                                webViewDescription.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                                            view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));

                                            return true;
                                        } else {
                                            return false;
                                        }
                                    }
                                });

                                webViewDescription.setOnLongClickListener(new OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        return true;
                                    }
                                });
                                webViewDescription.setLongClickable(false);
                                webViewDescription.setHapticFeedbackEnabled(false);
                                if (mProductDetailVO.getDescription().equalsIgnoreCase("") && mProductDetailVO.getShortdescription().equalsIgnoreCase(""))
                                    mTextViewMainDesc.setVisibility(View.GONE);
                                else
                                    mTextViewMainDesc.setVisibility(View.VISIBLE);

                                if (mProductDetailVO.getDescription() != null) {
                                    if (!mProductDetailVO.getDescription().equalsIgnoreCase("")) {
                                        mImageViewArrow.setVisibility(View.VISIBLE);
                                        mRelativeLayoutDetail.setClickable(true);
                                        mRelativeLayoutDetail.setEnabled(true);
                                    } else {
                                        mImageViewArrow.setVisibility(View.GONE);
                                        mRelativeLayoutDetail.setClickable(false);
                                        mRelativeLayoutDetail.setEnabled(false);
                                    }
                                }

                                if (mProductDetailVO.getReturn_days() != null) {
                                    if (!mProductDetailVO.getReturn_days().equalsIgnoreCase("")) {
                                        mTextViewReturnDetail.setText(mProductDetailVO.getReturn_days());
                                        mRelativeLayoutReturn.setVisibility(View.VISIBLE);
                                    } else {
                                        mRelativeLayoutReturn.setVisibility(View.GONE);
                                    }
                                } else {
                                    mRelativeLayoutReturn.setVisibility(View.GONE);
                                }

                                if (mStringSkuEnable != null) {
                                    if (!mStringSkuEnable.equalsIgnoreCase("")) {
                                        if (mStringSkuEnable.equalsIgnoreCase("1"))
                                            mTextViewProductName.setText(mProductDetailVO.getProduct_name() + " # " + mProductDetailVO.getSku());
                                        else
                                            mTextViewProductName.setText(mProductDetailVO.getProduct_name());
                                    }
                                } else {
                                    mTextViewProductName.setText(mProductDetailVO.getProduct_name());
                                }

                                mTextViewAttributeTitle.setText(mProductDetailVO.getMain_title());

                                if (mProductDetailVO.getTotal_rating() != null) {
                                    if ((!mProductDetailVO.getTotal_rating().equalsIgnoreCase("")) && (!mProductDetailVO.getTotal_rating().equalsIgnoreCase("0"))) {
                                        mLinearLayoutRatingReviews.setVisibility(View.VISIBLE);

                                        Double mDoubleRating = Double.valueOf(mProductDetailVO.getAvg_rating());
                                        Utility.debugger("Android mDoubleRating..." + mDoubleRating);
                                        mTextViewAvgRating.setText(new DecimalFormat("##.#").format(mDoubleRating));

                                        if (mDoubleRating == 1.0) {
                                            mTextViewAvgRating.setBackgroundColor(mainActivity.getResources().getColor(R.color.red_color));
                                            mRelativeLayoutRating.setBackgroundColor(mainActivity.getResources().getColor(R.color.red_color));
                                        } else if (mDoubleRating > 1 && mDoubleRating < 3) {
                                            mTextViewAvgRating.setBackgroundColor(mainActivity.getResources().getColor(R.color.color_cart));
                                            mRelativeLayoutRating.setBackgroundColor(mainActivity.getResources().getColor(R.color.color_cart));
                                        } else if (mDoubleRating >= 3) {
                                            mTextViewAvgRating.setBackgroundColor(mainActivity.getResources().getColor(R.color.dark_green));
                                            mRelativeLayoutRating.setBackgroundColor(mainActivity.getResources().getColor(R.color.dark_green));
                                        }

                                        mTextViewTotalRating.setText(mProductDetailVO.getTotal_rating() + " " + mGetLanguage.getRatingsonly());
                                        mTextViewTotalReviews.setText(mProductDetailVO.getTotal_reviews() + " " + mGetLanguage.getReviewsonly());
                                    } else {
                                        mLinearLayoutRatingReviews.setVisibility(View.GONE);
                                    }
                                } else {
                                    mLinearLayoutRatingReviews.setVisibility(View.GONE);
                                }

                                mRelativeLayoutData.setVisibility(View.VISIBLE);
                                mStickyScrollView.setVisibility(View.VISIBLE);

                                loadRelatedItems();
                                Utility.debugger("Android type..." + mProductDetailVO.getTypeId());
                                Utility.debugger("Android type size..." + mProductDetailVO.getPackageList().size());

                                if (mProductDetailVO.getTypeId() != null) {
                                    if (mProductDetailVO.getTypeId().equalsIgnoreCase("configurable")) {
                                        mLinearLayoutAttributeMain.setVisibility(View.VISIBLE);

                                        if (mProductDetailVO.getPackageList().get(0).getMinimumQuantity() != 0)
                                            mIntQty = mProductDetailVO.getPackageList().get(0).getMinimumQuantity();

                                        mIntAvailableQty = mProductDetailVO.getPackageList().get(0).getAvailableStock();

                                        if (mProductDetailVO.getPackageList().get(0).getMaximumQuantity() != 0)
                                            mIntMaxQty = mProductDetailVO.getPackageList().get(0).getMaximumQuantity();

                                        selectedPrice = mProductDetailVO.getPackageList().get(0).getPackagePrice();
                                        discountPrice = mProductDetailVO.getPackageList().get(0).getSpecialPrice();

                                        mEditTextTotalQty.setText(Integer.toString(mIntQty));
                                        mTextViewMinimumQtyB2C.setText(mGetLanguage.getStrminimumordervalue().replace("%1$s", getString(R.string.dynamic_val, mProductDetailVO.getMinimumQty())));


                                        if (mProductDetailVO.getStockStatus() != null && mProductDetailVO.getStockStatus().equalsIgnoreCase("1")) {
                                            mTextViewInStock.setText(mGetLanguage.getInstock());
                                            mTextViewInStock.setTextColor(getResources().getColor(R.color.green_instock));
                                            mTextViewInStock.setVisibility(View.GONE);
                                            mTextViewMinimumQty.setVisibility(View.GONE);
                                            mTextViewMinimumQtyB2C.setVisibility(View.GONE);
                                        } else {
                                            mTextViewInStock.setText(mGetLanguage.getOutofstock());
                                            mTextViewInStock.setTextColor(getResources().getColor(R.color.red_color));
                                            mTextViewInStock.setVisibility(View.GONE);
                                            mTextViewMinimumQty.setVisibility(View.GONE);
                                            mTextViewMinimumQtyB2C.setVisibility(View.GONE);
                                        }

                                        if (mProductDetailVO.getPackageList().get(0).getMaximumQty() != null) {
                                            if (!mProductDetailVO.getPackageList().get(0).getMaximumQty().equalsIgnoreCase("")) {
                                                mTextViewMaxnimumQty.setVisibility(View.GONE);
                                                mTextViewMaxnimumQty.setText(mGetLanguage.getStrmaximumorder().replace("%1$s", getString(R.string.dynamic_val, mProductDetailVO.getPackageList().get(0).getMaximumQty())));
                                            } else {
                                                mTextViewMaxnimumQty.setVisibility(View.GONE);
                                            }
                                        } else {
                                            mTextViewMaxnimumQty.setVisibility(View.GONE);
                                        }

                                        if (mProductDetailVO.getPackageList().get(0).getDiscount() % 1 == 0) {
                                            mTextViewDiscountPercentage.setText(String.valueOf((int) mProductDetailVO.getDiscount()) + "%\n" + mGetLanguage.getOff());
                                        } else {
                                            mTextViewDiscountPercentage.setText(new DecimalFormat("##.##").format(mProductDetailVO.getDiscount()) + "%\n" + mGetLanguage.getOff());
                                        }

                                        mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##"));
                                        mTextViewDiscountPrice.setPaintFlags(mTextViewDiscountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


                                        if ((int) mProductDetailVO.getSpecialPrice() == 0 || (int) mProductDetailVO.getDiscount() == 0) {
                                            mTextViewDiscountPrice.setVisibility(View.INVISIBLE);
                                            mTextViewDiscountPercentage.setVisibility(View.INVISIBLE);
                                            mLinearLayoutDiscount.setVisibility(View.INVISIBLE);
                                            mLinearLayoutSpecialPrice.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 100));
                                            mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##"));
                                        } else {
                                            if ((int) mProductDetailVO.getSpecialPrice() != 0) {
                                                mTextViewDiscountPercentage.setVisibility(View.VISIBLE);
                                                mTextViewDiscountPrice.setVisibility(View.VISIBLE);
                                                mLinearLayoutDiscount.setVisibility(View.VISIBLE);
                                                mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getSpecialPrice(), currencyRate, "##,###,##0.##"));
                                            } else {
                                                mTextViewDiscountPrice.setVisibility(View.INVISIBLE);
                                                mTextViewDiscountPercentage.setVisibility(View.INVISIBLE);
                                                mLinearLayoutDiscount.setVisibility(View.INVISIBLE);
                                                mLinearLayoutSpecialPrice.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 100));
                                                mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getSpecialPrice(), currencyRate, "##,###,##0.##"));
                                            }
                                        }

                                        if (mProductDetailVO.getAttributeList() != null)
                                            attributeVOs.addAll(mProductDetailVO.getAttributeList());

                                        if (mProductDetailVO.getSubAttributeVOHashMap() != null)
                                            stringSubAttributeVOHashMap.putAll(mProductDetailVO.getSubAttributeVOHashMap());

                                        if (mProductDetailVO.getPackageList() != null) {
                                            for (PackageVO packageVO : mProductDetailVO.getPackageList()) {
                                                stringPackageVOHashMap.put(packageVO.getUniqueID(), packageVO);
                                            }
                                        }

                                        manager = new AttributeSelectionManagerTemp(FragmentProductDetails.this, mProductDetailVO.getPackageList(), mProductDetailVO.getAttributeList(), mProductDetailVO);

                                        for (int i = 0; i < attributeVOs.size(); ++i) {
                                            LinearLayout attLayout = (LinearLayout) lnrAttributeContainer.getChildAt(i);
                                            attLayout.setVisibility(View.VISIBLE);

                                            CenterLockHorizontalScrollviewAttribute scrollView = (CenterLockHorizontalScrollviewAttribute) attLayout.findViewWithTag("horizontalViewScrlView");
                                            HorizontalListAdapterAttribute adapter = new HorizontalListAdapterAttribute(mainActivity, R.layout.row_product_detail_attribute, stringSubAttributeVOHashMap.get(attributeVOs.get(i).getKey()), attributeVOs.get(i).getKey(), manager, scrollView);
                                            ((TextView) attLayout.getChildAt(0)).setText("" + attributeVOs.get(i).getTitle());

                                            scrollView.setAdapter(mainActivity, adapter);
                                            manager.addAdapter(adapter);

                                            try {
                                                scrollView.fillViewWithAdapter(adapter);
                                            } catch (ZeroChildException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        if (mProductDetailVO.getPackageList().size() == 1) {
                                            manager.setInitialPackage(mProductDetailVO.getPackageList().get(0).getAttributeMap());
                                        }

                                        inStock = true;
                                    } else {
                                        mLinearLayoutAttributeMain.setVisibility(View.GONE);
                                        mIntAvailableQty = mProductDetailVO.getAvailableStock();

                                        if (mProductDetailVO.getMaximumQty() != null && !mProductDetailVO.getMaximumQty().equalsIgnoreCase("")) {
                                            mIntMaxQty = Integer.parseInt(mProductDetailVO.getMaximumQty());
                                        }

                                        mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##"));
                                        mTextViewDiscountPrice.setPaintFlags(mTextViewDiscountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                        if (mProductDetailVO.getSpecialPrice() == 0) {
                                            mTextViewDiscountPrice.setVisibility(View.INVISIBLE);
                                            mTextViewDiscountPercentage.setVisibility(View.INVISIBLE);
                                            mLinearLayoutDiscount.setVisibility(View.INVISIBLE);
                                            mLinearLayoutSpecialPrice.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 100));
                                            mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##"));
                                        } else {
                                            if (String.valueOf(mProductDetailVO.getDiscount()).equalsIgnoreCase("") && String.valueOf(mProductDetailVO.getDiscount()).equalsIgnoreCase("0")) {
                                                mTextViewDiscountPrice.setVisibility(View.INVISIBLE);
                                                mTextViewDiscountPercentage.setVisibility(View.INVISIBLE);
                                                mLinearLayoutDiscount.setVisibility(View.INVISIBLE);
                                                mLinearLayoutSpecialPrice.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 100));
                                                mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getSpecialPrice(), currencyRate, "##,###,##0.##"));
                                            } else {
                                                mTextViewDiscountPercentage.setVisibility(View.VISIBLE);
                                                mTextViewDiscountPrice.setVisibility(View.VISIBLE);
                                                mLinearLayoutDiscount.setVisibility(View.VISIBLE);
                                                mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getSpecialPrice(), currencyRate, "##,###,##0.##"));
                                            }
                                        }

                                        if (mProductDetailVO.getDiscount() % 1 == 0) {
                                            mTextViewDiscountPercentage.setText(String.valueOf((int) mProductDetailVO.getDiscount()) + "%\n" + mGetLanguage.getOff());
                                        } else {
                                            mTextViewDiscountPercentage.setText(new DecimalFormat("##.##").format(mProductDetailVO.getDiscount()) + "%\n" + mGetLanguage.getOff());
                                        }

                                        mTextViewMinimumQtyB2C.setText(mGetLanguage.getStrminimumordervalue().replace("%1$s", getString(R.string.dynamic_val, mProductDetailVO.getMinimumQty())));
                                        if (mProductDetailVO.getStockStatus().equalsIgnoreCase("1")) {
                                            mTextViewInStock.setText(mGetLanguage.getInstock());
                                            mTextViewInStock.setTextColor(getResources().getColor(R.color.green_instock));
                                            mTextViewMinimumQty.setVisibility(View.VISIBLE);
                                            mTextViewMinimumQtyB2C.setVisibility(View.VISIBLE);
                                        } else {
                                            mTextViewInStock.setText(mGetLanguage.getOutofstock());
                                            mTextViewInStock.setTextColor(getResources().getColor(R.color.red_color));
                                            mTextViewMinimumQty.setVisibility(View.GONE);
                                            mTextViewMinimumQtyB2C.setVisibility(View.GONE);
                                        }

                                        if (mProductDetailVO.getMaximumQty() != null) {
                                            if (!mProductDetailVO.getMaximumQty().equalsIgnoreCase("")) {
                                                mTextViewMaxnimumQty.setVisibility(View.GONE);
                                                mTextViewMaxnimumQty.setText(mGetLanguage.getStrmaximumorder().replace("%1$s", getString(R.string.dynamic_val, mProductDetailVO.getMaximumQty())));
                                            } else {
                                                mTextViewMaxnimumQty.setVisibility(View.GONE);
                                            }
                                        } else {
                                            mTextViewMaxnimumQty.setVisibility(View.GONE);
                                        }

                                        selectedPrice = mProductDetailVO.getEachPrice();
                                        discountPrice = mProductDetailVO.getSpecialPrice();
                                        totalPrice = selectedPrice;
                                        discountTotalPrice = discountPrice;

                                        if (mProductDetailVO.getMinimumQty() != null && !mProductDetailVO.getMinimumQty().equalsIgnoreCase("")) {
                                            mIntQty = Integer.parseInt(mProductDetailVO.getMinimumQty());
                                        }

                                        Utility.debugger("Android min set qty...." + mIntQty);

                                        mIntAvailableQty = mProductDetailVO.getAvailableStock();

                                        if (mProductDetailVO.getMaximumQty() != null && !mProductDetailVO.getMaximumQty().equalsIgnoreCase("")) {
                                            mIntMaxQty = Integer.parseInt(mProductDetailVO.getMaximumQty());
                                        }
                                        mEditTextTotalQty.setText(Integer.toString(mIntQty));
                                    }
                                }

                                mProgressBarMain.setVisibility(View.GONE);
                                mLinearLayoutBottomButtons.setVisibility(View.VISIBLE);

                                if (!mProductDetailVO.isConfigurable()) {
                                    mProductDetailVO.setSelectedPakageId(mProductDetailVO.getProductId());
                                }

                                updateCartUI();
                            } else {
                                Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);
                                mProgressBarMain.setVisibility(View.GONE);
                                mStickyScrollView.setVisibility(View.GONE);

                                Handler mHandler = new Handler() {
                                    public void handleMessage(Message msg) {
                                        if (msg.what == 1) {
                                            Handler handler = new Handler();
                                            Runnable r = new Runnable() {
                                                public void run() {
                                                    mainActivity.onBackPressed();
                                                }
                                            };
                                            handler.postDelayed(r, 800);
                                        }
                                    }
                                };
                                mHandler.sendEmptyMessage(1);
                            }
                        } else {
                            Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);
                            mProgressBarMain.setVisibility(View.GONE);
                            mStickyScrollView.setVisibility(View.GONE);

                            Handler mHandler = new Handler() {
                                public void handleMessage(Message msg) {
                                    if (msg.what == 1) {
                                        Handler handler = new Handler();
                                        Runnable r = new Runnable() {
                                            public void run() {
                                                mainActivity.onBackPressed();
                                            }
                                        };
                                        handler.postDelayed(r, 800);
                                    }
                                }
                            };
                            mHandler.sendEmptyMessage(1);
                        }
                    }
                }
            }
        });

        mLinearLayoutRatingReviews.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Fragment fragment = new FragmentRatingReviewsDetails();
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.app_name), mProductDetailVO.getProductId());
                bundle.putString(Tags.PRODUCTDETAIL_NAME, mProductDetailVO.getProduct_name());
                bundle.putString("product_sku", mProductDetailVO.getSku());
                bundle.putString(Tags.PRODUCT_TOTAL_PRICE, String.valueOf(mProductDetailVO.getEachPrice()));
                bundle.putString(Tags.PRODUCT_SPECIAL_PRICE, String.valueOf(mProductDetailVO.getSpecialPrice()));
                bundle.putString(Tags.AVERAGE_RATINGS, mProductDetailVO.getAvg_rating());
                bundle.putString(Tags.PRODUCT_DISCOUNT, String.valueOf(mProductDetailVO.getDiscount()));
                bundle.putString(Tags.TOTAL_REVIEW_CUSTOMERS, mProductDetailVO.getTotal_reviews());
                fragment.setArguments(bundle);
                mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentRatingReviewsDetails.class.getName());
            }
        });

        mLinearLayoutCall.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                requestForPrice();
            }
        });

        mTextViewRequestPrice.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                requestForPrice();
            }
        });

        Utility.debugger("Android mStringWishlistPrice...." + mStringWishlistPrice);
        Utility.debugger("Android mString user status...." + mGetLoginData.getData().getUser().getIs_active());

        mTextViewViewPrice.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                    if (mStringWishlistPrice.equalsIgnoreCase("3")) {
                        Fragment fragment = new FragmentLoginScreen();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(Tags.IS_FROM_MIDDLE, true);
                        bundle.putString(getString(R.string.app_name), mGetLoginData.getData().getUser().getQes_app_user_id());
                        fragment.setArguments(bundle);
                        mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentLoginScreen.class.getName());
                    } else {
                        requestForPrice();
                    }
                } else {
                    requestForPrice();
                }
            }
        });

        mLinearLayoutPriceWishlist.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                    if (mStringWishlistPrice.equalsIgnoreCase("3")) {
                        Fragment fragment = new FragmentLoginScreen();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(Tags.IS_FROM_MIDDLE, true);
                        bundle.putString(getString(R.string.app_name), mGetLoginData.getData().getUser().getQes_app_user_id());
                        fragment.setArguments(bundle);
                        mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentLoginScreen.class.getName());
                    } else {
                        requestForPrice();
                    }
                } else {
                    requestForPrice();
                }
            }
        });

        mImageViewShare.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (isAdded()) {
                    shareIntentProduct();
                }
            }
        });

        mRelativeLayoutDetail.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (mCommonHelper.check_Internet(getActivity()) == false) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    Fragment fragment = new FragmentProductDetailFullDescription();
                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.app_name), mProductDetailVO.getDescription());
                    bundle.putString(Tags.TITLE_INTENT, mProductDetailVO.getProduct_name());
                    bundle.putBoolean("fromabout", false);
                    fragment.setArguments(bundle);
                    mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductDetailFullDescription.class.getName());
                }
            }
        });

        if (!mStringAppType.equalsIgnoreCase("B2C")) {
            mTextViewQtyMinus.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (mCommonHelper.check_Internet(getActivity()) == false) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else {
                        mEditTextTotalQty.clearFocus();
                        mIntQty = Integer.valueOf(mEditTextTotalQty.getText().toString().trim());

                        if (mIntAvailableQty > 0) {
                            if (mIntQty > (Integer.valueOf(mProductDetailVO.getMinimumQty()))) {
                                if (mProductDetailVO.getQtyIncrement() != null) {
                                    mIntQty = mIntQty - (Integer.valueOf(mProductDetailVO.getQtyIncrement()));
                                } else {
                                    mIntQty--;
                                }
                            } else {
                                mIntQty = Integer.valueOf(mProductDetailVO.getMinimumQty());
                            }
                        }

                        Utility.debugger("Android selectedPrice plus..." + selectedPrice);
                        Utility.debugger("Android discountPrice plus..." + discountPrice);

                        totalPrice = selectedPrice;
                        discountTotalPrice = discountPrice;
                        mEditTextTotalQty.setText(Integer.toString(mIntQty));
                    }
                }
            });

            mTextViewQtyPlus.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (mCommonHelper.check_Internet(getActivity()) == false) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else {
                        mEditTextTotalQty.clearFocus();
                        mIntQty = Integer.valueOf(mEditTextTotalQty.getText().toString().trim());
                        if (mIntAvailableQty > 0) {
                            if (mIntMaxQty != 0) {
                                Utility.debugger("Android mIntQty......." + mIntQty);

                                if (mIntAvailableQty >= mIntMaxQty) {
                                    Utility.debugger("Android available00..");
                                    if (mIntQty >= mIntMaxQty) {
                                        Utility.debugger("Android available11..");
                                        mIntQty = mIntMaxQty;
                                    } else {
                                        Utility.debugger("Android available22..");
                                        if (mProductDetailVO.getQtyIncrement() != null) {
                                            mIntQty = mIntQty + (Integer.valueOf(mProductDetailVO.getQtyIncrement()));
                                        } else {
                                            mIntQty++;
                                        }
                                    }
                                } else if (mIntAvailableQty < mIntMaxQty) {
                                    if (mIntQty >= mIntAvailableQty) {
                                        mIntQty = mIntAvailableQty;
                                    } else {
                                        if (mProductDetailVO.getQtyIncrement() != null) {
                                            mIntQty = mIntQty + (Integer.valueOf(mProductDetailVO.getQtyIncrement()));
                                        } else {
                                            mIntQty++;
                                        }
                                    }
                                }
                            } else {
                                if (mIntQty >= mIntAvailableQty) {
                                    mIntQty = mIntAvailableQty;
                                } else {
                                    if (mProductDetailVO.getQtyIncrement() != null) {
                                        mIntQty = mIntQty + (Integer.valueOf(mProductDetailVO.getQtyIncrement()));
                                    } else {
                                        mIntQty++;
                                    }
                                }
                            }
                        }

                        Utility.debugger("Android selectedPrice plus..." + selectedPrice);
                        Utility.debugger("Android discountPrice plus..." + discountPrice);

                        totalPrice = selectedPrice;
                        discountTotalPrice = discountPrice;
                        mEditTextTotalQty.setText(Integer.toString(mIntQty));
                    }
                }
            });

            mEditTextTotalQty.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        String value = mEditTextTotalQty.getText().toString().trim();

                        int editTextValue = 1, intminimumQty = 1, intMaximumQty = 0, parsedMinimumQty = 1;

                        try {
                            editTextValue = Integer.parseInt(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            parsedMinimumQty = Integer.parseInt(mProductDetailVO.getMinimumQty());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // the product minimum is only applied when a maximum quantity could be read
                        try {
                            intMaximumQty = Integer.parseInt(mProductDetailVO.getMaximumQty());
                            intminimumQty = parsedMinimumQty;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (editTextValue < intminimumQty)
                            editTextValue = intminimumQty;

                        if (editTextValue > mIntAvailableQty) {
                            if (intMaximumQty > mIntAvailableQty)
                                editTextValue = mIntAvailableQty;
                            else if (intMaximumQty < mIntAvailableQty)
                                editTextValue = intMaximumQty;
                        }

                        totalPrice = selectedPrice;
                        discountTotalPrice = discountPrice;

                        mEditTextTotalQty.setText(String.valueOf(editTextValue));
                    }
                    return false;
                }
            });

            mEditTextTotalQty.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (mProductDetailVO != null) {
                        try {
                            if (mStringAppType.equalsIgnoreCase("B2C")) {
                                if (mProductDetailVO.getTypeId().equalsIgnoreCase("configurable")) {
                                    mIntQty = Integer.valueOf(mEditTextTotalQty.getText().toString().trim());

                                    selectedPrice = stringPackageVOHashMap.get(selectedPackageID).getPackagePrice();
                                    if (!(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getDiscount()).equalsIgnoreCase(""))) {
                                        discountPrice = stringPackageVOHashMap.get(selectedPackageID).getDiscount();
                                    }
                                }
                            } else {
                                if (mProductDetailVO.getTypeId().equalsIgnoreCase("configurable")) {
                                    mIntQty = Integer.valueOf(mEditTextTotalQty.getText().toString().trim());

                                    selectedPrice = stringPackageVOHashMap.get(selectedPackageID).getPackagePrice();
                                    if (!(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getDiscount()).equalsIgnoreCase(""))) {
                                        discountPrice = (((stringPackageVOHashMap.get(selectedPackageID).getDiscount()) * selectedPrice) / 100);
                                    }
                                }

                                totalPrice = selectedPrice;
                                discountTotalPrice = discountPrice;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        mImageViewAddToCart.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                cartClick();
            }
        });

        mTextViewAddToCart.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                cartClick();
            }
        });

        mLinearLayoutAddToCart.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                cartClick();
            }
        });

        mLinearLayoutWishlist.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (mCommonHelper.check_Internet(getActivity()) == false) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    resetFavorite();
                }
            }
        });

        mLinearLayoutWishlistNew.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (mCommonHelper.check_Internet(getActivity()) == false) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    resetFavoriteWishlistCall();
                }
            }
        });

        mTextViewCODButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                zipcodeDialog();
                editText.requestFocus();
            }
        });

        ClickGuard.guard(mImageViewAddToCart);
        ClickGuard.guard(mTextViewAddToCart);
        ClickGuard.guard(mLinearLayoutAddToCart);
        ClickGuard.guard(mImageViewShare);
        ClickGuard.guard(mLinearLayoutWishlist);
        ClickGuard.guard(mTextViewCODButton);
        ClickGuard.guard(mLinearLayoutCall);
        ClickGuard.guard(mTextViewRequestPrice);

        return fragmentView;
    }
}
