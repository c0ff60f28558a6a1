/*
 * Models a payment or fare response whose data holds one order synchronization snapshot plus an
 * untyped order_track_lists value. Nearly every snapshot field is a small wrapper pairing an alias
 * with a val. Callers chain getData(), getOrderSynchronization(), a field getter and getVal(), and
 * any link in that chain can be null when its key was not set. Amounts, distances and durations
 * arrive as String vals that must be parsed before arithmetic. The exceptions are the time
 * wrapper, whose val is a nested object of formatted strings, and the coordinate wrappers, which
 * hold nested objects or an untyped list.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonPayInfo {

    public String msg;
    /**
     * An int here, so numeric comparison applies, unlike the String code in JsonOrderStatistics.
     */
    public int code;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Typed as Object, so any value fits and a reader must check its runtime type before
         * casting it.
         */
        public Object order_track_lists;
        public OrderSynchronizationBean order_synchronization;

        /**
         * Returns null when no snapshot was set, and every getter further down the chain needs the
         * same check.
         */
        public OrderSynchronizationBean getOrderSynchronization() {
            return order_synchronization;
        }

        /**
         * Each wrapper is its own nested class even where shapes match, as with the many alias/val
         * pairs. An instance of one therefore cannot be stored in another's field, and shared
         * handling has to be written per type.
         */
        public static class OrderSynchronizationBean {

            public CoordinateEndNameBean coordinate_end_name;
            public CoordinateStartNameBean coordinate_start_name;
            public AmountBean amount;
            public DurationAmountBean duration_amount;
            public DistanceAmountBean distance_amount;
            public StartingAmountBean starting_amount;
            public SynchroTimeBean synchro_time;
            public CoordinateLastBean coordinate_last;
            public CoordinateBean coordinate;
            public CoordinateStartBean coordinate_start;
            public AdditionalServicesAmountBean additional_services_amount;
            public AdvancePaymentAmountBean advance_payment_amount;
            public WaitAmountBean wait_amount;
            public WaitDurationBean wait_duration;
            public WaitModeBean wait_mode;
            public OnWayDurationBean on_way_duration;
            public FreeAreaDurationBean free_area_duration;
            public OnWayDistanceBean on_way_distance;
            public OutTimeFreeAreaDistanceBean out_time_free_area_distance;
            public UnFreeAreaDistanceBean un_free_area_distance;
            public FreeAreaDistanceBean free_area_distance;
            public FreeAreaModeBean free_area_mode;
            public PreferentialAmountBean preferential_amount;
            public FarAreaAmountBean far_area_amount;
            public FarAreaModeBean far_area_mode;

            /**
             * Getters exist for fourteen of the twenty-five wrapper fields; the rest are reached
             * only through their public fields.
             */
            public AdditionalServicesAmountBean getAdditionalServicesAmount() {
                return additional_services_amount;
            }

            public AdvancePaymentAmountBean getAdvancePaymentAmount() {
                return advance_payment_amount;
            }

            public AmountBean getAmount() {
                return amount;
            }

            public CoordinateEndNameBean getCoordinateEndName() {
                return coordinate_end_name;
            }

            public CoordinateStartNameBean getCoordinateStartName() {
                return coordinate_start_name;
            }

            public DistanceAmountBean getDistanceAmount() {
                return distance_amount;
            }

            public DurationAmountBean getDurationAmount() {
                return duration_amount;
            }

            public OnWayDistanceBean getOnWayDistance() {
                return on_way_distance;
            }

            public OnWayDurationBean getOnWayDuration() {
                return on_way_duration;
            }

            public PreferentialAmountBean getPreferentialAmount() {
                return preferential_amount;
            }

            public StartingAmountBean getStartingAmount() {
                return starting_amount;
            }

            /**
             * Returns the wrapper, not the time itself; use getVal().getYmdHis() for the formatted
             * text, and null-check each step.
             */
            public SynchroTimeBean getSynchroTime() {
                return synchro_time;
            }

            public WaitAmountBean getWaitAmount() {
                return wait_amount;
            }

            public WaitDurationBean getWaitDuration() {
                return wait_duration;
            }

            /**
             * Like most wrappers here, both alias and val are Strings and only val has a getter,
             * so alias is read from the field.
             */
            public static class WaitDurationBean {

                public String alias;
                public String val;

                public String getVal() {
                    return val;
                }
            }

            public static class WaitAmountBean {

                public String alias;
                public String val;

                public String getVal() {
                    return val;
                }
            }

            /**
             * The only wrapper whose val is an object rather than a String, so getVal() here
             * returns a ValBean and not text.
             */
            public static class SynchroTimeBean {

                public String alias;
                public ValBean val;

                public ValBean getVal() {
                    return val;
                }

                /**
                 * Four String forms of one time, of which only YmdHis has a getter; mdHi, stamp
                 * and Ymd are read through their fields.
                 */
                public static class ValBean {

                    public String mdHi;
                    public String stamp;
                    public String YmdHis;
                    public String Ymd;

                    public String getYmdHis() {
                        return YmdHis;
                    }
                }
            }

            public static class StartingAmountBean {

                public String alias;
                public String val;

                public String getVal() {
                    return val;
                }
            }

            public static class PreferentialAmountBean {

                public String alias;
                public String val;

                public String getVal() {
                    return val;
                }
            }

            public static class OnWayDurationBean {

                public String alias;
                public String val;

                public String getVal() {
                    return val;
                }
            }

            public static class OnWayDistanceBean {

                public String alias;
                public String val;

                public String getVal() {
                    return val;
                }
            }

            /**
             * This wrapper and each one down to WaitModeBean have no getter, so code reads alias
             * and val directly from the fields.
             */
            public static class FreeAreaModeBean {

                public String alias;
                public String val;
            }

            public static class FreeAreaDurationBean {

                public String alias;
                public String val;
            }

            public static class FreeAreaDistanceBean {

                public String alias;
                public String val;
            }

            public static class OutTimeFreeAreaDistanceBean {

                public String alias;
                public String val;
            }

            public static class UnFreeAreaDistanceBean {

                public String alias;
                public String val;
            }

            public static class FarAreaModeBean {

                public String alias;
                public String val;
            }

            public static class FarAreaAmountBean {

                public String alias;
                public String val;
            }

            public static class WaitModeBean {

                public String alias;
                public String val;
            }

            public static class AdvancePaymentAmountBean {

                public String alias;
                public String val;

                public String getVal() {
                    return val;
                }
            }

            public static class AdditionalServicesAmountBean {

                public String alias;
                public String val;

                public String getVal() {
                    return val;
                }
            }

            /**
             * The start and last coordinates use separate but identical classes, ValBeanXX and
             * ValBeanX. lat and lng are doubles here, unlike the String coordinates in
             * JsonRobOrder and JsonOrderTogether, and they read as 0.0 when never set.
             */
            public static class CoordinateStartBean {

                public String alias;
                public ValBeanXX val;

                public static class ValBeanXX {

                    /**
                     * location_type and accuracy stay Strings, so a numeric accuracy must be
                     * parsed before it is compared.
                     */
                    public String location_type;
                    public String accuracy;
                    public double lat;
                    public double lng;
                }
            }

            public static class CoordinateLastBean {

                public String alias;
                public ValBeanX val;

                public static class ValBeanX {

                    public String location_type;
                    public String accuracy;
                    public double lat;
                    public double lng;
                }
            }

            /**
             * val is a List<?>, so its elements have no declared type and must be cast by the
             * reader. It has no getter.
             */
            public static class CoordinateBean {

                public String alias;
                public List<?> val;
            }

            /**
             * val holds the amount as text; parse it before combining it with the other amount
             * vals, and expect null when it was not set.
             */
            public static class AmountBean {

                public String alias;
                public String val;

                public String getVal() {
                    return val;
                }
            }

            /**
             * Start and end names are plain String vals, unlike the coordinate wrappers, whose val
             * is a nested object or a list.
             */
            public static class CoordinateStartNameBean {

                public String alias;
                public String val;

                public String getVal() {
                    return val;
                }
            }

            public static class CoordinateEndNameBean {

                public String alias;
                public String val;

                public String getVal() {
                    return val;
                }
            }

            public static class DurationAmountBean {

                public String alias;
                public String val;

                public String getVal() {
                    return val;
                }
            }

            public static class DistanceAmountBean {

                public String alias;
                public String val;

                public String getVal() {
                    return val;
                }
            }
        }
    }
}
