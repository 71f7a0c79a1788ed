/*
 * Drives a route-map screen. It supplies three fixed sightseeing routes and their ordered spot
 * lists, and draws a chosen route on an AMap as numbered circle markers joined by a dotted
 * polyline. It also asks the AMap route service for walk or bus plans between consecutive spots
 * and passes each reply to the view. getTravelBeans is the single data source, so list position
 * links a spot's marker number, its drawer item and the leg that arrives at it. The presenter
 * keeps the attached view, the host activity, the last polyline and the last batch of markers
 * between calls; zoomToSpan and getAddMarkers read the batch that addMarker (called by
 * addPolyline) last produced. attchView must come before any call that reports back, and
 * detachView nulls the view and activity, after which route replies only close the loading dialog.
 */
package com.talvedor.findmacau.travelroute.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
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
import com.talvedor.findmacau.data.remote.dto.TravelRouteDto;
import com.talvedor.findmacau.data.remote.dto.TravelRouteScenicDto;
import com.talvedor.findmacau.travelroute.adapter.TravelMapAdapter;
import com.talvedor.findmacau.travelroute.adapter.TravelMapMultipleItem;
import com.talvedor.findmacau.travelroute.contract.TravelMapContract;
import com.talvedor.findmacau.utils.AnimUtil;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.StatusBarUtil;
import com.talvedor.fmcore.LanguageConfig;
import com.talvedor.fmcore.helper.RxManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter half of the travel map contract: it keeps no route data of its own and rebuilds spot
 * lists on every request, while the map objects it adds are tracked so the next draw can replace
 * or measure them.
 */
public class TravelMapPresenter implements TravelMapContract.Presenter {

    /**
     * Read at every language switch below. "cn" selects simplified text and "taiwan" traditional
     * text. "follow_system" picks either by FMAppInfoUtils.localLanguageIsTraditional(). Any other
     * value matches no case and leaves the switched text unset.
     */
    private final LanguageConfig languageConfig;
    /**
     * Set by attchView and cleared by detachView. Only the route-search callbacks test it for
     * null; the permission callback and the item click handlers call it directly, so those must
     * only fire while a view is attached.
     */
    private TravelMapContract.View mView;
    /**
     * Context for the loading dialog, RouteSearch, colour lookups, marker TextViews, adapters and
     * analytics; it becomes null in detachView, so none of those methods may run after detaching.
     */
    private Activity mActivity;
    /**
     * The one route line this presenter last drew; addPolyline removes it before adding the next,
     * so switching routes replaces the line instead of stacking another on the map.
     */
    private Polyline polyline;
    /**
     * Markers of the most recent addMarker call, in spot order, so index k holds the marker
     * labelled k + 1. The same list object is handed out by getAddMarkers and read by zoomToSpan.
     */
    private List<Marker> markerList = new ArrayList<>();

    /**
     * Stores the activity and builds the language reader; no view is attached yet, so attchView
     * has to follow before anything reports back.
     */
    public TravelMapPresenter(Activity mActivity, RxManager mRxManage) {
        this.mActivity = mActivity;
        this.languageConfig = new LanguageConfig();
    }

    /**
     * Must run before checkPermissions, setSideRouteWayData or any adapter click, since those
     * report straight to the stored view.
     */
    @Override
    public void attchView(TravelMapContract.View mView) {
        this.mView = mView;
    }

    /**
     * Drops both references. A route search still in flight will then only count its reply and
     * close the dialog; its result is no longer delivered.
     */
    @Override
    public void detachView() {
        this.mActivity = null;
        this.mView = null;
    }


