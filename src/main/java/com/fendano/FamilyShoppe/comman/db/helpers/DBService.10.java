package com.fendano.FamilyShoppe.comman.db.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetNotificationData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderData;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.vos.CoupanCode;
import com.fendano.FamilyShoppe.vos.HomeCategoryVO;
import com.fendano.FamilyShoppe.vos.ProductVO;
import com.fendano.FamilyShoppe.vos.StoreAddressVO;
import com.fendano.FamilyShoppe.vos.UserDetailsVO;

import java.util.ArrayList;
import java.util.HashMap;

public class DBService {

	private SqliteDB sqliteDB;

	
	public int insertAddress(Context context, UserDetailsVO userdetailsvo,String address_id)
	{
		int id = -1;
		
		Cursor cursor = null;
		sqliteDB = new SqliteDB(context);
		try
		{
			sqliteDB.open();
			ContentValues cv = new ContentValues();
		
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
	

	
	public int insertAllAddress(Context context, ArrayList<UserDetailsVO> userdetailsvolist)
	{
		int id = -1;
		sqliteDB = new SqliteDB(context);
		try
		{
			sqliteDB.open();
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

	public boolean insertCountryNew(Context context,ArrayList<HashMap<String, String>> hashMaps) {

		boolean isSuccessful = false;
		if (hashMaps != null && hashMaps.size()>0) {
			try {
				sqliteDB = new SqliteDB(context);
				sqliteDB.open();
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
		int unreadCount = 0;

		sqliteDB = new SqliteDB(context);
		{
			try {
				sqliteDB.open();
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


}
