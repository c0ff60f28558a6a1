/*
 * Holds a flat fare breakdown: amounts, distances, durations, modes, a synchronization time stamp
 * and a driver take coordinate name, all as Strings in public fields. Getters cover the amount,
 * distance and duration fields and return them unparsed. additional_services_amount,
 * advance_payment_amount, driver_take_coordinate_name, synchro_time_stamp and the three mode
 * fields have no getter and are read directly. The nested coordinate classes store lat and lng as
 * double, unlike the String coordinates in the other order classes.
 */
package com.Renvivex.xxdj.json;

public class JsonOrderPrice {
    public String additional_services_amount;
    public String advance_payment_amount;
    public String amount;
    public String distance_amount;
    public String driver_take_coordinate_name;
    public String duration_amount;
    public String far_area_amount;
    public String far_area_mode;
    public String free_area_distance;
    public String free_area_duration;
    public String free_area_mode;
    public String on_way_distance;
    public String on_way_duration;
    public String out_time_free_area_distance;
    public String starting_amount;
    public String synchro_time_stamp;
    public String un_free_area_distance;
    public String wait_amount;
    public String wait_duration;
    public String wait_mode;

    /**
     * The six coordinate classes share the double lat/lng layout. A fresh instance holds 0.0 for
     * both, so an unset coordinate cannot be told apart from a zero value.
     */
    public static class CoordinateLastBean {
        public double lat;
        public double lng;
    }

    public static class DriverGoCoordinateEndBean {
        public double lat;
        public double lng;
    }

    public static class DriverGoCoordinateStartBean {
        public double lat;
        public double lng;
    }

    public static class DriverTakeCoordinateBean {
        public double lat;
        public double lng;
    }

    public static class OrderGoCoordinateEndBean {
        public double lat;
        public double lng;
    }

    public static class OrderGoCoordinateStartBean {
        public double lat;
        public double lng;
    }

    /**
     * Returns the raw String; a value such as "12.50" must be parsed, for example with new
     * BigDecimal, before it is added to other amounts.
     */
    public String getStartingAmount() {
        return this.starting_amount;
    }

    public String getDistanceAmount() {
        return this.distance_amount;
    }

    public String getDurationAmount() {
        return this.duration_amount;
    }

    public String getWaitDuration() {
        return this.wait_duration;
    }

    public String getWaitAmount() {
        return this.wait_amount;
    }

    public String getFreeAreaDistance() {
        return this.free_area_distance;
    }

    public String getUnFreeAreaDistance() {
        return this.un_free_area_distance;
    }

    public String getOutTimeFreeAreaDistance() {
        return this.out_time_free_area_distance;
    }

    public String getFarAreaAmount() {
        return this.far_area_amount;
    }

    public String getAmount() {
        return this.amount;
    }

    public String getFreeAreaDuration() {
        return this.free_area_duration;
    }

    public String getOnWayDistance() {
        return this.on_way_distance;
    }

    public String getOnWayDuration() {
        return this.on_way_duration;
    }
}
