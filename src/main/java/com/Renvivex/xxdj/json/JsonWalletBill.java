/*
 * Holds one page of decoded wallet bill data: a total count, income and expenditure figures, and a
 * list of entries. Each entry has a text amount and description, a driver, a time and a mode. The
 * outer level adds an int code and a message. The toString methods nest, so printing data shows
 * the whole list with each entry's parts.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonWalletBill {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Unlike the entry amounts, these totals are numeric: count is an int, and income and
         * expenditure are doubles. Each is 0 or 0.0 when unassigned.
         */
        public int count;
        public double income;
        public double expenditure;
        /**
         * Null when unassigned. The count field is separate and is not derived from this list's
         * size, so the two can differ.
         */
        public List<ResultBean> result;

        public int getCount() {
            return count;
        }


        public double getExpenditure() {
            return expenditure;
        }

        public double getIncome() {
            return income;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * Doubles print in Java's default form, so an income of 12.5 shows as income=12.5 and an
         * unset one as income=0.0. The list prints each entry through ResultBean.toString.
         */
        @Override
        public String toString() {
            return "{" +
                    "count=" + count +
                    ", income=" + income +
                    ", expenditure=" + expenditure +
                    ", result=" + result +
                    '}';
        }

        /**
         * One entry. Its amount stays text, unlike the numeric totals, so summing entries requires
         * parsing each amount.
         */
        public static class ResultBean {

            public String id;
            public String driver_record_code;
            public String amount;
            public String description;
            public String table_name;
            public String record_code;
            public DriverBean driver;
            public TimeBean time;
            public ModeBean mode;

            public String getAmount() {
                return amount;
            }

            public String getDescription() {
                return description;
            }

            public TimeBean getTime() {
                return time;
            }


            @Override
            public String toString() {
                return "{" +
                        "id='" + id + '\'' +
                        ", driver_record_code='" + driver_record_code + '\'' +
                        ", amount='" + amount + '\'' +
                        ", description='" + description + '\'' +
                        ", table_name='" + table_name + '\'' +
                        ", record_code='" + record_code + '\'' +
                        ", driver=" + driver +
                        ", time=" + time +
                        ", mode=" + mode +
                        '}';
            }

            public static class DriverBean {
                public String driver_code;
                public String name;

                @Override
                public String toString() {
                    return "{" +
                            "driver_code='" + driver_code + '\'' +
                            ", name='" + name + '\'' +
                            '}';
                }
            }

            /**
             * Only mdHi has a getter; the other three time forms are read through the fields.
             */
            public static class TimeBean {

                @Override
                public String toString() {
                    return "{" +
                            "stamp='" + stamp + '\'' +
                            ", YmdHis='" + YmdHis + '\'' +
                            ", Ymd='" + Ymd + '\'' +
                            ", mdHi='" + mdHi + '\'' +
                            '}';
                }

                public String stamp;
                public String YmdHis;
                public String Ymd;
                public String mdHi;

                public String getMdHi() {
                    return mdHi;
                }
            }

            /**
             * Current mode in val and alias, with options that carry add and sub text instead of
             * the val/alias pairs used elsewhere.
             */
            public static class ModeBean {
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
                public List<SelectArrayBean> select_array;

                /**
                 * Prints add and sub in quotes, for example {add='null', sub='null'} when nothing
                 * was assigned.
                 */
                public static class SelectArrayBean {
                    @Override
                    public String toString() {
                        return "{" +
                                "add='" + add + '\'' +
                                ", sub='" + sub + '\'' +
                                '}';
                    }

                    public String add;
                    public String sub;
                }
            }
        }
    }
}
