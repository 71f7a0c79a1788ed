/*
 * Shows a paged list of travel guides with a category tab bar and a header grid of recommended
 * topics, all filled from one StoreService call. Each getStrategy response feeds three things: the
 * tab bar, the header pager grid and list rows appended by layout type. The tab bar and the header
 * grid are each built once. Once the tabs exist, their listener drives reloads: selecting a tab
 * stores its id in mTravelGuideTypeId and refetches page 1. Pull-to-refresh and load-more also go
 * through getStrategy, sharing mPage, mTotalCount and the adapter's row count as paging state.
 * Tapping a row opens a video or web page screen.
 */
package com.talvedor.findmacau.store.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.PublicConfigureDto;
import com.talvedor.findmacau.data.remote.dto.RecommendDto;
import com.talvedor.findmacau.data.remote.dto.StrategyCategoryDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.GlobalSearchNewActivity;
import com.talvedor.findmacau.main.activity.VideoDetailActivty;
import com.talvedor.findmacau.main.adapter.MultiItemSectionAdapter;
import com.talvedor.findmacau.main.adapter.MultiItemSectionEntity;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.widget.ExpandableGridView;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.findmacau.widget.viewpagegridview.GridViewAdapter;
import com.talvedor.findmacau.widget.viewpagegridview.PageGridViewHolder;
import com.talvedor.findmacau.widget.viewpagegridview.SmoothTransIndicator;
import com.talvedor.findmacau.widget.viewpagegridview.ViewPagerAdapter;
import com.talvedor.fmcore.image.glide.transformations.RoundedCornersTransformation;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class StrategyActivity extends BaseActivity {

    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Header pager and indicator, found in the inflated header rather than bound; both start
     * hidden and are shown only when recommended topics exist and, after a tab change, only on the
     * first tab.
     */
    ViewPager viewPager;
    SmoothTransIndicator indicator;

    private StoreService mStoreService;
    /**
     * mPage is the last page requested; mPerPage is the page size sent with every request.
     */
    private int mPage = 1;
    private int mPerPage = 10;
    /**
     * Total guide count from the last response; the initial 100 only applies until the first
     * response, and load-more stops once the adapter holds this many rows.
     */
    int mTotalCount = 100;

    /**
     * Omitting the type id leaves the bundle empty, so initData reads 0 and turns it into null,
     * meaning no type filter.
     */
    public static void launchActivity(Context context, Integer travelGuideTypeId) {
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        if (travelGuideTypeId != null) {
            mBundle.putInt("travel_guide_type_id", travelGuideTypeId);
        }
        mIntent.putExtras(mBundle);
        mIntent.setClass(context, StrategyActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_strategy;
    }


    @OnClick({R.id.back_iv, R.id.search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.search_iv:
                GlobalSearchNewActivity.launchActivity(this, 3, null);
                break;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatisticPagePathId(FMEventUtils.EventID.StrategyPagePathId);

        // The refresh layout and adapter must be set up before initData, because the response
        // callback writes into mStrategyAdapter and the header views.
        initSwipeRefresh(refreshLayout);
        initRecyclerview(recyclerview);
        Drawable tintSearchAddDrawable = DrawableUtil.tintDrawable(this, R.drawable.fm_search, R.color.colorPrimary);
        searchIv.setImageDrawable(tintSearchAddDrawable);

        initData();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // An intent without extras loads nothing at all, not even the tabs.
        if (bundle == null){
            return;
        }
        mTravelGuideTypeId = bundle.getInt("travel_guide_type_id");
        // getInt yields 0 when the key is absent, so 0 is treated as no filter.
        mTravelGuideTypeId = mTravelGuideTypeId == 0 ? null : mTravelGuideTypeId;
        getStrategy(true);
    }

    private void initSwipeRefresh(SmartRefreshLayout smartRefreshLayout) {
        smartRefreshLayout.setEnableNestedScroll(true);
        smartRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Indicators close at once and the fetch result closes them again. Example with
                // count 23 and page size 10: after pages 1 to 3 the adapter holds 23 rows, so the
                // next pull marks load-more finished instead of fetching page 4.
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                if (mStrategyAdapter.getData().size() >= mTotalCount) {
                    refreshlayout.setLoadmoreFinished(true);
                } else {
                    getStrategy(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                // Re-enables load-more, which onLoadmore turns off once the list reaches
                // mTotalCount.
                refreshlayout.setLoadmoreFinished(false);
                getStrategy(true);
            }
        });
    }

    MultiItemSectionAdapter mStrategyAdapter;

    private void initRecyclerview(RecyclerView recyclerview) {
        mStrategyAdapter = new MultiItemSectionAdapter(new ArrayList<>());
        mStrategyAdapter.setSourceType(5);
        // Inflated with no parent, then added as the adapter header so the topic pager scrolls
        // with the list.
        View headerView = getLayoutInflater().inflate(R.layout.adapter_multi_page_grid, null);
        viewPager = headerView.findViewById(R.id.view_pager);
        viewPager.setVisibility(View.GONE);
        indicator = headerView.findViewById(R.id.indicator);
        indicator.setVisibility(View.GONE);
        mStrategyAdapter.bindToRecyclerView(recyclerview);
        mStrategyAdapter.addHeaderView(headerView);
        // Shows the header together with the empty view, so the topic pager stays in place when a
        // category has no guides.
        mStrategyAdapter.setHeaderAndEmpty(true);
        mStrategyAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        final RecycleViewItemDecoration decoration = new RecycleViewItemDecoration(this, 0.2f, R.color.gray);
        recyclerview.addItemDecoration(decoration);

        mStrategyAdapter.setEmptyView(R.layout.layout_no_net_null_data);

        StrategyActivity strategyActivity = this;
        mStrategyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's data list, which excludes the header; entries without
            // a StrategyDto are ignored.
            MultiItemSectionEntity multiItemSectionEntity = mStrategyAdapter.getData().get(position);
            StrategyDto strategyDto = multiItemSectionEntity.getStrategyDto();
            if(strategyDto == null){
                return;
            }
            FMEventUtils.getInstance(strategyActivity).onCustomEventStatistic("kTravelGuideEventKeyList", strategyDto.getTravel_guide_id(), null,null);

            // layout type 2 is a video guide
            if(strategyDto.getLayout_type() == 2){
                VideoDetailActivty.launchActivity(strategyActivity, strategyDto);
            }else {
                X5WebViewActivity.launchActivity(strategyActivity,strategyDto);
            }
        });
    }

    private Integer mTravelGuideTypeId ;

    /**
     * true resets to page 1 and clears the list once the response arrives; false advances one
     * page. The page number moves before the call and is stepped back when a load-more fails, so
     * the next try asks for that page again.
     */
    private void getStrategy(boolean isClearData) {
        if (mStoreService == null) {
            mStoreService = new StoreService();
        }
        if (isClearData) {
            mPage = 1;
        } else {
            mPage++;
        }
        // Every request carries the current type filter, so a tab change only has to update
        // mTravelGuideTypeId before calling this.
        mRxManager.add(mStoreService.getStrategyCategory(mPage, mPerPage, mTravelGuideTypeId).subscribe(new ResponseSubscriber<StrategyCategoryDto>(this) {
            @Override
            protected void resonpseOnNext(StrategyCategoryDto strategyCategoryDto) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                refreshLayout.setLoadmoreFinished(false);

                // Success passes 200 here, while the error path passes the failing response code
                // to the same call.
                mStrategyAdapter.updateEmptyView(200);

                if (isClearData) {
                    // The list is cleared when the response arrives, not when the request starts,
                    // so old rows stay on screen until then and are kept if the request fails.
                    mStrategyAdapter.setNewData(null);
                }

                if (strategyCategoryDto == null) {
                    return;
                }

                mTotalCount = strategyCategoryDto.getCount();
                // Both setters return early once they have been filled, so only the first response
                // with data builds the tabs and the header grid; later pages just append rows.
                setTabLayoutData(strategyCategoryDto.getGuide_types());
                setPageGridData(viewPager, indicator, 3, 1, R.layout.adapter_home_overseas_travel_item, strategyCategoryDto.getGuide_recommends());
                List<StrategyDto> strategyDtos = strategyCategoryDto.getList();
                // An empty page still updates mTotalCount above but adds no rows.
                if (strategyDtos == null || strategyDtos.isEmpty()) {
                    return;
                }

                // Maps layout_type to a row type. 0 gives ITEM_TWO and 2 gives ITEM_FOUR. 1 gives
                // ITEM_ONE for zero or one photo and ITEM_THREE for two or more. Any other
                // layout_type adds no row.
                post(() -> {
                    for (StrategyDto strategyDto : strategyDtos) {
                        int layoutType = strategyDto.getLayout_type();
                        switch (layoutType) {
                            case 0:
                                mStrategyAdapter.addData(new MultiItemSectionEntity(MultiItemSectionEntity.RECOMMEND_STRATEGY_ITEM_TWO, 1, strategyDto));
                                break;
                            case 1:
                                List<String> photos = strategyDto.getPhotos();
                                if (photos == null || photos.isEmpty()) {
                                    mStrategyAdapter.addData(new MultiItemSectionEntity(MultiItemSectionEntity.RECOMMEND_STRATEGY_ITEM_ONE, 1, strategyDto));
                                } else {
                                    if (photos.size() == 1) {
                                        mStrategyAdapter.addData(new MultiItemSectionEntity(MultiItemSectionEntity.RECOMMEND_STRATEGY_ITEM_ONE, 1, strategyDto));
                                    } else {
                                        mStrategyAdapter.addData(new MultiItemSectionEntity(MultiItemSectionEntity.RECOMMEND_STRATEGY_ITEM_THREE, 1, strategyDto));
                                    }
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
            protected void resonpseOnError(int reponseCode, String errorMsg) {
                RxToast.warning(errorMsg);
                if (!isClearData) mPage--;
                mStrategyAdapter.updateEmptyView(reponseCode);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                refreshLayout.setLoadmoreFinished(false);
            }
        }));
    }

    final void setTabLayoutData(List<PublicConfigureDto.CategoriesBean> categories) {
        if (tabLayout.getTabCount() > 0) {
            //已经加载过了
            return;
        }
        // The listener is attached before the tabs are added. The final select() call therefore
        // fires onTabSelected, which starts a second page-1 load filtered by the chosen tab's id.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Object tag = tab.getTag();
                PagerAdapter pagerAdapter = viewPager.getAdapter();
                // The recommended-topic pager belongs to the first tab only, and only when it has
                // pages.
                if (tab.getPosition() == 0 && pagerAdapter != null && pagerAdapter.getCount() > 0) {
                    viewPager.setVisibility(View.VISIBLE);
                    indicator.setVisibility(View.VISIBLE);
                } else {
                    viewPager.setVisibility(View.GONE);
                    indicator.setVisibility(View.GONE);
                }
                if (tag != null && tag instanceof PublicConfigureDto.CategoriesBean) {
                    PublicConfigureDto.CategoriesBean categoriesBean = (PublicConfigureDto.CategoriesBean) tag;
                    int shop_category_id = categoriesBean.getShop_category_id();
                    if (mTravelGuideTypeId == null || mTravelGuideTypeId != shop_category_id) {
                        mTravelGuideTypeId = shop_category_id;
                    }
                    // Every tab selection reloads from page 1 with the new filter; reselecting the
                    // current tab does nothing, since onTabReselected is empty.
                    getStrategy(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        if (categories == null || categories.isEmpty()) {
            tabLayout.setVisibility(View.GONE);
            return;
        }
        // Up to six tabs share the width evenly; seven or more scroll horizontally.
        if (categories.size() > 6) {
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.removeAllTabs();
        //需要默认选中的item下标
        int selectIndex = 0;
        int size = categories.size();
        for (int i = 0; i < size; i++) {
            PublicConfigureDto.CategoriesBean categoriesBean = categories.get(i);
            if (categoriesBean == null) {
                continue;
            }
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(categoriesBean.getShop_category());
            tab.setTag(categoriesBean);
            // Preselects the tab matching the type id given at launch; with no id or no match, the
            // first tab stays the choice.
            if (mTravelGuideTypeId != null && categoriesBean.getShop_category_id() == mTravelGuideTypeId) {
                selectIndex = i;
            }
            tabLayout.addTab(tab, false);
        }
        tabLayout.getTabAt(selectIndex).select();
    }

    final <T> void setPageGridData(ViewPager viewPager, SmoothTransIndicator indicator, int columns, int rows, int itemLayoutId, List<T> data) {
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        // A pager that already has pages is left alone, so the grid is built once per screen.
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            return;
        }

        if (data == null || data.isEmpty()) {
            viewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            return;
        }
        viewPager.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(viewPagerAdapter);

        List<View> views = new ArrayList<>();
        int pageSize = columns * rows;
        // Rounds up so a partial last page still gets a grid: 7 topics with 3 columns and 1 row
        // give ceil(7/3) = 3 pages.
        int pageCount = (int) Math.ceil((double) data.size() / pageSize);
        for (int i = 0; i < pageCount; ++i) {
            ExpandableGridView expandableGridView = new ExpandableGridView(this);
            // Each page's adapter is given the full list along with its page index and the page
            // size.
            GridViewAdapter gridViewAdapter = new GridViewAdapter<T>(i, pageSize, itemLayoutId, data);
            gridViewAdapter.setGridViewCallBack(new GridViewAdapter.GridViewCallBack() {
                @Override
                public void convert(PageGridViewHolder helper, Object item, int position) {
                    ImageView bgIv = (ImageView) helper.getView(R.id.bg_iv);
                    TextView nameTv = (TextView) helper.getView(R.id.name_tv);
                    // The label is hidden here and this callback never shows it again, although
                    // the styled name is still written into it below.
                    nameTv.setVisibility(View.GONE);
                    // Items that are not RecommendDto leave the image unset.
                    if (item == null || !(item instanceof RecommendDto)) {
                        return;
                    }
                    RecommendDto recommendDto = (RecommendDto) item;
                    String photoUrl = recommendDto.getPhoto_url();
                    GlideUtil.loadRoundResource(helper.getContext(), photoUrl, bgIv, 20, RoundedCornersTransformation.CornerType.ALL, R.drawable.placeholder_adv_two);
                    String name = recommendDto.getName();
                    if (TextUtils.isEmpty(name)) {
                        name = "";
                    }
                    SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                            .append(name)
                            .setBold()
                            .setFontSize(20, true)
                            .create();
                    nameTv.setText(spannableStringBuilder);
                }

                @Override
                public void onItemClick(GridViewAdapter adapter, View view, int itemPosition) {
                    Object item = adapter.getItem(itemPosition);
                    if (item == null || !(item instanceof RecommendDto)) {
                        return;
                    }
                    RecommendDto recommendDto = (RecommendDto) item;
                    StrategyActivity strategyActivity = StrategyActivity.this;

                    // The topic's modulesub_id serves both as the statistics value and as the id
                    // StrategyListActivity opens, with the topic name as its title.
                    int moduleSubId = recommendDto.getModulesub_id();

                    String title = recommendDto.getName();
                    FMEventUtils.getInstance(strategyActivity).onCustomEventStatistic("kTravelGuideEventKeyTopicRecommand", moduleSubId, null,null);
                    StrategyListActivity.launchActivity(strategyActivity, moduleSubId, title);
                }
            });
            expandableGridView.setNumColumns(columns);
            expandableGridView.setAdapter(gridViewAdapter);
            views.add(expandableGridView);

        }
        // Pages reach the pager adapter only after all grids are built; the indicator is then
        // attached to follow the pager.
        viewPagerAdapter.add(views);
        indicator.setViewPager(viewPager);
    }

}
