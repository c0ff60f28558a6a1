/*
 * Checks the driver's personal page. It verifies the figures loaded from the server, that every
 * listed entry opens its screen, that the unopened entries toast instead, and that the back button
 * leaves no activity. A second test launches an intent with the show_dialog extra and expects the
 * points popup. The entry table pairs each view id with the activity class it should open.
 */
package com.Renvivex.xxdj.aty.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.aty.ShareUrlActivity;
import com.Renvivex.xxdj.aty.my.wallet.WalletActivity;
import com.Renvivex.xxdj.aty.setting.SettingActivity;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

/** The driver's personal page, J-variant. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheDriversFiguresAndEveryEntryOpensWhatItNames() {
        Host host = new Host();
        Backend.loggedIn(host.app, "13900000101");
        host.launch(MyActivity.class);
        // Waits for a new driver's figures: zero balance, zero orders, a 5.00 rating and the
        // signing text, all on one screen.
        host.runUntil(() -> host.screen().contains("¥0.00元") && host.screen().contains("0单") && host.screen().contains("5.00星司机")
                && host.screen().contains("按天签约"));
        String screen = host.screen();
        assertTrue(screen, screen.contains("¥0.00元") && screen.contains("0单") && screen.contains("5.00星司机") && screen.contains("按天签约"));

        // Each row is {view id, activity class}. The loop clicks the id, waits for that class,
        // closes it and waits for the personal page before the next row.
        Object[][] entries = {{R.id.my_user_name, ChangeMyActivity.class}, {R.id.my_gathering, UploadCodeActivity.class},
                {R.id.my_qrcode, MyQrcodeActivity.class}, {R.id.my_wallet, WalletActivity.class}, {R.id.my_order, MyOrderActivity.class},
                {R.id.my_driver_evaluate, EvaluateActivity.class}, {R.id.my_good_driver, SignDriverActivity.class},
                {R.id.driver_class, ShareUrlActivity.class}, {R.id.order_ranking, OrderRankingActivity.class},
                {R.id.order_statis, OrderStatisticsActivity.class}, {R.id.order_log, OrderLogActivity.class},
                {R.id.my_setting, SettingActivity.class}, {R.id.notice_tv, NoticeActivity.class}};
        for (Object[] entry : entries) {
            host.top().findViewById((int) entry[0]).performClick();
            // The cast from Object is unchecked, which is why the method carries the suppression.
            host.await((Class<? extends Activity>) entry[1]);
            host.run(500);
            // Closing the opened screen brings the personal page back, so every entry is clicked
            // from the same state.
            host.top().finish();
            host.await(MyActivity.class);
        }
        for (int notOpen : new int[]{R.id.my_driver_help, R.id.my_safety_center, R.id.my_activity, R.id.rule_tv, R.id.my_recommend_driver}) {
            // Cleared first so that each assertion sees only the toast from its own click.
            ShadowToast.reset();
            host.top().findViewById(notOpen).performClick();
            assertEquals("当前功能暂未开放", ShadowToast.getTextOfLatestToast());
            host.run(500);
        }
        host.top().findViewById(R.id.my_back).performClick();
        host.run(500);
        // After the back button the page has ended and no activity is on top.
        assertEquals(null, host.top());
    }

    @Test
    public void aPointsPushOpensThePageWithThePointsPopup() {
        Host host = new Host();
        Backend.loggedIn(host.app, "13900000102");
        // With this extra set, the page opens the popup, which shows zero flowers, points and
        // coupons for a new driver.
        Intent push = new Intent(host.app, MyActivity.class).putExtra("show_dialog", "showDialog");
        host.launch(push);
        host.runUntil(() -> host.screen().contains("小红花：0个") && host.screen().contains("监管分：0分") && host.screen().contains("优享券：0个"));
        String screen = host.screen();
        assertTrue(screen, screen.contains("小红花：0个") && screen.contains("监管分：0分") && screen.contains("优享券：0个"));
    }
}
