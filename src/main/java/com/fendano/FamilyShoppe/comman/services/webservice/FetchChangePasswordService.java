package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.ChangePasswordInfo;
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
 * This class fetch user Change Password Information from server
 */
public class FetchChangePasswordService {

    /**
     * this method sends the user details to the server, parses the JSONObject response
     * and stores it in the ServerResponseVO which is returned
     */
    public ServerResponseVO changePassword(Context context, String urlCallingTo, String userId, String oldPassword,
                                           String newPassword, String supplierId) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        JSONObject requestObject;
        JSONObject responseJSON;
        try {
            // create request parameters to prepare for sending to server
            requestObject = generateRequestJSON(userId, oldPassword, newPassword, supplierId);
            // sending request to server and get the data
            responseJSON = sendRequest(urlCallingTo, requestObject, context);
            // This method never throws. A failure shows only as a printed stack trace and an unset
            // status.
            Utility.debugger("Android responseJSON changePassword " + responseJSON);
            // parsing the data and set in ServerResponseVO
            if (responseJSON != null) {


                serverResponseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
                // Status is set before msg, so a response without "msg" keeps its status.
                serverResponseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
                // The full response is kept as data alongside status and msg.
                serverResponseVO.setData(responseJSON);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }

    /**
     * This method helps wrapping all the param list in JSONObject to pass to server
     *
     * @return return JSONObject
     */
    public JSONObject generateRequestJSON(String userId, String oldPassword, String newPassword,
                                          String emailId) {
        JSONObject request;
        // All four values are passed on unchanged. They are all Strings, so swapping two still
        // compiles.
        request = new RequestFactory().getFinalRequestObject(new ChangePasswordInfo(userId,
                oldPassword, newPassword, emailId));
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
            // the request carries passwords, so only the URL is logged
            Utility.debugger("Android URL req" + urlCallingTo);
            // MalformedURLException and SocketTimeoutException are subclasses of IOException, so
            // their catches must stay above the IOException catch or this no longer compiles.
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
            // Only unchecked exceptions reach this branch, because the checked ones are caught
            // above.
            Utility.debugger("Exception");
            e.printStackTrace();
            throw e;
        } finally {

        }
        return json;
    }
}
