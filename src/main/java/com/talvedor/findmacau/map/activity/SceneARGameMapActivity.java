/*
 * Shows one game scene on an AMap map: a picture stretched over the scene's area as a ground
 * overlay, a marker per scene point, a bottom info card and a key counter. init builds the map
 * first, because the presenter is created with the resulting AMap, and then asks the presenter for
 * the scene status. getGameStatusInfoSuccess stores the scene DTO that the click handlers and
 * onActivityResult read later, and draws the overlay and markers from it. Marker taps branch on
 * point type. A result from ARActivity marks a point done, updates the counter and flips that
 * marker's icon. MapView lifecycle calls are forwarded from the activity's own.
 */
package com.talvedor.findmacau.map.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.AnimationSet;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.GlideApp;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.ARGameSceneInfoDto;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.map.contract.SceneARGameMapContract;
import com.talvedor.findmacau.map.presenter.SceneARGameMapPresenter;
import com.talvedor.findmacau.utils.AnimUtil;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.DrawableUtil;
import com.talvedor.findmacau.utils.FMFileUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.StatusBarUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.vondear.rxtools.view.RxToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Implements the contract's View, so getGameStatusInfoSuccess and startOnceLocation are its entry
 * points from the contract side; the rest is driven by map and button events.
 */
public class SceneARGameMapActivity extends BaseActivity implements SceneARGameMapContract.View {

