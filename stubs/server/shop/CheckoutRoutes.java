// Local stand-in of the shop backend: the checkout endpoints (registered by ShopServer).
package shop;

import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import static shop.ShopServer.copy;
import static shop.ShopServer.fail;
import static shop.ShopServer.list;
import static shop.ShopServer.ok;
import static shop.ShopServer.pack;

/* Addresses on the user ("addresses"), quotes and orders placed from the user's cart (kept on the user as "orders"). */
class CheckoutRoutes {

    private final ShopServer s;
    private final Random random = new Random();

    CheckoutRoutes(ShopServer s) throws Exception {
        this.s = s;
        s.routes.put(Tags.AddAddressWebservice, this::address);
        s.routes.put(Tags.GetAdditionalStoresWebservice, this::stores);
        s.routes.put(AllURL.GET_INFO_METHOD.replace(".php", "_" + s.shop.getJSONObject("version").getString("current").replace('.', '_') + ".php"), this::quote);
        s.routes.put(Tags.CheckCustomerStatusWebservice, this::customer);
        s.routes.put(Tags.VerifyUserOTPWebservice, this::sendOtp);
        s.routes.put(Tags.VerifyOTPWebservice, this::verifyOtp);
        s.routes.put(AllURL.PAYMENT_METHOD_URL, this::place);
        s.routes.put("pay.html", this::pay);
    }

    /* Adds, updates ("update") or deletes ("delete") one of the user's addresses; the default one can't be deleted. */
    private JSONObject address(JSONObject request) throws Exception {
        JSONObject user = s.users.get(request.optString("userid"));
        if (user == null) return fail("Unknown user");
        JSONArray addresses = user.getJSONArray("addresses");
        String type = request.optString("type"), id = request.optString("address_id");
        int index = -1, nextId = 0;
        for (JSONObject u : s.users.values())
            for (JSONObject a : list(u.optJSONArray("addresses"))) nextId = Math.max(nextId, Integer.parseInt(a.getString("address_id")));
        for (int i = 0; i < addresses.length(); i++) if (addresses.getJSONObject(i).getString("address_id").equals(id)) index = i;
        if (!type.equals("add") && index < 0) return fail("Address not found");
        if (type.equals("delete")) {
            if ("1".equals(addresses.getJSONObject(index).optString("is_default"))) return fail("The default address can't be deleted");
            addresses.remove(index);
            return ok("Address deleted");
        }
        JSONObject country = null, state = null;
        for (JSONObject c : list(s.shop.getJSONArray("countries"))) if (c.getString("country_id").equals(request.optString("country_id"))) country = c;
        JSONArray states = country == null ? null : s.shop.getJSONObject("states").optJSONArray(country.getString("country_id"));
        for (JSONObject st : list(states)) if (st.getString("region_id").equals(request.optString("region_id"))) state = st;
        for (String key : new String[]{"firstname", "lastname", "street", "city", "postcode", "telephone"})
            if (request.optString(key).trim().isEmpty()) return fail("Please fill in all mandatory fields");
        if (country == null) return fail("Please choose a country");
        if (states != null && state == null) return fail("Please choose a state of " + country.getString("name"));
        boolean isDefault = "1".equals(request.optString("is_default")) || addresses.length() == 0
                || index >= 0 && "1".equals(addresses.getJSONObject(index).optString("is_default"));
        if (isDefault) for (JSONObject a : list(addresses)) a.put("is_default", "0");
        JSONObject a = index >= 0 ? addresses.getJSONObject(index) : new JSONObject().put("address_id", String.valueOf(nextId + 1));
        a.put("app_user_firstname", request.getString("firstname")).put("app_user_lastname", request.getString("lastname"))
                .put("app_user_company_name", request.optString("company")).put("app_user_address1", request.getString("street"))
                .put("app_user_address2", request.optString("street1")).put("city_name", request.getString("city"))
                .put("app_user_city_id", request.getString("city")).put("app_user_zip_id", request.getString("postcode"))
                .put("app_user_state_name", state != null ? state.getString("name") : request.optString("region"))
                .put("app_user_state_id", state != null ? state.getString("region_id") : "").put("region_id", state != null ? state.getString("region_id") : "")
                .put("app_user_country_id", country.getString("country_id")).put("country_code", country.getString("country_id"))
                .put("country_name", country.getString("name")).put("app_user_mobileno", request.getString("telephone"))
                .put("app_user_contactno", "").put("is_default", isDefault ? "1" : "0");
        if (index < 0) addresses.put(a);
        return ok(index < 0 ? "Address added" : "Address updated").put("address_id", a.getString("address_id"));
    }

