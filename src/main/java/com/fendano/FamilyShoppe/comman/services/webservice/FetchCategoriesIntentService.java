package com.fendano.FamilyShoppe.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.GetCategoryInfo;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ResponseVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * This class requests all categories from the server and stores the response in DB
 * </p>
 */
public class FetchCategoriesIntentService extends IntentService {

    /**
     * These are the JSON keys read from the response: status sits inside the "data" object.
     */
    public static final String PARAM_STATUS = "status";
    public static final String PARAM_DATA = "data";

    /**
     * These values are read once in onCreate. Queued intents handled by the same instance reuse
     * them, so a newly saved timestamp is not picked up until the service is created again.
     */
    private String mStringSupplierId = "";
    private String mStringTimeStamp = "";
    SharedPreferences.Editor timeStampEditor;
    SharedPreferences timeStampPreferences, supplierPreferences;
    GetLoginData loginData;
    PostParseGet postParseGet;

    /**
     * A constructor is required, and must call the super IntentService(String)
     * constructor with a name for the worker thread.
     */
    public FetchCategoriesIntentService() {
        super(FetchCategoriesIntentService.class.getName());
    }


    /**
     * This method helps wrapping all the param list in JSONObject to pass to server
     * <p/>
     * return return JSONObject
     */
    public JSONObject generateRequestJson(String stringTimeStampData) {
        JSONObject request;
        request = new RequestFactory().getFinalRequestObject(new GetCategoryInfo(stringTimeStampData));
        return request;
    }

    /**
     * Reads the supplier id and the last timestamp from shared preferences
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Initializing global variables
        loginData = new GetLoginData();
        postParseGet = new PostParseGet(FetchCategoriesIntentService.this);
        supplierPreferences = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, MODE_PRIVATE);
        // Falls back to Tags.SUPPLIER_ID when no supplier id has been saved.
        mStringSupplierId = supplierPreferences.getString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);

        timeStampPreferences = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_TIME_STAMP, MODE_PRIVATE);
        timeStampEditor = timeStampPreferences.edit();
        // An empty string means there has been no earlier successful fetch.
        mStringTimeStamp = timeStampPreferences.getString(Tags.TAG_DATE_STAMP, "");
    }

    /**
     * The IntentService calls this method from the default worker thread with
     * the intent that started the service. When this method returns, IntentService
     * stops the service, as appropriate.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        loginData = postParseGet.getUserDataObj(FetchCategoriesIntentService.this);
        ResponseVO responseVO = new ResponseVO();
        responseVO.setPageId("21");
        responseVO.setRequestParams(mStringSupplierId);
        // The response id is "21" followed by the supplier id. For example, supplier id "7" gives
        // "217".
        responseVO.setResponseId("21" + mStringSupplierId);
        DBService dbService = new DBService();
        ServerResponseVO categoryResponseVO = new ServerResponseVO();
        try {
            JSONObject request;
            JSONObject dataJSON;
            JSONObject responseJSON;
            String status;
            Utility.debugger("Android get back mStringTimeStamp...." + mStringTimeStamp);
            /**
             * Fetch all category with last timestamp
             */
            if (mStringTimeStamp != null && !mStringTimeStamp.equalsIgnoreCase("")) {
                request = generateRequestJson(mStringTimeStamp);
            } else {
                request = generateRequestJson("");
            }
            Utility.debugger("Android get categories request11....." + request);
            /**
             * Sending request to server and getting data
             */
            responseJSON = sendRequest(AllURL.NEW_CRM1_URL + Tags.GetCategoryWebservice, request);
            // A null response throws NullPointerException here. The catch below swallows it, and
            // neither the cached response nor the timestamp changes.
            Utility.debugger("Android get categories response11....." + responseJSON.toString());
            dataJSON = responseJSON.getJSONObject(PARAM_DATA);
            status = dataJSON.getString(PARAM_STATUS);
            categoryResponseVO.setStatus(status);
            // Only status "1" stores anything. Any other status keeps the old timestamp, so the
            // next run sends the same one.
            if (status.equalsIgnoreCase("1")) {

                /**
                 * Saving the response and the current timestamp
                 **/
                responseVO.setResponse(responseJSON.toString());
                // The timestamp comes from the device clock in its default time zone, formatted as
                // 24-hour time with seconds.
                Date date = Calendar.getInstance().getTime();
                String dateFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat dateFormatWithTimeStamp = new SimpleDateFormat(dateFormat);
                String formattedTimestamp = dateFormatWithTimeStamp.format(date);
                timeStampEditor.putString(Tags.TAG_DATE_STAMP, formattedTimestamp);
                // commit() writes synchronously on the worker thread and runs before the DB write.
                // If setResponseInDB_Home then fails, the new timestamp is already saved.
                timeStampEditor.commit();
                /* Storing the response in DB */
                dbService.setResponseInDB_Home(FetchCategoriesIntentService.this, responseVO);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sending request to server and data will be returned in JSONObject
     *
     * @return return JSONObject
     */
    public JSONObject sendRequest(String urlCallingTo, JSONObject requestObject)
            throws IOException, JSONException {
        JSONObject json = null;
        ArrayList<String> httpResponse = new ArrayList<String>(0);
        try {
            Utility.debugger("Android category URL.." + urlCallingTo);
            // The subclass catches must stay above IOException or this no longer compiles. All
            // branches rethrow to onHandleIntent, which swallows the exception.
            json = HttpConnector.getJSONObject(urlCallingTo, requestObject);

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
        } finally {

        }
        return json;
    }
}
