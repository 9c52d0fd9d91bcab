package app.gas.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.dortezo.fulloil.main.HomeFragment;

import app.model.GasStation;
import app.util.MapCoordUtil;
import app.util.ToastUtil;

/**
 * 导航方式选择对话框监听器。
 */
public class NaviLaunchListener implements DialogInterface.OnClickListener {

    public final HomeFragment fragment;

    public NaviLaunchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only option 0 starts navigation; other choices do nothing. The station is the
     * adapter's row at clickedPosition, which must still be in range.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            GasStation station = fragment.stationAdapter.getItem(fragment.clickedPosition);
            StringBuffer stringBuffer = new StringBuffer();

            // Only code 3 is converted. Every other code sends getGasAddressLongitude and
            // getGasAddressLatitude unchanged.
            if (station.getApi_code() == 3) {
                double longitude = station.getGasAddressLongitude();
                double latitude = station.getGasAddressLatitude();
                double[] latLon;
                convert:
                {
                    // 两轮迭代换算坐标；坐标为 0 或换算出错时使用原始坐标
                    if (longitude != 0.0 && latitude != 0.0) {
                        // Starting guess for the shift between the candidate and the input
                        // coordinates. Each pass replaces it with the gap it has just measured.
                        double latOffset = 0.0060424805;
                        double lonOffset = 0.006401062;
                        latLon = null;
                        try {
                            // Each pass maps the candidate (lon, lat) forward in polar form. It
                            // rotates by angleOffset(lon), adds radiusOffset(lat) to the radius,
                            // then adds 0.0065 and 0.006. It then moves the candidate by the
                            // difference between that forward result and the input coordinates.
                            for (int i = 0; i < 2; i++) {
                                latLon = new double[2];
                                double lat = latitude - latOffset;
                                double lon = longitude - lonOffset;
                                double[] shifted = new double[2];
                                double cos = Math.cos(MapCoordUtil.angleOffset(lon) + Math.atan2(lat, lon));
                                double radius = MapCoordUtil.radiusOffset(lat);
                                double squareSum = lon * lon + lat * lat;
                                double first = (radius + Math.sqrt(squareSum)) * cos + 0.0065;
                                double sin = Math.sin(MapCoordUtil.angleOffset(lon) + Math.atan2(lat, lon));
                                double second = (MapCoordUtil.radiusOffset(lat) + Math.sqrt(squareSum)) * sin + 0.006;
                                shifted[0] = MapCoordUtil.round(first);
                                shifted[1] = MapCoordUtil.round(second);
                                // Index 0 holds longitude and index 1 latitude, the same order as
                                // the fallback array and the URI parameters.
                                latLon[1] = MapCoordUtil.round(lat + latitude - shifted[1]);
                                latLon[0] = MapCoordUtil.round(lon + longitude - shifted[0]);
                                latOffset = latitude - latLon[1];
                                lonOffset = longitude - latLon[0];
                            }
                            // Leaving the labelled block here keeps the converted latLon and skips
                            // the fallback. Zero coordinates or any Throwable fall through to it
                            // instead.
                            break convert;
                        } catch (Throwable e) {
                            // 换算失败，使用原始坐标
                        }
                    }
                    latLon = new double[]{longitude, latitude};
                }
                stringBuffer.append("androidamap://navi?sourceApplication=")
                        .append("amap").append("&").append("name=").append(station.getGasName())
                        .append("&").append("lon=").append(latLon[0]).append("&lat=")
                        .append(latLon[1]).append("&dev=").append("0")
                        .append("&stype=").append("0");
            } else {
                stringBuffer.append("androidamap://navi?sourceApplication=")
                        .append("amap").append("&").append("name=").append(station.getGasName())
                        .append("&").append("lon=").append(station.getGasAddressLongitude()).append("&lat=")
                        .append(station.getGasAddressLatitude()).append("&dev=").append("0")
                        .append("&stype=").append("0");
            }

            // Because of setPackage, startActivity throws when that package is not installed, and
            // the catch below turns this into the toast.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
            intent.setPackage("com.autonavi.minimap");
            Fragment target = fragment;
            try {
                target.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showToast(target.getContext(), "没有安装高德地图");
            }
        }
    }
}
