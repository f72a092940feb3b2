/*
 * Exercises DBService against the app's SQLite store under Robolectric, one test per area: cart
 * rows, wishlist rows, saved addresses, search history and cached server answers. Each test builds
 * value objects the way the app's screens do and calls DBService with the application context. It
 * then checks the results through DBService's own readers or, for cart quantities, by summing
 * cart_mst directly through SqliteDB. The counts asserted assume each test begins with empty
 * tables, so every test inserts all the rows it later counts.
 */
package com.fendano.FamilyShoppe.comman.db.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderData;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.ProductVO;
import com.fendano.FamilyShoppe.vos.ResponseVO;
import com.fendano.FamilyShoppe.vos.SearchParamVO;
import com.fendano.FamilyShoppe.vos.UserDetailsVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/* The local data jobs, each called with the arguments its screens and services pass. */
@RunWith(RobolectricTestRunner.class)
public class DBServiceTest {

    /**
     * UID is the app user stamped on every helper-built row. SELLER reuses the app's configured
     * supplier id, so per-supplier reads such as the cart count, wishlist ids and search history
     * filter by the same id the cart helpers store.
     */
    private static final String UID = "1000", SELLER = Tags.SUPPLIER_ID;

    /**
     * Robolectric's application is the Context every DBService call opens the database with; one
     * DBService instance serves all calls of a test.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final DBService db = new DBService();

    /* a cart line as the product details / listing screens fill it before adding it */
    private static ProductDetailVO line(String productId, String type, String packageId, String sku) {
        // The package id goes into both the selected-package and magento-id fields, and the type
        // into both type and home type, so both fields of each pair carry the same value. Quantity
        // limits are 1 to 10, with one unit selected.
        ProductDetailVO vo = new ProductDetailVO();
        vo.setProductId(productId);
        vo.setTypeId(type);
        vo.setProductHomeType(type);
        vo.setSelectedPakageId(packageId);
        vo.setMagentoId(packageId);
        vo.setSku(sku);
        vo.setUid(UID);
        vo.setSupplierId(SELLER);
        vo.setMinimumQty("1");
        vo.setMaximumQty("10");
        vo.setSelectedQuantity(1);
        vo.setOptionstring("");
        return vo;
    }

    /* a cart line as GetAllCartService reads it from the shop: item id and attribute string, no package id */
    private static ProductDetailVO shopLine(String productId, String type, String itemId, String attributes, int qty) {
        // Starts from line() with no package id and a sku of "FS-" plus the product id, then puts
        // the product id into the magento-id field. For example, shopLine("201", "configurable",
        // "9", "Size : 28 cm", 1) gives sku FS-201, magento id 201 and item id 9.
        ProductDetailVO vo = line(productId, type, null, "FS-" + productId);
        vo.setMagentoId(productId);
        vo.setItemId(itemId);
        vo.setAttribute_string(attributes);
        vo.setSelectedQuantity(qty);
        return vo;
    }

    /**
     * Sums qty over every cart_mst row of the product, so a configurable product held in two rows
     * reports their total. It opens and closes its own SqliteDB, apart from DBService's
     * connections.
     */
    private int quantity(String productId) {
        SqliteDB sqliteDB = new SqliteDB(context);
        sqliteDB.open();
        Cursor cursor = sqliteDB.database.rawQuery("Select sum(qty) from cart_mst where product_id = ?", new String[]{productId});
        cursor.moveToFirst();
        int qty = cursor.getInt(0);
        cursor.close();
        sqliteDB.close();
        return qty;
    }

