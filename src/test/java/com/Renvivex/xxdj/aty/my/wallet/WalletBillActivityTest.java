/*
 * Opens a month's bill from the wallet, then steps the date picker back one year to a month with
 * no entries. The test sets the JVM's default time zone for its run and restores the earlier zone
 * afterwards. firstWheel and clickText walk the picker dialog's view tree to change the year wheel
 * and press 确定.
 */
package com.Renvivex.xxdj.aty.my.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxly.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

import app.util.PrefsUtil;
import standin.Host;

/** The bill of a month, opened from the wallet, and another month from the picker. */
@RunWith(RobolectricTestRunner.class)
public class WalletBillActivityTest {
    /**
     * Captured when the test instance is built, before the test changes the default.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreTheZone() {
        // TimeZone.setDefault is JVM-wide, so without this the zone set by the test would carry
        // into later tests in the same run.
        TimeZone.setDefault(zone);
    }

    @Test
    public void theMonthsBillAndAnEmptyMonthFromThePicker() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai")); // the phone's, in Changchun
        Host host = new Host();
        Backend.admin("reset");
        String token = Backend.registerDriver("13900001561");
        Backend.recharge(token, "100");
        Backend.post("https://service.example/mine/rechargeInsurance", token, "amount", "30", "pay_channel", "wallet_mode");
        PrefsUtil.putString(host.app, "token", token);
        host.launch(WalletActivity.class);
        host.run(500);
        host.top().findViewById(R.id.wallet_my_order).performClick();
        host.runUntil(() -> host.top() instanceof WalletBillActivity && host.screen().contains("余额充值\n"));
        // The 100 recharged counts as income and the 30 paid to insurance as expenditure, shown
        // here with one decimal while the row shows +100.00.
        assertEquals("￥100.0", text(host, R.id.bill_income));
        assertEquals("￥30.0", text(host, R.id.bill_expenditure));
        assertTrue(host.screen().contains("余额充值保险费\n"));
        assertTrue(host.screen().contains("+100.00"));

        // a year back: the same month has no bill
        String month = text(host, R.id.bill_date);
        host.top().findViewById(R.id.bill_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = firstWheel(picker.getWindow().getDecorView());
        // The first wheel found is taken as the year; stepping it back one leaves the month
        // unchanged.
        year.setValue(year.getValue() - 1);
        clickText(picker.getWindow().getDecorView(), "确定");
        host.runUntil(() -> host.screen().contains("暂无数据"));
        // The first four characters of the date are read as the year and decremented, and the rest
        // of the text must be unchanged.
        assertEquals((Integer.parseInt(month.substring(0, 4)) - 1) + month.substring(4), text(host, R.id.bill_date));
        assertEquals("￥0.0", text(host, R.id.bill_income));
        assertTrue(host.screen().contains("暂无数据"));
        assertFalse(host.screen().contains("余额充值"));
    }

    private static String text(Host host, int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first NumberPicker in tree order, or null if the tree
     * has none.
     */
    private static NumberPicker firstWheel(View v) {
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        // The loop condition also ends the search at once for a view that is not a ViewGroup.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker found = firstWheel(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text; returns whether a
     * click on it was handled.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            // performClick returns false when no listener ran, and then the caller's loop goes on
            // to later views.
            return v.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
