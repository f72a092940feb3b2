/*
 * Shows the user's cart as fetched from the server, lets quantities change within order and stock
 * limits, and starts checkout by delivery or store pickup. loadCart runs GetCartData on a loader,
 * which writes cartResponse; onLoadFinished then builds MyBaseAdapter over the returned lines and
 * switches between the list and the empty-cart layout. Each row's minus and plus buttons call
 * changeQuantity, which updates the local database, starts UpdatecartIntentService with the new
 * quantity, and recomputes the total through updateTotal. checkout reads both cartResponse and the
 * adapter's list, so it depends on a loaded cart. DeleteCartExecutor and AddWishlistData store
 * their replies in deleteCartResponse and wishlistResponse.
 */
package com.fendano.FamilyShoppe.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.webservice.AddWishlistService;
import com.fendano.FamilyShoppe.comman.services.webservice.DeleteCartService;
import com.fendano.FamilyShoppe.comman.services.webservice.GetAllCartService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.services.webservice.UpdatecartIntentService;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.UpdateCartVO;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.ClickGuard;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.ProductVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The cart: lists the cart lines, changes quantities, removes lines or moves them to the wishlist,
 * and leads on to checkout by delivery or store pickup.
 */
public class FragmentCart extends CartFragments {

    /**
     * Delivery-type value meaning delivery only; also passed to the review screen as the chosen
     * delivery type.
     */
    static final String DELIVERY = "delivery";
    MainActivity mainActivity;
    CommonHelper mCommonHelper;
    PostParseGet mPostParseGet;
    GetLanguageData.GetLanguage mGetLanguage;
    GetLoginData loginData;
    /**
     * These responses are written by the TaskExecutor subclasses on loader threads and read on the
     * UI thread after the load finishes.
     */
    ServerResponseVO cartResponse, deleteCartResponse, wishlistResponse;
    /**
     * The products sent by AddWishlistData; the list starts empty.
     */
    ArrayList<ProductVO> wishlistProducts;
    MyBaseAdapter mBaseAdapter;
    ListView mListView;
    LinearLayout emptyCartLayout;
    RelativeLayout mRelativeLayoutTop;
    TextView mTextViewCartEmpty, mTextViewCartEmptyShopping, mTextViewTotalItems, mTextViewTotal, mTextViewDelivery, mTextViewPickup;
    /**
     * mDoubleCurrencyRate stays 0.0 unless a rate is stored in preferences. cartTotal holds the
     * sum from the last updateTotal call and is passed on at checkout.
     */
    double mDoubleCurrencyRate = 0.0d, cartTotal = 0.0d;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mCommonHelper = new CommonHelper();
        wishlistProducts = new ArrayList<ProductVO>();
        // A blank language object, so the field is non-null before onCreateView loads the real
        // one.
        mGetLanguage = new GetLanguageData.GetLanguage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_cart, container, false);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        loginData = mPostParseGet.getUserDataObj(mainActivity);
        String currencyRate = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", 0).getString("", "");
        // An empty stored value leaves the rate at 0.0 on first creation, while a non-numeric
        // value makes parseDouble throw NumberFormatException.
        if (!currencyRate.equalsIgnoreCase(""))
            mDoubleCurrencyRate = Double.parseDouble(currencyRate);

        mListView = (ListView) fragmentView.findViewById(R.id.fragment_cart_listview);
        mRelativeLayoutTop = (RelativeLayout) fragmentView.findViewById(R.id.fragment_cart_relative_top);
        emptyCartLayout = (LinearLayout) fragmentView.findViewById(R.id.fragment_cart_linear_empty);
        mTextViewCartEmpty = (TextView) fragmentView.findViewById(R.id.fragment_cart_textview_empty);
        mTextViewCartEmpty.setText("Your cart is empty");
        mTextViewCartEmptyShopping = (TextView) fragmentView.findViewById(R.id.fragment_cart_textview_cart_shopping);
        mTextViewCartEmptyShopping.setText(mGetLanguage.getContinueshopping());
        mTextViewTotalItems = (TextView) fragmentView.findViewById(R.id.fragment_cart_textview_total_items);
        mTextViewTotal = (TextView) fragmentView.findViewById(R.id.fragment_cart_textview_total);
        mTextViewDelivery = (TextView) fragmentView.findViewById(R.id.fragment_cart_textview_delivery);
        mTextViewDelivery.setText("Delivery");
        mTextViewPickup = (TextView) fragmentView.findViewById(R.id.fragment_cart_textview_pickup);
        mTextViewPickup.setText(mGetLanguage.getPickup());

        // the seller's delivery type: pickup only, delivery only, or both
        String deliveryType = mainActivity.getSharedPreferences("SHARED_PREFRENCE_DELIVERY_TYPE", 0).getString(Tags.TAG_SHARED_DELIVERY_TYPE, "");
        // A pickup-only seller hides the delivery button and DELIVERY hides the pickup button; any
        // other value, including the default when nothing is stored, shows both.
        mTextViewDelivery.setVisibility(deliveryType.equalsIgnoreCase(getString(R.string.key_pickup)) ? View.GONE : View.VISIBLE);
        mTextViewPickup.setVisibility(deliveryType.equalsIgnoreCase(DELIVERY) ? View.GONE : View.VISIBLE);

        View.OnClickListener checkoutListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both buttons, and the clicked view decides whether checkout
                // is by pickup.
                checkout(v == mTextViewPickup);
            }
        };
        mTextViewDelivery.setOnClickListener(checkoutListener);
        mTextViewPickup.setOnClickListener(checkoutListener);

        mTextViewCartEmptyShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new FragmentHomeNewTheme();
                Bundle mBundle = new Bundle();
                mBundle.putBoolean(getString(R.string.app_name), false);
                fragment.setArguments(mBundle);
                mainActivity.addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME_NEW_THEME);
            }
        });
        ClickGuard.guard(mTextViewDelivery);
        ClickGuard.guard(mTextViewPickup);
        ClickGuard.guard(mTextViewCartEmptyShopping);

        // The cart is fetched again each time the view is created.
        loadCart();
        return fragmentView;
    }

    @Override
    public void doWork() {
        // Only refreshes the keyboard and toolbar state; the cart itself is reloaded only from
        // onCreateView.
        onResumeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeData();
    }

    public void onResumeData() {
        mCommonHelper.hideKeyboard(mainActivity);
        if (mainActivity.toolbar != null)
            mainActivity.toolbar.setVisibility(View.VISIBLE);
        if (mainActivity.mRelativeLayoutOptions != null)
            mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
    }

    public void loadCart() {
        // restartLoader with id 0 replaces any earlier cart load, so each call starts a new
        // GetCartData task.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<>(mainActivity, new GetCartData(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor executor) {
                // Results that arrive after the fragment is detached are dropped.
                if (!isAdded()) {
                    return;
                }
                getLoaderManager().destroyLoader(0);
                // Order matters: the connection message takes precedence over the server-failure
                // message, even when cartResponse is also null.
                if (mPostParseGet.isNetError) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else if (mPostParseGet.isOtherError || cartResponse == null || cartResponse.getStatus() == null) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                } else {
                    ArrayList<ProductDetailVO> products = new ArrayList<ProductDetailVO>();
                    // A non-success status or null data still builds an empty list and shows the
                    // server message, so the empty-cart layout appears.
                    if (cartResponse.getStatus().equalsIgnoreCase("1") && cartResponse.getData() != null) {
                        products = (ArrayList<ProductDetailVO>) cartResponse.getData();
                    } else {
                        Snackbar.with(mainActivity).text(cartResponse.getMsg()).show(mainActivity);
                    }
                    mBaseAdapter = new MyBaseAdapter(FragmentCart.this, products);
                    mListView.setAdapter(mBaseAdapter);
                    // An empty list shows the empty layout and the continue-shopping button and
                    // hides the totals bar; a non-empty list does the reverse.
                    emptyCartLayout.setVisibility(products.size() == 0 ? View.VISIBLE : View.GONE);
                    mTextViewCartEmptyShopping.setVisibility(products.size() == 0 ? View.VISIBLE : View.GONE);
                    mRelativeLayoutTop.setVisibility(products.size() == 0 ? View.GONE : View.VISIBLE);
                    updateTotal();
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    /**
     * Parses a trimmed integer and returns fallback for non-numeric text or null, since
     * null.trim() throws and the exception is caught. For example, " 3 " gives 3, and "abc" with
     * fallback 1 gives 1.
     */
    static int toInt(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Discounted lines use the special price and others the each price, with the custom option
     * price added in both cases. For example, a nonzero discount, special price 8.0 and option
     * price 2.0 give 10.0 per unit.
     */
    double getUnitPrice(ProductDetailVO product) {
        return (product.getDiscount() != 0.0d ? product.getSpecialPrice() : product.getEachPrice()) + product.getCustonoptionPrice();
    }

    void updateTotal() {
        // The total is reset and rebuilt from every line on each call. For example, qty 2 at 10.0
        // plus qty 1 at 5.5 gives 25.5.
        cartTotal = 0.0d;
        for (ProductDetailVO product : mBaseAdapter.productList) {
            cartTotal += product.getSelectedQuantity() * getUnitPrice(product);
        }
        // The %1$s placeholder is replaced with the number of cart lines, not the sum of their
        // quantities.
        mTextViewTotalItems.setText(mGetLanguage.getStrtotal().replace("%1$s", getString(R.string.dynamic_val, mBaseAdapter.productList.size())));
        mTextViewTotal.setText(Utility.getDecimalFormateForCheckout(mainActivity, cartTotal, mDoubleCurrencyRate, "##,###,##0.##"));
        mainActivity.checkCartCount();
    }

    void changeQuantity(ProductDetailVO product, boolean increase) {
        if (!mCommonHelper.check_Internet(getActivity())) {
            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
            return;
        }
        // A missing or invalid minimum defaults to 1, and a maximum of 0 or less means no order
        // cap, so only available stock limits the quantity.
        int minimum = toInt(product.getMinimumQty(), 1);
        int maximum = toInt(product.getMaximumQty(), 0);
        // For example, maximum 5 with stock 3 gives limit 3, and maximum 0 with stock 7 gives
        // limit 7.
        int limit = maximum > 0 ? Math.min(maximum, product.getAvailableStock()) : product.getAvailableStock();
        // The quantity moves by the product's increment, which defaults to 1. For example,
        // selected 4 with increment 2 and minus gives 2.
        int quantity = product.getSelectedQuantity() + (increase ? 1 : -1) * toInt(product.getQtyIncrement(), 1);
        // An out-of-range change is rejected with a message, and nothing is saved or sent.
        if (quantity < minimum) {
            Snackbar.with(mainActivity).text(mGetLanguage.getStrminimumordervalue().replace("%1$s", getString(R.string.dynamic_val, minimum))).show(mainActivity);
            return;
        }
        if (quantity > limit) {
            Snackbar.with(mainActivity).text(mGetLanguage.getStrmaximumorder().replace("%1$s", getString(R.string.dynamic_val, limit))).show(mainActivity);
            return;
        }
        // The new quantity is set on the row object the adapter holds, so the row and the total
        // both pick it up.
        product.setSelectedQuantity(quantity);
        String userId = loginData.getData().getUser().getQes_app_user_id();
        ArrayList<ProductDetailVO> products = new ArrayList<ProductDetailVO>();
        products.add(product);
        // The local database is updated first, then a one-item request goes to the server through
        // the intent service in the background.
        new DBService().updateCartQuantity(mainActivity, products, userId, product.getAttribute_string(), Tags.SUPPLIER_ID);
        Intent intent = new Intent(mainActivity, UpdatecartIntentService.class);
        intent.putExtra(UpdatecartIntentService.EXTRA_REQUEST_STRING, new RequestFactory().getFinalRequestObject(
                new UpdateCartVO(products, userId, Tags.ANDROID_ID, Tags.mStringGCMID)).toString());
        mainActivity.startService(intent);
        // Rows and the total are redrawn at once, without waiting for the server.
        mBaseAdapter.notifyDataSetChanged();
        updateTotal();
    }

    void checkout(boolean pickup) {
        if (!mCommonHelper.check_Internet(getActivity())) {
            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
            return;
        }
        // Checkout is blocked while the cart awaits approval; cartResponse must already be loaded
        // before either checkout button is used.
        if ("1".equalsIgnoreCase(cartResponse.getIs_pending_for_approval())) {
            Snackbar.with(mainActivity).text(cartResponse.getPending_for_approval_msg()).show(mainActivity);
            return;
        }
        // Stops at the first line with a false status and shows that line's message; for delivery
        // it also stops at the first pickup-only line.
        for (ProductDetailVO product : mBaseAdapter.productList) {
            if (!product.isStatus()) {
                Snackbar.with(mainActivity).text(product.getCart_msg()).show(mainActivity);
                return;
            }
            if (!pickup && "1".equalsIgnoreCase(product.getProductPickuponly())) {
                Snackbar.with(mainActivity).text(cartResponse.getPickuponly_status_msg()).show(mainActivity);
                return;
            }
        }
        // Pickup leads to store address selection, while delivery goes straight to review with
        // empty coordinates.
        Fragment fragment = pickup ? new FragmentStoreAddress() : new FragmentProductReview();
        Bundle bundle = new Bundle();
        bundle.putDouble(Tags.CART_TOTAL, cartTotal);
        // The round-off setting from the cart reply travels to the next screen with the total.
        bundle.putString("roundoff", cartResponse.getPriceRoundoff());
        if (!pickup) {
            bundle.putString(Tags.DELIVERY_TYPE, DELIVERY);
            bundle.putString(Tags.latitude, "");
            bundle.putString(Tags.longitude, "");
        }
        fragment.setArguments(bundle);
        mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                pickup ? FragmentStoreAddress.class.getName() : Tags.TAG_FRAGMENT_REVIEW);
    }

    public class GetCartData extends TaskExecutor {

        protected GetCartData(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object execute() {
            // Any exception leaves cartResponse null, which onLoadFinished reports as a server
            // failure unless mPostParseGet flags a network error.
            try {
                cartResponse = new GetAllCartService().getAllCart(mainActivity, AllURL.NEW_CRM1_URL + Tags.GetAllCartWebservice,
                        loginData.getData().getUser().getQes_app_user_id(), loginData.getData().getUser().getApp_user_email());
            } catch (Exception e) {
                e.printStackTrace();
                cartResponse = null;
            }
            // Returns null because the reply travels through cartResponse.
            return null;
        }
    }

    public class DeleteCartExecutor extends TaskExecutor {

        String productId, itemId;

        protected DeleteCartExecutor(Context context, Bundle bundle, ProductDetailVO product) {
            super(context, bundle);
            // The ids are read from the bundle, so it must be non-null and should carry
            // "productid" and "itemid".
            productId = bundle.getString("productid");
            itemId = bundle.getString("itemid");
        }

        @Override
        protected Object execute() {
            // Sends the stored user id and the GCM id from Tags along with the item and product
            // ids.
            deleteCartResponse = new DeleteCartService().deleteCart(mainActivity, AllURL.NEW_CRM1_URL + Tags.DeleteCartWebservice,
                    loginData.getData().getUser().getQes_app_user_id(), itemId, productId, Tags.mStringGCMID);
            return null;
        }
    }

    public class AddWishlistData extends TaskExecutor {

        protected AddWishlistData(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object execute() {
            // Sends whatever wishlistProducts holds when the task runs, so the list must be filled
            // before the loader starts.
            wishlistResponse = new AddWishlistService().addWishlist(mainActivity, wishlistProducts,
                    loginData.getData().getUser().getApp_user_email(), loginData.getData().getUser().getQes_app_user_id(), Tags.SUPPLIER_ID);
            return null;
        }
    }

    /**
     * Caches a row's views in its tag, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView productImage, deleteImage;
        TextView nameText, attributeText, msgText, priceText, minusText, qtyText, plusText;
    }

    /**
     * The cart lines; the delete button offers "remove" or "move to wishlist" (FragmentCartMyBaseAdapterClosure2).
     */
    static class MyBaseAdapter extends BaseAdapter {

        FragmentCart fragment;
        /**
         * The same list instance passed in by loadCart: updateTotal and checkout iterate it, and
         * changeQuantity edits its items in place.
         */
        ArrayList<ProductDetailVO> productList;

        MyBaseAdapter(FragmentCart fragment, ArrayList<ProductDetailVO> productList) {
            this.fragment = fragment;
            this.productList = productList;
        }

        @Override
        public int getCount() {
            return productList.size();
        }

        @Override
        public Object getItem(int position) {
            return productList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Views are inflated and a holder created only for new rows; recycled rows reuse the
            // holder from their tag.
            if (convertView == null) {
                convertView = fragment.mainActivity.getLayoutInflater().inflate(R.layout.fragment_cart_row, parent, false);
                holder = new ViewHolder();
                holder.productImage = (ImageView) convertView.findViewById(R.id.fragment_cart_row_imageview_main);
                holder.deleteImage = (ImageView) convertView.findViewById(R.id.fragment_cart_row_imageview_delete);
                holder.nameText = (TextView) convertView.findViewById(R.id.fragment_cart_row_textview_name);
                holder.attributeText = (TextView) convertView.findViewById(R.id.fragment_cart_row_textview_attribute);
                holder.msgText = (TextView) convertView.findViewById(R.id.fragment_cart_row_textview_msg);
                holder.priceText = (TextView) convertView.findViewById(R.id.fragment_cart_row_textview_price);
                holder.minusText = (TextView) convertView.findViewById(R.id.fragment_cart_row_textview_minus);
                holder.qtyText = (TextView) convertView.findViewById(R.id.fragment_cart_row_textview_qty);
                holder.plusText = (TextView) convertView.findViewById(R.id.fragment_cart_row_textview_plus);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ProductDetailVO product = productList.get(position);
            try {
                // An image load failure is only logged, so the row still binds.
                Picasso.with(fragment.mainActivity).load(product.getImage()).placeholder(R.drawable.bg_placeholder).into(holder.productImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.nameText.setText(product.getProduct_name());
            holder.attributeText.setText(product.getAttribute_string());
            holder.msgText.setText(product.getCart_msg());
            // The cart message shows only for lines whose status is false, the same lines that
            // block checkout.
            holder.msgText.setVisibility(product.isStatus() ? View.GONE : View.VISIBLE);
            holder.qtyText.setText(String.valueOf(product.getSelectedQuantity()));
            // The row price is quantity times unit price; for example, qty 3 at 10.0 gives 30.0
            // before currency formatting.
            holder.priceText.setText(Utility.getDecimalFormateForCheckout(fragment.mainActivity,
                    product.getSelectedQuantity() * fragment.getUnitPrice(product), fragment.mDoubleCurrencyRate, "##,###,##0.##"));

            // Listeners are rebuilt on every bind, so a recycled row acts on the product now at
            // its position; the clicked view's id decides between increase and decrease.
            View.OnClickListener quantityListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.changeQuantity(product, v.getId() == R.id.fragment_cart_row_textview_plus);
                }
            };
            holder.minusText.setOnClickListener(quantityListener);
            holder.plusText.setOnClickListener(quantityListener);
            // The product is tagged on the delete button, and the click handler receives the
            // adapter and the row position.
            holder.deleteImage.setTag(product);
            holder.deleteImage.setOnClickListener(new FragmentCartMyBaseAdapterClosure2(this, position));
            return convertView;
        }
    }
}
