/*
 * Builds the payload for posting a message on a return, pairing the seller id from
 * Tags.SUPPLIER_ID with the user, product, op_id, return id, message and pet values.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class AddReturnMessageInfo extends ParentRequestVO {

    String userId = "";
    String productId = "";
    String opId = "";
    String returnId = "";
    String message = "";
    String pet = "";

    public AddReturnMessageInfo(String userId, String productId, String opId, String returnId, String message, String pet) {
        this.userId = userId;
        this.productId = productId;
        this.opId = opId;
        this.returnId = returnId;
        this.message = message;
        this.pet = pet;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            // Keys here are short forms (usr_id, pro_id, rid, msg), unlike the userid and
            // product_id used by other requests, so they cannot be copied from those requests.
            obj.put("usr_id", userId);
            obj.put("pro_id", productId);
            obj.put("op_id", opId);
            obj.put("rid", returnId);
            obj.put("msg", message);
            obj.put("pet", pet);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
