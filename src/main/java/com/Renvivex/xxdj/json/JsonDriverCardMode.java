/*
 * List response of card modes, each with a name and a type. toString returns the name, so an entry
 * displays as its name when shown as text.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonDriverCardMode {

    public int code;
    public String msg;
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        public String name;
        public String type;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
