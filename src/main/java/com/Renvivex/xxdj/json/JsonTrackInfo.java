/*
 * Holds decoded tracking data for one order: a synchronization record of labelled values plus an
 * untyped track list. Nearly every value in that record sits in its own small type holding an
 * alias and a val, where val is text, one lat/lng pair or a list of timed points. Coordinates,
 * durations, distances and amounts are all kept as String, so callers parse them before any
 * calculation or map use. No type here defines toString or checks its input. Getters return fields
 * as stored, so getData().getOrderSynchronization().getOrderGoCoordinate().getVal() throws
 * NullPointerException at the first absent link.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonTrackInfo {

    /**
     * No code or msg field sits beside data here, unlike the other holders in this package.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The structured part; getOrderSynchronization is the only getter in DataBean.
         */
        public OrderSynchronizationBean order_synchronization;
        /**
         * Typed as Object, so its shape is not fixed at compile time. Callers must test its
         * runtime type with instanceof before any cast, and no getter exposes it.
         */
        public Object order_track_lists;

        public OrderSynchronizationBean getOrderSynchronization() {
            return order_synchronization;
        }

        /**
         * Thirty-four fields, each of its own nested type even where the shapes match, so a value
         * of one type cannot be assigned to another field although both hold alias and val.
         */
        public static class OrderSynchronizationBean {

            /**
             * The fields fall into groups: single start and end points with matching name entries,
             * a last point and a taken point, two lists of timed points, a sync time, and then
             * durations, distances, modes and amounts, all as text.
             */
            public OrderGoCoordinateStartBean order_go_coordinate_start;
            public OrderGoCoordinateStartNameBean order_go_coordinate_start_name;
            public OrderGoCoordinateEndBean order_go_coordinate_end;
            public OrderGoCoordinateEndNameBean order_go_coordinate_end_name;
            public DriverGoCoordinateStartBean driver_go_coordinate_start;
            public DriverGoCoordinateStartNameBean driver_go_coordinate_start_name;
            public DriverGoCoordinateEndBean driver_go_coordinate_end;
            public DriverGoCoordinateEndNameBean driver_go_coordinate_end_name;
            public CoordinateLastBean coordinate_last;
            public CoordinateStartNameBean coordinate_start_name;
            public DriverTakeCoordinateBean driver_take_coordinate;
            public CoordinateEndNameBean coordinate_end_name;
            public DriverTakeCoordinateNameBean driver_take_coordinate_name;
            public OrderGoCoordinateBean order_go_coordinate;
            public DriverGoCoordinateBean driver_go_coordinate;
            public SynchroTimeBean synchro_time;
            public WaitDurationBean wait_duration;
            public WaitModeBean wait_mode;
            public OnWayDurationBean on_way_duration;
            public OnWayDistanceBean on_way_distance;
            public FreeAreaModeBean free_area_mode;
            public FreeAreaDistanceBean free_area_distance;
            public FreeAreaDurationBean free_area_duration;
            public OutTimeFreeAreaDistanceBean out_time_free_area_distance;
            public UnFreeAreaDistanceBean un_free_area_distance;
            public FarAreaModeBean far_area_mode;
            public StartingAmountBean starting_amount;
            public DurationAmountBean duration_amount;
            public DistanceAmountBean distance_amount;
            public WaitAmountBean wait_amount;
            public FarAreaAmountBean far_area_amount;
            public AdditionalServicesAmountBean additional_services_amount;
            public AdvancePaymentAmountBean advance_payment_amount;
            public AmountBean amount;

            /**
             * Getters exist only for the eight start and end fields and the two point lists; every
             * other field is read directly.
             */
            public OrderGoCoordinateStartBean getOrderGoCoordinateStart() {
                return order_go_coordinate_start;
            }

            public OrderGoCoordinateStartNameBean getOrderGoCoordinateStartName() {
                return order_go_coordinate_start_name;
            }

            public OrderGoCoordinateEndBean getOrderGoCoordinateEnd() {
                return order_go_coordinate_end;
            }

            public OrderGoCoordinateEndNameBean getOrderGoCoordinateEndName() {
                return order_go_coordinate_end_name;
            }

            public DriverGoCoordinateStartBean getDriverGoCoordinateStart() {
                return driver_go_coordinate_start;
            }

            public DriverGoCoordinateStartNameBean getDriverGoCoordinateStartName() {
                return driver_go_coordinate_start_name;
            }

            public DriverGoCoordinateEndBean getDriverGoCoordinateEnd() {
                return driver_go_coordinate_end;
            }

            public DriverGoCoordinateEndNameBean getDriverGoCoordinateEndName() {
                return driver_go_coordinate_end_name;
            }


            public DriverGoCoordinateBean getDriverGoCoordinate() {
                return driver_go_coordinate;
            }


            public OrderGoCoordinateBean getOrderGoCoordinate() {
                return order_go_coordinate;
            }


            /**
             * A label in alias and one point in val. The point type is nested inside this wrapper,
             * so the same lat/lng shape appears again as ValBeanXXXX, ValBeanXXXXXX,
             * ValBeanXXXXXXX, ValBeanXX and ValBeanXXXXXXXX.
             */
            public static class OrderGoCoordinateStartBean {

                public String alias;
                public ValBeanXXX val;

                public ValBeanXXX getVal() {
                    return val;
                }


                /**
                 * Latitude and longitude as text. Building a numeric coordinate needs parsing; for
                 * example Double.parseDouble("30.5") gives 30.5, and a null or non-numeric value
                 * makes that call throw.
                 */
                public static class ValBeanXXX {

                    public String lat;
                    public String lng;

                    public String getLat() {
                        return lat;
                    }


                    public String getLng() {
                        return lng;
                    }


                }
            }

            /**
             * Text label for a point, held as alias plus val, both with getters.
             */
            public static class OrderGoCoordinateStartNameBean {

                public String alias;
                public String val;

                public String getAlias() {
                    return alias;
                }


                public String getVal() {
                    return val;
                }

            }

            public static class OrderGoCoordinateEndBean {

                public String alias;
                public ValBeanXXXX val;

                public ValBeanXXXX getVal() {
                    return val;
                }


                public static class ValBeanXXXX {

                    public String lat;
                    public String lng;

                    public String getLat() {
                        return lat;
                    }


                    public String getLng() {
                        return lng;
                    }


                }
            }

            public static class OrderGoCoordinateEndNameBean {

                public String alias;
                public String val;

                public String getAlias() {
                    return alias;
                }


                public String getVal() {
                    return val;
                }

            }

            public static class DriverGoCoordinateStartBean {

                public String alias;
                public ValBeanXXXXXX val;

                public ValBeanXXXXXX getVal() {
                    return val;
                }


                public static class ValBeanXXXXXX {

                    public String lat;
                    public String lng;

                    public String getLat() {
                        return lat;
                    }


                    public String getLng() {
                        return lng;
                    }


                }
            }

            public static class DriverGoCoordinateStartNameBean {

                public String alias;
                public String val;

                public String getAlias() {
                    return alias;
                }


                public String getVal() {
                    return val;
                }

            }

            public static class DriverGoCoordinateEndBean {

                public String alias;
                public ValBeanXXXXXXX val;

                public ValBeanXXXXXXX getVal() {
                    return val;
                }


                public static class ValBeanXXXXXXX {

                    public String lat;
                    public String lng;

                    public String getLat() {
                        return lat;
                    }


                    public String getLng() {
                        return lng;
                    }


                }
            }

            public static class DriverGoCoordinateEndNameBean {

                public String alias;
                public String val;

                public String getAlias() {
                    return alias;
                }


                public String getVal() {
                    return val;
                }

            }

            /**
             * Neither this wrapper nor its point has getters, so lat and lng are read through the
             * fields.
             */
            public static class CoordinateLastBean {

                public String alias;
                public ValBeanXX val;


                public static class ValBeanXX {

                    public String lat;
                    public String lng;

                }
            }

            public static class CoordinateStartNameBean {

                public String alias;
                public String val;

            }

            /**
             * Like CoordinateLastBean, this has no getters at any level.
             */
            public static class DriverTakeCoordinateBean {

                public String alias;
                public ValBeanXXXXXXXX val;


                public static class ValBeanXXXXXXXX {

                    public String lat;
                    public String lng;

                }
            }

            public static class CoordinateEndNameBean {

                public String alias;
                public String val;

            }

            public static class DriverTakeCoordinateNameBean {

                public String alias;
                public String val;

            }

            /**
             * Holds a sequence of points rather than one. getVal returns the list itself, which is
             * null when nothing was assigned and empty when an empty list was assigned, so check
             * both before indexing.
             */
            public static class OrderGoCoordinateBean {

                public String alias;
                public List<ValBeanX> val;

                public List<ValBeanX> getVal() {
                    return val;
                }


                /**
                 * One recorded point: accuracy and location_type as text beside lat and lng, plus
                 * a time object. Only lat and lng have getters.
                 */
                public static class ValBeanX {

                    public String accuracy;
                    public String location_type;
                    public String lat;
                    public String lng;
                    public TimeBean time;

                    public String getLat() {
                        return lat;
                    }


                    public String getLng() {
                        return lng;
                    }


                    /**
                     * Four text forms of the point's time, with no getters. The driver points
                     * repeat this shape as TimeBeanX, and SynchroTimeBean's ValBean repeats it
                     * again.
                     */
                    public static class TimeBean {

                        public String stamp;
                        public String YmdHis;
                        public String Ymd;
                        public String mdHi;

                    }
                }
            }

            /**
             * Same list-of-points layout as OrderGoCoordinateBean, with its own element type
             * ValBeanXXXXX.
             */
            public static class DriverGoCoordinateBean {

                public String alias;
                public List<ValBeanXXXXX> val;

                public List<ValBeanXXXXX> getVal() {
                    return val;
                }


                public static class ValBeanXXXXX {

                    public String accuracy;
                    public String location_type;
                    public String lat;
                    public String lng;
                    public TimeBeanX time;

                    public String getLat() {
                        return lat;
                    }


                    public String getLng() {
                        return lng;
                    }


                    public static class TimeBeanX {

                        public String stamp;
                        public String YmdHis;
                        public String Ymd;
                        public String mdHi;

                    }
                }
            }

            /**
             * Sync time under alias and val; val carries the same four time strings as the point
             * times.
             */
            public static class SynchroTimeBean {

                public String alias;
                public ValBean val;


                public static class ValBean {

                    public String stamp;
                    public String YmdHis;
                    public String Ymd;
                    public String mdHi;

                }
            }

            /**
             * From here on each wrapper is a plain alias and val pair of text with no getters,
             * covering waits, distances, area modes and amounts.
             */
            public static class WaitDurationBean {

                public String alias;
                public String val;

            }

            public static class WaitModeBean {

                public String alias;
                public String val;

            }

            public static class OnWayDurationBean {

                public String alias;
                public String val;

            }

            public static class OnWayDistanceBean {

                public String alias;
                public String val;

            }

            public static class FreeAreaModeBean {

                public String alias;
                public String val;

            }

            public static class FreeAreaDistanceBean {

                public String alias;
                public String val;

            }

            public static class FreeAreaDurationBean {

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

            /**
             * Amounts are text as well, so a total across starting_amount, duration_amount and the
             * rest must parse each val first. Joining "10.5" and "2" as Strings gives "10.52", not
             * 12.5.
             */
            public static class StartingAmountBean {

                public String alias;
                public String val;

            }

            public static class DurationAmountBean {

                public String alias;
                public String val;

            }

            public static class DistanceAmountBean {

                public String alias;
                public String val;

            }

            public static class WaitAmountBean {

                public String alias;
                public String val;

            }

            public static class FarAreaAmountBean {

                public String alias;
                public String val;

            }

            public static class AdditionalServicesAmountBean {

                public String alias;
                public String val;

            }

            public static class AdvancePaymentAmountBean {

                public String alias;
                public String val;

            }

            public static class AmountBean {

                public String alias;
                public String val;

            }
        }
    }
}
