/*
 * Runs the payment step of checkout. It reads the order totals and the prepared order JSON from
 * the fragment arguments, lists the supplier's stored payment types as radio buttons, and shows a
 * grand total that includes any extra charge of the chosen type. Tapping place order first runs
 * CheckUserActiveProcess: a status of "5" signs the user out through logoutUser, and otherwise the
 * chosen type's otp flag decides between the OTP chain (PlaceOrderOTPProcess, dialogOTP,
 * VerifyOTPProcess) and a direct call to placeOrder. placeOrder runs PlaceOrderOnServer in a
 * loader and, depending on the server status, returns to the cart, opens a payment web view or
 * opens the order confirmation. The background tasks hand their results back through the
 * mServerResponseVO* fields, and the radio listener fills selectedPaymentIndex, finalTotal and
 * codPrice, which the order request reads later.
 */
package com.fendano.FamilyShoppe.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchCODOTPService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchCustomerCheckService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchLogoutInfoService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchUserOTPService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.services.webservice.UploadCart;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.ClickGuard;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.SweetAlertDialogSingleButton;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.TransparentProgressDialog;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.FloatingViewService;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.PaymentRequestVO;
import com.fendano.FamilyShoppe.vos.PaymentVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * created this class to place the order using the cart data of the user
 */

@SuppressLint("DefaultLocale")
public class FragmentPaymentFinal extends CartFragments {

    public static final String FRAGMENT_ID = "26";

    public MainActivity mainActivity;
    public View fragmentView = null;
    double discountAmount;
    /**
     * Amounts taken from the fragment arguments. totalAmount is the order total before any
     * payment-type charge, which finalTotal adds on top. discount is filled in onCreateView from
     * the request JSON.
     */
    double totalAmount, subtotalamt, shipamt, taxamt, discount;
    /**
     * mStringFinalRequest is the order JSON prepared by the previous screen. mStringGETOTP holds
     * the OTP returned by the server and mStringOTP holds the value typed into the dialog; the two
     * must match before VerifyOTPProcess runs.
     */
    public String mStringAdditionalNotes = "", mStringSupplierId = "", mStringTotalProducts = "", mStringFinalRequest = "",
            mStringAndroidId = "", mStringCODPrice = "", mStringAppPlatform = "", mStringSellerCountry="",mStringGETOTP="",mStringOTP="";
    Bundle bundle;
    SharedPreferences preferenceSupplierId, preferencePlatform, preferenceGroup, preferenceCurrency;
    SharedPreferences.Editor mEditorSupplierId, mEditorGroup;
    public GetLanguageData.GetLanguage mGetLanguage;
    double currencyRate;
    TransparentProgressDialog mProgressDialog;
    /**
     * Each response field is written by one background task and read in that task's completion
     * callback. mServerResponseVO is written by PlaceOrderOnServer, the Logout one by
     * LogoutExecutor, CustomerCheck by CheckUserActiveProcess, OTP by PlaceOrderOTPProcess and
     * V0COD by VerifyOTPProcess.
     */
    ServerResponseVO mServerResponseVO, mServerResponseVOLogout,mServerResponseVOCustomerCheck,mServerResponseVOOTP,mServerResponseV0COD;
    CommonHelper common_helper;
    PaymentVO paymentVO;
    public RadioGroup mRadioGroup;
    RadioGroup.LayoutParams radioLayoutParams;
    DBService dbService;
    LinearLayout linear_bottom;
    ScrollView scrollview;
    TextView textView_place_order, textViewNoData;
    TextInputLayout textinput_note;
    EditText edittext_note;
    /**
     * The resend link sets this to true, so a new OTP only replaces mStringGETOTP without opening
     * a second dialog. CheckUserActiveProcess resets it to false before the first OTP request so
     * that the dialog does open.
     */
    boolean isFromResend=false;
    /**
     * Pattern for the grand total label. DecimalFormat takes the grouping size from the last
     * group, so 1234567.891 is shown as 1,234,567.89 and 105 as 105.
     */
    DecimalFormat decimalFormat;

    TextView textViewGrandTotal, textViewGrandTotalItems, textView_payment_lable, textViewItemTotal, textViewTax, textViewShipmentTotal,
            textViewSubtotalTotal, textViewDiscount;

    public PostParseGet mPostParseGet;
    public GetLoginData mGetLoginData;
    Dialog dialog_order;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the fragment to be hosted by MainActivity. Later code relies on its
        // members, such as mRelativeLayoutOptions, addFragment and clearTagsSharedPrefData.
        mainActivity = (MainActivity) getActivity();
        decimalFormat = new DecimalFormat("##,###,##0.##");
        mPostParseGet = new PostParseGet(mainActivity);
        mGetLoginData = new GetLoginData();
        common_helper = new CommonHelper();
        paymentVO = new PaymentVO();

        dbService = new DBService();
        mGetLanguage=new GetLanguageData.GetLanguage();

