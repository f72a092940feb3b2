/*
 * Runs as an IntentService, so each intent is handled on a background worker thread, and fetches
 * home-screen data for the logged-in user. onCreate reads the supplier id and group id from shared
 * preferences once. onHandleIntent gets the stored login data through PostParseGet and builds a
 * ResponseVO keyed by supplier and user ids. It then calls the home-page service that matches
 * Tags.AppTheme. Nothing is requested when there is no logged-in user, and exceptions from the
 * home-page calls are printed and not passed on.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.vos.ResponseVO;

public class FetchHomeScreenDataIntentService extends IntentService
{
	SharedPreferences supplierPreferences;
	SharedPreferences groupPreferences;
	/**
	 * These ids are read only in onCreate. Preference changes made while the service is alive are
	 * not seen until it is created again.
	 */
	private String mStringSupplierId ="";
	private String mStringGroupID ="";
	
	GetLoginData loginData;
	PostParseGet postParseGet;
		
	public FetchHomeScreenDataIntentService() 
	{
		super(FetchHomeScreenDataIntentService.class.getName());
	}
	
	@Override
	public void onCreate() 
	{
		super.onCreate();
		loginData=new GetLoginData();
		postParseGet=new PostParseGet(this);

		// Mode 0 is Context.MODE_PRIVATE. A missing supplier id becomes an empty string.
		supplierPreferences=getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, 0);
		mStringSupplierId=supplierPreferences.getString(Tags.TAG_SUP_ID, "");

		
		groupPreferences=getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, 0);
		// The group id is loaded from the GROUP_ID key only when the value stored under
		// TAG_SHARED_PREFERENCE_GROUP_ID is non-empty. Otherwise mStringGroupID stays "".
		if (!groupPreferences.getString(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, "").equalsIgnoreCase("")) {
			mStringGroupID=groupPreferences.getString(Tags.GROUP_ID, "");
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.IntentService#onHandleIntent(android.content.Intent)
	 */
	@Override
	protected void onHandleIntent(Intent intent) 
	{
		
			loginData=postParseGet.getUserDataObj(this);
			
			StoreHomePageService homePageService=new StoreHomePageService();
			StoreHomePageServiceNewTheme_copy homePageServiceNewTheme=new StoreHomePageServiceNewTheme_copy();

			
			ResponseVO responseVO=new ResponseVO();
			// Each link in the chain is checked, so a missing login, data object or user skips all
			// work for this intent.
			if (loginData!=null && loginData.getData()!=null && loginData.getData().getUser() !=null) {
				// Request params join the supplier id and user id with no separator. For example,
				// supplier "12" and user "345" give "12345". The response id then becomes "412345"
				// with page id "4".
				responseVO.setRequestParams(mStringSupplierId+loginData.getData().getUser().getQes_app_user_id());
				// When AppTheme is empty, the response id and page id are not set. The request
				// still goes out below, through the first service.
				if (!Tags.AppTheme.equalsIgnoreCase("")) {
					if (Tags.AppTheme.equalsIgnoreCase("1"))
					{
						responseVO.setResponseId("4"+mStringSupplierId+ loginData.getData().getUser().getQes_app_user_id());
						responseVO.setPageId("4");
					}
					else
					{
						responseVO.setResponseId("4"+mStringSupplierId+ loginData.getData().getUser().getQes_app_user_id());
						responseVO.setPageId("4");
					}

					
				}

				// AppTheme "1" or an empty theme uses StoreHomePageService and the
				// HomeScreenWebservice endpoint. Any other value uses the new-theme service and
				// the NewHomeScreenWebservice endpoint, which takes an extra "0" argument.
				if (!Tags.AppTheme.equalsIgnoreCase("")) {
					if (Tags.AppTheme.equalsIgnoreCase("1")) {

						try
						{
							homePageService.getStoreData(this, AllURL.NEW_CRM1_URL + Tags.HomeScreenWebservice,loginData.getData().getUser().getQes_app_user_id(), loginData.getData().getUser().getApp_user_email(), mStringGroupID, responseVO, true);
					    }
                        catch (Exception e)
						{
                            e.printStackTrace();
                        }
					}
					else {
						try
						{
							homePageServiceNewTheme.getStoreData(this,AllURL.NEW_CRM1_URL + Tags.NewHomeScreenWebservice,loginData.getData().getUser().getQes_app_user_id(), loginData.getData().getUser().getApp_user_email(), "0", mStringGroupID, responseVO, true);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
				else {
					try
					{
						homePageService.getStoreData(this, AllURL.NEW_CRM1_URL + Tags.HomeScreenWebservice,loginData.getData().getUser().getQes_app_user_id(), loginData.getData().getUser().getApp_user_email(), mStringGroupID, responseVO, true);
					}
                    catch (Exception e)
					{
                        e.printStackTrace();
                    }
				}
			}
	}

}
