/*
 * Draws the source through a BitmapShader into a pooled ARGB_8888 bitmap of the source's size. It
 * first draws one rounded rectangle inset by margin, then paints plain rectangles over the corners
 * that must stay square. outWidth and outHeight are not used, so the output keeps the source size.
 * radius, margin and cornerType form its identity: equals, hashCode and the disk cache key all use
 * them, so Glide keeps differently rounded results apart.
 */
package com.talvedor.fmcore.image.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the chosen corners of the image with the given radius, inset by margin; the other
 * corners stay square.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.talvedor.fmcore.image.glide.transformations.RoundedCornersTransformation";

    public enum CornerType {
        ALL, TOP, LEFT, TOP_RIGHT
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        // ARGB_8888 with alpha lets the margin and the cut-off corner areas stay transparent.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // With CLAMP and no shader matrix, source pixels map one to one onto the same positions,
        // so the shape shows the image unscaled.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        float right = width - margin;
        float bottom = height - margin;
        // The whole shape is drawn rounded, then the corners that stay square are filled back in.
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        switch (cornerType) {
            case TOP:
                // TOP squares the bottom corners by covering a strip one radius high along the
                // bottom edge. For a 200x100 image with margin 0 and radius 20, that strip is
                // (0,80) to (200,100).
                canvas.drawRect(new RectF(margin, bottom - radius, right, bottom), paint);
                break;
            case LEFT:
                // LEFT covers a strip one radius wide along the right edge, squaring both right
                // corners.
                canvas.drawRect(new RectF(right - radius, margin, right, bottom), paint);
                break;
            case TOP_RIGHT:
                // TOP_RIGHT covers everything left of right - radius, squaring both left corners.
                // It then covers the right strip below margin + radius, squaring the bottom-right
                // corner, so only the top-right stays round.
                canvas.drawRect(new RectF(margin, margin, right - radius, bottom), paint);
                canvas.drawRect(new RectF(right - radius, margin + radius, right, bottom), paint);
                break;
            case ALL:
            default:
                break;
        }
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return other.radius == radius && other.margin == margin && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Different fields can give the same hash, for example radius 1 with margin 0 and radius 0
        // with margin 10, both adding 10000. equals still tells them apart.
        return ID.hashCode() + radius * 10000 + margin * 1000 + cornerType.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the ID followed by the decimal radius, the decimal margin and the enum name;
        // for radius 10, margin 5 and ALL, the ID is followed by 105ALL.
        messageDigest.update((ID + radius + margin + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
