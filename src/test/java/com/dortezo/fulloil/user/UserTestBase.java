/*
 * Test base for the user tab under Robolectric. It makes main-thread Rx work run in line on the
 * calling thread and opens MainActivity on its fourth tab. It can also follow the screen a tap
 * started, cache the app config the user panel reads, and log in by filling the password screen
 * and tapping its button. The activities are opened with open and tapped with click from
 * AppTestBase. The params helper builds request maps that hold appid and token along with the
 * caller's own pairs.
 */
package com.dortezo.fulloil.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dortezo.fulloil.AppTestBase;
import com.dortezo.fulloil.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

import app.common.AppUtils;
import com.dortezo.fulloil.R;
import app.model.AppConfig;
import app.util.CacheUtils;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The user tab's tests: results taken in line, helpers to type and tick, a login through the password screen. */
public abstract class UserTestBase extends AppTestBase {
    static final String MEMBER_PW = "123456";

    @Override
    protected Scheduler mainThread() {
        // Trampoline runs each task at once on the thread that schedules it, so a request's result
        // is handled before the test's next statement runs.
        return Schedulers.trampoline();
    }

    /** The app as launched, on its user tab (page 3 of MainActivity's pager). */
    UserFragment openTab() {
        MainActivity main = open(MainActivity.class, null);
        main.mTabLayout.getTabAt(3).select();
        // Running the main looper's pending tasks lets the tab switch and the pager's fragment
        // creation finish before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(main).getNextStartedActivity() != null) ;   // what the other tabs started
        // The tag is the one FragmentPagerAdapter gives its pages ("android:switcher:" + pager id
        // + ":" + position). It is null if page 3 was never created.
        return (UserFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":3");
    }

    /** The screen the last tap on {@code from} started, opened with that intent. */
    <T extends Activity> T follow(Activity from, Class<T> type) {
        // This takes the next started intent off the queue. If nothing was started it is null, and
        // the next line throws NullPointerException instead of failing the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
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
        PswLoginActivity a = open(PswLoginActivity.class, null);
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_password, password);
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        click(a.findViewById(R.id.btn_login));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    Map<String, String> params(String... kv) {
        Map<String, String> p = new HashMap<>();
        p.put("appid", "YOUR_APP_ID");
        p.put("token", AppUtils.generateSign());
        // The arguments are read as key/value pairs. For example, params("page", "1", "size",
        // "10") adds page=1 and size=10, and a repeated key, appid or token included, overwrites
        // the earlier value. An odd count throws ArrayIndexOutOfBoundsException at the last key.
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }
}
