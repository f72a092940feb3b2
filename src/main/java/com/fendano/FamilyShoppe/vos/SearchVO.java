/*
 * Collects one search result: the product list, filter groups, sort choices, product categories,
 * two price ranges and paging counts. Every collection setter keeps the caller's object itself, so
 * later changes to those lists or the set show up here.
 */
package com.fendano.FamilyShoppe.vos;

import java.util.ArrayList;
import java.util.HashSet;

public class SearchVO {
	ArrayList<ProductDetailVO> productDetailVOs;
	ArrayList<FilterTypeVO> filterTypeVOs;
	ArrayList<SortTypeVO> sortTypeVOS;
	/**
	 * A HashSet keeps no order and drops entries that ProductCategoryVO's equals() and hashCode()
	 * treat as the same. This field has a setter but no getter here.
	 */
	HashSet<ProductCategoryVO> productCategoryVOs;
	/**
	 * minPrice, maxPrice, filterMinPrice and filterMaxPrice are four independent doubles that
	 * default to 0.0. No method here keeps a min below its max, or one range inside the other.
	 */
	double minPrice;
	double maxPrice;
	double filterMinPrice;
	double filterMaxPrice;
	String pageCount;
	int totalCount;

	public ArrayList<ProductDetailVO> getProductDetailVOs() {
		return productDetailVOs;
	}

	public void setProductDetailVOs(ArrayList<ProductDetailVO> productDetailVOs) {
		this.productDetailVOs = productDetailVOs;
	}

	public ArrayList<FilterTypeVO> getFilterTypeVOs() {
		return filterTypeVOs;
	}

	public void setFilterTypeVOs(ArrayList<FilterTypeVO> filterTypeVOs) {
		this.filterTypeVOs = filterTypeVOs;
	}

	public ArrayList<SortTypeVO> getSortTypeVOS() {
		return sortTypeVOS;
	}

	public void setSortTypeVOS(ArrayList<SortTypeVO> sortTypeVOS) {
		this.sortTypeVOS = sortTypeVOS;
	}

	public void setProductCategoryVOs(HashSet<ProductCategoryVO> productCategoryVOs) {
		this.productCategoryVOs = productCategoryVOs;
	}

	public double getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(double minPrice) {
		this.minPrice = minPrice;
	}

	public double getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(double maxPrice) {
		this.maxPrice = maxPrice;
	}

	public double getFilterMinPrice() {
		return filterMinPrice;
	}

	public void setFilterMinPrice(double filterMinPrice) {
		this.filterMinPrice = filterMinPrice;
	}

	public double getFilterMaxPrice() {
		return filterMaxPrice;
	}

	public void setFilterMaxPrice(double filterMaxPrice) {
		this.filterMaxPrice = filterMaxPrice;
	}

	public String getPageCount() {
		return pageCount;
	}

	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
