/*
 * Draws a filled shape twice on the same rectangle: first with a paint carrying a shadow layer,
 * then with the background colour on top, so only the blurred shadow shows around the shape.
 * setBounds shrinks the drawn rectangle by the shadow radius and shifts it against the offset,
 * leaving room inside the bounds for the shadow to fall into. The public entry, setShadowDrawable,
 * builds the rounded form and installs it as a view's background.
 */
package com.talvedor.findmacau.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * A rounded background with a blurred shadow around it, drawn with a shadow layer on the paint.
 */
public class ShadowDrawable extends Drawable {

    private final Paint mShadowPaint;
    private final Paint mBgPaint;
    private final int mShadowRadius;
    private final int mShape;
    private final int mShapeRadius;
    private final int mOffsetX;
    private final int mOffsetY;
    private RectF mRect;

    /**
     * Any other shape value draws a circle; setShadowDrawable only ever passes SHAPE_ROUND.
     */
    private static final int SHAPE_ROUND = 1;

    private ShadowDrawable(int shape, int bgColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        this.mShape = shape;
        this.mShapeRadius = shapeRadius;
        this.mShadowRadius = shadowRadius;
        this.mOffsetX = offsetX;
        this.mOffsetY = offsetY;

        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setColor(android.graphics.Color.TRANSPARENT);
        // The blur radius and offset go straight to the paint's shadow layer, drawn in
        // shadowColor.
        mShadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(bgColor);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Example: bounds 0,0,100,100 with shadow radius 10 and offset 0,4 give 10,6,90,86. The
        // shadow, moved down 4, then ends at 90, and its blur reaches the bottom edge.
        mRect = new RectF(left + mShadowRadius - mOffsetX, top + mShadowRadius - mOffsetY,
                right - mShadowRadius - mOffsetX, bottom - mShadowRadius - mOffsetY);
    }

    @Override
    public void draw(Canvas canvas) {
        // mRect is only built in setBounds; if that has not run yet, it is derived from the
        // current bounds before drawing.
        if (mRect == null) {
            Rect b = getBounds();
            setBounds(b.left, b.top, b.right, b.bottom);
        }
        if (mShape == SHAPE_ROUND) {
            canvas.drawRoundRect(mRect, mShapeRadius, mShapeRadius, mShadowPaint);
            canvas.drawRoundRect(mRect, mShapeRadius, mShapeRadius, mBgPaint);
        } else {
            // The radius is half the shorter side, so the circle fits inside a rectangle that is
            // not square.
            canvas.drawCircle(mRect.centerX(), mRect.centerY(), Math.min(mRect.width(), mRect.height()) / 2, mShadowPaint);
            canvas.drawCircle(mRect.centerX(), mRect.centerY(), Math.min(mRect.width(), mRect.height()) / 2, mBgPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter only reach the shadow paint; the background paint keeps its own
        // colour.
        mShadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mShadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, since the blurred shadow leaves partly transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Gives the view a rounded background of bgColor with a shadow of shadowColor around it. The
     * shadow needs software drawing, so the view's layer type is switched to software.
     *
     * @param shapeRadius  corner radius in px
     * @param shadowRadius blur radius of the shadow in px
     * @param offsetX      shadow offset in px
     * @param offsetY      shadow offset in px
     */
    public static void setShadowDrawable(View view, int bgColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        ShadowDrawable drawable = new ShadowDrawable(SHAPE_ROUND, bgColor, shapeRadius, shadowColor, shadowRadius, offsetX, offsetY);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }
}
