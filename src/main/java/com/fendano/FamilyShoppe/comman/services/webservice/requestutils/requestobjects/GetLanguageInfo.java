/*
 * Builds the language-data request body. It sends the supplier id from Tags, a date, device id and
 * type, app version and language code, and a device token that is always "".
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class GetLanguageInfo extends ParentRequestVO {

    /**
     * Public key names for the date and the app version; the other keys are written as literals in
     * generateRequest.
     */
    public static final String DATE = "date";
    public static final String VERSION = "app_version";
    String date = "";
    String deviceId = "";
    String deviceType = "";
    String appVersion = "";
    String languageCode = "";

    /**
     * All five arguments are String. The first is the date and the last is the language code.
     */
    public GetLanguageInfo(String date, String deviceId, String deviceType, String appVersion, String languageCode) {
        this.date = date;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.appVersion = appVersion;
        this.languageCode = languageCode;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put(DATE, date);
            obj.put("device_id", deviceId);
            obj.put("device_type", deviceType);
            // The device token is fixed as an empty string rather than taken from the caller.
            obj.put("device_token", "");
            obj.put(VERSION, appVersion);
            obj.put("language_code", languageCode);

        } catch (Exception e) {
            // Failures print their trace, and the keys already put are returned.
            e.printStackTrace();
        }

        return obj;

    }

}
