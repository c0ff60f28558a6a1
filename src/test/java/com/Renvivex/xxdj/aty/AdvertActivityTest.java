/*
 * Covers the start-page advert reached from the app's start. One helper creates a start-page
 * advert and a verified driver, launches StartActivity and waits until the advert is on top. One
 * test checks that the advert times out to the home screen. The other checks that the advert's
 * picture opens its details, and that leaving the details reaches the order-taking home screen.
 */
package com.Renvivex.xxdj.aty;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.OnDuty;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.PrefsUtil;
import standin.Host;

/** The start page's advert, from the program's start, and its details. */
@RunWith(RobolectricTestRunner.class)
public class AdvertActivityTest {

    /** The app started with a driver's token while the platform runs a start-page advert. */
    private static Host advertShowing(String phone) {
        Host host = new Host();
        Backend.admin("reset");
        // The advert is keyed to the start page, so the start flow shows AdvertActivity.
        Backend.admin("advert", "advert_key", "driver_start_page", "name", "安全驾驶月");
        PrefsUtil.putBoolean(host.app, "isReadPrivacy", true);
        PrefsUtil.putString(host.app, "token", Backend.verifiedDriver(phone, true));
        host.launch(StartActivity.class);
        OnDuty.until(host, () -> host.top() instanceof AdvertActivity);
        return host;
    }

    @Test
    public void theAdvertGivesWayToTheHomeScreenAfterThreeSeconds() {
        Host host = advertShowing("13900001401");
        // After 2000 ms the advert is still on top; only later does it give way to the newadd home
        // screen.
        host.run(2000);
        assertTrue(host.top() instanceof AdvertActivity);
        OnDuty.until(host, () -> host.top() instanceof com.Renvivex.xxdj.newadd.newaty.MainActivity);
    }

    /** Its picture opens the advert's details from the server; leaving them goes to the order-taking home. */
    @Test
    public void theAdvertsPictureOpensItsDetails() {
        Host host = advertShowing("13900001402");
        host.top().findViewById(R.id.advert_img).performClick();
        OnDuty.until(host, () -> host.top() instanceof AdvertDetailsActivity);
        WebView page = ((AdvertDetailsActivity) host.top()).agentWeb.getWebCreator().getWebView();
        // The details page is loaded as HTML data, and that data ends with the advert's name as a
        // paragraph.
        OnDuty.until(host, () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.endsWith("<p>安全驾驶月</p>"));

        host.run(500);
        host.top().findViewById(R.id.finish).performClick();
        // Leaving the details opens com.Renvivex.xxdj.MainActivity, which is a different class
        // from the newadd one above.
        OnDuty.until(host, () -> host.top() instanceof com.Renvivex.xxdj.MainActivity);
    }
}
