/*
 * Models one order offered to a driver: start and end names and coordinates, order time, mode,
 * port, platform, and order and driver codes. Coordinates are String lat/lng pairs here, so map or
 * distance code must parse them, unlike the double coordinates in JsonPayInfo and
 * JsonRelinkOrderOnWay. Port and platform each carry a current val and alias plus a select_array
 * of options, and only platform exposes its alias through a getter.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonRobOrder {

    public String start_name;
    public StartCoordinateBean start_coordinate;
    public OrderTimeBean order_time;
    /**
     * exponent, port and driver_code have no getters and are read through the fields.
     */
    public String exponent;
    public OrderModeBean order_mode;
    public PortBean port;
    public EndCoordinateBean end_coordinate;
    public PlatformBean platform;
    public String order_code;
    public String end_name;
    public String driver_code;

    public EndCoordinateBean getEndCoordinate() {
        return end_coordinate;
    }

    public String getEndName() {
        return end_name;
    }

    public String getOrderCode() {
        return order_code;
    }

    public OrderModeBean getOrderMode() {
        return order_mode;
    }

    public OrderTimeBean getOrderTime() {
        return order_time;
    }

    public PlatformBean getPlatform() {
        return platform;
    }

    public StartCoordinateBean getStartCoordinate() {
        return start_coordinate;
    }

    public String getStartName() {
        return start_name;
    }

    public static class PortBean {

        public String val;
        public String alias;
        /**
         * The option classes SelectArrayBeanX and SelectArrayBean have the same fields but are
         * distinct types, one per enclosing class.
         */
        public List<SelectArrayBeanX> select_array;

        public static class SelectArrayBeanX {

            public String val;
            public String alias;
        }
    }

    public static class PlatformBean {

        public String val;
        public String alias;
        public List<SelectArrayBean> select_array;

        public String getAlias() {
            return alias;
        }

        public static class SelectArrayBean {

            public String val;
            public String alias;
        }
    }

    public static class OrderModeBean {

        public String name;
        public String order_mode_code;
        /**
         * order_mode_code and partner_mode have no getters; only name does.
         */
        public String partner_mode;

        public String getName() {
            return name;
        }
    }

    public static class OrderTimeBean {

        public String mdHi;
        public String stamp;
        public String YmdHis;
        public String Ymd;

        public String getYmdHis() {
            return YmdHis;
        }
    }

    public static class EndCoordinateBean {

        /**
         * Both values are Strings, so an unset coordinate is null rather than 0 and must be
         * checked before parsing.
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
}
