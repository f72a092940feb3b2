/*
 * Packs seller id, two emails, a user name and old and new passwords into one JSON object; the
 * seller id is a constructor argument rather than Tags.SUPPLIER_ID.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import org.json.JSONObject;

public class ResendPasswordInfo extends ParentRequestVO {

    String sellerId = "";
    String email = "";
    String appUserEmail = "";
    String appUserName = "";
    String oldPassword = "";
    String newPassword = "";

    public ResendPasswordInfo(String sellerId, String email, String appUserEmail, String appUserName, String oldPassword, String newPassword) {
        this.sellerId = sellerId;
        this.email = email;
        this.appUserEmail = appUserEmail;
        this.appUserName = appUserName;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", sellerId);
            obj.put("email", email);
            obj.put("app_user_email", appUserEmail);
            // appUserName is sent under app_user_user_name and appUserEmail under app_user_email,
            // separate from the plain email key.
            obj.put("app_user_user_name", appUserName);
            obj.put("old_password", oldPassword);
            // Both passwords are passed through as given; no comparison between them happens here.
            obj.put("new_password", newPassword);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
