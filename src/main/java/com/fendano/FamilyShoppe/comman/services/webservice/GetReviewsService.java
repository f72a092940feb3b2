/*
 * Fetches the reviews of one product: the product id becomes a {"data": ...} request,
 * HttpConnector posts it, and the reply's data.status and data.msg fill a ServerResponseVO. When
 * status is "1" the data.details array is parsed by Gson into a list of GetReviewVO and set as the
 * data.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.GetReviewInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.GetReviewVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetReviewsService {

	public ServerResponseVO getRatingProduct(Context context, String url, String productId) {
		ServerResponseVO responseVO = new ServerResponseVO();
		try {
			JSONObject requestJSON = new RequestFactory().getFinalRequestObject(new GetReviewInfo(productId));
			Utility.debugger("Android getRatingProduct URL " + url);
			JSONObject responseJSON = HttpConnector.getJSONObject(url, requestJSON);
			Utility.debugger("Android getRatingProduct response " + responseJSON);
			// Any missing key throws and is caught below, so callers get back responseVO with only
			// the fields set before the failure and should check the status before reading data.
			JSONObject data = responseJSON.getJSONObject("data");
			responseVO.setStatus(data.getString("status"));
			responseVO.setMsg(data.getString("msg"));
			if (responseVO.getStatus().equalsIgnoreCase("1")) {
				ArrayList<GetReviewVO> reviews = new Gson().fromJson(data.getJSONArray("details").toString(),
						new TypeToken<ArrayList<GetReviewVO>>() {}.getType());
				responseVO.setData(reviews);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseVO;
	}
}
