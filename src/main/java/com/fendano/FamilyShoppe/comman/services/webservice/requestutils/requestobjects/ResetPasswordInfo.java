/*
 * Builds a JSON body with a user id and new and old passwords, led by seller_id from
 * Tags.SUPPLIER_ID.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class ResetPasswordInfo extends ParentRequestVO {

    String userId = "";
    String newPassword = "";
    String oldPassword = "";

    /**
     * The argument order puts the new password before the old one; swapping them at the call site
     * would send each under the other's key.
     */
    public ResetPasswordInfo(String userId, String newPassword, String oldPassword) {
        this.userId = userId;
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("userid", userId);
            obj.put("new_password", newPassword);
            obj.put("old_password", oldPassword);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
