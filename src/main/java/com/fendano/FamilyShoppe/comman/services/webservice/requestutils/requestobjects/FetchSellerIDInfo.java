/*
 * Builds a two-key request body holding the code and the device type given to the constructor. No
 * seller id is added.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import org.json.JSONObject;

public class FetchSellerIDInfo extends ParentRequestVO {


    public static final String PARAM_CODE = "code";
    



    String code = "";
    String deviceType = "";

    public FetchSellerIDInfo(String code, String deviceType) {
        this.code = code;
        this.deviceType = deviceType;
    }





    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(PARAM_CODE, code);
            // A null deviceType leaves "device_type" out of the object, because org.json's put
            // removes the key for a null value.
            obj.put("device_type", deviceType);



        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
