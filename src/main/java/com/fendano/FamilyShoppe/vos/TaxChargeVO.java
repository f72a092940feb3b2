/*
 * Adds a tax amount, a shipment charge and a shipment method name to ProductDetailVO. They are
 * exposed through plain accessors whose m-prefixed names differ from the field names.
 */
package com.fendano.FamilyShoppe.vos;

public class TaxChargeVO extends ProductDetailVO {

	public double getmShipment() {
		return shipment;
	}

	public double getmTax() {
		return tax;
	}


	double tax;
	double shipment;
	String shipmentMethod;
	
	
	public String getShipmentMethod() {
		return shipmentMethod;
	}

	public void setShipmentMethod(String shippmentMethod) {
		this.shipmentMethod = shippmentMethod;
	}

	public void setmShipment(double shipment) {
		this.shipment = shipment;
	}

	public void setmTax(double tax) {
		this.tax = tax;
	}
}
