package com.talvedor.findmacau.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView that does not take touches while its layout manager can't scroll, so the
 * gesture goes on to the sliding panel around it.
 */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        LayoutManager manager = getLayoutManager();
        if (manager != null && !manager.canScrollVertically() && !manager.canScrollHorizontally()) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }
}
