/*
 * Glide bitmap transformation that hands the circle crop to TransformationUtils.circleCrop. It
 * identifies itself to Glide's memory and disk caches by a fixed ID. It has no parameters, so all
 * instances are equal, hash alike and write the same key bytes, letting Glide reuse a cropped
 * result across instances.
 */
package com.talvedor.fmcore.image.glide.transformations;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the image to the largest centred circle.
 */
public class CropCircleTransformation extends BitmapTransformation {

    private static final String ID = "com.talvedor.fmcore.image.glide.transformations.CropCircleTransformation";
    /**
     * Encoded once so that updateDiskCacheKey does not convert the string on every load.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    /**
     * The pool is taken for the callers' sake; Glide hands the pool to transform() itself.
     */
    public CropCircleTransformation(BitmapPool pool) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // circleCrop sizes the result to outWidth by outHeight and takes the output bitmap from
        // the pool.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any instance equals any other, which matches the constant hashCode and the constant disk
        // cache key.
        return o instanceof CropCircleTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
