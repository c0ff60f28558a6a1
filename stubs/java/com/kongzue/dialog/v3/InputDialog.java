// Stand-in for Kongzue DialogV3 3.2.x (not served): an input dialog on android.app.AlertDialog with an EditText.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.InputInfo;

/**
 * One EditText lives as long as this object, so hint, text and input info set before show() carry
 * over into the AlertDialog that show() builds. OK hands the typed text to the listener and stays
 * open only if it answers true; Cancel always closes.
 */
public class InputDialog extends BaseDialog {

    private final AppCompatActivity context;
    private final EditText input;
    private CharSequence title, message, okButton, cancelButton;
    private OnInputDialogButtonClickListener okListener;

    private InputDialog(AppCompatActivity context) {
        this.context = context;
        input = new EditText(context);
    }

    public static InputDialog build(AppCompatActivity context) {
        return new InputDialog(context);
    }

    public static InputDialog show(AppCompatActivity context, CharSequence title, CharSequence message, CharSequence okButton, CharSequence cancelButton) {
        InputDialog d = build(context).setTitle(title).setMessage(message).setOkButton(okButton).setCancelButton(cancelButton);
        d.show();
        return d;
    }

    public void show() {
        AlertDialog alert = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setView(input)
                .setPositiveButton(okButton, null).setNegativeButton(cancelButton, null).create();
        if (DialogSettings.autoShowInputKeyboard) {
            input.requestFocus();
            alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        showAlert(alert);
    }

    @Override
    protected boolean onButton(int which, View v) {
        return which == AlertDialog.BUTTON_POSITIVE && okListener != null && okListener.onClick(this, v, input.getText().toString());
    }

    public InputDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public InputDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public InputDialog setOkButton(CharSequence okButton) {
        this.okButton = okButton;
        return this;
    }

    public InputDialog setCancelButton(CharSequence cancelButton) {
        this.cancelButton = cancelButton;
        return this;
    }

    public InputDialog setOnOkButtonClickListener(OnInputDialogButtonClickListener listener) {
        okListener = listener;
        return this;
    }

    public InputDialog setHintText(CharSequence hint) {
        input.setHint(hint);
        return this;
    }

    public InputDialog setInputText(String text) {
        input.setText(text);
        input.setSelection(input.length());
        return this;
    }

    public InputDialog setInputInfo(InputInfo info) {
        if (info.getInputType() != 0) input.setInputType(info.getInputType());
        // A max length of 0 or less clears every filter.
        input.setFilters(info.getMAX_LENGTH() > 0 ? new InputFilter[]{new InputFilter.LengthFilter(info.getMAX_LENGTH())} : new InputFilter[0]);
        return this;
    }
}
