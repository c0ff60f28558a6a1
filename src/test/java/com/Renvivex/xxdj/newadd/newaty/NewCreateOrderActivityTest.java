/*
 * Runs a driver-created order from start to finish. A verified, signed driver whose customer has
 * ordered before opens MainActivity and reaches NewCreateOrderActivity. He fills the start address
 * by refreshing and types the customer's phone so the name fills in. He then confirms the billing
 * picker and submits, ending on OrderGoingActivity with the customer shown. Each server-backed
 * step is awaited with OnDuty.until before the next click, and dialogText searches the picker's
 * view tree for its confirm button.
 */
package com.Renvivex.xxdj.newadd.newaty;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.OnDuty;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.PrefsUtil;
import standin.Host;

/** The driver creates an order for a customer on the K-variant, from K-Main. */
@RunWith(RobolectricTestRunner.class)
public class NewCreateOrderActivityTest {

    private static String text(Host host, int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    /** The view showing this text in a dialog, or null. */
    private static View dialogText(View v, String text) {
        // contentEquals compares the text as a CharSequence, so styled or spanned text still
        // matches without converting it.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Searches depth-first with children in index order, so the first match wins; for a view
        // that is not a group the instanceof test ends the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = dialogText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theDriverCreatesAnOrderOnATemplateAndGoesToServeIt() {
        Host host = new Host();
        Backend.admin("reset");
        PrefsUtil.putString(host.app, "token", Backend.verifiedDriver("13900001701", true));
        // Placed before launch so the phone typed below belongs to a customer the backend already
        // knows.
        OnDuty.placeOrder(); // 李女士 has ordered before
        host.launch(MainActivity.class);
        OnDuty.until(host, () -> text(host, R.id.today_order_time).startsWith("工作时长："));
        host.top().findViewById(R.id.new_main_create_order).performClick();
        OnDuty.until(host, () -> host.top() instanceof NewCreateOrderActivity);
        // the driver refreshes the start until the server has his position
        OnDuty.until(host, () -> {
            // The refresh is clicked on every poll, since one click may come before the server has
            // the driver's position.
            host.top().findViewById(R.id.refresh_start_address).performClick();
            return text(host, R.id.order_start_address).length() > 0;
        });
        assertEquals("人民广场附近", text(host, R.id.order_start_address));

        ((EditText) host.top().findViewById(R.id.order_user_phone)).setText("13800000001");
        OnDuty.until(host, () -> "李女士".equals(text(host, R.id.order_user_name)));
        // the billing templates came (orderModeLists)
        OnDuty.until(host, () -> ((NewCreateOrderActivity) host.top()).getPartnerModes() != null);
        host.top().findViewById(R.id.order_mode_rea).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirms the picker without changing its selection; create_money filling in afterwards
        // shows a template was applied.
        dialogText(picker.getWindow().getDecorView(), "确定").performClick();
        OnDuty.until(host, () -> text(host, R.id.create_money).length() > 0);
        // Once a template is picked, the city label shows 司机报单 rather than a city.
        assertEquals("司机报单", text(host, R.id.new_create_select_city));
        host.top().findViewById(R.id.btn_create_order).performClick();
        OnDuty.until(host, () -> host.top() instanceof OrderGoingActivity);
        // its driverLink reply
        OnDuty.until(host, () -> host.screen().contains("李女士\n13800000001\n人民广场附近\n"));
    }
}
