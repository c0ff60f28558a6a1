package com.Renvivex.xxdj.newadd.newaty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.OnDuty;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.PrefsUtil;
import standin.Host;

/** O8: the order in progress on the K-variant, for an order the driver created on K-Main. */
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
     * A verified, signed driver creates an order for 李女士 on K-Main (as in H14) and goes to serve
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

    // O8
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
        // the driver waits on the way for 20 minutes (10 of them free, then 1 元 a minute)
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
}
