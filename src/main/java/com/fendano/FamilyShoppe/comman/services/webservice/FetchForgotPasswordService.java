/*
 * Starts a forgot-password request for a user email, sending the device id, device token, device
 * type and a password-available flag along with it. forgotPassword builds the request through
 * generateRequestJSON, posts it with sendRequest, and reads "status" and "msg" from the response's
 * "data" object into a ServerResponseVO. Two optional fields are copied only when the server
 * includes them. The full response is stored as well. Every failure is printed and swallowed, so
 * the caller always receives a ServerResponseVO.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.ForgotPasswordInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchForgotPasswordService {
	public ServerResponseVO forgotPassword(Context context,
			String mStringUrl, String user_email, String mStrDevideId, String mStrDeviceToken, String mStrDeviceType, String mStrPasswordAvailable) {
		ServerResponseVO svo = new ServerResponseVO();

		try {
			JSONObject requestJSON = generateRequestJSON(user_email, mStrDevideId, mStrDeviceToken, mStrDeviceType, mStrPasswordAvailable);

			Utility.debugger("Android requestJSON forgotPassword... "
					+ requestJSON);

			JSONObject responseJSON = sendRequest(mStringUrl, requestJSON,
					context);
			Utility.debugger("Android responseJSON forgotPassword... "
					+ responseJSON);

			// A null response leaves svo at its defaults. A "data" object missing "status" or
			// "msg" throws a JSONException before setData runs, so the raw response is not
			// attached in that case.
			if (responseJSON != null) {

				svo.setStatus(responseJSON.getJSONObject("data").getString(
						"status"));
				svo.setMsg(responseJSON.getJSONObject("data").getString("msg"));
				// password_available and sms_country are optional: when a key is absent, its
				// setter is skipped and the field keeps its default instead of throwing.
				if (responseJSON.getJSONObject("data").has("password_available")) {
					svo.setPasswordavailable(responseJSON.getJSONObject("data").getString("password_available"));
				}
				if (responseJSON.getJSONObject("data").has("sms_country")) {
					svo.setSmscountry(responseJSON.getJSONObject("data").getString("sms_country"));
				}
				svo.setData(responseJSON);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return svo;
	}

	/*
	 * GENERATE REQUEST OBJECT
	 * 
	 */
	public JSONObject generateRequestJSON(String user_email, String mStrDevideId,
			String mStrDeviceToken, String mStrDeviceType, String mStrPasswordAvailable) {
		RequestFactory requestFactory = new RequestFactory();

		// The five parameters are passed to ForgotPasswordInfo in the same order they were
		// received.
		ForgotPasswordInfo reqObj = new ForgotPasswordInfo(user_email,
				mStrDevideId, mStrDeviceToken, mStrDeviceType, mStrPasswordAvailable);

		return requestFactory.getFinalRequestObject(reqObj);
	}

	/*
	 * Send request object
	 */
	public JSONObject sendRequest(String url, JSONObject requestJSON,
			Context context) throws IOException, JSONException
	{
		new ArrayList<>(0);

		try
		{
			Utility.debugger("Android url forgotPassword... " + url);
			Utility.debugger("Android responseJSON forgotPassword... "
					+ requestJSON);

			// Specific exceptions are caught before their superclasses, and each is logged with
			// its own tag and rethrown unchanged.
			return HttpConnector.getJSONObject(url, requestJSON);
		} catch (MalformedURLException e) {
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
	}
}
