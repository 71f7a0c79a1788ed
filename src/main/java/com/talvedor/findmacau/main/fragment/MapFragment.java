/*
 * The map calls activate on this fragment as its LocationSource. Once location permission is
 * granted, an AMap client reports high-accuracy fixes every 5 s to onLocationChanged, which moves
 * the blue dot and stores the position. On the first fix only, it also centres the camera and
 * loads the surprises, recommendations and shake data. Network work runs in MapPresenter, which
 * answers through the MapContract.View methods that redraw markers, lists and icons. While a
 * searched shop is shown, the presenter's search status drops incoming surprise results so the
 * searched marker stays.
 */
package com.talvedor.findmacau.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseFragment;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.MultipleItem;
import com.talvedor.findmacau.data.remote.dto.BarrageDto;
import com.talvedor.findmacau.data.remote.dto.NearSurpriseDto;
import com.talvedor.findmacau.data.remote.dto.ShakeDto;
import com.talvedor.findmacau.data.remote.dto.ShopDto;
import com.talvedor.findmacau.data.remote.dto.ShopListDto;
import com.talvedor.findmacau.active.ActiveActivity;
import com.talvedor.findmacau.find.adapter.LocalAdapter;
import com.talvedor.findmacau.main.contract.MapContract;
import com.talvedor.findmacau.main.presenter.MapPresenter;
import com.talvedor.findmacau.novelty.activity.NoveltyActivity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.LocalDetailActivity;
import com.talvedor.findmacau.travelroute.activity.TravelMapActivity;
import com.talvedor.findmacau.travelroute.assist.AMapUtil;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.widget.MapScaleView;
import com.talvedor.findmacau.widget.RadarView;
import com.talvedor.findmacau.widget.viewpagegridview.SmoothTransIndicator;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图主页 Tab: the map with the user's position, category tabs whose surprises are found around
 * that position and shown as markers, the recommended shops, the bottom info panel of a tapped
 * marker and the shake to win. The views are bound by MapFragment_ViewBinding.
 */
