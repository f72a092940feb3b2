/*
 * A variant that stacks its buttons vertically and shows no warning icon. It overrides each
 * chainable setter to return this subtype, so calls chain without casts. Its own listener
 * interface receives this subtype, and adapt turns such a listener into a base one for both
 * confirm and cancel.
 */
package com.fendano.FamilyShoppe.comman.utils;

import android.content.Context;
import android.widget.LinearLayout;

public class SweetAlertDialogVerticle extends SweetAlertDialog {

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialogVerticle sweetAlertDialog);
    }

    public SweetAlertDialogVerticle(Context context) {
        // Type 0 skips the icon, and the vertical orientation puts cancel above confirm.
        super(context, 0, LinearLayout.VERTICAL);
    }

    @Override
    public SweetAlertDialogVerticle setContentText(String text) {
        super.setContentText(text);
        return this;
    }

    @Override
    public SweetAlertDialogVerticle setConfirmText(String text) {
        super.setConfirmText(text);
        return this;
    }

    @Override
    public SweetAlertDialogVerticle setCancelText(String text) {
        super.setCancelText(text);
        return this;
    }

    @Override
    public SweetAlertDialogVerticle showCancelButton(boolean isShow) {
        super.showCancelButton(isShow);
        return this;
    }

    public SweetAlertDialogVerticle setConfirmClickListener(OnSweetClickListener listener) {
        super.setConfirmClickListener(adapt(listener));
        return this;
    }

    public SweetAlertDialogVerticle setCancelClickListener(OnSweetClickListener listener) {
        super.setCancelClickListener(adapt(listener));
        return this;
    }

    /**
     * A wrapper is always installed, so the base no longer auto-dismisses on that button, and the
     * listener given here must not be null.
     */
    private SweetAlertDialog.OnSweetClickListener adapt(final OnSweetClickListener listener) {
        return new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                listener.onClick(SweetAlertDialogVerticle.this);
            }
        };
    }
}
