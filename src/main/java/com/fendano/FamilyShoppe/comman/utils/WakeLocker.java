/*
 * Keeps one shared wake lock for the process. acquire releases any held lock before creating and
 * acquiring a new one, and release frees it and clears the field, so repeated release calls do
 * nothing further.
 */
package com.fendano.FamilyShoppe.comman.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

@SuppressLint({"Wakelock"})
public abstract class WakeLocker {
    private static PowerManager.WakeLock wakeLock;

    @SuppressLint({"InvalidWakeLockTag"})
    public static void acquire(Context context) {
        if (wakeLock != null) {
            wakeLock.release();
        }
        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(805306394, "WakeLock");
        wakeLock.acquire();
    }

    public static void release() {
        if (wakeLock != null) {
            wakeLock.release();
        }
        wakeLock = null;
    }
}
