/*
 * Handles the result of the address deletion started by ConfirmDeleteListener. onCreateLoader
 * wraps the fragment's DeleteAddressExecutor, built with the request bundle, in a LoaderTask.
 * onLoadFinished reads the outcome from fragment state (the mPostParseGet error flags and
 * deleteResponse), not from its result argument. On status "1" it deletes the address from the
 * local database, and only if exactly one row was removed does it drop the entry from the adapter
 * list, refresh the list and update the count label. While the fragment is attached, every outcome
 * ends in a snackbar.
 */
package com.fendano.FamilyShoppe.views;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.vos.UserDetailsVO;

class DeleteLoaderCallbacks implements LoaderManager.LoaderCallbacks<TaskExecutor> {
    /**
     * Link back to the dialog listener; the row position, clicked view, adapter and fragment are
     * all reached through it.
     */
    final ConfirmDeleteListener confirmDeleteListener;
    /**
     * Bundle holding the address id; onCreateLoader uses this field rather than its own arg1
     * parameter.
     */
    final Bundle requestArgs;

    DeleteLoaderCallbacks(ConfirmDeleteListener confirmDeleteListener, Bundle args) {
        this.confirmDeleteListener = confirmDeleteListener;
        this.requestArgs = args;
    }

    /**
     * DeleteAddressExecutor is an inner class of the fragment, so it is created on the fragment
     * instance with the fragment.new form.
     */
    public Loader<TaskExecutor> onCreateLoader(int id, Bundle arg1) {
        return new LoaderTask<>(confirmDeleteListener.deleteClickListener.adapter.fragment.mainActivity, confirmDeleteListener.deleteClickListener.adapter.fragment.new DeleteAddressExecutor(confirmDeleteListener.deleteClickListener.adapter.fragment.mainActivity, requestArgs));
    }

