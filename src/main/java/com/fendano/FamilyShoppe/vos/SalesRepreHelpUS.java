/*
 * Bundles a list of SalesRepres and a list of HelpUsServe entries. Both are stored by reference
 * and have setters only.
 */
package com.fendano.FamilyShoppe.vos;

import java.util.ArrayList;

public class SalesRepreHelpUS {
	ArrayList<SalesRepres> salesRepreVo;
	ArrayList<HelpUsServe> helpUsServeVo;

	public void setSalesRepreVo(ArrayList<SalesRepres> salesRepreVo) {
		this.salesRepreVo = salesRepreVo;
	}

	public void setHelpUsServeVo(ArrayList<HelpUsServe> helpUsServeVo) {
		this.helpUsServeVo = helpUsServeVo;
	}
}
