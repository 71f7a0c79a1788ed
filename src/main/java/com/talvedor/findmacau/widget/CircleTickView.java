/*
 * Draws a two-stage animated result mark from a single progress value. loadSuccess or loadFailure
 * sets the state and restarts an 800 ms animator that drives mProgress from 0 to 1 and redraws on
 * each frame. onDraw spends the first half of the progress sweeping the circle and the second half
 * tracing the tick or cross. Nothing is drawn until one of them is called.
 */
package com.talvedor.findmacau.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pay result mark: a circle is drawn round, then a tick (success) or a cross (failure) is
 * drawn inside it.
 */
public class CircleTickView extends View {

    private static final int SUCCESS_COLOR = Color.parseColor("#4CAF50");
    private static final int FAILURE_COLOR = Color.parseColor("#F44336");

    /**
     * One paint is reused; onDraw changes only its colour.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /** 0 nothing, 1 success, 2 failure. */
    private int mState;
    /**
     * Animation fraction from 0 to 1, written by the animator and read in onDraw.
     */
    private float mProgress;
    private ValueAnimator mAnimator;

    public CircleTickView(Context context) {
        this(context, null);
    }

    public CircleTickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // 4 dp stroke, converted to pixels by the screen density.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void loadSuccess() {
        start(1);
    }

    public void loadFailure() {
        start(2);
    }

    private void start(int state) {
        mState = state;
        if (mAnimator != null) {
            // Cancelling first stops an earlier animator from still writing mProgress alongside
            // the new one.
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(800);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mState == 0) {
            return;
        }
        mPaint.setColor(mState == 1 ? SUCCESS_COLOR : FAILURE_COLOR);
        float stroke = mPaint.getStrokeWidth();
        // Insets the square by one stroke width on each side so the thick line is not clipped. For
        // example, a 100x120 view with an 8 px stroke gives an 84 px square at left 8, top 18.
        float size = Math.min(getWidth(), getHeight()) - stroke * 2;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        mOval.set(left, top, left + size, top + size);
        // Example: progress 0.25 gives a half circle and no mark; 0.75 gives the full circle and
        // half of the mark.
        float circle = Math.min(1f, mProgress * 2f);
        // -90 degrees starts the sweep at the top.
        canvas.drawArc(mOval, -90, 360 * circle, false, mPaint);
        float mark = Math.max(0f, mProgress * 2f - 1f);
        if (mark <= 0) {
            return;
        }
        Path path = new Path();
        if (mState == 1) {
            // The points are fractions of the square, so the mark scales with the view.
            path.moveTo(left + size * 0.27f, top + size * 0.52f);
            path.lineTo(left + size * 0.45f, top + size * 0.68f);
            path.lineTo(left + size * 0.75f, top + size * 0.36f);
        } else {
            path.moveTo(left + size * 0.33f, top + size * 0.33f);
            path.lineTo(left + size * 0.67f, top + size * 0.67f);
            // The cross is two contours; moveTo starts the second one.
            path.moveTo(left + size * 0.67f, top + size * 0.33f);
            path.lineTo(left + size * 0.33f, top + size * 0.67f);
        }
        PathMeasure measure = new PathMeasure(path, false);
        Path dst = new Path();
        // Cuts each contour to the same fraction, so both strokes of the cross grow together.
        do {
            measure.getSegment(0, measure.getLength() * mark, dst, true);
        } while (measure.nextContour());
        canvas.drawPath(dst, mPaint);
    }
}
