/*
 * Backs a map screen: it turns category tabs into a filter, fetches nearby surprises,
 * recommendations, barrage messages and shake results through injected services, and passes each
 * result to the attached view. The chosen tab's category id is stored in mSourceType, which the
 * nearby-surprise request reads later. The shake feature links several steps: initShake must run
 * before startShake or a shake response so the vibrator and sound pool exist. The accelerometer
 * listener is registered through registSensorManager. The online flag stored by a shake response
 * decides whether the next startShake vibrates and plays sound. All four shake dialog builders
 * share one shakeDialog field, so opening one replaces any dialog still showing. detachView
 * releases everything and must be the last call.
 */
package com.talvedor.findmacau.main.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Vibrator;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.graphics.drawable.Animatable2Compat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.coupon.activity.CouponDetailActivity;
import com.talvedor.findmacau.data.remote.dto.BarrageDto;
import com.talvedor.findmacau.data.remote.dto.NearSurpriseDto;
import com.talvedor.findmacau.data.remote.dto.PublicConfigureDto;
import com.talvedor.findmacau.data.remote.dto.ShakeDto;
import com.talvedor.findmacau.data.remote.dto.ShopListDto;
import com.talvedor.findmacau.data.remote.service.CouponService;
import com.talvedor.findmacau.data.remote.service.FindService;
import com.talvedor.findmacau.data.remote.service.MapService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.main.contract.MapContract;
import com.talvedor.findmacau.map.assist.ThirdMapsManager;
import com.talvedor.findmacau.store.activity.LocalDetailActivity;
import com.talvedor.findmacau.travelroute.assist.AMapUtil;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.widget.ExpandableGridView;
import com.talvedor.findmacau.widget.RadarView;
import com.talvedor.findmacau.widget.barrage.BarrageController;
import com.talvedor.findmacau.widget.viewpagegridview.GridViewAdapter;
import com.talvedor.findmacau.widget.viewpagegridview.SmoothTransIndicator;
import com.talvedor.findmacau.widget.viewpagegridview.ViewPagerAdapter;
import com.talvedor.fmcore.helper.RxManager;
import com.talvedor.fmcore.image.glide.transformations.RoundedCornersTransformation;
import com.vondear.rxtools.view.RxToast;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

/**
 * Shared state lives in fields rather than being passed between calls. The debounce time, online
 * flag, current dialog, sound ids and in-flight subscribers all persist across calls for the life
 * of the attached screen.
 */
public class MapPresenter implements MapContract.Presenter {

    /**
     * Serves as the Context for resources, dialogs, system services and activity launches; it is
     * null after detachView, so no method that uses it may run after that.
     */
    private Activity mActivity;
    /**
     * Null before attchView and after detachView; response callbacks check it before forwarding so
     * a late network result after detach is dropped instead of crashing.
     */
    private MapContract.View mView;
    /**
     * Injected by the activity component in the constructor; used for nearby surprises, the
     * barrage list and shake details.
     */
    @Inject
    MapService mapService;

    @Inject
    FindService mFindService;

    @Inject
    CouponService couponService;

    @Inject
    AppData appData;

    /**
     * Collects every subscription so detachView can cancel them together; it is set to null there,
     * so a later request would throw a NullPointerException.
     */
    private RxManager mRxManager;

    //视觉酷炫效果
    private RotateAnimation refreshAnim;
    public MapPresenter(Activity activity) {
        ((BaseActivity) activity).getActivityComponent().inject(this);
        this.mActivity = activity;
        mRxManager = new RxManager();
    }

    /**
     * Holds the latest nearby-surprise request so a new one can cancel it, ensuring only the
     * newest result reaches the view and the radar.
     */
    private ResponseSubscriber<NearSurpriseDto> nearSurpriseSubscriber;

    /**
     * Same single-request rule as the nearby-surprise subscriber, applied to map recommendations.
     */
    private ResponseSubscriber<ShopListDto> mapRecommendSubscriber;
    /**
     * Category filter sent with nearby-surprise requests; null means no filter. It is written only
     * by requestNewData.
     */
    private Integer mSourceType;

    public Integer getmSourceType() {
        return mSourceType;
    }

    /**
     * Cleared to false whenever a tab is selected or reselected; only the public setter sets it to
     * true.
     */
    private boolean isSearchShopStatu;

    public boolean isSearchShopStatu() {
        return isSearchShopStatu;
    }

    public void setSearchShopStatu(boolean searchShopStatu) {
        isSearchShopStatu = searchShopStatu;
    }

    /**
     * Must be called before responses arrive, or their results are discarded by the null checks.
     */
    @Override
    public void attchView(MapContract.View view) {
        this.mView = view;
    }

