/*
 * Shows travel routes on an AMap map, with a side list of routes, a bottom list of scenic spots,
 * markers for those spots, and walk, bus or drive route overlays. init creates a
 * TravelMapPresenter, installs the map listeners and hands the side route list to the presenter.
 * When a route is chosen, sideRouteWaySelected clears the map and asks the presenter to search;
 * results come back through the on*RouteSearched callbacks, which draw an overlay, add markers and
 * set up the bottom drawer. Marker clicks and bottom-list picks both set currentMarker, which
 * onFinish uses once the camera pan ends. The map activates location through this class as its
 * LocationSource, but the client starts only after the presenter's permission check reports back.
 */
package com.talvedor.findmacau.travelroute.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.SPUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.TravelRouteDto;
import com.talvedor.findmacau.data.remote.dto.TravelRouteScenicDto;
import com.talvedor.findmacau.travelroute.adapter.InfoWindowAdapter;
import com.talvedor.findmacau.travelroute.adapter.TravelMapAdapter;
import com.talvedor.findmacau.travelroute.assist.BusRouteOverlay;
import com.talvedor.findmacau.travelroute.assist.DrivingRouteOverlay;
import com.talvedor.findmacau.travelroute.assist.WalkRouteOverlay;
import com.talvedor.findmacau.travelroute.contract.TravelMapContract;
import com.talvedor.findmacau.travelroute.presenter.TravelMapPresenter;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.vondear.rxtools.view.RxToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself receives camera changes, location fixes, location-source activation and the
 * end of camera animations, and gets the presenter's results through TravelMapContract.View.
 */
