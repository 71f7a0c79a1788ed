/*
 * Shows the activity results of a keyword search, loading them 20 at a time. The keyword comes
 * from the argument "keywords". init creates the AdvertService and then runs initData, which sets
 * up load-more, the list and item clicks, and requests page 1. The fields page and totalCount are
 * shared by the load-more listener and getContentData. page is the last page requested, and
 * totalCount is the server's count from the last response. Load-more stops once the adapter holds
 * at least totalCount items.
 */
package com.talvedor.findmacau.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.active.ActiveAdapter;
import com.talvedor.findmacau.active.ActiveDetailActivity;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.ActiveDto;
import com.talvedor.findmacau.data.remote.dto.DetailSearchDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 搜索->活动
 */
public class SearchActiveFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private AdvertService mAdvertService;
    private ActiveAdapter adapter;
    /**
     * 1-based number of the last page requested; it moves before the response arrives.
     */
    private int page;
    /**
     * Total number of matches reported by the latest successful response; it stays 0 until the
     * first one arrives.
     */
    private int totalCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_active;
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
        // Pull-down refresh is off, so after the initial call, new data come in only through
        // load-more.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: if totalCount is 45, two pages of 20 give 40 items, so page 3 is
                // requested; at 45 items load-more is marked finished. While totalCount is still 0
                // this branch is always taken.
                if (adapter.getData().size() >= totalCount) {
                    smartRefreshLayout.setLoadmoreFinished(true);
                    // finishLoadmore ends the spinner that the gesture started, even though no
                    // request is made.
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

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ActiveAdapter(new ArrayList<>());
        // Binding the adapter to the RecyclerView also installs it as the view's adapter.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Entries are ActiveDto objects added by getContentData; a null entry is ignored.
                ActiveDto detailDto = (ActiveDto) adapter.getData().get(position);
                if (detailDto == null) {
                    return;
                }
                // The numeric id is joined with an empty string because launchActivity takes the
                // id as a String.
                ActiveDetailActivity.launchActivity(mContext, detailDto.getActivity_id() + "");

            }
        });

        getContentData(true);
    }

    /**
     * Refresh resets to page 1; load-more advances the page before the request and steps it
     * back if that request fails.
     */
    public void getContentData(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        // Requires an arguments bundle; the keyword may be null if "keywords" was never put.
        String content = getArguments().getString("keywords");
        // Requests result type 6, the current page, and 20 items per page; the subscription is
        // registered with mRxManager.
        mRxManager.add(mAdvertService.getDetailSearchNew(content, 6, page, 20).
                subscribe(new ResponseSubscriber<DetailSearchDto>() {
                    @Override
                    protected void resonpseOnNext(DetailSearchDto dto) {
                        // Both indicators are ended whichever way the request started, since only
                        // one of them is running.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                        totalCount = dto.getActivitys().getCount();
                        if (refresh) {
                            // On refresh the old rows are cleared before page 1 is appended.
                            // Load-more is re-enabled in case an earlier pass marked it finished.
                            adapter.setNewData(null);
                            smartRefreshLayout.setLoadmoreFinished(false);
                        }
                        List<ActiveDto> list = dto.getActivitys().getDatas();
                        adapter.addData(list);
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        if (!refresh) {
                            // Undoes the page++ from a failed load-more, so the next attempt asks
                            // for the same page again (2 becomes 3 and goes back to 2).
                            page--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                    }
                }));
    }

}
