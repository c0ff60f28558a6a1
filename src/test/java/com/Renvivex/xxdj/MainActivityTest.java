/*
 * Exercises the order-taking home screen under Robolectric against the server reached through
 * Backend. Each test resets server data, creates a driver and stores its token in preferences,
 * launches a screen, and then advances time through Host while OnDuty.until polls for the expected
 * state. Three helpers support the tests: one reads a TextView, one taps a dialog button by its
 * label, and one opens a second WebSocket client that plays another driver listening at START. The
 * tests share the AppState singleton, the stored preferences and whatever the last reset left on
 * the server, so each test sets these up before launching.
 */
package com.Renvivex.xxdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Renvivex.xxdj.aty.AdvertDetailsActivity;
import com.Renvivex.xxdj.aty.StartActivity;
import com.Renvivex.xxdj.aty.map.AlreadyOrderActivity;
import com.Renvivex.xxdj.aty.my.MyOrderActivity;
import com.Renvivex.xxdj.aty.my.SignDriverActivity;
import com.Renvivex.xxdj.aty.my.wallet.WalletBillActivity;
import com.Renvivex.xxdj.aty.run.RunOrderingActivity;
import com.Renvivex.xxdj.aty.setting.ParentStatusActivity;
import com.Renvivex.xxly.R;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.driver.core.MarkerClickListener;
import app.shared.state.AppState;
import app.socket.SocketClient;
import app.util.PrefsUtil;
import standin.Host;

