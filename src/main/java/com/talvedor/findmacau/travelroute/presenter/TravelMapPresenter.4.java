package com.talvedor.findmacau.travelroute.presenter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.blankj.utilcode.util.ConvertUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.data.remote.dto.TravelRouteScenicDto;
import com.talvedor.findmacau.travelroute.contract.TravelMapContract;

import java.util.ArrayList;
import java.util.List;

public class TravelMapPresenter implements TravelMapContract.Presenter {

    /**
     * 存放标记点
     */
    private List<Marker> markerList = new ArrayList<>();
    private Activity mActivity;

    @Override
    public List<Marker> getAddMarkers() {
        return markerList;
    }

    @Override
    public void addMarker(AMap aMap, List<TravelRouteScenicDto> data) {
        // Only the Marker references are cleared here; markers from an earlier call stay on the
        // map unless the caller removes them.
        markerList.clear();
        // 每个景点一个带序号的圆形标记
        int count = 0;
        MarkerOptions markerOption;
        // Every marker label is a 30x30 dp TextView, and one LayoutParams instance is shared by
        // all of them because each view is rasterized into an icon right away.
        ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(ConvertUtils.dp2px(30), ConvertUtils.dp2px(30));
        for (int i = 0; i < data.size(); i++) {
            TravelRouteScenicDto dto = data.get(i);
            LatLng latLng = new LatLng(dto.getLat(), dto.getLon());
            markerOption = new MarkerOptions();
            markerOption.position(latLng);
            markerOption.title(dto.getContent());
            TextView textView = new TextView(mActivity);
            textView.setLayoutParams(mLayoutParams);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.bg_item_circle_scenic_travel);
            textView.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            // Labels start at 1, so the third scenic spot (index 2) shows "3".
            textView.setText(String.valueOf(count + 1));
            // The label view is turned into a bitmap once, so changing the TextView later does not
            // update the marker.
            markerOption.icon(BitmapDescriptorFactory.fromView(textView));
            markerOption.setFlat(true);
            // The anchor is the center of the circle, so the number sits exactly on the
            // coordinate.
            markerOption.anchor(0.5f, 0.5f);
            Marker marker = aMap.addMarker(markerOption);
            marker.setToTop();
            // The DTO is attached so that click handlers can read the scenic spot back from the
            // marker.
            marker.setObject(dto);
            markerList.add(marker);
            count++;
        }
    }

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
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void zoomToSpan(AMap aMap) {
        if (aMap == null) {
            return;
        }
        try {
            if (markerList == null || markerList.size() <= 0) {
                return;
            }
            LatLngBounds bounds = getLatLngBounds(markerList);
            if (bounds == null) {
                return;
            }
            // The padding of 100 is in pixels around the bounds; a single marker gives a zero-size
            // bounds that is centered on that point.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * This returns null for a null or empty list, otherwise the smallest box covering every marker
     * position.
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
