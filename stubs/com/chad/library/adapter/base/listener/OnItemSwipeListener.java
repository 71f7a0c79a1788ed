// Stand-in for com.chad.library.adapter.base.listener.OnItemSwipeListener (not served by any registry): told when a row is swiped away.
package com.chad.library.adapter.base.listener;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

public interface OnItemSwipeListener {

    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * Called when the row is let go, swiped away or not; pos is its data position.
     */
    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * Draws behind the row while it moves; the canvas is clipped to the uncovered part.
     */
    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
