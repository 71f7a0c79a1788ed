// Stand-in for com.tencent.rtmp.TXPlayerGlobalSetting (not served by any registry): process-wide player cache settings.
package com.tencent.rtmp;

public class TXPlayerGlobalSetting {

    private static String cacheFolderPath;

    private static int maxCacheSize;

    /** null until set */
    public static String getCacheFolderPath() {
        return cacheFolderPath;
    }

    public static void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public static void setMaxCacheSize(int size) {
        // Only stored; the SDK limits its cache with it.
        maxCacheSize = size;
    }
}
