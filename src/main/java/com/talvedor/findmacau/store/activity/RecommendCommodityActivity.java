/*
 * Shows recommended goods as one tall page per module, with a TabLayout kept in step with the
 * RecyclerView in both directions. init sets a light status bar and fetches the data, and initData
 * builds tabs, adapter and listeners once the data arrives. Tab selection clears isRecyclerScroll
 * and scrolls with moveToPosition. A touch-down on the list sets the flag again, so only scrolling
 * that starts with a touch moves the tab indicator. canScroll and scrollToPosition carry a pending
 * second scroll for targets below the visible rows.
 */
package com.talvedor.findmacau.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.GlideApp;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.DatasDto;
import com.talvedor.findmacau.data.remote.dto.RecommendCommodityDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.store.adapter.RecommendCommodityAdapter;
import com.talvedor.findmacau.utils.qmui.QMUIStatusBarHelper;

import java.util.List;

/**
 * RecyclerView/TabLayout 内容和选中同步
 */
public class RecommendCommodityActivity extends BaseActivity {
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LinearLayoutManager manager;
    /**
     * True after a touch-down on the list, and only then does onScrolled move the tab. Tab
     * selection clears it.
     */
    private boolean isRecyclerScroll;
    /**
     * Set when moveToPosition could only bring the target into view from below. The next
     * scroll-state change then scrolls again to scrollToPosition.
     */
    private boolean canScroll;
    private int scrollToPosition;
    /**
     * First visible position seen on the previous scroll event, so the tab is only moved when that
     * position changes.
     */
    private int lastPos;

    public static void launchActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RecommendCommodityActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_commodity;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        getData();
    }

    private void getData() {
        StoreService service = new StoreService();
        mRxManager.add(
                service.getRecommendCommodity()
                    .subscribe(new ResponseSubscriber<RecommendCommodityDto>() {
                        @Override
                        protected void resonpseOnNext(RecommendCommodityDto recommendCommodityDto) {
                            initData(recommendCommodityDto);
                        }

                        @Override
                        protected void resonpseOnError(int stateCode, String msg) {

                        }
                    })
        );
    }

    private void initData(RecommendCommodityDto dto) {
        GlideApp.with(this).load(dto.getPhoto_url()).into(bg);
        List<DatasDto> datasDtos = dto.getDatas();
        // One tab per module, in the same order as the adapter's rows, so tab index and item
        // position match.
        for (DatasDto data : datasDtos) {
            tabLayout.addTab(tabLayout.newTab().setText(data.getModule_name()));
        }
        // Each item fills the screen height minus the status bar and 150 px. Example: 1920 - 72 -
        // 150 gives 1698 px.
        int itemHeight = getScreenHeight() - getStatusBarHeight(this) - 150;
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(new RecommendCommodityAdapter(datasDtos,itemHeight));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                isRecyclerScroll = false;
                moveToPosition(manager,recyclerView,position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Re-selecting the current tab also scrolls back to the start of its item.
                isRecyclerScroll = false;
                moveToPosition(manager,recyclerView,tab.getPosition());
            }
        });

        /**
         * 监听RecyclerView的触摸事件，只有拖拽Recyclerview才会同步TabLayout，否则如果点击Tab的话，两者都会执行中间位置的Item的Title，造成冲突。
         */
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isRecyclerScroll = true;
                }
                // Returning false leaves the touch for the RecyclerView to handle normally.
                return false;
            }
        });
        /**
         * RecyclerView监听滚动
         */
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                /**
                 * 点击Tab联动RecyclerView,通过moveToPosition()的方法解决Item大于一屏幕时才能触发
                 * moveToPosition()方法的bug：滚动到可见项时，需要再次调用moveToPosition()方法。
                 */
                if (canScroll) {
                    // Cleared before the follow-up call so the second pass runs once. That call
                    // now finds the target visible and aligns it to the top.
                    canScroll = false;
                    moveToPosition(manager, recyclerView, scrollToPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                /**
                 * RecyclerView滚动，联动TabLayout
                 */
                if (isRecyclerScroll) {
                    int firstPos = manager.findFirstVisibleItemPosition();
                    if (lastPos != firstPos) {
                        // Moves only the tab indicator. Since setScrollPosition doesn't select a
                        // tab, onTabSelected isn't triggered and the scroll isn't fought.
                        tabLayout.setScrollPosition(firstPos, 0, true);
                    }
                    lastPos = firstPos;
                }
            }
        });
    }

    /**
     * Picks one of three cases by where n lies. At or above the first visible item,
     * smoothScrollToPosition already stops with it at the top. Inside the visible range, scrolling
     * by that child's top lifts it to the top edge. Below the visible range, the scroll only
     * brings it in at the bottom, so a second pass is queued. Example: with items 3 to 5 visible,
     * n = 4 scrolls by the top of child index 1.
     */
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            mRecyclerView.smoothScrollToPosition(n);
            scrollToPosition = n;
            canScroll = true;
        }
    }

    private int getScreenHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    //获取状态栏高度：
    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Reads the platform's status_bar_height dimension, and returns 0 when the resource isn't
        // found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
