/*
 * Signs an email address up for a newsletter through a caller-given URL and reports data.status
 * and data.msg in a ServerResponseVO. fetchSignupNewsletter builds the body with
 * generateRequestJSON and posts it via sendRequest. Any exception is caught there, leaving the VO
 * empty or partly filled.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.SignupNewsletterInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchNewsletterService {
	public ServerResponseVO fetchSignupNewsletter(Context context, String fetchSignupNewsletter,
			String email) {
		ServerResponseVO responseVO = new ServerResponseVO();
		try{
			JSONObject requestJSON = generateRequestJSON( email);
			Utility.debugger("Android fetchSignupNewsletter URL..." + fetchSignupNewsletter);
			Utility.debugger("Android fetchSignupNewsletter request..." + requestJSON);
			JSONObject responseJSON = sendRequest(fetchSignupNewsletter, requestJSON, context);
			Utility.debugger("Android fetchSignupNewsletter response..." + responseJSON);
			// A null reply leaves the VO empty. If msg is missing, getString throws after status
			// is already set, so only status remains.
			if(responseJSON != null){
				responseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
				responseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return responseVO;
	}
	
	/**
	 * SignupNewsletterInfo wraps the email, and RequestFactory turns it into the request body.
	 */
	public JSONObject generateRequestJSON(String email ){
		RequestFactory requestFactory = new RequestFactory();
		JSONObject jsonObject = requestFactory.getFinalRequestObject(new SignupNewsletterInfo( email));
		return jsonObject;
	}
	
	/**
	 * Posts requestObject and returns the parsed reply. Each failure is logged by type and
	 * rethrown; MalformedURLException and SocketTimeoutException precede IOException so their
	 * clauses stay reachable.
	 */
	public JSONObject sendRequest(String mStringURL,JSONObject requestObject,Context mContext) throws IOException,JSONException{
		ArrayList<Object> params = new ArrayList<Object>(0);
		JSONObject resultObject=null;
		try{
			resultObject=HttpConnector.getJSONObject(mStringURL, requestObject);		
		}catch(MalformedURLException e){
				Utility.debugger("MalformedURLException");
				e.printStackTrace();
				throw e;
		}catch(SocketTimeoutException e){
			Utility.debugger("SocketTimeoutException");
			e.printStackTrace();
			throw e;
		}catch(IOException e){
			Utility.debugger("IOException");
			e.printStackTrace();
			throw e;
		}catch(JSONException e){
			Utility.debugger("JSONException");
			e.printStackTrace();
			throw e;
		}catch (Exception e) {
			Utility.debugger("Exception");
			e.printStackTrace();
			throw e;
		} finally{
			params = null;
		}
		return resultObject;
	}//end of sendRequest
	
}//end of class
