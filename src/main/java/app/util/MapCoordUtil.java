/*
 * Static helpers giving the two small correction terms of the BD-09 to GCJ-02 shift, and the
 * rounding applied to the result.
 */
package app.util;

/**
 * Terms of the GCJ-02 to BD-09 shift (x_pi = pi * 3000 / 180) used to move a BD-09 point back to
 * GCJ-02 for the map app.
 */
public class MapCoordUtil {

    public static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** Angle term, taken of the longitude: 0.000003 * cos(lon * x_pi). */
    public static double angleOffset(double v) {
        return 0.000003 * Math.cos(v * X_PI);
    }

    /** Radius term, taken of the latitude: 0.00002 * sin(lat * x_pi). */
    public static double radiusOffset(double v) {
        return 0.00002 * Math.sin(v * X_PI);
    }

    /** Rounds to 6 decimals. */
    public static double round(double v) {
        // Scales, rounds half up and scales back: 116.4039749 gives 116403974.9, which rounds to
        // 116403975, so the result is 116.403975.
        return Math.round(v * 1e6) / 1e6;
    }
}
