/*
 * Background intent service that runs a category product search from parameters carried as string
 * extras and hands it to ProductDetailServiceNew. onCreate reads the group id once from shared
 * preferences, falling back to "". onHandleIntent loads the stored user and reads eight extras
 * under keys that match their variable names. It then builds a ResponseVO whose keys encode the
 * search and calls getCategoryProduct, printing any exception.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.vos.ResponseVO;

import org.json.JSONObject;

public class FetchProductListIntentService extends IntentService {

	GetLoginData loginData;
	PostParseGet postParseGet;

	private SharedPreferences mSharedPreferencesGroupID;
	String groupId = "";
	
	public FetchProductListIntentService() {
		super(FetchProductListIntentService.class.getName());
	}

	@Override
	public void onCreate() {
		super.onCreate();

		loginData = new GetLoginData();
		postParseGet = new PostParseGet(this);

		mSharedPreferencesGroupID = getSharedPreferences(
				Tags.TAG_SHARED_PREFERENCE_GROUP_ID, Context.MODE_PRIVATE);
		groupId = mSharedPreferencesGroupID.getString(Tags.GROUP_ID, "");
	}

	@Override
	protected void onHandleIntent(Intent arg0) {
		// Load the logged-in user and the search parameters
		loginData = postParseGet.getUserDataObj(this);

		// Every value, page count included, is read as a String; an extra that is missing, or was
		// stored under another type, comes back null.
		String mStringCategoryId = arg0.getStringExtra("mStringCategoryId");
		String mStringUserID = arg0.getStringExtra("mStringUserID");
		String mStringUserEmail = arg0.getStringExtra("mStringUserEmail");
		String mStringSearch = arg0.getStringExtra("mStringSearch");
		String mStringMinPrice = arg0.getStringExtra("mStringMinPrice");
		String mStringMaxPrice = arg0.getStringExtra("mStringMaxPrice");
		String mStringSortType = arg0.getStringExtra("mStringSortType");
		String mIntPageCount = arg0.getStringExtra("mIntPageCount");

		ResponseVO res = new ResponseVO();
		res.setPageId("12");

		Utility.debugger("Android list intent mStringCategoryId...."+ mStringCategoryId);
		Utility.debugger("Android list intent mStringUserID...."+ mStringUserID);
		Utility.debugger("Android list intent mStringUserEmail...."+ mStringUserEmail);

		// The request key holds only the supplier constant and the category, while the response id
		// adds every search term, the page, the sort type and the group id. Each distinct search
		// therefore gets its own id: category "5", search "tea", prices "1" and "9", page "2",
		// sort "asc" and group "g" give "22" + SUPPLIER_ID + "5tea192ascg".
		res.setRequestParams(Tags.SUPPLIER_ID + mStringCategoryId);
		res.setResponseId("22" + Tags.SUPPLIER_ID + mStringCategoryId
				+ mStringSearch + mStringMinPrice + mStringMaxPrice
				+ mIntPageCount + mStringSortType + groupId);

		ProductDetailServiceNew pds = new ProductDetailServiceNew();

		// Fetch response from GetCategoryProductSearchWebservice web service
		JSONObject categoryObj = new JSONObject();
		try {
			// categoryObj starts empty and is not read again in this method; the two trailing true
			// flags are forwarded unchanged.
			pds.getCategoryProduct(res,this,AllURL.NEW_CRM1_URL + Tags.GetCategoryProductSearchWebservice,
										mStringCategoryId,
										mStringSearch,
										mStringMinPrice,
										mStringMaxPrice, 
										categoryObj,
										mStringUserID, 
										mStringUserEmail,
										mIntPageCount, 
										mStringSortType,
										groupId,
										true,true);

		} catch (Exception e) {
			// Nothing is returned or broadcast from this method, whether the call succeeds or
			// fails.
			e.printStackTrace();
		}
	}
}
