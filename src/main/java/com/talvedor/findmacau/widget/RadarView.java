package com.talvedor.findmacau.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * A radar scan: a rotating sweep around the centre, with optional rings, a cross and "raindrop"
 * dots that flash up and fade while it runs.
 */
public class RadarView extends View {

    private static final int SWEEP_COLOR = Color.parseColor("#3F51B5");

    private final Paint mSweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDropPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();
    private final Random mRandom = new Random();
    private final List<float[]> mDrops = new ArrayList<>();

    private float mSweepRadius;
    private boolean mShowCross = true;
    private boolean mShowCircle = true;
    private boolean mShowRaindrop = true;
    private boolean mClockwise = true;
    private boolean mScanning;
    private float mDegrees;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2);
        mLinePaint.setColor(Color.argb(80, 63, 81, 181));
        mDropPaint.setColor(SWEEP_COLOR);
    }

    public void setSweepRadius(float radius) {
        this.mSweepRadius = radius;
        mSweepPaint.setShader(null);
        invalidate();
    }

    public void setIsShowCross(boolean show) {
        this.mShowCross = show;
        invalidate();
    }

    public void setIsShowCircle(boolean show) {
        this.mShowCircle = show;
        invalidate();
    }

    public void setIsShowRaindrop(boolean show) {
        this.mShowRaindrop = show;
        invalidate();
    }

    public void setIsClockwise(boolean clockwise) {
        this.mClockwise = clockwise;
    }

    public void start() {
        if (!mScanning) {
            mScanning = true;
            invalidate();
        }
    }

    public void stop() {
        mScanning = false;
        mDrops.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = mSweepRadius > 0 ? mSweepRadius : Math.min(cx, cy);
        if (mShowCircle) {
            for (int i = 1; i <= 4; i++) {
                canvas.drawCircle(cx, cy, radius * i / 4f, mLinePaint);
            }
        }
        if (mShowCross) {
            canvas.drawLine(cx - radius, cy, cx + radius, cy, mLinePaint);
            canvas.drawLine(cx, cy - radius, cx, cy + radius, mLinePaint);
        }
        if (!mScanning) {
            return;
        }
        if (mSweepPaint.getShader() == null) {
            mSweepPaint.setShader(new SweepGradient(cx, cy,
                    new int[]{Color.TRANSPARENT, Color.argb(0, 63, 81, 181), Color.argb(120, 63, 81, 181)},
                    new float[]{0f, 0.6f, 1f}));
        }
        mMatrix.setRotate(mDegrees, cx, cy);
        mSweepPaint.getShader().setLocalMatrix(mMatrix);
        canvas.drawCircle(cx, cy, radius, mSweepPaint);

        if (mShowRaindrop) {
            if (mRandom.nextInt(20) == 0) {
                double angle = Math.toRadians(mDegrees);
                float r = radius * mRandom.nextFloat();
                mDrops.add(new float[]{cx + (float) (r * Math.cos(angle)), cy + (float) (r * Math.sin(angle)), 255f});
            }
            Iterator<float[]> it = mDrops.iterator();
            while (it.hasNext()) {
                float[] drop = it.next();
                mDropPaint.setAlpha((int) drop[2]);
                canvas.drawCircle(drop[0], drop[1], 8, mDropPaint);
                drop[2] -= 5;
                if (drop[2] <= 0) {
                    it.remove();
                }
            }
        }
        mDegrees = (mDegrees + (mClockwise ? 3 : -3)) % 360;
        postInvalidateOnAnimation();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mSweepPaint.setShader(null);
    }
}
