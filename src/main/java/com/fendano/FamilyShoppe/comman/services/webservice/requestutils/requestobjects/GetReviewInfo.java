/*
 * Builds the review request body from a product id and the supplier id from Tags, using the
 * PARAM_* key names.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class GetReviewInfo extends ParentRequestVO {

    public static final String PARAM_SELLER_ID = "seller_id";
    public static final String PARAM_PRODUCT_ID = "product_id";

    /**
     * If the constructor receives null, this stays null and "product_id" is omitted from the
     * request.
     */
    String productId = "";

    public GetReviewInfo(String productId) {
        this.productId = productId;
    }


    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            // The product key is "product_id", with an underscore.
            obj.put(PARAM_PRODUCT_ID, productId);
            obj.put(PARAM_SELLER_ID, Tags.SUPPLIER_ID);


        } catch (Exception e) {
            // A failed put is printed and the partial object is returned.
            e.printStackTrace();
        }

        return obj;

    }

}
