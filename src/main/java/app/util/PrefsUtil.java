/*
 * Thin wrappers over private SharedPreferences. Most put/get pairs use the same string as both the
 * file name and the key, so each such value sits alone in its own file. The driver and token
 * helpers instead share the fixed files "DRIVER_DETAILS" and "TOKEN_DETAILS" and are keyed by
 * name. Every write uses apply, which returns at once and saves in the background.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PrefsUtil {

    /**
     * Stored in a file named name under the key name; getInt with the same string reads it back.
     */
    public static void putInt(Context context, String name, final int value) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putInt(name, value);
        ed.apply();
    }

    public static int getInt(Context context, final String preName) {
        SharedPreferences sp = context.getSharedPreferences(preName, Context.MODE_PRIVATE);
        // Gives -1 when nothing was stored, so a stored -1 looks the same as a missing value.
        return sp.getInt(preName, -1);
    }
    public static String getString(Context context, final String preName) {
        SharedPreferences sp = context.getSharedPreferences(preName, Context.MODE_PRIVATE);
        // Gives "" when nothing was stored.
        return sp.getString(preName, "");
    }

    public static void putString(Context context, String name, final String value) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putString(name, value);
        ed.apply();
    }

    /**
     * 获取司机的具体信息
     * @param context 上下文
     */
    public static String getDriverDetail(Context context, final String name){
        SharedPreferences preferences = context.getSharedPreferences(
                "DRIVER_DETAILS", Context.MODE_PRIVATE);
            // Gives null when nothing was stored; pairs with putDriverDetail.
            return preferences.getString(name, null);
    }

    public static String getTokenDetail(Context context, final String name){
        SharedPreferences preferences = context.getSharedPreferences(
                "TOKEN_DETAILS", Context.MODE_PRIVATE);
            // Gives null when nothing was stored; pairs with putTokenDetail.
            return preferences.getString(name, null);
    }


    /**
     * Opens the file named key, so it reaches only values stored the way putString stores them;
     * for entries in DRIVER_DETAILS or TOKEN_DETAILS use clearKey.
     */
    public static void remove(Context context, final String key){
        SharedPreferences preferences = context.getSharedPreferences(
                key, Context.MODE_PRIVATE);
        preferences.edit().remove(key).apply();
    }

    /**
     * 保存用户信息
     * @param name 键
     * @param value 值
     */
    public static void putDriverDetail(Context context, final String name, final String value) {
        SharedPreferences sp = context.getSharedPreferences("DRIVER_DETAILS", Context.MODE_PRIVATE);
        Editor e = sp.edit();
        e.putString(name, value);
        e.apply();
    }

    public static void putTokenDetail(Context context, final String name, final String value) {
        SharedPreferences sp = context.getSharedPreferences("TOKEN_DETAILS", Context.MODE_PRIVATE);
        Editor e = sp.edit();
        e.putString(name, value);
        e.apply();
    }


    /**
     * 保存 boolean 状态
     * @param name 键
     * @param value 值
     */
    public static void putBoolean(Context context, String name, final boolean value) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        Editor e = sp.edit();
        e.putBoolean(name, value);
        e.apply();
    }


    /**
     * 获取 boolean 值，默认为 false
     */
    public static boolean getBoolean(Context context,final String name){
        SharedPreferences sharedPreferences = context.getSharedPreferences(name,Context.MODE_PRIVATE);
        // Reads back what putBoolean stored under the same string.
        return sharedPreferences.getBoolean(name,false);
    }

    /**
     * 删除指定的 SharedPreference 内所有数据
     */
    public static void clearPrefs(String preName, Context context) {
        SharedPreferences sp = context.getSharedPreferences(preName, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // Empties the whole named file, including keys that other helpers sharing that file wrote.
        editor.clear();
        editor.apply();
    }

    /**
     * 删除指定的 key，key 为 null 时清除全部数据
     */
    public static void clearKey(Context context, String prefName, String key) {
        SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        // For example, clearKey(ctx, "DRIVER_DETAILS", "phone") removes one entry, while a null
        // key empties DRIVER_DETAILS.
        if (key != null)
            editor.remove(key);
        else
            editor.clear();
        editor.apply();
    }
}
