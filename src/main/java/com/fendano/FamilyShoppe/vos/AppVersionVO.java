/*
 * Carries the app-configuration record as plain fields filled one by one through setters, nearly
 * all of them strings, plus a list of image URLs. No method validates or converts anything, so
 * flags and numbers stay whatever text the caller stored. Any field that is never set stays null.
 */
package com.fendano.FamilyShoppe.vos;

import java.util.ArrayList;

public class AppVersionVO {
	/**
	 * version_id, created_at, disable_wishlist, guest_login and seller_id have setters but no
	 * getters in this class. Since the fields are package-private, only code in this package can
	 * read them directly.
	 */
	String version_id;
	String device_type;
	String device_version;
	/**
	 * update_status, signupflag, skuenable, multilanguage and similar flag-like fields are kept as
	 * String. Callers testing them must compare the text with equals(), not ==, and must allow for
	 * null when a field was never set.
	 */
	String update_status;
	String update_message;
	String baseurl;
	String companyname;
	String app_theme;
	String group_id;
	String helpus;
	String multilanguage;
	String poweredby;
	String pull_to_refresh;
	String resalecertificate;
	String resaleid;
	String salesrepresentative;
	String shopify;
	String signupflag;
	String skuenable;
	String skuname;
	String zopimGuest;
	String zopimKey;
	String created_at;
	String disable_wishlist;
	String guest_login;
	String seller_id;
	/**
	 * Stored by reference: setImageUrls keeps the caller's list itself, not a copy. Adding to or
	 * clearing that list afterwards changes what this object holds.
	 */
	ArrayList<String> imageUrls;

	public void setVersion_id(String version_id) {
		this.version_id = version_id;
	}

	public String getDevice_type() {
		return device_type;
	}

	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}

	public String getDevice_version() {
		return device_version;
	}

	public void setDevice_version(String device_version) {
		this.device_version = device_version;
	}

	public String getUpdate_status() {
		return update_status;
	}

	public void setUpdate_status(String update_status) {
		this.update_status = update_status;
	}

	public String getUpdate_message() {
		return update_message;
	}

	public void setUpdate_message(String update_message) {
		this.update_message = update_message;
	}

	/**
	 * Returns the stored text unchanged; nothing here appends a path separator or checks that the
	 * value is a URL.
	 */
	public String getBaseurl() {
		return baseurl;
	}

	public void setBaseurl(String baseurl) {
		this.baseurl = baseurl;
	}

	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public String getApp_theme() {
		return app_theme;
	}

	public void setApp_theme(String app_theme) {
		this.app_theme = app_theme;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getHelpus() {
		return helpus;
	}

	public void setHelpus(String helpus) {
		this.helpus = helpus;
	}

	public String getMultilanguage() {
		return multilanguage;
	}

	public void setMultilanguage(String multilanguage) {
		this.multilanguage = multilanguage;
	}

	public String getPoweredby() {
		return poweredby;
	}

	public void setPoweredby(String poweredby) {
		this.poweredby = poweredby;
	}

	public String getPull_to_refresh() {
		return pull_to_refresh;
	}

	public void setPull_to_refresh(String pull_to_refresh) {
		this.pull_to_refresh = pull_to_refresh;
	}

	public String getResalecertificate() {
		return resalecertificate;
	}

	public void setResalecertificate(String resalecertificate) {
		this.resalecertificate = resalecertificate;
	}

	public String getResaleid() {
		return resaleid;
	}

	public void setResaleid(String resaleid) {
		this.resaleid = resaleid;
	}

	public String getSalesrepresentative() {
		return salesrepresentative;
	}

	public void setSalesrepresentative(String salesrepresentative) {
		this.salesrepresentative = salesrepresentative;
	}

	public String getShopify() {
		return shopify;
	}

	public void setShopify(String shopify) {
		this.shopify = shopify;
	}

	public String getSignupflag() {
		return signupflag;
	}

	public void setSignupflag(String signupflag) {
		this.signupflag = signupflag;
	}

	public String getSkuenable() {
		return skuenable;
	}

	public void setSkuenable(String skuenable) {
		this.skuenable = skuenable;
	}

	public String getSkuname() {
		return skuname;
	}

	public void setSkuname(String skuname) {
		this.skuname = skuname;
	}

	public String getZopimGuest() {
		return zopimGuest;
	}

	public void setZopimGuest(String zopimGuest) {
		this.zopimGuest = zopimGuest;
	}

	public String getZopimKey() {
		return zopimKey;
	}

	public void setZopimKey(String zopimKey) {
		this.zopimKey = zopimKey;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setDisable_wishlist(String disable_wishlist) {
		this.disable_wishlist = disable_wishlist;
	}

	public void setGuest_login(String guest_login) {
		this.guest_login = guest_login;
	}

	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}

	public void setImageUrls(ArrayList<String> imageUrls) {
		this.imageUrls = imageUrls;
	}
}
