// Stand-in for Kongzue DialogV3 3.2.x (not served): global dialog settings.
package com.kongzue.dialog.util;

public class DialogSettings {
    public enum STYLE {STYLE_MATERIAL, STYLE_KONGZUE, STYLE_IOS, STYLE_MIUI}

    public static STYLE style = STYLE.STYLE_MATERIAL;
    public static TextInfo titleTextInfo;
    public static TextInfo buttonTextInfo;
    public static boolean autoShowInputKeyboard;
}
