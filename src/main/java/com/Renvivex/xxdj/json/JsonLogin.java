/*
 * Wraps a single access token string in the code/data/msg envelope; getAccessToken returns it
 * unchanged, null when absent.
 */
package com.Renvivex.xxdj.json;

public class JsonLogin {

    public int code;

    public DataBean data;
    public String msg;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String access_token;

        public String getAccessToken() {
            return access_token;
        }
    }
}
