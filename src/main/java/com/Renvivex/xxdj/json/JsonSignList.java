/*
 * Models a list of signing plans: code and msg plus a DataBean holding a count and a List of
 * ResultBean plans. Every plan value, including prices and day counts, is a String, so callers
 * parse before arithmetic and handle null for unset keys. Getters cover the price-related fields,
 * full_day and title, while id, status, city_code and the codes are read through fields.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonSignList {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int of its own, not computed from the size of result.
         */
        public int count;
        public List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {

            public String insurance_money;
            public String full_day;
            public String price;
            public String is_del;
            public String one_day_price;
            public String time_stamp;
            public String title;
            public String driver_signing_preferential_code;
            public String city_code;
            public String status;
            public String id;
            public String final_preferential_price;
            public String preferential_price;
            public String sub_amount;
            public String one_price;

            public String getFinalPreferentialPrice() {
                return final_preferential_price;
            }

            public String getFullDay() {
                return full_day;
            }

            public String getInsuranceMoney() {
                return insurance_money;
            }

            public String getOneDayPrice() {
                return one_day_price;
            }

            public String getPreferentialPrice() {
                return preferential_price;
            }

            /**
             * Returns the same final_preferential_price field as getFinalPreferentialPrice, so the
             * two always agree.
             */
            public String getFinalPrice() {
                return final_preferential_price;
            }

            public String getPrice() {
                return price;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
