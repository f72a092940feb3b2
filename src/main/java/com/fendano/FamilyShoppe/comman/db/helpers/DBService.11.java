package com.fendano.FamilyShoppe.comman.db.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetSupplierData;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.vos.PaymentVO;

import java.util.ArrayList;
import java.util.HashMap;

public class DBService {

	private SqliteDB sqliteDB;

	/**
	 * Insert data to Order Item
	 */
	public int insertOrderItem(Context mContext, ArrayList<Object> orderItemList) 
	{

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
		int i = -1;
		sqliteDB = new SqliteDB(context);
		try 
		{

			sqliteDB.open();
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

}
