/*
 * Holds one product's detail data and the shopper's current choices (package, quantity, custom
 * options), and turns them into the JSON bodies used for cart requests. The constructor builds a
 * finalJson envelope whose "data" key holds dataJson, plus an empty cartProducts array.
 * generateCartJson or updateCartJson replaces cartProducts with a new array holding the one item
 * it builds. generateFinalObject then stores that array under "products" in dataJson and wraps it
 * in a new "data" envelope, so one of the item builders has to run first or "products" is empty.
 * generateCartJson also reads the selected package image and custom options through static calls
 * on FragmentProductDetails. Equality and hashing use sku and magentoId together.
 */
package com.fendano.FamilyShoppe.vos;

import com.fendano.FamilyShoppe.comman.services.gsonvo.StoreCategoryVO;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.views.FragmentProductDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This is Product Details vo
 */
public class ProductDetailVO {

    /**
     * Matched case-insensitively against typeId in generateCartJson to decide whether "attributes"
     * and "attribute_string" are preset for a simple item.
     */
    public final static String SIMPLE = "simple";
    /**
     * Matched case-insensitively against productHomeType in generateCartJson to choose the item
     * image, and against the value given to setTypeId, which derives isConfigurable from it.
     */
    public final static String CONFIGURABLE = "configurable";
    /**
     * Pakage list
     */
    private ArrayList<PackageVO> packageList;
    /**
     * Selected package string
     */
    private String selectedPackageString = "";
    /**
     * Selected package id
     */
    private String selectedPakageId;
    /**
     * Image url either package or simple
     */
    private String packageImage = "";
    /**
     * Selected package price
     */
    private double selectedPackagePrice;
    /**
     * Selected quantity
     */
    private int selectedQuantity;
    /**
     * Coupon list
     */
    private ArrayList<CoupanVO> coupanVOArrayList;

    /**
     * Product details json
     */
    private String productDetailsJson;
    /**
     * message
     */
    private String msg;
    /**
     * magento Id string
     */
    private String magentoId;
    /**
     * Suppler id
     */
    private String seller_id;
    /**
     * Product Id
     */
    private String productId;
    /**
     * Product name
     */
    private String product_name;
    /**
     * Sku string
     */
    private String sku;
    /**
     * Currency
     */
    private String currency;
    /**
     * Upc number
     */
    private String upcNumber;
    /**
     * Price as srp
     */
    private double srp;
    /**
     * Discount amount
     */
    private double discount;
    /**
     * Each price
     */
    private double eachPrice;
    /**
     * Special price
     */
    private double specialPrice;
    /**
     * Qty increament
     */
    private String qty_increment;
    /**
     * Qty increament
     */
    private String qtyIncrement;
    /**
     * Minimum quantity
     */
    private String minimumQty;
    /**
     * Maximum quantity
     */
    private String maximumQty;
    /**
     * Minimum price
     */
    private String minPrice;
    /**
     * Maximum price
     */
    private String maxPrice;
    /**
     * Product return days
     */
    private String product_return_days;
    /**
     * Product return days
     */
    private String return_days;
    /**
     * Product returnable string
     */
    private String product_returnable;
    /**
     * Unit price
     */
    private String unitPrice;
    /**
     * Is each available or not
     */
    private boolean isEachAvailable;
    /**
     * Group price
     */
    private double groupPrice;
    /**
     * cod
     */
    private String cashondelivery;
    /**
     * Pickup cod string
     */
    private String pickupCod;
    /**
     * Pickup only message
     */
    private String PickuponlyMsg;
    /**
     * Pickup only string
     */
    private String product_pickuponly;
    /**
     * Prdocut pickup only string
     */
    private String productPickuponly;
    /**
     * No payment message
     */
    private String NoPaymentMsg;
    /**
     * Type id string
     */
    private String typeId;
    /**
     * Product home type
     */
    private String productHomeType;
    /**
     * Image string
     */
    private String image;
    /**
     * Image array list
     */
    private ArrayList<String> imageUrls;
    /**
     * is configurable type or not
     */
    public boolean isConfigurable;
    /**
     * Options jsons
     */
    public String attributeOptionJSON, attributeLableJSON;
    /**
     * Attribute list
     */
    private ArrayList<AttributeVO> attributeList = new ArrayList<AttributeVO>(0);
    /**
     * Option list
     */
    private ArrayList<OptionVO> optionVOArrayList = new ArrayList<OptionVO>(0);
    /**
     * Product category vo list
     */
    private HashSet<ProductCategoryVO> productCategoryVOs;
    /**
     * Product category vo array list
     */
    private ArrayList<ProductCategoryVO> categoryVOs;
    /**
     * In cart or not
     */
    private boolean isInCart;
    /**
     * Status
     */
    private boolean status = false;
    /**
     * Cart status
     */
    private String cart_status;
    /**
     * Is update
     */
    private boolean isUpdate = false;
    /**
     * Is in order list
     */
    private boolean isInOrderList;
    /**
     * Uid
     */
    private String uid;
    /**
     * rowid
     */
    private int rowid;
    /**
     * Time stamp
     */
    private int time_stamp;
    /**
     * Supplier id
     */
    private String supplierId;

