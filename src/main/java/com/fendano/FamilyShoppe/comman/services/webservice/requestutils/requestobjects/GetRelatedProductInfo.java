/*
 * Builds the related-products request body from a product id, user id and email, plus the supplier
 * id from Tags and a fixed empty page number.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class GetRelatedProductInfo extends ParentRequestVO {



    String productId = "";
    String userId = "";
    String email = "";

    public GetRelatedProductInfo(String productId, String userId, String signUpEmail) {
        this.productId = productId;
        this.userId = userId;
        this.email = signUpEmail;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            // The same productId is written twice, under both "productid" and "product_id".
            obj.put("productid", productId);
            obj.put("product_id", productId);
            // The page number is always the empty string, not a caller value.
            obj.put("page_number", "");
            obj.put("userid", userId);
            obj.put("email", email);

        } catch (Exception e) {
            // Failures are printed, and the keys put so far are returned.
            e.printStackTrace();
        }

        return obj;

    }

}
