/*
 * Models a driver's points record inside a response envelope of an integer code, a message and one
 * DataBean. Most scores, coupons, counts and balances are held as strings, so a caller must parse
 * them before doing arithmetic and must expect null for any value that was never set. Nested beans
 * group related parts: a selection bean for signing status and one for dan, a time bean for the
 * signing end, per-star counts and a label list. Getters only return fields; nothing is computed,
 * checked or defaulted here.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonDriverPoints {

    /**
     * Primitive int, so it reads 0 when never set, and 0 cannot be told apart from a missing code.
     */
    public int code;
    public DataBean data;
    public String msg;

    /**
     * Returns data as stored, so it is null whenever no data was set, and chained calls such as
     * getData().getStarPoint() need a null check first.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String id;
        public String driver_code;
        public String insurance;
        /**
         * Scores are kept as text, not numbers; Integer.parseInt on a null or non-numeric value
         * throws NumberFormatException.
         */
        public String star_point;
        public String activity_point;
        public String monitor_point;
        public String flowers_point;
        public String priority_coupon;
        public String transfer_coupon;
        public String promote_count;
        public String is_del;

        /**
         * The selection beans share one shape: val is the current value and select_array lists
         * alias/val choices. Here val is a String while each choice's val is an int, so matching
         * needs a conversion, e.g. Integer.parseInt(val) compared with a choice holding 1.
         */
        public SigningStatusBean signing_status;
        public String signing_type;
        public String balance;
        public String driver_insurance;
        public String driver_insurance_alarm;
        public String driver_insurance_alarm_yellow;
        public String next_dan;
        public String flowers_point_change;
        public String driver_insurance_alarm_red;

        public LabelBean label;

        public StarSynchronizationBean star_synchronization;

        public DanBean dan;

        public SigningEndTimeBean signing_end_time;

        public String getActivityPoint() {
            return activity_point;
        }

        public String getDriverInsurance() {
            return driver_insurance;
        }

        public String getDriverInsuranceAlarm() {
            return driver_insurance_alarm;
        }

        public String getDriverInsuranceAlarmYellow() {
            return driver_insurance_alarm_yellow;
        }

        public String getFlowersPoint() {
            return flowers_point;
        }

        public String getInsurance() {
            return insurance;
        }

        public LabelBean getLabel() {
            return label;
        }

        public String getMonitorPoint() {
            return monitor_point;
        }

        public String getPriorityCoupon() {
            return priority_coupon;
        }

        public SigningEndTimeBean getSigningEndTime() {
            return signing_end_time;
        }

        public SigningStatusBean getSigningStatus() {
            return signing_status;
        }

        public String getSigningType() {
            return signing_type;
        }

        public String getStarPoint() {
            return star_point;
        }

        public StarSynchronizationBean getStarSynchronization() {
            return star_synchronization;
        }

        /**
         * Four string renderings of the signing end time; only Ymd and YmdHis have getters, and
         * nothing here converts one into another.
         */
        public static class SigningEndTimeBean {
            public String stamp;
            public String YmdHis;
            public String Ymd;
            public String mdHi;

            public String getYmd() {
                return Ymd;
            }

            public String getYmdHis() {
                return YmdHis;
            }
        }

        public static class SigningStatusBean {
            public String alias;
            public String val;
            public List<SelectArrayBean> select_array;

            public static class SelectArrayBean {
                public String alias;
                public int val;
            }
        }

        public static class LabelBean {
            public String id;
            public String driver_code;

            public String is_del;

            public List<SynchronizationBean> synchronization;

            /**
             * Returns the list as stored, so an absent list is null rather than empty.
             */
            public List<SynchronizationBean> getSynchronization() {
                return synchronization;
            }

            public static class SynchronizationBean {
                /**
                 * Primitive int, so a label entry with no count reads 0.
                 */
                public int number;
                public String label;
                public String label_code;

                public String getLabel() {
                    return label;
                }
            }
        }

        /**
         * Counts for each star level from one to five sit in separate int fields; absent values
         * leave 0, and any total must be summed by the caller, e.g. 3+0+1+0+6 = 10.
         */
        public static class StarSynchronizationBean {
            public int star_num_1;
            public int star_num_2;
            public int star_num_3;
            public int star_num_4;
            public int star_num_5;

            public int getStarNum1() {
                return star_num_1;
            }

            public int getStarNum2() {
                return star_num_2;
            }

            public int getStarNum3() {
                return star_num_3;
            }

            public int getStarNum4() {
                return star_num_4;
            }

            public int getStarNum5() {
                return star_num_5;
            }
        }

        /**
         * Same shape as SigningStatusBean: a String val compared against choices whose val is an
         * int.
         */
        public static class DanBean {
            public String alias;
            public String val;

            public List<SelectArrayBeanX> select_array;

            public static class SelectArrayBeanX {
                public String alias;
                public int val;
            }
        }
    }
}
