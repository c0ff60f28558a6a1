package com.Renvivex.xxdj.aty.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Host;

/** The customers' evaluations of the driver (on a phone tall enough to show the list under the labels). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class EvaluateActivityTest {

    @Test
    public void aCustomersRatingShowsWithItsStarsLabelsAndRemark() {
        Host host = new Host();
        Backend.admin("reset");
        String token = Backend.logInAs(host.app, Backend.verifiedDriver("13900000701", true));
        String order = Backend.servedOrders(token, "13800000701", 1, "offline").get(0);
        Backend.admin("assess", "order_code", order, "star_point", "4", "remarks", "开得很稳", "labels", "AL02,AL03");
        host.launch(EvaluateActivity.class);
        // the screen asks for the list more than once: wait until its header, its row and the rating all show
        host.runUntil(() -> host.screen().contains("乘客评价  (1)") && host.screen().contains("开得很稳") && host.screen().contains("驾驶平稳"));
        String screen = host.screen();
        assertTrue(screen, screen.contains("乘客评价  (1)") && screen.contains("开得很稳") && screen.contains("驾驶平稳"));
        assertEquals("1单", ((TextView) host.top().findViewById(R.id.four_star)).getText().toString());
        assertEquals("0单", ((TextView) host.top().findViewById(R.id.five_star)).getText().toString());
    }
}
