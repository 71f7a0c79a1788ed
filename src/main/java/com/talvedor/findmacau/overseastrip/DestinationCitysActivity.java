/*
 * Shows a paged list of destination cities from StoreService, with pull-to-refresh and load-more.
 * init wires the refresh layout and adapter, then asks for page 1. A refresh asks for page 1 again
 * and replaces the list once the reply arrives. A load-more asks for the next page unless the
 * adapter already holds mTotalCount items. mPage and mTotalCount are shared between the refresh
 * listener and the response handler. Tapping a city records a statistic event and opens
 * OverseasTravelActivity with that city's id.
 */
package com.talvedor.findmacau.overseastrip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.DestinationCityDto;
import com.talvedor.findmacau.data.remote.dto.OverseaTripBean;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.store.adapter.StoreAdapter;
import com.talvedor.findmacau.store.adapter.StoreMultipleItem;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的地城市列表
 */
public class DestinationCitysActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private StoreAdapter mStoreAdapter;
    private StoreService mStoreService;

    /**
     * Starts at 100 so the first load-more check does not stop paging before any reply arrives;
     * each successful reply replaces it with the server's count.
     */
    private int mTotalCount = 100;
    /**
     * Last page that loaded successfully; only the response handler changes it.
     */
    private int mPage = 1;
    private int mPerPage = 10;


    /**
     * Starts the list with no extras; it needs nothing passed in.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context,DestinationCitysActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_destination_citys;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatisticPagePathId(FMEventUtils.EventID.OverSeaTripPagePathId);

        initSwipeRefresh(refreshLayout);
        initRecyclerview(recyclerView);

        // The first load is a fresh one, so it asks for page 1 and clears any rows.
        getDestinationCitys(true);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler.
        switch (view.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    private void initSwipeRefresh(SmartRefreshLayout smartLayout) {
        smartLayout.setEnableNestedScroll(true);
        smartLayout.setEnableLoadmoreWhenContentNotFull(true);
        smartLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The indicators close at once, and the response handler closes them again when
                // the reply lands.
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                // With a server count of 23 and 10 per page, pages 1 to 3 fill the adapter to 23
                // rows, so the next load-more marks paging finished instead of sending a request.
                if (mStoreAdapter.getData().size() >= mTotalCount) {
                    refreshlayout.setLoadmoreFinished(true);
                } else {
                    getDestinationCitys(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                // Re-enables load-more after an earlier check marked it finished.
                refreshlayout.setLoadmoreFinished(false);

                getDestinationCitys(true);
            }
        });
    }

    private void initRecyclerview(RecyclerView recyclerView) {
        // The adapter starts empty; the response handler changes its data list in place.
        mStoreAdapter = new StoreAdapter(new ArrayList<>());
        mStoreAdapter.bindToRecyclerView(recyclerView);

        //动画效果
        mStoreAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewItemDecoration(this, 10.0F));

        // Shown while the list is empty; each response handler passes a status code to
        // updateEmptyView.
        mStoreAdapter.setEmptyView(R.layout.layout_no_net_null_data);

        // position indexes the adapter's data; a null row, or a row without a destination city
        // bean, is ignored.
        mStoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            StoreMultipleItem storeMultipleItem = mStoreAdapter.getData().get(position);
            if (storeMultipleItem == null) {
                return;
            }

            OverseaTripBean bean = storeMultipleItem.getDestinationCityBean();
            if (bean  == null) {
                return;
            }

            int destinationCityId = bean.getId();
            //统计
            FMEventUtils.getInstance(this).onCustomEventStatistic("kHomeEventKeyOverseaTrips", null, destinationCityId, null);

            OverseasTravelActivity.launchActivity(this, destinationCityId);

        });
    }


    /**
     * 获取目的地数据
     */
    private void getDestinationCitys(boolean isNew) {
        // Created on the first load and reused after that.
        mStoreService = mStoreService == null ? new StoreService(): mStoreService;

        // The page advances only once its response arrives, so a failed load-more asks for the
        // same page again on the next attempt.
        final int page = isNew ? 1 : mPage + 1;

        mRxManager.add(mStoreService.getDestinationCitys(page, mPerPage).subscribe(new ResponseSubscriber<DestinationCityDto>(this) {
            @Override
            protected void resonpseOnNext(DestinationCityDto destinationCityDto) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                refreshLayout.setLoadmoreFinished(false);

                // Success passes 200, while the error path passes the server's code.
                mStoreAdapter.updateEmptyView(200);

                // A null body leaves both mPage and the list as they were.
                if (destinationCityDto == null) {
                    return;
                }
                mPage = page;

                // Clearing before appending makes a refresh replace rows instead of duplicating
                // them; since it only happens on success, a failed refresh keeps the old list.
                if (isNew) {
                    mStoreAdapter.getData().clear();
                    mStoreAdapter.notifyDataSetChanged();
                }

                // The total is stored before the empty-page check, so an empty page still updates
                // the limit used by onLoadmore.
                mTotalCount = destinationCityDto.getCount();
                List<OverseaTripBean> overseaTripBeans = destinationCityDto.getList();

                if (overseaTripBeans == null || overseaTripBeans.isEmpty()) {
                    return;
                }

                for (OverseaTripBean overseaTripBean : overseaTripBeans) {
                    StoreMultipleItem storeMultipleItem = new StoreMultipleItem(StoreMultipleItem.DESTINATION_CITY, 1, overseaTripBean);
                    // Rows are appended one at a time to the end of the existing data.
                    mStoreAdapter.addData(storeMultipleItem);
                }


            }

            @Override
            protected void resonpseOnError(int code, String message) {
                // mPage is left unchanged and load-more is re-enabled, so the user can retry the
                // same page.
                RxToast.warning(message);
                mStoreAdapter.updateEmptyView(code);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                refreshLayout.setLoadmoreFinished(false);
            }
        }));

    }

}
