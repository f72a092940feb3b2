/*
 * Builds a request body of the supplier id from Tags and a last-updated-time string.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class GetCategoryInfo extends ParentRequestVO {


    String lastUpdatedTime = "";
    public GetCategoryInfo(String lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }




    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            // The time string is passed through as given, with no parsing or formatting. A null
            // value leaves the key out.
            obj.put("last_updated_time", lastUpdatedTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
