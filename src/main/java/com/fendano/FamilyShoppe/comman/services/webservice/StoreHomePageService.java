package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.services.gsonvo.StoreCategoryVO;
import com.fendano.FamilyShoppe.vos.ResponseVO;
import com.fendano.FamilyShoppe.vos.StoreProduct;

import java.util.ArrayList;

public class StoreHomePageService {

	/**
	 * Home screen of the first theme: same request and answer as the new theme, without refresh.
	 */
	public ArrayList<StoreCategoryVO> getStoreData(Context context, String requrl, String userId, String email, String groupId,
			ResponseVO responseVO, boolean fetchOnLine) {
		// The literal "0" fills the extra parameter of the new-theme call that this method has no
		// value for.
		return StoreHomePageServiceNewTheme_copy.getInstance().getStoreData(context, requrl, userId, email, "0", groupId,
				responseVO, fetchOnLine);
	}

	/**
	 * Recently viewed products of the home screen saved in the DB.
	 */
	public ArrayList<StoreProduct> fetchRecentlyViewed(Context context, ResponseVO responseVO) {
		// Reads only the saved home response and makes no network request. The list is only as
		// fresh as the last saved home page.
		ResponseVO savedResponse = new DBService().getResponseFromDB(context, responseVO.getResponseId());
		if (savedResponse != null) {
			for (StoreCategoryVO storeCategoryVO : StoreHomePageServiceNewTheme_copy.getInstance()
					.getStoreDataFromSavedJasonFromString(context, savedResponse.getResponse())) {
				// The first category whose view_type is "recently_viewed" wins. With no saved
				// response, or no such category, an empty list is returned.
				if (storeCategoryVO.getView_type().equalsIgnoreCase("recently_viewed")) {
					return storeCategoryVO.getProductList();
				}
			}
		}
		return new ArrayList<StoreProduct>();
	}
}
