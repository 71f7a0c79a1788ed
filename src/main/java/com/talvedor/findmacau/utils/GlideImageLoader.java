/*
 * Adapts the banner library's image loader to Glide: each page's image or resource is cropped to
 * fill its ImageView and loaded through GlideUtil.loadDefault.
 */
package com.talvedor.findmacau.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图（Banner）的图片加载器：用 Glide 把每页的图片地址或资源加载进 ImageView
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.loadDefault(context, path, imageView);
    }
}
