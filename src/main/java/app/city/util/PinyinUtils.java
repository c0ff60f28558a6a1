/*
 * Converts Chinese text to pinyin and takes an uppercase ASCII initial from pinyin, which the city
 * list uses to group its rows.
 */
package app.city.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

import com.github.promeg.pinyinhelper.Pinyin;

public class PinyinUtils {

    /**
     * Shared by every toPinyin call, which clears it before appending.
     */
    public static StringBuffer buffer = new StringBuffer();

    /**
     * 将字符串中的中文转化为拼音
     */
    public static String toPinyin(String inputString) {
        buffer.setLength(0);
        // The empty separator joins the syllables with no spaces between them.
        buffer.append(Pinyin.toPinyin(inputString, ""));
        return buffer.toString();
    }

    /**
     * 获取拼音的首字母（大写字母）
     */
    public static String firstLetter(String str) {
        if (TextUtils.isEmpty(str)) return "";//空的时候直接返回空字符串
        str = str.substring(0, 1);//取第一个字符
        // Only the first character is tested. Example: "shanghai" gives "S", while "1hao" gives ""
        // because its first character is not a letter.
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(str).matches()) {//是字母
            return str.toUpperCase();//返回大写字母
        } else
            return "";//如果不是返回空字符串
    }

}
