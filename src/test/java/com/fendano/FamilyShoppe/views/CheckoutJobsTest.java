/*
 * Drives the app's checkout under Robolectric against a local shop server. It covers addresses,
 * the review quote with shipping, tax and coupons, the OTP for cash on delivery, the card gateway
 * page and store pickup. Before each test the customer's cart is written straight into the
 * server's record for user 501, then the app is launched and that user is signed in, so screens
 * and server agree on the customer. Tests click views found by id or shown text, then check both
 * what is shown and what the server stored. The helpers find only the first shown match of a text
 * and skip hidden subtrees.
 */
package com.fendano.FamilyShoppe.views;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fendano.FamilyShoppe.LocalShop;
import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.controllers.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import host.AppHost;
import shop.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {

    @Rule
    public LocalShop shop = new LocalShop();
    AppHost host;
    MainActivity main;

    /* The seeded customer has 2 Assam Tea ($5.20) and 1 Ground Coffee ($9.90) in the cart, is signed in at the home screen. */
    @Before
    public void startSignedInWithACart() throws Exception {
        // The cart goes to the server before launch so the app's first fetch already sees it.
        cart("101", 2, "102", 1);
        host = new AppHost().launch(shop.server.port());
        // Any fragment in the container is enough here; the wait only ensures the first screen is
        // in place.
        assertTrue(host.runUntil(a -> a instanceof MainActivity
                && ((MainActivity) a).getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_container) != null, 60000));
        main = (MainActivity) host.current();
        // The pause lets the first loads finish before the stored user is replaced.
        host.settle(1000);
        signIn("5550123");
    }

    /* Lets the last message go: the support library's snackbar queue outlives the test. */
    @After
    public void finishMessages() {
        // idleFor moves the main looper's clock 5 seconds ahead and runs the tasks that fall due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    // ---- addresses ----

    @Test
    public void chooseAnotherDeliveryAddressAndTheQuoteTakesItsTax() throws Exception {
        // Must run before openReview so the list of addresses behind "Change" already holds the
        // second one.
        secondAddress();
        openReview();

        tap(text("Change"));
        await("5 Park Lane");
        tap(row(R.id.fragment_change_address_listview, "5 Park Lane"));

        await("United States, New York, New York-10001");
        await("$26.3"); // 20.30 + tax 4% of 20.30 and of the 4.99 shipping + 4.99
    }

    @Test
    public void addAnAddressFromTheMenuWithTheStatesOfItsCountry() throws Exception {
        newAddressIn("United States");
        // The state picker layout is shown only for a country that has states.
        awaitTrue(() -> main.findViewById(R.id.fragment_add_address_temp_input_layout_state).isShown());
        tap(main.findViewById(R.id.fragment_add_address_temp_edittext_state));
        assertNotNull(dialogText("California"));
        tap(dialogText("Texas"));
        type(R.id.fragment_add_address_temp_edittext_mobile, "5550123456");
        type(R.id.fragment_add_address_temp_edittext_address_line_one, "9 Elm Street");
        type(R.id.fragment_add_address_temp_edittext_city, "Austin");
        type(R.id.fragment_add_address_temp_edittext_zipcode, "73301");
        tap(main.findViewById(R.id.fragment_add_address_temp_textview_save));

        await("2 Saved Addresses");
        await("9 Elm Street");
        // The new address is second in the server's list, after the seeded default.
        JSONObject added = jane().getJSONArray("addresses").getJSONObject(1);
        // The new address takes the signed-in user's names and the state chosen in the picker with
        // its region id. Its is_default is "0", so the seeded address stays the default.
        assertEquals("Jane Doe Texas 57 0", added.getString("app_user_firstname") + " " + added.getString("app_user_lastname") + " "
                + added.getString("app_user_state_name") + " " + added.getString("region_id") + " " + added.getString("is_default"));
    }

    @Test
    public void aCountryWithoutStatesTakesTheStateAsText() throws Exception {
        newAddressIn("United Kingdom");

        // For a country without states, the editable state field shows and the picker layout stays
        // hidden.
        awaitTrue(() -> main.findViewById(R.id.fragment_add_address_temp_input_layout_state_editable).isShown());
        assertFalse(main.findViewById(R.id.fragment_add_address_temp_input_layout_state).isShown());
    }

    @Test
    public void editAnAddress() throws Exception {
        openMyAddresses();
        // The edit icon is found inside that address's own row.
        tap(row(R.id.fragment_change_address_listview, "12 Oak Avenue").findViewById(R.id.row_change_address_imageview_edit));
        await("Save Address");
        type(R.id.fragment_add_address_temp_edittext_mobile, "5550123456");
        type(R.id.fragment_add_address_temp_edittext_address_line_one, "14 Oak Avenue");
        tap(main.findViewById(R.id.fragment_add_address_temp_textview_save));

        assertNotNull(row(R.id.fragment_change_address_listview, "14 Oak Avenue"));
        // The server's first address holds the new line and is still the default.
        assertEquals("14 Oak Avenue 1", jane().getJSONArray("addresses").getJSONObject(0).getString("app_user_address1")
                + " " + jane().getJSONArray("addresses").getJSONObject(0).getString("is_default"));
    }

    @Test
    public void deleteAnAddress() throws Exception {
        secondAddress();
        openMyAddresses();
        tap(row(R.id.fragment_change_address_listview, "5 Park Lane").findViewById(R.id.row_change_address_imageview_delete));
        // Deleting asks for confirmation in a dialog first.
        assertTrue(shows("Remove this address?"));
        tap(dialogText("Yes"));

        await("Address deleted");
        // shows does not wait, so this checks the list right after the message appears.
        assertFalse(shows("5 Park Lane"));
        assertEquals(1, jane().getJSONArray("addresses").length());
    }

    @Test
    public void theDefaultAddressCanNotBeDeleted() throws Exception {
        openMyAddresses();
        tap(row(R.id.fragment_change_address_listview, "12 Oak Avenue").findViewById(R.id.row_change_address_imageview_delete));

        // The default address is refused without a confirmation dialog, and the server keeps it.
        await("You cannot delete the default address");
        assertEquals(1, jane().getJSONArray("addresses").length());
    }

    // ---- review ----

    @Test
    public void reviewShowsShippingTaxAndTotalsOfTheQuote() throws Exception {
        openReview();

        // Subtotal 2 × 5.20 + 9.90 = 20.30. Tax is 1.47 on the goods plus 0.36 on the 4.99
        // shipping, which is 1.83. The total is 20.30 + 1.83 + 4.99 = 27.12, and "2 items" counts
        // cart lines, not units.
        assertTrue(shows("Standard delivery") && shows("Express delivery") && shows("Total (2 items)") && shows("$27.12"));
        // The totals row is the adapter's last item.
        List<String> totals = lastRow(R.id.fragment_review_listview);
        assertTrue(totals.toString(), totals.containsAll(Arrays.asList("$20.3", "$0", "$1.83", "$4.99")));
    }

    @Test
    public void switchingTheShippingMethodKeepsTheQuotesTaxUnderEachMethod() throws Exception {
        openReview();

        text("Express delivery").performClick(); // a radio button: checked by the tap, no click listener
        await("$32.48"); // 20.30 + tax 7.25% of 20.30 (1.47) and of the 9.99 shipping + 9.99
        // Each part's tax is rounded on its own: 1.47 plus 0.72 on the 9.99 shipping gives 2.19.
        assertTrue(lastRow(R.id.fragment_review_listview).containsAll(Arrays.asList("$2.19", "$9.99")));
        text("Standard delivery").performClick();
        await("$27.12");
        assertTrue(lastRow(R.id.fragment_review_listview).containsAll(Arrays.asList("$1.83", "$4.99")));
    }

    @Test
    public void thePaymentTakesTheTotalOfTheChosenShippingMethod() throws Exception {
        openReview();
        text("Express delivery").performClick();
        await("$32.48");
        tap(text("Proceed to Pay"));
        await("Place Order");
        assertTrue(shows("$34.48")); // with the $2 for cash on delivery
    }

    @Test
    public void aCouponWithAHiddenCodeIsAppliedThroughIt() throws Exception {
        openReview();

        // Typed in lower case; the message shows the code upper-cased.
        type(R.id.fragment_review_edittext_promocode, "family15");
        tap(main.findViewById(R.id.fragment_review_textview_apply));
        await("Coupon FAMILY15 applied");
    }

    @Test
    public void aPickupOnlyItemRefusesDeliveryWithTheShopsMessage() throws Exception {
        // Replaces the seeded cart but keeps product 101, so openCart's wait for "Assam Tea 250g"
        // still holds.
        cart("101", 2, "202", 1);
        openCart();

        tap(main.findViewById(R.id.fragment_cart_textview_delivery));
        await("Your cart has items that can only be picked up at a store");
        // The pickup choice stays on offer after delivery is refused.
        assertNotNull(text("Pickup"));
    }

    @Test
    public void applyAndRemoveACoupon() throws Exception {
        openReview();

        type(R.id.fragment_review_edittext_promocode, "welcome10");
        tap(main.findViewById(R.id.fragment_review_textview_apply));
        await("Coupon WELCOME10 applied");
        await("$24.94"); // 20.30 - 2.03 + tax 7.25% of 18.27 and of the 4.99 shipping + 4.99
        // The discount, 2.03, is a tenth of 20.30. Tax is 1.32 on 18.27 plus 0.36 on shipping, so
        // the total is 18.27 + 1.68 + 4.99 = 24.94.
        assertTrue(lastRow(R.id.fragment_review_listview).contains("-$2.03"));

        tap(main.findViewById(R.id.fragment_review_imageview_delete_code));
        await("$27.12");
    }

    @Test
    public void anInvalidCouponShowsItsMessage() throws Exception {
        openReview();

        type(R.id.fragment_review_edittext_promocode, "bogus");
        tap(main.findViewById(R.id.fragment_review_textview_apply));
        await("The coupon code \"BOGUS\" is not valid");
        host.settle(300); // the user reads it before trying another code
        type(R.id.fragment_review_edittext_promocode, "save5");
        tap(main.findViewById(R.id.fragment_review_textview_apply));
        // "save5" is refused because the 20.30 subtotal is below the coupon's $30, and the quote
        // stays unchanged.
        await("The order subtotal for this coupon should be $30");
        assertTrue(shows("$27.12"));
    }

    // ---- payment ----

    @Test
    public void deliverAndPayCashWithTheOtp() throws Exception {
        openPayment();
        // Cash on delivery adds $2, so the page shows 27.12 + 2 = 29.12.
        assertTrue(shows("Cash on delivery (+ $2)") && shows("Card payment (+ $0)") && shows("$29.12"));

        tap(main.findViewById(R.id.fragment_payment_final_textview_place_order));
        Dialog otp = otpDialog();
        assertTrue(shows("Resend OTP"));
        ((EditText) otp.findViewById(R.id.popup_order_password_edittext_otp)).setText(jane().getString("otp"));
        // The dialog's view with id popup_order_password_textview_cancel_order is the one that
        // submits the code in this test.
        tap(otp.findViewById(R.id.popup_order_password_textview_cancel_order));

        await("Your order number is 100000004");
        // The server already holds 3 orders for the customer, so the new one sits at index 3.
        JSONObject order = jane().getJSONArray("orders").getJSONObject(3);
        assertEquals("Pending Cash on delivery 29.12", order.getString("status") + " " + order.getString("payment_method") + " "
                + order.getJSONObject("totals").getDouble("grand_total"));
        // A placed order empties the cart on the server.
        assertEquals(0, jane().getJSONArray("cart").length());
        tap(text("Continue Shopping"));
        awaitTrue(() -> main.getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_container) instanceof FragmentHomeNewTheme);
        // Continue Shopping returns to the home with an empty back stack.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void aWrongOtpIsRefused() throws Exception {
        openPayment();
        tap(main.findViewById(R.id.fragment_payment_final_textview_place_order));
        Dialog otp = otpDialog();
        ((EditText) otp.findViewById(R.id.popup_order_password_edittext_otp)).setText(jane().getString("otp").equals("1111") ? "2222" : "1111");
        tap(otp.findViewById(R.id.popup_order_password_textview_cancel_order));

        assertTrue(otp.isShowing());
        assertEquals("Please enter the correct OTP", ((TextView) otp.findViewById(R.id.popup_order_password_textview_alert)).getText().toString());
        // The dialog stays open with its alert, and no order is added.
        assertEquals(3, jane().getJSONArray("orders").length());
    }

    @Test
    public void withoutAMobileNumberCashOnDeliveryOpensTheProfile() throws Exception {
        // Signs in again as the same customer, now with an empty mobile number.
        signIn("");
        openPayment();
        tap(main.findViewById(R.id.fragment_payment_final_textview_place_order));

        await("Please fill in all your details");
        // The profile screen is found by the tag that equals its class name.
        awaitTrue(() -> main.getSupportFragmentManager().findFragmentByTag(FragmentUpdateProfile.class.getName()) != null);
    }

    @Test
    public void aBlockedCustomerIsSignedOut() throws Exception {
        openPayment();
        // The customer is blocked on the server after the payment page has loaded, so only the
        // place-order call meets it.
        jane().put("is_active", "0");
        tap(main.findViewById(R.id.fragment_payment_final_textview_place_order));

        tap(dialogText("OK"));
        // After OK, the stored user's is_active reads "2" and the app returns home.
        awaitTrue(() -> "2".equals(new PostParseGet(main).getUserDataObj(main).getData().getUser().getIs_active()));
        awaitTrue(() -> main.getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_container) instanceof FragmentHomeNewTheme);
    }

    @Test
    public void aCartChangedAfterTheReviewReturnsToTheCart() throws Exception {
        openPayment();
        // Cutting the server cart down to the 2 teas after the review makes the cart differ from
        // the quote.
        cart("101", 2);
        choosePayment("Card payment");
        tap(main.findViewById(R.id.fragment_payment_final_textview_place_order));

        await("Your cart has changed, please review it again");
        awaitTrue(() -> main.getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_container) instanceof FragmentCart);
    }

    @Test
    public void pickUpAtTheNearestStoreAndPayOnTheWeb() throws Exception {
        // The device location must be set before the cart opens so the store list can show
        // distances.
        host.locate(33.95, -117.40);
        openCart();
        tap(main.findViewById(R.id.fragment_cart_textview_pickup));
        await("4.1 km");
        ListView stores = (ListView) main.findViewById(R.id.fragment_store_address_listview);
        assertEquals(2, stores.getAdapter().getCount());
        tap(row(R.id.fragment_store_address_listview, "FamilyShoppe Riverside"));
        await("Store pickup");
        await("$21.77"); // no shipping, tax 7.25% of 20.30
        tap(text("Proceed to Pay"));
        await("Place Order");
        choosePayment("Card payment");
        tap(main.findViewById(R.id.fragment_payment_final_textview_place_order));
        WebView gateway = gateway();
        // The link text carries the pickup total, which shows that the gateway page got 21.77.
        host.tapLink(gateway, "Pay $21.77");

        await("Your order number is 100000004");
        JSONObject order = jane().getJSONArray("orders").getJSONObject(3);
        // A paid pickup order is stored as Processing with the chosen store's name.
        assertEquals("Processing pickup FamilyShoppe Riverside", order.getString("status") + " " + order.getString("delivery_type") + " " + order.getString("store_name"));
        assertEquals(0, jane().getJSONArray("cart").length());
    }

    @Test
    public void abortingTheWebPaymentCancelsTheOrder() throws Exception {
        openPayment();
        choosePayment("Card payment");
        tap(main.findViewById(R.id.fragment_payment_final_textview_place_order));
        gateway();
        main.onBackPressed();

        await("Transaction aborted");
        assertTrue(shows("Transaction cancelled") && shows("Your order number is 100000004"));
        // The order was created before the abort and is then cancelled, which is why its number
        // still shows.
        awaitTrue(() -> jane().getJSONArray("orders").getJSONObject(3).getString("status").equals("Cancelled"));
        // The cart keeps its 2 lines for another try.
        assertEquals(2, jane().getJSONArray("cart").length());
    }

    @Test
    public void aDeclinedPaymentShowsTheFailure() throws Exception {
        cart("101", 10, "102", 5, "201:20128", 3); // $169 with free shipping, over the $150 the card gateway allows
        openPayment();
        choosePayment("Card payment");
        tap(main.findViewById(R.id.fragment_payment_final_textview_place_order));
        host.tapLink(gateway(), "Pay");

        await("Transaction has been declined");
        // A declined order is cancelled, its number is not shown, and the 3 cart lines stay.
        assertTrue(shows("Transaction cancelled") && !shows("Your order number is 100000004"));
        assertEquals("Cancelled", jane().getJSONArray("orders").getJSONObject(3).getString("status"));
        assertEquals(3, jane().getJSONArray("cart").length());
    }

    // ---- the user's steps ----

    void signIn(String mobile) throws Exception {
        // The user id 501 is the key jane() reads on the server, so app calls and the server
        // record refer to the same customer. The JSON follows the data → user shape that
        // getUserDataObj reads back.
        new PostParseGet(main).setUserDataObj(main, new JSONObject().put("data", new JSONObject().put("status", "1")
                .put("user", new JSONObject().put("qes_app_user_id", "501").put("app_user_firstname", "Jane").put("app_user_lastname", "Doe")
                        .put("app_user_email", "jane@shop.example").put("app_user_mobileno", mobile).put("phone_code", "1")
                        .put("is_active", "1").put("group_id", "1"))));
        // setGuestData runs after the user is stored, then a pause follows before any screen is
        // used.
        main.setGuestData();
        host.settle(300);
    }

    void openMyAddresses() {
        tap(main.findViewById(R.id.activity_main_imageview_menu));
        tap(main.findViewById(R.id.fragment_menu_linear_my_address));
        // Seeing the seeded default address shows the list has loaded.
        await("12 Oak Avenue");
    }

    /* Opens a new address from My Addresses and picks its country. */
    void newAddressIn(String country) {
        openMyAddresses();
        tap(text("Add Address"));
        await("Save Address");
        tap(main.findViewById(R.id.fragment_add_address_temp_textview_country));
        tap(dialogText(country));
    }

    void openCart() {
        tap(main.findViewById(R.id.activity_main_relative_cart));
        // Every cart the tests write holds product 101, so this wait on its name holds in each
        // test.
        await("Assam Tea 250g");
    }

    void openReview() {
        openCart();
        tap(main.findViewById(R.id.fragment_cart_textview_delivery));
        await("Standard delivery");
        // The grand total fills in after the quote arrives, later than the shipping options, so
        // both are awaited.
        awaitTrue(() -> ((TextView) main.findViewById(R.id.fragment_review_textview_grand_total)).getText().length() > 0);
    }

    void openPayment() {
        openReview();
        tap(text("Proceed to Pay"));
        await("Place Order");
    }

    void choosePayment(String label) {
        RadioGroup group = (RadioGroup) main.findViewById(R.id.fragment_payment_final_radiogroup);
        for (int i = 0; i < group.getChildCount(); i++)
            if (((RadioButton) group.getChildAt(i)).getText().toString().startsWith(label)) ((RadioButton) group.getChildAt(i)).setChecked(true);
    }

    /* The payment page, loaded. */
    WebView gateway() {
        // The gateway fragment is found by its tag. The web view is handed to the host, and the
        // page counts as loaded once its progress bar hides.
        awaitTrue(() -> main.getSupportFragmentManager().findFragmentByTag(Tags.TAG_FRAGMENT_PAYMENTWEBVIEW) != null);
        WebView web = (WebView) main.findViewById(R.id.fragment_payment_webview_webview);
        host.browse(web);
        awaitTrue(() -> !main.findViewById(R.id.fragment_payment_webview_webview_progressbar).isShown());
        return web;
    }

    Dialog otpDialog() {
        // The OTP dialog is recognised by its code field, since other dialogs may have been shown
        // before it.
        awaitTrue(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.popup_order_password_edittext_otp) != null);
        return ShadowDialog.getLatestDialog();
    }

    void tap(View view) {
        assertNotNull(view);
        // performClick returns true only when a click listener ran, so tapping a view without one
        // fails here instead of passing silently.
        assertTrue(view.performClick());
    }

    void type(int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    void await(String text) {
        // On timeout, the message lists every shown text, so the failure says what the screen held
        // instead.
        assertTrue("not shown: " + text + " in " + AppHost.visibleTexts(main), host.runUntil(a -> shows(text), 20000));
    }

    interface Check {
        /**
         * Lets checks call the JSON getters, which declare checked exceptions.
         */
        boolean holds() throws Exception;
    }

    void awaitTrue(Check check) {
        assertTrue(host.runUntil(a -> {
            try {
                return check.holds();
            } catch (Exception e) {
                // Any exception, such as a missing key or a view not there yet, counts as not yet
                // true, so the wait goes on until its 20 seconds run out.
                return false;
            }
        }, 20000));
    }

    boolean shows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks once without waiting; a text in the latest dialog counts only while that dialog
        // is showing.
        return AppHost.visibleTexts(main).contains(text) || dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    View text(String text) {
        return find(main.getWindow().getDecorView(), text);
    }

    View dialogText(String text) {
        awaitTrue(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // When the text itself takes no clicks, its parent is returned, one level up only.
        return view.isClickable() || view.hasOnClickListeners() ? view : (View) view.getParent();
    }

    /* The shown list row that holds this text. */
    View row(int listId, String text) {
        awaitTrue(() -> find(main.findViewById(listId), text) != null);
        View view = find(main.findViewById(listId), text);
        while (view.getParent() != main.findViewById(listId)) view = (View) view.getParent();
        return view;
    }

    /* The texts of the last row of a list (the totals row of the review). */
    List<String> lastRow(int listId) {
        ListView list = (ListView) main.findViewById(listId);
        List<String> texts = new ArrayList<>();
        // Builds a new view for the last position with no recycled view, so it reflects the
        // adapter's data at call time rather than what is drawn.
        collect(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list), texts);
        return texts;
    }

    static void collect(View view, List<String> texts) {
        // The view built by lastRow is not attached to a window, so its own visibility flag is
        // checked instead of isShown. A gone or invisible view is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }

    static View find(View view, String text) {
        // A hidden view ends the search of its whole subtree.
        if (view == null || !view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    // ---- the shop's side ----

    /* Puts lines (product id or "id:child id", quantity, …) into the customer's cart on the shop. */
    void cart(Object... lines) throws Exception {
        JSONArray cart = new JSONArray();
        // Arguments come in pairs of product and quantity, and itemid numbers the lines from 1. A
        // product written "id:child id" is split at the colon, with child_id empty when there is
        // none. ("101", 2, "102", 1) gives itemid "1" for 101 with qty 2 and itemid "2" for 102
        // with qty 1.
        for (int i = 0; i < lines.length; i += 2) {
            String[] product = ((String) lines[i]).split(":");
            cart.put(new JSONObject().put("itemid", String.valueOf(i / 2 + 1)).put("productid", product[0]).put("qty", lines[i + 1])
                    .put("child_id", product.length > 1 ? product[1] : "").put("attribute_string", ""));
        }
        // The new array replaces the whole cart on the server.
        jane().put("cart", cart);
    }

    void secondAddress() throws Exception {
        // The first address is copied through its JSON text, so the changes below touch only the
        // copy. The copy gets id 2, a New York address and is_default "0".
        jane().getJSONArray("addresses").put(new JSONObject(jane().getJSONArray("addresses").getJSONObject(0).toString())
                .put("address_id", "2").put("app_user_address1", "5 Park Lane").put("city_name", "New York").put("app_user_city_id", "New York")
                .put("app_user_state_name", "New York").put("app_user_state_id", "43").put("region_id", "43").put("app_user_zip_id", "10001")
                .put("is_default", "0"));
    }

    @SuppressWarnings("unchecked")
    JSONObject jane() throws Exception {
        // ShopServer keeps its users in a private field, so reflection reaches it; the map is
        // keyed by user id.
        Field users = ShopServer.class.getDeclaredField("users");
        users.setAccessible(true);
        // The returned object is the server's own record, so puts made on it change what the
        // server answers next.
        return ((Map<String, JSONObject>) users.get(shop.server)).get("501");
    }
}
