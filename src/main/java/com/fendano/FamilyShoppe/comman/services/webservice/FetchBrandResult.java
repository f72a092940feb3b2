/*
 * Requests the brands for a category and banner and turns the reply into a list of BrandVO entries
 * inside a ServerResponseVO. fetchBrandResult builds the request with generateRequestJson, sends
 * it through sendRequest and, when the reply's data status is "1", parses the "details" array with
 * parseSearchData. A successful call with at least one brand yields status "1" and the list as
 * data. An empty list yields status "0" with the app's error_response text, and any other server
 * status yields status "0" alone. The JSON key constants are shared by the request handling and
 * the parser.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.GetBrandInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.BrandVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchBrandResult {
    /**
     * Key names in the reply: "data" wraps status, msg and the "details" array, and each details
     * entry carries "logo" and "categoryid".
     */
    public static final String PARAM_DATA = "data";
    public static final String PARAM_STATUS = "status";
    public static final String PARAM_DETAILS = "details";
    public static final String PARAM_LOGO = "logo";
    public static final String PARAM_CATEGORY_ID = "categoryid";
    public static final String PARAM_MSG = "msg";

    /**
     * A null reply returns a fresh ServerResponseVO with nothing set, and any exception also
     * returns a fresh one, discarding fields set before the failure.
     */
    public ServerResponseVO fetchBrandResult(Context context, String mStringURL,String categoryID,String bannerID) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {

            JSONObject requestObject = generateRequestJson(categoryID,bannerID);
            Utility.debugger("Android fetchBrandResult mStringURL........"
                    + mStringURL);

            JSONObject responseObject = sendRequest(mStringURL, requestObject,
                    context);

            if (responseObject != null) {
                String status = responseObject.getJSONObject(PARAM_DATA).getString(
                        PARAM_STATUS);
                // Compared as text, so only "1" leads to parsing; for example status "0" sets
                // status "0" and leaves msg and data unset.
                if (status.equalsIgnoreCase("1")) {
                    Utility.debugger("Android fetchBrandResult response........"
                            + responseObject);
                    ArrayList<BrandVO> notificationLogArray = parseSearchData(
                            context, responseObject);

                    // parseSearchData never returns null, so this check separates a non-empty list
                    // from an empty one; a failure inside the parser also ends up here as an empty
                    // or partial list.
                    if (notificationLogArray != null && notificationLogArray.size() > 0) {
                        serverResponseVO.setData(notificationLogArray);
                        serverResponseVO.setStatus("1");
                    }else {
                        serverResponseVO.setStatus("0");
                        // The message comes from app resources rather than the server, so it is
                        // the same for every empty result.
                        String error =  context.getResources().getString(R.string.error_response);
                        serverResponseVO.setMsg(error);
                    }

                } else {
                    serverResponseVO.setStatus("0");
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            // Replacing the object drops any status or data already stored, so a failure after
            // parsing still returns an unfilled response.
            serverResponseVO = new ServerResponseVO();
        }
        return serverResponseVO;
    }

    /**
     * Wraps the category and banner ids in a GetBrandInfo and returns the request JSON that
     * RequestFactory builds from it.
     */
    public JSONObject generateRequestJson(String categoryID, String bannerID) {
        JSONObject requestObject = new JSONObject();
        RequestFactory requestFactory = new RequestFactory();
        GetBrandInfo updateUserInfo = new GetBrandInfo(categoryID,bannerID);

        requestObject = requestFactory.getFinalRequestObject(updateUserInfo);
        Utility.debugger("Android brand requestObject........"
                + requestObject.toString());
        return requestObject;
    }

    /**
     * Returns the brands in the order of the "details" array; on any outer failure it returns
     * whatever was collected so far, which is an empty list if the failure comes before the loop.
     */
    public ArrayList<BrandVO> parseSearchData(Context context, JSONObject responseObject) {
        BrandVO notificationLog = new BrandVO();
        ArrayList<BrandVO> notificationLogArray = new ArrayList<BrandVO>();
        try {
            ServerResponseVO serverResponseVO = new ServerResponseVO();
            JSONObject jsonObjectData = responseObject.getJSONObject(PARAM_DATA);

            // status and msg are read before "details", so a reply missing "msg" throws here and
            // yields an empty list, which makes the caller report status "0" with the error text.
            int status = jsonObjectData.getInt(PARAM_STATUS);
            serverResponseVO.setStatus(String.valueOf(status));

            String messg = jsonObjectData.getString(PARAM_MSG);
            serverResponseVO.setMsg(messg);

            JSONArray orderDetails = jsonObjectData
                    .getJSONArray(PARAM_DETAILS);

            // Example: three details entries where the second has no "logo" give three BrandVO
            // objects, the second without a logo image.
            for (int li1 = 0; li1 < orderDetails.length(); li1++) {

                BrandVO productVO = new BrandVO();
                JSONObject orderMaster = (JSONObject) orderDetails
                        .getJSONObject(li1);

                // Each field has its own try so that one missing key leaves only that field unset
                // and the entry is still added.
                try {
                    productVO.setLogo_image(orderMaster.getString(PARAM_LOGO));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    productVO.setCategoryId(orderMaster.getString(PARAM_CATEGORY_ID));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // An entry that is not a JSON object throws at getJSONObject before this line,
                // ending the loop and returning only the entries added before it.
                notificationLogArray.add(productVO);
            }

            serverResponseVO.setData(notificationLogArray);
            return notificationLogArray;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            notificationLog = null;
        }
        // Reached only after the outer catch, returning the partial list instead of null.
        return notificationLogArray;
    }

    @SuppressWarnings("unused")
    public JSONObject sendRequest(String urLStr, JSONObject requestJSONObj,
                                  Context context) throws IOException, JSONException {
        JSONObject jsonObj = null;
        ArrayList<Object> nameValuePairList = new ArrayList<Object>(
                0);
        try {
            Utility.debugger("Android URL req" + requestJSONObj.toString());

            // Each catch below logs the exception type and rethrows it, so fetchBrandResult's
            // catch sees the failure; the IOException subtypes are listed first so that the code
            // compiles.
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
            Utility.debugger("Exception");
            e.printStackTrace();
            throw e;
        } finally {
            nameValuePairList = null;
        }

        return jsonObj;
    }
}
