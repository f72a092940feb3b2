/*
 * Robolectric tests of the order and return screens, driven through the UI against the LocalShop
 * server. They cover the My Orders status tabs, order details, cancelling with a password or a
 * mailed OTP, reorder, tracking, the return form, the returns list, return details and return
 * messages. start() launches the app before each test; openMyOrders and openReturns sign in as the
 * seeded password account whenever the drawer still offers a login. The tap, type and shows
 * helpers act on what is on screen, including the latest dialog, and the tests depend on the
 * server's seeded order codes 100000001 to 100000003 and their statuses.
 */
package com.fendano.FamilyShoppe.views;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendano.FamilyShoppe.LocalShop;
import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderDetailsData;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchCancelOrderService;
import com.fendano.FamilyShoppe.controllers.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Uses Robolectric's native graphics mode for the views these tests lay out and query.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderJobsTest {

    @Rule
    public LocalShop shop = new LocalShop();
    /**
     * host and main are set by start() and shared by every helper.
     */
    AppHost host;
    MainActivity main;

    /* Starts the app to its home screen as a new guest. */
    @Before
    public void start() {
        host = new AppHost().launch(shop.server.port());
        assertTrue(host.runUntil(a -> a instanceof MainActivity
                && ((MainActivity) a).getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_container) != null, 60000));
        main = (MainActivity) host.current();
        // Lets startup work settle for 1 s before the tests begin tapping.
        host.settle(1000);
    }

    @Test
    public void myOrdersFromTheMenuListEveryOrderUnderStatusTabs() {
        openMyOrders();

        assertTrue(shows("All") && shows("Pending") && shows("Processing") && shows("Complete") && shows("Cancelled"));
        // The All tab lists the codes newest first.
        assertEquals("[100000003, 100000002, 100000001]", orderCodes(tab("All")).toString());
    }

    @Test
    public void aTabShowsOnlyTheOrdersOfItsStatus() {
        openMyOrders();

        assertEquals("[100000002]", orderCodes(tab("Complete")).toString());
        assertEquals("[100000003]", orderCodes(tab("Pending")).toString());
        assertEquals("[100000001]", orderCodes(tab("Cancelled")).toString());
        // An empty tab gives "[]", because orderCodes adds nothing while the list is not shown.
        assertEquals("[]", orderCodes(tab("Processing")).toString());
    }

    @Test
    public void orderDetailsShowTotalsStatusAndItems() {
        FragmentMyOrderDetails details = openOrder("100000002");

        assertTrue(shows("Complete") && shows("$50.7") && shows("$43.7") && shows("$2"));
        assertTrue(shows("Kids Cotton T-shirt #FS-KTS-R5") && shows("Colour: Red, Size: 5-6 years") && shows("$16"));
        // A completed order offers no cancel action.
        assertFalse(details.cancelTextView.isShown());
    }

    @Test
    public void cancelAPendingOrderWithTheAccountsPassword() {
        FragmentMyOrderDetails details = openOrder("100000003");

        tap(details.cancelTextView);
        Dialog dialog = dialogWith("Enter Password");
        assertTrue(shows("jane@shop.example"));
        // For an account with a password, the OTP field stays hidden.
        assertFalse(dialog.findViewById(R.id.popup_order_password_edittext_otp).isShown());
        type((EditText) dialog.findViewById(R.id.popup_order_password_edittext_password), "not-my-password");
        tap(dialog.getWindow().getDecorView(), "Cancel Order");
        // A wrong password is refused and leaves the status unchanged; the 1 s settle after it
        // comes before the dialog is opened again.
        assertTrue(host.runUntil(a -> shows("The password is incorrect"), 20000));
        assertEquals("Pending", details.statusTextView.getText().toString());

        host.settle(1000);
        tap(details.cancelTextView);
        dialog = dialogWith("Enter Password");
        type((EditText) dialog.findViewById(R.id.popup_order_password_edittext_password), "secret12");
        tap(dialog.getWindow().getDecorView(), "Cancel Order");

        assertTrue(host.runUntil(a -> shows("Your order #100000003 has been cancelled"), 20000));
        assertEquals("Cancelled", details.statusTextView.getText().toString());
        assertFalse(details.cancelTextView.isShown());
        // Calling the cancel service again for the same order gets status 0 and the shop's
        // already-cancelled message.
        GetOrderDetailsData again = new FetchCancelOrderService().cancelOrders(main, "100000003", "501", "jane@shop.example", "secret12");
        assertEquals("0 This order is already cancelled", again.getData().getStatus() + " " + again.getData().getMsg());
    }

    @Test
    public void anAccountWithoutPasswordCancelsWithTheMailedOtp() {
        // A null email makes login use the social account, which has no password, so cancelling
        // asks for an OTP sent by mail.
        login(null, null, "Sam");
        FragmentMyOrderDetails details = openOrder("100000020");

        tap(details.cancelTextView);
        Dialog dialog = dialogWith("OTP sent to sam.lee@social.example");
        // The code is the digits of the mail sent to that address.
        String otp = shop.server.mailTo("sam.lee@social.example").replaceAll("\\D", "");
        assertFalse(dialog.findViewById(R.id.popup_order_password_edittext_password).isShown());
        // Picks a code that surely differs from the real one: "4321" if the OTP is "1234",
        // otherwise "1234"; for example "5678" gives "1234".
        type((EditText) dialog.findViewById(R.id.popup_order_password_edittext_otp), otp.equals("1234") ? "4321" : "1234");
        tap(dialog.getWindow().getDecorView(), "Cancel Order");
        // This is checked right after the tap's 200 ms settle, without polling.
        assertEquals("Password does not match", ((TextView) dialog.findViewById(R.id.popup_order_password_textview_alert)).getText().toString());
        assertEquals("Pending", details.statusTextView.getText().toString());

        type((EditText) dialog.findViewById(R.id.popup_order_password_edittext_otp), otp);
        tap(dialog.getWindow().getDecorView(), "Cancel Order");

        assertTrue(host.runUntil(a -> shows("Your order #100000020 has been cancelled"), 20000));
        assertEquals("Cancelled", details.statusTextView.getText().toString());
    }

    @Test
    public void anOrderCancelledAtTheShopMeanwhileIsRefusedWithTheShopsMessage() {
        FragmentMyOrderDetails details = openOrder("100000003");
        // The order is cancelled behind the screen's back, so the screen still reads Pending when
        // the user tries to cancel it.
        new FetchCancelOrderService().cancelOrders(main, "100000003", "501", "jane@shop.example", "secret12");

        tap(details.cancelTextView);
        Dialog dialog = dialogWith("Enter Password");
        type((EditText) dialog.findViewById(R.id.popup_order_password_edittext_password), "secret12");
        tap(dialog.getWindow().getDecorView(), "Cancel Order");

        assertTrue(host.runUntil(a -> shows("This order is already cancelled"), 20000));
        // The refusal leaves the status shown on the screen as it was.
        assertEquals("Pending", details.statusTextView.getText().toString());
    }

    @Test
    public void reorderPutsTheOrderItemsInTheCart() {
        FragmentMyOrderDetails details = openOrder("100000001");

        tap(details.reorderTextView);
        tap(dialogWith("Yes").getWindow().getDecorView(), "Yes");

        assertTrue(host.runUntil(a -> shows("1 item(s) of order #100000001 added to your cart"), 20000));
        // The cart badge counts the one item that was re-added.
        assertTrue(host.runUntil(a -> "1".equals(((TextView) main.findViewById(R.id.activity_main_textview_cart_badge)).getText().toString()), 20000));
    }

    @Test
    public void trackShowsTheStepsAndTheDeliveryAddress() {
        FragmentMyOrderDetails details = openOrder("100000002");

        tap(details.trackTextView);

        assertTrue(host.runUntil(a -> shows("Delivered to") && shows("Jane Doe"), 10000));
        assertTrue(shows("#100000002") && shows("Pending") && shows("Processing") && shows("Shipped") && shows("Cash on delivery"));
        // The tracking steps layout holds four children.
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.fragment_track_order_linear_main)).getChildCount());
        assertTrue(host.runUntil(a -> ((ProgressBar) main.findViewById(R.id.fragment_track_order_progressbar)).getProgress() == 100, 10000));
        assertTrue(shows("12 Oak Avenue\nCalifornia, US\nSpringfield - 94016"));
    }

    @Test
    public void onlyReturnableItemsOfACompletedOrderOfferAReturn() {
        openOrder("100000002");

        ListView items = (ListView) main.findViewById(R.id.fragment_my_order_details_listview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Builds every row through the adapter with no recycled view, so rows outside the
            // visible area are checked as well.
            View row = items.getAdapter().getView(i, null, items);
            if (row.findViewById(R.id.row_my_order_details_textview_return).getVisibility() == View.VISIBLE)
                rows.add(((TextView) row.findViewById(R.id.row_my_order_details_textview_name)).getText().toString());
        }
        assertEquals("[Kids Cotton T-shirt #FS-KTS-R5]", rows.toString());
    }

    @Test
    public void addAReturnForAnItem() {
        openOrder("100000002");

        // The first visible "Return" belongs to the first returnable row.
        tap(main.findViewById(R.id.fragment_my_order_details_listview), "Return");
        assertTrue(host.runUntil(a -> shows("Damaged on arrival") && shows("Wrong item sent"), 10000));
        type((EditText) main.findViewById(R.id.fragment_return_form_edittext_reason), "Too small");
        tap(main.findViewById(R.id.fragment_return_form_textview_submit));

        assertTrue(host.runUntil(a -> shows("Your return request #1000 has been submitted"), 20000));
        // After submitting, the app goes back to the order details.
        assertTrue(host.runUntil(a -> main.getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_container) instanceof FragmentMyOrderDetails, 5000));
    }

    @Test
    public void aReturnWithoutAReasonIsRefused() {
        openOrder("100000002");

        tap(main.findViewById(R.id.fragment_my_order_details_listview), "Return");
        assertTrue(host.runUntil(a -> shows("Damaged on arrival"), 10000));
        tap(main.findViewById(R.id.fragment_return_form_textview_submit));

        assertTrue(host.runUntil(a -> shows("Please fill all mandatory fields"), 5000));
        // The refused form stays in the main container.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_container) instanceof FragmentAddReturnForm);
    }

    @Test
    public void returnsFromTheMenuListTheCustomersReturns() {
        openReturns();

        assertTrue(shows("Order #100000002 - 1") && shows("Status: Pending"));
    }

    @Test
    public void returnDetailsShowTheItemReasonAndImages() {
        FragmentReturnDetails details = openReturn();

        assertTrue(shows("#100000002 - 1") && shows("Pending") && shows("The coating came off after a week."));
        assertTrue(shows("Non-stick Frying Pan #FS-PAN-28") && shows("Damaged on arrival") && shows("$22.5"));
        assertEquals(1, details.imageList.size());
    }

    @Test
    public void cancelAReturn() {
        openReturn();

        tap(main.findViewById(R.id.fragment_return_detail_linear_cancel));
        tap(dialogWith("Yes").getWindow().getDecorView(), "Yes");

        assertTrue(host.runUntil(a -> shows("Your return request has been cancelled"), 20000));
        assertTrue(shows("Cancelled") && !shows("Cancel Return") && shows("Send Message"));
    }

    @Test
    public void returnMessagesListAndSend() {
        openReturn();

        tap(main.findViewById(R.id.fragment_return_detail_linear_sendmessage));
        assertTrue(host.runUntil(a -> shows("We have received your return request."), 20000));
        type((EditText) main.findViewById(R.id.fragment_returns_message_list_edittext_message), "When will I get my refund?");
        tap(main.findViewById(R.id.fragment_returns_message_list_textview_send));

        assertTrue(host.runUntil(a -> shows("Your message has been sent") && shows("When will I get my refund?") && shows("Jane Doe"), 20000));
    }

    // ---- the user's steps ----

    /* Logs in from the drawer with email and password, or (no email) with the social provider's account. */
    void login(String email, String password, String firstName) {
        tap(main.findViewById(R.id.activity_main_imageview_menu));
        tap(main.findViewById(R.id.fragment_menu_linear_login));
        // Waits until the login form is shown before filling it in.
        assertTrue(host.runUntil(a -> main.findViewById(R.id.fragment_login_textview_submit) != null
                && main.findViewById(R.id.fragment_login_textview_submit).isShown(), 20000));
        if (email == null) tap(main.findViewById(R.id.fragment_login_textview_social));
        else {
            type((EditText) main.findViewById(R.id.fragment_login_edittext_email), email);
            type((EditText) main.findViewById(R.id.fragment_login_edittext_password), password);
            tap(main.findViewById(R.id.fragment_login_textview_submit));
        }
        // Login counts as done only when the drawer title shows the first name and the login form
        // has left the view tree.
        assertTrue(host.runUntil(a -> firstName.equals(main.mTextViewTitleName.getText().toString())
                && main.findViewById(R.id.fragment_login_textview_submit) == null, 20000));
        host.settle(1000);
    }

    /**
     * The login row is visible only to a guest, so a signed-in user skips the login.
     */
    void signInAsJaneIfGuest() {
        if (main.findViewById(R.id.fragment_menu_linear_login).getVisibility() == View.VISIBLE) login("jane@shop.example", "secret12", "Jane");
    }

    void openMyOrders() {
        signInAsJaneIfGuest();
        tap(main.findViewById(R.id.activity_main_imageview_menu));
        tap(main.findViewById(R.id.fragment_menu_linear_my_orders));
        assertTrue(host.runUntil(a -> shows("Cancelled"), 20000));
    }

    /**
     * Scrolls the All list to the order's index so its row is created and shown before tapping its
     * "#code" text, then waits until the details have rows.
     */
    FragmentMyOrderDetails openOrder(String code) {
        openMyOrders();
        FragmentMyOrderList all = tab("All");
        all.listView.setSelection(orderCodes(all).indexOf(code));
        host.settle(200);
        tap(all.getView(), "#" + code);
        assertTrue(host.runUntil(a -> shows("#" + code) && details() != null && details().listView.getChildCount() > 0, 20000));
        return details();
    }

    FragmentReturnDetails openReturn() {
        openReturns();
        tap(main.findViewById(R.id.fragment_returns_list_listview), "Order #100000002 - 1");
        assertTrue(host.runUntil(a -> shows("#100000002 - 1"), 20000));
        // Null if the details fragment was not added under its class name.
        return (FragmentReturnDetails) main.getSupportFragmentManager().findFragmentByTag(FragmentReturnDetails.class.getName());
    }

    void openReturns() {
        signInAsJaneIfGuest();
        tap(main.findViewById(R.id.activity_main_imageview_menu));
        tap(main.findViewById(R.id.fragment_menu_linear_returns));
        assertTrue(host.runUntil(a -> shows("Order #100000002 - 1"), 20000));
    }

    FragmentMyOrderDetails details() {
        // Looked up by its class name as the tag, so it is null until that fragment has been
        // added.
        return (FragmentMyOrderDetails) main.getSupportFragmentManager().findFragmentByTag(FragmentMyOrderDetails.class.getName());
    }

    /* Taps the status tab and gives its order list. */
    FragmentMyOrderList tab(String status) {
        FragmentMyOrders orders = (FragmentMyOrders) main.getSupportFragmentManager().findFragmentByTag(FragmentMyOrders.class.getName());
        tap(orders.getView().findViewById(R.id.fragment_notifications_tab_strip), status);
        for (Fragment f : orders.getChildFragmentManager().getFragments())
            if (f instanceof FragmentMyOrderList && status.equals(((FragmentMyOrderList) f).orderStatus)) return (FragmentMyOrderList) f;
        throw new AssertionError("no tab " + status);
    }

    /**
     * Returns nothing while the list is hidden; the isShown check is repeated on each pass.
     */
    List<String> orderCodes(FragmentMyOrderList list) {
        List<String> codes = new ArrayList<>();
        for (int i = 0; list.listView.isShown() && i < list.listView.getAdapter().getCount(); i++)
            codes.add(((GetOrderDetailsData.OrderDetails) list.listView.getAdapter().getItem(i)).getOrder_code());
        return codes;
    }

    /**
     * Waits for the text, then takes the newest dialog, which is assumed to be the one that shows
     * it.
     */
    Dialog dialogWith(String text) {
        assertTrue(host.runUntil(a -> shows(text), 20000));
        return ShadowDialog.getLatestDialog();
    }

    /* Taps the shown text in root: its clickable ancestor, or its row in a list. */
    void tap(View root, String text) {
        List<View> found = views(root, v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
        assertFalse(text + " not shown", found.isEmpty());
        View v = found.get(0);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.hasOnClickListeners()) tap(v);
        else {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
            host.settle(200);
        }
    }

    /**
     * Fails if the field is hidden, so typing never goes into a field the user cannot see.
     */
    void type(EditText field, String text) {
        assertTrue(field.isShown());
        field.setText(text);
    }

    /**
     * performClick is true only when a listener handled the click.
     */
    void tap(View view) {
        assertTrue(view.performClick());
        host.settle(200);
    }

    /**
     * Checks once, without polling: the current activity's texts first, then a shown TextView in
     * the latest dialog if one is showing.
     */
    boolean shows(String text) {
        return AppHost.visibleTexts(host.current()).contains(text) || ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && views(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())).size() > 0;
    }

    /**
     * Pre-order collection of every match, including the root itself.
     */
    static List<View> views(View root, java.util.function.Predicate<View> match) {
        List<View> found = new ArrayList<>();
        if (match.test(root)) found.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), match));
        return found;
    }
}
