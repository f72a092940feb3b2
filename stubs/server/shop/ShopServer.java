// Local stand-in of the shop backend: answers the app's calls on 127.0.0.1 from in-memory state seeded by shop.json.
package shop;

import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShopServer {

    interface Endpoint {
        JSONObject answer(JSONObject request) throws Exception;
    }

    private final HttpServer server;
    final JSONObject shop;
    final Map<String, Endpoint> routes = new HashMap<>();
    final Map<String, JSONObject> users = new HashMap<>();
    final Map<String, String> mails = new HashMap<>();
    private final String catalogueTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    private String currentVersion, closedMessage;
    private int nextUserId = 1000;

    private ShopServer(int port) throws Exception {
        shop = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/shop/shop.json").toPath()), StandardCharsets.UTF_8));
        currentVersion = shop.getJSONObject("version").getString("current");
        for (JSONObject user : list(shop.getJSONArray("users"))) users.put(user.getString("qes_app_user_id"), user);
        routes.put(AllURL.API_VERSION, this::version);
        routes.put(Tags.GetAllCurrenicesWebservice, this::currencies);
        routes.put(Tags.SocialURLWebservice, this::social);
        routes.put(Tags.GetAllCountriesWebservice, this::countries);
        routes.put(Tags.GetStatesWebservice, this::states);
        routes.put(Tags.GuestUserWebservice, this::guest); // no Tags constant yet: its caller (MainActivity) is missing
        routes.put(Tags.NewHomeScreenWebservice, this::home);
        routes.put(Tags.HomeScreenWebservice, this::home);
        routes.put(Tags.GetHomeCountWebservice, this::recentlyViewed);
        routes.put(Tags.GetCategoryWebservice, this::categories);
        routes.put(Tags.GetAllCartWebservice, this::cart);
        routes.put(Tags.GetWishlistWebservice, this::wishlist);
        routes.put(Tags.NotificationListWebservice, this::notifications);
        routes.put(Tags.GetAllAddressWebservice, this::addresses);
        new CatalogueRoutes(this);
        new ProductRoutes(this);
        new CartRoutes(this);
        new CheckoutRoutes(this);
        new OrderRoutes(this);
        new AccountRoutes(this);
        new ContentRoutes(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        ShopServer shopServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop stand-in at " + shopServer.base() + "api/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /* The app version the shop calls current; another one gets the update answer. */
    public void setCurrentVersion(String version) {
        currentVersion = version;
    }

    /* While set, every call answers status "0" with this message (the shop is closed). */
    public void setClosedMessage(String msg) {
        closedMessage = msg;
    }

    /* Changes one of the shop's settings (shop.json "settings", e.g. wishlist_price, app_type, inquiry_form). */
    public void setSetting(String key, String value) {
        try {
            shop.getJSONObject("settings").put(key, value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /* The last mail the shop sent to this address (the stand-in's outbox: verification codes). */
    public String mailTo(String email) {
        return mails.get(email);
    }

    String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Endpoint endpoint = routes.get(path.substring(path.lastIndexOf('/') + 1));
        byte[] out;
        int code = 200;
        try {
            // the pictures shop.json names (stubs/server/shop/images, one solid colour each); a category's carries its id before "+"
            File picture = new File("stubs/server/shop/images", path.substring(path.lastIndexOf('/') + 1).replaceFirst("^[^+]*\\+", ""));
            if (path.startsWith("/images/") && picture.isFile()) {
                out = Files.readAllBytes(picture.toPath());
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            } else if (endpoint == null) {
                code = 404;
                out = ("no service at " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                JSONObject request = request(exchange.getRequestBody());
                String query = exchange.getRequestURI().getQuery();
                for (String pair : query == null ? new String[0] : query.split("&")) request.put(pair.split("=")[0], pair.substring(pair.indexOf('=') + 1));
                JSONObject data = closedMessage != null ? fail(closedMessage)
                        : !request.optString("seller_id", request.optString("supplierid", Tags.SUPPLIER_ID)).equals(Tags.SUPPLIER_ID)
                        ? fail("Unknown seller") : endpoint.answer(request);
                // an answer with "html" is a web page, sent as it is
                out = (data.has("html") ? data.getString("html") : new JSONObject().put("data", data).toString()).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", (data.has("html") ? "text/html" : "application/json") + "; charset=utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(code, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private static JSONObject request(InputStream in) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) != -1; ) body.write(buffer, 0, read);
        String text = body.toString("UTF-8").trim();
        JSONObject json = text.isEmpty() ? new JSONObject() : new JSONObject(text);
        return json.opt("data") instanceof JSONObject ? json.getJSONObject("data") : json;
    }

    // ---- endpoints ----

    private JSONObject version(JSONObject request) throws Exception {
        JSONObject version = shop.getJSONObject("version"), settings = shop.getJSONObject("settings");
        JSONArray names = settings.getJSONArray("splash_images"), images = new JSONArray();
        for (int i = 0; i < names.length(); i++) images.put(image(names.getString(i)));
        return copy(settings, ok("Version details"), "wishlist_price", "pull_to_refresh", "guest_login", "sku_enable", "sku_name",
                "multi_language", "enable_company_name", "enable_sales_representative", "enable_help_us_serve", "enable_resale_id", "enable_resale_certificate",
                "zopim_account_key", "zopim_guest")
                .put("signup_status", settings.getString("signup_status")).put("group_id", settings.getString("guest_group_id"))
                .put("splash_images", images)
                .put("details", copy(version, new JSONObject(), "version_id", "update_status", "update_message", "created_at")
                        .put("app_theme", settings.getString("app_theme")).put("seller_id", Tags.SUPPLIER_ID)
                        .put("device_type", request.optString("device_type")).put("device_version", currentVersion)
                        .put("baseurl", base() + "api/"));
    }

    private JSONObject currencies(JSONObject request) throws Exception {
        JSONArray details = new JSONArray();
        for (JSONObject c : list(shop.getJSONArray("currencies")))
            details.put(copy(c, new JSONObject(), "currency", "currency_name", "currency_symbol", "iso2_code")
                    .put("currency_rate", String.valueOf(c.getDouble("rate"))).put("base_currency", c.optBoolean("base") ? "1" : "0"));
        return ok("Currencies").put("details", details);
    }

    private JSONObject social(JSONObject request) throws Exception {
        JSONArray categories = new JSONArray();
        for (JSONObject c : children("0")) categories.put(new JSONObject().put("category_id", c.getString("id")).put("category_name", c.getString("name")));
        JSONArray pages = shop.getJSONArray("pages");
        return ok("Social links").put("about_page", shop.getJSONObject("settings").getString("about_page")).put("pages", pages)
                .put("info", shop.getJSONObject("social")).put("categories", categories);
    }

    private JSONObject countries(JSONObject request) throws Exception {
        return ok("Countries").put("detail", shop.getJSONArray("countries"));
    }

    private JSONObject states(JSONObject request) throws Exception {
        JSONArray states = shop.getJSONObject("states").optJSONArray(request.optString("countrycode"));
        return states == null ? fail("No states for this country") : ok("States").put("detail", states).put("details", states);
    }

    private JSONObject guest(JSONObject request) throws Exception {
        String token = request.optString("device_token");
        JSONObject guest = null;
        for (JSONObject user : users.values())
            if ("2".equals(user.getString("is_active")) && !token.isEmpty() && token.equals(user.optString("device_token"))) guest = user;
        if (guest == null) {
            guest = new JSONObject().put("qes_app_user_id", String.valueOf(nextUserId++)).put("is_active", "2")
                    .put("app_user_firstname", request.optString("guest_name")).put("app_user_email", request.optString("email"))
                    .put("group_id", shop.getJSONObject("settings").getString("guest_group_id")).put("device_token", token)
                    .put("cart", new JSONArray()).put("wishlist", new JSONArray()).put("recent", new JSONArray()).put("addresses", new JSONArray());
            users.put(guest.getString("qes_app_user_id"), guest);
        }
        return copy(guest, ok("Guest user"), "qes_app_user_id", "is_active", "group_id");
    }

    private JSONObject home(JSONObject request) throws Exception {
        JSONObject user = users.get(request.optString("userid")), settings = shop.getJSONObject("settings");
        if (user == null) return fail("Unknown user");
        JSONObject data = copy(settings, ok("Home"), "app_type", "view_type", "platform", "payment_methods", "image_size_large",
                "wishlist_price", "call_for_price", "inquiry_form", "return_system", "delivery_type", "image_scale", "add_button_show",
                "zipcode_check", "share_url");
        JSONObject base = baseCurrency();
        data.put("currency", base.getString("currency")).put("currency_symbol", base.getString("currency_symbol"))
                .put("cart_url", base()).put("android_app_link", settings.getString("share_url")).put("ios_app_link", settings.getString("share_url"));
        JSONArray details = new JSONArray();
        int index = 1; // the first section (index 1) is the top banner gallery of the first theme
        for (JSONObject section : list(shop.getJSONArray("home"))) {
            JSONArray items = new JSONArray();
            String categoryId = section.getString("category_id");
            if (section.getString("view_type").equals("recently_viewed")) items = recent(user);
            else if (section.getString("view_type").endsWith("banner"))
                for (JSONObject c : children(categoryId))
                    items.put(new JSONObject().put("category_id", c.getString("id")).put("category_name", c.getString("name"))
                            .put("name", c.getString("name")).put("image", image(c.getString("id") + "+" + c.optString("image", c.getString("id") + ".png")))
                            .put("productid", "").put("external_url", c.optString("external_url")));
            else for (JSONObject p : list(shop.getJSONArray("products"))) if (inCategory(p.getString("category"), categoryId)) items.put(item(p));
            details.put(copy(section, new JSONObject().put("index", index++).put("item_list", items), "title", "view_type", "category_id"));
        }
        return data.put("details", details);
    }

    private JSONObject recentlyViewed(JSONObject request) throws Exception {
        JSONObject user = users.get(request.optString("userid"));
        return user == null ? fail("Unknown user")
                : ok("Recently viewed").put("view_type", shop.getJSONObject("settings").getString("view_type")).put("item_list", recent(user));
    }

    private JSONObject categories(JSONObject request) throws Exception {
        String since = request.optString("last_updated_time");
        return !since.isEmpty() && since.compareTo(catalogueTime) >= 0 ? ok("Categories unchanged").put("status", "2")
                : ok("Categories").put("details", tree("0", 1));
    }

    private JSONObject cart(JSONObject request) throws Exception {
        JSONObject user = users.get(request.optString("userid"));
        if (user == null) return fail("Unknown user");
        JSONArray products = new JSONArray();
        for (JSONObject line : list(user.getJSONArray("cart"))) {
            JSONObject p = product(line.getString("productid")), item = item(p), pack = pack(p, line.optString("child_id"));
            if (pack != null) item.put("sku", pack.getString("sku")).put("available_stock", pack.getInt("stock"))
                    .put("price", pack.getDouble("price")).put("specialprice", pack.has("special") ? pack.getDouble("special") : "")
                    .put("discount", discount(pack.getDouble("price"), pack.optDouble("special")));
            boolean inStock = item.getInt("available_stock") >= line.getInt("qty");
            products.put(copy(line, item, "itemid", "qty", "child_id", "attribute_string").put("upc", p.getString("upc"))
                    .put("uniqueid", pack != null ? pack.getString("child_id") : p.getString("id")).put("custom_option_price", "0")
                    .put("status", inStock ? 1 : 0).put("msg", inStock ? "" : "Only " + item.getInt("available_stock") + " left in stock"));
        }
        JSONArray coupons = new JSONArray();
        for (JSONObject c : list(shop.getJSONArray("coupons"))) coupons.put(copy(c, new JSONObject(), "coupon_code", "hidden_coupon_code"));
        return ok("Cart").put("products", products).put("price_round_off", "0").put("coupons", coupons)
                .put("pickuponly_status_msg", shop.getJSONObject("settings").getString("pickuponly_status_msg"))
                .put("seller_country_code", shop.getJSONObject("settings").getString("seller_country_code"));
    }

    private JSONObject wishlist(JSONObject request) throws Exception {
        JSONObject user = users.get(request.optString("userid"));
        if (user == null) return fail("Unknown user");
        JSONArray details = new JSONArray();
        for (int i = 0; i < user.getJSONArray("wishlist").length(); i++) {
            JSONObject p = product(user.getJSONArray("wishlist").getString(i));
            details.put(copy(item(p), new JSONObject().put("product_id", p.getString("id")), "productid", "sku", "name", "image", "product_detail_type"));
        }
        return ok("Wishlist").put("details", details);
    }

    private JSONObject notifications(JSONObject request) throws Exception {
        JSONObject user = users.get(request.optString("userid"));
        if (user == null) return fail("Unknown user");
        JSONArray details = new JSONArray();
        for (JSONObject n : list(shop.getJSONArray("notifications"))) {
            String state = ContentRoutes.notificationState(user, n.getString("notification_id"));
            if (!state.equals("deleted"))
                details.put(new JSONObject(n.toString()).put("userid", request.getString("userid")).put("supplier_id", Tags.SUPPLIER_ID).put("is_read", state.equals("read") ? "1" : "0"));
        }
        return details.length() == 0 ? fail("No notifications yet") : ok("Notifications").put("details", details);
    }

    private JSONObject addresses(JSONObject request) throws Exception {
        JSONObject user = users.get(request.optString("userid"));
        if (user == null) return fail("Unknown user");
        JSONArray details = new JSONArray();
        for (JSONObject a : list(user.getJSONArray("addresses")))
            details.put(copy(user, new JSONObject(a.toString()), "qes_app_user_id", "app_user_email"));
        return ok("Addresses").put("details", details);
    }

    // ---- state helpers ----

    JSONObject item(JSONObject p) throws Exception {
        JSONObject category = category(p.getString("category"));
        double special = p.optDouble("special");
        return new JSONObject().put("productid", p.getString("id")).put("sku", p.getString("sku")).put("name", p.getString("name"))
                .put("image", image(p.getString("image"))).put("price", p.getDouble("price")).put("specialprice", Double.isNaN(special) ? "" : special)
                .put("discount", discount(p.getDouble("price"), special)).put("category_id", category.getString("id"))
                .put("category_name", category.getString("name")).put("typeid", p.getString("type")).put("product_detail_type", p.getString("type"))
                .put("product_home_type", p.getString("type")).put("product_pickuponly", p.getString("pickup")).put("pickup_cod", p.getString("cod"))
                .put("available_stock", p.getInt("stock")).put("minimum_quantity", String.valueOf(p.getInt("min")))
                .put("maximum_quantity", String.valueOf(p.getInt("max"))).put("external_url", "");
    }

    JSONArray recent(JSONObject user) throws Exception {
        JSONArray items = new JSONArray();
        for (int i = 0; i < user.getJSONArray("recent").length(); i++) items.put(item(product(user.getJSONArray("recent").getString(i))));
        return items;
    }

    JSONArray tree(String parent, int level) throws Exception {
        JSONArray nodes = new JSONArray();
        for (JSONObject c : children(parent))
            nodes.put(new JSONObject().put("category_id", c.getString("id")).put("name", c.getString("name")).put("level", level)
                    .put("is_active", "1").put("children", tree(c.getString("id"), level + 1)));
        return nodes;
    }

    List<JSONObject> children(String parent) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : list(shop.getJSONArray("categories"))) if (c.getString("parent").equals(parent)) found.add(c);
        return found;
    }

    JSONObject category(String id) throws Exception {
        for (JSONObject c : list(shop.getJSONArray("categories"))) if (c.getString("id").equals(id)) return c;
        return null;
    }

    boolean inCategory(String id, String ancestor) throws Exception {
        for (JSONObject c = category(id); c != null; c = category(c.getString("parent"))) if (c.getString("id").equals(ancestor)) return true;
        return false;
    }

    JSONObject product(String id) throws Exception {
        for (JSONObject p : list(shop.getJSONArray("products"))) if (p.getString("id").equals(id)) return p;
        return null;
    }

    static JSONObject pack(JSONObject p, String childId) throws Exception {
        for (JSONObject pack : list(p.optJSONArray("packages"))) if (pack.getString("child_id").equals(childId)) return pack;
        return null;
    }

    JSONObject baseCurrency() throws Exception {
        for (JSONObject c : list(shop.getJSONArray("currencies"))) if (c.optBoolean("base")) return c;
        return null;
    }

    static long discount(double price, double special) {
        return Double.isNaN(special) ? 0 : Math.round((price - special) * 100 / price);
    }

    String image(String name) {
        return base() + "images/" + name;
    }

    // ---- JSON helpers ----

    static JSONObject ok(String msg) throws Exception {
        return new JSONObject().put("status", "1").put("msg", msg);
    }

    static JSONObject fail(String msg) throws Exception {
        return new JSONObject().put("status", "0").put("msg", msg);
    }

    static JSONObject copy(JSONObject from, JSONObject to, String... keys) throws Exception {
        for (String key : keys) if (from.has(key)) to.put(key, from.get(key));
        return to;
    }

    static JSONObject[] list(JSONArray array) throws Exception {
        JSONObject[] objects = new JSONObject[array == null ? 0 : array.length()];
        for (int i = 0; i < objects.length; i++) objects[i] = array.getJSONObject(i);
        return objects;
    }
}
