/*
 * Pulls one query parameter's raw value out of a URL string.
 */
package com.talvedor.findmacau.h5.utils;

public class UrlUtils {
    /**
     * 截取 URL 中指定参数的值
     */
    public static String getValueByName(String url, String name) {
        String theRequest = "";
        // Without a "?", indexOf gives -1, so the whole string is split. For example,
        // ("a?x=1&y=2", "y") returns "2", and a missing name returns "".
        int ipos = url.indexOf("?");
        String tmpStr = url.substring(ipos + 1);
        String[] str = tmpStr.split("&");
        for (int i = 0; i < str.length; i++) {
            if (str[i].startsWith(name + "=")) {
                theRequest = str[i].substring(name.length() + 1);
                break;
            }
        }
        return theRequest;
    }
}
