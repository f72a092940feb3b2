/*
 * Fetches currency information for one app user. fetchCurrencyInfo wraps the user id in a request
 * through generateRequestJSON and posts it through sendRequest. It then fills a ServerResponseVO
 * with the "status" and "msg" of the response's "data" object and stores the full response
 * alongside them. Unlike the services that swallow errors, any network or parsing failure is
 * logged and rethrown to the caller.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.GetCurrencyInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchCurrencyService 
{
	public ServerResponseVO fetchCurrencyInfo(Context context, String url , String qes_app_user_id) throws IOException, JSONException 
	{
		ServerResponseVO svo = new ServerResponseVO();
		
		try
		{
			JSONObject requestJSON = generateRequestJSON(qes_app_user_id);
			
			Utility.debugger("Android fetchCurrencyInfo URL..." + url);
			
			JSONObject responseJSON = sendRequest(url, requestJSON, context);
			Utility.debugger("Android responseJSON fetchCurrencyInfo..." + responseJSON);
		
			// With a null response, the default ServerResponseVO is returned untouched. A missing
			// "data", "status" or "msg" raises a JSONException, which is rethrown by the catch
			// below.
			if (responseJSON != null) 
			{
				svo.setStatus(responseJSON.getJSONObject("data").getString("status"));
				svo.setMsg(responseJSON.getJSONObject("data").getString("msg"));
				svo.setData(responseJSON);
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			svo = new ServerResponseVO();
			// Only IOException, JSONException or unchecked exceptions can reach this point, so the
			// declared throws clause covers the rethrow.
			throw e;
		}
		
		return svo;
	}
	
	/*
	 * GENERATE REQUEST OBJECT
	 *  
	 */	
	public JSONObject generateRequestJSON(String qes_app_user_id)
	{		
		RequestFactory requestFactory=new RequestFactory();
		
		// The user id is the only caller-supplied field in the request, and it is passed through
		// to GetCurrencyInfo as given.
		GetCurrencyInfo reqObj=new GetCurrencyInfo(qes_app_user_id);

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
			Utility.debugger("Android URL req..." + requestJSON.toString());

			// Specific exception types are caught before IOException and Exception so that each
			// gets its own log tag. All of them are rethrown unchanged.
			return HttpConnector.getJSONObject(url, requestJSON);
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
