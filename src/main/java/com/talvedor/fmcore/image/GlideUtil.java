/*
 * Wraps Glide's request builder in static helpers that load an image from an asset path, resource
 * id, Uri, file path or URL into an ImageView with fixed placeholder drawables. The circular
 * variants fetch Glide's shared BitmapPool and hand it to CropCircleTransformation before building
 * the request. Each asynchronous helper swallows IllegalArgumentException thrown while starting
 * the request, so a failed start leaves the view unchanged with no signal to the caller.
 * getUrlBitmap is the synchronous path: it waits for the decoded Bitmap and returns it, or null on
 * failure.
 */
package com.talvedor.fmcore.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.talvedor.fmcore.R;
import com.talvedor.fmcore.image.glide.transformations.CropCircleTransformation;

import java.util.concurrent.ExecutionException;

public class GlideUtil {


    public static void loadAssets(Context mContext, String path, ImageView iv) {
        // Glide.with throws IllegalArgumentException for an Activity that is already destroyed;
        // such loads are dropped silently here and in the other helpers.
        try {
            Glide.with(mContext)
                    .load("file:///android_asset/"+path)
                    .placeholder(R.drawable.ic_default)
                    .error(R.drawable.ic_default)
                    .dontAnimate()
                    .into(iv);
        } catch (IllegalArgumentException e) {

        }

    }

    //加载资源图片
    public static void loadResource(Context mContext, int photoId, ImageView iv) {
        try {
            Glide.with(mContext)
                    .load(photoId)
                    .placeholder(R.drawable.ic_default)
                    .error(R.drawable.ic_default)
                    .dontAnimate()
                    .into(iv);
        } catch (IllegalArgumentException e) {

        }

    }


    //加载圆头像--资源ID
    public static void loadRoundResource(Context mContext, int photoid, ImageView iv) {
        // The transformation draws its circular bitmap from Glide's pool so memory is reused. This
        // call sits outside the try, so its exceptions are not swallowed.
        BitmapPool mPool = Glide.get(mContext).getBitmapPool();

        try {
            Glide.with(mContext)
                    .load(photoid)
                    .bitmapTransform(new CropCircleTransformation(mPool))
                    .placeholder(R.drawable.ic_default)
                    .error(R.drawable.ic_default)
                    .dontAnimate()
                    .into(iv);
        } catch (IllegalArgumentException e) {

        }
    }

    //加载圆头像--Uri
    public static void loadRoundResource(Context mContext, Uri uri, ImageView iv) {
        // Same pool-backed circular crop as the resource-id overload, with the source given as a
        // Uri.
        BitmapPool mPool = Glide.get(mContext).getBitmapPool();

        try {
            Glide.with(mContext)
                    .load(uri)
                    .bitmapTransform(new CropCircleTransformation(mPool))
                    .placeholder(R.drawable.ic_default)
                    .error(R.drawable.ic_default)
                    .dontAnimate()
                    .into(iv);
        } catch (IllegalArgumentException e) {
        }
    }

    //加载圆头像--本地地址
    public static void loadRoundResource(Context mContext, String path, ImageView iv) {
        // Same pool-backed circular crop, with the source given as a path string.
        BitmapPool mPool = Glide.get(mContext).getBitmapPool();

        try {
            Glide.with(mContext)
                    .load(path)
                    .bitmapTransform(new CropCircleTransformation(mPool))
                    .placeholder(R.drawable.ic_default)
                    .error(R.drawable.ic_default)
                    .dontAnimate()
                    .into(iv);
        } catch (IllegalArgumentException e) {
        }
    }


    /**
     * fitCenter scales the whole image to fit inside the view while keeping its aspect ratio.
     */
    public static void loadDefault(Context mContext, String url, ImageView imageview) {
        try {
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.drawable.ic_default)
                    .error(R.drawable.ic_default)
                    .dontAnimate()
                    .fitCenter()
                    .into(imageview);
        } catch (IllegalArgumentException e) {

        }
    }

    /**
     * The placeholder is the rectangular default, but a failed load falls back to the square
     * ic_default drawable.
     */
    public static void loadDefaultRectangle(Context mContext, String url, ImageView imageview) {
        try {
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.drawable.ic_default_rectangle)
                    .error(R.drawable.ic_default)
                    .fitCenter()
                    .dontAnimate()
                    .into(imageview);
        } catch (IllegalArgumentException e) {
        }
    }


    public static void loadRoundUserAvatar(Context mContext, String sex, String photoUrl, ImageView iv) {
        try {
            // Here the pool lookup is inside the try, unlike the loadRoundResource overloads.
            BitmapPool mPool = Glide.get(mContext).getBitmapPool();
            // A null or empty sex uses the generic header placeholder. Only "男" and "女" start a
            // load; any other non-empty value starts no request, and the view keeps whatever it
            // showed before.
            if (!StringUtils.isEmpty(sex)) {
                if (sex.equals("男")) {
                    Glide.with(mContext)
                            .load(photoUrl)
                            .bitmapTransform(new CropCircleTransformation(mPool))
                            .placeholder(R.drawable.ic_default)
                            .error(R.drawable.ic_default)
                            .dontAnimate()
                            .crossFade()
                            .into(iv);
                } else if (sex.equals("女")) {
                    // This branch sets no error drawable, so a failed load keeps the woman
                    // placeholder shown.
                    Glide.with(mContext)
                            .load(photoUrl)
                            .bitmapTransform(new CropCircleTransformation(mPool))
                            .placeholder(R.mipmap.icon_header_woman)
                            .dontAnimate()
                            .crossFade()
                            .into(iv);
                }
            } else {
                // No error drawable is set here either, so a failed load keeps the default header
                // placeholder.
                Glide.with(mContext)
                        .load(photoUrl)
                        .bitmapTransform(new CropCircleTransformation(mPool))
                        .placeholder(R.mipmap.icon_header_default)
                        .crossFade()
                        .dontAnimate()
                        .into(iv);
            }
        } catch (IllegalArgumentException e) {

        }
    }



    /**
     * 获取网络图片返回Bitmap
     *
     * @param imageUrl
     * @return 加载失败时返回null
     */
    public static Bitmap getUrlBitmap(Context mContext, String imageUrl,int width,int height) {
        // Blocks the calling thread until Glide finishes, so it must run off the main thread. The
        // result is center-cropped to exactly width by height; for example 200 and 100 give a
        // 200×100 bitmap.
        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(mContext)
                    .load(imageUrl)
                    .asBitmap()
                    .centerCrop().into(width,height)
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Still null if the wait was interrupted or the load failed.
        return bitmap;
    }
}