    /**
     * Subscriptions are cleared before the manager reference is dropped; reversing the order would
     * leave running requests that could never be cancelled. The presenter cannot be reused
     * afterwards.
     */
    @Override
    public void detachView() {
        mView = null;
        mActivity = null;
        mRxManager.clear();
        mRxManager = null;
    }

    /**
     * Shows the shake tip only while the stored first-shake marker is empty. The marker is written
     * after the try block even when inflation fails, so the tip is attempted at most once per
     * stored state.
     */
    @Override
    public void initShakeOperationTip(ViewStub viewStub) {
        if (StringUtils.isEmpty(appData.getFirstShakeTips())) {
            View viewStubInflate;
            try {
                // ViewStub.inflate throws if the stub was already inflated or has lost its parent;
                // the catch hides the stub in that case.
                viewStubInflate = viewStub.inflate();
                // An empty click listener makes the overlay clickable, so taps on the tip are
                // consumed instead of reaching the map underneath.
                viewStubInflate.setOnClickListener(v -> {
                });

                ImageView shakeOperationTipIv = viewStubInflate.findViewById(R.id.shake_operation_tip_iv);
                // When the GIF's animation finishes, the callback hides the stub and clears the
                // image so the drawable is not kept on screen.
                GlideUtil.loadGif(
                        mActivity,
                        R.drawable.shake_operation_tip,
                        shakeOperationTipIv,
                        1,
                        new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                super.onAnimationEnd(drawable);
                                viewStub.setVisibility(View.GONE);
                                shakeOperationTipIv.setImageDrawable(null);
                            }
                        }
                );
                // Made visible only after the GIF load was started without throwing; an exception
                // skips this and hides the stub instead.
                viewStub.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                viewStub.setVisibility(View.GONE);
            }

