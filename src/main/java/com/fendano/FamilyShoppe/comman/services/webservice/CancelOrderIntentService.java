/*
 * Cancels one order per incoming intent on a background worker. onCreate prepares the parser and
 * reads the stored password from shared preferences. onHandleIntent then passes the "order_id"
 * extra, the saved user's id and email, and that password to FetchCancelOrderService.cancelOrders.
 * IntentService handles queued intents one at a time on its worker thread.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.utils.Tags;

public class CancelOrderIntentService extends IntentService {

	/**
	 * The value "order_id" is also the key under which callers must put the order id in the
	 * intent.
	 */
	public static final String EXTRA_REQUEST_STRING = "order_id";

	public CancelOrderIntentService() {
		// The string given to IntentService names its worker thread.
		super(CancelOrderIntentService.class.getName());
	}
	GetLoginData loginData ;
	PostParseGet postParseGet ;
	SharedPreferences preferences;
	String password = "";
	
	@Override
	public void onCreate() {

		super.onCreate();

		loginData = new GetLoginData();
		postParseGet = new PostParseGet(CancelOrderIntentService.this);
		preferences = CancelOrderIntentService.this.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, 0);
		// Read once per service creation; if nothing is stored, the password is "".
		password = preferences.getString(Tags.TAG_PASSWORD, "");
	}

	@Override
	protected void onHandleIntent(Intent intent) {		

		// User data is reloaded for each intent. If it, its data or its user is null, the cancel
		// request is not sent.
		loginData = postParseGet.getUserDataObj(CancelOrderIntentService.this);
		try{
		if(loginData != null) {
			if(loginData.getData() != null){
				if(loginData.getData().getUser() != null){
					new FetchCancelOrderService().cancelOrders(this, intent.getStringExtra(EXTRA_REQUEST_STRING), loginData.getData().getUser().getQes_app_user_id(), loginData.getData().getUser().getApp_user_email(), password);
				}
			}
		}
		} catch (Exception e) {
			// Errors are only printed, and nothing is reported back to whoever started the
			// service.
			e.printStackTrace();
		}
	}
}
