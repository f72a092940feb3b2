/*
 * Loads the user's orders from a fixed endpoint and maps the JSON reply onto GetOrderDetailsData
 * with Gson. fetchMyOrders stores the context, builds the request and calls sendUrl, which first
 * checks connectivity through check_Internet. The instance flags isNetError and isOtherError let a
 * caller tell why a null result came back.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderDetailsData;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.MyOrdersInfo;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;

import org.json.JSONObject;

public class FetchMyOrderService {
	Context context;
	public boolean isOtherError = false;

	// variable for internet connection
	public boolean isNetError = false;
	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;

	/**
	 * Reads this.context, so it needs fetchMyOrders, or another assignment of context, to have run
	 * first. Sets isNetError to the opposite of its return value.
	 */
	public boolean check_Internet() {
		this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		this.networkInfo = this.connectivityManager.getActiveNetworkInfo();
		if ((this.networkInfo != null) && (this.networkInfo.isConnectedOrConnecting())) {
			this.isNetError = false;
			return true;
		}
		this.isNetError = true;
		return false;
	}
	
	Gson gson;
	
	public GetOrderDetailsData fetchMyOrders(Context context, String first,String last) {
		// Must happen before sendUrl, because check_Internet reads this.context.
		this.context = context;
		MyOrdersInfo myOrdersInfo = new MyOrdersInfo(first, last);
		JSONObject requestJSON = new RequestFactory().getFinalRequestObject(myOrdersInfo);
		String url = AllURL.NEW_CRM1_URL + Tags.GetAllOrdersWebservice;
		Utility.debugger("Android myorder URL...." + url);
		return (GetOrderDetailsData) sendUrl(url, requestJSON, new GetOrderDetailsData());
	}

	/**
	 * Returns null when offline, with isNetError true, or when the request or mapping throws, with
	 * isOtherError true. isOtherError is reset first so that it reflects only this call. Only the
	 * class of object is used, as Gson's target type.
	 */
	public Object sendUrl(String url, JSONObject job, Object object) {
		this.isOtherError = false;
		Object responseDataGsonVO = null;
		if (check_Internet()) {
			try {
				this.gson = new Gson();
				JSONObject responseJSONObj = HttpConnector.getJSONObject(url, job);
				Utility.debugger("Android myorder requestObject...." + job);
				responseDataGsonVO = (gson.fromJson(responseJSONObj.toString(), object.getClass()));
			} catch (Exception e) {
				this.isOtherError = true;
				e.printStackTrace();
			}
		}
		return responseDataGsonVO;
	}
	
}//end of class
