/*
 * Shows scattered random coloured dots that are redrawn every 300 ms while running. start posts
 * the view itself as a Runnable, and run invalidates and reposts, forming a loop on the view's
 * message queue. Each onDraw paints ten fresh circles with random sizes, positions and colours.
 * pause and stop end the loop by removing the pending callback, and resume restarts it.
 */
package com.talvedor.findmacau.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class RandomPointView extends View implements Runnable{
    private Paint mPaint;
    private Random mRandom;

    public RandomPointView(Context context) {
        super(context);
        init();
    }


    public RandomPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mRandom = new Random();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws ten circles per frame, each with a radius of 2 to 6 px at a position inside the
        // canvas; nextInt needs width and height above zero.
        int desity = 10;//绘制点的密度
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        for (int i=0;i<desity;i++){
            mPaint.setColor(randomColor());
            int radius = mRandom.nextInt(5) + 2;
            int x = mRandom.nextInt(width);
            int y = mRandom.nextInt(height);
            canvas.drawCircle(x,y, radius, mPaint);
        }

    }

    /**
     * 随机颜色
     */
    private int randomColor() {
        // Alpha ranges from 0 to 254 and each colour channel from 0 to 255, so the dots also vary
        // in transparency.
        int alpha = mRandom.nextInt(255);
        int red = mRandom.nextInt(256);
        int green = mRandom.nextInt(256);
        int blue = mRandom.nextInt(256);
        return Color.argb(alpha, red, green, blue);
    }

    public void start() {
        // Removing any pending run first means a repeated start does not set off two loops at
        // once.
        removeCallbacks(this);
        post(this);
    }

    public void resume() {
        start();
    }

    public void pause() {
        removeCallbacks(this);
    }

    public void stop() {
        removeCallbacks(this);
    }

    @Override
    public void run() {
        invalidate();
        // Reposting keeps the redraw cycle going every 300 ms until removeCallbacks cancels it.
        postDelayed(this, 300);
    }
}
