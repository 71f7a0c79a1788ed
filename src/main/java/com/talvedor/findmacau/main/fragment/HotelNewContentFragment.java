/*
 * Shows a paged, two-column staggered list of hotel recommendations for the category passed in the
 * arguments under "categoryId". After the activity is created, the view is set up and page 1 is
 * requested. Further pages are requested through load-more until the adapter holds as many items
 * as the server's reported count. The page counter and totalCount are shared between the load-more
 * listener and the response callbacks.
 */
package com.talvedor.findmacau.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.HomeRecommendContentDto;
import com.talvedor.findmacau.data.remote.dto.HomeRecommendDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.fmcore.helper.RxManager;

import java.util.ArrayList;
import java.util.List;

public class HotelNewContentFragment extends BaseFragment {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private HotelAapter adapter;
    private RxManager mRxManager;
    private StoreService mStoreService;
    private int page;
    private int totalCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_new_content;
    }

    @Override
    protected void init() {
        // getData uses both of these objects, so they must exist before the first request is made.
        mRxManager = new RxManager();
        mStoreService = new StoreService();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        getData(true);
    }

    private void initView() {
        refreshLayout.setLoadmoreFinished(false);
        // Pull-down refresh is turned off, so only bottom load-more triggers requests; it fires
        // even when the list does not yet fill the screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // Loaded items are compared with the server total. With a count of 25 and 20 items
                // loaded, the next page is requested. At 25 the layout is marked finished, so it
                // stops triggering.
                if (adapter.getData().size() >= totalCount) {
                    layout.setLoadmoreFinished(true);
                    layout.finishLoadmore();
                    layout.finishRefresh();
                } else {
                    getData(false);
                }
            }
        });

        // Two vertical columns let cells of different heights from HotelAapter pack together.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new HotelAapter(getActivity(), new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * A refresh resets to page 1; otherwise the page number is advanced before the request, and a
     * failed load-more request steps it back.
     */
    private void getData(final boolean refresh) {
        if (!refresh) {
            page++;
        } else {
            page = 1;
        }
        // The fragment must be created with arguments; a null Bundle here would throw.
        String categoryId = getArguments().getString("categoryId");
        mRxManager.add(mStoreService.getHomeRecommendData2(categoryId, page).subscribe(new ResponseSubscriber<HomeRecommendDto>() {
            @Override
            protected void resonpseOnNext(HomeRecommendDto dto) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // totalCount is overwritten by every successful response, so the load-more check
                // always uses the latest count.
                totalCount = dto.getCount();
                if (refresh) {
                    // Old items are cleared only when the new first page arrives, so the previous
                    // list stays visible while the request runs.
                    adapter.setNewData(null);
                }
                List<HomeRecommendContentDto> hotelRecommand = dto.getHotelRecommandContents();
                adapter.addData(hotelRecommand);
            }

            @Override
            protected void resonpseOnError(int errorCode, String errorMsg) {
                if (!refresh) {
                    // Stepping back means the next load-more requests the same page again instead
                    // of skipping it.
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        }));

    }

    @Override
    public void onDestroyView() {
        // Requests registered in getData are cleared before the view is torn down, so their
        // callbacks do not act on views that are gone.
        mRxManager.clear();
        super.onDestroyView();
    }
}
