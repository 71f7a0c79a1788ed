/*
 * Static helpers that start Glide image loads into an ImageView. Each one builds its own
 * RequestOptions (placeholder and error drawable, scale mode, and an optional fixed decode size or
 * corner or circle crop) and passes them through GlideApp.with(context).load(res).into(view).
 * Every request turns disk caching off, so each load fetches its source again. The view-loading
 * methods swallow IllegalArgumentException, which Glide raises for example when asked to load for
 * an Activity that is already destroyed, so such calls quietly do nothing. getBitmap is the
 * blocking variant that returns the decoded Bitmap, and the instance methods clear Glide's memory
 * and disk caches, with the disk part moved off the calling thread.
 */
package com.talvedor.findmacau.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.Animatable2Compat;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.GlideApp;
import com.talvedor.findmacau.assist.GlideRequest;
import com.talvedor.findmacau.assist.GlideRequests;
import com.talvedor.fmcore.image.glide.transformations.RoundedCornersTransformation;

import java.util.concurrent.ExecutionException;

/**
 * DESC: Glide 工具类
 */

public class GlideUtil {

    /**
     * Loads res, which may be any model Glide's load(Object) accepts, such as a URL string, Uri,
     * File or resource id, fitted inside the view. placeholder_adv_three is shown while loading
     * and on failure, and dontAnimate skips the cross-fade so the placeholder is swapped for the
     * image in one step.
     */
    public static void loadDefault(Context context, Object res, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.placeholder_adv_three)
                    .error(R.drawable.placeholder_adv_three)
                    .dontAnimate()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            // Glide binds the request to the lifecycle behind context, and into cancels any load
            // previously started on the same ImageView, so calling this again for a recycled view
            // replaces the old image request.
            GlideApp.with(context)
                    .load(res)
                    .apply(options)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            //ignore
        }
    }

    /**
     * Same as the three-argument loadDefault, but placeRes, which must be a drawable resource id,
     * serves as both the placeholder and the error image.
     */
    public static void loadDefault(Context context, Object res, ImageView imageView, @DrawableRes int placeRes) {
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeRes)
                    .error(placeRes)
                    .dontAnimate()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            GlideApp.with(context)
                    .load(res)
                    .apply(options)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            //ignore
        }
    }

    /**
     * override makes Glide decode at width x height pixels instead of the view's measured size,
     * and fitCenter keeps the aspect ratio inside that box. For example, a 2000x1000 source with
     * override(500, 500) comes out at about 500x250.
     */
    public static void loadDefault(Context context, Object res, ImageView imageView, int width, int height) {
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.placeholder_adv_three)
                    .error(R.drawable.placeholder_adv_three)
                    .dontAnimate()
                    .override(width, height)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            GlideApp.with(context)
                    .load(res)
                    .apply(options)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            //ignore
        }
    }

    /**
     * Splash image with its own placeholder and error drawable and no fade, using the same
     * swallowed-exception pattern as the other loaders.
     */
    public static void loadSplash(Context context, Object res, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .placeholder(R.drawable.placeholder_splash)
                    .error(R.drawable.placeholder_splash)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            GlideRequests glideRequests = GlideApp.with(context);
            if (res instanceof String && ((String) res).contains(".gif")) {
                glideRequests.asGif();
            }
            glideRequests.load(res)
                    .apply(options)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            //ignore
        }
    }

    /**
     * 精选大图尺寸 1150X350
     */
    public static void loadFeatureOne(Context context, Object res, ImageView imageView) {
        // Fits the image into a 1150x350 box: a 2300x700 source keeps its ratio and ends at
        // 1150x350, while a square source is limited by the height and ends at 350x350.
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.placeholder_adv_one)
                    .error(R.drawable.placeholder_adv_one)
                    .dontAnimate()
                    .override(1150, 350)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            GlideApp.with(context)
                    .load(res)
                    .apply(options)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            //ignore
        }
    }

    /**
     * 精选正方形尺寸 370X350
     */
    public static void loadFeatureTwo(Context context, Object res, ImageView imageView) {
        // Fits into a 370x350 box, so a 740x740 source is scaled to 350x350, limited by the
        // shorter side of the box.
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.placeholder_adv_two)
                    .error(R.drawable.placeholder_adv_two)
                    .dontAnimate()
                    .override(370, 350)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            GlideApp.with(context)
                    .load(res)
                    .apply(options)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            //ignore
        }
    }

    /**
     * 精选大图尺寸 1150x646
     */
    public static void loadFeatureThree(Context context, Object res, ImageView imageView) {
        // Fits into a 1150x646 box: a 1920x1080 source scales by min(1150/1920, 646/1080), which
        // is about 0.598, giving about 1148x646.
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.placeholder_adv_three)
                    .error(R.drawable.placeholder_adv_three)
                    .dontAnimate()
                    .override(1150, 646)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            GlideApp.with(context)
                    .load(res)
                    .apply(options)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            //ignore
        }
    }

    /**
     * Gif 加载
     */
    public static void loadGif(Context context, Object res, ImageView imageView) {
        // asGif makes Glide decode the data as an animated GifDrawable, so a source that is not a
        // GIF fails and ic_default_photo is shown instead. Unlike most loaders here, dontAnimate
        // is not set.
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_default_photo)
                    .error(R.drawable.ic_default_photo)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            GlideApp.with(context)
                    .asGif()
                    .load(res)
                    .apply(options)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            //ignore
        }
    }

    /**
     * Gif 加载
     * @param loopCount 循环次数，大于 0 时生效
     * @param animationCallback gif 播放监听，不为空时注册
     */
    public static void loadGif(Context context, Object res, ImageView imageView, int loopCount, Animatable2Compat.AnimationCallback animationCallback) {
        // Works like the three-argument loadGif, but a RequestListener adjusts the decoded
        // GifDrawable before Glide puts it into the view.
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_default_photo)
                    .error(R.drawable.ic_default_photo)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            GlideApp.with(context)
                    .asGif()
                    .load(res)
                    .apply(options)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                                DataSource dataSource, boolean isFirstResource) {
                            // loopCount is applied only when it is positive, so 0 or a negative
                            // value keeps the drawable's default looping. The callback is
                            // registered only when it is non-null, and it is registered on the
                            // drawable of this particular load.
                            if (resource != null) {
                                if (loopCount > 0) resource.setLoopCount(loopCount);
                                if (animationCallback != null) resource.registerAnimationCallback(animationCallback);
                            }
                            // Returning false lets Glide go on and set the drawable into the
                            // ImageView itself; returning true would leave the target untouched.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            // Returning false here keeps Glide's normal failure handling, so the
                            // error drawable is still shown.
                            return false;
                        }
                    })
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            //ignore
        }
    }

    /**
     * 加载 android asset 资源
     */
    public static void loadAssets(Context context, String path, ImageView img) {
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.placeholder_adv_three)
                    .error(R.drawable.placeholder_adv_three)
                    .dontAnimate()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            GlideApp.with(context)
                    .load("file:///android_asset/" + path)
                    .apply(options)
                    .into(img);
        } catch (IllegalArgumentException e) {
            //ignore
        }
    }

    /**
     * 设置圆角
     */
    public static void loadRoundResource(Context context, Object res, ImageView imageView, int radius, RoundedCornersTransformation.CornerType cornerType, @DrawableRes int placeRes) {
        // MultiTransformation runs its parts in order. CenterCrop first fills the target size,
        // then the corners are rounded on the cropped bitmap, so the curves sit at the visible
        // edges. cornerType selects which corners are rounded.
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeRes)
                    .error(placeRes)
                    .dontAnimate()
                    .centerCrop()
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(radius, 0, cornerType)))
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            GlideApp.with(context)
                    .load(res)
                    .apply(options)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            //ignore
        }
    }

    /**
     * Banner 图，支持 gif
     */
    public static void loadBannerGif(Context context, String url, ImageView img) {
        // Banners are cropped to fill the view and rounded at all four corners with radius 20. The
        // same options serve both the GIF branch and the ordinary branch.
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_banner_default)
                    .error(R.drawable.ic_banner_default)
                    .centerCrop()
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)))
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            // The GIF branch is chosen by a case-sensitive substring test: ".../a.gif?v=1" goes
            // through asGif, while ".../a.GIF" or a GIF URL without that extension takes the
            // ordinary path. A null url throws NullPointerException here, which the catch does not
            // cover.
            if (url.contains(".gif")) {
                GlideApp.with(context)
                        .asGif()
                        .load(url)
                        .apply(options)
                        .into(img);
            } else {
                GlideApp.with(context)
                        .load(url)
                        .apply(options)
                        .into(img);
            }
        } catch (IllegalArgumentException e) {
            //ignore
        }
    }

    /**
     * 加载圆形资源
     */
    public static void loadCircleResource(Context context, Object res, ImageView imageView) {
        // circleCrop masks the decoded image to a circle, and placeholder_circle is shown while
        // loading and on failure.
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.placeholder_circle)
                    .error(R.drawable.placeholder_circle)
                    .dontAnimate()
                    .centerCrop()
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            GlideApp.with(context)
                    .load(res)
                    .apply(options)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            //ignore
        }
    }

    /**
     * 优惠详情相关展示
     */
    public static void loadCoupon(Context context, String res, ImageView imageView) {
        // Uses the same options as the three-argument loadDefault, but accepts only a String
        // source.
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.placeholder_adv_three)
                    .error(R.drawable.placeholder_adv_three)
                    .dontAnimate()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            GlideApp.with(context)
                    .load(res)
                    .apply(options)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            //ignore
        }
    }

    /**
     * 优惠详情相关展示（指定尺寸）
     */
    public static void loadCoupon(Context context, String res, ImageView imageView, int width, int height) {
        // Unlike the sized loadDefault, this variant center-crops, so the image fills width x
        // height and the overflow is cut off. For example, 1000x500 into 300x300 keeps the middle
        // 500x500 region, scaled down to 300x300.
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.placeholder_adv_three)
                    .error(R.drawable.placeholder_adv_three)
                    .dontAnimate()
                    .override(width, height)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            GlideApp.with(context)
                    .load(res)
                    .apply(options)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            //ignore
        }
    }

    /**
     * 加载附近的标志 (图片 1110x650)
     */
    public static void loadNearByLogo(Context context, String url, ImageView img, int radius) {
        // Decodes at 1110x650 and rounds all four corners by radius, using placeholder_adv_one
        // while loading and on failure.
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.placeholder_adv_one)
                    .error(R.drawable.placeholder_adv_one)
                    .override(1110, 650)
                    .fitCenter()
                    .dontAnimate()
                    .transform(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            GlideApp.with(context)
                    .load(url)
                    .apply(options)
                    .into(img);
        } catch (IllegalArgumentException e) {
            //ignore
        }
    }

    /**
     * 同步获取 Bitmap
     */
    public static Bitmap getBitmap(Context context, Object res, boolean isCircle, Integer px, Integer px_v) {
        // Blocking load that returns the decoded Bitmap, or null if the wait is interrupted or the
        // load fails. get() waits on the calling thread, so this is meant to run off the main
        // thread.
        try {
            RequestOptions options = new RequestOptions();
            options.centerCrop();
            // circleCrop is added on top of centerCrop only when isCircle is true.
            if (isCircle) options.circleCrop();
            options.diskCacheStrategy(DiskCacheStrategy.NONE);
            GlideRequest<Bitmap> glideRequest = GlideApp.with(context).asBitmap().load(res).apply(options);
            // A fixed size is used only when px and px_v are both non-null and non-zero. For
            // example, (200, 100) decodes to 200x100, while (200, null) or (200, 0) falls back to
            // submit(), which asks for the source's original size.
            return px != null && px != 0 && px_v != null && px_v != 0 ?
                    glideRequest.submit(px, px_v).get()
                    : glideRequest.submit().get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Reached only after one of the two exceptions above has been logged.
        return null;
    }

    /**
     * 清除图片内存及磁盘缓存
     */
    public void clearCache(Context context) {
        // clearMemory runs on the calling thread, which Glide requires to be the main thread,
        // while clearDiskCache, which Glide forbids on the main thread, gets a new thread. These
        // are instance methods, so callers need a GlideUtil object.
        clearMemoryCache(context);
        Thread thread = new Thread(() -> clearDiskCache(context));
        thread.start();
    }

    /**
     * 清除图片内存缓存
     */
    public void clearMemoryCache(Context context) {
        //清理内存缓存  可以在UI主线程中进行
        GlideApp.get(context).clearMemory();
    }

    /**
     * 清除图片磁盘缓存
     */
    public void clearDiskCache(Context context) {
        // Must run off the main thread; clearCache takes care of this by starting a new thread for
        // it.
        GlideApp.get(context).clearDiskCache();
    }
}
