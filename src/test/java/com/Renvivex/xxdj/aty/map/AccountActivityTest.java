/*
 * Takes a departed trip through 确定结算 to AccountActivity and pays for it. Afterwards it checks the
 * order as the server reports it, the driver's wallet balance and the shared AppState order code.
 * The settled and paySheet helpers chain CruiseActivityTest and OnDuty steps. The three tests
 * differ only in the payment mode picked and in whether a collection code was uploaded before
 * paying.
 */
package com.Renvivex.xxdj.aty.map;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.CruiseActivity;
import com.Renvivex.xxdj.CruiseActivityTest;
import com.Renvivex.xxdj.MainActivity;
import com.Renvivex.xxdj.OnDuty;
import com.Renvivex.xxdj.aty.my.UploadCodeActivity;
import com.Renvivex.xxly.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.shared.state.AppState;
import app.util.PrefsUtil;
import standin.Host;

/** Settling the fare of a finished trip and collecting it. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    /** A trip from departure to 确定结算; the account screen it opens. */
    private static AccountActivity settled(Host host, String phone) {
        // Starts from a departed trip; already_subscribe raises a confirm dialog, and its positive
        // button opens the account screen.
        CruiseActivityTest.depart(host, phone);
        host.top().findViewById(R.id.already_subscribe).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        return host.await(AccountActivity.class);
    }

    /** Taps 结算 and waits for the pay sheet; its pay button. */
    private static Button paySheet(Host host, AccountActivity account) {
        // The pay sheet is a dialog, so its views are found through OnDuty.dialogView and polled
        // until pay_btn exists.
        account.account_btn.performClick();
        OnDuty.until(host, () -> OnDuty.dialogView(R.id.pay_btn) != null);
        return (Button) OnDuty.dialogView(R.id.pay_btn);
    }

    private static double balance(Host host) {
        // Reads the wallet with the driver's stored token; it stays 0 after an online payment and
        // goes negative after a cash one.
        return Backend.post("https://service.example/wallet/getDriverWallet", PrefsUtil.getString(host.app, "token"))
                .getAsJsonObject("data").get("balance").getAsDouble();
    }

    @Test
    public void cashWithACollectionCodeUploadedGoesOnToTheCodes() {
        Host host = new Host();
        AccountActivity account = settled(host, "13900001511");
        // Read now, because a completed cash payment clears AppState.orderCode to an empty string.
        String code = AppState.getInstance().orderCode;
        // the driver has uploaded a collection code (the picture of the verification papers will do)
        String token = PrefsUtil.getString(host.app, "token");
        // The hash of the driver_card picture already sent for verification is reused as the
        // collection image, and the app is logged in again afterwards.
        String hash = Backend.post("https://service.example/verify/getDriverVerifyDetails", token)
                .getAsJsonObject("data").getAsJsonObject("driver_card").get("hash").getAsString();
        Backend.post("https://service.example/verify/editCollectionImgSubmit", token, "collection_img_hash", hash);
        Backend.logInAs(host.app, token);

        // The total shown is the server's order amount behind a yen sign and a space, and the pay
        // button repeats the same amount.
        String amount = AlreadyOrderActivityTest.order(host, code).get("amount").getAsString();
        assertEquals("¥ " + amount, account.allAccount.getText().toString());
        Button pay = paySheet(host, account);
        assertEquals("支付" + amount + "元", pay.getText().toString());
        // Paying before a mode is picked only shows a toast, and the sheet stays open for the
        // choice.
        pay.performClick();
        assertEquals("请选择一种支付方式", ShadowToast.getTextOfLatestToast());
        OnDuty.dialogView(R.id.outline_pay).performClick();
        pay.performClick();
        // With a collection code on file, cash leads to UploadCodeActivity rather than back to
        // MainActivity.
        host.await(UploadCodeActivity.class);
        JsonObject order = AlreadyOrderActivityTest.order(host, code);
        // Against the online case below, pay_mode and order_status differ: offline and 1 here,
        // online and 0 there.
        assertEquals("7", order.getAsJsonObject("status").get("val").getAsString());
        assertEquals("offline", order.getAsJsonObject("pay_mode").get("val").getAsString());
        assertEquals("1", order.getAsJsonObject("order_status").get("val").getAsString());
        // the platform's 20% of the cash taken comes off the balance
        assertEquals(-0.2 * Double.parseDouble(amount), balance(host), 0.006);
        assertEquals("", AppState.getInstance().orderCode);
    }

    @Test
    public void onlinePaymentGoesBackToTheMainScreenAndLeavesTheOrderToBePaid() {
        Host host = new Host();
        AccountActivity account = settled(host, "13900001512");
        String code = AppState.getInstance().orderCode;
        Button pay = paySheet(host, account);
        OnDuty.dialogView(R.id.online_pay).performClick();
        pay.performClick();
        // Online payment goes back to MainActivity, not to the code upload screen.
        host.await(MainActivity.class);
        JsonObject order = AlreadyOrderActivityTest.order(host, code);
        assertEquals("7", order.getAsJsonObject("status").get("val").getAsString());
        assertEquals("online", order.getAsJsonObject("pay_mode").get("val").getAsString());
        assertEquals("0", order.getAsJsonObject("order_status").get("val").getAsString());
        // No share comes off the wallet for an online payment, so the balance must be exactly 0.
        assertEquals(0, balance(host), 0);
    }

    @Test
    public void cashWithoutACollectionCodeGoesBackToTheMainScreen() {
        Host host = new Host();
        AccountActivity account = settled(host, "13900001513");
        String code = AppState.getInstance().orderCode;
        Button pay = paySheet(host, account);
        OnDuty.dialogView(R.id.outline_pay).performClick();
        pay.performClick();
        // Without a collection code, cash also returns to MainActivity, yet the order code is
        // still cleared as in the first test.
        host.await(MainActivity.class);
        assertEquals("offline", AlreadyOrderActivityTest.order(host, code).getAsJsonObject("pay_mode").get("val").getAsString());
        assertEquals("", AppState.getInstance().orderCode);
    }
}
