package com.fendano.FamilyShoppe.comman.db.helpers;

import android.content.Context;
import android.database.Cursor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderData;
import com.fendano.FamilyShoppe.vos.ProductVO;
import com.fendano.FamilyShoppe.vos.UserDetailsVO;

import java.util.ArrayList;

public class DBService {

    private SqliteDB sqliteDB;

    public int deleteSingleAddress(Context mcontext, String id) {
        sqliteDB = new SqliteDB(mcontext);
        int i = -1;
        try {
            sqliteDB.open();
            i = sqliteDB.database.delete("address_mst", "address_id = ?",
                    new String[]{String.valueOf(id)});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqliteDB != null) {
                try {
                    sqliteDB.close();
                } catch (Exception e) {
                    sqliteDB = null;
                }
            }
        }
        return i;
    }



    public int deleteSingleCartItem(Context mcontext, String uid, String supplierId, String productId, String itemId) {
        sqliteDB = new SqliteDB(mcontext);
        int i = -1;
        try {
            sqliteDB.open();
            i = sqliteDB.database.delete("cart_mst", "uid = ? AND supplier_id = ? AND product_id = ? AND item_id = ?",
                    new String[]{String.valueOf(uid), String.valueOf(supplierId), String.valueOf(productId), String.valueOf(itemId)});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqliteDB != null) {
                try {
                    sqliteDB.close();
                } catch (Exception e) {
                    sqliteDB = null;
                }
            }
        }
        return i;
    }

    public int deleteSingleItem(Context mcontext, GetOrderData.ProductList productList) {
        sqliteDB = new SqliteDB(mcontext);
        int i = -1;
        try {
            sqliteDB.open();
            i = sqliteDB.database.delete("orderlist_item_mst", "product_id = ?",
                    new String[]{productList.getProductid()});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqliteDB != null) {
                try {
                    sqliteDB.close();
                } catch (Exception e) {
                    sqliteDB = null;
                }
            }
        }
        return i;
    }

    public int deleteSingleOrderItem(Context mcontext, ProductVO productVO) {
        sqliteDB = new SqliteDB(mcontext);
        int i = -1;
        try {
            sqliteDB.open();
            i = sqliteDB.database.delete("orderlist_item_mst", "product_id = ?",
                    new String[]{productVO.getProduct_id()});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqliteDB != null) {
                try {
                    sqliteDB.close();
                } catch (Exception e) {
                    sqliteDB = null;
                }
            }
        }
        return i;
    }

    public int deleteSingleSearchItem(Context mcontext, String params) {
        sqliteDB = new SqliteDB(mcontext);
        int i = -1;
        try {
            sqliteDB.open();
            i = sqliteDB.database.delete("search_mst", "params = ?", new String[]{params});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqliteDB != null) {
                try {
                    sqliteDB.close();
                } catch (Exception e) {
                    sqliteDB = null;
                }
            }
        }
        return i;
    }

    public ArrayList<UserDetailsVO> getAddressData(Context mcontext) {
        sqliteDB = new SqliteDB(mcontext);
        ArrayList<UserDetailsVO> userDetailsVOArrayList = new ArrayList<UserDetailsVO>();
        Cursor cursor = null;
        try {
            sqliteDB.open();
            cursor = sqliteDB.database.rawQuery("Select * from address_mst", null);
            cursor.moveToFirst();
            do {
                UserDetailsVO addressListVO = new UserDetailsVO();
                addressListVO.setRaw_id(cursor.getInt(cursor.getColumnIndex("id")));
                addressListVO.setQes_app_user_id(cursor.getString(cursor.getColumnIndex("user_id")));
                addressListVO.setApp_user_firstname(cursor.getString(cursor.getColumnIndex("first_name")));
                addressListVO.setApp_user_lastname(cursor.getString(cursor.getColumnIndex("last_name")));
                addressListVO.setApp_user_mobileno(cursor.getString(cursor.getColumnIndex("mobile_number")));
                addressListVO.setApp_user_contactno(cursor.getString(cursor.getColumnIndex("contact_number")));
                addressListVO.setApp_user_address1(cursor.getString(cursor.getColumnIndex("address_line_one")));
                addressListVO.setApp_user_address2(cursor.getString(cursor.getColumnIndex("address_line_two")));
                addressListVO.setCountry_name(cursor.getString(cursor.getColumnIndex("country_name")));
                addressListVO.setApp_user_state_name(cursor.getString(cursor.getColumnIndex("state_name")));
                addressListVO.setApp_user_city_id(cursor.getString(cursor.getColumnIndex("city_name")));
                addressListVO.setApp_user_zip_id(cursor.getString(cursor.getColumnIndex("zipcode")));
                addressListVO.setApp_user_company_name(cursor.getString(cursor.getColumnIndex("company_name")));
                addressListVO.setApp_user_country_id(cursor.getString(cursor.getColumnIndex("country_id")));
                addressListVO.setCountry_code(cursor.getString(cursor.getColumnIndex("country_id")));
                addressListVO.setApp_user_state_id(cursor.getString(cursor.getColumnIndex("region_id")));
                addressListVO.setAddress_id(cursor.getString(cursor.getColumnIndex("address_id")));
                addressListVO.setIs_default(cursor.getString(cursor.getColumnIndex("is_default")));
                userDetailsVOArrayList.add(addressListVO);
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqliteDB != null) {
                try {
                    if (cursor != null)
                        cursor.close();
                    sqliteDB.close();
                    sqliteDB = null;
                } catch (Exception e) {
                    sqliteDB = null;
                }
            }
        }
        return userDetailsVOArrayList;
    }

    public int getAddressRawId(Context mcontext){
        sqliteDB = new SqliteDB(mcontext);
        int address_id = 0;
        Cursor cursor = null;
        try {
            sqliteDB.open();
            cursor = sqliteDB.database.rawQuery("Select * from address_mst limit 1", null);
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                address_id = cursor.getInt(cursor.getColumnIndex("address_id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqliteDB != null) {
                try {
                    if (cursor != null)
                        cursor.close();
                    sqliteDB.close();
                    sqliteDB = null;
                } catch (Exception e) {
                    sqliteDB = null;
                }
            }
        }

        return address_id;
    }

}
