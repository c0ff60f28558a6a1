/*
 * Holds one new-order message as plain public fields: an outer object with a data payload and a
 * heat_beat_mode string, and a nested DataBean with the fare breakdown and the last coordinate.
 * Every amount, distance, duration and mode is kept as a String, so any arithmetic needs the
 * caller to parse it and to handle text that is not a number. The getters only return fields and
 * compute, check or default nothing. A reference field that is never set stays null, so callers
 * must check data and coordinate_last before reading through them.
 */
package com.Renvivex.xxdj.json;

public class JsonNewOrder {
    public DataBean data;
    public String heat_beat_mode;

    public static class DataBean {
        /**
         * These field names match those in JsonOrderPrice and
         * JsonOrderGo.OrderSynchronizationBean; renaming one here leaves the others unchanged.
         */
        public String amount;
        public CoordinateLastBean coordinate_last;
        public String distance_amount;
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
        public String un_free_area_distance;
        public String wait_amount;
        public String wait_duration;

        /**
         * Latitude and longitude stay as strings and must be converted before any numeric use.
         */
        public static class CoordinateLastBean {
            public String lat;
            public String lng;

            public String getLng() {
                return this.lng;
            }

            public String getLat() {
                return this.lat;
            }
        }

        public String getStartingAmount() {
            return this.starting_amount;
        }

        public String getDistanceAmount() {
            return this.distance_amount;
        }

        public String getDurationAmount() {
            return this.duration_amount;
        }

        public CoordinateLastBean getCoordinateLast() {
            return this.coordinate_last;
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

        public String getFreeAreaMode() {
            return this.free_area_mode;
        }

        public String getOnWayDistance() {
            return this.on_way_distance;
        }

        public String getFarAreaMode() {
            return this.far_area_mode;
        }

        public String getOnWayDuration() {
            return this.on_way_duration;
        }

        public String getFreeAreaDuration() {
            return this.free_area_duration;
        }
    }

    public DataBean getData() {
        return this.data;
    }

    public String getHeatBeatMode() {
        return this.heat_beat_mode;
    }
}
