/*
 * Models a driver's identity verification record inside the envelope of code, data and msg.
 * DataBean holds name and card text, remarks, a selection bean for card mode and one for status,
 * three time beans, and four image references each given as a hash and a url. Every nested bean
 * overrides toString, and DataBean's own toString concatenates them, so printing a DataBean yields
 * one nested, brace-delimited text of the whole record. Getters exist only for data, the verify
 * remarks, the verify status and that status's val.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonDriverVerifyDetails {

    /**
     * Primitive int, so it reads 0 when never set.
     */
    public int code;
    public DataBean data;
    public String msg;

    /**
     * Returns data as stored, null when none was set.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String id;
        public String driver_code;
        public String real_name;
        public String id_card;
        public String verify_remarks;
        public String remarks;

        public DriverCardModeBean driver_card_mode;

        public VerifyStatusBean verify_status;

        public VerifyTimeBean verify_time;

        public DriverTimeBean driver_time;

        public IdCardPortraitBean id_card_portrait;

        public IdCardChinaBean id_card_china;

        public DriverCardBean driver_card;

        public IdCardHoldBean id_card_hold;

        public TimeBean time;

        public String getVerifyRemarks() {
            return verify_remarks;
        }

        public VerifyStatusBean getVerifyStatus() {
            return verify_status;
        }

        /**
         * Card mode keeps val as a String in both the current value and every choice.
         */
        public static class DriverCardModeBean {
            public String val;
            public String alias;

            public List<SelectArrayBean> select_array;

            public static class SelectArrayBean {
                public String val;
                public String alias;

                /**
                 * Quotes both fields, so a choice with val "1" and alias "A" prints {val='1',
                 * alias='A'}; a null field prints as null inside the quotes.
                 */
                @Override
                public String toString() {
                    return "{" +
                            "val='" + val + '\'' +
                            ", alias='" + alias + '\'' +
                            '}';
                }
            }

            /**
             * select_array is appended through the list's own toString, which brackets and
             * comma-separates each choice, e.g. {val='1', alias='A', select_array=[{val='1',
             * alias='A'}]}; a null list prints as null.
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

        /**
         * The status val is a String but each choice's val is an int, so getVal must be parsed
         * before matching a choice.
         */
        public static class VerifyStatusBean {
            public String val;
            public String alias;

            public List<SelectArrayBeanX> select_array;

            /**
             * Returns val as stored, so it is null when unset, and calling equals directly on the
             * result would then throw NullPointerException.
             */
            public String getVal() {
                return val;
            }

            public static class SelectArrayBeanX {
                public int val;
                public String alias;

                /**
                 * val is printed unquoted because it is an int, e.g. {val=2, alias='B'}, unlike
                 * the parent's quoted String val.
                 */
                @Override
                public String toString() {
                    return "{" +
                            "val=" + val +
                            ", alias='" + alias + '\'' +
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

        /**
         * The three time beans here carry stamp, YmdHis and Ymd only, without the mdHi field found
         * in the time beans of the other classes.
         */
        public static class VerifyTimeBean {
            public String stamp;
            public String YmdHis;
            public String Ymd;

            @Override
            public String toString() {
                return "{" +
                        "stamp='" + stamp + '\'' +
                        ", YmdHis='" + YmdHis + '\'' +
                        ", Ymd='" + Ymd + '\'' +
                        '}';
            }
        }

        public static class DriverTimeBean {
            public String stamp;
            public String YmdHis;
            public String Ymd;

            @Override
            public String toString() {
                return "{" +
                        "stamp='" + stamp + '\'' +
                        ", YmdHis='" + YmdHis + '\'' +
                        ", Ymd='" + Ymd + '\'' +
                        '}';
            }
        }

        /**
         * The four image beans have identical hash and url fields and matching toString output,
         * but they are separate types.
         */
        public static class IdCardPortraitBean {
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

        public static class IdCardChinaBean {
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

        public static class DriverCardBean {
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

        public static class IdCardHoldBean {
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

        public static class TimeBean {
            public String stamp;
            public String YmdHis;
            public String Ymd;

            @Override
            public String toString() {
                return "{" +
                        "stamp='" + stamp + '\'' +
                        ", YmdHis='" + YmdHis + '\'' +
                        ", Ymd='" + Ymd + '\'' +
                        '}';
            }
        }

        /**
         * Every field is included, in declaration order. Nested beans are appended through their
         * own toString, so a null bean shows as null and a set one shows as its braced text.
         */
        @Override
        public String toString() {
            return "{" +
                    "id='" + id + '\'' +
                    ", driver_code='" + driver_code + '\'' +
                    ", real_name='" + real_name + '\'' +
                    ", id_card='" + id_card + '\'' +
                    ", verify_remarks='" + verify_remarks + '\'' +
                    ", remarks='" + remarks + '\'' +
                    ", driver_card_mode=" + driver_card_mode +
                    ", verify_status=" + verify_status +
                    ", verify_time=" + verify_time +
                    ", driver_time=" + driver_time +
                    ", id_card_portrait=" + id_card_portrait +
                    ", id_card_china=" + id_card_china +
                    ", driver_card=" + driver_card +
                    ", id_card_hold=" + id_card_hold +
                    ", time=" + time +
                    '}';
        }
    }
}
