/*
 * Holds one orderType string in a public field, with no getter.
 */
package com.Renvivex.xxdj.json;

public class JsonOrderRob {
    public String orderType;
}
