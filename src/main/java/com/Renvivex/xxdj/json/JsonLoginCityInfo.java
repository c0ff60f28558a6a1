/*
 * A city entry whose toString returns include alone, so any text rendering of it shows only that
 * value.
 */
package com.Renvivex.xxdj.json;

public class JsonLoginCityInfo {
    public String include;
    public String city_tag;

    @Override
    public String toString() {
        return include;
    }
}
