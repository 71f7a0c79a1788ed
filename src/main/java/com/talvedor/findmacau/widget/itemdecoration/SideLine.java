/*
 * Immutable value for one divider side. Every field is final and set once in the constructor, so
 * one SideLine can be shared between sides and Dividers, as DividerBuilder.create does for unset
 * sides. Sizes are stored in dp; nothing here converts them to pixels.
 */
package com.talvedor.findmacau.widget.itemdecoration;

import android.support.annotation.ColorInt;

/**
 * One side of an item divider: whether it is drawn, its colour, width and the paddings at its
 * two ends (all in dp).
 */
public class SideLine {

    private final boolean isHave;
    private final int color;
    private final float widthDp;
    private final float startPaddingDp;
    private final float endPaddingDp;

    public SideLine(boolean isHave, @ColorInt int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        this.isHave = isHave;
        this.color = color;
        this.widthDp = widthDp;
        this.startPaddingDp = startPaddingDp;
        this.endPaddingDp = endPaddingDp;
    }

    public boolean isHave() {
        return isHave;
    }

    public int getColor() {
        return color;
    }

    public float getWidthDp() {
        return widthDp;
    }

    public float getStartPaddingDp() {
        return startPaddingDp;
    }

    public float getEndPaddingDp() {
        return endPaddingDp;
    }
}
