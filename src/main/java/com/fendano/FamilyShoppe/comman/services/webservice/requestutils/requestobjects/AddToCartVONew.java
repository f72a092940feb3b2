/*
 * Builds the same cart payload as AddToCartVO but from StoreProduct items, each contributing its
 * own entry through generateCartJson to the products array.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.vos.StoreProduct;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddToCartVONew extends ParentRequestVO {

    ArrayList<StoreProduct> productList;
    String email = "";
    String userId = "";
    String sellerId = "";

    public AddToCartVONew(ArrayList<StoreProduct> productList, String email, String userId, String sellerId) {
        this.productList = productList;
        this.email = email;
        this.userId = userId;
        this.sellerId = sellerId;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            // The seller id is passed in by the caller rather than read from Tags.
            obj.put("seller_id", sellerId);
            obj.put("email", email);
            obj.put("userid", userId);
            JSONArray products = new JSONArray();
            // List order is kept in the array; a null list throws into the catch, leaving
            // seller_id, email and userid but no products key.
            for (StoreProduct product : productList) {
                products.put(product.generateCartJson());
            }
            obj.put("products", products);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
