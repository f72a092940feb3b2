/*
 * Runs the checkout review screen: it shows the delivery address, a coupon field, the
 * shipping-method radio buttons and the cart lines, and it opens the final payment screen with the
 * computed totals. An address is first taken from the id saved in SharedPreferences and the local
 * database, or fetched from the server by getAllAddresses. Once an address is known,
 * onFinishUpdateData reloads the cart through GetCartData, which also builds the payment request
 * and posts it, and the reply appends a TaxChargeVO2 totals row as the last list item.
 * createShippingMethods then builds one radio button per shipping type, and each selection
 * rewrites that row, the displayed total and paymentRequestVO. Both loaders use id 0 and pass
 * their results through fields that their onLoadFinished callbacks read back.
 */
package com.fendano.FamilyShoppe.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.webservice.GetAllAddressService;
import com.fendano.FamilyShoppe.comman.services.webservice.GetAllCartService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.services.webservice.UploadCart;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.ClickGuard;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.SweetAlertDialogSingleButton;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.FloatingViewService;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.CoupanCode;
import com.fendano.FamilyShoppe.vos.PackageVO;
import com.fendano.FamilyShoppe.vos.PaymentRequestVO;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.fendano.FamilyShoppe.vos.ShippingTypeVO;
import com.fendano.FamilyShoppe.vos.TaxChargeVO;
import com.fendano.FamilyShoppe.vos.TaxChargeVO2;
import com.fendano.FamilyShoppe.vos.UserDetailsVO;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * Fragment shown under FRAGMENT_ID "24". doWork from BundleInterface triggers a full reload of
 * address and totals, while onResume only adjusts the host activity.
 */
public class FragmentProductReview extends CartFragments implements BundleInterface {
	public static final String FRAGMENT_ID = "24";
	private SharedPreferences.Editor mEditorSelectedAdd;
    private ListView mListViewReview;
    private TextView mTextViewApply,mTextViewName,mTextViewMobile,mTextViewAdd1,mTextViewAdd2,mTextViewCountry,mTextViewProceedToPay,mTextViewTotalPrice,mTextViewTotalItems;
	private View fragmentView = null;
	private ViewGroup headerView = null;
	private MyBaseAdapter mBaseAdapter;
	ImageView editAddressIcon;
	private TextView mTextViewAddressTitle,mTextViewGiftCard,mTextViewShippingTitle,mTextViewOrderTitle;
	private TextView mTextViewAddAddress,mTextViewPromoCodeDetail;
	private MainActivity mainActivity;
	private PostParseGet mPostParseGet;
	private GetLoginData mGetLoginData;
	PaymentRequestVO paymentRequestVO;
	DBService dbService,couponDbService;
	CommonHelper commonHelper;
	UserDetailsVO selectedAddress;
	ProductDetailVO productDetailVO;
	TaxChargeVO taxChargeVO;
	TaxChargeVO2 taxChargeVO2;
	/**
	 * Raw cart response kept between GetCartData runs; when the cart call throws, it keeps its
	 * previous value.
	 */
	private ServerResponseVO mServerResponseVOCart;
	/**
	 * mProductDetailVOListMain backs the adapter and holds the cart products, plus at most one
	 * trailing TaxChargeVO2 totals row. mProductDetailVOListTemp is refilled by GetCartData and
	 * copied into the main list on the main thread.
	 */
	private ArrayList<ProductDetailVO> mProductDetailVOListMain,mProductDetailVOListTemp;
	JSONObject paymentRequestJson;
	ArrayList<UserDetailsVO> addresses;
	/**
	 * Sum used as the order grand total in paymentRequestVO; recomputed both by the shipping
	 * listener and after each cart reload.
	 */
	double grandTotal = 0.0d;
	double grandTotalRounded = 0.0d;
	/**
	 * Amount shown to the user and passed to the payment screen: rounded subtotal plus tax plus
	 * shipping, minus the rounded absolute discount.
	 */
	double reviewTotal = 0.0d;
	double mDoublebalance = 0.0d;
	LinearLayout promoLayout;
	LinearLayout addressMiddleLayout,addressTwoLayout,radioButtonLayout,linearShipmentMethods;
	ImageView deleteCodeIcon;
	ImageView arrowImage;
	EditText promoCodeEditText;
	TextInputLayout promoCodeInputLayout;
    private TextView  mTextViewShippingMessage;
	private GetLanguageData.GetLanguage mGetLanguage;
	private String mFirst = "",mLast = "";
	RelativeLayout relativePromo,relativePromoMain;
	/**
	 * mStringPromocode is the trimmed text the user applied; mStringPromocodeToApply is the code
	 * actually sent, which may be a hidden code from the local coupon table.
	 */
	private String mStringPromocode = "",mStringPromocodeToApply = "";
	/**
	 * Shipping code of the checked radio button; it stays empty until a shipping method is
	 * selected, and while empty, Proceed to pay is refused.
	 */
	private String mStringSelectedShipping = "",mStringDeliverytype = "";
	private String mStringLat = "", mStringLong="";
	private String mPriceRoundOff = "";
	private SharedPreferences mSharedPreferencesSelectedAddress,mSharedPreferencesCurrencyValue,mSharedPreferencesCurrency;
	private SharedPreferences mSharedPreferencesLastSelectedAdd;
	/**
	 * Row id of the address last chosen, read from SharedPreferences with 0 as the default when
	 * none is stored.
	 */
	int selectedAddressId = 0;
	/**
	 * Rate handed to every Utility price formatter; it stays 0.0 when no rate string is stored.
	 */
	double mADoubleCurrencyRate = 0.0d;
	/**
	 * These four amounts are copied from the totals row and passed as separate extras to the
	 * payment screen.
	 */
	double shipmentAmount = 0.0d;
	double discountAmount = 0.0d;
	double taxAmount = 0.0d;
	double subTotalAmount = 0.0d;
	/**
	 * serverResponseVOMain holds the reply to the cart upload and gates Proceed to pay;
	 * serverResponseVOAddress holds the address list reply. Both are written inside loader tasks.
	 */
	private ServerResponseVO serverResponseVOMain,serverResponseVOAddress;
    CoupanCode coupanCodes;
	public static final String PARAM_PRODUCT_ID = "product_id";
	public static final String PARAM_SHIPPING_ADDRESS = "shipping_address";
	public static final String PARAM_BILLING_ADDRESS = "billing_address";
	public static final String PARAM_PICKUP_ID = "pickup_id";
    private RadioGroup mRadioGroup;
    RadioGroup.LayoutParams mRadioButtonLayoutParams;
    DecimalFormat decimalFormat;
    double doubleCartTotal = 0.0d;
	
	public static final String PARAM_DATA = "data";
	public static final String PARAM_FIRST_NAME = "firstname";
	public static final String PARAM_LAST_NAME = "lastname";
	public static final String PARAM_EMAIL = "email";
	public static final String PARAM_STREET = "street";
	public static final String PARAM_CITY = "city";
	public static final String PARAM_POSTCODE = "postcode";
	public static final String PARAM_TELEPHONE = "telephone";
	public static final String PARAM_REGION = "region";
	public static final String PARAM_STORE_NAME = "store_name";
	public static final String PARAM_REGION_ID = "region_id";
	public static final String PARAM_COUNTRY_ID = "country_id";
	public static final String PARAM_LATITUDE = "latitude";
	public static final String PARAM_LONGITUDE = "longitude";
	/**
	 * Package id given to the synthetic "Each" package built for products that have no package
	 * list.
	 */
	public static final int DEFAULT_PACK_ID = -1111;
	public FragmentProductReview() {
	}
	
	public static FragmentProductReview newInstance() {
		FragmentProductReview fragmentOrderReview = new FragmentProductReview();
		return fragmentOrderReview;
	}
	Bundle arguments;
	private String mStringCurrency = "";
	private String currentDateTime = "";
	private String versionMain = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The host must be a MainActivity; the cast fails for any other activity, and later code
		// uses MainActivity-only members such as addFragment and mRelativeLayoutOptions.
		super.onCreate(savedInstanceState);
		mainActivity = (MainActivity) getActivity();

		mPostParseGet = new PostParseGet(mainActivity);
		mGetLoginData=new GetLoginData();
		
		// One PaymentRequestVO lives for the whole fragment, and every step (coupon, shipping,
		// totals, user data) sets fields on it before generateFinalObject serialises it.
		paymentRequestVO = new PaymentRequestVO(mainActivity);
		dbService = new DBService();
		couponDbService = new DBService();
		commonHelper = new CommonHelper();
		
        productDetailVO = new ProductDetailVO();
        taxChargeVO = new TaxChargeVO();
        taxChargeVO2 = new TaxChargeVO2();
        selectedAddress = new UserDetailsVO();
		serverResponseVOMain = new ServerResponseVO();
		serverResponseVOAddress = new ServerResponseVO();
		mProductDetailVOListMain = new ArrayList<ProductDetailVO>();
		mProductDetailVOListTemp = new ArrayList<ProductDetailVO>();
		addresses = new ArrayList<UserDetailsVO>();
		coupanCodes = new CoupanCode();

