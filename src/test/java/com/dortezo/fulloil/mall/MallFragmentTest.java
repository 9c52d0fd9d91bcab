/*
 * Drives the mall tab fragment inside a bare FragmentActivity against the local test server, with
 * each store's first list grown so that paging has a second page. Each test opens the tab, waits
 * on the main looper, then taps labels, tiles, rows and the banner, and checks the fragment's
 * lists, adapters and the intents started. Store type 1 is shown first, and the labels swap the
 * adapter, the tiles and the banner. Waits are tuned to a refresh that fires 1.5 s after opening.
 */
package com.dortezo.fulloil.mall;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.dortezo.fulloil.R;
import com.google.gson.JsonPrimitive;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Function;

import app.model.CatalogBean;
import app.model.GoodsBean;
import app.model.MallModel;
import app.model.Product;
import app.util.CacheUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mall tab (MallFragment, as MainFragmentAdapter.getItem(1) makes it, and what it starts)
 * against the stand-in server. Each store's list is grown to 60 goods, so a list (pages of 50) has
 * a second page.
 */
@RunWith(RobolectricTestRunner.class)
public class MallFragmentTest extends MallTestBase {
    /**
     * Set anew by each openMall call and read by started().
     */
    private FragmentActivity activity;
    private MallFragment fragment;

    /**
     * Only the goods of the first page each store loads are grown: category 17, elite 2, and opt
     * 12 with a coupon.
     */
    @BeforeClass
    public static void growData() throws Exception {
        copyData(goods -> {
            grow(goods.getAsJsonArray("tb"), "num_iid", g -> g.get("category").getAsString().equals("17"));
            grow(goods.getAsJsonArray("jd"), "skuId", g -> g.getAsJsonArray("eliteId").contains(new JsonPrimitive(2)));
            // For type 3 only goods with a coupon are grown, so the copies show a coupon too.
            grow(goods.getAsJsonArray("pdd"), "goods_id", g -> g.getAsJsonArray("opt_ids").contains(new JsonPrimitive(12))
                    && g.get("has_coupon").getAsBoolean());
        });
    }

    private void openMall() {
        openMall(2000); // lays out; MallRefreshTask runs at 1.5 s
    }

    /**
     * A null intent is passed to the base open helper. commitNow attaches the fragment
     * synchronously, so its view and fields exist before the idle.
     */
    private void openMall(long wait) {
        activity = open(FragmentActivity.class, null);
        fragment = new MallFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(wait);
    }

    /**
     * Clicks by view id inside the fragment, then idles 100 ms so the tap's reactions run.
     */
    private void tap(int id) {
        fragment.getView().findViewById(id).performClick();
        idle(100);
    }

    /** Scrolls the shown list to its end, which makes BRVAH ask for the next page. */
    private void scrollToEnd() {
        RecyclerView rv = fragment.mRecyclerView;
        // The last adapter position, so the list's load-more end is reached.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle(100);
    }

    private Intent started() {
        return started(activity);
    }

    /**
     * Counts distinct ids. When the result equals list.size(), a page was not appended twice. Null
     * ids count as one value.
     */
    private static <T> int distinct(List<T> list, Function<T, String> id) {
        Set<String> ids = new HashSet<>();
        for (T t : list) ids.add(id.apply(t));
        return ids.size();
    }

