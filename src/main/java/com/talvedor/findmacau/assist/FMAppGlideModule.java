/*
 * Glide configuration that fixes the image memory cache and the bitmap pool at 20 MB each, and the
 * disk cache at 50 MB in the app's internal cache directory.
 */
package com.talvedor.findmacau.assist;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class FMAppGlideModule extends AppGlideModule {
        @Override
        public void applyOptions(Context context, GlideBuilder builder) {
                //自定义图片最佳大小
                MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                        .setMemoryCacheScreens(2f)
                        .build();
                // This cache, sized for two screens, is replaced by the fixed 20 MB cache set two
                // lines below, because the builder keeps only the last memory cache it is given.
                builder.setMemoryCache(new LruResourceCache(calculator.getMemoryCacheSize()));
                // 20 * 1024 * 1024 = 20,971,520 bytes, used as the size of both the memory cache
                // and the bitmap pool.
                int memoryCacheSize = 20 * 1024 * 1024;//20M内存缓存
                builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
                builder.setBitmapPool(new LruBitmapPool(memoryCacheSize));
                int diskCacheSize = 50 * 1024 * 1024;//50M Disk缓存
                // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache, kept in the app's internal
                // cache directory.
                builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSize));
        }
}
