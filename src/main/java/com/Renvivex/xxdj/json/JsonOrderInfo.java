/*
 * Models the order-detail response: an int code, a msg string and data, whose order_details object
 * holds the full record of one order. Most scalar values are Strings, while times, statuses,
 * modes, channels, platform and port are nested objects. Callers reach them through
 * getData().getOrderDetails() and then the nested getter, and each step can return null. The
 * enum-like parts share one shape: a current val, its alias, and a select_array of alias/val
 * choices whose val is an int in some and a String in others. Nothing here computes a value;
 * getters return fields as they are.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonOrderInfo {
    /**
     * code and msg have no getters and are read directly.
     */
    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        public OrderDetailsBean order_details;

        public static class OrderDetailsBean {
            public String admin_code;
            public String admin_name;
            public String amount;
            /**
             * appraise_status, synchronization and system_remarks are typed Object, so their
             * content keeps whatever runtime type is assigned and must be checked with instanceof
             * before use.
             */
            public Object appraise_status;
            public ArriveTimeBean arrive_time;
            public AssignTimeBean assign_time;
            /**
             * billno and order_code are separate String fields, and only billno has a getter.
             */
            public String billno;
            public CityBean city;
            public String consumer_code;
            public String consumer_name;
            public String consumer_phone;
            public String driver_code;
            public String driver_phone;
            public String driver_real_name;
            public EndCoordinateBean end_coordinate;
            public String end_name;
            public EndTimeBean end_time;
            public String finish_amount;
            public GoWayTimeBean go_way_time;
            /**
             * id and is_del are Strings too, so numeric ids and flags need parsing before
             * comparison.
             */
            public String id;
            public String is_del;
            public String order_code;
            public OrderModeBean order_mode;
            public OrderStatusBean order_status;
            public String order_tag;
            public String order_tag_num;
            public OrderTimeBean order_time;
            public PayChannelBean pay_channel;
            public PayModeBean pay_mode;
            public PayTimeBean pay_time;
            public PlatformBean platform;
            public PortBean port;
            public String predict_amount;
            public String remarks;
            public StartCoordinateBean start_coordinate;
            public String start_name;
            public StartTimeBean start_time;
            public StatusBean status;
            public Object synchronization;
            public Object system_remarks;
            public TakeTimeBean take_time;
            public VisitStatusBean visit_status;

            /**
             * Every time bean here (arrive, assign, end, go-way, order, pay, start, take) has the
             * same four String fields Ymd, YmdHis, mdHi and stamp; only OrderTimeBean and
             * PayTimeBean have a getter, and that getter is for YmdHis.
             */
            public static class ArriveTimeBean {
                public String Ymd;
                public String YmdHis;
                public String mdHi;
                public String stamp;
            }

            public static class AssignTimeBean {
                public String Ymd;
                public String YmdHis;
                public String mdHi;
                public String stamp;
            }

            public static class CityBean {
                public String city_code;
                public String name;
            }

            public static class EndCoordinateBean {
                public String lat;
                public String lng;
            }

            public static class EndTimeBean {
                public String Ymd;
                public String YmdHis;
                public String mdHi;
                public String stamp;
            }

            public static class GoWayTimeBean {
                public String Ymd;
                public String YmdHis;
                public String mdHi;
                public String stamp;
            }

            /**
             * OrderModeBean keeps partner_mode as a plain String, whereas the enum-like beans
             * below use the val/alias/select_array shape.
             */
            public static class OrderModeBean {
                public String name;
                public String order_mode_code;
                public String partner_mode;

                public String getName() {
                    return this.name;
                }
            }

            /**
             * The choice elements carry val as an int while the outer val is a String, so matching
             * the current value against a choice needs a conversion.
             */
            public static class OrderStatusBean {
                public String alias;
                public List<SelectArrayBeanXXXXXX> select_array;
                public String val;

                /**
                 * The X suffixes only keep each nested element class distinct; classes with equal
                 * fields are still different types and cannot be swapped.
                 */
                public static class SelectArrayBeanXXXXXX {
                    public String alias;
                    public int val;
                }
            }

            public static class OrderTimeBean {
                public String Ymd;
                public String YmdHis;
                public String mdHi;
                public String stamp;

                public String getYmdHis() {
                    return this.YmdHis;
                }
            }

            /**
             * PayChannelBean and PayModeBean expose only alias through a getter; val and
             * select_array are read from the fields.
             */
            public static class PayChannelBean {
                public String alias;
                public List<SelectArrayBeanXXXX> select_array;
                public String val;

                public String getAlias() {
                    return this.alias;
                }

                /**
                 * Choice val is a String here, unlike OrderStatusBean, StatusBean and
                 * VisitStatusBean, where it is an int.
                 */
                public static class SelectArrayBeanXXXX {
                    public String alias;
                    public String val;
                }
            }

            public static class PayModeBean {
                public String alias;
                public List<SelectArrayBeanXXX> select_array;
                public String val;

                public String getAlias() {
                    return this.alias;
                }

                public static class SelectArrayBeanXXX {
                    public String alias;
                    public String val;
                }
            }

            public static class PayTimeBean {
                public String Ymd;
                public String YmdHis;
                public String mdHi;
                public String stamp;

                public String getYmdHis() {
                    return this.YmdHis;
                }
            }

            /**
             * PlatformBean and PortBean have no getters, so all their fields are read directly.
             */
            public static class PlatformBean {
                public String alias;
                public List<SelectArrayBeanX> select_array;
                public String val;

                public static class SelectArrayBeanX {
                    public String alias;
                    public String val;
                }
            }

            public static class PortBean {
                public String alias;
                public List<SelectArrayBeanXX> select_array;
                public String val;

                public static class SelectArrayBeanXX {
                    public String alias;
                    public String val;
                }
            }

            public static class StartCoordinateBean {
                public String lat;
                public String lng;
            }

            public static class StartTimeBean {
                public String Ymd;
                public String YmdHis;
                public String mdHi;
                public String stamp;
            }

            /**
             * StatusBean and VisitStatusBean share the int-valued choice shape of OrderStatusBean.
             */
            public static class StatusBean {
                public String alias;
                public List<SelectArrayBean> select_array;
                public String val;

                public static class SelectArrayBean {
                    public String alias;
                    public int val;
                }
            }

            public static class TakeTimeBean {
                public String Ymd;
                public String YmdHis;
                public String mdHi;
                public String stamp;
            }

            public static class VisitStatusBean {
                public String alias;
                public List<SelectArrayBeanXXXXX> select_array;
                public String val;

                public static class SelectArrayBeanXXXXX {
                    public String alias;
                    public int val;
                }
            }

            /**
             * The getters below cover only part of the fields; the rest, such as amount,
             * order_code and consumer_phone, are read from the public fields.
             */
            public String getBillno() {
                return this.billno;
            }

            public String getDriverCode() {
                return this.driver_code;
            }

            public String getDriverPhone() {
                return this.driver_phone;
            }

            public String getDriverRealName() {
                return this.driver_real_name;
            }

            /**
             * Returns the nested bean itself, so getOrderMode().getName() throws
             * NullPointerException when order_mode was never set.
             */
            public OrderModeBean getOrderMode() {
                return this.order_mode;
            }

            public String getConsumerName() {
                return this.consumer_name;
            }

            public String getStartName() {
                return this.start_name;
            }

            public String getEndName() {
                return this.end_name;
            }

            public OrderTimeBean getOrderTime() {
                return this.order_time;
            }

            public PayModeBean getPayMode() {
                return this.pay_mode;
            }

            public PayChannelBean getPayChannel() {
                return this.pay_channel;
            }

            public PayTimeBean getPayTime() {
                return this.pay_time;
            }
        }

        /**
         * Second hop of getData().getOrderDetails(); neither hop guards against null.
         */
        public OrderDetailsBean getOrderDetails() {
            return this.order_details;
        }
    }

    public DataBean getData() {
        return this.data;
    }
}
