/*
 * A route call stores the destination and posts its outcome on the main looper; startNavi
 * subscribes once to GPS fixes, and each fix is reported until arrival stops the updates, before
 * listeners hear of it.
 */
package standin;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's native navigation engine (its .so files never load on a JVM), a Robolectric
 * shadow of AMapNavi registered in robolectric.properties; the rest of AMapNavi runs as served.
 * A listener hears that the engine is ready; a route is the straight line to the destination;
 * while guiding, each GPS fix the device gives is the car's position, with the distance and time
 * left (at 30 km/h), and a fix within 30 m of the destination is the arrival.
 */
@Implements(AMapNavi.class)
public class NaviEngine {
    private static final double ARRIVED_M = 30, SPEED_MS = 30 / 3.6;
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private NaviLatLng destination;
    private LocationListener gps;

    @Implementation
    protected void addAMapNaviListener(AMapNaviListener listener) {
        listeners.add(listener);
        main.post(listener::onInitNaviSuccess);
    }

    @Implementation
    protected void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    @Implementation
    protected boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return plan(from == null ? null : to);
    }

    @Implementation
    protected boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return plan(to == null || to.isEmpty() ? null : to.get(to.size() - 1));
    }

    private boolean plan(NaviLatLng to) {
        destination = to;
        // Nothing is searched: a null destination fails with code 2, and any other succeeds with
        // route id 1.
        AMapCalcRouteResult result = new AMapCalcRouteResult(to == null ? 2 : 0);
        main.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                if (to == null) {
                    l.onCalculateRouteFailure(result.getErrorCode());
                    l.onCalculateRouteFailure(result);
                } else {
                    result.setRouteid(new int[] {1});
                    l.onCalculateRouteSuccess(result.getRouteid());
                    l.onCalculateRouteSuccess(result);
                }
            }
        });
        return to != null;
    }

    @Implementation
    protected boolean startNavi(int type) {
        if (destination == null) {
            return false;
        }
        if (gps == null) {
            gps = this::guide;
            lm().requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gps, Looper.getMainLooper());
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onStartNavi(type);
            }
        }
        return true;
    }

    @Implementation
    protected void stopNavi() {
        if (gps != null) {
            lm().removeUpdates(gps);
            gps = null;
        }
    }

    private void guide(Location fix) {
        if (listeners.isEmpty()) {
            stopNavi();
            return;
        }
        AMapNaviLocation at = new AMapNaviLocation();
        at.setCoord(new NaviLatLng(fix.getLatitude(), fix.getLongitude()));
        at.setSpeed(fix.getSpeed());
        at.setBearing(fix.getBearing());
        at.setTime(fix.getTime());
        int left = (int) AMapUtils.calculateLineDistance(new LatLng(fix.getLatitude(), fix.getLongitude()),
                new LatLng(destination.getLatitude(), destination.getLongitude()));
        NaviInfo info = new NaviInfo();
        info.setNextRoadName("目的地");
        info.setCurStepRetainDistance(left);
        info.setPathRetainDistance(left);
        // At a fixed 8.33 m/s, 300 m left gives 36 s, not the real engine's route estimate.
        info.setPathRetainTime((int) (left / SPEED_MS));
        for (AMapNaviListener l : new ArrayList<>(listeners)) {
            l.onLocationChange(at);
            l.onNaviInfoUpdate(info);
        }
        if (left <= ARRIVED_M) {
            stopNavi();
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onArriveDestination();
            }
        }
    }

    private static LocationManager lm() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }
}
