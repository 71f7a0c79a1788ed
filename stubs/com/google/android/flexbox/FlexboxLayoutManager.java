// Stand-in for com.google.android.flexbox (not served for android.support by any registry): a support RecyclerView layout manager that lays items in wrapping rows.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Lays every item out (no recycling while scrolling), so it suits the short lists it is given;
 * the content scrolls vertically when taller than the RecyclerView.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int flexDirection = FlexDirection.ROW;
    private int flexWrap = FlexWrap.WRAP;
    private int justifyContent = JustifyContent.FLEX_START;
    private int alignItems = AlignItems.FLEX_START;
    private int scrollOffset;
    private int contentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    /**
     * Only the row direction is laid out; the value is kept.
     */
    public void setFlexDirection(int flexDirection) {
        if (this.flexDirection != flexDirection) {
            this.flexDirection = flexDirection;
            requestLayout();
        }
    }

    public void setFlexWrap(int flexWrap) {
        if (this.flexWrap != flexWrap) {
            this.flexWrap = flexWrap;
            requestLayout();
        }
    }

    public void setJustifyContent(int justifyContent) {
        if (this.justifyContent != justifyContent) {
            this.justifyContent = justifyContent;
            requestLayout();
        }
    }

    public void setAlignItems(int alignItems) {
        if (this.alignItems != alignItems) {
            this.alignItems = alignItems;
            requestLayout();
        }
    }

    /**
     * This gives plain RecyclerView margins. The library's manager instead gives its own
     * LayoutParams with flexGrow, flexShrink, alignSelf and similar attributes, so no such
     * per-item attribute exists or applies here.
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = state.getItemCount();
        if (itemCount == 0) {
            contentHeight = 0;
            scrollOffset = 0;
            return;
        }
        View[] views = new View[itemCount];
        int[] widths = new int[itemCount];
        int[] heights = new int[itemCount];
        for (int i = 0; i < itemCount; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            views[i] = view;
            widths[i] = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            heights[i] = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
        }
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // While measuring with no width limit the items stay on one line.
        int maxWidth = innerWidth > 0 ? innerWidth : Integer.MAX_VALUE;
        List<FlexLines.Line> lines = FlexLines.breakLines(widths, heights, maxWidth, flexWrap);

        int lineTop = getPaddingTop();
        for (FlexLines.Line line : lines) {
            int[] lefts = FlexLines.lefts(line, widths, getPaddingLeft(), Math.max(innerWidth, line.width), justifyContent);
            for (int i = line.start; i < line.end; i++) {
                View view = views[i];
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                int left = lefts[i - line.start] + lp.leftMargin;
                int top = FlexLines.top(line, lineTop, heights[i], alignItems) + lp.topMargin;
                layoutDecorated(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view));
            }
            lineTop += line.height;
        }
        contentHeight = lineTop + getPaddingBottom();
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        offsetChildrenVertical(-scrollOffset);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    /**
     * Only finger scrolling moves the content in this stub. scrollToPosition is left to
     * RecyclerView.LayoutManager's default, which does nothing, whereas the library's manager
     * jumps to the given item.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollOffset + dy, maxScroll()));
        int consumed = target - scrollOffset;
        if (consumed != 0) {
            scrollOffset = target;
            offsetChildrenVertical(-consumed);
        }
        return consumed;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return Math.max(contentHeight, getHeight());
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - getHeight());
    }
}
