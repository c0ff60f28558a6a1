/*
 * Flat mapping of a single order record. Its fields cover status, city, source, pay mode and
 * channel, consumer, start and end names and coordinates, and several event times. Time beans
 * share the Ymd, YmdHis, stamp and mdHi layout. Selection beans pair a chosen val with an option
 * list. Getters exist only for the consumer, route, remarks and order-mode values; the rest are
 * read as public fields.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonDriverLink {

    public String id;
    public StatusBean status;
    public CityBean city;
    public String remarks;
    /**
     * finish_amount, amount, synchronization, system_remarks and appraise_status are typed Object,
     * so any JSON type is accepted. Callers must check the runtime type before casting.
     */
    public Object finish_amount;
    public Object amount;
    public OrderFromBean order_from;
    public StartTimeBean start_time;
    public String end_name;
    public EndTimeBean end_time;
    public EndCoordinateBean end_coordinate;
    public String billno;
    public StartCoordinateBean start_coordinate;
    public String start_name;
    public PayModeBean pay_mode;
    public Object synchronization;
    public Object system_remarks;
    public String consumer_name;
    public String consumer_phone;
    public String consumer_code;
    public PayTimeBean pay_time;
    /**
     * predict_amount is a String and must be parsed before use in arithmetic.
     */
    public String predict_amount;
    public Object appraise_status;
    public String order_code;
    public String driver_code;
    public OrderTimeBean order_time;
    public ConsumerVipBean consumer_vip;
    public ArriveTimeBean arrive_time;
    public GoWayTimeBean go_way_time;
    public TakeTimeBean take_time;
    public PayChannelBean pay_channel;
    public OrderModeBean order_mode;

    public String getConsumerName() {
        return consumer_name;
    }

    public String getConsumerPhone() {
        return consumer_phone;
    }

    public ConsumerVipBean getConsumerVip() {
        return consumer_vip;
    }

    public EndCoordinateBean getEndCoordinate() {
        return end_coordinate;
    }

    public String getEndName() {
        return end_name;
    }

    public String getRemarks() {
        return remarks;
    }

    public StartCoordinateBean getStartCoordinate() {
        return start_coordinate;
    }

    public String getStartName() {
        return start_name;
    }

    public OrderModeBean getOrderMode() {
        return order_mode;
    }

    public static class StatusBean {

        public String alias;
        public String val;
        public List<SelectArrayBean> select_array;

        /**
         * Status options hold an int val, while the order-source, pay-mode and pay-channel options
         * hold a String val.
         */
        public static class SelectArrayBean {

            public String alias;
            public int val;
        }
    }

    public static class CityBean {

        public String city_code;
        public String name;
    }

    public static class OrderFromBean {

        public String alias;
        public String val;
        public List<SelectArrayBeanX> select_array;

        public static class SelectArrayBeanX {

            public String alias;
            public String val;
        }
    }

    public static class StartTimeBean {

        public String Ymd;
        public String YmdHis;
        public String stamp;
        public String mdHi;
    }

    public static class EndTimeBean {

        public String Ymd;
        public String YmdHis;
        public String stamp;
        public String mdHi;
    }

    public static class EndCoordinateBean {

        /**
         * Coordinates are Strings here, unlike the doubles in the city record response, so they
         * must be parsed before use as numbers.
         */
        public String lng;
        public String lat;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }

    public static class StartCoordinateBean {

        public String lng;
        public String lat;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }

    public static class PayModeBean {

        public String alias;
        /**
         * The chosen pay mode val is typed Object, while its options hold String values, so
         * compare them only after converting.
         */
        public Object val;
        public List<SelectArrayBeanXX> select_array;

        public static class SelectArrayBeanXX {

            public String alias;
            public String val;
        }
    }

    public static class PayTimeBean {

        public String Ymd;
        public String YmdHis;
        public String stamp;
        public String mdHi;
    }

    public static class OrderTimeBean {

        public String Ymd;
        public String YmdHis;
        public String stamp;
        public String mdHi;
    }

    public static class ConsumerVipBean {

        /**
         * ConsumerVipBean has alias and val but no option list, unlike the other selection beans.
         */
        public String alias;
        public String val;

        public String getAlias() {
            return alias;
        }
    }

    public static class ArriveTimeBean {

        public String Ymd;
        public String YmdHis;
        public String stamp;
        public String mdHi;
    }

    public static class GoWayTimeBean {

        public String Ymd;
        public String YmdHis;
        public String stamp;
        public String mdHi;
    }

    public static class TakeTimeBean {

        public String Ymd;
        public String YmdHis;
        public String stamp;
        public String mdHi;
    }

    public static class PayChannelBean {

        public String alias;
        public Object val;
        public List<SelectArrayBeanXXX> select_array;

        public static class SelectArrayBeanXXX {

            public String alias;
            public String val;
        }
    }

    public static class OrderModeBean {

        /**
         * order_mode is an object with a code, a partner_mode and a name, rather than an alias and
         * val pair.
         */
        public String order_mode_code;
        public String partner_mode;
        public String name;

        public String getName() {
            return name;
        }

        public String getOrderModeCode() {
            return order_mode_code;
        }
    }
}
