/*
 * Loads the signed-in user's wishlist from a web service on a background loader, copies it into
 * the local database and shows it in a list where each row can be opened or deleted. doWork
 * restarts loader 0 with a GetWishlistList task, whose execute stores its result in the shared
 * allWishlistResponse field; onLoadFinished then reads that field and the error flags on
 * mPostParseGet and rebuilds MyBaseAdapter. A confirmed delete reuses loader id 0 with a
 * DeleteWishlistExecutor that writes deleteWishlistResponse, after which the row is dropped from
 * the adapter's list and the database. onCreate must run before onCreateView, and onCreateView
 * before doWork's callbacks, because they fill mainActivity, the views and loginData that later
 * code reads without null checks.
 */
package com.fendano.FamilyShoppe.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData.GetLanguage;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderData.ProductList;
import com.fendano.FamilyShoppe.comman.services.webservice.DeleteWishlistService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchHomeScreenDataIntentService;
import com.fendano.FamilyShoppe.comman.services.webservice.GetAllWishlistService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.ClickGuard;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.SweetAlertDialog;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressLint("NewApi")
public class FragmentWishList extends NonCartFragment implements BundleInterface {

    /**
     * Public identifier string for this screen; nothing in this class reads it.
     */
    public static final String FRAGMENT_ID = "11";
    LinearLayout emptyLayout;
    /**
     * Each is written on a loader's background thread by a task's execute and read later in
     * onLoadFinished; a failed call leaves the previous value in place.
     */
    ServerResponseVO allWishlistResponse, deleteWishlistResponse;
    ListView mListView;
    MainActivity mainActivity;
    private TextView mTextViewNoData;
    private TextView mTextViewContinueShopping;
    SharedPreferences sharedPreferences;
    /**
     * Read from shared preferences in onCreateView; skuLabel is put before each row's sku and
     * skuEnabled decides whether that text is shown.
     */
    String skuLabel = "", skuEnabled = "";
    MyBaseAdapter mBaseAdapter;
    PostParseGet mPostParseGet;
    GetLoginData loginData;
    private CommonHelper mCommonHelper;
    private View fragmentView = null;
    /**
     * Holds the list from the last successful fetch; the adapter built in onLoadFinished wraps
     * this same list object, so row deletions also change it.
     */
    private ArrayList<ProductList> mProductLists;
    DBService mDBService;
    GetLanguage mGetLanguage;

