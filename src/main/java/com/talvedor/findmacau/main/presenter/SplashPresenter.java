/*
 * Runs the launch screen: it decides between the first-run guide pages and a cached splash advert,
 * and it hands off to MainActivity. The constructor injects the services through SplashActivity's
 * component and builds one Intent to MainActivity, which doSkip reuses. getSplashAdv stores a
 * freshly fetched advert in downloadDto, and doSkip forwards it as "download_dto".
 * startAnimationAndAdv waits for a countdown, then shows either the guide or the cached advert.
 * splashClick turns an advert's open_type into a destination screen. Network calls are tracked in
 * mRxManager, so attchView must come before anything that touches mView, and nothing may be called
 * after detachView.
 */
package com.talvedor.findmacau.main.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.holder.BannerViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.active.ActiveActivity;
import com.talvedor.findmacau.active.ActiveDetailActivity;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.coupon.activity.CouponDetailActivity;
import com.talvedor.findmacau.data.remote.dto.BannerDto;
import com.talvedor.findmacau.data.remote.dto.CityDataListDto;
import com.talvedor.findmacau.data.remote.dto.CityDto;
import com.talvedor.findmacau.data.remote.dto.HotelLocationDto;
import com.talvedor.findmacau.data.remote.dto.SplashDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.data.remote.service.CommonService;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.activity.MainActivity;
import com.talvedor.findmacau.main.activity.SplashActivity;
import com.talvedor.findmacau.main.contract.SplashContract;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.LocalActivity;
import com.talvedor.findmacau.store.activity.LocalDetailActivity;
import com.talvedor.findmacau.store.activity.LocalListActivity;
import com.talvedor.findmacau.store.activity.ModuleListActivity;
import com.talvedor.findmacau.store.activity.RecommendCommodityActivity;
import com.talvedor.findmacau.store.activity.StoreListActivity;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMKeyManager;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.fmcore.helper.AppManager;
import com.talvedor.fmcore.helper.RxHelper;
import com.talvedor.fmcore.helper.RxManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;

/**
 * Presenter for SplashActivity that keeps the activity and view references between attchView and
 * detachView.
 */
public class SplashPresenter implements SplashContract.Presenter {

    /**
     * Filled by SplashPresenter_MembersInjector when the constructor requests injection; used by
     * getSplashAdv and downloadAppFirst.
     */
    @Inject
    AdvertService advertService;
    @Inject
    CommonService commonService;
    @Inject
    StoreService storeService;
    @Inject
    AppData appData;
    /**
     * Injected but not read anywhere in this class.
     */
    @Inject
    AppConfig appConfig;

    private Activity mActivity;
    private SplashContract.View mView;
    /**
     * Single Intent to MainActivity, built once in the constructor; doSkip adds the advert extra
     * to it on each call.
     */
    private Intent intent;
    /**
     * Separate AdvertService created with new in the constructor; only eventClick uses it, while
     * the other advert calls use the injected advertService.
     */
    private AdvertService mAdvertService;
    /**
     * Collects the network subscriptions so detachView can drop them together; it becomes null
     * after detachView.
     */
    private RxManager mRxManager;

    //下载的广告
    private SplashDto downloadDto;
    /**
     * Countdown subscription from startAnimationAndAdv, kept apart from mRxManager so that
     * detachView can unsubscribe it on its own.
     */
    private Subscription subscribe;

    public SplashPresenter(Activity activity){
        ((SplashActivity)activity).getActivityComponent().inject(this);
        mActivity=activity;
        mRxManager=new RxManager();
        mAdvertService=new AdvertService();
        initJumpIntent();
    }

    private void initJumpIntent() {
        intent =new Intent();
        intent.setClass(mActivity, MainActivity.class);
    }

    @Override
    public void initApiEnvironment() {
    }

    @Override
    public void doSkip() {
        // Requires an attached view, because mView is dereferenced here; the countdown is
        // cancelled before the activities are finished and MainActivity is started.
        mView.cancelCountDown();
        AppManager.getInstance().finishAllActivity();
        // downloadDto is still null if getSplashAdv has not delivered yet or failed, in which case
        // a null extra is sent; the cast requires SplashDto to be Parcelable.
        intent.putExtra("download_dto", (Parcelable) downloadDto);
        mActivity.startActivity(intent);
        // Called right after startActivity so the zoom animations apply to this transition.
        mActivity.overridePendingTransition(R.anim.activity_create_zoomin, R.anim.activity_create_zoomout);
    }

