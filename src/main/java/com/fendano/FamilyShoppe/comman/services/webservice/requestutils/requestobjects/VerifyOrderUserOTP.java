/*
 * Builds a JSON body of email, user id and device type, after seller_id from Tags.SUPPLIER_ID; no
 * otp field is part of it.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class VerifyOrderUserOTP extends ParentRequestVO {

    String email = "";
    String userId = "";
    String deviceType = "";

    /**
     * Three String parameters come in the order email, userId, deviceType; swapped arguments
     * compile and go under the wrong keys.
     */
    public VerifyOrderUserOTP(String email, String userId, String deviceType) {
        this.email = email;
        this.userId = userId;
        this.deviceType = deviceType;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("email", email);
            obj.put("userid", userId);
            obj.put("device_type", deviceType);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
