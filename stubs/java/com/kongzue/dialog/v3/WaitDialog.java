// Stand-in for Kongzue DialogV3 3.2.x (not served): shows a wait dialog with a message.
package com.kongzue.dialog.v3;

import androidx.appcompat.app.AppCompatActivity;

public class WaitDialog {

    public static TipDialog show(AppCompatActivity context, String message) {
        return TipDialog.showWait(context, message);
    }
}
