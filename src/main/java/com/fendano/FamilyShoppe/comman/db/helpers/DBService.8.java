package com.fendano.FamilyShoppe.comman.db.helpers;

import android.content.Context;
import android.database.Cursor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderData;
import com.fendano.FamilyShoppe.comman.utils.CustomArrayList;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.vos.SearchParamVO;
import com.fendano.FamilyShoppe.vos.UserDetailsVO;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class DBService
{
    private SqliteDB sqliteDB;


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
}
