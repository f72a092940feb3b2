/*
 * Submits a verification code with device and guest-shop details and maps the server's reply into
 * a ServerResponseVO. fetchVerificationCode builds the body with generateRequestJSON, which turns
 * a VerifyCodeInfo object into JSON through RequestFactory. It posts the body via sendRequest and
 * copies status, msg and an optional password flag out of the reply's "data" object. Instances
 * hold no state.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.VerifyCodeInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchVerificationCodeService {
    public FetchVerificationCodeService() {

    }

    /**
     * Any Exception is caught and printed, and the partly filled VO is returned. Callers must
     * therefore check the status rather than wait for an exception.
     */
    public ServerResponseVO fetchVerificationCode(Context context, String baseUrl, String email, String code, String deviceToken, String deviceType, String deviceVersion, String appVersion, String guestshopid
    ) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();

        try {

            // Seven values go through by position. deviceVersion lands in the requestCode slot,
            // and guestshopid is passed last.
            JSONObject requestJSON = generateRequestJSON(email, code, deviceToken, deviceType, deviceVersion, appVersion, guestshopid);
            Utility.debugger("Android verification URL..." + baseUrl);
            // sendRequest logs the request body itself, so only the URL is logged before it.
            final JSONObject responseJSON = sendRequest(baseUrl, requestJSON, context);

            Utility.debugger("Android responseJSON fetchVerificationCode..." + responseJSON);

            if (responseJSON != null) {


                // A reply without "data", "status" or "msg" throws into the catch. status stays
                // set if msg alone is missing.
                serverResponseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
                serverResponseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
                // password_available is copied only when the key exists, leaving the VO field
                // unset otherwise.
                if (responseJSON.getJSONObject("data").has("password_available"))
                    serverResponseVO.setPasswordavailable(responseJSON.getJSONObject("data").getString("password_available"));
                serverResponseVO.setData(responseJSON);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }

    public JSONObject generateRequestJSON(String email, String code, String deviceToken, String deviceType, String requestCode, String appversion, String guestshopid) {
        RequestFactory requestFactory = new RequestFactory();
        VerifyCodeInfo requestObject = new VerifyCodeInfo(email, code, deviceToken, deviceType, requestCode, appversion, guestshopid);
        JSONObject requestJSON = requestFactory.getFinalRequestObject(requestObject);
        return requestJSON;
    }

    /**
     * Posts the body and returns the parsed reply. Each failure is logged by type, printed and
     * rethrown unchanged, leaving handling to fetchVerificationCode, which swallows it. context is
     * not read.
     */
    public JSONObject sendRequest(String baseUrl, JSONObject mRequestJSON, Context context) throws IOException,
            JSONException {
        ArrayList<Object> mParams = new ArrayList<>(0);
        JSONObject mResponseJSON;
        try {
            Utility.debugger("Android fetchVerificationCode request..." + mRequestJSON.toString());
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
