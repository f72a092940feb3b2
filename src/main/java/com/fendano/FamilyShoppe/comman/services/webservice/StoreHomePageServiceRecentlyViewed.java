/*
 * Requests a user's recently viewed items from the server, saves the response's view type in
 * shared preferences, and caches the returned item list as JSON text in a file on external
 * storage. getRecentlyViewData builds the request with generateRequestJson, posts it through
 * sendRequest, and passes the reply to parseJson, which writes the preference and calls
 * CreateAndSaveFile. parseJson and CreateAndSaveFile read the context field, which
 * getRecentlyViewData assigns before either runs.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.services.gsonvo.StoreCategoryVO;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.RecentlyViewedInfo;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreHomePageServiceRecentlyViewed {
	Context context;
	public static final String PARAM_PRODUCT_ID = "productid";
	public static final String PARAM_CATEGORY_ID = "category_id";
	public static final String PARAM_SKU = "sku";
	public static final String PARAM_ITEM_LIST = "item_list";
	public static final String PARAM_PRODUCT_DETAIL_TYPE = "product_detail_type";
	public static final String PARAM_IMAGE = "image";
	public static final String PARAM_NAME = "name";
	public static final String PARAM_PRICE = "price";

	/**
	 * This will communicate with the server and cache the recently viewed
	 * items to a file. The returned list is left empty.
	 */
	public ArrayList<StoreCategoryVO> getRecentlyViewData(Context pContext,
														  String pUrl, String pUserID, String pToken) {
		ArrayList<StoreCategoryVO> lStoreCategory = new ArrayList<StoreCategoryVO>(
				0);
		// Must be set before parseJson runs, since both the preference write and the folder name
		// in CreateAndSaveFile read this field.
		context = pContext;
		long startTime = System.currentTimeMillis();
		DBService lDbService = new DBService();
		try {
			JSONObject lRequestJSON = generateRequestJson(pUserID, pToken);
			Utility.debugger("Android homecount url..." + pUrl);
			Utility.debugger("Android homecount request..." + lRequestJSON);
			JSONObject lResponseJSON = sendRequest(pUrl, lRequestJSON, pContext);
			parseJson(lStoreCategory, lResponseJSON);
			Utility.debugger("Android homecount response..." + lResponseJSON);
			Utility.debugger("Android time milliseconds gethomecount...."
					+ (System.currentTimeMillis() - startTime));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return lStoreCategory;
	}

	public ArrayList<StoreCategoryVO> parseJson(
			ArrayList<StoreCategoryVO> pStoreCategories, JSONObject pJsonObject) {
		try {
			// A status of 0, or a reply with no data object or status (JSONException), returns at
			// once, so neither the view type nor the cache file is touched.
			if ((pJsonObject.getJSONObject("data").getInt("status")) == 0)
				return pStoreCategories;
		} catch (JSONException e1) {
			return pStoreCategories;
		}

		// Kept in its own try so that a missing view_type does not stop the item list below from
		// being cached.
		try {
			String mViewtype = pJsonObject.getJSONObject("data").getString("view_type");
			SharedPreferences.Editor lEditor = context
					.getSharedPreferences(
							Tags.TAG_SHARED_PREFERENCE_APP_VIEW,
							Context.MODE_PRIVATE).edit();
			lEditor.putString(Tags.VIEWTYPE, mViewtype);
			lEditor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// A missing or non-array item_list throws JSONException, which is ignored; an empty
			// array also writes nothing, so any earlier cache file stays as it was.
			JSONArray lAllCategories = pJsonObject.getJSONObject("data")
					.getJSONArray("item_list");
			if (lAllCategories != null && lAllCategories.length() > 0) {
				Utility.debugger("Android home parse>>>>>>" + lAllCategories.toString());
				// The whole array is written as its JSON text, under the fixed name
				// "Recentlyview".
				CreateAndSaveFile("Recentlyview", lAllCategories.toString());
			}

		} catch (JSONException e) {

		}
		return pStoreCategories;
	}

	/**
	 * This will generate and return the request JSONObject
	 */
	public JSONObject generateRequestJson(String pUserID, String pToken) {
		JSONObject lRequestObject = null;
		RecentlyViewedInfo lRecentlyViewedInfo = new RecentlyViewedInfo(pUserID, pToken);
		lRequestObject = new RequestFactory()
				.getFinalRequestObject(lRecentlyViewedInfo);
		return lRequestObject;
	}

	/**
	 * Builds the folder path by plain concatenation of the storage root, Tags.FOLDERPATH and the
	 * app name, so FOLDERPATH must supply the separators at both of its ends.
	 */
	public void CreateAndSaveFile(String fileName, String fileContents) {
		try {
			String mProductDetail;
			String mFilename;
			final String FILEPATH = Tags.FOLDERPATH;
			String mFolderPath;
			String mFolderName;
			mFilename = fileName;
			mFolderName = context.getString(R.string.app_name);
			mFolderPath = Environment.getExternalStorageDirectory().toString();
			File mFile = new File(mFolderPath + FILEPATH + mFolderName);
			// Create folder if not exits
			if (!mFile.exists()) {
				// The result of mkdirs is not checked; if the folder cannot be made, the
				// FileWriter below throws IOException, which is caught.
				mFile.mkdirs();
				Utility.debugger("Android recent in if CreateAndSaveFileWithText....");
			} else {
				Utility.debugger("Android recent in else CreateAndSaveFileWithText....");
			}
			// Write the contents, replacing any existing file
			File mFileTextProduct = new File(mFile.toString() + "/"
					+ mFilename);
			// FileWriter truncates any existing file, so each call replaces the whole cache.
			FileWriter mFileWiter = new FileWriter(mFileTextProduct);
			mProductDetail = fileContents;
			mFileWiter.write(mProductDetail);
			mFileWiter.flush();
			mFileWiter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * This will call the HttpConnector which will send the data to server and
	 * return the response from server
	 */
	public JSONObject sendRequest(String pUrl, JSONObject pjsonObjectRequest,
								  Context pContext) throws IOException, JSONException {
		JSONObject jObjectResponse = null;
		ArrayList<StoreCategoryVO> lStoreCategory = new ArrayList<StoreCategoryVO>(
				0);
		// Each catch logs a tag and rethrows the same exception. MalformedURLException and
		// SocketTimeoutException are subclasses of IOException, so their catches must come before
		// the IOException one.
		try {
			Utility.debugger("Android URL req"+pjsonObjectRequest.toString());
			jObjectResponse = HttpConnector.getJSONObject(pUrl,
					pjsonObjectRequest);
		} catch (MalformedURLException me) {
			Utility.debugger("MalformedURLException");
			me.printStackTrace();
			throw me;
		} catch (SocketTimeoutException se) {
			Utility.debugger("SocketTimeoutException");
			se.printStackTrace();
			throw se;
		} catch (IOException ioe) {
			Utility.debugger("IOException");
			ioe.printStackTrace();
			throw ioe;
		} catch (JSONException je) {
			Utility.debugger("JSONException");
			je.printStackTrace();
			throw je;
		} catch (Exception e) {
			Utility.debugger("Exception");
			throw e;
		}

		return jObjectResponse;
	}
}
