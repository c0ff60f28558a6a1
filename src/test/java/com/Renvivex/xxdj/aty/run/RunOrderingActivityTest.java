/*
 * Drives the errand screen through Robolectric against the Backend helper's server. Each test
 * builds a fresh Host, accepts an errand with OnDuty.acceptErrand under its own driver phone, then
 * taps views by id, waits with host.await or OnDuty.until, and checks both the UI and server-side
 * state. The private helpers read and tap whatever activity is on top, so each call acts on the
 * screen the previous step reached. pickUp walks the tips dialog and the camera screen and returns
 * on the errand screen, which the delivery and receipt-code tests build on. receiptCode reads what
 * the server recorded for the receiver's phone.
 */
package com.Renvivex.xxdj.aty.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.MainActivity;
import com.Renvivex.xxdj.OnDuty;
import com.Renvivex.xxdj.aty.ShareUrlActivity;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.shared.state.AppState;
import app.util.PrefsUtil;
import standin.Host;

/** An errand the signed driver grabbed on J-Main, from pick-up to delivery, or cancelled. */
@RunWith(RobolectricTestRunner.class)
public class RunOrderingActivityTest {

    /**
     * Looks the view up on the activity currently on top, so it reads whatever screen the last
     * navigation left; the cast fails if the id is not a TextView.
     */
    private static String text(Host host, int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view with this id on the top activity; an id missing from that screen gives a
     * NullPointerException rather than an assertion failure.
     */
    private static void tap(Host host, int id) {
        host.top().findViewById(id).performClick();
    }

    /** The receipt code the server sent the receiver (OnDuty's errand goes to 13800000003). */
    private static String receiptCode() {
        // Asks the admin sms endpoint for the legwork_pt_code sent to that phone and returns
        // data.code; the refused pick-up test reads the top-level code instead, because no code
        // was sent there.
        return Backend.admin("sms", "phone", "13800000003", "code_mode", "legwork_pt_code").getAsJsonObject("data").get("code").getAsString();
    }

    /** The last number the app handed to the dialer. */
    private static String dialled(Host host) {
        // Lets half a second of looper time pass so the dial intent is recorded in host.outside
        // before its last entry is read.
        host.run(500);
        Intent call = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The scheme-specific part of the dial URI is the bare number, which the callers compare
        // with the sender's or receiver's phone.
        return call.getData().getSchemeSpecificPart();
    }

    /** On the errand screen: 我已取货, the box ticked in the tips, a photo a slot, 确认送达; back on the errand. */
    private static void pickUp(Host host, int photos) {
        tap(host, R.id.get_goods);
        OnDuty.dialogView(R.id.select_camera_layout).performClick();
        OnDuty.dialogView(R.id.go_to_camera).performClick();
        // Keeps the camera activity so its three path fields can be polled after each photo.
        RunCameraActivity camera = host.await(RunCameraActivity.class);
        // Slot views in the same order as the path fields read below, so photo i fills slot i
        // starting from the first; more than 3 photos would run past the array.
        int[] slots = {R.id.upload_image_one, R.id.upload_image_two, R.id.upload_image_three};
        for (int i = 0; i < photos; i++) {
            tap(host, slots[i]);
            // Wall-clock time, not looper time, because the wait below depends on real time
            // passing.
            long opened = System.currentTimeMillis();
            host.run(500);
            host.takePhoto();
            // A copy of i that the lambda can capture, since a lambda takes only effectively final
            // locals.
            int slot = i;
            // A slot's path becomes non-null once its photo is stored, which ends the wait.
            host.runUntil(() -> new String[]{camera.imageOnePath, camera.imageTwoPath, camera.imageThreePath}[slot] != null);
            // the camera opens again only 800 ms (real time) after it last opened
            while (System.currentTimeMillis() - opened < 800) {
                // Each pass also advances the looper, so the screen keeps running while real time
                // catches up; if 300 ms have passed since the slot was tapped, the loop spins
                // until the 800 ms are reached.
                host.run(500);
            }
        }
        // Tapping 确认送达 on the camera screen submits the pick-up, and the errand screen comes back
        // on top.
        tap(host, R.id.driver_goods);
        host.await(RunOrderingActivity.class);
    }

    @Test
    public void theGrabbedErrandShowsItsGoodsAndCallsTheSender() {
        Host host = new Host();
        // A distinct phone per test gives each test its own driver on the backend.
        OnDuty.acceptErrand(host, "13900001401");
        // the link reply's texts, and its price rows laid out in the list
        OnDuty.until(host, () -> !text(host, R.id.run_order_num).isEmpty()
                && ((RecyclerView) host.top().findViewById(R.id.revenue_detailed_recycler_view)).getChildCount() > 0);
        // Each contains check expects the screen text to run field by field with newlines between,
        // so it also fixes the order of address, name, status and phone within a block.
        String screen = host.screen();
        assertTrue(screen, screen.contains("人民广场\n赵先生 未知 13800000002\n"));
        assertTrue(screen, screen.contains("长春站\n钱女士 未知 13800000003\n"));
        // The goods type, weight band and 10.00 price, followed by the price rows, here a single
        // 起步价 row of 10.00.
        assertTrue(screen, screen.contains("文件\n低于5kg\n10.00元\n起步价\n10.00\n"));
        // A countdown in minutes and seconds that starts near an hour; allowing 59 or 60 minutes
        // covers the time already elapsed, as in 59:58.
        assertTrue(text(host, R.id.balance_time).matches("(59|60):\\d\\d"));

        tap(host, R.id.run_ordering_copy);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Gives the clipboard write time to land before the clip is read back and compared with
        // the order number.
        host.run(500);
        ClipboardManager clipboard = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(host, R.id.run_order_num), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(host, R.id.call_customer);
        // Before pick-up, the call button dials the sender listed under the pick-up address.
        assertEquals("13800000002", dialled(host));
    }

    @Test
    public void pickingUpWithThreePhotosMovesTheErrandToDelivery() {
        Host host = new Host();
        OnDuty.acceptErrand(host, "13900001402");
        tap(host, R.id.get_goods);
        // The notice link in the tips dialog opens its page in ShareUrlActivity; finishing that
        // page returns to the errand screen, where pickUp starts the pick-up again from the
        // button.
        OnDuty.dialogView(R.id.kxys_notice).performClick();
        host.await(ShareUrlActivity.class);
        assertTrue(host.screen().contains("开箱验视须知"));
        host.top().finish();
        host.run(500);

        pickUp(host, 3);
        // After pick-up the same button reads 我已送达, cancelling is hidden and the goods photos
        // show.
        assertEquals("我已送达", text(host, R.id.get_goods));
        assertEquals(View.GONE, host.top().findViewById(R.id.cancel_order).getVisibility());
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.goods_picture_linear).getVisibility());
        tap(host, R.id.call_customer);
        // Now the call goes to the receiver instead of the sender.
        assertEquals("13800000003", dialled(host));
        // the receiver got the receipt code
        assertEquals(4, receiptCode().length());
    }

    @Test
    public void noPickUpWithoutTheBoxTickedOrTheFirstPhoto() {
        Host host = new Host();
        OnDuty.acceptErrand(host, "13900001403");
        tap(host, R.id.get_goods);
        // Going to the camera with the box unticked is refused with a toast, and the screen does
        // not change.
        OnDuty.dialogView(R.id.go_to_camera).performClick();
        assertEquals("请确认勾选，并开箱验视物品", ShadowToast.getTextOfLatestToast());
        OnDuty.dialogView(R.id.select_camera_layout).performClick();
        OnDuty.dialogView(R.id.go_to_camera).performClick();
        host.await(RunCameraActivity.class);

        // Submitting with no photo is refused because the first slot is required. The camera
        // screen stays on top, and the admin call's 404 shows that no receipt code went out.
        tap(host, R.id.driver_goods);
        assertEquals("第一张图片为必传项", ShadowToast.getTextOfLatestToast());
        host.run(1000);
        assertTrue(host.top() instanceof RunCameraActivity);
        assertEquals("404", Backend.admin("sms", "phone", "13800000003", "code_mode", "legwork_pt_code").get("code").getAsString());
    }

    // and the way back to a picked-up errand from J-Main
    @Test
    public void theReceiversCodeFinishesTheErrandResumedFromTheMainScreen() {
        Host host = new Host();
        OnDuty.acceptErrand(host, "13900001404");
        // One photo is enough, since only the first slot is required.
        pickUp(host, 1);
        tap(host, R.id.run_ordering_back);
        host.await(MainActivity.class);
        // Back on the main screen, leg_relink shows once the open errand is known; tapping it
        // reopens the errand screen in its picked-up state.
        OnDuty.until(host, () -> host.top().findViewById(R.id.leg_relink).getVisibility() == View.VISIBLE);
        tap(host, R.id.leg_relink);
        host.await(RunOrderingActivity.class);
        assertEquals("我已送达", text(host, R.id.get_goods));
        assertEquals("联系收件客户", text(host, R.id.call_customer));
        assertEquals(View.GONE, host.top().findViewById(R.id.cancel_order).getVisibility());

        tap(host, R.id.get_goods);
        host.await(ReceiveGoodsCodeActivity.class);
        String code = receiptCode();
        ((VerifyCodeView) host.top().findViewById(R.id.verify_code_view)).editText.setText(code);
        tap(host, R.id.order_finish);
        host.await(MainActivity.class);
        // Finishing clears the errand code held in AppState and hides the way back to the errand.
        assertEquals("", AppState.getInstance().legworkOrderCode);
        assertEquals(View.GONE, host.top().findViewById(R.id.leg_relink).getVisibility());
        // the errand's 10.00 less the platform's 20%
        assertEquals("8.00", Backend.post("https://service.example/wallet/getDriverWallet", PrefsUtil.getString(host.app, "token"))
                .getAsJsonObject("data").get("balance").getAsString());
    }

    @Test
    public void anIncompleteOrWrongReceiptCodeLeavesTheErrandOpen() {
        Host host = new Host();
        OnDuty.acceptErrand(host, "13900001405");
        pickUp(host, 1);
        tap(host, R.id.get_goods);
        host.await(ReceiveGoodsCodeActivity.class);
        String code = receiptCode();
        VerifyCodeView input = host.top().findViewById(R.id.verify_code_view);
        // Three of the four digits are refused on the screen with a toast.
        input.editText.setText(code.substring(0, 3));
        tap(host, R.id.order_finish);
        assertEquals("请输入正确的收货码", ShadowToast.getTextOfLatestToast());
        // Lets the first refusal settle before the next attempt.
        host.run(500);

        // Any four digits other than the real code: choosing between 0000 and 1111 keeps the guess
        // wrong whatever the server sent.
        input.editText.setText(code.equals("0000") ? "1111" : "0000");
        tap(host, R.id.order_finish);
        OnDuty.until(host, () -> "收货码错误".equals(ShadowToast.getTextOfLatestToast()));
        // the code was sent with the pick-up a moment ago: the server refuses to send it again yet
        tap(host, R.id.no_receive_code);
        OnDuty.dialogView(R.id.reset_send_code).performClick();
        OnDuty.until(host, () -> "发送过于频繁，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // The errand stays open: the code screen is still on top and AppState still holds the
        // errand code.
        assertTrue(host.top() instanceof ReceiveGoodsCodeActivity);
        assertFalse(AppState.getInstance().legworkOrderCode.isEmpty());
    }

    @Test
    public void cancellingWithAReasonRefundsTheErrand() {
        Host host = new Host();
        String errand = OnDuty.acceptErrand(host, "13900001406");
        tap(host, R.id.cancel_order);
        // Cancelling opens CancleRunOrderActivity, which loads its reasons; the wait covers both
        // the screen and the first laid-out rows.
        OnDuty.until(host, () -> host.top() instanceof CancleRunOrderActivity && ((RecyclerView) host.top().findViewById(R.id.reason_list)).getChildCount() > 0);
        // Confirming with no reason chosen is refused with a toast.
        tap(host, R.id.cancle_btn);
        assertEquals("请选择消单原因", ShadowToast.getTextOfLatestToast());
        host.run(500);

        CancleRunOrderActivity cancel = (CancleRunOrderActivity) host.top();
        RecyclerView reasons = cancel.findViewById(R.id.reason_list);
        // Picks the third reason; getChildAt counts laid-out rows, so at least three must be on
        // screen.
        reasons.getChildAt(2).findViewById(R.id.cancle_item_btn).performClick();
        tap(host, R.id.cancle_btn);
        // The confirm dialog's positive button sends the cancellation, and the app returns to the
        // main screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.await(MainActivity.class);
        assertEquals("", AppState.getInstance().legworkOrderCode);
        // the cancel screen's 12 s server-timeout watch ended with it (else: "服务器连接超时,请重启app")
        assertTrue(cancel.isDestroyed());
        assertNull(cancel.timer);
        // A second refund request for the same errand gets 该订单已退款, which shows that the
        // cancellation already refunded it.
        assertEquals("该订单已退款", Backend.post("https://common.example/order/legworkRefundMoenySubmit", PrefsUtil.getString(host.app, "token"), "legwork_order_code", errand).get("msg").getAsString());
    }

    @Test
    public void theSendersCancelEndsTheErrand() {
        Host host = new Host();
        String errand = OnDuty.acceptErrand(host, "13900001407");
        // The sender's cancel is made on the server; the app moves back to the main screen without
        // any tap.
        Backend.admin("cancelErrand", "legwork_order_code", errand, "remarks", "不寄了");
        host.await(MainActivity.class);
        assertEquals("", AppState.getInstance().legworkOrderCode);
        assertEquals(View.GONE, host.top().findViewById(R.id.leg_relink).getVisibility());
    }
}