        mGetLanguage = new GetLanguageData.GetLanguage();
        // Checkout inputs come from the caller's arguments. Bundle.getString returns null for a
        // missing key, so an absent key replaces the empty default with null.
        arguments = getArguments();
        if (arguments != null) {
		doubleCartTotal = arguments.getDouble(Tags.CART_TOTAL);
		mStringDeliverytype = arguments.getString(Tags.DELIVERY_TYPE);
		mStringLat = arguments.getString(Tags.latitude);
		mStringLong = arguments.getString(Tags.longitude);
        mPriceRoundOff =arguments.getString("roundoff");

        }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		fragmentView = inflater.inflate(R.layout.fragment_review, container,
				false);
		// Localised labels are read again here, replacing the empty GetLanguage built in onCreate,
		// so every setText below uses server-provided text.
		mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
		// Pattern groups thousands and keeps at most two decimals; for example 1234567.891 formats
		// as "1,234,567.89" and 1234.5 as "1,234.5".
		decimalFormat = new DecimalFormat("##,###,##0.##");
		mListViewReview = (ListView) fragmentView.findViewById(R.id.fragment_review_listview);
        mTextViewTotalPrice=(TextView)fragmentView.findViewById(R.id.fragment_review_textview_grand_total);
        mTextViewTotalItems=(TextView)fragmentView.findViewById(R.id.fragment_review_textview_grand_total_items);

        mTextViewProceedToPay=(TextView)fragmentView.findViewById(R.id.fragment_review_textview_proceed);
        mTextViewProceedToPay.setText(mGetLanguage.getProceedtopay());
		
		// The address, coupon and shipping controls sit in a list header, so they scroll with the
		// cart lines. getView positions do not include this header.
		headerView=(ViewGroup) inflater.inflate(R.layout.fragment_payment, mListViewReview, false);
		mListViewReview.addHeaderView(headerView);
		
		editAddressIcon = (ImageView) headerView.findViewById(R.id.fragment_review_textview__editaddress);
		mTextViewAddressTitle = (TextView) headerView.findViewById(R.id.fragment_review_textview_add_address_title);
		mTextViewAddressTitle.setText(mGetLanguage.getDeliveryaddress());
		mTextViewGiftCard = (TextView) headerView.findViewById(R.id.fragment_review_textview_promocode_lable);
		mTextViewGiftCard.setText(mGetLanguage.getGiftcards());

        mTextViewAddAddress = (TextView) headerView.findViewById(R.id.fragment_review_textview_add_address);
        mTextViewAddAddress.setText(mGetLanguage.getAddaddress());
        mTextViewShippingTitle = (TextView) headerView.findViewById(R.id.fragment_review_textview_shipping_title);
        mTextViewShippingTitle.setText(mGetLanguage.getShippingmethods());
        mTextViewOrderTitle = (TextView) headerView.findViewById(R.id.fragment_review_textview_title);
        mTextViewOrderTitle.setText(mGetLanguage.getRevieworder());


        addressMiddleLayout = (LinearLayout) headerView.findViewById(R.id.fragment_review_relative_address_middle);
		mTextViewName = (TextView) headerView.findViewById(R.id.fragment_review_textview_name);
		mTextViewName.setHint(mGetLanguage.getAddaddress());
		mTextViewMobile = (TextView) headerView.findViewById(R.id.fragment_review_textview_mobile);
		mTextViewAdd1 = (TextView) headerView.findViewById(R.id.fragment_review_textview_address_one);
		mTextViewAdd2 = (TextView) headerView.findViewById(R.id.fragment_review_textview_address_two);
		mTextViewCountry = (TextView) headerView.findViewById(R.id.fragment_review_textview_country);
		addressTwoLayout = (LinearLayout) headerView.findViewById(R.id.fragment_review_linear_add_two);
        radioButtonLayout = (LinearLayout) headerView.findViewById(R.id.fragment_review_linear_radiobutton);
        linearShipmentMethods = (LinearLayout) headerView.findViewById(R.id.fragment_review_linear_shipment_mthods);
		promoLayout = (LinearLayout) headerView.findViewById(R.id.fragment_review_linear_promo);
		relativePromo = (RelativeLayout) headerView.findViewById(R.id.fragment_review_relative_promo);
		relativePromoMain = (RelativeLayout) headerView.findViewById(R.id.fragment_review_relative_promo_main);

        mRadioGroup=(RadioGroup)headerView.findViewById(R.id.fragment_review_payment_radiogroup);

		arrowImage=(ImageView)headerView.findViewById(R.id.fragment_review_imageview_arrow);

		mTextViewPromoCodeDetail=(TextView)headerView.findViewById(R.id.fragment_review_textview_promocode_detail);
        mTextViewApply=(TextView) fragmentView.findViewById(R.id.fragment_review_textview_apply);
        mTextViewApply.setText(mGetLanguage.getApply());
        promoCodeInputLayout=(TextInputLayout) fragmentView.findViewById(R.id.fragment_review_textinput);
        mTextViewShippingMessage=(TextView) fragmentView.findViewById(R.id.fragment_review_textview_shipping_message);
		promoCodeEditText=(EditText) fragmentView.findViewById(R.id.fragment_review_edittext_promocode);
        promoCodeInputLayout.setHint(mGetLanguage.getEntercode());
        deleteCodeIcon=(ImageView)fragmentView.findViewById(R.id.fragment_review_imageview_delete_code);
        
