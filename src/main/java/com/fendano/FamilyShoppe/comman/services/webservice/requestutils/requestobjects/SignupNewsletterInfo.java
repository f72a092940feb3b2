package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

/**
 * Newsletter subscription request. The email and seller id are the only keys sent.
 */
public class SignupNewsletterInfo extends ParentRequestVO {

    String email = "";

    public SignupNewsletterInfo(String email) {
        this.email = email;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("email", email);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
