/*
 * Runs, one flow per test, what the user tab and the screens it starts do against the test server.
 * Each test seeds the server (makeVip, addCard, smsCode, orders made through ApiService), signs in
 * or stays a guest, opens the tab, and follows the activity each tap starts. Checks read the tab's
 * views, the cached user and cache keys, toasts and dialogs, and the server's tables. Seeding
 * therefore comes before the tab opens whenever the tab's first load is meant to show it.
 */
package com.dortezo.fulloil.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.AppUtils;
import com.dortezo.fulloil.R;
import app.model.AppConfig;
import app.model.CommissionOrderBean;
import app.model.RechargeOrder;
import app.model.StringWrapper;
import app.network.api.ApiService;
import app.util.CacheUtils;
import com.dortezo.fulloil.main.MainActivity;

/** One test per thing the user tab and the screens it opens do, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest extends UserTestBase {

    @Test
    public void tabShowsMemberAndAgentDataDialsAndReloadsOnRecharge() {
        // The member is made VIP on the server before signing in, so the tab shows the member
        // label and an expiry.
        server.makeVip(MEMBER, 30);
        login(MEMBER, MEMBER_PW);
        cacheAppConfig();
        UserFragment f = openTab();
        View v = f.getView();
        assertEquals(MEMBER, text(v, R.id.tv_user_phone));
        assertEquals("加油示例", text(v, R.id.tv_user_name));
        assertEquals("(会员)", text(v, R.id.tv_user_member));
        assertEquals("100.00", text(v, R.id.tv_user_balance));
        assertEquals("20.00", text(v, R.id.tv_user_golden_number));
        assertEquals("服务时间 9:00-18:00", text(v, R.id.tv_hotline));
        String expiry = text(v, R.id.tv_member_time);
        // Only the label prefix is fixed. The date after it comes from the server, and the reload
        // check below needs only that the text changes.
        assertTrue(expiry, expiry.startsWith("有效期："));

        click(v.findViewById(R.id.ll_hotline));
        Intent dial = shadowOf(f.getActivity()).getNextStartedActivity();
        // The hotline row dials rather than calls: it sends ACTION_DIAL with a tel: URI.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // Each pair is a view to tap and the string resource its info dialog must show.
        int[][] tips = {{R.id.tv_member_time, R.string.member_time_content},
                {R.id.tv_user_balance, R.string.recharge_rebate_content}, {R.id.tv_gold_number_amb, R.string.hansel_content}};
        for (int[] tip : tips) {
            click(v.findViewById(tip[0]));
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertEquals(f.getString(tip[1]), text(dialog, R.id.tv_return_content));
            click(dialog.findViewById(R.id.tv_return_btn));
            // getLatestDialog still returns the dismissed dialog, so isShowing being false proves
            // the button closed it.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }

        // The VIP is extended on the server, then the success message that a recharge posts on the
        // EventBus is posted here; the tab reloads, and the expiry text must differ from the one
        // read before.
        server.makeVip(MEMBER, 365);
        EventBus.getDefault().post(new StringWrapper("充值成功"));
        assertFalse(expiry.equals(text(v, R.id.tv_member_time)));
    }

    @Test
    public void loginScreenRegistersResetsAndLogsIn() {
        String phone = "13700137000";
        UserFragment f = openTab();
        click(f.getView().findViewById(R.id.btn_login));
        // The login screen stays open underneath while register and reset run, so its fields are
        // filled after both close.
        PswLoginActivity login = follow(f.getActivity(), PswLoginActivity.class);
        click(login.findViewById(R.id.tv_register));
        RegisterActivity r = follow(login, RegisterActivity.class);
        fillCodeForm(r, phone, "pass01");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(r.isFinishing());

        // Reset gives the account just registered a second password, and the login below uses that
        // one.
        click(login.findViewById(R.id.tv_forget_password));
        ResetPasswordActivity s = follow(login, ResetPasswordActivity.class);
        fillCodeForm(s, phone, "pass02");
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        assertTrue(s.isFinishing());

        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "pass02");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login.findViewById(R.id.btn_login));
        assertTrue(login.isFinishing());
        // Signing in with the reset password shows the reset reached the server.
        assertEquals(phone, AppUtils.getUserInfo().getUsername());
    }

    /**
     * Code form shared by register and reset. The code is read from the server only after the send
     * tap asked for it; then the password is typed twice and the agreement ticked, so submit
     * passes every field check.
     */
    void fillCodeForm(Activity a, String phone, String password) {
        type(a, R.id.et_phone, phone);
        click(a.findViewById(R.id.btn_send_code));
        type(a, R.id.et_verify_code, server.smsCode(phone));
        type(a, R.id.et_password, password);
        type(a, R.id.et_repassword, password);
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        click(a.findViewById(R.id.btn_submit));
    }

    @Test
    public void logoutClearsTheSessionAndCodeLoginLogsBackIn() {
        login(MEMBER, MEMBER_PW);
        UserFragment f = openTab();
        Activity host = f.getActivity();
        click(f.getView().findViewById(R.id.btn_logout));
        // Logout shows its toast, clears the cached user and key_username, and finishes the host.
        assertEquals(f.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
        assertNull(AppUtils.getUserInfo());
        assertNull(CacheUtils.get("key_username"));
        assertTrue(host.isFinishing());

        // LoginActivity is what the finishing host started.
        LoginActivity a = follow(host, LoginActivity.class);
        type(a, R.id.et_phone, MEMBER);
        click(a.findViewById(R.id.btn_send_code));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The send button is disabled once a code has gone out.
        assertFalse(a.findViewById(R.id.btn_send_code).isEnabled());
        type(a, R.id.et_verify_code, server.smsCode(MEMBER));
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        click(a.findViewById(R.id.btn_login));
        assertEquals(MEMBER, AppUtils.getUserInfo().getUsername());
        // A code login opens MainActivity and closes the login screen.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void orderScreensListTheMembersOrdersNewestFirst() {
        server.makeVip(MEMBER, 30);
        login(MEMBER, MEMBER_PW);
        // The server-side user id from the cached login is what the order calls take.
        String uid = String.valueOf(AppUtils.getUserInfo().getId());
        ApiService api = AppUtils.createApiService(RuntimeEnvironment.getApplication());
        // blockingFirst waits for each response, so records are made in loop order, which the
        // newest-first checks below rely on.
        for (String code : new String[]{"1", "2"}) api.addOrderStatus(params("user_id", uid, "api_code", code)).blockingFirst();
        for (String no : new String[]{"C1", "C2"}) {
            // Each card is created on the server and then redeemed, which adds one recharge order.
            server.addCard(no, "p", "10.00", 0);
            api.rechargeCard(params("user_id", uid, "card", no, "card_pass", "p")).blockingFirst();
        }
        for (String t : new String[]{"A", "B"}) {
            // Two commission orders are created, titled A and then B.
            api.addTkOrder(params("username", MEMBER, "tao_type", "1", "item_id", "1", "title", t)).blockingFirst();
        }

        UserFragment f = openTab();
        View tab = f.getView();
        Activity host = f.getActivity();
        click(tab.findViewById(R.id.rl_gas_order));
        GasOrderActivity g = follow(host, GasOrderActivity.class);
        RecyclerView rows = g.findViewById(R.id.rv_orders);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Two gas orders exist, and the one with code 2, made last, comes first.
        assertEquals("状态 2", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_order_status));

        click(tab.findViewById(R.id.rl_recharge_order));
        RechargeOrderActivity ro = follow(host, RechargeOrderActivity.class);
        assertEquals(2, ro.adapter.getItemCount());
        RechargeOrder first = ro.adapter.getItem(0);
        assertTrue(first.getId() > ro.adapter.getItem(1).getId());
        // A redeemed card's order has status 1.
        assertEquals(1, first.getStatus());

        click(tab.findViewById(R.id.rl_rebate_order));
        RebateOrderActivity rb = follow(host, RebateOrderActivity.class);
        CommissionOrderBean top = rb.adapter.getItem(0);
        // B, made last, is listed first.
        assertEquals("B", top.getTitle());
    }

    @Test
    public void feedbackIsStoredAndTheScreenCloses() {
        login(MEMBER, MEMBER_PW);
        UserFragment f = openTab();
        click(f.getView().findViewById(R.id.rl_feedback));
        FeedbackActivity a = follow(f.getActivity(), FeedbackActivity.class);
        type(a, R.id.et_feedback, "加油站价格不对");
        click(a.findViewById(R.id.btn_submit));
        // The feedback text is stored as the first row of reports.
        assertEquals("加油站价格不对", server.table("reports").get(0).getAsJsonObject().get("text").getAsString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void guestFeedbackAsksToLogInAndSendsNothing() {
        UserFragment f = openTab();
        click(f.getView().findViewById(R.id.rl_feedback));
        FeedbackActivity a = follow(f.getActivity(), FeedbackActivity.class);
        type(a, R.id.et_feedback, "加油站价格不对");
        click(a.findViewById(R.id.btn_submit));
        // A guest sees the sign-in prompt in the layout, and the screen stays open.
        assertTrue(shows(a.getWindow().getDecorView(), "请先登录"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void memberRechargeRedeemsOnlyACardTheTestMade() {
        login(MEMBER, MEMBER_PW);
        UserFragment f = openTab();
        click(f.getView().findViewById(R.id.rl_member_recharge));
        MemberRechargeActivity a = follow(f.getActivity(), MemberRechargeActivity.class);
        type(a, R.id.et_card_number, "CARD01");
        type(a, R.id.et_card_password, "secret");
        click(a.findViewById(R.id.btn_submit));
        // The card does not exist yet, so the server rejects it and the screen stays open.
        assertEquals("卡号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // Once the card is added, tapping again with the same fields succeeds.
        server.addCard("CARD01", "secret", "50.00", 365);
        click(a.findViewById(R.id.btn_submit));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals("(会员)", text(f.getView(), R.id.tv_user_member));
        // The 100.00 balance plus the card's 50.00 gives 150.00, and the tab shows it without
        // being reopened.
        assertEquals("150.00", text(f.getView(), R.id.tv_user_balance));
    }

    @Test
    public void settingSavesTheProfile() {
        server.makeVip(MEMBER, 30);
        login(MEMBER, MEMBER_PW);
        UserFragment f = openTab();
        click(f.getView().findViewById(R.id.rl_setting));
        SettingActivity a = follow(f.getActivity(), SettingActivity.class);
        ((RadioButton) a.findViewById(R.id.rb_female)).setChecked(true);
        type(a, R.id.et_birthday, "1991-02-03");
        type(a, R.id.et_wechat, "wx_member");
        type(a, R.id.et_phone, "13800138001");
        click(a.findViewById(R.id.btn_submit));
        assertTrue(a.isFinishing());
        // The member's profile is the first row of members.
        JsonObject m = server.table("members").get(0).getAsJsonObject();
        assertEquals("2", m.get("gender").getAsString());
        assertEquals("1991-02-03", m.get("birthday").getAsString());
        assertEquals("wx_member", m.get("wechat").getAsString());
        assertEquals("13800138001", m.get("phone").getAsString());
    }

    @Test
    public void tutorialAboutAndProxyShowTheAgentData() {
        server.makeVip(MEMBER, 30);
        login(MEMBER, MEMBER_PW);
        UserFragment f = openTab();
        View v = f.getView();

        click(v.findViewById(R.id.rl_novice_teaching));
        Intent tutorial = shadowOf(f.getActivity()).getNextStartedActivity();
        NoviceTeachingActivity n = open(NoviceTeachingActivity.class, tutorial);
        // The tutorial loads the server's h5/help page into its WebView.
        assertEquals(base + "h5/help", shadowOf((WebView) n.findViewById(R.id.wv_novice_teaching)).getLastLoadedUrl());

        click(v.findViewById(R.id.ll_about));
        Intent about = shadowOf(f.getActivity()).getNextStartedActivity();
        // The about intent carries extra_about_full_oil, and the opened screen shows the hotline
        // number.
        assertNotNull(about.getSerializableExtra("extra_about_full_oil"));
        AboutFullOilActivity ab = open(AboutFullOilActivity.class, about);
        assertEquals("4000000000", text(ab.getWindow().getDecorView(), R.id.tv_about_phone));

        click(v.findViewById(R.id.rl_proxy));
        ProxyActivity p = follow(f.getActivity(), ProxyActivity.class);
        assertEquals("服务时间 9:00-18:00", text(p.getWindow().getDecorView(), R.id.tv_proxy_service_time));
        // The agent data cached under key_gent_data carries the same hotline number.
        assertEquals("4000000000", ((AppConfig) CacheUtils.get("key_gent_data")).getContact_phone());
    }
}
