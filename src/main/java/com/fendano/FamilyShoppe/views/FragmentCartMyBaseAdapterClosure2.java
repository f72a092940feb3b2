/*
 * Handles a tap on a cart row's remove control. When the device is online it shows a two-button
 * dialog; when offline it shows only a check-internet snackbar. Confirming runs a delete-cart
 * loader on the fragment's support LoaderManager. The other button first adds a wishlist entry
 * through a loader on the activity's framework LoaderManager, and runs the same delete only if
 * that add reports status "1". Each onLoadFinished ignores its executor argument and reads the
 * outcome from fragment fields (mPostParseGet, deleteCartResponse, wishlistResponse).
 */
package com.fendano.FamilyShoppe.views;

import android.app.Dialog;
import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.view.View;

import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTaskAndroid;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.SweetAlertDialogVerticle;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.ProductVO;

/**
 * One listener is created per row, and the row index is fixed when it is built; every later
 * asynchronous callback uses that index to read and remove the row's entry in adapter.productList.
 */
class FragmentCartMyBaseAdapterClosure2 implements View.OnClickListener {
    /**
     * Index into adapter.productList, read long after construction inside loader callbacks to
     * fetch ids and to remove the row.
     */
    final int position;
    /**
     * Gives access to the row list and to the owning fragment, whose fields supply helpers, views,
     * login data and server responses.
     */
    final FragmentCart.MyBaseAdapter adapter;