    /**
     * Wish list
     */
    private String is_in_wishlist;
    // filter list
    /**
     * Filter Type List
     */
    private ArrayList<FilterTypeVO> filterTypeVOs;
    /**
     * Short description
     */
    private String shortdescription;
    /**
     * Description
     */
    private String description;
    // rating
    /**
     * Total count
     */
    private String total_count;
    /**
     * Avg rating
     */
    private String avg_rating;
    /**
     * Total rating
     */
    private String total_rating;
    /**
     * Maximum price
     */
    private double maximumPrice;
    /**
     * Minimum price
     */
    private double minimumPrice;
    /**
     * Total review
     */
    private String total_reviews;
    /**
     * URL string
     */
    private String url;
    /**
     * Custom option price
     */
    private double custonoptionPrice;
    /**
     * Package details
     */
    private String packageDetails;
    /**
     * Custom option id list
     */
    private String customOptionId;
    /**
     * Custom option details
     */
    private String customOptionDetails;
    /**
     * Option details
     */
    private String optionDetails;
    // cart
    /**
     * Quantity of cart
     */
    private int cartQuantity;
    /**
     * Cart msg
     */
    private String cart_msg;
    /**
     * Option id
     */
    private String optionId;
    /**
     * Option id string
     */
    private String optionStringID;

    /**
     * Option string
     */
    private String optionstring;
    /**
     * Attribute string
     */
    private String attribute_string;
    /**
     * Item id
     */
    private String itemId;
    /**
     * Item json
     */
    private String itemJson;
    /**
     * Product detail type
     */
    private String productdetailtype;
    /**
     * Available stock of varient
     */
    private int availableStock;
    /**
     * Product category id
     */
    private String categoryId;
    /**
     * Product category
     */
    private String categoryName;
    /**
     * Stock availability
     */
    private String stockStatus;
    /**
     * Filter applied or not
     */
    private boolean filterApplied;
    /**
     * Form url list
     */
    private ArrayList<FormURLVO> formURLList;
    /**
     * Sort type vo list
     */
    private ArrayList<SortTypeVO> sortTypeVOs;

    /**
     * Total count
     */
    private String totalcount;
    /**
     * Custom option list
     */
    private ArrayList<CustomOptionVO> customOptionList;
    /**
     * SubAttribute vo list
     */
    private HashMap<String, ArrayList<SubAttributeVO>> subAttributeVOHashMap = new HashMap<String, ArrayList<SubAttributeVO>>(
            0);
    /**
     * Related items list
     */
    private ArrayList<StoreCategoryVO> relatedItemList;

    /**
     * List Attribute Values
     */

    HashMap<String, HashMap<String, SubAttributeVO>> subAttributesMap;
    /**
     * Main title
     */
    public String main_title = "";

