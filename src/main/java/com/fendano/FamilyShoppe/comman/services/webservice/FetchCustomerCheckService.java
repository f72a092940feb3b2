/*
 * Asks a web service for the status of a customer, identified by a customer id and an app user
 * email. fetchCustomerCheckInformation builds the request through generateRequestJSON and posts it
 * with sendRequest. It copies only the "status" and "msg" of the response's "data" object into a
 * ServerResponseVO; the full response is not kept. Every failure is printed and swallowed, so
 * callers always get a ServerResponseVO back and must judge success from its status.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.CheckCustomerStatus;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchCustomerCheckService {
	public ServerResponseVO fetchCustomerCheckInformation(Context context,String url, String customer_id, String app_user_email_id) {
		ServerResponseVO svo = new ServerResponseVO();

		try {
			JSONObject requestJSON = generateRequestJSON(customer_id,app_user_email_id);

			Utility.debugger("Android fetchCustomerCheckInformation URL....." + url);

			JSONObject responseJSON = sendRequest(url, requestJSON, context);
			Utility.debugger("Android fetchCustomerCheckInformation responseJSON....." + responseJSON);
			// Status is set before msg. If "data" has a "status" but no "msg", the returned object
			// carries the status with the default message.
			if (responseJSON != null) {
				svo.setStatus(responseJSON.getJSONObject("data").getString("status"));
				svo.setMsg(responseJSON.getJSONObject("data").getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return svo;
	}

	/*
	 * GENERATE REQUEST OBJECT
	 */
	public JSONObject generateRequestJSON(String customer_id,String app_user_email_id)
	{
		RequestFactory requestFactory = new RequestFactory();

		CheckCustomerStatus reqObj = new CheckCustomerStatus(customer_id,app_user_email_id);

		return requestFactory.getFinalRequestObject(reqObj);
	}

	/*
	 * Send request object
	 */
	public JSONObject sendRequest(String url, JSONObject requestJSON, Context context) throws IOException, JSONException
	{
		new ArrayList<>(0);

		try
		{
			Utility.debugger("Android URL req" + requestJSON.toString());

			// The exceptions rethrown below reach only the catch in fetchCustomerCheckInformation,
			// which absorbs them.
			JSONObject jsonObject = HttpConnector.getJSONObject(url, requestJSON);

			return jsonObject;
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
