/*
 * Checks the schema SqliteDB opens against the column-name constants of the comman/db/tabels
 * classes, and that DataBaseHelper.checkAndModify leaves existing rows in place. The first test
 * reads each table class's public static fields by reflection, writes "7" into every named column
 * and reads each value back. The second test writes a cart row, runs checkAndModify and reads that
 * row again.
 */
package com.fendano.FamilyShoppe.comman.db.helpers;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import com.fendano.FamilyShoppe.comman.db.tabels.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SqliteDBTest {

    /**
     * Only the classes listed here are checked.
     */
    private static final Class<?>[] TABLES = {AddressMst.class, CartItemMst.class, Country_Mst.class, CoupanTypeMst.class,
            Currency_Mst.class, HomeCategoryMst.class, Notification_Mst.class, OfflineCategoryMst.class, OfflineMst.class,
            OfflineMst_Home.class, Orderlist_Item_Mst.class, PaymentTypeMst.class, Phonecode_Mst.class, ProductListMst.class,
            Search_Mst.class, State_Mst.class, StoreAddressMst.class, Supplierlist_Item_Mst.class};

    private final Context context = RuntimeEnvironment.getApplication();

    /* every table the code names takes and gives back a row under the column names of comman/db/tabels */
    @Test
    public void everyTableKeepsARowUnderTheCodesColumnNames() throws Exception {
        SqliteDB db = new SqliteDB(context);
        db.open();
        for (Class<?> table : TABLES) {
            String name = null;
            ContentValues row = new ContentValues();
            // Every public field is read as a static String. The TABLE_NAME field gives the table
            // name, ID is left for the database to fill, and values containing a space are skipped
            // because they are not single column names.
            for (Field f : table.getFields()) {
                String value = (String) f.get(null);
                if (f.getName().startsWith("TABLE_NAME")) name = value;
                else if (!f.getName().equals("ID") && !value.contains(" ")) row.put(value, "7");
            }
            // Emptying the table first means the query below reads back this row.
            db.database.delete(name, null, null);
            // insert returns -1 on failure, for example when a constant names a column the table
            // lacks.
            assertEquals(name, true, db.database.insert(name, null, row) != -1);
            Cursor c = db.database.query(name, null, null, null, null, null, null);
            c.moveToFirst();
            for (String column : row.keySet())
                assertEquals(name + "." + column, "7", c.getString(c.getColumnIndexOrThrow(column)));
            c.close();
        }
        db.close();
    }

    @Test
    public void checkAndModifyKeepsTheRowsOfAnExistingDatabase() {
        SqliteDB db = new SqliteDB(context);
        db.open();
        db.insert(new String[]{CartItemMst.PRODUCT_ID, CartItemMst.QTY}, new String[]{"12", "3"}, CartItemMst.TABLE_NAME);
        db.close();

        // Runs checkAndModify on Qesdemo.sqlite for this package. The qty 3 read afterwards shows
        // the row written through SqliteDB survived.
        new DataBaseHelper(context, "Qesdemo.sqlite", context.getPackageName()).checkAndModify();

        db.open();
        Cursor c = db.database.rawQuery("SELECT qty FROM cart_mst WHERE product_id = '12'", null);
        c.moveToFirst();
        assertEquals(3, c.getInt(0));
        c.close();
        db.close();
    }
}
