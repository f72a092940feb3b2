/*
 * Collects imeiNumber, pcode, email and phone and returns them as a JSON object, adding seller_id
 * from Tags.SUPPLIER_ID first.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class HelpusSalesRepresentativeInfo extends ParentRequestVO {

    String imeiNumber = "";
    String pcode = "";
    String email = "";
    String phone = "";

    public HelpusSalesRepresentativeInfo(String imeiNumber, String pcode, String email, String phone) {
        this.imeiNumber = imeiNumber;
        this.pcode = pcode;
        this.email = email;
        this.phone = phone;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            // The value held in imeiNumber is sent under the device_id key, the same key other
            // requests here use for their deviceId field.
            obj.put("device_id", imeiNumber);
            obj.put("pcode", pcode);
            obj.put("email", email);
            obj.put("phone", phone);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
