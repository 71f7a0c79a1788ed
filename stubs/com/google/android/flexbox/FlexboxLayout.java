// Stand-in for com.google.android.flexbox (not served for android.support by any registry): a ViewGroup that lays its children in rows, wrapping when asked.
package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayout extends ViewGroup {

    /**
     * In this stub these params hold only margins. The library's LayoutParams also carries order,
     * flexGrow, flexShrink, alignSelf, flexBasisPercent and similar attributes, but none of them
     * is read from XML or applied here, so every child keeps its measured size.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }
    }

    private int flexDirection;
    private int flexWrap;
    private int justifyContent;
    private int alignItems;
    private List<FlexLines.Line> lines = new ArrayList<>();
    private List<View> laidOut = new ArrayList<>();

    public FlexboxLayout(Context context) {
        this(context, null);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        flexDirection = FlexLines.attribute(attrs, "flexDirection", FlexDirection.ROW);
        flexWrap = FlexLines.attribute(attrs, "flexWrap", FlexLines.NOWRAP);
        justifyContent = FlexLines.attribute(attrs, "justifyContent", JustifyContent.FLEX_START);
        alignItems = FlexLines.attribute(attrs, "alignItems", AlignItems.FLEX_START);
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - paddingH;

        laidOut = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                laidOut.add(child);
            }
        }
        int[] widths = new int[laidOut.size()];
        int[] heights = new int[laidOut.size()];
        outerSizes(widths, heights);
        // Lines are built from the items' measured widths. Unlike the library, no item grows to
        // fill spare room, and no item shrinks when a line that does not wrap overflows. Lines are
        // stacked from the top with no alignContent spacing between them.
        lines = FlexLines.breakLines(widths, heights, maxWidth, flexWrap);

        if (alignItems == FlexLines.ALIGN_STRETCH) {
            // Items without a fixed height take the height of their line.
            for (FlexLines.Line line : lines) {
                for (int i = line.start; i < line.end; i++) {
                    View child = laidOut.get(i);
                    MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                    if (lp.height < 0) {
                        int height = Math.max(0, line.height - lp.topMargin - lp.bottomMargin);
                        child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                    }
                }
            }
        }

        int widest = 0;
        int totalHeight = 0;
        for (FlexLines.Line line : lines) {
            widest = Math.max(widest, line.width);
            totalHeight += line.height;
        }
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : widest + paddingH;
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize : totalHeight + paddingV;
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()), Math.max(height, getSuggestedMinimumHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int[] widths = new int[laidOut.size()];
        int[] heights = new int[laidOut.size()];
        outerSizes(widths, heights);
        int lineTop = getPaddingTop();
        for (FlexLines.Line line : lines) {
            int[] lefts = FlexLines.lefts(line, widths, getPaddingLeft(), innerWidth, justifyContent);
            for (int i = line.start; i < line.end; i++) {
                View child = laidOut.get(i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int left = lefts[i - line.start] + lp.leftMargin;
                int top = FlexLines.top(line, lineTop, heights[i], alignItems) + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            lineTop += line.height;
        }
    }

    private void outerSizes(int[] widths, int[] heights) {
        for (int i = 0; i < laidOut.size(); i++) {
            View child = laidOut.get(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            widths[i] = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            heights[i] = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }
}
