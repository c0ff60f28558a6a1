/*
 * Opens MainActivity with a token stored in prefs and checks what the home screen shows and where
 * its create-order button leads. text reads a TextView on the top activity, and kMain launches the
 * screen on a fresh host. OnDuty.until waits for each asynchronous reply, because the figures,
 * bulletin, order banner and verification state all arrive after launch. The first test seeds a
 * notice and a verified, signed driver. The second starts an order on another host and reuses that
 * host's token. The third loops over four verification states, resetting the backend each time and
 * clicking through the dialog each state raises.
 */
package com.Renvivex.xxdj.newadd.newaty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.OnDuty;
import com.Renvivex.xxdj.aty.my.MessageDetailsActivity;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.shared.state.AppState;
import app.util.PrefsUtil;
import standin.Host;

/** K-Main, the home screen a login opens (create-your-own-order variant), and its gates. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The cast is unchecked, so the id must name a TextView on the top activity.
     */
    private static String text(Host host, int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    /** K-Main opened for the driver with this token. */
    private static Host kMain(String token) {
        // The token is stored before launch so it is already present when the screen starts.
        Host host = new Host();
        PrefsUtil.putString(host.app, "token", token);
        host.launch(MainActivity.class);
        return host;
    }

    @Test
    public void theHomeScreenShowsTheSignedDriverHisDayAndTheBulletin() {
        Backend.admin("reset");
        // The notice is created before launch so the bulletin flipper has it to show; its title is
        // what the later wait looks for.
        Backend.admin("notice", "title", "春节安排", "content", "春节期间照常接单", "top", "1");
        Host host = kMain(Backend.verifiedDriver("13900001501", true));
        // The work-time label filling in marks the first figures arriving; the sign-time count
        // gets its own wait below.
        OnDuty.until(host, () -> text(host, R.id.today_order_time).startsWith("工作时长："));
        assertEquals("王师傅", text(host, R.id.user_name));
        assertEquals("已签约", text(host, R.id.main_is_sign));
        OnDuty.until(host, () -> "30".equals(text(host, R.id.sign_time)));
        assertEquals("30", text(host, R.id.sign_time));
        assertEquals("0", text(host, R.id.today_order_number));
        assertEquals("0.00", text(host, R.id.today_order_money));

        ViewFlipper bulletin = host.top().findViewById(R.id.bulletin_view);
        OnDuty.until(host, () -> host.screen().contains("春节安排"));
        // Clicking the flipper's current child opens MessageDetailsActivity.
        bulletin.getCurrentView().performClick();
        OnDuty.until(host, () -> host.top() instanceof MessageDetailsActivity);
    }

    /** An order in service shows the banner that leads back to it; a second order can't be made meanwhile. */
    @Test
    public void anUnfinishedOrderLeadsBackToItAndBlocksANewOne() {
        // The order is accepted on a separate host, and only that host's stored token is carried
        // over to the new one.
        Host before = new Host();
        OnDuty.acceptOrder(before, "13900001502");
        Host host = kMain(PrefsUtil.getString(before.app, "token"));
        // Waits for both the order banner and a verifyStatus of "1", the same value the verified
        // case below expects, before clicking.
        OnDuty.until(host, () -> host.top().findViewById(R.id.has_order_layout).getVisibility() == View.VISIBLE
                && "1".equals(AppState.getInstance().verifyStatus));
        host.top().findViewById(R.id.new_main_create_order).performClick();
        assertEquals("您有一个订单尚未完成", ShadowToast.getTextOfLatestToast());
        host.top().findViewById(R.id.go_order_going).performClick();
        OnDuty.until(host, () -> host.top() instanceof OrderGoingActivity);
    }

    /** Unverified, under review, refused: each gets its dialog and the screen it names; unsigned, the signing dialog. */
    @Test
    public void theGatesLeadToTheStepTheDriverIsAt() {
        // each case with the verification state its gate reads (the verification details' reply)
        String[][] cases = {{"", "司机入驻信息", "UserRegisterActivity", null}, {"submit", "入驻信息正在审核中", "NewAuditScheduleActivity", "0"},
                {"refuse", "入驻信息已拒绝，请重新提交", "UserRegisterActivity", "2"}, {"verified", "您还未签约，签约后才能接单", "NewSignActivity", "1"}};
        // Each case is {setup, dialog text, expected activity simple name, expected verifyStatus};
        // the null status is matched by Objects.equals against a field that is still null.
        for (String[] c : cases) {
            Backend.admin("reset");
            // Only the verified case uses verifiedDriver with false, which gives the unsigned
            // driver its case expects; the others start from signedDriver.
            String token = c[0].equals("verified") ? Backend.verifiedDriver("13900001503", false) : Backend.signedDriver("13900001503");
            if (c[0].equals("submit") || c[0].equals("refuse")) {
                Backend.submitVerify(token);
            }
            if (c[0].equals("refuse")) {
                // pass=0 turns the submitted verification into a refusal, which this case expects
                // as verifyStatus "2".
                Backend.admin("verify", "phone", "13900001503", "pass", "0");
            }
            Host host = kMain(token);
            // the gates read the driver's details and verification, which the screen asks the server for
            OnDuty.until(host, () -> AppState.getInstance().identityStatus != null
                    && java.util.Objects.equals(c[3], AppState.getInstance().verifyStatus));
            host.top().findViewById(R.id.new_main_create_order).performClick();
            assertTrue(c[1], host.screen().contains(c[1]));
            if (c[0].equals("verified")) {
                // The unsigned case's dialog is clicked through its sign_ok view; the other three
                // are AlertDialogs confirmed with their positive button.
                OnDuty.dialogView(R.id.sign_ok).performClick();
            } else {
                ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            }
            // Compares simple names because the case table holds the expected classes as strings.
            OnDuty.until(host, () -> host.top().getClass().getSimpleName().equals(c[2]));
        }
    }
}
