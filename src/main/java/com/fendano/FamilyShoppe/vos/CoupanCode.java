/*
 * Groups a list of CoupanVO entries with a JSON parameter string and a supplier id. The list is
 * kept by reference, so later changes to the caller's list show through here.
 */
package com.fendano.FamilyShoppe.vos;

import java.util.ArrayList;

public class CoupanCode {
	ArrayList<CoupanVO> paymentTypeVOs;
	String paramJSON;
	String supplierID;

	public ArrayList<CoupanVO> getPaymentTypeVOs() {
		return paymentTypeVOs;
	}

	public void setPaymentTypeVOs(ArrayList<CoupanVO> paymentTypeVOs) {
		this.paymentTypeVOs = paymentTypeVOs;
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
