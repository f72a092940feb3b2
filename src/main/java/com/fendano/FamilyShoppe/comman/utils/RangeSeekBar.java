/*
 * A two-thumb slider that stores both thumbs as fractions from 0 to 1 and converts them to the
 * caller's range only when values are set or reported. The track runs from one thumb radius inside
 * each edge. A drag moves whichever thumb was nearer at touch-down, and both values go to the
 * listener when the finger lifts.
 */
package com.fendano.FamilyShoppe.comman.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class RangeSeekBar extends ImageView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    /**
     * The range starts at 0 to 0 and the selection at 0 to 1, so the selected-value setters need
     * setRangeValues to run first. While the range is empty, every value maps to 0.
     */
    private double mAbsoluteMin, mAbsoluteMax, mNormalizedMin, mNormalizedMax = 1;
    private boolean mIsMinThumbPressed;
    private OnRangeSeekBarChangeListener<Double> mListener;

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, T minValue, T maxValue);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbRadius = 10 * getResources().getDisplayMetrics().density;
        mPaint.setStrokeWidth(mThumbRadius / 3);
    }

    /**
     * The stored fractions are kept, so the thumbs stay where they are and their absolute values
     * shift with the new range.
     */
    public void setRangeValues(double minValue, double maxValue) {
        mAbsoluteMin = minValue;
        mAbsoluteMax = maxValue;
        invalidate();
    }

    public void setSelectedMinValue(double value) {
        // The value is clamped between 0 and the max thumb, so the thumbs never cross. With a
        // range of 100 to 500, a value of 200 becomes 0.25.
        mNormalizedMin = Math.max(0, Math.min(toNormalized(value), mNormalizedMax));
        invalidate();
    }

    public void setSelectedMaxValue(double value) {
        mNormalizedMax = Math.min(1, Math.max(toNormalized(value), mNormalizedMin));
        invalidate();
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<Double> listener) {
        mListener = listener;
    }

    private double toNormalized(double value) {
        return mAbsoluteMax == mAbsoluteMin ? 0 : (value - mAbsoluteMin) / (mAbsoluteMax - mAbsoluteMin);
    }

    private Double toValue(double normalized) {
        return mAbsoluteMin + normalized * (mAbsoluteMax - mAbsoluteMin);
    }

    private float toX(double normalized) {
        // With width 220 and a 10 px radius, the track spans 10 to 210, so fraction 0.25 sits at x
        // = 60.
        return (float) (mThumbRadius + normalized * (getWidth() - 2 * mThumbRadius));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize((int) (3 * mThumbRadius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(toX(0), y, toX(1), y, mPaint);
        mPaint.setColor(Color.DKGRAY);
        canvas.drawLine(toX(mNormalizedMin), y, toX(mNormalizedMax), y, mPaint);
        canvas.drawCircle(toX(mNormalizedMin), y, mThumbRadius, mPaint);
        canvas.drawCircle(toX(mNormalizedMax), y, mThumbRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        double normalized = Math.max(0, Math.min(1, (event.getX() - mThumbRadius) / (getWidth() - 2 * mThumbRadius)));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The min thumb is chosen only when it is strictly nearer. With thumbs at 0.2 and 0.6,
            // a touch at 0.4 grabs the max thumb, and any touch left of the min thumb grabs the
            // min thumb.
            mIsMinThumbPressed = normalized - mNormalizedMin < mNormalizedMax - normalized;
            // Keeps scrolling parents from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (mIsMinThumbPressed) {
            mNormalizedMin = Math.min(normalized, mNormalizedMax);
        } else {
            mNormalizedMax = Math.max(normalized, mNormalizedMin);
        }
        invalidate();
        // The listener hears only the final values on release. The setters and earlier moves only
        // redraw.
        if (event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
            mListener.onRangeSeekBarValuesChanged(this, toValue(mNormalizedMin), toValue(mNormalizedMax));
        }
        return true;
    }
}
