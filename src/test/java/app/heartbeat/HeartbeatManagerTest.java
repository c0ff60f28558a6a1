/*
 * Robolectric tests against the local Backend that check HeartbeatManager sends driverHeartbeat
 * frames only while AppState holds both a token and a position, and that the splash screen stores
 * the server's clock offset so later requests pass the backend's time check. The test subscribes
 * to EventBus, records each frame's ws_mode in modes, and beats counts the heartbeat entries. Each
 * test resets the backend and registers its own phone number.
 */
package app.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.aty.StartActivity;
import com.driver.core.model.SocketMessage;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.shared.state.AppState;
import app.socket.SocketClient;
import app.util.PrefsUtil;
import standin.Host;

/** The rules the heartbeat rests on: a position and a login to send, the server's clock in the hash-key. */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatManagerTest {
    /**
     * A copy-on-write list lets beats iterate while frames are being added.
     */
    public final List<String> modes = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onFrame(SocketMessage m) {
        modes.add(m.getFirst());
    }

    private int beats() {
        int n = 0;
        for (String m : modes) {
            n += "driverHeartbeat".equals(m) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void noHeartbeatGoesWithoutAPositionOrALogin() {
        Host host = new Host();
        Backend.admin("reset");
        String token = Backend.registerDriver("13900000051");
        PrefsUtil.putString(host.app, "token", token);
        EventBus.getDefault().register(this);
        SocketClient.getInstance().connect();
        // Waits for the link frame so the socket is open before the heartbeat starts.
        host.runUntil(() -> modes.contains("link"));
        // logged in as the main screen records it, but no fix has come yet
        AppState state = AppState.getInstance();
        state.token = token;
        state.driverId = "DRV";
        HeartbeatManager.getInstance().start();
        host.run(3000);
        // Without a position, three seconds bring exactly one toast and no heartbeat.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(0, beats());

        state.latitude = 43.8892;
        state.longitude = 125.3310;
        // Once a position is set, a heartbeat goes out, and the backend records the latitude that
        // was sent.
        host.runUntil(() -> beats() >= 1);
        assertEquals(1, beats());
        JsonObject known = Backend.driver("13900000051");
        assertEquals(43.8892, known.get("lat").getAsDouble(), 0);
        // Still one toast: getting the position brought no further toast.
        assertEquals(1, ShadowToast.shownToastCount());

        state.token = null;
        // With the token cleared, no further heartbeat comes during 10.5 seconds of host time.
        host.run(10500);
        assertEquals(1, beats());

        // logged in again, the main screen starts the heartbeat anew
        state.token = token;
        // start is called again after the token returns, and heartbeats resume.
        HeartbeatManager.getInstance().start();
        host.runUntil(() -> beats() >= 2);
        assertEquals(2, beats());
    }

    @Test
    public void theHashKeyCarriesTheServersTimeAsTheSplashMeasuredIt() {
        Host host = new Host();
        Backend.admin("reset");
        String token = Backend.registerDriver("13900000052");
        // the server's clock is an hour ahead of the phone's
        Backend.admin("clock", "seconds", "3600");
        // With the backend an hour ahead, a request built from the phone's clock alone is refused
        // with code 102.
        JsonObject refused = Backend.post("https://service.example/mine/tokenDetails", token);
        assertEquals(102, refused.get("code").getAsInt());
        assertEquals("请求校验失败，请校准手机时间", refused.get("msg").getAsString());

        PrefsUtil.putBoolean(host.app, "isReadPrivacy", true);
        host.launch(StartActivity.class);
        // time_key reads -1 until the splash stores the offset, which must be within 10 of 3600
        // seconds.
        host.runUntil(() -> PrefsUtil.getInt(host.app, "time_key") != -1);
        assertEquals(3600, PrefsUtil.getInt(host.app, "time_key"), 10);
        // The same request now succeeds, so the stored offset is used for later requests.
        assertEquals(200, Backend.post("https://service.example/mine/tokenDetails", token).get("code").getAsInt());
    }
}
