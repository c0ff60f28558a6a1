/*
 * Models one order's details together with a count, without the code and message fields the other
 * envelopes carry. OrderDetailsBean gathers the order's identifiers, eight time beans, selection
 * beans for port, platform, pay mode, VIP level and status, the consumer and driver, and start and
 * end points. Getters cover only some fields; the rest are read directly, since every field is
 * public. Several values are typed Object, so their runtime type must be checked before casting.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonDriverRelink {

    /**
     * Primitive int, so it is 0 when not set; nothing here ties it to order_details.
     */
    public int count;

    public OrderDetailsBean order_details;

    /**
     * Returns the bean as stored, null when no order details were set.
     */
    public OrderDetailsBean getOrderDetails() {
        return order_details;
    }

    public static class OrderDetailsBean {
        public String id;
        public String order_code;
        public String billno;
        public String is_del;

        /**
         * The eight time beans each have the same four string fields, but they are separate types,
         * so a value of one cannot be assigned to another even though the shape matches.
         */
        public OrderTimeBean order_time;

        public TakeTimeBean take_time;

        public AssignTimeBean assign_time;

        public GoWayTimeBean go_way_time;

        public ArriveTimeBean arrive_time;

        public StartTimeBean start_time;

        public EndTimeBean end_time;

        public PayTimeBean pay_time;
        /**
         * Typed Object, so it holds whatever value was placed in it; test its type, e.g. with
         * instanceof, before use.
         */
        public Object is_priority_mode;

        public PortBean port;

        public PlatformBean platform;

        public OrderModeBean order_mode;

        public PayModeBean pay_mode;

        public CityBean city;
        /**
         * amount is an Object while predict_amount is a String, so the two cannot be compared or
         * added without first converting both to numbers.
         */
        public Object amount;
        public String predict_amount;
        public String consumer_code;
        public String consumer_name;
        public String consumer_phone;

        public ConsumerVipBean consumer_vip;
        public Object appraise_status;
        /**
         * Driver, admin and consumer codes are plain strings; nothing here checks that they are
         * present or consistent with one another.
         */
        public String driver_code;
        public String driver_real_name;
        public String driver_phone;
        public String admin_code;
        public String admin_name;
        public String order_tag;

        /**
         * Coordinates are kept as lat/lng strings; a map or distance calculation must parse them,
         * and Double.parseDouble throws on null or malformed text.
         */
        public StartCoordinateBean start_coordinate;

        public EndCoordinateBean end_coordinate;
        public String start_name;
        public String end_name;
        public Object finish_amount;
        public Object system_remarks;
        public String remarks;

        /**
         * Two status beans coexist, order_status and status; only status has a getter, and both
         * keep a String val above int-valued choices.
         */
        public OrderStatusBean order_status;
        public StatusBean status;

        /**
         * Typed Object rather than a list of labels as in other beans, so its runtime type must be
         * checked before use.
         */
        public Object synchronization;
        public String order_tag_num;

        /**
         * Returns the arrive time bean, the only time bean here whose stamp has a getter.
         */
        public ArriveTimeBean getArriveTime() {
            return arrive_time;
        }

        public String getConsumerName() {
            return consumer_name;
        }

        public String getConsumerPhone() {
            return consumer_phone;
        }

        public ConsumerVipBean getConsumerVip() {
            return consumer_vip;
        }

        public EndCoordinateBean getEndCoordinate() {
            return end_coordinate;
        }

        public String getEndName() {
            return end_name;
        }

        public String getOrderCode() {
            return order_code;
        }

        public OrderModeBean getOrderMode() {
            return order_mode;
        }

        public OrderTimeBean getOrderTime() {
            return order_time;
        }

        public String getRemarks() {
            return remarks;
        }

        public StartCoordinateBean getStartCoordinate() {
            return start_coordinate;
        }

        public String getStartName() {
            return start_name;
        }

        /**
         * Returns the status bean; its getAlias gives the alias of the current state, while val
         * stays reachable through the public field.
         */
        public StatusBean getStatus() {
            return status;
        }

        /**
         * OrderTimeBean exposes YmdHis by getter; the other time beans below have only public
         * fields.
         */
        public static class OrderTimeBean {
            public String stamp;
            public String YmdHis;
            public String Ymd;
            public String mdHi;

            public String getYmdHis() {
                return YmdHis;
            }

        }

        public static class TakeTimeBean {
            public String stamp;
            public String YmdHis;
            public String Ymd;
            public String mdHi;
        }

        public static class AssignTimeBean {
            public String stamp;
            public String YmdHis;
            public String Ymd;
            public String mdHi;
        }

        public static class GoWayTimeBean {
            public String stamp;
            public String YmdHis;
            public String Ymd;
            public String mdHi;
        }

        public static class ArriveTimeBean {
            public String stamp;
            public String YmdHis;
            public String Ymd;
            public String mdHi;

            public String getStamp() {
                return stamp;
            }
        }

        public static class StartTimeBean {
            public String stamp;
            public String YmdHis;
            public String Ymd;
            public String mdHi;
        }

        public static class EndTimeBean {
            public String stamp;
            public String YmdHis;
            public String Ymd;
            public String mdHi;
        }

        public static class PayTimeBean {
            public String stamp;
            public String YmdHis;
            public String Ymd;
            public String mdHi;
        }

        /**
         * Port and platform keep val as a String in both the current value and each choice, so
         * matching is a direct equals comparison.
         */
        public static class PortBean {
            public String alias;
            public String val;

            public List<SelectArrayBeanXXX> select_array;

            public static class SelectArrayBeanXXX {
                public String alias;
                public String val;
            }
        }

        public static class PlatformBean {
            public String alias;
            public String val;

            public List<SelectArrayBeanXX> select_array;

            public static class SelectArrayBeanXX {
                public String alias;
                public String val;
            }
        }

        /**
         * Unlike the selection beans, order mode carries a name, its code and a partner mode, all
         * as strings.
         */
        public static class OrderModeBean {
            public String name;
            public String order_mode_code;
            public String partner_mode;

            public String getName() {
                return name;
            }

            public String getOrderModeCode() {
                return order_mode_code;
            }
        }

        /**
         * val is typed Object here while each choice's val is a String, so comparing them needs a
         * type check and a conversion first.
         */
        public static class PayModeBean {
            public String alias;
            public Object val;

            public List<SelectArrayBeanXXXX> select_array;

            public static class SelectArrayBeanXXXX {
                public String alias;
                public String val;
            }
        }

        public static class CityBean {
            public String city_code;
            public String name;
        }

        /**
         * VIP level keeps a String val with int-valued choices, the same mismatch as the status
         * beans.
         */
        public static class ConsumerVipBean {
            public String alias;
            public String val;

            public List<SelectArrayBeanX> select_array;

            public String getAlias() {
                return alias;
            }

            public static class SelectArrayBeanX {
                public String alias;
                public int val;
            }
        }

        public static class StatusBean {
            public String alias;
            public String val;

            public List<SelectArrayBean> select_array;

            public String getAlias() {
                return alias;
            }

            public static class SelectArrayBean {
                public String alias;
                public int val;
            }
        }

        /**
         * Start and end coordinates are distinct types with identical fields, so code handling
         * both must read each one separately.
         */
        public static class StartCoordinateBean {
            public String lat;
            public String lng;

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }

        public static class EndCoordinateBean {
            public String lat;
            public String lng;

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }

        /**
         * The selection beans from here down share the alias/val/select_array shape; IsNewVisit,
         * VisitStatus and OrderStatus choices carry int vals, while IsInvoice and PayChannel
         * choices carry String vals.
         */
        public static class IsInvoiceBean {
            public String alias;
            public String val;

            public List<SelectArrayBeanXXXXXXXXX> select_array;

            public static class SelectArrayBeanXXXXXXXXX {
                public String alias;
                public String val;
            }
        }

        public static class IsNewVisitBean {
            public String alias;
            public String val;

            public List<SelectArrayBeanXXXXXXXX> select_array;

            public static class SelectArrayBeanXXXXXXXX {
                public String alias;
                public int val;
            }
        }

        public static class VisitStatusBean {
            public String alias;
            public String val;

            public List<SelectArrayBeanXXXXXX> select_array;

            public static class SelectArrayBeanXXXXXX {
                public String alias;
                public int val;
            }
        }

        public static class OrderStatusBean {
            public String alias;
            public String val;

            public List<SelectArrayBeanXXXXXXX> select_array;

            public static class SelectArrayBeanXXXXXXX {
                public String alias;
                public int val;

            }
        }

        /**
         * Mirrors PayModeBean: an Object val with String-valued choices.
         */
        public static class PayChannelBean {
            public String alias;
            public Object val;

            public List<SelectArrayBeanXXXXX> select_array;

            public static class SelectArrayBeanXXXXX {
                public String alias;
                public String val;
            }
        }
    }
}
