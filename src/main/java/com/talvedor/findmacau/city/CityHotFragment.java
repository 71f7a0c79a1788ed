/*
 * Shows a paged list of travel guides from StoreService, with a header of recommendation grid
 * pages and a row of category tabs above it. init wires the refresh layout and the adapter,
 * creating the header pager and indicator, and then initData starts the first load. getStrategy is
 * the single loader. Each success builds the tabs and the header pages once and appends list rows
 * picked by layout type. Pull-to-refresh, load-more and tab selection all call getStrategy, and
 * they share mPage, mTravelGuideTypeId and mTotalCount. The header views must exist before any
 * response arrives, so initRecyclerview has to run before initData.
 */
package com.talvedor.findmacau.city;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.PublicConfigureDto;
import com.talvedor.findmacau.data.remote.dto.RecommendDto;
import com.talvedor.findmacau.data.remote.dto.StrategyCategoryDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.VideoDetailActivty;
import com.talvedor.findmacau.main.adapter.MultiItemSectionAdapter;
import com.talvedor.findmacau.main.adapter.MultiItemSectionEntity;
import com.talvedor.findmacau.store.activity.StrategyListActivity;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.widget.ExpandableGridView;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.findmacau.widget.viewpagegridview.DisallowVIewPager;
import com.talvedor.findmacau.widget.viewpagegridview.GridViewAdapter;
import com.talvedor.findmacau.widget.viewpagegridview.PageGridViewHolder;
import com.talvedor.findmacau.widget.viewpagegridview.SmoothTransIndicator;
import com.talvedor.findmacau.widget.viewpagegridview.ViewPagerAdapter;
import com.talvedor.fmcore.image.glide.transformations.RoundedCornersTransformation;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class CityHotFragment extends BaseFragment {


    /**
     * Created in initRecyclerview and read by every load and click callback, so it must be set
     * before getStrategy runs.
     */
    MultiItemSectionAdapter mStrategyAdapter;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Category filter sent with every request; a tab selection replaces it and null means no id
     * was supplied.
     */
    private Integer mTravelGuideTypeId;
    private StoreService mStoreService;
    /**
     * One-based page number; reset to 1 by a clearing load and advanced by load-more.
     */
    private int mPage = 1;
    private int mPerPage = 10;
    DisallowVIewPager viewPager;
    SmoothTransIndicator indicator;
    /**
     * Starts at 100 and is replaced by the server count after the first successful response;
     * load-more stops once the adapter holds this many rows.
     */
    int mTotalCount = 100;

    /**
     * The id is written to the arguments only when it is non-null, so a null id leaves the bundle
     * empty.
     */
    public static CityHotFragment newInstance(Integer id) {
        CityHotFragment fragment = new CityHotFragment();
        Bundle b = new Bundle();
        if (id != null) {
            b.putInt("travel_guide_type_id", id);
        }
        fragment.setArguments(b);
        return fragment;
    }


    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected void init() {

        headLayout.setVisibility(View.GONE);
        initSwipeRefresh(refreshLayout);
        initRecyclerview(recyclerview);
        Drawable searchDrawable = DrawableUtil.tintDrawable(getContext(), R.drawable.fm_search, R.color.colorPrimary);
        searchIv.setImageDrawable(searchDrawable);
        initData();
    }


    private void initData() {
        Bundle b = getArguments();
        if (b == null) {
            return;
        }
        // getInt returns 0 for a missing key, and the next line stores 0 as null, so "no id" and
        // "id 0" end up in the same state.
        mTravelGuideTypeId = b.getInt("travel_guide_type_id");
        mTravelGuideTypeId = mTravelGuideTypeId == 0 ? null : mTravelGuideTypeId;
        getStrategy(true);
    }


    private void initSwipeRefresh(SmartRefreshLayout refreshLayout) {
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Both indicators are closed at once, so a half-finished gesture never stays open
                // while the request runs.
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                // With 30 items loaded and a count of 30, further load-more is disabled and no
                // request is made.
                if (mStrategyAdapter.getData().size() >= mTotalCount) {
                    refreshlayout.setLoadmoreFinished(true);
                    return;
                }

                getStrategy(false);

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                // Re-enables load-more, which may have been disabled when the previous list
                // reached mTotalCount.
                refreshlayout.setLoadmoreFinished(false);

                getStrategy(true);

            }
        });
    }


    private void initRecyclerview(RecyclerView recyclerview) {

        mStrategyAdapter = new MultiItemSectionAdapter(new ArrayList<>());

        // ViewPager
        mStrategyAdapter.setSourceType(5);
        // Inflated without a parent and added later as the adapter header; the pager and indicator
        // stay hidden until setPageGridData gives them pages.
        View pageLayout = getLayoutInflater().inflate(R.layout.adapter_multi_page_grid, null);
        viewPager = pageLayout.findViewById(R.id.view_pager);
        viewPager.setVisibility(View.GONE);
        indicator = pageLayout.findViewById(R.id.indicator);
        indicator.setVisibility(View.GONE);

        // Adapter
        mStrategyAdapter.bindToRecyclerView(recyclerview);
        mStrategyAdapter.addHeaderView(pageLayout);
        // Keeps the header on screen together with the empty view, so the grid stays visible when
        // the list has no rows.
        mStrategyAdapter.setHeaderAndEmpty(true);
        mStrategyAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.addItemDecoration(new RecycleViewItemDecoration(getContext(), 0.2f, R.color.gray));
        mStrategyAdapter.setEmptyView(R.layout.layout_no_net_null_data);
        mStrategyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only rows that carry a StrategyDto react to a click; other rows return early.
            MultiItemSectionEntity s = (MultiItemSectionEntity) mStrategyAdapter.getData().get(position);
            StrategyDto strategyDto = s.getStrategyDto();
            if (strategyDto == null) {
                return;
            }

            FMEventUtils.getInstance(CityHotFragment.this.getContext())
                    .onCustomEventStatistic("kTravelGuideEventKeyList",
                            strategyDto.getTravel_guide_id(), null, null);

            // Layout type 2 opens the video detail screen, and every other type opens the web view
            // screen.
            if (strategyDto.getLayout_type() == 2) {
                VideoDetailActivty.launchActivity(CityHotFragment.this.getContext(), strategyDto);
            } else {
                X5WebViewActivity.launchActivity(CityHotFragment.this.getContext(), strategyDto);
            }
        });
    }


    private void getStrategy(boolean isClearData) {

        // Created lazily on the first load and reused afterwards.
        mStoreService = mStoreService == null ? new StoreService() : mStoreService;
        // A clearing load restarts at page 1; otherwise the counter moves on before the request
        // and goes back if the request fails.
        mPage = isClearData ? 1 : ++mPage;
        // Requests the current page for the current category and stores the subscription in
        // mRxManager.
        mRxManager.add(mStoreService.getStrategyCategory(mPage, mPerPage, mTravelGuideTypeId)
                .subscribe(new ResponseSubscriber<StrategyCategoryDto>(CityHotFragment.this.getContext()) {
                    @Override
                    protected void resonpseOnNext(StrategyCategoryDto response) {
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                        refreshLayout.setLoadmoreFinished(false);
                        // On success the empty view gets the code 200, while the error path passes
                        // the failing code instead.
                        mStrategyAdapter.updateEmptyView(200);

                        // The list is cleared before the null check, so a refresh that returns no
                        // body leaves the list empty.
                        if (isClearData) {
                            mStrategyAdapter.setNewData(null);
                        }

                        if (response == null) {
                            return;
                        }
                        // Read by onLoadmore to decide whether more pages exist.
                        mTotalCount = response.getCount();

                        setTabLayoutData(response.getGuide_types());
                        // Uses 3 columns and 1 row, so each header page shows 3 recommendations.
                        setPageGridData(viewPager, indicator, 3, 1, R.layout.adapter_home_overseas_travel_item, response.getGuide_recommends());

                        List<StrategyDto> list = response.getList();
                        if (list == null || list.isEmpty()) {
                            return;
                        }

                        // Rows are appended through post rather than directly inside this
                        // callback.
                        post(() -> {
                            List<String> pics;

                            for (StrategyDto dto : list) {
                                // Layout type 0 becomes ITEM_TWO and type 2 becomes ITEM_FOUR.
                                // Type 1 becomes ITEM_ONE with zero or one photo and ITEM_THREE
                                // with two or more, so a type 1 guide with 3 photos becomes
                                // ITEM_THREE. Any other type adds no row.
                                switch (dto.getLayout_type()) {
                                    case 0:
                                        mStrategyAdapter.addData(new MultiItemSectionEntity(MultiItemSectionEntity.RECOMMEND_STRATEGY_ITEM_TWO, 1, dto));
                                        break;
                                    case 1:
                                        pics = dto.getPhotos();
                                        if (pics == null || pics.isEmpty()) {
                                            mStrategyAdapter.addData(new MultiItemSectionEntity(MultiItemSectionEntity.RECOMMEND_STRATEGY_ITEM_ONE, 1, dto));
                                        } else if (pics.size() == 1) {
                                            mStrategyAdapter.addData(new MultiItemSectionEntity(MultiItemSectionEntity.RECOMMEND_STRATEGY_ITEM_ONE, 1, dto));
                                        } else {
                                            mStrategyAdapter.addData(new MultiItemSectionEntity(MultiItemSectionEntity.RECOMMEND_STRATEGY_ITEM_THREE, 1, dto));
                                        }
                                        break;
                                    case 2:
                                        mStrategyAdapter.addData(new MultiItemSectionEntity(MultiItemSectionEntity.RECOMMEND_STRATEGY_ITEM_FOUR, 1, dto));
                                        break;
                                }
                            }
                        });

                    }


                    @Override
                    protected void resonpseOnError(int code, String message) {
                        if (!isClearData) {
                            // Undoes the increment made before a load-more request, so a retry
                            // asks for the same page; a clearing load is already at 1.
                            mPage--;
                        }
                        RxToast.warning(message);
                        // Passes the error code to the empty view so it can reflect the failure.
                        mStrategyAdapter.updateEmptyView(code);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        refreshLayout.setLoadmoreFinished(false);
                    }
                }));
    }


    /**
     * 初始化顶部 tab
     */
    final void setTabLayoutData(List<PublicConfigureDto.CategoriesBean> data) {
        // Tabs are built only once, so later pages and refreshes leave the tab row unchanged.
        if (tabLayout.getTabCount() > 0) {
            return;
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Object o = tab.getTag();
                PagerAdapter p = viewPager.getAdapter();

                // The header pager shows only on the first tab and only when it has pages; every
                // other tab hides it.
                if (tab.getPosition() == 0 && p != null && p.getCount() > 0) {
                    viewPager.setVisibility(View.VISIBLE);
                    indicator.setVisibility(View.VISIBLE);
                } else {
                    viewPager.setVisibility(View.GONE);
                    indicator.setVisibility(View.GONE);
                }

                if (o == null || !(o instanceof PublicConfigureDto.CategoriesBean)) {
                    return;
                }
                PublicConfigureDto.CategoriesBean cb = (PublicConfigureDto.CategoriesBean) o;
                int shop_category_id = cb.getShop_category_id();


                // The tab's category id becomes the filter, and the list then reloads from page 1.
                if (mTravelGuideTypeId == null || !(mTravelGuideTypeId == shop_category_id)) {
                    mTravelGuideTypeId = shop_category_id;
                }

                getStrategy(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

        // With no categories the tab row is hidden and the tab count stays at 0.
        if (data == null || data.isEmpty()) {
            tabLayout.setVisibility(View.GONE);
            return;
        }

        // With 7 or more tabs the row scrolls and is centred; with 6 or fewer the tabs are fixed
        // and share the width.
        if (data.size() > 6) {
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.removeAllTabs();
        int defaultSelect = 0;
        for (int i = 0; i < data.size(); i++) {
            PublicConfigureDto.CategoriesBean bean = data.get(i);
            // A null entry is skipped and adds no tab, so defaultSelect is taken from the tab
            // count rather than from the data index.
            if (bean == null) {
                continue;
            }

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(bean.getShop_category());
            tab.setTag(bean);

            // For data [A, null, B] where B matches the current id, B is added when the tab count
            // is 1, so defaultSelect is 1 even though B's data index is 2. If nothing matches, the
            // first tab is chosen.
            if (mTravelGuideTypeId != null && bean.getShop_category_id() == mTravelGuideTypeId) {
                defaultSelect = tabLayout.getTabCount();
            }
            tabLayout.addTab(tab, false);

        }

        // Tabs were added unselected, so this selection fires onTabSelected, which sets the filter
        // and reloads page 1.
        TabLayout.Tab tab = tabLayout.getTabAt(defaultSelect);
        if (tab != null) {
            tab.select();
        }
    }


    /**
     * 初始化顶部 viewPage
     */
    final <T> void setPageGridData(ViewPager viewPager, SmoothTransIndicator indicator, int column, int row, int layoutId, List<T> data) {
        // The header is built only once, because a pager that already has pages is left as it is.
        PagerAdapter pa = viewPager.getAdapter();
        if (pa != null && pa.getCount() > 0) {
            return;
        }

        if (data == null || data.isEmpty()) {
            viewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            return;
        }

        viewPager.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
        ViewPagerAdapter adapter = new ViewPagerAdapter();
        viewPager.setAdapter(adapter);

        // 构建一个List<View>，为后面的adapter准备数据
        List<View> pages = new ArrayList<>();
        // Items per page are rows times columns; 7 items at 3 per page give ceil(7 / 3) = 3 pages,
        // and the last page holds 1 item.
        final int size = row * column;
        int count = (int) Math.ceil((double) data.size() / size);
        for (int i = 0; i < count; i++) {
            // 以下是对每一个View的初始化，一个View就是一个GridView
            ExpandableGridView gridView = new ExpandableGridView(getContext());
            // Each page's adapter receives the whole list together with its page index i and the
            // page size.
            GridViewAdapter gridViewAdapter = new GridViewAdapter(i, size, layoutId, data);
            gridViewAdapter.setGridViewCallBack(new GridViewAdapter.GridViewCallBack() {
                @Override
                public void onItemClick(GridViewAdapter a, View v, int position) {
                    Object object = a.getItem(position);
                    // Only RecommendDto items respond; a click opens the strategy list for that
                    // item's module id and name.
                    if (object == null || !(object instanceof RecommendDto)) {
                        return;
                    }
                    RecommendDto dto = (RecommendDto) object;

                    int typeId = dto.getModulesub_id();
                    String name = dto.getName();

                    FMEventUtils.getInstance(CityHotFragment.this.getContext())
                            .onCustomEventStatistic("kTravelGuideEventKeyTopicRecommand", typeId, null, null);
                    StrategyListActivity.launchActivity(CityHotFragment.this.getActivity(),
                            typeId, name);
                }

                @Override
                public void convert(PageGridViewHolder helper, Object o, int itemPosition) {
                    ImageView ivItem = (ImageView) helper.getView(R.id.bg_iv);
                    TextView tvItem = (TextView) helper.getView(R.id.name_tv);
                    // The name view is hidden before the type check, so it stays hidden even
                    // though its text is set below.
                    tvItem.setVisibility(View.GONE);

                    if (o == null || !(o instanceof RecommendDto)) {
                        return;
                    }

                    RecommendDto dto = (RecommendDto) o;

                    String imageUrl = dto.getPhoto_url();

                    GlideUtil.loadRoundResource(helper.getContext(), imageUrl, ivItem, 20, RoundedCornersTransformation.CornerType.ALL, R.drawable.placeholder_adv_two);

                    String name = dto.getName();
                    // A null or empty name is shown as an empty string.
                    name = TextUtils.isEmpty(name) ? "" : name;
                    tvItem.setText(new SpanUtils().append(name)
                            .setBold()
                            .setFontSize(20, true)
                            .create());

                }
            });
            gridView.setNumColumns(column);
            gridView.setAdapter(gridViewAdapter);
            pages.add(gridView);
        }
        adapter.add(pages);

        // The indicator is attached only after the pages have been added to the adapter.
        indicator.setViewPager(viewPager);
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every view id bound to this fragment's fields.
        return R.layout.activity_strategy;
    }
}
