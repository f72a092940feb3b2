/*
 * Holds one payment option as four strings (a label, a value, a price and an otp), each read and
 * written through plain accessors with no parsing or checks.
 */
package com.fendano.FamilyShoppe.vos;

public class PaymentTypeVO 
{
	
	String paymentLbl;
	String paymentValue;
	String price;
	String otp;

	
	
	public String getOtp() {
		return otp;
	}
	public void setOtp(String otp) {
		this.otp = otp;
	}
	public String getPaymentLbl() {
		return paymentLbl;
	}
	public void setPaymentLbl(String paymentLbl) {
		this.paymentLbl = paymentLbl;
	}
	public String getPaymentValue() {
		return paymentValue;
	}
	public void setPaymentValue(String paymentValue) {
		this.paymentValue = paymentValue;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}

	

}
