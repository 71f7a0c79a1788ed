/*
 * Shows a web page in a Tencent X5 WebView, optionally driven by an advert passed in the
 * arguments, with a title bar, pull-to-refresh, a no-network panel, sharing and swipe hand-off to
 * a parent ViewPager. init requests location permission and then finds the user's region through
 * AMap positioning or a server lookup, while the WebView loads the page. When both the page has
 * reached 100% and the region is known, judgmentLogic runs once, guarded by isCountDowned. It then
 * shows a slide-in prompt or starts a top-up advert. The advert counts down on handler and, at
 * zero, calls the end endpoint and shows a success dialog.
 */
package com.talvedor.findmacau.widget.x5webview;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorInt;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.data.remote.dto.AdvertDto;
import com.talvedor.findmacau.data.remote.dto.CardDto;
import com.talvedor.findmacau.data.remote.dto.UserDto;
import com.talvedor.findmacau.data.remote.dto.UserLocationDto;
import com.talvedor.findmacau.data.remote.service.CommonService;
import com.talvedor.findmacau.data.remote.service.PhoneCardService;
import com.talvedor.findmacau.main.AppData;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.widget.x5webview.utils.WebSettingsUtils;
import com.talvedor.findmacau.widget.x5webview.utils.X5WebView;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.talvedor.fmcore.image.GlideUtil;
import com.talvedor.fmcore.net.ResponseSubscriber;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.TbsVideo;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.DecimalFormat;

import javax.inject.Inject;

import rx.functions.Action1;

