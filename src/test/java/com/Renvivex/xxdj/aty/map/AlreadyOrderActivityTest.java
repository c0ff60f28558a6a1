/*
 * Follows AlreadyOrderActivity from the linked order to departure: the customer panel, the call,
 * the same-order check, then the taps that move the order's server status from 2 to 3 to 4. The
 * static helpers text, tap, order and arrive read the top activity and the server's order details.
 * Other order-screen tests in this package and the account tests reuse them.
 */
package com.Renvivex.xxdj.aty.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.CruiseActivity;
import com.Renvivex.xxdj.OnDuty;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.shared.state.AppState;
import app.util.PrefsUtil;
import standin.Host;

/** The designated order the signed driver grabbed on J-Main, from link to departure. */
@RunWith(RobolectricTestRunner.class)
public class AlreadyOrderActivityTest {

    /**
     * Reads from whatever activity is on top, so callers wait for the right screen first, as every
     * caller here does through OnDuty.until.
     */
    static String text(Host host, int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    static void tap(Host host, int id) {
        host.top().findViewById(id).performClick();
    }

    /** The order as the server tells the driver's app: status, remarks, ... */
    public static com.google.gson.JsonObject order(Host host, String code) {
        // Posts with the stored driver token and returns data.order_details; tests read
        // status.val, pay_mode, order_status, amount, remarks and end_name from it.
        return Backend.post("https://service.example/order/getDriverOrderDetails", PrefsUtil.getString(host.app, "token"),
                "order_code", code, "coordinate", "0", "synchronization", "0", "order_track", "0").getAsJsonObject("data").getAsJsonObject("order_details");
    }

    /** On the linked order: 前往出发地, then 已到达出发地 confirmed; back when the wait clock runs. */
    static void arrive(Host host) {
        // The customer name appearing shows that the order details have loaded, so taps before
        // this could hit an empty screen.
        OnDuty.until(host, () -> "李女士".equals(text(host, R.id.user_name_value)));
        tap(host, R.id.go_subscribe);
        // The same go_subscribe button changes its label to 已到达出发地 once setting out is accepted;
        // the second tap needs a 是 confirmation.
        OnDuty.until(host, () -> "已到达出发地".equals(text(host, R.id.go_subscribe)));
        tap(host, R.id.go_subscribe);
        host.tap("是");
        // The pattern accepts 1 to 9 seconds on the wait clock, which proves the clock has started
        // rather than still reading zero.
        OnDuty.until(host, () -> text(host, R.id.driver_wait_txt).matches("等待时长：00:00:0[1-9]"));
    }

    @Test
    public void theDriverSetsOutArrivesWaitsAndDeparts() {
        Host host = new Host();
        String code = OnDuty.acceptOrder(host, "13900001301");
        OnDuty.until(host, () -> "李女士".equals(text(host, R.id.user_name_value)));
        String screen = host.screen();
        assertTrue(screen, screen.contains("日常代驾\n人民广场\n长春站\n"));
        assertTrue(screen, screen.contains("李女士\n13800000001\n普通\n暂无备注\n"));
        // AppState.orderState is already 1 on the freshly linked order, before the driver sets
        // out.
        assertEquals(1, AppState.getInstance().orderState);

        tap(host, R.id.call_phone);
        host.tap("呼叫");
        host.run(500);
        // The dial intent is the last one sent out of the app, and its number is the customer's as
        // shown on the panel.
        Intent call = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("13800000001", call.getData().getSchemeSpecificPart());
        tap(host, R.id.driver_together);
        OnDuty.until(host, () -> "当前无同单司机".equals(ShadowToast.getTextOfLatestToast()));

        tap(host, R.id.go_subscribe);
        OnDuty.until(host, () -> "已到达出发地".equals(text(host, R.id.go_subscribe)));
        // Navigation to the pickup is visible while on the way and is GONE once arrival is
        // confirmed.
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.ride_navigation).getVisibility());
        assertEquals("2", order(host, code).getAsJsonObject("status").get("val").getAsString());
        tap(host, R.id.go_subscribe);
        host.tap("是");
        OnDuty.until(host, () -> text(host, R.id.driver_wait_txt).matches("等待时长：00:00:0[1-9]"));
        assertEquals("已到达出发地", text(host, R.id.order_title));
        assertEquals(View.GONE, host.top().findViewById(R.id.ride_navigation).getVisibility());
        assertEquals("3", order(host, code).getAsJsonObject("status").get("val").getAsString());

        // A changed pickup name stored before departure is cleared by it, as the check after
        // CruiseActivity opens confirms.
        PrefsUtil.putString(host.app, "ride_change_name", "人民广场北门");
        tap(host, R.id.go_btn);
        host.tap("是");
        host.await(CruiseActivity.class);
        assertEquals("on_way_order", AppState.getInstance().orderStatus);
        assertEquals("", PrefsUtil.getString(host.app, "ride_change_name"));
        assertEquals("4", order(host, code).getAsJsonObject("status").get("val").getAsString());
    }
}
