/*
 * Fetches one product's details from the web service, optionally through a database cache, and
 * turns the JSON reply into value objects for the app. getProductDetailVONamePare builds the
 * request with RequestFactory. It then either calls sendRequest or reads a stored reply through
 * DBService, and passes the JSON to parseResponse; fresh server replies are written back to the
 * database as raw JSON text. parseResponse checks data.status and hands data.details to
 * parseDirectJSONObject. That method copies each field into a ProductDetailVO inside its own try
 * block, so a missing or mistyped key is printed and skipped rather than ending the parse.
 * Attributes are parsed before packages because each package resolves its attribute option ids
 * against the maps built from attribute_options.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.ProductDetialInfo;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.AttributeVO;
import com.fendano.FamilyShoppe.vos.CustomOptionVO;
import com.fendano.FamilyShoppe.vos.FormURLVO;
import com.fendano.FamilyShoppe.vos.OptionVO;
import com.fendano.FamilyShoppe.vos.PackageVO;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.ResponseVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.fendano.FamilyShoppe.vos.SubAttributeVO;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no instance state, only static constants, so every method works on its arguments and
 * locals alone and one instance can serve repeated calls.
 */
public class MultiAttributeProductService {

	public static final String LOG_TAG = "MultiAttributeProductService >>> ";

	/*
	 * Keys of Parameters , which are used in the code at various place
	 */
	public static final String PARAM_DATA = "data";
	/**
	 * Envelope keys: parseResponse reads status and details inside the data object, plus a literal
	 * msg key beside them.
	 */
	public static final String PARAM_STATUS = "status";
	public static final String PARAM_DETAILS = "details";
	public static final String PARAM_PRODUCT_DETAILS = "product_details";

	/**
	 * productid is copied into three product fields and later into each package as its parent id.
	 */
	public static final String PARAM_PRODUCT_ID = "productid";
	public static final String PARAM_PRODUCT_NAME = "product_name";
	public static final String PARAM_PRODUCT_SMALL_IMAGE = "smallimageurl";
	public static final String PARAM_PRODUCT_DESCRIPTION = "shortdescription";
	public static final String PARAM_CART_QUANTITY = "cart_quantity";
	public static final String PARAM_IMAGE = "image";

	public static final String PARAM_PRODUCT_IMAGES = "product_image";
	public static final String PARAM_CURRENCY = "currency";

	/**
	 * srp, price, specialprice, group_price and discount are read at the top level, and most of
	 * them again per package, always as doubles.
	 */
	public static final String PARAM_SRP = "srp";
	public static final String PARAM_PRICE = "price";
	public static final String PARAM_SPECIAL_PRICE = "specialprice";
	public static final String PARAM_GROUP_PRICE = "group_price";
	public static final String PARAM_DISCOUNT = "discount";

	public static final String PARAM_PRODUCT_PICKUPONLY = "product_pickuponly";
	public static final String PARAM_PICKUP_COD = "pickup_cod";
	public static final String PARAM_QTY_INCREMENT = "qty_increment";
	public static final String PARAM_MINIMUM_QTY = "minimum_quantity";
	public static final String PARAM_MAXIMUM_QTY = "maximum_quantity";
	public static final String PARAM_FORM_URL = "form_url";
	public static final String PARAM_MAIN_TITLE = "main_title";
	/**
	 * package_details holds one object per purchasable package, each carrying its own prices,
	 * stock, images and one option id per attribute key.
	 */
	public static final String PARAM_PACKAGE_DETAILS = "package_details";
	public static final String PARAM_AVAILABLE_STOCK = "available_stock";
	public static final String PARAM_STOCK_STATUS = "stock_status";
	/**
	 * Both uniqueid and child_id are read per package: child_id feeds the package's unique id and
	 * uniqueid its sub-product id.
	 */
	public static final String PARAM_UNIQUE_ID = "uniqueid";
	public static final String PARAM_OPTION = "option";
	public static final String PARAM_NAME = "name";
	public static final String PARAM_VALUE = "value";

	public static final String PARAM_IS_IN_WISHLIST = "is_in_wishlist";

	/**
	 * custom_option entries use id, index, is_required, name, type and price, and their nested
	 * option entries reuse name, value, type and price.
	 */
	public static final String PARAM_CUSTOM_OPTION = "custom_option";
	public static final String PARAM_ID = "id";
	public static final String PARAM_INDEX = "index";
	public static final String PARAM_IS_REQUIRED = "is_required";

