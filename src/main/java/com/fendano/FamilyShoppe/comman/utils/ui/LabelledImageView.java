package com.fendano.FamilyShoppe.comman.utils.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fendano.FamilyShoppe.R;

// An image button that shows its word too: its contentDescription, drawn under the image (android:textColor sets
// the word's colour). It shows, hides and takes taps with the image.
@SuppressLint("AppCompatCustomView")
public class LabelledImageView extends ImageView {

	private final Paint mPaintWord = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LabelledImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Reads android:textColor from the layout and falls back to dark_grey when it is not set.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
		mPaintWord.setColor(typedArray.getColor(0, context.getResources().getColor(R.color.dark_grey)));
		typedArray.recycle();
		// 11 sp, so the word follows the user's font size.
		mPaintWord.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
		mPaintWord.setTextAlign(Paint.Align.CENTER);
		// the word's width and a small gap on each side
		setMinimumWidth((int) Math.ceil(mPaintWord.measureText(String.valueOf(getContentDescription())) + 4 * getResources().getDisplayMetrics().density)
				+ getPaddingLeft() + getPaddingRight());
		// One text line of extra bottom padding keeps the image clear of the word drawn beneath
		// it.
		setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) Math.ceil(mPaintWord.getFontSpacing()));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The word's top sits at the bottom padding. Ascent is negative, so subtracting it puts
		// the baseline one ascent below that line.
		canvas.drawText(String.valueOf(getContentDescription()), getWidth() / 2f, getHeight() - getPaddingBottom() - mPaintWord.ascent(), mPaintWord);
	}
}
