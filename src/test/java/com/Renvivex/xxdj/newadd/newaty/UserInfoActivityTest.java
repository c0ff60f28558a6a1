/*
 * Opens four screens in turn in one Host, for a logged-in driver, and checks the text each one
 * shows.
 */
package com.Renvivex.xxdj.newadd.newaty;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.Renvivex.xxdj.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

/** The small K-variant screens open with what their code shows. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * Launches the screen, gives it 500 ms, and takes Host.screen's dump before finishing it. The
     * second 500 ms lets pump destroy it, so the stack is empty for the next launch.
     */
    private static String open(Host host, Class<? extends Activity> screen) {
        host.launch(screen);
        host.run(500);
        String shown = host.screen();
        host.top().finish();
        host.run(500);
        return shown;
    }

    @Test
    public void theSmallScreensOpen() {
        Host host = new Host();
        Backend.loggedIn(host.app, "13900001101");
        assertTrue(open(host, UserInfoActivity.class).contains("个人信息"));
        assertTrue(open(host, AccountingRulesActivity.class).contains("计费规则"));
        // Only the header line that Host.screen writes for the top activity is checked, so this
        // passes on the screen's class alone.
        assertTrue(open(host, OrderModeRemarksActivity.class).startsWith("== OrderModeRemarksActivity"));
        String sign = open(host, SignActivity.class);
        assertTrue(sign, sign.contains("我的签约") && sign.contains("按日缴费") && sign.contains("按月缴费") && sign.contains("-- dialog"));
    }
}
