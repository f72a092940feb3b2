/*
 * Holds an id and a title, both settable but with no getters here.
 */
package com.fendano.FamilyShoppe.vos;

public class HelpUsServe {
	String help_us_id;
	String title;

	public void setHelp_us_id(String help_us_id) {
		this.help_us_id = help_us_id;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
