package com.fendano.FamilyShoppe.comman.db.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.StoreProduct;

public class DBService {

	private SqliteDB sqliteDB;

	// To add single item in the Shopping cart
	public int addOrUpdateSingleItemToCartDetail(Context context,
			ProductDetailVO vo, String customerId) {

		sqliteDB = new SqliteDB(context);
		ContentValues args = new ContentValues();
		int errorCode = -1;

		Cursor cursor = null;
		try {
			sqliteDB.open();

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

				String query = "UPDATE cart_mst SET qty = qty + "
						+ vo.getSelectedQuantity() + " WHERE product_id = ? "
						+ "AND selected_pack_id = ? " + "AND supplier_id = ? "
						+ "AND uid = ?";

				sqliteDB.database.execSQL(query, new Object[] {
						String.valueOf(vo.getProductId()),
						String.valueOf(vo.getSelectedPakageId()),
						String.valueOf(Tags.SUPPLIER_ID),
						String.valueOf(vo.getUid()) });
				errorCode = 1;

			} else {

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

	public int addOrUpdateSingleItemToCartHomeScreen(Context context,
			StoreProduct vo, String uId) {

		sqliteDB = new SqliteDB(context);
		ContentValues args = new ContentValues();
		int errorCode = -1;

		Cursor cursor = null;
		try {
			sqliteDB.open();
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

				String query = "UPDATE cart_mst SET qty = qty + 1 WHERE product_id = ? "
						+ "AND supplier_id = ? " + "AND uid = ?";

				sqliteDB.database.execSQL(query, new Object[] {
						String.valueOf(vo.getProduct_id()),
						String.valueOf(Tags.SUPPLIER_ID),
						String.valueOf(uId) });
				errorCode = 1;

			} else {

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

}
