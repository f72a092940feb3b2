/*
 * Posts a JSON cart or order payload to a server URL and turns the JSON reply into a
 * ServerResponseVO. Every upload method calls sendRequest, which hands the work to
 * HttpConnector.getJSONObject. The upload methods then read fields from the reply's "data" object.
 * They catch every exception themselves, so a caller always gets a response object back, possibly
 * only partly filled or empty, and never an exception. uploadCartPhase1 also builds a TaxChargeVO2
 * from the shipping options and totals, and stores any payment_methods array through DBService
 * under Tags.SUPPLIER_ID.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.PaymentVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.fendano.FamilyShoppe.vos.ShippingTypeVO;
import com.fendano.FamilyShoppe.vos.TaxChargeVO2;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadCart {
	/**
	 * Returns whatever HttpConnector.getJSONObject parses from the posted obj. Each catch prints
	 * the stack trace and rethrows the same exception, so callers still see its original type,
	 * such as a timeout or a JSON parse error.
	 */
	public JSONObject sendRequest(String URL, JSONObject obj, Context con) throws IOException, JSONException {
		ArrayList<String> parrlist = new ArrayList<String>(0);
		Utility.debugger("Android get info URL.." + URL);
		try {
			return HttpConnector.getJSONObject(URL, obj);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw e;
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (JSONException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Reads msg, status and order_number from the data object in that order. If a later key is
	 * missing, the earlier setters have already run: a reply without order_number yields msg and
	 * status but no data. A failed request leaves every field unset.
	 */
	public ServerResponseVO uploadCart(Context con, JSONObject jsonobject, String strURL) {
		ServerResponseVO response = new ServerResponseVO();

		try {
			JSONObject json = sendRequest(strURL, jsonobject, con);
			System.out.println("Android  url..." + strURL);
			System.out.println("Android  Order response " + json);
			response.setMsg(json.getJSONObject("data").getString("msg"));
			response.setStatus(json.getJSONObject("data").getString("status"));
			response.setData(json.getJSONObject("data").getString("order_number"));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Every key read here is required. A missing one stops the reads that follow it, but keeps
	 * what was already set. setUrl is called three times, so the url left on the response is
	 * details.url2, which is also stored as data.
	 */
	public ServerResponseVO uploadCartCCAvenue(Context con, JSONObject jsonobject, String strURL) {
		ServerResponseVO response = new ServerResponseVO();

		try {
			JSONObject json = sendRequest(strURL, jsonobject, con);
			response.setMsg(json.getJSONObject("data").getString("msg"));
			response.setStatus(json.getJSONObject("data").getString("status"));
			JSONObject details = json.getJSONObject("data").getJSONObject("details");

			response.setUrl(details.getString("order_id"));
			response.setUrl(details.getString("url"));
			response.setUrl(details.getString("url2"));
			response.setEncRequest(details.getString("encRequest"));
			response.setAccess_code(details.getString("access_code"));
			response.setData(details.getString("url2"));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * The url and data left on the response both come from details.url, since the second setUrl
	 * replaces the order_id set just before it.
	 */
	public ServerResponseVO uploadCartCCAvenueNew(Context con, JSONObject jsonobject, String strURL) {
		ServerResponseVO response = new ServerResponseVO();

		try {
			JSONObject json = sendRequest(strURL, jsonobject, con);
			System.out.println("Android  Order response " + json);
			response.setMsg(json.getJSONObject("data").getString("msg"));
			response.setStatus(json.getJSONObject("data").getString("status"));
			JSONObject details = json.getJSONObject("data").getJSONObject("details");
			response.setUrl(details.getString("order_id"));

			response.setUrl(details.getString("url"));
			response.setData(details.getString("url"));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Same reads as uploadCart: msg, status and order_number from data, with missing keys cutting
	 * the sequence short.
	 */
	public ServerResponseVO uploadCartCCAvenueOldResponse(Context con, JSONObject jsonobject, String strURL) {
		ServerResponseVO response = new ServerResponseVO();

		try {
			JSONObject json = sendRequest(strURL, jsonobject, con);
			response.setMsg(json.getJSONObject("data").getString("msg"));
			response.setStatus(json.getJSONObject("data").getString("status"));
			response.setData(json.getJSONObject("data").getString("order_number"));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Same field sequence as uploadCart.
	 */
	public ServerResponseVO uploadCartLatest(Context con, JSONObject jsonobject, String strURL) {
		ServerResponseVO response = new ServerResponseVO();

		try {
			JSONObject json = sendRequest(strURL, jsonobject, con);
			System.out.println("Android  url..." + strURL);

			response.setMsg(json.getJSONObject("data").getString("msg"));
			response.setStatus(json.getJSONObject("data").getString("status"));
			response.setData(json.getJSONObject("data").getString("order_number"));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Only a status of "1" (compared as text, ignoring case) fills in the order fields. Any other
	 * status returns just msg and status.
	 */
	public ServerResponseVO uploadCartNewPaymentMethod(Context con, JSONObject jsonobject, String strURL) {
		ServerResponseVO response = new ServerResponseVO();

		try {
			System.out.println("Android  url..." + strURL);
			System.out.println("Android  authorize requestObject..." + jsonobject);
			JSONObject json = sendRequest(strURL, jsonobject, con);
			System.out.println("Android  authorize responseObject..." + json);

			response.setMsg(json.getJSONObject("data").getString("msg"));
			response.setStatus(json.getJSONObject("data").getString("status"));
			if (json.getJSONObject("data").getString("status").equalsIgnoreCase("1")) {
				// When order_number is present, it serves as both order id and data. Otherwise the
				// details object must supply url and order_id, and the url doubles as data.
				if (json.getJSONObject("data").has("order_number")) {
					String orderId = json.getJSONObject("data").getString("order_number");
					response.setOrder_id(orderId);
					response.setData(orderId);
				} else if (!json.getJSONObject("data").has("order_number")) {

					JSONObject details = json.getJSONObject("data").getJSONObject("details");

					response.setUrl(details.getString("url"));
					response.setOrder_id(details.getString("order_id"));
					response.setData(details.getString("url"));
					// This key is optional. Its own try keeps its absence from skipping anything,
					// since url and order_id are already set.
					try {
						response.setAmazon_after_loggedin_url(details.getString("amazon_after_loggedin_url"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * The url here is read directly from data, not from a nested details object.
	 */
	public ServerResponseVO uploadCartPaypal(Context con, JSONObject jsonobject, String strURL) {
		ServerResponseVO response = new ServerResponseVO();

		try {
			JSONObject json = sendRequest(strURL, jsonobject, con);

			response.setMsg(json.getJSONObject("data").getString("msg"));
			response.setStatus(json.getJSONObject("data").getString("status"));
			response.setUrl(json.getJSONObject("data").getString("url"));
			response.setData(json.getJSONObject("data").getString("url"));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * data is first set to the raw data JSON text. The line near the end replaces it with the
	 * TaxChargeVO2, but only if no uncaught step fails before then. If, for example, the shipping
	 * array is missing, the caller gets the JSON text as data.
	 */
	public ServerResponseVO uploadCartPhase1(Context con, JSONObject jsonobject, String strURL) {
		ServerResponseVO response = new ServerResponseVO();
		JSONObject json;
		JSONObject jsonShipping;
		try {
			json = sendRequest(strURL, jsonobject, con);
			Utility.debugger("Android Order response.." + json);
			response.setMsg(json.getJSONObject("data").getString("msg"));
			response.setStatus(json.getJSONObject("data").getString("status"));
			response.setData(json.getJSONObject("data").toString());

			JSONArray array = json.getJSONObject("data").getJSONArray("shipping");
			TaxChargeVO2 taxChargeVO = new TaxChargeVO2();
			// An empty tax_rate string skips the setter. A missing or non-numeric value lands in
			// the catch and sets the rate to 0.0.
			try {
				if (!json.getJSONObject("data").getString("tax_rate").equalsIgnoreCase("")) {
					taxChargeVO.setShippingTaxRate(json.getJSONObject("data").getDouble("tax_rate"));
				}

			} catch (Exception e) {
				taxChargeVO.setShippingTaxRate(0.0);
				e.printStackTrace();
			}

			try {
				JSONArray jsonarray = json.getJSONObject("data").getJSONArray("payment_methods");
				// An empty array means nothing is written through DBService by this call.
				if (jsonarray != null && jsonarray.length() > 0) {
					DBService service = new DBService();
					JSONObject payment_methods_JsonObject = new JSONObject();
					// Wraps the array under a key, so the stored paramJSON is an object such as
					// {"payment_methods":[...]} rather than a bare array.
					payment_methods_JsonObject.put("payment_methods", jsonarray);
					PaymentVO paymentVO = new PaymentVO();
					paymentVO.setSupplierID(Tags.SUPPLIER_ID);
					paymentVO.setParamJSON(payment_methods_JsonObject.toString());
					service.insertPaymentTypes(con, paymentVO);

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			ArrayList<ShippingTypeVO> shippingTypeVOs = new ArrayList<ShippingTypeVO>();

			// Each shipping field is read in its own try, so an entry missing code, title or price
			// still gets added with that field left unset.
			for (int i = 0; i < array.length(); i++) {
				jsonShipping = array.getJSONObject(i);
				ShippingTypeVO shippingTypeVO = new ShippingTypeVO();

				try {
					shippingTypeVO.setShippingCode(jsonShipping.getString("code"));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					shippingTypeVO.setShippingTitle(jsonShipping.getString("title"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					shippingTypeVO.setShippingPrice(jsonShipping.getDouble("price"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					shippingTypeVO.setShippingPrice(jsonShipping.getDouble("price"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// Uses the tax rate read above, so tax_rate must be parsed before this loop.
					// Example: price 50.0 at rate 8.0 gives 50.0 * 8.0 / 100 = 4.0.
					shippingTypeVO.setShippingTaxAmount((shippingTypeVO.getShippingPrice() * taxChargeVO.getShippingTaxRate()) / 100);
				} catch (Exception e) {
					e.printStackTrace();
				}
				shippingTypeVOs.add(shippingTypeVO);

			}
			taxChargeVO.setSippingTypeVOs(shippingTypeVOs);

			// tax, subtotal and discount each fall back to 0.0 when missing or not numeric. Each
			// read is independent of the others.
			try {
				taxChargeVO.setTaxAmount(json.getJSONObject("data").getDouble("tax"));
			} catch (Exception e) {
				taxChargeVO.setTaxAmount(0.0);
				e.printStackTrace();
			}
			try {
				taxChargeVO.setSubTotal(json.getJSONObject("data").getDouble("subtotal"));
			} catch (Exception e) {
				taxChargeVO.setSubTotal(0.0);
				e.printStackTrace();
			}

			try {
				taxChargeVO.setDiscount(json.getJSONObject("data").getDouble("discount"));
			} catch (Exception e) {
				taxChargeVO.setDiscount(0.0);
				e.printStackTrace();
			}
			// Coupon and shipping message strings fall back to an empty string when missing.
			try {
				taxChargeVO.setCouponStatus(json.getJSONObject("data").getString("coupon_status"));
			} catch (Exception e) {
				taxChargeVO.setCouponStatus("");
				e.printStackTrace();
			}
			try {
				taxChargeVO.setCouponMessage(json.getJSONObject("data").getString("coupon_msg"));
			} catch (Exception e) {
				taxChargeVO.setCouponMessage("");
				e.printStackTrace();
			}
			try {
				taxChargeVO.setShippingMessage(json.getJSONObject("data").getString("shipping_msg"));
			} catch (Exception e) {
				taxChargeVO.setShippingMessage("");
				e.printStackTrace();
			}
			// These keys are guarded by has(), so when they are absent the setter is simply not
			// called and no exception path is taken.
			try {
				if (json.getJSONObject("data").has("shipping_msg_amt"))
					taxChargeVO.setShippingMessageAmt(json.getJSONObject("data").getString("shipping_msg_amt"));
			} catch (Exception e) {
				taxChargeVO.setShippingMessage("");
				e.printStackTrace();
			}

			try {
				if (json.getJSONObject("data").has("shipping_rule_msg"))
					taxChargeVO.setShippingRuleMessage(json.getJSONObject("data").getString("shipping_rule_msg"));
			} catch (Exception e) {
				taxChargeVO.setShippingRuleMessage("");
				e.printStackTrace();
			}

			try {
				if (json.getJSONObject("data").has("shipping_rule_amt"))
					taxChargeVO.setShippingRuleMessageAmt(json.getJSONObject("data").getString("shipping_rule_amt"));
			} catch (Exception e) {
				taxChargeVO.setShippingRuleMessageAmt("");
				e.printStackTrace();
			}
			// The data returned by uploadCartPhase1 on full success is therefore a TaxChargeVO2,
			// not a String, and callers must handle both types.
			response.setData(taxChargeVO);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}
}
