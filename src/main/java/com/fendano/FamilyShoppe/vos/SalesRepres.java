/*
 * Holds an id and a name; both are set-only in this class.
 */
package com.fendano.FamilyShoppe.vos;

public class SalesRepres {
	String id;
	String name;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
