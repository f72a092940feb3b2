/*
 * Groups stateless helpers for connectivity, the soft keyboard, input format checks, screen size
 * and opening the app's store page. It also has a set of event-log methods, each of which turns
 * its arguments into one line of text for Utility.debugger.
 */
package com.fendano.FamilyShoppe.comman.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class CommonHelper {

    public boolean check_Internet(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Reports online only when an active network exists and is connected. With no active
        // network it returns false rather than throwing.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void hideKeyboard(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public boolean isValidEmail(String email) {
        // The whole string must match the platform email pattern, so leading or trailing spaces
        // make it fail.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public boolean checkPhoneNumber(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }

    public void freeMemory() {
        // Runs pending finalizers and then asks for a collection twice. The runtime treats these
        // as requests, so memory is not guaranteed to be freed.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // Width comes before height, in pixels, for example 1080x1920.
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public void launchPlaystore(Activity activity) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + Tags.PACKAGENAME);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Snackbar.with(activity).text("Sorry, Unable to find application").show(activity);
        }
    }

    public void logAddedToCartEvent(Activity activity, String contentId, String contentType, String currency, double price) {
        // The event name and every argument are joined by single spaces, so (a, "42", "product",
        // "USD", 9.5) logs "AddedToCart 42 product USD 9.5". The sibling methods below use the
        // same format.
        Utility.debugger("AddedToCart " + contentId + " " + contentType + " " + currency + " " + price);
    }

    public void logAddedToWishlistEvent(Activity activity, String contentId, String contentType, String currency, double price) {
        Utility.debugger("AddedToWishlist " + contentId + " " + contentType + " " + currency + " " + price);
    }

    public void logInitiatedCheckoutEvent(Activity activity, String contentId, String contentName, int numItems, String deliveryType, String currency, double price) {
        Utility.debugger("InitiatedCheckout " + contentId + " " + contentName + " " + numItems + " " + deliveryType + " " + currency + " " + price);
    }

    public void logPurchasedEvent(Activity activity, int numItems, String contentType, String orderId, String currency, double price) {
        Utility.debugger("Purchased " + numItems + " " + contentType + " " + orderId + " " + currency + " " + price);
    }

    public void logSearchedEvent(Activity activity, String contentType, String searchString, boolean success) {
        Utility.debugger("Searched " + contentType + " " + searchString + " " + success);
    }

    public void logViewedContentEvent(Activity activity, String contentType, String contentId, String currency, double price) {
        Utility.debugger("ViewedContent " + contentType + " " + contentId + " " + currency + " " + price);
    }
}
