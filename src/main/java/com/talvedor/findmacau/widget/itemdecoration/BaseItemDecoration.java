/*
 * Draws coloured lines along the four sides of each RecyclerView item and reserves matching space
 * around it. Subclasses supply a Divider per position through getDivider. getItemOffsets turns
 * each enabled side's dp width into pixel insets, and onDraw later paints a rectangle of that
 * width in the strip just outside the child's margins. One fill paint is shared by all four draw
 * helpers, which set its colour before each rectangle. Both callbacks ask getDivider about the
 * same position, so an implementation should answer consistently or the drawn lines will not match
 * the space reserved.
 */
package com.talvedor.findmacau.widget.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

public abstract class BaseItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Shared by every drawRect call: anti-aliased, fill style, and recoloured for each side just
     * before it is drawn.
     */
    private Paint mPaint;
    private Context context;

    public BaseItemDecoration(Context context) {
        this.context=context;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Runs before the item views are drawn, so these lines sit under the children. Only attached
     * children are visited, and each child's layout position picks its divider. A null divider
     * skips that child entirely.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int position = params.getViewLayoutPosition();
            final Divider divider = getDivider(position);
            if (divider == null) {
                continue;
            }
            // Each side converts its width and both paddings from dp to px first, because the
            // helpers work in pixels only.
            if (divider.getLeftSideLine().isHave()) {
                int widthPX = ConvertUtils.dp2px(divider.getLeftSideLine().getWidthDp());
                int startPadding = ConvertUtils.dp2px(divider.getLeftSideLine().getStartPaddingDp());
                int endPadding = ConvertUtils.dp2px(divider.getLeftSideLine().getEndPaddingDp());
                drawChildLeftVertical(child, c, parent, divider.getLeftSideLine().getColor(),
                        widthPX, startPadding, endPadding);
            }
            if (divider.getTopSideLine().isHave()) {
                int widthPX = ConvertUtils.dp2px(divider.getTopSideLine().getWidthDp());
                int startPadding = ConvertUtils.dp2px(divider.getTopSideLine().getStartPaddingDp());
                int endPadding = ConvertUtils.dp2px(divider.getTopSideLine().getEndPaddingDp());
                drawChildTopHorizontal(child, c, parent, divider.topSideLine.getColor(),
                        widthPX, startPadding, endPadding);
            }
            if (divider.getRightSideLine().isHave()) {
                int widthPX = ConvertUtils.dp2px(divider.getRightSideLine().getWidthDp());
                int startPadding = ConvertUtils.dp2px(divider.getRightSideLine().getStartPaddingDp());
                int endPadding = ConvertUtils.dp2px(divider.getRightSideLine().getEndPaddingDp());
                drawChildRightVertical(child, c, parent, divider.getRightSideLine().getColor(),
                        widthPX, startPadding, endPadding);
            }
            if (divider.getBottomSideLine().isHave()) {
                int widthPX = ConvertUtils.dp2px(divider.getBottomSideLine().getWidthDp());
                int startPadding = ConvertUtils.dp2px(divider.getBottomSideLine().getStartPaddingDp());
                int endPadding = ConvertUtils.dp2px(divider.getBottomSideLine().getEndPaddingDp());
                drawChildBottomHorizontal(child, c, parent, divider.getBottomSideLine().getColor(),
                        widthPX, startPadding, endPadding);
            }
        }
    }

    /**
     * Paints a strip width pixels tall directly below the bottom margin. A padding of zero or less
     * extends that end by width, so with width 10 and no margins a child spanning 100..300 gets a
     * line from 90 to 310. A positive padding moves that end inward instead, so start 20 and end
     * 15 give 120..285.
     */
    private void drawChildBottomHorizontal(View child, Canvas c, RecyclerView parent, @ColorInt int color, int width, int startPadding, int endPadding) {
        if (startPadding <= 0) {
            startPadding = -width;
        }
        if (endPadding <= 0) {
            endPadding = width;
        } else {
            endPadding = -endPadding;
        }
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                .getLayoutParams();
        final int left = child.getLeft() - params.leftMargin + startPadding;
        final int right = child.getRight() + params.rightMargin + endPadding;
        final int bottom = child.getBottom() + params.bottomMargin;
        mPaint.setColor(color);
        c.drawRect(left, bottom, right, bottom + width, mPaint);
    }

    /**
     * Same padding rules as the bottom helper, but the strip fills the width pixels just above the
     * top margin, from top - width to top.
     */
    private void drawChildTopHorizontal(View child, Canvas c, RecyclerView parent, @ColorInt int color, int width, int startPadding, int endPadding) {
        if (startPadding <= 0) {
            startPadding = -width;
        }
        if (endPadding <= 0) {
            endPadding = width;
        } else {
            endPadding = -endPadding;
        }
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                .getLayoutParams();
        final int left = child.getLeft() - params.leftMargin + startPadding;
        final int right = child.getRight() + params.rightMargin + endPadding;
        final int top = child.getTop() - params.topMargin;
        mPaint.setColor(color);
        c.drawRect(left, top - width, right, top, mPaint);
    }

    /**
     * Vertical counterpart: the start padding applies at the top and the end padding at the
     * bottom. The strip fills the width pixels left of the left margin.
     */
    private void drawChildLeftVertical(View child, Canvas c, RecyclerView parent, @ColorInt int color, int width, int startPadding, int endPadding) {
        if (startPadding <= 0) {
            startPadding = -width;
        }
        if (endPadding <= 0) {
            endPadding = width;
        } else {
            endPadding = -endPadding;
        }
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                .getLayoutParams();
        final int top = child.getTop() - params.topMargin + startPadding;
        final int bottom = child.getBottom() + params.bottomMargin + endPadding;
        final int left = child.getLeft() - params.leftMargin;
        mPaint.setColor(color);
        c.drawRect(left - width, top, left, bottom, mPaint);
    }

    /**
     * Mirrors the left helper, placing the strip from the right margin edge to right + width.
     */
    private void drawChildRightVertical(View child, Canvas c, RecyclerView parent, @ColorInt int color, int width, int startPadding, int endPadding) {
        if (startPadding <= 0) {
            startPadding = -width;
        }
        if (endPadding <= 0) {
            endPadding = width;
        } else {
            endPadding = -endPadding;
        }

        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                .getLayoutParams();
        final int top = child.getTop() - params.topMargin + startPadding;
        final int bottom = child.getBottom() + params.bottomMargin + endPadding;
        final int right = child.getRight() + params.rightMargin;
        mPaint.setColor(color);
        c.drawRect(right, top, right + width, bottom, mPaint);
    }

    /**
     * Reserves exactly one line width per enabled side, converted from dp, so the lines drawn in
     * onDraw land in this space rather than over the item. Paddings never change the insets.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        Divider divider = getDivider(((RecyclerView.LayoutParams) view
                .getLayoutParams()).getViewLayoutPosition());
        // Unlike onDraw, a null divider is not skipped here; the offsets come from whatever a
        // freshly built default Divider reports.
        if (divider == null) {
            divider = new DividerBuilder().create();
        }
        int left = divider.getLeftSideLine().isHave() ? ConvertUtils.dp2px(divider.getLeftSideLine()
                .getWidthDp()) : 0;
        int top = divider.getTopSideLine().isHave() ? ConvertUtils.dp2px(divider.getTopSideLine()
                .getWidthDp()) : 0;
        int right = divider.getRightSideLine().isHave() ? ConvertUtils.dp2px(divider.getRightSideLine()
                .getWidthDp()) : 0;
        int bottom = divider.getBottomSideLine().isHave() ? ConvertUtils.dp2px(divider
                .getBottomSideLine().getWidthDp()) : 0;
        outRect.set(left, top, right, bottom);
    }

    /**
     * Called for every item on each layout and draw pass, so it should be cheap. Return null to
     * draw nothing at that position.
     */
    public abstract @Nullable
    Divider getDivider(int itemPosition);
}
