package com.fendano.FamilyShoppe.comman.db.helpers;
import android.content.Context;
import android.database.Cursor;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.ProductVO;
import com.fendano.FamilyShoppe.vos.ResponseVO;
import com.fendano.FamilyShoppe.vos.StoreProduct;

public class DBService {

    private SqliteDB sqliteDB;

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
}
