/*
 * Fetches the list of order reasons for one user from the order reason web service and returns it
 * parsed as GetReasonData. fetchReasonDetail sets the context field that check_Internet needs,
 * builds the request through RequestFactory and delegates to sendUrl. sendUrl returns null when
 * offline (isNetError set) or when the call or parsing throws (isOtherError set).
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetReasonData;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.GetReasonListInfo;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;

import org.json.JSONObject;

public class FetchReasonDetailService {

	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo ;
		
	Context context;
	Gson gson;
	
	/**
	 * Public flags that callers read after fetchReasonDetail to tell a connectivity failure from
	 * any other failure.
	 */
	public  boolean isNetError = false;
    public  boolean isOtherError = false;
	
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
	
	// Getting reason details
    public GetReasonData fetchReasonDetail(Context context1,String app_user_id)
    {
    	// Only its class matters: sendUrl has Gson create a new GetReasonData, so this instance is
    	// never returned.
    	GetReasonData mFillObjectreq = new GetReasonData();
    	
    	// Must come before sendUrl, because check_Internet reads context to reach the connectivity
    	// service.
    	this.context = context1;
    	
    	GetReasonListInfo params = new GetReasonListInfo(app_user_id);
		JSONObject obj = new RequestFactory().getFinalRequestObject(params);
    	
		String url = AllURL.NEW_CRM1_URL + Tags.OrderReasonWebservice;
		Utility.debugger("Android fetchReasonDetail URL.."+url);
		
		Object object = sendUrl(url,obj,mFillObjectreq);
			
		// Casting null gives null, so callers must check for null before using the result.
		return (GetReasonData)object;
    }
    
	  // Returns the parsed response, or null when offline or on error
	  public Object sendUrl(String url,JSONObject obj,Object mFillObjectreq)
	    {
	    	isOtherError = false;
	    	Object result = null;
	    	
			if (check_Internet())
			{
						try 
						{
							gson = new Gson();
							JSONObject mJsonResponse = HttpConnector.getJSONObject(url, obj);
							// Logged only after HttpConnector returns, so a request whose call
							// throws never reaches the log.
							Utility.debugger("Android fetchReasonDetail request..."+obj);
							result = gson.fromJson(mJsonResponse.toString(), mFillObjectreq.getClass());
							// The raw response is logged only when Gson parsing has succeeded.
							Utility.debugger("Android fetchReasonDetail responseObject..."+mJsonResponse);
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
