/*
 * Fetches country information from a web service. fetchCountryInfo builds the request JSON with
 * generateRequestJSON, posts it to the caller's URL through sendRequest, and copies the "status"
 * and "msg" of the response's "data" object into a ServerResponseVO together with the whole
 * response. Failures are logged and rethrown, so callers must handle IOException and
 * JSONException. The PARAM_ key constants are not read anywhere in this class.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.GetCountryInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchCountryService
{
	public static final String PARAM_COUNTRY_ID = "country_id";
	public static final String PARAM_ISO2_CODE="iso2_code";
	public static final String PARAM_ISO3_CODE="iso3_code";
	public static final String PARAM_NAME="name";
	public static final String PARAM_DETAILS="detail";
	
	public ServerResponseVO fetchCountryInfo(Context context, String url ) throws IOException, JSONException 
	{
		
		ServerResponseVO svo = new ServerResponseVO();
		
		try
		{
			JSONObject requestJSON = generateRequestJSON();
			
			Utility.debugger("Android fetchCountryInfo URL...." + url);
			
			JSONObject responseJSON = sendRequest(url, requestJSON, context);
			Utility.debugger("Android fetchCountryInfo responseJSON...." + responseJSON);
			
			// A null response returns svo with its default status and message. A response without
			// a "data" object, or whose "data" lacks "status" or "msg", makes getJSONObject or
			// getString throw a JSONException, which the catch below rethrows.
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
			// Rethrowing a caught Exception is allowed under the declared throws clause because
			// the try block can raise only IOException, JSONException or unchecked exceptions.
			throw e;
		}
		
		return svo;
	}
	
	/*
	 * GENERATE REQUEST OBJECT
	 *  
	 */	
	public JSONObject generateRequestJSON()
	{		
		RequestFactory requestFactory=new RequestFactory();
		
		GetCountryInfo reqObj=new GetCountryInfo();

		// The request takes nothing from the caller. Its whole content comes from GetCountryInfo
		// as wrapped by the factory.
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
			Utility.debugger("Android URL req" + requestJSON.toString());

			// Each catch only logs a type tag and rethrows unchanged. MalformedURLException and
			// SocketTimeoutException are subclasses of IOException, so they must stay above the
			// IOException handler or they would be unreachable.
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
