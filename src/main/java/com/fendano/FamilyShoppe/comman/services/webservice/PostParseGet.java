/*
 * Wraps the app's server calls and its locally saved login and language data. Every request method
 * except AddProductToCart fills the shared requestParams list with a module tag plus form fields
 * and hands it to postHttpURL. postHttpURL checks connectivity, posts the fields as multipart form
 * data and uses Gson to turn the JSON reply into a new object of the same class as the caller's
 * template object. Results come back as Object, so callers cast them; on failure they get null or
 * an unfilled instance and read isNetError and isOtherError to tell a missing network from any
 * other error. The preference helpers save and load JSON text under fixed keys in private
 * SharedPreferences.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Each instance keeps its own context, parser and error flags, so callers must read the flags on
 * the same instance that made the request.
 */
public class PostParseGet
{
	/**
	 * Used by check_Internet to reach the connectivity service, so it must be non-null before any
	 * request method runs.
	 */
	public Context mContext;
	/**
	 * Outcome of the latest request: check_Internet sets isNetError on each call, and postHttpURL
	 * clears isOtherError at its start and sets it when anything in the request, instantiation or
	 * parsing throws.
	 */
	public boolean isNetError = false, isOtherError = false;
	/**
	 * Every request method replaces this with a fresh list, so it only ever holds the parameters
	 * of the latest call made on this instance.
	 */
	List<NameValuePair> requestParams;
	/**
	 * Only postHttpURL uses this parser; the preference helpers build their own Gson on each call.
	 */
	Gson gson;
	/**
	 * Overwritten on each check_Internet call and read nowhere else, so these only mirror the
	 * latest check.
	 */
	ConnectivityManager connectivityManager;
	NetworkInfo activeNetwork;

	/**
	 * Stores the context and builds the parser; no network check or preference read happens until
	 * a method is called.
	 */
	public PostParseGet(Context context)
	{
		this.mContext = context;
		gson = new Gson();
	}

	/**
	 * Gson returns null for the empty-string default that a never-saved entry gives, so the check
	 * below substitutes a freshly built GetLanguage and callers get an object rather than null in
	 * that case. Saved text that is not valid JSON makes Gson throw before the check is reached.
	 */
	public GetLanguageData.GetLanguage getLangDataObj(Context context)
	{
		SharedPreferences info = context.getSharedPreferences(Tags.SHARED_PREFERENCE_LANGUAGE, Context.MODE_PRIVATE);
		String strData = info.getString(Tags.INTENT_TAG_LANG_OBJECT, "");

		GetLanguageData.GetLanguage mLoginpref = new Gson().fromJson(strData,  GetLanguageData.GetLanguage.class);
		if (strData.equalsIgnoreCase(""))
		{
			mLoginpref = new GetLanguageData.GetLanguage();
		}

		return mLoginpref;
	}

	/**
	 * Saves langdataobj.toString() as it is, so the argument must render itself as JSON, as a
	 * JSONObject does, or getLangDataObj cannot parse it back. commit writes synchronously and its
	 * boolean result is ignored.
	 */
	public void setLangDataObjs(Context context, Object langdataobj)
	{
		SharedPreferences langpref = context.getSharedPreferences(Tags.SHARED_PREFERENCE_LANGUAGE, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsPrivateEditors = langpref.edit();

		prefsPrivateEditors.putString(Tags.INTENT_TAG_LANG_OBJECT, langdataobj.toString());
		prefsPrivateEditors.commit();
	}

	/**
	 * Saves raw JSON under the same key that getUserDataObj reads; its field names must match
	 * GetLoginData for that read to fill the object.
	 */
	public void setUserDataObj(Activity context, JSONObject jsonObject)
	{
		SharedPreferences info = context.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_MYID, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsPrivateEditor = info.edit();

		prefsPrivateEditor.putString(Tags.INTENT_TAG_MYID_OBJECT, jsonObject.toString());
		prefsPrivateEditor.commit();
	}

	/**
	 * Loads the login record the same way getLangDataObj loads the language object: a missing
	 * entry yields a new GetLoginData rather than null.
	 */
	public GetLoginData getUserDataObj(Context context)
	{
		SharedPreferences info = context.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_MYID, Context.MODE_PRIVATE);
		String strData = info.getString(Tags.INTENT_TAG_MYID_OBJECT, "");

		GetLoginData loginPrefrence = new Gson().fromJson(strData, GetLoginData.class);
		if (strData.equalsIgnoreCase(""))
		{
			loginPrefrence = new GetLoginData();
		}

		return loginPrefrence;
	}

