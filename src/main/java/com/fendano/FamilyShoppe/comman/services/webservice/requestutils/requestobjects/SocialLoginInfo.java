/*
 * Collects thirteen string fields (names, email, center id and name, device data, sms country,
 * pincode, social type and id, and two extra fields) and writes them with seller_id from
 * Tags.SUPPLIER_ID into one JSON object. Its key set matches SignUpUserInfo's minus the password,
 * treatment, disease, live-in, language and referral keys, plus center_name.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class SocialLoginInfo extends ParentRequestVO {

    String firstName = "";
    String lastName = "";
    String email = "";
    String centerId = "";
    String deviceId = "";
    String regId = "";
    String smsCountry = "";
    String pincode = "";
    String socialType = "";
    String socialId = "";
    String centerName = "";
    String extraField1 = "";
    String extraField2 = "";

    /**
     * All thirteen parameters are Strings taken by position, so a misordered call compiles and
     * silently sends values under the wrong keys.
     */
    public SocialLoginInfo(String firstName, String lastName, String email, String centerId, String deviceId, String regId, String smsCountry, String pincode, String socialType, String socialId, String centerName, String extraField1, String extraField2) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.centerId = centerId;
        this.deviceId = deviceId;
        this.regId = regId;
        this.smsCountry = smsCountry;
        this.pincode = pincode;
        this.socialType = socialType;
        this.socialId = socialId;
        this.centerName = centerName;
        this.extraField1 = extraField1;
        this.extraField2 = extraField2;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("firstname", firstName);
            obj.put("lastname", lastName);
            obj.put("email", email);
            obj.put("center_id", centerId);
            obj.put("device_id", deviceId);
            // As in SignUpUserInfo, regId goes out under device_token.
            obj.put("device_token", regId);
            obj.put("sms_country", smsCountry);
            obj.put("pincode", pincode);
            obj.put("social_type", socialType);
            obj.put("social_id", socialId);
            obj.put("center_name", centerName);
            obj.put("extra_field1", extraField1);
            obj.put("extra_field2", extraField2);

        } catch (Exception e) {
            // Exceptions are printed and swallowed; the returned object holds the keys put before
            // the failure.
            e.printStackTrace();
        }

        return obj;

    }

}