    FragmentCartMyBaseAdapterClosure2(FragmentCart.MyBaseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // Only the online branch builds the dialog; offline taps fall through to the snackbar at
        // the bottom.
        if (adapter.fragment.mCommonHelper.check_Internet(adapter.fragment.getActivity())) {
            // The confirm button is labelled Remove and the cancel button is labelled Move to
            // wishlist, so the cancel listener below is the wishlist path, not a plain dismissal.
            Dialog dialog = new SweetAlertDialogVerticle(adapter.fragment.mainActivity)
                    .setContentText(adapter.fragment.mGetLanguage.getRemoveormovetowishlist())
                    .setCancelText(adapter.fragment.mGetLanguage.getMovetowishlist())
                    .setConfirmText(adapter.fragment.mGetLanguage.getRemove())
                    .showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialogVerticle.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialogVerticle sweetAlertDialog) {

                            // Closing the dialog first keeps it from staying on screen while the
                            // network delete runs.
                            sweetAlertDialog.dismiss();

                            // onCreateLoader uses this captured bundle directly rather than its
                            // args parameter, though the same bundle is also passed to
                            // restartLoader.
                            final Bundle bundle = new Bundle();
                            bundle.putString("productid", adapter.productList.get(position).getProductId());
                            bundle.putString("itemid", adapter.productList.get(position).getItemId());

                            // restartLoader with id 0 drops any earlier loader under that id in
                            // the fragment's support manager, so each confirmation starts a fresh
                            // delete request.
                            adapter.fragment.getLoaderManager().restartLoader(0, bundle, new android.support.v4.app.LoaderManager.LoaderCallbacks<TaskExecutor>() {
                                @Override
                                public android.support.v4.content.Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                                    // The executor gets the ids bundle plus the row's
                                    // ProductDetailVO, and LoaderTask runs it as a support Loader.
                                    TaskExecutor executor = adapter.fragment.new DeleteCartExecutor(adapter.fragment.mainActivity, bundle, adapter.productList.get(position));
                                    return new LoaderTask<>(adapter.fragment.mainActivity, executor);
                                }

                                @Override
                                public void onLoadFinished(android.support.v4.content.Loader<TaskExecutor> loader, TaskExecutor executor) {

                                    // A detached fragment can no longer use its views or
                                    // getLoaderManager, so a result that arrives after detachment
                                    // is ignored.
                                    if (adapter.fragment.isAdded()) {
                                        // Destroying loader 0 keeps the manager from redelivering
                                        // this finished result and running the handler, and so the
                                        // removal, a second time.
                                        adapter.fragment.getLoaderManager().destroyLoader(0);

                                        // Errors are checked in order: network failure, then any
                                        // other failure, and only then the parsed response.
                                        if (adapter.fragment.mPostParseGet.isNetError) {
                                            Snackbar.with(adapter.fragment.mainActivity)
                                                    .text(adapter.fragment.mGetLanguage.getCheckinternet())
                                                    .show(adapter.fragment.mainActivity);
                                        } else if (adapter.fragment.mPostParseGet.isOtherError) {
                                            Snackbar.with(adapter.fragment.mainActivity)
                                                    .text(adapter.fragment.mGetLanguage.getNotabletocommunicatewithserver())
                                                    .show(adapter.fragment.mainActivity);
                                        } else {
                                            // A missing response or a missing status is reported
                                            // as a failure to reach the server.
                                            if (adapter.fragment.deleteCartResponse != null && adapter.fragment.deleteCartResponse.getStatus() != null) {
                                                // Status "1" means the delete succeeded; any other
                                                // status shows the server's own message and leaves
                                                // the row in place.
                                                if (adapter.fragment.deleteCartResponse.getStatus().equalsIgnoreCase("1")) {
                                                    DBService dbService = new DBService();
                                                    Utility.debugger("Android pass item id..." + adapter.productList.get(position).getItemId());
                                                    adapter.productList.get(position).setIsInCart(false);
                                                    // The local cart row is deleted by user id,
                                                    // Tags.SUPPLIER_ID, product id and item id, keeping
                                                    // the device copy in step with the server.
                                                    dbService.deleteSingleCartItem(adapter.fragment.mainActivity, adapter.fragment.loginData.getData().getUser().getQes_app_user_id(), Tags.SUPPLIER_ID, adapter.productList.get(position).getProductId(), adapter.productList.get(position).getItemId());
                                                    // Removing by index shifts later rows down by one.
                                                    // For example, with three items and position 1, the
                                                    // old third item becomes index 1;
                                                    // notifyDataSetChanged then rebinds the visible
                                                    // rows.
                                                    adapter.productList.remove(position);
                                                    adapter.fragment.mBaseAdapter.notifyDataSetChanged();
                                                    // The total is recomputed only after the list
                                                    // shrinks, so it covers just the remaining items.
                                                    adapter.fragment.updateTotal();
                                                    // When the last item has gone, the empty-cart layout
                                                    // and message are shown and the top bar is hidden.
                                                    if (adapter.productList.size() == 0) {
                                                        adapter.fragment.emptyCartLayout.setVisibility(View.VISIBLE);
                                                        adapter.fragment.mTextViewCartEmptyShopping.setVisibility(View.VISIBLE);
                                                        adapter.fragment.mRelativeLayoutTop.setVisibility(View.GONE);
                                                    }
                                                    // On success the server's delete message is shown.
                                                    Snackbar.with(adapter.fragment.mainActivity)
                                                            .text(adapter.fragment.deleteCartResponse.getMsg())
                                                            .show(adapter.fragment.mainActivity);
                                                } else {
                                                    Snackbar.with(adapter.fragment.mainActivity)
                                                            .text(adapter.fragment.deleteCartResponse.getMsg())
                                                            .show(adapter.fragment.mainActivity);
                                                }
                                            } else {
                                                Snackbar.with(adapter.fragment.mainActivity)
                                                        .text(adapter.fragment.mGetLanguage.getNotabletocommunicatewithserver())
                                                        .show(adapter.fragment.mainActivity);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onLoaderReset(android.support.v4.content.Loader<TaskExecutor> loader) {

                                }
                            });
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialogVerticle.OnSweetClickListener() {
                        // Moves the item to the wishlist, then removes it from the cart
                        @Override
                        public void onClick(SweetAlertDialogVerticle sDialog) {
                            // The dialog closes before the product is copied, and the copy reads
                            // from the tapped view's tag, not from the dialog.
                            sDialog.dismissWithAnimation();
                            ((ProductDetailVO)v.getTag()).setIsInOrderList(true);
                            // The view's tag must be a ProductDetailVO, or each cast here throws
                            // ClassCastException. That tagged object is flagged as in the order
                            // list before its fields are copied into a new ProductVO marked
                            // available.
                            final ProductVO product = new ProductVO();
                            product.setIsAvailable(true);
                            product.setProduct_id(((ProductDetailVO)v.getTag()).getProductId());
                            product.setSupplier_id(((ProductDetailVO)v.getTag()).getSupplierId());
                            product.setProductdetailtype(((ProductDetailVO)v.getTag()).getProductdetailtype());
                            product.setImage(((ProductDetailVO)v.getTag()).getImage());
                            product.setSku(((ProductDetailVO)v.getTag()).getSku());
                            product.setName(((ProductDetailVO)v.getTag()).getProduct_name());
                            product.setUpc(((ProductDetailVO)v.getTag()).getUpcNumber());
                            // Clearing first leaves exactly one entry, this product, in the
                            // fragment's shared wishlistProducts list.
                            adapter.fragment.wishlistProducts.clear();
                            adapter.fragment.wishlistProducts.add(product);

                            // This step uses the activity's framework LoaderManager and
                            // LoaderTaskAndroid, while the delete uses the fragment's support
                            // manager. Because they are separate managers, the nested delete
                            // loader with id 0 does not replace this one.
                            adapter.fragment.mainActivity.getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                                @Override
                                public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                                    // AddWishlistData is given null as its second argument.
                                    TaskExecutor executor = adapter.fragment.new AddWishlistData(adapter.fragment.mainActivity,
                                            null);
                                    return new LoaderTaskAndroid<>(adapter.fragment.mainActivity, executor);
                                }

                                @Override
                                public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor executor) {
                                    // The try covers the whole handler, including starting the
                                    // nested delete. Any exception is printed and swallowed,
                                    // leaving the cart list unchanged and showing no message.
                                    try {
                                        // Destroying loader 0 in the activity manager keeps this
                                        // wishlist result from being delivered again.
                                        adapter.fragment.mainActivity.getLoaderManager().destroyLoader(0);
                                        // The delete runs only when the wishlist add returns
                                        // status "1". Any other outcome ends here without a
                                        // snackbar.
                                        if (adapter.fragment.wishlistResponse != null && adapter.fragment.wishlistResponse.getStatus() != null && adapter.fragment.wishlistResponse.getStatus().equalsIgnoreCase("1")) {
                                            DBService service = new DBService();
                                            // The product is stored locally for the logged-in user
                                            // before the cart delete is sent, so a failed delete
                                            // still leaves that local wishlist entry.
                                            service.insertSingleOrderItem(adapter.fragment.mainActivity, product, adapter.fragment.loginData.getData().getUser().getQes_app_user_id());


                                            // These ids are read again from productList at this
                                            // point, so they come from whatever item sits at
                                            // position when the wishlist result arrives.
                                            final Bundle bundle = new Bundle();
                                            bundle.putString("productid", adapter.productList.get(position).getProductId());
                                            bundle.putString("itemid", adapter.productList.get(position).getItemId());

                                            // From here on, the delete flow matches the confirm
                                            // path: loader 0 on the fragment's support manager
                                            // with a DeleteCartExecutor.
                                            adapter.fragment.getLoaderManager().restartLoader(0, bundle, new android.support.v4.app.LoaderManager.LoaderCallbacks<TaskExecutor>() {
                                                @Override
                                                public android.support.v4.content.Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                                                    TaskExecutor executor = adapter.fragment.new DeleteCartExecutor(adapter.fragment.mainActivity, bundle, adapter.productList.get(position));
                                                    return new LoaderTask<>(adapter.fragment.mainActivity, executor);
                                                }

                                                @Override
                                                public void onLoadFinished(android.support.v4.content.Loader<TaskExecutor> loader, TaskExecutor executor) {

                                                    // Results that arrive after the fragment detaches
                                                    // are dropped, as in the confirm path.
                                                    if (adapter.fragment.isAdded()) {
                                                        // Destroying the loader prevents a second delivery
                                                        // that would remove another row at the same index.
                                                        adapter.fragment.getLoaderManager().destroyLoader(0);

                                                        // Errors are checked in the same order as the
                                                        // confirm path: network failure, then other failure,
                                                        // then the response.
                                                        if (adapter.fragment.mPostParseGet.isNetError) {
                                                            Snackbar.with(adapter.fragment.mainActivity)
                                                                    .text(adapter.fragment.mGetLanguage.getCheckinternet())
                                                                    .show(adapter.fragment.mainActivity);
                                                        } else if (adapter.fragment.mPostParseGet.isOtherError) {
                                                            Snackbar.with(adapter.fragment.mainActivity)
                                                                    .text(adapter.fragment.mGetLanguage.getNotabletocommunicatewithserver())
                                                                    .show(adapter.fragment.mainActivity);
                                                        } else {
                                                            // A missing response or status shows the
                                                            // cannot-communicate message.
                                                            if (adapter.fragment.deleteCartResponse != null && adapter.fragment.deleteCartResponse.getStatus() != null) {
                                                                if (adapter.fragment.deleteCartResponse.getStatus().equalsIgnoreCase("1")) {
                                                                    // The in-cart flag is cleared on the object before
                                                                    // it leaves the list.
                                                                    adapter.productList.get(position).setIsInCart(false);
                                                                    DBService dbService = new DBService();
                                                                    // The local cart row is deleted with the same four
                                                                    // keys as in the confirm path.
                                                                    dbService.deleteSingleCartItem(adapter.fragment.mainActivity, adapter.fragment.loginData.getData().getUser().getQes_app_user_id(), Tags.SUPPLIER_ID, adapter.productList.get(position).getProductId(), adapter.productList.get(position).getItemId());
                                                                    // Removing the row shifts later items down one index
                                                                    // before the adapter refreshes.
                                                                    adapter.productList.remove(position);
                                                                    adapter.fragment.mBaseAdapter.notifyDataSetChanged();
                                                                    // Totals are recomputed over the remaining items.
                                                                    adapter.fragment.updateTotal();
                                                                    // An emptied list switches to the empty-cart views.
                                                                    if (adapter.productList.size() == 0) {
                                                                        adapter.fragment.emptyCartLayout.setVisibility(View.VISIBLE);
                                                                        adapter.fragment.mTextViewCartEmptyShopping.setVisibility(View.VISIBLE);
                                                                        adapter.fragment.mRelativeLayoutTop.setVisibility(View.GONE);
                                                                    }
                                                                    // On success the wishlist response's message is
                                                                    // shown, not the delete response's, so the user sees
                                                                    // the result of the move.
                                                                    Snackbar.with(adapter.fragment.mainActivity)
                                                                            .text(adapter.fragment.wishlistResponse.getMsg())
                                                                            .show(adapter.fragment.mainActivity);
                                                                } else {
                                                                    // A delete status other than "1" shows the delete
                                                                    // response's message, while the item stays in the
                                                                    // cart and also in the local wishlist store.
                                                                    Snackbar.with(adapter.fragment.mainActivity)
                                                                            .text(adapter.fragment.deleteCartResponse.getMsg())
                                                                            .show(adapter.fragment.mainActivity);
                                                                }
                                                            } else {
                                                                Snackbar.with(adapter.fragment.mainActivity)
                                                                        .text(adapter.fragment.mGetLanguage.getNotabletocommunicatewithserver())
                                                                        .show(adapter.fragment.mainActivity);
                                                            }
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onLoaderReset(android.support.v4.content.Loader<TaskExecutor> loader) {

                                                }
                                            });
                                        }
                                    } catch (Exception e) {

                                        // The failure is only printed to the log; the user sees
                                        // nothing.
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onLoaderReset(Loader<TaskExecutor> loader) {

                                }
                            });
                        }
                    });
            // Touching outside the dialog closes it without running either listener, so nothing is
            // removed or moved.
            dialog.setCanceledOnTouchOutside(true);
            // The dialog appears only in the online branch.
            dialog.show();
        } else {
            // Offline taps show only this message; no dialog is built and no loader starts.
            Snackbar.with(adapter.fragment.mainActivity).text(adapter.fragment.mGetLanguage.getCheckinternet())
                    .show(adapter.fragment.mainActivity);
        }
    }
}
