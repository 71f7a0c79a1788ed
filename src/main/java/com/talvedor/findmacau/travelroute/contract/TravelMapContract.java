package com.talvedor.findmacau.travelroute.contract;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.WalkRouteResult;
import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.TravelRouteScenicDto;

import java.util.List;

/**
 * Contract for the trip map screen: the view receives route search results and selections, the
 * presenter drives the AMap instance it is handed.
 */
public interface TravelMapContract {
    interface View extends BaseView<Presenter> {
        void permissionRequestCallBack(boolean isGranted);

        /**
         * isSuccess tells whether the search succeeded and isLast whether this reply completes the
         * batch; position is the route the search was made for.
         */
        void onBusRouteSearched(boolean isSuccess,boolean isLast, BusRouteResult result, int position);

        /**
         * Unlike the bus and walk callbacks, drive results carry the GPS points used for the
         * search instead of a route position.
         */
        void onDriveRouteSearched(boolean isSuccess, boolean isLast, DriveRouteResult result, List<LatLonPoint> gpsPoints);

        void onWalkRouteSearched(boolean isSuccess,boolean isLast, WalkRouteResult result, int position);

        //出行方式
        void sideRouteWaySelected(int position);

        /**
         * Position is an index into the bottom drawer's scenic list.
         */
        void bottomScenicsItemSelected(int position);


    }

    interface Presenter extends BasePresenter<View> {
        //添加地标
        void addMarker(AMap aMap, List<TravelRouteScenicDto> scenicsDtos);

        //自定义定位样式
        void setupLocationStyle(AMap aMap, int mode);

        //自定义定位按钮点击逻辑
        void clickLocateLogical(AMap aMap, ImageView imageView, AMapLocation mLocation);

        //缩放地图级别
        void zoomToSpan(AMap aMap);


        //检查权限
        void checkPermissions();

        //搜索路线规划/依据乘坐方式来
        void searchRouteResult(int side_order, List<TravelRouteScenicDto> scenics);




        //获取mStartPoint...当前位置,目的地,乘坐方式,初始化起始点,目的地和推荐交通方式
        List<TravelRouteScenicDto> getTravelBeans(int pos);

        //把行程途径点添加到地图然后把途径点连接自定义点就是Polyline.addPolyline..
        void addPolyline(AMap aMap, int routeType);

        //展开合并添加地标点
        void showBottomDrawer(boolean open, int position, RecyclerView drawerRecyclerView,
                              LinearLayout rootLinearLayout, RelativeLayout rootRelativeLayout);

        /**
         * Markers added by addMarker, kept so they can be reached after being placed on the map.
         */
        List<Marker> getAddMarkers();
        /**
         * Fills the travel-mode list and marks the entry at position as chosen.
         */
        void  setSideRouteWayData(RecyclerView sideRouteWayRecyclerView,int position);
        /**
         * Binds the scenic stops to the bottom drawer list.
         */
        void  setBottomDrawerData(RecyclerView bottomDrawerRecyclerView, List<TravelRouteScenicDto> scenicsDtos);
    }

}
