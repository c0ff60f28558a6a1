/*
 * Response listing bank card entries. Each entry has a card name and number, an identifying code,
 * a picture, an address, a time and a status bean. Getters cover the fields read from an entry;
 * the time bean is field-only.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonBankList {

    public int code;
    public int count;
    public String msg;
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        public String bank_card_name;
        public String bank_card_no;
        /**
         * driver_bank_card_code is the same key the cash-record entries use, which links a record
         * to one of these cards.
         */
        public String driver_bank_card_code;
        public TimeBean time;
        public String bank_pic;
        public String address;
        public String id;
        /**
         * remarks is typed Object, so any JSON type from the server is accepted, and callers must
         * check the type before casting.
         */
        public Object remarks;
        public StatusBean status;
        public String driver_code;
        public String bank_card_code;

        public String getBankCardName() {
            return bank_card_name;
        }

        public String getBankCardNo() {
            return bank_card_no;
        }

        public String getDriverBankCardCode() {
            return driver_bank_card_code;
        }

        public Object getRemarks() {
            return remarks;
        }

        public String getBankPic() {
            return bank_pic;
        }

        public String getAddress() {
            return address;
        }

        public StatusBean getStatus() {
            return status;
        }

        public static class TimeBean {

            public String Ymd;
            public String YmdHis;
            public String stamp;
            public String mdHi;
        }

        public static class StatusBean {

            public String alias;
            public List<SelectArrayBean> select_array;
            public String val;

            /**
             * Returns the status label text; the raw val and the option list have no getters.
             */
            public String getAlias() {
                return alias;
            }

            public static class SelectArrayBean {

                public String alias;
                public int val;
            }
        }
    }
}