    /**
     * Toggles between two follow modes, using the button's selected state as the only record of
     * which mode is active. An unselected button switches to the marker-rotating mode with a flat
     * view at zoom 17, and a selected one switches to the map-rotating mode with a closer view at
     * zoom 18 tilted 45 degrees. The style change happens even when mLocation is null; only the
     * camera move needs a fix.
     */
    @Override
    public void clickLocateLogical(AMap amap, ImageView locupBtn, AMapLocation mLocation) {
        if (!locupBtn.isSelected()) {
            locupBtn.setImageResource(R.drawable.ic_my_location_two);
            // Selected now records the rotate-marker mode applied next, in which the dot turns
            // with the device heading while the map stays put; being a NO_CENTER type, the camera
            // is not pulled back to the dot, so the animateCamera below is the one recentering.
            locupBtn.setSelected(true);
            //设置定位图标位置
            setupLocationStyle(amap, MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
            if (mLocation != null) {
                // CameraPosition takes target, zoom, tilt and bearing: here zoom 17 with tilt 0
                // and bearing 0, a flat view centred on the last fix.
                amap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), 17f, 0, 0)));
            }
        } else {
            locupBtn.setImageResource(R.drawable.ic_my_location_three);
            // Unselected now records the rotate-map mode, in which the map turns to follow the
            // heading; it is again a NO_CENTER type, so centering is left to the camera move
            // below.
            locupBtn.setSelected(false);
            //设置定位图标位置
            setupLocationStyle(amap, MyLocationStyle.LOCATION_TYPE_MAP_ROTATE_NO_CENTER);
            if (mLocation != null) {
                // Zoom 18, tilt 45 degrees, bearing 0: one level closer than the other mode and
                // tilted for a perspective view.
                amap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), 18f, 45, 0)));
            }
        }
    }

    /**
     * Asks for fine and coarse location together. RxPermissions emits one boolean that is true
     * only when both are granted, and that value goes unchanged to the view; a denial of either
     * gives false.
     */
    @Override
    public void checkPermissions() {
        RxPermissions mRxPermission = new RxPermissions(mActivity);
        // mView is read when the result arrives, not when the request is made, so the view has to
        // be attached at that later moment.
        mRxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(aBoolean -> mView.permissionRequestCallBack(aBoolean));
    }

    /*
     *   路线规划查询
     */
    @Override
    public void searchRouteResult(int side_order, List<TravelRouteScenicDto> travelRouteScenicDtoList) {
        // Queues one route query per pair of neighbouring spots and reports each reply to the view
        // tagged with side_order, which passes through unchanged so the view can tell which route
        // the replies belong to. A null or empty list returns here before any dialog is shown, and
        // a one-spot list sends no query.
        if (travelRouteScenicDtoList == null || travelRouteScenicDtoList.size() <= 0) {
            return;
        }
        try {
            // One RouteSearch serves the whole batch, so its single listener below receives every
            // leg's reply; the view gets no leg index, only the replies in arrival order, which
            // need not be spot order.
            RouteSearch mRouteSearch = new RouteSearch(mActivity);
            // The loading dialog spans the whole batch; the callbacks close it when the reply
            // count reaches the query count.
            final Dialog searchDilaog = DialogUtil.creatLoadingDialog(mActivity, R.drawable.dialog_loading, null);
            // Checked so a dialog that is already showing is not shown a second time.
            if (searchDilaog != null && !searchDilaog.isShowing()) {
                searchDilaog.show();
            }
            // counts[0] is the number of queries sent, counts[1] the number of replies received; the
            // dialog closes on the last reply to arrive.
            final int[] counts = new int[2];
            // Starting at 1 pairs each spot with the one before it, so n spots give at most n - 1
            // legs; the 14-spot list of route 0 gives 13.
            for (int i = 1; i < travelRouteScenicDtoList.size(); i++) {
                TravelRouteScenicDto scenic = travelRouteScenicDtoList.get(i - 1);
                TravelRouteScenicDto item = travelRouteScenicDtoList.get(i);
                // Each leg runs from the previous spot's coordinates to the current spot's, so the
                // legs follow list order.
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(scenic.getLat(), scenic.getLon()), new LatLonPoint(item.getLat(), item.getLon()));
                // The mode comes from the destination spot's type, so the first spot's type never
                // matters here. Type 0 queues a walk, type 1 a bus ride, and any other type queues
                // nothing and is not counted. In route 1 only the eighth spot has type 1, so its
                // 14 legs become 13 walks and one bus query, and counts[0] ends at 14.
                if (item.getType() == 0) { //走路类型
                    RouteSearch.WalkRouteQuery walkRouteQuery = new RouteSearch.WalkRouteQuery(fromAndTo);
                    mRouteSearch.calculateWalkRouteAsyn(walkRouteQuery);
                    // counts[0] grows only when a query is actually sent, so a skipped type does
                    // not add a reply to wait for.
                    counts[0]++;
                } else if (item.getType() == 1) { //搭车类型
                    // All bus legs are searched within the one fixed city string given here.
                    RouteSearch.BusRouteQuery busRouteQuery = new RouteSearch.BusRouteQuery(fromAndTo, RouteSearch.BusDefault, "澳门", 1);//第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市，第四个参数表示是否计算夜班车，0表示不计算
                    mRouteSearch.calculateBusRouteAsyn(busRouteQuery);
                    counts[0]++;
                }
            }

            // All replies of this batch land here and share the counts array and the dialog
            // captured above. Only walk and bus queries are sent, so the drive and ride callbacks
            // have nothing to do.
            mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
                    // Pre-increments the reply count and compares it with the number sent. With
                    // three queries the first reply gives 1 >= 3, false, and the third gives 3 >=
                    // 3, true, so only that reply closes the dialog and is flagged isLast to the
                    // view; because the test is >=, any reply past that count would also read as
                    // last.
                    boolean isLast = ++counts[1] >= counts[0];
                    if (isLast) { //符合全部解析之后
                        if (searchDilaog != null && searchDilaog.isShowing()) {
                            searchDilaog.dismiss();
                        }
                    }
                    // The dialog is handled before this check so it still closes after detachView;
                    // only the hand-off to the view is skipped.
                    if (mView == null) {
                        return;
                    }
                    // Success and failure go to the same view method with a flag, so the view must
                    // read the flag before relying on busRouteResult; it also receives isLast on a
                    // failed reply and can finish the batch either way.
                    if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                        mView.onBusRouteSearched(true, isLast, busRouteResult, side_order);
                    } else {
                        mView.onBusRouteSearched(false, isLast, busRouteResult, side_order);
                    }
                }

                // Left empty because this class sends no drive queries.
                @Override
                public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {

                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

                    // Same counting as the bus callback, on the same array, so walk and bus
                    // replies together make up the total; a batch of 13 walks and one bus closes
                    // on its fourteenth reply of either kind.
                    boolean isLast = ++counts[1] >= counts[0];
                    if (isLast) { //符合全部解析之后
                        if (searchDilaog != null && searchDilaog.isShowing()) {
                            searchDilaog.dismiss();
                        }
                    }
                    if (mView == null) {
                        return;
                    }
                    // As with bus, a failed walk reply still reaches the view, with the success
                    // flag false.
                    if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                        mView.onWalkRouteSearched(true, isLast, walkRouteResult, side_order);
                    } else {
                        mView.onWalkRouteSearched(false, isLast, walkRouteResult, side_order);
                    }
                }

                // Left empty because no ride queries are sent.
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
        // Draws route time_slot. The spot list from getTravelBeans gives both the markers and, in
        // the same order, the points of a dotted line, and then the camera centres on the first
        // spot. The index must be 0, 1 or 2: any other value yields an empty list, and
        // latLngs.get(0) then throws IndexOutOfBoundsException.
        List<TravelRouteScenicDto> travelRouteScenicDto = getTravelBeans(time_slot);
        // Coordinates go in list order, so the line joins spot 1 to spot 2 to spot 3 and onward,
        // matching the marker labels.
        List<LatLng> latLngs = new ArrayList<>();
        for (TravelRouteScenicDto travelRouteScenicDt : travelRouteScenicDto) {
            latLngs.add(new LatLng(travelRouteScenicDt.getLat(), travelRouteScenicDt.getLon()));
        }
        // Null only before the first draw; afterwards the previous route's line is removed, so one
        // line from this presenter is shown at a time.
        if (polyline != null) {
            polyline.remove();
        }
        // addMarker clears and refills markerList with this route's markers, which zoomToSpan and
        // getAddMarkers then see.
        addMarker(aMap, travelRouteScenicDto);
        // Width 5 pixels, dotted, in the primary colour; the returned Polyline is kept so the next
        // call can remove it.
        polyline = aMap.addPolyline(new PolylineOptions().setDottedLine(true)
                .addAll(latLngs)
                .width(5)
                .color(ContextCompat.getColor(mActivity, R.color.colorPrimary)));
        // newLatLng moves only the centre and keeps the current zoom, so the view jumps to spot 1
        // without reframing the whole route; zoomToSpan is the call that fits all markers.
        aMap.animateCamera(CameraUpdateFactory.newLatLng(latLngs.get(0)));
    }

    /*
     *   显示 隐藏底部的 Drawer
     */
    @Override
    public void showBottomDrawer(boolean open, int position, RecyclerView mRecyclerView, LinearLayout mLinearLayout, RelativeLayout mRelativeLayout) {
        // Opening fills the horizontal list with the spots of route position and shrinks the map
        // container to leave room for the drawer. Closing slides the drawer out and gives the map
        // the full screen height again.
        if (open) { //大于0的情况下
            // A fresh adapter is built on each open, so the list always reflects the route index
            // passed in.
            setBottomDrawerData(mRecyclerView, getTravelBeans(position));
            // The slide-in runs only when the drawer is GONE, so opening again while it is visible
            // just swaps the data without replaying the animation.
            if (mLinearLayout.getVisibility() == View.GONE) { //动画显示 LinearLayout
                AnimUtil.inFromBottomAnim(mActivity, mLinearLayout);
            }
            //map容器 高度 只是map容器 高度
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mRelativeLayout.getLayoutParams();
            // Screen height minus a 200 dp drawer minus the status bar. On a 1920 px screen at
            // density 3 with a 72 px status bar, 200 dp is 600 px, so the map gets 1920 - 600 - 72
            // = 1248 px.
            mParams.height = ScreenUtils.getScreenHeight() - ConvertUtils.dp2px(200) - StatusBarUtil.getStatusBarHeight(mActivity.getApplicationContext());
            mRelativeLayout.setLayoutParams(mParams);
        } else { //等于零，隐藏
            // Unlike opening, the slide-out plays without checking the current visibility.
            AnimUtil.outFromBottomAnim(mActivity, mLinearLayout);
            //map容器 高度 只是map容器 高度
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mRelativeLayout.getLayoutParams();
            // Full screen height with no status bar deduction, unlike the open case.
            mParams.height = ScreenUtils.getScreenHeight();
            mRelativeLayout.setLayoutParams(mParams);
        }
    }

    /*
     *   添加底部 的数据
     */
    @Override
    public void setBottomDrawerData(RecyclerView mRecyclerView, List<TravelRouteScenicDto> scenics) {
        // Wraps each spot as a TRAVELMAP_TYPETWO item with span size 1 and shows them in a
        // horizontal list. Item positions follow list order, so when the list comes from
        // getTravelBeans for the route on the map, position k is the spot whose marker shows k +
        // 1.
        List<MultipleItem> multiItems = new ArrayList<>();
        for (TravelRouteScenicDto scenic : scenics) {
            multiItems.add(new TravelMapMultipleItem(TravelMapMultipleItem.TRAVELMAP_TYPETWO, 1, scenic));
        }
        // A new adapter each call replaces the previous one, and its click handler with it.
        TravelMapAdapter mTMA = new TravelMapAdapter(multiItems, mActivity);
        // Horizontal and not reversed, so the first spot sits at the start edge.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mTMA.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mTMA);
        // setClickStatus marks the tapped item, then the view gets the plain position, which lines
        // up with markerList and with the route's spot list.
        mTMA.setOnItemClickListener((adapter, view, position) -> { //选中底部景点
            mTMA.setClickStatus(true, position);
            mView.bottomScenicsItemSelected(position);
        });
    }


    // Fills in the three side route entries for the current language, then binds the adapter,
    // its span lookup and its click handling to the recycler view.
    @Override
    public void setSideRouteWayData(RecyclerView rvListData, int navigationStatusBarHeight) {
        // Every route card follows the same shape. The language switch sets the title, three
        // subtitles, a description made of those subtitles joined by '|', and three labels. The
        // web links and image are set after the switch, so they are the same in every language.
        List<MultipleItem> list = new ArrayList<>();

        TravelRouteDto dto1 = new TravelRouteDto();
        // Starts empty and stays empty for an unrecognised language, since only the matching cases
        // add labels.
        List<String> labels1 = new ArrayList<>();
        // Cases are compared with String.equals; a null language would make this switch throw
        // NullPointerException.
        switch (languageConfig.getBaseUserLanguage()){
            case "cn":
                dto1.setTitle("澳门历史城区一日游·游览路线一");
                dto1.setSubtitle_one("10个景点");
                dto1.setSubtitle_two("4家餐厅");
                dto1.setSubtitle_three("约11小时");
                dto1.setDescription("10个景点|4家餐厅|约11小时");

                labels1.add("地标打卡");
                labels1.add("澳葡风味");
                labels1.add("休闲购物");
                break;
            case "taiwan":
                dto1.setTitle("澳門歷史城區一日遊·遊覽路線一");
                dto1.setSubtitle_one("10個景點");
                dto1.setSubtitle_two("4家餐廳");
                dto1.setSubtitle_three("約11小時");
                dto1.setDescription("10個景點|4家餐廳|約11小時");

                labels1.add("地標打卡");
                labels1.add("澳葡風味");
                labels1.add("休閒購物");
                break;
            // Follows the device locale: traditional text when FMAppInfoUtils reports a
            // traditional locale, simplified text otherwise.
            case "follow_system":
                if (FMAppInfoUtils.localLanguageIsTraditional()){
                    dto1.setTitle("澳門歷史城區一日遊·遊覽路線一");
                    dto1.setSubtitle_one("10個景點");
                    dto1.setSubtitle_two("4家餐廳");
                    dto1.setSubtitle_three("約11小時");
                    dto1.setDescription("10個景點|4家餐廳|約11小時");

                    labels1.add("地標打卡");
                    labels1.add("澳葡風味");
                    labels1.add("休閒購物");
                } else {
                    dto1.setTitle("澳门历史城区一日游·游览路线一");
                    dto1.setSubtitle_one("10个景点");
                    dto1.setSubtitle_two("4家餐厅");
                    dto1.setSubtitle_three("约11小时");
                    dto1.setDescription("10个景点|4家餐厅|约11小时");

                    labels1.add("地标打卡");
                    labels1.add("澳葡风味");
                    labels1.add("休闲购物");
                }
                break;
        }
        // Set after the switch, so these links do not depend on the language.
        dto1.setH5_url("https://files.routeguide.example/app/guide_h5/Route/Route01.html");
        dto1.setShare_url("https://files.routeguide.example/app/guide_h5/Route/Route01_share.html");

        dto1.setResource_id(R.drawable.route1_1);
        dto1.setLabels(labels1);
        // TRAVELMAP_TYPEONE marks a route card, distinct from the TYPETWO spot items of the bottom
        // drawer; span 1 fills the one-column grid built below.
        list.add(new TravelMapMultipleItem(TravelMapMultipleItem.TRAVELMAP_TYPEONE, 1, dto1));

        TravelRouteDto dto2 = new TravelRouteDto();
        // An unknown language keeps the previous route's label list
        List<String> labels2 = labels1;
        switch (languageConfig.getBaseUserLanguage()){
            case "cn":
                dto2.setTitle("澳氹精华一日游·游览路线二");
                dto2.setSubtitle_one("9个景点");
                dto2.setSubtitle_two("5家餐厅");
                dto2.setSubtitle_three("约12小时");
                dto2.setDescription("9个景点|5家餐厅|约12小时");

                // A fresh list in each recognised case keeps route two's labels separate from
                // route one's.
                labels2 = new ArrayList<>();
                labels2.add("历史遗迹");
                labels2.add("赌场观光");
                labels2.add("地道美食");
                break;
            case "taiwan":
                dto2.setTitle("澳氹精華一日遊·遊覽路線二");
                dto2.setSubtitle_one("9個景點");
                dto2.setSubtitle_two("5家餐廳");
                dto2.setSubtitle_three("約12小時");
                dto2.setDescription("9個景點|5家餐廳|約12小時");

                labels2 = new ArrayList<>();
                labels2.add("歷史遺跡");
                labels2.add("賭場觀光");
                labels2.add("地道美食");
                break;
            case "follow_system":
                if (FMAppInfoUtils.localLanguageIsTraditional()){
                    dto2.setTitle("澳氹精華一日遊·遊覽路線二");
                    dto2.setSubtitle_one("9個景點");
                    dto2.setSubtitle_two("5家餐廳");
                    dto2.setSubtitle_three("約12小時");
                    dto2.setDescription("9個景點|5家餐廳|約12小時");

                    labels2 = new ArrayList<>();
                    labels2.add("歷史遺跡");
                    labels2.add("賭場觀光");
                    labels2.add("地道美食");
                } else {
                    dto2.setTitle("澳氹精华一日游·游览路线二");
                    dto2.setSubtitle_one("9个景点");
                    dto2.setSubtitle_two("5家餐厅");
                    dto2.setSubtitle_three("约12小时");
                    dto2.setDescription("9个景点|5家餐厅|约12小时");

                    labels2 = new ArrayList<>();
                    labels2.add("历史遗迹");
                    labels2.add("赌场观光");
                    labels2.add("地道美食");
                }
                break;
        }
        dto2.setH5_url("https://files.routeguide.example/app/guide_h5/Route/Route02.html");
        dto2.setShare_url("https://files.routeguide.example/app/guide_h5/Route/Route02_share.html");
        dto2.setResource_id(R.drawable.route2_1);

        dto2.setLabels(labels2);
        list.add(new TravelMapMultipleItem(TravelMapMultipleItem.TRAVELMAP_TYPEONE, 1, dto2));

        TravelRouteDto dto3 = new TravelRouteDto();
        // Same fallback as route two: for an unrecognised language labels3 becomes labels2, which
        // is itself labels1, so all three cards share one empty list.
        List<String> labels3 = labels2;
        switch (languageConfig.getBaseUserLanguage()){
            case "cn":
                dto3.setTitle("路氹经典一日游·游览路线三");
                dto3.setSubtitle_one("7个景点");
                dto3.setSubtitle_two("4家餐厅");
                dto3.setSubtitle_three("约9小时");
                dto3.setDescription("7个景点|4家餐厅|约9小时");

                labels3 = new ArrayList<>();
                labels3.add("建筑人文");
                labels3.add("赌城观光");
                labels3.add("文艺清新");
                break;
            case "taiwan":
                dto3.setTitle("路氹經典一日遊·遊覽路線三");
                dto3.setSubtitle_one("7個景點");
                dto3.setSubtitle_two("4家餐廳");
                dto3.setSubtitle_three("約9小時");
                dto3.setDescription("7個景點|4家餐廳|約9小時");

                labels3 = new ArrayList<>();
                labels3.add("建築人文");
                labels3.add("賭城觀光");
                labels3.add("文藝清新");
                break;
            case "follow_system":
                if (FMAppInfoUtils.localLanguageIsTraditional()){
                    dto3.setTitle("路氹經典一日遊·遊覽路線三");
                    dto3.setSubtitle_one("7個景點");
                    dto3.setSubtitle_two("4家餐廳");
                    dto3.setSubtitle_three("約9小時");
                    dto3.setDescription("7個景點|4家餐廳|約9小時");

                    labels3 = new ArrayList<>();
                    labels3.add("建築人文");
                    labels3.add("賭城觀光");
                    labels3.add("文藝清新");
                } else {
                    dto3.setTitle("路氹经典一日游·游览路线三");
                    dto3.setSubtitle_one("7个景点");
                    dto3.setSubtitle_two("4家餐厅");
                    dto3.setSubtitle_three("约9小时");
                    dto3.setDescription("7个景点|4家餐厅|约9小时");

                    labels3 = new ArrayList<>();
                    labels3.add("建筑人文");
                    labels3.add("赌城观光");
                    labels3.add("文艺清新");
                }
                break;
        }
        dto3.setH5_url("https://files.routeguide.example/app/guide_h5/Route/Route03.html");
        dto3.setShare_url("https://files.routeguide.example/app/guide_h5/Route/Route03_share.html");
        dto3.setResource_id(R.drawable.route3_1);

        dto3.setLabels(labels3);
        list.add(new TravelMapMultipleItem(TravelMapMultipleItem.TRAVELMAP_TYPEONE, 1, dto3));

        // One span per row; the lookup below returns each item's span size, which is 1 for all
        // three cards, so each card takes a full row.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 1);
        TravelMapAdapter adapter = new TravelMapAdapter(list, mActivity);
        // Looked up from the adapter's current data by position, so each item supplies its own
        // span size.
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            MultipleItem multipleItem = adapter.getData().get(position);
            return multipleItem.getSpanSize();
        });
        rvListData.setLayoutManager(layoutManager);
        // Binding comes before the click listener and the initial selection below, which both act
        // on the bound adapter.
        adapter.bindToRecyclerView(rvListData);
        rvListData.setAdapter(adapter);
        // A tap marks the card, tells the view which route index was chosen, and records an
        // analytics event keyed per route.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            adapter.setClickStatus(true, position);
            mView.sideRouteWaySelected(position);
            // Only positions 0 to 2 exist, one per card; a position outside that range would
            // record no event.
            switch (position){
                case 0:
                    FMEventUtils.getInstance(mActivity).onUMEvent("kRouteMapEventKeyRouteOne");
                    break;
                case 1:
                    FMEventUtils.getInstance(mActivity).onUMEvent("kRouteMapEventKeyRouteTwo");
                    break;
                case 2:
                    FMEventUtils.getInstance(mActivity).onUMEvent("kRouteMapEventKeyRouteThree");
                    break;
            }
        });
        // Preselects route 0 without a tap: the first card is marked, the list scrolls to it and
        // the view is told, so it can draw route 0 at once. No analytics event is recorded for
        // this initial choice, since events come only from the click handler.
        adapter.setClickStatus(true, 0);
        rvListData.scrollToPosition(0);
        mView.sideRouteWaySelected(0);
    }

    // Builds the scenic spots of the given route; spot names follow the user's language setting.
    @Override
    public List<TravelRouteScenicDto> getTravelBeans(int mRouteId) {
        // A new list is built on every call, so callers may change it freely. Route 0 gives 14
        // spots, route 1 gives 15, route 2 gives 11, and any other index returns the list empty.
        // Each spot gets a name from the language switch, coordinates, a type that picks walk (0)
        // or bus (1) for the leg arriving at it, a source id, web links, a description and an
        // image. List order sets marker labels, drawer order and leg order.
        final List<TravelRouteScenicDto> travelBeanList = new ArrayList<>();
        // Route index 2 is tested first, then 0, then 1; the branches exclude each other, so the
        // order of tests has no effect.
        if (mRouteId == 2) {
            TravelRouteScenicDto travelBean = new TravelRouteScenicDto();

            // Each spot repeats this switch to set its name: simplified for "cn", traditional for
            // "taiwan", and for "follow_system" the device locale decides. Where both scripts
            // write a name the same way, every branch sets one string.
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("官也街");
                    break;
                // The braces only scope the case body; the break after the closing brace still
                // ends the case, so nothing falls through to the next label.
                case "taiwan": {
                    travelBean.setContent("官也街");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("官也街");
                    } else {
                        travelBean.setContent("官也街");
                    }
                }
                break;
            }
            // Latitude then longitude in decimal degrees; these become the marker position, a
            // polyline vertex and a route-query endpoint.
            travelBean.setLat(22.15005);
            travelBean.setLon(113.56224);
            // Type 0 would plan the arriving leg as a walk, but as the first spot its type is
            // never read by searchRouteResult.
            travelBean.setType(0);
            // Source ids run 30 to 40 through this route's 11 spots, in list order.
            travelBean.setSource_id(30);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route03/spot01.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route03/spot01_share.html");
            // Descriptions are set outside the language switch, so every language gets the same
            // text.
            travelBean.setDescription("氹仔一大美食、手信集中营。论全世界最短的步行街，「官也街」绝对算一条。「官也街」全长只有百来米，街内各国特色的食店林立，汇聚猫山王榴莲雪糕、木糠布甸、大菜糕、水蟹粥、肉切酥、长洲糯米糍等网红美食和多家老字号手信饼店，是爱觅食爱小吃的吃货必到必吃的打卡地。若是边走边吃，只能恨自己“眼大胃小”，还未从街头吃到街尾，肚子就已经饱得不行了。");
            travelBean.setResource_id(R.drawable.route3_1);
            // Appended in visiting order; this is spot 1 of route 2 and gets marker label 1.
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("大利来记");
                    break;
                case "taiwan": {
                    travelBean.setContent("大利來記");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("大利來記");
                    } else {
                        travelBean.setContent("大利来记");
                    }
                }
                break;
            }
            travelBean.setLat(22.14951);
            travelBean.setLon(113.560739);
            travelBean.setType(0);
            travelBean.setSource_id(31);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route03/spot02.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route03/spot02_share.html");
            travelBean.setDescription("「大利来记咖啡室」虽不是澳门猪扒包的创始店，但名声最为响亮，当之无愧是猪扒包的发扬者。烤得香脆的面包夹着比手掌还大的猪扒，肉质鲜嫩，一口咬下肉汁四溢，令人回味无穷。店家很贴心地为不同口味的食客准备了多种夹猪扒的面包，有每日限量供应的猪仔包、菠萝包、甜餐包和吐司。猪仔包口感类似法棍，较有嚼劲。若不喜欢口感偏硬的面包，建议选菠萝包或甜餐包。");
            travelBean.setResource_id(R.drawable.route3_2);
            travelBeanList.add(travelBean);


            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("沙度娜");
                    break;
                case "taiwan": {
                    travelBean.setContent("沙度娜");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("沙度娜");
                    } else {
                        travelBean.setContent("沙度娜");
                    }
                }
                break;
            }
            travelBean.setLat(22.150998);
            travelBean.setLon(113.560931);
            travelBean.setType(0);
            travelBean.setSource_id(32);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route03/spot03.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route03/spot03_share.html");
            travelBean.setDescription("木糠布甸是一种颇具葡萄牙特色的甜品，由香甜的忌廉和玛丽饼干碎末一层叠一层制作而成，口感细腻柔软。据说「沙度娜」的木糠布甸是澳门最好吃的木糠布甸，物廉价美。选用最新鲜的食材制作, 每天由厂房直送至各分店，于各店铺内新鲜即制。以葡式甜品木糠布甸为招牌，口味方面不断推陈出新，提供原味、朱古力、碎果仁、芒果绿茶、炭烧咖啡、芒果、榴莲、曲奇等木糠布甸，以迎合不同年龄食客的选择。");
            travelBean.setResource_id(R.drawable.route3_3);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("嘉模圣母堂");
                    break;
                case "taiwan": {
                    travelBean.setContent("嘉模聖母堂");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("嘉模聖母堂");
                    } else {
                        travelBean.setContent("嘉模圣母堂");
                    }
                }
                break;
            }
            travelBean.setLat(22.150112);
            travelBean.setLon(113.56366);
            travelBean.setType(0);
            travelBean.setSource_id(33);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route03/spot04.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route03/spot04_share.html");
            travelBean.setDescription("「嘉模圣母堂」坐落在闹中取静的氹仔嘉模前地，建于1885年，曾于1985年重修，是氹仔唯一的天主教堂。附近有一片景色秀美的湿地，从教堂前放眼望去，皆为浓浓绿意，因此这里也是人们拍照、游乐、歇息的理想场地。");
            travelBean.setResource_id(R.drawable.route3_4);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("龙环葡韵");
                    break;
                case "taiwan": {
                    travelBean.setContent("龍環葡韻");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("龍環葡韻");
                    } else {
                        travelBean.setContent("龙环葡韵");
                    }
                }
                break;
            }
            travelBean.setLat(22.151177);
            travelBean.setLon(113.565177);
            travelBean.setType(0);
            travelBean.setSource_id(34);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route03/spot05.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route03/spot05_share.html");
            travelBean.setDescription("澳门八景之一，是氹仔最具标志性的建筑群景点。原为高级官员官邸及一些土生葡人家庭住宅。“龙环”是氹仔的旧称，由于建筑风格颇有葡萄牙韵味，而得名“龙环葡韵”。这片区域好像自带一种文艺慵懒范儿，置身其间仿佛时光都慢了下来。放慢脚步，慢逛一圈「龙环葡韵住宅式博物馆」，随处都是美景，随处都是惊喜。");
            travelBean.setResource_id(R.drawable.route3_5);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("威尼斯人");
                    break;
                case "taiwan": {
                    travelBean.setContent("威尼斯人");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("威尼斯人");
                    } else {
                        travelBean.setContent("威尼斯人");
                    }
                }
                break;
            }
            travelBean.setLat(22.145393);
            travelBean.setLon(113.565813);
            travelBean.setType(0);
            travelBean.setSource_id(35);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route03/spot06.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route03/spot06_share.html");
            travelBean.setDescription("整座建筑从内到外都散发着纸醉金迷的气息，比比皆是的意大利元素，和水城威尼斯一模一样的圣马可广场，令人眼花缭乱的娱乐场，美轮美奂的圆顶壁画，以假乱真的人造天空，清澈见底的大运河，河中摇曳着的贡多拉船，空气中回荡着的悠扬歌声，毫不夸张地说，这个地方仿佛集合了和美、和时尚、和奢华有关的一切。在这里可以轻易找到各种国际大牌化妆品、珠宝、时装、鞋履、包包店，令人目不暇接。除了在「澳门威尼斯人」大运河购物中心内尽情享受购物带来的快感之余，还可体验乘坐精致独特的贡多拉船，伴随船夫优雅美妙的歌声，恍然如置身于水都威尼斯。");
            travelBean.setResource_id(R.drawable.route3_6);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("新濠影汇");
                    break;
                case "taiwan": {
                    travelBean.setContent("新濠影匯");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("新濠影匯");
                    } else {
                        travelBean.setContent("新濠影汇");
                    }
                }
                break;
            }
            travelBean.setLat(22.138208);
            travelBean.setLon(113.567197);
            travelBean.setType(0);
            travelBean.setSource_id(36);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route03/spot07.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route03/spot07_share.html");
            travelBean.setDescription("「新濠影汇」是一家以电影为主题，集娱乐、购物、博彩于一体的酒店度假村。倘若“新濠影汇购物大道”对你还不够吸引，嵌在楼里的摩天轮你见过吗？8字形的摩天轮你坐过吗？登上澳门新地标、新濠影汇的标志性景观——8字形摩天轮“影汇之星”，在亚洲最高的摩天轮上俯瞰路氹城繁华美景，将金光大道尽收眼底。想追求新鲜刺激？去体验一把以蝙蝠侠为主题的4D“蝙蝠侠夜神飞驰”，置身于虚拟实境电影中，挑战视听感官极限吧。");
            travelBean.setResource_id(R.drawable.route3_7);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("安德鲁饼店");
                    break;
                case "taiwan": {
                    travelBean.setContent("安德魯餅店");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("安德魯餅店");
                    } else {
                        travelBean.setContent("安德鲁饼店");
                    }
                }
                break;
            }
            travelBean.setLat(22.115347);
            travelBean.setLon(113.556492);
            // Type 1: the leg from the previous spot into this eighth spot is queried as a bus
            // ride.
            travelBean.setType(1);
            travelBean.setSource_id(37);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route03/spot08.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route03/spot08_share.html");
            travelBean.setDescription("不吃葡挞，就不算来过澳门。「安德鲁饼店」是葡式蛋挞真正的鼻祖，总店店面不大，甚至可以说是有些简陋。 远离了市中心的喧嚣，坐落在僻静的路环市区，如同它的创始人的性格一般低调。尽管如此，也阻拦不了来自五湖四海的饕餮涌到总店里来“朝圣”。安德鲁将源自葡国的蛋挞改良，加入英式元素，热腾腾新鲜出炉的葡挞，挞皮酥脆、层次分明，带着浓浓奶香味的内馅蛋味十足。");
            travelBean.setResource_id(R.drawable.route3_8);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("路环教堂");
                    break;
                case "taiwan": {
                    travelBean.setContent("路環教堂");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("路環教堂");
                    } else {
                        travelBean.setContent("路环教堂");
                    }
                }
                break;
            }
            travelBean.setLat(22.11397);
            travelBean.setLon(113.556586);
            travelBean.setType(0);
            travelBean.setSource_id(38);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route03/spot09.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route03/spot09_share.html");
            travelBean.setDescription("「圣方济各教堂」是一座充满浪漫气息的巴洛克式教堂，面朝大海，伫立在静谧的路环。黄白相间的外墙，蓝色的门窗，文艺小清新却不失庄重。这里还是刘德华和舒淇主演的《游龙戏凤》和韩剧《宫》等多部影视剧的取景地。教堂建于1928年，前方立有1910年战胜海盗一役的纪念碑，教堂前的黑白碎石路可不一般，是用从葡萄牙千里迢迢运送来的石子，由专业葡国工匠手工一块块的铺制而成，带有浓郁的经典葡风色彩。");
            travelBean.setResource_id(R.drawable.route3_9);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("陈胜记");
                    break;
                case "taiwan": {
                    travelBean.setContent("陳勝記");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("陳勝記");
                    } else {
                        travelBean.setContent("陈胜记");
                    }
                }
                break;
            }
            travelBean.setLat(22.11402);
            travelBean.setLon(113.556565);
            travelBean.setType(0);
            travelBean.setSource_id(39);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route03/spot10.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route03/spot10_share.html");
            travelBean.setDescription("「陈胜记」位于「安德鲁饼店」附近。味道和装潢可以说是非常接地气了，在这里除了能品尝到大名鼎鼎甚至还上了《舌尖上的中国》的招牌陈皮鸭，还能吃到地道的大排档风味海鲜。鸭肉经过长时间的焖煮变得嫩滑酥烂，筷子轻夹鸭肉就能轻松脱骨，鸭皮入口即化，陈皮的香气渗入鸭肉，大大地丰富了味道层次。");
            travelBean.setResource_id(R.drawable.route3_10);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("黑沙海滩");
                    break;
                case "taiwan": {
                    travelBean.setContent("黑沙海灘");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("黑沙海灘");
                    } else {
                        travelBean.setContent("黑沙海滩");
                    }
                }
                break;
            }
            travelBean.setLat(22.116535);
            travelBean.setLon(113.574729);
            // Also type 1, so route 2's 10 legs are 8 walks and 2 bus queries, and its batch
            // closes on the tenth reply.
            travelBean.setType(1);
            travelBean.setSource_id(40);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route03/spot11.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route03/spot11_share.html");
            travelBean.setDescription("昔日澳门最大的天然海滩，因其与众不同的黑色细沙而得名“黑沙滩”。后来因水土流失，人工增加了一些黄色沙粒。虽然现在的黑沙海滩看起来黑黄混杂，但沙质依然细腻。我能想到最浪漫的事，就是和你在浪漫的黑沙海滩，吹着咸咸的海风，踩在柔软的沙滩上踏踏浪、散散步。");
            travelBean.setResource_id(R.drawable.route3_11);
            travelBeanList.add(travelBean);
        } else if (mRouteId == 0) {
            TravelRouteScenicDto travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("英皇酒店");
                    break;
                case "taiwan": {
                    travelBean.setContent("英皇酒店");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("英皇酒店");
                    } else {
                        travelBean.setContent("英皇酒店");
                    }
                }
                break;
            }
            travelBean.setLat(22.187701);
            travelBean.setLon(113.545565);
            travelBean.setType(0);
            // Route 0 uses source ids 1 to 14, though not strictly in list order, as the eighth
            // and ninth spots show.
            travelBean.setSource_id(1);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot01.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot01_share.html");
            travelBean.setDescription("来到东方小“拉斯维加斯”，多数人免不了先进赌场开开眼界，感受一下“澳门风云”。「澳门英皇娱乐酒店」坐落在澳门中心地段，欧洲宫殿建筑风格，内部装潢金碧辉煌、豪华气派，很有英伦艺术范儿。酒店正门口设有贵气十足的仿古马车，两旁站有两排严肃笔挺的“御林军”。据说酒店大堂中央的“黄金大道”用多块千足纯金铺砌而成，非常气派。最有意思的是，运气好的话，可以在酒店门口看到英式皇家“御林军”换岗表演，高大英俊的“御林军”、别致独特的皇家服饰、整齐精准的换岗步操，为澳门增加了一道帅气亮丽的风景线。");
            travelBean.setResource_id(R.drawable.route1_1);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("新八佰伴");
                    break;
                case "taiwan": {
                    travelBean.setContent("新八佰伴");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("新八佰伴");
                    } else {
                        travelBean.setContent("新八佰伴");
                    }
                }
                break;
            }
            travelBean.setLat(22.188122);
            travelBean.setLon(113.545703);
            travelBean.setType(0);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot02.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot02_share.html");
            travelBean.setDescription("简直是所有钟情于买买买的“剁手达人”的购物天堂。「新八佰伴」位于英皇娱乐酒店隔壁，是澳门一家大型零售百货公司，集合大牌美妆产品、香水、服饰、玩具、母婴用品、家电、厨具、超市、金饰及珠宝于一体。「新八佰伴」购物大楼内共设有9个商铺楼层，每层商品按照种类分布，非常便于扫货。");
            travelBean.setSource_id(2);
            travelBean.setResource_id(R.drawable.route1_2);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("玛嘉烈蛋挞");
                    break;
                case "taiwan": {
                    travelBean.setContent("瑪嘉烈蛋撻");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("瑪嘉烈蛋撻");
                    } else {
                        travelBean.setContent("玛嘉烈蛋挞");
                    }
                }
                break;
            }
            travelBean.setLat(22.188955);
            travelBean.setLon(113.547114);
            travelBean.setType(0);
            travelBean.setSource_id(3);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot03.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot03_share.html");
            travelBean.setDescription("葡挞，可谓是澳门的美食地标之一。吃葡挞，也已经成为了众多旅行者来澳门的必修课。若未能前往葡式蛋挞创始店「安德鲁」总店“朝圣”，在「玛嘉烈蛋挞」也能尝到热腾腾新鲜出炉的葡挞。「玛嘉烈蛋挞」由葡挞创始人安德鲁先生的前妻玛嘉烈女士所创，当年也是由于玛嘉烈执意将独门配方出售给KFC，这等美味才得以被更多的人熟知。");
            travelBean.setResource_id(R.drawable.route1_3);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("新马路");
                    break;
                case "taiwan": {
                    travelBean.setContent("新馬路");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("新馬路");
                    } else {
                        travelBean.setContent("新马路");
                    }
                }
                break;
            }
            travelBean.setLat(22.190538);
            travelBean.setLon(113.545148);
            travelBean.setType(0);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot04.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot04_share.html");
            travelBean.setDescription("由于澳门与葡萄牙之间剪不断理还乱的历史渊源，澳门不少街道都以葡萄牙军官政要或历史人物的名字来命名，多数街道名称都由葡萄牙语音译而来，这条有着拗口名字的“亚美打利庇卢大马路”也不例外，但人们还是习惯性简单直接地把这条路称作「新马路」。「新马路」坐拥整排整排的商铺和食店，与四通八达的小巷相连。SASA、卓悦、卡莱美、万宁、屈臣氏、非凡药房等众人熟知的热门店铺，Innisfree、SKII、兰芝、爱丽小屋等日韩美妆店，施华洛世奇、潘朵拉等潮流首饰店，在「新马路」随处可见。");
            travelBean.setSource_id(4);
            travelBean.setResource_id(R.drawable.route1_4);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("黄枝记");
                    break;
                case "taiwan": {
                    travelBean.setContent("黃枝記");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("黃枝記");
                    } else {
                        travelBean.setContent("黄枝记");
                    }
                }
                break;
            }
            travelBean.setLat(22.191206);
            travelBean.setLon(113.54525);
            travelBean.setType(0);
            travelBean.setSource_id(5);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot05.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot05_share.html");
            travelBean.setDescription("「黄枝记」店面招牌十分明显，位于新马路喷水池左侧，可选择在此享用粤式午餐。「黄枝记」的竹升面最为出名，在澳门本地的地位也是杠杠的。面质爽滑弹牙，韧性十足，蛋味香浓，而且不带碱水味，无论是捞虾子还是捞鲜虾云吞，都同样美味，再配上店家用大地鱼等材料精心熬制的汤头，鲜美无比。");
            travelBean.setResource_id(R.drawable.route1_5);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("玫瑰圣母堂");
                    break;
                case "taiwan": {
                    travelBean.setContent("玫瑰聖母堂");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("玫瑰聖母堂");
                    } else {
                        travelBean.setContent("玫瑰圣母堂");
                    }
                }
                break;
            }
            travelBean.setLat(22.191876);
            travelBean.setLon(113.545528);
            travelBean.setType(0);
            travelBean.setSource_id(6);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot06.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot06_share.html");
            travelBean.setDescription("位于澳门市中心最繁华地段的一座教堂，至今已有400多年历史，教堂内供奉的是葡萄牙人非常崇拜且信奉的花地玛圣母。教堂建筑外墙颜色以明黄色为主，给人感觉温暖而肃穆。虽地处闹市，教堂内庄严宁静的气氛，在教堂外的纷杂喧嚣衬托下，显得格外神圣。");
            travelBean.setResource_id(R.drawable.route1_6);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("恒友");
                    break;
                case "taiwan": {
                    travelBean.setContent("恒友");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("恒友");
                    } else {
                        travelBean.setContent("恒友");
                    }
                }
                break;
            }
            travelBean.setLat(22.191274);
            travelBean.setLon(113.546138);
            travelBean.setType(0);
            travelBean.setSource_id(7);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot07.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot07_share.html");
            travelBean.setDescription("游历史城区喂饱大脑的同时，也要吃点澳门特色小吃过过嘴瘾嘛！「恒友」是一家澳门街头风味的煮串小店，位于澳门最多煮串食店聚集的一条小巷里，专售类似关东煮的烫菜。自选食材，有荤有素，种类丰富。丸子、香肠、蔬菜、牛杂一应俱全。其实就丸子而言，各家进货原料都差不多，「恒友」最大的特色在于浇在丸子上那独到的秘制酱汁。店家用咖喱膏调制的独门酱汁浓香微辣，是每一碗煮串的灵魂所在。这类小吃在本地人口中有个非常直观的名字，叫作“一串串”，如今已逐渐成为澳门的一种宵夜文化。");
            travelBean.setResource_id(R.drawable.route1_7);
            travelBeanList.add(travelBean);
            // The eighth spot carries source id 9 and the ninth carries 8; marker labels, drawer
            // order and leg order come from list position, not from the source id.
            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("恋爱巷");
                    break;
                case "taiwan": {
                    travelBean.setContent("戀愛巷");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("戀愛巷");
                    } else {
                        travelBean.setContent("恋爱巷");
                    }
                }
                break;
            }
            travelBean.setLat(22.194166);
            travelBean.setLon(113.545399);
            travelBean.setType(0);
            travelBean.setSource_id(9);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot09.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot09_share.html");
            travelBean.setDescription("在「大三巴牌坊」一侧的下方，有一条充满欧陆风情的小巷，颜色粉嫩嫩很少女，还有着一个浪漫满分的名字——「恋爱巷」，是个不算太热门的拍照打卡地。热恋中的小情侣们记得来这里留下与恋人美好的瞬间。当然，单身汪们也可以来这里转转，据说能提升恋爱运喔。「恋爱巷」内还有一间恋爱电影馆，、集电影欣赏、本土影像保存、以及电影书籍阅读等功能为一体，喜爱人文及艺术类影片的影迷们可以进去转一转。");
            travelBean.setResource_id(R.drawable.route1_9);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("大三巴牌坊");
                    break;
                case "taiwan": {
                    travelBean.setContent("大三巴牌坊");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("大三巴牌坊");
                    } else {
                        travelBean.setContent("大三巴牌坊");
                    }
                }
                break;
            }
            travelBean.setLat(22.194625);
            travelBean.setLon(113.545912);
            travelBean.setType(0);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot08.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot08_share.html");
            travelBean.setDescription("沿途还会经过一条聚集多家澳门特产手信店「大三巴手信街」，记得给亲朋好友捎点澳门特色的伴手礼。 历经几个世纪风雨洗礼的「大三巴牌坊」，是澳门标志性建筑物之一。前身是一座天主教堂Catedral de São Paulo，19世纪毁于一场大火，如今只剩下教堂前壁。因São Paulo在粤语中的读音接近“三巴”，烧剩的教堂残骸酷似中国传统牌坊，故被后人称为「大三巴牌坊」。");
            travelBean.setSource_id(8);
            travelBean.setResource_id(R.drawable.route1_8);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("大炮台");
                    break;
                case "taiwan": {
                    travelBean.setContent("大炮台");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("大炮台");
                    } else {
                        travelBean.setContent("大炮台");
                    }
                }
                break;
            }
            travelBean.setLat(22.194154);
            travelBean.setLon(113.547183);
            travelBean.setType(0);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot10.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot10_share.html");
            travelBean.setDescription("循着「大三巴牌坊」另一侧石子路继续向炮台山上走约10分钟，即可抵达「大炮台」。站在巍然屹立在澳门历史城区之上的「大炮台」，遥想当年将士们骁勇善战、雄姿英发的模样。「大炮台」是澳门所有炮台中规模最大、历史最悠久的炮台，建于公元十七世纪初，最初为了抵御荷兰入侵者而建。设于炮台的老铁炮见证了澳门许许多多段抗御外敌的悠久历史。");
            travelBean.setSource_id(10);
            travelBean.setResource_id(R.drawable.route1_10);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("疯堂斜巷");
                    break;
                case "taiwan": {
                    travelBean.setContent("瘋堂斜巷");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("瘋堂斜巷");
                    } else {
                        travelBean.setContent("疯堂斜巷");
                    }
                }
                break;
            }
            travelBean.setLat(22.195078);
            travelBean.setLon(113.548649);
            travelBean.setType(0);
            travelBean.setSource_id(11);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot11.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot11_share.html");
            travelBean.setDescription("「疯堂斜巷」这个看似有些诡异有些奇怪的名字，源于曾在此地开办的麻风病院，为了纪念西方在中国设立的第一家传染病医院而得名。这条约百余米的斜巷，如今已经变成一个颇受文艺青年们的拍照圣地了。");
            travelBean.setResource_id(R.drawable.route1_11);
            travelBeanList.add(travelBean);


            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("婆仔屋");
                    break;
                case "taiwan": {
                    travelBean.setContent("婆仔屋");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("婆仔屋");
                    } else {
                        travelBean.setContent("婆仔屋");
                    }
                }
                break;
            }
            travelBean.setLat(22.194631);
            travelBean.setLon(113.549534);
            travelBean.setType(0);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot12.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot12_share.html");
            travelBean.setDescription("沿着「疯堂斜巷」的石子路向前一直走，当看到三两座黄白相间的葡式建筑，便到达「婆仔屋」了。这个曾经的“贫穷者之家”，早已成长为一个澳门本土年轻艺术家、文创者聚集的创意园区。「婆仔屋」坐拥一个宽敞空旷的庭院，庭院里绿意盎然，种有两颗枝叶繁茂的参天百年老樟树，挺拔的树干缠满绿藤。微风轻拂，阳光透过婆娑的树影，洒满庭院。快停下急匆匆的脚步，坐在树下，歇歇脚吧。");
            travelBean.setSource_id(12);
            travelBean.setResource_id(R.drawable.route1_12);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            // This spot's name is one fixed string for every language, with no switch.
            travelBean.setContent("Albergue");
            travelBean.setLat(22.194446);
            travelBean.setLon(113.549572);
            travelBean.setType(0);
            travelBean.setSource_id(13);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot13.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot13_share.html");
            travelBean.setDescription("400多年来，中西方传统饮食在澳门这块土地上碰撞、交融。除了葡挞，不少人来到澳门还想要品尝正宗的葡国菜。「Albergue 1601」位于历史悠久的「婆仔屋」内，据说是一家澳门最有文艺范儿的葡萄牙风味餐厅，提供地道的葡式菜品。餐厅气氛浪漫，出品令人回味。谢霆锋之前曾在此录制过综艺节目《十二道锋味》，明星同款美食赶快get起来吧！");
            travelBean.setResource_id(R.drawable.route1_13);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("波鞋街");
                    break;
                case "taiwan": {
                    travelBean.setContent("波鞋街");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("波鞋街");
                    } else {
                        travelBean.setContent("波鞋街");
                    }
                }
                break;
            }
            travelBean.setLat(22.191263);
            travelBean.setLon(113.548962);
            travelBean.setType(0);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot14.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route01/spot14_share.html");
            travelBean.setDescription("在澳门，水坑尾街又被剁手党们称为“波鞋街”（波鞋即运动鞋）。一整条街都以运动鞋、户外及运动用品销售为主，专卖店和零售店都有。Nike耐克、Adidas阿迪达斯、New Balance新百伦、Vans范斯、Converse匡威、Puma彪马、The North face北面、Asics亚瑟士、K-swiss盖世威、Mizuno美津浓等常见品牌的运动鞋和相关的运动用品都能在这里轻易找到，价格比内地便宜，而且均是正品。");
            travelBean.setSource_id(14);
            travelBean.setResource_id(R.drawable.route1_14);
            travelBeanList.add(travelBean);
        } else if (mRouteId == 1) {
            TravelRouteScenicDto travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("新马路");
                    break;
                case "taiwan": {
                    travelBean.setContent("新馬路");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("新馬路");
                    } else {
                        travelBean.setContent("新马路");
                    }
                }
                break;
            }
            travelBean.setLat(22.190543);
            travelBean.setLon(113.545134);
            travelBean.setType(0);
            travelBean.setSource_id(15);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot01.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot01_share.html");
            travelBean.setDescription("新马路");
            travelBean.setResource_id(R.drawable.route2_1);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("玫瑰圣母堂");
                    break;
                case "taiwan": {
                    travelBean.setContent("玫瑰聖母堂");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("玫瑰聖母堂");
                    } else {
                        travelBean.setContent("玫瑰圣母堂");
                    }
                }
                break;
            }
            travelBean.setLat(22.191876);
            travelBean.setLon(113.545528);
            travelBean.setType(0);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot02.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot02_share.html");
            travelBean.setDescription("位于澳门市中心最繁华地段的一座教堂，至今已有400多年历史，教堂内供奉的是葡萄牙人非常崇拜且信奉的花地玛圣母。教堂建筑外墙颜色以明黄色为主，给人感觉温暖而肃穆。虽地处闹市，教堂内庄严宁静的气氛，在教堂外的纷杂喧嚣衬托下，显得格外神圣。");
            travelBean.setSource_id(16);
            travelBean.setResource_id(R.drawable.route2_2);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("营地街市");
                    break;
                case "taiwan": {
                    travelBean.setContent("營地街市");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("營地街市");
                    } else {
                        travelBean.setContent("营地街市");
                    }
                }
                break;
            }
            travelBean.setLat(22.191499);
            travelBean.setLon(113.544847);
            travelBean.setType(0);
            travelBean.setSource_id(17);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot03.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot03_share.html");
            travelBean.setDescription("牛杂可谓澳门街头小吃的三甲之选。位于营地街市的梓记牛杂，是享负盛名70多年的老字号。采用市场直送的新鲜牛杂，仔细冲洗，并按照不同部位分先后卤煮，酱料是自家调制的黄色芥辣，配以每天制作的清汤底和秘制辣椒油。牛肚、牛肠、牛小肚、牛天梯、牛百叶……每样来一点，看是不是能像蔡澜先生说的那样：“汁浓味美，淋在白饭上也可以吃三大碗”。");
            travelBean.setResource_id(R.drawable.route2_3);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("梓记牛杂");
                    break;
                case "taiwan": {
                    travelBean.setContent("梓記牛雜");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("梓記牛雜");
                    } else {
                        travelBean.setContent("梓记牛杂");
                    }
                }
                break;
            }
            travelBean.setLat(22.191677);
            travelBean.setLon(113.545174);
            travelBean.setType(0);
            travelBean.setSource_id(18);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot04.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot04_share.html");
            travelBean.setDescription("牛杂可谓澳门街头小吃的三甲之选。位于营地街市的梓记牛杂，是享负盛名70多年的老字号。采用市场直送的新鲜牛杂，仔细冲洗，并按照不同部位分先后卤煮，酱料是自家调制的黄色芥辣，配以每天制作的清汤底和秘制辣椒油。牛肚、牛肠、牛小肚、牛天梯、牛百叶……每样来一点，看是不是能像蔡澜先生说的那样：“汁浓味美，淋在白饭上也可以吃三大碗”。");
            travelBean.setResource_id(R.drawable.route2_4);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("卢家大屋");
                    break;
                case "taiwan": {
                    travelBean.setContent("盧家大屋");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("盧家大屋");
                    } else {
                        travelBean.setContent("卢家大屋");
                    }
                }
                break;
            }
            travelBean.setLat(22.191305);
            travelBean.setLon(113.546322);
            travelBean.setType(0);
            travelBean.setSource_id(19);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot05.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot05_share.html");
            travelBean.setDescription("卢家大屋，又称为金玉堂，是澳门著名商人卢华绍家族的旧居。这座三开三进上下两层的厚青砖古宅，落成于约清光绪十五年。建筑内包括厅、房、厨房、杂物房及多个天井，既有粤中地区常见的砖雕、灰雕、横披、挂落、蚝壳窗，又有西式的假天花、满洲窗、铸铁栏杆，中西方相融合的装饰风格，饶有趣味。大屋内有免费导览，热忱满满的解说员，会从建筑、人文、历史等多个维度对这座建筑进行深度解说，于每一位游客而言，是了解澳门历史人文的一次好机会。");
            travelBean.setResource_id(R.drawable.route2_5);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("柠檬车露");
                    break;
                case "taiwan": {
                    travelBean.setContent("檸檬車露");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("檸檬車露");
                    } else {
                        travelBean.setContent("柠檬车露");
                    }
                }
                break;
            }
            travelBean.setLat(22.19128);
            travelBean.setLon(113.54619);
            travelBean.setType(0);
            travelBean.setSource_id(20);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot06.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot06_share.html");
            travelBean.setDescription("澳门首家意大利手拉雪糕专卖店，米其林推荐的澳门美食之一。“Lemon”代表柠檬，“Cello”代表大提琴，两者合二为一，成为了这家承载着老板“用新鲜水果奏出完美乐章”理念的意大利手打雪糕店店名“LemonCello”。 每日挑选鲜果打造低脂又健康的手打雪糕，在口味选择方面十分丰富，除了常见的柠檬、芒果、榴莲、番石榴制成的水果味，更有益力多、蓝莓芝士蛋糕等特别的口味，口感软绵顺滑，又香又浓。限定款豆腐味特别迷人，但只在特定季节供应。");
            travelBean.setResource_id(R.drawable.route2_6);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("大三巴牌坊");
                    break;
                case "taiwan": {
                    travelBean.setContent("大三巴牌坊");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("大三巴牌坊");
                    } else {
                        travelBean.setContent("大三巴牌坊");
                    }
                }
                break;
            }
            travelBean.setLat(22.194625);
            travelBean.setLon(113.545912);
            travelBean.setType(0);
            travelBean.setSource_id(21);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot07.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot07_share.html");
            travelBean.setDescription("沿途还会经过一条聚集多家澳门特产手信店「大三巴手信街」，记得给亲朋好友捎点澳门特色的伴手礼。");
            travelBean.setResource_id(R.drawable.route2_7);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("地堡街");
                    break;
                case "taiwan": {
                    travelBean.setContent("地堡街");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("地堡街");
                    } else {
                        travelBean.setContent("地堡街");
                    }
                }
                break;
            }
            travelBean.setLat(22.151292);
            travelBean.setLon(113.561459);
            // Type 1: the seventh leg, into this eighth spot, is queried as a bus ride; every
            // other leg of route 1 is a walk.
            travelBean.setType(1);
            travelBean.setSource_id(22);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot08.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot08_share.html");
            travelBean.setDescription("全长仅395米的地堡街，是澳门著名的美食街。葡萄牙式的建筑，古老的大树，漂亮的石子路，鸟语花香、宁静雅致，喜欢拍照的游客，来这里一定能出片。还有各种地道的澳门小吃店一家挨着一家，小飞象葡国餐厅、木偶葡国餐厅、穆斯林餐厅，还有平民鱼翅、哈根达斯、麦当劳以及各种酒吧，可以说是吃货的“天堂”。");
            travelBean.setResource_id(R.drawable.route2_8);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("葡国美食");
                    break;
                case "taiwan": {
                    travelBean.setContent("葡國美食");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("葡國美食");
                    } else {
                        travelBean.setContent("葡国美食");
                    }
                }
                break;
            }
            travelBean.setLat(22.150448);
            travelBean.setLon(113.561304);
            travelBean.setType(0);
            travelBean.setSource_id(23);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot09.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot09_share.html");
            travelBean.setDescription("葡萄牙人主理的正宗葡国乡村料理小馆子，大厨善于灵活运用传统食材马介休、葡肠和海鲜，炮制出地道的葡式风味家常菜。除了餐单上的固定菜式，还根据季节时令提供当日精选的Special Menu。味道不仅接地气，还很符合“中国胃”，有种葡国妈妈味道的亲切感。推荐炖牛肚、海鲜饭、烧牛肋骨。");
            travelBean.setResource_id(R.drawable.route2_9);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("路氹历史馆");
                    break;
                case "taiwan": {
                    travelBean.setContent("路氹歷史館");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("路氹歷史館");
                    } else {
                        travelBean.setContent("路氹历史馆");
                    }
                }
                break;
            }
            travelBean.setLat(22.149539);
            travelBean.setLon(113.560655);
            travelBean.setType(0);
            travelBean.setSource_id(24);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot10.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot10_share.html");
            travelBean.setDescription("想要更深入地了解澳门，发现澳门？路氹历史馆值得一去。这座建于1920年的新古典主义大楼，前身是海岛市市政厅大楼，是当时的澳门离岛行政中心。大楼共两层，绿色的建筑立面，带着浓郁的葡萄牙风格；馆内分为9个展厅，以扣环形式展示路氹的历史变迁与居民生活，游走其间，仿佛穿行于历史之中");
            travelBean.setResource_id(R.drawable.route2_10);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("官也街");
                    break;
                case "taiwan": {
                    travelBean.setContent("官也街");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("官也街");
                    } else {
                        travelBean.setContent("官也街");
                    }
                }
                break;
            }
            travelBean.setLat(22.15005);
            travelBean.setLon(113.56224);
            travelBean.setType(0);
            travelBean.setSource_id(25);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot11.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot11_share.html");
            travelBean.setDescription("氹仔一大美食、手信集中营。论全世界最短的步行街，「官也街」绝对算一条。「官也街」全长只有百来米，街内各国特色的食店林立，汇聚猫山王榴莲雪糕、木糠布甸、大菜糕、水蟹粥、肉切酥、长洲糯米糍等网红美食和多家老字号手信饼店，是爱觅食爱小吃的吃货必到必吃的打卡地。若是边走边吃，只能恨自己“眼大胃小”，还未从街头吃到街尾，肚子就已经饱得不行了。");
            travelBean.setResource_id(R.drawable.route2_11);
            travelBeanList.add(travelBean);


            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("龙环葡韵");
                    break;
                case "taiwan": {
                    travelBean.setContent("龍環葡韻");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("龍環葡韻");
                    } else {
                        travelBean.setContent("龙环葡韵");
                    }
                }
                break;
            }
            travelBean.setLat(22.151177);
            travelBean.setLon(113.565177);
            travelBean.setType(0);
            travelBean.setSource_id(26);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot12.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot12_share.html");
            travelBean.setDescription("澳门八景之一，是氹仔最具标志性的建筑群景点。原为高级官员官邸及一些土生葡人家庭住宅。“龙环”是氹仔的旧称，由于建筑风格颇有葡萄牙韵味，而得名“龙环葡韵”。这片区域好像自带一种文艺慵懒范儿，置身其间仿佛时光都慢了下来。放慢脚步，慢逛一圈「龙环葡韵住宅式博物馆」，随处都是美景，随处都是惊喜。");
            travelBean.setResource_id(R.drawable.route2_12);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("威尼斯人");
                    break;
                case "taiwan": {
                    travelBean.setContent("威尼斯人");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("威尼斯人");
                    } else {
                        travelBean.setContent("威尼斯人");
                    }
                }
                break;
            }
            travelBean.setLat(22.145393);
            travelBean.setLon(113.565813);
            travelBean.setType(0);
            travelBean.setSource_id(27);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot13.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot13_share.html");
            travelBean.setDescription("整座建筑从内到外都散发着纸醉金迷的气息，比比皆是的意大利元素，和水城威尼斯一模一样的圣马可广场，令人眼花缭乱的娱乐场，美轮美奂的圆顶壁画，以假乱真的人造天空，清澈见底的大运河，河中摇曳着的贡多拉船，空气中回荡着的悠扬歌声，毫不夸张地说，这个地方仿佛集合了和美、和时尚、和奢华有关的一切。在这里可以轻易找到各种国际大牌化妆品、珠宝、时装、鞋履、包包店，令人目不暇接。除了在「澳门威尼斯人」大运河购物中心内尽情享受购物带来的快感之余，还可体验乘坐精致独特的贡多拉船，伴随船夫优雅美妙的歌声，恍然如置身于水都威尼斯。");
            travelBean.setResource_id(R.drawable.route2_13);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("美食广场");
                    break;
                case "taiwan": {
                    travelBean.setContent("美食廣場");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("美食廣場");
                    } else {
                        travelBean.setContent("美食广场");
                    }
                }
                break;
            }
            // Same coordinates as the previous spot, so the walk leg between them starts and ends
            // at one point, and markers 13 and 14 are drawn on top of each other, with 14 above
            // since each new marker is raised to the top.
            travelBean.setLat(22.145393);
            travelBean.setLon(113.565813);
            travelBean.setType(0);
            travelBean.setSource_id(28);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot14.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot14_share.html");
            travelBean.setDescription("一条马路之隔，审美情趣截然不同。欧式宫廷装潢风格，繁复的细节装饰，浮光跃金。然而你能想象到欧陆风情之中，会有一个大众美食广场一样的存在吗？位于威尼斯人酒店二楼的美食广场，价格亲民、选择多多，营业时间久、味美又价廉，简直是娱乐场美食中的一股清流。在这里，日韩餐、中餐、粤菜、新加坡菜、本土菜……应有尽有，满足来自世界各地的挑剔味蕾");
            travelBean.setResource_id(R.drawable.route2_14);
            travelBeanList.add(travelBean);

            travelBean = new TravelRouteScenicDto();
            switch (languageConfig.getBaseUserLanguage()) {
                case "cn":
                    travelBean.setContent("安德鲁饼店");
                    break;
                case "taiwan": {
                    travelBean.setContent("安德魯餅店");
                }
                break;
                case "follow_system": {
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        travelBean.setContent("安德魯餅店");
                    } else {
                        travelBean.setContent("安德鲁饼店");
                    }
                }
                break;
            }
            travelBean.setLat(22.145381);
            travelBean.setLon(113.565815);
            travelBean.setType(0);
            travelBean.setSource_id(29);
            travelBean.setH5_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot15.html");
            travelBean.setShare_url("https://files.routeguide.example/app/route_h5/Route/Route02/spot15_share.html");
            travelBean.setDescription("不吃葡挞，就不算来过澳门。「安德鲁饼店」是英国人安德鲁先生于1989年在澳门路环开设的一家饼店，称得上是葡式蛋挞真正的鼻祖。 总店远离了市中心的喧嚣，坐落在僻静的路环市区，但也阻拦不了来自五湖四海的饕餮涌到总店里来“朝圣”。安德鲁将源自葡国的蛋挞改良，加入英式元素，热腾腾新鲜出炉的葡挞，挞皮酥脆、层次分明，带着浓浓奶香味的内馅蛋味十足。没时间去总店打卡，也可以去威尼斯人购物中心的这家尝尝正宗葡挞味。");
            travelBean.setResource_id(R.drawable.route2_15);
            travelBeanList.add(travelBean);
        }
        // Empty when mRouteId matched no branch.
        return travelBeanList;

    }


    /**
     * Returns the field itself, so a caller holding it sees the next addMarker clear and refill
     * it.
     */
    @Override
    public List<Marker> getAddMarkers() {
        return markerList;
    }

    /**
     * Clears markerList, then adds one flat circle marker per spot in order. Each marker is
     * labelled with the spot's 1-based position, titled with the spot name, and carries the spot
     * object for later lookup. An empty list leaves markerList empty, which makes zoomToSpan
     * return without moving.
     */
    @Override
    public void addMarker(AMap aMap, List<TravelRouteScenicDto> data) {
        // Starting from an empty list keeps index k tied to the marker labelled k + 1 for this
        // call.
        markerList.clear();
        // 每个景点一个带序号的圆形标记
        int count = 0;
        MarkerOptions markerOption;
        // One 30 dp square layout shared by every label view; each marker still gets its own
        // TextView, rendered into its icon below.
        ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(ConvertUtils.dp2px(30), ConvertUtils.dp2px(30));
        for (int i = 0; i < data.size(); i++) {
            TravelRouteScenicDto dto = data.get(i);
            LatLng latLng = new LatLng(dto.getLat(), dto.getLon());
            markerOption = new MarkerOptions();
            markerOption.position(latLng);
            // The title holds the spot name, so the marker's info window shows it.
            markerOption.title(dto.getContent());
            TextView textView = new TextView(mActivity);
            textView.setLayoutParams(mLayoutParams);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.bg_item_circle_scenic_travel);
            textView.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            // count equals i on every pass, so the first spot shows 1 and the fourteenth spot of
            // route 0 shows 14.
            textView.setText(String.valueOf(count + 1));
            // The styled label view is rendered into the marker's icon image here.
            markerOption.icon(BitmapDescriptorFactory.fromView(textView));
            // Flat markers lie in the map plane, so they turn and tilt with the map, as under the
            // 45 degree tilt of the locate button.
            markerOption.setFlat(true);
            // Anchor (0.5, 0.5) puts the circle's centre on the coordinate, so the dotted line
            // passes through the middle of each numbered circle.
            markerOption.anchor(0.5f, 0.5f);
            Marker marker = aMap.addMarker(markerOption);
            // Each marker is raised as it is added, so where markers overlap the higher number is
            // drawn on top.
            marker.setToTop();
            // Attaching the spot lets a marker click handler get the spot back without searching
            // the list.
            marker.setObject(dto);
            markerList.add(marker);
            count++;
        }
    }

    /**
     * Builds a fresh style each time, with the same icon, accuracy-circle colours and border width
     * 2, differing only in mode, and applies it to the map in place of the previous one.
     * clickLocateLogical passes one of its two rotate modes.
     */
    @Override
    public void setupLocationStyle(AMap aMap, int mode) {
        // 设置定位蓝点的Style
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(ContextCompat.getColor(mActivity, R.color.map));
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(2);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(ContextCompat.getColor(mActivity, R.color.map_fill));
        //设置定位蓝点的Style
        myLocationStyle.myLocationType(mode);
        // Kept true in both modes so the dot stays visible whichever mode is set.
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Fits the camera to the markers from the last addMarker call; it does nothing with a null map
     * or before any markers exist. A Throwable from building the bounds or the camera move is
     * printed and not passed on.
     */
    @Override
    public void zoomToSpan(AMap aMap) {
        if (aMap == null) {
            return;
        }
        try {
            if (markerList == null || markerList.size() <= 0) {
                return;
            }
            // Bounds come from the markers' current positions, not from a spot list, so they match
            // what is on the map.
            LatLngBounds bounds = getLatLngBounds(markerList);
            if (bounds == null) {
                return;
            }
            // 100 is padding in pixels kept clear on each edge, so the outermost markers are not
            // drawn at the screen border.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null or empty list, otherwise the smallest box holding every marker. For
     * markers at (22.15, 113.56) and (22.14, 113.57), the southwest corner is (22.14, 113.56) and
     * the northeast corner is (22.15, 113.57).
     */
    private LatLngBounds getLatLngBounds(List<Marker> pointList) {
        LatLngBounds bounds = null;
        if (pointList != null && pointList.size() > 0) {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (Marker marker : pointList) {
                builder.include(marker.getPosition());
            }
            bounds = builder.build();
        }
        return bounds;
    }

}
