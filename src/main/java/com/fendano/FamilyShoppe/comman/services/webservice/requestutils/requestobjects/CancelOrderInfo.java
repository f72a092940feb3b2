/*
 * Builds the payload for cancelling an order, sending the order id, user id, email and password
 * beside the seller id from Tags.SUPPLIER_ID.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class CancelOrderInfo extends ParentRequestVO {

    String orderId = "";
    String userId = "";
    String email = "";
    String password = "";

    /**
     * Argument order is order id, user id, email, password; all are strings, so swapped arguments
     * compile without error.
     */
    public CancelOrderInfo(String orderId, String userId, String email, String password) {
        this.orderId = orderId;
        this.userId = userId;
        this.email = email;
        this.password = password;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("order_id", orderId);
            obj.put("userid", userId);
            obj.put("email", email);
            // All four values are taken as given; a null one drops its key.
            obj.put("password", password);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
