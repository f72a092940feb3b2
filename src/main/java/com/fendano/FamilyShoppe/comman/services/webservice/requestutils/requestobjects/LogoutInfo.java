/*
 * Builds a two-key JSON body holding seller_id from Tags.SUPPLIER_ID and the given device id.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class LogoutInfo extends ParentRequestVO {

    String deviceId = "";

    public LogoutInfo(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            // Only the device id identifies the client here; no user id or email is sent.
            obj.put("device_id", deviceId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
