/*
 * Exercises the cart and wishlist against a local shop server under Robolectric: adding from the
 * detail page, home rows and listing rows, product options, quantity limits, removal, moving items
 * to the wishlist, member-only prices and server refusals. Each test launches the app through
 * AppHost and waits for the home section text before acting. Helpers find views by their visible
 * text, climb to a clickable ancestor and tap it on the paused main looper; a hidden badge reads
 * as empty. Some setup calls the cart and wishlist services directly with the stored login's email
 * and id, and the UI then has to show the result.
 */
package com.fendano.FamilyShoppe.views;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendano.FamilyShoppe.LocalShop;
import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.webservice.AddCartServiceNew;
import com.fendano.FamilyShoppe.comman.services.webservice.AddWishlistService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.ProductVO;
import com.fendano.FamilyShoppe.vos.StoreProduct;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    @Rule
    public LocalShop shop = new LocalShop();
    AppHost host;
    MainActivity main;

    void start() {
        host = new AppHost().launch(shop.server.port());
        // Ready once the "Pantry picks" section text is visible, so the product rows can be
        // tapped.
        assertTrue(host.runUntil(a -> a instanceof MainActivity && AppHost.visibleTexts(a).contains("Pantry picks"), 60000));
        main = (MainActivity) host.current();
        host.settle(500);
    }

    @Test
    public void addToCartFromTheDetailPage() {
        start();
        FragmentProductDetails details = details("FS-TEA-250");
        tap(details.mLinearLayoutAddToCart);
        await("Assam Tea 250g added to your cart");
        // The badge shows the count of cart lines, so one add gives "1".
        assertEquals("1", badge(R.id.activity_main_textview_cart_badge));
        tap(text("Go to Cart"));
        await("Total (1 items)");
        // Two back presses leave the cart and the detail page; the reopened detail page must offer
        // Go to Cart, since the product is now in the cart.
        main.onBackPressed();
        main.onBackPressed();
        await("Pantry picks");
        details("FS-TEA-250");
        await("Go to Cart");
    }

    @Test
    public void configurableProductNeedsItsOptionsChosen() {
        start();
        FragmentProductDetails details = details("FS-PAN-28");
        tap(details.mLinearLayoutAddToCart);
        // Without a chosen option the add is refused and the cart badge stays hidden.
        await("Please select a product option");
        assertEquals("", badge(R.id.activity_main_textview_cart_badge));
        // Picking the option by its label lets the same button add the product.
        tap(text("24 cm"));
        tap(details.mLinearLayoutAddToCart);
        await("Non-stick Frying Pan added to your cart");
        openCart();
        await("Total (1 items)");
        // The option shows inside a longer cart text, so it is matched in part; the price must
        // match exactly.
        assertTrue(shows("24 cm", true) && shows("$21"));
    }

    @Test
    public void blockedAccountIsLoggedOutWhenAddingToCart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_App_VERSION, 0).edit()
                .putString("VERSION_ID", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName).commit();
        // Stores a login for user 502 with is_active "1" next to the installed version, so the app
        // starts signed in as that account.
        app.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_MYID, 0).edit().putString(Tags.INTENT_TAG_MYID_OBJECT, new JSONObject()
                .put("data", new JSONObject().put("user", new JSONObject().put("qes_app_user_id", "502").put("app_user_firstname", "Tom")
                        .put("app_user_email", "tom@shop.example").put("is_active", "1").put("group_id", "1"))).toString()).commit();
        start();
        tap(details("FS-TEA-250").mLinearLayoutAddToCart);
        // dialog returns null until a showing dialog holds the text, so it can be polled.
        assertTrue(host.runUntil(a -> dialog("Your account has been blocked, please contact the shop.") != null, 20000));
        tap(dialog("OK"));
        // After OK the stored user becomes a guest and the cart stays empty.
        assertTrue(host.runUntil(a -> "2".equals(user().getData().getUser().getIs_active()), 20000));
        assertEquals("", badge(R.id.activity_main_textview_cart_badge));
    }

    @Test
    public void addToCartFromAListingRow() {
        start();
        // View All opens the listing marked by the "3 Products" heading.
        tap(text("View All"));
        await("3 Products");
        tap(row("Item #FS-COF-500", R.id.row_catlog_imageview_cart));
        await("Ground Coffee 500g added to your cart");
        assertEquals("1", badge(R.id.activity_main_textview_cart_badge));
        // A second tap on an item already in the cart opens the cart, found by its class-name tag,
        // instead of adding again.
        tap(row("Item #FS-COF-500", R.id.row_catlog_imageview_cart));
        assertTrue(opened(FragmentCart.class.getName(), FragmentCart.class));
    }

    @Test
    public void addToCartFromAHomeRow() {
        start();
        tap(homeAddButton("FS-TEA-250"));
        await("Assam Tea 250g added to your cart");
        assertEquals("1", badge(R.id.activity_main_textview_cart_badge));
        tap(homeAddButton("FS-TEA-250"));
        assertTrue(opened(FragmentCart.class.getName(), FragmentCart.class));
    }

    @Test
    public void viewCartWithTotalsAndGoOnToCheckout() {
        start();
        // Adds both products from home, waiting for the badge to reach 1 and then 2.
        addFromHome("FS-TEA-250", "FS-COF-500");
        openCart();
        await("Total (2 items)");
        // $15.1 is the sum of both lines: 5.2 for the tea (half of $10.4 for two) plus 9.9 for the
        // coffee (a fifth of $49.5 for five).
        assertTrue(shows("Assam Tea 250g") && shows("Ground Coffee 500g") && shows("$15.1"));

        // Delivery opens the review screen and Pickup opens the store list; back returns from the
        // review screen to the cart.
        tap(text("Delivery"));
        assertTrue(opened(Tags.TAG_FRAGMENT_REVIEW, FragmentProductReview.class));
        main.onBackPressed();
        await("Pickup");
        tap(text("Pickup"));
        assertTrue(opened(FragmentStoreAddress.class.getName(), FragmentStoreAddress.class));
        await("FamilyShoppe Central"); // the stores are listed without a location
    }

    @Test
    public void addingTheSameProductAgainRaisesItsQuantity() {
        start();
        // The add button's tag holds the product, which is reused to add the same item again
        // through the service.
        StoreProduct tea = (StoreProduct) homeAddButton("FS-TEA-250").getTag();
        addFromHome("FS-TEA-250");
        ArrayList<StoreProduct> items = new ArrayList<>();
        items.add(tea);
        GetLoginData login = user();
        // The second add must raise the quantity of the existing line instead of adding a line:
        // still one item, quantity 2, $10.4.
        assertEquals("1", new AddCartServiceNew().addCart(main, items, login.getData().getUser().getApp_user_email(),
                login.getData().getUser().getQes_app_user_id(), Tags.SUPPLIER_ID).getStatus());
        openCart();
        await("Total (1 items)");
        assertEquals("2", qty());
        assertTrue(shows("$10.4"));
    }

    @Test
    public void updateQuantityWithinItsLimits() {
        start();
        addFromHome("FS-COF-500");
        openCart();
        await("Total (1 items)");
        // A minus at quantity 1 is refused with the minimum message; four plus taps reach 5, and a
        // fifth is refused at the maximum.
        tap(text("-"));
        await("Minimum order quantity: 1");
        for (int i = 0; i < 4; i++) tap(text("+"));
        assertEquals("5", qty());
        assertTrue(shows("$49.5"));
        tap(text("+"));
        await("Maximum order quantity: 5");

        // Leaving and reopening the cart must show the same quantity and total, not just what the
        // row displayed before.
        main.onBackPressed();
        openCart();
        await("Total (1 items)");
        assertEquals("5", qty());
        assertTrue(shows("$49.5"));
    }

    @Test
    public void removingTheLastItemShowsTheEmptyCart() {
        start();
        addFromHome("FS-TEA-250");
        openCart();
        await("Total (1 items)");
        // There is only one cart row, so the first delete icon found by id belongs to that item.
        tap(main.findViewById(R.id.fragment_cart_row_imageview_delete));
        tap(dialog("Remove"));
        await("Assam Tea 250g removed from your cart");
        assertTrue(shows("Your cart is empty") && shows("Continue Shopping"));
        assertEquals("", badge(R.id.activity_main_textview_cart_badge));
    }

    @Test
    public void moveCartItemToWishlist() {
        start();
        addFromHome("FS-TEA-250");
        openCart();
        await("Total (1 items)");
        tap(main.findViewById(R.id.fragment_cart_row_imageview_delete));
        // Moving the item empties the cart; the wishlist screen then lists the product and its
        // badge reads 1.
        tap(dialog("Move to Wishlist"));
        await("Assam Tea 250g added to your wishlist");
        assertTrue(shows("Your cart is empty"));

        tap(main.findViewById(R.id.activity_main_relative_wishlist));
        await("Assam Tea 250g");
        assertEquals("1", badge(R.id.activity_main_textview_wishlist_badge));
    }

    @Test
    public void wishlistAddAndRemoveOnTheDetailPage() {
        start();
        FragmentProductDetails details = details("FS-TEA-250");
        tap(details.mLinearLayoutWishlist);
        await("Assam Tea 250g added to your wishlist");
        assertEquals("1", badge(R.id.activity_main_textview_wishlist_badge));
        // The same control toggles: a second tap removes the product and hides the badge.
        tap(details.mLinearLayoutWishlist);
        await("Assam Tea 250g removed from your wishlist");
        assertEquals("", badge(R.id.activity_main_textview_wishlist_badge));
    }

    @Test
    public void wishlistAddAndRemoveOnAListingRow() {
        start();
        tap(text("View All"));
        await("3 Products");
        tap(row("Item #FS-COF-500", R.id.row_catlog_imageview_favorite));
        // The listing row shows its own generic wishlist messages, not the product-named ones from
        // the detail page.
        await("Product added to Wishlist");
        tap(main.findViewById(R.id.activity_main_relative_wishlist));
        await("Ground Coffee 500g");
        assertEquals("1", badge(R.id.activity_main_textview_wishlist_badge));

        main.onBackPressed();
        await("3 Products");
        tap(row("Item #FS-COF-500", R.id.row_catlog_imageview_favorite));
        await("Product removed from Wishlist");
        assertTrue(host.runUntil(a -> badge(R.id.activity_main_textview_wishlist_badge).isEmpty(), 20000));
    }

    @Test
    public void wishlistScreenRemoveAndContinueShopping() {
        start();
        // Both entries are added through the service from hand-built products, so the wishlist
        // screen is reached without tapping any product.
        wish("102", "FS-COF-500", "Ground Coffee 500g");
        wish("202", "FS-SPR-01", "Glass Cleaner Spray");
        tap(main.findViewById(R.id.activity_main_relative_wishlist));
        await("Glass Cleaner Spray");
        assertTrue(shows("Ground Coffee 500g") && shows("Item #FS-COF-500"));
        assertEquals("2", badge(R.id.activity_main_textview_wishlist_badge));

        // Deletes the top row twice; after the first delete the badge reads "1", and after the
        // second it is hidden and reads "".
        for (int left = 1; left >= 0; left--) {
            tap(main.findViewById(R.id.row_order_list_imageview_delete));
            tap(dialog("Yes"));
            String count = left == 0 ? "" : "1";
            assertTrue(host.runUntil(a -> badge(R.id.activity_main_textview_wishlist_badge).equals(count), 20000));
        }
        assertTrue(shows("No products in your wishlist"));
        tap(text("Continue Shopping"));
        await("Pantry picks");
    }

    @Test
    public void guestMustLogInFirstWhenPricesAreForMembers() {
        // Set before launch, so home rows show no add buttons and the detail page offers View
        // Price instead of Add to Cart.
        shop.server.setSetting("wishlist_price", "3");
        start();
        assertTrue(views(main.getWindow().getDecorView(), v -> v.getId() == R.id.row_product_textview_add_cart && v.isShown()).isEmpty());
        details("FS-TEA-250");
        assertFalse(shows("Add to Cart"));
        tap(text("View Price"));
        assertTrue(opened(FragmentLoginScreen.class.getName(), FragmentLoginScreen.class));
    }

    @Test
    public void serverRefusalShowsItsMessage() {
        start();
        // The shop refuses this product; its message is shown and the cart badge stays hidden.
        tap(homeAddButton("FS-CHP-150"));
        await("Sea Salt Crisps is out of stock");
        assertEquals("", badge(R.id.activity_main_textview_cart_badge));
    }

    /**
     * Opens a product by its "Item #" label and waits until some text contains the SKU and the
     * Wishlist control shows, then returns the detail fragment by its tag.
     */
    FragmentProductDetails details(String sku) {
        tap(text("Item #" + sku));
        assertTrue(host.runUntil(a -> shows(sku, true) && shows("Wishlist"), 20000));
        return (FragmentProductDetails) main.getSupportFragmentManager().findFragmentByTag(Tags.TAG_FRAGMENT_PRODUCT_DETAIL);
    }

    /**
     * Waits after each tap until the badge equals the running count, so each add finishes before
     * the next; two SKUs take the badge to 1 and then 2.
     */
    void addFromHome(String... skus) {
        for (int i = 0; i < skus.length; i++) {
            tap(homeAddButton(skus[i]));
            String count = String.valueOf(i + 1);
            assertTrue(host.runUntil(a -> badge(R.id.activity_main_textview_cart_badge).equals(count), 20000));
        }
    }

    /**
     * Builds a bare product with only id, SKU, name and supplier and adds it to the stored user's
     * wishlist; the service must answer status "1".
     */
    void wish(String id, String sku, String name) {
        ProductVO product = new ProductVO();
        product.setProduct_id(id);
        product.setSku(sku);
        product.setName(name);
        product.setSupplier_id(Tags.SUPPLIER_ID);
        ArrayList<ProductVO> products = new ArrayList<>();
        products.add(product);
        GetLoginData login = user();
        assertEquals("1", new AddWishlistService().addWishlist(main, products, login.getData().getUser().getApp_user_email(),
                login.getData().getUser().getQes_app_user_id(), Tags.SUPPLIER_ID).getStatus());
    }

    /**
     * Callers here read getData() without a check, so they need a stored login.
     */
    GetLoginData user() {
        return new PostParseGet(main).getUserDataObj(main);
    }

    void openCart() {
        tap(main.findViewById(R.id.activity_main_relative_cart));
    }

    /**
     * Checks the SKU text beside each visible home add button in the same parent, and returns the
     * first button whose SKU text ends with the code.
     */
    View homeAddButton(String sku) {
        for (View v : views(main.getWindow().getDecorView(), v -> v.getId() == R.id.row_product_textview_add_cart && v.isShown())) {
            TextView skuText = (TextView) ((View) v.getParent()).findViewById(R.id.row_product_textview_sku);
            if (skuText.getText().toString().endsWith(sku)) return v;
        }
        throw new AssertionError("no add button for " + sku);
    }

    /**
     * Climbs from the text's clickable ancestor toward the root and returns the first view with
     * that id found below an ancestor, so the button belongs to the same row as the text.
     */
    View row(String text, int id) {
        for (View v = text(text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
            if (v.findViewById(id) != null) return v.findViewById(id);
        throw new AssertionError("no row " + text);
    }

    /**
     * Stops at the root if no ancestor has a click listener; tap then fails on the unhandled
     * click.
     */
    View text(String text) {
        List<View> found = views(main.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text));
        assertFalse("no " + text + " in " + AppHost.visibleTexts(main), found.isEmpty());
        View view = found.get(0);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    /**
     * Searches every showing dialog, not just the latest, and returns null when none holds the
     * text.
     */
    View dialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing())
                for (View v : views(dialog.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text)))
                    return v;
        return null;
    }

    String qty() {
        return ((TextView) main.findViewById(R.id.fragment_cart_row_textview_qty)).getText().toString();
    }

    /**
     * Reads "" when the badge is hidden, whatever stale text it still holds.
     */
    String badge(int id) {
        TextView badge = (TextView) main.findViewById(id);
        return badge.isShown() ? badge.getText().toString() : "";
    }

    /**
     * Waits up to 5 s for a fragment with that tag to be of the class.
     */
    boolean opened(String tag, Class<?> screen) {
        return host.runUntil(a -> screen.isInstance(main.getSupportFragmentManager().findFragmentByTag(tag)), 5000);
    }

    void tap(View view) {
        // Runs messages due within the next 1.1 s of looper time before the click, requires a
        // listener to handle it, then runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    void await(String text) {
        assertTrue("no " + text + " in " + AppHost.visibleTexts(main), host.runUntil(a -> shows(text), 20000));
    }

    boolean shows(String text) {
        return shows(text, false);
    }

    /**
     * Matches whole visible texts, or any text that contains the value when part is set.
     */
    boolean shows(String text, boolean part) {
        for (String t : AppHost.visibleTexts(main)) if (part ? t.contains(text) : t.equals(text)) return true;
        return false;
    }

    static List<View> views(View root, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        // Depth-first and root first, so the first match is the earliest in tree order.
        if (match.test(root)) found.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), match));
        return found;
    }
}
