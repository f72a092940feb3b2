/*
 * Builds the wishlist payload from ProductVO items: the seller, email and user id sit at the top,
 * and each product becomes an object of sku, name, image, detail type, its own seller id and
 * product id inside a products array.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.vos.ProductVO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddToWishlistVO extends ParentRequestVO {

    ArrayList<ProductVO> productList;
    String email = "";
    String userId = "";
    String sellerId = "";

    public AddToWishlistVO(ArrayList<ProductVO> productList, String email, String userId, String sellerId) {
        this.productList = productList;
        this.email = email;
        this.userId = userId;
        this.sellerId = sellerId;
    }

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", sellerId);
            obj.put("email", email);
            obj.put("userid", userId);
            JSONArray products = new JSONArray();
            // A null list throws here, and the catch returns the object without products.
            for (ProductVO product : productList) {
                JSONObject item = new JSONObject();
                item.put("sku", product.getSku());
                item.put("name", product.getName());
                item.put("image", product.getImage());
                item.put("product_detail_type", product.getProductdetailtype());
                // Each item carries its product's supplier id, which can differ from the top-level
                // seller id passed to the constructor.
                item.put("seller_id", product.getSupplier_id());
                item.put("productid", product.getProduct_id());
                products.put(item);
            }
            obj.put("products", products);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;

    }

}
