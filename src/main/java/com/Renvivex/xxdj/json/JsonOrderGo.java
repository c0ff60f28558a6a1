/*
 * Wraps one order synchronization snapshot under order_synchronization: fare amounts, distances,
 * durations, modes, a list of timed coordinates and the latest coordinate, all as Strings. There
 * are no getters, so callers read the public fields, and the two toString overrides give a
 * one-line text dump of the snapshot.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonOrderGo {
    public OrderSynchronizationBean order_synchronization;

    public static class OrderSynchronizationBean {
        public String additional_services_amount;
        public String advance_payment_amount;
        public String amount;
        public String charging;
        /**
         * Each CoordinateBean holds lat, lng and time; the list stays null when it is never set.
         */
        public List<CoordinateBean> coordinate;
        public CoordinateLastBean coordinate_last;
        public String distance_amount;
        public String duration_amount;
        public String far_area_amount;
        public String far_area_mode;
        public String free_area_distance;
        public String free_area_duration;
        public String free_area_mode;
        public String give_coordinate;
        public String on_way_distance;
        public String on_way_duration;
        public String out_time_free_area_distance;
        public String starting_amount;
        public String synchro_time_stamp;
        public String un_free_area_distance;
        public String wait_amount;
        public String wait_duration;
        public String wait_mode;

        public static class CoordinateBean {
            public String lat;
            public String lng;
            public String time;
        }

        public static class CoordinateLastBean {
            public String lat;
            public String lng;
            public String time;

            @Override
            public String toString() {
                // Prints lng before lat; for lng "1", lat "2" and time "3" the result is {lng='1',
                // lat='2', time='3'}, and unset fields print as null.
                return "{lng='" + this.lng + '\'' + ", lat='" + this.lat + '\'' + ", time='" + this.time + '\'' + '}';
            }
        }

        @Override
        public String toString() {
            // Lists every field in a fixed order that differs from the declaration order.
            // coordinate_last goes through its own toString, or prints null. The coordinate list
            // prints through List.toString, and because CoordinateBean does not override toString,
            // its elements appear as class name and hash.
            return "{starting_amount='" + this.starting_amount + '\'' + ", duration_amount='" + this.duration_amount + '\'' + ", distance_amount='" + this.distance_amount + '\'' + ", wait_amount='" + this.wait_amount + '\'' + ", far_area_amount='" + this.far_area_amount + '\'' + ", amount='" + this.amount + '\'' + ", free_area_mode='" + this.free_area_mode + '\'' + ", on_way_distance='" + this.on_way_distance + '\'' + ", far_area_mode='" + this.far_area_mode + '\'' + ", on_way_duration='" + this.on_way_duration + '\'' + ", synchro_time_stamp='" + this.synchro_time_stamp + '\'' + ", free_area_duration='" + this.free_area_duration + '\'' + ", free_area_distance='" + this.free_area_distance + '\'' + ", out_time_free_area_distance='" + this.out_time_free_area_distance + '\'' + ", coordinate_last=" + this.coordinate_last + ", un_free_area_distance='" + this.un_free_area_distance + '\'' + ", wait_duration='" + this.wait_duration + '\'' + ", wait_mode='" + this.wait_mode + '\'' + ", additional_services_amount='" + this.additional_services_amount + '\'' + ", advance_payment_amount='" + this.advance_payment_amount + '\'' + ", charging='" + this.charging + '\'' + ", give_coordinate='" + this.give_coordinate + '\'' + ", coordinate=" + this.coordinate + '}';
        }
    }
}
