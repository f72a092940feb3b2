/*
 * Builds the payload for checking a pincode, sending it beside the seller id from
 * Tags.SUPPLIER_ID.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class CODCheckInfo extends ParentRequestVO {

    String pincode = "";

    public CODCheckInfo(String pincode) {
        this.pincode = pincode;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            // The pincode goes as the caller's string; a null value leaves the key out.
            obj.put("pincode", pincode);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
