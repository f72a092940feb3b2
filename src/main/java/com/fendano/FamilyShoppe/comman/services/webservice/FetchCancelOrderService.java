/*
 * Sends a cancel request for one order and turns the server's JSON reply into a
 * GetOrderDetailsData through Gson. cancelOrders stores the caller's context, builds the request
 * body, and hands it to sendUrl, which first asks check_Internet for an active network and only
 * then posts and deserializes. The outcome is reported through a null return plus two public
 * flags: isNetError when no network was found, isOtherError when the post or the parsing threw.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderDetailsData;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.CancelOrderInfo;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;

import org.json.JSONObject;

/**
 * Sends a cancel order request to the server and parses the order details response
 */
public class FetchCancelOrderService {
    /**
     * Both flags describe only the most recent sendUrl call, so a caller reads them after a null
     * result to tell the two failure kinds apart.
     */
    public boolean isNetError = false;
    public boolean isOtherError = false;

    NetworkInfo networkInfo;

    ConnectivityManager connectivityManager;
    Context context;
    Gson gson;

    // Method for connecting with webservice
    public GetOrderDetailsData cancelOrders(Context activityContext, String orderNumber, String userId, String supplierId, String email) {
        // Stored before sendUrl runs because check_Internet reads this field to reach the
        // connectivity service.
        this.context = activityContext;
        GetOrderDetailsData cancelOrdersResponseObject = null;
        CancelOrderInfo cancelOrderInfo = new CancelOrderInfo(orderNumber, userId, supplierId, email);
        JSONObject request = new RequestFactory().getFinalRequestObject(cancelOrderInfo);
        Utility.debugger("Android cancel order req....." + request.toString());
        String sendToUrl = AllURL.NEW_CRM1_URL + Tags.CancelOrderWebservice;
        Utility.debugger("Android cancel order url....." + sendToUrl);
        cancelOrdersResponseObject = (GetOrderDetailsData) sendUrl(sendToUrl, request, new GetOrderDetailsData());

        return cancelOrdersResponseObject;
    }

    /**
     * Method for checking Internet connectivity of gsm/wifi
     *
     * @return true if a network is connected or connecting
     */
    public boolean check_Internet() {

        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();
        // A missing active network and one that is neither connected nor connecting are both
        // treated as offline.
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            isNetError = true;
            return false;
        }
        isNetError = false;
        return true;
    }

    /**
     * Method to establish communication between app and URL for getting OrderData
     */
    public Object sendUrl(String urlValues, JSONObject jsonObject, Object classObject) {
        // Reset on each call so an earlier failure is not reported again, while isNetError is
        // rewritten by check_Internet on every call.
        isOtherError = false;
        JSONObject responseObject = null;
        Object result = null;

        if (check_Internet()) {
            try {
                gson = new Gson();
                responseObject = HttpConnector.getJSONObject(urlValues, jsonObject);
                // Only the runtime class of classObject is used, and Gson builds a fresh instance
                // rather than filling the one passed in. A null reply makes toString throw, which
                // lands in the catch and sets isOtherError.
                result = gson.fromJson(responseObject.toString(), classObject.getClass());
                Utility.debugger("Android cancel order responseObject....." + responseObject.toString());
            } catch (Exception e) {
                isOtherError = true;
                e.printStackTrace();
            }
        }
        return result;
    }
}
