/*
 * Draws one walking path from the route search onto the map. For each step that has points, it
 * puts a node marker at the step's first point, titled with the step's road, and a solid
 * walk-coloured line through all the step's points. Steps with no points are skipped. A missing
 * path or step list draws nothing beyond the start and end markers that addToMap has already
 * placed.
 */
package com.talvedor.findmacau.travelroute.assist;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.List;

/**
 * Draws a walking path: one line per step and a node marker at the start of each step.
 */
public class WalkRouteOverlay extends RouteOverlay {

    private final WalkPath walkPath;

    public WalkRouteOverlay(Context context, AMap amap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context, amap, start, end);
        this.walkPath = path;
    }

    @Override
    protected void drawRoute() {
        if (walkPath == null || walkPath.getSteps() == null) {
            return;
        }
        for (WalkStep step : walkPath.getSteps()) {
            List<LatLonPoint> points = step.getPolyline();
            if (points == null || points.isEmpty()) {
                continue;
            }
            addStationMarker(toLatLng(points.get(0)), step.getRoad(), BitmapDescriptorFactory.HUE_GREEN);
            addPolyLine(points, getWalkColor(), false);
        }
    }
}
