/*
 * Shows travel-guide search results for the keyword passed in the fragment arguments, as a paged
 * list that loads more rows when pulled up. init creates the service and calls initData, which
 * sets up the load-more listener, the list, its row-click handler, and then requests page 1
 * through getContentData. getContentData and the load-more check share page and totalCount: each
 * successful response stores the total count from the server, and load-more only asks for another
 * page while the adapter holds fewer rows than that total. Tapping a row opens the video screen
 * for layout type 2 and the web view for any other type.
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
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.VideoDetailActivty;
import com.talvedor.findmacau.main.adapter.MultiItemSectionAdapter;
import com.talvedor.findmacau.main.adapter.MultiItemSectionEntity;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchStrategyFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private MultiItemSectionAdapter adapter;
    /**
     * Number of the last page requested. A refresh sets it to 1, each load-more advances it before
     * the request, and a failed load-more steps it back.
     */
    private int page;
    private AdvertService mAdvertService;
    /**
     * Total result count from the last successful response, compared with the adapter's row count
     * to decide whether more pages exist. It stays 0 until the first response arrives, so a
     * load-more before then is marked finished at once.
     */
    private int totalCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_strategy;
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
        // Pull-down refresh is switched off, so page 1 is loaded only by the initial call at the
        // end of initData; onRefresh stays wired but this gesture does not trigger it.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with 20 rows loaded and a total of 45, the next page is fetched. Once
                // 45 rows are held, load-more is marked finished and no request is made.
                if (adapter.getData().size() >= totalCount) {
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

        recyclerView.addItemDecoration(new RecycleViewItemDecoration(getActivity(), 0.2f,R.color.gray));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        // The adapter starts with no rows; getContentData appends every row.
        adapter = new MultiItemSectionAdapter(new ArrayList<>());
        adapter.setSourceType(5);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Looks the row up by position in this fragment's adapter. Every row added in
            // getContentData is built from a StrategyDto, so the entity carries the guide to open.
            MultiItemSectionEntity section = SearchStrategyFragment.this.adapter.getData().get(position);
            StrategyDto strategyDto = section.getStrategyDto();
            if (strategyDto.getLayout_type() == 2) {
                VideoDetailActivty.launchActivity(getActivity(), strategyDto);
            } else {
                X5WebViewActivity.launchActivity(getActivity(), strategyDto);
            }
        });

        // Loads page 1 once the list and listeners are ready.
        getContentData(true);

    }

    /**
     * Refresh resets to page 1; load-more advances the page first, and a failed load-more moves
     * the counter back so the next attempt asks for the same page again.
     */
    public void getContentData(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        // Reads the search keyword stored under "keywords". The fragment must be created with
        // arguments set, because getArguments returns null otherwise.
        String keywords = getArguments().getString("keywords");
        // Requests 20 guides for the current keyword and page, and stores the subscription in
        // mRxManager.
        mRxManager.add(
                mAdvertService.getDetailSearchNew(keywords, 4, page, 20)
                        .subscribe(new ResponseSubscriber<DetailSearchDto>() {
                            @Override
                            protected void resonpseOnNext(DetailSearchDto result) {
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadmore();
                                // totalCount is replaced on every success, so the load-more check
                                // always compares against the latest count.
                                totalCount=result.getTravel_guides().getCount();
                                if (refresh) {
                                    // On refresh, the old rows are cleared only after the new page
                                    // has arrived. The no-more-data flag is also reset so that
                                    // load-more works again.
                                    adapter.setNewData(null);
                                    smartRefreshLayout.setLoadmoreFinished(false);
                                }
                                List<StrategyDto> datas2 = result.getTravel_guides().getDatas();
                                for (StrategyDto strategyDto : datas2) {
                                    // Each guide becomes one row whose item type depends on its
                                    // layout type. A guide with a layout type other than 0, 1 or 2
                                    // adds no row, so the row count can fall short of totalCount.
                                    switch (strategyDto.getLayout_type()) {
                                        case 0://纯文本
                                            adapter.addData(new MultiItemSectionEntity(702, 1, strategyDto));
                                            break;
                                        case 1://带图文章
                                            List<String> photos = strategyDto.getPhotos();
                                            // A photo article with no photos, or with exactly one
                                            // photo, gets item type 701. One with two or more
                                            // photos gets 703.
                                            if (photos == null || photos.isEmpty()) {
                                                adapter.addData(new MultiItemSectionEntity(701, 1, strategyDto));
                                            } else {
                                                if (photos.size() == 1) {
                                                    adapter.addData(new MultiItemSectionEntity(701, 1, strategyDto));
                                                } else {
                                                    adapter.addData(new MultiItemSectionEntity(703, 1, strategyDto));
                                                }
                                            }
                                            break;
                                        case 2://视频
                                            adapter.addData(new MultiItemSectionEntity(704, 1, strategyDto));
                                            break;
                                    }

                                }
                            }

                            @Override
                            protected void resonpseOnError(int code, String msg) {
                                // On error the spinners stop and the rows stay as they are; a
                                // failed load-more moves the page number back.
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadmore();
                                if (!refresh) {
                                    page--;
                                }
                            }
                        })
        );

    }

}
