/*
 * Holds the left, top, right and bottom SideLine of one item as read-only values for a decoration
 * to draw. The constructor is package-private, so code outside this package gets instances only
 * from DividerBuilder.create, which never passes a null side.
 */
package com.talvedor.findmacau.widget.itemdecoration;

/**
 * The four side lines of one item, as built by DividerBuilder.
 */
public class Divider {

    SideLine leftSideLine;
    SideLine topSideLine;
    SideLine rightSideLine;
    SideLine bottomSideLine;

    Divider(SideLine leftSideLine, SideLine topSideLine, SideLine rightSideLine, SideLine bottomSideLine) {
        this.leftSideLine = leftSideLine;
        this.topSideLine = topSideLine;
        this.rightSideLine = rightSideLine;
        this.bottomSideLine = bottomSideLine;
    }

    public SideLine getLeftSideLine() {
        return leftSideLine;
    }

    public SideLine getTopSideLine() {
        return topSideLine;
    }

    public SideLine getRightSideLine() {
        return rightSideLine;
    }

    public SideLine getBottomSideLine() {
        return bottomSideLine;
    }
}
