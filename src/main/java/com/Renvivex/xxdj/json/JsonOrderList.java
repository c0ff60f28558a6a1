/*
 * Models a paged order-list response: int code and count, a msg string and a List of DataBean
 * rows, each row one order with names, phone, amount, coordinates, times, mode and status. Callers
 * iterate getData() and read each row through its getters and nested beans. count is a separate
 * field, and nothing here ties it to the list size. Values are Strings apart from code, count and
 * the int val in choice elements. No getter checks for null, so a missing list or nested bean
 * reaches the caller as null.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonOrderList {
    public int code;
    public int count;
    public List<DataBean> data;
    public String msg;

    public static class DataBean {
        public ArriveTimeBean arrive_time;
        public String billno;
        public String consumer_name;
        public String consumer_phone;
        public ConsumerVipBean consumer_vip;
        public EndCoordinateBean end_coordinate;
        public String end_name;
        public EndTimeBean end_time;
        public String finish_amount;
        public String order_code;
        public OrderModeBean order_mode;
        public String remarks;
        public StartCoordinateBean start_coordinate;
        public String start_name;
        public StartTimeBean start_time;
        public StatusBean status;

        /**
         * Of the four time Strings, only stamp has a getter here; EndTimeBean exposes YmdHis
         * instead, and StartTimeBean exposes none.
         */
        public static class ArriveTimeBean {
            public String Ymd;
            public String YmdHis;
            public String mdHi;
            public String stamp;

            public String getStamp() {
                return this.stamp;
            }
        }

        /**
         * Follows the val/alias/select_array shape with int choice values; the row has no getter
         * for consumer_vip.
         */
        public static class ConsumerVipBean {
            public String alias;
            public List<SelectArrayBeanX> select_array;
            public String val;

            public static class SelectArrayBeanX {
                public String alias;
                public int val;
            }
        }

        /**
         * Start and end coordinates are separate classes with the same String lat and lng, so both
         * need a numeric parse before numeric use.
         */
        public static class EndCoordinateBean {
            public String lat;
            public String lng;

            public String getLng() {
                return this.lng;
            }

            public String getLat() {
                return this.lat;
            }
        }

        public static class EndTimeBean {
            public String Ymd;
            public String YmdHis;
            public String mdHi;
            public String stamp;

            public String getYmdHis() {
                return this.YmdHis;
            }
        }

        /**
         * Unlike the order-detail version, this OrderModeBean has no partner_mode field.
         */
        public static class OrderModeBean {
            public String name;
            public String order_mode_code;

            public String getName() {
                return this.name;
            }
        }

        public static class StartCoordinateBean {
            public String lat;
            public String lng;

            public String getLng() {
                return this.lng;
            }

            public String getLat() {
                return this.lat;
            }
        }

        public static class StartTimeBean {
            public String Ymd;
            public String YmdHis;
            public String mdHi;
            public String stamp;
        }

        public static class StatusBean {
            public String alias;
            public List<SelectArrayBean> select_array;
            public String val;

            /**
             * Returns alias only; val and select_array are read from the fields.
             */
            public String getAlias() {
                return this.alias;
            }

            public static class SelectArrayBean {
                public String alias;
                public int val;
            }
        }

        public String getStartName() {
            return this.start_name;
        }

        public String getConsumerName() {
            return this.consumer_name;
        }

        public String getConsumerPhone() {
            return this.consumer_phone;
        }

        public OrderModeBean getOrderMode() {
            return this.order_mode;
        }

        public String getFinishAmount() {
            return this.finish_amount;
        }

        public StartCoordinateBean getStartCoordinate() {
            return this.start_coordinate;
        }

        public EndCoordinateBean getEndCoordinate() {
            return this.end_coordinate;
        }

        public String getEndName() {
            return this.end_name;
        }

        public ArriveTimeBean getArriveTime() {
            return this.arrive_time;
        }

        public StatusBean getStatus() {
            return this.status;
        }

        public EndTimeBean getEndTime() {
            return this.end_time;
        }

        /**
         * order_code and billno are distinct fields; getOrderCode never falls back to billno, and
         * getBillno never falls back to order_code.
         */
        public String getOrderCode() {
            return this.order_code;
        }

        public String getBillno() {
            return this.billno;
        }
    }

    /**
     * Returns the count field as given, which nothing here keeps equal to data.size().
     */
    public int getCount() {
        return this.count;
    }

    public List<DataBean> getData() {
        return this.data;
    }
}