		// The adapter is handed the same list object as mProductDetailVOListMain, so later clear,
		// add and remove calls on that field appear after notifyDataSetChanged.
		mBaseAdapter = new MyBaseAdapter(mainActivity,R.layout.row_review, mProductDetailVOListMain);
		mListViewReview.setAdapter(mBaseAdapter);
		mSharedPreferencesLastSelectedAdd = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SELECTED_ADDRESS, 0);
		mEditorSelectedAdd = mSharedPreferencesLastSelectedAdd.edit();
		mSharedPreferencesSelectedAddress = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SELECTED_ADDRESS, 0);
		// The saved address id is read before the address section is filled below.
		selectedAddressId = mSharedPreferencesSelectedAddress.getInt(Tags.USER_FIRST_NAME, 0);
		
		mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
		
		// currency and currency rate
		mSharedPreferencesCurrencyValue = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", 0);
		mSharedPreferencesCurrency= mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY", 0);
		mStringCurrency = mSharedPreferencesCurrency.getString("", "");

		// The stored rate is parsed only when non-empty, which avoids a NumberFormatException on a
		// blank value; otherwise the rate stays 0.0.
		if (!mSharedPreferencesCurrencyValue.getString("", "").equalsIgnoreCase("")) {
			mADoubleCurrencyRate =  Double.parseDouble(mSharedPreferencesCurrencyValue.getString("", ""));
		}
        try {
            // The app version is sent with the payment request; if the package lookup fails,
            // versionMain stays empty.
            versionMain = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0).versionName;
            Utility.debugger("Android version..." + versionMain);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Date today =Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The request date has day precision only (year-month-day, no time of day), taken from the
        // device clock.
        currentDateTime = sdf.format(today);

        Utility.debugger("Android address onAttach called....");

        // On a first creation, addresses is still the empty list from onCreate, so the server
        // fetch runs. If the view is recreated with addresses kept, the cart totals are reloaded
        // directly.
        if (addresses != null && addresses.size() > 0) {
        	Utility.debugger("Android address onAttach in ifff....");
			onFinishUpdateData();
		}else{
			Utility.debugger("Android address onAttach in elseee....");
			getAllAddresses();
		}
        // Replaces the list with the locally saved address for selectedAddressId, synchronously,
        // while the loader started above may still be running and will overwrite the list when it
        // finishes.
        addresses = dbService.getSingleAddressData(mainActivity, selectedAddressId, 1);

        mFirst = "";
        mLast = "";

        if (addresses != null && addresses.size() > 0) {
                  // An address with an empty mobile number is shown as no address: the add label
                  // appears and the edit icon is hidden.
                  if (!(addresses.get(0).getApp_user_mobileno()).equalsIgnoreCase("")) {
                        mTextViewAddAddress.setText(mGetLanguage.getChange());
                        if (!addresses.get(0).getApp_user_firstname().equalsIgnoreCase("")) {
                              // Capitalises only the first character and keeps the rest, so "abc"
                              // becomes "Abc". Empty names are skipped because substring(0, 1)
                              // would throw on them.
                              mFirst = addresses.get(0).getApp_user_firstname().substring(0, 1).toUpperCase()
                                  + addresses.get(0).getApp_user_firstname().substring(1);
                        }
                        if (!addresses.get(0).getApp_user_lastname().equalsIgnoreCase("")) {
                              mLast = addresses.get(0).getApp_user_lastname().substring(0, 1).toUpperCase()
                                  + addresses.get(0).getApp_user_lastname().substring(1);
                        } else{
                              mLast = "";
                        }
                        editAddressIcon.setVisibility( View.VISIBLE);
                        mTextViewName.setText(mFirst + " " + mLast);

                        mTextViewMobile.setVisibility( View.VISIBLE);
                        mTextViewMobile.setText(addresses.get(0).getApp_user_mobileno());

                        mTextViewAdd1.setVisibility( View.VISIBLE);
                        mTextViewAdd1.setText(addresses.get(0).getApp_user_address1());

                        if (!addresses.get(0).getApp_user_address2().equals("")) {
                              addressTwoLayout.setVisibility( View.VISIBLE);
                              mTextViewAdd2.setText(addresses.get(0).getApp_user_address2());
                        } else {
                              addressTwoLayout.setVisibility(View.GONE);
                        }
                        Utility.debugger("Android state name....." + addresses.get(0).getApp_user_state_name());
                        // Without a state name the line reads "Country, city-zip"; otherwise the
                        // state is put between country and city.
                        if (addresses.get(0).getApp_user_state_name().equalsIgnoreCase("")) {
                              mTextViewCountry.setText(addresses.get(0).getCountry_name() + ", " + addresses.get(0).getApp_user_city_id()
                                  + "-" + addresses.get(0).getApp_user_zip_id());

                        } else {
                              mTextViewCountry.setText(addresses.get(0).getCountry_name() + ", "
                                  + addresses.get(0).getApp_user_state_name() + ", " + addresses.get(0).getApp_user_city_id() + "-"
                                  + addresses.get(0).getApp_user_zip_id());
                        }
                  } else {
                        editAddressIcon.setVisibility(View.GONE);
                        mTextViewAddAddress.setText(mGetLanguage.getAddaddress());
                        mTextViewName.setText("");
                        mTextViewMobile.setText("");
                        mTextViewMobile.setVisibility(View.INVISIBLE);
                        mTextViewAdd1.setText("");
                        mTextViewAdd1.setVisibility(View.INVISIBLE);
                        mTextViewAdd2.setText("");
                        mTextViewCountry.setText("");
                  }

            } else{
            	editAddressIcon.setVisibility(View.GONE);
            	mTextViewAddAddress.setText(mGetLanguage.getAddaddress());
            	mTextViewName.setText("");
                mTextViewMobile.setText("");
                mTextViewMobile.setVisibility(View.INVISIBLE);
                mTextViewAdd1.setText("");
                mTextViewAdd1.setVisibility(View.INVISIBLE);
                mTextViewAdd2.setText("");
                mTextViewCountry.setText("");
            }

        // The clear icon removes an applied coupon: it empties the field, clears the code on the
        // payment request and reloads totals so the server recomputes them without the discount.
        deleteCodeIcon.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                  InputMethodManager imm = (InputMethodManager)mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                  imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                  Utility.debugger("Android mStringPromocodeToApply..." + mStringPromocodeToApply);
                  // Acts only when the field has text, so tapping the icon on an empty field makes
                  // no server call.
                  if (!promoCodeEditText.getText().toString().trim().equalsIgnoreCase("")) {
                    promoCodeEditText.setText("");
                    deleteCodeIcon.setVisibility(View.INVISIBLE);
                    mTextViewPromoCodeDetail.setVisibility(View.GONE);
                    mStringPromocodeToApply = "";
                    paymentRequestVO.setCouponCode(mStringPromocodeToApply);
                    onFinishUpdateData();
                  }
              }
        });

		mTextViewApply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                if (!commonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    return;
                }
				commonHelper.hideKeyboard(mainActivity);
                // Apply first checks connectivity and a non-empty trimmed code, then matches it
                // against coupons stored locally for Tags.SUPPLIER_ID.
                mStringPromocode = promoCodeEditText.getText().toString().trim();
                if(mStringPromocode.equalsIgnoreCase("")) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getEnterpromocode()).show(mainActivity);
                    return;
                }

				coupanCodes = couponDbService.getCoupanCodes(mainActivity, Tags.SUPPLIER_ID);

				try {

					if (coupanCodes != null && coupanCodes.getPaymentTypeVOs().size() > 0) {
						// Each stored coupon is checked in turn. On the first one whose code
						// contains the typed text in upper case, its hidden code (or the typed
						// code) is set on the request, totals are reloaded and the handler
						// returns. For example, typing "save10" matches a stored "SAVE10", and if
						// that coupon has a hidden code, the hidden code is sent.
						for (int i = 0; i < coupanCodes.getPaymentTypeVOs().size(); i++) {

                            Utility.debugger("Android coup code 0...." + coupanCodes.getPaymentTypeVOs().get(i).getCoupon_code());
                            Utility.debugger("Android coup code hid 1...." + coupanCodes.getPaymentTypeVOs().get(i).getHidden_coupon_code());
                            if (coupanCodes.getPaymentTypeVOs().get(i).getCoupon_code().contains(mStringPromocode.toUpperCase())) {
                                // a hidden code, when present, is the one sent to the server
                                if (!coupanCodes.getPaymentTypeVOs().get(i).getHidden_coupon_code().equalsIgnoreCase(""))
                                    mStringPromocodeToApply = coupanCodes.getPaymentTypeVOs().get(i).getHidden_coupon_code();
                                else
                                    mStringPromocodeToApply = mStringPromocode.toUpperCase();

                                Utility.debugger("Android IF coup to pass...." + coupanCodes.getPaymentTypeVOs().get(i).getHidden_coupon_code());

                                if (!mStringPromocodeToApply.equalsIgnoreCase("")) {
                                    paymentRequestVO.setCouponCode(mStringPromocodeToApply);
                                    Utility.debugger("Android in 11111.");
                                    onFinishUpdateData();
                                }

                                return;
                            } else{
                                // A non-matching entry still sets the typed upper-case code on the
                                // request, so if nothing matches, the code the server receives is
                                // what the user typed.
                                mStringPromocodeToApply = mStringPromocode.toUpperCase();
                                Utility.debugger("Android ELSE coup to pass...." + mStringPromocode);

                                if (!mStringPromocodeToApply.equalsIgnoreCase("")) {
                                    paymentRequestVO.setCouponCode(mStringPromocodeToApply);
                                    Utility.debugger("Android in 22222.");
                                }

                            }
						}
						// Reached only when no stored coupon matched; a single reload then sends
						// the typed code for the server to judge.
						onFinishUpdateData();
					} else{
                        // With no local coupons at all, the typed code goes to the server as
                        // typed, in upper case.
                        mStringPromocodeToApply = mStringPromocode.toUpperCase();

                        if (!mStringPromocodeToApply.equalsIgnoreCase("")) {
                            paymentRequestVO.setCouponCode(mStringPromocodeToApply);
                            Utility.debugger("Android in 33333.");
                            onFinishUpdateData();
                        }
                    }

                } catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
        promoCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is visible exactly while the field holds any text.
                if (editable.length() > 0){
                    deleteCodeIcon.setVisibility(View.VISIBLE);
                } else{
                    deleteCodeIcon.setVisibility(View.INVISIBLE);
                }
            }
        });

		editAddressIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				if (!commonHelper.check_Internet(getActivity())) {
					Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
				} else {	
					// Opens the address editor in edit mode with selectedAddress. That object is
					// filled only in onResumeData, from the saved address.
					FragmentAddAddress fragmentAddAddress = new FragmentAddAddress();
					Bundle bundle = new Bundle();
					bundle.putParcelable(Tags.KEY_ADDRESS_DATA, selectedAddress);
					bundle.putBoolean(Tags.isFromEdit, true);
					fragmentAddAddress.setArguments(bundle);
					mainActivity.addFragment(fragmentAddAddress,true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentAddAddress.class.getName());
					Utility.debugger("Android default pass ..." + selectedAddress.getIs_default());
				}
			}
		});

		mTextViewAddAddress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!commonHelper.check_Internet(getActivity())) {
					Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
				} else {
					// With at least one address the user picks from the list screen; otherwise the
					// add screen opens in create mode.
					if(addresses != null && addresses.size() >0)
					{
						FragmentChangeAddress fragmentChangeAddress = new FragmentChangeAddress();
                        mainActivity.addFragment(fragmentChangeAddress, true,
                            FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentChangeAddress.class.getName());


					} else{
						FragmentAddAddress fragmentAddAddress = new FragmentAddAddress();
						Bundle bundle = new Bundle();
						bundle.putBoolean(Tags.isFromEdit, false);
						fragmentAddAddress.setArguments(bundle);
						mainActivity.addFragment(fragmentAddAddress,true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentAddAddress.class.getName());

					}
				}
			}
		});
		addressMiddleLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (!commonHelper.check_Internet(getActivity())) {
					Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
				} else if(addresses == null || addresses.size() <=0) {
					FragmentAddAddress fragmentAddAddress = new FragmentAddAddress();
					Bundle bundle = new Bundle();
					bundle.putBoolean(Tags.isFromEdit, false);
					fragmentAddAddress.setArguments(bundle);
					mainActivity.addFragment(fragmentAddAddress,true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentAddAddress.class.getName());
				}
			}
		});

		mTextViewProceedToPay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
                // Checks run in order, and the first failing one shows a message and stops:
                // connectivity, an address, shipping types present, no shipping warning, a
                // selected method, no shipping rule message, then a successful upload reply.
                commonHelper.hideKeyboard(mainActivity);
				if (!commonHelper.check_Internet(getActivity())) {
					Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
					return;
				}
				if (addresses == null || addresses.size() == 0) {
					Snackbar.with(mainActivity).text(mGetLanguage.getAdddeliveryaddress()).show(mainActivity);
					return;
				}
				// A null shipping type list means createShippingMethods was never given methods
				// for this cart, so ordering is refused.
				if (taxChargeVO2.getSippingTypeVOs() == null) {
					Snackbar.with(mainActivity).text(mTextViewShippingMessage.getText().toString()).show(mainActivity);
					return;
				}
                // Any text left in the shipping message view (set when the server sent no shipping
                // methods) blocks ordering and is repeated as the snackbar.
                if (mTextViewShippingMessage.getText().toString().length() != 0) {
                    Snackbar.with(mainActivity).text(mTextViewShippingMessage.getText().toString()).show(mainActivity);
                    return;
                }
                Utility.debugger("Android mStringSelectedShipping...." + mStringSelectedShipping);
                if (mStringSelectedShipping.equalsIgnoreCase("")) {
                    if (!mTextViewShippingMessage.getText().toString().equalsIgnoreCase("")) {
                        Snackbar.with(mainActivity).text(mTextViewShippingMessage.getText().toString()).show(mainActivity);
                    } else {
                        Snackbar.with(mainActivity).text(mGetLanguage.getUnabletoplaceorder()).show(mainActivity);
                    }
                    return;
                }

                // a shipping threshold message from the server keeps the user on this screen
                if (mProductDetailVOListMain != null && mProductDetailVOListMain.size()>0 && mProductDetailVOListMain.get(mProductDetailVOListMain.size() - 1) instanceof TaxChargeVO2) {
                    // Only the last list item can be the totals row; a non-empty rule message with
                    // a non-empty amount is shown with the amount formatted in the selected
                    // currency, and ordering stops.
                    TaxChargeVO2 cartTaxChargeobj = (TaxChargeVO2) mProductDetailVOListMain.get(mProductDetailVOListMain.size() - 1);

                    if(cartTaxChargeobj.getShippingRuleMessage()!=null  && !cartTaxChargeobj.getShippingRuleMessage().equalsIgnoreCase("") && !cartTaxChargeobj.getShippingRuleMessageAmt().equalsIgnoreCase("")) {
                        Snackbar.with(mainActivity).text(cartTaxChargeobj.getShippingRuleMessage() + " " + Utility.getDecimalFormateForCheckout(mainActivity, Double.parseDouble(cartTaxChargeobj.getShippingRuleMessageAmt()), mADoubleCurrencyRate, "##,###,##0.##")).show(mainActivity);
                        return;
                    }
                }
                // A missing status or status "0" from the last cart upload blocks payment, and for
                // "0" the server's message is shown.
                if(serverResponseVOMain!=null){
                    if(serverResponseVOMain.getStatus()==null){
                        Snackbar.with(mainActivity).text(mGetLanguage.getFailedtoplaceorder());
                        return;
                    }
                    if(serverResponseVOMain.getStatus().equalsIgnoreCase("0")){
                        Snackbar.with(mainActivity).text(serverResponseVOMain.getMsg()).show(mainActivity);
                        return;
                    }
                }
                // With no applied code, the coupon is cleared on the request before it is
                // serialised, so an earlier code cannot ride along.
                if (mStringPromocode.equalsIgnoreCase("")) {
                    paymentRequestVO.setCouponCode("");
                    promoCodeEditText.setText("");
                }

                // The payment screen is opened from a Handler message instead of inline, so the
                // fragment transaction runs after this click callback has returned.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case 1:
                                FragmentPaymentFinal fragmentPayment = new FragmentPaymentFinal();
                                Bundle bundle = new Bundle();
                                // Passes the display total and the separate amounts from the
                                // totals row, the serialised request, and the product count, which
                                // excludes the trailing totals row.
                                bundle.putDouble(Tags.REVIEW_TOTAL, reviewTotal);
                                bundle.putDouble("subtotalamt", subTotalAmount);
                                bundle.putDouble("shipamt", shipmentAmount);
                                bundle.putDouble("taxamt", taxAmount);
                                bundle.putDouble("discamt", discountAmount);
                                bundle.putString(Tags.FINAL_REQUEST_STRING, paymentRequestVO.generateFinalObject().toString());
                                bundle.putString(Tags.FINAL_TOAL_PRODUCT, String.valueOf(mProductDetailVOListMain.size() - 1));

                                fragmentPayment.setArguments(bundle);
                                mainActivity.addFragment(fragmentPayment,true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,Tags.TAG_FRAGMENT_PAYMENT_FINAL);
                                break;

                            default:
                                break;
                        }
                    }
                }.sendEmptyMessage(1);
			}
		});

        ClickGuard.guard(mTextViewProceedToPay);
        ClickGuard.guard(mTextViewAddAddress);
        ClickGuard.guard(addressMiddleLayout);
        ClickGuard.guard(mTextViewApply);
        ClickGuard.guard(deleteCodeIcon);

		return fragmentView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases what CommonHelper holds once the fragment is destroyed.
		commonHelper.freeMemory();
	}


