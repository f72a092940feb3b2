/*
 * Shows a rate-the-app dialog on every call until the user taps the positive button once; that
 * choice is kept in private preferences.
 */
package com.fendano.FamilyShoppe.comman.utils.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.fendano.FamilyShoppe.comman.utils.CommonHelper;

public class RateUs {

    /**
     * Asks the user to rate the app unless they already chose to rate it: "rate now" opens the Play Store, "later" asks again next time.
     */
    public static void app_launched(final Activity activity, String title, String message, String rateNow, String later) {
        final SharedPreferences mSharedPreferencesRateUs = activity.getSharedPreferences("SHARED_PREFRENCE_RATE_US", Context.MODE_PRIVATE);
        // Only the positive button sets this flag. "Later" or back leaves it false, so the next
        // call shows the dialog again.
        if (mSharedPreferencesRateUs.getBoolean("dontshowagain", false)) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(rateNow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // commit writes synchronously, so the flag is saved before the store is
                        // launched.
                        mSharedPreferencesRateUs.edit().putBoolean("dontshowagain", true).commit();
                        new CommonHelper().launchPlaystore(activity);
                    }
                })
                .setNegativeButton(later, null)
                .show();
    }
}
