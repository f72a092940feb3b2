/*
 * Turns product id, sku, user id, seller id, email and group id into a flat JSON body; seller_id
 * comes from the constructor argument, not from Tags.SUPPLIER_ID.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import org.json.JSONObject;

public class ProductDetialInfo extends ParentRequestVO {

    String productId = "";
    String sku = "";
    String userId = "";
    String sellerId = "";
    String email = "";
    String groupId = "";

    public ProductDetialInfo(String productId, String sku, String userId, String sellerId, String email, String groupId) {
        this.productId = productId;
        this.sku = sku;
        this.userId = userId;
        this.sellerId = sellerId;
        this.email = email;
        this.groupId = groupId;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            // Because the seller id is passed in, different instances can carry different sellers;
            // a null value omits seller_id entirely.
            obj.put("seller_id", sellerId);
            obj.put("productid", productId);
            obj.put("sku", sku);
            obj.put("userid", userId);
            obj.put("email", email);
            obj.put("group_id", groupId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
