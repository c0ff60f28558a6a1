/*
 * Starts KeepLiveService for a registered driver and fires the content intent of its notification
 * 1001, as a tap would. One test checks that the tap leads to MainActivity. The other checks that
 * a CancleRunOrderActivity on top is still on top afterwards.
 */
package com.Renvivex.xxdj.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.aty.run.CancleRunOrderActivity;
import com.Renvivex.xxdj.newadd.newaty.MainActivity;
import com.Renvivex.xxdj.socket.KeepLiveService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.PrefsUtil;
import standin.Host;

/** The driver taps the keep-alive service's notification. */
@RunWith(RobolectricTestRunner.class)
public class IntentReceiverTest {

    private static Host running(String phone) {
        Host host = new Host();
        Backend.admin("reset");
        PrefsUtil.putString(host.app, "token", Backend.registerDriver(phone));
        // Robolectric only records startService; the run that follows lets Host.pump build and
        // start the service, which posts the notification looked up by tap.
        host.app.startService(new Intent(host.app, KeepLiveService.class));
        host.run(500);
        return host;
    }

    private static void tap(Host host) throws PendingIntent.CanceledException {
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // send() fires the pending intent, and the 1.5 s run lets Host.pump start whatever
        // activity it asked for.
        shadowOf(nm).getNotification(1001).contentIntent.send();
        host.run(1500);
    }

    @Test
    public void theTapOpensTheMainScreen() throws Exception {
        Host host = running("13900000071");
        tap(host);
        assertTrue(String.valueOf(host.top()), host.top() instanceof MainActivity);
    }

    @Test
    public void whileAnErrandIsBeingCancelledTheTapLeavesTheScreen() throws Exception {
        Host host = running("13900000072");
        host.launch(CancleRunOrderActivity.class);
        tap(host);
        assertTrue(String.valueOf(host.top()), host.top() instanceof CancleRunOrderActivity);
    }
}
