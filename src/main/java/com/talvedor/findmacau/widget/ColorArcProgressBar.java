/*
 * Draws a gauge with three paints. A grey background arc covers the full 270 degrees, a gradient
 * arc sweeps in proportion to mShownValues / mMaxValues, and the shown value appears as centred
 * text. setCurrentValues clamps the target and animates mShownValues toward it, redrawing on each
 * frame. open and close only run scale animations and call the listener; the values and the final
 * hiding come from the listener.
 */
package com.talvedor.findmacau.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * The data-flow gauge: a 270 degree arc filled in a colour gradient up to current / max, with
 * the remaining amount in the middle. open() shows it and animates the fill, close() hides it.
 */
public class ColorArcProgressBar extends View {

    /**
     * open_operation runs right after the scale-in starts; close_operation runs after the
     * scale-out ends.
     */
    public interface ColorAreProgressBarListener {
        void close_operation();

        void open_operation();
    }

    /**
     * In Android's clockwise angles, 135 degrees starts the arc at the lower left. With a
     * 270-degree sweep it ends at the lower right, leaving a gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * SweepGradient spreads these colours evenly round the full circle. The repeated red keeps the
     * final third solid red instead of blending back to green where the gradient wraps.
     */
    private final int[] mColors = {Color.GREEN, Color.YELLOW, Color.RED, Color.RED};

    /**
     * Defaults to 100. setMaxValues keeps it positive, because onDraw divides by it.
     */
    private float mMaxValues = 100;
    private float mCurrentValues;
    /**
     * The value currently drawn; it trails mCurrentValues while the animator runs.
     */
    private float mShownValues;
    private ColorAreProgressBarListener mListener;
    private ValueAnimator mAnimator;

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeCap(Paint.Cap.ROUND);
        mBgPaint.setStrokeWidth(10 * density);
        mBgPaint.setColor(Color.parseColor("#33000000"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setStrokeWidth(10 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(24 * density);
    }

    public void setColorAreProgressBarListener(ColorAreProgressBarListener listener) {
        this.mListener = listener;
    }

    public void setMaxValues(float maxValues) {
        // A maximum of zero or below becomes 1.
        this.mMaxValues = maxValues <= 0 ? 1 : maxValues;
        invalidate();
    }

    /**
     * Animates the fill from the shown value to the new one.
     */
    public void setCurrentValues(float currentValues) {
        // Clamping example: with a maximum of 100, 130 gives 100 and -5 gives 0. The clamp uses
        // the maximum at call time, so set the maximum first.
        this.mCurrentValues = Math.max(0, Math.min(mMaxValues, currentValues));
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starting from mShownValues lets an interrupted animation continue from where it was
        // drawn, instead of jumping.
        mAnimator = ValueAnimator.ofFloat(mShownValues, mCurrentValues).setDuration(600);
        mAnimator.addUpdateListener(animation -> {
            mShownValues = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    /**
     * Shows the gauge, lets the listener fill in the values and scales it in.
     */
    public void open() {
        setVisibility(VISIBLE);
        // Starting from scale 0 every time makes the pop-in play even when the view was already
        // visible.
        setScaleX(0f);
        setScaleY(0f);
        // setListener(null) removes any end listener that close() left on the shared
        // ViewPropertyAnimator.
        animate().scaleX(1f).scaleY(1f).setDuration(300).setListener(null).start();
        if (mListener != null) {
            mListener.open_operation();
        }
    }

    /**
     * Scales the gauge out, then lets the listener reset and hide it.
     */
    public void close() {
        animate().scaleX(0f).scaleY(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the scale-out ends, scale goes back to 1 for the next open. The view stays
                // visible unless close_operation hides it.
                animate().setListener(null);
                setScaleX(1f);
                setScaleY(1f);
                if (mListener != null) {
                    mListener.close_operation();
                }
            }
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mBgPaint.getStrokeWidth();
        // Same one-stroke inset as the pay mark, so the 10 dp round-capped arcs stay inside the
        // view.
        float size = Math.min(getWidth(), getHeight()) - stroke * 2;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        mOval.set(left, top, left + size, top + size);
        canvas.drawArc(mOval, START_ANGLE, SWEEP_ANGLE, false, mBgPaint);
        // A new shader is built on each frame, centred on the arc, so it follows size changes.
        SweepGradient gradient = new SweepGradient(mOval.centerX(), mOval.centerY(), mColors, null);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Rotating the gradient to START_ANGLE - 10 puts green slightly before the arc's start.
        // The round cap at the start is then green rather than the red from the wrap.
        matrix.setRotate(START_ANGLE - 10, mOval.centerX(), mOval.centerY());
        gradient.setLocalMatrix(matrix);
        mProgressPaint.setShader(gradient);
        // Example: maximum 100 and shown value 40 give a sweep of 108 degrees.
        float sweep = SWEEP_ANGLE * mShownValues / mMaxValues;
        if (sweep > 0) {
            canvas.drawArc(mOval, START_ANGLE, sweep, false, mProgressPaint);
        }
        // Locale.US with no decimals; for example, 39.6 shows as "40".
        String text = String.format(java.util.Locale.US, "%.0f", mShownValues);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Subtracting half of ascent plus descent centres the glyphs vertically on the arc's
        // centre. Because ascent is negative, this moves the baseline down.
        canvas.drawText(text, mOval.centerX(), mOval.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
