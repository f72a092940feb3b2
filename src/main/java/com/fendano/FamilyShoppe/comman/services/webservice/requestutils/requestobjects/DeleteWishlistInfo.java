/*
 * Turns an email, user id and product id into a flat JSON body, adding seller_id from
 * Tags.SUPPLIER_ID first.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class DeleteWishlistInfo extends ParentRequestVO {

    String email = "";
    String userId = "";
    String productId = "";

    public DeleteWishlistInfo(String email, String userId, String productId) {
        this.email = email;
        this.userId = userId;
        this.productId = productId;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("email", email);
            obj.put("userid", userId);
            // A null argument from the constructor makes put drop that key instead of sending an
            // empty value.
            obj.put("productid", productId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
