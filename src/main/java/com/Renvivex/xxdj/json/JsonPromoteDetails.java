/*
 * Models the detail response for one promotion: a code and msg pair and a single DataBean. The
 * DataBean holds the title, content, counts, start and end times, status, city and a
 * synchronization block of four reward entries. Counts such as award_count, promote_count and num
 * are Strings, so comparing them needs parsing. The start and end times expose stamp through their
 * getters. JsonPromotion models the list form with near-copies of these nested classes. They are
 * distinct types, so a list item cannot be passed where this DataBean is expected.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonPromoteDetails {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Fields without getters, such as id, is_del, driver_promote_conf_code, time, status and city,
     * are read only through the public fields.
     */
    public static class DataBean {

        public String driver_promote_conf_code;
        public String title;
        public TimeBean time;
        public String id;
        public SynchronizationBean synchronization;
        public String is_del;
        public String award_count;
        public String promote_count;
        public String num;
        public String content;
        public StartTimeBean start_time;
        public StatusBean status;
        public EndTimeBean end_time;
        public CityBean city;

        public String getAwardCount() {
            return award_count;
        }

        public String getContent() {
            return content;
        }

        public EndTimeBean getEndTime() {
            return end_time;
        }

        public String getNum() {
            return num;
        }

        public String getPromoteCount() {
            return promote_count;
        }

        public StartTimeBean getStartTime() {
            return start_time;
        }


        public SynchronizationBean getSynchronization() {
            return synchronization;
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
         * val is a String while each select_array option has an int val, so matching the current
         * status to an option needs a conversion on one side.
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
             * Returns the stamp form as a String; the other three formats have no getter here and
             * are read from the fields.
             */
            public String getStamp() {
                return stamp;
            }
        }

        /**
         * Same four fields as StartTimeBean but a separate type, so a start and an end time cannot
         * be swapped without copying.
         */
        public static class EndTimeBean {

            public String Ymd;
            public String mdHi;
            public String stamp;
            public String YmdHis;


            public String getStamp() {
                return stamp;
            }
        }

        public static class CityBean {

            public String name;
            public String city_code;
        }

        /**
         * Four reward entries of the same shape, each a name and an int amount that is 0 when
         * never set. Unlike the JsonPromotion version, this one includes monitor_point and has
         * getters for all four.
         */
        public static class SynchronizationBean {

            public ActivityPointBean activity_point;
            public PriorityPointBean priority_point;
            public MonitorPointBean monitor_point;
            public PriorityCouponBean priority_coupon;

            public ActivityPointBean getActivityPoint() {
                return activity_point;
            }

            public MonitorPointBean getMonitorPoint() {
                return monitor_point;
            }

            public PriorityCouponBean getPriorityCoupon() {
                return priority_coupon;
            }

            public PriorityPointBean getPriorityPoint() {
                return priority_point;
            }

            /**
             * The four reward classes are identical but separate, so code handling all of them
             * needs one branch per type.
             */
            public static class PriorityCouponBean {

                public int amount;
                public String name;

                public int getAmount() {
                    return amount;
                }

                public String getName() {
                    return name;
                }
            }

            public static class PriorityPointBean {

                public int amount;
                public String name;

                public int getAmount() {
                    return amount;
                }

                public String getName() {
                    return name;
                }
            }

            public static class MonitorPointBean {

                public int amount;
                public String name;

                public int getAmount() {
                    return amount;
                }

                public String getName() {
                    return name;
                }
            }

            public static class ActivityPointBean {

                public int amount;
                public String name;

                public int getAmount() {
                    return amount;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }


}
