/*
 * Follows RideNavigationActivity, opened from the order screen after 前往出发地. It covers the distance
 * planned to the pickup, a new pickup chosen through OnDuty.pickPlace, and the arrival that brings
 * back the order screen with server status 3. Moving the driver's fix through host.lat and
 * host.lng is what brings the remaining distance down to zero.
 */
package com.Renvivex.xxdj.aty.map;

import static org.junit.Assert.assertEquals;

import com.Renvivex.xxdj.OnDuty;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.PrefsUtil;
import standin.Host;

/** Ride navigation to the pickup, from the accepted order: guidance, a new pickup, arrival. */
@RunWith(RobolectricTestRunner.class)
public class RideNavigationActivityTest {

    @Test
    public void theDriverIsGuidedToThePickupChangesItAndArrives() {
        Host host = new Host();
        String code = OnDuty.acceptOrder(host, "13900000201");
        OnDuty.until(host, () -> "李女士".equals(AlreadyOrderActivityTest.text(host, R.id.user_name_value)));
        AlreadyOrderActivityTest.tap(host, R.id.go_subscribe);
        OnDuty.until(host, () -> "已到达出发地".equals(AlreadyOrderActivityTest.text(host, R.id.go_subscribe)));
        AlreadyOrderActivityTest.tap(host, R.id.ride_navigation);
        RideNavigationActivity nav = host.await(RideNavigationActivity.class);
        // the route to the order's start planned, the distance left from the driver's fix
        OnDuty.until(host, () -> nav.allDitance.getText().toString().matches("剩余约5\\d\\d米"));
        assertEquals("李女士", nav.userNameValue.getText().toString());

        nav.findViewById(R.id.change_end_rea).performClick();
        OnDuty.pickPlace(host, "人民广场北门", 43.8920, 125.3300);
        // the order screen takes the new pickup and opens the navigation to it
        OnDuty.until(host, () -> host.top() instanceof RideNavigationActivity && host.top() != nav);
        RideNavigationActivity again = (RideNavigationActivity) host.top();
        assertEquals(43.8920, again.endLat, 1e-6);
        // The new pickup name is also kept in preferences; the order screen uses it and departure
        // clears it.
        assertEquals("人民广场北门", PrefsUtil.getString(host.app, "ride_change_name"));

        host.lat = 43.8920;
        host.lng = 125.3300;
        // With the fix placed on the new pickup, the distance reaches 0 m before arrival is
        // confirmed.
        OnDuty.until(host, () -> "剩余约0米".equals(again.allDitance.getText().toString()));
        again.findViewById(R.id.already_subscribe).performClick();
        host.tap("是");
        AlreadyOrderActivity order = host.await(AlreadyOrderActivity.class);
        // The order screen's start address now shows the changed pickup.
        assertEquals("人民广场北门", order.bottomStartAddress.getText().toString());
        OnDuty.until(host, () -> "3".equals(AlreadyOrderActivityTest.order(host, code).getAsJsonObject("status").get("val").getAsString()));
    }
}
