/*
 * Sends a cart update to the server's update-cart endpoint and turns the reply's status and
 * message into a ServerResponseVO. updateCart takes an already serialized request, parses it,
 * posts it through sendRequest and copies data.status and data.msg. generateRequestJSON builds a
 * request object from the token, userId, deviceId and productList fields, which this class never
 * assigns.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.gsonvo.StoreCategoryVO;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.UpdateCartVO;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCartService {

	/**
	 * Package-private and null until set from within the same package; generateRequestJSON passes
	 * them as they are.
	 */
	String token, userId, deviceId;
	ArrayList<ProductDetailVO> productList;

	public JSONObject generateRequestJSON() {
		RequestFactory lRequestFactory=new RequestFactory();
		UpdateCartVO updateCartVO = new UpdateCartVO(productList, userId, deviceId,
				token);
		return lRequestFactory.getFinalRequestObject(updateCartVO);
	}

	/**
	 * Returns a ServerResponseVO in every case; on any failure its fields keep whatever was set
	 * before the failure.
	 */
	public ServerResponseVO updateCart(Context context, String requestString) {
		ServerResponseVO serverResponseVO = new ServerResponseVO();
		JSONObject request;
		JSONObject response = null;
		try {
			// Text that is not valid JSON throws JSONException here, which is caught below, so
			// nothing is sent.
			request = new JSONObject(requestString);
			Utility.debugger("Android update url..."
					+ AllURL.NEW_CRM1_URL + Tags.UpdateCartWebservice);
			Utility.debugger("Android update requestJSON..."
					+ request.toString());

			response = sendRequest(AllURL.NEW_CRM1_URL
					+ Tags.UpdateCartWebservice, request, context);

			Utility.debugger("Android update " + response);

			// A null reply leaves the response object with its default values.
			if (response != null) {
				// getString also turns a numeric status into text. If status is present but msg is
				// missing, status is set and the JSONException skips the msg and data steps.
				serverResponseVO.setStatus(response.getJSONObject("data")
						.getString("status"));
				serverResponseVO.setMsg(response.getJSONObject("data")
						.getString("msg"));
				serverResponseVO.setData(response);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return serverResponseVO;

	}

	/**
	 * This will call the HttpConnector which will send the data to server and
	 * return the response from server
	 */
	public JSONObject sendRequest(String pUrl, JSONObject pjsonObjectRequest,
			Context pContext) throws IOException, JSONException {
		JSONObject jObjectResponse = null;
		ArrayList<StoreCategoryVO> lStoreCategory = new ArrayList<StoreCategoryVO>(
				0);
		// Logs each failure under its own tag and rethrows it unchanged; the subclass catches must
		// come before IOException.
		try {
			jObjectResponse = HttpConnector.getJSONObject(pUrl,
					pjsonObjectRequest);
		} catch (MalformedURLException me) {
			Utility.debugger("MalformedURLException");
			me.printStackTrace();
			throw me;
		} catch (SocketTimeoutException se) {
			Utility.debugger("SocketTimeoutException");
			se.printStackTrace();
			throw se;
		} catch (IOException ioe) {
			Utility.debugger("IOException");
			ioe.printStackTrace();
			throw ioe;
		} catch (JSONException je) {
			Utility.debugger("JSONException");
			je.printStackTrace();
			throw je;
		} catch (Exception e) {
			Utility.debugger("Exception");
			e.printStackTrace();
			throw e;
		}

		return jObjectResponse;
	}

}