	/**
	 * Gson serialises the in-memory object here, so the stored text always has the shape
	 * getUserDataObj expects. All three setters write the same key, so whichever ran last wins.
	 */
	public void setUserDataObj(Context context, GetLoginData loginPrefrence)
	{
		SharedPreferences info = context.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_MYID, Context.MODE_PRIVATE);
		Gson gson = new Gson();
		String strData = gson.toJson(loginPrefrence);

		SharedPreferences.Editor prefsPrivateEditor = info.edit();

		prefsPrivateEditor.putString(Tags.INTENT_TAG_MYID_OBJECT, strData);

		prefsPrivateEditor.commit();
	}

	/**
	 * Like setLangDataObjs, this stores toString() directly, so that text must be the JSON form of
	 * a GetLoginData for a later getUserDataObj to read it.
	 */
	public void setUserDataObjs(Activity context, Object logindatobj)
	{
		SharedPreferences info = context.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_MYID, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsPrivateEditor = info.edit();

		prefsPrivateEditor.putString(Tags.INTENT_TAG_MYID_OBJECT, logindatobj.toString());
		prefsPrivateEditor.commit();

	}

	// Add product to cart, posted to the given URL

	public Object AddProductToCart(Object classforRestResponse, String url, String typeid,
			String productid, String qty, String attribute_id,
			String purchasetypeid, String sku, String userid, String supplierid)
	{

		// Unlike the other request methods, no module parameter is added and the URL comes from
		// the caller, so the given endpoint itself must select the cart action; all eight values
		// go out as text parts.
		requestParams = new ArrayList<NameValuePair>();

		requestParams.add(new BasicNameValuePair("typeid", typeid));
		requestParams.add(new BasicNameValuePair("productid", productid));
		requestParams.add(new BasicNameValuePair("qty", qty));
		requestParams.add(new BasicNameValuePair("attribute_id",
				attribute_id));
		requestParams.add(new BasicNameValuePair("purchasetypeid",
				purchasetypeid));
		requestParams.add(new BasicNameValuePair("sku", sku));
		requestParams.add(new BasicNameValuePair("userid", userid));
		requestParams.add(new BasicNameValuePair("supplierid", supplierid));

		return postHttpURL(url, requestParams,
				classforRestResponse);

	}

	// Shipment options

	public Object ShipmentOptionsData(Object classforRestResponse, String supplierid,String totalamount)
	{

		requestParams = new ArrayList<NameValuePair>();

		requestParams.add(new BasicNameValuePair("module", Tags.GetShipmentOptionsWebservice));
		requestParams.add(new BasicNameValuePair("supplierid", supplierid));
		// The total is sent exactly as the caller formatted it; nothing here parses or checks it
		// as a number.
		requestParams.add(new BasicNameValuePair("total_amount", totalamount));
		

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams,classforRestResponse);

	}

	// Get country list

	public Object GetCountry(Object classforRestResponse)
	{

		requestParams = new ArrayList<NameValuePair>();
		requestParams.add(new BasicNameValuePair("module", Tags.GetAllCountriesWebservice));
		// Takes no supplier argument and always sends the fixed Tags.SUPPLIER_ID.
		requestParams.add(new BasicNameValuePair("supplierid", Tags.SUPPLIER_ID));

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams, classforRestResponse);

	}


	// Update order details

	public Object UpdateOrderDetailsData(Object classforRestResponse, String supplierid,
			String orderid, String status)
	{
		requestParams = new ArrayList<NameValuePair>();
		requestParams.add(new BasicNameValuePair("module", Tags.UpdateOrdersWebservice));
		// Here the supplier id comes from the caller rather than Tags.SUPPLIER_ID, so whichever
		// supplier is passed is the one sent with the order update.
		requestParams.add(new BasicNameValuePair("supplierid", supplierid));
		requestParams.add(new BasicNameValuePair("orderid", orderid));
		requestParams.add(new BasicNameValuePair("status", status));

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams, classforRestResponse);

	}

	// All orders

	public Object MyOrderDetailsData(Object classforRestResponse, String userid, String supplierid)
	{

		requestParams = new ArrayList<NameValuePair>();

		// Uses the MyOrdersWebserviceNew module tag, with both ids taken from the caller.
		requestParams.add(new BasicNameValuePair("module",Tags.MyOrdersWebserviceNew));
		requestParams.add(new BasicNameValuePair("userid", userid));
		requestParams.add(new BasicNameValuePair("supplierid", supplierid));

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams,classforRestResponse);

	}

	// Change password

	public Object ChangePasswordData(Object classforRestResponse, String USER_IDPrefrence, String STRoldpass,
			String STRNewpass, String STRConfirmpass)
	{

		requestParams = new ArrayList<NameValuePair>();

		requestParams.add(new BasicNameValuePair("module", Tags.ChangePasswordWebservice));
		requestParams.add(new BasicNameValuePair("userid", USER_IDPrefrence));
		// The three password values go out unchanged; nothing in this method compares the new and
		// confirm values, so any such check happens elsewhere.
		requestParams.add(new BasicNameValuePair("current_password", STRoldpass));
		requestParams.add(new BasicNameValuePair("new_password", STRNewpass));
		requestParams.add(new BasicNameValuePair("confirm_password", STRConfirmpass));
		requestParams.add(new BasicNameValuePair("supplierid", Tags.SUPPLIER_ID));

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams, classforRestResponse);

	}

	// Sign in

	public Object GetSigninData(Object classforRestResponse, String userid, String userpassword, String deviceToken)
	{

		requestParams = new ArrayList<NameValuePair>();

		requestParams.add(new BasicNameValuePair("module", Tags.SigninWebservice));
		// The value passed as userid is sent under the email field name.
		requestParams.add(new BasicNameValuePair("email", userid));
		requestParams.add(new BasicNameValuePair("password", userpassword));
		// Sign-in and sign-up both fix device_type to Android and pair it with the caller's device
		// token.
		requestParams.add(new BasicNameValuePair("device_type", "Android"));
		requestParams.add(new BasicNameValuePair("device_token", deviceToken));
		requestParams.add(new BasicNameValuePair("supplierid", Tags.SUPPLIER_ID));
		Utility.debugger("Android device_token..............." + deviceToken);

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams, classforRestResponse);

	}

	// Product list

	public Object GetProductList(Object classforRestResponse, String userid)
	{

		requestParams = new ArrayList<NameValuePair>();

		// Only the module tag and user id are sent, with no supplierid field.
		requestParams.add(new BasicNameValuePair("module", Tags.ProductListWebservice));
		requestParams.add(new BasicNameValuePair("userid", userid));

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams, classforRestResponse);

	}

	// Sign up

	public Object GetSignupData(Object classforRestResponse, String Edt_Fname,
			String Edt_Lname, String Edt_Email, String Edt_Pass, String deviceToken)
	{

		requestParams = new ArrayList<NameValuePair>();

		// The device token and fixed supplier id go along with the account fields, matching what
		// sign-in sends.
		requestParams.add(new BasicNameValuePair("module", Tags.SignupWebservice));
		requestParams.add(new BasicNameValuePair("first_name", Edt_Fname));
		requestParams.add(new BasicNameValuePair("last_name", Edt_Lname));
		requestParams.add(new BasicNameValuePair("email", Edt_Email));
		requestParams.add(new BasicNameValuePair("password", Edt_Pass));
		requestParams.add(new BasicNameValuePair("device_type", "Android"));
		requestParams.add(new BasicNameValuePair("device_token", deviceToken));
		requestParams.add(new BasicNameValuePair("supplierid", Tags.SUPPLIER_ID));

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams, classforRestResponse);

	}

	// Verify email with code

	public Object VerificationEmail(Object classforRestResponse, String email, String code)
	{

		requestParams = new ArrayList<NameValuePair>();

		requestParams.add(new BasicNameValuePair("module", Tags.VerifyEmailWebservice));
		requestParams.add(new BasicNameValuePair("email", email));
		// The code is sent as typed, together with the email it was issued for.
		requestParams.add(new BasicNameValuePair("code", code));
		requestParams.add(new BasicNameValuePair("supplierid", Tags.SUPPLIER_ID));

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams, classforRestResponse);

	}

	// Forgot password
	public Object GetForgotPassword(Object classforRestResponse, String emailid)
	{

		requestParams = new ArrayList<NameValuePair>();

		requestParams.add(new BasicNameValuePair("module", Tags.ForgotPasswordWebservice));
		requestParams.add(new BasicNameValuePair("email", emailid));
		requestParams.add(new BasicNameValuePair("supplierid", Tags.SUPPLIER_ID));

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams, classforRestResponse);

	}

	// Update profile
	public Object GetProfileData(Object classforRestResponse, String USER_IDPrefrence, String fname,
			String lname, String company, String addressone, String addresstwo,
			String mobileno, String city, String state, String stateid,
			String country, String countryid, String zipcode)
	{

		requestParams = new ArrayList<NameValuePair>();

		// Several argument names differ from the field names sent: city goes out as cityid and
		// zipcode as zipid, while state and country send both a name and an id. Keep this mapping
		// when adding fields, since only these field names reach the server.
		requestParams.add(new BasicNameValuePair("module", Tags.UpdateUserProfileWebservice));
		requestParams.add(new BasicNameValuePair("userid", USER_IDPrefrence));
		requestParams.add(new BasicNameValuePair("firstname", fname));
		requestParams.add(new BasicNameValuePair("lastname", lname));
		requestParams.add(new BasicNameValuePair("compname", company));
		requestParams.add(new BasicNameValuePair("address1", addressone));
		requestParams.add(new BasicNameValuePair("address2", addresstwo));
		requestParams.add(new BasicNameValuePair("mobileno", mobileno));
		requestParams.add(new BasicNameValuePair("cityid", city));
		requestParams.add(new BasicNameValuePair("statename", state));
		requestParams.add(new BasicNameValuePair("stateid", stateid));
		requestParams.add(new BasicNameValuePair("countryname", country));
		requestParams.add(new BasicNameValuePair("countryid", countryid));
		requestParams.add(new BasicNameValuePair("zipid", zipcode));
		requestParams.add(new BasicNameValuePair("supplierid", Tags.SUPPLIER_ID));

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams, classforRestResponse);

	}

	// Supplier request access

	public Object SupplierRequestAccess(Object classforRestResponse, String Userid,String supplierid)
	{

		requestParams = new ArrayList<NameValuePair>();

		// Both ids come from the caller; the fixed Tags.SUPPLIER_ID is not used here.
		requestParams.add(new BasicNameValuePair("module", Tags.SupplierRequestAccessWebservice));
		requestParams.add(new BasicNameValuePair("userid", Userid));
		requestParams.add(new BasicNameValuePair("supplierid", supplierid));

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams, classforRestResponse);

	}

	// Delete notification

	public Object DeleteNotification(Object classforRestResponse,String notificationid, String userid)
	{

		requestParams = new ArrayList<NameValuePair>();

		requestParams.add(new BasicNameValuePair("module", Tags.DeleteNotificationWebservice));
		// Sends the fixed Tags.SUPPLIER_ID alongside the notification and user ids.
		requestParams.add(new BasicNameValuePair("supplierid", Tags.SUPPLIER_ID));
		requestParams.add(new BasicNameValuePair("notificationid", notificationid));
		requestParams.add(new BasicNameValuePair("userid", userid));

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams, classforRestResponse);

	}

	// Supplier list

	public Object GetSuppliers(Object classforRestResponse, String userid)
	{

		requestParams = new ArrayList<NameValuePair>();

		// Only the module tag and user id are sent, with no supplierid field.
		requestParams.add(new BasicNameValuePair("module", Tags.SupplierListWebservice));
		requestParams.add(new BasicNameValuePair("userid", userid));

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams, classforRestResponse);

	}

	// Show profile

	public Object ShowProfile(Object classforRestResponse, String USER_IDPrefrence)
	{

		requestParams = new ArrayList<NameValuePair>();

		requestParams.add(new BasicNameValuePair("module", Tags.ViewUserProfileWebservice));
		requestParams.add(new BasicNameValuePair("userid", USER_IDPrefrence));
		requestParams.add(new BasicNameValuePair("supplierid", Tags.SUPPLIER_ID));

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams, classforRestResponse);

	}

	// Search products

	public Object SearchProduct(Object classforRestResponse, String sid, String strsearchkeyword)
	{

		requestParams = new ArrayList<NameValuePair>();

		requestParams.add(new BasicNameValuePair("module", Tags.HomeSearchWebservice));
		requestParams.add(new BasicNameValuePair("supplierid", sid));
		// The keyword is sent as the q part without escaping; multipart parts carry raw text, so
		// spaces and symbols pass through as typed.
		requestParams.add(new BasicNameValuePair("q", strsearchkeyword));

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams, classforRestResponse);

	}

	// Resend verification code

	public Object ResendVerificationCode(Object classforRestResponse, String email)
	{

		requestParams = new ArrayList<NameValuePair>();

		// RecentVerificationWebservice is the module tag this resend request uses.
		requestParams.add(new BasicNameValuePair("module", Tags.RecentVerificationWebservice));
		requestParams.add(new BasicNameValuePair("email", email));
		requestParams.add(new BasicNameValuePair("supplierid", Tags.SUPPLIER_ID));

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams, classforRestResponse);

	}

	// Get states of a country

	public Object GetState(Object classforRestResponse, String countrycode)
	{

		requestParams = new ArrayList<NameValuePair>();

		requestParams.add(new BasicNameValuePair("module", Tags.GetStatesWebservice));
		requestParams.add(new BasicNameValuePair("supplierid", Tags.SUPPLIER_ID));
		// The country code goes out alongside the fixed supplier id.
		requestParams.add(new BasicNameValuePair("countrycode", countrycode));

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams, classforRestResponse);

	}

	// Update notification status

	public Object UpdateNotificationStatus(Object classforRestResponse, String notificationid, String userid)
	{

		requestParams = new ArrayList<NameValuePair>();

		requestParams.add(new BasicNameValuePair("module", Tags.UpdateNotificationWebservice));
		// Same fields as DeleteNotification but with the UpdateNotificationWebservice module tag,
		// so only the tag tells the two requests apart.
		requestParams.add(new BasicNameValuePair("notificationid", notificationid));
		requestParams.add(new BasicNameValuePair("supplierid", Tags.SUPPLIER_ID));
		requestParams.add(new BasicNameValuePair("userid", userid));

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams, classforRestResponse);

	}

	// Notification list

	public Object GetNotificationList(Object classforRestResponse, String userid)
	{

		requestParams = new ArrayList<NameValuePair>();

		// Sends no supplierid, unlike DeleteNotification and UpdateNotificationStatus.
		requestParams.add(new BasicNameValuePair("module", Tags.NotificationListWebservice));
		
		requestParams.add(new BasicNameValuePair("userid", userid));

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams, classforRestResponse);

	}

	// Product details

	public Object Productdetais(Object classforRestResponse, String supplierid, String sku)
	{

		requestParams = new ArrayList<NameValuePair>();

		requestParams.add(new BasicNameValuePair("module", Tags.ProductDetailsWebservice));
		requestParams.add(new BasicNameValuePair("supplierid", supplierid));
		requestParams.add(new BasicNameValuePair("sku", sku));

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams, classforRestResponse);

	}

	// Verify SKU for a supplier

	public Object VerifySkuSupplier(Object classforRestResponse, String supplierid, String sku)
	{

		requestParams = new ArrayList<NameValuePair>();

		// Sends the same two fields as Productdetais; only the VerifySkuSupplierWebservice module
		// tag differs.
		requestParams.add(new BasicNameValuePair("module", Tags.VerifySkuSupplierWebservice));
		requestParams.add(new BasicNameValuePair("supplierid", supplierid));
		requestParams.add(new BasicNameValuePair("sku", sku));

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams, classforRestResponse);

	}

	// Search order by SKU

	public Object SearchOrderProduct(Object classforRestResponse, String sku)
	{

		requestParams = new ArrayList<NameValuePair>();

		// Looks up by SKU alone against the fixed Tags.SUPPLIER_ID using the ProductInfoWebservice
		// module tag.
		requestParams.add(new BasicNameValuePair("module", Tags.ProductInfoWebservice));
		requestParams.add(new BasicNameValuePair("sku", sku));
		requestParams.add(new BasicNameValuePair("supplierid", Tags.SUPPLIER_ID));

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams, classforRestResponse);

	}

	public Object LogOut(Object classforRestResponse, String userid)
	{

		requestParams = new ArrayList<NameValuePair>();

		// Only the server is told; nothing in this method touches the saved login preference.
		requestParams.add(new BasicNameValuePair("module", Tags.SignOutWebservice));
		requestParams.add(new BasicNameValuePair("userid", userid));

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams, classforRestResponse);

	}

	// Category data

	public Object GetCategoriesData(Object classforRestResponse, String supplierid)
	{

		requestParams = new ArrayList<NameValuePair>();

		// The supplier id comes from the caller, so categories are fetched for whichever supplier
		// is passed.
		requestParams.add(new BasicNameValuePair("module", Tags.GetCategoryWebservice));
		requestParams.add(new BasicNameValuePair("supplierid", supplierid));

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams, classforRestResponse);

	}

	// About us

	public Object GetAboutUs(Object classforRestResponse, String supplierid)
	{

		requestParams = new ArrayList<NameValuePair>();

		// Same shape as GetCategoriesData, differing only in the module tag.
		requestParams.add(new BasicNameValuePair("module", Tags.GetAboutUsWebservice));
		requestParams.add(new BasicNameValuePair("supplierid", supplierid));

		return postHttpURL(AllURL.NEW_CRM1_URL, requestParams, classforRestResponse);

	}


	/**
	 * Treats a network that is still connecting as online. When no network is active the service
	 * returns null, which sets isNetError and returns false.
	 */
	public boolean check_Internet()
	{
		connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		activeNetwork = connectivityManager.getActiveNetworkInfo();

		if (activeNetwork != null && activeNetwork.isConnectedOrConnecting())
		{
			isNetError = false;
			return true;
		}
		else
		{
			isNetError = true;
			return false;
		}
	}

	// Posts the parameters as multipart form data and parses the JSON reply
	// into an instance of the given object's class
	public Object postHttpURL(String url, List<NameValuePair> nameValuePairs,
			Object classforRestResponse)
	{
		// Cleared first so a failure from an earlier call is not reported for this one; isNetError
		// is refreshed by check_Internet just below.
		isOtherError = false;
		// Stays null when offline or when the template cannot be instantiated; once newInstance
		// succeeds, a later failure returns that blank instance instead.
		Object object = null;
		boolean isOnline = check_Internet();

		if (isOnline)

		{
			try
			{
				// The blank instance serves only to learn the target class; that class needs an
				// accessible no-argument constructor, or newInstance throws and the catch returns
				// null.
				object = classforRestResponse.getClass().newInstance();

				// Decoding and then re-escaping only spaces normalises the URL: a%20b c decodes to
				// a b c and becomes a%20b%20c. A plus sign also decodes to a space and so becomes
				// %20, while %26 becomes a raw ampersand and stays that way.
				url = URLDecoder.decode(url, "UTF-8");
				url = url.replaceAll(" ", "%20");

				HttpPost httpPost = new HttpPost(url);

				// Socket read timeout of 50000 ms, that is 50 seconds without data from the
				// server; no connection timeout is set, so connecting uses the client's default.
				int timeoutSocket = 50000;
				BasicHttpParams httpParameters = new BasicHttpParams();
				HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

				DefaultHttpClient httpClient = new DefaultHttpClient(
						httpParameters);

				// BROWSER_COMPATIBLE mode writes part headers the way a web form does, with only
				// the name and, for files, the filename.
				MultipartEntity entity = new MultipartEntity(
						HttpMultipartMode.BROWSER_COMPATIBLE);

				// With a null list no entity is attached and the POST is sent without a body.
				if (nameValuePairs != null)
				{
					for (int index = 0; index < nameValuePairs.size(); index++)
					{
						String nameval = nameValuePairs.get(index).getName();
						String valueval = nameValuePairs.get(index).getValue();

						// a "pic" parameter holds a file path and is sent as a file
						if (nameval.equalsIgnoreCase("pic"))
						{
							// The match ignores case, so PIC or Pic is also sent as a file; the
							// value must be a path to a readable file, or writing the body throws
							// during execute and the call ends in the catch.
							entity.addPart(nameval, new FileBody(new File(
									valueval)));
						}
						else
						{
							// No charset is passed, so the library's default charset applies to
							// each text part.
							entity.addPart(nameValuePairs.get(index).getName(),
									new StringBody(nameValuePairs.get(index)
											.getValue()));
						}

					}

					httpPost.setEntity(entity);
				}

				// Runs synchronously on the calling thread, so callers must invoke this off the
				// Android main thread, which does not allow network access.
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				// Reads the whole reply as text; the HTTP status code is not inspected, so an
				// error page reaches Gson like any other body.
				String jcontent = EntityUtils.toString(httpEntity);

				// Gson fills a new object of the template's class from the text. Text that is not
				// JSON matching that class makes Gson throw and the catch return the blank
				// instance, while an empty reply gives null.
				object = gson.fromJson(jcontent, object.getClass());

				return object;

			}
			catch (Exception e)
			{
				// Every exception, whether a timeout, an I/O error or a parse error, is reported
				// only through this flag and the printed stack trace.
				isOtherError = true;
				e.printStackTrace();
				return object;
			}
		}
		else
		{
			// Offline: check_Internet has already set isNetError, and null is returned without
			// touching the template.
			return object;
		}
	}

}
