/*
 * Response whose data wraps a count and a result list of cash records. Each record has an amount,
 * a status, remarks and times. A record points to a bank card through driver_bank_card_code.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonDriverCashList {

    public int code;
    public DataBean data;
    public String msg;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * count is separate from result, so it may not match the list's size.
         */
        public int count;
        public List<ResultBean> result;

        public int getCount() {
            return count;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {

            public String id;
            public String driver_cash_code;
            public String driver_bank_card_code;
            public String driver_code;
            /**
             * amount is a String, so it must be parsed before any arithmetic.
             */
            public String amount;
            public VerifyTimeBean verify_time;
            public StatusBean status;
            public String remarks;
            public TimeBean time;

            public String getAmount() {
                return amount;
            }

            public String getRemarks() {
                return remarks;
            }

            public StatusBean getStatus() {
                return status;
            }

            public TimeBean getTime() {
                return time;
            }

            /**
             * verify_time has no getter and is read as a field; it keeps the same four-form layout
             * as the other time beans.
             */
            public static class VerifyTimeBean {

                public String Ymd;
                public String YmdHis;
                public String stamp;
                public String mdHi;
            }

            public static class StatusBean {

                public String alias;
                public String val;
                public List<SelectArrayBean> select_array;

                /**
                 * Returns the status label text; val and the options are field-only.
                 */
                public String getAlias() {
                    return alias;
                }

                public static class SelectArrayBean {

                    public String alias;
                    public int val;
                }
            }

            public static class TimeBean {

                public String Ymd;
                public String YmdHis;
                public String stamp;
                public String mdHi;

                /**
                 * Returns the Ymd form of the record time.
                 */
                public String getYmd() {
                    return Ymd;
                }
            }
        }
    }
}
