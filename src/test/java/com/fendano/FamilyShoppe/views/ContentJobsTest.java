/*
 * Robolectric tests that launch the app with AppHost against the server of the LocalShop rule and
 * drive its content screens the way a user would. They cover the notification list and its unread
 * badge, the contact form, drawer links and about pages, the coming-soon web page, the first
 * theme's banner gallery, share and rate intents, the live chat head and barcode search. Most
 * tests first call startApp, which waits until MainActivity shows an unread count of 2 and a
 * filled about section, then click views and check which fragment sits in the main container
 * through top(). Tests that need another shop configuration change a server setting before
 * launching, and waiting is done by polling rather than fixed sleeps.
 */
package com.fendano.FamilyShoppe.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendano.FamilyShoppe.LocalShop;
import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.controllers.BarcodeCaptureFragment;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import host.AppHost;

/* Notifications, contact us, about pages and social links, coming soon, banner gallery, rate/share, live chat, barcode scan. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    /**
     * JUnit applies this rule around each test; its server's port is what the app is pointed at,
     * and setSetting on it shapes what the app receives at launch.
     */
    @Rule
    public LocalShop shop = new LocalShop();

    /**
     * Set by startApp, or directly by the banner test, before any helper below is used.
     */
    private AppHost host;
    private MainActivity main;
    /**
     * Shadow of the test application: it queues activities started by the app for
     * getNextStartedActivity, which takes them one at a time, and it grants runtime permissions.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * Waits up to 60 s until the home screen has finished loading: the badge must read 2, which is
     * the two unread notifications the tests below count down from, and the about section of the
     * drawer must have children.
     */
    private void startApp() {
        host = new AppHost().launch(shop.server.port());
        assertTrue(host.runUntil(a -> a instanceof MainActivity && badge((MainActivity) a).equals("2")
                && ((ViewGroup) a.findViewById(R.id.activity_main_linear_about)).getChildCount() > 0, 60000));
        main = (MainActivity) host.current();
    }

    /**
     * Gives an empty string while the badge is hidden, so a hidden badge never matches a count
     * such as "2".
     */
    private static String badge(MainActivity activity) {
        TextView badge = (TextView) activity.findViewById(R.id.activity_main_textview_notification_badge);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /**
     * Polls up to 20 s, so a text that appears after a network reply still counts; it looks at
     * whatever activity is current.
     */
    private boolean shows(String text) {
        return host.runUntil(a -> AppHost.visibleTexts(a).contains(text), 20000);
    }

    /* A Snackbar lasts a few seconds of the looper: watch it without running the services the screens start meanwhile. */
    private boolean snackbar(String text) throws InterruptedException {
        // Each pass advances the main looper by 50 ms and then sleeps 20 ms of real time, until 20
        // s of wall clock have gone; a snackbar of about 3 s therefore stays visible across
        // roughly 60 passes.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (AppHost.visibleTexts(main).contains(text)) return true;
        }
        return false;
    }

    /**
     * Null when no fragment is in the main container yet.
     */
    private Fragment top() {
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_container);
    }

    /**
     * Depth-first search that checks the root before its children and returns the first TextView
     * whose whole text equals the given one, or null if there is none.
     */
    private View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Opens the drawer from the menu icon and settles 300 ms so its rows exist before searching
     * the whole window. When the label itself is not clickable, the click goes to its direct
     * parent, which is assumed to be the row.
     */
    private void tapInDrawer(String text) {
        main.findViewById(R.id.activity_main_imageview_menu).performClick();
        host.settle(300);
        View view = withText(main.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        ((View) (view.isClickable() ? view : view.getParent())).performClick();
    }

    /**
     * The seeded "Tea time offer" notification is used as the sign that the list has loaded.
     */
    private ListView openNotifications() {
        main.findViewById(R.id.activity_main_relative_notification).performClick();
        assertTrue(shows("Tea time offer"));
        return (ListView) main.findViewById(R.id.fragment_notifications_listview_list);
    }

    /* The user pulls the list down: SwipeRefreshLayout calls the screen's listener when its spinner animation ends (not drawn here). */
    private void pullToRefresh() throws Exception {
        // The refresh listener has no getter, so it is read from the private field by reflection;
        // renaming that field in the support library would make getDeclaredField throw
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.fragment_notifications_swipeToRefresh))).onRefresh();
    }

    /**
     * Walks up from the matching text to the list's direct child, so that clicks land on the whole
     * row and findViewById on it reaches the row's own buttons.
     */
    private View row(ListView list, String title) {
        View row = withText(list, title);
        assertNotNull(title, row);
        while (row.getParent() != list) row = (View) row.getParent();
        return row;
    }

    @Test
    public void notificationsListTheShopsMessagesUnderTheUnreadBadge() {
        startApp();
        ListView list = openNotifications();

        // Opening the list alone must not mark anything read, so the badge still shows 2.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(AppHost.visibleTexts(main).contains("Welcome to FamilyShoppe"));
        assertEquals("2", badge(main));
    }

    @Test
    public void readingANotificationLowersTheUnreadCountAndOpensItsProduct() throws Exception {
        startApp();
        row(openNotifications(), "Tea time offer").performClick();

        assertTrue(host.runUntil(a -> top() instanceof FragmentProductDetails, 20000));
        // The notification's payload carries product id 101, which the details fragment receives
        // in its arguments.
        assertEquals("101", top().getArguments().getString(Tags.Product_id));
        assertEquals("1", badge(main));
        main.onBackPressed();
        // Reloads the list from the server after going back; the count must stay at 1, not come
        // back to 2.
        pullToRefresh();
        host.settle(2000);
        assertEquals("1", badge(main));
    }

    @Test
    public void aNotificationWithoutProductOrCategoryLeadsHome() {
        startApp();
        row(openNotifications(), "Welcome to FamilyShoppe").performClick();

        assertTrue(host.runUntil(a -> top() instanceof FragmentHomeNewTheme, 20000));
        // Home is reached without leaving a back stack entry behind.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("1", badge(main));
    }

    @Test
    public void aDeletedNotificationIsGoneAfterARefresh() throws Exception {
        startApp();
        ListView list = openNotifications();

        // The delete icon is looked up inside the row, so it deletes that notification and no
        // other.
        row(list, "Welcome to FamilyShoppe").findViewById(R.id.row_notification_imageview_delete).performClick();
        assertTrue(host.runUntil(a -> list.getAdapter().getCount() == 1, 20000));
        // The deleted notification was unread, so the badge drops from 2 to 1.
        assertEquals("1", badge(main));
        pullToRefresh();
        host.settle(2000);
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(AppHost.visibleTexts(main).contains("Welcome to FamilyShoppe"));
    }

    @Test
    public void contactUsSendsTheMessageAndGoesBack() throws Exception {
        startApp();
        tapInDrawer("Contact Us");
        assertTrue(host.runUntil(a -> top() instanceof FragmentFeedback, 10000));

        ((EditText) main.findViewById(R.id.fragment_contact_us_edittext_user_name)).setText("Jane Doe");
        ((EditText) main.findViewById(R.id.fragment_contact_us_edittext_user_email)).setText("jane@shop.example");
        ((EditText) main.findViewById(R.id.fragment_contact_us_edittext_suggestion)).setText("Do you deliver on Sundays?");
        main.findViewById(R.id.fragment_contact_us_textview_submit).performClick();

        // The thank-you text echoes the name typed into the form.
        assertTrue(snackbar("Thank you, Jane Doe. We have received your message."));
        assertTrue(host.runUntil(a -> top() instanceof FragmentHomeNewTheme, 10000));
    }

    /**
     * The form is checked field by field: an empty name first, then the email format, then an
     * empty message. Each failure stops the submit and leaves the form on screen.
     */
    @Test
    public void contactUsRefusesEmptyNameBadEmailAndEmptyMessage() throws Exception {
        startApp();
        tapInDrawer("Contact Us");
        assertTrue(host.runUntil(a -> top() instanceof FragmentFeedback, 10000));
        View submit = main.findViewById(R.id.fragment_contact_us_textview_submit);

        submit.performClick();
        assertTrue(snackbar("Please enter name"));
        ((EditText) main.findViewById(R.id.fragment_contact_us_edittext_user_name)).setText("Jane Doe");
        ((EditText) main.findViewById(R.id.fragment_contact_us_edittext_user_email)).setText("jane.shop.example");
        host.settle(1500);
        submit.performClick();
        // A bad email is reported as the error of its TextInputLayout, not as a snackbar.
        assertEquals("Please enter a valid email", ((TextInputLayout) main.findViewById(R.id.fragment_contact_us_input_layout_email)).getError().toString());
        ((EditText) main.findViewById(R.id.fragment_contact_us_edittext_user_email)).setText("jane@shop.example");
        host.settle(1500);
        submit.performClick();
        assertTrue(snackbar("Please enter a message"));
        assertTrue(top() instanceof FragmentFeedback);
    }

    @Test
    public void socialLinksAndAboutPagesInTheDrawer() {
        startApp();

        // The YouTube link is hidden, while the social link below opens through an ACTION_VIEW
        // intent.
        assertEquals(View.GONE, main.findViewById(R.id.activity_main_textview_youtube).getVisibility());
        tapInDrawer("Facebook");
        Intent link = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://facebook.example/familyshoppe", link.getDataString());
        // Startup also stores the home categories locally, which DBService reads back as JSON.
        assertTrue(new DBService().getHomeCategories(main, Tags.SUPPLIER_ID).getParamJSON().contains("\"category_name\":\"Groceries\""));

        tapInDrawer("About us");
        assertTrue(host.runUntil(a -> top() instanceof FragmentProductDetailFullDescription, 10000));
        WebView page = (WebView) main.findViewById(R.id.fragment_full_description_webview);
        // With web pages enabled, the about text is put into the WebView through loadData, and the
        // title view is hidden.
        assertTrue(shadowOf(page).getLastLoadData().data.contains("FamilyShoppe brings groceries"));
        assertEquals(View.GONE, main.findViewById(R.id.fragment_full_description_textview_title).getVisibility());
        tapInDrawer("Our blog");
        assertTrue(host.runUntil(a -> top() instanceof FragmentWebviewGeneral, 10000));
        // The blog opens in the general web view fragment, whose WebView uses the id from the
        // payment layout.
        assertEquals("https://shop.example/familyshoppe/blog", shadowOf((WebView) main.findViewById(R.id.fragment_payment_webview_webview)).getLastLoadedUrl());
    }

    @Test
    public void aboutPagesShowAsTextWhenTheShopSendsNoWebPages() {
        // With about_page set to 0, the pages are shown as plain text; the check for "<li>" shows
        // that the markup was turned into text and not printed.
        shop.server.setSetting("about_page", "0");
        startApp();

        tapInDrawer("Terms");
        assertTrue(host.runUntil(a -> top() instanceof FragmentCommonDescription, 10000));
        TextView page = (TextView) main.findViewById(R.id.fragment_text_description_textview_title);
        assertTrue(page.getText().toString().contains("can be returned within 14 days"));
        assertFalse(page.getText().toString().contains("<li>"));
    }

    @Test
    public void comingSoonPageGetsTheDeviceFilledIn() {
        startApp();
        tapInDrawer("Coming Soon");
        assertTrue(host.runUntil(a -> top() instanceof FragmentComingSoon, 10000));

        WebView page = (WebView) main.findViewById(R.id.test_layout_webview);
        assertEquals(AllURL.COMING_SOON_URL, shadowOf(page).getLastLoadedUrl());
        // After host.browse lets the page load, the app is expected to load a javascript: URL that
        // fills in the form's device id and device type fields.
        host.browse(page);
        assertTrue(host.runUntil(a -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:document.getElementById('api_device_id').value="), 10000));
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("getElementById('api_device_type').value='android'"));
    }

    @Test
    public void bannerGalleryOfTheFirstThemeOpensItsCategory() {
        // Theme 1 puts FragmentHome in the container, with gallery child fragments, so this test
        // launches on its own instead of through startApp, whose badge check does not apply here.
        shop.server.setSetting("app_theme", "1");
        host = new AppHost().launch(shop.server.port());
        assertTrue(host.runUntil(a -> a instanceof MainActivity && ((MainActivity) a).getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_container) instanceof FragmentHome
                && gallery((MainActivity) a) != null, 60000));
        main = (MainActivity) host.current();

        FragmentProfileDetailsGallery banner = gallery(main);
        // Takes the digits between the last "/" and a "+": for "img/12+sale.png" the category is
        // "12". When nothing matches, replaceAll returns the whole URL and the assertion below
        // fails.
        String category = banner.getArguments().getString("fileUrl").replaceAll(".*/(\\d+)\\+.*", "$1");
        banner.getView().performClick();
        assertTrue(host.runUntil(a -> top() instanceof FragmentProductListing, 10000));
        assertEquals(category, top().getArguments().getString(Tags.CATEGORY_KEY));
    }

    /**
     * Returns the first gallery child that already has a view, since a fragment without a view
     * cannot be clicked. getFragments can return null in this support library, hence the check.
     */
    private static FragmentProfileDetailsGallery gallery(MainActivity activity) {
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_container);
        if (home.getChildFragmentManager().getFragments() != null)
            for (Fragment f : home.getChildFragmentManager().getFragments())
                if (f instanceof FragmentProfileDetailsGallery && f.getView() != null) return (FragmentProfileDetailsGallery) f;
        return null;
    }

    @Test
    public void rateAndShareTheAppFromTheMenu() {
        startApp();

        tapInDrawer("Share App");
        Intent chooser = app.getNextStartedActivity();
        // The app starts a chooser, and the actual send intent is wrapped in its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://shop.example/familyshoppe"));
        tapInDrawer("Rate App");
        assertEquals("https://play.google.com/store/apps/details?id=com.fendano.FamilyShoppe", app.getNextStartedActivity().getDataString());
    }

    @Test
    public void rateUsAfterAnOrderOpensThePlayStoreOnce() {
        startApp();

        continueShoppingAfterAnOrder();
        // The rate prompt appears after the first order's "continue shopping". Its positive button
        // opens the store page, and the second order must not show it again.
        assertTrue(host.runUntil(a -> ShadowAlertDialog.getLatestAlertDialog() != null, 20000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("rate"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work so the store intent is queued before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getNextStartedActivity().getDataString().endsWith("id=com.fendano.FamilyShoppe"));

        // Clears the last dialog shown, so the null check below can only see a dialog from the
        // second order.
        ShadowAlertDialog.reset();
        continueShoppingAfterAnOrder();
        host.settle(3000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /* The order confirmation as the payment screens show it, and its "continue shopping". */
    private void continueShoppingAfterAnOrder() {
        Fragment confirmation = new FragmentConfirmOrder();
        Bundle bundle = new Bundle();
        bundle.putString(Tags.FINAL_ORDER_ID, "100000042");
        bundle.putString("totalproducts", "1");
        confirmation.setArguments(bundle);
        main.addFragment(confirmation, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentConfirmOrder.class.getName());
        host.settle(500);
        main.findViewById(R.id.fragment_confirmation_continue).performClick();
    }

    @Test
    public void liveChatHeadOpensTheChatForTheShopsKey() {
        shop.server.setSetting("zopim_account_key", "familyshoppe-chat");
        // Allows overlays so that the chat head can be added to the window manager as its own
        // window.
        ShadowSettings.setCanDrawOverlays(true);
        startApp();
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl windows = Shadow.extract(windowManager);
        assertTrue(host.runUntil(a -> chatHead(windows) != null, 20000));

        chatHead(windows).performClick();
        assertTrue(host.runUntil(a -> a instanceof ZopimChatActivity, 10000));
        assertTrue(AppHost.visibleTexts(host.current()).contains("Chat with familyshoppe-chat"));
        // The chat screen's views are reached by position: child 1 holds the last message, child 2
        // is the input and child 3 is the send button.
        ViewGroup chat = (ViewGroup) ((ViewGroup) host.current().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) chat.getChildAt(2)).setText("Is the tea in stock?");
        chat.getChildAt(3).performClick();
        assertEquals("Is the tea in stock?", ((TextView) chat.getChildAt(1)).getText().toString());
    }

    /**
     * Returns the first ImageView added straight to the window manager, or null before the chat
     * head appears.
     */
    private static View chatHead(ShadowWindowManagerImpl windows) {
        for (View view : windows.getViews()) if (view instanceof ImageView) return view;
        return null;
    }

    /**
     * Grants the camera permission so the capture screen opens, then enters the code by hand in
     * the capture screen's text field and expects a product listing as the result.
     */
    private void scan(String code) {
        app.grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.activity_main_imageview_search).performClick();
        assertTrue(host.runUntil(a -> top() instanceof FragmentSearchScreen, 10000));
        main.findViewById(R.id.fragment_search_screen_imageview_barcode).performClick();
        assertTrue(host.runUntil(a -> top() instanceof BarcodeCaptureFragment, 10000));
        ((EditText) main.findViewById(R.id.fragment_barcode_capture_edittext_code)).setText(code);
        main.findViewById(R.id.fragment_barcode_capture_textview_submit).performClick();
        assertTrue(host.runUntil(a -> top() instanceof FragmentProductListing, 10000));
    }

    @Test
    public void scannedBarcodeFindsItsProduct() {
        startApp();
        scan("800100101");

        assertTrue(shows("Item #FS-TEA-250"));
        // After a match, the capture fragment is no longer registered under its tag.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(BarcodeCaptureFragment.class.getName()));
    }

    @Test
    public void unknownBarcodeShowsTheNoProductMessage() {
        startApp();
        scan("999000999");

        TextView noData = (TextView) main.findViewById(R.id.fragment_product_list_textview_no_data);
        // For an unknown code, the no-data message is shown and quotes the code that was searched.
        assertTrue(host.runUntil(a -> noData.isShown() && noData.getText().toString().contains("999000999"), 20000));
    }
}
