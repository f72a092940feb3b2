/*
 * Describes a category with string fields and can hold its child categories as a list of the same
 * type. A whole tree is built by nesting these objects.
 */
package com.fendano.FamilyShoppe.vos;

import java.util.ArrayList;

public class CategoryVO {
	String stringCategoryId;
	String stringCategoryName;
	String stringIsActive;
	String level;
	String type;
	ArrayList<CategoryVO> arrayListCategory;

	public String getStringCategoryId() {
		return stringCategoryId;
	}

	public void setStringCategoryId(String stringCategoryId) {
		this.stringCategoryId = stringCategoryId;
	}

	public String getStringCategoryName() {
		return stringCategoryName;
	}

	public void setStringCategoryName(String stringCategoryName) {
		this.stringCategoryName = stringCategoryName;
	}

	public String getStringIsActive() {
		return stringIsActive;
	}

	public void setStringIsActive(String stringIsActive) {
		this.stringIsActive = stringIsActive;
	}

	public String getLevel() {
		return level;
	}

	/**
	 * Takes an int but stores its decimal text, so setLevel(2) makes getLevel() return "2". Until
	 * this is called, getLevel() returns null.
	 */
	public void setLevel(int level) {
		this.level = String.valueOf(level);
	}

	public void setType(String type) {
		this.type = type;
	}

	public ArrayList<CategoryVO> getArrayListCategory() {
		return arrayListCategory;
	}

	public void setArrayListCategory(ArrayList<CategoryVO> arrayListCategory) {
		this.arrayListCategory = arrayListCategory;
	}
}
