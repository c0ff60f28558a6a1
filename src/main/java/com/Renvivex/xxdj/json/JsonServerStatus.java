/*
 * Wraps a status String and an int timestamp under code and msg. DataBean.toString renders both
 * fields in a brace-delimited text form.
 */
package com.Renvivex.xxdj.json;

public class JsonServerStatus {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String server_status;
        public int time_stamp;

        @Override
        public String toString() {
            return "{" +
                    "server_status='" + server_status + '\'' +
                    ", time_stamp=" + time_stamp +
                    '}';
        }
    }
}
