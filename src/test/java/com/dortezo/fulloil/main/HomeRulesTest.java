/*
 * Pins down the rules behind the home tab's journeys. Tests cover the 50 km cut with the distance
 * sort and radius menu, the grade filter with its numeric price sort, and the membership and
 * balance gates before an order. Others cover a server or fragment that goes away, and the signed,
 * token-checked and coordinate-shifted requests. Each test opens the tab through HomeTestBase and
 * reads the list through shown() and row(), whose positions run one ahead of shown().
 */
package com.dortezo.fulloil.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dortezo.fulloil.R;
import com.dortezo.fulloil.user.MemberRechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.AppUtils;
import app.model.AppConfig;
import app.model.GasStation;
import app.util.CacheUtils;

/** The rules the home jobs rest on: distance filter and sort, the gates, the signed and token-checked requests. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest extends HomeTestBase {

    @Test
    public void listKeepsStationsWithin50KmNearestFirstAndTheRadiusMenuIsInclusive() {
        openTab();
        Map<String, String> p = new HashMap<>();
        p.put("appid", "10437");
        p.put("token", AppUtils.generateSign());
        p.put("province", "广东省");
        // Fetches the whole province straight from the API service, outside the tab's own load, so
        // showGasStationList receives a list that includes far stations.
        List<GasStation> province = AppUtils.createApiService(host).getStationsByRegion(p).blockingFirst().getData();
        assertEquals(7, province.size()); // with Dongguan (61.6 km) and Guangzhou (98.7 km)
        // showGasStationList drops the two stations beyond 50 km and keeps the server's order
        // until a sort is picked.
        home.showGasStationList(province);
        assertEquals(Arrays.asList("GS0004", "GS0001", "GS0003", "GS0002", "GS0005"), shown()); // in the server's order
        sortBy(0); // 距离优先
        assertEquals(HomeJobsTest.BY_DISTANCE, shown());

        // Radii just below and just above GS0003's distance bracket it: 8.365 drops it and 8.367
        // keeps it.
        HomeFragment.filterByDistance(home, 8.365); // GS0003 lies 8.366 km away
        assertEquals(Arrays.asList("GS0001"), shown());
        HomeFragment.filterByDistance(home, 8.367);
        assertEquals(Arrays.asList("GS0001", "GS0003"), shown());
    }

    @Test
    public void gradeFilterKeepsItsSellersOnceAndPriceSortReadsPricesAsNumbers() {
        openTab();
        // Lays the rows out while they still hold the server's 92# stations, so the check below
        // sees rows being reused.
        row(home.mRecyclerView, 1); // the server's nearest station, with its 92# price
        String at = ",api_code:1,gasAddressLongitude:114.05,gasAddressLatitude:22.54,oilPriceList:[{oilName:'%s',priceYfq:'%s',priceOfficial:'11.00'}]}";
        // Four stations from JSON: A, B and D sell 98#, C sells only 95#, and D lists 98# twice,
        // at 9.90 and then 9.50.
        home.showGasStationList(new com.google.gson.Gson().fromJson("[{gasId:A" + String.format(at, "98#", "10.05") + ",{gasId:B"
                + String.format(at, "98#", "9.80") + ",{gasId:C" + String.format(at, "95#", "7.30") + ",{gasId:D"
                + String.format(at, "98#", "9.90").replace("}]}", "},{oilName:'98#',priceYfq:'9.50',priceOfficial:'11.00'}]}") + "]",
                new com.google.gson.reflect.TypeToken<List<GasStation>>() {}.getType()));
        // the rows that showed the server's 92# stations now hold stations without 92#: nothing of theirs stays
        assertEquals("", ((TextView) row(home.mRecyclerView, 1).findViewById(R.id.tv_current_price)).getText().toString());
        // 98# keeps A, B and D, and D appears once despite its two 98# entries.
        grade(4); // 98#
        assertEquals(Arrays.asList("A", "B", "D"), shown());
        sortBy(1); // 价格优先, D by the entry its row shows
        // Read as numbers, 9.50 < 9.80 < 10.05 gives D, B, A; as text, "10.05" would come before
        // "9.80", and D's 9.90 entry would put B first.
        assertEquals(Arrays.asList("D", "B", "A"), shown());
    }

    @Test
    public void anEmptyNoticeListShowsTheWelcomeAndClosingTheTabBeforeItsFixDoesNotCrash() {
        openTab();
        // An empty notice list falls back to the welcome line.
        home.showRollMessage(new ArrayList<>());
        assertEquals("欢迎使用示例app", home.topLayout.rollMessageView.getText().toString());

        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refresh =
                org.robolectric.util.ReflectionHelpers.getField(home.mSwipeRefreshLayout, "mListener");
        refresh.onRefresh(); // asks the location helper for a fix
        // The tab is removed while its location fix is still pending, and idling then delivers the
        // fix to a detached fragment.
        host.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        idle(100);
        // Removal leaves the tab's presenter null.
        assertNull(home.presenter);
    }

    @Test
    public void stationTapNeedsVipThenBalance() {
        openTab();
        // A tap by a non-member shows the not-member prompt and starts no activity.
        click(row(home.mRecyclerView, 1));
        assertTrue(shows(host.getWindow().getDecorView(), "您还不是会员"));
        assertNull(shadowOf(host).getNextStartedActivity());

        // A member short of balance who taps an api_code 2 station gets the recharge toast, and no
        // order reaches the server.
        login(POOR_MEMBER, true);
        click(row(home.mRecyclerView, 3)); // api_code 2
        assertEquals("余额不足，请进行充值", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(0, server.table("gasOrders").size());
    }

    @Test
    public void h5StationTapWithTheServerGoneDoesNotCrash() {
        List<Throwable> crashes = new ArrayList<>();
        // RxJavaPlugins sends errors that have no subscriber to receive them to this handler, so
        // an empty list means the failed request was handled in its own chain.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(crashes::add);
        login(MEMBER, true);
        openTab();
        // With the server stopped, the order request for the api_code 2 station fails.
        server.stop();
        click(row(home.mRecyclerView, 3)); // GS0002, api_code 2
        assertTrue(crashes.toString(), crashes.isEmpty());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void confirmNeedsAuthorizationBeforeTheGun() {
        login(MEMBER, true);
        openTab();
        click(row(home.mRecyclerView, 1));
        GasDetailsActivity details = open(GasDetailsActivity.class, shadowOf(host).getNextStartedActivity());
        // Switching to the poor member after the details page is open makes its confirm button
        // send the user to MemberRechargeActivity.
        login(POOR_MEMBER, false);
        click(details.findViewById(R.id.bt_sure));
        assertEquals(MemberRechargeActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedPriceQueryTrimsTheSecret() {
        login(MEMBER, true);
        openTab();
        click(row(home.mRecyclerView, 1));
        Intent intent = shadowOf(host).getNextStartedActivity();
        AppConfig config = AppUtils.getAppConfig();
        config.top_appsecret = " 9f8e7d6c5b4a3210 "; // trimmed before signing
        CacheUtils.put("key_app_config", config);
        // Two oil entries on the details page show that the signed price query succeeded with the
        // padded secret.
        GasDetailsActivity signed = open(GasDetailsActivity.class, intent);
        assertEquals(2, signed.oilAdapter.getData().size());
    }

    @Test
    public void staleTokenIsSentAgainAndTheListStillLoads() {
        // The server treats the next three tokens as stale, and the list must still arrive in
        // distance order.
        server.staleTokens(3);
        openTab();
        assertEquals(HomeJobsTest.BY_DISTANCE, shown());
    }

    @Test
    public void baiduCoordinatesAreShiftedForTheMapApp() {
        openTab();
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        sortBy(1); // the tapped row's station: GS0003 is last by price
        // Row 5 is the fifth station, the last by price.
        row(home.mRecyclerView, 5).findViewById(R.id.container_bottom_dest_option_right_ll).performClick(); // GS0003, api_code 3
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Uri navi = shadowOf(host).getNextStartedActivity().getData();
        // BD-09 (114.131, 22.548) to GCJ-02 by the closed form
        double xPi = Math.PI * 3000 / 180, x = 114.131 - 0.0065, y = 22.548 - 0.006;
        // The expected point follows the closed form: both coordinates less their offsets, 0.0065
        // and 0.006, then radius and angle nudged by small sine and cosine terms and turned back
        // into lon and lat.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi), t = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        // A tolerance of 2e-6 degrees allows for rounding in the URI's decimal text.
        assertEquals(z * Math.cos(t), Double.parseDouble(navi.getQueryParameter("lon")), 2e-6);
        assertEquals(z * Math.sin(t), Double.parseDouble(navi.getQueryParameter("lat")), 2e-6);
    }
}
