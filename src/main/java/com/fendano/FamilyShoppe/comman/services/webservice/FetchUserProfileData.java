/*
 * Refreshes the saved user profile on the IntentService worker thread. For each intent it loads
 * the saved login data, asks ShowProfile for fresh data using the saved user id, and stores the
 * result back.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;

import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;

public class FetchUserProfileData extends IntentService {

    private PostParseGet mPostParseGet;
    private GetLoginData mGetLoginData;

    public FetchUserProfileData() {
        super(FetchUserProfileData.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mPostParseGet = new PostParseGet(this);
        mGetLoginData = new GetLoginData();
    }

    @Override
    protected void onHandleIntent(Intent toutch) {

        // The saved data must hold a user, because the next line reads its id directly.
        mGetLoginData = mPostParseGet.getUserDataObj(this);
        mGetLoginData = (GetLoginData) mPostParseGet.ShowProfile(mGetLoginData, mGetLoginData.getData().getUser().getQes_app_user_id());
        // Only a reply with status "1" replaces the saved data. Otherwise the saved data is left
        // as it was.
        if (mGetLoginData != null && mGetLoginData.getData() != null && mGetLoginData.getData().getStatus().equalsIgnoreCase("1")) {
            mPostParseGet.setUserDataObj(this, mGetLoginData);
        }
    }

}
