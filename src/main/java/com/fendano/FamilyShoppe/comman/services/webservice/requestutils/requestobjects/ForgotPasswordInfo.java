/*
 * Builds the forgot-password request body. The constructor stores the email, device details and a
 * password-available flag, and generateRequest adds the supplier id from Tags and a fixed
 * is_forgot marker.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class ForgotPasswordInfo extends ParentRequestVO {


    /**
     * passwordAvailable is kept and sent as a String, so the caller must pass the textual form the
     * server expects.
     */
    public ForgotPasswordInfo(String email, String deviceId, String deviceToken, String deviceType,String passwordAvailable) {
        this.email = email;
        this.deviceId = deviceId;
        this.deviceToken = deviceToken;
        this.deviceType = deviceType;
        this.passwordAvailable = passwordAvailable;
    }

    String email = "";
    String deviceId = "";
    String deviceToken = "";
    String deviceType = "";
    String passwordAvailable = "";
    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {


            obj.put("email", email);
            obj.put("seller_id", Tags.SUPPLIER_ID);
            // is_forgot is put as the integer 1, so it serialises as the JSON number 1, not the
            // string "1".
            obj.put("is_forgot", 1);
            obj.put("device_id", deviceId);
            obj.put("device_token", deviceToken);
            obj.put("device_type", deviceType);
            obj.put("password_available", passwordAvailable);


        } catch (Exception e) {
            // A failing put prints its trace, and the keys already written are still returned.
            e.printStackTrace();
        }

        return obj;

    }

}
