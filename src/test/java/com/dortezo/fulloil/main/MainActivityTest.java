/*
 * Runs MainActivity as the launcher starts it and checks its tab bar and back key. The tab bar
 * must show four titled tabs, each showing its own fragment in the view pager. The back key must
 * take a double press to exit, and on another tab it must return to the first. The class does not
 * extend HomeTestBase, so it starts and stops its own server and points the app at it through
 * fulloil.api.base.
 */
package com.dortezo.fulloil.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dortezo.fulloil.R;
import com.dortezo.fulloil.mall.MallFragment;
import com.dortezo.fulloil.recharge.RechargeFragment;
import com.dortezo.fulloil.user.UserFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The launcher activity of the manifest shows the four tabs, and each tab shows its own page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    StubServer server;

    @Before
    public void setUp() {
        // Port 0 lets the server take any free port, read back through port() for the base URL.
        server = StubServer.start(0);
        System.setProperty("fulloil.api.base", "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so the base URL does not carry into later tests.
        System.clearProperty("fulloil.api.base");
    }

    @Test
    public void launcherShowsFourTabsAndSelectingOneShowsItsFragment() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launcher entry must resolve to MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        int[] titles = {R.string.text_home, R.string.text_mall, R.string.text_recharge, R.string.text_user};
        Class<?>[] pages = {HomeFragment.class, MallFragment.class, RechargeFragment.class, UserFragment.class};
        assertEquals(4, tabs.getTabCount());
        // Walking from 3 down to 0 makes every select a change: tab 0 starts selected, so
        // selecting it first would trigger nothing.
        for (int i = 3; i >= 0; i--) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_title);
            assertEquals(activity.getString(titles[i]), title.getText().toString());

            tabs.getTabAt(i).select();
            // Idling the main looper lets the pager switch and attach the selected page.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(i, activity.mViewPager.getCurrentItem());
            Fragment page = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
            assertEquals(pages[i], page.getClass());
            // The selected page must carry the user-visible hint and sit directly in the pager.
            assertTrue(page.getUserVisibleHint());
            assertTrue(page.getView().getParent() == activity.mViewPager);
        }
    }

    @Test
    public void backKeyAsksOnceThenASecondPressWithinTwoSecondsCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first press only warns and keeps the activity open.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A second press with no time advanced falls within the two-second window and finishes the
        // activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnAnotherTabReturnsToTheFirst() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.mTabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // A full press, down and then up; from tab 2 it returns to tab 0 instead of closing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(0, activity.mViewPager.getCurrentItem());
        assertFalse(activity.isFinishing());
    }
}