    @BindView(R.id.top_title_iv)
    ImageView topTitleIv;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.current_location_iv)
    ImageView locationView;
    @BindView(R.id.bottom_info_cl)
    ConstraintLayout bottomInfoCl;
    @BindView(R.id.bottom_pic_iv)
    ImageView bottomPicIv;
    @BindView(R.id.bottom_title_tv)
    TextView bottomTitleTv;
    @BindView(R.id.bottom_short_introduce_tv)
    TextView bottomShortIntroduceTv;
    @BindView(R.id.bottom_address_tv)
    TextView bottomAddressTv;
    @BindView(R.id.key_num_tv)
    TextView keyNumTv;
    @BindView(R.id.award_tip)
    View awardTip;

    /**
     * Taken once from mapView in initMap and handed to the presenter's constructor, so initMap has
     * to run before the presenter is built.
     */
    private AMap mAMap;
    /**
     * Sink that AMap hands over when it activates the custom LocationSource; it stays null until
     * then, and fixes pushed into it move the location dot.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private SceneARGameMapContract.Presenter mPresenter;
    /**
     * Scene background overlay; null until setGroundOverlay builds it, and its bounds are read by
     * the area button and by location results.
     */
    private GroundOverlay mGroundOverlay;
    /**
     * Last tapped marker of any kind; used to close its info window and to look up its point for
     * the learn-more button.
     */
    private Marker mCurrentShowMarker;
    /**
     * Created lazily on the first scene load and then reused: old markers are removed and the same
     * list object is handed to the presenter's addMarker.
     */
    private List<Marker> mMarkerList;

    /**
     * Latest scene data, null until the first non-null load; onActivityResult changes point
     * statuses in it in place.
     */
    private ARGameSceneInfoDto mArGameSceneInfoDto;

    public static void launchActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SceneARGameMapActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_ar_game_map;
    }

    /**
     * Order matters: initView sets mAMap, which the presenter constructor receives. mPresenter is
     * still null while initMap runs, so the style call guarded by it there is skipped on first
     * creation.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        initView(savedInstanceState);
        mPresenter = new SceneARGameMapPresenter(this, mAMap);
        mPresenter.attchView(this);
        mPresenter.getGameStatusInfo();
    }

    private void initView(Bundle savedInstanceState) {
        initMap(savedInstanceState);
        // The award badge gets a red-tinted circle as its background.
        Drawable drawable = DrawableUtil.tintDrawable(this, R.drawable.circle_point, R.color.red);
        awardTip.setBackground(drawable);
        // Top padding equal to the status bar height keeps the title image below the status bar.
        topTitleIv.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        // The badge starts visible; only the award button hides it, and only initView shows it
        // again.
        updateAwardRedTip(true);
    }

    private void initMap(Bundle savedInstanceState) {
        // MapView needs onCreate with the saved state before getMap; the other lifecycle calls are
        // forwarded further down.
        mapView.onCreate(savedInstanceState);

        // The guard keeps the one-time map setup from being applied again if initMap runs with a
        // map already present.
        if (mAMap == null) {
            mAMap = mapView.getMap();

            //自定义定位
            mAMap.setLocationSource(new LocationSource() {
                @Override
                public void activate(OnLocationChangedListener onLocationChangedListener) {
                    mListener = onLocationChangedListener;
                }

                @Override
                public void deactivate() {
                }
            });
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.setMyLocationEnabled(true);//强制显示小蓝点
            mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {

                }
            });

            //设置地图缩放比例尺
            UiSettings uiSettings = mAMap.getUiSettings();
            uiSettings.setScaleControlsEnabled(true);
            uiSettings.setCompassEnabled(true);
        }

        // Skipped on the first call from init because the presenter does not exist yet.
        if (mPresenter != null) {
            mPresenter.setupLocationStyle(mAMap, MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        }

        // When a touch is a scroll while the style is MAP_ROTATE_NO_CENTER (set by the
        // current-location button), the style goes back to LOCATION_ROTATE_NO_CENTER.
        mAMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                new GestureDetectorCompat(SceneARGameMapActivity.this, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        if (mAMap.getMyLocationStyle().getMyLocationType() == MyLocationStyle.LOCATION_TYPE_MAP_ROTATE_NO_CENTER) {
                            if (mPresenter != null) {
                                mPresenter.setupLocationStyle(mAMap, MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
                            }
                        }
                        return super.onScroll(e1, e2, distanceX, distanceY);
                    }
                }).onTouchEvent(motionEvent);
            }
        });

        // Tapping bare map closes the open info window and slides the bottom card away if it is
        // showing.
        mAMap.setOnMapClickListener(latLng -> {
            if (mCurrentShowMarker != null) {
                if (mCurrentShowMarker.isInfoWindowShown()) {
                    mCurrentShowMarker.hideInfoWindow();
                }
            }

            if (bottomInfoCl.getVisibility() == View.VISIBLE) {
                AnimUtil.downSelfTweenAnim(bottomInfoCl);
            }
        });

        // Returning true consumes the tap, so AMap's default marker handling does not run; that is
        // why the info window is shown and the camera centred by hand below.
        mAMap.setOnMarkerClickListener(marker -> {
            if (mPresenter != null) {
                mPresenter.removeLastWalkPolyline();
            }

            if (mCurrentShowMarker != null) {
                if (mCurrentShowMarker.isInfoWindowShown()) {
                    mCurrentShowMarker.hideInfoWindow();
                }
            }
            ARGameSceneInfoDto.ScenePointBean scenePointBean = null;
            Object object = marker.getObject();
            // Markers whose object is not a ScenePointBean, null included, take the else branch
            // and only show their info window.
            if (object != null && object instanceof ARGameSceneInfoDto.ScenePointBean) {
                scenePointBean = (ARGameSceneInfoDto.ScenePointBean) object;
            }
            if (scenePointBean != null) {
                // Type 1 points (the ones counted as keys on load) hide the card, prefetch the
                // scan GIF and open the conversation dialog; type 2 fills and raises the bottom
                // card; any other type only centres the camera.
                switch (scenePointBean.getType()) {
                    case 1:
                        if (bottomInfoCl.getVisibility() == View.VISIBLE) {
                            AnimUtil.downSelfTweenAnim(bottomInfoCl);
                        }
                        downloadScanGif(scenePointBean.getAr_result_gif_url());
                        if (mPresenter != null) {
                            mPresenter.showConversationDialog(scenePointBean);
                        }

                        break;
                    case 2:
                        GlideUtil.loadCircleResource(this, scenePointBean.getIcon_url(), bottomPicIv);
                        bottomTitleTv.setText(scenePointBean.getTitle());
                        // Each text is a localized label, a full-width colon, then the value, e.g.
                        // label "Intro" and desc "Old temple" give "Intro：Old temple".
                        bottomShortIntroduceTv.setText(getString(R.string.short_introduction) + "：" + scenePointBean.getDesc());
                        bottomAddressTv.setText(getString(R.string.address) + "：" + scenePointBean.getAddress_desc());
                        AnimUtil.upSelfTweenAnim(bottomInfoCl);
                        break;
                    default:
                        break;
                }
            } else {
                marker.showInfoWindow();
            }
            // Stored for every tapped marker, even one without a point bean, which is why
            // learn-more checks the object type again.
            mCurrentShowMarker = marker;
            mAMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
            return true;
        });
    }

    /**
     * A blank URL does nothing. The file name is derived from the URL on the calling thread; the
     * worker thread blocks on Glide's future, which is why the wait is kept off the main thread.
     */
    private void downloadScanGif(final String ar_result_gif_url) {
        if (StringUtils.isTrimEmpty(ar_result_gif_url)) return;
        String fileName = FMStringUtls.getFileName(ar_result_gif_url);
        Thread t = new Thread() {

            @Override
            public void run() {
                super.run();
                FutureTarget<File> future = GlideApp.with(SceneARGameMapActivity.this)
                        .load(ar_result_gif_url)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                try {
                    File file = future.get();
                    File cacheDirectory = FMFileUtils.getCacheDirectory(SceneARGameMapActivity.this, null);
                    // The downloaded file is copied into the app cache directory under that
                    // derived name; failures are only printed and nothing is reported to the
                    // screen.
                    FileUtils.copy(file, new File(cacheDirectory.getPath(), fileName));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        };
        t.start();
    }

    @OnClick({R.id.area_location_iv, R.id.award_iv, R.id.learn_more_iv, R.id.back_iv,
            R.id.task_specification_iv, R.id.current_location_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.area_location_iv:
                if (mGroundOverlay == null) return;
                // Fits the whole overlay on screen with 100 px padding; does nothing before the
                // overlay exists.
                mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(mGroundOverlay.getBounds(), 100));
                break;
            case R.id.award_iv:
                // The badge is hidden before the mission dialog opens.
                updateAwardRedTip(false);

                if (mPresenter != null) {
                    mPresenter.showMissionDialog(mArGameSceneInfoDto);
                }
                break;
            case R.id.learn_more_iv:
                // Works on the last tapped marker; a blank or missing H5 URL leaves the screen as
                // it is.
                if (mCurrentShowMarker != null) {
                    Object object = mCurrentShowMarker.getObject();
                    if (object != null && object instanceof ARGameSceneInfoDto.ScenePointBean) {
                        String h5Url = ((ARGameSceneInfoDto.ScenePointBean) object).getH5_url();
                        if (StringUtils.isTrimEmpty(h5Url)) return;
                        X5WebViewActivity.launchActivity(this, h5Url);
                    }
                }
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.task_specification_iv:
                // Needs both the presenter and loaded scene data; a tap before the first load does
                // nothing.
                if (mPresenter != null && mArGameSceneInfoDto != null) {
                    mPresenter.showTaskSpecification(mArGameSceneInfoDto.getGame_instruction());
                }
                break;
            case R.id.current_location_iv:
                // Toggles the button's selected state. Unselected becomes selected with
                // LOCATION_ROTATE_NO_CENTER and a zoom-17 flat view; selected becomes unselected
                // with MAP_ROTATE_NO_CENTER and a zoom-18 view tilted 45 degrees. The toggle and
                // style change happen even when the fix failed.
                startOnceLocation((location, bounds, listener) -> {
                    // mListener is null until AMap activates the location source, so the dot is
                    // updated only once that has happened.
                    if (listener != null && location != null && location.getErrorCode() == 0) {
                        listener.onLocationChanged(location);
                    }
                    if (locationView.isSelected()) {
                        locationView.setSelected(false);
                        if (mPresenter != null) {
                            mPresenter.setupLocationStyle(mAMap, MyLocationStyle.LOCATION_TYPE_MAP_ROTATE_NO_CENTER);
                        }
                        // A failed fix can still arrive here, so the camera moves only when the
                        // fix succeeded.
                        if (location != null && location.getErrorCode() == 0) {
                            // Arguments are target, zoom 18, tilt 45 degrees and bearing 0, giving
                            // a close, tilted view facing north.
                            CameraPosition cameraPosition = new CameraPosition(new LatLng(location.getLatitude(),
                                    location.getLongitude()), 18, 45, 0);
                            mAMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                        }
                    } else {
                        locationView.setSelected(true);
                        if (mPresenter != null) {
                            mPresenter.setupLocationStyle(mAMap, MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
                        }

                        if (location != null && location.getErrorCode() == 0) {
                            CameraPosition cameraPosition = new CameraPosition(new LatLng(location.getLatitude(),
                                    location.getLongitude()), 17, 0, 0);
                            mAMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                        }
                    }
                });
                break;
        }
    }

    /**
     * The bounds are the smallest box holding every given point, e.g. (22.19,113.53) and
     * (22.20,113.55) span latitude 22.19–22.20 and longitude 113.53–113.55. A blank URL uses the
     * bundled placeholder; otherwise the bitmap is loaded on a worker thread.
     */
    private void setGroundOverlay(final List<LatLng> latLngs, String url) {
        if (latLngs == null || latLngs.isEmpty()) return;
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : latLngs) {
            builder.include(latLng);
        }
        final LatLngBounds latLngBounds = builder.build();


        if (StringUtils.isTrimEmpty(url)) {
            //img
            final BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.placeholder_splash);
            // An existing overlay gets its image and bounds replaced instead of a second overlay
            // being added; zIndex 1 and a centred anchor apply only when it is first created.
            if (mGroundOverlay == null) {
                GroundOverlayOptions groundOverlayOption = new GroundOverlayOptions();
                groundOverlayOption.zIndex(1.0f);
                groundOverlayOption.anchor(0.5f, 0.5f);
                groundOverlayOption.image(bitmapDescriptor);
                groundOverlayOption.positionFromBounds(latLngBounds);
                mGroundOverlay = mAMap.addGroundOverlay(groundOverlayOption);
            } else {
                mGroundOverlay.setImage(bitmapDescriptor);
                mGroundOverlay.setPositionFromBounds(latLngBounds);
            }
        } else {
            Thread t = new Thread() {

                @Override
                public void run() {
                    super.run();
                    // GlideUtil.getBitmap is called off the main thread, and the overlay is
                    // created or updated when it returns.
                    Bitmap bitmap = GlideUtil.getBitmap(SceneARGameMapActivity.this,
                            url, false, null, null);
                    if (mGroundOverlay == null) {
                        GroundOverlayOptions groundOverlayOption = new GroundOverlayOptions();
                        groundOverlayOption.zIndex(1.0f);
                        groundOverlayOption.anchor(0.5f, 0.5f);
                        groundOverlayOption.image(BitmapDescriptorFactory.fromBitmap(bitmap));
                        groundOverlayOption.positionFromBounds(latLngBounds);
                        mGroundOverlay = mAMap.addGroundOverlay(groundOverlayOption);
                    } else {
                        mGroundOverlay.setImage(BitmapDescriptorFactory.fromBitmap(bitmap));
                        mGroundOverlay.setPositionFromBounds(latLngBounds);
                    }
                }
            };
            t.start();
        }
        // The camera fits the bounds right away with 100 px padding, without waiting for the image
        // thread.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100));
    }

    /**
     * Asks for fine and coarse location first; if refused, a permission dialog is shown and the
     * listener is never called. If granted, a new client takes a single high-accuracy fix.
     */
    @Override
    public void startOnceLocation(SceneARGameMapContract.LocationListener listener) {
        final SceneARGameMapActivity activity = SceneARGameMapActivity.this;
        new RxPermissions(activity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        try {
                            AMapLocationClient aMapLocationClient = new AMapLocationClient(activity);
                            AMapLocationClientOption clientOption = new AMapLocationClientOption();
                            clientOption.setOnceLocation(true);
                            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                            aMapLocationClient.setLocationOption(clientOption);
                            aMapLocationClient.setLocationListener(location -> {
                                // A failed fix shows a toast but is still forwarded, possibly
                                // null, so the caller's button toggle runs either way.
                                if (location == null || location.getErrorCode() != 0) {
                                    RxToast.error(getString(R.string.location_fail));
                                }
                                // Bounds are null until the overlay exists.
                                LatLngBounds bounds = null;
                                if (mGroundOverlay != null)
                                    bounds = mGroundOverlay.getBounds();
                                if (listener != null)
                                    listener.onLocationResult(location, bounds, mListener);
                            });
                            aMapLocationClient.startLocation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        DialogUtil.permissionDialog(activity, getString(R.string.permission_access_coarse_location));
                    }
                });
    }

    /**
     * Returns the resulting visibility; the shown callers ignore it.
     */
    private int updateAwardRedTip(boolean isShow) {
        awardTip.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return awardTip.getVisibility();
    }

    @Override
    public void getGameStatusInfoSuccess(ARGameSceneInfoDto arGameSceneInfoDto) {
        // A null result is ignored and the previous scene stays on screen.
        if (arGameSceneInfoDto == null) return;
        mArGameSceneInfoDto = arGameSceneInfoDto;

        if (mPresenter != null) {
            // The game instructions open on every successful load, including reloads from
            // onActivityResult.
            mPresenter.showTaskSpecification(mArGameSceneInfoDto.getGame_instruction());
        }

        /**
         * 地图默认展示原始图片大小范围
         */
        String sceneBg = arGameSceneInfoDto.getScene_bg();
        List<ARGameSceneInfoDto.SceneRangeBean> sceneRangeBeans = arGameSceneInfoDto.getScene_range();
        // Without range points no overlay is drawn and the camera stays where it is.
        if (sceneRangeBeans != null && !sceneRangeBeans.isEmpty()) {
            List<LatLng> latLngs = new ArrayList<>();
            for (ARGameSceneInfoDto.SceneRangeBean sceneRangeBean : sceneRangeBeans) {
                latLngs.add(new LatLng(sceneRangeBean.getLat(), sceneRangeBean.getLon()));
            }
            setGroundOverlay(latLngs, sceneBg);
        }


        /**
         * 添加marker
         */
        List<ARGameSceneInfoDto.ScenePointBean> scenePoints = arGameSceneInfoDto.getScene_points();

        // Markers from an earlier load are removed from the map before the presenter adds the new
        // ones.
        if (mMarkerList != null && !mMarkerList.isEmpty()) {
            for (Marker marker : mMarkerList) {
                marker.remove();
            }
        }
        mMarkerList = mMarkerList == null ? new ArrayList<>() : mMarkerList;

        if (mPresenter != null) {
            mPresenter.addMarker(mMarkerList, scenePoints);
        }

        // With no points the method returns before updating the key counter, so its text keeps its
        // last value.
        if (scenePoints == null || scenePoints.isEmpty()) return;

        /**
         * 预下载图片
         */
        int keyNum = 0;
        List<String> imgs = new ArrayList<>();
        for (ARGameSceneInfoDto.ScenePointBean scenePoint : scenePoints) {
            // Counts type 1 points with status 1, e.g. three type 1 points with statuses 1, 0, 1
            // plus a type 2 point with status 1 give "X 2". Recognition images are collected from
            // points of every type.
            if (scenePoint.getType() == 1 && scenePoint.getStatus() == 1) {
                ++keyNum;
            }

            List<String> ar_recongnition_img = scenePoint.getAr_recongnition_img();
            if (ar_recongnition_img == null || ar_recongnition_img.isEmpty()) continue;
            imgs.addAll(ar_recongnition_img);
        }
        if (mPresenter != null) {
            mPresenter.downloadImg(imgs);
        }

        keyNumTv.setText("X " + keyNum);
    }


    /**
     * AMap's MapView must get each lifecycle call forwarded to keep drawing and release resources.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The share dialog is closed before the map pauses.
        if (mPresenter != null) {
            mPresenter.dismissShareDialog();
        }
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from ARActivity with result code 200 are handled. Without extras the whole
        // scene is fetched again.
        if (requestCode == ARActivity.REQUEST_CODE && resultCode == 200) {
            if (data == null || data.getExtras() == null) {
                if (mPresenter != null) {
                    mPresenter.getGameStatusInfo();
                }
            } else {
                // The counter shows the returned value as-is; getInt gives 0 when the key is
                // missing.
                final int currentRelevant = data.getExtras().getInt("current_relevant");
                keyNumTv.setText("X " + currentRelevant);

                ARGameSceneInfoDto.ScenePointBean scenePointBean = data.getExtras().getParcelable("scenePointBean");
                if (scenePointBean == null) return;
                int total = 0;
                int currentFinish = 0;
                if (mArGameSceneInfoDto != null) {
                    List<ARGameSceneInfoDto.ScenePointBean> scene_points = mArGameSceneInfoDto.getScene_points();
                    if (scene_points != null && !scene_points.isEmpty()) {
                        // Points with the returned street id are set to status 1, then type 1
                        // points are counted. E.g. four type 1 points with three already done:
                        // once the fourth matches, total and currentFinish are both 4 and the
                        // mission dialog opens.
                        for (ARGameSceneInfoDto.ScenePointBean pointBean : scene_points) {
                            if (pointBean.getScene_street_id() == scenePointBean.getScene_street_id()) {
                                pointBean.setStatus(1);
                            }

                            if (pointBean.getType() == 1) {
                                total++;
                                if (pointBean.getStatus() == 1) {
                                    currentFinish++;
                                }
                            }
                        }

                        // A returned current_relevant of 4 also opens the mission dialog.
                        if (currentRelevant == 4) {
                            if (mPresenter != null) {
                                mPresenter.showMissionDialog(mArGameSceneInfoDto);
                            }
                        }

                        if (currentFinish >= total) {
                            if (mPresenter != null) {
                                mPresenter.showMissionDialog(mArGameSceneInfoDto);
                            }
                        }
                    }
                }

                // Only the first marker whose point has the returned street id is updated, and the
                // method then returns.
                if (mMarkerList != null && !mMarkerList.isEmpty()) {
                    for (Marker marker : mMarkerList) {
                        Object object = marker.getObject();
                        if (object instanceof ARGameSceneInfoDto.ScenePointBean) {
                            ARGameSceneInfoDto.ScenePointBean sceneBean = (ARGameSceneInfoDto.ScenePointBean) object;
                            if (sceneBean.getScene_street_id() == scenePointBean.getScene_street_id()) {
                                // The selected icon is loaded at 60 dp square on a worker thread
                                // because the load blocks; the flip starts once the bitmap is
                                // ready.
                                String iconUrl = sceneBean.getPoint_sel_img();
                                Thread t = new Thread(() -> {
                                    Bitmap bitmap = GlideUtil.getBitmap(SceneARGameMapActivity.this, iconUrl,
                                            false, ConvertUtils.dp2px(60.0F), ConvertUtils.dp2px(60.0F));
                                    startFlipAnim(marker, bitmap);
                                });
                                t.start();
                                // The marker's bean is marked done and stored back, so later taps
                                // see status 1.
                                sceneBean.setStatus(1);
                                marker.setObject(sceneBean);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Scales the marker's width from 1 to 0 and from 0 to 1 with the height kept at 1, over 800 ms
     * set on the whole set. The new icon is applied only in onAnimationEnd, so it appears after
     * the animation finishes.
     */
    private void startFlipAnim(Marker marker, Bitmap bitmap) {
        ScaleAnimation scaleAnimationIn = new ScaleAnimation(1, 0, 1, 1);
        ScaleAnimation scaleAnimationOut = new ScaleAnimation(0, 1, 1, 1);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setDuration(800);
        animationSet.addAnimation(scaleAnimationIn);
        animationSet.addAnimation(scaleAnimationOut);
        marker.setAnimation(animationSet);
        marker.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            }
        });
        marker.startAnimation();
    }

    /**
     * The map is destroyed and the presenter detached before the base class cleanup runs.
     */
    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
