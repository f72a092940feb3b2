/*
 * Holds a parsed supplier list response: data wraps one list of SupplierList entries, and each
 * entry carries a supplier's id, store name, store image, approval flag and login URL as strings.
 * Unlike the state holder, entries have setters, so code can change them after they are filled.
 */
package com.fendano.FamilyShoppe.comman.services.gsonvo;

import java.util.ArrayList;

public class GetSupplierData {
    public GetSupplier data;

    public GetSupplier getData() { return data; }

    public static class GetSupplier {
        /**
         * Starts null, so callers must check it before iterating, even when data itself is set.
         */
        public ArrayList<SupplierList> supplier;

        public ArrayList<SupplierList> getSupplier() { return supplier; }
    }

    public static class SupplierList {
        public String supplier_id = "";
        public String store_name = "";
        public String store_image = "";
        public String is_approved = "";
        public String login_url = "";

        public String getSupplier_id() { return supplier_id; }
        public void setSupplier_id(String supplier_id) { this.supplier_id = supplier_id; }
        public String getStore_name() { return store_name; }
        public void setStore_name(String store_name) { this.store_name = store_name; }
        public String getStore_image() { return store_image; }
        public void setStore_image(String store_image) { this.store_image = store_image; }
        public String getIs_approved() { return is_approved; }
        public void setIs_approved(String is_approved) { this.is_approved = is_approved; }
        public String getLogin_url() { return login_url; }
        public void setLogin_url(String login_url) { this.login_url = login_url; }
    }
}
