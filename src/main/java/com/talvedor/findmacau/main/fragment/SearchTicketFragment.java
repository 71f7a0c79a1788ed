/*
 * Shows ticket search results for the keyword from the fragment arguments in a two-column
 * staggered grid, loading 20 per page when pulled up. init creates the service and calls initData,
 * which sets the load-more listener and the adapter and then fetches page 1 via getContentData.
 * getContentData and the load-more check share page and totalCount: each successful response
 * stores the ticket count from the server, and load-more only asks for the next page while the
 * adapter holds fewer items than that count. Items are appended directly from the response's
 * ticket list.
 */
package com.talvedor.findmacau.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.CommodityDto;
import com.talvedor.findmacau.data.remote.dto.DetailSearchDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.main.adapter.ShopContentAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchTicketFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private ShopContentAdapter contentAdapter;
    private AdvertService mAdvertService;
    private int page;
    /**
     * Ticket count from the last successful response; it stays 0 until the first response arrives.
     */
    private int totalCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_ticket;
    }

    @Override
    protected void init() {
        mAdvertService = new AdvertService();
        initData();
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    private void initData() {
        // Pull-down refresh is disabled, so only the initial call at the end of initData requests
        // page 1.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with a count of 30, page 2 is requested after page 1 brings 20 items.
                // Once page 2 brings the total to 30, load-more is marked finished.
                if (contentAdapter.getData().size() >= totalCount) {
                    smartRefreshLayout.setLoadmoreFinished(true);
                    smartRefreshLayout.finishLoadmore();
                    smartRefreshLayout.finishRefresh();
                } else {
                    getContentData(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getContentData(true);
            }
        });

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter starts empty and is given this fragment along with the list.
        contentAdapter = new ShopContentAdapter(this, new ArrayList<>());
        contentAdapter.bindToRecyclerView(recyclerView);

        getContentData(true);

    }

    /**
     * Refresh resets to page 1 and load-more advances the page before the request; a load-more
     * error steps the page back.
     */
    public void getContentData(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        // The fragment must carry arguments with a "keywords" entry, because getArguments returns
        // null otherwise.
        String keywords = getArguments().getString("keywords");
        mRxManager.add(
                mAdvertService.getDetailSearchNew(keywords, 1, page, 20)
                        .subscribe(new ResponseSubscriber<DetailSearchDto>() {
                            @Override
                            protected void resonpseOnNext(DetailSearchDto result) {
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadmore();
                                // totalCount is updated on every success, so later load-more
                                // checks use the newest count.
                                totalCount=result.getTickets().getCount();
                                if (refresh) {
                                    // A refresh clears the old items only once the new page has
                                    // arrived, and it re-enables load-more.
                                    contentAdapter.setNewData(null);
                                    smartRefreshLayout.setLoadmoreFinished(false);
                                }
                                List<CommodityDto> datas2 = result.getTickets().getDatas();
                                contentAdapter.addData(datas2);
                            }

                            @Override
                            protected void resonpseOnError(int code, String msg) {
                                // Only load-more advanced the counter, so only load-more steps it
                                // back. A failed refresh leaves page at 1 and keeps the current
                                // items.
                                if (!refresh) {
                                    page--;
                                }
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadmore();
                            }
                        })
        );

    }

}