/**
 * Adapter over mProductDetailVOListMain that renders two kinds of rows: product lines and the
 * single TaxChargeVO2 summary row.
 */
public class MyBaseAdapter extends ArrayAdapter<ProductDetailVO> {
		
		public MyBaseAdapter(Context context, int resource,
				ArrayList<ProductDetailVO> datum) {
			super(context, resource, datum);
			this.datum = datum;
		}
		
		ArrayList<ProductDetailVO> datum;
		
		@Override
		public int getCount() {
			// Counts the shared list directly, so the totals row is counted as a row too.
			return datum.size();
		}

        @Override
        public View getView(final int i, View convertView, ViewGroup parent) {

              // Builds one row per call, reusing convertView and its ViewHolder when the list
              // recycles a row. Each call also logs a checkout event for that line, so the event
              // is sent every time the row is bound.
              PackageVO packageVO = new PackageVO();
              ViewHolder holder = null;
              String attributes_string = "";
              int mIntQuantity = 0;
              double selectedPrice = 0.00d;
              if (convertView == null) {

                    convertView = mainActivity.getLayoutInflater().inflate(R.layout.row_review, parent, false);

                    holder = new ViewHolder();
                    holder.itemTotal = (TextView) convertView.findViewById(R.id.row_review_textview_item_total);
                    holder.productName = (TextView) convertView.findViewById(R.id.row_review_textview_name);
                    holder.productType = (TextView) convertView.findViewById(R.id.row_review_textview_product_type);
                    holder.itemQty = (TextView) convertView.findViewById(R.id.row_review_textview_item_qty);
                    holder.mainImage = (ImageView) convertView.findViewById(R.id.row_review_imageview_main);
                    holder.messageText = (TextView) convertView.findViewById(R.id.row_review_textview_msg);
                    holder.taxTotal = (TextView) convertView.findViewById(R.id.row_review_textview_item_tax_total);
                    holder.taxText = (TextView) convertView.findViewById(R.id.row_review_textview_tax);
                    holder.shipmentTotal = (TextView) convertView.findViewById(R.id.row_review_textview_item_shipment_total);
                    holder.subTotalText = (TextView) convertView.findViewById(R.id.row_review_textview_item_subtotal_total);
                    holder.discountText = (TextView) convertView.findViewById(R.id.row_review_textview_item_discount);
                    holder.catalogPaymentLayout=(RelativeLayout)convertView.findViewById(R.id.row_review_linear_catalog_payment);
                    holder.mainRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.row_review_main_relative);
                    holder.catalogTopLayout = (RelativeLayout) convertView.findViewById(R.id.row_review_linear_catalog_top);
                    convertView.setTag(holder);
              } else{
                    holder = (ViewHolder) convertView.getTag();
              }

        	// The totals row hides the product layout and image and shows subtotal, discount, tax
        	// and shipping, each formatted with the current currency rate.
        	if(datum.get(i) instanceof TaxChargeVO2) {

                  holder.catalogTopLayout.setVisibility(View.GONE);
                  holder.catalogPaymentLayout.setVisibility(View.VISIBLE);

                  holder.mainImage.setVisibility(View.GONE);
                  TaxChargeVO2 cartTaxChargeobj = (TaxChargeVO2) datum.get(i);

                  Utility.debugger("Android tax..." + cartTaxChargeobj.getTaxAmount());
                  Utility.debugger("Android ship..." + cartTaxChargeobj.getShipmentAmount());
                  Utility.debugger("Android disc..." + cartTaxChargeobj.getDiscount());

                  holder.subTotalText.setText(""+Utility.getDecimalFormateForCheckout(mainActivity,cartTaxChargeobj.getSubTotal(),mADoubleCurrencyRate,"##,###,##0.##"));
                  holder.discountText.setText(""+Utility.getDecimalFormateForCheckout(mainActivity,cartTaxChargeobj.getDiscount(),mADoubleCurrencyRate,"##,###,##0.##"));

                  holder.taxTotal.setText(""+Utility.getDecimalFormateForCheckout(mainActivity,cartTaxChargeobj.getTaxAmount(),mADoubleCurrencyRate,"##,###,##0.##"));
                  holder.shipmentTotal.setText(""+Utility.getDecimalFormateForCheckout(mainActivity,cartTaxChargeobj.getShipmentAmount(),mADoubleCurrencyRate,"##,###,##0.##"));
              } else{
                  holder.mainImage.setVisibility(View.VISIBLE);
                  holder.catalogTopLayout.setVisibility(View.VISIBLE);
                  holder.catalogPaymentLayout.setVisibility(View.GONE);
                  // Joins the attribute titles of the first package with ", " and then drops the
                  // trailing separator.
                  if (datum.get(i).getPackageList() != null && datum.get(i).getPackageList().size() > 0) {

                        for (String id : datum.get(i).getPackageList().get(0).getAttributeMap().keySet()) {
                              attributes_string = attributes_string + datum.get(i).getPackageList().get(0).getAttributeMap().get(id).getTitle() + ", ";
                        }
                        String attributes = attributes_string.substring(0, attributes_string.length() - 2);
                  }
              }
              // These lines run for the totals row as well as for products, because the summary
              // object is also a ProductDetailVO.
              holder.productType.setText(datum.get(i).getAttribute_string());
              holder.productName.setText(datum.get(i).getProduct_name());
              Utility.debugger("Android cart status..." + datum.get(i).getCart_status());
              Utility.debugger("Android cart msg..." + datum.get(i).getCart_msg());
              Utility.debugger("Android cart name..." + datum.get(i).getProduct_name());

