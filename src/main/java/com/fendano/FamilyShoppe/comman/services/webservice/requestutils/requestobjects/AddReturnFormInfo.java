/*
 * Builds the payload for submitting a product return: the order, product, contact and quantity
 * fields go under server keys beside the seller id from Tags.SUPPLIER_ID, and the image list is
 * sent as a JSON array made by serializing it with Gson.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.google.gson.Gson;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.vos.ImageVO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddReturnFormInfo extends ParentRequestVO {

    String customerId = "";
    String orderId = "";
    String returnType = "";
    String returnReason = "";
    String productId = "";
    String productPrice = "";
    String productImage = "";
    String productName = "";
    String email = "";
    String mobile = "";
    String productQuantity = "";
    ArrayList<ImageVO> imageList;

    /**
     * The image list is kept by reference, so changes made to it before generateRequest runs show
     * up in the request.
     */
    public AddReturnFormInfo(String customerId, String orderId, String returnType, String returnReason, String productId, String productPrice,
                             String productImage, String productName, String email, String mobile, String productQuantity, ArrayList<ImageVO> imageList) {
        this.customerId = customerId;
        this.orderId = orderId;
        this.returnType = returnType;
        this.returnReason = returnReason;
        this.productId = productId;
        this.productPrice = productPrice;
        this.productImage = productImage;
        this.productName = productName;
        this.email = email;
        this.mobile = mobile;
        this.productQuantity = productQuantity;
        this.imageList = imageList;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put("userid", customerId);
            obj.put("order_id", orderId);
            obj.put("return_type", returnType);
            obj.put("return_reason", returnReason);
            obj.put("product_id", productId);
            obj.put("product_price", productPrice);
            obj.put("product_image", productImage);
            obj.put("product_name", productName);
            obj.put("email", email);
            obj.put("mobile", mobile);
            obj.put("product_qty", productQuantity);
            // Gson writes imageList as JSON text, which JSONArray parses back so it nests as an
            // array rather than a string; a null list becomes the text null, which JSONArray
            // rejects, so the catch returns the object with every key except images.
            obj.put("images", new JSONArray(new Gson().toJson(imageList)));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
