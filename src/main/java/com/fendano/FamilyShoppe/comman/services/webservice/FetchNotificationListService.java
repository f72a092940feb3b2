/*
 * Fetches the notification list for one user from the notification web service, parses it with
 * Gson and passes it to DBService for storage. listNotification stores the caller's context first,
 * because check_Internet, called inside sendUrl, reads that field to reach the connectivity
 * service. sendUrl returns null when no network is active (isNetError set) or when the call or
 * parsing throws (isOtherError set). listNotification forwards that result, null included, to
 * DBService.insertNotifications and then returns it.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetNotificationData;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.ListNotificationInfo;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;

import org.json.JSONObject;

public class FetchNotificationListService {

	 /**
	  * Public flags that callers read after a call to tell a connectivity failure from any other
	  * failure.
	  */
	 public  boolean isNetError = false;
	  public  boolean isOtherError = false;
	  Context context;
	  Gson gson;
	  
	  ConnectivityManager connectivityManager;
	  NetworkInfo networkInfo ;

	  /**
	   * Requires context to be set first, which listNotification does; a network that is still
	   * connecting counts as available.
	   */
	  public boolean check_Internet() 
	    {
		  	connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			networkInfo = connectivityManager.getActiveNetworkInfo();
	    	if (networkInfo != null && networkInfo.isConnectedOrConnecting()) 
	        {
	            isNetError = false;
	            return true;
	        }

	        isNetError = true;
	        return false;
	    }
	     	     

	  public GetNotificationData listNotification(Context context1,
				String user_id) {
			context = context1;
			ListNotificationInfo params = new ListNotificationInfo(user_id);
			JSONObject obj = new RequestFactory().getFinalRequestObject(params);

			String url = (AllURL.NEW_CRM1_URL + Tags.NotificationListWebservice);

			Utility.debugger("Android home notification url..." + url);

			// The empty GetNotificationData only supplies its class to Gson; the object returned
			// is a new instance.
			GetNotificationData mObjectNotificationData = (GetNotificationData) sendUrl(url, obj, new GetNotificationData());
			DBService DBService = new DBService();
			DBService.insertNotifications(context1, mObjectNotificationData);
			return mObjectNotificationData;
		}
	  
	  // Returns the parsed response, or null when offline or on error
	  public Object sendUrl(String url,JSONObject obj,Object mFillObjectreq)
	    {
	    	// Reset on every call so that a failure from an earlier call on the same instance does
	    	// not show in this one.
	    	isOtherError = false;
	    	
			if (check_Internet())
			{
						try 
						{
							gson = new Gson();
							JSONObject mJsonResponse = HttpConnector.getJSONObject(url, obj);
							// Gson builds a new object of mFillObjectreq's runtime class, so this
							// one method serves any response type.
							return gson.fromJson(mJsonResponse.toString(), mFillObjectreq.getClass());
						} 
						catch (Exception e) 
						{
							isOtherError = true;
							e.printStackTrace();
						}
			}
			
			return null;
	    }

}
