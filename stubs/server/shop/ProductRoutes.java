// Local stand-in of the shop backend: the product endpoints (registered by ShopServer).
package shop;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static shop.ShopServer.copy;
import static shop.ShopServer.discount;
import static shop.ShopServer.fail;
import static shop.ShopServer.list;
import static shop.ShopServer.ok;

/* Product details, related items, zip check, reviews and price inquiries; a viewed product goes first in the user's "recent". */
class ProductRoutes {

    private final ShopServer s;

    ProductRoutes(ShopServer s) {
        this.s = s;
        s.routes.put(Tags.ProductDetailsWebservice, this::details);
        s.routes.put(Tags.RelatedItemsWebservice, this::related);
        s.routes.put(Tags.PincodeCheckerWebservice, this::pincode);
        s.routes.put(Tags.GetReviewWebservice, this::reviews);
        s.routes.put(Tags.AddReviewWebservice, this::addReview);
        s.routes.put(Tags.SubmitFormInquiryWebservice, this::inquiry);
        s.routes.put("product_form.html", this::form);
    }

    private JSONObject details(JSONObject request) throws Exception {
        JSONObject p = s.product(request.optString("productid")), user = s.users.get(request.optString("userid"));
        if (p == null) return fail("This product is no longer available");
        String id = p.getString("id");
        if (user != null) {
            JSONArray recent = new JSONArray().put(id), before = user.getJSONArray("recent");
            for (int i = 0; i < before.length() && recent.length() < 10; i++) if (!before.getString(i).equals(id)) recent.put(before.getString(i));
            user.put("recent", recent);
        }
        JSONArray reviews = reviews(id), labels = new JSONArray(), packages = new JSONArray(), forms = new JSONArray();
        double sum = 0;
        for (JSONObject r : list(reviews)) sum += r.getDouble("rating");
        JSONObject options = new JSONObject();
        for (JSONObject a : list(p.optJSONArray("attributes"))) {
            labels.put(copy(a, new JSONObject(), "id", "title", "key"));
            options.put(a.getString("key"), a.getJSONArray("options"));
        }
        for (JSONObject pack : list(p.optJSONArray("packages"))) {
            double special = pack.optDouble("special");
            JSONObject d = new JSONObject().put("purchasetypeid", pack.getString("child_id")).put("child_id", pack.getString("child_id"))
                    .put("uniqueid", pack.getString("child_id")).put("price", pack.getDouble("price"))
                    .put("specialprice", Double.isNaN(special) ? "" : special).put("discount", discount(pack.getDouble("price"), special))
                    .put("minimum_quantity", p.getInt("min")).put("maximum_quantity", p.getInt("max")).put("imageurl", new JSONArray())
                    .put("stock_status", pack.getInt("stock") > 0 ? 1 : 0).put("available_stock", pack.getInt("stock")).put("group_price", "");
            for (JSONObject a : list(p.optJSONArray("attributes"))) d.put(a.getString("key"), pack.getString(a.getString("key")));
            packages.put(d);
        }
        JSONObject[] productForms = list(p.optJSONArray("forms"));
        for (int i = 0; i < productForms.length; i++)
            forms.put(new JSONObject().put("name", productForms[i].getString("name")).put("url", s.base() + "forms/product_form.html?product_id=" + id + "&form=" + i));
        boolean returnable = p.getString("returnable").equals("1");
        JSONObject details = copy(p, s.item(p), "upc", "description", "custom_option")
                .put("minimum_quantity", p.getInt("min")).put("maximum_quantity", p.getInt("max")).put("srp", p.getDouble("price"))
                .put("shortdescription", p.getString("short")).put("url", s.shop.getJSONObject("settings").getString("share_url") + "/product/" + id)
                .put("pickuponly_msg", p.getString("pickup").equals("1") ? "Also available for pickup in store" : "")
                .put("main_title", labels.length() > 0 ? "Choose your options" : "").put("stock_status", p.getInt("stock") > 0 ? "1" : "0")
                .put("cash_on_delivery", p.getString("cod")).put("product_returnable", p.getString("returnable"))
                .put("product_return_days", p.getString("return_days")).put("return_days", returnable ? p.getString("return_days") + " days easy return" : "")
                .put("average_rating", String.valueOf(reviews.length() == 0 ? 0 : Math.round(sum * 10 / reviews.length()) / 10.0))
                .put("total_rating", String.valueOf(reviews.length())).put("total_reviews", String.valueOf(reviews.length()))
                .put("is_in_wishlist", user != null && user.getJSONArray("wishlist").toString().contains("\"" + id + "\"") ? "1" : "0")
                .put("group_price", "").put("product_image", new JSONArray().put(s.image(p.getString("image"))))
                .put("form_url", forms).put("attribute_label", labels).put("attribute_options", options).put("package_details", packages);
        return ok("Product details").put("details", details);
    }

