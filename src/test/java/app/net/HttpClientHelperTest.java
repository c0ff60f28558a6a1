/*
 * Robolectric tests that send DriverApi requests from a signed-in SettingActivity to the local
 * Backend: a refused request shows the server's message as a toast and leaves the screen open,
 * while a revoked token empties the stored token and brings LoginActivity to the top.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.aty.LoginActivity;
import com.Renvivex.xxdj.aty.setting.SettingActivity;
import com.Renvivex.xxdj.base.ParentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.PrefsUtil;
import standin.Host;

/** The reply codes every DriverApi request goes through (headers, 102, 1001). */
@RunWith(RobolectricTestRunner.class)
public class HttpClientHelperTest {

    /**
     * Resets the backend, stores a new driver's token, opens SettingActivity and runs one second
     * of host time; the top activity must be a ParentActivity for the cast.
     */
    private ParentActivity signedIn(Host host, String phone) {
        Backend.admin("reset");
        PrefsUtil.putString(host.app, "token", Backend.registerDriver(phone));
        host.launch(SettingActivity.class);
        host.run(1000);
        return (ParentActivity) host.top();
    }

    @Test
    public void aRefusedRequestShowsTheServersReason() {
        Host host = new Host();
        ParentActivity screen = signedIn(host, "13900000021");
        // A wrong old password makes the backend refuse, and its message becomes the latest toast.
        screen.presenter.editPassword("not-the-password", "654321");
        host.runUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(SettingActivity.class, host.top().getClass());
    }

    @Test
    public void aRevokedTokenClearsTheLoginAndOpensLogin() {
        Host host = new Host();
        ParentActivity screen = signedIn(host, "13900000022");
        // Logs out at the backend directly, so the app still holds a token the server no longer
        // accepts.
        Backend.post("https://service.example/welcome/logoutsubmit", PrefsUtil.getString(host.app, "token"));
        screen.presenter.getTokenDetails();
        host.runUntil(() -> host.top() instanceof LoginActivity);
        // The stored token ends up empty rather than missing, so isEmpty is checked without a null
        // check.
        assertTrue(PrefsUtil.getString(host.app, "token").isEmpty());
        assertEquals(LoginActivity.class, host.top().getClass());
    }
}
