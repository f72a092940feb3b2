package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.AddReviewInfo;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts one product review, together with the user's id, email and token, to the review endpoint.
 */
public class AddReviewService {
	/**
	 * send data to server
	 * @param context Activity
	 * 
	 * @param qes_app_user_id qes_app_user_id
	 * @param app_user_email app_user_email
	 * @param qes_app_user_token qes_app_user_token
	 * 
	 * @param product_id product_id
	 * @param rating rating
	 * @param review_title review_title
	 * @param review_description review_description
	 * @param profile_image profile_image
	 * 
	 * @return ServerResponseVO
	 */
	public ServerResponseVO addReview(Context context,String qes_app_user_id,String app_user_email,String qes_app_user_token,String product_id,String rating,String review_title,String review_description,String profile_image) {
		// The same object is returned whether or not the request succeeded. Exceptions are printed
		// and swallowed, so callers check its status instead.
		ServerResponseVO responseVO = new ServerResponseVO();
		try {
			JSONObject req = generateRequestJSON(qes_app_user_id,app_user_email,qes_app_user_token,product_id,rating,review_title,review_description,profile_image);
			Utility.debugger("Android addReview URL " + AllURL.NEW_CRM1_URL + Tags.AddReviewWebservice);
			Utility.debugger("Android addReview req" + req);
			JSONObject responseJSON = sendRequest(AllURL.NEW_CRM1_URL + Tags.AddReviewWebservice, req, context);
			// Status and msg are both required under "data". If either is missing, getString
			// throws and the response keeps whatever was set before that.
			if (responseJSON != null) {
				responseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
				responseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
				responseVO.setData(responseJSON);
			}
			// Logged only after parsing, so when parsing throws, the raw reply never reaches the
			// log.
			Utility.debugger("Android addReview response...." + responseJSON);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseVO;
	}
	
	/**
	 * 
	 * @param qes_app_user_id qes_app_user_id
	 * @param app_user_email app_user_email
	 * @param qes_app_user_token qes_app_user_token
	 * 
	 * @param product_id product_id
	 * @param rating rating
	 * @param review_title review_title
	 * @param review_description review_description
	 * @param profile_image profile_image
	 * 
	 * @return request JSON
	 */
	public JSONObject generateRequestJSON(String qes_app_user_id,String app_user_email,String qes_app_user_token,String product_id,String rating,String review_title,String review_description,String profile_image) {
		// Every argument, including rating, is a String. The order must match AddReviewInfo's
		// constructor exactly, because a swapped pair still compiles.
		AddReviewInfo addToCartVO = new AddReviewInfo(qes_app_user_id,app_user_email,qes_app_user_token,product_id,rating,review_title,review_description,profile_image);
		return new RequestFactory().getFinalRequestObject(addToCartVO);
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
		// Unlike the other services, the request body is not logged here. Handlers log the type
		// and rethrow the same exception, and the two IOException subclasses must stay ahead of
		// IOException.
		try{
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
			// Reached only by unchecked exceptions, so the rethrow fits the declared throws
			// clause.
			Utility.debugger("Exception"); 
			e.printStackTrace();
			throw e;
		}
	}
	
}
