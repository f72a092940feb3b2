/*
 * Holds one about page as three strings: name, content and an external URL. Each starts as an
 * empty string, so its getter returns "" rather than null until a setter changes it.
 */
package com.fendano.FamilyShoppe.vos;

public class AboutPageVO {
	String page_name = "";
	String page_content = "";
	String external_url = "";

	public String getPage_name() {
		return page_name;
	}

	public void setPage_name(String page_name) {
		this.page_name = page_name;
	}

	public String getPage_content() {
		return page_content;
	}

	public void setPage_content(String page_content) {
		this.page_content = page_content;
	}

	public String getExternal_url() {
		return external_url;
	}

	public void setExternal_url(String external_url) {
		this.external_url = external_url;
	}
}
