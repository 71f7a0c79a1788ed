package com.talvedor.findmacau.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A NestedScrollView that reports each scroll change and the index of the section (child of its
 * content layout) at the top of the visible area.
 */
public class CustomScrollView extends NestedScrollView {

    public interface ScrollChangedListener {
        void onScrollChanged(View view, int x, int y, int oldX, int oldY);

        void onScrolledPosition(int position);
    }

    private ScrollChangedListener mScrollChangedListener;
    private int mLastPosition = -1;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollChangedListener(ScrollChangedListener listener) {
        this.mScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollChangedListener == null) {
            return;
        }
        mScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            int position = 0;
            for (int i = 0; i < content.getChildCount(); i++) {
                View child = content.getChildAt(i);
                if (child.getVisibility() != View.GONE && child.getTop() <= t) {
                    position = i;
                }
            }
            if (position != mLastPosition) {
                mLastPosition = position;
                mScrollChangedListener.onScrolledPosition(position);
            }
        }
    }
}
