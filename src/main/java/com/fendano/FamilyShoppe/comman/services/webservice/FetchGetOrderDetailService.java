/*
 * Loads the details of one order and parses the server reply into a GetOrderDetailsData object.
 * fetchGetOrdersDetail stores the context, builds the request from the user, customer and order
 * ids, and posts it to NEW_CRM1_URL plus the order-detail endpoint. sendUrl first runs
 * check_Internet and then deserializes the reply with Gson. The public flags isNetError and
 * isOtherError explain a null result. The flags and context are instance state, so concurrent
 * calls on one instance would overwrite each other.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderDetailsData;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.GetOrdersDetailInfo;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;

import org.json.JSONObject;

public class FetchGetOrderDetailService {

	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;
	/**
	 * isNetError is set by each check_Internet call: true when there is no active network that is
	 * connected or connecting.
	 */
	public boolean isNetError = false;
	/**
	 * isOtherError is reset at the start of each sendUrl call and set when the request or its
	 * parsing throws.
	 */
	public boolean isOtherError = false;
	/**
	 * check_Internet reads this context, so it must be set before sendUrl runs.
	 * fetchGetOrdersDetail does this first.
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
	 * GET ORDER DETAIL START
	 */
	public GetOrderDetailsData fetchGetOrdersDetail(Context context,String userId,String customerId, String orderIdString)

	{
		GetOrderDetailsData getdata;
		this.context = context;

		/**********************************************************************************
		 * Request Object Generation
		 **********************************************************************************/
		{
			// GET REQUEST OBJECT
			GetOrdersDetailInfo reqObj = new GetOrdersDetailInfo(userId, customerId, orderIdString);

			// GET JSON REQUEST
			RequestFactory reqFactory = new RequestFactory();
			JSONObject reqJsonObj = reqFactory.getFinalRequestObject(reqObj);

			String readOrdersURL = AllURL.NEW_CRM1_URL+ Tags.GetOrdersDetailWebservice;
			Utility.debugger("Android get order detail URL.." + readOrdersURL);
			
			// The cast holds because sendUrl builds an object of the runtime class of the instance
			// passed in. The result is null when offline or on failure.
			getdata = (GetOrderDetailsData) sendUrl(
					readOrdersURL, reqJsonObj,
					new GetOrderDetailsData());

		}

		/**********************************************************************************
		 * Response Object Return
		 **********************************************************************************/
		return getdata;
	}

	/*
	 * SEND REQUEST AND PARSE RESPONSE INTO THE GIVEN OBJECT'S CLASS
	 */
	public Object sendUrl(String completeUrl, JSONObject data, Object classObject) {
		// Returns null without a request when offline (isNetError true), or null after any
		// exception (isOtherError true).
		Object object = null;
		isOtherError = false;

		boolean isNet = check_Internet();
		if (isNet)
		{
			try
			{
				gson = new Gson();
				JSONObject json = HttpConnector.getJSONObject(completeUrl, data);

				// The request is logged only after the HTTP call returns, so a failed call leaves
				// no request log from this method.
				Utility.debugger("Android get order detail request..." + data);
				
				// Only the runtime class of classObject matters; Gson builds a new instance from
				// the JSON text.
				object = gson.fromJson(json.toString(), classObject.getClass());
				
				Utility.debugger("Android get order detail responseObject..." + json);
			}
			catch (Exception e) {
				isOtherError = true;
				e.printStackTrace();
			}
		}
		return object;
	}
	/*
	 * GET ORDER DETAIL END
	 */
}
