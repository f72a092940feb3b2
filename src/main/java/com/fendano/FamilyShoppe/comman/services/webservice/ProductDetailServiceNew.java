/*
 * Fetches a product list for a category, search text, filter set or barcode, and turns the JSON
 * reply into a SearchVO inside a ServerResponseVO. A request is built by generateRequestJson,
 * posted by sendRequest and decoded by parseCategoryProductListNew. getCategoryProduct also caches
 * the raw reply through DBService under the response id carried by the caller's ResponseVO, and
 * can serve later calls from that cache. getCategoryProductBarcode never touches the cache. The
 * class holds no instance state, so calls share nothing but the database and the network.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.GetCategoryProductInfoNew;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.FilterSubTypeVO;
import com.fendano.FamilyShoppe.vos.FilterTypeVO;
import com.fendano.FamilyShoppe.vos.ProductCategoryVO;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.ResponseVO;
import com.fendano.FamilyShoppe.vos.SearchVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.fendano.FamilyShoppe.vos.SortTypeVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 *  * to get list of product
 * */
public class ProductDetailServiceNew {

    // this is a callback for updating UI
    public interface UpdateUI {
        /**
         * Receives a result as a plain Object, so the implementer has to cast it to whatever type
         * the caller hands over.
         */
        void setData(Object obj);

    }

    /**
     * Keys of the JSON reply. Some keys have the same string value, so the parser reads one reply
     * field through either name; for example PARAM_PRODUCT_SMALL_IMAGE and PARAM_IMAGE are both
     * "image". Note that "typeid" here and "type_id" under PARAM_SORT_TYPE_ID are different keys.
     */
    public static final String PARAM_TYPE_ID = "typeid";
    /**
     * Read twice per product, once into the product id and once into the id set by setMagentoId,
     * so both always hold the same text.
     */
    public static final String PARAM_PRODUCT_ID = "productid";
    public static final String PARAM_PRODUCT_NAME = "product_name";
    public static final String PARAM_PRICE = "price";
    public static final String PARAM_DISCOUNT = "discount";
    public static final String PARAM_PRODUCT_IMAGES = "product_image";
    public static final String PARAM_ATTRIBUTES = "attributes";
    public static final String PARAM_PRODUCT_DETAILS = "product_details";
    public static final String PARAM_CODE = "code";
    public static final String PARAM_LABLE = "label";
    public static final String PARAM_SWATCH = "swatch";
    public static final String PARAM_VALUES = "values";
    public static final String PARAM_OPTION_ID = "option_id";
    public static final String PARAM_OPTION_NAME = "option_name";
    public static final String PARAM_PRODUCT_COUNT = "product_count";
    public static final String PARAM_COLOR_CODE = "color_code";
    public static final String PARAM_SORT_TYPE = "sort_type";
    /**
     * Used only inside sort_type entries. Product entries are read with PARAM_TYPE_ID ("typeid"),
     * not this key.
     */
    public static final String PARAM_SORT_TYPE_ID = "type_id";
    public static final String PARAM_SORT_TYPE_NAME = "type_name";
    public static final String PARAM_PAGE_COUNT = "page_count";
    public static final String PARAM_MIN_PRICE = "min_price";
    public static final String PARAM_MAX_PRICE = "max_price";
    public static final String PARAM_TOTAL_COUNT = "total_count";
    public static final String PARAM_STATUS = "status";
    public static final String PARAM_MSG = "msg";
    public static final String PARAM_DATA = "data";
    public static final String PARAM_DETAILS = "details";
    public static final String PARAM_ITEM_LIST = "item_list";
    public static final String PARAM_AVG_RATING = "average_rating";
    public static final String PARAM_TOTAL_RATING = "total_rating";
    public static final String PARAM_IS_IN_WISHLIST = "is_in_wishlist";
    public static final String PARAM_OFFER = "offer";
    public static final String PARAM_SPECIAL_PRICE = "specialprice";
    public static final String PARAM_OPTION = "option";
    public static final String PARAM_IS_REQUIRED = "is_required";
    public static final String PARAM_QTY_INCREMENT = "qty_increment";
    public static final String PARAM_CUSTOM_OPTIONS = "custom_option";
    public static final String PARAM_PRODUCT_SMALL_IMAGE = "image";
    public static final String PARAM_STOCK_STATUS = "stock_status";
    public static final String PARAM_CURRENCY = "currency";
    public static final String PARAM_MINIMUM_QTY = "minimum_quantity";
    public static final String PARAM_MAXIMUM_QTY = "maximum_quantity";
    public static final String PARAM_PRODUCT_PICKUPONLY = "product_pickuponly";


