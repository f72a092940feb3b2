/*
 * Builds a JSON body with an otp value alongside email, user id, mobile, device type and device
 * id, plus seller_id from Tags.SUPPLIER_ID.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class VerifyCODOTP extends ParentRequestVO {

    String email = "";
    String userId = "";
    String mobile = "";
    String otp = "";
    String deviceType = "";
    String deviceId = "";

    /**
     * Six String parameters are taken by position; mobile comes just before otp, so swapping those
     * two still compiles.
     */
    public VerifyCODOTP(String email, String userId, String mobile, String otp, String deviceType, String deviceId) {
        this.email = email;
        this.userId = userId;
        this.mobile = mobile;
        this.otp = otp;
        this.deviceType = deviceType;
        this.deviceId = deviceId;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("email", email);
            obj.put("userid", userId);
            obj.put("mobile", mobile);
            // The otp is kept as a String, so leading zeros in it survive, which a numeric type
            // would lose.
            obj.put("otp", otp);
            obj.put("device_type", deviceType);
            obj.put("device_id", deviceId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
