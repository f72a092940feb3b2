package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.ResendPasswordInfo;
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
 * Sends the forgot-password request. forgotPassword swallows every exception and always returns a
 * non-null ServerResponseVO.
 */
public class FetchResendVerificationPasswordService {

	/*
	 * To parse Forgot Password service's json
	 * 
	 * @param appContext, hostURL, supplierId, user_email, app_user_email,
	 * app_user_user_name, old_password, new_password as String
	 * @return ServerResponseVO
	 */

	public ServerResponseVO forgotPassword(Context appContext, String hostURL,
			String supplierId, String user_email, String app_user_email, String app_user_user_name, String old_password,String new_password) {

		ServerResponseVO responseVO = new ServerResponseVO();

		try {

			// The arguments must keep the order of the ResendPasswordInfo constructor: supplier,
			// user email, app user email, user name, old password, new password.
			JSONObject requestJSON = generateRequestJSON(supplierId, user_email, app_user_email, app_user_user_name, old_password,new_password);
			// The request holds passwords, so only the URL is logged
			Utility.debugger("Android requestforgotPassword..." + hostURL);
			JSONObject responseJSON = sendRequest(hostURL, requestJSON, appContext);
			Utility.debugger("Android responseJSON forgotPassword..." + responseJSON);
			
			// A null response leaves every field at its default.
			if (null != responseJSON) {

				// If "status" is present but "msg" is missing, the exception leaves status set
				// while msg and data stay unset.
				responseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
				responseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
				responseVO.setData(responseJSON);
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// A network failure and an empty reply both return default fields, so callers can tell
		// them apart only by status.
		return responseVO;
	}

	/*
	 * To generate Forgot Password request
	 * 
	 * @param supplierId, user_email, app_user_email, app_user_user_name,
	 * old_password, new_password as String
	 * @return JsonObject
	 */
	public JSONObject generateRequestJSON(String supplierId, String user_email, String app_user_email, String app_user_user_name, String old_password,String new_password) {
		// generate JSON

		ResendPasswordInfo params = new ResendPasswordInfo(supplierId, user_email, app_user_email, app_user_user_name, old_password,new_password);
		// getFinalRequestObject builds the body of the request.
		JSONObject obj = new RequestFactory().getFinalRequestObject(params);

		return obj;
	}

	/*
	 * To send a request JSON to the given URL
	 * 
	 * @param action url, request JSON, app's context
	 * @return JsonObject
	 * @throws IOException,JSONException
	 */
	public JSONObject sendRequest(String actionUrl, JSONObject jsonObj,
			Context context) throws IOException, JSONException {

		ArrayList<Object> postParameters = new ArrayList<Object>(0);
		JSONObject jsonResp = null;
		try {

			// The request holds passwords, so only the URL is logged
			Utility.debugger("Android URL req" + actionUrl);
			jsonResp = HttpConnector.getJSONObject(actionUrl, jsonObj);

		} catch (MalformedURLException e) {
			// These catch blocks must stay above IOException because both are its subclasses. Each
			// one logs the type name and rethrows the same exception.
			Utility.debugger("MalformedURLException");
			e.printStackTrace();
			throw e;
		} catch (SocketTimeoutException e) {
			Utility.debugger("SocketTimeoutException");
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			Utility.debugger("IOException");
			e.printStackTrace();
			throw e;
		} catch (JSONException e) {
			Utility.debugger("JSONException");
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			Utility.debugger("Exception");
			e.printStackTrace();
			throw e;
		}

		return jsonResp;
	}

}
