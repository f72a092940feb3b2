/*
 * Holds one catalogue product's fields, mostly as strings, and turns them into JSON request items.
 * generateCartJson and generateWishlistJson each build a new item object from the current field
 * values, replace the shared cartItems array, and add that item to it, so the array holds only the
 * latest item. Equality and hashing both depend on the SKU alone, so products with the same SKU
 * collapse to one entry in hash-based collections.
 */
package com.fendano.FamilyShoppe.vos;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreProduct {

	private String sku;
	private String magentoId;
	private String name;
	private String product_id;
	private String productDetailType;
	private String imgUrl;
	private String smallimgUrl;
	private String homeType;
	/**
	 * price is a double, while specialprice and discount stay strings and are copied into the JSON
	 * as given.
	 */
	private double price;
	private String specialprice;
	private String discount;
	private String uniqueId;
	private boolean isInCart;
	private boolean isInOrderList;
	private String productHomeType;
	private String minimum_qty;
	private String maximum_qty;
	public String qty_increment;
	private String available_stock;
	private String typeId;
	private String stringPickupOnly;
	private String stringPickup_COD;
	private String categoryName;
	private String categoryId;
	private String discription;
	private String externalURL;
	private String itemJson;
	private String productDetailsJson;

	/**
	 * Built once in the constructor, where rootJson wraps dataJson under the key "data".
	 */
	JSONObject rootJson;
	JSONObject dataJson;
	/**
	 * Each generate method replaces this with a new array, which then holds only that call's item.
	 */
	JSONArray cartItems;

	/**
	 * org.json's put declares a checked exception, hence the try. On failure the stack trace is
	 * printed and the fields keep whatever was assigned before it.
	 */
	public StoreProduct() {
		try {
			rootJson = new JSONObject();
			dataJson = new JSONObject();
			rootJson.put("data", dataJson);
			cartItems = new JSONArray();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns a cart line for this product with qty fixed at "1" and status "1". Optional values
	 * that are absent become empty strings rather than being left out: a null or "" discount is
	 * sent as "", and a price of 0 is sent as "" while 12.5 becomes "12.5". If any put throws, the
	 * stack trace is printed and the item comes back with only the keys added before the failure.
	 */
	public JSONObject generateCartJson(){
		JSONObject item = new JSONObject();
		cartItems = new JSONArray();  // for generating a new Json every time
		try {
			item.put("qty_increment", getQty_increment());
			item.put("typeid", getTypeId());
			item.put("product_home_type", getProductHomeType());
			item.put("name", getName());
			item.put("product_pickuponly", getStringPickupOnly());
			item.put("pickup_cod", getStringPickup_COD());

			// Comparing with equalsIgnoreCase("") is just an emptiness test, so null and empty
			// both map to "".
			if (getDiscount() == null || getDiscount().equalsIgnoreCase("")) {
				item.put("discount", "");
			} else {
				item.put("discount", getDiscount());
			}

			item.put("minimum_quantity", getMinimum_qty());
			item.put("maximum_quantity", getMaximum_qty());

			item.put("sku", getSku());
			item.put("qty", "1");

			// A zero price is treated as unknown and sent as an empty string.
			if (getPrice() == 0) {
				item.put("price", "");
			} else {
				item.put("price", String.valueOf(getPrice()));
			}

			item.put("specialprice",
					String.valueOf(getSpecialprice()));
			item.put("image", getImgUrl());

			if (getAvailable_stock() == null || getAvailable_stock().equalsIgnoreCase("")) {
				item.put("available_stock", "");
			} else {
				item.put("available_stock",
						String.valueOf(getAvailable_stock()));
			}

			// Both uniqueid and productid carry product_id; the uniqueId field is not read here.
			item.put("uniqueid", getProduct_id());
			item.put("status", "1");
			item.put("msg", "");
			item.put("productid", getProduct_id());
			// The seller id comes from the app-wide constant, not from the product itself.
			item.put("seller_id", Tags.SUPPLIER_ID);
			item.put("product_detail_type", getProductDetailType());
			item.put("custom_option_price", "");
			item.put("attribute_string", "");

			// The attributes list is always sent as an empty array.
			JSONArray value_array = new JSONArray();
			item.put("attribute_string",
					"");

			item.put("attributes", value_array);
			cartItems.put(item);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * Builds the smaller wishlist payload of SKU, name, image, detail type, seller and product id.
	 * Like generateCartJson, it leaves this item as the only entry of cartItems and returns it.
	 */
	public JSONObject generateWishlistJson(){
		JSONObject item = new JSONObject();
		cartItems = new JSONArray();  // for generating a new Json every time
		try {
			item.put("sku", getSku());
			item.put("name", getName());
			item.put("image", getImgUrl());
			item.put("product_detail_type", getProductDetailType());
			item.put("seller_id", Tags.SUPPLIER_ID);
			item.put("productid", getProduct_id());
			cartItems.put(item);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}
	/**
	 * Compares SKUs only. The argument is cast straight to StoreProduct, so it must be a non-null
	 * StoreProduct whose SKU is non-null.
	 */
	@Override
	public boolean equals(Object o) {

		return ((StoreProduct) o).getSku().equals(this.sku);
	}

	@Override
	public int hashCode() {
		// A null SKU hashes to 0, which keeps hashing consistent with equals using the SKU alone.
		return sku == null ? 0 : sku.hashCode();
	}

	public String getAvailable_stock() {
		return available_stock;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getDiscount() {
		return discount;
	}

	public String getDiscription() {
		return discription;
	}

	public String getExternalURL() {
		return externalURL;
	}

	public String getHomeType() {
		return homeType;
	}

	public String getImgUrl() {
		return imgUrl;
	}



	public String getItemJson() {
		return itemJson;
	}

	public String getMagentoId() {
		return magentoId;
	}

	public String getMaximum_qty() {
		return maximum_qty;
	}

	public String getMinimum_qty() {
		return minimum_qty;
	}

	public String getName() {
		return name;
	}

	public double getPrice() {
		return price;
	}


	public String getProductDetailType() {
		return productDetailType;
	}

	public String getProductDetailsJson() {
		return productDetailsJson;
	}

	public String getProductHomeType() {
		return productHomeType;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getQty_increment() {
		return qty_increment;
	}

	public String getSku() {
		return sku;
	}

	public String getSmallimgUrl() {
		return smallimgUrl;
	}

	public String getSpecialprice() {
		return specialprice;
	}

	public String getStringPickupOnly() {
		return stringPickupOnly;
	}

	public String getStringPickup_COD() {
		return stringPickup_COD;
	}

	public String getTypeId() {
		return typeId;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	/**
	 * The cart and order-list flags are only stored here; neither generate method reads them.
	 */
	public boolean isInCart() {
		return isInCart;
	}

	public boolean isInOrderList() {
		return isInOrderList;
	}

	public void setAvailable_stock(String available_stock) {
		this.available_stock = available_stock;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setDiscription(String discription) {
		this.discription = discription;
	}

	public void setExternalURL(String externalURL) {
		this.externalURL = externalURL;
	}

	public void setHomeType(String homeType) {
		this.homeType = homeType;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setInCart(boolean isInCart) {
		this.isInCart = isInCart;
	}

	public void setInOrderList(boolean isInOrderList) {
		this.isInOrderList = isInOrderList;
	}

	public void setItemJson(String itemJson) {
		this.itemJson = itemJson;
	}

	public void setMagentoId(String magentoId) {
		this.magentoId = magentoId;
	}

	public void setMaximum_qty(String maximum_qty) {
		this.maximum_qty = maximum_qty;
	}

	public void setMinimum_qty(String minimum_qty) {
		this.minimum_qty = minimum_qty;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setProductDetailType(String productDetailType) {
		this.productDetailType = productDetailType;
	}

	public void setProductDetailsJson(String productDetailsJson) {
		this.productDetailsJson = productDetailsJson;
	}

	public void setProductHomeType(String productHomeType) {
		this.productHomeType = productHomeType;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setQty_increment(String qty_increment) {
		this.qty_increment = qty_increment;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public void setSmallimgUrl(String smallimgUrl) {
		this.smallimgUrl = smallimgUrl;
	}

	public void setSpecialprice(String specialprice) {
		this.specialprice = specialprice;
	}

	public void setStringPickupOnly(String stringPickupOnly) {
		this.stringPickupOnly = stringPickupOnly;
	}

	public void setStringPickup_COD(String stringPickup_COD) {
		this.stringPickup_COD = stringPickup_COD;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

}
