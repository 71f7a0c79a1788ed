/*
 * Shows the local-shop results of a keyword search, taken from the "keywords" argument and loaded
 * 20 at a time as result type 5. initData disables pull-down refresh, adds a gray row divider, and
 * wires load-more plus a tap handler that opens the shop detail. It then requests page 1.
 * getContentData keeps a page counter and the server's total count. The load-more listener reads
 * that count to stop when the list is complete. Each ShopDto is wrapped in a
 * MultiItemSectionEntity before it reaches the adapter.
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
import com.talvedor.findmacau.data.remote.dto.ShopDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.main.adapter.MultiItemSectionAdapter;
import com.talvedor.findmacau.main.adapter.MultiItemSectionEntity;
import com.talvedor.findmacau.store.activity.LocalDetailActivity;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;

import java.util.ArrayList;

/**
 * @Description: 搜索->本地店铺
 */
public class SearchShopFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private AdvertService mAdvertService;
    private MultiItemSectionAdapter adapter;
    /**
     * Last page requested, starting at 1; incremented before a load-more request and decremented
     * if it fails.
     */
    private int page;
    /**
     * Total from the latest response; while it is 0 (before any response) any load-more is marked
     * finished at once.
     */
    private int totalCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_shop;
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
                // Example: a total of 25 gives page 1 with 20 rows, page 2 brings 25, and then
                // load-more is disabled.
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

        // Divider between rows, built from the given float and the gray color resource.
        RecycleViewItemDecoration decoration = new RecycleViewItemDecoration(getActivity(), 0.2f, R.color.gray);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MultiItemSectionAdapter(new ArrayList());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Rows without a ShopDto are ignored instead of opening a detail screen.
            ShopDto shopDto = adapter.getData().get(position).getShopDto();
            if (shopDto == null) {
                return;
            }
            // The detail screen is opened with the shop's source id, not another id field.
            int id = shopDto.getSource_id();

            LocalDetailActivity.launchActivity(mContext, id);

        });

        // First load, made after the adapter is bound, because the response appends to it.
        getContentData(true);
    }

    /**
     * Refresh loads page 1 and replaces the list; otherwise the next page is appended. The page
     * counter is restored if a load-more fails.
     */
    public void getContentData(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        // Needs an arguments bundle; a missing "keywords" value gives a null keyword.
        String content = getArguments().getString("keywords");
        // Result type 5, current page, 20 per page; the subscription is passed to mRxManager.
        mRxManager.add(mAdvertService.getDetailSearchNew(content, 5, page, 20).
                subscribe(new ResponseSubscriber<DetailSearchDto>() {
                    @Override
                    protected void resonpseOnNext(DetailSearchDto dto) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                        totalCount = dto.getShops().getCount();
                        if (refresh) {
                            // On refresh the old rows are cleared first and load-more is switched
                            // back on.
                            adapter.setNewData(null);
                            smartRefreshLayout.setLoadmoreFinished(false);
                        }

                        for (ShopDto data : dto.getShops().getDatas()) {
                            // Each shop is wrapped with the constants 1103 and 1, which the
                            // section adapter receives with the item.
                            adapter.addData(new MultiItemSectionEntity(1103, 1, data));
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        if (!refresh) {
                            // A failed load-more steps the page back, so retrying fetches the same
                            // page instead of skipping one.
                            page--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                    }
                }));
    }
}
