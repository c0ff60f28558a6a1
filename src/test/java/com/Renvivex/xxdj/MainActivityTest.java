package com.Renvivex.xxdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.Renvivex.xxdj.aty.map.AlreadyOrderActivity;
import com.Renvivex.xxdj.aty.run.RunOrderingActivity;
import com.Renvivex.xxly.R;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.socket.SocketClient;
import standin.Host;

/** J-Main, the order-taking home screen: listening and grabbing (H2-H4). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String text(Host host, int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    // H2
    @Test
    public void listeningStartsWithATypeChosenAndStops() {
        Host host = new Host();
        OnDuty.home(host, "13900001201");
        host.top().findViewById(R.id.main_order_state).performClick();
        OnDuty.dialogView(R.id.main_open_btn).performClick();
        assertEquals("至少选择一种代驾类型", ShadowToast.getTextOfLatestToast());
        host.run(500);

        OnDuty.listen(host, true, true);
        assertEquals("听单中", text(host, R.id.account_status_value));
        host.run(500);
        host.top().findViewById(R.id.main_order_state).performClick();
        OnDuty.until(host, () -> "开始听单".equals(text(host, R.id.main_order_state)), 3000);
        assertEquals("未听单", text(host, R.id.account_status_value));
    }

    // H3
    @Test
    public void aCustomersOrderIsGrabbedAndTheDriverGoesToServeIt() {
        Host host = new Host();
        OnDuty.home(host, "13900001202");
        OnDuty.listen(host, true, false);
        OnDuty.placeOrder();
        OnDuty.until(host, () -> OnDuty.dialogView(R.id.order_server_go_server) != null, 8000);
        String dialog = host.screen();
        assertTrue(dialog, dialog.contains("订单来源：乘客下单\n日常代驾\n"));
        assertTrue(dialog, dialog.contains("人民广场\n") && dialog.contains("长春站\n( 起始点与终点约2.0公里 )"));
        assertEquals("开始听单", text(host, R.id.main_order_state));

        OnDuty.go(host, AlreadyOrderActivity.class);
        assertTrue(host.screen().contains("李女士\n13800000001"));
    }

    // H4
    @Test
    public void aCustomersErrandIsGrabbedAndTheDriverGoesToFetchIt() {
        Host host = new Host();
        OnDuty.home(host, "13900001203");
        OnDuty.listen(host, false, true);
        OnDuty.placeErrand();
        OnDuty.until(host, () -> OnDuty.dialogView(R.id.order_server_go_server) != null, 8000);
        assertTrue(host.screen().contains("人民广场\n"));
        OnDuty.go(host, RunOrderingActivity.class);
        OnDuty.until(host, () -> host.screen().contains("钱女士"), 2000);
    }

    /** Another driver nearer the start grabs too: the server gives it the order, J-Main keeps listening. */
    @Test
    public void anOrderANearerDriverGrabbedIsRefused() throws Exception {
        Host host = new Host();
        String token = OnDuty.home(host, "13900001204");
        OnDuty.listen(host, true, false);
        String rival = Backend.verifiedDriver("13900001205", true);
        CountDownLatch listening = new CountDownLatch(1);
        WebSocketClient other = new WebSocketClient(URI.create(SocketClient.URL + rival)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                String[] at = OnDuty.START.split(",");
                send("{\"ws_mode\":\"driverListen\",\"status\":1,\"legwork_status\":0,\"lat\":" + at[1] + ",\"lng\":" + at[0] + "}");
            }

            @Override
            public void onMessage(String frame) {
                if (frame.contains("\"driverListen\"")) {
                    listening.countDown();
                } else if (frame.contains("\"newOrder\"")) {
                    send("{\"ws_mode\":\"orderRob\",\"priority_mode\":0}");
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        other.connectBlocking(5, TimeUnit.SECONDS);
        assertTrue(listening.await(5, TimeUnit.SECONDS));
        OnDuty.placeOrder();
        OnDuty.until(host, () -> Backend.post("https://service.example/order/orderRobLists", token, "page", "1", "limit", "20")
                .get("count").getAsInt() == 1, 8000);
        host.run(500);
        other.close();

        assertEquals("抢单失败", Backend.post("https://service.example/order/orderRobLists", token, "page", "1", "limit", "20")
                .getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("type").get("alias").getAsString());
        assertNull(OnDuty.dialogView(R.id.order_server_go_server));
        assertTrue(host.top() instanceof MainActivity);
        assertEquals("停止听单", text(host, R.id.main_order_state));
    }
}
