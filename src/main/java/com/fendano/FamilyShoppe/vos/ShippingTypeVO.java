/*
 * Describes one shipping method: a code and a title, with a price and a separate tax amount held
 * as doubles.
 */
package com.fendano.FamilyShoppe.vos;

public class ShippingTypeVO {
	String shippingCode;
	String shippingTitle;
	/**
	 * Price and tax are stored apart and nothing here adds them, so a caller must sum them for a
	 * total. For example, a price of 5.0 and a tax of 0.5 give 5.5.
	 */
	double shippingPrice;
	double shippingTaxAmount;

	public String getShippingCode() {
		return shippingCode;
	}

	public void setShippingCode(String shippingCode) {
		this.shippingCode = shippingCode;
	}

	public String getShippingTitle() {
		return shippingTitle;
	}

	public void setShippingTitle(String shippingTitle) {
		this.shippingTitle = shippingTitle;
	}

	public double getShippingPrice() {
		return shippingPrice;
	}

	public void setShippingPrice(double shippingPrice) {
		this.shippingPrice = shippingPrice;
	}

	public double getShippingTaxAmount() {
		return shippingTaxAmount;
	}

	public void setShippingTaxAmount(double shippingTaxAmount) {
		this.shippingTaxAmount = shippingTaxAmount;
	}
}
