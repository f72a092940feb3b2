/*
 * Holds a language file's URL and file name. It also holds a message and a status flag that can be
 * set but not read back through this class.
 */
package com.fendano.FamilyShoppe.vos;

public class LanguageVO {
	String langurl;
	String langfilename;
	String msg;
	boolean status;

	public String getLangurl() {
		return langurl;
	}

	public void setLangurl(String langurl) {
		this.langurl = langurl;
	}

	public String getLangfilename() {
		return langfilename;
	}

	public void setLangfilename(String langfilename) {
		this.langfilename = langfilename;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
