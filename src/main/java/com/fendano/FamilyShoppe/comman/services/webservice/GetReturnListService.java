/*
 * Fetches the return requests for one user email and converts them to ReturnListVO entries inside
 * a ServerResponseVO. getAllReturnData builds the request, sends it with sendRequest and hands the
 * reply to parseAllCartData. parseAllCartData reads data.status and msg and, for any nonzero
 * status, makes one entry per element of the array stored under the "reason" key.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.GetReturnListInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ReturnListVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetReturnListService {

	/**
	 * Keys inside each return entry; PARAM_STATUS is also the key of the top-level status inside
	 * "data".
	 */
	public static final String PARAM_RETURN_ID = "return_id";
	public static final String PARAM_ORDER_ID = "order_id";
	public static final String PARAM_STATUS = "status";
	public static final String PARAM_PRODUCT_ID = "product_id";
	public static final String PARAM_REQUEST_DATE = "request_date";
	public static final String PARAM_REASON = "reason";

	/**
	 * The email is wrapped in a GetReturnListInfo, and RequestFactory builds the final request
	 * body from it.
	 */
	public JSONObject generateRequestJson(String user_email) {
		RequestFactory requestFactory = new RequestFactory();
		GetReturnListInfo requestVO = new GetReturnListInfo(user_email);
		return requestFactory.getFinalRequestObject(requestVO);
	}

	/**
	 * Failures anywhere in request, transport or parsing are printed and turned into an empty
	 * ServerResponseVO, so callers never receive null and must check the status.
	 */
	public ServerResponseVO getAllReturnData(Context context, String url, String email) {

		ServerResponseVO responseObj = null;
		JSONObject requestJSON = null;
		JSONObject responseJSON = null;
		try {
			requestJSON = generateRequestJson(email);
			Utility.debugger("Android getAllReturnData URL..." + url);
			Utility.debugger("Android getAllReturnData request..."
					+requestJSON);
			responseJSON = sendRequest(url, requestJSON, context);
			Utility.debugger("Android getAllReturnData response..."
					+ responseJSON);
			responseObj = parseAllCartData(context, responseJSON);

		} catch (Exception e) {
			e.printStackTrace();
			responseObj = new ServerResponseVO();

		}

		return responseObj;

	}

	public ServerResponseVO parseAllCartData(Context context, JSONObject responseJSON) {
		ReturnListVO returnListVO = null;
		ArrayList<ReturnListVO> returnListArray = new ArrayList<ReturnListVO>();
		ServerResponseVO parseServerResponse = new ServerResponseVO();
		// Status and msg are set before the switch; if "msg" or the array is missing, the catch
		// returns the object with the fields set so far and no data.
		try {
			JSONObject responseDataJSON;
			responseDataJSON = responseJSON.getJSONObject("data");
			int dataStatus = responseDataJSON.getInt(PARAM_STATUS);
			parseServerResponse.setStatus(String.valueOf(dataStatus));
			parseServerResponse.setMsg(responseDataJSON
					.getString("msg"));
			// A status of 0 leaves data unset; every other value is treated as success and expects
			// the "reason" array.
			switch (dataStatus) {
			case 0:
				returnListVO = new ReturnListVO();
				returnListVO.setmABooleanStatus(false);
				returnListVO.setMsg(responseDataJSON.getString("msg"));

				break;
			default:
				returnListVO = new ReturnListVO();
				returnListVO.setmABooleanStatus(true);

				JSONArray returnArray = responseDataJSON
						.getJSONArray(PARAM_REASON);
				// Each array element yields a new ReturnListVO, added in array order. Its five
				// fields are read in separate tries, so a missing key leaves only that field
				// unset. For example, an element with return_id and order_id but no status still
				// appears in the list, with its status never set.
				for (int i = 0; i < returnArray.length(); i++) {
					returnListVO = new ReturnListVO();

					JSONObject languageJSON = returnArray.getJSONObject(i);

					try {
						returnListVO.setReturn_id(languageJSON.getString(GetReturnListService.PARAM_RETURN_ID));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						returnListVO.setOrder_id(languageJSON.getString(GetReturnListService.PARAM_ORDER_ID));
					} catch (Exception e) {
						e.printStackTrace();
					}
                    try {
						returnListVO.setStatus(languageJSON.getString(GetReturnListService.PARAM_STATUS));
					} catch (Exception e) {
						e.printStackTrace();
					}
                    try {
						returnListVO.setProduct_id(languageJSON.getString(GetReturnListService.PARAM_PRODUCT_ID));
					} catch (Exception e) {
						e.printStackTrace();
					}
                    try {
						returnListVO.setRequest_date(languageJSON.getString(GetReturnListService.PARAM_REQUEST_DATE));
					} catch (Exception e) {
						e.printStackTrace();
					}




					returnListArray.add(returnListVO);
				}
				parseServerResponse.setData(returnListArray);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			returnListVO = new ReturnListVO();
			returnListVO.setmABooleanStatus(false);
			returnListVO.setMsg("exception");
		}
		return parseServerResponse;

	}

	/**
	 * Logs which exception type occurred and rethrows it; MalformedURLException and
	 * SocketTimeoutException come before IOException because they extend it.
	 */
	public JSONObject sendRequest(String url, JSONObject requestJsonObject,
			                      Context mContext) throws IOException, JSONException {

		JSONObject responseJSON = null;
		ArrayList<ReturnListVO> returnListArray = new ArrayList<ReturnListVO>(0);

		try {

			Utility.debugger("Android URL req" + requestJsonObject.toString());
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
