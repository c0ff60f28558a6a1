/*
 * Exercises the order-creation screen. In the first test, a driver on duty creates an order for a
 * customer known by phone and then goes on to serve it. In the second, the start stays empty and
 * the submission is refused with a toast. The first test uses OnDuty to bring the driver home and
 * place a prior order. It then waits, step by step, for location, start address, customer name and
 * estimate before submitting.
 */
package com.Renvivex.xxdj.aty.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.OnDuty;
import com.Renvivex.xxdj.aty.map.AlreadyOrderActivity;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.shared.state.AppState;
import app.util.PrefsUtil;
import standin.Host;

/** The driver creates an order for a customer (J-variant), from J-Main. */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderActivityTest {

    /**
     * Reads the text of a view on the top activity, and throws ClassCastException if that view is
     * not a TextView.
     */
    private static String text(Host host, int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    @Test
    public void theDriverCreatesAnOrderForAKnownCustomerAndGoesToServeIt() {
        Host host = new Host();
        OnDuty.home(host, "13900001601");
        OnDuty.placeOrder(); // 李女士 has ordered before
        // Creating an order needs a location, so this waits until the shared app state holds a
        // nonzero latitude.
        OnDuty.until(host, () -> AppState.getInstance().latitude != 0);
        host.top().findViewById(R.id.main_create_order).performClick();
        // The screen fills the start address from that location. Waiting for non-empty text avoids
        // reading the address before it arrives.
        OnDuty.until(host, () -> host.top() instanceof CreateOrderActivity && text(host, R.id.order_start_address).length() > 0);
        assertEquals("人民广场附近", text(host, R.id.order_start_address));

        ((EditText) host.top().findViewById(R.id.order_user_phone)).setText("13800000001");
        // the customer's name and the estimate come in replies of their own, in either order
        OnDuty.until(host, () -> text(host, R.id.order_money).startsWith("预计约：") && "李女士".equals(text(host, R.id.order_user_name)));
        assertEquals("李女士", text(host, R.id.order_user_name));
        host.top().findViewById(R.id.order_btn).performClick();
        OnDuty.until(host, () -> host.screen().contains("创单成功，是否跳过骑行导航?"));
        // Answers the dialog with its negative button. The test then expects the serving screen
        // showing the customer's name.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        OnDuty.until(host, () -> host.top() instanceof AlreadyOrderActivity && host.screen().contains("李女士"));
    }

    /** Opened without a connection to the order server, the start stays empty and no order is made. */
    @Test
    public void anOrderWithoutAStartIsRefused() {
        Host host = new Host();
        // Only a verified driver's token is stored, with no on-duty setup, so nothing fills the
        // start address.
        Backend.admin("reset");
        PrefsUtil.putString(host.app, "token", Backend.verifiedDriver("13900001602", true));
        host.launch(CreateOrderActivity.class);
        host.run(1000);
        ((EditText) host.top().findViewById(R.id.order_user_phone)).setText("13800000009");
        ((EditText) host.top().findViewById(R.id.order_user_name)).setText("周先生");
        host.top().findViewById(R.id.order_btn).performClick();
        // The empty start is refused at once: the toast is there right after the click, and the
        // creation screen stays on top.
        assertEquals("起点不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof CreateOrderActivity);
    }
}
