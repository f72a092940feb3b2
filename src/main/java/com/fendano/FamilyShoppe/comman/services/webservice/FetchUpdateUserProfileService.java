/*
 * Sends a user's edited profile to a URL chosen by the caller and returns the server's answer.
 * fetchUpdateUserProfileInfo builds the request through generateRequestJSON and
 * UpdateUserProfileInfo, logs the fields, posts it with sendRequest and reads data.status and
 * data.msg into a ServerResponseVO. The whole reply is also kept as the VO's data, so callers can
 * read the updated profile from it. Exceptions are printed and swallowed, so callers get an empty
 * or partly filled VO rather than an error.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.UpdateUserProfileInfo;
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

public class FetchUpdateUserProfileService {
	
	/**
	 * Country and state each arrive as both a name and an id; all fifteen values are plain strings
	 * passed by position, so swapping two still compiles but sends the wrong fields.
	 */
	public ServerResponseVO fetchUpdateUserProfileInfo(Context context,String mStringUrl,String mStringSupplierId,
				String mStringFirstName,String mStringLastName, String mStringAdd1,String mStringAdd2, String mStringMobileNo,
				String mStringCountry,String mStringCountryID,String mStringState,String mStringStateID,String mStringCity,
				String mStringZipCode,String mStringCompanyName,String mStringContactNo,String mStringPhoneCode) {

				// Created before the try so it is returned even when building, sending or parsing
				// fails.
				ServerResponseVO svo = new ServerResponseVO();

					try {
						JSONObject reqObj = generateRequestJSON(mStringSupplierId,mStringFirstName,
						mStringLastName,mStringAdd1,mStringAdd2, mStringMobileNo,
						mStringCountry,mStringCountryID,mStringState,mStringStateID,
						mStringCity,mStringZipCode,mStringCompanyName,mStringContactNo,mStringPhoneCode);

						// Logs the URL and every field except the supplier id, after the request
						// is built and before it is sent.
						Utility.debugger("Android update URL " + mStringUrl);
						Utility.debugger("Android mStringFirstName " + mStringFirstName);
						Utility.debugger("Android mStringLastName " + mStringLastName);

						Utility.debugger("Android mStringAdd1 " + mStringAdd1);
						Utility.debugger("Android mStringAdd2 " + mStringAdd2);
						Utility.debugger("Android mStringMobileNo " + mStringMobileNo);
						Utility.debugger("Android mStringCountry " + mStringCountry);
						Utility.debugger("Android mStringCountryID " + mStringCountryID);
						Utility.debugger("Android mStringState " + mStringState);

						Utility.debugger("Android mStringStateID " + mStringStateID);
						Utility.debugger("Android mStringCity " + mStringCity);
						Utility.debugger("Android mStringZipCode " + mStringZipCode);
						Utility.debugger("Android mStringCompanyName " + mStringCompanyName);
						Utility.debugger("Android mStringContactNo " + mStringContactNo);
						Utility.debugger("Android mStringPhoneCode " + mStringPhoneCode);

						JSONObject jsonObject = sendRequest(mStringUrl, reqObj,
						context);
					Utility.debugger("Android responseJSON fetchUpdateUserProfileInfo " + jsonObject);

		// A null reply leaves the VO empty; missing data, status or msg throws into the catch
		// below, possibly after status was set, and data is then not stored.
		if (jsonObject != null) {
			svo.setStatus(jsonObject.getJSONObject("data").getString("status"));
			svo.setMsg(jsonObject.getJSONObject("data").getString("msg"));
			// set updatedProfleInfo object
			svo.setData(jsonObject);
		}
	} catch (Exception e) {
		e.printStackTrace();
	}

	return svo;

	}

	public JSONObject generateRequestJSON(String mStringSupplierId,String mStringFirstName,
				String mStringLastName, String mStringAdd1,
				String mStringAdd2, String mStringMobileNo,
				String mStringCountry, String mStringCountryID,
				String mStringState, String mStringStateID,
				String mStringCity, String mStringZipCode,
				String mStringCompanyName, String mStringContactNo,
				String mStringPhoneCode) {

	RequestFactory requestFactory = new RequestFactory();
	// Arguments go to UpdateUserProfileInfo by position, supplier id first and phone code last,
	// matching this method's parameter order.
	return requestFactory.getFinalRequestObject(new UpdateUserProfileInfo(
	mStringSupplierId,mStringFirstName, mStringLastName,mStringAdd1,mStringAdd2, mStringMobileNo,
	mStringCountry, mStringCountryID,mStringState,mStringStateID,mStringCity,
	mStringZipCode,mStringCompanyName, mStringContactNo, mStringPhoneCode));
	}
	
	/************* For Connection ********************/



	public JSONObject sendRequest(String url, JSONObject requeststringJson,
	Context context) throws IOException, JSONException {
	
	List<String> list = new ArrayList<String>(0);
	JSONObject jsonObject = null;
	try {

		// Logging the request first means a null request fails here and is rethrown by the general
		// catch.
		Utility.debugger("Android URL req" + requeststringJson.toString());

		// call Webservice
		jsonObject = HttpConnector.getJSONObject(url, requeststringJson);


	} catch (MalformedURLException e) {
	// Each catch logs the exception's type and rethrows it unchanged; the IOException subclasses
	// come first, then IOException, JSONException and any other exception.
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

		// HttpConnector's result is returned as is to fetchUpdateUserProfileInfo, which checks it
		// for null.
		return jsonObject;
		}
}