    @Override
    public void doWork() {
        // Shows the toolbar, search icon and options bar before the fetch starts, so the chrome is
        // visible even while the request is running.
        super.doWork();

        onResumeData();

        // Loader id 0 is shared with the delete request, so restarting it here replaces any delete
        // callbacks that are still registered.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {

            @Override
            public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                return new LoaderTask<>(mainActivity, new GetWishlistList(mainActivity, null));
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> arg0) {

            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor taskExecutor) {
                // The load can finish after the fragment has been detached, when the views and
                // getLoaderManager are no longer usable.
                if (!isAdded()) {
                    return;
                }
                // Network errors are checked before other errors, so only one snackbar is shown
                // even if both flags are set.
                if (mPostParseGet.isNetError) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet())
                            .show(mainActivity);
                } else if (mPostParseGet.isOtherError) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver())
                            .show(mainActivity);
                } else {
                    // A null response or a null status shows nothing and leaves the list
                    // unchanged; status "1" with null data also changes nothing.
                    if (allWishlistResponse != null && allWishlistResponse.getStatus() != null) {
                        if (allWishlistResponse.getStatus().equalsIgnoreCase("1")) {
                            if (allWishlistResponse.getData() != null) {
                                // Empties the old list, which the previous adapter still wraps,
                                // before the field is pointed at the response's list.
                                mProductLists.clear();
                                mProductLists = (ArrayList<ProductList>) allWishlistResponse.getData();
                                if (mProductLists != null && mProductLists.size() > 0) {
                                    emptyLayout.setVisibility(View.GONE);
                                    mListView.setVisibility(View.VISIBLE);
                                    // Saves the fetched items for the current user so that other
                                    // screens can read the wishlist locally.
                                    mDBService.insertAllWishlist(mainActivity, mProductLists, loginData.getData().getUser().getQes_app_user_id());
                                } else {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    mListView.setVisibility(View.GONE);
                                    // A new empty list is used so the adapter never wraps a null
                                    // list.
                                    mProductLists = new ArrayList<ProductList>(0);
                                }
                                mainActivity.updateWishListCountNavigation();
                                // A new adapter is built on every successful fetch, so
                                // updateListView only works once at least one fetch has reached
                                // this line.
                                mBaseAdapter = new MyBaseAdapter(mainActivity, R.layout.row_order_list, mProductLists);
                                mListView.setAdapter(mBaseAdapter);
                            }
                        } else {
                            // Any status other than "1" is taken as an empty wishlist: the server
                            // message is shown and the local copy is cleared so the navigation
                            // count drops to zero.
                            Snackbar.with(mainActivity).text(allWishlistResponse.getMsg()).show(mainActivity);
                            emptyLayout.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                            mProductLists = new ArrayList<ProductList>(0);

                            // CLEAR THE WISHLIST IN THE DATABASE
                            mDBService.deleteAllWishlistItem(mainActivity);

                            mainActivity.updateWishListCountNavigation();
                        }
                    }
                }
            }
        });
    }

    /**
     * Reports whether the device declares a camera through the package manager; it needs the
     * fragment attached, because getActivity would otherwise return null.
     */
    public boolean isCameraAvailable() {
        PackageManager pm = getActivity().getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here and used by all later callbacks, so the host activity must be MainActivity
        // or this cast throws.
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mCommonHelper = new CommonHelper();
        mDBService = new DBService();
        mProductLists = new ArrayList<ProductList>();
        // An empty language object so that fields are never null; onCreateView replaces it with
        // the stored language data.
        mGetLanguage = new GetLanguage();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.fragment_wishlist, container, false);
        // Localised labels come from this object, so it must be loaded before the text views below
        // are filled.
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);

        mListView = (ListView) fragmentView.findViewById(R.id.fragment_order_listview);
        mTextViewNoData = (TextView) fragmentView.findViewById(R.id.fragment_order_textview_nodata);
        mTextViewNoData.setText(mGetLanguage.getNoproductinwishlist());

        emptyLayout = (LinearLayout) fragmentView.findViewById(R.id.fragment_order_linear_empty);

        mTextViewContinueShopping = (TextView) fragmentView.findViewById(R.id.fragment_order_textview_cart_shopping);
        mTextViewContinueShopping.setText(mGetLanguage.getContinueshopping());

        // Mode 0 is MODE_PRIVATE; a missing key yields "" for both SKU settings, which leaves the
        // item-number visibility as the row layout sets it.
        sharedPreferences = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, 0);
        skuLabel = sharedPreferences.getString("skuname", "");
        skuEnabled = sharedPreferences.getString("skuenabled", "");

        // Both network tasks read the user id and email from this object, so it must be loaded
        // before doWork's loader runs.
        loginData = mPostParseGet.getUserDataObj(mainActivity);

        mTextViewContinueShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new FragmentHomeNewTheme();
                Bundle mBundle = new Bundle();
                // The app_name string is used as the bundle key, the same key that
                // DeleteWishlistExecutor uses for the product id.
                mBundle.putBoolean(getString(R.string.app_name), false);
                fragment.setArguments(mBundle);
                mainActivity.addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                        Tags.TAG_FRAGMENT_HOME_NEW_THEME);
            }
        });

        ClickGuard.guard(mTextViewContinueShopping);

        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // commit writes synchronously, so the stored push-notification data is gone before the
        // view is torn down.
        mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, 0)
                .edit().clear().commit();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeData();
    }

    /**
     * Called from both doWork and onResume, so the activity's chrome is restored each time this
     * screen returns to the front.
     */
    public void onResumeData() {

        // Closes any soft keyboard left open by the previous screen.
        mCommonHelper.hideKeyboard(mainActivity);

        // Each activity view is checked for null, so this can run before the activity has inflated
        // its chrome.
        RelativeLayout mRelativeLayoutOptions = mainActivity.mRelativeLayoutOptions;
        if (mRelativeLayoutOptions != null)
            mRelativeLayoutOptions.setVisibility(View.VISIBLE);

        ImageView mImageViewSearch = mainActivity.mImageViewSearch;
        if (mImageViewSearch != null)
            mImageViewSearch.setVisibility(View.VISIBLE);

        ViewGroup toolbar = mainActivity.toolbar;
        if (toolbar != null)
            toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setBadge() {
        // With no items the badge is hidden and reset to "0"; with three items it becomes visible
        // and shows "3".
        if (mProductLists.size() == 0) {
            mainActivity.mTextViewWishlistBadge.setVisibility(View.GONE);
            mainActivity.mTextViewWishlistBadge.setText("0");
        } else {
            mainActivity.mTextViewWishlistBadge.setVisibility(View.VISIBLE);
            mainActivity.mTextViewWishlistBadge.setText(String.valueOf(mProductLists.size()));
        }
    }

    /**
     * Sorts the given products by their sku value.
     *
     * @param Orderlists :-->Products to be sorted.
     */
    public void sortByOrderName(List<ProductList> Orderlists) {
        // A null list is left alone; an empty list sorts to itself.
        if (Orderlists != null) {
            Collections.sort(Orderlists, new Comparator<ProductList>() {
                @Override
                public int compare(ProductList s1, ProductList s2) {
                    // ## Ascending order
                    return String.valueOf(s1.getSku()).compareTo(String.valueOf(s2.getSku()));
                }
            });
        }
    }

    /**
     * Modifies the ListView(Set Data).
     *
     * @param List :-->Latest arrayList of the wishlist products is passed.
     */
    public void updateListView(ArrayList<ProductList> List) {
        // The adapter must exist, so this is only usable after a successful fetch; the adapter's
        // list is edited in place so that notifyDataSetChanged shows the new rows.
        mBaseAdapter.getArrayList().clear();
        mBaseAdapter.getArrayList().addAll(List);

        // The badge and the empty-state check below use mProductLists, not the list passed in;
        // both match only while the adapter wraps mProductLists.
        setBadge();

        mBaseAdapter.notifyDataSetChanged();

        if (mProductLists != null && mProductLists.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }

    }

    /**
     * Caches a row's four child views in the row's tag, so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView productImage, deleteImage;
        TextView nameText, itemNumberText;
    }

    @Override
    public Bundle getBundle(Object httpType) {
        // This fragment supplies no request bundle for the interface; callers receive null.
        return null;
    }

    /**
     * Inner class so that execute can write its result straight into allWishlistResponse, which
     * onLoadFinished then reads.
     */
    public class GetWishlistList extends TaskExecutor {

        protected GetWishlistList(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object execute() {
            // Any failure, including a null loginData, is printed and swallowed, so onLoadFinished
            // sees the earlier response or null.
            try {
                GetAllWishlistService service = new GetAllWishlistService();
                allWishlistResponse = service.getAllWishlist(mainActivity,
                        AllURL.NEW_CRM1_URL + Tags.GetWishlistWebservice,
                        loginData.getData().getUser().getQes_app_user_id(),
                        loginData.getData().getUser().getApp_user_email());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result is passed through the field, not through the return value.
            return null;
        }
    }

    public class DeleteWishlistExecutor extends TaskExecutor {

        String productId;

        /**
         * The bundle must not be null, since the product id is read from it at once under the
         * app_name key.
         */
        protected DeleteWishlistExecutor(Context context, Bundle bundle) {
            super(context, bundle);
            // The outer-class getString needs the fragment to be attached when the executor is
            // created.
            productId = bundle.getString(FragmentWishList.this.getString(R.string.app_name));
        }

        @Override
        protected Object execute() {
            // As in GetWishlistList, exceptions are swallowed and deleteWishlistResponse keeps its
            // previous value.
            try {
                DeleteWishlistService service = new DeleteWishlistService();
                deleteWishlistResponse = service.deleteWishlist(mainActivity,
                        AllURL.NEW_CRM1_URL + Tags.DeleteWishlistWebservice,
                        loginData.getData().getUser().getApp_user_email(),
                        loginData.getData().getUser().getQes_app_user_id(),
                        productId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Handles all the data that needs to be set to the ListView.
     */

    public class MyBaseAdapter extends ArrayAdapter<ProductList> {

        ArrayList<ProductList> productList;

        public MyBaseAdapter(Context context, int textViewResourceId, ArrayList<ProductList> productList) {
            super(context, textViewResourceId, productList);
            this.productList = productList;
        }

        public ArrayList<ProductList> getArrayList() {
            return productList;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                convertView = mainActivity.getLayoutInflater().inflate(R.layout.row_wishlist, parent, false);
                holder = new ViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.row_order_list_textview_name);
                holder.itemNumberText = (TextView) convertView.findViewById(R.id.row_order_list_textview_item_number);
                holder.productImage = (ImageView) convertView.findViewById(R.id.row_order_list_imageview_main);
                holder.deleteImage = (ImageView) convertView.findViewById(R.id.row_order_list_imageview_delete);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A null or empty image URL loads the placeholder drawable, so a recycled row never
            // keeps the previous product's image.
            if (productList.get(position).getImage() != null && !productList.get(position).getImage().equalsIgnoreCase(""))
                Picasso.with(mainActivity).load(productList.get(position).getImage()).placeholder(R.drawable.bg_placeholder).into(holder.productImage);
            else
                Picasso.with(mainActivity).load(R.drawable.bg_placeholder).placeholder(R.drawable.bg_placeholder).into(holder.productImage);
            holder.nameText.setText(productList.get(position).getName());
            // The label is joined directly, so a label "SKU: " and sku "123" give "SKU: 123"; a
            // null sku shows as "null".
            holder.itemNumberText.setText(skuLabel + productList.get(position).getSku());
            // "1" shows the item number and any other non-empty value hides it; an empty value
            // leaves visibility unchanged, so a recycled row keeps its earlier state.
            if (skuEnabled != null) {
                if (!skuEnabled.equalsIgnoreCase("")) {
                    if (skuEnabled.equalsIgnoreCase("1"))
                        holder.itemNumberText.setVisibility(View.VISIBLE);
                    else
                        holder.itemNumberText.setVisibility(View.GONE);
                }
            } else {
                holder.itemNumberText.setVisibility(View.GONE);
            }

            holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mainActivity);
                    String confirmMsg = mGetLanguage.getRemovefromwishlist();
                    // The product name, formatted through the dynamic_val string resource,
                    // replaces the "%1$s" token in the localised confirm message.
                    sweetAlertDialog.setContentText(confirmMsg.replace("%1$s", getString(R.string.dynamic_val, productList.get(position).getName())))
                            .setConfirmText(mGetLanguage.getYes())
                            .setCancelText(mGetLanguage.getNo())
                            .showCancelButton(true)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    final Bundle bundle = new Bundle();
                                    // The id from getProductid is sent to the delete service,
                                    // while the row click sends the value from getProduct_id.
                                    bundle.putString(getString(R.string.app_name), productList.get(position).getProductid());
                                    // Reuses loader id 0, which replaces the fetch callbacks
                                    // registered in doWork.
                                    getLoaderManager().restartLoader(0, bundle, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                                        @Override
                                        public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                                            DeleteWishlistExecutor executor = new DeleteWishlistExecutor(mainActivity, bundle);
                                            return new LoaderTask<>(mainActivity, executor);
                                        }

                                        @Override
                                        public void onLoaderReset(Loader<TaskExecutor> arg0) {

                                        }

                                        @Override
                                        public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor taskExecutor) {
                                            if (!isAdded()) {
                                                return;
                                            }
                                            // Destroying loader 0 once handled keeps its finished
                                            // result from being delivered to these callbacks
                                            // again.
                                            getLoaderManager().destroyLoader(0);
                                            if (mPostParseGet.isNetError) {
                                                Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet())
                                                        .show(mainActivity);
                                            } else if (mPostParseGet.isOtherError) {
                                                Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver())
                                                        .show(mainActivity);
                                            } else {
                                                if (deleteWishlistResponse != null && deleteWishlistResponse.getStatus() != null) {
                                                    // The position captured when the row was bound is
                                                    // used after the request returns, so it must still
                                                    // index the same product at that point.
                                                    if (deleteWishlistResponse.getStatus().equalsIgnoreCase("1")) {
                                                        // REMOVE IT FROM SQLITE DATABASE
                                                        mDBService.deleteSingleItem(mainActivity, productList.get(position));
                                                        // productList is the list the adapter wraps, so
                                                        // removing the item and calling notifyDataSetChanged
                                                        // drops the row.
                                                        productList.remove(productList.get(position));
                                                        mainActivity.updateWishListCountNavigation();
                                                        mBaseAdapter.notifyDataSetChanged();

                                                        // TELL HOME SCREEN FRAGMENT TO UPDATE NEW WISHLIST
                                                        Intent intent = new Intent(mainActivity, FetchHomeScreenDataIntentService.class);
                                                        // Starts the home-screen data service so that the
                                                        // home screen's wishlist state is refreshed after
                                                        // the delete.
                                                        mainActivity.startService(intent);

                                                        // Removing the last item switches to the empty-state
                                                        // layout.
                                                        if (productList != null && productList.size() > 0) {
                                                            emptyLayout.setVisibility(View.GONE);
                                                            mListView.setVisibility(View.VISIBLE);
                                                        } else {
                                                            emptyLayout.setVisibility(View.VISIBLE);
                                                            mListView.setVisibility(View.GONE);
                                                        }
                                                        Snackbar.with(mainActivity).text(deleteWishlistResponse.getMsg())
                                                                .show(mainActivity);
                                                    } else {
                                                        // On a rejected delete the item stays, so the list
                                                        // is kept visible and only the server message is
                                                        // shown.
                                                        emptyLayout.setVisibility(View.GONE);
                                                        mListView.setVisibility(View.VISIBLE);
                                                        Snackbar.with(mainActivity).text(deleteWishlistResponse.getMsg())
                                                                .show(mainActivity);
                                                    }
                                                } else if (deleteWishlistResponse != null) {
                                                    Snackbar.with(mainActivity).text(deleteWishlistResponse.getMsg())
                                                            .show(mainActivity);
                                                }
                                            }
                                        }
                                    });
                                }
                            })
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // Cancel only closes the dialog; no request is made.
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }).show();
                }
            });

            // Opening a row passes its sku and product id to the details screen, with isFromOrder
            // set to true and isForSearchHide set to false.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment fragment = new FragmentProductDetails();
                    Bundle bundle = new Bundle();
                    bundle.putString(Tags.Sku_id, productList.get(position).getSku());
                    bundle.putString(Tags.Product_id, productList.get(position).getProduct_id());
                    bundle.putBoolean(Tags.isFromOrder, true);
                    bundle.putBoolean(Tags.isForSearchHide, false);
                    fragment.setArguments(bundle);
                    mainActivity.addFragment(fragment, true,
                            FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductDetails.class.getName());
                }
            });
            // Applied to every bound row, including recycled ones whose listener has just been
            // replaced.
            ClickGuard.guard(convertView);

            return convertView;
        }
    }
}
