/*
 * Opens the wallet from the profile and checks that it shows the server's balance and insurance,
 * then that the withdrawal-rules entry opens a page with the rules. The driver is set up on the
 * server first, and the screens only read those figures. The text helper is shared with the other
 * wallet tests.
 */
package com.Renvivex.xxdj.aty.my.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.aty.ShareUrlActivity;
import com.Renvivex.xxdj.aty.my.MyActivity;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.PrefsUtil;
import standin.Host;

/** The wallet overview, opened from the driver's profile. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @Test
    public void theProfileOpensTheWalletWithTheServersFigures() {
        Host host = new Host();
        Backend.admin("reset");
        String token = Backend.registerDriver("13900001511");
        Backend.recharge(token, "120");
        // 120 recharged and 20 paid to insurance from the balance leave 100.00 on the balance and
        // 20.00 on the insurance.
        Backend.post("https://service.example/mine/rechargeInsurance", token, "amount", "20", "pay_channel", "wallet_mode");
        PrefsUtil.putString(host.app, "token", token);
        host.launch(MyActivity.class);
        host.run(1000);
        host.top().findViewById(R.id.my_wallet).performClick();
        // Waits for the figure as well as the screen, because the screen opens before the server's
        // reply fills it in.
        host.runUntil(() -> host.top() instanceof WalletActivity && text(host, R.id.wallet_value).equals("100.00"));
        assertEquals("100.00", text(host, R.id.wallet_value));
        assertEquals("20.00", text(host, R.id.insurance_value));

        host.top().findViewById(R.id.wallet_can_withdraw).performClick();
        host.runUntil(() -> host.top() instanceof ShareUrlActivity);
        assertTrue(host.screen().contains("提现规则"));
    }

    /**
     * Current text of a TextView on the top screen; package-visible so the other wallet tests
     * reuse it.
     */
    static String text(Host host, int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }
}
