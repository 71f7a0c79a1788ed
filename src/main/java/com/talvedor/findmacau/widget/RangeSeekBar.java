package com.talvedor.findmacau.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider with two thumbs choosing a range between the rule's minimum and maximum.
 */
public class RangeSeekBar extends View {

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue);
    }

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private final float mLineHeight;

    private float mMin = 0;
    private float mMax = 100;
    private float mLeftValue = 0;
    private float mRightValue = 100;
    /** 0 none, 1 left thumb, 2 right thumb. */
    private int mDragging;
    private OnRangeChangedListener mListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mThumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mLinePaint.setStrokeWidth(mLineHeight);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mThumbPaint.setColor(Color.WHITE);
        mThumbStrokePaint.setStyle(Paint.Style.STROKE);
        mThumbStrokePaint.setStrokeWidth(2);
        mThumbStrokePaint.setColor(Color.parseColor("#D7D7D7"));
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.mListener = listener;
    }

    /**
     * Sets the range the thumbs can cover; the current values are clamped into it.
     */
    public void setRules(float min, float max) {
        if (max <= min) {
            max = min + 1;
        }
        mMin = min;
        mMax = max;
        setValue(mLeftValue, mRightValue);
    }

    public float getMaxValue() {
        return mMax;
    }

    /**
     * Moves both thumbs and reports the new range to the listener.
     */
    public void setValue(float left, float right) {
        left = clamp(left);
        right = clamp(right);
        if (left > right) {
            float t = left;
            left = right;
            right = t;
        }
        mLeftValue = left;
        mRightValue = right;
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, mLeftValue, mRightValue);
        }
    }

    /**
     * The current left and right values.
     */
    public float[] getCurrentRange() {
        return new float[]{mLeftValue, mRightValue};
    }

    private float clamp(float value) {
        return Math.max(mMin, Math.min(mMax, value));
    }

    private float lineLeft() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float lineRight() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    private float valueToX(float value) {
        return lineLeft() + (lineRight() - lineLeft()) * (value - mMin) / (mMax - mMin);
    }

    private float xToValue(float x) {
        float width = lineRight() - lineLeft();
        if (width <= 0) {
            return mMin;
        }
        return clamp(mMin + (x - lineLeft()) / width * (mMax - mMin));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (mThumbRadius * 2 + getPaddingTop() + getPaddingBottom() + 4);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float leftX = valueToX(mLeftValue);
        float rightX = valueToX(mRightValue);
        mLinePaint.setColor(Color.parseColor("#D7D7D7"));
        canvas.drawLine(lineLeft(), cy, lineRight(), cy, mLinePaint);
        mLinePaint.setColor(Color.parseColor("#3F51B5"));
        canvas.drawLine(leftX, cy, rightX, cy, mLinePaint);
        canvas.drawCircle(leftX, cy, mThumbRadius - 1, mThumbPaint);
        canvas.drawCircle(leftX, cy, mThumbRadius - 1, mThumbStrokePaint);
        canvas.drawCircle(rightX, cy, mThumbRadius - 1, mThumbPaint);
        canvas.drawCircle(rightX, cy, mThumbRadius - 1, mThumbStrokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float dl = Math.abs(x - valueToX(mLeftValue));
                float dr = Math.abs(x - valueToX(mRightValue));
                // Equal distances (thumbs on top of each other) pick by drag side later.
                mDragging = dl < dr ? 1 : (dr < dl ? 2 : (x < valueToX(mLeftValue) ? 1 : 2));
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveThumb(float x) {
        float value = xToValue(x);
        if (mDragging == 1) {
            setValue(Math.min(value, mRightValue), mRightValue);
        } else if (mDragging == 2) {
            setValue(mLeftValue, Math.max(value, mLeftValue));
        }
    }
}
