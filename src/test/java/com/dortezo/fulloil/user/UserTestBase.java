package com.dortezo.fulloil.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dortezo.fulloil.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.AppUtils;
import com.dortezo.fulloil.R;
import app.model.AppConfig;
import app.util.CacheUtils;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.server.StubServer;

/** A fresh stand-in server per test, requests run in line, helpers to type, tick and click. */
public abstract class UserTestBase {
    static final String MEMBER = "13800138000", MEMBER_PW = "123456";
    StubServer server;
    String base;
    final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() {
        server = StubServer.start(0);
        base = "http://127.0.0.1:" + server.port() + "/";
        System.setProperty("fulloil.api.base", base);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        AppUtils.lastClickTime = -AppUtils.CLICK_INTERVAL_MS;
    }

    @After
    public void stopServer() {
        // runs ButterKnife's pending debounce reset, which would otherwise block the next test's clicks
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
    }

    <T extends Activity> T open(Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        started.add(c);
        return c.get();
    }

    /** The app as launched, on its user tab (page 3 of MainActivity's pager). */
    UserFragment openTab() {
        MainActivity main = open(MainActivity.class);
        main.mTabLayout.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(main).getNextStartedActivity() != null) ;   // what the other tabs started
        return (UserFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":3");
    }

    /** The screen the last tap on {@code from} started, opened with that intent. */
    <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** The app config the home tab caches (key_app_config); the user panel needs it. */
    void cacheAppConfig() {
        AppConfig c = new AppConfig();
        c.app_name = "加油示例";
        c.app_url = base;
        c.app_ico_url = "img/logo.png";
        CacheUtils.put("key_app_config", c);
    }

    /** Logs in through the password screen. */
    void login(String phone, String password) {
        PswLoginActivity a = open(PswLoginActivity.class);
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_password, password);
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        click(a.findViewById(R.id.btn_login));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap a second after the last one (the click throttle), then the main looper runs. */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    Map<String, String> params(String... kv) {
        Map<String, String> p = new HashMap<>();
        p.put("appid", "YOUR_APP_ID");
        p.put("token", AppUtils.generateSign());
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }
}
