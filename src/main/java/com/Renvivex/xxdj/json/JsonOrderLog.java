/*
 * Models an order log response: int code and count, a msg string, and a List of DataBean entries,
 * each with order references, a time bean and a type bean. Callers read an entry through
 * getBillno, getTime().getYmdHis() and getType().getAlias(). Both nested getters return the bean
 * unchecked, so a missing time or type gives null.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonOrderLog {
    public int code;
    public int count;
    public List<DataBean> data;
    public String msg;

    public static class DataBean {
        public String billno;
        public String driver_code;
        public String id;
        public String is_del;
        public String order_code;
        public String order_rob_code;
        public TimeBean time;
        public TypeBean type;

        public static class TimeBean {
            public String Ymd;
            public String YmdHis;
            public String mdHi;
            public String stamp;

            public String getYmdHis() {
                return this.YmdHis;
            }
        }

        public static class TypeBean {
            public String alias;
            public List<SelectArrayBean> select_array;
            public String val;

            /**
             * Choice val here is a String, not an int.
             */
            public static class SelectArrayBean {
                public String alias;
                public String val;
            }

            public String getAlias() {
                return this.alias;
            }
        }

        public String getBillno() {
            return this.billno;
        }

        public TimeBean getTime() {
            return this.time;
        }

        public TypeBean getType() {
            return this.type;
        }
    }

    public int getCount() {
        return this.count;
    }

    public List<DataBean> getData() {
        return this.data;
    }
}
