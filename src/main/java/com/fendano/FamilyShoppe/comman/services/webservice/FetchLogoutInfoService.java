/*
 * Sends a user ID to a logout URL and copies status, msg, qes_app_user_id and is_active into a
 * ServerResponseVO. It also copies the optional guest_login and group_id, along with the whole
 * reply. fetchLogoutInformation builds the body with generateRequestJSON and posts it through
 * sendRequest. Any exception is caught there, and the VO is returned as far as it was filled.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.LogoutInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchLogoutInfoService {	
	
	public ServerResponseVO fetchLogoutInformation(Context context, String logoutURL,String userID) {
		ServerResponseVO responseVO = new ServerResponseVO();
		try{
			JSONObject requestJSON = generateRequestJSON( userID);
			Utility.debugger("Android logout url.." + logoutURL);
			Utility.debugger("Android logout request.." + requestJSON);
			JSONObject responseJSON = sendRequest(logoutURL, requestJSON, context);
			Utility.debugger("Android Logout response.." + responseJSON);
			// The four required keys are read in order. If one is missing, getString throws, so
			// the earlier fields stay set while the later ones and data stay unset.
			if(responseJSON != null){
				responseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
				responseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
				responseVO.setQes_app_user_id(responseJSON.getJSONObject("data").getString("qes_app_user_id"));
				responseVO.setIs_active(responseJSON.getJSONObject("data").getString("is_active"));
				
				// The optional keys are checked with has(), so their absence does not stop the
				// copy before setData.
				if(responseJSON.getJSONObject("data").has("guest_login")){
					responseVO.setGuest_login(responseJSON.getJSONObject("data").getString("guest_login"));
				}
				
				if(responseJSON.getJSONObject("data").has("group_id")){
					responseVO.setGroup_id(responseJSON.getJSONObject("data").getString("group_id"));
				}
				
				
				// The full reply is kept so callers can read any field not copied above.
				responseVO.setData(responseJSON);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return responseVO;
	}
	
	/**
	 * LogoutInfo wraps the user ID, and RequestFactory turns it into the request body.
	 */
	public JSONObject generateRequestJSON(String userID){
		RequestFactory requestFactory = new RequestFactory();
		JSONObject jsonObject = requestFactory.getFinalRequestObject(new LogoutInfo( userID));
		return jsonObject;
	}
	
	/**
	 * Logs the request body, posts it through HttpConnector and returns the parsed reply. Each
	 * failure is logged by type and rethrown, with the IOException subclasses caught first.
	 */
	public JSONObject sendRequest(String mStringURL,JSONObject requestJSON,Context mContext) throws IOException,JSONException{
		ArrayList<Object> params = new ArrayList<Object>(0);
		JSONObject resultObject = null;
		try {
			Utility.debugger("Android URL req" + requestJSON.toString());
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
