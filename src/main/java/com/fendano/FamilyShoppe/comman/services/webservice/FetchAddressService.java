/*
 * Runs as an IntentService that downloads the signed-in user's addresses and stores them in the
 * local database. onCreate prepares the parser and an empty list, and each intent handled in
 * onHandleIntent runs the same steps. It reads the saved login data through PostParseGet, calls
 * GetAllAddressService with the user id and email, and passes a non-empty result to
 * DBService.insertAllAddress. Any failure along the way is printed and ignored, so nothing is
 * written when the fetch fails.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;

import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.fendano.FamilyShoppe.vos.UserDetailsVO;

import java.util.ArrayList;

public class FetchAddressService extends IntentService {

    PostParseGet postParser;
    GetLoginData loginData;
    ArrayList<UserDetailsVO> addressList;
    ServerResponseVO addressResponse;


    public FetchAddressService() {

        super(FetchAddressService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // These fields are set once per service instance and reused by every handled intent;
        // loginData is replaced on each intent with the stored user data.
        loginData = new GetLoginData();
        postParser = new PostParseGet(FetchAddressService.this);
        addressList = new ArrayList<UserDetailsVO>();

    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // If the stored login data or its nested user is null, the chained getters below throw a
        // NullPointerException that the catch swallows, and no address request is made.
        loginData = postParser.getUserDataObj(FetchAddressService.this);
        GetAllAddressService getAllAddressService=new GetAllAddressService();
        try {
            String mstrAddressURL = AllURL.NEW_CRM1_URL + Tags.GetAllAddressWebservice;
            addressResponse = getAllAddressService.getAllAddress(FetchAddressService.this, mstrAddressURL, loginData.getData().getUser().getQes_app_user_id(), loginData.getData().getUser().getApp_user_email());
            // The unchecked cast assumes getAllAddress puts an ArrayList of UserDetailsVO into the
            // response data; any other type throws a ClassCastException, which the catch below
            // handles.
            addressList = (ArrayList<UserDetailsVO>) addressResponse.getData();
            // A null or empty result writes nothing, so existing rows in the local database are
            // left as they were.
            if (addressList != null && addressList.size() > 0) {
                DBService dbService = new DBService();
                dbService.insertAllAddress(FetchAddressService.this, addressList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
