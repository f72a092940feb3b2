package com.fendano.FamilyShoppe.comman.db.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.fendano.FamilyShoppe.comman.services.gsonvo.GetCountryData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetCurrencyData;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.vos.CoupanCode;
import com.fendano.FamilyShoppe.vos.CoupanVO;
import com.fendano.FamilyShoppe.vos.HomeCategoryTypeVO;
import com.fendano.FamilyShoppe.vos.HomeCategoryVO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DBService {
	private SqliteDB sqliteDB;
	private String mStringSupplierId = "";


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
		sqliteDB = new SqliteDB(context);
		Cursor cur = null;
		ArrayList<GetCountryData.CountryDetail> countryList = new ArrayList<>();
		try {
			try {
				sqliteDB.open();
				cur = sqliteDB.database.rawQuery("Select * from country_mst", null);
				cur.moveToFirst();
				do {
					GetCountryData.CountryDetail InvestDetail = new GetCountryData.CountryDetail();
					InvestDetail.setCountry_id(cur.getString(cur.getColumnIndex("country_id")));
					InvestDetail.setIso2_code(cur.getString(cur.getColumnIndex("iso2_code")));
					InvestDetail.setIso3_code(cur.getString(cur.getColumnIndex("iso3_code")));
					InvestDetail.setName(cur.getString(cur.getColumnIndex("name")));
					countryList.add(InvestDetail);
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


}