    /**
     * The product description is read from this key.
     */
    public static final String PARAM_PRODUCT_DESCRIPTION = "shortdescription";

    // pack parameters
    public static final String PARAM_PACK_ID = "purchasetypeid";
    public static final String PARAM_PACK_PRICE = "pack_price";
    public static final String PARAM_PACK_QTY = "pack_qty";
    public static final String PARAM_PACK_TYPE = "type";
    public static final String PARAM_PACK_ATTRIBUTE_ID = "attribute_id";
    public static final String PARAM_PACKAGE_DETAILS = "package_details";
    public static final String PARAM_IMAGE = "image";
    public static final String PARAM_INDEX = "index";
    public static final String PARAM_TITLE = "title";
    public static final String PARAM_VALUE = "value";
    public static final String PARAM_SKU = "sku";
    public static final String PARAM_UPC = "upc";
    public static final String PARAM_PRODUCT_DETAIL_TYPE = "product_detail_type";
    public static final String PARAM_HOME_TYPE = "product_home_type";
    public static final String PARAM_PICKUP_COD = "pickup_cod";
    public static final String PARAM_CATEGORY = "category";
    public static final String PARAM_SRP = "srp";

    /**
     * Category entries inside a product are read with PARAM_ID and PARAM_NAME below, not with
     * these two keys.
     */
    public static final String PARAM_CATEGORY_ID = "category_id";
    public static final String PARAM_CATEGORY_NAME = "category_name";

    /**
     * Also used for the product name itself, so a product's display name comes from "name", not
     * from PARAM_PRODUCT_NAME.
     */
    public static final String PARAM_NAME = "name";
    public static final String PARAM_ID = "id";

    public static final String PARAM_OTHER_ITEMS = "other_items";


    /**
     * Builds the request body from the caller's arguments. They are handed on unchanged in the
     * order the GetCategoryProductInfoNew constructor expects, so swapping two String arguments
     * here would not be caught by the compiler.
     */
    public JSONObject generateRequestJson(String category_id,
                                          String search,
                                          String sorting,
                                          String supplier_product_ids,
                                          JSONObject filters,
                                          String min_price,
                                          String max_price,
                                          String pageNumber,
                                          String pageSize,
                                          String barcode) {

        GetCategoryProductInfoNew requestObject =
                new GetCategoryProductInfoNew(category_id, search, sorting, supplier_product_ids, filters, min_price, max_price, pageNumber, pageSize, barcode);
        // RequestFactory turns the typed request into the JSONObject that sendRequest posts.
        return new RequestFactory().getFinalRequestObject(requestObject);
    }


