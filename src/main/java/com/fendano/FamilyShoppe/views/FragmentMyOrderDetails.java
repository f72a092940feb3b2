/*
 * Shows one order's details from a web service: totals, status, the list of ordered items, and
 * actions to cancel, reorder or track the order. onCreate reads the order id, return reasons and
 * policy from the arguments. onCreateView binds the views, reads shared preferences and starts
 * GetOrderDetailProcess, whose onPostExecute fills orderDetailsList and calls fillOrderData to
 * format the first record and build MyBaseAdapter. Cancelling opens dialogCancelOrder, either
 * directly or after CancelOrderOTPProcess stores a server OTP, and the dialog then runs
 * UpdateOrderDataProcess. The AsyncTask classes share the fragment's fields, including
 * progressDialog, mGetLoginData and the response holders, which are written in the background and
 * read on the UI thread.
 */
package com.fendano.FamilyShoppe.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderDetailsData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetReasonData;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchCancelOrderService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchCartDataIntentService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchGetOrderDetailService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchReOrderService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchUserOTPOrderDetailService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.ClickGuard;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.SweetAlertDialog;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.TransparentProgressDialog;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang.StringEscapeUtils;

@SuppressLint("DefaultLocale")
public class FragmentMyOrderDetails extends NonCartFragment implements
		BundleInterface {

	/**
	 * Fixed identifier string for this screen; it is public so other code can refer to this
	 * fragment without an instance.
	 */
	public static final String FRAGMENT_ID = "23";
	/**
	 * Calls the parent's doWork and then reapplies the toolbar visibility that onResume also sets,
	 * so both entry points leave the activity chrome in the same state.
	 */
	@Override
	public void doWork() {
		super.doWork();
		onResumeData();
	}
	/**
	 * Takes no arguments; callers attach the order id, reason data and policy through
	 * setArguments, which onCreate reads.
	 */
	public static FragmentMyOrderDetails newInstance() {
		return new FragmentMyOrderDetails();
	}

	/*
	 * This block is used for drawing Fragment Layout
	 */
	private View fragmentView = null;
	/*
	 * This block is used for Initialize Main Activity
	 */
	private MainActivity mainActivity;
	private CommonHelper mCommonHelper;
	/**
	 * Verification response from CancelOrderOTPProcess; its OTP and SMS-country flag are copied
	 * into fields before the cancel dialog is shown.
	 */
	ServerResponseVO serverResponse;
	TransparentProgressDialog progressDialog;
	private PostParseGet mPostParseGet;
	private GetLoginData mGetLoginData;
	/**
	 * Return reasons passed in the arguments under "reason_data"; they are forwarded unchanged to
	 * the return form opened from an item row.
	 */
	GetReasonData reasonData;
	private GetOrderDetailsData mGetOrderData;
	/**
	 * Detail records from the order response, created once in onCreate and only appended to; index
	 * 0 supplies every header value and the id used for reorder and cancel.
	 */
	ArrayList<GetOrderDetailsData.OrderDetails> orderDetailsList;
	/**
	 * Items gathered from all detail records by fillOrderData and handed to MyBaseAdapter as its
	 * backing list.
	 */
	ArrayList<GetOrderDetailsData.ItemList> itemList;
	/**
	 * Response holder shared by ReOrderDataProcess and UpdateOrderDataProcess; each task
	 * overwrites it in doInBackground and reads it in onPostExecute.
	 */
	private GetOrderDetailsData mGetOrderDetailsData;
	ProductDetailVO productDetail;
	DBService dbService;

	/**
	 * Read from shared preferences in onCreateView and sent with the order-detail request; it
	 * stays empty when the preference is missing.
	 */
	private String mStringSupplierId = "";
	private String mStringAppPlatform = "";
	/**
	 * Unescaped currency symbol of the order, set in fillOrderData; an empty value switches both
	 * the header and the rows to the formatter that adds a currency itself.
	 */
	private String mStringCurrencySymbolFinal = "";
	/**
	 * Trimmed password typed in the cancel dialog, captured on submit and sent by
	 * UpdateOrderDataProcess.
	 */
	private String mStringPasswordDialog = "";
	/**
	 * Trimmed code typed in the cancel dialog, compared with mStringGETOTP on submit.
	 */
	private String mStringOTP = "";
	private String mStringOrderId = "";
	private String mStringPolicy = "";
	private String mStringWishlistPrice = "";
	/**
	 * Preference value that chooses the cancel flow: "1" asks for the account password, other
	 * values go through the server OTP request.
	 */
	private String mStringPasswordAvailable = "";
	/**
	 * OTP returned by the verification service; the dialog is opened only when it is non-empty.
	 */
	private String mStringGETOTP = "";
	/**
	 * Flag from the verification response; "0" makes the dialog label name only the email, other
	 * values also add the phone code and mobile number.
	 */
	private String mStringSmsCountry = "";
	/**
	 * Preference value; "1" appends " #" and the SKU to each item name in the list.
	 */
	private String mStringSkuEnable = "";
	/*
	 * This block is used for view find Layout
	 */
	private RelativeLayout mRelativeLayoutCODPrice;
	private RelativeLayout mRelativeLayoutMain;
	private MyBaseAdapter mBaseAdapter;

	public SharedPreferences mSharedPreferencesSupplier;
	public SharedPreferences mPreferencesAppPlatform;
	public SharedPreferences mPreferencesWishlistPrice;
	public SharedPreferences mSharedPreferencesZopimKey;
	Bundle arguments;
	/*
	 * This block is used for get the language
	 */
	private GetLanguageData.GetLanguage mGetLanguage;

	/*
	 * This block is used for initialize the views
	 */

	ListView listView;

	TextView dateTextView, orderNumberTextView, orderLabelTextView,
			totalTextView, totalLabelTextView, subTotalTextView,
			subTotalLabelTextView, shippingTextView, shippingLabelTextView,
			codPriceTextView, statusTextView, statusLabelTextView, taxTextView,
			taxLabelTextView, discountTextView, discountLabelTextView,couponTextView,
			cancelTextView, trackTextView, reorderTextView;

		/**
		 * Dialog shared by the cancel flow so the submit and close listeners can dismiss the same
		 * instance.
		 */
		int counter = 0;
		Dialog dialog;


		 /**
		  * Builds and shows the cancel-order dialog in either password or OTP mode, depending on
		  * mStringPasswordAvailable, and starts UpdateOrderDataProcess once the input passes its
		  * check. It needs mGetLoginData and mGetLanguage to be loaded, which onCreateView ensures
		  * before any button can call it.
		  */
		 public void dialogCancelOrder() {
			dialog = new Dialog(mainActivity);
			// A color of 0 is fully transparent, so only the layout's own background shows around
			// the content.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			// Removing the title must happen before setContentView, since Android rejects window
			// feature requests after content is set.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.popup_order_password);
			// The dialog closes only through the close icon, a successful submit or the back key,
			// so a stray tap outside cannot lose typed input.
			dialog.setCanceledOnTouchOutside(false);

			final TextView cancelOrderTextView = (TextView) dialog
					.findViewById(R.id.popup_order_password_textview_cancel_order);
			final TextView alertTextView = (TextView) dialog
					.findViewById(R.id.popup_order_password_textview_alert);
			final EditText emailEdit = (EditText) dialog
					.findViewById(R.id.popup_order_password_edittext_email);
			final EditText passwordEdit = (EditText) dialog
					.findViewById(R.id.popup_order_password_edittext_password);
			final ImageView closeImageView = (ImageView) dialog
					.findViewById(R.id.popup_order_password_imageview_close);

			final TextView passwordLabelTextView = (TextView) dialog
					.findViewById(R.id.popup_order_password_textview_password_lable);
			final CheckBox eyeCheckBox = (CheckBox) dialog
					.findViewById(R.id.popup_order_password_imageview_eye_login);


			final EditText otpEdit = (EditText) dialog
					.findViewById(R.id.popup_order_password_edittext_otp);

			TextInputLayout mEmailLayout = (TextInputLayout) dialog.findViewById(R.id.popup_order_password_input_layout_email);

			TextInputLayout mOTPLayout = (TextInputLayout) dialog.findViewById(R.id.popup_order_password_input_layout_otp);

			final RelativeLayout mOTPRelativeLayout = (RelativeLayout) dialog
					.findViewById(R.id.popup_order_password_relative_otp);

			final RelativeLayout mPasswordRelativeLayout = (RelativeLayout) dialog
					.findViewById(R.id.popup_order_password_relative_password);


			// Only "0" picks the OTP layout here, hiding the email and password rows and showing
			// the code field.
			if(mStringPasswordAvailable.equalsIgnoreCase("0")){

				mEmailLayout.setVisibility(View.GONE);
				mOTPRelativeLayout.setVisibility(View.VISIBLE);
				mPasswordRelativeLayout.setVisibility(View.GONE);

				// With a known email, the label fills the "%1$s" slot of the localized template
				// with it; without one a generic message is used.
				if (!mGetLoginData.getData().getUser().getApp_user_email().equalsIgnoreCase("")) {

					// For example, with SMS country "1", phone code "91" and number "98765", the
					// label ends with " " plus the localized "and", then " 91-98765".
					if (mStringSmsCountry.equalsIgnoreCase("0")) {
						passwordLabelTextView.setText(mGetLanguage.getSendotpon().replace("%1$s",
								getString(R.string.dynamic_val, mGetLoginData.getData().getUser().getApp_user_email())));
					} else {
						passwordLabelTextView.setText(mGetLanguage.getSendotpon().replace("%1$s",
								getString(R.string.dynamic_val, mGetLoginData.getData().getUser().getApp_user_email()))
								+ " "
								+ mGetLanguage.getAnd()
								+ " "
								+ mGetLoginData.getData().getUser().getPhone_code()
								+ "-" + mGetLoginData.getData().getUser().getApp_user_mobileno());
					}

				} else {

					passwordLabelTextView.setText(mGetLanguage.getSentverificationcodeonemailid());
				}

			} else {

				// Password mode shows the read-only email row alongside the password row and hides
				// the code row.
				mEmailLayout.setVisibility(View.VISIBLE);
				mOTPRelativeLayout.setVisibility(View.GONE);
				mPasswordRelativeLayout.setVisibility(View.VISIBLE);

				passwordLabelTextView.setText(mGetLanguage.getEnterpassword());

			}

			// The code hint is set in both modes, since the code layout exists in the dialog even
			// when it is hidden.
			mOTPLayout.setHint(mGetLanguage.getOtpvalue());


			cancelOrderTextView.setText(mGetLanguage.getCancelorder());
			// The email is prefilled from the logged-in user so the dialog names the account whose
			// password is asked for.
			emailEdit.setText(mGetLoginData.getData().getUser().getApp_user_email());

			// Toggles password visibility: checked shows plain text with the open-eye icon,
			// unchecked masks it again.
			eyeCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
				public void onCheckedChanged(CompoundButton buttonView,
												boolean isChecked) {
					if (isChecked) {
						eyeCheckBox
								.setBackground(getResources()
										.getDrawable(
												R.drawable.ic_password_eye_blue));
						passwordEdit
								.setTransformationMethod(HideReturnsTransformationMethod
										.getInstance());
						// Swapping the transformation method can move the cursor, so it is put
						// back at the end of the text.
						passwordEdit.setSelection(passwordEdit.getText()
								.length());

					} else {
						eyeCheckBox.setBackground(getResources().getDrawable(
								R.drawable.ic_password_eye));
						passwordEdit
								.setTransformationMethod(PasswordTransformationMethod
										.getInstance());
						passwordEdit.setSelection(passwordEdit.getText()
								.length());
					}
				}
			});

			// Validates the input for the current mode and, when it passes, dismisses the dialog
			// and starts the cancel request.
			cancelOrderTextView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Utility.debugger("Android submit click mStringPasswordAvailable....." + mStringPasswordAvailable);
					// Both fields are read on every submit, whichever is visible; the password
					// value is what UpdateOrderDataProcess later sends.
					mStringPasswordDialog = passwordEdit.getText()
							.toString().trim();
					mStringOTP = otpEdit.getText()
							.toString().trim();
					// Password mode needs only a non-empty entry, since the check happens on the
					// server side of the cancel request.
					if (mStringPasswordAvailable.equalsIgnoreCase("1")) {

						if (mStringPasswordDialog.equalsIgnoreCase("")) {
							alertTextView.setVisibility(View.VISIBLE);
							alertTextView.setText(mGetLanguage
									.getPleaseenterpassword());
							alertTextView.setTextColor(getResources().getColor(
									R.color.blue_color));

						} else {
							alertTextView.setVisibility(View.INVISIBLE);
							// The dialog is dismissed before the task starts so the progress
							// dialog from onPreExecute is not shown behind it.
							dialog.dismiss();

							new UpdateOrderDataProcess().execute();
						}

					} else {

						// In OTP mode an empty entry shows a prompt, but the comparison below
						// still runs and decides whether to proceed.
						if (mStringOTP.equalsIgnoreCase("")) {
							alertTextView.setVisibility(View.VISIBLE);
							alertTextView.setText(mGetLanguage
									.getPleaseenterotp());
							alertTextView.setTextColor(getResources().getColor(
									R.color.blue_color));

						} else {
							alertTextView.setVisibility(View.INVISIBLE);
						}

						// The typed code is matched against the stored OTP ignoring case, for
						// example "ab12" matches "AB12"; a mismatch keeps the dialog open with the
						// not-matching message.
						if(!mStringOTP.equalsIgnoreCase(mStringGETOTP)){
							alertTextView.setVisibility(View.VISIBLE);
							alertTextView.setText(mGetLanguage
									.getPasswordnotmatch());
							alertTextView.setTextColor(getResources().getColor(
									R.color.blue_color));
						} else {
							alertTextView.setVisibility(View.INVISIBLE);
							dialog.dismiss();
							new UpdateOrderDataProcess().execute();
						}

					}
				}
			});

			closeImageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			// The password field gets focus after show, even when OTP mode has hidden its row.
			dialog.show();
			passwordEdit.requestFocus();
		}

	/**
	 * Creates the helpers and empty data holders that the views and tasks rely on, then reads the
	 * order id, return reasons and policy from the arguments; without arguments these keep their
	 * defaults.
	 */
	@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The host is cast to MainActivity because the fragment uses its addFragment, toolbar
			// views and selected order.
			mainActivity = (MainActivity) getActivity();
			mCommonHelper = new CommonHelper();
			mPostParseGet = new PostParseGet(mainActivity);
			mGetLoginData = new GetLoginData();
			reasonData = new GetReasonData();
			mGetOrderData = new GetOrderDetailsData();
			orderDetailsList = new ArrayList<GetOrderDetailsData.OrderDetails>();
			itemList = new ArrayList<GetOrderDetailsData.ItemList>();
			mGetOrderDetailsData = new GetOrderDetailsData();
			productDetail = new ProductDetailVO();
			dbService = new DBService();
			mGetLanguage = new GetLanguageData.GetLanguage();
			// mGetLanguage here is an empty placeholder; onCreateView replaces it with the stored
			// language data before any label is set.
			arguments = getArguments();
			if (arguments != null) {
				mStringOrderId = arguments.getString(Tags.MYORDER_INTENT);
				reasonData = (GetReasonData) arguments.getParcelable("reason_data");
				mStringPolicy = arguments.getString("policy");
				Utility.debugger("Android get mStringPolicy ..."+mStringPolicy);
			}
		}

	/**
	 * Inflates the layout, sets localized labels, loads preferences and login data, starts the
	 * detail request and wires the reorder, cancel and track buttons.
	 */
	@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			fragmentView = inflater.inflate(
					R.layout.fragment_my_order_details_new, container, false);

			// Language data must be loaded before the label setText calls below, which all read
			// from it.
			mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
			listView = (ListView) fragmentView.findViewById(R.id.fragment_my_order_details_listview);
			mRelativeLayoutMain = (RelativeLayout) fragmentView
					.findViewById(R.id.fragment_my_order_details_relative_main);
			// The main content stays hidden until fillOrderData has values to show, so empty
			// placeholders never appear.
			mRelativeLayoutMain.setVisibility(View.GONE);
			mRelativeLayoutCODPrice = (RelativeLayout) fragmentView
					.findViewById(R.id.fragment_my_order_details_relative_cod_lable);
			dateTextView = (TextView) fragmentView
					.findViewById(R.id.fragment_my_order_details_textview_date);
			orderNumberTextView = (TextView) fragmentView
					.findViewById(R.id.fragment_my_order_details_textview_order_number);
			orderLabelTextView = (TextView) fragmentView
					.findViewById(R.id.fragment_my_order_details_textview_order_lable);
			orderLabelTextView.setText(mGetLanguage.getOrderonly());
			totalTextView = (TextView) fragmentView
					.findViewById(R.id.fragment_my_order_details_textview_total);
			totalLabelTextView = (TextView) fragmentView
					.findViewById(R.id.fragment_my_order_details_textview_total_lable);
			totalLabelTextView.setText(mGetLanguage.getGranttotal());
			subTotalTextView = (TextView) fragmentView
					.findViewById(R.id.fragment_my_order_details_textview_sub_total);
			subTotalLabelTextView = (TextView) fragmentView
					.findViewById(R.id.fragment_my_order_details_textview_sub_total_lable);
			subTotalLabelTextView.setText(mGetLanguage.getSubtotal());
			shippingTextView = (TextView) fragmentView
					.findViewById(R.id.fragment_my_order_details_textview_shipping_handling);
			shippingLabelTextView = (TextView) fragmentView
					.findViewById(R.id.fragment_my_order_details_textview_shipping_lable);
			shippingLabelTextView.setText(mGetLanguage.getShippinghandling());
			codPriceTextView = (TextView) fragmentView
					.findViewById(R.id.fragment_my_order_details_textview_codprice);
			statusTextView = (TextView) fragmentView
					.findViewById(R.id.fragment_my_order_details_textview_status);
			statusLabelTextView = (TextView) fragmentView
					.findViewById(R.id.fragment_my_order_details_textview_status_lable);
			statusLabelTextView.setText(mGetLanguage.getStatuonly());
			taxTextView = (TextView) fragmentView
					.findViewById(R.id.fragment_my_order_details_textview_tax);
			taxLabelTextView = (TextView) fragmentView
					.findViewById(R.id.fragment_my_order_details_textview_tax_lable);
			taxLabelTextView.setText(mGetLanguage.getTax());
			discountTextView = (TextView) fragmentView
					.findViewById(R.id.fragment_my_order_details_textview_discount);
			discountLabelTextView = (TextView) fragmentView
					.findViewById(R.id.fragment_my_order_details_textview_discount_lable);
			discountLabelTextView.setText(mGetLanguage.getDiscount());

			couponTextView = (TextView) fragmentView
					.findViewById(R.id.fragment_my_order_details_textview_discount_coupon);

			cancelTextView = (TextView) fragmentView
					.findViewById(R.id.fragment_my_order_details_textview_cancel);
			cancelTextView.setText(mGetLanguage.getCancel());
			reorderTextView = (TextView) fragmentView
					.findViewById(R.id.fragment_my_order_details_textview_reorder);
			reorderTextView.setText(mGetLanguage.getReorder());
			trackTextView = (TextView) fragmentView
					.findViewById(R.id.fragment_my_order_details_textview_track);
			trackTextView.setText(mGetLanguage.getTrack());

			// Mode 0 opens each preference file as private to the app; missing keys fall back to
			// empty strings.
			mSharedPreferencesSupplier = mainActivity.getSharedPreferences(
					Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, 0);
			mStringSupplierId = mSharedPreferencesSupplier.getString(
					Tags.TAG_SUP_ID, "");
			mPreferencesAppPlatform = mainActivity.getSharedPreferences(
					Tags.TAG_SHARED_PREFERENCE_APP_PLATFORM, 0);
			mStringAppPlatform = mPreferencesAppPlatform.getString(
					Tags.PLATFORMKEY, "");

			// This value later decides whether reorder is offered for orders that are not
			// cancelled.
			mPreferencesWishlistPrice = mainActivity.getSharedPreferences("SHARED_PREFRENCE_WISHLIST_PRICE", 0);
			mStringWishlistPrice = mPreferencesWishlistPrice.getString(Tags.TAG_WISHLIST_PRICE, "");
			Utility.debugger("Android mStringWishlistPrice adapter...."+mStringWishlistPrice);


			// The same preference file supplies both the cancel flow mode and the SKU display
			// flag.
			mSharedPreferencesZopimKey = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, 0);
			mStringPasswordAvailable = mSharedPreferencesZopimKey.getString("passwordavailable","");
			mStringSkuEnable = mSharedPreferencesZopimKey.getString("skuenabled","");
			Utility.debugger("Android mStringPasswordAvailable...."+mStringPasswordAvailable);

			// The user data must be loaded before the next line, because GetOrderDetailProcess
			// reads the user id in doInBackground.
			mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
			new GetOrderDetailProcess().execute();

			// Reorder asks for confirmation first; only the confirm button starts
			// ReOrderDataProcess.
			reorderTextView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					new SweetAlertDialog(mainActivity)
							.setContentText(mGetLanguage.getWanttoreorder())
							.setConfirmText(mGetLanguage.getYes())
							.setCancelText(mGetLanguage.getNo())
							.showCancelButton(true)
							.setConfirmClickListener(
									new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(
												SweetAlertDialog sDialog) {
											sDialog.dismiss();
											new ReOrderDataProcess().execute();

										}
									})
							.setCancelClickListener(
									new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(
												SweetAlertDialog sDialog) {
											sDialog.dismissWithAnimation();
										}
									}).show();

				}
			});


			// Cancel checks connectivity first, then opens the password dialog directly in mode
			// "1" or fetches an OTP first for any other value.
			cancelTextView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!mCommonHelper.check_Internet(getActivity())) {
						Snackbar.with(mainActivity)
								.text(mGetLanguage.getCheckinternet())
								.show(mainActivity);
					} else {

						if(mStringPasswordAvailable.equalsIgnoreCase("1")){
							dialogCancelOrder();
						} else {
							new CancelOrderOTPProcess().execute();
						}

					}
				}
			});

			// Track opens FragmentTrackOrder with the whole order response as a parcelable under
			// Tags.MYORDER_INTENT.
			trackTextView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Fragment fragment = new FragmentTrackOrder();
					Bundle bundle = new Bundle();
					bundle.putParcelable(Tags.MYORDER_INTENT, mGetOrderData);
					fragment.setArguments(bundle);
					mainActivity.addFragment(fragment, true,
							FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
							FragmentTrackOrder.class.getName());

				}
			});

			// The three action buttons are wrapped with ClickGuard.guard after their listeners are
			// attached.
			ClickGuard.guard(reorderTextView);
			ClickGuard.guard(cancelTextView);
			ClickGuard.guard(trackTextView);

			return fragmentView;
		}

		/**
		 * Returns null for any object.
		 */
		@Override
		public Bundle getBundle(Object object) {
			return null;
		}


	/**
	 * Clears every entry in the deeplink preference file when this fragment is destroyed; commit
	 * writes synchronously.
	 */
	@Override
		public void onDestroy() {
			super.onDestroy();
			mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DEEPLINK,
					Context.MODE_PRIVATE).edit().clear().commit();
		}

	/**
	 * Reapplies the activity chrome each time the fragment resumes, for instance when returning
	 * from the track or review screens.
	 */
	@Override
		public void onResume() {
			super.onResume();
			onResumeData();

		}

	/**
	 * Makes the activity's options bar, search icon and toolbar visible; each is checked for null
	 * since the activity may not have created it.
	 */
	public void onResumeData() {

			if(mainActivity.mRelativeLayoutOptions !=null)
				mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
			if(mainActivity.mImageViewSearch !=null)
				mainActivity.mImageViewSearch.setVisibility(View.VISIBLE);
			if(mainActivity.toolbar !=null)
				mainActivity.toolbar.setVisibility(View.VISIBLE);

		}

	/**
	 * Fills the header from the first detail record and builds the item list from all records. It
	 * runs only from GetOrderDetailProcess after a status "1" response, and does nothing when the
	 * list is null or empty. Amounts are shown with the order's own symbol when it has one,
	 * otherwise through the formatter that adds a currency.
	 */
	public void fillOrderData() {

			if (orderDetailsList != null && orderDetailsList.size() > 0) {
				String dateStr = orderDetailsList.get(0).getUpdated_date();
				// Input like "2024-01-05 03:20:00" becomes a day name, month, day and year such as
				// "Fri, Jan 5, 2024"; text that fails to parse leaves the date view unchanged.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
				SimpleDateFormat outputFormat = new SimpleDateFormat(
						"EEE, MMM d, yyyy");
				try {
					Date date = sdf.parse(dateStr);
					String newDateStr = outputFormat.format(date);
					dateTextView.setText(newDateStr);
				} catch (ParseException ex) {
					ex.printStackTrace();
				}

				// The symbol can arrive as an HTML entity, for example "&euro;", which
				// unescapeHtml turns into the euro sign.
				mStringCurrencySymbolFinal = StringEscapeUtils
						.unescapeHtml(orderDetailsList.get(0).getCurrency_symbol());

				// A null, empty or literal "null" symbol is treated as missing, which selects the
				// formatter that adds a currency.
				if (mStringCurrencySymbolFinal == null
						|| mStringCurrencySymbolFinal.equalsIgnoreCase("")
						|| mStringCurrencySymbolFinal.equalsIgnoreCase("null")) {
					mStringCurrencySymbolFinal = "";
				}

				// This branch prefixes each amount with the order's symbol and parses grand total,
				// shipping and subtotal directly, so those values must be numeric text.
				if (!mStringCurrencySymbolFinal.equalsIgnoreCase("")) {

					totalTextView
							.setText(mStringCurrencySymbolFinal
									+ Utility
									.getDecimalFormateForCheckoutWithoutCurrency(
											mainActivity, Double
													.parseDouble(orderDetailsList
															.get(0)
															.getGrand_total()),
											0.0, "##,###,##0.##"));
					shippingTextView
							.setText(mStringCurrencySymbolFinal
									+ Utility
									.getDecimalFormateForCheckoutWithoutCurrency(
											mainActivity, Double
													.parseDouble(orderDetailsList
															.get(0).getShipping()),
											0.0, "##,###,##0.##"));

					// The COD row is shown only when a COD price is present; commas are stripped
					// first so "1,250" parses as 1250.
					if (orderDetailsList.get(0).getCod_price() != null
							&& !orderDetailsList.get(0).getCod_price()
							.equalsIgnoreCase("")) {
						mRelativeLayoutCODPrice.setVisibility(View.VISIBLE);
						codPriceTextView.setText(mStringCurrencySymbolFinal
								+ Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity,
								Double.parseDouble(orderDetailsList.get(0).getCod_price().replaceAll(",", "")), 0.0, "##,###,##0.##"));
					} else {
						mRelativeLayoutCODPrice.setVisibility(View.GONE);
					}
					subTotalTextView
							.setText(mStringCurrencySymbolFinal
									+ Utility
									.getDecimalFormateForCheckoutWithoutCurrency(
											mainActivity, Double
													.parseDouble(orderDetailsList
															.get(0).getSubtotal()),
											0.0, "##,###,##0.##"));
					// An empty tax string is shown as zero instead of being parsed.
					if (!orderDetailsList.get(0).getTax().equalsIgnoreCase("")) {
						taxTextView.setText(mStringCurrencySymbolFinal
								+ Utility
								.getDecimalFormateForCheckoutWithoutCurrency(
										mainActivity, Double
												.parseDouble(orderDetailsList.get(0)
														.getTax()), 0.0,
										"##,###,##0.##"));
					} else {
						taxTextView.setText(mStringCurrencySymbolFinal
								+ Utility
								.getDecimalFormateForCheckoutWithoutCurrency(
										mainActivity, Double.parseDouble("0"),
										0.0, "##,###,##0.##"));
					}

					Utility.debugger("Android discount...."+orderDetailsList.get(0)
							.getDiscount());
					// Only the exact strings "", "0", "0.0" and "0.00" count as no discount. For
					// example "-12.50" takes this branch: its absolute value 12.5 is formatted and
					// shown with a leading "-" and the symbol.
					if (!orderDetailsList.get(0).getDiscount()
							.equalsIgnoreCase("")&& !orderDetailsList.get(0)
							.getDiscount().equalsIgnoreCase("0") && !orderDetailsList.get(0)
							.getDiscount().equalsIgnoreCase("0.0") && !orderDetailsList.get(0)
							.getDiscount().equalsIgnoreCase("0.00")) {

						discountTextView
								.setText("-"
								+ mStringCurrencySymbolFinal
								+ Utility.getDecimalFormateForCheckoutWithoutCurrency(
								mainActivity,
								Math.abs(Double.parseDouble(orderDetailsList
										.get(0).getDiscount())),
								0.0, "##,###,##0.##"));
					} else {

						// The zero case formats the absolute value, with "" mapped to "0", so no
						// minus sign is shown.
						discountTextView
								.setText(mStringCurrencySymbolFinal
										+ Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, Math.abs(Double.parseDouble(orderDetailsList
												.get(0).getDiscount().equalsIgnoreCase("") ? "0" : orderDetailsList.get(0).getDiscount())),
												0.0, "##,###,##0.##"));
					}

					// The coupon line is hidden for an empty code; a null code leaves the view as
					// it was.
					if (orderDetailsList.get(0).getCoupon_code() != null) {

						if (orderDetailsList.get(0).getCoupon_code()
								.equalsIgnoreCase("")) {
							couponTextView.setVisibility(View.GONE);
						} else {

							couponTextView.setVisibility(View.VISIBLE);

							// The code plus a closing bracket fills the "%1$s" slot, so "SAVE10"
							// becomes "SAVE10)" inside the localized template.
							if(orderDetailsList.get(0).getCoupon_code() != null && !orderDetailsList.get(0).getCoupon_code().equalsIgnoreCase("")){
								couponTextView.setText(mGetLanguage.getStrcouponvalue()
										.replace("%1$s",orderDetailsList.get(0).getCoupon_code()+")"));
							} else {
								couponTextView.setVisibility(View.GONE);
							}

						}
					}

				} else {

					// Without an order symbol, empty grand total and shipping strings are shown as
					// zero before formatting.
					if (!orderDetailsList.get(0).getGrand_total()
							.equalsIgnoreCase("")) {
						totalTextView.setText(Utility.getDecimalFormateForCheckout(mainActivity, Double
								.parseDouble(orderDetailsList.get(0)
										.getGrand_total()), 0.0, "##,###,##0.##"));
					} else {

						totalTextView.setText(Utility.getDecimalFormateForCheckout(mainActivity, Double
								.parseDouble("0"), 0.0, "##,###,##0.##"));

					}
					if (!orderDetailsList.get(0).getShipping()
							.equalsIgnoreCase("")) {
						shippingTextView.setText(Utility.getDecimalFormateForCheckout(mainActivity,
								Double.parseDouble(orderDetailsList.get(0).getShipping()), 0.0,
								"##,###,##0.##"));
					} else {

						shippingTextView.setText(Utility.getDecimalFormateForCheckout(mainActivity,
								Double.parseDouble("0"), 0.0,
								"##,###,##0.##"));
					}

					if (orderDetailsList.get(0).getCod_price() != null
							&& !orderDetailsList.get(0).getCod_price()
							.equalsIgnoreCase("")) {
						mRelativeLayoutCODPrice.setVisibility(View.VISIBLE);
						// Same COD rule as above, formatted through the currency-adding formatter.
						codPriceTextView.setText(Utility.getDecimalFormateForCheckout(mainActivity,
								Double.parseDouble(orderDetailsList.get(0).getCod_price().replaceAll(",", "")), 0.0, "##,###,##0.##"));

					} else {
						mRelativeLayoutCODPrice.setVisibility(View.GONE);
					}

					subTotalTextView.setText(Utility.getDecimalFormateForCheckout(mainActivity,
							Double.parseDouble(orderDetailsList.get(0).getSubtotal()), 0.0,
							"##,###,##0.##"));
					// Tax and discount map "" to "0"; the discount is formatted as it comes,
					// without the minus prefix used in the symbol branch.
					taxTextView.setText(Utility.getDecimalFormateForCheckout(mainActivity,
							Double.parseDouble(orderDetailsList.get(0).getTax().equalsIgnoreCase("") ? "0" : orderDetailsList.get(0).getTax()), 0.0,
							"##,###,##0.##"));
					discountTextView.setText(Utility.getDecimalFormateForCheckout(mainActivity,
							Double.parseDouble(orderDetailsList.get(0).getDiscount().equalsIgnoreCase("") ? "0" : orderDetailsList.get(0).getDiscount()), 0.0,
							"##,###,##0.##"));

					if (orderDetailsList.get(0).getCoupon_code() != null) {

						if (orderDetailsList.get(0).getCoupon_code()
								.equalsIgnoreCase("")) {
							couponTextView.setVisibility(View.GONE);
						} else {

							couponTextView.setVisibility(View.VISIBLE);
							// Here the template is wrapped in brackets: "(" in front and ")" after
							// the code that fills "%1$s".
							couponTextView.setText("("
									+ mGetLanguage.getCouponcode()
									.replace(
											"%1$s",
											orderDetailsList.get(0)
													.getCoupon_code()
													+ ")"));

						}
					}

				}
				// The visible order number is the order code prefixed with "#", for example
				// "#100045".
				orderNumberTextView.setText("#" + orderDetailsList.get(0).getOrder_code());
				statusTextView.setText(orderDetailsList.get(0).getStatus());


				// Cancel is hidden for statuses compared against fixed English words, ignoring
				// case, so "processing" also hides it; any other status shows the button.
				if (orderDetailsList.get(0).getStatus().equalsIgnoreCase("Canceled") ||
						orderDetailsList.get(0).getStatus().equalsIgnoreCase("Cancelled") ||
						orderDetailsList.get(0).getStatus().equalsIgnoreCase("Complete") ||
						orderDetailsList.get(0).getStatus().equalsIgnoreCase("Completed") ||
						orderDetailsList.get(0).getStatus().equalsIgnoreCase("Closed") ||
						orderDetailsList.get(0).getStatus().equalsIgnoreCase("Processing")) {
					cancelTextView.setText("");
					cancelTextView.setVisibility(View.INVISIBLE);
				} else {
					cancelTextView.setVisibility(View.VISIBLE);
					cancelTextView.setText(mGetLanguage.getCancel());
				}


				Utility.debugger("Android plast....." + mStringAppPlatform);
				// Only the "Free" platform offers track and reorder; all other platforms hide
				// both.
				if (mStringAppPlatform.equalsIgnoreCase("Free")) {
					// These checks use the localized status words, unlike the fixed English list
					// used for the cancel button.
					if (orderDetailsList.get(0).getStatus()
							.equalsIgnoreCase(mGetLanguage.getCanceled())
							||
							orderDetailsList.get(0).getStatus()
									.equalsIgnoreCase(mGetLanguage.getCancelled())) {


						trackTextView.setVisibility(View.INVISIBLE);
						reorderTextView.setVisibility(View.VISIBLE);

						Utility.debugger("Android com0.....");

					} else {

						// For orders that are not cancelled, a wishlist price setting of "2" or
						// "0" removes reorder entirely, while other values show it.
						if (mStringWishlistPrice.equalsIgnoreCase("2") || mStringWishlistPrice.equalsIgnoreCase("0")) {
							reorderTextView.setVisibility(View.GONE);
						} else {
							reorderTextView.setVisibility(View.VISIBLE);
						}

						trackTextView.setVisibility(View.VISIBLE);
						Utility.debugger("Android com1.....");

					}
				} else {
					trackTextView.setVisibility(View.INVISIBLE);
					reorderTextView.setVisibility(View.INVISIBLE);
					Utility.debugger("Android com2.....");
				}


				// Status colour: red for the localized pending word, dark green for complete or
				// completed, black for everything else.
				if (orderDetailsList.get(0).getStatus()
						.equalsIgnoreCase(mGetLanguage.getPending())) {
					statusTextView.setTextColor(getResources().getColor(
							R.color.red_color));
				} else if (orderDetailsList.get(0).getStatus()
						.equalsIgnoreCase(mGetLanguage.getComplete())
						|| orderDetailsList.get(0).getStatus()
						.equalsIgnoreCase(mGetLanguage.getCompleted())) {

					statusTextView.setTextColor(getResources().getColor(
							R.color.dark_green));
				} else {

					statusTextView.setTextColor(getResources().getColor(
							R.color.black_color));
				}

				// Items from every detail record are appended to one list, so an order split over
				// several records shows all its items.
				for (int i = 0; i < orderDetailsList.size(); i++) {
					if (orderDetailsList.get(i).getItem_list() != null
							&& orderDetailsList.get(i).getItem_list().size() > 0) {
						itemList.addAll(orderDetailsList.get(i).getItem_list());
					}

				}

				// The adapter is built on itemList itself, so the rows reflect that list and the
				// header fields set above.
				mBaseAdapter = new MyBaseAdapter(mainActivity,

						R.layout.row_my_order_details, itemList);
				listView.setAdapter(mBaseAdapter);
				// The content becomes visible only once the header and adapter are ready.
				mRelativeLayoutMain.setVisibility(View.VISIBLE);
			}
		}


	/*
		 * This Adapter Class is used for manage listview
		 * 
		 * @Param Arraylist
		 */
		public class MyBaseAdapter extends
				ArrayAdapter<GetOrderDetailsData.ItemList> {

			/**
			 * Backing list held by the adapter; getCount and getView read from it directly.
			 */
			ArrayList<GetOrderDetailsData.ItemList> items;
			public MyBaseAdapter(Context context, int textViewResourceId,
								 ArrayList<GetOrderDetailsData.ItemList> items2) {
				super(context, textViewResourceId, items2);
				this.items = items2;
			}

			/**
			 * Row count is the size of the list passed to the constructor.
			 */
			@Override
			public int getCount() {
				int count = items.size();
				return count;
			}

			/**
			 * Binds one item row and reuses the holder stored in the view's tag when Android
			 * passes back a recycled row. It reads orderDetailsList.get(0), which is safe because
			 * the adapter is only created after that list has entries.
			 */
			@Override
			public View getView(final int position, View convertView,
								ViewGroup parent) {
				ViewHolder holder = null;
				View vi = convertView;
				// Views are looked up once per new row and kept in the holder; fixed labels such
				// as quantity and return are set only then.
				if (convertView == null) {

					holder = new ViewHolder();
					vi = mainActivity.getLayoutInflater().inflate(
							R.layout.row_my_order_details, parent, false);
					holder.priceTextView = (TextView) vi
							.findViewById(R.id.row_my_order_details_textview_price);
					holder.qtyTextView = (TextView) vi
							.findViewById(R.id.row_my_order_details_textview_qty);
					holder.qtyLabelTextView = (TextView) vi
							.findViewById(R.id.row_my_order_details_textview_qty_lable);
					holder.qtyLabelTextView.setText(mGetLanguage.getQty());
					holder.skuTextView = (TextView) vi
							.findViewById(R.id.row_my_order_details_textview_sku);
					holder.nameTextView = (TextView) vi
							.findViewById(R.id.row_my_order_details_textview_name);
					holder.writeReviewTextView = (TextView) vi
							.findViewById(R.id.row_my_order_details_textview_write_review);
					holder.returnTextView = (TextView) vi
							.findViewById(R.id.row_my_order_details_textview_return);
					holder.returnTextView.setText(mGetLanguage.getReturnlable());
					holder.imageView = (ImageView) vi
							.findViewById(R.id.row_my_order_details_imageview_main);

					vi.setTag(holder);
				} else {
					holder = (ViewHolder) vi.getTag();
				}

				// Write-review appears only when the order status matches the localized complete
				// or completed word.
				if (!orderDetailsList.get(0).getStatus()
						.equalsIgnoreCase(mGetLanguage.getComplete())
						&& !orderDetailsList.get(0).getStatus()
						.equalsIgnoreCase(mGetLanguage.getCompleted())) {
					holder.writeReviewTextView.setVisibility(View.GONE);
				} else {
					holder.writeReviewTextView.setVisibility(View.VISIBLE);
				}
				// The item is stored as the tag of both buttons so the shared listeners read the
				// row's current item at click time.
				holder.writeReviewTextView.setTag(items.get(position));
				holder.returnTextView.setTag(items.get(position));

					// A non-empty image URL is loaded with a placeholder while it downloads;
					// otherwise the placeholder itself is loaded, which clears an image left from
					// a recycled row.
					if (items.get(position).getImage() != null
							&& !items.get(position).getImage()
							.equalsIgnoreCase("")) {
						try {
							Picasso.with(getActivity()).load(items.get(position).getImage()).placeholder(R.drawable.bg_placeholder)
									.into(holder.imageView);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						Picasso.with(getActivity()).load(R.drawable.bg_placeholder).placeholder(R.drawable.bg_placeholder)
								.into(holder.imageView);
					}

				// The row price is quantity times unit price, for example qty "2" and price "3.25"
				// give 6.5; both must be numeric text.
				double quantity = Double.parseDouble(items.get(position).getQty());
				double unitPrice = Double.parseDouble(items.get(position).getPrice());
				double total = quantity * unitPrice;

				// Uses the same symbol rule as fillOrderData, so the rows and the header show
				// amounts the same way.
				if (!mStringCurrencySymbolFinal.equalsIgnoreCase("")) {
					holder.priceTextView
							.setText(mStringCurrencySymbolFinal
									+ Utility
									.getDecimalFormateForCheckoutWithoutCurrency(
											mainActivity, total, 0.0,
											"##,###,##0.##"));
					Utility.debugger("Android in if price...." +
							Utility.getDecimalFormateForCheckoutWithoutCurrency(
									mainActivity, total, 0.0,
									"##,###,##0.##"));
				} else {

					holder.priceTextView.setText(Utility.getDecimalFormateForCheckout(mainActivity, total, 0.0,
							"##,###,##0.##"));
					Utility.debugger("Android in else price...." +
							Utility.getDecimalFormateForCheckout(mainActivity, total, 0.0,
									"##,###,##0.##"));
				}

				holder.qtyTextView.setText(items.get(position).getQty());
				holder.skuTextView.setText(items.get(position).getAttribute_string());

				// For example, with the flag "1", name "Mug" and SKU "M-01", the row shows "Mug
				// #M-01"; a null, empty or other flag shows the name alone.
				if (mStringSkuEnable != null ) {
					if (!mStringSkuEnable.equalsIgnoreCase("") ) {


						if(mStringSkuEnable.equalsIgnoreCase("1")){
							holder.nameTextView.setText(items.get(position).getName() + " #" + items.get(position).getSku());
						} else{
							holder.nameTextView.setText(items.get(position).getName());
						}
					} else {
						holder.nameTextView.setText(items.get(position).getName());
					}

				} else {

					holder.nameTextView.setText(items.get(position).getName());
				}

				// The return button shows only when the item's return flag is "1".
				if(items.get(position).getProduct_return() != null){
					if(items.get(position).getProduct_return().equalsIgnoreCase("1")){
						holder.returnTextView.setVisibility(View.VISIBLE);
					} else {
						holder.returnTextView.setVisibility(View.GONE);
					}

				}

				// Opens the rating screen with the tagged item stored under the app name string as
				// the key.
				holder.writeReviewTextView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// The item comes from the view's tag instead of position, so a recycled
						// row always opens the item it currently shows.
						GetOrderDetailsData.ItemList data = (GetOrderDetailsData.ItemList) v.getTag();
						Fragment fragment = new FragmentRatingReviews();
						Bundle bundle = new Bundle();
						bundle.putParcelable(getString(R.string.app_name), data);
						fragment.setArguments(bundle);
						mainActivity.addFragment(fragment, true,
								FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
								FragmentRatingReviews.class.getName());

					}
				});

				// Opens the return form with the item, order id, return reasons and policy that
				// this fragment received in its arguments.
				holder.returnTextView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						GetOrderDetailsData.ItemList data = (GetOrderDetailsData.ItemList) v.getTag();
						Fragment fragment = new FragmentAddReturnForm();
						Bundle bundle = new Bundle();
						bundle.putParcelable(getString(R.string.app_name), data);
						bundle.putString("orderid", mStringOrderId);
						bundle.putParcelable("reason_data", reasonData);
						bundle.putString("policy", mStringPolicy);
						fragment.setArguments(bundle);
						mainActivity.addFragment(fragment, true,
								FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
								FragmentAddReturnForm.class.getName());

					}
				});

				// Both row buttons are wrapped with ClickGuard.guard after their listeners are
				// set, on every bind.
				ClickGuard.guard(holder.returnTextView);
				ClickGuard.guard(holder.writeReviewTextView);
				return vi;
			}

		}

		/*
		 * This class holds the views of a list row
		 */

		public class ViewHolder {

			/**
			 * Cached row views so getView avoids repeated findViewById calls for recycled rows.
			 */
			TextView priceTextView, qtyTextView, skuTextView, nameTextView,qtyLabelTextView,
			writeReviewTextView,returnTextView;
			ImageView imageView;

		}

		/**
		 * Fetches the order details on a worker thread and, back on the UI thread, loads the
		 * records and calls fillOrderData on status "1", or shows the server message otherwise.
		 */
		public class GetOrderDetailProcess extends AsyncTask<Void, Void, Void> {

			@Override
			protected Void doInBackground(Void... params) {
				// Runs off the UI thread; it sends the supplier id, the user id and the order id
				// from the arguments.
				FetchGetOrderDetailService fetchGetOrderService = new FetchGetOrderDetailService();
				mGetOrderData = fetchGetOrderService.fetchGetOrdersDetail(mainActivity,mStringSupplierId,mGetLoginData.getData().getUser().getQes_app_user_id(),mStringOrderId);
				return null;
			}

			@Override
			protected void onPreExecute() {
				// Each task creates a new progress dialog into the shared field, and onPostExecute
				// dismisses whichever instance it holds.
				progressDialog = new TransparentProgressDialog(mainActivity, 0, false);
				progressDialog.show();
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(Void result) {

				// The whole result handling is skipped when the fragment is no longer attached,
				// since it touches views and resources.
				if (isAdded()) {

					if (progressDialog != null)
						progressDialog.dismiss();

					// Connectivity is checked after the request; when offline the message is shown
					// and the response is ignored.
					if (!mCommonHelper.check_Internet(mainActivity)) {
						Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
						return;
					}

					// Status "1" is success; any other status shows the server's message and
					// leaves the screen hidden.
					if (mGetOrderData != null && mGetOrderData.getData() != null) {

						if (mGetOrderData.getData().getStatus().equalsIgnoreCase("1")) {

							// Records are appended, not replaced, so the list keeps earlier
							// entries for the life of this fragment instance.
							orderDetailsList.addAll(mGetOrderData.getData().getDetails());

							if(orderDetailsList != null && orderDetailsList.size() > 0) {
								fillOrderData();
							}

						} else {
							Snackbar.with(mainActivity).text(mGetOrderData.getData().getMsg()).show(mainActivity);
						}
					}
				}
				super.onPostExecute(result);
			}
		}

		/**
		 * Sends a reorder request for the order id of the first detail record and, on status "1",
		 * shows the server message and starts FetchCartDataIntentService.
		 */
		public class ReOrderDataProcess extends AsyncTask<Void, Void, Void> {

			@Override
			protected Void doInBackground(Void... params) {
				FetchReOrderService fetchReOrderService = new FetchReOrderService();
				// Requires orderDetailsList to have an entry, which holds once the detail request
				// has succeeded.
				mGetOrderDetailsData = fetchReOrderService.reOrders(mainActivity,orderDetailsList.get(0).getId(),mGetLoginData.getData().getUser().getQes_app_user_id());
				return null;
			}

			@Override
			protected void onPreExecute() {
				progressDialog = new TransparentProgressDialog(mainActivity, 0, false);
				progressDialog.show();
				super.onPreExecute();
			}

			@SuppressLint("NewApi")
			@Override
			protected void onPostExecute(Void result) {

				// The progress dialog is dismissed on both paths before any message is shown.
				if (isAdded()) {

					if (!mCommonHelper.check_Internet(mainActivity)) {
						if (progressDialog != null)
							progressDialog.dismiss();
						Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
					} else {
						if (progressDialog != null)
							progressDialog.dismiss();

						if (mGetOrderDetailsData != null && mGetOrderDetailsData.getData() != null) {

							if (mGetOrderDetailsData.getData().getStatus().equalsIgnoreCase("1")) {
								Snackbar.with(mainActivity).text(
										mGetOrderDetailsData.getData().getMsg()).show(mainActivity);
								// The cart service is started only after a successful reorder;
								// failures only show the server message.
								Intent intent = new Intent(mainActivity, FetchCartDataIntentService.class);
								mainActivity.startService(intent);

							} else {
								Snackbar.with(mainActivity).text(mGetOrderDetailsData.getData().getMsg()).show(mainActivity);
							}

						}

					}
				}

				super.onPostExecute(result);
			}

		}


	/**
	 * Requests a verification code for the logged-in user and, on status "1", stores the code and
	 * SMS flag and opens the cancel dialog in OTP mode.
	 */
	public class CancelOrderOTPProcess extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			FetchUserOTPOrderDetailService otpService = new FetchUserOTPOrderDetailService();
			// The request goes to the CRM base URL joined with the verify-user path, sending the
			// user's email, user id and the device type string resource.
			serverResponse = otpService.verifyOTP(mainActivity, AllURL.NEW_CRM1_URL
							+ Tags.VerifyUserWebservice, mGetLoginData
							.getData().getUser().getApp_user_email(), mGetLoginData
							.getData().getUser().getQes_app_user_id(), getString(R.string.device_type));
			return null;
		}

		@Override
		protected void onPreExecute() {
			progressDialog = new TransparentProgressDialog(mainActivity, 0, false);
			progressDialog.show();
			super.onPreExecute();
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Void result) {
			if (isAdded()) {

				if (!mCommonHelper.check_Internet(mainActivity)) {
					if (progressDialog != null)
						progressDialog.dismiss();
					Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
				} else {
					if (progressDialog != null)
						progressDialog.dismiss();

					if (serverResponse != null && serverResponse.getStatus() != null) {

						if (serverResponse.getStatus().equalsIgnoreCase("1")) {
							{
								// These values must be set before dialogCancelOrder, because the
								// dialog reads the SMS flag for its label and the submit check
								// compares against the OTP.
								mStringGETOTP = serverResponse.getOtp();
								mStringSmsCountry = serverResponse.getSmscountry();

								// An empty OTP in a success response opens no dialog and shows no
								// message.
								if (!mStringGETOTP.equalsIgnoreCase("")) {
									dialogCancelOrder();
								}

							}
						} else {
							Snackbar.with(mainActivity).text(serverResponse.getMsg()).show(mainActivity);
						}
					}

				}
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * Sends the cancel request for the first record's order code with the user's id, email and the
	 * password typed in the dialog, then updates the screen on success.
	 */
	public class UpdateOrderDataProcess extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			FetchCancelOrderService cancelOrderService = new FetchCancelOrderService();
			// The password comes from mStringPasswordDialog, which the dialog's submit handler
			// sets just before starting this task.
			mGetOrderDetailsData = cancelOrderService.cancelOrders(mainActivity,orderDetailsList.get(0).getOrder_code(),mGetLoginData.getData().getUser().getQes_app_user_id()
							,mGetLoginData.getData().getUser().getApp_user_email(),mStringPasswordDialog);
			return null;
		}

		@Override
		protected void onPreExecute() {
			progressDialog = new TransparentProgressDialog(mainActivity, 0, false);
			progressDialog.show();
			super.onPreExecute();
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Void result) {
			if (isAdded()) {

				if (!mCommonHelper.check_Internet(mainActivity)) {
					if (progressDialog != null)
						progressDialog.dismiss();
					Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
				} else {
					if (progressDialog != null)
						progressDialog.dismiss();

					if (mGetOrderDetailsData != null && mGetOrderDetailsData.getData() != null) {

						// On status "1" the status text, colour and buttons switch to the
						// cancelled state without fetching the order again.
						if (mGetOrderDetailsData.getData().getStatus().equalsIgnoreCase("1")) {
							// The "Free" platform writes "Cancelled" while others write
							// "Canceled"; both spellings are in the list that hides the cancel
							// button in fillOrderData.
							if (mStringAppPlatform.equalsIgnoreCase("Free")) {
								statusTextView.setText("Cancelled");
								statusTextView
										.setTextColor(Color.BLACK);
								cancelTextView.setVisibility(View.INVISIBLE);

								reorderTextView.setVisibility(View.VISIBLE);
								trackTextView.setVisibility(View.INVISIBLE);
								// The activity's selected order is updated too, so other screens
								// reading it see the new status.
								mainActivity.getSelectedOrder().setStatus("Cancelled");


								Snackbar.with(mainActivity).text(mGetOrderDetailsData.getData().getMsg()).show(mainActivity);

							} else {
								// The non-Free branch makes reorder and track visible or invisible
								// the same way as the Free branch, differing only in the status
								// spelling.
								statusTextView.setText("Canceled");
								statusTextView
										.setTextColor(Color.BLACK);


								reorderTextView.setVisibility(View.VISIBLE);
								trackTextView.setVisibility(View.INVISIBLE);
								cancelTextView.setVisibility(View.INVISIBLE);
								mainActivity.getSelectedOrder().setStatus("Canceled");

								Snackbar.with(mainActivity).text(mGetOrderDetailsData.getData().getMsg()).show(mainActivity);
							}
						} else {
							Snackbar.with(mainActivity).text(mGetOrderDetailsData.getData().getMsg()).show(mainActivity);
						}
					}
				}
			}

			super.onPostExecute(result);
		}
	}

}