    /**
     * Opening the tab fills all three stores' lists, not only the one shown.
     */
    @Test
    public void openingTheTabLoadsConfigListsBannerNoticeAndTiles() {
        openMall();
        assertNotNull(CacheUtils.get("key_tk_config"));
        assertTrue(fragment.mTvTaoBao.isSelected());
        assertSame(fragment.taoBaoAdapter, fragment.mRecyclerView.getAdapter());
        assertEquals(2, ((GridLayoutManager) fragment.mRecyclerView.getLayoutManager()).getSpanCount());
        assertEquals(50, fragment.taoBaoGoods.size());
        MallModel first = fragment.taoBaoGoods.get(0);
        // Row 1 is the first product, because row 0 holds the header.
        View cell = row(fragment.mRecyclerView, 1);
        assertEquals(first.getTitle(), ((TextView) cell.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) cell.findViewById(R.id.tv_saled)).getText().toString().startsWith("销量"));
        // Store-1 coupons render as whole yuan with ".00" appended.
        assertEquals(first.getYouhuiquan() + ".00元优惠券", ((TextView) cell.findViewById(R.id.tv_coupon)).getText().toString());
        assertEquals(2, fragment.bannerImages.size());
        assertEquals(base + "img/banner_mall1.png", fragment.bannerImages.get(0));
        assertEquals(base + "h5/banner/3", fragment.bannerRedirectUrls.get(0));
        assertEquals("商城好货天天有券", fragment.topLayout.titleView.getText().toString());
        // Store 1 shows 10 category tiles.
        assertEquals(10, fragment.topLayout.catalogAdapter.getItemCount());
        assertEquals(50, fragment.jingDongSkus.size());
        assertEquals(50, fragment.pinDuoDuoGoods.size());
        assertFalse(fragment.loadingDialog.isShowing());
        assertEquals(View.GONE, fragment.mProgressBar.getVisibility());
    }

    @Test
    public void aTileShowsItsPicture() throws Exception {
        openMall();
        ImageView picture = row(fragment.mRecyclerView, 1).findViewById(R.id.iv_img);
        // Polls up to 100 times at 50 ms, about 5 s, because the image loads off the main thread.
        // The idle lets the posted result land.
        for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
            Thread.sleep(50); // Glide fetches and decodes on its own threads
            idle(10);
        }
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void storeLabelsSwitchListTilesAndBanner() {
        openMall();
        tap(R.id.tv_jing_dong);
        assertTrue(fragment.mTvJingDong.isSelected());
        assertFalse(fragment.mTvTaoBao.isSelected());
        assertSame(fragment.jingDongAdapter, fragment.mRecyclerView.getAdapter());
        assertEquals(10, fragment.topLayout.catalogAdapter.getItemCount());
        tapBanner();
        assertEquals(BannerSkipWebActivity.class.getName(), started().getComponent().getClassName());
        tap(R.id.tv_pdd);
        assertSame(fragment.pinDuoDuoAdapter, fragment.mRecyclerView.getAdapter());
        // Store 3 has 15 tiles, against 10 for the other stores.
        assertEquals(15, fragment.topLayout.catalogAdapter.getItemCount());
        tapBanner();
        assertEquals(BannerSkipWebActivity.class.getName(), started().getComponent().getClassName());
        tap(R.id.tv_tao_bao);
        assertSame(fragment.taoBaoAdapter, fragment.mRecyclerView.getAdapter());
        assertEquals(10, fragment.topLayout.catalogAdapter.getItemCount());
        assertEquals("商城好货天天有券", fragment.topLayout.titleView.getText().toString());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageUntilTheServerHasNoMore() {
        openMall();
        scrollToEnd();
        // 50 + 10 = 60 goods, with no duplicate ids.
        assertEquals(2, fragment.page);
        assertEquals(60, fragment.taoBaoGoods.size());
        assertEquals(60, distinct(fragment.taoBaoGoods, MallModel::getNum_iid));
        // Page 3 returns nothing, so the list stays at 60 and the load-more module reports End.
        scrollToEnd(); // page 3 is empty: loading more ends
        assertEquals(60, fragment.taoBaoGoods.size());
        assertEquals(LoadMoreStatus.End, fragment.taoBaoAdapter.getLoadMoreModule().getLoadMoreStatus());
        scrollToEnd();
        // Once loading has ended, a further scroll does not move the page past 3.
        assertEquals(3, fragment.page);
    }

    @Test
    public void eachStoreLoadsItsOwnNextPage() {
        openMall();
        scrollToEnd(); // Taobao page 2
        tap(R.id.tv_jing_dong);
        scrollToEnd();
        assertEquals(60, fragment.jingDongSkus.size());
        assertEquals(60, distinct(fragment.jingDongSkus, Product::getSkuId));
        tap(R.id.tv_pdd);
        scrollToEnd();
        assertEquals(60, fragment.pinDuoDuoGoods.size());
        assertEquals(60, distinct(fragment.pinDuoDuoGoods, GoodsBean::getGoods_id));
        // Each store pages its own list: paging stores 2 and 3 leaves store 1 at its 60.
        assertEquals(60, fragment.taoBaoGoods.size());
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() {
        openMall();
        scrollToEnd();
        tap(R.id.tv_jing_dong);
        scrollToEnd();
        assertEquals(60, fragment.jingDongSkus.size());
        // The listener is read through reflection because SwipeRefreshLayout has no public getter
        // for it.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(fragment.mSwipeRefreshLayout, "mListener");
        refresh.onRefresh();
        idle(100);
        // Refresh resets the page and every store to its first 50 and turns load-more back on.
        assertEquals(1, fragment.page);
        assertEquals(50, fragment.jingDongSkus.size());
        assertEquals(50, fragment.taoBaoGoods.size());
        assertEquals("数据已重新加载", ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.taoBaoAdapter.getLoadMoreModule().isEnableLoadMore());
    }

    @Test
    public void theReloadAfterOneAndAHalfSecondsShowsPageOneOfEachStoreOnce() throws Exception {
        // With the config already cached, the lists load within the 500 ms wait, before the 1.5 s
        // refresh.
        cacheTkConfig();                                 // a later launch: the lists load at once
        openMall(500);
        fragment.loadingDialog.onBackPressed();          // the user closes the dialog and scrolls on
        scrollToEnd();
        assertEquals(60, fragment.taoBaoGoods.size());
        // 500 + 1500 ms passes the 1.5 s mark, so the refresh runs and replaces the scrolled list
        // with page 1, without duplicates.
        idle(1500);
        assertEquals(fragment.taoBaoGoods.size(), distinct(fragment.taoBaoGoods, MallModel::getNum_iid));
        assertEquals(50, fragment.taoBaoGoods.size());
        assertEquals(50, fragment.jingDongSkus.size());
    }

    @Test
    public void aStaleTokenIsRetried() {
        openMall();
        fragment.taoBaoGoods.clear();
        // The server rejects one token, then answers, so the 50 goods can arrive only through a
        // retry.
        server.staleTokens(1);
        fragment.presenter.loadGoodsPage(17, 1);
        idle(100);
        assertEquals(50, fragment.taoBaoGoods.size());
    }

    private void tapBanner() {
        // The banner's ViewPager2 holds its pages in a RecyclerView at child 0, and the current
        // page's holder is clicked.
        androidx.viewpager2.widget.ViewPager2 pager = fragment.topLayout.banner.getViewPager2();
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // Row 0 is asked for only for its effect; its view is not used.
        row(fragment.mRecyclerView, 0);
        pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.performClick();
    }

    @Test
    public void bannerTapOpensItsPage() {
        openMall();
        tapBanner();
        Intent intent = started();
        assertEquals(BannerSkipWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(base + "h5/banner/3", intent.getStringExtra("extra_banner_url"));
        BannerSkipWebActivity web = open(BannerSkipWebActivity.class, intent);
        WebView view = web.findViewById(R.id.banner_skip_webView);
        // The web screen loads exactly the URL passed in its extra.
        assertEquals(base + "h5/banner/3", shadowOf(view).getLastLoadedUrl());
        assertNotNull(web.mToolbar);
    }

    @Test
    public void categoryTileOpensTheCatalogOfTheShownStore() {
        openMall();
        row(fragment.topLayout.recyclerView, 0).performClick();
        Intent intent = started();
        assertEquals(CatalogActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("女装", ((CatalogBean) intent.getSerializableExtra("extra_catalog")).getCatalogName());
        assertEquals(1, intent.getIntExtra("extra_type", 0));
        tap(R.id.tv_jing_dong);
        row(fragment.topLayout.recyclerView, 0).performClick();
        intent = started();
        assertEquals("手机通讯", ((CatalogBean) intent.getSerializableExtra("extra_catalog")).getCatalogName());
        assertEquals(2, intent.getIntExtra("extra_type", 0));
        tap(R.id.tv_pdd);
        // Tile 14 is the last of store 3's 15 tiles.
        row(fragment.topLayout.recyclerView, 14).performClick();
        intent = started();
        assertEquals("全部", ((CatalogBean) intent.getSerializableExtra("extra_catalog")).getCatalogName());
        assertEquals(3, intent.getIntExtra("extra_type", 0));
    }

    @Test
    public void productTapOpensItsDetailsOnceForAQuickDoubleTap() {
        openMall();
        // Row 2 is the second product (index 1), because row 0 is the header.
        View cell = row(fragment.mRecyclerView, 2);
        cell.performClick();
        cell.performClick();
        Intent intent = started();
        assertEquals(GoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(fragment.taoBaoGoods.get(1).getNum_iid(), ((MallModel) intent.getSerializableExtra("extra_tb_goods")).getNum_iid());
        assertEquals(1, intent.getIntExtra("extra_type", 0));
        // The second quick tap starts nothing.
        assertNull(started());
        // The 1.5 s wait lets the next tap count as new rather than as a repeat.
        idle(1500);
        tap(R.id.tv_jing_dong);
        row(fragment.mRecyclerView, 1).performClick();
        intent = started();
        assertEquals(fragment.jingDongSkus.get(0).getSkuId(), ((Product) intent.getSerializableExtra("extra_jd_goods")).getSkuId());
        assertEquals(2, intent.getIntExtra("extra_type", 0));
        idle(1500);
        tap(R.id.tv_pdd);
        row(fragment.mRecyclerView, 1).performClick();
        intent = started();
        assertEquals(fragment.pinDuoDuoGoods.get(0).getGoods_id(), ((GoodsBean) intent.getSerializableExtra("extra_pdd_goods")).getGoods_id());
        assertEquals(3, intent.getIntExtra("extra_type", 0));
    }

    @Test
    public void searchBoxAndOpenTaobao() {
        openMall();
        tap(R.id.tv_search);
        assertEquals(SearchActivity.class.getName(), started().getComponent().getClassName());
        tap(R.id.taobao_open);
        // No launcher activity for the store app is installed, so a toast shows and nothing
        // starts.
        assertEquals("请先安装淘宝app", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.taobao.taobao";
        info.activityInfo.name = "com.taobao.tao.Welcome";
        // Registers a launcher activity for the app's package, so the same tap now starts it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.taobao.taobao"), info);
        tap(R.id.taobao_open);
        assertEquals("com.taobao.taobao", started().getComponent().getPackageName());
    }

    @Test
    public void rowsShowPricesAndCouponsWithTwoDecimals() {
        openMall();
        MallModel tb = fragment.taoBaoGoods.get(0);
        String price = ((TextView) row(fragment.mRecyclerView, 1).findViewById(R.id.tv_price)).getText().toString();
        // Formatted in Locale.CHINA with two decimals. For example, "19.9" must end as "¥19.90".
        assertTrue(price, price.endsWith("¥" + String.format(Locale.CHINA, "%.2f", Double.parseDouble(tb.getZk_final_price()))));
        tap(R.id.tv_pdd);
        GoodsBean pdd = fragment.pinDuoDuoGoods.get(0);
        View cell = row(fragment.mRecyclerView, 1);
        // Type-3 amounts are in hundredths. For example, 230 / 100.0 gives "2.30元优惠券".
        assertEquals(String.format(Locale.CHINA, "%.2f元优惠券", pdd.getCoupon_discount() / 100.0),
                ((TextView) cell.findViewById(R.id.tv_coupon)).getText().toString());
        assertTrue(((TextView) cell.findViewById(R.id.tv_price)).getText().toString()
                .endsWith(String.format(Locale.CHINA, "%.2f", pdd.getMin_normal_price() / 100.0)));
    }

    @Test
    public void storeLabelsWorkWithoutTheAgentData() {
        // Port 1 on localhost refuses connections, so no store data arrives. The labels must still
        // switch adapters, and the title falls back to its default text.
        System.setProperty("fulloil.api.base", "http://127.0.0.1:1/"); // nothing answers
        openMall();
        assertTrue(fragment.shopList.isEmpty());
        tap(R.id.tv_jing_dong);
        assertSame(fragment.jingDongAdapter, fragment.mRecyclerView.getAdapter());
        assertEquals("欢迎使用畅行app", fragment.topLayout.titleView.getText().toString());
    }
}
