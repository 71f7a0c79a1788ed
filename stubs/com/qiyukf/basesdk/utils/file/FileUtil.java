// Stand-in for com.qiyukf.basesdk.utils.file.FileUtil (not served by any registry): file name helpers.
package com.qiyukf.basesdk.utils.file;

import android.text.TextUtils;

public class FileUtil {

    /**
     * The text after the last dot of the file name, e.g. "mp4" for "/a/b/clip.mp4"; "" when there
     * is none.
     */
    public static String getExtensionName(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return "";
        }
        int slash = filename.lastIndexOf('/');
        int dot = filename.lastIndexOf('.');
        if (dot <= slash || dot == filename.length() - 1) {
            return "";
        }
        return filename.substring(dot + 1);
    }
}
