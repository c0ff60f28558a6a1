package com.Renvivex.xxdj.json.run;

/**
 * Holds a response of an int code (0 when unset), a msg string and one nested DataBean of three
 * strings; only data has a getter.
 */
public class JsonOrderCancelRefund
{

    public int code;
    public DataBean data;
    public String msg;

    public DataBean getData()
    {
        return data;
    }

    public static class DataBean
    {

        public String status;
        public String driver_code;
        public String legwork_order_code;
    }
}
