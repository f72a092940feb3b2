/*
 * Builds a JSON body from an email, a code, device token, type and version, app version and
 * guestShopId, with seller_id from Tags.SUPPLIER_ID.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class VerifyCodeInfo extends ParentRequestVO {

    String email = "";
    String code = "";
    String deviceToken = "";
    String deviceType = "";
    String deviceVersion = "";
    String appVersion = "";
    String guestShopId = "";

    public VerifyCodeInfo(String email, String code, String deviceToken, String deviceType, String deviceVersion, String appVersion, String guestShopId) {
        this.email = email;
        this.code = code;
        this.deviceToken = deviceToken;
        this.deviceType = deviceType;
        this.deviceVersion = deviceVersion;
        this.appVersion = appVersion;
        this.guestShopId = guestShopId;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("email", email);
            obj.put("code", code);
            obj.put("device_token", deviceToken);
            obj.put("device_type", deviceType);
            // deviceVersion and appVersion are separate keys, device_version and app_version; both
            // are strings passed unchanged.
            obj.put("device_version", deviceVersion);
            obj.put("app_version", appVersion);
            // guestShopId goes out as guest_shop_id; an empty string still sends the key, while
            // null removes it.
            obj.put("guest_shop_id", guestShopId);

        } catch (Exception e) {
            // Exceptions are only printed; the partly filled object is still returned.
            e.printStackTrace();
        }

        return obj;

    }

}
