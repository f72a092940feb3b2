/*
 * Builds the order-detail request body from a seller id, user id and order id. The seller id here
 * is passed in by the caller; Tags is not used.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import org.json.JSONObject;

public class GetOrdersDetailInfo extends ParentRequestVO {

    public static final String PARAM_SELLER_ID = "seller_id";
    public static final String PARAM_USER_ID = "userid";
    public static final String PARAM_ORDER_ID = "order_id";

    String sellerId = "";
    String userId = "";
    String orderId = "";

    /**
     * Three positional String arguments in the order seller, user, order.
     */
    public GetOrdersDetailInfo(String sellerId, String userId, String orderId) {
        this.sellerId = sellerId;
        this.userId = userId;
        this.orderId = orderId;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            // The caller's sellerId is written under "seller_id". A null value drops that key
            // entirely.
            obj.put(PARAM_SELLER_ID, sellerId);
            obj.put(PARAM_USER_ID, userId);
            obj.put(PARAM_ORDER_ID, orderId);

        } catch (Exception e) {
            // On failure the trace is printed and the partly built object is returned.
            e.printStackTrace();
        }

        return obj;

    }

}
