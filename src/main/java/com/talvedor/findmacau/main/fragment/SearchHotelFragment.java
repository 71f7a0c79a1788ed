/*
 * Shows the hotel results of a keyword search, taken from the "keywords" argument and loaded 20 at
 * a time as result type 2. initData disables pull-down refresh and adds a gray divider and a
 * vertical list. It wires load-more and opens the hotel detail on a tap, then fetches page 1.
 * getContentData keeps the page counter and the server's total count, which the load-more listener
 * uses to decide when to stop. Each HotelDto is wrapped in a MultiItemSectionEntity before it is
 * added to the adapter.
 */
package com.talvedor.findmacau.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.DetailSearchDto;
import com.talvedor.findmacau.data.remote.dto.HotelDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.main.adapter.MultiItemSectionAdapter;
import com.talvedor.findmacau.main.adapter.MultiItemSectionEntity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;

import java.util.ArrayList;

public class SearchHotelFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private AdvertService mAdvertService;
    private MultiItemSectionAdapter adapter;
    /**
     * Total count from the latest response; load-more ends once the adapter size reaches it, and
     * while it is 0 any load-more attempt is marked finished.
     */
    private int totalCount;
    /**
     * Last page requested, starting at 1; raised before a load-more request and lowered again if
     * that request fails.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_hotel;
    }

    @Override
    protected void init() {
        mAdvertService = new AdvertService();
        initData();
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    private void initData() {
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with totalCount 30 and 20 rows shown, page 2 is fetched; at 30 rows
                // further load-more is switched off.
                if (adapter.getData().size() >= totalCount) {
                    smartRefreshLayout.setLoadmoreFinished(true);
                    smartRefreshLayout.finishLoadmore();
                    smartRefreshLayout.finishRefresh();
                } else
                    getContentData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getContentData(true);
            }
        });

        // Divider drawn between rows using the given float and the gray color resource.
        RecycleViewItemDecoration decoration = new RecycleViewItemDecoration(getActivity(), 0.2f, R.color.gray);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty; getContentData fills it with section entities.
        adapter = new MultiItemSectionAdapter(new ArrayList());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Every row added here carries a HotelDto, and there is no null check, so a row
            // without one would throw here.
            int id = adapter.getData().get(position).getHotelDto().getId();
            // Only the hotel id is passed; the two remaining arguments are left null.
            HotelDetailActivity.launchActivity(mContext, id, null, null);
        });

        // Initial load of page 1.
        getContentData(true);
    }

    /**
     * Page 1 on refresh, otherwise the next page; the counter moves before the response and steps
     * back if a load-more request fails.
     */
    public void getContentData(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }

        // Needs an arguments bundle containing "keywords".
        String content = getArguments().getString("keywords");
        // Result type 2, current page, 20 per page; the subscription is handed to mRxManager.
        mRxManager.add(mAdvertService.getDetailSearchNew(content, 2, page, 20).
                subscribe(new ResponseSubscriber<DetailSearchDto>() {
                    @Override
                    protected void resonpseOnNext(DetailSearchDto dto) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                        // The total is replaced with every response, not accumulated.
                        totalCount = dto.getHotels().getCount();
                        if (refresh) {
                            // A refresh empties the list before page 1 arrives and re-enables
                            // load-more that an earlier pass may have turned off.
                            adapter.setNewData(null);
                            smartRefreshLayout.setLoadmoreFinished(false);
                        }

                        for (HotelDto data : dto.getHotels().getDatas()) {
                            // Each hotel is wrapped with the constants 1101 and 1, which the
                            // section adapter receives with the item.
                            adapter.addData(new MultiItemSectionEntity(1101, 1, data));
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        // Only a failed load-more rolls back its page++, so a retry asks for the
                        // same page; a failed refresh keeps page at 1.
                        if (!refresh)
                            page--;
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                    }
                }));
    }
}
