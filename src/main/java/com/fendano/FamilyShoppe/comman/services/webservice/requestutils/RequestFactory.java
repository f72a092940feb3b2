/*
 * Builds the shared outer request envelope, placing a request object's payload under a data key.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.ParentRequestVO;

import org.json.JSONObject;

public class RequestFactory {

    /**
     * Wrap the request object's JSON as {"data": {...}}.
     */
    public JSONObject getFinalRequestObject(ParentRequestVO requestVO) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("data", requestVO.generateRequest());
        } catch (Exception e) {
            // If generateRequest throws, the empty object is still returned and is sent without a
            // data key.
            e.printStackTrace();
        }
        return obj;
    }

}
