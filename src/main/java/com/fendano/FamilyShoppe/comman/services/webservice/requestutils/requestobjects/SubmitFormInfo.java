/*
 * Takes contact details, a free-text message and product identifiers and writes them as one flat
 * JSON body, after seller_id from Tags.SUPPLIER_ID.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class SubmitFormInfo extends ParentRequestVO {

    String firstName = "";
    String lastName = "";
    String email = "";
    String city = "";
    String phone = "";
    String message = "";
    String userId = "";
    String productId = "";
    String sku = "";
    String productName = "";

    /**
     * Ten String parameters are bound by position; the compiler cannot catch a swap such as phone
     * and city.
     */
    public SubmitFormInfo(String firstName, String lastName, String email, String city, String phone, String message, String userId, String productId, String sku, String productName) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.city = city;
        this.phone = phone;
        this.message = message;
        this.userId = userId;
        this.productId = productId;
        this.sku = sku;
        this.productName = productName;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("firstname", firstName);
            obj.put("lastname", lastName);
            obj.put("email", email);
            obj.put("city", city);
            // The phone field is sent under telephone.
            obj.put("telephone", phone);
            // The message is passed as is; org.json escapes quotes and control characters when the
            // object is turned into text.
            obj.put("message", message);
            obj.put("userid", userId);
            // The product id uses product_id here, with an underscore, whereas DeleteCartInfo,
            // DeleteWishlistInfo and ProductDetialInfo send productid.
            obj.put("product_id", productId);
            obj.put("sku", sku);
            obj.put("product_name", productName);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
