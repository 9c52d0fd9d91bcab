/*
 * Base for the Robolectric tests. Before each test it starts a StubServer on a free port, points
 * the app at it through the fulloil.api.base property, runs io work in line, routes main-thread
 * work through the main looper, and clears the click throttle. Tests open activities through open,
 * which records their controllers so stopServer can tear them down, and they drive time with idle
 * and click. login fetches a member from the server and caches it as the logged-in user.
 */
package com.dortezo.fulloil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import app.model.UserInfo;
import app.util.CacheUtils;
import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.server.StubServer;

/**
 * A fresh stand-in server per test that the app is pointed at, requests run in line, the click
 * throttle reset; the activities a test opens are closed after it.
 */
public abstract class AppTestBase {
    protected static final String MEMBER = "13800138000";
    protected StubServer server;
    protected String base;
    /**
     * Controllers of the activities opened with open, destroyed in order after the test.
     */
    protected final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() {
        // Port 0 lets the system choose a free port, which is read back through server.port().
        server = StubServer.start(0);
        base = "http://127.0.0.1:" + server.port() + "/";
        System.setProperty("fulloil.api.base", base);
        // Trampoline runs io work on the calling thread, so a request finishes before the call
        // that started it returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> mainThread());
        // Putting the last click a full interval in the past keeps the first click of a test from
        // being throttled.
        AppUtils.lastClickTime = -AppUtils.CLICK_INTERVAL_MS;
    }

    @After
    public void stopServer() {
        // runs ButterKnife's pending debounce reset, which would otherwise block the next test's clicks
        shadowOf(Looper.getMainLooper()).idle();
        // Activities are paused, stopped and destroyed before the plugins are reset and the server
        // stops, so their teardown still finds both.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
        System.clearProperty("fulloil.api.base");
    }

    /** Where results reach the main thread: its looper, as in the app, unless a base takes them in line. */
    protected Scheduler mainThread() {
        return AndroidSchedulers.from(Looper.getMainLooper());
    }

    /** The activity set up with the intent (null: its default one), closed after the test. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Caches the member as the login screens do (key_user_info), VIP for 30 days when asked; user 2 is any other phone. */
    protected UserInfo login(String phone, boolean vip) {
        if (vip) server.makeVip(phone, 30);
        Map<String, String> p = new HashMap<>();
        p.put("appid", "10437");
        p.put("token", AppUtils.generateSign());
        p.put("user_id", phone.equals(MEMBER) ? "1" : "2");
        // The member is fetched through the app's own API service, so it has the shape the app
        // caches; blockingFirst waits for the first reply, and the first item of its data is
        // taken.
        UserInfo user = AppUtils.createApiService(RuntimeEnvironment.getApplication()).getMemberInfo(p).blockingFirst().getData().get(0);
        CacheUtils.put("key_user_info", user);
        return user;
    }

    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A tap past the click throttle, then the main looper runs. */
    protected static void click(View v) {
        idle(1100);
        v.performClick();
        idle(100);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static boolean shows(View root, String text) {
        // A depth-first search: a TextView matches when its text contains the given text, not only
        // when it is equal, and the first hit ends the search; other views are searched only if
        // they are ViewGroups.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