public class TravelMapActivity extends BaseActivity implements AMap.OnCameraChangeListener, AMapLocationListener,
        LocationSource, TravelMapContract.View, AMap.CancelableCallback {


    @BindView(R.id.map_back)
    ImageView mapBackIv;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.mapview_rl)
    RelativeLayout mapviewRl;
    @BindView(R.id.location)
    ImageView locationView;
    @BindView(R.id.route_type_rlv)
    RecyclerView routeWayRlv;
    @BindView(R.id.detail_tv)
    TextView detailTv;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.scenics_root_rlv)
    RecyclerView scenicsRootRlv;
    @BindView(R.id.scenic_route_drawer)
    LinearLayout scenicRouteDrawer;
    @BindView(R.id.route_tv)
    TextView routeTv;
    @BindView(R.id.scenic_count_tv)
    TextView scenicCountTv;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.time_tv)
    TextView timeTv;

    /**
     * Taken once from mapView in initMap; every listener, marker and overlay in this class works
     * on this instance.
     */
    private AMap map;
    private Marker currentMarker; //当前选中的marker
    /**
     * Lives from init until onDestroy, which detaches the view and sets it to null.
     */
    private TravelMapContract.Presenter mPresenter;

    // 声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    // 声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    // 声明mListener对象，定位监听器
    private LocationSource.OnLocationChangedListener mListener;

    /**
     * Last successful fix, passed to the presenter when the locate button is clicked; it stays
     * null until the first fix arrives.
     */
    private AMapLocation mMapLocation;
    private boolean fristLocation = true;
    /**
     * Emptied together with the map each time a new route is chosen.
     */
    private List<WalkRouteOverlay> walkRouteOverlayList = new ArrayList<>();
    /**
     * Bus overlays drawn for the current route; onCameraChange switches their node icons by zoom,
     * and sideRouteWaySelected empties the list along with the map.
     */
    private List<BusRouteOverlay> busRouteOverlayList = new ArrayList<>();
    /**
     * Set in init; onDestroy subtracts it from the current time to report how long the page stayed
     * open.
     */
    private long startTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_travel_map;
    }

    /**
     * The presenter must exist before initMap runs, because activate, which the map calls once
     * my-location is enabled, calls mPresenter.checkPermissions.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setStatisticPagePathId(FMEventUtils.EventID.MapTravelRoutePagePathId);
        setSwipeBackEnable(false);
        // Tints the right-arrow icon of the details link to the primary colour and the back icon
        // to white.
        Drawable tintDrawable = DrawableUtil.tintDrawable(this, R.drawable.fragmentation_ic_right, R.color.colorPrimary);
        detailTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, tintDrawable, null);
        Drawable tintDrawable1 = DrawableUtil.tintDrawable(this, R.drawable.blue_back, R.color.white);
        mapBackIv.setImageDrawable(tintDrawable1);
        startTime = System.currentTimeMillis();
        mPresenter = new TravelMapPresenter(this, mRxManager);
        mPresenter.attchView(this);
        initMap(savedInstanceState);
        mPresenter.setSideRouteWayData(routeWayRlv, 3);
    }

    /**
     * mapView.onCreate must receive the saved state before getMap is called; getMap runs only
     * while map is still null.
     */
    private void initMap(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        if (map == null) {
            map = mapView.getMap();
            // Registering this class as the location source and enabling my-location makes the map
            // call activate and deactivate here.
            map.setLocationSource(this);
            map.getUiSettings().setZoomControlsEnabled(false);
            map.setMyLocationEnabled(true);
            map.setOnCameraChangeListener(this);
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setScaleControlsEnabled(true);
            uiSettings.setCompassEnabled(true);
        }

        map.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Any touch resets the locate button to its default icon.
                locationView.setImageResource(R.drawable.ic_my_location_one);
                GestureDetector.SimpleOnGestureListener gestureListenerss = new GestureDetector.SimpleOnGestureListener() {

                    //滑动
                    @Override
                    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                        // 定位模式为7时，滑动地图切换为模式5
                        if (map.getMyLocationStyle().getMyLocationType() == MyLocationStyle.LOCATION_TYPE_MAP_ROTATE_NO_CENTER) {
                            mPresenter.setupLocationStyle(map, MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
                        }

                        return super.onScroll(motionEvent, motionEvent1, v, v1);

                    }
                };

                // A new detector is built for each touch event and fed only that event.
                GestureDetectorCompat gestureDetectorCompat = new GestureDetectorCompat(TravelMapActivity.this, gestureListenerss);
                gestureDetectorCompat.onTouchEvent(motionEvent);
            }
        });

        //地图点击事件
        map.setOnMapClickListener(latLng -> {
            // A tap on empty map closes the open bubble and clears the bottom list selection, with
            // -1 meaning no row.
            if (currentMarker != null && currentMarker.isInfoWindowShown()) {
                currentMarker.hideInfoWindow();
            }
            TravelMapAdapter adapter = (TravelMapAdapter) scenicsRootRlv.getAdapter();
            adapter.setClickStatus(false, -1);
        });

        //marker点击事件
        map.setOnMarkerClickListener(marker -> {
            // Markers map to bottom-list rows by their index in the presenter's marker list, so
            // marker i must belong to row i.
            currentMarker = marker;
            List<Marker> addMarkers = mPresenter.getAddMarkers();
            int index = addMarkers.indexOf(marker);
            // indexOf returns -1 for a marker that is not in that list; such a marker still gets
            // the camera pan but no row is highlighted.
            if (index > -1) {
                TravelMapAdapter simpleDecorationAdapter = (TravelMapAdapter) scenicsRootRlv.getAdapter();
                if (simpleDecorationAdapter != null && simpleDecorationAdapter.getItemCount() > 0) {
                    simpleDecorationAdapter.setClickStatus(true, index);
                    scenicsRootRlv.smoothScrollToPosition(index);
                }
            }
            // Passing this class as the CancelableCallback makes onFinish show the bubble after
            // the pan. Returning true consumes the click, so the map's default marker handling
            // does not run.
            map.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()), TravelMapActivity.this);
            return true;
        });

        //气泡窗口点击事件
        map.setOnInfoWindowClickListener(marker -> {
            // Only markers carrying a TravelRouteScenicDto open the detail page; they pass the
            // scenic's source id and 1 as the third argument, while the route details button
            // passes 0.
            if (marker.getObject() instanceof TravelRouteScenicDto) {
                TravelRouteScenicDto travelRouteScenicDto = (TravelRouteScenicDto) marker.getObject();
                TravelRouteDetailActivity.launchActivity(TravelMapActivity.this, travelRouteScenicDto.getSource_id(), 1, travelRouteScenicDto);
            }
        });
        map.setInfoWindowAdapter(new InfoWindowAdapter(this));
    }


    /**
     * Butter Knife routes clicks on the back button, the locate button and the details link here
     * through TravelMapActivity_ViewBinding.
     */
    @OnClick({R.id.detail_tv, R.id.location, R.id.map_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.map_back:
                finish();
                break;
            case R.id.location:
                mPresenter.clickLocateLogical(map, locationView, mMapLocation);
                break;
            case R.id.detail_tv: //进入详情页
                // The selected route is read from the side list's adapter; if that row has no
                // route DTO, the click does nothing.
                TravelMapAdapter adapter = (TravelMapAdapter) routeWayRlv.getAdapter();
                int currentSelectedPosition = adapter.getCurrentSelectedPosition();
                TravelRouteDto travelRouteDto = adapter.getData().get(currentSelectedPosition).getTravelRouteDto();
                if (travelRouteDto == null) {
                    return;
                }
                // For example, the first route, at position 0, is launched with 1.
                currentSelectedPosition += 1;//从1开始
                TravelRouteDetailActivity.launchActivity(this, currentSelectedPosition, 0, travelRouteDto);
                break;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // With no bus overlays there is nothing to toggle.
        if (busRouteOverlayList.size() <= 0) {
            return;
        }
        // Node icons show only above zoom 17: 17.5 shows them and exactly 17 hides them. This runs
        // on every camera move, so visibility is set again throughout a gesture.
        if (cameraPosition.zoom > 17) {
            for (BusRouteOverlay overlay : busRouteOverlayList) {
                overlay.setNodeIconVisibility(true);
            }
        } else {
            for (BusRouteOverlay overlay : busRouteOverlayList) {
                overlay.setNodeIconVisibility(false);
            }
        }

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    @Override
    public void onCancel() {

    }

    /**
     * Runs when an animateCamera started by a marker click or a bottom-list pick completes; it
     * shows that marker's bubble and raises it above overlapping markers.
     */
    @Override
    public void onFinish() {
        currentMarker.showInfoWindow();
        currentMarker.setToTop();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix that arrives while the map has deactivated the source, so that mListener is null,
        // is dropped.
        if (mListener != null && aMapLocation != null) {
            // Error code 0 means success. The fix becomes the last location, is stored as string
            // lat and lon in the app_config preferences, and is passed to the map. Any other code
            // stops the client and shows a failure toast.
            if (aMapLocation.getErrorCode() == 0) {
                this.mMapLocation = aMapLocation;
                SPUtils configSPUtils = SPUtils.getInstance("app_config");
                configSPUtils.put("lat", String.valueOf(aMapLocation.getLatitude()));
                configSPUtils.put("lon", String.valueOf(aMapLocation.getLongitude()));
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                if (fristLocation) { //第一次定位
                    fristLocation = false;
                }
            } else {
                mLocationClient.stopLocation();
                RxToast.error(getString(R.string.location_fail));
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // Location does not start here; it waits for the permission result in
        // permissionRequestCallBack.
        mListener = listener;
        mPresenter.checkPermissions();
    }

    @Override
    public void deactivate() {
        // The client is stopped, destroyed and set to null, so a later activate followed by a
        // grant builds a new one.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void permissionRequestCallBack(boolean isGranted) {
        // On a grant, a client is built only when none exists, so repeated grants never start a
        // second one.
        if (isGranted) {
            if (mLocationClient == null) {
                // If the AMapLocationClient constructor throws, the exception is printed and
                // mLocationClient stays null, so the next grant tries again.
                try {
                    //初始化定位
                    mLocationClient = new AMapLocationClient(this);
                    //初始化定位参数
                    mLocationOption = new AMapLocationClientOption();
                    // The client asks for one high-accuracy fix and then stops by itself.
                    mLocationOption.setInterval(2000);
                    //设置定位监听
                    mLocationClient.setLocationListener(this);
                    //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    //只定位一次
                    mLocationOption.setOnceLocation(true);
                    //设置定位参数
                    mLocationClient.setLocationOption(mLocationOption);
                    mLocationClient.startLocation();//启动定位
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            //无权限时默认显示澳门
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(22.16101674, 113.56704712), 13.3f));
            // On denial, the camera moves to the fixed default view at zoom 13.3 before the
            // permission dialog opens.
            DialogUtil.permissionDialog(this, getString(R.string.permission_access_coarse_location));
        }
    }


    @Override
    public void bottomScenicsItemSelected(int position) {
        TravelMapAdapter adapter = (TravelMapAdapter) scenicsRootRlv.getAdapter();
        TravelRouteScenicDto travelRouteScenicDto = adapter.getData().get(position).getTravelRouteScenicDto();
        List<Marker> markers = mPresenter.getAddMarkers();
        if (markers == null) {
            return;
        }
        LatLng position1 = markers.get(position).getPosition();
        currentMarker = markers.get(position);
        // The camera pans to the chosen marker, and onFinish then shows its bubble.
        map.animateCamera(CameraUpdateFactory.newLatLng(position1), this);

        // The highlighted row comes from the adapter's own selection, not from position; -1 means
        // nothing is selected and skips the icon swap.
        int currentSelectedPosition = adapter.getCurrentSelectedPosition();
        if (currentSelectedPosition == -1) return;
        TextView orderTv = (TextView) adapter.getViewByPosition(currentSelectedPosition, R.id.item_scenic_order_tv);
        ImageView selectedIv = (ImageView) adapter.getViewByPosition(currentSelectedPosition, R.id.item_selected_iv);
        // In the selected row the order number is hidden and replaced by a round image of the
        // scenic spot taken from the position row.
        selectedIv.setVisibility(View.VISIBLE);
        orderTv.setVisibility(View.GONE);
        GlideUtil.loadCircleResource(this, travelRouteScenicDto.getResource_id(), selectedIv);
    }

    @Override
    public void sideRouteWaySelected(int position) {
        //1.设置title
        TravelMapAdapter adapter = (TravelMapAdapter) routeWayRlv.getAdapter();
        TravelRouteDto travelRouteDto = adapter.getData().get(position).getTravelRouteDto();
        routeTv.setText(travelRouteDto.getTitle());
        //2.设置标签
        flowLayout.setAdapter(new TagAdapter<String>(travelRouteDto.getLabels()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.tag_flow_tv_layout, flowLayout, false);
                textView.setText(s);
                return textView;
            }
        });
        flowLayout.getAdapter().notifyDataChanged();

        //3.设置景点数量，公里数，所用时间
        scenicCountTv.setText(travelRouteDto.getSubtitle_one());
        distanceTv.setText(travelRouteDto.getSubtitle_two());
        timeTv.setText(travelRouteDto.getSubtitle_three());

        //4.清除地图覆盖物
        if (currentMarker != null) {
            currentMarker.hideInfoWindow();
        }
        // The overlay lists are emptied together with map.clear, so onCameraChange never acts on
        // bus overlays that are no longer drawn.
        walkRouteOverlayList.clear();
        busRouteOverlayList.clear();
        map.clear();
        map.removecache();

        //5.重新添加marker和路线

        /**
         * 获取景点
         */
        List<TravelRouteScenicDto> travelBeans = mPresenter.getTravelBeans(position);
        // With no scenic spots, no search runs and showBottomDrawer is called with false.
        if (travelBeans != null && travelBeans.size() > 0) { //有数据
            mPresenter.searchRouteResult(position, travelBeans);
        } else { //没数据
            mPresenter.showBottomDrawer(false, position, scenicsRootRlv, scenicRouteDrawer, mapviewRl);
        }
    }

    /**
     * 步行路线规划返回结果
     *
     * @param isSuccess 为false时显示无结果
     * @param isShowAtBottom      是否显示在下面
     * @param result              地址数据
     * @param position            选中的position
     */
    @Override
    public void onWalkRouteSearched(boolean isSuccess, boolean isShowAtBottom, WalkRouteResult result, int position) {
        // Three failures lead to the same result, showBottomDrawer with false plus a no-result
        // toast: a failed search, a null result or path list, and an empty path list.
        if (isSuccess) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // Only the first walking path is drawn.
                    final WalkPath walkPath = result.getPaths().get(0);
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(this, map,
                            walkPath, result.getStartPos(),
                            result.getTargetPos());
                    walkRouteOverlay.setNodeIconVisibility(false);
                    walkRouteOverlay.addToMap();
                    /**
                     * 移除起点和终点
                     */
                    walkRouteOverlay.removeStartAndEnd();

                    /**
                     * 添加景点marker
                     */
                    List<TravelRouteScenicDto> travelBeans = mPresenter.getTravelBeans(position);
                    mPresenter.addMarker(map, travelBeans);
                    if (isShowAtBottom) { //显示在底下
                        // The drawer and zoomToSpan run only when isShowAtBottom is true;
                        // otherwise only the route and markers are added.
                        mPresenter.showBottomDrawer(true, position, scenicsRootRlv, scenicRouteDrawer, mapviewRl);
                        mPresenter.zoomToSpan(map);
                    }
                } else {
                    mPresenter.showBottomDrawer(false, position, scenicsRootRlv, scenicRouteDrawer, mapviewRl);
                    RxToast.error(getString(R.string.no_result));
                }
            } else {
                mPresenter.showBottomDrawer(false, position, scenicsRootRlv, scenicRouteDrawer, mapviewRl);
                RxToast.error(getString(R.string.no_result));
            }

        } else {
            mPresenter.showBottomDrawer(false, position, scenicsRootRlv, scenicRouteDrawer, mapviewRl);
            RxToast.error(getString(R.string.no_result));
        }

    }

    /**
     * 公交路线规划
     *
     * @param isSuccess 为false时显示无结果
     * @param isShowAtBottom      是否显示在下面
     * @param result              地址数据
     * @param position            选中的position
     */
    @Override
    public void onBusRouteSearched(boolean isSuccess, boolean isShowAtBottom, BusRouteResult result, int position) {
        // Follows the walking flow, but node icons start visible and the overlay is kept in
        // busRouteOverlayList so onCameraChange can hide them at zoom 17 or below.
        if (isSuccess) {
            if ((result != null) && (result.getPaths() != null)) {
                if (result.getPaths().size() > 0) {
                    final BusPath busPath = result.getPaths().get(0);
                    BusRouteOverlay overlay = new BusRouteOverlay(this, map, busPath, result.getStartPos(), result.getTargetPos());
                    overlay.addToMap();
                    overlay.setNodeIconVisibility(true);
                    overlay.removeStartAndEnd();
                    busRouteOverlayList.add(overlay);
                    List<TravelRouteScenicDto> travelBeans = mPresenter.getTravelBeans(position);
                    mPresenter.addMarker(map, travelBeans);
                    if (isShowAtBottom) { //显示在底下
                        mPresenter.showBottomDrawer(true, position, scenicsRootRlv, scenicRouteDrawer, mapviewRl);
                        mPresenter.zoomToSpan(map);
                    }
                } else {//无结果
                    mPresenter.showBottomDrawer(false, position, scenicsRootRlv, scenicRouteDrawer, mapviewRl);
                    RxToast.error(getString(R.string.no_result));
                }
            } else {
                mPresenter.showBottomDrawer(false, position, scenicsRootRlv, scenicRouteDrawer, mapviewRl);
                RxToast.error(getString(R.string.no_result));
            }
        } else {
            mPresenter.showBottomDrawer(false, position, scenicsRootRlv, scenicRouteDrawer, mapviewRl);
            RxToast.error(getString(R.string.no_result));
        }
    }

    /**
     * 汽车路线返回结果
     *
     * @param isSuccess 为false时显示无结果
     * @param isShowAtBottom      是否显示在下面
     * @param result              地址数据
     * @param intermediateList    途经点列表
     */
    @Override
    public void onDriveRouteSearched(boolean isSuccess, boolean isShowAtBottom, DriveRouteResult result, List<LatLonPoint> intermediateList) {
        // Unlike walking and bus results, every path is drawn, each overlay gets the intermediate
        // waypoints, no scenic markers are added and the drawer always uses row 0. result is read
        // with no null check, so a true isSuccess must come with a non-null result.
        if (isSuccess) {
            List<DrivePath> drivePaths = result.getPaths();
            if (drivePaths == null || drivePaths.size() == 0) { //搜索无结果
                mPresenter.showBottomDrawer(false, 0, scenicsRootRlv, scenicRouteDrawer, mapviewRl);
                RxToast.error(getString(R.string.no_result));
                return;
            }
            for (final DrivePath drivePath : drivePaths) {
                // 线路规划
                DrivingRouteOverlay overlay = new DrivingRouteOverlay(this, map, drivePath, result.getStartPos(),
                        result.getTargetPos(), intermediateList);
                overlay.addToMap();
                // zoomToSpan runs for each path whether or not isShowAtBottom is true.
                mPresenter.zoomToSpan(map);
                if (isShowAtBottom) { //显示在底下
                    mPresenter.showBottomDrawer(true, 0, scenicsRootRlv, scenicRouteDrawer, mapviewRl);
                }
            }

        } else {
            mPresenter.showBottomDrawer(false, 0, scenicsRootRlv, scenicRouteDrawer, mapviewRl);
            RxToast.error(getString(R.string.no_result));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView must get each of these lifecycle calls to manage its own rendering and
        // resources.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves map state into the bundle that initMap later passes to mapView.onCreate.
        mapView.onSaveInstanceState(bundle);
    }

    @Override
    protected void onDestroy() {
        // Stay time is reported twice: in milliseconds to the first event and in whole seconds to
        // the second, so 65,400 ms is sent as 65.
        long dt = System.currentTimeMillis() - startTime;
        FMEventUtils.getInstance(this).onUMStayTimeEvent("kRouteMapEventKeyStayDuration", "路线地图", dt);
        FMEventUtils.getInstance(this).onCustomEventStatistic("kRouteMapEventKeyStayDuration", (int) (dt / 1000));
        mapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();// 退出时销毁定位
        }
        // The presenter is detached and cleared after the map and location client are destroyed.
        mPresenter.detachView();
        mPresenter = null;
        super.onDestroy();
    }

}
