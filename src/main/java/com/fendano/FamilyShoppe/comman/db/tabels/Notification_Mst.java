/*
 * Declares the notification_mst table, its columns and a ready-made select query. Because it is an
 * interface, the fields are implicitly public static final, and implementing classes can use them
 * unqualified.
 */
package com.fendano.FamilyShoppe.comman.db.tabels;

public interface Notification_Mst {

    public static final String TABLE_NAME = "notification_mst";
    public static final String NOTIFICATION_ID = "notification_id";
    public static final String USER_ID = "user_id";
    public static final String TITLE = "title";
    public static final String MESSAGE = "message";
    public static final String IS_READ = "is_read";
    public static final String CREATED_DATE = "created_date";
    public static final String SUPPLIER_ID = "supplier_id";
    public static final String LINK = "link";

    /**
     * Reads every row and column with no filter and no ORDER BY, so callers get rows in whatever
     * order SQLite returns them.
     */
    public static final String GET_NOTIFICATION = "Select * from notification_mst";

}
