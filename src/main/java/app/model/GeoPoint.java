/*
 * Holds a named place with an address and a latitude and longitude pair, read through getters.
 */
package app.model;

public class GeoPoint {
    public String name;
    public String address;
    public double latitude;
    public double longitude;

    /**
     * Argument order is name, latitude, longitude, then address, which differs from the field
     * order, so check positions when calling.
     */
    public GeoPoint(String name, double latitude, double longitude, String address) {
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }
}
