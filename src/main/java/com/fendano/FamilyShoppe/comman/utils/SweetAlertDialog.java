/*
 * Builds an alert dialog entirely in code: a column with an optional warning icon, a message, and
 * a row of cancel and confirm buttons whose direction the constructor sets. The text and listener
 * setters can be chained. Both buttons route through onClick, which calls the matching listener
 * or, when none is set, simply dismisses the dialog.
 */
package com.fendano.FamilyShoppe.comman.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog implements View.OnClickListener {
    /**
     * Only this type adds the icon. Any other value, including the 0 passed by the one-argument
     * constructor, shows no icon.
     */
    public static final int WARNING_TYPE = 3;
    private TextView mTextViewContent;
    private Button mButtonConfirm, mButtonCancel;
    private OnSweetClickListener mConfirmClickListener, mCancelClickListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context) {
        this(context, 0, LinearLayout.HORIZONTAL);
    }

    public SweetAlertDialog(Context context, int alertType) {
        this(context, alertType, LinearLayout.HORIZONTAL);
    }

    protected SweetAlertDialog(Context context, int alertType, int buttonOrientation) {
        super(context);
        // This must come before setContentView, because the platform rejects window feature
        // requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels, used for the outer padding and for the space above and below the
        // message.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout mLinearLayout = new LinearLayout(context);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mLinearLayout.setPadding(padding, padding, padding, padding);
        if (alertType == WARNING_TYPE) {
            ImageView mImageViewWarning = new ImageView(context);
            mImageViewWarning.setImageResource(android.R.drawable.ic_dialog_alert);
            mLinearLayout.addView(mImageViewWarning);
        }
        mTextViewContent = new TextView(context);
        mTextViewContent.setGravity(Gravity.CENTER);
        mTextViewContent.setPadding(0, padding, 0, padding);
        mLinearLayout.addView(mTextViewContent);
        LinearLayout mLinearLayoutButtons = new LinearLayout(context);
        mLinearLayoutButtons.setOrientation(buttonOrientation);
        mButtonCancel = new Button(context);
        // Cancel starts hidden and sits before confirm, so once showCancelButton(true) is called
        // it appears to the left of confirm, or above it in a vertical row.
        mButtonCancel.setVisibility(View.GONE);
        mButtonCancel.setOnClickListener(this);
        mLinearLayoutButtons.addView(mButtonCancel);
        mButtonConfirm = new Button(context);
        mButtonConfirm.setOnClickListener(this);
        mLinearLayoutButtons.addView(mButtonConfirm);
        mLinearLayout.addView(mLinearLayoutButtons);
        setContentView(mLinearLayout);
    }

    public SweetAlertDialog setContentText(String text) {
        mTextViewContent.setText(text);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mButtonConfirm.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        mButtonCancel.setText(text);
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean isShow) {
        mButtonCancel.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public void dismissWithAnimation() {
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // Any view other than the confirm button is treated as cancel.
        OnSweetClickListener listener = view == mButtonConfirm ? mConfirmClickListener : mCancelClickListener;
        // A listener that has been set replaces the automatic close, so it must dismiss the dialog
        // itself if the dialog should close.
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismissWithAnimation();
        }
    }
}
