/*
 * Sends a delete-cart request for one user, item, product and push id, and turns the JSON reply
 * into a ServerResponseVO. deleteCart drives the flow: generateRequestJSON wraps the four values
 * in a DeleteCartInfo and has RequestFactory build the final request, sendRequest posts it through
 * HttpConnector, and the reply's "data" object supplies status and message. sendRequest logs and
 * rethrows network and parse failures, and deleteCart swallows them, so callers get a response
 * object instead of an exception and must check its status.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.DeleteCartInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCartService {

	public ServerResponseVO deleteCart(final Context context,
									   String urLStr,
									   String qes_app_user_id,
									   String item_id,
									   String product_id,
									   String push_id) {
		// Created before the try so that it is still returned when the request or parsing fails;
		// its fields then keep whatever ServerResponseVO starts with.
		ServerResponseVO responseVO = new ServerResponseVO();
		try
		{
			JSONObject requestObject = generateRequestJSON(qes_app_user_id,
					item_id,
					product_id,
					push_id);

			Utility.debugger("jva deleteCart URL "+  urLStr);
			Utility.debugger("Android requestJSON deleteCart "+  requestObject);
			JSONObject responseObject = sendRequest(urLStr, requestObject, context);
			Utility.debugger("Android responseJSON deleteCart "+  responseObject);

			if (responseObject != null)
			{
				// Status is stored before "msg" is read, so a reply whose data object lacks "msg"
				// comes back with a status but no message or data, because the JSONException jumps
				// straight to the catch.
				responseVO.setStatus(responseObject.getJSONObject("data").getString("status"));
				responseVO.setMsg(responseObject.getJSONObject("data").getString("msg"));
				// The whole reply is kept, not only its data object, so callers can read fields
				// beyond status and msg.
				responseVO.setData(responseObject);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return responseVO;
	}

	public JSONObject generateRequestJSON(String qes_app_user_id,
										  String item_id,
										  String product_id,
										  String push_id) {
		JSONObject requestObject = new JSONObject();
		RequestFactory requestFactory = new RequestFactory();
		DeleteCartInfo deleteCartInfo = new DeleteCartInfo(qes_app_user_id,item_id, product_id, push_id);
		requestObject = requestFactory.getFinalRequestObject(deleteCartInfo);
		return requestObject;
	}

	@SuppressWarnings("unused")
	public JSONObject sendRequest(String urLStr, JSONObject requestJSONObj, Context context) throws IOException, JSONException {
		JSONObject jsonObj = null;
		ArrayList<Object> nameValuePairList = new ArrayList<Object>(0);
		try {
			Utility.debugger("Android URL req" + requestJSONObj.toString());

			// MalformedURLException and SocketTimeoutException are caught before IOException
			// because Java rejects a catch for a subclass placed after its superclass; every
			// branch only logs the type name and rethrows the same exception.
			jsonObj = HttpConnector.getJSONObject(urLStr, requestJSONObj);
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
			// Only unchecked exceptions can reach this branch, since the checked ones are caught
			// above and the method declares just IOException and JSONException.
			Utility.debugger("Exception");
			e.printStackTrace();
			throw e;
		} finally {
			nameValuePairList = null;
		}

		return jsonObj;
	}

}
