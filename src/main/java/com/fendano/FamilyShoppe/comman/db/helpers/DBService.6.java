package com.fendano.FamilyShoppe.comman.db.helpers;

import android.content.Context;
import android.database.Cursor;

import com.fendano.FamilyShoppe.comman.services.gsonvo.GetNotificationData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetPhoneCodeData;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.vos.PaymentTypeVO;
import com.fendano.FamilyShoppe.vos.PaymentVO;
import com.fendano.FamilyShoppe.vos.ProductVO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DBService {

	private SqliteDB sqliteDB;
	private String mStringSupplierId = "";

	/** Get notification data from local database*/
	public ArrayList<GetNotificationData.NotificationDetail> getNotificationData(Context context) {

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

		sqliteDB = new SqliteDB(context);
		Cursor cursor = null;
		ProductVO productVO = null;

		try {

			sqliteDB.open();
			String selectQuery = "Select * from product_mst where sku_id = ?";
			cursor = sqliteDB.database.rawQuery(selectQuery, new String[] { sku });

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

}
