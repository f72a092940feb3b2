/*
 * Fetches the category tree from the server, or from a locally cached copy of an earlier response,
 * and returns it as nested CategoryVO lists inside a ServerResponseVO. getAllCategories drives the
 * flow: it builds a request carrying the last-sync timestamp kept in shared preferences, sends it
 * through sendRequest, and branches on the status string inside the "data" object. A status of "1"
 * is parsed with parseJson and recursiveParse, after which a fresh timestamp and the raw response
 * are both stored. Status "2" reuses the cached response, and with no network the cache is read
 * directly. The preferences, editor and dateStamp fields are reassigned at the start of each
 * getAllCategories call.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.GetCategoryInfo;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.CategoryVO;
import com.fendano.FamilyShoppe.vos.ResponseVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCategoriesService {

    /**
     * Assigned in getAllCategories before any read; these hold the timestamp of the last
     * successful fetch under Tags.TAG_DATE_STAMP.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String dateStamp = "";


    /**
     * JSON keys read from the server response; PARAM_SUB_CATEGORY maps to "children", the array
     * that recursiveParse descends into.
     */
    public static final String PARAM_STATUS = "status";
    public static final String PARAM_MSG = "msg";
    public static final String PARAM_DETAILS = "details";
    public static final String PARAM_CATEGORY_ID = "category_id";
    public static final String PARAM_LEVEL = "level";
    public static final String PARAM_IS_ACTIVE = "is_active";
    public static final String PARAM_NAME = "name";
    public static final String PARAM_SUB_CATEGORY = "children";

    public static final String PARAM_TYPE="type";


    public static final String PARAM_DATA = "data";
    public static final String DB_CATEGOTY_KEY = "category_list";

    /**
     * Wraps the date in a GetCategoryInfo and lets RequestFactory build the final request body; an
     * empty date is passed when no timestamp has been saved yet.
     */
    public JSONObject generateRequestJson(String date) {
        RequestFactory requestFactory = new RequestFactory();
        GetCategoryInfo requestVO = new GetCategoryInfo(date);
        return requestFactory.getFinalRequestObject(requestVO);
    }


    /**
     * Returns a ServerResponseVO whose status, data or msg are filled from the response. Every
     * exception is caught and printed, so on failure the caller gets whatever fields were set
     * before the throw. responseVO receives the cache keys here and, on a fresh status "1"
     * response, is saved to the database.
     */
    public ServerResponseVO getAllCategories(Context context, ResponseVO responseVO,
                                             String url, boolean keyIsNetworkAvailable) {
        ServerResponseVO responseObj = new ServerResponseVO();
        DBService dbService1 = new DBService();
        responseVO.setPageId("21");
        responseVO.setRequestParams(Tags.SUPPLIER_ID);
        // The response id joins the page id with Tags.SUPPLIER_ID and is the key later passed to
        // getResponseFromDB_Home, so it must match what setResponseInDB_Home stored; a supplier id
        // of "7", for example, gives the key "217".
        responseVO.setResponseId("21" + Tags.SUPPLIER_ID);
        preferences = context.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_TIME_STAMP, 0);
        editor = preferences.edit();
        // A missing key yields "", which the check below treats the same as no previous sync.
        dateStamp = preferences.getString(Tags.TAG_DATE_STAMP, "");
        JSONObject requestObject = null;
        if (keyIsNetworkAvailable) {

            try {
                Utility.debugger("Android pass mStringTimeStamp...." + dateStamp);
                if (dateStamp != null && !dateStamp.equalsIgnoreCase("")) {
                    requestObject = generateRequestJson(dateStamp);
                } else {
                    requestObject = generateRequestJson("");
                }


                // sendRequest rethrows network and JSON failures without declaring them; they land
                // in the outer catch below, leaving responseObj empty.
                JSONObject responseJSON = sendRequest(url, requestObject, context);
                Utility.debugger("Android get categories url....." + url);
                Utility.debugger("Android get categories request11....." + requestObject);
                Utility.debugger("Android get categories responseVO....." + responseJSON.toString());
                // Status "1" means fresh data to parse and cache, "2" falls back to the cached
                // copy, and any other value copies data.msg into the result.
                String status = responseJSON.getJSONObject(PARAM_DATA).getString(PARAM_STATUS);
                responseObj.setStatus(status);
                if (status.equalsIgnoreCase("1")) {

                    responseVO.setResponse(responseJSON.toString());
                    ArrayList<CategoryVO> data = parseJson(responseJSON
                            .getJSONObject(PARAM_DATA));
                    responseObj.setData(data);
                    // The timestamp is recorded only after parsing succeeds, in the device's
                    // default time zone, as year-month-day hours:minutes:seconds; it becomes the
                    // date sent with the next request.
                    Calendar cal = Calendar.getInstance();
                    Date currentLocalTime = cal.getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String date = sdf.format(currentLocalTime);
                    editor.putString(Tags.TAG_DATE_STAMP, date);
                    editor.commit();
                    // The whole raw response string is cached rather than the parsed list, so
                    // every cached read below must run parseJson again.
                    dbService1.setResponseInDB_Home(context, responseVO);
                } else if (status.equalsIgnoreCase("2")) {

                    // With status "2" the cached response replaces the server's reply, and the
                    // status stored in that cached copy decides whether data or msg is filled.
                    ResponseVO responseVO1 = null;
                    if (responseVO != null) {
                        responseVO1 = dbService1.getResponseFromDB_Home(context, responseVO.getResponseId());
                    }

                    if (responseVO1 != null) {
                        JSONObject responseJSON1 = new JSONObject(
                                responseVO1.getResponse());
                        try {

                            status = responseJSON1.getJSONObject(PARAM_DATA).getString(PARAM_STATUS);
                            responseObj.setStatus(status);
                            if (status.equalsIgnoreCase("1")) {
                                ArrayList<CategoryVO> data = parseJson(responseJSON1
                                        .getJSONObject(PARAM_DATA));
                                responseObj.setData(data);

                            } else {
                                responseObj.setMsg(responseJSON1.getJSONObject(PARAM_DATA).getString(PARAM_MSG));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // When nothing is cached, the request is repeated with an empty date
                        // instead of the stored stamp. On status "1" the result is parsed,
                        // timestamped and cached as above; on any other status only the status is
                        // set.
                        requestObject = generateRequestJson("");


                        responseJSON = sendRequest(url, requestObject, context);
                        Utility.debugger("Android get categories url....." + url);
                        Utility.debugger("Android get categories request11....." + requestObject);
                        Utility.debugger("Android get categories responseVO....." + responseJSON.toString());
                        status = responseJSON.getJSONObject(PARAM_DATA).getString(PARAM_STATUS);
                        responseObj.setStatus(status);
                        if (status.equalsIgnoreCase("1")) {

                            responseVO.setResponse(responseJSON.toString());
                           final ArrayList<CategoryVO> data = parseJson(responseJSON
                                    .getJSONObject(PARAM_DATA));
                            responseObj.setData(data);
                            Calendar cal = Calendar.getInstance();
                            Date currentLocalTime = cal.getTime();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String date = sdf.format(currentLocalTime);
                            editor.putString(Tags.TAG_DATE_STAMP, date);
                            editor.commit();
                            dbService1.setResponseInDB_Home(context, responseVO);

                        }
                    }

                } else {
                    responseObj.setMsg(responseJSON.getJSONObject(PARAM_DATA).getString(PARAM_MSG));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // Offline path: only the cached response is consulted.
            try {
                ResponseVO responseVO1 = null;
                if (responseVO != null) {
                    responseVO1 = dbService1.getResponseFromDB_Home(context, responseVO.getResponseId());
                }
                JSONObject responseJSON1 = null;
                if (responseVO1 != null) {
                    responseJSON1 = new JSONObject(
                            responseVO1.getResponse());
                }


                // If no row was cached, responseJSON1 is still null, so the first lookup throws
                // and this inner catch leaves responseObj without status or data.
                try {

                    String status = responseJSON1.getJSONObject(PARAM_DATA).getString(PARAM_STATUS);
                    responseObj.setStatus(status);
                    if (status.equalsIgnoreCase("1")) {
                        ArrayList<CategoryVO> data = parseJson(responseJSON1
                                .getJSONObject(PARAM_DATA));
                        responseObj.setData(data);

                    } else {
                        responseObj.setMsg(responseJSON1.getJSONObject(PARAM_DATA).getString(PARAM_MSG));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return responseObj;
    }


    /**
     * Returns the parsed tree from the "details" array; if that key is missing or is not an array,
     * the catch leaves the list empty instead of failing the caller.
     */
    public ArrayList<CategoryVO> parseJson(JSONObject jsonObject) {

        ArrayList<CategoryVO> list = new ArrayList<CategoryVO>(0);


        try {
            JSONArray array = jsonObject.getJSONArray(PARAM_DETAILS);
            list.addAll(recursiveParse(array));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * Builds one CategoryVO per array element, in order. Each field is read in its own try, so a
     * missing or mistyped key leaves only that field unset and the element is still added. For
     * example [{"category_id":"1","children":[{"category_id":"2","children":[]}]}] yields one VO
     * whose sub-list holds one VO; that inner VO gets no sub-list because its children array is
     * empty.
     */
    public ArrayList<CategoryVO> recursiveParse(JSONArray rec_array) {


        ArrayList<CategoryVO> list = new ArrayList<CategoryVO>(0);
        JSONArray array = rec_array;
        for (int i = 0; i < array.length(); i++) {
            CategoryVO vo = new CategoryVO();
            try {
                vo.setStringCategoryId(array.getJSONObject(i).getString(
                        PARAM_CATEGORY_ID));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                vo.setStringIsActive(array.getJSONObject(i).getString(
                        PARAM_IS_ACTIVE));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                vo.setStringCategoryName(array.getJSONObject(i).getString(
                        PARAM_NAME));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                vo.setLevel(array.getJSONObject(i).getInt(PARAM_LEVEL));
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // The has check makes type optional without printing a stack trace when the key is
                // absent.
                if(array.getJSONObject(i).has(PARAM_TYPE))
                {
                    vo.setType(array.getJSONObject(i).getString(PARAM_TYPE));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Recursion goes as deep as "children" is nested; a missing children key is caught
            // here and leaves the sub-list unset.
            try {
                JSONArray sub_array = array.getJSONObject(i).getJSONArray(
                        PARAM_SUB_CATEGORY);
                if (sub_array.length() > 0)
                    vo.setArrayListCategory(recursiveParse(sub_array));

            } catch (Exception e) {
                e.printStackTrace();
            }

            list.add(vo);


        }


        return list;
    }

    /**
     * SneakyThrows lets the checked exceptions rethrown below escape without a throws clause. Each
     * catch logs a tag naming the exception type and rethrows the same object.
     * MalformedURLException and SocketTimeoutException must come before IOException because they
     * are its subclasses.
     */
    @SneakyThrows
    public JSONObject sendRequest(String url, JSONObject request,Context context) {

        ArrayList<CategoryVO> list = new ArrayList<CategoryVO>(0);
        JSONObject responseJSON = null;
        try {

            Utility.debugger("Android URL req" + request.toString());
            responseJSON = HttpConnector.getJSONObject(url, request);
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


        return responseJSON;
    }

}
