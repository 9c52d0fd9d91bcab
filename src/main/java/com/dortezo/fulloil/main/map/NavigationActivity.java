/*
 * Shows an AMap view centred on the device and keeps its location dot moving with fixes from an
 * AMap location client. The activity plays two roles at once. As the map's LocationSource it
 * receives, in activate, the listener that draws the dot, and drops it in deactivate. As the
 * client's AMapLocationListener it gets the fixes the client produces after onCreate starts it.
 * Each successful fix is passed to that listener, and the first one also zooms and centres the
 * camera, adds a marker and shows the address in a toast.
 */
package com.dortezo.fulloil.main.map;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import com.dortezo.fulloil.R;

import app.common.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NavigationActivity extends AppCompatActivity implements
        LocationSource, AMapLocationListener {
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.navi_map)
    public MapView mMapView;
    public Unbinder binder;
    public AMap aMap;

    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Set in activate and cleared in deactivate. onLocationChanged forwards a fix only while this
     * is non-null, so fixes that arrive before activation or after deactivation are dropped.
     */
    public OnLocationChangedListener locationChangedListener = null;
    /**
     * Turned false by the first successful fix, so the camera move, marker and toast happen once
     * per activity instance.
     */
    public boolean isFirstLocation = true;

    /**
     * The map calls this once it has a LocationSource and the location layer is on, which onCreate
     * sets up further down.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.locationChangedListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        this.locationChangedListener = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);

        AppUtils.setTransparentStatusBar(this);
        // Binding has to follow setContentView so that the views exist; it fills mToolbar and
        // mMapView, which the following lines use.
        binder = ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        AppUtils.setToolbarTitle(this, mToolbar, "导航");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The MapView must receive onCreate with the saved state before getMap is called; onPause,
        // onResume and onSaveInstanceState below forward the other lifecycle events in the same
        // way.
        mMapView.onCreate(savedInstanceState);
        // On a fresh instance aMap is still null here, so the map is always fetched on this path.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        //设置地图属性
        UiSettings uiSettings = aMap.getUiSettings();

        //设置位置的资源对象，需要实现LocationSource的接口
        aMap.setLocationSource(this);
        uiSettings.setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);//设置为true表示显示定位层并可触发定位

        //自定义定位显示的样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_symbol_location));//设置自定义定位蓝点图标
        myLocationStyle.radiusFillColor(android.R.color.transparent);//设置圆形区域的内部颜色，透明色
        myLocationStyle.strokeColor(android.R.color.transparent);   //设置圆形区域边框的颜色，透明色
        aMap.setMyLocationStyle(myLocationStyle);//设置样式

        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(this);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否需要显示地址信息
        locationOption.setNeedAddress(true);
        //设置是否单次定位
        locationOption.setOnceLocation(false);
        //设置是否等待WiFi刷新
        locationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        locationOption.setMockEnable(false);
        //设置发起定位请求的时间间隔，单位毫秒
        locationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binder.unbind();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // stopLocation ends the periodic requests (2000 ms apart) before onDestroy releases the
        // client.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null && this.locationChangedListener != null) {
            // An error code of 0 means success. Any other code goes to the else branch, which
            // neither forwards the fix nor touches the map.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                amapLocation.getAddress();//地址
                amapLocation.getCountry();//国家信息
                amapLocation.getProvince();//省信息
                amapLocation.getCity();//城市信息
                amapLocation.getDistrict();//城区信息
                amapLocation.getStreet();//街道信息
                amapLocation.getStreetNum();//街道门牌号信息
                amapLocation.getCityCode();//城市编码
                amapLocation.getAdCode();//地区编码

                // Every successful fix, about every 2000 ms, reaches the map listener, so the dot
                // follows the device. Only the first moves the camera, adds the marker and shows
                // the toast.
                this.locationChangedListener.onLocationChanged(amapLocation);
                if (isFirstLocation) {
                    isFirstLocation = false;
                    // Zoom is applied first and the centre second, so the camera ends at level 17
                    // over the fix.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));

                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_location));
                    markerOptions.position(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
                    // The title joins country, province, city, district, street and street number
                    // with no separator. The StringBuffer only wraps a string that is already
                    // concatenated.
                    markerOptions.title(new StringBuffer().append(amapLocation.getCountry() + amapLocation.getProvince() + amapLocation.getCity() +
                            amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum()).toString());
                    markerOptions.snippet("当前位置");
                    markerOptions.period(60);
                    aMap.addMarker(markerOptions);

                    StringBuffer buffer = new StringBuffer();
                    buffer.append(amapLocation.getCountry() + amapLocation.getProvince() + amapLocation.getCity() +
                            amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum());
                    // The toast shows the same joined address as the marker title and uses the
                    // application context.
                    Toast.makeText(this.getApplicationContext(), buffer.toString(), Toast.LENGTH_SHORT).show();
                    String lat = String.valueOf(amapLocation.getLatitude());
                    String lon = String.valueOf(amapLocation.getLongitude());
                    String acc = String.valueOf(amapLocation.getAccuracy());
                }
            } else {
                //定位失败
                amapLocation.getErrorCode();
                amapLocation.getErrorInfo();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarding pause and resume keeps the MapView's rendering in step with the activity.
        mMapView.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * Map state is written to outState, which the framework passes to every activity it may
     * recreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
}
