/*
 * Runs the product detail screen: a LoaderManager callback on loader id 0 fetches the product
 * through GetProductDetails and fills price, stock, images, description, rating, delivery and
 * custom-option views. Loader id 0 is then reused for related items, cart, wishlist and logout
 * calls, whose TaskExecutor inner classes write results into fields the callbacks read. Quantity
 * buttons, the attribute manager and the option pickers update selectedPackageID, the quantity and
 * the surcharge fields attributePrice, customOptionPrice and maximumPrice, which the price labels
 * add up. Picks for the option views with ids 10 and 11 live in static fields that
 * createCustomOptionJsonSingleNew turns into jsonArray before cartClick sends cartItems.
 */
package com.fendano.FamilyShoppe.views;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.os.Vibrator;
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;
import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTaskWithoutProgressDialog;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.StoreCategoryVO;
import com.fendano.FamilyShoppe.comman.services.webservice.AddCartService;
import com.fendano.FamilyShoppe.comman.services.webservice.AddWishlistService;
import com.fendano.FamilyShoppe.comman.services.webservice.DeleteWishlistService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchCODInfoService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchLogoutInfoService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchProductDetailIntentService;
import com.fendano.FamilyShoppe.comman.services.webservice.MultiAttributeProductService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.services.webservice.RelatedProductDetailService;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.ClickGuard;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.CustomViewPager;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.SweetAlertDialogSingleButton;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.TransparentProgressDialog;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.AttributeSelectionManagerTemp;
import com.fendano.FamilyShoppe.comman.utils.ui.CenterLockHorizontalScrollview;
import com.fendano.FamilyShoppe.comman.utils.ui.CenterLockHorizontalScrollviewAttribute;
import com.fendano.FamilyShoppe.comman.utils.ui.HorizontalListAdapter;
import com.fendano.FamilyShoppe.comman.utils.ui.HorizontalListAdapterAttribute;
import com.fendano.FamilyShoppe.comman.utils.ui.ProductDetailBannerAdapter;
import com.fendano.FamilyShoppe.comman.utils.ui.ZeroChildException;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.AttributeVO;
import com.fendano.FamilyShoppe.vos.CustomOptionVO;
import com.fendano.FamilyShoppe.vos.OptionVO;
import com.fendano.FamilyShoppe.vos.PackageVO;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.ProductVO;
import com.fendano.FamilyShoppe.vos.ResponseVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.fendano.FamilyShoppe.vos.StoreProduct;
import com.fendano.FamilyShoppe.vos.SubAttributeVO;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Show product details.
 */
public class FragmentProductDetails extends NonCartFragment implements ViewPager.OnPageChangeListener, AttributeSelectionManagerTemp.OnAttributeChangeListener, View.OnClickListener {

    /**
     * Page id for product detail requests: GetProductDetails uses it as the ResponseVO page id and
     * as the first part of the response id, so the id is "12" followed by the supplier tag, the
     * SKU and the product id.
     */
    public static final String FRAGMENT_ID = "12";
    /**
     * Type id values this screen tells apart; cartClick, onCreateView and onResumeData compare
     * getTypeId() with the same text written as literals, ignoring case.
     */
    public static final String PARAM_PRODUCT_TYPE_CONFIGURABLE = "configurable";
    public static final String PARAM_PRODUCT_TYPE_SIMPLE = "simple";
    /**
     * Quantity field; the plus and minus handlers re-read its text into mIntQty before changing
     * it, so whatever the user typed is their starting point.
     */
    public EditText mEditTextTotalQty;
    public EditText mEdittextCustomTitle;
    /**
     * Every EditText made for a custom option in the product load callback, each tagged with its
     * CustomOptionVO; cartClick walks it to enforce required options and singleOptionsView walks
     * it to find single-select prices.
     */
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
    /**
     * Results of the logout and wishlist-delete calls, written by LogoutExecutor and
     * DeleteWishlistExecutor inside their loaders and read in the matching onLoadFinished
     * callbacks.
     */
    public ServerResponseVO serverResponseVOLogout, mServerResponseVODelete;
    public Dialog mDialogZipcode;
    public SharedPreferences mPreferencesNotification, mPreferencesNumber, mPreferencesWishlistPrice, mPreferencesAppType, mPreferencesAppPlatform;
    public SharedPreferences.Editor mEditorSupplierId;
    /**
     * The loaded product; it stays null until the product details callback receives status "1",
     * and most handlers dereference it directly, so they can only run after that load.
     */
    public ProductDetailVO mProductDetailVO;
    /**
     * Indicator dots under the image pager, one per adapter page; setUiPageViewController rebuilds
     * both and onPageSelected indexes dots by page position.
     */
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
    /**
     * Product detail response written by GetProductDetails; the load callback treats null, a
     * status other than "1", and status "1" without data as three separate outcomes.
     */
    public ServerResponseVO serverResponseVO;
    public LinearLayout pager_indicator;
    public ProductDetailBannerAdapter mAdapter;
    /**
     * Shared helper whose isNetError and isOtherError flags each loader callback checks before
     * reading a response; it also stores and returns the user and language data.
     */
    public PostParseGet mPostParseGet;
    public RelatedProductDetailService mRelatedProductDetailService;
    /**
     * Delivery check result written by ZipCodeCheckProcess in the background and read in its
     * onPostExecute.
     */
    public ServerResponseVO mServerResponseVOCOD;
    public ProgressBar mProgressBarMain, mProgressBarRelated;
    /*Variable of Custom Option*/
    public PackageVO tempPackageVO;
    /**
     * Attribute selection manager built only for configurable products; this fragment is its
     * change listener, and onAttributeChanged receives package unique ids from it.
     */
    public AttributeSelectionManagerTemp manager;
    /**
     * One picker dialog shared by single and multiple custom options; onClick shows the radio
     * section or the checkbox section before showing it, and the pickers rebind its OK and Cancel
     * listeners on every open.
     */
    public Dialog popupViewSingleSelection;
    public HorizontalListAdapter scrollAdapter;
    public LinearLayout mLinearLayoutBottomButtons, mLinearLayoutCartWishlist;
    /**
     * After loadRelatedItems these point at the title and list of the last related row inflated.
     */
    public TextView txtBottomItemTitle, mTextViewAddToCart;
    /**
     * Cart response written by AddCartData and read in cartClick's loader callback.
     */
    public ServerResponseVO serverResponseVOCart;
    /**
     * Holds the one option picked in the single-select picker; each radio change replaces it with
     * a new one-element list stored in optionHashMap.
     */
    public ArrayList<OptionVO> optionVOArrayListSingleMain;
    public ServerResponseVO serverResponseVOWishlist;
    /**
     * SKU display settings read from preferences; mStringSkuEnable "1" appends " # " and the SKU
     * to the product name.
     */
    public String mStringSkuName = "", mStringSkuEnable = "", mStringSku = "";
    public String mStringJson = "", mStringZipcode = "";
    /**
     * Quantity state: current quantity, stock available, maximum per order (0 means no maximum in
     * the plus handler) and a copy of the package minimum set by onAttributeChanged.
     */
    public int mIntQty = 1, mIntAvailableQty = 1, mIntMaxQty = 0, mIntTotalQty = 1;
    /**
     * Local database helper for cart, wishlist and address tables; every cart lookup here passes
     * the supplier id and the current user id.
     */
    public DBService mDbService;
    /**
     * totalPrice holds the selected base price after loads and quantity changes, but cartClick
     * overwrites it with the sum of option surcharges before sending the cart; selectedPrice and
     * discountPrice mirror the chosen package or product.
     */
    public double totalPrice = 0.0, selectedPrice = 0.0, discountPrice = 0.0, discountTotalPrice = 0.0;
    /**
     * firstOptionPrice and secondOptionPrice are the single-select surcharges for the option views
     * with ids 10 and 11; basePrice is the last option price scanned in singleOptionsView.
     */
    double basePrice = 0.0, specialPrice = 0.0, firstOptionPrice = 0.0, secondOptionPrice = 0.0, firstOptionSpecialPrice = 0.0, secondOptionSpecialPrice = 0.0;
    /**
     * customOptionPrice and maximumPrice hold the summed multi-select surcharges for the views
     * with ids 10 and 11; finalPrice is the last total the multi-select picker computed.
     */
    double mainPrice = 0.0, mainSpecialPrice = 0.0, customOptionPrice = 0.0, customOptionTotal = 0.0, finalPrice = 0.0;
    /**
     * Current user data; getData().getUser() is dereferenced throughout without null checks, so
     * onCreateView must load it before any handler runs.
     */
    public GetLoginData mGetLoginData;
    /**
     * mStringAppPlatform "Free" switches delivery display to pickup codes and sharing to text plus
     * image.
     */
    public String mStringAppPlatform = "", mStringCurrencySymbol = "";
    /**
     * Supplier id read from preferences for cart lookups and wishlist items; mStringAppType "B2C"
     * hides and leaves unwired the quantity controls.
     */
    public String mStringSupplierId = "", mStringProductId = "", mStringAppType = "";
    /**
     * selectedPackageID keys stringPackageVOHashMap; null or empty means no package is chosen,
     * which blocks cartClick for configurable products. mStringCustomOptonID is the id of the
     * custom option last confirmed in a picker.
     */
    public String mStringAndroidId = "", selectedPackageID = "", mStringCustomOptonID = "";
    /**
     * optionString is the comma list of names checked in the last multi-select OK, and
     * newStringOption is that list without its trailing comma.
     */
    public String mStringCurrencyBase = "", mStringAndroidLink = "", mStringiOSLink = "", optionString = "", newStringOption = "";
    /**
     * Price display mode read from preferences, "0" to "3"; it decides which button rows show and
     * whether option labels carry prices.
     */
    public String mStringWishlistPrice = "";
    /**
     * Phone number for the dial intent in requestForPrice; the preference default is a single
     * space, which does not count as empty there.
     */
    public String mStringCallNumber = "";
    /**
     * Inquiry form setting; "1" makes the price buttons open the form screen instead of the
     * dialer.
     */
    public String mStringInquiryForm = "";
    public MainActivity mainActivity;
    /**
     * mStringFinalName joins the names chosen for the two option views with " - ", and
     * mStringFinalID joins their value ids; both go into the product's option string fields and
     * the cart lookup.
     */
    public String mStringSingleName = "", mStringSingleID = "", mStringFinalName = "", mStringFinalID = "";
    /**
     * Per-view selections: the "First" pair belongs to the option view with id 10, the "Second"
     * pair to id 11.
     */
    public String mStringMultipleNameFirst = "", mStringMultipleNameSecond = "", mStringMultipleNameFirstID = "", mStringMultipleNameSecondID = "";
    public String mStringGroupID = "";
    /**
     * Text appended after every share message; the preference default is a single space.
     */
    public String mStringShareApp = "", mStringCurrency = "";
    /**
     * Attribute rows, their sub-values keyed by attribute key, and packages keyed by unique id,
     * all filled once from a configurable product's data in the load callback.
     */
    public ArrayList<AttributeVO> attributeVOs = new ArrayList<AttributeVO>(0);
    public HashMap<String, ArrayList<SubAttributeVO>> stringSubAttributeVOHashMap = new HashMap<String, ArrayList<SubAttributeVO>>(
            0);
    public HashMap<String, PackageVO> stringPackageVOHashMap = new HashMap<String, PackageVO>(0);
    /**
     * Options chosen per custom option; keys are the CustomOptionVO objects themselves. Clearing
     * either picker empties the whole map, not just one entry.
     */
    public HashMap<CustomOptionVO, ArrayList<OptionVO>> optionHashMap = new HashMap<CustomOptionVO, ArrayList<OptionVO>>(0);
    /**
     * Pattern with grouping and at most two decimals, used for the discount figure in
     * deepLinkShare; for example 12.5 prints "12.5" and 1234 prints "1,234".
     */
    DecimalFormat decimalFormat;
    /**
     * Progress dialog shown by ZipCodeCheckProcess; each run replaces it with a new one.
     */
    TransparentProgressDialog progressDialog;
    int selectedPosition = 0;
    /**
     * Input of the current zip code dialog, reassigned by every zipcodeDialog call.
     */
    EditText editText;
    /**
     * Items sent by AddCartData; cartClick clears it and adds only the current product.
     */
    ArrayList<ProductDetailVO> cartItems;
    /**
     * One-item list sent by AddWishlistData; the wishlist methods clear it and add the product
     * before starting the request.
     */
    ArrayList<ProductVO> productList;
    ArrayList<String> optionNames;
    WebView webViewDescription;
    List<String> optionList;
    /**
     * Image URLs behind the banner adapter; static so packageFirstImage can read it, and replaced
     * by a new list in each onCreateView.
     */
    static ArrayList<String> imageUrls;
    SharedPreferences.Editor editorGroupId;
    /**
     * Translated labels; a placeholder from onCreate until onCreateView loads the stored language
     * data.
     */
    private GetLanguageData.GetLanguage mGetLanguage;

    /**
     * Whether the current product and option combination was found in the local cart at the last
     * check; cartClick opens the cart instead of adding when true.
     */
    boolean isInCart;
    boolean isDataLoaded, isRelatedLoaded;
    boolean hasSelectedOption = false;
    boolean isCustomOptionSelected = false;
    boolean isAddedToCart = false;
    boolean isInquiry = false;
    /**
     * Related categories filled by GetRelatedProduct and drawn by loadRelatedItems.
     */
    ArrayList<StoreCategoryVO> storeCategories;
    /**
     * Custom option payload rebuilt by createCustomOptionJsonSingleNew and reset to an empty array
     * after a cart response with status "1" or "5".
     */
    static JSONArray jsonArray;
    static List<String> attributeValues;
    /**
     * When true, createCustomOptionJsonSingleNew returns an empty array whatever options are
     * chosen.
     */
    static boolean noCustomOptions;
    /**
     * Selection for the option view with id 10 (attribute id and comma-joined option values) and,
     * in defaultString and secondOptionValue, for every other picker view; an empty id leaves that
     * entry out of the JSON.
     */
    static String firstAttributeId = "";
    static String firstOptionValue = "";
    static String defaultString = "";
    static String secondOptionValue = "";
    /**
     * Prices of the options checked in the last multi-select OK: firstOptionPrices for the view
     * with id 10, optionIndexes for id 11; both are cleared at the start of each OK.
     */
    ArrayList<Double> firstOptionPrices = new ArrayList<Double>();
    ArrayList<Double> optionIndexes = new ArrayList<Double>();
    /**
     * Whether the product is in the local wishlist table; the wishlist toggles flip it and
     * displayFavorite draws it.
     */
    boolean isFavorite = false;
    /**
     * Stock state of the chosen package for configurable products; cartClick copies package data
     * into the cart item only when it is true.
     */
    boolean inStock = false;
    int cartCount = 0;
    /**
     * Whether required custom options are filled; it is reset per option while views are built and
     * changed by text watchers and the pickers, while cartClick rechecks the fields itself.
     */
    boolean allRequiredFilled = false;
    /**
     * Multiplier handed to every price formatter; 1.0 when no base currency is stored, replaced by
     * the stored rate when there is one, otherwise 0.0.
     */
    double currencyRate = 0.0;
    boolean isLoading;
    /**
     * attributePrice is firstOptionPrice plus secondOptionPrice from the single-select picker;
     * maximumPrice is the multi-select surcharge for the view with id 11.
     */
    double attributePrice = 0.0, maximumPrice = 0.0;
    boolean isAvailableInCart = false;
    /**
     * Set during multi and single picks: basePrice2 is the special price when both discount and
     * special price are non-zero, otherwise the each price; discountAmount is each price times
     * discount over 100.
     */
    double basePrice2 = 0.0, discountAmount = 0.0;
    /**
     * From the arguments; selects the from-order branch in GetProductDetails.
     */
    boolean fromOrder;
    ArrayList<String> optionLabels;
    static String textValue = "";
    boolean flag;
    static ArrayList<String> stringList;
    boolean statusFlag;

    /**
     * Returns the first banner image URL, or "" when the static list is null or empty; it reads
     * whatever the current screen last put into imageUrls.
     */
    public static String packageFirstImage() {
        String imgPath = "";
        if (imageUrls != null && imageUrls.size() > 0)
            imgPath = imageUrls.get(0);
        else
            imgPath = "";
        return imgPath;
    }


