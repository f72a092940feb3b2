/*
 * A ProgressBar subclass that only adds the two-argument constructor used when the view is
 * inflated from layout XML.
 */
package com.fendano.FamilyShoppe.comman.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircularProgressBar extends ProgressBar {

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
