/*
 * Builds the AMap info window shown above a tapped marker, in one of two layouts decided by the
 * object attached to the marker. Each call inflates a fresh view from
 * custom_travel_route_info_windown. A marker carrying a TravelRouteScenicDto gets the scenic panel
 * with a circular image and a custom background. Any other marker gets the assist panel filled
 * from its first icon, its title and its snippet. getInfoContents returns null, so getInfoWindow
 * alone supplies the window.
 */
package com.talvedor.findmacau.travelroute.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.Marker;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.data.remote.dto.TravelRouteScenicDto;
import com.talvedor.findmacau.utils.GlideUtil;

public class InfoWindowAdapter implements AMap.InfoWindowAdapter {

    /**
     * Used both for its layout inflater and as the context for drawables and image loading.
     */
    private Activity mActivity;

    public InfoWindowAdapter(Activity activity) {
        mActivity=activity;
    }

    /**
     * 监听amap地图的info窗口刷新
     * 返回infowindow的view
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // Inflating with a null parent means layout params on the XML root are not applied, and no
        // view is reused between markers.
        View root=mActivity.getLayoutInflater().inflate(R.layout.custom_travel_route_info_windown,null);
        LinearLayout rootLl=root.findViewById(R.id.infowindow_root);
        LinearLayout assistPointLl=root.findViewById(R.id.assist_point_ll);
        ImageView badge=root.findViewById(R.id.badge);
        TextView title=root.findViewById(R.id.title);
        TextView snippet=root.findViewById(R.id.snippet);
        RelativeLayout scenicPointLl=root.findViewById(R.id.scenic_point_ll);
        ImageView logoIv=root.findViewById(R.id.logo_iv);
        // The attached object picks the mode; a null object or any other type falls through to the
        // assist-point branch.
        if (marker.getObject() instanceof TravelRouteScenicDto){
            rootLl.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_infowindow_travel_route));
            TravelRouteScenicDto scenicDto = (TravelRouteScenicDto) marker.getObject();
            assistPointLl.setVisibility(View.GONE);
            scenicPointLl.setVisibility(View.VISIBLE);
            GlideUtil.loadCircleResource(mActivity,scenicDto.getResource_id(),logoIv);
        }else {
            // Explicitly clears the XML-defined background so only scenic windows carry the
            // route-style frame.
            rootLl.setBackground(null);
            assistPointLl.setVisibility(View.VISIBLE);
            scenicPointLl.setVisibility(View.GONE);

            // Only the first icon descriptor is used for the badge; when the list or that entry is
            // null the badge keeps its layout default.
            if (marker.getIcons()!=null){
                BitmapDescriptor bitmap=marker.getIcons().get(0);
                if (bitmap!=null){
                    badge.setImageBitmap(bitmap.getBitmap());
                }
            }
            title.setText(marker.getTitle());
            snippet.setText(marker.getSnippet());
        }
        return root;
    }

    /**
     * 监听amap地图的info内容刷新
     * 此处返回null
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
