/*
 * Models a list of messages with a count inside a code/msg envelope. Each DataBean exposes its
 * title, content and time bean through getters, while id and send_no are read from the public
 * fields.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonMessageInfo{

    public int code;
    public String msg;
    /**
     * count is kept apart from data and can differ from its size; nothing here reconciles the two.
     */
    public int count;

    public List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String id;
        public String title;
        public String content;

        public TimeBean time;

        public String send_no;

        public String getContent() {
            return content;
        }

        public TimeBean getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public static class TimeBean {
            public String stamp;
            public String YmdHis;
            public String Ymd;
            public String mdHi;

            /**
             * Returns only the Ymd rendering; the other time strings must be read from the fields.
             */
            public String getYmd() {
                return Ymd;
            }
        }
    }
}
