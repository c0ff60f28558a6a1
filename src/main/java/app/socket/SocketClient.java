package app.socket;

import android.os.Handler;
import android.os.Looper;

import com.Renvivex.xxdj.base.BaseApplication;
import com.driver.core.model.SocketMessage;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

import java.net.URI;

import app.model.NamePair;
import app.util.PrefsUtil;

/**
 * The driver's WebSocket session with the order server. connect() opens it with the stored token
 * (signed drivers only; the screens decide). Every frame {ws_mode, ws_code, msg, data} is posted on
 * EventBus as SocketMessage("socket_code", ws_mode, ws_code, msg, data as JSON text), and every
 * (re)connect as ("link", "success"). A lost or refused connection posts NamePair("service_error")
 * and is tried again after RETRY_MS until close() is called.
 */
public class SocketClient {

    public static final String URL = "wss://socket.example/ws?port=driver&token=";
    static final long RETRY_MS = 5000;

    private static SocketClient instance;

    public static synchronized SocketClient getInstance() {
        if (instance == null) {
            instance = new SocketClient();
        }
        return instance;
    }

    /** Null until the first connect(). */
    public WebSocketClient webSocket;
    private boolean wanted;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable retry = this::open;

    /** Opens the session unless it is already open or opening. */
    public synchronized void connect() {
        wanted = true;
        if (webSocket == null || webSocket.isClosed()) {
            open();
        }
    }

    private synchronized void open() {
        handler.removeCallbacks(retry);
        if (!wanted) {
            return;
        }
        String token = PrefsUtil.getString(BaseApplication.getInstance(), "token");
        webSocket = new WebSocketClient(URI.create(URL + token)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                post("link", "success", "", "");
            }

            @Override
            public void onMessage(String text) {
                try {
                    JSONObject frame = new JSONObject(text);
                    Object data = frame.opt("data");
                    post(frame.optString("ws_mode"), frame.optString("ws_code"), frame.optString("msg"),
                            data == null || data == JSONObject.NULL ? "" : data.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                lost(this);
            }

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
            }
        };
        webSocket.connect();
    }

    private synchronized void lost(WebSocketClient client) {
        if (wanted && client == webSocket) {
            EventBus.getDefault().post(new NamePair("service_error"));
            handler.postDelayed(retry, RETRY_MS);
        }
    }

    private static void post(String mode, String status, String msg, String data) {
        EventBus.getDefault().post(new SocketMessage("socket_code", mode, status, msg, data));
    }

    /** Sends one JSON frame; dropped while the session is not open. */
    public void send(String json) {
        WebSocketClient client = webSocket;
        if (client != null && client.isOpen()) {
            client.send(json);
        }
    }

    /** Ends the session and stops reconnecting. */
    public void close() {
        WebSocketClient client;
        synchronized (this) {
            wanted = false;
            handler.removeCallbacks(retry);
            client = webSocket;
        }
        // outside the lock: the library holds its own while its onClose calls lost()
        if (client != null) {
            client.close();
        }
    }

    /** Forgets this session, so the next getInstance() starts afresh (after close()). */
    public void release() {
        synchronized (SocketClient.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
