/*
 * List response where data holds several advert entries, each with a code, link, link mode, three
 * image beans and start and end times. Getters expose only the fields the entries are read by; the
 * time beans and logo image are field-only.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonAdvertAppoint {

    public int code;
    public String msg;
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        public String advert_code;
        public CoverImgBean cover_img;
        /**
         * These time beans store stamp as an int, so the response value must fit in an int when
         * mapped.
         */
        public EndTimeBean end_time;
        public String link;
        public LinkModeBean link_mode;
        public ListImgBean list_img;
        public LogoImgBean logo_img;
        public String name;
        public StartTimeBean start_time;

        public String getAdvertCode() {
            return advert_code;
        }

        public CoverImgBean getCoverImg() {
            return cover_img;
        }

        public String getLink() {
            // link is read alongside getLinkMode(), whose val says how this link should be
            // handled.
            return link;
        }

        public LinkModeBean getLinkMode() {
            return link_mode;
        }

        public ListImgBean getListImg() {
            return list_img;
        }

        public static class CoverImgBean {

            public String hash;
            public String url;

            public String getUrl() {
                return url;
            }
        }

        public static class EndTimeBean {

            public String Ymd;
            public String YmdHis;
            public int stamp;
            public String mdHi;
        }

        public static class LinkModeBean {

            public String alias;
            public String val;
            public List<SelectArrayBean> select_array;

            /**
             * val is a String, whereas each option in select_array holds an int val, so matching
             * them needs a conversion.
             */
            public String getVal() {
                return val;
            }

            public static class SelectArrayBean {

                public String alias;
                public int val;
            }
        }

        public static class ListImgBean {

            public String hash;
            public String url;

            public String getUrl() {
                return url;
            }
        }

        public static class LogoImgBean {

            public String hash;
            public String url;
        }

        public static class StartTimeBean {

            public String Ymd;
            public String YmdHis;
            public int stamp;
            public String mdHi;
        }
    }
}
