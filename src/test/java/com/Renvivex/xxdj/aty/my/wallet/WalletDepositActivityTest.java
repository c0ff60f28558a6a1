/*
 * Withdrawals from the wallet: to an approved card, refused when the amount or card is missing,
 * refused by the server when over the balance, and to Alipay once an account is bound.
 * depositScreen builds each case: it resets the server and registers a driver with 100 recharged
 * and, if asked, an approved card. It then walks the profile, wallet and withdrawal screens in
 * order, waiting at each for the data the next one needs. Results are checked on screen, by toast
 * and against the balance the server reports.
 */
package com.Renvivex.xxdj.aty.my.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.OnDuty;
import com.Renvivex.xxdj.aty.my.MyActivity;
import com.Renvivex.xxdj.aty.my.bank.MyBankActivity;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.PrefsUtil;
import standin.Host;

/** Withdrawing to a bank card or Alipay, from the wallet the profile opens; the withdrawal records are reached from it. */
@RunWith(RobolectricTestRunner.class)
public class WalletDepositActivityTest {
    /**
     * Token of the current test's driver; balance reads the server's wallet with it.
     */
    private String token;

    /** A driver with 100 on the balance and, if asked, a card the platform approved; its withdrawal screen. */
    private Host depositScreen(String phone, boolean card) {
        Host host = new Host();
        Backend.admin("reset");
        token = Backend.registerDriver(phone);
        Backend.recharge(token, "100");
        if (card) {
            // The card is added and approved on the server before the app starts, so the list the
            // app loads already holds it.
            approvedCard(token);
        }
        PrefsUtil.putString(host.app, "token", token);
        host.launch(MyActivity.class);
        // the profile hands the points reply's insurance figures on to the wallet
        OnDuty.until(host, () -> ((MyActivity) host.top()).driverPoints != null);
        host.top().findViewById(R.id.my_wallet).performClick();
        // Waits for 100.00 so the withdrawal screen opens with the loaded balance.
        host.runUntil(() -> host.top() instanceof WalletActivity && WalletActivityTest.text(host, R.id.wallet_value).equals("100.00"));
        host.top().findViewById(R.id.wallet_withdraw).performClick();
        host.runUntil(() -> host.top() instanceof WalletDepositActivity);
        return host;
    }

    /**
     * Submits a card, reads back its code from the first list entry and approves it with pass "1";
     * taking entry 0 relies on the driver having no other card.
     */
    static void approvedCard(String token) {
        Backend.post("https://service.example/bankcard/addBankCardSubmit", token,
                "bank_card_name", "张三", "bank_card_no", "6222021234567890123", "address", "长春分行");
        String code = Backend.post("https://service.example/bankcard/bankCardLists", token).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("driver_bank_card_code").getAsString();
        Backend.admin("bankCard", "driver_bank_card_code", code, "pass", "1");
    }

    private static void pickTheCard(Host host) {
        host.top().findViewById(R.id.chose_bank).performClick();
        // Waits for rows, not only the screen, because the tap below needs a laid-out child 0.
        host.runUntil(() -> host.top() instanceof MyBankActivity && ((RecyclerView) host.top().findViewById(R.id.bank_view)).getChildCount() > 0);
        ((RecyclerView) host.top().findViewById(R.id.bank_view)).getChildAt(0).performClick();
        // After the pick the withdrawal screen is on top again with the card filled in, which the
        // callers then read.
        host.run(500);
    }

    /** A tap, and the moment before the next one (the views' click guard drops taps in between). */
    static void tap(Host host, int id) {
        host.top().findViewById(id).performClick();
        host.run(500);
    }

    /**
     * The server's balance as a two-decimal string, e.g. 100.00, so the tests check what was
     * really moved and not only the screen.
     */
    private String balance() {
        return Backend.post("https://service.example/wallet/getDriverWallet", token).getAsJsonObject("data").get("balance").getAsString();
    }

