/*
 * Drives a map screen of nearby shops and adverts: it draws their markers and top-up circles on an
 * AMap, styles the my-location dot, plans walking routes to a tapped marker, saves a shop as liked
 * through FindService, and opens detail pages or external map apps. Each marker carries its
 * ShopDetailDto or AdvertDto through setObject, and routePlan, infoWindowClickEvent and
 * showCommodityMapAppsDialog read that object back to decide what to do. Results go to the view
 * set by attchView. Network subscriptions are collected in an RxManager; detachView clears it and
 * nulls the activity, so no other method may be called after it.
 */
package com.talvedor.findmacau.map.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.AdvertDto;
import com.talvedor.findmacau.data.remote.dto.ShopDetailDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.data.remote.service.FindService;
import com.talvedor.findmacau.find.activity.FindDetailsActivity;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.map.assist.ThirdMapsManager;
import com.talvedor.findmacau.map.contract.PoiAroundContract;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.GPSUtils;
import com.talvedor.fmcore.helper.RxManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class PorAroundPresenter implements PoiAroundContract.Presenter {
    /**
     * Collects the subscriptions of network calls so detachView can clear them together; null once
     * detachView has run.
     */
    private RxManager mRxManager;
    private PoiAroundContract.View mView;

    @Inject
    AdvertService advertService;

    @Inject
    FindService findService;

    /**
     * Used for colors, dialogs, route search and launching screens; nulled by detachView.
     */
    private Activity mActivity;

    public PorAroundPresenter(Activity activity){
        ((BaseActivity)activity).getActivityComponent().inject(this);

        this.mActivity = activity;
        this.mRxManager = new RxManager();

    }

    @Override
    public void attchView(PoiAroundContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        mView = null;
        mActivity = null;

        this.mRxManager.clear();
        this.mRxManager = null;
    }

    /**
     * 保存我的喜爱
     *
     * @param marker
     * @param shopID
     * @param infoWindow 自定义 infoWindow
     */
    @Override
    public void saveShopLike(final Marker marker, int shopID, final View infoWindow) {
        // The response arrives as an untyped Object, so the header is parsed out of its string
        // form by hand.
        mRxManager.add(findService.save_shop_like(shopID).subscribe(new ResponseSubscriber<Object>() {
            @Override
            protected void resonpseOnNext(Object bean) {
                // Defaults: if parsing fails, the view still gets status 200 and a null message.
                int status = 200;
                String msg = null;
                try {
                    // Every slash in the whole string is removed before parsing, including any
                    // inside the msg text.
                    String json = bean.toString().replace("/", "");
                    JSONObject jb = new JSONObject(json);
                    JSONObject header = jb.getJSONObject("header");
                    // status is read as a double and truncated, so a value written as 200.0
                    // becomes 200.
                    status = (int) header.getDouble("status");
                    msg = header.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mView.saveShopLikeSuccess(status, msg, marker, infoWindow);
            }

            @Override
            protected void resonpseOnError(int code, String error) {
                // Errors reported with code -1 are dropped without telling the view; any other
                // code reaches saveShopLikeFail with the error text.
                if (code != -1) {
                    mView.saveShopLikeFail(infoWindow, error);
                }
            }
        }));
    }

    @Override
    public void setupLocationStyle(AMap aMap, int locationType) {
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.gps_point));// 设置小蓝点的图标
        myLocationStyle.strokeColor(ContextCompat.getColor(mActivity, R.color.map));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(2.0f);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(ContextCompat.getColor(mActivity, R.color.map_fill));// 设置圆形的填充颜色

        // Passed through unchanged, so it must be one of MyLocationStyle's location-type
        // constants.
        myLocationStyle.myLocationType(locationType);
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void addMarker(AMap aMap, ArrayList<ShopDetailDto> shopDetailDtos,
                          List<AdvertDto> advertDtoList) {
        // 清除所有Marker等，相当于初始化地图
        aMap.clear();

        if (shopDetailDtos != null && shopDetailDtos.size() > 0) {
            // Each shop gets one marker at its lat/lon, titled with its name and with its short
            // description as snippet; the DTO is attached to the marker so later taps can recover
            // it.
            for (ShopDetailDto dto : shopDetailDtos) {
                // An unlisted category id (e.g. 2) leaves res at 0 and gets the default marker.
                int res = 0;
                int shopCategoryId = dto.getShop_category_id();
                if (shopCategoryId == 1) {
                    res = R.drawable.map_restaurant;
                }
                if (shopCategoryId == 5) {
                    res = R.drawable.map_travel;
                }
                if (shopCategoryId == 3) {
                    res = R.drawable.map_hotel;
                }
                if (shopCategoryId == 6) {
                    res = R.drawable.map_entertainment;
                }
                LatLng shopLatLng = new LatLng(dto.getLat(), dto.getLon());

                MarkerOptions options = new MarkerOptions();
                options.position(shopLatLng);
                options.title(dto.getShop_name());
                options.snippet(dto.getShort_description());
                options.icon(res != 0 ? BitmapDescriptorFactory.fromResource(res)
                        : BitmapDescriptorFactory.defaultMarker());
                Marker marker = aMap.addMarker(options);
                marker.setObject(dto);
            }
        }

        if (advertDtoList != null && advertDtoList.size() > 0) {
            //默认
            int res = R.drawable.by_add50;
            // res is declared outside the loop, so an advert whose free_traffic_mb matches no case
            // in the switch keeps the icon of the previous advert, or by_add50 for the first one.
            for (AdvertDto adv : advertDtoList) {

                // A null is_topup counts as false, and the && means is_get_flow is read only when
                // is_topup is 1.
                boolean is_topUp = (adv.getIs_topup() == null ? false : (adv.getIs_topup().intValue() == 1 ? true : false));
                boolean is_getFlow = is_topUp && (adv.getIs_get_flow().intValue() == 1 ? true : false);

                // Example: is_topup 1, is_get_flow 0 and free_traffic_mb 200 give by_add200;
                // is_get_flow 1, or is_topup 0 or null, give by_add0.
                if (is_topUp) {//广告是否有加量功能
                    if (!is_getFlow) {

                        switch (adv.getFree_traffic_mb().intValue()) {
                            case 50:
                                res = R.drawable.by_add50;
                                break;
                            case 100:
                                res = R.drawable.by_add100;
                                break;
                            case 200:
                                res = R.drawable.by_add200;
                                break;
                            case 300:
                                res = R.drawable.by_add300;
                                break;
                            case 400:
                                res = R.drawable.by_add400;
                                break;
                            case 500:
                                res = R.drawable.by_add500;
                                break;
                        }

                    } else {
                        res = R.drawable.by_add0;
                    }
                } else {
                    res = R.drawable.by_add0;
                }

                LatLng shopLatLng = new LatLng(adv.getLat(), adv.getLon());

                MarkerOptions options = new MarkerOptions();
                options.position(shopLatLng);
                options.title(adv.getTitle());
                options.icon(BitmapDescriptorFactory.fromResource(res));
                Marker addMarker = aMap.addMarker(options);
                addMarker.setObject(adv);

                Integer isTopup = adv.getIs_topup();
                // Only top-up adverts also get a circle of radius topup_distance (metres in AMap)
                // around the marker, in the same colors as the location circle.
                if (isTopup != null && isTopup == 1) {
                    aMap.addCircle(new CircleOptions()
                            .center(shopLatLng)
                            .radius(adv.getTopup_distance())
                            .fillColor(ContextCompat.getColor(mActivity, R.color.map_fill))
                            .strokeColor(ContextCompat.getColor(mActivity, R.color.map))
                            .strokeWidth(2f));
                }
            }
        }
    }

    @Override
    public void routePlan(Marker lastMarker, Marker currentMarker, LatLng lp) {

        // lastMarker must not be null; its open info window is closed before the route search for
        // the new marker starts.
        if (lastMarker.isInfoWindowShown()) {
            lastMarker.hideInfoWindow();
        }

        // The route target is named by the advert title or the shop name; a marker carrying any
        // other object starts no search.
        if (currentMarker.getObject() instanceof AdvertDto) {
            AdvertDto advertDto = (AdvertDto) currentMarker.getObject();
            searchRouteResult(lp, currentMarker.getOptions().getPosition(),
                    advertDto, advertDto.getTitle());
        } else if (currentMarker.getObject() instanceof ShopDetailDto) {
            ShopDetailDto objDto = (ShopDetailDto) currentMarker.getObject();
            searchRouteResult(lp, currentMarker.getOptions().getPosition(),
                    objDto, objDto.getShop_name());
        }
    }

    @Override
    public void searchRouteResult(LatLng startPoint, LatLng endPoint, Object obj, String name) {
        // The loading dialog stays up until the walking-route callback dismisses it.
        final Dialog searchDialog = DialogUtil.creatLoadingDialog(mActivity, R.drawable.dialog_loading,
                null);
        if (searchDialog != null && !searchDialog.isShowing()) {
            searchDialog.show();
        }
        try {
            RouteSearch routeSearch = new RouteSearch(mActivity);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(endPoint.latitude, endPoint.longitude),
                    new LatLonPoint(startPoint.latitude, startPoint.longitude));

            RouteSearch.WalkRouteQuery routeQuery = new RouteSearch.WalkRouteQuery(
                    fromAndTo, RouteSearch.WalkDefault);
            routeSearch.calculateWalkRouteAsyn(routeQuery);

            // Only a walking query is issued, so onWalkRouteSearched is the only callback with
            // work; the others are empty.
            RouteSearch.OnRouteSearchListener listener = new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult result, int rCode) {

                    if (searchDialog != null && searchDialog.isShowing()) {
                        searchDialog.dismiss();
                    }

                    // The result arrives asynchronously and the view may have been detached
                    // meanwhile; the result is then dropped, though the dialog is still dismissed
                    // first.
                    if (mView != null) {
                        mView.onWalkRouteSearched(result,rCode,obj,name);
                    }
                }

                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
                }
            };
            routeSearch.setRouteSearchListener(listener);

        } catch (Exception e) {
            String message = e.getMessage();
        }
    }


    @Override
    public void infoWindowClickEvent(Marker polylineMarker, AMapLocation mAMapLocation, LatLng lp) {

        // Adverts open in X5WebViewActivity after setDistance records whether the user counts as
        // near; shops open FindDetailsActivity; either way the info window is closed afterwards.
        if (polylineMarker.getObject() instanceof AdvertDto) {

            AdvertDto advertDto = (AdvertDto) polylineMarker.getObject();

            // 当前位置与固定参考点的距离
            double distance = GPSUtils.getDistance(
                    22.21429,
                    113.554156,
                    lp.latitude,//当前位置纬度
                    lp.longitude//当前位置经度
            );

            // For the listed city code or one of the three listed streets, being within
            // topup_distance of the advert is enough; otherwise, and as the fallback, the distance
            // to the reference point must be under 1000. Example: distance2 300 with
            // topup_distance 500 sets true; distance2 800 with distance 1500 sets false.
            if (StringUtils.equals(mAMapLocation.getCityCode(), "1853")
                    || mAMapLocation.getStreet().equals("香工路")
                    || mAMapLocation.getStreet().equals("洪兴六路")
                    || mAMapLocation.getStreet().equals("宝成路")) {

                double distance2 = GPSUtils.getDistance(
                        advertDto.getLat(),//加油点纬度坐标
                        advertDto.getLon(),//加油点经度坐标
                        lp.latitude,//当前位置纬度
                        lp.longitude//当前位置经度
                );
                if (distance2 <= advertDto.getTopup_distance()) {
                    advertDto.setDistance(true);
                } else {
                    if (distance < 1000) {
                        advertDto.setDistance(true);
                    } else {
                        advertDto.setDistance(false);
                    }
                }
            } else {
                // Outside those places, only the distance to the reference point decides, so an
                // advert's own topup_distance is ignored here.
                if (distance < 1000) {
                    advertDto.setDistance(true);
                } else {
                    advertDto.setDistance(false);
                }
            }
            X5WebViewActivity.launchActivity(mActivity, advertDto, "Banner", 100);
        } else if (polylineMarker.getObject() instanceof ShopDetailDto) {
            ShopDetailDto shopDetailDto = (ShopDetailDto) polylineMarker.getObject();
            FindDetailsActivity.launchActivity(mActivity, shopDetailDto);
        }
        if (polylineMarker.isInfoWindowShown()) {
            polylineMarker.hideInfoWindow();
        }
    }

    @Override
    public void showCommodityMapAppsDialog(Marker endMaker, LatLng lp) {
        // Nothing happens unless there is both a destination marker and a current position.
        if(endMaker == null){
            return;
        }
        if(lp == null){
            return;
        }
        // Runs after the user picks an app; ids 1 to 3 pass the marker's longitude, then latitude,
        // to the matching ThirdMapsManager launcher, 4 passes openWebMap the marker's position, a
        // fixed label, lp and the marker's snippet, and any other id does nothing.
        DialogUtil.showMapAppsDialog(mActivity, actionId -> {
            LatLng latlng = endMaker.getOptions().getPosition();
            switch (actionId) {
                case 1:
                    ThirdMapsManager.skipAMapApp(mActivity, latlng.longitude, latlng.latitude);
                    break;
                case 2:
                    ThirdMapsManager.skipTecentMapApp(mActivity, latlng.longitude, latlng.latitude);
                    break;
                case 3:
                    ThirdMapsManager.skipBaiduMapApp(mActivity, latlng.longitude, latlng.latitude);
                    break;
                case 4:
                    ThirdMapsManager.openWebMap(mActivity,
                            latlng.latitude, latlng.longitude,
                            "我的位置",
                            lp.latitude,
                            lp.longitude,
                            endMaker.getSnippet(), "");
                    break;
            }
        });
    }
}
