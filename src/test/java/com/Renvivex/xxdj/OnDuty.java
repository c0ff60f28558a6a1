package com.Renvivex.xxdj;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.Renvivex.xxdj.aty.map.AlreadyOrderActivity;
import com.Renvivex.xxdj.aty.map.RouteSearchActivity;
import com.Renvivex.xxdj.aty.run.RunOrderingActivity;
import com.Renvivex.xxly.R;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.shared.state.AppState;
import app.util.PrefsUtil;
import standin.Host;

/**
 * The tests' way onto J-Main and to an accepted order or errand through its own grab: a verified,
 * signed driver opens J-Main, listens, a customer's order or errand comes in through the stand-in's
 * admin paths, J-Main grabs it and the driver taps the order dialog's go button.
 */
public final class OnDuty {
    /** Where the customers' orders start and end (Changchun, near the device's fix). */
    public static final String START = "125.3300,43.8900", END = "125.3290,43.9080";

    /**
     * Resets the server, makes a verified and signed driver, opens J-Main with its token (the
     * driver-class reminder already declined), waits until J-Main is connected and closes the
     * signing reminder. Its token.
     */
    public static String home(Host host, String phone) {
        Backend.admin("reset");
        String token = Backend.verifiedDriver(phone, true);
        PrefsUtil.putString(host.app, "token", token);
        PrefsUtil.putString(host.app, "driver_class", "3");
        host.launch(MainActivity.class);
        // the signing reminder is up, the verification known and the server connected
        until(host, () -> dialogView(R.id.order_come_order_cancle) != null && "1".equals(AppState.getInstance().verifyStatus)
                && !host.screen().contains("正在连接服务器"));
        dialogView(R.id.order_come_order_cancle).performClick();
        return token;
    }

    /** Ticks the order types on J-Main and starts listening through the listening dialog. */
    public static void listen(Host host, boolean designated, boolean errand) {
        Activity main = host.top();
        if (designated) {
            main.findViewById(R.id.designated_driver).performClick();
        }
        if (errand) {
            main.findViewById(R.id.errand_driver).performClick();
        }
        main.findViewById(R.id.main_order_state).performClick();
        dialogView(R.id.main_open_btn).performClick();
        until(host, () -> "停止听单".equals(((android.widget.TextView) main.findViewById(R.id.main_order_state)).getText().toString()));
    }

    /**
     * A verified, signed driver on J-Main grabs a customer's designated order and goes to serve
     * it; returns the order's code once AlreadyOrderActivity is on top.
     */
    public static String acceptOrder(Host host, String phone) {
        home(host, phone);
        listen(host, true, false);
        String code = placeOrder();
        go(host, AlreadyOrderActivity.class);
        return code;
    }

    /** The same for a customer's errand; returns its code once RunOrderingActivity is on top. */
    public static String acceptErrand(Host host, String phone) {
        home(host, phone);
        listen(host, false, true);
        String code = placeErrand();
        go(host, RunOrderingActivity.class);
        return code;
    }

    /** A customer (李女士, 13800000001) orders a designated driver from START to END; its code. */
    public static String placeOrder() {
        return Backend.admin("order", "phone", "13800000001", "name", "李女士", "start_name", "人民广场",
                "start_coordinate", START, "end_name", "长春站", "end_coordinate", END)
                .getAsJsonObject("data").get("order_code").getAsString();
    }

    /** A customer sends a document from START to END; the errand's code. */
    public static String placeErrand() {
        return Backend.admin("errand", "start_name", "人民广场", "start_coordinate", START, "end_name", "长春站",
                "end_coordinate", END, "send_name", "赵先生", "send_phone", "13800000002", "receive_name", "钱女士",
                "receive_phone", "13800000003", "category", "文件").getAsJsonObject("data").get("legwork_order_code").getAsString();
    }

    /** Waits for the grabbed order's dialog and taps its go button, then for the screen. */
    public static void go(Host host, Class<? extends Activity> screen) {
        until(host, () -> dialogView(R.id.order_server_go_server) != null);
        host.run(1000); // the driver reads the order
        dialogView(R.id.order_server_go_server).performClick();
        until(host, () -> screen.isInstance(host.top()));
    }

    /** Lets time go by in steps of 500 ms until done holds; fails after maxMs with the screen. */
    public static void until(Host host, BooleanSupplier done, long maxMs) {
        for (long t = 0; !done.getAsBoolean(); t += 500) {
            if (t >= maxMs) {
                throw new AssertionError("still waiting after " + maxMs + " ms on\n" + host.screen());
            }
            host.run(500);
        }
    }

    /** Lets time go by until done holds (Host.runUntil); fails with the screen if it never does. */
    public static void until(Host host, BooleanSupplier done) {
        host.runUntil(done);
        if (!done.getAsBoolean()) {
            throw new AssertionError("still waiting on\n" + host.screen());
        }
    }

    /** The view with this id in the dialogs showing, or null. */
    public static View dialogView(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? d.findViewById(id) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** On the route search screen the driver picks the place AMap's tips give for what was typed. */
    public static void pickPlace(Host host, String name, double lat, double lng) {
        RouteSearchActivity search = host.await(RouteSearchActivity.class);
        Tip tip = new Tip();
        tip.setName(name);
        tip.setPostion(new LatLonPoint(lat, lng));
        search.onGetInputtips(List.of(tip), 1000); // AMap's tips for what the driver typed
        search.searchList.performItemClick(search.searchList.getChildAt(0), 0, 0);
    }
}
