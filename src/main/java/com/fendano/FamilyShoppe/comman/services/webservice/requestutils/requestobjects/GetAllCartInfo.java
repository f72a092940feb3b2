/*
 * Builds a request body carrying the supplier id from Tags and the user's email and id, for
 * fetching the cart. Each generateRequest call returns a new object.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class GetAllCartInfo extends ParentRequestVO {



    String userId = "";
    String email = "";

    public GetAllCartInfo(String userId, String email) {
        this.userId = userId;
        this.email = email;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("email", email);
            // The user id goes under "userid", with no underscore, matching the address and
            // wishlist requests.
            obj.put("userid", userId);



        } catch (Exception e) {
            // A failed put is printed and the object built so far is returned.
            e.printStackTrace();
        }

        return obj;

    }

}
