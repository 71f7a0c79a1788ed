package com.talvedor.findmacau.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three dots that pulse one after another while visible ("typing" indicator).
 */
public class DotLoadingView extends View {

    private static final int DOT_COUNT = 3;
    private static final long CYCLE_MS = 1200;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long mStartTime;

    public DotLoadingView(Context context) {
        this(context, null);
    }

    public DotLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#999999"));
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (36 * density), widthMeasureSpec),
                resolveSize((int) (12 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / (float) DOT_COUNT;
        float maxRadius = Math.min(cell, getHeight()) / 2f * 0.8f;
        long elapsed = (System.currentTimeMillis() - mStartTime) % CYCLE_MS;
        for (int i = 0; i < DOT_COUNT; i++) {
            float phase = ((elapsed / (float) CYCLE_MS) - i / (float) DOT_COUNT + 1f) % 1f;
            float pulse = (float) (0.5 + 0.5 * Math.sin(phase * 2 * Math.PI));
            mPaint.setAlpha((int) (100 + 155 * pulse));
            canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, maxRadius * (0.6f + 0.4f * pulse), mPaint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(50);
        }
    }
}
