package app.driver.core.map;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Thins a recorded track with the Douglas-Peucker rule: a point is kept only when it lies more
 * than TOLERANCE metres off the line between the points kept around it.
 */
public class RouteSimplifier {
    static final double TOLERANCE = 5;

    public List<LatLng> simplify(List<LatLng> points) {
        if (points.size() < 3) {
            return new ArrayList<>(points);
        }
        boolean[] keep = new boolean[points.size()];
        keep[0] = keep[points.size() - 1] = true;
        mark(points, 0, points.size() - 1, keep);
        List<LatLng> result = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            if (keep[i]) {
                result.add(points.get(i));
            }
        }
        return result;
    }

    private void mark(List<LatLng> points, int first, int last, boolean[] keep) {
        double max = 0;
        int index = -1;
        for (int i = first + 1; i < last; i++) {
            double d = offLine(points.get(i), points.get(first), points.get(last));
            if (d > max) {
                max = d;
                index = i;
            }
        }
        if (index >= 0 && max > TOLERANCE) {
            keep[index] = true;
            mark(points, first, index, keep);
            mark(points, index, last, keep);
        }
    }

    /** The distance in metres from p to the line a-b (from the triangle's area and its base). */
    static double offLine(LatLng p, LatLng a, LatLng b) {
        double ab = AMapUtils.calculateLineDistance(a, b);
        double ap = AMapUtils.calculateLineDistance(a, p);
        if (ab == 0) {
            return ap;
        }
        double bp = AMapUtils.calculateLineDistance(b, p);
        double s = (ab + ap + bp) / 2;
        double area = Math.sqrt(Math.max(0, s * (s - ab) * (s - ap) * (s - bp)));
        return 2 * area / ab;
    }
}
