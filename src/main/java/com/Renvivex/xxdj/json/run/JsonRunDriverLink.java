/*
 * Holds one order record as a tree of public fields: plain strings for names, phones and amounts,
 * a long estimate time, and nested beans for coordinates, city, time values and coded choices.
 * Each coded field has the same shape: a current alias and val plus a select_array list of
 * alias/val options. Each time bean carries four string forms. The getters return fields unchanged
 * and cover only part of the record, so other values must be read straight from the fields.
 * Nothing here parses, checks or links values; an unset record leaves references null and the long
 * at zero.
 */
package com.Renvivex.xxdj.json.run;

import java.util.List;

public class JsonRunDriverLink
{

    public String consumer_code;
    public String legwork_order_code;
    /**
     * Primitive long, so an absent value reads as 0 rather than null, and callers cannot tell a
     * missing estimate from a real zero.
     */
    public long estimate_end_time_stamp;
    /**
     * In this coded bean, alias and val are strings while each option in select_array carries an
     * int val, so comparing the current val with an option needs a conversion: a val of "3" must
     * be parsed before it can match an option whose val is 3.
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
     * Like the other Object-typed fields below, this holds whatever value was assigned, null
     * included, so callers must check its runtime type before casting.
     */
    public Object receive_consumer_code;
    public String receive_consumer_name;
    public String receive_consumer_phone;
    public ReceiveConsumerSexBean receive_consumer_sex;
    public Object send_consumer_code;
    public String send_consumer_name;
    public String send_consumer_phone;
    public SendConsumerSexBean send_consumer_sex;
    public String remarks;
    public PortBean port;
    public PlatformBean platform;
    public PayChannelBean pay_channel;
    /**
     * This and the money fields that follow (amount, bonus, fee and price parts) are strings, so
     * any sum or comparison must parse them first, and nothing here checks their format.
     */
    public String real_price;
    /**
     * Each time bean holds four independent strings with no conversion between them; its stamp is
     * a String, unlike the long estimate_end_time_stamp above.
     */
    public TakeTimeBean take_time;
    public StartTimeBean start_time;
    public PayModeBean pay_mode;
    public ArriveTimeBean arrive_time;
    public EndTimeBean end_time;
    public PayTimeBean pay_time;
    public String amount;
    public String bonus;
    public String kilometre_money;
    public String weight_money;
    public String safe_fee;
    public String indemnify;
    public String weather_price;
    public String starting_price;
    public OrderTimeBean order_time;
    public OrderStatusBean order_status;
    public Object admin_code;
    public String admin_name;
    public String id;
    public AssignTimeBean assign_time;
    public ReceiveTimeBean receive_time;
    public Object system_remarks;
    public GoWayTimeBean go_way_time;
    public String finish_amount;
    public Object is_priority_mode;
    /**
     * A plain string rather than a coded bean, so it has no option list to check values against.
     */
    public String is_del;
    public Object coupon_code;
    public Object pt_code;
    /**
     * Unlike the other coded beans, its current val is Object while its options still use int val,
     * so matching the two needs a type check and a conversion.
     */
    public ConsumerVipBean consumer_vip;
    public VisitStatusBean visit_status;
    public IsNewVisitBean is_new_visit;
    /**
     * A single image with hash and url; no getter exposes it, so it is read through the field.
     */
    public ProductImgBean product_img;
    public String billno;
    public IsInvoiceBean is_invoice;
    public Object synchronization;
    public Object appraise_status;

    /**
     * Each getter returns its field as is, with no copy or default, so a null field comes back
     * null and a returned nested bean is the same object this record holds.
     */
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
     * Returns 0 when the value was never set, since the field is a primitive long.
     */
    public long getEstimateEndTimeStamp()
    {
        return estimate_end_time_stamp;
    }

    public String getFinishAmount()
    {
        return finish_amount;
    }

    public String getKilometreMoney()
    {
        return kilometre_money;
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

    public String getWeatherPrice()
    {
        return weather_price;
    }

    public String getWeight()
    {
        return weight;
    }

    public String getWeightMoney()
    {
        return weight_money;
    }

    public static class ProductImgBean
    {
        public String hash;
        public String url;

    }

    public static class IsInvoiceBean
    {
        public String alias;
        public String val;
        /**
         * Each coded bean declares its own option class with a distinct name, so option objects of
         * one bean cannot go into another bean's list even though the fields match.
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
     * Options here use a String val, as do those of PayModeBean, PortBean and PlatformBean; the
     * other coded beans use an int val.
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
     * The nine time beans are separate classes with identical fields, so a value of one type
     * cannot be assigned to another without copying each field.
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
         * The only getter on a time bean, and it exposes just YmdHis; the other three fields are
         * read directly.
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
     * Coordinates are kept as strings, so any map or distance code must parse lat and lng, and a
     * null or empty value is not caught here.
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
     * City and mode are plain code and name pairs, not coded beans, so they carry no option list.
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
         * Returns only the current alias; val and the option list are reachable only through the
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

    /**
     * This bean has no getter, so status is read through alias, val or select_array directly.
     */
    public static class StatusBean
    {
        public String alias;
        public String val;
        public List<SelectArrayBeanX> select_array;

        public static class SelectArrayBeanX
        {
            public String alias;
            public int val;
        }
    }

    /**
     * Its val is Object while option vals are int, so a caller must check the runtime type before
     * comparing.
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
