/*
 * Holds decoded data with an outer int code, a message string and one nested record of profile
 * data, and that record is built from many small nested types. Every field is public and nothing
 * in this file assigns one, so values come only from outside code and stay null, or 0 for ints,
 * until set. Callers reach the record through getData and then walk its getters or fields. No
 * getter checks for null, so a chain such as getData().getCity().getArea() throws
 * NullPointerException if any link is absent. The toString methods nest into one another to give
 * one readable dump of the record.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonTokenDetails {

    /**
     * Stays 0 when no value is assigned, so an unset code and a real 0 look the same here.
     */
    public int code;
    public String msg;
    public DataBean data;

    /**
     * Returns the stored reference as is, with no copy and no null check.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Flat text fields come first, then nested option, time and image objects. Counts, scores and
     * codes are all kept as String, so any numeric arithmetic or comparison needs the caller to
     * parse them, and an absent value stays null rather than becoming 0.
     */
    public static class DataBean {

        public String id;
        public String driver_code;
        public String name;
        public String phone;
        public String urgent_name;
        public String urgent_phone;
        public String address;
        public String remarks;
        public String system_remarks;
        public String platform;
        public String app_version;
        public String registration_id;
        public String reg_from;
        /**
         * Points are text, so they do not compare as numbers: "12".compareTo("9") is negative
         * because '1' sorts before '9'. Parse them before ordering or adding.
         */
        public String star_point;
        public String flowers_point;
        public String activity_point;
        public String priority_point;
        public String monitor_point;
        public String refuse_point;
        public String priority_coupon;
        public CompanyBean company;
        public LevelBean level;
        public CityBean city;
        public SexBean sex;
        public StatusBean status;
        public RegTimeBean reg_time;
        public LastOrderTimeBean last_order_time;
        public LogoImgBean logo_img;
        public IsFullTimeBean is_full_time;
        public SigningStatusBean signing_status;
        public SigningEndTimeBean signing_end_time;
        public CityGroupBean city_group;
        public CapacityBean capacity;
        public CollectionBean collection_img;
        public CollectionAlBean collection_img_al;
        /**
         * The only field in this class that toString leaves out, so it never appears in the
         * printed dump; read it through getAliuserid or the field.
         */
        public String aliuserid;

        /**
         * Getters cover only part of the fields; id, remarks, level, company and the point fields
         * other than monitor_point have none and are read straight from the public fields.
         */
        public String getAddress() {
            return address;
        }

        public String getAliuserid() {
            return aliuserid;
        }

        public CapacityBean getCapacity() {
            return capacity;
        }

        public CityBean getCity() {
            return city;
        }

        /**
         * Getter names use camel case while the fields keep their underscore names, so
         * getCityGroup reads city_group.
         */
        public CityGroupBean getCityGroup() {
            return city_group;
        }

        public CollectionBean getCollectionImg() {
            return collection_img;
        }

        public CollectionAlBean getCollectionImgAl() {
            return collection_img_al;
        }

        public String getDriverCode() {
            return driver_code;
        }

        public LogoImgBean getLogoImg() {
            return logo_img;
        }

        public String getMonitorPoint() {
            return monitor_point;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public SexBean getSex() {
            return sex;
        }

        public SigningStatusBean getSigningStatus() {
            return signing_status;
        }

        public StatusBean getStatus() {
            return status;
        }

        public String getUrgentName() {
            return urgent_name;
        }

        public String getUrgentPhone() {
            return urgent_phone;
        }

        /**
         * Builds one string from every field except aliuserid. Text fields are wrapped in single
         * quotes, so a null name prints as name='null'. Nested objects print through their own
         * toString without quotes, and a null one prints as bare null, for example city=null.
         */
        @Override
        public String toString() {
            return "{" +
                    "id='" + id + '\'' +
                    ", driver_code='" + driver_code + '\'' +
                    ", name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", urgent_name='" + urgent_name + '\'' +
                    ", urgent_phone='" + urgent_phone + '\'' +
                    ", address='" + address + '\'' +
                    ", remarks='" + remarks + '\'' +
                    ", system_remarks='" + system_remarks + '\'' +
                    ", platform='" + platform + '\'' +
                    ", app_version='" + app_version + '\'' +
                    ", registration_id='" + registration_id + '\'' +
                    ", reg_from='" + reg_from + '\'' +
                    ", star_point='" + star_point + '\'' +
                    ", flowers_point='" + flowers_point + '\'' +
                    ", activity_point='" + activity_point + '\'' +
                    ", priority_point='" + priority_point + '\'' +
                    ", monitor_point='" + monitor_point + '\'' +
                    ", refuse_point='" + refuse_point + '\'' +
                    ", priority_coupon='" + priority_coupon + '\'' +
                    ", company=" + company +
                    ", level=" + level +
                    ", city=" + city +
                    ", sex=" + sex +
                    ", status=" + status +
                    ", reg_time=" + reg_time +
                    ", last_order_time=" + last_order_time +
                    ", logo_img=" + logo_img +
                    ", is_full_time=" + is_full_time +
                    ", signing_status=" + signing_status +
                    ", signing_end_time=" + signing_end_time +
                    ", city_group=" + city_group +
                    ", capacity=" + capacity +
                    ", collection_img=" + collection_img +
                    ", collection_img_al=" + collection_img_al +
                    '}';
        }

        /**
         * Company code and name only, with no getters, so callers read the fields directly.
         */
        public static class CompanyBean {

            @Override
            public String toString() {
                return "{" +
                        "company_code='" + company_code + '\'' +
                        ", name='" + name + '\'' +
                        '}';
            }

            public String company_code;
            public String name;

        }

        /**
         * Level given as alias and lv, both text, reachable only through the fields.
         */
        public static class LevelBean {

            @Override
            public String toString() {
                return "{" +
                        "alias='" + alias + '\'' +
                        ", lv='" + lv + '\'' +
                        '}';
            }

            public String alias;
            public String lv;

        }

        /**
         * City code, name and area; getters exist for area and city_code, but name is read through
         * the field.
         */
        public static class CityBean {

            public String city_code;
            public String name;
            public String area;

            public String getArea() {
                return area;
            }

            public String getCityCode() {
                return city_code;
            }


            @Override
            public String toString() {
                return "{" +
                        "city_code='" + city_code + '\'' +
                        ", name='" + name + '\'' +
                        ", area='" + area + '\'' +
                        '}';
            }
        }

        /**
         * Current choice in val and alias, plus every option in select_array. StatusBean,
         * IsFullTimeBean and SigningStatusBean repeat this val/alias/select_array shape, but each
         * has its own nested option type, so an option list cannot be assigned across them.
         */
        public static class SexBean {

            public String val;
            public String alias;
            /**
             * Printed through List.toString, which gives a form like [{val=1, alias='x'}]; when
             * unassigned it stays null and prints as select_array=null.
             */
            public List<SelectArrayBean> select_array;

            public String getAlias() {
                return alias;
            }

            public String getVal() {
                return val;
            }


            @Override
            public String toString() {
                return "{" +
                        "val='" + val + '\'' +
                        ", alias='" + alias + '\'' +
                        ", select_array=" + select_array +
                        '}';
            }

            /**
             * One option. Its val is an int while the enclosing val is a String, so matching the
             * current choice against an option means converting one side, for example
             * Integer.parseInt("2") == 2.
             */
            public static class SelectArrayBean {

                @Override
                public String toString() {
                    return "{" +
                            "val=" + val +
                            ", alias='" + alias + '\'' +
                            '}';
                }

                /**
                 * Printed without quotes in toString, unlike the outer String val, and 0 when
                 * unassigned.
                 */
                public int val;
                public String alias;

            }
        }

        /**
         * Same shape as SexBean, but only val has a getter; alias and the options are read through
         * the fields.
         */
        public static class StatusBean {

            public String val;
            public String alias;
            public List<SelectArrayBeanX> select_array;

            public String getVal() {
                return val;
            }


            @Override
            public String toString() {
                return "{" +
                        "val='" + val + '\'' +
                        ", alias='" + alias + '\'' +
                        ", select_array=" + select_array +
                        '}';
            }

            /**
             * Same int val and String alias as the sex options, kept as a separate type.
             */
            public static class SelectArrayBeanX {

                @Override
                public String toString() {
                    return "{" +
                            "val=" + val +
                            ", alias='" + alias + '\'' +
                            '}';
                }

                public int val;
                public String alias;

            }
        }

        /**
         * Time held in three text forms named stamp, YmdHis and Ymd, with no parsing here.
         * LastOrderTimeBean and SigningEndTimeBean repeat this exact shape as separate types.
         */
        public static class RegTimeBean {
            @Override
            public String toString() {
                return "{" +
                        "stamp='" + stamp + '\'' +
                        ", YmdHis='" + YmdHis + '\'' +
                        ", Ymd='" + Ymd + '\'' +
                        '}';
            }

            public String stamp;
            public String YmdHis;
            public String Ymd;

        }

        public static class LastOrderTimeBean {
            @Override
            public String toString() {
                return "{" +
                        "stamp='" + stamp + '\'' +
                        ", YmdHis='" + YmdHis + '\'' +
                        ", Ymd='" + Ymd + '\'' +
                        '}';
            }

            public String stamp;
            public String YmdHis;
            public String Ymd;

        }

        /**
         * Image hash and url; only url has a getter. CollectionBean and CollectionAlBean repeat
         * the same shape.
         */
        public static class LogoImgBean {

            @Override
            public String toString() {
                return "{" +
                        "hash='" + hash + '\'' +
                        ", url='" + url + '\'' +
                        '}';
            }

            public String hash;
            public String url;

            public String getUrl() {
                return url;
            }
        }

        /**
         * No getters at any level, so both the choice and its options are read through the public
         * fields.
         */
        public static class IsFullTimeBean {
            @Override
            public String toString() {
                return "{" +
                        "val='" + val + '\'' +
                        ", alias='" + alias + '\'' +
                        ", select_array=" + select_array +
                        '}';
            }

            public String val;
            public String alias;
            public List<SelectArrayBeanXX> select_array;

            public static class SelectArrayBeanXX {

                @Override
                public String toString() {
                    return "{" +
                            "val=" + val +
                            ", alias='" + alias + '\'' +
                            '}';
                }

                public int val;
                public String alias;

            }
        }

        /**
         * Only val has a getter; its options use SelectArrayBeanXXX, with the same int val and
         * String alias.
         */
        public static class SigningStatusBean {
            @Override
            public String toString() {
                return "{" +
                        "val='" + val + '\'' +
                        ", alias='" + alias + '\'' +
                        ", select_array=" + select_array +
                        '}';
            }

            public String val;
            public String alias;
            public List<SelectArrayBeanXXX> select_array;

            public String getVal() {
                return val;
            }


            public static class SelectArrayBeanXXX {

                @Override
                public String toString() {
                    return "{" +
                            "val=" + val +
                            ", alias='" + alias + '\'' +
                            '}';
                }

                public int val;
                public String alias;

            }
        }

        public static class SigningEndTimeBean {
            @Override
            public String toString() {
                return "{" +
                        "stamp='" + stamp + '\'' +
                        ", YmdHis='" + YmdHis + '\'' +
                        ", Ymd='" + Ymd + '\'' +
                        '}';
            }

            public String stamp;
            public String YmdHis;
            public String Ymd;

        }

        /**
         * A single name field, exposed by getName and printed as {name='...'}.
         */
        public static class CityGroupBean {

            @Override
            public String toString() {
                return "{" +
                        "name='" + name + '\'' +
                        '}';
            }

            public String name;

            public String getName() {
                return name;
            }
        }

        /**
         * Val and alias with no option list, both with getters.
         */
        public static class CapacityBean {

            @Override
            public String toString() {
                return "{" +
                        "val='" + val + '\'' +
                        ", alias='" + alias + '\'' +
                        '}';
            }

            public String val;
            public String alias;

            public String getAlias() {
                return alias;
            }

            public String getVal() {
                return val;
            }
        }

        public static class CollectionBean {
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

        public static class CollectionAlBean {

            @Override
            public String toString() {
                return "{" +
                        "hash='" + hash + '\'' +
                        ", url='" + url + '\'' +
                        '}';
            }

            public String hash;
            public String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
