/*
 * Holds a coupon code and a second, hidden coupon code as two independent strings; nothing here
 * derives one from the other.
 */
package com.fendano.FamilyShoppe.vos;

public class CoupanVO {
	String coupon_code;
	String hidden_coupon_code;

	public String getCoupon_code() {
		return coupon_code;
	}

	public void setCoupon_code(String coupon_code) {
		this.coupon_code = coupon_code;
	}

	public String getHidden_coupon_code() {
		return hidden_coupon_code;
	}

	public void setHidden_coupon_code(String hidden_coupon_code) {
		this.hidden_coupon_code = hidden_coupon_code;
	}
}
