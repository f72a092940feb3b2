/*
 * Carries latitude, longitude, city and postcode, all as strings, plus an email, and emits them as
 * one flat JSON object with seller_id from Tags.SUPPLIER_ID.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class GetStoreAddressInfo extends ParentRequestVO {

    String latitude = "";
    String longitude = "";
    String city = "";
    String postcode = "";
    String email = "";

    public GetStoreAddressInfo(String latitude, String longitude, String city, String postcode, String email) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.postcode = postcode;
        this.email = email;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            // Coordinates are sent as the strings given, not parsed as numbers, so their format is
            // whatever the caller produced.
            obj.put("latitude", latitude);
            obj.put("longitude", longitude);
            obj.put("city", city);
            obj.put("postcode", postcode);
            obj.put("email", email);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
