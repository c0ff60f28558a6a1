// Stand-in for Kongzue DialogV3 3.2.x (not served): a button listener; answering true keeps the dialog open, false lets it close.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    boolean onClick(BaseDialog baseDialog, View v);
}
