/*
 * Requests the list of language files from the server and turns the reply into LanguageVO entries
 * inside a ServerResponseVO. getLanguageData builds the request from the date and device details,
 * sends it with sendRequest and hands the JSON to parseAllLanguage. parseAllLanguage reads
 * data.status, msg and date and, for any nonzero status, one url and filename per element of the
 * "language" array.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.GetLanguageInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.LanguageVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLanguageService {

	public static final String PARAM_DATE="date";
	
	public static final String PARAM_LANGUAGES="language";
	
	public static final String PARAM_LANGUAGE_FILENAME="filename";
	
	public static final String PARAM_LANGUAGE_URL="url";

	

	
	/**
	 * RequestFactory turns the GetLanguageInfo built from these five values into the final request
	 * body.
	 */
	public JSONObject generateRequestJson(String date,String user_email,String device_id,String device_type,String device_version) {
		RequestFactory requestFactory = new RequestFactory();
		GetLanguageInfo requestVO = new GetLanguageInfo(date,user_email, device_id, device_type, device_version);
		return requestFactory.getFinalRequestObject(requestVO);
	}	
	
	
	
	/**
	 * Any exception from building, sending or parsing is printed and replaced by an empty
	 * ServerResponseVO, so callers get a non-null object without status or data.
	 */
	public ServerResponseVO getLanguageData(Context context, String url,String date,String user_email,String device_id,String device_type,String device_version) {

		ServerResponseVO responseObj = null;
		JSONObject requestJSON = null;
		JSONObject responseJSON = null;
		try {
			requestJSON = generateRequestJson(date,user_email, device_id, device_type, device_version);
			System.out.println("Android  getLanguageData url....."+url);
			System.out.println("Android  getLanguageData requestJSON....."+requestJSON);
			responseJSON=sendRequest(url, requestJSON, context);
			System.out.println("Android  getLanguageData responseJSON....."+responseJSON);
			
			responseObj = parseAllLanguage(context, responseJSON);


		} catch (Exception e) {
			e.printStackTrace();
			responseObj = new ServerResponseVO();

		}

		return responseObj;

	}
	

	
	/**
	 * Status, msg and date are set in that order before the switch; if a later key is missing, the
	 * catch returns the object with only the earlier fields filled and no data.
	 */
	public ServerResponseVO parseAllLanguage(Context context, JSONObject responseJSON) {
		LanguageVO languageVO = null;
		ArrayList<LanguageVO> languageListArray = new ArrayList<LanguageVO>();
		ServerResponseVO parseServerResponse = new ServerResponseVO();
		try {
			JSONObject responseDataJSON;
			responseDataJSON = responseJSON.getJSONObject("data");
			int dataStatus = responseDataJSON.getInt("status");
			parseServerResponse.setStatus(String.valueOf(dataStatus));
			parseServerResponse.setMsg(responseDataJSON
					.getString("msg"));
			parseServerResponse.setDate(responseDataJSON
					.getString(PARAM_DATE));
			// Status 0 sets no data; any other value, not only 1, is treated as success and
			// requires the "language" array.
			switch (dataStatus) {
			case 0:
				languageVO = new LanguageVO();
				languageVO.setStatus(false);
				languageVO.setMsg(responseDataJSON.getString("msg"));

				break;
			default:
				languageVO = new LanguageVO();
				languageVO.setStatus(true);

				JSONArray languageArray = responseDataJSON
						.getJSONArray(PARAM_LANGUAGES);
				// Each element becomes its own LanguageVO, and url and filename are read
				// separately so one missing key leaves just that field unset. Two elements, for
				// example, give a data list of two entries in array order.
				for (int i = 0; i < languageArray.length(); i++) {
					languageVO = new LanguageVO();

					JSONObject languageJSON = languageArray.getJSONObject(i);

					try {
						languageVO.setLangurl(languageJSON.getString(PARAM_LANGUAGE_URL));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						languageVO.setLangfilename(languageJSON.getString(PARAM_LANGUAGE_FILENAME));
					} catch (Exception e) {
						e.printStackTrace();
					}



					languageListArray.add(languageVO);
				}
				parseServerResponse.setData(languageListArray);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			languageVO = new LanguageVO();
			languageVO.setStatus(false);
			languageVO.setMsg("exception");
		}
		return parseServerResponse;

	}


	
	
	/**
	 * Logs the exception type and rethrows it unchanged; the IOException subclasses are caught
	 * before IOException itself.
	 */
	public JSONObject sendRequest(String url, JSONObject requestJsonObject,
			Context mContext) throws IOException, JSONException {

		JSONObject responseJSON = null;
		ArrayList<LanguageVO> languageListArray = new ArrayList<LanguageVO>(0);

		try {

			responseJSON = HttpConnector.getJSONObject(url,requestJsonObject);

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

		return responseJSON;

	}
}
