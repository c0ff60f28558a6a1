/*
 * Feeds notifications into the app the way the push service would, through Push.register,
 * Push.opened and Push.arrived, and checks where each one lands. loggedIn resets the backend and
 * stores a new driver's token, so the app's requests carry a session. An opened push is routed by
 * the push_mode in its JSON extras: notice opens the details for its notice_code, driver_point
 * opens MyActivity with a dialog flag, and a push without extras shows its own text. An arrived
 * driver_sign is posted on EventBus as a NamePair, and an arrived logout ends the session.
 */
package com.Renvivex.xxdj.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.aty.LoginActivity;
import com.Renvivex.xxdj.aty.my.MessageDetailsActivity;
import com.Renvivex.xxdj.aty.my.MyActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.model.NamePair;
import app.util.PrefsUtil;
import standin.Host;
import standin.Push;

/** What the JPush service hands the app's receiver. */
@RunWith(RobolectricTestRunner.class)
public class XReceiverTest {
    /**
     * Written by onPair and polled by the test's waits; the copy-on-write list lets both touch it
     * without locking.
     */
    public final List<String> pairs = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onPair(NamePair p) {
        // Keeps only the first of each pair, such as driver_sign.
        pairs.add(p.getFirst());
    }

    private Host loggedIn(String phone) {
        Host host = new Host();
        Backend.admin("reset");
        // Putting the token into prefs gives a signed-in session without going through the login
        // screens.
        PrefsUtil.putString(host.app, "token", Backend.registerDriver(phone));
        return host;
    }

    @Test
    public void theRegistrationGoesWithRequestsAndAnOpenedNoticeShowsIt() {
        Host host = loggedIn("13900000061");
        // The admin call creates the notice and returns its code, which goes into the push extras
        // below.
        String notice = Backend.admin("notice", "title", "春节值班安排", "content", "除夕夜加价")
                .getAsJsonObject("data").get("notice_code").getAsString();
        Push.register(host.app, "1a0018970a3b2c4d");
        // Registration completes asynchronously, so the test waits until the id is stored under
        // sp_registrationID.
        host.runUntil(() -> "1a0018970a3b2c4d".equals(PrefsUtil.getString(host.app, "sp_registrationID")));
        assertEquals("1a0018970a3b2c4d", PrefsUtil.getString(host.app, "sp_registrationID"));

        Push.opened(host.app, "新公告", "春节值班安排", "{\"push_mode\":\"notice\",\"notice_code\":\"" + notice + "\"}");
        host.runUntil(() -> host.top() instanceof MessageDetailsActivity && host.screen().contains("春节值班安排"));
        assertTrue(host.top() instanceof MessageDetailsActivity);
        assertTrue(host.screen().contains("春节值班安排"));
        // the notice was fetched with the registration id in the headers
        assertEquals("1a0018970a3b2c4d", Backend.driver("13900000061").get("registration_id").getAsString());
    }

    @Test
    public void aFreePushShowsItsOwnTextAndAPointsPushTheDriversPoints() {
        Host host = loggedIn("13900000062");
        // With no extras, the details screen shows the push's own title.
        Push.opened(host.app, "系统消息", "今晚有雨，注意安全", null);
        host.runUntil(() -> host.top() instanceof MessageDetailsActivity);
        assertTrue(host.top() instanceof MessageDetailsActivity);
        assertTrue(host.screen().contains("消息详情"));
        assertTrue(host.screen().contains("系统消息"));

        Push.opened(host.app, "积分变动", "您获得了小红花", "{\"push_mode\":\"driver_point\"}");
        host.runUntil(() -> host.top() instanceof MyActivity);
        assertTrue(host.top() instanceof MyActivity);
        // The points push asks MyActivity to open its dialog through the show_dialog extra.
        assertEquals("showDialog", host.top().getIntent().getStringExtra("show_dialog"));
    }

    @Test
    public void aSigningPushIsAnnouncedAndALogoutPushEndsTheSession() {
        Host host = loggedIn("13900000063");
        // Registers this test with EventBus to receive the NamePair events the receiver posts.
        EventBus.getDefault().register(this);
        Push.arrived(host.app, "签约成功", "您已成为签约司机", "{\"push_mode\":\"driver_sign\"}");
        host.runUntil(() -> pairs.contains("driver_sign"));
        assertTrue(pairs.contains("driver_sign"));

        Push.arrived(host.app, "下线通知", "您的账号已被平台下线", "{\"push_mode\":\"logout\"}");
        host.runUntil(() -> host.top() instanceof LoginActivity);
        assertTrue(host.top() instanceof LoginActivity);
        // The logout push clears the stored token and returns to the login screen.
        assertEquals("", PrefsUtil.getString(host.app, "token"));
    }
}
