/*
 * Turns one BusPath into drawing calls on RouteOverlay by walking its steps in order. For each
 * step it first passes the walking leg's polylines, then the bus line's polyline, to addPolyLine,
 * and marks the line's departure and arrival stops. Missing walks, missing bus lines and empty
 * polylines are skipped, so a path made only of walking still draws.
 */
package com.talvedor.findmacau.travelroute.assist;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.WalkStep;

/**
 * Draws a public transport path: the walks between stops and each bus line with a node marker
 * at its departure and arrival stops.
 */
public class BusRouteOverlay extends RouteOverlay {

    /**
     * A null path, or one with no steps, draws nothing.
     */
    private final BusPath busPath;

    public BusRouteOverlay(Context context, AMap amap, BusPath path, LatLonPoint start, LatLonPoint end) {
        super(context, amap, start, end);
        this.busPath = path;
    }

    @Override
    protected void drawRoute() {
        if (busPath == null || busPath.getSteps() == null) {
            return;
        }
        // Within one step the walk comes before the bus line, so the drawing calls follow the
        // order of the journey.
        for (BusStep step : busPath.getSteps()) {
            RouteBusWalkItem walk = step.getWalk();
            if (walk != null && walk.getSteps() != null) {
                for (WalkStep walkStep : walk.getSteps()) {
                    if (walkStep.getPolyline() != null && !walkStep.getPolyline().isEmpty()) {
                        addPolyLine(walkStep.getPolyline(), getWalkColor(), true);
                    }
                }
            }
            RouteBusLineItem busLine = step.getBusLine();
            if (busLine != null && busLine.getPolyline() != null && !busLine.getPolyline().isEmpty()) {
                // Walk legs pass true here and bus lines pass false. Bus lines always use the same
                // fixed color.
                addPolyLine(busLine.getPolyline(), Color.parseColor("#537edc"), false);
                // Each stop gets a marker titled with the line name. A transfer stop that is the
                // arrival of one line and the departure of the next therefore gets two markers.
                addStation(busLine.getDepartureBusStation(), busLine.getBusLineName());
                addStation(busLine.getArrivalBusStation(), busLine.getBusLineName());
            }
        }
    }

    /**
     * A missing stop is skipped. Otherwise its LatLonPoint goes through toLatLng for an azure
     * marker.
     */
    private void addStation(BusStationItem station, String lineName) {
        if (station == null) {
            return;
        }
        addStationMarker(toLatLng(station.getLatLonPoint()),
                lineName, BitmapDescriptorFactory.HUE_AZURE);
    }
}
