/*
 * Names the storeaddress_mst table and its columns for store location, contact details and
 * distance. Some constant names differ from their column strings, so SQL must use the string
 * values.
 */
package com.fendano.FamilyShoppe.comman.db.tabels;

public class StoreAddressMst {
	
	public static final String TABLE_NAME = "storeaddress_mst";
	public static final String PICKUP_ID = "pickup_id";
	public static final String STORE_NAME = "store_name";
	public static final String STREET = "street";
	public static final String CITY = "city";
	public static final String REGION_ID = "region_id";
	public static final String REGION_NAME = "region_name";
	public static final String COUNTRY_ID = "country_id";
	public static final String COUNTRY_NAME = "country_name";
	public static final String POSTCODE = "postcode";
	public static final String EMAIL = "email";
	/**
	 * MOBILE maps to the column "telephone".
	 */
	public static final String MOBILE = "telephone";
	/**
	 * The column is spelled "lattitude", and queries must match that spelling.
	 */
	public static final String LATTITUDE = "lattitude";
	public static final String LONGITUDE = "longitude";
	public static final String DISTANCE = "distance";

}
