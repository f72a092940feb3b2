/*
 * Reports soft keyboard show and hide by measuring, on each layout pass, how much height the
 * visible window frame has lost.
 */
package com.fendano.FamilyShoppe.comman.utils.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardUtils {
    /**
     * In dp, so the threshold does not depend on screen density.
     */
    private static final int MIN_KEYBOARD_HEIGHT_DP = 200;

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    public static void addKeyboardToggleListener(Activity activity, final SoftKeyboardToggleListener listener) {
        final View mRootView = activity.findViewById(android.R.id.content);
        final float density = activity.getResources().getDisplayMetrics().density;
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            Boolean mPreviousVisible;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                mRootView.getWindowVisibleDisplayFrame(rect);
                // The lost height in pixels is converted to dp. For example, a 1920 px root with a
                // 1100 px visible frame at density 2.625 gives 820 / 2.625 ≈ 312 dp, which counts
                // as visible.
                boolean isVisible = (mRootView.getRootView().getHeight() - rect.height()) / density > MIN_KEYBOARD_HEIGHT_DP;
                // mPreviousVisible starts null, so the first layout always reports; later layouts
                // report only when the state changes.
                if (mPreviousVisible == null || mPreviousVisible != isVisible) {
                    mPreviousVisible = isVisible;
                    listener.onToggleSoftKeyboard(isVisible);
                }
            }
        });
    }
}
