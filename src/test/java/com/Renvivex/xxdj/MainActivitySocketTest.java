package com.Renvivex.xxdj;

import android.app.AlertDialog;
import android.app.Dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.Renvivex.xxdj.aty.StartActivity;
import com.Renvivex.xxdj.aty.map.AccountActivity;
import com.Renvivex.xxly.R;
import com.driver.core.model.SocketMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zlw.main.recorderlib.RecordManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.model.NamePair;
import app.shared.state.AppState;
import app.util.PrefsUtil;
import standin.Host;

/**
 * The WebSocket session, the heartbeat and the trip recording, as the main screen (J-Main)
 * runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivitySocketTest {
    public final List<SocketMessage> frames = new CopyOnWriteArrayList<>();
    public final List<String> pairs = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onFrame(SocketMessage m) {
        frames.add(m);
    }

    @Subscribe
    public void onPair(NamePair p) {
        pairs.add(p.getFirst());
    }

    private int count(String mode) {
        int n = 0;
        for (SocketMessage m : frames) {
            n += mode.equals(m.getFirst()) && "success".equals(m.getSecond()) ? 1 : 0;
        }
        return n;
    }

    private void await(Host host, String mode, int n) {
        host.runUntil(() -> count(mode) >= n);
        assertTrue(mode + " " + n, count(mode) >= n);
    }

    private Host openMain(String phone, boolean signed) {
        Host host = new Host();
        Backend.admin("reset");
        return openMain(host, signed ? Backend.signedDriver(phone) : Backend.registerDriver(phone));
    }

    /** The driver opens the app from the launcher and reaches the main screen. */
    private Host openMain(Host host, String token) {
        PrefsUtil.putBoolean(host.app, "isReadPrivacy", true);
        PrefsUtil.putString(host.app, "token", token);
        EventBus.getDefault().register(this);
        host.launch(StartActivity.class);
        host.await(MainActivity.class);
        host.runUntil(() -> AppState.getInstance().onDuty);
        return host;
    }

    /** The first link has come and the screen has answered it (the reply to its last question, on errands in service, is in), or not. */
    private void linked(Host host) {
        await(host, "link", 1);
        host.runUntil(() -> count("driverLegworkServiceNow") >= 1);
    }

    /**
     * The network drops the session; the app reconnects and the main screen answers the new link.
     * (The screen answers a link only on duty, which onResume's timer sets; under the host its
     * first link mostly comes before that, since the host's clock stands still while the screen
     * sets up its map.)
     */
    private void dropAndRelink(Host host, String phone) {
        linked(host);
        int checks = count("driverCheck");
        assertEquals(200, Backend.admin("drop", "phone", phone).get("code").getAsInt());
        await(host, "link", 2);
        await(host, "driverCheck", checks + 1);
    }

    // its close at logout: aty/setting/LogoutTest
    @Test
    public void aSignedDriversSessionComesBackAfterADrop() {
        Host host = openMain("13900000031", true);
        linked(host);
        assertTrue(Backend.driver("13900000031").get("online").getAsBoolean());
        int days = count("driverWorkbench"), services = count("driverServiceNow");
        dropAndRelink(host, "13900000031");
        assertTrue(pairs.contains("service_error"));
        assertTrue(Backend.driver("13900000031").get("online").getAsBoolean());
        // on the new link the screen asked for its status, day and orders in service again
        OnDuty.until(host, () -> host.screen().contains("位置: "));
        assertEquals(days + 1, count("driverWorkbench"));
        await(host, "driverServiceNow", services + 1);
        assertEquals(services + 1, count("driverServiceNow"));
    }

    // its end at logout: aty/setting/LogoutTest
    @Test
    public void heartbeatsCarryThePositionEveryTenSeconds() {
        Host host = openMain("13900000032", true);
        dropAndRelink(host, "13900000032");
        int beat = count("driverHeartbeat") + 1;
        await(host, "driverHeartbeat", beat);
        JsonObject known = Backend.driver("13900000032");
        assertEquals(AppState.getInstance().latitude, known.get("lat").getAsDouble(), 1e-4);
        assertEquals(AppState.getInstance().longitude, known.get("lng").getAsDouble(), 1e-4);
        host.run(9000);
        assertEquals(beat, count("driverHeartbeat"));
        await(host, "driverHeartbeat", beat + 1);
        int checks = count("driverCheck");
        host.top().findViewById(R.id.now_address_check).performClick();
        await(host, "driverCheck", checks + 1);
        OnDuty.until(host, () -> ShadowToast.showedToast("检测成功！"));
        assertTrue(host.screen().contains("位置: 人民广场附近"));
    }

    @Test
    public void anUnsignedDriverGetsNoSession() {
        Host host = openMain("13900000033", false);
        OnDuty.until(host, () -> ShadowToast.showedToast("司机还未签约"));
        host.run(1000);
        assertEquals(0, count("link"));
        assertFalse(Backend.driver("13900000033").get("online").getAsBoolean());
    }

    @Test
    public void aTripResumedOnTheWayIsRecordedAndTheRecordingFiledWithTheOrderOnPayment() {
        Host host = new Host();
        Backend.admin("reset");
        String token = Backend.signedDriver("13900000034");
        // the platform gave the driver an order, which an earlier run of the app started
        String order = Backend.admin("order", "phone", "13800000001", "start_name", "人民广场", "start_coordinate", "125.3245,43.8868",
                "end_name", "长春站", "end_coordinate", "125.3233,43.9036", "driver", "13900000034").getAsJsonObject("data").get("order_code").getAsString();
        String at = ",\"order_code\":\"" + order + "\",\"lat\":43.8892,\"lng\":125.331}";
        Backend.socket(token, "{\"ws_mode\":\"driverSetOut\"" + at, "{\"ws_mode\":\"driverWait\"" + at, "{\"ws_mode\":\"orderOnWay\"" + at);

        openMain(host, token);
        dropAndRelink(host, "13900000034");
        await(host, "driverRelink", 1);
        OnDuty.until(host, () -> "orderOnWay".equals(((MainActivity) host.top()).relinkStep));
        // the driver opens the trip (the cruise screen), drives, and settles it
        host.top().findViewById(R.id.order_in).performClick();
        host.await(CruiseActivity.class);
        await(host, "driverHeartbeat", 2);
        OnDuty.until(host, () -> !"计算中".equals(((CruiseActivity) host.top()).travel_mileage_value.getText().toString()));
        host.top().findViewById(R.id.already_subscribe).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(host, "orderFinish", 1);
        host.await(AccountActivity.class);
        host.top().findViewById(R.id.account_btn).performClick();
        OnDuty.until(host, () -> OnDuty.dialogView(R.id.pay_btn) != null);
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.outline_pay).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        await(host, "orderChoosePay", 1);
        // the main screen stopped the recorder and uploaded what it recorded
        host.runUntil(() -> Backend.driver("13900000034").getAsJsonArray("recordings").size() > 0);
        JsonArray filed = Backend.driver("13900000034").getAsJsonArray("recordings");
        assertEquals(1, filed.size());
        assertTrue(filed.get(0).getAsString().endsWith(".mp3"));
        host.runUntil(() -> new File(RecordManager.getInstance().getRecordConfig().getRecordDir()).list().length == 0);
        assertEquals(0, new File(RecordManager.getInstance().getRecordConfig().getRecordDir()).list().length);
    }
}
