/*
 * Drives the home tab through whole user journeys against a local server. Each test opens the tab
 * through HomeTestBase, acts on its labels, dialogs, rows and links, then checks the station ids
 * that shown() reports, the labels, toasts and started intents. BY_DISTANCE and BY_PRICE are two
 * orders of the same five stations, and HomeRulesTest reuses them. Adapter positions in the
 * station list run one ahead of shown(): position 1 holds the first station, so under BY_DISTANCE
 * row 1 is GS0001 and row 3 is GS0002. find and lists walk view trees to reach dialog buttons and
 * picker columns.
 */
package com.dortezo.fulloil.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortezo.fulloil.R;
import com.youth.banner.adapter.BannerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.common.AppUtils;
import app.model.AppConfig;
import app.model.GasStation;
import app.util.CacheUtils;

/** What the home tab does, each job from its start in the app against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends HomeTestBase {
    /**
     * The five station ids, nearest first, as the list shows them under the default 50km radius
     * and distance-first sort.
     */
    static final List<String> BY_DISTANCE = Arrays.asList("GS0001", "GS0003", "GS0002", "GS0004", "GS0005");
    /**
     * The same five ordered by their 92# price, cheapest first; GS0003, second by distance, is the
     * dearest.
     */
    static final List<String> BY_PRICE = Arrays.asList("GS0002", "GS0001", "GS0004", "GS0005", "GS0003"); // of 92#

    @Test
    public void openingTheTabAsksForLocationThenLoadsStationsBannersRollMessageAndConfig() {
        login(MEMBER, false);
        // placeDevice granted these permissions, so they are withdrawn here and opening the tab
        // must ask for them before any station loads.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        openTab();
        // With no permission yet, the list stays empty.
        assertTrue(shown().isEmpty());
        ShadowActivity.PermissionsRequest ask = shadowOf(host).getLastRequestedPermission();
        // All four LOCATION permissions are asked for in one request, in that order.
        assertEquals(Arrays.asList(LOCATION), Arrays.asList(ask.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // An int array of zeros holds PackageManager.PERMISSION_GRANTED for each entry, so the
        // callback sees every permission granted and starts loading under the loading dialog.
        host.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[LOCATION.length]);
        assertTrue(home.loadingDialog.isShowing());
        // Idling lets the location fix and the requests for stations, banners, notice and config
        // finish before the checks below.
        idle(1600);
        assertEquals(BY_DISTANCE, shown());
        assertEquals("会员加油每升立减，欢迎使用", home.topLayout.rollMessageView.getText().toString());
        // Banner links and images resolve under the server's base address and keep the server's
        // order.
        assertEquals(Arrays.asList(base + "h5/banner/1", base + "h5/banner/2"), home.bannerUrls);
        assertEquals(base + "img/banner_gas1.png", home.bannerImages.get(0));
        // The app config returned by the server is readable through AppUtils once loading ends.
        assertEquals("98647229", AppUtils.getAppConfig().getTop_id());
        // The loading dialog closes only after everything above has arrived.
        assertFalse(home.loadingDialog.isShowing());
    }

    @Test
    public void aRowShowsNameDistanceGradePriceNationalPriceAddressAndSaving() {
        openTab();
        // Position 1 is the first station, GS0001, under the distance-first order.
        View row = row(home.mRecyclerView, 1);
        assertEquals("[T]福田中心加油站", text(row, R.id.tv_gas_station_name));
        assertEquals("1.17km", text(row, R.id.tv_gas_distance));
        assertEquals("6.85", text(row, R.id.tv_current_price));
        assertEquals("国标价7.46", text(row, R.id.tv_country_standard_price));
        // The national price is struck through, next to the member price.
        assertTrue(((TextView) row.findViewById(R.id.tv_country_standard_price)).getPaint().isStrikeThruText());
        assertEquals("深圳市福田区深南大道1号", text(row, R.id.tv_gas_address));
        // The saving is the national price less the member price: 7.46 − 6.85 = 0.61.
        assertEquals("已优惠0.61", text(row, R.id.tv_discount));
        // Row 2 is the second station, GS0003, with its own prefix in the name.
        assertEquals("[E]罗湖东门加油站", text(row(home.mRecyclerView, 2), R.id.tv_gas_station_name));
    }

    @Test
    public void pullToRefreshReloadsAndResetsTheLabelsAndTheChoices() {
        openTab();
        distance(1); // 10km
        grade(17); // 0#
        // A pull must reset grade, sort and distance to their defaults, toast the loading text and
        // reload the full distance-ordered list.
        pull();
        assertEquals("92#", home.topLayout.gradeView.getText().toString());
        assertEquals("距离优先", home.topLayout.sortView.getText().toString());
        assertEquals("50km", home.topLayout.distanceView.getText().toString());
        assertEquals(home.getString(R.string.loading), ShadowToast.getTextOfLatestToast());
        assertEquals(BY_DISTANCE, shown());
        sortBy(1); // by the 92# price, not the 0# one picked before
        // The price sort reads the reset grade's prices, so it yields BY_PRICE.
        assertEquals(BY_PRICE, shown());
        distance(4); // 50km: all of them, not the 10km pick's
        assertEquals(BY_PRICE, shown());
    }

    @Test
    public void afterTheDeviceMovesAPullShowsTheNewPlacesStations() {
        openTab();
        // Changing the properties moves the device, and the pull takes a new fix from them; only
        // GS0008 is in reach of the new spot.
        System.setProperty("fulloil.location.lat", "39.92");
        System.setProperty("fulloil.location.lon", "116.48");
        pull();
        assertEquals(Arrays.asList("GS0008"), shown());
    }

    @Test
    public void aRecreatedMainActivityHandsItsPresenterToTheRestoredHomeTab() {
        // A full MainActivity rather than the bare host from openTab, so the presenter reaches the
        // tab through the activity's own pager adapter.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(main);
        // Recreation destroys the activity and restores the tab fragment from saved state, so the
        // tab is not the instance that getItem built.
        main.recreate();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
        // position 0 finds the restored home tab.
        home = (HomeFragment) main.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        idle(1600);
        // The restored tab must hold the new activity's presenter, and through it the list still
        // loads in distance order.
        assertSame(main.get().presenter, home.presenter);
        assertEquals(BY_DISTANCE, shown());
    }

    @Test
    public void cityPickerShowsThatDistrictsStationsAndToastsOnCancel() {
        openTab();
        click(home.topLayout.cityView);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming the picker at its initial selection shows only that district's station,
        // GS0005.
        find(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals(Arrays.asList("GS0005"), shown());

        click(home.topLayout.cityView);
        picker = ShadowDialog.getLatestDialog();
        // lists collects the picker's ListViews in tree order, and the third is taken as the
        // district column.
        List<ListView> lists = lists(picker.getWindow().getDecorView(), new java.util.ArrayList<>());
        ListView districts = lists.get(2);
        // Checks the first district that is none of the five named ones, so the confirmed district
        // is expected to hold no station.
        for (int i = 0; i < districts.getCount(); i++) {
            if (!"福田区".equals(districts.getItemAtPosition(i)) && !"龙岗区".equals(districts.getItemAtPosition(i))
                    && !"罗湖区".equals(districts.getItemAtPosition(i)) && !"南山区".equals(districts.getItemAtPosition(i))
                    && !"宝安区".equals(districts.getItemAtPosition(i))) {
                districts.setItemChecked(i, true);
                break;
            }
        }
        find(picker.getWindow().getDecorView(), "确定").performClick();
        // An empty district toasts and empties the list rather than keeping the previous stations.
        assertEquals("本区域没有您搜索的油站哦~", ShadowToast.getTextOfLatestToast());
        assertTrue(shown().isEmpty());

        click(home.topLayout.cityView);
        // Cancel is checked only by its toast, read after the queued work has run.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
        idle(100);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sortDialogReordersByPriceOrDistanceAndLabelsTheChoice() {
        openTab();
        sortBy(1);
        // A pick labels the choice, reorders the list and dismisses the dialog, which is then no
        // longer added to the fragment manager.
        assertEquals("价格优先", home.topLayout.sortView.getText().toString());
        assertEquals(BY_PRICE, shown());
        assertFalse(home.sortDialog.isAdded());

        // Choosing the first row brings back distance order, so the sort can be switched both
        // ways.
        sortBy(0);
        assertEquals("距离优先", home.topLayout.sortView.getText().toString());
        assertEquals(BY_DISTANCE, shown());
    }

    @Test
    public void gradeDialogShowsThatGradesPriceOnlyAtStationsSellingIt() {
        openTab();
        click(home.topLayout.gradeView);
        RecyclerView grid = home.catalogDialog.mRecyclerView;
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        // In the grid's span lookup, cells 0, 9 and 19 take span 4 and cell 7 takes span 1.
        assertEquals(Arrays.asList(4, 4, 4, 1), Arrays.asList(spans.getSpanSize(0), spans.getSpanSize(9), spans.getSpanSize(19), spans.getSpanSize(7)));
        // Choosing 95# relabels the grade and shows each station's 95# price; GS0001 sells it at
        // 7.30, and all five stations stay.
        row(grid, 6).performClick(); // 95#
        idle(100);
        assertEquals("95#", home.topLayout.gradeView.getText().toString());
        assertEquals("7.30", text(row(home.mRecyclerView, 1), R.id.tv_current_price));
        assertEquals(5, shown().size());

        // No station sells CNG, so the list empties and the toast says so.
        grade(21); // CNG
        assertEquals(home.getString(R.string.noStationWithThisoil), ShadowToast.getTextOfLatestToast());
        assertTrue(shown().isEmpty());
    }

    @Test
    public void distanceMenuFiltersToTheRadius() {
        openTab();
        distance(1); // 10km
        assertEquals("10km", home.topLayout.distanceView.getText().toString());
        // 10km keeps GS0001 and GS0003, the two nearest in BY_DISTANCE.
        assertEquals(Arrays.asList("GS0001", "GS0003"), shown());
    }

    @Test
    public void bannerTapAndReserveTabOpenTheSpareChannel() {
        login(MEMBER, false);
        openTab();
        BannerAdapter adapter = home.topLayout.banner.getAdapter();
        // Builds and binds the banner page at adapter position 1 directly, with the first child of
        // the banner's ViewPager2 as parent, so the page can be tapped without scrolling the
        // banner.
        RecyclerView.ViewHolder page = adapter.onCreateViewHolder((ViewGroup) home.topLayout.banner.getViewPager2().getChildAt(0), adapter.getItemViewType(1));
        adapter.onBindViewHolder(page, 1);
        page.itemView.performClick();
        Intent banner = shadowOf(host).getNextStartedActivity();
        assertEquals(SpareChannelActivity.class.getName(), banner.getComponent().getClassName());
        // The opened SpareChannelActivity loads the first banner link in its web view.
        SpareChannelActivity spare = open(SpareChannelActivity.class, banner);
        assertEquals(base + "h5/banner/1", shadowOf(spare.webView).getLastLoadedUrl());

        // The reserve button opens the same activity with no banner link in its intent.
        click(home.mRadioButtonReserve);
        Intent reserve = shadowOf(host).getNextStartedActivity();
        assertEquals(SpareChannelActivity.class.getName(), reserve.getComponent().getClassName());
        assertNull(reserve.getStringExtra("extra_banner_url"));
    }

    @Test
    public void navigationAreaOpensTheMapAppOrOffersTheDownload() {
        openTab();
        // The navigation area at the bottom of the first station's row.
        View naviArea = row(home.mRecyclerView, 1).findViewById(R.id.container_bottom_dest_option_right_ll);
        // With no map package installed, a tap offers the download in an AlertDialog.
        naviArea.performClick();
        AlertDialog download = (AlertDialog) ShadowDialog.getLatestDialog();
        // Declining only closes the dialog and starts nothing.
        download.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 不了
        idle(100);
        assertFalse(download.isShowing());
        // Accepting opens a market URI for the map package.
        naviArea.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(Uri.parse("market://details?id=com.autonavi.minimap"), shadowOf(host).getNextStartedActivity().getData());
        // without an app store, the store's web page
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.mi.com/detail/163525?ref=search"));
        // A resolving activity is registered for the store's web page only, not for the market
        // URI.
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        // checkActivities(true) makes starting an intent with no resolving activity fail, so the
        // market URI now fails, a failure toast shows and the web page opens in its place.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        naviArea.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals("打开应用商店失败", ShadowToast.getTextOfLatestToast());
        assertEquals(web.getData(), shadowOf(host).getNextStartedActivity().getData());
        // Turned back off so later starts are recorded without needing a resolver.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // With the map package installed, the tap offers a list dialog instead, and item 0 starts
        // a navigation intent aimed at that package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        row(home.mRecyclerView, 1).findViewById(R.id.container_bottom_dest_option_right_ll).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent navi = shadowOf(host).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        // The URI carries the station name and its shifted coordinates; HomeRulesTest checks the
        // shift itself.
        assertEquals("androidamap://navi?sourceApplication=amap&name=福田中心加油站&lon=114.06&lat=22.545&dev=0&stype=0",
                navi.getData().toString());
    }

    @Test
    public void rowTapOpensDetailsOrTheH5PageByApiCode() {
        login(MEMBER, true);
        openTab();
        // api_code 1 opens GasDetailsActivity, with the tapped station first in the extra_gas
        // list.
        click(row(home.mRecyclerView, 1)); // GS0001, api_code 1
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(GasDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("GS0001", ((GasStation) ((List<?>) details.getSerializableExtra("extra_gas")).get(0)).getGasId());

        // api_code 2 records an order on the server, toasts while the link loads and opens
        // XiaoJuWebView on a link naming the station and grade, 92%23 being 92# URL-encoded.
        click(row(home.mRecyclerView, 3)); // GS0002, api_code 2
        assertEquals("正在加载链接,请稍后...", ShadowToast.getTextOfLatestToast());
        Intent xiaoju = shadowOf(host).getNextStartedActivity();
        assertEquals(XiaoJuWebView.class.getName(), xiaoju.getComponent().getClassName());
        String url = xiaoju.getStringExtra("extra_xiaoju_h5_url");
        assertTrue(url, url.startsWith(base + "h5/xiaoju?") && url.contains("storeId=GS0002") && url.contains("itemName=92%23"));
        assertEquals("2", server.table("gasOrders").get(0).getAsJsonObject().get("api_code").getAsString());
        XiaoJuWebView page = open(XiaoJuWebView.class, xiaoju);
        // The opened page loads the link it was given, unchanged.
        assertEquals(url, page.webView.getUrl());

        // api_code 3 opens a link naming the station by stationId.
        click(row(home.mRecyclerView, 2)); // GS0003, api_code 3
        String ejy = shadowOf(host).getNextStartedActivity().getStringExtra("extra_yijiayou_h5_url");
        assertTrue(ejy, ejy.startsWith(base + "h5/ejiayou?") && ejy.contains("stationId=GS0003"));

        sortBy(1); // the tapped row's station, GS0002 now first
        click(row(home.mRecyclerView, 1));
        // The link must name GS0002, the station now shown in row 1.
        assertTrue(shadowOf(host).getNextStartedActivity().getStringExtra("extra_xiaoju_h5_url").contains("storeId=GS0002"));
    }

    @Test
    public void endOfListToastsAndANewVersionAsksForTheUpdate() {
        openTab();
        // Scrolling far past five rows reaches the end of the list, where a toast says there is no
        // more data.
        home.mRecyclerView.smoothScrollBy(0, 100000);
        idle(3000);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        AppConfig config = AppUtils.getAppConfig();
        // With no app_version in the cached config, resuming raises no dialog, so the latest
        // dialog stays the one from before.
        config.app_version = null;
        CacheUtils.put("key_app_config", config);
        Dialog before = ShadowDialog.getLatestDialog();
        home.onResume();
        assertSame(before, ShadowDialog.getLatestDialog());
        // An app_version of 2.0.1 makes the next resume raise the update prompt.
        config.app_version = "2.0.1";
        CacheUtils.put("key_app_config", config);
        home.onResume();
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(update.getWindow().getDecorView(), "发现新版本,是否更新?"));
        // Accepting the prompt opens the config's android_new_url in a view intent.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        Intent view = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(config.getAndroid_new_url(), view.getDataString());
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; it returns null when
     * none does, so a caller that clicks the result fails at once on a missing label.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Appends every ListView under root to out in depth-first tree order and returns out; it does
     * not look inside a ListView, so nested lists are not collected.
     */
    static List<ListView> lists(View root, List<ListView> out) {
        if (root instanceof ListView) out.add((ListView) root);
        else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) lists(((ViewGroup) root).getChildAt(i), out);
        }
        return out;
    }
}
