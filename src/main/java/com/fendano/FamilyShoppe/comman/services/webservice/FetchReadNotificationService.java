/*
 * Marks a notification as read on the server. generateRequestJSON wraps the user id and
 * notification id through RequestFactory, sendRequest posts the request with HttpConnector, and
 * readNotification copies status and msg from the response's "data" object into a ServerResponseVO
 * along with the whole response. Unlike the Gson-based services here, it has no connectivity check
 * and no error flags. Each failure is printed and then thrown on to the caller.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.ReadNotificationInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchReadNotificationService {
	
	/*
	 * To generate JsonObject
	 * 
	 * @param userId as String, notification_id as String
	 * @return JsonObject
	 */
	public JSONObject generateRequestJSON(String userId, String notification_id) {
		// generate JSON

		ReadNotificationInfo params = new ReadNotificationInfo(userId,notification_id);
		JSONObject obj = new RequestFactory().getFinalRequestObject(params);

		return obj;
	}
	
	/*
	 * To parse readNotification service's json
	 * 
	 * @param appContext, service url, userId, notification_id as String
	 * @return ServerResponseVO
	 * @throws IOException,JSONException
	 */
	public ServerResponseVO readNotification(Context appContext, String url,
			String userId, String notification_id) throws IOException, JSONException {

		// Returned empty when sendRequest gives null without throwing.
		ServerResponseVO responseVO = new ServerResponseVO();
		JSONObject responseJSON = null;
		try {

			JSONObject requestJSON = generateRequestJSON(userId,notification_id);

			Utility.debugger("Android readNotification URL "+ url);
			responseJSON = sendRequest(url, requestJSON, appContext);
			Utility.debugger("Android readNotification response "+ responseJSON);

			if (null != responseJSON) {

				// getJSONObject and getString throw JSONException when "data", "status" or "msg"
				// is absent, and the catch below passes that on.
				responseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
				responseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
				responseVO.setData(responseJSON);
			}

		} catch (Exception e) {
			
			e.printStackTrace();
			new ServerResponseVO();
			// Java's precise rethrow lets this compile although the catch names Exception: e is
			// limited to what the try can throw, which is IOException, JSONException or unchecked
			// exceptions.
			throw e;
			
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

			Utility.debugger("Android URL req" + jsonObj.toString());
			// Each catch below logs the exception's type name and rethrows it unchanged, so
			// callers still see the exact type. MalformedURLException and SocketTimeoutException
			// are subclasses of IOException, so they must be caught before it.
			jsonResp = HttpConnector.getJSONObject(actionUrl, jsonObj);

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

		return jsonResp;
	}
}
