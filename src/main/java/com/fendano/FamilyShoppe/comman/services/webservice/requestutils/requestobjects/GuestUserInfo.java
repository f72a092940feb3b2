/*
 * Turns a guest name, email and device token into a flat JSON request body, prefixed with
 * seller_id from Tags.SUPPLIER_ID.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class GuestUserInfo extends ParentRequestVO {

    String guestName = "";
    String email = "";
    String deviceToken = "";

    public GuestUserInfo(String guestName, String email, String deviceToken) {
        this.guestName = guestName;
        this.email = email;
        this.deviceToken = deviceToken;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("guest_name", guestName);
            obj.put("email", email);
            obj.put("device_token", deviceToken);

        } catch (Exception e) {
            // Any exception while filling is printed and swallowed; generateRequest still returns
            // the object with whatever keys were already put.
            e.printStackTrace();
        }

        return obj;

    }

}
