/*
 * Groups the payment options offered for one supplier with a JSON parameter string kept as raw
 * text. The setter keeps the given list itself, and nothing here parses paramJSON.
 */
package com.fendano.FamilyShoppe.vos;

import java.util.ArrayList;

public class PaymentVO 
{
	ArrayList<PaymentTypeVO> paymentTypeVOs;
	String paramJSON;
	String supplierID;
	
	
	public ArrayList<PaymentTypeVO> getPaymentTypeVOs() {
		return paymentTypeVOs;
	}
	public void setPaymentTypeVOs(ArrayList<PaymentTypeVO> paymentTypeVOs) {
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
