/*
 * Shared fixture for the home tab tests. Before each test it places the device through system
 * properties and grants location, and it runs main-thread Rx work in line. Helpers open the tab,
 * drive its sort, grade and distance controls, and read its rows. openTab must run first, since
 * every other helper uses the host and home it sets.
 */
package com.dortezo.fulloil.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortezo.fulloil.AppTestBase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.gas.ui.GasStationPresenter;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The home tab's tests: the device at 22.54N 114.05E with location granted, results taken in line. */
public abstract class HomeTestBase extends AppTestBase {
    /**
     * Account logged in where a member whose balance falls short is needed.
     */
    static final String POOR_MEMBER = "13900139000";
    /**
     * The permissions the tab asks for, in the order it asks; tests grant and deny them as one
     * set.
     */
    static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.READ_PHONE_STATE};
    AppCompatActivity host;
    HomeFragment home;

    @Before
    public void placeDevice() {
        // The app takes its location fix from these properties, so a test moves the device by
        // changing them before a pull.
        System.setProperty("fulloil.location.lat", "22.54");
        System.setProperty("fulloil.location.lon", "114.05");
        System.setProperty("fulloil.location.province", "广东省");
        System.setProperty("fulloil.location.city", "深圳市");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
    }

    @After
    @Override
    public void stopServer() {
        super.stopServer();
        // Only lat and lon are cleared, the two that a test changes; placeDevice sets all four
        // again before the next test.
        for (String k : new String[]{"fulloil.location.lat", "fulloil.location.lon"}) System.clearProperty(k);
    }

    @Override
    protected Scheduler mainThread() {
        // Trampoline runs main-thread Rx work at once on the calling thread, so results are on
        // screen when a call returns.
        return Schedulers.trampoline();
    }

    /** The home tab as MainActivity joins it (its presenter, MainFragmentAdapter.getItem(0)), after the first fixes. */
    HomeFragment openTab() {
        // A bare host activity rather than MainActivity, with the presenter and pager adapter
        // built by hand.
        host = open(AppCompatActivity.class, null);
        GasStationPresenter presenter = new GasStationPresenter(host);
        home = (HomeFragment) new MainFragmentAdapter(host.getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, host, presenter).getItem(0);
        // commitNow attaches the tab at once, and idling then lets its first loads finish.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        idle(1600);
        return home;
    }

    /** Pulls the list down, as a swipe does. */
    void pull() {
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called as a swipe would call it.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(home.mSwipeRefreshLayout, "mListener");
        refresh.onRefresh();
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
        // The first ListView of the latest popup is the distance menu; the item index is passed as
        // both position and id.
        HomeJobsTest.lists(popup.getContentView(), new ArrayList<>()).get(0).performItemClick(null, item, item);
        idle(100);
    }

    /** The row view at an adapter position, after laying the list out tall enough to hold it. */
    static View row(RecyclerView rv, int position) {
        // 1080 wide and up to 20000 tall so the wanted position is laid out;
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The station ids the list shows, in order. */
    List<String> shown() {
        List<String> ids = new ArrayList<>();
        for (app.model.GasStation s : home.stationAdapter.getData()) ids.add(s.getGasId());
        return ids;
    }
}
