package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.CancelReturnInfo;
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
 * This class fetch user Cancel Return Information from server
 */
public class FetchCancelReturnService {

    /**
     * this method sends the user details to the server, parses the JSONObject response and stores
     * it in the ServerResponseVO which is returned
     */

    public ServerResponseVO fetchCancelReturnInfo(Context context, String urlCallingTo, String userId,
                                                  String supplierId) {
        // This method never throws. On failure the returned VO holds only the fields set before
        // the failure.
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        JSONObject requestObject;
        JSONObject responseJSON;
        try {
            // create request parameters to prepare for sending to server
            requestObject = generateRequestJSON(userId, supplierId);
            Utility.debugger("Android fetchCancelReturnInfo URL...." + urlCallingTo);
            Utility.debugger("Android fetchCancelReturnInfo request...." + requestObject);
            // sending request to server and get the data
            responseJSON = sendRequest(urlCallingTo, requestObject, context);
            Utility.debugger("Android fetchCancelReturnInfo responseJSON...." + responseJSON);
            // parsing the data and set in ServerResponseVO
            if (responseJSON != null) {

                // Only status and msg are copied, so getData() stays unset for this call. Status
                // is set first, so a response without "msg" still carries a status.
                serverResponseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
                serverResponseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }

    /**
     * This method helps wrapping all the param list in JSONObject to pass to server
     *
     * @param userId user id
     * @return return JSONObject
     */
    public JSONObject generateRequestJSON(String userId, String supplierId) {
        JSONObject request;
        // The arguments go to CancelReturnInfo in the order userId, supplierId. Both are Strings,
        // so swapping them still compiles.
        request = new RequestFactory().getFinalRequestObject(new CancelReturnInfo(userId, supplierId));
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
            // A null requestObject throws NullPointerException here, before any network call, and
            // is rethrown from the generic Exception branch.
            Utility.debugger("Android URL req" + requestObject.toString());
            // The subclass catches must stay above IOException or this no longer compiles. Every
            // branch rethrows, so fetchCancelReturnInfo sees the original exception.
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
