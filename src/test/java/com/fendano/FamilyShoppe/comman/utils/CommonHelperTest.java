/*
 * Checks CommonHelper's email and phone validators on a valid and an invalid sample each, and that
 * check_Internet follows the ConnectivityManager's active network.
 */
package com.fendano.FamilyShoppe.comman.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonHelperTest {
    private final CommonHelper commonHelper = new CommonHelper();

    @Test
    public void validatesEmailAndPhone() {
        assertTrue(commonHelper.isValidEmail("jane@example.com"));
        assertFalse(commonHelper.isValidEmail("jane@"));
        // Plus sign, spaces, parentheses and dashes are accepted around the digits; letters make a
        // number invalid.
        assertTrue(commonHelper.checkPhoneNumber("+1 (555) 123-4567"));
        assertFalse(commonHelper.checkPhoneNumber("55512abcde"));
    }

    @Test
    public void noActiveNetworkMeansNoInternet() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric's ConnectivityManager reports an active network by default, and setting it
        // to null turns check_Internet false.
        assertTrue(commonHelper.check_Internet(context));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(commonHelper.check_Internet(context));
    }
}
