/*
 * Models one errand order directly at the top level, with no envelope: its code, start and end
 * names and coordinates, order time, driver code, platform and port selection beans, and an int
 * exponent. Getters return fields unchanged, so any nested bean is null when its value was never
 * set.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonErrandOrderDetalis {

    public String legwork_order_code;
    public String start_name;
    public String end_name;

    public StartCoordinateBean start_coordinate;

    public EndCoordinateBean end_coordinate;

    public OrderTimeBean order_time;
    public String driver_code;

    public PlatformBean platform;

    public PortBean port;
    /**
     * Primitive int, so it reads 0 when no value was given.
     */
    public int exponent;

    public EndCoordinateBean getEndCoordinate() {
        return end_coordinate;
    }

    public String getEndName() {
        return end_name;
    }

    public String getLegworkOrderCode() {
        return legwork_order_code;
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

    /**
     * lat and lng stay strings; parse them, e.g. with Double.parseDouble, before any map or
     * distance use, and guard against null.
     */
    public static class EndCoordinateBean {
        public String lat;
        public String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }

    public static class OrderTimeBean {
        public String stamp;
        public String YmdHis;
        public String Ymd;
        public String mdHi;

        public String getYmdHis() {
            return YmdHis;
        }
    }

    /**
     * Platform keeps val as a String in both the current value and its choices; getAlias returns
     * its alias text.
     */
    public static class PlatformBean {
        public String alias;
        public String val;

        public List<SelectArrayBean> select_array;

        public String getAlias() {
            return alias;
        }

        public static class SelectArrayBean {
            public String alias;
            public String val;
        }
    }

    public static class PortBean {
        public String alias;
        public String val;

        public List<SelectArrayBeanX> select_array;

        public static class SelectArrayBeanX {
            public String alias;
            public String val;
        }
    }

    public static class StartCoordinateBean {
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
