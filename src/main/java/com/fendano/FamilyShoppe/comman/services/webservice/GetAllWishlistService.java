/*
 * Fetches a user's wishlist: user id and email go into a {"data": ...} request, HttpConnector
 * posts it, and the reply's data.status and data.msg are copied into a ServerResponseVO.
 * FetchWishlistDataIntentService casts the data set here to ArrayList<ProductList>, so that type
 * must stay in step with this parse.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderData.ProductList;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.GetAllWishlistInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetAllWishlistService {

	public ServerResponseVO getAllWishlist(Context context, String url, String userId, String email) {
		ServerResponseVO responseVO = new ServerResponseVO();
		try {
			JSONObject requestJSON = new RequestFactory().getFinalRequestObject(new GetAllWishlistInfo(userId, email));
			Utility.debugger("Android getAllWishlist URL " + url);
			JSONObject responseJSON = HttpConnector.getJSONObject(url, requestJSON);
			Utility.debugger("Android getAllWishlist response " + responseJSON);
			JSONObject data = responseJSON.getJSONObject("data");
			responseVO.setStatus(data.getString("status"));
			responseVO.setMsg(data.getString("msg"));
			// Only status "1" (case ignored) parses data.details; on any other status no data is
			// set here, and a missing details array throws into the catch after status and msg are
			// already set.
			if (responseVO.getStatus().equalsIgnoreCase("1")) {
				ArrayList<ProductList> products = new Gson().fromJson(data.getJSONArray("details").toString(),
						new TypeToken<ArrayList<ProductList>>() {}.getType());
				responseVO.setData(products);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseVO;
	}
}
