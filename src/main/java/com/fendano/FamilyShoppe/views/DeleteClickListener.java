/*
 * Click handler for an address row's delete control. When online and the address is not the
 * default, it shows a Yes/No confirmation dialog wired to ConfirmDeleteListener and
 * CancelDeleteListener; otherwise it shows a snackbar saying why nothing happens.
 */
package com.fendano.FamilyShoppe.views;

import android.view.View;

import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.SweetAlertDialog;

class DeleteClickListener implements View.OnClickListener {
    final FragmentChangeAddress.MyBaseAdapter adapter;
    final int position;

    DeleteClickListener(FragmentChangeAddress.MyBaseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(final View view) {
        // The default check runs only when the connectivity check passes, and both of its branches
        // return, so the snackbar at the end shows only when offline.
        if (adapter.fragment.commonHelper.check_Internet(adapter.fragment.getActivity())) {
            // An is_default value of "1" (compared ignoring case) marks the default address, which
            // this handler refuses to delete.
            if (adapter.addresses.get(position).getIs_default().equalsIgnoreCase("1")) {
                Snackbar.with(adapter.fragment.mainActivity).text(adapter.fragment.mGetLanguage.getCannotdeletedefaultaddress()).show(adapter.fragment.mainActivity);
                return;
            } else {
                // The clicked view is passed on so that the success handling can read the address
                // from its tag.
                new SweetAlertDialog(adapter.fragment.mainActivity).setContentText(adapter.fragment.mGetLanguage.getRemovethisaddress()).setConfirmText(adapter.fragment.mGetLanguage.getYes()).setCancelText(adapter.fragment.mGetLanguage.getNo()).showCancelButton(true).setConfirmClickListener(new ConfirmDeleteListener(this, view)).setCancelClickListener(new CancelDeleteListener(this)).show();
                return;
            }
        }
        Snackbar.with(adapter.fragment.mainActivity).text(adapter.fragment.mGetLanguage.getCheckinternet()).show(adapter.fragment.mainActivity);
    }
}
