/*
 * Names the state_mst table and its columns, including country_id for looking up states by
 * country.
 */
package com.fendano.FamilyShoppe.comman.db.tabels;

public class State_Mst {
	
	public static final String TABLE_NAME = "state_mst";
	public static final String STATE_ID = "state_id";
	public static final String COUNTRY_ID = "country_id";
	public static final String NAME = "name";
	public static final String STATUS = "status";
	public static final String CODE = "code";

}
