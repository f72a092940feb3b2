/*
 * Builds a request body containing only the supplier id from Tags.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class GetSocialURLInfo extends ParentRequestVO {



    /**
     * The constructor takes no input, so every instance produces the same content.
     */
    public GetSocialURLInfo() {

    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);



        } catch (Exception e) {
            // On failure the trace is printed and an object without the key is returned.
            e.printStackTrace();
        }

        return obj;

    }

}
