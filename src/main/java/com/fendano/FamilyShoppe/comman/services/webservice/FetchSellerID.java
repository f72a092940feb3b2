/*
 * Asks the server for a seller id given a site id and a store contact id, and returns status, msg
 * and seller_id from the reply's "data" object in a ServerResponseVO. fetchSellerIDInformation
 * builds the request with generateRequestJSON and posts it with sendRequest. It absorbs every
 * failure, so callers always get a VO back, possibly empty or partly filled.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.FetchSellerIDInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Seller id service.
 */
public class FetchSellerID
{
	
	/**
	 * <p>
	 * Provides the seller id information.
	 * </p>
	 * 
	 * @return the seller id response
	 */
	public ServerResponseVO fetchSellerIDInformation(final Context context, final String url, 
			final String siteID, String storeContactID)
	{
		JSONObject requestJSON = null;
		JSONObject responseJSON = null;
		// Created before the try so a VO is returned even when building, sending or parsing fails.
		// With no response it stays empty.
		ServerResponseVO serverResponseVO = new ServerResponseVO();
		try
		{
			requestJSON = generateRequestJSON(siteID, storeContactID);
			Utility.debugger("Android fetchSellerIDInformation URL....."+url);
			responseJSON = sendRequest(url, requestJSON, context);
			Utility.debugger("Android fetchSellerIDInformation responseJSON....."+responseJSON);
			if (null != responseJSON)
			{
				// status, msg and seller_id are set in that order. A missing key throws and stops
				// there, so a reply lacking seller_id still yields status and msg.
				serverResponseVO.setStatus(responseJSON.getJSONObject(
						"data").getString("status"));
				serverResponseVO.setMsg(responseJSON.getJSONObject(
						"data").getString("msg"));
				serverResponseVO.setSeller_id(responseJSON.getJSONObject
						("data").getString("seller_id"));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return serverResponseVO;
	}
	
	/**
	 * <p>
	 * Gives request JSONObject for this service.
	 * </p>
	 * 
	 * @return the request json object
	 */
	public JSONObject generateRequestJSON(final String siteID, String storeContactID)
	{
		// The final request shape is decided by RequestFactory. This method only chooses the
		// FetchSellerIDInfo payload.
		RequestFactory finalObj = new RequestFactory();
		return finalObj.getFinalRequestObject(new FetchSellerIDInfo(siteID, storeContactID));
	}
	
	/**
	 * Posts the request JSON to the given URL and returns the response.
	 * 
	 * @return the JSON object
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 * @throws JSONException
	 */
	public JSONObject sendRequest(final String url,
			JSONObject requestJSONObject,Context context) throws IOException,JSONException
	{
		JSONObject responseForceMobObJsonObject = null;
		
		@SuppressWarnings("rawtypes")
		ArrayList parentDataList = new ArrayList(0);
		
		try
		{
		
			// toString() runs inside the try, so a null request is logged as "Exception" and its
			// NullPointerException rethrown.
			Utility.debugger("Android URL req"+requestJSONObject.toString());
			// Failures are logged by kind and rethrown unchanged, with subclasses caught before
			// IOException. fetchSellerIDInformation catches all of them.
			responseForceMobObJsonObject = HttpConnector.getJSONObject(
					url, requestJSONObject);
		
		}
		catch (MalformedURLException exception)
		{
			Utility.debugger("MalformedURLException");		
			exception.printStackTrace();
			throw exception;
		}
		catch (SocketTimeoutException exception)
		{
			Utility.debugger("SocketTimeoutException");	
			exception.printStackTrace();
			throw exception;
		}
		catch (IOException exception)
		{
			Utility.debugger("IOException");	
			exception.printStackTrace();
			throw exception;
		}
		catch (JSONException exception)
		{
			Utility.debugger("JSONException");	
			exception.printStackTrace();
			throw exception;
		}
		catch (Exception exception)
		{
			Utility.debugger("Exception");	
			exception.printStackTrace();
			throw exception;
		}
		return responseForceMobObJsonObject;
	}
}
