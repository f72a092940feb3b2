/*
 * Background intent service that counts the logged-in user's unread notifications and broadcasts
 * that count. Each queued intent loads the stored user through PostParseGet and fetches the list
 * with FetchNotificationListService, which also hands the list to DBService. It then counts
 * entries whose read flag is "0" and sends a broadcast whose action and extra key come from string
 * resources. No broadcast goes out when the response is null or the list is empty.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetNotificationData;
import com.fendano.FamilyShoppe.comman.utils.Utility;

public class FetchNotificationData extends IntentService{

	private GetLoginData mGetLoginData;
	private PostParseGet mPostParseGet;
	private GetNotificationData mGetNotificationData;
	
	public FetchNotificationData() {
		super(FetchNotificationData.class.getName());
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Built once in onCreate and reused for every queued intent, which IntentService handles
		// one at a time on its worker thread.
		mPostParseGet = new PostParseGet(this);
		mGetLoginData = new GetLoginData();
		mGetNotificationData = new GetNotificationData();
	}

	@Override
	protected void onHandleIntent(Intent arg0) {
		// Fetch the logged-in user using PostParseGet
		mGetLoginData = mPostParseGet.getUserDataObj(this);
		
		// Fetch data from NotificationListWebservice using FetchNotificationListService
		mGetNotificationData = new FetchNotificationListService().listNotification(this, mGetLoginData.getData().getUser().getQes_app_user_id());
		
		Intent mIntent = new Intent();
		int count = 0;
		// Each check guards the next getter. A null response from sendUrl (offline or on error) or
		// an empty list ends the handler without a broadcast.
		if (null != mGetNotificationData
				&& null != mGetNotificationData.getData()
				&& null != mGetNotificationData.getData().getDetails()
				&& mGetNotificationData.getData().getDetails().size() > 0) {
			for(int i = 0; i < mGetNotificationData.getData().getDetails().size(); i++){
				// Only a flag equal to "0", ignoring case, counts as unread; flags "0", "1", "0"
				// give a count of 2.
				if (mGetNotificationData.getData().getDetails().get(i).getIs_read().equalsIgnoreCase("0")) {
					count++;
				}
			}
			Utility.debugger("Android notification count in service......."+count);
			mIntent.putExtra(getString(R.string.notification_count),(int) count);
			mIntent.setAction(getString(R.string.notification_action));
			sendBroadcast(mIntent);	
		}
	}
}
