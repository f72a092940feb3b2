/*
 * Submits a form to a URL chosen by the caller and reports the server's status and message.
 * fetchSubmitForm wraps the fields in a SubmitFormInfo through generateRequestJSON, posts it with
 * sendRequest and copies data.status and data.msg into a ServerResponseVO. Errors never reach the
 * caller: they are printed, and the VO is returned with whatever had been set.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.SubmitFormInfo;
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

public class FetchSubmitFormService {

	public ServerResponseVO fetchSubmitForm(Context context,String mStringUrl, String mStringRequestFormType,String mStringName, 
		String mStringMobileNo, String mStringEmail,
		String mStringGender, String mStringMessage, String mStringFirmName,
		String mStringSubject, String mStringSupplierId, String mStringStateId){

		// Created before the try so that a failed request still returns a VO, only without status
		// or msg.
		ServerResponseVO serverResponseVO = new ServerResponseVO();

		try {
			JSONObject requestJSON = generateRequestJSON(mStringRequestFormType,
				mStringName, mStringMobileNo, mStringEmail, mStringGender,
				mStringMessage, mStringFirmName, mStringSubject,
				mStringSupplierId, mStringStateId);

			Utility.debugger("Android fetchSubmitForm URL....." + mStringUrl);
			Utility.debugger("Android fetchSubmitForm requestJSON....." + requestJSON);

			JSONObject responseJSON = sendRequest(mStringUrl, requestJSON,
				context);
			Utility.debugger("Android fetchSubmitForm responseJSON....." + responseJSON);

			// A null reply leaves the VO empty; a reply without data, status or msg throws into
			// the catch below, possibly after status was already set.
			if (responseJSON != null) {
				serverResponseVO.setStatus(responseJSON.getJSONObject("data")
					.getString("status"));// status
				serverResponseVO.setMsg(responseJSON.getJSONObject("data")
					.getString("msg"));// msg
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return serverResponseVO;
	}

	public JSONObject generateRequestJSON(String mStringRequestFormType,String mStringName, String mStringMobileNo,
		String mStringEmail, String mStringGender, String mStringMessage,
		String mStringFirmName, String mStringSubject,
		String mStringSupplierId, String mStringStateId) {

		RequestFactory requestFactory = new RequestFactory();
		// Arguments go to the SubmitFormInfo constructor by position, form type first and state id
		// last, so the order must match.
		return requestFactory.getFinalRequestObject(new SubmitFormInfo(
				mStringRequestFormType,mStringName, mStringMobileNo, mStringEmail, mStringGender,
				mStringMessage, mStringFirmName, mStringSubject,
				mStringSupplierId, mStringStateId));
	}

	public JSONObject sendRequest(String url, JSONObject requeststringJson,
		Context context) throws IOException, JSONException {
		List<String> list = new ArrayList<String>(0);

		JSONObject jsonObject = null;
		try {

			// The request is logged before it is sent, so a null requeststringJson fails here and
			// is rethrown by the general catch.
			Utility.debugger("Android URL req" + requeststringJson.toString());

			// call Webservice
			jsonObject = HttpConnector.getJSONObject(url, requeststringJson);


		} catch (MalformedURLException e) {
			// Each catch logs the exception's type and rethrows it, so fetchSubmitForm's own catch
			// receives it.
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

}
