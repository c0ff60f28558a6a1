package app.driver.core;

import com.Renvivex.xxdj.MainActivity;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

/**
 * A tap on an alliance-shop marker asks for that shop's details (the marker's snippet holds the
 * shop code); other markers keep the map's own behaviour.
 */
public class MarkerClickListener implements AMap.OnMarkerClickListener {
    private final MainActivity activity;

    public MarkerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (!activity.ipcMarkers.contains(marker)) {
            return false;
        }
        activity.presenter.getIpcShoppingDetails(marker.getSnippet());
        return true;
    }
}