    @Test
    public void withdrawingPartOfTheBalanceToAnApprovedCard() {
        Host host = depositScreen("13900001531", true);
        // The screen shows the warning that a balance under 20.00 affects taking orders.
        assertTrue(host.screen().contains("余额低于20.00，影响听单！"));
        pickTheCard(host);
        assertEquals("6222 **** **** 0123", WalletActivityTest.text(host, R.id.chose_bank));
        ((EditText) host.top().findViewById(R.id.my_deposit_edit)).setText("30");
        host.top().findViewById(R.id.ok_deposit).performClick();
        // 100 minus 30 leaves 70.00 on the wallet, and the 30 withdrawn shows as 30.00 in
        // wallet_close_value.
        host.runUntil(() -> host.top() instanceof WalletActivity && WalletActivityTest.text(host, R.id.wallet_value).equals("70.00"));
        assertEquals("提现成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("70.00", WalletActivityTest.text(host, R.id.wallet_value));
        assertEquals("30.00", WalletActivityTest.text(host, R.id.wallet_close_value));
    }

    @Test
    public void anEmptyAmountOrNoCardIsRefused() {
        Host host = depositScreen("13900001532", false);
        // The amount is checked before the card, by both withdrawal buttons.
        tap(host, R.id.ok_deposit);
        assertEquals("提现金额不能为空", ShadowToast.getTextOfLatestToast());
        // Clears the last toast, so the next assert sees one raised by the Alipay tap and not the
        // earlier one.
        ShadowToast.reset();
        tap(host, R.id.deposit_alipay);
        assertEquals("提现金额不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) host.top().findViewById(R.id.my_deposit_edit)).setText("30");
        tap(host, R.id.ok_deposit);
        // With an amount entered, the bank button now refuses because no card is chosen.
        assertEquals("银行卡不能为空", ShadowToast.getTextOfLatestToast());
        // no card yet: choosing one opens the binding screen
        host.top().findViewById(R.id.chose_bank).performClick();
        host.runUntil(() -> host.top() instanceof WalletBindBankActivity);
        assertTrue(host.top() instanceof WalletBindBankActivity);
        // No refusal moved money: the server balance is still the 100 recharged.
        assertEquals("100.00", balance());
    }

    @Test
    public void aWithdrawalOverTheBalanceIsRefused() {
        Host host = depositScreen("13900001533", true);
        pickTheCard(host);
        ((EditText) host.top().findViewById(R.id.my_deposit_edit)).setText("500");
        host.top().findViewById(R.id.ok_deposit).performClick();
        // what would be left is under the insurance line of 20: the driver is asked first
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(host.screen().contains("提现后，保险金不足，是否继续提现?"));
        // Only after the driver confirms does the request go to the server, which refuses it.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.runUntil(() -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("可提现余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof WalletDepositActivity);
        // 500 exceeds the 100 balance, so nothing was taken.
        assertEquals("100.00", balance());
    }

    @Test
    public void aWithdrawalToAlipayNeedsABoundAccount() {
        Host host = depositScreen("13900001534", false);
        // With no Alipay account bound, the account line reads 去绑定.
        assertEquals("去绑定", WalletActivityTest.text(host, R.id.ali_pay_number));
        ((EditText) host.top().findViewById(R.id.my_deposit_edit)).setText("40");
        host.top().findViewById(R.id.deposit_alipay).performClick();
        host.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先绑定支付宝", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the balance untouched.
        assertEquals("100.00", balance());

        // the account bound as the app binds it after Alipay's authorisation
        Backend.post("https://service.example/welcome/userIdByAli", token, "authCode", "auth-1534");
        // The screen was not reloaded after the binding, yet this tap now succeeds.
        host.top().findViewById(R.id.deposit_alipay).performClick();
        host.runUntil(() -> host.top() instanceof WalletActivity);
        assertEquals("提现成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // 100 minus the 40 withdrawn leaves 60.00.
        assertEquals("60.00", balance());
    }
}