    public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor result) {
        // A result that arrives after the fragment is detached is dropped with no message and no
        // list change.
        if (confirmDeleteListener.deleteClickListener.adapter.fragment.isAdded()) {
            // Destroying loader 0 stops the finished result from being delivered to these
            // callbacks again.
            confirmDeleteListener.deleteClickListener.adapter.fragment.getLoaderManager().destroyLoader(0);
            // The checks run in order: network error, other error, missing response or status,
            // status "1" as success, then any other status as a failure carrying the server's
            // message.
            if (confirmDeleteListener.deleteClickListener.adapter.fragment.mPostParseGet.isNetError) {
                Snackbar.with(confirmDeleteListener.deleteClickListener.adapter.fragment.mainActivity).text(confirmDeleteListener.deleteClickListener.adapter.fragment.mGetLanguage.getCheckinternet()).show(confirmDeleteListener.deleteClickListener.adapter.fragment.mainActivity);
            } else if (confirmDeleteListener.deleteClickListener.adapter.fragment.mPostParseGet.isOtherError) {
                Snackbar.with(confirmDeleteListener.deleteClickListener.adapter.fragment.mainActivity).text(confirmDeleteListener.deleteClickListener.adapter.fragment.mGetLanguage.getNotabletocommunicatewithserver()).show(confirmDeleteListener.deleteClickListener.adapter.fragment.mainActivity);
            } else if (confirmDeleteListener.deleteClickListener.adapter.fragment.deleteResponse == null || confirmDeleteListener.deleteClickListener.adapter.fragment.deleteResponse.getStatus() == null) {
                Snackbar.with(confirmDeleteListener.deleteClickListener.adapter.fragment.mainActivity).text(confirmDeleteListener.deleteClickListener.adapter.fragment.deleteResponse == null ? confirmDeleteListener.deleteClickListener.adapter.fragment.mGetLanguage.getNotabletocommunicatewithserver() : confirmDeleteListener.deleteClickListener.adapter.fragment.deleteResponse.getMsg()).show(confirmDeleteListener.deleteClickListener.adapter.fragment.mainActivity);
            } else if (confirmDeleteListener.deleteClickListener.adapter.fragment.deleteResponse.getStatus().equalsIgnoreCase("1")) {
                int deleteCount;
                // The row view's tag gives the address id to delete locally, while the saved
                // position decides which list entry is removed.
                UserDetailsVO userAddress = (UserDetailsVO) confirmDeleteListener.view.getTag();
                // selectedAddressId is turned into a String to compare with the row's address id;
                // for example, 12 and "12" match and take this branch, the only one that rewrites
                // the preference.
                if (String.valueOf(confirmDeleteListener.deleteClickListener.adapter.fragment.selectedAddressId).equals(confirmDeleteListener.deleteClickListener.adapter.addresses.get(confirmDeleteListener.deleteClickListener.position).getAddress_id())) {
                    deleteCount = confirmDeleteListener.deleteClickListener.adapter.fragment.dbService.deleteSingleAddress(confirmDeleteListener.deleteClickListener.adapter.fragment.mainActivity, userAddress.getAddress_id());
                    // After the selected address is deleted, getAddressRawId's result is stored as
                    // an int under Tags.USER_FIRST_NAME and committed at once.
                    confirmDeleteListener.deleteClickListener.adapter.fragment.prefsEditor.putInt(Tags.USER_FIRST_NAME, confirmDeleteListener.deleteClickListener.adapter.fragment.dbService.getAddressRawId(confirmDeleteListener.deleteClickListener.adapter.fragment.mainActivity));
                    confirmDeleteListener.deleteClickListener.adapter.fragment.prefsEditor.commit();
                    // The list changes only if exactly one local row was deleted; a count of 0
                    // leaves the screen unchanged, but the success snackbar still shows.
                    if (deleteCount == 1) {
                        confirmDeleteListener.deleteClickListener.adapter.addresses.remove(confirmDeleteListener.deleteClickListener.position);
                        confirmDeleteListener.deleteClickListener.adapter.fragment.mBaseAdapter.notifyDataSetChanged();
                        // The empty test reads fragment.addressList, while the number shown comes
                        // from adapter.addresses; a null or empty list blanks the label.
                        if (confirmDeleteListener.deleteClickListener.adapter.fragment.addressList == null || confirmDeleteListener.deleteClickListener.adapter.fragment.addressList.size() <= 0) {
                            confirmDeleteListener.deleteClickListener.adapter.fragment.totalAddressText.setText("");
                        } else {
                            // The singular label is used when exactly one address remains and the
                            // plural otherwise; for example, two left gives "2 " plus the plural
                            // label.
                            confirmDeleteListener.deleteClickListener.adapter.fragment.savedAddressLabel = confirmDeleteListener.deleteClickListener.adapter.fragment.addressList.size() == 1 ? confirmDeleteListener.deleteClickListener.adapter.fragment.mGetLanguage.getSavedaddress() : confirmDeleteListener.deleteClickListener.adapter.fragment.mGetLanguage.getSavedaddresses();
                            confirmDeleteListener.deleteClickListener.adapter.fragment.totalAddressText.setText(confirmDeleteListener.deleteClickListener.adapter.addresses.size() + " " + confirmDeleteListener.deleteClickListener.adapter.fragment.savedAddressLabel);
                        }
                    }
                } else {
                    // For an address that is not the selected one: the same local delete and list
                    // update, but the stored preference is left alone.
                    deleteCount = confirmDeleteListener.deleteClickListener.adapter.fragment.dbService.deleteSingleAddress(confirmDeleteListener.deleteClickListener.adapter.fragment.mainActivity, userAddress.getAddress_id());
                    if (deleteCount == 1) {
                        confirmDeleteListener.deleteClickListener.adapter.addresses.remove(confirmDeleteListener.deleteClickListener.position);
                        confirmDeleteListener.deleteClickListener.adapter.fragment.mBaseAdapter.notifyDataSetChanged();
                        if (confirmDeleteListener.deleteClickListener.adapter.fragment.addressList == null || confirmDeleteListener.deleteClickListener.adapter.fragment.addressList.size() <= 0) {
                            confirmDeleteListener.deleteClickListener.adapter.fragment.totalAddressText.setText("");
                        } else {
                            confirmDeleteListener.deleteClickListener.adapter.fragment.savedAddressLabel = confirmDeleteListener.deleteClickListener.adapter.fragment.addressList.size() == 1 ? confirmDeleteListener.deleteClickListener.adapter.fragment.mGetLanguage.getSavedaddress() : confirmDeleteListener.deleteClickListener.adapter.fragment.mGetLanguage.getSavedaddresses();
                            confirmDeleteListener.deleteClickListener.adapter.fragment.totalAddressText.setText(confirmDeleteListener.deleteClickListener.adapter.addresses.size() + " " + confirmDeleteListener.deleteClickListener.adapter.fragment.savedAddressLabel);
                        }
                    }
                }
                // On success the server's msg is shown whatever deleteCount was.
                Snackbar.with(confirmDeleteListener.deleteClickListener.adapter.fragment.mainActivity).text(confirmDeleteListener.deleteClickListener.adapter.fragment.deleteResponse.getMsg()).show(confirmDeleteListener.deleteClickListener.adapter.fragment.mainActivity);
            } else {
                // Any other status is treated as a failure and shows the server's msg.
                Snackbar.with(confirmDeleteListener.deleteClickListener.adapter.fragment.mainActivity).text(confirmDeleteListener.deleteClickListener.adapter.fragment.deleteResponse.getMsg()).show(confirmDeleteListener.deleteClickListener.adapter.fragment.mainActivity);
            }
        }
    }

    /**
     * Nothing is held that needs releasing on reset.
     */
    public void onLoaderReset(Loader<TaskExecutor> loader) {
    }
}