        // Without arguments, every amount stays 0 and mStringFinalRequest stays empty. The JSON
        // parse in onCreateView then throws a JSONException, which is caught, leaving discount at
        // 0.
        bundle = getArguments();
        if (bundle != null) {
            totalAmount = bundle.getDouble(Tags.REVIEW_TOTAL);
            subtotalamt = bundle.getDouble("subtotalamt");
            shipamt = bundle.getDouble("shipamt");
            taxamt = bundle.getDouble("taxamt");
            discountAmount = bundle.getDouble("discamt");
            mStringTotalProducts = bundle.getString(Tags.FINAL_TOAL_PRODUCT);
            mStringFinalRequest = bundle.getString(Tags.FINAL_REQUEST_STRING);

            Utility.debugger("Android final mADoubleDisc....." + discountAmount);
            Utility.debugger("Android final req before payment....." + mStringFinalRequest);
            Utility.debugger("Android final mADoubleGrandTotal..." + totalAmount);
        }

    }

    /**
     * Called when View will create.
     */
    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.fragment_payment_final, container, false);

        // Replaces the empty language object created in onCreate with the stored translations.
        // Every label, hint and message on this screen is read from it.
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);

        scrollview = (ScrollView) fragmentView.findViewById(R.id.fragment_payment_final_scrollview);
        textViewNoData = (TextView) fragmentView.findViewById(R.id.fragment_payment_final_textview_no_data);
        textViewNoData.setText(mGetLanguage.getPaymentmethodnotavailable());

        linear_bottom = (LinearLayout) fragmentView.findViewById(R.id.fragment_payment_final_linear_bottom);
        mRadioGroup = (RadioGroup) fragmentView.findViewById(R.id.fragment_payment_final_radiogroup);
        textinput_note = (TextInputLayout) fragmentView.findViewById(R.id.fragment_review_textinput_note);
        textinput_note.setHint(mGetLanguage.getComment());
        edittext_note = (EditText) fragmentView.findViewById(R.id.fragment_review_edittext_note);
        textView_payment_lable = (TextView) fragmentView.findViewById(R.id.fragment_payment_final_textview_lable);
        textView_payment_lable.setText(mGetLanguage.getSelectpaymentmethod());
        textViewGrandTotal = (TextView) fragmentView.findViewById(R.id.fragment_payment_final_textview_grand_total);
        textViewGrandTotalItems = (TextView) fragmentView.findViewById(R.id.fragment_payment_final_textview_grand_total_items);
        textView_place_order = (TextView) fragmentView.findViewById(R.id.fragment_payment_final_textview_place_order);
        textView_place_order.setText(mGetLanguage.getPlaceorder());
        textViewItemTotal = (TextView) fragmentView.findViewById(R.id.fragment_payment_final_textview_item_tax_total);
        textViewTax = (TextView) fragmentView.findViewById(R.id.fragment_payment_final_textview_tax);
        textViewShipmentTotal = (TextView) fragmentView.findViewById(R.id.fragment_payment_final_textview_item_shipment_total);
        textViewSubtotalTotal = (TextView) fragmentView.findViewById(R.id.fragment_payment_final_textview_item_subtotal_total);
        textViewDiscount = (TextView) fragmentView.findViewById(R.id.fragment_payment_final_textview_item_discount);

        // The device identifier is sent as the device id in the sign-out request made by
        // LogoutExecutor.
        mStringAndroidId =
                Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

        // The supplier preference gives the supplier whose payment types are loaded below and the
        // seller's country code, which later decides whether otp flag 1 needs OTP verification.
        // Its editor is kept for logoutUser, which writes the guest supplier back.
        preferenceSupplierId =
                mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, 0);
        mStringSupplierId = preferenceSupplierId.getString(Tags.TAG_SUP_ID, "");
        mEditorSupplierId = preferenceSupplierId.edit();
        mStringSellerCountry=preferenceSupplierId.getString("sellercountrycode","");

        preferencePlatform =
                mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_PLATFORM, 0);
        mStringAppPlatform = preferencePlatform.getString(Tags.PLATFORMKEY, "");

        preferenceGroup = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, 0);
        mEditorGroup = preferenceGroup.edit();

        // for selected currency
        preferenceCurrency =
                mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", 0);
        // currencyRate is parsed only when the stored value is not empty. Otherwise it keeps its
        // default of 0.0, and that value is what every currency-formatting call on this screen
        // receives.
        if (!preferenceCurrency.getString("", "").equalsIgnoreCase("")) {
            currencyRate =
                    Double.parseDouble(preferenceCurrency.getString("", ""));
        }

        // Stored login data. The phone code, mobile number, email and user id read from it feed
        // the OTP, customer-check and order requests, so getData().getUser() is expected to be
        // present here.
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);

        Utility.debugger("Android SellerCountryCode..."+mStringSellerCountry);
        Utility.debugger("Android SellerPhoneCode..."+mGetLoginData.getData().getUser().getPhone_code());

        // The localized total template carries a %1$s placeholder, which is replaced with the
        // product count passed in the arguments.
        textViewGrandTotalItems.setText(
                mGetLanguage.getStrtotal()
                        .replace("%1$s", getString(R.string.dynamic_val, mStringTotalProducts)));
        textView_place_order.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(!common_helper.check_Internet(getActivity())){
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                }else {
                    // The button is disabled before the customer check starts, so repeated taps
                    // cannot launch more checks; the error branches of the tasks enable it again.
                    // The note is captured here because PlaceOrderOnServer later reads it from the
                    // loader's worker.
                    textView_place_order.setEnabled(false);
                    mStringAdditionalNotes = edittext_note.getText().toString().trim();
                    new CheckUserActiveProcess().execute();
                }
            }
        });

        // Payment types stored locally for the current supplier. The branches below show the
        // payment section only when the list exists and has at least one entry. They show the
        // no-data text for a null object, a null list or an empty list.
        paymentVO = dbService.getPaymentTypes(mainActivity,mStringSupplierId);

        if (paymentVO!=null) {

            if (paymentVO.getPaymentTypeVOs()!=null) {
                if (paymentVO.getPaymentTypeVOs().size()==0) {

                    linear_bottom.setVisibility(View.GONE);
                    scrollview.setVisibility(View.GONE);
                    textViewNoData.setVisibility(View.VISIBLE);


                }else {
                    linear_bottom.setVisibility(View.VISIBLE);
                    scrollview.setVisibility(View.VISIBLE);
                    textViewNoData.setVisibility(View.GONE);
                }
            }else {
                linear_bottom.setVisibility(View.GONE);
                scrollview.setVisibility(View.GONE);
                textViewNoData.setVisibility(View.VISIBLE);
            }
        }else {
            linear_bottom.setVisibility(View.GONE);
            scrollview.setVisibility(View.GONE);
            textViewNoData.setVisibility(View.VISIBLE);
        }

        // Any exception while the buttons are built, for example a price that is not a number or a
        // null list, lands in the catch. The catch disables the place-order button and leaves it
        // at half opacity.
        try
        {
            if (paymentVO!=null && paymentVO.getPaymentTypeVOs().size() > 0) {
                textView_place_order.setEnabled(true);
                textView_place_order.setClickable(true);
                textView_place_order.setAlpha(1.0f);
                for (int i = 0; i < paymentVO.getPaymentTypeVOs().size(); i++) {
                    RadioButton radioButton = new RadioButton(mainActivity);
                    // An empty price shows only the label. Otherwise the price is formatted with
                    // currencyRate and appended to the label in parentheses after a plus sign.
                    if (paymentVO.getPaymentTypeVOs().get(i).getPrice().equalsIgnoreCase("")) {
                        radioButton.setText(paymentVO.getPaymentTypeVOs().get(i).getPaymentLbl());
                    } else {
                        Utility.debugger("Android extra price...." + Utility.getDecimalFormateForCheckout(mainActivity, Double.parseDouble(paymentVO.getPaymentTypeVOs().get(i).getPrice()), currencyRate, "##,###,##0.##"));

                        radioButton.setText(paymentVO.getPaymentTypeVOs().get(i).getPaymentLbl() + " (+ " + Utility.getDecimalFormateForCheckout(mainActivity, Double.parseDouble(paymentVO.getPaymentTypeVOs().get(i).getPrice()), currencyRate, "##,###,##0.##") + ")");

                    }

                    // The selector image is drawn to the right of the text, at the size given by
                    // R.integer.radiobutton. The built-in button drawable is made transparent, so
                    // this image serves as the check indicator.
                    Drawable image = getResources().getDrawable(
                            R.drawable.radio_button_selector);
                    image.setBounds(0, 0,
                            getResources().getInteger(R.integer.radiobutton),
                            getResources().getInteger(R.integer.radiobutton));
                    radioButton.setCompoundDrawables(null, null, image, null);
                    // Each button's id is its position in the payment type list. onCheckedChanged,
                    // placeOrder and PlaceOrderOnServer all use the checked id directly as a list
                    // index, so ids must stay equal to positions.
                    radioButton.setId(i);
                    radioButton.setButtonDrawable(android.R.color.transparent);
                    radioButton.setBackgroundDrawable(null);
                    radioButton.setTextSize(13);
                    radioButton.setTextColor(Color.BLACK);
                    radioButton.setGravity(Gravity.LEFT);
                    radioButton.setPadding(10, 12, 10, 12);
                    // setBackground exists only from API 16, so older devices take the deprecated
                    // setter.
                    if (Build.VERSION.SDK_INT < 16) {
                        radioButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_divider));
                    } else {
                        radioButton.setBackground(getResources().getDrawable(R.drawable.custom_divider));
                    }
                    radioLayoutParams =
                            new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                                    RadioGroup.LayoutParams.MATCH_PARENT);
                    mRadioGroup.addView(radioButton, radioLayoutParams);
                }
                // Checking the first button right after this listener is attached fires it once,
                // so the grand total label and finalTotal are filled as soon as the view is built.
                mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        ((RadioButton) mRadioGroup.getChildAt(checkedId)).setChecked(true);
                        // selectedPaymentIndex, finalTotal and codPrice are shared with the order
                        // tasks. They are reset on every change, so a type without a price leaves
                        // codPrice at 0.
                        selectedPaymentIndex = checkedId;
                        finalTotal = 0;
                        codPrice = 0;

                        // Every pass reads the checked entry, so the outcome is that entry's
                        // price. codPrice gets the raw price, while mStringCODPrice gets it
                        // formatted with currencyRate, or an empty string when the price is empty.
                        for (int i = 0; i < paymentVO.getPaymentTypeVOs().size(); i++) {
                            if (!paymentVO.getPaymentTypeVOs().get(checkedId).getPrice().equalsIgnoreCase("")) {
                                codPrice = Float.parseFloat(paymentVO.getPaymentTypeVOs().get(checkedId).getPrice());

                                mStringCODPrice = Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, Float.parseFloat(paymentVO.getPaymentTypeVOs().get(checkedId).getPrice()), currencyRate, "##,###,##0.##");
                            } else {
                                mStringCODPrice = "";
                            }
                        }

                        // Grouping commas are stripped so the text can be parsed as a number. For
                        // example, 1,250 becomes 1250.
                        mStringCODPrice = mStringCODPrice.replaceAll(",", "");

                        // finalTotal adds the formatted charge to totalAmount. With totalAmount
                        // 100 and a charge text of 5 it becomes 105, and the label shows 105 after
                        // the currency sign; without a charge it equals totalAmount. The sum is
                        // kept as a float.
                        if (!mStringCODPrice.equalsIgnoreCase("")) {
                            finalTotal = (float) (totalAmount + Float.parseFloat(mStringCODPrice));
                        } else {
                            finalTotal = (float) totalAmount;

                        }
                        Utility.debugger("Android finalVal..." + finalTotal);

                        textViewGrandTotal.setText(Tags.LABEL_DOLLAR_SIGN + decimalFormat.format(finalTotal));
                    }
                });
                ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            textView_place_order.setEnabled(false);
            textView_place_order.setClickable(false);
            textView_place_order.setAlpha(0.5f);
        }

        // The discount sent with the order is read from each item of the data array in the
        // prepared request. Each pass overwrites it, so the last item's value is kept, and an
        // empty array leaves it at 0.
        try {
            JSONObject jo = new JSONObject(mStringFinalRequest);
            JSONArray jsonArray = jo.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                discount = obj.getDouble("discount");
                Utility.debugger("Android final disc...." + discount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ClickGuard.guard(textView_place_order);

        return fragmentView;
    }

    @Override
    public void onResume() {

        super.onResume();
        onResumeData();
    }
    /**
     * Shared by onResume and doWork. It hides the activity's options bar, hides the keyboard and
     * reloads the stored user data, so a mobile number saved on the profile screen is used by the
     * next order attempt.
     */
    public void onResumeData(){
        Utility.debugger("Android on resume called...");
        mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
        common_helper.hideKeyboard(mainActivity);

        // The reload happens only when a login object already exists. onCreate and onCreateView
        // both assign one, so this is the usual case.
        if(mGetLoginData!=null) {
            mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
            Utility.debugger("Android SellerPhoneCode onresume..." + mGetLoginData.getData().getUser().getApp_user_mobileno());
        }
    }

    @Override
    public void doWork() {
        // Besides refreshing the user data, this enables the place-order button again once the
        // view exists, because the button is left disabled while an order is in progress. It also
        // stops FloatingViewService.
        onResumeData();
        Utility.debugger("Android do work called...");
        if (textView_place_order!=null)
            textView_place_order.setEnabled(true);
        Intent intent=new Intent(mainActivity, FloatingViewService.class);
        mainActivity.stopService(intent);
        mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
    }

    /**
     * executor to sign the user out on the server
     */
    public class LogoutExecutor extends TaskExecutor {
        /**
         * Runs on the loader's worker. It sends the sign-out request with the device id and stores
         * the result in mServerResponseVOLogout; an exception is only printed, and onLoadFinished
         * then checks the field for null.
         */
        protected LogoutExecutor(Context context, Bundle data) {
            super(context, data);
        }

        @Override
        protected Object execute() {

            try {
                FetchLogoutInfoService fetchLogoutInfo = new FetchLogoutInfoService();

                mServerResponseVOLogout = fetchLogoutInfo.fetchLogoutInformation(mainActivity, AllURL.NEW_CRM1_URL + Tags.SignOutWebservice,
                        mStringAndroidId);

            } catch (Exception e) {

                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * function to clear all session data and logout of the app to enter as guest
     */
    public void logoutUser() {


        // Loader id 0 is also used by placeOrder, and restartLoader replaces whichever callbacks
        // currently hold that id. onLoadFinished destroys the loader once its result has been
        // used.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {

            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                LogoutExecutor signOutExecutor = new LogoutExecutor(mainActivity, null);
                return new LoaderTask<TaskExecutor>(mainActivity, signOutExecutor);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {

                // Nothing is done when the fragment has been detached while the request ran.
                if(isAdded()){
                    getLoaderManager().destroyLoader(0);
                    if (mServerResponseVOLogout!=null && mServerResponseVOLogout.getStatus()!=null) {
                        // Only status 1 counts as signed out. The session is then replaced by a
                        // guest session: the guest supplier, guest user data and the group id from
                        // the response.
                        if (mServerResponseVOLogout.getStatus().equalsIgnoreCase("1")) {
                            // update the notification count value
                            Intent intent = new Intent();
                            intent.putExtra(getString(R.string.notification_count), "");
                            intent.setAction(getString(R.string.notification_action));
                            mainActivity.sendBroadcast(intent);
                            // save guest supplier to preference
                            mEditorSupplierId.putString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);
                            mEditorSupplierId.putString(Tags.TAG_SUP_NAME, getString(R.string.app_name));
                            mEditorSupplierId.commit();
                            mainActivity.getSharedPreferences("SHARED_PREFRENCE_PHONE_CODE_SLECTED", Context.MODE_PRIVATE).edit().clear().commit();

                            // save guest user info to preference
                            try {
                                // The guest user is stored in the same nested shape as logged-in
                                // data, {"data":{"user":{...}}}, so getUserDataObj can read it
                                // back. The user id, group id and active flag come from the
                                // sign-out response, and the email is empty.
                                JSONObject jsonObjectMain = new JSONObject();
                                JSONObject jsonObjectData = new JSONObject();
                                JSONObject jsonObjectUser = new JSONObject();

                                jsonObjectUser.put("qes_app_user_id",
                                        mServerResponseVOLogout.getQes_app_user_id());
                                jsonObjectUser.put("app_user_firstname", Tags.GUEST_USER_NAME);
                                jsonObjectUser.put("group_id", mServerResponseVOLogout.getGroup_id());
                                jsonObjectUser.put("app_user_email", "");
                                jsonObjectUser.put("is_active", mServerResponseVOLogout.getIs_active());

                                jsonObjectData.put("user", jsonObjectUser);
                                jsonObjectMain.put("data", jsonObjectData);
                                mPostParseGet.setUserDataObj(mainActivity, jsonObjectMain);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mEditorGroup.putString(Tags.GROUP_ID,
                                    mServerResponseVOLogout.getGroup_id());
                            mEditorGroup.commit();

                            // The remaining cleanup and the home screen transaction run from a
                            // Handler message, after onLoadFinished has returned. The support
                            // FragmentManager refuses a transaction committed from inside a loader
                            // callback.
                            @SuppressLint("HandlerLeak")
                            Handler handler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {

                                    if (msg.what == 1) {
                                        mainActivity.clearTagsSharedPrefData();
                                        // delete all address ,cart and wishlist from local db
                                        dbService.deleteAllAdressCartAndWishlistItem(mainActivity);

                                        // The home screen depends on Tags.AppTheme. A value of 1
                                        // opens FragmentHome; any other non-empty value opens
                                        // FragmentHomeNewTheme with false stored under the app
                                        // name key; an empty value opens no screen.
                                        if (!Tags.AppTheme.equalsIgnoreCase("")) {
                                            if (Tags.AppTheme.equalsIgnoreCase("1")) {
                                                FragmentHome fragmentHome = new FragmentHome();
                                                mainActivity.addFragment(fragmentHome, false,
                                                        FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME);
                                            } else {
                                                Fragment fragmentHome = new FragmentHomeNewTheme();
                                                Bundle bundle = new Bundle();
                                                bundle.putBoolean(getString(R.string.app_name), false);
                                                fragmentHome.setArguments(bundle);
                                                mainActivity.addFragment(fragmentHome, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                                                        Tags.TAG_FRAGMENT_HOME_NEW_THEME);
                                            }
                                        }
                                    }
                                }
                            };
                            handler.sendEmptyMessage(1);

                        }
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {

            }
        });
    }

    /**
     * executor to place order
     */
    public class PlaceOrderOnServer extends TaskExecutor {
        protected PlaceOrderOnServer(Context context, Bundle data) {
            super(context, data);
        }

        @Override
        protected Object execute() {

            // Runs on the loader's worker. The checked radio id is the index into the payment type
            // list, and because the first button is checked when the view is built, the id is
            // normally a valid index.
            int radioButtonID = mRadioGroup.getCheckedRadioButtonId();
            String paymentMethod = paymentVO.getPaymentTypeVOs().get(radioButtonID).getPaymentValue();
            try {

                Utility.debugger("Android  paymentMethod "+paymentMethod);
                // The request starts from the JSON prepared by the previous screen. The fields set
                // below are applied on top of it before generateFinalObject builds the body.
                PaymentRequestVO paymentRequestVO = new PaymentRequestVO(mStringFinalRequest, mainActivity);
                paymentRequestVO.setPaymentMethod(paymentMethod);
                // The otp flag of the selected type decides the verified mobile fields. For 1 they
                // are filled only when the seller's country code equals the user's phone code; for
                // 2 they are always filled; any other value sets them empty; a null flag leaves
                // them untouched.
                if (paymentVO.getPaymentTypeVOs().get(selectedPaymentIndex).getOtp()!=null) {
                    if (paymentVO.getPaymentTypeVOs().get(selectedPaymentIndex).getOtp().equalsIgnoreCase("1")) {

                        // for verify only seller mobile no matched with user
                        if (mStringSellerCountry.equalsIgnoreCase(mGetLoginData.getData().getUser().getPhone_code())) {
                            // The mobile number is sent with a leading plus. A phone code that
                            // already contains + is used as it is; otherwise + is prepended, so
                            // phone code 44 with number 1234567 gives +441234567.
                            if (mGetLoginData.getData().getUser().getPhone_code().contains("+")) {
                                try {
                                    paymentRequestVO.setVerifiedMobileNo(mGetLoginData.getData().getUser().getPhone_code() + mGetLoginData.getData().getUser().getApp_user_mobileno());
                                    paymentRequestVO.setVerifiedCOD("1");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                try {

                                    paymentRequestVO.setVerifiedMobileNo("+" + mGetLoginData.getData().getUser().getPhone_code() + mGetLoginData.getData().getUser().getApp_user_mobileno());
                                    paymentRequestVO.setVerifiedCOD("1");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {

                                paymentRequestVO.setVerifiedMobileNo("");
                                paymentRequestVO.setVerifiedCOD("");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (paymentVO.getPaymentTypeVOs().get(selectedPaymentIndex).getOtp().equalsIgnoreCase("2")) {
                        if (mGetLoginData.getData().getUser().getPhone_code().contains("+")) {
                            try {
                                paymentRequestVO.setVerifiedMobileNo(mGetLoginData.getData().getUser().getPhone_code() + mGetLoginData.getData().getUser().getApp_user_mobileno());
                                paymentRequestVO.setVerifiedCOD("1");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            try {

                                paymentRequestVO.setVerifiedMobileNo("+" + mGetLoginData.getData().getUser().getPhone_code() + mGetLoginData.getData().getUser().getApp_user_mobileno());
                                paymentRequestVO.setVerifiedCOD("1");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {

                            paymentRequestVO.setVerifiedMobileNo("");
                            paymentRequestVO.setVerifiedCOD("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }

                Utility.debugger("Android  float price"+Float.toString(codPrice).replace(",", ""));

                // The charge sent is built from codPrice, the raw price of the selected type, and
                // is formatted with currencyRate.
                paymentRequestVO.setCODPrice(Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity,Double.parseDouble(Float.toString(codPrice).replace(",", "")),currencyRate,"##,###,##0.##"));
                Utility.debugger("Android mStringAppPlatform..."+mStringAppPlatform);
                // The grand total depends on the platform value. On any platform other than Free
                // it is totalAmount without the payment charge. On Free it is finalTotal, which
                // includes the charge, when codPrice is non-zero, and totalAmount otherwise. These
                // pass a rate of 1.00, while subtotal, shipping and tax pass currencyRate.
                if(!mStringAppPlatform.equalsIgnoreCase("Free")) {
                    Utility.debugger("Android in if platform.."+totalAmount);
                    // The pattern 0.## has no grouping separator, unlike the display pattern, so
                    // the text handed to Double.parseDouble carries no comma from the pattern.
                    paymentRequestVO.setGrandTotal(Double.parseDouble(Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, totalAmount, 1.00, "0.##")));
                }else {
                    if(codPrice!=0){
                        Utility.debugger("Android in else platform free1.."+Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, finalTotal, 1.00, "##,###,##0.##"));
                        paymentRequestVO.setGrandTotal(Double.parseDouble(Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, finalTotal, 1.00, "0.##")));
                    }else {
                        Utility.debugger("Android in else platform free2.."+totalAmount);
                        paymentRequestVO.setGrandTotal(Double.parseDouble(Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, totalAmount, 1.00, "0.##")));
                    }
                }

                paymentRequestVO.setSubTotal(Double.parseDouble(Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, subtotalamt, currencyRate, "0.##")));
                paymentRequestVO.setShippingAmount(Double.parseDouble(Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, shipamt, currencyRate, "0.##")));
                paymentRequestVO.setTax(Double.parseDouble(Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, taxamt, currencyRate, "0.##")));
                // discount is the value parsed from the request JSON in onCreateView, not the
                // discamt argument.
                paymentRequestVO.setDiscount(discount);

                if (!mStringAdditionalNotes.equalsIgnoreCase("")) {
                    paymentRequestVO.setOrderNote(mStringAdditionalNotes);
                } else {
                    paymentRequestVO.setOrderNote("");
                }

                JSONObject jsonObject = paymentRequestVO.generateFinalObject();

                // The upload result is stored in mServerResponseVO for placeOrder's
                // onLoadFinished. Any exception while the request is built or sent is only
                // printed.
                UploadCart cartFinish = new UploadCart();
                String url = AllURL.NEW_CRM1_URL + AllURL.PAYMENT_METHOD_URL;
                mServerResponseVO =
                        cartFinish.uploadCartNewPaymentMethod(mainActivity, jsonObject, url);


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

    }

    public void placeOrder() {

        // The payment value of the checked button is read here, on the main thread, so the
        // callbacks can use it once the request ends. The request itself runs in
        // PlaceOrderOnServer through loader id 0, shared with logoutUser.
        int radioButtonID = mRadioGroup.getCheckedRadioButtonId();
        final String paymentMethod = paymentVO.getPaymentTypeVOs().get(radioButtonID).getPaymentValue();

        getLoaderManager().restartLoader(0, null,
                new LoaderManager.LoaderCallbacks<TaskExecutor>() {

                    @Override
                    public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                        PlaceOrderOnServer placeOrderOnServer = new PlaceOrderOnServer(mainActivity, null);
                        return new LoaderTask<TaskExecutor>(mainActivity, placeOrderOnServer);
                    }

                    @Override
                    public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {

                        // Status 7 shows the server message and, after a Handler hop and a
                        // one-second delay, returns to the cart screen. Status 1 means the order
                        // was accepted. Any other status, or no response, shows a message and
                        // enables the button again.
                        if (mServerResponseVO != null && mServerResponseVO.getStatus() != null) {
                            if(mServerResponseVO.getStatus().equalsIgnoreCase("7")){

                                Snackbar.with(mainActivity).text(mServerResponseVO.getMsg()).show(mainActivity);

                                @SuppressLint("HandlerLeak")
                                Handler handler=new Handler(){
                                    @Override
                                    public void handleMessage(Message msg) {

                                        if(msg.what==1){

                                            Handler handlerPop=new Handler();
                                            handlerPop.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // With flags 0, popBackStack removes the entries
                                                    // above the cart entry and leaves the cart on top.
                                                    mainActivity.getSupportFragmentManager().popBackStack(Tags.TAG_FRAGMENT_CART, 0);

                                                }
                                            },1000);


                                        }
                                    }
                                };
                                handler.sendEmptyMessage(1);

                            }
                            else if (mServerResponseVO.getStatus().equalsIgnoreCase("1")) {
                                textView_place_order.setEnabled(true);
                                @SuppressLint("HandlerLeak")
                                Handler handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {

                                        if (msg.what == 1) {
                                            // A non-empty url means payment continues on a web
                                            // page. FragmentPaymentWebview receives the order id
                                            // from getData, the order number, the payment method,
                                            // the product count and finalTotal, plus an extra url
                                            // from the response for the paywithamazon method.
                                            // Without a url, FragmentConfirmOrder is shown with
                                            // the order id, the localized confirmation text and
                                            // finalTotal.
                                            if ((mServerResponseVO.getUrl() != null) && !(mServerResponseVO.getUrl().equalsIgnoreCase(""))) {
                                                FragmentPaymentWebview fragmentPaymentWebview = new FragmentPaymentWebview();
                                                Bundle bundle = new Bundle();

                                                bundle.putString(Tags.FINAL_ORDER_ID, (String) mServerResponseVO.getData());
                                                bundle.putString(Tags.FINAL_ORDER_NUMBER, mServerResponseVO.getOrder_id());
                                                bundle.putString(Tags.PAYMENT_METHOD, paymentMethod);
                                                bundle.putString("totalproducts", mStringTotalProducts);
                                                bundle.putDouble("totalprice", finalTotal);
                                                if (paymentMethod.equalsIgnoreCase("paywithamazon")) {
                                                    bundle.putString("amazon_after_loggedin_url", mServerResponseVO.getAmazon_after_loggedin_url());
                                                }

                                                try {
                                                    // The web view receives a request rebuilt from
                                                    // mStringFinalRequest with only the payment method
                                                    // applied. The verified mobile, totals and note that
                                                    // PlaceOrderOnServer set are not part of this copy.
                                                    PaymentRequestVO paymentRequestVO = new PaymentRequestVO(mStringFinalRequest, mainActivity);
                                                    paymentRequestVO.setPaymentMethod(paymentMethod);
                                                    bundle.putString(Tags.FINAL_REQUEST_STRING, paymentRequestVO.generateFinalObject().toString());

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                fragmentPaymentWebview.setArguments(bundle);
                                                mainActivity.addFragment(fragmentPaymentWebview, true,
                                                        FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PAYMENTWEBVIEW);

                                            } else {
                                                FragmentConfirmOrder fragmentConfirmOrder = new FragmentConfirmOrder();
                                                Bundle bundle = new Bundle();

                                                bundle.putString(Tags.FINAL_ORDER_ID, mServerResponseVO.getOrder_id());
                                                bundle.putString("codsuccess", mGetLanguage.getOrderconfirm());
                                                bundle.putString("totalproducts", mStringTotalProducts);

                                                bundle.putDouble("totalprice", finalTotal);
                                                bundle.putBoolean("codthankyou", true);
                                                bundle.putBoolean("final_order_status_code", true);


                                                fragmentConfirmOrder.setArguments(bundle);
                                                mainActivity.addFragment(fragmentConfirmOrder, false,
                                                        FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PAYMENT_FINAL);
                                            }
                                        }
                                    }
                                };
                                handler.sendEmptyMessage(1);


                            } else {
                                textView_place_order.setEnabled(true);
                                Snackbar.with(mainActivity).text(mServerResponseVO.getMsg()).show(mainActivity);

                            }
                        } else {
                            textView_place_order.setEnabled(true);
                            Snackbar.with(mainActivity).text(mGetLanguage.getFailedtoplaceorder()).show(mainActivity);

                        }
                    }

                    @Override
                    public void onLoaderReset(Loader<TaskExecutor> loader) {

                    }
                });
    }

    /**
     * Written by the radio listener and read by the tasks. selectedPaymentIndex is the checked
     * position, finalTotal is the on-screen total including the charge, and codPrice is the
     * selected type's raw price, or 0 when it has none.
     */
    int selectedPaymentIndex = 0;
    float finalTotal = 0;
    float codPrice = 0;

    /**
     * The keyboard is forced visible only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            mainActivity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /*
        OTP Dialog
     */
    public void dialogOTP() {

        // Builds the OTP dialog from the order-password layout, showing only the OTP section and
        // the resend link. PlaceOrderOTPProcess opens it once an OTP has arrived, and touches
        // outside the dialog do not close it.
        dialog_order = new Dialog(mainActivity);
        dialog_order.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_order.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_order.setContentView(R.layout.popup_order_password);
        dialog_order.setCanceledOnTouchOutside(false);
        // Clearing these window flags lets the dialog's EditText take focus and receive the soft
        // keyboard.
        dialog_order.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView textViewCancelOrder = (TextView) dialog_order.findViewById(R.id.popup_order_password_textview_cancel_order);
        TextView textViewALert = (TextView) dialog_order.findViewById(R.id.popup_order_password_textview_alert);
        TextView textViewEnterPassword = (TextView) dialog_order.findViewById(R.id.popup_order_password_textview_password_lable);
        TextInputLayout inputEmail = (TextInputLayout) dialog_order.findViewById(R.id.popup_order_password_input_layout_email);
        EditText editTextOTP = (EditText) dialog_order.findViewById(R.id.popup_order_password_edittext_otp);
        TextInputLayout otpInputLayout = (TextInputLayout) dialog_order.findViewById(R.id.popup_order_password_input_layout_otp);
        RelativeLayout RelativeLayoutOTP = (RelativeLayout) dialog_order.findViewById(R.id.popup_order_password_relative_otp);
        RelativeLayout RelativeLayoutPassword = (RelativeLayout) dialog_order.findViewById(R.id.popup_order_password_relative_password);
        TextView textViewResendOTP = (TextView) dialog_order.findViewById(R.id.popup_order_password_textview_resend);

        textViewResendOTP.setVisibility(View.VISIBLE);
        editTextOTP.requestFocus();
        inputEmail.setVisibility(View.GONE);
        RelativeLayoutOTP.setVisibility(View.VISIBLE);
        RelativeLayoutPassword.setVisibility(View.GONE);

        // The prompt names the number the OTP was sent to, adding + when the phone code lacks it,
        // in the same way as the verified mobile in PlaceOrderOnServer.
        if (mGetLoginData.getData().getUser().getPhone_code().contains("+")){
            textViewEnterPassword.setText(mGetLanguage.getSendotpon().replace("%1$s",
                    getString(R.string.dynamic_val, mGetLoginData.getData().getUser().getPhone_code() + mGetLoginData.getData().getUser().getApp_user_mobileno())));
        }else{
            textViewEnterPassword.setText(mGetLanguage.getSendotpon().replace("%1$s",
                    getString(R.string.dynamic_val, "+" + mGetLoginData.getData().getUser().getPhone_code() + mGetLoginData.getData().getUser().getApp_user_mobileno())));
        }

        otpInputLayout.setHint(mGetLanguage.getOtpvalue());
        // textViewCancelOrder acts as the submit button. Leaving the dialog goes through the back
        // key, which triggers the cancel listener.
        textViewCancelOrder.setText(mGetLanguage.getSubmit());
        textViewALert.setText(mGetLanguage.getPleaseenterotp());
        textViewALert.setTextColor(mainActivity.getResources().getColor(R.color.red_color));

        // Cancelling enables the place-order button again, since it was disabled before the OTP
        // request started.
        dialog_order.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {

                dialog.dismiss();
                textView_place_order.setEnabled(true);
            }
        });

        editTextOTP.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    dialog_order.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        // Forces the keyboard open so the OTP can be typed right away.
        InputMethodManager inputMethodManager =
                (InputMethodManager) mainActivity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(
                InputMethodManager.SHOW_FORCED, 0);

        textViewResendOTP.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(!common_helper.check_Internet(mainActivity)){
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                }else {
                    // Resend asks the server for a fresh OTP. With isFromResend set to true, the
                    // reply only replaces mStringGETOTP and this dialog stays open.
                    isFromResend=true;
                    new PlaceOrderOTPProcess().execute();
                }
            }
        });

        textViewCancelOrder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                if(!common_helper.check_Internet(mainActivity)){
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                }else {
                    // The entry is stored in mStringOTP and compared, ignoring case, with the OTP
                    // the server returned. An empty entry only shows the alert and a mismatch
                    // shows the mismatch text. A match closes the dialog and sends the OTP through
                    // VerifyOTPProcess, which places the order on success.
                    if (!"".equals(mStringOTP = editTextOTP.getText().toString().trim()))
                    {

                        if (!mStringOTP.equalsIgnoreCase(mStringGETOTP)) {
                            textViewALert.setVisibility(View.VISIBLE);
                            textViewALert.setText(mGetLanguage.getOtpalert());
                            Snackbar.with(mainActivity).text(mGetLanguage.getOtpalert()).show(mainActivity);
                        } else if (mStringOTP.equalsIgnoreCase(mStringGETOTP) == true) {
                            textViewALert.setVisibility(View.GONE);
                            InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                            dialog_order.dismiss();
                            new VerifyOTPProcess().execute();
                        }
                    } else {


                        textViewALert.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        dialog_order.show();
    }

    /**
     * Requests an OTP for the user's mobile number, sending email, user id, device type, device
     * id, number and phone code. The progress dialog opened in onPreExecute is closed in
     * onPostExecute.
     */
    public class PlaceOrderOTPProcess extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            FetchUserOTPService fetchUserOTP =
                    new FetchUserOTPService();

            mServerResponseVOOTP = fetchUserOTP.verifyOTP(mainActivity,
                    AllURL.NEW_CRM1_URL + Tags.VerifyUserOTPWebservice,
                    mGetLoginData.getData().getUser().getApp_user_email(),
                    mGetLoginData.getData().getUser().getQes_app_user_id(),
                    getString(R.string.device_type),
                            Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID),
                    mGetLoginData.getData().getUser().getApp_user_mobileno(),
                    mGetLoginData.getData().getUser().getPhone_code());
            return null;
        }

        @Override
        protected void onPreExecute() {
            mProgressDialog =
                    new TransparentProgressDialog(mainActivity,
                            0, false);
            mProgressDialog.show();

            super.onPreExecute();
        }

        @Override
        @SuppressLint("NewApi")
        protected void onPostExecute(Void result) {

            // The connection is checked again after the request. When the device is offline, the
            // connection message is shown and the response is not read.
            if(isAdded()){
                if (!common_helper.check_Internet(mainActivity)) {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    textView_place_order.setEnabled(true);
                    Snackbar.with(mainActivity)
                            .text(mGetLanguage.getCheckinternet()).show(mainActivity);

                } else {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    if(mServerResponseVOOTP !=null && mServerResponseVOOTP.getStatus() !=null) {
                        if(mServerResponseVOOTP.getStatus().equalsIgnoreCase("1")){
                            // On status 1 the OTP is kept for the local comparison in dialogOTP.
                            // The dialog opens only for a first request, not a resend, and only
                            // when the OTP is not empty.
                            mStringGETOTP =mServerResponseVOOTP.getOtp();
                            Utility.debugger("Android get otp...");
                            Utility.debugger("Android isFromResend..."+isFromResend);
                            if(!isFromResend) {
                                if(!mStringGETOTP.equalsIgnoreCase("")){
                                    dialogOTP();
                                }
                            }


                        }else{
                            Snackbar.with(mainActivity).text(mServerResponseVOOTP.getMsg()).show(mainActivity);
                            textView_place_order.setEnabled(true);
                        }
                    } else {
                        Snackbar.with(mainActivity).text(mGetLanguage.getFailedtoplaceorder()).show(mainActivity);
                        textView_place_order.setEnabled(true);
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * First step after the place-order tap: asks the server for the customer's status, by user id
     * and email, before any payment path is chosen.
     */
    public class CheckUserActiveProcess extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            FetchCustomerCheckService fetchCustomerCheckService =
                    new FetchCustomerCheckService();

            mServerResponseVOCustomerCheck = fetchCustomerCheckService.fetchCustomerCheckInformation(mainActivity,
                    AllURL.NEW_CRM1_URL + Tags.CheckCustomerStatusWebservice,
                    mGetLoginData.getData().getUser().getQes_app_user_id(),
                    mGetLoginData.getData().getUser().getApp_user_email());
            return null;
        }

        @Override
        protected void onPreExecute() {
            // The progress dialog is kept in the shared mProgressDialog field, which every task
            // overwrites when it starts and dismisses when it finishes.
            mProgressDialog =
                    new TransparentProgressDialog(mainActivity,
                            0, false);
            mProgressDialog.show();

            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {

            if(isAdded()){
                if (!common_helper.check_Internet(mainActivity)) {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    textView_place_order.setEnabled(true);
                    Snackbar.with(mainActivity)
                            .text(mGetLanguage.getCheckinternet()).show(mainActivity);

                } else {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }

                    common_helper.hideKeyboard(mainActivity);
                    if(mServerResponseVOCustomerCheck !=null && mServerResponseVOCustomerCheck.getStatus() !=null) {
                        // Status 5 shows the server message in a dialog that cannot be cancelled,
                        // and confirming it signs the user out through logoutUser.
                        if(mServerResponseVOCustomerCheck.getStatus().equalsIgnoreCase("5")){
                            textView_place_order.setEnabled(true);
                            SweetAlertDialogSingleButton dialog = new SweetAlertDialogSingleButton(mainActivity)
                                    .setContentText(mServerResponseVOCustomerCheck.getMsg())
                                    .setConfirmText(mGetLanguage.getOk())
                                    .setConfirmClickListener(new SweetAlertDialogSingleButton.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialogSingleButton sDialog) {
                                            sDialog.dismiss();
                                            logoutUser();
                                        }
                                    });
                            dialog.setCancelable(false);
                            dialog.show();
                        }else {
                            // For any other status, the selected type's otp flag picks the path.
                            // Flags 1 and 2 first require a mobile number. Flag 1 asks for an OTP
                            // only when the seller's country code equals the user's phone code and
                            // otherwise places the order. Flag 2 asks for an OTP whenever a number
                            // exists. Any other non-empty flag, or an empty or null flag, places
                            // the order directly.
                            textView_place_order.setEnabled(false);
                            if(paymentVO!=null)
                                if (paymentVO.getPaymentTypeVOs()!=null)
                                    if (paymentVO.getPaymentTypeVOs().size()>0)
                                        if(paymentVO.getPaymentTypeVOs().get(selectedPaymentIndex).getOtp()!=null && !paymentVO.getPaymentTypeVOs().get(selectedPaymentIndex).getOtp().equalsIgnoreCase("")){
                                            Utility.debugger("Android place order in if...");
                                            if(paymentVO.getPaymentTypeVOs().get(selectedPaymentIndex).getOtp().equalsIgnoreCase("1")) {


                                                // An empty mobile number shows the fill-all message.
                                                // After a Handler hop and 800 ms, it opens
                                                // FragmentUpdateProfile with the frompayment flag
                                                // set.
                                                if (mGetLoginData.getData().getUser().getApp_user_mobileno().equalsIgnoreCase("")) {
                                                    Snackbar.with(mainActivity).text(mGetLanguage.getFillalluservalue()).show(mainActivity);

                                                    @SuppressLint("HandlerLeak")
                                                    Handler handler = new Handler() {
                                                        @Override
                                                        public void handleMessage(Message msg) {

                                                            if (msg.what == 1) {

                                                                Handler handlerPop = new Handler();
                                                                handlerPop.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {

                                                                        Fragment fragmentupdateProfile = new FragmentUpdateProfile();
                                                                        Bundle bundle = new Bundle();

                                                                        bundle.putBoolean("frompayment", true);
                                                                        fragmentupdateProfile.setArguments(bundle);
                                                                        mainActivity.addFragment(fragmentupdateProfile, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentUpdateProfile.class.getName());
                                                                    }
                                                                }, 800);


                                                            }
                                                        }
                                                    };
                                                    handler.sendEmptyMessage(1);

                                                } else {


                                                    // The comparison is on the raw strings, so the
                                                    // stored seller code and the user's phone code must
                                                    // match apart from letter case.
                                                    if(mStringSellerCountry.equalsIgnoreCase(mGetLoginData.getData().getUser().getPhone_code())) {

                                                        Utility.debugger("Android place order in if 0000...");
                                                        // isFromResend is reset so that the returned OTP
                                                        // opens the dialog.
                                                        isFromResend=false;
                                                        new PlaceOrderOTPProcess().execute();
                                                    }else {
                                                        Utility.debugger("Android place order in if 11111...");
                                                        placeOrder();
                                                    }
                                                }

                                            }else if (paymentVO.getPaymentTypeVOs().get(selectedPaymentIndex).getOtp().equalsIgnoreCase("2")) {

                                                if (mGetLoginData.getData().getUser().getApp_user_mobileno().equalsIgnoreCase("")) {
                                                    Snackbar.with(mainActivity).text(mGetLanguage.getFillalluservalue()).show(mainActivity);

                                                    @SuppressLint("HandlerLeak")
                                                    Handler handler = new Handler() {
                                                        @Override
                                                        public void handleMessage(Message msg) {

                                                            if (msg.what == 1) {

                                                                Handler handlerPop = new Handler();

                                                                handlerPop.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {

                                                                        Fragment fragmentupdateProfile = new FragmentUpdateProfile();
                                                                        Bundle bundle = new Bundle();

                                                                        bundle.putBoolean("frompayment", true);
                                                                        fragmentupdateProfile.setArguments(bundle);
                                                                        mainActivity.addFragment(fragmentupdateProfile, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentUpdateProfile.class.getName());
                                                                    }
                                                                }, 800);


                                                            }
                                                        }
                                                    };
                                                    handler.sendEmptyMessage(1);

                                                } else {
                                                    isFromResend=false;
                                                    new PlaceOrderOTPProcess().execute();
                                                }
                                            }
                                            else {
                                                placeOrder();
                                            }

                                        }else {
                                            Utility.debugger("Android place order in else...");
                                            placeOrder();
                                        }
                        }
                    } else {
                        Snackbar.with(mainActivity).text(mGetLanguage.getFailedtoplaceorder()).show(mainActivity);
                        textView_place_order.setEnabled(true);
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Sends the entered OTP to the server together with the user's email, id, mobile number,
     * device type and device id. Only a reply with status 1 goes on to placeOrder.
     */
    public class VerifyOTPProcess extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            FetchCODOTPService fetchCODOTPService =
                    new FetchCODOTPService();

            mServerResponseV0COD = fetchCODOTPService.verifyCODOTP(mainActivity,
                    AllURL.NEW_CRM1_URL + Tags.VerifyOTPWebservice,
                    mGetLoginData.getData().getUser().getApp_user_email(),
                    mGetLoginData.getData().getUser().getQes_app_user_id(),
                    mGetLoginData.getData().getUser().getApp_user_mobileno(),
                    mStringOTP,
                    getString(R.string.device_type),
                    Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID));
            return null;
        }

        @Override
        protected void onPreExecute() {
            mProgressDialog =
                    new TransparentProgressDialog(mainActivity,
                            0, false);
            mProgressDialog.show();

            super.onPreExecute();
        }

        @Override
        @SuppressLint("NewApi")
        protected void onPostExecute(Void result) {

            if(isAdded()){
                if (!common_helper.check_Internet(mainActivity)) {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    textView_place_order.setEnabled(true);
                    Snackbar.with(mainActivity)
                            .text(mGetLanguage.getCheckinternet()).show(mainActivity);

                } else {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }

                    // Any other status shows the server message, and a missing response shows the
                    // generic failure text; both enable the place-order button again.
                    if(mServerResponseV0COD !=null && mServerResponseV0COD.getStatus() !=null) {
                        if(mServerResponseV0COD.getStatus().equalsIgnoreCase("1")){

                            placeOrder();

                        }else{
                            Snackbar.with(mainActivity).text(mServerResponseV0COD.getMsg()).show(mainActivity);
                            textView_place_order.setEnabled(true);

                        }
                    } else {
                        Snackbar.with(mainActivity).text(mGetLanguage.getFailedtoplaceorder()).show(mainActivity);
                        textView_place_order.setEnabled(true);
                    }
                }
            }
            super.onPostExecute(result);
        }
    }


}