    /* The pickup stores (of the chosen city), nearest first with their distance when the device's location is known. */
    private JSONObject stores(JSONObject request) throws Exception {
        double lat = request.optDouble("latitude", 0), lon = request.optDouble("longitude", 0);
        String city = request.optString("city");
        List<JSONObject> found = new ArrayList<>();
        List<String> cities = new ArrayList<>();
        for (JSONObject store : list(s.shop.getJSONArray("stores"))) {
            if (!cities.contains(store.getString("city"))) cities.add(store.getString("city"));
            if (!city.isEmpty() && !city.equalsIgnoreCase(store.getString("city"))) continue;
            double km = distance(lat, lon, store.getDouble("lattitude"), store.getDouble("longitude"));
            found.add(new JSONObject(store.toString()).put("km", km).put("distance", lat == 0 && lon == 0 ? "" : String.format(Locale.US, "%.1f km", km)));
        }
        if (lat != 0 || lon != 0) Collections.sort(found, (a, b) -> Double.compare(a.optDouble("km"), b.optDouble("km")));
        JSONArray details = new JSONArray();
        for (JSONObject store : found) details.put(store);
        return found.isEmpty() ? fail("No store in " + city) : ok("Stores").put("details", details).put("cities", new JSONArray(cities));
    }

    /* The quote of the user's cart: shipping methods, tax, coupon and totals; "7" when the cart isn't what the app sends. */
    private JSONObject quote(JSONObject request) throws Exception {
        JSONObject order = request.getJSONArray("data").getJSONObject(0), user = s.users.get(order.optString("userid"));
        JSONObject refusal = refusal(user, order);
        if (refusal != null) return refusal;
        return totals(user, order, ok("Quote")).put("shipping_msg", "").put("payment_methods", s.shop.getJSONObject("settings").getJSONArray("payment_methods"));
    }

    /* "5" for an unknown or blocked customer. */
    private JSONObject customer(JSONObject request) throws Exception {
        JSONObject user = s.users.get(request.optString("userid"));
        return user == null || "0".equals(user.optString("is_active")) ? fail("Your account has been blocked, please contact the shop.").put("status", "5")
                : ok("Customer active");
    }

    /* Sends an OTP to the mobile number (kept on the user until verified). */
    private JSONObject sendOtp(JSONObject request) throws Exception {
        JSONObject user = s.users.get(request.optString("userid"));
        if (user == null) return fail("Unknown user");
        if (request.optString("mobile").isEmpty()) return fail("Please add your mobile number to your profile");
        String otp = String.format(Locale.US, "%04d", random.nextInt(10000));
        user.put("otp", otp).put("otp_mobile", request.getString("mobile"));
        return ok("An OTP has been sent to +" + request.optString("phone_code").replace("+", "") + request.getString("mobile")).put("otp", otp);
    }

    /* Checks the OTP sent to the mobile number; a verified number may place cash on delivery orders. */
    private JSONObject verifyOtp(JSONObject request) throws Exception {
        JSONObject user = s.users.get(request.optString("userid"));
        if (user == null || !request.optString("otp").equals(user.optString("otp")) || !request.optString("mobile").equals(user.optString("otp_mobile")))
            return fail("The OTP is not valid");
        user.remove("otp");
        user.put("verified_mobile", request.getString("mobile"));
        return ok("Mobile number verified");
    }

