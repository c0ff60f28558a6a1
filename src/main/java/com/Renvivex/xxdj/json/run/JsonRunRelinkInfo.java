/*
 * Wraps one order record in order_details alongside an int count. The order is a tree of public
 * fields much like JsonRunDriverLink: strings for names, phones and amounts, a long estimate time,
 * and nested beans for coordinates, city, four-string time values and coded alias/val choices with
 * option lists. Unlike that record, it has three separate product image slots, each with a url
 * getter, and its status bean exposes val. The getters return fields unchanged and nothing parses,
 * checks or links values, so an unset part leaves a null reference or a zero number.
 */
package com.Renvivex.xxdj.json.run;

import java.util.List;

public class JsonRunRelinkInfo
{

    /**
     * The only path into the order: getOrderDetails returns this reference itself, so it is null
     * when never set, and callers must check it before reading any field.
     */
    public OrderDetailsBean order_details;

    /**
     * Primitive int, so an unset count reads as 0; nothing here ties it to order_details, which
     * holds a single record whatever the count says.
     */
    public int count;

    public OrderDetailsBean getOrderDetails()
    {
        return order_details;
    }

    /**
     * Declares its own copy of every sub-bean, so these types differ from the same-named classes
     * in JsonRunDriverLink, and values cannot pass between the two without copying field by field.
     */
    public static class OrderDetailsBean
    {

        public String consumer_code;
        public String legwork_order_code;
        /**
         * Primitive long: an absent value reads as 0, indistinguishable from a real zero.
         */
        public long estimate_end_time_stamp;
        /**
         * Exposed through getStatus; its val is a String while options in select_array carry an
         * int val, so a current val of "3" must be parsed before it can match the option with val
         * 3.
         */
        public StatusBean status;
        public String driver_code;
        public String driver_real_name;
        public String driver_phone;
        public StartCoordinateBean start_coordinate;
        public EndCoordinateBean end_coordinate;
        public CityBean city;
        public LegworkOrderTypeBean legwork_order_type;
        public LegworkModeBean legwork_mode;
        public String weight;
        public String category;
        public String start_name;
        public String end_name;
        /**
         * Contact names and phones are plain strings with no format check.
         */
        public String receive_consumer_name;
        public String receive_consumer_phone;
        public String send_consumer_name;
        public String send_consumer_phone;
        public String remarks;
        public PortBean port;
        public PlatformBean platform;
        public PayChannelBean pay_channel;
        /**
         * Money values from here on are strings, so totals or comparisons must parse them first,
         * and a null or non-numeric value surfaces only at that parse.
         */
        public String real_price;
        public String amount;
        public String bonus;
        public String kilometre_money;
        public String weight_money;
        public String safe_fee;
        public String indemnify;
        public String weather_price;
        public String starting_price;
        /**
         * Object-typed fields such as this hold any assigned value, null included, so callers must
         * check the runtime type before casting.
         */
        public Object admin_code;
        public String admin_name;
        public String id;
        public Object system_remarks;
        public String finish_amount;
        public String billno;
        /**
         * Three image slots with identical fields but separate classes; each can be null
         * independently of the others.
         */
        public ProductImg1Bean product_img1;

        public ProductImg2Bean product_img2;

        public ProductImg3Bean product_img3;

        /**
         * The nine time beans each hold four independent strings with no conversion between them;
         * stamp is a String, unlike the long estimate field above.
         */
        public AssignTimeBean assign_time;
        public ReceiveTimeBean receive_time;
        public GoWayTimeBean go_way_time;
        public OrderTimeBean order_time;
        public ArriveTimeBean arrive_time;
        public OrderStatusBean order_status;
        public PayModeBean pay_mode;
        public TakeTimeBean take_time;
        public StartTimeBean start_time;

        public PayTimeBean pay_time;
        public EndTimeBean end_time;
        public Object receive_consumer_code;
        public Object send_consumer_code;
        public SendConsumerSexBean send_consumer_sex;
        public ReceiveConsumerSexBean receive_consumer_sex;
        /**
         * Object-typed, so the same type check applies before any cast.
         */
        public Object is_priority_mode;
        public String is_del;
        public Object coupon_code;
        public Object pt_code;

        /**
         * Coded bean whose current val is Object while its options use an int val.
         */
        public ConsumerVipBean consumer_vip;
        public VisitStatusBean visit_status;
        public IsNewVisitBean is_new_visit;
        public IsInvoiceBean is_invoice;
        public Object appraise_status;

        public Object synchronization;

        /**
         * Each getter returns its field as is, with no copy or default, so null stays null and a
         * returned nested bean is the same object held here.
         */
        public String getWeight()
        {
            return weight;
        }

