/*
 * Runs the home screen: a list of nearby fuel stations under a header with banners, a scrolling
 * notice and grade, sort and distance controls. It gets location from two AMap clients, the
 * fragment's own one-shot client and LocationHelper's client, after checking or requesting
 * permissions. A GasPresenter fetches data and calls back into the GasListView methods. The shared
 * currentLatLng drives every distance check, and the station lists are swapped into the adapter
 * with setNewInstance. Views are bound in onCreateView before onActivityCreated uses them, and
 * setPresenter must run before onActivityCreated for the first loads to start.
 */
package com.dortezo.fulloil.main;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.dortezo.fulloil.R;
import com.dortezo.fulloil.customviews.HomeTopLayout;

import app.common.AppUtils;
import app.gas.ui.BannerClickListener;
import app.gas.ui.CityPickerListener;
import app.gas.ui.DefaultTabClickListener;
import app.gas.ui.DialogDismissListener;
import app.gas.ui.DistanceMenuListener;
import app.gas.ui.GasListView;
import app.gas.ui.GasOrderClickListener;
import app.gas.ui.GasPresenter;
import app.gas.ui.HomeScrollListener;
import app.gas.ui.LocationRefreshTask;
import app.gas.ui.MapAppLaunchListener;
import app.gas.ui.NaviLaunchListener;
import app.gas.ui.ReserveTabClickListener;
import app.gas.ui.TopLayoutClickListener;
import app.model.AppConfig;
import app.model.BannerItem;
import app.model.GasStation;
import app.model.OilHeaderItem;
import app.model.OilMenuItem;
import app.model.SortItem;
import app.oil.core.util.AppInstallUtils;
import app.util.CacheUtils;
import app.oil.core.util.LocationHelper;
import app.util.ToastUtil;
import common.app.main.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.helper.PermissionHelper;

/**
 * Fields are public and the static helpers take the fragment as an argument, so listener objects
 * built with this fragment can reach its state from outside the class.
 */
