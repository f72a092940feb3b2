/*
 * Defines a schema of seventeen SQLite tables as text and creates any that are missing whenever
 * the database is first created, upgraded or checked through checkAndModify. Callers build the
 * helper with a file name, then reach the database through createDataBase or openDataBase, both of
 * which go through SQLiteOpenHelper's cached writable connection. Every creation path ends in
 * onCreate, whose CREATE TABLE IF NOT EXISTS statements leave existing tables and their rows
 * untouched.
 */
package com.fendano.FamilyShoppe.comman.db.helpers;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Each entry is a table name followed by its column list, and onCreate turns it into a full
     * statement; for example the search_mst entry becomes CREATE TABLE IF NOT EXISTS search_mst
     * (...). Changing the columns of a table that already exists in a device's file has no effect
     * there, because the existing table is skipped.
     */
    private static final String[] TABLES = {
            "cart_mst (id INTEGER PRIMARY KEY AUTOINCREMENT, item_id TEXT, product_id TEXT, qty INTEGER, sku TEXT, name TEXT, price REAL, unit_price REAL, discount REAL, special_price REAL, is_configurable INTEGER, max_qty INTEGER, min_qty INTEGER, available_stock INTEGER, option_string TEXT, option_total REAL, image_url TEXT, uid TEXT, supplier_id TEXT, cart_status TEXT, cart_msg TEXT, upc TEXT, type_id TEXT, attribute_lbl TEXT, attribute_options TEXT, attribute_string TEXT, magento_id TEXT, selected_pack_id TEXT, package_details TEXT, selected_pack_price REAL)",
            "address_mst (id INTEGER PRIMARY KEY AUTOINCREMENT, address_id TEXT, user_id TEXT, first_name TEXT, last_name TEXT, mobile_number TEXT, contact_number TEXT, company_name TEXT, is_selected TEXT, address_line_one TEXT, address_line_two TEXT, iso_code_2 TEXT, region_id TEXT, country_id TEXT, country_name TEXT, city_name TEXT, state_name TEXT, zipcode TEXT, is_default TEXT)",
            "orderlist_item_mst (id INTEGER PRIMARY KEY AUTOINCREMENT, userid TEXT, product_id TEXT, sku_id TEXT, product_detail_type TEXT, product_name TEXT, supplier_id TEXT, image_path TEXT)",
            "product_mst (id INTEGER PRIMARY KEY AUTOINCREMENT, product_id TEXT, sku_id TEXT, product_detail_type TEXT, product_name TEXT, supplier_id TEXT, image_path TEXT)",
            "search_mst (id INTEGER PRIMARY KEY AUTOINCREMENT, params TEXT, supplier_id TEXT, product_id TEXT, sku TEXT, time_stamp INTEGER, UNIQUE (params, product_id, sku))",
            "notification_mst (id INTEGER PRIMARY KEY AUTOINCREMENT, notification_id TEXT, user_id TEXT, supplier_id TEXT, title TEXT, message TEXT, link TEXT, is_read TEXT, created_date TEXT)",
            "offline_mst (id INTEGER PRIMARY KEY AUTOINCREMENT, page_id TEXT, response_id TEXT, query_params TEXT, response TEXT, priority INTEGER)",
            "offline_home_mst (id INTEGER PRIMARY KEY AUTOINCREMENT, page_id TEXT, response_id TEXT, query_params TEXT, response TEXT, priority INTEGER)",
            "country_mst (country_id TEXT, iso2_code TEXT, iso3_code TEXT, name TEXT)",
            "currency_mst (currency TEXT, currency_name TEXT, currency_rate TEXT, currency_symbol TEXT, base_currency TEXT, iso2_code TEXT)",
            "phonecode_mst (id TEXT, phone_code TEXT, code TEXT, code3 TEXT, name TEXT)",
            "homecategory_mst (id INTEGER PRIMARY KEY AUTOINCREMENT, supplier_id TEXT, param_json TEXT)",
            "coupan_mst (id INTEGER PRIMARY KEY AUTOINCREMENT, supplier_id TEXT, param_json TEXT)",
            "paymenttype_mst (id INTEGER PRIMARY KEY AUTOINCREMENT, supplier_id TEXT, param_json TEXT)",
            "storeaddress_mst (pickup_id TEXT, store_name TEXT, street TEXT, city TEXT, region_id TEXT, region_name TEXT, country_id TEXT, country_name TEXT, postcode TEXT, email TEXT, telephone TEXT, lattitude TEXT, longitude TEXT, distance TEXT)",
            "supplierlist_item_mst (supplier_id TEXT, store_name TEXT, store_image TEXT, is_approved TEXT, cart_url TEXT, login_url TEXT)",
            "state_mst (state_id TEXT, country_id TEXT, name TEXT, status TEXT, code TEXT)"};

    public DataBaseHelper(Context context, String name, String packageName) {
        // The null factory selects the default cursor factory. Version 1 means a new file gets
        // onCreate, and an existing file already at version 1 gets neither onCreate nor onUpgrade.
        super(context, name, null, 1);
    }

    /* Creates the database with every table on the first open */
    public void createDataBase() {
        getWritableDatabase();
    }

    public SQLiteDatabase openDataBase() throws SQLException {
        // getWritableDatabase opens or creates the file, running onCreate for a new one. It throws
        // SQLiteException, a subclass of the declared SQLException, if the file cannot be opened
        // for writing.
        return getWritableDatabase();
    }

    /* Adds the tables an older copy of the database lacks; existing rows stay */
    public void checkAndModify() {
        // getWritableDatabase may already have run onCreate for a new file; running it again is
        // harmless because every statement is IF NOT EXISTS, and it is this call that adds missing
        // tables to a file already at version 1.
        onCreate(getWritableDatabase());
        // Any SQLiteDatabase obtained earlier from this helper is closed as well; openDataBase
        // reopens it.
        close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables are created in array order; none refers to another, so the order does not matter.
        for (String table : TABLES)
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No table is dropped or altered, so an upgrade keeps all data and only adds tables
        // missing from the file.
        onCreate(db);
    }
}
