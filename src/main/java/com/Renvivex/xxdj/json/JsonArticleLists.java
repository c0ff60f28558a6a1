/*
 * Response for a list of articles, carrying a count next to the data list. Each entry has text
 * fields, a time, a city, and three selection beans for port, push and top. Each selection bean
 * pairs a chosen val with its option list.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonArticleLists {

    public int code;
    public int count;
    public String msg;
    public List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        public String id;
        public CityBean city;
        public String is_del;
        /**
         * notice_code is the same key the push receiver forwards to the message details screen for
         * a "notice" push.
         */
        public String notice_code;
        public PortBean port;
        public PushBean push;
        public TimeBean time;
        public String title;
        public TopBean top;
        public String content;
        public String weights;
        public String keywords;

        public String getNoticeCode() {
            return notice_code;
        }

        public TimeBean getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The option classes are suffixed X and XX only so the nested names stay distinct. Their
         * shape is the same alias and int val.
         */
        public static class PushBean {

            public String alias;
            public List<SelectArrayBeanXX> select_array;
            public String val;

            public static class SelectArrayBeanXX {

                public String alias;
                public int val;
            }
        }

        public static class TopBean {

            public String alias;
            public List<SelectArrayBeanX> select_array;
            public String val;

            public static class SelectArrayBeanX {

                public String alias;
                public int val;
            }
        }

        /**
         * PortBean options hold a String val, unlike the int val in the push and top options.
         */
        public static class PortBean {

            public String alias;
            public List<SelectArrayBean> select_array;
            public String val;

            public static class SelectArrayBean {

                public String alias;
                public String val;
            }
        }

        public static class TimeBean {

            public String Ymd;
            public String YmdHis;
            public String stamp;
            public String mdHi;

            /**
             * Getter for the Ymd form of the article time; the other forms are read as fields.
             */
            public String getYmd() {
                return Ymd;
            }
        }

        public static class CityBean {

            public String city_code;
            public String name;
        }
    }
}
