/*
 * Shows a paged list of strategy entries for one sub-module id passed in the launching intent, and
 * opens a video or web page when an entry is tapped. init reads the extras, sets up the
 * pull-to-refresh layout and the adapter, then loads page one. Refresh clears the list and reloads
 * page one, while load-more asks for the next page until the adapter holds the server's total
 * count. Each response becomes adapter entries whose item type follows the entry's layout type and
 * photo count. mPage, mTotalCount and mStrategyAdapter are shared by the refresh callbacks and the
 * request callbacks.
 */
package com.talvedor.findmacau.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.data.remote.dto.StrategyListDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.VideoDetailActivty;
import com.talvedor.findmacau.main.adapter.MultiItemSectionAdapter;
import com.talvedor.findmacau.main.adapter.MultiItemSectionEntity;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class StrategyListActivity extends BaseActivity {


    /**
     * StrategyListActivity_ViewBinding assigns these fields directly, so they must stay
     * non-private.
     */
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.strategy_rlv)
    RecyclerView strategyRlv;

    MultiItemSectionAdapter mStrategyAdapter;

    private StoreService mStoreService;
    /**
     * Sent with each list request; it stays 0 when the activity is started without extras.
     */
    private int mModulesubId;
    /**
     * Page last requested, starting at 1; getStrategyList either resets it or advances it.
     */
    private int mPage = 1;
    private int mPerPage = 10;
    /**
     * Upper bound checked by load-more; the 100 applies only until the first response replaces it
     * with the server count.
     */
    int mTotalCount = 100;

    /**
     * Both launchers store the same two extras under the keys that initData reads back; this one
     * starts the screen without asking for a result.
     */
    public static void launchActivity(Context context, int modulesub_id, String title) {
        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putInt("modulesub_id", modulesub_id);
        bundle.putString("title", title);
        intent.putExtras(bundle);

        intent.setClass(context, StrategyListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same extras as launchActivity, but the screen is started through startActivityForResult with
     * the caller's requestCode.
     */
    public static void launchActivityForResult(Activity activity, int modulesub_id, String title, int requestCode) {
        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putInt("modulesub_id", modulesub_id);
        bundle.putString("title", title);
        intent.putExtras(bundle);

        intent.setClass(activity, StrategyListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.back_iv:
                onBackPressed();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_strategy_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatisticPagePathId(FMEventUtils.EventID.StrategyRecommendPagePathId);
        // initData runs first so mModulesubId is set before the first request, and
        // initRecyclerview must run before getStrategyList because the response and refresh
        // callbacks use mStrategyAdapter.
        initData();

        initSwipeRefresh(refreshLayout);
        initRecyclerview(strategyRlv);
        getStrategyList(true);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();

        // Without extras, the id stays 0 and the title text from the layout is kept.
        if (bundle == null) {
            return;
        }

        mModulesubId = bundle.getInt("modulesub_id");
        String title = bundle.getString("title");
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
    }

    private void initSwipeRefresh(SmartRefreshLayout refreshLayout) {
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        // Both callbacks close the indicators at once instead of waiting for the network result,
        // then start the request.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();

                // Example: with a count of 23 and 10 per page, pages 1 to 3 fill 23 items, so the
                // next pull marks load-more finished and sends no request.
                if (mStrategyAdapter.getData().size() >= mTotalCount) {
                    refreshLayout.setLoadmoreFinished(true);
                    return;
                }

                getStrategyList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                // Clears any finished state set by load-more so paging can resume after the list
                // is reloaded.
                refreshLayout.setLoadmoreFinished(false);

                getStrategyList(true);
            }
        });
    }

    private void initRecyclerview(RecyclerView strategyRlv) {
        mStrategyAdapter = new MultiItemSectionAdapter(new ArrayList<>());
        mStrategyAdapter.bindToRecyclerView(strategyRlv);
        mStrategyAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        strategyRlv.setLayoutManager(new LinearLayoutManager(this));
        strategyRlv.addItemDecoration(new RecycleViewItemDecoration(this, 0.2f, R.color.gray));
        mStrategyAdapter.setEmptyView(R.layout.layout_no_net_null_data);
        // position indexes the adapter's data list, and entries without a StrategyDto are ignored.
        mStrategyAdapter.setOnItemClickListener((adapter, view, position) -> {

            MultiItemSectionEntity multiItemSectionEntity = mStrategyAdapter.getData().get(position);
            StrategyDto itemData = multiItemSectionEntity.getStrategyDto();

            if (itemData == null) {
                return;
            }

            //热门话题推荐列表
            FMEventUtils.getInstance(this).onCustomEventStatistic("kTravelGuideEventKeyTopicRecommandList",
                    itemData.getTravel_guide_id(), null, null);

            // Layout type 2 opens the video page; every other type opens the web view with the
            // same entry.
            if (itemData.getLayout_type() == 2) {
                VideoDetailActivty.launchActivity(this, itemData);
            } else {
                X5WebViewActivity.launchActivity(this, itemData);
            }
        });
    }

    private void getStrategyList(boolean isClearData) {

        // The service is created on the first request and reused after that.
        mStoreService = mStoreService == null ? new StoreService() : mStoreService;
        // The page is advanced before the request and rolled back on a failed load-more, so the
        // next attempt requests that page again.
        mPage = isClearData ? 1 : mPage + 1;
        // Captured so the error callback can tell whether a later request moved mPage before it
        // rolls the page back.
        final int requestPage = mPage;

        mRxManager.add(mStoreService.getStrategyList(mPage, mPerPage, mModulesubId).subscribe(new ResponseSubscriber<StrategyListDto>(this) {
            @Override
            protected void resonpseOnNext(StrategyListDto strategyListDto) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                refreshLayout.setLoadmoreFinished(false);

                // Passes 200 on success and the error code on failure (see resonpseOnError), so
                // the adapter can pick its empty view state.
                mStrategyAdapter.updateEmptyView(200);

                // The old list is cleared before the null and empty checks, so a refresh that
                // returns nothing leaves the list empty.
                if (isClearData) {
                    mStrategyAdapter.setNewData(null);
                }

                if (strategyListDto == null) {
                    return;
                }

                // Later load-more pulls compare the adapter size against this value.
                mTotalCount = strategyListDto.getCount();
                List<StrategyDto> strategys = strategyListDto.getList();

                if (strategys == null || strategys.isEmpty()) {
                    return;
                }

                // item type depends on layout type and photo count
                post(() -> {
                    for (StrategyDto strategyDto : strategys) {

                        // Layout types other than 0, 1 and 2 match no case and add nothing.
                        // Example: a type 1 entry with three photos becomes
                        // RECOMMEND_STRATEGY_ITEM_THREE, and one with one photo or none becomes
                        // RECOMMEND_STRATEGY_ITEM_ONE.
                        switch (strategyDto.getLayout_type()) {
                            case 0:
                                mStrategyAdapter.addData(new MultiItemSectionEntity(MultiItemSectionEntity.RECOMMEND_STRATEGY_ITEM_TWO, 1, strategyDto));
                                break;
                            case 1:
                                List<String> pictures = strategyDto.getPhotos();
                                if (pictures == null || pictures.isEmpty()) {
                                    mStrategyAdapter.addData(new MultiItemSectionEntity(MultiItemSectionEntity.RECOMMEND_STRATEGY_ITEM_ONE, 1, strategyDto));
                                } else if (pictures.size() == 1) {
                                    mStrategyAdapter.addData(new MultiItemSectionEntity(MultiItemSectionEntity.RECOMMEND_STRATEGY_ITEM_ONE, 1, strategyDto));
                                } else {
                                    mStrategyAdapter.addData(new MultiItemSectionEntity(MultiItemSectionEntity.RECOMMEND_STRATEGY_ITEM_THREE, 1, strategyDto));
                                }
                                break;
                            case 2:
                                mStrategyAdapter.addData(new MultiItemSectionEntity(MultiItemSectionEntity.RECOMMEND_STRATEGY_ITEM_FOUR, 1, strategyDto));
                                break;
                        }

                    }
                });
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                RxToast.warning(msg);

                // Example: load-more moves mPage from 1 to 2, page 2 fails, and mPage returns to
                // 1. If a refresh has already reset mPage to 1, the values differ and nothing is
                // rolled back.
                if (!isClearData && mPage == requestPage) {
                    mPage = requestPage - 1;
                }

                mStrategyAdapter.updateEmptyView(code);

                // The indicators are closed and load-more is re-enabled so the user can retry by
                // pulling again.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                refreshLayout.setLoadmoreFinished(false);
            }
        }));
    }
}
