/*
 * Drives the whole start-up through AppHost against the LocalShop server. Each test launches the
 * app on the server's port, runs the looper until a predicate on the current activity holds within
 * a time limit, then inspects the activity stack, the visible texts, the latest dialog and the
 * stored user. home() is the goal of the normal runs, and dialogShown() the goal of the update and
 * closed-shop cases, where the splash stays on screen. The view helpers walk a window's tree to
 * collect shown TextViews or Buttons.
 */
package com.fendano.FamilyShoppe.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fendano.FamilyShoppe.LocalShop;
import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.AppHost;

/* The start: splash → version gate → (introduction on the first run) → MainActivity's home, as a guest. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySplashScreenTest {

    @Rule
    public LocalShop shop = new LocalShop();

    private final Context context = RuntimeEnvironment.getApplication();

    private static boolean home(Activity a) {
        // The home counts as reached only once MainActivity holds the home fragment and the
        // category "Tea time" is visible, so the shop's data must already have loaded.
        return a instanceof MainActivity && ((MainActivity) a).getSupportFragmentManager().findFragmentByTag(Tags.TAG_FRAGMENT_HOME_NEW_THEME) != null
                && AppHost.visibleTexts(a).contains("Tea time");
    }

    private static boolean dialogShown(Activity a) {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    private static void views(View view, Class<? extends View> type, List<View> found) {
        // Only shown views are collected, so hidden parts of a layout add no text or buttons; the
        // walk descends into every child of a ViewGroup.
        if (view.isShown() && type.isInstance(view)) found.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), type, found);
    }

    private static List<String> dialogTexts(Dialog dialog) {
        List<View> found = new ArrayList<>();
        views(dialog.getWindow().getDecorView(), TextView.class, found);
        List<String> texts = new ArrayList<>();
        for (View v : found) texts.add(((TextView) v).getText().toString());
        return texts;
    }

    private static void clickButton(Dialog dialog) {
        List<View> buttons = new ArrayList<>();
        views(dialog.getWindow().getDecorView(), Button.class, buttons);
        // Clicks the first shown button in tree order.
        buttons.get(0).performClick();
    }

    private GetLoginData.User user() {
        // Reads the stored login data back through PostParseGet.
        return new PostParseGet(context).getUserDataObj(context).getData().getUser();
    }

    @Test
    public void theFirstRunPassesTheIntroductionToTheHomeWithTheShopsCategoriesAndProductsAsAGuest() {
        AppHost host = new AppHost().launch(shop.server.port());

        assertTrue(host.runUntil(ActivitySplashScreenTest::home, 120000));
        // activities lists every activity the host started, in order: the splash (finishing), the
        // introduction, then MainActivity.
        assertTrue(host.activities.get(0) instanceof ActivitySplashScreen && host.activities.get(0).isFinishing());
        assertTrue(host.activities.get(1) instanceof IntroductionScreen);
        List<String> texts = AppHost.visibleTexts(host.current());
        // Products show up by sku; FS-KTS-01 must not be among the visible texts.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Shop by category", "Tea time", "For the home",
                "Item #FS-TEA-250", "Item #FS-COF-500", "Item #FS-PAN-28", "Item #FS-SPR-01")));
        assertFalse(texts.contains("Item #FS-KTS-01"));
        List<View> categoryBanners = new ArrayList<>();
        views(host.current().getWindow().getDecorView(), View.class, categoryBanners);
        // Keeps only the category banner image views, of which three must be shown.
        categoryBanners.removeIf(v -> v.getId() != R.id.row_banner_imageview_main);
        assertEquals(3, categoryBanners.size());
        // The guest is stored with is_active "2" and a non-empty user id.
        assertEquals("2", user().getIs_active());
        assertFalse(user().getQes_app_user_id().isEmpty());
    }

    @Test
    public void aLaterRunGoesStraightToTheHomeWithTheStoredGuest() {
        AppHost host = new AppHost().launch(shop.server.port());
        host.runUntil(ActivitySplashScreenTest::home, 120000);
        String guestId = user().getQes_app_user_id();
        // The size of the first run's stack, so the second run's activities can be told apart.
        int firstRun = host.activities.size();

        host.start(new Intent(context, ActivitySplashScreen.class));

        assertTrue(host.runUntil(a -> home(a) && host.activities.indexOf(a) > firstRun, 120000));
        // The second run adds just two activities, the splash and MainActivity, with no
        // introduction, and keeps the same guest id.
        assertEquals(firstRun + 2, host.activities.size());
        assertTrue(host.activities.get(firstRun + 1) instanceof MainActivity);
        assertEquals(guestId, user().getQes_app_user_id());
    }

    @Test
    public void anotherCurrentVersionWithUpdateStatus1StopsAtTheUpdateDialog() {
        // A current version of 9.9.9 makes the splash show the update dialog and stay open.
        shop.server.setCurrentVersion("9.9.9");
        AppHost host = new AppHost().launch(shop.server.port());

        assertTrue(host.runUntil(ActivitySplashScreenTest::dialogShown, 30000));
        // Settling after the dialog appears checks that it neither closes nor moves on by itself.
        host.settle(2000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialogTexts(dialog).contains("A new version of FamilyShoppe is available. Please update to continue."));
        assertEquals(1, host.activities.size());
        assertFalse(host.current().isFinishing());

        clickButton(dialog);
        // The dialog's button starts an ACTION_VIEW intent for this package's Play Store page.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + context.getPackageName(), store.getDataString());
    }

    @Test
    public void aClosedShopsMessageIsShownAndTheAppFinishes() {
        shop.server.setClosedMessage("Closed for stocktaking");
        AppHost host = new AppHost().launch(shop.server.port());

        assertTrue(host.runUntil(ActivitySplashScreenTest::dialogShown, 30000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts(dialog).contains("Closed for stocktaking"));

        clickButton(dialog);
        // Clicking the closed-shop dialog's button finishes the splash, and no further activity is
        // started.
        assertTrue(host.activities.get(0).isFinishing());
        assertEquals(1, host.activities.size());
    }
}
