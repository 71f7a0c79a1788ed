package com.talvedor.findmacau.travelroute.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.MultipleItem;
import com.talvedor.findmacau.data.remote.dto.TravelRouteScenicDto;
import com.talvedor.findmacau.travelroute.adapter.TravelMapAdapter;
import com.talvedor.findmacau.travelroute.adapter.TravelMapMultipleItem;
import com.talvedor.findmacau.travelroute.contract.TravelMapContract;
import com.talvedor.findmacau.utils.AnimUtil;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.StatusBarUtil;
import com.talvedor.fmcore.LanguageConfig;
import com.talvedor.fmcore.helper.RxManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class TravelMapPresenter implements TravelMapContract.Presenter {

    private final LanguageConfig languageConfig;
    private TravelMapContract.View mView;
    private Activity mActivity;
    private Polyline polyline;
    private List<Marker> markerList = new ArrayList<>();

    public TravelMapPresenter(Activity mActivity, RxManager mRxManage) {
        this.mActivity = mActivity;
        this.languageConfig = new LanguageConfig();
    }

    @Override
    public void attchView(TravelMapContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        // After detach the activity and view are null. Any callback that arrives later, from a
        // permission or route search, will dereference null.
        this.mActivity = null;
        this.mView = null;
    }


    @Override
    public void clickLocateLogical(AMap amap, ImageView locupBtn, AMapLocation mLocation) {
        // The button's selected state flips between two camera modes. Selected gives a flat view
        // at zoom 17. Unselected gives a 45 degree tilted view at zoom 18.
        if (!locupBtn.isSelected()) {
            locupBtn.setImageResource(R.drawable.ic_my_location_two);
            locupBtn.setSelected(true);
            //设置定位图标位置
            setupLocationStyle(amap, 5);
            // Without a fix, only the icon and style change and the camera stays where it is.
            if (mLocation != null) {
                amap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), 17f, 0, 0)));
            }
        } else {
            locupBtn.setImageResource(R.drawable.ic_my_location_three);
            locupBtn.setSelected(false);
            //设置定位图标位置
            setupLocationStyle(amap, 7);
            if (mLocation != null) {
                amap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), 18f, 45, 0)));
            }
        }
    }

    @Override
    public void checkPermissions() {
        // Both fine and coarse location are requested together. The view receives one boolean
        // covering the combined result.
        RxPermissions mRxPermission = new RxPermissions(mActivity);
        mRxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(aBoolean -> mView.permissionRequestCallBack(aBoolean));
    }

    /*
     *   路线规划查询
     */
    @Override
    public void searchRouteResult(int side_order, List<TravelRouteScenicDto> travelRouteScenicDtoList) {
        // A null or empty list returns before the loading dialog is created, so no dialog is left
        // open.
        if (travelRouteScenicDtoList == null || travelRouteScenicDtoList.size() <= 0) {
            return;
        }
        boolean status = false;
        // Any exception thrown while setting up or queuing is swallowed. If that happens after
        // show(), the dialog stays on screen.
        try {
            RouteSearch mRouteSearch = new RouteSearch(mActivity);
            final Dialog searchDilaog = DialogUtil.creatLoadingDialog(mActivity, R.drawable.dialog_loading, null);
            if (searchDilaog != null && !searchDilaog.isShowing()) {
                searchDilaog.show();
            }
            // Each adjacent pair of points becomes one leg. Leg i runs from item i-1 to item i, so
            // a list of n points issues n-1 searches, and a single point issues none.
            for (int i = 1; i < travelRouteScenicDtoList.size(); i++) {
                // The flag turns true on the last leg. It is set before the listener exists, so
                // every callback sees the final value. As a result the dialog closes on the first
                // reply to arrive, not on the last one.
                if (i == travelRouteScenicDtoList.size() - 1) {
                    status = true;
                }
                TravelRouteScenicDto scenic = travelRouteScenicDtoList.get(i - 1);
                TravelRouteScenicDto item = travelRouteScenicDtoList.get(i);
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(scenic.getLat(), scenic.getLon()), new LatLonPoint(item.getLat(), item.getLon()));
                // The travel mode of a leg comes from its destination item. Type 0 means walk and
                // type 1 means bus. Any other type sends no query for that leg.
                if (item.getType() == 0) { //走路类型
                    RouteSearch.WalkRouteQuery walkRouteQuery = new RouteSearch.WalkRouteQuery(fromAndTo);
                    mRouteSearch.calculateWalkRouteAsyn(walkRouteQuery);
                } else if (item.getType() == 1) { //搭车类型
                    RouteSearch.BusRouteQuery busRouteQuery = new RouteSearch.BusRouteQuery(fromAndTo, 0, "澳门", 1);//第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市，第四个参数表示是否计算夜班车，0表示不计算
                    mRouteSearch.calculateBusRouteAsyn(busRouteQuery);
                }
            }

            boolean finalStatus = status;
            // The listener is registered only after every async call has been queued. The code
            // relies on the replies coming back after this point.
            mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int routeType) {
                    if (finalStatus) { //符合全部解析之后
                        if (searchDilaog != null && searchDilaog.isShowing()) {
                            searchDilaog.dismiss();
                        }
                    }
                    // The map service uses 1000 as its success code. Every other code is passed to
                    // the view as a failure, together with the same result object.
                    if (routeType == 1000) {
                        mView.onBusRouteSearched(true, finalStatus, busRouteResult, side_order);
                    } else {
                        mView.onBusRouteSearched(false, finalStatus, busRouteResult, side_order);
                    }
                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int routeType) {

                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int routeType) {

                    if (finalStatus) { //符合全部解析之后
                        if (searchDilaog != null && searchDilaog.isShowing()) {
                            searchDilaog.dismiss();
                        }
                    }
                    if (routeType == 1000) {
                        mView.onWalkRouteSearched(true, finalStatus, walkRouteResult, side_order);
                    } else {
                        mView.onWalkRouteSearched(false, finalStatus, walkRouteResult, side_order);
                    }
                }

                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

                }
            });
        } catch (Exception e) {

        }
    }

    /*
     *   添加路线
     */
    @Override
    public void addPolyline(AMap aMap, int time_slot) {
        List<TravelRouteScenicDto> travelRouteScenicDto = getTravelBeans(time_slot);
        List<LatLng> latLngs = new ArrayList<>();
        for (TravelRouteScenicDto travelRouteScenicDt : travelRouteScenicDto) {
            latLngs.add(new LatLng(travelRouteScenicDt.getLat(), travelRouteScenicDt.getLon()));
        }
        // Only one route line is kept. The previous line is removed before the new one is drawn,
        // so switching slots never stacks lines.
        if (polyline != null) {
            polyline.remove();
        }
        addMarker(aMap, travelRouteScenicDto);
        polyline = aMap.addPolyline(new PolylineOptions().setDottedLine(true)
                .addAll(latLngs)
                .width(5)
                .color(R.color.colorPrimary));
        // The camera moves to the first point. An empty slot makes get(0) throw, and that happens
        // only after the markers have been added.
        aMap.animateCamera(CameraUpdateFactory.newLatLng(latLngs.get(0)));
    }

    /*
     *   显示 隐藏底部的 Drawer
     */
    @Override
    public void showBottomDrawer(boolean arraysEmpty, int morningOrAffternoon, RecyclerView mRecyclerView, LinearLayout mLinearLayout, RelativeLayout mRelativeLayout) {
        // When the flag is true the drawer is filled and shown. When it is false the drawer is
        // hidden and the map goes back to full screen height.
        if (arraysEmpty) { //大于0的情况下
            setBottomDrawerData(mRecyclerView, getTravelBeans(morningOrAffternoon));
            // The slide-in runs only from GONE, so a drawer that is already visible is not
            // animated a second time.
            if (mLinearLayout.getVisibility() == View.GONE) { //动画显示 LinearLayout
                AnimUtil.inFromBottomAnim(mActivity, mLinearLayout);
            }
            //map容器 高度 只是map容器 高度
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mRelativeLayout.getLayoutParams();
            // The map container leaves room below it for the drawer, which is 200dp, and for the
            // status bar. For example, with a 1920px screen, a 200dp drawer at 3x (600px) and a
            // 72px status bar, the height is 1920 - 600 - 72 = 1248.
            mParams.height = ScreenUtils.getScreenHeight() - ConvertUtils.dp2px(200) - StatusBarUtil.getStatusBarHeight(mActivity.getApplicationContext());
            mRelativeLayout.setLayoutParams(mParams);
        } else { //等于零，隐藏
            AnimUtil.outFromBottomAnim(mActivity, mLinearLayout);
            //map容器 高度 只是map容器 高度
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mRelativeLayout.getLayoutParams();
            mParams.height = ScreenUtils.getScreenHeight();
            mRelativeLayout.setLayoutParams(mParams);
        }
    }

    /*
     *   添加底部 的数据
     */
    @Override
    public void setBottomDrawerData(RecyclerView mRecyclerView, List<TravelRouteScenicDto> scenics) {
        List<MultipleItem> multiItems = new ArrayList<>();
        for (TravelRouteScenicDto scenic : scenics) {
            // Every scenic becomes an item of view type 10002 spanning 1 column.
            multiItems.add(new TravelMapMultipleItem(10002, 1, scenic));
        }
        // A new adapter and layout manager are built on every call. Nothing from an earlier list
        // is reused.
        TravelMapAdapter mTMA = new TravelMapAdapter(multiItems, mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mTMA.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mTMA);
        mTMA.setOnItemClickListener((adapter, view, position) -> { //选中底部景点
            // The selection is marked in the adapter before the view is told, so the highlight and
            // the map stay on the same position.
            mTMA.setClickStatus(true, position);
            mView.bottomScenicsItemSelected(position);
        });
    }

}
