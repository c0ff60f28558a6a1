/*
 * Starts NewSignActivity directly with a sign_time extra and PayingApp installed, then pays.
 * Pressing ali_pay before any payment way is picked is refused with a toast. After wx_pay is
 * picked, the same button pays. The server's points reply then reports signing_status 1.
 */
package com.Renvivex.xxdj.newadd.newaty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.PayingApp;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.PrefsUtil;
import standin.Host;

/** Signing on the K-variant screen, opened as K-Main opens it. */
@RunWith(RobolectricTestRunner.class)
public class NewSignActivityTest {

    @Test
    public void payingByWechatSignsTheDriver() {
        Host host = new Host();
        Backend.admin("reset");
        String token = Backend.registerDriver("13900000021");
        PrefsUtil.putString(host.app, "token", token);
        PayingApp.install();
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than from an activity.
        host.app.startActivity(new Intent(host.app, NewSignActivity.class).putExtra("sign_time", "0")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // the pay button asks for a payment way only once the server's list has given the days
        host.runUntil(() -> host.top() instanceof NewSignActivity && ((NewSignActivity) host.top()).getSignId() != null);
        host.top().findViewById(R.id.ali_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        host.top().findViewById(R.id.wx_pay).performClick();
        host.top().findViewById(R.id.ali_pay).performClick();
        host.runUntil(() -> "签约成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("签约成功", ShadowToast.getTextOfLatestToast());
        // After success the screen no longer sits on top, so the top is either empty or another
        // activity.
        assertTrue(host.top() == null || !(host.top() instanceof NewSignActivity));
        assertEquals("1", Backend.post("https://service.example/mine/getDriverPoints", token)
                .getAsJsonObject("data").getAsJsonObject("signing_status").get("val").getAsString());
    }
}
