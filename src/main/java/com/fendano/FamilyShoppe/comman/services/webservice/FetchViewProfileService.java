/*
 * Fetches a user's profile: the user id is wrapped into a {"data": ...} request, posted with
 * HttpConnector, and the reply's data.status and data.msg are copied into a ServerResponseVO.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.ViewProfileInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import org.json.JSONObject;

public class FetchViewProfileService {

	public ServerResponseVO fetchViewProfileInfo(Context context, String url, String userId) {
		ServerResponseVO responseVO = new ServerResponseVO();
		try {
			JSONObject requestJSON = new RequestFactory().getFinalRequestObject(new ViewProfileInfo(userId));
			Utility.debugger("Android fetchViewProfileInfo URL " + url);
			JSONObject responseJSON = HttpConnector.getJSONObject(url, requestJSON);
			Utility.debugger("Android fetchViewProfileInfo response " + responseJSON);
			// Both getJSONObject and getString throw if the key is missing; the catch below then
			// returns responseVO with only the fields set before the failure, and data left unset.
			responseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
			responseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
			// Stores the whole reply, not just its data object.
			responseVO.setData(responseJSON);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseVO;
	}
}
