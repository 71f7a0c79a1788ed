/*
 * Pure coordinate maths on degrees with no state: the haversine distance between two points and
 * the conversion of a GCJ-02 point to BD-09.
 */
package com.talvedor.findmacau.utils;

/**
 * 坐标工具：两点距离、高德（GCJ-02）坐标转百度（BD-09）坐标
 */
public class GPSUtils {

    /** Mean earth radius in metres. */
    private static final double EARTH_RADIUS = 6371008.8;

    /**
     * Scale applied to the coordinates inside the sine and cosine terms of the BD-09 conversion.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * The great-circle distance in metres between two points given as latitude, longitude.
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat2 - radLat1;
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Math.min stops rounding from pushing sqrt(a) above 1, where asin would give NaN, for
        // nearly antipodal points.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    /**
     * A GCJ-02 (AMap) point as a BD-09 (Baidu) point: {longitude, latitude}.
     */
    public static double[] gaoDeToBaidu(double gdLng, double gdLat) {
        // Takes longitude before latitude and returns them in the same order, the reverse of
        // getDistance's argument order.
        double x = gdLng;
        double y = gdLat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new double[]{bdLng, bdLat};
    }
}
