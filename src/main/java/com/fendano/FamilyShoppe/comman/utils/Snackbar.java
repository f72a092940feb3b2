/*
 * A small builder over the support library Snackbar. with returns a new instance, text stores the
 * message, and show displays it for the long duration on the given activity's content view.
 */
package com.fendano.FamilyShoppe.comman.utils;

import android.app.Activity;
import android.content.Context;

public class Snackbar {
    private String mStringText;

    public static Snackbar with(Context context) {
        return new Snackbar();
    }

    public Snackbar text(String text) {
        mStringText = text;
        return this;
    }

    public void show(Activity activity) {
        android.support.design.widget.Snackbar.make(activity.findViewById(android.R.id.content), mStringText,
                android.support.design.widget.Snackbar.LENGTH_LONG).show();
    }
}
