/*
 * Shows one place on a map, taken from the launch intent, and either pins it with a details card
 * or plans a walking route to it from the user's position. The map calls activate, which checks
 * location permissions and starts the location client. Each fix then goes to onLocationChanged,
 * which feeds the blue dot and stores mMapLocation and mLatLng; the first fix also moves the
 * camera and, for a shop, asks the presenter for a route, which comes back through
 * onWalkRouteSearched. Marker clicks and info-window widgets hand off to the presenter for
 * navigation, routing and likes, and like results return through saveShopLikeSuccess or
 * saveShopLikeFail, which read and flip the shared isSaveShopLike state.
 */
package com.talvedor.findmacau.map.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ms.banner.Banner;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.AdvertDto;
import com.talvedor.findmacau.data.remote.dto.CommodityDetailDto;
import com.talvedor.findmacau.data.remote.dto.PhpHotelDetailDto;
import com.talvedor.findmacau.data.remote.dto.ShopDetailDto;
import com.talvedor.findmacau.data.remote.dto.ShopDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.data.remote.service.FindService;
import com.talvedor.findmacau.find.activity.FindDetailsActivity;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.map.assist.CustomWalkRouteOverlay;
import com.talvedor.findmacau.map.contract.PoiAroundContract;
import com.talvedor.findmacau.map.presenter.PorAroundPresenter;
import com.talvedor.findmacau.travelroute.assist.AMapUtil;
import com.talvedor.findmacau.utils.AnimUtil;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.StatusBarUtil;
import com.talvedor.findmacau.utils.UserUtils;
import com.talvedor.findmacau.widget.InfoWindowView;
import com.talvedor.findmacau.widget.shineimageview.FMShineImageView;
import com.talvedor.fmcore.LanguageConfig;
import com.talvedor.fmcore.helper.rxbus.RxBus;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Acts as its own location source and location listener, so the map's blue dot is driven only by
 * fixes this class passes on; also serves as the view half of the presenter contract.
 */
