/*
 * A response whose data is a bare list of Strings, null until set.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonQrCode {

    public String code;
    public String msg;
    public List<String> data;

    public List<String> getData() {
        return data;
    }
}
