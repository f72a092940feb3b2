package com.fendano.FamilyShoppe.comman.db.helpers;
import android.content.Context;
import android.database.Cursor;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.vos.AttributeVO;
import com.fendano.FamilyShoppe.vos.PackageVO;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.SubAttributeVO;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DBService {
	private SqliteDB sqliteDB;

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
					  vo.setMinimumQty(""+cursor.getInt(cursor.getColumnIndex("min_qty")));
					  vo.setMaximumQty(""+cursor.getInt(cursor.getColumnIndex("max_qty")));
					  vo.setCustonoptionPrice(cursor.getInt(cursor.getColumnIndex("option_total")));
					  vo.setOptionstring(cursor.getString(cursor.getColumnIndex("option_string")));
					  vo.setAttribute_string(cursor.getString(cursor.getColumnIndex("attribute_string")));
					  Utility.debugger("Android in dbservice getall cart..."+cursor.getString(cursor.getColumnIndex("attribute_string")));
					  
					  // Rebuild the attribute and package details from the stored JSON
					  try
					  {
						  JSONObject jsonObject = new JSONObject(cursor.getString(cursor.getColumnIndex("attribute_options")));
						  JSONArray jsonArray1 = new JSONArray(cursor.getString(cursor.getColumnIndex("attribute_lbl")));
					
						  ArrayList<AttributeVO> attributeList = new ArrayList<AttributeVO>(0);
						  HashMap<String, ArrayList<SubAttributeVO>> subAttributeVOHashMap = new HashMap<String, ArrayList<SubAttributeVO>>(0);
						  HashMap<String, HashMap<String, SubAttributeVO>> subAttributesMap = new HashMap<String, HashMap<String, SubAttributeVO>>(0);

						  vo.setAttributeLableJSON(jsonArray1.toString());
						  vo.setAttributeOptionJSON(jsonObject.toString());

						  for (int i = 0; i < jsonArray1.length(); i++)
						  {
							  AttributeVO attributeVO = new AttributeVO();
							  attributeVO.setId(jsonArray1.getJSONObject(i).getString("id"));
							  attributeVO.setTitle(jsonArray1.getJSONObject(i).getString("title"));
							  attributeVO.setKey(jsonArray1.getJSONObject(i).getString("key"));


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
							  JSONObject jsonObjectTemp = new JSONObject(vo.getPackageDetails());
							  PackageVO packageVO = new PackageVO();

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


	
}
