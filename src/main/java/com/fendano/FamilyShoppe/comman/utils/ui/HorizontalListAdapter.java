/*
 * Binds a list of store products to row views whose shape and content depend on a view-type string
 * fixed when the adapter is built. The shapes are image-only banner rows, a bottom banner drawn
 * through Fresco, and product cards with name, SKU, prices and an add-to-cart button. Display
 * rules come from SharedPreferences read once in the constructor (image scale, image size, SKU
 * prefix, price visibility, add-button flag, currency rate), so a preference change needs a new
 * adapter. Banner types and singleproduct bind and return inside their own branch. The three
 * product types prepare their holder and sizes, then fall through to shared code that loads the
 * image, fills name, SKU and prices, and routes card clicks through performClick. The add button
 * puts one product into cartItems and runs AddCartData through loader 0; onLoadFinished then reads
 * the addCartResponse field that execute wrote.
 */
package com.fendano.FamilyShoppe.comman.utils.ui;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTaskAndroid;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.webservice.AddCartServiceNew;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.ClickGuard;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.views.FragmentCart;
import com.fendano.FamilyShoppe.views.FragmentProductDetails;
import com.fendano.FamilyShoppe.views.FragmentProductListing;
import com.fendano.FamilyShoppe.views.FragmentWebviewGeneral;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.fendano.FamilyShoppe.vos.StoreProduct;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Extends ArrayAdapter for its list plumbing only: getCount and getView are both overridden and
 * read storeProductList directly, which is the same list object handed to super.
 */
public class HorizontalListAdapter extends ArrayAdapter<StoreProduct> {
    Context context;
    MainActivity activity;
    /**
     * Holder fields live on the adapter, not inside getView. Each call overwrites the one for its
     * view type with the holder of the row being bound. The shared tail of getView reads
     * productHolder, so the product branch must assign it in the same call before the tail runs.
     */
    Holder productHolder;
    HolderVertical verticalHolder;
    HolderBottom bottomHolder;
    HolderBanner bannerHolder;
    HolderBannerlarge bannerHolder1;
    HolderSplit splitHolder;
    HolderSplitVertical splithorizontalHolder;
    /**
     * Backing list for every row. getCount returns its size and getView indexes it by position.
     * Each products_vertical bind also rewrites every element's in-cart flag.
     */
    private ArrayList<StoreProduct> storeProductList;
    int layoutResId;
    /**
     * When true, getView ignores viewType and binds every row as a Fresco bottom banner.
     */
    boolean bottomBannerMode;
    PostParseGet postService;
    /**
     * Scratch list for the add-to-cart request. The click handler clears it and puts exactly one
     * product in it just before restarting the loader, and AddCartData.execute sends it.
     */
    ArrayList<StoreProduct> cartItems;
    /**
     * Written by AddCartData.execute and read later in onLoadFinished. It is not reset between
     * requests, so onLoadFinished sees whatever the most recent execute stored.
     */
    ServerResponseVO addCartResponse;
    /**
     * Cart total read back from the local database after a successful add and passed to the
     * activity's cart badge.
     */
    int cartCount = 0;
    public int currPosition = 0;
    DBService dbService;
    GetLoginData loginData;
    /**
     * Localized strings used for snackbar texts and for the suffix printed after a discount value.
     */
    private GetLanguageData.GetLanguage mGetLanguage;
    CommonHelper commonHelper;
    /**
     * These setting strings are filled once in the constructor and default to empty when a key is
     * absent. Most branches treat an empty value as "leave the view as it is", so a recycled row
     * keeps what an earlier bind set.
     */
    String imageSize = "";
    String viewType = "";
    String addButtonSetting = "";
    String imageScale = "";
    String wishlistPriceSetting = "";
    String skuPrefix = "";
    String skuEnabled = "";
    String currency = "";

    /**
     * Chosen from a boolean resource in the constructor; in the product branches it selects
     * between the phone and tablet dimension sets.
     */
    boolean isTablet = false;
    StoreProduct tempProduct;
    /**
     * Multiplier passed to every price-formatting call. It stays 1.0 unless the currency-rate
     * preference holds a value.
     */
    double currencyRate = 1.0d;
    DisplayMetrics displayMetrics;
    /**
     * Screen density in dots per inch. The large, medium and products_vertical branches compare it
     * with the exact values 440 and 480 to choose fixed widths or heights.
     */
    int dpi;

    SharedPreferences addButtonPrefs;
    SharedPreferences imageScalePrefs;
    SharedPreferences imageSizePrefs;
    SharedPreferences currencyRatePrefs;
    SharedPreferences wishlistPrefs;
    SharedPreferences skuPrefs;
    SharedPreferences currencyPrefs;

    /**
     * The context must be a MainActivity: it is cast to one, and any other Activity throws
     * ClassCastException here. Everything getView and the click handlers need later is captured up
     * front: the logged-in user and language strings from PostParseGet, the display density, the
     * tablet flag and all display preferences.
     */
    public HorizontalListAdapter(Activity context, int layoutResId,
                                 ArrayList<StoreProduct> list, boolean bottomBanner, String viewType) {
        // The resource passed to super is not used for rows; getView inflates layoutResId or
        // reuses convertView itself.
        super(context, android.R.layout.simple_list_item_1, list);
        this.context = context;
        this.storeProductList = list;
        this.bottomBannerMode = bottomBanner;
        this.viewType = viewType;
        this.cartItems = new ArrayList<>();
        this.layoutResId = layoutResId;
        this.activity = (MainActivity) this.context;
        this.postService = new PostParseGet(activity);
        this.dbService = new DBService();
        // This user object supplies three things later on: the id stored with cart rows, the email
        // and id sent to the add-to-cart service, and the active flag checked by price setting
        // "3".
        this.loginData = postService.getUserDataObj(activity);
        this.commonHelper = new CommonHelper();
        this.tempProduct = new StoreProduct();
        mGetLanguage = new GetLanguageData.GetLanguage();
        mGetLanguage = postService.getLangDataObj(activity);

        displayMetrics = activity.getResources().getDisplayMetrics();
        // Density times 160 gives dots per inch. For example, density 2.75 gives 440 and density
        // 3.0 gives 480, the two values tested in getView. The cast truncates, so a product a
        // little under 440.0 becomes 439 and matches neither value.
        dpi = (int) (displayMetrics.density * 160f);

        Utility.debugger("Android densiity...." + dpi);

        addButtonPrefs = activity.getSharedPreferences("SHARED_PREFRENCE_ADD_BUTTON",
                Context.MODE_PRIVATE);
        imageScalePrefs = activity.getSharedPreferences("SHARED_PREFRENCE_IMAGE_SCALE",
                Context.MODE_PRIVATE);
        imageSizePrefs = activity.getSharedPreferences("SHARED_PREFRENCE_IMAGE_SIZE",
                Context.MODE_PRIVATE);
        currencyRatePrefs = activity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE",
                Context.MODE_PRIVATE);
        // The stored rate is parsed only when it is non-empty, so a missing value leaves
        // currencyRate at 1.0. A stored value that is not a number makes Double.parseDouble throw
        // NumberFormatException, and construction fails.
        if (!currencyRatePrefs.getString("", "").equalsIgnoreCase("")) {
            currencyRate = Double.parseDouble(currencyRatePrefs.getString("", ""));

        }

        // Image scale setting. "0" and any other non-empty value map to a different ImageView
        // scale type in each branch. An empty value leaves the current scale type untouched.
        imageScale = imageScalePrefs.getString(
                Tags.TAG_SHARED_IMAGE_SCALE, "");
        // Add-button flag: only "1" shows the add-to-cart button on products_vertical rows, and
        // the price setting can still hide it afterwards.
        addButtonSetting = addButtonPrefs.getString(
                Tags.TAG_SHARED_ADD_BUTTON, "");

        wishlistPrefs = activity.getSharedPreferences("SHARED_PREFRENCE_WISHLIST_PRICE",
                Context.MODE_PRIVATE);
        // Price visibility setting. "1" shows prices. "3" shows them unless the logged-in user's
        // active flag is "2". Other values hide the price views. On products_vertical rows, "0"
        // and "2" also hide the add button.
        wishlistPriceSetting = wishlistPrefs.getString(
                Tags.TAG_WISHLIST_PRICE, "");

