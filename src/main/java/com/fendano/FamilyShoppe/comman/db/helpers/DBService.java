/*
 * Stores and reads the app's local data in SQLite through SqliteDB. That data covers cart rows
 * (cart_mst), the order or wish list (orderlist_item_mst), product snapshots, saved and pickup
 * addresses, notifications, search history, cached server responses, and reference lists such as
 * countries, currencies, phone codes and suppliers. It also keeps raw per-supplier JSON for home
 * categories, coupons and payment types, which the matching getters parse back into VOs. Almost
 * every method creates a SqliteDB on the given Context, opens it, runs its statements and closes
 * it in a finally block, keeping the handle in the shared sqliteDB field only for that call.
 * Failures in the main work are printed and turned into results such as -1, 0, false, null, an
 * empty string or an empty list rather than thrown. The bulk loaders replace a table by deleting
 * its rows and inserting the new ones, some of them inside a transaction.
 */
package com.fendano.FamilyShoppe.comman.db.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetCountryData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetCurrencyData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetNotificationData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetPhoneCodeData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetSupplierData;
import com.fendano.FamilyShoppe.comman.utils.CustomArrayList;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.vos.AttributeVO;
import com.fendano.FamilyShoppe.vos.CoupanCode;
import com.fendano.FamilyShoppe.vos.CoupanVO;
import com.fendano.FamilyShoppe.vos.HomeCategoryTypeVO;
import com.fendano.FamilyShoppe.vos.HomeCategoryVO;
import com.fendano.FamilyShoppe.vos.PackageVO;
import com.fendano.FamilyShoppe.vos.PaymentTypeVO;
import com.fendano.FamilyShoppe.vos.PaymentVO;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.ProductVO;
import com.fendano.FamilyShoppe.vos.ResponseVO;
import com.fendano.FamilyShoppe.vos.SearchParamVO;
import com.fendano.FamilyShoppe.vos.StoreAddressVO;
import com.fendano.FamilyShoppe.vos.StoreProduct;
import com.fendano.FamilyShoppe.vos.SubAttributeVO;
import com.fendano.FamilyShoppe.vos.UserDetailsVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;
import org.json.JSONArray;
import org.json.JSONObject;

public class DBService {


    /**
     * LABEL, PRICE, VALUE and OTP hold the same key strings that getPaymentTypes reads as literals
     * from each payment method object. Changing a constant here does not change that parser.
     */
    private static final String LABEL = "label";

    private static final String PRICE = "price";
    /**
     * These equal the keys getHomeCategories reads from each entry of the stored categories array,
     * where the strings are written out again as literals.
     */
    public static final String PARAM_CATEGORY_ID = "category_id";
    public static final String PARAM_CATEGORY_NAME = "category_name";

    public static final String PARAM_CART_MSG = "msg";
    public static final String PARAM_CART_STATUS = "status";

    private static final String VALUE = "value";

    /**
     * These equal the coupon JSON keys that getCoupanCodes reads as literals when it turns the
     * stored coupon JSON back into CoupanVOs.
     */
    private static final String PARAM_COUPANS = "coupons";
    private static final String PARAM_COUPAN_CODE = "coupon_code";
    private static final String PARAM_HIDDEN_COUPAN_CODE = "hidden_coupon_code";

    private static final String INFO = "info";
    private static final String OTP = "otp_verification_cod";
    /**
     * Starts empty and is assigned only by insertSingleOrderItem(Context, ProductVO, String), from
     * shared preferences. getHomeCategories, getCoupanCodes and getPaymentTypes copy it into the
     * VOs they return. Until that insert has run on this instance, those VOs carry an empty
     * supplier id, whatever supplier was queried.
     */
    private String mStringSupplierId = "";
    /**
     * Assigned by insertSingleOrderItem(Context, ProductVO, String) from the supplier-id
     * preferences file, just before it reads the current supplier id.
     */
    SharedPreferences preferences;
    /**
     * Handle for the call in progress. Each method replaces it with a new SqliteDB, opens it and
     * closes it before returning. A nested call, such as insertSingleOrderItem calling
     * getProductFromDB and insertCommanProducts, must therefore finish before the caller opens its
     * own handle in this field.
     */
    private SqliteDB sqliteDB;

