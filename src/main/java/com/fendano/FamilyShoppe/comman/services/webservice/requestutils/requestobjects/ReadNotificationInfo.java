/*
 * Pairs a user id with a notification id and emits both, plus seller_id from Tags.SUPPLIER_ID, as
 * a JSON object.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class ReadNotificationInfo extends ParentRequestVO {

    String userId = "";
    String notificationId = "";

    public ReadNotificationInfo(String userId, String notificationId) {
        this.userId = userId;
        this.notificationId = notificationId;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("userid", userId);
            // The body carries a single notification id as a string; several ids need separate
            // objects.
            obj.put("notification_id", notificationId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
