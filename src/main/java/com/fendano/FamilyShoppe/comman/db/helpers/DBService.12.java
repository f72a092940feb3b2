package com.fendano.FamilyShoppe.comman.db.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderData;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.ProductVO;
import com.fendano.FamilyShoppe.vos.ResponseVO;

import java.util.ArrayList;

public class DBService {

	private SqliteDB sqliteDB;
	SharedPreferences preferences;
	private String mStringSupplierId = "";

	public boolean isProductAvailableInCartNew(Context ctx, String magentoId,
			String sku, String supplierId, String attributeStr,
			String userId, String productDetailType) {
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

				try {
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

	public int insertSingleOrderItem(Context context, ProductVO productVO, String mUserID) {
		boolean isProduct = false;
		preferences = context.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, 0);
		mStringSupplierId = preferences.getString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);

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
			ArrayList<ProductVO> productVOs = new ArrayList<ProductVO>(0);
			productVOs.add(productVO);

			insertCommanProducts(context, productVOs);
		}

		return insert;
	}

}
