/*
 * Connects the customer-service SDK's image requests to Glide. Each request is posted to the main
 * thread, loaded as a bitmap at the requested or original size, and its outcome handed to the
 * SDK's listener.
 */
package com.talvedor.findmacau.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * 客服 SDK 使用的图片加载器，用 Glide 加载
 */
public class FMUnicornImageLoader implements UnicornImageLoader {

    /**
     * With the application context, requests are tied to the app's lifetime rather than to an
     * Activity's, and no Activity is held.
     */
    private final Context context;
    /**
     * Glide's into() must run on the main thread, so every load is posted through this handler,
     * whatever thread calls loadImage.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FMUnicornImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Loads the image with Glide at width x height (its own size when either is 0 or less) and
     * reports the bitmap or the failure to the listener.
     */
    @Override
    public void loadImage(final String uri, final int width, final int height, final ImageLoaderListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Both sizes must be positive to be used; e.g. 200 by 0 loads the image at its
                // original size in both dimensions.
                int w = width > 0 && height > 0 ? width : Target.SIZE_ORIGINAL;
                int h = width > 0 && height > 0 ? height : Target.SIZE_ORIGINAL;
                Glide.with(context).asBitmap().load(uri).into(new SimpleTarget<Bitmap>(w, h) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (listener != null) {
                            listener.onLoadComplete(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (listener != null) {
                            // Glide passes no cause here, so a new exception naming the uri is
                            // handed on.
                            listener.onLoadFailed(new Exception("image load failed: " + uri));
                        }
                    }
                });
            }
        });
    }
}
