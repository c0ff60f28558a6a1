/*
 * Follows a driver through a promotion campaign: the list, the campaign's details, two screenshots
 * taken with the camera and sent, then the server's counts. shows waits until every given text is
 * on screen and then asserts each one, and photo fills one image slot and waits to be back on the
 * campaign screen. Each photo makes the next slot visible, and the submit returns to the main
 * screen with a toast.
 */
package com.Renvivex.xxdj.aty.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxly.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

/** The promotion campaigns: the list, a campaign's details, the driver's screenshots sent. */
@RunWith(RobolectricTestRunner.class)
public class PromotionActivityTest {

    private static void shows(Host host, String... texts) {
        // Waits until all the texts are on screen at the same time, not one after another.
        host.runUntil(() -> java.util.Arrays.stream(texts).allMatch(host.screen()::contains));
        String screen = host.screen();
        for (String text : texts) {
            // The whole screen is the failure message, so a failing run shows what was there.
            assertTrue(screen, screen.contains(text));
        }
    }

    private static void photo(Host host, int slot) {
        host.top().findViewById(slot).performClick();
        host.run(500);
        host.takePhoto();
        // The camera takes the app off the campaign screen, so the helper waits until that screen
        // is on top again before the next step.
        host.await(PromotionGoActivity.class);
    }

    @Test
    public void theDriversScreenshotsForACampaignAreSentAndCounted() throws InterruptedException {
        Host host = new Host();
        // The account comes from Backend.loggedIn, which takes the app and returns the token used
        // for the server checks at the end.
        String token = Backend.loggedIn(host.app, "13900001001");
        host.launch(PromotionActivity.class);
        shows(host, "邀请好友成为司机", "朋友圈分享海报");
        host.tap("邀请好友成为司机");
        host.await(PromotionDetailsActivity.class);
        // The details show a period of 3, no completions yet, and rewards of +10 activity points
        // and one priority coupon.
        shows(host, "推广周期:3", "完成次数:0", "活跃分:+10", "优先抢单券:+1");
        Thread.sleep(500); // the driver reads the campaign (the screen ignores a tap within 500 ms of the last)
        host.top().findViewById(R.id.start_promotion).performClick();
        host.await(PromotionGoActivity.class);

        photo(host, R.id.one_img);
        host.runUntil(() -> host.top().findViewById(R.id.two_img).getVisibility() == View.VISIBLE);
        assertTrue(host.top().findViewById(R.id.two_img).getVisibility() == View.VISIBLE);
        photo(host, R.id.two_img);
        host.runUntil(() -> host.top().findViewById(R.id.three_img).getVisibility() == View.VISIBLE);
        assertTrue(host.top().findViewById(R.id.three_img).getVisibility() == View.VISIBLE);
        host.top().findViewById(R.id.promotion_submit).performClick();
        host.await(com.Renvivex.xxdj.MainActivity.class);
        assertTrue(ShadowToast.showedToast("上传成功"));

        JsonObject campaign = Backend.post("https://service.example/promote/getDriverPromoteConfDetails", token,
                "driver_promote_conf_code", "PC01").getAsJsonObject("data");
        // One submit counts as one completion of campaign PC01.
        assertEquals("1", campaign.get("promote_count").getAsString());
        JsonObject points = Backend.post("https://service.example/mine/getDriverPoints", token).getAsJsonObject("data");
        // The driver's activity points match the +10 the details promised.
        assertEquals("10", points.get("activity_point").getAsString());
    }
}
