package com.dortezo.fulloil.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.AppUtils;
import app.gas.ui.GasStationPresenter;
import app.model.UserInfo;
import app.util.CacheUtils;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.server.StubServer;

/** A fresh stand-in server per test, requests in line, the device at 22.54N 114.05E with location granted. */
public abstract class HomeTestBase {
    static final String MEMBER = "13800138000", POOR_MEMBER = "13900139000";
    static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.READ_PHONE_STATE};
    StubServer server;
    String base;
    AppCompatActivity host;
    HomeFragment home;
    final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() {
        server = StubServer.start(0);
        base = "http://127.0.0.1:" + server.port() + "/";
        System.setProperty("fulloil.api.base", base);
        System.setProperty("fulloil.location.lat", "22.54");
        System.setProperty("fulloil.location.lon", "114.05");
        System.setProperty("fulloil.location.province", "广东省");
        System.setProperty("fulloil.location.city", "深圳市");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        AppUtils.lastClickTime = -AppUtils.CLICK_INTERVAL_MS;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
    }

    @After
    public void stopServer() {
        // runs ButterKnife's pending debounce reset, which would otherwise block the next test's clicks
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
        for (String k : new String[]{"fulloil.api.base", "fulloil.location.lat", "fulloil.location.lon"}) System.clearProperty(k);
    }

    <T extends android.app.Activity> T open(Class<T> type, android.content.Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** The home tab as MainActivity joins it (its presenter, MainFragmentAdapter.getItem(0)), after the first fixes. */
    HomeFragment openTab() {
        host = open(AppCompatActivity.class, null);
        GasStationPresenter presenter = new GasStationPresenter(host);
        home = (HomeFragment) new MainFragmentAdapter(host.getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, host, presenter).getItem(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        idle(1600);
        return home;
    }

    /** Caches the member as the login screens do (key_user_info), VIP for 30 days when asked. */
    UserInfo login(String phone, boolean vip) {
        if (vip) server.makeVip(phone, 30);
        Map<String, String> p = new HashMap<>();
        p.put("appid", "10437");
        p.put("token", AppUtils.generateSign());
        p.put("user_id", phone.equals(MEMBER) ? "1" : "2");
        UserInfo user = AppUtils.createApiService(RuntimeEnvironment.getApplication()).getMemberInfo(p).blockingFirst().getData().get(0);
        CacheUtils.put("key_user_info", user);
        return user;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A tap past the click throttle, then the main looper runs. */
    static void click(View v) {
        idle(1100);
        v.performClick();
        idle(100);
    }

    /** Taps the sort label and a row of its dialog (0 距离优先, 1 价格优先). */
    void sortBy(int row) {
        click(home.topLayout.sortView);
        row(home.sortDialog.getView().findViewById(com.dortezo.fulloil.R.id.sort_recycler_view), row).performClick();
        idle(100);
    }

    /** Taps the grade label and a cell of its grid (4 98#, 6 95#, 17 0#, 21 CNG). */
    void grade(int cell) {
        click(home.topLayout.gradeView);
        row(home.catalogDialog.mRecyclerView, cell).performClick();
        idle(100);
    }

    /** Taps the distance label and an item of its menu (0 6km, 1 10km … 4 50km). */
    void distance(int item) {
        click(home.topLayout.distanceView);
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        HomeJobsTest.lists(popup.getContentView(), new ArrayList<>()).get(0).performItemClick(null, item, item);
        idle(100);
    }

    /** The row view at an adapter position, after laying the list out tall enough to hold it. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shows(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The station ids the list shows, in order. */
    List<String> shown() {
        List<String> ids = new ArrayList<>();
        for (app.model.GasStation s : home.stationAdapter.getData()) ids.add(s.getGasId());
        return ids;
    }
}
