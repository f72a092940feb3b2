/*
 * Refreshes the local wishlist in the background: it reads the saved login, asks
 * GetAllWishlistService for the user's wishlist, and on success replaces the stored wishlist rows
 * with the fetched products. IntentService runs onHandleIntent on a worker thread, so the blocking
 * network and database calls here stay off the main thread.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;

import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderData;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.util.ArrayList;

/**
 * Requests the server for the wishlist of the user and stores it in the DB
 */
public class FetchWishlistDataIntentService extends IntentService {

    public FetchWishlistDataIntentService() {
        super(FetchWishlistDataIntentService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GetLoginData loginData = new PostParseGet(this).getUserDataObj(this);
        try {
            // Without a saved user there is no id or email to send, so nothing is requested and
            // the stored wishlist stays as it is.
            if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {
                ServerResponseVO serverResponse = new GetAllWishlistService().getAllWishlist(this,
                        AllURL.NEW_CRM1_URL + Tags.GetWishlistWebservice,
                        loginData.getData().getUser().getQes_app_user_id(),
                        loginData.getData().getUser().getApp_user_email());
                if (serverResponse.getStatus() != null && serverResponse.getStatus().equalsIgnoreCase("1")) {
                    DBService dbService = new DBService();
                    // Deleting before inserting makes the table mirror the server's list; a failed
                    // or non-"1" reply skips both steps and keeps the old rows.
                    dbService.deleteAllWishlistItem(this);
                    dbService.insertAllWishlist(this, (ArrayList<GetOrderData.ProductList>) serverResponse.getData(),
                            loginData.getData().getUser().getQes_app_user_id());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
