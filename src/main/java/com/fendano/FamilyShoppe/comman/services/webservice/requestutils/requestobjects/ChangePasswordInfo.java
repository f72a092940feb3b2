/*
 * Builds the payload for changing a password: user id, current and new password and email go under
 * server keys beside the seller id from Tags.SUPPLIER_ID.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class ChangePasswordInfo extends ParentRequestVO {

    String userId = "";
    String oldPassword = "";
    String newPassword = "";
    String email = "";

    /**
     * Old and new password are both strings in adjacent positions, so swapping them compiles; the
     * keys below tell them apart as current_password and new_password.
     */
    public ChangePasswordInfo(String userId, String oldPassword, String newPassword, String email) {
        this.userId = userId;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.email = email;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("userid", userId);
            obj.put("current_password", oldPassword);
            obj.put("new_password", newPassword);
            obj.put("email", email);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
