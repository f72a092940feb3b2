/*
 * Runs a keyword product search against a caller-supplied URL and turns the reply into a list of
 * product entries wrapped in a ServerResponseVO. fetchIntelligentSearch builds the request body
 * through generateRequestJson and posts it with sendRequest. Only when the reply's data.status is
 * "1" does it pass the reply to parseSearchData. Every object is created inside a call, so an
 * instance keeps no state between searches.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderData;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.HomeIntelligentSearchInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchIntelligentSearchResult {
	
	
	/**
	 * Key of the wrapper object in the reply; status, msg and details are all read from inside it.
	 */
	public static final String PARAM_DATA="data";
	
	public static final String PARAM_STATUS="status";
	public static final String PARAM_MSG="msg";
	public static final String PARAM_DETAILS="details";
	public static final String PARAM_SKU="sku";
	
	public static final String PARAM_NAME="name";
	public static final String PARAM_PRODUCTID="productid";
	public static final String PARAM_PRODUCT_DETAIL_TYPE="product_detail_type";
	
	
	
	   
	/**
	 * A null reply from sendRequest leaves the returned VO with no status at all. Any thrown
	 * exception, including network failures rethrown by sendRequest, replaces the VO with a fresh
	 * empty one, so a status already set is dropped.
	 */
	public ServerResponseVO fetchIntelligentSearch(Context context, String productListURL,String keyWord , String pageNo,String sessionID,String sortfield) {
		ServerResponseVO responseVO = new ServerResponseVO();
		try{
			JSONObject requestObject = generateRequestJson( keyWord, pageNo, sessionID, sortfield);
			Utility.debugger("Android intelligent search mStringURL....."+productListURL);
			JSONObject resultObject = sendRequest(productListURL, requestObject, context);
			if(resultObject != null){
				// Compared as text and without regard to case; any other value such as "0" gives
				// status "0" with no message.
				if(resultObject.getJSONObject(PARAM_DATA).getString(PARAM_STATUS).equalsIgnoreCase("1")){
					Utility.debugger("Android intelligent search response...." + resultObject);
					ArrayList<GetOrderData.ProductList> searchDataArrayList = parseSearchData(context, resultObject);
					// Example: a details array of two objects yields a two-item list and status
					// "1". An empty details array, or a parse failure that makes parseSearchData
					// return an empty list, gives status "0" with the error_response string.
					if(searchDataArrayList != null && searchDataArrayList.size()>0){
						responseVO.setData(searchDataArrayList);
						responseVO.setStatus("1");
					}else{
						responseVO.setStatus("0");
						responseVO.setMsg(context.getResources().getString(R.string.error_response));
					}
				}else{
					responseVO.setStatus("0");
				}
			}//end of null check
		}catch (Exception e) {
			e.printStackTrace();
			responseVO = new ServerResponseVO();
		}
		return responseVO;
	}
		
	/**
	 * The four values go positionally into HomeIntelligentSearchInfo, and RequestFactory wraps
	 * that object into the final request JSON.
	 */
	public JSONObject generateRequestJson(String keyword,String currency_id,String sort,String pageNo){
		RequestFactory requestFactory = new RequestFactory();
		JSONObject jsonObject = requestFactory.getFinalRequestObject(new HomeIntelligentSearchInfo(keyword, currency_id, sort, pageNo));
		Utility.debugger("Android intelligent search requestObject..."+jsonObject.toString());
		return jsonObject;
	}
	
	/**
	 * Returns an empty list when data.status reads as 0, or when reading data, status, msg or
	 * details throws, because the outer catch falls through to the same return.
	 */
	public ArrayList<GetOrderData.ProductList> parseSearchData(Context context, JSONObject resultObject) {
		GetOrderData.ProductList productList = new GetOrderData.ProductList();
		ArrayList<GetOrderData.ProductList> searchDataArrayList = new ArrayList<GetOrderData.ProductList>();
		ServerResponseVO serverResponseVO = new ServerResponseVO();
		try {
			JSONObject dataObj = resultObject.getJSONObject(PARAM_DATA);
			int status = dataObj.getInt(PARAM_STATUS);
			serverResponseVO.setStatus(String.valueOf(status));
			serverResponseVO.setMsg(dataObj.getString(PARAM_MSG));
			if (status == 0) {
				productList = new GetOrderData.ProductList();
				productList.setStatus(false);
				productList.setMsg(dataObj.getString(PARAM_MSG));
				return searchDataArrayList;
			}
			productList.setStatus(true);
			JSONArray dataAttrJsonArray = dataObj.getJSONArray(PARAM_DETAILS);
			// Each entry gets a fresh ProductList. Each field is read in its own try, so a missing
			// sku, name, productid or product_detail_type leaves only that field unset and the
			// entry is still added.
			for (int i = 0; i < dataAttrJsonArray.length(); i++) {
				productList = new GetOrderData.ProductList();
				JSONObject dataAttrObject = dataAttrJsonArray.getJSONObject(i);
				try {
					productList.setSku(dataAttrObject.getString(PARAM_SKU));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					productList.setName(dataAttrObject.getString(PARAM_NAME));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					productList.setProduct_id(dataAttrObject.getString(PARAM_PRODUCTID));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					productList.setProduct_detail_type(dataAttrObject.getString(PARAM_PRODUCT_DETAIL_TYPE));
				} catch (Exception e) {
					e.printStackTrace();
				}
				searchDataArrayList.add(productList);
			}
			serverResponseVO.setData(searchDataArrayList);
		} catch (Exception e) {
			e.printStackTrace();
			productList = new GetOrderData.ProductList();
			productList.setStatus(false);
			productList.setMsg("exception");
		}
		return searchDataArrayList;
	}

	/**
	 * Posts requestObject to mStringURL through HttpConnector and returns the parsed reply. Each
	 * failure is logged with its type and rethrown unchanged. MalformedURLException and
	 * SocketTimeoutException are subclasses of IOException, so they must be caught before it or
	 * their clauses would be unreachable and fail to compile.
	 */
	public JSONObject sendRequest(String mStringURL,JSONObject requestObject,Context mContext) throws IOException,JSONException {
		ArrayList<Object> params = new ArrayList<Object>(0);
		JSONObject resultObject = null;
		try {
			Utility.debugger("Android URL req" + requestObject.toString());
			resultObject = HttpConnector.getJSONObject(mStringURL, requestObject);
		} catch (MalformedURLException e) {
			Utility.debugger("MalformedURLException");
			e.printStackTrace();
			throw e;
		} catch (SocketTimeoutException e) {
			Utility.debugger("SocketTimeoutException");
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			Utility.debugger("IOException");
			e.printStackTrace();
			throw e;
		} catch (JSONException e) {
			Utility.debugger("JSONException");
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			Utility.debugger("Exception");
			e.printStackTrace();
			throw e;
		} finally {
			params = null;
		}
		return resultObject;
	}//end of sendRequest

	
		
}//end of class
