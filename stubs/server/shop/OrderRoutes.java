// Local stand-in of the shop backend: the order endpoints (registered by ShopServer).
package shop;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import static shop.ShopServer.copy;
import static shop.ShopServer.fail;
import static shop.ShopServer.list;
import static shop.ShopServer.ok;

/* Orders live on the user as "orders" (placed by checkout), returns as "returns". */
class OrderRoutes {

    private static final String[] STEPS = {"Pending", "Processing", "Shipped", "Complete"};
    private final ShopServer s;
    private final Random random = new Random();
    private int nextReturnId = 1000;

    OrderRoutes(ShopServer s) {
        this.s = s;
        s.routes.put(Tags.GetAllOrdersWebservice, this::orders);
        s.routes.put(Tags.OrderReasonWebservice, this::reasons);
        s.routes.put(Tags.GetOrdersDetailWebservice, this::detail);
        s.routes.put(Tags.CancelOrderWebservice, this::cancel);
        s.routes.put(Tags.VerifyUserWebservice, this::otp);
        s.routes.put(Tags.ReOrderWebservice, this::reorder);
        s.routes.put(Tags.AddReturnWebservice, this::addReturn);
        s.routes.put(Tags.ReturnListWebservice, this::returns);
        s.routes.put(Tags.ReturnDetailWebservice, this::returnDetail);
        s.routes.put(Tags.CancelReturnWebservice, this::cancelReturn);
        s.routes.put(Tags.ReturnMessageWebservice, this::messages);
    }

    private JSONObject orders(JSONObject request) throws Exception {
        JSONObject user = s.users.get(request.optString("userid"));
        if (user == null) return fail("Unknown user");
        JSONArray orders = array(user, "orders"), details = new JSONArray();
        for (int i = orders.length() - 1; i >= 0; i--) details.put(view(user, orders.getJSONObject(i)));
        return details.length() == 0 ? fail("You have not placed any orders yet") : ok("My orders").put("details", details)
                .put("order_status", new JSONArray().put("All").put("Pending").put("Processing").put("Complete").put(cancelled()));
    }

    private JSONObject reasons(JSONObject request) throws Exception {
        JSONObject reasons = s.shop.getJSONObject("reasons");
        return ok("Return reasons").put("policy", reasons.getString("policy")).put("reason", reasons.getJSONArray("list"));
    }

    private JSONObject detail(JSONObject request) throws Exception {
        JSONObject user = s.users.get(request.optString("userid"));
        JSONObject order = user == null ? null : find(array(user, "orders"), "order_code", request.optString("order_id"));
        return order == null ? fail("Order not found") : ok("Order details").put("details", new JSONArray().put(view(user, order)));
    }

    private JSONObject cancel(JSONObject request) throws Exception {
        JSONObject user = s.users.get(request.optString("userid"));
        JSONObject order = user == null ? null : find(array(user, "orders"), "order_code", request.optString("order_id"));
        String password = request.optString("password");
        if (order == null) return fail("Order not found");
        if (order.getString("status").toLowerCase(Locale.US).startsWith("cancel")) return fail("This order is already cancelled");
        if (!order.getString("status").equals("Pending")) return fail("Only pending orders can be cancelled");
        if (!password.isEmpty() && !password.equals(user.optString("password"))) return fail("The password is incorrect");
        order.put("status", cancelled()).getJSONObject("dates").put("updated", now());
        return ok("Your order #" + order.getString("order_code") + " has been cancelled");
    }

    private JSONObject otp(JSONObject request) throws Exception {
        JSONObject user = s.users.get(request.optString("userid"));
        if (user == null) return fail("Unknown user");
        String otp = String.format(Locale.US, "%04d", random.nextInt(10000));
        s.mails.put(user.getString("app_user_email"), "Your FamilyShoppe OTP is " + otp);
        return ok("An OTP has been sent to " + user.getString("app_user_email")).put("otp", otp).put("sms_country", "0");
    }

    private JSONObject reorder(JSONObject request) throws Exception {
        JSONObject user = s.users.get(request.optString("userid"));
        JSONObject order = user == null ? null : find(array(user, "orders"), "order_id", request.optString("order_id"));
        if (order == null) return fail("Order not found");
        JSONArray cart = array(user, "cart");
        int added = 0, itemId = 0;
        for (JSONObject line : list(cart)) itemId = Math.max(itemId, line.optInt("itemid"));
        for (JSONObject item : list(order.getJSONArray("items"))) {
            JSONObject p = s.product(item.getString("product_id")), pack = null;
            for (JSONObject candidate : list(p == null ? null : p.optJSONArray("packages")))
                if (candidate.getString("sku").equals(item.optString("sku"))) pack = candidate;
            if (p == null || (pack == null ? p : pack).getInt("stock") < 1) continue;
            String childId = pack == null ? "" : pack.getString("child_id");
            JSONObject line = null;
            for (JSONObject l : list(cart)) if (l.getString("productid").equals(p.getString("id")) && l.optString("child_id").equals(childId)) line = l;
            if (line == null) cart.put(line = new JSONObject().put("itemid", String.valueOf(++itemId)).put("productid", p.getString("id"))
                    .put("qty", 0).put("child_id", childId).put("attribute_string", item.optString("attribute_string")));
            line.put("qty", line.getInt("qty") + item.getInt("qty"));
            added++;
        }
        return added == 0 ? fail("The items of this order are out of stock")
                : ok(added + " item(s) of order #" + order.getString("order_code") + " added to your cart");
    }

