/*
 * Asks the server whether cash on delivery is offered for a pincode and returns its status and
 * message. fetchCODInformation builds the request through generateRequestJSON, which wraps the
 * pincode in a CODCheckInfo for RequestFactory. sendRequest then posts it through HttpConnector,
 * and status and msg are read from the reply's "data" object. sendRequest logs and rethrows every
 * failure, and fetchCODInformation catches them, so the caller always receives a response object
 * to check.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.CODCheckInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchCODInfoService {

	public ServerResponseVO fetchCODInformation(final Context context,
											  String urLStr,
											  String pincode) {
		// Returned on every path; a null reply or any exception leaves status and msg unset, so
		// callers should treat a missing status as a failed check.
		ServerResponseVO responseVO = new ServerResponseVO();
		try
		{
			JSONObject requestObject = generateRequestJSON(pincode);

			Utility.debugger("Android fetchCODInformation URL....."+  urLStr);
			JSONObject responseObject = sendRequest(urLStr, requestObject, context);
			Utility.debugger("Android fetchCODInformation responseJSON....."+  responseObject);

            // Only status and msg are copied; the reply itself is not attached as data, so no
            // other field of it reaches the caller.
            if (responseObject != null) {
                // A reply without "data" throws here and nothing is set; a reply without "msg"
                // leaves the status set but no message.
                responseVO.setStatus(responseObject.getJSONObject("data").getString(
                        "status"));
                responseVO.setMsg(responseObject.getJSONObject("data").getString(
                        "msg"));
            }

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return responseVO;
	}

	/**
	 * The request holds only the pincode, packed in a CODCheckInfo; RequestFactory's result
	 * replaces the empty JSONObject created first.
	 */
	public JSONObject generateRequestJSON(String pinCode) {
		JSONObject requestObject = new JSONObject();
		RequestFactory requestFactory = new RequestFactory();
		CODCheckInfo checkPincodeInfo = new CODCheckInfo(pinCode);
		requestObject = requestFactory.getFinalRequestObject(checkPincodeInfo);
		return requestObject;
	}

	@SuppressWarnings("unused")
	public JSONObject sendRequest(String urLStr, JSONObject requestJSONObj, Context context) throws IOException, JSONException {
		JSONObject jsonObj = null;
		ArrayList<Object> nameValuePairList = new ArrayList<Object>(0);
		try {
			Utility.debugger("Android URL req" + requestJSONObj.toString());

			// The reply from HttpConnector is returned unchanged; any exception from it is logged
			// by type in the catches below and rethrown as the same object.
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
			Utility.debugger("Exception");
			e.printStackTrace();
			throw e;
		} finally {
			nameValuePairList = null;
		}

		return jsonObj;
	}

}
