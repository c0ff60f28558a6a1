/*
 * Checks the driver's record screens after one served order: the grab log, the statistics with the
 * server's fare, and the ranking. It also checks that the order QR code, the honour titles and the
 * activities screens show, and that an activity is refused while no city code is known. Each
 * screen is launched and closed in turn, with the shows helper waiting for its texts.
 */
package com.Renvivex.xxdj.aty.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

/** The driver's records: the grab log, the order statistics and the ranking. */
@RunWith(RobolectricTestRunner.class)
public class OrderLogActivityTest {

    private static void shows(Host host, String... texts) {
        // Waits until all the texts are on one screen, then asserts each one, so a failure prints
        // that screen.
        host.runUntil(() -> java.util.Arrays.stream(texts).allMatch(host.screen()::contains));
        String screen = host.screen();
        for (String text : texts) {
            assertTrue(screen, screen.contains(text));
        }
    }

    @Test
    public void aGrabbedAndFinishedOrderShowsInTheLogTheStatisticsAndTheRanking() {
        Host host = new Host();
        Backend.admin("reset");
        String token = Backend.logInAs(host.app, Backend.verifiedDriver("13900000801", true));
        String order = Backend.servedOrders(token, "13800000801", 1, "offline").get(0);
        host.launch(OrderLogActivity.class);
        shows(host, "B" + order, "抢单成功");
        host.top().finish();
        host.launch(OrderStatisticsActivity.class);
        // the fare is the server's, of the price band that the trip started in
        String fare = com.Renvivex.xxdj.aty.map.AlreadyOrderActivityTest.order(host, order).get("amount").getAsString();
        // The same fare appears in two forms. The total uses the server's string, while the
        // per-row text goes through Double.parseDouble, so "30" would show as "30.0".
        shows(host, "共1单，" + fare + "元", "1单  " + Double.parseDouble(fare) + "元");
        host.top().finish();
        host.launch(OrderRankingActivity.class);
        // The ranking must show the driver's name and the count 1.
        shows(host, "王师傅", "1");
    }

    @Test
    public void theOrderQrCodeTheHonourTitlesAndTheActivitiesOpen() {
        Host host = new Host();
        Backend.admin("reset");
        Backend.logInAs(host.app, Backend.verifiedDriver("13900000802", true));
        host.launch(MyQrcodeActivity.class);
        shows(host, "下单码", "司机姓名：王师傅");
        // The QR image may arrive after the text, so the test waits until the image has a
        // drawable.
        host.runUntil(() -> ((ImageView) host.top().findViewById(R.id.web_img)).getDrawable() != null);
        assertTrue(((ImageView) host.top().findViewById(R.id.web_img)).getDrawable() != null);
        host.top().finish();
        host.launch(com.Renvivex.xxdj.aty.DriverDanActivity.class);
        shows(host, "荣誉称号");
        host.top().finish();
        host.launch(HotActivity.class);
        shows(host, "司机老带新，星途发奖金！");
        // with no city code from a location yet, the activity page cannot be chosen
        host.tap("司机老带新，星途发奖金！");
        // The refusal toasts right away, so it is read straight after the tap.
        assertEquals("城市编码获取为空，无法查看活动，请检查网络和定位重新启动APP重试", ShadowToast.getTextOfLatestToast());
    }
}
