package com.Renvivex.xxdj.newadd.newaty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.OnDuty;
import com.Renvivex.xxdj.aty.map.RouteSearchActivity;
import com.Renvivex.xxly.R;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.shared.state.AppState;
import app.util.PrefsUtil;
import standin.Host;

/** The order in progress on the K-variant, for an order the driver created on K-Main. */
@RunWith(RobolectricTestRunner.class)
public class OrderGoingActivityTest {

    static String text(Host host, int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    /** The driver reads the screen (a tap within 500 ms of the last is ignored), then taps the view. */
    static void press(Host host, int id) throws InterruptedException {
        Thread.sleep(500);
        host.top().findViewById(id).performClick();
    }

    static void shows(Host host, String text) {
        OnDuty.until(host, () -> host.screen().contains(text));
    }

    /**
     * A verified, signed driver creates an order for 李女士 on K-Main (as in NewCreateOrderActivityTest) and goes to serve
     * it; the host once OrderGoingActivity counts his wait at the pickup.
     */
    static Host waitingAtPickup(String phone) {
        Host host = new Host();
        Backend.admin("reset");
        PrefsUtil.putString(host.app, "token", Backend.verifiedDriver(phone, true));
        OnDuty.placeOrder(); // 李女士 has ordered before
        host.launch(MainActivity.class);
        OnDuty.until(host, () -> text(host, R.id.today_order_time).startsWith("工作时长："));
        host.top().findViewById(R.id.new_main_create_order).performClick();
        host.await(NewCreateOrderActivity.class);
        OnDuty.until(host, () -> {
            host.top().findViewById(R.id.refresh_start_address).performClick();
            return text(host, R.id.order_start_address).length() > 0;
        });
        ((EditText) host.top().findViewById(R.id.order_user_phone)).setText("13800000001");
        OnDuty.until(host, () -> "李女士".equals(text(host, R.id.order_user_name)));
        OnDuty.until(host, () -> ((NewCreateOrderActivity) host.top()).getPartnerModes() != null);
        host.top().findViewById(R.id.order_mode_rea).performClick();
        host.tap("确定");
        OnDuty.until(host, () -> text(host, R.id.create_money).length() > 0);
        host.top().findViewById(R.id.btn_create_order).performClick();
        host.await(OrderGoingActivity.class);
        // linked, set out and arrived by itself: the wait is counted
        OnDuty.until(host, () -> text(host, R.id.order_going_wait_time).length() > 0);
        return host;
    }

    /** The driver departs: "确定出发?" and the on-the-way panel. */
    static void depart(Host host) throws InterruptedException {
        press(host, R.id.btn_txt);
        shows(host, "确定出发?");
        host.tap("是");
        shows(host, "点击结算");
    }

    @Test
    public void theDriverDepartsWaitsOnTheWayAndSettlesTheFareTheServerComputed() throws InterruptedException {
        Host host = waitingAtPickup("13900000801");
        assertTrue(host.screen().contains("李女士\n13800000001\n人民广场附近\n"));
        press(host, R.id.call_consumer_phone);
        OnDuty.until(host, () -> Intent.ACTION_DIAL.equals(host.outside.get(host.outside.size() - 1).getAction()));
        assertEquals("tel:13800000001", host.outside.get(host.outside.size() - 1).getDataString());

        depart(host);
        String start = text(host, R.id.view_stub_order_going_now_money);
        assertTrue(start, start.matches("￥\\d+\\.00"));
        // the driver waits on the way for 20 minutes (10 of them free, then 1 元 a minute): the
        // server's clock goes ahead meanwhile, and back after, so the app's signed requests pass
        press(host, R.id.order_going_wait_layout);
        OnDuty.until(host, () -> OnDuty.dialogView(R.id.cancle_wait) != null);
        Backend.admin("clock", "seconds", "1200");
        OnDuty.dialogView(R.id.cancle_wait).performClick();
        OnDuty.until(host, () -> OnDuty.dialogView(R.id.cancle_wait) == null);
        Backend.admin("clock", "seconds", "0");

        press(host, R.id.order_going_next);
        shows(host, "确定结算?");
        host.tap("是");
        host.await(NewAccountActivity.class);
        shows(host, "10.00元");
        assertEquals("10.00元", text(host, R.id.wait_amount_value));
        double fare = Double.parseDouble(start.substring(1)) + 10;
        assertEquals(String.format("%.2f元", fare), text(host, R.id.all_account));
    }

    /**
     * The driver closes the screen and comes back through K-Main's banner (go_order_going) once
     * K-Main has asked the server the order's phase anew.
     */
    static void closeAndResume(Host host, String phase) throws InterruptedException {
        press(host, R.id.order_going_finish);
        host.await(MainActivity.class);
        OnDuty.until(host, () -> host.top().findViewById(R.id.has_order_layout).getVisibility() == View.VISIBLE
                && phase.equals(AppState.getInstance().heartMode));
        host.top().findViewById(R.id.go_order_going).performClick();
        host.await(OrderGoingActivity.class);
    }

    /**
     * Closed at the pickup and again on the way, the order comes back from K-Main's banner at its
     * step: the customer and the wait since arrival, then the figures it showed; and is settled.
     */
    @Test
    public void anOrderClosedMidwayResumesFromTheHomeScreenAtItsStep() throws InterruptedException {
        Host host = waitingAtPickup("13900000804");
        OnDuty.until(host, () -> text(host, R.id.order_going_wait_time).compareTo("00:00:03") >= 0);
        closeAndResume(host, "wait_driver");
        assertTrue(host.screen(), host.screen().contains("李女士\n13800000001\n人民广场附近\n"));
        OnDuty.until(host, () -> text(host, R.id.order_going_wait_time).length() > 0);
        assertTrue(text(host, R.id.order_going_wait_time).compareTo("00:00:03") >= 0);

        depart(host);
        // the heartbeat brings the trip's figures
        OnDuty.until(host, () -> text(host, R.id.gps_status).startsWith("GPS：") && text(host, R.id.order_going_kilometre).length() > 0);
        String money = text(host, R.id.view_stub_order_going_now_money);
        closeAndResume(host, "on_way_order");
        assertEquals("点击结算", text(host, R.id.btn_txt));
        assertEquals(money, text(host, R.id.view_stub_order_going_now_money));
        press(host, R.id.btn_txt);
        host.tap("是");
        host.await(NewAccountActivity.class);
    }

    /** On the way the driver sets the destination he picks in the address search (request 1002). */
    @Test
    public void theDestinationPickedOnTheWayIsSentToTheServer() throws InterruptedException {
        Host host = waitingAtPickup("13900000802");
        depart(host);
        assertEquals("-", text(host, R.id.view_stub_end_address));
        press(host, R.id.view_stub_end_address);
        RouteSearchActivity search = host.await(RouteSearchActivity.class);
        search.search.setText("长春站");
        Tip tip = new Tip(); // AMap's answer
        tip.setName("长春站");
        tip.setDistrict("宽城区");
        tip.setAddress("长白路5号");
        tip.setPostion(new LatLonPoint(43.9080, 125.3290));
        search.onGetInputtips(List.of(tip), 1000);
        host.tap("宽城区长白路5号");
        host.await(OrderGoingActivity.class);
        OnDuty.until(host, () -> ShadowToast.showedToast("目的地已修改"));
        assertEquals("长春站", text(host, R.id.view_stub_end_address));
    }

    /** A step the server refuses (the platform took the order back) shows its message and leaves the step undone. */
    @Test
    public void aRefusedStepShowsTheServersMessage() throws InterruptedException {
        Host host = waitingAtPickup("13900000803");
        Backend.admin("takebackorder", "order_code", AppState.getInstance().orderCode);
        press(host, R.id.btn_txt);
        host.tap("是");
        OnDuty.until(host, () -> ShadowToast.showedToast("订单不存在"));
        assertFalse(host.screen().contains("开始出发..."));
        assertEquals("点击出发", text(host, R.id.btn_txt));
    }
}
