package app.driver.common.resource;

import android.graphics.Color;

/**
 * Outline colours of the city's fence polygons on the map.
 */
public class ColorRes {
    /** The far area, where the fare rises. */
    public static final int FAR_AREA_STROKE = Color.parseColor("#E53935");
    /** The free area. */
    public static final int FREE_AREA_STROKE = Color.parseColor("#43A047");
}
