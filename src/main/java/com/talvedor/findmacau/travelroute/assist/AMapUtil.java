/*
 * Static helpers for the route screens: the straight-line distance between two points, and a short
 * text for a duration.
 */
package com.talvedor.findmacau.travelroute.assist;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

/**
 * Small helpers for the AMap route and distance displays.
 */
public class AMapUtil {

    /**
     * Straight-line distance in metres between two map points.
     */
    public static double getDistance(LatLng start, LatLng end) {
        if (start == null || end == null) {
            // A missing point gives 0 rather than an exception.
            return 0;
        }
        return AMapUtils.calculateLineDistance(start, end);
    }

    /**
     * A duration in seconds as a short text, e.g. 4800 gives "1h20min", 300 gives "5min".
     */
    public static String getFriendlyTime(int second) {
        // Exactly 3600 is not over the bound, so it takes the minute branch and gives "60min". 59
        // gives "59s".
        if (second > 3600) {
            int hour = second / 3600;
            int minute = (second % 3600) / 60;
            return hour + "h" + minute + "min";
        }
        if (second >= 60) {
            return second / 60 + "min";
        }
        return second + "s";
    }
}
