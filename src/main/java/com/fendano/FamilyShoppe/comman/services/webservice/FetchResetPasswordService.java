package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.ResetPasswordInfo;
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
 * Sends a password change request. resetPassword swallows every exception and always returns a
 * non-null ServerResponseVO.
 */
public class FetchResetPasswordService {

	/*
	 * To generate JsonObject
	 * 
	 * @param userId as String, newPassword as String, oldPassword as String
	 * @return JsonObject
	 */
	public JSONObject generateRequestJSON(String userId,String newPassword, String oldPassword) {
		// generate JSON

		ResetPasswordInfo params = new ResetPasswordInfo(userId,newPassword,oldPassword);
		// ResetPasswordInfo takes the new password before the old one, and callers here pass them
		// in that order.
		JSONObject obj = new RequestFactory().getFinalRequestObject(params);

		return obj;
	}
	
	/*
	 * To parse Reset Password service's json
	 * 
	 * @param appContext, service url, userId, newPassword, oldPassword as String
	 * @return ServerResponseVO
	 */
	public ServerResponseVO resetPassword(Context appContext, String url,
			String userId, String newPassword, String oldPassword) {

		ServerResponseVO responseVO = new ServerResponseVO();
		JSONObject responseJSON = null;
		try {

			// The new password comes before the old one, matching generateRequestJSON.
			JSONObject requestJSON = generateRequestJSON(userId, newPassword,oldPassword);

			responseJSON = sendRequest(url, requestJSON, appContext);
			Utility.debugger("Android responseJSON resetPassword "+ responseJSON);

			if (null != responseJSON) {

				// If "msg" or the "data" object is missing, this throws. The result can then hold
				// status without msg or data, or nothing at all.
				responseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
				responseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
				responseVO.setData(responseJSON);
			}

		} catch (Exception e) {
			
			// The failure is only logged. The caller receives responseVO with whatever fields were
			// set before the exception.
			e.printStackTrace();
			
		}
		return responseVO;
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
			// MalformedURLException and SocketTimeoutException extend IOException, so their catch
			// blocks must precede it. Each block logs and rethrows unchanged.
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
