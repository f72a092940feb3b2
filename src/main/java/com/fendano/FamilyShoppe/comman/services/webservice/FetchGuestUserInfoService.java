/*
 * Registers or looks up a guest user by name, email and device token. fetchGuestUserInformation
 * builds the request through generateRequestJSON, posts it with sendRequest, and fills a
 * ServerResponseVO from the response's "data" object. It copies the status, qes_app_user_id,
 * is_active and group_id values. Every failure is printed and swallowed, so the caller always gets
 * a ServerResponseVO back. The full response is not stored in it.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.GuestUserInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchGuestUserInfoService 
{
	public ServerResponseVO fetchGuestUserInformation(Context context, String url, String guest_name, String email_id,String device_token)
	{
		ServerResponseVO svo = new ServerResponseVO();
		
		try 
		{
			JSONObject requestJSON = generateRequestJSON(guest_name, email_id, device_token);
			
			Utility.debugger("Android fethGuest URL..." + url);
			Utility.debugger("Android fethGuest request..." + requestJSON);
			
			JSONObject responseJSON = sendRequest(url, requestJSON, context);
			Utility.debugger("Android fethGuest response..." + responseJSON);
			
			// The four fields are read in order and each is required. For example, if "data" has
			// "status" and "qes_app_user_id" but no "is_active", getString throws. The returned
			// object then holds the status and user id, while the active flag and group id stay at
			// their defaults.
			if(responseJSON != null)
			{				
				svo.setStatus(responseJSON.getJSONObject("data").getString("status"));
				svo.setQes_app_user_id(responseJSON.getJSONObject("data").getString("qes_app_user_id"));		
				svo.setIs_active(responseJSON.getJSONObject("data").getString("is_active"));
				svo.setGroup_id(responseJSON.getJSONObject("data").getString("group_id"));
				
				
				svo.setMsg(svo.getMsg());
				
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return svo;
	}
	
	/*
	 * GENERATE REQUEST OBJECT
	 *  
	 */
	public JSONObject generateRequestJSON(String guest_name ,String email_id,String device_token)
	{
		RequestFactory requestFactory=new RequestFactory();
		// The request fields are passed through to GuestUserInfo in the order name, email, token.
		GuestUserInfo reqObj=new GuestUserInfo(guest_name, email_id, device_token);
		return requestFactory.getFinalRequestObject(reqObj);
	}
	
	/*
	 *  Send request object
	 */	
	public JSONObject sendRequest(String url, JSONObject requestJSON, Context context) throws IOException, JSONException
	{
		new ArrayList<>(0);
		
		try
		{
			// This sendRequest does not log the request itself; fetchGuestUserInformation logs the
			// URL and request beforehand.
			JSONObject jsonObject = HttpConnector.getJSONObject(url, requestJSON);
			
			return jsonObject;
		}
		catch (MalformedURLException e)
		{
			Utility.debugger("MalformedURLException");
			e.printStackTrace();
			throw e;
		}
		catch (SocketTimeoutException e)
		{
			Utility.debugger("SocketTimeoutException");
			e.printStackTrace();
			throw e;
		}
		catch (IOException e)
		{
			Utility.debugger("IOException");
			e.printStackTrace();
			throw e;
		}
		catch (JSONException e)
		{
			Utility.debugger("JSONException");
			e.printStackTrace();
			throw e;
		}
		catch (Exception e)
		{
			Utility.debugger("Exception");
			e.printStackTrace();
			throw e;
		}
	}
}
