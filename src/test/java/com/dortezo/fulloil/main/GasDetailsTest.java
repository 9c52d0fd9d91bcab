/*
 * Tests the station details screen and the map screen, building on the home tab setup from
 * HomeTestBase. openDetails logs in a VIP member, opens the home tab, taps the first list row and
 * opens the activity that the tap started. grades and guns turn the two adapters into lists that
 * are compared whole. Each test checks screen fields, toasts, the started intent and the rows the
 * server recorded.
 */
package com.dortezo.fulloil.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dortezo.fulloil.R;
import com.dortezo.fulloil.main.map.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.gas.core.model.OilPrice;
import app.model.GunItem;

/** The station details screen, opened by a tap on a home list row, and the map screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GasDetailsTest extends HomeTestBase {

    /** The details of the list's first row (GS0001), opened by its tap as a VIP member with balance. */
    GasDetailsActivity openDetails() {
        // The VIP login comes first so the details screen is opened for a member; the extras come
        // from the intent the home screen actually started.
        login(MEMBER, true);
        openTab();
        click(row(home.mRecyclerView, 1));
        return open(GasDetailsActivity.class, shadowOf(host).getNextStartedActivity());
    }

    static List<String> grades(GasDetailsActivity a) {
        List<String> names = new ArrayList<>();
        // A trailing asterisk marks the selected grade, so one list asserts both the names and the
        // selection.
        for (OilPrice p : a.oilAdapter.getData()) names.add(p.getOilName() + (p.isSelected() ? "*" : ""));
        return names;
    }

    static List<Integer> guns(GasDetailsActivity a) {
        List<Integer> guns = new ArrayList<>();
        for (GunItem g : a.gunAdapter.getData()) guns.add(g.getGunNo());
        return guns;
    }

    @Test
    public void detailsShowPricesAndGunsByOilTypeAndConfirmOpensTheOrderPage() {
        GasDetailsActivity a = openDetails();
        assertEquals(View.VISIBLE, a.oil1.getVisibility());
        assertEquals(View.VISIBLE, a.oil2.getVisibility());
        assertEquals(View.GONE, a.oil3.getVisibility());
        assertEquals(List.of("92#*", "95#"), grades(a));
        assertEquals(List.of(1, 2, 3), guns(a));
        assertEquals("福田中心加油站", a.tvGasName.getText().toString());
        assertEquals("会员价￥6.85", a.tvMemberPrice.getText().toString());
        assertEquals("比国标降 0.61 元", a.tvDiscount1.getText().toString());
        assertNotNull(a.authCode);

        // Switching to oil2 selects its only grade, 0#, and its gun 6 replaces the gun list; going
        // back to oil1 and tapping row 1 selects 95#, whose guns are 4 and 5 and whose member
        // price is 7.30.
        click(a.oil2);
        assertEquals(List.of("0#*"), grades(a));
        assertEquals(List.of(6), guns(a));
        click(a.oil1);
        click(row(a.recyclerViewOil, 1));
        assertEquals(List.of("92#", "95#*"), grades(a));
        assertEquals(List.of(4, 5), guns(a));
        assertEquals("会员价￥7.30", a.tvMemberPrice.getText().toString());

        // Confirming without a gun only toasts; once row 1, gun 5, is chosen, confirm opens the
        // order page with the station, channel and gun as extras, and the server records a gas
        // order.
        click(a.findViewById(R.id.bt_sure));
        assertEquals("请选择枪号", ShadowToast.getTextOfLatestToast());
        click(row(a.recyclerViewGun, 1));
        assertTrue(a.gunAdapter.getData().get(1).isSelected());
        click(a.findViewById(R.id.bt_sure));
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("98647229", order.getStringExtra("extra_channel_id"));
        assertEquals(MEMBER, order.getStringExtra("extra_platform_code"));
        assertEquals("GS0001", order.getStringExtra("extra_gas_id"));
        assertEquals("5", order.getStringExtra("extra_gun"));
        assertEquals("1", server.table("gasOrders").get(0).getAsJsonObject().get("api_code").getAsString());
        WebViewActivity page = open(WebViewActivity.class, order);
        // The page's loaded URL carries the same values as query parameters.
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(url, url.contains("platformType=98647229") && url.contains("gasId=GS0001") && url.contains("gunNo=5"));
    }

    @Test
    public void mapScreenCentresOnTheFixAndToastsTheAddress() throws Exception {
        // These fields make up the address the screen toasts; the test clears them again below.
        System.setProperty("fulloil.location.country", "中国");
        System.setProperty("fulloil.location.district", "福田区");
        System.setProperty("fulloil.location.street", "深南大道");
        System.setProperty("fulloil.location.streetNum", "1号");
        NavigationActivity map = open(NavigationActivity.class, null);
        idle(100);
        assertEquals("中国广东省深圳市福田区深南大道1号", ShadowToast.getTextOfLatestToast());
        // markers and myLocation are private fields of the map class, read by reflection to see
        // what the screen put on the map.
        java.lang.reflect.Field markers = com.amap.api.maps.AMap.class.getDeclaredField("markers"), me = com.amap.api.maps.AMap.class.getDeclaredField("myLocation");
        markers.setAccessible(true);
        me.setAccessible(true);
        com.amap.api.maps.model.MarkerOptions marker = ((List<com.amap.api.maps.model.Marker>) markers.get(map.aMap)).get(0).options;
        assertEquals("中国广东省深圳市福田区深南大道1号", marker.title);
        assertEquals(114.05, marker.position.longitude, 0);
        assertEquals(22.54, ((android.location.Location) me.get(map.aMap)).getLatitude(), 0);
        for (String k : new String[]{"country", "district", "street", "streetNum"}) System.clearProperty("fulloil.location." + k);

        System.setProperty("fulloil.location.lat", "22.60"); // the device moves: the dot follows the next fix
        // 2100 ms of looper time lets the next fix arrive; the dot's latitude must follow the
        // changed property.
        idle(2100);
        assertEquals(22.60, ((android.location.Location) me.get(map.aMap)).getLatitude(), 0);
        // The map activity is taken out of started and destroyed here, so teardown does not
        // destroy it a second time; afterwards the client's listener must be null.
        started.remove(started.size() - 1).pause().stop().destroy();
        assertNull(org.robolectric.util.ReflectionHelpers.getField(map.locationClient, "listener")); // closing stops the fixes
    }

    @Test
    public void aGuestOnTheDetailsScreenIsAskedToLogInAndConfirmOpensLogin() {
        openTab();
        // The guest path skips login and builds the intent by hand, putting the first station into
        // extra_gas as a list.
        Intent intent = new Intent(host, GasDetailsActivity.class)
                .putExtra("extra_gas", new ArrayList<>(List.of(home.stationAdapter.getData().get(0))));
        GasDetailsActivity a = open(GasDetailsActivity.class, intent);
        assertTrue(shows(a.getWindow().getDecorView(), "请先登录"));
        click(a.findViewById(R.id.bt_sure));
        assertEquals(com.dortezo.fulloil.user.LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
