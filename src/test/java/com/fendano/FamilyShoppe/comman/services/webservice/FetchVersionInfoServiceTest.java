/*
 * Runs FetchVersionInfoService.fetchVersionInformation against the LocalShop server at
 * AllURL.BASE_URL. A normal answer carries an AppVersionVO and stores the wishlist-price flag in
 * shared preferences. A closed shop gives status "0", its message and no data. Unlike the country
 * and currency fetches, a stopped server does not throw; the returned status is simply null.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.fendano.FamilyShoppe.LocalShop;
import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.vos.AppVersionVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FetchVersionInfoServiceTest {

    @Rule
    public LocalShop shop = new LocalShop();

    private final Context context = RuntimeEnvironment.getApplication();

    private ServerResponseVO fetchVersion() {
        // Every argument except the URL is fixed; the device type comes from the app's string
        // resources.
        return new FetchVersionInfoService().fetchVersionInformation(context, AllURL.BASE_URL + AllURL.API_VERSION,
                Tags.ANDROID_ID, "2026-12-10", "1080", context.getString(R.string.device_type), "", Tags.ANDROID_DEVICE_NAME,
                "15", "1080x1920");
    }

    @Test
    public void versionAnswerGivesTheApiRootAndTheCurrentVersion() {
        ServerResponseVO response = fetchVersion();

        assertEquals("1", response.getStatus());
        AppVersionVO version = (AppVersionVO) response.getData();
        // The answer's base URL equals the BASE_URL that LocalShop set, and its device version
        // equals the app's own version string.
        assertEquals(AllURL.BASE_URL, version.getBaseurl());
        assertEquals(context.getString(R.string.app_version), version.getDevice_version());
        assertEquals("Android", version.getDevice_type());
        // A side effect of the call: the wishlist-price flag "1" is written under
        // SHARED_PREFRENCE_WISHLIST_PRICE.
        assertEquals("1", context.getSharedPreferences("SHARED_PREFRENCE_WISHLIST_PRICE", 0).getString(Tags.TAG_WISHLIST_PRICE, ""));
    }

    @Test
    public void aClosedShopsMessageIsPassedOn() {
        shop.server.setClosedMessage("Closed for stocktaking");

        ServerResponseVO response = fetchVersion();

        assertEquals("0", response.getStatus());
        assertEquals("Closed for stocktaking", response.getMsg());
        assertNull(response.getData());
    }

    @Test
    public void noServerLeavesTheStatusEmpty() {
        shop.server.stop();

        // No exception is thrown; the response object comes back with its status unset.
        assertNull(fetchVersion().getStatus());
    }
}
