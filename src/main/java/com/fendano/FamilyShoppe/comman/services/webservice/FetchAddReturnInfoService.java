/*
 * Submits a product return request and reports whether the server accepted it. fetchAddReturnInfo
 * collects the customer, order, product, contact and quantity details plus a list of ImageVO
 * entries. It hands them to generateRequestJSON, which packs them into an AddReturnFormInfo and
 * has RequestFactory build the request. sendRequest posts that JSON through HttpConnector, and its
 * status and msg come from the reply's "data" object. Failures are logged and rethrown by
 * sendRequest and then caught by fetchAddReturnInfo, which always hands back a ServerResponseVO
 * whose status shows the outcome.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.AddReturnFormInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ImageVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchAddReturnInfoService {

    public ServerResponseVO fetchAddReturnInfo(final Context context,
                                        String mAddReturnInfoURL,
                                        String customerId,
                                        String orderId,
                                        String returnType,
                                        String returnReason,
                                        String productId,
                                        String productPrice,
                                        String productImage,
                                        String productName,
                                        String emailId,
                                        String mobileNumber,
                                        String productQuantity,
                                        ArrayList<ImageVO> imageList) {
        // Returned whether or not the call succeeds; on a null reply or an exception, status and
        // msg stay unset.
        ServerResponseVO responsevo = new ServerResponseVO();
        try {
            // All twelve values go through unchanged and in the same order to generateRequestJSON;
            // since eleven of them are strings, a reordering would compile but send wrong fields.
            JSONObject requestObject = generateRequestJSON(customerId,
                    orderId,
                    returnType,
                    returnReason,
                    productId,
                    productPrice,
                    productImage,
                    productName,
                    emailId,
                    mobileNumber,
                    productQuantity,
                    imageList);
            Utility.debugger("Android fetchAddReturnInfo URL....." + mAddReturnInfoURL);
            Utility.debugger("Android fetchAddReturnInfo request....." + requestObject);
            JSONObject responseObject = sendRequest(mAddReturnInfoURL, requestObject,
                    context);
            Utility.debugger("Android fetchAddReturnInfo responseJSON....."
                    + responseObject);
            // Unlike the other services here, only status and msg are copied, and the reply itself
            // is not stored as data.
            if (responseObject != null) {
                // A reply without a "data" object throws here and leaves the response empty; a
                // reply with status but no "msg" leaves only the status set.
                responsevo.setStatus(responseObject.getJSONObject("data").getString(
                        "status"));
                responsevo.setMsg(responseObject.getJSONObject("data").getString(
                        "msg"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return responsevo;
    }

    /**
     * Builds the request body; the image list is passed as is inside AddReturnFormInfo, and how it
     * is serialised is up to RequestFactory.
     */
    public JSONObject generateRequestJSON(String customerId,
                                          String orderId,
                                          String returnType,
                                          String returnReason,
                                          String productId,
                                          String productPrice,
                                          String productImage,
                                          String productName,
                                          String emailId,
                                          String mobileNumber,
                                          String productQuantity,
                                          ArrayList<ImageVO> imageList) {
        JSONObject requestObject = new JSONObject();
        RequestFactory requestFactory = new RequestFactory();
        AddReturnFormInfo addreturn = new AddReturnFormInfo(customerId,
                orderId,
                returnType,
                returnReason,
                productId,
                productPrice,
                productImage,
                productName,
                emailId,
                mobileNumber,
                productQuantity,
                imageList);
        // Replaces the placeholder JSONObject with the factory-built request, which is what
        // sendRequest will post.
        requestObject = requestFactory.getFinalRequestObject(addreturn);
        return requestObject;
    }

    @SuppressWarnings("unused")
    public JSONObject sendRequest(String urLStr, JSONObject requestJSONObj, Context context) throws IOException, JSONException {
        JSONObject jsonObj = null;
        ArrayList<Object> nameValuePairList = new ArrayList<Object>(0);
        try {
            Utility.debugger("Android URL req" + requestJSONObj.toString());

            // HttpConnector's result is returned as is; the MalformedURLException and
            // SocketTimeoutException catches sit before IOException because a subclass catch after
            // its superclass would not compile.
            jsonObj = HttpConnector.getJSONObject(urLStr, requestJSONObj);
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
            // Only unchecked exceptions remain for this branch, because each checked exception the
            // try can raise is caught above; it is logged and rethrown like the rest.
            Utility.debugger("Exception");
            e.printStackTrace();
            throw e;
        } finally {
            nameValuePairList = null;
        }

        return jsonObj;
    }
}
