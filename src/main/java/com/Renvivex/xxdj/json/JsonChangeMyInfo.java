/*
 * Response holding the editable profile: name, address, area, emergency contact, sex and logo
 * image. Getters return fields as stored. toString renders the profile and its nested beans in
 * brace form.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonChangeMyInfo {

    public int code;
    public DataBean data;
    public String msg;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String address;
        public String area;
        public LogoImgBean logo_img;
        public String name;
        public SexBean sex;
        public String urgent_name;
        public String urgent_phone;
        /**
         * remarks has no getter, but it is included in toString.
         */
        public String remarks;

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }

        public LogoImgBean getLogoImg() {
            return logo_img;
        }

        public String getName() {
            return name;
        }

        public SexBean getSex() {
            return sex;
        }

        public String getUrgentName() {
            return urgent_name;
        }

        public String getUrgentPhone() {
            return urgent_phone;
        }

        @Override
        public String toString() {
            // For example, name "A" with every other field null prints {name='A',
            // urgent_name='null', ... sex=null, logo_img=null}. A null bean prints without quotes.
            return "{" +
                    "name='" + name + '\'' +
                    ", urgent_name='" + urgent_name + '\'' +
                    ", urgent_phone='" + urgent_phone + '\'' +
                    ", area='" + area + '\'' +
                    ", address='" + address + '\'' +
                    ", remarks='" + remarks + '\'' +
                    ", sex=" + sex +
                    ", logo_img=" + logo_img +
                    '}';
        }

        public static class LogoImgBean {

            public String hash;
            public String url;

            public String getUrl() {
                return url;
            }

            @Override
            public String toString() {
                return "{" +
                        "hash='" + hash + '\'' +
                        ", url='" + url + '\'' +
                        '}';
            }
        }

        public static class SexBean {

            public String alias;
            public List<SelectArrayBean> select_array;
            public String val;

            public String getAlias() {
                return alias;
            }

            @Override
            public String toString() {
                // List.toString calls each item's toString. SelectArrayBean has none, so its items
                // print in Object's default class@hash form.
                return "{" +
                        "val='" + val + '\'' +
                        ", alias='" + alias + '\'' +
                        ", select_array=" + select_array +
                        '}';
            }

            public static class SelectArrayBean {

                public String alias;
                public int val;
            }
        }
    }
}
