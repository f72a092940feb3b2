package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

/**
 * Builds a request body of the supplier id from Tags, a category id and a type string passed
 * through unchanged.
 */
public class GetBrandInfo extends ParentRequestVO {

    public static final String PARAM_TYPE = "type";

    String type = "";
    String categoryId = "";

    /**
     * Order matters: type comes first and the category id second, and both are String.
     */
    public GetBrandInfo(String type, String categoryid) {
        this.type = type;
        this.categoryId = categoryid;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            // The category id is sent under "categoryid", with no underscore.
            obj.put("categoryid", categoryId);
            obj.put(PARAM_TYPE, type);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }


}
