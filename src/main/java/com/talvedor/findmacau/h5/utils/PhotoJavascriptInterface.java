/*
 * Single-method callback that hands images, as one string, to native code.
 */
package com.talvedor.findmacau.h5.utils;

/**
 * H5跳转原生页面 浏览图片之间的事件
 */

public interface PhotoJavascriptInterface {
    void openImg(String imgs);
}
