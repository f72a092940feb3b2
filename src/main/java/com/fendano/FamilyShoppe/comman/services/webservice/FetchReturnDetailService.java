/*
 * Builds a return-detail request from a user id, an order id and two further ids, posts it to a
 * fixed endpoint made from AllURL and Tags, and maps the JSON reply onto GetReturnDetailsData with
 * Gson. fetchReturnData must run first because it stores the Context that check_Internet reads
 * inside sendUrl. Failures return null instead of throwing. isNetError is set when no network is
 * up, and isOtherError is set when sending or mapping throws.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetReturnDetailsData;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.GetReturnDetailInfo;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;

import org.json.JSONObject;

public class FetchReturnDetailService 

{

/**
 * Written by check_Internet on every call, so it reflects only the most recent network check.
 */
public boolean isNetError = false;
/**
 * Cleared at the start of each sendUrl call and set only when sending or Gson mapping throws.
 */
public boolean isOtherError = false;
Context context;
ConnectivityManager connectivityManager;
NetworkInfo networkInfo;
Gson gson;

	/**
	 * Needs context to be set first, which fetchReturnData does. With no active network, or one
	 * neither connected nor connecting, it returns false.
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
		else 
		{
			isNetError = true;
			return false;
		}
	}
	
	
	public GetReturnDetailsData fetchReturnData(Context context, String usrID, String ordID,String rID,String pID){
		
		this.context=context;
				
		GetReturnDetailInfo data=new GetReturnDetailInfo(usrID,ordID,rID,pID);
		JSONObject requestJSON= new RequestFactory().getFinalRequestObject(data);
				
		String url=AllURL.NEW_CRM1_URL + Tags.ReturnDetailWebservice;
		Utility.debugger("Android return detail URL.."+url);
		// This empty instance only supplies its class to Gson in sendUrl. The caller receives the
		// new object Gson builds, or null on failure, never this one.
		GetReturnDetailsData responseObject = new GetReturnDetailsData();
		responseObject = (GetReturnDetailsData) sendUrl(url, requestJSON, responseObject);
		return responseObject;
	}
	
	public Object sendUrl(String finalURL, JSONObject JSONrequest,Object responseObject) 
	{
		Object finalObject = null;
		isOtherError = false;
		// Without a network nothing is sent and null is returned, with isNetError true and
		// isOtherError false.
		if (true == check_Internet()) 
		{
			try 
			{
				gson = new Gson();
				JSONObject responseJSON = HttpConnector.getJSONObject(finalURL,JSONrequest);
				Utility.debugger("Android return detail request..." + JSONrequest);
				finalObject = (Object) gson.fromJson(responseJSON.toString(),responseObject.getClass());
				Utility.debugger("Android return detail responseObject..." + responseJSON);
			} 
			catch (Exception e) 
			{
				isOtherError = true;
				e.printStackTrace();
			}

		}
		return finalObject;
	}
	
	
}
