/*
 * Draws a month header above each list item whose group name is non-null. getItemOffsets reserves
 * mGroupHeight px above such items, and onDrawOver paints a header view from the
 * PowerGroupListener into that space after the items are drawn. Header views are built once per
 * adapter position and kept in mHeaderCache. They are measured and laid out by hand, because they
 * are never attached to the view tree. Instances come only from Builder, which defaults the height
 * to 40dp.
 */
package com.talvedor.findmacau.widget.hoteldateselected;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Month headers for the date list: every item (one month) gets a header of groupHeight above it
 * from the PowerGroupListener, and the header of the month at the top stays pinned until the next
 * month's header pushes it up.
 */
public class HotelSectionDecoration extends RecyclerView.ItemDecoration {

    private final PowerGroupListener mGroupListener;
    private final int mGroupHeight;
    /**
     * Keyed by adapter position. No entry is ever removed, so a position keeps the header view
     * first returned for it.
     */
    private final SparseArray<View> mHeaderCache = new SparseArray<>();

    private HotelSectionDecoration(PowerGroupListener groupListener, int groupHeight) {
        this.mGroupListener = groupListener;
        this.mGroupHeight = groupHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position get no offset.
        if (position != RecyclerView.NO_POSITION && mGroupListener.getGroupName(position) != null) {
            outRect.top = mGroupHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || mGroupListener.getGroupName(position) == null) {
                continue;
            }
            int top;
            if (i == 0) {
                // The first visible month keeps its header at the top, pushed up by its own end.
                top = Math.max(parent.getPaddingTop(), child.getTop() - mGroupHeight);
                // For example, with padding 0, height 80, child top -500 and bottom 60: max(0,
                // -580) gives 0, then min(0, -20) gives -20, so the header is pushed 20px up.
                top = Math.min(top, child.getBottom() - mGroupHeight);
            } else {
                // Other children draw their header in the offset gap directly above them.
                top = child.getTop() - mGroupHeight;
            }
            View header = getHeader(position, right - left);
            if (header == null) {
                continue;
            }
            // Save and restore keep the translation from carrying over into the next header or
            // later drawing.
            int save = c.save();
            c.translate(left, top);
            header.draw(c);
            c.restoreToCount(save);
        }
    }

    /**
     * Returns null when the listener has no view for the position, and then nothing is drawn.
     * Views that are never attached get no layout pass of their own, so this does the measure and
     * layout, repeating them only when the width changes.
     */
    private View getHeader(int position, int width) {
        View header = mHeaderCache.get(position);
        if (header == null) {
            header = mGroupListener.getGroupView(position);
            if (header == null) {
                return null;
            }
            mHeaderCache.put(position, header);
        }
        if (header.getMeasuredWidth() != width) {
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(mGroupHeight, View.MeasureSpec.EXACTLY));
            header.layout(0, 0, width, mGroupHeight);
        }
        return header;
    }

    public static class Builder {

        private final PowerGroupListener mGroupListener;
        private int mGroupHeight;

        private Builder(Context context, PowerGroupListener listener) {
            this.mGroupListener = listener;
            // The default header height is 40dp converted to px, e.g. 120px at density 3.
            this.mGroupHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        }

        public static Builder init(Context context, PowerGroupListener listener) {
            return new Builder(context, listener);
        }

        /**
         * Header height in px.
         */
        public Builder setGroupHeight(int groupHeight) {
            this.mGroupHeight = groupHeight;
            return this;
        }

        public HotelSectionDecoration build() {
            return new HotelSectionDecoration(mGroupListener, mGroupHeight);
        }
    }
}
