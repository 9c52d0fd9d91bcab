/*
 * Builds a per-class copy of the stub data, lets a test class enlarge its goods list, and points
 * the server at the copy through the stub.data property; dropData removes the copy after the
 * class. copyData must run before any test and before dropData, since both read the static data
 * directory. Before each test, a non-VIP member is signed in and an app config whose app_url is
 * the server base is cached. cacheTkConfig reads the tk part of the same copied config.json.
 */
package com.dortezo.fulloil.mall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortezo.fulloil.AppTestBase;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Predicate;

import app.model.AppConfig;
import app.model.TkConfig;
import app.util.CacheUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server runs over a copy of stubs/data whose goods the test class grows; results
 * reach the main looper as in the app. A signed-in user (not a member) and the app config the home
 * tab has loaded (app_url = the server).
 */
public abstract class MallTestBase extends AppTestBase {
    /**
     * Temp directory holding the copy. Every test of the class shares it, and it is null until
     * copyData runs.
     */
    static File data;

    /** Copies stubs/data, lets {@code grow} change the goods of the copy and serves the copy. */
    static void copyData(Consumer<JsonObject> grow) throws Exception {
        data = Files.createTempDirectory("mall-data").toFile();
        System.setProperty("stub.data", data.getPath());
        // Only the direct entries of stubs/data are copied, and those are also all that dropData
        // deletes.
        for (File f : new File("stubs/data").listFiles()) Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        File file = new File(data, "goods.json");
        JsonObject goods = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        // grow edits the parsed goods object in place, and the write below is what makes the
        // change reach the file the server reads.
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
        // Counts the matching items and keeps the first one. At least one item must match, or
        // first stays null and deepCopy throws NullPointerException.
        for (JsonElement e : list) if (match.test(e.getAsJsonObject())) { n++; if (first == null) first = e.getAsJsonObject(); }
        // With 3 matches the loop adds 57 copies, with k running from 1 to 57; with 60 or more
        // matches nothing is added.
        for (int k = 1; n < 60; n++, k++) {
            JsonObject c = first.deepCopy();
            // The new id is 9, then the copy number, then the first item's id: id 123 gives 91123,
            // 92123 and so on, so no two copies share an id.
            c.addProperty(id, "9" + k + first.get(id).getAsString());
            vary.accept(c, k);
            list.add(c);
        }
    }

    @AfterClass
    public static void dropData() {
        System.clearProperty("stub.data");
        for (File f : data.listFiles()) f.delete();
        data.delete();
    }

    @Before
    public void signInAndLoadConfig() {
        login(MEMBER, false);
        AppConfig config = new AppConfig();
        config.app_url = base;
        CacheUtils.put("key_app_config", config);
    }

    /** Caches the Taoke config (key_tk_config) as the mall tab has loaded it on an earlier launch. */
    static void cacheTkConfig() throws Exception {
        JsonObject cfg = JsonParser.parseString(new String(Files.readAllBytes(new File(data, "config.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        CacheUtils.put("key_tk_config", new Gson().fromJson(cfg.get("tk"), TkConfig.class));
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
