/*
 * Checks the signing screen. Paying for the first plan through an installed paying app signs the
 * driver until the server's end date. Having no paying app or no balance leaves the driver
 * unsigned, and confirming without a plan is refused. Each test gets a fresh backend and a newly
 * registered driver from signingScreen. signingScreen also sets the token that points() uses to
 * read the signing state from the server.
 */
package com.Renvivex.xxdj.aty.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.PayingApp;
import com.Renvivex.xxly.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.PrefsUtil;
import standin.Host;

/** Signing, a paid service period, on the J-variant screen; the payment gate stays in force. */
@RunWith(RobolectricTestRunner.class)
public class SignDriverActivityTest {
    /**
     * Set by signingScreen, and needed by points(), so signingScreen has to run first in every
     * test.
     */
    private String token;

    private Host signingScreen(String phone) {
        Host host = new Host();
        Backend.admin("reset");
        token = Backend.registerDriver(phone);
        PrefsUtil.putString(host.app, "token", token);
        host.launch(SignDriverActivity.class);
        // Waits until the plan list has rows, so the first plan can be clicked.
        host.runUntil(() -> ((RecyclerView) host.top().findViewById(R.id.sign_view)).getChildCount() > 0);
        return host;
    }

    /** Picks the first plan (1 day) and pays through the menu item given. */
    private static void signFirstPlan(Host host, int payItem) {
        RecyclerView plans = host.top().findViewById(R.id.sign_view);
        plans.getChildAt(0).findViewById(R.id.sign_item_con).performClick();
        host.top().findViewById(R.id.sign_ok).performClick();
        // Picks an item in the payment dialog. Item 1 goes through the paying app and item 0
        // through the balance, as the tests below use them.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(payItem);
    }

    private JsonObject points() {
        return Backend.post("https://service.example/mine/getDriverPoints", token).getAsJsonObject("data");
    }

    @Test
    public void payingByAlipaySignsTheDriverUntilTheServersEndDate() {
        Host host = signingScreen("13900000011");
        // Installs the paying app before paying, which the second test leaves out.
        PayingApp.install();
        signFirstPlan(host, 1);
        host.runUntil(() -> "签约成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("签约成功", ShadowToast.getTextOfLatestToast());
        // After a successful signing, the signing screen is no longer on top.
        assertFalse(host.top() instanceof SignDriverActivity);

        // The end date comes from the server in its Ymd form, and the reopened screen must show
        // exactly that.
        String end = points().getAsJsonObject("signing_end_time").get("Ymd").getAsString();
        host.launch(SignDriverActivity.class);
        host.runUntil(() -> host.screen().contains("签约到期时间：" + end));
        assertTrue(host.screen().contains("签约到期时间：" + end));
    }

    @Test
    public void withoutAPayingAppOrMoneyTheDriverStaysUnsigned() {
        Host host = signingScreen("13900000012");
        // With no paying app installed, item 1 ends in a payment failure toast.
        signFirstPlan(host, 1);
        host.runUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof SignDriverActivity);

        // Item 0 pays from the balance, which a new driver does not have, so it is refused.
        signFirstPlan(host, 0);
        host.runUntil(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof SignDriverActivity);
        // The server's signing status stays "0" after both refusals.
        assertEquals("0", points().getAsJsonObject("signing_status").get("val").getAsString());
    }

    @Test
    public void noPlanNoDaysIsRefused() {
        Host host = signingScreen("13900000013");
        // Confirms without clicking any plan first.
        host.top().findViewById(R.id.sign_ok).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("请选择签约天数或输入签约天数", ShadowToast.getTextOfLatestToast());
    }
}
