/*
 * Sends login credentials and device details to a caller-given URL. It copies status, msg, an
 * optional password_available value and the whole reply into a ServerResponseVO.
 * fetchLoginUserInformation builds the body through generateRequestJSON and posts it with
 * sendRequest. Any failure is caught and printed, and the VO comes back empty or partly filled.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.LoginUserInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchLoginUserInfoService {
	
	   
	public ServerResponseVO fetchLoginUserInformation(Context context, String loginURL,String email , String password,
			String deviceuniqueid,String device,String version, String devicetoken, String language) {
		ServerResponseVO responseVO = new ServerResponseVO();
		try{
			JSONObject responseJSON = sendRequest(loginURL, generateRequestJSON( email, password,
					deviceuniqueid, device, version, devicetoken, language), context);
			
			Utility.debugger("Android responseJSON fetchLoginUserInformation "+responseJSON);
			
			// A null reply leaves the VO empty. If data, status or msg is missing, getString
			// throws and only the fields set before that point remain.
			if(responseJSON != null){
				responseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
				responseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
				
				// The has() check guards the optional key, so a reply without password_available
				// still reaches setData.
				if(responseJSON.getJSONObject("data").has("password_available")){
					responseVO.setPasswordavailable(responseJSON.getJSONObject("data").getString("password_available"));
				}
				// The whole reply is stored, not just its data object, so callers can read fields
				// not copied above.
				responseVO.setData(responseJSON);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return responseVO;
	}
	
	/**
	 * The seven values go positionally into LoginUserInfo, and RequestFactory turns that object
	 * into the final body.
	 */
	public JSONObject generateRequestJSON(String email,String password,
			String deviceuniqueid,String device,String version ,String devicetoken,String language){
		RequestFactory requestFactory = new RequestFactory();
		JSONObject jsonObject = requestFactory.getFinalRequestObject(new LoginUserInfo(email,password,deviceuniqueid,device,version,devicetoken,language));
		return jsonObject;
	}
	
	/**
	 * Posts requestJSON and returns the parsed reply. Each failure is logged with its type and
	 * rethrown unchanged, and the IOException subclasses are caught ahead of IOException.
	 */
	public JSONObject sendRequest(String mStringURL,JSONObject requestJSON,Context mContext) throws IOException,JSONException{
		ArrayList<Object> params = new ArrayList<Object>(0);
		JSONObject resultObject = null;
		try {
			// the request body carries the password, so it is not logged
			Utility.debugger("Android URL req");
			resultObject = HttpConnector.getJSONObject(mStringURL, requestJSON);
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
			params = null;
		}
		
		return resultObject;
	}
}
