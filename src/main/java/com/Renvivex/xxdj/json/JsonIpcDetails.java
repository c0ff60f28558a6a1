/*
 * Models one shop record in the code/data/msg envelope: codes and counts as strings, a time bean,
 * an image, coordinates, a phone, a name and a city. Only the driver count, phone and shop name
 * have getters; the rest are read through public fields.
 */
package com.Renvivex.xxdj.json;

public class JsonIpcDetails {

    public int code;

    public DataBean data;
    public String msg;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String id;
        public String ipc_shopping_code;
        public String driver_code;
        public String driver_num;
        public String is_del;
        /**
         * driver_count is text, so parse it before any arithmetic.
         */
        public String driver_count;
        public String day_out_num;

        public TimeBean time;
        /**
         * These three fields are typed Object, so their runtime type must be checked before use.
         */
        public Object materiel_remarks;
        public Object description;
        public Object remarks;

        public ShopImgBean shop_img;
        public String lng;
        public String lat;
        public String phone;
        public String shop_name;

        public CityBean city;

        public String getDriverCount() {
            return driver_count;
        }

        public String getPhone() {
            return phone;
        }

        public String getShopName() {
            return shop_name;
        }

        public static class TimeBean {
            public String stamp;
            public String YmdHis;
            public String Ymd;
            public String mdHi;
        }

        public static class ShopImgBean {
            public String url;
            public String hash;
        }

        public static class CityBean {
            public String city_code;
            public String name;
        }
    }
}