public class HomeFragment extends Fragment implements GasListView, AMapLocationListener {
    /**
     * Checked one by one on pull-to-refresh; if any one is denied, all three are requested
     * together with REQUEST_CODE_ASK_PERMISSIONS.
     */
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};
    /**
     * The result of this request comes back through onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;
    /**
     * Index 0 becomes a heading item in the catalog and the rest are selectable grades;
     * oilTypes[7] is "92#", the default grade used by the adapter and by refresh.
     */
    public final String[] oilTypes = new String[]{"汽油", "68#", "101#", "97#", "98#", "93#", "95#", "92#", "90#"};
    /**
     * As with oilTypes, entry 0 is turned into a heading item.
     */
    public final String[] dieselGrades = new String[]{"柴油", "-2001#", "-30#", "-10#", "-40#", "-35#", "国四0#", "-20#", "0#", "-1002#"};
    public final String[] gasTypes = new String[]{"天然气", "LNG", "CNG",};
    /**
     * Entry 0 is the label that refresh restores on the sort control.
     */
    public final String[] sortTypes = new String[]{"距离优先", "价格优先"};
    public LoadingDialog loadingDialog;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public LocationHelper locationHelper;
    /**
     * Stays null until a fix with error code 0 arrives; both location listeners write it, and
     * every distance filter reads it.
     */
    public LatLng currentLatLng;
    public HomeFragmentAdapter stationAdapter;
    /**
     * Refilled by showGasStationList with stations within 50 of the current position; the adapter
     * is built on this same list object.
     */
    public List<GasStation> nearbyStations = new ArrayList<>();
    /**
     * A copy of nearbyStations that filterByDistance uses as its source when there are no search
     * results.
     */
    public List<GasStation> filteredStations = new ArrayList<>();
    public List<OilMenuItem> oilMenuItems = new ArrayList<>();
    public FullOilCatalogDialog catalogDialog;
    public SortDialog sortDialog;
    public List<SortItem> sortItems = new ArrayList<>();
    /**
     * Set to the tapped row before the navigation dialog opens, so the dialog listeners built with
     * this fragment can read it.
     */
    public int clickedPosition;
    public String selectedText;
    /**
     * Reset to true by every startLocationUpdate and set to false by the first successful fix.
     */
    public boolean firstLocation = true;
    /**
     * Created lazily by startLocationUpdate and nulled in onDestroy, so a later call builds a
     * fresh client and option.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption;
    /**
     * Cleared on refresh; when it is non-empty, filterByDistance filters it in place of
     * filteredStations.
     */
    public List<GasStation> searchStations = new ArrayList<>();
    /**
     * 轮播图图片Url集合
     */
    public List<String> bannerImages = new ArrayList<>();
    /**
     * 轮播图对应的跳转url
     */
    public List<String> bannerUrls = new ArrayList<>();
    public List<OilHeaderItem> headerItems = new ArrayList<>();
    public HomeTopLayout topLayout;
    /**
     * 当前汽油码
     */
    public String selectedOilCode = "";
    /**
     * 城市选择器
     */
    public CityPickerView cityPicker = new CityPickerView();
    /**
     * 92号油
     */
    public String defaultOilGrade = "92#";
    /**
     * Rebuilt from scratch on every filterByDistance call, then shown by the adapter.
     */
    public List<GasStation> distanceFilteredStations = new ArrayList<>();
    /**
     * 搜索到的油站
     */
    public List<GasStation> displayedStations = new ArrayList<>();
    public GasPresenter presenter;
    @BindView(R.id.progressbar)
    public ProgressBar mProgressBar;
    @BindView(R.id.rb_default)
    public RadioButton mRadioButtonDefault;
    @BindView(R.id.rb_reserve)
    public RadioButton mRadioButtonReserve;
    public Unbinder unbinder;
    public boolean initialized = false;

    /**
     * Requests a single high-accuracy fix from the fragment's own client. The result goes to this
     * fragment's onLocationChanged, which only updates currentLatLng and does not load stations.
     */
    public final void startLocationUpdate() {
        firstLocation = true;
        if (null == locationClient) {
            locationClient = new AMapLocationClient(getActivity());
            locationOption = new AMapLocationClientOption();
        }
        //设置定位监听
        locationClient.setLocationListener(this);
        // The mode and once-only flag are applied on every call, so the reused option always asks
        // for a single fix.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setOnceLocation(true);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * A null presenter throws NullPointerException; any object that is not a GasPresenter
     * fails the cast.
     */
    @Override
    public void setPresenter(Object presenter) {
        if (null == presenter) {
            throw null;
        }
        this.presenter = (GasPresenter) presenter;
    }

    /**
     * This listener goes to LocationHelper. Unlike the fragment's own onLocationChanged, it also
     * caches the coordinates as strings (key_longitude, key_latitude) and loads nearby stations.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null location is ignored. Any non-zero error code shows a toast and leaves
            // currentLatLng and the cache as they were.
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    firstLocation = false;
                    currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    LatLng center = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    // Concatenating with an empty string stores the coordinates as their decimal
                    // text form.
                    CacheUtils.saveValue("key_longitude", center.longitude + "");
                    CacheUtils.saveValue("key_latitude", center.latitude + "");
                    // Stations are loaded for the fresh coordinates, not for a possibly stale or
                    // null currentLatLng.
                    presenter.loadNearbyStations(center);
                } else {
                    ToastUtil.showToast(getContext(), "otherError");
                }
            }
        }
    };

    @Override
    public void showNotice(String notice) {

    }

    @Override
    public void showRollMessage(List<AppConfig> roll) {
        // A null list is ignored; otherwise the first item's message is shown as scrolling text,
        // and an empty list or a null message falls back to the welcome text. Marquee scrolling
        // needs the view selected.
        if (roll != null) {
            // Each non-null call appends two empty header items, so repeated calls keep growing
            // headerItems.
            headerItems.add(new OilHeaderItem());
            headerItems.add(new OilHeaderItem());
            String rollMessage = roll.isEmpty() ? null : roll.get(0).getRoll_message();
            // 滚动显示公告，没有公告时显示欢迎语
            if (rollMessage == null) {
                topLayout.rollMessageView.setText("欢迎使用示例app");
                topLayout.rollMessageView.setSelected(true);
                topLayout.rollMessageView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                topLayout.rollMessageView.setHorizontallyScrolling(true);
            } else {
                topLayout.rollMessageView.setText(rollMessage);
                topLayout.rollMessageView.setSelected(true);
                topLayout.rollMessageView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                topLayout.rollMessageView.setHorizontallyScrolling(true);
            }
        }
    }

    /**
     * Opens the web view with the url under the extra key "extra_yijiayou_h5_url".
     */
    @Override
    public void openEjiayouPage(String url) {
        Intent intent = new Intent(getActivity(), XiaoJuWebView.class);
        intent.putExtra("extra_yijiayou_h5_url", url);
        startActivity(intent);
    }

    /**
     * Rebuilds nearbyStations and filteredStations from the presenter's result. The new rows
     * appear only while the adapter holds nearbyStations, as it does from construction and after a
     * refresh. currentLatLng must already be set, because every station's distance is computed
     * from it.
     */
    @Override
    public void showGasStationList(List<GasStation> stations) {
        nearbyStations.clear();
        filteredStations.clear();
        // A station is kept when the precise difference between 50.0 and its distance is not
        // negative. At 49.9 the difference is 0.1 and the station is kept; at 50.2 it is -0.2 and
        // the station is dropped; exactly 50.0 is kept.
        double maxDistance = 50.0;
        for (GasStation item : stations) {
            double distanceKm = AppUtils.calculateDistance(
                    currentLatLng.longitude, currentLatLng.latitude,
                    item.getGasAddressLongitude(), item.getGasAddressLatitude()
            );
            double diff = AppUtils.subtractPrecise(maxDistance, distanceKm);
            if (diff >= 0) { // 只添加距离小于等于50km的
                nearbyStations.add(item);
            }
        }
        // filteredStations is filled only after nearbyStations is complete, so the two hold the
        // same stations in the same order.
        filteredStations.addAll(nearbyStations);
        stationAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRecommendedStations(List<GasStation> stations) {
        // An empty result still goes on to clear the list, so the user sees both the toast and an
        // empty list.
        if (stations.size() == 0) {
            ToastUtil.showToast(getActivity(), "本区域没有您搜索的油站哦~");
        }
        displayedStations.clear();
        displayedStations.addAll(stations);
        // Points the adapter at displayedStations; a later refresh points it back at
        // nearbyStations.
        stationAdapter.setNewInstance(displayedStations);
        stationAdapter.notifyDataSetChanged();
    }

    /**
     * Wires the whole screen once the activity exists. It creates the location and dialog helpers,
     * starts the permission and location flow, builds the adapter with its header, starts the
     * presenter loads, and registers every listener. It then builds the oil and sort menus that
     * back the two dialogs.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Throws if the fragment is not attached to an activity. The helper's listener is the one
        // that caches coordinates and loads stations.
        locationHelper = new LocationHelper(Objects.requireNonNull(getActivity()), locationListener);
        loadingDialog = new LoadingDialog(getActivity(), R.style.custom_progress_dialog_style);
        // Must follow the creation of locationHelper and loadingDialog, because the permission
        // method starts locationHelper.client and shows loadingDialog.
        requiresLocationPermissionMethod();
        // The adapter starts on nearbyStations with "92#" as its grade filter.
        stationAdapter = new HomeFragmentAdapter(nearbyStations, oilTypes[7]);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        topLayout = new HomeTopLayout(getActivity());
        // The header is added before setAdapter, so it is present from the first layout.
        stationAdapter.addHeaderView(topLayout);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.bg_b8));
        mRecyclerView.setAdapter(stationAdapter);
        if (null != presenter && null != getActivity()) {
            presenter.attachListView(HomeFragment.this);
            // currentLatLng holds whatever the last fix set and is still null if no fix has
            // arrived yet.
            presenter.loadNearbyStations(currentLatLng);
            presenter.loadBanners();
            presenter.loadAppConfig();
            presenter.loadRollMessage();
        }
        // Pull-to-refresh resets the grade to 92#, the sort to the first option and the distance
        // to 50km. It clears search and distance results, clears both dialogs' selections, and
        // starts both location clients again. It relies on catalogDialog and sortDialog, which are
        // created at the end of onActivityCreated.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            presenter.loadNearbyStations(currentLatLng);
            stationAdapter.oilFilter = oilTypes[7];
            // The chained assignment sets both selectedOilCode and defaultOilGrade to "92#".
            selectedOilCode = defaultOilGrade = oilTypes[7];
            searchStations.clear();
            distanceFilteredStations.clear();
            stationAdapter.notifyDataSetChanged();
            // 手动刷新：重置分类/排序/距离并重新定位
            {
                topLayout.setGradeLabel(oilTypes[7]);
                topLayout.setSortLabel(sortTypes[0]);
                topLayout.setDistanceLabel("50km");
            }

            // 重置分类弹窗选择
            for (int i = 0; i < catalogDialog.items.size(); i++) {
                catalogDialog.items.get(i).setTag(false);
            }
            // 重置排序弹窗选择
            for (int i = 0; i < sortDialog.stringSortItems.size(); i++) {
                sortDialog.stringSortItems.get(i).setTag(false);
            }

            // 初始权限检查与重新定位
            ToastUtil.showToast(getContext(), R.string.loading);
            FragmentActivity activity = getActivity();
            boolean lacksPermission = false;
            for (String permission : LOCATION_PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                    lacksPermission = true;
                    break;
                }
            }
            if (lacksPermission) {
                // The request runs asynchronously; the location restart below does not wait for
                // the user's answer.
                requestPermissions(LOCATION_PERMISSIONS, REQUEST_CODE_ASK_PERMISSIONS);
            }
            // 重新获取定位
            locationHelper.client.setLocationOption(locationHelper.option);
            locationHelper.client.startLocation();
            startLocationUpdate();
            presenter.loadBanners();
            presenter.loadAppConfig();
            // 刷新适配器数据
            stationAdapter.setNewInstance(nearbyStations);
            stationAdapter.notifyDataSetChanged();
        });
        // Three child views are registered for clicks, but the listener below acts only on the
        // navigation container.
        stationAdapter.addChildClickViewIds(R.id.tv_gasoline_type, R.id.tv_distance, R.id.container_bottom_dest_option_right_ll);
        stationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.container_bottom_dest_option_right_ll) {
                clickedPosition = position;
                // When the package is installed, a one-entry chooser handled by NaviLaunchListener
                // opens. Otherwise a prompt offers a download through MapAppLaunchListener or a
                // dismissal through DialogDismissListener.
                if (AppInstallUtils.isAppInstalled(getContext(), "com.autonavi.minimap")) {
                    String[] list = {"高德地图"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setItems(list, new NaviLaunchListener(this));
                    builder.show();
                } else {
                    new AlertDialog.Builder(getContext())
                            .setTitle("提示")
                            .setMessage("系统检测到您没有安装高德地图，是否去下载？")
                            .setPositiveButton("去下载", new MapAppLaunchListener(this))
                            .setNegativeButton("不了", new DialogDismissListener(this)).create()
                            .show();
                }
            }
        });
        // Each of these listener objects receives this fragment, so it can call its public fields
        // and static helpers.
        topLayout.setOnGasSortClickListener(new TopLayoutClickListener(this));
        topLayout.setBannerOnClickListener(new BannerClickListener(this));
        stationAdapter.setOnItemClickListener(new GasOrderClickListener(this));
        mRadioButtonReserve.setOnClickListener(new ReserveTabClickListener(this));
        mRadioButtonDefault.setOnClickListener(new DefaultTabClickListener(this));
        mRecyclerView.addOnScrollListener(new HomeScrollListener(this));
        // Builds the catalog in order: 9 gasoline entries, then 10 diesel, then 3 gas, 22 items in
        // all. Entry 0 of each group uses the one-argument-plus-type constructor as a heading, and
        // the others use type 2. Because oilMenuItems starts empty, get(i) in this first loop is
        // the item just added for oilTypes[i].
        for (int i = 0; i < oilTypes.length; i++) {
            if (i == 0) {
                oilMenuItems.add(new OilMenuItem(1, oilTypes[0]));
            } else {
                oilMenuItems.add(new OilMenuItem(oilTypes[i], oilTypes[i], 2));
                // The 92# item is tagged as selected and becomes the current oil code used by
                // filterByOilType.
                if (oilMenuItems.get(i).getContent().equals("92#")) {
                    oilMenuItems.get(i).setTag(true);
                    selectedOilCode = oilMenuItems.get(i).getContent();
                }
            }
        }
        for (int i = 0; i < dieselGrades.length; i++) {
            if (i == 0) {
                oilMenuItems.add(new OilMenuItem(1, dieselGrades[0]));
            } else {
                oilMenuItems.add(new OilMenuItem(dieselGrades[i], dieselGrades[i], 2));
            }
        }
        for (int i = 0; i < gasTypes.length; i++) {
            if (i == 0) {
                oilMenuItems.add(new OilMenuItem(1, gasTypes[0]));
            } else {
                oilMenuItems.add(new OilMenuItem(gasTypes[i], gasTypes[i], 2));
            }
        }
        for (String sortType : sortTypes) {
            sortItems.add(new SortItem(sortType));
        }
        // Each dialog is built only once. The casts hold because both lists are created as
        // ArrayList.
        if (catalogDialog == null) {
            catalogDialog = FullOilCatalogDialog.newInstance((ArrayList<OilMenuItem>) oilMenuItems);
        }
        if (sortDialog == null) {
            ArrayList<SortItem> sortList = (ArrayList<SortItem>) sortItems;
            SortDialog dialog = new SortDialog();
            Bundle arguments = new Bundle();
            // The sort items reach SortDialog through its arguments under the key "extra_list".
            arguments.putSerializable("extra_list", sortList);
            dialog.setArguments(arguments);
            sortDialog = dialog;
        }
    }

    @AfterPermissionGranted(66)
    private void requiresLocationPermissionMethod() {
        // 定义需要请求的权限
        String[] perms = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.READ_PHONE_STATE
        };

        // This set also includes ACCESS_LOCATION_EXTRA_COMMANDS, so it is wider than
        // LOCATION_PERMISSIONS.
        if (AppUtils.hasPermissions(getActivity(), perms)) {
            // 已有权限，直接启动定位
            locationHelper.client.setLocationOption(locationHelper.option);
            locationHelper.client.startLocation();
            // 再启动一次单次定位
            startLocationUpdate();

            if (loadingDialog != null) {
                Handler mHandler = new Handler();
                // The Handler is bound to the calling thread's looper. LocationRefreshTask runs
                // 1.5 seconds later, and the loading dialog is shown right after the task is
                // posted.
                mHandler.postDelayed(new LocationRefreshTask(this), 1500);
                loadingDialog.show();
            }
        } else {
            // 权限尚未获得，请求权限
            String rationale = getString(R.string.location_permission);
            PermissionHelper permissionHelper;

            if (Build.VERSION.SDK_INT < 23) {
                permissionHelper = PermissionHelper.newInstance(this);
            } else {
                permissionHelper = PermissionHelper.newInstance(this);
            }
            if (rationale == null) {
                rationale = permissionHelper.getContext().getString(R.string.rationale_ask); // 默认请求理由
            }
            String positiveButton = permissionHelper.getContext().getString(android.R.string.ok); // 确定按钮文本
            String negativeButton = permissionHelper.getContext().getString(android.R.string.cancel); // 取消按钮文本
            String[] perms2 = perms.clone();

            // When everything is already granted, a granted result is built for each permission
            // and handed to AppUtils.handlePermissionResult with code 66 and the helper's host, as
            // if the system had answered.
            if (AppUtils.hasPermissions(permissionHelper.getContext(), perms2.clone())) {
                // 权限已经获得，执行回调方法
                Object object = permissionHelper.getHost(); // 宿主对象
                String[] perms1 = perms2.clone();
                // The array has one slot per permission. The loop below sets each slot to
                // PERMISSION_GRANTED.
                int[] zeros = new int[perms2.clone().length];

                for (int i = 0; i < perms1.length; i++) {
                    zeros[i] = PackageManager.PERMISSION_GRANTED;
                }

                AppUtils.handlePermissionResult(66, perms2.clone(), zeros, new Object[]{object});
            } else {
                // The rationale dialog is shown if at least one permission needs an explanation;
                // otherwise the system prompt opens straight away.
                boolean shouldShowRationale = false;

                for (String perm : perms2.clone()) {
                    if (permissionHelper.shouldShowRequestPermissionRationale(perm)) {
                        shouldShowRationale = true;
                        break;
                    }
                }

                if (shouldShowRationale) {
                    // 弹出权限说明
                    permissionHelper.showRequestPermissionRationale(rationale, positiveButton, negativeButton, -1, 66, perms2.clone());
                } else {
                    // 直接请求权限
                    permissionHelper.directRequestPermissions(66, perms2.clone());
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, and the Unbinder is kept for
        // onDestroyView.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(HomeFragment.this, view);
        return view;
    }

    /**
     * The client is stopped before it is destroyed, then nulled so a later startLocationUpdate
     * builds a new one. The helper's client is stopped and destroyed too, and the presenter is
     * destroyed and nulled as well.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
        if (null != locationHelper) {
            locationHelper.client.stopLocation();
            locationHelper.client.onDestroy();
        }
        if (null != presenter) {
            presenter.clearSubscriptions();
            presenter = null;
        }
    }

    /**
     * After unbind, the ButterKnife-bound views are cleared, which is why showLoading and
     * hideProgress check them for null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                currentLatLng = latLng;
                if (firstLocation) {
                    firstLocation = false;
                }
            } else {
                String errText = "错误" + aMapLocation.getErrorCode() + "定位失败,缺少权限";
                ToastUtil.showToast(getActivity(), errText);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppUtils.handlePermissionResult(requestCode, permissions, grantResults, new Object[]{HomeFragment.this});
    }

    @Override
    public void onResume() {
        super.onResume();
        mRadioButtonDefault.setBackground(getResources().getDrawable(R.drawable.oil_defalut));
        mRadioButtonReserve.setBackground(getResources().getDrawable(R.drawable.reservation_defalut));
        mRadioButtonDefault.setTextColor(getResources().getColor(R.color.navi_footer_settings_day_selector));
        mRadioButtonReserve.setTextColor(getResources().getColor(R.color.amap_navi_color_forbidden_red_bg));
        // A newer version is any configured app_version above 2, e.g. "2.1" gives 0.1 > 0 and
        // shows the dialog, while "2" does not. Dots after the first are dropped, so "2.0.1" reads
        // as 2.01 and is newer too. A config with no version shows nothing.
        if (AppUtils.getAppConfig() != null && AppUtils.getAppConfig().getApp_version() != null) {
            String url = AppUtils.getAppConfig().getAndroid_new_url();
            String newVersion = AppUtils.getAppConfig().getApp_version();
            double oldVersion = Double.parseDouble("2");
            // A version with no dot gives indexOf -1 plus 1 = 0, so the first substring is empty
            // and "3" parses as 3.0, which counts as newer.
            int dot = newVersion.indexOf('.') + 1;
            double i = Double.parseDouble(newVersion.substring(0, dot) + newVersion.substring(dot).replace(".", ""));
            if (AppUtils.subtractPrecise(i, oldVersion) > 0) {
                final String androidUrl = url;
                final AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
                normalDialog.setTitle("");
                normalDialog.setMessage("发现新版本,是否更新?");
                normalDialog.setPositiveButton("是",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // "是" opens the configured download url with an ACTION_VIEW
                                // intent.
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(androidUrl);
                                intent.setData(content_url);
                                startActivity(intent);
                            }
                        });
                normalDialog.setNegativeButton("否",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // "否" closes the whole activity. Since the dialog cannot be
                                // cancelled, the user must pick one of the two buttons.
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        });
                // 显示
                normalDialog.setCancelable(false);
                normalDialog.show();
            }
        }
    }

    @Override
    public void showLoading() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Hides the progress bar and also stops the swipe-refresh spinner started by a pull.
     */
    @Override
    public void hideProgress() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Shows the distance menu anchored to the given label. The chosen item goes to
     * DistanceMenuListener with that same label.
     */
    public static void showDistanceMenu(HomeFragment homeFragment, TextView me) {
        PopupMenu popup = new PopupMenu(homeFragment.getActivity(), me);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_main, popup.getMenu());
        popup.setOnMenuItemClickListener(new DistanceMenuListener(homeFragment, me));
        popup.show();
    }

    /**
     * Keeps the stations within d of currentLatLng, in the same units as the 50.0 limit, and shows
     * them. With d = 5, a station 4.8 away gives 0.2 and is kept, and one at 5.3 gives -0.3 and is
     * dropped. The source is searchStations when it has items, otherwise filteredStations. The
     * result list replaces whatever the adapter showed.
     */
    public static void filterByDistance(HomeFragment homeFragment, double d) {
        // 清空缓存
        homeFragment.distanceFilteredStations.clear();
        // 有搜索结果时按搜索结果过滤，否则按当前列表过滤
        if (homeFragment.searchStations != null && homeFragment.searchStations.size() > 0) {
            for (GasStation item : homeFragment.searchStations) {
                double distanceKm = AppUtils.calculateDistance(
                        homeFragment.currentLatLng.longitude,
                        homeFragment.currentLatLng.latitude,
                        item.getGasAddressLongitude(),
                        item.getGasAddressLatitude()
                );
                double diff = AppUtils.subtractPrecise(d, distanceKm);
                if (diff >= 0) {
                    homeFragment.distanceFilteredStations.add(item);
                }
            }
        } else {
            for (GasStation item : homeFragment.filteredStations) {
                double distanceKm = AppUtils.calculateDistance(
                        homeFragment.currentLatLng.longitude,
                        homeFragment.currentLatLng.latitude,
                        item.getGasAddressLongitude(),
                        item.getGasAddressLatitude()
                );
                double diff = AppUtils.subtractPrecise(d, distanceKm);
                if (diff >= 0) {
                    homeFragment.distanceFilteredStations.add(item);
                }
            }
        }
        homeFragment.stationAdapter.setNewInstance(homeFragment.distanceFilteredStations);
        homeFragment.stationAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the picker config each time, with default province, city and district and text
     * colours given as hex digits. The picker is initialised with the activity before it is shown,
     * and CityPickerListener receives the chosen city along with this fragment. A null fragment
     * throws NullPointerException.
     */
    public static void showCityPicker(HomeFragment homeFragment) {
        if (null == homeFragment) {
            throw null;
        }
        CityConfig cityConfig = new CityConfig.Builder()
                .confirTextColor("585858")
                .cancelTextColor("585858")
                .province("广东省")
                .city("深圳市")
                .district("龙岗区")
                .setLineHeigh(5)
                .setShowGAT(true)
                .build();
        homeFragment.cityPicker.setConfig(cityConfig);
        homeFragment.cityPicker.init(homeFragment.getActivity());
        homeFragment.cityPicker.setOnCityItemClickListener(new CityPickerListener(homeFragment));
        homeFragment.cityPicker.showCityPicker();
    }

    /**
     * Filters stationList in place to stations with an entry matching selectedOilCode, then sorts
     * them by that entry's price, lowest first. The name field compared depends on api_code:
     * oilName for 1, itemName for 2, oilCode for 3. Stations with any other api_code are dropped.
     * The raw List is cast to GasStation element by element.
     */
    public static void filterByOilType(HomeFragment homeFragment, List stationList) {
        if (null == homeFragment) {
            throw null;
        }
        // 过滤出符合油品种类的油站; a station with several matching entries is kept once
        Set<GasStation> temp = new LinkedHashSet<>();
        for (int h = 0; h < stationList.size(); h++) {
            GasStation stationData = (GasStation) stationList.get(h);
            // Stations with an empty price list are skipped without being examined.
            if (stationData.getOilPriceList().size() > 0) {
                for (GasStation.OilPriceItem oilPriceItem : stationData.getOilPriceList()) {
                    switch (stationData.getApi_code()) {
                        case 1:
                            if (oilPriceItem.getOilName().equals(homeFragment.selectedOilCode)) {
                                temp.add(stationData);
                            }
                            break;
                        case 2:
                            if (oilPriceItem.getItemName().equals(homeFragment.selectedOilCode)) {
                                temp.add(stationData);
                            }
                            break;
                        case 3:
                            if (oilPriceItem.getOilCode().equals(homeFragment.selectedOilCode)) {
                                temp.add(stationData);
                            }
                            break;
                    }
                }
            }
        }
        // The list is cleared and refilled rather than replaced, so the caller's reference sees
        // the result. The set keeps the order of each station's first match.
        stationList.clear();
        stationList.addAll(temp);
        // 所有的价格
        List<String> oilNumbers = new ArrayList<>();
        for (Object object : stationList) {
            GasStation station = (GasStation) object;
            if (station.getOilPriceList() == null || station.getOilPriceList().size() == 0) {
                continue;
            }

            // One price per station, so oilNumbers stays in step with stationList. It is read from
            // the field paired with that api_code's name field: priceYfq with oilName (1),
            // storePrice with itemName (2), discountPrice with oilCode (3). As on the row, the last
            // matching entry wins.
            String price = null;
            for (GasStation.OilPriceItem item : station.getOilPriceList()) {
                if (station.getApi_code() == 1 && homeFragment.selectedOilCode.equals(item.getOilName())) {
                    price = item.getPriceYfq();
                }
                if (station.getApi_code() == 2 && homeFragment.selectedOilCode.equals(item.getItemName())) {
                    price = item.getStorePrice();
                }
                if (station.getApi_code() == 3 && homeFragment.selectedOilCode.equals(item.getOilCode())) {
                    price = item.getDiscountPrice();
                }
            }
            oilNumbers.add(price);
        }
        // 按价格冒泡排序，油站列表同步交换
        for (int h = 0; h < oilNumbers.size() - 1; h++) {
            for (int j = 1; j < oilNumbers.size() - h; j++) {
                if (Double.parseDouble(oilNumbers.get(j - 1)) > Double.parseDouble(oilNumbers.get(j))) {
                    Object tempObj = stationList.get(j - 1);
                    stationList.set(j - 1, stationList.get(j));
                    stationList.set(j, tempObj);

                    String tt = oilNumbers.get(j - 1);
                    oilNumbers.set((j - 1), oilNumbers.get(j));
                    oilNumbers.set(j, tt);
                }
            }
        }
    }

    /**
     * Tries a market: details link for the package first. If startActivity throws, for example
     * because no app handles the link, it shows a toast and opens a fixed web page instead. A null
     * fragment throws NullPointerException.
     */
    public static void openAppStore(HomeFragment home, String mPackageName) {
        if (null == home) {
            throw null;
        }
        try {
            String marketUrl = "market://details?id=" + mPackageName;
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse(marketUrl));
            home.startActivity(marketIntent);
        } catch (Exception mE) {
            mE.printStackTrace();
            Toast.makeText(home.getContext(), "打开应用商店失败", Toast.LENGTH_SHORT).show();
            Intent httpIntent = new Intent(Intent.ACTION_VIEW);
            httpIntent.setData(Uri.parse("http://app.mi.com/detail/163525?ref=search"));
            home.startActivity(httpIntent);
        }
    }

    /**
     * Does nothing without an app config, because the image base url comes from it. Only banners
     * of type 1 are kept, and each image url is the base url followed by the item's image path.
     * bannerImages and bannerUrls stay index-aligned, so position i in the banner maps to
     * bannerUrls[i]. Both lists are cleared first, so a repeat call replaces the banners instead
     * of adding to them.
     */
    @Override
    public void showBanners(List<BannerItem> list) {
        if (AppUtils.getAppConfig() == null) {
            return;
        }
        String url = AppUtils.getAppConfig().getApp_url();
        bannerImages.clear();
        bannerUrls.clear();
        for (BannerItem item : list) {
            if (item.getType() == 1) {
                String img = url + item.getImg_url();
                bannerImages.add(img);
                bannerUrls.add(item.getRedirect_url());
            }
        }
        topLayout.setBannerImages(bannerImages);
        topLayout.banner.start();
    }

    /**
     * Opens the web view with the url under the extra key "extra_xiaoju_h5_url".
     */
    @Override
    public void openXiaoJuPage(String url) {
        Intent intent = new Intent(getActivity(), XiaoJuWebView.class);
        intent.putExtra("extra_xiaoju_h5_url", url);
        startActivity(intent);
    }
}