    @Override
    public void attchView(SplashContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Clears every reference, so any later call that uses mRxManager, mActivity or mView
        // throws NullPointerException.
        mView=null;
        mRxManager.clear();
        mRxManager=null;
        mActivity=null;

        if (subscribe != null && !subscribe.isUnsubscribed())
            subscribe.unsubscribe();

    }

    @Override
    public void uploadStatisticalData() {
        // Reads the string saved under "statistical_data" in the default SPUtils store; a missing,
        // empty or whitespace-only value means there is nothing to upload.
        String statisticalData = SPUtils.getInstance().getString("statistical_data", "");
        if (StringUtils.isTrimEmpty(statisticalData))
            return;

        FMEventUtils.getInstance(mActivity).uploadStoreStatisticInfo(statisticalData);
    }

    @Override
    public void getSplashAdv() {
        // A successful response logs the "adv_splash" event and keeps the advert for doSkip;
        // errors are ignored, so downloadDto stays null.
        mRxManager.add(advertService.splashDetail().subscribe(new ResponseSubscriber<SplashDto>() {
            @Override
            protected void resonpseOnNext(SplashDto splashDto) {
                FMEventUtils.getInstance(mActivity).onUMEvent("adv_splash");
                downloadDto=splashDto;
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
            }
        }));

    }

    /**
     * Sends the activation request; the response is not stored or acted on, and errors are
     * ignored.
     */
    @Override
    public void downloadAppFirst() {
        //激活应用
        mRxManager.add(advertService.downloadAppFirst().subscribe(new ResponseSubscriber<Object>() {
            @Override
            protected void resonpseOnNext(Object downloadFirstDto) {
                if (downloadFirstDto == null) {
                    return;
                }
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
            }
        }));
    }

