/*
 * Adds a list of ProductVO items to the user's wishlist on the server and reports the outcome as a
 * ServerResponseVO. addWishlist builds the request with generateRequestJSON (AddToWishlistVO
 * passed through RequestFactory), posts it through sendRequest to the wishlist endpoint, and reads
 * status and msg from the reply's "data" object. Exceptions from building, sending or parsing are
 * caught in addWishlist, so the method always returns a ServerResponseVO.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.AddToWishlistVO;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ProductVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddWishlistService {
	/**
	 * send data to server
	 * @param context Activity
	 * @param productList productList
	 * @param user_id qes_app_user_id
	 * @param user_email app_user_email
	 * @param qes_app_user_token qes_app_user_token
	 * @return ServerResponseVO
	 */
	public ServerResponseVO addWishlist(Context context,ArrayList<ProductVO>  productList,String user_id,String user_email,String qes_app_user_token) {
		// Made before the try so a failed call still returns a non-null object with empty fields.
		ServerResponseVO responseVO = new ServerResponseVO();
		try {
			JSONObject req = generateRequestJSON(productList,user_id,user_email,qes_app_user_token);
			// Only the URL is logged here; sendRequest logs the request body itself.
			Utility.debugger("Android addWishlist URL " + AllURL.NEW_CRM1_URL + Tags.AddWishlistWebservice);
			// The endpoint is AllURL.NEW_CRM1_URL joined with Tags.AddWishlistWebservice.
			JSONObject responseJSON = sendRequest(AllURL.NEW_CRM1_URL + Tags.AddWishlistWebservice, req, context);
			Utility.debugger("Android addWishlist responseJSON " + responseJSON);
			// With a null reply nothing is copied. A missing "data", "status" or "msg" raises
			// JSONException, which lands in the catch below.
			if (responseJSON != null) {
				responseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
				responseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
				// The full reply is kept so callers can read any other fields it carries.
				responseVO.setData(responseJSON);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseVO;
	}

	/**
	 * 
	 * @param productList productList
	 * @param user_id user_id
	 * @param user_email user_email
	 * @param qes_app_user_token qes_app_user_token
	 * 
	 * @return rootJsonObject
	 */
	public JSONObject generateRequestJSON(ArrayList<ProductVO> productList,String user_id,String user_email,String qes_app_user_token) {
		// AddToWishlistVO bundles the product list and credentials, and RequestFactory converts it
		// to the request JSON.
		AddToWishlistVO addToWishlistVO = new AddToWishlistVO(productList,user_id,user_email,qes_app_user_token);
		return new RequestFactory().getFinalRequestObject(addToWishlistVO);
	}

	/**
	 * send request to server
	 * @param url url
	 * @param req req
	 * @param context Activity
	 * 
	 * @return JSONObject
	 * @throws IOException IOException
	 * @throws MalformedURLException MalformedURLException
	 * @throws SocketTimeoutException SocketTimeoutException
	 * @throws JSONException JSONException
	 */
	public JSONObject sendRequest(String url,JSONObject req,Context context) throws IOException, JSONException
	{

		ArrayList<Object> params = new ArrayList<Object>(0);
		try{
			// Logging req.toString() throws NullPointerException when req is null; that is caught
			// by the final catch and rethrown.
			Utility.debugger("Android URL req"+req.toString());
			return HttpConnector.getJSONObject(url, req);

		} catch (MalformedURLException e) {
			Utility.debugger("MalformedURLException"); 
			e.printStackTrace();
			throw e;
		}catch (SocketTimeoutException e) {
			Utility.debugger("SocketTimeoutException"); 
			e.printStackTrace();
			throw e;
		}catch (IOException e) {
			Utility.debugger("IOException"); 
			e.printStackTrace();
			throw e;
		}catch (JSONException e) {
			Utility.debugger("JSONException"); 
			e.printStackTrace();
			throw e;
		}catch (Exception e) {
			Utility.debugger("Exception"); 
			e.printStackTrace();
			throw e;
		}
	}
}
