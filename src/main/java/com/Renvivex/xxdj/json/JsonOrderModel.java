/*
 * Models the order-mode configuration response: int code, msg and data, where data carries three
 * lists named normal_mode, partner_mode and wait_mode. Elements of all three lists declare the
 * same field names, but each list uses its own set of nested classes, told apart only by X
 * suffixes. Callers go through getData() to getNormalMode, getPartnerMode or getWaitMode, then to
 * each element's getOrderMode().getOrderModeCode(). Every hop returns the field unchanged, so any
 * of them may be null.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonOrderModel {
    /**
     * code and msg have no getters; read the public fields.
     */
    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        /**
         * Field declarations are interleaved with their element classes: normal_mode is declared
         * here, and partner_mode and wait_mode further down, after NormalModeBean and
         * PartnerModeBeanXX.
         */
        public List<NormalModeBean> normal_mode;

        /**
         * Element of normal_mode. PartnerModeBeanXX and WaitModeBeanXXX repeat this layout under
         * different class names, so keeping the three layouts alike means editing all three.
         */
        public static class NormalModeBean {
            public CityBean city;
            public String id;
            public String is_del;
            public String name;
            public String new_order_msg_code;
            public OrderModeBean order_mode;
            /**
             * This partner_mode is a single val/alias/select_array object. The partner_mode at
             * DataBean level is a list of whole mode elements, and OrderModeBean.partner_mode is a
             * plain String, so the same key holds three different shapes.
             */
            public PartnerModeBean partner_mode;
            public PortBean port;
            public StatusBean status;
            /**
             * Each SynchronizationBean entry carries prices, free allowances and a
             * time_start/time_end pair, all as Strings, so comparing times or prices needs parsing
             * first.
             */
            public List<SynchronizationBean> synchronization;
            public WaitModeBean wait_mode;

            public static class CityBean {
                public String city_code;
                public String name;
            }

            /**
             * getOrderModeCode is the only getter on the mode bean; name and partner_mode are read
             * from the fields.
             */
            public static class OrderModeBean {
                public String name;
                public String order_mode_code;
                public String partner_mode;

                public String getOrderModeCode() {
                    return this.order_mode_code;
                }
            }

            /**
             * Choice val is an int for partner, status and wait modes but a String for port, in
             * all three element layouts.
             */
            public static class PartnerModeBean {
                public String alias;
                public List<SelectArrayBeanXX> select_array;
                public String val;

                public static class SelectArrayBeanXX {
                    public String alias;
                    public int val;
                }
            }

            public static class PortBean {
                public String alias;
                public List<SelectArrayBeanX> select_array;
                public String val;

                public static class SelectArrayBeanX {
                    public String alias;
                    public String val;
                }
            }

            public static class StatusBean {
                public String alias;
                public List<SelectArrayBean> select_array;
                public String val;

                public static class SelectArrayBean {
                    public String alias;
                    public int val;
                }
            }

            /**
             * Has the same twelve String fields as SynchronizationBeanX and SynchronizationBeanXX.
             * new_order_msg_code appears both on the element and in each entry, as independent
             * fields.
             */
            public static class SynchronizationBean {
                public String new_order_msg_code;
                public String out_free_kilometre_price;
                public String out_free_time_mode;
                public String out_free_time_price;
                public String out_free_waiting_price;
                public String starting_free_kilometre;
                public String starting_free_time;
                public String starting_free_waiting;
                public String starting_price;
                public String time_end;
                public String time_start;
                public String ultra_far_price;
            }

            public static class WaitModeBean {
                public String alias;
                public List<SelectArrayBeanXXX> select_array;
                public String val;

                public static class SelectArrayBeanXXX {
                    public String alias;
                    public int val;
                }
            }

            /**
             * This is the only getter on NormalModeBean; its other fields are read directly.
             */
            public OrderModeBean getOrderMode() {
                return this.order_mode;
            }
        }
        /**
         * The element type is PartnerModeBeanXX, not the PartnerModeBean nested in NormalModeBean.
         */
        public List<PartnerModeBeanXX> partner_mode;

        /**
         * Element of the DataBean-level partner_mode list, and the only element class with getName
         * and a toString override.
         */
        public static class PartnerModeBeanXX {
            public CityBeanX city;
            public String id;
            public String is_del;
            public String name;
            public String new_order_msg_code;
            public OrderModeBeanX order_mode;
            public PartnerModeBeanX partner_mode;
            public PortBeanX port;
            public StatusBeanX status;
            public List<SynchronizationBeanX> synchronization;
            public WaitModeBeanX wait_mode;

            public static class CityBeanX {
                public String city_code;
                public String name;
            }

            public static class OrderModeBeanX {
                public String name;
                public String order_mode_code;
                public String partner_mode;

                public String getOrderModeCode() {
                    return this.order_mode_code;
                }
            }

            /**
             * PartnerModeBeanX is the choice object inside a PartnerModeBeanXX element, not the
             * element itself.
             */
            public static class PartnerModeBeanX {
                public String alias;
                public List<SelectArrayBeanXXXXXX> select_array;
                public String val;

                public static class SelectArrayBeanXXXXXX {
                    public String alias;
                    public int val;
                }
            }

            public static class PortBeanX {
                public String alias;
                public List<SelectArrayBeanXXXXX> select_array;
                public String val;

                public static class SelectArrayBeanXXXXX {
                    public String alias;
                    public String val;
                }
            }

            public static class StatusBeanX {
                public String alias;
                public List<SelectArrayBeanXXXX> select_array;
                public String val;

                public static class SelectArrayBeanXXXX {
                    public String alias;
                    public int val;
                }
            }

            public static class SynchronizationBeanX {
                public String new_order_msg_code;
                public String out_free_kilometre_price;
                public String out_free_time_mode;
                public String out_free_time_price;
                public String out_free_waiting_price;
                public String starting_free_kilometre;
                public String starting_free_time;
                public String starting_free_waiting;
                public String starting_price;
                public String time_end;
                public String time_start;
                public String ultra_far_price;
            }

            public static class WaitModeBeanX {
                public String alias;
                public List<SelectArrayBeanXXXXXXX> select_array;
                public String val;

                public static class SelectArrayBeanXXXXXXX {
                    public String alias;
                    public int val;
                }
            }

            public String getName() {
                return this.name;
            }

            public OrderModeBeanX getOrderMode() {
                return this.order_mode;
            }

            @Override
            public String toString() {
                // Returns name unchanged, so anything that renders these elements through toString
                // shows the name; with name unset it returns null.
                return name;
            }
        }
        /**
         * The element type is WaitModeBeanXXX, whose own wait_mode field is a WaitModeBeanXX
         * choice object.
         */
        public List<WaitModeBeanXXX> wait_mode;

        /**
         * Element of wait_mode, with the same layout as NormalModeBean, XX-suffixed nested
         * classes, and getOrderMode as its only getter.
         */
        public static class WaitModeBeanXXX {
            public CityBeanXX city;
            public String id;
            public String is_del;
            public String name;
            public String new_order_msg_code;
            public OrderModeBeanXX order_mode;
            public PartnerModeBeanXXX partner_mode;
            public PortBeanXX port;
            public StatusBeanXX status;
            public List<SynchronizationBeanXX> synchronization;
            public WaitModeBeanXX wait_mode;

            public static class CityBeanXX {
                public String city_code;
                public String name;
            }

            public static class OrderModeBeanXX {
                public String name;
                public String order_mode_code;
                public String partner_mode;

                public String getOrderModeCode() {
                    return this.order_mode_code;
                }
            }

            public static class PartnerModeBeanXXX {
                public String alias;
                public List<SelectArrayBeanXXXXXXXXXX> select_array;
                public String val;

                public static class SelectArrayBeanXXXXXXXXXX {
                    public String alias;
                    public int val;
                }
            }

            public static class PortBeanXX {
                public String alias;
                public List<SelectArrayBeanXXXXXXXXX> select_array;
                public String val;

                public static class SelectArrayBeanXXXXXXXXX {
                    public String alias;
                    public String val;
                }
            }

            public static class StatusBeanXX {
                public String alias;
                public List<SelectArrayBeanXXXXXXXX> select_array;
                public String val;

                public static class SelectArrayBeanXXXXXXXX {
                    public String alias;
                    public int val;
                }
            }

            public static class SynchronizationBeanXX {
                public String new_order_msg_code;
                public String out_free_kilometre_price;
                public String out_free_time_mode;
                public String out_free_time_price;
                public String out_free_waiting_price;
                public String starting_free_kilometre;
                public String starting_free_time;
                public String starting_free_waiting;
                public String starting_price;
                public String time_end;
                public String time_start;
                public String ultra_far_price;
            }

            public static class WaitModeBeanXX {
                public String alias;
                public List<SelectArrayBeanXXXXXXXXXXX> select_array;
                public String val;

                public static class SelectArrayBeanXXXXXXXXXXX {
                    public String alias;
                    public int val;
                }
            }

            /**
             * Returns OrderModeBeanXX, a different type from the other two elements' mode beans,
             * so shared code cannot use one parameter type for all three.
             */
            public OrderModeBeanXX getOrderMode() {
                return this.order_mode;
            }
        }

        /**
         * The three list getters return the lists themselves, so a caller that modifies one
         * changes this object's data.
         */
        public List<PartnerModeBeanXX> getPartnerMode() {
            return this.partner_mode;
        }

        public List<WaitModeBeanXXX> getWaitMode() {
            return this.wait_mode;
        }

        public List<NormalModeBean> getNormalMode() {
            return this.normal_mode;
        }
    }

    /**
     * Entry point for every lookup in this response; a null data is returned as is.
     */
    public DataBean getData() {
        return this.data;
    }
}