    private JSONObject addReturn(JSONObject request) throws Exception {
        JSONObject user = s.users.get(request.optString("userid"));
        JSONObject order = user == null ? null : find(array(user, "orders"), "order_code", request.optString("order_id"));
        JSONObject item = order == null ? null : find(order.getJSONArray("items"), "product_id", request.optString("product_id"));
        if (item == null) return fail("Order item not found");
        if (!returnable(user, order, item)) return fail("This item can't be returned");
        if (request.optString("return_reason").trim().isEmpty()) return fail("Please give a reason for the return");
        JSONObject ret = copy(item, new JSONObject(), "product_id", "name", "sku", "price", "qty")
                .put("return_id", String.valueOf(nextReturnId++)).put("order_id", order.getString("order_code")).put("status", "Pending")
                .put("request_date", now()).put("return_type", request.optString("return_type"))
                .put("reason", request.getString("return_reason").trim()).put("images", new JSONArray()).put("messages", new JSONArray());
        array(user, "returns").put(ret);
        return ok("Your return request #" + ret.getString("return_id") + " has been submitted");
    }

    private JSONObject returns(JSONObject request) throws Exception {
        JSONObject user = byEmail(request.optString("email"));
        if (user == null) return fail("Unknown user");
        JSONArray returns = array(user, "returns"), reason = new JSONArray();
        for (int i = returns.length() - 1; i >= 0; i--)
            reason.put(copy(returns.getJSONObject(i), new JSONObject(), "return_id", "order_id", "status", "product_id", "request_date"));
        return ok("Returns").put("reason", reason);
    }

    private JSONObject returnDetail(JSONObject request) throws Exception {
        JSONObject user = byEmail(request.optString("email"));
        JSONObject ret = user == null ? null : find(array(user, "returns"), "return_id", request.optString("return_id"));
        if (ret == null) return fail("Return not found");
        JSONArray images = new JSONArray();
        for (int i = 0; i < ret.getJSONArray("images").length(); i++) images.put(new JSONObject().put("image", s.image(ret.getJSONArray("images").getString(i))));
        String reasonName = "";
        for (JSONObject r : list(s.shop.getJSONObject("reasons").getJSONArray("list")))
            if (r.getString("id").equals(ret.optString("return_type"))) reasonName = r.getString("name");
        JSONObject product = new JSONObject().put("product_image", picture(ret)).put("product_name", ret.getString("name"))
                .put("product_sku", ret.getString("sku")).put("product_price", ret.get("price").toString())
                .put("product_qty", ret.get("qty").toString()).put("reason_name", reasonName);
        return ok("Return details").put("detail", copy(ret, new JSONObject(), "return_id", "order_id", "request_date", "status")
                .put("delivery_status", "0").put("admin_consignment_number", "").put("customer_consignment_number", ret.optString("consignment"))
                .put("package_condition", "").put("resolution_type", "Refund").put("additional_info", ret.getString("reason"))
                .put("currency_symbol", s.baseCurrency().getString("currency_symbol")).put("images", images)
                .put("products", new JSONArray().put(product)));
    }

    private JSONObject cancelReturn(JSONObject request) throws Exception {
        JSONObject user = byEmail(request.optString("email"));
        JSONObject ret = user == null ? null : find(array(user, "returns"), "return_id", request.optString("return_id"));
        if (ret == null) return fail("Return not found");
        if (closed(ret)) return fail("This return is already closed");
        ret.put("status", "Cancelled");
        return ok("Your return request has been cancelled");
    }

