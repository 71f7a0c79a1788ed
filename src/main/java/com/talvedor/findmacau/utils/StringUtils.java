/*
 * Returns an empty string in place of a null or empty one.
 */
package com.talvedor.findmacau.utils;

import android.text.TextUtils;

public class StringUtils {
    public static String formatNull(String s) {
        return  TextUtils.isEmpty(s)?"":s;
    }
}
