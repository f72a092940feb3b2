/*
 * Fetches the store's home-screen JSON, either from a server or from a saved string, and turns it
 * into a list of StoreCategoryVO categories that each hold StoreProduct items. It also copies
 * store-wide settings from the same reply into SharedPreferences. getStoreData builds the request
 * with generateRequestJson, sends it through sendRequest, hands the reply to parseJson, and then
 * stores the raw reply through ResponseVO and DBService. getStoreDataFromSavedJasonFromString runs
 * the same parseJson on text kept from earlier. parseJson reads each category's products through
 * getItemList and finishes by writing the whole reply to a Homescreen file through
 * CreateAndSaveFile. Both entry points set the shared context field before parsing, because
 * parseJson and CreateAndSaveFile read that field rather than their Context argument.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.services.gsonvo.StoreCategoryVO;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.HomeScreenNewInfo;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.PaymentVO;
import com.fendano.FamilyShoppe.vos.ResponseVO;
import com.fendano.FamilyShoppe.vos.StoreProduct;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreHomePageServiceNewTheme_copy 
{
	/**
	 * Keys looked up inside a payment method's info object; parseJson copies their values into the
	 * payment-data preference file.
	 */
	public static final String PARAM_MERCHANT_ID = "merchant_id";
	public static final String PARAM_ACCESS_CODE = "access_code";
	public static final String PARAM_WORKING_KEY = "working_key";
	/**
	 * Product keys read by getItemList; the home-type key is also read a second time there for
	 * setHomeType.
	 */
	public static final String PARAM_PRODUCT_DETAIL_TYPE = "product_detail_type";
	public static final String PARAM_PRODUCT_HOME_TYPE = "product_home_type";
	/**
	 * Holds the single instance that getInstance creates on first use and returns on every later
	 * call.
	 */
	private static StoreHomePageServiceNewTheme_copy mStoreHomePageService;
	
	/**
	 * Keys looked up in each product object by getItemList and in each category entry by
	 * parseJson.
	 */
	public static final String PARAM_IMAGE = "image";
	public static final String PARAM_CATEGORY_ID = "category_id";
	public static final String PARAM_CATEGORY_NAME = "category_name";
	public static final String PARAM_NAME = "name";
	public static final String PARAM_PRODUCT_ID = "productid";
	/**
	 * Holds the same key string as PARAM_PRODUCT_HOME_TYPE.
	 */
	public static final String PARAM_HOME_TYPE = "product_home_type";
	public static final String PARAM_PRODUCT_PICKUPONLY = "product_pickuponly";
	public static final String PARAM_DISCOUNT = "discount";
	public static final String PARAM_SPECIALPRICE = "specialprice";
	public static final String PARAM_PRICE = "price";
	public static final String PARAM_SKU = "sku";
	public static final String PARAM_AVAILABLE_STOCK = "available_stock";
	public static final String PARAM_TYPE_ID = "typeid";
	public static final String PARAM_MINIMUM_QTY = "minimum_quantity";
	public static final String PARAM_MAXIMUM_QTY = "maximum_quantity";
	public static final String PARAM_EXTERNAL_URL = "external_url";
	public static final String PARAM_PICKUP_COD = "pickup_cod";
	/**
	 * Keys of one category entry inside the details array of the reply.
	 */
	public static final String PARAM_TITLE = "title";
	public static final String PARAM_VIEW_TYPE = "view_type";
	public static final String PARAM_INDEX = "index";
	public static final String PARAM_ITEM_LIST = "item_list";
	public static final String PARAM_INFO = "info";
	/**
	 * Top-level keys of the reply's data object; parseJson writes most of their values into their
	 * own preference files.
	 */
	public static final String PARAM_ZIPCODE_CHECK = "zipcode_check";
	public static final String PARAM_SHARE_URL = "share_url";
	public static final String PARAM_PAYMENT_CART_URL = "cart_url";
	public static final String PARAM_IOS_APP_LINK = "ios_app_link";
	public static final String PARAM_ANDROID_APP_LINK = "android_app_link";
	public static final String PARAM_ADD_BUTON_SHOW = "add_button_show";
	public static final String PARAM_DELIVERY_TYPE = "delivery_type";
	public static final String PARAM_IMAGE_SCALE = "image_scale";
	public static final String PARAM_PAYMENT_IMAGE_SIZE_LARGE = "image_size_large";
	public static final String PARAM_PAYMENT_METHODS = "payment_methods";
	/**
	 * Shared by every call on the single instance. getStoreData and
	 * getStoreDataFromSavedJasonFromString set it, and parseJson and CreateAndSaveFile read it, so
	 * the last setter's Context is the one those two use.
	 */
	Context context;
	public static final String PARAM_CURRENCY_SYMBOL = "currency_symbol";
	public static final String PARAM_CURRENCY = "currency";
	/**
	 * More keys of the data object, each copied into its own preference file by parseJson.
	 */
	public static final String INQUIRY_FORM = "inquiry_form";
	public static final String CALL_FOR_PRICE = "call_for_price";
	public static final String WISHLIST_PRICE = "wishlist_price";
	public static final String RETURN_SYSTEM = "return_system";

	/**
	 * Creates the instance lazily on the first call; every later call returns that same object and
	 * its context field.
	 */
	public static StoreHomePageServiceNewTheme_copy getInstance(){
		if(mStoreHomePageService == null){
			mStoreHomePageService = new StoreHomePageServiceNewTheme_copy();
		}
		return mStoreHomePageService ;

	}

	
	/**
	 * Builds the folder path from external storage, Tags.FOLDERPATH and the app name, creating any
	 * missing folders, then writes data to a file named by params. It reads the context field and
	 * ignores mContext, so one of the getStoreData methods must have set that field first; a null
	 * field gives a NullPointerException, which the IOException catch does not handle.
	 */
	public  void CreateAndSaveFile(Context mContext, String params, String data)      
	{
	    try 
	    {
	    	 
	    	String folderName = context.getString(R.string.app_name);
	    	String dir= Environment.getExternalStorageDirectory().toString();
	    	
	    	File file = new File(dir+Tags.FOLDERPATH+folderName);
	    	
	    	
	    	if(!file.exists()){
	    		Utility.debugger("Android recent in if CreateAndSaveFileWithText home....");
	    		file.mkdirs();
	    		
	    	}else{
	    		Utility.debugger("Android recent in else CreateAndSaveFileWithText home....");
	    	}
	    	

	        // FileWriter is opened without append, so each call replaces the previous content of
	        // the same file.
	        FileWriter fileWriter = new FileWriter(file.toString()+"/"+params);
	        
	        fileWriter.write(data);
	        fileWriter.flush();
	        fileWriter.close();
	    } 
	    catch (IOException e) 
	    {
	        e.printStackTrace();
	    }
	}
	
	
	public JSONObject generateRequestJson(String profileId, String latitude, String longitude,String zipcode)
	{
		// Wraps the four values in HomeScreenNewInfo and lets RequestFactory build the final
		// request JSON that sendRequest posts.
		return new RequestFactory().getFinalRequestObject(new HomeScreenNewInfo(profileId,latitude,longitude,zipcode));	
	}	

	/**
	 * Appends one StoreProduct per element of the JSON array to products and returns that same
	 * list. An empty array returns a new empty list instead of the one passed in. Each key is
	 * copied only when present, so a missing key leaves that StoreProduct field at whatever the
	 * StoreProduct constructor sets.
	 */
	public ArrayList<StoreProduct> getItemList(ArrayList<StoreProduct> products,JSONArray itemLsitJsonarray)
	{
		
		if(itemLsitJsonarray.length()>0){
			for (int i = 0; i < itemLsitJsonarray.length(); i++) 
			{
				try 
				{
					JSONObject product_detailsObject = itemLsitJsonarray.getJSONObject(i);

					StoreProduct storeProduct = new StoreProduct();

					
					// An empty price string becomes 0. Any other value goes through getDouble, so
					// "12.50" gives 12.5, while a non-numeric text throws and drops the item.
					if (product_detailsObject.has(PARAM_PRICE))
					{
						if(product_detailsObject.getString(PARAM_PRICE).equalsIgnoreCase("")){
							storeProduct.setPrice(0);
						}else{
							storeProduct.setPrice(product_detailsObject.getDouble(PARAM_PRICE));
						}
					}
						
					if (product_detailsObject.has(PARAM_IMAGE))
						storeProduct.setImgUrl(product_detailsObject.getString(PARAM_IMAGE));
					
					if (product_detailsObject.has(PARAM_PICKUP_COD))
						storeProduct.setStringPickup_COD(product_detailsObject.getString(PARAM_PICKUP_COD));

					if (product_detailsObject.has(PARAM_CATEGORY_ID))
						storeProduct.setCategoryId(product_detailsObject.getString(PARAM_CATEGORY_ID));

					if (product_detailsObject.has(PARAM_CATEGORY_NAME))
						storeProduct.setCategoryName(product_detailsObject.getString(PARAM_CATEGORY_NAME));

					if (product_detailsObject.has(PARAM_NAME))
						storeProduct.setName(product_detailsObject.getString(PARAM_NAME));

					if (product_detailsObject.has(PARAM_PRODUCT_ID)) {
						storeProduct.setProduct_id(product_detailsObject.getString(PARAM_PRODUCT_ID));
					}

					if (product_detailsObject.has(PARAM_PRODUCT_DETAIL_TYPE)) {
						storeProduct.setProductDetailType(product_detailsObject.getString(PARAM_PRODUCT_DETAIL_TYPE));
					}

					if (product_detailsObject.has(PARAM_PRODUCT_HOME_TYPE)) {
						storeProduct.setProductHomeType(product_detailsObject.getString(PARAM_PRODUCT_HOME_TYPE));
					}

					if (product_detailsObject.has(PARAM_PRODUCT_PICKUPONLY))
						storeProduct.setStringPickupOnly(product_detailsObject.getString(PARAM_PRODUCT_PICKUPONLY));

					if (product_detailsObject.has(PARAM_PRODUCT_HOME_TYPE))
						storeProduct.setHomeType(product_detailsObject.getString(PARAM_PRODUCT_HOME_TYPE));

					if (product_detailsObject.has(PARAM_DISCOUNT))
						storeProduct.setDiscount(product_detailsObject.getString(PARAM_DISCOUNT));

					if (product_detailsObject.has(PARAM_SPECIALPRICE))
						storeProduct.setSpecialprice(product_detailsObject.getString(PARAM_SPECIALPRICE));

					if (product_detailsObject.has(PARAM_SKU))
						storeProduct.setSku(product_detailsObject.getString(PARAM_SKU));

					if (product_detailsObject.has(PARAM_AVAILABLE_STOCK))
						storeProduct.setAvailable_stock(product_detailsObject.getString(PARAM_AVAILABLE_STOCK));

					// Type id is set here and again below from the same key, so both writes store
					// the same value.
					if (product_detailsObject.has(PARAM_TYPE_ID))
						storeProduct.setTypeId(product_detailsObject
								.getString(PARAM_TYPE_ID));

					if (product_detailsObject.has(PARAM_MINIMUM_QTY)) {
						storeProduct.setMinimum_qty((product_detailsObject.getString(PARAM_MINIMUM_QTY)));
					}

					if (product_detailsObject.has(PARAM_MAXIMUM_QTY)) {
						storeProduct.setMaximum_qty((product_detailsObject
								.getString(PARAM_MAXIMUM_QTY)));
					}

					if (product_detailsObject.has(PARAM_EXTERNAL_URL))
					{
						storeProduct.setExternalURL(product_detailsObject.getString(PARAM_EXTERNAL_URL));
					}

					if (product_detailsObject.has(PARAM_TYPE_ID))
					{
						storeProduct.setTypeId(product_detailsObject.getString(PARAM_TYPE_ID));
					}

					// Added only after every field is read, so an item that throws partway through
					// is never added to the list.
					products.add(storeProduct);

				} catch (Exception e) {
					// Failures are caught per element, so one bad element, such as a non-object
					// entry or a non-numeric price, is skipped and the loop continues with the
					// next one.
					e.printStackTrace();
				}
			}
			// Returns the caller's list, now holding its earlier entries followed by the parsed
			// products.
			return products;
		}
	return new ArrayList<StoreProduct>();
	}

	/**
	 * Both branches do the same work: build the request, send it, parse it, put the raw reply text
	 * into responseVO and save it with DBService. They differ only in logging order. Any failure
	 * is swallowed by the outer catch, so the caller always gets a list and never an exception.
	 */
	public ArrayList<StoreCategoryVO> getStoreData(Context context,String requrl,String profileId, String latitude, String longitude,String zipcode, ResponseVO responseVO,boolean fetchOnLine)
	{
		ArrayList<StoreCategoryVO> homeScreen = new ArrayList<StoreCategoryVO>();
		JSONObject jsonResponse = null;
		// Must be set before parseJson runs, because parseJson and CreateAndSaveFile use this
		// field for preferences, resources and file paths.
		this.context = context;

		// Starts as the current time and is replaced by the duration after the reply is parsed; it
		// is used only for logging.
		long elapsedTime = System.currentTimeMillis();

		DBService dbService = new DBService();

		try
		{
			Utility.debugger("Android home fetchOnLine..."+fetchOnLine);
			if(fetchOnLine)
			{
				Utility.debugger("Android home fetchOnLine if...");
				try
				{
					JSONObject jsonreq = generateRequestJson(profileId, latitude, longitude, zipcode);
					Utility.debugger("Android home new theme url..."+requrl);
					Utility.debugger("Android home new theme req..."+jsonreq);
					jsonResponse = sendRequest(requrl, jsonreq,context);
					// parseJson adds categories to the list passed in and returns that same list,
					// so homeScreen keeps its identity.
					homeScreen = parseJson(context,homeScreen, jsonResponse);
					Utility.debugger("Android home new theme response..."+jsonResponse);
					// Runs after parsing, so if sendRequest returned null, parsing fails first and
					// neither the response nor the database is updated.
					responseVO.setResponse(jsonResponse.toString());
					elapsedTime = System.currentTimeMillis() - elapsedTime;
					Utility.debugger("Android home new theme time milliseconds...."+elapsedTime);
					// The database write comes after parsing, so categories are already in
					// homeScreen even if saving fails.
					dbService.setResponseInDB(context, responseVO);
				}
				finally
				{

				}
			}
			else
			{

				Utility.debugger("Android home fetchOnLine else...");
				// Unlike the other branch, the request is built outside the inner try; both still
				// sit inside the outer catch.
				JSONObject jsonreq = generateRequestJson(profileId, latitude, longitude, zipcode);
				try
				{
					Utility.debugger("Android home new theme url..."+requrl);
					Utility.debugger("Android home new theme req..."+jsonreq);
					jsonResponse = sendRequest(requrl, jsonreq,context);
					homeScreen = parseJson(context,homeScreen, jsonResponse);
					responseVO.setResponse(jsonResponse.toString());
					dbService.setResponseInDB(context, responseVO);
					Utility.debugger("Android url home new theme time milliseconds...."+jsonResponse.toString());
					Utility.debugger("Android string search word 2...");
					elapsedTime = System.currentTimeMillis() - elapsedTime;
					Utility.debugger("Android home time elapsedTime...."+elapsedTime);
				}
				finally
				{
				}
			}

		}
		catch(Throwable t)
		{
			// on failure the categories parsed so far are returned
		}
		finally
		{
			Utility.debugger("Android home category return..."+homeScreen.size());
		}

		return homeScreen;
	}
	/**
	 * Rebuilds the categories from reply text saved earlier, without any network call or database
	 * write. An empty string returns an empty list. Null or malformed text throws inside the try
	 * and is swallowed, which also yields an empty list or whatever parseJson had added.
	 */
	public ArrayList<StoreCategoryVO> getStoreDataFromSavedJasonFromString(Context mContext, String jasson_value)
	{
		ArrayList<StoreCategoryVO> homeScreen = new ArrayList<StoreCategoryVO>();

		// Set before parseJson because parseJson reads the field, not its mContext argument.
		context = mContext;

		long elapsedTime = System.currentTimeMillis();

		try
		{

			JSONObject jsonResponse = null;

			Utility.debugger("Android saved jason..."+jasson_value);
			if(!jasson_value.equalsIgnoreCase(""))
			{
				jsonResponse = new JSONObject(jasson_value);

				homeScreen = parseJson(mContext,homeScreen, jsonResponse);
				elapsedTime = System.currentTimeMillis() - elapsedTime;
				Utility.debugger("Android url home new theme time milliseconds...."+elapsedTime);
				Utility.debugger("Android string search word 3...");
			}
		}
		catch(Throwable t)
		{

		}
		return homeScreen;
	}
	/**
	 * Reads data.status first. A status of 0 stores nothing and adds no categories. Otherwise it
	 * stores settings and then builds one StoreCategoryVO per details entry, appending them to
	 * homeScreen. app_type, platform, zipcode_check and details are read outside any inner try, so
	 * a missing one ends parsing through the outer catch and skips every later step. A null
	 * jsonObject throws a NullPointerException that is not caught here and reaches the caller.
	 */
	public ArrayList<StoreCategoryVO> parseJson(Context mContext,ArrayList<StoreCategoryVO> homeScreen,JSONObject jsonObject)
	{
		JSONObject data = null;

		try
		{
			data = jsonObject.getJSONObject("data");
			int status = data.getInt("status");
			// Status 0 skips every setting and category, but the reply is still written to the
			// Homescreen file at the end.
			if(status==0) {


			} else {
				String app_type= data.getString("app_type");
				SharedPreferences shrdAppType = context.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_TYPE, 0);
				SharedPreferences.Editor editorAppType = shrdAppType.edit();
				editorAppType.putString(Tags.APPKEY, app_type);
				editorAppType.commit();

				try {
							// view_type has its own try, so a reply without it still goes on to
							// read platform.
							String viewType = data.getString("view_type");
					SharedPreferences shrdViewType = context.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_VIEW, 0);
					SharedPreferences.Editor editorViewType = shrdViewType.edit();
					editorViewType.putString(Tags.VIEWTYPE, viewType);
					editorViewType.commit();
				}

				catch (Exception e){
					e.printStackTrace();
				}

				String Platform = data.getString("platform");

				SharedPreferences shrdPlatform = context.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_PLATFORM, 0);
				SharedPreferences.Editor editorPlatform = shrdPlatform.edit();
				editorPlatform.putString(Tags.PLATFORMKEY, Platform);
				editorPlatform.commit();



				try
				{
					// The whole payment_methods array is wrapped in an object and saved to the
					// database under Tags.SUPPLIER_ID before the loop. That saved copy stays even
					// if reading the info keys below fails.
					JSONArray payment_methods = data.getJSONArray(PARAM_PAYMENT_METHODS);

					DBService dbService = new DBService();

					JSONObject jsonpaymentmethod = new JSONObject();

					jsonpaymentmethod.put(PARAM_PAYMENT_METHODS, payment_methods);

					PaymentVO paymentVO=new PaymentVO();
					paymentVO.setSupplierID(Tags.SUPPLIER_ID);
					paymentVO.setParamJSON(jsonpaymentmethod.toString());

					dbService.insertPaymentTypes(context, paymentVO);

					// Every method that has an info object writes to the same preference keys, so
					// with two such methods the second one's values are the ones kept.
					for(int x=0;x<payment_methods.length();x++){
						if(payment_methods.getJSONObject(x).has("info"))
						{
							JSONObject info = payment_methods.getJSONObject(x).getJSONObject("info");

							SharedPreferences shrdCCaveNuePayment = context.getSharedPreferences("SHARED_PREFRENCE_CCAVENUE_DATA", 0);
							SharedPreferences shrdCommonePayment = context.getSharedPreferences("SHARED_PREFRENCE_COMMON_PAYMENT", 0);

							SharedPreferences.Editor edtCommonPayment = shrdCommonePayment.edit();
							SharedPreferences.Editor edtCCaveNuePayment = shrdCCaveNuePayment.edit();

							// The info text is stored before the emptiness check, so even an empty
							// info object overwrites the value saved earlier.
							edtCommonPayment.putString(Tags.PAYNETZ_INFO, info.toString());
							edtCommonPayment.commit();
							// A non-empty info without merchant_id, access_code or working_key
							// throws here and leaves the loop, so later methods are not read.
							if(info!=null && info instanceof JSONObject && info.length()!=0){
								String merchent_id = payment_methods.getJSONObject(x).getJSONObject("info").getString(PARAM_MERCHANT_ID);
								String access_code = payment_methods.getJSONObject(x).getJSONObject("info").getString(PARAM_ACCESS_CODE);
								String working_key = payment_methods.getJSONObject(x).getJSONObject("info").getString(PARAM_WORKING_KEY);

								edtCCaveNuePayment.putString(Tags.MERCHANT_ID, merchent_id);
								edtCCaveNuePayment.putString(Tags.MERCHANT_ID, merchent_id);
								edtCCaveNuePayment.putString(Tags.ACCESS_CODE, access_code);
								edtCCaveNuePayment.putString(Tags.WORKING_KEY, working_key);
								edtCCaveNuePayment.commit();
							}
						}
					}


				}
				catch(Exception e){
					e.printStackTrace();
				}



				// Each optional setting below has its own try. A missing key throws, leaves the
				// value stored earlier unchanged, and does not stop the settings after it.
				try
				{
					SharedPreferences shrdCartUrl = context.getSharedPreferences("PREFRENCE_URLS", 0);
					SharedPreferences.Editor edtCartUrl = shrdCartUrl.edit();

					String pre_cat_url = data.getString(PARAM_PAYMENT_CART_URL);
					edtCartUrl.putString("PREFRENCE_CART_URL", pre_cat_url);
					edtCartUrl.commit();
				}
				catch(Exception e){

				}


				try
				{
					SharedPreferences shrdImageSize = context.getSharedPreferences("SHARED_PREFRENCE_IMAGE_SIZE", 0);
					SharedPreferences.Editor edtImageSize = shrdImageSize.edit();

					String tag_image_size = data.getString(PARAM_PAYMENT_IMAGE_SIZE_LARGE);
					edtImageSize.putString(Tags.TAG_SHARED_IMAGE_SIZE, tag_image_size);
					edtImageSize.commit();
				}
				catch(Exception e){

				}
				try
				{
					SharedPreferences shrdWishListPrice=context.getSharedPreferences("SHARED_PREFRENCE_WISHLIST_PRICE", 0);
					SharedPreferences.Editor edtWishListPrice=shrdWishListPrice.edit();
					String wishlist_price=data.getString(WISHLIST_PRICE);
					edtWishListPrice.putString(Tags.TAG_WISHLIST_PRICE, wishlist_price);
					edtWishListPrice.commit();
				}
				catch(Exception e){

				}
				try
				{
					SharedPreferences shrdCallForPrice=context.getSharedPreferences("SHARED_PREFRENCE_CALL_FOR_PRICE", 0);
					SharedPreferences.Editor edtCallForPrice=shrdCallForPrice.edit();
					String call_for_price=data.getString(CALL_FOR_PRICE);
					edtCallForPrice.putString(Tags.TAG_CALL_FOR_PRICE, call_for_price);
					edtCallForPrice.commit();
				}
				catch(Exception e){
				}
				try
				{
					SharedPreferences shrdCallForPrice=context.getSharedPreferences("SHARED_PREFRENCE_INQUIRY_FORM", 0);
					SharedPreferences.Editor edtCallForPrice=shrdCallForPrice.edit();
					String inquiry_form=data.getString(INQUIRY_FORM);
					edtCallForPrice.putString(Tags.TAG_INQUIRY_FORM, inquiry_form);
					edtCallForPrice.commit();
				}
				catch(Exception e){
				}
				try
				{
					SharedPreferences shrdReturnSystem=context.getSharedPreferences("SHARED_PREFRENCE_RETURN_SYSTEM", 0);
					SharedPreferences.Editor edtReturnSystem=shrdReturnSystem.edit();
					String return_system=data.getString(RETURN_SYSTEM);
					edtReturnSystem.putString(Tags.TAG_RETURN_SYSTEM, return_system);
					edtReturnSystem.commit();
				}
				catch(Exception e){
					e.printStackTrace();
				}
				try
				{
					SharedPreferences shrdDeliveryType=context.getSharedPreferences("SHARED_PREFRENCE_DELIVERY_TYPE", 0);
					SharedPreferences.Editor edtDeliveryType=shrdDeliveryType.edit();
					String delivery_type=data.getString(PARAM_DELIVERY_TYPE);
					edtDeliveryType.putString(Tags.TAG_SHARED_DELIVERY_TYPE, delivery_type);
					edtDeliveryType.commit();
				}
				catch(Exception e){

				}

				try
				{
					SharedPreferences shrdImageScale=context.getSharedPreferences("SHARED_PREFRENCE_IMAGE_SCALE", 0);
					SharedPreferences.Editor edtImageScale=shrdImageScale.edit();
					String image_scale=data.getString(PARAM_IMAGE_SCALE);
					edtImageScale.putString(Tags.TAG_SHARED_IMAGE_SCALE, image_scale);
					edtImageScale.commit();
				}
				catch(Exception e){

				}
				try
				{
					SharedPreferences shrdAddButton=context.getSharedPreferences("SHARED_PREFRENCE_ADD_BUTTON", 0);
					SharedPreferences.Editor edtAddButton=shrdAddButton.edit();
					String add_button=data.getString(PARAM_ADD_BUTON_SHOW);
					edtAddButton.putString(Tags.TAG_SHARED_ADD_BUTTON, add_button);
					edtAddButton.commit();
				}
				catch(Exception e){

				}
				try
				{
					SharedPreferences shrdAndroidApp=context.getSharedPreferences("SHARED_PREFRENCE_ANDROID_APP", 0);
					SharedPreferences.Editor edtAndroidApp=shrdAndroidApp.edit();
					String android_app_link=data.getString(PARAM_ANDROID_APP_LINK);
					edtAndroidApp.putString(Tags.TAG_ANDROID_APP, android_app_link);
					edtAndroidApp.commit();
				}
				catch(Exception e){

				}
				try
				{
					SharedPreferences shrdIOSApp=context.getSharedPreferences("SHARED_PREFRENCE_IOS_APP", 0);
					SharedPreferences.Editor edtiOSApp=shrdIOSApp.edit();
					String ios_app_link=data.getString(PARAM_IOS_APP_LINK);
					edtiOSApp.putString(Tags.TAG_IOS_APP, ios_app_link);
					edtiOSApp.commit();
				}
				catch(Exception e){

				}


				try
				{
					SharedPreferences shrdurlShareApp=context.getSharedPreferences("SHARE_APP", 0);
					SharedPreferences.Editor edturlShareApp=shrdurlShareApp.edit();
					String share_url=data.getString(PARAM_SHARE_URL);
					edturlShareApp.putString("SHARE_APP_VALUE", share_url);
					edturlShareApp.commit();
				}
				catch(Exception e){

				}


				// Stored in a static field on Tags rather than in preferences; a missing key
				// aborts the rest of parsing, including details.
				Tags.TAG_ZIPCODE_CHECK=data.getString("zipcode_check");

				SharedPreferences shrdCurrencyRate = context.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", 0);
				String currencyrate=shrdCurrencyRate.getString("", "");
				// Currency and symbol are written only when the currency-rate value read back is
				// empty, which includes the case where nothing was ever stored.
				if(currencyrate.equalsIgnoreCase(""))
				{
					try
					{
						SharedPreferences shrdCurrency = context.getSharedPreferences("SHARED_PREFRENCE_CURRENCY", 0);
						SharedPreferences.Editor edtCurrency = shrdCurrency.edit();
						String  currency= data.getString(PARAM_CURRENCY);
						edtCurrency.putString("", currency);
						edtCurrency.commit();
					}
					catch(Exception e){
					}

					try
					{
						SharedPreferences shrdCurrencysymbol = context.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", 0);
						SharedPreferences.Editor edtCurrencySymbol = shrdCurrencysymbol.edit();
						String currencysymbol=data.getString(PARAM_CURRENCY_SYMBOL);
						edtCurrencySymbol.putString("", currencysymbol);
						edtCurrencySymbol.commit();
					}
					catch(Exception e){
					}
				}

				// Categories are added in array order; the index value is stored on each VO and
				// not used for sorting here.
				JSONArray details = data.getJSONArray("details");
				if(details.length()>0)
				{
					for(int i=0; i<details.length(); i++)
					{
						JSONObject home_screen = details.getJSONObject(i);

						StoreCategoryVO storeCategoryVO = new StoreCategoryVO();
						try
						{
							// These four fields are required. If one throws, the later fields and
							// the product list stay unset, but the partly filled VO is still added
							// below.
							storeCategoryVO.setIndex(home_screen.getInt(PARAM_INDEX));
							storeCategoryVO.setTitle(home_screen.getString(PARAM_TITLE));
							storeCategoryVO.setView_type(home_screen.getString(PARAM_VIEW_TYPE));
							storeCategoryVO.setCategory_id(home_screen.getString(PARAM_CATEGORY_ID));
							// Recently viewed categories ignore item_list and take their products
							// from the Recentlyview path on external storage.
							if(home_screen.getString(PARAM_VIEW_TYPE).equalsIgnoreCase("recently_viewed"))
							{
								// recently viewed products are read from a file on external storage
								File sdCard = Environment.getExternalStorageDirectory();
								String folderName=context.getString(R.string.app_name);
								File dir = new File (sdCard.getAbsolutePath() + Tags.FOLDERPATH+folderName+"/Recentlyview");
								String recentProductReponse = "";
								ArrayList<StoreProduct> recentProducts;
								if(dir.exists())
								{
									StringBuilder text = new StringBuilder();
									try
									{
										// Lines are trimmed and joined with newlines, so the text
										// must form one JSON array for the parse below to succeed.
										BufferedReader br = new BufferedReader(new FileReader(dir));
										String line;
										while ((line = br.readLine()) != null) 
										{
											text.append(line.trim());
											text.append('\n');
										}
										br.close();
									}
									catch (IOException e) 
									{
										e.printStackTrace();
									}
									// If reading failed partway, only the lines read so far are
									// parsed.
									recentProductReponse=text.toString();


									// A parse failure throws a JSONException caught below, which
									// leaves this category without a product list.
									recentProducts = getItemList(new ArrayList<StoreProduct>(), new JSONArray(recentProductReponse));


								}
								else
								{
									// An absent path gives an empty array, so getItemList returns
									// a new empty list.
									recentProducts = getItemList(new ArrayList<StoreProduct>(), new JSONArray());
								}

								storeCategoryVO.setProductList(recentProducts);
							}
							else
							{
								JSONArray itemList=null;
								// item_list is required for every other view type; if it is
								// missing, the category is added without products.
								itemList = home_screen.getJSONArray(PARAM_ITEM_LIST);
								storeCategoryVO.setProductList(getItemList(new ArrayList<StoreProduct>(), itemList));
							}

						} catch (JSONException e) 
						{
							e.printStackTrace();
						}
						// Outside the try, so every details entry yields a category, complete or
						// not.
						homeScreen.add(storeCategoryVO);
					}
				}
			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		// Runs after status 0 and after a caught JSONException too, so the raw reply is saved
		// whenever jsonObject is not null.
		CreateAndSaveFile(context, "Homescreen", jsonObject.toString());
		return homeScreen;
	}


	/**
	 * Posts UrlParams to requrl through HttpConnector and returns its JSON reply. Each failure
	 * type is logged and rethrown, and the outer catch passes it on unchanged without a throws
	 * clause, so callers must catch Throwable or Exception to handle it.
	 */
	public JSONObject sendRequest(String requrl, JSONObject UrlParams,Context context)
	{
		try
		{
			JSONObject response = null;
			ArrayList<Object> nameValuePair = new ArrayList<Object>(
					0);
			try
			{
				Utility.debugger("Android URL req" + UrlParams.toString());

				response = HttpConnector.getJSONObject(requrl, UrlParams);
			}
			catch (MalformedURLException e)
			{
				Utility.debugger("MalformedURLException");
				e.printStackTrace();
				throw e;
			}
			catch (SocketTimeoutException e)
			{
				Utility.debugger("SocketTimeoutException");
				e.printStackTrace();
				throw e;
			}
			catch (IOException e)
			{
				Utility.debugger("IOException");
				e.printStackTrace();
				throw e;
			}
			catch (JSONException e)
			{
				Utility.debugger("JSONException");
				e.printStackTrace();
				throw e;
			}
			catch (Exception e)
			{
				Utility.debugger("Exception");
				throw e;
			}
			return response;
		}
		catch (Throwable t)
		{
			// Never returns normally; the throw keyword here only tells the compiler that the
			// method ends.
			throw rethrowUnchecked(t);
		}
	}

	// rethrows any throwable, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
	{
		// The cast to the type parameter is erased at runtime, so the original throwable, checked
		// or not, is thrown as it is. The RuntimeException return type lets callers write throw
		// before the call.
		throw (T) thrown;
	}
}
