package com.dortezo.fulloil.mall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortezo.fulloil.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.goods.presenter.CatalogInOrderComparator;
import app.goods.presenter.CatalogMinPriceComparator;
import app.goods.presenter.CatalogPriceComparator;
import app.goods.presenter.CatalogPriceInfoComparator;
import app.goods.presenter.CatalogSalesComparator;
import app.goods.presenter.CatalogVolumeComparator;
import app.goods.presenter.SearchSalesComparator;
import app.model.CatalogBean;
import app.model.GoodsBean;
import app.model.MallModel;
import app.model.Product;
import app.model.TkConfig;
import app.model.UserInfo;
import app.util.CacheUtils;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Catalog, search, search results and goods details against the stand-in server, for each store
 * (1 Taobao, 2 JD, 3 PDD). The server's data is copied with Taobao category 8 grown to 60 goods of
 * varied price and sales, so that catalog has a second page.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogScreensTest {
    private static final String PHONE = "13800138000";
    private static File data;
    private StubServer server;
    private String base;

    @BeforeClass
    public static void growData() throws Exception {
        data = Files.createTempDirectory("catalog-data").toFile();
        for (File f : new File("stubs/data").listFiles()) Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        File file = new File(data, "goods.json");
        JsonObject goods = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray tb = goods.getAsJsonArray("tb");
        JsonObject first = null;
        for (JsonElement e : tb) if (e.getAsJsonObject().get("category").getAsString().equals("8")) first = e.getAsJsonObject();
        for (int k = 1; k < 60; k++) {
            JsonObject c = first.deepCopy();
            c.addProperty("num_iid", "8" + k + first.get("num_iid").getAsString());
            c.addProperty("zk_final_price", String.format("%d.50", 10 + k * 37 % 90));
            c.addProperty("volume", String.valueOf(k * 53 % 1000));
            tb.add(c);
        }
        Files.write(file.toPath(), goods.toString().getBytes(StandardCharsets.UTF_8));
    }

    @Before
    public void setUp() throws Exception {
        System.setProperty("stub.data", data.getPath());
        server = StubServer.start(0);
        base = "http://127.0.0.1:" + server.port() + "/";
        System.setProperty("fulloil.api.base", base);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // the Taoke config the mall tab has loaded, and a signed-in member
        JsonObject cfg = JsonParser.parseString(new String(Files.readAllBytes(new File(data, "config.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        CacheUtils.put("key_tk_config", new Gson().fromJson(cfg.get("tk"), TkConfig.class));
        signIn(false);
    }

    @After
    public void tearDown() {
        // runs ButterKnife's pending debounce reset, which would otherwise block the next test's clicks
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        System.clearProperty("stub.data");
        System.clearProperty("fulloil.api.base");
    }

    private void signIn(boolean vip) {
        if (vip) server.makeVip(PHONE, 30);
        UserInfo user = new UserInfo();
        user.id = 1;
        user.username = PHONE;
        user.is_vip = vip ? 1 : 0;
        CacheUtils.put("key_user_info", user);
    }

    private static void idle() {
        idle(400);
    }

    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    private static void clickRow(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle();
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    private static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private <T extends Activity> T open(Class<T> c, Object... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int k = 0; k < extras.length; k += 2) i.putExtra((String) extras[k], (Serializable) extras[k + 1]);
        T a = Robolectric.buildActivity(c, i).setup().get();
        idle();
        return a;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static double price(Object o) {
        return o instanceof MallModel ? Double.parseDouble(((MallModel) o).getZk_final_price())
                : o instanceof Product ? Double.parseDouble(((Product) o).getPriceInfo().getPrice()) : ((GoodsBean) o).getMin_normal_price();
    }

    private static void assertAscending(List<?> list) {
        for (int i = 1; i < list.size(); i++) assertTrue(price(list.get(i - 1)) <= price(list.get(i)));
    }

    private static final String[] GOODS_EXTRA = {null, "extra_tb_goods", "extra_jd_goods", "extra_pdd_goods"};

    // ---- job 1: catalog ----

    @Test
    public void catalogLoadsSortsAndOpensTheTappedProduct() {
        String[] names = {null, "内衣", "居家生活", "女装"};
        int[] sizes = {0, 50, 2, 2};
        for (int type = 1; type <= 3; type++) {
            CatalogActivity a = open(CatalogActivity.class, "extra_catalog", new CatalogBean(names[type], 0), "extra_type", type);
            List<?> base = type == 1 ? a.goods : type == 2 ? a.jdGoods : a.pddGoods;
            assertEquals(sizes[type], base.size());
            click(a.findViewById(R.id.view_price_sort));
            List<?> shown = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) a.mRecyclerView.getAdapter()).getData();
            assertAscending(shown);
            assertEquals(a.getResources().getColor(R.color.color_2577fd), a.mTvPriceSort.getCurrentTextColor());
            clickRow(a.mRecyclerView, 1);
            Intent next = started(a);
            assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(type, next.getIntExtra("extra_type", 0));
            assertEquals(price(shown.get(1)), price(next.getSerializableExtra(GOODS_EXTRA[type])), 0);
        }
    }

    @Test
    public void catalogPagingAppendsPagesAndRefreshRestartsTheSameCatalog() {
        CatalogActivity a = open(CatalogActivity.class, "extra_catalog", new CatalogBean("内衣", 0), "extra_type", 1);
        click(a.findViewById(R.id.view_sales_sort));
        a.refreshLayout.autoLoadMore();
        idle(2000);
        assertEquals(2, a.page);
        assertEquals(60, a.goods.size());
        assertEquals(60, a.adapter.getData().size()); // the new page shows after a sort too
        a.refreshLayout.autoLoadMore();
        idle(2000);
        assertEquals(60, a.goods.size()); // page 3 is empty
        a.refreshLayout.autoRefresh();
        idle(2000);
        assertEquals(1, a.page);
        assertEquals(50, a.goods.size());
        // JD 居家生活 (elite 16) and PDD 女装 (opt 14) keep their catalog on refresh
        for (int type = 2; type <= 3; type++) {
            CatalogActivity c = open(CatalogActivity.class, "extra_catalog", new CatalogBean(type == 2 ? "居家生活" : "女装", 0), "extra_type", type);
            c.refreshLayout.autoRefresh();
            idle(2000);
            assertEquals(2, (type == 2 ? c.jdGoods : c.pddGoods).size());
            assertEquals(2, c.mRecyclerView.getAdapter().getItemCount());
        }
    }

    @Test
    public void comparatorsOrderAsWritten() {
        Gson gson = new Gson();
        List<MallModel> tb = new ArrayList<>(Arrays.asList(
                gson.fromJson("{zk_final_price:'9.9',volume:'5'}", MallModel.class),
                gson.fromJson("{zk_final_price:'1.5',volume:'70'}", MallModel.class)));
        Collections.sort(tb, new CatalogVolumeComparator(null));
        assertEquals("70", tb.get(0).getVolume());
        Collections.sort(tb, new CatalogPriceComparator(null));
        assertEquals("1.5", tb.get(0).getZk_final_price());
        List<Product> jd = new ArrayList<>(Arrays.asList(
                gson.fromJson("{inOrderCount30Days:3,priceInfo:{price:'2.0'}}", Product.class),
                gson.fromJson("{inOrderCount30Days:900,priceInfo:{price:'30'}}", Product.class)));
        Collections.sort(jd, new CatalogInOrderComparator(null));
        assertEquals("900", jd.get(0).getInOrderCount30Days());
        Collections.sort(jd, new CatalogPriceInfoComparator(null));
        assertEquals("2.0", jd.get(0).getPriceInfo().getPrice());
        List<GoodsBean> pdd = new ArrayList<>(Arrays.asList(
                gson.fromJson("{sales_tip:'8000+',min_normal_price:500}", GoodsBean.class),
                gson.fromJson("{sales_tip:'1.1万',min_normal_price:900}", GoodsBean.class),
                gson.fromJson("{sales_tip:'3.2万',min_normal_price:100}", GoodsBean.class)));
        Collections.sort(pdd, new CatalogSalesComparator(null));
        assertEquals(Arrays.asList("3.2万", "1.1万", "8000+"), Arrays.asList(pdd.get(0).getSales_tip(), pdd.get(1).getSales_tip(), pdd.get(2).getSales_tip()));
        Collections.sort(pdd, new SearchSalesComparator(null));
        assertEquals("3.2万", pdd.get(0).getSales_tip());
        Collections.sort(pdd, new CatalogMinPriceComparator(null));
        assertEquals(100, pdd.get(0).getMin_normal_price());
    }

    // ---- job 2: search ----

    @Test
    public void searchRefusesAnEmptyKeywordKeepsHistoryAndOpensResults() {
        SearchActivity a = open(SearchActivity.class);
        click(a.findViewById(R.id.iv_search));
        assertEquals("请输入关键字搜索", ShadowToast.getTextOfLatestToast());
        assertNull(started(a));
        a.mEtSearch.setText("机油");
        a.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = started(a);
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("机油", next.getStringExtra("extra_search_result"));
        assertEquals(1, next.getIntExtra("extra_search_result_type", 0));
        assertEquals(1, a.mLabelsHistory.getChildCount());
        click(a.findViewById(R.id.btn_jingdong));
        a.mEtSearch.setText("车");
        click(a.findViewById(R.id.iv_search));
        assertEquals(2, started(a).getIntExtra("extra_search_result_type", 0));
        // a history label searches that label
        click(a.mLabelsHistory.getChildAt(0));
        next = started(a);
        assertEquals("机油", next.getStringExtra("extra_search_result"));
        assertEquals(2, next.getIntExtra("extra_search_result_type", 0));
        // the history survives the screen and the trash icon clears it
        SearchActivity again = open(SearchActivity.class);
        assertEquals(2, again.mLabelsHistory.getChildCount());
        click(again.mIvTrash);
        assertEquals("历史搜索记录已清空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, again.mLabelsHistory.getChildCount());
        assertEquals("[]", again.getSharedPreferences("str_list", 0).getString("key_search_msg", null));
    }

    // ---- job 3: search results ----

    @Test
    public void searchResultsListSortAndOpenTheTappedProduct() {
        String[] keywords = {null, "车", "车", "箱"};
        int[] sizes = {0, 4, 2, 2};
        for (int type = 1; type <= 3; type++) {
            SearchResultActivity a = open(SearchResultActivity.class, "extra_search_result", keywords[type], "extra_search_result_type", type);
            List<?> results = type == 1 ? a.tbResults : type == 2 ? a.jdResults : a.pddResults;
            assertEquals(sizes[type], results.size());
            click(a.findViewById(R.id.view_price_sort));
            List<?> shown = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) a.mRecyclerView.getAdapter()).getData();
            assertAscending(shown);
            clickRow(a.mRecyclerView, 1);
            Intent next = started(a);
            assertEquals(type, next.getIntExtra("extra_type", 0));
            assertEquals(price(shown.get(1)), price(next.getSerializableExtra(GOODS_EXTRA[type])), 0);
            // a new keyword after a sort shows its own results; none gives the toast
            a.mEtSearch.setText("无此商品");
            click(a.findViewById(R.id.btn_search));
            assertEquals("没有结果,换个关键词试试吧!", ShadowToast.getTextOfLatestToast());
            assertEquals(0, a.mRecyclerView.getAdapter().getItemCount());
        }
    }

    // ---- job 4: goods details ----

    /** Opens the details of the first search result, as a tap on it does. */
    private GoodsDetailsActivity details(int type, String keyword) {
        SearchResultActivity list = open(SearchResultActivity.class, "extra_search_result", keyword, "extra_search_result_type", type);
        clickRow(list.mRecyclerView, 0);
        GoodsDetailsActivity a = Robolectric.buildActivity(GoodsDetailsActivity.class, started(list)).setup().get();
        idle();
        return a;
    }

    @Test
    public void detailsShowTheProductAndOpenThePromotionLinkForAMember() {
        signIn(true);
        String[] keywords = {null, "玻璃水", "香薰", "脚垫"};   // the JD one has no coupon
        String[] links = {null, "h5/coupon/tb/", "h5/s/", "h5/s/"};
        for (int type = 1; type <= 3; type++) {
            GoodsDetailsActivity a = details(type, keywords[type]);
            assertTrue(shows(a.header, "券后价"));
            assertTrue(shows(a.header, "原价￥"));
            assertTrue(a.mBtnCoupon.getText().toString().startsWith("点击领取(返金币："));
            if (type == 2) assertEquals(4, a.jdGoodsList.size());
            if (type == 3) {
                assertEquals(3, a.pddGoodsList.size());
                assertFalse(a.pid.isEmpty());
            }
            click(a.mBtnCoupon);
            Intent link = started(a);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertTrue(link.getDataString(), link.getDataString().startsWith(base + links[type]));
            JsonArray orders = server.table("tkOrders");
            assertEquals(type, orders.size());
            assertEquals(type, orders.get(type - 1).getAsJsonObject().get("tao_type").getAsInt());
        }
    }

    @Test
    public void couponGatesAskForSignInAndMembership() {
        GoodsDetailsActivity a = details(3, "脚垫");
        click(a.mBtnCoupon);                             // signed in, not a member
        assertTrue(shows(a.getWindow().getDecorView(), "开通会员"));
        CacheUtils.remove("key_user_info");
        click(a.header.couponLayout);                    // signed out
        assertTrue(shows(a.getWindow().getDecorView(), "请先登录"));
        assertNull(started(a));
        assertEquals(0, server.table("tkOrders").size());
        signIn(true);
        click(a.header.couponLayout);                    // a member
        assertTrue(started(a).getDataString().startsWith(base + "h5/s/"));
        assertEquals(1, server.table("tkOrders").size());
    }

    @Test
    public void detailsScrollBlendsTheToolbarAndARecommendationReplacesTheScreen() {
        GoodsDetailsActivity a = details(2, "香薰");
        assertEquals(View.GONE, a.mIvBack.getVisibility());
        a.mRecyclerView.scrollBy(0, 300);
        idle();
        assertEquals(View.VISIBLE, a.mIvBack.getVisibility());
        assertEquals(View.GONE, a.mIvBackGrayBg.getVisibility());
        Product tapped = a.jdGoodsList.get(0);
        clickRow(a.mRecyclerView, 1);                    // row 0 is the header
        assertTrue(a.isFinishing());
        Intent next = started(a);
        assertEquals(tapped.getSkuId(), ((Product) next.getSerializableExtra("extra_jd_goods")).getSkuId());
        assertEquals(2, next.getIntExtra("extra_type", 0));
    }
}
