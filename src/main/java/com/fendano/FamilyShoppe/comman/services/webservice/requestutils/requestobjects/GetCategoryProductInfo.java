/*
 * Builds a paged product-listing request body. The constructor takes six strings, and
 * generateRequest writes them with the supplier id from Tags under the PARAM_* keys.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class GetCategoryProductInfo extends ParentRequestVO {

    public static final String PARAM_CATEGORY_ID = "categoryid";
    public static final String PARAM_PRODUCT_ID = "productid";
    public static final String PARAM_PRODUCT_NEWID = "product_id";
    public static final String PARAM_PAGE_NUMBER = "page_number";
    public static final String PARAM_SORT_TYPE = "sort_type";


    String categoryId = "";
    String productId = "";

    /**
     * The six String arguments are positional: category, product, user id, email, page number,
     * then sort type. Passing them out of order still compiles.
     */
    public GetCategoryProductInfo(String categoryId, String productId, String userId, String signUpEmail, String pageNumber, String sortType) {
        this.categoryId = categoryId;
        this.productId = productId;
        this.userId = userId;
        this.email = signUpEmail;
        this.pageNumber = pageNumber;
        this.sortType = sortType;
    }

    /**
     * These fields are declared after the constructor, but their initialisers run before its body,
     * so the constructor's values are kept.
     */
    String userId = "";
    String email = "";
    String pageNumber = "";
    String sortType = "";

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seller_id", Tags.SUPPLIER_ID);
            obj.put(PARAM_CATEGORY_ID, categoryId);
            // The product id goes out under "productid", the PARAM_PRODUCT_ID value.
            obj.put(PARAM_PRODUCT_ID, productId);
            obj.put("userid", userId);
            obj.put("email", email);
            // Page number and sort type are sent as strings just as given.
            obj.put(PARAM_PAGE_NUMBER, pageNumber);
            obj.put(PARAM_SORT_TYPE, sortType);

        } catch (Exception e) {
            // A failing put prints its trace, and the keys written so far are returned.
            e.printStackTrace();
        }

        return obj;

    }

}
