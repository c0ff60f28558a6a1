/*
 * Plain pair of phone and name text with no methods; both start null.
 */
package com.Renvivex.xxdj.json;

public class JsonWithInfo {

    public String phone;
    public String name;
}