    @Test
    public void aSimpleProductAddedAgainRaisesTheQuantityOfItsOneRow() {
        ProductDetailVO tea = line("101", "simple", "101", "FS-TEA-250");

        // The first add inserts a row and returns 2. The second finds the same simple product and
        // raises its qty, returning 1, so the return value tells an insert from an update.
        assertEquals(2, db.addOrUpdateSingleItemToCartDetail(context, tea, UID));
        assertEquals(1, db.addOrUpdateSingleItemToCartDetail(context, tea, UID));

        // Still one row, now holding qty 2 (1 + 1).
        assertEquals(1, db.getTotalCartCount(context, SELLER, UID));
        assertEquals(2, quantity("101"));
        assertTrue(db.isProductAvailableInCart(context, "101", "FS-TEA-250", SELLER, "", UID, "simple"));
        // A user with no cart rows gets -1 from the count, not 0.
        assertEquals(-1, db.getTotalCartCount(context, SELLER, "2000"));
    }

    @Test
    public void eachPackageOfAConfigurableProductIsARowOfItsOwn() {
        // Checked before any row exists, so false.
        assertFalse(db.isProductAvailableInCart(context, "2012", "FS-PAN-28", SELLER, "", UID, "configurable"));

        // Both adds insert (return 2) even though the user argument is empty; the UID count below
        // shows the rows were stored under the VO's uid. Packages 2012 and 2011 differ, so the
        // second add is a new row rather than an update.
        assertEquals(2, db.addOrUpdateSingleItemToCartDetail(context, line("201", "configurable", "2012", "FS-PAN-28"), ""));
        assertEquals(2, db.addOrUpdateSingleItemToCartDetail(context, line("201", "configurable", "2011", "FS-PAN-28"), ""));

        assertEquals(2, db.getTotalCartCount(context, SELLER, UID));
        assertTrue(db.isProductAvailableInCart(context, "2012", "FS-PAN-28", SELLER, "", UID, "configurable"));
        // The configurable lookup depends on the package id: 2013 was never added, so it is absent
        // although its sku matches.
        assertFalse(db.isProductAvailableInCart(context, "2013", "FS-PAN-28", SELLER, "", UID, "configurable"));
    }

    @Test
    public void theCartScreenChangesQuantitiesAndRemovesLinesOfTheShopsCart() {
        // A local row already exists here; deleteAllCartItem below must clear it, or the count
        // after the bulk insert would be 4 instead of 3.
        db.addOrUpdateSingleItemToCartDetail(context, line("101", "simple", "101", "FS-TEA-250"), UID);
        ProductDetailVO tea = shopLine("101", "simple", "7", "", 1);
        ProductDetailVO pan24 = shopLine("201", "configurable", "8", "Size : 24 cm", 1);
        ProductDetailVO pan28 = shopLine("201", "configurable", "9", "Size : 28 cm", 1);
        // the cart list replaces the local rows with the shop's lines (FetchCartDataIntentService, GetAllCartService)
        db.deleteAllCartItem(context, UID, SELLER);
        // Three rows, two of which share product 201 and differ only in item id and attribute
        // string.
        db.addOrUpdateMultipleItemToCart(context, new ArrayList<>(Arrays.asList(tea, pan24, pan28)));
        assertEquals(3, db.getTotalCartCount(context, SELLER, UID));

        tea.setSelectedQuantity(4);
        pan28.setSelectedQuantity(2);
        // Each updateCartQuantity call returns 1 for its updated row. Tea goes from 1 to 4 and the
        // 28 cm pan from 1 to 2, so product 201 sums to 3 with the 24 cm row still at 1.
        assertEquals(1, db.updateCartQuantity(context, new ArrayList<>(Arrays.asList(tea)), UID, tea.getAttribute_string(), SELLER));
        assertEquals(1, db.updateCartQuantity(context, new ArrayList<>(Arrays.asList(pan28)), UID, pan28.getAttribute_string(), SELLER));
        assertEquals(4, quantity("101"));
        assertEquals(3, quantity("201"));

        // Deleting by product and item id removes only the 28 cm row, leaving product 201 at the
        // 24 cm row's qty of 1.
        assertEquals(1, db.deleteSingleCartItem(context, UID, SELLER, "201", "9"));
        assertEquals(1, quantity("201"));
        assertEquals(1, db.deleteSingleCartItem(context, UID, SELLER, "101", "7"));
        // With tea also deleted, only the 24 cm pan row remains.
        assertEquals(1, db.getTotalCartCount(context, SELLER, UID));
    }

