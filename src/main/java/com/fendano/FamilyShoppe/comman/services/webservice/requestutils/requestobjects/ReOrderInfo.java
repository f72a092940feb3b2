/*
 * Builds a JSON body naming an order id and user id, together with seller_id from
 * Tags.SUPPLIER_ID.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class ReOrderInfo extends ParentRequestVO {

    String orderId = "";
    String userId = "";

    public ReOrderInfo(String orderId, String userId) {
        this.orderId = orderId;
        this.userId = userId;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            // The order id goes under order_id with an underscore, while the user id uses the
            // unseparated key userid.
            obj.put("order_id", orderId);
            obj.put("userid", userId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
