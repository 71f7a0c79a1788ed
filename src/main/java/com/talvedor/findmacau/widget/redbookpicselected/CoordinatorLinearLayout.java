/*
 * Scrolls a vertical LinearLayout between 0, where the first child is fully shown, and
 * maxScroll(), where the first child is folded up except for a 48 dp strip. Drag deltas are fed in
 * from outside through onScroll(), and onFiling()/setExpand() settle the column with a 250 ms
 * animation. Every scroll change reaches the listener as the new scrollY. The listener also hears
 * the chosen state when the animation starts and completeExpand() when it ends. mIsExpand
 * remembers the last settled state so onFiling() can skip a settle that would not move.
 */
package com.talvedor.findmacau.widget.redbookpicselected;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The picture picker's column: the crop area on top and the picture grid below. Scrolling the
 * grid up folds the crop area away (the whole column scrolls up, keeping a strip of it), pulling
 * the grid down at its top unfolds it; on release it settles open or folded.
 */
public class CoordinatorLinearLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int scrollTop);

        void isExpand(boolean isExpand);

        void completeExpand();
    }

    private OnScrollListener mListener;
    private boolean mIsExpand = true;
    private ValueAnimator mAnimator;
    /**
     * Pixels of the first child kept visible when folded; at density 3 this is 144.
     */
    private final int mKeepHeight;

    public CoordinatorLinearLayout(Context context) {
        this(context, null);
    }

    public CoordinatorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mKeepHeight = (int) (48 * getResources().getDisplayMetrics().density);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.mListener = listener;
    }

    /**
     * Depends on layout: before the first child is laid out its bottom is 0 and so is the result.
     * Example: child bottom 1080 at density 3 gives 1080 - 144 = 936.
     */
    private int maxScroll() {
        View top = getChildCount() > 0 ? getChildAt(0) : null;
        if (top == null) {
            return 0;
        }
        return Math.max(0, top.getBottom() - mKeepHeight);
    }

    /**
     * Follows a drag of the grid: y and oldY are the finger positions, scrollY the grid's own
     * scroll offset.
     */
    public void onScroll(float y, float oldY, int scrollY) {
        float dy = y - oldY;
        int current = getScrollY();
        int target = current;
        // An upward finger move (dy < 0) scrolls the column up by the same distance, capped at
        // maxScroll(). A downward move unfolds only while the grid is at its own top (scrollY <=
        // 0). Example: current 500 and dy -30 give target 530.
        if (dy < 0 && current < maxScroll()) {
            target = (int) Math.min(maxScroll(), current - dy);
        } else if (dy > 0 && scrollY <= 0 && current > 0) {
            target = (int) Math.max(0, current - dy);
        }
        if (target != current) {
            scrollTo(0, target);
            if (mListener != null) {
                mListener.onScroll(target);
            }
        }
    }

    /**
     * The finger was lifted: settle open or folded, whichever is nearer.
     */
    public void onFiling(int itemCount) {
        int current = getScrollY();
        // Already resting where it last settled: no animation and no callbacks.
        if ((current == 0 && mIsExpand) || (current == maxScroll() && !mIsExpand)) {
            return;
        }
        // The nearer end wins: with maxScroll 936, a scroll of 400 (below 468) opens and 500
        // folds. The item count is not used.
        setExpand(current < maxScroll() / 2);
    }

    /**
     * Opens (true) or folds the crop area with an animation.
     */
    public void setExpand(boolean isExpand) {
        mIsExpand = isExpand;
        if (mListener != null) {
            mListener.isExpand(isExpand);
        }
        // Cancelling calls onAnimationEnd, so completeExpand() also fires for the interrupted
        // animation.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        int target = isExpand ? 0 : maxScroll();
        // Starts from the current scroll, so after a partial drag only the remaining distance is
        // animated.
        mAnimator = ValueAnimator.ofInt(getScrollY(), target).setDuration(250);
        mAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            scrollTo(0, value);
            if (mListener != null) {
                mListener.onScroll(value);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mListener != null) {
                    mListener.completeExpand();
                }
            }
        });
        mAnimator.start();
    }
}