    @Test
    public void wishlistRowsAreAddedListedAndRemoved() {
        ProductVO pan = new ProductVO();
        pan.setProduct_id("201");
        pan.setSku("FS-PAN-28");
        pan.setName("Non-stick Frying Pan");
        pan.setProductdetailtype("configurable");
        ProductVO tea = new ProductVO();
        tea.setProduct_id("101");
        tea.setSku("FS-TEA-250");

        // A new wishlist row makes insertSingleOrderItem return a positive value.
        assertTrue(db.insertSingleOrderItem(context, pan, UID) > 0);
        db.insertSingleOrderItem(context, tea, UID);
        assertEquals(2, db.getWishListCount(context));
        // Product ids come back in insertion order, pan before tea.
        assertEquals(Arrays.asList("201", "101"), db.getAllOrderItemProductId(context, SELLER));
        assertEquals("Non-stick Frying Pan", db.getProductFromOrderList(context, "FS-PAN-28").getName());

        // deleteSingleItem takes the gsonvo ProductList built from the ProductVO, while
        // deleteSingleOrderItem takes the ProductVO itself; here each removes one row and returns
        // 1.
        assertEquals(1, db.deleteSingleItem(context, new GetOrderData.ProductList(pan)));
        // After deletion, the lookup by sku returns null.
        assertNull(db.getProductFromOrderList(context, "FS-PAN-28"));
        assertEquals(1, db.deleteSingleOrderItem(context, tea));
        assertEquals(0, db.getWishListCount(context));
    }

    @Test
    public void theShopsWishlistReplacesTheLocalRows() {
        ProductVO old = new ProductVO();
        old.setProduct_id("103");
        old.setSku("FS-CHP-150");
        db.insertSingleOrderItem(context, old, UID);
        GetOrderData.ProductList pan = new GetOrderData.ProductList();
        pan.setProduct_id("201");
        pan.setSku("FS-PAN-28");

        // Row 103 was stored locally before this call; only the shop's 201 is listed afterwards,
        // so insertAllWishlist replaces what was there.
        db.insertAllWishlist(context, new ArrayList<>(Arrays.asList(pan)), UID);

        assertEquals(Arrays.asList("201"), db.getAllOrderItemProductId(context, SELLER));
    }

    private static UserDetailsVO address(String id, String city, String isDefault) {
        // Every address belongs to UID and only id, city and default flag vary, so the city shows
        // which write a row came from.
        UserDetailsVO vo = new UserDetailsVO();
        vo.setQes_app_user_id(UID);
        vo.setAddress_id(id);
        vo.setApp_user_firstname("Jane");
        vo.setApp_user_address1("12 Oak Avenue");
        vo.setApp_user_city_id(city);
        vo.setApp_user_country_id("US");
        vo.setIs_default(isDefault);
        return vo;
    }

    @Test
    public void savedAddressesAreStoredEditedReadAndDeleted() {
        // Bulk insert of address 1, flagged default, and address 2.
        db.insertAllAddress(context, new ArrayList<>(Arrays.asList(address("1", "Springfield", "1"), address("2", "Riverside", "0"))));
        // With a new id, insertAddress inserts and returns a positive value. With the existing id
        // 2 it updates that row and returns 1, turning Riverside into Fresno.
        assertTrue(db.insertAddress(context, address("3", "Oakland", "0"), "3") > 0);
        assertEquals(1, db.insertAddress(context, address("2", "Fresno", "0"), "2"));

        // Three rows rather than four, because the second insertAddress updated an existing row.
        assertEquals(3, db.getAddressData(context).size());
        assertEquals("Fresno", db.getSavedSingleAddressData(context, 2).get(0).getApp_user_city_id());
        // With arguments 3 and 1 this returns address 1, the only row whose is_default is 1.
        assertEquals("1", db.getSingleAddressData(context, 3, 1).get(0).getAddress_id());

        assertEquals(1, db.deleteSingleAddress(context, "3"));
        // Delete by id string, then by a VO that carries only the id; each returns 1.
        assertEquals(1, db.deleteAddressById(context, address("1", "", "")));
        // Returns 2, matching the one remaining row, address 2.
        assertEquals(2, db.getAddressRawId(context));
        // This bulk insert replaces what was left, so only address 4 remains, as the next two
        // lines check.
        db.insertAllAddress(context, new ArrayList<>(Arrays.asList(address("4", "Berkeley", "1"))));
        assertEquals("4", db.getAddressData(context).get(0).getAddress_id());
        assertEquals(1, db.getAddressData(context).size());
    }

