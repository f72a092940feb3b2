// Stand-in for Trinea's AutoScrollViewPager (not served by any registry): a ViewPager that advances itself, wrapping to the first page.
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Touches never stop the scrolling here, unlike Trinea's pager, which by default stops scrolling
 * while it is touched.
 */
public class AutoScrollViewPager extends ViewPager {
    private long interval = 1500;
    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 0) {
                setCurrentItem((getCurrentItem() + 1) % count);
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll(int delayTimeInMills) {
        stopAutoScroll();
        postDelayed(scroll, delayTimeInMills);
    }

    public void stopAutoScroll() {
        removeCallbacks(scroll);
    }
}
