/*
 * Runs the app's catalogue screens under Robolectric against a local shop server supplied by the
 * LocalShop rule. Each test launches the app on the server's port and waits for the home screen.
 * It then moves through the app by tapping views found by their text or id, and checks the shown
 * texts and public fields of the listing fragment. The helpers share the host and main fields that
 * start fills in, so start, or the launch in the theme test, must run before any of them. Server
 * settings such as page_size shape the answers to the calls made after they are set.
 */
package com.fendano.FamilyShoppe.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fendano.FamilyShoppe.LocalShop;
import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.utils.RangeSeekBar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.SearchParamVO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {

    /**
     * JUnit builds a new instance of this class for each test, so each test gets its own rule and
     * its server settings do not carry into the next test.
     */
    @Rule
    public LocalShop shop = new LocalShop();

    private AppHost host;
    private MainActivity main;

    private void start() {
        // Pointing the app at the rule's server port sends every catalogue call of the test to the
        // local shop.
        host = new AppHost().launch(shop.server.port());
        // Waiting for a seeded home item, not just for the activity, makes sure the home rows and
        // their "View All" links exist before a test looks for them.
        assertTrue("home", host.runUntil(a -> a instanceof MainActivity && AppHost.visibleTexts(a).contains("Item #FS-TEA-250"), 60000));
        main = (MainActivity) host.current();
    }

    private Fragment top() {
        // Tests cast this to the screen they expect, so a wrong screen fails with a cast error.
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_container);
    }

    private List<String> texts() {
        return AppHost.visibleTexts(main);
    }

    private boolean shows(String text) {
        // Polls for up to 20 seconds and returns false on timeout instead of failing, so callers
        // can combine it with other checks in one assertion.
        return host.runUntil(a -> texts().contains(text), 20000);
    }

    /* Taps a view as the user does: the nearest view that listens for clicks, or the list row it is in. */
    private void tap(View view) {
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        // The loop stops at the first view with a click listener or at a row whose parent is a
        // list. A row without a listener goes through performItemClick with its position, as a
        // list does for a touched row.
        if (view.hasOnClickListeners()) view.performClick();
        else ((AdapterView<?>) view.getParent()).performItemClick(view, ((AdapterView<?>) view.getParent()).getPositionForView(view), 0);
        // The pause lets the work posted by the click run before the caller reads the screen.
        host.settle(300);
    }

    private void click(String text) {
        List<View> views = find(main.getWindow().getDecorView(), text);
        // Only the first match in depth-first order is tapped, and a missing text fails with its
        // name in the message.
        assertFalse("no " + text, views.isEmpty());
        tap(views.get(0));
    }

    private static List<View> find(View root, String text) {
        List<View> found = new ArrayList<>();
        // Only exact whole-text matches on shown views count, and all of them are returned so a
        // caller can pick the nth.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) found.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(find(((ViewGroup) root).getChildAt(i), text));
        return found;
    }

    /* Opens the listing of a home row with its "View All". */
    private FragmentProductListing viewAll(int row, String total) {
        // The index counts "View All" links in depth-first order, so 0 is the first home row.
        // Waiting for the total, such as "3 Products", confirms the listing loaded before its
        // fragment is cast.
        tap(find(main.getWindow().getDecorView(), "View All").get(row));
        assertTrue(total, shows(total));
        return (FragmentProductListing) top();
    }

    /* The skus the listing shows, in order. */
    private List<String> skus() {
        List<String> skus = new ArrayList<>();
        // "Item #" is six characters, so "Item #FS-TEA-250" yields "FS-TEA-250", in the order the
        // texts are shown.
        for (String text : texts()) if (text.startsWith("Item #")) skus.add(text.substring(6));
        return skus;
    }

    private void drawer(int entry) {
        main.findViewById(R.id.activity_main_imageview_menu).performClick();
        // The pause lets the drawer open so its entries are laid out before one is clicked.
        host.settle(300);
        main.findViewById(entry).performClick();
    }

    @Test
    public void categoryTreeOpensTheListingOfACategory() {
        start();
        drawer(R.id.activity_main_textview_categories);
        assertTrue(shows("Clothing"));
        assertTrue(texts().containsAll(Arrays.asList("Groceries", "Home")));
        // A subcategory such as "Tea & Coffee" appears only after its parent "Groceries" is
        // clicked.
        assertFalse(texts().contains("Tea & Coffee"));
        click("Groceries");
        assertTrue(shows("Tea & Coffee") && texts().contains("Snacks"));
        click("Tea & Coffee");
        assertTrue(shows("2 Products"));
        assertEquals(Arrays.asList("FS-TEA-250", "FS-COF-500"), skus());
    }

    @Test
    public void listingLoadsTheNextPageOnScrollAndItsRowsOpenTheProduct() throws Exception {
        // Set before launch so the first page holds 2 of the 3 products and the third must come
        // from a second page.
        shop.server.setSetting("page_size", "2");
        start();
        FragmentProductListing listing = viewAll(0, "3 Products");
        assertEquals(Arrays.asList("FS-TEA-250", "FS-COF-500"), skus());
        AbsListView list = listing.mGridView.isShown() ? listing.mGridView : listing.mListView;
        // The scroll listener is read from AbsListView's mOnScrollListener field by reflection.
        // Calling it with the idle state reproduces the end of a scroll, which the test expects to
        // fetch the next page.
        Field scrollListener = AbsListView.class.getDeclaredField("mOnScrollListener");
        scrollListener.setAccessible(true);
        ((AbsListView.OnScrollListener) scrollListener.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // With pages of 2, a size of 3 shows the second page was fetched and appended.
        assertTrue(host.runUntil(a -> listing.arrayListProductDetails.size() == 3, 20000));
        assertEquals("FS-CHP-150", listing.arrayListProductDetails.get(2).getSku());
        tap(list.getChildAt(0));
        assertTrue(host.runUntil(a -> top() instanceof FragmentProductDetails, 20000));
    }

    @Test
    public void sortOrdersTheListingByTheChosenType() {
        start();
        FragmentProductListing listing = viewAll(0, "3 Products");
        click("Sort");
        // The sort options come in a dialog, reached through Robolectric's record of the last
        // shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, find(dialog.getWindow().getDecorView(), "Name: A to Z").size());
        tap(find(dialog.getWindow().getDecorView(), "Price: High to Low").get(0));
        // The dialog closing and the new first sku are awaited together because the sorted rows
        // arrive after the choice.
        assertTrue(host.runUntil(a -> !dialog.isShowing() && listing.arrayListProductDetails.get(0).getSku().equals("FS-COF-500"), 20000));
        assertEquals("FS-CHP-150", listing.arrayListProductDetails.get(2).getSku());
    }

    @Test
    public void filterByAttributeAndPriceNarrowsTheListing() {
        start();
        FragmentProductListing listing = viewAll(1, "2 Products");
        click("Filter");
        // The filter shows the "Size" attribute and the listing's price range, $3.2 to $24.
        assertTrue(shows("Size") && texts().contains("$3.2") && texts().contains("$24"));
        click("Size");
        click("24 cm");
        click("Apply");
        assertTrue(shows("1 Product"));
        assertEquals(Arrays.asList("FS-PAN-28"), skus());

        // Tapping "24 cm" again on the reopened filter is expected to drop the size choice, so the
        // result below depends on the price range alone.
        click("Filter");
        click("Size");
        click("24 cm");
        click("Price");
        RangeSeekBar price = (RangeSeekBar) main.findViewById(R.id.fragment_filter_new_category_seekbar_price);
        // The touch coordinates below come from the bar's width, so it must be shown and laid out
        // first.
        assertTrue(host.runUntil(a -> price.isShown() && price.getWidth() > 0, 20000));
        long now = SystemClock.uptimeMillis();
        // Presses at the right end of the bar and releases at its middle, with no move event
        // between. The test expects this to bring the upper price bound down to the middle.
        price.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, price.getWidth() - 1, 1, 0));
        price.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, price.getWidth() / 2f, 1, 0));
        click("Apply");
        // Applying must return to the same listing instance, now holding only FS-SPR-01.
        assertTrue(host.runUntil(a -> top() == listing && skus().equals(Arrays.asList("FS-SPR-01")), 20000));
        assertTrue(texts().contains("1 Product"));
    }

    private void openSearch() {
        main.findViewById(R.id.activity_main_imageview_search).performClick();
        assertTrue(host.runUntil(a -> top() instanceof FragmentSearchScreen, 20000));
    }

    private void search(String words) {
        TextView box = (TextView) main.findViewById(R.id.fragment_search_screen_edittext_search);
        box.setText(words);
        // IME_ACTION_SEARCH plays the keyboard's search key, which runs the field's editor-action
        // listener.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private List<String> history() {
        List<String> names = new ArrayList<>();
        // Reads the saved searches from the app's local database for the shop's supplier id, in
        // the order the database returns them.
        for (SearchParamVO item : new DBService().getSearchItemNames(main, Tags.SUPPLIER_ID)) names.add(item.getParam());
        return names;
    }

    @Test
    public void searchSuggestsAfterThreeLettersListsTheWordsAndKeepsAHistory() {
        start();
        openSearch();
        TextView box = (TextView) main.findViewById(R.id.fragment_search_screen_edittext_search);
        box.setText("te");
        // The pause gives a suggestion request time to answer, so the check below shows that two
        // letters bring none.
        host.settle(1000);
        assertFalse(texts().contains("Assam Tea 250g"));
        box.setText("tea");
        assertTrue(shows("Assam Tea 250g"));
        search("tea");
        assertTrue(shows("1 Product"));
        assertEquals(Arrays.asList("FS-TEA-250"), skus());
        main.onBackPressed();
        assertTrue(shows("tea"));
        search("tea");
        assertTrue(host.runUntil(a -> top() instanceof FragmentProductListing && texts().contains("1 Product"), 20000));
        main.onBackPressed();
        assertTrue(host.runUntil(a -> top() instanceof FragmentSearchScreen, 20000));
        // Two searches for "tea" leave one entry, so a repeated word is not stored twice.
        assertEquals(Arrays.asList("tea"), history());

        box.setText("coffee");
        assertTrue(shows("Ground Coffee 500g"));
        click("Ground Coffee 500g");
        assertTrue(host.runUntil(a -> top() instanceof FragmentProductDetails, 20000));
        main.onBackPressed();
        assertTrue(host.runUntil(a -> top() instanceof FragmentSearchScreen && texts().contains("tea"), 20000));
        // Picking a suggestion records the product's name too, and the newer entry comes first.
        assertEquals(Arrays.asList("Ground Coffee 500g", "tea"), history());
        ((View) find(main.getWindow().getDecorView(), "tea").get(0).getParent()).findViewById(R.id.row_suggestion_imageview_main).performClick();
        host.settle(500);
        assertFalse(texts().contains("tea"));
        assertEquals(Arrays.asList("Ground Coffee 500g"), history());
    }

    @Test
    public void voiceSearchListsTheRecognisedWords() {
        start();
        openSearch();
        main.findViewById(R.id.fragment_search_screen_imageview_record).performClick();
        // Robolectric records the activity started for a result instead of launching it, so the
        // test reads that intent and answers it.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        // The answer carries one recognised phrase under EXTRA_RESULTS, which the app is expected
        // to search as if typed.
        shadowOf(main).receiveResult(asked, android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("ground coffee"))));
        assertTrue(shows("1 Product"));
        assertEquals(Arrays.asList("FS-COF-500"), skus());
    }

    @Test
    public void brandsGridOpensTheListingOfABrand() {
        start();
        drawer(R.id.activity_main_textview_brands);
        // Waiting for 3 grid cells makes sure the brands have loaded and been laid out before one
        // is tapped.
        assertTrue(host.runUntil(a -> top() instanceof FragmentBrand && ((AbsListView) main.findViewById(R.id.fragment_brand_gridview)).getChildCount() == 3, 20000));
        AbsListView grid = (AbsListView) main.findViewById(R.id.fragment_brand_gridview);
        tap(grid.getChildAt(1));
        assertTrue(shows("2 Products"));
        assertEquals(Arrays.asList("FS-PAN-28", "FS-SPR-01"), skus());
    }

    @Test
    public void homeBannersOpenTheirCategoryOrExternalPageAndRowsTheirProduct() {
        start();
        List<View> banners = new ArrayList<>();
        collect(main.getWindow().getDecorView(), R.id.row_banner_imageview_main, banners);
        assertEquals(3, banners.size());
        tap(banners.get(0));
        assertTrue(shows("3 Products"));
        main.onBackPressed();
        assertTrue(host.runUntil(a -> top() instanceof FragmentHomeNewTheme, 20000));
        tap(banners.get(2));
        // The third banner opens the general web view with its page address as a fragment argument
        // under Tags.URL_GENERAL.
        assertTrue(host.runUntil(a -> top() instanceof FragmentWebviewGeneral, 20000));
        assertEquals("https://shop.example/familyshoppe/kids-size-guide", top().getArguments().getString(Tags.URL_GENERAL));
        main.onBackPressed();
        // The longer pause lets the home rebuild after the web view before a row is looked up.
        host.settle(1500);
        click("Item #FS-PAN-28");
        assertTrue(host.runUntil(a -> top() instanceof FragmentProductDetails, 20000));
        assertEquals("201", top().getArguments().getString(Tags.Product_id));
    }

    private static void collect(View view, int id, List<View> found) {
        // Unlike find, this matches by id and keeps hidden views as well.
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
    }

    @Test
    public void firstThemeBannerOpensItsCategoryAndTheRefreshedCategoriesServeTheTree() {
        // The theme must be set before launch. This home is FragmentHome rather than
        // FragmentHomeNewTheme, so start's wait would not fit.
        shop.server.setSetting("app_theme", "1");
        host = new AppHost().launch(shop.server.port());
        assertTrue(host.runUntil(a -> a instanceof MainActivity && ((MainActivity) a).getSupportFragmentManager()
                .findFragmentById(R.id.activity_main_frame_container) instanceof FragmentHome && AppHost.visibleTexts(a).contains("Item #FS-PAN-28"), 60000));
        main = (MainActivity) host.current();
        host.settle(1000);
        // After the first load, the app must have stored a non-empty date stamp in its time-stamp
        // preferences.
        assertFalse(main.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_TIME_STAMP, 0).getString(Tags.TAG_DATE_STAMP, "").isEmpty());
        FragmentProfileDetailsGallery banner = null;
        // Banner pages are child fragments of the home. The loop keeps the last one that has a
        // view and casts it to a gallery page.
        for (Fragment page : top().getChildFragmentManager().getFragments()) if (page != null && page.getView() != null) banner = (FragmentProfileDetailsGallery) page;
        // The key is read before the tap so the opened listing's category can be compared with it.
        String categoryId = banner.categoryKey;
        tap(banner.getView());
        assertTrue(host.runUntil(a -> top() instanceof FragmentProductListing && ((FragmentProductListing) top()).mStringCategoryId.equals(categoryId)
                && !((FragmentProductListing) top()).arrayListProductDetails.isEmpty(), 20000));
        main.onBackPressed();
        drawer(R.id.activity_main_textview_categories);
        assertTrue(shows("Groceries"));
        assertTrue(texts().containsAll(Arrays.asList("Home", "Clothing")));
    }

    @Test
    public void listingIsServedFromTheCacheThatTheRefreshKeepsCurrent() {
        start();
        viewAll(0, "3 Products");
        main.onBackPressed();
        host.settle(1000);
        shop.server.setSetting("page_size", "2");
        // The second visit still holds 3 rows although the server now pages by 2, so its rows came
        // from what the first visit stored.
        assertEquals(3, viewAll(0, "3 Products").arrayListProductDetails.size());
        main.onBackPressed();
        host.settle(1000);
        // The third visit holds 2, so the call made during the second visit replaced the stored
        // rows.
        assertEquals(2, viewAll(0, "3 Products").arrayListProductDetails.size());
    }

    @Test
    public void failedListingCallShowsTheShopsMessage() {
        start();
        // Set after the home has loaded, so only the listing call gets the closed message.
        shop.server.setClosedMessage("The shop is closed for stocktaking");
        tap(find(main.getWindow().getDecorView(), "View All").get(0));
        assertTrue(shows("The shop is closed for stocktaking"));
        FragmentProductListing listing = (FragmentProductListing) top();
        // On failure the listing shows its no-data text and hides the view flipper that holds the
        // rows.
        assertTrue(listing.mTextViewNoData.isShown() && !listing.viewFlipper.isShown());
    }

    @Test
    public void searchWithoutMatchesShowsTheNoDataViews() {
        start();
        openSearch();
        ((TextView) main.findViewById(R.id.fragment_search_screen_edittext_search)).setText("xyz");
        assertTrue(shows("No search results"));
        search("xyz");
        assertTrue(shows("No products found for \"xyz\""));
        FragmentProductListing listing = (FragmentProductListing) top();
        // The search still opens a listing, with no rows and its no-data text shown.
        assertTrue(listing.mTextViewNoData.isShown() && listing.arrayListProductDetails.isEmpty());
    }
}
