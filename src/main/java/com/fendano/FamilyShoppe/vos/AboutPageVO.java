package com.fendano.FamilyShoppe.vos;

public class AboutPageVO {
	String page_name;
	String page_content;
	String external_url;

	public void setPage_name(String page_name) {
		this.page_name = page_name;
	}

	public void setPage_content(String page_content) {
		this.page_content = page_content;
	}

	public void setExternal_url(String external_url) {
		this.external_url = external_url;
	}
}