public class X5WebViewFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page to load. It comes from the advert's content URL when an advertDto argument exists, and
     * otherwise from the "url" argument, which defaults to an empty string.
     */
    public String mHomeUrl = "";
    public String share_url = null;
    private String share_icon_url = null;
    private String share_content = null;
    private String share_title = null;
    public String mHomeTitle = null;
    public String tag;
    /**
     * Only a value of 1 lets judgmentLogic start an advert, lets onResume restart the countdown
     * and lets the countdown call end_advert.
     */
    public int is_topup = 0;
    /**
     * Nullable Integer. Every shown check tests it for null before comparing it with 1, so a
     * missing value counts as "not yet received".
     */
    public Integer is_get_flow = null;
    public String advertisement_id;
    /**
     * isGetLocation and isLoadComplete are the two halves of a gate. Each async path sets its own
     * flag and then checks the other, so judgmentLogic waits for whichever finishes last.
     * isCountDowned stops it from running a second time.
     */
    private boolean isGetLocation = false;
    private boolean isLoadComplete = false;
    private boolean isCountDowned = false;
    /**
     * Replaced in getBundleData by the "title_color" argument, which falls back to the white
     * colour value.
     */
    @ColorInt
    int title_color = R.color.white;
    public boolean isDisTitle = false;
    /**
     * Swipe thresholds for the ViewPager hand-off. Horizontally the finger must travel 40% of the
     * screen width, e.g. 432 px on a 1080 px screen. Vertically the gesture is dropped once it
     * moves more than 100 dp.
     */
    float diffX = ScreenUtils.getScreenWidth() * 0.4f;
    float diffY = SizeUtils.dp2px(100);
    /**
     * Set once start_adver has begun a countdown and cleared when the countdown reaches zero.
     * onResume uses it to decide whether to repost the tick.
     */
    private boolean isStartAdver = false;
    /**
     * Runs the advert countdown ticks. It is kept apart from mTestHandler so onStop can remove
     * only the countdown without dropping the pending init message.
     */
    private Handler handler = new Handler();
    @Inject
    CommonService commonService;
    @Inject
    PhoneCardService phoneCardService;
    @Inject
    AppData appData;
    @BindView(R.id.no_net_iv)
    ImageView no_net_iv;
    @BindView(R.id.no_net_status_tv)
    TextView no_net_status_tv;
    @BindView(R.id.no_net_content_tv)
    TextView no_net_content_tv;
    @BindView(R.id.no_net_layout)
    RelativeLayout no_net_layout;
    @BindView(R.id.progressBar1)
    ProgressBar mPageLoadingProgressBar;
    @BindView(R.id.webView1)
    X5WebView mWebView;
    @BindView(R.id.title_finish_button)
    ImageView mFinishBtn;
    @BindView(R.id.title_left_button)
    ImageView mLeftBtn;
    @BindView(R.id.title_textview)
    TextView mTitleTextView;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.title_share_button)
    ImageView mShareBtn;
    @BindView(R.id.pull_refresh_layout)
    SwipeRefreshLayout pullRefreshLayout;
    @BindView(R.id.recharge_frequently_rl)
    RelativeLayout recharge_frequently_rl;
    @BindView(R.id.advert_count_down_tv)
    TextView advert_count_down_tv;
    @BindView(R.id.advert_flow_iv)
    ImageView advert_flow_iv;
    @BindView(R.id.advert_count_down_rl)
    RelativeLayout advert_count_down_rl;
    /**
     * Not stored in the arguments bundle, so only the three-argument newInstance sets it. While it
     * is null, initWebView installs no swipe touch listener.
     */
    ViewPager mViewpager;

    /**
     * Saved by onShowCustomView so onHideCustomView can swap the full-screen video view back out
     * and restore the WebView in the same parent.
     */
    private View myNormalView;
    private View myVideoView;
    private IX5WebChromeClient.CustomViewCallback callback;
    /**
     * Megabytes granted by the started advert. It selects the countdown artwork and becomes the
     * integer shown in the success dialog.
     */
    private Double free_traffic_mb;
    private AdvertDto advertDto;
    private String advertisement_type = null;
    private boolean flow_success = false;
    /**
     * Written only by the location callbacks. A failed server lookup sets it to false, so an
     * unknown region is treated as outside the region.
     */
    private boolean isInMacau = false;
    @BindView(R.id.notification_tv)
    TextView notification_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_x5webview;
    }

    /**
     * Fragment with no arguments. getBundleData then skips everything, leaving mHomeUrl empty and
     * the title bar in its layout default.
     */
    public static X5WebViewFragment newInstance() {
        X5WebViewFragment fragment = new X5WebViewFragment();
        return fragment;
    }

    /**
     * isDisTitle = true hides the title bar. The ViewPager is held directly on the instance, not
     * in the bundle.
     */
    public static X5WebViewFragment newInstance(String mHomeUrl, boolean isDisTitle, ViewPager mViewpager) {
        X5WebViewFragment fragment = new X5WebViewFragment();
        fragment.mViewpager = mViewpager;
        Bundle bundle = new Bundle();
        bundle.putString("url", mHomeUrl);
        bundle.putBoolean("isDisTitle", isDisTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static X5WebViewFragment newInstance(String mHomeUrl, boolean isDisTitle) {
        X5WebViewFragment fragment = new X5WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", mHomeUrl);
        bundle.putBoolean("isDisTitle", isDisTitle);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        RxBus.getDefault().register(this);
    }


    @Override
    public void onDestroyView() {
        RxBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void init() {
        getActivityComponent().inject(this);
        // Sets the window pixel format to translucent before the WebView is built.
        mActivity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Starts the location half of the gate at once. Its result arrives asynchronously,
        // independent of page loading.
        checkPermission();
        pullRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        pullRefreshLayout.setOnRefreshListener(this);
        getBundleData();
        mTestHandler.sendEmptyMessageDelayed(MSG_INIT_UI, 10);
    }

    /**
     * 获取Bundle数据
     */
    private void getBundleData() {
        // An advertDto argument takes priority. Its fields fill the advert state and the share
        // data, and the plain "url" argument is read only when no advertDto is present.
        Bundle bundle = getArguments();
        try {
            if (bundle != null) {
                advertDto = bundle.getParcelable("advertDto");
                if (advertDto != null) {
                    advertisement_id = advertDto.getAdvertisement_id();
                    is_topup = advertDto.getIs_topup();
                    is_get_flow = advertDto.getIs_get_flow();
                    advertisement_type = advertDto.getAdvertisement_type();
                    mHomeUrl = advertDto.getContent_url();
                    share_url = advertDto.getShare_url();
                    share_icon_url = advertDto.getShare_icon_url();
                    share_content = advertDto.getShare_content();
                    share_title = advertDto.getShare_title();
                    // Copies the advert's distance flag. Without an advert, isDistance keeps its
                    // default of true.
                    isDistance = advertDto.isDistance();
                } else {
                    mHomeUrl = bundle.getString("url", "");
                }
                // The share button is shown only when the share URL has a non-blank value, so
                // plain pages without advert share data never show it.
                if (!StringUtils.isTrimEmpty(share_url)) {
                    mShareBtn.setVisibility(View.VISIBLE);
                }
                get_tag(bundle);   //设置标题
                isDisTitle = bundle.getBoolean("isDisTitle", false);
                title_color = bundle.getInt("title_color", getResources().getColor(R.color.white));
                // Hides or shows the title bar. Any exception in this block is printed and
                // swallowed, so the layout may keep its defaults.
                mTitleLayout.setVisibility(isDisTitle ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置标题
     *
     * @param bundle
     */
    private void get_tag(Bundle bundle) {
        // Maps the caller's "tag" argument to a fixed title. An unknown or missing tag leaves
        // mHomeTitle unchanged (null by default). The tag also drives the result code in onClick.
        tag = bundle.getString("tag");
        if (tag != null) {
            switch (tag) {
                case "SplashActivity":
                    mHomeTitle = "广告";
                    break;
                case "Banner":
                    mHomeTitle = "广告";
                    break;
                case "push":
                    mHomeTitle = "广告";
                    break;
                case "EmergencyAdvert":
                    mHomeTitle = "紧急广告";
                    break;
                case "LastFind":
                    mHomeTitle = "最新发现";
                    break;
                default:
                    break;
            }
        }
    }

    private void addJS() {
    }

    private void initProgressBar() {
        if (mPageLoadingProgressBar != null) {//设置加载进度条
            // The scale is set to 100 because onProgressChanged passes the WebView's percentage
            // straight into setProgress.
            mPageLoadingProgressBar.setMax(100);
        }
    }

    public static final int MSG_INIT_UI = 1;
    /**
     * Uses the main-looper Handler tied to this fragment. onDestroy clears its queue, so a destroy
     * within the 10 ms delay skips initWebView.
     */
    private Handler mTestHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_UI:
                    initWebView();

                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * 初始化WebView
     */
    private void initWebView() {
        // Everything below is skipped when the WebView did not bind. The page is loaded only after
        // all clients and settings are attached, so the first load already reports progress and
        // titles.
        if (mWebView != null) {//WebView 加载web资源
            initProgressBar();//初始化加载进度条
            IX5WebViewExtension x5WebViewExtension;
            x5WebViewExtension = mWebView.getX5WebViewExtension();
            // getX5WebViewExtension returns null when the X5 kernel is not in use, and the system
            // WebView then keeps its own scrollbar behaviour.
            if (x5WebViewExtension != null) {//支持腾讯X5 内核
                x5WebViewExtension.setScrollBarFadingEnabled(false);
            }
            if (pullRefreshLayout != null) {
                // The tag caches the refresh layout's enabled state as a Boolean, so setEnabled is
                // called only when the state flips rather than on every scroll event.
                pullRefreshLayout.setTag(true);
                mWebView.setScrollViewListener((view, x, y, oldx, oldy) -> {
                    scrollY = y;
                    if (pullRefreshLayout != null) {
                        // Pull-to-refresh is allowed only when the page is scrolled to the very
                        // top. Otherwise a downward drag inside the page would trigger a reload
                        // instead of scrolling.
                        if (y == 0) {
                            if (!Boolean.valueOf(pullRefreshLayout.getTag().toString())) {
                                pullRefreshLayout.setEnabled(true);
                                pullRefreshLayout.setTag(true);
                            }
                        } else {
                            if (Boolean.valueOf(pullRefreshLayout.getTag().toString())) {
                                pullRefreshLayout.setEnabled(false);
                                pullRefreshLayout.setTag(false);
                            }
                        }
                    }
                });
            }
            final float[] pressXY = {0, 0};
            if (mViewpager != null) {
                // Returns false at the end, so the WebView still gets every event. This listener
                // only watches the gesture and steers the parent ViewPager.
                mWebView.setOnTouchListener((view, motionEvent) -> {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            pressXY[0] = motionEvent.getX();
                            pressXY[1] = motionEvent.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            mViewpager.requestDisallowInterceptTouchEvent(false);
                            // On release, a vertical travel over diffY means the gesture was a
                            // scroll, not a swipe. For example, dy = 150 dp is ignored and no page
                            // change happens.
                            float y = Math.abs(motionEvent.getY() - pressXY[1]);
                            if (y > diffY) {
                                break;
                            } else {
                                float x = motionEvent.getX() - pressXY[0];
                                // Page 1 can move either way: dx < -diffX (finger moved left) goes
                                // to page 2, and dx > diffX goes to page 0. Page 2 can only go
                                // back to 1. On any other page nothing changes.
                                if (mViewpager.getCurrentItem() == 1) {
                                    if (x < -diffX) {
                                        mViewpager.setCurrentItem(2);
                                    } else if (x > diffX) {
                                        mViewpager.setCurrentItem(0);
                                    }
                                    pressXY[0] = 0;
                                    pressXY[1] = 0;
                                    break;
                                } else if (mViewpager.getCurrentItem() == 2) {
                                    if (x > diffX) {
                                        mViewpager.setCurrentItem(1);
                                    }
                                    pressXY[0] = 0;
                                    pressXY[1] = 0;
                                }
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // While the finger moves, the ViewPager is told not to intercept, so
                            // horizontal scrolling inside the web page is not taken over. UP and
                            // CANCEL give interception back.
                            mViewpager.requestDisallowInterceptTouchEvent(true);
                            break;
                    }
                    return false;
                });
            }
            //设置WebViewClient
            mWebView.setWebViewClient(new X5EventWebViewClient(getActivity()));
            //设置WebViewChromeClient
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView webView, String s) {
                    // Only toggles the close button. It is shown whenever the WebView has history
                    // to go back through, so the user can leave in one tap.
                    if (!isDestroy && !isPause) {
                        if (mTitleTextView != null) {//Title
                            if (webView.canGoBack()) {
                                mFinishBtn.setVisibility(View.VISIBLE);
                            } else {
                                mFinishBtn.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                /**
                 * 视频的播放支持
                 */
                @Override
                public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                    //激活 视频播放
                    ViewGroup parent = (ViewGroup) mWebView.getParent();
                    // Swaps the WebView out of its parent and puts the full-screen view in its
                    // place. The callback is kept so onHideCustomView can notify the engine and
                    // reverse the swap.
                    parent.removeView(mWebView);
                    parent.addView(view);
                    myVideoView = view;
                    myNormalView = mWebView;
                    callback = customViewCallback;
                    // When the current URL looks like a video and the TBS player is available, the
                    // video is also handed to TbsVideo.
                    if (FMStringUtls.isVideoURl(mWebView.getUrl()) && TbsVideo.canUseTbsPlayer(mActivity)) {
                        TbsVideo.openVideo(mActivity, mWebView.getUrl());
                    }
                }

                @Override
                public void onHideCustomView() {
                    // The engine is told first that the custom view is gone, and the callback is
                    // cleared so a second hide does not notify again.
                    if (callback != null) {
                        callback.onCustomViewHidden();
                        callback = null;
                    }
                    if (myVideoView != null) {
                        ViewGroup parent = (ViewGroup) myVideoView.getParent();
                        parent.removeView(myVideoView);
                        parent.addView(myNormalView);
                    }
                }

                /**
                 * 加载时的progress进度
                 *
                 * @param webView
                 * @param i
                 */
                @Override
                public void onProgressChanged(WebView webView, int i) {
                    // Progress 100 marks the page half of the location/page gate. If the location
                    // is already known and the logic has not run yet, judgmentLogic runs here.
                    if (i == 100) {
                        isLoadComplete = true;
                        if (isGetLocation && !isCountDowned) {       //获取定位成功 并且已经加载完成
                            judgmentLogic();
                            isCountDowned = true;
                        }
                        FMEventUtils.onEvent(getActivity(), advertDto, "alltype_ad_user_browse");
                        // The title text is filled only at 100% and blanked at every other
                        // progress value, so partial titles are never shown while loading.
                        mTitleTextView.setText(webView.getTitle());
                    } else {
                        mTitleTextView.setText("");
                    }
                    if (pullRefreshLayout != null) {
                        // Any progress update ends the refresh spinner, including the first
                        // partial one after a pull.
                        pullRefreshLayout.setRefreshing(false);
                        pullRefreshLayout.invalidate();
                    }
                    if (mPageLoadingProgressBar != null) {
                        mPageLoadingProgressBar.setProgress(i);
                        // The bar stays visible until progress reaches 100, then hides.
                        if (mPageLoadingProgressBar == null || i == 100) {
                            mPageLoadingProgressBar.setVisibility(View.GONE);
                        } else if (mPageLoadingProgressBar != null) {
                            mPageLoadingProgressBar.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onReachedMaxAppCacheSize(long l, long l1, WebStorage.QuotaUpdater quotaUpdater) {
                    // Grants double the requested app-cache size each time the limit is hit, e.g.
                    // a 5 MB request is raised to a 10 MB quota.
                    quotaUpdater.updateQuota(l * 2);
                }
            });
            //设置WebView下载监听
            mWebView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                    // Downloads are not handled in the app. The URL is handed to an ACTION_VIEW
                    // intent, so another app such as a browser opens it.
                    Uri uri = Uri.parse(s);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            //WebSettings 设置
            WebSettingsUtils.setWebSettings(getActivity(), mWebView.getSettings());
            //初始化加载首页Url
            mWebView.loadUrl(mHomeUrl);
            //同步Cookie
            CookieSyncManager.createInstance(getActivity());
            // The cookie manager is created and synced after loadUrl has been issued.
            CookieSyncManager.getInstance().sync();
            addJS();
        }
    }

    public void showNetWork(boolean isData) {
        // Reloads and hides the panel only when both checks pass. A failing check leaves the
        // no-network panel visible with its message.
        if (isAvailableNetWork(isData)) {
            no_net_layout.setVisibility(View.GONE);
            mWebView.reload();
        }
    }

    private boolean isAvailableNetWork(boolean isData) {
        boolean isAvailableNetWork = true;
        // The two checks run in order, so when there is no connection and isData is false, the
        // data-error image and texts overwrite the connection error.
        if (!NetworkUtils.isConnected()) {
            no_net_layout.setVisibility(View.VISIBLE);
            GlideUtil.loadResource(mActivity, R.mipmap.error_wifi, no_net_iv);
            no_net_status_tv.setText(getText(R.string.error_wifi));
            no_net_content_tv.setText(getText(R.string.error_wifi_content));
            isAvailableNetWork = false;
        }
        if (!isData) {
            no_net_layout.setVisibility(View.VISIBLE);
            GlideUtil.loadResource(mActivity, R.mipmap.error_data, no_net_iv);
            no_net_status_tv.setText(getText(R.string.error_data));
            no_net_content_tv.setText(getText(R.string.error_data_content));
            isAvailableNetWork = false;
        }
        // The spinner is stopped on every path, including success; the reload's progress callbacks
        // stop it again later.
        if (pullRefreshLayout.isRefreshing()) {
            pullRefreshLayout.setRefreshing(false);
        }
        return isAvailableNetWork;
    }

    @Override
    @OnClick({R.id.title_finish_button, R.id.title_left_button, R.id.title_share_button, R.id.recharge_frequently_rl, R.id.no_net_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_finish_button:
                // Result code 200 is set only when the page was opened with the "SplashActivity"
                // tag, before either closing path runs.
                if (StringUtils.equals("SplashActivity", tag)) {
                    getActivity().setResult(200);
                }
                getActivity().finish();
                break;
            case R.id.title_left_button:
                if (StringUtils.equals("SplashActivity", tag)) {
                    getActivity().setResult(200);
                }
                onBackPressed();
                break;
            case R.id.title_share_button:
                dialog_share();
                break;
            case R.id.no_net_layout:
                // Shows the spinner right away. showNetWork either reloads, and onProgressChanged
                // clears it, or isAvailableNetWork clears it on failure.
                pullRefreshLayout.setRefreshing(true);
                showNetWork(true);
                break;
            case R.id.recharge_frequently_rl:
                // Tapping the prompt banner slides it out. That is the only shown way to dismiss a
                // banner opened by anim_in_from_down.
                anim_out_to_up();
                break;
        }
    }

    public void onBackPressed() {
        // Steps back through web history first and finishes the activity only when there is none
        // left.
        if (mWebView.canGoBack()) {//支持页面回退
            mWebView.goBack();
        } else {
            getActivity().finish();
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the countdown one second after coming back, because onStop removed the pending
        // tick. countDown keeps its value, so the advert resumes where it paused.
        if (isStartAdver && is_topup == 1) {
            handler.postDelayed(runnable, 1000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroy() {
        // Pending countdown ticks and the delayed init message are dropped before the WebView is
        // destroyed, so neither runs against a destroyed view.
        handler.removeCallbacksAndMessages(null);
        mTestHandler.removeCallbacksAndMessages(null);
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Seconds left in the advert countdown. start_adver sets it to the stay time minus one,
     * because the first tick already fires one second later.
     */
    private int countDown;

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Example with a stay time of 5: countDown starts at 4. The ticks at 1 s through 4 s
            // show 03, 02, 01 and 00. At 5 s the count is 0, so the banner hides and end_advert is
            // called. The removeCallbacks before each repost keeps only one tick queued.
            if (countDown > 0) {
                countDown--;
                DecimalFormat df = new DecimalFormat("00");
                advert_count_down_tv.setText(getString(R.string.seconds_to_get_flow, df.format(countDown)));
                advert_count_down_rl.setVisibility(View.VISIBLE);
                handler.removeCallbacks(this);
                handler.postDelayed(this, 1000);
            } else {
                advert_count_down_rl.setVisibility(View.GONE);
                isStartAdver = false;
                if (is_topup == 1) {
                    end_advert(advertisement_id);
                }
                handler.removeCallbacks(this);
            }
        }
    };

    @Override
    public void onRefresh() {
        showNetWork(true);
    }

    int scrollY = 0;

    /**
     * 开始广告
     */
    private void start_adver(String advertisement_id) {
        // On success with is_topup 1, the reward artwork is shown, the countdown is armed and
        // isStartAdver is set. An error code of -1 shows nothing, and any other error shows its
        // message in the banner.
        mRxManager.add(phoneCardService.start_advertisement(advertisement_id)
                .subscribe(new ResponseSubscriber<CardDto>() {
                    @Override
                    protected void resonpseOnNext(CardDto cardDto) {
                        FMEventUtils.onEvent(getActivity(), "card_advertisement");
                        if (cardDto.getIs_topup() == 1) {
                            free_traffic_mb = cardDto.getFree_traffic_mb();
                            GlideUtil.loadResource(mActivity, getFlowResID(free_traffic_mb), advert_flow_iv);
                            countDown = cardDto.getStay_time() - 1;
                            handler.postDelayed(runnable, 1000);
                            isStartAdver = true;
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        if (code != -1)
                            anim_in_from_down(message);
                    }
                }));
    }

    /**
     * 获取用户定位
     */
    private void getUserLocation() {
        // Server-side region lookup, used when location permission is denied or device positioning
        // fails. It compares the country id with "MO" and then closes the location half of the
        // gate.
        mRxManager.add(commonService.user_location()
                .subscribe(new ResponseSubscriber<UserLocationDto>() {
                    @Override
                    protected void resonpseOnNext(UserLocationDto userLocationDto) {
                        if (StringUtils.equals(userLocationDto.getCountry_id(), "MO")) {
                            isInMacau = true;
                        } else {
                            isInMacau = false;
                        }
                        isGetLocation = true;
                        if (isLoadComplete && !isCountDowned) {
                            judgmentLogic();
                            isCountDowned = true;
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        // A failed lookup still marks the location as known, with the region set
                        // to false. This way the gate does not stay shut and judgmentLogic can
                        // show the out-of-region prompt.
                        isGetLocation = true;
                        isInMacau = false;
                        if (isLoadComplete && !isCountDowned) {
                            judgmentLogic();
                            isCountDowned = true;
                        }
                    }
                }));
    }

    /**
     * 获得流量countdown图片
     *
     * @param free_traffic_mb
     * @return
     */
    private int getFlowResID(double free_traffic_mb) {
        // The value is truncated to int and matched against six fixed amounts, e.g. 100.0 selects
        // countdown_100. Any other amount returns 0.
        int resid = 0;
        switch ((int) free_traffic_mb) {
            case 50:
                resid = R.mipmap.countdown_50;
                break;
            case 100:
                resid = R.mipmap.countdown_100;
                break;
            case 200:
                resid = R.mipmap.countdown_200;
                break;
            case 300:
                resid = R.mipmap.countdown_300;
                break;
            case 400:
                resid = R.mipmap.countdown_400;
                break;
            case 500:
                resid = R.mipmap.countdown_500;
                break;
        }
        return resid;
    }

    /**
     * 结束充值广告
     *
     * @param advertisement_id
     */
    private void end_advert(String advertisement_id) {
        // The analytics event is logged before the request, so it is recorded even if the end call
        // fails.
        FMEventUtils.onEvent(getActivity(), "card_topup");
        mRxManager.add(phoneCardService.end_advertisement(advertisement_id)
                .subscribe(new ResponseSubscriber<CardDto>() {
                    @Override
                    protected void resonpseOnNext(CardDto cardDto) {
                        // Example: free_traffic_mb of 100.0 is passed as the text "100".
                        get_flow_success_dialog(free_traffic_mb.intValue() + "");
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        if (code != -1)
                            anim_in_from_down(message);
                    }
                }));
    }

    //领取流量成功弹框
    private void get_flow_success_dialog(String flow) {
        // setContentView is called after show(), which replaces the layout AlertDialog builds
        // while showing.
        final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.dialogTips).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setContentView(R.layout.get_flow_success_layout);
        TextView get_flow_success_remind_tv = (TextView) dialog.findViewById(R.id.get_flow_success_remind_tv);
        get_flow_success_remind_tv.setText(getResources().getString(R.string.get_flow_success, flow));
        ImageView datermine_iv = (ImageView) dialog.findViewById(R.id.datermine_iv);
        // The key listener consumes every key, including Back, and outside touches are disabled,
        // so the confirm image is the only way to close the dialog.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        datermine_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // flow_success becomes true as soon as the dialog is shown. Callers read it through
        // isFlow_success.
        setFlow_success(true);
    }

    public boolean isFlow_success() {
        return flow_success;
    }

    public void setFlow_success(boolean flow_success) {
        this.flow_success = flow_success;
    }

    /**
     * Defaults to true, so pages opened without an advert never block on the distance check in
     * judgmentLogic.
     */
    private boolean isDistance = true;

    /**
     * 友盟分享
     */
    private void dialog_share() {
        UMShareListener umShareListener = new UMShareListener() {
            /**
             * @descrption 分享开始的回调
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            /**
             * @descrption 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.showShort("分享成功");
            }

            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.showShort("分享失败");
            }

            /**
             * @descrption 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.showShort("分享取消");
            }
        };
        // The title and description are set only when non-blank. The thumbnail falls back to the
        // launcher icon when no share icon URL is given.
        UMWeb web = new UMWeb(share_url);
        if (!StringUtils.isTrimEmpty(share_title)) {
            web.setTitle(share_title);//标题
        }

        if (!StringUtils.isTrimEmpty(share_icon_url)) {
            UMImage image = new UMImage(getActivity(), share_icon_url);
            web.setThumb(image);  //缩略图
        } else {
            UMImage image = new UMImage(getActivity(), R.mipmap.ic_launcher);
            web.setThumb(image);  //缩略图
        }
        if (!StringUtils.isTrimEmpty(share_content)) {
            web.setDescription(share_content);//描述
        }
        // Opens the share board limited to the six listed platforms. The results are reported only
        // as toasts through umShareListener.
        new ShareAction(getActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.FACEBOOK)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * 检测定位权限
     */
    private void checkPermission() {
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // Granted permission uses device positioning; refusal goes straight to the
                        // server lookup. Either way the location half of the gate is eventually
                        // closed.
                        if (granted) {
                            getLatlon();
                        } else {
                            getUserLocation();
                        }
                    }
                });
    }

    /**
     * 定位
     */
    private void getLatlon() {
        //初始化定位
        AMapLocationClient mlocationClient = new AMapLocationClient(mActivity);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving低功耗模式，Device_Sensors仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置定位监听
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Stops after the first callback, making this a one-shot fix rather than
                // continuous tracking.
                mlocationClient.stopLocation();
                if (amapLocation != null) {
                    // An error code of 0 is a successful fix. A fix counts as in-region when the
                    // city code is "1853" or the street matches one of three listed names. A
                    // failed or null fix falls back to the server lookup.
                    if (amapLocation.getErrorCode() == 0) {
                        if (StringUtils.equals(amapLocation.getCityCode(), "1853")
                                || amapLocation.getStreet().equals("香工路")
                                || amapLocation.getStreet().equals("洪兴六路")
                                || amapLocation.getStreet().equals("宝成路")) {
                            isInMacau = true;
                        } else {
                            isInMacau = false;
                        }
                        isGetLocation = true;
                        if (isLoadComplete && !isCountDowned) {
                            judgmentLogic();
                            isCountDowned = true;
                        }
                    } else {
                        //定位失败
                        getUserLocation();
                    }
                } else {
                    getUserLocation();
                }
            }
        });
        mlocationClient.startLocation();
    }

    /**
     * 进入界面逻辑判断
     */
    private void judgmentLogic() {
        // A null login user means logged out. The outer condition lets only top-up adverts
        // through, and among those drops types "1", "2" and "4" once is_get_flow is 1.
        UserDto userDto = appData.getLoginUser();
        Boolean loginState = userDto != null;
        // 仅充值广告、且该类型广告尚未领取过流量时才处理
        if (is_topup == 1
                && !(advertisement_type != null && advertisement_type.equals("1") && is_get_flow != null && is_get_flow == 1)
                && !(advertisement_type != null && advertisement_type.equals("2") && is_get_flow != null && is_get_flow == 1)
                && !(advertisement_type != null && advertisement_type.equals("4") && is_get_flow != null && is_get_flow == 1)) {
            // The checks run in fixed order and stop at the first failure with its prompt: region,
            // login, card status equal to 1, flow already received (reachable only for other
            // advert types), distance, then a non-blank advertisement id. A blank id passes every
            // check but starts nothing.
            if (!isInMacau) {
                anim_in_from_down("来澳门可获取免费流量");
            } else if (!loginState) {
                anim_in_from_down("登录后可获取免费流量");
            } else if (userDto.getCard().getStatus() == null || userDto.getCard().getStatus() != 1) {
                anim_in_from_down("激活上网卡后可获取免费流量");
            } else {
                if (is_get_flow != null && is_get_flow == 1) {
                    anim_in_from_down("您已获取该免费流量");
                } else if (!isDistance) {
                    anim_in_from_down("到达指定地点范围内可获取免费流量");
                } else if (!StringUtils.isTrimEmpty(advertisement_id)) {
                    start_adver(advertisement_id);
                }
            }
        }
    }

    /**
     * The banner stays visible after the slide-in. onAnimationEnd only clears the animation, and
     * hiding is left to anim_out_to_up.
     */
    private void anim_in_from_down(String content) {
        notification_tv.setText(content);
        recharge_frequently_rl.setVisibility(View.VISIBLE);
        Animation in_from_down = AnimationUtils.loadAnimation(mActivity, R.anim.in_from_down);
        in_from_down.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.cancel();
                recharge_frequently_rl.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        recharge_frequently_rl.setAnimation(in_from_down);
        recharge_frequently_rl.startAnimation(in_from_down);
    }

    private void anim_out_to_up() {
        // Visibility changes to GONE only in onAnimationEnd, so the banner stays on screen while
        // it slides out.
        Animation out_to_up = AnimationUtils.loadAnimation(mActivity, R.anim.out_to_up);
        out_to_up.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                recharge_frequently_rl.setVisibility(View.GONE);
                animation.cancel();
                recharge_frequently_rl.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        recharge_frequently_rl.setAnimation(out_to_up);
        recharge_frequently_rl.startAnimation(out_to_up);
    }

}