    @Test
    public void searchHistoryListsTheLatestSearchFirstOnceAndDeletesAnEntry() {
        db.insertSimpleSearchParams(context, "tea", SELLER);
        // Each idle moves Robolectric's main-looper clock forward a second, so consecutive
        // searches differ in time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        db.insertSearchParams(context, "Ground Coffee 500g", SELLER, "102", "FS-COF-500");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        db.insertSimpleSearchParams(context, "tea", SELLER);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        db.insertSearchParams(context, "Ground Coffee 500g", SELLER, "102", "FS-COF-500");

        // The repeated searches collapse: tea and the coffee product appear once each. Coffee, the
        // last search, comes first and carries its sku.
        ArrayList<SearchParamVO> history = db.getSearchItemNames(context, SELLER);
        assertEquals(2, history.size());
        assertEquals("Ground Coffee 500g", history.get(0).getParam());
        assertEquals("FS-COF-500", history.get(0).getSku());
        assertEquals("tea", history.get(1).getParam());

        // Deleting by search text removes tea's single entry.
        assertEquals(1, db.deleteSingleSearchItem(context, "tea"));
        assertEquals(1, db.getSearchItemNames(context, SELLER).size());
    }

    private static ResponseVO response(String pageId, String responseId, String response) {
        // Every cached answer stores the supplier id as its request params. The response ids the
        // test builds are the page id followed by the supplier id and any further keys.
        ResponseVO vo = new ResponseVO();
        vo.setPageId(pageId);
        vo.setResponseId(responseId);
        vo.setRequestParams(SELLER);
        vo.setResponse(response);
        return vo;
    }

    @Test
    public void responseCacheKeepsTheLatestAnswerPerRequestUntilTheNextStart() {
        // Written twice under the same response id: the read below returns the second body, so the
        // second write replaced the first. The stored priority reads back as 1.
        ResponseVO details = response("12", "12" + SELLER + "FS-TEA-250101", "{\"v\":1}");
        db.setResponseInDB(context, details);
        details.setResponse("{\"v\":2}");
        db.setResponseInDB(context, details);
        // List answers and home answers go through their own setters and are read through matching
        // getters.
        db.setListResponseInDB(context, response("5", "5" + SELLER + "11", "{\"list\":1}"));
        db.setResponseInDB_Home(context, response("21", "21" + SELLER, "{\"categories\":1}"));

        ResponseVO cached = db.getResponseFromDB(context, "12" + SELLER + "FS-TEA-250101");
        assertEquals("{\"v\":2}", cached.getResponse());
        assertEquals(1, cached.getPriority());
        assertEquals("{\"list\":1}", db.getResponseListFromDB(context, "5" + SELLER + "11").getResponse());
        // A response id that was never written gives null.
        assertNull(db.getResponseFromDB(context, "12" + SELLER + "FS-COF-500102"));

        // a new process (ActivitySplashScreen) drops the detail and list answers; the categories stay
        db.deleteDetails_ListData(context);
        // After deleteDetails_ListData, the detail and list answers read as null while the home
        // answer for page 21 is still returned.
        assertNull(db.getResponseFromDB(context, "12" + SELLER + "FS-TEA-250101"));
        assertNull(db.getResponseListFromDB(context, "5" + SELLER + "11"));
        assertEquals("{\"categories\":1}", db.getResponseFromDB_Home(context, "21" + SELLER).getResponse());
    }
}
