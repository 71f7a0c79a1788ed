/*
 * Derives colours with a changed alpha, for title bars that turn opaque as content scrolls; the
 * red, green and blue channels always pass through unchanged.
 */
package com.talvedor.findmacau.utils;

import android.graphics.Color;

/**
 * 颜色透明度工具，多用于随滚动渐变的标题栏
 */
public class ColorUtil {

    /**
     * The colour with its alpha set to fraction (0 transparent, 1 opaque; clamped to that range).
     */
    public static int changeAlpha(int color, float fraction) {
        float f = Math.max(0f, Math.min(1f, fraction));
        // Scales the existing alpha rather than replacing it. An opaque colour at fraction 0.5
        // gets (int)(255 × 0.5) = 127, while a colour already at alpha 128 would get 64.
        int alpha = (int) (Color.alpha(color) * f);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * A scroll offset in pixels as an alpha value: the offset clamped to 0..255.
     */
    public static int getScrollOffset(int scrollY) {
        return Math.max(0, Math.min(255, scrollY));
    }

    /**
     * The colour with the alpha of getScrollOffset(scrollY): transparent at the top, opaque from
     * 255 pixels of scrolling on.
     */
    public static int scrollAlpha(int color, int scrollY) {
        // Unlike changeAlpha, this discards the colour's own alpha. scrollY 100 gives alpha 100,
        // -20 gives 0 and 400 gives 255.
        return Color.argb(getScrollOffset(scrollY), Color.red(color), Color.green(color), Color.blue(color));
    }
}
