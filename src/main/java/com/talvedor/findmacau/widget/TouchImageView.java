/*
 * Holds one Matrix as the only transform of the picture. fitImage sets it to a centred fit and
 * records that scale as the lower bound. Pinch, double tap and drag then adjust the matrix and
 * pass it through fixTranslation before setImageMatrix. The scale always stays between the fit
 * scale and four times it. While zoomed in, the view asks its parent not to intercept touches, so
 * a scrolling parent cannot take the pan, and it drops that request at the end of each gesture.
 */
package com.talvedor.findmacau.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An image view for browsing a picture: pinch or double tap to zoom, drag to pan, single tap is
 * a click. The picture starts fitted to the view.
 */
public class TouchImageView extends AppCompatImageView {

    /**
     * Upper zoom limit as a multiple of the fitted scale, not of the picture's own pixel size.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix mMatrix = new Matrix();
    private final float[] mValues = new float[9];
    /**
     * Scale at which the whole picture fits; it is the zoom's lower bound and the target of a
     * double tap back.
     */
    private float mBaseScale = 1f;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = currentScale();
                // If the view is more than 1% above fit, the factor mBaseScale / scale returns it
                // to fit; otherwise it asks for ×2, which zoomBy clamps. Example: base 0.5 at fit
                // gives a target of 1.0.
                float target = scale > mBaseScale * 1.01f ? mBaseScale / scale : 2f;
                zoomBy(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the scroll distances reported by GestureDetector,
                // which run opposite to the finger's movement, so they are negated to make the
                // picture follow the finger.
                mMatrix.postTranslate(-distanceX, -distanceY);
                fixTranslation();
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        Drawable d = getDrawable();
        // Skipped until the view is laid out and the drawable has a size; onSizeChanged calls it
        // again after layout.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // Example: a 2000×1000 picture in a 1000×1000 view gives min(0.5, 1.0) = 0.5, a 1000×500
        // image with 250 px above and below.
        float scale = Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
        mBaseScale = scale;
        mMatrix.reset();
        mMatrix.postScale(scale, scale);
        mMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2f, (getHeight() - d.getIntrinsicHeight() * scale) / 2f);
        setImageMatrix(mMatrix);
    }

    private float currentScale() {
        mMatrix.getValues(mValues);
        // The matrix only ever scales evenly, so the x scale alone gives the zoom.
        return mValues[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = currentScale();
        // Example with base 0.5: the limits are 0.5 and 2.0. At 1.6 a pinch factor of 1.5 asks for
        // 2.4, which is clamped to 2.0, so the factor becomes 1.25.
        float target = Math.max(mBaseScale, Math.min(mBaseScale * MAX_SCALE, scale * factor));
        factor = target / scale;
        mMatrix.postScale(factor, factor, focusX, focusY);
        fixTranslation();
        setImageMatrix(mMatrix);
    }

    /**
     * Maps the picture's bounds through the matrix and shifts them: an axis smaller than the view
     * is centred, and a larger one is moved so no gap shows at either edge.
     */
    private void fixTranslation() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // The 1% margin keeps float rounding at the fit scale from counting as zoomed in.
        if (currentScale() > mBaseScale * 1.01f) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Always consumed, so both detectors receive the whole gesture from its first down.
        return true;
    }
}
