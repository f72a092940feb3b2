/*
 * Describes one custom product option: its id, name and type, a required flag kept as text, a
 * price, and the list of OptionVO choices under it.
 */
package com.fendano.FamilyShoppe.vos;

import java.util.ArrayList;

public class CustomOptionVO {
	String id;
	/**
	 * index has a setter but no getter in this class.
	 */
	String index;
	String name;
	String type;
	String is_required;
	/**
	 * Primitive double, so a price that was never set reads as 0.0 rather than null.
	 */
	double price;
	ArrayList<OptionVO> mOptionVOs;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIs_required() {
		return is_required;
	}

	public void setIs_required(String is_required) {
		this.is_required = is_required;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public ArrayList<OptionVO> getmOptionVOs() {
		return mOptionVOs;
	}

	public void setmOptionVOs(ArrayList<OptionVO> mOptionVOs) {
		this.mOptionVOs = mOptionVOs;
	}
}
