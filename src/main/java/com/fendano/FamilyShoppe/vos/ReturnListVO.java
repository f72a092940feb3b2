/*
 * Holds one return request: return, order and product ids, request date and status as readable
 * strings. It also holds a message and a status flag that have setters only.
 */
package com.fendano.FamilyShoppe.vos;

public class ReturnListVO {
	String return_id;
	String order_id;
	String product_id;
	String request_date;
	String status;
	String msg;
	boolean mABooleanStatus;

	public String getReturn_id() {
		return return_id;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getRequest_date() {
		return request_date;
	}

	/**
	 * status is free text. The boolean mABooleanStatus is a separate field, and setting one does
	 * not change the other.
	 */
	public String getStatus() {
		return status;
	}

	public void setReturn_id(String return_id) {
		this.return_id = return_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setRequest_date(String request_date) {
		this.request_date = request_date;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setmABooleanStatus(boolean mABooleanStatus) {
		this.mABooleanStatus = mABooleanStatus;
	}
}
