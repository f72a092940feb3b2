/*
 * Combines user id, device id and token with a list of ProductDetailVO items into one JSON body;
 * each item contributes its updateCartJson() result to the products array, in list order.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateCartVO extends ParentRequestVO {

    /**
     * The list is stored by reference, so changes made to it before generateRequest runs show up
     * in the body.
     */
    ArrayList<ProductDetailVO> productList;
    String userId = "";
    String deviceId = "";
    String token = "";

    public UpdateCartVO(ArrayList<ProductDetailVO> productList, String userId, String deviceId, String token) {
        this.productList = productList;
        this.userId = userId;
        this.deviceId = deviceId;
        this.token = token;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("userid", userId);
            obj.put("device_id", deviceId);
            obj.put("device_token", token);
            JSONArray products = new JSONArray();
            // A null list throws here and the catch leaves out products; an empty list sends an
            // empty array.
            for (ProductDetailVO product : productList) {
                products.put(product.updateCartJson());
            }
            obj.put("products", products);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
