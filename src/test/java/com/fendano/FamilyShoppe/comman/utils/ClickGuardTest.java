/*
 * Checks that ClickGuard.guard lets one click through and drops a second one made at once, then
 * lets clicks through again after the main looper has been idled for WATCH_PERIOD.
 */
package com.fendano.FamilyShoppe.comman.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClickGuardTest {
    /**
     * A field rather than a local, because the anonymous listener cannot assign to a local
     * variable.
     */
    private int clicks;

    @Test
    public void secondClickWithinASecondIsIgnored() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks++;
            }
        });
        ClickGuard.guard(view);

        view.performClick();
        view.performClick();
        assertEquals(1, clicks);

        // Moving the clock on by WATCH_PERIOD is what lets the third click count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickGuard.WATCH_PERIOD));
        view.performClick();
        assertEquals(2, clicks);
    }
}
