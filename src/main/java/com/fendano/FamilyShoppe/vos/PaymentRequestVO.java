/*
 * Assembles a checkout order request as JSON. Scalar order fields go straight into orderJSONObject
 * as each setter runs, while the billing address, shipping address and product lists are built
 * into separate arrays that only generateFinalObject attaches. That method then wraps the order as
 * the single element of a "data" array. The Context constructor fills every order key with a blank
 * or zero default and reads the app version, device ID and a stored currency rate. The String
 * constructor instead parses an earlier payload back into the same fields. Most setters wrap their
 * writes in try blocks that print and swallow exceptions, so a failed write leaves the order
 * unchanged rather than stopping the caller.
 */
package com.fendano.FamilyShoppe.vos;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.controllers.MainActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRequestVO {

	/**
	 * Taken by casting the constructor's Context, so that Context must be a MainActivity. It is
	 * passed to Utility whenever an amount is formatted.
	 */
	MainActivity mainActivity;
	/**
	 * Outer wrapper of the form {"data": [order]}. generateFinalObject rebuilds it and
	 * mainJSONArray on every call, so values set through setMainJSONObject or setMainJSONArray are
	 * replaced there.
	 */
	JSONObject mainJSONObject;
	JSONArray mainJSONArray;
	JSONObject orderJSONObject;
	/**
	 * The billing and shipping arrays are each shared by two setters, the customer-address one and
	 * the store-address one, so whichever ran last decides what the order carries.
	 */
	JSONArray billingAddressJSON;
	JSONArray shippingAddressJSON;
	JSONArray productsJSON;
	JSONObject paymentInfo;
	ArrayList<UserDetailsVO> billAddressVos;
	ArrayList<UserDetailsVO> shippingAddressVos;
	ArrayList<StoreAddressVO> storeShippingAddressVos;
	ArrayList<StoreAddressVO> storeBillingAddressVos;
	ArrayList<ProductDetailVO> productDetailVOs;
	SharedPreferences sharedPreferences;
	/**
	 * Stays 0.0 unless the constructor finds a non-empty stored rate. Only setDiscount formats
	 * with it; subtotal, shipping, tax and grand total are formatted with a fixed rate of 1.0.
	 */
	double currencyRate = 0.0;
	String appVersion = "";
	String couponMessage = "",shippingRuleMessage = "";


	/**
	 * Set order JSON Object
	 * 
	 * @param orderJSONObject
	 */
	public void setOrderJSONObject(JSONObject orderJSONObject) {
		this.orderJSONObject = orderJSONObject;
	}

	/**
	 * Set E-mail
	 * 
	 * @param eMail
	 */
	public void seteMail(String eMail) {
		try {
			orderJSONObject.put("email", eMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Logs the whole wrapper rather than the order. This line sits outside the try, so it
		// needs mainJSONObject to be non-null, which both constructors arrange.
		Utility.debugger(mainJSONObject.toString());

	}

	/**
	 * Set User ID
	 * 
	 * @param userId
	 */
	public void setUserId(String userId) {
		try {
			orderJSONObject.put("userid", userId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set Sub-total
	 * 
	 * @param d
	 */
	public void setSubTotal(double d) {
		try {
			// Amounts are written as the text Utility returns, formatted with rate 1.0 and pattern
			// "0.##", the same arguments used for shipping, tax and grand total.
			orderJSONObject.put("subtotal", Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, d,
					1.0,"0.##"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set Shipping Amount
	 * 
	 * @param shippingAmount
	 */
	public void setShippingAmount(double shippingAmount) {
		try {
			orderJSONObject.put("shipping", Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, shippingAmount,
					1.0,"0.##"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set Shipping Message
	 * 
	 * @param shippingMessage
	 */
	public void setShippingMessage(String shippingMessage) {
		try {
			orderJSONObject.put("shipping_msg", shippingMessage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set Shipping Message Price
	 * 
	 * @param shippingMessageAmounts
	 */
	public void setShippingMessageAmt(String shippingMessageAmounts) {
		try {
			orderJSONObject.put("shipping_msg_amt", shippingMessageAmounts);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set Shipping Rule Message
	 * 
	 * @param shippingRuleMessage
	 */
	public void setShippingRuleMessage(String shippingRuleMessage) {
		try {
			orderJSONObject.put("shipping_rule_msg", shippingRuleMessage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set Shipping Rule Message Price
	 * 
	 * @param shippingRuleMessageAmount
	 */
	public void setShippingRuleMessageAmt(String shippingRuleMessageAmount) {
		try {
			orderJSONObject.put("shipping_rule_amt", shippingRuleMessageAmount);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set Grand Total
	 * 
	 * @param grandTotal
	 */
	public void setGrandTotal(double grandTotal) {
		try {
			Utility.debugger("Android in grand total...." + grandTotal);
			orderJSONObject.put("grandtotal", Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, grandTotal,
					1.0,"0.##"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set Currency
	 * 
	 * @param currency
	 */
	public void setCurrency(String currency) {
		try {
			Utility.debugger("Android set currency...." + currency);
			orderJSONObject.put("currency", currency);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set Tax
	 * 
	 * @param d
	 */
	public void setTax(double d) {
		try {
			orderJSONObject.put("tax", Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, d,
					1.0,"0.##"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set CODPrice
	 * 
	 * @param codPrice
	 */
	public void setCODPrice(String codPrice) {
		try {
			Utility.debugger("Android set codPrice..." + codPrice);
			orderJSONObject.put("cod_price", codPrice);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set PriceRoundOff
	 * 
	 * @param priceRoundOff
	 */
	public void setPriceRoundOff(String priceRoundOff) {
		try {
			orderJSONObject.put("price_round_off", priceRoundOff);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*Set current date*/
	public void setCurentTime(String currentTime) {
		try {
			orderJSONObject.put("current_date", currentTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Set order note
	 *
	 * @param orderNote
	 */
	public void setOrderNote(String orderNote) {
		try {
			orderJSONObject.put("order_note", orderNote);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Set Discount
	 * 
	 * @param discount
	 */
	public void setDiscount(double discount) {
		// Zero skips formatting and is stored as the text "0.0", produced by concatenating 0.0
		// with an empty string. Any other amount goes to Utility with currencyRate as its rate
		// rather than the 1.0 the other totals use.
		if (discount == 0) {
			try {
				orderJSONObject.put("discount", discount+"");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {

				orderJSONObject.put("discount", Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, discount,currencyRate, "0.##"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Set shipping method
	 * 
	 * @param shippingMethod
	 */
	public void setShippingMethod(String shippingMethod) {
		try {
			orderJSONObject.put("shipping_method", shippingMethod);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set supplier ID
	 * 
	 * @param supplierID
	 */
	public void setSuppilierId(String supplierID) {
		try {
			orderJSONObject.put("supplierid", supplierID);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set coupon code
	 * 
	 * @param couponCode
	 */
	public void setCouponCode(String couponCode) {
		try {
			orderJSONObject.put("coupon_code", couponCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setCouponMessage(String couponMessage) {
		try {
			orderJSONObject.put("coupon_msg", couponMessage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Set payment method
	 * 
	 * @param paymentMethod
	 */
	public void setPaymentMethod(String paymentMethod) {
		try {
			Utility.debugger("Android set method..." + paymentMethod);
			orderJSONObject.put("payment_method", paymentMethod);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set longitude
	 * 
	 * @param longitude
	 */
	public void setLong(String longitude) {
		try {
			Utility.debugger("Android set longitude...." + longitude);
			orderJSONObject.put("pickup_long", longitude);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set latitude
	 * 
	 * @param latitude
	 */
	public void setLat(String latitude) {
		try {
			Utility.debugger("Android set latitude...." + latitude);
			orderJSONObject.put("pickup_lat", latitude);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set main JSON array
	 * 
	 * @param mainJSONArray
	 */
	public void setMainJSONArray(JSONArray mainJSONArray) {
		this.mainJSONArray = mainJSONArray;
	}

	/**
	 * Set main JSON object
	 * 
	 * @param mainJSONObject
	 */
	public void setMainJSONObject(JSONObject mainJSONObject) {
		this.mainJSONObject = mainJSONObject;
	}

	/**
	 * Set product detail
	 * 
	 * @param productDetailOBs
	 */
	public void setProductDetailVOs(ArrayList<ProductDetailVO> productDetailOBs) {

		// The array is rebuilt on every call, so it reflects only the latest list. A null list
		// throws at size() because the loop sits outside any try.
		productsJSON = new JSONArray();
		this.productDetailVOs = productDetailOBs;
		for (int i = 0; i < productDetailOBs.size(); i++) {

			JSONObject prdtAJSON = new JSONObject();
			try {

				// Product id, type, attribute string, quantity and selected package price come
				// from the VO. The sku, upc and name are sent as a single space, and the image as
				// an empty string.
				prdtAJSON.put("productid", productDetailOBs.get(i)
						.getProductId());
				prdtAJSON.put("sku", " ");
				prdtAJSON.put("upc", " ");
				prdtAJSON.put("name", " ");
				prdtAJSON.put("image", "");
				prdtAJSON.put("typeid", productDetailOBs.get(i).getTypeId());
				prdtAJSON.put("attribute_string", productDetailOBs.get(i)
						.getAttribute_string());

				JSONArray attArray = new JSONArray();
				// Each attribute's value is the id of the matching entry in the first package's
				// attributeMap, looked up by the attribute's key. A missing package, map or entry
				// fails inside the inner try, so that attribute is left out while the product is
				// still added.
				for (AttributeVO attributeVO : productDetailOBs.get(i)
						.getAttributeList()) {

					try {

						JSONObject attributeJSONObject = new JSONObject();
						attributeJSONObject.put("attribute_id",
								attributeVO.getId());
						PackageVO packageVO = productDetailOBs.get(i)
								.getPackageList().get(0);
						attributeJSONObject
								.put("value",
										packageVO
												.getAttributeMap()
												.get(attributeVO
														.getKey()).getId());
						attArray.put(attributeJSONObject);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				prdtAJSON.put("attributes", attArray);
				prdtAJSON.put("qty", productDetailOBs.get(i)
						.getSelectedQuantity());
				prdtAJSON.put("price",
						productDetailOBs.get(i).getSelectedPackagePrice());
				productsJSON.put(prdtAJSON);

			} catch (Exception e) {
				// Reached when a failure happens outside the attribute loop; it drops the whole
				// product but lets the remaining products through.
				e.printStackTrace();
			}

		}

	}

	/**
	 * Set billing address
	 * 
	 * @param userDetailOBs
	 */
	public void setBillAddressVos(ArrayList<UserDetailsVO> userDetailOBs) {
		this.billAddressVos = userDetailOBs;
		// Reset before reading, so if the list is empty or any getter returns null, the catch
		// leaves an empty array, because temp is appended only after every field was written.
		billingAddressJSON = new JSONArray();

		JSONObject temp = new JSONObject();
		try {
			// Only the first entry of the list is used; later entries are ignored.
			temp.put("firstname", userDetailOBs.get(0).getApp_user_firstname());
			temp.put("lastname", userDetailOBs.get(0).getApp_user_lastname());

			// Street joins address1 and address2 with a comma when address2 is non-empty, e.g. "12
			// Main St" and "Flat 4" give "12 Main St, Flat 4"; otherwise address1 is used alone.
			if (!userDetailOBs.get(0).getApp_user_address2()
					.equalsIgnoreCase("")) {
				temp.put("street", userDetailOBs.get(0)
						.getApp_user_address1()
						+ ", "
						+ userDetailOBs.get(0).getApp_user_address2());
			} else {
				temp.put("street", userDetailOBs.get(0)
						.getApp_user_address1());
			}

			temp.put("city", userDetailOBs.get(0).getApp_user_city_id());
			temp.put("postcode", userDetailOBs.get(0).getApp_user_zip_id());
			temp.put("telephone", userDetailOBs.get(0).getApp_user_mobileno());
			temp.put("country_id", userDetailOBs.get(0).getCountry_code());

			// Exactly one of region and region_id carries a value. A non-empty state id goes into
			// region_id with region blank; otherwise the state name goes into region with
			// region_id blank.
			if (!userDetailOBs.get(0).getApp_user_state_id()
					.equalsIgnoreCase("")) {
				temp.put("region", "");
				temp.put("region_id", userDetailOBs.get(0)
						.getApp_user_state_id());
			} else {
				temp.put("region", userDetailOBs.get(0)
						.getApp_user_state_name());
				temp.put("region_id", "");
			}

			billingAddressJSON.put(temp);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Set billing address
	 * 
	 * @param storeAddressOBS
	 */
	public void setStoreBillingAddressVos(
			ArrayList<StoreAddressVO> storeAddressOBS, String firstName,
			String lastName) { 
		// Store pickup variant: the names come from the arguments, while the first store supplies
		// pickup_id, email, store name, address, region and coordinates. It replaces any billing
		// array set by setBillAddressVos.
		this.storeBillingAddressVos = storeAddressOBS;
		billingAddressJSON = new JSONArray();

		JSONObject temp = new JSONObject();
		try {
			temp.put("firstname",firstName);
			temp.put("lastname", lastName);
			temp.put("pickup_id", storeAddressOBS.get(0).getPickup_id());
			temp.put("email", storeAddressOBS.get(0).getEmail());
			temp.put("store_name", storeAddressOBS.get(0).getStore_name());
			temp.put("street", storeAddressOBS.get(0).getStreet());
			temp.put("city", storeAddressOBS.get(0).getCity());
			temp.put("postcode", storeAddressOBS.get(0).getPostcode());
			temp.put("telephone", storeAddressOBS.get(0).getTelephone());
			temp.put("country_id", storeAddressOBS.get(0).getCountry_id());
			temp.put("region", storeAddressOBS.get(0).getRegion_name());
			temp.put("region_id", storeAddressOBS.get(0)
					.getRegion_id());
			temp.put("latitude", storeAddressOBS.get(0).getLattitude());
			temp.put("longitude", storeAddressOBS.get(0)
					.getLongitude());
			billingAddressJSON.put(temp);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Set shipping address
	 * 
	 * @param userDetailOBs
	 */
	public void setShippingAddressVos(ArrayList<UserDetailsVO> userDetailOBs,
			String latitude, String longitude) {

		this.shippingAddressVos = userDetailOBs;
		shippingAddressJSON = new JSONArray();

		JSONObject temp = new JSONObject();
		try {
			temp.put("firstname", userDetailOBs.get(0).getApp_user_firstname());
			temp.put("lastname", userDetailOBs.get(0).getApp_user_lastname());

			if (!userDetailOBs.get(0).getApp_user_address2()
					.equalsIgnoreCase("")) {
				temp.put("street", userDetailOBs.get(0)
						.getApp_user_address1()
						+ ", "
						+ userDetailOBs.get(0).getApp_user_address2());
			} else {
				temp.put("street", userDetailOBs.get(0)
						.getApp_user_address1());
			}

			temp.put("city", userDetailOBs.get(0).getApp_user_city_id());
			temp.put("postcode", userDetailOBs.get(0).getApp_user_zip_id());
			temp.put("telephone", userDetailOBs.get(0).getApp_user_mobileno());
			temp.put("country_id", userDetailOBs.get(0).getCountry_code());

			// An empty latitude or longitude is sent as the number 0.0, while any other value is
			// sent as the string given. A null one throws inside the try and leaves the array
			// empty.
			if (latitude.equalsIgnoreCase("")) {
				temp.put("latitude", 0.0);
			} else {
				temp.put("latitude", latitude);
			}

			if (longitude.equalsIgnoreCase("")) {
				temp.put("longitude", 0.0);
			} else {
				temp.put("longitude", longitude);
			}

			if (!userDetailOBs.get(0).getApp_user_state_id()
					.equalsIgnoreCase("")) {
				temp.put("region", "");
				temp.put("region_id", userDetailOBs.get(0)
						.getApp_user_state_id());
			} else {
				temp.put("region", userDetailOBs.get(0)
						.getApp_user_state_name());
				temp.put("region_id", "");
			}

			shippingAddressJSON.put(temp);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Set shipping address
	 * 
	 * @param storeAddressOBS
	 */
	public void setStoreShippingAddressVos(
			ArrayList<StoreAddressVO> storeAddressOBS, String firstName,
			String lastName) {
		// Replaces whatever setShippingAddressVos stored, using the same first-store fields as the
		// billing variant.
		this.storeShippingAddressVos = storeAddressOBS;
		shippingAddressJSON = new JSONArray();
		JSONObject temp = new JSONObject();
		try {
			temp.put("firstname",firstName);
			temp.put("lastname", lastName);
			temp.put("pickup_id", storeAddressOBS.get(0).getPickup_id());
			temp.put("email", storeAddressOBS.get(0).getEmail());
			temp.put("store_name", storeAddressOBS.get(0).getStore_name());
			temp.put("street", storeAddressOBS.get(0).getStreet());
			temp.put("city", storeAddressOBS.get(0).getCity());
			temp.put("postcode", storeAddressOBS.get(0).getPostcode());
			temp.put("telephone", storeAddressOBS.get(0).getTelephone());
			temp.put("country_id", storeAddressOBS.get(0)
					.getCountry_id());
			temp.put("region", storeAddressOBS.get(0).getRegion_name());
			temp.put("region_id", storeAddressOBS.get(0)
					.getRegion_id());
			temp.put("latitude", storeAddressOBS.get(0).getLattitude());
			temp.put("longitude", storeAddressOBS.get(0)
					.getLongitude());

			shippingAddressJSON.put(temp);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Set mobile OTP
	 * 
	 * @param otp
	 */
	public void setVerifiedMobileNo(String otp) {

		try {
			Utility.debugger("Android set setVerifiedMobileNo..." + otp);
			orderJSONObject.put("verified_mobile", otp);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Set verified COD
	 * 
	 * @param otp
	 */
	public void setVerifiedCOD(String otp) {

		try {
			Utility.debugger("Android set setVerifiedMobileNo..." + otp);
			orderJSONObject.put("verified_cod", otp);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Set device id
	 * 
	 * @param deviceId
	 */
	public void setDeviceId(String deviceId) {

		try {
			orderJSONObject.put("device_id", deviceId);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Set device type
	 * 
	 * @param deviceType
	 */
	public void setDeviceType(String deviceType) {

		try {
			orderJSONObject.put("device_type", deviceType);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Set Application version
	 * 
	 * @param appVersion
	 */
	public void setAppVersion(String appVersion) {

		try {
			orderJSONObject.put("app_version", appVersion);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setDeliveryType(String deliveryType) {

		try {
			Utility.debugger("Android set DeliveryType...." + deliveryType);
			orderJSONObject.put("delivery_type", deliveryType);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The containers are created before any setter runs because every default below writes into
	 * orderJSONObject. A Context that is not a MainActivity fails the cast inside the try, leaving
	 * all of them null.
	 */
	public PaymentRequestVO(Context context) {

		try {
			// hold on context as mainActivity
			mainActivity = (MainActivity) context;

			// initialize JSON objects and arrays
			mainJSONObject = new JSONObject();
			mainJSONArray = new JSONArray();
			orderJSONObject = new JSONObject();
			mainJSONObject.put("data", mainJSONArray);
			billingAddressJSON = new JSONArray();
			shippingAddressJSON = new JSONArray();
			productsJSON = new JSONArray();

			try {
				// A missing package name only prints the trace, leaving appVersion at its initial
				// value.
				appVersion = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0).versionName;

			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			sharedPreferences = context.getSharedPreferences(
					"SHARED_PREFRENCE_CURRENCY_RATE", 0);
			// A non-empty stored string is parsed as the rate. Text that is not a number throws
			// NumberFormatException into the outer catch, which skips every default setter after
			// it.
			if (!(sharedPreferences.getString("", "")
					.equalsIgnoreCase(""))) {
				currencyRate = Double.parseDouble(sharedPreferences
						.getString("", ""));

			}
			Utility.debugger("Android new mADoubleCurrencyRate..."
					+ currencyRate);
			// initialize data to blank
			setCouponCode("");
			// Seeding each key with a blank or zero value makes it present in the payload even if
			// the caller never sets it. The device ID comes from Settings.Secure.ANDROID_ID and
			// the device type from a string resource.
			setDiscount(0.0);
			seteMail("");
			setGrandTotal(0.0);
			setPaymentMethod("");
			setVerifiedMobileNo("");
			setVerifiedCOD("");


			setCODPrice("");
			setCurrency("");
			setDeliveryType("");
			setLong("");
			setLat("");
			setShippingAmount(0.0);
			setShippingMethod("");
			setSubTotal(0.0);
			setSuppilierId("");
			setUserId("");
			setDeviceId(Settings.Secure.getString(
					mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID));
			setAppVersion(appVersion);
			setDeviceType(context.getString(R.string.device_type));
			setCurentTime("");
			setOrderNote("");

			setTax(0.0);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reloads a payload shaped like generateFinalObject's output: the order is the first element
	 * of "data", and its address and product arrays become the working arrays. The cast to
	 * MainActivity sits outside the try, so a wrong Context throws to the caller.
	 */
	public PaymentRequestVO(String data, Context context) {
		// hold on context as mainActivity
		mainActivity = (MainActivity) context;

		try {
			mainJSONObject = new JSONObject(data);
			mainJSONArray = mainJSONObject.getJSONArray("data");
			orderJSONObject = (JSONObject) mainJSONArray.get(0);
			billingAddressJSON = orderJSONObject
					.getJSONArray("billing_address");
			shippingAddressJSON = orderJSONObject
					.getJSONArray("shipping_address");
			productsJSON = orderJSONObject.getJSONArray("products");

		} catch (JSONException e) {
			// On a JSONException the wrapper becomes an empty object, but fields parsed before the
			// failure keep their values. For example, with no "data" key orderJSONObject stays
			// null, later order setters fail inside their own catch, and generateFinalObject
			// returns that empty object.
			e.printStackTrace();
			mainJSONObject = new JSONObject();
		}
	}

	/**
	 * Attaches the current address and product arrays under fixed keys, then builds a new wrapper
	 * whose "data" array holds the order as its only element. If a put fails before the wrapper is
	 * rebuilt, the previous mainJSONObject is returned instead.
	 */
	public JSONObject generateFinalObject() {

		try {

			orderJSONObject.put("shipping_address", shippingAddressJSON);
			orderJSONObject.put("billing_address", billingAddressJSON);
			orderJSONObject.put("products", productsJSON);
			orderJSONObject.put("payment_info", paymentInfo);

			mainJSONObject = new JSONObject();
			mainJSONArray = new JSONArray();

			mainJSONArray.put(orderJSONObject);
			mainJSONObject.put("data", mainJSONArray);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return mainJSONObject;
	}

}
