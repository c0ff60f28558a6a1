/*
 * Robolectric tests of CruiseActivity, the screen for a trip under way. depart walks a freshly
 * accepted order through AlreadyOrderActivity's buttons and their confirm dialogs until
 * CruiseActivity is on top. order, liveAmount and status read the server's view of that order with
 * the token the app stored, so assertions compare the screen against the server. One test drives
 * north, waits, changes the destination and settles. The other resumes a trip in a new Host and
 * checks what the screen refuses before the fare arrives and while the socket is down.
 */
package com.Renvivex.xxdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.Renvivex.xxdj.aty.map.AccountActivity;
import com.Renvivex.xxdj.aty.map.AlreadyOrderActivity;
import com.Renvivex.xxly.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.PrefsUtil;
import standin.Device;
import standin.Host;

/** The trip on the way, from departure to settling, on the cruise screen. */
@RunWith(RobolectricTestRunner.class)
public class CruiseActivityTest {

    /**
     * A grabbed order taken to the trip as the driver does on AlreadyOrderActivity: 前往出发地,
     * 已到达出发地 (confirmed), 立即出发 (confirmed); its code once CruiseActivity is on top.
     */
    public static String depart(Host host, String phone) {
        // The casts below rely on this leaving AlreadyOrderActivity on top.
        String code = OnDuty.acceptOrder(host, phone);
        AlreadyOrderActivity order = (AlreadyOrderActivity) host.top();
        // Clicking before the passenger's phone shows would act on an order the screen has not
        // loaded yet.
        OnDuty.until(host, () -> !order.user_phone_number_value.getText().toString().isEmpty());
        // The same button is clicked twice: the first click turns its label into 已到达出发地, the
        // second asks for confirmation.
        order.goSubscribe.performClick();
        OnDuty.until(host, () -> "已到达出发地".equals(order.goSubscribe.getText().toString()));
        order.goSubscribe.performClick();
        yes("已到达出发地？");
        // goBtn only becomes visible once arrival is confirmed.
        OnDuty.until(host, () -> order.goBtn.isShown());
        order.goBtn.performClick();
        yes("确定出发?");
        host.await(CruiseActivity.class);
        return code;
    }

    /** Answers 是 on the confirm dialog showing the message. */
    static void yes(String message) {
        // The message is asserted before clicking, so a different dialog is never answered by
        // mistake.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The order as the server has it now, with its live (or settled) billing. */
    public static JsonObject order(Host host, String code) {
        // Passing the app's stored token means the query runs as the driver the Host logged in.
        return Backend.post("https://service.example/order/getDriverOrderDetails", PrefsUtil.getString(host.app, "token"),
                "order_code", code, "synchronization", "1").getAsJsonObject("data");
    }

    /**
     * The fare the server is billing so far, which the screen's total must match.
     */
    static String liveAmount(Host host, String code) {
        return order(host, code).getAsJsonObject("order_synchronization").getAsJsonObject("amount").get("val").getAsString();
    }

    /**
     * In these tests the status reads 4 on the way, 5 while waiting and 6 after settling.
     */
    public static String status(Host host, String code) {
        return order(host, code).getAsJsonObject("order_details").getAsJsonObject("status").get("val").getAsString();
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    @Test
    public void theTripShowsTheServersFareWaitsChangesItsEndAndSettles() {
        Host host = new Host();
        String code = depart(host, "13900001501");
        CruiseActivity cruise = (CruiseActivity) host.top();
        assertEquals("4", status(host, code));
        // the driver drives some 6.7 km north; the heartbeats carry the fixes, the server bills the trip
        for (int i = 1; i <= 6; i++) {
            // Each step adds 0.01° of latitude, about 1.11 km, so six steps come to about 6.7 km,
            // matching the 6.x km check below. Two seconds per step leaves time for a heartbeat to
            // carry each fix.
            host.lat = Device.LAT + 0.01 * i;
            host.run(2000);
        }
        // Both checks are needed: a nonzero distance fare alone could still differ from the
        // server's total.
        OnDuty.until(host, () -> !"¥ 0.00".equals(text(cruise.distance_amount_value))
                && text(cruise.new_all_amount).equals("¥ " + liveAmount(host, code)));
        assertTrue(text(cruise.travel_mileage_value), text(cruise.travel_mileage_value).matches("6\\.\\d公里"));

        cruise.findViewById(R.id.start_wait).performClick();
        // Waiting must show on the server and on screen, as the dialog with its cancel button.
        OnDuty.until(host, () -> "5".equals(status(host, code)) && OnDuty.dialogView(R.id.cancle_wait) != null);
        OnDuty.dialogView(R.id.cancle_wait).performClick();
        OnDuty.until(host, () -> "4".equals(status(host, code)) && OnDuty.dialogView(R.id.cancle_wait) == null);

        cruise.findViewById(R.id.change_end_location).performClick();
        OnDuty.pickPlace(host, "长春西站", 43.8712, 125.2201);
        host.await(CruiseActivity.class);
        OnDuty.until(host, () -> "目的地已修改".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("长春西站", order(host, code).getAsJsonObject("order_details").get("end_name").getAsString());
        // endLat must take the picked place's latitude, not the original destination's.
        assertEquals(43.8712, cruise.endLat, 1e-6);

        cruise.findViewById(R.id.already_subscribe).performClick();
        yes("确定结算？");
        AccountActivity account = host.await(AccountActivity.class);
        assertEquals("6", status(host, code));
        // The settled total comes from the other test class's order helper, read once the status
        // is 6.
        assertEquals("¥ " + com.Renvivex.xxdj.aty.map.AlreadyOrderActivityTest.order(host, code).get("amount").getAsString(), text(account.allAccount));
        assertNotEquals("¥ 0.00", text(account.distanceAmountValue));
    }

    /** A trip taken up again after the app restarts: no fare until a heartbeat, no wait without the socket. */
    @Test
    public void noSettlingBeforeTheFareAndNoWaitingWithoutTheSocket() {
        // The trip starts under one Host, and a fresh Host launches MainActivity, which must pick
        // it up again through relinkStep.
        String code = depart(new Host(), "13900001502");
        Host host = new Host();
        MainActivity main = (MainActivity) host.launch(MainActivity.class);
        OnDuty.until(host, () -> "orderOnWay".equals(main.relinkStep));
        main.findViewById(R.id.order_in).performClick();
        CruiseActivity cruise = host.await(CruiseActivity.class);
        // 计算中 stays until a heartbeat brings mileage, and until then settling is refused.
        assertEquals("计算中", text(cruise.travel_mileage_value));
        cruise.findViewById(R.id.already_subscribe).performClick();
        assertEquals("获取数据中，请稍后重试", ShadowToast.getTextOfLatestToast());
        // The refusal means no confirm dialog, or none left showing.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null || !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        OnDuty.until(host, () -> !"计算中".equals(text(cruise.travel_mileage_value)));

        // The server drops the session; the click waits until the app's socket is really closed.
        Backend.admin("drop", "phone", "13900001502");
        OnDuty.until(host, () -> !app.socket.SocketClient.getInstance().webSocket.isOpen());
        cruise.findViewById(R.id.start_wait).performClick();
        assertEquals("服务器开小差了，请稍后重试", ShadowToast.getTextOfLatestToast());
        // The status line goes abnormal on the drop and back to normal on reconnect, yet the order
        // stays at 4 because the wait was never sent.
        OnDuty.until(host, () -> "状态:异常".equals(text(cruise.status)));
        OnDuty.until(host, () -> "状态:正常".equals(text(cruise.status)));
        assertEquals("4", status(host, code));
    }
}
