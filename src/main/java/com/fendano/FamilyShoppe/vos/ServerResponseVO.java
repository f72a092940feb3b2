/*
 * Carries a server reply: a status and a message, a data payload of any type, and many optional
 * string fields, each null until its setter runs. Nothing here validates or converts values.
 * Status and flag-like fields therefore stay text, and callers must compare them with equals().
 */
package com.fendano.FamilyShoppe.vos;

public class ServerResponseVO {
	/**
	 * status and rstatus are two separate fields; setting one leaves the other unchanged.
	 */
	String status;
	String msg;
	/**
	 * Typed as Object, so a reader must check or cast it to whatever type the code that filled it
	 * stored. A wrong cast fails at runtime with ClassCastException.
	 */
	Object data;
	String address_id;
	String amazon_after_loggedin_url;
	String date;
	String group_id;
	String guest_login;
	String is_active;
	String order_id;
	String otp;
	String qes_app_user_id;
	String smscountry;
	/**
	 * url and about_page are plain strings with no format check; either is null if its setter was
	 * not called.
	 */
	String url;
	String about_page;
	/**
	 * access_code, email, encRequest, no_payment_msg, seller_id and sellercountrycode have setters
	 * but no getters here. Code outside this package cannot read them back through this class.
	 */
	String access_code;
	String email;
	String encRequest;
	/**
	 * The pending-approval flag and its message live in separate fields; setting the flag does not
	 * fill the message.
	 */
	String is_pending_for_approval;
	String no_payment_msg;
	String passwordavailable;
	String pending_for_approval_msg;
	String pickuponly_status_msg;
	/**
	 * Kept as a string, so any numeric use needs parsing; nothing here rounds prices itself.
	 */
	String priceRoundoff;
	String rstatus;
	String seller_id;
	String sellercountrycode;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Returns the stored reference itself, not a copy.
	 */
	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public String getAddress_id() {
		return address_id;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	public String getAmazon_after_loggedin_url() {
		return amazon_after_loggedin_url;
	}

	public void setAmazon_after_loggedin_url(String amazon_after_loggedin_url) {
		this.amazon_after_loggedin_url = amazon_after_loggedin_url;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getGuest_login() {
		return guest_login;
	}

	public void setGuest_login(String guest_login) {
		this.guest_login = guest_login;
	}

	public String getIs_active() {
		return is_active;
	}

	public void setIs_active(String is_active) {
		this.is_active = is_active;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getOtp() {
		return otp;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

	public String getQes_app_user_id() {
		return qes_app_user_id;
	}

	public void setQes_app_user_id(String qes_app_user_id) {
		this.qes_app_user_id = qes_app_user_id;
	}

	public String getSmscountry() {
		return smscountry;
	}

	public void setSmscountry(String smscountry) {
		this.smscountry = smscountry;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAbout_page() {
		return about_page;
	}

	public void setAbout_page(String about_page) {
		this.about_page = about_page;
	}

	public void setAccess_code(String access_code) {
		this.access_code = access_code;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEncRequest(String encRequest) {
		this.encRequest = encRequest;
	}

	public String getIs_pending_for_approval() {
		return is_pending_for_approval;
	}

	public void setIs_pending_for_approval(String is_pending_for_approval) {
		this.is_pending_for_approval = is_pending_for_approval;
	}

	public void setNo_payment_msg(String no_payment_msg) {
		this.no_payment_msg = no_payment_msg;
	}

	public String getPasswordavailable() {
		return passwordavailable;
	}

	public void setPasswordavailable(String passwordavailable) {
		this.passwordavailable = passwordavailable;
	}

	public String getPending_for_approval_msg() {
		return pending_for_approval_msg;
	}

	public void setPending_for_approval_msg(String pending_for_approval_msg) {
		this.pending_for_approval_msg = pending_for_approval_msg;
	}

	public String getPickuponly_status_msg() {
		return pickuponly_status_msg;
	}

	public void setPickuponly_status_msg(String pickuponly_status_msg) {
		this.pickuponly_status_msg = pickuponly_status_msg;
	}

	public String getPriceRoundoff() {
		return priceRoundoff;
	}

	public void setPriceRoundoff(String priceRoundoff) {
		this.priceRoundoff = priceRoundoff;
	}

	public String getRstatus() {
		return rstatus;
	}

	public void setRstatus(String rstatus) {
		this.rstatus = rstatus;
	}

	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}

	public void setSellercountrycode(String sellercountrycode) {
		this.sellercountrycode = sellercountrycode;
	}
}
