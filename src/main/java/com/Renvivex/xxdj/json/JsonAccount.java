/*
 * Maps the "order_synchronization" object of an account response onto a nested bean. Each public
 * field carries the exact JSON key name, so values are matched by name when the response is
 * mapped. Every amount, distance and duration is kept as text. The getters only return the fields.
 */
package com.Renvivex.xxdj.json;

public class JsonAccount {

    public OrderSynchronizationBean order_synchronization;

    public OrderSynchronizationBean getOrderSynchronization() {
        return order_synchronization;
    }

    /**
     * All values are Strings, so callers must parse them before doing any arithmetic. A key
     * missing from the response leaves its field null.
     */
    public static class OrderSynchronizationBean {

        public String amount;
        public String distance_amount;
        public String duration_amount;
        public String far_area_amount;
        /**
         * far_area_mode and free_area_mode have no getters and must be read as fields.
         */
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

        public String getFreeAreaDistance() {
            return free_area_distance;
        }

        public String getFreeAreaDuration() {
            return free_area_duration;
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
    }
}