        public String getWeightMoney()
        {
            return weight_money;
        }

        public String getAmount()
        {
            return amount;
        }

        public String getBillno()
        {
            return billno;
        }

        public String getBonus()
        {
            return bonus;
        }

        public String getCategory()
        {
            return category;
        }

        public EndCoordinateBean getEndCoordinate()
        {
            return end_coordinate;
        }

        public String getEndName()
        {
            return end_name;
        }

        /**
         * Returns 0 when the estimate was never set.
         */
        public long getEstimateEndTimeStamp()
        {
            return estimate_end_time_stamp;
        }


        public String getKilometreMoney()
        {
            return kilometre_money;
        }


        /**
         * The only identifier with a getter; consumer_code, driver_code and id are read through
         * the fields.
         */
        public String getLegworkOrderCode()
        {
            return legwork_order_code;
        }


        /**
         * Reading an image url takes two calls, e.g. getProductImg1().getUrl(), which throws
         * NullPointerException when that slot is null.
         */
        public ProductImg1Bean getProductImg1()
        {
            return product_img1;
        }

        public ProductImg2Bean getProductImg2()
        {
            return product_img2;
        }


        public ProductImg3Bean getProductImg3()
        {
            return product_img3;
        }

        public String getRealPrice()
        {
            return real_price;
        }

        public String getReceiveConsumerName()
        {
            return receive_consumer_name;
        }

        public String getReceiveConsumerPhone()
        {
            return receive_consumer_phone;
        }

        public ReceiveConsumerSexBean getReceiveConsumerSex()
        {
            return receive_consumer_sex;
        }

        public ReceiveTimeBean getReceiveTime()
        {
            return receive_time;
        }

        public String getSafeFee()
        {
            return safe_fee;
        }

        public String getSendConsumerName()
        {
            return send_consumer_name;
        }

        public String getSendConsumerPhone()
        {
            return send_consumer_phone;
        }

        public SendConsumerSexBean getSendConsumerSex()
        {
            return send_consumer_sex;
        }

        public StartCoordinateBean getStartCoordinate()
        {
            return start_coordinate;
        }

        public String getStartName()
        {
            return start_name;
        }

        public String getStartingPrice()
        {
            return starting_price;
        }

        /**
         * Returns the coded bean itself; getStatus().getVal() then gives the current val string,
         * with the same null caution as the image getters.
         */
        public StatusBean getStatus()
        {
            return status;
        }

        public String getWeatherPrice()
        {
            return weather_price;
        }

        /**
         * Only url has a getter; hash is read through the field.
         */
        public static class ProductImg3Bean
        {
            public String hash;
            public String url;

            public String getUrl()
            {
                return url;
            }
        }

        public static class ProductImg2Bean
        {
            public String hash;
            public String url;

            public String getUrl()
            {
                return url;
            }
        }

        public static class ProductImg1Bean
        {
            public String hash;
            public String url;

            public String getUrl()
            {
                return url;
            }
        }

        public static class IsInvoiceBean
        {
            public String alias;
            public String val;
            /**
             * Each coded bean declares its own option class with a distinct name, so options of
             * one bean cannot be placed in another bean's list even though the fields match.
             */
            public List<SelectArrayBeanXXXXXXXXXXXX> select_array;

            public static class SelectArrayBeanXXXXXXXXXXXX
            {
                public String alias;
                public int val;
            }
        }

        public static class IsNewVisitBean
        {
            public String alias;
            public String val;
            public List<SelectArrayBeanXXXXXXXXXXX> select_array;

            public static class SelectArrayBeanXXXXXXXXXXX
            {
                public String alias;
                public int val;
            }
        }

        public static class OrderStatusBean
        {
            public String alias;
            public String val;
            public List<SelectArrayBeanXXXXXXXXXX> select_array;

            public static class SelectArrayBeanXXXXXXXXXX
            {
                public String alias;
                public int val;
            }
        }

        public static class VisitStatusBean
        {
            public String alias;
            public String val;
            public List<SelectArrayBeanXXXXXXXXX> select_array;

            public static class SelectArrayBeanXXXXXXXXX
            {
                public String alias;
                public int val;
            }
        }

        /**
         * Options here use a String val, as do those of PayModeBean, PortBean and PlatformBean;
         * the other coded beans use an int val.
         */
        public static class PayChannelBean
        {
            public String alias;
            public String val;
            public List<SelectArrayBeanXXXXXXXX> select_array;

            public static class SelectArrayBeanXXXXXXXX
            {
                public String alias;
                public String val;
            }
        }

