/*
 * Builds the order review screen for store pickup: the chosen store's address, the cart items
 * followed by one totals row, a promo code box, shipping methods as radio buttons and a
 * proceed-to-pay button. onCreateView loads the pickup store from the local database and calls
 * onFinishUpdateData, which restarts a loader that runs GetCartData off the main thread.
 * GetCartData fetches the cart, builds the request with generatePaymentRequest, posts it and keeps
 * the server reply in fields that onLoadFinished then reads to fill the list, build the shipping
 * choices and compute the totals. The shared paymentRequest collects the coupon, shipping method
 * and amounts from all of these steps, and the proceed handler passes its final JSON and the
 * totals to FragmentPaymentFinal. Several methods assume the last entry of mProductDetailVOList is
 * the TaxChargeVO2 totals row.
 */
package com.fendano.FamilyShoppe.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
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
import com.fendano.FamilyShoppe.vos.StoreAddressVO;
import com.fendano.FamilyShoppe.vos.TaxChargeVO;
import com.fendano.FamilyShoppe.vos.TaxChargeVO2;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class FragmentProductReviewPickup extends CartFragments implements BundleInterface
{
	public static final String PARAM_EMAIL = "email";
	/**
	 * Package id given to the placeholder "Each" package that the adapter builds for products
	 * without a package list.
	 */
	public static final int DEFAULT_PACK_ID = -1111;
	public static final String PARAM_FIRST_NAME = "firstname";
	public static final String PARAM_LAST_NAME = "lastname";
	public static final String PARAM_PRODUCT_ID = "product_id";
	public static final String PARAM_DATA = "data";
	public static final String FRAGMENT_ID = "24";
	/**
	 * Root view inflated in onCreateView; the list header holds most of the widgets looked up
	 * there.
	 */
	private View fragmentView = null;
	private MainActivity mainActivity;
	private TextView mTextViewApply;
	private ListView mListViewReview;
	private TextView mTextViewTotalPrice, mTextViewCountry, mTextViewTotalItems, mTextViewProceedToPay, mTextViewAdd1, mTextViewAdd2, mTextViewName, mTextViewMobile,
			mTextViewTitle, mTextViewOrderTitle, mTextViewShippingTitle, mTextViewPromoCodeDetail, mTextViewAddAddress,mTextViewShippingMessage;
	private ViewGroup headerView = null;
	DecimalFormat decimalFormat;
	/**
	 * Two of these fields open the same selected-address preferences file; the pickup store id is
	 * read from its "pickupaddress" key.
	 */
	private SharedPreferences mSharedPreferencesSupplier, mSharedPreferencesLastSelectedAdd, mSharedPreferencesSelectedAddress, mSharedPreferencesCurrencyValue, mSharedPreferencesCurrency;
	private GetLoginData mGetLoginData;
	private SharedPreferences.Editor mEditorSelectedAdd, mEditorSupplierId;
	private String mStringSupplierId = "";
	private ServerResponseVO mServerResponseVOCart;
	/**
	 * mProductDetailVOList is the adapter's backing list and is only changed on the main thread;
	 * mProductDetailVOListTemp is filled by GetCartData on the loader thread and copied across in
	 * onLoadFinished.
	 */
	private ArrayList<ProductDetailVO> mProductDetailVOList, mProductDetailVOListTemp;
	private PostParseGet mPostParseGet;
	private GetLanguageData.GetLanguage mGetLanguage;
	private RadioGroup mRadioGroup;
	/**
	 * Sum of subtotal, tax and shipment; the shipping listener also adds the discount to it before
	 * showing it.
	 */
	double grandTotal = 0.0;
	/**
	 * grandTotal after it has been formatted to at most two decimals and parsed back.
	 */
	double roundedGrandTotal = 0.0;
	/**
	 * Amount handed to the payment screen: the rounded grand total minus the rounded absolute
	 * discount.
	 */
	double reviewTotal = 0.0;
	/**
	 * Read from the arguments in onCreate; no other code here reads it.
	 */
	double cartTotal =0.0;
	RadioGroup.LayoutParams radioLayoutParams;
	LinearLayout layoutPromo, layoutAddressMiddle, layoutAddTwo, layoutRadioButton, layoutShipmentMethods;
	RelativeLayout  relativePromo, relativePromoMain;
	EditText promoEditText;
	ImageView deleteCodeImage;
	/**
	 * Code as typed into the promo box, trimmed; emptied again when the server rejects the coupon.
	 */
	private String mStringPromocode = "";
	/**
	 * Code of the checked shipping method; empty until a radio button is checked, and proceed
	 * refuses to continue while it is empty.
	 */
	private String mStringSelectedShipping = "";
	private String mStringLat = "", mStringLong = "";
	private String versionMain = "";
	private String mPriceRoundOff = "";
	/**
	 * Code actually put on the request: either the typed code in upper case or the hidden code of
	 * a matching stored coupon.
	 */
	private String mStringPromocodeToApply = "";
	TextInputLayout promoInputLayout;
	DBService dbService;
	CoupanCode coupanCode;
	JSONObject paymentRequestJson;
	private MyBaseAdapter mBaseAdapter;
	ProductDetailVO productDetail;
	TaxChargeVO taxCharge;
	TaxChargeVO2 shippingTaxCharge;
	/**
	 * Builds the fragment without arguments, so onCreate leaves cartTotal, delivery type, location
	 * and round-off at their defaults.
	 */
	public static FragmentProductReviewPickup newInstance()
	{
		return new FragmentProductReviewPickup();
	}

	private ServerResponseVO serverResponseVOMain;
	StoreAddressVO storeAddress;
	ArrayList<StoreAddressVO> storeAddressList;
	/**
	 * Request object shared by the promo, shipping and totals steps; each step writes its own
	 * fields before proceed serializes it.
	 */
	PaymentRequestVO paymentRequest;
	CommonHelper commonHelper;
	private String mStringDeliverytype = "";
	/**
	 * Copies of the totals row's amounts, kept so that proceed can put them in the payment
	 * fragment's bundle.
	 */
	double shippingAmount = 0.0, discountAmount = 0.0, taxAmount = 0.0,subTotalAmount=0.0;
	/**
	 * Id of the pickup store chosen elsewhere; 0 when nothing was stored.
	 */
	int pickupAddressId = 0;
	/**
	 * Rate handed to the Utility formatters; stays 0 when no rate string is stored.
	 */
	double currencyRate = 0;
	private String mStringCurrency = "", currentDateTime = "";
	DBService couponDbService;

	Bundle arguments;
	ImageView arrowImage,imageEditAddress;
	
	
	/**
	 * Creates the helpers and value objects before any view exists and reads the checkout values
	 * from the arguments.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mainActivity = (MainActivity) getActivity();
		mPostParseGet = new PostParseGet(mainActivity);
		mGetLoginData = new GetLoginData();
		paymentRequest=new PaymentRequestVO(mainActivity);
		dbService=new DBService();
		commonHelper=new CommonHelper();
		productDetail=new ProductDetailVO();
		couponDbService=new DBService();
		taxCharge=new TaxChargeVO();
		shippingTaxCharge=new TaxChargeVO2();
		storeAddress=new StoreAddressVO();
		serverResponseVOMain=new ServerResponseVO();
		mProductDetailVOList = new ArrayList<ProductDetailVO>();
		mProductDetailVOListTemp = new ArrayList<ProductDetailVO>();
		storeAddressList=new ArrayList<StoreAddressVO>();
		coupanCode=new CoupanCode();
		mGetLanguage=new GetLanguageData.GetLanguage();
		
		// Bundle.getString returns null for a missing key, so any of these strings can be null
		// when the caller left a value out.
		arguments = getArguments();
		if (arguments != null)
		{
			cartTotal = arguments.getDouble(Tags.CART_TOTAL);
			mStringDeliverytype = arguments.getString(Tags.DELIVERY_TYPE);
			mStringLat = arguments.getString(Tags.latitude);
			mStringLong = arguments.getString(Tags.longitude);
			mPriceRoundOff = arguments.getString("roundoff");
		}
	}

	/**
	 * Inflates the review layout, wires the header, the adapter and the click handlers, loads the
	 * pickup store and, when one is found, starts the first totals load.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		fragmentView = inflater.inflate(R.layout.fragment_review, container, false);
	    // Groups digits by three and shows up to two decimals, e.g. 1234567.891 becomes
	    // "1,234,567.89" and 12.5 becomes "12.5".
	    decimalFormat=new DecimalFormat("##,###,##0.##");
	    // Localized labels are loaded before any setText call below that uses them.
	    mGetLanguage=mPostParseGet.getLangDataObj(mainActivity);
	    
		mListViewReview = (ListView) fragmentView.findViewById(R.id.fragment_review_listview);
		mTextViewTotalPrice = (TextView) fragmentView.findViewById(R.id.fragment_review_textview_grand_total);
		mTextViewTotalItems = (TextView) fragmentView.findViewById(R.id.fragment_review_textview_grand_total_items);
		mTextViewProceedToPay = (TextView) fragmentView.findViewById(R.id.fragment_review_textview_proceed);
		mTextViewProceedToPay.setText(mGetLanguage.getProceedtopay());
		
		// Inflated with the list as parent only for layout params; addHeaderView then places it
		// above the rows, so most header widgets scroll with the list.
		headerView = (ViewGroup) inflater.inflate(R.layout.fragment_payment, mListViewReview, false);
		mListViewReview.addHeaderView(headerView);
		
		imageEditAddress = (ImageView) headerView.findViewById(R.id.fragment_review_textview__editaddress);
	
		imageEditAddress.setVisibility(View.GONE);
		mTextViewAddAddress = (TextView) headerView.findViewById(R.id.fragment_review_textview_add_address);
		mTextViewAddAddress.setText(mGetLanguage.getAddaddress());
		mTextViewAddAddress.setVisibility(View.GONE);
		mTextViewTitle = (TextView) headerView.findViewById(R.id.fragment_review_textview_add_address_title);
		mTextViewTitle.setText(mGetLanguage.getPickupaddress());
		mTextViewShippingTitle = (TextView) headerView.findViewById(R.id.fragment_review_textview_shipping_title);
		mTextViewShippingTitle.setText(mGetLanguage.getShippingmethods());
		mTextViewOrderTitle = (TextView) headerView.findViewById(R.id.fragment_review_textview_title);
		mTextViewOrderTitle.setText(mGetLanguage.getRevieworder());
		layoutAddressMiddle = (LinearLayout) headerView.findViewById(R.id.fragment_review_relative_address_middle);
		mTextViewName = (TextView) headerView.findViewById(R.id.fragment_review_textview_name);
		
		mTextViewMobile = (TextView) headerView.findViewById(R.id.fragment_review_textview_mobile);
		mTextViewAdd1 = (TextView) headerView.findViewById(R.id.fragment_review_textview_address_one);
		mTextViewAdd2 = (TextView) headerView.findViewById(R.id.fragment_review_textview_address_two);
		mTextViewAdd2.setVisibility(View.GONE);
		mTextViewCountry = (TextView) headerView.findViewById(R.id.fragment_review_textview_country);
		layoutAddTwo = (LinearLayout) headerView.findViewById(R.id.fragment_review_linear_add_two);
		layoutRadioButton = (LinearLayout) headerView.findViewById(R.id.fragment_review_linear_radiobutton);
		layoutShipmentMethods = (LinearLayout) headerView.findViewById(R.id.fragment_review_linear_shipment_mthods);
		layoutPromo = (LinearLayout) headerView.findViewById(R.id.fragment_review_linear_promo);
		relativePromo = (RelativeLayout) headerView.findViewById(R.id.fragment_review_relative_promo);
		relativePromoMain = (RelativeLayout) headerView.findViewById(R.id.fragment_review_relative_promo_main);
		mRadioGroup = (RadioGroup) headerView.findViewById(R.id.fragment_review_payment_radiogroup);
		
		 arrowImage = (ImageView) headerView.findViewById(R.id.fragment_review_imageview_arrow);
		mTextViewPromoCodeDetail = (TextView) headerView.findViewById(R.id.fragment_review_textview_promocode_detail);
		mTextViewApply = (TextView) fragmentView.findViewById(R.id.fragment_review_textview_apply);
		mTextViewApply.setText(mGetLanguage.getApply());
		promoInputLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_review_textinput);
		mTextViewShippingMessage = (TextView) fragmentView.findViewById(R.id.fragment_review_textview_shipping_message);
		
		promoEditText = (EditText) fragmentView.findViewById(R.id.fragment_review_edittext_promocode);
		promoInputLayout.setHint(mGetLanguage.getEntercode());
		deleteCodeImage = (ImageView) fragmentView.findViewById(R.id.fragment_review_imageview_delete_code);
		// The adapter keeps the same list object as mProductDetailVOList, so changes to that list
		// show up after notifyDataSetChanged.
		mBaseAdapter = new MyBaseAdapter(mainActivity, R.layout.row_cart, mProductDetailVOList);
		mListViewReview.setAdapter(mBaseAdapter);
		mSharedPreferencesLastSelectedAdd = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SELECTED_ADDRESS, 0);
		mEditorSelectedAdd = mSharedPreferencesLastSelectedAdd.edit();
		mSharedPreferencesSupplier = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, 0);
		mStringSupplierId = mSharedPreferencesSupplier.getString(Tags.TAG_SUP_ID, "");
		mEditorSupplierId = mSharedPreferencesSupplier.edit();
		mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
		mSharedPreferencesSelectedAddress = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SELECTED_ADDRESS, 0);
		pickupAddressId = mSharedPreferencesSelectedAddress.getInt("pickupaddress", 0);
		mSharedPreferencesCurrencyValue = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", 0);
		mSharedPreferencesCurrency = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY", 0);
		mStringCurrency = mSharedPreferencesCurrency.getString("", "");
		if (!mSharedPreferencesCurrencyValue.getString("", "").equalsIgnoreCase(""))
		{
			currencyRate = Double.parseDouble(mSharedPreferencesCurrencyValue.getString("", ""));
		}

		try
		{
			// The version name becomes the app version on the payment request; if the lookup fails
			// it stays empty.
			versionMain = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0).versionName;
			Utility.debugger("Android version..." + versionMain);

		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		// The day is formatted as yyyy-MM-dd with no time part and is sent as the request's
		// current time.
		Date date = Calendar.getInstance().getTime();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		currentDateTime = dateFormat.format(date);

		// storeAddress takes the fields of the first stored store; storeAddressList is then
		// replaced by the query below.
		storeAddressList = dbService.getStoreAddressData(mainActivity);
		if (storeAddressList != null && storeAddressList.size() > 0)
		{
			storeAddress.setPickup_id(storeAddressList.get(0).getPickup_id());
			storeAddress.setStore_name(storeAddressList.get(0).getStore_name());
			storeAddress.setStreet(storeAddressList.get(0).getStreet());
			storeAddress.setCity(storeAddressList.get(0).getCity());
			storeAddress.setRegion_id(storeAddressList.get(0).getRegion_id());
			storeAddress.setCountry_name(storeAddressList.get(0).getCountry_name());
			storeAddress.setCountry_id(storeAddressList.get(0).getCountry_name());
			storeAddress.setRegion_name(storeAddressList.get(0).getRegion_name());
			storeAddress.setTelephone(storeAddressList.get(0).getTelephone());
			storeAddress.setPostcode(storeAddressList.get(0).getPostcode());
			storeAddress.setEmail(storeAddressList.get(0).getEmail());

		}

		// From here on storeAddressList holds only the selected pickup store;
		// generatePaymentRequest sends it as both shipping and billing address, and proceed
		// refuses to continue when it is empty.
		storeAddressList = dbService.getStoreSingleAddressData(mainActivity,pickupAddressId);
		if (storeAddressList != null && storeAddressList.size() > 0)
		{
			mTextViewName.setText(storeAddressList.get(0).getStore_name());
			mTextViewMobile.setVisibility(View.VISIBLE);
			mTextViewMobile.setText(storeAddressList.get(0).getTelephone());
			mTextViewAdd1.setVisibility(View.VISIBLE);
			mTextViewAdd1.setText(storeAddressList.get(0).getStreet());
			mTextViewCountry.setText(storeAddressList.get(0).getCountry_name() + ", " + storeAddressList.get(0).getRegion_name() + ", " + storeAddressList.get(0).getCity() + "-"
					+ storeAddressList.get(0).getPostcode());
			// The totals load starts only when a store exists; with no store the header is blanked
			// and the list stays empty.
			onFinishUpdateData();

		}
		else
		{
			mTextViewName.setText("");
			mTextViewMobile.setText("");
			mTextViewMobile.setVisibility(View.INVISIBLE);
			mTextViewAdd1.setText("");
			mTextViewAdd1.setVisibility(View.INVISIBLE);
			mTextViewAdd2.setText("");
			mTextViewCountry.setText("");

		}
		// Clears the coupon: the request's coupon becomes empty and the totals are reloaded
		// without it. Nothing happens when the box holds only spaces.
		deleteCodeImage.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Toggles the soft keyboard rather than only hiding it.
				InputMethodManager imm = (InputMethodManager) (mainActivity.getSystemService(mainActivity.INPUT_METHOD_SERVICE));
				imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
				Utility.debugger("Android mStringPromocodeToApply..." + mStringPromocodeToApply);
				if (!promoEditText.getText().toString().trim().equalsIgnoreCase(""))
				{
					promoEditText.setText("");
					deleteCodeImage.setVisibility(View.INVISIBLE);
					mTextViewPromoCodeDetail.setVisibility(View.GONE);
					mStringPromocodeToApply = "";
					paymentRequest.setCouponCode(mStringPromocodeToApply);
					onFinishUpdateData();

				}

			}
		});

		// Applies a promo code: checks the connection, reads the trimmed code and picks the code
		// to send from the stored coupons before reloading the totals.
		mTextViewApply.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				if (!commonHelper.check_Internet(getActivity()))
				{
					Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
				}
				else
				{
					commonHelper.hideKeyboard(mainActivity);

					mStringPromocode = promoEditText.getText().toString().trim();

					if (mStringPromocode.equalsIgnoreCase(""))
					{
						Snackbar.with(mainActivity).text(mGetLanguage.getEnterpromocode()).show(mainActivity);

					}
					else
					{
						// Stored coupons for the supplier constant in Tags, not for the supplier
						// id read from preferences.
						coupanCode=couponDbService.getCoupanCodes(mainActivity,Tags.SUPPLIER_ID);
						
							try
							{
								if(coupanCode!=null&&coupanCode.getPaymentTypeVOs().size()>0)
								{
									for(int i=0;i<coupanCode.getPaymentTypeVOs().size();i++)
									{
										Utility.debugger("Android coup code 0...."+coupanCode.getPaymentTypeVOs().get(i).getCoupon_code());
										Utility.debugger("Android coup code hid 1...."+coupanCode.getPaymentTypeVOs().get(i).getHidden_coupon_code());
										
										
										// Match is substring-based on the upper-cased input, e.g.
										// a stored "SAVE10" matches typed "save" because "SAVE10"
										// contains "SAVE".
										if(coupanCode.getPaymentTypeVOs().get(i).getCoupon_code().contains(mStringPromocode.toUpperCase()))
										{
											// a matching stored coupon may map to a hidden code that is sent instead
											if(!coupanCode.getPaymentTypeVOs().get(i).getHidden_coupon_code().equalsIgnoreCase(""))
											{
												mStringPromocodeToApply=coupanCode.getPaymentTypeVOs().get(i).getHidden_coupon_code();
											}
											else
											{
												mStringPromocodeToApply=mStringPromocode.toUpperCase();
											}
											Utility.debugger("Android IF coup to pass...."+coupanCode.getPaymentTypeVOs().get(i).getHidden_coupon_code());
											if (!mStringPromocodeToApply.equalsIgnoreCase(""))
											{
												paymentRequest.setCouponCode(mStringPromocodeToApply);
												Utility.debugger("Android in 11111.");
												onFinishUpdateData();
											}
											// Leaves the click handler at the first match, so the
											// reload after the loop does not run a second time.
											return;
											
										}
										else
										{
											// A stored coupon that does not match sets the typed
											// code; the loop goes on, and if no entry matches the
											// reload after the loop sends the typed code in upper
											// case.
											mStringPromocodeToApply=mStringPromocode.toUpperCase();
											Utility.debugger("Android ELSE coup to pass...."+mStringPromocode);
											
											if (!mStringPromocodeToApply.equalsIgnoreCase(""))
											{
												paymentRequest.setCouponCode(mStringPromocodeToApply);
												Utility.debugger("Android in 22222.");
											}
											
										}
										
									}

										onFinishUpdateData();
													
								}
								else
								{
									mStringPromocodeToApply=mStringPromocode.toUpperCase();
									
									
									if (!mStringPromocodeToApply.equalsIgnoreCase(""))
									{
										paymentRequest.setCouponCode(mStringPromocodeToApply);
										Utility.debugger("Android in 33333.");
										onFinishUpdateData();
									}

								}
								
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						
					}

				}
			}
		});

		// Shows the clear icon only while the promo box has text.
		promoEditText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				if (s.length() > 0)
				{
					deleteCodeImage.setVisibility(View.VISIBLE);
				}
				else
				{
					deleteCodeImage.setVisibility(View.INVISIBLE);
				}

			}
		});

		// Checks run in this order, and the first that fails shows its message and stops:
		// connection, pickup store, shipping list present, a shipping notice (set when no method
		// is offered), a checked method, a minimum-amount rule message, then the server status.
		// Only when all pass does it open the payment screen.
		mTextViewProceedToPay.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				commonHelper.hideKeyboard(mainActivity);
				if (!commonHelper.check_Internet(getActivity()))
				{
					Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
				}
				else
				{
					if(storeAddressList==null||storeAddressList.size()==0)
					{
						Snackbar.with(mainActivity).text(mGetLanguage.getAdddeliveryaddress()).show(mainActivity);
						
					}
					
					else
					{
					if(shippingTaxCharge.getSippingTypeVOs()!=null)
					{
				
					if(mTextViewShippingMessage.getText().toString().length()!=0)
					{
						Snackbar.with(mainActivity).text(mTextViewShippingMessage.getText().toString()).show(mainActivity);
					}
					
					else if (mStringSelectedShipping.equalsIgnoreCase(""))
					{
						if(!mTextViewShippingMessage.getText().toString().equalsIgnoreCase(""))
						{
							Snackbar.with(mainActivity).text(mTextViewShippingMessage.getText().toString()).show(mainActivity);						
						}
						else
						{
						Snackbar.with(mainActivity).text(mGetLanguage.getUnabletoplaceorder()).show(mainActivity);
						}
					}
					else
					{
						// The last list entry, but only when it is the totals row; null when the
						// list is empty or the load ended without one.
						TaxChargeVO2 t=(!mProductDetailVOList.isEmpty()&&mProductDetailVOList.get(mProductDetailVOList.size()-1) instanceof TaxChargeVO2)?(TaxChargeVO2)mProductDetailVOList.get(mProductDetailVOList.size()-1):null;
						if(t!=null&&t.getShippingRuleMessage()!=null&&!t.getShippingRuleMessage().equalsIgnoreCase("")&&!t.getShippingRuleMessageAmt().equalsIgnoreCase(""))
						{
							// Shows the rule message with its amount in the selected currency,
							// e.g. a message and "50" become the message, a comma and the
							// formatted 50.
							Snackbar.with(mainActivity).text(t.getShippingRuleMessage()+", "+Utility.getDecimalFormateForCheckout(mainActivity, Double.parseDouble(t.getShippingRuleMessageAmt()), currencyRate, "##,###,##0.##")).show(mainActivity);						
						}
						else if (serverResponseVOMain != null && serverResponseVOMain.getStatus() == null)
						{
							Snackbar.with(mainActivity).text(mGetLanguage.getFailedtoplaceorder());
						}
						else if (serverResponseVOMain != null && serverResponseVOMain.getStatus().equalsIgnoreCase("0"))
						{
							// Status "0" from the quote request blocks the order and shows the
							// server's message.
							Snackbar.with(mainActivity).text(serverResponseVOMain.getMsg()).show(mainActivity);

						}
						else
						{
							// With an empty typed code the coupon is cleared before the request is
							// serialized, so no earlier coupon goes with the order.
							if (mStringPromocode.equalsIgnoreCase(""))
							{
								paymentRequest.setCouponCode("");
								promoEditText.setText("");
							}
							// A Handler made without a looper belongs to the current (main)
							// thread, so the fragment swap runs on a later pass of the main loop
							// instead of inside the click.
							Handler hand = new Handler()
							{
								@Override
								public void handleMessage(Message msg)
								{
									if (msg.what == 1)
									{
										FragmentPaymentFinal fragmentPaymentFinal = new FragmentPaymentFinal();
										Bundle b = new Bundle();
										b.putDouble(Tags.REVIEW_TOTAL, reviewTotal);
										b.putDouble("subtotalamt", subTotalAmount);
										b.putDouble("shipamt", shippingAmount);
										b.putDouble("taxamt", taxAmount);
										b.putDouble("discamt", discountAmount);
										// The serialized request carries the coupon, shipping
										// method and amounts set by the earlier steps.
										b.putString(Tags.FINAL_REQUEST_STRING, paymentRequest.generateFinalObject().toString());
										// One less than the list size, leaving out the totals row.
										b.putString(Tags.FINAL_TOAL_PRODUCT, String.valueOf(mProductDetailVOList.size()-1));
										fragmentPaymentFinal.setArguments(b);

										mainActivity.addFragment(fragmentPaymentFinal, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PAYMENT_FINAL);
									}
								}
							};
							hand.sendEmptyMessage(1);

						}
					
					}
					}
					}

				}

			}
		});
		
		ClickGuard.guard(mTextViewProceedToPay);
		ClickGuard.guard(mTextViewApply);
		
		return fragmentView;
	}

	/**
	 * Stops the floating view service, hides the activity's options bar and refreshes the screen
	 * through onResumeData.
	 */
	@Override
	public void doWork()
	{
		Intent svc = new Intent(mainActivity, FloatingViewService.class);
		mainActivity.stopService(svc);
		mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
		onResumeData();
	}

	/**
	 * Fills the shared paymentRequest with user, currency, delivery type, location, device and
	 * store data plus the given cart items, then returns its JSON. It runs on the loader thread
	 * from GetCartData and dereferences the login user without checks, so it needs login data with
	 * a user.
	 */
	public JSONObject generatePaymentRequest(ArrayList<ProductDetailVO> mProductDetailVOListTemp)
	{
		paymentRequest.setUserId(mGetLoginData.getData().getUser().getQes_app_user_id());
		paymentRequest.seteMail(mGetLoginData.getData().getUser().getApp_user_email());
		paymentRequest.setCurrency(mStringCurrency);
		paymentRequest.setDeliveryType(mStringDeliverytype);
		paymentRequest.setLat(mStringLat);
		paymentRequest.setLong(mStringLong);
		// The device id is the platform's ANDROID_ID setting.
		paymentRequest.setDeviceId(Settings.Secure.getString(mainActivity.getContentResolver(), "android_id"));
		paymentRequest.setDeviceType(getString(R.string.device_type));
		paymentRequest.setPriceRoundOff(mPriceRoundOff);
		paymentRequest.setAppVersion(versionMain);
		paymentRequest.setProductDetailVOs(mProductDetailVOListTemp);
		// The user's first and last name go with the store address, and the same pair is set again
		// as the billing address below.
		paymentRequest.setStoreShippingAddressVos(storeAddressList, mGetLoginData.getData().getUser().getApp_user_firstname(), mGetLoginData.getData().getUser().getApp_user_lastname());
		paymentRequest.setSuppilierId(mStringSupplierId);
		paymentRequest.setCurentTime(currentDateTime);
		paymentRequest.setStoreBillingAddressVos(storeAddressList, mGetLoginData.getData().getUser().getApp_user_firstname(), mGetLoginData.getData().getUser().getApp_user_lastname());
		return paymentRequest.generateFinalObject();
	}

	/**
	 * Lets the helper release what it holds after the fragment is destroyed.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		commonHelper.freeMemory();
	}

	/**
	 * Draws both kinds of list rows: product rows and the single TaxChargeVO2 totals row.
	 * TaxChargeVO2 is stored in a ProductDetailVO list, so it is a ProductDetailVO subtype and the
	 * instanceof check picks the layout.
	 */
	public class MyBaseAdapter extends ArrayAdapter<ProductDetailVO>
	{
		/**
		 * Same list object as mProductDetailVOList, so getCount follows its size directly.
		 */
		ArrayList<ProductDetailVO> items;

		public MyBaseAdapter(Context context, int textViewResourceId, ArrayList<ProductDetailVO> items)
		{
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public int getCount()
		{
			return items.size();
		}

		/**
		 * Reuses the row and its ViewHolder when convertView is given, then either shows the
		 * totals layout or the product layout and fills the shared name, type, quantity, image and
		 * price views.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			View row = convertView;
			ViewHolder viewHolder = null;
			PackageVO packageVO=new PackageVO();
			// New rows get a ViewHolder stored as the tag, so recycled rows skip the view lookups.
			if (convertView == null)
			{
				LayoutInflater inflater = mainActivity.getLayoutInflater();

				row = inflater.inflate(R.layout.row_review, parent, false);

				viewHolder = new ViewHolder();
				viewHolder.itemTotal = (TextView) row.findViewById(R.id.row_review_textview_item_total);
				viewHolder.productName = (TextView) row.findViewById(R.id.row_review_textview_name);
				viewHolder.productType = (TextView) row.findViewById(R.id.row_review_textview_product_type);

				viewHolder.itemQty = (TextView) row.findViewById(R.id.row_review_textview_item_qty);
				viewHolder.mainImage = (ImageView) row.findViewById(R.id.row_review_imageview_main);
				viewHolder.taxTotal = (TextView) row.findViewById(R.id.row_review_textview_item_tax_total);
				viewHolder.taxText = (TextView) row.findViewById(R.id.row_review_textview_tax);
				viewHolder.shipmentTotal = (TextView) row.findViewById(R.id.row_review_textview_item_shipment_total);

				viewHolder.subTotalText = (TextView) row.findViewById(R.id.row_review_textview_item_subtotal_total);
				viewHolder.discountText = (TextView) row.findViewById(R.id.row_review_textview_item_discount);
				viewHolder.catalogPaymentLayout = (RelativeLayout) row.findViewById(R.id.row_review_linear_catalog_payment);
				viewHolder.catalogTopLayout = (RelativeLayout) row.findViewById(R.id.row_review_linear_catalog_top);
				row.setTag(viewHolder);

			}

			else
			{
				viewHolder = (ViewHolder) row.getTag();
			}

			// Totals row: shows the totals layout and formats the four amounts with the currency
			// rate.
			if (items.get(position) instanceof TaxChargeVO2)
			{
				// the totals row shows subtotal, discount, tax and shipment
				viewHolder.catalogTopLayout.setVisibility(View.GONE);
				viewHolder.catalogPaymentLayout.setVisibility(View.VISIBLE);
				viewHolder.mainImage.setVisibility(View.GONE);
				TaxChargeVO2 totalAmounts = (TaxChargeVO2) items.get(position);
			
				viewHolder.subTotalText.setText( "" + Utility.getDecimalFormateForCheckout(mainActivity, totalAmounts.getSubTotal(), currencyRate, "##,###,##0.##"));
				viewHolder.discountText.setText("" + Utility.getDecimalFormateForCheckout(mainActivity, totalAmounts.getDiscount(), currencyRate, "##,###,##0.##"));
				viewHolder.taxTotal.setText( "" + Utility.getDecimalFormateForCheckout(mainActivity, totalAmounts.getTaxAmount(), currencyRate, "##,###,##0.##"));
				viewHolder.shipmentTotal.setText( "" + Utility.getDecimalFormateForCheckout(mainActivity, totalAmounts.getShipmentAmount(), currencyRate, "##,###,##0.##"));
			}

			else
			{
				// Product row: both layouts are reset here because a recycled row may last have
				// shown the totals row.
				viewHolder.mainImage.setVisibility(View.VISIBLE);
				viewHolder.catalogTopLayout.setVisibility(View.VISIBLE);
				viewHolder.catalogPaymentLayout.setVisibility(View.GONE);

				if (items.get(position).getPackageList() != null && items.get(position).getPackageList().size() > 0)
				{
					String strAttributeList="";
					for (String strOptionId : items.get(position).getPackageList().get(0).getAttributeMap().keySet())
					{
						strAttributeList=strAttributeList+items.get(position).getPackageList().get(0).getAttributeMap().get(strOptionId).getTitle()+", ";
					}
					strAttributeList=strAttributeList.substring(0, strAttributeList.length()-2);

				}
			}

				// These run for both row kinds, so the totals row also fills name, image, quantity
				// and price from the fields it inherits.
				viewHolder.productType.setText(items.get(position).getAttribute_string());
				viewHolder.productName.setText(items.get(position).getProduct_name());
				if (items.get(position).getPackageList() != null && items.get(position).getPackageList().size() > 0)
				{
					packageVO.setPackageID(items.get(position).getSelectedPakageId());
					items.get(position).getPackageList().indexOf(packageVO);
					PackageVO pac = items.get(position).getPackageList().get(0);

				}
				else
				{
					PackageVO pac = new PackageVO();
					pac.setPackageName("Each");
					pac.setPackageID(String.valueOf(DEFAULT_PACK_ID));
					
					 pac.setPackagePrice(items.get(position).getEachPrice());
					 pac.setMinimumQty(items.get(position).getMinimumQty());
			
				}

				// Selected quantity; it multiplies the unit price below and appears in the
				// quantity label.
				int mIQty = items.get(position).getSelectedQuantity();
				// Picasso shows the placeholder while loading; a null or empty image URL loads the
				// placeholder itself.
				if (items.get(position).getImage() != null && !items.get(position).getImage().equalsIgnoreCase(""))
				{
					try
					{
						Picasso.with(mainActivity).load(items.get(position).getImage()).placeholder(R.drawable.bg_placeholder).into(viewHolder.mainImage);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}

				}
				else
				{
					Picasso.with(mainActivity).load(R.drawable.bg_placeholder).placeholder(R.drawable.bg_placeholder).into(viewHolder.mainImage);
				}
				double mECostPrice = 0;
				Utility.debugger("Android review custom...."+items.get(position).getCustonoptionPrice());
				Utility.debugger("Android review special...." +items.get(position).getSpecialPrice());
				Utility.debugger("Android review mIntQty...." +mIQty);
				Utility.debugger("Android review discount...." +items.get(position).getDiscount());
				
				// Unit price is the special price when a discount is set, else the each price,
				// plus any custom option price. E.g. each 10, special 8, option 2, non-zero
				// discount and quantity 3 give (8 + 2) × 3 = 30.
				if (items.get(position).getCustonoptionPrice() != 0)
				{
					if (items.get(position).getDiscount() != 0)
					
						mECostPrice = items.get(position).getSpecialPrice() + items.get(position).getCustonoptionPrice();
					
					else
						mECostPrice = items.get(position).getEachPrice() + items.get(position).getCustonoptionPrice();
				}
				else
				{
					if (items.get(position).getDiscount() != 0)
						mECostPrice = items.get(position).getSpecialPrice();
					else
						mECostPrice = items.get(position).getEachPrice();
				}
				
				Utility.debugger("Android review selectedPrice...." +mECostPrice);
				
				mECostPrice = mECostPrice * mIQty;
				// The localized quantity text has its "%1$s" placeholder replaced by the quantity
				// formatted through the dynamic_val string resource.
				viewHolder.itemQty.setText(mGetLanguage.getQtyvalue().replace("%1$s", getString(R.string.dynamic_val, Integer.toString(mIQty))));
				Utility.debugger("Android review total price...." +mECostPrice);
				Utility.debugger("Android review mADoubleCurrencyRate...." +currencyRate);
				viewHolder.itemTotal.setText(Utility.getDecimalFormateForCheckout(mainActivity, mECostPrice, currencyRate, "##,###,##0.##"));

				// Runs every time a row is bound, so scrolling back to a row logs its event again.
				commonHelper.logInitiatedCheckoutEvent(mainActivity, items.get(position).getSku(), items.get(position).getProduct_name(), mIQty, mStringDeliverytype, mStringCurrency, mECostPrice);

			return row;
		}
	}

	// Loads the cart, then posts it as a payment request to get totals, taxes and shipping methods
	public class GetCartData extends TaskExecutor
	{
		/**
		 * Passes the context and bundle through to TaskExecutor; the loader callbacks create it
		 * with a null bundle.
		 */
		protected GetCartData(Context context, Bundle bundle)
		{
			super(context, bundle);
		}

		/**
		 * Runs on the loader thread and always returns null; its results reach the main thread
		 * through mProductDetailVOListTemp, paymentRequestJson and serverResponseVOMain.
		 */
		@Override
		protected Object execute()
		{
			GetAllCartService requestCartAll = new GetAllCartService();
			try
			{
				mServerResponseVOCart = requestCartAll.getAllCart(mainActivity, AllURL.NEW_CRM1_URL + Tags.GetAllCartWebservice,
						mGetLoginData.getData().getUser().getQes_app_user_id(), mGetLoginData.getData().getUser().getApp_user_email());
			}
			catch (Exception e)
			{
				// A failed cart fetch returns before the temp list or server reply is changed, so
				// onLoadFinished shows the previous contents again.
				e.printStackTrace();
				return null;
			}
			// The list is cleared and then the field is pointed at the server's list, so the temp
			// field ends up holding the server's data rather than a copy.
			mProductDetailVOListTemp.clear();
			if (mGetLoginData != null)
			{
				if (mGetLoginData.getData() != null)
				{
					mProductDetailVOListTemp = ((ArrayList<ProductDetailVO>) mServerResponseVOCart.getData());
				}
			}
			// Builds the quote request from the fresh cart; paymentRequest also keeps the coupon
			// and shipping data set earlier on the main thread.
			paymentRequestJson = generatePaymentRequest(mProductDetailVOListTemp);

			System.out.println("Android  Review Reqest Object " + paymentRequestJson);
			UploadCart uploadCart=new UploadCart();
			// Base URL for the cart call comes from preferences, with the info method path
			// appended.
			SharedPreferences prefrence = mainActivity.getSharedPreferences("PREFRENCE_URLS", 0);
	    	String cartURL = prefrence.getString("PREFRENCE_CART_URL", "");
			String urlTemp = cartURL+AllURL.GET_INFO_METHOD_VERSION;
			
			// Reply read later by onLoadFinished for the status and totals, and by the proceed
			// handler for its status checks.
			serverResponseVOMain=uploadCart.uploadCartPhase1(mainActivity, paymentRequestJson, urlTemp);

			return null;
		}

	}

	/**
	 * Reloads the cart and totals: restartLoader with id 0 drops any running load of the same id,
	 * and the callbacks below apply the result on the main thread.
	 */
	public void onFinishUpdateData()
	{
		
					getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>()
					{
						@Override
						public Loader<TaskExecutor> onCreateLoader(int id, Bundle args)
						{
							// drop the previous totals row before reloading
							for (int i = 0; i < mProductDetailVOList.size(); i++)
							{
								if (mProductDetailVOList.get(i) instanceof TaxChargeVO2)
							
									mProductDetailVOList.remove(i);
								}
							// Redraws the list without the old totals row while the new quote
							// loads.
							mBaseAdapter.notifyDataSetChanged();
								
							// GetCartData does the work; LoaderTask is the Loader that the
							// LoaderManager runs and hands back.
							GetCartData productsData = new GetCartData(mainActivity, null);
							return new LoaderTask<TaskExecutor>(mainActivity, productsData);
						}

						@SuppressLint("StringFormatMatches")
						@Override
						public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data)
						{

							// The load can finish after the fragment is detached, so views and
							// resources are only touched while it is added.
							if (isAdded())
							{
								// Destroying loader 0 makes the next restartLoader begin a new
								// load instead of reusing this finished one.
								getLoaderManager().destroyLoader(0);
								// The shared error flags are checked before the data is used; on
								// either error the list is left unchanged.
								if (mPostParseGet.isNetError)
								{
									Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
								}
								else if (mPostParseGet.isOtherError)
								{
									Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
								}
								else
								{
									commonHelper.hideKeyboard(mainActivity);
									// The adapter list is rebuilt from the temp list, and any
									// totals row is appended after it below.
									mProductDetailVOList.clear();
									mProductDetailVOList.addAll(mProductDetailVOListTemp);
									mBaseAdapter.notifyDataSetChanged();
									
									if(serverResponseVOMain!=null)
									{
										
										if(serverResponseVOMain.getStatus()!=null)
										{
									// Status "7": shows the message, then goes back one screen a
									// second later.
									if(serverResponseVOMain.getStatus().equalsIgnoreCase("7"))
										{
												Snackbar.with(mainActivity).text(serverResponseVOMain.getMsg()).show(mainActivity);
												Handler handIn = new Handler()
												{
													@Override
													public void handleMessage(Message msg)
													{
														if (msg.what == 1)
														{
															final Handler handler = new Handler();
															handler.postDelayed(new Runnable()
															{
																@Override
																public void run()
																{
																	mainActivity.onBackPressed();
																}
															}, 1000);

														}
													}
												};
												handIn.sendEmptyMessage(1);
												return;
										}
									else if(serverResponseVOMain.getStatus().equalsIgnoreCase("5"))
									{
										Dialog dialog=null;
										dialog = new SweetAlertDialogSingleButton(mainActivity).setContentText(serverResponseVOMain.getMsg())
												.setConfirmText(mGetLanguage.getOk())
												.setConfirmClickListener(new SweetAlertDialogSingleButton.OnSweetClickListener()
												{
													@Override
													public void onClick(SweetAlertDialogSingleButton sDialog)
													{
														
													}
												});

										dialog.setCancelable(false);
										dialog.show();
										return;
									}
										else if (serverResponseVOMain.getStatus().equalsIgnoreCase("0"))
										{
											Snackbar.with(mainActivity).text(serverResponseVOMain.getMsg()).show(mainActivity);
											layoutRadioButton.setVisibility(View.GONE);

										}
										else
										{
											
												
												// On any other status the promo box, titles and
												// shipping section are shown before the totals row
												// is added.
												relativePromoMain.setVisibility(View.VISIBLE);
												mTextViewShippingTitle.setVisibility(View.VISIBLE);
												mTextViewOrderTitle.setVisibility(View.VISIBLE);
												layoutShipmentMethods.setVisibility(View.VISIBLE);
												
												if(serverResponseVOMain.getData() instanceof TaxChargeVO2)
												{
													shippingTaxCharge=(TaxChargeVO2) serverResponseVOMain.getData();
													if(shippingTaxCharge!=null)
													{
														// The totals row is appended as the last entry,
														// which createShippingMethods requires when it reads
														// the tax.
														mProductDetailVOList.add(shippingTaxCharge);
														mBaseAdapter.notifyDataSetChanged();
														// When methods exist, this checks the first one, and
														// that runs the radio listener at once, so by the
														// time the totals step reads the row its shipment
														// amount and tax already include the first method.
														createShippingMethods(shippingTaxCharge.getSippingTypeVOs());
													}
													
												}
												
												
											
										}
										}
									}
									// Copies the totals row's messages and amounts into the
									// request and the fields kept for the payment screen, then
									// computes and shows the total.
									if (mProductDetailVOList != null && mProductDetailVOList.size() > 0)
									{
										if(mProductDetailVOList.get(mProductDetailVOList.size()-1)instanceof TaxChargeVO2)
										{
											TaxChargeVO2 t=(TaxChargeVO2) mProductDetailVOList.get(mProductDetailVOList.size()-1);
											paymentRequest.setCouponMessage(t.getCouponMessage());
											paymentRequest.setShippingMessage(t.getShippingMessage());
											paymentRequest.setShippingMessageAmt(t.getShippingMessageAmt());
											if(t.getShippingRuleMessage()!=null)
											{
												paymentRequest.setShippingRuleMessage(t.getShippingRuleMessage());
												
											}
											
											if(t.getShippingRuleMessageAmt()!=null)
											{
												paymentRequest.setShippingRuleMessageAmt(t.getShippingRuleMessageAmt());
												
											}
											paymentRequest.setDiscount(t.getDiscount());
											paymentRequest.setTax(t.getTaxAmount());
											paymentRequest.setShippingAmount(t.getShipmentAmount());
											paymentRequest.setSubTotal(t.getSubTotal());
											
											 shippingAmount = t.getShipmentAmount();
											 taxAmount = t.getTaxAmount();
											 subTotalAmount = t.getSubTotal();
											 discountAmount = t.getDiscount();
											
											// The rule message is only shown here when there is no
											// shipping message.
											if(t.getShippingMessage().equalsIgnoreCase("")&&t.getShippingRuleMessage()!=null&&!t.getShippingRuleMessage().equalsIgnoreCase("")&&!t.getShippingRuleMessageAmt().equalsIgnoreCase(""))
											{
												Snackbar.with(mainActivity).text(t.getShippingRuleMessage()+" "+Utility.getDecimalFormateForCheckout(mainActivity, Double.parseDouble(t.getShippingRuleMessageAmt()), currencyRate, "##,###,##0.##")).show(mainActivity);											
											}	
									
										// Discount is not part of this sum; it is subtracted only
										// after rounding, below.
										grandTotal = t.getSubTotal()+ t.getTaxAmount() + t.getShipmentAmount();

										// Formatted to at most two decimals with the currency rate
										// and parsed back to a number.
										roundedGrandTotal=Double.valueOf(Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, grandTotal, currencyRate, "0.##"));
										double discountTemp=Math.abs(t.getDiscount());
										String strDisc=Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, discountTemp, currencyRate, "0.##");
										Utility.debugger("Android total grandTotaldisc..." + strDisc);
										
										// E.g. if the helpers return 113.26 for the total and 10
										// for the absolute discount, reviewTotal is 103.26.
										reviewTotal = roundedGrandTotal-Double.parseDouble(strDisc);
								
										// the last list entry is the totals row, not a product
										mTextViewTotalItems.setText(mGetLanguage.getStrtotal().replace("%1$s",  getString(R.string.dynamic_val, mProductDetailVOList.size()-1)));
										Utility.debugger("Android total grandTotal2..." + reviewTotal);

											// Overwrites the total set by the radio listener
											// during createShippingMethods, so after a load the
											// shown total is reviewTotal.
											mTextViewTotalPrice.setText(Tags.LABEL_DOLLAR_SIGN + ""+ decimalFormat.format(reviewTotal));
											// A non-empty coupon status means the server checked a
											// coupon; its message is shown under the promo box.
											if(!t.getCouponStatus().equalsIgnoreCase(""))
											{
												
												mTextViewPromoCodeDetail.setVisibility(View.VISIBLE);
												// E.g. "Minimum amount should be 50" keeps "Minimum
												// amount should be" and replaces 50 with its
												// formatted value; the last word has to be a number
												// for parseDouble.
												if(t.getCouponMessage().contains("should be"))
												{
													// the message ends with an amount that is shown in the selected currency
													String msgTemp=t.getCouponMessage().substring(0, t.getCouponMessage().lastIndexOf(" "));
													String[] arrMsg=t.getCouponMessage().split(" ");
													double discountValue=Double.parseDouble(arrMsg[arrMsg.length-1]);
													mTextViewPromoCodeDetail.setText(""+msgTemp+" "+Utility.getDecimalFormateForCheckout(mainActivity, discountValue, currencyRate, "##,###,##0.##")+"");

												}
												else
												{
													mTextViewPromoCodeDetail.setText(t.getCouponMessage());

												}
												
												// "1" colours the message green; "0" colours it red
												// and clears every copy of the code, so the next
												// reload sends no coupon.
												if (t.getCouponStatus().equalsIgnoreCase("1"))
												{
													mTextViewPromoCodeDetail.setTextColor(getResources().getColor(R.color.dark_green));
												}
												else if (t.getCouponStatus().equalsIgnoreCase("0"))
												{
													mTextViewPromoCodeDetail.setTextColor(Color.RED);
													paymentRequest.setCouponCode("");
													mStringPromocode="";
													mStringPromocodeToApply="";
													promoEditText.setText("");
												}
												
												
											}
											
									}
									else
									{
										
										
											// Without a totals row the previous reviewTotal is
											// shown and every entry counts as an item.
											mTextViewTotalPrice.setText(Tags.LABEL_DOLLAR_SIGN + ""+ decimalFormat.format(reviewTotal));
											mTextViewTotalItems.setText(mGetLanguage.getStrtotal().replace("%1$s",  getString(R.string.dynamic_val, mProductDetailVOList.size())));
										

									}
									// Set after the radio listener wrote its own grand total, so
									// the request ends up with reviewTotal.
									paymentRequest.setGrandTotal(reviewTotal);
									}

									}
								}

							}

						@Override
						public void onLoaderReset(Loader<TaskExecutor> loader)
						{
						}
					});
				}
			
				

	/**
	 * Only calls super; refreshing is done by doWork through onResumeData.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

	}

	/**
	 * Stops the floating view service, hides the options bar and promo section and redraws the
	 * header from the store loaded in onCreateView; the totals reload only runs when that store
	 * exists.
	 */
	public void onResumeData()
	{
		Intent svc = new Intent(mainActivity, FloatingViewService.class);
		mainActivity.stopService(svc);
		mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
		commonHelper.hideKeyboard(mainActivity);
		mTextViewPromoCodeDetail.setVisibility(View.GONE);
		relativePromoMain.setVisibility(View.GONE);
		mSharedPreferencesSelectedAddress = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SELECTED_ADDRESS, 0);
		pickupAddressId = mSharedPreferencesSelectedAddress.getInt("pickupaddress", 0);
		if (storeAddressList != null && storeAddressList.size() > 0)
		{
			mTextViewName.setText(storeAddressList.get(0).getStore_name());
			mTextViewMobile.setVisibility(View.VISIBLE);
			mTextViewMobile.setText(storeAddressList.get(0).getTelephone());
			mTextViewAdd1.setVisibility(View.VISIBLE);
			mTextViewAdd1.setText(storeAddressList.get(0).getStreet());
			mTextViewCountry.setText(storeAddressList.get(0).getCountry_name() + ", " + storeAddressList.get(0).getRegion_name() + ", " + storeAddressList.get(0).getCity() + "-"
					+ storeAddressList.get(0).getPostcode());

		}
		else
		{
			mTextViewName.setText("");
			mTextViewMobile.setText("");
			mTextViewMobile.setVisibility(View.INVISIBLE);
			mTextViewAdd1.setText("");
			mTextViewAdd1.setVisibility(View.INVISIBLE);
			mTextViewAdd2.setText("");
			mTextViewCountry.setText("");

		}

		if (storeAddressList != null && storeAddressList.size() > 0)
		{
			onFinishUpdateData();
		}

	}

	/**
	 * With methods, builds one radio button per method and checks the first, which selects it and
	 * updates the totals. With none, shows the shipping notice instead, which later blocks
	 * proceed. The method reads the last list entry as a TaxChargeVO2 in both cases.
	 */
	@TargetApi(16)
	public void createShippingMethods(final ArrayList<ShippingTypeVO> shippingTypes)
	{
		if (shippingTypes != null && shippingTypes.size() > 0)
		{
			layoutRadioButton.setVisibility(View.VISIBLE);
			mTextViewShippingMessage.setVisibility(View.GONE);
			mTextViewProceedToPay.setEnabled(true);
			// Buttons from the previous load are removed first, so each reload shows only the
			// methods from the newest quote.
			mRadioGroup.removeAllViews();
			mRadioGroup.removeAllViewsInLayout();
			for (int i = 0; i < shippingTypes.size(); i++)
			{

				RadioButton rdbtn = new RadioButton(mainActivity);
				rdbtn.setText(shippingTypes.get(i).getShippingTitle());
				// The method object is kept as the tag; the listener itself looks methods up by
				// id.
				rdbtn.setTag(shippingTypes.get(i));
				Drawable img = getResources().getDrawable(R.drawable.radio_button_selector);
				img.setBounds(0, 0, getResources().getInteger(R.integer.radiobutton), getResources().getInteger(R.integer.radiobutton));
				rdbtn.setCompoundDrawables(null, null, img, null);
				// the button id is the index into shippingTypes
				rdbtn.setId(i);
				rdbtn.setButtonDrawable(android.R.color.transparent);
				rdbtn.setBackgroundDrawable(null);
				rdbtn.setTextSize(13f);
				rdbtn.setTextColor(Color.BLACK);
				rdbtn.setGravity(Gravity.LEFT);
				rdbtn.setPadding(10, 12, 10, 12);
				if (Build.VERSION.SDK_INT < 16)
				{
					rdbtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_divider));
				}
				else
				{
					rdbtn.setBackground(getResources().getDrawable(R.drawable.custom_divider));
				}
				// A new layout params object is created for each button.
				radioLayoutParams = new RadioGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
				mRadioGroup.addView(rdbtn, radioLayoutParams);
			}
			// Tax from the quote, captured before any method is checked, so each choice adds its
			// own shipping tax to the same base: quote tax 8 with method A's tax 1 gives 9, and
			// switching to B's tax 2 gives 10, not 11.
			final double quoteTax = ((TaxChargeVO2) mProductDetailVOList.get(mProductDetailVOList.size() - 1)).getTaxAmount();
			// Each change writes the chosen method's shipping and tax into the totals row and the
			// request, recomputes the totals and redraws the list.
			mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId)
				{

					((RadioButton) mRadioGroup.getChildAt(checkedId)).setChecked(true);
					mRadioGroup.getCheckedRadioButtonId();
					// The checked id equals the index into shippingTypes because each button's id
					// was set to its index.
					ShippingTypeVO shippingAmountvo = shippingTypes.get(mRadioGroup.getCheckedRadioButtonId());
					{
					int pos = mRadioGroup.getCheckedRadioButtonId();
					mStringSelectedShipping = shippingTypes.get(pos).getShippingCode();

					TaxChargeVO2 t = (TaxChargeVO2) mProductDetailVOList.get(mProductDetailVOList.size() - 1);
					t.setShipmentAmount(shippingAmountvo.getShippingPrice());
					t.setTaxAmount(quoteTax + shippingAmountvo.getShippingTaxAmount());
					
					// E.g. subtotal 100, discount stored as -10, tax 9 and shipping 5 give 104,
					// which is shown and sent as the grand total.
					grandTotal = t.getSubTotal() + t.getDiscount() + t.getTaxAmount() + t.getShipmentAmount();
					shippingAmount = t.getShipmentAmount();
					taxAmount = t.getTaxAmount();
					// Same rounding as in onLoadFinished: rounded subtotal, tax and shipping minus
					// the rounded absolute discount.
					reviewTotal = Double.valueOf(Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, t.getSubTotal() + t.getTaxAmount() + t.getShipmentAmount(), currencyRate, "0.##"))
							- Double.parseDouble(Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, Math.abs(t.getDiscount()), currencyRate, "0.##"));

					Utility.debugger("Android total grand..." + grandTotal);

					mTextViewTotalPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, grandTotal, currencyRate, "##,###,##0.##"));
					Utility.debugger("Android ONCheckChanged  "+shippingAmountvo.getShippingTaxAmount());
					paymentRequest.setTax(t.getTaxAmount());
					paymentRequest.setShippingAmount(t.getShipmentAmount());
					paymentRequest.setShippingMethod(shippingAmountvo.getShippingCode());
					paymentRequest.setSubTotal(t.getSubTotal());
					paymentRequest.setGrandTotal(grandTotal);
					mBaseAdapter.notifyDataSetChanged();
					}

				}
			});

			((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);

		}
		else
		{
			
			// The totals row was appended just before this method runs, so the last entry is
			// expected to be it.
			TaxChargeVO2 t = (TaxChargeVO2) mProductDetailVOList.get(mProductDetailVOList.size() - 1);

			
			
			// The notice carries a formatted amount when one is given and only the message
			// otherwise; once set, its text is what proceed shows when it refuses the order.
			if (t.getShippingMessageAmt() != null)
			{
				if (!t.getShippingMessageAmt().equalsIgnoreCase(""))
				{
					mTextViewShippingMessage.setText("* "+t.getShippingMessage()+" "+  Utility.getDecimalFormateForCheckout(mainActivity, Double.parseDouble(t.getShippingMessageAmt()), currencyRate, "##,###,##0.##"));
						
				}
			}
			else if (!t.getShippingMessage().equalsIgnoreCase(""))
			{
				mTextViewShippingMessage.setText("* "+t.getShippingMessage());
			}
		
			

			// Shown even when neither branch above set new text.
			mTextViewShippingMessage.setVisibility(View.VISIBLE);
			layoutRadioButton.setVisibility(View.GONE);
			if (t.getShippingMessageAmt() != null)
			{
				if (!t.getShippingMessageAmt().equalsIgnoreCase(""))
				{
					Snackbar.with(mainActivity).text(t.getShippingMessage()+" "+  Utility.getDecimalFormateForCheckout(mainActivity, Double.parseDouble(t.getShippingMessageAmt()), currencyRate, "##,###,##0.##"));
				}
			}
			else if (!t.getShippingMessage().equalsIgnoreCase(""))
			{
				Snackbar.with(mainActivity).text(t.getShippingMessage());
			}
		
			
		}
	}

	/**
	 * Gives no bundle; the object argument is not read.
	 */
	@Override
	public Bundle getBundle(Object obj)
	{
		return null;
	}

	/**
	 * Caches a row's views in its tag; it holds fields for both the product and the totals
	 * layouts.
	 */
	static class ViewHolder
	{
		ImageView mainImage;
		TextView productName, itemTotal, productType, itemQty, taxTotal, taxText, subTotalText, discountText, shipmentTotal;
		RelativeLayout catalogTopLayout, catalogPaymentLayout;
	}
}
