// Stand-in for Kongzue DialogV3 3.2.x (not served): text settings.
package com.kongzue.dialog.util;

/**
 * Buttons here take size and bold only; colour is never applied.
 */
public class TextInfo {
    private int fontSize = -1;
    private int fontColor;
    private boolean bold;

    public int getFontSize() {
        return fontSize;
    }

    public TextInfo setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public int getFontColor() {
        return fontColor;
    }

    public TextInfo setFontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public boolean isBold() {
        return bold;
    }

    public TextInfo setBold(boolean bold) {
        this.bold = bold;
        return this;
    }
}