    // to be called in background thread
    public ServerResponseVO getCategoryProduct(ResponseVO mResponseVO, Context ctx, String web_service_url,
                                               String category_id,
                                               String search,
                                               String sorting,
                                               String supplier_product_ids,
                                               JSONObject filters,
                                               String min_price,
                                               String max_price,
                                               String pageNumber,
                                               String pageSize,
                                               String barcode,
                                               boolean insertKeyword,
                                               boolean fetchOnline) {
        // Every path below either assigns a parsed result or, in the catch, an empty
        // ServerResponseVO, so this method never returns null.
        ServerResponseVO mServerResponseVO = null;
        // One DBService instance serves the keyword insert, the cache read and the cache write.
        DBService mService = new DBService();
        // inserting the search key word in the table...
        if (search != null && !search.equalsIgnoreCase("") && insertKeyword) {
            // The keyword is stored before any network or cache work. It is therefore recorded
            // even when the fetch later fails, and only when insertKeyword is true and the text is
            // non-empty.
            mService.insertSimpleSearchParams(ctx, search, Tags.SUPPLIER_ID);
        }
        // Built up front although a cache hit never uses it. Only the two network paths need it.
        JSONObject request = generateRequestJson(category_id, search, sorting, supplier_product_ids, filters, min_price, max_price, pageNumber, pageSize, barcode);
        try {
            // fetchOnline true always goes to the server and overwrites the cached reply, which
            // makes it the way to refresh stale data.
            if (fetchOnline == true) {
                Utility.debugger("Android getCategoryProduct url...." + web_service_url);
                JSONObject response = sendRequest(web_service_url, request, ctx);
                // The parse runs before the cache write. A reply whose status is 0 is still
                // cached, because parsing does not throw on an error status.
                mServerResponseVO = parseCategoryProductListNew(ctx, response);
                // The raw reply text is what gets cached, not the parsed objects. The offline
                // branch re-parses it, so cached and live calls yield the same shape.
                mResponseVO.setResponse(response.toString());
                mService.setListResponseInDB(ctx, mResponseVO);


                Utility.debugger("Android getCategoryProduct response....." + response.toString());

            } else {
                // The cache lookup runs only when the caller supplied a ResponseVO, since the
                // response id comes from it.
                ResponseVO mResponseFromDB = null;
                if (mResponseVO != null) {
                    Utility.debugger("Android getCategoryProduct fetchOnline else..." + mResponseVO.getResponseId());
                    mResponseFromDB = mService.getResponseListFromDB(ctx, mResponseVO.getResponseId());
                }
                if (mResponseFromDB != null) {
                    String response = mResponseFromDB.getResponse();
                    // The same parser handles stored text. If the stored string is not valid JSON,
                    // the constructor throws and the catch returns an empty result instead of
                    // going to the network.
                    mServerResponseVO = parseCategoryProductListNew(ctx, new JSONObject(response));
                    Utility.debugger("Android getCategoryProduct mServerResponseVO if ....." + mServerResponseVO.toString());

                } else {
                    // On a cache miss this behaves like the online branch: fetch, parse, then
                    // store so the next offline call can hit the cache.
                    JSONObject response = sendRequest(web_service_url, request, ctx);
                    mServerResponseVO = parseCategoryProductListNew(ctx, response);
                    mResponseVO.setResponse(response.toString());
                    mService.setListResponseInDB(ctx, mResponseVO);

                    Utility.debugger("Android getCategoryProduct responseelse....." + response.toString());

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Network, JSON and database failures all end here. The caller gets a fresh
            // ServerResponseVO with nothing set, even if a result was already parsed before a
            // later step threw, and cannot tell the cause from the return value.
            mServerResponseVO = new ServerResponseVO();
        }
        return mServerResponseVO;
    }


    // to be called in background thread
    public ServerResponseVO getCategoryProductBarcode(Context ctx, String web_service_url,
                                                      String category_id,
                                                      String search,
                                                      String sorting,
                                                      String supplier_product_ids,
                                                      JSONObject filters,
                                                      String min_price,
                                                      String max_price,
                                                      String pageNumber,
                                                      String pageSize,
                                                      String barcode,
                                                      boolean insertKeyword) {
        // Same request, send and parse sequence as the online path of getCategoryProduct, but the
        // reply is never read from or written to the cache, so every call reaches the server.
        ServerResponseVO mServerResponseVO = null;
        // inserting the search key word in the table...
        if (search != null && !search.equalsIgnoreCase("") && insertKeyword) {
            // Keyword recording follows the same rule as in getCategoryProduct: only non-empty
            // text with insertKeyword true, and before the request runs.
            new DBService().insertSimpleSearchParams(ctx, search, Tags.SUPPLIER_ID);
        }
        try {

            // Unlike getCategoryProduct, the request is built inside the try, so a failure while
            // building it is also turned into an empty result.
            JSONObject request = generateRequestJson(category_id, search, sorting, supplier_product_ids, filters, min_price, max_price, pageNumber, pageSize, barcode);
            Utility.debugger("Android getCategoryProduct filter...." + web_service_url);

            JSONObject response = sendRequest(web_service_url, request, ctx);
            mServerResponseVO = parseCategoryProductListNew(ctx, response);
            Utility.debugger("Android getCategoryProduct response....." + response.toString());


        } catch (Exception e) {
            e.printStackTrace();
            // Any failure gives an empty ServerResponseVO rather than null or an exception.
            mServerResponseVO = new ServerResponseVO();

        }
        return mServerResponseVO;
    }


    /**
     * Decodes one reply. It expects data.status and data.msg. When status is 0 it stops there,
     * leaving data unset. For any other status it reads data.details: the price range, page and
     * total counts, the sort options, the filter attributes and item_list. Most fields sit in
     * their own try, so a missing or badly typed field only leaves that value at its default.
     * Missing data, status, msg, details or item_list throws to the outer catch instead.
     */
    public ServerResponseVO parseCategoryProductListNew(Context context, JSONObject prentObject) {
        ProductDetailVO productDetailVO = new ProductDetailVO();
        // Collects one ProductDetailVO per item_list entry, in reply order.
        ArrayList<ProductDetailVO> productDetailVOS = new ArrayList<>();
        ServerResponseVO mServerResponseVO = new ServerResponseVO();
        try {
            // A reply without a "data" object, or with a non-numeric status, jumps to the outer
            // catch and returns a ServerResponseVO with nothing set.
            JSONObject resp = prentObject.getJSONObject(PARAM_DATA);
            int status = resp.getInt(PARAM_STATUS);
            // The status is kept as text, so 1 becomes "1".
            mServerResponseVO.setStatus(String.valueOf(status));
            // If msg is missing, the status has already been stored. The outer catch then returns
            // a response with a status but no message and no data.
            mServerResponseVO.setMsg(resp.getString(PARAM_MSG));
            // Only 0 counts as an error. Any other value, such as 1 or 2, goes on to parse the
            // details.
            if (status == 0) {
                // when status is 0 that means error in response...
                // and in case of getting the error we will not get the product details ...
                // so we are creating dummy ProductDetailVO Object and we are setting
                // the error message on this object.  that object has field named isStatus
                // taht we are setting false here...
                productDetailVO = new ProductDetailVO();
                productDetailVO.setStatus(false);

                // error message
                productDetailVO.setMsg(resp.getString(PARAM_MSG));

            } else {
                SearchVO searchVO = new SearchVO();
                productDetailVO = new ProductDetailVO();
                productDetailVO.setStatus(true);

                // Unlike the fields below, details has no local fallback. If it is missing, the
                // parse ends in the outer catch with status and msg set but no SearchVO.
                JSONObject details = resp.getJSONObject(PARAM_DETAILS);

                try {
                    // getDouble accepts a JSON number or numeric text. When the key is missing or
                    // the text is not a number, the maximum price falls back to 0.
                    searchVO.setMaxPrice(details.getDouble(PARAM_MAX_PRICE));
                } catch (Exception e) {
                    searchVO.setMaxPrice(0);
                    e.printStackTrace();
                }

                try {
                    // The page count is kept as text. A numeric value such as 5 is read as "5",
                    // and a missing key gives "".
                    searchVO.setPageCount(details.getString(PARAM_PAGE_COUNT));

                } catch (Exception e) {
                    searchVO.setPageCount("");
                    e.printStackTrace();
                }

                try {
                    searchVO.setMinPrice(details.getDouble(PARAM_MIN_PRICE));

                } catch (Exception e) {
                    searchVO.setMinPrice(0);
                    e.printStackTrace();
                }

                try {
                    // If the key is missing or the value is not numeric, the total falls back to
                    // 0, so a caller cannot tell "no results" from "no count sent".
                    searchVO.setTotalCount(details.getInt(PARAM_TOTAL_COUNT));

                } catch (Exception e) {
                    searchVO.setTotalCount(0);
                    e.printStackTrace();
                }

                //-------------- sort type----------------//
                try {
                    // One SortTypeVO is added per sort_type entry, even when its id and name are
                    // both missing.
                    ArrayList<SortTypeVO> sortTypeVOS = new ArrayList<>(0);

                    // Without a sort_type array the whole block is skipped and setSortTypeVOS is
                    // never called, so the SearchVO keeps whatever its own default is.
                    JSONArray jsonSortTypeArray = details.getJSONArray(PARAM_SORT_TYPE);
                    for (int i = 0; i < jsonSortTypeArray.length(); i++) {
                        // Entries that are not objects throw outside the per-field tries. That
                        // abandons the rest of the sort list and also skips setSortTypeVOS.
                        JSONObject jsonObject = jsonSortTypeArray.getJSONObject(i);
                        Utility.debugger("Android attribute  object " + jsonObject.toString());
                        SortTypeVO sortTypeVO = new SortTypeVO();

                        try {
                            sortTypeVO.setType_id(jsonObject.getString(PARAM_SORT_TYPE_ID));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            sortTypeVO.setType_name(jsonObject.getString(PARAM_SORT_TYPE_NAME));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        sortTypeVOS.add(sortTypeVO);
                    }
                    searchVO.setSortTypeVOS(sortTypeVOS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // ---end sort type------------//

                try {
                    //----- Filter type-------------//
                    ArrayList<FilterTypeVO> filterTypeVOS = new ArrayList<>(0);
                    // Each element of "attributes" becomes a FilterTypeVO. label maps to title,
                    // then code and swatch are read, and each element of values becomes a
                    // FilterSubTypeVO.
                    JSONArray jsonFilterTypeArray = details.getJSONArray(PARAM_ATTRIBUTES);
                    for (int i = 0; i < jsonFilterTypeArray.length(); i++) {
                        JSONObject jsonObject = jsonFilterTypeArray.getJSONObject(i);
                        Utility.debugger("Android attribute  object " + jsonObject.toString());
                        FilterTypeVO filterTypeVO = new FilterTypeVO();

                        ArrayList<FilterSubTypeVO> filterSubTypeVOS = new ArrayList<>(0);

                        try {
                            filterTypeVO.setTitle(jsonObject.getString(PARAM_LABLE));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            filterTypeVO.setCode(jsonObject.getString(PARAM_CODE));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            filterTypeVO.setSwatches(jsonObject.getString(PARAM_SWATCH));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // When values is missing, setFilterSubTypeVOs is never called for this
                            // filter, but the filter itself is still added below with only its
                            // title, code and swatch.
                            JSONArray jsonValueArray = jsonObject.getJSONArray(PARAM_VALUES);
                            for (int j = 0; j < jsonValueArray.length(); j++) {
                                FilterSubTypeVO filterSubTypeVO = new FilterSubTypeVO();
                                JSONObject object = jsonValueArray.getJSONObject(j);
                                try {
                                    filterSubTypeVO.setOptionID(object.getString(PARAM_OPTION_ID));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    filterSubTypeVO.setOptionName(object.getString(PARAM_OPTION_NAME));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {

                                    // A count that is missing or not numeric leaves the
                                    // sub-option's product count at its default, and the remaining
                                    // fields are still read.
                                    filterSubTypeVO.setProductCount(object.getInt(PARAM_PRODUCT_COUNT));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {

                                    filterSubTypeVO.setColorcode(object.getString(PARAM_COLOR_CODE));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                filterSubTypeVOS.add(filterSubTypeVO);
                            }

                            filterTypeVO.setFilterSubTypeVOs(filterSubTypeVOS);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A filter is added even if every one of its fields failed, so the list
                        // length always matches the number of attribute objects read.
                        filterTypeVOS.add(filterTypeVO);
                    }
                    searchVO.setFilterTypeVOs(filterTypeVOS);
                    //----- Filter type end -------------//

                } catch (Exception e) {
                    e.printStackTrace();
                }

                //------------------------------------------------//
                // categories collected from all products
                HashSet<ProductCategoryVO> productCategoryVOHashSet = new HashSet<>(0);
                // item_list has no local fallback. If it is missing, the outer catch runs and the
                // sort and filter data already gathered are lost, because setData is reached only
                // after this loop.
                JSONArray jsonProductListArray = details.getJSONArray(PARAM_ITEM_LIST);
                // product list

                for (int i = 0; i < jsonProductListArray.length(); i++) {
                    // A fresh object per item, so no field leaks from one product to the next.
                    productDetailVO = new ProductDetailVO();
                    JSONObject productObject = jsonProductListArray.getJSONObject(i);

                    try {
                        productDetailVO.setProduct_name(productObject.getString(PARAM_NAME));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // An absent qty_increment defaults to "1", so callers can step quantities
                        // without checking for empty text.
                        if (productObject.has(PARAM_QTY_INCREMENT)) {
                            productDetailVO.setQtyIncrement(productObject.getString(PARAM_QTY_INCREMENT));
                        } else {
                            productDetailVO.setQtyIncrement("1");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        productDetailVO.setAvg_rating(productObject.getString(PARAM_AVG_RATING));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        productDetailVO.setTotal_rating(productObject.getString(PARAM_TOTAL_RATING));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        productDetailVO.setIs_in_wishlist(productObject.getString(PARAM_IS_IN_WISHLIST));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // The same "image" value fills both the small image and the main image.
                        productDetailVO.setSmallImageUrl(productObject.getString(PARAM_IMAGE));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        productDetailVO.setImageMain(productObject.getString(PARAM_IMAGE));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {

                        productDetailVO.setMinimumQty(productObject.getString(PARAM_MINIMUM_QTY));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {

                        productDetailVO.setMaximumQty(productObject.getString(PARAM_MAXIMUM_QTY));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {

                        productDetailVO.setProductdetailtype(productObject.getString(PARAM_PRODUCT_DETAIL_TYPE));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        productDetailVO.setProductHomeType(productObject.getString(PARAM_HOME_TYPE));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {

                        productDetailVO.setProductPickuponly(productObject.getString(PARAM_PRODUCT_PICKUPONLY));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {

                        productDetailVO.setPickupCod(productObject.getString(PARAM_PICKUP_COD));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        productDetailVO.setSku(productObject.getString(PARAM_SKU));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        productDetailVO.setTypeId(productObject.getString(PARAM_TYPE_ID));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        productDetailVO.setProductId(productObject.getString(PARAM_PRODUCT_ID));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Unlike the other fields, a failure here is not even printed.
                        productDetailVO.setMagentoId(productObject.getString(PARAM_PRODUCT_ID));
                    } catch (Exception e) {
                    }
                    try {
                        productDetailVO.setDescription(productObject.getString(PARAM_PRODUCT_DESCRIPTION));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        productDetailVO.setStockStatus(productObject.getString(PARAM_STOCK_STATUS));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        // Price and discount are read as doubles. A missing or non-numeric value
                        // leaves them at the ProductDetailVO default.
                        productDetailVO.setEachPrice(productObject.getDouble(PARAM_PRICE));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {

                        productDetailVO.setDiscount(productObject.getDouble(PARAM_DISCOUNT));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {

                        // An empty specialprice gives 0. Numeric text such as "12.5" gives 12.5.
                        // Non-numeric text throws into the catch, leaving the special price at its
                        // default.
                        if (!productObject.getString(PARAM_SPECIAL_PRICE).equalsIgnoreCase("")) {
                            productDetailVO.setSpecialPrice(productObject.getDouble(PARAM_SPECIAL_PRICE));
                        } else {
                            productDetailVO.setSpecialPrice(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        // product_details is kept as JSON text for later use and is not parsed
                        // here.
                        productDetailVO.setProductDetailsJson(productObject.getJSONObject(PARAM_PRODUCT_DETAILS).toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Categories with a non-empty id go both into this product's own list and
                        // into the set shared across all products of the reply.
                        JSONArray categroyArray = productObject.getJSONArray(PARAM_CATEGORY);
                        ArrayList<ProductCategoryVO> productCategoryVOS = new ArrayList<>(0);
                        for (int j = 0; j < categroyArray.length(); j++) {
                            JSONObject categroyObject = categroyArray.getJSONObject(j);
                            ProductCategoryVO productCategoryVO = new ProductCategoryVO();

                            // A category entry without an "id" key throws here. That ends the loop
                            // for this product, so setCategoryVOs is skipped for it, while entries
                            // added earlier stay in the shared set.
                            if (categroyObject.getString(PARAM_ID) != null && !categroyObject.getString(PARAM_ID).equalsIgnoreCase("")) {
                                productCategoryVO.setCategotyId(categroyObject.getString(PARAM_ID));
                                productCategoryVO.setCategoryName(categroyObject.getString(PARAM_NAME));
                                productCategoryVOS.add(productCategoryVO);
                                // Whether two entries with the same id merge in the set depends on
                                // ProductCategoryVO's equals and hashCode.
                                productCategoryVOHashSet.add(productCategoryVO);
                            }
                        }
                        productDetailVO.setCategoryVOs(productCategoryVOS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // The full item JSON is kept as text alongside the parsed fields.
                        productDetailVO.setItemJson(productObject.toString());
                        // The set handed over here is the same object that later items keep adding
                        // to, and the same one given to the SearchVO below.
                        productDetailVO.setProductCategoryVOs(productCategoryVOHashSet);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    productDetailVOS.add(productDetailVO);
                }
                // end for loop

                searchVO.setProductDetailVOs(productDetailVOS);
                // Holds the categories gathered from every product in this reply, for a category
                // filter over the whole result.
                searchVO.setProductCategoryVOs(productCategoryVOHashSet);
                // Data is set only on this success path. Both status 0 and any exception that
                // reaches the outer catch leave it unset.
                mServerResponseVO.setData(searchVO);

            }
            // end else for status

        } catch (Exception e) {
            // Whatever status and msg were set before the failure stay in the returned response,
            // but no SearchVO is attached.
            e.printStackTrace();
            productDetailVO = new ProductDetailVO();
            productDetailVO.setStatus(false);
            productDetailVO.setMsg("exception");
        }
        return mServerResponseVO;
    }

    /**
     * Posts the request through HttpConnector and returns its JSON reply. Each catch logs the kind
     * of failure and rethrows the same exception unchanged, so callers see the original type and
     * stack.
     */
    public JSONObject sendRequest(String web_service_url,
                                  JSONObject request, Context context)
            throws IOException, JSONException {
        ArrayList<ProductDetailVO> productDetailVOS = new ArrayList<>(0);
        try {
            Utility.debugger("Android URL req" + request.toString());
            // The request body is logged before sending, so every field given to
            // generateRequestJson appears in the debug output.
            return HttpConnector.getJSONObject(web_service_url, request);
        } catch (MalformedURLException e) {
            Utility.debugger("MalformedURLException");
            e.printStackTrace();
            throw e;
        } catch (SocketTimeoutException e) {
            Utility.debugger("SocketTimeoutException");
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            Utility.debugger("IOException");
            e.printStackTrace();
            throw e;
        } catch (JSONException e) {
            Utility.debugger("JSONException");
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            Utility.debugger("Exception");
            e.printStackTrace();
            throw e;
        }

    }

}
