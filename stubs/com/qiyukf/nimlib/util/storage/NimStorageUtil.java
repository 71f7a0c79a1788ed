// Stand-in for com.qiyukf.nimlib.util.storage.NimStorageUtil (not served by any registry): paths under the app's files folder for the SDK's files.
package com.qiyukf.nimlib.util.storage;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class NimStorageUtil {

    /** at least this many bytes must be free to write a file */
    private static final long MIN_FREE_BYTES = 10L * 1024 * 1024;

    private static File root;

    /**
     * Called by Unicorn.init; files go to the app's external files folder, or its internal one
     * when there is no external storage.
     */
    public static void init(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        root = new File(base, "unicorn");
    }

    public static boolean hasEnoughSpaceForWrite(NimStorageType type) {
        File dir = dir(type);
        return dir != null && dir.getUsableSpace() >= MIN_FREE_BYTES;
    }

    /**
     * The full path for the file name in the type's folder, e.g. ".../unicorn/video/abc.mp4";
     * null before init or when the folder cannot be made.
     */
    public static String getWritePath(String fileName, NimStorageType type) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        File dir = dir(type);
        return dir == null ? null : new File(dir, fileName).getPath();
    }

    private static File dir(NimStorageType type) {
        if (root == null) {
            return null;
        }
        File dir = new File(root, type.getStoragePath());
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }
}