    /**
     * Rebuilds the dot row to match the adapter: old dots are removed, one unselected dot with 3
     * px side margins is added per page, and the first is marked selected. dots[0] is set
     * unconditionally, so both callers check that the image list is non-empty first.
     */
    private void setUiPageViewController() {

        pager_indicator.removeAllViews();
        // Count comes from the adapter rather than imageUrls, so the call must follow the adapter
        // receiving the new list.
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


        // Marks page 0 because both callers move the pager to item 0 right after.
        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selection));
    }


    /**
     * Builds the custom option payload from the static selection fields: one {attribute_id, value}
     * object for the view with id 10 when firstAttributeId is set and one for the other view when
     * defaultString is set. For example firstAttributeId "7" with value "21,22" and an empty
     * defaultString gives [{"attribute_id":"7","value":"21,22"}]. The result is also kept in the
     * static jsonArray.
     */
    public static JSONArray createCustomOptionJsonSingleNew() {
        // The wrapping object only holds the array under "custom_option" inside this method;
        // callers receive the bare array.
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
                // Skipped slots are ones cleared by a picker or never chosen, so only live
                // selections go into the array.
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

    /**
     * Returns the static payload as it stands, creating an empty array only when it is null;
     * onCreate sets it to an empty array, so after that this returns whatever
     * createCustomOptionJsonSingleNew last built.
     */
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

    /**
     * Add-to-cart entry for three buttons. Checks run in order: connectivity, the login gate, a
     * chosen package for configurable products, a non-zero price, filled required custom fields.
     * If the product with the current option name is already in the local cart it opens the cart;
     * otherwise it copies the chosen package or product data into mProductDetailVO, puts it alone
     * in cartItems and starts AddCartData on loader 0.
     */
    public void cartClick() {
        if (!mCommonHelper.check_Internet(getActivity())) {
            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
            return;
        } else {
            // With user active flag "2" and price mode "3" the cart is not offered; the login
            // screen opens with IS_FROM_MIDDLE, passing the current user id under the app-name
            // key.
            if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2") && mStringWishlistPrice.equalsIgnoreCase("3")) {
                FragmentLoginScreen fragmentLoginScreen = new FragmentLoginScreen();
                Bundle bundle = new Bundle();
                bundle.putBoolean(Tags.IS_FROM_MIDDLE, true);
                bundle.putString(getString(R.string.app_name), mGetLoginData.getData().getUser().getQes_app_user_id());
                fragmentLoginScreen.setArguments(bundle);
                mainActivity.addFragment(fragmentLoginScreen, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentLoginScreen.class.getName());
                return;
            }
            if (this.mProductDetailVO != null) {
                if (mProductDetailVO.getTypeId().equalsIgnoreCase("configurable")) {

                    Utility.debugger("Android selectedPackageID cart click..." + selectedPackageID);

                    // A configurable product needs a package from the attribute selector; without
                    // one the user gets a message, a 200 ms vibration and a shake on the attribute
                    // rows.
                    if (selectedPackageID == null || selectedPackageID.equalsIgnoreCase("")) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getSelectproductoption()).show(mainActivity);
                        Vibrator v = (Vibrator) mainActivity.getSystemService(Context.VIBRATOR_SERVICE);
                        v.vibrate(200);
                        Animation shake = AnimationUtils.loadAnimation(mainActivity, R.anim.shake);
                        lnrAttributeContainer.startAnimation(shake);
                        return;
                    }
                }

                Utility.debugger("Android price get2......." + mProductDetailVO.getEachPrice());
                // A zero each price means the product cannot be bought, and nothing is sent.
                if (mProductDetailVO.getEachPrice() == 0) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getYoucannotpurchaseproduct()).show(mainActivity);
                    return;
                }
            }

            if (this.mProductDetailVO.getCustomOptionList() != null) {
                if (this.mProductDetailVO.getCustomOptionList().size() > 0){
                    // Only fields whose option has is_required "1" are checked, and the first one
                    // that is empty after trimming stops the add with a message.
                    for (int i = 0; i < mEditTextArrayList.size(); i++) {
                        if (((CustomOptionVO) mEditTextArrayList.get(i).getTag()).getIs_required().equalsIgnoreCase("1")) {
                            if (mEditTextArrayList.get(i).getText().toString().trim().equalsIgnoreCase(""))
                                allRequiredFilled = false;
                            else
                                allRequiredFilled = true;
                            if (!allRequiredFilled) {
                                Snackbar.with(mainActivity).text(mGetLanguage.getFillallmadatoryfields()).show(mainActivity);
                                return;
                            }
                        }
                    }
                }
            }

            // The cart lookup includes the final option name, so the same product with a different
            // option combination counts as a separate line.
            isInCart = mDbService.isProductAvailableInCart(mainActivity, mProductDetailVO.getMagentoId(), mProductDetailVO.getSku(), mStringSupplierId, mStringFinalName, mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType());
            // Refreshes the static jsonArray from the current picker selections before the request
            // is built.
            FragmentProductDetails.createCustomOptionJsonSingleNew();
            // Sum of the picker surcharges, e.g. customOptionPrice 2 + maximumPrice 3 +
            // attributePrice 5 = 10; for simple products it is stored as the custom option price
            // of the cart line.
            totalPrice = customOptionPrice + maximumPrice + attributePrice;
            Utility.debugger("Android final name.."+mStringFinalName);
            Utility.debugger("Android final ID.."+mStringFinalID);
            if (isInCart) {
                FragmentCart fragmentCart = new FragmentCart();
                mainActivity.addFragment(fragmentCart, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentCart.class.getName());
            } else {
                mProductDetailVO.setSelectedQuantity(mIntQty);
                mProductDetailVO.setUid(mGetLoginData.getData().getUser().getQes_app_user_id());
                mProductDetailVO.setSupplierId(mStringSupplierId);

                Utility.debugger("Android selectedPackageID cart...."+selectedPackageID);

                // Anything that is not "simple" is handled as package based: an out-of-stock
                // package stops the add, and when inStock is set the package's limits, stock,
                // details, prices, discount and sub product id are copied into the item.
                if (!this.mProductDetailVO.getTypeId().equalsIgnoreCase("simple")) {
                    if (stringPackageVOHashMap.get(selectedPackageID) != null) {
                        if (stringPackageVOHashMap.get(selectedPackageID).getStockStatus() == 0) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getSorryproductoutofstock()).show(mainActivity);
                            return;
                        }
                    }
                    if (inStock) {
                        // Each value is read from the package map under selectedPackageID, the key
                        // set by onAttributeChanged.
                        mProductDetailVO.setMinimumQty(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getMinimumQuantity()));
                        mProductDetailVO.setMaximumQty(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getMaximumQuantity()));
                        mProductDetailVO.setAvailableStock(stringPackageVOHashMap.get(selectedPackageID).getAvailableStock());
                        mProductDetailVO.setPackageDetails(stringPackageVOHashMap.get(selectedPackageID).getPackageDetialJSON());
                        mProductDetailVO.setEachPrice(Double.parseDouble(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getPackagePrice())));
                        mProductDetailVO.setSpecialPrice(Double.parseDouble(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getSpecialPrice())));
                        mProductDetailVO.setDiscount(stringPackageVOHashMap.get(selectedPackageID).getDiscount());
                        mProductDetailVO.setSelectedPakageId(selectedPackageID);
                        // The cart line points at the package's sub product rather than the
                        // parent.
                        mProductDetailVO.setMagentoId(stringPackageVOHashMap.get(selectedPackageID).getSubProductId());
                        // The request carries exactly this one item.
                        cartItems.clear();
                        cartItems.add(mProductDetailVO);
                    }
                } else {
                    // Simple products are blocked on stock status "0" and use their own product id
                    // as both package id and the id sent to the cart.
                    if (this.mProductDetailVO.getStockStatus().equalsIgnoreCase("0")) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getSorryproductoutofstock()).show(mainActivity);
                        return;
                    }
                    try {
                        mProductDetailVO.setSelectedPakageId(mProductDetailVO.getProductId());
                        mProductDetailVO.setMagentoId(mProductDetailVO.getProductId());

                        // The option name goes into both option fields and the joined ids into the
                        // ID field, so the cart line carries the picks.
                        mProductDetailVO.setOptionstring(mStringFinalName);
                        mProductDetailVO.setAttribute_string(mStringFinalName);
                        mProductDetailVO.setOptionStringID(mStringFinalID);
                        mProductDetailVO.setCustonoptionPrice(Double.parseDouble(String.valueOf(totalPrice)));

                        cartItems.clear();
                        cartItems.add(mProductDetailVO);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Loader 0 runs AddCartData, which writes serverResponseVOCart; a restart on id 0
                // replaces any load still using that id.
                getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                    @Override
                    public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                        AddCartData addCartData = new AddCartData(mainActivity, null);
                        return new LoaderTask<>(mainActivity, addCartData);
                    }
                    @Override
                    public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                        // Results are ignored once the fragment is detached, and the loader is
                        // destroyed before the response is read so id 0 is free for later calls.
                        if (isAdded()) {
                            getLoaderManager().destroyLoader(0);
                            if (mPostParseGet.isNetError) {
                                Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                            } else if (mPostParseGet.isOtherError) {
                                Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                            } else {
                                if (serverResponseVOCart != null) {
                                    if (serverResponseVOCart.getStatus() != null) {
                                        // Status "5" shows a non-cancelable dialog with the server
                                        // message; its OK clears the option payload and logs the
                                        // user out.
                                        if (serverResponseVOCart.getStatus().equalsIgnoreCase("5")) {
                                            final Dialog pDialog = new SweetAlertDialogSingleButton(mainActivity).
                                                    setContentText(serverResponseVOCart.getMsg()).
                                                    setConfirmText(mGetLanguage.getOk()).
                                                    setConfirmClickListener(new SweetAlertDialogSingleButton.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialogSingleButton sweetAlertDialogSingleButton) {
                                                            sweetAlertDialogSingleButton.dismiss();
                                                            jsonArray = new JSONArray();
                                                            logoutUser();
                                                        }
                                                    });
                                            pDialog.setCancelable(false);
                                            pDialog.show();

                                        } else if (serverResponseVOCart.getStatus().equalsIgnoreCase("1")) {
                                            mCommonHelper.logAddedToCartEvent(mainActivity,mProductDetailVO.getSku(),"Product",mStringCurrency,mProductDetailVO.getEachPrice());
                                            mDbService.isProductAvailableInCart(mainActivity, mProductDetailVO.getMagentoId(), mProductDetailVO.getSku(), mStringSupplierId,mProductDetailVO.getOptionstring() , mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType());
                                            mDbService.addOrUpdateSingleItemToCartDetail(mainActivity, mProductDetailVO,mProductDetailVO.getOptionstring());
                                            // Badge count covers the current supplier and user
                                            // only.
                                            cartCount = mDbService.getTotalCartCount(mainActivity, mStringSupplierId, mGetLoginData.getData().getUser().getQes_app_user_id());
                                            mainActivity.updateCartCount(cartCount);
                                            Utility.debugger("Android cart count after...."+cartCount);

                                            updateCartUI();
                                            jsonArray = new JSONArray();
                                            Snackbar.with(mainActivity).text(serverResponseVOCart.getMsg()).show(mainActivity);
                                        } else {
                                            Snackbar.with(mainActivity).text(serverResponseVOCart.getMsg()).show(mainActivity);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    @Override
                    public void onLoaderReset(Loader<TaskExecutor> loader) {
                    }
                });
            }
        }
    }

    /**
     * Builds share text from the price mode and shares it with the product image. Mode "1"
     * includes price, plus discount and special price when discount is non-zero; mode "3" does the
     * same for users whose active flag is not "2" and shows only the name for flag "2"; modes "0"
     * and "2" show only the name. Other values, or mode "3" without user data, leave the text
     * empty. Any exception, including a failed image download, abandons the share with only a
     * stack trace.
     */
    public void deepLinkShare() {
        try {
            String shareBody = "";
            if(mStringWishlistPrice.equalsIgnoreCase("1")){
                if(mProductDetailVO.getDiscount()!=0)
                    shareBody = mGetLanguage.getHeylookwhatifoundvaluesimple() + " " + getString(R.string.app_name) +"\n\n"+ mGetLanguage.getProductname() + " " + mProductDetailVO.getProduct_name() +"\n"+ mGetLanguage.getPrice() + " : " + Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##")+"\n"+ mGetLanguage.getDiscount()+" : " + decimalFormat.format(mProductDetailVO.getDiscount()) + "%" +"\n"+ mGetLanguage.getSpecialprice() + " : " + Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getSpecialPrice(), currencyRate, "##,###,##0.##")+"\n\n"+mStringShareApp;
                else
                    shareBody = mGetLanguage.getHeylookwhatifoundvaluesimple() + " " + getString(R.string.app_name) +"\n\n"+ mGetLanguage.getProductname() + " " + mProductDetailVO.getProduct_name() +"\n"+ mGetLanguage.getPrice() + " : " + Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##")+"\n\n"+mStringShareApp;
            }else if(!mStringWishlistPrice.equalsIgnoreCase("0") && !mStringWishlistPrice.equalsIgnoreCase("2")){
                    if(mStringWishlistPrice.equalsIgnoreCase("3") && mGetLoginData!=null && mGetLoginData.getData()!=null && mGetLoginData.getData().getUser() !=null){
                        if(mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2"))
                            shareBody = mGetLanguage.getHeylookwhatifoundvaluesimple() + " " + getString(R.string.app_name) + "\n\n" + mGetLanguage.getProductname() + " " + mProductDetailVO.getProduct_name() +"\n\n"+mStringShareApp;
                        else {
                            if (mProductDetailVO.getDiscount() != 0)
                                shareBody = mGetLanguage.getHeylookwhatifoundvaluesimple() + " " + getString(R.string.app_name) + "\n\n" + mGetLanguage.getProductname() + " " + mProductDetailVO.getProduct_name() + "\n" + mGetLanguage.getPrice() + " : " + Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##") + "\n" + mGetLanguage.getDiscount() + " : " + decimalFormat.format(mProductDetailVO.getDiscount()) + "%" + "\n" + mGetLanguage.getSpecialprice() + " : " + Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getSpecialPrice(), currencyRate, "##,###,##0.##") + "\n\n" + mStringShareApp;
                            else
                                shareBody = mGetLanguage.getHeylookwhatifoundvaluesimple() + " " + getString(R.string.app_name) + "\n\n" + mGetLanguage.getProductname() + " " + mProductDetailVO.getProduct_name() + "\n" + mGetLanguage.getPrice() + " : " + Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##") + "\n\n" + mStringShareApp;
                        }
                    }
            }else
                shareBody = mGetLanguage.getHeylookwhatifoundvaluesimple() + " " + getString(R.string.app_name) +"\n\n"+ mGetLanguage.getProductname() + " " + mProductDetailVO.getProduct_name() +"\n\n"+mStringShareApp;


            // The image is downloaded on the calling thread; onCreate's permissive StrictMode
            // policy lets this run on the main thread without the network check throwing.
            Bitmap icon = BitmapFactory.decodeStream(new URL(mProductDetailVO.getImage()).openConnection().getInputStream());
            Uri imageUri = getLocalBitmapUri(icon);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            if (imageUri != null)
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(shareIntent, mGetLanguage.getSharevia()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps both wishlist icons, the bar one and the call-layout one, in step with isFavorite.
     */
    public void displayFavorite() {
        if (isFavorite) {
            mImageViewFavorite.setImageResource(R.drawable.ic_wish_list_red);
            mImageViewFavoriteCall.setImageResource(R.drawable.ic_wish_list_red);
        } else {
            mImageViewFavorite.setImageResource(R.drawable.ic_wishilist_blue);
            mImageViewFavoriteCall.setImageResource(R.drawable.ic_wishilist_blue);
        }
    }

    /**
     * Hook from NonCartFragment; here it reruns onResumeData to refresh toolbar, cart badge,
     * favourite state, quantity and price.
     */
    @Override
    public void doWork() {
        super.doWork();
        onResumeData();
    }

    /**
     * Saves the bitmap as a PNG named with the current millisecond time under the app's external
     * Pictures directory and returns a file Uri, or null on an IOException. The quality 90 is
     * ignored for PNG, which is lossless. A null bitmap throws NullPointerException, which only
     * the callers' catch blocks stop. Each call writes a new file and none is removed here.
     */
    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file = new File(mainActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Refreshes cart and favourite state for the loaded product and resets the quantity to its
     * minimum; it also empties the push-notification preferences. It reads mProductDetailVO
     * without a null check after the first block, so it needs a loaded product.
     */
    public void listesumeData() {
        //hide keyboard if shown
        mCommonHelper.hideKeyboard(mainActivity);
        mPreferencesNotification = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, 0);
        mPreferencesNotification.edit().clear().commit();
        if (mProductDetailVO != null) {
            // Without an option string the lookup uses a single space as the option name.
            if (mProductDetailVO.getOptionstring() != null && !mProductDetailVO.getOptionstring().equalsIgnoreCase("")) {
                isAvailableInCart = mDbService.isProductAvailableInCart(mainActivity, mProductDetailVO.getMagentoId(), mProductDetailVO.getSku(), mStringSupplierId, mProductDetailVO.getOptionstring(), mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType());
            } else {
                isAvailableInCart = mDbService.isProductAvailableInCart(mainActivity, mProductDetailVO.getMagentoId(), mProductDetailVO.getSku(), mStringSupplierId, " ", mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType());
            }
        }

        // The cart icon and label switch between "go to cart" and "add to cart", and isInCart
        // records which was shown.
        if (isAvailableInCart) {
            mImageViewAddToCart.setImageResource(R.drawable.ic_cart_add_white);
            mTextViewAddToCart.setText(mGetLanguage.getGotocart());
            isInCart = true;
        } else {
            mImageViewAddToCart.setImageResource(R.drawable.ic_cart_added_small_white);
            mTextViewAddToCart.setText(mGetLanguage.getAddtocart());
            isInCart = false;
        }
        if (new DBService().getProductFromOrderList(mainActivity, mProductDetailVO.getSku()) != null) {
            isFavorite = true;
        } else {
            isFavorite = false;
        }
        // Badge count for the current supplier and user, pushed to the activity.
        cartCount = mDbService.getTotalCartCount(mainActivity, mStringSupplierId, mGetLoginData.getData().getUser().getQes_app_user_id());
        mainActivity.updateCartCount(cartCount);


        displayFavorite();
        checkCart();

        if (mProductDetailVO != null) {
            // Products with package details take the first package's minimum; others parse the
            // product minimum, which throws NumberFormatException if it is empty.
            if (mProductDetailVO.getPackageDetails() != null) {
                if (mProductDetailVO.getPackageList() != null) {
                    mIntQty = ((PackageVO) mProductDetailVO.getPackageList().get(0)).getMinimumQuantity();
                }

            } else {
                mIntQty = Integer.parseInt(mProductDetailVO.getMinimumQty());
            }
            mEditTextTotalQty.setText(Integer.toString(mIntQty));
        }

    }

    //Loads related items and shows them in horizontal lists
    public void loadRelatedItems() {
        // Fetches related categories with GetRelatedProduct on loader 0 without a progress dialog
        // and, on success, inflates one row per category with its title, a horizontal product list
        // and a "view all" link. An empty result hides the section and its spinner. Rows are added
        // to the container without clearing it first.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                GetRelatedProduct mRelatedProducts = new GetRelatedProduct(mainActivity, null);
                return new LoaderTaskWithoutProgressDialog<>(mainActivity, mRelatedProducts);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                // Skips updates after detach and frees loader id 0 before anything else.
                if (!isAdded()) return;
                getLoaderManager().destroyLoader(0);
                // if any network error
                if (mPostParseGet.isNetError) {
                    Snackbar.with(mainActivity)
                            .text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else if (mPostParseGet.isOtherError) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                } else {
                    View itemLayout;
                    if (mProductDetailVO != null) {
                        if (storeCategories != null && storeCategories.size() > 0) {
                            for (int i = 0; i < storeCategories.size(); i++) {
                                // Inflated with attachToRoot false so layout params come from the
                                // container; the row is added at the end of the loop body.
                                itemLayout = mainActivity.getLayoutInflater().inflate(R.layout.product_detail_related_item, linearLayoutRelatedContainer, false);
                                horizontalSrollViewOtherItems = (CenterLockHorizontalScrollview) itemLayout.findViewById(R.id.horizontalSrollViewOtherItems);
                                txtBottomItemTitle = (TextView) itemLayout.findViewById(R.id.txtBottomItemTitle);
                                TextView tagTxtviewAll = (TextView) itemLayout.findViewWithTag("horizontalViewTxtviewAll");
                                // The lookup tag is replaced by the category id, which the click
                                // handler reads back through view.getTag(); category id "0" has no
                                // listing, so its link is hidden.
                                tagTxtviewAll.setTag(storeCategories.get(i).getCategory_id());
                                if (!storeCategories.get(i).getCategory_id().equalsIgnoreCase("0")) {
                                    tagTxtviewAll.setVisibility(View.VISIBLE);
                                } else {
                                    tagTxtviewAll.setVisibility(View.GONE);
                                }

                                tagTxtviewAll.setOnClickListener(new View.OnClickListener() {
                                    //OnClick listener for view all text
                                    @Override
                                    public void onClick(View view) {

                                        if (!mCommonHelper.check_Internet(getActivity())) {
                                            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                                        } else {
                                            // Opens the product list filtered only by this
                                            // category, with empty name and key and FROM_SEARCH
                                            // false.
                                            Fragment mNewFragment = new FragmentProductListing();

                                            Bundle mBundleProductType = new Bundle();
                                            mBundleProductType.putString(Tags.PRODUCT_NAME, "");
                                            mBundleProductType.putString(Tags.PRODUCT_KEY, "");
                                            mBundleProductType.putString(Tags.CATEGORY_KEY, (String) view.getTag());
                                            mBundleProductType.putBoolean("FROM_SEARCH", false);
                                            mNewFragment.setArguments(mBundleProductType);

                                            mainActivity.addFragment(mNewFragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductListing.class.getName());

                                        }

                                    }
                                });

                                txtBottomItemTitle.setText(storeCategories.get(i).getTitle());
                                txtBottomItemTitle.setVisibility(View.VISIBLE);
                                // Each row gets its own adapter over that category's product list;
                                // the fields point at the newest row on each pass.
                                scrollAdapter = new HorizontalListAdapter(mainActivity, R.layout.row_product, storeCategories.get(i).getProductList(), false, "products_horizontal");
                                horizontalSrollViewOtherItems.setAdapter(mainActivity, scrollAdapter);

                                horizontalSrollViewOtherItems.setVisibility(View.VISIBLE);
                                // The spinner is hidden and the container shown as soon as the
                                // first row is built.
                                mProgressBarRelated.setVisibility(View.GONE);
                                linearLayoutRelatedContainer.setVisibility(View.VISIBLE);
                                linearLayoutRelatedContainer.addView(itemLayout);
                            }
                        } else {
                            linearLayoutRelatedContainer.setVisibility(View.GONE);
                            mProgressBarRelated.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {

            }
        });
    }

    // Function to Logout user
    public void logoutUser() {
        // Calls the sign-out service with this device's ANDROID_ID through LogoutExecutor on
        // loader 0. On status "1" it broadcasts a blank notification count, restores the default
        // supplier, clears the stored phone code, stores a guest-style user object built from the
        // response, saves the returned group id, then wipes local data and reopens home.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                LogoutExecutor mExecute = new LogoutExecutor(mainActivity, null);
                return new LoaderTask<>(mainActivity, mExecute);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                if (!isAdded()) return;
                getLoaderManager().destroyLoader(0);

                // Any other result, including null or a missing status, leaves the session as it
                // is without a message.
                if (serverResponseVOLogout != null && serverResponseVOLogout.getStatus() != null && serverResponseVOLogout.getStatus().equalsIgnoreCase("1")) {
                    //This is use to set notification count to 0
                    Intent mIntent = new Intent();
                    // Sends the notification action with an empty count so listeners reset the
                    // badge.
                    mIntent.putExtra(getString(R.string.notification_count), "");
                    mIntent.setAction(getString(R.string.notification_action));
                    mainActivity.sendBroadcast(mIntent);

                    //This code will use to save selected supplier Id
                    mEditorSupplierId.putString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);
                    mEditorSupplierId.putString(Tags.TAG_SUP_NAME, getString(R.string.app_name));
                    mEditorSupplierId.commit();

                    SharedPreferences sharedPreferencesPhoneCodeNumberSlected = mainActivity.getSharedPreferences("SHARED_PREFRENCE_PHONE_CODE_SLECTED", 0);
                    sharedPreferencesPhoneCodeNumberSlected.edit().clear().commit();


                    try {
                        //Creating json object to send into post method to memory
                        JSONObject mainObject = new JSONObject();
                        JSONObject dataObject = new JSONObject();
                        JSONObject userObject = new JSONObject();

                        userObject.put("qes_app_user_id", serverResponseVOLogout.getQes_app_user_id());
                        userObject.put("group_id", serverResponseVOLogout.getGroup_id());
                        userObject.put("app_user_firstname", Tags.GUEST_USER_NAME);
                        userObject.put("app_user_email", "");
                        userObject.put("is_active", serverResponseVOLogout.getIs_active());

                        dataObject.put("user", userObject);
                        mainObject.put("data", dataObject);

                        // Sending json object to memory
                        mPostParseGet.setUserDataObj(mainActivity, mainObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The group id from the sign-out reply is saved for later product requests.
                    editorGroupId.putString(Tags.GROUP_ID, serverResponseVOLogout.getGroup_id());
                    editorGroupId.commit();

                    // The final step is posted as message 1 to a Handler on the current looper, so
                    // it runs after this callback returns.
                    @SuppressLint("HandlerLeak") Handler mHandler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                case 1:
                                    // Clears the activity's tag preferences and deletes the local
                                    // address, cart and wishlist tables before navigation.
                                    mainActivity.clearTagsSharedPrefData();
                                    //This is use to delete user address table
                                    mDbService.deleteAllAdressCartAndWishlistItem(mainActivity);
                                    // An empty Tags.AppTheme skips navigation; "1" opens
                                    // FragmentHome and any other value FragmentHomeNewTheme, both
                                    // under the home tag without a back-stack entry.
                                    if (!Tags.AppTheme.equalsIgnoreCase("")) {
                                        if (Tags.AppTheme.equalsIgnoreCase("1")) {
                                            FragmentHome mNewFragment = new FragmentHome();
                                            mainActivity.addFragment(mNewFragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME);
                                        } else {
                                            Fragment mNewFragment = new FragmentHomeNewTheme();
                                            Bundle args = new Bundle();
                                            args.putBoolean(getString(R.string.app_name), false);
                                            mNewFragment.setArguments(args);
                                            mainActivity.addFragment(mNewFragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME);
                                        }
                                    }

                                    break;

                            }
                        }
                    };
                    mHandler.sendEmptyMessage(1);
                }

            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {

            }
        });
    }

    /**
     * used to initiate a view for products multiple options
     */
    @SuppressLint({"ResourceType"})
    public void multipleOptionsView(final CustomOptionVO customOption, final ArrayList<OptionVO> options, final EditText editText, boolean isToClear) {

        // Two modes, chosen by isToClear. With true (the delete-icon tap) it clears this picker's
        // choices, resets the matching name, value and price fields for view id 10 or 11, unchecks
        // every option and redraws the prices. With false (from onClick before the dialog shows)
        // it fills the checkbox list and rebinds the dialog's OK and Cancel to this option and
        // field.
        Utility.debugger("Android edit id..." + editText.getId());

        // The checkbox container is emptied in both modes so rows never pile up across opens.
        mLinearMultipleMain.removeAllViews();

        Utility.debugger("Android isToClear in multi..." + isToClear);
        if (isToClear) {

            // hasSelectedOption is set false just before it is tested, so the clearing block runs
            // every time isToClear is true.
            hasSelectedOption = false;
            if (!hasSelectedOption) {
                // Emptying the map drops the choices of every custom option, not only this one.
                optionHashMap.clear();
                optionString = "";

                if (editText.getId() == 10)
                    mStringMultipleNameFirst = "";
                if (editText.getId() == 11)
                    mStringMultipleNameSecond = "";

                // Recombines the final name from whichever slot still has a value: first "Red"
                // with second "" gives "Red"; both set gives "Red - Large", with ids joined by " ,
                // ".
                if (mStringMultipleNameSecond.equalsIgnoreCase("")) {
                    mStringFinalName = mStringMultipleNameFirst;
                    mStringFinalID = mStringMultipleNameFirstID;
                } else {
                    if (mStringMultipleNameFirst.equalsIgnoreCase(""))
                    {
                        mStringFinalName = mStringMultipleNameSecond;
                        mStringFinalID = mStringMultipleNameSecondID;
                    }
                    else {
                        mStringFinalName = mStringMultipleNameFirst + " - " + mStringMultipleNameSecond;
                        mStringFinalID = mStringMultipleNameFirstID + " , " + mStringMultipleNameSecondID;
                    }
                }
                // Unchecking the OptionVO objects makes the next open of this picker start with no
                // boxes ticked.
                if (options != null && options.size() > 0) {
                    for (int i = 0; i < options.size(); i++)
                        options.get(i).setSelected(false);
                }
                editText.setText("");
                // View id 10 is the picker built for custom option index 0 (ids are 10 plus the
                // index); its multi-select total is customOptionPrice. Id 11 owns maximumPrice.
                if (editText.getId() == 10) {
                    firstAttributeId = "";
                    firstOptionValue = "";
                    firstOptionPrice = 0.0;
                    customOptionPrice = 0.0;
                }
                if (editText.getId() == 11) {
                    defaultString = "";
                    secondOptionValue = "";
                    secondOptionPrice = 0.0;
                    maximumPrice = 0.0;
                }
                // The field was just emptied, so this branch runs and swaps the delete icon for
                // the blank one.
                if (editText.getText().toString().length() == 0) {
                    Utility.debugger("Android single view length 0...");
                    Drawable res = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        res = getResources().getDrawable(R.drawable.ic_blank, mainActivity.getTheme());
                    } else {
                        res = getResources().getDrawable(R.drawable.ic_blank);
                    }
                    int height = res.getIntrinsicHeight();
                    int width = res.getIntrinsicWidth();
                    Utility.debugger("Android height..." + height);
                    Utility.debugger("Android width..." + width);

                    double length = res.getIntrinsicWidth();
                    double length1 = 0.4;
                    length = length * length1;
                    double breadth = res.getIntrinsicHeight();
                    breadth = breadth * length1;
                    res.setBounds(0, 0, (int) length, (int) breadth);
                    editText.setCompoundDrawablesWithIntrinsicBounds(null, null, res, null);

                } else {
                    Utility.debugger("single view length 111...");
                }

                Utility.debugger("Android come in if mStringFinalName..." + mStringFinalName);
                Utility.debugger("Android mDoublePriceSngleOption..." + attributePrice);
                Utility.debugger("Android mTotalMultipleOneMultiple..." + customOptionPrice);
                Utility.debugger("Android mTotalMultipleTwoMultiple..." + maximumPrice);

                // The product's option fields are rewritten so updateCartUI looks up the cart with
                // the remaining combination.
                mProductDetailVO.setOptionstring(mStringFinalName);
                mProductDetailVO.setOptionStringID(mStringFinalID);

                // Shown price after clearing: special price if non-zero, else each price, plus
                // attributePrice and the remaining multi-select totals. With each 100, special 80,
                // attributePrice 5 and maximumPrice 3 the main label reads 88 and the struck label
                // 108.
                if (mProductDetailVO.getSpecialPrice() != 0.0) {
                    finalPrice = mProductDetailVO.getSpecialPrice() + attributePrice;
                } else {
                    finalPrice = mProductDetailVO.getEachPrice() + attributePrice;
                }
                mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, (finalPrice + customOptionPrice + maximumPrice), currencyRate, "##,###,##0.##"));
                mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, (mProductDetailVO.getEachPrice() + attributePrice + customOptionPrice + maximumPrice), currencyRate, "##,###,##0.##"));

                updateCartUI();
            }
        } else {
            // Opening the picker marks a required option unfilled; pressing OK marks it filled
            // again.
            if (customOption.getIs_required().equalsIgnoreCase("1")) {
                allRequiredFilled = false;
            } else {
                allRequiredFilled = true;
            }

            // The dialog title takes the option name only when one is given; otherwise the
            // previous title stays.
            if (customOption.getName() != null && !customOption.getName().equalsIgnoreCase("")) {
                mTextViewOptionsTitle.setText(customOption.getName());
            }
            try {
                if (options != null && options.size() > 0) {

                    // One checkbox per option, with id equal to its position and the OptionVO as
                    // tag; the checked state comes from isSelected, so reopening shows earlier
                    // picks.
                    for (int txtCount = 0; txtCount < options.size(); txtCount++) {

                        final CheckBox textViewEdit = new CheckBox(mainActivity);

                        if (options.get(txtCount).getPrice() == 0.0) {
                            textViewEdit.setText(options.get(txtCount).getName());
                        } else {
                            // Option prices are printed on the label unless the user's active flag
                            // is "2" and the price mode is "0" or "3".
                            if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {

                                if (mStringWishlistPrice.equalsIgnoreCase("0") || mStringWishlistPrice.equalsIgnoreCase("3")) {
                                    textViewEdit.setText(options.get(txtCount).getName());
                                } else {
                                    textViewEdit.setText(options.get(txtCount).getName() + " " + Utility.getDecimalFormateForCheckout(mainActivity, options.get(txtCount).getPrice(), currencyRate, "##,###,##0.##"));
                                }
                            } else {
                                textViewEdit.setText(options.get(txtCount).getName() + " " + Utility.getDecimalFormateForCheckout(mainActivity, options.get(txtCount).getPrice(), currencyRate, "##,###,##0.##"));
                            }
                        }
                        textViewEdit.setId(txtCount);

                        textViewEdit.setTag(options.get(txtCount));

                        if (options.get(txtCount).isSelected()) {
                            textViewEdit.setChecked(true);
                        } else {
                            textViewEdit.setChecked(false);
                        }
                        textViewEdit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                // the checkbox id is the option's position in the list
                                options.get(buttonView.getId()).setSelected(isChecked);
                                // The whole list is stored under the option so the OK handler can
                                // read the chosen entries through optionHashMap.
                                optionHashMap.put(customOption, options);
                            }
                        });

                        // Each row spans the dialog width and wraps its height.
                        mReLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                        mLinearMultipleMain.addView(textViewEdit, mReLayoutParams);
                    }

                    // The shared OK button gets a new listener on every open, bound to this
                    // option's list and field; the previous listener is replaced.
                    mTextViewDialogOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SuppressLint("ResourceType")
                        public void onClick(View v) {
                            // OK starts from empty totals, so the saved state reflects only what
                            // is checked now; a required option counts as filled even if nothing
                            // is checked.
                            hasSelectedOption = false;
                            popupViewSingleSelection.dismiss();
                            firstOptionPrices.clear();
                            optionIndexes.clear();
                            optionString = "";
                            if (customOption.getIs_required().equalsIgnoreCase("1"))
                                allRequiredFilled = true;
                            if (options != null && options.size() > 0) {
                                String strString = "", strValue = "", strIDs = "", strLabel = "", stringLabel = "", stringValue = "", strName = "", strValueFull = "";
                                String strSelectedValues = "";
                                String isSelect = "0";
                                double priceSelect = 0.0;
                                double priceSelect2 = 0.0;
                                // Walks every option. For each checked one it appends the name,
                                // with price text when applicable, to strString, the bare name to
                                // stringValue and the value id to strValue, then trims the
                                // trailing separators. For example checking "Red" (value 3) and
                                // "Blue" (value 4) gives strName "Red - Blue" and strIDs "3,4".
                                for (int i = 0; i < options.size(); i++) {
                                    if (options.get(i).isSelected()) {
                                        hasSelectedOption = true;
                                        // Plain names joined with commas, e.g. "Red,Blue,",
                                        // trimmed into newStringOption further down.
                                        optionString = optionString + optionHashMap.get(customOption).get(i).getName() + ",";
                                        if (optionHashMap.get(customOption).get(i).getPrice() == 0.0) {
                                            strString = strString + optionHashMap.get(customOption).get(i).getName() + ", ";
                                            stringValue = stringValue + optionHashMap.get(customOption).get(i).getName() + ", ";
                                        } else {
                                            if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {

                                                if (mStringWishlistPrice.equalsIgnoreCase("0") || mStringWishlistPrice.equalsIgnoreCase("3")) {
                                                    strString = strString + optionHashMap.get(customOption).get(i).getName() + ", ";
                                                } else {
                                                    strString = strString + optionHashMap.get(customOption).get(i).getName() + " " + Utility.getDecimalFormateForCheckout(mainActivity, optionHashMap.get(customOption).get(i).getPrice(), currencyRate, "##,###,##0.##") + ", ";
                                                }
                                            } else {
                                                strString = strString + optionHashMap.get(customOption).get(i).getName() + " " + Utility.getDecimalFormateForCheckout(mainActivity, optionHashMap.get(customOption).get(i).getPrice(), currencyRate, "##,###,##0.##") + ", ";
                                            }
                                            stringValue = stringValue + optionHashMap.get(customOption).get(i).getName() + ", ";
                                        }
                                        strValue = strValue + optionHashMap.get(customOption).get(i).getValue() + ",";
                                        strValueFull = strValueFull + optionHashMap.get(customOption).get(i).getValue() + ",";

                                        int lastIndex = strString.lastIndexOf(",");
                                        int lastIndex1 = strValue.lastIndexOf(",");
                                        // trim() removes the trailing space first so the last
                                        // index finds the comma ending "Red, Blue, ".
                                        int lastIndex2 = stringValue.trim().lastIndexOf(",");
                                        if (lastIndex2 != -1) {
                                            strName = stringValue.substring(0, lastIndex2);
                                            // "Red, Blue" becomes "Red - Blue", the format used
                                            // for the final option name.
                                            strName = strName.replace(",", " -");
                                        }

                                        if (lastIndex != -1) {
                                            strLabel = strString.substring(0, lastIndex);
                                        }
                                        if (lastIndex1 != -1) {
                                            strIDs = strValue.substring(0, lastIndex1);
                                        }

                                        int lastIndex3 = optionString.lastIndexOf(",");
                                        if (lastIndex3 != -1) {
                                            newStringOption = optionString.substring(0, lastIndex3);
                                        }

                                        isSelect = "1";

                                        // Only view ids 10 and 11 record names and ids; any other
                                        // id leaves both slots unchanged.
                                        if (editText.getId() == 10) {
                                            mStringMultipleNameFirst = strName;
                                            mStringMultipleNameFirstID = strIDs;
                                        } else if (editText.getId() == 11) {
                                            mStringMultipleNameSecond = strName;
                                            mStringMultipleNameSecondID = strIDs;
                                        }

                                        // Same combination rule as the clearing branch, but here
                                        // ids are joined with a bare comma, e.g. "3,4,9".
                                        if (mStringMultipleNameSecond.equalsIgnoreCase("")) {
                                            mStringFinalName = mStringMultipleNameFirst;
                                            mStringFinalID = mStringMultipleNameFirstID;
                                        } else {
                                            if(mStringMultipleNameFirst.equalsIgnoreCase(""))
                                            {
                                                mStringFinalName = mStringMultipleNameSecond;
                                                mStringFinalID = mStringMultipleNameSecondID;
                                            }
                                            else {
                                                mStringFinalName = mStringMultipleNameFirst + " - " + mStringMultipleNameSecond;
                                                mStringFinalID = mStringMultipleNameFirstID + "," + mStringMultipleNameSecondID;
                                            }
                                        }

                                        mProductDetailVO.setOptionstring(mStringFinalName);
                                        // The field shows the priced label in the highlight colour
                                        // and, being non-empty, gets the delete icon whose tap
                                        // clears the choice.
                                        editText.setTextColor(getResources().getColor(R.color.blue_color));
                                        editText.setText(strLabel);

                                        if (editText.getText().toString().length() == 0) {
                                            Utility.debugger("Android length 0000......");
                                        } else {
                                            Utility.debugger("Android length in else 11111......");
                                            Drawable res = null;
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                res = getResources().getDrawable(R.drawable.ic_delete, mainActivity.getTheme());
                                            } else {
                                                res = getResources().getDrawable(R.drawable.ic_delete);
                                            }
                                            int height = res.getIntrinsicHeight();
                                            int width = res.getIntrinsicWidth();
                                            Utility.debugger("Android height..." + height);
                                            Utility.debugger("Android width..." + width);
                                            double length = res.getIntrinsicWidth();
                                            double length1 = 0.4;
                                            length = length * length1;
                                            double breadth = res.getIntrinsicHeight();
                                            breadth = breadth * length1;
                                            res.setBounds(0, 0, (int) length, (int) breadth);
                                            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, res, null);
                                        }
                                        // Comma-joined value ids, e.g. "3,4", later stored in
                                        // firstOptionValue or secondOptionValue for the JSON
                                        // payload.
                                        int lastIndex4 = strValueFull.lastIndexOf(",");
                                        if (lastIndex4 != -1) {
                                            strSelectedValues = strValueFull.substring(0, lastIndex4);
                                        }
                                        Utility.debugger("Android strValue...." + strValueFull);
                                        mProductDetailVO.setOptionStringID(mStringFinalID);
                                        // Remembered so the payload slot below gets this option's
                                        // id.
                                        mStringCustomOptonID = customOption.getId();

                                        // The running sum is rebuilt from the list on each pass:
                                        // prices 2 and 3 leave priceSelect 5 after the second
                                        // checked option.
                                        if (editText.getId() == 10) {
                                            firstOptionPrices.add(optionHashMap.get(customOption).get(i).getPrice());

                                            priceSelect = 0.0;
                                            for (int loop = 0; loop < firstOptionPrices.size(); loop++) {
                                                priceSelect = priceSelect + firstOptionPrices.get(loop);
                                            }
                                        } else if (editText.getId() == 11) {
                                            optionIndexes.add(optionHashMap.get(customOption).get(i).getPrice());

                                            priceSelect2 = 0.0;
                                            for (int loop = 0; loop < optionIndexes.size(); loop++) {
                                                priceSelect2 = priceSelect2 + optionIndexes.get(loop);
                                            }
                                        }

                                        // A zero sum leaves the previous customOptionPrice or
                                        // maximumPrice in place, so free options do not reset an
                                        // earlier surcharge here.
                                        if (priceSelect != 0.0) {
                                            customOptionPrice = priceSelect;
                                        }
                                        if (priceSelect2 != 0.0) {
                                            maximumPrice = priceSelect2;
                                        }
                                        // e.g. each price 200 with discount 10 gives 20.
                                        discountAmount = mProductDetailVO.getEachPrice() * mProductDetailVO.getDiscount() / 100.0;

                                        // The special price is the base only when both discount
                                        // and special price are non-zero.
                                        if (mProductDetailVO.getDiscount() != 0 && mProductDetailVO.getSpecialPrice() != 0) {
                                            basePrice2 = mProductDetailVO.getSpecialPrice();
                                        } else {
                                            basePrice2 = mProductDetailVO.getEachPrice();
                                        }
                                        Utility.debugger("Android 2 mDoubleFinalPrice ..." + basePrice2);

                                        // Example: base 90, customOptionPrice 5, maximumPrice 0,
                                        // attributePrice 4 gives 99.
                                        finalPrice = basePrice2 + customOptionPrice + maximumPrice + attributePrice;
                                        Utility.debugger("Android 2 mTotalMultipleOneMultiple..." + customOptionPrice);
                                        Utility.debugger("Android 2 mTotalMultipleTwoMultiple..." + maximumPrice);
                                        Utility.debugger("Android 2 mDoublePriceSngleOption..." + attributePrice);
                                        Utility.debugger("Android 2 mDoubleFinal..." + finalPrice);
                                        // The option string changed above, so the cart button is
                                        // refreshed against the new combination.
                                        updateCartUI();
                                        mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, finalPrice, currencyRate, "##,###,##0.##"));

                                        // The struck price uses the each price for
                                        // non-configurable products and totalPrice, the chosen
                                        // package price, for configurable ones, each plus the same
                                        // surcharges.
                                        if (!mProductDetailVO.getTypeId().equalsIgnoreCase("configurable")) {
                                            mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, (mProductDetailVO.getEachPrice() + customOptionPrice + maximumPrice + attributePrice), currencyRate, "##,###,##0.##"));
                                        } else {
                                            mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, (totalPrice + customOptionPrice + maximumPrice + attributePrice), currencyRate, "##,###,##0.##"));
                                        }
                                    } else if (!hasSelectedOption) {
                                        if (editText.getId() == 10)
                                            mStringMultipleNameFirst = strName;
                                        else if (editText.getId() == 11)
                                            mStringMultipleNameSecond = strName;

                                        if (mStringMultipleNameSecond.equalsIgnoreCase("")) {
                                            mStringFinalName = mStringMultipleNameFirst;
                                        } else if (mStringMultipleNameFirst.equalsIgnoreCase("")) {
                                            mStringFinalName = mStringMultipleNameSecond;
                                        } else {
                                            mStringFinalName = mStringMultipleNameFirst + " - " + mStringMultipleNameSecond;
                                        }
                                        editText.setText("");
                                        mProductDetailVO.setOptionstring(mStringFinalName);

                                        // Overwrites the option string just set with the comma
                                        // list of values gathered so far, which is empty when
                                        // nothing was checked.
                                        mProductDetailVO.setOptionstring(strValueFull);
                                        // Uses basePrice2 from the last pick that set it; before
                                        // any pick it is 0.0.
                                        finalPrice = basePrice2 + priceSelect + priceSelect2 + attributePrice;
                                        mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, finalPrice, currencyRate, "##,###,##0.##"));
                                        if (!mProductDetailVO.getTypeId().equalsIgnoreCase("configurable")) {
                                            mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, (mProductDetailVO.getEachPrice()), currencyRate, "##,###,##0.##"));
                                        } else {
                                            mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, (totalPrice), currencyRate, "##,###,##0.##"));
                                        }
                                        updateCartUI();
                                    }
                                }
                                // Stores the picks for the JSON payload: view id 10 fills the
                                // first slot, every other id the second.
                                if (editText.getId() == 10) {
                                    firstAttributeId = mStringCustomOptonID;
                                    firstOptionValue = strSelectedValues;
                                } else {

                                    defaultString = mStringCustomOptonID;
                                    secondOptionValue = strSelectedValues;
                                }
                                // isSelect stays "0" when nothing was checked, and the slot is
                                // emptied so createCustomOptionJsonSingleNew leaves it out.
                                if (isSelect.equalsIgnoreCase("0")) {

                                    if (editText.getId() == 10) {
                                        firstAttributeId = "";
                                        firstOptionValue = "";
                                    } else {
                                        defaultString = "";
                                        secondOptionValue = "";
                                    }
                                }
                            }
                        }
                    });

                    mTextViewDialogCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel only closes the dialog; checkbox changes already written into
                            // the OptionVO objects stay.
                            popupViewSingleSelection.dismiss();
                        }
                    });
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }


    /**
     * Creates helpers, lists and placeholders, reads the arguments (SKU, product id, product JSON,
     * from-order flag, search-hide flag) and resets the static option payload. It runs before
     * onCreateView, which relies on mainActivity, mPostParseGet and the lists made here.
     */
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
        // Placeholder until onCreateView loads the stored user data.
        mGetLoginData = new GetLoginData();
        mBundle = getArguments();
        mDbService = new DBService();
        // Static, so the payload is reset here to drop a previous screen's selections.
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


        // A missing SKU becomes "" so request parameters built by concatenation do not contain the
        // text "null".
        if (mStringSku == null) {
            mStringSku = "";
        }

        // Allows network and disk work on the main thread, which deepLinkShare relies on when it
        // downloads the image inline.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

    }


    /**
     * Called with a package's unique id. A known id updates the stock text, selectedPackageID, the
     * product's sub product id, package id, minimum and maximum, the images, the quantity and both
     * price labels; an unknown id only clears inStock. The cart button is refreshed either way.
     */
    @Override
    public void onAttributeChanged(String s) {
        Utility.debugger("Android onAttributeChanged called id..." + s);
        if (stringPackageVOHashMap.get(s) != null) {
            Utility.debugger("Android config stock status..." + stringPackageVOHashMap.get(s).getStockStatus());
            // Stock status 1 marks in stock and shows the minimum-quantity texts; anything else
            // hides them and shows the out-of-stock text.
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
            // The product now points at the package's sub product and limits, which cartClick and
            // the quantity handlers read.
            mProductDetailVO.setMagentoId(stringPackageVOHashMap.get(s).getSubProductId());
            mProductDetailVO.setSelectedPakageId(selectedPackageID);
            mProductDetailVO.setMinimumQty(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getMinimumQuantity()));
            mProductDetailVO.setMaximumQty(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getMaximumQuantity()));

            // Image source order: package images, then product images, then the placeholder with
            // the pager hidden. A new adapter is built on the shared list and the dots rebuilt.
            if (stringPackageVOHashMap.get(selectedPackageID).getImageUrls() != null && stringPackageVOHashMap.get(selectedPackageID).getImageUrls().size() > 0) {
                imageUrls.clear();
                imageUrls.addAll(stringPackageVOHashMap.get(selectedPackageID).getImageUrls());

                mAdapter = new ProductDetailBannerAdapter(mainActivity, imageUrls);
                mViewPagerTop.setAdapter(mAdapter);
                // Cleared so no stale count is used before setUiPageViewController reads the new
                // adapter's size.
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
                // Quantity restarts at the package minimum just copied into the product; an
                // unparsable value falls back to 1.
                mIntQty = Integer.parseInt(mProductDetailVO.getMinimumQty());
                mIntTotalQty = Integer.parseInt(mProductDetailVO.getMinimumQty());
            } catch (Exception e) {
                mIntQty = 1;
                mIntTotalQty = 1;
                e.printStackTrace();
            }

            // The struck label shows the package price and the main label its special price, or
            // the package price when the special price is 0: package 120 with special 99 shows 99,
            // with special 0 shows 120.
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

        // The package or option combination may have changed, so the cart label is looked up
        // again.
        updateCartUI();
    }


    /**
     * Click handler for the custom option picker fields, the only views registered with this
     * fragment as listener, so each tag is a CustomOptionVO. Single-select options fill the radio
     * section, multi-select ones the checkbox section; then the shared dialog is centred with a
     * fixed 850-pixel height and shown. Other option types do nothing.
     */
    @Override
    public void onClick(View v) {

        CustomOptionVO customOptionVO = (CustomOptionVO) v.getTag();

        if (customOptionVO.getType().equalsIgnoreCase(Tags.CUSTOM_SINGLESELECTION_VIEW)) {
            mRelativeLayoutRadio.setVisibility(View.VISIBLE);
            mRelativeLayoutMultipleMain.setVisibility(View.GONE);
            // Called with isToClear false so the picker builds its rows instead of clearing.
            singleOptionsView(customOptionVO, customOptionVO.getmOptionVOs(), (EditText) v, false);

            // Window attributes are set after the rows are built and before show, so the dialog
            // opens at that size.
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

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, binds every view, reads the display and pricing settings, starts
        // the product load on loader 0 and wires all buttons. Listeners that read mProductDetailVO
        // only work after that load finishes.
        fragmentView = layoutInflater.inflate(R.layout.fragment_product_details_new_design, container, false);

        // Loaded first because every label set below comes from it.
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
        // The layout's pager is a CustomViewPager, kept in a field typed as ViewPager.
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

        // Built once per view; both pickers fill its sections, and their OK and Cancel listeners
        // are rebound on each open.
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

        // Device id sent with the logout request.
        mStringAndroidId = Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Sizes the multi-select list from the screen: 1080 x 1920 pixels gives 930 x 1420.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth - 150, screenHeight - 500);
        mRelativeLayoutMultipleMain.setLayoutParams(params);

        // The banner adapter is built on this list; later loads add to or replace its contents and
        // call notifyDataSetChanged.
        imageUrls = new ArrayList<>();
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
        // The currency settings are stored under the empty key; HTML entities in the symbol are
        // converted to characters before it replaces Tags.LABEL_DOLLAR_SIGN.
        mStringCurrencySymbol = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", Context.MODE_PRIVATE).getString("", "");
        Utility.debugger("Android splash currency..." + mStringCurrencySymbol);

        if (!mStringCurrencySymbol.equalsIgnoreCase("")) {
            Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(mStringCurrencySymbol);
        }

        mAdapter = new ProductDetailBannerAdapter(mainActivity, imageUrls);
        mViewPagerTop.setAdapter(mAdapter);
        mViewPagerTop.setOnPageChangeListener(this);

        // Returns false so the pager still handles the touch.
        mViewPagerTop.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return false;
            }
        });

        // Group id sent with product requests, plus an editor that logout uses to store a new one.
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
        // Price display mode, read before the layout switch below.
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


        // Price mode "0" shows only the call button and hides the price section; "1" shows price
        // plus cart and wishlist; "2" shows the price-on-request wishlist row; "3" shows that row
        // to users whose active flag is "2" and the normal price and cart to others. Any other
        // value leaves the layout defaults.
        if (mStringWishlistPrice.equalsIgnoreCase("0")) {

            // With the inquiry form on, the button asks for a price by form; otherwise it reads as
            // get price.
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

        // Rate is 1.0 without a base currency, and a stored rate, parsed with parseDouble,
        // overrides it; with a base but no stored rate it stays 0.0.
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
        // Push-notification data is dropped once the detail screen opens.
        mPreferencesNotification.edit().clear().commit();

        mSharedPreferencesSupplier = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, Context.MODE_PRIVATE);
        // Supplier used for cart lookups and local wishlist items; logout rewrites it through
        // mEditorSupplierId.
        mStringSupplierId = mSharedPreferencesSupplier.getString(Tags.TAG_SUP_ID, "");
        mEditorSupplierId = mSharedPreferencesSupplier.edit();

        mPreferencesAppPlatform = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_PLATFORM, Context.MODE_PRIVATE);
        mStringAppPlatform = mPreferencesAppPlatform.getString(Tags.PLATFORMKEY, "");

        // B2C hides the quantity controls; their listeners are only attached for other app types
        // further down.
        if (mStringAppType.equalsIgnoreCase("B2C"))
            mLinearLayoutUpdateQty.setVisibility(View.GONE);
        else
            mLinearLayoutUpdateQty.setVisibility(View.VISIBLE);

        // Main product load: GetProductDetails writes serverResponseVO, and this callback fills
        // the whole screen from it.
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
                // Destroyed first so loadRelatedItems, started later in this callback, can reuse
                // id 0.
                getLoaderManager().destroyLoader(0);

                // The spinner stays visible until the success path hides it or an error path hides
                // it; if serverResponseVO is null with no network flag set, it stays on.
                mProgressBarMain.setVisibility(View.VISIBLE);

                if (mPostParseGet.isNetError) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else if (mPostParseGet.isOtherError) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                } else {
                    if (serverResponseVO != null) {
                        // A response of any status ends the deep link, so its preferences and the
                        // home screen's deep link statics are cleared.
                        mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DEEPLINK, Context.MODE_PRIVATE).edit().clear().commit();
                        FragmentHomeNewTheme.mStringDeeplink = "";
                        FragmentHomeNewTheme.fromhome = "";

                        // Only status "1" unpacks the product; the data is cast straight to
                        // ProductDetailVO.
                        if (serverResponseVO.getStatus() != null && serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                            mProductDetailVO = (ProductDetailVO) serverResponseVO.getData();
                            if (mProductDetailVO != null) {
                                mCommonHelper.logViewedContentEvent(mainActivity, "Product", mProductDetailVO.getSku(), mStringCurrency, mProductDetailVO.getEachPrice());
                                DBService dbService = new DBService();
                                ProductVO productVO = dbService.getProductFromOrderList(mainActivity, mProductDetailVO.getSku());
                                // Favourite state comes from the local wishlist table looked up by
                                // SKU.
                                isFavorite = (productVO != null);
                                if (mProductDetailVO.getProductdetailtype() != null) {
                                    // Form links are shown only when the product has a detail
                                    // type. One link fills the first row and two links fill both;
                                    // the loop rewrites the same views on each pass, so its count
                                    // does not change the result.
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

                                            // The rows open FragmentFormWebview with link 0 or
                                            // link 1, the URL passed under the app-name key.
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

                                    // Products whose detail type is not the simple custom type
                                    // hide the custom block here; the next check shows it again
                                    // when custom options exist.
                                    if (!mProductDetailVO.getProductdetailtype().equalsIgnoreCase(Tags.SIMPLE_CUSTOM_TYPE)) {
                                        mLinearLayoutMainCustomMain.setVisibility(View.GONE);
                                        mLinearLayoutMainCustom.setVisibility(View.GONE);
                                    }
                                }
                                if (mProductDetailVO.getCustomOptionList() != null && mProductDetailVO.getCustomOptionList().size() > 0) {
                                    mLinearLayoutMainCustomMain.setVisibility(View.VISIBLE);
                                    mLinearLayoutMainCustom.setVisibility(View.VISIBLE);

                                    // One view per custom option: text field, text area, or a
                                    // tap-to-pick field for single and multiple choice.
                                    for (int i = 0; i < mProductDetailVO.getCustomOptionList().size(); i++) {
                                        if (mProductDetailVO.getCustomOptionList().get(i).getType().equalsIgnoreCase(Tags.CUSTOM_TEXT_FIELD)) {
                                            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            TextInputLayout textInputLayout = new TextInputLayout(mainActivity);
                                            EditText editText = new EditText(mainActivity);

                                            editText.setLayoutParams(param);
                                            // Text inputs take the option index as id, while
                                            // picker fields use 10 plus the index.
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

                                            // Reset for each option, so after the loop it reflects
                                            // the last one built.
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

                                                        // Shown price with text entered: option price plus
                                                        // each price less the discount. With option 5, each
                                                        // 100 and discount 10 that is 5 + 100 - 10 = 95.
                                                        double price = mProductDetailVO.getCustomOptionList().get(optionIndex).getPrice() + mProductDetailVO.getEachPrice() - ((mProductDetailVO.getEachPrice() * mProductDetailVO.getDiscount()) / 100);
                                                        mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, price, currencyRate, "##,###,##0.##"));
                                                        createCustomOptionJsonSingleNew();
                                                    } else {
                                                        if (mProductDetailVO.getCustomOptionList().get(optionIndex).getIs_required().equalsIgnoreCase("1"))
                                                            allRequiredFilled = false;

                                                        // Empty again: each price less the discount, so 90
                                                        // in that example.
                                                        double specialPrice = (mProductDetailVO.getEachPrice() * mProductDetailVO.getDiscount()) / 100;
                                                        mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice() - specialPrice, currencyRate, "##,###,##0.##"));
                                                        createCustomOptionJsonSingleNew();
                                                    }
                                                }
                                            });
                                            editText.setTag(mProductDetailVO.getCustomOptionList().get(i));
                                            // Registered so cartClick can test this field when its
                                            // option is required.
                                            mEditTextArrayList.add(editText);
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

                                                        // Same formula as the text field; when emptied, the
                                                        // text area shows the plain each price, 100 in the
                                                        // example, without the discount.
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
                                            editText.setTag(mProductDetailVO.getCustomOptionList().get(i));
                                            mEditTextArrayList.add(editText);
                                            textInputLayout.addView(editText);
                                            mLinearLayoutMainCustomViews.addView(textInputLayout);
                                        } else {
                                            // Picker row: a horizontal layout holding an input
                                            // whose trailing icon starts blank.
                                            LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            LinearLayout linearLayout = new LinearLayout(mainActivity);
                                            linearLayout.setLayoutParams(linearParam);
                                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                                            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                                            // Ids 10 and 11 belong to the options at index 0 and
                                            // 1; the picker code keys its first and second slots
                                            // on these ids.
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

                                            // The field is reassigned for each picker option;
                                            // listener code that names mEdittextCustomTitle acts
                                            // on whichever field was built last, while code using
                                            // v acts on the touched field.
                                            mEdittextCustomTitle = new EditText(mainActivity);
                                            mEdittextCustomTitle.setLayoutParams(param);
                                            mEdittextCustomTitle.setId(10 + i);
                                            // Not focusable by touch, so a tap raises a click that
                                            // opens the picker instead of the keyboard.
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
                                                    // On release inside the trailing icon's width from
                                                    // the right edge, measured on mEdittextCustomTitle,
                                                    // the picker method runs with isToClear true,
                                                    // clearing this option, and the event is consumed.
                                                    // Any other touch returns false so the normal click
                                                    // reaches onClick.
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

                                            // Long press does nothing, and long-click is disabled
                                            // just below.
                                            mEdittextCustomTitle.setOnLongClickListener(new View.OnLongClickListener() {
                                                public boolean onLongClick(View v) {
                                                    return false;
                                                }
                                            });

                                            mEdittextCustomTitle.setLongClickable(false);
                                            int paddingValue = getResources().getDimensionPixelOffset(R.dimen.padding_5);
                                            textInputLayout.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
                                            // The tag is what onClick, the touch handler and
                                            // cartClick read to know which option the field
                                            // belongs to.
                                            mEdittextCustomTitle.setTag(mProductDetailVO.getCustomOptionList().get(i));
                                            mEditTextArrayList.add(mEdittextCustomTitle);

                                            // Required options get an asterisk after the name; the
                                            // Html result is joined with +, so the hint is plain
                                            // text.
                                            if (mProductDetailVO.getCustomOptionList().get(i).getIs_required().equalsIgnoreCase("1"))
                                                mEdittextCustomTitle.setHint(mProductDetailVO.getCustomOptionList().get(i).getName() + " " + Html.fromHtml("<sup>*</sup>"));
                                            else
                                                mEdittextCustomTitle.setHint(mProductDetailVO.getCustomOptionList().get(i).getName());

                                            allRequiredFilled = !(mProductDetailVO.getCustomOptionList().get(i).getIs_required().equalsIgnoreCase("1"));

                                            mEdittextCustomTitle.addTextChangedListener(new TextWatcher() {

                                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                }

                                                // Hint colour is reapplied before every edit and
                                                // again when the field becomes empty.
                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                    mEdittextCustomTitle.setHintTextColor(getResources().getColor(R.color.blue_color));
                                                }

                                                public void afterTextChanged(Editable s) {
                                                    if (s.toString().length() <= 0) {
                                                        mEdittextCustomTitle.setHintTextColor(getResources().getColor(R.color.blue_color));
                                                    }
                                                }
                                            });

                                            // The click handler reads the CustomOptionVO tag set
                                            // above.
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

                                // Draws the favourite state found in the local table above.
                                displayFavorite();
                                Utility.debugger("Android detail platform..." + mStringAppPlatform);

                                // Platforms other than "Free" use the cash-on-delivery code and
                                // "Free" uses the pickup code; a value outside the listed codes,
                                // or null, leaves the section as laid out.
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

                                // Images are appended to the adapter's list, the dots are rebuilt
                                // and page 0 shown; no images hides the pager and shows the
                                // placeholder.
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

                                // The short description is loaded as HTML into the WebView with
                                // JavaScript on and app cache off.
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

                                // This client replaces AppWebViewClient set above: http and https
                                // links open in an external activity, other schemes load in the
                                // view.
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

                                // Long press is consumed and long-click turned off, so no text
                                // selection menu appears.
                                webViewDescription.setOnLongClickListener(new OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        return true;
                                    }
                                });
                                webViewDescription.setLongClickable(false);
                                webViewDescription.setHapticFeedbackEnabled(false);
                                // The description block is hidden only when both long and short
                                // descriptions are empty.
                                if (mProductDetailVO.getDescription().equalsIgnoreCase("") && mProductDetailVO.getShortdescription().equalsIgnoreCase(""))
                                    mTextViewMainDesc.setVisibility(View.GONE);
                                else
                                    mTextViewMainDesc.setVisibility(View.VISIBLE);

                                // The arrow and the detail row are active only with a long
                                // description; tapping the row opens the full description.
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

                                // Setting "1" shows "name # SKU", e.g. "Shirt # AB12"; any other
                                // non-empty value shows the name alone, and an empty value leaves
                                // the text unchanged.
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

                                // Ratings show only with a total other than "" or "0". The average
                                // is shown with one decimal, e.g. 4.33 as "4.3". Exactly 1.0 gets
                                // red, above 1 and below 3 the cart colour, 3 or more dark green;
                                // values below 1 keep the default.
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

                                        // Counts are shown as the raw strings followed by the
                                        // translated words.
                                        mTextViewTotalRating.setText(mProductDetailVO.getTotal_rating() + " " + mGetLanguage.getRatingsonly());
                                        mTextViewTotalReviews.setText(mProductDetailVO.getTotal_reviews() + " " + mGetLanguage.getReviewsonly());
                                    } else {
                                        mLinearLayoutRatingReviews.setVisibility(View.GONE);
                                    }
                                } else {
                                    mLinearLayoutRatingReviews.setVisibility(View.GONE);
                                }

                                // Content becomes visible only after all fields above are filled.
                                mRelativeLayoutData.setVisibility(View.VISIBLE);
                                mStickyScrollView.setVisibility(View.VISIBLE);

                                // Related items load now that loader 0 has been freed.
                                loadRelatedItems();
                                Utility.debugger("Android type..." + mProductDetailVO.getTypeId());
                                Utility.debugger("Android type size..." + mProductDetailVO.getPackageList().size());

                                if (mProductDetailVO.getTypeId() != null) {
                                    // Configurable products: the attribute block shows, and
                                    // quantity, stock, maximum and prices start from the first
                                    // package, where minimum and maximum override defaults only
                                    // when non-zero. The stock text stays hidden in both branches
                                    // until a package is chosen.
                                    if (mProductDetailVO.getTypeId().equalsIgnoreCase("configurable")) {
                                        mLinearLayoutAttributeMain.setVisibility(View.VISIBLE);

                                        // A zero minimum keeps the existing mIntQty, 1 unless set
                                        // before.
                                        if (mProductDetailVO.getPackageList().get(0).getMinimumQuantity() != 0)
                                            mIntQty = mProductDetailVO.getPackageList().get(0).getMinimumQuantity();

                                        mIntAvailableQty = mProductDetailVO.getPackageList().get(0).getAvailableStock();

                                        if (mProductDetailVO.getPackageList().get(0).getMaximumQuantity() != 0)
                                            mIntMaxQty = mProductDetailVO.getPackageList().get(0).getMaximumQuantity();

                                        selectedPrice = mProductDetailVO.getPackageList().get(0).getPackagePrice();
                                        discountPrice = mProductDetailVO.getPackageList().get(0).getSpecialPrice();

                                        mEditTextTotalQty.setText(Integer.toString(mIntQty));
                                        // The "%1$s" placeholder in the translated text is
                                        // replaced with the formatted minimum quantity.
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

                                        // The maximum text is filled but kept hidden.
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

                                        // The first package's discount decides the format, while
                                        // the product discount is printed: 15.0 shows "15%" and
                                        // 12.5 shows "12.5%", followed by a newline and the "off"
                                        // word.
                                        if (mProductDetailVO.getPackageList().get(0).getDiscount() % 1 == 0) {
                                            mTextViewDiscountPercentage.setText(String.valueOf((int) mProductDetailVO.getDiscount()) + "%\n" + mGetLanguage.getOff());
                                        } else {
                                            mTextViewDiscountPercentage.setText(new DecimalFormat("##.##").format(mProductDetailVO.getDiscount()) + "%\n" + mGetLanguage.getOff());
                                        }

                                        mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##"));
                                        // The each price is struck through as the price before
                                        // discount.
                                        mTextViewDiscountPrice.setPaintFlags(mTextViewDiscountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


                                        // Integer casts mean a special price or discount below 1,
                                        // e.g. 0.6, counts as none: the discount views go
                                        // invisible, the price row takes full width with weight
                                        // 100, and the each price is shown.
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

                                        // Fills the attribute lists and the package map that
                                        // onAttributeChanged, cartClick and the quantity watcher
                                        // look up by unique id.
                                        if (mProductDetailVO.getAttributeList() != null)
                                            attributeVOs.addAll(mProductDetailVO.getAttributeList());

                                        if (mProductDetailVO.getSubAttributeVOHashMap() != null)
                                            stringSubAttributeVOHashMap.putAll(mProductDetailVO.getSubAttributeVOHashMap());

                                        if (mProductDetailVO.getPackageList() != null) {
                                            for (PackageVO packageVO : mProductDetailVO.getPackageList()) {
                                                // Packages sharing a unique id leave only the last
                                                // one in the map.
                                                stringPackageVOHashMap.put(packageVO.getUniqueID(), packageVO);
                                            }
                                        }

                                        // The manager is given this fragment as listener, so its
                                        // onAttributeChanged receives package ids.
                                        manager = new AttributeSelectionManagerTemp(FragmentProductDetails.this, mProductDetailVO.getPackageList(), mProductDetailVO.getAttributeList(), mProductDetailVO);

                                        // Uses the prebuilt child rows of the attribute container
                                        // in order, row i for attribute i, so the layout must hold
                                        // at least as many rows as attributes. Each row's first
                                        // child is its title and a child tagged
                                        // "horizontalViewScrlView" holds the values.
                                        for (int i = 0; i < attributeVOs.size(); ++i) {
                                            LinearLayout attLayout = (LinearLayout) lnrAttributeContainer.getChildAt(i);
                                            attLayout.setVisibility(View.VISIBLE);

                                            CenterLockHorizontalScrollviewAttribute scrollView = (CenterLockHorizontalScrollviewAttribute) attLayout.findViewWithTag("horizontalViewScrlView");
                                            // Each adapter gets the sub-values for its attribute
                                            // key, the key, the shared manager and its scroll
                                            // view, and is registered with the manager below.
                                            HorizontalListAdapterAttribute adapter = new HorizontalListAdapterAttribute(mainActivity, R.layout.row_product_detail_attribute, stringSubAttributeVOHashMap.get(attributeVOs.get(i).getKey()), attributeVOs.get(i).getKey(), manager, scrollView);
                                            ((TextView) attLayout.getChildAt(0)).setText("" + attributeVOs.get(i).getTitle());

                                            scrollView.setAdapter(mainActivity, adapter);
                                            manager.addAdapter(adapter);

                                            // An attribute with no values throws
                                            // ZeroChildException, which is logged and the row left
                                            // empty.
                                            try {
                                                scrollView.fillViewWithAdapter(adapter);
                                            } catch (ZeroChildException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // With one package there is nothing to choose, so its
                                        // attribute map is handed to the manager as the initial
                                        // package.
                                        if (mProductDetailVO.getPackageList().size() == 1) {
                                            manager.setInitialPackage(mProductDetailVO.getPackageList().get(0).getAttributeMap());
                                        }

                                        // Set true before any choice so cartClick can copy package
                                        // data once a package exists; onAttributeChanged corrects
                                        // it per package.
                                        inStock = true;
                                    } else {
                                        // Non-configurable products: stock and maximum come from
                                        // the product, the special price decides the discount
                                        // display, and quantity starts at the product minimum.
                                        mLinearLayoutAttributeMain.setVisibility(View.GONE);
                                        mIntAvailableQty = mProductDetailVO.getAvailableStock();

                                        // parseInt throws NumberFormatException on non-numeric
                                        // text, which is not caught in this callback.
                                        if (mProductDetailVO.getMaximumQty() != null && !mProductDetailVO.getMaximumQty().equalsIgnoreCase("")) {
                                            mIntMaxQty = Integer.parseInt(mProductDetailVO.getMaximumQty());
                                        }

                                        mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##"));
                                        mTextViewDiscountPrice.setPaintFlags(mTextViewDiscountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                        // No special price hides the discount views and shows the
                                        // each price full width; otherwise the special price is
                                        // shown beside the struck each price.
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

                                        // Whole-number discounts print without decimals: 20.0 as
                                        // "20%", 7.5 as "7.5%".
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

                                        // Price state for quantity changes: both totals start from
                                        // the each and special prices.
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

                                // Success path ends the spinner and shows the bottom buttons.
                                mProgressBarMain.setVisibility(View.GONE);
                                mLinearLayoutBottomButtons.setVisibility(View.VISIBLE);

                                // Non-configurable products use their own id as the package id for
                                // cart lines.
                                if (!mProductDetailVO.isConfigurable()) {
                                    mProductDetailVO.setSelectedPakageId(mProductDetailVO.getProductId());
                                }

                                // The cart label now reflects whether this product is already in
                                // the local cart.
                                updateCartUI();
                            } else {
                                Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);
                                mProgressBarMain.setVisibility(View.GONE);
                                mStickyScrollView.setVisibility(View.GONE);

                                // Message 1 is handled on the next loop pass and schedules the
                                // back press 800 ms later on the same thread.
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

        // Opens the reviews screen with the product id under the app-name key and the name, SKU,
        // prices, average, discount and review count as strings.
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
                // Users with active flag "2" in price mode "3" are sent to login; everyone else
                // gets requestForPrice.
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

        // The share runs only while attached, since it starts activities and uses resources.
        mImageViewShare.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (isAdded()) {
                    shareIntentProduct();
                }
            }
        });

        mRelativeLayoutDetail.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The full description opens only with a connection, passing the HTML under the
                // app-name key and "fromabout" false.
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

        // Quantity controls are wired only for non-B2C app types, matching the hidden layout for
        // B2C.
        if (!mStringAppType.equalsIgnoreCase("B2C")) {
            mTextViewQtyMinus.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (mCommonHelper.check_Internet(getActivity()) == false) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else {
                        // The field is reparsed first; unparsable text keeps the previous mIntQty.
                        mEditTextTotalQty.clearFocus();
                        try {
                            mIntQty = Integer.valueOf(mEditTextTotalQty.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        // With stock, a quantity above the minimum drops by the increment or by 1;
                        // at or below the minimum it is set to the minimum. For minimum 2 and
                        // increment 2, 6 becomes 4 and 2 stays 2.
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

                        // Prices reset to the base values, so quantity is not multiplied into the
                        // shown price.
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
                        try {
                            mIntQty = Integer.valueOf(mEditTextTotalQty.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // With stock, a quantity that has reached the smaller of maximum and stock
                        // is set to that value; below it, it grows by the increment or by 1. A
                        // maximum of 0 means only stock limits it. Stock 10, maximum 5: quantity 5
                        // stays 5 and 3 becomes 4; stock 3, maximum 5, quantity 3 stays 3. With no
                        // stock the value is unchanged.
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
                        // Writing the value back triggers the text watcher, which reloads package
                        // prices for configurable products.
                        mEditTextTotalQty.setText(Integer.toString(mIntQty));
                    }
                }
            });

            mEditTextTotalQty.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {
                    // On Done the typed value is bounded: raised to the minimum, and if above
                    // stock lowered to stock or to a smaller maximum. Stock 10, maximum 5, typed
                    // 12 becomes 5; with maximum 0 it becomes 10. Returning false lets the
                    // keyboard handle the action normally.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        String value = mEditTextTotalQty.getText().toString().trim();

                        int editTextValue = 1, intminimumQty = 1, intMaximumQty = 0, parsedMinimumQty = 1;

                        try {
                            // Unparsable input keeps 1 as the value, before the minimum is
                            // applied.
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
                            if (intMaximumQty == 0 || intMaximumQty > mIntAvailableQty)
                                editTextValue = mIntAvailableQty;
                            else if (intMaximumQty < mIntAvailableQty)
                                editTextValue = intMaximumQty;
                        }

                        totalPrice = selectedPrice;
                        discountTotalPrice = discountPrice;

                        // Writing the bounded value triggers the text watcher below.
                        mEditTextTotalQty.setText(String.valueOf(editTextValue));
                    }
                    return false;
                }
            });

            mEditTextTotalQty.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // For configurable products each edit reparses the quantity and reloads the
                    // chosen package's price; the discount price becomes the package discount
                    // percent of that price, e.g. 10 of 200 gives 20. Before any package is chosen
                    // the lookup fails and the exception is logged, leaving prices unchanged.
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

        // Icon, label and row all start the same cartClick.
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

        // Both wishlist buttons need a connection and then toggle through resetFavorite or
        // resetFavoriteWishlistCall.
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
                // zipcodeDialog assigns the field before requestFocus reads it, so the two calls
                // keep this order.
                zipcodeDialog();
                editText.requestFocus();
            }
        });

        // ClickGuard.guard is applied to the cart, share, first wishlist, COD, call and
        // request-price views; the second wishlist row and the view-price views are not passed.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        Utility.debugger("Android detail destroy...");
        // CommonHelper.freeMemory runs here and again in onPause.
        mCommonHelper.freeMemory();
    }

    @Override
    public void onDestroyView() {
        Utility.debugger("Android detail destroyview...");
        super.onDestroyView();

    }

    /**
     * Applies a package picked by unique id: quantity starts at its minimum, stock and prices come
     * from it, and the discount views show or hide by its discount. The main label shows the
     * package's special price and the struck label its package price. Unknown ids change nothing.
     */
    @SuppressLint("StringFormatMatches")
    public void onItemSelected(String selectedPackageString) {
        Utility.debugger("Android onItemSelected...");
        if(stringPackageVOHashMap.get(selectedPackageString)!=null)
        {
            tempPackageVO = stringPackageVOHashMap.get(selectedPackageString);

            mIntQty = tempPackageVO.getMinimumQuantity();
            mIntAvailableQty = tempPackageVO.getAvailableStock();
            selectedPrice = tempPackageVO.getPackagePrice();
            discountPrice = tempPackageVO.getSpecialPrice();
            mEditTextTotalQty.setText(Integer.toString(mIntQty));
            mTextViewMinimumQtyB2C.setText( mGetLanguage.getStrminimumordervalue().replace("%1$s",getString(R.string.dynamic_val, tempPackageVO.getMinimumQuantity())));

            // Whole-number discounts print without decimals: 10.0 gives "10%", 12.5 gives "12.5%".
            if(tempPackageVO.getDiscount()%1.0 ==0)
                mTextViewDiscountPercentage.setText(String.valueOf((int)tempPackageVO.getDiscount())+"%\n"+mGetLanguage.getOff());
            else
                mTextViewDiscountPercentage.setText(new DecimalFormat("##.##").format(tempPackageVO.getDiscount())+"%\n"+mGetLanguage.getOff());
            // Integer cast means a discount under 1, e.g. 0.5, hides the discount views and the
            // price row takes full width; otherwise the row gets width 0 and weight 50 to share
            // the line.
            if ((int) tempPackageVO.getDiscount() == 0) {
                Utility.debugger("Android discount in if config....");
                Utility.debugger("Android discount in else config....");
                Utility.debugger("Android package spe price0...." + tempPackageVO.getSpecialPrice());
                Utility.debugger("Android package pack price0...." + tempPackageVO.getPackagePrice());
                Utility.debugger("Android package disc 0...." + tempPackageVO.getDiscount());
                mTextViewDiscountPercentage.setVisibility(View.INVISIBLE);
                mTextViewDiscountPrice.setVisibility(View.INVISIBLE);
                mLinearLayoutDiscount.setVisibility(View.INVISIBLE);
                mTextViewDiscountPrice.setVisibility(View.INVISIBLE);
                mLinearLayoutSpecialPrice.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 100));
            } else {
                Utility.debugger("Android discount in else config....");
                Utility.debugger("Android package price1...." + tempPackageVO.getSpecialPrice());
                Utility.debugger("Android package price2...." + tempPackageVO.getPackagePrice());
                mTextViewDiscountPercentage.setVisibility(View.VISIBLE);
                mTextViewDiscountPrice.setVisibility(View.VISIBLE);
                mLinearLayoutDiscount.setVisibility(View.VISIBLE);
                mTextViewDiscountPrice.setVisibility(View.VISIBLE);
                mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity,
                        tempPackageVO.getPackagePrice(), currencyRate,
                        "##,###,##0.##"));
                // Same formatting, but the whole-number test reads the first package's discount.
                if(mProductDetailVO.getPackageList().get(0).getDiscount()%1.0 ==0)
                    mTextViewDiscountPercentage.setText(String.valueOf((int)tempPackageVO.getDiscount())+"%\n"+mGetLanguage.getOff());
                else
                    mTextViewDiscountPercentage.setText(new DecimalFormat("##.##").format(tempPackageVO.getDiscount())+"%\n"+mGetLanguage.getOff());
                mLinearLayoutSpecialPrice.setLayoutParams(new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 50));
                mLinearLayoutSpecialPrice.setLayoutParams(new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 50));
            }

            mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity,
                    tempPackageVO.getPackagePrice(), currencyRate,
                    "##,###,##0.##"));
            // Strike-through is added to the existing paint flags, so other flags stay.
            mTextViewDiscountPrice.setPaintFlags(mTextViewDiscountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            double actualprice = tempPackageVO.getPackagePrice();
            double discountprc = tempPackageVO.getDiscount();

            mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity,
                    tempPackageVO.getSpecialPrice(), currencyRate,
                    "##,###,##0.##"));

        }
    }
    /**
     * Resets every dot then marks the current page; position must be below dotsCount, which holds
     * as long as the dots match the adapter.
     */
    @Override
    public void onPageSelected(int position)
    {

        for (int i = 0; i < dotsCount; i++)
        {
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselection));
        }

        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selection));


    }

    /**
     * Clears the deep link preferences and the home screen's deep link statics when the screen
     * pauses, besides freeing memory.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        Utility.debugger("Android detail pause...");
        mCommonHelper.freeMemory();
        SharedPreferences prefe = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DEEPLINK , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefe.edit();
        editor.clear().commit();
        FragmentHomeNewTheme.mStringDeeplink = "";
        FragmentHomeNewTheme.fromhome = "";


    }

    /**
     * Shows the options bar and toolbar and hides search; each is null-checked first.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mainActivity.mRelativeLayoutOptions != null)
            mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
        if (mainActivity.mImageViewSearch != null)
            mainActivity.mImageViewSearch.setVisibility(View.INVISIBLE);
        if (mainActivity.toolbar != null)
            mainActivity.toolbar.setVisibility(View.VISIBLE);

    }
    /**
     * Refresh used by doWork: toolbar, keyboard, notification preferences, cart badge, favourite
     * state, then quantity reset to the minimum and prices redrawn. Configurable products reapply
     * the chosen package through onAttributeChanged; others pick the discount display from the
     * product discount. The cart count lookup uses mGetLoginData, so it needs user data from
     * onCreateView.
     */
    public void onResumeData() {
        // show footer and display cart count
        if (mainActivity.mRelativeLayoutOptions != null)
            mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
        if (mainActivity.mImageViewSearch != null)
            mainActivity.mImageViewSearch.setVisibility(View.INVISIBLE);
        if (mainActivity.toolbar != null)
            mainActivity.toolbar.setVisibility(View.VISIBLE);
        mCommonHelper.hideKeyboard(mainActivity);

        mPreferencesNotification = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, Context.MODE_PRIVATE);
        mPreferencesNotification.edit().clear().commit();

        // Check if this product_detail is in products
        if (mProductDetailVO != null) {
            updateCartUI();

            // Favourite state is re-read from the local table so changes made on other screens
            // show here.
            isFavorite = new DBService().getProductFromOrderList(mainActivity, mProductDetailVO.getSku()) != null;
        }
        cartCount = mDbService.getTotalCartCount(mainActivity, mStringSupplierId, mGetLoginData.getData().getUser().getQes_app_user_id());
        mainActivity.updateCartCount(cartCount);
        displayFavorite();
        checkCart();

        new DBService();
        Utility.debugger("Android finalPriceCart..." + totalPrice);
        Utility.debugger("Android mDoublePriceSngleOption..." + attributePrice);
        if (mProductDetailVO != null) {
            // Package products take the first package's minimum; others parse the product minimum.
            if (mProductDetailVO.getPackageDetails() != null) {
                    if(mProductDetailVO.getPackageList()!=null) {
                        mIntQty = mProductDetailVO.getPackageList().get(0).getMinimumQuantity();
                    }

            } else
            mIntQty = Integer.parseInt(mProductDetailVO.getMinimumQty());
            mEditTextTotalQty.setText(Integer.toString(mIntQty));
            if (mProductDetailVO.getTypeId() != null) {
                if (mProductDetailVO.getTypeId().equalsIgnoreCase("configurable")) {
                    Utility.debugger("Android selectedPackageID..." + selectedPackageID);
                    // Only a chosen package is reapplied; with none the labels keep their current
                    // values.
                    if (selectedPackageID != null && !selectedPackageID.equalsIgnoreCase(""))
                        onAttributeChanged(selectedPackageID);
                } else {
                    Utility.debugger("Android discount..." + String.valueOf(mProductDetailVO.getDiscount()));
                    // For a numeric zero, String.valueOf gives "0.0", so that comparison is the
                    // one that matches it.
                    if(String.valueOf(mProductDetailVO.getDiscount()).
                            equalsIgnoreCase("") || String.valueOf(mProductDetailVO.getDiscount()).
                            equalsIgnoreCase("0") ||
                            String.valueOf(mProductDetailVO.getDiscount()).
                                    equalsIgnoreCase("0.0")) {
                        Utility.debugger("Android option_total in if...");
                        mTextViewDiscountPrice.setVisibility(View.INVISIBLE);
                        mTextViewDiscountPercentage.setVisibility(View.INVISIBLE);
                        mLinearLayoutDiscount.setVisibility(View.INVISIBLE);
                        mLinearLayoutSpecialPrice.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT, 100));

                        // With no discount, totalPrice plus the each price is shown at full width.
                        mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity,
                                totalPrice + mProductDetailVO.getEachPrice(), currencyRate,
                                "##,###,##0.##"));
                    }else{
                        mTextViewDiscountPercentage.setVisibility(View.VISIBLE);
                        mTextViewDiscountPrice.setVisibility(View.VISIBLE);
                        mLinearLayoutDiscount.setVisibility(View.VISIBLE);
                        // With a discount, a non-zero totalPrice is added to the special price;
                        // otherwise the special price alone is shown.
                        if (totalPrice != 0) {
                            Utility.debugger("Android option_total if..." + totalPrice + " special...." + mProductDetailVO.getSpecialPrice());

                            mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity,
                                    totalPrice + mProductDetailVO.getSpecialPrice(), currencyRate,
                                    "##,###,##0.##"));
                        } else {
                            Utility.debugger("Android option_total else..." + totalPrice);

                            mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity,
                                    mProductDetailVO.getSpecialPrice(), currencyRate,
                                    "##,###,##0.##"));
                        }
                    }

                }
            }
        }
    }
    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Inquiry form setting "1" opens the form with product id, name and SKU; otherwise an empty
     * number shows a message and any other number opens the dialer, which needs no call permission
     * because ACTION_DIAL only prefills it.
     */
    public void requestForPrice() {
        Utility.debugger("Android mStringInquiryForm click..." + mStringInquiryForm);

        if (mStringInquiryForm.equalsIgnoreCase("1")) {
            Fragment fragment = new FragmentSubmitForm();
            Bundle bundle = new Bundle();
            bundle.putString("product_id", mProductDetailVO.getProductId());
            bundle.putString("product_name", mProductDetailVO.getProduct_name());
            bundle.putString("product_sku", mProductDetailVO.getSku());
            fragment.setArguments(bundle);
            mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentSubmitForm.class.getName());

        } else if (mStringCallNumber.equalsIgnoreCase("")) {
            Snackbar.with(mainActivity).text(mGetLanguage.getNumberofsellernotavailble()).show(mainActivity);
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + mStringCallNumber));
            startActivity(intent);
        }
    }

    // Removes the product from the wishlist when it is already a favourite, otherwise adds it
    public void resetFavorite() {

        // Toggles the wishlist: a favourite is deleted on the server through
        // DeleteWishlistExecutor, otherwise added through AddWishlistData, both on loader 0. On
        // success the local wishlist table, both icons and the navigation count are updated; any
        // failure shows a message. isFavorite is flipped right away, before the response, whatever
        // the outcome.
        Utility.debugger("Android mStringSku..." + mProductDetailVO.getSku());
        if (isFavorite) {

            final Bundle args = new Bundle();
            // DeleteWishlistExecutor reads the product id from this key in its constructor, so the
            // bundle must carry it.
            args.putString(getString(R.string.app_name), mProductDetailVO.getProductId());

            getLoaderManager().restartLoader(0, args, new android.support.v4.app.LoaderManager.LoaderCallbacks<TaskExecutor>() {

                @Override
                public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                    DeleteWishlistExecutor mExecutor = new DeleteWishlistExecutor(mainActivity, args);
                    return new LoaderTask(mainActivity, mExecutor);
                }

                @Override
                public void onLoaderReset(Loader<TaskExecutor> arg0) {
                }

                @Override
                public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor mExecutor) {
                    if (isAdded()) {
                        // Loader 0 is freed before the response fields are read.
                        getLoaderManager().destroyLoader(0);
                        if (mPostParseGet.isNetError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                        } else if (mPostParseGet.isOtherError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        } else if (mServerResponseVODelete != null && mServerResponseVODelete.getStatus() != null) {
                            if (mServerResponseVODelete.getStatus().equalsIgnoreCase("1")) {

                                // The local row is removed by a ProductVO carrying only SKU, id
                                // and detail type.
                                DBService dbService = new DBService();
                                ProductVO productvo = new ProductVO();
                                productvo.setSku(mProductDetailVO.getSku());
                                productvo.setProduct_id(mProductDetailVO.getProductId());
                                productvo.setProductdetailtype(mProductDetailVO.getProductdetailtype());
                                productvo.setIsAvailable(false);
                                new StoreProduct().setInOrderList(false);
                                dbService.deleteSingleItem(mainActivity, new GetOrderData.ProductList(productvo));

                                mImageViewFavorite.setImageResource(R.drawable.ic_wishilist_blue);
                                mImageViewFavoriteCall.setImageResource(R.drawable.ic_wishilist_blue);
                                mainActivity.updateWishListCountNavigation();
                                Snackbar.with(mainActivity).text(mServerResponseVODelete.getMsg()).show(mainActivity);

                            } else {
                                Snackbar.with(mainActivity).text(mServerResponseVODelete.getMsg()).show(mainActivity);
                            }
                        } else if (mServerResponseVODelete != null) {
                            Snackbar.with(mainActivity).text(mServerResponseVODelete.getMsg()).show(mainActivity);
                        }
                    }
                }
            });
        } else {
            // The item sent and stored locally uses the product id from the arguments, while
            // delete uses the loaded product's id.
            final ProductVO productvo2 = new ProductVO();
            productvo2.setSku(mProductDetailVO.getSku());
            productvo2.setName(mProductDetailVO.getProduct_name());
            productvo2.setImage(mProductDetailVO.getSmallImageUrl());
            productvo2.setSupplier_id(mStringSupplierId);
            productvo2.setProduct_id(mStringProductId);
            productvo2.setProductdetailtype(mProductDetailVO.getProductdetailtype());
            productvo2.setIsAvailable(true);
            new StoreProduct().setInOrderList(true);
            // productList is what AddWishlistData sends, so it holds only this item.
            productList.clear();
            productList.add(productvo2);
            getLoaderManager().restartLoader(0, null, new android.support.v4.app.LoaderManager.LoaderCallbacks<TaskExecutor>() {

                @Override
                public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                    AddWishlistData mExecutor = new AddWishlistData(mainActivity, null);
                    return new LoaderTask(mainActivity, mExecutor);
                }

                @Override
                public void onLoaderReset(Loader<TaskExecutor> arg0) {
                }

                @Override
                public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor mExecutor) {
                    if (isAdded()) {
                        getLoaderManager().destroyLoader(0);
                        if (mPostParseGet.isNetError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                        } else if (mPostParseGet.isOtherError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        } else if (serverResponseVOWishlist != null && serverResponseVOWishlist.getStatus() != null) {
                            if (serverResponseVOWishlist.getStatus().equalsIgnoreCase("1")) {
                                mCommonHelper.logAddedToWishlistEvent(mainActivity, mProductDetailVO.getSku(), "Product", mStringCurrency, mProductDetailVO.getEachPrice());
                                DBService dbService = new DBService();
                                // Saved locally under the current user so the favourite check on
                                // this screen finds it by SKU.
                                dbService.insertSingleOrderItem(mainActivity, productvo2, mGetLoginData.getData().getUser().getQes_app_user_id());
                                mImageViewFavorite.setImageResource(R.drawable.ic_wish_list_red);
                                mImageViewFavoriteCall.setImageResource(R.drawable.ic_wish_list_red);
                                mainActivity.updateWishListCountNavigation();
                                Snackbar.with(mainActivity).text(serverResponseVOWishlist.getMsg()).show(mainActivity);

                            } else {
                                Snackbar.with(mainActivity).text(serverResponseVOWishlist.getMsg()).show(mainActivity);
                            }
                        }
                    }
                }
            });
        }
        isFavorite = !(isFavorite);
    }

    /**
     * Same toggle as resetFavorite, for the wishlist button in the call layout; both update the
     * two icons together and flip isFavorite before the response.
     */
    public void resetFavoriteWishlistCall() {
        if (isFavorite) {
            final Bundle arg = new Bundle();
            arg.putString(getString(R.string.app_name), mProductDetailVO.getProductId());

            getLoaderManager().restartLoader(0, arg, new android.support.v4.app.LoaderManager.LoaderCallbacks<TaskExecutor>() {

                @Override
                public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                    DeleteWishlistExecutor mExecutor = new DeleteWishlistExecutor(mainActivity, arg);
                    return new LoaderTask(mainActivity, mExecutor);
                }

                @Override
                public void onLoaderReset(Loader<TaskExecutor> arg0) {
                }

                @Override
                public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor mExecutor) {
                    if (isAdded()) {
                        getLoaderManager().destroyLoader(0);
                        if (mPostParseGet.isNetError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                        } else if (mPostParseGet.isOtherError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        } else if (mServerResponseVODelete != null && mServerResponseVODelete.getStatus() != null) {
                            if (mServerResponseVODelete.getStatus().equalsIgnoreCase("1")) {
                                DBService dbService = new DBService();
                                ProductVO productvo = new ProductVO();
                                productvo.setSku(mProductDetailVO.getSku());
                                productvo.setProduct_id(mProductDetailVO.getProductId());
                                productvo.setProductdetailtype(mProductDetailVO.getProductdetailtype());
                                productvo.setIsAvailable(false);
                                new StoreProduct().setInOrderList(false);
                                dbService.deleteSingleItem(mainActivity, new GetOrderData.ProductList(productvo));
                                mImageViewFavorite.setImageResource(R.drawable.ic_wishilist_blue);
                                mImageViewFavoriteCall.setImageResource(R.drawable.ic_wishilist_blue);
                                mainActivity.updateWishListCountNavigation();
                                Snackbar.with(mainActivity).text(mServerResponseVODelete.getMsg()).show(mainActivity);
                            } else {
                                Snackbar.with(mainActivity).text(mServerResponseVODelete.getMsg()).show(mainActivity);
                            }
                        } else if (mServerResponseVODelete != null) {
                            Snackbar.with(mainActivity).text(mServerResponseVODelete.getMsg()).show(mainActivity);
                        }
                    }
                }
            });
        } else {
            final ProductVO productvo2 = new ProductVO();
            productvo2.setSku(mProductDetailVO.getSku());
            productvo2.setName(mProductDetailVO.getProduct_name());
            productvo2.setImage(mProductDetailVO.getSmallImageUrl());
            productvo2.setSupplier_id(mStringSupplierId);
            productvo2.setProduct_id(mStringProductId);
            productvo2.setProductdetailtype(mProductDetailVO.getProductdetailtype());
            productvo2.setIsAvailable(true);
            new StoreProduct().setInOrderList(true);
            productList.clear();
            productList.add(productvo2);
            getLoaderManager().restartLoader(0, null, new android.support.v4.app.LoaderManager.LoaderCallbacks<TaskExecutor>() {

                @Override
                public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                    AddWishlistData mExecutor = new AddWishlistData(mainActivity, null);
                    return new LoaderTask(mainActivity, mExecutor);
                }

                @Override
                public void onLoaderReset(Loader<TaskExecutor> arg0) {
                }

                @Override
                public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor mExecutor) {
                    if (isAdded()) {
                        getLoaderManager().destroyLoader(0);
                        if (mPostParseGet.isNetError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                        } else if (mPostParseGet.isOtherError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        } else if (serverResponseVOWishlist != null && serverResponseVOWishlist.getStatus() != null) {
                            if (serverResponseVOWishlist.getStatus().equalsIgnoreCase("1")) {
                                mCommonHelper.logAddedToWishlistEvent(mainActivity, mProductDetailVO.getSku(), "Product", mStringCurrency, mProductDetailVO.getEachPrice());
                                DBService dbService = new DBService();
                                dbService.insertSingleOrderItem(mainActivity, productvo2, mGetLoginData.getData().getUser().getQes_app_user_id());

                                mImageViewFavorite.setImageResource(R.drawable.ic_wish_list_red);
                                mImageViewFavoriteCall.setImageResource(R.drawable.ic_wish_list_red);
                                mainActivity.updateWishListCountNavigation();
                                Snackbar.with(mainActivity).text(serverResponseVOWishlist.getMsg()).show(mainActivity);

                            } else {
                                Snackbar.with(mainActivity).text(serverResponseVOWishlist.getMsg()).show(mainActivity);
                            }
                        }
                    }

                }
            });
        }
        isFavorite = !(isFavorite);
    }


    /**
     * On the "Free" platform it shares price text and, when download and save succeed, the product
     * image. Other platforms share only the product URL, and an empty or null URL shares nothing.
     */
    public void shareIntentProduct() {
        if (mStringAppPlatform.equalsIgnoreCase("Free")) {
            try {
                final String string;

                // A non-zero discount adds the discount, cast to int (12.5 shows 12), and the
                // special price.
                if (mProductDetailVO.getDiscount() != 0.0) {
                    string = mGetLanguage.getHeylookwhatifoundvaluesimple() + " " +
                            getString(R.string.app_name) + "\n" + "\n" + mGetLanguage.getProductname()
                            + " " + mProductDetailVO.getProduct_name() + "\n" +
                            mGetLanguage.getPrice() + " : " +
                            Utility.getDecimalFormateForCheckout(mainActivity,
                                    mProductDetailVO.getEachPrice(),
                                    currencyRate,
                                    "##,###,##0.##")
                            + "\n" + mGetLanguage.getDiscount() + " : " +
                            (int) mProductDetailVO.getDiscount() + "%" + "\n" +
                            mGetLanguage.getSpecialprice() + " : " +
                            Utility.getDecimalFormateForCheckout(mainActivity,
                                    mProductDetailVO.getSpecialPrice(),
                                    currencyRate,
                                    "##,###,##0.##") + "\n\n" + mStringShareApp;
                } else {
                    string = mGetLanguage.getHeylookwhatifoundvaluesimple() + " " +
                            getString(R.string.app_name) + "\n" + "\n" + mGetLanguage.getProductname()
                            + " " + mProductDetailVO.getProduct_name() + "\n" +
                            mGetLanguage.getPrice() + ": " +
                            Utility.getDecimalFormateForCheckout(mainActivity,
                                    mProductDetailVO.getEachPrice(),
                                    currencyRate,
                                    "##,###,##0.##") + "\n\n" +
                            mStringShareApp;
                }

                // The image is downloaded and saved in doInBackground; onPostExecute runs on the
                // main thread and starts the chooser.
                new AsyncTask<Void, Void, Uri>() {
                    @Override
                    protected Uri doInBackground(Void... params) {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeStream(
                                    new URL(mProductDetailVO.getImage()).openConnection().getInputStream());
                            return getLocalBitmapUri(bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }

                    @Override
                    protected void onPostExecute(Uri uri1) {
                        // The chooser is only started while attached; a null Uri means the image
                        // failed and only text is sent.
                        if (!isAdded())
                            return;
                        if (uri1 != null) {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("*/*");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, string);
                            sendIntent.putExtra(Intent.EXTRA_STREAM, uri1);
                            // On API 19 and later the chooser starts with request code 1 from the
                            // fragment; older versions start it from the activity.
                            if (Build.VERSION.SDK_INT >= 19) {
                                startActivityForResult(Intent.createChooser(sendIntent, mGetLanguage.getSharevia()), 1);
                            } else {
                                getActivity().startActivity(Intent.createChooser(sendIntent, mGetLanguage.getSharevia()));
                            }
                        } else {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("*/*");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, string);
                            if (Build.VERSION.SDK_INT >= 19) {
                                startActivityForResult(Intent.createChooser(sendIntent, mGetLanguage.getSharevia()), 1);
                            } else {
                                getActivity().startActivity(Intent.createChooser(sendIntent, mGetLanguage.getSharevia()));
                            }
                        }
                    }
                }.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Non-"Free" platforms send the product URL as plain text with a subject line.
            if (mProductDetailVO.getUrl() != null && !mProductDetailVO.getUrl().equalsIgnoreCase("")) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, mGetLanguage.getHeycheckthisout());
                sharingIntent.putExtra(Intent.EXTRA_TEXT, mProductDetailVO.getUrl());
                startActivity(Intent.createChooser(sharingIntent, mGetLanguage.getSharevia()));
            }
        }
    }

    /**
     * Two modes, chosen by isToClear. With true (the delete-icon tap) it empties the field and the
     * whole optionHashMap, resets this slot's statics, price and name by view id (10 or any
     * other), redraws both price labels and refreshes the cart button. With false it fills the
     * radio list; picking an option closes the dialog and updates the slot, the final name and the
     * prices.
     */
    @SuppressLint("ResourceType")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void singleOptionsView(final CustomOptionVO mCustomOptionVO, ArrayList<OptionVO>
            optionVOList, final EditText editText, boolean isToClear) {

        // The radio list is emptied in both modes so options never pile up across opens.
        mRadioGroup.removeAllViews();
        Utility.debugger("Android isToClear..." + isToClear);
        if (isToClear) {

            // attributePrice is zeroed as a whole although only this slot's firstOptionPrice or
            // secondOptionPrice is reset; the next pick recomputes it from both.
            attributePrice = 0;
            optionHashMap.clear();
            editText.setText("");

            ArrayList<String> mArrayListNames = new ArrayList<>();
            mStringFinalID = "";

            mProductDetailVO.setOptionStringID("");

            // The field is empty at this point, so the blank icon replaces the delete icon.
            if (editText.getText().toString().length() == 0) {

                Utility.debugger("Android single view length 0...");

                Drawable drawable;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawable = getResources().getDrawable(R.drawable.ic_blank,
                            mainActivity.getTheme());
                } else {
                    drawable = getResources().getDrawable(R.drawable.ic_blank);
                }
                drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * 0.4),
                        (int) (drawable.getIntrinsicHeight() * 0.4));
                editText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

            } else {
                Utility.debugger("single view length 111...");
            }

            if (editText.getId() == 10) {

                firstAttributeId = "";
                firstOptionValue = "";
                Utility.debugger("Android edit 10..." + editText.getText().toString());
                firstOptionPrice = 0;

                customOptionPrice = 0;
                mStringMultipleNameFirst = "";

            } else {
                Utility.debugger("Android edit 11..." + editText.getText().toString());

                defaultString = "";
                secondOptionValue = "";
                secondOptionPrice = 0;

                maximumPrice = 0;
                mStringMultipleNameSecond = "";
            }

            Utility.debugger("Android after add 1st..." + firstOptionPrice);
            Utility.debugger("Android after add 2nd..." + secondOptionPrice);

            double mDoubleFinalPriceSingle;

            // Shown price: special price if non-zero, else each price, plus both multi-select
            // totals and both single-select prices. After clearing view 11, with special 90,
            // customOptionPrice 5 and firstOptionPrice 6 left, it is 101; the struck label uses
            // the each price with the same additions.
            if (mProductDetailVO.getSpecialPrice() != 0) {
                mDoubleFinalPriceSingle = mProductDetailVO.getSpecialPrice() +
                        customOptionPrice + maximumPrice + firstOptionPrice + secondOptionPrice;
            } else {
                mDoubleFinalPriceSingle = mProductDetailVO.getEachPrice() +
                        customOptionPrice + maximumPrice + firstOptionPrice + secondOptionPrice;
            }

            Utility.debugger("Android special price..." + mProductDetailVO.getSpecialPrice() +
                    customOptionPrice + maximumPrice + firstOptionPrice + secondOptionPrice);
            Utility.debugger("Android each price..." + mProductDetailVO.getEachPrice()
                    + customOptionPrice + maximumPrice + firstOptionPrice + secondOptionPrice);

            mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout
                    (mainActivity, mDoubleFinalPriceSingle,
                            currencyRate, "##,###,##0.##"));

            mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout
                    (mainActivity,
                            (mProductDetailVO.getEachPrice() + customOptionPrice + maximumPrice + firstOptionPrice + secondOptionPrice),
                            currencyRate, "##,###,##0.##"));

            // The option string is emptied before updateCartUI looks up the cart.
            mProductDetailVO.setOptionstring("");
            updateCartUI();

        } else {

            if (mCustomOptionVO.getName() != null && !mCustomOptionVO.getName().equalsIgnoreCase
                    ("")) {
                // The single-select title takes the option name only when one is given.
                mTextViewOptionsTitleSingle.setText(mCustomOptionVO.getName());
            }

            try {

                if (optionVOList != null && optionVOList.size() > 0) {

                    Utility.debugger("Android optionVOList in if...");
                    for (int i = 0; i < optionVOList.size(); i++) {

                        // One radio per option with id equal to its position and the OptionVO as
                        // tag; the price is added to the label under the same rules as the
                        // multi-select picker.
                        RadioButton rdbtn = new RadioButton(mainActivity);

                        if (optionVOList.get(i).getPrice() == 0.0) {
                            rdbtn.setText(optionVOList.get(i).getName());
                        } else {

                            if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {

                                if (mStringWishlistPrice.equalsIgnoreCase("0") || mStringWishlistPrice.equalsIgnoreCase("3")) {
                                    rdbtn.setText(optionVOList.get(i).getName());
                                } else {
                                    rdbtn.setText(optionVOList.get(i).getName() + " " +
                                            Utility.getDecimalFormateForCheckout(mainActivity, optionVOList.get(i).getPrice(),
                                                    currencyRate, "##,###,##0.##"));
                                }
                            } else {

                                rdbtn.setText(optionVOList.get(i).getName() + " " +
                                        Utility.getDecimalFormateForCheckout(mainActivity, optionVOList.get(i).getPrice(),
                                                currencyRate, "##,###,##0.##"));
                            }
                        }

                        Drawable d = getResources().getDrawable(R.drawable.radio_button_selector);
                        d.setBounds(0, 0, getResources().getInteger(R.integer.radiobutton), getResources().getInteger(R.integer.radiobutton));
                        rdbtn.setCompoundDrawables(null, null, null, null);
                        rdbtn.setId(i);
                        rdbtn.setButtonDrawable(android.R.color.transparent); // hide the radio indicator
                        rdbtn.setBackgroundDrawable(null);
                        rdbtn.setTextSize(13.0f);
                        rdbtn.setTag(optionVOList.get(i));
                        rdbtn.setTextColor(Color.BLACK);
                        rdbtn.setGravity(Gravity.LEFT);
                        rdbtn.setPadding(10, 12, 10, 12);

                        // Ignores the checked flag: each open builds fresh buttons with none
                        // checked, and the first change dismisses the dialog, so the change
                        // handled is the pick.
                        rdbtn.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {

                            @SuppressLint("ResourceType")
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                                ArrayList<Double> mArrayList = new ArrayList<>();
                                optionList = new ArrayList<>();

                                // The pick is stored as a one-element list under the option, so
                                // the loop below runs once.
                                optionVOArrayListSingleMain = new ArrayList<>(0);
                                optionVOArrayListSingleMain.add((OptionVO)
                                        compoundButton.getTag());

                                optionHashMap.put(mCustomOptionVO, optionVOArrayListSingleMain);
                                // The dialog closes before the field and prices are updated.
                                popupViewSingleSelection.dismiss();

                                for (int k = 0; k < optionVOArrayListSingleMain.size(); k++) {
                                    mStringCustomOptonID = mCustomOptionVO.getId();
                                    editText.setTextColor(getResources().getColor(R.color.blue_color));

                                    // Free options show just the name; priced ones follow the
                                    // active flag and price mode rules used for the radio labels.
                                    if (optionHashMap.get(mCustomOptionVO).get(k).getPrice() == 0.0) {
                                        editText.setText(optionHashMap.get(mCustomOptionVO).get(k).getName());
                                        mStringSingleName = optionHashMap.get(mCustomOptionVO).get(k).getName();
                                        mStringSingleID = optionHashMap.get(mCustomOptionVO).get(k).getValue();

                                    } else {

                                        if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {

                                            if (mStringWishlistPrice.equalsIgnoreCase("0") || mStringWishlistPrice.equalsIgnoreCase("3")) {
                                                editText.setText(optionHashMap.get(mCustomOptionVO).get(k).getName());
                                            } else {

                                                editText.setText(optionHashMap.get(mCustomOptionVO).get(k).getName() + " " +
                                                        Utility.getDecimalFormateForCheckout(mainActivity,
                                                                optionHashMap.get(mCustomOptionVO).get(k).getPrice(),
                                                                currencyRate, "##,###,##0.##"));
                                            }

                                        } else {
                                            editText.setText(optionHashMap.get(mCustomOptionVO).get(k).getName() + " " +
                                                    Utility.getDecimalFormateForCheckout(mainActivity,
                                                            optionHashMap.get(mCustomOptionVO).get(k).getPrice(),
                                                            currencyRate, "##,###,##0.##"));
                                        }

                                        mStringSingleName = optionHashMap.get(mCustomOptionVO).get(k).getName();
                                        mStringSingleID = optionHashMap.get(mCustomOptionVO).get(k).getValue();
                                    }
                                    // View id 10 fills the first payload slot; every other id
                                    // fills the second.
                                    if (editText.getId() == 10) {

                                        firstAttributeId = mCustomOptionVO.getId();
                                        firstOptionValue = optionHashMap.get(mCustomOptionVO).get(k).getValue();
                                    } else {

                                        defaultString = mCustomOptionVO.getId();
                                        secondOptionValue = optionHashMap.get(mCustomOptionVO).get(k).getValue();
                                    }
                                }

                                if (editText.getText().toString().length() == 0) {
                                    Utility.debugger("Android length 0000......");
                                } else {
                                    Utility.debugger("Android length in else 11111......");
                                    Drawable drawable;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        drawable = getResources().getDrawable(R.drawable.ic_delete,
                                                mainActivity.getTheme());
                                    } else {
                                        drawable = getResources().getDrawable(R.drawable.ic_delete);
                                    }

                                    int height = drawable.getIntrinsicHeight();
                                    int width = drawable.getIntrinsicWidth();

                                    Utility.debugger("Android height..." + height);
                                    Utility.debugger("Android width..." + width);

                                    drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * 0.4),
                                            (int) (drawable.getIntrinsicHeight() * 0.4));
                                    editText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                                }

                                // Only ids 10 and 11 record the name and value used for the final
                                // name.
                                if (editText.getId() == 10) {
                                    mStringMultipleNameFirst = mStringSingleName;
                                    mStringMultipleNameFirstID = mStringSingleID;

                                } else if (editText.getId() == 11) {
                                    mStringMultipleNameSecond = mStringSingleName;
                                    mStringMultipleNameSecondID = mStringSingleID;
                                }

                                // Scans every option field for single-select options with a stored
                                // pick and collects the current option's price; the last collected
                                // value becomes this slot's price. For one picked option costing
                                // 4, mDoublePriceSngleOption is 4.
                                for (int i = 0; i < mEditTextArrayList.size(); i++) {

                                    CustomOptionVO mCustomOptionVOTemp = (CustomOptionVO)
                                            mEditTextArrayList.get(i).getTag();
                                    ArrayList<OptionVO> optionVOArrayList =
                                            optionHashMap.get(mCustomOptionVOTemp);

                                    if (optionVOArrayList != null && optionVOArrayList.size() > 0) {
                                        if (mCustomOptionVOTemp.getType().equalsIgnoreCase
                                                (Tags.CUSTOM_SINGLESELECTION_VIEW)) {

                                            for (int j = 0; j < optionVOArrayList.size(); j++) {
                                                // optionList keeps the price times currencyRate as
                                                // text, and basePrice takes that number.
                                                optionList.add(String.valueOf(optionVOArrayList.get(j).getPrice() * currencyRate));

                                                basePrice = Double.valueOf(optionList.get(j));
                                                mArrayList.add(optionHashMap.get(mCustomOptionVO).get(j).getPrice());
                                            }
                                        }
                                    }
                                }

                                double mDoublePriceSngleOption = 0;
                                for (int i = 0; i < mArrayList.size(); i++) {
                                    mDoublePriceSngleOption = mArrayList.get(i);
                                }
                                // Final name from both slots: one empty slot gives the other's
                                // name and id, both set give "A - B" and ids "1,2".
                                if (mStringMultipleNameSecond.equalsIgnoreCase("")) {
                                    mStringFinalName = mStringMultipleNameFirst;
                                    mStringFinalID = mStringMultipleNameFirstID;
                                } else if (mStringMultipleNameFirst.equalsIgnoreCase("")) {
                                    mStringFinalName = mStringMultipleNameSecond;
                                    mStringFinalID = mStringMultipleNameSecondID;
                                } else {
                                    mStringFinalName = mStringMultipleNameFirst + " - " + mStringMultipleNameSecond;
                                    mStringFinalID = mStringMultipleNameFirstID + "," + mStringMultipleNameSecondID;

                                }

                                mProductDetailVO.setOptionstring(mStringFinalName);
                                mProductDetailVO.setOptionStringID(mStringFinalID);

                                // The option string was just written, so the cart button reflects
                                // the new combination.
                                updateCartUI();
                                // e.g. each 100, rate 1 and discount 10 give 10.
                                discountAmount = mProductDetailVO.getEachPrice()
                                        * currencyRate * mProductDetailVO.getDiscount() / 100;

                                double mDoubleFinalPriceSingle;

                                // Base price is the special price only when discount and special
                                // price are both non-zero.
                                if (mProductDetailVO.getDiscount() != 0.0 && mProductDetailVO.getSpecialPrice() != 0.0) {
                                    mDoubleFinalPriceSingle =
                                            mProductDetailVO.getSpecialPrice();
                                } else {
                                    mDoubleFinalPriceSingle = mProductDetailVO.getEachPrice();
                                }

                                if (editText.getId() == 10) {
                                    firstOptionPrice = mDoublePriceSngleOption;

                                } else if (editText.getId() == 11) {
                                    secondOptionPrice = mDoublePriceSngleOption;
                                }

                                Utility.debugger("Android mDoubleFinalPriceSingle..." + mDoubleFinalPriceSingle);
                                // Sum of both slots; with first 4 and second 6, attributePrice is
                                // 10. With base 90, customOptionPrice 2 and maximumPrice 0 the
                                // main label shows 102 and the struck label 100 + 10 + 2 = 112.
                                attributePrice = firstOptionPrice + secondOptionPrice;
                                Utility.debugger("Android mDoublePriceSngleOption..." + attributePrice);

                                mDoubleFinalPriceSingle = mDoubleFinalPriceSingle +
                                        attributePrice + customOptionPrice + maximumPrice;
                                Utility.debugger("Android mDoubleCustomPriceSingle..." + mDoubleFinalPriceSingle);
                                mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout
                                        (mainActivity, mDoubleFinalPriceSingle,
                                                currencyRate, "##,###,##0.##"));

                                Utility.debugger("Android m in else..." + mProductDetailVO.getSpecialPrice() +
                                        attributePrice + customOptionPrice + maximumPrice);
                                mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout
                                        (mainActivity, (mProductDetailVO.getEachPrice() +
                                                        attributePrice + customOptionPrice + maximumPrice),
                                                currencyRate, "##,###,##0.##"));
                            }
                        });
                        // setBackground exists from API 16; older versions use
                        // setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            rdbtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_divider));
                        } else {
                            rdbtn.setBackground(getResources().getDrawable(R.drawable.custom_divider));
                        }
                        // Each radio spans the group width.
                        mRadioGroupLayoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
                        mRadioGroup.addView(rdbtn, mRadioGroupLayoutParams);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Looks up the local cart with the product's ids, SKU, supplier, current option string, user
     * and home type, and sets the cart icon and label to "go to cart" or "add to cart". It needs
     * mProductDetailVO and user data loaded, so callers run it only after the product load.
     */
    public void updateCartUI() {
        boolean productAvailableInCart = mDbService.isProductAvailableInCart(mainActivity, mProductDetailVO.getMagentoId(), mProductDetailVO.getSku(), mStringSupplierId,
                mProductDetailVO.getOptionstring(), mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType());
        Utility.debugger("Android update cart flag..." + productAvailableInCart);
        if (productAvailableInCart) {
            mImageViewAddToCart.setImageResource(R.drawable.ic_cart_add_white);
            mTextViewAddToCart.setText(mGetLanguage.getGotocart());
        } else {
            mImageViewAddToCart.setImageResource(R.drawable.ic_cart_added_small_white);
            mTextViewAddToCart.setText(mGetLanguage.getAddtocart());
        }
    }

    //Zipcode Check dialog
    public void zipcodeDialog() {
        // Builds a new zip code dialog on every call and points the editText and mTextViewAlert
        // fields at its views. Submit stays disabled below 3 characters: "12" keeps it grey, "123"
        // enables it. Submitting trims the text and starts ZipCodeCheckProcess, or shows the
        // enter-zip-code alert when it is empty.
        mDialogZipcode = new Dialog(mainActivity);
        // A transparent background lets the layout's own shape show; tapping outside closes the
        // dialog.
        mDialogZipcode.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mDialogZipcode.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogZipcode.setContentView(R.layout.popup_zipcode);
        mDialogZipcode.setCanceledOnTouchOutside(true);

        final TextView lableText = (TextView) mDialogZipcode.findViewById(R.id.popup_zipcode_textview_password_lable);
        lableText.setText(mGetLanguage.getDeliveryzipcode());
        final TextView submit = (TextView) mDialogZipcode.findViewById(R.id.popup_zipcode_textview_submit);
        submit.setText(mGetLanguage.getSubmitcapital());
        mTextViewAlert = (TextView) mDialogZipcode.findViewById(R.id.popup_zipcode_textview_error_password);
        editText = (EditText) mDialogZipcode.findViewById(R.id.popup_zipcode_edittext_password);
        final TextInputLayout mTextInputLayout = (TextInputLayout) mDialogZipcode.findViewById(R.id.popup_zipcode_input_layout_password);
        mTextInputLayout.setHint(mGetLanguage.getZipcode());

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Sees the text before the change, so this branch runs when the first character is
                // about to be typed; onTextChanged decides the final state.
                if (s.length() == 0) {
                    submit.setTextColor(getResources().getColor(R.color.text_grey_disable));
                    submit.setEnabled(false);
                    submit.setClickable(false);
                    mTextViewAlert.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    submit.setTextColor(getResources().getColor(R.color.text_grey_disable));
                    submit.setEnabled(false);
                    submit.setClickable(false);
                    mTextViewAlert.setVisibility(View.INVISIBLE);
                } else if (s.length() >= 3) {
                    submit.setTextColor(getResources().getColor(R.color.blue_color));
                    submit.setEnabled(true);
                    submit.setClickable(true);

                } else {
                    submit.setTextColor(getResources().getColor(R.color.text_grey_disable));
                    submit.setEnabled(false);
                    submit.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommonHelper.hideKeyboard(mainActivity);
                // The trimmed text is kept in mStringZipcode, which the background task sends.
                mStringZipcode = editText.getText().toString().trim();
                editText.clearFocus();
                if (mStringZipcode.equalsIgnoreCase("")) {
                    mTextViewAlert.setVisibility(View.VISIBLE);
                    mTextViewAlert.setText(mGetLanguage.getEnterzipcode());
                    mTextViewAlert.setTextColor(getResources().getColor(R.color.blue_color));
                } else {
                    // A new task runs for each submit.
                    new ZipCodeCheckProcess().execute();
                }
            }
        });
        mDialogZipcode.show();
    }

    /**
     * Checks delivery for the typed zip code: a progress dialog shows, the service call runs in
     * the background and writes mServerResponseVOCOD, and the result is shown after. Status "1"
     * shows the message and closes the dialog; any other status shows the message inside it.
     * Connectivity is tested only after the call, and with no connection only that message shows.
     */
    public class ZipCodeCheckProcess extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            FetchCODInfoService fetchCODInfoService = new FetchCODInfoService();
            // The service URL is the base URL plus the pin code checker path from Tags.
            mServerResponseVOCOD = fetchCODInfoService.fetchCODInformation(mainActivity, AllURL.NEW_CRM1_URL + Tags.PincodeCheckerWebservice, mStringZipcode);
            return null;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new TransparentProgressDialog(mainActivity, 0, false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Nothing is shown once the fragment is detached.
            if (isAdded()) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                if (!mCommonHelper.check_Internet(mainActivity)) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    return;
                }
                mCommonHelper.hideKeyboard(mainActivity);
                if (mServerResponseVOCOD != null) {
                    if (mServerResponseVOCOD.getStatus().equalsIgnoreCase("1")) {
                        Snackbar.with(mainActivity).text(mServerResponseVOCOD.getMsg()).show(mainActivity);
                        if (mDialogZipcode != null)
                            mDialogZipcode.dismiss();
                    } else {
                        mTextViewAlert.setVisibility(View.VISIBLE);
                        mTextViewAlert.setText(mServerResponseVOCOD.getMsg());
                    }

                }
            }
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Deletes the product from the server wishlist with the user's email and id; the constructor
     * needs a Bundle holding the product id under the app-name key. Exceptions are logged and
     * leave mServerResponseVODelete at its earlier value.
     */
    public class DeleteWishlistExecutor extends TaskExecutor {
        String productId;

        protected DeleteWishlistExecutor(Context context, Bundle data) {
            super(context, data);
            productId = data.getString(getString(R.string.app_name));
        }


        @Override
        protected Object execute() {
            try {
                DeleteWishlistService deleteWishlistService = new DeleteWishlistService();
                mServerResponseVODelete = deleteWishlistService.deleteWishlist(mainActivity, AllURL.NEW_CRM1_URL + Tags.DeleteWishlistWebservice, mGetLoginData.getData().getUser().getApp_user_email(), mGetLoginData.getData().getUser().getQes_app_user_id(), productId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

    }

    /**
     * Add wishlist process
     */
    public class AddWishlistData extends TaskExecutor {

        /**
         * Adds productList to the server wishlist with the user's email and id and
         * Tags.SUPPLIER_ID, writing serverResponseVOWishlist for the callback.
         */
        protected AddWishlistData(Context context, Bundle data) {
            super(context, data);
        }


        @Override
        protected Object execute() {
            AddWishlistService AddWishlistService = new AddWishlistService();
            serverResponseVOWishlist = AddWishlistService.addWishlist(mainActivity, productList, mGetLoginData.getData().getUser().getApp_user_email(), mGetLoginData.getData().getUser().getQes_app_user_id(), Tags.SUPPLIER_ID);
            return null;
        }
    }

    /**
     * Add cart process
     */
    public class AddCartData extends TaskExecutor {

        /**
         * Sends cartItems to the cart service with the user's email and id and Tags.SUPPLIER_ID,
         * writing serverResponseVOCart for cartClick's callback.
         */
        protected AddCartData(Context context, Bundle data) {
            super(context, data);
        }


        @Override
        protected Object execute() {
            AddCartService addCartService = new AddCartService();
            serverResponseVOCart = addCartService.addCart(mainActivity, cartItems, mGetLoginData.getData().getUser().getApp_user_email(), mGetLoginData.getData().getUser().getQes_app_user_id(), Tags.SUPPLIER_ID);
            return null;
        }
    }

    /**
     * Calls the sign-out service with the device ANDROID_ID and keeps the reply in
     * serverResponseVOLogout; exceptions are logged and leave the earlier value.
     */
    public class LogoutExecutor extends TaskExecutor {

        protected LogoutExecutor(Context context, Bundle data) {
            super(context, data);
        }

        @Override
        protected Object execute() {
            try {
                FetchLogoutInfoService fetchLogoutInfoService = new FetchLogoutInfoService();
                serverResponseVOLogout = fetchLogoutInfoService.fetchLogoutInformation(mainActivity, AllURL.NEW_CRM1_URL + Tags.SignOutWebservice, mStringAndroidId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Fetches related categories for mStringProductId and the current user. A reply with a status
     * other than "0" replaces storeCategories; a null reply, a null status or an exception keeps
     * the old list.
     */
    class GetRelatedProduct extends TaskExecutor {
        protected GetRelatedProduct(Context context, Bundle data) {
            super(context, data);
        }

        @Override
        protected Object execute() {
            try {
                ServerResponseVO responseVO = mRelatedProductDetailService.getCategoryProduct(mainActivity, AllURL.NEW_CRM1_URL + Tags.RelatedItemsWebservice, mStringProductId, mGetLoginData.getData().getUser().getQes_app_user_id(), mGetLoginData.getData().getUser().getApp_user_email());
                if (responseVO != null) {
                    if (responseVO.getStatus() != null && !responseVO.getStatus().equalsIgnoreCase("0")) {
                        storeCategories.clear();
                        storeCategories.addAll((ArrayList<StoreCategoryVO>) responseVO.getData());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Only page selection matters for the dots; the scroll callbacks are empty.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Fills serverResponseVO. With product JSON in the arguments it parses it locally and sets
     * status "1" with the product, or "0" with null data when parsing yields nothing. Otherwise it
     * asks the service for the product; both from-order branches pass the same arguments. In every
     * path it then starts FetchProductDetailIntentService with the SKU and product id.
     */
    public class GetProductDetails extends TaskExecutor {

        protected GetProductDetails(Context context, Bundle data) {
            super(context, data);
        }

        @Override
        protected Object execute() {
            // Same argument onCreate kept in mStringJson; null or empty means a server fetch.
            final String productDetailString = getArguments().getString(Tags.Product_json, null);
            Utility.debugger("Android mStringProductId..." + mStringProductId);
            Utility.debugger("Android mStringGroupID in detail page..." + mStringGroupID);
            if (productDetailString != null && !productDetailString.equalsIgnoreCase("")) {
                Utility.debugger("Android productDetailString in if...");
                JSONObject jsonObject = null;
                try {
                    // Invalid JSON leaves jsonObject null, and that null is passed on to the
                    // parser.
                    jsonObject = new JSONObject(productDetailString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MultiAttributeProductService multiAttributeService = new MultiAttributeProductService();

                ProductDetailVO productDetailsVO = multiAttributeService.parseDirectJSONObject(mainActivity, jsonObject);
                if (productDetailsVO != null) {
                    serverResponseVO = new ServerResponseVO();
                    serverResponseVO.setStatus("1");
                    serverResponseVO.setData(productDetailsVO);
                } else {
                    serverResponseVO = new ServerResponseVO();
                    serverResponseVO.setStatus("0");
                    serverResponseVO.setData(null);
                }
            } else {
                Utility.debugger("Android productDetailString in else isFromOrder..." + fromOrder);
                try {
                    if (fromOrder) {
                        ResponseVO responseVO = new ResponseVO();
                        responseVO.setPageId(FRAGMENT_ID);
                        responseVO.setRequestParams(Tags.SUPPLIER_ID + mStringSku + mGetLoginData.getData().getUser().getQes_app_user_id());
                        // Response id is FRAGMENT_ID, the supplier tag, SKU and product id
                        // concatenated, e.g. "12", then the tag, then "A1" and "55"; request
                        // params are the supplier tag, SKU and user id.
                        responseVO.setResponseId(FRAGMENT_ID + Tags.SUPPLIER_ID + mStringSku + mStringProductId);
                        MultiAttributeProductService multiAttributeProductService = new MultiAttributeProductService();
                        serverResponseVO = multiAttributeProductService.getProductDetailVONamePare(mainActivity, responseVO, mStringProductId, mGetLoginData.getData().getUser().getQes_app_user_id(), mGetLoginData.getData().getUser().getApp_user_email(), mStringGroupID, false);
                    } else {
                        ResponseVO responseVO = new ResponseVO();
                        responseVO.setPageId(FRAGMENT_ID);
                        responseVO.setRequestParams(Tags.SUPPLIER_ID + mStringSku + mGetLoginData.getData().getUser().getQes_app_user_id());
                        responseVO.setResponseId(FRAGMENT_ID + Tags.SUPPLIER_ID + mStringSku + mStringProductId);
                        MultiAttributeProductService multiAttributeProductService = new MultiAttributeProductService();
                        serverResponseVO = multiAttributeProductService.getProductDetailVONamePare(mainActivity, responseVO, mStringProductId, mGetLoginData.getData().getUser().getQes_app_user_id(), mGetLoginData.getData().getUser().getApp_user_email(), mStringGroupID, false);
                    }
                } catch (Exception e) {
                    // A failed call leaves serverResponseVO unchanged, null on a first load, which
                    // the callback treats as nothing to show.
                    e.printStackTrace();
                }
            }
            Intent intent = new Intent(mainActivity, FetchProductDetailIntentService.class);
            intent.putExtra(Tags.INTENT_PARAM_SKU, mStringSku);
            intent.putExtra(Tags.INTENT_PARAM_PRODUCT_ID, mStringProductId);
            mainActivity.startService(intent);

            return null;
        }
    }

    /**
     * The Class AppWebViewClient is a WebViewClient subclass that loads
     * every requested URL in the same web view.
     */
    public class AppWebViewClient extends WebViewClient {

        /**
         * Page start, finish and error only call WebViewClient; the product load replaces this
         * client on the description view with its own link handler.
         */
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
