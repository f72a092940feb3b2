/*
 * Holds one comment's author name, text and date as readable strings. It also holds a message and
 * a status flag that this class only lets callers set.
 */
package com.fendano.FamilyShoppe.vos;

public class CommentVO {
	String msg;
	String msg_name;
	String comment;
	String date;
	boolean mABooleanStatus;

	public String getMsg_name() {
		return msg_name;
	}

	public String getComment() {
		return comment;
	}

	public String getDate() {
		return date;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setMsg_name(String msg_name) {
		this.msg_name = msg_name;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setmABooleanStatus(boolean mABooleanStatus) {
		this.mABooleanStatus = mABooleanStatus;
	}
}
