/*
 * Fetches a supplier's social links and home categories from the server and caches them on the
 * device. onCreate loads the supplier id from shared preferences. onHandleIntent then builds the
 * request with generateRequestJson and posts it through sendRequest. It clears the social-URL
 * preferences, stores or empties the home category table in SQLite, and finally writes each
 * non-empty link from the nested info object back into those preferences. A failure in the request
 * or in reading status and about_page ends the handling early with nothing cached; later failures
 * are printed and the remaining steps are skipped.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.db.helpers.SqliteDB;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.GetSocialURLInfo;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.HomeCategoryVO;
import com.fendano.FamilyShoppe.vos.ResponseVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IntentService handles queued intents one at a time on its own worker thread, so the blocking
 * network call in onHandleIntent stays off the UI thread.
 */
public class FetchSocialURLIntentService extends IntentService {

	PostParseGet postParseGet;
	GetLoginData userData;
	SharedPreferences supplierPreferences;
	/**
	 * Filled in onCreate, falling back to Tags.SUPPLIER_ID when no preference is stored; it feeds
	 * the response VO's request params and id.
	 */
	private String mStringSupplierId = "";
	/**
	 * Keys read from the reply; the PARAM_DATA object wraps status, about_page, categories and the
	 * info object holding the links.
	 */
	public static final String PARAM_DATA = "data";
	public static final String PARAM_STATUS = "status";
	public static final String PARAM_ABOUT_PAGES = "about_page";
	public static final String PARAM_INFO_OBJECT = "info";
	public static final String PARAM_FACEBOOK_URL = "facebook_url";
	public static final String PARAM_GOOGLE_URL = "google_plus_url";
	public static final String PARAM_TWITTER_URL = "twitter_url";
	public static final String PARAM_YOUTUBE_URL = "youtube_url";
	public static final String PARAM_LINKEDIN_URL = "linkedin_url";
	public static final String PARAM_PINTEREST_URL = "pinterest_url";
	public static final String PARAM_INSTAGRAM_URL = "instagram_url";
	public static final String PARAM_CATEGORIES = "categories";

	/**
	 * IntentService uses this name for its worker thread.
	 */
	public FetchSocialURLIntentService() {
		super(FetchSocialURLIntentService.class.getName());
	}

	/**
	 * Takes nothing from the intent or the supplier id field; the body comes only from
	 * GetSocialURLInfo wrapped by RequestFactory.
	 */
	public JSONObject generateRequestJson() {

		RequestFactory requestFactory = new RequestFactory();
		return requestFactory.getFinalRequestObject(new GetSocialURLInfo());
	}

	@Override
	public void onCreate() {

		super.onCreate();

		userData = new GetLoginData();
		postParseGet = new PostParseGet(this);
		// onCreate runs once per service instance, so a supplier id saved later is picked up only
		// when the service is created again.
		supplierPreferences = getSharedPreferences(
				Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, MODE_PRIVATE);

		// Get Supplier Id
		mStringSupplierId = supplierPreferences.getString(
				Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);

	}

