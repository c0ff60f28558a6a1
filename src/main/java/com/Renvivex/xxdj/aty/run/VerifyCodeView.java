/*
 * Shows a verification-code input as four separate boxes backed by one hidden-cursor EditText.
 * Each text change copies the EditText's contents into editContent, tells an optional listener
 * whether codeLength characters have been reached, and spreads the characters over the box
 * TextViews. The static helpers give direct access to an instance's fields.
 */
package com.Renvivex.xxdj.aty.run;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Renvivex.xxly.R;

public class VerifyCodeView extends RelativeLayout {
    /**
     * Shared by all instances. The constructor fills exactly four slots, tv_0 to tv_3, so the
     * refresh loop relies on this staying 4.
     */
    public static int codeLength = 4;

    //Views
    public TextView[] codeViews;
    /**
     * Receives the real typing. Its cursor is hidden because the characters show in codeViews
     * instead.
     */
    public EditText editText;

    //Data
    public String editContent;


    //Listener
    public InputListener inputCompleteListener;//监听输入完成

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //initialize
        View view = View.inflate(context, R.layout.view_verify_code, this);

        codeViews = new TextView[codeLength];
        codeViews[0] = view.findViewById(R.id.tv_0);
        codeViews[1] = view.findViewById(R.id.tv_1);
        codeViews[2] = view.findViewById(R.id.tv_2);
        codeViews[3] = view.findViewById(R.id.tv_3);

        editText = view.findViewById(R.id.edit_text_view);
        // The watcher is attached only after codeViews and editText are assigned, because
        // afterTextChanged reads both.
        editText.setCursorVisible(false);

        setupTextWatcher();
    }

    /**
     * 给EditText添加监听实时刷新用户输入
     */
    public final void setupTextWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editContent = editText.getText().toString();

                if (inputCompleteListener != null) {
                    // Uses at least rather than exactly. With input "12345", complete is reported
                    // and the boxes show 1, 2, 3, 4, with the fifth character left out of them.
                    if (editContent.length() >= getCodeLength()) {
                        inputCompleteListener.onInputComplete();
                    } else {
                        // The listener is told on every change, not only on transitions. Typing
                        // "1" then "12" calls onInputIncomplete twice.
                        inputCompleteListener.onInputIncomplete();
                    }
                }

                // Boxes beyond the input are cleared. For "12", tv_0 shows 1, tv_1 shows 2, and
                // tv_2 and tv_3 become empty, so deleting characters empties boxes too.
                for (int i = 0; i < codeLength; ++i) {
                    if (i < getContentOf(VerifyCodeView.this).length()) {
                        String newS = String.valueOf(getContentOf(VerifyCodeView.this).charAt(i));
                        getCodeViewsOf(VerifyCodeView.this)[i].setText(newS);
                    } else {
                        getCodeViewsOf(VerifyCodeView.this)[i].setText("");
                    }
                }
            }
        });
    }

    public interface InputListener {
        void onInputComplete();

        void onInputIncomplete();
    }

    /**
     * 获取EditText中的内容字符串
     *
     * @return 验证码
     */
    public String getEditContent() {
        return editContent;
    }

    /**
     * Replaces any earlier listener. Passing null stops notifications, but the boxes keep
     * updating.
     */
    public void setInputCompleteListener(InputListener listener) {
        inputCompleteListener = listener;
    }

    public static int getCodeLength() {
        return codeLength;
    }

    public static String getContentOf(VerifyCodeView instance) {
        return instance.editContent;
    }

    /**
     * Writes editContent directly without changing the EditText, the boxes or the listener, and
     * returns the value it was given.
     */
    public static String setEditContentOf(VerifyCodeView instance, String content) {
        instance.editContent = content;
        return content;
    }

    public static TextView[] getCodeViewsOf(VerifyCodeView instance) {
        return instance.codeViews;
    }

    public static EditText getEditTextOf(VerifyCodeView instance) {
        return instance.editText;
    }

    public static InputListener getListenerOf(VerifyCodeView instance) {
        return instance.inputCompleteListener;
    }
}