    /**
     * Constructor
     */
    public ProductDetailVO() {
        // The org.json put calls declare a checked JSONException, so the set-up sits in a try
        // block. Any failure is only printed and leaves the fields as far as they got.
        try {
            // The envelope is created here so that generateFinalObject can put into dataJson
            // without a null check.
            finalJson = new JSONObject();
            dataJson = new JSONObject();
            finalJson.put("data", dataJson);
            // Starts empty, so calling generateFinalObject before any item builder yields
            // "products" as an empty array.
            cartProducts = new JSONArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Generate cart Json
     *
     * @return
     */
    public JSONObject generateCartJson() {
        // Builds the add-to-cart object for this product from its fields and the current
        // selection, then stores it as the only entry of cartProducts. Several numeric fields map
        // 0 to an empty string instead of a number. Every put sits in one try block, so an
        // exception such as a null productHomeType, typeId or productdetailtype stops the build
        // midway; the partly filled object is still returned but is not added to cartProducts.
        JSONObject jsonObject = new JSONObject();
        // Replacing the array on each call means a later generateFinalObject sends only the latest
        // item, never an accumulation of earlier ones.
        cartProducts = new JSONArray();
        try {
            jsonObject.put("qty_increment", getQtyIncrement());
            jsonObject.put("typeid", getTypeId());
            jsonObject.put("product_home_type", getProductHomeType());
            jsonObject.put("name", getProduct_name());

            jsonObject.put("product_pickuponly", getProductPickuponly());
            jsonObject.put("pickup_cod", getPickupCod());
            jsonObject.put("cash_on_delivery", getCashondelivery());
            // A zero discount is sent as "" rather than a number. Other values go through
            // String.valueOf on a double, for example 2.5 becomes "2.5" and 3 becomes "3.0".
            if (getDiscount() == 0) {
                jsonObject.put("discount", "");
            } else {
                jsonObject.put("discount", String.valueOf(getDiscount()));
            }

            jsonObject.put("minimum_quantity", getMinimumQty());
            jsonObject.put("maximum_quantity", getMaximumQty());
            jsonObject.put("sku", getSku());
            // Sent here as a string, while updateCartJson puts the same quantity as an int.
            jsonObject.put("qty", String.valueOf(getSelectedQuantity()));
            // The same zero-to-empty rule as discount applies to the each price, for example 0
            // gives "" and 12.0 gives "12.0".
            if (getEachPrice() == 0) {
                jsonObject.put("price", "");
            } else {
                jsonObject.put("price", String.valueOf(getEachPrice()));
            }

            // No zero check here, so a special price of 0 is sent as "0.0" rather than "".
            jsonObject.put("specialprice", String.valueOf(getSpecialPrice()));

            // A non-configurable home type always sends the product image. A configurable one asks
            // the detail view for the selected package's first image and falls back to the product
            // image when that comes back as "". The packageImage field is overwritten as a side
            // effect. A null productHomeType throws here, and the outer catch handles it.
            if (!getProductHomeType().equalsIgnoreCase(ProductDetailVO.CONFIGURABLE)) {
                jsonObject.put("image", getImage());
            } else {
                packageImage = FragmentProductDetails.packageFirstImage();
                Utility.debugger("Android add cart packageImage...." + packageImage);
                if (!packageImage.equalsIgnoreCase("")) {
                    jsonObject.put("image", packageImage);
                } else {
                    jsonObject.put("image", getImage());
                }
            }

            // A stock of 0 is sent as ""; any other count is sent as its decimal string, for
            // example 7 gives "7".
            if (getAvailableStock() == 0) {
                jsonObject.put("available_stock", "");
            } else {
                jsonObject.put("available_stock", String.valueOf(getAvailableStock()));
            }

            // The magentoId is sent as the item's unique id; it is also one of the two fields that
            // equals and hashCode compare.
            jsonObject.put("uniqueid", getMagentoId());
            jsonObject.put("upc", getUpcNumber());

            jsonObject.put("status", "1");
            jsonObject.put("msg", "");
            jsonObject.put("productid", getProductId());
            // seller_id comes from the shared Tags.SUPPLIER_ID constant, not from this object's
            // seller_id or supplierId fields.
            jsonObject.put("seller_id", Tags.SUPPLIER_ID);
            jsonObject.put("product_detail_type", getProductdetailtype());
            jsonObject.put("custom_option_price", String.valueOf(getCustonoptionPrice()));
            jsonObject.put("product_detail_type", getProductdetailtype());
            // For simple products "attributes" starts as an empty array and "attribute_string" is
            // chosen by detail type: the simple custom type sends the chosen option text and ids,
            // and other types send "". Non-simple products get no "attribute_string" here and only
            // receive one if the variant loop below builds it.
            if (getTypeId().equalsIgnoreCase(ProductDetailVO.SIMPLE)) {
                jsonObject.put("attributes", new JSONArray());
                if (getProductdetailtype().equalsIgnoreCase(Tags.SIMPLE_CUSTOM_TYPE)) {
                    jsonObject.put("attribute_string", getOptionstring());
                    jsonObject.put("attributeid_string", getOptionStringID());
                    Utility.debugger("Android detail vo...." + getOptionstring());
                    Utility.debugger("Android detail vo id...." + getOptionStringID());
                } else {
                    jsonObject.put("attribute_string", "");
                }
            }
            // Only the simple custom detail type sends the view's current single-selection custom
            // options; every other type sends an empty array. This check runs for every type id,
            // so a null productdetailtype always ends the build here.
            if (getProductdetailtype().equalsIgnoreCase(Tags.SIMPLE_CUSTOM_TYPE)) {
                jsonObject.put("custom_option", FragmentProductDetails.customOptionSingleSelection());
            } else {
                jsonObject.put("custom_option", new JSONArray());
            }


            // Collects one {attribute_id, value} object per attribute of the chosen variant
            // package.
            JSONArray varientAttribute = new JSONArray();
            PackageVO packageVO = null;
            // Finds the selected package by case-insensitive uniqueID. If more than one matches,
            // the last one wins. With no id, or no match, packageVO stays null. A set id with a
            // null packageList throws, and the outer catch stops the whole build.
            if (selectedPakageId != null && !selectedPakageId.equalsIgnoreCase("")) {
                for (PackageVO pakage : packageList) {
                    if (pakage.getUniqueID().equalsIgnoreCase(selectedPakageId)) {
                        packageVO = pakage;
                    }
                }
            }
            String selectedAttribute = "";
            // Each attribute is resolved through the selected package's attribute map by the
            // attribute's key. The value lookup comes before the put into varientAttribute, so
            // when packageVO is null or lacks the key, the inner catch skips just that attribute
            // and nothing partial is added. child_id is written once per resolved attribute,
            // always with the same package id.
            for (AttributeVO attribute : getAttributeList()) {
                try {
                    JSONObject attributeObject = new JSONObject();
                    attributeObject.put("attribute_id", attribute.getId());
                    attributeObject.put("value", packageVO.getAttributeMap().get(attribute.getKey()).getId());
                    jsonObject.put("child_id", packageVO.getUniqueID());
                    varientAttribute.put(attributeObject);


                    // Appends each resolved value title followed by " - ", for example "Red" then
                    // "XL" gives "Red - XL - ".
                    selectedAttribute = selectedAttribute + packageVO.getAttributeMap().get(attribute.getKey())
                            .getTitle() + " - ";

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            Utility.debugger("Android attribute String before..." + selectedAttribute);

            // Runs only when at least one attribute resolved. The cut length is taken before trim,
            // as the full length minus 2. For "Red - XL - " (11 chars) that is 9; trim leaves "Red
            // - XL -", and substring(0, 9) gives "Red - XL ", which removes the last dash and
            // keeps the space before it. This value replaces any attribute_string set above.
            if (!selectedAttribute.equalsIgnoreCase("")) {
                int length = selectedAttribute.length() - 2;
                selectedAttribute = selectedAttribute.trim();
                selectedAttribute = selectedAttribute.substring(0, length);
                Utility.debugger("Android attribute String after....." + selectedAttribute);
                jsonObject.put("attribute_string", selectedAttribute);


            }

            // Overwrites the empty "attributes" set for simple products. When attributeList is
            // empty or nothing resolves, it sends an empty array.
            jsonObject.put("attributes", varientAttribute);
            // Reached only when no exception escaped to the outer catch, so a failed build leaves
            // cartProducts empty.
            cartProducts.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returned even after a failure, in which case it holds only the keys put before the
        // exception.
        return jsonObject;

    }

    /**
     * finalJson is rebuilt on every generateFinalObject call, while dataJson lives as long as this
     * object. Envelopes returned earlier therefore share dataJson and see its "products" replaced
     * by later calls. cartProducts is replaced by each item builder.
     */
    JSONObject finalJson;
    JSONObject dataJson;
    JSONArray cartProducts;

    /**
     * Generate final object
     *
     * @return
     */
    public JSONObject generateFinalObject() {
        // Stores whichever array the last item builder left in cartProducts under "products",
        // replacing any earlier value in the shared dataJson. It then wraps dataJson in a new
        // envelope, so the result looks like {"data":{"products":[item]}}. A failing put is only
        // printed, and the envelope from the constructor or the previous call is returned.
        try {
            dataJson.put("products", cartProducts);
            finalJson = new JSONObject();
            finalJson.put("data", dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return finalJson;

    }

    /**
     * Generate update cart json
     *
     * @return
     */
    public JSONObject updateCartJson() {
        // Builds the smaller update-quantity item, with productid, qty as an int and the cart
        // itemid, and stores it as the only entry of a new cartProducts. generateFinalObject then
        // sends it the same way as an add.
        JSONObject jsonObject = new JSONObject();
        cartProducts = new JSONArray();
        try {
            jsonObject.put("productid", getProductId());
            jsonObject.put("qty", getSelectedQuantity());
            jsonObject.put("itemid", getItemId());
            cartProducts.put(jsonObject);
        } catch (Exception e) {
            // Logs a marker before the stack trace so the failure can be found in the debug
            // output; the object is still returned, possibly missing keys.
            Utility.debugger("cart: updateCartJson error ");
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Add Attribute
     *
     * @param attributeVO
     */
    public void addAttribute(AttributeVO attributeVO) {
        // Appends to the list that generateCartJson walks in order, so insertion order sets the
        // order of "attributes" and of the words in "attribute_string". setAttributeList replaces
        // this list outright.
        attributeList.add(attributeVO);
    }

    /**
     * imageMain is a separate field from image and is not read when the cart JSON is built.
     */
    public String getImageMain() {
        return imageMain;
    }

    public void setImageMain(String imageMain) {
        this.imageMain = imageMain;
    }

    private String imageMain;

    /**
     * Get Coupan vo array list
     *
     * @return
     */
    public ArrayList<CoupanVO> getCoupanVOArrayList() {
        // Returns the stored list itself, so changes by the caller are seen through this object;
        // it is null until set.
        return coupanVOArrayList;
    }

    /**
     * Set Coupan vo array list
     *
     * @param coupanVOArrayList
     */
    public void setCoupanVOArrayList(ArrayList<CoupanVO> coupanVOArrayList) {
        this.coupanVOArrayList = coupanVOArrayList;
    }

    /**
     * Get Url
     *
     * @return
     */
    public String getUrl() {
        return url;
    }

    /**
     * Set url
     *
     * @param url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public int getRowid() {
        return rowid;
    }

    /**
     * @param rowid
     */
    public void setRowid(int rowid) {
        this.rowid = rowid;
    }

    /**
     * Return time stamp
     *
     * @return
     */
    public int getTime_stamp() {
        return time_stamp;
    }

    /**
     * Set time stamp
     *
     * @param time_stamp
     */
    public void setTime_stamp(int time_stamp) {
        this.time_stamp = time_stamp;
    }

    public String getIs_in_wishlist() {
        return is_in_wishlist;
    }

    /**
     * @param is_in_wishlist
     */
    public void setIs_in_wishlist(String is_in_wishlist) {
        this.is_in_wishlist = is_in_wishlist;
    }

    /**
     * get Option details
     *
     * @return
     */
    public String getOptionDetails() {
        return optionDetails;
    }

    /**
     * Set option details
     *
     * @param optionDetails
     */
    public void setOptionDetails(String optionDetails) {
        this.optionDetails = optionDetails;
    }

    /**
     * Get Custom otion id
     *
     * @return
     */
    public String getCustomOptionId() {
        return customOptionId;
    }

    /**
     * Set custom otion id
     *
     * @param customOptionId
     */
    public void setCustomOptionId(String customOptionId) {
        this.customOptionId = customOptionId;
    }

    public String getCustomOptionDetails() {
        return customOptionDetails;
    }

    /**
     * @param customOptionDetails
     */
    public void setCustomOptionDetails(String customOptionDetails) {
        this.customOptionDetails = customOptionDetails;
    }

    public String getPackageDetails() {
        return packageDetails;
    }

    /**
     * @param packageDetails
     */
    public void setPackageDetails(String packageDetails) {
        this.packageDetails = packageDetails;
    }

    /**
     * Sent in the cart JSON through String.valueOf with no zero check, so an unset price goes out
     * as "0.0".
     */
    public double getCustonoptionPrice() {
        return custonoptionPrice;
    }

    /**
     * @param custonoptionPrice
     */
    public void setCustonoptionPrice(double custonoptionPrice) {
        this.custonoptionPrice = custonoptionPrice;
    }

    public String getAvg_rating() {
        return avg_rating;
    }

    /**
     * @param avg_rating
     */
    public void setAvg_rating(String avg_rating) {
        this.avg_rating = avg_rating;
    }

    /**
     * A separate field from product_return_days; each getter returns only its own field.
     */
    public String getReturn_days() {
        return return_days;
    }

    /**
     * @param return_days
     */
    public void setReturn_days(String return_days) {
        this.return_days = return_days;
    }

    public String getTotal_rating() {
        return total_rating;
    }

    /**
     * @param total_rating
     */
    public void setTotal_rating(String total_rating) {
        this.total_rating = total_rating;
    }

    public String getTotal_reviews() {
        return total_reviews;
    }

    /**
     * @param total_reviews
     */
    public void setTotal_reviews(String total_reviews) {
        this.total_reviews = total_reviews;
    }

    public double getMaximumPrice() {
        return maximumPrice;
    }

    /**
     * @param maximumPrice
     */
    public void setMaximumPrice(double maximumPrice) {
        this.maximumPrice = maximumPrice;
    }

    public double getMinimumPrice() {
        return minimumPrice;
    }

    /**
     * @param minimumPrice
     */
    public void setMinimumPrice(double minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    public ArrayList<StoreCategoryVO> getRelatedItemList() {
        return relatedItemList;
    }

    /**
     * @param relatedItemList
     */
    public void setRelatedItemList(ArrayList<StoreCategoryVO> relatedItemList) {
        this.relatedItemList = relatedItemList;
    }

    /**
     * Return description
     *
     * @return
     */
    public String getDescription() {
        return description;
    }

    /**
     * Set description
     *
     * @param description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Return short description
     *
     * @return
     */
    public String getShortdescription() {
        return shortdescription;
    }

    /**
     * Set short descrition
     *
     * @param shortdesc
     */
    public void setShortdescription(String shortdesc) {
        this.shortdescription = shortdesc;
    }

    /**
     * Returns filter type vo
     *
     * @return
     */
    public ArrayList<FilterTypeVO> getFilterTypeVOs() {
        return filterTypeVOs;
    }

    /**
     * Set filer type vo
     *
     * @param filterTypeVOs
     */
    public void setFilterTypeVOs(ArrayList<FilterTypeVO> filterTypeVOs) {
        this.filterTypeVOs = filterTypeVOs;
    }

    /**
     * Get Stock status
     *
     * @return
     */
    public String getStockStatus() {
        return stockStatus;
    }

    /**
     * Set Stock status
     *
     * @param stockStatus
     */
    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    /**
     * Get CategoryId
     *
     * @return
     */
    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Set category id
     *
     * @param categoryId
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Get Category Name
     *
     * @return
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Set Category Name
     *
     * @param categoryName
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Get Availble stock
     *
     * @return
     */
    public int getAvailableStock() {
        // Feeds "available_stock" in the cart JSON, where 0 is sent as an empty string.
        return availableStock;
    }

    /**
     * Set Availble stock
     *
     * @param availableStock
     */
    public void setAvailableStock(int availableStock) {
        this.availableStock = availableStock;
    }

    /**
     * Get ProductdetailType
     *
     * @return
     */
    public String getProductdetailtype() {
        // generateCartJson calls equalsIgnoreCase on this for every product, so it must be set
        // before that call or the build stops and no item is added.
        return productdetailtype;
    }

    /**
     * Set productdetailtype
     *
     * @param productdetailtype
     */
    public void setProductdetailtype(String productdetailtype) {
        this.productdetailtype = productdetailtype;
    }

    /**
     * Get ItemId
     *
     * @return
     */
    public String getItemId() {
        // Sent as "itemid" by updateCartJson to identify the cart line being changed.
        return itemId;
    }

    /**
     * Set ItemId
     *
     * @param itemId
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Get Json Item
     *
     * @return
     */
    public String getItemJson() {
        return itemJson;
    }

    /**
     * Set Json Item
     *
     * @param itemJson
     */
    public void setItemJson(String itemJson) {
        this.itemJson = itemJson;
    }

    /**
     * Get Attribute string
     *
     * @return
     */
    public String getAttribute_string() {
        return attribute_string;
    }

    /**
     * Set Attribute string
     *
     * @param attribute_string
     */
    public void setAttribute_string(String attribute_string) {
        this.attribute_string = attribute_string;
    }

    /**
     * Get Attribute Lable json
     *
     * @return
     */
    public String getAttributeLableJSON() {
        return attributeLableJSON;
    }

    /**
     * Set Attribute Lable json
     *
     * @param attributeLableJSON
     */
    public void setAttributeLableJSON(String attributeLableJSON) {
        this.attributeLableJSON = attributeLableJSON;
    }

    @Override
    public boolean equals(Object o) {
        // Two references to one object are equal without touching any field.
        if (this == o) {
            return true;
        }
        // Requires the exact same runtime class, so an instance of a subclass never equals a
        // ProductDetailVO.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ProductDetailVO that = (ProductDetailVO) o;

        // Both fields are compared case-sensitively with this object's values as the receivers. A
        // null sku or magentoId on this side throws, while a null on the other side just gives
        // false.
        if (!sku.equals(that.sku)) {
            return false;
        }
        return magentoId.equals(that.magentoId);
    }

    public ArrayList<PackageVO> getPackageList() {
        return packageList;
    }

    /**
     * Must be non-null whenever a selected package id is set, because generateCartJson loops over
     * it to find that package.
     */
    public void setPackageList(ArrayList<PackageVO> packageList) {
        this.packageList = packageList;
    }

    /**
     * Starts as an empty string rather than null.
     */
    public String getSelectedPackageString() {
        return selectedPackageString;
    }

    public void setSelectedPackageString(String selectedPackageString) {
        this.selectedPackageString = selectedPackageString;
    }

    /**
     * A null or empty id makes generateCartJson skip the package lookup, so no variant attributes
     * or child_id are sent.
     */
    public String getSelectedPakageId() {
        return selectedPakageId;
    }

    public void setSelectedPakageId(String selectedPakageId) {
        this.selectedPakageId = selectedPakageId;
    }

    public double getSelectedPackagePrice() {
        return selectedPackagePrice;
    }

    public void setSelectedPackagePrice(double selectedPackagePrice) {
        this.selectedPackagePrice = selectedPackagePrice;
    }

    /**
     * Sent as the quantity by both item builders and defaults to 0 when never set.
     */
    public int getSelectedQuantity() {
        return selectedQuantity;
    }

    public void setSelectedQuantity(int selectedQuantity) {
        this.selectedQuantity = selectedQuantity;
    }

    public String getPickuponlyMsg() {
        return PickuponlyMsg;
    }

    public void setPickuponlyMsg(String pickuponlyMsg) {
        PickuponlyMsg = pickuponlyMsg;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal objects hash alike. Nulls count as 0; with
        // both fields null the result is 0, and otherwise it is 31 times the sku hash plus the
        // magentoId hash.
        int result = sku != null ? sku.hashCode() : 0;
        result = 31 * result + (magentoId != null ? magentoId.hashCode() : 0);
        return result;
    }

    /**
     * getMain_title()
     *
     * @return main_title String.
     */
    public String getMain_title() {
        // main_title is also a public field that starts as "", so it can be changed without this
        // setter.
        return main_title;
    }

    /**
     * setMain_title()
     *
     * @param main_title String.
     */
    public void setMain_title(String main_title) {
        this.main_title = main_title;
    }

    /**
     * Get qty_increment
     *
     * @return
     */
    public String getQty_increment() {
        // A separate field from qtyIncrement; generateCartJson sends qtyIncrement as
        // "qty_increment", not this one.
        return qty_increment;
    }

    /**
     * set qty_increment
     *
     * @param qty_increment String
     */
    public void setQty_increment(String qty_increment) {
        this.qty_increment = qty_increment;
    }

    /**
     * get total_count
     *
     * @return total_count String
     */
    public String getTotal_count() {
        return total_count;
    }

    /**
     * set total_count
     *
     * @param total_count String
     */
    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    /**
     * Return sort type vo
     *
     * @return
     */
    public ArrayList<SortTypeVO> getSortTypeVOs() {
        return sortTypeVOs;
    }

    /**
     * Set sort type vo
     *
     * @param sortTypeVOs
     */
    public void setSortTypeVOs(ArrayList<SortTypeVO> sortTypeVOs) {
        this.sortTypeVOs = sortTypeVOs;
    }

    /**
     * Returns form url vo
     *
     * @return
     */
    public ArrayList<FormURLVO> getFormURLList() {
        return formURLList;
    }

    /**
     * Set form url vo
     *
     * @param urlList
     */
    public void setFormURLList(ArrayList<FormURLVO> urlList) {
        formURLList = urlList;
    }

    /**
     * Get filter applied or not
     *
     * @return
     */
    public boolean isFilterApplied() {
        return filterApplied;
    }

    /**
     * Set filter applied or not
     *
     * @param filterApplied
     */
    public void setIsFilterApplied(boolean filterApplied) {
        this.filterApplied = filterApplied;
    }

    /**
     * Get Option string id
     *
     * @return
     */
    public String getOptionStringID() {
        // Sent as "attributeid_string" only for a simple product of the simple custom detail type.
        return optionStringID;
    }

    /**
     * Set Option string id
     *
     * @param optionStringID
     */
    public void setOptionStringID(String optionStringID) {
        this.optionStringID = optionStringID;
    }

    /**
     * Get Option string
     *
     * @return
     */
    public String getOptionstring() {
        // Sent as "attribute_string" only for a simple product of the simple custom detail type.
        return optionstring;
    }

    /**
     * Set Option string
     *
     * @param optionstring
     */
    public void setOptionstring(String optionstring) {
        this.optionstring = optionstring;
    }

    public String getCart_msg() {
        return cart_msg;
    }

    public void setCart_msg(String cart_msg) {
        this.cart_msg = cart_msg;
    }

    public String getOptionId() {
        return optionId;
    }

    public int getCartQuantity() {
        return cartQuantity;
    }

    public void setCartQuantity(int cartQuantity) {
        this.cartQuantity = cartQuantity;
    }

    public String getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    /**
     * getter Method for option attri
     *
     * @return
     */
    public HashMap<String, HashMap<String, SubAttributeVO>> getSubAttributesMap() {
        // Unlike subAttributeVOHashMap, this map starts as null until set.
        return subAttributesMap;
    }

    /**
     * Setter method for option
     *
     * @param subAttributesMap
     */
    public void setSubAttributesMap(HashMap<String, HashMap<String, SubAttributeVO>> subAttributesMap) {
        this.subAttributesMap = subAttributesMap;
    }

    public ArrayList<CustomOptionVO> getCustomOptionList() {
        return customOptionList;
    }

    public void setCustomOptionList(ArrayList<CustomOptionVO> customOptionList) {
        this.customOptionList = customOptionList;
    }

    public HashMap<String, ArrayList<SubAttributeVO>> getSubAttributeVOHashMap() {
        // Starts as an empty map, so callers can read it before any setter runs.
        return subAttributeVOHashMap;
    }

    public void setSubAttributeVOHashMap(HashMap<String, ArrayList<SubAttributeVO>> subAttributeVOHashMap) {
        this.subAttributeVOHashMap = subAttributeVOHashMap;
    }

    public HashSet<ProductCategoryVO> getProductCategoryVOs() {
        return productCategoryVOs;
    }

    public void setProductCategoryVOs(HashSet<ProductCategoryVO> productCategoryVOs) {
        this.productCategoryVOs = productCategoryVOs;
    }

    /**
     * Returns the live list that addAttribute appends to and that generateCartJson reads; it
     * starts empty, not null.
     */
    public ArrayList<AttributeVO> getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(ArrayList<AttributeVO> attributeList) {
        this.attributeList = attributeList;
    }

    public ArrayList<OptionVO> getOptionVOArrayList() {
        // Starts as an empty list, not null.
        return optionVOArrayList;
    }

    public void setOptionVOArrayList(ArrayList<OptionVO> optionVOArrayList) {
        this.optionVOArrayList = optionVOArrayList;
    }

    public ArrayList<ProductCategoryVO> getCategoryVOs() {
        return categoryVOs;
    }

    public void setCategoryVOs(ArrayList<ProductCategoryVO> categoryVOs) {
        this.categoryVOs = categoryVOs;
    }

    public boolean isInOrderList() {
        return isInOrderList;
    }

    public void setIsInOrderList(boolean isInOrderList) {
        this.isInOrderList = isInOrderList;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isStatus() {
        // Starts as false until set.
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCart_status() {
        return cart_status;
    }

    public void setCart_status(String cart_status) {
        this.cart_status = cart_status;
    }

    public boolean isUpdate() {
        // Starts as false until set.
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    /**
     * Sent as "uniqueid" in the cart JSON and compared by equals and hashCode.
     */
    public String getMagentoId() {
        return magentoId;
    }

    public void setMagentoId(String magentoId) {
        this.magentoId = magentoId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductDetailsJson() {
        return productDetailsJson;
    }

    public void setProductDetailsJson(String productDetailsJson) {
        this.productDetailsJson = productDetailsJson;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Reads and writes the same image field as getImage and setImage, so either setter changes the
     * "image" value sent to the cart.
     */
    public String getSmallImageUrl() {
        return image;
    }

    public void setSmallImageUrl(String image) {
        this.image = image;
    }

    public double getSrp() {
        return srp;
    }

    public void setSrp(double srp) {
        this.srp = srp;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getEachPrice() {
        return eachPrice;
    }

    public void setEachPrice(double eachPrice) {
        this.eachPrice = eachPrice;
    }

    public double getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(double specialPrice) {
        this.specialPrice = specialPrice;
    }

    /**
     * This is the quantity increment that generateCartJson sends as "qty_increment".
     */
    public String getQtyIncrement() {
        return qtyIncrement;
    }

    public void setQtyIncrement(String qtyIncrement) {
        this.qtyIncrement = qtyIncrement;
    }

    public String getMinimumQty() {
        return minimumQty;
    }

    public void setMinimumQty(String minimumQty) {
        this.minimumQty = minimumQty;
    }

    public String getMaximumQty() {
        return maximumQty;
    }

    public void setMaximumQty(String maximumQty) {
        this.maximumQty = maximumQty;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public double getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(double groupPrice) {
        this.groupPrice = groupPrice;
    }

    public boolean isInCart() {
        return isInCart;
    }

    public void setIsInCart(boolean isInCart) {
        this.isInCart = isInCart;
    }

    public String getUpcNumber() {
        return upcNumber;
    }

    public void setUpcNumber(String upcNumber) {
        this.upcNumber = upcNumber;
    }

    public boolean isEachAvailable() {
        return isEachAvailable;
    }

    public void setIsEachAvailable(boolean isEachAvailable) {
        this.isEachAvailable = isEachAvailable;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getCashondelivery() {
        return cashondelivery;
    }

    public void setCashondelivery(String cashondelivery) {
        this.cashondelivery = cashondelivery;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        // The flag is derived case-insensitively, so "Configurable" also sets it to true. A null
        // type id throws here before anything is stored. generateCartJson picks its image from
        // productHomeType, not from this flag.
        if (typeId.equalsIgnoreCase(ProductDetailVO.CONFIGURABLE)) {
            setIsConfigurable(true);
        } else {
            setIsConfigurable(false);
        }
        this.typeId = typeId;
    }

    public String getProductHomeType() {
        return productHomeType;
    }

    public void setProductHomeType(String productHomeType) {
        this.productHomeType = productHomeType;
    }

    public String getProduct_returnable() {
        return product_returnable;
    }

    public void setProduct_returnable(String product_returnable) {
        this.product_returnable = product_returnable;
    }

    public String getProduct_return_days() {
        return product_return_days;
    }

    public void setProduct_return_days(String product_return_days) {
        this.product_return_days = product_return_days;
    }

    public String getPickupCod() {
        return pickupCod;
    }

    public void setPickupCod(String pickupCod) {
        this.pickupCod = pickupCod;
    }

    public String getNoPaymentMsg() {
        return NoPaymentMsg;
    }

    public void setNoPaymentMsg(String noPaymentMsg) {
        NoPaymentMsg = noPaymentMsg;
    }

    public String getProduct_pickuponly() {
        return product_pickuponly;
    }

    public void setProduct_pickuponly(String product_pickuponly) {
        this.product_pickuponly = product_pickuponly;
    }

    /**
     * This field, not product_pickuponly, is sent as "product_pickuponly" in the cart JSON.
     */
    public String getProductPickuponly() {
        return productPickuponly;
    }

    public void setProductPickuponly(String productPickuponly) {
        this.productPickuponly = productPickuponly;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public boolean isConfigurable() {
        return this.isConfigurable;
    }

    /**
     * Can override the flag derived in setTypeId; isConfigurable is also a public field that can
     * be written directly.
     */
    public void setIsConfigurable(boolean isConfigurable) {
        this.isConfigurable = isConfigurable;
    }

    public String getAttributeOptionJSON() {
        return attributeOptionJSON;
    }

    public void setAttributeOptionJSON(String attributeOptionJSON) {
        this.attributeOptionJSON = attributeOptionJSON;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    /**
     * Not read when the cart JSON is built, which sends Tags.SUPPLIER_ID as seller_id instead.
     */
    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

}
