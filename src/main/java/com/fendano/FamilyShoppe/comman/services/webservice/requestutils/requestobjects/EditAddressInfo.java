/*
 * Builds the JSON body for an address update. The constructor copies fifteen caller-supplied
 * strings into package-private fields. generateRequest then writes them into a new JSONObject
 * under the PARAM_* keys, together with the supplier id from Tags and a fixed type of "update".
 * Each call builds a fresh object from the current field values, so fields changed between calls
 * appear in the next result.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class EditAddressInfo extends ParentRequestVO {

    public static final String PARAM_ADDRESS_ID = "address_id";
    public static final String PARAM_CUSTOMER_ID = "userid";


    public static final String PARAM_COUNTRY_ID = "country_id";
    public static final String PARAM_STATE_ID = "region_id";
    public static final String PARAM_COMPANY = "company";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_STATE_NAME = "region";

    public static final String PARAM_ADD_ONE = "street";
    public static final String PARAM_ADD_TWO = "street1";
    public static final String PARAM_CITY_ID = "city";
    public static final String PARAM_ZIP_CODE = "postcode";
    public static final String PARAM_FIRST_NAME = "firstname";
    public static final String PARAM_LAST_NAME = "lastname";
    public static final String PARAM_MOBILE = "telephone";
    public static final String PARAM_IS_DEFAULT = "is_default";


    /**
     * The constructor replaces these "" defaults. A null argument stays null, and org.json's put
     * with a null value drops that key from the request instead of sending it.
     */
    String addressId = "";


    String customerId = "";

    String countryId = "";
    String stateId = "";

    String stateName = "";

    String cityId = "";

    /**
     * Arguments are positional and all are String, so swapping two of them still compiles. The
     * second argument becomes email, and countryId, stateId and isDefault come last, after mobile.
     */
    public EditAddressInfo(String addressId, String signUpEmail, String customerId, String stateName, String cityId,  String addressLineOne,
                           String addressLineTwo, String company,  String zipCode, String firstName, String lastName, String mobile, String countryId, String stateId,String isDefault) {
        this.addressId = addressId;
        this.email = signUpEmail;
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
        this.isDefault=isDefault;
    }

    /**
     * These fields are declared after the constructor, but Java runs field initialisers before the
     * constructor body, so the "" defaults never overwrite what the constructor sets.
     */
    String email = "";
    String addressLineOne = "";
    String addressLineTwo = "";
    String company = "";
    String zipCode = "";
    String firstName = "";
    String lastName = "";
    String mobile = "";
    String isDefault = "";
    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {

            obj.put(PARAM_ADDRESS_ID, addressId);
            // The seller id comes from Tags rather than from the caller, so every request built
            // here carries the same supplier.
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("email", email);
            obj.put(PARAM_TYPE, "update");
            obj.put(PARAM_CUSTOMER_ID, customerId);

            obj.put(PARAM_STATE_NAME, stateName);
            obj.put(PARAM_ADD_ONE, addressLineOne);
            obj.put(PARAM_ADD_TWO, addressLineTwo);
            // The cityId field goes out under the "city" key that PARAM_CITY_ID holds.
            obj.put(PARAM_CITY_ID, cityId);
            obj.put(PARAM_ZIP_CODE, zipCode);
            obj.put(PARAM_FIRST_NAME, firstName);
            obj.put(PARAM_LAST_NAME, lastName);
            obj.put(PARAM_MOBILE, mobile);


            obj.put(PARAM_COUNTRY_ID, countryId);
            obj.put(PARAM_STATE_ID, stateId);
            obj.put(PARAM_COMPANY, company);
            obj.put(PARAM_IS_DEFAULT,isDefault);


        } catch (Exception e) {
            // If a put throws, the stack trace is printed and the returned object holds only the
            // keys written before the failure.
            e.printStackTrace();
        }

        return obj;

    }


}
