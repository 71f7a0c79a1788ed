/*
 * Builds one map polyline for a walking route and can move the camera to frame it. addToMap
 * refills the shared points list in order (start, every point of each step's polyline, end), then
 * adds a single line with width 18 and the current color and z-index. Both setters must therefore
 * run before addToMap to take effect. zoomToSpan reads the same list, so it only moves the camera
 * after addToMap has filled it.
 */
package com.talvedor.findmacau.map.assist;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a walking path as one polyline (start, every step point, end) so the caller can keep the
 * returned line and remove it before the next route is drawn.
 */
public class CustomWalkRouteOverlay {

    private final Context mContext;
    private final AMap mAMap;
    private final WalkPath walkPath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    /**
     * Default color; setLineColor replaces it for the next addToMap call.
     */
    private int lineColor = Color.parseColor("#537edc");
    private float zIndex = 0f;
    /**
     * Owned by this object: refilled by addToMap and read by zoomToSpan.
     */
    private final List<LatLng> points = new ArrayList<>();

    public CustomWalkRouteOverlay(Context context, AMap amap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        this.mContext = context;
        this.mAMap = amap;
        this.walkPath = path;
        // A null start or end converts to null and is then left out of the line rather than drawn.
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setzIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    /**
     * Adds the route line to the map and returns it.
     */
    public Polyline addToMap() {
        // Cleared first so that a second addToMap call draws the route once, not twice over.
        points.clear();
        if (startPoint != null) {
            points.add(startPoint);
        }
        if (walkPath != null && walkPath.getSteps() != null) {
            for (WalkStep step : walkPath.getSteps()) {
                // A step without geometry adds nothing, so the line runs straight from the
                // previous step's last point to the next point.
                if (step.getPolyline() == null) {
                    continue;
                }
                for (LatLonPoint point : step.getPolyline()) {
                    points.add(toLatLng(point));
                }
            }
        }
        if (endPoint != null) {
            points.add(endPoint);
        }
        PolylineOptions options = new PolylineOptions()
                .addAll(points)
                .width(18)
                .color(lineColor)
                .zIndex(zIndex);
        return mAMap.addPolyline(options);
    }

    /**
     * Moves the camera so the whole route is in view.
     */
    public void zoomToSpan() {
        // Nothing drawn yet means nothing to frame, so the camera stays where it is.
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        // 50 dp of margin turned into pixels; for example, density 3.0 gives 150 px on each side.
        int padding = (int) (50 * mContext.getResources().getDisplayMetrics().density);
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }
}
