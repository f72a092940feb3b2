package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.DeleteAddressInfo;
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
 * Posts a delete-address request to a URL chosen by the caller and wraps the reply in a
 * ServerResponseVO.
 */
public class DeleteAddressService {
	/**
	 * send data to server
	 * @param context context
	 * @param URL URL
	 * @param app_user_id app_user_id
	 * @param email email
	 * @param qes_app_user_token qes_app_user_token
	 * @return ServerResponseVO
	 */
	public ServerResponseVO deleteAddress(Context context,String URL,String app_user_id,String email,String qes_app_user_token) {
		// Returned on every path. Exceptions are printed and swallowed, so callers must read the
		// status to tell success from failure.
		ServerResponseVO responseVO = new ServerResponseVO();
		try {
			JSONObject requestJSON = generateRequestJSON(app_user_id,email,qes_app_user_token);
			Utility.debugger("Android view URL "+URL);
			// The URL is used as passed, without any endpoint path added.
			JSONObject responseJSON = sendRequest(URL, requestJSON, context);
			Utility.debugger("Android responseJSON deleteAddress "+responseJSON);
			// A null reply leaves the object as constructed. A missing "status" or "msg" under
			// "data" throws, and the response may be partly filled.
			if (responseJSON != null) {
				responseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
				responseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
				responseVO.setData(responseJSON);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseVO;
	}
	/**
	 * 
	 * @param app_user_id app_user_id
	 * @param email email
	 * @param qes_app_user_token qes_app_user_token
	 * 
	 * @return rootJsonObject
	 */
	public JSONObject generateRequestJSON(String app_user_id,String email,String qes_app_user_token) {
		DeleteAddressInfo deleteAddressInfo = new DeleteAddressInfo(app_user_id,email,qes_app_user_token);
		return new RequestFactory().getFinalRequestObject(deleteAddressInfo);
	}
	
	/**
	 * send request to server
	 * @param url url
	 * @param req req
	 * @param context Activity
	 * 
	 * @return JSONObject
	 * @throws IOException IOException
	 * @throws MalformedURLException MalformedURLException
	 * @throws SocketTimeoutException SocketTimeoutException
	 * @throws JSONException JSONException
	 */
	public JSONObject sendRequest(String url,JSONObject req,Context context) throws IOException, JSONException
	{

		ArrayList<Object> params = new ArrayList<Object>(0);
		// Handlers log and rethrow the original exception. MalformedURLException and
		// SocketTimeoutException must be caught before IOException, their superclass.
		try{
			Utility.debugger("Android URL req"+req.toString());
			return HttpConnector.getJSONObject(url, req);

		} catch (MalformedURLException e) {
			Utility.debugger("MalformedURLException"); 
			e.printStackTrace();
			throw e;
		}catch (SocketTimeoutException e) {
			Utility.debugger("SocketTimeoutException"); 
			e.printStackTrace();
			throw e;
		}catch (IOException e) {
			Utility.debugger("IOException"); 
			e.printStackTrace();
			throw e;
		}catch (JSONException e) {
			Utility.debugger("JSONException"); 
			e.printStackTrace();
			throw e;
		}catch (Exception e) {
			// Reachable only by unchecked exceptions, so the rethrow compiles without a wider
			// throws clause.
			Utility.debugger("Exception"); 
			e.printStackTrace();
			throw e;
		}
	}
}
