/*
 * Wraps one image hash string in the code/data/msg envelope; getData and getImgHash return fields
 * unchanged, so either may be null.
 */
package com.Renvivex.xxdj.json;

public class JsonHashImg {

    public int code;
    public DataBean data;
    public String msg;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String img_hash;

        public String getImgHash() {
            return img_hash;
        }
    }
}
