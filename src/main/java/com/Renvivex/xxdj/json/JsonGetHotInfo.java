/*
 * Wraps a list of points, each a lat/lng pair stored as strings, in a code/msg envelope; getData
 * returns the list as stored, null when absent.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonGetHotInfo {

    public int code;

    public String msg;
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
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
