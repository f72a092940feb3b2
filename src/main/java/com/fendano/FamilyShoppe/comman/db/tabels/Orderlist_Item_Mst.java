/*
 * Declares the orderlist_item_mst table, its columns and two select queries as interface
 * constants. These fields are implicitly public static final.
 */
package com.fendano.FamilyShoppe.comman.db.tabels;

public interface Orderlist_Item_Mst {
	
	public static final String TABLE_NAME = "orderlist_item_mst";
	/**
	 * The column is "userid" with no underscore, unlike "user_id" in other tables.
	 */
	public static final String USER_ID = "userid";
	public static final String PRODUCT_ID = "product_id";
	public static final String SKU_ID = "sku_id";
	public static final String PRODUCT_DETAIL_TYPE = "product_detail_type";
	public static final String PRODUCT_NAME = "product_name";
	public static final String SUPPLIER_ID = "supplier_id";
	public static final String IMAGE_PATH = "image_path";
	
	/**
	 * The single "?" must be bound to a sku_id value through selection arguments when the query
	 * runs.
	 */
	public static final String GET_ORDER_LIST_PRODUCTS = "Select * from orderlist_item_mst where sku_id = ?";
	/**
	 * Returns only the sku_id column of every row, without deduplication.
	 */
	public static final String GET_ORDER_SKUS = "Select sku_id from orderlist_item_mst";

}
