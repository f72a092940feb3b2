/*
 * Sends a re-order request for one user and order to the re-order web service and returns the
 * parsed order details. reOrders stores the context before calling sendUrl, because check_Internet
 * reads that field to query connectivity. sendUrl returns null when offline (isNetError set). It
 * also returns null when the request or parsing throws (isOtherError set); otherwise it returns
 * the GetOrderDetailsData built by Gson.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderDetailsData;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.ReOrderInfo;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;

import org.json.JSONObject;

public class FetchReOrderService {

	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo ;
		
	Context context;
	Gson gson;
	
	/**
	 * Public flags that callers read after reOrders to tell a connectivity failure from any other
	 * failure.
	 */
	public  boolean isNetError = false;
    public  boolean isOtherError = false;
	
	/**
	 * context must be set before this runs; reOrders sets it.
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
	
	// Re-order a previous order
    public GetOrderDetailsData reOrders(Context context1,String app_user_id,String order_id)
    {
    	this.context = context1;
    	
    	ReOrderInfo params = new ReOrderInfo(app_user_id,order_id);
		JSONObject obj = new RequestFactory().getFinalRequestObject(params);
    	
		Utility.debugger("Android reOrders req....."+obj.toString());
		String url = AllURL.NEW_CRM1_URL + Tags.ReOrderWebservice;
		Utility.debugger("Android reOrders URL....."+url);
		
    	return (GetOrderDetailsData) sendUrl(url,obj,new GetOrderDetailsData());
    }
	
	  // Returns the parsed response, or null when offline or on error
	  public Object sendUrl(String url,JSONObject obj,Object mFillObjectreq)
	    {
	    	isOtherError = false;
	    	// Starts null, so the offline path and a failure before parsing both reach the single
	    	// return with nothing.
	    	Object result = null;
	    	
			if (check_Internet())
			{
						try 
						{
							gson = new Gson();
							JSONObject mJsonResponse = HttpConnector.getJSONObject(url, obj);
							result = gson.fromJson(mJsonResponse.toString(), mFillObjectreq.getClass());
							// The result is assigned before this log line, so if the logging
							// throws, the parsed object is still returned while isOtherError is
							// set.
							Utility.debugger("Android mFillObjectreq....."+result.toString());
						} 
						catch (Exception e) 
						{
							isOtherError = true;
							e.printStackTrace();
						}
			}
			
			return result;
	    }
}
