/*
 * Queues barrage items and hands them out to a set of registered animation layouts. append
 * registers each layout with its view holder, animation and hide mode, and wires the layout's
 * completion callback back to showNextBarrage, so whichever layout finishes pulls the next queued
 * item. addBarrage first tries to merge an item into a layout showing the same primary key, then
 * into a queued item by adding counts. Adding to an empty queue triggers an immediate show. When a
 * show finds the queue empty, the controller's own end listener fires.
 */
package com.talvedor.findmacau.widget.barrage;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class BarrageController {

    /**
     * Checked at the top of showNextBarrage and set by switchBarrage; while false, nothing new is
     * started.
     */
    private boolean isShowBarrage = true;

    /**
     * 弹幕队列，通过动画布局BarrageAnimationLayout切换显示，
     */
    private List<BaseBarrageBean> mBarrageQueue = new ArrayList<>();

    /**
     * Keys are 0..n-1 in registration order because append uses the current size as the key, which
     * is what lets the loops below call get(index) with a plain counter.
     */
    private SparseArray<BarrageAnimationLayout> mBarrageLayouts = new SparseArray<>();

    public BarrageController() {
    }

    /**
     * 设置同步弹幕
     * <p>
     * 一个业务逻辑(进场出场)用于一个弹幕View的时候调用一次
     *
     * @param barrageLayout BarrageAnimationLayout
     * @param hideMode      是否以隐藏模式处理此弹幕
     */
    public BarrageController append(BarrageAnimationLayout barrageLayout, BaseBarrageViewHolder holder, ICustomerAnimation animation, boolean hideMode) {
        // The first layout appended gets key 0 and the third gets key 2.
        int index = mBarrageLayouts.size();
        barrageLayout.resetAnimator();
        barrageLayout.setViewHolder(holder);
        barrageLayout.setAnimation(animation);
        barrageLayout.setHideMode(hideMode);
        barrageLayout.initHandler();
        // Every layout reports completion here, and showNextBarrage rescans all layouts, so it
        // does not matter which one ended.
        barrageLayout.setOnBarrageCompletelyEndListener(new BarrageAnimationLayout.OnBarrageCompletelyEndListener() {
            @Override
            public void onBarrageCompletelyEnd(BarrageAnimationLayout layout) {
                showNextBarrage(); // 执行完毕，加载下一个弹幕,这里不区分哪个layout
            }
        });

        mBarrageLayouts.append(index, barrageLayout);

        // Returns the controller so several append calls can be chained.
        return this;
    }

    /**
     * 添加弹幕，默认合并同类弹幕
     *
     * @param barrageModel
     */
    public void addBarrage(BaseBarrageBean barrageModel) {
        addBarrage(barrageModel, true);
    }

    /**
     * 添加弹幕
     *
     * @param barrageModel
     * @param mergeBarrage 是否合并弹幕
     */
    public void addBarrage(BaseBarrageBean barrageModel, boolean mergeBarrage) {
        if (mergeBarrage) {
            // Only layouts currently showing are checked: an incoming item whose primary key
            // equals the one on screen refreshes that layout and is never queued.
            for (int index = 0; index < mBarrageLayouts.size(); index++) {
                BarrageAnimationLayout barrageLayout = mBarrageLayouts.get(index);
                if (barrageLayout.isBarrageShowing()) {
                    BaseBarrageBean showingBarrageModel = barrageLayout.getCurrentBarrageModel();
                    if (showingBarrageModel != null) {
                        //如果是当前正在展示的动画就更新最新的barrageModel
                        if (showingBarrageModel.getPrimaryKey().equals(barrageModel.getPrimaryKey())) {
                            showLog("barrage: " + barrageModel.getPrimaryKey());
                            barrageLayout.updateBarrage(barrageModel);
                            return;
                        }
                    }
                }
            }
        }
        // Reached when merging is off or no showing layout has the same primary key.
        addBarrageToQueue(barrageModel, mergeBarrage);
    }

    private void addBarrageToQueue(BaseBarrageBean barrage, boolean mergeBarrage) {
        showLog("mBarrageQueue size: " + mBarrageQueue.size() + " barrage: " + barrage.getPrimaryKey());
        // Nothing to merge with, so the item is added and a show is tried at once; if no layout is
        // idle it simply waits at the head of the queue.
        if (mBarrageQueue.size() == 0) {
            mBarrageQueue.add(barrage);
            showNextBarrage();
            return;
        }

        if (mergeBarrage) {
            boolean isContain = false;
            for (BaseBarrageBean queuedBarrage : mBarrageQueue) {
                if (queuedBarrage.getPrimaryKey().equals(barrage.getPrimaryKey())) {
                    showLog("mBarrageQueue has: barrage: " + barrage.getPrimaryKey() + " count: " + barrage.getCount());
                    // Only the first queued match absorbs the new item, and the incoming object is
                    // dropped: a queued count of 2 plus an incoming count of 3 leaves one queued
                    // item with count 5.
                    queuedBarrage.setCount(queuedBarrage.getCount() + barrage.getCount());
                    isContain = true;
                    break;
                }
            }

            if (isContain == false) {
                mBarrageQueue.add(barrage);
            }
        } else {
            // Without merging, several queued items may share a primary key and are shown one
            // after another.
            mBarrageQueue.add(barrage);
        }
    }

    /**
     * 展示下一个弹幕信息。
     *
     */
    private synchronized void showNextBarrage() {
        // Returns without notifying the end listener.
        if (isShowBarrage == false) {
            // 设置不显示弹幕
            return;
        }

        // Fires each time a layout finishes and nothing is left, so the listener can be called
        // once per idle layout.
        if (mBarrageQueue.size() == 0) {
            // 数据为空
            if (onBarrageCompletelyEndListener != null)
                onBarrageCompletelyEndListener.OnBarrageCompletelyEnd();
            return;
        }

        // Each layout that is neither showing nor still ending takes the head of the queue, and
        // the enter animation starts only if loadBarrage accepts it. If the queue runs dry
        // mid-loop, getNextBarrageModel hands null to loadBarrage.
        for (int index = 0; index < mBarrageLayouts.size(); index++) {
            showLog("mBarrageQueue begin size: " + mBarrageQueue.size());
            BarrageAnimationLayout barrageLayout = mBarrageLayouts.get(index);
            if (barrageLayout.isBarrageShowing() == false && barrageLayout.isBarrageCompletelyEnd()) {
                // 当前弹幕没有显示是空闲状态，启动新的弹幕显示动画
                if (barrageLayout.loadBarrage(getNextBarrageModel())) {
                    barrageLayout.startBarrageEnterAnimation();
                }
            }
            showLog("mBarrageQueue end size: " + mBarrageQueue.size());
        }
    }

    /**
     * Pops the queue in FIFO order and returns null when it is empty.
     */
    private synchronized BaseBarrageBean getNextBarrageModel() {
        BaseBarrageBean barrage = null;
        if (mBarrageQueue.size() == 0) {
            return null;
        }
        barrage = mBarrageQueue.get(0);
        mBarrageQueue.remove(0);
        showLog("getNextBarrageModel get barrage: " + barrage.getPrimaryKey() + " count: " + barrage.getCount());
        return barrage;
    }

    public int getBarrageShowingCount() {
        int showingCount = 0;
        for (int index = 0; index < mBarrageLayouts.size(); index++) {
            BarrageAnimationLayout barrageLayout = mBarrageLayouts.get(index);
            if (barrageLayout.isBarrageShowing()) {
                showingCount++;
            }
        }
        return showingCount;
    }

    /**
     * The body is empty, so every showLog call produces no output.
     */
    private void showLog(String msg) {
    }

    /**
     * 所有弹幕播放完毕监听器
     */
    public interface OnBarrageCompletelyEndListener {
        void OnBarrageCompletelyEnd();
    }

    /**
     * 所有弹幕播放完毕事件
     */
    private OnBarrageCompletelyEndListener onBarrageCompletelyEndListener;

    /**
     * A null listener means no end notification is sent.
     */
    public void setOnBarrageCompletelyEndListener(OnBarrageCompletelyEndListener listener) {
        this.onBarrageCompletelyEndListener = listener;
    }

    /**
     * 销毁弹幕动画：清空队列并销毁所有弹幕布局
     */
    public synchronized void destroy() {
        // Empties the queue, then destroys and forgets every registered layout; append must be
        // called again before anything can show.
        mBarrageQueue.clear();
        for (int i = 0; i < mBarrageLayouts.size(); i++) {
            if (mBarrageLayouts.get(i) != null) {
                mBarrageLayouts.get(i).destroy();
            }
        }
        mBarrageLayouts.clear();
    }

    /**
     * 开关弹幕
     *
     * @param was 是否展示
     */
    public void switchBarrage(boolean was) {
        // Turning on resumes pulling from the queue. Turning off empties the queue, but items
        // already on screen finish normally.
        isShowBarrage = was;
        if (was)
            showNextBarrage();
        else
            clearData();
    }

    /**
     * 清除所有数据
     */
    public void clearData() {
        // Clears only pending items; layouts keep whatever they are currently showing.
        mBarrageQueue.clear();
    }
}
