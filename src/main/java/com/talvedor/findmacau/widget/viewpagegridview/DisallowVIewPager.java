/*
 * Works in dispatchTouchEvent so the requests reach the parent before the pager or its children
 * handle the event, and on every move the parent chain is told which way the drag leans.
 */
package com.talvedor.findmacau.widget.viewpagegridview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that keeps horizontal drags from its scrolling parents: once a drag turns out
 * horizontal, the parents are asked not to intercept it.
 */
public class DisallowVIewPager extends ViewPager {

    private float mDownX;
    private float mDownY;

    public DisallowVIewPager(Context context) {
        super(context);
    }

    public DisallowVIewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Blocks parent interception from the first touch, before the direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Ties favor the pager; a mostly vertical drag hands interception back to the
                // parent.
                getParent().requestDisallowInterceptTouchEvent(dx >= dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releases the parent once the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
