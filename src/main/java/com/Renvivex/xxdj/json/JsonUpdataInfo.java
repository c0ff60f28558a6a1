/*
 * Holds decoded app-update data: an int code, a message and one record whose version, version
 * code, url and flags are all text, with getters only for url, version and remarks.
 */
package com.Renvivex.xxdj.json;

public class JsonUpdataInfo {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String id;
        public String app_version;
        public String platform;
        public String app_version_code;
        public String app_url;
        public String port;
        public String is_del;
        public String remarks;
        public String time_stamp;

        public String getAppUrl() {
            return app_url;
        }

        public String getAppVersion() {
            return app_version;
        }


        public String getRemarks() {
            return remarks;
        }

    }
}
