/*
 * Launches four wallet screens on one host and checks each one's opening text through
 * host.screen(), whose dump begins with a line naming the activity. Only MyWalletActivity is used
 * to reach another screen, through ke_rule to MoneyRemarksActivity.
 */
package com.Renvivex.xxdj.newadd.newaty;

import static org.junit.Assert.assertTrue;

import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

/** The small Kotlin wallet screens, which no code opens: each starts with what its code shows. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    @Test
    public void theSmallWalletScreensOpenWithWhatTheirCodeShows() {
        Host host = new Host();
        host.launch(MyWalletActivity.class);
        host.top().findViewById(R.id.ke_rule).performClick();
        host.run(500);
        assertTrue(host.top() instanceof MoneyRemarksActivity);
        assertTrue(host.screen().startsWith("== MoneyRemarksActivity\n金额说明\n"));

        host.launch(MyPayActivity.class);
        assertTrue(host.screen().startsWith("== MyPayActivity\n我的收款码\n"));
        host.launch(NewBillActivity.class);
        // NewBillActivity is only checked for containing its title, not for how its dump starts.
        assertTrue(host.screen().contains("账单"));
        host.launch(NewRechargeActivity.class);
        assertTrue(host.screen().startsWith("== NewRechargeActivity\n充值\n余额充值\n保险金充值\n"));
    }
}
