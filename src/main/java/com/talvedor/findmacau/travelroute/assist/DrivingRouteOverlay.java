/*
 * Turns one DrivePath into drawing calls on RouteOverlay. It makes one addPolyLine call for each
 * non-empty step polyline, then one untitled orange marker for each pass-through point.
 */
package com.talvedor.findmacau.travelroute.assist;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.List;

/**
 * Draws a driving path: one line per step and a node marker at each pass-through point.
 */
public class DrivingRouteOverlay extends RouteOverlay {

    private final DrivePath drivePath;
    /**
     * This is the caller's list, not a copy, and null means no pass-through markers.
     */
    private final List<LatLonPoint> throughPoints;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPointList) {
        super(context, amap, start, end);
        this.drivePath = path;
        this.throughPoints = throughPointList;
    }

    @Override
    protected void drawRoute() {
        // The two parts are independent, so pass-through markers are still placed when the path or
        // its steps are null.
        if (drivePath != null && drivePath.getSteps() != null) {
            for (DriveStep step : drivePath.getSteps()) {
                List<LatLonPoint> points = step.getPolyline();
                if (points != null && !points.isEmpty()) {
                    // Uses the same color string as the bus lines in BusRouteOverlay.
                    addPolyLine(points, Color.parseColor("#537edc"), false);
                }
            }
        }
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                addStationMarker(toLatLng(point), null, BitmapDescriptorFactory.HUE_ORANGE);
            }
        }
    }
}
