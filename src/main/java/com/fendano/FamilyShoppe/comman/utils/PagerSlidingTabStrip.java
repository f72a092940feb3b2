/*
 * Shows a scrollable row of tab labels for a ViewPager and underlines the current one.
 * setViewPager builds one clickable TextView per adapter page, titled by getPageTitle. It then
 * listens for page changes to record the position, scroll the row to that tab and redraw, while
 * onDraw paints a bar under the tab at the recorded position.
 */
package com.fendano.FamilyShoppe.comman.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout mLinearLayoutTabs;
    private final Paint mPaint = new Paint();
    private final float mIndicatorHeight;
    private int mIntCurrentPosition;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab row to the full width when the tabs are narrower than
        // the strip.
        setFillViewport(true);
        mIndicatorHeight = 3 * getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.DKGRAY);
        mLinearLayoutTabs = new LinearLayout(context);
        addView(mLinearLayoutTabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(final ViewPager viewPager) {
        mLinearLayoutTabs.removeAllViews();
        // Each tab's side padding is four times the 3 dp indicator height, which is 12 dp.
        int padding = (int) (4 * mIndicatorHeight);
        // The pager must already have an adapter, and the tabs are rebuilt from scratch on each
        // call.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView mTextViewTab = new TextView(getContext());
            mTextViewTab.setText(viewPager.getAdapter().getPageTitle(i));
            mTextViewTab.setGravity(Gravity.CENTER);
            mTextViewTab.setPadding(padding, 0, padding, 0);
            mTextViewTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Weight 1 shares any spare width evenly among the tabs.
            mLinearLayoutTabs.addView(mTextViewTab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIntCurrentPosition = position;
                smoothScrollTo(mLinearLayoutTabs.getChildAt(position).getLeft(), 0);
                invalidate();
            }
        });
        // Matches the underline to a pager that is not on page 0 when it is attached.
        mIntCurrentPosition = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mLinearLayoutTabs.getChildAt(mIntCurrentPosition);
        // Before the tabs are built there is no child at the position, so nothing is drawn.
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(), mPaint);
        }
    }
}
