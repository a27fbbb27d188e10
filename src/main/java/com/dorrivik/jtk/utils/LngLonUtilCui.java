package com.dorrivik.jtk.utils;

/**
 * Coordinate conversion for handing a location to Baidu Maps.
 */
public class LngLonUtilCui {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * GCJ-02 (Mars) to BD-09 (Baidu). Returns {lat, lng}.
     */
    public static double[] gcj02_To_Bd09(double lat, double lng) {
        double x = lng, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new double[]{bdLat, bdLng};
    }
}
