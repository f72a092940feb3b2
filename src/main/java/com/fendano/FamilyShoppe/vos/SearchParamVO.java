/*
 * Holds a search parameter string together with a product id and a SKU, each stored as given and
 * null until set.
 */
package com.fendano.FamilyShoppe.vos;

public class SearchParamVO {
	String param;
	String productId;
	String sku;

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}
}
