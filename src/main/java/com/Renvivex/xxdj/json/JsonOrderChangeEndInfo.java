/*
 * Carries a change to an order's endpoints: order_code and remarks at the top level, and a
 * DataBean with start and end names and coordinates. The two coordinate classes have the same
 * fields but are separate types, so a start value cannot be assigned where an end value is
 * expected.
 */
package com.Renvivex.xxdj.json;

public class JsonOrderChangeEndInfo {
    public DataBean data;
    public String order_code;
    public String remarks;

    public static class DataBean {
        public EndCoordinateBean end_coordinate;
        public String end_name;
        public StartCoordinateBean start_coordinate;
        public String start_name;

        public static class EndCoordinateBean {
            public String lat;
            public String lng;

            public String getLat() {
                return this.lat;
            }

            public String getLng() {
                return this.lng;
            }
        }

        public static class StartCoordinateBean {
            public String lat;
            public String lng;

            public String getLat() {
                return this.lat;
            }

            public String getLng() {
                return this.lng;
            }
        }

        public StartCoordinateBean getStartCoordinate() {
            return this.start_coordinate;
        }

        public EndCoordinateBean getEndCoordinate() {
            return this.end_coordinate;
        }

        public String getStartName() {
            return this.start_name;
        }

        public String getEndName() {
            return this.end_name;
        }
    }

    /**
     * Only data has a getter; order_code and remarks are read straight from the public fields.
     */
    public DataBean getData() {
        return this.data;
    }
}
