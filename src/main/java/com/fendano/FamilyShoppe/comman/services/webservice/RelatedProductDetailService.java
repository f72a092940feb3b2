/*
 * Fetches the related-product categories for one product from a web service and turns the reply
 * into a list of StoreCategoryVO objects, each holding its StoreProduct items. getCategoryProduct
 * runs the steps in order: generateRequestJson builds the payload from the product, type and
 * category ids through RequestFactory, sendRequest posts it via HttpConnector and rethrows any
 * failure, and parseCategoryProductList maps the JSON into a ServerResponseVO. Exceptions never
 * reach the caller of getCategoryProduct: it swaps in an empty ServerResponseVO, and the parser
 * keeps whatever fields it had already set. The class holds no state, so one instance can serve
 * repeated calls.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.gsonvo.StoreCategoryVO;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.GetRelatedProductInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.fendano.FamilyShoppe.vos.StoreProduct;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelatedProductDetailService
{

	/**
	 * These are key names in the service's JSON, and the parser below reads some of them; this one
	 * is each product's id key inside item_list.
	 */
	public static final String PARAM_PRODUCT_ID="productid";

	public static final String PARAM_TYPE_ID="typeid";
	
	public static final String PARAM_CATEGORY_ID="category_id";

	
	/**
	 * This is the top-level key of the reply; its object carries status, and then either msg or
	 * details depending on that status.
	 */
	public static final String PARAM_DATA="data";
	
	public static final String PARAM_DETAILS="details";
	
	/**
	 * This array sits inside details; each element is one category with category_id, index, title
	 * and an item_list of products.
	 */
	public static final String PARAM_RELATED_ITEMS="related_items";
		
	public static final String PARAM_CATEGORY_NAME="category_name";
	
	public static final String PARAM_CURRENCY="currency";
	
	public static final String PARAM_INDEX="index";
	
	public static final String PARAM_TITLE="title";
	
	public static final String PARAM_ITEM_LIST="item_list";
	
	
	public static final String PARAM_PRODUCT_NAME="product_name";
	
	public static final String PARAM_SKU="sku";

	public static final String PARAM_OFFER="offer";

	public static final String PARAM_SRP="srp";

	public static final String PARAM_PRODUCT_DETAILS="product_details";

	public static final String PARAM_PRODUCT_SMALL_IMAGE="smallimageurl";
	
	public static final String PARAM_PRODUCT_IMAGES="product_image";
	
	public static final String PARAM_PRODUCT_DESCRIPTION="shortdescription";
	
	public static final String PARAM_PACKAGE_DETAILS="package_details";
	
	public static final String PARAM_PACK_ID="purchasetypeid";
	
	public static final String PARAM_PACK_TYPE="type";
	
	public static final String PARAM_PACK_QTY="pack_qty";
	
	public static final String PARAM_PACK_PRICE="pack_price";
	
	public static final String PARAM_UPC="upc";
	
	public static final String PARAM_NAME="name";
	
	public static final String PARAM_DISCOUNT="discount";
	
	public static final String PARAM_PRICE="price";
	
	public static final String PARAM_SPECIALPRICE="specialprice";
	
	public static final String PARAM_IMAGE="image";
	
	public static final String PARAM_TOTAL_COOUNT="total_count";
	
	public static final String PARAM_MINIMUM_QTY="minimum_quantity";
	
	public static final String PARAM_MAXIMUM_QTY="maximum_quantity";

	public static final String PARAM_OTHER_ITEMS="other_items";

	
	public static final String PARAM_STOCK_STATUS="stock_status";

	
	/**
	 * RequestFactory produces the final JSON from GetRelatedProductInfo, so the payload's shape is
	 * set there, not here.
	 */
	public JSONObject generateRequestJson( String productId, String typeId,String categoryId)
	{
		RequestFactory factory=new RequestFactory();
		GetRelatedProductInfo request=new GetRelatedProductInfo(productId, typeId,categoryId);
		return factory.getFinalRequestObject(request);
	}

	/**
	 * Any exception along the way, including a network failure rethrown by sendRequest, is printed
	 * and replaced by a fresh ServerResponseVO on which this class sets no status, message or
	 * data.
	 */
	public ServerResponseVO getCategoryProduct(Context context,String url, String productId, String typeId,String categoryId)
	{
		
		ServerResponseVO serverResponseVO = new ServerResponseVO();

		try
		{
			Utility.debugger("Android related item url ....." + url);

			JSONObject requestJSON = generateRequestJson(productId, typeId, categoryId);

			Utility.debugger("Android related item request ....." + requestJSON.toString());

			JSONObject responeJSONObj = sendRequest(url, requestJSON, context);
			
			serverResponseVO=parseCategoryProductList(context,responeJSONObj);

			
			// The response is logged only after parsing; the parser catches its own errors, so
			// this line is reached whenever sendRequest returned.
			Utility.debugger("Android related item response....." + responeJSONObj.toString());

		} 
		catch (Exception e)
		{
			e.printStackTrace();
			serverResponseVO = new ServerResponseVO();
		} 

		return serverResponseVO;
	}
	
	/**
	 * Status is stored as a string, so a status of 1 becomes "1". A missing data or status key
	 * ends parsing at once, and the outer catch returns the VO with nothing set or only status
	 * set.
	 */
	public ServerResponseVO parseCategoryProductList(Context context,JSONObject responseJson)
	
	{
		ServerResponseVO serverResponseVO=new ServerResponseVO();
		

		
		ArrayList<StoreCategoryVO> categoryVOList = new ArrayList<StoreCategoryVO>(0);
		
		try
		{
			
		JSONObject jsonObject=responseJson;
		jsonObject=jsonObject.getJSONObject(PARAM_DATA);
		
		
		int status=jsonObject.getInt("status");
		
		
		serverResponseVO.setStatus(String.valueOf(status));
		
		// A status of exactly 0 reads only msg and leaves data unset; every other value, such as 1
		// or -1, takes the details branch and leaves msg unset.
		if(status==0)
		{
			serverResponseVO.setMsg(jsonObject.getString("msg"));
		}
		else
		{
			
			jsonObject=jsonObject.getJSONObject(PARAM_DETAILS);
			
			JSONArray arrCategoryList=jsonObject.getJSONArray(PARAM_RELATED_ITEMS);
			
			for(int i=0;i<arrCategoryList.length();i++)
			{
				// a product entry that cannot be read drops the whole category
				try
				{
				JSONObject jsonObj=arrCategoryList.getJSONObject(i);
				StoreCategoryVO vo = new StoreCategoryVO();

				vo.setCategory_id(jsonObj.getString(PARAM_CATEGORY_ID));

				vo.setIndex(jsonObj.getInt(PARAM_INDEX));

				vo.setTitle(jsonObj.getString(PARAM_TITLE));
				
				ArrayList<StoreProduct> arrProductList=new ArrayList<StoreProduct>(0);
				
				JSONArray arrProductListJson=jsonObj.getJSONArray(PARAM_ITEM_LIST);
				
				for(int j=0;j<arrProductListJson.length();j++)
				{
					StoreProduct productVo = new StoreProduct();

					// jsonObj is overwritten with each product, so every category field must be
					// read above this loop; a category read moved below this point would read the
					// product object instead.
					jsonObj = arrProductListJson.getJSONObject(j);
					
					
					// Each product field sits in its own try, so a missing or mistyped key leaves
					// only that field unset and the product is still added.
					try
					{
						productVo.setPrice(jsonObj.getDouble(PARAM_PRICE));
					}
					catch(Exception e)
					{
						
					}
					
					
					try
					{
						// Discount is read as a number and stored as its decimal string, so 5
						// becomes "5.0" and 12.5 stays "12.5"; a value that can't be read as a
						// number leaves the field unset.
						productVo.setDiscount(String.valueOf(jsonObj.getDouble(PARAM_DISCOUNT)));
					}
					catch(Exception e)
					{
						
					}
					

					try
					{
						productVo.setSpecialprice(String.valueOf(jsonObj.getDouble(PARAM_SPECIALPRICE)));
					}
					catch(Exception e)
					{
						
					}
					
					try
					{
					productVo.setImgUrl(jsonObj.getString(PARAM_IMAGE));
					}
					catch(Exception e)
					{
						
					}
					
					try
					{
					productVo.setSmallimgUrl(jsonObj.getString(PARAM_PRODUCT_SMALL_IMAGE));
					}
					catch(Exception e)
					{
						
					}
					
					
					try
					{
					productVo.setName(jsonObj.getString(PARAM_NAME));
					}
					catch(Exception e)
					{
						
					}
					
					try
					{
						productVo.setProduct_id(jsonObj.getString(PARAM_PRODUCT_ID));
					}
						
					catch(Exception e)
					{
						e.printStackTrace();
					}
					
					try
					{
					productVo.setSku(jsonObj.getString(PARAM_SKU));
					
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					
					try
					{
					// Both product-details and item JSON receive the same whole product object as
					// text, including keys not mapped to fields above.
					productVo.setProductDetailsJson(jsonObj.toString());
					
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					
					try
					{
					productVo.setItemJson(jsonObj.toString());
					
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					
					arrProductList.add(productVo);

				}
				vo.setProductList(arrProductList);

				
				categoryVOList.add(vo);

			}
			
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		
			// Data is set only after every category has been tried, so a failure reading details
			// or related_items leaves data unset while status stays set.
			serverResponseVO.setData(categoryVOList);
		}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return serverResponseVO;

	}
	
	/**
	 * Each failure type is logged by name, printed and rethrown unchanged, so getCategoryProduct
	 * decides the outcome.
	 */
	public JSONObject sendRequest(String serviceURL, JSONObject request, Context context)
			throws IOException, JSONException
	{
		JSONObject responseJson = null;
		ArrayList < Object > productList = new ArrayList < Object >
			(0);
				
		// The MalformedURLException and SocketTimeoutException catches must stay above
		// IOException, because both extend it and Java rejects a catch that an earlier one already
		// covers.
		try
		{
			responseJson = HttpConnector.getJSONObject
				(serviceURL, request);
		} catch (MalformedURLException e)
		{
			Utility.debugger("MalformedURLException");
			e.printStackTrace();
			throw e;
		} catch (SocketTimeoutException e)
		{
			Utility.debugger("SocketTimeoutException");
			e.printStackTrace();
			throw e;
		} catch (IOException e)
		{
			Utility.debugger("IOException");
			e.printStackTrace();
			throw e;
		} catch (JSONException e)
		{
			Utility.debugger("JSONException");
			e.printStackTrace();
			throw e;
		} catch (Exception e)
		{
			// Anything not matched above, such as a runtime exception, is logged as a plain
			// Exception and rethrown as is.
			Utility.debugger("Exception");
			e.printStackTrace();
			throw e;
		}
		return responseJson;
	}

}
