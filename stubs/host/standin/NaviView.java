package standin;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.navi.AMapNaviView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Stand-in for the renderer of AMap's navigation view (its GL map and its own layouts, which the
 * SDK loads from an APK inside its jar, don't come up under Robolectric), a shadow of AMapNaviView
 * registered in robolectric.properties: its map is a plain AMap MapView that draws nothing. The
 * rest of AMapNaviView runs as served.
 */
@Implements(AMapNaviView.class)
public class NaviView extends ShadowViewGroup {
    @RealObject
    private AMapNaviView view;
    private MapView map;

    @Implementation
    protected AMap getMap() {
        if (map == null) {
            map = new MapView(view.getContext());
            map.onCreate(null);
        }
        return map.getMap();
    }

    @Implementation
    protected void onDestroy() {
        if (map != null) {
            map.onDestroy();
        }
    }
}
