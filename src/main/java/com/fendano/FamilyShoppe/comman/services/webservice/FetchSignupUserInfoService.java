/*
 * Sends a signup request made of eighteen string fields and maps the reply's "data" object onto a
 * ServerResponseVO. status, msg, userid, email and is_active are required, while
 * password_available and sms_country are read only when present. When status is "1", the whole
 * response JSON is also kept as data. fetchSignupUserInformation runs generateRequestJSON, which
 * wraps a SignUpUserInfo through RequestFactory, then sendRequest, which rethrows failures. It
 * swallows every exception and returns whatever it had filled in so far.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.SignUpUserInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchSignupUserInfoService {
	/**
	 * <p>Sends the signup request and reads the user data from the response.</p>
	 * 
	 * @return the signup response
	 */
	public ServerResponseVO fetchSignupUserInformation(final Context context, final String url,
			final String firstName, final String lastName, final String email,
			final String centerID, final String deviceID,  final String regID, final String sms_country,final String pincode
			, String password , String socialtype, String socialid, String tagTreatmentId
			, String diseaseId,  String livein, String language, String referral_name
			, String extraField1, String extraField2)
	{
		JSONObject responseJSON = null;
		JSONObject requestJSON = null;
		// Created before the try so it is returned even when a step fails, holding only the fields
		// set before that step.
		ServerResponseVO serverResponseVO = new ServerResponseVO();
		try
		{
			// Argument order must match generateRequestJSON's parameters, which pass straight into
			// SignUpUserInfo in the same order. All are Strings, so a swap compiles without error.
			requestJSON = generateRequestJSON(firstName, lastName, email,
					centerID, deviceID, regID, sms_country,pincode
					, password , socialtype, socialid, tagTreatmentId
					, diseaseId, livein, language, referral_name
					, extraField1, extraField2);
			Utility.debugger("Android signup url...."+url);
			Utility.debugger("Android signup request...."+requestJSON);
			responseJSON = sendRequest(url, requestJSON, context);
			Utility.debugger("Android signup responseJSON..."+responseJSON);
			if (null != responseJSON)
			{
				serverResponseVO.setStatus(responseJSON.getJSONObject(
						"data").getString("status"));
				serverResponseVO.setMsg(responseJSON.getJSONObject(
						"data").getString("msg"));
				// The reply's userid is stored as qes_app_user_id. status, msg, userid and email
				// are required, and a missing one stops parsing at that point.
				serverResponseVO.setQes_app_user_id(responseJSON.getJSONObject(
						"data").getString("userid"));
				
				serverResponseVO.setEmail(responseJSON.getJSONObject(
						"data").getString("email"));
				
				// password_available and sms_country are optional and checked with has(), so their
				// absence does not abort parsing.
				if(responseJSON.getJSONObject
						("data").has("password_available")){
				serverResponseVO.setPasswordavailable(responseJSON.getJSONObject
						("data").getString("password_available"));
				}
				
				if(responseJSON.getJSONObject
						("data").has("sms_country")){
				serverResponseVO.setSmscountry(responseJSON.getJSONObject
						("data").getString("sms_country"));
				}
				// is_active is required and read last before the status test. If it is missing,
				// every earlier field stays set but is_active and data do not.
				serverResponseVO.setIs_active(responseJSON.getJSONObject
						("data").getString("is_active"));
				// Only a stored status equal to "1", ignoring case, keeps the response. "0" or any
				// other value leaves data unset.
				if (serverResponseVO.getStatus().equalsIgnoreCase("1"))
				{
					// The whole response is stored, not only its "data" object.
					serverResponseVO.setData(responseJSON);
				}
				
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return serverResponseVO;
	}
	
	/**
	 * <p>Gives request JSONObject for this service.</p>
	 * 
	 * @return the request JSON object
	 */
	public JSONObject generateRequestJSON(final String firstName,
			final String lastName, final String email,
			final String centerID,  final String deviceID,
			final String regID , final String sms_country, final String pincode
			, String password , String socialtype, String socialid, String tagTreatmentId
			, String diseaseId,  String livein, String language, String referral_name
			, String extraField1, String extraField2)
	{
		RequestFactory finalObj = new RequestFactory();
		return finalObj.getFinalRequestObject(new SignUpUserInfo(firstName,
				lastName, email,centerID, deviceID, regID
				, sms_country, pincode, password , socialtype, socialid, tagTreatmentId
				, diseaseId, livein, language, referral_name, extraField1, extraField2));
	}
	
	/**
	 * <p>Posts the request JSON to the given URL and returns the response.</p>
	 * 
	 * @return the JSON object
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 * @throws JSONException
	 */
	@SuppressWarnings("rawtypes")
	public JSONObject sendRequest(final String url,
			JSONObject requestJSONObject, Context context) throws IOException,JSONException
	{
		JSONObject responseForceMobObJsonObject = null;
		ArrayList parentDataList = new ArrayList(0);
		try
		{
			// Failures are logged by kind and rethrown unchanged to fetchSignupUserInformation,
			// which catches them. Subclasses come before IOException so each gets its own log
			// line.
			responseForceMobObJsonObject = HttpConnector.getJSONObject(
					url, requestJSONObject);
		}
		catch (MalformedURLException exception)
		{
			Utility.debugger("MalformedURLException");		
			exception.printStackTrace();
			throw exception;
		}
		catch (SocketTimeoutException exception)
		{
			Utility.debugger("SocketTimeoutException");	
			exception.printStackTrace();
			throw exception;
		}
		catch (IOException exception)
		{
			Utility.debugger("IOException");	
			exception.printStackTrace();
			throw exception;
		}
		catch (JSONException exception)
		{
			Utility.debugger("JSONException");	
			exception.printStackTrace();
			throw exception;
		}
		catch (Exception exception)
		{
			Utility.debugger("Exception");	
			exception.printStackTrace();
			throw exception;
		}
		return responseForceMobObJsonObject;
	}
}
