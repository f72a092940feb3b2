/*
 * Click handler for a SweetAlertDialog button that dismisses the dialog it was clicked in, keeping
 * the DeleteClickListener it was constructed with.
 */
package com.fendano.FamilyShoppe.views;

import com.fendano.FamilyShoppe.comman.utils.SweetAlertDialog;

class CancelDeleteListener implements SweetAlertDialog.OnSweetClickListener {
    final DeleteClickListener deleteClickListener;

    CancelDeleteListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismiss();
    }
}
