/*
 * Gathers email, password, device id and type, app version, device token and language into one
 * JSON object with seller_id from Tags.SUPPLIER_ID.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class LoginUserInfo extends ParentRequestVO {

    String email = "";
    String password = "";
    String deviceId = "";
    String deviceType = "";
    String appVersion = "";
    String deviceToken = "";
    String language = "";

    public LoginUserInfo(String email, String password, String deviceId, String deviceType, String appVersion, String deviceToken, String language) {
        this.email = email;
        this.password = password;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.appVersion = appVersion;
        this.deviceToken = deviceToken;
        this.language = language;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("email", email);
            obj.put("password", password);
            obj.put("device_id", deviceId);
            obj.put("device_type", deviceType);
            obj.put("app_version", appVersion);
            obj.put("device_token", deviceToken);
            // The language field is sent under language_code, the same key SignUpUserInfo uses.
            obj.put("language_code", language);

        } catch (Exception e) {
            // A failure inside the block is only printed; the method still returns the partly
            // built object, so it may lack the keys that come after the failing put.
            e.printStackTrace();
        }

        return obj;

    }

}
