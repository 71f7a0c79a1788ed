/*
 * Shows a filterable, paged list of local shops with recommendation, business and label strips
 * above it. init reads the launch extras and the cached public configuration, builds the region
 * and sort dropdowns and the category tabs, then wires pull-to-refresh and the list. Selecting a
 * tab or a dropdown item stores the chosen id in a field and calls getShopList, which sends all
 * filter fields plus the page number to the shop list service and, on success, fills the pager,
 * business module, labels and shop rows. The page number, total count and filter ids are fields
 * shared by these callbacks. Dropdown title clicks first collapse the app bar, and the offset
 * listener replays the click once collapse is complete.
 */
package com.talvedor.findmacau.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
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
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.MultipleItem;
import com.talvedor.findmacau.data.remote.dto.DatasDto;
import com.talvedor.findmacau.data.remote.dto.PublicConfigureDto;
import com.talvedor.findmacau.data.remote.dto.RecommendDto;
import com.talvedor.findmacau.data.remote.dto.ShopDto;
import com.talvedor.findmacau.data.remote.dto.ShopListDto;
import com.talvedor.findmacau.data.remote.service.FindService;
import com.talvedor.findmacau.find.adapter.LocalAdapter;
import com.talvedor.findmacau.find.adapter.LocalMultipleItem;
import com.talvedor.findmacau.main.activity.GlobalSearchNewActivity;
import com.talvedor.findmacau.main.activity.MainActivity;
import com.talvedor.findmacau.store.adapter.BusinessAdapter;
import com.talvedor.findmacau.store.adapter.LabelAdapter;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.widget.ExpandableGridView;
import com.talvedor.findmacau.widget.WeakHandler;
import com.talvedor.findmacau.widget.dropdownmenu.DropdownListItem;
import com.talvedor.findmacau.widget.dropdownmenu.DropdownMenu;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.findmacau.widget.viewpagegridview.GridViewAdapter;
import com.talvedor.findmacau.widget.viewpagegridview.NestViewPager;
import com.talvedor.findmacau.widget.viewpagegridview.PageGridViewHolder;
import com.talvedor.findmacau.widget.viewpagegridview.SmoothTransIndicator;
import com.talvedor.findmacau.widget.viewpagegridview.ViewPagerAdapter;
import com.talvedor.fmcore.helper.AppManager;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.image.glide.transformations.RoundedCornersTransformation;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc: 本地活动页面
 */
