/*
 * Packs user, item, product and push ids into a flat JSON body; the constructor stores the values
 * and generateRequest copies them under server key names after seller_id from Tags.SUPPLIER_ID.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class DeleteCartInfo extends ParentRequestVO {

    String userId = "";
    String itemId = "";
    String productId = "";
    String pushId = "";

    public DeleteCartInfo(String userId, String itemId, String productId, String pushId) {
        this.userId = userId;
        this.itemId = itemId;
        this.productId = productId;
        this.pushId = pushId;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("userid", userId);
            obj.put("itemid", itemId);
            obj.put("productid", productId);
            obj.put("push_id", pushId);

        } catch (Exception e) {
            // A failing put is only printed; the caller still gets the object with the keys added
            // before it.
            e.printStackTrace();
        }

        return obj;

    }

}