        public static class PayModeBean
        {
            public String alias;
            public String val;
            public List<SelectArrayBeanXXXXXXX> select_array;

            public static class SelectArrayBeanXXXXXXX
            {
                public String alias;
                public String val;
            }
        }

        /**
         * Separate class from the other time beans despite identical fields, so values must be
         * copied field by field between them.
         */
        public static class EndTimeBean
        {
            public String stamp;
            public String Ymd;
            public String YmdHis;
            public String mdHi;
        }

        public static class StartTimeBean
        {
            public String stamp;
            public String Ymd;
            public String YmdHis;
            public String mdHi;
        }

        public static class ArriveTimeBean
        {
            public String stamp;
            public String Ymd;
            public String YmdHis;
            public String mdHi;
        }

        public static class GoWayTimeBean
        {
            public String stamp;
            public String Ymd;
            public String YmdHis;
            public String mdHi;
        }

        public static class TakeTimeBean
        {
            public String stamp;
            public String Ymd;
            public String YmdHis;
            public String mdHi;
        }

        public static class AssignTimeBean
        {
            public String stamp;
            public String Ymd;
            public String YmdHis;
            public String mdHi;
        }

        public static class PayTimeBean
        {
            public String stamp;
            public String Ymd;
            public String YmdHis;
            public String mdHi;
        }

        public static class OrderTimeBean
        {
            public String stamp;
            public String Ymd;
            public String YmdHis;
            public String mdHi;
        }

        public static class ReceiveTimeBean
        {
            public String stamp;
            public String Ymd;
            public String YmdHis;
            public String mdHi;

            /**
             * The only time-bean getter, exposing just YmdHis; the other three strings are read
             * directly.
             */
            public String getYmdHis()
            {
                return YmdHis;
            }
        }

        public static class PortBean
        {
            public String alias;
            public String val;
            public List<SelectArrayBeanXXXXXX> select_array;

            public static class SelectArrayBeanXXXXXX
            {
                public String alias;
                public String val;
            }
        }

        public static class PlatformBean
        {
            public String alias;
            public String val;
            public List<SelectArrayBeanXXXXX> select_array;

            public static class SelectArrayBeanXXXXX
            {
                public String alias;
                public String val;
            }
        }

        /**
         * Coordinates stay strings here, so lat and lng must be parsed before any numeric use, and
         * a null or empty value is not rejected.
         */
        public static class EndCoordinateBean
        {
            public String lng;
            public String lat;

            public String getLat()
            {
                return lat;
            }

            public String getLng()
            {
                return lng;
            }
        }

        public static class StartCoordinateBean
        {
            public String lng;
            public String lat;

            public String getLat()
            {
                return lat;
            }

            public String getLng()
            {
                return lng;
            }
        }

        /**
         * Plain code and name pair with no option list, unlike the coded beans.
         */
        public static class CityBean
        {
            public String city_code;
            public String name;
        }

        public static class LegworkModeBean
        {
            public String legwork_mode_code;
            public String name;
        }

        public static class LegworkOrderTypeBean
        {
            public String alias;
            public String val;
            public List<SelectArrayBean> select_array;

            public static class SelectArrayBean
            {
                public String alias;
                public int val;
            }
        }

        public static class SendConsumerSexBean
        {
            public String alias;
            public String val;
            public List<SelectArrayBeanXXX> select_array;

            /**
             * Returns only the current alias; val and select_array are reachable only through the
             * fields.
             */
            public String getAlias()
            {
                return alias;
            }

            public static class SelectArrayBeanXXX
            {
                public String alias;
                public int val;
            }
        }

        public static class ReceiveConsumerSexBean
        {
            public String alias;
            public String val;
            public List<SelectArrayBeanXX> select_array;

            public String getAlias()
            {
                return alias;
            }

            public static class SelectArrayBeanXX
            {
                public String alias;
                public int val;
            }
        }

        public static class StatusBean
        {
            public String alias;
            public String val;
            public List<SelectArrayBeanX> select_array;

            /**
             * Returns the current val as a string; the options' int vals still need a conversion
             * before comparison.
             */
            public String getVal()
            {
                return val;
            }

            public static class SelectArrayBeanX
            {
                public String alias;
                public int val;
            }
        }

        /**
         * Its val is Object while option vals are int, so a caller must check the runtime type
         * before comparing.
         */
        public static class ConsumerVipBean
        {
            public String alias;
            public Object val;
            public List<SelectArrayBeanXXXX> select_array;

            public static class SelectArrayBeanXXXX
            {
                public String alias;
                public int val;
            }

        }
    }
}