        skuPrefs = activity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY,
                Context.MODE_PRIVATE);
        // When skuEnabled is "1", rows show skuPrefix followed immediately by the product SKU.
        skuPrefix = skuPrefs.getString("skuname", "");
        skuEnabled = skuPrefs.getString("skuenabled", "");

        Utility.debugger("Android mStringSkuName...." + skuPrefix);
        Utility.debugger("Android mStringSkuEnable...." + skuEnabled);

        currencyPrefs = activity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY",
                Context.MODE_PRIVATE);
        // Currency code passed to the added-to-cart event that commonHelper logs after a
        // successful add.
        currency = currencyPrefs.getString("", "");

        // Image size setting. "1" hides the product name and switches product cards to the larger
        // dimension set.
        imageSize = imageSizePrefs.getString(
                Tags.TAG_SHARED_IMAGE_SIZE, "");

        // The flag comes from a boolean resource, so resource qualifiers decide it rather than a
        // runtime measurement.
        if (activity.getResources().getBoolean(R.bool.isTablet)) {
            isTablet = true;
        } else {
            isTablet = false;
        }
    }

    /**
     * Counts the same list that getView indexes, so a position passed to getView always refers to
     * an existing element of storeProductList.
     */
    @Override
    public int getCount() {
        return storeProductList.size();
    }

    public int getCurrentPosition() {
        return currPosition;
    }

    /**
     * Picks the row shape in a fixed order: bottomBannerMode first, then viewType compared
     * case-insensitively against each known name. Every banner branch and singleproduct return
     * from inside their branch. The products_horizontal_recently, products_horizontal and
     * products_vertical branches only prepare their holder and sizes; they then continue to the
     * shared tail after the if chain, which needs productHolder and convertView set for this
     * position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (bottomBannerMode) {
            if (convertView == null) {
                // A new row is inflated only when the list offers no recycled view. The holder
                // goes into the view's tag so later binds of that view skip the findViewById
                // lookups.
                convertView = (RelativeLayout) View.inflate(context, layoutResId, null);
                bottomHolder = new HolderBottom();

                bottomHolder.draweeImage = (SimpleDraweeView) convertView
                        .findViewById(R.id.row_product_bottom_banner_imageview_main);

                convertView.setTag(bottomHolder);
            } else {
                convertView = (RelativeLayout) convertView;
                bottomHolder = (HolderBottom) convertView.getTag();
            }

            try {
                // The request is built from the product's image URL with progressive rendering
                // enabled, so a progressive image can appear in stages while it downloads. Any
                // exception from parsing or building is printed and the row is returned without a
                // new image.
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(storeProductList
                        .get(position).getImgUrl()))
                        .setProgressiveRenderingEnabled(true)
                        .build();

                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .setOldController(bottomHolder.draweeImage.getController())
                        .build();
                bottomHolder.draweeImage.setController(controller);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        } else {

            // Small banner: an image-only row using HolderBanner. Unlike medium and medium_small,
            // it keeps the layout's own image size.
            if (viewType.equalsIgnoreCase("small")) {

                if (convertView == null) {
                    convertView = activity.getLayoutInflater().inflate(layoutResId,
                            parent, false);
                    bannerHolder = new HolderBanner();

                    bannerHolder.image = (ImageView) convertView
                            .findViewById(R.id.row_banner_imageview_main);

                    convertView.setTag(bannerHolder);
                } else {
                    bannerHolder = (HolderBanner) convertView.getTag();
                }

                // "0" gives FIT_CENTER and any other non-empty value gives CENTER_CROP. With an
                // empty setting the scale type is not set here, so a recycled view keeps what it
                // had.
                if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                    if (imageScale.equalsIgnoreCase("0")) {
                        bannerHolder.image
                                .setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        bannerHolder.image
                                .setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }

                // A non-empty URL loads through Picasso with the placeholder shown meanwhile. An
                // empty URL loads the placeholder drawable itself, so a recycled view does not
                // keep the previous product's picture.
                if (!storeProductList.get(position).getImgUrl()
                        .equalsIgnoreCase("")) {

                    try {

                        Picasso.with(activity)
                                .load(storeProductList.get(position).getImgUrl())
                                .placeholder(R.drawable.bg_placeholder)
                                .into(bannerHolder.image);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Picasso.with(activity).load(R.drawable.bg_placeholder)
                            .into(bannerHolder.image);
                }

                // The listener captures this call's position, and a new listener replaces the old
                // one on every bind. A recycled view therefore always opens the product it
                // currently shows.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        performClick(position, storeProductList.get(position)
                                        .getExternalURL(),
                                storeProductList.get(position).getProduct_id(),
                                storeProductList.get(position).getCategoryId(),
                                storeProductList.get(position).getSku());

                    }
                });

                ClickGuard.guard(convertView);
                return convertView;

            } else if (viewType.equalsIgnoreCase("large")) {

                // Large banner: the holder also keeps the container layout so its width can be
                // overridden on one density.
                if (convertView == null) {
                    convertView = activity.getLayoutInflater().inflate(layoutResId,
                            parent, false);
                    bannerHolder1 = new HolderBannerlarge();

                    bannerHolder1.image = (ImageView) convertView
                            .findViewById(R.id.row_banner_imageview_main);
                    // The container is looked up once at inflation and reused through the holder
                    // on later binds.
                    bannerHolder1.container = (RelativeLayout) convertView.findViewById(R.id.row_banner_main);
                    convertView.setTag(bannerHolder1);
                } else {
                    bannerHolder1 = (HolderBannerlarge) convertView.getTag();
                }

                // Only at exactly 440 dpi are the container width (padding_370) and image height
                // (padding_261) overridden. At any other density the layout's sizes stay, apart
                // from whatever an earlier bind already applied to a recycled view.
                if (dpi == 440) {
                    int width = (int) context.getResources().getDimension(R.dimen.padding_370);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);

                    bannerHolder1.container.setLayoutParams(params);
                    bannerHolder1.container.requestLayout();
                }


                if (dpi == 440) {
                    // The image's existing params are changed in place and requestLayout is
                    // called, because changing the params object alone does not start a new layout
                    // pass.
                    bannerHolder1.image.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.padding_261);
                    bannerHolder1.image.requestLayout();
                }

                Utility.debugger("Android mStringScaleType in adapter..."
                        + imageScale);

                if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                    if (imageScale.equalsIgnoreCase("0")) {
                        bannerHolder1.image
                                .setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        bannerHolder1.image
                                .setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }

                if (!storeProductList.get(position).getImgUrl()
                        .equalsIgnoreCase("")) {

                    try {

                        Picasso.with(activity)
                                .load(storeProductList.get(position).getImgUrl())
                                .placeholder(R.drawable.bg_placeholder)
                                .into(bannerHolder1.image);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Picasso.with(activity).load(R.drawable.bg_placeholder)
                            .into(bannerHolder1.image);
                }

                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        performClick(position, storeProductList.get(position)
                                        .getExternalURL(),
                                storeProductList.get(position).getProduct_id(),
                                storeProductList.get(position).getCategoryId(),
                                storeProductList.get(position).getSku());

                    }
                });

                ClickGuard.guard(convertView);
                return convertView;

            } else if (viewType.equalsIgnoreCase("medium")) {

                // Medium banner: same holder and scale rule as small, plus a fixed height of
                // padding_160 and width of padding_370 at exactly 440 dpi.
                if (convertView == null) {
                    convertView = activity.getLayoutInflater().inflate(layoutResId,
                            parent, false);
                    bannerHolder = new HolderBanner();

                    bannerHolder.image = (ImageView) convertView
                            .findViewById(R.id.row_banner_imageview_main);

                    convertView.setTag(bannerHolder);
                } else {
                    bannerHolder = (HolderBanner) convertView.getTag();
                }


                if (dpi == 440) {

                    bannerHolder.image.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.padding_160);
                    bannerHolder.image.getLayoutParams().width = (int) activity.getResources().getDimension(R.dimen.padding_370);
                    bannerHolder.image.requestLayout();

                }

                if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                    if (imageScale.equalsIgnoreCase("0")) {
                        bannerHolder.image
                                .setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        bannerHolder.image
                                .setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }

                if (!storeProductList.get(position).getImgUrl()
                        .equalsIgnoreCase("")) {
                    try {

                        // Unlike the other banner branches, no placeholder drawable is requested
                        // for a non-empty URL here.
                        Picasso.with(activity)
                                .load(storeProductList.get(position).getImgUrl())
                                .into(bannerHolder.image);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Picasso.with(activity).load(R.drawable.bg_placeholder)
                            .into(bannerHolder.image);
                }

                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        performClick(position, storeProductList.get(position)
                                        .getExternalURL(),
                                storeProductList.get(position).getProduct_id(),
                                storeProductList.get(position).getCategoryId(),
                                storeProductList.get(position).getSku());

                    }
                });

                ClickGuard.guard(convertView);
                return convertView;
            } else if (viewType.equalsIgnoreCase("medium_small")) {

                // medium_small: same image binding as small, but the image size is fixed on every
                // bind to padding_140 by padding_85, centered horizontally.
                if (convertView == null) {
                    convertView = activity.getLayoutInflater().inflate(layoutResId,
                            parent, false);
                    bannerHolder = new HolderBanner();

                    bannerHolder.image = (ImageView) convertView
                            .findViewById(R.id.row_banner_imageview_main);

                    convertView.setTag(bannerHolder);
                } else {
                    bannerHolder = (HolderBanner) convertView.getTag();
                }

                if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                    if (imageScale.equalsIgnoreCase("0")) {
                        bannerHolder.image
                                .setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        bannerHolder.image
                                .setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }

                if (!storeProductList.get(position).getImgUrl()
                        .equalsIgnoreCase("")) {

                    try {

                        Picasso.with(activity)
                                .load(storeProductList.get(position).getImgUrl())
                                .placeholder(R.drawable.bg_placeholder)
                                .into(bannerHolder.image);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Picasso.with(activity).load(R.drawable.bg_placeholder)
                            .into(bannerHolder.image);
                }

                // New RelativeLayout params replace whatever the layout or an earlier bind set, so
                // on every bind the image ends at this fixed size with only the
                // horizontal-centering rule.
                int newwidth = (int) context.getResources().getDimension(R.dimen.padding_140);
                int newheight = (int) context.getResources().getDimension(R.dimen.padding_85);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(newwidth, newheight);

                params.addRule(RelativeLayout.CENTER_HORIZONTAL);

                bannerHolder.image.setLayoutParams(params);

                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        performClick(position, storeProductList.get(position)
                                        .getExternalURL(),
                                storeProductList.get(position).getProduct_id(),
                                storeProductList.get(position).getCategoryId(),
                                storeProductList.get(position).getSku());

                    }
                });

                ClickGuard.guard(convertView);
                return convertView;

            } else if (viewType.equalsIgnoreCase("horizontal")) {
                if (convertView == null) {
                    convertView = activity.getLayoutInflater().inflate(layoutResId,
                            parent, false);
                    splitHolder = new HolderSplit();

                    splitHolder.image = (ImageView) convertView
                            .findViewById(R.id.row_banner_imageview_one);

                    convertView.setTag(splitHolder);
                } else {
                    splitHolder = (HolderSplit) convertView.getTag();
                }

                if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                    if (imageScale.equalsIgnoreCase("0")) {
                        splitHolder.image
                                .setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    } else {
                        splitHolder.image
                                .setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                }

                if (!storeProductList.get(position).getImgUrl()
                        .equalsIgnoreCase("")) {

                    try {

                        Picasso.with(activity)
                                .load(storeProductList.get(position).getImgUrl())
                                .placeholder(R.drawable.bg_placeholder)
                                .into(splitHolder.image);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Picasso.with(activity).load(R.drawable.bg_placeholder)
                            .into(splitHolder.image);
                }

                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        performClick(position, storeProductList.get(position)
                                        .getExternalURL(),
                                storeProductList.get(position).getProduct_id(),
                                storeProductList.get(position).getCategoryId(),
                                storeProductList.get(position).getSku());

                    }
                });

                ClickGuard.guard(convertView);
                return convertView;

            } else if (viewType.equalsIgnoreCase("vertical")) {
                if (convertView == null) {
                    convertView = activity.getLayoutInflater().inflate(layoutResId,
                            parent, false);
                    splithorizontalHolder = new HolderSplitVertical();

                    splithorizontalHolder.image = (ImageView) convertView
                            .findViewById(R.id.row_vertical_banner_imageview_one);

                    convertView.setTag(splithorizontalHolder);
                } else {
                    splithorizontalHolder = (HolderSplitVertical) convertView.getTag();
                }

                if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                    if (imageScale.equalsIgnoreCase("0")) {
                        splithorizontalHolder.image
                                .setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    } else {
                        splithorizontalHolder.image
                                .setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                }

                if (!storeProductList.get(position).getImgUrl()
                        .equalsIgnoreCase("")) {

                    try {

                        Picasso.with(activity)
                                .load(storeProductList.get(position).getImgUrl())
                                .placeholder(R.drawable.bg_placeholder)
                                .into(splithorizontalHolder.image);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Picasso.with(activity).load(R.drawable.bg_placeholder)
                            .into(splithorizontalHolder.image);
                }

                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        performClick(position, storeProductList.get(position)
                                        .getExternalURL(),
                                storeProductList.get(position).getProduct_id(),
                                storeProductList.get(position).getCategoryId(),
                                storeProductList.get(position).getSku());

                    }
                });

                ClickGuard.guard(convertView);
                return convertView;

            } else if (viewType.equalsIgnoreCase("singleproduct")) {

                if (convertView == null) {
                    convertView = activity.getLayoutInflater().inflate(layoutResId,
                            parent, false);
                    verticalHolder = new HolderVertical();

                    verticalHolder.image = (ImageView) convertView
                            .findViewById(R.id.row_product_imageview_main);

                    // The SKU, discount, sale price and struck price views are looked up once
                    // here; the ids match those the product branches use.
                    verticalHolder.skuText = (TextView) convertView
                            .findViewById(R.id.row_product_textview_sku);

                    verticalHolder.nameText = (TextView) convertView
                            .findViewById(R.id.row_product_textview_name);

                    verticalHolder.discountText = (TextView) convertView
                            .findViewById(R.id.row_product_textview_item_price);
                    verticalHolder.salePriceText = (TextView) convertView
                            .findViewById(R.id.row_product_textview_item_price_main);
                    verticalHolder.strikePriceText = (TextView) convertView
                            .findViewById(R.id.row_product_textview_item_main);

                    convertView.setTag(verticalHolder);
                } else {
                    verticalHolder = (HolderVertical) convertView.getTag();
                }

                if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                    if (imageScale.equalsIgnoreCase("0")) {
                        verticalHolder.image
                                .setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        verticalHolder.image
                                .setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }

                // imageSize "1" hides the name. Any other value, including empty, shows it, which
                // also restores a name hidden on an earlier bind of a recycled view.
                if (imageSize != null && !imageSize.equalsIgnoreCase("")) {
                    if (imageSize.equalsIgnoreCase("1")) {
                        verticalHolder.nameText.setVisibility(View.GONE);
                    } else {
                        verticalHolder.nameText.setVisibility(View.VISIBLE);
                    }
                } else {
                    verticalHolder.nameText.setVisibility(View.VISIBLE);
                }

                if (!storeProductList.get(position).getImgUrl()
                        .equalsIgnoreCase("")) {
                    try {

                        Picasso.with(activity)
                                .load(storeProductList.get(position).getImgUrl())
                                .placeholder(R.drawable.bg_placeholder)
                                .into(verticalHolder.image);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Picasso.with(activity).load(R.drawable.bg_placeholder)
                            .into(verticalHolder.image);
                }

                // The name is set even when hidden, so switching visibility later needs no rebind
                // of the text.
                verticalHolder.nameText.setText(storeProductList.get(position)
                        .getName());
                // The SKU line shows only when skuEnabled is "1" and the SKU is not null, empty or
                // the literal text "null". For example, prefix "SKU " with SKU "A12" shows "SKU
                // A12". When skuEnabled is empty none of these branches runs and the SKU view
                // keeps its previous visibility.
                if (skuEnabled != null) {
                    if (!skuEnabled.equalsIgnoreCase("")) {
                        if (skuEnabled.equalsIgnoreCase("1")) {

                            if (storeProductList.get(position).getSku() != null) {
                                if (!storeProductList.get(position).getSku()
                                        .equalsIgnoreCase("")
                                        && !storeProductList.get(position)
                                        .getSku()
                                        .equalsIgnoreCase("null")) {
                                    verticalHolder.skuText
                                            .setVisibility(View.VISIBLE);
                                    verticalHolder.skuText.setText(skuPrefix
                                            + storeProductList.get(position)
                                            .getSku());
                                } else {
                                    verticalHolder.skuText
                                            .setVisibility(View.GONE);
                                }
                            } else {
                                verticalHolder.skuText
                                        .setVisibility(View.GONE);
                            }

                        } else {
                            verticalHolder.skuText.setVisibility(View.GONE);

                        }
                    }
                } else {
                    verticalHolder.skuText.setVisibility(View.GONE);
                }
                // Setting "1" shows prices. A discount that is not null, not empty and not "0",
                // together with a non-empty special price, shows the discount, the special price
                // in the sale slot and the regular price struck through. Otherwise the regular
                // price alone goes into the sale slot and the discount and strike views are
                // hidden.
                if (wishlistPriceSetting.equalsIgnoreCase("1")) {

                    if (storeProductList.get(position).getDiscount() != null) {
                        if (!storeProductList.get(position).getDiscount()
                                .equalsIgnoreCase("")
                                && !storeProductList.get(position)
                                .getDiscount().equalsIgnoreCase("0")) {

                            if (storeProductList.get(position)
                                    .getSpecialprice() != null
                                    && !storeProductList.get(position)
                                    .getSpecialprice()
                                    .equalsIgnoreCase("")) {

                                verticalHolder.discountText
                                        .setVisibility(View.VISIBLE);
                                verticalHolder.strikePriceText
                                        .setVisibility(View.VISIBLE);

                                // Double.valueOf turns "15" into 15.0, and string concatenation
                                // prints it as "15.0" followed by the localized off suffix. The
                                // shared tail's "1" branch formats through "##.##" instead and
                                // would print "15".
                                verticalHolder.discountText.setText(Double
                                                .valueOf(storeProductList
                                                        .get(position).getDiscount())
                                                + mGetLanguage.getStroff());
                                // The special price string is parsed here, so a non-numeric value
                                // throws NumberFormatException out of getView. The parsed value
                                // goes to the shared formatter together with currencyRate and the
                                // grouping pattern.
                                verticalHolder.salePriceText
                                        .setText(Utility
                                                .getDecimalFormateForCheckout(
                                                        activity,
                                                        Double.parseDouble(storeProductList
                                                                .get(position)
                                                                .getSpecialprice()),
                                                        currencyRate,
                                                        "##,###,##0.##"));
                                verticalHolder.strikePriceText
                                        .setText(Utility
                                                .getDecimalFormateForCheckout(
                                                        activity,
                                                        storeProductList
                                                                .get(position)
                                                                .getPrice(),
                                                        currencyRate,
                                                        "##,###,##0.##"));
                                // OR-ing keeps every flag already on the paint and adds
                                // strike-through on top.
                                verticalHolder.strikePriceText
                                        .setPaintFlags(verticalHolder.strikePriceText
                                                .getPaintFlags()
                                                | Paint.STRIKE_THRU_TEXT_FLAG);

                            } else {
                                // A discount without a usable special price falls back to the
                                // regular price with discount and strike views hidden, the same
                                // result as having no discount.
                                verticalHolder.discountText
                                        .setVisibility(View.GONE);
                                verticalHolder.strikePriceText
                                        .setVisibility(View.GONE);
                                verticalHolder.salePriceText
                                        .setText(Utility
                                                .getDecimalFormateForCheckout(
                                                        activity,
                                                        storeProductList
                                                                .get(position)
                                                                .getPrice(),
                                                        currencyRate,
                                                        "##,###,##0.##"));

                            }
                        } else {
                            verticalHolder.salePriceText
                                    .setText(Utility
                                            .getDecimalFormateForCheckout(
                                                    activity,
                                                    storeProductList.get(
                                                            position)
                                                            .getPrice(),
                                                    currencyRate,
                                                    "##,###,##0.##"));
                            verticalHolder.discountText
                                    .setVisibility(View.GONE);
                            verticalHolder.strikePriceText
                                    .setVisibility(View.GONE);

                        }
                    }
                } else if (wishlistPriceSetting.equalsIgnoreCase("3")) {

                    // Setting "3": when the logged-in user's active flag is "2", all three price
                    // views are hidden. Otherwise the same discount rules as setting "1" apply.
                    if (loginData.getData().getUser().getIs_active()
                            .equalsIgnoreCase("2")) {

                        verticalHolder.discountText.setVisibility(View.GONE);

                        verticalHolder.salePriceText.setVisibility(View.GONE);
                        verticalHolder.strikePriceText
                                .setVisibility(View.GONE);

                    } else {

                        if (storeProductList.get(position).getDiscount() != null) {
                            if (!storeProductList.get(position).getDiscount()
                                    .equalsIgnoreCase("")
                                    && !storeProductList.get(position)
                                    .getDiscount()
                                    .equalsIgnoreCase("0")) {

                                if (storeProductList.get(position)
                                        .getSpecialprice() != null
                                        && !storeProductList.get(position)
                                        .getSpecialprice()
                                        .equalsIgnoreCase("")) {

                                    verticalHolder.discountText
                                            .setVisibility(View.VISIBLE);
                                    verticalHolder.strikePriceText
                                            .setVisibility(View.VISIBLE);

                                    verticalHolder.discountText
                                            .setText(Double
                                                    .valueOf(storeProductList
                                                            .get(position).getDiscount())
                                                    + mGetLanguage.getStroff());
                                    verticalHolder.salePriceText
                                            .setText(Utility
                                                    .getDecimalFormateForCheckout(
                                                            activity,
                                                            Double.parseDouble(storeProductList
                                                                    .get(position)
                                                                    .getSpecialprice()),
                                                            currencyRate,
                                                            "##,###,##0.##"));
                                    verticalHolder.strikePriceText
                                            .setText(Utility
                                                    .getDecimalFormateForCheckout(
                                                            activity,
                                                            storeProductList
                                                                    .get(position)
                                                                    .getPrice(),
                                                            currencyRate,
                                                            "##,###,##0.##"));
                                    verticalHolder.strikePriceText
                                            .setPaintFlags(verticalHolder.strikePriceText
                                                    .getPaintFlags()
                                                    | Paint.STRIKE_THRU_TEXT_FLAG);

                                } else {
                                    verticalHolder.discountText
                                            .setVisibility(View.GONE);
                                    verticalHolder.strikePriceText
                                            .setVisibility(View.GONE);
                                    verticalHolder.salePriceText
                                            .setText(Utility
                                                    .getDecimalFormateForCheckout(
                                                            activity,
                                                            storeProductList
                                                                    .get(position)
                                                                    .getPrice(),
                                                            currencyRate,
                                                            "##,###,##0.##"));

                                }
                            } else {
                                verticalHolder.salePriceText
                                        .setText(Utility
                                                .getDecimalFormateForCheckout(
                                                        activity,
                                                        storeProductList.get(
                                                                position)
                                                                .getPrice(),
                                                        currencyRate,
                                                        "##,###,##0.##"));
                                verticalHolder.discountText
                                        .setVisibility(View.GONE);
                                verticalHolder.strikePriceText
                                        .setVisibility(View.GONE);

                            }
                        }
                    }
                } else {

                    // Any other setting, including empty, hides all three price views.
                    verticalHolder.discountText.setVisibility(View.GONE);

                    verticalHolder.salePriceText.setVisibility(View.GONE);
                    verticalHolder.strikePriceText.setVisibility(View.GONE);
                }

                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        performClick(position, storeProductList.get(position)
                                        .getExternalURL(),
                                storeProductList.get(position).getProduct_id(),
                                storeProductList.get(position).getCategoryId(),
                                storeProductList.get(position).getSku());

                    }
                });

                ClickGuard.guard(convertView);
                return convertView;

            } else if (viewType.equalsIgnoreCase("products_horizontal_recently")) {

                // products_horizontal_recently: prepares a full product holder and the card size.
                // The image, name, SKU and prices are bound afterwards in the shared tail.
                if (convertView == null) {
                    convertView = activity.getLayoutInflater().inflate(layoutResId,
                            parent, false);
                    productHolder = new Holder();

                    productHolder.image = (ImageView) convertView
                            .findViewById(R.id.row_product_imageview_main);
                    productHolder.nameText = (TextView) convertView
                            .findViewById(R.id.row_product_textview_name);
                    productHolder.skuText = (TextView) convertView
                            .findViewById(R.id.row_product_textview_sku);
                    productHolder.discountText = (TextView) convertView
                            .findViewById(R.id.row_product_textview_item_price);
                    productHolder.salePriceText = (TextView) convertView
                            .findViewById(R.id.row_product_textview_item_price_main);
                    productHolder.strikePriceText = (TextView) convertView
                            .findViewById(R.id.row_product_textview_item_main);
                    productHolder.mainLayout = (RelativeLayout) convertView
                            .findViewById(R.id.row_product_relative_main);
                    productHolder.discountLayout = (RelativeLayout) convertView
                            .findViewById(R.id.row_product_linear_discount);

                    convertView.setTag(productHolder);
                } else {
                    productHolder = (Holder) convertView.getTag();
                }

                // Image width and height and card width come from five dimension sets chosen by
                // imageSize and isTablet. For example, imageSize "1" on a phone gives an image of
                // padding_130 by padding_140 and a card of padding_140, while an empty imageSize
                // on a tablet gives padding_120 by padding_140 and a card of padding_150. A
                // non-empty value other than "1" uses row_product_imageview and row_product_view
                // on phones and tablets alike.
                int imgHeight = 0, imgWidth = 0, mainWidth = 0;

                if (imageSize != null && !imageSize.equalsIgnoreCase("")) {
                    if (imageSize.equalsIgnoreCase("1")) {
                        if (!isTablet) {
                            productHolder.nameText.setVisibility(View.GONE);
                            imgWidth = (int) context.getResources().getDimension(
                                    R.dimen.padding_130);
                            imgHeight = (int) context.getResources().getDimension(
                                    R.dimen.padding_140);
                            mainWidth = (int) context.getResources().getDimension(
                                    R.dimen.padding_140);
                        } else {
                            productHolder.nameText.setVisibility(View.GONE);
                            imgWidth = (int) context.getResources().getDimension(
                                    R.dimen.padding_160);
                            imgHeight = (int) context.getResources().getDimension(
                                    R.dimen.padding_170);
                            mainWidth = (int) context.getResources().getDimension(
                                    R.dimen.padding_150);
                        }
                    } else {

                        if (!isTablet) {
                            productHolder.nameText.setVisibility(View.VISIBLE);
                            imgWidth = (int) context.getResources().getDimension(
                                    R.dimen.row_product_imageview);
                            imgHeight = (int) context.getResources().getDimension(
                                    R.dimen.row_product_view);
                            mainWidth = (int) context.getResources().getDimension(
                                    R.dimen.row_product_view);
                        } else {
                            productHolder.nameText.setVisibility(View.VISIBLE);
                            imgWidth = (int) context.getResources().getDimension(
                                    R.dimen.row_product_imageview);
                            imgHeight = (int) context.getResources().getDimension(
                                    R.dimen.row_product_view);
                            mainWidth = (int) context.getResources().getDimension(
                                    R.dimen.row_product_view);
                        }
                    }
                } else {

                    if (!isTablet) {
                        productHolder.nameText.setVisibility(View.VISIBLE);
                        imgWidth = (int) context.getResources().getDimension(
                                R.dimen.padding_100);
                        imgHeight = (int) context.getResources().getDimension(
                                R.dimen.padding_120);
                        mainWidth = (int) context.getResources().getDimension(
                                R.dimen.padding_120);
                    } else {
                        productHolder.nameText.setVisibility(View.VISIBLE);
                        imgWidth = (int) context.getResources().getDimension(
                                R.dimen.padding_120);
                        imgHeight = (int) context.getResources().getDimension(
                                R.dimen.padding_140);
                        mainWidth = (int) context.getResources().getDimension(
                                R.dimen.padding_150);
                    }
                }
                // Here the scale type and the image load are tied together. "0" gives
                // CENTER_INSIDE, and other non-empty values give FIT_CENTER with a centerCrop
                // request. With an empty imageScale no load is issued in this branch, and only the
                // shared tail loads the image.
                if (!storeProductList.get(position).getImgUrl()
                        .equalsIgnoreCase("")) {
                    if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                        if (imageScale.equalsIgnoreCase("0")) {
                            productHolder.image
                                    .setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            try {

                                Picasso.with(activity)
                                        .load(storeProductList.get(position)
                                                .getImgUrl())
                                        .placeholder(R.drawable.bg_placeholder)
                                        .into(productHolder.image);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            productHolder.image
                                    .setScaleType(ImageView.ScaleType.FIT_CENTER);
                            try {

                                Picasso.with(activity)
                                        .load(storeProductList.get(position)
                                                .getImgUrl())
                                        .placeholder(R.drawable.bg_placeholder)
                                        .centerCrop().into(productHolder.image);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                } else {
                    Picasso.with(activity).load(R.drawable.bg_placeholder)
                            .into(productHolder.image);
                }

                // The image gets its computed width and height, and the card's main layout gets
                // the computed width with wrapped height. Both are new params objects, so any
                // layout rules the XML gave those views are replaced.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        imgWidth, imgHeight);
                RelativeLayout.LayoutParams mainparams = new RelativeLayout.LayoutParams(
                        mainWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                productHolder.mainLayout.setLayoutParams(mainparams);

                productHolder.image.setLayoutParams(params);

                params.addRule(RelativeLayout.CENTER_HORIZONTAL);

            } else if (viewType.equalsIgnoreCase("products_horizontal")) {

                // products_horizontal: same holder and sizing as products_horizontal_recently, but
                // the scale type is set before sizing and the image loads with only a placeholder.
                if (convertView == null) {
                    convertView = activity.getLayoutInflater().inflate(layoutResId,
                            parent, false);
                    productHolder = new Holder();

                    productHolder.image = (ImageView) convertView
                            .findViewById(R.id.row_product_imageview_main);
                    productHolder.nameText = (TextView) convertView
                            .findViewById(R.id.row_product_textview_name);
                    productHolder.skuText = (TextView) convertView
                            .findViewById(R.id.row_product_textview_sku);
                    productHolder.discountText = (TextView) convertView
                            .findViewById(R.id.row_product_textview_item_price);
                    productHolder.salePriceText = (TextView) convertView
                            .findViewById(R.id.row_product_textview_item_price_main);
                    productHolder.strikePriceText = (TextView) convertView
                            .findViewById(R.id.row_product_textview_item_main);
                    productHolder.mainLayout = (RelativeLayout) convertView
                            .findViewById(R.id.row_product_relative_main);
                    productHolder.discountLayout = (RelativeLayout) convertView
                            .findViewById(R.id.row_product_linear_discount);

                    convertView.setTag(productHolder);
                } else {
                    productHolder = (Holder) convertView.getTag();
                }

                // "0" gives CENTER_INSIDE and other non-empty values give FIT_CENTER; an empty
                // value leaves the scale type as the layout or an earlier bind set it.
                if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                    if (imageScale.equalsIgnoreCase("0")) {
                        productHolder.image
                                .setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    } else {
                        productHolder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                }

                // Same five dimension sets as products_horizontal_recently, chosen by imageSize
                // and isTablet in the same way.
                int imgHeight = 0, imgWidth = 0, mainWidth = 0;

                if (imageSize != null && !imageSize.equalsIgnoreCase("")) {
                    if (imageSize.equalsIgnoreCase("1")) {
                        if (!isTablet) {
                            productHolder.nameText.setVisibility(View.GONE);
                            imgWidth = (int) context.getResources().getDimension(
                                    R.dimen.padding_130);
                            imgHeight = (int) context.getResources().getDimension(
                                    R.dimen.padding_140);
                            mainWidth = (int) context.getResources().getDimension(
                                    R.dimen.padding_140);
                        } else {
                            productHolder.nameText.setVisibility(View.GONE);
                            imgWidth = (int) context.getResources().getDimension(
                                    R.dimen.padding_160);
                            imgHeight = (int) context.getResources().getDimension(
                                    R.dimen.padding_170);
                            mainWidth = (int) context.getResources().getDimension(
                                    R.dimen.padding_150);
                        }
                    } else {

                        if (!isTablet) {
                            productHolder.nameText.setVisibility(View.VISIBLE);
                            imgWidth = (int) context.getResources().getDimension(
                                    R.dimen.row_product_imageview);
                            imgHeight = (int) context.getResources().getDimension(
                                    R.dimen.row_product_view);
                            mainWidth = (int) context.getResources().getDimension(
                                    R.dimen.row_product_view);
                        } else {
                            productHolder.nameText.setVisibility(View.VISIBLE);
                            imgWidth = (int) context.getResources().getDimension(
                                    R.dimen.row_product_imageview);
                            imgHeight = (int) context.getResources().getDimension(
                                    R.dimen.row_product_view);
                            mainWidth = (int) context.getResources().getDimension(
                                    R.dimen.row_product_view);
                        }
                    }
                } else {

                    if (!isTablet) {
                        productHolder.nameText.setVisibility(View.VISIBLE);
                        imgWidth = (int) context.getResources().getDimension(
                                R.dimen.padding_100);
                        imgHeight = (int) context.getResources().getDimension(
                                R.dimen.padding_120);
                        mainWidth = (int) context.getResources().getDimension(
                                R.dimen.padding_120);
                    } else {
                        productHolder.nameText.setVisibility(View.VISIBLE);
                        imgWidth = (int) context.getResources().getDimension(
                                R.dimen.padding_120);
                        imgHeight = (int) context.getResources().getDimension(
                                R.dimen.padding_140);
                        mainWidth = (int) context.getResources().getDimension(
                                R.dimen.padding_150);
                    }
                }
                if (!storeProductList.get(position).getImgUrl()
                        .equalsIgnoreCase("")) {

                    try {

                        Picasso.with(activity)
                                .load(storeProductList.get(position).getImgUrl())
                                .placeholder(R.drawable.bg_placeholder)
                                .into(productHolder.image);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Picasso.with(activity).load(R.drawable.bg_placeholder)
                            .into(productHolder.image);
                }

                // The image and card main layout receive fresh params with the computed sizes,
                // replacing any XML rules on those views.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        imgWidth, imgHeight);

                RelativeLayout.LayoutParams mainparams = new RelativeLayout.LayoutParams(
                        mainWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                productHolder.mainLayout.setLayoutParams(mainparams);

                productHolder.image.setLayoutParams(params);

                params.addRule(RelativeLayout.CENTER_HORIZONTAL);

            } else if (viewType.equalsIgnoreCase("products_vertical")) {

                // the add-to-cart setup is done each time a row view is bound to a position
                if (convertView == null) {
                    // Inflation here also captures the add button and the top layout, which only
                    // this product branch uses.
                    convertView = activity.getLayoutInflater().inflate(layoutResId,
                            parent, false);
                    productHolder = new Holder();

                    productHolder.image = (ImageView) convertView
                            .findViewById(R.id.row_product_imageview_main);
                    productHolder.nameText = (TextView) convertView
                            .findViewById(R.id.row_product_textview_name);
                    productHolder.skuText = (TextView) convertView
                            .findViewById(R.id.row_product_textview_sku);
                    productHolder.discountText = (TextView) convertView
                            .findViewById(R.id.row_product_textview_item_price);
                    productHolder.salePriceText = (TextView) convertView
                            .findViewById(R.id.row_product_textview_item_price_main);
                    productHolder.strikePriceText = (TextView) convertView
                            .findViewById(R.id.row_product_textview_item_main);
                    productHolder.addCartButton = (TextView) convertView
                            .findViewById(R.id.row_product_textview_add_cart);
                    productHolder.mainLayout = (RelativeLayout) convertView
                            .findViewById(R.id.row_product_relative_main_vertical);
                    productHolder.discountLayout = (RelativeLayout) convertView
                            .findViewById(R.id.row_product_linear_discount);
                    productHolder.topLayout = (RelativeLayout) convertView
                            .findViewById(R.id.row_product_relative_top);


                    convertView.setTag(productHolder);
                } else {
                    productHolder = (Holder) convertView.getTag();
                }
                {

                    // The product object goes onto the button as its tag, so the click handler
                    // gets the row's product from the clicked view itself.
                    productHolder.addCartButton.setTag(storeProductList
                            .get(position));

                    // At exactly 480 dpi the top layout's width becomes padding_350, and at 440
                    // dpi it becomes new_theme_width_vertical_view. Other densities keep the
                    // layout's width.
                    if (dpi == 480) {

                        int newwidth = (int) context.getResources().getDimension(R.dimen.padding_350);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(newwidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                        productHolder.topLayout.setLayoutParams(params);

                    } else if (dpi == 440) {
                        int newwidth = (int) context.getResources().getDimension(R.dimen.new_theme_width_vertical_view);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(newwidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                        productHolder.topLayout.setLayoutParams(params);
                    }

                    // Default add-button visibility: shown only when the flag is "1". The price
                    // setting below may hide it again, so this step has to come first.
                    if (!addButtonSetting.equalsIgnoreCase("")) {

                        if (addButtonSetting.equalsIgnoreCase("1")) {
                            productHolder.addCartButton.setVisibility(View.VISIBLE);
                        } else {
                            productHolder.addCartButton.setVisibility(View.GONE);
                        }
                    } else {
                        productHolder.addCartButton.setVisibility(View.GONE);
                    }

                    // "0" and "2" hide every price view and the button. "3" hides them only for a
                    // user whose active flag is "2" and otherwise leaves them as already set. "1"
                    // reapplies the add-button rule above.
                    if (wishlistPriceSetting.equalsIgnoreCase("0") ||
                            wishlistPriceSetting.equalsIgnoreCase("2")) {


                        productHolder.discountText.setVisibility(View.GONE);

                        productHolder.salePriceText.setVisibility(View.GONE);
                        productHolder.strikePriceText.setVisibility(View.GONE);
                        productHolder.addCartButton.setVisibility(View.GONE);
                    } else if (wishlistPriceSetting.equalsIgnoreCase("3")) {

                        // The null checks stop at getUser, so a missing login, data or user object
                        // skips the hiding instead of throwing.
                        if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null
                                && loginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {

                            productHolder.discountText.setVisibility(View.GONE);

                            productHolder.salePriceText.setVisibility(View.GONE);
                            productHolder.strikePriceText.setVisibility(View.GONE);
                            productHolder.addCartButton.setVisibility(View.GONE);

                        }
                    } else if (wishlistPriceSetting.equalsIgnoreCase("1")) {

                        if (!addButtonSetting.equalsIgnoreCase("")) {

                            if (addButtonSetting.equalsIgnoreCase("1")) {
                                productHolder.addCartButton.setVisibility(View.VISIBLE);
                            } else {
                                productHolder.addCartButton.setVisibility(View.GONE);
                            }
                        } else {
                            productHolder.addCartButton.setVisibility(View.GONE);
                        }
                    }

                    if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                        if (imageScale.equalsIgnoreCase("0")) {
                            productHolder.image
                                    .setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        } else {
                            productHolder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }
                    }


                    // The in-cart flag of every item in the list, not only this row, is recomputed
                    // on each bind from the SKUs stored in the local cart for Tags.SUPPLIER_ID.
                    // The flags therefore follow the database after any notifyDataSetChanged.
                    ArrayList<String> cartSkuList = dbService.getAllCartProductSku(
                            activity, Tags.SUPPLIER_ID);
                    for (int i = 0; i < storeProductList.size(); i++) {
                        if (cartSkuList.contains(storeProductList.get(i).getSku())) {
                            storeProductList.get(i).setInCart(true);
                        } else {
                            storeProductList.get(i).setInCart(false);
                        }
                    }

                    // In-cart rows get a filled blue background with white text, and other rows a
                    // transparent background with blue text. Both branches set both values, so a
                    // recycled button is always fully restyled.
                    if (storeProductList.get(position).isInCart()) {

                        productHolder.addCartButton.setTextColor(Color.WHITE);

                        productHolder.addCartButton.setBackground(activity.getResources()
                                .getDrawable(R.drawable.shape_blue_filled));
                    } else {
                        productHolder.addCartButton.setTextColor(activity.getResources()
                                .getColor(R.color.blue_color));
                        productHolder.addCartButton.setBackground(activity.getResources()
                                .getDrawable(R.drawable.shape_blue_transparent));
                    }

                    // A new listener is installed on every bind, capturing this position. Without
                    // a network the handler shows a snackbar and stops. A product whose home type
                    // is "simple" opens the cart if it is already there, or is sent through the
                    // add-to-cart loader otherwise. Any other type opens product details.
                    productHolder.addCartButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (!commonHelper
                                    .check_Internet(activity)) {
                                // The snackbar text comes from the localized strings loaded in the
                                // constructor.
                                Snackbar.with(activity).text(
                                        mGetLanguage.getCheckinternet())
                                        .show(activity);
                                return;
                            }


                            if (storeProductList.get(position).getHomeType().equalsIgnoreCase("simple")) {

                                // The in-cart check uses the flag recomputed from the database on
                                // the last bind, so a tap on an added product opens the cart
                                // instead of adding it again.
                                if (storeProductList.get(position).isInCart()) {
                                    FragmentCart fragmentCart = new FragmentCart();
                                    activity.addFragment(
                                            fragmentCart,
                                            true,
                                            FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                                            FragmentCart.class.getName());

                                } else {
                                    // The tag set at bind time provides the product to send. The
                                    // setters below fill the fields the request and the cart
                                    // database read from it, with the magento id taken from the
                                    // product id.
                                    StoreProduct storeProduct = (StoreProduct) arg0.getTag();

                                    ((StoreProduct) arg0.getTag()).setInCart(true);
                                    storeProduct.setImgUrl(storeProductList.get(
                                            position).getImgUrl());
                                    storeProduct.setAvailable_stock(storeProductList
                                            .get(position).getAvailable_stock());
                                    storeProduct.setProductDetailType(storeProductList
                                            .get(position).getProductDetailType());
                                    storeProduct.setStringPickupOnly(storeProductList
                                            .get(position).getStringPickupOnly());
                                    storeProduct.setMinimum_qty(storeProductList
                                            .get(position).getMinimum_qty());
                                    storeProduct.setMaximum_qty(storeProductList
                                            .get(position).getMaximum_qty());
                                    storeProduct.setSpecialprice(storeProductList
                                            .get(position).getSpecialprice());

                                    storeProduct.setSku(storeProductList.get(
                                            position).getSku());

                                    storeProduct
                                            .setStringPickup_COD(storeProductList
                                                    .get(position)
                                                    .getStringPickup_COD());
                                    storeProduct.setProduct_id(storeProductList
                                            .get(position).getProduct_id());
                                    storeProduct
                                            .setProductHomeType(storeProductList
                                                    .get(position)
                                                    .getProductHomeType());
                                    storeProduct.setName(storeProductList
                                            .get(position).getName());
                                    storeProduct.setMagentoId(storeProductList
                                            .get(position).getProduct_id());
                                    storeProduct.setTypeId(storeProductList
                                            .get(position).getTypeId());


                                    // The request carries the logged-in user's id as the unique
                                    // id, so loginData must hold a user here or this line throws.
                                    storeProduct.setInCart(true);
                                    storeProduct.setUniqueId(loginData.getData()
                                            .getUser().getQes_app_user_id());

                                    // cartItems is cleared first so the request sends only this
                                    // product and never items left over from an earlier tap.
                                    cartItems.clear();
                                    cartItems.add(storeProduct);


                                    // restartLoader drops any existing loader with id 0 on the
                                    // activity's LoaderManager and builds a new one through
                                    // onCreateLoader, so a second tap starts a fresh request. The
                                    // id is shared across the whole activity, so another loader
                                    // using 0 there would be replaced.
                                    activity.getLoaderManager()
                                            .restartLoader(
                                                    0,
                                                    null,
                                                    new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                                                        @Override
                                                        public Loader<TaskExecutor> onCreateLoader(
                                                                int id, Bundle args) {
                                                            // The loader wraps an AddCartData task. args is the
                                                            // null bundle given to restartLoader, so the task
                                                            // gets everything it needs from the adapter's
                                                            // fields.
                                                            return new LoaderTaskAndroid<>(
                                                                    activity,
                                                                    new AddCartData(
                                                                            activity,
                                                                            args)
                                                            );
                                                        }

                                                        @Override
                                                        public void onLoadFinished(
                                                                Loader<TaskExecutor> loader,
                                                                TaskExecutor data) {
                                                            try {
                                                                // Destroying loader 0 as soon as a result arrives
                                                                // keeps the LoaderManager from delivering the same
                                                                // result again later.
                                                                activity.getLoaderManager()
                                                                        .destroyLoader(
                                                                                0);
                                                                // The flag is cleared first and set back to true
                                                                // only when the service reports status "1". Network
                                                                // errors, server errors and failure statuses all
                                                                // leave the product marked as not in the cart.
                                                                storeProduct.setInCart(false);
                                                                // Error flags on postService are checked before the
                                                                // response, in this order: network error, then other
                                                                // error, then the response status. Only the first
                                                                // matching case runs.
                                                                if (postService.isNetError) {
                                                                    Snackbar.with(
                                                                            activity)
                                                                            .text(mGetLanguage
                                                                                    .getCheckinternet())
                                                                            .show(activity);

                                                                } else if (postService.isOtherError) {
                                                                    Snackbar.with(
                                                                            activity)
                                                                            .text(mGetLanguage
                                                                                    .getNotabletocommunicatewithserver())
                                                                            .show(activity);
                                                                } else if (addCartResponse != null) {
                                                                    // A null response or null status shows nothing at
                                                                    // all. Status "1" counts as success. Any other
                                                                    // status only shows the server's message.
                                                                    if (addCartResponse
                                                                            .getStatus() != null) {
                                                                        if (addCartResponse
                                                                                .getStatus()
                                                                                .equalsIgnoreCase(
                                                                                        "1")) {

                                                                            // On success the added-to-cart event is logged with
                                                                            // the SKU, the label "Product", the stored currency
                                                                            // code and the list item's price.
                                                                            commonHelper
                                                                                    .logAddedToCartEvent(
                                                                                            activity,
                                                                                            storeProductList
                                                                                                    .get(position)
                                                                                                    .getSku(),
                                                                                            "Product",
                                                                                            currency,
                                                                                            storeProductList
                                                                                                    .get(
                                                                                                            position)
                                                                                                    .getPrice());

                                                                            storeProduct.setInCart(true);
                                                                            // A new DBService writes the item for the current
                                                                            // user, then reads the total count for
                                                                            // Tags.SUPPLIER_ID and that user. The write has to
                                                                            // come first so the count includes this item.
                                                                            DBService cartDbService = new DBService();
                                                                            cartDbService
                                                                                    .addOrUpdateSingleItemToCartHomeScreen(
                                                                                            activity,
                                                                                            storeProduct,
                                                                                            loginData
                                                                                                    .getData()
                                                                                                    .getUser()
                                                                                                    .getQes_app_user_id());
                                                                            cartCount = cartDbService
                                                                                    .getTotalCartCount(
                                                                                            activity,
                                                                                            Tags.SUPPLIER_ID,
                                                                                            loginData
                                                                                                    .getData()
                                                                                                    .getUser()
                                                                                                    .getQes_app_user_id());
                                                                            // The activity receives the fresh total to update
                                                                            // its cart badge before the success message appears.
                                                                            activity.updateCartCount(cartCount);

                                                                            // The success message is the server's own text from
                                                                            // the response, not a localized string.
                                                                            Snackbar.with(
                                                                                    activity)
                                                                                    .text(addCartResponse
                                                                                            .getMsg())
                                                                                    .show(activity);

                                                                            // A broadcast with action "verticalview" and no
                                                                            // extras announces the successful add to any
                                                                            // receiver registered for that action.
                                                                            Intent i = new Intent();
                                                                            i.setAction("verticalview");
                                                                            activity.sendBroadcast(i);

                                                                        } else {
                                                                            Snackbar.with(
                                                                                    activity)
                                                                                    .text(addCartResponse
                                                                                            .getMsg())
                                                                                    .show(activity);
                                                                        }
                                                                    }
                                                                }
                                                            } catch (Exception e) {
                                                                // Any exception during result handling is printed
                                                                // and swallowed. The product then keeps the false
                                                                // flag set at the start of this callback.
                                                                e.printStackTrace();
                                                            }
                                                        }

                                                        @Override
                                                        public void onLoaderReset(
                                                                Loader<TaskExecutor> loader) {
                                                        }
                                                    });
                                }
                            } else {
                                // Non-simple products are not added from the card. The details
                                // screen opens with their SKU and product id, and the early return
                                // skips notifyDataSetChanged.
                                FragmentProductDetails fragmentProductDetails = new FragmentProductDetails();
                                Bundle bundleFragment = new Bundle();
                                bundleFragment.putString(
                                        Tags.Sku_id,
                                        storeProductList
                                                .get(position)
                                                .getSku());
                                bundleFragment
                                        .putString(
                                                Tags.Product_id,
                                                storeProductList
                                                        .get(position)
                                                        .getProduct_id());

                                bundleFragment.putBoolean(
                                        Tags.isFromOrder,
                                        true);
                                bundleFragment.putBoolean(
                                        Tags.isForSearchHide,
                                        false);
                                fragmentProductDetails
                                        .setArguments(bundleFragment);
                                activity.addFragment(
                                        fragmentProductDetails,
                                        true,
                                        FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                                        Tags.TAG_FRAGMENT_PRODUCT_DETAIL);
                                return;
                            }

                            // Reached after opening the cart or starting the add request. The
                            // rebind reruns getView, which recomputes every in-cart flag from the
                            // database, so the button style follows what is stored there rather
                            // than the flag just set on the product.
                            notifyDataSetChanged();
                        }
                    });

                    ClickGuard.guard(productHolder.addCartButton);

                }
            }

        }
        // Shared tail for the three product view types. It binds into the productHolder and
        // convertView those branches set for this position; banner types and singleproduct
        // returned before reaching it.
        getCurrentPosition();
        // The image is loaded again with a placeholder, or as the placeholder alone when the URL
        // is empty, the same as in the banner branches.
        if (!storeProductList.get(position).getImgUrl().equalsIgnoreCase("")) {

            try {

                Picasso.with(activity)
                        .load(storeProductList.get(position).getImgUrl())
                        .placeholder(R.drawable.bg_placeholder)
                        .into(productHolder.image);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Picasso.with(activity).load(R.drawable.bg_placeholder)
                    .into(productHolder.image);
        }

        // A null, empty or literal "null" name hides the name view. A real name is set, but its
        // visibility is not changed here, so the imageSize rule applied in the branch decides
        // whether it shows.
        if (storeProductList.get(position).getName() != null) {
            if (!storeProductList.get(position).getName()
                    .equalsIgnoreCase("")
                    && !storeProductList.get(position).getName()
                    .equalsIgnoreCase("null")) {
                productHolder.nameText.setText(storeProductList.get(position)
                        .getName());
            } else {
                productHolder.nameText.setVisibility(View.GONE);

            }
        } else {
            productHolder.nameText.setVisibility(View.GONE);
        }

        // Same SKU rule as singleproduct: shown with skuPrefix only when skuEnabled is "1" and the
        // SKU is not null, empty or "null".
        if (skuEnabled != null) {
            if (!skuEnabled.equalsIgnoreCase("")) {
                if (skuEnabled.equalsIgnoreCase("1")) {

                    if (storeProductList.get(position).getSku() != null) {
                        if (!storeProductList.get(position).getSku()
                                .equalsIgnoreCase("")
                                && !storeProductList.get(position).getSku()
                                .equalsIgnoreCase("null")) {
                            productHolder.skuText.setVisibility(View.VISIBLE);
                            productHolder.skuText.setText(skuPrefix
                                    + storeProductList.get(position).getSku());
                        } else {
                            productHolder.skuText.setVisibility(View.GONE);
                        }
                    } else {
                        productHolder.skuText.setVisibility(View.GONE);
                    }

                } else {
                    productHolder.skuText.setVisibility(View.GONE);

                }
            }
        } else {
            productHolder.skuText.setVisibility(View.GONE);
        }

        // Setting "1" with a real discount and special price shows the discount layout, the
        // special price and the struck regular price. Otherwise the discount layout becomes
        // invisible and the regular price is centered vertically in the sale slot.
        if (wishlistPriceSetting.equalsIgnoreCase("1")) {

            if (storeProductList.get(position).getDiscount() != null) {
                if (!storeProductList.get(position).getDiscount()
                        .equalsIgnoreCase("")
                        && !storeProductList.get(position).getDiscount()
                        .equalsIgnoreCase("0")) {

                    if (storeProductList.get(position).getSpecialprice() != null
                            && !storeProductList.get(position)
                            .getSpecialprice().equalsIgnoreCase("")) {

                        productHolder.discountLayout.setVisibility(View.VISIBLE);
                        productHolder.discountText.setVisibility(View.VISIBLE);
                        // "##.##" drops trailing zeros and keeps at most two decimals. A discount
                        // of "15" prints as 15 and "12.5" as 12.5, each followed by the localized
                        // off suffix.
                        DecimalFormat format = new DecimalFormat("##.##");
                        productHolder.discountText
                                .setText(format.format(Double
                                        .valueOf(storeProductList.get(position)
                                                .getDiscount()))
                                        + mGetLanguage.getStroff());
                        // The sale price's params are read and set back unchanged, which only
                        // requests a new layout pass with the rules they already hold.
                        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) productHolder.salePriceText
                                .getLayoutParams();

                        productHolder.salePriceText.setLayoutParams(params1);

                        productHolder.salePriceText
                                .setText(Utility
                                        .getDecimalFormateForCheckout(
                                                activity,
                                                Double.parseDouble(storeProductList
                                                        .get(position)
                                                        .getSpecialprice()),
                                                currencyRate,
                                                "##,###,##0.##"));
                        // The regular price is formatted with the same currencyRate and pattern as
                        // the sale price, so both figures appear in the same currency.
                        productHolder.strikePriceText
                                .setText(Utility
                                        .getDecimalFormateForCheckout(
                                                activity,
                                                storeProductList.get(position)
                                                        .getPrice(),
                                                currencyRate,
                                                "##,###,##0.##"));
                        productHolder.strikePriceText
                                .setPaintFlags(productHolder.strikePriceText
                                        .getPaintFlags()
                                        | Paint.STRIKE_THRU_TEXT_FLAG);

                    } else {

                        // -1 is RelativeLayout.TRUE, so this switches CENTER_VERTICAL on and keeps
                        // the lone price centered once the discount line is hidden.
                        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) productHolder.salePriceText
                                .getLayoutParams();
                        params1.addRule(
                                RelativeLayout.CENTER_VERTICAL, -1);
                        productHolder.salePriceText
                                .setLayoutParams(params1);

                        // 4 is View.INVISIBLE. The discount layout keeps its space, so discounted
                        // and plain cards keep the same height.
                        productHolder.discountLayout.setVisibility(4);

                        productHolder.salePriceText.setText(Utility
                                .getDecimalFormateForCheckout(activity,
                                        storeProductList.get(position)
                                                .getPrice(), currencyRate,
                                        "##,###,##0.##"));

                    }
                } else {
                    // A discount of "0" or an empty discount gets the same layout as a missing
                    // special price: hidden discount line, regular price centered.
                    productHolder.discountLayout.setVisibility(4);
                    productHolder.salePriceText.setText(Utility
                            .getDecimalFormateForCheckout(activity,
                                    storeProductList.get(position).getPrice(),
                                    currencyRate, "##,###,##0.##"));

                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) productHolder.salePriceText
                            .getLayoutParams();
                    params1.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                    productHolder.salePriceText.setLayoutParams(params1);

                }
            } else {
                // A null discount is handled the same way as "0": invisible discount layout and
                // the regular price centered.
                productHolder.discountLayout.setVisibility(4);
                productHolder.salePriceText.setText(Utility
                        .getDecimalFormateForCheckout(activity,
                                storeProductList.get(position).getPrice(),
                                currencyRate, "##,###,##0.##"));
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) productHolder.salePriceText
                        .getLayoutParams();
                params1.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                productHolder.salePriceText.setLayoutParams(params1);
            }
        } else if (wishlistPriceSetting.equalsIgnoreCase("3")) {

            // Setting "3": a user whose active flag is "2" sees no prices. Otherwise the rules of
            // setting "1" apply, except the discount goes through Double.valueOf, so "15" prints
            // as 15.0.
            if (loginData.getData().getUser().getIs_active()
                    .equalsIgnoreCase("2")) {

                productHolder.discountText.setVisibility(View.GONE);

                productHolder.salePriceText.setVisibility(View.GONE);
                productHolder.strikePriceText.setVisibility(View.GONE);

            } else {

                if (storeProductList.get(position).getDiscount() != null) {
                    if (!storeProductList.get(position).getDiscount()
                            .equalsIgnoreCase("")
                            && !storeProductList.get(position).getDiscount()
                            .equalsIgnoreCase("0")) {

                        if (storeProductList.get(position).getSpecialprice() != null
                                && !storeProductList.get(position)
                                .getSpecialprice()
                                .equalsIgnoreCase("")) {

                            productHolder.discountLayout
                                    .setVisibility(View.VISIBLE);
                            productHolder.discountText
                                    .setVisibility(View.VISIBLE);

                            productHolder.discountText
                                    .setText(Double.valueOf(storeProductList
                                            .get(position).getDiscount())
                                            + mGetLanguage.getStroff());

                            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) productHolder.salePriceText
                                    .getLayoutParams();

                            productHolder.salePriceText
                                    .setLayoutParams(params1);

                            productHolder.salePriceText
                                    .setText(Utility
                                            .getDecimalFormateForCheckout(
                                                    activity,
                                                    Double.parseDouble(storeProductList
                                                            .get(position)
                                                            .getSpecialprice()),
                                                    currencyRate,
                                                    "##,###,##0.##"));
                            productHolder.strikePriceText
                                    .setText(Utility
                                            .getDecimalFormateForCheckout(
                                                    activity,
                                                    storeProductList.get(
                                                            position).getPrice(),
                                                    currencyRate,
                                                    "##,###,##0.##"));
                            productHolder.strikePriceText
                                    .setPaintFlags(productHolder.strikePriceText
                                            .getPaintFlags()
                                            | Paint.STRIKE_THRU_TEXT_FLAG);

                        } else {

                            // Same fallback as in setting "1": the price is centered vertically
                            // and the discount layout keeps its space while invisible.
                            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) productHolder.salePriceText
                                    .getLayoutParams();
                            params1.addRule(
                                    RelativeLayout.CENTER_VERTICAL, -1);
                            productHolder.salePriceText
                                    .setLayoutParams(params1);

                            productHolder.discountLayout.setVisibility(4);
                            productHolder.salePriceText
                                    .setText(Utility
                                            .getDecimalFormateForCheckout(
                                                    activity,
                                                    storeProductList.get(
                                                            position).getPrice(),
                                                    currencyRate,
                                                    "##,###,##0.##"));

                        }
                    } else {

                        productHolder.discountLayout.setVisibility(4);
                        productHolder.salePriceText
                                .setText(Utility
                                        .getDecimalFormateForCheckout(
                                                activity,
                                                storeProductList.get(position)
                                                        .getPrice(),
                                                currencyRate,
                                                "##,###,##0.##"));

                        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) productHolder.salePriceText
                                .getLayoutParams();
                        params1.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                        productHolder.salePriceText
                                .setLayoutParams(params1);
                    }
                } else {

                    productHolder.discountLayout.setVisibility(4);
                    productHolder.salePriceText.setText(Utility
                            .getDecimalFormateForCheckout(activity,
                                    storeProductList.get(position).getPrice(),
                                    currencyRate, "##,###,##0.##"));
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) productHolder.salePriceText
                            .getLayoutParams();
                    params1.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                    productHolder.salePriceText.setLayoutParams(params1);

                }
            }
        } else {
            // Any other setting hides the discount layout and both prices with GONE, so their
            // space is freed, unlike the INVISIBLE used above.
            productHolder.discountLayout.setVisibility(View.GONE);

            productHolder.salePriceText.setVisibility(View.GONE);
            productHolder.strikePriceText.setVisibility(View.GONE);
        }

        // A card click goes to performClick with this position's URL, ids and SKU. The add button
        // has its own click listener, so a tap on it does not reach this one.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                performClick(position, storeProductList.get(position)
                                .getExternalURL(),
                        storeProductList.get(position).getProduct_id(),
                        storeProductList.get(position).getCategoryId(),
                        storeProductList.get(position).getSku());

            }
        });

        ClickGuard.guard(convertView);

        return convertView;
    }

    /**
     * Chooses a destination from which values are set, in this order: both ids empty means no
     * navigation, a non-empty external URL opens it in the web view fragment, a non-empty product
     * id opens product details, and otherwise the category listing opens. productId and categoryId
     * must not be null, since equalsIgnoreCase is called on them before any null check.
     */
    public void performClick(int position, String externalURL,
                             String productId, String categoryId, String sku) {

        // For example, productId "" with categoryId "" returns at once. productId "" with
        // categoryId "7" and externalURL "" reaches the listing with CATEGORY_KEY "7".
        if (productId.equalsIgnoreCase("")
                && categoryId.equalsIgnoreCase("")) {

            return;

        } else if (externalURL != null) {

            // An empty URL is treated like a null one: both fall back to product id first, then
            // category.
            if (!externalURL.equalsIgnoreCase("")) {

                FragmentWebviewGeneral fragmentWebview = new FragmentWebviewGeneral();
                Bundle urlBundle = new Bundle();
                urlBundle.putString(Tags.URL_GENERAL, externalURL);
                fragmentWebview.setArguments(urlBundle);
                activity.addFragment(fragmentWebview, true,
                        FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                        FragmentWebviewGeneral.class.getName());

            } else if (!productId.equalsIgnoreCase("")) {

                // Product details receive the SKU and product id, with isFromOrder true and
                // isForSearchHide false, the same arguments the add button uses for non-simple
                // products.
                FragmentProductDetails fragmentProductDetails = new FragmentProductDetails();
                Bundle bundleFragment = new Bundle();
                bundleFragment.putString(Tags.Sku_id,
                        sku);
                bundleFragment.putString(Tags.Product_id,
                        productId);

                bundleFragment.putBoolean(Tags.isFromOrder,
                        true);

                bundleFragment.putBoolean(Tags.isForSearchHide,
                        false);

                fragmentProductDetails.setArguments(bundleFragment);
                activity.addFragment(fragmentProductDetails,
                        true,
                        FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                        Tags.TAG_FRAGMENT_PRODUCT_DETAIL);

            } else {
                // The listing opens with an empty product name and product key, so the category id
                // is the only non-empty string it receives. FROM_SEARCH is set to false.
                FragmentProductListing fragmentProductListing = new FragmentProductListing();
                Bundle bundleFragment = new Bundle();

                bundleFragment.putString(Tags.PRODUCT_NAME, "");
                bundleFragment.putString(Tags.PRODUCT_KEY, "");
                bundleFragment.putString(Tags.CATEGORY_KEY, categoryId);

                bundleFragment.putBoolean("FROM_SEARCH", false);

                bundleFragment.putBoolean(Tags.isForSearchHide,
                        false);

                fragmentProductListing
                        .setArguments(bundleFragment);
                activity.addFragment(
                        fragmentProductListing,
                        true,
                        FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                        FragmentProductListing.class.getName());
            }
        } else {

            // With no external URL the same order applies: product id first, then category.
            if (!productId.equalsIgnoreCase("")) {

                FragmentProductDetails fragmentProductDetails = new FragmentProductDetails();
                Bundle bundleFragment = new Bundle();
                bundleFragment.putString(Tags.Sku_id,
                        sku);
                bundleFragment.putString(Tags.Product_id,
                        productId);

                bundleFragment.putBoolean(Tags.isFromOrder,
                        true);
                bundleFragment.putBoolean(Tags.isForSearchHide,
                        false);

                fragmentProductDetails.setArguments(bundleFragment);
                activity.addFragment(fragmentProductDetails,
                        true,
                        FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                        Tags.TAG_FRAGMENT_PRODUCT_DETAIL);

            } else {

                // Same listing arguments as the branch above: empty name and key, the category id,
                // and both flags false.
                FragmentProductListing fragmentProductListing = new FragmentProductListing();
                Bundle bundleFragment = new Bundle();

                bundleFragment.putString(Tags.PRODUCT_NAME, "");
                bundleFragment.putString(Tags.PRODUCT_KEY, "");
                bundleFragment.putString(Tags.CATEGORY_KEY, categoryId);

                bundleFragment.putBoolean("FROM_SEARCH", false);

                bundleFragment.putBoolean(Tags.isForSearchHide,
                        false);

                fragmentProductListing
                        .setArguments(bundleFragment);
                activity.addFragment(
                        fragmentProductListing,
                        true,
                        FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                        FragmentProductListing.class
                                .getName());

            }
        }
    }


    /**
     * One holder class per row shape. Each is stored as the row view's tag and cast back on reuse,
     * so a convertView must come from a row of the same shape, which holds while one adapter keeps
     * one viewType and bottomBannerMode.
     */
    private class HolderBottom {
        SimpleDraweeView draweeImage;
    }

    /**
     * Used by the small, medium and medium_small banners, which all bind a single image from
     * row_banner_imageview_main.
     */
    private class HolderBanner {
        ImageView image;
    }

    private class HolderBannerlarge {
        ImageView image;
        RelativeLayout container;
    }

    private class HolderSplit {
        ImageView image;
    }

    private class HolderSplitVertical {
        ImageView image;
    }

    /**
     * Full product card holder shared by the three product view types. addCartButton and topLayout
     * are filled only by products_vertical and stay null for the other two.
     */
    private class Holder {
        TextView nameText, skuText, discountText, salePriceText,
                strikePriceText, addCartButton;
        RelativeLayout mainLayout, discountLayout, topLayout;
        ImageView image;
    }

    /**
     * Holder for singleproduct rows. It has no layouts or add button because that branch never
     * touches them.
     */
    private class HolderVertical {
        TextView nameText, skuText, discountText, salePriceText,
                strikePriceText;
        ImageView image;
    }

    /**
     * Task run inside LoaderTaskAndroid for the add-to-cart tap. It works through adapter fields:
     * it reads cartItems and loginData and writes addCartResponse, which onLoadFinished then
     * reads, so cartItems must be filled before the loader is restarted.
     */
    public class AddCartData extends TaskExecutor {
        protected AddCartData(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object execute() {
            AddCartServiceNew service = new AddCartServiceNew();
            // The request sends the prepared cart items with the user's email and id for
            // Tags.SUPPLIER_ID. The response is kept in addCartResponse rather than returned.
            addCartResponse = service.addCart(activity, cartItems,
                    loginData.getData().getUser().getApp_user_email(),
                    loginData.getData().getUser().getQes_app_user_id(),
                    Tags.SUPPLIER_ID);
            // The task returns null, so onLoadFinished takes the outcome from addCartResponse and
            // postService's error flags.
            return null;
        }
    }

}