	@Override
	protected void onHandleIntent(Intent intent) {
		SqliteDB db = null;

		JSONObject jsonObject = null;
		// Replaces the empty GetLoginData from onCreate with the one PostParseGet returns for this
		// context.
		userData = postParseGet.getUserDataObj(this);
		db = new SqliteDB(this);
		JSONObject reqObj = null;
		/************ Creating response VO Object ***********/
		ResponseVO responseStateVo = new ResponseVO(); 
		// The response id is "21" followed by the supplier id, e.g. supplier id "7" gives "217".
		responseStateVo.setPageId("21");
		responseStateVo.setRequestParams(mStringSupplierId);
		responseStateVo.setResponseId("21" + mStringSupplierId);
		
		ServerResponseVO svo = new ServerResponseVO();
		
		try {

			reqObj = generateRequestJson();

			Utility.debugger("Android get social URL request...." + reqObj);
		
			// sendRequest logs and rethrows any failure, which the outer catch turns into an early
			// return before anything is cleared or cached.
			jsonObject = sendRequest(
					AllURL.NEW_CRM1_URL+Tags.SocialURLWebservice, reqObj);

			Utility.debugger("Android get social response...." + jsonObject.toString());

			// getString throws when status or about_page is missing, so the clear and all caching
			// below are then skipped.
			svo.setStatus(jsonObject.getJSONObject(PARAM_DATA).getString(
					PARAM_STATUS)); // status
			svo.setAbout_page(jsonObject.getJSONObject(PARAM_DATA)
					.getString(PARAM_ABOUT_PAGES)); // about_page

			// clear the old social URL data
			
				SharedPreferences socialURLPreferences = getSharedPreferences(
						"SHARED_PREFRENCE_SOCIAL_URL_DATA", MODE_PRIVATE);
				// Wiping before writing means a link the server stops sending is removed; commit
				// writes synchronously on this worker thread.
				socialURLPreferences.edit().clear().commit();

			/************ Saving response data into VO Object ***********/
			responseStateVo.setResponse(jsonObject.toString());


			/************** For Inserting HomeCategory data into DB ****************/

			try {
				// Own try block, so a missing or malformed categories array only skips the
				// category cache and the links are still saved.
				JSONArray mainCategoryData = jsonObject.getJSONObject(PARAM_DATA)
						.getJSONArray(PARAM_CATEGORIES);

				// With categories, the array is re-wrapped under "categories" and stored through
				// DBService; with an empty array, the home category table is emptied so no earlier
				// categories remain.
				if(mainCategoryData.length() > 0) {

					JSONObject jsonCategoryMenu = new JSONObject();
					jsonCategoryMenu.put("categories", mainCategoryData);
					
					DBService dbService = new DBService();
					HomeCategoryVO vo = new HomeCategoryVO();
					// The stored row uses Tags.SUPPLIER_ID, not the value loaded into
					// mStringSupplierId.
					vo.setSupplierID(Tags.SUPPLIER_ID);
					vo.setParamJSON(jsonCategoryMenu.toString());
					dbService.insertHomeCategories(this, vo);
				} else {
					Utility.debugger("Android category else size...." + mainCategoryData.length());
					
					// no categories returned: remove the stored home categories
					try {
						db.open();
						// A null where clause deletes every row of the table.
						db.database.delete("homecategory_mst", null, null);
					} catch (Exception e) {
						if(e!=null)
							e.toString();
					} finally {
						try {
							// Closed in finally so the database is released even when open or
							// delete throws; errors from close are ignored.
							db.close();
						} catch (Exception e2) {}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// Fill in Details from json jsonObject
		try {

			// getJSONObject throws when info is missing, which leaves the links cleared above
			// empty.
			jsonObject = jsonObject.getJSONObject(PARAM_DATA).getJSONObject(
					PARAM_INFO_OBJECT);

			if (jsonObject != null && jsonObject.length() > 0) {

				SharedPreferences socialURLPreferences = getSharedPreferences(
						"SHARED_PREFRENCE_SOCIAL_URL_DATA", MODE_PRIVATE);
				SharedPreferences.Editor socialURLPrefEditor = socialURLPreferences
						.edit();

				String url;
				// Each link is written only when its key is present and its value is non-empty,
				// e.g. info {facebook_url:"x", twitter_url:""} stores just the Facebook entry.
				if (jsonObject.has(PARAM_FACEBOOK_URL)
						&& jsonObject.getString(PARAM_FACEBOOK_URL) != null
						&& !(jsonObject.getString(PARAM_FACEBOOK_URL)
								.equalsIgnoreCase(""))) {
					url = jsonObject.getString(PARAM_FACEBOOK_URL);
					socialURLPrefEditor.putString(Tags.FACEBOOK_URL, url);
					Utility.debugger("Android faceboook..." + url);
				}
				if (jsonObject.has(PARAM_GOOGLE_URL)
						&& jsonObject.getString(PARAM_GOOGLE_URL) != null
						&& !(jsonObject.getString(PARAM_GOOGLE_URL)
								.equalsIgnoreCase(""))) {
					url = jsonObject.getString(PARAM_GOOGLE_URL);
					socialURLPrefEditor.putString(Tags.GOOGLE_URL, url);
					Utility.debugger("Android googleUrl..." + url);
				}
				if (jsonObject.has(PARAM_TWITTER_URL)
						&& jsonObject.getString(PARAM_TWITTER_URL) != null
						&& !(jsonObject.getString(PARAM_TWITTER_URL)
								.equalsIgnoreCase(""))) {
					url = jsonObject.getString(PARAM_TWITTER_URL);
					socialURLPrefEditor.putString(Tags.TWITTER_URL, url);
					Utility.debugger("Android twitterUrl..." + url);
				}
				if (jsonObject.has(PARAM_YOUTUBE_URL)
						&& jsonObject.getString(PARAM_YOUTUBE_URL) != null
						&& !(jsonObject.getString(PARAM_YOUTUBE_URL)
								.equalsIgnoreCase(""))) {
					url = jsonObject.getString(PARAM_YOUTUBE_URL);
					socialURLPrefEditor.putString(Tags.YOUTUBE_URL, url);
					Utility.debugger("Android youtubeUrl..." + url);
				}
				if (jsonObject.has(PARAM_LINKEDIN_URL)
						&& jsonObject.getString(PARAM_LINKEDIN_URL) != null
						&& !(jsonObject.getString(PARAM_LINKEDIN_URL)
								.equalsIgnoreCase(""))) {
					url = jsonObject.getString(PARAM_LINKEDIN_URL);
					socialURLPrefEditor.putString(Tags.LINKEDIN_URL, url);
					Utility.debugger("Android linkedinUrl..." + url);
				}
				if (jsonObject.has(PARAM_PINTEREST_URL)
						&& jsonObject.getString(PARAM_PINTEREST_URL) != null
						&& !(jsonObject.getString(PARAM_PINTEREST_URL)
								.equalsIgnoreCase(""))) {
					url = jsonObject.getString(PARAM_PINTEREST_URL);
					socialURLPrefEditor.putString(Tags.PINTEREST_URL, url);
					Utility.debugger("Android pinterestUrl..." + url);
				}
				if (jsonObject.has(PARAM_INSTAGRAM_URL)
						&& jsonObject.getString(PARAM_INSTAGRAM_URL) != null
						&& !(jsonObject.getString(PARAM_INSTAGRAM_URL)
								.equalsIgnoreCase(""))) {
					url = jsonObject.getString(PARAM_INSTAGRAM_URL);
					socialURLPrefEditor.putString(Tags.INSTAGRAM_URL, url);
					Utility.debugger("Android instagramUrl..." + url);
				}

				// A single commit after all puts, so the links are saved together.
				socialURLPrefEditor.commit();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/************* For Connection ********************/

	public JSONObject sendRequest(String url, JSONObject requeststringJson)
			throws IOException, JSONException {
		List<String> list = new ArrayList<String>(0);
		JSONObject jsonObject = null;
		// Every failure is logged with its type and rethrown unchanged; the timeout and
		// malformed-URL catches must come before IOException because both are its subclasses.
		try {

			// call Webservice
			jsonObject = HttpConnector.getJSONObject(url, requeststringJson);
			
		} catch (MalformedURLException e) {
			Utility.debugger("MalformedURLException");
			e.printStackTrace();
			throw e;
		} catch (SocketTimeoutException e) {
			Utility.debugger("SocketTimeoutException");
			e.printStackTrace();
			throw e;

		} catch (IOException e) {
			Utility.debugger("IOException");
			e.printStackTrace();
			throw e;

		} catch (JSONException e) {
			Utility.debugger("JSONException");
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			Utility.debugger("Exception");
			e.printStackTrace();
			throw e;
		}

		// HttpConnector's result is returned as is.
		return jsonObject;
	}

}
