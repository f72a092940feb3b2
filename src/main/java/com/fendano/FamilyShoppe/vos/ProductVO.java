/*
 * Holds a product's ids, SKU, name, image and detail type as readable strings. It also holds a UPC
 * and an availability flag, which are set-only here.
 */
package com.fendano.FamilyShoppe.vos;

public class ProductVO {
	String product_id;
	String supplier_id;
	String sku;
	String name;
	String image;
	String productdetailtype;
	String upc;
	/**
	 * Primitive boolean, so a product whose setIsAvailable was never called reads false. The
	 * setter uses the is-prefixed name, and this class has no getter for the field.
	 */
	boolean isAvailable;

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getSupplier_id() {
		return supplier_id;
	}

	public void setSupplier_id(String supplier_id) {
		this.supplier_id = supplier_id;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getProductdetailtype() {
		return productdetailtype;
	}

	public void setProductdetailtype(String productdetailtype) {
		this.productdetailtype = productdetailtype;
	}

	public void setUpc(String upc) {
		this.upc = upc;
	}

	public void setIsAvailable(boolean isAvailable) {
		this.isAvailable = isAvailable;
	}
}
