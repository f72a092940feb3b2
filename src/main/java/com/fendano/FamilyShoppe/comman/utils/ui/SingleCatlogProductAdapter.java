/*
 * Shows a list or grid of catalog products and handles each row's wishlist toggle, cart button and
 * tap-to-open-details. getView reads display settings from SharedPreferences each time it binds a
 * row, then sets the row's name, SKU, rating badge, prices, image size and button visibility from
 * those settings and the row's ProductDetailVO. Wishlist and cart requests run through
 * MainActivity's LoaderManager under loader id 0, so starting one replaces any loader still held
 * under that id. The inner TaskExecutor classes read the request data from adapter fields
 * (wishlistItems, cartItems, loginData) and write the server reply into adapter fields, which the
 * matching onLoadFinished callback then reads. On success the callbacks update the local database
 * through DBService, refresh counts on MainActivity and redraw the list.
 */
package com.fendano.FamilyShoppe.comman.utils.ui;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTaskAndroid;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTaskAndroidWithoutProgressDialog;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.webservice.AddCartService;
import com.fendano.FamilyShoppe.comman.services.webservice.AddWishlistService;
import com.fendano.FamilyShoppe.comman.services.webservice.DeleteWishlistService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchHomeScreenDataIntentService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.ClickGuard;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.views.FragmentCart;
import com.fendano.FamilyShoppe.views.FragmentProductDetails;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.ProductVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * ArrayAdapter over the product list passed in; the same list is kept in products, so getView and
 * the click handlers index it directly by row position.
 */
public class SingleCatlogProductAdapter extends ArrayAdapter<ProductDetailVO> {
    /**
     * Kept to resolve the app_name string, which serves as the bundle key between the wishlist
     * delete request and DeleteWishlistExecutor.
     */
    final Activity activity;
    /**
     * Layout inflated for each new row; it is also handed to the ArrayAdapter constructor.
     */
    int itemLayoutRes;
    /**
     * True for the wide row layout, which uses larger image sizes, hides the star badge, and hides
     * the name when the image-size setting is "1".
     */
    boolean isWideLayout;
    ArrayList<ProductDetailVO> products;
    /**
     * Holds only the product being added on the last cart click; AddCartData.execute sends this
     * list to the server.
     */
    ArrayList<ProductDetailVO> cartItems;
    MainActivity mainActivity;
    CommonHelper commonHelper;
    DBService dbService;
    DBService secondaryDbService;
    PostParseGet postParseGet;
    /**
     * The three response fields are filled by the inner executors' execute methods and read back
     * in the loader callbacks, because execute itself returns null.
     */
    ServerResponseVO addWishlistResponse;
    ServerResponseVO deleteWishlistResponse;
    ServerResponseVO addCartResponse;
    /**
     * Cart total read back from the local database after a successful add, then pushed to
     * MainActivity's badge.
     */
    int cartCount = 0;
    /**
     * Elapsed-realtime milliseconds of the last click accepted by preventContinuousClick; 0 until
     * the first one.
     */
    private long mLastClickTime = 0;
    /**
     * Holds only the product being added on the last wishlist click; AddWishlistData.execute sends
     * this list.
     */
    ArrayList<ProductVO> wishlistItems;
    /**
     * Loaded once in the constructor; its user object supplies the id, email and active state used
     * by every request and visibility rule.
     */
    GetLoginData loginData;
    String userId = "";
    /**
     * Each preference handle and the string beside it are refreshed at the top of every getView
     * call, so a changed setting takes effect on the next row bound.
     */
    SharedPreferences imageSizePrefs;
    String imageSize = "";
    SharedPreferences imageScalePrefs;
    String imageScale = "";
    SharedPreferences wishlistPricePrefs;
    String wishlistPriceMode = "";
    SharedPreferences callForPricePrefs;
    String callForPrice = "";
    SharedPreferences addButtonPrefs;
    String addButtonMode = "";
    SharedPreferences platformPrefs;
    String platform = "", skuLabel = "", skuEnabled = "";
    SharedPreferences zopimPrefs;
    String currencySymbol = "";
    SharedPreferences currencyPrefs;
    /**
     * Starts at 0 and is replaced only when the stored rate string is non-empty, so otherwise it
     * keeps the last value parsed.
     */
    double currencyRate = 0;
    SharedPreferences currencyRatePrefs;

    boolean initialized = false;

    /**
     * Localized strings for the snackbar messages and the suffix after a discount amount.
     */
    private GetLanguageData.GetLanguage mGetLanguage;

    /**
     * The activity must be a MainActivity, or the cast below throws ClassCastException. The stored
     * login data must have a non-null data and user, or reading the user id here throws
     * NullPointerException. Language data is loaded once here and reused for every row.
     */
    public SingleCatlogProductAdapter(Activity activity, ArrayList<ProductDetailVO> products, int itemLayoutRes, boolean isWideLayout) {
        super(activity, itemLayoutRes, (ArrayList<ProductDetailVO>) products);
        this.activity = activity;
        this.itemLayoutRes = itemLayoutRes;
        this.isWideLayout = isWideLayout;
        this.products = products;

        cartItems = new ArrayList<>();


        mainActivity = (MainActivity) activity;


        commonHelper = new CommonHelper();
        dbService = new DBService();
        secondaryDbService = new DBService();
        postParseGet = new PostParseGet(mainActivity);
        wishlistItems = new ArrayList<>();
        loginData = postParseGet.getUserDataObj(mainActivity);

        userId = loginData.getData().getUser().getQes_app_user_id();

        mGetLanguage = new GetLanguageData.GetLanguage();
        mGetLanguage = postParseGet.getLangDataObj(mainActivity);

    }


