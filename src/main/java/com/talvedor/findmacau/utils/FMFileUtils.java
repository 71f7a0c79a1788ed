/*
 * Resolves a cache folder for the app, preferring external storage, for callers that keep
 * temporary or downloaded files.
 */
package com.talvedor.findmacau.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 文件目录工具
 */
public class FMFileUtils {

    /**
     * The app's cache directory, or its subdirectory type when type is not empty, created when
     * missing: the external cache when the storage is mounted, else the internal one. Null when
     * no directory can be had.
     */
    public static File getCacheDirectory(Context context, String type) {
        if (context == null) {
            return null;
        }
        File cacheDir = null;
        // getExternalCacheDir can return null even while storage is mounted, so the internal cache
        // is the fallback in both cases.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        if (cacheDir == null) {
            return null;
        }
        if (!TextUtils.isEmpty(type)) {
            cacheDir = new File(cacheDir, type);
        }
        // mkdirs also creates missing parents, so a type such as img/thumb works. If the folder
        // cannot be created, null is returned rather than a path that does not exist.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return null;
        }
        return cacheDir;
    }
}
