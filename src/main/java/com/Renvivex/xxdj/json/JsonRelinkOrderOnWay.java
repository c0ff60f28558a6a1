/*
 * Models a flat snapshot of an order in progress: route names, coordinate objects, and fare,
 * distance, duration and mode values. These are all top-level Strings rather than the alias/val
 * wrappers used in JsonPayInfo. Getters return the raw Strings without parsing or defaults, so
 * callers convert amounts and distances themselves and handle null. Coordinates are small classes
 * with double lat and lng, except the order end point, which is an untyped list.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonRelinkOrderOnWay {

    public OrderGoCoordinateStartBean order_go_coordinate_start;
    public String order_go_coordinate_start_name;
    /**
     * List<?> rather than a coordinate class like its start counterpart, so each element must be
     * cast by the reader.
     */
    public List<?> order_go_coordinate_end;
    public DriverGoCoordinateStartBean driver_go_coordinate_start;
    public String driver_take_coordinate_name;
    public String amount;
    public String wait_mode;
    public CoordinateLastBean coordinate_last;
    public String order_go_coordinate_end_name;
    public String driver_go_coordinate_start_name;
    public String on_way_distance;
    public String driver_go_coordinate_end_name;
    public String limited_time_offer;
    public DriverGoCoordinateEndBean driver_go_coordinate_end;
    public String distance_amount;
    public String out_time_free_area_distance;
    public String starting_amount;
    public String wait_amount;
    /**
     * The time is a single String here, not the multi-format object used in JsonPayInfo, and it
     * has no getter.
     */
    public String synchro_time_stamp;
    public String un_free_area_distance;
    public String free_area_duration;
    public String duration_amount;
    public String far_area_mode;
    public String far_area_amount;
    public String on_way_duration;
    public String wait_duration;
    public String additional_services_amount;
    public String preferential_amount;
    public DriverTakeCoordinateBean driver_take_coordinate;
    public String free_area_distance;
    /**
     * Mode values such as this one and far_area_mode are Strings too, so any flag check compares
     * text.
     */
    public String free_area_mode;
    public String advance_payment_amount;

    /**
     * Getters cover the amounts, distances, durations and area modes below. wait_mode,
     * limited_time_offer, the additional, preferential and advance payment amounts, the names and
     * the coordinates are read through the fields.
     */
    public String getAmount() {
        return amount;
    }

    public String getDistanceAmount() {
        return distance_amount;
    }

    public String getDurationAmount() {
        return duration_amount;
    }

    public String getFarAreaAmount() {
        return far_area_amount;
    }

    public String getFarAreaMode() {
        return far_area_mode;
    }

    public String getFreeAreaDistance() {
        return free_area_distance;
    }

    public String getFreeAreaDuration() {
        return free_area_duration;
    }

    public String getFreeAreaMode() {
        return free_area_mode;
    }

    public String getOnWayDistance() {
        return on_way_distance;
    }

    public String getOnWayDuration() {
        return on_way_duration;
    }

    public String getOutTimeFreeAreaDistance() {
        return out_time_free_area_distance;

    }

    public String getStartingAmount() {
        return starting_amount;
    }

    public String getUnFreeAreaDistance() {
        return un_free_area_distance;
    }


    public String getWaitAmount() {
        return wait_amount;
    }


    public String getWaitDuration() {
        return wait_duration;
    }

    /**
     * The five coordinate classes are identical, with double lat and lng that default to 0.0. A
     * point object with unset values therefore reads as 0,0, and only a null object shows that the
     * point was absent.
     */
    public static class OrderGoCoordinateStartBean {

        public double lat;
        public double lng;
    }

    public static class DriverGoCoordinateStartBean {

        public double lat;
        public double lng;
    }

    public static class CoordinateLastBean {

        public double lat;
        public double lng;
    }

    public static class DriverGoCoordinateEndBean {

        public double lat;
        public double lng;
    }

    public static class DriverTakeCoordinateBean {

        public double lat;
        public double lng;
    }
}
