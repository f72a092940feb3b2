/*
 * Holds a category id and name; this class offers setters only, no getters.
 */
package com.fendano.FamilyShoppe.vos;

public class HomeCategoryTypeVO {
	String categoryId;
	String categoryName;

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
}
