/*
 * Collects up to four SideLine settings through chained setters and turns them into a Divider.
 * Each setter builds a new SideLine from its values, so calling the same setter twice keeps only
 * the last call.
 */
package com.talvedor.findmacau.widget.itemdecoration;

import android.support.annotation.ColorInt;

/**
 * Builds a Divider; a side not set is not drawn.
 */
public class DividerBuilder {

    private SideLine leftSideLine;
    private SideLine topSideLine;
    private SideLine rightSideLine;
    private SideLine bottomSideLine;

    /**
     * With isHave false the side is still recorded, but as one that is not drawn. Widths and
     * paddings are in dp.
     */
    public DividerBuilder setLeftSideLine(boolean isHave, @ColorInt int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        this.leftSideLine = new SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public DividerBuilder setTopSideLine(boolean isHave, @ColorInt int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        this.topSideLine = new SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public DividerBuilder setRightSideLine(boolean isHave, @ColorInt int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        this.rightSideLine = new SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public DividerBuilder setBottomSideLine(boolean isHave, @ColorInt int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        this.bottomSideLine = new SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Divider create() {
        // One shared not-drawn line fills every side left unset, so the Divider getters never
        // return null.
        SideLine none = new SideLine(false, 0xff666666, 0, 0, 0);
        return new Divider(leftSideLine != null ? leftSideLine : none,
                topSideLine != null ? topSideLine : none,
                rightSideLine != null ? rightSideLine : none,
                bottomSideLine != null ? bottomSideLine : none);
    }
}
