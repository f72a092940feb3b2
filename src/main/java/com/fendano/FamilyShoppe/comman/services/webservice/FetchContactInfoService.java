package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.ContactUsInfo;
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
 * This class fetch user fetchContactUs Information for sending these details to server wrapped
 * in a JSONobject
 */
public class FetchContactInfoService {
    /**
     * This method will fetch data from CRM server with parameters name, email, mobile, message
     *
     * @return the parsed server response
     */
    public ServerResponseVO fetchContactUsInformation(Context context, String urlCallingTo,
                                                      String name, String email, String mobile, String message) {
        // This method never throws. Only status and msg are copied, so getData() stays unset.
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        JSONObject requestObject;
        JSONObject responseJSON;


        try {
            // create request parameters to prepare for sending to server
            requestObject = generateRequestJSON(name, email, mobile, message);
            Utility.debugger("Android fetchContactUsInformation URL....." + urlCallingTo);
            // sending request to server and get the data
            responseJSON = sendRequest(urlCallingTo, requestObject, context);
            Utility.debugger("Android fetchContactUsInformation responseJSON....." + responseJSON);
            // parsing the data and set in ServerResponseVO
            if (responseJSON != null) {


                serverResponseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
                // Status is set before msg, so a response without "msg" still carries a status.
                serverResponseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }

    /**
     * This method helps wrapping all the param list in JSONObject to pass to server
     * <p/>
     * return return JSONObject
     */
    public JSONObject generateRequestJSON(String name, String email, String mobile, String message) {
        JSONObject request;
        request = new RequestFactory().getFinalRequestObject(new ContactUsInfo(name, email, mobile, message));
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
            // branch rethrows the original exception.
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
