package com.Renvivex.xxdj.aty.map;

import static org.junit.Assert.assertEquals;

import com.Renvivex.xxdj.OnDuty;
import com.Renvivex.xxly.R;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.util.PrefsUtil;
import standin.Host;

/** O2: ride navigation to the pickup, from the accepted order: guidance, a new pickup, arrival. */
@RunWith(RobolectricTestRunner.class)
public class RideNavigationActivityTest {

    // O2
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
        RouteSearchActivity search = host.await(RouteSearchActivity.class);
        Tip tip = new Tip();
        tip.setName("人民广场北门");
        tip.setPostion(new LatLonPoint(43.8920, 125.3300));
        search.onGetInputtips(List.of(tip), 1000); // AMap's tips for what the driver typed
        search.searchList.performItemClick(search.searchList.getChildAt(0), 0, 0);
        // the order screen takes the new pickup and opens the navigation to it
        OnDuty.until(host, () -> host.top() instanceof RideNavigationActivity && host.top() != nav);
        RideNavigationActivity again = (RideNavigationActivity) host.top();
        assertEquals(43.8920, again.endLat, 1e-6);
        assertEquals("人民广场北门", PrefsUtil.getString(host.app, "ride_change_name"));

        host.lat = 43.8920;
        host.lng = 125.3300;
        OnDuty.until(host, () -> "剩余约0米".equals(again.allDitance.getText().toString()));
        again.findViewById(R.id.already_subscribe).performClick();
        host.tap("是");
        AlreadyOrderActivity order = host.await(AlreadyOrderActivity.class);
        assertEquals("人民广场北门", order.bottomStartAddress.getText().toString());
        OnDuty.until(host, () -> "3".equals(AlreadyOrderActivityTest.order(host, code).getAsJsonObject("status").get("val").getAsString()));
    }
}
