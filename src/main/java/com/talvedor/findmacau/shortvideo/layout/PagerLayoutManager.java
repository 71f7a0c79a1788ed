/*
 * Turns a LinearLayoutManager into a one-page-at-a-time pager for a RecyclerView and reports page
 * events to a listener. When it is attached, it installs a PagerSnapHelper, which snaps scrolling
 * to single items, and registers a child attach listener. Each vertical scroll delta is kept, so a
 * page that detaches can be reported as released toward the next or the previous item. A page
 * counts as selected only when exactly one child is attached, either after the scroll goes idle
 * or, after setScrollToPosition, when the target view attaches.
 */
package com.talvedor.findmacau.shortvideo.layout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PagerLayoutManager extends LinearLayoutManager {
    /**
     * Holds the last vertical scroll delta; its sign sets the direction passed to onPageRelease.
     * Only scrollVerticallyBy updates it, so horizontal scrolling leaves the previous value in
     * place.
     */
    private int mDrift;//位移，用来判断移动方向
    public PagerSnapHelper mPagerSnapHelper;
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        init();
    }

    public PagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        init();
    }

    private void init() {
        mPagerSnapHelper = new PagerSnapHelper();
    }



    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        // A SnapHelper refuses to attach when the RecyclerView already has an OnFlingListener, so
        // any existing one is cleared before attachToRecyclerView runs.
        mRecyclerView.setOnFlingListener(null);
        mPagerSnapHelper.attachToRecyclerView(view);
        mRecyclerView.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);

    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                View viewIdle = mPagerSnapHelper.findSnapView(this);
                if(viewIdle!=null){
                    int position = getPosition(viewIdle);
                    // Requiring a single attached child means the snap has settled with only one
                    // page on screen. isBottom is true for the last adapter position, e.g.
                    // position 9 of 10 items.
                    if(mOnViewPagerListener != null&& getChildCount() == 1){
                        mOnViewPagerListener.onPageSelected(position,position == getItemCount()-1,viewIdle);
                    }
                }

                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                View viewDragging = mPagerSnapHelper.findSnapView(this);
                if(viewDragging!=null){
                    getPosition(viewDragging);
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                View viewScroll = mPagerSnapHelper.findSnapView(this);
                if(viewScroll!=null){
                    getPosition(viewScroll);
                }

                break;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    /**
     * Set by setScrollToPosition so that the next child attached alone is reported as that
     * position being selected, not as the initial layout.
     */
    private boolean isScrollToPosition = false;
    private int scrollToPosition;
    private RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {

            // With no pending jump, the first child that attaches alone marks the initial layout
            // as complete.
            if (!isScrollToPosition){
                if (mOnViewPagerListener != null && getChildCount() == 1) {
                    mOnViewPagerListener.onInitComplete(view);
                }
            }else{
                int position = scrollToPosition;
                if (mOnViewPagerListener != null && getChildCount() == 1){
                    mOnViewPagerListener.onPageSelected(position,position == getItemCount()-1,view);
                }
                // Cleared after one use, so only the first attach after setScrollToPosition is
                // treated as the jump target.
                isScrollToPosition = false;
            }



        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // A delta of zero or more counts as moving toward the next item; e.g. dy 120 gives
            // isNext true and dy -120 gives false.
            if(mDrift >=0){
                if(mOnViewPagerListener !=null){
                    mOnViewPagerListener.onPageRelease(true,getPosition(view),view);
                }
            }else {
                if(mOnViewPagerListener !=null){
                    mOnViewPagerListener.onPageRelease(false,getPosition(view),view);
                }
            }
        }
    };

    public void setOnViewPagerListener(OnViewPagerListener listener){
        this.mOnViewPagerListener = listener;
    }


    /**
     * Page events: onInitComplete after the first page is laid out, onPageRelease when a page view
     * detaches, with the scroll direction, and onPageSelected for the settled page, with whether
     * it is the last item.
     */
    public interface OnViewPagerListener{
        /**
         * 初始化完成
         */
        void onInitComplete(View view);

        /**
         * 释放
         * @param isNext
         * @param position
         */
        void onPageRelease(boolean isNext, int position, View view);

        /**
         * 选中
         * @param position
         * @param isBottom
         */
        void onPageSelected(int position, boolean isBottom, View view);

    }

    /**
     * Call this before scrolling to the position, because the flag is used up when the new child
     * attaches.
     */
    public void setScrollToPosition(int position){
        isScrollToPosition = true;
        scrollToPosition = position;
    }

}
