/*
 * Watches every touch on the grid in dispatchTouchEvent, before normal RecyclerView handling. It
 * forwards raw finger positions and the grid's own scroll offset to the listener, so the enclosing
 * column can fold or unfold. The owner must push the column's state in through
 * setCurrentParenScrollY() and setExpand(). Those fields decide when a move is consumed here
 * instead of reaching the RecyclerView. On lift it asks the listener to settle and may report a
 * swallowed tap at the down position.
 */
package com.talvedor.findmacau.widget.redbookpicselected;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * The picture grid of the picker. It reports its drags to the column around it (which folds or
 * unfolds the crop area), and while the column is moving it keeps the drag for that; a tap it
 * swallowed that way is reported as an "invalid click" with its raw position.
 */
public class CoordinatorRecyclerView extends RecyclerView {

    public interface OnCoordinatorListener {
        void onScroll(float y, float oldY, int scrollY);

        void onFiling(int itemCount);

        void handlerInvalidClick(int downX, int downY);
    }

    private OnCoordinatorListener mListener;
    private final int mTouchSlop;
    /**
     * The column scroll as last pushed by the owner; used both to hold the grid still during a
     * fold and to size the grid.
     */
    private int mParentScrollY;
    private boolean mIsExpand = true;
    /**
     * Raw screen y, so deltas stay correct while the column itself moves the grid.
     */
    private float mLastY;
    private float mDownRawX;
    private float mDownRawY;
    /**
     * Set once the finger has travelled more than the touch slop from the down point; only
     * vertical travel counts.
     */
    private boolean mMoved;

    public CoordinatorRecyclerView(Context context) {
        this(context, null);
    }

    public CoordinatorRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoordinatorRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnCoordinatorListener(OnCoordinatorListener listener) {
        this.mListener = listener;
    }

    public void setCurrentParenScrollY(int scrollY) {
        this.mParentScrollY = scrollY;
    }

    public void setExpand(boolean isExpand) {
        this.mIsExpand = isExpand;
    }

    /**
     * Makes the grid fill what the column shows below the crop area.
     */
    public void resetRecyclerHeight() {
        if (!(getParent() instanceof ViewGroup)) {
            return;
        }
        View parent = (View) getParent();
        // The grid's top inside the visible parent is getTop() minus the column scroll. Example:
        // parent 1920 high, grid top 1080 and column scroll 936 give 1920 - 144 = 1776.
        int visible = parent.getHeight() - (getTop() - mParentScrollY);
        if (visible > 0) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            // Changed only when different, since setLayoutParams requests a new layout.
            if (lp.height != visible) {
                lp.height = visible;
                setLayoutParams(lp);
            }
        }
    }

    private int scrollOffset() {
        return computeVerticalScrollOffset();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture resets the tap state and the base for deltas.
                mLastY = ev.getRawY();
                mDownRawX = ev.getRawX();
                mDownRawY = ev.getRawY();
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getRawY();
                if (Math.abs(y - mDownRawY) > mTouchSlop) {
                    mMoved = true;
                }
                if (mListener != null) {
                    // Reported on every move, including moves still inside the touch slop.
                    mListener.onScroll(y, mLastY, scrollOffset());
                }
                mLastY = y;
                // While folding (not yet folded) the column takes the drag, not the grid.
                if (mIsExpand && mParentScrollY > 0 && y < mDownRawY) {
                    // Returning true skips super, so the RecyclerView never sees this move; only
                    // drags upward from the down point are taken.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    // UP and CANCEL both ask the column to settle, with the adapter's item count
                    // or 0 when there is no adapter.
                    mListener.onFiling(getAdapter() == null ? 0 : getAdapter().getItemCount());
                    // A swallowed tap is reported only when the finger stayed within the slop, the
                    // column was folded, the event is UP and the grid was not idle; the raw down
                    // point is passed so the owner can handle it.
                    if (!mMoved && !mIsExpand && ev.getAction() == MotionEvent.ACTION_UP && getScrollState() != SCROLL_STATE_IDLE) {
                        mListener.handlerInvalidClick((int) mDownRawX, (int) mDownRawY);
                    }
                }
                break;
        }
        // Every other event goes to super, so the grid still scrolls and handles clicks normally.
        return super.dispatchTouchEvent(ev);
    }
}
