/*
 * Holds an attribute as three strings (id, title and key), each null until its setter runs;
 * nothing here checks them or relates them to each other.
 */
package com.fendano.FamilyShoppe.vos;

public class AttributeVO {
	String id;
	String title;
	String key;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
