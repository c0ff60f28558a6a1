/*
 * Pairs an alias heading with the list of city entries grouped under it.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonLoginCityHeadInfo {
    public String alias;
    public List<JsonLoginCityInfo> headList;
}
