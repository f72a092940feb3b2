/*
 * Maps fifteen profile fields (user id, names, two address lines, mobile and contact numbers,
 * country, state, city, zip, company and phone code) onto JSON keys alongside seller_id from
 * Tags.SUPPLIER_ID. Most keys carry an app_user_ prefix; the exceptions are userid, country_name
 * and phone_code.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class UpdateUserProfileInfo extends ParentRequestVO {

    String userId = "";
    String firstName = "";
    String lastName = "";
    String addressOne = "";
    String addressTwo = "";
    String mobile = "";
    String country = "";
    String countryId = "";
    String state = "";
    String stateId = "";
    String city = "";
    String zipCode = "";
    String companyName = "";
    String contact = "";
    String phoneCode = "";

    /**
     * Parameters run country, countryId, state, stateId in pairs; since all are Strings, a swapped
     * name and id compiles and lands under the other key.
     */
    public UpdateUserProfileInfo(String userId, String firstName, String lastName, String addressOne, String addressTwo, String mobile, String country, String countryId, String state, String stateId, String city, String zipCode, String companyName, String contact, String phoneCode) {
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.addressOne = addressOne;
        this.addressTwo = addressTwo;
        this.mobile = mobile;
        this.country = country;
        this.countryId = countryId;
        this.state = state;
        this.stateId = stateId;
        this.city = city;
        this.zipCode = zipCode;
        this.companyName = companyName;
        this.contact = contact;
        this.phoneCode = phoneCode;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("userid", userId);
            obj.put("app_user_firstname", firstName);
            obj.put("app_user_lastname", lastName);
            obj.put("app_user_address1", addressOne);
            obj.put("app_user_address2", addressTwo);
            obj.put("app_user_mobileno", mobile);
            obj.put("country_name", country);
            obj.put("app_user_country_id", countryId);
            obj.put("app_user_state_name", state);
            obj.put("app_user_state_id", stateId);
            // The city value is written under app_user_city_id and zipCode under app_user_zip_id,
            // so whatever text the caller passes is sent under an id-named key.
            obj.put("app_user_city_id", city);
            obj.put("app_user_zip_id", zipCode);
            obj.put("app_user_company_name", companyName);
            // mobile and contact are separate fields, sent as app_user_mobileno and
            // app_user_contactno.
            obj.put("app_user_contactno", contact);
            obj.put("phone_code", phoneCode);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