public class LocalActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;                  //导航栏
    @BindView(R.id.tablayout)
    TabLayout tabLayout;                        //tab导航栏
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;      //智能刷新
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;                  //列表控件

    // 标题栏收起后再展开当前点击的下拉菜单
    boolean mIsNeedInterceptScroll = false;
    /**
     * Menu, title view and index saved by the shared title click listener so the app bar offset
     * listener can replay that exact click after the bar has fully collapsed.
     */
    DropdownMenu currentDropdownMenu;
    View dropdownMenuTitleView;
    int dropdownMenuIndex;

    @BindView(R.id.dropdown_menu1)
    DropdownMenu shopCategoriesDropdownMenu;
    @BindView(R.id.dropdown_menu2)
    DropdownMenu regionsDropdownMenu;
    @BindView(R.id.dropdown_menu3)
    DropdownMenu sortTypesDropdownMenu;
    @BindView(R.id.view_pager)
    NestViewPager viewPager;                                        //viewpager
    @BindView(R.id.indicator)
    SmoothTransIndicator indicator;                                 //viewpager指示器
    @BindView(R.id.business_layout)
    RelativeLayout businessLayout;                                  //商家模块
    @BindView(R.id.business_title)
    TextView businessTitle;                                         //商家tilte
    @BindView(R.id.business_more)
    TextView businessMore;                                          //查看更多
    @BindView(R.id.business_recycler_view)
    RecyclerView businessRecyclerView;                              //商家列表
    @BindView(R.id.label_recycler_view)
    RecyclerView labelRecyclerView;                                 //商家标签

    /**
     * Created in init before any request is made; getShopList and getLabelData both go through it.
     */
    private FindService mFindService;
    /**
     * Holds the shop rows; getShopList appends to it, and its size is compared with mTotalCount to
     * decide whether load-more may fetch another page.
     */
    private LocalAdapter mLocalAdapter;
    /**
     * 1-based page number: reset to 1 on refresh, incremented before each load-more request, and
     * decremented again if that request fails so the same page is asked for next time.
     */
    private int mPage = 1;
    private int mPerPage = 10;
    /**
     * Total reported by the last shop list response; until the first response it is 100, and
     * getLabelData overwrites it with the size of a label's shop list.
     */
    private int mTotalCount = 100;

    /**
     * Rebuilt by setShopCategories, setRegions and setSortTypes; the dropdown selection listeners
     * index into them, so each list must match the entries handed to its menu.
     */
    private List<DropdownListItem> mShopSubCategoriesList;
    private List<DropdownListItem> mRegionsList;
    private List<DropdownListItem> mSortTypesList;

    /**
     * False until the first tab selection; that first selection keeps the sub-category from the
     * intent, while every later one resets it to -1 so setShopCategories falls back to the first
     * sub-category of the new tab.
     */
    private boolean isShopSubFrist = false;//文案是否是第一次进入
    private int mShopCategoryId;
    /**
     * Filter values put into every shop list request map; while a field is still null it is put
     * into the map as a null entry.
     */
    private Integer mShopSubCategoryId, mRegionId, mSortType;

    /**
     * Puts both ids into the extras read by initData and initTabLayoutData; a category id of -1
     * makes the page open on the first tab, and a sub-category id of -1 picks that tab's first
     * sub-category. No title extra is added, so the title view keeps its layout text.
     */
    public static void launchActivity(Context mContext, int ShopCategoryId, int ShopSubCategoryId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("ShopCategoryId", ShopCategoryId);
        bundle.putInt("ShopSubCategoryId", ShopSubCategoryId);
        intent.putExtras(bundle);
        intent.setClass(mContext, LocalActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Same extras as launchActivity, but started with a request code so the caller receives a
     * result when this page closes.
     */
    public static void launchActivityForResult(Activity mContext, int ShopCategoryId, int ShopSubCategoryId, int requestCode) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("ShopCategoryId", ShopCategoryId);
        bundle.putInt("ShopSubCategoryId", ShopSubCategoryId);
        intent.putExtras(bundle);
        intent.setClass(mContext, LocalActivity.class);
        mContext.startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.iv_back, R.id.search_iv, R.id.map})
    public void onViewClicked(View view) {
        // Back, search and map clicks; the map button does not open a screen of its own but sends
        // the user back to the home page.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.search_iv:         //搜索
                FMEventUtils.getInstance(this).onUMEvent("kShopEventKeySearch");
                GlobalSearchNewActivity.launchActivity(this, 4, null);
                break;
            case R.id.map:       //导航
                FMEventUtils.getInstance(this).onUMEvent("kShopEventKeyMap");
                Bundle bundle = new Bundle();
                // Asks the home page, through the tagged RxBus event, to switch to tab position 3.
                bundle.putInt("switch_tab_position", 3);
                RxBus.getDefault().post(bundle, "EVENT_HOME_PAGE");
                // The 100 ms delayed task closes every activity except MainActivity, this one
                // included, after the current click handling has returned.
                WeakHandler handler = new WeakHandler();
                handler.postDelayed(() -> {
                    AppManager.getInstance().finishOtherActivity(MainActivity.class);
                }, 100);
                break;
        }
    }

    /**
     * The first shop request is issued inside initTabLayoutData when it selects a tab, so initData
     * and initDropdownSelector must run before it to set the sub-category, region and sort values
     * that request reads.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mFindService = new FindService();
        setStatisticPagePathId(FMEventUtils.EventID.LocalPagePathId);
        RxBus.getDefault().register(this);

        initData();
        PublicConfigureDto configureDto = new AppData().getPublicConfigureDto(this);
        initDropdownSelector(configureDto);
        initTabLayoutData(configureDto);
        initSwipeRefresh(smartRefreshLayout);
        initRecyclerview(recyclerview);
        //设置图标颜色
        Drawable searchDrawable = DrawableUtil.tintDrawable(this, R.drawable.fm_search, R.color.colorPrimary);
        searchIv.setImageDrawable(searchDrawable);
        // Active only while a dropdown title click is pending: once the absolute offset reaches
        // the total scroll range (for a range of 300, an offset of -300), the bar is fully
        // collapsed, so the saved click is replayed and the flag cleared so it fires only once.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, vidoffse) -> {
            if (!mIsNeedInterceptScroll) return;
            if (Math.abs(vidoffse) >= appBarLayout.getTotalScrollRange()) {
                if (null != currentDropdownMenu) {
                    currentDropdownMenu.performTitleClick(dropdownMenuTitleView, dropdownMenuIndex);
                    mIsNeedInterceptScroll = false;
                }
            }
        });
    }

    /**
     * Reads the optional title and the sub-category id. If the intent carries no extras at all,
     * the method returns early and mShopSubCategoryId stays null; with extras but no id, it
     * becomes -1.
     */
    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) return;
        String title = extras.getString("title");
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        mShopSubCategoryId = getIntent().getIntExtra("ShopSubCategoryId", -1);
    }

    /**
     * Pull-to-refresh reloads page 1 and load-more fetches the next page; both end up in
     * getShopList.
     */
    private void initSwipeRefresh(SmartRefreshLayout smartRefreshLayout) {
        smartRefreshLayout.setEnableNestedScroll(true);
        smartRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        //设置刷新回调
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Both indicators are stopped first, then the adapter size is checked against the
                // server total: with 20 rows and a count of 20, load-more is marked finished; with
                // a count of 35, mPage goes from 2 to 3 and the next page is requested.
                refreshlayout.finishLoadmore();
                refreshlayout.finishRefresh();
                if (mLocalAdapter.getData().size() >= mTotalCount) {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                    refreshlayout.finishRefresh();
                } else {
                    getShopList(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Re-enables load-more, which may have been marked finished on the previous page
                // set, before reloading from page 1.
                refreshlayout.setLoadmoreFinished(false);
                getShopList(true);
            }
        });
    }

    private void initRecyclerview(RecyclerView recyclerView) {
        // Starts empty; getShopList and getLabelData fill it later.
        mLocalAdapter = new LocalAdapter(new ArrayList<>());
        mLocalAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewItemDecoration(this, 1.0f));
        //空数据
        mLocalAdapter.setEmptyView(R.layout.layout_no_net_null_data);
        //Item点击事件
        mLocalAdapter.setOnItemClickListener((adapter, view, position) -> {

            // The position indexes the adapter data; rows without a shop are ignored.
            MultipleItem multipleItem = mLocalAdapter.getData().get(position);
            ShopDto shopDto = multipleItem.getShopDto();
            if (shopDto == null) return;
            int shop_id = shopDto.getSource_id();
            int source_type = shopDto.getSource_type();

            // Records the tapped shop id with the list click event before navigating.
            FMEventUtils.getInstance(this).onCustomEventStatistic("kShopEventKeyList", Integer.valueOf(shop_id), null, null);

            // A source type of 3 opens the hotel detail page; any other value opens the shop
            // detail page, both with the source id.
            if (source_type == 3) {
                //酒店详情
                HotelDetailActivity.launchActivity(this, shop_id, null, null);
            } else {
                //商家详情
                LocalDetailActivity.launchActivity(this, shop_id);
            }
        });
    }

    /**
     * //设置筛选tab
     *
     * @param configureDto
     */
    private void initDropdownSelector(PublicConfigureDto configureDto) {
        //点击事件
        DropdownMenu.OnTitleClickListener onTitleClickListener = (dropdownMenu, titleView, index) -> {
            // Shared by all three menus: it only records the click and collapses the app bar, and
            // the offset listener in init performs the actual title click once the collapse
            // completes.
            currentDropdownMenu = dropdownMenu;
            dropdownMenuTitleView = titleView;
            dropdownMenuIndex = index;
            mIsNeedInterceptScroll = true;
            appBarLayout.setExpanded(false);
        };
        shopCategoriesDropdownMenu.setOnTitleClickListener(onTitleClickListener);
        // Maps the chosen index back to its value through the list built for this menu, then
        // reloads from page 1 with the new filter.
        shopCategoriesDropdownMenu.setOnselectedListener(index -> {
            mShopSubCategoryId = mShopSubCategoriesList.get(index).getValue();
            getShopList(true);
        });
        regionsDropdownMenu.setOnTitleClickListener(onTitleClickListener);
        regionsDropdownMenu.setOnselectedListener(index -> {
            mRegionId = mRegionsList.get(index).getValue();
            getShopList(true);
        });
        sortTypesDropdownMenu.setOnTitleClickListener(onTitleClickListener);
        sortTypesDropdownMenu.setOnselectedListener(index -> {
            mSortType = mSortTypesList.get(index).getValue();
            getShopList(true);
        });
        //初始化data
        setRegions(configureDto);
        setSortTypes(configureDto);
    }

    /**
     * 设置tab导航
     *
     * @param configureDto 数据源
     */

    private void initTabLayoutData(PublicConfigureDto configureDto) {
        // Without configuration or categories the tab bar is hidden and no tab is selected, so no
        // initial shop request is made from here.
        if (configureDto == null) {
            tabLayout.setVisibility(View.GONE);
            return;
        }
        List<PublicConfigureDto.CategoriesBean> shopCategoryList = configureDto.getShop_categories();
        if (shopCategoryList == null || shopCategoryList.isEmpty()) {
            tabLayout.setVisibility(View.GONE);
            return;
        }

        tabLayout.setVisibility(View.VISIBLE);
        // Clears existing tabs before adding the current categories.
        tabLayout.removeAllTabs();
        //需要填充数据
        if (shopCategoryList.size() > 6) {
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        // Null entries get no tab; each tab carries its category as the tag, and the listener
        // reads the category id from that tag.
        for (PublicConfigureDto.CategoriesBean item : shopCategoryList) {
            if (null == item) {
                continue;
            }
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(item.getShop_category());
            tab.setTag(item);
            // Tabs are added unselected so the first selection happens below, after the listener
            // is registered, and triggers the initial load.
            tabLayout.addTab(tab, false);
        }

        //Tab item监听
        TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //重新渲染筛选
                if (isShopSubFrist) {
                    // Resetting to -1 makes setShopCategories select the new tab's first
                    // sub-category instead of keeping the previous tab's.
                    mShopSubCategoryId = -1;
                } else {
                    isShopSubFrist = true;
                }
                // The selected position picks the category whose sub-categories fill the first
                // dropdown.
                int categoryPos = tabLayout.getSelectedTabPosition();
                setShopCategories(configureDto, categoryPos);
                Object obj = tab.getTag();
                if (null != obj && obj instanceof PublicConfigureDto.CategoriesBean) {
                    PublicConfigureDto.CategoriesBean categoriesBean = (PublicConfigureDto.CategoriesBean) obj;
                    mShopCategoryId = categoriesBean.getShop_category_id();
                    // Only runs when the tag holds a category; it reloads from page 1 with the new
                    // category id.
                    getShopList(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);

        // An absent or -1 category id selects the first tab; otherwise every tab whose category id
        // matches is selected, and when none matches no tab is selected and no request is sent.
        mShopCategoryId = getIntent().getIntExtra("ShopCategoryId", -1);
        if (mShopCategoryId == -1) {
            mShopCategoryId = shopCategoryList.get(0).getShop_category_id();
            tabLayout.getTabAt(0).select();
        } else {
            for (int i = 0; i < shopCategoryList.size(); i++) {
                if (mShopCategoryId == shopCategoryList.get(i).getShop_category_id()) {
                    tabLayout.getTabAt(i).select();
                }
            }
        }

    }

    /**
     * 获取列表数据
     */
    private void getShopList(boolean isPullToRefresh) {
        // Stops any running refresh or load-more indicator and re-enables load-more before the new
        // request is built.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        smartRefreshLayout.setLoadmoreFinished(false);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("shop_category_id", mShopCategoryId);
        //下拉刷新重置页数
        if (isPullToRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        paramsMap.put("page", mPage);
        paramsMap.put("per_page", mPerPage);
        //子类型
        paramsMap.put("shop_sub_category_id", mShopSubCategoryId);
        paramsMap.put("region_id", mRegionId);
        paramsMap.put("sort_type", mSortType);

        // The subscription is added to mRxManager from the base class.
        mRxManager.add(mFindService.shop_list(paramsMap)
                .subscribe(new ResponseSubscriber<ShopListDto>(this) {
                    @Override
                    protected void resonpseOnNext(ShopListDto shopListDto) {
                        // Expands the app bar again, which the dropdown title click had collapsed,
                        // and stops both indicators.
                        appBarLayout.setExpanded(true);
                        smartRefreshLayout.finishLoadmore();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.setLoadmoreFinished(false);
                        // Passes 200 to updateEmptyView on success; the error branch passes the
                        // failure code.
                        mLocalAdapter.updateEmptyView(200);
                        // On page 1 the old rows are cleared before appending, so a refresh or
                        // filter change replaces the list while later pages extend it.
                        if (mPage == 1) {
                            mLocalAdapter.setNewData(null);
                        }
                        if (shopListDto == null) return;

                        //总数
                        mTotalCount = shopListDto.getCount();
                        //轮播数据
                        List<RecommendDto> viewPagerData = shopListDto.getShop_recommends();
                        //viewpager
                        setPageGridData(viewPager, indicator, 3, 1, R.layout.adapter_home_overseas_travel_item, viewPagerData, new GridViewAdapter.GridViewCallBack() {
                            @Override
                            public void convert(PageGridViewHolder holder, Object o, int position) {
                                ImageView imageView = (ImageView) holder.getView(R.id.bg_iv);
                                TextView nameTv = (TextView) holder.getView(R.id.name_tv);
                                // The name label is hidden, so only the image shows even though
                                // the styled name is still set below.
                                nameTv.setVisibility(View.GONE);
                                if (o == null || !(o instanceof RecommendDto)) return;
                                RecommendDto recommendDto = (RecommendDto) o;
                                String url = recommendDto.getPhoto_url();
                                // Loads the photo with rounded corners of 20 on every corner,
                                // using the placeholder while it loads.
                                GlideUtil.loadRoundResource(holder.getContext(), url, imageView, 20, RoundedCornersTransformation.CornerType.ALL, R.drawable.placeholder_adv_two);
                                String name = recommendDto.getName();
                                if (TextUtils.isEmpty(name)) name = "";
                                nameTv.setText(new SpanUtils()
                                        .append(name)
                                        .setBold()
                                        .setFontSize(20, true).create());
                            }

                            @Override
                            public void onItemClick(GridViewAdapter gridViewAdapter, View view, int i) {
                                Object obj = gridViewAdapter.getItem(i);
                                if (obj == null || !(obj instanceof RecommendDto)) {
                                    return;
                                }
                                RecommendDto recommendData = (RecommendDto) obj;
                                int modulesub_id = recommendData.getModulesub_id();
                                String name = recommendData.getName();
                                // Opens the themed list for this recommendation's module id and
                                // name.
                                LocalListActivity.launchActivity(LocalActivity.this, modulesub_id, name, 40004);
                                //友盟统计
                                Map<String, String> map = new HashMap<>();
                                map.put("title", name);
                                FMEventUtils.getInstance(LocalActivity.this).onUMEvent("kDangdiEventKeyTheme", map);
                            }
                        });

                        //商家模块
                        List<DatasDto> businessData = shopListDto.getDatas();
                        // The business module and labels are rebuilt on every successful response,
                        // including load-more pages.
                        setBusiness(businessData);

                        //商家标签
                        List<RecommendDto> label = shopListDto.getShop_menu_recommends();
                        setLabel(label);

                        //商家列表
                        List<ShopDto> datas = shopListDto.getShops();
                        // Stops here when there are no shops, after the pager, business module and
                        // labels have already been updated.
                        if (null == datas || datas.isEmpty()) {
                            return;
                        }
                        for (ShopDto d : datas) {
                            mLocalAdapter.addData(new LocalMultipleItem(77, 1, d));
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        // Shows the message and rolls back a load-more page increment so a retry
                        // asks for the same page; a refresh keeps page 1.
                        RxToast.warning(msg);
                        if (!isPullToRefresh) mPage--;
                        mLocalAdapter.updateEmptyView(code);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                        smartRefreshLayout.setLoadmoreFinished(false);

                    }
                }));
    }

    /**
     * 设置商家
     *
     * @param businessDatas
     */
    private void setBusiness(List<DatasDto> businessDatas) {
        // Hides the module when the list is null or empty; otherwise only the first entry is
        // shown.
        if (businessDatas == null || businessDatas.size() == 0) {
            businessLayout.setVisibility(View.GONE);
            return;
        }
        businessLayout.setVisibility(View.VISIBLE);
        DatasDto datasDto = businessDatas.get(0);
        //标题
        businessTitle.setText(datasDto.getModule_name());
        // The more link and its arrow are shown only when the module has 10 or more items; it
        // opens the full list for the module.
        if (datasDto.getData().size() >= 10) {
            Drawable arrowDrawable = DrawableUtil.tintDrawable(this, R.drawable.morebule, R.color.shallow_text_color);
            businessMore.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
            businessMore.setVisibility(View.VISIBLE);
            businessMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //查看更多
                    LocalListActivity.launchActivity(LocalActivity.this, datasDto.getModulesub_id(), datasDto.getModule_name(), 40004);
                }
            });
        }
        //列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        businessRecyclerView.setLayoutManager(layoutManager);
        BusinessAdapter businessAdapter = new BusinessAdapter(datasDto.getData());
        businessAdapter.bindToRecyclerView(businessRecyclerView);
        //监听
        businessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the shop detail for the tapped item's content id and records its title.
                LocalDetailActivity.launchActivity(LocalActivity.this, datasDto.getData().get(position).getContent_id());

                //友盟统计
                Map<String, String> map = new HashMap<>();
                map.put("title", datasDto.getData().get(position).getTitle());
                FMEventUtils.getInstance(LocalActivity.this).onUMEvent("kDangdiEventKeyDynamicModule", map);
            }
        });
    }

    /**
     * 设置标签
     *
     * @param labelDatas
     */
    private void setLabel(final List<RecommendDto> labelDatas) {
        // Hidden first so a null list leaves it hidden; an empty list still makes it visible.
        labelRecyclerView.setVisibility(View.GONE);
        if (labelDatas == null) return;
        labelRecyclerView.setVisibility(View.VISIBLE);
        //列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labelRecyclerView.setLayoutManager(layoutManager);
        LabelAdapter labelAdapter = new LabelAdapter(labelDatas);
        labelAdapter.bindToRecyclerView(labelRecyclerView);
        //监听
        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggle: tapping an unselected label selects it, loads that module's shops and
                // clears the other labels; tapping the selected label deselects it and reloads the
                // filtered list from page 1.
                RecommendDto recommendDto = labelDatas.get(position);
                TextView title = (TextView) view.findViewById(R.id.title);
                if (!recommendDto.isSelcet()) {
                    recommendDto.setSelcet(true);
                    // The module id is read from the tag on the row's title view and cast to
                    // Integer.
                    int moduleId = (Integer) title.getTag();
                    getLabelData(moduleId);
                    for (RecommendDto d : labelDatas) {
                        if (d != recommendDto) {
                            d.setSelcet(false);
                        }
                    }
                } else {
                    recommendDto.setSelcet(false);
                    getShopList(true);
                }
                // Redraws all labels so the new selection states show, then scrolls to the tapped
                // label after the data change is handled.
                adapter.notifyDataSetChanged();
                labelRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        labelRecyclerView.scrollToPosition(position);
                    }
                });
                //友盟统计
                Map<String, String> map = new HashMap<>();
                map.put("title", recommendDto.getName());
                FMEventUtils.getInstance(LocalActivity.this).onUMEvent("kDangdiEventKeyMenuModule", map);
            }
        });
    }

    /**
     * 根据id获取商家标签
     *
     * @param moduleId
     */
    private void getLabelData(int moduleId) {
        // Requests the first page of up to 50 shops for the label's module.
        mRxManager.add(mFindService.shopModuleList(1, 50, moduleId)
                .subscribe(new ResponseSubscriber<ShopListDto>(this) {
                    @Override
                    protected void resonpseOnNext(ShopListDto shopListDto) {
                        List<ShopDto> datas = shopListDto.getShops();
                        // An empty result leaves the current list unchanged.
                        if (null == datas || datas.isEmpty()) {
                            return;
                        }
                        // Updates the total so the load-more check compares against the shops
                        // loaded for this module.
                        mTotalCount = datas.size();
                        // Replaces the list rather than appending, since the label shows one
                        // module's shops.
                        mLocalAdapter.setNewData(null);
                        for (ShopDto d : datas) {
                            mLocalAdapter.addData(new LocalMultipleItem(77, 1, d));
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {

                    }
                }));
    }


    /**
     * 设置tab筛选二级数据
     *
     * @param configureDto 配置数据
     * @param position     当前tab位置
     */
    private void setShopCategories(PublicConfigureDto configureDto, int position) {
        // The sub-category list is recreated before the checks, so missing configuration leaves it
        // empty and the menu untouched.
        if (configureDto == null) return;
        mShopSubCategoriesList = new ArrayList<>();
        List<PublicConfigureDto.CategoriesBean> list = configureDto.getShop_categories();
        if (list == null || list.isEmpty()) return;
        final PublicConfigureDto.CategoriesBean item = list.get(position);
        if (item == null) return;
        List<PublicConfigureDto.CategoriesBean.ShopSubCategoriesBean> shopSubCategoriesBeans = item.getShop_sub_categories();
        if (shopSubCategoriesBeans == null || shopSubCategoriesBeans.isEmpty()) return;

        for (PublicConfigureDto.CategoriesBean.ShopSubCategoriesBean d : shopSubCategoriesBeans) {
            DropdownListItem dropdownItem = new DropdownListItem(d.getShop_sub_category_id(),
                    d.getName());
            mShopSubCategoriesList.add(dropdownItem);
        }

        // The menu title is the first sub-category's name.
        String curName = mShopSubCategoriesList.get(0).getText();
        shopCategoriesDropdownMenu.add(curName, mShopSubCategoriesList);
        // A known id selects its entry, for example id 12 at index 2 selects index 2; when no
        // entry matches, the id is kept and nothing is selected. An id of -1 takes the first
        // entry's value.
        if (mShopSubCategoryId != -1) {
            for (int i = 0; i < mShopSubCategoriesList.size(); i++) {
                if (mShopSubCategoryId.equals(mShopSubCategoriesList.get(i).getValue())) {
                    shopCategoriesDropdownMenu.setSelectedItem(i, false);
                    break;
                }
            }
        } else {
            mShopSubCategoryId = mShopSubCategoriesList.get(0).getValue();
            shopCategoriesDropdownMenu.setSelectedItem(0, false);
        }
    }


    /**
     * 设置筛选回住商圈筛选栏
     *
     * @param configureDto
     */
    private void setRegions(PublicConfigureDto configureDto) {
        // Region items are built in configuration order and the first region is the default
        // filter.
        if (configureDto == null) return;
        mRegionsList = new ArrayList<>();
        List<PublicConfigureDto.RegionsBean> regionsBeanList = configureDto.getRegions();
        if (regionsBeanList == null || regionsBeanList.isEmpty()) return;

        for (PublicConfigureDto.RegionsBean d : regionsBeanList) {
            DropdownListItem dropdownItem = new DropdownListItem(d.getRegion_id(), d.getName());
            mRegionsList.add(dropdownItem);
        }
        String curName = mRegionsList.get(0).getText();
        regionsDropdownMenu.add(curName, mRegionsList);
        mRegionId = mRegionsList.get(0).getValue();
        regionsDropdownMenu.setSelectedItem(0, false);
    }

    /**
     * 设置筛选排序栏
     *
     * @param configureDto
     */
    private void setSortTypes(PublicConfigureDto configureDto) {
        // Sort items are built in configuration order; the menu title comes from the first entry.
        if (configureDto == null) return;
        mSortTypesList = new ArrayList<>();
        List<PublicConfigureDto.SortTypesBean> sortTypesBeanList = configureDto.getSort_types();
        if (sortTypesBeanList == null || sortTypesBeanList.isEmpty()) return;
        for (PublicConfigureDto.SortTypesBean d : sortTypesBeanList) {
            DropdownListItem dropdownItem = new DropdownListItem(d.getSort_type(), d.getName());
            mSortTypesList.add(dropdownItem);
        }
        String curName = mSortTypesList.get(0).getText();
        sortTypesDropdownMenu.add(curName, mSortTypesList);
        // The default sort is the second entry, both as the filter value and as the selected item.
        mSortType = mSortTypesList.get(1).getValue();
        sortTypesDropdownMenu.setSelectedItem(1, false);

    }

    /**
     * Splits dataList into pages of column times row cells, one grid per page, inside a fresh
     * pager adapter.
     */
    private <T> void setPageGridData(ViewPager viewPager,
                                     SmoothTransIndicator indicator,
                                     int column,
                                     int row,
                                     int resId,
                                     List<T> dataList,
                                     final GridViewAdapter.GridViewCallBack gridViewCallBack) {
        // No data hides both the pager and its indicator.
        if (dataList == null || dataList.isEmpty()) {
            viewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            return;
        }
        viewPager.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(viewPagerAdapter);
        List<View> views = new ArrayList<>();
        // Cells per page and page count: 7 items at 3 by 1 give size 3 and ceil(7 / 3) = 3 pages.
        int size = column * row;
        int mPages = (int) Math.ceil((double) dataList.size() / size);
        for (int i = 0; i < mPages; i++) {
            ExpandableGridView gridView = new ExpandableGridView(this);
            final int position = i;
            // Each page's adapter receives the whole list plus its page index and page size, and
            // shares the one callback for binding and clicks.
            GridViewAdapter adapter = new GridViewAdapter<T>(position, size, resId, dataList);
            adapter.setGridViewCallBack(gridViewCallBack);
            gridView.setNumColumns(column);
            gridView.setAdapter(adapter);
            views.add(gridView);
        }
        viewPagerAdapter.add(views);
        // The indicator is attached after the pages are added.
        indicator.setViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        // Removes the RxBus registration made in init.
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local;
    }

}
