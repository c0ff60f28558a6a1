/*
 * Recharges from the wallet: the balance by Alipay, with and without a payment that completes, and
 * the insurance from the balance until the balance runs short. rechargeScreen resets the server,
 * registers a driver with an optional starting balance, opens the wallet and waits for its reply
 * before opening the recharge screen, which gets that balance handed on. Outcomes are read from
 * toasts, the wallet screen and the server's wallet record.
 */
package com.Renvivex.xxdj.aty.my.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.OnDuty;
import com.Renvivex.xxdj.PayingApp;
import com.Renvivex.xxly.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.PrefsUtil;
import standin.Host;

/** Recharging the balance (Alipay) and the insurance (Alipay or the balance) from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class WalletRechargeActivityTest {
    private String token;

    /** The wallet of a new driver with the balance given, and its recharge screen opened. */
    private Host rechargeScreen(String phone, String balance) {
        Host host = new Host();
        Backend.admin("reset");
        token = Backend.registerDriver(phone);
        // With null nothing is recharged, so the driver starts at 0.00.
        if (balance != null) {
            Backend.recharge(token, balance);
        }
        PrefsUtil.putString(host.app, "token", token);
        host.launch(WalletActivity.class);
        // the recharge screen is handed the balance the wallet's reply shows
        OnDuty.until(host, () -> ((WalletActivity) host.top()).walletData != null);
        host.top().findViewById(R.id.wallet_recharge).performClick();
        host.runUntil(() -> host.top() instanceof WalletRechargeActivity);
        try {
            Thread.sleep(500); // the driver reads the screen (a tap within 500 ms of the last is ignored)
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return host;
    }

    /**
     * A fresh read of the server's wallet, whose balance and insurance are two-decimal strings.
     */
    private JsonObject wallet() {
        return Backend.post("https://service.example/wallet/getDriverWallet", token).getAsJsonObject("data");
    }

    @Test
    public void aPaidAlipayRechargeCreditsTheBalance() {
        Host host = rechargeScreen("13900001521", null);
        // Installed before the tap so that the Alipay payment completes and the server credits the
        // amount.
        PayingApp.install();
        ((EditText) host.top().findViewById(R.id.my_recharge_edit)).setText("88");
        host.top().findViewById(R.id.ali_pay).performClick();
        // 88 paid from a 0.00 start shows as 88.00 once the wallet is back on top.
        host.runUntil(() -> host.top() instanceof WalletActivity && WalletActivityTest.text(host, R.id.wallet_value).equals("88.00"));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertEquals("88.00", WalletActivityTest.text(host, R.id.wallet_value));
    }

    @Test
    public void withTheDevicesPaymentAppNothingIsCredited() {
        Host host = rechargeScreen("13900001522", null);
        // Unlike the paid case, PayingApp is not installed here, and the tap on two_btn comes
        // before the Alipay button.
        host.top().findViewById(R.id.two_btn).performClick();
        host.top().findViewById(R.id.ali_pay).performClick();
        host.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof WalletRechargeActivity);
        // The failure keeps the driver on the recharge screen and credits nothing.
        assertEquals("0.00", wallet().get("balance").getAsString());
    }

    @Test
    public void theInsuranceIsPaidFromTheBalanceWhileItLasts() {
        Host host = rechargeScreen("13900001523", "150");
        ((TabLayout) host.top().findViewById(R.id.wallet_balannce_tab_layout)).getTabAt(1).select();
        // the server's answer whether the balance may pay: its wait dialog goes when it comes
        OnDuty.until(host, () -> host.top().findViewById(R.id.balance_pay) != null && !host.screen().contains("加载中..."));
        View balancePay = host.top().findViewById(R.id.balance_pay);
        // The balance option is shown to this driver, who has 150.
        assertEquals(View.VISIBLE, balancePay.getVisibility());
        balancePay.performClick();
        host.runUntil(() -> host.top() instanceof WalletActivity);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // 150 minus 100 leaves 50.00 on the balance and puts 100.00 on the insurance, so one
        // payment from the balance is 100.
        assertEquals("50.00", wallet().get("balance").getAsString());
        assertEquals("100.00", wallet().get("insurance").getAsString());

        // 50 left: a second 100 from the balance is refused and nothing moves
        host.top().findViewById(R.id.wallet_recharge).performClick();
        host.runUntil(() -> host.top() instanceof WalletRechargeActivity);
        ((TabLayout) host.top().findViewById(R.id.wallet_balannce_tab_layout)).getTabAt(1).select();
        // A fixed 1000 ms for the server's answer this time, before balance_pay is tapped.
        host.run(1000);
        host.top().findViewById(R.id.balance_pay).performClick();
        OnDuty.until(host, () -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        // The refused payment leaves the balance at 50.00.
        assertEquals("50.00", wallet().get("balance").getAsString());
    }
}
