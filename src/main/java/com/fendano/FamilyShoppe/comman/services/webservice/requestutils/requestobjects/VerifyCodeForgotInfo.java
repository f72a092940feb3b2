/*
 * Builds a JSON body of email, a code and a device type, led by seller_id from Tags.SUPPLIER_ID.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class VerifyCodeForgotInfo extends ParentRequestVO {

    String email = "";
    String code = "";
    String deviceType = "";

    public VerifyCodeForgotInfo(String email, String code, String deviceType) {
        this.email = email;
        this.code = code;
        this.deviceType = deviceType;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("email", email);
            // The code is a String passed through as given, so any leading zeros are kept; null
            // drops the key.
            obj.put("code", code);
            obj.put("device_type", deviceType);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
