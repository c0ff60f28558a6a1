package app.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.Renvivex.xxdj.Backend;
import com.driver.core.model.SocketMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.java_websocket.AbstractWebSocket;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.model.NamePair;
import app.util.PrefsUtil;
import standin.Host;

/** The WebSocket session as the screens see it, on EventBus. */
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

    /** A new run whose registered driver's session is being opened. */
    private Host connecting(String phone) {
        Host host = new Host();
        Backend.admin("reset");
        PrefsUtil.putString(host.app, "token", Backend.registerDriver(phone));
        EventBus.getDefault().register(this);
        SocketClient.getInstance().connect();
        return host;
    }

    @Test
    public void framesArriveAsSocketMessagesAndALostSessionIsReported() throws Exception {
        Host host = connecting("13900000011");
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

    /** Whether the thread waits for a monitor inside the named method. */
    private static boolean blockedIn(Thread t, String method) {
        return t.getState() == Thread.State.BLOCKED && Arrays.stream(t.getStackTrace()).anyMatch(f -> f.getMethodName().equals(method));
    }

    private static void within(BooleanSupplier done, String what) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(what);
            }
        }
    }

    @Test
    public void theAppsCloseAndTheServersCloseCrossWithoutAHang() throws Exception {
        Host host = connecting("13900000012");
        SocketClient client = SocketClient.getInstance();
        await(host, "link", "success");

        // the crossing, made certain: the library's read thread, ending the session the server
        // closed, holds its connection's lock and is held (by this lock of the library's, which
        // it takes first) just before it calls onClose; then the app closes the session too
        Field sync = AbstractWebSocket.class.getDeclaredField("syncConnectionLost");
        sync.setAccessible(true);
        Thread app = new Thread(client::close);
        app.setDaemon(true);
        synchronized (sync.get(client.webSocket)) {
            Backend.admin("drop", "phone", "13900000012");
            within(() -> Thread.getAllStackTraces().keySet().stream().anyMatch(t -> blockedIn(t, "stopConnectionLostTimer")),
                    "the server's close never reached onClose");
            app.start();
            within(() -> app.getState() == Thread.State.BLOCKED, "close() never waited for the connection");
        }
        app.join(5000);
        boolean hung = app.isAlive();
        client.release(); // a hung session must not hold up the next run
        assertFalse("close() hangs", hung);
        host.run(500);
        assertFalse(pairs.contains("service_error"));
    }
}
