/*
 * Checks the rules the user screens apply before and around server calls. These cover which field
 * check fails first on the password login and register forms, that a signed-in non-VIP is kept out
 * of members-only rows, the guest panel, the retry of stale-token answers, and that a failed card
 * redeem ends its loading state. Each form test fills one more field per tap, so every toast shows
 * the next rule in order.
 */
package com.dortezo.fulloil.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.common.AppUtils;
import com.dortezo.fulloil.R;
import stubs.server.StubServer;

/** The rules the user screens rest on: validation order, the member gate, the 5008 retry, loading states. */
@RunWith(RobolectricTestRunner.class)
public class UserRulesTest extends UserTestBase {

    @Test
    public void passwordLoginChecksPhoneThenPasswordThenAgreementThenServer() {
        PswLoginActivity a = open(PswLoginActivity.class, null);
        // A five-digit number fails the phone check before any other field is looked at.
        type(a, R.id.et_phone, "12345");
        click(a.findViewById(R.id.btn_login));
        assertEquals(a.getString(R.string.error_phone), ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_phone, MEMBER);
        click(a.findViewById(R.id.btn_login));
        assertEquals("密码输入不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_password, "wrong1");
        click(a.findViewById(R.id.btn_login));
        // With phone and password valid, the unticked agreement is the next stop.
        assertEquals(a.getString(R.string.error_agreement), ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        click(a.findViewById(R.id.btn_login));
        // Only now does the request reach the server, which rejects the password, and no user is
        // cached.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(AppUtils.getUserInfo());
        assertFalse(a.isFinishing());
    }

    @Test
    public void registerChecksPhoneCodeRepeatAgreementAndAWrongCode() {
        RegisterActivity a = open(RegisterActivity.class, null);
        type(a, R.id.et_phone, "13700137000");
        click(a.findViewById(R.id.btn_submit));
        // The phone passes, so the missing code is the first failure.
        assertEquals(a.getString(R.string.error_verify_code), ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_verify_code, "000000");
        type(a, R.id.et_password, "pass01");
        type(a, R.id.et_repassword, "pass02");
        click(a.findViewById(R.id.btn_submit));
        // Mismatched passwords are caught on the device, before the agreement check.
        assertEquals("两次密码输入不一致，请确认后输入", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_repassword, "pass01");
        click(a.findViewById(R.id.btn_submit));
        assertEquals(a.getString(R.string.error_agreement), ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        click(a.findViewById(R.id.btn_submit));
        // 000000 passes every local check and reaches the server, which rejects it.
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void membersOnlyRowsShowTheSnackbarToOthers() {
        login(MEMBER, MEMBER_PW);
        UserFragment f = openTab();
        Activity host = f.getActivity();
        // There is no makeVip here: the signed-in member is not VIP, so none of these rows starts
        // a screen.
        for (int id : new int[]{R.id.rl_recharge_order, R.id.rl_rebate_order, R.id.rl_gas_order, R.id.rl_proxy, R.id.rl_setting}) {
            click(f.getView().findViewById(id));
            assertNull(shadowOf(host).getNextStartedActivity());
        }
        assertTrue(shows(host.getWindow().getDecorView(), "开通会员"));
    }

    @Test
    public void guestPanelHidesCoinsAndTheSpinnerStopsWithoutAUser() {
        UserFragment empty = openTab();
        // With no user, the spinner is hidden at once.
        assertEquals(View.GONE, empty.getView().findViewById(R.id.pb_user_loading).getVisibility());

        login(MEMBER, MEMBER_PW);
        cacheAppConfig();
        View v = openTab().getView();
        // A signed-in non-VIP is shown as a guest, with the coin count hidden.
        assertEquals("(游客)", text(v, R.id.tv_user_member));
        assertEquals(View.GONE, v.findViewById(R.id.tv_user_golden_number).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.pb_user_loading).getVisibility());
    }

    @Test
    public void staleTokensAreRetriedWithAFreshSign() {
        // Three stale-token answers in a row still end with the member signed in.
        server.staleTokens(3);
        login(MEMBER, MEMBER_PW);
        assertEquals(MEMBER, AppUtils.getUserInfo().getUsername());
    }

    @Test
    public void cardChecksNumberFirstAndANetworkErrorEndsLoading() {
        login(MEMBER, MEMBER_PW);
        MemberRechargeActivity a = open(MemberRechargeActivity.class, null);
        click(a.findViewById(R.id.btn_submit));
        // An empty card number fails first.
        assertEquals(a.getString(R.string.error_card), ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_card_number, "CARD01");
        click(a.findViewById(R.id.btn_submit));
        assertEquals(a.getString(R.string.error_card_password), ShadowToast.getTextOfLatestToast());

        server.stop();
        type(a, R.id.et_card_password, "secret");
        click(a.findViewById(R.id.btn_submit));
        // With the server down the call fails; the spinner is hidden and submit is enabled again,
        // so the user can retry.
        assertEquals(View.GONE, a.findViewById(R.id.pb_loading).getVisibility());
        assertTrue(a.findViewById(R.id.btn_submit).isEnabled());
        // Puts a running server back in the shared server field after the stop above.
        server = StubServer.start(0);
    }
}
