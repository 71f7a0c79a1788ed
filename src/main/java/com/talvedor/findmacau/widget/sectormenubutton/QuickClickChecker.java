/*
 * Flags a click as quick when it comes within the threshold, in milliseconds, of the previous
 * check.
 */
package com.talvedor.findmacau.widget.sectormenubutton;

/**
 * 快速点击检测
 */
public class QuickClickChecker {
    private long lastClickTime = 0;
    private int threshold;

    public QuickClickChecker(int threshold) {
        this.threshold = threshold;
    }

    public boolean isQuick() {
        boolean isQuick = System.currentTimeMillis() - lastClickTime <= threshold;
        // Updated on every call, so a run of quick taps stays quick.
        lastClickTime = System.currentTimeMillis();
        return isQuick;
    }

}
