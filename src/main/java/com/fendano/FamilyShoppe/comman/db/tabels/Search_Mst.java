/*
 * Names the search_mst table, which records a product, supplier, sku, time stamp and params per
 * row.
 */
package com.fendano.FamilyShoppe.comman.db.tabels;

public class Search_Mst {

    public static final String TABLE_NAME = "search_mst";
    public static final String PRODUCT_ID = "product_id";
    public static final String SUPPLIER_ID = "supplier_id";
    public static final String SKU = "sku";
    public static final String TIME_STAMP = "time_stamp";
    public static final String PARAMS = "params";

}
