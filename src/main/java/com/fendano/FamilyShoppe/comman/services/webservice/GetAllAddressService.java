/*
 * Fetches a user's saved addresses: the user id and email become a {"data": ...} request,
 * HttpConnector posts it, and the reply's data object supplies status and msg. Only when status
 * equals "1" (case ignored) is data.details parsed by Gson into a list of UserDetailsVO and set as
 * the response data.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.GetAllAddressInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.fendano.FamilyShoppe.vos.UserDetailsVO;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetAllAddressService {

	public ServerResponseVO getAllAddress(Context context, String url, String userId, String email) {
		ServerResponseVO responseVO = new ServerResponseVO();
		try {
			JSONObject requestJSON = new RequestFactory().getFinalRequestObject(new GetAllAddressInfo(userId, email));
			Utility.debugger("Android getAllAddress URL " + url);
			JSONObject responseJSON = HttpConnector.getJSONObject(url, requestJSON);
			Utility.debugger("Android getAllAddress response " + responseJSON);
			// A reply without data, status, msg or, on success, details throws; the catch returns
			// responseVO holding whatever was set before that point.
			JSONObject data = responseJSON.getJSONObject("data");
			responseVO.setStatus(data.getString("status"));
			responseVO.setMsg(data.getString("msg"));
			if (responseVO.getStatus().equalsIgnoreCase("1")) {
				ArrayList<UserDetailsVO> addresses = new Gson().fromJson(data.getJSONArray("details").toString(),
						new TypeToken<ArrayList<UserDetailsVO>>() {}.getType());
				responseVO.setData(addresses);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseVO;
	}
}
