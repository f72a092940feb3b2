/*
 * Adds auto-advance to a ViewPager. A runnable that reposts itself moves to the next page every
 * mIntAutoScrollTime milliseconds, wrapping from the last page to the first, until stopAutoScroll
 * removes it.
 */
package com.fendano.FamilyShoppe.comman.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class InfiniteViewPager extends ViewPager {
    private int mIntAutoScrollTime = 5000;
    private final Runnable mRunnableAutoScroll = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 0) {
                // With 5 pages, page 4 moves to (4 + 1) % 5 = 0. With no adapter or no pages, the
                // runnable keeps rescheduling without moving.
                setCurrentItem((getCurrentItem() + 1) % count);
            }
            postDelayed(this, mIntAutoScrollTime);
        }
    };

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoScrollTime(int autoScrollTime) {
        mIntAutoScrollTime = autoScrollTime;
    }

    public void startAutoScroll() {
        // Clearing any pending run first stops repeated starts from running several loops at once.
        stopAutoScroll();
        postDelayed(mRunnableAutoScroll, mIntAutoScrollTime);
    }

    public void stopAutoScroll() {
        removeCallbacks(mRunnableAutoScroll);
    }
}
