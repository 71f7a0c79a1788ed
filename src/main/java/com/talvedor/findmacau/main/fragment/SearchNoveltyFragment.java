/*
 * Shows the novelty results of a keyword search in a two-column staggered grid, loading 20 at a
 * time as result type 3. The keyword is read from the "keywords" argument on each request.
 * initData disables pull-down refresh, installs a load-more listener and the adapter, and requests
 * page 1; no item click handler is set. The page counter and the server's total count are shared
 * between the listener and getContentData, and load-more stops once the adapter holds at least
 * that total.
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
import com.talvedor.findmacau.data.remote.dto.DetailSearchDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.main.adapter.GlobalSearchNoveltyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 搜索->特产
 */
public class SearchNoveltyFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private AdvertService mAdvertService;
    private GlobalSearchNoveltyAdapter adapter;
    /**
     * Last page requested, 1-based; moved before each request and restored after a failed
     * load-more.
     */
    private int page;
    /**
     * Server's total from the most recent response; it remains 0 before the first one, so an early
     * load-more is marked finished.
     */
    private int totalCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_novelty;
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
                // Example: with a total of 50, after pages 1 and 2 (40 items) page 3 is fetched;
                // at 50 items load-more is turned off.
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

        // Two columns laid out vertically, with item heights allowed to differ.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new GlobalSearchNoveltyAdapter(new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);

        // First request, made once the adapter exists, because the response appends to it.
        getContentData(true);
    }

    /**
     * Fetches page 1 when refresh is true, otherwise the next page. The response appends to the
     * grid, and a refresh first empties it.
     */
    public void getContentData(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        // Requires an arguments bundle; a missing "keywords" entry yields a null keyword.
        String content = getArguments().getString("keywords");
        // Result type 3, current page, 20 items per page; the subscription is registered with
        // mRxManager.
        mRxManager.add(mAdvertService.getDetailSearchNew(content, 3, page, 20).
                subscribe(new ResponseSubscriber<DetailSearchDto>() {
                    @Override
                    protected void resonpseOnNext(DetailSearchDto dto) {
                        // Ends whichever indicator started the request.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                        totalCount = dto.getNoveltys().getCount();
                        if (refresh) {
                            // Clearing before appending keeps a refresh from duplicating rows.
                            // Load-more is switched back on after a previous end.
                            adapter.setNewData(null);
                            smartRefreshLayout.setLoadmoreFinished(false);
                        }
                        List<NoveltyDto> list = dto.getNoveltys().getDatas();
                        adapter.addData(list);
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        if (!refresh) {
                            // Undoes the increment from a failed load-more, so the next attempt
                            // asks for the same page.
                            page--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                    }
                }));
    }
}
