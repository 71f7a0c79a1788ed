/*
 * Moves its content vertically by scrolling itself to negative scrollY values, so the content's
 * top offset is -getScrollY(), from minOffset up to the view height. Touches pass through
 * onInterceptTouchEvent, which decides whether a vertical drag belongs to the panel, then
 * onTouchEvent, which follows the finger and on release picks a target. animateTo runs the settle
 * and commits mStatus only when it ends. Every position change, dragged or animated, goes through
 * notifyScroll to the single listener, and all clamping reads the offsets live, so set them before
 * the first drag or setToOpen.
 */
package com.talvedor.findmacau.widget.scrolllayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A panel that slides up and down over the screen. Its content is offset from the top by
 * maxOffset when OPENED and by minOffset when CLOSED (pulled all the way up); if exit is supported
 * it can also be pushed off the bottom (EXIT). A drag moves it, release settles it on the nearer
 * state.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        /** -1 (exit) .. 0 (opened) .. 1 (closed). */
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private int mMinOffset;
    private int mMaxOffset;
    private boolean mIsSupportExit = true;
    private boolean mAllowHorizontalScroll;
    /**
     * Changes only when an animation ends or in setToOpen; a drag alone leaves the previous value,
     * which onInterceptTouchEvent reads.
     */
    private Status mStatus = Status.CLOSED;
    private OnScrollChangedListener mListener;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Distance a finger must travel before a move counts as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (getBackground() == null) {
            setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setMinOffset(int minOffset) {
        this.mMinOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.mMaxOffset = maxOffset;
    }

    public void setIsSupportExit(boolean isSupportExit) {
        this.mIsSupportExit = isSupportExit;
    }

    public void setAllowHorizontalScroll(boolean allow) {
        this.mAllowHorizontalScroll = allow;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.mListener = listener;
    }

    /** Moves to the opened state at once. */
    public void setToOpen() {
        // Negative scroll shows the content mMaxOffset pixels below the top; this jump reports
        // progress but never calls onScrollFinished.
        scrollTo(0, -mMaxOffset);
        mStatus = Status.OPENED;
        notifyScroll();
    }

    /** Slides out of the bottom if exit is supported, otherwise to the opened state. */
    public void scrollToExit() {
        if (!mIsSupportExit) {
            animateTo(-mMaxOffset, Status.OPENED);
            return;
        }
        animateTo(-getHeight(), Status.EXIT);
    }

    private void animateTo(int target, final Status status) {
        if (mAnimator != null) {
            // Listeners are removed before cancel because cancel still fires onAnimationEnd, which
            // would otherwise commit the abandoned status and report it as finished.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        // Starts from the current scroll position, so a settle begun mid-drag or mid-animation
        // continues smoothly over 250 ms.
        mAnimator = ValueAnimator.ofInt(getScrollY(), target).setDuration(250);
        mAnimator.addUpdateListener(animation -> {
            scrollTo(0, (int) animation.getAnimatedValue());
            notifyScroll();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mStatus = status;
                if (mListener != null) {
                    mListener.onScrollFinished(status);
                }
            }
        });
        mAnimator.start();
    }

    private void notifyScroll() {
        if (mListener == null) {
            return;
        }
        // y is the content's top offset. With min 100, max 600 and height 1600, y 350 gives
        // (600-350)/500 = 0.5, y 1100 gives -(500/1000) = -0.5 and y 1600 gives -1; Math.max(1,
        // ...) keeps equal bounds from dividing by zero.
        int y = -getScrollY();
        float progress;
        if (y >= mMaxOffset) {
            int exitRange = Math.max(1, getHeight() - mMaxOffset);
            progress = -Math.min(1f, (y - mMaxOffset) / (float) exitRange);
        } else {
            progress = (mMaxOffset - y) / (float) Math.max(1, mMaxOffset - mMinOffset);
        }
        mListener.onScrollProgressChanged(progress);
        mListener.onChildScroll(y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = ev.getY() - mDownY;
                // When horizontal scrolling is allowed, a mostly sideways move is left to the
                // children.
                if (mAllowHorizontalScroll && dx > Math.abs(dy)) {
                    return false;
                }
                // Once closed (pulled up) the content scrolls itself; only a downward drag moves
                // the panel.
                if (Math.abs(dy) > mTouchSlop && (mStatus != Status.CLOSED || dy > 0)) {
                    mDragging = true;
                    // Restarting from here keeps the slop distance from being applied as a jump on
                    // the first drag step.
                    mLastY = ev.getY();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Accepting the down lets the following moves arrive here when no child consumed
                // the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                float delta = event.getY() - mLastY;
                mLastY = event.getY();
                // Drags clamp between the exit position (or the opened one when exit is off) and
                // the closed one; a finger moving down gives a positive delta, which lowers
                // scrollY and pushes the content down.
                int lowest = mIsSupportExit ? -getHeight() : -mMaxOffset;
                int target = (int) Math.max(lowest, Math.min(-mMinOffset, getScrollY() - delta));
                scrollTo(0, target);
                notifyScroll();
                mDragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    int y = -getScrollY();
                    // Release settles by midpoints: with min 100, max 600 and height 1600, y below
                    // 350 closes, below 1100 opens, otherwise exits; without exit support
                    // everything from 350 down opens.
                    if (y < (mMinOffset + mMaxOffset) / 2) {
                        animateTo(-mMinOffset, Status.CLOSED);
                    } else if (!mIsSupportExit || y < (mMaxOffset + getHeight()) / 2) {
                        animateTo(-mMaxOffset, Status.OPENED);
                    } else {
                        animateTo(-getHeight(), Status.EXIT);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
