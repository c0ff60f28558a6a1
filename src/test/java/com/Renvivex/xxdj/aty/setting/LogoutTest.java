/*
 * Checks both ways a driver's session ends: the Settings logout, and the logout forced when the
 * same driver logs in elsewhere. signedIn resets the backend, signs the driver, and sets a known
 * password through the reset-password SMS code. It then logs in through LoginActivity and waits
 * until the heartbeat task exists, asserting that the socket is open. loggedOut checks that
 * everything the session held is gone: the login screen, the stored token and token details, the
 * heartbeat task, the socket, and on the server the old token, which tokenDetails answers with
 * 1001.
 */
package com.Renvivex.xxdj.aty.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.newadd.newaty.MainActivity;
import com.Renvivex.xxdj.aty.LoginActivity;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.heartbeat.HeartbeatManager;
import app.socket.SocketClient;
import app.util.PrefsUtil;
import standin.Host;

/** Log out from Settings, and the logout the server forces through the socket. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /** A signed driver logs in: the home screen it opens links the socket and starts the heartbeat. */
    private static Host signedIn(String phone) {
        Host host = new Host();
        // Clears server state so the phone's driver and codes start fresh.
        Backend.admin("reset");
        Backend.signedDriver(phone);
        // Sets the password through the forgot-password flow: request a reset code, read it back
        // with the admin sms call, then submit it with abc12345.
        Backend.post("https://common.example/msg/sendMsg", "", "phone", phone, "code_mode", "reset_password_driver");
        String code = Backend.admin("sms", "phone", phone, "code_mode", "reset_password_driver").getAsJsonObject("data").get("code").getAsString();
        Backend.post("https://service.example/welcome/forgetPasswordSubmit", "", "phone", phone, "v_code", code, "password", "abc12345");
        host.launch(LoginActivity.class);
        host.top().findViewById(R.id.agree_xy).performClick();
        ((EditText) host.top().findViewById(R.id.login_phone)).setText(phone);
        ((EditText) host.top().findViewById(R.id.login_pwd)).setText("abc12345");
        host.top().findViewById(R.id.login_btn).performClick();
        // The heartbeat task appearing marks that the main screen has finished starting the
        // session.
        host.runUntil(() -> HeartbeatManager.getInstance().heartbeatTask != null);
        assertEquals(MainActivity.class, host.top().getClass());
        assertTrue(SocketClient.getInstance().webSocket.isOpen());
        assertNotNull(HeartbeatManager.getInstance().heartbeatTask);
        return host;
    }

    private static void loggedOut(Host host, String token) {
        assertEquals(LoginActivity.class, host.top().getClass());
        assertTrue(PrefsUtil.getString(host.app, "token").isEmpty());
        assertNull(PrefsUtil.getTokenDetail(host.app, "TOKEN_DE"));
        assertNull(HeartbeatManager.getInstance().heartbeatTask);
        // A socket that is null and one that is only closed both pass.
        assertFalse(SocketClient.getInstance().webSocket != null && SocketClient.getInstance().webSocket.isOpen());
        assertEquals(1001, Backend.post("https://service.example/mine/tokenDetails", token).get("code").getAsInt());
    }

    @Test
    public void loggingOutInSettingsEndsTheSessionAndOpensLogin() {
        Host host = signedIn("13900000141");
        String token = PrefsUtil.getString(host.app, "token");
        host.launch(SettingActivity.class);
        host.top().findViewById(R.id.setting_login_out).performClick();
        // Idles the main looper so the dialog built by the click is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.await(LoginActivity.class);
        loggedOut(host, token);
    }

    @Test
    public void aLoginOfTheSameDriverElsewhereLogsThisOneOut() {
        Host host = signedIn("13900000142");
        String token = PrefsUtil.getString(host.app, "token");
        // A second login of the same driver, made directly on the server, triggers the forced
        // logout through the socket without any tap in the app.
        Backend.post("https://service.example/welcome/loginSubmit", "", "phone", "13900000142", "password", "abc12345");
        host.await(LoginActivity.class);
        // showedToast looks through every toast shown, not just the latest.
        assertTrue(ShadowToast.showedToast("您的账号已在其他设备登录"));
        loggedOut(host, token);
    }
}
