/*
 * Draws a riding route: every step gets a node marker at its first point and one line in the base
 * colour.
 */
package app.driver.common.route;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;

/**
 * A riding route on the map (the driver's way to the pickup).
 */
public class RideRouteOverlay extends RouteOverlay {
    private final RidePath path;

    public RideRouteOverlay(Context context, AMap map, RidePath path, LatLonPoint start, LatLonPoint end) {
        super(map, start, end);
        this.path = path;
    }

    @Override
    void drawRoute() {
        // Each step's polyline needs at least one point, because get(0) reads it.
        for (RideStep step : path.getSteps()) {
            addNode(step.getPolyline().get(0));
            addLine(step.getPolyline(), LINE_COLOR);
        }
    }
}
