// Stand-in for Kongzue DialogV3 3.2.x (not served): the wait dialog WaitDialog shows; dismiss() closes the one shown last.
package com.kongzue.dialog.v3;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

public class TipDialog extends BaseDialog {

    private static TipDialog last;

    static TipDialog showWait(AppCompatActivity context, String message) {
        dismiss();
        TipDialog d = new TipDialog();
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage(message);
        d.cancelable = false;
        d.showDialog(progress);
        last = d;
        return d;
    }

    public TipDialog setCancelable(boolean cancelable) {
        applyCancelable(cancelable);
        return this;
    }

    public static void dismiss() {
        if (last != null) last.doDismiss();
        last = null;
    }
}
