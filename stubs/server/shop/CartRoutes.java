// Local stand-in of the shop backend: the cart endpoints (registered by ShopServer).
package shop;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONArray;
import org.json.JSONObject;

import static shop.ShopServer.fail;
import static shop.ShopServer.list;
import static shop.ShopServer.ok;
import static shop.ShopServer.pack;

class CartRoutes {

    private final ShopServer s;
    private int nextItemId = 1;

    CartRoutes(ShopServer s) {
        this.s = s;
        s.routes.put(Tags.AddCartWebservice, this::add);
        s.routes.put(Tags.UpdateCartWebservice, this::update);
        s.routes.put(Tags.DeleteCartWebservice, this::delete);
        s.routes.put(Tags.AddWishlistWebservice, this::addWishlist);
        s.routes.put(Tags.DeleteWishlistWebservice, this::deleteWishlist);
    }

    /* Adds each product to the user's cart; the same product (and package) again raises its quantity. */
    private JSONObject add(JSONObject request) throws Exception {
        JSONObject user = s.users.get(request.optString("userid"));
        if (user == null) return fail("Your session has expired, please log in again.").put("status", "5");
        if ("0".equals(user.optString("is_active"))) return fail("Your account has been blocked, please contact the shop.").put("status", "5");
        String names = "";
        for (JSONObject item : list(request.optJSONArray("products"))) {
            JSONObject p = s.product(item.optString("productid")), pack = p == null ? null : pack(p, item.optString("child_id"));
            if (p == null) return fail("This product is no longer available");
            if (p.has("packages") && pack == null) return fail("Please select the options of " + p.getString("name"));
            JSONObject line = line(user, p.getString("id"), item.optString("child_id"), -1);
            int qty = Math.max(item.optInt("qty", 1), p.getInt("min")) + (line == null ? 0 : line.getInt("qty"));
            String refusal = refusal(p, pack, qty);
            if (refusal != null) return fail(refusal);
            if (line == null) user.getJSONArray("cart").put(line = new JSONObject().put("itemid", String.valueOf(nextItemId++))
                    .put("productid", p.getString("id")).put("child_id", item.optString("child_id"))
                    .put("attribute_string", item.optString("attribute_string")));
            line.put("qty", qty);
            names += (names.isEmpty() ? "" : ", ") + p.getString("name");
        }
        return names.isEmpty() ? fail("Nothing to add") : ok(names + " added to your cart");
    }

    /* Sets the quantity of cart lines. */
    private JSONObject update(JSONObject request) throws Exception {
        JSONObject user = s.users.get(request.optString("userid"));
        if (user == null) return fail("Unknown user");
        for (JSONObject item : list(request.optJSONArray("products"))) {
            JSONObject line = line(user, null, null, item.optInt("itemid"));
            if (line == null) return fail("This item is no longer in your cart");
            JSONObject p = s.product(line.getString("productid"));
            String refusal = refusal(p, pack(p, line.optString("child_id")), item.optInt("qty"));
            if (refusal != null) return fail(refusal);
            line.put("qty", item.optInt("qty"));
        }
        return ok("Cart updated");
    }

    /* Removes a cart line. */
    private JSONObject delete(JSONObject request) throws Exception {
        JSONObject user = s.users.get(request.optString("userid"));
        JSONObject line = user == null ? null : line(user, null, null, request.optInt("itemid"));
        if (line == null) return fail("This item is not in your cart");
        JSONArray cart = user.getJSONArray("cart");
        for (int i = 0; i < cart.length(); i++) if (cart.get(i) == line) cart.remove(i);
        return ok(s.product(line.getString("productid")).getString("name") + " removed from your cart");
    }

    /* Adds products to the user's wishlist (once each). */
    private JSONObject addWishlist(JSONObject request) throws Exception {
        JSONObject user = s.users.get(request.optString("userid"));
        if (user == null) return fail("Unknown user");
        String names = "";
        for (JSONObject item : list(request.optJSONArray("products"))) {
            JSONObject p = s.product(item.optString("productid"));
            if (p == null) return fail("This product is no longer available");
            if (wished(user, p.getString("id")) < 0) user.getJSONArray("wishlist").put(p.getString("id"));
            names += (names.isEmpty() ? "" : ", ") + p.getString("name");
        }
        return names.isEmpty() ? fail("Nothing to add") : ok(names + " added to your wishlist");
    }

    /* Removes a product from the user's wishlist. */
    private JSONObject deleteWishlist(JSONObject request) throws Exception {
        JSONObject user = s.users.get(request.optString("userid"));
        int index = user == null ? -1 : wished(user, request.optString("productid"));
        if (index < 0) return fail("This product is not in your wishlist");
        user.getJSONArray("wishlist").remove(index);
        return ok(s.product(request.optString("productid")).getString("name") + " removed from your wishlist");
    }

    /* Why the quantity can't be bought, or null: out of stock, below the minimum, above the maximum or the stock. */
    private static String refusal(JSONObject p, JSONObject pack, int qty) throws Exception {
        int stock = pack != null ? pack.getInt("stock") : p.getInt("stock"), limit = Math.min(p.getInt("max"), stock);
        return stock == 0 ? p.getString("name") + " is out of stock"
                : qty < p.getInt("min") ? "The minimum quantity of " + p.getString("name") + " is " + p.getInt("min")
                : qty > limit ? "You can buy at most " + limit + " of " + p.getString("name") : null;
    }

    /* The cart line with this item id, or else with this product and package. */
    private static JSONObject line(JSONObject user, String productId, String childId, int itemId) throws Exception {
        for (JSONObject line : list(user.getJSONArray("cart")))
            if (itemId >= 0 ? line.getInt("itemid") == itemId
                    : line.getString("productid").equals(productId) && line.optString("child_id").equals(childId)) return line;
        return null;
    }

    private static int wished(JSONObject user, String productId) throws Exception {
        JSONArray wishlist = user.getJSONArray("wishlist");
        for (int i = 0; i < wishlist.length(); i++) if (wishlist.getString(i).equals(productId)) return i;
        return -1;
    }
}
