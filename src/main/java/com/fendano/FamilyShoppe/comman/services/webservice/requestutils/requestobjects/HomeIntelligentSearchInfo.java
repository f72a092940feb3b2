/*
 * Wraps a search keyword with user, email and group identifiers into a flat JSON body, with
 * seller_id from Tags.SUPPLIER_ID.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class HomeIntelligentSearchInfo extends ParentRequestVO {

    String keyword = "";
    String userId = "";
    String email = "";
    String groupId = "";

    public HomeIntelligentSearchInfo(String keyword, String userId, String email, String groupId) {
        this.keyword = keyword;
        this.userId = userId;
        this.email = email;
        this.groupId = groupId;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            // The keyword goes out under the short key q; an empty keyword is sent as an empty
            // string, while a null one drops the key.
            obj.put("q", keyword);
            obj.put("userid", userId);
            obj.put("email", email);
            obj.put("group_id", groupId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
