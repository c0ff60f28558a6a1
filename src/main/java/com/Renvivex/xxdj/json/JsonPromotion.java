/*
 * Models a list of promotions: a code and msg pair, a count and a List of DataBean entries. Each
 * entry carries a conf code, title, time range, status, city and a synchronization block. Getters
 * cover the conf code, the title and the YmdHis form of the start and end times. count is a field
 * of its own and is not computed from the list here, and an unset list is null.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonPromotion {

    public int code;
    public String msg;
    public int count;
    public List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        public String driver_promote_conf_code;
        public String title;
        public TimeBean time;
        public String id;
        public SynchronizationBean synchronization;
        public String is_del;
        public String award_count;
        public String num;
        public StartTimeBean start_time;
        public StatusBean status;
        public EndTimeBean end_time;
        public CityBean city;

        public String getDriverPromoteConfCode() {
            return driver_promote_conf_code;
        }

        public EndTimeBean getEndTime() {
            return end_time;
        }

        public StartTimeBean getStartTime() {
            return start_time;
        }

        public String getTitle() {
            return title;
        }

        public static class TimeBean {

            public String mdHi;
            public String stamp;
            public String YmdHis;
            public String Ymd;
        }

        /**
         * Same shape as in JsonPromoteDetails: a String val with int-valued select_array options.
         */
        public static class StatusBean {

            public String val;
            public String alias;
            public List<SelectArrayBean> select_array;

            public static class SelectArrayBean {

                public int val;
                public String alias;
            }
        }

        public static class StartTimeBean {

            public String Ymd;
            public String mdHi;
            public String stamp;
            public String YmdHis;


            /**
             * Unlike the detail response, whose getter returns stamp, this one returns the YmdHis
             * text, so list and detail code read different fields of the time.
             */
            public String getYmdHis() {
                return YmdHis;
            }

        }

        public static class EndTimeBean {

            public String Ymd;
            public String mdHi;
            public String stamp;
            public String YmdHis;


            public String getYmdHis() {
                return YmdHis;
            }
        }

        public static class CityBean {

            public String name;
            public String city_code;
        }

        /**
         * Only three reward entries here, with no monitor_point and no getters; each amount
         * defaults to 0 when not set.
         */
        public static class SynchronizationBean {

            public ActivityPointBean activity_point;
            public PriorityPointBean priority_point;
            public PriorityCouponBean priority_coupon;

            public static class PriorityCouponBean {

                public int amount;
                public String name;
            }

            public static class PriorityPointBean {

                public int amount;
                public String name;
            }

            public static class ActivityPointBean {

                public int amount;
                public String name;
            }
        }
    }
}
