/*
 * Drives the whole app in one Robolectric test. The server runs in this JVM, so requests need no
 * outside network. The launcher activity is found through the package manager rather than named.
 * settle advances the main looper against the real clock so replies from the server thread can
 * land. Tabs are selected from last to first, so the first tab is the one showing when the screen
 * is drawn at 360x640 dp, xxhdpi.
 */
package com.dortezo.fulloil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import stubs.server.StubServer;

/**
 * The start command (README): plays the device for the app. It starts the stub server in this
 * process and points the app at it (fulloil.api.base), grants the manifest's permissions, gives
 * the location stand-in a fix unless one is set, launches the manifest's launcher activity, selects
 * each tab in turn and writes the screen of the first tab to target/screen-main.png.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The stub.port property picks a fixed port when it is set; otherwise 0 lets the system
        // choose one.
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 0));
        System.setProperty("fulloil.api.base", "http://127.0.0.1:" + server.port() + "/");
        // The location is defaulted only when lat is unset; if lat is given, the other location
        // fields are left as they are.
        if (System.getProperty("fulloil.location.lat") == null) {
            System.setProperty("fulloil.location.lat", "22.7209");
            System.setProperty("fulloil.location.lon", "114.2470");
            System.setProperty("fulloil.location.province", "广东省");
            System.setProperty("fulloil.location.city", "深圳市");
            System.setProperty("fulloil.location.district", "龙岗区");
        }
        System.out.println("stub server: " + System.getProperty("fulloil.api.base"));
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Every permission the manifest requests is granted up front, so no runtime permission
            // request holds up the launch.
            String[] permissions = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
                    .requestedPermissions;
            shadowOf(app).grantPermissions(permissions);

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("application: " + app.getClass().getName());
            System.out.println("launcher: " + launch.getComponent().getClassName());
            // setup takes the activity through create, start and resume and makes it visible
            // before settling begins.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            settle(3000);

            TabLayout tabs = activity.findViewById(R.id.tabLayout);
            // Counting down ends on index 0, so that tab is the selected one when the screen is
            // written.
            for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
                tabs.getTabAt(i).select();
                settle(2000);
                // The tag follows the naming FragmentPagerAdapter uses, android:switcher:<pager
                // id>:<position>; null means there is no page at that position.
                Fragment page = ((FragmentActivity) activity).getSupportFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
                System.out.println("tab " + i + " \"" + tabs.getTabAt(i).getText() + "\": "
                        + (page == null ? "no page" : page.getClass().getSimpleName()));
            }

            File screen = new File(System.getProperty("build.dir", "target"), "screen-main.png");
            writeScreen(activity, screen);
            System.out.println("screen: " + screen.getAbsolutePath());
        } finally {
            // The server stops even when the launch or the drawing fails.
            server.stop();
        }
    }

    /** Lets the main looper run and the clock go on while replies arrive from the server. */
    static void settle(long millis) throws InterruptedException {
        // Each 100 ms step both advances the looper clock and sleeps, so work on other threads
        // gets real time as well; settle(3000) makes 30 steps, about 3 s of each.
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    static void writeScreen(Activity activity, File file) throws Exception {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        View decor = activity.getWindow().getDecorView();
        // The decor is measured and laid out by hand at the display's pixel size before drawing;
        // at 360x640 dp and xxhdpi that is 1080x1920 pixels.
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // mkdirs creates the output folder if it is missing; for PNG the quality value of 100 is
        // ignored.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
