/*
 * Static helpers that format dates as a short month name, day and year, split and join delimited
 * strings, compute discounted prices, and render prices rounded to two decimals with optional
 * currency conversion. Both price formatters read the stored currency-base setting from shared
 * preferences into the static fields below and use it to decide whether to apply the rate.
 * formatDate relies on getMonthFormat for the month name.
 */
package com.fendano.FamilyShoppe.comman.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class Utility {
    /**
     * Both fields are overwritten by each price-formatting call and are shared by every caller of
     * the class.
     */
    static String currencyBase;
    static SharedPreferences currencyPreferences;

    public static void debugger(String error) {
        for (int i = 0; i <= error.length() / 4000; i++) {
            if ((i + 1) * 4000 > error.length()) {
                error.length();
            }
        }
    }

    public static String formatDate(String dateFormat) {
        new Character('-');
        // Expects tokens in year, month, day order; for example, a year token followed by "03" and
        // "07" yields "Mar 07, " and then the year. Fewer than three tokens throws
        // NoSuchElementException.
        StringTokenizer st1 = new StringTokenizer(dateFormat, "-");
        String mYr = st1.nextToken();
        String mMn = st1.nextToken();
        String mDate = st1.nextToken();
        getDayFormatWithoutHyphen(mDate);
        debugger(" date " + mDate + " " + getMonthFormat(mMn) + " " + mYr);
        return getMonthFormat(mMn) + " " + mDate + ", " + mYr;
    }

    public static ArrayList<String> getArraylistFromString(String strValues, String operator) {
        // Each character of operator is a separate delimiter, and empty tokens are skipped, so
        // "a,,b" split on "," gives [a, b].
        StringTokenizer floats = new StringTokenizer(strValues, operator);
        floats.countTokens();
        ArrayList<String> strList = new ArrayList<>();
        while (floats.hasMoreTokens()) {
            strList.add(floats.nextToken());
        }
        return strList;
    }

    public static String getDayFormatWithoutHyphen(String day) {
        int tempday = Integer.parseInt(day);
        if ((tempday - 1) % 10 == 0) {
            if ((tempday / 10) != 1) {
            }
            return day;
        } else if ((tempday - 2) % 10 == 0) {
            if ((tempday / 10) != 1) {
            }
            return day;
        } else if ((tempday - 3) % 10 != 0) {
            return day;
        } else {
            if ((tempday / 10) != 1) {
            }
            return day;
        }
    }

    public static String getDecimalFormateForCheckout(Context context, double price, double currencyRate, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        currencyPreferences = context.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_BASE", 0);
        currencyBase = currencyPreferences.getString("", "");
        // A blank or "1" currency base means the price is only rounded to cents. Only another base
        // with a nonzero rate converts it, for example 10 at rate 1.5 becomes 15.0.
        if (currencyBase.equalsIgnoreCase("")) {
            price = ((double) Math.round((1.0d * price) * 100.0d)) / 100.0d;
        } else if (currencyBase.equalsIgnoreCase("1")) {
            price = ((double) Math.round(price * 100.0d)) / 100.0d;
        } else if (currencyRate != 0.0d) {
            price = ((double) Math.round((price * currencyRate) * 100.0d)) / 100.0d;
        } else {
            price = ((double) Math.round(price * 100.0d)) / 100.0d;
        }
        String priceWithoutFractions = df.format(price);
        if (priceWithoutFractions.contains("-")) {
            // Zeros are stripped only when a dot is present, so "100" stays intact while a "0.00"
            // pattern turns "15.00" into "15" and "12.50" into "12.5".
            if (priceWithoutFractions.indexOf(".") >= 0) {
                priceWithoutFractions = priceWithoutFractions.replaceAll("0*$", "");
                priceWithoutFractions = priceWithoutFractions.replaceAll("\\.$", "");
            }
            // The minus sign is moved in front of the dollar label, so "-3.50" becomes "-", then
            // the label, then "3.5".
            return "-" + Tags.LABEL_DOLLAR_SIGN + priceWithoutFractions.replace("-", "");
        }
        if (priceWithoutFractions.indexOf(".") >= 0) {
            priceWithoutFractions = priceWithoutFractions.replaceAll("0*$", "");
            priceWithoutFractions = priceWithoutFractions.replaceAll("\\.$", "");
        }
        return Tags.LABEL_DOLLAR_SIGN + priceWithoutFractions;
    }

    public static String getStringFromArraylist(ArrayList<String> strList, String delimiter) {
        StringBuilder builder = new StringBuilder();
        for (String s : strList) {
            builder.append(s);
            builder.append(delimiter);
        }
        String mStringData;
        if (builder.length() > 0) {
            // Drops one character, which removes the whole trailing delimiter only when the
            // delimiter is a single character. An empty list gives "".
            mStringData = builder.substring(0, builder.length() - 1);
        } else {
            mStringData = "";
        }
        debugger("mStringData   " + mStringData);
        return mStringData;
    }

    public static double getDiscountedPrice(double price, double offerPercent, double currencyRate) {
        // Discount is applied before conversion: price 200 with offer 10 gives 180, and a rate of
        // 2 then gives 360. A rate of 0 means no conversion.
        double discountPrice = price- (offerPercent * price) / 100;
        if (currencyRate != 0.0) {
            price = discountPrice * currencyRate;
        } else {
            price = discountPrice;
        }
        return price;
    }

    public static String getMonthFormat(String month) {
        // The month is parsed as a number, so "03" and "3" both give "Mar". Values outside 1 to 12
        // give "", and non-numeric text throws NumberFormatException.
        switch (Integer.parseInt(month)) {
            case 1:
                return "Jan";
            case 2:
                return "Feb";
            case 3:
                return "Mar";
            case 4:
                return "Apr";
            case 5:
                return "May";
            case 6:
                return "Jun";
            case 7:
                return "Jul";
            case 8:
                return "Aug";
            case 9:
                return "Sep";
            case 10:
                return "Oct";
            case 11:
                return "Nov";
            case 12:
                return "Dec";
            default:
                return "";
        }
    }

    public static String getDecimalFormateForCheckoutWithoutCurrency(Context context, double price, double currencyRate, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        currencyPreferences = context.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_BASE", 0);
        currencyBase = currencyPreferences.getString("", "");
        // Unlike the checkout formatter, a blank base with a nonzero rate still converts.
        if (currencyBase.equalsIgnoreCase("1")) {
            price = ((double) Math.round(price * 100.0d)) / 100.0d;
        } else if (currencyRate != 0.0d) {
            price = ((double) Math.round((price * currencyRate) * 100.0d)) / 100.0d;
        } else {
            price = ((double) Math.round(price * 100.0d)) / 100.0d;
        }
        String priceWithoutFractions = df.format(price);
        // Trailing zeros are kept, and only a dangling dot and grouping commas are removed, so
        // "#,##0.00" renders 1234.5 as "1234.50".
        if (priceWithoutFractions.indexOf(".") >= 0) {
            priceWithoutFractions = priceWithoutFractions.replaceAll("\\.$", "");
            priceWithoutFractions = priceWithoutFractions.replace(",", "");
        }
        return priceWithoutFractions;
    }
}