    /**
     * Opens the product detail screen for the row, but only when its SKU is non-null and
     * non-empty; otherwise nothing happens. position must be a valid index into products.
     */
    public void detailPageClick(int position) {
        if (products == null)
            return;
        if (products.get(position).getSku() != null && !products.get(position).getSku().equalsIgnoreCase("")) {
            Fragment fragment = new FragmentProductDetails();
            Bundle bundle = new Bundle();
            bundle.putString(Tags.Sku_id, products.get(position).getSku());
            bundle.putString(Tags.Product_id, products.get(position).getProductId());
            // The detail screen gets the SKU, product id, isFromOrder true, an empty product JSON
            // and isForSearchHide false, and it is added to the back stack under its class name.
            bundle.putBoolean(Tags.isFromOrder, true);
            bundle.putString(Tags.Product_json, "");
            bundle.putBoolean(Tags.isForSearchHide, false);
            fragment.setArguments(bundle);
            mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductDetails.class.getName());
        }

    }


    /**
     * Caches a row's child views after the first findViewById pass, so recycled rows skip the
     * lookups.
     */
    static class ViewHolder {
        TextView nameText, priceText, mainPriceText, eachPriceText, eachPriceCancelText;

        ImageView favoriteImage, cartImage, mainImage;

        RelativeLayout topLayout;

        View bottomView, rightView;

        RelativeLayout starLayout, starBackgroundLayout;
        TextView ratingText, totalRatingText;
    }

    /**
     * Binds one row in a fixed order: settings, name, SKU, rating badge, buttons, prices, image,
     * image size, icons, then listeners. Each step sets visibility explicitly in most branches
     * because a recycled view still carries the state of the product it showed before.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // A null view means a new row is inflated and its holder stored as the tag; otherwise the
        // holder comes back from the recycled view's tag.
        if (view == null) {
            view = mainActivity.getLayoutInflater().inflate(itemLayoutRes, parent, false);
            holder = new ViewHolder();

            holder.nameText = (TextView) view.findViewById(R.id.row_catlog_textview_name);
            holder.priceText = (TextView) view.findViewById(R.id.row_catlog_textview_price);
            holder.eachPriceText = (TextView) view.findViewById(R.id.row_catlog_textview_item_each);
            holder.mainPriceText = (TextView) view.findViewById(R.id.row_catlog_textview_item_price_main);
            holder.eachPriceCancelText = (TextView) view.findViewById(R.id.row_catlog_textview_item_each_cancel);
            holder.mainImage = (ImageView) view.findViewById(R.id.row_catlog_imageview_main);
            holder.favoriteImage = (ImageView) view.findViewById(R.id.row_catlog_imageview_favorite);
            holder.cartImage = (ImageView) view.findViewById(R.id.row_catlog_imageview_cart);
            holder.bottomView = (View) view.findViewById(R.id.row_product_grid_relative_bottom);
            holder.rightView = (View) view.findViewById(R.id.row_product_grid_relative_right);

            holder.topLayout = (RelativeLayout) view.findViewById(R.id.row_product_grid_relative_top);

            holder.starLayout = (RelativeLayout) view.findViewById(R.id.row_catlog_relative_star);

            holder.starBackgroundLayout = (RelativeLayout) view.findViewById(R.id.row_catlog_star);

            holder.ratingText = (TextView) view.findViewById(R.id.row_catlog_textview_start);
            holder.totalRatingText = (TextView) view.findViewById(R.id.row_catlog_textview_total_rating);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Every preference file is opened in mode 0 (private), and each missing key falls back to
        // the default given in its getString call.
        currencyRatePrefs = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", 0);
        imageSizePrefs = mainActivity.getSharedPreferences("SHARED_PREFRENCE_IMAGE_SIZE", 0);
        imageSize = imageSizePrefs.getString(Tags.TAG_SHARED_IMAGE_SIZE, "");

        zopimPrefs = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, 0);
        skuLabel = zopimPrefs.getString("skuname", "");
        skuEnabled = zopimPrefs.getString("skuenabled", "");
        imageScalePrefs = mainActivity.getSharedPreferences("SHARED_PREFRENCE_IMAGE_SCALE", 0);
        imageScale = imageScalePrefs.getString(Tags.TAG_SHARED_IMAGE_SCALE, "");
        platformPrefs = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_PLATFORM, 0);
        platform = platformPrefs.getString(Tags.PLATFORMKEY, "");
        addButtonPrefs = mainActivity.getSharedPreferences("SHARED_PREFRENCE_ADD_BUTTON", 0);
        addButtonMode = addButtonPrefs.getString(Tags.TAG_SHARED_ADD_BUTTON, "");
        wishlistPricePrefs = mainActivity.getSharedPreferences("SHARED_PREFRENCE_WISHLIST_PRICE", 0);
        // Unlike the others, this default is a single space, which matches none of the "0" to "3"
        // cases below, so a missing setting leaves both buttons and prices with whatever
        // visibility the view already had.
        wishlistPriceMode = wishlistPricePrefs.getString(Tags.TAG_WISHLIST_PRICE, " ");
        callForPricePrefs = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CALL_FOR_PRICE", 0);
        callForPrice = callForPricePrefs.getString(Tags.TAG_CALL_FOR_PRICE, "");
        currencyPrefs = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY", 0);
        currencySymbol = currencyPrefs.getString("", "");


        // The name is hidden only when imageSize is "1" and the layout is wide; null, empty or any
        // other value keeps it visible. For example "1" with a grid row shows the name, and "1"
        // with a wide row hides it.
        if (imageSize != null && !imageSize.equalsIgnoreCase(""))
            if (imageSize.equalsIgnoreCase("1")) {
                if (isWideLayout) {
                    holder.nameText.setVisibility(View.GONE);
                } else {
                    holder.nameText.setVisibility(View.VISIBLE);
                }
            } else {
                holder.nameText.setVisibility(View.VISIBLE);
            }
        else
            holder.nameText.setVisibility(View.VISIBLE);
        String currencyconv = currencyRatePrefs.getString("", "");
        // A non-empty rate string is parsed as a double; text that is not a number throws
        // NumberFormatException out of getView.
        if (!currencyconv.equalsIgnoreCase("")) {
            currencyRate = Double.parseDouble(currencyconv);
        }

        if (products.size() >= 3) {
            holder.bottomView.setVisibility(View.VISIBLE);
            holder.rightView.setVisibility(View.VISIBLE);
        } else {
            holder.bottomView.setVisibility(View.VISIBLE);
            holder.rightView.setVisibility(View.VISIBLE);
        }

        // Both buttons carry the row's product object as their tag, so their listeners change that
        // same object, which is also the entry in products.
        holder.favoriteImage.setTag(products.get(position));
        holder.cartImage.setTag(products.get(position));
        holder.nameText.setText(products.get(position).getProduct_name());
        // This view shows the SKU label followed by the SKU, not a price; the block below decides
        // whether it stays visible.
        holder.priceText.setText(skuLabel + products.get(position).getSku());

        // The SKU shows only when skuEnabled is "1" and the SKU is non-null, non-empty and not the
        // text "null". Any other non-empty flag or a null flag hides it. An empty flag leaves the
        // visibility as it was.
        if (skuEnabled != null) {
            if (!skuEnabled.equalsIgnoreCase("")) {
                if (skuEnabled.equalsIgnoreCase("1")) {
                    if (products.get(position).getSku() != null) {
                        if (!products.get(position).getSku().equalsIgnoreCase("") && !products.get(position).getSku().equalsIgnoreCase("null")) {
                            holder.priceText.setVisibility(View.VISIBLE);
                            holder.priceText.setText(skuLabel + products.get(position).getSku());
                        } else {
                            holder.priceText.setVisibility(View.GONE);
                        }
                    } else {
                        holder.priceText.setVisibility(View.GONE);
                    }
                } else {
                    holder.priceText.setVisibility(View.GONE);
                }
            }
        } else {
            holder.priceText.setVisibility(View.GONE);
        }

        // The rating badge appears only on the "Free" platform, in the non-wide layout, and when
        // the average rating is non-empty and not exactly "0.00"; every other case hides it.
        if (platform.equalsIgnoreCase("Free")) {
            if (isWideLayout) {
                holder.starLayout.setVisibility(View.GONE);
            } else {
                if (products.get(position).getAvg_rating() != null && !products.get(position).getAvg_rating().equalsIgnoreCase("")) {
                    if (products.get((position)).getAvg_rating().equalsIgnoreCase("0.00")) {
                        holder.starLayout.setVisibility(View.GONE);
                    } else {
                        holder.starLayout.setVisibility(View.VISIBLE);
                        // Double.valueOf throws NumberFormatException if the stored average is not
                        // numeric.
                        Double rating = Double.valueOf(products.get(position).getAvg_rating());

                        // Badge colour bands: exactly 1.0 gives red_color, above 1 and below 3
                        // gives color_cart, and 3 or more gives dark_green. For example 2.5 is
                        // color_cart and 4.2 is dark_green. A value between 0 and 1 keeps whatever
                        // background the view had.
                        if (rating == 1.0) {
                            holder.starBackgroundLayout.setBackgroundColor(mainActivity.getResources().getColor(R.color
                                    .red_color));
                        } else if (rating > 1.0 && rating < 3.0) {
                            holder.starBackgroundLayout.setBackgroundColor(mainActivity.getResources().getColor(R.color
                                    .color_cart));
                        } else if (rating >= 3.0) {
                            holder.starBackgroundLayout.setBackgroundColor(mainActivity.getResources().getColor(R.color
                                    .dark_green));
                        }

                        if (rating != 0.0) {
                            holder.ratingText.setVisibility(View.VISIBLE);
                            holder.starBackgroundLayout.setVisibility(View.VISIBLE);
                            // "##.#" keeps at most one decimal and drops a trailing zero, so 4.0
                            // shows as "4" and 3.75 shows as "3.8".
                            DecimalFormat format = new DecimalFormat("##.#");
                            holder.ratingText.setText(format.format(rating));
                        } else {
                            holder.ratingText.setVisibility(View.GONE);
                            holder.starBackgroundLayout.setVisibility(View.GONE);
                        }

                        // The total count must be non-null here; a value such as "12" is shown as
                        // "(12)", and an empty value hides the count.
                        if (!products.get(position).getTotal_rating().equalsIgnoreCase("")) {
                            holder.totalRatingText.setVisibility(View.VISIBLE);
                            holder.totalRatingText.setText("(" + products.get(position).getTotal_rating() + ")");
                        } else {
                            holder.totalRatingText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder.starLayout.setVisibility(View.GONE);
                }
            }
        } else {
            holder.starLayout.setVisibility(View.GONE);
        }

        // wishlistPriceMode sets both buttons: "0" hides both, "1" shows both, "2" shows only the
        // wishlist heart, and "3" shows both only when the user's is_active is "1". INVISIBLE
        // keeps the buttons' space in the layout.
        if (wishlistPriceMode.equalsIgnoreCase("0")) {
            holder.favoriteImage.setVisibility(View.INVISIBLE);
            holder.cartImage.setVisibility(View.INVISIBLE);

        } else if (wishlistPriceMode.equalsIgnoreCase("1")) {
            holder.favoriteImage.setVisibility(View.VISIBLE);
            holder.cartImage.setVisibility(View.VISIBLE);

        } else if (wishlistPriceMode.equalsIgnoreCase("2")) {
            holder.favoriteImage.setVisibility(View.VISIBLE);
            holder.cartImage.setVisibility(View.INVISIBLE);
        } else if (wishlistPriceMode.equalsIgnoreCase("3")) {
            if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("1")) {
                holder.favoriteImage.setVisibility(View.VISIBLE);
                holder.cartImage.setVisibility(View.VISIBLE);

            } else {
                holder.favoriteImage.setVisibility(View.INVISIBLE);
                holder.cartImage.setVisibility(View.INVISIBLE);
            }
        }

        // In mode "1", a product with zero discount, or a discount but zero special price, shows
        // only its each price. Otherwise the special price is the main figure, the discount is
        // printed with two decimals plus the localized off text, and the original each price is
        // shown struck through. For example a discount of 15 becomes "15.00" followed by that
        // text.
        if (wishlistPriceMode.equalsIgnoreCase("1")) {
            if (products.get(position).getDiscount() == 0) {
                holder.eachPriceText.setText(Utility.getDecimalFormateForCheckout(mainActivity, products.get(position).getEachPrice(), currencyRate, "##,###,##0.##"));

                holder.eachPriceCancelText.setVisibility(View.GONE);
                holder.eachPriceText.setVisibility(View.VISIBLE);
                holder.mainPriceText.setVisibility(View.GONE);
            } else {
                if (products.get(position).getSpecialPrice() == 0.0) {
                    holder.eachPriceText.setVisibility(View.VISIBLE);
                    holder.eachPriceCancelText.setVisibility(View.GONE);
                    holder.mainPriceText.setVisibility(View.GONE);
                    holder.eachPriceText.setText(Utility.getDecimalFormateForCheckout(mainActivity, products.get(position).getEachPrice(), currencyRate, "##,###,##0.##"));
                } else {
                    holder.eachPriceText.setVisibility(View.VISIBLE);
                    holder.eachPriceCancelText.setVisibility(View.VISIBLE);
                    holder.mainPriceText.setVisibility(View.VISIBLE);
                    holder.eachPriceText.setText(Utility.getDecimalFormateForCheckout(mainActivity, products.get(position).getSpecialPrice(), currencyRate, "##,###,##0.##"));
                    DecimalFormat format = new DecimalFormat("0.00");
                    holder.eachPriceCancelText.setText(format.format(products.get(position).getDiscount()) + mGetLanguage.getStroff());
                    holder.mainPriceText.setText(Utility.getDecimalFormateForCheckout(mainActivity, products.get(position).getEachPrice(), currencyRate, "##,###,##0.##"));
                    // OR-ing keeps the view's existing paint flags and adds strike-through.
                    holder.mainPriceText.setPaintFlags(holder.mainPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
        } else if (wishlistPriceMode.equalsIgnoreCase("3")) {
            if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                holder.eachPriceText.setVisibility(View.GONE);
                holder.eachPriceCancelText.setVisibility(View.GONE);
                holder.mainPriceText.setVisibility(View.GONE);
            } else {
                holder.eachPriceText.setVisibility(View.VISIBLE);
                holder.eachPriceCancelText.setVisibility(View.VISIBLE);
                holder.mainPriceText.setVisibility(View.VISIBLE);
                if (products.get(position).getDiscount() == 0) {
                    holder.eachPriceText.setText(Utility.getDecimalFormateForCheckout(mainActivity, products.get(position).getEachPrice(), currencyRate, "##,###,##0.##"));
                    holder.eachPriceCancelText.setVisibility(View.GONE);
                    holder.mainPriceText.setVisibility(View.GONE);
                } else {
                    if (products.get(position).getSpecialPrice() != 0.0) {
                        holder.eachPriceText.setText(Utility.getDecimalFormateForCheckout(mainActivity, products.get(position).getSpecialPrice(), currencyRate, "##,###,##0.##"));
                        DecimalFormat format = new DecimalFormat("0.00");
                        holder.eachPriceCancelText.setText(format.format(products.get(position).getDiscount()) + mGetLanguage.getStroff());
                        holder.eachPriceCancelText.setVisibility(View.VISIBLE);
                        holder.mainPriceText.setText(Utility.getDecimalFormateForCheckout(mainActivity, products.get(position).getEachPrice(), currencyRate, "##,###,##0.##"));
                        holder.mainPriceText.setPaintFlags(holder.mainPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        holder.eachPriceText.setText(Utility.getDecimalFormateForCheckout(mainActivity, products.get(position).getEachPrice(), currencyRate, "##,###,##0.##"));
                        holder.eachPriceCancelText.setVisibility(View.GONE);
                        holder.mainPriceText.setVisibility(View.GONE);
                    }
                }
            }
        } else if (wishlistPriceMode.equalsIgnoreCase("0")) {
            holder.eachPriceText.setVisibility(View.GONE);
            holder.eachPriceCancelText.setVisibility(View.INVISIBLE);
            holder.mainPriceText.setVisibility(View.GONE);
        }

        // A missing or empty image URL loads the placeholder drawable itself, so a recycled row
        // does not keep the previous product's picture.
        if (products.get(position).getImageMain() != null && !products.get(position).getImageMain().equalsIgnoreCase(""))
            Picasso.with(mainActivity)
                    .load(products.get(position).getImageMain())
                    .placeholder(R.drawable.bg_placeholder)
                    .into(holder.mainImage);
        else
            Picasso.with(mainActivity)
                    .load(R.drawable.bg_placeholder)
                    .placeholder(R.drawable.bg_placeholder)
                    .into(holder.mainImage);

        // Only the value "0" gives FIT_CENTER; empty or any other value crops to fill.
        if (imageScale.equalsIgnoreCase("0")) {

            holder.mainImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.mainImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // Image size comes from four dimension pairs chosen by the image-size setting and the
        // layout. Setting "1" uses 200x220 wide or 110x130 in a grid; anything else uses 175x230
        // wide or 105x140 in a grid. Wide rows get a 10-pixel top margin and horizontal centring,
        // and grid rows are centred vertically.
        if (imageSize.equalsIgnoreCase("1")) {
            if (isWideLayout) {
                int imagePramsWidth = (int) mainActivity.getResources().getDimension(R.dimen.padding_200);
                int imagePramsHeight = (int) mainActivity.getResources().getDimension(R.dimen.padding_220);
                RelativeLayout.LayoutParams imagePrams = new RelativeLayout.LayoutParams(imagePramsWidth, imagePramsHeight);
                imagePrams.setMargins(0, 10, 0, 0);
                holder.mainImage.setLayoutParams(imagePrams);
                imagePrams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                int imagePramsWidth = (int) mainActivity.getResources().getDimension(R.dimen.padding_110);
                int imagePramsHeight = (int) mainActivity.getResources().getDimension(R.dimen.padding_130);
                RelativeLayout.LayoutParams imagePrams = new RelativeLayout.LayoutParams(imagePramsWidth, imagePramsHeight);
                holder.mainImage.setLayoutParams(imagePrams);
                imagePrams.addRule(RelativeLayout.CENTER_VERTICAL);
            }
        } else {
            if (isWideLayout) {
                int imagePramsWidth = (int) mainActivity.getResources().getDimension(R.dimen.padding_175);
                int imagePramsHeight = (int) mainActivity.getResources().getDimension(R.dimen.padding_230);
                RelativeLayout.LayoutParams imagePrams = new RelativeLayout.LayoutParams(imagePramsWidth, imagePramsHeight);
                imagePrams.setMargins(0, 10, 0, 0);
                holder.mainImage.setLayoutParams(imagePrams);
                imagePrams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                int imagePramsWidth = (int) mainActivity.getResources().getDimension(R.dimen.padding_105);
                int imagePramsHeight = (int) mainActivity.getResources().getDimension(R.dimen.padding_140);
                RelativeLayout.LayoutParams imagePrams = new RelativeLayout.LayoutParams(imagePramsWidth, imagePramsHeight);
                holder.mainImage.setLayoutParams(imagePrams);
                imagePrams.addRule(RelativeLayout.CENTER_VERTICAL);
            }
        }
        // The heart icon follows isInOrderList, which tracks wishlist membership in this adapter.
        if (products.get(position).isInOrderList()) {
            holder.favoriteImage.setImageResource(R.drawable.ic_wish_list_red);
        } else {
            holder.favoriteImage.setImageResource(R.drawable.ic_wish_list_grey);
        }
        // Toggles wishlist membership for the tagged product. The icon, the flag and a snackbar
        // change at once, before the server answers, and the local database changes only after a
        // status "1" reply. Without a connection it shows a message and does nothing else.
        holder.favoriteImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {

                if (!commonHelper.check_Internet(mainActivity)) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    return;
                }

                preventContinuousClick();

                // The current state is read from the tagged product, not from products by
                // position.
                if (((ProductDetailVO) view.getTag()).isInOrderList()) {

                    final Bundle bundle = new Bundle();
                    // The product id is stored under the app_name string; DeleteWishlistExecutor
                    // reads the same key, so the two must stay in step.
                    bundle.putString(activity.getString(R.string.app_name), products.get(position).getProductId());

                    ((ProductDetailVO) view.getTag()).setIsInOrderList(false);
                    holder.favoriteImage.setImageResource(R.drawable.ic_wish_list_grey);
                    Snackbar.with(mainActivity).text("Product removed from Wishlist").show(mainActivity);
                    // Loader id 0 is shared with the add-to-wishlist and add-to-cart requests;
                    // restartLoader with the same id replaces any loader already held under it.
                    mainActivity.getLoaderManager().restartLoader(0, bundle, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                        @Override
                        public Loader<TaskExecutor> onCreateLoader(int id, Bundle bundle) {
                            DeleteWishlistExecutor executor = new DeleteWishlistExecutor(mainActivity, bundle);
                            return new LoaderTaskAndroidWithoutProgressDialog<TaskExecutor>(mainActivity, executor);
                        }

                        @Override
                        public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor taskExecutor) {
                            try {
                                // Destroying loader 0 after each result means the next request
                                // creates a new loader instead of getting the old result again.
                                mainActivity.getLoaderManager().destroyLoader(0);

                                // Only a non-null response with status "1" changes local data; any
                                // other outcome leaves things as set when the click happened.
                                if (deleteWishlistResponse != null) {
                                    if (deleteWishlistResponse.getStatus() != null && deleteWishlistResponse.getStatus
                                            ().equalsIgnoreCase("1")) {

                                        ((ProductDetailVO) view.getTag()).setIsInOrderList(false);
                                        // On success the wishlist flag string is set to "0" and
                                        // the local row is deleted by product id and detail type.
                                        // The wishlist badge is then refreshed, the list redrawn,
                                        // and FetchHomeScreenDataIntentService started to reload
                                        // home screen data.
                                        products.get(position).setIs_in_wishlist("0");
                                        DBService dBService = new DBService();
                                        ProductVO productVO = new ProductVO();
                                        productVO.setProduct_id(((ProductDetailVO) view.getTag()).getProductId());
                                        productVO.setProductdetailtype(((ProductDetailVO) view.getTag()).getProductdetailtype());
                                        dBService.deleteSingleOrderItem(mainActivity, productVO);
                                        mainActivity.updateWishListCount();
                                        notifyDataSetChanged();
                                        Intent intent = new Intent(mainActivity, FetchHomeScreenDataIntentService.class);
                                        mainActivity.startService(intent);
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoaderReset(Loader<TaskExecutor> loader) {

                        }
                    });

                } else {

                    ((ProductDetailVO) view.getTag()).setIsInOrderList(true);
                    // Builds the wishlist record from the tagged product, marked available, and
                    // makes it the only entry in wishlistItems, since AddWishlistData sends that
                    // whole list.
                    final ProductVO productVO = new ProductVO();
                    productVO.setIsAvailable(true);
                    productVO.setProduct_id(((ProductDetailVO) view.getTag()).getProductId());
                    productVO.setSupplier_id(((ProductDetailVO) view.getTag()).getSupplierId());
                    productVO.setProductdetailtype(((ProductDetailVO) view.getTag()).getProductdetailtype());
                    productVO.setImage(((ProductDetailVO) view.getTag()).getImage());
                    productVO.setSku(((ProductDetailVO) view.getTag()).getSku());
                    productVO.setName(((ProductDetailVO) view.getTag()).getProduct_name());
                    productVO.setUpc(((ProductDetailVO) view.getTag()).getUpcNumber());
                    wishlistItems.clear();
                    wishlistItems.add(productVO);

                    holder.favoriteImage.setImageResource(R.drawable.ic_wish_list_red);
                    Snackbar.with(mainActivity).text("Product added to Wishlist").show(mainActivity);
                    // No bundle is passed because AddWishlistData reads its input from
                    // wishlistItems instead.
                    mainActivity.getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                        @Override
                        public Loader<TaskExecutor> onCreateLoader(int id, Bundle bundle) {
                            AddWishlistData addWishlistData = new AddWishlistData(mainActivity, null);
                            return new LoaderTaskAndroidWithoutProgressDialog<TaskExecutor>(mainActivity,
                                    addWishlistData);
                        }

                        @Override
                        public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor taskExecutor) {
                            try {
                                mainActivity.getLoaderManager().destroyLoader(0);

                                if (addWishlistResponse != null) {
                                    if (addWishlistResponse.getStatus() != null && addWishlistResponse.getStatus()
                                            .equalsIgnoreCase("1")) {
                                        // After status "1", an add-to-wishlist analytics event is
                                        // logged with the SKU, the stored currency symbol and the
                                        // each price. The product is then inserted into the local
                                        // table for userId, and the home screen data is refreshed.
                                        commonHelper.logAddedToWishlistEvent(
                                                mainActivity,
                                                products.get(position).getSku(),
                                                "Product",
                                                currencySymbol,
                                                products.get(position).getEachPrice());
                                        new DBService().insertSingleOrderItem(mainActivity, productVO, userId);
                                        Intent intent = new Intent(mainActivity, FetchHomeScreenDataIntentService.class);
                                        mainActivity.startService(intent);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoaderReset(Loader<TaskExecutor> loader) {

                        }
                    });
                }
                // Redraws every row right away, so the heart icons match the flags just changed,
                // even before the request finishes.
                notifyDataSetChanged();
            }
        });


        // The cart icon follows the product's isInCart flag.
        if (products.get(position).isInCart()) {
            holder.cartImage.setImageResource(R.drawable.ic_blue);
        } else {
            holder.cartImage.setImageResource(R.drawable.ic_cart);
        }

        // Handles the cart button in order: connection check, stock check, product type, price,
        // then either opens the cart or adds the item.
        holder.cartImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {

                if (!commonHelper.check_Internet(mainActivity)) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    return;
                }

                // A stock status of "0" blocks the add; getStockStatus must be non-null here.
                if (products.get(position).getStockStatus().equalsIgnoreCase("0")) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getSorryproductoutofstock()).show(mainActivity);
                } else {
                    // Only simple products can be added to the cart directly; others open the detail page
                    if (!products.get(position).getProductHomeType().equalsIgnoreCase("simple")) {
                        // Unlike detailPageClick, this bundle has no product JSON, and the
                        // fragment is added under TAG_FRAGMENT_PRODUCT_DETAIL.
                        Fragment fragment = new FragmentProductDetails();
                        Bundle bundle = new Bundle();
                        bundle.putString(Tags.Sku_id, products.get(position).getSku());
                        bundle.putString(Tags.Product_id, products.get(position).getProductId());
                        bundle.putBoolean(Tags.isFromOrder, true);
                        bundle.putBoolean(Tags.isForSearchHide, false);
                        fragment.setArguments(bundle);
                        mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCT_DETAIL);

                    } else {
                        // An each price of exactly 0 cannot be bought, so only a message is shown.
                        if (products.get(position).getEachPrice() == 0) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getYoucannotpurchaseproduct()).show(mainActivity);
                        } else {
                            // A product already in the cart opens the cart screen instead of
                            // adding it again.
                            if (products.get(position).isInCart()) {
                                Fragment fragment = new FragmentCart();
                                mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentCart.class.getName());
                            } else {
                                // productDetailVO is the tagged product itself, the same object
                                // held in products, so every setter below also changes the row's
                                // data. It gains the image as its main image, the user id, its
                                // product id as a second id, and a selected quantity.
                                final ProductDetailVO productDetailVO = (ProductDetailVO) view.getTag();
								((ProductDetailVO) view.getTag()).setIsInCart(true);

                                productDetailVO.setImageMain(((ProductDetailVO) view.getTag()).getImage());
                                productDetailVO.setUid(loginData.getData().getUser().getQes_app_user_id());
                                productDetailVO.setAvailableStock(((ProductDetailVO) view.getTag()).getAvailableStock());
                                productDetailVO.setProductdetailtype(((ProductDetailVO) view.getTag()).getProductdetailtype());

                                productDetailVO.setQtyIncrement(((ProductDetailVO) view.getTag()).getQtyIncrement());
                                productDetailVO.setMinimumQty(((ProductDetailVO) view.getTag()).getMinimumQty());
                                productDetailVO.setSku(((ProductDetailVO) view.getTag()).getSku());
                                productDetailVO.setProductId(((ProductDetailVO) view.getTag()).getProductId());
                                productDetailVO.setProduct_name(((ProductDetailVO) view.getTag()).getProduct_name());
                                productDetailVO.setMagentoId(((ProductDetailVO) view.getTag()).getProductId());
                                productDetailVO.setEachPrice(((ProductDetailVO) view.getTag()).getEachPrice());
                                productDetailVO.setSpecialPrice(((ProductDetailVO) view.getTag()).getSpecialPrice());
                                productDetailVO.setTypeId(((ProductDetailVO) view.getTag()).getTypeId());
                                productDetailVO.setProductHomeType(((ProductDetailVO) view.getTag()).getProductHomeType());

                                productDetailVO.setIsInCart(true);
                                // The minimum quantity must be a numeric string such as "2", which
                                // becomes a selected quantity of 2; anything else throws
                                // NumberFormatException.
                                productDetailVO.setSelectedQuantity(Integer.parseInt(((ProductDetailVO) view.getTag()).getMinimumQty()));
                                productDetailVO.setMaximumQty(((ProductDetailVO) view.getTag()).getMaximumQty());
                                // cartItems is cleared so the request carries only this product.
                                cartItems.clear();
                                cartItems.add(productDetailVO);
                                // This request uses LoaderTaskAndroid, unlike the wishlist
                                // requests; restartLoader is given a null bundle, so AddCartData
                                // receives null.
                                mainActivity.getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                                    @Override
                                    public Loader<TaskExecutor> onCreateLoader(int id, Bundle bundle) {
                                        AddCartData addCartData = new AddCartData(mainActivity, bundle);
                                        return new LoaderTaskAndroid<TaskExecutor>(mainActivity, addCartData);
                                    }

                                    @Override
                                    public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor taskExecutor) {
                                        try {
                                            mainActivity.getLoaderManager().destroyLoader(0);
                                            // The flag is cleared first and set back only on
                                            // status "1", so a network error, another error or a
                                            // failed status all leave the product shown as not in
                                            // the cart after the redraw.
                                            productDetailVO.setIsInCart(false);
                                            // The error flags on postParseGet are checked before
                                            // the response: network errors first, then other
                                            // errors.
                                            if (postParseGet.isNetError) {
                                                Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                                            } else if (postParseGet.isOtherError) {
                                                Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                                            } else if (addCartResponse != null) {
                                                if (addCartResponse.getStatus() != null) {
                                                    if (addCartResponse.getStatus().equalsIgnoreCase("1")) {
                                                        productDetailVO.setIsInCart(true);


                                                        commonHelper.logAddedToCartEvent(
                                                                mainActivity,
                                                                products.get(position).getSku(),
                                                                "Product",
                                                                currencySymbol,
                                                                products.get(position).getEachPrice());
                                                        // The added item is saved to the local cart for this
                                                        // user, and the cart total for Tags.SUPPLIER_ID is
                                                        // recounted from the database to update
                                                        // MainActivity's badge.
                                                        DBService dbService = new DBService();
                                                        dbService.addOrUpdateSingleItemToCartDetail(mainActivity, productDetailVO, loginData.getData().getUser().getQes_app_user_id());
                                                        cartCount = dbService.getTotalCartCount(mainActivity, Tags.SUPPLIER_ID, loginData.getData().getUser().getQes_app_user_id());
                                                        mainActivity.updateCartCount(cartCount);
                                                        Snackbar.with(mainActivity).text(addCartResponse.getMsg()).show(mainActivity);

                                                    } else {
                                                        Snackbar.with(mainActivity).text(addCartResponse.getMsg()).show(mainActivity);
                                                    }
                                                }
                                            }
                                            notifyDataSetChanged();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onLoaderReset(Loader<TaskExecutor> loader) {

                                    }
                                });
                            }
                        }
                    }
                }

                // Runs right after the click, so while the request is pending the row shows the
                // isInCart state set above.
                notifyDataSetChanged();
            }
        });

        // Tapping anywhere else on the row opens the details screen through detailPageClick, after
        // the same connection check.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!commonHelper.check_Internet(mainActivity)) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    return;
                }

                detailPageClick(position);

            }
        });
        // ClickGuard wraps the row and the cart button; the wishlist button is not wrapped here.
        ClickGuard.guard(view);

        ClickGuard.guard(holder.cartImage);

        return view;
    }

    /**
     * Runs the wishlist delete request for the product id taken from the bundle. The bundle must
     * be non-null, or the constructor throws NullPointerException.
     */
    public class DeleteWishlistExecutor extends TaskExecutor {
        String key;

        protected DeleteWishlistExecutor(Context context, Bundle bundle) {
            super(context, bundle);
            key = bundle.getString(context.getString(R.string.app_name));
        }

        /**
         * Sends the user's email, user id and product id to the delete endpoint built from
         * AllURL.NEW_CRM1_URL and Tags.DeleteWishlistWebservice. The reply is stored in
         * deleteWishlistResponse. An exception is printed and leaves that field unchanged.
         */
        @Override
        protected Object execute() {
            try {
                DeleteWishlistService service = new DeleteWishlistService();

                deleteWishlistResponse = service.deleteWishlist(mainActivity, AllURL.NEW_CRM1_URL +
                        Tags.DeleteWishlistWebservice, loginData.getData().getUser().getApp_user_email
                        (), loginData.getData().getUser().getQes_app_user_id(), key);


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Sends the products in wishlistItems, with the user's email, user id and Tags.SUPPLIER_ID,
     * and stores the reply in addWishlistResponse; the bundle is not read.
     */
    public class AddWishlistData extends TaskExecutor {

        protected AddWishlistData(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object execute() {
            AddWishlistService service = new AddWishlistService();
            addWishlistResponse = service.addWishlist(mainActivity, wishlistItems, loginData.getData
                    ().getUser().getApp_user_email(), loginData.getData().getUser().getQes_app_user_id(),
                    Tags.SUPPLIER_ID);

            return null;
        }
    }

    /**
     * Sends the products in cartItems, with the user's email, user id and Tags.SUPPLIER_ID, and
     * stores the reply in addCartResponse for the cart callback.
     */
    public class AddCartData extends TaskExecutor {

        protected AddCartData(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object execute() {

            AddCartService service = new AddCartService();
            addCartResponse = service.addCart(mainActivity, cartItems, loginData.getData().getUser().getApp_user_email
                    (), loginData.getData().getUser().getQes_app_user_id(), Tags.SUPPLIER_ID);


            return null;
        }
    }

    /**
     * Updates mLastClickTime only when at least 1000 ms have passed since the last recorded click.
     * For example, with a last time of 5000, a call at 5600 changes nothing and a call at 6200
     * stores 6200. It returns nothing, so callers cannot tell which case happened.
     */
    public void preventContinuousClick() {
        long SystemClockelapsedRealtime = SystemClock.elapsedRealtime();
        if (SystemClockelapsedRealtime - mLastClickTime < 1000) {
            return;
        }

        mLastClickTime = SystemClock.elapsedRealtime();
    }
}
