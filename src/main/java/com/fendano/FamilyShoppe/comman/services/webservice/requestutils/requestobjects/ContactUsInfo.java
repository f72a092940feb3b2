/*
 * Builds the contact form payload: name, email, message and user id go under server keys beside
 * the seller id from Tags.SUPPLIER_ID.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class ContactUsInfo extends ParentRequestVO {

    String name = "";
    String email = "";
    String message = "";
    String userId = "";

    /**
     * userId is last in both the arguments and the payload; a null argument leaves its key out,
     * since JSONObject.put removes null mappings.
     */
    public ContactUsInfo(String name, String email, String message, String userId) {
        this.name = name;
        this.email = email;
        this.message = message;
        this.userId = userId;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("name", name);
            obj.put("email", email);
            obj.put("message", message);
            obj.put("userid", userId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
