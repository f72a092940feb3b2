/*
 * Mutable value object describing one purchasable package: its prices, quantity limits,
 * identifiers, stock figures and attribute maps, each set and read through plain accessors with no
 * validation. Identity rests on packageID alone, so equals and hashCode treat two instances with
 * the same ID as one key in hash-based collections even when their prices or stock differ.
 * PaymentRequestVO reads the first package of a product and looks its attributeMap up by attribute
 * key to fill the order's attribute values.
 */
package com.fendano.FamilyShoppe.vos;

import java.util.ArrayList;
import java.util.HashMap;

public class PackageVO {

	String packageID;
	String packageName;
	double packagePrice;
	double specialPrice;
	double groupPrice;
	double discount;
	/**
	 * The quantity limits exist twice: minimumQty and maximumQty hold text, while minimumQuantity
	 * and maximumQuantity below hold ints. Each pair has its own accessors, and setting one never
	 * updates the other.
	 */
	String minimumQty;
	String maximumQty;
	double price;
	String sku;

	String upc;
	/**
	 * Starts out null. addAttribute writes into it, so it must be supplied through setAttributeMap
	 * first, and PaymentRequestVO reads each entry's id by attribute key.
	 */
	HashMap<String, SubAttributeVO> attributeMap;
	String attributeId;
	int availableStock;
	int maximumQuantity;
	int minimumQuantity;
	String productId;
	HashMap<String, HashMap<String, SubAttributeVO>> subAttributesMap;
	OfferVO offerVO;
	String purchaseTypeId;
	String subProductId;
	String type;
	String uniqueID;
	int stockStatus;
	int packageQty;
	public void setPackageQty(int packageQty) {
		this.packageQty = packageQty;
	}

	private ArrayList<String> imageUrls;
	public ArrayList<String> getImageUrls() {
		return imageUrls;
	}

	public void setImageUrls(ArrayList<String> imageUrls) {
		this.imageUrls = imageUrls;
	}
	String packageDetailJSON;


	public int getPackageQty() {
		return packageQty;
	}

	public double getPackagePrice() {
		return packagePrice;
	}

	public void setPackagePrice(double packagePrice) {
		this.packagePrice = packagePrice;
	}

	/**
	 * The accessors are spelled getPackageDetialJSON and setPackageDetialJSON while the field is
	 * packageDetailJSON, so callers must use the accessor spelling as it stands.
	 */
	public String getPackageDetialJSON() {
		return packageDetailJSON;
	}

	public void setPackageDetialJSON(String packageDetailJSON) {
		this.packageDetailJSON = packageDetailJSON;
	}


	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public double getSpecialPrice() {
		return specialPrice;
	}

	public void setSpecialPrice(double specialPrice) {
		this.specialPrice = specialPrice;
	}

	public int getStockStatus() {
		return stockStatus;
	}

	public void setStockStatus(int stockStatus) {
		this.stockStatus = stockStatus;
	}

	public String getUniqueID() {
		return uniqueID;
	}

	public void setUniqueID(String uniqueID) {
		this.uniqueID = uniqueID;
	}

	public String getSubProductId() {
		return subProductId;
	}

	public void setSubProductId(String subProductId) {
		this.subProductId = subProductId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPurchaseTypeId() {
		return purchaseTypeId;
	}

	public void setPurchaseTypeId(String purchaseTypeId) {
		this.purchaseTypeId = purchaseTypeId;
	}

	public OfferVO getOfferVO() {
		return offerVO;
	}

	public void setOfferVO(OfferVO offerVO) {
		this.offerVO = offerVO;
	}

	public double getGroupPrice() {
		return groupPrice;
	}

	public void setGroupPrice(double groupPrice) {
		this.groupPrice = groupPrice;
	}

	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public HashMap<String, HashMap<String, SubAttributeVO>> getSubAttributesMap() {
		return subAttributesMap;
	}

	public void setSubAttributesMap(
			HashMap<String, HashMap<String, SubAttributeVO>> subAttributesMap) {
		this.subAttributesMap = subAttributesMap;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getPackageID() {
		return packageID;
	}

	public HashMap<String, SubAttributeVO> getAttributeMap() {
		return attributeMap;
	}

	public void setAttributeMap(
			HashMap<String, SubAttributeVO> attributeMap) {
		this.attributeMap = attributeMap;
	}

	public String getAttributeId() {
		return attributeId;
	}

	public void setAttributeId(String attributeId) {
		this.attributeId = attributeId;
	}

	/**
	 * Puts into the existing attributeMap without creating one, so it throws NullPointerException
	 * until setAttributeMap has been called. A repeated attributeId replaces the earlier entry.
	 */
	public void addAttribute(String attributeId, SubAttributeVO attributeObj) {
		attributeMap.put(attributeId, attributeObj);
	}

	public int getAvailableStock() {
		return availableStock;
	}

	public void setAvailableStock(int availableStock) {
		this.availableStock = availableStock;
	}

	public int getMaximumQuantity() {
		return maximumQuantity;
	}

	public void setMaximumQuantity(int maximumQuantity) {
		this.maximumQuantity = maximumQuantity;
	}

	public int getMinimumQuantity() {
		return minimumQuantity;
	}

	public void setMinimumQuantity(int minimumQuantity) {
		this.minimumQuantity = minimumQuantity;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getMinimumQty() {
		return minimumQty;
	}

	public void setMinimumQty(String minimumQty) {
		this.minimumQty = minimumQty;
	}

	public String getMaximumQty() {
		return maximumQty;
	}

	public void setMaximumQty(String maximumQty) {
		this.maximumQty = maximumQty;
	}

	public void setPackageID(String packageID) {
		this.packageID = packageID;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getUpc() {
		return upc;
	}

	public void setUpc(String upc) {
		this.upc = upc;
	}

	/**
	 * Equal only when both objects are of exactly the same class and share a packageID, with two
	 * null IDs counting as equal. Every other field, prices included, is ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if ((obj == null) || (obj.getClass() != this.getClass()))
			return false;
		PackageVO test = (PackageVO) obj;

		return packageID != null ? packageID.equals(test.packageID) : test.packageID == null;
	}

	@Override
	public int hashCode() {
		// Mirrors equals by hashing packageID alone, giving 0 when it is null, so equal packages
		// always share a hash.
		int hash = 0;
		if (packageID != null) {
			hash += packageID.hashCode();
		}
		return hash;
	}
}
