// Stand-in for com.qiyukf.unicorn.widget.pulltorefresh.PullToRefreshLayout (not served by any registry): a container whose PullableListView child asks for a refresh when pulled down at the top and for more when pulled up at the bottom.
package com.qiyukf.unicorn.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener listener;

    private boolean loading;

    private float downY;

    private final int touchSlop;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Ends a load-more; result 0 succeeded, 1 failed, 2 nothing more to load. A new pull may then
     * ask again.
     */
    public void loadMoreFinish(int result) {
        loading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                PullableListView list = pullable();
                if (list != null && listener != null && !loading) {
                    if (dy > touchSlop && list.canPullDown()) {
                        listener.onRefresh(this);
                    } else if (dy < -touchSlop && list.canPullUp()) {
                        loading = true;
                        listener.onLoadMore(this);
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private PullableListView pullable() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PullableListView) {
                return (PullableListView) child;
            }
        }
        return null;
    }
}
