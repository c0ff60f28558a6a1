/*
 * List response of advert detail entries whose beans mirror the JSON structure. Every bean
 * overrides toString, so printing a DataBean yields the whole tree in nested brace form. Nested
 * beans are rendered through their own toString, and null fields show as the text null. There are
 * no getters; all values are read through public fields.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonAdvertAppointDetails {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String advert_code;
        public String link;
        public String name;
        public String content;
        /**
         * remarks is a String here, unlike the Object-typed remarks in the single-advert details
         * response.
         */
        public String remarks;
        public CoverImgBean cover_img;
        public LogoImgBean logo_img;
        public ListImgBean list_img;
        public TimeBean time;
        public EditTimeBean edit_time;

        @Override
        public String toString() {
            // String fields are wrapped in single quotes, and nested beans are inserted through
            // their own toString. For example, id "7" with a cover_img whose hash is null and url
            // is "u" gives {id='7', ... cover_img={hash='null', url='u'}, ...}, because
            // concatenating null yields the text null.
            return "{" +
                    "id='" + id + '\'' +
                    ", advert_code='" + advert_code + '\'' +
                    ", link='" + link + '\'' +
                    ", name='" + name + '\'' +
                    ", content='" + content + '\'' +
                    ", remarks='" + remarks + '\'' +
                    ", cover_img=" + cover_img +
                    ", logo_img=" + logo_img +
                    ", list_img=" + list_img +
                    ", time=" + time +
                    ", edit_time=" + edit_time +
                    '}';
        }

        public static class CoverImgBean {

            public String hash;
            public String url;

            @Override
            public String toString() {
                return "{" +
                        "hash='" + hash + '\'' +
                        ", url='" + url + '\'' +
                        '}';
            }
        }

        public static class LogoImgBean {

            public String hash;
            public String url;

            @Override
            public String toString() {
                return "{" +
                        "hash='" + hash + '\'' +
                        ", url='" + url + '\'' +
                        '}';
            }
        }

        public static class ListImgBean {

            public String hash;
            public String url;

            @Override
            public String toString() {
                return "{" +
                        "hash='" + hash + '\'' +
                        ", url='" + url + '\'' +
                        '}';
            }
        }

        /**
         * These time beans have no mdHi field, and their toString prints stamp first, then YmdHis,
         * then Ymd.
         */
        public static class TimeBean {

            public String Ymd;
            public String YmdHis;
            public String stamp;

            @Override
            public String toString() {
                return "{" +
                        "stamp='" + stamp + '\'' +
                        ", YmdHis='" + YmdHis + '\'' +
                        ", Ymd='" + Ymd + '\'' +
                        '}';
            }
        }

        public static class EditTimeBean {

            public String Ymd;
            public String YmdHis;
            public String stamp;

            @Override
            public String toString() {
                return "{" +
                        "stamp='" + stamp + '\'' +
                        ", YmdHis='" + YmdHis + '\'' +
                        ", Ymd='" + Ymd + '\'' +
                        '}';
            }
        }
    }
}
