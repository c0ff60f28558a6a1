/*
 * Models a list of notices inside a code/msg envelope. There are no getters, so callers read the
 * public fields. Each DataBean carries text fields, a time bean, three image beans, port and mode
 * selection beans, a city and a company. Every nested bean overrides toString, and DataBean's
 * toString chains them into one braced line, so printing a notice outputs its full content and all
 * of its nested parts.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonMainNotice {

    /**
     * Primitive int, so it reads 0 when never set.
     */
    public int code;
    public String msg;

    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String article_code;
        public String title;
        public String content;
        public String author;
        public String source;
        /**
         * top and weights are strings, so any ordering by them must parse them first; plain string
         * order puts "10" before "9".
         */
        public String top;
        public String weights;

        public TimeBean time;

        public LogoImgBean logo_img;
        public ListImgBean list_img;
        public CoverImgBean cover_img;
        public PortBean port;

        public ModeBean mode;

        public CityBean city;

        public CompanyBean company;

        public static class TimeBean {
            public String stamp;
            public String YmdHis;
            public String Ymd;
            public String mdHi;

            /**
             * Prints all four time fields quoted; a null field prints as null inside the quotes.
             */
            @Override
            public String toString() {
                return "{" +
                        "stamp='" + stamp + '\'' +
                        ", YmdHis='" + YmdHis + '\'' +
                        ", Ymd='" + Ymd + '\'' +
                        ", mdHi='" + mdHi + '\'' +
                        '}';
            }
        }

        /**
         * Port choices do not follow the alias/val shape; each holds a driver string and a
         * consumer string instead.
         */
        public static class PortBean {
            public String alias;
            public String val;

            public List<SelectArrayBean> select_array;

            public static class SelectArrayBean {
                public String driver;
                public String consumer;

                @Override
                public String toString() {
                    return "{" +
                            "driver='" + driver + '\'' +
                            ", consumer='" + consumer + '\'' +
                            '}';
                }
            }

            /**
             * Prints val before alias, the reverse of their declaration order, followed by the
             * list's bracketed text.
             */
            @Override
            public String toString() {
                return "{" +
                        "val='" + val + '\'' +
                        ", alias='" + alias + '\'' +
                        ", select_array=" + select_array +
                        '}';
            }
        }

        public static class ModeBean {
            public String alias;
            public String val;

            public List<SelectArrayBeanX> select_array;

            /**
             * Each mode choice holds news and bulletin strings rather than alias/val.
             */
            public static class SelectArrayBeanX {
                public String news;
                public String bulletin;

                /**
                 * Prints bulletin before news, the reverse of field order, e.g. {bulletin='b',
                 * news='n'}.
                 */
                @Override
                public String toString() {
                    return "{" +
                            "bulletin='" + bulletin + '\'' +
                            ", news='" + news + '\'' +
                            '}';
                }
            }

            @Override
            public String toString() {
                return "{" +
                        "val='" + val + '\'' +
                        ", alias='" + alias + '\'' +
                        ", select_array=" + select_array +
                        '}';
            }
        }

        public static class CityBean {
            public String city_code;
            public String name;

            @Override
            public String toString() {
                return "{" +
                        "city_code='" + city_code + '\'' +
                        ", name='" + name + '\'' +
                        '}';
            }
        }

        public static class CompanyBean {
            public String company_code;
            public String name;

            @Override
            public String toString() {
                return "{" +
                        "company_code='" + company_code + '\'' +
                        ", name='" + name + '\'' +
                        '}';
            }
        }

        /**
         * The three image beans share hash and url fields and an identical toString, yet remain
         * distinct types.
         */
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

        /**
         * The output order differs from the declarations: the image beans print before time, and
         * time prints before port, mode, city and company. content is printed in full, so a long
         * article body makes this string long.
         */
        @Override
        public String toString() {
            return "{" +
                    "id='" + id + '\'' +
                    ", article_code='" + article_code + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", author='" + author + '\'' +
                    ", source='" + source + '\'' +
                    ", top='" + top + '\'' +
                    ", weights='" + weights + '\'' +
                    ", logo_img=" + logo_img +
                    ", list_img=" + list_img +
                    ", cover_img=" + cover_img +
                    ", time=" + time +
                    ", port=" + port +
                    ", mode=" + mode +
                    ", city=" + city +
                    ", company=" + company +
                    '}';
        }
    }
}
