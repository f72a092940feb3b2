/*
 * Names the currency_mst table and its columns for currency names, symbols, base currency and
 * rate.
 */
package com.fendano.FamilyShoppe.comman.db.tabels;

public class Currency_Mst {

    public static final String TABLE_NAME = "currency_mst";
    public static final String CURRENCY_NAME = "currency_name";
    public static final String CURRENCY = "currency";
    public static final String BASE_CURRENCY = "base_currency";
    public static final String CURRENCY_RATE = "currency_rate";
    /**
     * The column "iso2_code" has the same spelling as Country_Mst.ISO_CODE2, so the two tables can
     * be matched on it.
     */
    public static final String ISOCODE2 = "iso2_code";
    public static final String CURRENCY_SYMBOL = "currency_symbol";

}