    /* A product's form as a web page; its "Done" link reports success=true, on which the app closes the page. */
    private JSONObject form(JSONObject request) throws Exception {
        JSONObject p = s.product(request.optString("product_id"));
        JSONObject form = p == null || p.optJSONArray("forms") == null ? null : p.getJSONArray("forms").optJSONObject(request.optInt("form"));
        String page = form == null ? "<p>This form is no longer available</p>" : request.has("success") ? "<p>Thank you</p>"
                : "<h3>" + form.getString("name") + ": " + p.getString("name") + "</h3>" + form.getString("html")
                + "<a href=\"product_form.html?product_id=" + p.getString("id") + "&amp;form=" + request.optInt("form") + "&amp;success=true\">Done</a>";
        return new JSONObject().put("html", "<html><body>" + page + "</body></html>");
    }

    private JSONObject related(JSONObject request) throws Exception {
        JSONObject p = s.product(request.optString("productid"));
        if (p == null) return fail("This product is no longer available");
        JSONObject top = s.category(p.getString("category")), brand = null;
        while (!top.getString("parent").equals("0")) top = s.category(top.getString("parent"));
        for (JSONObject b : list(s.shop.getJSONArray("brands"))) if (b.getString("id").equals(p.getString("brand"))) brand = b;
        JSONArray sameCategory = new JSONArray(), sameBrand = new JSONArray(), groups = new JSONArray();
        for (JSONObject q : list(s.shop.getJSONArray("products"))) {
            if (q.getString("id").equals(p.getString("id"))) continue;
            if (s.inCategory(q.getString("category"), top.getString("id"))) sameCategory.put(s.item(q));
            else if (q.getString("brand").equals(p.getString("brand"))) sameBrand.put(s.item(q));
        }
        if (sameCategory.length() > 0)
            groups.put(new JSONObject().put("index", groups.length()).put("title", "More in " + top.getString("name"))
                    .put("category_id", top.getString("id")).put("item_list", sameCategory));
        if (sameBrand.length() > 0 && brand != null)
            groups.put(new JSONObject().put("index", groups.length()).put("title", "More from " + brand.getString("name"))
                    .put("category_id", "0").put("item_list", sameBrand));
        return groups.length() == 0 ? fail("No related items") : ok("Related items").put("details", new JSONObject().put("related_items", groups));
    }

    private JSONObject pincode(JSONObject request) throws Exception {
        String zip = request.optString("pincode").trim();
        JSONArray zips = s.shop.getJSONArray("zipcodes");
        for (int i = 0; i < zips.length(); i++)
            if (zips.getString(i).equals(zip)) return ok("Cash on delivery is available at " + zip);
        return fail("Sorry, we do not deliver to " + zip + " yet");
    }

    private JSONObject reviews(JSONObject request) throws Exception {
        JSONArray reviews = reviews(request.optString("product_id"));
        return ok(reviews.length() == 0 ? "No reviews yet" : "Reviews").put("details", reviews);
    }

    private JSONObject addReview(JSONObject request) throws Exception {
        JSONObject user = s.users.get(request.optString("userid")), p = s.product(request.optString("product_id"));
        int rating = request.optInt("rating");
        if (user == null || !user.getString("is_active").equals("1")) return fail("Please log in to write a review");
        if (p == null) return fail("This product is no longer available");
        if (rating < 1 || rating > 5) return fail("Please give a rating from 1 to 5");
        if (request.optString("review_title").trim().isEmpty() || request.optString("review_description").trim().isEmpty())
            return fail("Please enter a title and a message");
        s.shop.getJSONArray("reviews").put(copy(request, new JSONObject().put("product", p.getString("id")).put("rating", String.valueOf(rating))
                .put("created_at", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())), "name", "review_title", "review_description"));
        return ok("Thank you for reviewing " + p.getString("name"));
    }

    private JSONObject inquiry(JSONObject request) throws Exception {
        JSONObject p = s.product(request.optString("product_id"));
        if (p == null) return fail("This product is no longer available");
        for (String key : new String[]{"firstname", "lastname", "email", "telephone", "message"})
            if (request.optString(key).trim().isEmpty()) return fail("Please fill in your " + key);
        return ok("Thank you " + request.getString("firstname") + ", we will send the price of " + p.getString("name") + " to " + request.getString("email"));
    }

    private JSONArray reviews(String productId) throws Exception {
        JSONArray reviews = new JSONArray();
        for (JSONObject r : list(s.shop.getJSONArray("reviews")))
            if (r.getString("product").equals(productId)) reviews.put(copy(r, new JSONObject(), "name", "rating", "review_title", "review_description", "created_at"));
        return reviews;
    }
}