              if (datum.get(i).getPackageList() != null && datum.get(i).getPackageList().size() > 0) {
                  packageVO.setPackageID(datum.get(i).getSelectedPakageId());
                  int currentPackageIndex = datum.get(i).getPackageList().indexOf(packageVO);
                  packageVO = datum.get(i).getPackageList().get(0);

              } else{
                  // Products without packages get a synthetic "Each" package carrying
                  // DEFAULT_PACK_ID, the each-price and the minimum quantity.
                  packageVO = new PackageVO();
                  packageVO.setPackageName("Each");
                  packageVO.setPackageID(String.valueOf(DEFAULT_PACK_ID));
                  packageVO.setPackagePrice(datum.get(i).getEachPrice());
                  packageVO.setMinimumQty(datum.get(i).getMinimumQty());
              }

              mIntQuantity = datum.get(i).getSelectedQuantity();
              Utility.debugger("Android selected qty...." + datum.get(i).getSelectedQuantity());

              try {
                  Picasso.with(mainActivity).load(datum.get(i).getImage()).placeholder(R.drawable.bg_placeholder).into(holder.mainImage);
            
              } catch (Exception e) {
                  e.printStackTrace();
              }

              double doubleCustomOptionPrice = 0.00d;

              // Unit price: a non-zero discount selects the special price, otherwise the
              // each-price; a non-zero custom option price is added on top. For example, special
              // 4.50, custom option 0.50 and a discount give 5.00 per unit, and 3 units show
              // 15.00.
              if (datum.get(i).getCustonoptionPrice() != 0.00d) {
                  if (datum.get(i).getDiscount() != 0.00d) {
                        doubleCustomOptionPrice = datum.get(i).getCustonoptionPrice();
                        selectedPrice = datum.get(i).getSpecialPrice() + doubleCustomOptionPrice;
                        Utility.debugger("Android review in if selectedPrice...." + selectedPrice);
                  } else{
                        doubleCustomOptionPrice = datum.get(i).getCustonoptionPrice();
                        selectedPrice = datum.get(i).getEachPrice() + doubleCustomOptionPrice;
                        Utility.debugger("Android review in else selectedPrice...." + selectedPrice);

                  }
              } else if (datum.get(i).getDiscount() != 0.00d){
                  selectedPrice = datum.get(i).getSpecialPrice();
		  		  Utility.debugger("Android review in else if discount...." + datum.get(i).getDiscount());
		  		  Utility.debugger("Android review in else if special Price...." + datum.get(i).getSpecialPrice());
                  Utility.debugger("Android review in else if selectedPrice...." + selectedPrice);
		  		  Utility.debugger("Android review in else if each...." + datum.get(i).getEachPrice());
              } else{
                  selectedPrice = datum.get(i).getEachPrice();
		  		  Utility.debugger("Android review in else else selectedPrice...." + selectedPrice);
              }

              Utility.debugger("Android review final selectedPrice...." + selectedPrice);

              double signleItemTotal;

              // The line total is quantity times unit price; a quantity of 0 shows 0.
              signleItemTotal = mIntQuantity * selectedPrice;

              Utility.debugger("Android mIntQty..." + Integer.toString(mIntQuantity));

              // The localised quantity label carries a "%1$s" placeholder, which is replaced with
              // the quantity formatted through R.string.dynamic_val.
              holder.itemQty.setText(mGetLanguage.getQtyvalue().replace("%1$s", getString(R.string.dynamic_val, Integer.toString(mIntQuantity))));
              Utility.debugger("Android review total price...." + signleItemTotal);
              Utility.debugger("Android review mADoubleCurrencyRate...." + mADoubleCurrencyRate);

              holder.itemTotal.setText(Utility.getDecimalFormateForCheckout(mainActivity, signleItemTotal, mADoubleCurrencyRate,"##,###,##0.##"));

              commonHelper.logInitiatedCheckoutEvent(mainActivity,datum.get(i).getSku(),datum.get(i).getProduct_name(),mIntQuantity,mStringDeliverytype,mStringCurrency,signleItemTotal);

