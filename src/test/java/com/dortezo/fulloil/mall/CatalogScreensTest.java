/*
 * Checks the catalog, search, search-results and goods-details screens for each store type (1, 2
 * and 3) against the local test server. The class setup enlarges the server's goods data once, and
 * each test re-caches the config before it runs. Every test opens a screen through an intent with
 * extras, lets the main looper run, taps views, and then checks the list contents and the intent
 * the tap started. The details tests also check the orders the server has recorded.
 */
package com.dortezo.fulloil.mall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.dortezo.fulloil.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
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
import app.util.CacheUtils;
import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Catalog, search, search results and goods details against the stand-in server, for each store
 * (1 Taobao, 2 JD, 3 PDD), with the Taoke config the mall tab has loaded. Taobao category 8 (goods of
 * varied price and sales), JD elite 16 and PDD opt 14 (汽车脚垫, its coupon set to 230 fen) are grown
 * to 60 goods, so those catalogs have a second page.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogScreensTest extends MallTestBase {

    /**
     * Runs once for the class, before any test opens a screen, so every test sees the same
     * enlarged data set.
     */
    @BeforeClass
    public static void growData() throws Exception {
        // Edits the goods JSON through one callback: the "tb", "jd" and "pdd" arrays, keyed by
        // num_iid, skuId and goods_id.
        copyData(goods -> {
            // Only store-1 goods in category "8" are grown. Each copy c gets index k, which the
            // lambda turns into varied prices and sales so that sorting has work to do.
            grow(goods.getAsJsonArray("tb"), "num_iid", g -> g.get("category").getAsString().equals("8"), (c, k) -> {
                // Since * and % bind before +, the price is 10 + (k*37 % 90), so it ranges from
                // 10.50 to 99.50. For example, k=1 gives "47.50", k=2 gives "84.50" and k=3 gives
                // 111 % 90 = 21, so "31.50".
                c.addProperty("zk_final_price", String.format("%d.50", 10 + k * 37 % 90));
                // Sales follow k*53 % 1000. For example, k=1 gives "53", k=2 gives "106" and k=19
                // gives 1007 % 1000 = "7", so the order differs from the price order.
                c.addProperty("volume", String.valueOf(k * 53 % 1000));
            });
            // Each copy's eliteId array is replaced with exactly [16], so every copy falls into
            // the catalog the tests open for store type 2.
            grow(goods.getAsJsonArray("jd"), "skuId", g -> g.getAsJsonArray("eliteId").contains(new JsonPrimitive(16)),
                    (c, k) -> c.add("eliteId", JsonParser.parseString("[16]")));
            // Index 1 of the "pdd" array gets 230 in hundredths. Both the catalog and the results
            // lists for type 3 are expected to render it as "2.30元优惠券".
            goods.getAsJsonArray("pdd").get(1).getAsJsonObject().addProperty("coupon_discount", 230); // 汽车脚垫: ￥2.30
            // Copies are limited to opt 14 and given only that opt id. Each one also gets a title
            // with its index appended, so the copies' titles differ.
            grow(goods.getAsJsonArray("pdd"), "goods_id", g -> g.getAsJsonArray("opt_ids").contains(new JsonPrimitive(14)), (c, k) -> {
                c.add("opt_ids", JsonParser.parseString("[14]"));
                c.addProperty("goods_name", "女装 " + k);
            });
        });
    }

    /**
     * Runs before every test, so no test depends on an earlier one having cached the config.
     */
    @Before
    public void loadTkConfig() throws Exception {
        cacheTkConfig();
    }

    private static void clickRow(RecyclerView rv, int position) {
        click(row(rv, position));
    }

    /**
     * Extras are alternating key/value pairs, so an odd count throws
     * ArrayIndexOutOfBoundsException and a non-Serializable value throws ClassCastException. Boxed
     * ints pass as Serializable Integer, which getIntExtra still reads back as an int.
     */
    private <T extends Activity> T open(Class<T> c, Object... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int k = 0; k < extras.length; k += 2) i.putExtra((String) extras[k], (Serializable) extras[k + 1]);
        // The (Class, Intent) overload is chosen here over this varargs method, because Java tries
        // non-varargs candidates first. The 400 ms idle that follows lets the first page arrive.
        T a = open(c, i);
        idle(400);
        return a;
    }

    /**
     * Reads the price from whichever of the three model types it is given: a string for types 1
     * and 2, an int for type 3. The units differ by type, so compare only values of the same type.
     * Any other type fails the final cast.
     */
    private static double price(Object o) {
        return o instanceof MallModel ? Double.parseDouble(((MallModel) o).getZk_final_price())
                : o instanceof Product ? Double.parseDouble(((Product) o).getPriceInfo().getPrice()) : ((GoodsBean) o).getMin_normal_price();
    }

    /**
     * The check is non-strict: equal neighbours pass, and empty or one-item lists pass trivially.
     */
    private static void assertAscending(List<?> list) {
        for (int i = 1; i < list.size(); i++) assertTrue(price(list.get(i - 1)) <= price(list.get(i)));
    }

    /**
     * Indexed by store type 1 to 3. Slot 0 is unused so the type can serve as the index directly.
     */
    private static final String[] GOODS_EXTRA = {null, "extra_tb_goods", "extra_jd_goods", "extra_pdd_goods"};

    // ---- catalog ----

    @Test
    public void catalogLoadsSortsAndOpensTheTappedProduct() {
        // The catalog names per type, with slot 0 unused to match GOODS_EXTRA.
        String[] names = {null, "内衣", "居家生活", "女装"};
        for (int type = 1; type <= 3; type++) {
            // Page 0 of a CatalogBean with the store type. The catalog shows the store's first
            // page of 50, not all 60 grown goods.
            CatalogActivity a = open(CatalogActivity.class, "extra_catalog", new CatalogBean(names[type], 0), "extra_type", type);
            // Each store type keeps its goods in its own list on the activity. The one that
            // matches the type is checked.
            List<?> base = type == 1 ? a.goods : type == 2 ? a.jdGoods : a.pddGoods;
            assertEquals(50, base.size());
            if (type == 3) assertTrue(shows(a.mRecyclerView, "2.30元优惠券"));
            click(a.findViewById(R.id.view_price_sort));
            // Reads the adapter's data rather than the activity's list, because the price sort
            // acts on what is shown.
            List<?> shown = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) a.mRecyclerView.getAdapter()).getData();
            assertAscending(shown);
            // The price-sort label turns this color once it is the active sort.
            assertEquals(a.getResources().getColor(R.color.color_2577fd), a.mTvPriceSort.getCurrentTextColor());
            // Row 1 is tapped, and its item is read as shown.get(1). The delta of 0 in the price
            // check below then proves the exact tapped item travelled in the intent.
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
        // Sorting by sales first proves that a page loaded later still reaches the adapter while a
        // sort is active.
        click(a.findViewById(R.id.view_sales_sort));
        a.refreshLayout.autoLoadMore();
        idle(2000);
        // Page 2 adds the last 10 of the 60 goods, so 50 + 10 = 60.
        assertEquals(2, a.page);
        assertEquals(60, a.goods.size());
        assertEquals(60, a.adapter.getData().size()); // the new page shows after a sort too
        a.refreshLayout.autoLoadMore();
        idle(2000);
        assertEquals(60, a.goods.size()); // page 3 is empty
        a.refreshLayout.autoRefresh();
        idle(2000);
        // Refresh sets the page back to 1 and replaces the list with the first 50, not the grown
        // 60.
        assertEquals(1, a.page);
        assertEquals(50, a.goods.size());
        a.refreshLayout.autoLoadMore();                  // loading more works again after a refresh
        idle(2000);
        assertEquals(60, a.goods.size());
        // JD 居家生活 (elite 16) and PDD 女装 (opt 14) keep their catalog on load more and refresh
        for (int type = 2; type <= 3; type++) {
            // Types 2 and 3 run the same load-more-then-refresh cycle. The adapter count is
            // checked too, so the list shown matches the stored one.
            CatalogActivity c = open(CatalogActivity.class, "extra_catalog", new CatalogBean(type == 2 ? "居家生活" : "女装", 0), "extra_type", type);
            List<?> list = type == 2 ? c.jdGoods : c.pddGoods;
            c.refreshLayout.autoLoadMore();
            idle(2000);
            assertEquals(60, list.size());
            c.refreshLayout.autoRefresh();
            idle(2000);
            assertEquals(50, list.size());
            assertEquals(50, c.mRecyclerView.getAdapter().getItemCount());
        }
    }

    /**
     * Unit-level check of the comparators without any screen. Each is built with a null argument
     * and sorts two or four Gson-built models.
     */
    @Test
    public void comparatorsOrderAsWritten() {
        Gson gson = new Gson();
        // Gson.fromJson on a String reads leniently, so unquoted keys and single-quoted values
        // parse.
        List<MallModel> tb = new ArrayList<>(Arrays.asList(
                gson.fromJson("{zk_final_price:'9.9',volume:'5'}", MallModel.class),
                gson.fromJson("{zk_final_price:'1.5',volume:'70'}", MallModel.class)));
        // The volume comparator sorts from high to low: "70" comes before "5".
        Collections.sort(tb, new CatalogVolumeComparator(null));
        assertEquals("70", tb.get(0).getVolume());
        // The price comparator sorts from low to high: 1.5 comes before 9.9.
        Collections.sort(tb, new CatalogPriceComparator(null));
        assertEquals("1.5", tb.get(0).getZk_final_price());
        List<Product> jd = new ArrayList<>(Arrays.asList(
                gson.fromJson("{inOrderCount30Days:3,priceInfo:{price:'2.0'}}", Product.class),
                gson.fromJson("{inOrderCount30Days:900,priceInfo:{price:'30'}}", Product.class)));
        // The 30-day order count sorts from high to low. The int 900 is read into a String field,
        // hence "900".
        Collections.sort(jd, new CatalogInOrderComparator(null));
        assertEquals("900", jd.get(0).getInOrderCount30Days());
        // The priceInfo price sorts from low to high: "2.0" comes before "30".
        Collections.sort(jd, new CatalogPriceInfoComparator(null));
        assertEquals("2.0", jd.get(0).getPriceInfo().getPrice());
        // The sales tips mix plain numbers, a "+" suffix and "万" (ten thousand). The expected
        // order is 32000, 11000, 8000 and then 50.
        List<GoodsBean> pdd = new ArrayList<>(Arrays.asList(
                gson.fromJson("{sales_tip:'50',min_normal_price:700}", GoodsBean.class),
                gson.fromJson("{sales_tip:'8000+',min_normal_price:500}", GoodsBean.class),
                gson.fromJson("{sales_tip:'1.1万',min_normal_price:900}", GoodsBean.class),
                gson.fromJson("{sales_tip:'3.2万',min_normal_price:100}", GoodsBean.class)));
        Collections.sort(pdd, new CatalogSalesComparator(null));
        assertEquals(Arrays.asList("3.2万", "1.1万", "8000+", "50"), Arrays.asList(pdd.get(0).getSales_tip(), pdd.get(1).getSales_tip(), pdd.get(2).getSales_tip(), pdd.get(3).getSales_tip()));
        // The list is reversed into ascending order first, so SearchSalesComparator must actually
        // reorder it to pass.
        Collections.reverse(pdd);
        Collections.sort(pdd, new SearchSalesComparator(null));
        assertEquals(Arrays.asList("3.2万", "1.1万", "8000+", "50"), Arrays.asList(pdd.get(0).getSales_tip(), pdd.get(1).getSales_tip(), pdd.get(2).getSales_tip(), pdd.get(3).getSales_tip()));
        // The minimum-price comparator sorts from low to high, so 100 ends up ahead of 500, 700
        // and 900.
        Collections.sort(pdd, new CatalogMinPriceComparator(null));
        assertEquals(100, pdd.get(0).getMin_normal_price());
    }

    // ---- search ----

    @Test
    public void searchRefusesAnEmptyKeywordKeepsHistoryAndOpensResults() {
        // No extras, so the screen starts on its default store type, which the intent below
        // carries as 1.
        SearchActivity a = open(SearchActivity.class);
        // Searching with an empty box shows the toast and starts nothing.
        click(a.findViewById(R.id.iv_search));
        assertEquals("请输入关键字搜索", ShadowToast.getTextOfLatestToast());
        assertNull(started(a));
        a.mEtSearch.setText("机油");
        // The keyboard's search action must start a search just as the icon does.
        a.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = started(a);
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("机油", next.getStringExtra("extra_search_result"));
        assertEquals(1, next.getIntExtra("extra_search_result_type", 0));
        // One successful search leaves one history label.
        assertEquals(1, a.mLabelsHistory.getChildCount());
        // Picking the store-2 button changes the type that later searches carry.
        click(a.findViewById(R.id.btn_jingdong));
        a.mEtSearch.setText("车");
        click(a.findViewById(R.id.iv_search));
        assertEquals(2, started(a).getIntExtra("extra_search_result_type", 0));
        // a history label searches that label
        click(a.mLabelsHistory.getChildAt(0));
        // A history label searches with the currently chosen store type (2), not the type it was
        // first searched with.
        next = started(a);
        assertEquals("机油", next.getStringExtra("extra_search_result"));
        assertEquals(2, next.getIntExtra("extra_search_result_type", 0));
        // the history survives the screen and the trash icon clears it
        SearchActivity again = open(SearchActivity.class);
        // The reopened screen reads both keywords from storage.
        assertEquals(2, again.mLabelsHistory.getChildCount());
        click(again.mIvTrash);
        assertEquals("历史搜索记录已清空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, again.mLabelsHistory.getChildCount());
        // The history is stored as a JSON array string under "key_search_msg" in the "str_list"
        // preferences. Clearing it writes "[]".
        assertEquals("[]", again.getSharedPreferences("str_list", 0).getString("key_search_msg", null));
    }

    // ---- search results ----

    @Test
    public void searchResultsListSortAndOpenTheTappedProduct() {
        // Every store is searched with the same keyword. The expected counts, 4, 2 and 2, are the
        // server's matches per store.
        String[] keywords = {null, "车", "车", "车"};
        int[] sizes = {0, 4, 2, 2};
        for (int type = 1; type <= 3; type++) {
            SearchResultActivity a = open(SearchResultActivity.class, "extra_search_result", keywords[type], "extra_search_result_type", type);
            List<?> results = type == 1 ? a.tbResults : type == 2 ? a.jdResults : a.pddResults;
            assertEquals(sizes[type], results.size());
            if (type == 3) assertTrue(shows(a.mRecyclerView, "2.30元优惠券"));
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
            // The keyword matches nothing, so the list must empty as well, rather than keep the
            // sorted results of the previous keyword.
            assertEquals("没有结果,换个关键词试试吧!", ShadowToast.getTextOfLatestToast());
            assertEquals(0, a.mRecyclerView.getAdapter().getItemCount());
        }
    }

    /**
     * Destroys the results screen right after create, before its request answers. Any error RxJava
     * could not deliver would be collected rather than thrown.
     */
    @Test
    public void leavingTheResultsBeforeTheyArriveCrashesNothing() {
        List<Throwable> uncaught = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(uncaught::add);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("extra_search_result", "车").putExtra("extra_search_result_type", 1);
        // No resume and no idle comes between create and destroy, so the request is still in
        // flight when the screen goes.
        Robolectric.buildActivity(SearchResultActivity.class, i).create().destroy();
        idle(400);
        // The list is used as the message, so a failure prints the errors that were caught.
        assertTrue(uncaught.toString(), uncaught.isEmpty());
    }

    // ---- goods details ----

    /** Opens the details of the first search result, as a tap on it does. */
    private GoodsDetailsActivity details(int type, String keyword) {
        // Row 0 is the first result here. The intent its tap started is replayed to open the
        // details screen.
        SearchResultActivity list = open(SearchResultActivity.class, "extra_search_result", keyword, "extra_search_result_type", type);
        clickRow(list.mRecyclerView, 0);
        // The extra 400 ms idle lets the details screen's own loads finish before the checks.
        GoodsDetailsActivity a = open(GoodsDetailsActivity.class, started(list));
        idle(400);
        return a;
    }

    @Test
    public void detailsShowTheProductAndOpenThePromotionLinkForAMember() {
        // Signs in as a member, so the coupon button opens a link instead of a prompt.
        login(MEMBER, true);
        String[] keywords = {null, "玻璃水", "香薰", "脚垫"};   // the JD one has no coupon
        // Link paths by type: type 1 uses the coupon path, and types 2 and 3 use the shared
        // "h5/s/" path.
        String[] links = {null, "h5/coupon/tb/", "h5/s/", "h5/s/"};
        for (int type = 1; type <= 3; type++) {
            GoodsDetailsActivity a = details(type, keywords[type]);
            assertTrue(shows(a.header, "券后价"));
            assertTrue(shows(a.header, "原价￥"));
            assertTrue(a.mBtnCoupon.getText().toString().startsWith("点击领取(返金币："));
            assertTrue(a.header.banner.getRealCount() > 0);
            // For type 2 the recommendation list has 4 goods. With no coupon, the header price
            // equals the list price of 19.9.
            if (type == 2) assertEquals(4, a.jdGoodsList.size());
            if (type == 2) assertEquals("券后价￥19.9", a.header.tvPrice.getText().toString()); // no coupon: the list price
            if (type == 3) {
                assertEquals(3, a.pddGoodsList.size());
                // Type 3 also requires a non-empty pid before its link is built.
                assertFalse(a.pid.isEmpty());
                assertTrue(shows(a.header, "￥2.30"));
                assertTrue(shows(row(a.mRecyclerView, 2), "2.30元优惠券"));
                // Row 2 is a recommendation below the header. Its reward is 150 × 0.01 = 1.50.
                assertTrue(shows(row(a.mRecyclerView, 2), "返金币：1.50"));     // its promotion_rate 150 × 0.01, as in the results
            }
            click(a.mBtnCoupon);
            Intent link = started(a);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            // The link string is the failure message, so a wrong prefix shows the actual link.
            assertTrue(link.getDataString(), link.getDataString().startsWith(base + links[type]));
            // Exactly one intent per tap: a second read right away finds none.
            assertNull(started(a));
            click(a.mBtnCoupon);                         // a second tap opens the stored link, once
            assertEquals(link.getDataString(), started(a).getDataString());
            assertNull(started(a));
            JsonArray orders = server.table("tkOrders");
            // Each tap records one order and the server table is never cleared inside the loop, so
            // after type t there are 2t orders. For type 3 that is 6, and the last one, at index
            // 5, has tao_type 3.
            assertEquals(2 * type, orders.size());
            assertEquals(type, orders.get(2 * type - 1).getAsJsonObject().get("tao_type").getAsInt());
        }
    }

    /**
     * Runs the three gates in order on one type-3 screen: signed in but not a member, then signed
     * out, then a member. Only the last may start a link or record an order.
     */
    @Test
    public void couponGatesAskForSignInAndMembership() {
        GoodsDetailsActivity a = details(3, "脚垫");
        click(a.mBtnCoupon);                             // signed in, not a member
        assertTrue(shows(a.getWindow().getDecorView(), "开通会员"));
        // Removing the cached user info makes the screen treat the user as signed out.
        CacheUtils.remove("key_user_info");
        // The header's coupon area goes through the same gates as the button.
        click(a.header.couponLayout);                    // signed out
        assertTrue(shows(a.getWindow().getDecorView(), "请先登录"));
        assertNull(started(a));
        assertEquals(0, server.table("tkOrders").size());
        login(MEMBER, true);
        click(a.header.couponLayout);                    // a member
        assertTrue(started(a).getDataString().startsWith(base + "h5/s/"));
        // The single order comes from the member's tap, since both earlier taps were refused.
        assertEquals(1, server.table("tkOrders").size());
    }

    /**
     * Type 2 is used because its screen has a recommendation list to tap.
     */
    @Test
    public void detailsScrollBlendsTheToolbarAndARecommendationReplacesTheScreen() {
        GoodsDetailsActivity a = details(2, "香薰");
        // Before any scroll, the plain back icon is hidden.
        assertEquals(View.GONE, a.mIvBack.getVisibility());
        // Scrolling 300 px swaps the back icons: the plain one shows and the one on the gray
        // background hides.
        a.mRecyclerView.scrollBy(0, 300);
        idle(400);
        assertEquals(View.VISIBLE, a.mIvBack.getVisibility());
        assertEquals(View.GONE, a.mIvBackGrayBg.getVisibility());
        Product tapped = a.jdGoodsList.get(0);
        // Tapping a recommendation finishes this screen and starts a new details screen for that
        // product, with the same store type.
        clickRow(a.mRecyclerView, 1);                    // row 0 is the header
        assertTrue(a.isFinishing());
        Intent next = started(a);
        assertEquals(tapped.getSkuId(), ((Product) next.getSerializableExtra("extra_jd_goods")).getSkuId());
        assertEquals(2, next.getIntExtra("extra_type", 0));
    }
}
