// Local stand-in of the shop backend: the catalogue endpoints (registered by ShopServer).
package shop;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static shop.ShopServer.fail;
import static shop.ShopServer.list;
import static shop.ShopServer.ok;

/* Product listing of a category or brand with search words, attribute and price filters, sort and pages; search suggestions; brands. */
class CatalogueRoutes {

    private static final String[][] SORTS = {{"price_asc", "Price: Low to High"}, {"price_desc", "Price: High to Low"}, {"name", "Name: A to Z"}};

    private final ShopServer s;

    CatalogueRoutes(ShopServer s) {
        this.s = s;
        s.routes.put(Tags.GetCategoryProductSearchWebservice, this::listing);
        s.routes.put(Tags.IntelligentSearchWebservice, this::suggestions);
        s.routes.put(Tags.GetBrandsWebservice, this::brands);
    }

    private JSONObject listing(JSONObject request) throws Exception {
        String categoryId = request.optString("categoryid");
        List<JSONObject> found = new ArrayList<>(), shown = new ArrayList<>();
        for (JSONObject p : list(s.shop.getJSONArray("products")))
            if ((categoryId.isEmpty() || s.inCategory(p.getString("category"), categoryId) || categoryId.equals(brand(p.getString("brand")).getString("category")))
                    && matches(p, request.optString("q"))) found.add(p);
        double min = Double.MAX_VALUE, max = 0, from = price(request.optString("min_price")), to = price(request.optString("max_price"));
        Map<String, JSONObject> facets = new LinkedHashMap<>();
        JSONObject selected = request.optJSONObject("attributes") == null ? new JSONObject() : request.getJSONObject("attributes");
        for (JSONObject p : found) {
            min = Math.min(min, price(p));
            max = Math.max(max, price(p));
            boolean chosen = price(p) >= from && (to <= 0 || price(p) <= to);
            for (JSONObject a : list(p.optJSONArray("attributes"))) {
                JSONObject facet = facets.get(a.getString("key"));
                if (facet == null) facets.put(a.getString("key"), facet = new JSONObject().put("label", a.getString("title"))
                        .put("code", a.getString("key")).put("swatch", "0").put("values", new JSONArray()));
                for (JSONObject o : list(a.getJSONArray("options"))) {
                    JSONObject value = null;
                    for (JSONObject v : list(facet.getJSONArray("values"))) if (v.getString("option_id").equals(o.getString("id"))) value = v;
                    if (value == null) facet.getJSONArray("values").put(value = new JSONObject().put("option_id", o.getString("id"))
                            .put("option_name", o.getString("title")).put("product_count", 0).put("color_code", ""));
                    value.put("product_count", value.getInt("product_count") + 1);
                }
            }
            for (int i = 0; selected.names() != null && i < selected.names().length(); i++)
                chosen &= hasOption(p, selected.names().getString(i), selected.getJSONArray(selected.names().getString(i)).toString());
            if (chosen) shown.add(p);
        }
        String sort = request.optString("sort_type");
        if (sort.equals("name")) shown.sort(Comparator.comparing(p -> p.optString("name")));
        else if (sort.startsWith("price")) shown.sort(Comparator.comparingDouble(p -> sort.equals("price_asc") ? price(p) : -price(p)));
        int size = s.shop.getJSONObject("settings").optInt("page_size", 10), page = Math.max(1, request.optInt("page_number", 1));
        if (shown.size() <= (page - 1) * size)
            return fail(request.optString("q").isEmpty() ? "No products found" : "No products found for \"" + request.optString("q") + "\"");
        JSONArray items = new JSONArray(), sorts = new JSONArray(), attributes = new JSONArray();
        JSONObject user = s.users.get(request.optString("userid"));
        for (JSONObject p : shown.subList((page - 1) * size, Math.min(shown.size(), page * size))) items.put(listItem(p, user));
        for (String[] type : SORTS) sorts.put(new JSONObject().put("type_id", type[0]).put("type_name", type[1]));
        for (JSONObject facet : facets.values()) attributes.put(facet);
        return ok("Products").put("details", new JSONObject().put("min_price", min).put("max_price", max)
                .put("page_count", String.valueOf((shown.size() + size - 1) / size)).put("total_count", shown.size())
                .put("sort_type", sorts).put("attributes", attributes).put("item_list", items));
    }

