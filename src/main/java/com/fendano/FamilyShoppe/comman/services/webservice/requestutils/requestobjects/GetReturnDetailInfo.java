/*
 * Builds the return-detail request body. It identifies a return by email, order id, return id and
 * product id, and adds the supplier id from Tags under PARAM_SELLER_ID.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class GetReturnDetailInfo extends ParentRequestVO {

    public static final String PARAM_SELLER_ID = "seller_id";
    public static final String PARAM_USER_EMAIL = "email";
    public static final String PARAM_ORDER_ID = "order_id";
    public static final String PARAM_RETURN_ID = "return_id";
    public static final String PARAM_PRODUCT_ID = "product_id";

    String email = "";
    String orderId = "";
    String returnId = "";
    String productId = "";

    /**
     * Four positional String arguments in the order email, order id, return id, product id.
     * Swapping them compiles silently.
     */
    public GetReturnDetailInfo(String email, String orderId, String returnId, String productId) {
        this.email = email;
        this.orderId = orderId;
        this.returnId = returnId;
        this.productId = productId;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            // The seller value comes from Tags, not from the constructor, so it is the same for
            // every instance.
            obj.put(PARAM_SELLER_ID, Tags.SUPPLIER_ID);
            obj.put(PARAM_USER_EMAIL, email);
            obj.put(PARAM_ORDER_ID, orderId);
            // Each id is sent as the string the caller passed. A null id drops its key from the
            // object.
            obj.put(PARAM_RETURN_ID, returnId);
            obj.put(PARAM_PRODUCT_ID, productId);


        } catch (Exception e) {
            // On a failed put the trace is printed and a partial object is returned.
            e.printStackTrace();
        }

        return obj;

    }

}
