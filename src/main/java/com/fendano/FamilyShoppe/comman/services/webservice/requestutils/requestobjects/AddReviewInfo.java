/*
 * Builds the payload for submitting a product review: product id, user id, email, name, rating,
 * title, description and product type go under server keys, with the seller id taken from
 * Tags.SUPPLIER_ID.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class AddReviewInfo extends ParentRequestVO {

    String productId = "";
    String userId = "";
    String email = "";
    String name = "";
    String rating = "";
    String reviewTitle = "";
    String reviewDescription = "";
    String productType = "";

    /**
     * Rating arrives as a string and is sent unchanged; this class does no range check on it.
     */
    public AddReviewInfo(String productId, String userId, String email, String name, String rating, String reviewTitle, String reviewDescription, String productType) {
        this.productId = productId;
        this.userId = userId;
        this.email = email;
        this.name = name;
        this.rating = rating;
        this.reviewTitle = reviewTitle;
        this.reviewDescription = reviewDescription;
        this.productType = productType;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("product_id", productId);
            obj.put("userid", userId);
            obj.put("email", email);
            obj.put("name", name);
            // Values are put as given; a null argument leaves its key out, since JSONObject.put
            // removes the mapping for null.
            obj.put("rating", rating);
            obj.put("review_title", reviewTitle);
            obj.put("review_description", reviewDescription);
            obj.put("product_type", productType);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
