/*
 * Single-method callback that passes a page's HTML string to native code.
 */
package com.talvedor.findmacau.h5.utils;

/**
 * H5加载完之后调用
 */

public interface SourceJavascriptInterface {
    void showSource(String html);
}
