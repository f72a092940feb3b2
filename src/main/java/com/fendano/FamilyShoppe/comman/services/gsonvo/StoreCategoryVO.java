/*
 * Holds one store category (index, id, title, view type and its StoreProduct list) and orders
 * categories by index, so sorting a collection of them puts lower indexes first. Equality and
 * ordering both look only at index, while the hash also mixes in title and productList.
 */
package com.fendano.FamilyShoppe.comman.services.gsonvo;

import com.fendano.FamilyShoppe.vos.StoreProduct;

import java.util.ArrayList;

public class StoreCategoryVO implements Comparable {

	@Override
	public boolean equals(Object o) {
		StoreCategoryVO storeCategoryVO = (StoreCategoryVO) o;
		// Two categories with the same index are equal even when their titles or product lists
		// differ.
		if(storeCategoryVO.getIndex() ==  getIndex()){
			return true;
		}else{
			return false;
		}
		
	}
	
	@Override
	public int compareTo(Object another) {
		StoreCategoryVO storeCategoryVO = (StoreCategoryVO) another;
		// Compares with == and > rather than by subtracting. For example, this index 2 against
		// another index 5 returns -1, so this category sorts first.
		if (storeCategoryVO.getIndex() == getIndex()) {
			return 0;
		} else if (storeCategoryVO.getIndex() > getIndex()) {
			return -1;
		} else {
			return 1;
		}
	}

	private int index;
	private String category_id;
	private String title;
	private String view_type;
	private ArrayList<StoreProduct> productList;

	public String getCategory_id() {
		return category_id;
	}

	public int getIndex() {
		return index;
	}

	public ArrayList<StoreProduct> getProductList() {
		return productList;
	}

	public String getTitle() {
		return title;
	}

	public String getView_type() {
		return view_type;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setProductList(ArrayList<StoreProduct> productList) {
		this.productList = productList;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setView_type(String view_type) {
		this.view_type = view_type;
	}
	@Override
	public int hashCode() {
		// Each null field adds 0. For example, index 1 with a null title and null list gives
		// 31*(31*1+0)+0 = 961.
		int result= (31*index) + (title != null ? title.hashCode() : 0);
		 return 31*result + (productList != null ? productList.hashCode() : 0);
		
	}
}
