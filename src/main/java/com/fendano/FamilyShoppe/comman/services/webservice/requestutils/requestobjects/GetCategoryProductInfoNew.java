/*
 * Builds a product search and listing request body. It combines category, search word, price
 * range, an attribute filter object, group id, paging and sort settings with the user's id and
 * email and the supplier id from Tags. generateRequest writes fixed empty strings for the three
 * device keys.
 */
package com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

public class GetCategoryProductInfoNew extends ParentRequestVO {

    public static final String PARAM_CATEGORY_ID = "categoryid";
    public static final String PARAM_PRODUCT_ID = "productid";
    public static final String PARAM_PAGE_NUMBER = "page_number";
    public static final String PARAM_SORT_TYPE = "sort_type";


    public static final String PARAM_SEARCH_WORD = "q";
    public static final String PARAM_MIN_PRICE = "min_price";
    public static final String PARAM_MAX_PRICE = "max_price";
    public static final String PARAM_ATTRIBUTES = "attributes";

    String searchWord = "";
    String minPrice = "";
    String maxPrice = "";

    String groupId = "";

    /**
     * This field has no default. It holds whatever JSONObject the caller passes, and that object
     * is placed in the request as a nested value, not copied key by key.
     */
    JSONObject attributes;


    String categoryId = "";

    /**
     * Ten positional arguments, nine of them String. attributes is fifth, and groupId is last,
     * after sortType.
     */
    public GetCategoryProductInfoNew(String categoryId, String searchWord, String minPrice, String maxPrice, JSONObject attributes, String userId, String signUpEmail, String pageNumber, String sortType,String groupId) {
        this.categoryId = categoryId;
        this.searchWord = searchWord;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.attributes = attributes;
        this.userId = userId;
        this.email = signUpEmail;
        this.pageNumber = pageNumber;
        this.sortType = sortType;
        this.groupId = groupId;
    }

    /**
     * Declared after the constructor, these fields are still initialised before its body runs, so
     * the assigned values stick.
     */
    String userId = "";
    String email = "";
    String pageNumber = "";
    String sortType = "";

    @Override
    public JSONObject generateRequest() {
        JSONObject obj = new JSONObject();
        try {

            obj.put(PARAM_PAGE_NUMBER, pageNumber);
            obj.put(PARAM_SORT_TYPE, sortType);
            obj.put("userid", userId);
            obj.put(PARAM_CATEGORY_ID, categoryId);
            // The search word goes under the one-letter key "q" held by PARAM_SEARCH_WORD.
            obj.put(PARAM_SEARCH_WORD, searchWord);
            obj.put(PARAM_MIN_PRICE, minPrice);
            // The device keys are always sent with "" values, never with real device data.
            obj.put("device_type", "");
            obj.put("device_token", "");

            obj.put("group_id", groupId);


            // If attributes is null, org.json's put removes the "attributes" key, so the request
            // then has no attributes entry at all.
            obj.put(PARAM_ATTRIBUTES, attributes);
            obj.put(PARAM_MAX_PRICE, maxPrice);
            obj.put("device_id", "");

            obj.put("email", email);
            obj.put("seller_id", Tags.SUPPLIER_ID);






        } catch (Exception e) {
            // On failure the trace is printed and the partial object is returned.
            e.printStackTrace();
        }

        return obj;

    }

}
