/*
 * Names the paymenttype_mst table, whose rows keep a param_json string next to an id and
 * supplier_id.
 */
package com.fendano.FamilyShoppe.comman.db.tabels;

public class PaymentTypeMst {

    public static final String TABLE_NAME = "paymenttype_mst";
    public static final String ID = "id";
    public static final String PARAM_JSON = "param_json";
    public static final String SUPPLIER_ID = "supplier_id";

}
