/*
 * Order confirmation screen shown after checkout. onCreate reads from the arguments the order id,
 * status title and message, success flag, COD flags, item count and total. onCreateView builds the
 * thank-you text, order-id line and confirmation message from them, logs a purchase event when an
 * order id is present and, if the order succeeded, clears the user's cart for the current supplier
 * in the local database and sets the cart badge to 0. The Continue button clears the back stack,
 * clears the image caches and opens the home screen for the configured theme.
 */
package com.fendano.FamilyShoppe.views;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.FloatingViewService;
import com.fendano.FamilyShoppe.controllers.MainActivity;

@SuppressLint("DefaultLocale")
public class FragmentConfirmOrder extends CartFragments {
    public static final String FRAGMENT_ID = "28";

    public View fragmentView = null;

    public TextView mTextViewConfirmEmail;

    public TextView mTextViewThankYou;

    public TextView mTextViewOrderId;

    public TextView mTextViewContinue;

    public MainActivity mainActivity;

    public PostParseGet mPostParseGet;

    public Bundle mBundle;

    public GetLanguageData.GetLanguage mGetLanguage;

    public GetLoginData mGetLoginData;

    public CommonHelper mCommonHelper;

    public SharedPreferences mSharedPreferencesSupplier;

    public SharedPreferences mSharedPreferencesCurrency;

    public String mStringSupplierId = "";

    public String mStringOrderId = "";

    public String mStringMsg = "";

    public String mStringTitle = "";

    public String mStringTotalItems = "";

    public String mStringCODSuccess = "";

    public String mStringCurrency = "";

    /**
     * Total sent with the purchase event; getDouble gives 0.0 when the key is absent.
     */
    double totalPrice;

    @Override
    public void doWork() {
        onResumeData();
    }

    public static FragmentConfirmOrder newInstance() {
        return new FragmentConfirmOrder();
    }

    /**
     * When true, the thank-you line shows the localized thanks plus the COD success text instead
     * of the title.
     */
    boolean CODthankYou = false;

    /**
     * Decides whether onCreateView clears the cart and resets the badge.
     */
    boolean wasSuccesful;

    public FragmentConfirmOrder() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mCommonHelper = new CommonHelper();
        mPostParseGet = new PostParseGet(mainActivity);
        mGetLoginData = new GetLoginData();
        mGetLanguage = new GetLanguageData.GetLanguage();

        // Without arguments, every string keeps its "" default and both flags stay false.
        mBundle = getArguments();

        if (mBundle != null) {
            // Unlike the message, title and COD text below, the order id and item count are not
            // replaced with "" when their keys are missing.
            mStringOrderId = mBundle.getString(Tags.FINAL_ORDER_ID);
            mStringMsg = mBundle.getString("final_order_status_msg");
            mStringTitle = mBundle.getString("final_order_status_title");
            wasSuccesful = mBundle.getBoolean("final_order_status_code", false);
            mStringCODSuccess = mBundle.getString("codsuccess");
            CODthankYou = mBundle.getBoolean("codthankyou");
            mStringTotalItems = mBundle.getString("totalproducts");
            totalPrice = mBundle.getDouble("totalprice");

            // Missing texts become "" so that the equalsIgnoreCase checks and concatenations in
            // onCreateView get non-null values.
            if (mStringMsg == null) {
                mStringMsg = "";
            }
            if (mStringTitle == null) {
                mStringTitle = "";
            }
            if (mStringCODSuccess == null) {
                mStringCODSuccess = "";
            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_confirmation, container, false);

        // The language strings loaded here replace the empty GetLanguage made in onCreate, and
        // every later label reads from them.
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);

        mTextViewConfirmEmail = (TextView) fragmentView.findViewById(R.id.fragment_confirmation_email);
        mTextViewThankYou = (TextView) fragmentView.findViewById(R.id.fragment_confirmation_thankyou);

        mTextViewContinue = (TextView) fragmentView.findViewById(R.id.fragment_confirmation_continue);
        mTextViewContinue.setText(mGetLanguage.getContinueshopping());

        mTextViewOrderId = (TextView) fragmentView.findViewById(R.id.fragment_confirmation_order_id);

