/*
 * Animates its own layout height between 0 and its full measured height. toggle flips mExpanded,
 * measures the children against the parent's width to find the full height, and drives lp.height
 * with a 250 ms ValueAnimator. When the animation ends it restores WRAP_CONTENT and leaves the
 * view GONE if folded.
 */
package com.talvedor.findmacau.widget.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout that folds to nothing and unfolds to its full height, animated.
 * It starts folded.
 */
public class ExpandableLinearLayout extends LinearLayout {

    private boolean mExpanded;
    private ValueAnimator mAnimator;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // mExpanded starts false, so an inflated layout stays hidden until the first toggle.
        if (!mExpanded) {
            setVisibility(GONE);
        }
    }

    /**
     * Unfolds when folded, folds when unfolded.
     */
    public void toggle() {
        if (mAnimator != null) {
            // cancel runs the previous animator's end listener before the flag flips. An
            // interrupted fold is therefore set GONE and the new unfold starts from 0, while an
            // interrupted unfold stays visible and the fold starts from its current height.
            mAnimator.cancel();
        }
        mExpanded = !mExpanded;
        // The parent must be a View. If it has not been laid out yet (width 0), the width is
        // measured as unspecified instead of exact.
        int width = ((View) getParent()).getWidth();
        measure(MeasureSpec.makeMeasureSpec(width > 0 ? width : 0, width > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int full = getMeasuredHeight();
        // A GONE view still reports its old height, so it starts from 0. A visible view starts
        // from its laid-out height, for example 120 px partway through an unfold.
        int from = getVisibility() == VISIBLE ? getHeight() : 0;
        int to = mExpanded ? full : 0;
        // The view must be visible for the growing height to show while it unfolds.
        setVisibility(VISIBLE);
        mAnimator = ValueAnimator.ofInt(from, to).setDuration(250);
        mAnimator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = (int) animation.getAnimatedValue();
            setLayoutParams(lp);
        });
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                ViewGroup.LayoutParams lp = getLayoutParams();
                // Going back to WRAP_CONTENT lets the unfolded layout follow later content changes
                // instead of keeping a fixed pixel height.
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(lp);
                setVisibility(mExpanded ? VISIBLE : GONE);
            }
        });
        mAnimator.start();
    }
}
