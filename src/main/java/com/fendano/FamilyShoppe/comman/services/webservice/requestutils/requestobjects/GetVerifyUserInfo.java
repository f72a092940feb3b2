/*
 * Builds the user-verification request body. It sends email, user id and device id, type and token
 * with the supplier id from Tags.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class GetVerifyUserInfo extends ParentRequestVO {


    /**
     * Five positional String arguments. deviceType comes before deviceToken, so passing them in
     * the wrong order swaps the two values without a compile error.
     */
    public GetVerifyUserInfo(String email, String userId, String deviceId, String deviceType, String deviceToken) {
        this.email = email;
        this.userId = userId;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.deviceToken = deviceToken;
    }

    /**
     * These fields are declared after the constructor, but their initialisers run before its body,
     * so the assigned values are kept.
     */
    String email = "";
    String userId = "";
    String deviceId = "";
    String deviceType = "";
    String deviceToken = "";


    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("email", email);
            // The user id goes under "userid", with no underscore.
            obj.put("userid", userId);
            obj.put("device_id", deviceId);
            obj.put("device_type", deviceType);
            obj.put("device_token", deviceToken);

        } catch (Exception e) {
            // On a failed put the trace is printed, and the keys already written are returned.
            e.printStackTrace();
        }

        return obj;

    }

}
