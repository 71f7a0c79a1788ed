/*
 * Draws a scanner-style overlay over the canvas: a rectangular frame, centred on the canvas, whose
 * outside is covered with a translucent mask. The frame has L-shaped bars at each corner and a
 * gradient band that moves down inside it. onDraw works out the frame rectangle on every draw,
 * from a fixed pixel size when both dimensions are non-zero and otherwise from fractions of the
 * canvas size. It then schedules another redraw of just the frame area, so the band keeps moving
 * for as long as the view is drawn. The setters only store values, and the next scheduled draw
 * uses them.
 */
package com.talvedor.findmacau.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.talvedor.findmacau.R;

public class CameraViewfinder extends View {
    private Paint mPaint;
    private int maskColor;
    private int laserColor;
    private Rect frame;
    /**
     * Delay in milliseconds before each next redraw of the frame area.
     */
    private long ANIMATION_DELAY = 15L;
    /**
     * Current offset of the band's top edge below the frame top; it grows by 5 pixels on each
     * draw.
     */
    private int SPEEN_DISTANCE = 5;
    private int mWidth;
    private int mHeight;
    /**
     * Fractions of the canvas size used for the frame whenever the fixed width or height is 0.
     */
    private float mPercentWidth = 0.8F;
    private float mPercentHeight = 0.8F;

    public CameraViewfinder(Context context) {
        // A width and height of 0 select the percentage path, so the frame covers 80% of each
        // canvas dimension.
        this(context, 0, 0);
    }

    public CameraViewfinder(Context context, int width, int height) {
        super(context);
        mWidth = width;
        mHeight = height;
        init(context);
    }

    public CameraViewfinder(Context context, @FloatRange(from = 0,to = 1.0) float percentWidth, @FloatRange(from = 0,to = 1.0)  float percentHeight) {
        super(context);
        mPercentWidth = percentWidth;
        mPercentHeight = percentHeight;
        init(context);
    }

    public CameraViewfinder(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraViewfinder(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mPaint = new Paint();
        this.maskColor = Color.parseColor("#60000000");
        this.laserColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        int marginW = width / 2;
        int marginH = height / 2;
        // Fixed size example: canvas width 1000 and mWidth 600 give left 200 and right 800.
        // Percent example: a 1000x800 canvas at 0.8 gives a frame of (100, 80, 900, 720).
        if (mWidth != 0 && mHeight != 0) {
            this.frame = new Rect((width - mWidth) / 2, marginH - mHeight / 2, (width + mWidth) / 2, marginH + mHeight / 2);
        } else {
            this.frame = new Rect((int)(marginW - width * mPercentWidth / 2.0F), (int)(marginH - height * mPercentHeight / 2.0F), (int)(marginW + width * mPercentWidth / 2.0F),(int) (marginH + height * mPercentHeight / 2.0F));
        }
        this.mPaint.setColor(this.maskColor);
        this.mPaint.setShader(null);
        // The mask is four strips (above, left of, right of and below the frame), which leaves the
        // frame itself unshaded; the shader is cleared first so the strips use the flat mask
        // colour.
        canvas.drawRect(0.0F, 0.0F, width, this.frame.top, this.mPaint);
        canvas.drawRect(0.0F, this.frame.top, this.frame.left, this.frame.bottom + 1, this.mPaint);
        canvas.drawRect(this.frame.right + 1, this.frame.top, width, this.frame.bottom + 1, this.mPaint);
        canvas.drawRect(0.0F, this.frame.bottom + 1, width, height, this.mPaint);
        this.mPaint.setColor(this.laserColor);
        this.mPaint.setStrokeWidth(4.0F);
        // Each corner gets a 70x10 horizontal bar and a 10x70 vertical bar drawn inside the frame,
        // which together form an L.
        canvas.drawRect(this.frame.left, this.frame.top, this.frame.left + 70, this.frame.top + 10, this.mPaint);
        canvas.drawRect(this.frame.left, this.frame.top, this.frame.left + 10, this.frame.top + 70, this.mPaint);
        canvas.drawRect(this.frame.right - 70, this.frame.top, this.frame.right, this.frame.top + 10, this.mPaint);
        canvas.drawRect(this.frame.right - 10, this.frame.top, this.frame.right, this.frame.top + 70, this.mPaint);
        canvas.drawRect(this.frame.left, this.frame.bottom - 10, this.frame.left + 70, this.frame.bottom, this.mPaint);
        canvas.drawRect(this.frame.left, this.frame.bottom - 70, this.frame.left + 10, this.frame.bottom, this.mPaint);
        canvas.drawRect(this.frame.right - 70, this.frame.bottom - 10, this.frame.right, this.frame.bottom, this.mPaint);
        canvas.drawRect(this.frame.right - 10, this.frame.bottom - 70, this.frame.right, this.frame.bottom, this.mPaint);
        // The offset grows before the band is drawn, so with the default of 5 the first band is
        // drawn 10 pixels below the top.
        this.SPEEN_DISTANCE += 5;
        // The band's colours come from resources, running from transparent at its top to the
        // primary colour at its bottom, so setLaserColor affects only the corner bars.
        int[] colors = new int[]{ContextCompat.getColor(this.getContext(), R.color.transparent), ContextCompat.getColor(this.getContext(), R.color.colorPrimary)};
        LinearGradient linearGradient = new LinearGradient(this.frame.left + 1, this.frame.top + this.SPEEN_DISTANCE, this.frame.left + 1, this.frame.top + this.SPEEN_DISTANCE + 50, colors, null, Shader.TileMode.CLAMP);
        this.mPaint.setShader(linearGradient);
        canvas.drawRect(this.frame.left + 1, this.frame.top + this.SPEEN_DISTANCE, this.frame.right - 1, this.frame.top + 50 + this.SPEEN_DISTANCE, this.mPaint);
        // Once the 50-pixel band reaches the frame bottom, the offset goes back to 0 and the next
        // draw starts near the top again.
        if (this.frame.top + 50 + this.SPEEN_DISTANCE >= this.frame.bottom) {
            this.SPEEN_DISTANCE = 0;
        }

        // Only the frame area is invalidated, so the animation repeats without redrawing the mask
        // outside the frame.
        this.postInvalidateDelayed(this.ANIMATION_DELAY, this.frame.left, this.frame.top, this.frame.right, this.frame.bottom);
    }

    public void setANIMATION_DELAY(long ANIMATION_DELAY) {
        this.ANIMATION_DELAY = ANIMATION_DELAY;
    }

    public void setSPEEN_DISTANCE(int SPEEN_DISTANCE) {
        this.SPEEN_DISTANCE = SPEEN_DISTANCE;
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public void setLaserColor(int laserColor) {
        this.laserColor = laserColor;
    }

    public void setmWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public void setmHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public void setmPercentWidth(@FloatRange(from = 0,to = 1.0) float mPercentWidth) {
        this.mPercentWidth = mPercentWidth;
    }

    public void setmPercentHeight(@FloatRange(from = 0,to = 1.0) float mPercentHeight) {
        this.mPercentHeight = mPercentHeight;
    }

    /**
     * Returns null until the first onDraw has run, and afterwards the frame from the latest draw.
     */
    public Rect getFrame() {
        return this.frame;
    }
}
