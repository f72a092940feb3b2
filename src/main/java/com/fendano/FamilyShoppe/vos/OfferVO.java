/*
 * Declares a type with no fields or methods, so its instances carry no data.
 */
package com.fendano.FamilyShoppe.vos;

public class OfferVO {
}
