/*
 * Pairs a category id with a logo image string; both are stored as given and stay null until set.
 */
package com.fendano.FamilyShoppe.vos;

public class BrandVO {
	String categoryId;
	String logo_image;

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getLogo_image() {
		return logo_image;
	}

	public void setLogo_image(String logo_image) {
		this.logo_image = logo_image;
	}
}
