/*
 * Builds the home screen: a list whose header holds a parallax background, a search bar, a banner,
 * a message ticker and a paged icon grid, followed by sections built from one home-data response.
 * init injects dependencies, registers for bus events, attaches the presenter and builds the
 * views, then requests data when the network is connected. The presenter answers through
 * getHomeDataSuccess or getHomeDataFail, which switch the status layout between loading, content,
 * error and no-network. Banners, ticker items and grid icons open other screens by numeric codes
 * carried in the data. Visibility callbacks time the stay on the page and refresh the unread
 * customer-service count, and coupon responses can open a dialog.
 */
package com.talvedor.findmacau.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.mivoto.targetjumpintercept.action.SingleCall;
import com.luck.picture.lib.config.PictureMimeType;
import com.ms.banner.Banner;
import com.qiyukf.unicorn.api.Unicorn;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.active.ActiveActivity;
import com.talvedor.findmacau.active.ActiveDetailActivity;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.assist.LoginValid;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.coupon.adapter.CouponMultipleItem;
import com.talvedor.findmacau.data.remote.dto.ActiveDto;
import com.talvedor.findmacau.data.remote.dto.BannerDto;
import com.talvedor.findmacau.data.remote.dto.BgImagesDto;
import com.talvedor.findmacau.data.remote.dto.CommonIconDto;
import com.talvedor.findmacau.data.remote.dto.CouponPromotionDto;
import com.talvedor.findmacau.data.remote.dto.DatasDto;
import com.talvedor.findmacau.data.remote.dto.HomeDto;
import com.talvedor.findmacau.data.remote.dto.NoveltyDto;
import com.talvedor.findmacau.data.remote.dto.OverseaTripBean;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.h5.activity.QAActivity;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.CustomScanActivity;
import com.talvedor.findmacau.main.activity.GlobalSearchNewActivity;
import com.talvedor.findmacau.main.activity.HotelActivity;
import com.talvedor.findmacau.main.activity.MainActivity;
import com.talvedor.findmacau.main.adapter.MultiItemSectionAdapter;
import com.talvedor.findmacau.main.adapter.MultiItemSectionEntity;
import com.talvedor.findmacau.main.contract.HomeContract;
import com.talvedor.findmacau.main.presenter.HomePresenter;
import com.talvedor.findmacau.novelty.activity.PublishNoveltyActivity;
import com.talvedor.findmacau.overseastrip.DestinationCitysActivity;
import com.talvedor.findmacau.shortvideo.NoveltyHotVideoActivity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.LocalActivity;
import com.talvedor.findmacau.store.activity.LocalDetailActivity;
import com.talvedor.findmacau.store.activity.LocalListActivity;
import com.talvedor.findmacau.store.activity.ModuleListActivity;
import com.talvedor.findmacau.store.activity.StoreListActivity;
import com.talvedor.findmacau.store.activity.StrategyActivity;
import com.talvedor.findmacau.store.activity.StrategyListActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.QYUtils;
import com.talvedor.findmacau.utils.qmui.QMUIStatusBarHelper;
import com.talvedor.findmacau.widget.marquee.MessageViewFlipper;
import com.talvedor.findmacau.widget.multiplestatuslayout.MultipleStatusLayoutManager;
import com.talvedor.findmacau.widget.parallaxview.ParallaxProvider;
import com.talvedor.findmacau.widget.parallaxview.ParallaxView;
import com.talvedor.findmacau.widget.viewpagegridview.GridViewAdapter;
import com.talvedor.findmacau.widget.viewpagegridview.NestViewPager;
import com.talvedor.findmacau.widget.viewpagegridview.PageGridViewHolder;
import com.talvedor.findmacau.widget.viewpagegridview.SmoothTransIndicator;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.helper.rxbus.RxBusReact;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * View side of the home contract. The presenter and app data are field-injected in init, so
 * neither is usable before init has run.
 */
public class HomeFragment extends BaseFragment implements HomeContract.View {
    /**
     * Set to null in onDestroy, which is why the callbacks check it for null before use.
     */
    @Inject
    public HomePresenter mPresenter;
    @Inject
    public AppData mAppData;

