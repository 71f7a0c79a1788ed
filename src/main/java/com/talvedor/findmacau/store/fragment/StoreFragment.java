/*
 * Fragment for a store home screen: a header with rotating background images and a caption, a
 * paged grid of category icons, a nearby-activity strip, and a paged list of hot commodities shown
 * as normal or hotel rows. Setup happens in two stages. init() reads arguments, registers with
 * RxBus, injects fields and attaches a presenter. The first onSupportVisible then builds the views
 * and starts the first refresh. onRefresh and onLoadmore send presenter requests, and the
 * contract's success and fail callbacks fill the header and adapter, sharing the page, per_page
 * and totalCounts paging state. Accumulated scroll distance drives the search bar background and
 * divider alpha through calculateSlide.
 */
package com.talvedor.findmacau.store.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.qiyukf.unicorn.api.Unicorn;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.data.remote.dto.BgImagesDto;
import com.talvedor.findmacau.data.remote.dto.CommodityDto;
import com.talvedor.findmacau.data.remote.dto.CommodityListDto;
import com.talvedor.findmacau.data.remote.dto.CommonIconDto;
import com.talvedor.findmacau.data.remote.dto.DatasDto;
import com.talvedor.findmacau.data.remote.dto.DestinationCategoryDto;
import com.talvedor.findmacau.data.remote.dto.HotelDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.main.activity.GlobalSearchNewActivity;
import com.talvedor.findmacau.main.activity.MainActivity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.StoreListActivity;
import com.talvedor.findmacau.store.adapter.StoreAdapter;
import com.talvedor.findmacau.store.adapter.StoreMultipleItem;
import com.talvedor.findmacau.store.contract.StoreHomeContract;
import com.talvedor.findmacau.store.presenter.StoreHomePresenter;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.QYUtils;
import com.talvedor.findmacau.utils.qmui.QMUIStatusBarHelper;
import com.talvedor.findmacau.widget.itemdecoration.RecycleViewItemDecoration;
import com.talvedor.findmacau.widget.parallaxview.ParallaxProvider;
import com.talvedor.findmacau.widget.parallaxview.ParallaxView;
import com.talvedor.findmacau.widget.viewpagegridview.GridViewAdapter;
import com.talvedor.findmacau.widget.viewpagegridview.PageGridViewHolder;
import com.talvedor.findmacau.widget.viewpagegridview.SmoothTransIndicator;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.helper.rxbus.RxBusReact;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StoreFragment extends BaseFragment implements StoreHomeContract.View, OnRefreshLoadmoreListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.search_tip_tv)
    TextView searchTipTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.un_read_tv)
    TextView unReadTv;
    @BindView(R.id.search_bg_cl)
    View searchBgCl;

    private int totalCounts = 100;
    /**
     * 1-based page index. onRefresh resets it to 1, onLoadmore increments it before requesting,
     * and getStoreHotListFail steps it back for pages above 1, so a failed load-more retries the
     * same page.
     */
    private int page = 1;
    /**
     * Page size sent unchanged with every hot-list request.
     */
    private int per_page = 20;

    private StoreHomeContract.Presenter mPresenter;
    private Integer mDestinationId;
    /**
     * Parallax header size, captured on the first scroll where both values are non-zero and passed
     * to the presenter's zoom calls; both stay 0 until then.
     */
    private int original_height;
    private int original_width;
    /**
     * Current search bar alpha on a 0 to 255 scale, set only by calculateSlide.
     */
    private float alpha = 0;
    private StoreAdapter storeAdapter;
    private View emptyView;
    /**
     * Vertical scroll offset, kept by summing each scroll's dy and resynced from the presenter
     * after every successful list load.
     */
    private int scrollY;
    /**
     * Reset on every visibility so statisticAccessDuration measures only the latest visible
     * stretch.
     */
    private long startTime = 0;

    /**
     * Guards one-time view setup in onSupportVisible; until it is cleared, RxBus refresh events
     * are ignored.
     */
    private boolean isFirstVisible = true;
    @BindView(R.id.division)
    View division;

    /**
     * Back finishes the host activity. Customer service clears the unread badge and, when hosted
     * by MainActivity, clears its tab reminder before opening the chat. Search launches global
     * search with the destination id, which may be null.
     */
    @OnClick({R.id.back_iv, R.id.search_tip_tv, R.id.customer_service_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                mActivity.finish();
                break;
            case R.id.customer_service_iv:
                setUnReadCount(0);
                if (mActivity instanceof MainActivity) {
                    ((MainActivity) mActivity).setTabMessageReminding(1, 0, false);
                }
                QYUtils qyUtils = new QYUtils();
                qyUtils.openQiyu(mActivity, null, false);
                FMEventUtils.getInstance(mContext).onUMEvent("kStoreEventKeyHomeCustomer");
                break;
            case R.id.search_tip_tv:
                FMEventUtils.getInstance(mContext).onUMEvent("kStoreEventKeySearch");
                GlobalSearchNewActivity.launchActivity(mContext, 1, mDestinationId);
                break;
        }
    }

    /**
     * The destination id is stored only when non-null, so initData reads a missing key as 0 and
     * leaves mDestinationId null; passing 0 explicitly has the same result.
     */
    public static StoreFragment newInstance(Integer destinationId, boolean isShowBacIv) {
        StoreFragment newInstance = new StoreFragment();
        final Bundle args = new Bundle();
        if (destinationId != null) {
            args.putInt("destination_id", destinationId);
        }
        args.putBoolean("is_show_back", isShowBacIv);
        newInstance.setArguments(args);
        return newInstance;
    }

    /**
     * On first visibility the views, adapter and refresh listener are built before onRefresh runs,
     * because the result callbacks write into the header views and storeAdapter created here. The
     * flag is cleared before the refresh so that later events may refresh too.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (isFirstVisible) {
            initView();
            initRecyclerView();
            mPresenter.initSwipeRefresh(smartRefreshLayout, this);
            setUnReadCount(Unicorn.getUnreadCount());
            isFirstVisible = false;
            onRefresh(smartRefreshLayout);
        }
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (mContext != null) {
            statisticAccessDuration();
        }
    }

    // CALLING START
    @SuppressWarnings("unused")
    @RxBusReact(clazz = Boolean.class, tag = "EVENT_REFRESH_STOREDATA")
    public void onRefreshNetCardInfoEvent(boolean refresh, String data) {
        // Before first visibility storeAdapter and the header views do not exist yet, so a refresh
        // now would deliver results into null fields.
        if (isFirstVisible) {
            return;
        }
        onRefresh(smartRefreshLayout);
    }
    // CALLING END

    @Inject
    StoreService mStoreService;

    @Inject
    AppConfig mAppConfig;

    @Inject
    AppData mAppData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store;
    }

    @Override
    protected void init() {
        setStatisticPagePathId(FMEventUtils.EventID.ReservationPagePathId);
        initData();
        RxBus.getDefault().register(this);
        getActivityComponent().inject(this);
        mPresenter = new StoreHomePresenter(mActivity);
        mPresenter.attchView(this);
        emptyView = emptyView();
    }


    /**
     * With no arguments the destination stays null and backIv keeps its layout visibility.
     */
    private void initData() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        int destinationId = args.getInt("destination_id", 0);
        if (destinationId != 0) {
            mDestinationId = destinationId;
        }

        boolean isShowBack = args.getBoolean("is_show_back", false);
        backIv.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
    }

    private void initView() {
        // Fixed 60 by 60 pixel bounds are required because setCompoundDrawables uses the
        // drawable's own bounds.
        Drawable drawable_news = ContextCompat.getDrawable(mContext, R.drawable.fm_search);
        drawable_news.setBounds(0, 0, 60, 60);
        searchTipTv.setCompoundDrawables(drawable_news, null, null, null);

        int paddingVertical = ConvertUtils.dp2px(10);
        // The top padding adds the status bar height so the search bar content sits below the
        // status bar while its background extends behind it.
        searchBgCl.setPadding(0, paddingVertical + QMUIStatusBarHelper.getStatusbarHeight(mContext), 0, paddingVertical);
        // mutate() keeps this alpha change from affecting other users of the same drawable. The
        // bar starts fully transparent and is faded in by calculateSlide.
        searchBgCl.getBackground().mutate().setAlpha(0);
        division.setAlpha(0);
    }

    /**
     * Header views filled by initRecyclerView; they stay null until the fragment is first visible.
     */
    ParallaxView parallaxView;
    TextView topicCoverTv;

    ViewPager viewPager;
    SmoothTransIndicator indicator;
    View menuGroup;

    View headerNearbyView;
    TextView nearbyActivityMoreTv;
    DiscreteScrollView nearbyActivityRlv;

    /**
     * Two headers sit above the list. The first holds the parallax images, caption and category
     * pager; the second holds the nearby-activity section, which starts hidden.
     * setHeaderAndEmpty(true) keeps the headers shown together with the empty view.
     */
    private void initRecyclerView() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.headerview_store, null);
        parallaxView = headerView.findViewById(R.id.parallax_view);
        topicCoverTv = headerView.findViewById(R.id.topic_cover_tv);

        viewPager = headerView.findViewById(R.id.view_pager);
        indicator = headerView.findViewById(R.id.indicator);
        menuGroup = headerView.findViewById(R.id.menu_group);

        headerNearbyView = LayoutInflater.from(mContext).inflate(R.layout.header_store_menu, null);
        headerNearbyView.setVisibility(View.GONE);
        TextView sectionTv = headerNearbyView.findViewById(R.id.section_tv);
        sectionTv.setText(R.string.near_activity);
        nearbyActivityMoreTv = headerNearbyView.findViewById(R.id.more_tv);
        Drawable drawableMore = DrawableUtil.tintDrawable(mContext, R.drawable.morebule, R.color.gray);
        drawableMore.setBounds(0, 0, 30, 30);
        nearbyActivityMoreTv.setCompoundDrawables(null, null, drawableMore, null);
        nearbyActivityRlv = headerNearbyView.findViewById(R.id.nearby_activity_rlv);

        List<StoreMultipleItem> datas = new ArrayList<>();
        storeAdapter = new StoreAdapter(R.layout.adapter_section_head, datas);
        storeAdapter.addHeaderView(headerView);
        storeAdapter.addHeaderView(headerNearbyView);
        storeAdapter.bindToRecyclerView(recyclerView);
        storeAdapter.setEmptyView(emptyView);
        storeAdapter.setHeaderAndEmpty(true);
        storeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The listener's position is a data index, while getItemViewType expects an adapter
            // position. Header count is added, so with two headers data index 0 maps to adapter
            // position 2.
            int itemViewType = adapter.getItemViewType(position + adapter.getHeaderLayoutCount());
            switch (itemViewType) {
                case StoreMultipleItem.NORMAL_COMMODITY: // commodity item
                    StoreMultipleItem bean = (StoreMultipleItem) adapter.getData().get(position);
                    CommodityDto commodity = bean.getCommodity();
                    if (commodity != null) {
                        int commodity_id = commodity.getCommodity_id();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("commodity_id", commodity_id);
                        intent.putExtras(bundle);
                        intent.setClass(mContext, CommodityDetailActivity.class);
                        // Commodity details are opened for a result with request code 100.
                        startActivityForResult(intent, 100);
                    }
                    break;
                case StoreMultipleItem.HOTEL_COMMODITY: // hotel item
                    StoreMultipleItem bean2 = (StoreMultipleItem) adapter.getData().get(position);
                    HotelDto hotelsBean = bean2.getHotelsBean();
                    if (hotelsBean != null) {
                        int id = hotelsBean.getId();
                        String reserve_date = hotelsBean.getReserve_date();
                        // The hotel id here is the commodity id copied into HotelDto in
                        // getStoreHotListSuccess.
                        HotelDetailActivity.launchActivity(mContext, id, reserve_date, null);
                    }
                    break;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecycleViewItemDecoration(mContext));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Summing dy tracks the offset only while every scroll event is seen, which is why
                // getStoreHotListSuccess resyncs scrollY from the presenter.
                scrollY += dy;
                calculateSlide();

                // The header has its laid-out size by the first scroll, so it is read lazily here
                // instead of in initRecyclerView.
                if (original_width == 0 || original_height == 0) {
                    original_width = parallaxView.getWidth();
                    original_height = parallaxView.getHeight();
                }
            }
        });
    }

    ImageView noNetIv;
    TextView noNetContentTv;
    LinearLayout noNetRoot;

    /**
     * Builds the empty view in code: a centered vertical column with a 150dp image and a text.
     * Both stay blank until onNetDisconnected fills them, and noNetRoot is later hidden on a
     * successful load.
     */
    private View emptyView() {
        noNetRoot = new LinearLayout(mContext);
        noNetRoot.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams linear = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linear.gravity = Gravity.CENTER;
        noNetRoot.setLayoutParams(linear);
        noNetRoot.setGravity(Gravity.CENTER);

        noNetIv = new ImageView(mContext);
        LinearLayout.LayoutParams img = new LinearLayout.LayoutParams(ConvertUtils.dp2px(150), ConvertUtils.dp2px(150));
        img.gravity = Gravity.CENTER;
        noNetIv.setLayoutParams(img);
        noNetRoot.addView(noNetIv);

        noNetContentTv = new TextView(mContext);
        LinearLayout.LayoutParams txt = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txt.gravity = Gravity.CENTER;
        noNetContentTv.setGravity(Gravity.CENTER);
        noNetContentTv.setLayoutParams(txt);
        noNetContentTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));
        noNetRoot.addView(noNetContentTv);
        return noNetRoot;
    }

    // REQUESTTING START
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clearing the no-more flag first lets load-more work again after an earlier exhausted
        // list. The three requests are independent, and each response is handled by its own
        // callback in whatever order it arrives.
        smartRefreshLayout.setLoadmoreFinished(false);
        if (mPresenter != null) {
            page = 1;
            mPresenter.getStoreBgImages(mDestinationId);
            mPresenter.getDestinationCategory(mDestinationId);
            mPresenter.getStoreHotList(page, per_page, mDestinationId);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The minus 1 excludes the "hot selling" section row. Example with totalCounts 45: after
        // two pages of 20 the adapter holds 41 rows, 40 < 45, so page 3 is requested; after 5 more
        // rows 46 - 1 = 45 stops paging.
        if (storeAdapter.getData().size() - 1 >= totalCounts) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadmore();
            smartRefreshLayout.setLoadmoreFinished(true);
        } else {
            if (mPresenter != null) {
                page++;
                mPresenter.getStoreHotList(page, per_page, mDestinationId);
            }
        }
    }
    // REQUESTTING END

    // UI CONTROLLER START
    @Override
    public void getStoreBgImagesSuccess(List<BgImagesDto> datas) {
        // An empty or null image list leaves any earlier provider in place.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        ParallaxProvider parallaxProvider = new ParallaxProvider(mContext, datas);
        // The caption shows the name bold at 24sp, with the English name on a second line at 12sp
        // when present; missing parts become empty strings.
        parallaxProvider.setParallaxCallBack((index, target) -> {
            if (target != null && target instanceof BgImagesDto) {
                BgImagesDto bean = (BgImagesDto) target;
                String zh = bean.getName();
                if (TextUtils.isEmpty(zh)) {
                    zh = "";
                }
                String en = bean.getName_en();
                if (TextUtils.isEmpty(en)) {
                    en = "";
                } else {
                    en = "\n" + en;
                }
                SpannableStringBuilder builder = new SpanUtils().append(zh).setBold().setFontSize(24, true).append(en).setFontSize(12, true).create();
                topicCoverTv.setText(builder);
            }
        });
        parallaxView.setProvider(parallaxProvider);
        // Each image animates from one randomly picked scale to another over the view's animation
        // duration.
        parallaxView.setAnimInterceptor(view -> {
            float startScale = parallaxView.pickScale();
            float endScale = parallaxView.pickScale();
            view.setScaleX(startScale);
            view.setScaleY(startScale);
            view.animate().scaleX(endScale).scaleY(endScale).setDuration(parallaxView.getAnimDuration());
            return true;
        });
    }

    @Override
    public void getDestinationCategorySuccess(DestinationCategoryDto bean) {
        if (bean == null) {
            return;
        }
        List<CommonIconDto> common_icons = bean.getCommon_icons();
        // The menu is hidden when there are no icons or the presenter has already been detached.
        if (common_icons == null || common_icons.isEmpty() || mPresenter == null) {
            menuGroup.setVisibility(View.GONE);
        } else {
            menuGroup.setVisibility(View.VISIBLE);
            mPresenter.setPageGridData(viewPager, indicator, 4, 4, R.layout.adapter_home_menu_item, common_icons, new GridViewAdapter.GridViewCallBack() {
                @Override
                public void convert(PageGridViewHolder holder, Object target, int index) {
                    ImageView iconIv = holder.getView(R.id.icon_iv);
                    TextView titleTv = holder.getView(R.id.title_tv);
                    // The title color is reapplied on every bind, since grid cells may be reused.
                    titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

                    if (target != null && target instanceof CommonIconDto) {
                        CommonIconDto bean = (CommonIconDto) target;
                        String icon = bean.getIcon();
                        String title = bean.getTitle();
                        GlideUtil.loadDefault(holder.getContext(), icon, iconIv);
                        if (TextUtils.isEmpty(title)) {
                            titleTv.setVisibility(View.GONE);
                        } else {
                            titleTv.setVisibility(View.VISIBLE);
                            titleTv.setText(title);
                        }
                    }
                    // Forces the icon to a 40dp square by cloning and reapplying the cell's
                    // constraints, so the item root must be a ConstraintLayout or the cast fails.
                    ConstraintSet set = new ConstraintSet();
                    set.clone((ConstraintLayout) holder.getConvertView());
                    set.constrainWidth(iconIv.getId(), ConvertUtils.dp2px(40));
                    set.constrainHeight(iconIv.getId(), ConvertUtils.dp2px(40));
                    set.applyTo((ConstraintLayout) holder.getConvertView());
                }

                @Override
                public void onItemClick(GridViewAdapter mAdapter, View view, int index) {
                    Object data = mAdapter.getItem(index);
                    if (data != null && data instanceof CommonIconDto) {
                        CommonIconDto bean = (CommonIconDto) data;
                        // Opens the list for the tapped icon's commodity type within the current
                        // destination.
                        StoreListActivity.launchActivity(mContext, bean.getCommodity_type_id(), null, mDestinationId);
                    }
                }
            });
        }

        // Nearby data is handed over even when the icon grid was hidden.
        List<DatasDto> nearDatas = bean.getDatas();
        mPresenter.setNearbyActivityData(nearbyActivityRlv, headerNearbyView, nearbyActivityMoreTv, nearDatas);
    }

    @Override
    public void getStoreHotListSuccess(CommodityListDto bean) {
        // Loading indicators are finished, and the no-network view hidden, before the data checks,
        // so an empty response still stops the spinners.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        smartRefreshLayout.setLoadmoreFinished(false);
        storeAdapter.updateEmptyView(200);
        noNetRoot.setVisibility(View.GONE);

        if (bean == null) {
            return;
        }
        List<CommodityDto> datas = bean.getList();
        // Clearing happens only after this check, so a refresh that returns no items leaves the
        // previously shown rows in place.
        if (datas == null || datas.isEmpty()) {
            return;
        }

        if (page == 1) {
            // Page 1 means a refresh, so the old rows are dropped from the backing list before new
            // ones are appended.
            storeAdapter.getData().clear();
        }
        List<StoreMultipleItem> currentData = storeAdapter.getData();
        // The section row is added whenever the list is empty, which keeps it first; onLoadmore
        // subtracts 1 for it.
        if (currentData == null || currentData.isEmpty()) {
            storeAdapter.addData(new StoreMultipleItem(true, getString(R.string.hot_selling), false, 1));
        }
        // totalCounts starts at 100 and is replaced by the server count on each success.
        // onLoadmore compares it against the adapter's data size less the section header row.
        totalCounts = bean.getCount();
        // Rows are built inside the runnable handed to post, while the scroll resync below runs in
        // this method.
        post(() -> {
            for (CommodityDto commodity : datas) {
                // buy type 3 is shown as a hotel item
                if (commodity.getBuy_type() == 3) {
                    // Hotel rows reuse commodity fields: the commodity id becomes the hotel id,
                    // the present price the start price and the title the name.
                    HotelDto hotelsBean = new HotelDto();
                    hotelsBean.setId(commodity.getCommodity_id());
                    hotelsBean.setPic(commodity.getPhoto_url());
                    hotelsBean.setList_tag_photo_url(commodity.getList_tag_photo_url());
                    hotelsBean.setCommodity_tag_str(commodity.getCommodity_tag());
                    hotelsBean.setName(commodity.getTitle());
                    hotelsBean.setLevel_name(commodity.getLevel_name());
                    hotelsBean.setSold_count_total(commodity.getSold_count_total());
                    hotelsBean.setSold_count_total_str(commodity.getSold_count_total_str());
                    hotelsBean.setIs_sold(commodity.getIs_sold_out());
                    hotelsBean.setStart_price(commodity.getPresent_price());
                    hotelsBean.setReserve_date(commodity.getReserve_date());
                    storeAdapter.addData(new StoreMultipleItem(StoreMultipleItem.HOTEL_COMMODITY, 1, hotelsBean));
                } else {
                    storeAdapter.addData(new StoreMultipleItem(StoreMultipleItem.NORMAL_COMMODITY, 1, commodity));
                }
            }
        });
        if (mPresenter != null) {
            // Replaces the accumulated dy sum with the presenter's measurement of the list, then
            // reapplies the bar alpha.
            this.scrollY = mPresenter.getScollYDistance(recyclerView);
            calculateSlide();
        }
    }

    @Override
    public void getStoreHotListFail(int error_code, String message) {
        // Page 1 is never decremented, so a failed refresh still leaves page at 1.
        if (page > 1) {
            page--;
        }
        // The error code is passed to the adapter's empty view, unlike the fixed 200 used on
        // success.
        storeAdapter.updateEmptyView(error_code);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        smartRefreshLayout.setLoadmoreFinished(false);
    }
    // UI CONTROLLER END

    // PUBLIC METHODS START
    @Override
    public void startZoom(boolean isRestore, float scale) {
        // Both sizes are 0 when no scroll has happened yet, and they are passed to the presenter
        // as they are.
        if (mPresenter != null) {
            if (isRestore) {
                mPresenter.restoreZoom(parallaxView, original_height, original_width);
            } else {
                mPresenter.setZoom(parallaxView, original_height, original_width, scale);
            }
        }
    }

    /**
     * The badge is hidden for zero or negative counts and the view-null check covers calls before
     * binding. Example: 150 shows "99+", 7 shows "7"; a hidden badge keeps its old text.
     */
    public void setUnReadCount(int unReadCount) {
        if (unReadTv == null) {
            return;
        }
        FMUiUtils.setVisibility(unReadTv, unReadCount > 0 ? View.VISIBLE : View.GONE);
        if (unReadCount > 99) {
            unReadTv.setText("99+");
        } else if (unReadCount > 0) {
            unReadTv.setText(String.valueOf(unReadCount));
        }
    }
    // PUBLIC METHODS END

    // PRIVATE METHODS START
    private void calculateSlide() {
        // Alpha grows linearly over the header height. Example with height 600 and scrollY 150:
        // 150 / 600 * 255 = 63.75, giving background alpha 63 and divider alpha 0.25. Past the
        // header both reach full opacity, and at or above the top both are transparent.
        if (scrollY <= 0) {
            alpha = 0;
        } else if (scrollY > 0 && scrollY <= parallaxView.getHeight()) {
            alpha = 1.0f * scrollY / parallaxView.getHeight() * 255;
        } else {
            alpha = 255;
        }
        division.setAlpha(alpha / 255);
        searchBgCl.getBackground().mutate().setAlpha((int) alpha);
    }

    private void statisticAccessDuration() {
        // Statistic time spent on a single page
        long cost_time = System.currentTimeMillis() - startTime;
        FMEventUtils.getInstance(mContext).onUMStayTimeEvent("youzan_user_stay_time", "预定页面", cost_time);

        // Milliseconds are converted to whole seconds by truncation, so 2500 ms is reported as 2.
        FMEventUtils.getInstance(mContext).onCustomEventStatistic("kStoreEventKeyStayDuration", (int) (cost_time / 1000));
    }
    // PRIVATE METHODS END

    @Override
    public void onNetConnected(NetworkUtils.NetworkType networkType) {
        super.onNetConnected(networkType);
        // autoRefresh runs a refresh on reconnect. The image is cleared here, but noNetRoot stays
        // visible until a successful load hides it.
        smartRefreshLayout.autoRefresh();
        noNetIv.setImageDrawable(null);
    }

    @Override
    public void onNetDisconnected() {
        super.onNetDisconnected();
        // noNetRoot is made visible again because a successful load hides it.
        noNetRoot.setVisibility(View.VISIBLE);
        noNetIv.setImageResource(R.mipmap.error_wifi);
        noNetContentTv.setText(getText(R.string.no_network_remind));
    }

    @Override
    public void onDestroy() {
        // The header view is released, then the presenter is detached and nulled so the mPresenter
        // null checks elsewhere skip work. RxBus is unregistered to mirror the registration in
        // init.
        if (parallaxView != null) {
            parallaxView.destroy();
        }
        if (mPresenter != null) {
            this.mPresenter.detachView();
            this.mPresenter = null;
        }
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }
}