        mSharedPreferencesSupplier = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, 0);
        mStringSupplierId = mSharedPreferencesSupplier.getString(Tags.TAG_SUP_ID, "");

        mSharedPreferencesCurrency = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY", 0);
        // The currency is read under the empty-string key of that preference file, is "" when
        // absent, and is used only for the purchase event.
        mStringCurrency = mSharedPreferencesCurrency.getString("", "");

        // The try covers only the debug logging.
        try {
            Utility.debugger("Android in Confirm Order...");
            Utility.debugger("Android in Confirm Order mStringOrderId..." + mStringOrderId);
            Utility.debugger("Android in Confirm Order mStringMsg..." + mStringMsg);
            Utility.debugger("Android in Confirm Order mStringTitle..." + mStringTitle);
            Utility.debugger("Android in Confirm Order CODThankYou..." + CODthankYou);
            Utility.debugger("Android in Confirm Order mStringCODSuccess..." + mStringCODSuccess);
            Utility.debugger("Android in Confirm Order wasSuccesful..." + wasSuccesful);
        } catch (Exception e) {
            e.toString();
        }

        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);

        // For example, COD with success text "Paid" shows the localized thanks, a line break, then
        // "Paid".
        if (CODthankYou) {
            mTextViewThankYou.setText(mGetLanguage.getThankyou() + "\n" + mStringCODSuccess);
        } else {
            mTextViewThankYou.setText(mStringTitle);
        }

        // An order id that is blank after trimming hides the order line and shows only the
        // message.
        if (!(mStringOrderId.trim().equalsIgnoreCase(""))) {
            Utility.debugger("Android in if Confirm Order mStringOrderId..." + mStringOrderId);
            mTextViewOrderId.setVisibility(View.VISIBLE);
            // The "%1$s" placeholder in the localized template is replaced with the order id
            // formatted through the dynamic_val string.
            mTextViewOrderId.setText(mGetLanguage.getStryourorder().replace("%1$s", getString(R.string.dynamic_val, mStringOrderId)));
            // With a title only the message is shown; without one the message is followed by the
            // localized thanks, and both COD branches give the same text.
            if (!mStringTitle.equalsIgnoreCase("")) {
                mTextViewConfirmEmail.setText(mStringMsg);
            } else {
                if (mStringCODSuccess.equalsIgnoreCase("")) {
                    mTextViewConfirmEmail.setText(mStringMsg + " " + mGetLanguage.getThankyoufororder());
                } else {
                    mTextViewConfirmEmail.setText(mStringMsg + " " + mGetLanguage.getThankyoufororder());
                }
            }

            // Integer.parseInt throws NumberFormatException if the item count is null or not a
            // whole number.
            mCommonHelper.logPurchasedEvent(mainActivity, Integer.parseInt(mStringTotalItems), "Product", mStringOrderId, mStringCurrency, totalPrice);

        } else {
            Utility.debugger("Android in else Confirm Order mStringOrderId..." + mStringOrderId);
            mTextViewOrderId.setVisibility(View.GONE);
            mTextViewOrderId.setText("");
            mTextViewConfirmEmail.setText(mStringMsg);
        }

        // Only a successful order clears the cart: every item for this user and supplier is
        // deleted, then the badge is set to 0.
        if (wasSuccesful) {
            DBService dbService = new DBService();
            dbService.deleteAllCartItem(mainActivity, mGetLoginData.getData().getUser().qes_app_user_id, mStringSupplierId);

            mainActivity.updateCartCount(0);
        }

        mTextViewContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static order id is reset so the next confirmation does not start with it.
                Tags.FINAL_ORDER_ID = "";
                mainActivity.clearBackStackZero();

                // The Fresco image caches are cleared and a garbage collection is requested before
                // the home screen is built.
                Fresco.getImagePipeline().clearCaches();
                System.gc();

                // An empty AppTheme only clears the back stack; "1" opens FragmentHome and any
                // other value opens FragmentHomeNewTheme, each given true under the app_name key.
                if (!Tags.AppTheme.equalsIgnoreCase("")) {
                    if (Tags.AppTheme.equalsIgnoreCase("1")) {
                        Fragment fragment = new FragmentHome();

                        Bundle bundle = new Bundle();
                        bundle.putBoolean(getString(R.string.app_name), true);
                        fragment.setArguments(bundle);

                        mainActivity.addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME);
                    } else {
                        Fragment fragment = new FragmentHomeNewTheme();

                        Bundle bundle = new Bundle();
                        bundle.putBoolean(getString(R.string.app_name), true);
                        fragment.setArguments(bundle);

                        mainActivity.addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME_NEW_THEME);
                    }
                }


            }
        });

        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeData();

        // FloatingViewService is stopped each time this screen resumes.
        mainActivity.stopService(new Intent(mainActivity, FloatingViewService.class));

        // INVISIBLE keeps the bar's layout space, unlike GONE.
        mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
    }

    public void onResumeData() {
        mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
        // The keyboard is hidden each time this screen resumes or doWork runs.
        mCommonHelper.hideKeyboard(mainActivity);
    }
}
