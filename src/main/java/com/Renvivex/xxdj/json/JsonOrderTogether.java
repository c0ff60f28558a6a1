/*
 * Holds a count and a list of order details, each with a phone number, real name and
 * latitude/longitude pair. The coordinates are Strings, so any map or distance use must parse them
 * first.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonOrderTogether {

    public int count;
    public List<OrderDetailsBean> order_details;

    public List<OrderDetailsBean> getOrderDetails() {
        return order_details;
    }

    public static class OrderDetailsBean {

        public String phone;
        public String lat;
        public String lng;
        public String real_name;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getPhone() {
            return phone;
        }

        public String getRealName() {
            return real_name;
        }
    }
}
