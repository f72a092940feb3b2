/*
 * Holds an address id, email and customer id and turns them into a flat JSON body with seller_id
 * from Tags.SUPPLIER_ID.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class DeleteAddressInfo extends ParentRequestVO {

    String email = "";
    String customerId = "";
    String addressId = "";

    public DeleteAddressInfo(String email, String customerId, String addressId) {
        this.email = email;
        this.customerId = customerId;
        this.addressId = addressId;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("address_id", addressId);
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("email", email);
            // The type key is fixed to "delete", so an instance of this class can only ever send
            // that one action.
            obj.put("type", "delete");
            // customerId is sent under userid, the key other requests here use for their userId
            // field.
            obj.put("userid", customerId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
