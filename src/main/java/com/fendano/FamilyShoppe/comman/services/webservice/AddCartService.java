/*
 * Sends a list of ProductDetailVO items with the user's id, email and token to the add-cart
 * endpoint, and turns the reply into a ServerResponseVO. addCart calls generateRequestJSON, which
 * wraps the arguments in AddToCartVO and lets RequestFactory build the final JSON. It then posts
 * that JSON through sendRequest, which calls HttpConnector, and copies status and msg from the
 * reply's "data" object. addCart catches every exception, so its caller always gets a
 * ServerResponseVO back and never an exception.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.AddToCartVO;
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

public class AddCartService {	
	/**
	 * send data to server
	 * @param context Activity
	 * @param productList productList
	 * @param user_id qes_app_user_id
	 * @param user_email app_user_email
	 * @param qes_app_user_token qes_app_user_token
	 * @return ServerResponseVO
	 */
	public ServerResponseVO addCart(Context context,ArrayList<ProductDetailVO>  productList,String user_id,String user_email,String qes_app_user_token) {
		// Created before the try so that if anything fails, the caller still receives an object
		// whose status and msg were never set, instead of null.
		ServerResponseVO responseVO = new ServerResponseVO();
		try {
			JSONObject req = generateRequestJSON(productList,user_id,user_email,qes_app_user_token);
			Utility.debugger("Android addCart URL..."+AllURL.NEW_CRM1_URL+Tags.AddCartWebservice);
			Utility.debugger("Android addCart req..."+req);
			// The target is AllURL.NEW_CRM1_URL joined with Tags.AddCartWebservice, the same
			// string logged two lines above.
			JSONObject responseJSON = sendRequest(AllURL.NEW_CRM1_URL+Tags.AddCartWebservice, req, context);
			Utility.debugger("Android addCart responseJSON...."+responseJSON);
			// A null reply leaves responseVO empty. A reply without "data", "status" or "msg"
			// throws JSONException into the catch below, so status may be set while msg stays
			// unset.
			if (responseJSON != null) {
				responseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
				responseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
				// Keeps the whole reply so callers can read fields beyond status and msg.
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
	 * @param user_id qes_app_user_id
	 * @param user_email app_user_email
	 * @param qes_app_user_token qes_app_user_token
	 * 
	 * @return request JSON
	 */
	public JSONObject generateRequestJSON(ArrayList<ProductDetailVO> productList,String user_id,String user_email,String qes_app_user_token) {
		AddToCartVO addToCartVO = new AddToCartVO(productList,user_id,user_email,qes_app_user_token);
		// A new RequestFactory is made on every call; the cart payload comes from AddToCartVO.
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
		// Each catch logs the exception's type and rethrows the same object. MalformedURLException
		// and SocketTimeoutException must come before IOException because they are its subclasses.
		try{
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
