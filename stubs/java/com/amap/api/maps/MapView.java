// Stand-in for AMap's map SDK view com.amap.api.maps.MapView (not served here). It renders no tiles:
// it draws a plain grid around its AMap's camera, the markers, the location dot and the camera text.
// The camera survives onSaveInstanceState/onCreate.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.Locale;

public class MapView extends FrameLayout {
    private static final String KEY_LAT = "amap_camera_lat";
    private static final String KEY_LON = "amap_camera_lon";
    private static final String KEY_ZOOM = "amap_camera_zoom";

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
            map.target = new LatLng(savedInstanceState.getDouble(KEY_LAT), savedInstanceState.getDouble(KEY_LON));
            map.zoom = savedInstanceState.getFloat(KEY_ZOOM);
        }
    }

    public AMap getMap() {
        return map;
    }

    public void onResume() {
        invalidate();
    }

    /**
     * The body is empty here, while the SDK's MapView pauses map rendering on onPause.
     */
    public void onPause() {
    }

    public void onDestroy() {
        map.setMyLocationEnabled(false);
        map.markers.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble(KEY_LAT, map.target.latitude);
        outState.putDouble(KEY_LON, map.target.longitude);
        outState.putFloat(KEY_ZOOM, map.zoom);
    }

    /** Web Mercator: the point's offset in pixels from the camera centre, added to the view centre. */
    private PointF toScreen(double latitude, double longitude) {
        double world = 256 * Math.pow(2, map.zoom);
        return new PointF(
                (float) (getWidth() / 2f + (mercatorX(longitude) - mercatorX(map.target.longitude)) * world),
                (float) (getHeight() / 2f + (mercatorY(latitude) - mercatorY(map.target.latitude)) * world));
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** Markers stand on their point; the location dot is centred on it. */
    private boolean drawIcon(Canvas canvas, BitmapDescriptor icon, PointF at, boolean centred) {
        Bitmap bitmap = icon == null ? null : BitmapFactory.decodeResource(getResources(), icon.resId);
        if (bitmap == null) {
            return false;
        }
        canvas.drawBitmap(bitmap, at.x - bitmap.getWidth() / 2f, at.y - (centred ? bitmap.getHeight() / 2f : bitmap.getHeight()), paint);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        canvas.drawColor(Color.rgb(0xEE, 0xF2, 0xE6));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.rgb(0xD6, 0xDC, 0xCC));
        float step = 48 * density;
        for (float x = (getWidth() / 2f) % step; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = (getHeight() / 2f) % step; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(12 * density);
        for (Marker marker : map.markers) {
            if (marker.options.position == null) {
                continue;
            }
            PointF at = toScreen(marker.options.position.latitude, marker.options.position.longitude);
            if (!drawIcon(canvas, marker.options.icon, at, false)) {
                paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
                canvas.drawCircle(at.x, at.y - 8 * density, 8 * density, paint);
            }
            if (marker.options.title != null) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(marker.options.title, at.x - paint.measureText(marker.options.title) / 2, at.y + 14 * density, paint);
            }
        }
        if (map.myLocation != null) {
            PointF at = toScreen(map.myLocation.getLatitude(), map.myLocation.getLongitude());
            double metresPerPixel = 156543.03392 * Math.cos(Math.toRadians(map.myLocation.getLatitude())) / Math.pow(2, map.zoom);
            float radius = (float) (map.myLocation.getAccuracy() / metresPerPixel);
            paint.setColor(map.myLocationStyle.radiusFillColor);
            canvas.drawCircle(at.x, at.y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(map.myLocationStyle.strokeColor);
            canvas.drawCircle(at.x, at.y, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            if (!drawIcon(canvas, map.myLocationStyle.myLocationIcon, at, true)) {
                paint.setColor(Color.rgb(0x00, 0x91, 0xFF));
                canvas.drawCircle(at.x, at.y, 6 * density, paint);
            }
        }
        if (map.getUiSettings().myLocationButtonEnabled) {
            paint.setColor(Color.WHITE);
            canvas.drawRect(getWidth() - 48 * density, getHeight() - 96 * density, getWidth() - 12 * density, getHeight() - 60 * density, paint);
            paint.setColor(Color.rgb(0x00, 0x91, 0xFF));
            canvas.drawCircle(getWidth() - 30 * density, getHeight() - 78 * density, 6 * density, paint);
        }
        paint.setColor(Color.DKGRAY);
        canvas.drawText(String.format(Locale.US, "%.5f, %.5f  z%.0f", map.target.latitude, map.target.longitude, map.zoom),
                8 * density, getHeight() - 8 * density, paint);
    }
}
