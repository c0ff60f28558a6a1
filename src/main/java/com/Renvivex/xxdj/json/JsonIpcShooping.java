/*
 * Models a list of shops with a count inside a code/msg envelope. Each entry has its code,
 * coordinates as strings, a phone, a name and an image bean.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonIpcShooping {

    public int code;
    /**
     * Primitive int, so it is 0 when unset, and it is stored apart from the size of data.
     */
    public int count;

    public List<DataBean> data;
    public String msg;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String ipc_shopping_code;
        public String lng;
        public String lat;
        public String phone;
        public String shop_name;

        public ShopImgBean shop_img;

        public String getIpcShoppingCode() {
            return ipc_shopping_code;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public static class ShopImgBean {
            public String hash;
            public String url;
        }
    }
}
