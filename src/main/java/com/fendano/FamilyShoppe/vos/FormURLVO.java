/*
 * Pairs a display name with a URL string, both stored as given without checks.
 */
package com.fendano.FamilyShoppe.vos;

public class FormURLVO {
	String name;
	String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
