/*
 * Holds one selectable value inside a custom option: name, value and type, a price as a double
 * that defaults to 0.0, and a selected flag that starts false.
 */
package com.fendano.FamilyShoppe.vos;

public class OptionVO {
	String name;
	String value;
	String type;
	double price;
	boolean selected;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setType(String type) {
		this.type = type;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
