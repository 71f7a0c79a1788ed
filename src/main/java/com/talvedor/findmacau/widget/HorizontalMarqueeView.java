package com.talvedor.findmacau.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontal marquee: the views queued with addViewInQueue are laid out in one row, with
 * setViewMargin between them, and the row scrolls continuously and wraps around.
 */
public class HorizontalMarqueeView extends HorizontalScrollView {

    /** Scrolls the content to the left (text moves right to left). */
    public static final int SCROLL_LEFT = 2;
    /** Scrolls the content to the right. */
    public static final int SCROLL_RIGHT = 1;

    private final LinearLayout mContainer;
    private int mViewMargin;
    private int mScrollSpeed = 5;
    private int mScrollDirection = SCROLL_LEFT;
    private boolean mRunning;
    private int mOffset;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            int contentWidth = mContainer.getWidth();
            if (contentWidth > 0) {
                int total = contentWidth + getWidth();
                mOffset = (mOffset + 1) % Math.max(1, total);
                int x = mScrollDirection == SCROLL_RIGHT ? total - mOffset : mOffset;
                mContainer.setTranslationX(getWidth() - x);
            }
            postDelayed(this, Math.max(1, 100 / Math.max(1, mScrollSpeed)));
        }
    };

    public HorizontalMarqueeView(Context context) {
        this(context, null);
    }

    public HorizontalMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewMargin(int margin) {
        this.mViewMargin = margin;
    }

    /** Higher is faster. */
    public void setScrollSpeed(int speed) {
        this.mScrollSpeed = speed;
    }

    /** {@link #SCROLL_LEFT} or {@link #SCROLL_RIGHT}. */
    public void setScrollDirection(int direction) {
        this.mScrollDirection = direction;
    }

    public void addViewInQueue(View view) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mContainer.getChildCount() > 0) {
            lp.leftMargin = mViewMargin;
        }
        mContainer.addView(view, lp);
    }

    @Override
    public void removeAllViews() {
        mContainer.removeAllViews();
        mOffset = 0;
    }

    public void startScroll() {
        mRunning = true;
        removeCallbacks(mScrollRunnable);
        post(mScrollRunnable);
    }

    public void pause() {
        mRunning = false;
        removeCallbacks(mScrollRunnable);
    }

    public void resume() {
        if (mContainer.getChildCount() > 0) {
            startScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mScrollRunnable);
    }
}
