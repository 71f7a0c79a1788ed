package com.talvedor.findmacau.map.contract;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.route.WalkRouteResult;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.AdvertDto;
import com.talvedor.findmacau.data.remote.dto.ShopDetailDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract for the screen showing shops and adverts around the user on the map, with likes,
 * info-window actions and walking routes.
 */
public interface PoiAroundContract {

    interface View extends BaseView<PoiAroundContract.Presenter>{
        /**
         * marker and view come back unchanged from the like request so the view can update the
         * exact item that was tapped; status and msg are read from the reply's header.
         */
        void saveShopLikeSuccess(int status, String msg, Marker marker, android.view.View view);

        void saveShopLikeFail(android.view.View view, String msg);

        /**
          * 步行路线规划搜索回调
         */
        void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode, Object obj, String name);

    }

    interface Presenter  extends BasePresenter<PoiAroundContract.View> {

        void addMarker(AMap aMap, ArrayList<ShopDetailDto> trendsAroundList, List<AdvertDto> poiList);

        /**
         * 设置地图样式
         */
        void setupLocationStyle(AMap aMap, int locationType);

        /**
         * 创建标记点信息窗的点击事件
         * @param marker 标记点
         * @param mLocation 位置信息
         * @param mLocationLatLng
         */
        void infoWindowClickEvent(final Marker marker, AMapLocation mLocation, LatLng mLocationLatLng);

        /**
         * Offers the external map apps for navigating from mLocationLatLng to the marker's
         * position.
         */
        void showCommodityMapAppsDialog(final Marker marker, LatLng mLocationLatLng);

        /**
         * 点赞
         * @param marker
         */
        void saveShopLike(Marker marker, int shopId, android.view.View view);

        /**
         * 规划路线
         * @param lastMarker 历史标记点
         * @param currentMarker 当前标记点
         */
        void routePlan(Marker lastMarker, Marker currentMarker, LatLng mLocationLatLng);


        /**
         * 开启异步路径规划 步行模式
         */
        void searchRouteResult(LatLng startPoint, LatLng endPoint, Object obj, String name);
    }
}
