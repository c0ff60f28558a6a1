package com.Renvivex.xxdj.aty.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.MainActivity;
import com.Renvivex.xxdj.OnDuty;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.shared.state.AppState;
import app.socket.SocketClient;
import standin.Host;

/** The driver cancels the accepted order, or the customer does. */
@RunWith(RobolectricTestRunner.class)
public class CancleOrderActivityTest {

    /** From the accepted order to the cancel screen with its reasons loaded. */
    private static CancleOrderActivity reasons(Host host) {
        OnDuty.until(host, () -> "李女士".equals(AlreadyOrderActivityTest.text(host, R.id.user_name_value)));
        AlreadyOrderActivityTest.tap(host, R.id.cancle_order);
        OnDuty.until(host, () -> host.top() instanceof CancleOrderActivity && ((RecyclerView) host.top().findViewById(R.id.reason_list)).getChildCount() > 0);
        return (CancleOrderActivity) host.top();
    }

    /** Picks the reason in the row and confirms the cancel. */
    private static String cancel(Host host, CancleOrderActivity screen, int row) {
        screen.reasonList.getChildAt(row).findViewById(R.id.cancle_item_btn).performClick();
        screen.findViewById(R.id.cancle_btn).performClick();
        host.tap("是");
        return screen.adapter.getData().get(row).getLabel();
    }

    @Test
    public void theDriverCancelsWithAReason() {
        Host host = new Host();
        String code = OnDuty.acceptOrder(host, "13900001321");
        reasons(host).findViewById(R.id.no_cancle_btn).performClick();
        host.await(AlreadyOrderActivity.class);

        CancleOrderActivity screen = reasons(host);
        screen.findViewById(R.id.cancle_btn).performClick();
        assertEquals("请选择消单原因", ShadowToast.getTextOfLatestToast());
        host.run(500);
        String reason = cancel(host, screen, 1);
        host.await(MainActivity.class);
        assertTrue(ShadowToast.showedToast("订单已取消"));
        assertEquals("", AppState.getInstance().orderCode);
        assertEquals(0, AppState.getInstance().orderState);
        // the cancel screen's 12 s reply watch ended with it
        assertTrue(screen.isDestroyed());
        assertNull(screen.timer);
        com.google.gson.JsonObject order = AlreadyOrderActivityTest.order(host, code);
        assertEquals("8", order.getAsJsonObject("status").get("val").getAsString());
        assertEquals(reason, order.get("remarks").getAsString());
    }

    // the customer's cancel
    @Test
    public void theCustomersCancelEndsTheOrderOnItsScreen() {
        Host host = new Host();
        String code = OnDuty.acceptOrder(host, "13900001322");
        OnDuty.until(host, () -> "李女士".equals(AlreadyOrderActivityTest.text(host, R.id.user_name_value)));
        Backend.admin("cancelOrder", "order_code", code, "remarks", "不需要了");
        host.await(MainActivity.class);
        assertTrue(ShadowToast.showedToast("乘客已取消订单：不需要了"));
        assertEquals("", AppState.getInstance().orderCode);
        assertEquals("normal", AppState.getInstance().orderStatus);
    }

    @Test
    public void theServerRefusesToCancelAnOrderTakenBackMeanwhile() {
        Host host = new Host();
        String code = OnDuty.acceptOrder(host, "13900001323");
        CancleOrderActivity screen = reasons(host);
        // offline a moment, the driver misses the platform taking the order back
        Backend.admin("drop", "phone", "13900001323");
        OnDuty.until(host, () -> !Backend.driver("13900001323").get("online").getAsBoolean());
        Backend.admin("takeBackOrder", "order_code", code);
        OnDuty.until(host, () -> Backend.driver("13900001323").get("online").getAsBoolean());
        OnDuty.until(host, () -> SocketClient.getInstance().webSocket.isOpen());
        cancel(host, screen, 0);
        // the order screen below shows the server's reason; the driver stays on the cancel screen
        OnDuty.until(host, () -> host.screen().contains("提示\n订单不存在\n"));
        assertTrue(host.top() == screen);
        // on the new link J-Main learnt the driver has no order in service any more
        OnDuty.until(host, () -> "".equals(AppState.getInstance().orderCode));
    }

    @Test
    public void withoutAReplyTheCancelScreenGivesUpAfter12Seconds() {
        Host host = new Host();
        String code = OnDuty.acceptOrder(host, "13900001324");
        CancleOrderActivity screen = reasons(host);
        // the network drops the driver's socket; the cancel sent meanwhile is lost
        Backend.admin("drop", "phone", "13900001324");
        OnDuty.until(host, () -> !Backend.driver("13900001324").get("online").getAsBoolean());
        long sent = System.currentTimeMillis();
        cancel(host, screen, 0);
        assertTrue(host.screen().contains("取消订单..."));
        OnDuty.until(host, () -> host.screen().contains("服务器连接超时,请重启app"), 120000);
        assertTrue(System.currentTimeMillis() - sent >= 12000);
        assertTrue(host.top() == screen);
        assertEquals("1", AlreadyOrderActivityTest.order(host, code).getAsJsonObject("status").get("val").getAsString());
    }
}
