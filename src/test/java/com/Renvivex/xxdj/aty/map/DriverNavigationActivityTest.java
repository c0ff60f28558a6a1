package com.Renvivex.xxdj.aty.map;

import static org.junit.Assert.assertEquals;

import com.Renvivex.xxdj.CruiseActivityTest;
import com.Renvivex.xxdj.OnDuty;
import com.Renvivex.xxly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.shared.state.AppState;
import standin.Device;
import standin.Host;

/** Drive navigation to the trip's end, from the cruise screen: guidance, a new end, arrival, settling. */
@RunWith(RobolectricTestRunner.class)
public class DriverNavigationActivityTest {

    @Test
    public void theDriverIsGuidedToTheEndChangesItAndSettlesOnArrival() {
        Host host = new Host();
        String code = CruiseActivityTest.depart(host, "13900000601");
        host.top().findViewById(R.id.go_navigation).performClick();
        DriverNavigationActivity nav = host.await(DriverNavigationActivity.class);
        // the route to the order's end planned, the distance left from the driver's fix
        OnDuty.until(host, () -> nav.allDitance.getText().toString().matches("剩余约2\\.\\d公里"));
        assertEquals(Device.LAT, AppState.getInstance().naviLatitude, 1e-6);

        nav.findViewById(R.id.change_Rea).performClick();
        OnDuty.pickPlace(host, "长春西站", 43.8712, 125.2201);
        // the server takes the new end; the cruise screen opens the navigation to it
        OnDuty.until(host, () -> host.top() instanceof DriverNavigationActivity && host.top() != nav);
        DriverNavigationActivity again = (DriverNavigationActivity) host.top();
        assertEquals(43.8712, again.destLatitude, 1e-6);
        OnDuty.until(host, () -> "长春西站".equals(AlreadyOrderActivityTest.order(host, code).get("end_name").getAsString()));

        host.lat = 43.8712;
        host.lng = 125.2201;
        OnDuty.until(host, () -> host.screen().contains("目的地已到达，是否重新修改终点"));
        host.tap("完成订单");
        host.tap("是");
        host.await(AccountActivity.class);
        assertEquals("6", CruiseActivityTest.status(host, code));
    }
}
