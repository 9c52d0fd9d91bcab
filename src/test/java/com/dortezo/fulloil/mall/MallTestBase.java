package com.dortezo.fulloil.mall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Predicate;

import app.common.AppUtils;
import app.model.AppConfig;
import app.model.TkConfig;
import app.model.UserInfo;
import app.util.CacheUtils;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * A fresh stand-in server per test over a copy of stubs/data whose goods the test class grows;
 * requests run in line and their results reach the main looper as in the app. A signed-in user
 * (not a member) and the app config the home tab has loaded (app_url = the server).
 */
public abstract class MallTestBase {
    static final String PHONE = "13800138000";
    static File data;
    StubServer server;
    String base;

    /** Copies stubs/data and lets {@code grow} change the goods of the copy. */
    static void copyData(Consumer<JsonObject> grow) throws Exception {
        data = Files.createTempDirectory("mall-data").toFile();
        for (File f : new File("stubs/data").listFiles()) Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        File file = new File(data, "goods.json");
        JsonObject goods = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        grow.accept(goods);
        Files.write(file.toPath(), goods.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void grow(JsonArray list, String id, Predicate<JsonObject> match) {
        grow(list, id, match, (c, k) -> { });
    }

    /** Adds copies of the first matching item (new id, then {@code vary}(copy, k)) until 60 items match. */
    static void grow(JsonArray list, String id, Predicate<JsonObject> match, BiConsumer<JsonObject, Integer> vary) {
        JsonObject first = null;
        int n = 0;
        for (JsonElement e : list) if (match.test(e.getAsJsonObject())) { n++; if (first == null) first = e.getAsJsonObject(); }
        for (int k = 1; n < 60; n++, k++) {
            JsonObject c = first.deepCopy();
            c.addProperty(id, "9" + k + first.get(id).getAsString());
            vary.accept(c, k);
            list.add(c);
        }
    }

    @AfterClass
    public static void dropData() {
        for (File f : data.listFiles()) f.delete();
        data.delete();
    }

    @Before
    public void startServer() {
        System.setProperty("stub.data", data.getPath());
        server = StubServer.start(0);
        base = "http://127.0.0.1:" + server.port() + "/";
        System.setProperty("fulloil.api.base", base);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppUtils.lastClickTime = -AppUtils.CLICK_INTERVAL_MS;
        signIn(false);
        AppConfig config = new AppConfig();
        config.app_url = base;
        CacheUtils.put("key_app_config", config);
    }

    @After
    public void stopServer() {
        // runs ButterKnife's pending debounce reset, which would otherwise block the next test's clicks
        idle(0);
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        System.clearProperty("stub.data");
        System.clearProperty("fulloil.api.base");
    }

    /** Caches the user as the login screens do (key_user_info), a member for 30 days when asked. */
    void signIn(boolean vip) {
        if (vip) server.makeVip(PHONE, 30);
        UserInfo user = new UserInfo();
        user.id = 1;
        user.username = PHONE;
        user.is_vip = vip ? 1 : 0;
        CacheUtils.put("key_user_info", user);
    }

    /** Caches the Taoke config (key_tk_config) as the mall tab has loaded it on an earlier launch. */
    static void cacheTkConfig() throws Exception {
        JsonObject cfg = JsonParser.parseString(new String(Files.readAllBytes(new File(data, "config.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        CacheUtils.put("key_tk_config", new Gson().fromJson(cfg.get("tk"), TkConfig.class));
    }

    static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The row at position, scrolled into view. */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle(100);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
