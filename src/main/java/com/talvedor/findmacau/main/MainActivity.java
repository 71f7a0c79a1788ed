/*
 * Drives the home screen: a sliding left menu, a draggable ScrollLayout panel holding an advert
 * banner and a grid of featured adverts, live weather, and an arc gauge of the user's remaining
 * card data. init wires the views in a fixed order and then calls loadData, which fires four
 * independent requests (banner, featured, emergency, weather); the banner, featured and weather
 * callbacks each stop the pull-to-refresh spinner, so whichever finishes first ends it. loadData
 * runs again on pull-to-refresh, on a tap of the no-network panel, after a skin switch, and when a
 * child screen started with one of the listed request codes returns. Scanned QR codes come back
 * through onActivityResult and either open an advert or switch the skin, which rewrites the advert
 * group in AppConfig before data reloads. The fields tokenfailure, total_data and data_remaining
 * are shared by the flow query and the gauge's open listener.
 */
package com.talvedor.findmacau.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.auth.LoginActivity;
import com.talvedor.findmacau.base.BaseSlidingActivity;
import com.talvedor.findmacau.data.remote.dto.AdvertDto;
import com.talvedor.findmacau.data.remote.dto.AdvertListDto;
import com.talvedor.findmacau.data.remote.dto.AdvertPhotoDto;
import com.talvedor.findmacau.data.remote.dto.CardDto;
import com.talvedor.findmacau.data.remote.dto.DownloadSkinDto;
import com.talvedor.findmacau.data.remote.dto.UpgradeDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.data.remote.service.AuthService;
import com.talvedor.findmacau.data.remote.service.CommonService;
import com.talvedor.findmacau.data.remote.service.PhoneCardService;
import com.talvedor.findmacau.find.FindMacauActivity;
import com.talvedor.findmacau.map.activity.PoiAroundSearchActivity;
import com.talvedor.findmacau.main.adapter.AdvertItemAdapter;
import com.talvedor.findmacau.main.adapter.AdvertMultipleItem;
import com.talvedor.findmacau.main.weather.WeatherActivity;
import com.talvedor.findmacau.netcard.BindNetCardActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.GlideImageLoader;
import com.talvedor.findmacau.utils.StatusBarUtil;
import com.talvedor.findmacau.utils.oss.FMOSSUtils;
import com.talvedor.findmacau.utils.push.FMPushUtils;
import com.talvedor.findmacau.widget.ColorArcProgressBar;
import com.talvedor.findmacau.widget.CustomGridLayoutManager;
import com.talvedor.findmacau.widget.CustomRecyclerView;
import com.talvedor.findmacau.widget.CustomSwipeRefreshLayout;
import com.talvedor.findmacau.widget.float_ball.CustomFloatingViewService;
import com.talvedor.findmacau.widget.scrolllayout.ScrollLayout;
import com.talvedor.findmacau.widget.slidingmenu.SlidingMenu;
import com.talvedor.findmacau.widget.x5webview.X5WebViewActivity;
import com.talvedor.fmcore.helper.AppManager;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.image.GlideUtil;
import com.talvedor.fmcore.net.ResponseSubscriber;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

import skin.support.SkinCompatManager;

/**
 * Implements OnRefreshListener itself, so initSwipeRefresh registers this activity as the swipe
 * layout's listener and every pull ends up in onRefresh.
 */
public class MainActivity extends BaseSlidingActivity implements SwipeRefreshLayout.OnRefreshListener {


    @Inject
    PhoneCardService phoneCardService;
    @Inject
    CommonService commonService;
    @Inject
    AdvertService advertService;
    @Inject
    AuthService authService;
    /**
     * Local store used throughout: logged-in user, cached flow card, current skin, cached
     * emergency adverts, and the first-run tips flags checked by init, showTips and the menu
     * listener.
     */
    @Inject
    AppData appData;
    /**
     * Holds the advert group that each of the three advert requests sends; the skin-switch paths
     * overwrite it before calling loadData, so reloaded adverts follow the new theme.
     */
    @Inject
    AppConfig appConfig;

    @BindView(R.id.main_root)
    RelativeLayout main_root;
    @BindView(R.id.main_scroll_layout)
    ScrollLayout main_scroll_layout;
    @BindView(R.id.main_swipeLayout)
    CustomSwipeRefreshLayout main_swipeLayout;
    @BindView(R.id.main_mobile_flow_colorArcProgressBar)
    ColorArcProgressBar colorArcProgressBar;
    @BindView(R.id.main_weather_temperature_text)
    TextView main_weather_temperature_text;
    @BindView(R.id.main_weather_wind_text)
    TextView main_weather_wind_text;
    @BindView(R.id.main_title_left_menu)
    ImageView main_title_left_menu;
    @BindView(R.id.flow_logo)
    ImageView flow_logo;
    @BindView(R.id.main_title_right_qrcode)
    ImageView main_title_right_qrcode;
    @BindView(R.id.main_ad_recyclerview)
    CustomRecyclerView main_ad_recyclerview;
    @BindView(R.id.main_ad_banner)
    Banner main_ad_banner;
    @BindView(R.id.main_title_home_center_logo)
    ImageView main_title_home_center_logo;
    @BindView(R.id.main_title_home_center_title)
    TextView main_title_home_center_title;
    @BindView(R.id.main_weather_humidity_text)
    TextView main_weather_humidity_text;
    @BindView(R.id.no_net_layout)
    RelativeLayout no_net_layout;
    @BindView(R.id.no_net_iv)
    ImageView no_net_iv;
    @BindView(R.id.no_net_status_tv)
    TextView no_net_status_tv;
    @BindView(R.id.no_net_content_tv)
    TextView no_net_content_tv;
    @BindView(R.id.main_nobannerdata_iv)
    ImageView main_nobannerdata_iv;
    @BindView(R.id.main_weather_typhoon_text)
    TextView main_weather_typhoon_text;

    /**
     * Menu supplied by BaseSlidingActivity; kept so the title button and the open listener can
     * drive it.
     */
    private SlidingMenu mSlidingMenu;
    /**
     * Created in initMenu; getUserInfo pushes fresh user data into it, or null on failure.
     */
    private MainLeftMenuFragment mLeftMenuFragment;

    private CustomGridLayoutManager manager;//禁止滚动

    /**
     * Same list instance is handed to AdvertItemAdapter and to getFeatureAdvert, which appends
     * items to it before calling notifyDataSetChanged.
     */
    private List<AdvertMultipleItem> data ;//每个item的数据集合
    private AdvertItemAdapter advertItemAdapter;//recyclerview的单个view重组的adapter


    /**
     * Used when sending the user to the system overlay-permission screen from
     * showCustomFloatingView.
     */
    private static final int CUSTOM_OVERLAY_PERMISSION_REQUEST_CODE = 101;
    /**
     * Codes 102 to 107 are all matched at the end of onActivityResult; returning from any screen
     * started with one of them refreshes user info and reloads home data.
     */
    public static final int REQUEST_CODE_SUBSCRIBE = 103;
    public static final int REQUEST_CODE_NET_CARD = 104;
    public static final int REQUEST_CODE_USER_INFO = 102;
    public static final int REQUEST_CODE_MAP = 105;
    public static final int REQUEST_CODE_FINDMACAU = 106;
    public static final int REQUEST_CODE_H5 = 107;