    private JSONObject messages(JSONObject request) throws Exception {
        JSONObject user = s.users.get(request.optString("usr_id"));
        JSONObject ret = user == null ? null : find(array(user, "returns"), "return_id", request.optString("rid"));
        String msg = request.optString("msg").trim();
        if (ret == null) return fail("Return not found").put("rstatus", "");
        if (!msg.isEmpty() && closed(ret)) return fail("This return is already closed").put("rstatus", ret.getString("status"));
        if (!msg.isEmpty()) ret.getJSONArray("messages").put(new JSONObject().put("comment", msg).put("date", now())
                .put("msg_name", (user.optString("app_user_firstname") + " " + user.optString("app_user_lastname")).trim()));
        if (!request.optString("pet").isEmpty()) ret.put("consignment", request.getString("pet"));
        return ok(msg.isEmpty() ? "Messages" : "Your message has been sent").put("rstatus", ret.getString("status"))
                .put("comments", ret.getJSONArray("messages"));
    }

    // ---- helpers ----

    /* An order as the app reads it (list rows and the detail). */
    private JSONObject view(JSONObject user, JSONObject order) throws Exception {
        JSONObject totals = order.getJSONObject("totals"), dates = order.getJSONObject("dates"), address = order.optJSONObject("address");
        String status = order.getString("status");
        JSONObject view = copy(order, new JSONObject(), "order_code", "status", "delivery_type", "payment_method", "shipping_method",
                "coupon_code", "store_name", "latitude", "longitude", "tracking_id", "tracking_name", "tracking_url")
                .put("id", order.getString("order_id")).put("updated_date", dates.optString("updated", dates.getString("created")))
                .put("currency_symbol", s.baseCurrency().getString("currency_symbol"))
                .put("cod_price", totals.optDouble("cod_price", 0) > 0 ? money(totals, "cod_price") : "");
        for (String key : new String[]{"subtotal", "shipping", "tax", "discount", "grand_total"}) view.put(key, money(totals, key));
        if (address != null)
            view.put("delivery_address", new JSONObject().put("ship_phone", address.optString("telephone"))
                    .put("ship_fullname", (address.optString("firstname") + " " + address.optString("lastname")).trim())
                    .put("ship_address", address.optString("street")).put("ship_city", address.optString("city"))
                    .put("ship_state", address.optString("region")).put("ship_country", address.optString("country_id"))
                    .put("ship_zipcode", address.optString("postcode")));
        JSONArray track = new JSONArray(), items = new JSONArray();
        int reached = Arrays.asList(STEPS).indexOf(status);
        for (int i = 0; i < STEPS.length; i++)
            track.put(new JSONObject().put("name", STEPS[i]).put("status", i <= reached || i == 0 ? "1" : "0")
                    .put("date", i == 0 ? dates.getString("created") : i == reached ? view.getString("updated_date") : ""));
        track.put(new JSONObject().put("name", "").put("status", "0").put("date", "")); // the screen draws and counts all entries but the last
        for (JSONObject item : list(order.getJSONArray("items"))) {
            JSONObject p = s.product(item.getString("product_id"));
            items.put(copy(item, new JSONObject(), "product_id", "name", "sku", "attribute_string").put("image", picture(item))
                    .put("price", item.get("price").toString()).put("qty", item.get("qty").toString())
                    .put("product_type", p == null ? "simple" : p.getString("type"))
                    .put("product_return", returnable(user, order, item) ? "1" : "0"));
        }
        return view.put("track_order", track).put("item_list", items);
    }

    /* A returnable item of a completed order that has no open or solved return yet. */
    private boolean returnable(JSONObject user, JSONObject order, JSONObject item) throws Exception {
        if (!"1".equals(item.optString("returnable")) || !order.getString("status").equals("Complete")) return false;
        for (JSONObject r : list(array(user, "returns")))
            if (r.getString("order_id").equals(order.getString("order_code")) && r.getString("product_id").equals(item.getString("product_id"))
                    && !r.getString("status").equals("Cancelled")) return false;
        return true;
    }

    private static boolean closed(JSONObject ret) throws Exception {
        return ret.getString("status").equals("Cancelled") || ret.getString("status").equals("Solved");
    }

    private String cancelled() throws Exception {
        return s.shop.getJSONObject("settings").getString("platform").equals("Free") ? "Cancelled" : "Canceled";
    }

    private String picture(JSONObject item) throws Exception {
        JSONObject p = s.product(item.getString("product_id"));
        return p != null ? s.image(p.getString("image")) : item.optString("image");
    }

    private JSONObject byEmail(String email) {
        for (JSONObject user : s.users.values()) if (!email.isEmpty() && email.equalsIgnoreCase(user.optString("app_user_email"))) return user;
        return null;
    }

    private static JSONArray array(JSONObject user, String key) throws Exception {
        if (!user.has(key)) user.put(key, new JSONArray());
        return user.getJSONArray(key);
    }

    private static JSONObject find(JSONArray array, String key, String value) throws Exception {
        for (JSONObject o : list(array)) if (o.optString(key).equals(value)) return o;
        return null;
    }

    private static String money(JSONObject totals, String key) {
        return String.format(Locale.US, "%.2f", totals.optDouble(key, 0));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
