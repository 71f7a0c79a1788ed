package com.talvedor.findmacau.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A scroll view whose first content child (the header picture) grows when the list is pulled
 * down at the top, and springs back on release.
 */
public class DropZoomScrollView extends NestedScrollView {

    public interface OnScrollChangeListener {
        void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private static final float SCROLL_RATIO = 0.5f;
    private static final float MAX_ZOOM = 1.6f;

    private View mZoomView;
    private int mZoomViewWidth;
    private int mZoomViewHeight;
    private float mFirstY;
    private boolean mScaling;
    private OnScrollChangeListener mOnScrollChangeListener;

    public DropZoomScrollView(Context context) {
        super(context);
        init();
    }

    public DropZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DropZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setCompatOnScrollChangeListener(OnScrollChangeListener listener) {
        this.mOnScrollChangeListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findZoomView();
    }

    private void findZoomView() {
        if (mZoomView == null && getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 0) {
                mZoomView = content.getChildAt(0);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        findZoomView();
        if (mZoomView == null) {
            return super.onTouchEvent(ev);
        }
        if (mZoomViewWidth <= 0 || mZoomViewHeight <= 0) {
            mZoomViewWidth = mZoomView.getMeasuredWidth();
            mZoomViewHeight = mZoomView.getMeasuredHeight();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!mScaling) {
                    if (getScrollY() == 0) {
                        mFirstY = ev.getY();
                    } else {
                        break;
                    }
                }
                int distance = (int) ((ev.getY() - mFirstY) * SCROLL_RATIO);
                if (distance < 0) {
                    break;
                }
                mScaling = true;
                setZoom(distance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mScaling) {
                    mScaling = false;
                    replyView();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setZoom(float distance) {
        if (mZoomViewWidth <= 0 || mZoomViewHeight <= 0) {
            return;
        }
        float scale = Math.min(MAX_ZOOM, (mZoomViewHeight + distance) / mZoomViewHeight);
        ViewGroup.LayoutParams lp = mZoomView.getLayoutParams();
        lp.height = (int) (mZoomViewHeight * scale);
        mZoomView.setLayoutParams(lp);
    }

    private void replyView() {
        final int current = mZoomView.getLayoutParams().height;
        ValueAnimator animator = ValueAnimator.ofInt(current, mZoomViewHeight).setDuration(200);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams lp = mZoomView.getLayoutParams();
            lp.height = (int) animation.getAnimatedValue();
            mZoomView.setLayoutParams(lp);
        });
        animator.start();
    }
}
