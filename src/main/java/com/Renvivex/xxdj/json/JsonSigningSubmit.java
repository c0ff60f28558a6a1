/*
 * Holds the result of a signing submission. DataBean mixes String and int fields, and its toString
 * prints them all, quoting only the Strings.
 */
package com.Renvivex.xxdj.json;

public class JsonSigningSubmit {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String signing_code;
        public String driver_code;
        public int time_stamp;
        public String day_num;
        public String amount;
        /**
         * real_amount is an int while amount is a String, so comparing them means parsing amount
         * first, and an unset real_amount reads as 0.
         */
        public int real_amount;
        public String source;

        @Override
        public String toString() {
            return "{" +
                    "signing_code='" + signing_code + '\'' +
                    ", driver_code='" + driver_code + '\'' +
                    ", time_stamp=" + time_stamp +
                    ", day_num='" + day_num + '\'' +
                    ", amount='" + amount + '\'' +
                    ", real_amount=" + real_amount +
                    ", source='" + source + '\'' +
                    '}';
        }
    }
}
