// Stand-in for TinyPinyin's lexicons-android-cncity 2.0.3 (not served): a short dictionary of
// Chinese city names whose characters read differently in the name.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinMapDict;

import java.util.HashMap;
import java.util.Map;

public class CnCityDict extends PinyinMapDict {

    private static CnCityDict instance;
    private final Map<String, String[]> map = new HashMap<>();

    private CnCityDict() {
        String[] entries = {"重庆 CHONG QING", "长春 CHANG CHUN", "长沙 CHANG SHA", "长治 CHANG ZHI", "厦门 XIA MEN",
                "蚌埠 BENG BU", "六安 LU AN", "乐山 LE SHAN", "丽水 LI SHUI", "台州 TAI ZHOU", "朝阳 CHAO YANG"};
        for (String e : entries) {
            String[] parts = e.split(" ");
            map.put(parts[0], new String[]{parts[1], parts[2]});
        }
    }

    public static synchronized CnCityDict getInstance(Context context) {
        if (instance == null) instance = new CnCityDict();
        return instance;
    }

    @Override
    public Map<String, String[]> mapping() {
        return map;
    }
}
