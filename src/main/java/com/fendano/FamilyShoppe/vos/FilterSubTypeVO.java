/*
 * Holds one choice within a filter: its id, name, color code, product count and whether it is
 * selected.
 */
package com.fendano.FamilyShoppe.vos;

public class FilterSubTypeVO {
	String optionID;
	String optionName;
	String colorcode;
	int productCount;
	boolean selected;

	public String getOptionID() {
		return optionID;
	}

	public void setOptionID(String optionID) {
		this.optionID = optionID;
	}

	public String getOptionName() {
		return optionName;
	}

	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}

	public void setColorcode(String colorcode) {
		this.colorcode = colorcode;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * The setter is named setIsSelected while the getter is isSelected. Both act on the same
	 * selected field, which starts false.
	 */
	public void setIsSelected(boolean selected) {
		this.selected = selected;
	}
}