            appData.setFirstShakeTips();
        }
    }

    /**
     * The listener is attached before tabs are added. Adding the first tab to an empty TabLayout
     * selects it, so onTabSelected already fires for the first category and triggers the initial
     * data request.
     */
    @Override
    public void initTabLayoutData(TabLayout tabLayout, BottomSheetBehavior horizontalBehavior, BottomSheetBehavior verticalBehavior) {

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setSearchShopStatu(false);
                // A bottom sheet can only move to STATE_HIDDEN when it is hideable, so hideable is
                // switched on first.
                if (horizontalBehavior != null && horizontalBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                    horizontalBehavior.setHideable(true);
                    horizontalBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                // The vertical sheet is collapsed rather than hidden, so it stays reachable after
                // the category changes.
                if (verticalBehavior != null && verticalBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                    verticalBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                // Only a CategoriesBean tag yields an id; a missing or other tag leaves the id
                // null, which means requesting without a category filter.
                Object tag = tab.getTag();
                Integer shopCategoryId = null;
                if (tag != null) {
                    if (tag instanceof PublicConfigureDto.CategoriesBean) {
                        shopCategoryId = ((PublicConfigureDto.CategoriesBean) tag).getShop_category_id();
                    }
                }

                requestNewData(true, shopCategoryId);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Repeats the selection steps, so tapping the current tab again resets the sheets and
            // reloads the same category.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                setSearchShopStatu(false);
                if (horizontalBehavior != null && horizontalBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                    horizontalBehavior.setHideable(true);
                    horizontalBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                if (verticalBehavior != null && verticalBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                    verticalBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                Object tag = tab.getTag();
                Integer shopCategoryId = null;
                if (tag != null) {
                    if (tag instanceof PublicConfigureDto.CategoriesBean) {
                        shopCategoryId = ((PublicConfigureDto.CategoriesBean) tag).getShop_category_id();
                    }
                }
                requestNewData(true, shopCategoryId);
            }
        });

        // The list is built locally rather than from the server configuration; the guard leaves
        // the existing tabs untouched if it were empty.
        List<PublicConfigureDto.CategoriesBean> list = getMapCategoriesList();
        if (list == null || list.isEmpty()) {
            return;
        }

        // With more than six categories the tabs scroll and are centred; otherwise they fill the
        // width. The five built-in categories therefore give fixed, evenly spread tabs.
        if (list.size() > 6) {
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // Existing tabs are removed first so calling this again does not duplicate them; null
        // entries are skipped.
        tabLayout.removeAllTabs();
        for (PublicConfigureDto.CategoriesBean category : list) {
            if (category == null) {
                continue;
            }
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(category.getShop_category());
            tab.setTag(category);
            tabLayout.addTab(tab);
        }
    }

    /**
     * Builds five categories in display order with ids 1, 2, 5, 3 and 8. The first four labels
     * come from string resources and the last is a literal. The ids are what requestNewData stores
     * and the nearby-surprise request sends.
     */
    private List<PublicConfigureDto.CategoriesBean> getMapCategoriesList() {
        List<PublicConfigureDto.CategoriesBean> list = new ArrayList<>();

        PublicConfigureDto.CategoriesBean food = new PublicConfigureDto.CategoriesBean();
        food.setShop_category(mActivity.getString(R.string.food));
        food.setShop_category_id(1);
        list.add(food);

        PublicConfigureDto.CategoriesBean shop = new PublicConfigureDto.CategoriesBean();
        shop.setShop_category(mActivity.getString(R.string.shopping));
        shop.setShop_category_id(2);
        list.add(shop);

        PublicConfigureDto.CategoriesBean attraction = new PublicConfigureDto.CategoriesBean();
        attraction.setShop_category(mActivity.getString(R.string.scenic));
        attraction.setShop_category_id(5);
        list.add(attraction);

        PublicConfigureDto.CategoriesBean hotel = new PublicConfigureDto.CategoriesBean();
        hotel.setShop_category(mActivity.getString(R.string.hotel));
        hotel.setShop_category_id(3);
        list.add(hotel);

        PublicConfigureDto.CategoriesBean event = new PublicConfigureDto.CategoriesBean();
        event.setShop_category("活動");
        event.setShop_category_id(8);
        list.add(event);

        return list;
    }

    /**
     * Normalizes the id before storing it: 0 becomes null, meaning all categories, while for
     * example 5 stays 5. The view is then asked to refresh; with no view attached the id is only
     * stored for the next request.
     */
    @Override
    public void requestNewData(boolean isAnim, Integer shopCategoryId) {//isAnim:是否开启动画
        if (shopCategoryId != null && shopCategoryId == 0) {
            mSourceType = null;
        } else {
            mSourceType = shopCategoryId;
        }
        if(mView!=null){
            mView.refreshData(isAnim);
        }
    }

    /**
     * Starts the radar, cancels any previous request and then issues a new one. The cancelled
     * request's callbacks do not run, so the radar stays on until the newest request succeeds or
     * fails.
     */
    @Override
    public void getNearSurpriseLocations(RadarView radarView, String mCurrentLon, String mCurrentLat) {
        this.toggleRadarAnim(radarView, true);
        if (nearSurpriseSubscriber != null && !nearSurpriseSubscriber.isUnsubscribed()) {
            nearSurpriseSubscriber.unsubscribe();
        }
        nearSurpriseSubscriber = new ResponseSubscriber<NearSurpriseDto>() {
            @Override
            protected void resonpseOnNext(NearSurpriseDto data) {
                toggleRadarAnim(radarView, false);
                if (mView != null) {
                    mView.getNearSurpriseLocationsSuccess(data);
                }
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                toggleRadarAnim(radarView, false);
                if (mView != null) {
                    mView.getNearSurpriseLocationsFail(code, msg);
                }
            }
        };
        // Sends the category stored by the last tab selection, so the results follow the active
        // tab.
        mRxManager.add(mapService.nearSurprise(mSourceType, mCurrentLon, mCurrentLat)
                .subscribe(nearSurpriseSubscriber));
    }

    /**
     * Reapplies the same appearance settings on every call: sweep radius equal to the screen
     * height, with cross, circles and raindrops off and counter-clockwise sweep. Only start or
     * stop and visibility differ.
     */
    private void toggleRadarAnim(RadarView radarView, boolean isStart) {
        radarView.setSweepRadius(ScreenUtils.getScreenHeight());
        radarView.setIsShowCross(false);
        radarView.setIsShowCircle(false);
        radarView.setIsShowRaindrop(false);
        radarView.setIsClockwise(false);
        if (isStart) {
            radarView.start();
            radarView.setVisibility(View.VISIBLE);
        } else {
            radarView.stop();
            radarView.setVisibility(View.GONE);
        }
    }

    /**
     * Each start builds a new animation and overwrites the field, so stop cancels only the most
     * recently started one. One turn lasts 500 ms at constant speed and repeats indefinitely.
     * Ending at 359 rather than 360 degrees avoids drawing the same angle twice at each restart.
     */
    @Override
    public void toggleRefreshAnim(ImageView ivRefresh, boolean isStart) {
        if (isStart) {
            refreshAnim = new RotateAnimation(0F, 359.0F, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
            refreshAnim.setDuration(500L);
            refreshAnim.setInterpolator(new LinearInterpolator());
            refreshAnim.setRepeatCount(RotateAnimation.INFINITE);
            refreshAnim.setRepeatMode(RotateAnimation.RESTART);
            ivRefresh.startAnimation(refreshAnim);
        } else {
            if (refreshAnim != null) refreshAnim.cancel();
        }
    }

    /**
     * A new request cancels the previous one. On failure only a warning toast is shown and the
     * view is not told.
     */
    @Override
    public void getMapRecommend(Double lat, Double lng) {
        if (mapRecommendSubscriber != null && !mapRecommendSubscriber.isUnsubscribed()) {
            mapRecommendSubscriber.unsubscribe();
        }
        mapRecommendSubscriber = new ResponseSubscriber<ShopListDto>() {
            @Override
            protected void resonpseOnNext(ShopListDto data) {
                if (mView != null) {
                    mView.getMapRecommendSuccess(data);
                }
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
                RxToast.warning(msg);
            }
        };
        mRxManager.add(mFindService.getMapRecommend(lat, lng)
                .subscribe(mapRecommendSubscriber));
    }

    /**
     * Splits itemList into pages of numColumns × rows items, one grid per page. Each
     * GridViewAdapter receives its page index, the page size and the whole list. For example, 4
     * columns, 2 rows and 17 items give 8 per page and ceil(17/8) = 3 pages, the last holding one
     * item. An empty or null list hides both the pager and the indicator.
     */
    @Override
    public <T> void setPageGridData(ViewPager viewPager,
                                    SmoothTransIndicator indicator,
                                    int numColumns,
                                    int rows,
                                    int layoutId,
                                    List<T> itemList,
                                    GridViewAdapter.GridViewCallBack gridViewCallBack) {

        if (itemList == null || itemList.isEmpty()) {
            viewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            return;
        }

        viewPager.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);

        ViewPagerAdapter associationSearchAdapter = new ViewPagerAdapter();
        // A fresh adapter replaces any earlier one, so repeated calls rebuild all pages instead of
        // appending to them.
        viewPager.setAdapter(associationSearchAdapter);

        List<View> gridGroupList = new ArrayList<>();
        /*这是page中最多显示的item数量*/
        int numNum = numColumns * rows;
        // The size is cast to double before dividing so the result rounds up; integer division
        // would drop a partly filled last page.
        int numPagerCount = (int) Math.ceil((double) itemList.size() / numNum);
        for (int i = 0; i < numPagerCount; i++) {//controls the page
            ExpandableGridView gridView = new ExpandableGridView(mActivity);
            GridViewAdapter gridViewAdapter = new GridViewAdapter(i, numNum, layoutId, itemList);
            gridViewAdapter.setGridViewCallBack(gridViewCallBack);
            gridView.setNumColumns(numColumns);
            gridView.setAdapter(gridViewAdapter);
            gridGroupList.add(gridView);
        }
        associationSearchAdapter.add(gridGroupList);
        // The indicator is bound after the pages are added so it sees the final page count.
        indicator.setViewPager(viewPager);
    }

    /**
     * Each call adds a new subscription without cancelling earlier ones; failures are ignored and
     * the view is told nothing.
     */
    @Override
    public void getBarrageList() {
        mRxManager.add(mapService.barrageList().subscribe(new ResponseSubscriber<BarrageDto>() {
            @Override
            protected void resonpseOnNext(BarrageDto data) {
                if (mView != null) {
                    mView.getBarrageSuccess(data);
                }
            }

            @Override
            protected void resonpseOnError(int code, String msg) {
            }
        }));
    }

    /**
     * Stamps each message with an id taken from a Random seeded by the current millisecond and
     * with the current time, then hands it to the controller. A null or empty list adds nothing.
     */
    @Override
    public void addBarrage(BarrageController barrageController, List<BarrageDto.BarrageBean> barrageList) {
        if (barrageList == null || barrageList.size() <= 0)
            return;
        for (BarrageDto.BarrageBean barrage : barrageList) {
            barrage.setSend_id(new Random(System.currentTimeMillis()).nextInt() + "");
            barrage.setSendTime(System.currentTimeMillis());
            barrageController.addBarrage(barrage, false);
        }
    }

    /**
     * Time of the last shake that produced vibration and sound; startShake ignores shakes within
     * 1000 ms of it.
     */
    private long lastShakeTime = 0;
    private SensorManager mSensorManager;
    private Vibrator mVibrator;
    private Sensor mAccelerometerSensor;
    /**
     * Created in initShake; shakeAudio and shakeResultAudio hold the sound ids that load returns
     * for the shake and success sounds.
     */
    private SoundPool mSoundPool;
    private int shakeAudio;
    private int shakeResultAudio;

    /**
     * Must run before startShake and before any shake response that plays a sound, since both use
     * the vibrator and sound pool created here. The pool allows up to 10 simultaneous streams.
     */
    @Override
    public void initShake() {
        // 震动
        mVibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // 声音
        mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
        shakeAudio = mSoundPool.load(mActivity, R.raw.shake, 1);
        shakeResultAudio = mSoundPool.load(mActivity, R.raw.shake_success, 1);
    }

    /**
     * Registers the listener on the accelerometer at UI rate. If the sensor service or the
     * accelerometer is missing, nothing is registered and no shake events arrive.
     */
    @Override
    public void registSensorManager(SensorEventListener sensorEventListener) {
        // 获取传感器管理服务
        mSensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager != null) {
            mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (mAccelerometerSensor != null) {
                mSensorManager.registerListener(sensorEventListener, mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    /**
     * Removes the listener from every sensor it was registered on; it does nothing if registration
     * never got a sensor manager.
     */
    @Override
    public void unregistSensorManager(SensorEventListener sensorEventListener) {
        if (mSensorManager != null) {
            if (sensorEventListener != null) {
                mSensorManager.unregisterListener(sensorEventListener);
            }
        }
    }

    /**
     * The one dialog currently owned by the shake feature; startShake refuses to run while it is
     * showing.
     */
    private Dialog shakeDialog;

    /**
     * Ignores a shake within 1000 ms of the last counted one, for example at 10 600 ms after one
     * at 10 000 ms. It also ignores a shake while a shake dialog is open. While the online flag is
     * 0, which is also its initial value, the view is asked for data without vibration or sound
     * and lastShakeTime is not updated, so that path has no debounce.
     */
    @Override
    public void startShake() {
        if ((System.currentTimeMillis() - lastShakeTime) < 1000) {
            return;
        }

        if (shakeDialog != null && shakeDialog.isShowing()) {
            return;
        }
        FMEventUtils.getInstance(mActivity).onUMEvent("shake_user_use");
        if (mView != null) {
            if (isShakeOnline == 0) { //无线上数据,不进行震动,不进行声音贴
                mView.getShakeData(true, mActivity);
            } else {
                mVibrator.vibrate(300);
                // Gives two 300 ms pulses starting 500 ms apart. new Handler() binds to the
                // calling thread's Looper, so this must run on a thread that has one.
                new Handler().postDelayed(() -> mVibrator.vibrate(300), 500);
                mSoundPool.play(shakeAudio, 1, 1, 0, 0, 1);
                mView.getShakeData(true, mActivity);
                lastShakeTime = System.currentTimeMillis();
            }
        }
    }

    //判断是否有线上数据,没有线上数据禁止震动
    private int isShakeOnline;

    /**
     * Requires a non-null location. Every success updates the view's shake icon, but the online
     * flag, result sound, dialog and analytics event only follow when isExecutingShakeLogic is
     * true.
     */
    @Override
    public void getShakeData(LatLng mCurrentLatLng, boolean isExecutingShakeLogic, Context context) {
        mRxManager.add(mapService.shakeDetail(mCurrentLatLng.latitude, mCurrentLatLng.longitude)
                .subscribe(new ResponseSubscriber<ShakeDto>(context) {
                    @Override
                    protected void resonpseOnNext(ShakeDto data) {
                        if (mView != null) {
                            mView.updateShakeIcon(data);
                        }

                        if (isExecutingShakeLogic) {
                            if (data != null) {
                                // Stored here so the next startShake knows whether to give
                                // vibration and sound feedback.
                                isShakeOnline = data.getIs_online();
                                if (isShakeOnline == 1){
                                    mSoundPool.play(shakeResultAudio, 1, 1, 0, 0, 1);
                                }
                            }

                            if (data != null) {
                                // Types 2 and 3 share the commodity dialog and differ only in the
                                // isDetail flag later passed to the view; any other type shows
                                // nothing.
                                switch (data.getShake_type()) {
                                    case 1: { //优惠券
                                        showShakeCouponDialog(data);
                                        break;
                                    }
                                    case 2: { //商品预定
                                        showShakeCommodityDialog(data, false);
                                        break;
                                    }
                                    case 3: { //商品详情
                                        showShakeCommodityDialog(data, true);
                                        break;
                                    }
                                    case 4: { //商家推荐
                                        showShakeMerchantDialog(data);
                                        break;
                                    }
                                    case 5: { //专题
                                        showShakeH5Dialog(data);
                                        break;
                                    }
                                    default: //无效
                                        break;
                                }
                            }
                            // Logged after every executed shake success, whatever the shake type
                            // and even when data is null.
                            Map<String, String> map = new HashMap<>();
                            map.put("type ", "2" + "酒店");
                            FMEventUtils.getInstance(mActivity).onUMEvent("shake_success_user_open", map);
                        }
                    }

                    // On failure a toast is shown and the icon is updated from a DTO marked
                    // offline; the stored online flag itself is left unchanged.
                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        RxToast.warning(mActivity.getString(R.string.null_shake_tip));
                        if (mView != null) {
                            ShakeDto shakeDto = new ShakeDto();
                            shakeDto.setIs_online(0);
                            mView.updateShakeIcon(shakeDto);
                        }
                    }
                })
        );
    }


    /**
     * Replaces any showing shake dialog. The dialog cannot be cancelled by back or an outside tap,
     * so only the close icon or the action button dismisses it.
     */
    private void showShakeCouponDialog(ShakeDto obj) {

        if (obj == null) {
            return;
        }

        if (shakeDialog != null && shakeDialog.isShowing()) {
            shakeDialog.dismiss();
        }

        shakeDialog = new Dialog(mActivity, R.style.dialogTips);
        shakeDialog.setContentView(R.layout.dialog_shake_coupon);
        shakeDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shakeDialog.setCancelable(false);

        ImageView coloured_ribbon = shakeDialog.findViewById(R.id.coloured_ribbon);
        ImageView shake_icon = shakeDialog.findViewById(R.id.icon_iv);
        TextView shop_name = shakeDialog.findViewById(R.id.title_tv);
        TextView shake_price = shakeDialog.findViewById(R.id.amount_tv);
        Button shake_couponBt = shakeDialog.findViewById(R.id.get_btn);

        shakeDialog.findViewById(R.id.close_iv).setOnClickListener(v -> {
            shakeDialog.dismiss();
        });

        shake_couponBt.setOnClickListener(v -> {
            // Opens the coupon detail for the shake's source id, then dismisses the dialog.
            CouponDetailActivity.launchActivity(mActivity, obj.getSource_id(), null, null, 4, null);
            shakeDialog.dismiss();
        });

        if (!TextUtils.isEmpty(obj.getSurprise_photo_url())) {
            GlideUtil.loadDefault(mActivity, obj.getSurprise_photo_url(), coloured_ribbon);
        }
        GlideUtil.loadCircleResource(mActivity, obj.getShake_icon_url(), shake_icon);
        shop_name.setText(obj.getTitle());

        int couponType = obj.getCoupon_type();
        int storeCouponType = obj.getStore_coupon_type();
        // Only coupon type 3 combined with store coupon type 2 is shown as a discount, formatted
        // with one decimal, for example 7.0. Every other combination is shown as an amount rounded
        // down, followed by the currency label, with the number in the larger font.
        if (couponType == 3 && storeCouponType == 2) { //折扣券
            String price = String.format("%.1f", obj.getDiscount());
            Spanned spanned = new SpanUtils()
                    .append(price)
                    .setFontSize(30, true)
                    .append("折")
                    .setFontSize(16, true)
                    .create();
            shake_price.setText(spanned);
        } else { //抵用券
            String userConsumptionDisplayPrice = FMStringUtls.formatPrice(obj.getCoupon_amount(), RoundingMode.FLOOR, false, false, true);
            Spanned spanned = new SpanUtils()
                    .append(userConsumptionDisplayPrice)
                    .setFontSize(30, true)
                    .append("HKD")
                    .setFontSize(16, true)
                    .create();
            shake_price.setText(spanned);
        }

        // An is_loot_all value of 0 leaves the button active; any other value disables it,
        // relabels it and gives it a grey rounded background.
        if (obj.getIs_loot_all() == 0) {
            shake_couponBt.setText(R.string.immediate_get);
            shake_couponBt.setEnabled(true);
            shake_couponBt.setBackgroundResource(R.drawable.bg_shake_btn);
        } else {
            shake_couponBt.setText(R.string.has_robbed_over);
            shake_couponBt.setEnabled(false);
            shake_couponBt.setBackground(new DrawableUtil.DrawableBuilder(mActivity)
                    .setColor(R.color.gray)
                    .setGradientRoundRadius(20)
                    .createGradientDrawable());
        }

        shakeDialog.show();
    }

    /**
     * Same lifecycle as the coupon dialog. isDetail is passed through unchanged to the view when
     * the button is tapped.
     */
    private void showShakeCommodityDialog(ShakeDto obj, boolean isDetail) {
        if (obj == null) {
            return;
        }

        if (shakeDialog != null && shakeDialog.isShowing()) {
            shakeDialog.dismiss();
        }

        shakeDialog = new Dialog(mActivity, R.style.dialogTips);
        shakeDialog.setContentView(R.layout.dialog_shake_commodity);
        shakeDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shakeDialog.setCancelable(false);

        ImageView shake_icon = shakeDialog.findViewById(R.id.icon_iv);
        ImageView coloured_ribbon_iv = shakeDialog.findViewById(R.id.coloured_ribbon_iv);
        TextView commodity_title_tv = shakeDialog.findViewById(R.id.title_tv);
        TextView original_price_tv = shakeDialog.findViewById(R.id.original_price_tv);
        TextView present_price_tv = shakeDialog.findViewById(R.id.present_price_tv);
        Button resave_now_btn = shakeDialog.findViewById(R.id.reserve_btn);

        shakeDialog.findViewById(R.id.close_iv).setOnClickListener(v -> {
            shakeDialog.dismiss();
        });

        // With no view attached the tap does nothing and the dialog stays open until closed.
        resave_now_btn.setOnClickListener(v -> {
            if (mView != null) {
                mView.skipCommodityDetail(obj.getSource_id(), isDetail);
                shakeDialog.dismiss();
            }
        });
        if (!TextUtils.isEmpty(obj.getSurprise_photo_url())) {
            GlideUtil.loadDefault(mActivity, obj.getSurprise_photo_url(), coloured_ribbon_iv);
        }
        GlideUtil.loadRoundResource(mActivity, obj.getShake_icon_url(), shake_icon, 20, RoundedCornersTransformation.CornerType.ALL, R.drawable.placeholder_adv_three);
        commodity_title_tv.setText(obj.getTitle());
        original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Both the market and the present price are rounded up; the market price is drawn struck
        // through as the original price.
        String marketPrice = FMStringUtls.formatPrice(obj.getMarket_price(), RoundingMode.UP, false, false, true);
        original_price_tv.setText(marketPrice);
        AppConfig appConfig = new AppConfig();
        String currencyType = appConfig.getCurrencyType();
        String judgePrice = FMStringUtls.formatPrice(obj.getPresent_price(), RoundingMode.UP, false, false, true);
        // The currency label from AppConfig is drawn at 20 before the price at 30, so the amount
        // dominates.
        Spanned spanned = new SpanUtils()
                .append(currencyType)
                .setFontSize(20, true)
                .append(judgePrice)
                .setFontSize(30, true)
                .create();
        present_price_tv.setText(spanned);

        if (obj.getIs_loot_all() == 0) {
            resave_now_btn.setText(R.string.reserve_now);
            resave_now_btn.setEnabled(true);
            resave_now_btn.setBackgroundResource(R.drawable.bg_shake_btn);
        } else {
            resave_now_btn.setText(R.string.has_robbed_over);
            resave_now_btn.setEnabled(false);
            resave_now_btn.setBackground(new DrawableUtil.DrawableBuilder(mActivity)
                    .setColor(R.color.gray)
                    .setGradientRoundRadius(20)
                    .createGradientDrawable());
        }

        shakeDialog.show();
    }

    /**
     * The layout depends on whether a shop remark exists. Both variants must contain the views
     * looked up below except the remark text, which is null-checked.
     */
    private void showShakeMerchantDialog(ShakeDto obj) {
        if (obj == null) {
            return;
        }

        if (shakeDialog != null && shakeDialog.isShowing()) {
            shakeDialog.dismiss();
        }

        shakeDialog = new Dialog(mActivity, R.style.dialogTips);
        String shop_remark = obj.getShop_remark();
        int layoutId = TextUtils.isEmpty(shop_remark)
                ? R.layout.dialog_shake_merchant_without_remark
                : R.layout.dialog_shake_merchant_with_remark;

        shakeDialog.setContentView(layoutId);
        shakeDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shakeDialog.setCancelable(false);

        View click_view = shakeDialog.findViewById(R.id.click_view);
        ImageView icon_iv = shakeDialog.findViewById(R.id.icon_iv);
        ImageView radiusIV = shakeDialog.findViewById(R.id.border);
        // Gives the border view a white background with rounded corners of radius 30.
        Drawable draw = new DrawableUtil.DrawableBuilder(mActivity)
                .setColor(R.color.white)
                .setGradientRoundRadius(30)
                .createGradientDrawable();
        radiusIV.setBackground(draw);
        ImageView coloured_ribbon_iv = shakeDialog.findViewById(R.id.coloured_ribbon_iv);
        TextView commodity_title_tv = shakeDialog.findViewById(R.id.title_tv);
        TextView textView = shakeDialog.findViewById(R.id.remark_tv);

        shakeDialog.findViewById(R.id.close_iv).setOnClickListener(v -> {
            shakeDialog.dismiss();
        });

        // Tapping anywhere on click_view opens the shop's local detail page and closes the dialog.
        click_view.setOnClickListener(v -> {
            LocalDetailActivity.launchActivity(mActivity, obj.getSource_id());
            shakeDialog.dismiss();
        });

        if (!TextUtils.isEmpty(obj.getSurprise_photo_url())) {
            GlideUtil.loadDefault(mActivity, obj.getSurprise_photo_url(), coloured_ribbon_iv);
        }
        GlideUtil.loadRoundResource(mActivity, obj.getShake_icon_url(), icon_iv, 20, RoundedCornersTransformation.CornerType.ALL, R.drawable.placeholder_adv_two);
        commodity_title_tv.setText(obj.getTitle());
        if (textView != null) {
            if (!TextUtils.isEmpty(shop_remark)) {
                textView.setText(shop_remark);
            }
        }
        shakeDialog.show();
    }

    /**
     * Shows only the shake image; tapping it opens the web page activity with the whole shake
     * object and closes the dialog.
     */
    private void showShakeH5Dialog(ShakeDto obj) {
        if (obj == null) {
            return;
        }

        if (shakeDialog != null && shakeDialog.isShowing()) {
            shakeDialog.dismiss();
        }

        shakeDialog = new Dialog(mActivity, R.style.dialogTips);
        shakeDialog.setContentView(R.layout.dialog_shake_h5);
        shakeDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shakeDialog.setCancelable(false);

        ImageView icon_iv = shakeDialog.findViewById(R.id.icon_iv);

        shakeDialog.findViewById(R.id.close_iv).setOnClickListener(v -> {
            shakeDialog.dismiss();
        });

        icon_iv.setOnClickListener(v -> {
            X5WebViewActivity.launchActivity(mActivity, obj);
            shakeDialog.dismiss();
        });
        GlideUtil.loadDefault(mActivity, obj.getShake_icon_url(), icon_iv);
        shakeDialog.show();
    }

    /**
     * Scans only the markers currently on screen. A marker qualifies if its distance from location
     * is non-zero and below 200000. Each qualifying marker overwrites the previous one, so the
     * last one in list order gets the label and info window. With no qualifying marker nothing
     * changes.
     */
    @Override
    public void pushFlow(AMap aMap, Marker oldMarker, LatLng location) {
        Marker nearMarker = null;

        List<Marker> markers = aMap.getMapScreenMarkers();
        for (Marker marker : markers) {
            double distance = AMapUtil.getDistance(marker.getPosition(), location);
            if (distance != 0 && 200000 > distance && marker.getPosition() != location) {
                nearMarker = marker;
            }
        }

        if (nearMarker == null) {
            return;
        }

        nearMarker.setObject(mActivity.getString(R.string.recently));
        nearMarker.showInfoWindow();
    }

    /**
     * 配置自定义的定位蓝点
     */
    @Override
    public void setupLocationStyle(AMap aMap, int myLocationType) {

        // Builds the location marker style: a custom icon, a 2-pixel accuracy ring with
        // map-coloured stroke and fill, and the caller's myLocationType, which sets how the map
        // follows the position.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        myLocationStyle.strokeColor(ContextCompat.getColor(mActivity, R.color.map));
        myLocationStyle.strokeWidth(2);
        myLocationStyle.radiusFillColor(ContextCompat.getColor(mActivity, R.color.map_fill));
        myLocationStyle.myLocationType(myLocationType);
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void showCommodityMapAppsDialog(LatLng currentLocation, LatLng commodityLocation) {
        if (currentLocation == null || commodityLocation == null) {
            return;
        }

        DialogUtil.showMapAppsDialog(mActivity, mapType -> {
            Map<String, String> map = new HashMap<>();
            // Map types: 1 AMap, 2 Tencent, 3 Baidu, 4 Baidu web. The apps receive the
            // commodity location, in lon/lat order; the web map is given the commodity as
            // destination, in lat/lon order.
            switch (mapType) {
                case 1:
                    map.put("type ", "高德地图");
                    ThirdMapsManager.skipAMapApp(mActivity, commodityLocation.longitude, commodityLocation.latitude);
                    break;
                case 2:
                    map.put("type ", "腾讯地图");
                    ThirdMapsManager.skipTecentMapApp(mActivity, commodityLocation.longitude, commodityLocation.latitude);
                    break;
                case 3:
                    map.put("type ", "百度地图");
                    ThirdMapsManager.skipBaiduMapApp(mActivity, commodityLocation.longitude, commodityLocation.latitude);
                    break;
                case 4:
                    map.put("type ", "百度网页版");
                    // Only the web map receives the current position, labelled as the user's
                    // location, as the route start; the apps receive only the destination.
                    ThirdMapsManager.openWebMap(mActivity, currentLocation.latitude, currentLocation.longitude, "" +
                            "我的位置", commodityLocation.latitude, commodityLocation.longitude, "", "");
                    break;
                default:
                    break;
            }
            FMEventUtils.getInstance(mActivity).onUMEvent("kMapEventKeyNavigationOpen", map);
        });
    }
}
