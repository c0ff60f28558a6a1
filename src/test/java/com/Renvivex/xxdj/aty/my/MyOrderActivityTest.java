/*
 * Checks the order history. A paid order opens its details, fare and track, and an unpaid one
 * leads to payment. The list loads ten orders at a time and adds the next page after a drag up,
 * and the date filter empties or refills it. Orders are created on the backend with servedOrders
 * before launch. The helpers wait for texts, find the filter's NumberPicker inside the latest
 * dialog, and send a drag to the list's refresh view.
 */
package com.Renvivex.xxdj.aty.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.fgt.OrderNoPayFragment;
import com.Renvivex.xxdj.newadd.newaty.NewAccountActivity;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.Host;

/** The driver's order history and an order's details. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    /**
     * Waits for the text, then asserts it with the whole screen as the failure message.
     */
    private static void shows(Host host, String text) {
        host.runUntil(() -> host.screen().contains(text));
        assertTrue(host.screen(), host.screen().contains(text));
    }

    @Test
    public void aFinishedOrderOpensItsDetailsAndAnUnpaidOneItsPayment() {
        Host host = new Host();
        Backend.admin("reset");
        String token = Backend.logInAs(host.app, Backend.verifiedDriver("13900000601", true));
        // One order is paid offline and the other is given null as its payment argument, so the
        // list gets one finished entry and one unpaid entry.
        String paid = Backend.servedOrders(token, "13800000601", 1, "offline").get(0);
        Backend.servedOrders(token, "13800000602", 1, null);
        host.launch(MyOrderActivity.class);
        // The list shows each order code with a "B" in front of it.
        shows(host, "B" + paid);
        assertTrue(host.screen().contains("已完成 >"));
        host.tap("B" + paid);
        host.await(MyOrderDetailsActivity.class);
        shows(host, "保单寻踪");
        assertTrue(host.screen().contains("B" + paid) && host.screen().contains("日常代驾"));
        host.tap("付款信息");
        shows(host, "总费用");
        // The expected fare is read from the server through another test class's helper, not
        // written as a fixed number.
        String fare = com.Renvivex.xxdj.aty.map.AlreadyOrderActivityTest.order(host, paid).get("amount").getAsString();
        assertTrue(host.screen().contains(fare + "元"));
        host.tap("行驶轨迹");
        // Gives the track tab time to load before the details screen is closed.
        host.run(1000);
        host.top().finish();

        host.await(MyOrderActivity.class);
        host.tap("未支付");
        shows(host, "选择付款 >");
        host.tap("选择付款 >");
        host.await(NewAccountActivity.class);
    }

    /** The driver picks the range in the filter's picker. */
    private static void filter(Host host, int range) {
        // Opens the filter menu, then gives its picker dialog time to show.
        host.top().findViewById(R.id.order_menu).performClick();
        host.run(500);
        // Sets the picker's value directly instead of scrolling it. This throws
        // NullPointerException if the dialog has no NumberPicker.
        wheel(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setValue(range);
        host.tap("确定");
    }

    /**
     * Depth-first search for the first NumberPicker in the tree, returning null when there is
     * none.
     */
    private static NumberPicker wheel(View v) {
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The driver drags the list up from its bottom. */
    private static void dragUp(Host host, OrderNoPayFragment list) {
        // Scrolls to the last row first, so the drag pulls past the end of the list. That row's
        // position is the item count minus one, for example 9 for ten rows.
        list.orderView.scrollToPosition(list.adapter.getItemCount() - 1);
        host.run(500);
        long t = SystemClock.uptimeMillis();
        // Down at y=400, move to 250, up at 100: an upward drag of 300 pixels over 100 ms of event
        // time.
        list.orderRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.orderRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        list.orderRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void theListComesTenAtATimeAndTheFilterKeepsTheRange() {
        Host host = new Host();
        Backend.admin("reset");
        String token = Backend.logInAs(host.app, Backend.verifiedDriver("13900000602", true));
        // Eleven orders fill one page of ten and leave one for the second page.
        List<String> orders = Backend.servedOrders(token, "13800000603", 11, "offline");
        // Takes the fragment holding the list from the launched activity, so the checks can read
        // its adapter directly.
        OrderNoPayFragment list = host.launch(MyOrderActivity.class) == null ? null : ((MyOrderActivity) host.top()).orderNoPayFragment;
        host.runUntil(() -> list.adapter.getData().size() == 10);
        assertTrue(list.adapter.getData().size() == 10);
        // The newest order comes first, so the eleventh order created (index 10) heads the first
        // page.
        assertEquals(orders.get(10), list.adapter.getData().get(0).getOrderCode());
        dragUp(host, list);
        host.runUntil(() -> list.adapter.getData().size() == 11);
        assertTrue(list.adapter.getData().size() == 11);

        filter(host, 2); // 昨天
        // Every order was made today, so range 2 empties the list and shows the empty text, and
        // range 1 brings back a first page of ten.
        shows(host, "暂无数据");
        assertEquals(0, list.adapter.getData().size());
        filter(host, 1); // 今天
        host.runUntil(() -> list.adapter.getData().size() == 10);
        assertTrue(list.adapter.getData().size() == 10);
    }

    @Test
    public void theOtherOrderScreensOpen() {
        Host host = new Host();
        Backend.loggedIn(host.app, "13900000603");
        host.launch(ChoseOrderActivity.class);
        // The order choice screen opens the order history from its entry.
        host.tap("我的订单");
        host.await(MyOrderActivity.class);
        host.top().finish();
        // Fully qualified because this class sits in another package and is not imported.
        host.launch(com.Renvivex.xxdj.newadd.newaty.MyNewOrderActivity.class);
        String screen = host.screen();
        assertTrue(screen, screen.contains("我的订单") && screen.contains("已完成") && screen.contains("未完成"));
    }
}
