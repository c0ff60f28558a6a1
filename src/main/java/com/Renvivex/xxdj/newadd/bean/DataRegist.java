/*
 * Holds a response with a numeric code, a msg text and a nested DataBean carrying access_token and
 * linshi_password strings; fields keep snake_case names while getters use camelCase.
 */
package com.Renvivex.xxdj.newadd.bean;

public class DataRegist {
    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean{
        public String access_token;
        public String linshi_password;

        public String getAccessToken() {
            return access_token;
        }

        public String getLinshiPassword() {
            return linshi_password;
        }
    }
}
