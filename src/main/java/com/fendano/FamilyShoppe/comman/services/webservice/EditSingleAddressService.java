/*
 * Saves an edited address on the server and reports the outcome, including the address id the
 * server returns on success. editSingleAddress passes the fifteen address fields to
 * generateRequestJSON, which packs them into an EditAddressInfo and builds the request through
 * RequestFactory. It then calls sendRequest, which posts the JSON with HttpConnector and rethrows
 * any failure after logging it. editSingleAddress reads status and msg from the reply's "data"
 * object, and reads "address_id" only when the status is "1". Every exception is caught there, so
 * the caller receives a ServerResponseVO in all cases and must check its status before trusting
 * the other fields.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.EditAddressInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EditSingleAddressService {
    public ServerResponseVO editSingleAddress(final Context context,
                                              String urLStr,
                                              String addressId,
                                              String userEmail,
                                              String customerId,
                                              String state,
                                              String city,
                                              String firstName,
                                              String lastName,
                                              String pincode,
                                              String phoneNumber,
                                              String address1,
                                              String address2,
                                              String landmark,
                                              String addressType,
                                              String countryName,
                                              String isDefault){
        // Kept outside the try so it is returned even on failure; a failed call leaves its fields
        // at their initial values.
        ServerResponseVO responseVO = new ServerResponseVO();
        try
        {
            // The argument order must match the parameter order of generateRequestJSON exactly, as
            // all values are strings and a swap would still compile; countryName is passed into
            // the parameter named countryId.
            JSONObject requestObject = generateRequestJSON(addressId,userEmail,customerId,state,city,firstName,lastName,pincode,phoneNumber,address1,address2,landmark,addressType,countryName,isDefault);

            Utility.debugger("Android view URL "+  urLStr);
            JSONObject responseObject = sendRequest(urLStr, requestObject, context);
            Utility.debugger("Android responseJSON fetchSingleAddress "+  responseObject);

            if (responseObject != null)
            {
                // If the reply has no "data" object this throws before anything is stored; if only
                // "msg" is missing, the status is stored and the rest is skipped.
                responseVO.setStatus(responseObject.getJSONObject("data").getString("status"));
                responseVO.setMsg(responseObject.getJSONObject("data").getString("msg"));
                responseVO.setData(responseObject);
                // The status is compared as text, so "1" means success; for example status "0"
                // skips the address id lookup and leaves address_id unset while status, msg and
                // data are already filled.
                if (responseVO.getStatus().equalsIgnoreCase("1")) {
                    JSONObject obj = responseObject.getJSONObject("data");
                    // On a success reply without "address_id", getString throws and the catch
                    // leaves address_id unset, although status, msg and data were stored above.
                    String addressId1 = obj.getString("address_id");
                    responseVO.setAddress_id(addressId1);
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return responseVO;
    }

    /**
     * The last-but-one parameter receives the country value and is forwarded unchanged into
     * EditAddressInfo in the same position.
     */
    public JSONObject generateRequestJSON(String addressId,
                                          String userEmail,
                                          String customerId,
                                          String state,
                                          String city,
                                          String firstName,
                                          String lastName,
                                          String pincode,
                                          String phoneNumber,
                                          String address1,
                                          String address2,
                                          String landmark,
                                          String addressType,
                                          String countryId,
                                          String isDefault) {
        JSONObject requestObject = new JSONObject();
        RequestFactory requestFactory = new RequestFactory();
        EditAddressInfo editAddressInfo = new EditAddressInfo(addressId, userEmail, customerId, state, city,
                firstName,
                lastName,
                pincode,
                phoneNumber,
                address1,
                address2,
                landmark,
                addressType,
                countryId,
                isDefault);
        // The final request JSON is whatever RequestFactory produces for the info object; the
        // empty JSONObject created above is discarded.
        requestObject = requestFactory.getFinalRequestObject(editAddressInfo);
        return requestObject;
    }
    @SuppressWarnings("unused")
	public JSONObject sendRequest(String urLStr, JSONObject requestJSONObj, Context context) throws IOException, JSONException {
        JSONObject jsonObj = null;
        ArrayList<Object> nameValuePairList = new ArrayList<Object>(0);
        try {
            Utility.debugger("Android URL req" + requestJSONObj.toString());

            // The request is logged before sending so the exact body appears in the debug log even
            // when the call fails.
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
            // Only unchecked exceptions get here, because the checked IOException subtypes and
            // JSONException are all caught by the branches above.
            Utility.debugger("Exception");
            e.printStackTrace();
            throw e;
        } finally {
            nameValuePairList = null;
        }

        return jsonObj;
    }
}
