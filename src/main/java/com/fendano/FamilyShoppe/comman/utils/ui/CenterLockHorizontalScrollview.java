/*
 * Creates every adapter item view at once inside the first child view, with no row recycling; each
 * setAdapter call rebuilds all of them.
 */
package com.fendano.FamilyShoppe.comman.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView whose single child (a LinearLayout) is filled with one view per adapter item.
 */
public class CenterLockHorizontalScrollview extends HorizontalScrollView {

    public CenterLockHorizontalScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSmoothScrollingEnabled(true);
    }

    /**
     * A missing child is only logged here, so the view stays empty and does not crash.
     */
    public void setAdapter(Context context, Adapter adapter) {
        try {
            fillViewWithAdapter(adapter);
        } catch (ZeroChildException e) {
            e.printStackTrace();
        }
    }

    public void fillViewWithAdapter(Adapter adapter) throws ZeroChildException {
        if (getChildCount() == 0) {
            throw new ZeroChildException("CenterLockHorizontalScrollView must have one child");
        }
        // The first child must be a ViewGroup. Items are appended in adapter order, and getView
        // gets a null convertView, so every call inflates new views.
        ViewGroup parent = (ViewGroup) getChildAt(0);
        parent.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            parent.addView(adapter.getView(i, null, parent));
        }
    }
}
