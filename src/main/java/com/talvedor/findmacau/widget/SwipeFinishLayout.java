/*
 * Puts itself between the window's decor view and its content, then watches drags.
 * onInterceptTouchEvent decides from the distance since ACTION_DOWN whether a drag is a closing
 * gesture and in which direction. onTouchEvent then moves the content with the finger, and on
 * release either animates it out and finishes the activity or springs it back. mDragDirection is
 * the state shared by the two; it is reset on each down and after each release. A RecyclerView
 * reported through updateRecyclerViews blocks the downward drag while it can still scroll up.
 */
package com.talvedor.findmacau.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content so it can be closed by dragging it away: right (FLAG_SWIPE_RIGHT)
 * and/or down (FLAG_SWIPE_DOWN). Content dragged far enough slides out and the activity finishes.
 */
public class SwipeFinishLayout extends FrameLayout {

    /** Dragging the content to the right closes the activity. */
    public static final int FLAG_SWIPE_RIGHT = 0x10000000;
    /** Dragging the content down closes the activity. */
    public static final int FLAG_SWIPE_DOWN = 0x20000000;

    /**
     * Share of the layout's size the content must be dragged past to close; for a layout 1080 px
     * wide that is 324 px.
     */
    private static final float FINISH_RATIO = 0.3f;

    private Activity mActivity;
    private View mContentView;
    /**
     * Only downward closing is on until setFlags is called.
     */
    private int mFlags = FLAG_SWIPE_DOWN;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /** 0 none, 1 right, 2 down. */
    private int mDragDirection;
    private boolean mShouldFinish;
    private boolean mIsRcvTouch;
    private RecyclerView mTouchRecyclerView;

    public SwipeFinishLayout(Context context) {
        this(context, null);
    }

    public SwipeFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeFinishLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Moves the activity's decor content into this layout.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child holds the window content. If there is none yet, nothing moves
        // and the layout stays inactive, since mContentView remains null.
        View decorChild = decor.getChildAt(0);
        if (decorChild == null) {
            return;
        }
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        // Added after the content is removed, so this layout takes the content's place in the
        // decor and holds the content as its child.
        decor.addView(this);
    }

    public void setFlags(int flags) {
        this.mFlags = flags;
    }

    /**
     * Tells the layout whether the finger is on a list, which then keeps the vertical drag until
     * it is scrolled to its top.
     */
    public void updateRecyclerViews(boolean isRcvTouch, RecyclerView recyclerView) {
        this.mIsRcvTouch = isRcvTouch;
        this.mTouchRecyclerView = recyclerView;
    }

    /**
     * True once the content has left the screen, so finish() may close the activity directly.
     */
    public boolean attachedActivityShouldFinish() {
        // With no content attached there is nothing to animate, so the caller may finish at once.
        return mShouldFinish || mContentView == null;
    }

    /**
     * Slides the content down out of the screen, then finishes the activity.
     */
    public void finishActivityBottomOut() {
        if (mContentView == null) {
            finishActivity();
            return;
        }
        mContentView.animate().translationY(getHeight()).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishActivity();
            }
        }).start();
    }

    private void finishActivityRightOut() {
        mContentView.animate().translationX(getWidth()).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishActivity();
            }
        }).start();
    }

    private void finishActivity() {
        // Set before finish() so that attachedActivityShouldFinish already returns true while the
        // activity handles its own finish.
        mShouldFinish = true;
        if (mActivity != null) {
            mActivity.finish();
            // Zero transitions keep a window close animation from playing after the content has
            // already slid away.
            mActivity.overridePendingTransition(0, 0);
        }
    }

    private boolean canDragDown() {
        if (mIsRcvTouch && mTouchRecyclerView != null) {
            // canScrollVertically(-1) is true while the list can still scroll toward its top, so
            // the drag is only taken once the list is at the top.
            return !mTouchRecyclerView.canScrollVertically(-1);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mContentView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the distance correct while the content under the
                // finger is being translated.
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - mDownX;
                float dy = ev.getRawY() - mDownY;
                // The drag must pass the touch slop and be more than twice as long on its own axis
                // as on the other. With a slop of 24, dx 40 and dy 15 make a right drag, while dx
                // 40 and dy 25 make none. Right is tested first, so it wins when both flags are
                // set.
                if ((mFlags & FLAG_SWIPE_RIGHT) != 0 && dx > mTouchSlop && dx > Math.abs(dy) * 2) {
                    mDragDirection = 1;
                    return true;
                }
                if ((mFlags & FLAG_SWIPE_DOWN) != 0 && dy > mTouchSlop && dy > Math.abs(dx) * 2 && canDragDown()) {
                    mDragDirection = 2;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mContentView == null) {
            return super.onTouchEvent(event);
        }
        // No drag has started yet, so the event gets the default handling. When no child took the
        // down, later events come here without passing through onInterceptTouchEvent, so moves are
        // tested against its rules here. Claiming the down keeps the following moves coming.
        if (mDragDirection == 0) {
            boolean handled = super.onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                onInterceptTouchEvent(event);
            }
            return handled || event.getAction() == MotionEvent.ACTION_DOWN || mDragDirection != 0;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 1) {
                    // Clamped at 0, so the content only follows the finger in the closing
                    // direction.
                    mContentView.setTranslationX(Math.max(0, event.getRawX() - mDownX));
                } else {
                    mContentView.setTranslationY(Math.max(0, event.getRawY() - mDownY));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection == 1) {
                    // Example: a width of 1080 gives a threshold of 324. Released at 400 px the
                    // content slides out; released at 200 px it returns to 0.
                    if (mContentView.getTranslationX() > getWidth() * FINISH_RATIO) {
                        finishActivityRightOut();
                    } else {
                        // setListener(null) clears a listener left on the view's animator, so this
                        // spring-back cannot finish the activity.
                        mContentView.animate().translationX(0).setDuration(200).setListener(null).start();
                    }
                } else {
                    if (mContentView.getTranslationY() > getHeight() * FINISH_RATIO) {
                        finishActivityBottomOut();
                    } else {
                        mContentView.animate().translationY(0).setDuration(200).setListener(null).start();
                    }
                }
                mDragDirection = 0;
                return true;
        }
        // Every other action during a drag is consumed as well.
        return true;
    }
}