    /**
     * Inserts one cart_mst row per product inside a single transaction. It returns the result of
     * the last insert, which is the row id or -1, and returns -1 when the list is null or empty.
     * Unlike the single-item methods it never looks for an existing row, so adding the same
     * product twice produces two rows.
     */
    public int addOrUpdateMultipleItemToCart(Context context, ArrayList<ProductDetailVO> listProdVos) {

        Utility.debugger("Android add cart called...");
        int id = -1;
        if(listProdVos != null && listProdVos.size()>0) {
            try {
                // The handle is created only after the list check, so a null or empty list never
                // opens the database.
                sqliteDB = new SqliteDB(context);
                sqliteDB.open();
                // One transaction covers the whole list, so the rows are committed together when
                // endTransaction runs in the finally block.
                sqliteDB.database.beginTransaction();

                for (ProductDetailVO productsVO : listProdVos) {
                    Utility.debugger("Android magento all id..." + productsVO.getMagentoId());
                    ContentValues values = new ContentValues();

                    // price is put again further down. ContentValues keeps the last value given
                    // for a key, so the stored price is the selected package price, not this
                    // each-price. image_url and type_id are likewise put twice with the same
                    // values.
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

                    // An empty Magento id is replaced by the product id. getOptionTotal and the
                    // isProductAvailableInCart checks look rows up by magento_id, so those lookups
                    // still find the row.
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
                    // Of the cart writers in this class, only this one stores item_id.
                    // deleteSingleCartItem uses that column as part of its key.
                    values.put("item_id", productsVO.getItemId());
                    values.put("type_id", productsVO.getTypeId());
                    values.put("option_total", productsVO.getCustonoptionPrice());

                    values.put("option_string", productsVO.getOptionstring());

                    // Only configurable products keep their attribute options JSON; other products
                    // store an empty string. getAllCartItems cannot parse an empty string as a
                    // JSON object, so for those rows it skips the attribute and package rebuild.
                    if (productsVO.isConfigurable()) {
                        values.put("attribute_lbl", productsVO.getAttributeLableJSON());
                        values.put("attribute_options", productsVO.getAttributeOptionJSON());
                    } else {
                        values.put("attribute_lbl", productsVO.getAttributeLableJSON());
                        values.put("attribute_options", "");
                    }

                    values.put("attribute_string", productsVO.getAttribute_string());
                    try {
                        // insert reports a failure as -1, so id ends up as the outcome of the last
                        // row only, and earlier row ids are not kept.
                        id = (int) sqliteDB.database.insert("cart_mst", null, values);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // This is reached even when single inserts failed, because their exceptions are
                // caught inside the loop. endTransaction then commits every row that did insert.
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

    /**
     * Adds one product to the cart for the supplier in Tags.SUPPLIER_ID. It returns 1 when a
     * matching row was found and its quantity raised, 2 when a new row was inserted, and -1 on
     * failure. A match needs the same product id, selected package id, supplier and uid.
     */
    public int addOrUpdateSingleItemToCart(Context context, ProductDetailVO productsVO, boolean isOnlyAddBtnTap) {

        int id = -1;
        sqliteDB = new SqliteDB(context);

        ContentValues values = new ContentValues();
        Cursor cursor = null;
        try {
            sqliteDB.open();

            // The ids are bound as parameters. The next line logs the same query with the values
            // spliced in, for reading only.
            cursor = sqliteDB.database.rawQuery("Select * from cart_mst where product_id = ? AND selected_pack_id = ? AND supplier_id = ? AND uid = ?", new String[]{String.valueOf(productsVO.getProductId()), String.valueOf(productsVO.getSelectedPakageId()), String.valueOf(Tags.SUPPLIER_ID), String.valueOf(productsVO.getUid())});
            Utility.debugger("Android add cart..." + "Select * from cart_mst where product_id = '" + productsVO.getProductId() + "' AND selected_pack_id = '" + productsVO.getSelectedPakageId() + "' AND supplier_id = '" + Tags.SUPPLIER_ID  + "' AND uid = '" + productsVO.getUid() +  "'");
            // A match means the cart already holds this product, in this package, for this user at
            // the current supplier.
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
                // The selected quantity is raised to the minimum before it is used, and the VO
                // passed in is changed as well. For example, a min_qty of "3" and a selection of 1
                // set the VO to 3. A blank or non-numeric min_qty makes parseInt throw, and the
                // floor becomes 1.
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

                // Only qty changes in the existing row, through qty = qty + selected. For example,
                // a row holding 2 and a selection of 3 becomes 5. The quantity is written into the
                // SQL text as a number, while the row keys are bound.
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

                // Configurable products keep their attribute options and an empty option_string.
                // Other products keep their option string and empty attribute options.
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
                    // insert returns the new row id or -1. Any success is mapped to 2 so callers
                    // can tell an insert from an update, which returns 1.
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
            // The cursor and the handle are closed whichever branch ran. The field is then
            // cleared, so the next call starts with a fresh SqliteDB.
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

	// To add single item in the Shopping cart
	public int addOrUpdateSingleItemToCartDetail(Context context,
			ProductDetailVO vo, String customerId) {

		// Follows the same 1 / 2 / -1 result contract as addOrUpdateSingleItemToCart, but the
		// lookup depends on the product home type. "simple" products (compared ignoring case)
		// match on product id, supplier and uid only. Other types must also have the same selected
		// package and an attribute_string equal to the VO's option string. The uid comes from the
		// VO.
		sqliteDB = new SqliteDB(context);
		ContentValues args = new ContentValues();
		int errorCode = -1;

		Cursor cursor = null;
		try {
			sqliteDB.open();

			// The home type picks the lookup key. A null home type throws here, and the method
			// returns -1.
			if (vo.getProductHomeType().equalsIgnoreCase("simple")) {
				cursor = sqliteDB.database.rawQuery(
						"Select * from cart_mst where product_id = ? "
								+ "AND supplier_id = ? " + "AND uid = ?",
						new String[] { String.valueOf(vo.getProductId()),
								String.valueOf(Tags.SUPPLIER_ID),
								String.valueOf(vo.getUid()) });
			} else {
				cursor = sqliteDB.database.rawQuery(
						"Select * from cart_mst where product_id = ? "
								+ "AND selected_pack_id = ? "
								+ "AND supplier_id = ? "
								+ "AND attribute_string = ? " + "AND uid = ?",
						new String[] { String.valueOf(vo.getProductId()),
								String.valueOf(vo.getSelectedPakageId()),
								String.valueOf(Tags.SUPPLIER_ID),
								String.valueOf(vo.getOptionstring()),
								String.valueOf(vo.getUid()) });
			}
			// Logs the query of whichever branch ran, with the values spliced in for reading.
			if (!vo.getProductHomeType().equalsIgnoreCase("simple")) {

				Utility.debugger("Android add cart in elseee..."
						+ "Select * from cart_mst where product_id = '"
						+ vo.getProductId() + "' " + "AND selected_pack_id = '"
						+ vo.getSelectedPakageId() + "' " + "AND supplier_id = '"
						+ Tags.SUPPLIER_ID + "' " + "AND attribute_string = '"
						+ vo.getOptionstring() + "' " + "AND uid = '"
						+ vo.getUid() + "'");
			} else {
				Utility.debugger("Android add cart in ifff..."
						+ "Select * from cart_mst where product_id = '"
						+ vo.getProductId() + "' " + "AND supplier_id = '"
						+ Tags.SUPPLIER_ID + "' " + "AND uid = '"
						+ vo.getUid() + "'");
			}
			// Found: the existing row's quantity is raised in place, after the same
			// minimum-quantity floor used on insert.
			if (cursor != null && cursor.getCount() > 0) {

				args.put("upc", vo.getUpcNumber());
				args.put("sku", vo.getSku());
				args.put("uid", vo.getUid());
				args.put("supplier_id", Tags.SUPPLIER_ID);
				args.put("name", vo.getProduct_name());
				args.put("cart_status", vo.getCart_status());
				args.put("cart_msg", vo.getCart_msg());
				args.put("image_url", vo.getImage());
				args.put("price", Double.valueOf(vo.getEachPrice()));
				args.put("min_qty", vo.getMinimumQty());
				args.put("max_qty", vo.getMaximumQty());
				args.put("is_configurable", vo.isConfigurable());
				args.put("package_details", vo.getPackageDetails());

				// As in the other cart writers, an empty Magento id is replaced by the product id,
				// so lookups by magento_id still match.
				if (!vo.getMagentoId().equalsIgnoreCase("")) {
					args.put("magento_id", vo.getMagentoId());
				} else {
					args.put("magento_id", vo.getProductId());
				}

				args.put("option_total", Double.valueOf(vo.getCustonoptionPrice()));
				args.put("option_string", vo.getOptionstring());
				args.put("attribute_string", vo.getAttribute_string());

				// an unparsable minimum quantity falls back to 1
				int i;
				try {
					i = Integer.parseInt(vo.getMinimumQty());
				} catch (Exception e) {
					e.printStackTrace();
					i = 1;
				}
				if (vo.getSelectedQuantity() < i) {
					vo.setSelectedQuantity(i);
				}

				args.put("qty", vo.getSelectedQuantity());
				args.put("selected_pack_id", vo.getSelectedPakageId());
				args.put("product_id", vo.getProductId());
				args.put("type_id", vo.getTypeId());
				args.put("available_stock", Integer.valueOf(vo.getAvailableStock()));
				args.put("discount", Double.valueOf(vo.getDiscount()));
				args.put("special_price", Double.valueOf(vo.getSpecialPrice()));

				if (vo.isConfigurable()) {
					args.put("attribute_lbl", vo.getAttributeLableJSON());
					args.put("attribute_options", vo.getAttributeOptionJSON());
				} else {
					args.put("attribute_lbl", vo.getAttributeLableJSON());
					args.put("attribute_options", "");
				}

				// The update always matches product, selected package, supplier and uid. For
				// non-simple products it also matches attribute_string against the option string.
				// updateArgs must list the bound values in the same order as the placeholders,
				// with the option string last.
				boolean isSimple = vo.getProductHomeType().equalsIgnoreCase("simple");
				String query = "UPDATE cart_mst SET qty = qty + "
						+ vo.getSelectedQuantity() + " WHERE product_id = ? "
						+ "AND selected_pack_id = ? " + "AND supplier_id = ? "
						+ "AND uid = ?" + (isSimple ? "" : " AND attribute_string = ?");

				Object[] updateArgs = isSimple ? new Object[] {
						String.valueOf(vo.getProductId()),
						String.valueOf(vo.getSelectedPakageId()),
						String.valueOf(Tags.SUPPLIER_ID),
						String.valueOf(vo.getUid()) } : new Object[] {
						String.valueOf(vo.getProductId()),
						String.valueOf(vo.getSelectedPakageId()),
						String.valueOf(Tags.SUPPLIER_ID),
						String.valueOf(vo.getUid()),
						String.valueOf(vo.getOptionstring()) };
				sqliteDB.database.execSQL(query, updateArgs);
				// 1 signals that an existing row was updated. The insert branch below maps success
				// to 2.
				errorCode = 1;

			} else {

				// Not found: a new row is inserted carrying the floored quantity and the full
				// product state.
				args.put("upc", vo.getUpcNumber());
				args.put("sku", vo.getSku());
				args.put("uid", vo.getUid());
				args.put("supplier_id", Tags.SUPPLIER_ID);
				args.put("name", vo.getProduct_name());
				args.put("cart_status", vo.getCart_status());
				args.put("cart_msg", vo.getCart_msg());
				args.put("image_url", vo.getImage());
				args.put("price", Double.valueOf(vo.getEachPrice()));
				args.put("min_qty", vo.getMinimumQty());
				args.put("max_qty", vo.getMaximumQty());
				args.put("is_configurable", vo.isConfigurable());
				args.put("package_details", vo.getPackageDetails());

				if (!vo.getMagentoId().equalsIgnoreCase("")) {
					args.put("magento_id", vo.getMagentoId());
				} else {
					args.put("magento_id", vo.getProductId());
				}

				args.put("option_total", Double.valueOf(vo.getCustonoptionPrice()));

				// an unparsable minimum quantity falls back to 1
				int i;
				try {
					i = Integer.parseInt(vo.getMinimumQty());
				} catch (Exception e) {
					e.printStackTrace();
					i = 1;
				}
				if (vo.getSelectedQuantity() < i) {
					vo.setSelectedQuantity(i);
				}

				args.put("qty", vo.getSelectedQuantity());
				args.put("selected_pack_id", vo.getSelectedPakageId());
				args.put("product_id", vo.getProductId());
				args.put("type_id", vo.getTypeId());
				args.put("discount", Double.valueOf(vo.getDiscount()));
				args.put("special_price", Double.valueOf(vo.getSpecialPrice()));
				args.put("available_stock", Integer.valueOf(vo.getAvailableStock()));

				if (vo.isConfigurable()) {
					args.put("attribute_lbl", vo.getAttributeLableJSON());
					args.put("attribute_options", vo.getAttributeOptionJSON());
					args.put("option_string", "");
				} else {
					args.put("attribute_lbl", vo.getAttributeLableJSON());
					args.put("attribute_options", "");
					args.put("option_string", vo.getOptionstring());
				}

				args.put("attribute_string", vo.getAttribute_string());
				// insert reports failure by returning -1 instead of throwing, so -1 passes
				// straight through as the error code.
				errorCode = (int) sqliteDB.database.insert("cart_mst", null,
						args);

				if (errorCode != -1) {
					errorCode = 2;
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			errorCode = -1;
		} finally {
			if (sqliteDB != null) {
				try {
					if (cursor != null) {
						cursor.close();
					}
					sqliteDB.close();
					sqliteDB = null;
				} catch (Exception e) {
					sqliteDB = null;
				}
			}
		}
		Utility.debugger("Android add item in db..." + errorCode);

		return errorCode;

	}

	/**
	 * Home-screen variant that takes a StoreProduct and an explicit user id. It matches on product
	 * id, Tags.SUPPLIER_ID and uId only, and each call adds exactly 1 to the qty of a matching
	 * row. It returns 1 for an update, 2 for an insert and -1 on failure.
	 */
	public int addOrUpdateSingleItemToCartHomeScreen(Context context,
			StoreProduct vo, String uId) {

		sqliteDB = new SqliteDB(context);
		ContentValues args = new ContentValues();
		int errorCode = -1;

		Cursor cursor = null;
		try {
			sqliteDB.open();
			// uId is the caller's user id; the StoreProduct carries no user.
			cursor = sqliteDB.database.rawQuery(
					"Select * from cart_mst where product_id = ? "
							+ "AND supplier_id = ? " + "AND uid = ?",
					new String[] { String.valueOf(vo.getProduct_id()),
							String.valueOf(Tags.SUPPLIER_ID),
							String.valueOf(uId) });
			if (cursor != null && cursor.getCount() > 0) {
				args.put("sku", vo.getSku());
				args.put("uid", uId);
				args.put("supplier_id", Tags.SUPPLIER_ID);
				args.put("name", vo.getName());
				args.put("image_url", vo.getImgUrl());
				args.put("price", Double.valueOf(vo.getPrice()));
				args.put("min_qty", vo.getMinimum_qty());
				args.put("attribute_string", "");
				args.put("option_total", "");
				args.put("option_string", "");

				args.put("product_id", vo.getProduct_id());

				if (!vo.getMagentoId().equalsIgnoreCase("")) {
					args.put("magento_id", vo.getMagentoId());
				} else {
					args.put("magento_id", vo.getProduct_id());
				}

				args.put("type_id", vo.getTypeId());
				args.put("available_stock", vo.getAvailable_stock());
				args.put("discount", vo.getDiscount());
				args.put("special_price", vo.getSpecialprice());

				// Each home-screen tap adds one, whatever quantity the product itself holds. For
				// example, three taps on an existing row holding 1 leave qty at 4.
				String query = "UPDATE cart_mst SET qty = qty + 1 WHERE product_id = ? "
						+ "AND supplier_id = ? " + "AND uid = ?";

				sqliteDB.database.execSQL(query, new Object[] {
						String.valueOf(vo.getProduct_id()),
						String.valueOf(Tags.SUPPLIER_ID),
						String.valueOf(uId) });
				errorCode = 1;

			} else {

				// The inserted row gets no qty value and empty attribute and option strings. Its
				// quantity is therefore whatever default the cart_mst table gives that column.
				Utility.debugger("Android add item in db from home else...");
				args.put("sku", vo.getSku());
				args.put("uid", uId);
				args.put("supplier_id", Tags.SUPPLIER_ID);
				args.put("name", vo.getName());
				args.put("image_url", vo.getImgUrl());
				args.put("price", Double.valueOf(vo.getPrice()));
				args.put("min_qty", vo.getMinimum_qty());
				args.put("attribute_string", "");
				args.put("option_total", "");
				args.put("option_string", "");

				args.put("product_id", vo.getProduct_id());

				if (!vo.getMagentoId().equalsIgnoreCase("")) {
					args.put("magento_id", vo.getMagentoId());
				} else {
					args.put("magento_id", vo.getProduct_id());
				}

				args.put("type_id", vo.getTypeId());
				args.put("available_stock", vo.getAvailable_stock());
				args.put("discount", vo.getDiscount());
				args.put("special_price", vo.getSpecialprice());
				errorCode = (int) sqliteDB.database.insert("cart_mst", null,
						args);
				if (errorCode != -1) {
					errorCode = 2;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			errorCode = -1;
		} finally {
			if (sqliteDB != null) {
				try {
					if (cursor != null) {
						cursor.close();
					}
					sqliteDB.close();
					sqliteDB = null;
				} catch (Exception e) {
					sqliteDB = null;
				}
			}
		}
		Utility.debugger("Android add item in db from home..." + errorCode);

		return errorCode;

	}

	// delete all items

	public void deleteAllAdressCartAndWishlistItem(Context context) {
		// Empties the cart, order list, address, notification and offline_mst cache tables for
		// every user and supplier; offline_home_mst is left as it is. The statements run outside a
		// transaction, so a failure partway leaves the earlier tables already emptied.
		sqliteDB = new SqliteDB(context);
		try {
			sqliteDB.open();

			sqliteDB.database.execSQL("Delete from cart_mst");
			sqliteDB.database.execSQL("Delete from orderlist_item_mst");
			sqliteDB.database.execSQL("Delete from address_mst");
			sqliteDB.database.execSQL("Delete from notification_mst");
			sqliteDB.database.execSQL("Delete from offline_mst");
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

	}

	// delete all items
	public int deleteAllCartItem(Context context, String userId,
			String supplierId) {

		// Removes the cart rows of one user at one supplier. It returns how many rows were
		// deleted, 0 when none matched, or -1 on error.
		sqliteDB = new SqliteDB(context);
		int noRowAffected = -1;
		try {
			sqliteDB.open();

			noRowAffected = sqliteDB.database.delete("cart_mst",
					"uid = ? " + "AND supplier_id = ?",
					new String[] { String.valueOf(userId),
							String.valueOf(supplierId) });

		} catch (Exception e) {
			e.printStackTrace();
			noRowAffected = -1;
		} finally {
			if (sqliteDB != null) {
				try {
					sqliteDB.close();
				} catch (Exception e) {
					sqliteDB = null;
				}
			}
		}
		return noRowAffected;
	}

	/**
	 * Empties orderlist_item_mst for every user and supplier. Nothing is returned, and errors are
	 * only printed.
	 */
	public void deleteAllWishlistItem(Context context) {

		sqliteDB = new SqliteDB(context);
		try {
			sqliteDB.open();

			sqliteDB.database.execSQL("Delete from orderlist_item_mst");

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

	}

	/**
	 * Clears the offline_mst response cache that setResponseInDB and setListResponseInDB fill. The
	 * home cache in offline_home_mst is left alone.
	 */
	public void deleteDetails_ListData(Context context) {
		sqliteDB = new SqliteDB(context);
		try {
			sqliteDB.open();

			sqliteDB.database.execSQL("Delete from offline_mst");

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

	}

    /**
     * Deletes every address row whose address_id equals id. It returns the number removed, or -1
     * if the database call failed.
     */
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

    /**
     * Delegates with the VO's address_id, so the same count / -1 result applies.
     */
    public int deleteAddressById(Context mcontext, UserDetailsVO vo) {
        return deleteSingleAddress(mcontext, vo.getAddress_id());
    }


    /**
     * Deletes a cart row only when uid, supplier, product and item_id all match. Of the cart
     * writers here, only addOrUpdateMultipleItemToCart stores item_id.
     */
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

    /**
     * Removes every order-list row with this product id, for any user or supplier. It returns the
     * count removed, or -1 on error.
     */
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

    /**
     * Does the same delete as deleteSingleItem, keyed by the ProductVO's product id instead of a
     * ProductList.
     */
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

    /**
     * Removes every search history row whose params text matches exactly, across all suppliers and
     * products.
     */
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

    /**
     * Reads every saved address into a list. The do/while reads a row before checking whether one
     * exists, so on an empty table the first column read throws. The catch prints that error, and
     * an empty list is returned.
     */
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
                // The country_id column fills both the country id and the country code of the VO.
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

    /**
     * Returns the address_id of the first row SQLite yields, or 0 when the table is empty or the
     * read fails. The query has no ORDER BY, so which row comes first is not fixed.
     */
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

	/**
	 * Loads one user's cart for a supplier and rebuilds each row into a ProductDetailVO, including
	 * its attribute lists and one PackageVO parsed from the stored JSON. An empty cart or a failed
	 * query gives an empty list. A row whose JSON cannot be parsed is still returned, with only
	 * its column values set.
	 */
	public ArrayList<ProductDetailVO> getAllCartItems(Context context,String supplierId,String uid)
	{

		final ArrayList<ProductDetailVO> productDetailArray = new ArrayList<ProductDetailVO>(0);
		sqliteDB = new SqliteDB(context);
		Cursor cursor = null;
		try
		{
	         sqliteDB.open();
	         cursor = sqliteDB.database.rawQuery("Select * from cart_mst where supplier_id = ? AND uid = ?",
	                 new String[] { String.valueOf(supplierId), String.valueOf(uid) });
	         // The loop runs only when rows exist, so an empty cart returns without an exception.
	         if(cursor != null && cursor.getCount() > 0)
	         {
	        	 cursor.moveToFirst();
	        	 do 
	        	 {
	        		 ProductDetailVO vo = new ProductDetailVO();
	        		 vo.setUpcNumber(cursor.getString(cursor.getColumnIndex("upc")));
	        		 vo.setSku(cursor.getString(cursor.getColumnIndex("sku")));
	        		 vo.setUid(cursor.getString(cursor.getColumnIndex("uid")));
	        		 vo.setSupplierId(cursor.getString(cursor.getColumnIndex("supplier_id")));
	        		 vo.setProduct_name(cursor.getString(cursor.getColumnIndex("name")));
	                 vo.setCart_status(cursor.getString(cursor.getColumnIndex("cart_status")));
	                vo.setCart_msg(cursor.getString(cursor.getColumnIndex("cart_msg")));
	                  Utility.debugger("Android in dbservice getall cart status..."+cursor.getString(cursor.getColumnIndex("cart_status")));
	        		 vo.setImage(cursor.getString(cursor.getColumnIndex("image_url")));
	        		 vo.setEachPrice(cursor.getDouble(cursor.getColumnIndex("price")));
	        		 vo.setAvailableStock(cursor.getInt(cursor.getColumnIndex("available_stock")));
	        		 // is_configurable was stored from a boolean, which SQLite keeps as 1 or 0.
	        		 if(cursor.getInt(cursor.getColumnIndex("is_configurable")) == 1)
	        		 {
	        			 vo.setIsConfigurable(true);
		        	 }
	        		 else 
	        		 {
	        			 vo.setIsConfigurable(false);
					  }
					  vo.setPackageDetails(cursor.getString(cursor.getColumnIndex("package_details")));
					  vo.setSelectedQuantity(cursor.getInt(cursor.getColumnIndex("qty")));
					  vo.setSelectedPakageId(cursor.getString(cursor.getColumnIndex("selected_pack_id")));
					  vo.setProductId(cursor.getString(cursor.getColumnIndex("product_id")));
					  vo.setMagentoId(cursor.getString(cursor.getColumnIndex("magento_id")));
					  vo.setTypeId(cursor.getString(cursor.getColumnIndex("type_id")));
					  vo.setDiscount(cursor.getDouble(cursor.getColumnIndex("discount")));
					  vo.setSpecialPrice(cursor.getDouble(cursor.getColumnIndex("special_price")));
					  vo.setAttributeLableJSON(cursor.getString(cursor.getColumnIndex("attribute_lbl")));
					  vo.setAttributeOptionJSON(cursor.getString(cursor.getColumnIndex("attribute_options")));
					  // min_qty and max_qty are read as integers and turned back into strings,
					  // because the VO keeps them as Strings.
					  vo.setMinimumQty(""+cursor.getInt(cursor.getColumnIndex("min_qty")));
					  vo.setMaximumQty(""+cursor.getInt(cursor.getColumnIndex("max_qty")));
					  vo.setCustonoptionPrice(cursor.getInt(cursor.getColumnIndex("option_total")));
					  vo.setOptionstring(cursor.getString(cursor.getColumnIndex("option_string")));
					  vo.setAttribute_string(cursor.getString(cursor.getColumnIndex("attribute_string")));
					  Utility.debugger("Android in dbservice getall cart..."+cursor.getString(cursor.getColumnIndex("attribute_string")));
					  
					  // Rebuild the attribute and package details from the stored JSON
					  try
					  {
						  // For non-configurable rows attribute_options holds an empty string.
						  // This constructor then throws, and the outer catch skips the whole
						  // rebuild, including the package.
						  JSONObject jsonObject = new JSONObject(cursor.getString(cursor.getColumnIndex("attribute_options")));
						  JSONArray jsonArray1 = new JSONArray(cursor.getString(cursor.getColumnIndex("attribute_lbl")));
					
						  ArrayList<AttributeVO> attributeList = new ArrayList<AttributeVO>(0);
						  HashMap<String, ArrayList<SubAttributeVO>> subAttributeVOHashMap = new HashMap<String, ArrayList<SubAttributeVO>>(0);
						  HashMap<String, HashMap<String, SubAttributeVO>> subAttributesMap = new HashMap<String, HashMap<String, SubAttributeVO>>(0);

						  vo.setAttributeLableJSON(jsonArray1.toString());
						  vo.setAttributeOptionJSON(jsonObject.toString());

						  // attribute_lbl is an array of {id, title, key}; attribute_options maps
						  // each key to an array of {id, title}. For example, a label with key
						  // "size" reads options["size"]. That yields one SubAttributeVO per
						  // entry, each tagged with parent key "size" and indexed by its id in
						  // subAttributesMap.
						  for (int i = 0; i < jsonArray1.length(); i++)
						  {
							  AttributeVO attributeVO = new AttributeVO();
							  attributeVO.setId(jsonArray1.getJSONObject(i).getString("id"));
							  attributeVO.setTitle(jsonArray1.getJSONObject(i).getString("title"));
							  attributeVO.setKey(jsonArray1.getJSONObject(i).getString("key"));


							  // A key present in the labels but missing from the options throws
							  // here. That ends the rebuild for this row, before any of the maps
							  // are set on the VO.
							  JSONArray subAttributesArray = jsonObject.getJSONArray(attributeVO.getKey());
							  ArrayList<SubAttributeVO> subAttributeList = new ArrayList<SubAttributeVO>(0);
							  HashMap<String, SubAttributeVO> subAttributeMapLocal = new HashMap<String, SubAttributeVO>(0);

							  for (int j = 0; j < subAttributesArray.length(); j++)
							  {
								  SubAttributeVO subAttributeVO = new SubAttributeVO();
								  subAttributeVO.setId(subAttributesArray.getJSONObject(j).getString("id"));
								  subAttributeVO.setTitle(subAttributesArray.getJSONObject(j).getString("title"));
								  subAttributeVO.setParent_key(attributeVO.getKey());

								  subAttributeList.add(subAttributeVO);
								  subAttributeMapLocal.put(subAttributeVO.getId(),subAttributeVO);
							  }
							  subAttributesMap.put(attributeVO.getKey(),subAttributeMapLocal);
							  subAttributeVOHashMap.put(attributeVO.getKey(), subAttributeList);
							  attributeList.add(attributeVO);
						  }

						  vo.setSubAttributesMap(subAttributesMap);
					      vo.setAttributeList(attributeList);
						  vo.setSubAttributeVOHashMap(subAttributeVOHashMap);

						  try
						  {
							  // package_details is parsed in its own try. If it is not a JSON
							  // object, only the package step is skipped, and the attribute maps
							  // set above stay on the VO.
							  JSONObject jsonObjectTemp = new JSONObject(vo.getPackageDetails());
							  PackageVO packageVO = new PackageVO();

							  // Each field is read in its own try, so a missing key leaves that
							  // PackageVO field at its default while the others are still filled.
							  try { packageVO.setPackageDetialJSON(jsonObjectTemp.toString()); } catch (Exception e) { e.printStackTrace(); }
							  try { packageVO.setPurchaseTypeId(jsonObjectTemp.getString("purchasetypeid")); } catch (Exception e) { e.printStackTrace(); }
							  try { packageVO.setPackagePrice(jsonObjectTemp.getDouble("price")); } catch (Exception e) { e.printStackTrace(); }
							  try { packageVO.setSpecialPrice(jsonObjectTemp.getDouble("specialprice")); } catch (Exception e) { e.printStackTrace(); }
							  try { packageVO.setGroupPrice(jsonObjectTemp.getDouble("group_price")); } catch (Exception e) { e.printStackTrace(); }
							  try{ packageVO.setDiscount(jsonObjectTemp.getDouble("discount")); }catch (Exception e){e.printStackTrace();}
							  try{packageVO.setMinimumQuantity(jsonObjectTemp.getInt("minimum_quantity"));}catch (Exception e){e.printStackTrace();}
							  try { packageVO.setMaximumQuantity(jsonObjectTemp.getInt("maximum_quantity")); } catch (Exception e) { e.printStackTrace(); }
							  try {packageVO.setStockStatus(jsonObjectTemp.getInt("stock_status")); } catch (Exception e) { e.printStackTrace();}
							  try {  packageVO.setAvailableStock(jsonObjectTemp.getInt("available_stock")); } catch (Exception e) { e.printStackTrace(); }
							  try { packageVO.setUniqueID(jsonObjectTemp.getString("child_id")); } catch (Exception e) { e.printStackTrace(); }
							  try { packageVO.setSubProductId(jsonObjectTemp.getString("uniqueid")); } catch (Exception e) { e.printStackTrace(); }
							  try{ packageVO.setProductId(vo.getProductId()); }catch (Exception e){ e.printStackTrace();}

							  HashMap<String, SubAttributeVO> attributeMapLocal = new HashMap<String, SubAttributeVO>(0);
							  HashMap<String,String> attributeValues = new HashMap<String,String>(0);


							  // For each attribute, the package JSON names the chosen option id
							  // under the attribute's key, and that id is looked up in
							  // subAttributesMap. For example, a package with {"size": "12"} picks
							  // the SubAttributeVO with id "12" under "size". A missing key throws
							  // and leaves out only that attribute; an id not in the map stores
							  // null for the key.
							  for(int counter=0;counter<attributeList.size();counter++)
							  {
								try
								{

									attributeMapLocal.put(attributeList.get(counter).getKey(), subAttributesMap.get(attributeList.get(counter).getKey()).get(jsonObjectTemp.getString(attributeList.get(counter).getKey())));
									attributeValues.put(attributeList.get(counter).getKey(),jsonObjectTemp.getString(attributeList.get(counter).getKey()));
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
							  }



							  packageVO.setAttributeMap(attributeMapLocal);

							  ArrayList<PackageVO> packageVOHashMap = new ArrayList<PackageVO>(0);
							  packageVOHashMap.add(packageVO);
							  vo.setPackageList(packageVOHashMap);

						      // The package's discount and price replace the row's stored discount
						      // and each-price. If the package JSON lacked them, whatever the
						      // PackageVO held by default is used.
						      vo.setDiscount(packageVO.getDiscount());
							  vo.setEachPrice(packageVO.getPackagePrice());
						  }
						  catch (Exception e)
						  {
							  e.printStackTrace();
						  }
					  }
					  catch(Exception e)
					  {
							  e.printStackTrace();
					  }

						 // The VO is added whether or not the JSON rebuild succeeded.
						 productDetailArray.add(vo);
					 }while(cursor.moveToNext());

	         }

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		finally
		{
			try{
				if(sqliteDB != null)
				{
					if(!(cursor==null))
						cursor.close();
					sqliteDB.close();
					sqliteDB = null;
				}
			}catch(Exception e){
				sqliteDB = null;
			}
		}
		return productDetailArray;
	}
	
	/**
	 * Collects the sku of every cart row. The query has no WHERE clause, so rows of every supplier
	 * and user are included. An empty table or a failure gives an empty list.
	 */
	public ArrayList<String> getAllCartProductSku(Context context,String supplierId)
	{
		ArrayList<String> skuList=new ArrayList<String>();
		sqliteDB=new SqliteDB(context);
		Cursor cursor=null;
		try
		{
			sqliteDB.open();
			cursor=sqliteDB.database.rawQuery("Select sku from cart_mst", null);
			if(cursor!=null && cursor.getCount()>0)
			{
				cursor.moveToFirst();
				do
				{
					String sku=cursor.getString(cursor.getColumnIndex("sku"));
					skuList.add(sku);
				}while (cursor.moveToNext());
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if(sqliteDB!=null)
				{
					if(!(cursor==null))
						cursor.close();
					sqliteDB.close();
					sqliteDB=null;
				}
			}catch(Exception e){
				sqliteDB=null;
			}
		}
		return skuList;
	}


	/**
	 * Returns the symbol of the first currency row whose base_currency is '1', or an empty string
	 * when none is flagged or the read fails. The inner finally closes the cursor and the handle,
	 * and the outer catch absorbs anything those close calls throw.
	 */
	public String getBaseCurrency(Context context) {
		sqliteDB = new SqliteDB(context);
		Cursor cursor = null;
		String strcurrency_symbol="";
		try {
			try {
				sqliteDB.open();
				cursor = sqliteDB.database.rawQuery("Select currency_symbol from currency_mst where base_currency = '1'", null);
				if(cursor != null && cursor.getCount() > 0)
				{
					cursor.moveToFirst();

					strcurrency_symbol = cursor.getString(cursor.getColumnIndex("currency_symbol"));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(sqliteDB != null){
					if(cursor != null)
					{
						cursor.close();
					}
					sqliteDB.close();
					sqliteDB = null;
				}
			}
		} catch (Exception e) {
			sqliteDB = null;
		}
		return strcurrency_symbol;
	}

	/**
	 * Same lookup as getBaseCurrency, but returns the currency column instead of the symbol, with
	 * an empty string as the fallback.
	 */
	public String getBaseCurrencyName(Context context) {
		sqliteDB = new SqliteDB(context);
		Cursor cursor = null;
		String strcurrency = "";
		try {
			try {
				sqliteDB.open();
				cursor = sqliteDB.database.rawQuery("Select currency from currency_mst where base_currency = '1'", null);
				if(cursor != null && cursor.getCount() > 0)
				{
					cursor.moveToFirst();

					strcurrency = cursor.getString(cursor.getColumnIndex("currency"));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(sqliteDB != null){
					if(cursor != null)
					{
						cursor.close();
					}
					sqliteDB.close();
					sqliteDB = null;
				}
			}
		} catch (Exception e) {
			sqliteDB = null;
		}
		return strcurrency;
	}

//	Country Part
	public ArrayList<GetCountryData.CountryDetail> getCountries(Context context) {
		// Reads every country_mst row that insertCountryNew wrote. On an empty table the read
		// after moveToFirst throws, and an empty list is returned.
		sqliteDB = new SqliteDB(context);
		Cursor cur = null;
		ArrayList<GetCountryData.CountryDetail> countryList = new ArrayList<>();
		try {
			try {
				sqliteDB.open();
				cur = sqliteDB.database.rawQuery("Select * from country_mst", null);
				cur.moveToFirst();
				do {
					GetCountryData.CountryDetail countryDetail = new GetCountryData.CountryDetail();
					countryDetail.setCountry_id(cur.getString(cur.getColumnIndex("country_id")));
					countryDetail.setIso2_code(cur.getString(cur.getColumnIndex("iso2_code")));
					countryDetail.setIso3_code(cur.getString(cur.getColumnIndex("iso3_code")));
					countryDetail.setName(cur.getString(cur.getColumnIndex("name")));
					countryList.add(countryDetail);
				} while (cur.moveToNext());
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (sqliteDB != null) {
					if (cur != null) {
						cur.close();
					}
					sqliteDB.close();
					sqliteDB = null;
				}
			}
		} catch (Exception e) {
			sqliteDB = null;
		}
		return countryList;
	}

	/**
	 * Counts the country rows by selecting them all. It returns 0 for an empty table or on
	 * failure.
	 */
	public int getCountryCount(Context context){		
		sqliteDB = new SqliteDB(context);
		ContentValues values = new ContentValues();
		Cursor cur = null;
		int count = 0;
		try {
			try {
				sqliteDB.open();
				cur = sqliteDB.database.rawQuery("Select * from country_mst", null);
				if(cur != null && cur.getCount() > 0)
				{
					count = cur.getCount();
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (sqliteDB != null) {
					if (cur != null) {
						cur.close();
					}
					sqliteDB.close();
					sqliteDB = null;
				}
			}
		} catch (Exception e) {
			sqliteDB = null;
		}

		return count;
	}


//	Currency Part
	public ArrayList<GetCurrencyData.CurrencyDetail> getCurrencies(Context context) {
		// Reads every currency row as strings, including base_currency, which getBaseCurrency
		// compares with '1'. An empty table gives an empty list through the caught exception, as
		// in getCountries.
		sqliteDB = new SqliteDB(context);
		Cursor cur = null;
		ArrayList<GetCurrencyData.CurrencyDetail> currencyList = new ArrayList<>();
		try {
			try {
				sqliteDB.open();
				cur = sqliteDB.database.rawQuery("Select * from currency_mst", null);
				cur.moveToFirst();
				do {
					GetCurrencyData.CurrencyDetail currencyDetail = new GetCurrencyData.CurrencyDetail();
					currencyDetail.setCurrency(cur.getString(cur.getColumnIndex("currency")));
					currencyDetail.setCurrency_name(cur.getString(cur.getColumnIndex("currency_name")));
					currencyDetail.setCurrency_rate(cur.getString(cur.getColumnIndex("currency_rate")));
					currencyDetail.setCurrency_symbol(cur.getString(cur.getColumnIndex("currency_symbol")));
					currencyDetail.setBase_currency(cur.getString(cur.getColumnIndex("base_currency")));
					currencyDetail.setIso2_code(cur.getString(cur.getColumnIndex("iso2_code")));
					currencyList.add(currencyDetail);
				} while (cur.moveToNext());
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (sqliteDB != null) {
					if (cur != null) {
						cur.close();
					}
					sqliteDB.close();
					sqliteDB = null;
				}
			}
		} catch (Exception e) {
			sqliteDB = null;
		}
		Utility.debugger("Android get mProductLists..."+currencyList.size());
		return currencyList;
	}

//	Home category Part
	public HomeCategoryVO getHomeCategories(Context context,String supplier_id) {
		// Reads the stored categories JSON for a supplier and turns its categories array into
		// HomeCategoryTypeVOs. It returns null when the supplier has no row. If the JSON cannot be
		// parsed, the VO has already been created, so an empty HomeCategoryVO comes back.
		sqliteDB = new SqliteDB(context);
		HomeCategoryVO mHomeCategoryVO = null;
		Cursor cursor = null;
		try {
			try {
				sqliteDB.open();
				cursor = sqliteDB.database.rawQuery("Select * from homecategory_mst where supplier_id = ?", new String[] { String.valueOf(supplier_id) });
				if(cursor != null && cursor.getCount() > 0)
				{
					cursor.moveToFirst();
					mHomeCategoryVO = new HomeCategoryVO();

					// param_json is the raw JSON saved by insertHomeCategories. It is kept on the
					// VO as well as parsed.
					String paramJSON = cursor.getString(cursor.getColumnIndex("param_json"));
					JSONObject reader = new JSONObject(paramJSON);
					JSONArray array = reader.getJSONArray("categories");
					if(array != null)
					{
						ArrayList<HomeCategoryTypeVO> mCategoryTypeVOs = new ArrayList<HomeCategoryTypeVO>();
						for(int i=0;i<array.length();i++)
						{
							HomeCategoryTypeVO mCategoryTypeVO = new HomeCategoryTypeVO();
							mCategoryTypeVO.setCategoryName(((JSONObject)array.get(i)).getString("category_name"));
							mCategoryTypeVO.setCategoryId(((JSONObject)array.get(i)).getString("category_id"));
							Utility.debugger("Android cat name...>>"+((JSONObject)array.get(i)).getString("category_name"));
							mCategoryTypeVOs.add(mCategoryTypeVO);
						}
						mHomeCategoryVO.setParamJSON(paramJSON);
						mHomeCategoryVO.setHomeCategoryTypeVOs(mCategoryTypeVOs);
						// The supplier id set here comes from mStringSupplierId, not from the
						// supplier_id argument or the row.
						mHomeCategoryVO.setSupplierID(mStringSupplierId);
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(sqliteDB != null)
				{
					if(cursor != null)
					{
						cursor.close();
					}
					sqliteDB.close();
					sqliteDB = null;
				}
			}
		} catch (Exception e) {
			sqliteDB = null;
		}
		return mHomeCategoryVO;
	}

//	Coupan Code Part    
	public CoupanCode getCoupanCodes(Context context,String supplier_id) {
		// Follows the same pattern as getHomeCategories for coupan_mst, turning the coupons array
		// into CoupanVOs that hold the coupon code and the hidden coupon code. It returns null
		// when there is no row, and an empty CoupanCode if parsing fails. The supplier id again
		// comes from mStringSupplierId.
		sqliteDB = new SqliteDB(context);
		CoupanCode mCoupanCode = null;
		Cursor cursor = null;
		try {
			try {
				sqliteDB.open();
				cursor = sqliteDB.database.rawQuery("Select * from coupan_mst where supplier_id = ?", new String[] { String.valueOf(supplier_id) });
				if(cursor != null && cursor.getCount() > 0)
				{
					cursor.moveToFirst();
					mCoupanCode = new CoupanCode();

					String paramJSON = cursor.getString(cursor.getColumnIndex("param_json"));
					JSONObject reader = new JSONObject(paramJSON);
					JSONArray array = reader.getJSONArray("coupons");
					if(array != null)
					{
						ArrayList<CoupanVO> mPaymentTypeVOs = new ArrayList<CoupanVO>();
						for(int i=0;i<array.length();i++)
						{
							CoupanVO mPaymentTypeVO = new CoupanVO();
							mPaymentTypeVO.setCoupon_code(((JSONObject)array.get(i)).getString("coupon_code"));
							mPaymentTypeVO.setHidden_coupon_code(((JSONObject)array.get(i)).getString("hidden_coupon_code"));
							mPaymentTypeVOs.add(mPaymentTypeVO);
						}
						mCoupanCode.setParamJSON(paramJSON);
						mCoupanCode.setPaymentTypeVOs(mPaymentTypeVOs);
						mCoupanCode.setSupplierID(mStringSupplierId);
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(sqliteDB != null)
				{
					if(cursor != null)
					{
						cursor.close();
					}
					sqliteDB.close();
					sqliteDB = null;
				}
			}
		} catch (Exception e) {
			sqliteDB = null;
		}
		return mCoupanCode;
	}
    /**
     * Lists the product id of every order-list row. The query has no supplier filter, so rows of
     * any supplier and user are included.
     */
    public ArrayList<String> getAllOrderItemProductId(Context context,
            String strSupplierId) {
        ArrayList<String> productList = new ArrayList<>();
        sqliteDB = new SqliteDB(context);
        Cursor cursor = null;
        try {
            try {
                sqliteDB.open();
                cursor = sqliteDB.database
                        .rawQuery(
                                "Select product_id from orderlist_item_mst",
                                null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {

                        String strProductId = cursor
                                .getString(cursor
                                        .getColumnIndex("product_id"));
                        productList.add(strProductId);

                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (sqliteDB != null) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    sqliteDB.close();
                    sqliteDB = null;
                }
            }
        } catch (Exception e) {
            sqliteDB = null;
        }
        return productList;
    }

	/** Get notification data from local database*/
	public ArrayList<GetNotificationData.NotificationDetail> getNotificationData(Context context) {

		// Returns every stored notification as insertNotifications wrote it, with is_read kept as
		// stored text. An empty table gives an empty list through the caught exception.
		sqliteDB = new SqliteDB(context);
		ArrayList<GetNotificationData.NotificationDetail> arrayNotification = new ArrayList<GetNotificationData.NotificationDetail>();

		Cursor cursor = null;
		try {
			sqliteDB.open();

			String selectQuery = "Select * from notification_mst";
			cursor = sqliteDB.database.rawQuery(selectQuery, null);
			cursor.moveToFirst();

			do

			{
				GetNotificationData.NotificationDetail notificationData = new GetNotificationData.NotificationDetail();

				notificationData.setNotification_id(cursor.getString(cursor.getColumnIndex("notification_id")));
				notificationData.setUserid(cursor.getString(cursor.getColumnIndex("user_id")));
				notificationData.setSupplier_id(cursor.getString(cursor.getColumnIndex("supplier_id")));
				notificationData.setMessage(cursor.getString(cursor.getColumnIndex("message")));
				notificationData.setLink(cursor.getString(cursor.getColumnIndex("link")));
				notificationData.setIs_read(cursor.getString(cursor.getColumnIndex("is_read")));
				notificationData.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				notificationData.setCreated_date(cursor.getString(cursor.getColumnIndex("created_date")));
				arrayNotification.add(notificationData);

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

		return arrayNotification;
	}

	public int getOptionTotal(Context context,String magentoid) {


		// Returns the option_total of the first cart row with this magento id, read as an int. It
		// returns 0 when no row matches and -1 when the query fails.
		sqliteDB = new SqliteDB(context);
		Cursor cursor = null;
		int total = -1;

		try {

			sqliteDB.open();
			String query = "Select option_total from cart_mst where magento_id = ?";
			cursor = sqliteDB.database.rawQuery(query, new String[] { magentoid });
			Utility.debugger("Android total query..." + "Select option_total from cart_mst where magento_id = '"+magentoid+"'");

			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				total = cursor.getInt(cursor.getColumnIndex("option_total"));
				Utility.debugger("Android total result 00..." + total);

			}
			else{
				total =0;
				Utility.debugger("Android total else..." + total);
			}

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

		return total;
	}

	/**
	 * Reads every order-list row into ProductList objects; the userid column is not copied. An
	 * empty table gives an empty list through the caught exception.
	 */
	public ArrayList<GetOrderData.ProductList> getOrderData(Context context) {

		sqliteDB = new SqliteDB(context);
		ArrayList<GetOrderData.ProductList> arrayNotification = new ArrayList<GetOrderData.ProductList>();

		Cursor cursor = null;
		try {
			sqliteDB.open();

			String selectQuery = "Select * from orderlist_item_mst";
			cursor = sqliteDB.database.rawQuery(selectQuery, null);
			cursor.moveToFirst();

			do

			{
				GetOrderData.ProductList orderData = new GetOrderData.ProductList();

				orderData.setSku(cursor.getString(cursor.getColumnIndex("sku_id")));
				orderData.setName(cursor.getString(cursor.getColumnIndex("product_name")));
				orderData.setImage(cursor.getString(cursor.getColumnIndex("image_path")));
				orderData.setSupplier_id(cursor.getString(cursor.getColumnIndex("supplier_id")));
				orderData.setProduct_id(cursor.getString(cursor.getColumnIndex("product_id")));
				orderData.setProduct_detail_type(cursor.getString(cursor.getColumnIndex("product_detail_type")));

				arrayNotification.add(orderData);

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

		return arrayNotification;
	}

	public ProductVO getProductFromDB(Context context, String sku) {

		// Looks up product_mst by sku. Every matching row is written into the same ProductVO, so
		// when several rows share the sku, the last one read wins. A null result means no match or
		// a failed query.
		sqliteDB = new SqliteDB(context);
		Cursor cursor = null;
		ProductVO productVO = null;

		try {

			sqliteDB.open();
			String selectQuery = "Select * from product_mst where sku_id = ?";
			cursor = sqliteDB.database.rawQuery(selectQuery, new String[] { sku });

			// An empty result skips the block and leaves productVO null.
			if (cursor.getCount() > 0) {
				productVO = new ProductVO();
				cursor.moveToFirst();

				do {

					productVO.setImage(cursor.getString(cursor.getColumnIndex("image_path")));
					productVO.setSku(cursor.getString(cursor.getColumnIndex("sku_id")));
					productVO.setName(cursor.getString(cursor.getColumnIndex("product_name")));
					productVO.setSupplier_id(cursor.getString(cursor.getColumnIndex("supplier_id")));
					productVO.setProduct_id(cursor.getString(cursor.getColumnIndex("product_id")));
					productVO.setProductdetailtype(cursor.getString(cursor.getColumnIndex("product_detail_type")));

				} while (cursor.moveToNext());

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

		return productVO;
	
	
	}
	
	public ArrayList<String> getOrderlistProductSKU(Context context) {

		// Returns the sku of every order-list row. Unlike several getters above, it checks the row
		// count first, so an empty table gives an empty list without an exception.
		sqliteDB = new SqliteDB(context);
		ArrayList<String> arrayProductSKUs = new ArrayList<String>(0);
		Cursor cursor = null;

		try {

			sqliteDB.open();

			String query = "Select sku_id from orderlist_item_mst";
			cursor = sqliteDB.database.rawQuery(query, null);

			if (cursor.getCount() > 0) {
				cursor.moveToFirst();

				do

				{
					arrayProductSKUs.add(cursor.getString(cursor.getColumnIndex("sku_id")));

				} while (cursor.moveToNext());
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

		return arrayProductSKUs;
	
	}

	public PaymentVO getPaymentTypes(Context context, String supplierID) {

		// Parses the stored payment_methods array for a supplier into PaymentTypeVOs, each with a
		// value, label and price, plus the OTP flag when present. It returns null when there is no
		// row. A method missing value, label or price stops parsing and leaves a PaymentVO with
		// nothing set.
		sqliteDB = new SqliteDB(context);
		Cursor cursor = null;
		PaymentVO paymentVO = null;

		try {
			sqliteDB.open();
			String query = "Select * from paymenttype_mst where supplier_id = ?";
			cursor = sqliteDB.database.rawQuery(query, new String[] { supplierID });

			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				paymentVO = new PaymentVO();

				String paramJSON = cursor.getString(cursor.getColumnIndex("param_json"));
				JSONObject jobj = new JSONObject(paramJSON);
				JSONArray jsonarrayPaymentTypes = jobj.getJSONArray("payment_methods");

				if (jsonarrayPaymentTypes != null) {

					ArrayList<PaymentTypeVO> arrayPaymentTypes = new ArrayList<PaymentTypeVO>();
					for (int i = 0; i < jsonarrayPaymentTypes.length(); i++) {
						PaymentTypeVO paymentTypeVO = new PaymentTypeVO();
						paymentTypeVO.setPaymentValue(jsonarrayPaymentTypes.getJSONObject(i).getString("value"));
						paymentTypeVO.setPaymentLbl(jsonarrayPaymentTypes.getJSONObject(i).getString("label"));
						paymentTypeVO.setPrice(jsonarrayPaymentTypes.getJSONObject(i).getString("price"));

						// has() keeps methods without the OTP key from throwing; their OTP value
						// is simply left unset.
						if (jsonarrayPaymentTypes.getJSONObject(i).has("otp_verification_cod") == true) {
							paymentTypeVO.setOtp(jsonarrayPaymentTypes.getJSONObject(i).getString("otp_verification_cod"));
						}

						arrayPaymentTypes.add(paymentTypeVO);
					}

					paymentVO.setParamJSON(paramJSON);
					paymentVO.setPaymentTypeVOs(arrayPaymentTypes);
					paymentVO.setSupplierID(mStringSupplierId);
				}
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

		return paymentVO;
	}

	public ArrayList<GetPhoneCodeData.PhonecodeDetail> getPhonecodes(Context context) {

		// Reads every phone code row written by insertPhoneCode. An empty table gives an empty
		// list through the caught exception.
		sqliteDB = new SqliteDB(context);
		ArrayList<GetPhoneCodeData.PhonecodeDetail> arrayPhonecode = new ArrayList<GetPhoneCodeData.PhonecodeDetail>();

		Cursor cursor = null;
		try {
			sqliteDB.open();

			String selectQuery = "Select * from phonecode_mst";
			cursor = sqliteDB.database.rawQuery(selectQuery, null);
			cursor.moveToFirst();

			do

			{
				GetPhoneCodeData.PhonecodeDetail phonecodeDetail = new GetPhoneCodeData.PhonecodeDetail();

				phonecodeDetail.setId(cursor.getString(cursor.getColumnIndex("id")));
				phonecodeDetail.setCode(cursor.getString(cursor.getColumnIndex("code")));
				phonecodeDetail.setCode3(cursor.getString(cursor.getColumnIndex("code3")));
				phonecodeDetail.setName(cursor.getString(cursor.getColumnIndex("name")));
				phonecodeDetail.setPhone_code(cursor.getString(cursor.getColumnIndex("phone_code")));
				arrayPhonecode.add(phonecodeDetail);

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

		return arrayPhonecode;
	}

    /**
     * Same sku lookup as getProductFromDB, but fills a ProductDetailVO. The last matching row
     * wins, and null means there was no match.
     */
    public ProductDetailVO getProductFromDBNew(Context context, String sku) {

        ProductDetailVO product = null;
        Cursor cursor = null;
        sqliteDB = new SqliteDB(context);
        try {
            sqliteDB.open();
            String sql = "Select * from product_mst where sku_id = ?";
            String[] args = { sku };
            cursor = sqliteDB.database.rawQuery(sql, args);
            if (cursor.getCount() > 0) {
                product = new ProductDetailVO();
                cursor.moveToFirst();
                do {
                    product.setImage(cursor.getString(cursor.getColumnIndex("image_path")));
                    product.setSku(cursor.getString(cursor.getColumnIndex("sku_id")));
                    product.setProduct_name(cursor.getString(cursor.getColumnIndex("product_name")));
                    product.setSupplierId(cursor.getString(cursor.getColumnIndex("supplier_id")));
                    product.setProductId(cursor.getString(cursor.getColumnIndex("product_id")));
                    product.setProductdetailtype(cursor.getString(cursor.getColumnIndex("product_detail_type")));
                } while (cursor.moveToNext());
            } else {
                product = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqliteDB != null) {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                    sqliteDB.close();
                } catch (Exception e) {
                }
                sqliteDB = null;
            }
        }
        return product;
    }



    /**
     * Looks up the order list by sku and fills one ProductVO from each matching row in turn, so
     * the last one wins. supplier_id is not copied, and null means no match.
     */
    public ProductVO getProductFromOrderList(Context context, String sku) {
        ProductVO itemVO = null;
        Cursor cursor = null;
        sqliteDB = new SqliteDB(context);
        try {
            sqliteDB.open();
            String sql = "Select * from orderlist_item_mst where sku_id = ?";
            String[] args = {sku};
            cursor = sqliteDB.database.rawQuery(sql, args);
            if (cursor.getCount() > 0) {
                itemVO = new ProductVO();
                cursor.moveToFirst();
                do {
                    itemVO.setImage(cursor.getString(cursor
                            .getColumnIndex("image_path")));
                    itemVO.setSku(cursor.getString(cursor
                            .getColumnIndex("sku_id")));
                    itemVO.setName(cursor.getString(cursor.
                            getColumnIndex("product_name")));
                    itemVO.setProduct_id(cursor.
                            getString(cursor.getColumnIndex("product_id")));
                    itemVO.setProductdetailtype(cursor.
                            getString(cursor.getColumnIndex("product_detail_type")));
                } while (cursor.moveToNext());
            } else {
                itemVO = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqliteDB != null) {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                    sqliteDB.close();
                } catch (Exception e) {
                }
                sqliteDB = null;
            }
        }
        return itemVO;
    }

    /**
     * Same order-list lookup as getProductFromOrderList, but returns a StoreProduct for the home
     * screen.
     */
    public StoreProduct getProductFromOrderListHome(Context context, String sku) {
        StoreProduct itemVO = null;
        Cursor cursor = null;
        sqliteDB = new SqliteDB(context);
        try {
            sqliteDB.open();
            String sql = "Select * from orderlist_item_mst where sku_id = ?";
            String[] args = {sku};
            cursor = sqliteDB.database.rawQuery(sql, args);
            if (cursor.getCount() > 0) {
                itemVO = new StoreProduct();
                cursor.moveToFirst();
                do {
                    itemVO.setImgUrl(cursor.getString(cursor
                            .getColumnIndex("image_path")));
                    itemVO.setSku(cursor.getString(cursor
                            .getColumnIndex("sku_id")));
                    itemVO.setName(cursor.getString(cursor.
                            getColumnIndex("product_name")));
                    itemVO.setProduct_id(cursor.
                            getString(cursor.getColumnIndex("product_id")));
                    itemVO.setProductDetailType(cursor.
                            getString(cursor.getColumnIndex("product_detail_type")));
                } while (cursor.moveToNext());
            } else {
                itemVO = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqliteDB != null) {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                    sqliteDB.close();
                } catch (Exception e) {
                }
                sqliteDB = null;
            }
        }
        return itemVO;
    }

    /**
     * Returns the cached response stored under resId in offline_mst, or null when there is none. A
     * new ResponseVO is made per row, so with duplicate ids the last row is the one returned.
     */
    public ResponseVO getResponseFromDB(Context context, String resId) {
        ResponseVO vo = null;
        Cursor cursor = null;
        sqliteDB = new SqliteDB(context);
        try {
            sqliteDB.open();
            String query = "Select * from offline_mst WHERE response_id = ?";
            cursor = sqliteDB.database.rawQuery(query, new String[] { resId });

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    vo = new ResponseVO();
                    vo.setPageId(cursor.getString(cursor.getColumnIndex("page_id")));
                    vo.setPriority(cursor.getInt(cursor.getColumnIndex("priority")));
                    vo.setRequestParams(cursor.getString(cursor.getColumnIndex("query_params")));
                    vo.setResponse(cursor.getString(cursor.getColumnIndex("response")));
                    vo.setResponseId(cursor.getString(cursor.getColumnIndex("response_id")));
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (sqliteDB != null) {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                    sqliteDB.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sqliteDB = null;
            }
        }
        return vo;
    }

    /**
     * Same read against offline_home_mst, the table that setResponseInDB_Home writes.
     */
    public ResponseVO getResponseFromDB_Home(Context context, String resId) {
        ResponseVO vo = null;
        Cursor cursor = null;
        sqliteDB = new SqliteDB(context);
        try {
            sqliteDB.open();
            String query = "Select * from offline_home_mst WHERE response_id = ?";
            cursor = sqliteDB.database.rawQuery(query, new String[] { resId });

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    vo = new ResponseVO();
                    vo.setPageId(cursor.getString(cursor.getColumnIndex("page_id")));
                    vo.setPriority(cursor.getInt(cursor.getColumnIndex("priority")));
                    vo.setRequestParams(cursor.getString(cursor.getColumnIndex("query_params")));
                    vo.setResponse(cursor.getString(cursor.getColumnIndex("response")));
                    vo.setResponseId(cursor.getString(cursor.getColumnIndex("response_id")));
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (sqliteDB != null) {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                    sqliteDB.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sqliteDB = null;
            }
        }
        return vo;
    }


    /**
     * The query argument is bound as a response_id, so this is the same lookup as
     * getResponseFromDB against offline_mst.
     */
    public ResponseVO getResponseListFromDB(Context context, String query) {
        ResponseVO vo = null;
        Cursor cursor = null;
        sqliteDB = new SqliteDB(context);
        try {
            sqliteDB.open();
            String query1 = "Select * from offline_mst WHERE response_id = ?";
            cursor = sqliteDB.database.rawQuery(query1, new String[] { query });

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    vo = new ResponseVO();
                    vo.setPageId(cursor.getString(cursor.getColumnIndex("page_id")));
                    vo.setPriority(cursor.getInt(cursor.getColumnIndex("priority")));
                    vo.setRequestParams(cursor.getString(cursor.getColumnIndex("query_params")));
                    vo.setResponse(cursor.getString(cursor.getColumnIndex("response")));
                    vo.setResponseId(cursor.getString(cursor.getColumnIndex("response_id")));
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (sqliteDB != null) {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                    sqliteDB.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sqliteDB = null;
            }
        }
        return vo;
    }


    /**
     * Returns one supplier's search history, newest first, sorted by the millisecond time_stamp
     * that the insert methods store. An empty history gives an empty list through the caught
     * exception.
     */
    public ArrayList<SearchParamVO> getSearchItemNames(Context _context, String supplier_ID)
    {
        sqliteDB = new SqliteDB(_context);
        ArrayList<SearchParamVO> arrSearchParamVOs = new ArrayList<>();
        Cursor c = null;
        try
        {
            sqliteDB.open();
            c = sqliteDB.database.rawQuery("Select * from search_mst where supplier_id = ? ORDER BY time_stamp desc", new String[]{supplier_ID});
            c.moveToFirst();
            do
            {
                SearchParamVO _searchParamVO = new SearchParamVO();
                _searchParamVO.setParam(c.getString(c.getColumnIndex("params")));
                _searchParamVO.setProductId(c.getString(c.getColumnIndex("product_id")));
                _searchParamVO.setSku(c.getString(c.getColumnIndex("sku")));
                arrSearchParamVOs.add(_searchParamVO);
            } while (c.moveToNext());

        } catch (Exception ex)
        {
            ex.printStackTrace();
        } finally
        {
            if (sqliteDB != null)
            {
                try
                {
                    if (c != null)
                        c.close();
                    sqliteDB.close();

                } catch (Exception e)
                {

                }
                sqliteDB=null;
            }
        }
        return arrSearchParamVOs;

    }


    /**
     * Returns every order-list row with the selected skus first. ORDER BY sku_id NOT IN (...)
     * gives 0 for listed skus and 1 for the rest, so listed rows sort ahead. The selection's
     * string form goes into the SQL and is split on commas to count entries. With three entries,
     * the first three rows returned are flagged available.
     */
    public ArrayList<GetOrderData.ProductList> getSelectedOrderData(Context _context, CustomArrayList selectedCartItemIds)
    {
        sqliteDB = new SqliteDB(_context);
        ArrayList<GetOrderData.ProductList> arrOrderItems = new ArrayList<>();
        Cursor c = null;
        try
        {
            sqliteDB.open();
            c = sqliteDB.database.rawQuery("Select * from orderlist_item_mst order by sku_id not in (" + selectedCartItemIds + ")", null);
            c.moveToFirst();
            int i = 0;
            int selectedItemCount = new StringTokenizer(selectedCartItemIds.toString(), ",").countTokens();
            for (i = 0; i < c.getCount(); i++)
            {
                GetOrderData.ProductList _itemList = new GetOrderData.ProductList();
                // i counts rows in sort order, so the available flag follows the ORDER BY above.
                if (i < selectedItemCount)
                    _itemList.setIsAvailable(true);
                else
                    _itemList.setIsAvailable(false);
                _itemList.setSku(c.getString(c.getColumnIndex("sku_id")));
                _itemList.setName(c.getString(c.getColumnIndex("product_name")));
                _itemList.setImage(c.getString(c.getColumnIndex("image_path")));
                arrOrderItems.add(_itemList);
                c.moveToNext();
            }

        } catch (Exception ex)
        {
            ex.printStackTrace();
        } finally
        {
            if (sqliteDB != null)
            {
                try
                {
                    if (c != null)
                        c.close();
                    sqliteDB.close();

                } catch (Exception e)
                {

                }
                sqliteDB=null;
            }
        }
        return arrOrderItems;

    }

    /**
     * Returns the address with the given id, or the default address (is_default = 1) when
     * address_id is 0. The int id is appended to the SQL text. With no match, the list is empty.
     */
    public ArrayList<UserDetailsVO> getSavedSingleAddressData(Context _context, int address_id)
    {
        sqliteDB = new SqliteDB(_context);
        ArrayList<UserDetailsVO> arrMyAddresses = new ArrayList<>();
        Cursor c = null;
        try
        {
            sqliteDB.open();
            if (address_id != 0) {
                c = sqliteDB.database.rawQuery("Select * from address_mst where address_id = " + address_id, null);
                Utility.debugger("Android get addr in else....Select * from address_mst where address_id = " + address_id);
            } else {
                c = sqliteDB.database.rawQuery("Select * from address_mst where is_default = 1", null);
                Utility.debugger("Android get addr in if....Select * from address_mst where is_default = 1");
            }
            c.moveToFirst();
            do {
                UserDetailsVO _myAddress = new UserDetailsVO();
                _myAddress.setRaw_id(c.getInt(c.getColumnIndex("id")));
                _myAddress.setQes_app_user_id(c.getString(c.getColumnIndex("user_id")));
                _myAddress.setApp_user_firstname(c.getString(c.getColumnIndex("first_name")));
                _myAddress.setApp_user_lastname(c.getString(c.getColumnIndex("last_name")));
                _myAddress.setApp_user_mobileno(c.getString(c.getColumnIndex("mobile_number")));
                _myAddress.setApp_user_contactno(c.getString(c.getColumnIndex("contact_number")));
                _myAddress.setApp_user_address1(c.getString(c.getColumnIndex("address_line_one")));
                _myAddress.setApp_user_address2(c.getString(c.getColumnIndex("address_line_two")));
                _myAddress.setCountry_name(c.getString(c.getColumnIndex("country_name")));
                _myAddress.setApp_user_state_name(c.getString(c.getColumnIndex("state_name")));
                _myAddress.setApp_user_city_id(c.getString(c.getColumnIndex("city_name")));
                _myAddress.setApp_user_zip_id(c.getString(c.getColumnIndex("zipcode")));
                _myAddress.setApp_user_company_name(c.getString(c.getColumnIndex("company_name")));
                _myAddress.setApp_user_country_id(c.getString(c.getColumnIndex("country_id")));
                _myAddress.setCountry_code(c.getString(c.getColumnIndex("country_id")));
                _myAddress.setApp_user_state_id(c.getString(c.getColumnIndex("region_id")));
                _myAddress.setAddress_id(c.getString(c.getColumnIndex("address_id")));
                _myAddress.setIs_default(c.getString(c.getColumnIndex("is_default")));
                arrMyAddresses.add(_myAddress);
            } while (c.moveToNext());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            if (sqliteDB != null) {
                try {
                    if (c != null)
                        c.close();
                    sqliteDB.close();
                } catch (Exception e) {

                }
                sqliteDB = null;
            }
        }
        return arrMyAddresses;
    }

    /**
     * isDefault == 1 takes priority and returns the default address regardless of address_id.
     * Otherwise a non-zero address_id selects that address, and 0 falls back to the default. For
     * example, (5, 1) returns the default, (5, 0) returns address 5, and (0, 0) returns the
     * default.
     */
    public ArrayList<UserDetailsVO> getSingleAddressData(Context _context, int address_id, int isDefault)
    {
        sqliteDB = new SqliteDB(_context);
        ArrayList<UserDetailsVO> arrMyAddresses = new ArrayList<>();
        Cursor c = null;
        try
        {
            sqliteDB.open();
            if (isDefault == 1) {
                c = sqliteDB.database.rawQuery("Select * from address_mst where is_default = 1", null);
                Utility.debugger("Android get addr in if....Select * from address_mst where is_default = 1");
            }
            else {
                if (address_id != 0) {
                    c = sqliteDB.database.rawQuery("Select * from address_mst where address_id = " + address_id, null);
                    Utility.debugger("Android get addr in else....Select * from address_mst where address_id = " + address_id);
                } else {
                    c = sqliteDB.database.rawQuery("Select * from address_mst where is_default = 1", null);
                    Utility.debugger("Android get addr in if....Select * from address_mst where is_default = 1");
                }
            }
            c.moveToFirst();
            do
            {
                UserDetailsVO _myAddress= new UserDetailsVO();
                _myAddress.setRaw_id(c.getInt(c.getColumnIndex("id")));
                _myAddress.setQes_app_user_id(c.getString(c.getColumnIndex("user_id")));
                _myAddress.setApp_user_firstname(c.getString(c.getColumnIndex("first_name")));
                _myAddress.setApp_user_lastname(c.getString(c.getColumnIndex("last_name")));
                _myAddress.setApp_user_mobileno(c.getString(c.getColumnIndex("mobile_number")));
                _myAddress.setApp_user_contactno(c.getString(c.getColumnIndex("contact_number")));
                _myAddress.setApp_user_address1(c.getString(c.getColumnIndex("address_line_one")));
                _myAddress.setApp_user_address2(c.getString(c.getColumnIndex("address_line_two")));
                _myAddress.setCountry_name(c.getString(c.getColumnIndex("country_name")));
                _myAddress.setApp_user_state_name(c.getString(c.getColumnIndex("state_name")));
                _myAddress.setApp_user_city_id(c.getString(c.getColumnIndex("city_name")));
                _myAddress.setApp_user_zip_id(c.getString(c.getColumnIndex("zipcode")));
                _myAddress.setApp_user_company_name(c.getString(c.getColumnIndex("company_name")));
                _myAddress.setApp_user_country_id(c.getString(c.getColumnIndex("country_id")));
                _myAddress.setCountry_code(c.getString(c.getColumnIndex("country_id")));
                _myAddress.setApp_user_state_id(c.getString(c.getColumnIndex("region_id")));
                _myAddress.setAddress_id(c.getString(c.getColumnIndex("address_id")));
                _myAddress.setIs_default(c.getString(c.getColumnIndex("is_default")));
                arrMyAddresses.add(_myAddress);
            } while (c.moveToNext());

        } catch (Exception ex)
        {
            ex.printStackTrace();
        } finally
        {
            if (sqliteDB != null)
            {
                try
                {
                    if (c != null)
                        c.close();
                    sqliteDB.close();

                } catch (Exception e)
                {

                }
                sqliteDB=null;
            }
        }
        return arrMyAddresses;

    }
    /**
     * Returns every address whose is_default matches the given key, which is bound as a parameter.
     * No match gives an empty list.
     */
    public ArrayList<UserDetailsVO> getSingleAddressDataFromDefalutKey(Context _context, String is_default_key)
    {
        sqliteDB = new SqliteDB(_context);
        ArrayList<UserDetailsVO> arrMyAddresses = new ArrayList<>();
        Cursor c = null;
        try
        {
            sqliteDB.open();
            c = sqliteDB.database.rawQuery("Select * from address_mst where is_default = ?", new String[]{is_default_key});
            Utility.debugger("Android getSingleAddressDataFromDefalutKey....Select * from address_mst where is_default = "+is_default_key);

            c.moveToFirst();
            do
            {
                UserDetailsVO _myAddress= new UserDetailsVO();
                _myAddress.setRaw_id(c.getInt(c.getColumnIndex("id")));
                _myAddress.setQes_app_user_id(c.getString(c.getColumnIndex("user_id")));
                _myAddress.setApp_user_firstname(c.getString(c.getColumnIndex("first_name")));
                _myAddress.setApp_user_lastname(c.getString(c.getColumnIndex("last_name")));
                _myAddress.setApp_user_mobileno(c.getString(c.getColumnIndex("mobile_number")));
                _myAddress.setApp_user_contactno(c.getString(c.getColumnIndex("contact_number")));
                _myAddress.setApp_user_address1(c.getString(c.getColumnIndex("address_line_one")));
                _myAddress.setApp_user_address2(c.getString(c.getColumnIndex("address_line_two")));
                _myAddress.setCountry_name(c.getString(c.getColumnIndex("country_name")));
                _myAddress.setApp_user_state_name(c.getString(c.getColumnIndex("state_name")));
                _myAddress.setApp_user_city_id(c.getString(c.getColumnIndex("city_name")));
                _myAddress.setApp_user_zip_id(c.getString(c.getColumnIndex("zipcode")));
                _myAddress.setApp_user_company_name(c.getString(c.getColumnIndex("company_name")));
                _myAddress.setApp_user_country_id(c.getString(c.getColumnIndex("country_id")));
                _myAddress.setCountry_code(c.getString(c.getColumnIndex("country_id")));
                _myAddress.setApp_user_state_id(c.getString(c.getColumnIndex("region_id")));
                _myAddress.setAddress_id(c.getString(c.getColumnIndex("address_id")));
                _myAddress.setIs_default(c.getString(c.getColumnIndex("is_default")));
                arrMyAddresses.add(_myAddress);
            } while (c.moveToNext());

        } catch (Exception ex)
        {
            ex.printStackTrace();
        } finally
        {
            if (sqliteDB != null)
            {
                try
                {
                    if (c != null)
                        c.close();
                    sqliteDB.close();

                } catch (Exception e)
                {

                }
                sqliteDB=null;
            }
        }
        return arrMyAddresses;

    }

    /**
     * Returns every pickup store address written by insertAllStoreAddress. The return inside the
     * try still runs the finally, so the cursor and the handle are closed. An empty table gives an
     * empty list through the catch.
     */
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

    /**
     * Returns the store rows with this pickup_id, with the int appended to the SQL text. pickup_id
     * is read twice, as the int raw id and as the string pickup id.
     */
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

    /**
     * Lists the suppliers stored by insertSuppliers, sorted by store_name in ascending order. An
     * empty table gives an empty list.
     */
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

    /**
     * Returns the stored image URL for one supplier, or an empty string when the supplier is not
     * stored or the query fails.
     */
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

    /**
     * Same lookup as getSupplierImageURL, but for the login URL, with an empty string as the
     * fallback.
     */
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

    /**
     * Counts cart rows for a supplier and user. It counts rows, not quantities: two products with
     * qty 3 each give 2. An empty cart and a failed query both give -1 rather than 0.
     */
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

    /**
     * Counts order-list rows with count(*), aliased COUNT so the column can be found by name. It
     * returns 0 for an empty list or on failure.
     */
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

	
	/**
	 * Upserts one address. If a row with the given address_id exists, it is updated and the number
	 * of changed rows is returned. Otherwise the address is inserted and the new row id is
	 * returned, with -1 meaning failure.
	 */
	public int insertAddress(Context context, UserDetailsVO userdetailsvo,String address_id)
	{
		int id = -1;
		
		Cursor cursor = null;
		sqliteDB = new SqliteDB(context);
		try
		{
			sqliteDB.open();
			ContentValues cv = new ContentValues();
		
			// The existence check binds the address_id argument, while the update below targets
			// the VO's own address id.
			cursor = sqliteDB.database.rawQuery("Select * from address_mst where address_id = ?", new String[]{String.valueOf(address_id)});
			
			if(cursor!=null && cursor.getCount() > 0)
			{
				cv.put("user_id", userdetailsvo.getQes_app_user_id());
				cv.put("first_name", userdetailsvo.getApp_user_firstname());
				cv.put("last_name", userdetailsvo.getApp_user_lastname());
				cv.put("mobile_number", userdetailsvo.getApp_user_mobileno());
				cv.put("company_name", userdetailsvo.getApp_user_company_name());
				cv.put("address_line_one", userdetailsvo.getApp_user_address1());
				cv.put("address_line_two", userdetailsvo.getApp_user_address2());
				cv.put("country_name", userdetailsvo.getCountry_name());
				cv.put("state_name", userdetailsvo.getApp_user_state_name());
				cv.put("city_name", userdetailsvo.getApp_user_city_id());
				cv.put("zipcode", userdetailsvo.getApp_user_zip_id());
				cv.put("country_id", userdetailsvo.getApp_user_country_id());
				cv.put("iso_code_2", userdetailsvo.getCountry_id());
				cv.put("region_id", userdetailsvo.getApp_user_state_id());
				cv.put("address_id", userdetailsvo.getAddress_id());
				cv.put("is_default", userdetailsvo.getIs_default());
				
				// update returns a count of changed rows, so id here is not a row id.
				id = sqliteDB.database.update("address_mst", cv, "address_id = ?", new String[]{String.valueOf(userdetailsvo.getAddress_id())});
			}
			else
			{
				cv.put("user_id", userdetailsvo.getQes_app_user_id());
				cv.put("first_name", userdetailsvo.getApp_user_firstname());
				cv.put("last_name", userdetailsvo.getApp_user_lastname());
				cv.put("mobile_number", userdetailsvo.getApp_user_mobileno());
				cv.put("company_name", userdetailsvo.getApp_user_company_name());
				cv.put("address_line_one", userdetailsvo.getApp_user_address1());
				cv.put("address_line_two", userdetailsvo.getApp_user_address2());
				cv.put("country_name", userdetailsvo.getCountry_name());
				cv.put("state_name", userdetailsvo.getApp_user_state_name());
				cv.put("city_name", userdetailsvo.getApp_user_city_id());
				cv.put("zipcode", userdetailsvo.getApp_user_zip_id());
				cv.put("country_id", userdetailsvo.getApp_user_country_id());
				cv.put("iso_code_2", userdetailsvo.getCountry_id());
				cv.put("region_id", userdetailsvo.getApp_user_state_id());
				cv.put("address_id", userdetailsvo.getAddress_id());
				cv.put("is_default", userdetailsvo.getIs_default());
				id = (int) sqliteDB.database.insert("address_mst", null, cv);
			}
		} 
		catch (Exception ex) {
			ex.printStackTrace();
		} 
		finally
		{
			try {
				if(sqliteDB != null)
				{
					if(cursor != null)
					{
						cursor.close();
					}
					sqliteDB.close();
					sqliteDB = null;
				}
			} catch (Exception e) {
				sqliteDB=null;
			}
		}
		
		return id;
	}
	

	
	/**
	 * Replaces all saved addresses with the list: every row is deleted, then each entry is
	 * inserted. It returns the last row id, or -1 for an empty list. There is no transaction, so a
	 * failure partway leaves only the rows inserted so far.
	 */
	public int insertAllAddress(Context context, ArrayList<UserDetailsVO> userdetailsvolist)
	{
		int id = -1;
		sqliteDB = new SqliteDB(context);
		try
		{
			sqliteDB.open();
			// One ContentValues is reused. Every key is put again on each pass, so no value
			// carries over from the previous address.
			ContentValues cv = new ContentValues();
			sqliteDB.database.delete("address_mst", null, null);
			for(int i=0;i<userdetailsvolist.size();i++){
			
			cv.put("user_id", userdetailsvolist.get(i).getQes_app_user_id());
			cv.put("first_name", userdetailsvolist.get(i).getApp_user_firstname());
			cv.put("last_name", userdetailsvolist.get(i).getApp_user_lastname());
			cv.put("mobile_number", userdetailsvolist.get(i).getApp_user_mobileno());
			cv.put("company_name", userdetailsvolist.get(i).getApp_user_company_name());
			cv.put("address_line_one", userdetailsvolist.get(i).getApp_user_address1());
			cv.put("address_line_two", userdetailsvolist.get(i).getApp_user_address2());
			cv.put("country_name", userdetailsvolist.get(i).getCountry_name());
			cv.put("state_name", userdetailsvolist.get(i).getApp_user_state_name());
			cv.put("city_name", userdetailsvolist.get(i).getApp_user_city_id());
			cv.put("zipcode", userdetailsvolist.get(i).getApp_user_zip_id());
			cv.put("country_id", userdetailsvolist.get(i).getApp_user_country_id());
			cv.put("iso_code_2", userdetailsvolist.get(i).getCountry_id());
			cv.put("region_id", userdetailsvolist.get(i).getApp_user_state_id());
			cv.put("address_id", userdetailsvolist.get(i).getAddress_id());
			cv.put("is_default", userdetailsvolist.get(i).getIs_default());
				
			id = (int) sqliteDB.database.insert("address_mst", null, cv);
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if(sqliteDB != null){
					sqliteDB.close();
				}
			} catch (Exception e) {
				sqliteDB=null;
			}
		}
		return id;
	}
	
	/**
	 * Uses the same replace-all pattern for pickup store addresses: delete all rows, insert each
	 * entry, return the last row id. There is no transaction here either.
	 */
	public int insertAllStoreAddress(Context context, ArrayList<StoreAddressVO> storeaddressvolist)
	{
		int id = -1;
		sqliteDB = new SqliteDB(context);
		try
		{
			sqliteDB.open();
			ContentValues cv = new ContentValues();
			sqliteDB.database.delete("storeaddress_mst", null, null);
			for(int i=0;i<storeaddressvolist.size();i++){
			
			cv.put("pickup_id", storeaddressvolist.get(i).getPickup_id());
			cv.put("store_name", storeaddressvolist.get(i).getStore_name());
			cv.put("street", storeaddressvolist.get(i).getStreet());
			cv.put("region_id", storeaddressvolist.get(i).getRegion_id());
			cv.put("country_id", storeaddressvolist.get(i).getCountry_id());
			cv.put("city", storeaddressvolist.get(i).getCity());
			cv.put("postcode", storeaddressvolist.get(i).getPostcode());
			cv.put("telephone", storeaddressvolist.get(i).getTelephone());
			cv.put("email", storeaddressvolist.get(i).getEmail());
			cv.put("region_name", storeaddressvolist.get(i).getRegion_name());
			cv.put("country_name", storeaddressvolist.get(i).getCountry_name());
			cv.put("lattitude", storeaddressvolist.get(i).getLattitude());
			cv.put("longitude", storeaddressvolist.get(i).getLongitude());
			cv.put("distance", storeaddressvolist.get(i).getDistance());
			id = (int) sqliteDB.database.insert("storeaddress_mst", null, cv);

			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if(sqliteDB != null){
					sqliteDB.close();
				}
			} catch (Exception e) {
				sqliteDB=null;
			}
		}
		return id;
	}
	

	/**
	 * Replaces the order list with the given products for userid. Every row is stamped with
	 * Tags.SUPPLIER_ID rather than the product's own supplier. An empty list just clears the table
	 * and returns -1.
	 */
	public int insertAllWishlist(Context context, ArrayList<GetOrderData.ProductList> productvolist, String userid)
	{
		int id = -1;
		
		sqliteDB = new SqliteDB(context);
		try
		{
			sqliteDB.open();
			ContentValues cv = new ContentValues();
			sqliteDB.database.delete("orderlist_item_mst", null, null);
			for(int i=0;i<productvolist.size();i++){
			
			cv.put("sku_id", productvolist.get(i).getSku());
			cv.put("product_name", productvolist.get(i).getName());
			cv.put("image_path", productvolist.get(i).getImage());
			cv.put("supplier_id", Tags.SUPPLIER_ID);
			cv.put("product_id", productvolist.get(i).getProduct_id());
			cv.put("userid", userid);
			cv.put("product_detail_type", productvolist.get(i).getProduct_detail_type());
			
			id = (int) sqliteDB.database.insert("orderlist_item_mst", null, cv);
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if(sqliteDB != null){
					sqliteDB.close();
				}
			} catch (Exception e) {
				sqliteDB=null;
			}
		}
		return id;
	}

	/**
	 * Inserts products into product_mst in one transaction. It returns false only for a null or
	 * empty list, or when something outside the per-row inserts fails. Existing rows are not
	 * checked, so whether a repeated sku adds a second row depends on the table's constraints.
	 */
	public boolean insertCommanProducts(Context context,ArrayList<ProductVO> productVos) {

		boolean isSuccessful = false;
		if (productVos != null && productVos.size() > 0) {
			try {
				sqliteDB = new SqliteDB(context);
				sqliteDB.open();
				sqliteDB.database.beginTransaction();
				for (ProductVO productVO : productVos) {
					ContentValues cv = new ContentValues();

					cv.put("sku_id",productVO.getSku());
					cv.put("image_path",productVO.getImage());
					cv.put("product_name",productVO.getName());
					cv.put("supplier_id", productVO.getSupplier_id());
					cv.put("product_id", productVO.getProduct_id());
					cv.put("product_detail_type",productVO.getProductdetailtype());
					
					try {
						sqliteDB.database.insert("product_mst", null,cv);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Set even if some inserts failed, because insert reports errors by returning -1
				// and the inner catch absorbs the rest.
				isSuccessful = true;
				sqliteDB.database.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					sqliteDB.database.endTransaction();
					sqliteDB.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return isSuccessful;

	}

	/**
	 * Replaces country_mst with the given maps, each supplying country_id, iso2_code, iso3_code
	 * and name. A null or empty list leaves the table untouched and returns false.
	 */
	public boolean insertCountryNew(Context context,ArrayList<HashMap<String, String>> hashMaps) {

		boolean isSuccessful = false;
		if (hashMaps != null && hashMaps.size()>0) {
			try {
				sqliteDB = new SqliteDB(context);
				sqliteDB.open();
				// The delete runs before beginTransaction, so it is committed on its own. If the
				// transaction is later rolled back, the table is left empty.
				sqliteDB.database.delete("country_mst", null, null);
				sqliteDB.database.beginTransaction();
				for (HashMap<String, String> hash : hashMaps) {
					ContentValues cv = new ContentValues();

					cv.put("country_id",hash.get("country_id"));
					cv.put("iso2_code",hash.get("iso2_code"));
					cv.put("iso3_code",hash.get("iso3_code"));
					cv.put("name", hash.get("name"));

					try {
						sqliteDB.database.insert("country_mst", null, cv);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				isSuccessful = true;
				sqliteDB.database.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					sqliteDB.database.endTransaction();
					sqliteDB.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return isSuccessful;
	}

	/**
	 * Deletes the coupon rows of every supplier, then stores one row with this supplier id and the
	 * raw JSON, which getCoupanCodes parses later. It returns the new row id or -1.
	 */
	public int insertCoupans(Context context, CoupanCode codeVO)
	{
		int id = -1;
		sqliteDB = new SqliteDB(context);
		try
		{
			sqliteDB.open();
			sqliteDB.database.delete("coupan_mst", null, null);
			ContentValues cv = new ContentValues();

			cv.put("supplier_id", codeVO.getSupplierID());
			cv.put("param_json", codeVO.getParamJSON());
			id = (int) sqliteDB.database.insert("coupan_mst", null, cv);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if(sqliteDB != null){
					sqliteDB.close();
				}
			} catch (Exception e) {
				sqliteDB=null;
			}
		}
		return id;
	}

	/**
	 * Uses the same replace pattern as insertCountryNew for currency_mst. getBaseCurrency later
	 * picks the row whose base_currency is '1'.
	 */
	public boolean insertCurrencyNew(Context context,ArrayList<HashMap<String, String>> hashMaps) {
		Utility.debugger("Android insertCurrencyNew.....");

		boolean isSuccessful = false;
		if (hashMaps != null && hashMaps.size()>0) {
			try {
				sqliteDB = new SqliteDB(context);
				sqliteDB.open();
				sqliteDB.database.delete("currency_mst", null, null);
				sqliteDB.database.beginTransaction();
				for (HashMap<String, String> hash : hashMaps) {
					ContentValues cv = new ContentValues();

					cv.put("currency", hash.get("currency"));
					cv.put("currency_name", hash.get("currency_name"));
					cv.put("currency_rate", hash.get("currency_rate"));
					cv.put("currency_symbol", hash.get("currency_symbol"));
					cv.put("base_currency", hash.get("base_currency"));
					cv.put("iso2_code", hash.get("iso2_code"));

					try {
						sqliteDB.database.insert("currency_mst", null, cv);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				isSuccessful = true;
				sqliteDB.database.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					sqliteDB.database.endTransaction();
					sqliteDB.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		Utility.debugger("Android insertCurrencyNew isSuccessful....." + isSuccessful);
		return isSuccessful;
	}

	/**
	 * Keeps a single home-category row: all rows are deleted, then this supplier id is stored with
	 * the raw JSON that getHomeCategories parses later. It returns the new row id or -1.
	 */
	public int insertHomeCategories(Context context, HomeCategoryVO homeCategoryVO) {
		int id = -1;
		sqliteDB = new SqliteDB(context);
		try
		{
			sqliteDB.open();
			sqliteDB.database.delete("homecategory_mst", null, null);
			ContentValues cv = new ContentValues();

			cv.put("supplier_id", homeCategoryVO.getSupplierID());
			cv.put("param_json", homeCategoryVO.getParamJSON());
			id = (int) sqliteDB.database.insert("homecategory_mst", null, cv);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if(sqliteDB != null){
					sqliteDB.close();
				}
			} catch (Exception e) {
				sqliteDB=null;
			}
		}
		return id;
	}


	// insert Notifications; returns the number of unread ones
	public int insertNotifications(Context context,
								   GetNotificationData notificationData) {
		// Replaces every stored notification with the given list and returns how many have is_read
		// equal to "0". For example, is_read values "0", "1", "0" store three rows and return 2. A
		// null VO, data or details list just clears the table and returns 0.
		int unreadCount = 0;

		sqliteDB = new SqliteDB(context);
		{
			try {
				sqliteDB.open();
				// The same ContentValues is reused. All eight keys are put again on each pass, so
				// nothing carries over between notifications.
				ContentValues cv = new ContentValues();
				sqliteDB.database.delete("notification_mst", null, null);

				if (notificationData != null) {
					if (notificationData.getData() != null
							&& notificationData.getData().getDetails() != null) {
						if (notificationData.getData().getDetails().size() > 0) {
							for (int j = 0; j < notificationData.getData()
									.getDetails().size(); j++) {

								cv.put("notification_id",
										notificationData.getData().getDetails()
												.get(j).getNotification_id());
								cv.put("user_id", notificationData
										.getData().getDetails().get(j)
										.getUserid());
								cv.put("supplier_id", notificationData
										.getData().getDetails().get(j)
										.getSupplier_id());
								cv.put("message", notificationData
										.getData().getDetails().get(j)
										.getMessage());
								cv.put("link", notificationData.getData()
										.getDetails().get(j).getLink());
								cv.put("is_read", notificationData
										.getData().getDetails().get(j)
										.getIs_read());
								cv.put("title", notificationData
										.getData().getDetails().get(j)
										.getTitle());
								cv.put("created_date", notificationData
										.getData().getDetails().get(j)
										.getCreated_date());

								// The count is taken from the input, not from the insert result,
								// so a row that fails to insert is still counted.
								if (notificationData.getData().getDetails()
										.get(j).getIs_read()
										.equalsIgnoreCase("0")) {
									unreadCount++;
								}

								sqliteDB.database.insert(
										"notification_mst", null, cv);
							}
						}
					}
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				try {
					if (sqliteDB != null) {
						sqliteDB.close();
					}
				} catch (Exception e) {
					sqliteDB = null;
				}
			}
		}
		return unreadCount;
	}

	/**
	 * Insert data to Order Item
	 */
	public int insertOrderItem(Context mContext, ArrayList<Object> orderItemList) 
	{

		// Clears the order list, then calls insert once per element of orderItemList and returns
		// the last insert's result. An empty list just clears the table and returns -1.
		int i = -1;
		sqliteDB = new SqliteDB(mContext);
		try 
		{

			sqliteDB.open();
			// delete previous data from orderItem
			sqliteDB.database.delete("orderlist_item_mst", null, null);

			// one empty row per item
			for(int count =0; count< orderItemList.size(); count++)
			{
				ContentValues contentValues = new ContentValues();
				i = (int) sqliteDB.database.insert("orderlist_item_mst", null, contentValues);

			}
		}
		catch(Exception e)
		{
			e.printStackTrace();			
		}
		finally 
		{
			try 
			{
				if(sqliteDB != null)
					sqliteDB.close();
			}
			catch (Exception e) 
			{
				sqliteDB = null;

			}

		}

		return i;
	}

	/**
	 * Insert Payment type details
	 */
	public int insertPaymentTypes(Context mContext, PaymentVO paymentData) 
	{

		// Leaves paymenttype_mst with one row. All rows are deleted, then this supplier's rows,
		// and then the supplier id and raw payment JSON are inserted for getPaymentTypes to parse.
		// It returns the new row id or -1.
		int i = -1;
		sqliteDB = new SqliteDB(mContext);
		try 
		{
			sqliteDB.open();

			//delete previous data from payment type table
			sqliteDB.database.delete("paymenttype_mst", null, null);

			ContentValues contentValues = new ContentValues();


			sqliteDB.database.delete(
					"paymenttype_mst",
					"supplier_id = ?",
					new String[] {paymentData.getSupplierID()}

					);


			contentValues.put("supplier_id",paymentData.getSupplierID());
			contentValues.put("param_json",paymentData.getParamJSON());
			i = (int) sqliteDB.database.insert("paymenttype_mst", null, contentValues);


		}
		catch(Exception e)
		{
			e.printStackTrace();			
		}
		finally 
		{
			try
			{
				if(sqliteDB != null)
					sqliteDB.close();
			}
			catch (Exception e) 
			{
				sqliteDB = null;
			}
		}

		return i;

	}

	/**
	 * Replaces the country phone codes with the given rows
	 */
	public boolean insertPhoneCode(Context mContext, ArrayList<HashMap<String, String>> codeListData) 
	{
		// Replaces phonecode_mst with the given maps (id, phone_code, code, code3, name). As in
		// insertCountryNew, the delete is committed before the transaction begins, and per-row
		// insert errors do not stop the rest. A null or empty list returns false.
		boolean insertFlag = false;
		if(codeListData != null && codeListData.size() > 0 )
		{
			try
			{
				sqliteDB = new SqliteDB(mContext);

				sqliteDB.open();

				//delete previous data from country phonecode table
				sqliteDB.database.delete("phonecode_mst", null, null);

				//Start insert

				sqliteDB.database.beginTransaction();

				for(HashMap<String, String> d : codeListData){

					ContentValues values = new ContentValues();

					values.put("id", d.get("id"));
					values.put("phone_code", d.get("phone_code"));
					values.put("code", d.get("code"));
					values.put("code3", d.get("code3"));
					values.put("name", d.get("name"));
					try
					{
						sqliteDB.database.insert("phonecode_mst", null, values);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}

				}

				insertFlag = true;

				sqliteDB.database.setTransactionSuccessful();

			}
			catch (Exception e)
			{
				e.printStackTrace();			
			}
			finally 
			{

				try 
				{
					sqliteDB.database.endTransaction();
					sqliteDB.close();

				} catch (Exception e) 
				{
					e.printStackTrace();
				}

			}
		}
		return insertFlag;
	}

	/**
	 * Insert search string to DB
	 *
	 */
	public int insertSearchParams(Context mContext,String str,String supplierId,String productId,String sku) {

		// Records a product search in the history. When a row with the same text, sku and product
		// id exists, the new values are written with CONFLICT_REPLACE; otherwise a plain insert
		// adds the row. Either way time_stamp is the current time in milliseconds, which
		// getSearchItemNames sorts by. It returns the row id or -1.
		Cursor cursor = null;
		int id = -1;
		sqliteDB = new SqliteDB(mContext);
		ContentValues values = new ContentValues();
		Utility.debugger("Android search param..."+str);
		try {

			sqliteDB.open();
			cursor = sqliteDB.database.rawQuery(
					"Select * from search_mst where params = ? and sku = ? and product_id = ?",
					new String[] {String.valueOf(str), String.valueOf(sku), String.valueOf(productId)});
			if (cursor!=null && cursor.getCount() > 0) {

				values.put("params", str); 
				values.put("supplier_id", supplierId); 
				values.put("time_stamp", System.currentTimeMillis());
				values.put("product_id", productId); 
				values.put("sku", sku); 
				// CONFLICT_REPLACE removes a row that clashes with the new values on a unique
				// constraint before inserting. Without such a constraint on search_mst, it acts
				// like a plain insert.
				id =  (int)sqliteDB.database.insertWithOnConflict("search_mst", null, values, SQLiteDatabase.CONFLICT_REPLACE);

			}

			else
			{
				values.put("params", str); 
				values.put("supplier_id", supplierId); 
				values.put("product_id", productId); 
				values.put("sku", sku); 
				values.put("time_stamp", System.currentTimeMillis());
				id = (int)sqliteDB.database.insert("search_mst", null, values);

			}

		} catch (Exception e) {
			e.printStackTrace();
		} 

		finally 
		{
			if(sqliteDB != null)
			{				
				try 
				{
					if(cursor!=null)
					{
						cursor.close();
					}

					sqliteDB.close();
					sqliteDB = null;

				} 
				catch (Exception e) 
				{
					sqliteDB =null;
				}
			}

		}

		return id;
	}

	/**
	 * Insert simple search string in DB
	 */
	public int insertSimpleSearchParams(Context mContext,String str,String supplierId) {
		// Records a free-text search. If rows with this text exist, only their time_stamp is
		// refreshed, which moves them to the top of getSearchItemNames, and the number of updated
		// rows is returned. Otherwise a row without product or sku is inserted and its id is
		// returned.
		Cursor cursor = null;
		int id = -1;
		sqliteDB = new SqliteDB(mContext);
		ContentValues values = new ContentValues();
		try {

			sqliteDB.open();
			cursor = sqliteDB.database.rawQuery(
					"Select * from search_mst where params = ?", new String[] {String.valueOf(str)});
			if (cursor!=null && cursor.getCount() > 0) {

				values.put("time_stamp", System.currentTimeMillis());
				// The update touches every row with this text, whatever supplier or product it was
				// saved with.
				id =  (int)sqliteDB.database.update("search_mst", values, "params = ?", new String[] {String.valueOf(str)});

			}

			else
			{
				values.put("params", str); 
				values.put("supplier_id", supplierId); 
				values.put("time_stamp", System.currentTimeMillis());
				id = (int)sqliteDB.database.insert("search_mst", null, values);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} 

		finally 
		{
			if(sqliteDB != null)
			{				
				try 
				{
					if(cursor!=null)
					{
						cursor.close();
					}

					sqliteDB.close();
					sqliteDB = null;

				} 
				catch (Exception e) 
				{
					sqliteDB =null;
				}
			}

		}

		return id;

	}

	/**
	 * Insert single order Item
	 */
	public int insertSingleOrderItem(Context mContext, GetOrderData.ProductList orderItem)
	{
		// Adds one order-list row from a ProductList without checking for an existing one, and
		// without a userid. It returns the row id or -1.
		int i = -1;
		sqliteDB = new SqliteDB(mContext);
		try 
		{

			sqliteDB.open();

			ContentValues values = new ContentValues();
			values.put("sku_id",orderItem.getSku());
			values.put("product_name",orderItem.getName());
			values.put("image_path",orderItem.getImage());
			values.put("supplier_id",orderItem.getSupplier_id());
			values.put("product_id",orderItem.getProduct_id());
			values.put("product_detail_type",orderItem.getProduct_detail_type());

			i = (int) sqliteDB.database.insert("orderlist_item_mst", null, values);

		}
		catch(Exception e)
		{
			e.printStackTrace();			
		}
		finally 
		{
			try 
			{
				if(sqliteDB != null)
					sqliteDB.close();
			}
			catch (Exception e) 
			{
				sqliteDB = null;
			}

		}

		return i;
	}

	/**
	 * Insert supplier details
	 */
	public int insertSuppliers(Context context, GetSupplierData suppliersData)
	{
		// Replaces the supplier list and returns the last row id. A null data object or supplier
		// list throws after the delete, which leaves the table empty and returns -1.
		int i = -1;
		sqliteDB = new SqliteDB(context);
		try 
		{

			sqliteDB.open();
			// values is reused; all five keys are overwritten for each supplier.
			ContentValues values = new ContentValues();
			//delete previous data from supplier table
			sqliteDB.database.delete("supplierlist_item_mst", null, null);
			for(int i1 = 0;i1<suppliersData.getData().getSupplier().size();i1++){
				values.put("supplier_id",suppliersData.getData().getSupplier().get(i1).getSupplier_id());
				values.put("store_name",suppliersData.getData().getSupplier().get(i1).getStore_name());
				values.put("store_image",suppliersData.getData().getSupplier().get(i1).getStore_image());
				values.put("is_approved",suppliersData.getData().getSupplier().get(i1).getIs_approved());
				values.put("login_url",suppliersData.getData().getSupplier().get(i1).getLogin_url());

				i = (int) sqliteDB.database.insert("supplierlist_item_mst", null, values);
			}

		}
		catch(Exception e)
		{
			e.printStackTrace();			
		}
		finally 
		{
			try 
			{
				if(sqliteDB != null)
					sqliteDB.close();
			}
			catch (Exception e) 
			{
				sqliteDB = null;
			}
		}
		return i;
	}

	/**
	 * Checks if product is available in cart
	 */
	public boolean isProductAvailableInCart(Context context ,String magento_id, String sku_id,String supplier_id,String attributestring,String uid,String productType){
		// Reports whether a user's cart at a supplier holds this item. "configurable" and "simple"
		// types match on magento id, sku, supplier and uid. Any other type must also match
		// attribute_string, with null treated as an empty string. A null productType throws, and
		// the method returns false.
		boolean available = false;
		Cursor cursor = null;

		sqliteDB = new SqliteDB(context);

		try {

			sqliteDB.open();
			if(attributestring == null){
				attributestring ="";
			}

			if(productType.equalsIgnoreCase("configurable")){
				cursor = sqliteDB.database.rawQuery(
						"Select * from cart_mst where magento_id = ? AND sku = ? AND supplier_id = ? AND uid = ?",
						new String[] {String.valueOf(magento_id), String.valueOf(sku_id), String.valueOf(supplier_id), String.valueOf(uid)});
			}else if(productType.equalsIgnoreCase("simple")){
				Utility.debugger("Android in cart query iffff...."+"Select * from cart_mst where magento_id = '"+magento_id + "' AND sku = '"+sku_id + "' AND supplier_id = '"+supplier_id + "' AND uid = '"+uid+"'");
				cursor = sqliteDB.database.rawQuery(
						"Select * from cart_mst where magento_id = ? AND sku = ? AND supplier_id = ? AND uid = ?",
						new String[] {String.valueOf(magento_id), String.valueOf(sku_id), String.valueOf(supplier_id), String.valueOf(uid)});

			}
			else{
				Utility.debugger("Android in cart query elseeee11...."+"Select * from cart_mst where magento_id = '"+magento_id + "' AND sku = '"+sku_id + "' AND supplier_id = '"+supplier_id + "' AND attribute_string = '" + attributestring+"' AND uid = '"+uid+"'");
				cursor = sqliteDB.database.rawQuery(
						"Select * from cart_mst where magento_id = ? AND sku = ? AND supplier_id = ? AND attribute_string = ? AND uid = ?",
						new String[] {String.valueOf(magento_id), String.valueOf(sku_id), String.valueOf(supplier_id), attributestring, String.valueOf(uid)});
			}
			if (cursor!=null) {
				if (cursor.getCount() >0)
					available = true;
				else
					available = false;

			}

		} catch (Exception e) {
			e.printStackTrace();
		} 

		finally 
		{
			if(sqliteDB != null)
			{				
				try 
				{
					if(cursor!=null)
					{
						cursor.close();
					}

					sqliteDB.close();
					sqliteDB = null;

				} 
				catch (Exception e) 
				{
					sqliteDB =null;
				}
			}

		}
		return available;
	}

	/**
	 * Checks if a simple product is available in cart
	 */
	public boolean isProductAvailableInCartListing(Context context ,String magento_id, String sku_id,String supplier_id,String uid,String productType){
		// Only "simple" products are looked up, on magento id, sku and supplier for any user. For
		// every other type no query runs, the cursor stays null and the result is false.
		boolean available = false;
		Cursor cursor = null;

		sqliteDB = new SqliteDB(context);

		try {

			sqliteDB.open();
			if(productType.equalsIgnoreCase("simple")){
				Utility.debugger("Android in cart query iffff...."+"Select * from cart_mst where magento_id = '"+magento_id + "' AND sku = '"+sku_id + "' AND supplier_id = '"+supplier_id );
				cursor = sqliteDB.database.rawQuery(
						"Select * from cart_mst where magento_id = ? AND sku = ? AND supplier_id = ?",
						new String[] {String.valueOf(magento_id), String.valueOf(sku_id), String.valueOf(supplier_id)});

			}

			if (cursor!=null) {
				if (cursor.getCount() >0)
					available = true;
				else
					available = false;

			}

		} catch (Exception e) {
			e.printStackTrace();
		} 

		finally 
		{
			if(sqliteDB != null)
			{				
				try 
				{
					if(cursor!=null)
					{
						cursor.close();
					}

					sqliteDB.close();
					sqliteDB = null;

				} 
				catch (Exception e) 
				{
					sqliteDB =null;
				}
			}

		}
		return available;
	}

	public boolean isProductAvailableInCartNew(Context ctx, String magentoId,
			String sku, String supplierId, String attributeStr,
			String userId, String productDetailType) {
		// Covers three cases. "simple" products, and non-simple products with an empty attribute
		// string, match on sku, supplier and uid. Otherwise magento id and option_string must
		// match as well. For example, a configurable item passed with attributeStr "" is found by
		// sku alone, whatever options the stored row has.
		boolean isRowExist = false;

		Cursor cursor = null;
		sqliteDB = new SqliteDB(ctx);
		try {
			sqliteDB.open();
			if (attributeStr == null) {
				attributeStr = "";
			}
			if (productDetailType.equalsIgnoreCase("simple")) {

				Utility.debugger("Android in cart query new iffff...."
						+ "Select * from cart_mst"
						+ " where sku = '"
						+ sku + "' AND supplier_id = '"
						+ supplierId + "' AND uid = '"
						+ userId + "'");

				cursor = sqliteDB.database.rawQuery("Select * from cart_mst"
						+ " where sku = ? AND supplier_id = ? AND uid = ?",
						new String[] { String.valueOf(sku), String.valueOf(supplierId), String.valueOf(userId) });

			} else if (attributeStr.equalsIgnoreCase("")) {
				
				Utility.debugger("Android in cart query else if...." 
					+ "Select * from cart_mst where sku" +
					" = '" + sku + "' AND supplier_id = '" + supplierId +
					"' AND uid = '" + userId + "'");
				
				cursor = sqliteDB.database.rawQuery("Select * from cart_mst"
						+ " where sku = ? AND supplier_id = ? AND uid = ?",
						new String[] { String.valueOf(sku), String.valueOf(supplierId), String.valueOf(userId) });
			} else {
				
				Utility.debugger("Android in cart query elseeee...." 
					+ "Select * from cart_mst where " 
					+ "magento_id = '" + magentoId 
					+ "' AND sku = '" + sku
					+ "' AND supplier_id = '" + supplierId
					+ "' AND option_string = '" + attributeStr
					+ "' AND uid = '" + userId + "'");

				cursor = sqliteDB.database.rawQuery("Select * from cart_mst"
					+ " where magento_id = ? AND sku = ? AND supplier_id = ?"
					+ " AND option_string = ? AND uid = ?",
					new String[] { String.valueOf(magentoId), String.valueOf(sku),
							String.valueOf(supplierId), attributeStr, String.valueOf(userId) });
			}
			isRowExist = (cursor != null && cursor.getCount() > 0) ? true : false;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqliteDB != null) {
				try {
					if (cursor != null) {
						cursor.close();
					}
					sqliteDB.close();
					sqliteDB = null;
				} catch (Exception ex) {
					sqliteDB = null;
				}
			}
		}
		return isRowExist;
	}

	/**
	 * Moves guest data to a signed-in user: every cart and order-list row owned by
	 * Tags.GUEST_USER_ID is given userId. The two updates run separately, so if the second fails,
	 * the cart has already been moved.
	 */
	public void replaceCartAndWishlistItem(Context context, String userId) {
		sqliteDB = new SqliteDB(context);
		try {
			sqliteDB.open();
			sqliteDB.database.execSQL("Update cart_mst SET uid = ? where uid = ?",
						new Object[] { String.valueOf(userId), String.valueOf(Tags.GUEST_USER_ID) });

			sqliteDB.database.execSQL("Update orderlist_item_mst"
						+ " SET userid = ? where userid = ?",
						new Object[] { String.valueOf(userId), String.valueOf(Tags.GUEST_USER_ID) });

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqliteDB != null) {
				try {
					sqliteDB.close();
				} catch (Exception ex) {
					sqliteDB = null;
				}
			}
		}

	}

	
	/**
	 * Caches a response in offline_mst, keyed by response id. On a hit, the stored priority goes
	 * up by one and the response text is replaced, while query_params and page_id keep their first
	 * values. On a miss, every field is inserted with the VO's own priority. It returns the
	 * changed row count or the new row id, or -1.
	 */
	public long setListResponseInDB(Context context, ResponseVO mVoResponse) {
		long insert = -1;

		Cursor cursor = null;
		sqliteDB = new SqliteDB(context);
		try {
			sqliteDB.open();
			cursor = sqliteDB.database.rawQuery("Select * from offline_mst"
					+ " WHERE response_id =?",
					new String[] { mVoResponse.getResponseId() });

			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();

				// Each re-store adds one to the stored priority; for example, 4 becomes 5. The
				// VO's own priority is used only on the first insert.
				int priority = cursor.getInt(cursor.getColumnIndex("priority")) + 1;
				ContentValues values = new ContentValues();
				values.put("priority", priority);
				values.put("response", mVoResponse.getResponse());

				insert = (long) sqliteDB.database.update(
						"offline_mst", values, "response_id = ?",
						new String[] { String.valueOf(mVoResponse.getResponseId()) });
			} else {
				ContentValues values = new ContentValues();
				values.put("response_id", mVoResponse.getResponseId());
				values.put("query_params", mVoResponse.getRequestParams());
				values.put("page_id", mVoResponse.getPageId());
				values.put("response", mVoResponse.getResponse());
				values.put("priority", mVoResponse.getPriority());

				insert = (long) sqliteDB.database.insert("offline_mst", null, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
			insert = -1;
		} finally {
			if (sqliteDB != null) {
				try {
					if (cursor != null) {
						cursor.close();
					}
					sqliteDB.close();
					sqliteDB = null;
				} catch (Exception ex) {
					sqliteDB = null;
				}
			}
		}

		return insert;
	}

	/**
	 * Does the same upsert as setListResponseInDB against offline_mst, so rows from either method
	 * are read by getResponseFromDB.
	 */
	public long setResponseInDB(Context context, ResponseVO mVoResponse) {
		long insert = -1;
		Cursor cursor = null;
		sqliteDB = new SqliteDB(context);
		try {
			sqliteDB.open();
			cursor = sqliteDB.database.rawQuery("Select * from offline_mst"
					+ " WHERE response_id =?",
					new String[] { mVoResponse.getResponseId() });

			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				int priority = cursor.getInt(cursor.getColumnIndex("priority")) + 1;
				
				ContentValues values = new ContentValues();
				values.put("priority", priority);
				values.put("response", mVoResponse.getResponse());

				insert = (long) sqliteDB.database.update("offline_mst", values,
								"response_id = ?",
								new String[] { String.valueOf(mVoResponse.getResponseId()) });
			} else {
				ContentValues values = new ContentValues();
				values.put("response_id", mVoResponse.getResponseId());
				values.put("query_params", mVoResponse.getRequestParams());
				values.put("page_id", mVoResponse.getPageId());
				values.put("response", mVoResponse.getResponse());
				values.put("priority", mVoResponse.getPriority());

				insert = (long) sqliteDB.database.insert("offline_mst", null, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
			insert = -1;
		} finally {
			if (sqliteDB != null) {
				try {
					if (cursor != null) {
						cursor.close();
					}
					sqliteDB.close();
					sqliteDB = null;
				} catch (Exception ex) {
					sqliteDB = null;
				}
			}
		}

		return insert;
	}

	/**
	 * Does the same upsert against offline_home_mst. Those rows are read by
	 * getResponseFromDB_Home, and the delete methods here do not clear them.
	 */
	public long setResponseInDB_Home(Context context, ResponseVO mVoResponse) {
		long insert = -1;

		Cursor cursor = null;
		sqliteDB = new SqliteDB(context);
		try {
			sqliteDB.open();
			cursor = sqliteDB.database.rawQuery("Select * from offline_home_mst"
					+ " WHERE response_id =?", new String[] { mVoResponse.getResponseId() });

			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				int priority = cursor.getInt(cursor.getColumnIndex("priority")) + 1;
				ContentValues values = new ContentValues();
				values.put("priority", priority);
				values.put("response", mVoResponse.getResponse());

				insert = (long) sqliteDB.database.update("offline_home_mst", values,
								"response_id = ?",
								new String[] { String.valueOf(mVoResponse.getResponseId()) });
			} else {
				ContentValues values = new ContentValues();
				values.put("response_id", mVoResponse.getResponseId());
				values.put("query_params", mVoResponse.getRequestParams());
				values.put("page_id", mVoResponse.getPageId());
				values.put("response", mVoResponse.getResponse());
				values.put("priority", mVoResponse.getPriority());

				insert = (long) sqliteDB.database.insert("offline_home_mst", null, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
			insert = -1;
		} finally {
			if (sqliteDB != null) {
				try {
					if (cursor != null) {
						cursor.close();
					}
					sqliteDB.close();
					sqliteDB = null;
				} catch (Exception ex) {
					sqliteDB = null;
				}
			}
		}

		return insert;
	}

	/**
	 * Sets, rather than adds to, the qty of each listed cart row inside one transaction. Rows with
	 * a package id match on product, package, supplier and user; others match on product,
	 * supplier, the shared attributeString and user. It returns the changed-row count of the last
	 * update, or -1 for a null or empty list.
	 */
	public int updateCartQuantity(Context context, ArrayList<ProductDetailVO> arrUpdateCart, 
				String userId, String attributeString, String supplierId) {
		int response = -1;

		if (arrUpdateCart == null || arrUpdateCart.size() <= 0)
			return response;

		try {
			sqliteDB = new SqliteDB(context);
			sqliteDB.open();

			sqliteDB.database.beginTransaction();

			for (ProductDetailVO getCartPro : arrUpdateCart) {
				// A failure here aborts the loop and leaves the transaction unsuccessful
				ContentValues cv = new ContentValues();
				cv.put("qty",
						getCartPro.getSelectedQuantity());

				// Each update's exception is caught right here, so the loop moves on to the next
				// product and the transaction is still committed.
				try {
					// The package id decides the key; a null package id falls back to the
					// attribute_string match.
					if (getCartPro.getSelectedPakageId() != null) {
						Utility.debugger("Android in if...");
						response = sqliteDB.database.update("cart_mst", cv,
										"product_id = ? AND selected_pack_id = ? AND supplier_id = ? AND uid = ?",
										new String[] { String.valueOf(getCartPro.getProductId()),
												String.valueOf(getCartPro.getSelectedPakageId()),
												String.valueOf(supplierId), String.valueOf(userId) });
					} else {
						Utility.debugger("Android in else...");
						response = sqliteDB.database.update("cart_mst", cv,
								"product_id = ? AND supplier_id = ? AND attribute_string = ? AND uid = ?",
								new String[] { String.valueOf(getCartPro.getProductId()),
										String.valueOf(supplierId), String.valueOf(attributeString),
										String.valueOf(userId) });
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			sqliteDB.database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				sqliteDB.database.endTransaction();
				sqliteDB.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return response;
	}

 
	/**
	 * Writes the given is_read text for one notification and returns the number of rows changed,
	 * or -1 on error. insertNotifications counts "0" as unread.
	 */
	public long updateNotificationStatus(Context context, String notificationId,
										String notificationStatus) {

		long response = -1;
		sqliteDB = new SqliteDB(context);
		try {
			sqliteDB.open();
			
			ContentValues values = new ContentValues();
			values.put("is_read", notificationStatus);

			response = sqliteDB.database.update(
									"notification_mst",
									values, "notification_id = ?",
									new String[] { String.valueOf(notificationId) });

		} catch (Exception e) {
			e.printStackTrace();
			response = -1;
		} finally {
			if (sqliteDB != null) {
				try {
					sqliteDB.close();
					sqliteDB = null;
				} catch (Exception ex) {
					sqliteDB = null;
				}
			}
		}
		return response;
	}

	
	/**
	 * Stores only the first product of the response. An empty product list throws, which is caught
	 * and returns -1.
	 */
	public int insertSingleOrderItem(Context context, GetOrderData getOrderData) {
		try {
			sqliteDB = new SqliteDB(context);
			sqliteDB.open();
			
			ContentValues values = new ContentValues();
			values.put("sku_id", getOrderData.getData().getProduct().get(0).getSku());
			values.put("product_name", getOrderData.getData().getProduct().get(0).getName());
			values.put("image_path", getOrderData.getData().getProduct().get(0).getImage());
			values.put("supplier_id", getOrderData.getData().getProduct().get(0).getSupplier_id());
			values.put("product_id", getOrderData.getData().getProduct().get(0).getProduct_id());
			values.put("product_detail_type", getOrderData.getData().getProduct().get(0).getProduct_detail_type());

			long insert = sqliteDB.database.insert("orderlist_item_mst", null, values);
			return (int) insert;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			if (sqliteDB != null) {
				try {
					sqliteDB.close();
				} catch (Exception ex) {
					sqliteDB = null;
				}
			}
		}
	}

	/**
	 * Adds a product to the order list for mUserID. If product_mst holds the sku, that stored copy
	 * is written with Tags.SUPPLIER_ID. Otherwise the given VO is written with the supplier id
	 * from shared preferences, which defaults to Tags.SUPPLIER_ID, and is then saved to
	 * product_mst. It returns the row id or -1.
	 */
	public int insertSingleOrderItem(Context context, ProductVO productVO, String mUserID) {
		boolean isProduct = false;
		preferences = context.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, 0);
		// This also sets the shared mStringSupplierId that getHomeCategories, getCoupanCodes and
		// getPaymentTypes copy into their results.
		mStringSupplierId = preferences.getString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);

		// getProductFromDB below reuses the sqliteDB field and clears it. This method's own handle
		// is therefore created only after that lookup has returned.
		sqliteDB = null;
		int insert = -1;
		try {
			ProductVO dbLastview = getProductFromDB(context, productVO.getSku());
			if (dbLastview != null) {
				isProduct = true;

				sqliteDB = new SqliteDB(context);
				sqliteDB.open();

				ContentValues values = new ContentValues();
				values.put("sku_id", dbLastview.getSku());
				values.put("product_name", dbLastview.getName());
				values.put("image_path", dbLastview.getImage());
				values.put("supplier_id", Tags.SUPPLIER_ID);
				values.put("product_id", dbLastview.getProduct_id());
				values.put("userid", mUserID);
				values.put("product_detail_type", dbLastview.getProductdetailtype());

				insert = (int) sqliteDB.database.insert("orderlist_item_mst", null, values);
			} else {
				isProduct = false;

				sqliteDB = new SqliteDB(context);
				sqliteDB.open();

				ContentValues values = new ContentValues();
				values.put("sku_id", productVO.getSku());
				values.put("product_name", productVO.getName());
				values.put("image_path", productVO.getImage());
				values.put("supplier_id", mStringSupplierId);
				values.put("product_id", productVO.getProduct_id());
				values.put("userid", mUserID);
				values.put("product_detail_type", productVO.getProductdetailtype());

				insert = (int) sqliteDB.database.insert("orderlist_item_mst", null, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
			insert = -1;
			isProduct = false;
		} finally {
			if (sqliteDB != null) {
				try {
					sqliteDB.close();
					sqliteDB = null;
				} catch (Exception ex) {
					sqliteDB = null;
				}
			}
		}

		// Products not yet stored locally are saved as well
		if (!isProduct) {
			// Runs after the finally, once this method's handle is closed, because
			// insertCommanProducts opens its own handle in the same field. It also runs when the
			// insert threw, since the catch resets isProduct to false.
			ArrayList<ProductVO> productVOs = new ArrayList<ProductVO>(0);
			productVOs.add(productVO);

			insertCommanProducts(context, productVOs);
		}

		return insert;
	}

}
