/*
 * Deletes a notification for an app user and parses the server reply into a GetNotificationData
 * object. deleteNotification stores the context, builds the request from the user id and
 * notification id, and posts it to NEW_CRM1_URL plus the delete-notification endpoint. sendUrl
 * first runs check_Internet, then deserializes the reply with Gson. The public flags isNetError
 * and isOtherError tell the caller why a null result came back. The flags and the context are
 * instance fields, so one instance should serve one request at a time.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetNotificationData;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.ReadNotificationInfo;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;

import org.json.JSONObject;

public class FetchDeleteNotificationService {

	/**
	 * These fields are overwritten by each call to check_Internet and are kept only between calls.
	 */
	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;
	/**
	 * isNetError is set by each check_Internet call: true when there is no active connected or
	 * connecting network.
	 */
	public boolean isNetError = false;
	/**
	 * isOtherError is reset to false at the start of each sendUrl call and set to true when the
	 * request or its parsing throws.
	 */
	public boolean isOtherError = false;
	/**
	 * The context must be set before check_Internet runs. deleteNotification assigns it before
	 * calling sendUrl, which matters because calling sendUrl directly on a fresh instance leaves
	 * it null.
	 */
	Context context;
	Gson gson;

	// CONNECTIVITY CHECK...
	public boolean check_Internet() {
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			isNetError = false;
			return true;
		} else {
			isNetError = true;
			return false;
		}
	}

	/*
	 * DELETE NOTIFICATION START
	 */
	public GetNotificationData deleteNotification(Context context,
			String qes_app_user_id, String notification_id)

	{
		GetNotificationData deleteNoti;
		// Setting the context here lets the connectivity check inside sendUrl reach the system
		// connectivity service.
		this.context = context;


		/**********************************************************************************
		 * Request Object Generation
		 **********************************************************************************/
		{

			// GET REQUEST OBJECT
			ReadNotificationInfo reqObj = new ReadNotificationInfo(
					qes_app_user_id, notification_id);

			// GET JSON REQUEST
			RequestFactory reqFactory = new RequestFactory();
			JSONObject reqJsonObj = reqFactory.getFinalRequestObject(reqObj);

			String readNotificationURL = AllURL.NEW_CRM1_URL
					+ Tags.DeleteNotificationWebservice;

			Utility.debugger("Android delete notification url ..."
					+ readNotificationURL);
			Utility.debugger("Android delete notification request..."
					+ reqJsonObj);


			// The cast holds because sendUrl parses into the runtime class of the passed instance,
			// which is GetNotificationData. The result is null when offline or on any failure.
			deleteNoti = (GetNotificationData) sendUrl(
					readNotificationURL, reqJsonObj,
					new GetNotificationData());
			
			

		}

		/**********************************************************************************
		 * Response Object Return
		 **********************************************************************************/
		return deleteNoti;
	}

	/*
	 * SEND REQUEST AND PARSE RESPONSE INTO THE GIVEN OBJECT'S CLASS
	 */
	public Object sendUrl(String completeUrl, JSONObject data,
			Object classObject) {
		// Null is returned in two cases: offline, with isNetError true, or after an exception,
		// with isOtherError true.
		Object object = null;
		isOtherError = false;

		boolean isNet = check_Internet();
		if (isNet) {
			try {
				gson = new Gson();
				// No request is sent when the connectivity check fails.
				JSONObject json = HttpConnector.getJSONObject(completeUrl,
						data);

				// The classObject instance is used only for its runtime class; Gson builds a new
				// object of that class from the response text. If the HTTP call yields no JSON
				// object, toString throws and the catch below sets isOtherError.
				object = gson.fromJson(json.toString(), classObject.getClass());
			} catch (Exception e) {
				isOtherError = true;
				e.printStackTrace();
			}
		}
		return object;
	}
	/*
	 * DELETE NOTIFICATION END
	 */
}
