package com.fendano.FamilyShoppe.comman.db.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetSupplierData;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.vos.StoreAddressVO;

import java.util.ArrayList;

public class DBService {
    private SqliteDB sqliteDB;

    public ArrayList<StoreAddressVO> getStoreAddressData(Context context) {
        sqliteDB = new SqliteDB(context);
        ArrayList<StoreAddressVO> list = new ArrayList();
        Cursor cursor = null;
        try {
            sqliteDB.open();
            cursor = sqliteDB.database.rawQuery("Select * from storeaddress_mst", null);
            cursor.moveToFirst();
            do {
                StoreAddressVO storeAddress = new StoreAddressVO();
                storeAddress.setPickup_id(cursor.getString(cursor.getColumnIndex("pickup_id")));
                storeAddress.setStore_name(cursor.getString(cursor.getColumnIndex("store_name")));
                storeAddress.setStreet(cursor.getString(cursor.getColumnIndex("street")));
                storeAddress.setRegion_id(cursor.getString(cursor.getColumnIndex("region_id")));
                storeAddress.setCountry_id(cursor.getString(cursor.getColumnIndex("country_id")));
                storeAddress.setCity(cursor.getString(cursor.getColumnIndex("city")));
                storeAddress.setPostcode(cursor.getString(cursor.getColumnIndex("postcode")));
                storeAddress.setTelephone(cursor.getString(cursor.getColumnIndex("telephone")));
                storeAddress.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                storeAddress.setCountry_name(cursor.getString(cursor.getColumnIndex("country_name")));
                storeAddress.setRegion_name(cursor.getString(cursor.getColumnIndex("region_name")));
                storeAddress.setLattitude(cursor.getString(cursor.getColumnIndex("lattitude")));
                storeAddress.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                storeAddress.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
                list.add(storeAddress);
            } while (cursor.moveToNext());
            return list;

        } catch (Exception e) {
            e.printStackTrace();
            return list;
        } finally {
            if (sqliteDB != null) {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                    sqliteDB.close();
                    sqliteDB = null;
                } catch (Exception closeException) {
                    sqliteDB = null;
                }
            }
        }
    }

    public ArrayList<StoreAddressVO> getStoreSingleAddressData(Context context, int pickupId) {
        sqliteDB = new SqliteDB(context);
        ArrayList<StoreAddressVO> list = new ArrayList();
        Cursor cursor = null;
        try {
            sqliteDB.open();
            Utility.debugger("Android store add..." + "Select * from storeaddress_mst where pickup_id = " + pickupId);
            cursor = sqliteDB.database.rawQuery("Select * from storeaddress_mst where pickup_id = " + pickupId, null);
            cursor.moveToFirst();
            do {
                StoreAddressVO storeAddress = new StoreAddressVO();
                storeAddress.setRaw_id(cursor.getInt(cursor.getColumnIndex("pickup_id")));
                storeAddress.setPickup_id(cursor.getString(cursor.getColumnIndex("pickup_id")));
                storeAddress.setTelephone(cursor.getString(cursor.getColumnIndex("telephone")));
                storeAddress.setStreet(cursor.getString(cursor.getColumnIndex("street")));
                storeAddress.setCity(cursor.getString(cursor.getColumnIndex("city")));
                storeAddress.setRegion_name(cursor.getString(cursor.getColumnIndex("region_name")));
                storeAddress.setCountry_name(cursor.getString(cursor.getColumnIndex("country_name")));
                storeAddress.setCountry_id(cursor.getString(cursor.getColumnIndex("country_id")));
                storeAddress.setRegion_id(cursor.getString(cursor.getColumnIndex("region_id")));
                storeAddress.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                storeAddress.setStore_name(cursor.getString(cursor.getColumnIndex("store_name")));
                storeAddress.setPostcode(cursor.getString(cursor.getColumnIndex("postcode")));
                storeAddress.setLattitude(cursor.getString(cursor.getColumnIndex("lattitude")));
                storeAddress.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                storeAddress.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
                list.add(storeAddress);
            } while (cursor.moveToNext());
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        } finally {
            if (sqliteDB != null) {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                    sqliteDB.close();
                    sqliteDB = null;
                } catch (Exception closeException) {
                    sqliteDB = null;
                }
            }
        }
    }

    public ArrayList<GetSupplierData.SupplierList> getSupplierData(Context context) {
        sqliteDB = new SqliteDB(context);
        ArrayList<GetSupplierData.SupplierList> list = new ArrayList();
        Cursor cursor = null;
        try {
            sqliteDB.open();
            cursor = sqliteDB.database.rawQuery("Select * from supplierlist_item_mst order by store_name ASC", null);
            cursor.moveToFirst();
            do {
                GetSupplierData.SupplierList supplier = new GetSupplierData.SupplierList();
                supplier.setSupplier_id(cursor.getString(cursor.getColumnIndex("supplier_id")));
                supplier.setStore_name(cursor.getString(cursor.getColumnIndex("store_name")));
                supplier.setStore_image(cursor.getString(cursor.getColumnIndex("store_image")));
                supplier.setIs_approved(cursor.getString(cursor.getColumnIndex("is_approved")));
                supplier.setLogin_url(cursor.getString(cursor.getColumnIndex("login_url")));
                list.add(supplier);
            } while (cursor.moveToNext());
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        } finally {
            if (sqliteDB != null) {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                    sqliteDB.close();
                    sqliteDB = null;
                } catch (Exception closeException) {
                    sqliteDB = null;
                }
            }
        }
    }

    public String getSupplierImageURL(Context context, String supplierId) {
        sqliteDB = new SqliteDB(context);
        String imageUrl = "";
        Cursor cursor = null;
        try {
            sqliteDB.open();
            cursor = sqliteDB.database.rawQuery("Select store_image from supplierlist_item_mst where supplier_id = ?",
                    new String[]{String.valueOf(supplierId)});
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                imageUrl = cursor.getString(cursor.getColumnIndex("store_image"));
            }
            return imageUrl;
        } catch (Exception e) {
            e.printStackTrace();
            return imageUrl;

        } finally {
            if (sqliteDB != null) {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                    sqliteDB.close();
                    sqliteDB = null;
                } catch (Exception closeException) {
                    sqliteDB = null;
                }
            }
        }
    }

    public String getSupplierLoginUrl(Context context, String supplierId) {
        sqliteDB = new SqliteDB(context);
        Cursor cursor = null;
        String loginUrl = "";
        try {
            sqliteDB.open();
            cursor = sqliteDB.database.rawQuery("Select * from supplierlist_item_mst where supplier_id = ?",
                    new String[]{String.valueOf(supplierId)});
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                loginUrl = cursor.getString(cursor.getColumnIndex("login_url"));
            }
            return loginUrl;
        } catch (Exception e) {
            e.printStackTrace();
            return loginUrl;

        } finally {
            if (sqliteDB != null) {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                    sqliteDB.close();
                    sqliteDB = null;
                } catch (Exception closeException) {
                    sqliteDB = null;
                }
            }
        }
    }

    public int getTotalCartCount(Context context, String supplierId, String uid) {
        sqliteDB = new SqliteDB(context);
        ContentValues contentValues = new ContentValues();
        Cursor cursor = null;
        int count = -1;
        try {
            sqliteDB.open();
            cursor = sqliteDB.database.rawQuery("Select * from cart_mst where supplier_id = ? AND " + "uid" + " = ?",
                    new String[]{String.valueOf(supplierId), String.valueOf(uid)});
            if ((cursor != null) && (cursor.getCount() > 0)) {
                count = cursor.getCount();
            }
            return count;
        } catch (Exception e) {
            e.printStackTrace();
            return count;
        } finally {
            if (sqliteDB != null) {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                    sqliteDB.close();
                    sqliteDB = null;
                } catch (Exception closeException) {
                    sqliteDB = null;
                }
            }
        }
    }

    public int getWishListCount(Context context) {
        sqliteDB = new SqliteDB(context);
        Cursor cursor = null;
        try {
            sqliteDB.open();
            cursor = sqliteDB.database.rawQuery("Select count(*) COUNT from orderlist_item_mst", null);
            cursor.moveToFirst();
            int count = cursor.getInt(cursor.getColumnIndex("COUNT"));
            return count;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (sqliteDB != null) {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                    sqliteDB.close();
                    sqliteDB = null;
                } catch (Exception closeException) {
                    sqliteDB = null;
                }
            }
        }
    }
}
