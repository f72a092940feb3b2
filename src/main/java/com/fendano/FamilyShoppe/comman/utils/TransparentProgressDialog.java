/*
 * A dialog with no title bar and a see-through window that shows only an indeterminate
 * ProgressBar; the cancelable argument decides whether back dismisses it.
 */
package com.fendano.FamilyShoppe.comman.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

public class TransparentProgressDialog extends Dialog {

    public TransparentProgressDialog(Context context, int resourceIdOfImage, boolean cancelable) {
        super(context);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(cancelable);
        setContentView(new ProgressBar(context));
    }
}
