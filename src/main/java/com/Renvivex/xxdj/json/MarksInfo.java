/*
 * Pairs an AMap LatLng position with a name and an int status, which defaults to 0.
 */
package com.Renvivex.xxdj.json;

import com.amap.api.maps.model.LatLng;

public class MarksInfo {
    public LatLng latLng;
    public String name;
    public int status;
}
