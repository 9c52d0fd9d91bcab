/*
 * Drives the recharge tab of MainActivity and the screens it starts under Robolectric, checking
 * fragment fields, bound rows, toasts, dialogs and the server's rechargeOrders table. openTab
 * stores the hosting activity in host and drains its queue of started intents, so later
 * getNextStartedActivity calls see only what the recharge tab starts; scan and the pay-now checks
 * therefore need openTab first. login(vip, coin) overwrites the cached user after the base login
 * and must run before the tab or order screen opens. orderFor skips the tab and hands
 * SubmitOrderActivity one hand-made goods item through the same extra the tab uses.
 */
package com.dortezo.fulloil.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dortezo.fulloil.AppTestBase;
import com.dortezo.fulloil.R;
import com.dortezo.fulloil.main.MainActivity;
import com.dortezo.fulloil.zbar.CaptureActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.common.AppUtils;
import app.main.core.model.RechargeGoods;
import app.model.UserInfo;
import app.util.CacheUtils;

/** Recharge tab, order screen, payment and QR recharge against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class RechargeTest extends AppTestBase {
    /**
     * Activity from the last openTab call. Started intents and for-result intents are read from
     * its shadow.
     */
    AppCompatActivity host;

    /** The member as logged in with these coins; a VIP is one on the server too, as the user tab reloads it from there. */
    void login(int vip, String coin) {
        // The base login returns the user it cached. Coins are set on that user and it is cached
        // again, so the tab and the order screen read this balance.
        UserInfo u = login(MEMBER, vip == 1);
        u.coin = coin;
        CacheUtils.put("key_user_info", u);
    }

    /** The app as launched, on its recharge tab (page 2 of MainActivity's pager). */
    RechargeFragment openTab() {
        MainActivity main = open(MainActivity.class, null);
        host = main;
        main.mTabLayout.getTabAt(2).select();
        idle(1100);
        while (shadowOf(host).getNextStartedActivity() != null) ;   // what the other tabs started
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so this
        // finds page 2 without going through the adapter.
        return (RechargeFragment) host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":2");
    }

    static View row(RechargeFragment f, int position) {
        // This helper does not scroll. A row that is not laid out has no holder, and the call then
        // throws NullPointerException.
        return f.mRvRecharge.findViewHolderForAdapterPosition(position).itemView;
    }

    static void assertTipsOnRows1And4(RechargeFragment f) {
        for (int i = 0; i < f.goods.size(); i++) {
            // Of the six server goods, only rows 1 and 4 may show the discount tip; a tip on any
            // other row, or a missing tip on these two, fails.
            assertEquals("tip on row " + i, i == 1 || i == 4, row(f, i).findViewById(R.id.iv_discount_tip).getVisibility() == View.VISIBLE);
        }
    }

    /** The order screen as the tab opens it for a VIP member. */
    SubmitOrderActivity openOrder() {
        login(1, "20.00");
        RechargeFragment f = openTab();
        // No row is tapped, so the order carries the default selection, goods 0, which the order
        // test sees priced 99.
        click(f.getView().findViewById(R.id.tv_rechargeFragment_payNow));
        Intent intent = shadowOf(host).getNextStartedActivity();
        return open(SubmitOrderActivity.class, intent);
    }

    SubmitOrderActivity orderFor(String price, String discount) {
        RechargeGoods g = new RechargeGoods();
        g.id = "1";
        g.recharge_money = price;
        g.recharge_discount = discount;
        ArrayList<RechargeGoods> list = new ArrayList<>();
        list.add(g);
        // extra_goods is the key the tab puts its list under, as
        // payNowOpensOrderWithSelectedGoodsForVip reads it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitOrderActivity.class).putExtra("extra_goods", list);
        return open(SubmitOrderActivity.class, intent);
    }

    @Test
    public void tabListsServerGoodsAndTapSelectsRow() {
        server.staleTokens(1);   // a stale token is answered 5008: the list is asked again
        RechargeFragment f = openTab();
        assertEquals(6, f.goods.size());
        // Before any tap, the first goods item is the selected one.
        assertSame(f.goods.get(0), f.selectedItem);
        assertTrue(((TextView) row(f, 1).findViewById(R.id.tv_itemRecharge_money)).getText().toString().contains("199"));
        assertEquals("送210元加油金", ((TextView) row(f, 1).findViewById(R.id.tv_oil_price)).getText().toString());
        assertTipsOnRows1And4(f);

        click(row(f, 2));
        assertEquals(2, f.selectedPosition);
        assertSame(f.goods.get(2), f.selectedItem);
        // White year text marks the highlighted row.
        assertEquals(Color.WHITE, ((TextView) row(f, 2).findViewById(R.id.tv_year)).getCurrentTextColor());
        assertTipsOnRows1And4(f);   // rows rebound on recycled holders keep no stale tip
    }

    @Test
    public void recreatedViewKeepsOnePresenterAndTheHighlightedRowIsTheOrderItem() {
        RechargeFragment f = openTab();
        click(row(f, 3));
        Object presenter = f.presenter;
        // Detach and attach destroy and recreate the fragment's view but keep the same instance,
        // so the presenter must survive a view rebuild rather than be made again.
        host.getSupportFragmentManager().beginTransaction().detach(f).commitNow();   // the view goes, as on the back stack
        host.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        idle(1100);   // the goods load again
        assertSame(presenter, f.presenter);
        // After the reload, the selection index and the selected item must still agree, so paying
        // orders the row that is shown highlighted.
        assertSame(f.goods.get(f.selectedPosition), f.selectedItem);
    }

    @Test
    public void payNowOpensOrderWithSelectedGoodsForVip() {
        login(1, "20.00");
        RechargeFragment f = openTab();
        // Row 3 is the 399 item.
        click(row(f, 3));
        click(f.getView().findViewById(R.id.tv_rechargeFragment_payNow));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), intent.getComponent().getClassName());
        ArrayList<?> goods = (ArrayList<?>) intent.getSerializableExtra("extra_goods");
        assertEquals("399", ((RechargeGoods) goods.get(0)).getRecharge_money());
    }

    @Test
    public void payNowGates() {
        RechargeFragment f = openTab();
        View pay = f.getView().findViewById(R.id.tv_rechargeFragment_payNow);
        click(pay);   // guest → login
        assertEquals("com.dortezo.fulloil.user.LoginActivity", shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        login(0, "0.00");
        click(pay);   // member without VIP → VIP dialog
        // The non-VIP member gets a dialog and no new screen.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(host).getNextStartedActivity());

        login(1, "0.00");
        // Idling the main looper runs pending tasks without moving the clock, so the next tap
        // comes right after the previous one.
        shadowOf(Looper.getMainLooper()).idle();
        pay.performClick();   // throttled: within a second of the last tap
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void orderScreenPaysUnpaidUntilServerSaysPaid() {
        SubmitOrderActivity a = openOrder();
        // WeChat is the preselected channel.
        assertTrue(a.mIvWeiChatPay.isSelected());
        assertEquals(MEMBER, a.mTvUserName.getText().toString());
        assertEquals("99", a.mTvSumPay.getText().toString());

        click(a.mCkSelector);   // 5 coins off 99
        // 99 minus the 5-coin discount gives 94.0, and the 20.00 balance drops to 15.0.
        assertEquals("94.0", a.mTvSumPay.getText().toString());
        assertEquals("金币余额:\u2000 15.0", a.mTvMyGold.getText().toString());

        click(a.mTvPayNow);   // WeChat is not installed here: the flow stops at its toast
        assertEquals("您还没有安装微信,请手动安装微信", ShadowToast.getTextOfLatestToast());
        // The stopped WeChat attempt writes no order to the server.
        assertEquals(0, server.table("rechargeOrders").size());

        click(a.mTvZhiFuBao);
        click(a.mTvPayNow);
        assertEquals("待支付", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Alipay creates an unpaid order with status 0, for 94 with 5 coins deducted, and the
        // screen stays open while the server reports the member unpaid.
        JsonObject order = server.table("rechargeOrders").get(0).getAsJsonObject();
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(94.0, order.get("pay_money").getAsDouble(), 0.001);
        assertEquals(5.0, order.get("deduct_gold").getAsDouble(), 0.001);

        server.setPaid(MEMBER, true);
        // Once the server marks the member paid, the same button closes the screen.
        click(a.mTvPayNow);
        assertTrue(a.isFinishing());
    }

    @Test
    public void coinDeductionArithmetic() {
        login(1, "3");
        SubmitOrderActivity a = orderFor("99", "5");
        // Before the checkbox is ticked nothing is deducted, though getPayAmount already returns a
        // decimal.
        assertEquals("99.0", a.getPayAmount());   // before the box is touched
        assertEquals("0", a.getDeductGold());

        click(a.mCkSelector);   // coins short: the whole balance is taken
        // The discount is 5 but only 3 coins are held, so 99 − 3 = 96.0.
        assertEquals("96.0", a.mTvSumPay.getText().toString());
        assertEquals("96.0", a.getPayAmount());
        assertEquals("3.0", a.getDeductGold());

        click(a.mCkSelector);
        // Unticking restores the price and balance text as first given, 99 and 3, while
        // getPayAmount still returns 99.0.
        assertEquals("99", a.mTvSumPay.getText().toString());
        assertEquals("金币余额:　 3", a.mTvMyGold.getText().toString());
        assertEquals("99.0", a.getPayAmount());
    }

    @Test
    public void orderScreenWithoutChannelConfigShowsBothChannels() {
        login(1, "3");
        SubmitOrderActivity a = orderFor("99", "5");
        // With no cached channel config, both channels are offered.
        assertEquals(View.VISIBLE, a.mTvZhiFuBao.getVisibility());
        assertEquals(View.VISIBLE, a.mTvWeixin.getVisibility());
        click(a.mTvPayNow);   // WeChat needs the config's app id: nothing is sent
        // No toast appears at all, unlike the order screen opened from the tab, where WeChat gets
        // as far as its not-installed toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scannedCodeRechargesThroughServer() {
        login(0, "0.00");
        // Card C1 with password P1; the scanned text must name both.
        server.addQrCode("C1", "P1", "100", 30);
        RechargeFragment f = openTab();
        // Camera permission is granted only after the tab is open, before the first scan tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        scan(f, "C1");
        // A bare code that is not a URL is rejected on the device with a toast.
        assertEquals("无效的二维码", ShadowToast.getTextOfLatestToast());
        // The c and p query parameters carry the card and the password. A wrong password shows its
        // error in the layout rather than as a toast, and is_vip stays 0.
        scan(f, "https://x/q?c=C1&p=WRONG&a=1");
        assertTrue(hasText(host.getWindow().getDecorView(), "卡号或密码错误"));
        assertEquals(0, AppUtils.getUserInfo().getIs_vip());
        scan(f, "https://x/q?c=C1&p=P1&a=1");
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // The right pair makes the user VIP.
        assertEquals(1, AppUtils.getUserInfo().getIs_vip());
        // Page 3 of the pager is the user tab.
        View userTab = host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":3").getView();
        assertEquals("(会员)", ((TextView) userTab.findViewById(R.id.tv_user_member)).getText().toString());   // reloaded on 充值成功
    }

    /** Scan button → CaptureActivity with the code typed in → its result back to the fragment. */
    void scan(RechargeFragment f, String code) {
        click(f.getView().findViewById(R.id.tv1_title_rightMsg));
        // The scan button starts CaptureActivity for a result, and the request intent is kept so
        // the result can be routed back.
        ShadowActivity.IntentForResult req = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), req.intent.getComponent().getClassName());
        Activity capture = open(CaptureActivity.class, req.intent);
        ((EditText) capture.findViewById(R.id.et_capture_code)).setText(code);
        // Confirm sets the capture screen's result, which must exist before receiveResult reads it
        // from the shadow.
        click(capture.findViewById(R.id.btn_capture_confirm));
        // receiveResult hands the result code and data to host, as if CaptureActivity had
        // finished.
        shadowOf(host).receiveResult(req.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        idle(1100);
    }

    @Test
    public void failedLoadShowsTheReason() {
        // With the server down the load fails: the spinner must be hidden and the connection error
        // shown in the layout.
        server.stop();
        RechargeFragment f = openTab();
        assertEquals(View.GONE, f.mProgressBar.getVisibility());
        assertTrue(hasText(host.getWindow().getDecorView(), "无法连接服务器,请检查网络"));
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals text. Partial
     * matches and views without text don't count.
     */
    static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
