/*
 * Reaches Settings from the user centre and checks the version label and two of its rows. It then
 * checks the update check against the server's release record. The update test first waits for the
 * HTTP client to go idle, so that the missing dialog means there was no update rather than a slow
 * reply. It then publishes version 101 with an apk link through the admin call and follows the
 * dialog's positive button to the view intent.
 */
package com.Renvivex.xxdj.aty.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.aty.ShareUrlActivity;
import com.Renvivex.xxdj.newadd.newaty.UserCenterActivity;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.net.HttpClientHelper;
import standin.Host;

/** The settings screen and the update check. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void settingsShowTheVersionAndOpenTheirRows() {
        Host host = new Host();
        Backend.logIn(host.app, "13900001705");
        host.launch(UserCenterActivity.class);
        host.run(500);
        host.top().findViewById(R.id.setting).performClick();
        host.await(SettingActivity.class);
        assertTrue(host.screen(), host.screen().contains("版本1.0.0"));

        host.top().findViewById(R.id.change_pwd).performClick();
        // Back from the password screen returns to Settings, where the privacy row opens its page
        // in ShareUrlActivity.
        host.await(ChangePwdActivity.class).onBackPressed();
        host.await(SettingActivity.class).findViewById(R.id.privacy_tv).performClick();
        host.await(ShareUrlActivity.class);
        assertTrue(host.screen(), host.screen().contains("隐私政策"));
    }

    @Test
    public void aNewerReleaseOnTheServerOffersTheUpdate() {
        Host host = new Host();
        Backend.logIn(host.app, "13900001706");
        host.launch(SettingActivity.class);
        host.top().findViewById(R.id.setting_check_update).performClick();
        // No running calls left in the shared client's dispatcher means the first check has had
        // its answer.
        host.runUntil(() -> HttpClientHelper.Companion.getOrCreateClient().dispatcher().runningCallsCount() == 0);
        host.run(500);
        assertFalse(host.screen(), host.screen().contains("发现新版本"));

        String apk = "https://download.example/driver-1.0.1.apk";
        // Publishes a release numbered 101 with release notes and the apk link; the check below
        // offers this one where it offered nothing before.
        Backend.admin("release", "app_version", "101", "app_url", apk, "remarks", "修复已知问题");
        host.top().findViewById(R.id.setting_check_update).performClick();
        host.runUntil(() -> host.screen().contains("发现新版本"));
        assertTrue(host.screen(), host.screen().contains("发现新版本\n修复已知问题"));
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.run(500);
        // The positive button hands the apk link outside the app as a view intent.
        Intent download = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(apk, download.getDataString());
        assertTrue(update.isShowing()); // a forced update cannot be put off
    }
}
