/*
 * Adds nothing to CenterLockHorizontalScrollview and behaves exactly like it; only the type
 * differs.
 */
package com.fendano.FamilyShoppe.comman.utils.ui;

import android.content.Context;
import android.util.AttributeSet;

public class CenterLockHorizontalScrollviewImage extends CenterLockHorizontalScrollview {

    public CenterLockHorizontalScrollviewImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
