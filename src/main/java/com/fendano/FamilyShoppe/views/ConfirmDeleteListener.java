/*
 * Confirm-button handler of the delete-address dialog: it closes the dialog, puts the row's
 * address id in a bundle and restarts loader 0 of the fragment with DeleteLoaderCallbacks to send
 * the deletion.
 */
package com.fendano.FamilyShoppe.views;

import android.os.Bundle;
import android.view.View;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.utils.SweetAlertDialog;

class ConfirmDeleteListener implements SweetAlertDialog.OnSweetClickListener {
    final DeleteClickListener deleteClickListener;
    final View view;

    ConfirmDeleteListener(DeleteClickListener deleteClickListener, View view) {
        this.deleteClickListener = deleteClickListener;
        this.view = view;
    }

    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismiss();
        Bundle requestArgs = new Bundle();
        // The address id is stored under the app_name string as its key, and the row is picked by
        // the position saved when the row's listener was built.
        requestArgs.putString(deleteClickListener.adapter.fragment.getString(R.string.app_name), deleteClickListener.adapter.addresses.get(deleteClickListener.position).getAddress_id());
        deleteClickListener.adapter.fragment.getLoaderManager().restartLoader(0, requestArgs, new DeleteLoaderCallbacks(this, requestArgs));
    }
}