	public static final String PARAM_PRODUCT_TYPE_SIMPLE = "simple";
	public static final String PARAM_PRODUCT_TYPE_CONFIGURABLE = "configurable";
	public static final String PARAM_PRODUCT_HOME_TYPE = "product_home_type";
	public static final String PARAM_COD = "cash_on_delivery";
	public static final String PARAM_PRODUCT_RETURNABLE = "product_returnable";
	public static final String PARAM_PRODUCT_PICKUPONLY_MSG = "pickuponly_msg";
	public static final String PARAM_PACK_QTY = "pack_qty";
	public static final String PARAM_PACK_PRICE = "pack_price";
	public static final String PARAM_PACK_TYPE = "type";
	public static final String PARAM_PACK_ATTRIBUTE_ID = "attribute_id";

	public static final String PARAM_RETURN_DAYS = "return_days";
	public static final String PARAM_PRODUCT_RETURN_DAYS = "product_return_days";
	public static final String PARAM_AVG_RATINGS = "average_rating";
	public static final String PARAM_TOTAL_RATINGS = "total_rating";
	public static final String PARAM_TOTAL_REVIEWS = "total_reviews";

	/*
	 * for attributes
	 */
	public static final String PARAM_ATTRIBUTE_LABLE = "attribute_label";
	/**
	 * attribute_options is an object whose keys match the key field of each attribute_label entry,
	 * each mapping to an array of id and title pairs.
	 */
	public static final String PARAM_ATTRIBUTE_OPTIONS = "attribute_options";
	public static final String PARAM_KEY = "key";
	public static final String PARAM_TITLE = "title";
	public static final String PARAM_OTHER_ITEMS = "other_items";
	public static final String PARAM_PRODUCT_CHILD_ID = "child_id";
	public static final String PARAM_OFFER = "offer";

	public static final String PARAM_UPC = "upc";
	public static final String PARAM_SKU = "sku";
	public static final String PARAM_TYPE_ID = "typeid";
	public static final String PARAM_MIN_PRICE = "min_price";
	public static final String PARAM_MAX_PRICE = "max_price";
	public static final String PARAM_CATEGORY = "category";
	public static final String PARAM_CATEGORY_NAME = "category_name";
	public static final String PARAM_CATEGORY_ID = "category_id";
	public static final String PARAM_PRODUCT_URL = "producturl";
	public static final String PARAM_ITEM_LIST = "item_list";
	public static final String PARAM_TOTAL_COOUNT = "total_count";

	public static final String PARAM_PURCHASE_TYPE_ID = "purchasetypeid";
	public static final String PARAM_PRODUCT_DETAIL_TYPE = "product_detail_type";
	public static final String PARAM_PRODUCT_LONG_DESCRIPTION = "description";
	public static final String PARAM_PRODUCT_IMAGES_URL = "imageurl";
	public static final String PARAM_URL = "url";

	/*
	 * Preparing the String date for the request of the WebService.
	 */

