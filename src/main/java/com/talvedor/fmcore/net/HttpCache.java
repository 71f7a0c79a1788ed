/*
 * Builds an OkHttp disk Cache capped at 50 * 1024 * 1024 bytes (52,428,800) in the app's external
 * or internal cache directory. Each call returns a new Cache over that folder.
 */
package com.talvedor.fmcore.net;

import android.os.Environment;

import com.talvedor.fmcore.CoreUtil;

import java.io.File;

import okhttp3.Cache;

public class HttpCache {
    /**
     * 设置缓存的大小与路径
     */
    private static final int HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 50 * 1024 * 1024;
    public static Cache getCache() {
        String folderPath;
        // External storage is used when it is mounted, or when it is not removable even if
        // unmounted. Only removable, unmounted storage falls back to the internal cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            folderPath = CoreUtil.getContext().getExternalCacheDir().getPath();
        } else {
            folderPath = CoreUtil.getContext().getCacheDir().getPath();
        }
        File folder = new File(folderPath);
        return new Cache(folder, HTTP_RESPONSE_DISK_CACHE_MAX_SIZE);
    }
}
