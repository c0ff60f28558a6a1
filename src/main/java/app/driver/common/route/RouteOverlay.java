/*
 * Base for route overlays. Subclasses supply drawRoute, which calls addNode and addLine, and those
 * record every marker, polyline and point they create. removeFromMap then takes off only this
 * overlay's items, and zoomToSpan frames them.
 */
package app.driver.common.route;

import android.graphics.Color;

import com.Renvivex.xxly.R;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A route found by AMap's route search, drawn on the map: start and end markers, the line, and
 * optionally a marker at the start of each step. addToMap draws it, removeFromMap takes away what
 * this overlay drew, zoomToSpan fits the camera to the route.
 */
abstract class RouteOverlay {
    final AMap map;
    final LatLng start, end;
    /**
     * Checked by addNode at draw time, so changing it after addToMap affects no marker already
     * placed.
     */
    boolean nodeIconVisible = true;
    /**
     * Every point of every drawn line, which zoomToSpan reads to frame the route.
     */
    final List<LatLng> points = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> lines = new ArrayList<>();

    RouteOverlay(AMap map, LatLonPoint start, LatLonPoint end) {
        this.map = map;
        this.start = toLatLng(start);
        this.end = toLatLng(end);
    }

    static LatLng toLatLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    /** Draws the line and the step markers of the route. */
    abstract void drawRoute();

    void addLine(List<LatLonPoint> polyline, int color) {
        List<LatLng> line = new ArrayList<>();
        for (LatLonPoint p : polyline) {
            line.add(toLatLng(p));
        }
        points.addAll(line);
        lines.add(map.addPolyline(new PolylineOptions().addAll(line).color(color).width(18)));
    }

    void addNode(LatLonPoint point) {
        if (nodeIconVisible) {
            markers.add(map.addMarker(new MarkerOptions().position(toLatLng(point))
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))));
        }
    }

    public void addToMap() {
        // Start and end markers go first. Calling addToMap twice without removeFromMap draws
        // everything twice, and both copies are tracked.
        markers.add(map.addMarker(new MarkerOptions().position(start).icon(BitmapDescriptorFactory.fromResource(R.mipmap.car_start))));
        markers.add(map.addMarker(new MarkerOptions().position(end).icon(BitmapDescriptorFactory.fromResource(R.mipmap.car_end))));
        drawRoute();
    }

    public void removeFromMap() {
        for (Marker m : markers) {
            m.remove();
        }
        for (Polyline l : lines) {
            l.remove();
        }
        // Clearing the lists makes a second removeFromMap do nothing and lets addToMap draw
        // afresh.
        markers.clear();
        lines.clear();
        points.clear();
    }

    public void zoomToSpan() {
        // Start and end are always included, so the bounds are valid even before any line is
        // drawn.
        LatLngBounds.Builder bounds = LatLngBounds.builder().include(start).include(end);
        for (LatLng p : points) {
            bounds.include(p);
        }
        // The 100 is the padding kept between the route and the map's edges.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
    }

    static final int LINE_COLOR = Color.parseColor("#1E88E5");
}
