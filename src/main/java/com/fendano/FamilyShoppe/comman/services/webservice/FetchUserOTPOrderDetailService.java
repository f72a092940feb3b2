/*
 * Verifies an order OTP against a URL chosen by the caller. verifyOTP builds the request with
 * generateRequestJSON from the amount, OTP and order id, posts it through sendRequest, then copies
 * data.status, data.msg and, when present, sms_country and otp into a ServerResponseVO together
 * with the full reply. Errors are printed and swallowed, so a failed call returns a VO with
 * nothing or only part of it set.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.VerifyOrderUserOTP;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchUserOTPOrderDetailService {

	public FetchUserOTPOrderDetailService() {
	}

	/**
	 * Values go to VerifyOrderUserOTP by position: amount, OTP, then order id.
	 */
	public JSONObject generateRequestJSON(String mErrorAmount,
			String mStringOtp, String mStringOrderId) {
		RequestFactory requestFactory = new RequestFactory();
		return requestFactory.getFinalRequestObject(new VerifyOrderUserOTP(
				mErrorAmount, mStringOtp, mStringOrderId));
	}

	/************* For Connection ********************/

	public JSONObject sendRequest(String url, JSONObject requeststringJson,
			Context context) throws IOException, JSONException {
		List<String> list = new ArrayList<String>(0);

		JSONObject jsonObject = null;
		try {

			// A null request fails while it is being logged and is rethrown by the general catch
			// below.
			Utility.debugger("Android URL req" + requeststringJson.toString());

			// call Webservice
			jsonObject = HttpConnector.getJSONObject(url, requeststringJson);

		} catch (MalformedURLException e) {
			// Each catch logs the exception's type and rethrows it, so verifyOTP's catch receives
			// it; the subclasses of IOException are caught before IOException itself.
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

		return jsonObject;
	}

	public ServerResponseVO verifyOTP(Context context,String URL,String mErrorAmount,
			String mStringOtp,String mStringOrderId) {
		ServerResponseVO svo = new ServerResponseVO();
		try {
			JSONObject reqObj = generateRequestJSON(mErrorAmount,
					mStringOtp, mStringOrderId);

			// The request is sent before the URL and request are logged, so a call that throws
			// here logs neither.
			JSONObject jsonObject = sendRequest(URL, reqObj, context);

			Utility.debugger("Android verifyOTP url...." + URL);

			Utility.debugger("Android verifyOTP request...." + reqObj);
			Utility.debugger("Android verifyOTP response...." + jsonObject);

			// A null reply leaves the VO empty; a missing data, status or msg throws and stops
			// filling at that point.
			if (jsonObject != null) {
				svo.setStatus(jsonObject.getJSONObject("data").getString(
						"status"));
				svo.setMsg(jsonObject.getJSONObject("data").getString("msg"));
				// sms_country and otp are optional and guarded by has(), unlike status and msg.
				if (jsonObject.getJSONObject("data").has("sms_country"))
					svo.setSmscountry(jsonObject.getJSONObject("data").getString(
						"sms_country"));
				if (jsonObject.getJSONObject("data").has("otp"))
					svo.setOtp(jsonObject.getJSONObject("data").getString(
						"otp"));
				// The full reply is kept so callers can read fields that are not copied above.
				svo.setData(jsonObject);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return svo;
	}

}
