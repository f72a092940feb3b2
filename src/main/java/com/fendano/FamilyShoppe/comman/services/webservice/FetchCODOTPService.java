package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.VerifyCODOTP;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * This class fetch data of Cod OTP service
 */
public class FetchCODOTPService {

    /**
     * This method helps wrapping all the param list in JSONObject to pass to server
     *
     * @param userId     user id
     * @param oTPNumber  OTP number
     * @param mobalNo    user mobile number
     * @param emailId    user email id
     * @param deviceId   device id
     * @param supplierId supplier id
     * @return return JSONObject
     */
    public JSONObject generateRequestJSON(String userId, String oTPNumber, String mobalNo,
                                          String emailId, String deviceId, String supplierId) {
        // All six values go to VerifyCODOTP in the order given. They are all Strings, so swapping
        // two arguments still compiles but sends the values under the wrong fields.
        JSONObject request;
        request = new RequestFactory().getFinalRequestObject(new VerifyCODOTP(userId, oTPNumber,
                mobalNo, emailId, deviceId, supplierId));
        return request;
    }

    /**
     * helps in converting the JSONObject and send the request to server to get the data
     */
    public JSONObject sendRequest(String urlCallingTo, JSONObject requestObject, Context context)
            throws IOException, JSONException {
        JSONObject json = null;
        ArrayList<String> httpResponse = new ArrayList<String>(0);
        try {
            // MalformedURLException and SocketTimeoutException are subclasses of IOException, so
            // their catches must stay above the IOException catch or this no longer compiles.
            // Every branch only logs and rethrows the original exception.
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

    /**
     * This method never throws. Any failure, including a missing "data", "status" or "msg" key,
     * returns the ServerResponseVO with only the fields that were set before the failure.
     */
    public ServerResponseVO verifyCODOTP(Context context, String urlCallingTo, String userId,
                                         String oTPNumber, String mobalNo, String emailId, String deviceId, String supplierId) {
        ServerResponseVO serverResponse = new ServerResponseVO();
        JSONObject requestObject;
        JSONObject responseJSON;

        try {

            // creating the request parameters as JSON
            requestObject = generateRequestJSON(userId, oTPNumber, mobalNo, emailId, deviceId, supplierId);

            // sending the request to server and getting the data
            responseJSON = sendRequest(urlCallingTo, requestObject, context);

            // Logging comes after the send, so nothing is logged when sendRequest throws.
            Utility.debugger("Android verifyCODOTP url...." + urlCallingTo);
            Utility.debugger("Android verifyCODOTP request...." + requestObject);
            Utility.debugger("Android verifyCODOTP response...." + responseJSON);

            // A null response returns an empty ServerResponseVO with status, msg and data all
            // unset.
            if (responseJSON != null) {
                // parsing the data and set in ServerResponseVO
                serverResponse.setStatus((responseJSON.getJSONObject("data")).getString("status"));
                // Status is set before msg, so a response without "msg" still returns a status.
                serverResponse.setMsg((responseJSON.getJSONObject("data")).getString("msg"));
                // The whole response is kept, not just "data", so callers can read other fields
                // from it.
                serverResponse.setData(responseJSON);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponse;
    }
}
