/*
 * Builds the JSON body for a one-time-code verification request: the constructor stores six user
 * and device strings, and each generateRequest call copies them, plus Tags.SUPPLIER_ID under
 * seller_id, into a new JSONObject.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class VerifyUserOTP extends ParentRequestVO {

    String email = "";
    String userId = "";
    String deviceType = "";
    String deviceId = "";
    String mobile = "";
    String phoneCode = "";

    public VerifyUserOTP(String email, String userId, String deviceType, String deviceId, String mobile, String phoneCode) {
        this.email = email;
        this.userId = userId;
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.mobile = mobile;
        this.phoneCode = phoneCode;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        // If a put throws, the stack trace is printed and the object holding the keys added so far
        // is still returned. A null argument leaves its key out, because org.json drops a mapping
        // whose value is null.
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("email", email);
            obj.put("userid", userId);
            obj.put("device_type", deviceType);
            obj.put("device_id", deviceId);
            obj.put("mobile", mobile);
            obj.put("phone_code", phoneCode);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
