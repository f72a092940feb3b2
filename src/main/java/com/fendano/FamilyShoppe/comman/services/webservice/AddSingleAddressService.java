package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.AddAddressInfo;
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
 * Sends one shipping address to a URL chosen by the caller. On success it also copies the new
 * address id from the reply.
 */
public class AddSingleAddressService {

	/**
	 * send data to server
	 * @param context Activity
	 * @param URL URL
	 * @param user_id qes_app_user_id
	 * @param user_email app_user_email
	 * @param qes_app_user_token qes_app_user_token
	 * @param ship_to_order_name ship_to_order_name
	 * @param ship_to_order_company ship_to_order_company
	 * @param ship_to_order_street_1 ship_to_order_street_1
	 * @param ship_to_order_street_2 ship_to_order_street_2
	 * @param ship_to_order_city ship_to_order_city
	 * @param ship_to_order_state ship_to_order_state
	 * @param ship_to_order_country ship_to_order_country
	 * @param ship_to_order_postcode ship_to_order_postcode
	 * @param ship_to_order_zone ship_to_order_zone
	 * @param default_address default_address
	 * @param address_type address_type
	 * 
	 * @return ServerResponseVO
	 */
	public ServerResponseVO addSingleAddress(Context context,String URL,String user_id,String user_email,String qes_app_user_token,
			String ship_to_order_name,
			String ship_to_order_company,
			String ship_to_order_street_1,
			String ship_to_order_street_2,
			String ship_to_order_city, 
			String ship_to_order_state,
			String ship_to_order_country,
			String ship_to_order_postcode,
			String ship_to_order_zone,
			String default_address,
			String address_type) {
		// Returned on every path. Exceptions from sending or parsing are printed and dropped, so a
		// failed call shows up only as unset fields.
		ServerResponseVO responseVO = new ServerResponseVO();
		try {
			JSONObject requestJSON = generateRequestJSON(user_id,user_email,qes_app_user_token,
					ship_to_order_name,
					ship_to_order_company,
					ship_to_order_street_1,
					ship_to_order_street_2,
					ship_to_order_city,
					ship_to_order_state,
					ship_to_order_country,
					ship_to_order_postcode,
					ship_to_order_zone,
					default_address,
					address_type);
			Utility.debugger("Android addSingleAddress URL....."+URL);
			Utility.debugger("Android addSingleAddress requestJSON...."+requestJSON);
			// The URL is used exactly as passed; no endpoint path is appended here.
			JSONObject responseJSON = sendRequest(URL, requestJSON, context);
			Utility.debugger("Android addSingleAddress responseJSON...."+responseJSON);
			// A null reply leaves the response untouched. Status and msg are read from "data"
			// before the address id is considered.
			if (responseJSON != null) {
				responseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
				responseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
				responseVO.setData(responseJSON);
				// The address id is read only when status equals "1", ignoring case. If the status
				// is "1" but "address_id" is absent, getString throws and the caller gets status,
				// msg and data with no address id.
				if(responseVO.getStatus().equalsIgnoreCase("1")){
					responseVO.setAddress_id(responseJSON.getJSONObject("data").getString("address_id"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseVO;
	}

	/**
	 * 
	 * @param user_id qes_app_user_id
	 * @param user_email app_user_email
	 * @param qes_app_user_token qes_app_user_token
	 * @param ship_to_order_name ship_to_order_name
	 * @param ship_to_order_company ship_to_order_company
	 * @param ship_to_order_street_1 ship_to_order_street_1
	 * @param ship_to_order_street_2 ship_to_order_street_2
	 * @param ship_to_order_city ship_to_order_city
	 * @param ship_to_order_state ship_to_order_state
	 * @param ship_to_order_country ship_to_order_country
	 * @param ship_to_order_postcode ship_to_order_postcode
	 * @param ship_to_order_zone ship_to_order_zone
	 * @param default_address default_address
	 * @param address_type address_type
	 * 
	 * @return rootJsonObject
	 */
	public JSONObject generateRequestJSON(String user_id,String user_email,String qes_app_user_token,
			String ship_to_order_name,
			String ship_to_order_company,
			String ship_to_order_street_1,
			String ship_to_order_street_2,
			String ship_to_order_city, 
			String ship_to_order_state,
			String ship_to_order_country,
			String ship_to_order_postcode,
			String ship_to_order_zone,
			String default_address,
			String address_type) {
		// All twelve address arguments are Strings, so their order here and at every call site
		// must match AddAddressInfo's constructor. A swapped pair compiles and silently misplaces
		// values.
		AddAddressInfo addressInfo = new AddAddressInfo(user_id,user_email,qes_app_user_token,
				ship_to_order_name,
				ship_to_order_company,
				ship_to_order_street_1,
				ship_to_order_street_2,
				ship_to_order_city,
				ship_to_order_state,
				ship_to_order_country,
				ship_to_order_postcode,
				ship_to_order_zone,
				default_address,
				address_type);
		return new RequestFactory().getFinalRequestObject(addressInfo);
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
		// Each handler logs and rethrows the original exception. The timeout and malformed-URL
		// handlers are IOException subclasses and must precede the IOException handler to compile.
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
			// Only unchecked exceptions get this far, so the rethrow needs nothing added to the
			// throws clause.
			Utility.debugger("Exception"); 
			e.printStackTrace();
			throw e;
		}
	}
}