public class MapFragment extends BaseFragment implements MapContract.View, LocationSource,
        AMapLocationListener, SensorEventListener {

    /**
     * Acceleration (m/s², any axis) above which a movement counts as a shake.
     */
    private static final float SHAKE_THRESHOLD = 17f;
    /**
     * Request code given to MapSearchFragment as its target request and checked again in
     * onActivityResult.
     */
    private static final int REQUEST_SEARCH = 101;
    /**
     * Initial camera centre, and the last fallback of refreshData when no live or stored position
     * exists.
     */
    private static final LatLng MACAU = new LatLng(22.16101674, 113.56704712);

    ViewStub stub;
    ConstraintLayout root;
    MapView mapview;
    RadarView radarView;
    TextView searchTipTv;
    View searchBar;
    TextView searchTip;
    ImageView locationView;
    MapScaleView plottingScale;
    RelativeLayout mapBottomRoot;
    ImageView bottomIv;
    TextView bottomTitleTv;
    TextView bottomContentTv;
    TextView bottomNaviTv;
    TextView bottomDistanceTv;
    ImageView shakeTipIv;
    TabLayout tabLayout;
    ViewPager viewPager;
    SmoothTransIndicator indicator;
    Group verticalRecommendGroup;
    RecyclerView verticalRecommendRlv;
    CoordinatorLayout bottomSheetRoot;
    CoordinatorLayout horizontalRecommendRoot;
    RecyclerView horizontalRecommendRlc;
    ImageView activeMap;
    ImageView routeIv;
    ImageView searchIcon;
    CoordinatorLayout activeMapHeadLayout;
    LinearLayout activeType;
    TextView headActiveType;
    TextView headDateType;
    ImageView clearIv;

    private MapPresenter mPresenter;
    private AMap aMap;
    private AMapLocationClient mLocationClient;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores every fix while it is
     * null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Last successful live fix, null until the first one. Without it no distance is shown,
     * pushFlow is skipped and the location button starts locating instead of moving the camera.
     */
    private LatLng mCurrentLatLng;
    /**
     * True until the first successful fix, which alone recentres the camera and triggers the first
     * loads.
     */
    private boolean firstLocation = true;
    /**
     * Set through setPushStatus and consumed in onSupportVisible, but only once a live fix exists.
     */
    private boolean isPush;
    /**
     * Every marker made by addShopMarker, surprises and searched shops alike, so
     * clearSurpriseMarkers can remove them all.
     */
    private final List<Marker> surpriseMarkers = new ArrayList<>();
    /**
     * Marker whose info panel is showing; null whenever the panel is hidden or its marker removed.
     */
    private Marker selectedMarker;
    private LocalAdapter horizontalAdapter;
    private LocalAdapter verticalAdapter;
    /**
     * Either behaviour is null when behaviorOf found none, and refreshData checks for that before
     * setting a state.
     */
    private BottomSheetBehavior horizontalBehavior;
    private BottomSheetBehavior verticalBehavior;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    protected void init() {
        mPresenter = new MapPresenter(mActivity);
        mPresenter.attchView(this);
        // Map and lists are ready before the tabs are added, since the first tab selection leads
        // to refreshData and then to callbacks that use aMap and both adapters.
        initMap();
        initLists();
        horizontalBehavior = behaviorOf(horizontalRecommendRlc);
        verticalBehavior = behaviorOf(verticalRecommendRlv);
        // The info panel stays hidden until a shop marker is tapped, and tapping the panel opens
        // that shop's detail page.
        mapBottomRoot.setVisibility(View.GONE);
        mapBottomRoot.setOnClickListener(v -> openMarkerDetail());
        bottomNaviTv.setOnClickListener(v -> {
            // Navigation needs a selected marker; mCurrentLatLng is passed as it stands, even when
            // no fix exists yet.
            if (selectedMarker != null) {
                mPresenter.showCommodityMapAppsDialog(mCurrentLatLng, selectedMarker.getPosition());
            }
        });
        // The clear button appears only after a search returns keywords.
        clearIv.setVisibility(View.GONE);
        mPresenter.initShake();
        mPresenter.initShakeOperationTip(stub);
        // Adding the tabs selects the first one, which asks for the first data through refreshData.
        mPresenter.initTabLayoutData(tabLayout, horizontalBehavior, verticalBehavior);
        // The accelerometer is registered last, after the presenter's shake setup.
        registSensorManager();
    }

    /**
     * The bottom sheet behaviour of a list, or null when the layout gives it none.
     */
    private static BottomSheetBehavior behaviorOf(View view) {
        // BottomSheetBehavior.from throws IllegalArgumentException when the view is not a
        // CoordinatorLayout child with a BottomSheetBehavior, and that case becomes null.
        try {
            return BottomSheetBehavior.from(view);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private void initMap() {
        // No saved map state is passed, so the map always starts afresh at MACAU.
        mapview.onCreate(null);
        aMap = mapview.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setLocationSource(this);
        // With this style the dot follows the fixes and rotates, but the camera is not recentred;
        // only the first fix and the location button move it.
        mPresenter.setupLocationStyle(aMap, MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        // Enabling my-location makes the map call activate, which starts the permission request
        // and the location client.
        aMap.setMyLocationEnabled(true);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(MACAU, 15f));
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The scale bar is recomputed once a camera move has ended, not during the move.
                plottingScale.refreshScaleView(aMap);
            }
        });
        aMap.setOnMarkerClickListener(marker -> {
            // Only markers carrying a ShopDto open the panel. Returning true consumes the tap, so
            // the map's own marker handling does not run for them.
            if (marker.getObject() instanceof ShopDto) {
                showBottomInfo(marker);
                return true;
            }
            return false;
        });
        // A tap on empty map hides any open panel.
        aMap.setOnMapClickListener(latLng -> closeBottomInfo());
    }

    private void initLists() {
        horizontalAdapter = new LocalAdapter(new ArrayList<>());
        horizontalRecommendRlc.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        horizontalAdapter.bindToRecyclerView(horizontalRecommendRlc);
        horizontalAdapter.setOnItemClickListener(itemClick(horizontalAdapter));

        verticalAdapter = new LocalAdapter(new ArrayList<>());
        verticalRecommendRlv.setLayoutManager(new LinearLayoutManager(mContext));
        verticalAdapter.bindToRecyclerView(verticalRecommendRlv);
        verticalAdapter.setOnItemClickListener(itemClick(verticalAdapter));
    }

    private BaseQuickAdapter.OnItemClickListener itemClick(LocalAdapter adapter) {
        // One builder serves both lists: it reads the row from the adapter it was built for, and
        // rows without a shop do nothing.
        return (a, view, position) -> {
            MultipleItem item = adapter.getData().get(position);
            if (item.getShopDto() != null) {
                openDetail(item.getShopDto());
            }
        };
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_tip_tv:
            case R.id.search_bar:
                openSearch();
                break;
            case R.id.location:
                // Location button: with a fix the camera moves to it at zoom 16; otherwise
                // locating is started again, for example after an error stopped the client.
                if (mCurrentLatLng != null) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLatLng, 16f));
                } else {
                    startLocation();
                }
                break;
            case R.id.shake_tip_iv:
                mPresenter.startShake();
                break;
            case R.id.route_iv:
                startActivity(new Intent(mActivity, TravelMapActivity.class));
                break;
            case R.id.novelty_tourism_iv:
                NoveltyActivity.launchActivity(mContext);
                break;
            case R.id.active_map:
            case R.id.active_type:
            case R.id.active_time:
            case R.id.active_list:
                ActiveActivity.launchActivity(mContext);
                break;
            case R.id.clear_iv:
                // Clearing the search drops the search status first, so the surprise results asked
                // for by refreshData are drawn again instead of discarded.
                searchTip.setText("");
                clearIv.setVisibility(View.GONE);
                mPresenter.setSearchShopStatu(false);
                refreshData(true);
                break;
            default:
                break;
        }
    }

    /**
     * The search page sits over the screen and answers through onActivityResult.
     */
    private void openSearch() {
        MapSearchFragment searchFragment = new MapSearchFragment();
        searchFragment.setTargetFragment(this, REQUEST_SEARCH);
        // The search page must share this fragment's manager, as it answers its target fragment.
        getFragmentManager().beginTransaction()
                .add(android.R.id.content, searchFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled search and an empty result are all ignored.
        if (requestCode != REQUEST_SEARCH || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ShopDto shopDto = data.getParcelableExtra("shopDto");
        String keyWords = data.getStringExtra("key_words");
        // Keywords alone only change the search bar; the map changes only when a located shop
        // comes back.
        if (!TextUtils.isEmpty(keyWords)) {
            searchTip.setText(keyWords);
            clearIv.setVisibility(View.VISIBLE);
        }
        // A shop counts as unlocated only when both coordinates are 0, so lat 0 with lon 113.5 is
        // still placed. Search status is set before the markers are cleared, so surprise responses
        // arriving later leave the searched marker alone.
        if (shopDto != null && (shopDto.getLat() != 0 || shopDto.getLon() != 0)) {
            mPresenter.setSearchShopStatu(true);
            clearSurpriseMarkers();
            // The searched marker joins surpriseMarkers, so the next clear removes it too.
            Marker marker = addShopMarker(shopDto);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 16f));
            showBottomInfo(marker);
        }
    }

    public void setPushStatus(boolean isPush) {
        this.isPush = isPush;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Opened from a push: the shake data is fetched again so its icon is current.
        if (isPush && mCurrentLatLng != null) {
            // Without a fix the flag stays set, and the fetch is tried again the next time the
            // fragment becomes visible.
            isPush = false;
            getShakeData(false, mActivity);
        }
    }

    // ---------------------------------------------------------------- MapContract.View

    @Override
    public boolean closeBottomInfo() {
        // Guarded for calls after the views are gone; the result says whether a panel was actually
        // closed.
        if (mapBottomRoot != null && mapBottomRoot.getVisibility() == View.VISIBLE) {
            mapBottomRoot.setVisibility(View.GONE);
            selectedMarker = null;
            return true;
        }
        return false;
    }

    @Override
    public void refreshData(boolean isShowBottomSheet) {
        closeBottomInfo();
        // Position order is live fix, then the stored one, then MACAU; on a first launch with
        // nothing stored, the data is centred on MACAU.
        LatLng latLng = mCurrentLatLng != null ? mCurrentLatLng : storedLatLng();
        if (latLng == null) {
            latLng = MACAU;
        }
        // The animation started here is stopped only by the surprise callbacks, success or
        // failure, not by the recommendation response.
        mPresenter.toggleRefreshAnim(locationView, true);
        mPresenter.getNearSurpriseLocations(radarView, String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
        mPresenter.getMapRecommend(latLng.latitude, latLng.longitude);
        if (isShowBottomSheet && horizontalBehavior != null) {
            horizontalBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void getMapRecommendSuccess(ShopListDto shopListDto) {
        List<MultipleItem> items = new ArrayList<>();
        // A null response or shop list gives an empty list, which hides the recommendation group.
        if (shopListDto != null && shopListDto.getShops() != null) {
            for (ShopDto shop : shopListDto.getShops()) {
                items.add(new MultipleItem(100, 1, shop));
            }
        }
        verticalAdapter.setNewData(items);
        verticalRecommendGroup.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The layout has no barrage strip, so the barrage list is not asked for; nothing is shown.
     */
    @Override
    public void getBarrageSuccess(BarrageDto barrageDto) {
    }

    /**
     * The map loads no pages, so there is no paging state to end.
     */
    @Override
    public void addDataDone() {
    }

    @Override
    public void getNearSurpriseLocationsSuccess(NearSurpriseDto nearSurpriseDto) {
        // The animation stops before the search check, so it ends even when the result is
        // discarded.
        mPresenter.toggleRefreshAnim(locationView, false);
        // While a searched shop is shown the result is dropped, leaving its marker and the
        // horizontal list as they are.
        if (mPresenter.isSearchShopStatu()) {
            return;
        }
        clearSurpriseMarkers();
        List<MultipleItem> items = new ArrayList<>();
        if (nearSurpriseDto != null && nearSurpriseDto.getList() != null) {
            for (ShopDto shop : nearSurpriseDto.getList()) {
                if (shop == null) {
                    continue;
                }
                // A shop at 0,0 is still listed but gets no marker, while null shops are skipped
                // altogether.
                if (shop.getLat() != 0 || shop.getLon() != 0) {
                    addShopMarker(shop);
                }
                items.add(new MultipleItem(100, 1, shop));
            }
        }
        horizontalAdapter.setNewData(items);
        // The empty toast also appears when the response itself was null.
        if (items.isEmpty()) {
            RxToast.warning(getString(R.string.no_result));
        }
    }

    @Override
    public void getNearSurpriseLocationsFail(int code, String message) {
        mPresenter.toggleRefreshAnim(locationView, false);
        if (!TextUtils.isEmpty(message)) {
            RxToast.warning(message);
        }
    }

    @Override
    public void updateShakeIcon(ShakeDto shakeDto) {
        // Offline or missing shake data shows the default image; an online entry without an icon
        // URL keeps whatever image is already there.
        if (shakeDto == null || shakeDto.getIs_online() != 1) {
            shakeTipIv.setImageResource(R.drawable.ic_default_photo);
            return;
        }
        if (!TextUtils.isEmpty(shakeDto.getIcon_url())) {
            GlideUtil.loadDefault(mContext, shakeDto.getIcon_url(), shakeTipIv);
        }
    }

    @Override
    public void unregistSensorManager() {
        if (mPresenter != null) {
            mPresenter.unregistSensorManager(this);
        }
    }

    @Override
    public void registSensorManager() {
        if (mPresenter != null) {
            mPresenter.registSensorManager(this);
        }
    }

    @Override
    public void getShakeData(boolean isTab, Context mActivity) {
        LatLng latLng = mCurrentLatLng != null ? mCurrentLatLng : storedLatLng();
        // Unlike refreshData there is no MACAU fallback: with no live or stored position the user
        // is warned and nothing is requested.
        if (latLng == null) {
            RxToast.warning(getString(R.string.location_fail));
            return;
        }
        mPresenter.getShakeData(latLng, isTab, mActivity);
    }

    @Override
    public void skipCommodityDetail(int commodityId, boolean isTab) {
        // isTab is not used; the detail page opens the same way either way.
        CommodityDetailActivity.launchActivity(mActivity, commodityId);
    }

    // ---------------------------------------------------------------- markers

    private Marker addShopMarker(ShopDto shop) {
        // The ShopDto is attached to the marker, and the click listener, showBottomInfo and
        // openMarkerDetail read it back.
        Marker marker = aMap.addMarker(new MarkerOptions()
                .position(new LatLng(shop.getLat(), shop.getLon()))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.commodity_detail_location))
                .title(shop.getTitle()));
        marker.setObject(shop);
        surpriseMarkers.add(marker);
        return marker;
    }

    private void clearSurpriseMarkers() {
        // Removes markers from the map and the list, and forgets the selection since its marker
        // may be gone; the panel's visibility is left to the caller.
        for (Marker marker : surpriseMarkers) {
            marker.remove();
        }
        surpriseMarkers.clear();
        selectedMarker = null;
    }

    private void showBottomInfo(Marker marker) {
        // Callers pass only markers whose object is a ShopDto, as checked in the marker click
        // listener or made by addShopMarker.
        ShopDto shop = (ShopDto) marker.getObject();
        selectedMarker = marker;
        mapBottomRoot.setVisibility(View.VISIBLE);
        bottomTitleTv.setText(shop.getTitle());
        // The address is shown when present, otherwise the description.
        bottomContentTv.setText(TextUtils.isEmpty(shop.getAddress()) ? shop.getDesc() : shop.getAddress());
        GlideUtil.loadDefault(mContext, shop.getIcon_url(), bottomIv);
        if (mCurrentLatLng != null) {
            double distance = AMapUtil.getDistance(mCurrentLatLng, marker.getPosition());
            // Distances of 1000 m and up are shown in km with one decimal, below that as whole
            // metres: 1534.7 gives 1.5km and 820.9 gives 820m.
            bottomDistanceTv.setText(distance >= 1000
                    ? String.format("%.1fkm", distance / 1000) : String.format("%dm", (int) distance));
            bottomDistanceTv.setVisibility(View.VISIBLE);
        } else {
            bottomDistanceTv.setVisibility(View.GONE);
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        if (mCurrentLatLng != null) {
            mPresenter.pushFlow(aMap, marker, marker.getPosition());
        }
    }

    private void openMarkerDetail() {
        if (selectedMarker != null && selectedMarker.getObject() instanceof ShopDto) {
            openDetail((ShopDto) selectedMarker.getObject());
        }
    }

    private void openDetail(ShopDto shop) {
        // source_type 3 opens the hotel detail page with only the id set; every other type opens
        // the local detail page.
        if (shop.getSource_type() == 3) {
            HotelDetailActivity.launchActivity(mActivity, shop.getSource_id(), null, null, null, null);
        } else {
            LocalDetailActivity.launchActivity(mActivity, shop.getSource_id());
        }
    }

    // ---------------------------------------------------------------- location

    private LatLng storedLatLng() {
        // Reads the position that onLocationChanged saves as strings. A missing key reads as "0",
        // so never having a fix gives null, and so does unparsable text.
        SPUtils config = SPUtils.getInstance("app_config");
        try {
            double lat = Double.parseDouble(config.getString("lat", "0"));
            double lon = Double.parseDouble(config.getString("lon", "0"));
            return lat == 0 && lon == 0 ? null : new LatLng(lat, lon);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is kept before the permission answer so fixes can reach the map once
        // locating starts; a refusal shows a dialog and no locating happens.
        mListener = listener;
        new RxPermissions(mActivity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        startLocation();
                    } else {
                        DialogUtil.permissionDialog(mActivity, getString(R.string.permission_access_coarse_location));
                    }
                });
    }

    private void startLocation() {
        // The client is built once and reused. If building it fails, the error is logged and the
        // field stays null, so the next call tries again.
        if (mLocationClient == null) {
            try {
                mLocationClient = new AMapLocationClient(mActivity.getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setInterval(5000);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(this);
        }
        // Also restarts a client that onLocationChanged stopped after an error.
        mLocationClient.startLocation();
    }

    @Override
    public void deactivate() {
        // The client is destroyed rather than paused, so the next activate builds a new one.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes after deactivate, and null ones, are dropped.
        if (mListener == null || aMapLocation == null) {
            return;
        }
        // A non-zero error code stops updates, and only the location button or a new activate
        // starts them again.
        if (aMapLocation.getErrorCode() != 0) {
            mLocationClient.stopLocation();
            RxToast.error(getString(R.string.location_fail));
            return;
        }
        mListener.onLocationChanged(aMapLocation);
        mCurrentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        // Stored as strings so storedLatLng can supply a position while no live fix exists,
        // including on a later launch.
        SPUtils config = SPUtils.getInstance("app_config");
        config.put("lat", String.valueOf(aMapLocation.getLatitude()));
        config.put("lon", String.valueOf(aMapLocation.getLongitude()));
        if (firstLocation) {
            firstLocation = false;
            // Only the first fix moves the camera and loads data; later fixes only move the dot
            // and update the stored position.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLatLng, 16f));
            refreshData(false);
            getShakeData(false, mActivity);
        }
    }

    // ---------------------------------------------------------------- shake

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events are ignored while this fragment is hidden, and for any sensor other than the
        // accelerometer.
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER || isHidden()) {
            return;
        }
        float[] values = event.values;
        // Any single axis over 17 counts: (3, 18.2, 9.8) triggers and (12, 12, 9.8) does not.
        // Every such event calls startShake, so one shake can produce several calls.
        if (Math.abs(values[0]) > SHAKE_THRESHOLD || Math.abs(values[1]) > SHAKE_THRESHOLD
                || Math.abs(values[2]) > SHAKE_THRESHOLD) {
            mPresenter.startShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    // ---------------------------------------------------------------- lifecycle

    @Override
    public void onResume() {
        super.onResume();
        // The map view gets the fragment's resume and pause, so its rendering follows the screen's
        // lifecycle.
        if (mapview != null) {
            mapview.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapview != null) {
            mapview.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // Teardown runs in order: the sensor first while the presenter still exists, then the
        // location client, map and scale bar, and finally the presenter. Its null field then turns
        // later register and unregister calls into no-ops.
        unregistSensorManager();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (mapview != null) {
            mapview.onDestroy();
        }
        if (plottingScale != null) {
            plottingScale.destroy();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroyView();
    }
}
