/*
 * Response carrying two separate sets of cancellation reasons: one for ordinary orders and one for
 * legwork orders. Each set is a list of label and label_code pairs.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonCancleOrder {

    public int code;
    public DataBean data;
    public String msg;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public OrderCancelBean order_cancel;
        public LegworkOrderCancelBean legwork_order_cancel;

        public OrderCancelBean getOrderCancel() {
            return order_cancel;
        }

        public LegworkOrderCancelBean getLegworkOrderCancel() {
            return legwork_order_cancel;
        }

        public static class OrderCancelBean {

            public String alias;
            public String type;
            public List<LabelBean> label;

            /**
             * Returns the reason list as mapped, with no copy made.
             */
            public List<LabelBean> getLabel() {
                return label;
            }

            public static class LabelBean {

                public String label;
                public String label_code;

                public String getLabel() {
                    return label;
                }
            }
        }

        public static class LegworkOrderCancelBean {

            public String alias;
            public String type;
            public List<LabelBeanX> label;

            public List<LabelBeanX> getLabel() {
                return label;
            }

            public static class LabelBeanX {

                public String label;
                public String label_code;
                /**
                 * select is the only field with an initializer, so a newly constructed legwork
                 * label starts unselected. The ordinary-order labels have no such flag.
                 */
                public boolean select=false;

                public String getLabel() {
                    return label;
                }
            }
        }
    }
}
