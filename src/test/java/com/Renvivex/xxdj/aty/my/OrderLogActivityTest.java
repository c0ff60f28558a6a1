package com.Renvivex.xxdj.aty.my;

import static org.junit.Assert.assertTrue;

import com.Renvivex.xxdj.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

/** P11 the driver's records: the grab log, the order statistics and the ranking. */
@RunWith(RobolectricTestRunner.class)
public class OrderLogActivityTest {

    private static void shows(Host host, String... texts) {
        host.until(() -> host.screen().contains(texts[0]));
        String screen = host.screen();
        for (String text : texts) {
            assertTrue(screen, screen.contains(text));
        }
    }

    @Test // P11
    public void aGrabbedAndFinishedOrderShowsInTheLogTheStatisticsAndTheRanking() {
        Host host = new Host();
        Backend.admin("reset");
        String token = Backend.logInAs(host.app, Backend.verifiedDriver("13900000801"));
        String order = Backend.servedOrders(token, "13800000801", 1, "offline").get(0);
        host.launch(OrderLogActivity.class);
        shows(host, "B" + order, "抢单成功");
        host.top().finish();
        host.launch(OrderStatisticsActivity.class);
        shows(host, "共1单，40.00元", "1单  40.0元");
        host.top().finish();
        host.launch(OrderRankingActivity.class);
        shows(host, "王师傅", "1");
    }
}
