/*
 * Looks up store addresses for a location: latitude, longitude, city, postcode and email are
 * wrapped into a {"data": ...} request and posted with HttpConnector, and on status "1" the
 * data.details array becomes a list of StoreAddressVO. A separate data.cities string array, when
 * present, rides along on the first store of that list.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.GetStoreAddressInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.fendano.FamilyShoppe.vos.StoreAddressVO;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetAllStoredAddressService {

	public ServerResponseVO getAllStoreAddress(Context context, String url, String latitude, String longitude, String city, String postcode, String email) {
		ServerResponseVO responseVO = new ServerResponseVO();
		try {
			JSONObject requestJSON = new RequestFactory().getFinalRequestObject(new GetStoreAddressInfo(latitude, longitude, city, postcode, email));
			Utility.debugger("Android getAllStoreAddress URL " + url);
			JSONObject responseJSON = HttpConnector.getJSONObject(url, requestJSON);
			Utility.debugger("Android getAllStoreAddress response " + responseJSON);
			JSONObject data = responseJSON.getJSONObject("data");
			responseVO.setStatus(data.getString("status"));
			responseVO.setMsg(data.getString("msg"));
			if (responseVO.getStatus().equalsIgnoreCase("1")) {
				ArrayList<StoreAddressVO> addresses = new Gson().fromJson(data.getJSONArray("details").toString(),
						new TypeToken<ArrayList<StoreAddressVO>>() {}.getType());
				// The city list is attached only to element 0, so callers read it from there; with
				// an empty details array or no cities key it is dropped, e.g. details of two
				// stores and cities ["A","B"] put both names on the first store only.
				if (addresses.size() > 0 && data.has("cities")) {
					ArrayList<String> cities = new Gson().fromJson(data.getJSONArray("cities").toString(),
							new TypeToken<ArrayList<String>>() {}.getType());
					addresses.get(0).setmStringArrayListCity(cities);
				}
				responseVO.setData(addresses);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseVO;
	}
}
