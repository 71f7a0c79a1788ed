/*
 * Shows one bitmap through a Matrix that keeps it covering the whole view. fitCenterCrop() sets
 * the smallest covering scale whenever a picture or a new size arrives. Pinches scale around the
 * fingers between 1x and 4x of that scale, and drags translate the picture. After each change
 * fixBounds() shifts the picture back so no edge lies inside the view. convertToBitmap() renders
 * the view itself, so the crop result matches what is on screen.
 */
package com.talvedor.findmacau.widget.redbookpicselected;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The crop frame of the picture picker: the picture fills the view (centre crop), can be zoomed
 * and moved but never leaves a gap, and convertToBitmap() returns what the frame shows.
 */
public class CropImageView extends AppCompatImageView {

    /**
     * Upper zoom limit as a multiple of mMinScale, not an absolute scale.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix mMatrix = new Matrix();
    /**
     * Scratch array reused for reading the matrix on each scale event.
     */
    private final float[] mValues = new float[9];
    private Bitmap mBitmap;
    /**
     * The cover scale from fitCenterCrop(). Pinching never goes below it, so the picture always
     * stays at least as large as the view.
     */
    private float mMinScale = 1f;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mMatrix.getValues(mValues);
                // Every scale applied here is uniform and there is no rotation, so MSCALE_X stands
                // for both axes.
                float scale = mValues[Matrix.MSCALE_X];
                // Clamp the wanted scale, then apply only the ratio. Example: min 0.5, current 1.8
                // and factor 1.25 want 2.25, which is capped to 2.0, so the factor becomes 2.0 /
                // 1.8 ≈ 1.11.
                float target = Math.max(mMinScale, Math.min(mMinScale * MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = target / scale;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixBounds();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // GestureDetector's distances are previous minus current position, so negating
                // them moves the picture with the finger.
                mMatrix.postTranslate(-distanceX, -distanceY);
                fixBounds();
                return true;
            }
        });
    }

    /**
     * Shows the picture at the file path, scaled down to a size the view can use.
     */
    public void setImagePath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the picture's size, not its pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The target side is the larger of the screen width and 1080 px.
        int maxSide = Math.max(1, Math.max(getResources().getDisplayMetrics().widthPixels, 1080));
        int sample = 1;
        // Doubles the sample while halving once more would still leave a side at or above the
        // target, so the larger side stays at least the target. Example: 4000x3000 with target
        // 1080 gives 2000 ≥ 1080, so sample 2; then 1000 and 750 are both below the target, so it
        // stops at 2.
        while (options.outWidth / (sample * 2) >= maxSide || options.outHeight / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        // Fresh options so inJustDecodeBounds is off for the real decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        mBitmap = BitmapFactory.decodeFile(path, options);
        setImageBitmap(mBitmap);
        // Fits at once if the view already has a size; otherwise onSizeChanged() does it later.
        fitCenterCrop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any size change resets zoom and position to the cover fit.
        fitCenterCrop();
    }

    private void fitCenterCrop() {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The larger ratio makes both sides cover. Example: view 1080x1080 and bitmap 2000x1500
        // give max(0.54, 0.72) = 0.72, so the 1440-wide picture is shifted by -180 to centre it.
        float scale = Math.max(getWidth() / (float) mBitmap.getWidth(), getHeight() / (float) mBitmap.getHeight());
        mMinScale = scale;
        mMatrix.reset();
        mMatrix.postScale(scale, scale);
        mMatrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2f, (getHeight() - mBitmap.getHeight() * scale) / 2f);
        setImageMatrix(mMatrix);
    }

    private void fixBounds() {
        if (mBitmap == null) {
            return;
        }
        // The bitmap's bounds mapped into view space show where the picture lies now.
        RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // At or above mMinScale the picture is never smaller than the view, so at most one side
        // per axis can show a gap and one shift closes it.
        if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return super.onTouchEvent(event);
        }
        // Keeps the parent from intercepting until the finger lifts, so drags in the frame move
        // the picture rather than the column.
        getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP
                && event.getAction() != MotionEvent.ACTION_CANCEL);
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // With a bitmap every event is consumed, so both detectors see the whole gesture.
        return true;
    }

    /**
     * What the frame shows now, as a bitmap of the view's size; null before layout.
     */
    public Bitmap convertToBitmap() {
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        // Rendered at the view's resolution, not the source picture's.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        return bitmap;
    }
}
