/*
 * getData(true) runs once the host activity is created and loads page 1. Each later load-more
 * scroll requests the next page until the adapter holds at least as many items as the server
 * reported. Responses from mAdvertService arrive through a subscription added to mRxManager.
 * Success records the total and appends the page, clearing the list first on a refresh, and
 * failure rolls the page counter back.
 */
package com.talvedor.findmacau.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.HomeRecommendDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.main.adapter.HomeNewAdapter;

import java.util.ArrayList;

/**
 * One tab of the home recommendations: a paged two-column list for the category in the
 * "categoryId" argument. It only loads more on scroll, with pull-to-refresh turned off.
 */
public class HomeNewContentFragment extends BaseFragment {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private HomeNewAdapter adapter;
    private AdvertService mAdvertService;
    /**
     * The page most recently requested: 1 after a refresh, one higher per load-more, and one lower
     * again after a failed load-more.
     */
    private int page;
    /**
     * The total item count from the latest successful response; it stays 0 until the first one
     * arrives.
     */
    private int totalCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_new_content;
    }

    @Override
    protected void init() {
        mAdvertService = new AdvertService();
    }

    /**
     * initView must run before getData, because both response callbacks touch refreshLayout and
     * adapter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        getData(true);
    }

    private void initView() {
        refreshLayout.setLoadmoreFinished(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableNestedScroll(true);
        // Lets load-more trigger even when the first page is too short to fill the screen, so a
        // short list can still page on.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnLoadmoreListener(layout -> {
            // Paging stops once the loaded count reaches the server's total.
            if (adapter.getData().size() >= totalCount) {
                layout.setLoadmoreFinished(true);
                layout.finishLoadmore();
                layout.finishRefresh();
            } else {
                getData(false);
            }
        });

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Starts empty; rows only come from getData's responses.
        adapter = new HomeNewAdapter(this, new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * A refresh resets to page 1; otherwise the next page is asked for.
     */
    private void getData(final boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        // Without arguments the category is null and is passed on as such.
        String categoryId = getArguments() == null ? null : getArguments().getString("categoryId");
        mRxManager.add(mAdvertService.getHomeRecommendData(categoryId, page).subscribe(new ResponseSubscriber<HomeRecommendDto>() {
            @Override
            protected void resonpseOnNext(HomeRecommendDto dto) {
                // Both spinners stop before the null check, so an empty response still ends the
                // refresh or load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                if (dto == null) {
                    return;
                }
                totalCount = dto.getCount();
                if (refresh) {
                    // On a refresh the old rows are dropped first, so page 1 replaces the list
                    // instead of being appended to it.
                    adapter.setNewData(null);
                }
                if (dto.getHomeRecommandContents() != null) {
                    adapter.addData(dto.getHomeRecommandContents());
                }
            }

            @Override
            protected void resonpseOnError(int errorCode, String errorMsg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // The page that failed is asked for again on the next scroll.
                if (!refresh && page > 1) {
                    // For example, page 3 failing leaves page at 2, while a failure at page 1
                    // leaves it at 1.
                    page--;
                }
            }
        }));
    }
}
