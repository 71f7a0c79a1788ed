/*
 * Runs one cycle per barrage. loadBarrage binds the data to the holder's view,
 * startBarrageEnterAnimation gets an enter AnimatorSet from the ICustomerAnimation, and
 * singleComboAnimationEnd schedules the exit three seconds later on a main-thread handler. When
 * the exit ends, onCompletelyEnd hides and resets the layout and notifies the end listener.
 * mShowing is true during the enter and stay phases, and mCompletelyEnd is true only when the
 * layout is idle, so a caller can tell the phases apart. setViewHolder and setAnimation must be
 * called before a cycle can start.
 */
package com.talvedor.findmacau.widget.barrage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one barrage at a time: the holder's view enters with the animation's enter set, stays a
 * while (longer each time the same barrage is merged in again), then leaves with the exit set.
 * When it has fully left, the end listener asks the controller for the next one. In hide mode the
 * layout stays invisible.
 */
public class BarrageAnimationLayout extends FrameLayout {

    public interface OnBarrageCompletelyEndListener {
        void onBarrageCompletelyEnd(BarrageAnimationLayout layout);
    }

    /**
     * Milliseconds the barrage stays after its enter animation, or after its latest merge, before
     * the exit starts.
     */
    private static final long SHOW_DURATION = 3000;

    private BaseBarrageViewHolder mViewHolder;
    private ICustomerAnimation mAnimation;
    private boolean mHideMode;
    private Handler mHandler;
    private OnBarrageCompletelyEndListener mEndListener;
    private BaseBarrageBean mCurrentBarrage;
    private boolean mShowing;
    /**
     * Starts true: a new layout is idle and ready for its first barrage.
     */
    private boolean mCompletelyEnd = true;
    private AnimatorSet mEnterSet;
    private AnimatorSet mExitSet;

    /**
     * Kept in one field so removeCallbacks can find and cancel exactly the task that scheduleExit
     * posted.
     */
    private final Runnable mExitRunnable = this::startBarrageExitAnimation;

    public BarrageAnimationLayout(Context context) {
        super(context);
    }

    public BarrageAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarrageAnimationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewHolder(BaseBarrageViewHolder holder) {
        this.mViewHolder = holder;
        removeAllViews();
        holder.initBarrageView(getContext());
        View view = holder.getBarrageView();
        if (view != null) {
            addView(view);
        }
        // Stays invisible until a barrage enters.
        setVisibility(INVISIBLE);
    }

    public void setAnimation(ICustomerAnimation animation) {
        this.mAnimation = animation;
    }

    public void setHideMode(boolean hideMode) {
        this.mHideMode = hideMode;
    }

    public void initHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    public void setOnBarrageCompletelyEndListener(OnBarrageCompletelyEndListener listener) {
        this.mEndListener = listener;
    }

    /**
     * Stops any running animation and returns to the idle state.
     */
    public void resetAnimator() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mExitRunnable);
        }
        if (mEnterSet != null) {
            mEnterSet.cancel();
        }
        if (mExitSet != null) {
            // Listeners are removed before cancel, so the cancelled exit does not run
            // onCompletelyEnd and ask for the next barrage.
            mExitSet.removeAllListeners();
            mExitSet.cancel();
        }
        mShowing = false;
        mCompletelyEnd = true;
        mCurrentBarrage = null;
        setAlpha(1f);
        setTranslationY(0);
    }

    public boolean isBarrageShowing() {
        return mShowing;
    }

    public boolean isBarrageCompletelyEnd() {
        return mCompletelyEnd;
    }

    public BaseBarrageBean getCurrentBarrageModel() {
        return mCurrentBarrage;
    }

    /**
     * Takes the barrage to show next; false if there is none.
     */
    public boolean loadBarrage(BaseBarrageBean barrage) {
        if (barrage == null || mViewHolder == null) {
            return false;
        }
        mCurrentBarrage = barrage;
        mViewHolder.loadBarrageModelToView(getContext(), barrage);
        return true;
    }

    /**
     * The same barrage came again while showing: show the new data and stay longer.
     */
    public void updateBarrage(BaseBarrageBean barrage) {
        if (mCurrentBarrage != null) {
            // Counts add up: a shown barrage with count 3 merged with one of count 2 is shown with
            // count 5, and the new object replaces the old one.
            barrage.setCount(mCurrentBarrage.getCount() + barrage.getCount());
        }
        mCurrentBarrage = barrage;
        if (mViewHolder != null) {
            mViewHolder.loadBarrageModelToView(getContext(), barrage);
        }
        // Restarting the delay keeps the barrage on screen for the full three seconds after this
        // merge.
        scheduleExit();
    }

    public void startBarrageEnterAnimation() {
        if (mCurrentBarrage == null || mAnimation == null || mViewHolder == null) {
            return;
        }
        // Created here at the latest, so scheduleExit has a handler when the enter ends.
        initHandler();
        mShowing = true;
        mCompletelyEnd = false;
        setAlpha(1f);
        setTranslationY(0);
        // In hide mode the cycle and its timing still run; only the view stays hidden.
        setVisibility(mHideMode ? INVISIBLE : VISIBLE);
        // Before the first layout the width is unknown; start once it is.
        if (getWidth() == 0) {
            post(() -> mEnterSet = mAnimation.barrageEnterAnimation(this, mViewHolder));
        } else {
            mEnterSet = mAnimation.barrageEnterAnimation(this, mViewHolder);
        }
    }

    /**
     * Called by the enter animation when it has ended: the barrage stays for a while, then leaves.
     */
    public void singleComboAnimationEnd() {
        scheduleExit();
    }

    private void scheduleExit() {
        // Without a handler no exit is ever scheduled.
        if (mHandler == null) {
            return;
        }
        mHandler.removeCallbacks(mExitRunnable);
        mHandler.postDelayed(mExitRunnable, SHOW_DURATION);
    }

    private void startBarrageExitAnimation() {
        if (mAnimation == null || mViewHolder == null) {
            return;
        }
        // Cleared as the exit starts, while mCompletelyEnd stays false until the exit has
        // finished.
        mShowing = false;
        mExitSet = mAnimation.barrageExitAnimation(this, mViewHolder);
        // With no exit animation the barrage ends at once.
        if (mExitSet == null) {
            onCompletelyEnd();
            return;
        }
        mExitSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener removes itself when it fires, so it ends the barrage only once.
                animation.removeListener(this);
                onCompletelyEnd();
            }
        });
    }

    private void onCompletelyEnd() {
        mCompletelyEnd = true;
        mCurrentBarrage = null;
        setVisibility(INVISIBLE);
        setAlpha(1f);
        // Alpha and translation are reset so the next enter animation starts from the normal
        // position.
        setTranslationY(0);
        if (mEndListener != null) {
            mEndListener.onBarrageCompletelyEnd(this);
        }
    }

    /**
     * Stops everything; the layout shows nothing afterwards.
     */
    public void destroy() {
        resetAnimator();
        if (mHandler != null) {
            // Clears every task and message on this handler, not only the exit task.
            mHandler.removeCallbacksAndMessages(null);
        }
        mEndListener = null;
        removeAllViews();
    }
}
