// Stand-in for Kongzue DialogV3 3.2.x (not served): base of the dialogs, each shown as a plain Android dialog.
package com.kongzue.dialog.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;

public abstract class BaseDialog {

    public enum ALIGN {DEFAULT, BOTTOM}

    public boolean isShow;
    protected Dialog dialog;
    protected boolean cancelable = true;

    public void doDismiss() {
        if (dialog != null) dialog.dismiss();
    }

    protected void applyCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) dialog.setCancelable(cancelable);
    }

    protected void showDialog(Dialog dialog) {
        this.dialog = dialog;
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(d -> isShow = false);
        dialog.show();
        isShow = true;
    }

    /** Shows the alert; a button press closes it unless onButton answers true. */
    protected void showAlert(AlertDialog alert) {
        showDialog(alert);
        TextInfo text = DialogSettings.buttonTextInfo;
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button button = alert.getButton(which);
            if (button == null) continue;
            if (text != null) {
                if (text.getFontSize() > 0) button.setTextSize(text.getFontSize());
                button.setTypeface(null, text.isBold() ? Typeface.BOLD : Typeface.NORMAL);
            }
            button.setOnClickListener(v -> {
                if (!onButton(which, v)) alert.dismiss();
            });
        }
    }

    /** Called for a button press; true keeps the dialog open. */
    protected boolean onButton(int which, View v) {
        return false;
    }
}
