/*
 * Groups a list of HomeCategoryTypeVO entries with a JSON parameter string and a supplier id, the
 * same shape as CoupanCode. The list can be set but has no getter here.
 */
package com.fendano.FamilyShoppe.vos;

import java.util.ArrayList;

public class HomeCategoryVO {
	ArrayList<HomeCategoryTypeVO> homeCategoryTypeVOs;
	String paramJSON;
	String supplierID;

	public void setHomeCategoryTypeVOs(ArrayList<HomeCategoryTypeVO> homeCategoryTypeVOs) {
		this.homeCategoryTypeVOs = homeCategoryTypeVOs;
	}

	public String getParamJSON() {
		return paramJSON;
	}

	public void setParamJSON(String paramJSON) {
		this.paramJSON = paramJSON;
	}

	public String getSupplierID() {
		return supplierID;
	}

	public void setSupplierID(String supplierID) {
		this.supplierID = supplierID;
	}
}
