// Stand-in for Kongzue DialogV3 3.2.x (not served): settings of the input box.
package com.kongzue.dialog.util;

public class InputInfo {
    private int MAX_LENGTH = -1;
    private int inputType;

    public int getMAX_LENGTH() {
        return MAX_LENGTH;
    }

    public InputInfo setMAX_LENGTH(int MAX_LENGTH) {
        this.MAX_LENGTH = MAX_LENGTH;
        return this;
    }

    public int getInputType() {
        return inputType;
    }

    public InputInfo setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }
}