	public ServerResponseVO getProductDetailVONamePare(Context context, ResponseVO responseVO, String child_id, String productId,
			String language, String device_id, boolean isForceFully) {

		// DB Service Object
		final DBService dbService = new DBService();

		// Response To be shown
		ServerResponseVO ResponseVOToBeShown = new ServerResponseVO();

		/**
		 * Request Object for the web service
		 * */

		String supplierid = Tags.SUPPLIER_ID;
		// The supplier id always comes from Tags.SUPPLIER_ID rather than from the caller, and the
		// second argument is passed as an empty string.
		final ProductDetialInfo productDetialInfo = new ProductDetialInfo(child_id, "", productId, supplierid, language, device_id);

		// Preparing the request and getting the JSON
		final RequestFactory requestFactory = new RequestFactory();
		// The request is built once before branching, so the forced path and the cache-miss path
		// send the same request body.
		final JSONObject requestJSONObject = requestFactory.getFinalRequestObject(productDetialInfo);
		Utility.debugger("Android detail requestJSON " + requestJSONObject.toString());
		Utility.debugger("Android detail fetchOnline..." + isForceFully);

		// Any exception below, from the network, JSON parsing or the database, lands in the catch,
		// and the method returns whatever ResponseVOToBeShown holds at that moment. That is the
		// empty ServerResponseVO if the failure came before parsing, or the parsed result if only
		// the storing step failed.
		try {
			// Checking weather the request is only for the stored response or service needs to be
			// called
			if (isForceFully) {
				// Request should go for server response and pare
				final JSONObject responseObject = this.sendRequest(AllURL.NEW_CRM1_URL
						+ Tags.ProductDetailsWebservice, requestJSONObject);
				Utility.debugger("Android detail url fetchOnline if.." + AllURL.NEW_CRM1_URL
						+ Tags.ProductDetailsWebservice);
				// Getting the final response to be shown
				ResponseVOToBeShown = this.parseResponse(context, responseObject);

				// Setting the response in response VO and storing
				// the same
				responseVO.setResponse(responseObject.toString());
				// The raw server JSON is stored rather than the parsed object, so a later cached
				// call parses it again with parseResponse. This branch calls setResponse without a
				// null check, so a null responseVO throws here after the parsed result is already
				// assigned, and that result is still returned.
				dbService.setResponseInDB(context, responseVO);

			}
			else {
				// Looking for the stored response first
				ResponseVO responseToBePare = null;
				// Without a responseVO there is no response id to look up, so a null responseVO
				// always goes to the server and nothing gets cached.
				if (responseVO != null) {
					Utility.debugger("Android detail response from DB fetchOnline else..." + responseVO.getResponseId());
					responseToBePare = dbService.getResponseFromDB(context, responseVO.getResponseId());
				}

				// A cache hit never contacts the server. If the stored text is not valid JSON, the
				// JSONObject constructor throws and the method returns an empty result instead of
				// falling back to the network.
				if (responseToBePare != null) {
					Utility.debugger("Android detail response from server if fetchOnline else..." + responseVO.getResponseId());
					// Setting the pared object as response which need to
					// be return
					ResponseVOToBeShown = this.parseResponse(context, new JSONObject(responseToBePare.getResponse()));

				}
				else {
					// Cache miss: same request as the forced path, but storing only happens when
					// the caller supplied a responseVO.
					Utility.debugger("Android detail response from server else fetchOnline else...");
					final JSONObject responseObject = this.sendRequest(AllURL.NEW_CRM1_URL
							+ Tags.ProductDetailsWebservice, requestJSONObject);

					// Setting the pared object as response which need to
					// be return
					ResponseVOToBeShown = this.parseResponse(context, responseObject);
					// The caller's responseVO is reused for storing, so its response id is both
					// the key this reply is saved under and the key the lookup above reads.
					if (responseVO != null) {
						// Setting the server response as response VO
						responseVO.setResponse(responseObject.toString());
						// Setting response in DB so that we can get on
						// later
						dbService.setResponseInDB(context, responseVO);
					}
				}
			}
		}
		catch (final Exception e) {
			e.printStackTrace();

			ProductDetailVO productDetailVO = new ProductDetailVO();
			productDetailVO.setStatus(false);
			productDetailVO.setMsg("exception");
		}
		return ResponseVOToBeShown;
	}

