/*
 * Implements dragging by tracking raw screen coordinates in onTouchEvent. DOWN records the start
 * point. MOVE shifts the view by the change since the last event, once movement passes the touch
 * slop, and keeps its x/y inside the parent's bounds. UP or CANCEL animates the view to the left
 * or right edge. Events that are not a finished drag go to the ImageView's own handling, which
 * provides clicks and pressed state.
 */
package com.talvedor.findmacau.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A floating entry picture that can be dragged inside its parent and snaps to the nearer side
 * edge when released. A tap without a drag is a normal click.
 */
public class AttachImage extends AppCompatImageView {

    /**
     * System touch slop in pixels; movements no larger than this still count as a tap.
     */
    private final int mTouchSlop;
    private float mLastRawX;
    private float mLastRawY;
    private float mDownRawX;
    private float mDownRawY;
    private boolean mDragging;

    public AttachImage(Context context) {
        this(context, null);
    }

    public AttachImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        if (parent == null) {
            // A view without a parent falls back to plain handling.
            return super.onTouchEvent(event);
        }
        // Raw coordinates are used because the view itself moves. Coordinates relative to the view
        // would shift under the finger with every setX/setY.
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = false;
                mDownRawX = mLastRawX = rawX;
                mDownRawY = mLastRawY = rawY;
                // Stops scrolling parents from taking over a gesture that starts on this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && (Math.abs(rawX - mDownRawX) > mTouchSlop || Math.abs(rawY - mDownRawY) > mTouchSlop)) {
                    mDragging = true;
                }
                if (mDragging) {
                    float x = getX() + rawX - mLastRawX;
                    float y = getY() + rawY - mLastRawY;
                    // Clamping example: with a parent 1080 wide and a view 200 wide, x stays
                    // within 0..880.
                    x = Math.max(0, Math.min(parent.getWidth() - getWidth(), x));
                    y = Math.max(0, Math.min(parent.getHeight() - getHeight(), y));
                    setX(x);
                    setY(y);
                }
                // The last position updates even before dragging starts. The first drag step
                // therefore moves only by the change since the previous event, not by the distance
                // from the down point.
                mLastRawX = rawX;
                mLastRawY = rawY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (mDragging) {
                    float center = getX() + getWidth() / 2f;
                    // Example: parent 1080, view 200 at x 500. Its centre 600 is past 540, so it
                    // snaps to x 880.
                    float targetX = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                    animate().x(targetX).setDuration(200).start();
                    // Returning true without calling super keeps the release from counting as a
                    // click. setPressed clears the pressed look that DOWN gave the view through
                    // super.
                    setPressed(false);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
