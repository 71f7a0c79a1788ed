/*
 * Declares a single callback invoked when a scroll bar should be shown.
 */
package com.talvedor.findmacau.widget.h5reviewdetail.listener;

/**
 * 滚动条显示监听
 */
public interface OnScrollBarShowListener {

    void onShow();

}