	/*
	 * Sending the request and receiving response
	 */
	public JSONObject sendRequest(String url, JSONObject requestJSONObject) throws Exception {
		try {

			// HttpConnector does the transport. A failure is printed and rethrown unchanged, so
			// getProductDetailVONamePare decides what to return.
			final JSONObject jsonObject = HttpConnector.getJSONObject(url, requestJSONObject);

			Utility.debugger("Android detail Response..." + jsonObject.toString());

			return jsonObject;

		}
		catch (final Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/*
	 * Paring the response from the server.
	 */
	public ServerResponseVO parseResponse(Context context, JSONObject responseObject) {

		// The response Key of WebService
		final ServerResponseVO ResponseVO = new ServerResponseVO();

		/*
		 * Step1 : Checking if there is any error on the server with the data or no.
		 */
		try {

			// Failures here, such as a missing data object or status, are only printed, and the
			// caller then gets a ServerResponseVO with no status or message set.
			Utility.debugger("Android detail response detail..." + responseObject.toString());

			/*
			 * Step 2 : Paring the response as per the requirement
			 */
			int status = responseObject.getJSONObject(PARAM_DATA).getInt(PARAM_STATUS);

			// Setting the status and msg for the ProductDetailVO
			if (status == 0) {
				// Status 0 keeps only the message; details are not read, so no product data is
				// attached.
				ResponseVO.setStatus("0");
				ResponseVO.setMsg(responseObject.getJSONObject(PARAM_DATA).getString("msg"));

			}
			else {
				// Any non-zero status counts here: status 2 also yields the string "1", the same
				// as status 1.
				ResponseVO.setStatus("1");
				ResponseVO.setMsg(responseObject.getJSONObject(PARAM_DATA).getString("msg"));
				// If details is missing or not an object, this throws to the outer catch after
				// status and msg are already set, leaving a result with status "1" and no data.
				JSONObject detail = responseObject.getJSONObject(PARAM_DATA).getJSONObject(PARAM_DETAILS);

				try {
					ProductDetailVO productDetail = parseDirectJSONObject(context, detail);
					ResponseVO.setData(productDetail);
				}
				catch (final Exception e) {
					e.printStackTrace();
				}
			}
		}
		catch (final Exception e) {
			e.printStackTrace();

		}
		return ResponseVO;
	}

	/**
	 * Builds a ProductDetailVO from a details object, reading each field in its own try block so
	 * one bad key leaves only that field at the VO's default. Everything is caught inside, so the
	 * method always returns the VO. Order matters: the product id and attribute maps must be
	 * filled before the package loop, which reads both.
	 */
	public ProductDetailVO parseDirectJSONObject(Context context, JSONObject responseObject) {

		// These collections live at method scope because the package loop reads mAttributeVOs and
		// subattributesmap. If the attribute block fails partway, they keep the attributes parsed
		// before the failure, and packages resolve only those.
		ArrayList<AttributeVO> mAttributeVOs = new ArrayList<AttributeVO>(0);
		ArrayList<PackageVO> tempPackagVOsList = new ArrayList<PackageVO>(0);
		HashMap<String, ArrayList<SubAttributeVO>> subattributevolistmap = new HashMap<String, ArrayList<SubAttributeVO>>(0);
		// subattributesmap maps attribute key to option id to option, for lookup by id, while
		// subattributevolistmap keeps the same options as an ordered list per key.
		HashMap<String, HashMap<String, SubAttributeVO>> subattributesmap = new HashMap<String, HashMap<String, SubAttributeVO>>(0);

		ProductDetailVO productDetailVO = new ProductDetailVO();
		try {
			// Status is set true before any field is read and is never reset, so a details object
			// with no usable keys still returns a VO marked successful.
			productDetailVO.setStatus(true);
			/*
			 * Setting for mRootVO Object Starting here
			 */
			// Setting the Product Name
			try {
				productDetailVO.setProduct_name(responseObject.getString(PARAM_NAME));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}
			try {
				// The image key fills the small image URL, separate from the product_image list
				// read further down.
				productDetailVO.setSmallImageUrl(responseObject.getString(PARAM_IMAGE));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// upc
			try {
				productDetailVO.setUpcNumber(responseObject.getString(PARAM_UPC));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// sku
			try {
				productDetailVO.setSku(responseObject.getString(PARAM_SKU));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// SRP
			try {
				// srp is read as a double; a non-numeric value throws and leaves it unset.
				productDetailVO.setSrp(responseObject.getDouble(PARAM_SRP));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// MagentoID
			try {
				// All three setters take the same productid value; if the key is missing, all
				// three stay unset and packages later get that unset value as their parent id.
				productDetailVO.setProductId(responseObject.getString(PARAM_PRODUCT_ID));
				productDetailVO.setSelectedPakageId(responseObject.getString(PARAM_PRODUCT_ID));
				productDetailVO.setMagentoId(responseObject.getString(PARAM_PRODUCT_ID));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// typeID
			try {
				productDetailVO.setTypeId(responseObject.getString(PARAM_TYPE_ID));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// Product long Description
			try {
				productDetailVO.setDescription(responseObject.getString(PARAM_PRODUCT_LONG_DESCRIPTION));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}
			// Product short Description
			try {
				productDetailVO.setShortdescription(responseObject.getString(PARAM_PRODUCT_DESCRIPTION));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// Product URL
			try {
				productDetailVO.setUrl(responseObject.getString(PARAM_URL));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// Setting the Product Pickup Only
			try {
				productDetailVO.setProductPickuponly(responseObject
						.getString(PARAM_PRODUCT_PICKUPONLY));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// Pickup COD
			try {
				productDetailVO.setPickupCod(responseObject.getString(PARAM_PICKUP_COD));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}
			// The has check skips a missing qty_increment quietly, without the stack trace the
			// other fields print.
			if (responseObject.has("qty_increment")) {
				try {
					productDetailVO.setQtyIncrement(responseObject.getString(PARAM_QTY_INCREMENT));
				}
				catch (final Exception e) {
					e.printStackTrace();
				}
			}
			// Pickup Only msg
			try {
				productDetailVO.setPickuponlyMsg(responseObject
						.getString(PARAM_PRODUCT_PICKUPONLY_MSG));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// Minimum quantity
			try {
				// Quantities are read as integers and stored as their decimal strings, e.g. 10
				// becomes "10"; a missing key leaves the field unset.
				productDetailVO.setMinimumQty(String.valueOf(responseObject
						.getInt(PARAM_MINIMUM_QTY)));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// Maximum quantity
			try {
				productDetailVO.setMaximumQty(String.valueOf(responseObject
						.getInt(PARAM_MAXIMUM_QTY)));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// MainTitle
			try {
				productDetailVO.setMain_title(responseObject.getString(PARAM_MAIN_TITLE));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// Available Stock
			try {
				// At the top level available_stock is an int and stock_status a string, whereas in
				// each package stock_status is read as an int.
				productDetailVO.setAvailableStock(responseObject.getInt(PARAM_AVAILABLE_STOCK));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// Stock Stauts
			try {
				productDetailVO.setStockStatus(responseObject.getString(PARAM_STOCK_STATUS));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// product_detail_type
			try {
				productDetailVO.setProductdetailtype(responseObject
						.getString(PARAM_PRODUCT_DETAIL_TYPE));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// ProductHomeType
			try {
				productDetailVO.setProductHomeType(responseObject
						.getString(PARAM_PRODUCT_HOME_TYPE));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// cashondelivery
			try {
				productDetailVO.setCashondelivery(responseObject.getString(PARAM_COD));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// product_returnable
			try {
				productDetailVO.setProduct_returnable(responseObject
						.getString(PARAM_PRODUCT_RETURNABLE));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// product_return_days
			try {
				productDetailVO.setProduct_return_days(responseObject
						.getString(PARAM_PRODUCT_RETURN_DAYS));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// return_days
			try {
				productDetailVO.setReturn_days(responseObject.getString(PARAM_RETURN_DAYS));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// AVG Rating
			try {
				productDetailVO.setAvg_rating(responseObject.getString(PARAM_AVG_RATINGS));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// Total Rating
			try {
				productDetailVO.setTotal_rating(responseObject.getString(PARAM_TOTAL_RATINGS));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// Total Reviews
			try {
				productDetailVO.setTotal_reviews(responseObject.getString(PARAM_TOTAL_REVIEWS));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// Setting the Price
			try {
				productDetailVO.setEachPrice(responseObject.getDouble(PARAM_PRICE));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// is_in_wishlist

			try {
				productDetailVO.setIs_in_wishlist(responseObject
						.getString(PARAM_IS_IN_WISHLIST));
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// Setting the Special Price; a missing key counts as no special price
			if (responseObject.optString(PARAM_SPECIAL_PRICE).equalsIgnoreCase("")
					|| responseObject.optString(PARAM_SPECIAL_PRICE).equalsIgnoreCase("0")
					|| responseObject.optString(PARAM_SPECIAL_PRICE).equalsIgnoreCase("0.00")) {
				// optString returns "" for a missing key, so a missing key, an empty value, "0"
				// and "0.00" all set 0 here.
				productDetailVO.setSpecialPrice(0);
			}
			else {
				try {
					// Any other text goes through getDouble, e.g. "12.50" gives 12.5, while
					// non-numeric text throws and leaves the special price unset.
					productDetailVO.setSpecialPrice(responseObject.getDouble(PARAM_SPECIAL_PRICE));
				}
				catch (final Exception e) {
					e.printStackTrace();
				}
			}

			// Setting the Group Price
			try {
				// Unlike special price, this uses getString, so a missing key throws and leaves
				// the group price unset, while an empty string sets 0.
				if (!responseObject.getString(PARAM_GROUP_PRICE).equalsIgnoreCase("")) {
					productDetailVO.setGroupPrice(responseObject.getDouble(PARAM_GROUP_PRICE));
				}
				else {
					productDetailVO.setGroupPrice(0);
				}
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// Setting the Discount
			try {
				// Discount follows the group-price rule: empty sets 0, missing leaves it unset.
				if (!responseObject.getString(PARAM_DISCOUNT).equalsIgnoreCase("")) {
					productDetailVO.setDiscount(responseObject.getDouble(PARAM_DISCOUNT));
				}
				else {
					productDetailVO.setDiscount(0);
				}
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// Setting the Image
			try {
				// product_image is an array of URL strings kept in server order. If it is missing
				// or not an array, setImageUrls is never called.
				final JSONArray mJsonArray = responseObject.getJSONArray(PARAM_PRODUCT_IMAGES);
				final ArrayList<String> tempList = new ArrayList<String>(0);
				for (int i = 0; i < mJsonArray.length(); i++) {
					tempList.add(mJsonArray.getString(i));
				}
				// setting the List with Product
				productDetailVO.setImageUrls(tempList);
			}
			catch (final Exception e) {
				e.printStackTrace();
			}

			// Setting the attribute starting here
			try {
				// Preparing Attribute Array
				final JSONArray mJsonArray = responseObject.getJSONArray(PARAM_ATTRIBUTE_LABLE);

				// A missing attribute_label throws before this check, so the check only guards an
				// empty array, which sets none of the attribute fields.
				if (mJsonArray != null && mJsonArray.length() > 0) {

					// attribute_options is read only when labels exist, e.g. labels
					// [{"id":"92","title":"Color","key":"color"}] with options
					// {"color":[{"id":"15","title":"Red"}]}.
					final JSONObject mAttributeOptions = responseObject
							.getJSONObject(PARAM_ATTRIBUTE_OPTIONS);

					// The raw label and option JSON are stored before the loop, so they remain set
					// even if a later label fails to parse.
					productDetailVO.setAttributeLableJSON(mJsonArray.toString());
					productDetailVO.setAttributeOptionJSON(mAttributeOptions.toString());

					for (int i = 0; i < mJsonArray.length(); i++) {
						// Getting a new Attribute
						final AttributeVO attributeVO = new AttributeVO();
						// Getting the DetailObject
						final JSONObject detail = mJsonArray.getJSONObject(i);
						// Setting the ID
						attributeVO.setId(detail.getString(PARAM_ID));
						// Setting the Label
						attributeVO.setTitle((mJsonArray.getJSONObject(i)).getString(PARAM_TITLE));
						// Setting the Key
						attributeVO.setKey(mJsonArray.getJSONObject(i).getString(PARAM_KEY));

						// Preparing Sub Attribute Arary from
						// AttributeOptionJSON
						JSONArray subattJson = mAttributeOptions.getJSONArray(attributeVO.getKey());
						// With the example above, this builds the list [Red] and the map {"15":
						// Red} under key "color". Each option records its parent key so it can be
						// tied back to its attribute. A repeated option id keeps both entries in
						// the list but only the last one in the map.
						ArrayList<SubAttributeVO> subarrytemp = new ArrayList<SubAttributeVO>(0);
						HashMap<String, SubAttributeVO> subattributemap = new HashMap<String, SubAttributeVO>(0);
						for (int j = 0; j < subattJson.length(); j++) {
							SubAttributeVO temp = new SubAttributeVO();
							temp.setId(subattJson.getJSONObject(j).getString("id"));
							temp.setTitle(subattJson.getJSONObject(j).getString("title"));
							temp.setParent_key(attributeVO.getKey());
							subarrytemp.add(temp);
							subattributemap.put(temp.getId(), temp);

						}
						// If two labels share a key, the later one replaces the earlier maps,
						// while both AttributeVOs stay in the list.
						subattributesmap.put(attributeVO.getKey(), subattributemap);
						subattributevolistmap.put(attributeVO.getKey(), subarrytemp);

						// setting the all things done so adding to the List
						mAttributeVOs.add(attributeVO);
					}

					// assigning the attribute list with productDetail
					productDetailVO.setSubAttributesMap(subattributesmap);
					// These three setters run only after every label parses. A label whose key has
					// no entry in attribute_options throws and skips all three, although the JSON
					// strings above are already set.
					productDetailVO.setAttributeList(mAttributeVOs);
					productDetailVO.setSubAttributeVOHashMap(subattributevolistmap);
				}
			}
			catch (final Exception e) {

				e.printStackTrace();
			}

			// Setting the Package Detail if any
			try {
				// Each package_details entry becomes one PackageVO. A missing array leaves the
				// package list unset, while a bad field inside one entry skips only that field.
				final JSONArray tempArray = responseObject.getJSONArray(PARAM_PACKAGE_DETAILS);
				for (int i = 0; i < tempArray.length(); i++) {
					final PackageVO tempVO = new PackageVO();
					try {
						// The whole entry is also kept as raw JSON text.
						tempVO.setPackageDetialJSON(tempArray.getJSONObject(i).toString());
					}
					catch (final Exception e) {
						e.printStackTrace();
					}

					// Setting the Purchase ID
					try {
						tempVO.setPurchaseTypeId(tempArray.getJSONObject(i).getString(
								PARAM_PURCHASE_TYPE_ID));
					}
					catch (final Exception e) {
						e.printStackTrace();
					}
					// Setting the PackagePrice
					try {
						tempVO.setPackagePrice(tempArray.getJSONObject(i).getDouble(PARAM_PRICE));
					}
					catch (final Exception e) {
						e.printStackTrace();
					}

					// Setting the Special Price
					try {
						// Per package, only an empty string maps to 0; "0" goes through getDouble,
						// and a missing key leaves the special price unset.
						if (!tempArray.getJSONObject(i).getString(PARAM_SPECIAL_PRICE)
								.equalsIgnoreCase("")) {
							tempVO.setSpecialPrice(tempArray.getJSONObject(i).getDouble(
									PARAM_SPECIAL_PRICE));
						}
						else {
							tempVO.setSpecialPrice(0);
						}
					}
					catch (final Exception e) {
						e.printStackTrace();
					}

					try {
						tempVO.setDiscount(tempArray.getJSONObject(i).getDouble(PARAM_DISCOUNT));
					}
					catch (final Exception e) {
						e.printStackTrace();
					}

					try {
						tempVO.setMinimumQuantity(tempArray.getJSONObject(i).getInt(
								PARAM_MINIMUM_QTY));
					}
					catch (final Exception e) {
						e.printStackTrace();
					}
					try {
						tempVO.setMaximumQuantity(tempArray.getJSONObject(i).getInt(
								PARAM_MAXIMUM_QTY));
					}
					catch (final Exception e) {
						e.printStackTrace();
					}

					try {
						JSONArray imageurl = tempArray.getJSONObject(i).getJSONArray(
								PARAM_PRODUCT_IMAGES_URL);
						ArrayList<String> tempArr = new ArrayList<String>(0);
						// The package's own image URLs are kept in order, separate from the
						// product-level image list.
						for (int k = 0; k < imageurl.length(); k++) {
							tempArr.add(imageurl.getString(k));
						}
						tempVO.setImageUrls(tempArr);
					}
					catch (final Exception e) {
						e.printStackTrace();
					}
					try {
						productDetailVO.setMain_title(responseObject.getString(PARAM_MAIN_TITLE));
					}
					catch (final Exception e) {
						e.printStackTrace();
					}

					// Stock STatus
					try {
						// Read as an int here, unlike the string stock status at the top level.
						tempVO.setStockStatus(tempArray.getJSONObject(i).getInt(PARAM_STOCK_STATUS));
					}
					catch (final Exception e) {
						e.printStackTrace();
					}
					// Available Stock
					try {
						tempVO.setAvailableStock(tempArray.getJSONObject(i).getInt(
								PARAM_AVAILABLE_STOCK));
					}
					catch (final Exception e) {
						e.printStackTrace();
					}
					// Unique ID
					try {
						// child_id fills the package's unique id, and the next block fills the
						// sub-product id from uniqueid.
						tempVO.setUniqueID(tempArray.getJSONObject(i)
								.getString(PARAM_PRODUCT_CHILD_ID));
					}
					catch (final Exception e) {
						e.printStackTrace();
					}
					// Sub product Id
					try {
						tempVO.setSubProductId(tempArray.getJSONObject(i).getString(PARAM_UNIQUE_ID));
					}
					catch (final Exception e) {
						e.printStackTrace();
					}
					// Setting the Group Price
					try {
						if (!tempArray.getJSONObject(i).getString(PARAM_GROUP_PRICE)
								.equalsIgnoreCase("")) {
							tempVO.setGroupPrice(tempArray.getJSONObject(i).getDouble(
									PARAM_GROUP_PRICE));
						}
						else {
							tempVO.setGroupPrice(0);
						}
					}
					catch (final Exception e) {
						e.printStackTrace();
					}

					// setting parentId
					try {
						// Depends on the product id read earlier in this method; if that read
						// failed, the package copies the VO's unset value.
						tempVO.setProductId(productDetailVO.getProductId());
					}
					catch (final Exception e) {
						e.printStackTrace();
					}

					// Setting the Sub attributes
					// Getting sub attribute key and value
					HashMap<String, SubAttributeVO> attributeMap = new HashMap<String, SubAttributeVO>(0);
					// For each parsed attribute, the package's value under that attribute's key is
					// taken as an option id, and its title is looked up in subattributesmap. With
					// the earlier example, a package holding "color":"15" yields {"color": id 15,
					// title Red, parent color}.
					for (int j = 0; j < mAttributeVOs.size(); j++) {
						// A package without the key, or with an id absent from attribute_options,
						// throws inside this try. That attribute is then left out of the package's
						// map while the others are still added.
						try {
							final SubAttributeVO vo = new SubAttributeVO();

							vo.setParent_key(mAttributeVOs.get(j).getKey());

							vo.setId(tempArray.getJSONObject(i).getString(
									mAttributeVOs.get(j).getKey()));
							vo.setTitle(subattributesmap.get(mAttributeVOs.get(j).getKey())
									.get(vo.getId()).getTitle());
							attributeMap.put(mAttributeVOs.get(j).getKey(), vo);
						}
						catch (final Exception e) {
							e.printStackTrace();
						}
					}

					// Setting in Map

					tempVO.setAttributeMap(attributeMap);
					// Packages are appended in package_details order, so list positions match the
					// server array.
					tempPackagVOsList.add(tempVO);
				}
				productDetailVO.setPackageList(tempPackagVOsList);
			}
			catch (final Exception e) {
				e.printStackTrace();
			}
			// Setting the form URLs if any
			if (responseObject.has(PARAM_FORM_URL)) {
				try {
					final JSONArray jsArry = responseObject.getJSONArray(PARAM_FORM_URL);
					final ArrayList<FormURLVO> tempList = new ArrayList<FormURLVO>(0);
					for (int i = 0; i < jsArry.length(); i++) {
						final FormURLVO tempVO = new FormURLVO();

						// Setting the Name
						try {
							tempVO.setName(jsArry.getJSONObject(i).getString(PARAM_NAME));
						}
						catch (final Exception e) {
							e.printStackTrace();
						}

						// Setting the URL
						try {
							tempVO.setUrl(jsArry.getJSONObject(i).getString(PARAM_URL));
						}
						catch (final Exception e) {
							e.printStackTrace();
						}

						tempList.add(tempVO);
					}
					productDetailVO.setFormURLList(tempList);
				}
				catch (final Exception e) {
					e.printStackTrace();
				}
			}

			try {
				// Each custom_option entry becomes a CustomOptionVO whose nested option array
				// becomes OptionVOs; the same type, name and price keys are read at both levels.
				final JSONArray customOption = responseObject.getJSONArray(PARAM_CUSTOM_OPTION);
				final ArrayList<CustomOptionVO> tempList = new ArrayList<CustomOptionVO>(0);
				for (int i = 0; i < customOption.length(); i++) {
					final JSONObject detail = customOption.getJSONObject(i);
					final CustomOptionVO customOptionVO = new CustomOptionVO();
					final ArrayList<OptionVO> tempList1 = new ArrayList<OptionVO>(0);

					try {
						customOptionVO.setId(detail.getString(PARAM_ID));
					}
					catch (final Exception e) {
						e.printStackTrace();
					}

					try {
						customOptionVO.setIndex(detail.getString(PARAM_INDEX));
					}
					catch (final Exception e) {
						e.printStackTrace();
					}

					try {
						customOptionVO.setIs_required(detail.getString(PARAM_IS_REQUIRED));
					}
					catch (final Exception e) {
						e.printStackTrace();
					}

					try {
						customOptionVO.setName(detail.getString(PARAM_NAME));
					}
					catch (final Exception e) {
						e.printStackTrace();
					}

					try {
						customOptionVO.setType(detail.getString(PARAM_PACK_TYPE));
					}
					catch (final Exception e) {
						e.printStackTrace();
					}

					try {
						customOptionVO.setPrice(detail.getDouble(PARAM_PRICE));
					}
					catch (final Exception e) {
						e.printStackTrace();
					}

					// The VO is added before its options are parsed, but the list holds the same
					// object, so options set below still show up. If the option array is missing,
					// setmOptionVOs is never called for that entry.
					tempList.add(customOptionVO);

					try {
						final JSONArray option = detail.getJSONArray(PARAM_OPTION);
						for (int j = 0; j < option.length(); j++) {
							// Getting each option of the custom option
							final JSONObject detail1 = option.getJSONObject(j);
							// Getting an option Vo for each instance
							final OptionVO optionVO = new OptionVO();
							try {
								optionVO.setValue(detail1.getString(PARAM_VALUE));
							}
							catch (final Exception e) {
								e.printStackTrace();
							}

							try {
								optionVO.setName(detail1.getString(PARAM_NAME));
							}
							catch (final Exception e) {
								e.printStackTrace();
							}

							try {
								optionVO.setType(detail1.getString(PARAM_PACK_TYPE));
							}
							catch (final Exception e) {
								e.printStackTrace();
							}

							try {
								optionVO.setPrice(detail1.getDouble(PARAM_PRICE));
							}
							catch (final Exception e) {
								e.printStackTrace();
							}

							tempList1.add(optionVO);
						}

						customOptionVO.setmOptionVOs(tempList1);
					}
					catch (final Exception e) {
						e.printStackTrace();
					}
				}
				// Set only after the loop finishes: a missing custom_option, or any entry that is
				// not an object, throws outside the per-field blocks and leaves the whole list
				// unset.
				productDetailVO.setCustomOptionList(tempList);

			}
			catch (final Exception e) {
				e.printStackTrace();
			}
		}
		catch (Exception e) {
			// Reached only by failures outside the per-field blocks, such as calls on a null
			// responseObject; the VO is still returned with status true and whatever fields were
			// set before.
			e.printStackTrace();
		}
		return productDetailVO;

	}
}
