/*
 * Describes one filter group by code and title, together with the list of FilterSubTypeVO choices
 * that can be picked within it.
 */
package com.fendano.FamilyShoppe.vos;

import java.util.ArrayList;

public class FilterTypeVO {
	String code;
	String title;
	String swatches;
	ArrayList<FilterSubTypeVO> filterSubTypeVOs;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSwatches(String swatches) {
		this.swatches = swatches;
	}

	public ArrayList<FilterSubTypeVO> getFilterSubTypeVOs() {
		return filterSubTypeVOs;
	}

	/**
	 * Keeps the given list itself rather than a copy, so selection changes made on its entries
	 * elsewhere are also seen through this object.
	 */
	public void setFilterSubTypeVOs(ArrayList<FilterSubTypeVO> filterSubTypeVOs) {
		this.filterSubTypeVOs = filterSubTypeVOs;
	}
}
