/*
 * Holds a titled point with a description and an AMap LatLonPoint location, all accessed through
 * getters and setters.
 */
package app.model;

import com.amap.api.services.core.LatLonPoint;

public class PointInfo {
    public void setLocation(LatLonPoint location) {
        this.location = location;
    }

    public String getDescription() {
        return description;
    }

    public LatLonPoint getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }


    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String title;
    /**
     * Stored by reference: setLocation keeps the given object, so later changes to that object
     * show through getLocation.
     */
    public LatLonPoint location;
    public String description;

}