    /* Places the order of the user's cart; cash on delivery empties the cart, other methods go to the payment page. */
    private JSONObject place(JSONObject request) throws Exception {
        JSONObject order = request.getJSONArray("data").getJSONObject(0), user = s.users.get(order.optString("userid"));
        JSONObject refusal = refusal(user, order);
        if (refusal != null) return refusal;
        JSONObject method = null;
        for (JSONObject m : list(s.shop.getJSONObject("settings").getJSONArray("payment_methods")))
            if (m.getString("value").equals(order.optString("payment_method"))) method = m;
        if (method == null) return fail("This payment method is not available");
        boolean cod = method.getString("value").equals("cashondelivery");
        if (cod && method.optString("otp_verification_cod").equals("2")
                && !(user.has("verified_mobile") && order.optString("verified_mobile").endsWith(user.getString("verified_mobile"))))
            return fail("Please verify your mobile number with the OTP");
        JSONObject quote = totals(user, order, new JSONObject()), chosen = quote.getJSONArray("shipping").getJSONObject(0), address = new JSONObject();
        for (JSONObject m : list(quote.getJSONArray("shipping"))) if (m.getString("code").equals(order.optString("shipping_method"))) chosen = m;
        double shipping = chosen.getDouble("price"), tax = round(quote.getDouble("tax") + shipping * quote.getDouble("tax_rate") / 100);
        double codPrice = cod ? Double.parseDouble(method.optString("price", "0")) : 0;
        JSONObject ship = order.getJSONArray("shipping_address").getJSONObject(0);
        copy(ship, address, "firstname", "lastname", "street", "city", "postcode", "telephone", "country_id");
        address.put("region", ship.optString("region").isEmpty() ? name(ship) : ship.getString("region"));
        JSONArray items = new JSONArray(), orders = user.optJSONArray("orders");
        for (JSONObject line : list(user.getJSONArray("cart"))) {
            JSONObject p = s.product(line.getString("productid")), pack = pack(p, line.optString("child_id"));
            items.put(new JSONObject().put("product_id", p.getString("id")).put("name", p.getString("name"))
                    .put("sku", (pack != null ? pack : p).getString("sku")).put("image", s.image(p.getString("image")))
                    .put("price", price(p, pack)).put("qty", line.getInt("qty")).put("returnable", p.getString("returnable"))
                    .put("attribute_string", line.optString("attribute_string")));
        }
        if (orders == null) user.put("orders", orders = new JSONArray());
        int id = 0;
        for (JSONObject o : list(orders)) id = Math.max(id, Integer.parseInt(o.getString("order_id")));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()), code = String.valueOf(100000000 + id + 1);
        JSONObject placed = new JSONObject().put("order_id", String.valueOf(id + 1)).put("order_code", code).put("status", "Pending")
                .put("dates", new JSONObject().put("created", now).put("updated", now)).put("items", items)
                .put("totals", new JSONObject().put("subtotal", quote.getDouble("subtotal")).put("shipping", shipping).put("tax", tax)
                        .put("discount", quote.getDouble("discount")).put("cod_price", codPrice)
                        .put("grand_total", round(quote.getDouble("subtotal") + quote.getDouble("discount") + tax + shipping + codPrice)))
                .put("delivery_type", order.optString("delivery_type")).put("payment_method", method.getString("label"))
                .put("shipping_method", chosen.getString("title")).put("coupon_code", quote.getString("coupon_status").equals("1") ? order.optString("coupon_code") : "")
                .put("address", address).put("payment_status", cod ? "cod" : "awaiting");
        if (ship.has("pickup_id")) copy(ship, placed, "store_name", "latitude", "longitude");
        orders.put(placed);
        if (!cod) return ok("Please complete the payment").put("details", new JSONObject().put("order_id", code)
                .put("url", s.base() + "gateway/pay.html?order_id=" + code));
        user.remove("verified_mobile");
        user.put("cart", new JSONArray());
        return ok("Your order has been placed").put("order_number", code);
    }

    /* The payment page of an order awaiting payment; paying it ("pay") gives the order result as the app reads it from the page. */
    private JSONObject pay(JSONObject request) throws Exception {
        JSONObject user = null, order = null;
        for (JSONObject u : s.users.values())
            for (JSONObject o : list(u.optJSONArray("orders"))) if (o.getString("order_code").equals(request.optString("order_id"))) { user = u; order = o; }
        boolean awaiting = order != null && order.optString("payment_status").equals("awaiting") && order.getString("status").equals("Pending");
        String total = order == null ? "" : String.format(Locale.US, "%.2f", order.getJSONObject("totals").getDouble("grand_total"));
        if (awaiting && !request.has("pay"))
            return new JSONObject().put("html", "<html><body><h3>FamilyShoppe payment</h3><p>Order #" + order.getString("order_code")
                    + "</p><a href=\"pay.html?order_id=" + order.getString("order_code") + "&amp;pay=1\">Pay $" + total + "</a></body></html>");
        JSONObject result = !awaiting ? fail("Order Cancelled") : Double.parseDouble(total) > s.shop.getJSONObject("checkout").getDouble("card_limit")
                ? fail("Transaction has been declined") : ok("Order Placed Successfully").put("order_number", order.getString("order_code"));
        if (awaiting) {
            boolean paid = result.getString("status").equals("1");
            order.put("payment_status", paid ? "paid" : "declined").put("status", paid ? "Processing"
                    : s.shop.getJSONObject("settings").getString("platform").equals("Free") ? "Cancelled" : "Canceled");
            if (paid) user.put("cart", new JSONArray());
        }
        return new JSONObject().put("html", new JSONObject().put("data", result).toString());
    }

    /* Why the order can't be quoted or placed: "5" for an unknown or blocked user, "7" for an empty, changed or short cart. */
    private JSONObject refusal(JSONObject user, JSONObject order) throws Exception {
        if (user == null || "0".equals(user.optString("is_active"))) return customer(new JSONObject());
        List<String> cart = new ArrayList<>(), sent = new ArrayList<>();
        for (JSONObject line : list(user.getJSONArray("cart"))) {
            JSONObject p = s.product(line.getString("productid")), pack = pack(p, line.optString("child_id"));
            if ((pack != null ? pack : p).getInt("stock") < line.getInt("qty")) return fail(p.getString("name") + " is out of stock").put("status", "7");
            cart.add(p.getString("id") + "x" + line.getInt("qty"));
        }
        for (JSONObject product : list(order.optJSONArray("products"))) sent.add(product.optString("productid") + "x" + product.optInt("qty"));
        Collections.sort(cart);
        Collections.sort(sent);
        String msg = cart.isEmpty() ? "Your cart is empty" : !cart.equals(sent) ? "Your cart has changed, please review it again" : null;
        return msg == null ? null : fail(msg).put("status", "7");
    }

    /* Puts the quote of the cart into the answer: subtotal, coupon discount, shipping methods and tax of the address the order goes to. */
    private JSONObject totals(JSONObject user, JSONObject order, JSONObject quote) throws Exception {
        JSONObject checkout = s.shop.getJSONObject("checkout"), coupon = null;
        double subtotal = 0, discount = 0;
        for (JSONObject line : list(user.getJSONArray("cart"))) {
            JSONObject p = s.product(line.getString("productid"));
            subtotal += price(p, pack(p, line.optString("child_id"))) * line.getInt("qty");
        }
        subtotal = round(subtotal);
        String code = order.optString("coupon_code").trim(), status = "", msg = "";
        for (JSONObject c : list(s.shop.getJSONArray("coupons")))
            if (c.optString("hidden_coupon_code").isEmpty() ? c.getString("coupon_code").equalsIgnoreCase(code) : c.getString("hidden_coupon_code").equals(code)) coupon = c;
        if (!code.isEmpty()) {
            status = "0";
            if (coupon == null) msg = "The coupon code \"" + code + "\" is not valid";
            else if (subtotal < coupon.getDouble("min")) msg = "The order subtotal for this coupon should be " + coupon.getDouble("min");
            else {
                discount = -round(coupon.has("percent") ? subtotal * coupon.getDouble("percent") / 100 : Math.min(coupon.getDouble("amount"), subtotal));
                status = "1";
                msg = "Coupon " + coupon.getString("coupon_code") + " applied";
            }
        }
        JSONObject address = order.optJSONArray("shipping_address") == null ? null : order.getJSONArray("shipping_address").optJSONObject(0);
        JSONArray methods = new JSONArray();
        if (address != null && address.has("pickup_id")) methods.put(new JSONObject().put("code", "pickup_pickup").put("title", "Store pickup").put("price", 0));
        else for (JSONObject m : list(checkout.getJSONArray("shipping")))
            methods.put(new JSONObject(m.toString()).put("price", subtotal + discount >= checkout.getDouble("free_shipping_from") ? 0 : m.getDouble("price")));
        double rate = address == null ? 0 : checkout.getJSONObject("tax_rates").optDouble(address.optString("region_id"), 0);
        return quote.put("subtotal", subtotal).put("discount", discount).put("coupon_status", status).put("coupon_msg", msg)
                .put("shipping", methods).put("tax_rate", rate).put("tax", round((subtotal + discount) * rate / 100));
    }

    private String name(JSONObject address) throws Exception {
        for (JSONObject st : list(s.shop.getJSONObject("states").optJSONArray(address.optString("country_id"))))
            if (st.getString("region_id").equals(address.optString("region_id"))) return st.getString("name");
        return "";
    }

    private static double price(JSONObject p, JSONObject pack) throws Exception {
        JSONObject priced = pack != null ? pack : p;
        return priced.has("special") ? priced.getDouble("special") : priced.getDouble("price");
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
