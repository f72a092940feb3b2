/*
 * Holds eighteen text fields and writes each, plus seller_id from Tags.SUPPLIER_ID, into one flat
 * JSON body. The constructor takes them by position and every parameter is a String, so a swapped
 * pair of arguments compiles and sends values under the wrong keys. An empty string still sends
 * its key, while null makes put drop it.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class SignUpUserInfo extends ParentRequestVO {

    String firstName = "";
    String lastName = "";
    String email = "";
    String centerId = "";
    String deviceId = "";
    String regId = "";
    String smsCountry = "";
    String pincode = "";
    String password = "";
    String socialType = "";
    String socialId = "";
    String tagTreatmentId = "";
    String diseaseId = "";
    String liveIn = "";
    String language = "";
    String referralName = "";
    String extraField1 = "";
    String extraField2 = "";

    public SignUpUserInfo(String firstName, String lastName, String email, String centerId, String deviceId, String regId, String smsCountry, String pincode, String password, String socialType, String socialId, String tagTreatmentId, String diseaseId, String liveIn, String language, String referralName, String extraField1, String extraField2) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.centerId = centerId;
        this.deviceId = deviceId;
        this.regId = regId;
        this.smsCountry = smsCountry;
        this.pincode = pincode;
        this.password = password;
        this.socialType = socialType;
        this.socialId = socialId;
        this.tagTreatmentId = tagTreatmentId;
        this.diseaseId = diseaseId;
        this.liveIn = liveIn;
        this.language = language;
        this.referralName = referralName;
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
            // centerId goes under center_id; this class sends no center name, unlike
            // SocialLoginInfo.
            obj.put("center_id", centerId);
            obj.put("device_id", deviceId);
            // regId is sent under device_token, not under a key named after the field.
            obj.put("device_token", regId);
            obj.put("sms_country", smsCountry);
            obj.put("pincode", pincode);
            // password, social_type and social_id are all written together; nothing here chooses
            // among them or leaves any out based on the others.
            obj.put("password", password);
            obj.put("social_type", socialType);
            obj.put("social_id", socialId);
            obj.put("tag_treatment_id", tagTreatmentId);
            obj.put("disease_id", diseaseId);
            obj.put("live_in", liveIn);
            // language travels under language_code, matching LoginUserInfo.
            obj.put("language_code", language);
            obj.put("referral_name", referralName);
            // extraField1 and extraField2 are passed through unchanged under extra_field1 and
            // extra_field2; this class gives them no meaning.
            obj.put("extra_field1", extraField1);
            obj.put("extra_field2", extraField2);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
