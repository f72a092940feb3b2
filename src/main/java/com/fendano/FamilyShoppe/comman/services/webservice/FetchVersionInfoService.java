/*
 * Fetches app version and configuration from the server and turns it into an AppVersionVO carried
 * inside a ServerResponseVO, also saving two flags to SharedPreferences. fetchVersionInformation
 * builds the body with generateRequestJSON, which turns a FetchDeviceInfo object into JSON through
 * RequestFactory, and posts it with sendRequest. When status is "1" it reads required fields from
 * "data.details", required and optional flags from "data", and the splash image list. Some
 * failures abort parsing and leave data unset, while others skip only one field.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.FetchDeviceInfo;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.AppVersionVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchVersionInfoService {
    /**
     * JSON key names. The first nine, through PARAM_SELLER_ID, are read from the "details" object;
     * all the rest are read from "data" itself.
     */
    public static final String PARAM_DEVICE_TYPE = "device_type";
    public static final String PARAM_CREATED_AT = "created_at";
    public static final String PARAM_UPDATE_MESSAGE = "update_message";
    public static final String PARAM_UPDATE_STATUS = "update_status";
    public static final String PARAM_BASE_URL = "baseurl";
    public static final String PARAM_DEVICE_VERSION = "device_version";
    public static final String PARAM_VERSION_ID = "version_id";
    public static final String PARAM_APP_THEME = "app_theme";
    public static final String PARAM_SELLER_ID = "seller_id";
    public static final String PARAM_GROUP_ID = "group_id";
    public static final String PARAM_WISHLIST_PRICE = "wishlist_price";
    /**
     * The constant name differs from its key: the image list is read under "splash_images".
     */
    public static final String PARAM_PRODUCT_IMAGES = "splash_images";
    public static final String PARAM_ZOPIM_KEY = "zopim_account_key";
    public static final String PARAM_ZOPIM_GUEST = "zopim_guest";
    public static final String PARAM_PULL_TO_REFRESH = "pull_to_refresh";
    public static final String PARAM_SIGNUP_FLAG = "signup_status";
    public static final String PARAM_POWEREDBY = "powered_by_qes";
    public static final String PARAM_MULTI_LANGUAGE = "multi_language";
    public static final String PARAM_SHOPIFY = "shopify";
    public static final String PARAM_ENABLE_COMPANY_NAME = "enable_company_name";
    public static final String PARAM_ENABLE_SALES_REPRESENTATIVE = "enable_sales_representative";
    public static final String PARAM_ENABLE_HELP_US = "enable_help_us_serve";
    public static final String PARAM_ENABLE_RESALEID = "enable_resale_id";
    public static final String PARAM_ENABLE_RESALE_CERTIFICATE = "enable_resale_certificate";
    public static final String PARAM_SKU_ENABLED = "sku_enable";
    public static final String PARAM_SKU_NAME = "sku_name";
    public static final String PARAM_GUEST_LOGIN = "guest_login";

    public FetchVersionInfoService() {

    }

    /**
     * Any Exception is caught and printed, and the VO is returned as filled so far. data holds an
     * AppVersionVO only when status is "1" and every required field parsed.
     */
    public ServerResponseVO fetchVersionInformation(Context context, String baseUrl, String email, String deviceToken, String deviceType, String deviceVersion, String sellerid, String appversion, String videonotsupportdevices, String liveenable) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();

        try {

            // Trace this call by position, not by generateRequestJSON's parameter names.
            // deviceToken fills otp, deviceType fills deviceToken, deviceVersion fills deviceType
            // and sellerid fills requestCode. videonotsupportdevices and appversion trade places,
            // which generateRequestJSON swaps back when it builds FetchDeviceInfo.
            JSONObject requestJSON = generateRequestJSON(email, deviceToken, deviceType, deviceVersion, sellerid, videonotsupportdevices, appversion, liveenable);
            System.out.println("Android  fetchVersion request...." + requestJSON);
            System.out.println("Android  fetchVersion URL...." + baseUrl);
            final JSONObject responseJSON = sendRequest(baseUrl, requestJSON, context);
            System.out.println("Android  fetchVersion response...." + responseJSON);
            // A null reply leaves the VO empty.
            if (responseJSON != null) {
                serverResponseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
                serverResponseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
                // Any status but "1", such as "0", leaves the VO with only status and msg. A
                // missing "details" object throws into the outer catch with the same result.
                if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                    JSONObject detailsObj = responseJSON.getJSONObject("data").getJSONObject("details");


                    AppVersionVO appvo = new AppVersionVO();

                    // version_id is required: without it the method returns at once and data stays
                    // unset.
                    try {
                        appvo.setVersion_id(detailsObj.getString(PARAM_VERSION_ID));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return serverResponseVO;
                    }


                    // app_theme is optional; a failure only leaves it unset and parsing goes on.
                    try {
                        appvo.setApp_theme(detailsObj.getString(PARAM_APP_THEME));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Every value in this block read without a has() check is required. If any of
                    // the seven details keys, or wishlist_price in "data", is missing, the catch
                    // below returns before data is set. For example, a reply without created_at
                    // yields status and msg but no AppVersionVO.
                    try {
                        appvo.setSeller_id(detailsObj.getString(PARAM_SELLER_ID));
                        appvo.setDevice_type(detailsObj.getString(PARAM_DEVICE_TYPE));
                        appvo.setDevice_version(detailsObj.getString(PARAM_DEVICE_VERSION));
                        appvo.setBaseurl(detailsObj.getString(PARAM_BASE_URL));
                        appvo.setUpdate_status(detailsObj.getString(PARAM_UPDATE_STATUS));
                        appvo.setUpdate_message(detailsObj.getString(PARAM_UPDATE_MESSAGE));
                        appvo.setCreated_at(detailsObj.getString(PARAM_CREATED_AT));
                        appvo.setDisable_wishlist(responseJSON.getJSONObject("data").getString(PARAM_WISHLIST_PRICE));
                        // From here each flag is read only when its key exists in "data". An
                        // absent flag leaves the matching AppVersionVO field unset instead of
                        // aborting.
                        if (responseJSON.getJSONObject("data").has(PARAM_GROUP_ID))
                            appvo.setGroup_id(responseJSON.getJSONObject("data").getString(PARAM_GROUP_ID));

                        if (responseJSON.getJSONObject("data").has(PARAM_ZOPIM_KEY))
                            appvo.setZopimKey(responseJSON.getJSONObject("data").getString(PARAM_ZOPIM_KEY));

                        if (responseJSON.getJSONObject("data").has(PARAM_ZOPIM_GUEST))
                            appvo.setZopimGuest(responseJSON.getJSONObject("data").getString(PARAM_ZOPIM_GUEST));

                        if (responseJSON.getJSONObject("data").has(PARAM_PULL_TO_REFRESH))
                            appvo.setPull_to_refresh(responseJSON.getJSONObject("data").getString(PARAM_PULL_TO_REFRESH));

                        if (responseJSON.getJSONObject("data").has(PARAM_SIGNUP_FLAG))
                            appvo.setSignupflag(responseJSON.getJSONObject("data").getString(PARAM_SIGNUP_FLAG));

                        if (responseJSON.getJSONObject("data").has(PARAM_POWEREDBY))
                            appvo.setPoweredby(responseJSON.getJSONObject("data").getString(PARAM_POWEREDBY));

                        if (responseJSON.getJSONObject("data").has(PARAM_MULTI_LANGUAGE))
                            appvo.setMultilanguage(responseJSON.getJSONObject("data").getString(PARAM_MULTI_LANGUAGE));

                        if (responseJSON.getJSONObject("data").has(PARAM_SHOPIFY))
                            appvo.setShopify(responseJSON.getJSONObject("data").getString(PARAM_SHOPIFY));

                        if (responseJSON.getJSONObject("data").has(PARAM_ENABLE_COMPANY_NAME))
                            appvo.setCompanyname(responseJSON.getJSONObject("data").getString(PARAM_ENABLE_COMPANY_NAME));

                        if (responseJSON.getJSONObject("data").has(PARAM_ENABLE_SALES_REPRESENTATIVE))
                            appvo.setSalesrepresentative(responseJSON.getJSONObject("data").getString(PARAM_ENABLE_SALES_REPRESENTATIVE));
                        if (responseJSON.getJSONObject("data").has(PARAM_ENABLE_HELP_US))
                            appvo.setHelpus(responseJSON.getJSONObject("data").getString(PARAM_ENABLE_HELP_US));

                        if (responseJSON.getJSONObject("data").has(PARAM_ENABLE_RESALEID))
                            appvo.setResaleid(responseJSON.getJSONObject("data").getString(PARAM_ENABLE_RESALEID));

                        if (responseJSON.getJSONObject("data").has(PARAM_ENABLE_RESALE_CERTIFICATE))
                            appvo.setResalecertificate(responseJSON.getJSONObject("data").getString(PARAM_ENABLE_RESALE_CERTIFICATE));

                        if (responseJSON.getJSONObject("data").has(PARAM_SKU_ENABLED))
                            appvo.setSkuenable(responseJSON.getJSONObject("data").getString(PARAM_SKU_ENABLED));

                        if (responseJSON.getJSONObject("data").has(PARAM_SKU_NAME))
                            appvo.setSkuname(responseJSON.getJSONObject("data").getString(PARAM_SKU_NAME));

                        if (responseJSON.getJSONObject("data").has(PARAM_GUEST_LOGIN))
                            appvo.setGuest_login(responseJSON.getJSONObject("data").getString(PARAM_GUEST_LOGIN));


                        // a missing guest login flag is ignored
                        try {
                            // The value is saved under Tags.TAG_GUEST_LOGIN in a private
                            // preferences file. commit() writes synchronously, so it is stored
                            // before the method returns.
                            SharedPreferences guestloginPref = context
                                    .getSharedPreferences(
                                            "SHARED_PREFRENCE_GUESST_LOGIN", Context.MODE_PRIVATE);
                            SharedPreferences.Editor guesteditor = guestloginPref.edit();
                            guesteditor.putString(Tags.TAG_GUEST_LOGIN, responseJSON.getJSONObject("data").getString(PARAM_GUEST_LOGIN));
                            guesteditor.commit();
                        } catch (Exception e) {
                        }


                        // a missing wishlist price flag is ignored
                        try {
                            // The wishlist_price value read above is also persisted, under
                            // Tags.TAG_WISHLIST_PRICE. The key is known to exist here, because its
                            // earlier read would otherwise have aborted the block.
                            SharedPreferences wishlistPref = context
                                    .getSharedPreferences(
                                            "SHARED_PREFRENCE_WISHLIST_PRICE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor wishlisteditor = wishlistPref.edit();
                            wishlisteditor.putString(Tags.TAG_WISHLIST_PRICE, responseJSON.getJSONObject("data").getString(PARAM_WISHLIST_PRICE));
                            wishlisteditor.commit();
                        } catch (Exception e) {
                        }


                    } catch (Exception e) {

                        // Reached when a required field is missing; the partly built AppVersionVO
                        // is dropped.
                        e.printStackTrace();
                        return serverResponseVO;
                    }

                    // The image list is optional. If splash_images is missing or any entry fails
                    // to read, imageUrls stays unset, because the list is stored only after the
                    // loop finishes. data is still set below.
                    try {

                        JSONArray jsonArray = responseJSON.getJSONObject("data").getJSONArray(PARAM_PRODUCT_IMAGES);
                        ArrayList<String> nameLst = new ArrayList<String>(0);
                        // Entries are read as strings in array order. For example, an array of
                        // three URLs gives a three-element list.
                        for (int j = 0; j < jsonArray.length(); j++) {
                            nameLst.add(jsonArray.getString(j));
                        }
                        appvo.setImageUrls(nameLst);

                    } catch (Exception e) {

                        e.printStackTrace();
                    }


                    // Reached once the required fields have parsed, with or without images.
                    serverResponseVO.setData(appvo);
                }
            }
        } catch (Exception e) {
            // Catches failures from building, sending or reading "data", status or msg. status may
            // already be set if only msg was missing.
            e.printStackTrace();
        }
        return serverResponseVO;
    }

    /**
     * Receives values by position from fetchVersionInformation. It passes appversion and
     * videonotsupportdevices to FetchDeviceInfo in the opposite order to its own parameter list.
     */
    public JSONObject generateRequestJSON(String email, String otp, String deviceToken, String deviceType, String requestCode, String appversion, String videonotsupportdevices, String liveenable) {
        RequestFactory requestFactory = new RequestFactory();
        FetchDeviceInfo requestObject = new FetchDeviceInfo(email, otp, deviceToken, deviceType, requestCode, videonotsupportdevices, appversion, liveenable);
        JSONObject requestJSON = requestFactory.getFinalRequestObject(requestObject);
        return requestJSON;
    }

    /**
     * Posts the body via HttpConnector and returns the parsed reply. Failures are logged by type,
     * printed and rethrown unchanged. The request is not logged here because
     * fetchVersionInformation prints it. context is not read.
     */
    public JSONObject sendRequest(String baseUrl, JSONObject mRequestJSON, Context context) throws IOException,
            JSONException {
        ArrayList<Object> mParams = new ArrayList<>(0);

        JSONObject responseJSONObject;
        try {
            responseJSONObject = HttpConnector.getJSONObject(baseUrl, mRequestJSON);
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
        return responseJSONObject;
    }
}