    /**
     * Badge in the fragment's own layout. setUnReadCount writes it first and then copies its
     * visibility and text to headerUnreadTv.
     */
    @BindView(R.id.un_read_tv)
    TextView unReadTv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.status)
    View status;
    @BindView(R.id.status_bg)
    View statusBg;
    /**
     * Shown only after the header's search bar has scrolled up to the status bar, as decided in
     * the scroll listener.
     */
    @BindView(R.id.search_bar_group)
    Group floatSearchBar;//浮动搜索栏
    @BindView(R.id.search_bg)
    View floatSearchBg;
    /**
     * Its icon is picked in initView by whether the locale is simplified Chinese.
     */
    @BindView(R.id.novelty_fab)
    FloatingActionButton noveltyFabBtn;

    /**
     * Wraps the status view. Its error and no-network retry listeners both show loading and
     * reload.
     */
    private MultipleStatusLayoutManager statusLayoutManager;
    /**
     * Root of the search bar inside the list header. The scroll listener reads its on-screen
     * position, and getHomeDataSuccess adjusts its top padding.
     */
    View headerSearchBar;// 搜索栏根布局
    /**
     * Badge inside the list header. It is assigned in getHeaderHome, so it stays null until
     * initRecyclerview has run.
     */
    TextView headerUnreadTv;// 头部未读消息数
    ParallaxView parallaxView;
    Banner banner;
    NestViewPager viewPager;
    SmoothTransIndicator indicator;
    private View messageFlipperLayout;
    private MessageViewFlipper messageViewFlipper;
    private MultiItemSectionAdapter mMultiItemSectionAdapter;
    /**
     * Gate for initCouponDialog: the dialog opens only while this is true, and it is reset to
     * false once the dialog is shown.
     */
    public boolean isCoupon = false;
    /**
     * Chooses how getCouponSuccess reads a response: 0 uses the coupon list as given, 1 also
     * requires card status 1. The default -1 matches neither branch, so nothing is shown.
     */
    public int couponType = -1;
    /**
     * Replaced with a new list on each qualifying coupon response and passed to the dialog.
     */
    private List<CouponMultipleItem> dialogCouponListData;
    /**
     * Set just before initCouponDialog is called and cleared after the dialog is shown.
     */
    private boolean isLoadCouponComplete = false;
    /**
     * Reset in init and in every onSupportVisible. statisticAccessDuration measures the time
     * elapsed since this value.
     */
    private long startTime;//页面启动的时间

    /**
     * The arguments Bundle is empty, so this fragment reads no arguments.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reacts to the bus event with this tag by re-requesting the whole home data, so the list is
     * rebuilt rather than edited item by item. The null check skips the reload after onDestroy.
     */
    @RxBusReact(clazz = Integer.class, tag = "EVENT_NOVELTY_DELETE")
    public void onDeleteNovelty(int position, String msg) {
        if (mPresenter != null) {
            mPresenter.getHomeData();
        }
    }

    /**
     * Butter Knife binds these ids in the fragment layout. The header holds its own views with the
     * same ids, and getHeaderHome wires those to this method by hand, so the floating bar and the
     * header bar share one handler.
     */
    @OnClick({R.id.search_root, R.id.search_bg, R.id.scan_iv, R.id.novelty_fab, R.id.customer_service_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_bg://点击搜索栏
                FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyGlobalSearchUserClick");
                GlobalSearchNewActivity.launchActivity(mContext, null, null);
                break;
            case R.id.customer_service_iv://在线客服跳转点击事件
                // Clears the local badges and the main activity's tab reminder at index 1 before
                // opening the chat, so the count disappears when the user enters it.
                setUnReadCount(0);
                if (mActivity instanceof MainActivity)
                    ((MainActivity) mActivity).setTabMessageReminding(1, 0, false);
                new QYUtils().openQiyu(mActivity, null, false);
                FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyCustomerServiceUserClick");
                break;
            case R.id.novelty_fab://"新发现发布"点击事件
                FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyNoveltyPostUserClick");
                // SingleCall runs the publish action only after the LoginValid check passes.
                SingleCall.getInstance().setAction(() -> PublishNoveltyActivity.launchActivity(mContext, PictureMimeType.ofImage())).addValid(new LoginValid(mActivity)).doCall();
                break;
            case R.id.scan_iv:
                // Opens the scanner with the custom capture screen. Its result comes back through
                // onActivityResult, where parseActivityResult reads it.
                IntentIntegrator.forSupportFragment(this).setCaptureActivity(CustomScanActivity.class).initiateScan();
                break;
        }
    }

    /**
     * Returns early while the views are unbound. Examples: 150 shows "99+", 5 shows "5", and 0
     * hides the badge while leaving its old text in place.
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
        // The header badge copies visibility and text from unReadTv, so the 99+ cap also applies
        // to it.
        FMUiUtils.setVisibility(headerUnreadTv, unReadTv.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        headerUnreadTv.setText(unReadTv.getText().toString());
    }

    /**
     * Restarts the stay timer on each return to the page and refreshes the badge from the chat
     * library's unread count.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        //获取页面启动时间
        startTime = System.currentTimeMillis();
        setUnReadCount(Unicorn.getUnreadCount());
    }

    /**
     * Records how long the page was visible since the last onSupportVisible.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        //关闭页面的时候统计页面停留时长
        statisticAccessDuration();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * The order matters. Injection must come before the presenter is used, attchView before any
     * request so results have a view to reach, and initView before loadData so the adapter and
     * status manager exist when results arrive.
     */
    @Override
    protected void init() {
        setStatisticPagePathId(FMEventUtils.EventID.HomePagePathId);

        //获取页面启动时间
        startTime = System.currentTimeMillis();

        getActivityComponent().inject(this);
        RxBus.getDefault().register(this);
        mPresenter.attchView(this);
        initView();

        // When offline no request is made, and the status layout keeps the loading state set in
        // initView until a network callback changes it.
        if (NetworkUtils.isConnected()) {
            loadData();
        }
    }

    /**
     * The recycler is set up first because it creates the header views, and the fields for those
     * views are read later.
     */
    private void initView() {
        initRecyclerview(recyclerView);
        initSwipeRefresh(refreshLayout);

        statusLayoutManager = MultipleStatusLayoutManager.generate(status);
        statusLayoutManager.setErrorListener(v -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                loadData();
            }
        });
        statusLayoutManager.setNoNetworkListener(v -> {
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
                loadData();
            }
        });
        statusLayoutManager.showLoading();

        //调整status_bg的高度为statusbar高度
        ViewGroup.LayoutParams layoutParams = statusBg.getLayoutParams();
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(mContext);
        statusBg.setLayoutParams(layoutParams);

        // Gives the floating search background the same tint as the header copy built in
        // getHeaderHome.
        Drawable drawable = DrawableUtil.tintDrawable(mContext, R.drawable.search_circle_bg, R.color.window_background);
        floatSearchBg.setBackground(drawable);

        if (FMAppInfoUtils.localLanguageIsSimplified(mContext)) {
            //当前语言是简体
            noveltyFabBtn.setImageResource(R.drawable.push_cn);
        } else {
            noveltyFabBtn.setImageResource(R.drawable.push_tw);
        }

    }

    /**
     * Returns if the presenter was cleared in onDestroy. When offline it shows the no-network
     * state instead of sending a request.
     */
    private void loadData() {
        if (mPresenter == null) return;
        if (NetworkUtils.isConnected()) {
            mPresenter.getHomeData();
        } else {
            if (statusLayoutManager != null)
                statusLayoutManager.showNoNetwork();
        }
    }

    /**
     * The adapter starts empty with source type 0. The header and empty view are set after
     * bindToRecyclerView attaches the adapter to this list.
     */
    private void initRecyclerview(RecyclerView recyclerView) {
        mMultiItemSectionAdapter = new MultiItemSectionAdapter(R.layout.adapter_section_head, new ArrayList<>());
        mMultiItemSectionAdapter.setSourceType(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMultiItemSectionAdapter.bindToRecyclerView(recyclerView);
        mMultiItemSectionAdapter.setHeaderView(getHeaderHome());
        mMultiItemSectionAdapter.setEmptyView(R.layout.layout_no_net_null_data);

        // Compares the header search bar's on-screen top with the status bar height. With a 72 px
        // bar, y = 150 hides both the status background and the floating bar; y = 60 or exactly 72
        // shows both, because the two tests use > and <= on the same value.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] location = new int[2];
                headerSearchBar.getLocationOnScreen(location);
                int y = location[1];
                int statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(mContext);
                //搜索栏滚动到statusBar位置时, 显示浮动搜索框和status_bg背景
                FMUiUtils.setVisibility(statusBg, y > statusbarHeight ? View.GONE : View.VISIBLE);
                FMUiUtils.setVisibility(floatSearchBar, y <= statusbarHeight ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 获取头部
     */
    private View getHeaderHome() {

        // The header has its own search, scan and service views with the same ids as the fragment
        // layout. Butter Knife does not bind them, so they are looked up and wired here, and the
        // fields later used by getHomeDataSuccess are assigned.
        View view = getLayoutInflater().inflate(R.layout.headerview_home, null);
        parallaxView = view.findViewById(R.id.parallax_view);

        View searchBg = view.findViewById(R.id.search_bg);
        ImageView scanIv = view.findViewById(R.id.scan_iv);
        ImageView customerServiceIv = view.findViewById(R.id.customer_service_iv);
        headerUnreadTv = view.findViewById(R.id.un_read_tv);

        customerServiceIv.setOnClickListener(this::onViewClicked);
        searchBg.setOnClickListener(this::onViewClicked);
        scanIv.setOnClickListener(this::onViewClicked);

        headerSearchBar = view.findViewById(R.id.search_root);
        Drawable drawable = DrawableUtil.tintDrawable(mContext, R.drawable.search_circle_bg, R.color.window_background);
        // Builds the header search root background with radius 40 on the top-left and top-right
        // corners only.
        GradientDrawable gradientDrawable = new DrawableUtil.DrawableBuilder(mContext).setColor(R.color.background).setGradientLTRoundRadius(40).setGradientRTRoundRadius(40).createGradientDrawable();
        searchBg.setBackground(drawable);
        headerSearchBar.setBackground(gradientDrawable);

        banner = view.findViewById(R.id.banner);
        viewPager = view.findViewById(R.id.view_pager);
        indicator = view.findViewById(R.id.indicator);
        messageFlipperLayout = view.findViewById(R.id.message_flipper_layout);
        messageViewFlipper = view.findViewById(R.id.message_view_flipper);
        return view;
    }

    /**
     * Pulling to refresh logs an event and calls loadData. No load-more listener is set here.
     */
    private void initSwipeRefresh(SmartRefreshLayout refreshLayout) {
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            FMEventUtils.getInstance(mContext).onUMEvent("home_refresh_user_pull");
            loadData();
        });
    }


    /**
     * Always stops the refresh and load-more indicators and shows content before reading the
     * result, so a null result leaves an empty list in the content state.
     */
    @Override
    public void getHomeDataSuccess(HomeDto result) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
        statusLayoutManager.showContent();
        // The failure path passes its error code to this same method; success passes 200.
        mMultiItemSectionAdapter.updateEmptyView(200);
        // Clears the previous sections so each response rebuilds the list from scratch. The order
        // of the addData calls below is the on-screen order of the sections.
        mMultiItemSectionAdapter.setNewData(null);

        if (result == null) return;
        //背景
        List<BgImagesDto> bgImages = result.getBg_images();
        // With no background images the parallax view is hidden and the top padding becomes status
        // bar height plus bottom padding; for example 72 + 16 gives 88. With images the top
        // padding equals the bottom padding, 16 in that example.
        if (bgImages == null || bgImages.isEmpty()) {
            FMUiUtils.setVisibility(parallaxView, View.GONE);
            headerSearchBar.setPadding(
                    0,
                    QMUIStatusBarHelper.getStatusbarHeight(mContext) + headerSearchBar.getPaddingBottom(),
                    0,
                    headerSearchBar.getPaddingBottom());

        } else {
            headerSearchBar.setPadding(0, headerSearchBar.getPaddingBottom(), 0, headerSearchBar.getPaddingBottom());
            FMUiUtils.setVisibility(parallaxView, View.VISIBLE);
            //设置图片源
            ParallaxProvider provider = new ParallaxProvider(mContext, bgImages);
            parallaxView.setProvider(provider);
            //添加动画处理
            parallaxView.setAnimInterceptor(child -> {
                float scale = parallaxView.pickScale();
                float newDurationTime = parallaxView.pickScale();
                child.setScaleX(scale);
                child.setScaleY(scale);
                child.animate().scaleX(newDurationTime).scaleY(newDurationTime).setDuration(parallaxView.getAnimDuration());

                return true;
            });
        }
        List<BannerDto> bannerList = result.getBanners();
        // The presenter fills the banner. An empty or missing list hides it and releases it.
        if (bannerList != null && !bannerList.isEmpty()) {
            banner.setVisibility(View.VISIBLE);
            mPresenter.setBannerData(banner, bannerList);
        } else {
            banner.setVisibility(View.GONE);
            banner.releaseBanner();
        }

        //最新信息
        List<BannerDto> newMessageList = result.getNewmessages();
        // Only a null list hides the ticker layout. An empty non-null list is still passed to
        // setData, and this method never sets the layout back to visible.
        if (newMessageList != null) {
            messageViewFlipper.setOnItemClickListener(new MessageViewFlipper.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, BannerDto bannerDto) {
                    // Ticker items open screens through the same open-type dispatch as banners,
                    // then log the item's title.
                    startActivityForBanner(getActivity(), bannerDto);
                    //event
                    Map<String, String> eventMap = new HashMap<>();
                    eventMap.put("title", bannerDto.getTitle());
                    FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyNewMessage", eventMap);
                }
            });
            messageViewFlipper.setData(newMessageList);
        } else {
            messageFlipperLayout.setVisibility(View.GONE);
        }


        //分类icon
        List<CommonIconDto> commonIconList = result.getCommon_icons();
        if (commonIconList != null && !commonIconList.isEmpty()) {
            // The presenter lays the icons into pages on viewPager with the indicator. This
            // callback binds each cell and handles taps on it.
            mPresenter.setPageGridData(viewPager, indicator, 5, 5, R.layout.adapter_home_menu_item, commonIconList, new GridViewAdapter.GridViewCallBack() {
                @Override
                public void convert(PageGridViewHolder holder, Object object, int position) {
                    ImageView iconIv = holder.getView(R.id.icon_iv);
                    TextView titleTv = holder.getView(R.id.title_tv);

                    // A cell without a title has its title view hidden, so icons with and without
                    // labels can share the layout.
                    if (object != null && object instanceof CommonIconDto) {
                        CommonIconDto dto = (CommonIconDto) object;
                        String icon = dto.getIcon();
                        String title = dto.getTitle();
                        GlideUtil.loadCircleResource(holder.getContext(), icon, iconIv);
                        if (TextUtils.isEmpty(title)) {
                            titleTv.setVisibility(View.GONE);
                        } else {
                            titleTv.setVisibility(View.VISIBLE);
                            titleTv.setText(title);
                        }
                    }
                }

                @Override
                public void onItemClick(GridViewAdapter adapter, View view, int position) {
                    Object object = adapter.getItem(position);
                    if (object != null && object instanceof CommonIconDto) {
                        CommonIconDto dto = (CommonIconDto) object;
                        // Reads the "type" and "subtype" query parameters from the icon's jump
                        // URL. The type picks the destination; for example type=9&subtype=2 opens
                        // LocalActivity with 2. A type with no matching case launches nothing but
                        // still logs the category event with an empty map.
                        String schemeType_subUrl = dto.getJump_url();
                        String schemeType = FMStringUtls.getParmFromUrl(schemeType_subUrl, "type");
                        String subType = FMStringUtls.getParmFromUrl(schemeType_subUrl, "subtype");
                        Map<String, String> eventMap = new HashMap<>();
                        switch (schemeType) {
                            case "1": //城事熱帖
                                eventMap.put("title", "城事熱帖");
                                FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyTravelGuideUserClick");
                                StrategyActivity.launchActivity(mContext, dto.getCommodity_type_id());
                                break;
                            case "2":
                            case "9": //"商品"
                                // Types 2 and 9 share this branch: subtype 1 opens LocalActivity
                                // with 1, subtype 2 with 2, and any other subtype, including a
                                // missing one, with 5.
                                if ("1".equals(subType)) {//服务==美食
                                    eventMap.put("title", "旅游服务美食");
                                    FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyShopUserClick");
                                    LocalActivity.launchActivity(mContext, 1, 0);
                                } else if ("2".equals(subType)) {//服务==购物
                                    eventMap.put("title", "旅游服务购物");
                                    FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyShopUserClick");
                                    LocalActivity.launchActivity(mContext, 2, 0);
                                } else {
                                    eventMap.put("title", "旅游服务景点");
                                    FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyShopUserClick");
                                    LocalActivity.launchActivity(mContext, 5, 0);
                                }
                                break;
                            case "3": //"探索世界"
                                eventMap.put("title", "探索世界");
                                FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyOverSeaUserClick");
                                DestinationCitysActivity.launchActivity(mContext);
                                break;
                            case "4"://问答
                                eventMap.put("title", "问答");
                                FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyQaUserClick");
                                // The Q&A page opens only after the login check passes; the inner
                                // event is logged at that point.
                                SingleCall.getInstance().setAction(() -> {
                                    FMEventUtils.getInstance(mContext).onUMEvent("qa_user_click");
                                    QAActivity.launchActivity(mContext, getString(R.string.qa_url), 0);
                                }).addValid(new LoginValid(mContext)).doCall();
                                break;
                            case "5"://新发现
                                eventMap.put("title", "新发现");
                                NoveltyHotVideoActivity.launchActivity(mContext);
                                break;
                            case "6"://城事活动
                                eventMap.put("title", "城事活动");
                                FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyActivityEnterUserClick");
                                ActiveActivity.launchActivity(mContext);
                                break;
                            case "7"://城市指南
                                eventMap.put("title", "城市指南");
                                // Type 7 starts no activity. It posts this bundle on the
                                // EVENT_HOME_PAGE bus tag for whichever listener handles tab
                                // switching.
                                Bundle bundle = new Bundle();
                                bundle.putInt("switch_tab_position", 3);
                                bundle.putInt("city_type", 2);
                                RxBus.getDefault().post(bundle, "EVENT_HOME_PAGE");
                                break;
                            case "8":
                                eventMap.put("title", "酒店");
                                HotelActivity.launchActivity(getActivity());
                                break;
                        }
                        FMEventUtils.getInstance(mContext).onUMEvent("kHomeEventKeyCategoryUserClick", eventMap);
                    }
                }
            });
        }

        //报名活动
        HomeDto.ActivityBean activityBean = result.getActivity();
        // Two entity forms are used below: the five-argument form with true and a title makes a
        // section title row, whose boolean comes from is_more or a size check, and the
        // three-argument form carries the section's data under the same type code.
        if (activityBean != null)
            mMultiItemSectionAdapter.addData(new MultiItemSectionEntity(100, 1, activityBean));


        //热门推广
        List<BannerDto> menuadsList = result.getMenuads();
        if (menuadsList != null) {
            // An empty non-null list is still added, since only null is checked here.
            mMultiItemSectionAdapter.addData(new MultiItemSectionEntity(101, 1, menuadsList));
        }


        //优惠 优惠最多显示2个
        List<HomeDto.PromotionsBean> promotionsList = result.getPromotions();
        if (promotionsList != null && promotionsList.size() > 0) {
            List<HomeDto.PromotionsBean> dataBeanList;
            // Shows at most two promotions. The title's boolean is true only when more exist; for
            // example 5 promotions show the first 2 with the flag true, and 2 promotions show both
            // with the flag false. subList is a view backed by the response list.
            if (promotionsList.size() > 2) {
                dataBeanList = promotionsList.subList(0, 2);
            } else
                dataBeanList = promotionsList;
            mMultiItemSectionAdapter.addData(new MultiItemSectionEntity(true, getString(R.string.coupon_center), result.getPromotions().size() > 2, 103, 0));
            mMultiItemSectionAdapter.addData(new MultiItemSectionEntity(103, 1, dataBeanList));
        }


        //最近浏览
        List<DatasDto.DataBean> recentlyBrowsList = result.getRecently_browses();
        // Recently browsed items use type 200, which the style-1 modules below reuse for their
        // inner data list.
        if (recentlyBrowsList != null && !recentlyBrowsList.isEmpty()) {
            mMultiItemSectionAdapter.addData(new MultiItemSectionEntity(true, getString(R.string.recent_browse), false, 200, 0));
            mMultiItemSectionAdapter.addData(new MultiItemSectionEntity(200, 1, recentlyBrowsList));
        }


        //报名日历
        List<ActiveDto> actionCalendarList = result.getBooking_activitys();
        if (actionCalendarList != null) {
            // The adapter gets this fragment and has its stored activity dates cleared before the
            // calendar is added again, so a refresh does not keep the previous response's dates. A
            // non-null empty list still adds the title.
            mMultiItemSectionAdapter.setFragment(this);
            mMultiItemSectionAdapter.cleanActiveDate(true);
            mMultiItemSectionAdapter.addData(new MultiItemSectionEntity(true, getString(R.string.active_calendar), true, 199, 0));
            mMultiItemSectionAdapter.addData(new MultiItemSectionEntity(199, 1, actionCalendarList));
        }


        List<DatasDto> dataDtoList = result.getDatas();
        if (dataDtoList != null && !dataDtoList.isEmpty()) {
            for (DatasDto datasDto : dataDtoList) {
                int is_more = datasDto.getIs_more();
                int style = datasDto.getStyle();
                // Style 4 adds type 104 with the whole module. Style 1 adds a type 300 title but
                // type 200 content built from the module's inner data list. Any other style adds
                // type 300 for both. Each title carries the module's sub-id and shows "more" when
                // is_more is 1.
                switch (style) {
                    case 4:
                        mMultiItemSectionAdapter.addData(new MultiItemSectionEntity(true, datasDto.getModule_name(), is_more == 1, 104, datasDto.getModulesub_id()));
                        mMultiItemSectionAdapter.addData(new MultiItemSectionEntity(104, 1, datasDto));
                        break;
                    case 1:
                        mMultiItemSectionAdapter.addData(new MultiItemSectionEntity(true, datasDto.getModule_name(), is_more == 1, 300, datasDto.getModulesub_id()));
                        mMultiItemSectionAdapter.addData(new MultiItemSectionEntity(200, 1, datasDto.getData()));
                        break;
                    default:
                        mMultiItemSectionAdapter.addData(new MultiItemSectionEntity(true, datasDto.getModule_name(), is_more == 1, 300, datasDto.getModulesub_id()));
                        mMultiItemSectionAdapter.addData(new MultiItemSectionEntity(300, 1, datasDto));
                        break;
                }
            }
        }

        //探索世界
        List<OverseaTripBean> oversea_trips = result.getOversea_trips();
        // The remaining sections are each added only when their list is non-empty, each with a
        // title whose boolean is fixed true.
        if (oversea_trips != null && !oversea_trips.isEmpty()) {
            mMultiItemSectionAdapter.addData(new MultiItemSectionEntity(true, getString(R.string.overseas_travel), true, 600, 0));
            mMultiItemSectionAdapter.addData(new MultiItemSectionEntity(600, 1, oversea_trips));
        }

        //城市热帖
        List<StrategyDto> strategyDtoList = result.getTravel_guides();
        if (strategyDtoList != null && !strategyDtoList.isEmpty()) {
            mMultiItemSectionAdapter.addData(new MultiItemSectionEntity(true, getString(R.string.city_hot), true, 700, 0));
            mMultiItemSectionAdapter.addData(new MultiItemSectionEntity(700, 1, strategyDtoList));
        }

        //新发现
        List<NoveltyDto> noveltyDtoList = result.getNoveltys();
        if (noveltyDtoList != null && !noveltyDtoList.isEmpty()) {
            mMultiItemSectionAdapter.addData(new MultiItemSectionEntity(true, getString(R.string.new_find), true, 1300, 0));
            mMultiItemSectionAdapter.addData(new MultiItemSectionEntity(1300, 1, noveltyDtoList));
        }

    }

    /**
     * 错误请求
     *
     * @param errCode
     * @param errMsg
     */
    @Override
    public void getHomeDataFail(int errCode, String errMsg) {
        // Toasts the message and shows the error state with the code. Unlike success, it does not
        // clear the adapter's data. It also stops both refresh indicators so the pull can be
        // retried.
        RxToast.warning(errMsg);
        mMultiItemSectionAdapter.updateEmptyView(errCode);
        statusLayoutManager.showError(errCode);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
    }


    /**
     * For type 0 any non-empty coupon list is wrapped as dialog items. For type 1 the card status
     * must also be 1; it is null-checked before unboxing. A null or empty coupon list leaves the
     * flags and the dialog untouched.
     */
    @Override
    public void getCouponSuccess(CouponPromotionDto couponDto) {
        if (couponDto == null) {
            return;
        }

        if (couponType == 0) {
            List<CouponPromotionDto.CouponBean> couponData = couponDto.getCoupons();
            if (couponData != null && couponData.size() > 0) {
                dialogCouponListData = new ArrayList<>();
                for (int i = 0; i < couponData.size(); i++) {
                    dialogCouponListData.add(new CouponMultipleItem(CouponMultipleItem.DIALOG_COUPON_ONE, 1, couponData.get(i)));
                }
                isLoadCouponComplete = true;
                initCouponDialog();
            }
        } else if (couponType == 1) {
            Integer cardStatus = couponDto.getCard_status();
            if (cardStatus != null && cardStatus == 1) {
                List<CouponPromotionDto.CouponBean> couponDataList = couponDto.getCoupons();
                if (couponDataList != null && couponDataList.size() > 0) {
                    dialogCouponListData = new ArrayList<>();
                    for (int i = 0; i < couponDataList.size(); i++) {
                        dialogCouponListData.add(new CouponMultipleItem(CouponMultipleItem.DIALOG_COUPON_ONE, 1, couponDataList.get(i)));
                    }
                    isLoadCouponComplete = true;
                    initCouponDialog();
                }
            }
        }
    }

    /**
     * Shows the dialog only when isCoupon was set and loading has finished. Both flags are then
     * reset, so a later response opens nothing until isCoupon is set again.
     */
    private void initCouponDialog() {
        if (!isCoupon) {
            return;
        }

        if (isLoadCouponComplete) {
            DialogUtil.couponDialog(mActivity, dialogCouponListData, couponType);
            isCoupon = false; //恢复原始状态
            isLoadCouponComplete = false;
        } else
            isCoupon = true;
    }

    /**
     * On reconnect, shows loading and reloads. The null check skips this before initView has
     * created the status manager.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetworkType networkType) {
        super.onNetConnected(networkType);
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoading();
            loadData();
        }
    }

    @Override
    public void onNetDisconnected() {
        super.onNetDisconnected();
        if (statusLayoutManager != null) {
            statusLayoutManager.showNoNetwork();
        }
    }

    /**
     * Opts this fragment into the base class's network callbacks used by the two methods above.
     */
    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }


    /**
     * 用于统计页面停留时间
     */
    private void statisticAccessDuration() {
        //获取停留时间
        long time = System.currentTimeMillis() - startTime;
        FMEventUtils.getInstance(mContext).onUMStayTimeEvent("kHomeEventKeyStayDuration", "首页停留时间", time);
        FMEventUtils.getInstance(mContext).onCustomEventStatistic("kHomeEventKeyStayDuration", (int) (time / 1000));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes through the scan parser. A non-null result is handled as a scan and
        // forwarded to the presenter.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (mPresenter != null) {
                mPresenter.getScanQRcodeResult(result);
            }
        }

        // Request codes 102 to 108 post a card-info refresh whatever the result code, and super is
        // still called afterwards.
        if (requestCode == 102 ||
                requestCode == 103 ||
                requestCode == 104 ||
                requestCode == 105 ||
                requestCode == 106 ||
                requestCode == 107 ||
                requestCode == 108
        ) {
            //刷新卡券信息
            RxBus.getDefault().post(true, "EVENT_REFRESH_CARDINFO");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus, releases the parallax view and detaches the presenter. Setting
        // it to null makes the guarded callbacks above do nothing after this.
        RxBus.getDefault().unregister(this);
        if (parallaxView != null) {
            parallaxView.destroy();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * 跳轉
     *
     * @param context
     * @param tag
     */
    public static void startActivityForBanner(Context context, BannerDto tag) {
        int openType = tag.getOpen_type();
        switch (openType) {
            case 1: //图文
                String contentUrl = tag.getContent_url();
                if (TextUtils.isEmpty(contentUrl)) return;
                X5WebViewActivity.launchActivity(context, contentUrl, tag.getShare_model());
                break;
            case 2: //商品详情
                CommodityDetailActivity.launchActivity(context, tag.getSource_id());
                break;
            case 3:
                int typeId = tag.getCommodity_type_id();
                int parentTypeId = tag.getCommodity_parent_type_id();
                int destination_id = tag.getDestination_id();
                StoreListActivity.launchActivity(context, parentTypeId, typeId, destination_id);
                break;
            case 4: //攻略

                StrategyDto dto = new StrategyDto();
                dto.setSource_type(9);
                dto.setTravel_guide_id(tag.getSource_id());
                dto.setContent_url(tag.getContent_url());
                dto.setShare_model(tag.getShare_model());
                X5WebViewActivity.launchActivity(context, dto);
                break;
            case 5:
                HotelDetailActivity.launchActivity(context, tag.getSource_id(), null, null);
                break;
            case 6:
                ActiveDetailActivity.launchActivity(context, String.valueOf(tag.getSource_id()));
                break;
            case 7:
                ActiveActivity.launchActivity(context, tag.getType_id());
                break;
            case 8:
                LocalDetailActivity.launchActivity(context, tag.getSource_id());
                break;
            case 9:
                LocalActivity.launchActivity(context, tag.getParent_type_id(), tag.getType_id());
                break;
            case 10://商品列表
                // Only parent type 4 differs here: it opens LocalListActivity with 40004. Parent
                // types 1, 2, 3 and any other value all open ModuleListActivity with the same
                // arguments.
                if (tag.getParent_type_id() == 1) {
                    ModuleListActivity.launchActivity(context, tag.getSource_id(), tag.getTitle(), null);
                } else if (tag.getParent_type_id() == 2) {
                    ModuleListActivity.launchActivity(context, tag.getSource_id(), tag.getTitle(), null);
                } else if (tag.getParent_type_id() == 3) {
                    ModuleListActivity.launchActivity(context, tag.getSource_id(), tag.getTitle(), null);
                } else if (tag.getParent_type_id() == 4) {
                    LocalListActivity.launchActivity(context, tag.getSource_id(), tag.getTitle(), 40004);
                } else {
                    ModuleListActivity.launchActivity(context, tag.getSource_id(), tag.getTitle(), null);
                }
                break;
            case 11://攻略列表
                StrategyListActivity.launchActivity(context, tag.getSource_id(), tag.getTitle());
                break;
            default:
                break;
        }
    }


}
