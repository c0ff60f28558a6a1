// Stand-in for Kongzue DialogV3 3.2.x (not served): a message dialog on android.app.AlertDialog.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * Each show() overload ends in the six-argument one, and a null button text leaves that button
 * out. Listeners are read when a button is pressed, so ones set after show() still apply; a press
 * closes the dialog unless its listener answers true.
 */
public class MessageDialog extends BaseDialog {

    private OnDialogButtonClickListener okListener, cancelListener, otherListener;

    public static MessageDialog show(AppCompatActivity context, CharSequence title, CharSequence message, CharSequence okButton) {
        return show(context, title, message, okButton, null, null);
    }

    public static MessageDialog show(AppCompatActivity context, CharSequence title, CharSequence message, CharSequence okButton, CharSequence cancelButton) {
        return show(context, title, message, okButton, cancelButton, null);
    }

    public static MessageDialog show(AppCompatActivity context, CharSequence title, CharSequence message, CharSequence okButton, CharSequence cancelButton, CharSequence otherButton) {
        MessageDialog d = new MessageDialog();
        // callers on other threads (a timer, a worker) get the dialog shown on the main thread
        context.runOnUiThread(() -> d.showAlert(new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(okButton, null).setNegativeButton(cancelButton, null).setNeutralButton(otherButton, null).create()));
        return d;
    }

    @Override
    protected boolean onButton(int which, View v) {
        OnDialogButtonClickListener l = which == AlertDialog.BUTTON_POSITIVE ? okListener : which == AlertDialog.BUTTON_NEGATIVE ? cancelListener : otherListener;
        return l != null && l.onClick(this, v);
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        okListener = listener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public MessageDialog setOnOtherButtonClickListener(OnDialogButtonClickListener listener) {
        otherListener = listener;
        return this;
    }

    public MessageDialog setCancelable(boolean cancelable) {
        applyCancelable(cancelable);
        return this;
    }
}
