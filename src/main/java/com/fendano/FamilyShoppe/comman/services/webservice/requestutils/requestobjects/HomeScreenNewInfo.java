/*
 * Stores user id, email, a refresh value and group id and serializes them with seller_id from
 * Tags.SUPPLIER_ID into a JSON object.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class HomeScreenNewInfo extends ParentRequestVO {

    String userId = "";
    String email = "";
    String refresh = "";
    String groupId = "";

    public HomeScreenNewInfo(String userId, String email, String refresh, String groupId) {
        this.userId = userId;
        this.email = email;
        this.refresh = refresh;
        this.groupId = groupId;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("userid", userId);
            obj.put("email", email);
            // refresh is a String, so the caller chooses its textual form; it is passed through
            // unchanged with no check.
            obj.put("refresh", refresh);
            obj.put("group_id", groupId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
