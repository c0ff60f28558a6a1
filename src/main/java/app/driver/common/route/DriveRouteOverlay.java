/*
 * Draws a driving route step by step on top of RouteOverlay. Each step gets a node marker at its
 * first point, then either one line in the base colour or, when the colourful line is on, one line
 * per traffic stretch coloured by that stretch's status.
 */
package app.driver.common.route;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.List;

/**
 * A driving route on the map; with the colourful line each stretch shows its traffic (green
 * free, yellow slow, red jammed).
 */
public class DriveRouteOverlay extends RouteOverlay {
    private final DrivePath path;
    private boolean colorful;

    public DriveRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint end,
                             List<LatLonPoint> throughPoints) {
        super(map, start, end);
        this.path = path;
    }

    /**
     * Read only while drawRoute runs, so set it before addToMap.
     */
    public void setColorfulLine(boolean colorful) {
        this.colorful = colorful;
    }

    @Override
    void drawRoute() {
        for (DriveStep step : path.getSteps()) {
            // Each step's polyline must have at least one point; get(0) throws on an empty one.
            addNode(step.getPolyline().get(0));
            // Falls back to the plain line when colour is off or the step has no traffic data, so
            // no step is left undrawn.
            if (!colorful || step.getTMCs() == null || step.getTMCs().isEmpty()) {
                addLine(step.getPolyline(), LINE_COLOR);
            } else {
                for (TMC tmc : step.getTMCs()) {
                    addLine(tmc.getPolyline(), trafficColor(tmc.getStatus()));
                }
            }
        }
    }

    static int trafficColor(String status) {
        // Status texts must match exactly; any other text gets the base route colour, and a null
        // status throws, as any String switch does.
        switch (status) {
            case "畅通":
                return Color.parseColor("#43A047");
            case "缓行":
                return Color.parseColor("#FDD835");
            case "拥堵":
                return Color.parseColor("#E53935");
            case "严重拥堵":
                return Color.parseColor("#8E0000");
            default:
                return LINE_COLOR;
        }
    }
}