public class PoiAroundSearchActivity extends BaseActivity implements AMap.OnCameraChangeListener, LocationSource, AMapLocationListener, TextWatcher, Inputtips.InputtipsListener,
        PoiAroundContract.View {

    /** 地图 **/
    private AMap mAMap;
    // 地图初始时是否定位
    private boolean fristLocation = true;
    /**
     * Created lazily in startLocation and, in deactivate, destroyed and set to null, so a later
     * activate builds a fresh client.
     */
    private AMapLocationClient mlocationClient;
    /**
     * Built together with the client in startLocation and set to high-accuracy mode before it is
     * handed to the client.
     */
    private AMapLocationClientOption mLocationOption;
    /**
     * Last successful fix, null until one arrives; the location button only moves the camera once
     * this is set.
     */
    AMapLocation mMapLocation;
    /**
     * Created and attached in init, then detached and set to null in onDestroy, so callbacks after
     * destruction must not reach it.
     */
    PoiAroundContract.Presenter mPresenter;
    // 当前标记点击对象
    Marker currentMarker;
    // 定位蓝点监听器
    private OnLocationChangedListener mListener;
    // 当前定位坐标
    LatLng mLatLng;
    /** 控件 **/
    @BindView(R.id.mapView)
    MapView mapview;
    // 地图title
    @BindView(R.id.map_title)
    TextView tvMapTitle;
    @BindView(R.id.location)
    ImageView locationView;
    @BindView(R.id.bottom_info)
    ConstraintLayout bottomInfo;
    @BindView(R.id.route_info)
    LinearLayout routeInfo;
    /** 底部商品信息 */
    @BindView(R.id.photo_iv)
    ImageView photoIv;
    @BindView(R.id.cn_name_tv)
    TextView cnNameTv;
    @BindView(R.id.en_name_tv)
    TextView enNameTv;
    @BindView(R.id.star_rating_bar)
    MaterialRatingBar starRatingBar;
    @BindView(R.id.sold_count_group)
    Group soldCountGroup;
    @BindView(R.id.sold_count_tv)
    TextView soldCountTv;
    @BindView(R.id.star_sold_root)
    View starSoldRoot;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.sold_out_iv)
    ImageView soldOutIv;
    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.commodity_info)
    ConstraintLayout commodityInfo;
    @Inject
    FindService findService;
    @Inject
    AdvertService advertService;

    // 路线详情
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.tv_detail_distance)
    TextView tvDetailDistance;
    @BindView(R.id.tv_detail_flow)
    TextView tvDetailFlow;
    @BindView(R.id.tv_detail_time)
    TextView tvDetailTime;
    @BindView(R.id.btn_details_see)
    Button btnDetail;
    // 流量是否赠送
    @BindView(R.id.ll_detail_flow)
    LinearLayout llDetailFlow;

    /** 参数 **/
    // 页面类型
    int type;
    // 已绘制的路线
    private List<Polyline> allPolyLines = new ArrayList<>();
    // 驿站详情
    private ShopDetailDto dtoDetail;

    /**
     * Holds "0" or "1" for the like state of a shop. The like toggle seeds it from shop_like_id
     * only while it is null or blank, and saveShopLikeSuccess flips it on a 200 status.
     */
    String isSaveShopLike;
    /**
     * Last view built by getInfoWindow; the like listener passes it to saveShopLike so the result
     * callbacks can find the count text and the like button inside it.
     */
    View infoWindow;

    /**
     * Puts the place under the "parcelable" key; getData draws a marker for it when it is a
     * CommodityDetailDto, PhpHotelDetailDto or ShopDto.
     */
    public static void launchActivity(Context context, Parcelable parcelable, int type) {
        Intent postcard = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parcelable", parcelable);
        bundle.putInt("type", type);
        postcard.putExtras(bundle);
        postcard.setClass(context, PoiAroundSearchActivity.class);
        context.startActivity(postcard);
    }

    /**
     * Puts the shop under the "dto" key, which leads to a route from the first location fix to
     * this shop.
     */
    public static void launchActivity(Activity activity, ShopDetailDto dtoDetail, int type) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("dto", dtoDetail);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        intent.setClass(activity, PoiAroundSearchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Must run before getData, because getData reads the marker and shop extras through
        // getIntent() and would otherwise see the old intent.
        setIntent(intent);
        // Restarts location only if the client already exists, so a new fix arrives for the reset
        // first-location handling below.
        if (mlocationClient != null) {
            mlocationClient.startLocation();
        }
        getData(intent);
        // Lets the next fix re-centre the camera and re-plan the route for the new extras.
        fristLocation = true;
        super.onNewIntent(intent);
    }


    /**
     * Routes the four bound clicks: back, the location mode toggle, the external navigation
     * dialog, and the commodity card, which closes the screen.
     */
    @OnClick({R.id.location, R.id.navi_tv, R.id.map_back, R.id.commodity_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.map_back:
                onBackPressed();
                break;
            case R.id.location:
                // The selected flag records which of the two modes the button last set. The
                // selected branch switches to the map-rotating style at zoom 18 with tilt 45; the
                // other switches to the location-rotating style at zoom 17 with no tilt. The touch
                // listener in initMap changes the icon but not this flag.
                if (locationView.isSelected()) {
                    locationView.setImageResource(R.drawable.ic_my_location_three);
                    locationView.setSelected(false);
                    mPresenter.setupLocationStyle(mAMap, MyLocationStyle.LOCATION_TYPE_MAP_ROTATE_NO_CENTER);
                    // Skips the camera move until a fix exists; the style change still applies.
                    if (mMapLocation != null) {
                        CameraPosition cp = new CameraPosition(new LatLng(mMapLocation.getLatitude(), mMapLocation.getLongitude()), 18, 45, 0);
                        mAMap.animateCamera(CameraUpdateFactory.newCameraPosition(cp));
                    }
                } else {
                    locationView.setImageResource(R.drawable.ic_my_location_two);
                    locationView.setSelected(true);
                    mPresenter.setupLocationStyle(mAMap, MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
                    if (mMapLocation != null) {
                        CameraPosition cp = new CameraPosition(new LatLng(mMapLocation.getLatitude(), mMapLocation.getLongitude()), 17, 0, 0);
                        mAMap.animateCamera(CameraUpdateFactory.newCameraPosition(cp));
                    }
                }
                break;
            case R.id.navi_tv:
                // The presenter is null after onDestroy, so a late click must not reach it.
                if (mPresenter != null) {
                    // Navigates to currentMarker, which is the intent marker or the last marker
                    // clicked, starting from the last fix's coordinates.
                    mPresenter.showCommodityMapAppsDialog(currentMarker, mLatLng);
                }
                break;
            case R.id.commodity_info:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_poiaroundsearch;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatisticPagePathId(40003);
        // Injection has to run before findService and advertService are used.
        getActivityComponent().inject(this);
        RxBus.getDefault().register(this);
        // The presenter must exist before initMap, because initMap calls setupLocationStyle on it.
        mPresenter = new PorAroundPresenter(this);
        mPresenter.attchView(this);
        setSwipeBackEnable(false);
        // The MapView must receive onCreate before initMap calls getMap on it.
        mapview.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        initMap();
        FMUiUtils.setOnclickFeedBack(this, R.color.background, R.color.gray, bottomInfo);
        // Runs last, because getData needs mAMap from initMap and the presenter to add markers.
        getData(getIntent());
    }

    /**
     * 获得数据
     *
     * @param intent
     */
    private void getData(Intent intent) {
        // Reads "type" from the given intent; values with no case here (such as 2 or 4) leave the
        // title as it was.
        type = intent.getExtras().getInt("type", 0);
        switch (type) {
            case 0:
                tvMapTitle.setText(getString(R.string.near_surprise));
                break;
            case 1:
                tvMapTitle.setText(getString(R.string.food));
                break;
            case 3:
                tvMapTitle.setText(getString(R.string.hotel));
                break;
            case 5:
                tvMapTitle.setText(getString(R.string.local));
                break;
            case 6:
                tvMapTitle.setText(getString(R.string.entertainment));
                break;
            case 7:
                tvMapTitle.setText(getString(R.string.coupon));
                break;
            case 8:
                tvMapTitle.setText(getString(R.string.tab_flow_map));
                break;
        }
        if (getIntent().getExtras() == null) {
            return;
        }
        // Reads from getIntent(), which onNewIntent has already replaced with the new intent.
        Parcelable parcelable = getIntent().getExtras().getParcelable("parcelable");
        if (parcelable != null) {
            // Clears the map so that the intent's place is the only marker shown.
            mAMap.clear();
            MarkerOptions markerOptions = new MarkerOptions();
            // Each supported type supplies position, title and snippet from its own fields; the
            // marker icon is the same for all of them.
            if (parcelable instanceof CommodityDetailDto) {
                CommodityDetailDto commodityDetailDto = (CommodityDetailDto) parcelable;
                markerOptions.position(new LatLng(commodityDetailDto.getLat(), commodityDetailDto.getLon()));
                markerOptions.title(commodityDetailDto.getTitle());
                markerOptions.snippet(commodityDetailDto.getMap_location());
            } else if (parcelable instanceof PhpHotelDetailDto) {
                PhpHotelDetailDto phpHotelDetailDto = (PhpHotelDetailDto) parcelable;
                markerOptions.position(new LatLng(phpHotelDetailDto.getLat(), phpHotelDetailDto.getLon()));
                markerOptions.title(phpHotelDetailDto.getName());
                markerOptions.snippet(phpHotelDetailDto.getAddress());
            } else if (parcelable instanceof ShopDto) {
                ShopDto shopDto = (ShopDto) parcelable;
                markerOptions.position(new LatLng(shopDto.getLat(), shopDto.getLon()));
                markerOptions.title(shopDto.getTitle());
                markerOptions.snippet(shopDto.getBusiness_area_name());
            }
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.commodity_detail_location));
            Marker marker = mAMap.addMarker(markerOptions);
            // Attaching the DTO lets the click listener and the info-window adapter decide what to
            // show for this marker.
            marker.setObject(parcelable);
            currentMarker = marker;
            // Animates to the marker after a 500 ms delay instead of at once.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mAMap.animateCamera(CameraUpdateFactory.newLatLng(markerOptions.getPosition()));
                }
            }, 500);
            // setCommodityBottomData reads fields only from PhpHotelDetailDto and
            // CommodityDetailDto, so for a ShopDto the card's text rows stay hidden.
            showBottomWindow(WINDOW_TYPE_COMMODITY, parcelable);
        }
        // 驿站信息
        ShopDetailDto dto = (ShopDetailDto) getIntent().getExtras().getParcelable("dto");
        if (dto != null) {
            ArrayList<ShopDetailDto> data = new ArrayList<>();
            data.add(dto);
            mPresenter.addMarker(mAMap, data, null);
            dtoDetail = dto;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs each activity lifecycle call forwarded to it; the same holds for
        // onPause, onSaveInstanceState and onDestroy.
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapview.onSaveInstanceState(outState);
    }


    //初始化地图
    private void initMap() {
        // Fetches and configures the map only once, so a later call reuses the same AMap and its
        // settings.
        if (mAMap == null) {
            mAMap = mapview.getMap();
            // Makes the map call activate and deactivate here, which start and stop location
            // updates.
            mAMap.setLocationSource(this);// 设置定位监听
            mAMap.getUiSettings().setZoomControlsEnabled(false);//设置缩放按钮是否显示(true or false)
            mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            mAMap.setOnCameraChangeListener(this);
            UiSettings mUi = mAMap.getUiSettings();
            mUi.setScaleControlsEnabled(true);
            mUi.setCompassEnabled(true);
        }
        // Sets the starting dot style, which the location button and the scroll handler later
        // switch.
        mPresenter.setupLocationStyle(mAMap, MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        // Every touch resets the location icon. A scroll while the map-rotating style is active
        // switches back to the location-rotating style.
        mAMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                locationView.setImageResource(R.drawable.ic_my_location_one);
                GestureDetectorCompat detectorCompat = new GestureDetectorCompat(PoiAroundSearchActivity.this, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        int locationType = mAMap.getMyLocationStyle().getMyLocationType();
                        if (locationType == MyLocationStyle.LOCATION_TYPE_MAP_ROTATE_NO_CENTER) {
                            mPresenter.setupLocationStyle(mAMap, MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
                        }
                        return super.onScroll(e1, e2, distanceX, distanceY);
                    }
                });
                detectorCompat.onTouchEvent(motionEvent);
            }
        });
        // A tap on empty map slides the card down if it is showing and hides the open info window.
        mAMap.setOnMapClickListener(latLng -> {
            if (bottomInfo.getVisibility() == View.VISIBLE) {
                AnimUtil.downSelfTweenAnim(bottomInfo);
            }
            if (currentMarker != null && currentMarker.isInfoWindowShown()) {
                currentMarker.hideInfoWindow();
            }
        });
        //添加marker点击监听事件
        mAMap.setOnMarkerClickListener(marker -> {
            currentMarker = marker;
            marker.showInfoWindow();
            if (marker.getObject() instanceof CommodityDetailDto ||
                    marker.getObject() instanceof PhpHotelDetailDto) {
                showBottomWindow(WINDOW_TYPE_COMMODITY, (Parcelable) marker.getObject());
            }
            mAMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
            return true;
        });

        // Builds a fresh popup each time one is shown. The body, banner and title open the
        // presenter's click handling; the logo and go icons request a route to this marker; the
        // like button toggles likes for shop markers.
        mAMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                infoWindow = InfoWindowView.inflateView(PoiAroundSearchActivity.this, marker, type);
                View.OnClickListener onClickListener = v -> mPresenter.infoWindowClickEvent(marker, mMapLocation, mLatLng);
                Banner banner = infoWindow.findViewById(R.id.surprise_ad_banner);
                banner.setOnBannerClickListener(position -> mPresenter.infoWindowClickEvent(marker, mMapLocation, mLatLng));
                infoWindow.setOnClickListener(onClickListener);
                // 处理各种交互
                infoWindow.findViewById(R.id.find_ad_title_tv).setOnClickListener(onClickListener);
                infoWindow.findViewById(R.id.logo_url_iv).setOnClickListener(view -> mPresenter.routePlan(currentMarker, marker, mLatLng));
                infoWindow.findViewById(R.id.find_ad_go_iv).setOnClickListener(view -> mPresenter.routePlan(currentMarker, marker, mLatLng));
                // 点赞
                FMShineImageView fmShineImageView = infoWindow.findViewById(R.id.find_ad_like_sb);
                fmShineImageView.setOnCheckStateChangeListener((view, checked) -> {
                    if (marker.getObject() instanceof ShopDetailDto) {
                        ShopDetailDto tb = (ShopDetailDto) marker.getObject();
                        // Seeds the like state once: for example, shop_like_id 0 gives "0" (not
                        // liked) and any other id gives "1", so the server result can be applied
                        // as a like or an unlike.
                        if (isSaveShopLike == null || StringUtils.isTrimEmpty(isSaveShopLike)) {
                            if (tb.getShop_like_id() == 0) {
                                isSaveShopLike = "0";
                            } else {
                                isSaveShopLike = "1";
                            }
                        }
                        mPresenter.saveShopLike(marker, tb.getShop_id(), infoWindow);
                    }
                });
                return infoWindow;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // Returning null is fine because getInfoWindow already supplies the whole popup
                // view.
                return null;
            }
        });
    }

    /**
     * Required by the camera-change listener; camera moves need no handling here, and neither does
     * onCameraChangeFinish below.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    /**
     * 当需要定位改变时展示在地图上
     * location 地理位置对象
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // Fixes that arrive after deactivate has cleared the listener are ignored.
        if (mListener != null && location != null) {
            // Error code 0 marks a successful fix; any other code takes the failure branch below.
            if (location != null && location.getErrorCode() == 0) {
                mMapLocation = location;
                mListener.onLocationChanged(location);// 显示系统小蓝点
                mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                // After the first fix, later fixes only update the dot and the stored coordinates
                // and leave the camera alone.
                if (!fristLocation) {
                    return;
                }
                fristLocation = false;
                // With a shop from the intent, the camera zooms to the shop at level 17 and a
                // walking route from the fix to the shop is requested; the result arrives in
                // onWalkRouteSearched.
                if (dtoDetail != null) {
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(dtoDetail.getLat(), dtoDetail.getLon()), 17));
                    mPresenter.searchRouteResult(mLatLng, new LatLng(dtoDetail.getLat(), dtoDetail.getLon()), dtoDetail, dtoDetail.getShop_name());
                } else {
                    // 当在澳门本地定位时
                    if (location.getCity().contains("澳门")) {
                        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));
                    } else {
                        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(22.16101674, 113.56704712), 13.3f));
                    }
                }


            } else {
                // On a failed fix, location stops, the camera moves to the same fixed coordinate
                // and an error toast is shown.
                mlocationClient.stopLocation();
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(22.16101674, 113.56704712), 13.3f));
                RxToast.error(getString(R.string.location_fail));
            }
        }
    }

    /**
     * 激活 定位
     *
     * @param listener
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {

        // Stores the dot listener, then starts location only when both fine and coarse permissions
        // are granted; otherwise it shows a tip dialog while asking for them.
        mListener = listener;
        RxPermissions fragmentPermission = new RxPermissions(this);
        boolean finePermission = fragmentPermission.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        boolean peasePermission = fragmentPermission.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (finePermission && peasePermission) {
            startLocation();
        } else {
            AlertDialog dialog = DialogUtil.permissionTipDialog(this, getString(R.string.permissions_tips5));
            fragmentPermission.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
                            .ACCESS_COARSE_LOCATION)
                    .subscribe(granted -> {
                        // The tip dialog closes as soon as the request returns. A grant starts
                        // location; a denial moves the camera to the fixed coordinate and shows
                        // the permission dialog.
                        dialog.dismiss();
                        if (granted) {
                            startLocation();
                        } else {
                            // 请求失败时的状态
                            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(22.16101674, 113.56704712), 13.3f));
                            DialogUtil.permissionDialog(
                                    PoiAroundSearchActivity.this,
                                    PoiAroundSearchActivity.this.getString(R.string.permission_access_coarse_location));
                        }
                    });
        }
    }

    /**
     * Reuses an existing client and only calls startLocation on it; otherwise it first builds a
     * client that reports to this activity in high-accuracy mode.
     */
    private void startLocation() {
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mlocationClient.setLocationListener(this);
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mlocationClient.startLocation();
    }

    /**
     * Clearing the listener makes onLocationChanged ignore late fixes; the client is stopped,
     * destroyed and set to null so a later activate builds a new one.
     */
    @Override
    public void deactivate() {

        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }


    /**
     * 当文本变化时
     *
     * @param s
     * @param start
     * @param before
     * @param count
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 获得输入的东西
        String newText = s.toString().trim();
        // 输入关联
        InputtipsQuery inputquery = new InputtipsQuery(newText, null);
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result whose data has isFlowSuccess set to true changes
        // currentMarker's icon.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                boolean isFlowSuccess = data.getBooleanExtra("isFlowSuccess", false);
                if (isFlowSuccess) {
                    currentMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.by_add0));
                }
            }
        }
    }

    @Override
    public void saveShopLikeSuccess(int status, String msg, Marker marker, View layout) {
        // The like count is parsed from the popup's text, so that text must hold an integer.
        final TextView like_tv = (TextView) layout.findViewById(R.id.find_ad_like_tv);
        final FMShineImageView like_sb = (FMShineImageView) layout.findViewById(R.id.find_ad_like_sb);
        int like_ = Integer.parseInt(like_tv.getText().toString());
        // On status 200 the state is flipped. For example, count 5 in state "0" becomes 6 with
        // shop_like_id 1, while count 0 in state "1" stays 0 instead of going negative. The DTO is
        // updated, reattached to the marker and posted on RxBus under "EVENT_REFRESH_LIKESTATUS"
        // so other screens can refresh.
        if (status == 200) {
            ShopDetailDto tb = (ShopDetailDto) marker.getObject();
            if (StringUtils.equals("0", isSaveShopLike)) {
                like_tv.setText((like_ + 1) + "");
                isSaveShopLike = "1";
                tb.setLike_total(Integer.parseInt(like_tv.getText().toString()));
                tb.setShop_like_id(1);
            } else if (StringUtils.equals("1", isSaveShopLike)) {
                if (like_ <= 0) {
                    like_tv.setText("0");
                } else {
                    like_tv.setText((like_ - 1) + "");
                }
                isSaveShopLike = "0";
                tb.setLike_total(Integer.parseInt(like_tv.getText().toString()));
                tb.setShop_like_id(0);
            }
            marker.setObject(tb);
            RxBus.getDefault().post(tb, "EVENT_REFRESH_LIKESTATUS");

        } else {
            // A non-200 status shows the message and resets the like button to unchecked, as
            // saveShopLikeFail does.
            com.blankj.utilcode.util.ToastUtils.showShort(msg);
            like_sb.enableFlashing(true);
            like_sb.setCancel();
            like_sb.setChecked(false);
        }


    }

    /**
     * Restores the like button to its unchecked state after a failed request; isSaveShopLike and
     * the count are left unchanged.
     */
    @Override
    public void saveShopLikeFail(View layout, String msg) {
        final FMShineImageView like_sb = (FMShineImageView) layout.findViewById(R.id.find_ad_like_sb);
        com.blankj.utilcode.util.ToastUtils.showShort(msg);
        like_sb.enableFlashing(true);
        like_sb.setCancel();
        like_sb.setChecked(false);
    }

    /**
     * 输入提示结果的回调
     *
     * @param tipList
     * @param rCode
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
    }

    /**
     * 步行数据展示
     *
     * @param walkRouteResult
     * @param rCode
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode, Object object, String shopName) {
        // A route is drawn only for a success code with a non-empty path list; every other case
        // shows the no-result toast.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
                if (walkRouteResult.getPaths().size() > 0) {

                    // Removes the lines drawn by earlier searches, so only one route is on the
                    // map.
                    Iterator<Polyline> iterator = allPolyLines.iterator();
                    while (iterator.hasNext()) {
                        Polyline line = iterator.next();
                        line.remove();
                    }
                    // Only the first path returned is drawn and described.
                    WalkPath walkPath = walkRouteResult.getPaths()
                            .get(0);
                    CustomWalkRouteOverlay walkRouteOverlay_new = new CustomWalkRouteOverlay(
                            this, mAMap, walkPath,
                            walkRouteResult.getStartPos(),
                            walkRouteResult.getTargetPos());
                    // The overlay adds the route to the map and returns its line, which is kept
                    // for removal on the next search; zoomToSpan then fits the camera to the
                    // route.
                    allPolyLines.add(walkRouteOverlay_new.addToMap());
                    walkRouteOverlay_new.zoomToSpan();

                    // The object is whatever the presenter passed with the search. An AdvertDto
                    // with is_topup 1 shows the data row, for example 500 becomes "500M"; every
                    // other case hides it.
                    if (object instanceof AdvertDto) {
                        AdvertDto advertDto = (AdvertDto) object;
                        if (advertDto != null) {
                            if (advertDto.getIs_topup() != null && advertDto.getIs_topup().intValue() == 1) {
                                llDetailFlow.setVisibility(View.VISIBLE);
                                tvDetailFlow.setText(advertDto.getFree_traffic_mb().intValue() + "M");
                            } else {
                                llDetailFlow.setVisibility(View.GONE);
                            }
                        }
                    } else if (object instanceof ShopDetailDto) {
                        llDetailFlow.setVisibility(View.GONE);
                    }
                    // Duration is cast to int before formatting; the distance goes through the
                    // same conversion used by the commodity card.
                    tvDetailTime.setText(AMapUtil.getFriendlyTime((int) walkPath.getDuration()));
                    tvDetailDistance.setText(UserUtils.conversionDistancen(walkPath.getDistance()));
                    tvDetailTitle.setText(shopName);
                    // 跳转详情
                    btnDetail.setOnClickListener(v -> {
                        if (object instanceof AdvertDto) {
                            X5WebViewActivity.launchActivity(this, (AdvertDto) object, "Banner", 100);
                        } else if (object instanceof ShopDetailDto) {
                            FindDetailsActivity.launchActivity(PoiAroundSearchActivity.this, (ShopDetailDto) object);
                        }
                    });
                    showBottomWindow(WINDOW_TYPE_ROUTE, null);
                } else {
                    ToastUtils.showShort(R.string.no_result);
                }
            } else {
                ToastUtils.showShort(R.string.no_result);
            }
        } else {
            ToastUtils.showShort(R.string.no_result);
        }
    }


    /**
     * Selectors for showBottomWindow: 1 shows the commodity card, 2 shows the route card.
     */
    private final static int WINDOW_TYPE_COMMODITY = 1;
    private final static int WINDOW_TYPE_ROUTE = 2;

    /**
     * Both card types share the bottomInfo container; this shows one child, hides the other and
     * slides the container up. The route type ignores obj, and any other value does nothing.
     */
    private void showBottomWindow(int showType, Parcelable obj) {
        switch (showType) {
            case WINDOW_TYPE_COMMODITY:
                setCommodityBottomData(obj);
                routeInfo.setVisibility(View.GONE);
                commodityInfo.setVisibility(View.VISIBLE);
                AnimUtil.upSelfTweenAnim(bottomInfo);
                break;
            case WINDOW_TYPE_ROUTE:
                commodityInfo.setVisibility(View.GONE);
                routeInfo.setVisibility(View.VISIBLE);
                AnimUtil.upSelfTweenAnim(bottomInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Starts from empty defaults, so any field the given type does not supply leaves its row
     * hidden. Hotels supply names, stars, sold count, address and area; commodities supply the
     * first photo, title, location and the sold-out flag.
     */
    private void setCommodityBottomData(Parcelable parcelable) {
        if (parcelable == null) {
            return;
        }
        // 图片
        String pic = "";
        String name = "";
        String nameEn = "";
        String address = "";
        String businessAreaName = "";
        Integer starLevel = null;
        Integer soldCountTotal = null;
        LatLng commodityLatLng = null;
        Integer isSoldOut = 0;

        if (parcelable instanceof PhpHotelDetailDto) {
            PhpHotelDetailDto commodityDetailDto = (PhpHotelDetailDto) parcelable;
            pic = commodityDetailDto.getPic();
            name = commodityDetailDto.getName();
            nameEn = commodityDetailDto.getName_en();
            starLevel = commodityDetailDto.getStart_level();
            soldCountTotal = commodityDetailDto.getSold_count_total();
            address = commodityDetailDto.getAddress();
            commodityLatLng = new LatLng(commodityDetailDto.getLat(), commodityDetailDto.getLon());
            businessAreaName = commodityDetailDto.getBusiness_area_name();
        } else if (parcelable instanceof CommodityDetailDto) {
            CommodityDetailDto commodityDetailDto = (CommodityDetailDto) parcelable;
            List<CommodityDetailDto.PhotosBean> photos = commodityDetailDto.getPhotos();
            if (photos != null && !photos.isEmpty()) {
                pic = photos.get(0).getUrl();
            }
            name = commodityDetailDto.getTitle();
            address = commodityDetailDto.getMap_location();
            commodityLatLng = new LatLng(commodityDetailDto.getLat(), commodityDetailDto.getLon());
            isSoldOut = commodityDetailDto.getIs_sold_out();
        }
        GlideUtil.loadDefault(this, pic, photoIv);

        if (TextUtils.isEmpty(name)) {
            cnNameTv.setVisibility(View.GONE);
        } else {
            cnNameTv.setVisibility(View.VISIBLE);
            cnNameTv.setText(name);
        }
        if (TextUtils.isEmpty(nameEn)) {
            enNameTv.setVisibility(View.GONE);
        } else {
            enNameTv.setVisibility(View.VISIBLE);
            enNameTv.setText(nameEn);
        }
        // A null or zero star level hides the stars; for example, level 4 shows four stars, all
        // filled, as a read-only indicator.
        if (starLevel == null || starLevel == 0) {
            starRatingBar.setVisibility(View.GONE);
            starSoldRoot.setVisibility(View.GONE);
        } else {
            starRatingBar.setVisibility(View.VISIBLE);
            starSoldRoot.setVisibility(View.VISIBLE);
            starRatingBar.setNumStars(starLevel);
            starRatingBar.setRating(starLevel);
            starRatingBar.setIsIndicator(true);
        }
        // A null or zero sold count hides the whole sold-count group.
        if (soldCountTotal == null || soldCountTotal == 0) {
            soldCountGroup.setVisibility(View.GONE);
            soldCountTv.setVisibility(View.GONE);
        } else {
            soldCountGroup.setVisibility(View.VISIBLE);
            soldCountTv.setVisibility(View.VISIBLE);
            soldCountTv.setText(getString(R.string.sold_count, soldCountTotal + ""));
        }
        if (TextUtils.isEmpty(address)) {
            addressTv.setVisibility(View.GONE);
        } else {
            addressTv.setVisibility(View.VISIBLE);
            addressTv.setText(address);
        }
        // Uses the last fix if there is one; otherwise it falls back to the "lat" and "lon" saved
        // in "app_config", which count only when both are above 0, so the default "0.0" means no
        // position is known.
        LatLng currentLatLn = null;
        if (mLatLng != null) {
            currentLatLn = new LatLng(mLatLng.latitude, mLatLng.longitude);
        } else {
            SPUtils instance = SPUtils.getInstance("app_config");
            String lat = instance.getString("lat", "0.0");
            String on = instance.getString("lon", "0.0");
            double latD = Double.parseDouble(lat);
            double onD = Double.parseDouble(on);
            if (latD > 0 && onD > 0) {
                currentLatLn = new LatLng(latD, onD);
            }
        }
        // If distance / 1000 exceeds 10 (for example 12500 gives 12.5), the business area name
        // replaces the distance; with no position at all, the area name is shown too, and the row
        // is hidden when the name is empty.
        if (commodityLatLng != null && currentLatLn != null) {
            double distance = AMapUtil.getDistance(commodityLatLng, currentLatLn);
            distanceTv.setVisibility(View.VISIBLE);
            if (distance / 1000 > 10) {
                if (TextUtils.isEmpty(businessAreaName)) {
                    distanceTv.setVisibility(View.GONE);
                } else {
                    distanceTv.setVisibility(View.VISIBLE);
                    distanceTv.setText(businessAreaName);
                }
            } else {
                String distanceText = UserUtils.conversionDistancen(distance);
                distanceTv.setText(getString(R.string.distance_for, distanceText));
            }
        } else {
            if (TextUtils.isEmpty(businessAreaName)) {
                distanceTv.setVisibility(View.GONE);
            } else {
                distanceTv.setVisibility(View.VISIBLE);
                distanceTv.setText(businessAreaName);
            }
        }
        // The sold-out badge follows the user language: "cn" gets one drawable, "taiwan" the
        // other, and any other value picks by whether the local language is traditional; the mask
        // is shown along with the badge.
        if (isSoldOut == 1) {
            LanguageConfig languageConfig = new LanguageConfig();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    soldOutIv.setImageResource(R.drawable.book_up_s);
                    break;
                case "taiwan":
                    soldOutIv.setImageResource(R.drawable.book_up_t);
                    break;
                default:
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        soldOutIv.setImageResource(R.drawable.book_up_t);
                    } else {
                        soldOutIv.setImageResource(R.drawable.book_up_s);
                    }
                    break;
            }
            mask.setVisibility(View.VISIBLE);
            soldOutIv.setVisibility(View.VISIBLE);
        } else {
            mask.setVisibility(View.GONE);
            soldOutIv.setVisibility(View.GONE);
        }

    }


    /**
     * Required by TextWatcher; only onTextChanged does any work, so this and beforeTextChanged are
     * left empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    protected void onDestroy() {
        // Setting RESULT_OK here reports success to the caller whenever this screen is destroyed.
        setResult(RESULT_OK);
        mapview.onDestroy();
        // The presenter is detached and set to null, which is why the click handler checks it for
        // null.
        mPresenter.detachView();
        mPresenter = null;
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        // Balances the register call in init so the bus no longer holds this activity.
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
