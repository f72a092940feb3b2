/*
 * Builds the JSON body for a profile lookup from Tags.SUPPLIER_ID under seller_id and the user id
 * under userid. If a put fails, the error is printed and the partly filled object is still
 * returned.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class ViewProfileInfo extends ParentRequestVO {

    String userId = "";

    public ViewProfileInfo(String userId) {
        this.userId = userId;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("userid", userId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
