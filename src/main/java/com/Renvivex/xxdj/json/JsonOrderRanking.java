/*
 * Models a ranking response: code, msg, count and a List of DataBean rows, each with a driver
 * code, a name, a String count_num and an int ranking.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonOrderRanking {
    public int code;
    public List<DataBean> data;
    public String msg;
    public int count;

    public static class DataBean {
        public String count_num;
        public String driver_code;
        public String name;
        public int ranking;

        public String getName() {
            return this.name;
        }

        public String getCountNum() {
            return this.count_num;
        }
    }

    public List<DataBean> getData() {
        return this.data;
    }
}
