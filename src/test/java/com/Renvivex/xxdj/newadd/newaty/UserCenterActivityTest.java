/*
 * Drives the user centre screen through Host under Robolectric. A driver is logged in and renamed
 * on the backend, the screen is launched, and its figures are checked. Each entry view is then
 * clicked, and the test checks that it opens the named screen. Every round trip finishes the
 * opened screen and waits for UserCenterActivity to be back on top, so the next findViewById runs
 * against the user centre again. Finally the phone entry's dial intent is read from the recorded
 * outside intents, and the back view empties the stack.
 */
package com.Renvivex.xxdj.newadd.newaty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.aty.ShareUrlActivity;
import com.Renvivex.xxdj.aty.my.MyOrderActivity;
import com.Renvivex.xxdj.aty.my.NoticeActivity;
import com.Renvivex.xxdj.aty.my.OrderRankingActivity;
import com.Renvivex.xxdj.aty.my.OrderStatisticsActivity;
import com.Renvivex.xxdj.aty.my.UploadCodeActivity;
import com.Renvivex.xxdj.aty.my.wallet.WalletBillActivity;
import com.Renvivex.xxdj.aty.setting.SettingActivity;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

/** The user centre, K-variant. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheDriversFiguresAndEveryEntryOpensWhatItNames() {
        Host host = new Host();
        // The returned token authorises the name change posted next and is then handed to logInAs,
        // so the screen loads with the renamed driver.
        String token = Backend.loggedIn(host.app, "13900000901");
        Backend.post("https://service.example/mine/editDriverSubmit", token, "name", "周师傅");
        Backend.logInAs(host.app, token);
        host.launch(UserCenterActivity.class);
        // The figures arrive from a reply on another thread, so time passes until both texts show;
        // runUntil stops after 20 s without failing, which is why the assertion follows it.
        host.runUntil(() -> host.screen().contains("0单") && host.screen().contains("星司机"));
        String screen = host.screen();
        assertTrue(screen, screen.contains("周师傅") && screen.contains("5.00星司机") && screen.contains("0单"));

        // Pairs of view id and the activity class its click must open; MyOrderActivity and
        // NewSignActivity are each reached from two ids.
        Object[][] entries = {{R.id.user_center_order_statistics, OrderStatisticsActivity.class},
                {R.id.user_center_order_ranking, OrderRankingActivity.class}, {R.id.user_center_order_notice, NoticeActivity.class},
                {R.id.user_center_user_pay_type, UploadCodeActivity.class}, {R.id.user_center_order_bill, WalletBillActivity.class},
                {R.id.user_center_my_message, FeedBackActivity.class}, {R.id.setting, SettingActivity.class},
                {R.id.my_all_order, MyOrderActivity.class}, {R.id.my_all_order_txt, MyOrderActivity.class},
                {R.id.user_center_driver_class, ShareUrlActivity.class}, {R.id.user_center_sign_time, NewSignActivity.class},
                {R.id.user_center_sign_time_txt, NewSignActivity.class}};
        for (Object[] entry : entries) {
            // entry[0] holds a boxed Integer that the int cast unboxes; await throws an
            // AssertionError with the screen dump if the class never reaches the top.
            host.top().findViewById((int) entry[0]).performClick();
            host.await((Class<? extends Activity>) entry[1]);
            // The opened screen gets 500 ms to start up before it is finished; Host.pump then
            // destroys it and resumes the user centre, which await waits for.
            host.run(500);
            host.top().finish();
            host.await(UserCenterActivity.class);
        }
        host.top().findViewById(R.id.my_setting).performClick();
        host.run(500);
        // The dialer is not one of the app's activities, so Host.start records its intent in
        // outside instead of starting it; the newest entry is the one this click sent.
        Intent dial = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13000000000", dial.getDataString());
        host.top().findViewById(R.id.user_center_my_back).performClick();
        // Back finishes the last screen, and top returns null once pump has emptied the stack.
        host.runUntil(() -> host.top() == null);
        assertTrue(host.top() == null);
    }
}
