// Stand-in for Android-PickerView 4.1.x (not served): the settings a builder hands to its picker view.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public String textContentCancel = "取消", textContentConfirm = "确定", textContentTitle = "";
    public int textColorCancel = Color.BLUE, textColorConfirm = Color.BLUE, textColorTitle = Color.BLACK, bgColorTitle = Color.WHITE;
    public int textSizeTitle = 18, textSizeContent = 18;
    public boolean cancelable = true, cyclic;

    /**
     * The library's constructor takes a picker type, not a context.
     */
    public PickerOptions(Context context) {
        this.context = context;
    }
}