    /**
     * Preference file holding the show_flow_urgent_dialog flag; reads default to true, so the
     * emergency dialog shows until the user taps "no remind", which stores false.
     */
    private SPUtils flow_urgent = SPUtils.getInstance("flow_urgent");

    /**
     * Starts the home screen from any activity with a plain explicit intent and no extras.
     */
    public static void launchActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * is always treated as a first tap.
     */
    private long exitTime = 0;//返回键

    /**
     * Set when a user-triggered flow query fails, so the gauge's open listener falls back to the
     * cached flow card; cleared on the next successful query.
     */
    private boolean tokenfailure =false;//是否token失效或过期（锁定失败）

    /**
     * Gauge maximum and current value, refreshed by queryFlow or, after a failed query, from the
     * cached card in open_operation.
     */
    private Double total_data = 0.1;
    private Double data_remaining = 0.0;
    /**
     * Set by getUserInfo when the server answers code 1105; the flow button checks it first and
     * sends the user to login.
     */
    private boolean isNeedLogin = false;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Injection has to run before anything below, since every init step and loadData read
        // appData, appConfig or a service field.
        getActivityComponent().inject(this);
        setSwipeBackEnable(false);
        initMenu(savedInstanceState);
        // The recycler and its layout manager are built before initScrollLayout, whose scroll
        // listener toggles manager; that listener still null-checks manager.
        initRecyclerview();
        initScrollLayout();
        initBottomMenu();
        initSwipeRefresh();
        isShowFloatBall();
        loadData();
        // The upgrade check runs only when the main-tips flag is non-empty; the same flag being
        // empty is what makes the banner callback show the first-run tips, so a fresh install sees
        // the tips first and skips the upgrade check on that launch.
        if(!TextUtils.isEmpty(appData.getFirstMainTips())){
            upgrade();
        }
    }

    private void loadData() {
        // The four requests are not chained and may complete in any order; each reads appConfig's
        // advert group at call time.
        initAdBanner();//广告轮播
        // Passes the shared item list; the callback appends to it and refreshes the adapter.
        getFeatureAdvert(data);//特色推荐
        getEmergency();//获取紧急广告
        initWeather();//获取天气
    }

    private void showTips(boolean isMenuTips) {
        // Full-screen walkthrough dialog; with isMenuTips true only the network step is shown,
        // otherwise it starts at the flow step and moves on to the nearby step.
        AlertDialog dialog = new AlertDialog.Builder(MainActivity.this, R.style.dialogTips).create();
        // Outside touches are ignored and the key listener below returns true for every key, back
        // included, so the dialog can only be closed by tapping the nearby or network view.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_main_tips);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        View flow = dialog.findViewById(R.id.flow);
        View flowTips = dialog.findViewById(R.id.flow_tips);
        View nearby = dialog.findViewById(R.id.nearby);
        View nearbyTips = dialog.findViewById(R.id.nearby_tips);
        View network = dialog.findViewById(R.id.network);
        View networkTips = dialog.findViewById(R.id.network_tips);
        // Menu mode hides both flow and nearby steps and makes only the network step visible.
        if(isMenuTips){
            flow.setVisibility(View.GONE);
            flowTips.setVisibility(View.GONE);
            nearby.setVisibility(View.GONE);
            nearbyTips.setVisibility(View.GONE);
            network.setVisibility(View.VISIBLE);
            networkTips.setVisibility(View.VISIBLE);
        }
        // Tapping the flow step swaps it for the nearby step instead of closing the dialog.
        flow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flowTips.setVisibility(View.GONE);
                flow.setVisibility(View.GONE);
                nearby.setVisibility(View.VISIBLE);
                nearbyTips.setVisibility(View.VISIBLE);
            }
        });
        // Finishing the nearby step closes the dialog and stores the main-tips flag, which both
        // stops showTips(false) on later banner loads and lets init run the upgrade check on the
        // next launch.
        nearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.dismiss();
                appData.setFirstMainTips();
            }
        });
        // Finishing the network step stores the menu-tips flag, so the menu open listener stops
        // offering this dialog.
        network.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.dismiss();
                appData.setFirstMenuTips();
            }
        });
    }

    /**
     * 查询流量
     *
     * is_open_widget : 主界面进来直接打开流量查询
     */
    private void queryFlow(boolean is_open_widget) {

        // Fetches the card's remaining data; every success records an event, clears tokenfailure,
        // caches the card in appData and updates the gauge when both totals are present.
        mRxManager.add(phoneCardService.card_remaining()
                .subscribe(new ResponseSubscriber<CardDto>() {
                    @Override
                    protected void resonpseOnNext(CardDto cardDto) {
                        FMEventUtils.onEvent(MainActivity.this,"card_remaining");
                        tokenfailure = false;
                        // The cached card is what open_operation reads later if a query fails.
                        appData.saveOrUpdateFlowCard(cardDto,MainActivity.this);
                        if (cardDto.getTotal_data() != null && cardDto.getData_remaining() != null) {
                            total_data = cardDto.getTotal_data();
                            data_remaining = cardDto.getData_remaining();
                            // The maximum is raised to at least the remaining amount so the arc
                            // never goes past full; e.g. total 1000 with 1200 remaining gives max
                            // 1200 and current 1200.
                            total_data = data_remaining > total_data ? data_remaining : total_data;
                            colorArcProgressBar.setMaxValues(total_data.floatValue());
                            colorArcProgressBar.setCurrentValues(data_remaining.floatValue());
                        }
                        if (main_swipeLayout.isRefreshing()) {
                            main_swipeLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        // Failures are reported only for user-triggered queries; the only call
                        // here passes true, so a failure sets tokenfailure, shows the server
                        // message and stops the spinner.
                        if (is_open_widget) {
                            tokenfailure = true;
                            ToastUtils.showShort(message);
                            if (main_swipeLayout.isRefreshing()) {
                                main_swipeLayout.setRefreshing(false);
                            }
                        }
                    }

                })
        );
    }

    private void initMenu(Bundle savedInstanceState) {
        // Left-side sliding menu with a fixed shadow, a behind offset from resources and a 0.35
        // fade; its content is the left-menu layout into which the fragment is added.
        mSlidingMenu = getSlidingMenu();
        mSlidingMenu.setShadowWidthRes(R.dimen.dp_2);
        mSlidingMenu.setShadowDrawable(R.drawable.shadow);
        mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        mSlidingMenu.setFadeDegree(0.35f);
        mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        mSlidingMenu.setMode(SlidingMenu.LEFT);
        setBehindContentView(R.layout.activity_main_left_menu);
        mLeftMenuFragment = MainLeftMenuFragment.newInstance();
        addFragment(R.id.left_menu_frame, mLeftMenuFragment, "main_left_menu_fragment");
        // Each time the menu opens the user info is refreshed, and the menu tips are considered
        // once until the flag is stored.
        mSlidingMenu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
            @Override
            public void onOpen() {
                mSlidingMenu.showMenu();
                getUserInfo();
                if(TextUtils.isEmpty(appData.getFirstMenuTips())){
                    UserDto user = appData.getLoginUser();
                    // The network tip is shown only when there is no logged-in user, no card, no
                    // status, or a status other than 1; a user whose card status is 1 just has the
                    // flag stored, so the tip is never shown to them.
                    if(user == null || user.getCard() == null || user.getCard().getStatus() == null || user.getCard().getStatus() != 1){
                        showTips(true);
                    }else {
                        if(TextUtils.isEmpty(appData.getFirstMenuTips())){
                            appData.setFirstMenuTips();
                        }
                    }
                }
            }
        });
    }

    private void initAdBanner() {
        // Banner request: advert type "1" within the current advert group.
        Map<String, String> fields = new HashMap<>();
        fields.put("advertisement_group", appConfig.getAdvertGroup());
        fields.put("advertisement_type", "1");

        mRxManager.add(advertService.getAdvertList(fields)
                .subscribe(new ResponseSubscriber<AdvertListDto>() {
                    @Override
                    protected void resonpseOnNext(AdvertListDto advertListDto) {
                        // First-run tips are triggered from here, after the banner data has
                        // arrived, as long as the main-tips flag is still empty.
                        if(TextUtils.isEmpty(appData.getFirstMainTips())){
                            showTips(false);
                        }
                        // A successful response hides the no-network panel that an earlier failure
                        // may have shown.
                        no_net_layout.setVisibility(View.GONE);

                        List<AdvertDto> adList = advertListDto.getAdvertisement_list();
                        List<AdvertDto> isTopLists = new ArrayList<>();
                        List<String> images = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        // An empty or missing list shows the placeholder image and leaves the
                        // banner's earlier images and listeners in place.
                        if (adList != null && adList.size() > 0) {
                            main_nobannerdata_iv.setVisibility(View.GONE);
                            // One banner page is added per photo that has a URL, and the owning
                            // advert and its title are added in the same step, so images, titles
                            // and isTopLists stay index-aligned; e.g. two adverts with 2 and 1
                            // usable photos give three pages, the first two from the same advert.
                            for (int i = 0; i < adList.size(); i++) {
                                AdvertDto advertDto = adList.get(i);
                                for (int j = 0; j < advertDto.getAdvertPhotoDtoList().size(); j++) {
                                    if (advertDto.getAdvertPhotoDtoList().get(j).getUrl() != null) {
                                        images.add(advertDto.getAdvertPhotoDtoList().get(j).getUrl());
                                        isTopLists.add(advertDto);
                                        titles.add(advertDto.getTitle());
                                    }
                                    if (advertDto.getAdvertPhotoDtoList().get(j).getTitle() != null) {
                                        if (advertDto.getAdvertPhotoDtoList().get(j).getTitle() == null) {

                                        }
                                    }
                                }
                            }

                            // The click position indexes isTopLists directly because that list has
                            // one entry per image in the same order.
                            main_ad_banner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                  FMEventUtils.onEvent(MainActivity.this,isTopLists.get(position),"banner_ad_user_click");
                                    X5WebViewActivity.launchActivity(MainActivity.this, isTopLists.get(position), "Banner",REQUEST_CODE_H5);
                                }
                            });
                            // The spinner is stopped only on a non-empty result; the other loaders
                            // also stop it.
                            if (main_swipeLayout.isRefreshing()) {
                                main_swipeLayout.setRefreshing(false);
                            }
                            // Images, titles and loader are set before start() so the banner
                            // builds its pages from this data; style 5 and right-aligned indicator
                            // are passed as given.
                            main_ad_banner.setImages(images);
                            main_ad_banner.setBannerTitles(titles);
                            main_ad_banner.setImageLoader(new GlideImageLoader());
                            main_ad_banner.setIndicatorGravity(BannerConfig.RIGHT);

                            main_ad_banner.setBannerStyle(5);
                            //开始轮播
                            main_ad_banner.start();
                            main_ad_banner.startAutoPlay();

                            //类比viewpager
                            main_ad_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    AdvertDto advertDto;
                                    if (position == 0) {
                                        advertDto = isTopLists.get(isTopLists.size() - 1);
                                    } else if (position == 1 || position == isTopLists.size() + 1) {//配合两张同样的图片
                                        advertDto = isTopLists.get(0);
                                    } else {
                                        advertDto = isTopLists.get(position - 1);
                                    }

                                    // The flow badge is shown only for a top-up advert (is_topup
                                    // not null and not 0) whose flow has not been claimed
                                    // (is_get_flow null or 0).
                                    if (advertDto.getIs_topup() == null || advertDto.getIs_topup() == 0) {//非充值广告（是否展示充值广告 0:不展示  1:展示）
                                        flow_logo.setVisibility(View.GONE);
                                    } else {

                                        if (advertDto.getIs_get_flow() == null || advertDto.getIs_get_flow() == 0) {//未领取

                                            flow_logo.setVisibility(View.VISIBLE);
                                            Double free_traffic_mb = advertDto.getFree_traffic_mb();
                                            if (free_traffic_mb != null) {
                                                // The MB amount is truncated to int and only 50,
                                                // 100, 200, 300, 400 and 500 have images; e.g. 75.0
                                                // becomes 75, matches no case, and the badge stays
                                                // visible with whatever image it showed before.
                                                switch (free_traffic_mb.intValue()) {
                                                    case 50:
                                                        GlideUtil.loadResource(MainActivity.this, R.mipmap.ad_add50, flow_logo);
                                                        break;
                                                    case 100:
                                                        GlideUtil.loadResource(MainActivity.this, R.mipmap.ad_add100, flow_logo);
                                                        break;
                                                    case 200:
                                                        GlideUtil.loadResource(MainActivity.this, R.mipmap.ad_add200, flow_logo);
                                                        break;
                                                    case 300:
                                                        GlideUtil.loadResource(MainActivity.this, R.mipmap.ad_add300, flow_logo);
                                                        break;
                                                    case 400:
                                                        GlideUtil.loadResource(MainActivity.this, R.mipmap.ad_add400, flow_logo);
                                                        break;
                                                    case 500:
                                                        GlideUtil.loadResource(MainActivity.this, R.mipmap.ad_add500, flow_logo);
                                                        break;
                                                }
                                            }

                                        } else {//已领取

                                            flow_logo.setVisibility(View.GONE);
                                        }

                                    }

                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });

                        } else {
                            main_nobannerdata_iv.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        // Code -200 gets the Wi-Fi error image and texts, -201 the data error
                        // image, and any other code the generic load error image with the data
                        // texts; in every case the panel is shown and a tap on it calls loadData
                        // again.
                        if (code == -200) {//  没有联网
                            no_net_layout.setVisibility(View.VISIBLE);
                            GlideUtil.loadResource(MainActivity.this, R.mipmap.error_wifi, no_net_iv);
                            no_net_status_tv.setText(getText(R.string.error_wifi));
                            no_net_content_tv.setText(getText(R.string.error_wifi_content));

                        } else if (code == -201) {
                            no_net_layout.setVisibility(View.VISIBLE);
                            GlideUtil.loadResource(MainActivity.this, R.mipmap.error_data, no_net_iv);
                            no_net_status_tv.setText(getText(R.string.error_data));
                            no_net_content_tv.setText(getText(R.string.error_data_content));
                        } else {
                            no_net_layout.setVisibility(View.VISIBLE);
                            GlideUtil.loadResource(MainActivity.this, R.mipmap.error_load, no_net_iv);
                            no_net_status_tv.setText(getText(R.string.error_data));
                            no_net_content_tv.setText(getText(R.string.error_data_content));
                        }


                        // The spinner is stopped whatever the error code.
                        if (main_swipeLayout.isRefreshing()) {
                            main_swipeLayout.setRefreshing(false);
                        }
                    }


                })
        );

    }

    private void initWeather() {
        //city后边可以填城市名，也可以填城市adcode
        WeatherSearchQuery mquery = new WeatherSearchQuery("澳门", WeatherSearchQuery.WEATHER_TYPE_LIVE);
        WeatherSearch mweathersearch = new WeatherSearch(this);
        mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int code) {
                // Views are updated only on the AMap success code with a non-null live result;
                // otherwise the previous texts remain.
                if (code == AMapException.CODE_AMAP_SUCCESS) {
                    if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                        LocalWeatherLive weatherlive = localWeatherLiveResult.getLiveResult();
                        main_weather_temperature_text.setText(weatherlive.getTemperature() + "°");//温度
                        setWeatherIcon(weatherlive.getWeather());//天气现象（汉字描述）
                        // Wind text is built from direction and power with fixed suffixes, for
                        // example a direction of "东" and power "3" give "东风 3级".
                        main_weather_wind_text.setText(weatherlive.getWindDirection() + "风 " + weatherlive.getWindPower() + "级");//风向 e.g.东风
                        main_weather_humidity_text.setText(weatherlive.getHumidity() + "%");
                        // The typhoon notice is made visible when the highest number in the wind
                        // power string is 11 or more, e.g. "10-11" parses to 11.
                        if (parseWindPower(weatherlive.getWindPower()) >= 11) {
                            main_weather_typhoon_text.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The spinner is stopped even when the search failed, so a weather error cannot
                // leave it running.
                if (main_swipeLayout.isRefreshing()) {
                    main_swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int code) {
            }
        });
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
    }

    private int parseWindPower(String windPower) {
        // Returns the largest integer found in the string, or -1 when the string is null or holds
        // no digits.
        int max = -1;
        if (windPower == null) return max;
        // Splitting on runs of non-digits leaves only numbers plus possibly an empty leading
        // piece; e.g. "≤3" splits into "" and "3", the empty piece is skipped and 3 is returned,
        // while "4-5" gives 5.
        for (String part : windPower.split("\\D+")) {
            if (!part.isEmpty()) max = Math.max(max, Integer.parseInt(part));
        }
        return max;
    }

    private void setWeatherIcon(String weather) {
        // Picks a left icon for the temperature text; null means the text ends up with no icon.
        Drawable weatherdrawable = null;

        // Exact matches are tried first; the checks below can still replace or fill in the result.
        switch (weather) {
            case "晴":
                weatherdrawable = getResources().getDrawable(R.mipmap.wt_sun);
                break;
            case "多云":
                weatherdrawable = getResources().getDrawable(R.mipmap.wt_cloudy);
                break;
            case "阴":
                weatherdrawable = getResources().getDrawable(R.mipmap.wt_cloudy);
                break;
            case "小雨":
                weatherdrawable = getResources().getDrawable(R.mipmap.wt_s_rain);
                break;
            case "中雨":
                weatherdrawable = getResources().getDrawable(R.mipmap.wt_m_rain);
                break;
            case "大雨":
                weatherdrawable = getResources().getDrawable(R.mipmap.wt_b_rain);
                break;
            case "阵雨":
                weatherdrawable = getResources().getDrawable(R.mipmap.wt_shower);
                break;
            case "雷阵雨":
                weatherdrawable = getResources().getDrawable(R.mipmap.wt_td);
                break;
            case "雾":
                weatherdrawable = getResources().getDrawable(R.mipmap.wt_fog);
                break;
            case "雷阵雨并伴有冰雹":
                weatherdrawable = getResources().getDrawable(R.mipmap.wt_td_hail);
                break;
        }


        // Any description containing "暴雨" gets the rainstorm icon, even if the switch already
        // chose one.
        if (weather.contains("暴雨")) {
            weatherdrawable = getResources().getDrawable(R.mipmap.wt_rainstorm);
        }

        // The range fallbacks apply only when nothing has been chosen yet, and are tried in the
        // order medium, small, large; e.g. "小雨-中雨" has no exact match, contains "-中雨" and gets the
        // medium-rain icon.
        if (weatherdrawable == null) {
            if (weather.contains("-中雨")) {
                weatherdrawable = getResources().getDrawable(R.mipmap.wt_m_rain);
            }
        }

        if (weatherdrawable == null) {
            if (weather.contains("-小雨")) {
                weatherdrawable = getResources().getDrawable(R.mipmap.wt_s_rain);
            }
        }

        if (weatherdrawable == null) {
            if (weather.contains("-大雨")) {
                weatherdrawable = getResources().getDrawable(R.mipmap.wt_b_rain);
            }
        }


        // With intrinsic bounds the drawable keeps its own size; a null drawable clears any icon
        // set by an earlier call.
        main_weather_temperature_text.setCompoundDrawablesWithIntrinsicBounds(weatherdrawable, null, null, null);
    }

    private void initScrollLayout() {
        // The status bar is made transparent so the panel and title draw behind it.
        StatusBarUtil.setTransparent(this);
        main_scroll_layout.setMinOffset(ConvertUtils.dp2px(1));
        // The panel can travel from 1dp down to screen height minus 380dp; e.g. a 1920px screen at
        // density 3 gives 1920 - 1140 = 780px.
        main_scroll_layout.setMaxOffset((int) (ScreenUtils.getScreenHeight() - ConvertUtils.dp2px(380)));
        // Exiting is disabled on the panel, and horizontal scrolling is allowed so the banner
        // inside can still be swiped.
        main_scroll_layout.setIsSupportExit(false);
        main_scroll_layout.setAllowHorizontalScroll(true);
        // Only the panel background's alpha is zeroed, so the panel itself is see-through while
        // its children still draw.
        main_scroll_layout.getBackground().setAlpha(0);
        // Tapping the root outside the panel calls scrollToExit on it.
        main_root.setOnClickListener(v -> main_scroll_layout.scrollToExit());
        // The panel starts open, which matches the initial state of swipe refresh enabled and
        // recycler scrolling disabled.
        main_scroll_layout.setToOpen();
        main_scroll_layout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onScrollProgressChanged(float currentProgress) {

            }

            @Override
            public void onScrollFinished(ScrollLayout.Status currentStatus) {
                // When the panel is fully closed the recycler may scroll and pull-to-refresh is
                // disabled; in any other state the reverse holds, so the two never compete for the
                // same vertical drag.
                if (currentStatus == ScrollLayout.Status.CLOSED) {
                    main_swipeLayout.setEnabled(false);
                    if (manager != null) {//防止初始化没来得及刷新完就触发滑动事件，造成出错
                        manager.setScrollEnabled(true);
                    }
                } else {
                    main_swipeLayout.setEnabled(true);
                    if (manager != null) {//防止初始化没来得及刷新完就触发滑动事件，造成出错
                        manager.setScrollEnabled(false);
                    }
                }
            }

            @Override
            public void onChildScroll(int top) {

            }
        });
    }

    private void initRecyclerview() {
        // Creates the shared item list and requests featured adverts before the adapter exists;
        // the adapter is used only inside the response callback.
        data = new ArrayList<>();
        getFeatureAdvert(data);

        advertItemAdapter = new AdvertItemAdapter(this, data);
        // The header and footer are part of the adapter, so the featured items sit between the
        // header view and the "discover" footer button.
        advertItemAdapter.addFooterView(footerview());
        advertItemAdapter.addHeaderView(headerview());

        // One-column grid with scrolling off at first; initScrollLayout's listener turns scrolling
        // on only when the panel is closed.
        manager = new CustomGridLayoutManager(this, 1);
        manager.setScrollEnabled(false);
        main_ad_recyclerview.setLayoutManager(manager);
        // Span sizes come from each item in the shared list, looked up by adapter position.
        advertItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return data.get(position).getSpanSize();
            }
        });
        main_ad_recyclerview.setAdapter(advertItemAdapter);
    }

    private View footerview() {
        // The footer is inflated with no parent, so its root layout parameters from XML are not
        // applied.
        View footerview = LayoutInflater.from(this).inflate(R.layout.main_recyclerview_footview, null);
        Button footview_btn = footerview.findViewById(R.id.main_recyclerview_footview_btn);
        footview_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FMEventUtils.onEvent(MainActivity.this,"discover_user_click");
                // Opens the discover screen with request code 0, which is not one of the codes
                // that trigger a refresh in onActivityResult.
                FindMacauActivity.launchActivityForResult(MainActivity.this,0);
            }
        });
        return footerview;
    }

    private View headerview() {
        // Static header with no listeners; returned as-is for addHeaderView.
        View headerview = LayoutInflater.from(this).inflate(R.layout.main_recyclerview_headerview, null);
        return headerview;
    }

    /**
     * 流量紧急广告（优先级最高）
     *
     * @param context
     */
    private void flowUrgentDialog(Context context) {
        // The dialog is built only while the stored flag is true; the stored emergency adverts
        // from getEmergency supply its pages.
        if (flow_urgent.getBoolean("show_flow_urgent_dialog", true)) {

            //紧急广告内容
            AdvertListDto emergencyAdvert = appData.getEmergencyAdvert(context);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            final AlertDialog alertDialog = builder.create();

            View flow_urgent_layout = LayoutInflater.from(context).inflate(R.layout.flow_urgent_layout, null);

            alertDialog.setCustomTitle(flow_urgent_layout);

            Banner flow_urgent_banner = flow_urgent_layout.findViewById(R.id.flow_urgent_ad_banner);
            TextView flow_urgent_no_remind_tv = flow_urgent_layout.findViewById(R.id.flow_urgent_no_remind_tv);
            TextView flow_urgent_later_remind_tv = flow_urgent_layout.findViewById(R.id.flow_urgent_later_remind_tv);

            List<String> images = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            List<AdvertDto> photoAdverts = new ArrayList<>();

            // Every photo of every cached emergency advert becomes one page, and its advert is
            // added alongside so a click index maps to the right advert; with no cached data the
            // banner gets empty lists.
            if (emergencyAdvert != null) {
                for (int i = 0; i < emergencyAdvert.getAdvertisement_list().size(); i++) {
                    List<AdvertPhotoDto> advertPhotoDtoList = emergencyAdvert.getAdvertisement_list().get(i).getAdvertPhotoDtoList();
                    for (int j = 0; j < advertPhotoDtoList.size(); j++) {
                        images.add(advertPhotoDtoList.get(j).getUrl());
                        titles.add(advertPhotoDtoList.get(j).getTitle());
                        photoAdverts.add(emergencyAdvert.getAdvertisement_list().get(i));
                    }
                }
            }

            flow_urgent_banner.setImages(images);
            flow_urgent_banner.setBannerTitles(titles);
            //设置是否自动轮播（不设置则默认自动）
            flow_urgent_banner.isAutoPlay(true);
            flow_urgent_banner.setImageLoader(new GlideImageLoader());
            flow_urgent_banner.setIndicatorGravity(BannerConfig.RIGHT);

            flow_urgent_banner.setBannerStyle(5);
            //开始轮播
            flow_urgent_banner.start();
            flow_urgent_banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // A page tap opens the advert in the web view with REQUEST_CODE_H5, so the
                    // home data refreshes when the user comes back, and closes the dialog.
                    X5WebViewActivity.launchActivity(MainActivity.this, photoAdverts.get(position), "EmergencyAdvert",REQUEST_CODE_H5);
                    alertDialog.dismiss();
                }
            });

            flow_urgent_no_remind_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "No remind" stores false, which both stops this dialog from being built
                    // again and makes the float-ball check read false.
                    flow_urgent.put("show_flow_urgent_dialog", false);
                    alertDialog.dismiss();
                }
            });

            flow_urgent_later_remind_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "Remind later" starts the floating-view service with type "dialog" and
                    // closes the dialog.
                    Intent serviceintent = new Intent(context, CustomFloatingViewService.class);//activity启动service
                    serviceintent.setType("dialog");
                    startService(serviceintent);
                    alertDialog.dismiss();
                }
            });


            alertDialog.show();

        }

    }


    @OnClick({R.id.main_title_left_menu, R.id.weather_rl, R.id.main_map_layout, R.id.main_mobile_flow_textview, R.id.main_title_right_qrcode,R.id.no_net_layout})
    public void onViewClicked(View view) {
        // Dispatch for the six views bound by @OnClick; each case either opens a screen, starts a
        // request or reloads data.
        switch (view.getId()) {
            case R.id.main_title_left_menu:
                mSlidingMenu.showMenu();
                break;

            case R.id.weather_rl:
                FMEventUtils.onEvent(this,"weather_user_click");
                WeatherActivity.launchActivity(this);
                break;

            case R.id.main_map_layout:
                FMEventUtils.onEvent(this,"location_user_click");
                Intent intent = new Intent(this, PoiAroundSearchActivity.class);
                Bundle bundle = new Bundle();
                // The map screen receives an empty parcelable list under "data" and type 0, and is
                // started with REQUEST_CODE_MAP so returning refreshes the home data.
                bundle.putParcelableArrayList("data", new ArrayList<>());
                bundle.putInt("type", 0);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_MAP);

                break;

            case R.id.main_mobile_flow_textview:
                // Checks run in order: a session marked expired by getUserInfo, then no stored
                // user, then no card status, then status 1; any status other than 1 sends the user
                // to bind a card.
                if (isNeedLogin) {
                    ToastUtils.showShort("请先登录");
                    LoginActivity.launchActivity(this);
                } else if (appData.getLoginUser() == null) {//未登录
                    ToastUtils.showShort("请先登录");
                    LoginActivity.launchActivity(this);
                } else if (appData.getLoginUser().getCard().getStatus() == null) {//没订阅
                    ToastUtils.showShort("请先激活上网卡");
                    BindNetCardActivity.launchActivity(this);
                } else if (appData.getLoginUser().getCard().getStatus() == 1) {//正常（用户已经订阅并已经锁定）
                    queryFlow(true);
                    colorArcProgressBar.open();
                } else {
                    ToastUtils.showShort("请先激活上网卡");
                    BindNetCardActivity.launchActivity(this);
                }
                break;

            case R.id.main_title_right_qrcode:
                checkPermission();
                break;
            case R.id.no_net_layout://重新加载
                // The no-network panel acts as a retry button, showing the spinner and calling
                // loadData again.
                main_swipeLayout.setRefreshing(true);
                loadData();
                break;
        }
    }

    private void checkPermission() {
        // Asks for the camera permission first; denial shows the settings-permission dialog
        // instead of the scanner.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                FMEventUtils.onEvent(this,"QRCode_user_click");
                // Uses the ZXing integration's request code so
                // IntentIntegrator.parseActivityResult recognizes the scan result in
                // onActivityResult.
                startActivityForResult(new Intent(this, CustomScanActivity.class), IntentIntegrator.REQUEST_CODE);

            } else {
                DialogUtil.permissionDialog(this, "此功能需要获取相机权限");
            }
        });

    }

    private void initSwipeRefresh() {
        // Only the spinner colour is set here; the listener is this activity's onRefresh.
        main_swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));//圆圈颜色（没有直接就取默认样式）
        main_swipeLayout.setOnRefreshListener(this);
    }

    private void initBottomMenu() {
        // Listener hooks for the gauge: closing resets it to 0 and hides it, opening fills in the
        // stored or cached values.
        colorArcProgressBar.setColorAreProgressBarListener(new ColorArcProgressBar.ColorAreProgressBarListener() {
            @Override
            public void close_operation() {
                colorArcProgressBar.setCurrentValues(0);
                colorArcProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void open_operation() {
                // After a failed query, the cached card from appData replaces the fields; a
                // missing card or missing totals return early and leave the gauge as it was.
                if (tokenfailure) {
                    CardDto flowCard = appData.getFlowCard(MainActivity.this);
                    if (flowCard == null) return;
                    total_data = flowCard.getTotal_data();
                    data_remaining = flowCard.getData_remaining();
                    if (total_data == null || data_remaining == null) return;
                    // Same clamping as in queryFlow, so the cached values also never overflow the
                    // arc.
                    total_data = data_remaining > total_data ? data_remaining : total_data;
                }

                // In the normal path the last successful query's values are reused, or the initial
                // 0.1 and 0.0 if none has arrived yet.
                if (total_data != null && data_remaining != null) {
                    colorArcProgressBar.setMaxValues(total_data.floatValue());
                    colorArcProgressBar.setCurrentValues(data_remaining.floatValue());
                }
            }
        });
    }

    /**
     * 切换皮肤：扫码后下载或者加载本地皮肤包，并刷新首页数据
     *
     * @param skinGroup
     */
    private void switchSkin(String skinGroup) {

        // Looks up the scanned skin group on the server, then decides between downloading and
        // loading a local skin file by comparing it with the saved current skin.
        Observable<DownloadSkinDto> downloadSkinDtoObservable = commonService.download_skin(skinGroup);
        mRxManager.add(downloadSkinDtoObservable.subscribe(new ResponseSubscriber<DownloadSkinDto>() {
            @Override
            protected void resonpseOnNext(DownloadSkinDto downloadSkinDto) {
                // The server's Android version is compared with the one saved for the current
                // skin; a newer server version always triggers a download.
                int scanVersion = downloadSkinDto.getVersion_android();
                DownloadSkinDto currentSkin = appData.getCurrentSkin(MainActivity.this);
                if (currentSkin == null) {//本地没有当前皮肤包
                    downLoadSkin(downloadSkinDto);
                } else {//本地已有当前皮肤包
                    int localVersion = appData.getCurrentSkin(MainActivity.this).getVersion_android();
                    String skinName = downloadSkinDto.getName();

                    // E.g. local version 2 and server version 3 download again; versions 3 and 3
                    // load "<name>.skin" locally when that file exists and download otherwise.
                    if (localVersion < scanVersion) {//若当前扫码皮肤包版本更新则使用最新服务器皮肤包
                        downLoadSkin(downloadSkinDto);
                    } else if (SkinCompatManager.getInstance().isSkinExists(skinName + ".skin")) {//若当前本地存在皮肤包则加载本地的
                        SkinCompatManager.getInstance().loadSkin(skinName + ".skin");
                        // The advert group is set before loadData because each advert request
                        // reads it at call time; reversing these lines would reload adverts for
                        // the previous theme.
                        appConfig.setAdvertGroup(downloadSkinDto.getTheme_id() + "");//轮播图的数据获取依赖GroupId
                        appData.saveOrUpdateCurrentSkin(downloadSkinDto, MainActivity.this);
                        loadData();//刷新轮播数据，此方法内部已包含特色推荐的加载、紧急广告的获取和天气状态
                    } else {//若当前本地不存在皮肤包则加载服务器的
                        downLoadSkin(downloadSkinDto);
                    }

                }

            }

            @Override
            protected void resonpseOnError(int code, String message) {
                // Lookup failures only show a retry message; the current skin and advert group
                // stay as they were.
                ToastUtils.showShort("皮肤包加载失败，请重试");
            }
        }));
    }

    /**
     * 下载官方皮肤包
     *
     * @param downloadSkinDto
     */
    private void downLoadSkin(DownloadSkinDto downloadSkinDto) {
        // Downloads the skin package through FMOSSUtils with RxHelper's scheduler transformer,
        // then loads it the same way as the local path in switchSkin.
        mRxManager.add(FMOSSUtils.downloadSkin(downloadSkinDto)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscriber<DownloadSkinDto>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("皮肤包加载失败，请重试");
                    }

                    @Override
                    public void onNext(DownloadSkinDto downloadSkinDto) {
                        // The skin file is loaded by name plus ".skin", the same naming switchSkin
                        // checks with isSkinExists.
                        SkinCompatManager.getInstance().loadSkin(downloadSkinDto.getName() + ".skin");
                        appConfig.setAdvertGroup(downloadSkinDto.getTheme_id() + "");//轮播图的数据获取依赖GroupId
                        appData.saveOrUpdateCurrentSkin(downloadSkinDto, MainActivity.this);
                        loadData();//刷新轮播数据，此方法内部已包含特色推荐的加载、紧急广告的获取和天气状态
                    }
                }));
    }

    @Override
    public void onRefresh() {
        // Runs loadData only while the spinner is active; the loaders' callbacks turn it off
        // again.
        if (main_swipeLayout.isRefreshing()) {
            FMEventUtils.onEvent(this,"home_refresh_user_pull");
            loadData();
        }
    }

    private void getEmergency() {
        // Emergency adverts (type "3") are not shown here; the response is cached in appData,
        // where flowUrgentDialog reads it.
        Map<String, String> fields = new HashMap<>();
        fields.put("advertisement_group", appConfig.getAdvertGroup());
        fields.put("advertisement_type", "3");//广告类型（1轮播 2价格 3紧急）

        mRxManager.add(advertService.getAdvertList(fields)
                .subscribe(new ResponseSubscriber<AdvertListDto>() {
                    @Override
                    protected void resonpseOnNext(AdvertListDto advertListDto) {
                        FMEventUtils.onEvent(MainActivity.this,"adv_emergency");
                        appData.saveOrUpdateEmergencyAdvert(advertListDto, MainActivity.this);
                    }

                    // Failures are ignored and do not touch the spinner, so the previously cached
                    // emergency adverts remain in appData.
                    @Override
                    protected void resonpseOnError(int code, String message) {

                    }


                })
        );
    }

    private void getAdvDetail(String advertisement_id) {
        // Fetches one advert by the id taken from a scanned code and opens it in the web view with
        // REQUEST_CODE_H5; errors show the server message.
        mRxManager.add(advertService.adv_detail(advertisement_id)
                .subscribe(new ResponseSubscriber<AdvertDto>() {
                    @Override
                    protected void resonpseOnNext(AdvertDto advertDto) {
                        FMEventUtils.onEvent(MainActivity.this,advertDto,"QRCode_ad_user_watch");
                        X5WebViewActivity.launchActivity(MainActivity.this, advertDto, "Banner",REQUEST_CODE_H5);
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        ToastUtils.showShort(message);
                    }


                })
        );
    }

    /**
     * 获取特色商品的广告数据
     *
     * @param data
     */
    private void getFeatureAdvert(List<AdvertMultipleItem> data) {
        // Featured adverts are type "2" in the current group; the response rebuilds the grid's
        // item list.
        Map<String, String> fields = new HashMap<>();
        fields.put("advertisement_group", appConfig.getAdvertGroup());
        fields.put("advertisement_type", "2");//广告类型（1轮播 2价格 3紧急）

        mRxManager.add(advertService.getAdvertList(fields)
                .subscribe(new ResponseSubscriber<AdvertListDto>() {
                    @Override
                    protected void resonpseOnNext(AdvertListDto advertListDto) {
                        // The adapter's list is emptied before items are added to the passed list,
                        // so repeated loads do not stack duplicates.
                        advertItemAdapter.getData().clear();
                        List<AdvertDto> advertisement_list = advertListDto.getAdvertisement_list();
                        if (advertisement_list != null && advertisement_list.size() > 0) {
                            int size = advertisement_list.size();
                            // At most the first five adverts are considered; later ones are
                            // ignored even if earlier ones are skipped.
                            if (size >= 5) {//最多显示五个特色推荐
                                size = 5;
                            }
                            for (int i = 0; i < size; i++) {

                                // One photo with a URL gives a 10001 item; two photos both with
                                // URLs give a 10002 item; two photos with only one valid URL fall
                                // back to 10001; adverts with any other photo count add nothing.
                                if (advertisement_list.get(i).getAdvertPhotoDtoList().size() == 1) {
                                    if (advertisement_list.get(i).getAdvertPhotoDtoList().get(0).getUrl() != null) {//只有一图
                                        data.add(new AdvertMultipleItem(10001, 1, advertisement_list.get(i)));
                                    }
                                } else if (advertisement_list.get(i).getAdvertPhotoDtoList().size() == 2) {
                                    if (advertisement_list.get(i).getAdvertPhotoDtoList().get(0).getUrl() != null && advertisement_list.get(i).getAdvertPhotoDtoList().get(1).getUrl() != null) {//有两图
                                        data.add(new AdvertMultipleItem(10002, 1, advertisement_list.get(i)));
                                    } else if (advertisement_list.get(i).getAdvertPhotoDtoList().get(0).getUrl() != null && RegexUtils.isURL(advertisement_list.get(i).getAdvertPhotoDtoList().get(0).getUrl())) {//只有一图
                                        data.add(new AdvertMultipleItem(10001, 1, advertisement_list.get(i)));
                                    } else if (advertisement_list.get(i).getAdvertPhotoDtoList().get(1).getUrl() != null && RegexUtils.isURL(advertisement_list.get(i).getAdvertPhotoDtoList().get(1).getUrl())) {//只有一图
                                        data.add(new AdvertMultipleItem(10001, 1, advertisement_list.get(i)));
                                    }
                                }

                            }
                        }
                        // The adapter is refreshed even when the response has no adverts, which
                        // clears the grid.
                        advertItemAdapter.notifyDataSetChanged();
                        if (main_swipeLayout.isRefreshing()) {
                            main_swipeLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        if (main_swipeLayout.isRefreshing()) {
                            main_swipeLayout.setRefreshing(false);
                        }
                    }

                })
        );
    }

    private void upgrade() {
        mRxManager.add(commonService.upgrade().subscribe(new ResponseSubscriber<UpgradeDto>() {
            @Override
            protected void resonpseOnNext(UpgradeDto upgradeDto) {
                // The version value is read but not used; the decision below rests only on
                // build_number.
                upgradeDto.getVersion();
                String remark = upgradeDto.getRemark();
                int appVersionCode = AppUtils.getAppVersionCode();
                // The server build number is parsed as an int and compared with the installed
                // version code; e.g. installed 12 and server "13" shows the dialog, while 13 and
                // "13" does not.
                int build_number = Integer.parseInt(upgradeDto.getBuild_number());
                if (appVersionCode < build_number) {
                    Integer need_upgrade = upgradeDto.getNeed_upgrade();
                    boolean isForcedUpdate = false;//是否强制更新
                    // A null or 0 flag means an optional update, and 1 makes it forced; any other
                    // value stays optional.
                    if (need_upgrade == null || need_upgrade == 0) {
                        isForcedUpdate = false;
                    } else if (need_upgrade == 1) {
                        isForcedUpdate = true;
                    }
                    updateDialog(remark, isForcedUpdate);
                }
            }

            @Override
            protected void resonpseOnError(int code, String message) {


            }
        }));
    }


    private void updateDialog(String content, boolean isForcedUpdate) {
        // The third argument is the inverse of the forced flag, so a forced update is shown with
        // that option turned off.
        DialogUtil.updateDialog(this, content, !isForcedUpdate, new DialogUtil.DialogClickCallback() {
            @Override
            public void onYes() {
                goToMarket();
            }

            @Override
            public void onNo() {
                // Declining a forced update exits the whole app through AppManager; declining an
                // optional one just closes the dialog.
                if (isForcedUpdate) {
                    AppManager.getAppManager().AppExit(MainActivity.this, true);
                }
            }
        });
    }

    private void goToMarket() {
        // Opens the store page for this package via a market URI; if no app can handle it, the
        // exception is caught and nothing happens.
        try {
            String marketUri = "market://details?id=" + getPackageName();
            Uri uri = Uri.parse(marketUri);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    private void getUserInfo() {
        // Refreshes the logged-in user; success clears isNeedLogin, saves the user, sets push tags
        // and updates the menu, so both the menu and the flow button use fresh card data.
        mRxManager.add(authService.getUserInfo()
                .subscribe(new ResponseSubscriber<UserDto>() {
                    @Override
                    protected void resonpseOnNext(UserDto userDto) {
                        isNeedLogin = false;
                        FMEventUtils.onEvent(MainActivity.this, "user_get_info");
                        appData.saveOrUpdateUser(userDto);
                        FMPushUtils.setPustTag(MainActivity.this, userDto,null);
                        mLeftMenuFragment.setUserInfo(userDto);
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        // Only code 1105 marks the session as needing login; other errors leave
                        // isNeedLogin unchanged, but the menu is cleared in both cases.
                        if (code == 1105) {
                            isNeedLogin = true;
                        }
                        if (mLeftMenuFragment != null) {
                            mLeftMenuFragment.setUserInfo(null);
                        }
                    }


                })
        );

    }

    /**
     * 显示悬浮窗
     *
     * @param isShowOverlayPermission true:如果没权限，弹框提示用户去设置页面开启  false:没权限不提示
     */
    @SuppressLint("NewApi")
    private void showCustomFloatingView(Context context, boolean isShowOverlayPermission) {
        // Up to Android 5.1 the service is started directly; from 6.0 the overlay permission must
        // already be granted, and otherwise the user may be offered the settings screen.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Intent serviceintent = new Intent(context, CustomFloatingViewService.class);//activity启动service
            serviceintent.setType("float_ball");
            context.startService(serviceintent);
        } else {//Android6.0以上
            // Without the permission and with isShowOverlayPermission false, nothing is started
            // and no prompt is shown.
            if (Settings.canDrawOverlays(context)) {//true:有权限  false:没权限
                Intent serviceintent = new Intent(context, CustomFloatingViewService.class);//activity启动service
                serviceintent.setType("float_ball");
                context.startService(serviceintent);
            } else {//没权限
                if (isShowOverlayPermission) {//如果没权限，弹框提示用户去设置页面开启
                    DialogUtil.normalDialog(MainActivity.this, "权限提示", "启用悬浮球需要手动开启权限，是否前往开启?", true, true, new DialogUtil.DialogClickCallback() {
                        @Override
                        public void onYes() {
                            //启动Activity让用户授权
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                            startActivityForResult(intent, CUSTOM_OVERLAY_PERMISSION_REQUEST_CODE);
                        }

                        @Override
                        public void onNo() {

                        }
                    });
                }
            }
        }
    }

    public void isShowFloatBall() {
        if (appData.getLoginUser() != null && !appData.getLoginUser().getCard().getPhone_number().isEmpty()
                && flow_urgent.getBoolean("show_flow_urgent_dialog", true)) {
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the gauge is visible, the first touch closes it and is consumed without reaching
        // any view, so that tap cannot also trigger a button underneath.
        boolean result = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (colorArcProgressBar.getVisibility() == View.VISIBLE) {
                    colorArcProgressBar.close();
                    result = true;
                } else {
                    result = super.dispatchTouchEvent(ev);
                }
                break;
            default:
                // All other actions, including the move and up events of the touch that closed the
                // gauge, go through normal dispatch.
                result = super.dispatchTouchEvent(ev);
                break;
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms exit the app; e.g. presses 1500 ms apart exit, while
        // 2500 ms apart show the toast again and restart the window.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//返回键
            if (System.currentTimeMillis() - exitTime > 2000) {//连续点击两次返回键退出
                ToastUtils.showShort(getResources().getString(R.string.tip_click_again_exit));
                exitTime = System.currentTimeMillis();
                return true;
            } else {// 彻底退出APP
                // After AppExit the event still falls through to super.onKeyDown.
                AppManager.getAppManager().AppExit(this, false);
            }
        }
        return super.onKeyDown(keyCode, event);// 其他返回键方法
    }




    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK gets every result first, whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // The ZXing helper returns null for request codes other than its own, so non-scan results
        // skip straight to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if(!StringUtils.isEmpty(result.getContents())) {
                String content = result.getContents();
                // Ad codes have the "findmacau_ad_" prefix removed to get the id; skin codes drop
                // "findmacau_skin_"; any other non-empty content shows an invalid-code toast.
                if (content.contains("findmacau_ad")) {
                    String advertisement_id = content.replace("findmacau_ad_", "");
                    getAdvDetail(advertisement_id);
                } else if (content.contains("findmacau_skin")) {
                    String scanSkinGroup = content.replace("findmacau_skin_", "");
                    // Group "0" means the default theme: the saved skin is cleared, the advert
                    // group set to "0", the default theme restored and the data reloaded, all
                    // without a network lookup.
                    if (scanSkinGroup.equals("0")) {
                        appData.clearSkin(this);
                        appConfig.setAdvertGroup("" + 0);
                        SkinCompatManager.getInstance().restoreDefaultTheme();
                        loadData();
                    } else {
                        // A non-zero group is looked up only when no skin is saved or the scanned
                        // group differs from the saved theme id; scanning the current skin again
                        // does nothing.
                        DownloadSkinDto currentSkinDto = appData.getCurrentSkin(this);
                        if (currentSkinDto == null) {//本地没有当前皮肤
                            switchSkin(scanSkinGroup);
                        } else if (!scanSkinGroup.equals(currentSkinDto.getTheme_id())) {//若扫码结果皮肤包不是当前皮肤包，则切换

                            switchSkin(scanSkinGroup);
                        }
                    }
                } else {
                    ToastUtils.showShort("请扫描有效的二维码");
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // Returning from login, subscription, card binding, map, discover or the web view reloads
        // user info and all home data, so card status and claimed-flow badges are up to date.
        if (requestCode == REQUEST_CODE_USER_INFO || requestCode == REQUEST_CODE_SUBSCRIBE || requestCode == REQUEST_CODE_NET_CARD || requestCode == REQUEST_CODE_MAP || requestCode == REQUEST_CODE_FINDMACAU||requestCode == REQUEST_CODE_H5) {
            getUserInfo();
            loadData();
        }


    }

}
