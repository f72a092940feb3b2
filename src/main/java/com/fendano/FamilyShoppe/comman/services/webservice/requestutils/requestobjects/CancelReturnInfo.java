/*
 * Builds the payload for cancelling a return, sending the return id and email beside the seller id
 * from Tags.SUPPLIER_ID.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class CancelReturnInfo extends ParentRequestVO {

    String returnId = "";
    String email = "";

    public CancelReturnInfo(String returnId, String email) {
        this.returnId = returnId;
        this.email = email;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            // The return id goes under return_id here, while AddReturnMessageInfo sends a return
            // id under rid.
            obj.put("return_id", returnId);
            obj.put("email", email);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
