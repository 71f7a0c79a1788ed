package com.talvedor.findmacau.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.CommodityDto;
import com.talvedor.findmacau.data.remote.dto.CommodityListDto;
import com.talvedor.findmacau.data.remote.dto.CommonIconDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.main.activity.GlobalSearchNewActivity;
import com.talvedor.findmacau.main.activity.MainActivity;
import com.talvedor.findmacau.main.adapter.ShopContentAdapter;
import com.talvedor.findmacau.main.adapter.ShopTitleAdapter;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.QYUtils;
import com.talvedor.fmcore.helper.RxManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shop tab: a fixed icon grid on top and a paged two-column product feed below, with
 * pull-to-refresh and load-more.
 */
public class ShopFragment extends BaseFragment {

    @Inject
    public AppData mAppData;

    @BindView(R.id.un_read)
    TextView unRead;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.title_recycler_view)
    RecyclerView titleRecyclerView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ShopContentAdapter contentAdapter;

    private AppConfig mAppConfig;
    private StoreService mStoreService;
    private RxManager mRxManager;

    private int page;

    private int totalCount;

    private long startTime = 0;

    public static ShopFragment newInstance() {
        ShopFragment mineFragment = new ShopFragment();
        Bundle bundle = new Bundle();
        mineFragment.setArguments(bundle);
        return mineFragment;
    }

    @OnClick({R.id.search_layout, R.id.service_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_layout:
                FMEventUtils.getInstance(mContext).onUMEvent("kStoreEventKeySearch");
                GlobalSearchNewActivity.launchActivity(mContext, null, null);
                break;
            case R.id.service_layout:
                // Opening customer service clears the badge here and on the main tab.
                setUnReadCount(0);
                if (mActivity instanceof MainActivity) {
                    //减全部数字
                    ((MainActivity) mActivity).setTabMessageReminding(1, 0,false);
                }
                FMEventUtils.getInstance(mContext).onUMEvent("kStoreEventKeyHomeCustomer");
                new QYUtils().openQiyu(mActivity, null, false);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void init() {

        mAppConfig = new AppConfig();
        mRxManager = new RxManager();
        mStoreService = new StoreService();
        // The reference point for the stay-time events sent when the fragment becomes invisible.
        startTime = System.currentTimeMillis();

        initView();

        getTitleData();

        getContentData(true);
    }

    private void initView() {
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reopens load-more that an earlier end of list closed.
                smartRefreshLayout.setLoadmoreFinished(false);
                getTitleData();
                getContentData(true);
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Nothing is requested once the shown items reach the server total; the footer is
                // marked finished and both indicators are stopped.
                if (contentAdapter.getData().size() >= totalCount) {
                    smartRefreshLayout.setLoadmoreFinished(true);
                    smartRefreshLayout.finishLoadmore();
                    smartRefreshLayout.finishRefresh();
                } else {
                    getContentData(false);
                }
            }
        });


        titleRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        new ShopTitleAdapter(this,new ArrayList()).bindToRecyclerView(titleRecyclerView);

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        contentAdapter = new ShopContentAdapter(this, new ArrayList());
        contentAdapter.bindToRecyclerView(recyclerView);


    }

    private void getTitleData() {
        mRxManager.add(mStoreService.getShopTitleData().subscribe(new ResponseSubscriber<List<CommonIconDto>>() {
            @Override
            protected void resonpseOnNext(List<CommonIconDto> commonIconDtos) {
                // The title adapter is read back from the RecyclerView because initView keeps no
                // field for it.
                ShopTitleAdapter adapter = (ShopTitleAdapter) titleRecyclerView.getAdapter();
                // Clearing before adding replaces the icons on each reload instead of stacking
                // them.
                adapter.setNewData(null);
                adapter.addData(commonIconDtos);
            }

            @Override
            protected void resonpseOnError(int code, String msg) {

            }
        }));

    }

    /**
     * b true restarts at page 1 and replaces the list; false fetches the next page and appends.
     * Pages hold 20 items, so page 3 asks for items 41 to 60.
     */
    private void getContentData(boolean b) {
        if (!b) {
            page += 1;
        } else {
            page = 1;
        }
        mRxManager.add(mStoreService.getStoreHotList(page, 20, mAppConfig.getCurrencyType(),null).subscribe(new ResponseSubscriber<CommodityListDto>() {
            @Override
            protected void resonpseOnNext(CommodityListDto commodityListDto) {
                // Both indicators are stopped whichever gesture started the request, so neither
                // spinner is left running.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();

                // The server's total drives the load-more check; after two full pages with a count
                // of 35, the third request is the last one that runs.
                totalCount = commodityListDto.getCount();

                // The list is cleared only when the response arrives, so the old items stay
                // visible during a refresh.
                if (b) {
                    contentAdapter.setNewData(null);
                }

                List<CommodityDto> commodityDtoList = commodityListDto.getList();
                contentAdapter.addData(commodityDtoList);

            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                if (!b) {
                    page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }));

    }


    /**
     * Counts above 99 show as "99+"; zero or less hides the badge and leaves its text as it was.
     * Before views are bound it does nothing.
     */
    public void setUnReadCount(int i) {
        if (unRead == null) {
            return;
        }
        unRead.setVisibility(i > 0 ? View.VISIBLE : View.GONE);
        if (i > 99) {
            unRead.setText("99+");
        } else if (i > 0) {
            unRead.setText(String.valueOf(i));
        }

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Elapsed time since init, not since this show; the value keeps growing over repeated
        // visits. The second event takes it in whole seconds.
        long duration = System.currentTimeMillis() - startTime;
        FMEventUtils.getInstance(mContext).onUMStayTimeEvent("youzan_user_stay_time","预定页面",duration);
        FMEventUtils.getInstance(mContext).onCustomEventStatistic("kStoreEventKeyStayDuration",(int) (duration / 1000));
    }

    @Override
    public void onDestroy() {
        if (mRxManager != null) {
            mRxManager.clear();
        }
        super.onDestroy();
    }
}
