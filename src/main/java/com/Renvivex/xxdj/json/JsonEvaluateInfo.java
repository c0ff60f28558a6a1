/*
 * Models a list of ratings with a separate count inside a code/msg envelope. Each DataBean holds
 * an order's star point as text, remarks, a time bean and a list of labels.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonEvaluateInfo {

    public int code;
    /**
     * count is stored apart from data, and nothing here keeps it in agreement with data.size().
     */
    public int count;
    public List<DataBean> data;
    public String msg;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String id;
        public String order_code;
        public String consumer_code;
        public String driver_code;
        public String star_point;
        public String remarks;

        public TimeBean time;
        public String is_del;

        public List<SynchronizationBean> synchronization;

        public String getRemarks() {
            return remarks;
        }

        /**
         * Returns the star value as text; parse it before any numeric use.
         */
        public String getStarPoint() {
            return star_point;
        }

        public TimeBean getTime() {
            return time;
        }

        public static class TimeBean {
            public String stamp;
            public String YmdHis;
            public String Ymd;
            public String mdHi;

            public String getYmd() {
                return Ymd;
            }
        }

        public static class SynchronizationBean {
            public String label;
            public String label_code;
        }
    }
}
