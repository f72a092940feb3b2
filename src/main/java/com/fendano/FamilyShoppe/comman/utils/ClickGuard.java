/*
 * Debounces a view's existing click listener. It reads the listener by reflection from the view's
 * private listener holder and replaces it with a wrapper that forwards at most one click per
 * WATCH_PERIOD milliseconds.
 */
package com.fendano.FamilyShoppe.comman.utils;

import android.os.SystemClock;
import android.view.View;

import java.lang.reflect.Field;

public class ClickGuard {
    static final long WATCH_PERIOD = 1000;

    /**
     * Wraps the view's click listener so that clicks within WATCH_PERIOD of the last accepted one are ignored.
     */
    public static void guard(View view) {
        try {
            // Call this after setOnClickListener, because the listener is captured here. If the
            // view has no listener holder yet, the exception is printed and the view is left
            // unchanged.
            Field field = View.class.getDeclaredField("mListenerInfo");
            field.setAccessible(true);
            Object listenerInfo = field.get(view);
            field = listenerInfo.getClass().getDeclaredField("mOnClickListener");
            field.setAccessible(true);
            final View.OnClickListener listener = (View.OnClickListener) field.get(listenerInfo);
            view.setOnClickListener(new View.OnClickListener() {
                // Starting one period in the past lets the first click through. Dropped clicks do
                // not reset the timer: after a click accepted at 5000 ms, a click at 5600 is
                // ignored and one at 6000 passes.
                long mLastClickTime = -WATCH_PERIOD;

                @Override
                public void onClick(View v) {
                    long now = SystemClock.elapsedRealtime();
                    if (now - mLastClickTime >= WATCH_PERIOD) {
                        mLastClickTime = now;
                        listener.onClick(v);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
