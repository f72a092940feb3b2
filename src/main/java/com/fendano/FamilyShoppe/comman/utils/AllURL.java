/*
 * Holds the server addresses and endpoint file names. The two base addresses come from system
 * properties and fall back to the local defaults shown when a property is unset.
 */
package com.fendano.FamilyShoppe.comman.utils;

public class AllURL {
    public static String BASE_URL = System.getProperty("familyshoppe.base_url", "http://127.0.0.1:8080/api/"),
            COMING_SOON_URL = System.getProperty("familyshoppe.coming_soon_url", "http://127.0.0.1:8080/coming_soon.php");
    public static final String API_VERSION = "check_version.php", GET_INFO_METHOD = "get_info.php", ORDER_METHOD = "order.php",
            PAYMENT_METHOD_URL = "payment_method.php";
    /**
     * These are not final, so other code can reassign them, and both VERSION names start out equal
     * to their base endpoints.
     */
    public static String NEW_CRM1_URL = "", GET_INFO_METHOD_VERSION = GET_INFO_METHOD, ORDER_METHOD_VERSION = ORDER_METHOD;
}
