package app.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.Renvivex.xxdj.Backend;
import com.driver.core.model.SocketMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.model.NamePair;
import app.util.PrefsUtil;
import standin.Host;

/** B3: the WebSocket session as the screens see it, on EventBus. */
@RunWith(RobolectricTestRunner.class)
public class SocketClientTest {
    public final List<SocketMessage> frames = new CopyOnWriteArrayList<>();
    public final List<String> pairs = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onFrame(SocketMessage m) {
        frames.add(m);
    }

    @Subscribe
    public void onPair(NamePair p) {
        pairs.add(p.getFirst());
    }

    private SocketMessage await(Host host, String mode, String status) {
        for (int i = 0; i < 40; i++) {
            for (SocketMessage m : frames) {
                if (mode.equals(m.getFirst()) && status.equals(m.getSecond())) {
                    return m;
                }
            }
            host.run(500);
        }
        throw new AssertionError("no " + mode + "/" + status + " in " + frames.size() + " frames");
    }

    @Test
    public void framesArriveAsSocketMessagesAndALostSessionIsReported() throws Exception {
        Host host = new Host();
        Backend.admin("reset");
        PrefsUtil.putString(host.app, "token", Backend.registerDriver("13900000011"));
        EventBus.getDefault().register(this);
        SocketClient.getInstance().connect();
        SocketMessage link = await(host, "link", "success");
        assertEquals("socket_code", link.getType());

        SocketClient.getInstance().send("{\"ws_mode\":\"driverCheck\"}");
        SocketMessage check = await(host, "driverCheck", "success");
        assertTrue(new JSONObject(check.getFourth()).has("coordinate_name"));

        // the server ends the session (its state is reset): the screens hear service_error
        Backend.admin("reset");
        for (int i = 0; i < 20 && !pairs.contains("service_error"); i++) {
            host.run(500);
        }
        assertTrue(pairs.contains("service_error"));
        SocketClient.getInstance().close();
    }

    @Test
    public void anUnknownTokenIsLoggedOut() {
        Host host = new Host();
        PrefsUtil.putString(host.app, "token", "no-such-token");
        EventBus.getDefault().register(this);
        SocketClient.getInstance().connect();
        assertEquals("登录已失效", await(host, "link", "logout").getThird());
        SocketClient.getInstance().close();
    }
}
