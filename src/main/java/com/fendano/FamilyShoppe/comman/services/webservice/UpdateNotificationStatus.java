/*
 * Background service that marks one notification as read on the server. For each intent it loads
 * the stored login data, takes the notification_id extra, and calls
 * FetchReadNotificationService.readNotification with the user's id and that notification id. The
 * helpers are made in onCreate because PostParseGet is given the service itself as its context.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;

import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetNotificationData;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

public class UpdateNotificationStatus extends IntentService {

	private PostParseGet mPostParseGet;
	private GetLoginData mGetLoginData;
	private GetNotificationData mGetNotificationData;
	private ServerResponseVO serverResponseVO;
	String notificationId = "";
	int j = 0;

	public UpdateNotificationStatus() {
		super(UpdateNotificationStatus.class.getName());
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mPostParseGet = new PostParseGet(this);
		mGetLoginData = new GetLoginData();
		mGetNotificationData = new GetNotificationData();
		serverResponseVO = new ServerResponseVO();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Reloaded for every intent, replacing the empty object from onCreate, so a change of user
		// between intents is picked up.
		mGetLoginData = mPostParseGet.getUserDataObj(this);
		// A missing extra leaves this null, and the null is passed on to readNotification.
		notificationId = intent.getStringExtra("notification_id");
		Utility.debugger("Android update notification id........." + notificationId);
		FetchReadNotificationService service = new FetchReadNotificationService();
		// The getData chain runs inside this try, so missing login data fails here and is only
		// logged.
		try {
			serverResponseVO = service.readNotification(this,
					AllURL.NEW_CRM1_URL
							+ Tags.UpdateNotificationWebservice,
					mGetLoginData.getData().getUser().getQes_app_user_id(),
					notificationId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	} // on handle intent

}
