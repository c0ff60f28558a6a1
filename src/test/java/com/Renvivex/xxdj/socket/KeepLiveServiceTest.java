/*
 * Feeds KeepLiveService GPS fixes through Robolectric's LocationManager shadow and checks what
 * reaches AppState, the main screen's marker and PrefsUtil. drive turns off Host's own
 * once-a-second fixes and sends its own path, so latitude changes come only from that path. The
 * third test calls onLocationChanged directly with AMapLocation objects to cover the stored city
 * code and the error toasts.
 */
package com.Renvivex.xxdj.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.MainActivity;
import com.Renvivex.xxdj.OnDuty;
import com.Renvivex.xxdj.aty.StartActivity;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.shared.state.AppState;
import app.util.PrefsUtil;
import standin.Device;
import standin.Host;

/** The keep-alive location service, fed by the device's GPS. */
@RunWith(RobolectricTestRunner.class)
public class KeepLiveServiceTest {

    /**
     * The device reports a GPS fix every second for the given seconds, going north by step degrees a
     * second for the first moving seconds and then standing.
     */
    private static void drive(Host host, double step, float speed, int moving, int seconds) {
        // With fixes left on, Device.run would also report host.lat and host.lng each second,
        // mixing a standing fix into the path.
        host.fixes = false;
        LocationManager lm = (LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE);
        for (int i = 1; i <= seconds; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // Latitude grows by step each second up to moving seconds and then holds. With step
            // 0.0002 and moving 10, second 3 is at LAT + 0.0006, and seconds 10 to 16 are all at
            // LAT + 0.002.
            fix.setLatitude(Device.LAT + Math.min(i, moving) * step);
            fix.setLongitude(Device.LNG);
            fix.setAccuracy(10);
            fix.setSpeed(speed);
            fix.setAltitude(200);
            Bundle extras = new Bundle();
            // Accuracy, altitude, a satellites extra and both clock times make these fixes look
            // like the ones Device.run sends.
            extras.putInt("satellites", 9);
            fix.setExtras(extras);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(fix);
            // One second of main-looper time between fixes, during which pump also runs.
            host.run(1000);
        }
    }

    @Test
    public void theDriversFixesMoveTheMainScreensMarker() {
        Host host = new Host();
        Backend.admin("reset");
        // Set before the launch, along with the token, so that StartActivity goes on to
        // MainActivity, which the await requires.
        PrefsUtil.putBoolean(host.app, "isReadPrivacy", true);
        PrefsUtil.putString(host.app, "token", Backend.registerDriver("13900000041"));
        host.launch(StartActivity.class);
        MainActivity main = host.await(MainActivity.class);
        host.run(500);
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The running service's notification is looked up by id 1001, as IntentReceiverTest also
        // does.
        Notification running = shadowOf(nm).getNotification(1001);
        assertEquals("云途出行正在运行", shadowOf(running).getContentText());

        // the driver drives 200 m north (AMap's coordinates are offset from GPS's by about 270 m)
        AppState state = AppState.getInstance();
        // The first location to reach AppState is the baseline the move is measured from.
        OnDuty.until(host, () -> state.latitude != 0);
        double before = state.latitude;
        // Sixteen seconds of fixes, ten of them moving, put the last fix 0.002 degrees north. The
        // assertion allows 0.0018 ± 0.0003, which is 0.0015 to 0.0021.
        drive(host, 0.0002, 20, 10, 16);
        host.runUntil(() -> state.latitude - before > 0.0015);
        assertEquals(0.0018, state.latitude - before, 0.0003);
        // The marker must sit exactly at AppState's latitude and longitude, so it follows the same
        // position the service stored.
        assertEquals(new LatLng(state.latitude, state.longitude), main.locationMarker.getPosition());
    }

    @Test
    public void onATripAStandingFixIsDropped() {
        Host host = new Host();
        // Started without any screen; Host's own fixes at Device.LAT give the first latitude.
        host.app.startService(new Intent(host.app, KeepLiveService.class));
        host.runUntil(() -> AppState.getInstance().latitude != 0);
        double lat = AppState.getInstance().latitude;
        assertTrue(lat != 0);
        // a fix slower than 0.6 m/s is dropped, a moving one taken
        AppState.getInstance().orderStatus = "on_way_order";
        // Three fixes at 0.5 m/s, each 0.00001 degrees further north, must leave latitude exactly
        // where it was (delta 0).
        drive(host, 0.00001, 0.5f, 3, 3);
        assertEquals(lat, AppState.getInstance().latitude, 0);
        // Three fixes at 20 m/s, 0.0002 degrees apart, are above the limit and must be taken.
        drive(host, 0.0002, 20, 3, 3);
        // AMap's location client hands the fixes on at its own pace
        host.runUntil(() -> AppState.getInstance().latitude > lat);
        assertTrue(AppState.getInstance().latitude > lat);
    }

    /** What AMap's own servers add to a fix (its address) or make of it (a failure), handed in as AMap does. */
    @Test
    public void theCityCodeIsKeptAndFailuresAreToldOnceInTen() {
        Host host = new Host();
        // A service built directly by Robolectric, outside Host's service handling, so its
        // listener method can be called by hand.
        KeepLiveService service = Robolectric.buildService(KeepLiveService.class).create().startCommand(0, 1).get();
        AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
        fix.setLatitude(43.8868);
        fix.setLongitude(125.3245);
        // The first fix stores the adCode and the city name in PrefsUtil; a second fix with a new
        // adCode must overwrite the stored code.
        fix.setAdCode("220102");
        fix.setCity("长春市");
        service.onLocationChanged(fix);
        assertEquals("220102", PrefsUtil.getString(host.app, "adCode"));
        assertEquals("长春市", PrefsUtil.getString(host.app, "sp_city"));
        fix.setAdCode("220104");
        service.onLocationChanged(fix);
        assertEquals("220104", PrefsUtil.getString(host.app, "adCode"));

        AMapLocation failed = new AMapLocation(LocationManager.GPS_PROVIDER);
        failed.setErrorCode(12);
        // Eleven failed fixes in a row; two toasts from eleven failures fit one toast per ten
        // failures.
        for (int i = 0; i < 11; i++) {
            service.onLocationChanged(failed);
        }
        assertEquals("缺少定位权限,请授予应用定位权限", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
