/*
 * Holds file system locations: a fixed media folder under external storage and a folder for video
 * bitmaps under the app's private data directory.
 */
package com.talvedor.findmacau.shortvideo.utils;

import android.os.Build;
import android.os.Environment;

import com.talvedor.findmacau.assist.AppContext;

/**
 * 常量
 */
public class Constants {

    //文件
    public final static String MEDIA_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/findmacau/";

    public static String getVideoBitmapPath() {
        String videoBitmapPath;
        // From API 17 the data directory comes from ApplicationInfo; older versions build the path
        // from the package name. The folder is not created here, and the path ends with a slash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            videoBitmapPath = AppContext.getInstance().getApplicationInfo().dataDir + "/findmacau/videobitmap/";
        } else {
            videoBitmapPath = "/data/data/" + AppContext.getInstance().getPackageName() + "/findmacau/videobitmap/";
        }

        return videoBitmapPath;
    }
}