    @Override
    public void startAnimationAndAdv(Banner banner, Button button, final ImageView splashBgImageview) {
        // An empty first-install flag means the guide pages have never been dismissed, so the
        // banner is set up right away, behind the countdown.
        if (StringUtils.isEmpty(appData.getFirstInst()))
            showGuidePage(banner, button);

        // Nothing happens on the ticks; all the work happens in onCompleted, after the countdown
        // from 3 finishes on the schedulers that RxHelper.rxSchedulerHelper sets.
        subscribe = RxHelper.countdown(3).compose(RxHelper.rxSchedulerHelper()).
                subscribe(new Subscriber<Integer>() {

                    @Override
                    public void onCompleted() {
                        // The flag is read again here instead of reusing the check above, so the
                        // branch depends on its value when the countdown completes.
                        if (StringUtils.isEmpty(appData.getFirstInst())) {
                            // Fades the background from fully opaque to transparent over 500 ms;
                            // the listener then sets it GONE, because an alpha animation alone
                            // does not keep the view hidden once it ends.
                            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                            alphaAnimation.setDuration(500); // 500毫秒的渐变动画
                            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    splashBgImageview.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            splashBgImageview.startAnimation(alphaAnimation);
                        }else  {//广告
                                // Shows the advert cached by AppData, not downloadDto; a missing
                                // cache or a blank file path skips straight to MainActivity.
                                SplashDto splashDto = appData.getSplashAdvert(mActivity);
                                if (splashDto == null) {//缓存丢失
                                    doSkip();
                                } else {
                                    if (StringUtils.isTrimEmpty(splashDto.getFilePath())) {//广告文件不存在
                                        doSkip();
                                    } else {
                                        Map<String, String> map = new HashMap<>();
                                        // The id becomes a string by concatenation, for example 42
                                        // becomes "42"; content_url is added only when it is not
                                        // blank.
                                        map.put("source_id", splashDto.getSource_id() + "");
                                        String content_url= splashDto.getContent_url();
                                        if (!StringUtils.isTrimEmpty(content_url)) {
                                            map.put("content_url", content_url);
                                        }
                                        FMEventUtils.getInstance(mActivity).onUMEvent("launch_ad_user_browse",map);

                                        // A value other than 0 or 1 shows nothing and does not
                                        // call doSkip either, so the screen stays until the view
                                        // acts.
                                        int is_movie = splashDto.getIs_movie();//资源类型 0图片 1视频
                                        if (is_movie == 0) {//图片
                                            mView.loadPhotoFormPath(splashDto);
                                        } else if (is_movie == 1) {
                                            mView.playAdvVideo(splashDto);
                                        }
                                    }
                                }

                            }
                        // Runs in both branches: when the fetch gave no advert or a blank
                        // show_url, the cached advert is replaced by a new empty SplashDto;
                        // otherwise the cache is left untouched here.
                        if (downloadDto==null||StringUtils.isTrimEmpty(downloadDto.getShow_url())){
                                //更新splash广告
                                appData.saveOrUpdateSplashAdvert(new SplashDto(), mActivity);
                        }

                    }

                    // A countdown error is swallowed, so neither the guide fade nor the advert
                    // step runs.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {

                    }
                });

    }

    @Override
    public void showGuidePage(Banner banner, Button startBtn) {
        // The activation upload runs on a new presenter with its own RxManager, which detachView
        // of this instance does not clear; the flag is then set so the guide is skipped on later
        // launches.
        startBtn.setOnClickListener(v -> {
            new SplashPresenter(mActivity).downloadAppFirst();//上传激活信息
            appData.setFirstInst();//不在展示引导页
            doSkip();
        });

        // Five guide images; their order is the page order, and the list size decides which page
        // counts as the last.
        final List<Integer> mViewList = new ArrayList<>();
        mViewList.add(R.drawable.guide_page_one);
        mViewList.add(R.drawable.guide_page_two);
        mViewList.add(R.drawable.guide_page_three);
        mViewList.add(R.drawable.guide_page_four);
        mViewList.add(R.drawable.guide_page_five);
        banner.setVisibility(View.VISIBLE);
        banner.setBannerAnimation(Transformer.Stack);
        banner.setIndicatorGravity(6);
        banner.setBannerStyle(1);
        // Two tinted versions of the same circle drawable, orange and gray, serve as the indicator
        // images.
        banner.setIndicatorRes(DrawableUtil.tintDrawable(mActivity, R.drawable.circle_point, R.color.find_details_orange), DrawableUtil.tintDrawable(mActivity, R.drawable.circle_point, R.color.gray));
        final int screenWidth = ScreenUtils.getScreenWidth();
        final int screenHeight = ScreenUtils.getScreenHeight();
        // Each page gets a full-size CENTER_CROP ImageView, created once by the holder and reused
        // in onBind.
        banner.setPages(mViewList, () -> new BannerViewHolder() {
            ImageView photoIv;

            @Override
            public View createView(Context context) {
                photoIv = new ImageView(context);
                photoIv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                photoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return photoIv;
            }

            @Override
            public void onBind(Context context, int position, Object data) {
                // Entries that are not Integer resource ids, including null, are skipped and leave
                // the image unchanged.
                if (data == null || !(data instanceof Integer))
                    return;
                // Passes the screen width and height so the image is loaded at screen size.
                GlideUtil.loadDefault(context, data, photoIv, screenWidth, screenHeight);
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The start button shows only on the last page: with 5 images, position 4 gives 5
                // == 4 + 1; every other page hides it again.
                if (mViewList.size() == position + 1) {
                    startBtn.setVisibility(View.VISIBLE);
                } else {
                    startBtn.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        banner.start();
    }

    @Override
    public void getCityData() {
        // The list is wrapped in a CityDataListDto and saved without a null or empty check, so an
        // empty response replaces the saved cities.
        mRxManager.add(commonService.getCityData().subscribe(new ResponseSubscriber<List<CityDto>>() {
            @Override
            protected void resonpseOnNext(List<CityDto> cityDtos) {
                CityDataListDto cityDataListDto = new CityDataListDto();
                cityDataListDto.setCityDtos(cityDtos);
                appData.saveOrUpdateCityData(cityDataListDto,mActivity);
            }
            @Override
            protected void resonpseOnError(int code, String msg) {
            }
        }));
    }

    @Override
    public void getHotelLocations() {
        mRxManager.add(storeService.getHotelLocationsPhp()
                .subscribe(new ResponseSubscriber<List<HotelLocationDto>>() {
                    @Override
                    protected void resonpseOnNext(List<HotelLocationDto> hotelLocationDtos) {
                        // Unlike getCityData, a null or empty response keeps the hotel locations
                        // already saved.
                        if (hotelLocationDtos == null || hotelLocationDtos.isEmpty())
                            return;
                        appData.saveOrUpdateHotelLocations(hotelLocationDtos,mActivity);
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                    }
                }));
    }

    /**
     * Logs two click events and sends the click statistic before navigating; those calls happen
     * even when the switch below matches no case.
     */
    @Override
    public void splashClick(SplashDto advDetailDto) {
        FMEventUtils.getInstance(mActivity).onUMEvent("launch_ad_user_click");
        FMEventUtils.getInstance(mActivity).onCustomEventStatistic("kHomeEventKeyAdLaunch",advDetailDto.getSplash_id(), null, null);
        //广告点击统计
        eventClick( 0,advDetailDto.getSplash_id(), advDetailDto.getTitle());
        // Copies the advert's routing fields into a BannerDto; the switch then reads some values
        // from the copy and some straight from advDetailDto.
        BannerDto bannerDto=new BannerDto();
        bannerDto.setOpen_type(advDetailDto.getOpen_type());
        bannerDto.setContent_url(advDetailDto.getContent_url());
        bannerDto.setShare_model(advDetailDto.getShare_model());
        bannerDto.setSource_id(advDetailDto.getSource_id());
        bannerDto.setCommodity_type_id(advDetailDto.getCommodity_type_id());
        bannerDto.setCommodity_parent_type_id(advDetailDto.getCommodity_parent_type_id());
        bannerDto.setDestination_id(advDetailDto.getDestination_id());
        bannerDto.setParent_type_id(advDetailDto.getParent_type_id());
        bannerDto.setType_id(advDetailDto.getType_id());
        bannerDto.setTitle(advDetailDto.getTitle());


        // Each case opens one destination for the open_type; an open_type with no matching case
        // only records the click.
        switch (bannerDto.getOpen_type()) {
            case 1://网页H5
                // An empty URL returns before the countdown is cancelled, so the splash goes on as
                // if nothing was clicked.
                if (TextUtils.isEmpty(advDetailDto.getContent_url()))
                    return;
                if (mView!=null)
                mView.cancelCountDown();

                // Any URL containing "taobao" goes to FMAppInfoUtils.openTaobao; every other URL
                // opens in X5WebViewActivity with request code 100.
                if (advDetailDto.getContent_url().contains("taobao")) {
                    FMAppInfoUtils.openTaobao(mActivity,advDetailDto.getContent_url());
                }else {
                    Bundle bundle = new Bundle();
                    // The share model is put under both "shareModelDto" and "parcelable", and the
                    // tag names SplashActivity as the caller.
                    bundle.putParcelable("shareModelDto", advDetailDto.getShare_model());
                    bundle.putString("url", advDetailDto.getContent_url());
                    bundle.putString("tag", "SplashActivity");
                    bundle.putParcelable("parcelable",advDetailDto.getShare_model());
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(mActivity, X5WebViewActivity.class);
                    mActivity.startActivityForResult(intent, 100);
                }


                break;

            case 2://商品详情
                if (mView!=null)
                mView.cancelCountDown();

                CommodityDetailActivity.launchActivity(mActivity, bannerDto.getSource_id());
                break;

            case 3://商品列表
                if (mView!=null)
                mView.cancelCountDown();

                // The commodity parent type, commodity type and destination id go to
                // StoreListActivity in that order, parent type first.
                int typeId = bannerDto.getCommodity_type_id();
                int parentTypeId = bannerDto.getCommodity_parent_type_id();
                int destinationId = bannerDto.getDestination_id();
                StoreListActivity.launchActivity(mActivity,
                        parentTypeId,
                        typeId,
                        destinationId);
                break;
            case 4://go攻略
                if (mView!=null)
                mView.cancelCountDown();

                // The strategy is built from the advert's source id, URL and share model, with
                // source_type fixed to 9, and is opened in X5WebViewActivity under the
                // "parcelable" key.
                StrategyDto goStrategyDto = new StrategyDto();
                goStrategyDto.setSource_type(9);
                goStrategyDto.setTravel_guide_id(advDetailDto.getSource_id());
                goStrategyDto.setContent_url(advDetailDto.getContent_url());
                goStrategyDto.setShare_model(advDetailDto.getShare_model());
                Intent goIntent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("parcelable", goStrategyDto);
                goIntent.putExtras(mBundle);
                goIntent.setClass(mActivity, X5WebViewActivity.class);
                mActivity.startActivityForResult(goIntent, 100);
                break;
            case 5://酒店详情
                if (mView!=null)
                mView.cancelCountDown();

                HotelDetailActivity.launchActivity(mActivity, advDetailDto.getSource_id(),null,null,null,null);
                break;
            case 6://活动详情
                if (mView!=null)
                mView.cancelCountDown();

                ActiveDetailActivity.launchActivityForResult(mActivity, ""+ bannerDto.getSource_id(), 100);
                break;
            case 7://活动列表
                if (mView!=null)
                mView.cancelCountDown();

                ActiveActivity.launchActivityForResult(mActivity, bannerDto.getType_id(), 100);
                break;
            case 8://Local达人详情
                if (mView!=null)
                mView.cancelCountDown();

                LocalDetailActivity.launchActivityForResult(mActivity,bannerDto.getSource_id(), 100);
                break;
            case 9://Local达人列表
                if (mView!=null)
                mView.cancelCountDown();

                LocalActivity.launchActivityForResult(mActivity,bannerDto.getParent_type_id(),bannerDto.getType_id(), 100);
                break;
            case 10://模块
                if (mView!=null)
                mView.cancelCountDown();

                // Parent types 1, 2, 3 and any other value except 4 make the same
                // ModuleListActivity call; only 4 goes to LocalListActivity, with the extra
                // argument 40004.
                if (bannerDto.getParent_type_id() == 1) {
                    ModuleListActivity.launchActivityForResult(mActivity, bannerDto.getSource_id(), bannerDto.getTitle(),null,100);
                } else if (bannerDto.getParent_type_id() == 2) {
                    ModuleListActivity.launchActivityForResult(mActivity, bannerDto.getSource_id(), bannerDto.getTitle(),null,100);
                } else if (bannerDto.getParent_type_id() == 3) {
                    ModuleListActivity.launchActivityForResult(mActivity, bannerDto.getSource_id(), bannerDto.getTitle(),null,100);
                } else if (bannerDto.getParent_type_id() == 4) {
                    LocalListActivity.launchActivityForResult(mActivity, bannerDto.getSource_id(), bannerDto.getTitle(),40004,100);
                } else {
                    ModuleListActivity.launchActivityForResult(mActivity, bannerDto.getSource_id(), bannerDto.getTitle(),null,100);
                }
                break;
            case 11://小程序
                if (mView!=null)
                mView.cancelCountDown();

                // Creates the WeChat API with FMKeyManager.APPID_WEIXIN and sends a launch request
                // built from the advert's mini program id and content_url.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, FMKeyManager.APPID_WEIXIN);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = advDetailDto.getXcx_origin_id(); // 填小程序的原始id
                req.path = bannerDto.getContent_url();////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                msgApi.sendReq(req);
                break;
            case 12://领取优惠券
                if (mView!=null)
                mView.cancelCountDown();

                // Opens the coupon detail for the advert's source id, with the fixed argument 5 in
                // the fifth position.
                CouponDetailActivity.launchActivity(mActivity, bannerDto.getSource_id(),null,null,5,null);
                break;
            case 20://好物推荐列表
                if (mView!=null)
                mView.cancelCountDown();

                RecommendCommodityActivity.launchActivity(mActivity);
                break;
        }
    }

    /**
     * 广告统计
     * @param type 0 表示开屏
     * @param id   广告ID
     * @param title 广告标题
     */
    private void eventClick( int type,int id, String title) {
        // Fire and forget: the statistic goes through mAdvertService, and both the result and any
        // error are ignored.
        mRxManager.add(mAdvertService.eventStatistics(type,id, title)
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    protected void resonpseOnNext(String response) {

                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                    }
                }));
    }

    private void downloadAdData() {
    }

}
