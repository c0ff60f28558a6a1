/*
 * Starts NewLaunchActivity from different stored prefs and checks where it ends up. With
 * isReadPrivacy unset it shows PrivacyActivity, and agreeing leads on to LoginActivity. With GPS
 * off it sends an intent to the location settings, which the host records in outside. Coming back
 * from there with GPS on, it goes on to login. With a stored token it opens MainActivity.
 */
package com.Renvivex.xxdj.newadd.newaty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.aty.LoginActivity;
import com.Renvivex.xxdj.aty.PrivacyActivity;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.PrefsUtil;
import standin.Host;

/** The second splash: its privacy, GPS and permission gate, then login or the home screen by the token. */
@RunWith(RobolectricTestRunner.class)
public class NewLaunchActivityTest {


    @Test
    public void firstRunAsksForPrivacyThenOpensLogin() {
        Host host = new Host();
        host.launch(NewLaunchActivity.class);
        host.run(500);
        assertEquals(PrivacyActivity.class, host.top().getClass());
        host.top().findViewById(R.id.agree_tv).performClick();
        // it goes on at the first position KeepLiveService reports
        host.await(LoginActivity.class);
    }

    @Test
    public void backFromTheLocationSettingsWithGpsOnItGoesOn() {
        Host host = new Host();
        PrefsUtil.putBoolean(host.app, "isReadPrivacy", true);
        LocationManager lm = (LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is turned off on the shadow LocationManager before launch so the screen finds it
        // disabled.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        host.launch(NewLaunchActivity.class);
        host.run(500);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, host.outside.get(0).getAction());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The result comes back as RESULT_CANCELED, as when leaving the settings screen without a
        // choice, with the provider already switched on.
        shadowOf(host.top()).receiveResult(host.outside.get(0), Activity.RESULT_CANCELED, null);
        host.await(LoginActivity.class);
    }

    @Test
    public void withAStoredTokenItOpensTheHomeScreen() {
        Host host = new Host();
        Backend.admin("reset");
        PrefsUtil.putBoolean(host.app, "isReadPrivacy", true);
        // A plain registered driver's token is enough to skip login.
        PrefsUtil.putString(host.app, "token", Backend.registerDriver("13900000151"));
        host.launch(NewLaunchActivity.class);
        host.await(MainActivity.class);
    }
}
