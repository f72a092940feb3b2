/*
 * Names the phonecode_mst table and its columns. PHONE_ID maps to "id" and CODE2 maps to "code".
 */
package com.fendano.FamilyShoppe.comman.db.tabels;

public class Phonecode_Mst {
	
	public static final String TABLE_NAME = "phonecode_mst";
	public static final String PHONE_ID = "id";
	public static final String NAME = "name";
	public static final String PHONE_CODE = "phone_code";
	public static final String CODE2 = "code";
	public static final String CODE3 = "code3";

}
