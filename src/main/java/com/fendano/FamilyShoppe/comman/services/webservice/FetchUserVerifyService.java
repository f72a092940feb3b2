/*
 * Checks a user's email with the server and maps the reply into a ServerResponseVO. verifyUser
 * builds the body via generateRequestJSON, which turns a GetVerifyUserInfo object into JSON
 * through RequestFactory. It then posts the body with sendRequest and copies status, msg and two
 * optional flags from the reply's "data" object, keeping the whole reply as data. The class holds
 * no state.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.GetVerifyUserInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchUserVerifyService {
    public FetchUserVerifyService() {

    }

    /**
     * Arguments reach GetVerifyUserInfo in the order received. The caller's deviceVersion lands in
     * requestCode.
     */
    public JSONObject generateRequestJSON(String email, String deviceToken, String deviceType, String requestCode, String appversion) {
        RequestFactory requestFactory = new RequestFactory();
        GetVerifyUserInfo requestObject = new GetVerifyUserInfo(email, deviceToken, deviceType, requestCode, appversion);
        JSONObject requestJSON = requestFactory.getFinalRequestObject(requestObject);
        return requestJSON;
    }

    /**
     * Logs the request body first, then posts it. Each failure is logged by type, printed and
     * rethrown unchanged. context is not read.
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

    /**
     * Any Exception is caught and printed, and the VO comes back holding only the fields set
     * before the failure.
     */
    public ServerResponseVO verifyUser(Context context, String baseUrl, String email, String deviceToken, String deviceType, String deviceVersion, String appVersion) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();

        try {

            JSONObject requestJSON = generateRequestJSON(email, deviceToken, deviceType, deviceVersion, appVersion);
            // URL and request are logged before sending, so they appear even when the call fails.
            Utility.debugger("Android verifyUser url...." + baseUrl);
            Utility.debugger("Android verifyUser request...." + requestJSON);
            JSONObject responseJSON = sendRequest(baseUrl, requestJSON, context);
            Utility.debugger("Android verifyUser response...." + responseJSON);

            if (responseJSON != null) {

                // A missing "data", "status" or "msg" raises JSONException, which is caught below.
                // status stays set if msg alone is absent.
                serverResponseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
                serverResponseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));

                // password_available and sms_country are optional. Each is copied as a string only
                // when present, so the VO field stays unset otherwise.
                if (responseJSON.getJSONObject("data").has("password_available"))
                    serverResponseVO.setPasswordavailable(responseJSON.getJSONObject("data").getString("password_available"));

                if (responseJSON.getJSONObject("data").has("sms_country"))
                    serverResponseVO.setSmscountry(responseJSON.getJSONObject("data").getString("sms_country"));


                // The full reply is kept so callers can read fields this method does not map.
                serverResponseVO.setData(responseJSON);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}
