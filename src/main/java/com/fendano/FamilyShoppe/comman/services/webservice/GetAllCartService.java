/*
 * Fetches a user's cart from a web service, turns the JSON reply into product objects inside a
 * response object, and copies the result into the local database. getAllCart builds the request
 * with generateRequestJson, posts it through sendRequest, then passes the reply to
 * parseAllCartData, which fills a ServerResponseVO, stores the coupon list and replaces the user's
 * cart rows. uploadCartData reuses sendRequest to post a request the caller built, and reads back
 * the status and message. getAllCart and parseAllCartData raise any failure as a RuntimeException,
 * while uploadCartData catches failures and returns a partly filled response.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.GetAllCartInfo;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.CoupanCode;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAllCartService {
	/**
	 * JSON keys read from the reply's "data" object or from each entry of its products array.
	 */
	public static final String PARAM_PICKUP_COD = "pickup_cod";
	public static final String PARAM_PRODUCT_PICKUPONLY = "product_pickuponly";
	public static final String PARAM_UPC = "upc";
	public static final String PARAM_SKU = "sku";
	public static final String PARAM_PRODUCT_ID = "productid";
	public static final String PARAM_TYPE_ID = "typeid";
	public static final String PARAM_USER_ID = "user_id";
	public static final String PARAM_AVAILABLE_STOCK = "available_stock";
	public static final String PARAM_UNIQUE_ID = "uniqueid";
	public static final String PARAM_IMAGE = "image";
	public static final String PARAM_PRICE = "price";
	public static final String PARAM_NAME = "name";
	public static final String PARAM_STATUS = "status";
	public static final String PARAM_COUPAN_CDOE = "coupon_code";
	public static final String PARAM_HIDDEN_CODE = "hidden_coupon_code";
	public static final String PARAM_COUPANS = "coupons";
	public static final String PARAM_VALUE = "value";
	/**
	 * Same key as PARAM_STATUS. For each product it is read twice: as an int for setStatus and as
	 * a string for setCart_status.
	 */
	public static final String PARAM_CART_STATUS = "status";
	public static final String PARAM_CART_MSG = "msg";
	public static final String PARAM_PRODUCT_HOME_TYPE = "product_home_type";
	public static final String PARAM_PRICE_ROUND_OFF = "price_round_off";
	public static final String PARAM_PRODUCTS = "products";
	public static final String PARAM_ITEM_ID = "itemid";
	public static final String PARAM_EMAIL = "email";
	public static final String PARAM_SUPPLIER_ID = "seller_id";
	public static final String PARAM_ATTRIBUTE_ID = "attribute_id";
	public static final String PARAM_ATTRIBUTE_STRING = "attribute_string";
	public static final String PARAM_OPTION_STRING = "option_string";
	public static final String PARAM_DISCOUNT = "discount";
	public static final String PARAM_SPECIALPRICE = "specialprice";
	public static final String PARAM_PRODUCT_DETAIL_TYPE = "product_detail_type";
	public static final String PARAM_CUSTOM_OPTION_PRICE = "custom_option_price";
	public static final String PARAM_MINIMUM_QTY = "minimum_quantity";
	public static final String PARAM_MAXIMUM_QTY = "maximum_quantity";
	public static final String PARAM_QTY_INCREMENT = "qty_increment";
	public static final String PARAMIS_PENDING_FOR_APPROVAL = "is_pending_for_approval";
	public static final String PARAMPENDING_FOR_APPROVAL_MSG = "pending_for_approval_msg";
	public static final String PARAM_QTY = "qty";
	public static final String PARAM_NO_PAYMENT_METHOD = "no_payment_method";
	public static final String PARAM_SELLER_COUNTRY_CODE 	= "seller_country_code";
	public static final String PARAM_PICKUPONLY_STATUS_MSG = "pickuponly_status_msg";
	

	/**
	 * Callback whose single method takes the result as an untyped Object, so an implementer has to
	 * cast it back.
	 */
	public interface UpdateUI {
		public void setData(Object arrayList);
	}

	/**
	 * Build the request json for the get all cart service.
	 * @param userId
	 * @param supplierID
	 * @return
	 */
	public JSONObject generateRequestJson(String userId, String supplierID) {
		JSONObject requestJson = null;
		// The request value object holds both ids, and RequestFactory wraps it into the final JSON
		// body that is sent.
		GetAllCartInfo deleteCartVO = new GetAllCartInfo(userId, supplierID);
		RequestFactory requestFactory = new RequestFactory();
		requestJson = requestFactory.getFinalRequestObject(deleteCartVO);
		return requestJson;
	}

	public ServerResponseVO getAllCart(Context context, String url,
			String userId, String supplierID) {
		// Any failure is rethrown, so this method never returns null. A normal run returns the
		// parser's result.
		ServerResponseVO serviceResponse = null;
		try {
			
			JSONObject requestJson = generateRequestJson(userId, supplierID);
			Utility.debugger("Android home getAllCart URL..." + url);
			Utility.debugger("Android getAllCart request..." + requestJson);
			JSONObject response = sendRequest(url, requestJson, context);
			Utility.debugger("Android getAllCart response..." + response);
			serviceResponse = parseAllCartData(context, response, userId,
					supplierID);
		} catch (Exception e) {
			e.printStackTrace();
			// Wraps the checked IOException and JSONException from sendRequest, and any parse
			// failure, so callers see a single unchecked exception type.
			throw new RuntimeException(e);
		}
		return serviceResponse;
	}

	/**
	 * Parse all cart service response.
	 * 
	 * @param context
	 * @param response
	 * @param uid
	 * @param supplierID
	 * @return
	 */
	public ServerResponseVO parseAllCartData(Context context,
			JSONObject response, String uid, String supplierID) {
		ProductDetailVO productDetailVO = new ProductDetailVO();
		ArrayList<ProductDetailVO> productDetailVOsList = new ArrayList<ProductDetailVO>();
		ServerResponseVO serverResponseVO = new ServerResponseVO();
		try {
			// "data", its status and its message are required. If any is missing, a JSONException
			// is thrown, caught in the outer handler and rethrown as a RuntimeException.
			JSONObject jData = response.getJSONObject("data");
			int status = jData.getInt(PARAM_STATUS);
			serverResponseVO.setStatus(String.valueOf(status));
			serverResponseVO.setMsg(jData.getString(PARAM_CART_MSG));
			if (jData.has(PARAM_PICKUPONLY_STATUS_MSG)) {
				serverResponseVO.setPickuponly_status_msg(jData
						.getString(PARAM_PICKUPONLY_STATUS_MSG));
			}
			if (jData.has(PARAM_NO_PAYMENT_METHOD)) {
				serverResponseVO.setNo_payment_msg(jData.getString(PARAM_NO_PAYMENT_METHOD));
			}
			if (jData.has(PARAM_SELLER_COUNTRY_CODE)) { 
				serverResponseVO.setSellercountrycode(jData.getString(PARAM_SELLER_COUNTRY_CODE));
			}
			
			// These three optional fields are set to an empty string when the key is absent, so
			// they are never left null after a successful parse.
			try {
				if (jData.has(PARAM_PRICE_ROUND_OFF)) {
					serverResponseVO.setPriceRoundoff(jData
							.getString(PARAM_PRICE_ROUND_OFF));
				} else {
					serverResponseVO.setPriceRoundoff("");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (jData.has(PARAMIS_PENDING_FOR_APPROVAL)) {
					serverResponseVO.setIs_pending_for_approval(jData
							.getString(PARAMIS_PENDING_FOR_APPROVAL));
				} else {
					serverResponseVO.setIs_pending_for_approval("");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (jData.has(PARAMPENDING_FOR_APPROVAL_MSG)) {
					serverResponseVO.setPending_for_approval_msg(jData
							.getString(PARAMPENDING_FOR_APPROVAL_MSG));
				} else {
					serverResponseVO.setPending_for_approval_msg("");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// When the server reports status 0, only the status and message are returned.
			// Products, coupons and the local cart table are left as they were.
			if (status == 0) {
				productDetailVO = new ProductDetailVO();
				productDetailVO.setStatus(false);
				productDetailVO.setMsg(jData.getString(PARAM_CART_MSG));
				return serverResponseVO;
			}
			productDetailVO = new ProductDetailVO();
			productDetailVO.setStatus(true);
			// When status is nonzero, the products array is required. If it is missing, the whole
			// parse fails through the outer handler.
			JSONArray jProductArray = jData.getJSONArray(PARAM_PRODUCTS);
			for (int i = 0; i < jProductArray.length(); i++) {
				// A fresh object per entry keeps list entries from sharing state.
				productDetailVO = new ProductDetailVO();
				JSONObject jProductobj = jProductArray.getJSONObject(i);
				
				// Each field has its own try, so a missing or mistyped key leaves just that field
				// at its default and parsing goes on with the next field.
				try {
					productDetailVO.setSku(jProductobj.getString(PARAM_SKU));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					productDetailVO.setUpcNumber(jProductobj
							.getString(PARAM_UPC));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Stock is assigned again later from the string form. When both reads succeed, the
				// later assignment wins.
				try {
					productDetailVO
							.setAvailableStock(jProductobj
									.getInt(PARAM_AVAILABLE_STOCK));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					int productStatus = jProductobj.getInt(PARAM_STATUS);
					// Status 1 maps to true and any other integer to false. A missing key leaves
					// the object's default.
					if (productStatus == 1) {
						productDetailVO.setStatus(true);
					} else {
						productDetailVO.setStatus(false);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					productDetailVO.setTypeId(jProductobj
							.getString(PARAM_TYPE_ID));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					productDetailVO.setProductHomeType(jProductobj
							.getString(PARAM_PRODUCT_HOME_TYPE));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					productDetailVO.setProduct_name(jProductobj
							.getString(PARAM_NAME));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					productDetailVO.setItemId(jProductobj
							.getString(PARAM_ITEM_ID));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					productDetailVO.setImage(jProductobj
							.getString(PARAM_IMAGE));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					productDetailVO.setCart_msg(jProductobj
							.getString(PARAM_CART_MSG));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					productDetailVO.setCart_status(jProductobj
							.getString(PARAM_CART_STATUS));
					Utility.debugger("Android get all cart PARAM_CART_STATUS..."
							+ jProductobj.getString(PARAM_CART_STATUS));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					productDetailVO
							.setProductId(jProductobj
									.getString(PARAM_PRODUCT_ID));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// The supplier comes from the Tags constant, not from the supplierID argument.
					productDetailVO.setSupplierId(Tags.SUPPLIER_ID);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					productDetailVO.setAttribute_string(jProductobj
							.getString(PARAM_ATTRIBUTE_STRING));
					Utility.debugger("Android get all cart attribute..."
							+ jProductobj.getString(PARAM_ATTRIBUTE_STRING));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Option string is read only when present, so an absent key leaves whatever
				// default ProductDetailVO has.
				if (jProductobj.has(PARAM_OPTION_STRING)) {
					try {
						productDetailVO.setOptionstring(jProductobj
								.getString(PARAM_OPTION_STRING));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				try {

					// An empty discount string skips the setter. A non-numeric value throws
					// NumberFormatException, which is caught here. For example, "12.5" sets 12.5.
					if (!jProductobj.getString(PARAM_DISCOUNT)
							.equalsIgnoreCase("")) {
						productDetailVO.setDiscount(Double
								.parseDouble(jProductobj
										.getString(PARAM_DISCOUNT)));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// An empty special price becomes 0. For example, "" gives 0, while "3.25"
					// gives 3.25.
					if (!jProductobj.getString(PARAM_SPECIALPRICE)
							.equalsIgnoreCase("")) {
						productDetailVO.setSpecialPrice(Double
								.parseDouble(jProductobj
										.getString(PARAM_SPECIALPRICE)));
					} else {
						productDetailVO.setSpecialPrice(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					// One price string feeds both the package price and the each price. For
					// example, "4.99" sets both to 4.99.
					productDetailVO.setSelectedPackagePrice(Double
							.parseDouble(jProductobj.getString(PARAM_PRICE)));
					productDetailVO.setEachPrice(Double
							.parseDouble(jProductobj.getString(PARAM_PRICE)));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					productDetailVO.setProductdetailtype(jProductobj
							.getString(PARAM_PRODUCT_DETAIL_TYPE));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					productDetailVO.setMinimumQty(jProductobj
							.getString(PARAM_MINIMUM_QTY));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (jProductobj.has(PARAM_PRODUCT_PICKUPONLY)) {
						productDetailVO.setProductPickuponly(jProductobj
								.getString(PARAM_PRODUCT_PICKUPONLY));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					productDetailVO
							.setPickupCod(jProductobj
									.getString(PARAM_PICKUP_COD));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// When the server omits the increment, "1" is used, so quantity steps default
					// to single units.
					if (jProductobj.has(PARAM_QTY_INCREMENT)) {
						productDetailVO.setQtyIncrement(jProductobj
								.getString(PARAM_QTY_INCREMENT));
					} else {
						productDetailVO.setQtyIncrement("1");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					productDetailVO.setMaximumQty(jProductobj
							.getString(PARAM_MAXIMUM_QTY));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// Second read of available stock, parsed from its string form. A value such as
					// "7" overwrites the earlier int read with 7.
					productDetailVO
							.setAvailableStock(Integer.parseInt(jProductobj
									.getString(PARAM_AVAILABLE_STOCK)));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {

					productDetailVO.setSelectedQuantity(jProductobj
							.getInt(PARAM_QTY));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					productDetailVO.setMagentoId(jProductobj
							.getString(PARAM_UNIQUE_ID));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// Tags every item with the caller's user id, which matches the uid used below
					// when deleting that user's cart rows.
					productDetailVO.setUid(uid);
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					productDetailVO
							.setCustonoptionPrice(Double
									.parseDouble(jProductobj
											.getString(PARAM_CUSTOM_OPTION_PRICE)));
				} catch (Exception e) {
					e.printStackTrace();
				}

				productDetailVOsList.add(productDetailVO);
			}

			// Parse coupan json nodes.
			try {
				// Coupons are stored as one JSON string shaped like {"coupons":[...]} under the
				// supplier constant. A missing coupons array is caught here, and the products are
				// still saved.
				JSONArray jCoupanArray = jData.getJSONArray(PARAM_COUPANS);
				DBService dbHelper = new DBService();
				JSONObject coupanObj = new JSONObject();
				coupanObj.put(PARAM_COUPANS, jCoupanArray);
				CoupanCode coupanVO = new CoupanCode();
				coupanVO.setSupplierID(Tags.SUPPLIER_ID);
				coupanVO.setParamJSON(coupanObj.toString());
				dbHelper.insertCoupans(context, coupanVO);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The list is attached before the database writes. If those writes throw, the response
			// is not returned at all.
			serverResponseVO.setData(productDetailVOsList);

			// Insert all product into cart table.
			DBService dbHelper = new DBService();
			// The order matters: the user's existing rows are deleted first, then the server's
			// copy is inserted, which makes the local cart match the reply. An empty products
			// array leaves the local cart empty.
			dbHelper.deleteAllCartItem(context, uid, Tags.SUPPLIER_ID);
			dbHelper.addOrUpdateMultipleItemToCart(context, productDetailVOsList);
		} catch (Exception e) {
			e.printStackTrace();
			productDetailVO = new ProductDetailVO();
			productDetailVO.setStatus(false);
			productDetailVO.setMsg("exception");
			// The ProductDetailVO built just above is not returned. The caller gets only the
			// RuntimeException.
			throw new RuntimeException(e);
		}
		return serverResponseVO;
	}

	/**
	 * Send the request json to the given url.
	 * 
	 * @param url
	 * @param requestJson
	 * @param context
	 * @return
	 */
	public JSONObject sendRequest(String url, JSONObject requestJson,
			Context context) throws IOException, JSONException {
		ArrayList<Object> nameValuePairs = new ArrayList<Object>(
				0);
		JSONObject jObj = null;
		try {
			Utility.debugger("Android URL req" + requestJson.toString());
			// The URL and the request JSON are passed to HttpConnector, and its parsed JSON reply
			// becomes this method's result.
			jObj = HttpConnector.getJSONObject(url, requestJson);
		} catch (MalformedURLException e) {
			// Each catch logs the exception type and rethrows the same exception, so callers can
			// still tell a malformed URL, a timeout, another IO error or a JSON error apart.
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

		}
		return jObj;
	}

	/**
	 * Call save cart data service.
	 */
	public ServerResponseVO uploadCartData(Context context,
			JSONObject requestObj, String uploadCartURL) {
		// Created up front so a failure returns an empty response object instead of null. Fields
		// are set in order, so a failure partway leaves the later fields unset.
		ServerResponseVO serviceResponse = new ServerResponseVO();
		try {

			JSONObject response = sendRequest(uploadCartURL, requestObj,
					context);
			Utility.debugger("Android uploadCartData response " + response);
			// Each field re-reads "data" from the reply. A missing "data" object throws here and
			// is caught below.
			serviceResponse.setMsg(response.getJSONObject("data")
					.getString(PARAM_CART_MSG));
			serviceResponse.setStatus(response.getJSONObject("data")
					.getString(PARAM_CART_STATUS));
			// The whole "data" object is stored as a JSON string, not parsed, so callers must
			// parse it themselves if they need more fields.
			serviceResponse.setData(response.getJSONObject("data").toString());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

		}
		return serviceResponse;
	}
}
