/*
 * City list response. toString returns only city_name, so an entry displays as its name wherever
 * it is converted to text.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonCityList {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String city_code;
        public String city_name;

        @Override
        public String toString() {
            return city_name;
        }
    }
}
