/*
 * Robolectric tests drive the app's product detail screen end to end against the local shop
 * server. Each test may seed shared preferences, then launches the app through AppHost on the
 * LocalShop server's port and waits for the home screen. It then opens a product by clicking its
 * "Item #sku" row and checks visible texts, prices, dialogs and which fragment sits in the main
 * frame container. Helpers find views by exact visible text and poll with host.runUntil, because
 * server responses arrive asynchronously. The host and main fields are set only by start, so every
 * test calls start first, and any server setting a test needs is changed before that call.
 */
package com.fendano.FamilyShoppe.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fendano.FamilyShoppe.LocalShop;
import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.services.webservice.GetReviewsService;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.GetReviewVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    /**
     * Supplies the local shop server for each test; its port is handed to the app at launch, and
     * tests call setSetting on it to switch shop behaviour such as app type or price visibility.
     */
    @Rule
    public LocalShop shop = new LocalShop();

    /**
     * Both fields stay null until start runs, and every helper below reads main or host, so they
     * cannot be used before start.
     */
    private AppHost host;
    private MainActivity main;

    /* Starts the app to its home screen as a guest, or as Jane (user 501) when she is still logged in from an earlier run. */
    private void start(boolean asJane) throws Exception {
        // The login state is written before launch so the app finds it in preferences when it
        // starts.
        if (asJane) {
            Application app = RuntimeEnvironment.getApplication();
            // VERSION_ID is set to the running package's own versionName, so the stored version
            // equals the installed one.
            app.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_App_VERSION, 0).edit()
                    .putString("VERSION_ID", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName).commit();
            // The user record is nested as data.user inside a JSON string stored under the MYID
            // object key, with user id "501" and names Jane Doe that later tests expect to see in
            // reviews.
            app.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_MYID, 0).edit().putString(Tags.INTENT_TAG_MYID_OBJECT, new JSONObject()
                    .put("data", new JSONObject().put("user", new JSONObject().put("qes_app_user_id", "501").put("app_user_firstname", "Jane")
                            .put("app_user_lastname", "Doe").put("app_user_email", "jane@shop.example").put("app_user_mobileno", "5550123")
                            .put("is_active", "1").put("group_id", "1"))).toString()).commit();
        }
        // The app is pointed at the local server by passing only its port; launch returns the host
        // used for all later polling.
        host = new AppHost().launch(shop.server.port());
        // Waits up to 60 seconds for a MainActivity showing the tea row, which marks the home list
        // as loaded; main is only taken after this succeeds.
        assertTrue("home", host.runUntil(a -> a instanceof MainActivity && AppHost.visibleTexts(a).contains("Item #FS-TEA-250"), 60000));
        main = (MainActivity) host.current();
    }

    /**
     * Clicks the product row, then waits up to 20 seconds for the detail fragment to be visible
     * with its bottom button bar shown, which the tests take as the detail data having loaded.
     */
    private FragmentProductDetails open(String sku) {
        click("Item #" + sku);
        assertTrue("details of " + sku, host.runUntil(a -> details() != null && details().isVisible()
                && details().mLinearLayoutBottomButtons.getVisibility() == View.VISIBLE, 20000));
        // The extra 300 ms lets queued UI work finish before the caller reads prices or texts.
        host.settle(300);
        return details();
    }

    /**
     * Returns null while no fragment with the detail tag is added, which is why the wait in open
     * checks for null first.
     */
    private FragmentProductDetails details() {
        return (FragmentProductDetails) main.getSupportFragmentManager().findFragmentByTag(Tags.TAG_FRAGMENT_PRODUCT_DETAIL);
    }

    /**
     * Whatever fragment currently fills the main frame container; the tests compare its class to
     * follow navigation.
     */
    private Fragment top() {
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_container);
    }

    /**
     * Only meaningful while the top fragment is the order details screen, whose view holds this
     * list.
     */
    private ListView items() {
        return (ListView) top().getView().findViewById(R.id.fragment_my_order_details_listview);
    }

    private List<String> texts() {
        return AppHost.visibleTexts(main);
    }

    /**
     * Polls up to 20 seconds, so it also covers toasts and messages that appear only after a
     * server reply.
     */
    private boolean shows(String text) {
        return host.runUntil(a -> texts().contains(text), 20000);
    }

    private void click(String text) {
        click(main.getWindow().getDecorView(), text);
    }

    /**
     * The matched view is often a TextView inside a clickable row, so the loop climbs parents
     * until one has a click listener or is a CompoundButton such as a radio or check button.
     */
    private static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text, view);
        while (!view.hasOnClickListeners() && !(view instanceof CompoundButton)) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * Depth-first search in child order that returns the first match; the text must be equal, not
     * just contained, and the view must be shown, so hidden copies of the same text are skipped.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private String price(FragmentProductDetails details) {
        return details.mTextViewMainPrice.getText().toString();
    }

    @Test
    public void productDetailsShowTheProductFromItsRow() throws Exception {
        start(false);
        FragmentProductDetails details = open("FS-TEA-250");
        List<String> texts = texts();
        assertTrue(texts.contains("Assam Tea 250g # FS-TEA-250"));
        // The base price of the tea is shown as $5.2 while the struck price $6.5 and "20% Off" are
        // listed in the visible texts.
        assertEquals("$5.2", price(details));
        assertTrue(texts.contains("$6.5") && texts.contains("20%\nOff") && texts.contains("In Stock"));
        assertTrue(texts.contains("4.5") && texts.contains("2 Ratings") && texts.contains("2 Reviews"));
        // The tea has one image, so the top pager has a single page.
        assertEquals(1, details.mViewPagerTop.getAdapter().getCount());
        // The key is built by plain concatenation of "12", the supplier id, the SKU and "101"; a
        // non-null result proves the detail response was cached in the local database.
        assertNotNull(new DBService().getResponseFromDB(main, "12" + Tags.SUPPLIER_ID + "FS-TEA-250" + "101"));
    }

    @Test
    public void aConfigurableProductsPriceAndStockFollowTheChosenPackage() throws Exception {
        start(true);
        FragmentProductDetails details = open("FS-KTS-01");
        // The kids' product has two option groups, colour and size, each shown with its choices.
        assertTrue(texts().containsAll(Arrays.asList("Colour", "Red", "Blue", "Size", "3-4 years", "5-6 years")));
        click("Blue");
        click("3-4 years");
        host.settle(300);
        // Blue with 3-4 years is the out-of-stock package.
        assertEquals("Out of Stock", details.mTextViewInStock.getText().toString());
        // The next pair is clicked size first, then colour, to reach Blue with 5-6 years.
        click("5-6 years");
        click("Blue");
        host.settle(300);
        assertEquals("In Stock", details.mTextViewInStock.getText().toString());
        // Blue 5-6 years costs $7, with $8.5 in the discount price view, while Red 5-6 years costs
        // $8.
        assertEquals("$7", price(details));
        assertEquals("$8.5", details.mTextViewDiscountPrice.getText().toString());
        click("Red");
        click("5-6 years");
        host.settle(300);
        assertEquals("$8", price(details));
    }

    @Test
    public void aCustomOptionAddsItsPrice() throws Exception {
        start(false);
        FragmentProductDetails details = open("FS-COF-500");
        assertEquals("$9.9", price(details));
        // The first custom option field opens a choice dialog instead of taking typed text.
        details.mEditTextArrayList.get(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getWindow().getDecorView(), "Espresso fine $1");
        host.settle(300);
        assertEquals("Espresso fine $1", details.mEditTextArrayList.get(0).getText().toString());
        // Choosing "Espresso fine $1" raises the price from $9.9 to $10.9, so the option's own
        // price is added to the base.
        assertEquals("$10.9", price(details));
    }

    @Test
    public void quantityStaysWithinTheProductsMinimumAndMaximum() throws Exception {
        // Set before start so the app sees the B2B type when it launches.
        shop.server.setSetting("app_type", "B2B");
        start(false);
        FragmentProductDetails details = open("FS-COF-500");
        // Seven presses each way go past both limits: "+" stops at 5 and "-" stops at 1.
        for (int i = 0; i < 7; i++) click(details.getView(), "+");
        assertEquals("5", details.mEditTextTotalQty.getText().toString());
        for (int i = 0; i < 7; i++) click(details.getView(), "-");
        assertEquals("1", details.mEditTextTotalQty.getText().toString());
        // A typed 99 confirmed with the Done action is pulled back to the maximum of 5.
        details.mEditTextTotalQty.setText("99");
        details.mEditTextTotalQty.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("5", details.mEditTextTotalQty.getText().toString());
        // With the field empty, "-" still yields 1, the minimum.
        details.mEditTextTotalQty.setText("");
        click(details.getView(), "-");
        assertEquals("1", details.mEditTextTotalQty.getText().toString());
    }

    @Test
    public void relatedItemsOpenTheirProductAndViewAllOpensTheListing() throws Exception {
        start(false);
        open("FS-TEA-250");
        assertTrue(texts().containsAll(Arrays.asList("More in Groceries", "Item #FS-COF-500", "Item #FS-CHP-150")));
        // View All opens the listing for the product's category, whose argument is "1".
        click("View All");
        assertTrue(host.runUntil(a -> top() instanceof FragmentProductListing, 10000));
        assertEquals("1", top().getArguments().getString(Tags.CATEGORY_KEY));
        main.onBackPressed();
        assertTrue(host.runUntil(a -> top() instanceof FragmentProductDetails, 10000));
        // The search is scoped to the related items container, so the click hits the related row
        // and not another row with the same text.
        click(details().linearLayoutRelatedContainer, "Item #FS-COF-500");
        // Passes only once the new top detail fragment has loaded data for FS-COF-500, not just
        // once it is shown.
        assertTrue(host.runUntil(a -> top() instanceof FragmentProductDetails && ((FragmentProductDetails) top()).mProductDetailVO != null
                && ((FragmentProductDetails) top()).mProductDetailVO.getSku().equals("FS-COF-500"), 20000));
    }

    @Test
    public void fullDescriptionOpensFromTheDescriptionRow() throws Exception {
        start(false);
        FragmentProductDetails details = open("FS-TEA-250");
        details.mRelativeLayoutDetail.performClick();
        assertTrue(host.runUntil(a -> top() instanceof FragmentProductDetailFullDescription, 10000));
        host.settle(300);
        assertTrue(texts().contains("Product Description"));
        WebView webView = (WebView) top().getView().findViewById(R.id.fragment_full_description_webview);
        // The description is handed to the web view as data, so the last loaded data equals the
        // plain description text.
        assertEquals("Loose leaf Assam tea from a single estate.", shadowOf(webView).getLastLoadData().data);
    }

    @Test
    public void aProductFormOpensAsAPageAndClosesWhenDone() throws Exception {
        start(true);
        open("FS-KTS-01");
        click("Size chart");
        assertTrue(host.runUntil(a -> top() instanceof FragmentFormWebview, 10000));
        WebView page = (WebView) top().getView().findViewById(R.id.fragment_payment_webview_webview);
        View loading = top().getView().findViewById(R.id.fragment_payment_webview_webview_progressbar);
        // browse and tapLink are AppHost helpers for the web view; the progress bar must be gone
        // before Done is tapped.
        host.browse(page);
        assertTrue(host.runUntil(a -> loading.getVisibility() == View.GONE, 10000));
        host.tapLink(page, "Done");
        // Tapping Done in the form page returns to the product details.
        assertTrue(host.runUntil(a -> top() instanceof FragmentProductDetails, 10000));
    }

    @Test
    public void zipCheckTellsWhetherTheShopDeliversThere() throws Exception {
        start(false);
        open("FS-TEA-250");
        click("Check");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The zip field and error view use ids named for a password popup; the tests go by these
        // ids as they stand.
        EditText zip = (EditText) dialog.findViewById(R.id.popup_zipcode_edittext_password);
        zip.setText("12345");
        click(dialog.getWindow().getDecorView(), "SUBMIT");
        TextView alert = (TextView) dialog.findViewById(R.id.popup_zipcode_textview_error_password);
        // An unserved zip shows the error inside the dialog and leaves it open.
        assertTrue(host.runUntil(a -> alert.getText().toString().equals("Sorry, we do not deliver to 12345 yet"), 10000));
        assertTrue(dialog.isShowing());
        zip.setText("94016");
        click(dialog.getWindow().getDecorView(), "SUBMIT");
        // A served zip shows the delivery message and closes the dialog.
        assertTrue(shows("Cash on delivery is available at 94016"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareSendsTheProductWithTheShopLink() throws Exception {
        start(false);
        FragmentProductDetails details = open("FS-TEA-250");
        details.mImageViewShare.performClick();
        Intent chooser = null; // the picture is fetched in the background; the host's runUntil would take the intent
        // Polls the main looper every 20 ms for up to 10 seconds; getNextStartedActivity takes the
        // intent off the queue, so it is read only here.
        for (long end = System.currentTimeMillis() + 10000; chooser == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(main).getNextStartedActivity();
        }
        // The chooser wraps the send intent in EXTRA_INTENT, and its text must hold the name, the
        // price and the shop link.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Assam Tea 250g") && text.contains("$5.2") && text.contains("https://shop.example/familyshoppe"));
    }

    @Test
    public void requestForPriceSendsTheInquiryForm() throws Exception {
        // A wishlist_price of "0" with the inquiry form enabled makes the detail screen offer
        // Request for Price.
        shop.server.setSetting("wishlist_price", "0");
        shop.server.setSetting("inquiry_form", "1");
        start(false);
        open("FS-TEA-250");
        click("Request for Price");
        assertTrue(host.runUntil(a -> top() instanceof FragmentSubmitForm, 10000));
        View form = top().getView();
        ((EditText) form.findViewById(R.id.fragment_submit_form_edittext_user_first_name)).setText("Ann");
        ((EditText) form.findViewById(R.id.fragment_submit_form_edittext_user_last_name)).setText("Lee");
        ((EditText) form.findViewById(R.id.fragment_submit_form_edittext_email)).setText("ann@mail.example");
        ((EditText) form.findViewById(R.id.fragment_submit_form_edittext_phone)).setText("5550198765");
        ((EditText) form.findViewById(R.id.fragment_submit_form_edittext_city)).setText("Springfield");
        ((EditText) form.findViewById(R.id.fragment_submit_form_edittext_suggestion)).setText("Price for 20 packs?");
        click("Submit");
        // The reply names the first name, the product and the email typed into the form.
        assertTrue(shows("Thank you Ann, we will send the price of Assam Tea 250g to ann@mail.example"));
        assertTrue(host.runUntil(a -> top() instanceof FragmentProductDetails, 10000));
    }

    @Test
    public void aGuestMustLogInToSeePricesWhenTheShopSaysSo() throws Exception {
        // With wishlist_price "3" a guest sees View Price, which leads to the login screen.
        shop.server.setSetting("wishlist_price", "3");
        start(false);
        open("FS-TEA-250");
        click("View Price");
        assertTrue(host.runUntil(a -> top() instanceof FragmentLoginScreen, 10000));
    }

    @Test
    public void reviewsOpenFromTheRatingBox() throws Exception {
        start(false);
        FragmentProductDetails details = open("FS-TEA-250");
        // The rating box opens the reviews list showing both earlier reviews and the 4.5 average
        // from 2 customers.
        details.mLinearLayoutRatingReviews.performClick();
        assertTrue(host.runUntil(a -> top() instanceof FragmentRatingReviewsDetails && texts().contains("Lovely strong tea"), 20000));
        assertTrue(texts().containsAll(Arrays.asList("Good value", "By Jane Doe", "By Sam Lee", "4.5 / 5", "From 2 customers")));
    }

    @Test
    public void recentlyViewedShowsTheOpenedProductFirstOnTheHome() throws Exception {
        start(true);
        List<String> texts = texts();
        // Checks the first entry after the "Recently viewed" label in the visible text order; for
        // Jane it starts as the tea.
        assertEquals("Item #FS-TEA-250", texts.get(texts.indexOf("Recently viewed") + 1));
        open("FS-SPR-01");
        main.onBackPressed();
        // After opening the other product and going back, that product must become the first
        // recent entry.
        assertTrue(host.runUntil(a -> {
            List<String> now = texts();
            return now.contains("Recently viewed") && "Item #FS-SPR-01".equals(now.get(now.indexOf("Recently viewed") + 1));
        }, 20000));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @SuppressWarnings("unchecked")
    public void aReviewIsWrittenFromACompletedOrdersRowAndAnEmptyFieldIsRefused() throws Exception {
        start(true);
        ((FragmentMenu) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_menu)).mLinearLayoutMyOrders.performClick();
        assertTrue(shows("#100000002"));
        click("#100000002");
        assertTrue(host.runUntil(a -> top() instanceof FragmentMyOrderDetails && items().getChildCount() > 0, 20000));
        // Selecting position 2 scrolls so the tea's row becomes child 0 of the list.
        items().setSelection(2); // the user scrolls to the tea
        assertTrue(host.runUntil(a -> find(items().getChildAt(0), "Assam Tea 250g #FS-TEA-250") != null, 5000));
        click(items().getChildAt(0), "Write a Review");
        assertTrue(host.runUntil(a -> top() instanceof FragmentRatingReviews && texts().contains("How would you rate Assam Tea 250g?"), 10000));
        View form = top().getView();
        RatingBar stars = (RatingBar) form.findViewById(R.id.fragment_rating_reviews_ratingbar);
        // An ACTION_UP is sent through the rating bar's own touch listener before the rating is
        // set to 4.
        shadowOf(stars).getOnTouchListener().onTouch(stars, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        stars.setRating(4f);
        ((EditText) form.findViewById(R.id.fragment_rating_reviews_edittext_review)).setText("Strong and fresh, lasts a month.");
        click("Submit");
        // A review with no title is refused with this message and the screen stays open.
        assertTrue(shows("Please enter a title"));
        ((EditText) form.findViewById(R.id.fragment_rating_reviews_edittext_review_title)).setText("Fresh tea");
        click("Submit");
        assertTrue(shows("Thank you for reviewing Assam Tea 250g"));
        assertTrue(host.runUntil(a -> top() instanceof FragmentMyOrderDetails, 10000));
        // Reviews for product "101" are fetched straight from the service to confirm the server
        // stored the new one.
        ServerResponseVO reviews = new GetReviewsService().getRatingProduct(main, AllURL.NEW_CRM1_URL + Tags.GetReviewWebservice, "101");
        // Index 2 follows the two reviews the tea already had.
        GetReviewVO mine = ((List<GetReviewVO>) reviews.getData()).get(2);
        assertEquals("Fresh tea by Jane Doe: 4", mine.getReview_title() + " by " + mine.getName() + ": " + mine.getRating());
    }
}
