/*
 * Response shape for a single advert: a code, a msg, and a data object whose nested beans mirror
 * the JSON sub-objects for city, images, link mode and times. Only data and content have getters;
 * everything else is read through public fields.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonAdverDetails {

    public int code;
    public DataBean data;
    public String msg;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String advert_code;
        public CityBean city;
        public String content;
        public CoverImgBean cover_img;
        /**
         * EditTimeBean and TimeBean have identical fields, each holding one moment in several
         * preformatted string forms.
         */
        public EditTimeBean edit_time;
        public String id;
        public String link;
        public LinkModeBean link_mode;
        public ListImgBean list_img;
        public LogoImgBean logo_img;
        public String name;
        public TimeBean time;
        /**
         * remarks is typed Object, so whatever JSON type the server sends can be stored without a
         * mapping error.
         */
        public Object remarks;
        public String is_del;

        public String getContent() {
            return content;
        }

        public static class CityBean {

            public String city_code;
            public String name;
        }

        public static class CoverImgBean {

            public String hash;
            public String url;
        }

        public static class EditTimeBean {

            public String Ymd;
            public String YmdHis;
            public String stamp;
            public String mdHi;
        }

        public static class LinkModeBean {

            public String alias;
            public String val;
            /**
             * The options in select_array carry an int val, while the chosen val above is a
             * String, so compare them only after converting one side.
             */
            public List<SelectArrayBean> select_array;

            public static class SelectArrayBean {

                public String alias;
                public int val;
            }
        }

        public static class ListImgBean {

            public String hash;
            public String url;
        }

        public static class LogoImgBean {

            public String hash;
            public String url;
        }

        public static class TimeBean {

            public String Ymd;
            public String YmdHis;
            public String stamp;
            public String mdHi;
        }
    }
}
