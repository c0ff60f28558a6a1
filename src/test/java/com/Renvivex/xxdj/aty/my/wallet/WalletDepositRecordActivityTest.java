/*
 * Checks the withdrawal records list: pages of ten with a load-more at the bottom, and a
 * pull-to-refresh that shows the platform's review of a record. Before the app starts, the driver
 * gets 100, an approved card and eleven withdrawals made straight on the server. The test then
 * opens the records from the withdrawal screen, swipes to the end to load the second page,
 * approves one record as the platform and pulls from the top to reload. Item counts come from the
 * list's adapter, text from the screen.
 */
package com.Renvivex.xxdj.aty.my.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxly.R;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.PrefsUtil;
import standin.Host;

/** The withdrawal records, ten a page, and the platform's review seen after a pull. */
@RunWith(RobolectricTestRunner.class)
public class WalletDepositRecordActivityTest {

    @Test
    public void recordsComeTenAPageAndShowThePlatformsReview() {
        Host host = new Host();
        Backend.admin("reset");
        String token = Backend.registerDriver("13900001541");
        Backend.recharge(token, "100");
        WalletDepositActivityTest.approvedCard(token);
        String card = Backend.post("https://service.example/bankcard/bankCardLists", token).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("driver_bank_card_code").getAsString();
        // Amounts 1 to 11 total 66, within the 100 recharged, and the test expects all eleven as
        // records.
        for (int i = 1; i <= 11; i++) {
            Backend.post("https://service.example/wallet/driverCashSubmit", token, "driver_bank_card_code", card, "amount", String.valueOf(i));
        }
        PrefsUtil.putString(host.app, "token", token);
        host.launch(WalletDepositActivity.class);
        host.run(500);
        host.top().findViewById(R.id.record).performClick();
        // the first page's rows laid out, not only handed to the list
        host.runUntil(() -> host.top() instanceof WalletDepositRecordActivity && items(host) > 0 && host.screen().contains("11.00\n"));
        // Eleven records exist but a page holds ten; the last one submitted, 11.00, is among them.
        assertEquals(10, items(host));
        assertTrue(host.screen().contains("11.00\n"));

        View refresh = host.top().findViewById(R.id.record_refresh);
        drag(refresh, 400, -2000); // to the end of the list
        // A second upward drag at the end of the list loads the next page, which brings the
        // eleventh record.
        drag(refresh, 400, 100);
        host.runUntil(() -> items(host) == 11);
        assertEquals(11, items(host));

        // The server's first page with no status filter; its first record is the one approved.
        JsonArray records = Backend.post("https://service.example/wallet/driverCashLists", token, "page", "1", "limit", "10", "status", "")
                .getAsJsonObject("data").getAsJsonArray("result");
        Backend.admin("cash", "driver_cash_code", records.get(0).getAsJsonObject().get("driver_cash_code").getAsString(), "pass", "1");
        ((RecyclerView) host.top().findViewById(R.id.record_view)).scrollToPosition(0);
        host.run(500);
        drag(refresh, 100, 400);
        host.runUntil(() -> host.screen().contains("通过"));
        // The refresh reloads from the first page, so the count is back to ten.
        assertEquals(10, items(host));
        assertTrue(host.screen().contains("11.00\n"));
        assertTrue(host.screen().contains("通过"));
    }

    /**
     * Counts the adapter's items, not laid-out rows; 0 while no adapter is set.
     */
    private static int items(Host host) {
        RecyclerView.Adapter<?> a = ((RecyclerView) host.top().findViewById(R.id.record_view)).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    /** A finger drawn from y to y on the view, as a pull or a swipe. */
    static void drag(View v, float fromY, float toY) {
        // All four events share the down time t, carry event times 50 ms apart and keep x at 50;
        // the middle move goes through the midpoint, e.g. 100 to 400 passes 250.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, toY, 0));
    }
}
