/*
 * Base for route overlays on an AMap map. It turns the search library's LatLonPoint ends into map
 * LatLng values and draws a green start marker and a red end marker. It also gives subclasses
 * helpers that add node markers and polylines and keep them in lists. addToMap always draws the
 * end markers first, then calls the subclass's drawRoute, which uses those helpers. The node
 * visibility flag is shared state: setNodeIconVisibility changes the markers already kept, and the
 * flag makes markers added later match.
 */
package com.talvedor.findmacau.travelroute.assist;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * What the walk, bus and drive overlays share: the start and end markers, the step (node)
 * markers that can be shown or hidden, and the polylines drawn on the map.
 */
abstract class RouteOverlay {

    protected final Context mContext;
    protected final AMap mAMap;
    protected final LatLng startPoint;
    protected final LatLng endPoint;

    private Marker startMarker;
    private Marker endMarker;
    private final List<Marker> stationMarkers = new ArrayList<>();
    protected final List<Polyline> allPolyLines = new ArrayList<>();
    private boolean nodeIconVisible = true;

    RouteOverlay(Context context, AMap aMap, LatLonPoint start, LatLonPoint end) {
        this.mContext = context;
        this.mAMap = aMap;
        // toLatLng keeps a null end as null, and addStartAndEndMarker then skips that marker.
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
    }

    /**
     * Draws the route: the start and end markers, then the route's own lines and nodes.
     */
    public void addToMap() {
        addStartAndEndMarker();
        drawRoute();
    }

    /**
     * Subclasses draw through addStationMarker and addPolyLine, so their markers and lines end up
     * in the tracked lists.
     */
    protected abstract void drawRoute();

    /**
     * Removes the start and end markers, keeping the route line and its nodes.
     */
    public void removeStartAndEnd() {
        if (startMarker != null) {
            startMarker.remove();
            // Nulling the field makes a later call skip this marker instead of removing it again.
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
    }

    /**
     * Shows or hides the node markers along the route; also applies to nodes added later.
     */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
        for (Marker marker : stationMarkers) {
            marker.setVisible(visible);
        }
    }

    private void addStartAndEndMarker() {
        if (startPoint != null) {
            startMarker = mAMap.addMarker(new MarkerOptions().position(startPoint)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        }
        if (endPoint != null) {
            endMarker = mAMap.addMarker(new MarkerOptions().position(endPoint)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        }
    }

    protected void addStationMarker(LatLng position, String title, float hue) {
        if (position == null) {
            return;
        }
        // The centred anchor puts the marker's middle on the node. Visibility follows the current
        // flag, so a node added after setNodeIconVisibility(false) starts hidden.
        Marker marker = mAMap.addMarker(new MarkerOptions().position(position).title(title)
                .anchor(0.5f, 0.5f).visible(nodeIconVisible)
                .icon(BitmapDescriptorFactory.defaultMarker(hue)));
        stationMarkers.add(marker);
    }

    protected Polyline addPolyLine(List<LatLonPoint> points, int color, boolean dotted) {
        // Every line drawn through this helper has width 18; each point is converted with toLatLng
        // in the order given.
        PolylineOptions options = new PolylineOptions().width(18).color(color).setDottedLine(dotted);
        for (LatLonPoint point : points) {
            options.add(toLatLng(point));
        }
        Polyline polyline = mAMap.addPolyline(options);
        // Kept in the protected list so subclasses can reach every line they drew.
        allPolyLines.add(polyline);
        return polyline;
    }

    /**
     * All walk segments share this one colour, and a subclass can override it.
     */
    protected int getWalkColor() {
        return Color.parseColor("#6db74d");
    }

    protected static LatLng toLatLng(LatLonPoint point) {
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }
}
