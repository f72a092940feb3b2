/*
 * Holds the fields of a new address and turns them into the request payload for adding it:
 * generateRequest writes each field under the server's key and adds the seller id from
 * Tags.SUPPLIER_ID and a fixed type of "add", and RequestFactory then wraps the result under data.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class AddAddressInfo extends ParentRequestVO {

    String email = "";
    String customerId = "";
    String stateName = "";
    String cityId = "";
    String addressLineOne = "";
    String addressLineTwo = "";
    String company = "";
    String zipCode = "";
    String firstName = "";
    String lastName = "";
    String mobile = "";
    String countryId = "";
    String stateId = "";
    String isDefault = "";

    /**
     * Every field is overwritten here, so the "" defaults never reach the request; a null argument
     * instead drops its key, since JSONObject.put removes the mapping for a null value.
     */
    public AddAddressInfo(String email, String customerId, String stateName, String cityId, String addressLineOne, String addressLineTwo, String company, String zipCode, String firstName, String lastName, String mobile, String countryId, String stateId, String isDefault) {
        this.email = email;
        this.customerId = customerId;
        this.stateName = stateName;
        this.cityId = cityId;
        this.addressLineOne = addressLineOne;
        this.addressLineTwo = addressLineTwo;
        this.company = company;
        this.zipCode = zipCode;
        this.firstName = firstName;
        this.lastName = lastName;
        this.mobile = mobile;
        this.countryId = countryId;
        this.stateId = stateId;
        this.isDefault = isDefault;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("email", email);
            obj.put("type", "add");
            obj.put("userid", customerId);
            // Field and key names differ: stateName goes to region, stateId to region_id, cityId
            // to city and customerId to userid, so renaming either side must keep this mapping.
            obj.put("region", stateName);
            obj.put("street", addressLineOne);
            obj.put("street1", addressLineTwo);
            obj.put("city", cityId);
            obj.put("postcode", zipCode);
            obj.put("firstname", firstName);
            obj.put("lastname", lastName);
            obj.put("telephone", mobile);
            obj.put("country_id", countryId);
            obj.put("region_id", stateId);
            obj.put("company", company);
            obj.put("is_default", isDefault);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
