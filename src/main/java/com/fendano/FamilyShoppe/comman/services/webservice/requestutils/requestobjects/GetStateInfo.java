/*
 * Builds the state-list request body from a country code and the supplier id from Tags.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class GetStateInfo extends ParentRequestVO {

    /**
     * The key "countrycode" has no underscore.
     */
    public static final String PARAM_COUNTRY_CODE = "countrycode";

    String countryCode = "";

    public GetStateInfo(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            // The country code is sent as given. A null value removes the key instead of sending
            // JSON null.
            obj.put(PARAM_COUNTRY_CODE, countryCode);


        } catch (Exception e) {
            // Failures are printed and the partial object is returned.
            e.printStackTrace();
        }

        return obj;

    }

}
