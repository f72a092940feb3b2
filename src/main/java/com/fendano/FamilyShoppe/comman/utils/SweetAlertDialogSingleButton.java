/*
 * A one-button variant whose chainable setters return this subtype and whose confirm listener
 * receives this subtype. setConfirmClickListener wraps the caller's listener in a base listener
 * that passes this dialog on. Cancel stays hidden, as in the base, unless showCancelButton is
 * called.
 */
package com.fendano.FamilyShoppe.comman.utils;

import android.content.Context;

public class SweetAlertDialogSingleButton extends SweetAlertDialog {

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialogSingleButton sweetAlertDialog);
    }

    public SweetAlertDialogSingleButton(Context context) {
        super(context);
    }

    @Override
    public SweetAlertDialogSingleButton setContentText(String text) {
        super.setContentText(text);
        return this;
    }

    @Override
    public SweetAlertDialogSingleButton setConfirmText(String text) {
        super.setConfirmText(text);
        return this;
    }

    public SweetAlertDialogSingleButton setConfirmClickListener(final OnSweetClickListener listener) {
        super.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                listener.onClick(SweetAlertDialogSingleButton.this);
            }
        });
        return this;
    }
}