    private JSONObject suggestions(JSONObject request) throws Exception {
        JSONArray details = new JSONArray();
        for (JSONObject p : list(s.shop.getJSONArray("products")))
            if (matches(p, request.optString("q"))) details.put(new JSONObject().put("sku", p.getString("sku")).put("name", p.getString("name"))
                    .put("productid", p.getString("id")).put("product_detail_type", p.getString("type")));
        return details.length() == 0 ? fail("No products found for \"" + request.optString("q") + "\"") : ok("Suggestions").put("details", details);
    }

    /* "type" carries the category whose brands are wanted (empty: all brands). */
    private JSONObject brands(JSONObject request) throws Exception {
        JSONArray details = new JSONArray();
        for (JSONObject b : list(s.shop.getJSONArray("brands"))) {
            boolean inCategory = request.optString("type").isEmpty();
            for (JSONObject p : list(s.shop.getJSONArray("products")))
                inCategory |= p.getString("brand").equals(b.getString("id")) && s.inCategory(p.getString("category"), request.optString("type"));
            if (inCategory) details.put(new JSONObject().put("logo", s.image(b.getString("logo"))).put("categoryid", b.getString("category")));
        }
        return details.length() == 0 ? fail("No brands in this category") : ok("Brands").put("details", details);
    }

    private JSONObject listItem(JSONObject p, JSONObject user) throws Exception {
        JSONObject category = s.category(p.getString("category"));
        double rating = 0;
        int ratings = 0;
        for (JSONObject r : list(s.shop.optJSONArray("reviews")))
            if (r.getString("product").equals(p.getString("id"))) {
                rating += r.getDouble("rating");
                ratings++;
            }
        return s.item(p).put("shortdescription", p.getString("short")).put("stock_status", p.getInt("stock") > 0 ? "1" : "0")
                .put("average_rating", ratings == 0 ? "0.00" : String.format(Locale.US, "%.2f", rating / ratings)).put("total_rating", String.valueOf(ratings))
                .put("is_in_wishlist", user != null && user.getJSONArray("wishlist").toString().contains("\"" + p.getString("id") + "\"") ? "1" : "0")
                .put("category", new JSONArray().put(new JSONObject().put("id", category.getString("id")).put("name", category.getString("name"))));
    }

    private JSONObject brand(String id) throws Exception {
        for (JSONObject b : list(s.shop.getJSONArray("brands"))) if (b.getString("id").equals(id)) return b;
        return new JSONObject().put("category", "");
    }

    /* Every search word (or scanned barcode) appears in the product's name, sku, upc or short description. */
    private static boolean matches(JSONObject p, String q) throws Exception {
        String text = (p.getString("name") + " " + p.getString("sku") + " " + p.getString("upc") + " " + p.getString("short")).toLowerCase(Locale.US);
        for (String word : q.toLowerCase(Locale.US).trim().split("\\s+")) if (!text.contains(word)) return false;
        return true;
    }

    private static boolean hasOption(JSONObject p, String code, String optionIds) throws Exception {
        for (JSONObject a : list(p.optJSONArray("attributes")))
            if (a.getString("key").equals(code)) for (JSONObject o : list(a.getJSONArray("options")))
                if (optionIds.contains("\"" + o.getString("id") + "\"")) return true;
        return false;
    }

    private static double price(JSONObject p) {
        return Double.isNaN(p.optDouble("special")) ? p.optDouble("price") : p.optDouble("special");
    }

    private static double price(String value) {
        return value.trim().isEmpty() ? 0 : Double.parseDouble(value);
    }
}
