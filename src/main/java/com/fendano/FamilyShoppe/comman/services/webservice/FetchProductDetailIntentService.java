/*
 * Background intent service that fetches the details of one product and then, for users whose
 * active flag is not "2", the recently viewed data. onCreate reads the supplier id and group id
 * once from their shared preferences, falling back to "". Each intent supplies the SKU and product
 * id extras. The handler loads the stored user and passes these to MultiAttributeProductService.
 * It prints any exception from that call, so the recently viewed step still runs.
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

public class FetchProductDetailIntentService extends IntentService{

	private SharedPreferences mSharedPreferencesSupplier;
	private String mStringSupplierId = "";
	
	GetLoginData loginData;
	PostParseGet postParseGet;
	
	private SharedPreferences mSharedPreferencesGroupID;
	private String mStringGroupID = "";
	
	public FetchProductDetailIntentService() {
		super(FetchProductDetailIntentService.class.getName());
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		loginData = new GetLoginData();
		postParseGet = new PostParseGet(this);
		
		// Read once per service instance, so a preference changed while the service is alive is
		// not seen until it is created again.
		mSharedPreferencesSupplier = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, Context.MODE_PRIVATE);
		mStringSupplierId = mSharedPreferencesSupplier.getString(Tags.TAG_SUP_ID, "");
		
		mSharedPreferencesGroupID = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, Context.MODE_PRIVATE);
		mStringGroupID = mSharedPreferencesGroupID.getString(Tags.GROUP_ID, "");
	}

	@Override
	protected void onHandleIntent(Intent arg0) {
		// Load the logged-in user and the requested product
		loginData = postParseGet.getUserDataObj(this);
		// getStringExtra returns null for a missing extra, and string concatenation then puts the
		// text "null" into both keys below.
		String mStringSku = arg0.getStringExtra(Tags.INTENT_PARAM_SKU);
		String mStringProductId = arg0.getStringExtra(Tags.INTENT_PARAM_PRODUCT_ID);
		
		ResponseVO res = new ResponseVO();
		res.setPageId("12");
	
		Utility.debugger("Android detail intent mStringSku...."+mStringSku);
		Utility.debugger("Android detail intent mStringProductId...."+mStringProductId);
		
		// The request key is supplier id, SKU and product id joined together, and the response id
		// puts "12" in front. Supplier "S", SKU "K" and product "P" give "SKP" and "12SKP".
		res.setRequestParams(mStringSupplierId + mStringSku + mStringProductId);
		res.setResponseId("12" + mStringSupplierId + mStringSku + mStringProductId);
		
		MultiAttributeProductService cd = new MultiAttributeProductService();
		try {
			cd.getProductDetailVONamePare(this, res, mStringProductId,loginData.getData().getUser().getQes_app_user_id(),loginData.getData().getUser().getApp_user_email(),mStringGroupID,true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Fetch data of Recently Viewed Products
		if (!loginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
			StoreHomePageService shmps = new StoreHomePageService();
			ResponseVO res1 = new ResponseVO();
		 	res1.setRequestParams(mStringSupplierId
					+ loginData.getData().getUser().getQes_app_user_id());
		 
			StoreHomePageServiceRecentlyViewed shmps1 = new StoreHomePageServiceRecentlyViewed();
			try {
				// The user id and email come from the login data loaded at the start of this
				// method.
				shmps1.getRecentlyViewData(this,AllURL.NEW_CRM1_URL + Tags.GetHomeCountWebservice,loginData.getData().getUser().getQes_app_user_id(), loginData.getData().getUser().getApp_user_email());
		
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
