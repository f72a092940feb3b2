/*
 * Posts an email with device details to the given URL and returns the server's answer as a
 * ServerResponseVO. fetchVerificationCodeForgot builds the body with generateRequestJSON and posts
 * it with sendRequest. It then copies status and msg from "data" and keeps the full reply. No
 * state is kept between calls.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.VerifyCodeForgotInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchVerificationCodeForgotService {

    /**
     * Any Exception is caught and printed, and the VO is returned holding what was set before it.
     * After a timeout, for example, it holds nothing at all.
     */
    public ServerResponseVO fetchVerificationCodeForgot(final Context context, String baseUrl, String email, String deviceType, String deviceVersion) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();

        try {
            // deviceVersion is passed as the requestCode argument.
            final JSONObject requestJSON = generateRequestJSON(email, deviceType, deviceVersion);
            final JSONObject responseJSON = sendRequest(baseUrl, requestJSON, context);

            Utility.debugger("Android responseJSON fetchVerificationCodeForgot " + responseJSON);

            if (responseJSON != null) {

                // No optional fields are read here. A reply lacking "data", "status" or "msg" ends
                // in the catch below, with status already set if only msg was missing.
                serverResponseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
                serverResponseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
                serverResponseVO.setData(responseJSON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }

    /**
     * Only three values go into VerifyCodeForgotInfo, in the order received. RequestFactory turns
     * that object into the final JSON.
     */
    public JSONObject generateRequestJSON(String email, String deviceType, String requestCode) {
        RequestFactory requestFactory = new RequestFactory();
        VerifyCodeForgotInfo requestObject = new VerifyCodeForgotInfo(email, deviceType, requestCode);
        JSONObject requestJSON = requestFactory.getFinalRequestObject(requestObject);
        return requestJSON;
    }

    /**
     * Logs the body, posts it via HttpConnector and returns the parsed reply. Failures are logged
     * by type, printed and rethrown unchanged. context is not read.
     */
    public JSONObject sendRequest(String baseUrl, JSONObject mRequestJSON, Context context) throws IOException,
            JSONException {
        ArrayList<Object> mParams = new ArrayList<>(0);
        JSONObject mResponseJSON;
        try {
            Utility.debugger("Android URL req" + mRequestJSON.toString());
            mResponseJSON = HttpConnector.getJSONObject(baseUrl, mRequestJSON);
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
        return mResponseJSON;
    }
}
