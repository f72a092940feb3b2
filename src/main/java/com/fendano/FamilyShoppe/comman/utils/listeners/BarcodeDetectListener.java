/*
 * Callback that receives a detected barcode as a string.
 */
package com.fendano.FamilyShoppe.comman.utils.listeners;

public interface BarcodeDetectListener {
	public void onBarcodedetected(String barcodestring);
}
