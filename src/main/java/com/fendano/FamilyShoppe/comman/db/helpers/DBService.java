package com.fendano.FamilyShoppe.comman.db.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;

import java.util.ArrayList;

public class DBService {


    private static final String LABEL = "label";

    private static final String PRICE = "price";
    public static final String PARAM_CATEGORY_ID = "category_id";
    public static final String PARAM_CATEGORY_NAME = "category_name";

    public static final String PARAM_CART_MSG = "msg";
    public static final String PARAM_CART_STATUS = "status";

    private static final String VALUE = "value";

    private static final String PARAM_COUPANS = "coupons";
    private static final String PARAM_COUPAN_CODE = "coupon_code";
    private static final String PARAM_HIDDEN_COUPAN_CODE = "hidden_coupon_code";

    private static final String INFO = "info";
    private static final String OTP = "otp_verification_cod";
    private String mStringSupplierId = "";
    SharedPreferences preferences;
    private SqliteDB sqliteDB;

    public int addOrUpdateMultipleItemToCart(Context context, ArrayList<ProductDetailVO> listProdVos) {

        Utility.debugger("Android add cart called...");
        int id = -1;
        if(listProdVos != null && listProdVos.size()>0) {
            try {
                sqliteDB = new SqliteDB(context);
                sqliteDB.open();
                sqliteDB.database.beginTransaction();

                for (ProductDetailVO productsVO : listProdVos) {
                    Utility.debugger("Android magento all id..." + productsVO.getMagentoId());
                    ContentValues values = new ContentValues();

                    values.put("price", productsVO.getEachPrice());
                    values.put("image_url", productsVO.getImage());
                    values.put("is_configurable", productsVO.isConfigurable());
                    values.put("name", productsVO.getProduct_name());
                    values.put("cart_status", productsVO.getCart_status());
                    values.put("cart_msg", productsVO.getCart_msg());
                    values.put("package_details", productsVO.getPackageDetails());
                    values.put("qty", productsVO.getSelectedQuantity());

                    values.put("selected_pack_id", productsVO.getSelectedPakageId());
                    values.put("sku", productsVO.getSku());
                    values.put("product_id", productsVO.getProductId());
                    values.put("type_id", productsVO.getTypeId());
                    values.put("image_url", productsVO.getImage());

                    values.put("supplier_id", productsVO.getSupplierId());

                    values.put("uid", productsVO.getUid());
                    values.put("upc", productsVO.getUpcNumber());

                    if (!productsVO.getMagentoId().equalsIgnoreCase("")) {
                        values.put("magento_id", productsVO.getMagentoId());
                    } else {
                        values.put("magento_id", productsVO.getProductId());
                    }

                    values.put("price", productsVO.getSelectedPackagePrice());
                    values.put("discount", productsVO.getDiscount());
                    values.put("special_price", productsVO.getSpecialPrice());
                    values.put("max_qty", productsVO.getMaximumQty());

                    values.put("available_stock", productsVO.getAvailableStock());
                    values.put("item_id", productsVO.getItemId());
                    values.put("type_id", productsVO.getTypeId());
                    values.put("option_total", productsVO.getCustonoptionPrice());

                    values.put("option_string", productsVO.getOptionstring());

                    if (productsVO.isConfigurable()) {
                        values.put("attribute_lbl", productsVO.getAttributeLableJSON());
                        values.put("attribute_options", productsVO.getAttributeOptionJSON());
                    } else {
                        values.put("attribute_lbl", productsVO.getAttributeLableJSON());
                        values.put("attribute_options", "");
                    }

                    values.put("attribute_string", productsVO.getAttribute_string());
                    try {
                        id = (int) sqliteDB.database.insert("cart_mst", null, values);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                sqliteDB.database.setTransactionSuccessful();

            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                try {
                    sqliteDB.database.endTransaction();
                    sqliteDB.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return id;
    }

    public int addOrUpdateSingleItemToCart(Context context, ProductDetailVO productsVO, boolean isOnlyAddBtnTap) {

        int id = -1;
        sqliteDB = new SqliteDB(context);

        ContentValues values = new ContentValues();
        Cursor cursor = null;
        try {
            sqliteDB.open();

            cursor = sqliteDB.database.rawQuery("Select * from cart_mst where product_id = ? AND selected_pack_id = ? AND supplier_id = ? AND uid = ?", new String[]{String.valueOf(productsVO.getProductId()), String.valueOf(productsVO.getSelectedPakageId()), String.valueOf(Tags.SUPPLIER_ID), String.valueOf(productsVO.getUid())});
            Utility.debugger("Android add cart..." + "Select * from cart_mst where product_id = '" + productsVO.getProductId() + "' AND selected_pack_id = '" + productsVO.getSelectedPakageId() + "' AND supplier_id = '" + Tags.SUPPLIER_ID  + "' AND uid = '" + productsVO.getUid() +  "'");
            if (cursor != null && cursor.getCount() > 0) {
                values.put("upc", productsVO.getUpcNumber());
                values.put("sku", productsVO.getSku());
                values.put("uid", productsVO.getUid());
                values.put("supplier_id", Tags.SUPPLIER_ID);
                values.put("name", productsVO.getProduct_name());
                values.put("cart_status", productsVO.getCart_status());
                values.put("cart_msg", productsVO.getCart_msg());

                values.put("image_url", productsVO.getImage());
                values.put("price", productsVO.getEachPrice());

                values.put("min_qty", productsVO.getMinimumQty());
                values.put("max_qty", productsVO.getMaximumQty());
                values.put("is_configurable", productsVO.isConfigurable());
                values.put("package_details", productsVO.getPackageDetails());

                values.put("magento_id", productsVO.getMagentoId());
                values.put("option_total", productsVO.getCustonoptionPrice());
                values.put("option_string", productsVO.getOptionstring());
                values.put("attribute_string", productsVO.getAttribute_string());
                int min_qty = 1;
                try {
                    min_qty = Integer.parseInt(productsVO.getMinimumQty());
                } catch (Exception e) {
                    e.printStackTrace();
                    min_qty = 1;
                }

                if (productsVO.getSelectedQuantity() < min_qty) {
                    productsVO.setSelectedQuantity(min_qty);
                }

                values.put("qty", productsVO.getSelectedQuantity());
                values.put("selected_pack_id", productsVO.getSelectedPakageId());
                values.put("product_id", productsVO.getProductId());
                values.put("type_id", productsVO.getTypeId());
                values.put("available_stock", productsVO.getAvailableStock());
                values.put("discount", productsVO.getDiscount());
                values.put("special_price", productsVO.getSpecialPrice());
                if (productsVO.isConfigurable()) {
                    values.put("attribute_lbl", productsVO.getAttributeLableJSON());
                    values.put("attribute_options", productsVO.getAttributeOptionJSON());
                } else {
                    values.put("attribute_lbl", productsVO.getAttributeLableJSON());
                    values.put("attribute_options", "");
                }

                sqliteDB.database.execSQL("UPDATE cart_mst SET qty = qty + " + productsVO.getSelectedQuantity() + " WHERE product_id = ? AND selected_pack_id = ? AND supplier_id = ? AND uid = ?", new Object[]{String.valueOf(productsVO.getProductId()), String.valueOf(productsVO.getSelectedPakageId()), String.valueOf(Tags.SUPPLIER_ID), String.valueOf(productsVO.getUid())});
                id = 1;
            } else {
                values.put("upc", productsVO.getUpcNumber());
                values.put("sku", productsVO.getSku());
                values.put("uid", productsVO.getUid());
                values.put("supplier_id", Tags.SUPPLIER_ID);
                values.put("name", productsVO.getProduct_name());
                values.put("cart_status", productsVO.getCart_status());
                values.put("cart_msg", productsVO.getCart_msg());
                values.put("image_url", productsVO.getImage());
                values.put("price", productsVO.getEachPrice());

                values.put("min_qty", productsVO.getMinimumQty());
                values.put("max_qty", productsVO.getMaximumQty());
                values.put("is_configurable", productsVO.isConfigurable());
                values.put("package_details", productsVO.getPackageDetails());

                values.put("magento_id", productsVO.getMagentoId());
                values.put("option_total", productsVO.getCustonoptionPrice());

                int min_qty = 1;
                try {
                    min_qty = Integer.parseInt(productsVO.getMinimumQty());
                } catch (Exception e) {
                    e.printStackTrace();
                    min_qty = 1;
                }

                if (productsVO.getSelectedQuantity() < min_qty) {
                    productsVO.setSelectedQuantity(min_qty);
                }
                values.put("qty", productsVO.getSelectedQuantity());
                values.put("selected_pack_id", productsVO.getSelectedPakageId());
                values.put("product_id", productsVO.getProductId());
                values.put("type_id", productsVO.getTypeId());
                values.put("discount", productsVO.getDiscount());
                values.put("special_price", productsVO.getSpecialPrice());
                values.put("available_stock", productsVO.getAvailableStock());

                if (productsVO.isConfigurable()) {
                    values.put("attribute_lbl", productsVO.getAttributeLableJSON());
                    values.put("attribute_options", productsVO.getAttributeOptionJSON());
                    values.put("option_string", "");
                } else {
                    values.put("attribute_lbl", productsVO.getAttributeLableJSON());
                    values.put("attribute_options", "");
                    values.put("option_string", productsVO.getOptionstring());
                }

                values.put("attribute_string", productsVO.getAttribute_string());

                try {
                    id = (int) sqliteDB.database.insert("cart_mst", null, values);
                    if (id != -1) {
                        id = 2;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            id = -1;
        } finally {
            if (sqliteDB != null) {
                try {
                    if(cursor != null){
                        cursor.close();
                    }
                    sqliteDB.close();
                    sqliteDB = null;
                } catch (Exception ex) {
                    sqliteDB = null;
                }
            }
        }

        Utility.debugger("Android add item in db..." + id);
        return id;
    }

}
