/*
 * Drives StartActivity under Robolectric, starting it the way Android starts it from the launcher,
 * through each of its gates. It covers the privacy screen on first run, a stored token that leads
 * to the main screen or to a start-page advert, GPS switched off, and a location fix that never
 * comes. Each test builds its own Host and seeds preferences or the backend before the launch. It
 * then advances time and checks the activity on top, the latest toast or the screen text.
 */
package com.Renvivex.xxdj.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.MainActivity;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.PrefsUtil;
import standin.Host;

/** Launch and privacy: the splash's gates, from the launcher as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void firstRunAsksForPrivacyThenOpensLogin() {
        Host host = new Host();
        host.launch(StartActivity.class);
        // When isReadPrivacy has not been stored, the splash moves on to PrivacyActivity within
        // this 500 ms run.
        host.run(500);
        assertTrue(host.top() instanceof PrivacyActivity);
        // Disagreeing only shows a toast; PrivacyActivity stays on top, so the driver cannot get
        // past without agreeing.
        host.top().findViewById(R.id.disagree_tv).performClick();
        assertEquals("请同意后使用畅行APP", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof PrivacyActivity);

        host.top().findViewById(R.id.agree_tv).performClick();
        // after the server's clock, KeepLiveService started and its location let the splash go on
        host.await(LoginActivity.class);
        // Agreeing stores the flag that later launches check, which is what the other tests set by
        // hand.
        assertTrue(PrefsUtil.getBoolean(host.app, "isReadPrivacy"));
    }

    @Test
    public void withAStoredTokenItOpensTheMainScreen() {
        Host host = new Host();
        // The reset keeps backend state from another test, such as an advert, from changing where
        // this launch ends up.
        Backend.admin("reset");
        // Privacy already read and a token stored, so the splash skips both the privacy screen and
        // the login screen.
        PrefsUtil.putBoolean(host.app, "isReadPrivacy", true);
        PrefsUtil.putString(host.app, "token", Backend.registerDriver("13900000001"));
        host.launch(StartActivity.class);
        host.await(MainActivity.class);
    }

    @Test
    public void withAStartPageAdvertItShowsTheAdvertFirst() {
        Host host = new Host();
        Backend.admin("reset");
        // The only difference from the previous test is a driver_start_page advert, which makes
        // the launch stop at AdvertActivity first.
        Backend.admin("advert", "advert_key", "driver_start_page", "name", "安全驾驶月");
        PrefsUtil.putBoolean(host.app, "isReadPrivacy", true);
        PrefsUtil.putString(host.app, "token", Backend.registerDriver("13900000002"));
        host.launch(StartActivity.class);
        host.await(AdvertActivity.class);
    }

    @Test
    public void gpsOffSendsTheDriverToTheLocationSettings() {
        Host host = new Host();
        PrefsUtil.putBoolean(host.app, "isReadPrivacy", true);
        LocationManager lm = (LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE);
        // Robolectric's shadow turns the GPS provider off before the launch, so the splash's check
        // finds it disabled.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        host.launch(StartActivity.class);
        host.run(1000);
        assertEquals("请开启GPS导航...", ShadowToast.getTextOfLatestToast());
        // The settings intent went out of the app and is recorded in host.outside, while the
        // splash itself stays on top.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, host.outside.get(0).getAction());
        assertTrue(host.top() instanceof StartActivity);
    }

    @Test
    public void noLocationFixInAMinuteShowsTheFailure() {
        Host host = new Host();
        PrefsUtil.putBoolean(host.app, "isReadPrivacy", true);
        // With fixes off, no location ever arrives.
        host.fixes = false;
        host.launch(StartActivity.class);
        // After 30 s the splash still shows its waiting text; only after the further 31 s run does
        // it show the failure and stay on top.
        host.run(30000);
        assertTrue(host.screen().contains("获取定位中"));
        host.run(31000);
        assertTrue(host.screen().contains("获取定位失败,请检查网络和位置信息是否开启，重启app重试"));
        assertTrue(host.top() instanceof StartActivity);
    }
}
