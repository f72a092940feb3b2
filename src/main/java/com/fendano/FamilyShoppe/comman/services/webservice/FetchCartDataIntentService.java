package com.fendano.FamilyShoppe.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.util.ArrayList;

/**
 * <p>
 * This class will request server to get all cart of a perticular user
 * </p>
 */
public class FetchCartDataIntentService extends IntentService {
    /* Declaring global variables */
    GetLoginData loginData;
    ArrayList<ProductDetailVO> productDetails;
    ServerResponseVO serverResponse;

    PostParseGet postParseGet;

    /**
     * A constructor is required, and must call the super IntentService(String)
     * constructor with a name for the worker thread.
     */
    public FetchCartDataIntentService() {
        // The name given here becomes the name of the worker thread.
        super(FetchCartDataIntentService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Initializing global variables
        loginData = new GetLoginData();
        postParseGet = new PostParseGet(FetchCartDataIntentService.this);
        productDetails = new ArrayList<ProductDetailVO>();
    }

    /**
     * The IntentService calls this method from the default worker thread with
     * the intent that started the service. When this method returns, IntentService
     * stops the service, as appropriate.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // Login data is read again for every intent, so the instance created in onCreate is always
        // replaced here.
        loginData = postParseGet.getUserDataObj(FetchCartDataIntentService.this);

        GetAllCartService getAllCartService = new GetAllCartService();

        try {
            // With no logged-in user, nothing is fetched, the stored cart is left as it is and no
            // broadcast is sent.
            if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {
               /* Requesting server to get all cart */
                serverResponse = getAllCartService.getAllCart(FetchCartDataIntentService.this,
                        AllURL.NEW_CRM1_URL + Tags.GetAllCartWebservice,
                        loginData.getData().getUser().getQes_app_user_id(),
                        loginData.getData().getUser().getApp_user_email());

                // A response that is not an ArrayList fails here with ClassCastException, before
                // the stored cart is deleted.
                productDetails = (ArrayList<ProductDetailVO>) serverResponse.getData();

                DBService dbService = new DBService();
               /* Removing old stored cart and saving the new one in DB */
                dbService.deleteAllCartItem(FetchCartDataIntentService.this, loginData.getData().getUser().getQes_app_user_id(), Tags.SUPPLIER_ID);
                dbService.addOrUpdateMultipleItemToCart(FetchCartDataIntentService.this, productDetails);

                // Broadcasting so the cart count gets refreshed
                Intent cartCountIntent = new Intent();
                // The broadcast is sent only after both DB steps complete. Receivers match on the
                // action string from R.string.cart_count.
                cartCountIntent.setAction(getString(R.string.cart_count));
                sendBroadcast(cartCountIntent);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
