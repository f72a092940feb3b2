/*
 * Fetches the state list for a code and maps the JSON reply onto a GetStateData with Gson.
 * fetchStateData stores the context, builds the request through RequestFactory and calls sendUrl,
 * which checks connectivity before posting through HttpConnector. Callers read the outcome from
 * the return value and the two public flags: a null result with isNetError set means no network,
 * and with isOtherError set it means the request or parsing failed.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetStateData;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.GetStateInfo;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;

import org.json.JSONObject;

public class FetchStateService {

	public static final String PARAM_CODE = "code";
	public static final String PARAM_DETAILS = "detail";
	public static final String PARAM_NAME = "name";
	public static final String PARAM_REGION_ID = "region_id";

	Gson gson;
	
	/**
	 * check_Internet needs this to be set; fetchStateData assigns it before calling sendUrl.
	 */
	Context mcontext;
	public boolean isNetError = false;
	public boolean isOtherError = false;
    NetworkInfo networkInfo;
    ConnectivityManager connectivityManager;
	
	/**
	 * A network that is still connecting counts as available; the outcome is also recorded in
	 * isNetError.
	 */
	public boolean check_Internet() {
    	connectivityManager = (ConnectivityManager) mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
    	networkInfo = connectivityManager.getActiveNetworkInfo();
        if(networkInfo != null && networkInfo.isConnectedOrConnecting()){
        	isNetError = false;
        	return true;
        }else{
        	isNetError = true;
        	return false;
        }
    }
	
	public GetStateData fetchStateData(Context context, String code) {
		
		mcontext = context;
		
		GetStateData stateResponse = null;
		
		/************ 1. Get State Method ************/
		
		GetStateInfo stateRequest = new GetStateInfo(code);
		JSONObject reqObj = new RequestFactory().getFinalRequestObject(stateRequest);
		
		String URL = AllURL.NEW_CRM1_URL + Tags.GetStatesWebservice;
		Utility.debugger("Android state url......" + URL);
		Utility.debugger("Android state request......" + reqObj);
		
		// The new GetStateData only tells sendUrl which class to build; this instance itself is
		// never filled.
		stateResponse = (GetStateData)sendUrl(URL, reqObj, new GetStateData());
		Utility.debugger("Android state response......" + stateResponse);
		   
		return stateResponse;
	}
	
	/* SEND URL :- this method parses the response into an object of the given object's class; null on failure */
    public Object sendUrl(String url, JSONObject reqObj, Object object){
    	// Reset on each call so an earlier failure is not reported again.
    	isOtherError = false;
        if(check_Internet()){
        	try{
	   			gson = new Gson();
		   		JSONObject jsonObject = HttpConnector.getJSONObject(url, reqObj);
		   	    // Gson creates a new instance of the argument's runtime class from the reply text.
		   	    return gson.fromJson(jsonObject.toString(), object.getClass());
        	}catch (Exception e) {
				isOtherError = true;
				e.printStackTrace();
			}
        }
		return null;
	}
}
