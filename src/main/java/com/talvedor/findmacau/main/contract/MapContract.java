/*
 * Declares the map home screen's view and presenter interfaces. The presenter works on an AMap map
 * and on widgets the caller passes in. It styles the location for a navigation mode, switches
 * routes from a marker and offers map apps for navigation. It loads recommended shops, barrages
 * and nearby surprise locations, fills a paged grid and the bottom tabs, toggles a refresh
 * animation and runs shake detection. Results return through the view's success, fail and
 * addDataDone methods. The view can also close the bottom panel, refresh tab data, open a
 * commodity page and manage the shake sensor.
 */
package com.talvedor.findmacau.main.contract;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewStub;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.BarrageDto;
import com.talvedor.findmacau.data.remote.dto.NearSurpriseDto;
import com.talvedor.findmacau.data.remote.dto.ShakeDto;
import com.talvedor.findmacau.data.remote.dto.ShopListDto;
import com.talvedor.findmacau.widget.RadarView;
import com.talvedor.findmacau.widget.barrage.BarrageController;
import com.talvedor.findmacau.widget.viewpagegridview.GridViewAdapter;
import com.talvedor.findmacau.widget.viewpagegridview.SmoothTransIndicator;

import java.util.List;

/**
 * 地图主页 Fragment Contract
 */
public interface MapContract {
    interface View extends BaseView<Presenter> {
        /**
         * 关闭底部标记栏
         *
         * @return true:底部面板可以正常点击关闭. false:底部面板不能正常点击关闭
         */
        boolean closeBottomInfo();

        /**
         * 刷新Tab数据
         *
         * @param isShowBottomSheet
         */
        void refreshData(boolean isShowBottomSheet);

        /**
         * Pairs with the presenter's getMapRecommend(latitude, longitude). No fail callback is
         * declared for it.
         */
        void getMapRecommendSuccess(ShopListDto shopListDto);

        void getBarrageSuccess(BarrageDto barrageDto);

        /**
         * 对应的加载模式是加载更多,需要告诉界面结束加载
         */
        void addDataDone();

        /**
         * Nearby surprise locations have both a success and a fail callback. Recommendations and
         * barrages have only success callbacks.
         */
        void getNearSurpriseLocationsSuccess(NearSurpriseDto nearSurpriseDto);

        void getNearSurpriseLocationsFail(int code, String message);

        /**
         * 更新需要摇一摇的信息
         *
         * @param shakeDto
         */
        void updateShakeIcon(ShakeDto shakeDto);

        /**
         * 注销摇一摇传感器
         */
        void unregistSensorManager();

        /**
         * 注册摇一摇传感器
         */
        void registSensorManager();

        /**
         * 重新获取摇一摇的数据
         *
         * @param isTab     是否是Tab
         * @param mActivity 如果是Tab的话,为页面上下文对象
         */
        void getShakeData(boolean isTab, Context mActivity);

        /**
         * 跳转商品详情页
         *
         * @param commodityId id
         * @param isTab       是否是Tab
         */
        void skipCommodityDetail(int commodityId, boolean isTab);
    }

    /**
     * Shake handling appears on both sides. The view declares its own registSensorManager,
     * unregistSensorManager and getShakeData, while the presenter's versions take the
     * SensorEventListener or the LatLng that the view's versions lack.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 导航模式切换后的UI初始化
         *
         * @param currentType 当前模式 1:驾车导航 2:步行导航 3:乘车导航 4:骑行导航
         */
        void setupLocationStyle(AMap aMap, int currentType);

        /**
         * 初始化底部Tab的TabLayout
         */
        void initTabLayoutData(TabLayout tabLayout, BottomSheetBehavior infoSheetBehavior,
                               BottomSheetBehavior navigateBehavior);

        /**
         * 设置 Page GridData
         */
        <T> void setPageGridData(ViewPager viewPager, SmoothTransIndicator indicator, int itemCount, int spanCount,
                                 int layoutId, List<T> list, GridViewAdapter.GridViewCallBack gridViewCallBack);

        /**
         * 添加切换模式
         *
         * @param mAMap
         * @param markerInfo
         * @param start
         */
        void pushFlow(final AMap mAMap, final Marker markerInfo, final LatLng start);

        /**
         * 展示导航模式的App
         *
         * @param location 商店的位置经纬度
         */
        void showCommodityMapAppsDialog(LatLng start, LatLng location);

        /**
         * 获取主页推荐商家列表数据
         *
         * @param latitude  坐标纬度
         * @param longitude 坐标经度
         */
        void getMapRecommend(Double latitude, Double longitude);

        /**
         * 获取Tab的弹幕信息
         */
        void getBarrageList();

        /**
         * 添加弹幕信息
         */
        void addBarrage(BarrageController barrageController, List<BarrageDto.BarrageBean> barrageList);

        /**
         * 初始化摇一摇操作提示
         *
         * @param viewStubHotelBottom
         */
        void initShakeOperationTip(ViewStub viewStubHotelBottom);

        /**
         * Coordinates are Strings here, while getMapRecommend takes Doubles and getShakeData takes
         * a LatLng. Callers must convert a location into whichever form each method expects. The
         * RadarView to be updated is passed in alongside the coordinates.
         */
        void getNearSurpriseLocations(RadarView radarScanView, String latitude, String longitude);

        /**
         * 设置刷新动画
         *
         * @param rightTopRefresh ImageView
         * @param isShow          是否需要显示
         */
        void toggleRefreshAnim(ImageView rightTopRefresh, boolean isShow);

        /**
         * 请求新数据
         *
         * @param isDown
         * @param currTabPosition
         */
        void requestNewData(boolean isDown, Integer currTabPosition);

        /**
         * 初始化摇一摇相关操作,SensorManager
         */
        void initShake();

        /**
         * 注册SensorManager
         *
         * @param mActivitySensorEventListener
         */
        void registSensorManager(SensorEventListener mActivitySensorEventListener);

        /**
         * 注销SensorManager
         *
         * @param mActivitySensorEventListener
         */
        void unregistSensorManager(SensorEventListener mActivitySensorEventListener);

        /**
         * 开始摇一摇
         */
        void startShake();

        /**
         * The view's getShakeData has no location argument, so the LatLng is supplied only on this
         * presenter method. isTab and mActivity keep the meanings documented on the view method.
         */
        void getShakeData(LatLng latLng, boolean isTab, Context mActivity);
    }
}