              return convertView;
        }

	}
	
	/**
	 * Caches the row's child views so recycled rows skip findViewById. It is static, so it holds
	 * no reference to the fragment.
	 */
	static class ViewHolder {
        TextView productName;
        TextView itemTotal;
        TextView productType;
        TextView itemQty;
        ImageView mainImage;
        TextView messageText;
        TextView shipmentTotal;
        TextView taxTotal;
        TextView taxText;
        TextView subTotalText;
        TextView discountText;
        RelativeLayout catalogTopLayout;
        RelativeLayout catalogPaymentLayout;
        RelativeLayout mainRelativeLayout;
	}

	/**
	 * Rebuilds the shipping radio group from the server's shipping types and wires each selection
	 * into the totals. With no types, it shows the server's shipping message instead and hides the
	 * radio section.
	 */
	@TargetApi(16)
    public void createShippingMethods(final ArrayList<ShippingTypeVO> mShippingTypeVOs) {

        if (mShippingTypeVOs != null && mShippingTypeVOs.size() > 0) {
            radioButtonLayout.setVisibility(View.VISIBLE);
            mTextViewShippingMessage.setText("");
            mTextViewShippingMessage.setVisibility(View.GONE);
            // With methods available, any earlier warning is cleared, which also lifts the Proceed
            // to pay block tied to that message.
            mTextViewProceedToPay.setEnabled(true);

            // Old buttons are removed first, so repeated cart reloads do not stack duplicate
            // options.
            mRadioGroup.removeAllViews();
            mRadioGroup.removeAllViewsInLayout();

            for (int i = 0; i < mShippingTypeVOs.size(); i++) {
                RadioButton mRadioButton = new RadioButton(mainActivity);
                mRadioButton.setText(mShippingTypeVOs.get(i).getShippingTitle());
                mRadioButton.setTag(mShippingTypeVOs.get(i));

                // The selector is drawn on the right as a square drawable whose size is
                // R.integer.radiobutton, and the default radio circle is made transparent.
                Drawable d1 = getResources().getDrawable(R.drawable.radio_button_selector);
                d1.setBounds(0, 0, getResources().getInteger(R.integer.radiobutton),
                    getResources().getInteger(R.integer.radiobutton));
                mRadioButton.setCompoundDrawables(null, null, d1, null);

                // the button id is the index into mShippingTypeVOs
                mRadioButton.setId(i);
                mRadioButton.setButtonDrawable(android.R.color.transparent);
                mRadioButton.setBackgroundDrawable(null);
                mRadioButton.setTextSize(13);
                mRadioButton.setTextColor(Color.BLACK);
                mRadioButton.setGravity(Gravity.LEFT);
                mRadioButton.setPadding(10, 12, 10, 12);

                // setBackground needs API 16, so older devices use the deprecated
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT < 16) {
                    mRadioButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_divider));
                } else {
                    mRadioButton.setBackground(getResources().getDrawable(R.drawable.custom_divider));
                }

                mRadioButtonLayoutParams = new RadioGroup.LayoutParams
                    (RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
                mRadioGroup.addView(mRadioButton, mRadioButtonLayoutParams);
            }

            // The quote's tax is captured once, before any selection, so switching methods adds
            // each method's shipping tax to this base instead of piling up. With a base of 2.00,
            // choosing a method with 0.30 gives 2.30, and then one with 0.10 gives 2.10.
            final double quoteTax = ((TaxChargeVO2) mProductDetailVOListMain.get(mProductDetailVOListMain.size() - 1)).getTaxAmount();
            // The listener is attached before the first button is checked just below, so that
            // initial check runs it and fills the totals for the default method.
            mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup arg0, int arg1) {

                    ((RadioButton) mRadioGroup.getChildAt(arg1)).setChecked(true);
                    // Button ids are list indexes, so the checked id indexes mShippingTypeVOs
                    // directly.
                    ShippingTypeVO shippingType = mShippingTypeVOs.get(mRadioGroup.getCheckedRadioButtonId());
                    int tag = mRadioGroup.getCheckedRadioButtonId();

                    mStringSelectedShipping = mShippingTypeVOs.get(tag).getShippingCode();

                    // The selected method's price and tax are written into the totals row itself,
                    // which the adapter and onFinishUpdateData read afterwards.
                    TaxChargeVO2 taxChargeobj = (TaxChargeVO2) mProductDetailVOListMain.get(mProductDetailVOListMain.size() - 1);
                    taxChargeobj.setShipmentAmount(shippingType.getShippingPrice());
                    taxChargeobj.setTaxAmount(quoteTax + shippingType.getShippingTaxAmount());
                    grandTotal = taxChargeobj.getSubTotal() + taxChargeobj.getDiscount() + taxChargeobj.getTaxAmount() + taxChargeobj.getShipmentAmount();

                    Utility.debugger("Android total grand..." + grandTotal);

                    mTextViewTotalPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity,grandTotal,mADoubleCurrencyRate,"##,###,##0.##"));

                    paymentRequestVO.setTax(taxChargeobj.getTaxAmount());
                    paymentRequestVO.setShippingAmount(taxChargeobj.getShipmentAmount());
                    paymentRequestVO.setShippingMethod(shippingType.getShippingCode());
                    paymentRequestVO.setSubTotal(taxChargeobj.getSubTotal());
                    paymentRequestVO.setGrandTotal(grandTotal);

                    shipmentAmount = taxChargeobj.getShipmentAmount();
                    taxAmount = taxChargeobj.getTaxAmount();
                    // Subtotal+tax+shipping and the absolute discount are each formatted with the
                    // currency rate and "0.##", parsed back and subtracted. If they format as
                    // 107.3 and 10, reviewTotal is 97.3.
                    reviewTotal = Double.valueOf(Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, taxChargeobj.getSubTotal() + taxAmount + shipmentAmount, mADoubleCurrencyRate, "0.##"))
                        - Double.parseDouble(Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, Math.abs(taxChargeobj.getDiscount()), mADoubleCurrencyRate, "0.##"));

                    mBaseAdapter.notifyDataSetChanged();
                }
            });
            ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
        } else{

            // No methods: builds "* message amount" when an amount string is present and
            // non-empty, or "* message" otherwise. An empty message leaves the view text
            // unchanged.
            TaxChargeVO2 taxChargeobjj = (TaxChargeVO2) mProductDetailVOListMain.get(mProductDetailVOListMain.size() - 1);

            if(taxChargeobjj.getShippingMessageAmt()!=null){
                if(!taxChargeobjj.getShippingMessageAmt().equalsIgnoreCase("")) {
                    mTextViewShippingMessage.setText("* " +taxChargeobjj.getShippingMessage()+ " "+  Utility.getDecimalFormateForCheckout(mainActivity, Double.parseDouble(taxChargeobjj.getShippingMessageAmt()), mADoubleCurrencyRate, "##,###,##0.##"));
                }
                else if(!taxChargeobjj.getShippingMessage().equalsIgnoreCase(""))
                    mTextViewShippingMessage.setText("* " +taxChargeobjj.getShippingMessage());

            }

            else{
                Utility.debugger("Android ship amt elseee..." + taxChargeobjj.getShippingMessage());
                if(!taxChargeobjj.getShippingMessage().equalsIgnoreCase("")) {
                    mTextViewShippingMessage.setText("* " + taxChargeobjj.getShippingMessage());
                }
            }

            // The message view stays visible while the radio section is hidden, and its text is
            // what blocks Proceed to pay.
            mTextViewShippingMessage.setVisibility(View.VISIBLE);
            radioButtonLayout.setVisibility(View.GONE);

            if(taxChargeobjj.getShippingMessageAmt()!=null){
                if(!taxChargeobjj.getShippingMessageAmt().equalsIgnoreCase("")) {

                    Snackbar.with(mainActivity).text( taxChargeobjj.getShippingMessage()+ " "+  Utility.getDecimalFormateForCheckout(mainActivity, Double.parseDouble(taxChargeobjj.getShippingMessageAmt()), mADoubleCurrencyRate, "##,###,##0.##"));
                }
            }
            else if(!taxChargeobjj.getShippingMessage().equalsIgnoreCase("")) {
                Snackbar.with(mainActivity).text( taxChargeobjj.getShippingMessage());
            }
        }
    }

	@Override
	public void doWork() {
		
		Utility.debugger("Android on do work....");
		// Called through BundleInterface when the screen needs a full refresh, for example after
		// an address change; this reloads both the address and the totals.
		onResumeData();
	}
	
	/**
	 * Fills the shared paymentRequestVO with user, device, currency, delivery, address and date
	 * data and serialises it. The login data must hold a user, and an empty or null product list
	 * keeps whatever products were set before.
	 */
	public JSONObject generatePaymentRequest(ArrayList<ProductDetailVO> mProductDetailVOList) {

		paymentRequestVO.setUserId(mGetLoginData.getData().getUser().getQes_app_user_id());
		paymentRequestVO.seteMail(mGetLoginData.getData().getUser().getApp_user_email());
		paymentRequestVO.setCurrency(mStringCurrency);
		paymentRequestVO.setDeliveryType(mStringDeliverytype);
        // The device is identified by its Settings.Secure.ANDROID_ID.
        paymentRequestVO.setDeviceId(Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID));
        paymentRequestVO.setAppVersion(versionMain);
		paymentRequestVO.setPriceRoundOff(mPriceRoundOff);
        paymentRequestVO.setDeviceType(getString(R.string.device_type));
        if(mProductDetailVOList != null && mProductDetailVOList.size() > 0) {
              paymentRequestVO.setProductDetailVOs(mProductDetailVOList);
        }
        paymentRequestVO.setShippingAddressVos(addresses,mStringLat,mStringLong);
		paymentRequestVO.setSuppilierId(Tags.SUPPLIER_ID);
		paymentRequestVO.setCurentTime(currentDateTime);
		return paymentRequestVO.generateFinalObject();
	}
	
	public void getAllAddresses() {
		
		// Uses loader id 0, like onFinishUpdateData, so restartLoader replaces whichever of the
		// two loaders currently holds that id.
		getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
			
			@Override
			public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
				
				GetAddressList getAddressList = new GetAddressList(mainActivity, null);
				return new LoaderTask<>(mainActivity, getAddressList);
			}
			
			@Override
			public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor arg1) {
				// Results arriving after the fragment is detached are dropped, and the loader is
				// destroyed so the same result is not delivered again.
				if (isAdded()) {
					getLoaderManager().destroyLoader(0);

					// Network and other failures are read from flags on mPostParseGet, which is
					// set by the service calls, and they take priority over the response.
					if ((mPostParseGet.isNetError)) {
						Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
					} else if ((mPostParseGet.isOtherError)) {
						Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
					} else if (serverResponseVOAddress != null
							&& serverResponseVOAddress.getStatus() != null
							&& serverResponseVOAddress.getStatus().equalsIgnoreCase("1")
							&& serverResponseVOAddress.getData() != null) {

						// The server list is saved to the local database and then read back from
						// it, so the screen shows the stored form of the addresses.
						addresses = (ArrayList<UserDetailsVO>) serverResponseVOAddress.getData();

                        dbService.insertAllAddress(mainActivity,addresses);
                        addresses = dbService.getAddressData(mainActivity);

                        if (addresses != null && addresses.size() > 0) {
                            mTextViewAddAddress.setText(mGetLanguage.getChange());
                            mFirst = "";
                            mLast = "";
                                if (!addresses.get(0).getApp_user_firstname().equalsIgnoreCase("")) {
                                    mFirst = addresses.get(0).getApp_user_firstname().substring(0, 1).toUpperCase() + addresses.get(0).getApp_user_firstname().substring(1);
                                }
                                if (!addresses.get(0).getApp_user_lastname().equalsIgnoreCase("")) {
                                    mLast = addresses.get(0).getApp_user_lastname().substring(0, 1).toUpperCase() + addresses.get(0).getApp_user_lastname().substring(1);
                                } else {
                                    mLast = "";
                                }
                                editAddressIcon.setVisibility(View.VISIBLE);
                                mTextViewName.setText(mFirst + " " + mLast);

                                mTextViewMobile.setVisibility(View.VISIBLE);
                                mTextViewMobile.setText(addresses.get(0).getApp_user_mobileno());

                                mTextViewAdd1.setVisibility(View.VISIBLE);
                                mTextViewAdd1.setText(addresses.get(0).getApp_user_address1());

                                if (!addresses.get(0).getApp_user_address2().equals("")) {
                                    addressTwoLayout.setVisibility(View.VISIBLE);
                                    mTextViewAdd2.setText(addresses.get(0).getApp_user_address2());
                                } else {
                                    addressTwoLayout.setVisibility(View.GONE);
                                }

                                // This path always joins the state name, unlike the other address
                                // displays, which skip an empty state.
                                mTextViewCountry.setText(addresses.get(0).getCountry_name() + ", "
                                    + addresses.get(0).getApp_user_state_name() + ", " + addresses.get(0).getApp_user_city_id() + "-" + addresses.get(0).getApp_user_zip_id());

                            } else {
                                mTextViewAddAddress.setText(mGetLanguage.getAddaddress());
                                editAddressIcon.setVisibility(View.GONE);
                                mTextViewName.setText("");
                                mTextViewMobile.setText("");
                                mTextViewMobile.setVisibility(View.INVISIBLE);
                                mTextViewAdd1.setText("");
                                mTextViewAdd1.setVisibility(View.INVISIBLE);
                                mTextViewAdd2.setText("");
                                mTextViewCountry.setText("");
                            }
                            // The cart and totals are loaded only once an address exists;
                            // otherwise the user is asked to add one and the shipping and order
                            // sections are hidden.
                            if(addresses != null && addresses.size() > 0) {
                            onFinishUpdateData();
						}else{
                            Snackbar.with(mainActivity).text(mGetLanguage.getAdddeliveryaddress()).show(mainActivity);

                            mTextViewShippingTitle.setVisibility(View.GONE);
                            mTextViewOrderTitle.setVisibility(View.GONE);
                            linearShipmentMethods.setVisibility(View.GONE);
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
	 * Loader task that fetches the user's addresses into serverResponseVOAddress; it returns
	 * nothing, so the callback reads the field.
	 */
	public class GetAddressList extends TaskExecutor {

		protected GetAddressList(Context context, Bundle bundle) {
			super(context, bundle);
		}

		@Override
		protected Object execute() {

			try {
				GetAllAddressService addressService = new GetAllAddressService();
				// Needs the logged-in user's id and email. An exception is printed and leaves
				// serverResponseVOAddress at its previous value.
				serverResponseVOAddress = addressService.getAllAddress(mainActivity, AllURL.NEW_CRM1_URL + Tags.GetAllAddressWebservice, mGetLoginData.getData().getUser().getQes_app_user_id(), mGetLoginData.getData().getUser().getApp_user_email());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return null;
		}
	}
	
	/**
	 * Loader task for one reload: it fetches the cart, builds the payment request from it, posts
	 * the request to the cart URL and keeps the reply in serverResponseVOMain.
	 */
	public class GetCartData extends TaskExecutor {
		protected GetCartData(Context context, Bundle bundle) {
			super(context, bundle);
		}

		@Override
		protected Object execute() {
			
            GetAllCartService allCartService = new GetAllCartService();
			try {
				mServerResponseVOCart = allCartService.getAllCart(mainActivity, AllURL.NEW_CRM1_URL + Tags.GetAllCartWebservice, mGetLoginData.getData().getUser().getQes_app_user_id(), mGetLoginData.getData().getUser().getApp_user_email());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
	
			// The temp list is reset before each fetch, so a reply without data yields an empty
			// cart.
			mProductDetailVOListTemp = new ArrayList<ProductDetailVO>();
			if (mGetLoginData != null && mGetLoginData.getData() != null && mServerResponseVOCart != null) {
					mProductDetailVOListTemp = (ArrayList<ProductDetailVO>) mServerResponseVOCart.getData();
			}

			// The request is generated from the freshly fetched products, so the upload carries
			// the current cart with the coupon and address already set on paymentRequestVO.
			paymentRequestJson = generatePaymentRequest(mProductDetailVOListTemp);
			System.out.println("Android  Review Reqest Object "+paymentRequestJson);
            UploadCart uploadCart = new UploadCart();
            SharedPreferences prefrenceUrlsObj = mainActivity.getSharedPreferences("PREFRENCE_URLS", 0);
            // The base cart URL comes from SharedPreferences, with an empty default, and
            // GET_INFO_METHOD_VERSION is appended to it.
            String Cart_URL = prefrenceUrlsObj.getString("PREFRENCE_CART_URL", "");
            Cart_URL = Cart_URL + AllURL.GET_INFO_METHOD_VERSION;

            // This reply drives everything in onLoadFinished: error statuses, the totals row and
            // the shipping methods.
            serverResponseVOMain = uploadCart.uploadCartPhase1(mainActivity, paymentRequestJson, Cart_URL);

			return null;
		}
	}

/**
 * Reloads cart, totals and shipping from the server on loader id 0. It is called after address
 * changes, coupon apply or clear, and resume.
 */
public void onFinishUpdateData(){

    getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {

        @Override
        public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {

            // drop the previous totals row before the cart is reloaded
            for (int i = 0; i < mProductDetailVOListMain.size(); i++) {
                if (mProductDetailVOListMain.get(i) instanceof TaxChargeVO2) {
                    mProductDetailVOListMain.remove(i);
                }
            }
            mBaseAdapter.notifyDataSetChanged();

            GetCartData getCartData = new GetCartData(mainActivity, null);
            return new LoaderTask<>(mainActivity, getCartData);
        }

        @SuppressLint("StringFormatMatches")
        @Override
        public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor arg1) {
            if (isAdded()) {
                getLoaderManager().destroyLoader(0);

                if (mPostParseGet.isNetError) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else if (mPostParseGet.isOtherError) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                } else {
                    commonHelper.hideKeyboard(mainActivity);
                    // The main list is rebuilt from the fetched cart; it is the same list the
                    // adapter holds, so notifyDataSetChanged shows it.
                    mProductDetailVOListMain.clear();
                    if (mProductDetailVOListTemp != null && mProductDetailVOListTemp.size() > 0) {
                        mProductDetailVOListMain.addAll(mProductDetailVOListTemp);
                    }
                    mBaseAdapter.notifyDataSetChanged();

                    if (serverResponseVOMain != null && serverResponseVOMain.getStatus() != null) {
                        // Status "5" shows a non-cancellable dialog whose OK only dismisses it,
                        // and returns before any totals are computed.
                        if (serverResponseVOMain.getStatus().equalsIgnoreCase("5")) {
                            SweetAlertDialogSingleButton logoutAlert = new SweetAlertDialogSingleButton(mainActivity)
                                    .setContentText(serverResponseVOMain.getMsg()).setConfirmText(mGetLanguage.getOk())
                                    .setConfirmClickListener(new SweetAlertDialogSingleButton.OnSweetClickListener() {

                                        @Override
                                        public void onClick(SweetAlertDialogSingleButton alertDialog) {

                                            alertDialog.dismiss();
                                        }
                                    });
                            logoutAlert.setCancelable(false);
                            logoutAlert.show();
                            return;

                        } else if (serverResponseVOMain.getStatus().equalsIgnoreCase("7")) {

                            // Status "7" shows the message and leaves the screen by a back press
                            // about one second later, and returns before the totals.
                            Snackbar.with(mainActivity).text(serverResponseVOMain.getMsg()).show(mainActivity);

                            new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    switch (msg.what) {
                                        case 1:

                                            new Handler().postDelayed(new Runnable() {

                                                @Override
                                                public void run() {
                                                    mainActivity.onBackPressed();
                                                }
                                            }, 1000);
                                            break;

                                        default:
                                            break;
                                    }
                                }
                            }.sendEmptyMessage(1);
                            return;

                        } else if (serverResponseVOMain.getStatus().equalsIgnoreCase("0")) {
                            // Status "0" keeps the products but hides the shipping radio section;
                            // the totals below still run if a totals row is present.
                            Snackbar.with(mainActivity).text(serverResponseVOMain.getMsg()).show(mainActivity);
                            radioButtonLayout.setVisibility(View.GONE);
                        } else {
                            // Any other status reveals the coupon, shipping and order sections. A
                            // TaxChargeVO2 payload is appended as the last row and its shipping
                            // types build the radio buttons.
                            relativePromoMain.setVisibility(View.VISIBLE);
                            mTextViewShippingTitle.setVisibility(View.VISIBLE);
                            mTextViewOrderTitle.setVisibility(View.VISIBLE);
                            linearShipmentMethods.setVisibility(View.VISIBLE);


                            if (serverResponseVOMain.getData() instanceof TaxChargeVO2) {

                                taxChargeVO2 = (TaxChargeVO2) serverResponseVOMain.getData();
                                if (taxChargeVO2 != null) {

                                    mProductDetailVOListMain.add(taxChargeVO2);
                                    mBaseAdapter.notifyDataSetChanged();
                                    // Building the buttons checks the first method, and its
                                    // listener updates the totals row before the code below reads
                                    // it.
                                    createShippingMethods(taxChargeVO2.getSippingTypeVOs());
                                }
                            }
                        }

                    }

                    if (mProductDetailVOListMain != null && mProductDetailVOListMain.size() > 0) {

                        // Totals are computed only when the last row is the summary; otherwise the
                        // earlier reviewTotal and grandTotal are shown and sent.
                        if (mProductDetailVOListMain.get(mProductDetailVOListMain.size() - 1) instanceof TaxChargeVO2) {
                            TaxChargeVO2 taxChargeobj = (TaxChargeVO2) mProductDetailVOListMain.get(mProductDetailVOListMain.size() - 1);
                            paymentRequestVO.setCouponMessage(taxChargeobj.getCouponMessage());
                            paymentRequestVO.setShippingMessage(taxChargeobj.getShippingMessage());
                            paymentRequestVO.setShippingMessageAmt(taxChargeobj.getShippingMessageAmt());

                            if(taxChargeobj.getShippingRuleMessage()!=null){
                                paymentRequestVO.setShippingRuleMessage(taxChargeobj.getShippingRuleMessage());
                            }
                            if(taxChargeobj.getShippingRuleMessageAmt()!=null){
                                paymentRequestVO.setShippingRuleMessageAmt(taxChargeobj.getShippingRuleMessageAmt());
                            }

                            Utility.debugger("Android discount...." + taxChargeobj.getDiscount());
                            paymentRequestVO.setDiscount(taxChargeobj.getDiscount());
                            paymentRequestVO.setTax(taxChargeobj.getTaxAmount());
                            paymentRequestVO.setShippingAmount(taxChargeobj.getShipmentAmount());
                            paymentRequestVO.setSubTotal(taxChargeobj.getSubTotal());

                            shipmentAmount = taxChargeobj.getShipmentAmount();
                            taxAmount = taxChargeobj.getTaxAmount();
                            subTotalAmount = taxChargeobj.getSubTotal();
                            discountAmount = taxChargeobj.getDiscount();

                            // The shipping rule message is shown only when there is no plain
                            // shipping message, and then only with a non-empty amount.
                            if(taxChargeobj.getShippingMessage().equalsIgnoreCase("")){
                                if(taxChargeobj.getShippingRuleMessage()!=null && !taxChargeobj.getShippingRuleMessage().equalsIgnoreCase("") && !taxChargeobj.getShippingRuleMessageAmt().equalsIgnoreCase("")){
                                    Snackbar.with(mainActivity).text(taxChargeobj.getShippingRuleMessage() + ", " + Utility.getDecimalFormateForCheckout(mainActivity, Double.parseDouble(taxChargeobj.getShippingRuleMessageAmt()), mADoubleCurrencyRate, "##,###,##0.##")).show(mainActivity);
                                }
                            }

                            // grandTotal here is subtotal+tax+shipping, with the discount taken
                            // off only in reviewTotal. For subtotal 100, tax 2.3, shipping 5 and
                            // discount -10, grandTotal is 107.3 and reviewTotal is 97.3.
                            grandTotal = taxChargeobj.getSubTotal() + taxChargeobj.getTaxAmount() + taxChargeobj.getShipmentAmount();

                            grandTotalRounded =Double.valueOf(Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity,grandTotal,mADoubleCurrencyRate,"0.##"));

                            double absDisc = Math.abs(taxChargeobj.getDiscount());
                            String grandTotaldisc = Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity,absDisc,mADoubleCurrencyRate,"0.##");
                            Utility.debugger("Android total grandTotaldisc..." + grandTotaldisc);
                            reviewTotal = grandTotalRounded-Double.parseDouble(grandTotaldisc);
                            // The item count excludes the summary row, so 3 products plus totals
                            // show 3.
                            mTextViewTotalItems.setText(mGetLanguage.getStrtotal().replace("%1$s", getString(R.string.dynamic_val, (mProductDetailVOListMain.size() - 1))));


                            Utility.debugger("Android total grandTotal2..."+reviewTotal);
                            Utility.debugger("Android total grandTotal5..."+grandTotal);

                            // The final total is shown as Tags.LABEL_DOLLAR_SIGN plus
                            // decimalFormat, which replaces the currency-formatted text set by the
                            // shipping listener.
                            mTextViewTotalPrice.setText(Tags.LABEL_DOLLAR_SIGN + decimalFormat.format(reviewTotal));

                            // An empty coupon status means no coupon was evaluated, so the detail
                            // text stays hidden.
                            if (!taxChargeobj.getCouponStatus().equalsIgnoreCase("")) {
                                mTextViewPromoCodeDetail.setVisibility(View.VISIBLE);

                                // the amount at the end of such a message is shown in the selected currency
                                if (taxChargeobj.getCouponMessage().contains("should be")) {

                                    String mCouponMessage = taxChargeobj.getCouponMessage().substring(0, taxChargeobj.getCouponMessage().lastIndexOf(" "));

                                    String[] separated = taxChargeobj.getCouponMessage().split(" ");
                                    double priceRoundedOff = Double.parseDouble(separated[separated.length - 1]);

                                    mTextViewPromoCodeDetail.setText(mCouponMessage + " " + Utility.getDecimalFormateForCheckout(mainActivity, priceRoundedOff, mADoubleCurrencyRate, "##,###,##0.##"));

                                } else{
                                    mTextViewPromoCodeDetail.setText(taxChargeobj.getCouponMessage());
                                }

                                // Status "1" colours the message green. Status "0" colours it red
                                // and clears the coupon everywhere (request, both code fields and
                                // the input), so the next reload goes without it. Other statuses
                                // leave the colour unchanged.
                                switch (taxChargeobj.getCouponStatus()) {
                                    case "1":
                                        mTextViewPromoCodeDetail.setTextColor(getResources().getColor(R.color.dark_green));
                                        break;
                                    case "0":
                                        mTextViewPromoCodeDetail.setTextColor(Color.RED);

                                        paymentRequestVO.setCouponCode("");
                                        mStringPromocode = "";
                                        mStringPromocodeToApply = "";
                                        promoCodeEditText.setText("");

                                        break;
                                }
                            }

                        } else {
                            Utility.debugger("Android total grand2..." + grandTotal);

                            mTextViewTotalPrice.setText(Tags.LABEL_DOLLAR_SIGN + decimalFormat.format(reviewTotal));
                            // Without a summary row, every list item is a product, so the full
                            // size is the count.
                            mTextViewTotalItems.setText(mGetLanguage.getStrtotal().replace("%1$s", getString(R.string.dynamic_val, (mProductDetailVOListMain.size()))));

                        }

                        // Sends the grand total computed above, or the previous one when no
                        // summary row arrived.
                        paymentRequestVO.setGrandTotal(grandTotal);

                    }
                }
			}
		}

		@Override
		public void onLoaderReset(Loader<TaskExecutor> arg0) {
		}
	});
}

	@Override
	public void onResume() {
		super.onResume();
		// Resuming only stops the floating view service and hides the activity's options bar; data
		// reloads go through doWork instead.
		mainActivity.stopService(new Intent(mainActivity, FloatingViewService.class));
		mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
		Utility.debugger("Android on resume....");
	}

	/**
	 * Full refresh: it resets the coupon display, loads the address saved for the stored id,
	 * copies it into selectedAddress for the edit screen, shows it, and then reloads totals or
	 * fetches addresses.
	 */
	public void onResumeData() {
		mainActivity.stopService(new Intent(mainActivity, FloatingViewService.class));
		mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
		commonHelper.hideKeyboard(mainActivity);
		mTextViewPromoCodeDetail.setVisibility(View.GONE);
		// The coupon section stays hidden until a successful reload shows it again in
		// onFinishUpdateData.
		relativePromoMain.setVisibility(View.GONE);
		mSharedPreferencesSelectedAddress = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SELECTED_ADDRESS, 0);
		selectedAddressId = mSharedPreferencesSelectedAddress.getInt(Tags.USER_FIRST_NAME, 0);
		Utility.debugger("Android address mIntRawId on dowork..." + selectedAddressId);
		try {
			// A fresh DBService reads the saved address, and any exception is printed, leaving
			// addresses as it was before the failing call.
			addresses = new DBService().getSavedSingleAddressData(mainActivity, selectedAddressId);
			if (addresses != null && addresses.size() > 0) {
				Utility.debugger("Android address in ifff...");
				// Each field is copied into the existing selectedAddress object instead of
				// replacing it.
				selectedAddress.setQes_app_user_id(addresses.get(0).getQes_app_user_id());
				selectedAddress.setApp_user_firstname(addresses.get(0).getApp_user_firstname());
				selectedAddress.setApp_user_lastname(addresses.get(0).getApp_user_lastname());
				selectedAddress.setApp_user_company_name(addresses.get(0).getApp_user_company_name());
				selectedAddress.setApp_user_mobileno(addresses.get(0).getApp_user_mobileno());
				selectedAddress.setApp_user_contactno(addresses.get(0).getApp_user_contactno());
				selectedAddress.setApp_user_address1(addresses.get(0).getApp_user_address1());
				selectedAddress.setApp_user_address2(addresses.get(0).getApp_user_address2());
				selectedAddress.setCountry_name(addresses.get(0).getCountry_name());
				selectedAddress.setApp_user_state_name(addresses.get(0).getApp_user_state_name());
				selectedAddress.setApp_user_country_id(addresses.get(0).getApp_user_country_id());
				selectedAddress.setApp_user_city_id(addresses.get(0).getApp_user_city_id());
				selectedAddress.setApp_user_zip_id(addresses.get(0).getApp_user_zip_id());
				selectedAddress.setApp_user_state_id(addresses.get(0).getApp_user_state_id());
				selectedAddress.setIs_default(addresses.get(0).getIs_default());
				selectedAddress.setAddress_id(addresses.get(0).getAddress_id());
				Utility.debugger("Android default in resume..." + addresses.get(0).getIs_default());
				Utility.debugger("Android get size in if..." + addresses.size());
				mTextViewAddAddress.setText(mGetLanguage.getChange());
				mFirst = "";
				mLast = "";
				if (addresses != null && addresses.size() > 0) {
					if (!addresses.get(0).getApp_user_firstname().equalsIgnoreCase("")) {
						mFirst = addresses.get(0).getApp_user_firstname().substring(0, 1).toUpperCase()
								+ addresses.get(0).getApp_user_firstname().substring(1);
					}
					if (!addresses.get(0).getApp_user_lastname().equalsIgnoreCase("")) {
						mLast = addresses.get(0).getApp_user_lastname().substring(0, 1).toUpperCase()
								+ addresses.get(0).getApp_user_lastname().substring(1);
					} else {
						mLast = "";
					}
					editAddressIcon.setVisibility(View.VISIBLE);
					mTextViewName.setText(mFirst + " " + mLast);
					mTextViewMobile.setVisibility(View.VISIBLE);
					mTextViewMobile.setText(addresses.get(0).getApp_user_mobileno());
					mTextViewAdd1.setVisibility(View.VISIBLE);
					mTextViewAdd1.setText(addresses.get(0).getApp_user_address1());
					if (!addresses.get(0).getApp_user_address2().equals("")) {
						addressTwoLayout.setVisibility(View.VISIBLE);
						mTextViewAdd2.setText(addresses.get(0).getApp_user_address2());
					} else {
						addressTwoLayout.setVisibility(View.GONE);
					}
					if (addresses.get(0).getApp_user_state_name().equalsIgnoreCase("")) {
						mTextViewCountry.setText(addresses.get(0).getCountry_name() + ", "
								+ addresses.get(0).getApp_user_city_id() + "-" + addresses.get(0).getApp_user_zip_id());
					} else {
						mTextViewCountry.setText(addresses.get(0).getCountry_name() + ", "
								+ addresses.get(0).getApp_user_state_name() + ", " + addresses.get(0).getApp_user_city_id()
								+ "-" + addresses.get(0).getApp_user_zip_id());
					}
				} else {
					mTextViewAddAddress.setText(mGetLanguage.getAddaddress());
					editAddressIcon.setVisibility(View.GONE);
					mTextViewName.setText("");
					mTextViewMobile.setText("");
					mTextViewMobile.setVisibility(View.INVISIBLE);
					mTextViewAdd1.setText("");
					mTextViewAdd1.setVisibility(View.INVISIBLE);
					mTextViewAdd2.setText("");
					mTextViewCountry.setText("");
				}
			} else {
				Utility.debugger("Android address in else...");
				mTextViewAddAddress.setText(mGetLanguage.getAddaddress());
				editAddressIcon.setVisibility(View.GONE);
				mTextViewName.setText("");
				mTextViewMobile.setText("");
				mTextViewMobile.setVisibility(View.INVISIBLE);
				mTextViewAdd1.setText("");
				mTextViewAdd1.setVisibility(View.INVISIBLE);
				mTextViewAdd2.setText("");
				mTextViewCountry.setText("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With an address, the cart totals reload directly; without one, the server list is
		// fetched, and it calls onFinishUpdateData itself once an address arrives.
		if (addresses != null && addresses.size() > 0) {
			onFinishUpdateData();
		} else {
			getAllAddresses();
		}
	}

    @Override
    public Bundle getBundle(Object object) {
        // Returns null; this screen provides no bundle through BundleInterface.
        return null;
    }

}