/** J-Main, the order-taking home screen and its verification and signing gates. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Reads the text of the view with this id on the top activity; the cast fails if the view is
     * not a TextView.
     */
    private static String text(Host host, int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    /** Taps the button with this text on a message dialog showing. */
    private static void tap(String button) {
        // Checks each shown dialog that is an AlertDialog and still showing, trying its positive
        // button and then its negative one; the first match is clicked and the loop stops there,
        // so at most one button is pressed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                Button b = d instanceof AlertDialog && d.isShowing() ? ((AlertDialog) d).getButton(which) : null;
                if (b != null && button.contentEquals(b.getText())) {
                    b.performClick();
                    return;
                }
            }
        }
        // Fails at once, so a test never goes on as if the button had been tapped.
        throw new AssertionError("no button " + button);
    }

    /** Another driver's phone, verified and signed, listening for orders at START on the socket. */
    private static WebSocketClient otherDriver(String phone, boolean grab) throws InterruptedException {
        // Released when the server answers the listen request, which proves the second driver is
        // registered before any order is placed.
        CountDownLatch listening = new CountDownLatch(1);
        // A fresh verified and signed driver's token is appended to the socket URL, so the server
        // treats this connection as that driver.
        WebSocketClient other = new WebSocketClient(URI.create(SocketClient.URL + Backend.verifiedDriver(phone, true))) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                // START holds longitude first, so at[1] is the latitude 43.8900 and at[0] is the
                // longitude 125.3300.
                String[] at = OnDuty.START.split(",");
                send("{\"ws_mode\":\"driverListen\",\"status\":1,\"legwork_status\":0,\"lat\":" + at[1] + ",\"lng\":" + at[0] + "}");
            }

            @Override
            public void onMessage(String frame) {
                // The listen acknowledgement only opens the latch; when grab is set, any new-order
                // frame is answered with a grab request.
                if (frame.contains("\"driverListen\"")) {
                    listening.countDown();
                } else if (grab && frame.contains("\"newOrder\"")) {
                    send("{\"ws_mode\":\"orderRob\",\"priority_mode\":0}");
                }
            }

            // Close and error events are ignored; a failed connection shows up as the latch timing
            // out below.
            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        // The boolean that connectBlocking returns is not checked; if the connection fails, the 5
        // s await on the next line fails the assertion instead.
        other.connectBlocking(5, TimeUnit.SECONDS);
        assertTrue(listening.await(5, TimeUnit.SECONDS));
        // The caller owns the open client and must close it.
        return other;
    }

    @Test
    public void fromTheStartTheHomeScreenShowsTheDriverHisDayAndThePlatformsNews() {
        Host host = new Host();
        // Reset runs first, so the advert and notice created next are the only ones the screen can
        // load.
        Backend.admin("reset");
        // The advert is keyed to the home screen's bottom banner, which the wait below expects to
        // fill.
        Backend.admin("advert", "advert_key", "driver_index_bottom", "name", "安全驾驶月");
        Backend.admin("notice", "title", "春节安排", "content", "春节期间照常接单", "top", "1");
        PrefsUtil.putBoolean(host.app, "isReadPrivacy", true);
        PrefsUtil.putString(host.app, "token", Backend.verifiedDriver("13900001210", true));
        // Starting from StartActivity rather than MainActivity runs the whole start path with the
        // stored token.
        host.launch(StartActivity.class);
        // All four conditions must hold in the same poll: the home screen is on top, the notice
        // dialog is up, earnings read 0.00 and the banner has at least one child.
        OnDuty.until(host, () -> host.top() instanceof MainActivity && OnDuty.dialogView(R.id.notice_dialog_btn) != null
                && "0.00".equals(text(host, R.id.work_today_money)) && ((MainActivity) host.top()).banner_view.getChildCount() > 0);
        // the driver's details come in their own reply, with the signing reminder
        OnDuty.until(host, () -> host.screen().contains("全职司机【长春市一组】\n"));
        String screen = host.screen();
        assertTrue(screen.contains("签约结束时间：") && screen.contains("恭喜您，享受抢单加成"));
        // host.screen() marks each dialog with a "-- dialog" line, so this checks that the notice
        // title opens a dialog.
        assertTrue(screen.contains("-- dialog\n春节安排\n"));
        // A newly created driver has taken no orders today, so the count is 0.
        assertEquals("0", text(host, R.id.work_order_num));
        MainActivity main = (MainActivity) host.top();
        assertEquals("春节安排", main.noticeAdapter.getData().get(0).getTitle());
        // the map's marker follows the device's fixes
        OnDuty.until(host, () -> main.locationMarker.getPosition().latitude > 43);

        // Declining the driver-class reminder stores the class; the next line checks the stored
        // value.
        tap("不在提示");
        assertEquals("3", PrefsUtil.getString(host.app, "driver_class"));
        // The banner's first child is the only advert created above.
        main.banner_view.getChildAt(0).performClick();
        OnDuty.until(host, () -> host.top() instanceof AdvertDetailsActivity);
    }

    @Test
    public void listeningStartsWithATypeChosenAndStops() {
        Host host = new Host();
        OnDuty.home(host, "13900001201");
        // With no order type ticked, the listening dialog's open button only shows a toast and
        // listening does not start.
        host.top().findViewById(R.id.main_order_state).performClick();
        OnDuty.dialogView(R.id.main_open_btn).performClick();
        assertEquals("至少选择一种代驾类型", ShadowToast.getTextOfLatestToast());
        host.run(500);

        // Both designated driving and errands are ticked before listening opens.
        OnDuty.listen(host, true, true);
        assertEquals("听单中", text(host, R.id.account_status_value));
        host.run(500);
        // A second tap on the same button stops listening; the label returns to its start text and
        // the status reads not listening.
        host.top().findViewById(R.id.main_order_state).performClick();
        OnDuty.until(host, () -> "开始听单".equals(text(host, R.id.main_order_state)));
        assertEquals("未听单", text(host, R.id.account_status_value));
    }

    @Test
    public void aCustomersOrderIsGrabbedAndTheDriverGoesToServeIt() {
        Host host = new Host();
        OnDuty.home(host, "13900001202");
        // Only designated orders are ticked, so the order placed next matches and the home screen
        // grabs it.
        OnDuty.listen(host, true, false);
        OnDuty.placeOrder();
        // The go button appears only once the grab has succeeded and the order dialog is shown.
        OnDuty.until(host, () -> OnDuty.dialogView(R.id.order_server_go_server) != null);
        String dialog = host.screen();
        assertTrue(dialog, dialog.contains("订单来源：乘客下单\n日常代驾\n"));
        // START and END differ by 0.018° of latitude (about 2.0 km) and 0.001° of longitude (under
        // 0.1 km), which the dialog rounds to 2.0 km.
        assertTrue(dialog, dialog.contains("人民广场\n") && dialog.contains("长春站\n( 起始点与终点约2.0公里 )"));
        // After a grab the button shows the start-listening text again, so listening has stopped.
        assertEquals("开始听单", text(host, R.id.main_order_state));

        OnDuty.go(host, AlreadyOrderActivity.class);
        OnDuty.until(host, () -> host.screen().contains("李女士\n13800000001")); // the order's link reply
    }

    @Test
    public void aCustomersErrandIsGrabbedAndTheDriverGoesToFetchIt() {
        Host host = new Host();
        OnDuty.home(host, "13900001203");
        // Errands only, so the errand placed next is grabbed and leads to RunOrderingActivity,
        // which names the receiver.
        OnDuty.listen(host, false, true);
        OnDuty.placeErrand();
        OnDuty.until(host, () -> OnDuty.dialogView(R.id.order_server_go_server) != null);
        assertTrue(host.screen().contains("人民广场\n"));
        OnDuty.go(host, RunOrderingActivity.class);
        OnDuty.until(host, () -> host.screen().contains("钱女士"));
    }

    /** Another driver nearer the start grabs too: the server gives it the order, J-Main keeps listening. */
    @Test
    public void anOrderANearerDriverGrabbedIsRefused() throws Exception {
        Host host = new Host();
        String token = OnDuty.home(host, "13900001204");
        OnDuty.listen(host, true, false);
        // The competing driver is listening before the order is placed, so both drivers receive
        // the new-order frame and both grab it.
        WebSocketClient other = otherDriver("13900001205", true);
        OnDuty.placeOrder();
        // This driver's grab list on the server gains one entry once its grab has been decided.
        OnDuty.until(host, () -> Backend.post("https://service.example/order/orderRobLists", token, "page", "1", "limit", "20")
                .get("count").getAsInt() == 1);
        // the refusal's frame puts the order sign back (the grab's had taken it down)
        MainActivity main = (MainActivity) host.top();
        OnDuty.until(host, () -> shadowOf(main.main_order_come.getDrawable()).getCreatedFromResId() == R.drawable.ic_order_true);
        // The competing driver is closed before the assertions, so a failure below does not leave
        // its socket open.
        other.close();

        // The server marks this driver's grab with a failure alias.
        assertEquals("抢单失败", Backend.post("https://service.example/order/orderRobLists", token, "page", "1", "limit", "20")
                .getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("type").get("alias").getAsString());
        // A lost grab opens no order dialog, and the button still shows the stop-listening text,
        // which means listening goes on.
        assertNull(OnDuty.dialogView(R.id.order_server_go_server));
        assertTrue(host.top() instanceof MainActivity);
        assertEquals("停止听单", text(host, R.id.main_order_state));
    }

    @Test
    public void anOrderInServiceIsTakenUpAgainWhenTheAppStartsAnew() {
        // The first Host grabs and accepts the order; there is no reset before the second Host, so
        // the server still holds the order in service when the home screen launches again.
        OnDuty.acceptOrder(new Host(), "13900001206");
        Host host = new Host();
        host.launch(MainActivity.class);
        // The floating entry exists only while an order is in service, and the status line then
        // reads in service.
        OnDuty.until(host, () -> host.top().findViewById(R.id.floating_txt) != null && "服务中".equals(text(host, R.id.account_status_value)));
        // Tapping the floating entry expands the order panel with the order's status and the
        // customer's phone.
        host.top().findViewById(R.id.floating_txt).performClick();
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.order_info_constraint).getVisibility());
        assertEquals("服务状态：已接单", text(host, R.id.order_in_status));
        assertEquals("13800000001", text(host, R.id.order_in_user_phone_number_value));

        // The panel leads back into the running order's screen, with the customer's details loaded
        // again.
        host.top().findViewById(R.id.order_in).performClick();
        OnDuty.until(host, () -> host.top() instanceof AlreadyOrderActivity && host.screen().contains("李女士"));
    }

    /** An errand in service is resumed through the errand's reconnect button. */
    @Test
    public void anErrandInServiceIsTakenUpAgainWhenTheAppStartsAnew() {
        OnDuty.acceptErrand(new Host(), "13900001217");
        Host host = new Host();
        host.launch(MainActivity.class);
        // For an errand, the resume control is the relink button, shown once the home screen
        // learns of the errand in service.
        OnDuty.until(host, () -> host.top().findViewById(R.id.leg_relink).getVisibility() == View.VISIBLE);
        host.top().findViewById(R.id.leg_relink).performClick();
        OnDuty.until(host, () -> host.top() instanceof RunOrderingActivity && host.screen().contains("钱女士"));
    }

    @Test
    public void theHeatMapShowsWhereOrdersStartedAndGoesAgain() {
        Host host = new Host();
        OnDuty.home(host, "13900001207");
        MainActivity main = (MainActivity) host.top();
        // With no orders on the server the first tap shows an empty-heat toast and creates no
        // overlay.
        main.main_hot.performClick();
        OnDuty.until(host, () -> "暂无订单热力信息".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(main.heatOverlay);

        // One order starting at START gives one heat point, whose latitude equals START's 43.89.
        OnDuty.placeOrder();
        main.main_hot.performClick();
        OnDuty.until(host, () -> main.heatOverlay != null);
        assertEquals(43.89, main.heatPoints.get(0).latitude, 1e-9);
        // While the heat map is showing, the button takes the selected colour; a third tap hides
        // the map again.
        assertEquals(ContextCompat.getColor(host.app, R.color.colorTextChose), main.main_hot.getCurrentTextColor());
        main.main_hot.performClick();
        assertFalse(main.heatShown);
    }

    @Test
    public void partnersNearbyShowOnTheMapByTheStatusesTheDriverChose() throws Exception {
        Host host = new Host();
        // Partner statuses are chosen on the settings screen before the home screen opens; the
        // driver's choice is read from there.
        host.launch(ParentStatusActivity.class).findViewById(R.id.listening_order).performClick();
        OnDuty.home(host, "13900001208");
        // The second driver only listens and never grabs, so it stays a nearby partner.
        WebSocketClient other = otherDriver("13900001209", false);
        MainActivity main = (MainActivity) host.top();
        // Partners are searched around the driver's position, so the test waits for a fix first.
        OnDuty.until(host, () -> AppState.getInstance().latitude != 0);
        main.main_partner.performClick();
        // The partner search asks for confirmation before it runs.
        tap("确定");
        OnDuty.until(host, () -> main.driverMarker != null);
        other.close();
        // The driver's own marker is titled with its level, and the one partner marker is the
        // second driver.
        assertEquals("青铜", main.driverMarker.getTitle());
        assertEquals(1, main.partnerMarkers.size());

        // Only 500 ms later, a second search is refused with a toast that counts the remaining
        // seconds as a single digit.
        host.run(500);
        main.main_partner.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().matches("请\\d秒后可再次使用伙伴"));
    }

    @Test
    public void allianceShopsNearbyShowAndTellTheirDetails() {
        Host host = new Host();
        OnDuty.home(host, "13900001212");
        MainActivity main = (MainActivity) host.top();
        // Shops are looked up around the driver's position, so the test waits for a fix first.
        OnDuty.until(host, () -> AppState.getInstance().latitude != 0);
        main.main_ipc.performClick();
        OnDuty.until(host, () -> main.ipcShown);
        // The server returns two shops; the first marker's snippet holds its code.
        assertEquals(2, main.ipcMarkers.size());
        assertEquals("IPC01", main.ipcMarkers.get(0).getSnippet());

        // the map hands a tap on a shop's marker to the screen's listener
        new MarkerClickListener(main).onMarkerClick(main.ipcMarkers.get(0));
        // Marker taps set ipcDialog once the shop's details arrive; the dialog then shows the
        // shop's name and phone.
        OnDuty.until(host, () -> main.ipcDialog != null);
        assertTrue(host.screen().contains("-- dialog\n人民广场驿站\n13000000011\n"));
    }

    @Test
    public void refreshingThePositionShowsWhereTheServerSeesTheDriver() {
        Host host = new Host();
        OnDuty.home(host, "13900001213");
        // The fix must arrive before listening starts, so the position check below has a location
        // to send.
        OnDuty.until(host, () -> AppState.getInstance().latitude != 0);
        OnDuty.listen(host, true, false);
        host.run(500);
        host.top().findViewById(R.id.now_address_check).performClick();
        // The server answers with a place near START, and checking the position leaves listening
        // on.
        OnDuty.until(host, () -> "检测成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("位置: 人民广场附近", text(host, R.id.now_address));
        assertEquals("听单中", text(host, R.id.account_status_value));
    }

    @Test
    public void theWorkbenchShowsTodayAndLeadsToTheOrdersAndTheBill() {
        Host host = new Host();
        OnDuty.home(host, "13900001214");
        MainActivity main = (MainActivity) host.top();
        OnDuty.until(host, () -> "0".equals(text(host, R.id.work_order_num))); // the workbench frame
        assertEquals("0.00", text(host, R.id.work_today_money));
        // work_txt toggles the workbench panel: the first tap hides it and the second shows it
        // again.
        main.work_txt.performClick();
        assertEquals(View.GONE, main.work_linear.getVisibility());
        host.run(500);
        main.work_txt.performClick();
        assertEquals(View.VISIBLE, main.work_linear.getVisibility());

        host.run(500);
        // The order count leads to the order list and today's money leads to the bill; finishing
        // the list returns to the home screen between the two taps.
        main.work_order_num.performClick();
        OnDuty.until(host, () -> host.top() instanceof MyOrderActivity);
        host.top().finish();
        host.run(500);
        main.work_today_money.performClick();
        OnDuty.until(host, () -> host.top() instanceof WalletBillActivity);
    }

    /** An unverified driver, one under review and one refused: each gets its dialog and the screen it names. */
    @Test
    public void theVerificationGateLeadsToTheStepTheDriverIsAt() {
        // Each row holds the server setup, the text the dialog shows, the button to tap and the
        // simple name of the screen that must open.
        String[][] cases = {{"", "司机入驻信息", "去填写", "AddDriverVerifyActivity"},
                {"submit", "入驻信息正在审核中", "去查看", "AuditScheduleActivity"},
                {"refuse", "入驻信息已拒绝，请重新提交", "去编辑", "EditDriverVerifyActivity"}};
        // Each case resets the server and uses a new Host, so no state passes from one case to the
        // next.
        for (String[] c : cases) {
            Host host = new Host();
            Backend.admin("reset");
            // Signed but with no verification yet; an empty first field leaves it that way.
            String token = Backend.signedDriver("13900001215");
            if (!c[0].isEmpty()) {
                Backend.submitVerify(token);
            }
            if (c[0].equals("refuse")) {
                // Submitting and then refusing through the admin path puts the driver in the
                // refused state.
                Backend.admin("verify", "phone", "13900001215", "pass", "0");
            }
            PrefsUtil.putString(host.app, "token", token);
            // The value "3" is what declining the driver-class reminder stores, so that reminder
            // is already answered.
            PrefsUtil.putString(host.app, "driver_class", "3");
            host.launch(MainActivity.class);
            OnDuty.until(host, () -> host.screen().contains(c[1]));
            tap(c[2]);
            // Screens are matched by simple name, because those classes are not imported here.
            OnDuty.until(host, () -> host.top().getClass().getSimpleName().equals(c[3]));
        }
    }

    /** A verified driver who has not signed may not listen: the signing gate leads to signing. */
    @Test
    public void listeningIsRefusedToADriverWhoHasNotSigned() {
        Host host = new Host();
        Backend.admin("reset");
        // The false argument creates a verified driver that has not signed.
        PrefsUtil.putString(host.app, "token", Backend.verifiedDriver("13900001216", false));
        PrefsUtil.putString(host.app, "driver_class", "3");
        host.launch(MainActivity.class);
        // The toast is checked only after verification has loaded, since the refusal follows from
        // it.
        OnDuty.until(host, () -> "1".equals(AppState.getInstance().verifyStatus));
        assertEquals("司机还未签约", ShadowToast.getTextOfLatestToast());
        host.top().findViewById(R.id.main_order_state).performClick();
        // No listening dialog opens for an unsigned driver; the signing dialog's button leads to
        // SignDriverActivity.
        assertNull(OnDuty.dialogView(R.id.main_open_btn));
        tap("去签约");
        OnDuty.until(host, () -> host.top() instanceof SignDriverActivity);
    }
}
