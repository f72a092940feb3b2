/*
 * Declares the product_mst table, its columns and a lookup query as interface constants. These
 * fields are implicitly public static final.
 */
package com.fendano.FamilyShoppe.comman.db.tabels;

public interface ProductListMst {
	
	public static final String TABLE_NAME = "product_mst";
	public static final String PRODUCT_ID = "product_id";
	public static final String SKU_ID = "sku_id";
	public static final String PRODUCT_DETAIL_TYPE = "product_detail_type";
	public static final String PRODUCT_NAME = "product_name";
	public static final String SUPPLIER_ID = "supplier_id";
	public static final String IMAGE_PATH = "image_path";
	
	/**
	 * The "?" must be bound to a sku_id through selection arguments, and every matching row is
	 * returned with all columns.
	 */
	public static final String GET_PRODUCT = "Select * from product_mst where sku_id = ?";

}
