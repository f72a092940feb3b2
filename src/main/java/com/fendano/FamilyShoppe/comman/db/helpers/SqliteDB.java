/*
 * Wraps a DataBaseHelper bound to the bundled "Qesdemo.sqlite" file and exposes the opened
 * SQLiteDatabase through the public database field. Call open before insert or any direct use of
 * database, because that field stays null until open assigns it. close then shuts both the
 * database and the helper.
 */
package com.fendano.FamilyShoppe.comman.db.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SqliteDB {

    public SQLiteDatabase database;
    private DataBaseHelper helper;

    public SqliteDB(Context context) {
        /* 
         * Constructor For Database Connection
         */
        helper = new DataBaseHelper(context, "Qesdemo.sqlite", context.getPackageName());
    }

    public void close() {
        /* 
         * Method for Closing Database Connection
         */
        database.close();
        helper.close();
    }

    public void insert(String[] row_names, String[] values, String table_name) {
        ContentValues content = new ContentValues();
        // row_names and values are paired by index, so values needs at least as many entries as
        // row_names.
        for (int i = 0; i < row_names.length; i++)
            content.put(row_names[i], values[i]);
        database.insert(table_name, null, content);
    }

    public void open() {
        helper.createDataBase();
        try {
            database = helper.openDataBase();
        } catch (SQLException e) {
            throw e;
        }
    }


}
