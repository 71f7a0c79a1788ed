/*
 * A Glide bitmap transformation that clips an image to a rectangle whose four corners each have
 * their own radius in pixels. transform paints the source through a shader along a rounded path
 * into a pooled bitmap of the same size, leaving the corners transparent. equals, hashCode and
 * updateDiskCacheKey all derive from the four radii, so Glide can tell differently rounded results
 * apart in its memory and disk caches.
 */
package com.talvedor.findmacau.utils.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide 变换：四个角各自的圆角半径（像素）
 */
public class RoundBitmapTransformation extends BitmapTransformation {

    private static final String ID = "com.talvedor.findmacau.utils.glide.RoundBitmapTransformation";

    private final int leftTop;
    private final int rightTop;
    private final int leftBottom;
    private final int rightBottom;

    public RoundBitmapTransformation(int leftTop, int rightTop, int leftBottom, int rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output takes the source's size, not outWidth by outHeight. setHasAlpha lets the
        // unpainted corners stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        // addRoundRect takes x and y radius pairs clockwise from the top-left corner, so each
        // corner gets a circular arc in the order top-left, top-right, bottom-right, bottom-left.
        float[] radii = {leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom};
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundBitmapTransformation)) {
            return false;
        }
        RoundBitmapTransformation other = (RoundBitmapTransformation) o;
        return leftTop == other.leftTop && rightTop == other.rightTop
                && leftBottom == other.leftBottom && rightBottom == other.rightBottom;
    }

    @Override
    public int hashCode() {
        // ID is mixed in with all four radii, so transformations that are equal by equals hash
        // alike.
        return ID.hashCode() + 31 * (leftTop + 31 * (rightTop + 31 * (leftBottom + 31 * rightBottom)));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Four 4-byte ints fill the 16-byte buffer. Any change of radius changes the disk cache
        // key, so differently rounded images are kept apart on disk.
        messageDigest.update(ByteBuffer.allocate(16).putInt(leftTop).putInt(rightTop)
                .putInt(leftBottom).putInt(rightBottom).array());
    }
}
