/*
 * Carries an order's computed charges: tax, shipment, discount and subtotal as doubles, along with
 * shipping and coupon messages and a list of shipping types. Every member is a plain accessor over
 * a package-private field, so values are set by callers and read back unchanged.
 */
package com.fendano.FamilyShoppe.vos;

import java.util.ArrayList;

public class TaxChargeVO2 extends ProductDetailVO {

	double taxAmount ;
	double shipmentAmount ;
	double discount ;
	double subTotal ;
	String shippingMessage ;
	String shippingMessageAmt ;
	String couponMessage ;
	String couponStatus ;
	String shippingRuleMessage ;
	String shippingRuleMessageAmt ;
	/**
	 * The setter stores the caller's list itself, so later changes to that list show through the
	 * getter.
	 */
	ArrayList<ShippingTypeVO> shippingTypeVOs ;
	/**
	 * The shipping tax rate is kept apart from taxAmount, and nothing in this class derives one
	 * from the other.
	 */
	double shippingTaxRate ;
	
	
	public String getCouponMessage() {
		return couponMessage;
	}
	public String getCouponStatus() {
		return couponStatus;
	}
	/**
	 * Overrides the inherited discount getter and setter so that both read and write this class's
	 * own discount field.
	 */
	@Override
	public double getDiscount() {
		return discount;
	}
	public double getShipmentAmount() {
		return shipmentAmount;
	}
	public String getShippingMessage() {
		return shippingMessage;
	}
	public String getShippingMessageAmt() {
		return shippingMessageAmt;
	}
	public String getShippingRuleMessage() {
		return shippingRuleMessage;
	}
	public String getShippingRuleMessageAmt() {
		return shippingRuleMessageAmt;
	}
	public double getShippingTaxRate() {
		return shippingTaxRate;
	}
	public ArrayList<ShippingTypeVO> getSippingTypeVOs() {
		return shippingTypeVOs;
	}
	public double getSubTotal() {
		return subTotal;
	}
	public double getTaxAmount() {
		return taxAmount;
	}
	public void setCouponMessage(String couponMessage) {
		this.couponMessage = couponMessage;
	}
	public void setCouponStatus(String couponStatus) {
		this.couponStatus = couponStatus;
	}
	@Override
	public void setDiscount(double discount) {
		this.discount = discount;
	}
	public void setShipmentAmount(double shipmentAmount) {
		this.shipmentAmount = shipmentAmount;
	}
	public void setShippingMessage(String shippingMessage) {
		this.shippingMessage = shippingMessage;
	}
	public void setShippingMessageAmt(String shippingMessageAmt) {
		this.shippingMessageAmt = shippingMessageAmt;
	}
	public void setShippingRuleMessage(String shippingRuleMessage) {
		this.shippingRuleMessage = shippingRuleMessage;
	}
	public void setShippingRuleMessageAmt(String shippingRuleMessageAmt) {
		this.shippingRuleMessageAmt = shippingRuleMessageAmt;
	}
	public void setShippingTaxRate(double shippingTaxRate) {
		this.shippingTaxRate = shippingTaxRate;
	}
	public void setSippingTypeVOs(ArrayList<ShippingTypeVO> shippingTypeVOs) {
		this.shippingTypeVOs = shippingTypeVOs;
	}
	public void setSubTotal(double subTotal) {
		this.subTotal = subTotal;
	}
	public void setTaxAmount(double taxAmount) {
		this.taxAmount = taxAmount;
	}
	
	
	
}
