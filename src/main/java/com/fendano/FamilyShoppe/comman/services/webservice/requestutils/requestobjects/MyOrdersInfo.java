/*
 * Sends a seller id and user id as a JSON object, taking the seller id from its caller rather than
 * from Tags, which this file does not import.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import org.json.JSONObject;

public class MyOrdersInfo extends ParentRequestVO {

    String sellerId = "";
    String userId = "";

    public MyOrdersInfo(String sellerId, String userId) {
        this.sellerId = sellerId;
        this.userId = userId;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", sellerId);
            obj.put("userid", userId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
