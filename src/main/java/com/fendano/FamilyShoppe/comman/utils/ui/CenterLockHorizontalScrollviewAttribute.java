/*
 * Adds nothing to CenterLockHorizontalScrollview; HorizontalListAdapterAttribute accepts only this
 * type as its scroll view.
 */
package com.fendano.FamilyShoppe.comman.utils.ui;

import android.content.Context;
import android.util.AttributeSet;

public class CenterLockHorizontalScrollviewAttribute extends CenterLockHorizontalScrollview {

    public CenterLockHorizontalScrollviewAttribute(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
