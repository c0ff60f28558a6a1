/*
 * Models an order statistics response: a code and msg pair around one DataBean that groups several
 * money and count summaries. Callers go through getData() and then a section getter, and any
 * section that was never set is null. The summary sections hold money and num as Strings, so
 * totals need parsing before any arithmetic. Each seven-day entry holds them as doubles instead,
 * so chart values can be used directly.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonOrderStatistics {

    /**
     * A String here, unlike the int code in JsonPayInfo and most other responses in this package,
     * so compare it as text.
     */
    public String code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public DispatchBean dispatch;
        /**
         * One entry per day, each labelled by week_time; null unless set, so check it before
         * iterating.
         */
        public List<SevenDayOrderBean> seven_day_order;
        public TotalBean total;
        public NaturalBean natural;
        public WaitModelBean wait_model;

        public DispatchBean getDispatch() {
            return dispatch;
        }

        public NaturalBean getNatural() {
            return natural;
        }

        public List<SevenDayOrderBean> getSevenDayOrder() {
            return seven_day_order;
        }

        public TotalBean getTotal() {
            return total;
        }

        public WaitModelBean getWaitModel() {
            return wait_model;
        }


        public static class TotalBean {
            public String money;
            public String num;

            public String getMoney() {
                return money;
            }

            public String getNum() {
                return num;
            }
        }

        public static class NaturalBean {

            public String money;
            public String num;
        }

        public static class DispatchBean {

            public String money;
            public String num;
        }

        public static class SevenDayOrderBean {

            public double money;
            public double num;
            public String week_time;

            public double getMoney() {
                return money;
            }

            public double getNum() {
                return num;
            }

            public String getWeekTime() {
                return week_time;
            }
        }

        public static class WaitModelBean {

            public String money;
            public String num;
        }
    }
}
